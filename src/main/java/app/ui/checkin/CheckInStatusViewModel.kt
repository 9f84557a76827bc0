package app.ui.checkin

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener
import kotlinx.coroutines.flow.MutableStateFlow

class CheckInStatusViewModel(listener: OnViewClickListener) : BaseItemViewModel(listener) {

    var progressVisibility = ObservableInt(0)
    val badgeCount = ObservableInt(0)
    var count = ObservableInt(0)
    val selectedState = MutableStateFlow(false)
    val selectedFlow = selectedState
    val expandedState = MutableStateFlow(false)
    val expandedFlow = expandedState
    val statusText: ObservableField<String> = ObservableField("")

    /**
     * count mirrors the visibility value passed in, so View.GONE sets both to 8.
     */
    fun setProgress(visibility: Int) {
        progressVisibility.set(visibility)
        count.set(visibility)
    }

    /**
     * When wg.f_2.v0 matches status against ACTIVE, IN-PROGRESS is shown. Null shows as empty, and
     * anything else is shown unchanged.
     */
    fun setStatus(status: String?) {
        if (status != null && wg.f_2.v0(status, "ACTIVE", true)) {
            statusText.set("IN-PROGRESS")
        } else statusText.set(status ?: "")

    }
}
