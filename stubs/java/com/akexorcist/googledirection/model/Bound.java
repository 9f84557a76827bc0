// Stand-in for com.akexorcist:google-direction-library (not served by Maven Central here): only the members the app calls.
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

/** The corners of the area a route covers. */
public class Bound {
    @SerializedName("northeast") private Coordination northeastCoordination;
    @SerializedName("southwest") private Coordination southwestCoordination;

    public Coordination getNortheastCoordination() { return northeastCoordination; }
    public Coordination getSouthwestCoordination() { return southwestCoordination; }
}
