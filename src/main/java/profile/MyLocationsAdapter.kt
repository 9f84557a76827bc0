/*
 * A list adapter over nullable check-in locations. Every bound row gets a fresh
 * CheckInLocationViewModel built from the context and its location.
 */
package profile

import android.content.Context
import app.binding.ItemTextBinding
import app.profile.CheckInLocationViewModel
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse

/**
 * The employee's check-in locations (item_my_locations): each row shows the address and the name;
 * unsaved locations are hidden by the row itself.
 */
class MyLocationsAdapter(val context: Context) : BindingAdapter() {
    var items: List<CheckInLocationResponse.CheckInLocation?> = emptyList()
        set(value) {
            // Any new list refreshes every row, since no diff is computed.
            field = value
            notifyDataSetChanged()
        }

    override val layoutResId = R.layout.item_my_locations

    /** A null list empties the page. */
    fun setMyLocations(locations: List<CheckInLocationResponse.CheckInLocation?>?) {
        items = locations.orEmpty()
    }

    override fun getItemCount() = items.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        // A null entry still counts as a row but is left unbound and returns null.
        val location = items[position] ?: return null
        // A new view model is built on every bind, so no state held in it outlives the bind.
        val model = CheckInLocationViewModel(context, location)
        (holder.binding as? ItemTextBinding)?.setViewModel(model)
        return model
    }
}
