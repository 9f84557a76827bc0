/*
 * Shows the forgotten-password form as a bottom sheet dialog. onCreate sets the dialog style,
 * onCreateDialog attaches a show listener, and onCreateView inflates the layout and binds it to
 * ForgetPasswordFragmentVM. onViewCreated then wires everything that reacts to the view model:
 * observers on its success and error LiveData, and two coroutines that turn its shared events and
 * its commands into long toasts. It also attaches a watcher on the confirmation input.
 */
package com.velnetia.kca.view.login

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velnetia.kca.R
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.viewmodel.login.ForgetPasswordFragmentVM
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ForgetPasswordBinding
import app.observers.LiveDataObserver3
import app.observers.ObserverDispatcher2
import app.checkin.adapter.BottomSheetShowListener
import app.login.watcher.ForgetPasswordInputWatcher
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ForgetPasswordFragment : Hilt_ForgetPasswordFragment() {
    lateinit var mBinding: ForgetPasswordBinding
    val viewModel: ForgetPasswordFragmentVM by viewModels()

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects a dialog created after it, so it has to run here in onCreate,
        // before onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the superclass builds any dialog type other than
        // BottomSheetDialog.
        val behavior = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        behavior.setOnShowListener(BottomSheetShowListener(this, 2)
        )
        return behavior
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_forgot_password, container, false)
        mBinding.setVm(viewModel)
        return mBinding.root
    }

    override fun onDestroyView() {
        // The view model's clean-up runs when the view is destroyed for good, not on a
        // configuration change that keeps the view model, before the superclass teardown.
        if (activity?.isChangingConfigurations != true) {
            viewModel.onCleared()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.successLiveData.observe(
            this,
            ObserverDispatcher2(this, 13)
        )
        // Both observers use the fragment itself as lifecycle owner.
        viewModel.errorLiveData.observe(this, LiveDataObserver3(this, 11))
        // The sheet's input checks (showMessage) and the server's answer (sendCommand) show as toasts.
        lifecycleScope.launch { viewModel.sharedEvents.collect { ToastUtils.showToastLong(viewModel.context, viewModel.context.getString(it)) } }
        // The for loop suspends on each receive. It ends only when the channel is closed or
        // lifecycleScope is cancelled on destruction. Each message is consumed once by this loop.
        lifecycleScope.launch { for (message in viewModel.commands) ToastUtils.showToastLong(viewModel.context, message) }
        // The watcher gets a distance of 14 dp, converted to pixels for the current context.
        mBinding.confirmInput.addTextChangedListener(
            ForgetPasswordInputWatcher(
                this, Utils.convertDpToPx(14, requireContext())
            )
        )
    }
}
