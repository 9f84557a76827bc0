/*
 * Chooses the view model from the screenType given at construction rather than from the requested
 * class, and passes the application to it.
 */
package app.leave

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile.ProfileViewModel
import com.velnetia.kca.viewmodel.leave.LeaveEncashmentDetailsVM

class DetailsViewModelFactory(
    private val application: Application,
    private val screenType: Int
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // 0 builds LeaveEncashmentDetailsVM; any other value, negative included, builds
        // ProfileViewModel.
        return when (screenType) {
            0 -> {
                LeaveEncashmentDetailsVM(application) as T
            }
            else -> {
                ProfileViewModel(application) as T
            }
        }
    }
}
