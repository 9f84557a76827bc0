/*
 * Drives the sign-in screen: onCreate binds the layout to SignInVM and calls init, which wires the
 * input listeners, registers LiveData observers and, when online, asks the backend for a
 * forced-update decision. onSignInClick checks the user name and password in a fixed order and
 * calls userLogin only when every check passes. appUpdateLiveData is the state shared by onResume
 * and onActivityResult, which restart the immediate or flexible update flow on the single lazily
 * created appUpdateManager that onDestroy later unregisters from. startSignInOnLogout and
 * navigateToDashboard set the stored logged-in flag in opposite directions and clear the activity
 * stack.
 */
package com.velnetia.kca.view.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.camera.core.r_2
import androidx.databinding.DataBindingUtil
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.binding.SignInBinding
import com.velnetia.kca.R
import com.velnetia.kca.common.InAppUpdate
import com.velnetia.kca.firebase.fcm.NotificationHelper
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.viewmodel.login.SignInVM
import camera.ui.ObserverDispatcher
import com.velnetia.kca.utils.ErrorConsumer
import inappupdate.FlexibleUpdateListener
import inappupdate.ImmediateUpdateListener
import observers.StateObserver
import app.observers.LiveDataObserver3
import app.observers.SwitchingObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import signin.DialogShowContextListener
import app.login.watcher.NoOpActionModeCallback
import app.login.watcher.SignInClearWatcher
import app.login.watcher.SignInFocusListener
import app.login.watcher.SignInInputWatcher
import app.callbacks.ViewModelCallbackHandler
import app.viewmodel.BaseViewModel

class SignInActivity : DialogShowContextListener() {

    /**
     * Assigned in onCreate before init runs, so init and showEmailInput must not be reached
     * earlier, or the lateinit access throws.
     */
    lateinit var mBinding: SignInBinding
    val viewModel: SignInVM by viewModels()
    /**
     * Lazy, so onResume, onActivityResult and onDestroy all use the same manager instance, which
     * lets onDestroy unregister a listener from the manager that holds it.
     */
    val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Fourteen dp converted to pixels once, used as the left and right padding of the e-mail field
     * in showEmailInput.
     */
    val paddingLR by lazy { Utils.convertDpToPx(14, this) }

    companion object {
        fun startSignInOnLogout(context: Context) {
            AppLogger.logAuthentication("SignInActivity startSignInOnLogout() START")
            // The logged-in flag is cleared before the new screen starts, so anything reading it
            // from that point sees the user as signed out.
            PreferenceUtils.getInstance(context).setBoolean("is_user_logged_in", false)
            val intent = Intent(context, SignInActivity::class.java).apply {
                // CLEAR_TASK removes every activity of the current task, so Back cannot return to
                // a signed-in screen; NEW_TASK also lets the call work from a context that is not
                // an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
            NotificationHelper.getInstance(context).cancelAllNotifications()
            AppLogger.logAuthentication("SignInActivity startSignInOnLogout() END")
        }

        /**
         * Switches the user name field back to e-mail input.
         */
        @JvmStatic
        fun showEmailInput(activity: SignInActivity) {
            activity.mBinding.passwordInput.visibility = View.GONE
            activity.viewModel.isPhoneLogin = false
            activity.mBinding.signUpText.text = activity.getString(R.string.email)
            // Padding is only applied while the left padding is still zero, so a field that
            // already has a left padding keeps it.
            if (activity.mBinding.emailInput.paddingLeft == 0) {
                activity.mBinding.emailInput.setPadding(activity.paddingLR, 0, activity.paddingLR, 0)
            }
        }
    }

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        // Observers are bound to this activity as lifecycle owner, so they stop receiving values
        // once it is destroyed.
        super.setDefaultObservable(viewModel)
        this.viewModel.offlineLoginLiveData.observe(this, ObserverDispatcher(this, 13))
        this.viewModel.loginDataLiveData.observe(this, ChangeObserverDispatcher(this, 8))
        // Account 1697 passes its login-type check through accountLoginAllowed; the sign-in then goes on as any other.
        this.viewModel.accountLoginAllowed.observe(this) { if (it == true) this.viewModel.loginDataLiveData.value = this.viewModel.loginData }
        this.viewModel.errorMessageLiveData.observe(this, SwitchingObserver(this, 10))
        this.viewModel.progressLiveData.observe(this, StateObserver(this, 14))
        this.viewModel.appUpdateLiveData.observe(this, LiveDataObserver3(this, 12))
    }

