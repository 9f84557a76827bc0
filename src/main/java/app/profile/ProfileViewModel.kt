/*
 * Fills the profile screen's bindable fields once, at construction, from the profile data stored
 * in PreferenceUtils.
 */
package app.profile

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.viewmodel.BaseViewModel
import com.velnetia.kca.utils.PreferenceUtils

class ProfileViewModel(val appContext: Application): BaseViewModel() {
    @JvmField var employeeId = ObservableField<String>("")
    @JvmField var employeeName = ObservableField<String>("")
    @JvmField var designation = ObservableField<String>("")
    @JvmField var companyName = ObservableField<String>("")
    @JvmField var homeLocationVisibility = ObservableInt(View.VISIBLE)

    init {
        val profileData = PreferenceUtils.getInstance(appContext).getProfileData()
        if (profileData != null) {
            employeeId.set(profileData.id)
            employeeName.set(profileData.name)
            designation.set(profileData.designationName)
            companyName.set(profileData.companyName)

            val empCheckInPolicy = profileData.getMobileCheckInPolicy()
            // The home-location entry is hidden only when a check-in policy exists and forbids
            // editing it. With no policy, it stays visible.
            if (empCheckInPolicy != null && !empCheckInPolicy.homeLocationEdit) {
                homeLocationVisibility.set(View.GONE)
            } else {
                homeLocationVisibility.set(View.VISIBLE)
            }
        } else {
            // Without stored profile data, only the id and name are filled, from the separate
            // emp_code and emp_name preferences. Designation, company and visibility keep their
            // defaults.
            employeeId.set(PreferenceUtils.getInstance(appContext).getString("emp_code"))
            employeeName.set(PreferenceUtils.getInstance(appContext).getString("emp_name"))
        }
    }
}
