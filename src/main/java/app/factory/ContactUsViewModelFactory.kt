/*
 * Factory that builds the contact-us view model from the Application it is given.
 */
package app.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velnetia.kca.viewmodel.more.ContactUsFragmentVM

class ContactUsViewModelFactory(
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and returns a new ContactUsFragmentVM cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ContactUsFragmentVM(application) as T
    }
}
