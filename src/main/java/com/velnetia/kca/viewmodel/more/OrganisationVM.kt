/*
 * Holds an organisation screen's toolbar, titled from a string resource with its right-side view
 * hidden. onClick calls showLoading whatever id it receives.
 */
package com.velnetia.kca.viewmodel.more

import android.app.Application
import android.view.View
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import ui.adapter.ViewClickAdapter
import javax.inject.Inject

class OrganisationVM @Inject constructor(
    context: Application
) : BaseViewModel(), OnViewClickListener {

    @JvmField
    val toolbar = ViewClickAdapter(this)

    init {
        toolbar.title.set(context.getString(R.string.organisation))
        toolbar.rightVisibility.set(View.GONE)
    }

    override fun onClick(view: View?, id: Int) {
        showLoading()
    }
}
