// Stand-in for com.akexorcist:google-direction-library (not served by Maven Central here): only the members the app calls.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/** A point as the web API writes it. */
public class Coordination {
    @SerializedName("lat") private double latitude;
    @SerializedName("lng") private double longitude;

    public LatLng getCoordination() { return new LatLng(latitude, longitude); }
}
