/*
 * Supplies the profile module's view models from one Application: RosterViewFragmentVM when that
 * class is asked for, otherwise a ProfileViewModel cast to the requested type.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfileViewModelFactory(val application: Application):
    ViewModelProvider.NewInstanceFactory() {
    /**
     * The roster page's model for RosterViewFragmentVM, else the profile page's.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        (if (modelClass == com.velnetia.kca.viewmodel.profile.RosterViewFragmentVM::class.java) com.velnetia.kca.viewmodel.profile.RosterViewFragmentVM(application) else ProfileViewModel(application)) as T
}
