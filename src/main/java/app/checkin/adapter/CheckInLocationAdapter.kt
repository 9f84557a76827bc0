/*
 * Lists check-in locations, with the selection stored as the isSelected flag on each item. Binding
 * wraps each item in a CheckInLocationViewModel and sets click listeners for action codes 1 and 2.
 * setLocations replaces the list but keeps the earlier selection. upsertLocation puts a single id
 * -1 entry at the top or swaps it in place. Every change ends in a change notification and, for
 * setLocations, a log of each item's id, distance and coordinates.
 */
package app.checkin.adapter

import android.content.Context
import app.attendance.ui.MultiActionClickListener
import app.binding.ProfileHeaderBinding
import app.face.CheckInLocationViewModel
import app.observers.ItemClickListener
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation
import com.velnetia.kca.utils.logger.AppLogger

class CheckInLocationAdapter(
    val context: Context,
    val listener: LocationSelectListener
) : BindingAdapter() {
    companion object {
        const val VIEW_TYPE_ITEM = 0
    }

    val items = ArrayList<CheckInLocation>()

    override val layoutResId = R.layout.item_check_in_location
    override fun getItemCount() = items.size

    /**
     * Returns the view model for a ProfileHeaderBinding with a valid position, and null otherwise.
     */
    override fun bind(holder: BindingViewHolder, position: Int) = with(holder.binding) {
        when (this) {
            is ProfileHeaderBinding -> {
                getLocation(position)?.let { location ->
                    val viewModel = CheckInLocationViewModel(location)
                    setLeaveBalance(viewModel)
                    // The header reports action 1 and buttonPrev reports action 2, both tied to
                    // this holder.
                    layoutHeader.setOnClickListener(
                        MultiActionClickListener(this@CheckInLocationAdapter, holder, 1)
                    )

                    buttonPrev.setOnClickListener(
                        ItemClickListener(this@CheckInLocationAdapter, holder, 2)
                    )

                    viewModel
                }
            }

            else -> null
        }
    }

    /**
     * Other items are deselected first, but the flag on the new location is kept as passed in. The
     * replace path sends no insert notice, and refreshItems then rebinds every row on both paths.
     */
    fun upsertLocation(checkInLocation: CheckInLocation) {
        clearSelection(false)
        // Replace the entry with id -1 if there is one, otherwise insert at the top
        items.find { it.id == -1L }?.also {
            items[items.indexOf(it)] = checkInLocation
        } ?: run {
            items.add(0, checkInLocation)
            notifyItemInserted(0)
        }
        refreshItems()
    }

    /**
     * Gives null for a negative position or one at or past the size, so with 3 items position 3
     * gives null.
     */
    fun getLocation(position: Int) =
        if (items.isNotEmpty() && items.size > position && position >= 0) {
            items[position]
        } else null

    /**
     * Returns the first selected item, or null if none is selected.
     */
    fun getSelectedLocation() = items.find {
        it.isSelected
    }

    /**
     * With refresh false, the caller must send its own notification, as upsertLocation does.
     */
    fun clearSelection(refresh: Boolean) {
        items.forEach {
            it.isSelected = false
        }
        if (refresh) {
            refreshItems()
        }
    }

    fun refreshItems() {
        items.forEachIndexed { index, _ ->
            notifyItemChanged(index)
        }
    }

    /**
     * Null or empty input clears the list. Input holding the same elements as the current list,
     * compared both ways with equals, returns early with no notify or log, so order and repeats
     * are ignored. Otherwise the prior selection is kept: an id -1 entry is put back at index 0,
     * and otherwise every incoming item with the same id is marked on the passed-in objects
     * themselves.
     */
    fun setLocations(locations: List<CheckInLocation>?) {
        if (locations.isNullOrEmpty()) {
            items.clear()
        } else {
            if (locations.containsAll(items) && items.containsAll(locations))
                return
            val previouslyCheckedLocation = getSelectedLocation()
            items.clear()
            items.addAll(locations)
            previouslyCheckedLocation?.also { selectedLocation ->
                if (selectedLocation.id == -1L) {
                    items.add(0, selectedLocation)
                } else {
                    items.forEach { location ->
                        if (location.id == selectedLocation.id) {
                            location.isSelected = true
                        }
                    }
                }
            }
        }
        notifyDataSetChanged() // Notify the adapter about the data change
        AppLogger.get()
            .logAttendance("d CheckInLocations: ${items.map { checkInLocation -> "ID: ${checkInLocation.id} :: Distance: ${checkInLocation.distanceInMtr} Latitude: ${checkInLocation.latitude} Longitude: ${checkInLocation.longitude}" }}")
    }

    /**
     * Callbacks a host supplies for a chosen location and for a refresh request.
     */
    interface LocationSelectListener {
        fun onLocationSelected(location: CheckInLocation)

        fun onRefresh()
    }
}
