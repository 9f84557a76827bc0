package app.callbacks2

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener

/** ViewModel for the search bar. */
class SearchBarViewModel(val listener: OnViewClickListener) : BaseItemViewModel(listener) {

    // Whether search bar is expanded for search input.
    val expanded = ObservableBoolean(false)
    // Query string for search input.
    val queryText = ObservableField("")
    // Visibility of clear icon.
    val clearVisibility = ObservableInt(View.VISIBLE)
    // Visibility of close and search icon.
    val iconVisibility = ObservableInt(View.VISIBLE)
    // Live data for opening/showing search input view.
    val openEvent = MutableLiveData<Boolean>(false)
    // Live data for closing/hiding search input view.
    val closeEvent = MutableLiveData<Boolean>(false)
    // Whether to show clear icon.
    var showClear = false

    /** Handle close and clear icon click. */
    override fun handleClick(view: View) {
        // While expanded, a click collapses the bar and never reaches the base handler.
        if (expanded.get()) {
            // Return to previous state if clear/close icon pressed.
            if (queryText.get() != null) {
                // Empty search query.
                queryText.set("")
                // Set collapsed.
                expanded.set(false)
                // Close search view.
                closeEvent.value = false
                // Show search icon.
                iconVisibility.set(View.VISIBLE)
                // Hide clear icon.
                clearVisibility.set(if(showClear)View.VISIBLE else View.GONE)
            }
        } else {
            // Only a collapsed bar passes the click on to the listener through the base class.
            super.handleClick(view)
        }
    }


    /** Clear search query when searching done. */
    fun clearSearch() {
        queryText.set("")
        // The query is always emptied, but the collapse steps and close event run only when
        // expanded, so a collapsed bar raises no extra close event.
        if (expanded.get()) {
            expanded.set(false)
            iconVisibility.set(View.VISIBLE)
            clearVisibility.set(if(showClear)View.VISIBLE else View.GONE)
            closeEvent.value = false
        }
    }
}
