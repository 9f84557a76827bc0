/*
 * Bottom sheet whose BaseStateVM is created with an action type taken from the fragment arguments.
 * The dialog gets a LeaveActionShowListener, and the layout bottomsheet_leave_action is bound to
 * the model. The model's loading7 LiveData is observed with ObserverDispatcher for as long as the
 * view exists.
 */
package com.velnetia.kca.view.leave

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TwoButtonDialogBinding
import app.leave.BaseStateVM
import app.leave.ui.LeaveActionShowListener
import app.observers.ObserverDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.R

class LeaveActionsLinkFragment : BottomSheetDialogFragment() {
    private lateinit var mBinding: TwoButtonDialogBinding
    /**
     * Stays 0 when there are no arguments or the action_type key is missing, since getInt returns
     * 0 in that case.
     */
    private var actionType: Int = 0
    /**
     * Lazy, so actionType is read on first access. That happens at the setViewModel call, so the
     * arguments must be read before it, or the model gets 0.
     */
    private val leaveActionModel: BaseStateVM by lazy {
        // requireActivity throws if the fragment is detached; first access happens in
        // onCreateView, while it is attached.
        BaseStateVM(requireActivity().application, actionType)
    }

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(LeaveActionShowListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.bottomsheet_leave_action, container, false)
        arguments?.let {
            actionType = it.getInt("action_type")
        }
        mBinding.setViewModel(leaveActionModel)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        leaveActionModel.loading7.observe(viewLifecycleOwner, ObserverDispatcher(this, 11))
    }

}
