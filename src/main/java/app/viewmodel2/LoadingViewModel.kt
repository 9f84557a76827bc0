/*
 * ViewModel exposing one loading flag as LiveData, starting false.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

class LoadingViewModel(application: Application) : BaseViewModel() {

    var loading8 = MutableLiveData(false)

}
