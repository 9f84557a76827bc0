package app.ui.checkin

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener
import kotlinx.coroutines.flow.MutableStateFlow

class CheckInStatusViewModel(listener: OnViewClickListener) : BaseItemViewModel(listener) {

    val badgeCount = ObservableInt(0)
    var count = ObservableInt(0)
    val selectedState = MutableStateFlow(false)
    val selectedFlow = selectedState
    val expandedState = MutableStateFlow(false)
    val expandedFlow = expandedState
    val statusText: ObservableField<String> = ObservableField("")

    init {
        // Unlike the base item, progress starts visible here.
        progressVisibility.set(0)
    }

    /**
     * count mirrors the visibility value passed in, so View.GONE sets both to 8.
     */
    fun setProgress(visibility: Int) {
        progressVisibility.set(visibility)
        count.set(visibility)
    }

    /**
     * When equals (ignoring case) matches status against ACTIVE, IN-PROGRESS is shown. Null shows as empty, and
     * anything else is shown unchanged.
     */
    fun setStatus(status: String?) {
        if (status != null && status.equals("ACTIVE", true)) {
            statusText.set("IN-PROGRESS")
        } else statusText.set(status ?: "")

    }
}
