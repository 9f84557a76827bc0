/*
 * Presents the settings bottom sheet bound to SettingFragmentVM and routes both switches into
 * either check-in or check-out. Turning either switch on calls checkInOrCheckOut, which reads the
 * session's checked-in flag. A checked-in user gets a non-cancelable CheckOutConfirmationFragment,
 * and anyone else is sent to CheckInActivity. The sheet is dismissed in both cases. The view
 * model's LiveData is observed in onViewCreated and handed to dispatcher objects along with this
 * fragment.
 */
package com.velnetia.kca.view.setting

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import com.velnetia.kca.view.checkIn.CheckInActivity
import com.velnetia.kca.view.checkIn.CheckOutConfirmationFragment
import com.velnetia.kca.viewmodel.setting.SettingFragmentVM
import common.DialogShowListener
import common.SwitchItemViewDelayedTask
import common.SwitchViewDelayedTask
import app.binding.SettingBinding
import app.setting.ui.SettingViewModelFactory
import app.observers.LiveDataObserver
import camera.ui.ObserverDispatcher
import app.observers.ObserverDispatcher2
import app.observers.SwitchingObserver

class SettingFragment : BottomSheetDialogFragment() {
   lateinit var mBinding: SettingBinding
    val viewModel: SettingFragmentVM by viewModels {
        SettingViewModelFactory(requireActivity().application)
    }

    companion object {
        const val INITIAL_STATE = 0
        /**
         * Takes the fragment rather than a Context because it needs requireContext as well as the
         * fragment's dismiss and confirmation methods.
         */
        fun checkInOrCheckOut(context: SettingFragment) {
            val isCheckIn: Boolean = UserSession.isUserCheckedIn(context.requireContext())

            if (isCheckIn) {
                context.showCheckOutConfirmation()
            } else {
                CheckInActivity.launch(context.requireContext(), null)
                context.dismiss()
            }
        }
    }

    fun showCheckOutConfirmation() {
        // The sheet is dismissed first. The confirmation is shown on parentFragmentManager, the
        // manager hosting this sheet, so it is not a child of the dismissed fragment.
        this.dismiss()
        val dialogFragment = CheckOutConfirmationFragment()
        val arguments = Bundle()
        dialogFragment.arguments = arguments
        // Back press and outside taps cannot close the confirmation.
        dialogFragment.isCancelable=false
        dialogFragment.show(parentFragmentManager, "CheckOutConfirmationFragment")
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.bottomsheet_setting, container, false)
        mBinding.setVm(viewModel)
        mBinding.iconView.animate().rotation(90f).start()
        return mBinding.root

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       // Loading and toolbar state follow viewLifecycleOwner. The click events below follow the
       // fragment's own lifecycle instead.
       viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(this, 12))
        viewModel.toolbar.isEnabled.observe(viewLifecycleOwner,ObserverDispatcher(this, 15))
        viewModel.toolbar.isVisible.observe(viewLifecycleOwner,ObserverDispatcher(this, 15))
        viewModel.holidayClick.observe(this, ChangeObserverDispatcher(this, 10))
        viewModel.notificationClick.observe(this,SwitchingObserver(this, 11))
        viewModel.moreClick.observe(this, ObserverDispatcher2(this, 17))
        mBinding.switchBinding.firstSwitch.setOnStateChangeListener {
            // Only turning the switch on does anything. After the check-in or check-out step,
            // SwitchViewDelayedTask runs on the main thread 1000 ms later.
            if (it) {
                checkInOrCheckOut(this)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(SwitchViewDelayedTask(this), 1000)

            }
        }
        // Follows the same flow as the first switch, with SwitchItemViewDelayedTask as the delayed
        // step.
        mBinding.switchBinding.secondSwitch.setOnStateChangeListener {
            if (it) {
                checkInOrCheckOut(this)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(SwitchItemViewDelayedTask(this), 1000)

            }

        }
    }
}
