/*
 * Builds ApplyLeaveEncashmentVM with the application whatever class is requested, since modelClass
 * is not checked and the cast is unchecked.
 */
package app.leave

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velnetia.kca.viewmodel.leave.ApplyLeaveEncashmentVM

class ApplyLeaveEncashmentFactory constructor(
    private val application: Application,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (ApplyLeaveEncashmentVM(application) as T)
    }
}
