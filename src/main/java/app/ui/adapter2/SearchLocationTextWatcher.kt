/*
 * Filters the location search list on every text change, rebuilding the adapter's visible list
 * from allLocations and toggling the no-data indicator.
 */
package app.ui.adapter2

import android.text.Editable
import android.text.TextWatcher
import com.velnetia.kca.view.journeyplans.SearchLocationActivity

class SearchLocationTextWatcher constructor(
    val activity: SearchLocationActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun afterTextChanged(s: Editable?) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val adapter = activity.adapter
        val keyword = s?.toString() ?: ""
        // Cleared before the rebuild; an empty query restores every location, otherwise a
        // case-insensitive substring match on the name or the type name keeps a location.
        adapter.locations.clear()
        if(keyword.isEmpty()) {
            adapter.locations.addAll(adapter.allLocations)
        } else {
            for (location in adapter.allLocations) {
                val locationName = location.locationName ?: ""
                // The location type is only checked when the name does not match
                if (locationName.lowercase().contains(keyword.lowercase()) || (location.type?.type ?: "").lowercase().contains(keyword.lowercase())) {
                    adapter.locations.add(location)
                }
            }
        }
        adapter.notifyDataSetChanged()
        // Gets 0 only for a non-empty query with no matches, e.g. "zz" matching nothing; an empty
        // query or any match gives 4.
        activity.viewModel.noDataVisibility.set(if (s.isNullOrEmpty() || adapter.locations.isNotEmpty()) 4 else 0)
    }
}
