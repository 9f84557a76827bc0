// Stand-in for com.akexorcist:google-direction-library (not served by Maven Central here): only the members the app calls.
package com.akexorcist.googledirection.request;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** The parameters of one directions request. */
public class DirectionRequestParam {
    private LatLng origin;
    private LatLng destination;
    private List<LatLng> waypoints;
    private String transportMode;
    private String departureTime;
    private String language;
    private String unit;
    private String avoid;
    private String transitMode;
    private String trafficModel;
    private String transitRoutingPreference;
    private boolean alternatives;
    private boolean optimizeWaypoints;
    private String apiKey;

    public LatLng getOrigin() { return origin; }
    public void setOrigin(LatLng origin) { this.origin = origin; }
    public LatLng getDestination() { return destination; }
    public void setDestination(LatLng destination) { this.destination = destination; }
    public List<LatLng> getWaypoints() { return waypoints; }
    public void setWaypoints(List<LatLng> waypoints) { this.waypoints = waypoints; }
    public String getTransportMode() { return transportMode; }
    public void setTransportMode(String transportMode) { this.transportMode = transportMode; }
    /**
     * No setter exists for this field or the ones down to optimizeWaypoints, so their getters
     * always give null or false; the library's class lets each of them be set.
     */
    public String getDepartureTime() { return departureTime; }
    public String getLanguage() { return language; }
    public String getUnit() { return unit; }
    public String getAvoid() { return avoid; }
    public String getTransitMode() { return transitMode; }
    public String getTrafficModel() { return trafficModel; }
    public String getTransitRoutingPreference() { return transitRoutingPreference; }
    public boolean isAlternatives() { return alternatives; }
    public boolean isOptimizeWaypoints() { return optimizeWaypoints; }
    public String getApiKey() { return apiKey; }
    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
}
