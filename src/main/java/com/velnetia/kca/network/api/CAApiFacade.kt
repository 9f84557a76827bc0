/*
 * Adds authentication and context headers to each outgoing OkHttp request, then reacts to
 * authorization failures in the reply. Each request gets the stored token, a JSON content type, an
 * optional account id, and a combined X-CompanyID header. That header packs the company id, module
 * names taken from the URL path, the employee id and the client IP. On a 401 or 403, the
 * interceptor either starts a background token refresh or goes straight to handle401APIResponse,
 * which may send the user to sign-in. It shares state with the rest of the app through
 * PreferenceUtils keys and UserSession.profile.
 */
package com.velnetia.kca.network.api

import android.content.Context
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.login.RefreshTokenRequest
import com.velnetia.kca.model.login.RefreshTokenResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.login.SignInActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.DefaultInterceptor
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

object CAApiFacade {
    /**
     * The two flags decide whether the account id header is added and whether the company id goes
     * into the combined header.
     */
    class BDInterceptor(
        private val context: Context,
        private val addAccountId: Boolean,
        private val addCompanyId: Boolean
    ) : DefaultInterceptor() {

        override fun intercept(chain: Interceptor.Chain): Response {
            val preference = PreferenceUtils.getInstance(context)
            val original = chain.request()
            // This is the preference key that requestRefreshToken later overwrites, so the next
            // request picks up the refreshed token.
            val token = preference.getString("token")
            var builder = original.newBuilder()
                .addHeader("X-Auth", token)
                .addHeader("Content-Type", "application/json")
            if (addAccountId) {
                val accountId = preference.getString("custom:X-AccountID")
                AppLogger.instance.logInfo(accountId)
                builder = builder.addHeader("X-AccountID", accountId)
            }
            var moduleName = ""
            var subModuleName = ""
            try {
                // For the path /api/attendance/checkin/today, moduleName is attendance and
                // subModuleName is checkin/today. For /api/attendance, both are attendance. For a
                // single segment, both stay empty.
                moduleName =
                    if (original.url.pathSegments.size >= 2) original.url.pathSegments[1] else ""
                subModuleName =
                    when {
                        original.url.pathSegments.size > 2 -> original.url.pathSegments.subList(
                            2,
                            original.url.pathSegments.size
                        ).joinToString("/")

                        original.url.pathSegments.size == 2 -> (original.url.pathSegments[1]).toString()
                        else -> ""
                    }

            } catch (e: Exception) {
                // A failure here is only logged, and the module names keep whatever values were
                // set before the exception.
                AppLogger.instance.logCrash(e)
            }
            // When addCompanyId is false, X-comId is sent empty, but the combined header is still
            // added.
            val companyId =
                if (addCompanyId) preference.getString("custom:X-CompanyID") else ""
            // If the in-memory profile is missing, it is reloaded from preferences so the employee
            // id can be filled in. If it is still null, the string template writes null.
            if (UserSession.profile == null) UserSession.profile =
                PreferenceUtils.getInstance(context).getProfileData()
            val employeeId = UserSession.profile?.employeeId
            val clientIp = preference.getString("ip_address")
            val headerStr = "X-comId=$companyId,X-ModuleName=$moduleName,X-SubModuleName=$subModuleName,X-EntityName=$employeeId,clientIp=$clientIp"
            AppLogger.instance.logInfo(headerStr)
            builder = builder.addHeader("X-CompanyID", headerStr)
            builder =
                builder.method(original.method, original.body)
            val response: Response = chain.proceed(builder.build())
            if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED||response.code == HttpURLConnection.HTTP_FORBIDDEN) {
                AppLogger.instance.logAuthentication("CAApiFacade intercept() $moduleName/$subModuleName ${response.code}")
                // A failing refresh-token call goes straight to logout handling rather than
                // starting another refresh.
                if (moduleName.contains("refreshtoken")|| subModuleName.contains("refreshtoken")) {
                    AppLogger.instance.logAuthentication("CAApiFacade intercept() handle401APIResponse for refreshtoken 401/403")
                    handle401APIResponse(context)
                } else {
                    requestRefreshToken(context)
                }
            }
            // The 401 or 403 response is returned unchanged, because the refresh runs
            // asynchronously and this request is not retried.
            return response
        }

