/*
 * Builds the ViewModel picked by mode, not by the requested class: 0 gives LoadingViewModel, 1
 * gives MyLocationsFragmentVM, and any other value gives MyTeamProfileVM.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velnetia.kca.viewmodel.profile.MyLocationsFragmentVM
import com.velnetia.kca.viewmodel.team.MyTeamProfileVM

class ViewModelFactory(
    private val application: Application,
    private val mode: Int
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, so a mode that does not match the requested type surfaces as a
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (mode) {
            0 -> LoadingViewModel(application) as T
            1 -> MyLocationsFragmentVM(application) as T
            else -> MyTeamProfileVM(application) as T
        }
}
