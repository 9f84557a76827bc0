/*
 * Binds the leave-encashment form's views to an ApplyLeaveEncashmentVM and submits an encashment
 * request from it. Setting the view model, or a change in a registered observable field, ORs a bit
 * into mDirtyFlags and leads to a rebind. executeBindings then takes those flags, re-reads only
 * the fields whose bits are set, and writes their values into the text fields, labels and the two
 * included layouts. Typing in the amount and remarks boxes flows back into the view model through
 * the two InverseBindingListener fields. Clicks reach onClick with id 1 or 2, and id 2 runs an
 * ordered validation chain before posting the request.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.velnetia.kca.BR
import com.velnetia.kca.R
import com.velnetia.kca.generated.callback.OnClickListener
import com.velnetia.kca.model.leave.EncashmentLeaveRequest
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.neumorphism.NeumorphButton
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.viewmodel.common.LayoutProgressVM
import com.velnetia.kca.viewmodel.leave.ApplyLeaveEncashmentVM
import app.callbacks2.ResponseHandler
import ui.adapter.ViewClickAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.databinding.adapters.TextViewBindingAdapter
import adapters.BindingAdapters

/**
 * The bindings array is indexed by the slot numbers from the layout. Slots 8, 6, 7, 9 and 1 go to
 * the superclass, and slots 0, 2 to 5 and 10 are read in init.
 */
