/*
 * Lists check-in locations on a search screen and hands the picked one back to the caller.
 * locations holds the shown rows and allLocations the full set that SearchLocationTextWatcher
 * filters from. Each row binds a CheckInLocationViewModel, and LocationSelectHandler returns the
 * selection as the activity result.
 */
package app.ui.adapter2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.face.CheckInLocationViewModel
import com.velnetia.kca.R
import app.binding.CheckInLocationBinding
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.view.journeyplans.SearchLocationActivity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationAdapter @Inject constructor(context: Context, val listener: LocationSelectListener) : BindingAdapter() {

    interface LocationSelectListener { fun onLocationSelected(location: Any) }
    /**
     * In a SearchLocationActivity it puts the location as a Parcelable under location_data, sets
     * RESULT_OK and finishes; the item must be a CheckInLocation, or the cast throws.
     */
    class LocationSelectHandler @Inject constructor(val context: Context) : LocationSelectListener {
        override fun onLocationSelected(item: Any) {
            if (context is SearchLocationActivity) {
                val intent  = Intent()
                val bundle = Bundle()
                val location = item as CheckInLocationResponse.CheckInLocation
                bundle.putParcelable("location_data", location)
                intent.putExtras(bundle)
                context.setResult(Activity.RESULT_OK, intent)
                context.finish()
            }
        }
    }

    var locations = ArrayList<CheckInLocationResponse.CheckInLocation>()
    var allLocations = ArrayList<CheckInLocationResponse.CheckInLocation>()

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        return when (val binding = holder.binding) {
            is CheckInLocationBinding -> {
                // Past the end of locations nothing is bound; the row still returns null, as in
                // every other case.
                val location = if(position < itemCount) locations[position] else null
                location?.let {
                    val viewModel = CheckInLocationViewModel(location)
                    binding.setViewModel(viewModel)
                    binding.rootLayout.setOnClickListener(CheckInLocationClickListener(this, holder, position))
                }
                null
            } else -> { null }
        }
    }

    override val layoutResId: Int get() = R.layout.item_search_location
    override fun getItemCount(): Int { return locations.size }
}
