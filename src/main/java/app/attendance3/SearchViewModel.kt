/*
 * Backs a search header. It holds the displayed date, the search text and its active state, plus
 * loading and refreshing flags, a toolbar icon id and a page index for its screen to observe. A
 * click while search is active closes the search instead of reaching BaseItemViewModel.
 */
package app.attendance3

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import app.viewmodel.BaseItemViewModel
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.utils.TimeManager

class SearchViewModel constructor(
    val listener: OnViewClickListener,
    context: Context
) : BaseItemViewModel(listener) {

    var dateText = MutableLiveData<String>("")
    var isSearchActive = ObservableBoolean(false)
    /**
     * Mirrors isSearchActive as LiveData for lifecycle observers, while the ObservableBoolean
     * serves data binding. Both are changed together below.
     */
    var searchActiveEvent = MutableLiveData<Boolean>(false)
    var searchText = ObservableField<String>("")
    val loadingFlow = MutableStateFlow(false)
    /**
     * The same MutableStateFlow instance as loadingFlow, so a value set through either name is
     * seen through both.
     */
    val loadingStateFlow = loadingFlow
    val clearVisibility =  ObservableInt(View.GONE)
    val refreshingFlow = MutableStateFlow(false)
    val refreshingStateFlow = refreshingFlow
    val isRefreshing = MutableLiveData<Boolean>(false)
    val isRefreshingEvent = isRefreshing
    // MyTeamActivity's header: the filter button (attach slot) and the "+" (back slot) raise
    // these; toolbarAction carries a header icon's drawable id.
    val filterClicks = loadingFlow
    val addVisitClicks = refreshingFlow
    val toolbarAction = MutableLiveData<Int>()
    val currentPage = MutableLiveData<Int>(0)



    init {
        // Today's date from TimeManager.getToday, treated as dd-MM-yyyy and shown as dd MMM yyyy.
        dateText.value = TimeManager.changeDateFormat("dd-MM-yyyy", "dd MMM yyyy", TimeManager.getToday())
    }

    override fun handleClick(view: View) {
        // While search is active, any click clears and closes it and is not forwarded. If
        // searchText holds null, nothing changes and search stays active.
        if(isSearchActive.get()){
            if(searchText.get() != null){
                searchText.set("")
                isSearchActive.set(false)
                // Setting LiveData.value must run on the main thread, so handleClick has to be
                // called from UI code.
                searchActiveEvent.value = false
            }
        } else {
            super.handleClick(view)
        }
    }

    /**
     * Always empties the text, but only emits a false event when search was active, so observers
     * see no repeated close event.
     */
    fun clearSearch() {
        searchText.set("")
        if(isSearchActive.get()){
            isSearchActive.set(false)
            searchActiveEvent.value = false
        }
    }

}
