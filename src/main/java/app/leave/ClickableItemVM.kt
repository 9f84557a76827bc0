package app.leave

import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.r_2
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener

class ClickableItemVM(listener: OnViewClickListener) : BaseItemViewModel(listener) {
    /**
     * Header and footer start hidden until a caller makes them visible.
     */
    val headerVisibility = ObservableInt(View.GONE)
    val footerVisibility = ObservableInt(View.GONE)

    /**
     * loading and empty refer to the same objects as these private fields.
     */
    private val mutableLoading = r_2<Boolean>()
    val loading: r_2<Boolean> = mutableLoading

    private val mutableEmpty = r_2<Boolean>()
    val empty: r_2<Boolean> = mutableEmpty

}
