/*
 * Shows a bottom sheet whose layout is bound to a LeaveActionViewModel. onCreateView copies the
 * leave id, relation level and action type from the arguments into fields. It then binds a view
 * model built from those fields to the inflated layout. Once the view exists, the view model's
 * finishEvent is observed for the view's lifetime, and the dialog gets a show listener when it is
 * created.
 */
package com.velnetia.kca.view.inbox

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ActionButtonsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.R
import app.observers.LiveDataObserver
import inbox.TransparentSheetOnShowListener
import app.callbacks2.LeaveActionViewModel

class MyInboxConfirmationDialogFragment : BottomSheetDialogFragment() {

    lateinit var mBinding: ActionButtonsBinding

    var leaveId = 0
    var relationLevel = 0
    var actionType: String = ""

    /**
     * Built directly rather than through a ViewModelProvider, so it lives only as long as this
     * fragment instance. The three field values are captured at first access, and later changes to
     * them are not seen.
     */
    val mLeaveActionModel: LeaveActionViewModel by lazy {
        val activity = this.requireActivity()
        LeaveActionViewModel(
            activity.application, leaveId, relationLevel, actionType
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(
            savedInstanceState
        ) as BottomSheetDialog).also {
                it.setOnShowListener(
                    TransparentSheetOnShowListener(
                        this, 0
                    )
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottomsheet_inbox_exception_action,
            container,
            false
        )

        // Must run before setViewModel below, because that call first creates the lazy view model.
        // Without arguments the fields keep their defaults of 0, 0 and an empty string.
        arguments?.run {
            leaveId = getInt("leave_id")
            relationLevel = getInt("relation_level_with_login_user")
            // Throws if arguments are present but lack the action type key.
            actionType = getString("action_type")!!
        }

        mBinding.setViewModel(mLeaveActionModel)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mLeaveActionModel.finishEvent.observe(viewLifecycleOwner, LiveDataObserver(this, 4))
    }

    companion object {
    }
}
