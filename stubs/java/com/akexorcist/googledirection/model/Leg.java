// Stand-in for com.akexorcist:google-direction-library (not served by Maven Central here): only the members the app calls.
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The part of a route between two of its points. */
public class Leg {
    @SerializedName("duration") private Info duration;
    @SerializedName("distance") private Info distance;
    @SerializedName("steps") private List<Step> stepList;

    public Info getDuration() { return duration; }
    public Info getDistance() { return distance; }
    public List<Step> getStepList() { return stepList; }
}
