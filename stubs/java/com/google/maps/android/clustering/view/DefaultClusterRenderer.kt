// Stand-in for android-maps-utils' DefaultClusterRenderer: draws a group of at least minClusterSize (4) items as one
// marker (a solid circle with the count), smaller groups as one marker per item; redraws when the groups change (like
// maps-utils, it keeps the markers of unchanged groups, so an open info window stays).
package com.google.maps.android.clustering.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * Any change in the groups removes every marker and draws all of them anew, without animation;
 * only an identical list of groups, compared by their items, leaves the markers and an open info
 * window untouched.
 */
open class DefaultClusterRenderer<T : ClusterItem>(
    private val context: Context,
    private val map: GoogleMap,
    private val clusterManager: ClusterManager<T>
) : ClusterRenderer<T> {

    var minClusterSize = 4
    private val markers = ArrayList<Marker>()
    private var drawnGroups: List<Set<T>>? = null

    override fun onClustersChanged(clusters: Set<Cluster<T>>) {
        val groups = clusters.map { it.items.toSet() }
        // Groups compare as item sets in cluster order, so the same groups arriving in another
        // order still count as a change and cause a full redraw.
        if (groups == drawnGroups) return
        drawnGroups = groups
        markers.forEach { it.remove() }
        markers.clear()
        for (cluster in clusters) {
            if (shouldRenderAsCluster(cluster)) {
                val options = MarkerOptions().position(cluster.position)
                onBeforeClusterRendered(cluster, options)
                map.addMarker(options)?.let { it.tag = cluster; markers.add(it) }
            } else {
                for (item in cluster.items) {
                    val options = MarkerOptions().position(item.position)
                    item.getTitle()?.let { options.title(it) }
                    item.getSnippet()?.let { options.snippet(it) }
                    onBeforeClusterItemRendered(item, options)
                    map.addMarker(options)?.let { it.tag = item; markers.add(it) }
                }
            }
        }
    }

    protected open fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean = cluster.size >= minClusterSize

    protected open fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {}

    protected open fun onBeforeClusterRendered(cluster: Cluster<T>, markerOptions: MarkerOptions) {
        markerOptions.icon(getDescriptorForCluster(cluster))
    }

    protected fun getDescriptorForCluster(cluster: Cluster<T>): BitmapDescriptor {
        val size = (40 * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x21, 0x96, 0xF3) }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = Color.WHITE
        paint.textSize = size / 2.5f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(cluster.size.toString(), size / 2f, size / 2f + paint.textSize / 3, paint)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
