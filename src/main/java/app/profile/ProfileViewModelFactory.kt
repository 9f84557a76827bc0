package app.profile

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfileViewModelFactory(val application: Application):
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; a mismatched type fails only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = ProfileViewModel(application) as T
}
