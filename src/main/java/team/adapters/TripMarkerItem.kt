/*
 * Cluster item for one trip's in or out point, holding its map position and building its marker
 * title from the route time.
 */
package team.adapters

import com.google.android.gms.maps.model.LatLng
import com.velnetia.kca.model.location.Route
import com.velnetia.kca.utils.TimeManager
import com.google.maps.android.clustering.ClusterItem

class TripMarkerItem(
    position: LatLng,
    val tripNumber: Int,
    val inTime: Boolean,
    val route: Route
) : ClusterItem {

    private val mPosition: LatLng = position

    override fun getPosition(): LatLng = mPosition

    override fun getTitle(): String {
        // A null route time is interpolated as null, giving for example Trip 2 In Time: null.
        val time = route.time?.toLong()?.let { TimeManager.getDisplayDate(it, "HH:mm a") }
        return if (inTime) {
            "Trip $tripNumber In Time: $time"
        } else {
            "Trip $tripNumber Out Time: ${time}"
        }
    }

    override fun getSnippet(): String? = null

}