        /**
         * Stops background location work, then decides whether to send the user to sign-in.
         */
        fun handle401APIResponse(context: Context) {
            AppLogger.instance.logAuthentication("CAApiFacade handle401APIResponse() START")
            CheckInOutUtils.stopBackgroundWorkForLocation(context)
            //DO not logout
            if (UserSession.profile == null) UserSession.profile =
                PreferenceUtils.getInstance(context).getProfileData()
            // If the profile is null, both checks are false, so the user is signed out
            // immediately.
            val doNotLogout = (UserSession.profile?.isOfflineAttendanceAllowed == true
                    || UserSession.profile?.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true)
            if(!doNotLogout) {
                AppLogger.instance.logAuthentication("CAApiFacade handle401APIResponse() STEP 1")
                SignInActivity.startSignInOnLogout(context)
            } else {
                AppLogger.instance.logAuthentication("CAApiFacade handle401APIResponse() STEP 2")
                // Offline-attendance users are only sent to sign-in once the network is reachable
                CAttendanceApplication.cameraScope.launch {
                    // If the device is offline at this point, nothing else happens and the session
                    // is left in place.
                    if (Utils.isInternetConnectedAndAvailable(context)) {
                        AppLogger.instance.logAuthentication("CAApiFacade handle401APIResponse() STEP 3")
                        SignInActivity.startSignInOnLogout(context)
                    }
                }
            }
            AppLogger.instance.logAuthentication("CAApiFacade handle401APIResponse() END")
        }

        /**
         * Refreshes the auth token in a coroutine, and falls back to handle401APIResponse whenever
         * the refresh cannot be made or does not succeed.
         */
        private fun requestRefreshToken(context: Context) {
            AppLogger.instance.logAuthentication("CAApiFacade requestRefreshToken() START")
            // With no connection, a refresh is impossible, so logout handling runs at once.
            if (!Utils.isInternetConnected(context)) {
                AppLogger.instance.logAuthentication("CAApiFacade requestRefreshToken() isInternetConnected false")
                handle401APIResponse(context)
            } else {
                CAttendanceApplication.cameraScope.launch(Dispatchers.Main) {
                    try {
                        val sharedPreferences = PreferenceUtils.getInstance(context)
                        var userEmail: String = sharedPreferences.getString("emp_email")
                        val userPhone: String = sharedPreferences.getString("emp_phone_number")
                        val preference = PreferenceUtils.getInstance(context)
                        // The user counts as a mobile user if mobile_user_from starts with Mobile
                        // (ignoring case) or the phone number is verified.
                        val isMobileUser = (preference.getString("mobile_user_from").startsWith(
                            "Mobile",ignoreCase = true
                        )||preference.getBoolean("phone_number_verified"))
                        if (isMobileUser) {
                            // For mobile users, the phone number replaces the email as the user
                            // name. A plus sign is added if missing and spaces are removed, so 44
                            // 20 7946 becomes +44207946.
                            userEmail =
                                if(userPhone.startsWith("+")) userPhone else "+"+userPhone
                            userEmail = userEmail.replace(" ", "")
                        }
                        val token: String = sharedPreferences.getString("refresh_token")
                        val adUser: Boolean = sharedPreferences.getBoolean("ad_user")
                        AppLogger.instance.logAuthentication("CAApiFacade requestRefreshToken() userName $userEmail")
                        val refreshTokenRequest = RefreshTokenRequest(userEmail, token, adUser)
                        val caApiService =
                            CAApiService.ServiceFactory.createService(useBD1 = false, useBD2 = false)
                        val response =
                            caApiService.requestRefreshToken(request = refreshTokenRequest)
                        AppLogger.instance.logAuthentication("CAApiFacade requestRefreshToken() response success ${response.body()?.success} :: message ${response.body()?.message}")
                        // The refresh fails either on a non-2xx status or when the body's success
                        // flag is anything but true, including a missing body.
                        if (!response.isSuccessful || response.body()?.success != true) {
                            handle401APIResponse(context)
                        } else {
                            var newToken: String?
                            val refreshTokenResponse: RefreshTokenResponse? = response.body()
                            if (refreshTokenResponse == null) {
                                newToken = null
                            } else
                                newToken =
                                    refreshTokenResponse.data?.authenticationResult?.token
                            // The token is null when the body or its nested authentication result
                            // is missing.
                            sharedPreferences.setString("token", newToken)
                        }
                    } catch (e: Exception) {
                        AppLogger.instance.logCrash(e)
                        AppLogger.instance.logAuthentication("CAApiFacade requestRefreshToken() Exception ${e.message}")
                        handle401APIResponse(context)
                    }
                }
                // This is logged as soon as the coroutine is launched, before the refresh has
                // finished.
                AppLogger.instance.logAuthentication("CAApiFacade requestRefreshToken() END")
            }
        }
    }
}
