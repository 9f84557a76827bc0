package app.dashboard

import androidx.databinding.ObservableField
import androidx.lifecycle.r_2
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener
import p5.n_2

class DashboardViewModel: BaseItemViewModel {
    // With a listener these hold a boolean state flow; otherwise an ObservableField<String> and an r_2.
    var events: Any
    var subtitle2: Any
    var title2: ObservableField<String>

    constructor(listener: OnViewClickListener) : super(listener) {
        // events and subtitle2 refer to the same object.
        subtitle2 = n_2.a(false)
        events = subtitle2
        title2 = ObservableField("")
    }

    constructor() : super(null) {
        title2 = ObservableField("")
        subtitle2 = ObservableField("")
        events = r_2<Any>()
        // Runs after the fields are set, so the cast to ObservableField succeeds.
        setTitleAndSubtitle("", "")
    }

    fun setTitleAndSubtitle(title: String?, subtitle: String?) {
        // A null title or subtitle is stored as an empty string.
        this.title2.set(title ?: "")
        (this.subtitle2 as ObservableField<String>).set(subtitle ?: "")
    }
}
