// Stand-in for com.akexorcist:google-direction-library (not served by Maven Central here): only the members the app calls.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A line in Google's encoded polyline format. */
public class RoutePolyline {
    @SerializedName("points") private String rawPointList;

    public String getRawPointList() { return rawPointList; }

    /** The decoded points: pairs of zig-zag varints (5-bit groups + 63) of the lat/lng deltas in 1e-5 degrees. */
    public List<LatLng> getPointList() {
        List<LatLng> points = new ArrayList<>();
        if (rawPointList == null) return points;
        int index = 0;
        long lat = 0, lng = 0;
        while (index < rawPointList.length()) {
            long[] delta = new long[2];
            for (int k = 0; k < 2; k++) {
                long result = 0;
                int shift = 0, b;
                do {
                    b = rawPointList.charAt(index++) - 63;
                    result |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            lat += delta[0];
            lng += delta[1];
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }
}
