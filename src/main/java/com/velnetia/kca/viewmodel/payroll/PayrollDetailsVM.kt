package com.velnetia.kca.viewmodel.payroll

import android.app.Application
import android.view.View
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import app.viewmodel.BaseViewModel
import ui.adapter.ViewClickAdapter
import utils.HashHelper
import javax.inject.Inject

class PayrollDetailsVM @Inject constructor(
    context: Application
) : BaseViewModel(), OnViewClickListener {

    init {
        // The adapter is held only through clickHandler, so this title and visibility set up the
        // click handler's binding.
        val binding = ViewClickAdapter(this)
        clickHandler = binding
        HashHelper.setTitle(context, R.string.payroll, binding.title)
        binding.centerVisibility.set(View.GONE)
    }

    override fun onClick(view: View?, clickId: Int) {
        // Only click ID 102 is handled; other IDs are ignored.
        if (clickId == 102) {
            showLoading()
        }
    }

}
