/*
 * Screen for requesting leave encashment. It binds ApplyLeaveEncashmentVM to the layout, watches
 * the amount field and receives the chosen leave balance through the LeaveBalanceListener
 * callback. When a balance arrives, onLeaveBalanceLoaded closes loadingDialog and writes the leave
 * label and the encashment available, maximum and minimum day values into the view model's
 * observable fields. It then clears the entered count and picks the keyboard type for the amount
 * field.
 */
package com.velnetia.kca.view.leave

import android.os.Bundle
import android.text.InputType
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.binding.ApplyLeaveEncashmentBinding
import app.leave.ApplyLeaveEncashmentFactory
import app.leave.ui.EncashmentTextWatcher
import app.leave.ui.LeaveBalanceAdapter2
import app.observers.SwitchingObserver
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.view.base.BaseActivity
import com.velnetia.kca.viewmodel.leave.ApplyLeaveEncashmentVM

class ApplyLeaveEncashmentActivity : BaseActivity(), LeaveBalanceAdapter2.LeaveBalanceListener {
    /**
     * Built with ApplyLeaveEncashmentFactory so the view model receives the application;
     * viewModels keeps the same instance across configuration changes.
     */
    val viewModel by viewModels<ApplyLeaveEncashmentVM> {
        ApplyLeaveEncashmentFactory(application = application)
    }
    private lateinit var mDataBinding: ApplyLeaveEncashmentBinding
    @JvmField
    var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_apply_leave_encashment)
        mDataBinding.setViewModel(viewModel)
        // Needed so that LiveData used in the layout's binding expressions updates the views.
        mDataBinding.lifecycleOwner = this
        init()
    }

    private fun init() {
        mDataBinding.apply {
            etAmount.addTextChangedListener(EncashmentTextWatcher(this@ApplyLeaveEncashmentActivity))
        }
        setDefaultObservable(viewModel = viewModel)
    }

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)

        // The parameter named viewModel is a BaseViewModel and shadows the property, so the
        // qualified this is needed to reach showLeaveTypeDialog.
        this@ApplyLeaveEncashmentActivity.viewModel.showLeaveTypeDialog.observe(this, SwitchingObserver(this, 7))
    }

    override fun onLeaveBalanceLoaded(leaveBalance: LeaveBalanceResponse) {
        loadingDialog?.dismiss()
        mDataBinding.etDays.setText(
            leaveBalance.leaveType.leaveName.plus(" (").plus((leaveBalance.leaveCount ?: 0.0).toString().removeSuffix(".0")).plus(")"))
        viewModel.leaveBalance.set(leaveBalance)
        // Same formatting as the label: a null value becomes 0.0f, whose text "0.0" is shortened
        // to "0".
        viewModel.availBal.set(
            (leaveBalance.leaveType.encashAvailableBal?:0.0f).toString().removeSuffix(".0")
        )
        viewModel.errorEmpty.set(
            (leaveBalance.leaveType.encashMaxDay?:0.0f).toString().removeSuffix(".0")
        )
        viewModel.selectedLeaveType.set(
            (leaveBalance.leaveType.encashMinDay?:0.0f).toString().removeSuffix(".0")
        )
        // Clears any count typed for a previously selected leave type.
        viewModel.noOfLeaves.set("")
        // Full-day units accept only whole numbers, while any other unit also allows a decimal
        // point, as in 1.5 days.
        mDataBinding.etAmount.inputType = if (leaveBalance.leaveType.unit == LeaveBalanceResponse.LeaveType.LeaveTypesDay.FULLDAY.typeValue) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }
}
