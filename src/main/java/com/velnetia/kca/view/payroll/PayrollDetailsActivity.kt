/*
 * Shows the payroll details layout. Its header's model is the view model's click handler, and its
 * subtitle is built from the payroll row passed in the intent.
 */
package com.velnetia.kca.view.payroll

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.ContentLayoutBinding
import com.velnetia.kca.R
import com.velnetia.kca.model.payroll.Payroll
import com.velnetia.kca.viewmodel.payroll.PayrollDetailsVM
import payroll.PayrollDetailsHiltBase
import ui.adapter.ViewClickAdapter

/**
 * Payroll details (activity_payroll_details), opened from a payroll row.
 */
class PayrollDetailsActivity : PayrollDetailsHiltBase() {

    /**
     * Created on first access; its clickHandler must be a ViewClickAdapter or the casts below
     * throw ClassCastException.
     */
    val viewModelLazy: PayrollDetailsVM by viewModels()

    lateinit var mBinding: ContentLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payroll_details)
        // The first pass clears the header's model, so the model is set after it.
        mBinding.executePendingBindings()
        mBinding.includedLayout.setVm(viewModelLazy.clickHandler as ViewClickAdapter)
        // The month of the tapped row (PayrollActions): its month, year and net pay in the header.
        intent.getParcelableExtra<Payroll>("payroll")?.let { payroll ->
            (viewModelLazy.clickHandler as ViewClickAdapter).subtitle.set("${payroll.imonth} ${payroll.year}: ${payroll.netPay}")
        }
        // Runs after the header is set up; without a "payroll" extra the subtitle is simply left
        // unset.
        setDefaultObservable(viewModelLazy)
    }
}
