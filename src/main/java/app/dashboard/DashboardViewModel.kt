package app.dashboard

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The dashboard header: [title] (inherited) shows the employee's name, [value] the employee code.
 */
class DashboardViewModel: BaseItemViewModel {
    // With a listener this holds a boolean state flow; otherwise a MutableLiveData that the header's
    // click sets.
    @JvmField
    var events: Any
    @JvmField
    var value: ObservableField<String> = ObservableField("")

    constructor(listener: OnViewClickListener) : super(listener) {
        events = MutableStateFlow(false)
    }

    constructor() : super(null) {
        events = MutableLiveData<Any>()
        setTitleAndSubtitle("", "")
    }

    fun setTitleAndSubtitle(title: String?, subtitle: String?) {
        // A null title or subtitle is stored as an empty string.
        this.title.set(title ?: "")
        this.value.set(subtitle ?: "")
    }
}
