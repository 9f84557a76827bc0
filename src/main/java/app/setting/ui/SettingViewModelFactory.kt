/*
 * Builds the settings view model from the given Application.
 */
package app.setting.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velnetia.kca.viewmodel.setting.SettingFragmentVM

class SettingViewModelFactory(val application: Application) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass, so any other requested type fails with ClassCastException where the
        // result is used.
        return SettingFragmentVM(application) as T
    }
}