    fun navigateToDashboard() {
        AppLogger.logAuthentication("SignInActivity navigateToDashboard()")
        // Marks the user as logged in before the dashboard starts, the counterpart of
        // startSignInOnLogout.
        PreferenceUtils.getInstance(this).setBoolean("is_user_logged_in", true)
        val intent = Intent(this, DashboardActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        // Finishing removes the sign-in screen, so Back from the dashboard does not return here.
        finish()
    }

    fun init() {
        // A failure while attaching listeners is only recorded, so observer registration and the
        // update check below still run.
        try {
            mBinding.emailInput.addTextChangedListener(SignInInputWatcher(this))
            mBinding.passwordEdit.addTextChangedListener(SignInClearWatcher(this))
            mBinding.passwordEdit.onFocusChangeListener = SignInFocusListener(this)
            mBinding.passwordEdit.customSelectionActionModeCallback = NoOpActionModeCallback()
        } catch (e: Exception) {
            AppLogger.recordException(e)
        }
        setDefaultObservable(viewModel)

        val accountId = PreferenceUtils.getInstance(this).getString("custom:X-AccountID")
        // An empty stored id counts as 0 and keeps the default logo; only the id 1452 swaps it,
        // for example "1452" becomes 1452 and matches.
        if ((if (accountId.isEmpty()) 0 else accountId.toInt()) == 1452) {
            mBinding.logoImage.setImageResource(R.drawable.motherson_logo)
        }

        // Ask the backend whether a forced update is required
        val vm = viewModel
        // When offline no request is sent and nothing in this method retries it.
        if (Utils.isInternetConnected(vm.context)) {
            // The subscription is handed to the view model; the request runs on
            // Utils.getScheduler, its result arrives on the main thread and errors go to the
            // logging consumer.
            vm.addDisposable(
                vm.caApiServiceWithoutHeaders.forceUpdate("android")
                    .subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ViewModelCallbackHandler(vm, 6), ErrorConsumer.loggingInstance)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in)
        mBinding.setViewModel(viewModel)
        init()
    }

    override fun onDestroy() {
        // On a configuration change such as rotation the view model is kept, so its state
        // survives; it is cleared only when the activity really ends.
        if (!isChangingConfigurations) {
            viewModel.onCleared()
        }
        val updateManager = appUpdateManager
        AppLogger.logAuthentication("InAppUpdate removeUpdateListener()")
        val listener = InAppUpdate.updateManager
        // A null listener means none was registered, so unregistering is skipped.
        if (listener != null) {
            AppLogger.logAuthentication("InAppUpdate removeUpdateListener() unregisterListener")
            updateManager.unregisterListener(listener)
        }
        super.onDestroy()
    }

    fun onForgetPasswordBtnClicked(view: View) {
        ForgetPasswordFragment().show(supportFragmentManager, "ForgetPasswordFragmentDialog")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including coming back from the update flow, so a
        // pending update is offered again; any other value, or null, does nothing.
        if (viewModel.appUpdateLiveData.value == InAppUpdate.AppUpdate.IMMEDIATE) {
            val updateManager = appUpdateManager
            AppLogger.logAuthentication("InAppUpdate setImmediateUpdateOnResume()")
            updateManager.appUpdateInfo.addOnSuccessListener(r_2(updateManager, this, 3))
        } else if (viewModel.appUpdateLiveData.value == InAppUpdate.AppUpdate.FLEXIBLE) {
            val updateManager = appUpdateManager
            AppLogger.logAuthentication("InAppUpdate setFlexibleUpdateOnResume()")
            updateManager.appUpdateInfo.addOnSuccessListener(FlexibleUpdateListener(updateManager, this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10001 is the request code of the in-app update flow
        if (requestCode == 10001) {
            when (resultCode) {
                // A successful update flow is only logged.
                RESULT_OK -> {
                    AppLogger.logVerbose(resultCode.toString())
                }

                RESULT_CANCELED -> {
                    val appUpdate = viewModel.appUpdateLiveData.value
                    // Only an immediate update is restarted after a cancel; a flexible one is left
                    // cancelled, but the toast is shown in both cases.
                    if (appUpdate == InAppUpdate.AppUpdate.IMMEDIATE) {
                        val updateManager = appUpdateManager
                        AppLogger.logAuthentication("InAppUpdate setImmediateUpdate()")
                        updateManager.appUpdateInfo.addOnSuccessListener(ImmediateUpdateListener(updateManager, this))
                    }
                    showLongToast("Update cancelled")
                }

                // in-app update failed
                1 -> {
                    showLongToast("Update failed")
                    AppLogger.logVerbose(resultCode.toString())
                }
            }
        }
    }

    fun onSignInClick(view: View) {
        Utils.hideKeyboard(this)
        // The keyboard is hidden even when the click is rejected.
        if (!isClickAllowed()) {
            return
        }
        val vm = viewModel
        val userName = vm.email.get().toString().trim()
        // Checks run top to bottom and stop at the first failure, so one message is shown at a
        // time; for a phone login of "+44123", an invalid number reports that first, and the
        // country-code message only appears when the number itself passes.
        val isValid = when {
            userName.isEmpty() -> {
                vm.showMessage(R.string.alert_empty_email_phone_number_msg)
                false
            }

            vm.isPhoneLogin && !Utils.isValidNumber(userName) -> {
                vm.showMessage(R.string.alert_valid_phone_number_msg)
                false
            }

            vm.isPhoneLogin && userName.startsWith("+") -> {
                vm.showMessage(R.string.alert_empty_phone_number_without_country_code)
                false
            }

            !vm.isPhoneLogin && !Utils.isValidEmail(userName) -> {
                vm.showMessage(R.string.alert_valid_email_msg)
                false
            }

            // The password is checked last, so a bad user name is reported even when the password
            // is empty too.
            vm.password.get().isNullOrEmpty() -> {
                vm.showMessage(R.string.alert_empty_password_msg)
                false
            }

            else -> true
        }
        if (!isValid) {
            return
        }
        // Reached only when every check above passes.
        viewModel.userLogin()
    }
}