class ApplyLeaveEncashmentBinding2 private constructor(
    d0: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ApplyLeaveEncashmentBinding(
    d0,
    view,
    bindings[8] as NeumorphButton,
    bindings[6] as TextInputEditText,
    bindings[7] as TextInputEditText,
    bindings[9] as ImageTextHeaderBinding,
    bindings[1] as TextInputEditText
), OnClickListener.ClickHandler {

    /**
     * Maps the view tree into 14 slots. Indices 0 to 10 are tagged views and the included layouts,
     * and 11 to 13 are the views listed in viewsWithIds.
     */
    constructor(d0: DataBindingComponent?, view: View) : this(
        d0,
        view,
        mapBindings(d0, view, 14, includes, viewsWithIds)
    )

    /**
     * Copies user typing in etAmount into vm.noOfLeaves, and does nothing while no view model is
     * set. The field change then sets bit 0x8, and the next pass writes that text back to
     * etAmount.
     */
    var etAmountAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(etAmount)
            val vm = viewModel
            if (vm != null) {
                vm.noOfLeaves?.set(text)
            }
        }
    }

    /**
     * Copies user typing in etRemarks into vm.remarks. The field change then sets bit 0x40, and
     * the next pass rewrites etRemarks from the view model.
     */
    var etRemarksAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(etRemarks)
            val vm = viewModel
            if (vm != null) {
                vm.remarks?.set(text)
            }
        }
    }

    /**
     * Has one bit per source of change: 0x1 errorEmpty, 0x2 slot 1, 0x4 selectedLeaveType, 0x8
     * noOfLeaves, 0x10 leaveBalance, 0x20 availBal, 0x40 remarks, 0x80 the view model, and 0x100 a
     * full invalidate. Every read and write happens under synchronized(this). init overwrites the
     * starting -1 with 0x100 through invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    val mLayoutProgress: LayoutProgressBaseBinding
    val mTvLabel1: LinearLayout
    val mTvLabel2: TextView
    val mTvLabel3: TextView
    val mTvLabel4: TextView
    val mClickListenerLoad: OnClickListener
    val mClickListenerSubmit: OnClickListener

    /**
     * Clearing the tags removes the markers mapBindings used to find these views.
     * setContainedBinding attaches each included binding to this one.
     */
    init {
        btnSubmit.tag = null
        etAmount.tag = null
        etRemarks.tag = null
        setContainedBinding(includedLayout)
        (bindings[0] as ConstraintLayout).tag = null
        mLayoutProgress = bindings[10] as LayoutProgressBaseBinding
        setContainedBinding(mLayoutProgress)
        mTvLabel1 = bindings[2] as LinearLayout
        mTvLabel1.tag = null
        mTvLabel2 = bindings[3] as TextView
        mTvLabel2.tag = null
        mTvLabel3 = bindings[4] as TextView
        mTvLabel3.tag = null
        mTvLabel4 = bindings[5] as TextView
        mTvLabel4.tag = null
        etDays.tag = null
        // Lets code that holds only the root view look up this binding.
        view.setTag(R.id.dataBinding, this)
        // The ids 1 and 2 given here are the values onClick switches on. Both listeners must exist
        // before invalidateAll, because the first pass attaches them.
        mClickListenerLoad = OnClickListener(this, 1)
        mClickListenerSubmit = OnClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Passes the owner on so the included bindings observe with the same lifecycle as this one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includedLayout.setLifecycleOwner(lifecycleOwner)
        mLayoutProgress.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Every field mask in executeBindings contains bit 0x80. A new view model therefore re-reads
     * every field and moves each observer to the new instance. 21 is the same variable id that
     * setVariable accepts.
     */
    override fun setViewModel(vm: ApplyLeaveEncashmentVM?) {
        viewModel = vm
        synchronized(this@ApplyLeaveEncashmentBinding2) { mDirtyFlags = mDirtyFlags or 0x80L }
        notifyPropertyChanged(21)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Returning false tells the caller that this binding has no variable with that id.
        if (variableId != 21) return false
        setViewModel(variable as ApplyLeaveEncashmentVM?)
        return true
    }

    override fun onClick(i: Int) {
        // Id 1 comes from mClickListenerLoad, which is attached to etDays. Id 2 comes from
        // mClickListenerSubmit, which is attached to btnSubmit.
        if (i == 1) {
            viewModel?.let { vm -> vm.showLeaveTypeDialog.setValue(java.lang.Boolean.TRUE) }
        } else if (i == 2) {
            viewModel?.let { vm ->
                if (vm.canClick()) {
                    // The when stops at the first true branch, so the order matters. The parse
                    // check comes before the numeric comparisons, so their toFloat calls on
                    // noOfLeaves get a parsable string. Example: availBal "5", encashMaxDay 10 and
                    // noOfLeaves "7" give 7 > 5, so the not-more-than-available toast shows and
                    // the max check never runs. With noOfLeaves "3" and encashMinDay 4, the
                    // min-day toast shows instead.
                    when {
                        vm.leaveBalance.get() == null -> {
                            ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.select_leave_type))
                        }
                        vm.noOfLeaves.get().isNullOrEmpty() -> {
                            ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.please_enter_no_of_leaves_for_encashment))
                        }
                        (vm.leaveBalance.get()?.leaveType?.encashAvailableBal ?: 0f) <= 0f -> {
                            ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.no_leave_encashment_available))
                        }
                        vm.noOfLeaves.get()?.toFloatOrNull() == null -> {
                            ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.please_enter_no_of_leaves_for_encashment))
                        }
                        ((vm.noOfLeaves.get() ?: "0f").toFloat() > (vm.availBal.get() ?: "0.0").toFloat()) -> {
                            ToastUtils.showToastShort(
                                vm.context, "${vm.context.getString(R.string.encashment_number_not_more_than_available)} ${vm.availBal.get()}"
                            )
                        }
                        (vm.noOfLeaves.get() ?: "0f").toFloat() > (vm.leaveBalance.get()?.leaveType?.encashMaxDay ?: 0f) -> {
                            ToastUtils.showToastShort(
                                vm.context, "${vm.context.getString(R.string.max_days_not_allowed)} ${vm.leaveBalance.get()?.leaveType?.encashMaxDay}"
                            )
                        }
                        (vm.noOfLeaves.get() ?: "0f").toFloat() < (vm.leaveBalance.get()?.leaveType?.encashMinDay ?: 0f) -> {
                            ToastUtils.showToastShort(
                                vm.context, "${vm.context.getString(R.string.min_days_not_allowed)} ${vm.leaveBalance.get()?.leaveType?.encashMinDay}"
                            )
                        }
                        // Connectivity is checked only after all input checks pass.
                        !Utils.isInternetConnected(vm.context) -> {
                            ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.no_internet))
                        }
                        else -> {
                            // The request is built from the stored emp_id, the rounded leave
                            // count, the leave type id (0 if absent) and the remarks (empty if
                            // null). It runs on Utils.getScheduler(), delivers on the main thread,
                            // and sends errors to ResponseHandler.
                            vm.showProgress()
                            val postEncashmentReq = CAApiService.getInstance().postEncashmentRequest(
                                EncashmentLeaveRequest(
                                    EncashmentLeaveRequest.Employee(
                                        PreferenceUtils.getInstance(vm.context).getInt("emp_id")
                                    ),
                                    Utils.floatRoundOff(vm.noOfLeaves.get() ?: "0f").toFloat(),
                                    EncashmentLeaveRequest.LeaveType(vm.leaveBalance.get()?.leaveType?.id ?: 0),
                                    vm.remarks.get() ?: ""
                                )
                            )
                                .subscribeOn(Utils.getScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { response -> vm.handleEncashmentLeaveSuccess(response) },
                                    ResponseHandler(vm, 2)
                                )
                            // The Disposable is handed to the view model instead of being kept by
                            // this binding.
                            vm.addDisposable(postEncashmentReq)
                        }
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        var tVMErrorEmpty: String? = null
        var clBalanceVisibility = 0
        var tVMSelectedLeaveType: String? = null
        var layoutProgressVM: LayoutProgressVM? = null
        var tVMEmpEmailId: String? = null
        var tVMAvailBal: String? = null
        var tVMEmpId: String? = null
        var headerViewModel: ViewClickAdapter? = null
        // The flags are taken and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits, and those bits lead to another pass.
        var dirtyFlags: Long = synchronized(this@ApplyLeaveEncashmentBinding2) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val vm = viewModel
        // 0x1fd covers every field bit except 0x2, plus 0x80 and 0x100. The whole read block is
        // skipped when 0x2 is the only bit set.
        if (dirtyFlags and 0x00000000000001fdL != 0L) {
            // Each mask is one field bit plus 0x80 and 0x100. For example, 0x181 = 0x100 | 0x80 |
            // 0x1, so errorEmpty is re-read on invalidate, on a new view model, or on its own
            // change. updateRegistration(0, …) observes the current field so its later changes
            // arrive as localFieldId 0.
            if (dirtyFlags and 0x0000000000000181L != 0L) {
                val field = vm?.errorEmpty
                updateRegistration(0, field)
                tVMErrorEmpty = field?.get()
            }

            if (dirtyFlags and 0x0000000000000184L != 0L) {
                val field = vm?.selectedLeaveType
                updateRegistration(2, field)
                tVMSelectedLeaveType = field?.get()
            }
            // These values stay null when there is no view model, and the included layouts then
            // receive null.
            if (dirtyFlags and 0x0000000000000180L != 0L && vm != null) {
                layoutProgressVM = vm.progressVM
                headerViewModel = vm.headerViewModel
            }
            // tVMEmpEmailId carries the noOfLeaves text, which is later written into etAmount.
            if (dirtyFlags and 0x0000000000000188L != 0L) {
                val field = vm?.noOfLeaves
                updateRegistration(3, field)
                tVMEmpEmailId = field?.get()
            }
            if (dirtyFlags and 0x0000000000000190L != 0L) {
                val field0 = vm?.leaveBalance
                updateRegistration(4, field0)
                // A null leave balance gives visibility 8 (View.GONE) for mTvLabel1, and any value
                // gives 0 (View.VISIBLE).
                val clBalanceVisibility0 = field0?.get() == null
                if (clBalanceVisibility0) {
                    dirtyFlags = dirtyFlags or 0x0000000000000400L
                } else {
                    dirtyFlags = dirtyFlags or 0x0000000000000200L
                }
                clBalanceVisibility = if (clBalanceVisibility0) 8 else 0
            }
            if (dirtyFlags and 0x00000000000001a0L != 0L) {
                val field = vm?.availBal
                updateRegistration(5, field)
                tVMAvailBal = field?.get()
            }

            // tVMEmpId carries the remarks text, which is later written into etRemarks.
            if (dirtyFlags and 0x00000000000001c0L != 0L) {
                val field = vm?.remarks
                updateRegistration(6, field)
                tVMEmpId = field?.get()
            }
        }
        // Bit 0x100 marks the first binding pass after invalidateAll().
        if (dirtyFlags and 0x0000000000000100L != 0L) {
            // Listeners and text watchers are attached only on this pass, because the objects they
            // refer to are fixed in init.
            btnSubmit.setOnClickListener(mClickListenerSubmit)
            BindingAdapters.setTextWatcher(etAmount, etAmountAttrChanged)
            BindingAdapters.setTextWatcher(etRemarks, etRemarksAttrChanged)
            etDays.setOnClickListener(mClickListenerLoad)
        }
        // Each view write below uses the same mask as its read above, so a view changes only when
        // its source was re-read.
        if (dirtyFlags and 0x0000000000000188L != 0L) {
            TextViewBindingAdapter.setText(etAmount, tVMEmpEmailId)
        }
        if (dirtyFlags and 0x00000000000001c0L != 0L) {
            TextViewBindingAdapter.setText(etRemarks, tVMEmpId)
        }
        if (dirtyFlags and 0x0000000000000180L != 0L) {
            // The header and progress layouts get their view models only when the view model
            // itself changes or on invalidate.
            includedLayout.setVm(headerViewModel)
            mLayoutProgress.setLayoutProgressVm(layoutProgressVM)
        }
        if (dirtyFlags and 0x0000000000000190L != 0L) {
            mTvLabel1.visibility = clBalanceVisibility
        }
        if (dirtyFlags and 0x00000000000001a0L != 0L) {
            TextViewBindingAdapter.setText(mTvLabel2, tVMAvailBal)
        }
        if (dirtyFlags and 0x0000000000000181L != 0L) {
            TextViewBindingAdapter.setText(mTvLabel3, tVMErrorEmpty)
        }
        if (dirtyFlags and 0x0000000000000184L != 0L) {
            TextViewBindingAdapter.setText(mTvLabel4, tVMSelectedLeaveType)
        }
        // The included bindings run their own pending work after this pass, so they see the view
        // models just set on them.
        executeBindingsOn(includedLayout)
        executeBindingsOn(mLayoutProgress)
    }

    /**
     * Returns true if this binding or either included binding still has unapplied changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this@ApplyLeaveEncashmentBinding2) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true
        }
        if (mLayoutProgress.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        // The flags are set to 0x100 rather than ORed. That single bit is enough, because every
        // mask in executeBindings contains it.
        synchronized(this@ApplyLeaveEncashmentBinding2) { mDirtyFlags = 0x100L }
        includedLayout.invalidateAll()
        mLayoutProgress.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the slot number given to updateRegistration. Returning true makes the base
     * class schedule a rebind, and returning false ignores the change.
     */
    override fun onFieldChange(localFieldId: Int, ref: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelErrorEmpty(ref, fieldId)
            1 -> onChangeViewModelErrorAvailBal(ref, fieldId)
            2 -> onChangeViewModelSelectedLeaveType(ref, fieldId)
            3 -> onChangeViewModelEmpEmailId(ref, fieldId)
            4 -> onChangeViewModelClBalance(ref, fieldId)
            5 -> onChangeViewModelAvailBal(ref, fieldId)
            6 -> onChangeViewModelEmpId(ref, fieldId)
            else -> false
        }
    }

    /**
     * Only whole-object notifications (BR._all), which an ObservableField sends when set, mark bit
     * 0x1. Other property ids are ignored.
     */
    private fun onChangeViewModelErrorEmpty(ref: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this@ApplyLeaveEncashmentBinding2) { mDirtyFlags = mDirtyFlags or 0x00000000000000001L }
        return true
    }

    private fun onChangeViewModelErrorAvailBal(ref: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this@ApplyLeaveEncashmentBinding2) { mDirtyFlags = mDirtyFlags or 0x00000000000000002L }
        return true
    }

    /**
     * Marks bit 0x4 so the next pass re-reads selectedLeaveType into mTvLabel4.
     */
    private fun onChangeViewModelSelectedLeaveType(ref: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this@ApplyLeaveEncashmentBinding2) { mDirtyFlags = mDirtyFlags or 0x00000000000000004L }
        return true
    }

    /**
     * Marks bit 0x8 so the next pass re-reads noOfLeaves into etAmount.
     */
    private fun onChangeViewModelEmpEmailId(ref: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this@ApplyLeaveEncashmentBinding2) { mDirtyFlags = mDirtyFlags or 0x00000000000000008L }
        return true
    }

    /**
     * Marks bit 0x10 so the next pass recomputes mTvLabel1's visibility from leaveBalance.
     */
    private fun onChangeViewModelClBalance(ref: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this@ApplyLeaveEncashmentBinding2) { mDirtyFlags = mDirtyFlags or 0x00000000000000010L }
        return true
    }

    /**
     * Marks bit 0x20 so the next pass re-reads availBal into mTvLabel2.
     */
    private fun onChangeViewModelAvailBal(ref: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this@ApplyLeaveEncashmentBinding2) { mDirtyFlags = mDirtyFlags or 0x00000000000000020L }
        return true
    }

    /**
     * Marks bit 0x40 so the next pass re-reads remarks into etRemarks.
     */
    private fun onChangeViewModelEmpId(ref: Any?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this@ApplyLeaveEncashmentBinding2) { mDirtyFlags = mDirtyFlags or 0x00000000000000040L }
        return true
    }

    companion object {
        /**
         * Sized to the same 14 slots that mapBindings fills.
         */
        private val includes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(14)

        val viewsWithIds: SparseIntArray

        init {
            // Places the header and progress layouts under root slot 0, at binding indices 9 and
            // 10. Those are the indices the constructor and init read.
            includes.setIncludes(
                0, arrayOf("layout_header_back", "layout_progress_base"),
                intArrayOf(9, 10),
                intArrayOf(R.layout.layout_header_back, R.layout.layout_progress_base)
            )
            // Maps these view ids to slots 11 to 13. These views have no bindings of their own.
            viewsWithIds = SparseIntArray().apply {
                put(R.id.scrollView, 11)
                put(R.id.tvRemark, 12)
                put(R.id.et_email_mobile_card, 13)
            }
        }
    }
}
