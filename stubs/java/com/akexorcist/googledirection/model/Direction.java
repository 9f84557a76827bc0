// Stand-in for com.akexorcist:google-direction-library (not served by Maven Central here): only the members the app calls.
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A directions answer: its status and routes. */
public class Direction {
    @SerializedName("status") private String status;
    @SerializedName("routes") private List<Route> routeList;

    public boolean isOK() { return "OK".equals(status); }
    public String getStatus() { return status; }
    public List<Route> getRouteList() { return routeList; }
}
