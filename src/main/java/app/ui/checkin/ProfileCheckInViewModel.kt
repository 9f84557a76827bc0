/*
 * Item view model for a profile check-in control. It holds enabled and visible state flows, each
 * also exposed under a second name, with enabledFlow typed read-only. It also has an observable
 * visibility and text.
 */
package app.ui.checkin

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProfileCheckInViewModel(listener: OnViewClickListener) : BaseItemViewModel(listener) {

    val enabled = MutableStateFlow(false)
    val enabledFlow: StateFlow<Boolean> = enabled
    val visible = MutableStateFlow(false)
    val visibleFlow = visible
    var visibility: ObservableInt = ObservableInt(0)
    var text: ObservableField<String> = ObservableField("")

}
