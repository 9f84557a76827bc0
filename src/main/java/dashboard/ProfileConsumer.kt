/*
 * An RxJava Consumer for one profile response. It logs the status and hides the progress
 * indicator. Only on success with a body does it save the profile and update the dashboard.
 */
package dashboard

import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.dashboard.DashboardVM
import io.reactivex.functions.Consumer

/**
 * Receives the dashboard's profile: a "Success" profile is stored, the header shows the stored
 * name and code again and the dashboard is told to apply the new feature flags (and to ask for
 * location; the check-in locations follow the fix). [intent] is the reason the profile was loaded
 * (2: a refresh).
 */
class ProfileConsumer(
    private val viewModel: DashboardVM,
    private val intent: Int
) : Consumer<ResponseModel<ProfileResponse>> {
    override fun accept(model: ResponseModel<ProfileResponse>) {
        // Logs every response; a missing status prints as null.
        AppLogger.logAuthentication("DashboardVM loadProfile($intent) responseStatus " + model.status?.responseStatus)
        viewModel.hideProgress()
        val profile = model.response
        // Progress is already hidden above, so a failed or empty response still ends the progress
        // display but changes no stored data.
        if (model.status?.responseStatus == "Success" && profile != null) {
            UserSession.saveUserProfile(viewModel.context, profile)
            val pref = PreferenceUtils.getInstance(viewModel.context)
            // Name and code are read back from preferences rather than taken from the response.
            viewModel.userInfo.setTitleAndSubtitle(pref.getString("emp_name"), pref.getString("emp_code"))
            viewModel.featureFlagsChanged.value = true
        }
    }
}
