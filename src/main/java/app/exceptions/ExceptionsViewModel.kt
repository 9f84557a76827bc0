/*
 * Holds a selected tab index starting at 0 and one loading LiveData that can be reached as both
 * loading and loadingData.
 */
package app.exceptions

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener

class ExceptionsViewModel(listener: OnViewClickListener
)  : BaseItemViewModel(listener) {

    @JvmField val selectedTab: ObservableInt = ObservableInt(0)

    @JvmField val loading = MutableLiveData<Boolean>()
    val loadingData: MutableLiveData<Boolean>? = loading

}
