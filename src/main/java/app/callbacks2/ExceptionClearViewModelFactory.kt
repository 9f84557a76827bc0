/*
 * Creates ExceptionClearViewModel from the stored application and exception whatever modelClass is
 * asked for, casting the result to the requested type without checking it.
 */
package app.callbacks2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velnetia.kca.model.myInbox.MyInboxException

class ExceptionClearViewModelFactory(
    val application: Application,
    val exception: MyInboxException
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExceptionClearViewModel(application, exception) as T
    }
}
