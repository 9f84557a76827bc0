/*
 * Item view model for location search. It exposes a loading state flow, with loadingFlow being the
 * same object, and an empty-view visibility that starts GONE.
 */
package app.ui.checkin

import android.view.View
import androidx.databinding.ObservableInt
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener
import kotlinx.coroutines.flow.MutableStateFlow

class LocationSearchViewModel(listener: OnViewClickListener) : BaseItemViewModel(listener) {

    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState
    val emptyVisibility: ObservableInt = ObservableInt(View.GONE)

}
