/*
 * Drives sign-in: userLogin checks connectivity, then either falls back to doOfflineLogin or sends
 * the credentials to the email or phone endpoint, and on success handleLoginResponse stores the
 * token and account ID and fetches the profile through RxJava. The bound fields hold the input:
 * mobile carries the country code, email the typed email or number, password the password. Results
 * reach the screen through the LiveData fields, and the profile subscription is kept in
 * loginDisposable and disposed when the view model is cleared.
 */
package com.velnetia.kca.viewmodel.login

import android.app.Application
import android.os.Bundle
import androidx.camera.core.r_2
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.common.InAppUpdate
import com.velnetia.kca.model.login.LoginResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.ViewModelErrorConsumer
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class SignInVM @Inject constructor(@JvmField val context: Application,
                                   val caApiServiceWithoutHeaders: CAApiService
) : BaseViewModel() {

    @JvmField
    val tag = "SignInVM"
    /**
     * Holds the latest profile subscription from handleLoginResponse; it is also registered
     * through addDisposable and disposed again in onCleared.
     */
    var loginDisposable: Disposable? = null

    var appUpdateLiveData =
        MutableLiveData(InAppUpdate.AppUpdate.DEFAULT)
    var errorMessageLiveData = MutableLiveData<String>()
    var loginDataLiveData = MutableLiveData<LoginResponse.LoginData>()
    var progressLiveData = MutableLiveData<Boolean>()

    /**
     * offlineLoginLiveData is the same instance, so observers receive what doOfflineLogin decides:
     * true only when the stored ID and password both match.
     */
    private val offlineLogin = MutableLiveData<Boolean>()
    val offlineLoginLiveData = offlineLogin
    val accountLoginAllowed = MutableLiveData<Boolean>()
    /** The login answer of the sign-in in progress; the screen hands it on once accountLoginAllowed says yes. */
    var loginData: LoginResponse.LoginData? = null


    /**
     * True selects userLoginWithPhone and builds userName from mobile plus email; false uses the
     * email field alone.
     */
    var isPhoneLogin: Boolean = false

    @JvmField
    var mobile = ObservableField("")
    @JvmField
    var email = ObservableField("")
    @JvmField
    var password = ObservableField("")

    /**
     * mobile starts as the device country code, which userLogin prefixes to the typed number and
     * doOfflineLogin strips from the saved one.
     */
    init {
        mobile.set(Utils.getCountryCode(context))
    }

    /**
     * Checks the typed credentials against those stored in preferences. fromLogin is true when
     * called because there was no connection, and false after a server failure or exception. If
     * the user is not the last one and fromLogin is false, a generic error shows; if neither ID
     * matches and the password differs, a no-internet message shows; otherwise offlineLogin gets
     * isLastLoggedInUserSame. Example: fromLogin true, email matching, password wrong posts false
     * rather than showing a message.
     */
    fun doOfflineLogin(fromLogin: Boolean) {
        AppLogger.instance.logAuthentication(tag + " doOfflineLogin() fromLogin " + fromLogin);
        val preferenceUtils = PreferenceUtils.getInstance(context)
        val countryCode = mobile.get() ?: ""
        val savedEmail = preferenceUtils.getString("emp_email").trim()
        // cc is the code without its plus, so saved numbers with or without the plus are stripped.
        // Example: code "+1", saved "15550100": "+1" and "+" do not match, "1" does, leaving
        // "5550100".
        val cc = countryCode.replace("+", "").trim()
        // Saved number without its country code prefix
        val savedPhoneNumber =
            preferenceUtils.getString("emp_phone_number").trim()
                .removePrefix(countryCode).removePrefix("+").removePrefix(cc).trim()
        AppLogger.instance.logAuthentication(tag + " doOfflineLogin() savedEmail " + savedEmail + " savedPhoneNumber " + savedPhoneNumber);
        val savedPassword = preferenceUtils.getString("encrypted_emp_password")
        // The ID test accepts either the saved email, ignoring case, or the saved number without
        // its code, since the email field holds whichever the user typed.
        val isLastLoggedInUserSame = (savedEmail.equals(
            email.get().toString().trim(),
            ignoreCase = true
        )
                || savedPhoneNumber.equals(email.get().toString().trim(), ignoreCase = true)
                ) && (
                savedPassword == password.get().toString().trim())
        AppLogger.instance
            .logAuthentication(tag + " doOfflineLogin() isLastLoggedInUserSame " + isLastLoggedInUserSame);
        if (!isLastLoggedInUserSame && !fromLogin) {
            showMessage(R.string.something_went_wrong)
        } else if (!(savedEmail.equals(
                email.get().toString().trim(),
                ignoreCase = true
            )
                    || savedPhoneNumber.equals(email.get().toString().trim(), ignoreCase = true)
                    ) && (
                    savedPassword != password.get().toString().trim())
        ) {
            showMessage(R.string.no_internet)
        } else {
            offlineLogin.value = isLastLoggedInUserSame
        }
        // Runs on every branch, so each offline outcome ends with progress hidden.
        hideProgress()
    }


    /**
     * Shows progress, then in a main-dispatcher coroutine chooses between the offline fallback and
     * a network login; the request itself runs in a second coroutine stored in loadJob.
     */
    fun userLogin() {
        AppLogger.instance.logAuthentication(tag + " userLogin()")
        showProgress()
        viewModelScope.launch(Dispatchers.Main) {
            // The profile is read from preferences when the session has none, because the offline
            // policy below comes from it.
            if (null == UserSession.profile) {
                UserSession.profile = PreferenceUtils.getInstance(context).getProfileData()
            }

            // Offline attendance counts as enabled if either the profile flag or the mobile
            // check-in policy flag is true; a null profile gives false.
            val isOfflineAttendanceEnabled =
                UserSession.profile != null && (UserSession.profile!!.isOfflineAttendanceAllowed == true
                        || (UserSession.profile!!.mobileCheckInPolicy != null) && (UserSession.profile!!.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true))
            AppLogger.instance
                .logAuthentication("$tag userLogin() isOfflineAttendanceEnabled $isOfflineAttendanceEnabled")
            val isInternet: Boolean
            // With offline allowed, isInternetConnectedAndAvailable is used instead, and its
            // failure shows the no-internet message here, before doOfflineLogin(true) runs.
            isInternet = if (!isOfflineAttendanceEnabled) Utils.isInternetConnected(context)
            else {
                val isInternetAvailable = Utils.isInternetConnectedAndAvailable(context)
                if (!isInternetAvailable) {
                    showMessage(R.string.no_internet)
                }
                isInternetAvailable
            }
            AppLogger.instance.logAuthentication("$tag userLogin() isInternet $isInternet")
            // Without a connection the request is never sent; doOfflineLogin hides progress
            // itself, while the other branch does so directly.
            if (!isInternet) {
                if (isOfflineAttendanceEnabled) {
                    doOfflineLogin(true)
                } else {
                    showMessage(R.string.no_internet)
                    hideProgress()
                }
                return@launch
            }
            val bundle = Bundle()
            bundle.putString("USER_SIGN_IN_EMAIL", email.get().toString())
            AnalyticsLogger.logEvent(
                context,
                "EVENT_SIGN_IN_REQUEST",
                bundle
            )
            val map = HashMap<String, String>()

            // For phone login the country code and typed number are joined, e.g. "+1" and
            // "5550100" give "+15550100".
            if (isPhoneLogin) {
                map["userName"] = (mobile.get() + email.get()).trim()
            } else
                map["userName"] = (email.get() ?: "").trim()
            map["password"] = password.get().toString().trim()
            map["usertype"] = "employee"
            map["origin"] = "mobile"


            // The request runs in its own job, assigned to loadJob from BaseViewModel.
            loadJob = viewModelScope.launch(Dispatchers.Main) {
                try {
                    AppLogger.instance.logAuthentication("$tag userLogin() isPhoneLogin $isPhoneLogin")
                    val userLoginResponseResponse = if (isPhoneLogin) {
                        caApiServiceWithoutHeaders.userLoginWithPhone(map)
                    } else {
                        caApiServiceWithoutHeaders.userLoginWithEmail(map)
                    }
                    AppLogger.instance
                        .logAuthentication("$tag userLogin() response " + userLoginResponseResponse.body()?.success + " " + userLoginResponseResponse.body()?.message)
                    // Both HTTP success and a true success flag in the body are needed; progress
                    // stays shown here because handleLoginResponse goes on to fetch the profile.
                    if (userLoginResponseResponse.isSuccessful && userLoginResponseResponse.body()?.success == true) {
                        handleLoginResponse(this@SignInVM, userLoginResponseResponse.body())
                    } else {
                        // Status 500 and above falls back to the offline check with fromLogin
                        // false; lower codes or a false success flag show the body's message.
                        if (userLoginResponseResponse.code() >= 500) {
                            doOfflineLogin(false)
                        } else {
                            errorMessageLiveData.value =
                                userLoginResponseResponse.body()?.message
                        }
                        hideProgress()
                    }
                } catch (e: Exception) {
                    AppLogger.instance
                        .logAuthentication("$tag userLogin() Exception " + e.message)
                    // Any exception, such as a network failure, also falls back to the offline
                    // check.
                    doOfflineLogin(false)
                    hideProgress()
                }
            }
        }
    }

    /**
     * Takes the view model as a parameter and works only through it. The payload's customUserId is
     * the account ID for the profile call; if it is missing or empty, the response message or a
     * generic error is shown and nothing is stored.
     */
    fun handleLoginResponse(signInVM: SignInVM,response: LoginResponse<LoginResponse.LoginData>?) {
        AppLogger.instance.logAuthentication(signInVM.tag + " getMyProfile()")
        val payload = response?.data?.idToken?.payload
        val accountId = payload?.customUserId ?: ""
        if (accountId.isEmpty()) {
            AppLogger.instance
                .logAuthentication(signInVM.tag + " getMyProfile() empCode.isEmpty")
            signInVM.errorMessageLiveData.value =
                response?.message
                    ?: signInVM.context.getString(R.string.something_went_wrong)
            return
        }

        signInVM.showProgress()

        val preferenceUtils = PreferenceUtils.getInstance(signInVM.context)
        // Login data, token and account-ID value are stored before the profile request, so they
        // are in place whatever it returns.
        signInVM.loginData = response?.data
        preferenceUtils.setString("token", response?.data?.idToken?.jwtToken)
        // If customXAccountID is null, toString() stores the text "null".
        preferenceUtils.setString(
            "custom:X-AccountID",
            response?.data?.idToken?.payload?.customXAccountID.toString()
        )

        // The profile call uses a new CAApiService from create rather than the injected one, runs
        // on Utils.getScheduler() and delivers on the Android main thread; success goes to r_2 and
        // errors to ViewModelErrorConsumer.
        signInVM.loginDisposable = CAApiService.create(false, false).getProfile(accountId)
            .subscribeOn(Utils.getScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(r_2(signInVM, response, 2),
                ViewModelErrorConsumer(
                    signInVM, 7
                )
            )
        signInVM.addDisposable(signInVM.loginDisposable!!)
    }

    /**
     * Disposes the latest profile subscription, so its result is not delivered once the view model
     * is cleared.
     */
    override fun onCleared() {
        loginDisposable?.dispose()
        super.onCleared()
    }

}
