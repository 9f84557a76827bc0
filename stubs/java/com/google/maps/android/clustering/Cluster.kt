// Stand-in for android-maps-utils' Cluster: a group of items drawn as one marker.
package com.google.maps.android.clustering

import com.google.android.gms.maps.model.LatLng

interface Cluster<T : ClusterItem> {
    val position: LatLng
    val items: Collection<T>
    val size: Int
}
