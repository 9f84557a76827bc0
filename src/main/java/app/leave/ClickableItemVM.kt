package app.leave

import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener

class ClickableItemVM(listener: OnViewClickListener) : BaseItemViewModel(listener) {
    /**
     * Header and footer start hidden until a caller makes them visible.
     */
    val headerVisibility = ObservableInt(View.GONE)
    val footerVisibility = ObservableInt(View.GONE)

    /**
     * loading and empty refer to the same objects as these fields, which the header's buttons set.
     */
    @JvmField
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading

    @JvmField
    val mutableEmpty = MutableLiveData<Boolean>()
    val empty: MutableLiveData<Boolean> = mutableEmpty

}
