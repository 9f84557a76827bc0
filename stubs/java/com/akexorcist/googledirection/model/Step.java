// Stand-in for com.akexorcist:google-direction-library (not served by Maven Central here): only the members the app calls.
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One instruction of a leg, with its line. */
public class Step {
    @SerializedName("start_location") private Coordination startLocation;
    @SerializedName("end_location") private Coordination endLocation;
    @SerializedName("polyline") private RoutePolyline polyline;
    @SerializedName("steps") private List<Step> stepList;

    public Coordination getStartLocation() { return startLocation; }
    public Coordination getEndLocation() { return endLocation; }
    public RoutePolyline getPolyline() { return polyline; }
    public List<Step> getStepList() { return stepList; }
    public boolean isContainStepList() { return stepList != null && !stepList.isEmpty(); }
}
