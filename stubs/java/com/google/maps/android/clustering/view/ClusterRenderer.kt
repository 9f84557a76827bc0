// Stand-in for android-maps-utils' ClusterRenderer.
package com.google.maps.android.clustering.view

import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem

interface ClusterRenderer<T : ClusterItem> {
    fun onClustersChanged(clusters: Set<Cluster<T>>)
    /**
     * Not in maps-utils: turns the list into a set and passes it to the Set overload.
     */
    fun onClustersChanged(clusters: List<Cluster<T>>) = onClustersChanged(clusters.toSet())
}
