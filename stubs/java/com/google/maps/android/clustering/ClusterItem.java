// Stand-in for android-maps-utils' ClusterItem (com.google.maps.android:android-maps-utils is not in the offline
// repository): only the members the app calls. A Java interface, as in the library, so Kotlin items override getPosition().
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
