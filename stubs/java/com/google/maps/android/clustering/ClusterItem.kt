// Stand-in for android-maps-utils' ClusterItem (com.google.maps.android:android-maps-utils is not in the offline
// repository): only the members the app calls.
package com.google.maps.android.clustering

import com.google.android.gms.maps.model.LatLng

interface ClusterItem {
    val position: LatLng
    fun getTitle(): String?
    fun getSnippet(): String?
}
