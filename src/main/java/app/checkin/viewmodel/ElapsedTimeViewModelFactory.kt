/*
 * Supplies an ElapsedTimeViewModel built with the stored Application, whatever view model class is
 * requested.
 */
package app.checkin.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ElapsedTimeViewModelFactory(val application: Application) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so a mismatched request fails later, where the caller uses the
        // result.
        return ElapsedTimeViewModel(application) as T
    }
}
