/*
 * Holds a software-licenses screen's toolbar, titled from a string resource with its right-side
 * view hidden and assigned to clickHandler. onClick shows loading for every id it receives.
 */
package com.velnetia.kca.viewmodel.more

import android.app.Application
import android.view.View
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import ui.adapter.ViewClickAdapter
import javax.inject.Inject

class SoftwareLicenseVM @Inject constructor(
    context: Application
) : BaseViewModel(), OnViewClickListener {

    val toolbar = ViewClickAdapter(this)

    init {
        clickHandler = toolbar
        toolbar.title.set(context.getString(R.string.software_licenses))
        toolbar.rightVisibility.set(View.GONE)
    }

    override fun onClick(view: View?, id: Int) {
        showLoading()
    }
}
