/*
 * Runs an email sign-in and the profile fetch that follows it. manitouUserLogin stores the email,
 * shows progress and, on the IO dispatcher, posts the email, user type and origin to the login
 * endpoint. A successful reply goes to getMyProfileManitou2, which saves the token and account id
 * in preferences and subscribes to the profile request. Rejections and missing ids post a message
 * to messageData and hide progress. The profile subscription is held in disposable and also added
 * to the base class's disposables, and onCleared disposes it.
 */
package com.velnetia.kca.viewmodel.more

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.login.LoginResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import analytics.AnalyticsLogger
import androidx.camera.core.r_2
import com.velnetia.kca.utils.ViewModelErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ui.adapter.ViewClickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap
import javax.inject.Inject

/**
 * The injected Application is used for connectivity checks, analytics, preferences and string
 * lookup, so no Activity is held.
 */
class WebViewVM @Inject constructor(@JvmField val context: Application) : BaseViewModel(),
    OnViewClickListener {

    @JvmField
    val binding: ViewClickAdapter = ViewClickAdapter(this)
    @JvmField
    val status: MutableLiveData<String?> = MutableLiveData()
    var disposable: Disposable? = null

    @JvmField
    val tag = "WebViewVM"

    /**
     * Runs at construction, so the adapter is the base class's click handler and the center view
     * starts hidden before any view binds.
     */
    init {
        clickHandler = binding
        binding.centerVisibility.set(View.GONE)
    }

    override fun onClick(view: View?, clickId: Int) {
        if (clickId == 102) {
            showLoading()
        }
    }

    var messageData = MutableLiveData<String>()
    var loginData: MutableLiveData<LoginResponse.LoginData> = MutableLiveData()
    var emailData = MutableLiveData<String>()
    /**
     * Sets emailData with value rather than postValue, so this must be called on the main thread;
     * every later path either hides progress or hands off to the profile fetch.
     */
    fun manitouUserLogin(email: String) {
        emailData.value = email
        AppLogger.logAuthentication(tag + " manitouUserLogin()")
        showProgress()

        viewModelScope.launch(Dispatchers.IO) {
            val isInternet = Utils.isInternetConnected(context)
            AppLogger.logAuthentication(tag + " manitouUserLogin() isInternet $isInternet")
            AnalyticsLogger.logEvent(context, "EVENT_SIGN_IN_REQUEST",
                Bundle().apply { putString("USER_SIGN_IN_EMAIL", email) })

            // Launched from viewModelScope rather than the outer coroutine, so it is still
            // cancelled when the ViewModel is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                val params = HashMap<String, String>().apply {
                    put("Email", email)
                    put("usertype", "employee")
                    put("origin", "mobile")
                }

                try {
                    val response =
                        CAApiService.getProdV2Service().manitouUserLogin(params)
                    AppLogger.logAuthentication(
                        tag + " manitouUserLogin() response ${
                            response.body()?.success
                        } ${response.body()?.message}"
                    )
                    // Both the HTTP status and the body's success flag must hold; a 2xx reply with
                    // success false or a null body takes the else branch.
                    if (response.isSuccessful && response.body()?.success == true) {
                        getMyProfileManitou2(
                            this@WebViewVM,
                            response.body()
                        )
                    } else {
                        // postValue is needed here because this runs on an IO thread; the posted
                        // message may be null when the body is missing.
                        messageData.postValue(response.body()?.message)
                        hideProgress()
                    }
                } catch (exception: Exception) {
                    AppLogger.logAuthentication(tag + " manitouUserLogin() Exception ${exception.message}")
                    hideProgress()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getMyProfileManitou2(
            webViewVM: WebViewVM,
            response: LoginResponse<LoginResponse.LoginData>?
        ) {
            AppLogger.logAuthentication(webViewVM.tag + " getMyProfileManitou()")

            // A missing token, payload or customUserId collapses to an empty string.
            val empCode = response?.data?.idToken?.payload?.customUserId ?: ""

            // For example, a customUserId of "0" skips the profile request and shows the admin
            // login message.
            if (empCode.isNotEmpty() && empCode != "0") {
                webViewVM.showProgress()

                // The token and account id are saved before the profile request is issued.
                PreferenceUtils.getInstance(webViewVM.context).apply {
                    setString("token", response?.data?.idToken?.jwtToken)
                    setString(
                        "custom:X-AccountID",
                        response?.data?.idToken?.payload?.customXAccountID.toString()
                    )
                }

                // The request runs on Utils.getScheduler() and its result is observed on the main
                // thread.
                val subscribe = CAApiService.initialValue(false, false)
                    .getProfile(empCode).subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        r_2(webViewVM, response, 3), ViewModelErrorConsumer(webViewVM, 8)
                    )
                webViewVM.disposable = subscribe
                webViewVM.addDisposable(subscribe)

            } else {
                AppLogger.logAuthentication(webViewVM.tag + " getMyProfileManitou() empCode.isEmpty")
                webViewVM.messageData.postValue(
                    webViewVM.context.getString(R.string.txt_admin_user_login_message)
                )
                webViewVM.hideProgress()
            }
        }
    }

    /**
     * Disposes the profile subscription before the base class clears its own state.
     */
    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
