/*
 * Supplies the view model provider with a request fragment view model built from the application,
 * whatever model class is asked for.
 */
package myrequests

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velnetia.kca.viewmodel.request.MyRequestsFragmentVM

class MyRequestsViewModelFactory (private val application:Application):ViewModelProvider.NewInstanceFactory(){
    override
    fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyRequestsFragmentVM(application) as T
    }
}
