/*
 * Draws trip markers on a Google map with clustering: each single TripMarkerItem gets an icon
 * rendered from an inflated layout showing a completed or pending status image and a T-number
 * label, plus its position and title. Clusters get the library's cluster descriptor. The cluster
 * manager must hold only TripMarkerItem items, since the cast sits outside the try.
 */
package team.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import app.binding.LeaveHistoryItemViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.velnetia.kca.R
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import android.widget.ImageView
import android.widget.TextView

class TripClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ClusterItem>
) : DefaultClusterRenderer<ClusterItem>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(item: ClusterItem, markerOptions: MarkerOptions) {
        val tripItem = item as TripMarkerItem
        val tripNumber = tripItem.tripNumber
        val inTime = tripItem.inTime
        val bitmapDescriptor: BitmapDescriptor? = null // default fallback
        // Any failure while inflating, measuring or drawing yields null, and the marker then gets
        // the null bitmapDescriptor instead of a rendered icon.
        val bitmap: Bitmap? = try {
            context?.let {
                val binding = LeaveHistoryItemViewModel.inflate(LayoutInflater.from(it))
                (binding.leaveType as ImageView).setImageResource(if (inTime) R.drawable.ic_marker_visit_status_completed else R.drawable.ic_marker_visit_status_pending)
                (binding.dayCountText as TextView).text = "T$tripNumber"
                // UNSPECIFIED lets the view take its own wrapped size, so for trip 3 the label
                // reads T3 and the width follows that text; a zero measured size makes
                // createBitmap throw, which the catch turns into null.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val markerView = binding.item as View
                markerView.measure(widthSpec, heightSpec)

                val measuredWidth = markerView.measuredWidth
                val measuredHeight = markerView.measuredHeight
                markerView.layout(0, 0, measuredWidth, measuredHeight)

                val markerBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                markerBitmap.eraseColor(android.graphics.Color.TRANSPARENT)
                // Layout must run before draw so the children have positions inside the bitmap.
                markerView.draw(Canvas(markerBitmap))

                markerBitmap
            }
        } catch (e: Exception) {
            null
        }
        markerOptions.icon(if (bitmap != null) BitmapDescriptorFactory.fromBitmap(bitmap) else bitmapDescriptor)
        markerOptions.position(tripItem.position)
        markerOptions.title(tripItem.getTitle())
        super.onBeforeClusterItemRendered(tripItem, markerOptions)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<ClusterItem>, markerOptions: MarkerOptions) {
        markerOptions.icon(getDescriptorForCluster(cluster))
    }
}
