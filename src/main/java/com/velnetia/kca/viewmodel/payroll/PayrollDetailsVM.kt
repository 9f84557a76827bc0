/*
 * Backs the payroll details screen. At construction it builds a click adapter, sets the payroll
 * title, hides the center view and registers the adapter as the click handler. A click with id 102
 * shows loading.
 */
package com.velnetia.kca.viewmodel.payroll

import android.app.Application
import android.view.View
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import app.viewmodel.BaseViewModel
import ui.adapter.ViewClickAdapter
import javax.inject.Inject

class PayrollDetailsVM @Inject constructor(
    context: Application
) : BaseViewModel(), OnViewClickListener {

    init {
        val binding = ViewClickAdapter(this)
        clickHandler = binding
        binding.title.set(context.getString(R.string.payroll))
        binding.centerVisibility.set(View.GONE)
    }

    override fun onClick(view: View?, clickId: Int) {
        if (clickId == 102) {
            showLoading()
        }
    }

}
