package app.leave

import android.app.Application
import androidx.lifecycle.e0_2
import androidx.lifecycle.g0_2
import app.profile.ProfileViewModel
import com.velnetia.kca.viewmodel.leave.LeaveEncashmentDetailsVM

class DetailsViewModelFactory(
    private val application: Application,
    private val screenType: Int
) : g0_2.c_2() {

    override fun <T : e0_2> create(modelClass: Class<T>): T {
        // Chooses by screenType, not modelClass: 0 builds LeaveEncashmentDetailsVM, any other
        // value ProfileViewModel; both casts are unchecked.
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
