/*
 * Shows a bottom sheet for clearing an inbox exception. The exception passed in the arguments
 * feeds an ExceptionClearViewModelFactory, and the resulting ExceptionClearViewModel is bound to
 * the inflated layout. The view model is first read in onCreateView, which is also when the
 * exception field gets set. Its attendance status, completion and success events are each handed
 * to a separate observer registered against the fragment itself.
 */
package com.velnetia.kca.view.inbox

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding.ViewModelHolderBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import camera.ui.ObserverDispatcher
import app.observers.SwitchingObserver
import inbox.MultiSheetOnShowListener
import app.callbacks2.ExceptionClearViewModel
import app.callbacks2.ExceptionClearViewModelFactory

class MyInboxExceptionActionFragment : BottomSheetDialogFragment() {
    lateinit var mBinding: ViewModelHolderBinding
    var exception: MyInboxException? = null

    /**
     * The producer runs on the first read of viewModel in each fragment instance and stores the
     * exception as a side effect, so the field stays null until then. A missing argument or a
     * missing key makes the non-null cast throw.
     */
    val viewModel: ExceptionClearViewModel by viewModels {
        exception =
            arguments?.getParcelable<MyInboxException>("exception") as MyInboxException

        ExceptionClearViewModelFactory(
            CAttendanceApplication.getInstance(),
            exception!!,
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(
            savedInstanceState
        ) as BottomSheetDialog).also {
                it.setOnShowListener(MultiSheetOnShowListener(this, 0))
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottomsheet_my_inbox_exception_action,
            container,
            false
        )


        // This first read creates the view model, so the observers below can only be attached
        // after it.
        mBinding.setViewModel(viewModel)

        viewModel.attendanceStatusEvent.observe(this, ObserverDispatcher(this, 6))

        viewModel.completeEvent.observe(this, ChangeObserverDispatcher(this, 3))

        viewModel.successEvent.observe(this, SwitchingObserver(this, 3))

        return mBinding.root
    }
    companion object {
    }
}
