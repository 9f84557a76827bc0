// Stand-in for android-maps-utils' ClusterManager: holds the items, groups those that lie within 100 dp of each
// other at the map's current zoom, and hands the groups to its renderer on cluster() and on camera idle.
package com.google.maps.android.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.view.ClusterRenderer
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * cluster() runs on the caller's thread and puts each item into the first group whose seed
 * position lies within 100 dp on screen, so the grouping depends on item order and a group keeps
 * its first item's position.
 */
open class ClusterManager<T : ClusterItem>(val context: Context, val map: GoogleMap) :
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    private val items = ArrayList<T>()
    var renderer: ClusterRenderer<T> = DefaultClusterRenderer(context, map, this)

    fun addItem(item: T): Boolean = items.add(item)
    fun addItems(newItems: Collection<T>): Boolean = items.addAll(newItems)
    fun removeItem(item: T): Boolean = items.remove(item)
    fun clearItems() = items.clear()

    fun cluster() {
        val zoom = map.cameraPosition.zoom
        val density = context.resources.displayMetrics.density
        // world width in px at this zoom (256 dp tiles); 100 dp is the grouping distance
        val worldPx = 256.0 * density * Math.pow(2.0, zoom.toDouble())
        val limit = 100.0 * density
        val groups = ArrayList<StaticCluster<T>>()
        for (item in items) {
            val p = point(item.position, worldPx)
            val near = groups.firstOrNull { g ->
                val c = point(g.position, worldPx)
                Math.hypot(c[0] - p[0], c[1] - p[1]) <= limit
            }
            if (near != null) near.add(item) else groups.add(StaticCluster<T>(item.position).also { it.add(item) })
        }
        renderer.onClustersChanged(groups)
    }

    override fun onCameraIdle() = cluster()

    /**
     * Always false, so clicks reach no cluster or item listener and the map's default handling
     * runs.
     */
    override fun onMarkerClick(marker: Marker): Boolean = false

    private fun point(latLng: LatLng, worldPx: Double): DoubleArray {
        val x = (latLng.longitude / 360.0 + 0.5) * worldPx
        val siny = Math.sin(Math.toRadians(latLng.latitude))
        val y = (0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + 0.5) * worldPx
        return doubleArrayOf(x, y)
    }

    class StaticCluster<T : ClusterItem>(override val position: LatLng) : Cluster<T> {
        override val items = ArrayList<T>()
        override val size: Int get() = items.size
        fun add(item: T) = items.add(item)
    }
}
