// Stand-in for the Google Places SDK (com.google.android.libraries.places, not on Maven Central): only the members the
// app calls. Predictions and places come from the Geocoding API address search (GetLocationDetail's
// maps/api/geocode/json), on the stand-in backend when the kca.backend property is set.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Keeps the key in one static field, which every client from createClient sends with its geocoding
 * requests.
 */
public final class Places {
    private static String apiKey;

    private Places() { }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static void initialize(Context context, String key) {
        apiKey = key == null ? "" : key;
    }

    /** @throws IllegalStateException before initialize(), as the SDK does. */
    public static PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient.GeocodingPlacesClient(apiKey);
    }
}
