// Stand-in for the Google Places SDK's PlacesClient (see api/Places.java). The calls run on a background thread and
// answer through play-services-tasks Tasks, as the SDK's do.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnetia.kca.network.BackendUrl;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * findAutocompletePredictions geocodes the query and records each result in a process-wide map;
 * fetchPlace only reads that map, so a place id resolves only after a prediction search in the
 * same process has returned it.
 */
public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    /**
     * Predictions are the Geocoding API's address matches for the query; a place is fetched from those seen before
     * (the Geocoding API has no look-up by place id). An unknown place id fails with NOT_FOUND (9013), as the SDK.
     */
    final class GeocodingPlacesClient implements PlacesClient {
        private static final Executor EXECUTOR = Executors.newCachedThreadPool();
        /**
         * Static, so it is shared by every client, and entries are never removed.
         */
        private static final Map<String, Place> SEEN = new ConcurrentHashMap<>();
        private final String apiKey;

        public GeocodingPlacesClient(String apiKey) {
            this.apiKey = apiKey;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            return Tasks.call(EXECUTOR, () -> {
                List<AutocompletePrediction> out = new ArrayList<>();
                for (JsonElement e : geocode(request.getQuery())) {
                    JsonObject r = e.getAsJsonObject();
                    String id = r.get("place_id").getAsString();
                    String full = r.get("formatted_address").getAsString();
                    // The name is the address up to its first comma, e.g. "Main St 5, Springfield"
                    // gives "Main St 5"; an address without a comma is used whole.
                    String primary = full.contains(",") ? full.substring(0, full.indexOf(',')) : full;
                    JsonObject loc = r.getAsJsonObject("geometry").getAsJsonObject("location");
                    SEEN.put(id, new Place(id, primary, full, new LatLng(loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble())));
                    out.add(new AutocompletePrediction(id, primary, full));
                }
                return new FindAutocompletePredictionsResponse(out);
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.call(EXECUTOR, () -> {
                // Whatever fields the request names, the stored Place is returned with all of
                // them, where the SDK returns only the requested fields.
                Place place = SEEN.get(request.getPlaceId());
                if (place == null) throw new ApiException(new Status(9013, "NOT_FOUND: " + request.getPlaceId()));
                return new FetchPlaceResponse(place);
            });
        }

        private JsonArray geocode(String query) throws Exception {
            String url = BackendUrl.of("https://maps.googleapis.com/maps/api/geocode/json") + "?address="
                    + URLEncoder.encode(query == null ? "" : query, "UTF-8") + "&key=" + URLEncoder.encode(apiKey, "UTF-8");
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            // An HTTP error status makes getInputStream throw an IOException, so the task fails
            // with that rather than with an ApiException.
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject body = JsonParser.parseReader(in).getAsJsonObject();
                // The response's status field is not checked: a body without a results array gives
                // an empty prediction list.
                return body.has("results") ? body.getAsJsonArray("results") : new JsonArray();
            } finally {
                c.disconnect();
            }
        }
    }
}
