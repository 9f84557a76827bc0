// Stand-in for com.akexorcist:google-direction-library (not served by Maven Central here): only the members the app calls.
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One route: its bounds and legs. */
public class Route {
    @SerializedName("bounds") private Bound bound;
    @SerializedName("legs") private List<Leg> legList;

    public Bound getBound() { return bound; }
    public List<Leg> getLegList() { return legList; }

    /** Seconds, summed over the legs. */
    public Long getTotalDuration() {
        long total = 0;
        if (legList != null) for (Leg leg : legList) total += leg.getDuration() == null ? 0 : leg.getDuration().getValue();
        return total;
    }
}
