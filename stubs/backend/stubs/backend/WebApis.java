// Stand-in for the web APIs the app calls (Google directions/geocoding, Mapbox geocoding/matrix) and for the backend's upload endpoints.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubs.backend.StandInBackend.*;

final class WebApis {
    private WebApis() { }

    static final double SPEED_MPS = 30 / 3.6;

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ---- seeded places ----
    static List<JsonObject> places(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.db.seed.getAsJsonArray("places")) out.add(e.getAsJsonObject());
        return out;
    }

    static List<JsonObject> nearest(Req r, double lat, double lng) {
        List<JsonObject> out = places(r);
        out.sort(Comparator.comparingDouble(p -> meters(lat, lng, d(p, "lat"), d(p, "lng"))));
        return out;
    }

    static List<JsonObject> matching(Req r, String text) {
        List<JsonObject> out = new ArrayList<>();
        String t = text.toLowerCase(Locale.ROOT).trim();
        for (JsonObject p : places(r)) if ((s(p, "name") + " " + fullAddress(p)).toLowerCase(Locale.ROOT).contains(t)) out.add(p);
        return out;
    }

    static String fullAddress(JsonObject p) {
        return s(p, "address") + ", " + s(p, "sublocality") + ", " + s(p, "city") + ", " + s(p, "state") + " " + s(p, "pincode") + ", " + s(p, "country");
    }

    static double[] point(String latLng) {
        String[] a = latLng.trim().split(",");
        return new double[]{Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim())};
    }

    // ---- Google geocoding ----
    private static JsonObject component(String name, String... types) { return o("long_name", name, "short_name", name, "types", arr(Arrays.asList(types))); }

    /** Reverse geocoding (latlng) answers the nearest seeded places; address= searches them by text. */
    static Object geocode(Req r) {
        // Unlike Google's geocoder, which resolves any address, results here come only from the
        // seeded places. A latlng gives the three nearest places however far away they are, and an
        // address is matched by a plain substring test. With neither parameter this answers
        // ZERO_RESULTS where Google answers INVALID_REQUEST, and no API key is checked.
        List<JsonObject> found = r.q("latlng") != null ? nearest(r, point(r.q("latlng"))[0], point(r.q("latlng"))[1]).subList(0, Math.min(3, places(r).size()))
                : r.q("address") != null ? matching(r, r.q("address")) : List.of();
        JsonArray results = new JsonArray();
        for (JsonObject p : found)
            results.add(o("formatted_address", fullAddress(p), "place_id", "place-" + s(p, "id"), "types", arr(List.of("street_address")),
                    "address_components", arr(List.of(component(s(p, "address"), "route"), component(s(p, "sublocality"), "sublocality", "political"),
                            component(s(p, "city"), "locality", "political"), component(s(p, "state"), "administrative_area_level_1", "political"),
                            component(s(p, "country"), "country", "political"), component(s(p, "pincode"), "postal_code"))),
                    "geometry", o("location", o("lat", d(p, "lat"), "lng", d(p, "lng")), "location_type", "ROOFTOP")));
        return o("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    // ---- Google directions ----
    /** A "lat,lng" text or a place name. */
    static double[] where(Req r, String text) {
        if (text.matches("\\s*-?[\\d.]+\\s*,\\s*-?[\\d.]+\\s*")) return point(text);
        List<JsonObject> m = matching(r, text);
        if (m.isEmpty()) throw fail(400, "Unknown place " + text);
        return new double[]{d(m.get(0), "lat"), d(m.get(0), "lng")};
    }

    static JsonObject latLng(double[] p) { return o("lat", p[0], "lng", p[1]); }

    static String distanceText(double m) { return m < 1000 ? Math.round(m) + " m" : String.format(Locale.US, "%.1f km", m / 1000); }

    static String durationText(long s) { long min = Math.max(1, Math.round(s / 60.0)); return min < 60 ? min + " mins" : min / 60 + " hours " + min % 60 + " mins"; }

    /** A route through origin, waypoints and destination: straight legs, great-circle length, driven at 30 km/h. */
    static Object directions(Req r) {
        // Unlike Google, which routes over roads, each leg here is a straight great-circle line
        // timed at a fixed 30 km/h, and every step says to head straight on. No API key is
        // checked.
        if (r.q("origin") == null || r.q("destination") == null) return o("routes", new JsonArray(), "status", "INVALID_REQUEST");
        List<double[]> via = new ArrayList<>();
        boolean optimize = false;
        if (r.q("waypoints") != null && !r.q("waypoints").isBlank())
            for (String w : r.q("waypoints").split("\\|")) {
                if (w.startsWith("optimize:")) { optimize = w.endsWith("true"); continue; }
                via.add(where(r, w.replace("via:", "")));
            }
        double[] start = where(r, r.q("origin")), end = where(r, r.q("destination"));
        List<Integer> order = new ArrayList<>();
        List<double[]> pts = new ArrayList<>(List.of(start));
        List<Integer> left = new ArrayList<>();
        for (int k = 0; k < via.size(); k++) left.add(k);
        while (!left.isEmpty()) {
            double[] from = pts.get(pts.size() - 1);
            // With optimize:true, each next waypoint is the one nearest the previous point. This
            // greedy order can differ from the order Google's optimiser returns in waypoint_order.
            int pick = optimize ? left.stream().min(Comparator.comparingDouble(k -> meters(from[0], from[1], via.get(k)[0], via.get(k)[1]))).get() : left.get(0);
            left.remove(Integer.valueOf(pick));
            order.add(pick);
            pts.add(via.get(pick));
        }
        pts.add(end);
        JsonArray legs = new JsonArray();
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (int k = 0; k + 1 < pts.size(); k++) {
            double[] a = pts.get(k), b = pts.get(k + 1);
            double m = meters(a[0], a[1], b[0], b[1]);
            long sec = Math.round(m / SPEED_MPS);
            JsonObject dist = o("text", distanceText(m), "value", Math.round(m)), dur = o("text", durationText(sec), "value", sec);
            JsonObject step = o("distance", dist, "duration", dur, "start_location", latLng(a), "end_location", latLng(b), "travel_mode", "DRIVING",
                    "html_instructions", "Head straight to " + s(nearest(r, b[0], b[1]).get(0), "name"), "polyline", o("points", encode(List.of(a, b))));
            legs.add(o("distance", dist, "duration", dur, "start_location", latLng(a), "end_location", latLng(b),
                    "start_address", fullAddress(nearest(r, a[0], a[1]).get(0)), "end_address", fullAddress(nearest(r, b[0], b[1]).get(0)),
                    "steps", arr(List.of(step))));
        }
        for (double[] p : pts) { minLat = Math.min(minLat, p[0]); maxLat = Math.max(maxLat, p[0]); minLng = Math.min(minLng, p[1]); maxLng = Math.max(maxLng, p[1]); }
        JsonObject route = o("bounds", o("northeast", latLng(new double[]{maxLat, maxLng}), "southwest", latLng(new double[]{minLat, minLng})),
                "copyrights", "Stand-in straight-line routes", "legs", legs, "overview_polyline", o("points", encode(pts)), "summary", "Straight line",
                "warnings", new JsonArray(), "waypoint_order", arr(order));
        return o("routes", arr(List.of(route)), "status", "OK");
    }

    /** Google's encoded polyline format. */
    static String encode(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - pLat, lng - pLng}) {
                long x = v < 0 ? ~(v << 1) : v << 1;
                while (x >= 0x20) { sb.append((char) ((0x20 | (x & 0x1f)) + 63)); x >>= 5; }
                sb.append((char) (x + 63));
            }
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    // ---- Mapbox ----
    /** "lng,lat" (Mapbox order; "lat,lng" is taken when it lies nearer a seeded place) or a text query. */
    static Object mapboxGeocode(Req r) {
        String q = r.p(0);
        List<JsonObject> found;
        // Mapbox reads a coordinate query only as lng,lat. Here either order is accepted, and the
        // order that lies nearer a seeded place wins. The five nearest seeded places answer, each
        // with relevance fixed at 1.
        if (q.matches("\\s*-?[\\d.]+\\s*,\\s*-?[\\d.]+\\s*")) {
            double[] a = point(q);
            double[] lngLat = {a[1], a[0]}, latLng = {a[0], a[1]};
            JsonObject n1 = nearest(r, lngLat[0], lngLat[1]).get(0), n2 = nearest(r, latLng[0], latLng[1]).get(0);
            boolean swap = meters(latLng[0], latLng[1], d(n2, "lat"), d(n2, "lng")) < meters(lngLat[0], lngLat[1], d(n1, "lat"), d(n1, "lng"));
            double[] at = swap ? latLng : lngLat;
            found = nearest(r, at[0], at[1]).subList(0, Math.min(5, places(r).size()));
        } else found = matching(r, q);
        JsonArray features = new JsonArray();
        for (JsonObject p : found) {
            JsonArray center = arr(List.of(d(p, "lng"), d(p, "lat")));
            features.add(o("id", "address." + s(p, "id"), "type", "Feature", "place_type", arr(List.of("address")), "relevance", 1, "text", s(p, "name"),
                    "place_name", s(p, "name") + ", " + fullAddress(p), "center", center, "geometry", o("type", "Point", "coordinates", center),
                    "bbox", arr(List.of(d(p, "lng") - 0.01, d(p, "lat") - 0.01, d(p, "lng") + 0.01, d(p, "lat") + 0.01)),
                    "properties", o("accuracy", "point", "landmark", false),
                    "context", arr(List.of(o("id", "neighborhood." + s(p, "id"), "text", s(p, "sublocality")), o("id", "postcode." + s(p, "id"), "text", s(p, "pincode")),
                            o("id", "place." + s(p, "id"), "text", s(p, "city")), o("id", "region." + s(p, "id"), "text", s(p, "state")),
                            o("id", "country." + s(p, "id"), "text", s(p, "country"))))));
        }
        return o("type", "FeatureCollection", "query", arr(Arrays.asList(q.split(","))), "features", features, "attribution", "Stand-in places");
    }

    private static List<Integer> indexes(String q, int n) {
        List<Integer> out = new ArrayList<>();
        if (q == null || q.isBlank() || q.equals("all")) for (int k = 0; k < n; k++) out.add(k);
        else for (String k : q.split(";")) out.add(Integer.parseInt(k.trim()));
        return out;
    }

    /** Distance matrix of "lng,lat;lng,lat;..." points: great-circle metres, durations at 30 km/h. */
    static Object matrix(Req r) {
        List<double[]> pts = new ArrayList<>();
        try {
            for (String c : r.p(0).split(";")) { double[] a = point(c); pts.add(new double[]{a[1], a[0]}); }
        } catch (RuntimeException e) {
            return new Raw(422, "application/json", GSON.toJson(o("code", "InvalidInput", "message", "Coordinates are invalid")).getBytes(StandardCharsets.UTF_8));
        }
        List<Integer> src = indexes(r.q("sources"), pts.size()), dst = indexes(r.q("destinations"), pts.size());
        String ann = r.q("annotations") == null ? "duration" : r.q("annotations");
        JsonArray dist = new JsonArray(), dur = new JsonArray(), sources = new JsonArray(), dests = new JsonArray();
        for (int si : src) {
            JsonArray dRow = new JsonArray(), tRow = new JsonArray();
            for (int di : dst) {
                // Mapbox's matrix measures routes over the road network. Here each cell is
                // straight-line metres, with time at 30 km/h. Each waypoint's snap distance and
                // name are fixed at 0.0 and empty.
                double m = meters(pts.get(si)[0], pts.get(si)[1], pts.get(di)[0], pts.get(di)[1]);
                dRow.add(Math.round(m * 10) / 10.0);
                tRow.add(Math.round(m / SPEED_MPS * 10) / 10.0);
            }
            dist.add(dRow);
            dur.add(tRow);
            sources.add(o("distance", 0.0, "location", arr(List.of(pts.get(si)[1], pts.get(si)[0])), "name", ""));
        }
        for (int di : dst) dests.add(o("distance", 0.0, "location", arr(List.of(pts.get(di)[1], pts.get(di)[0])), "name", ""));
        JsonObject out = o("code", "Ok", "sources", sources, "destinations", dests);
        if (ann.contains("distance")) out.add("distances", dist);
        if (ann.contains("duration")) out.add("durations", dur);
        return out;
    }

    // ---- uploads ----
    record Part(String name, String fileName, String type, byte[] data) { }

    static List<Part> parts(Req r) {
        String ct = r.headers.getFirst("Content-Type");
        int at = ct == null ? -1 : ct.indexOf("boundary=");
        if (at < 0) throw fail(400, "Expected a multipart body");
        String boundary = ct.substring(at + 9).split(";")[0].replace("\"", "").trim(), delim = "--" + boundary;
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        List<Part> out = new ArrayList<>();
        for (int pos = text.indexOf(delim); pos >= 0; ) {
            int start = pos + delim.length();
            if (text.startsWith("--", start)) break;
            int head = text.indexOf("\r\n\r\n", start);
            if (head < 0) break;
            int next = text.indexOf(delim, head + 4), end = next < 0 ? text.length() : next;
            if (end - 2 >= head + 4 && text.startsWith("\r\n", end - 2)) end -= 2;
            String headers = text.substring(start, head);
            out.add(new Part(attr(headers, "name"), attr(headers, "filename"), header(headers, "content-type"), Arrays.copyOfRange(r.body, head + 4, end)));
            pos = next;
        }
        return out;
    }

    private static String attr(String headers, String key) {
        int k = headers.indexOf("; " + key + "=\"");
        if (k < 0) k = headers.indexOf(";" + key + "=\"");
        if (k < 0) return null;
        int from = headers.indexOf('"', k) + 1;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static String header(String headers, String name) {
        for (String line : headers.split("\r\n")) if (line.toLowerCase(Locale.ROOT).startsWith(name + ":")) return line.substring(name.length() + 1).trim();
        return null;
    }

    private static String field(List<Part> parts, String name) {
        for (Part p : parts) if (name.equals(p.name()) && p.fileName() == null) return new String(p.data(), StandardCharsets.UTF_8).trim();
        return null;
    }

    /** Stores the photo and answers whether the employee has a photo on record to match. */
    static Object imageRecognition(Req r) {
        List<Part> parts = parts(r);
        String code = r.q("empId") != null ? r.q("empId") : field(parts, "empId");
        JsonObject e = r.db.empAny(code);
        Part photo = parts.stream().filter(p -> p.fileName() != null).findFirst().orElse(null);
        if (e == null) return error("Employee " + code + " is not registered for face recognition");
        if (photo == null || photo.data().length == 0) return error("No photo received");
        String rel = "faces/" + s(e, "id") + "/" + r.db.id() + ".jpg";
        r.db.files.put(rel, photo.data());
        r.db.fileTypes.put(rel, photo.type() == null ? "image/jpeg" : photo.type());
        return ok(b(e, "photo"));
    }

    /** Stores each uploaded file and answers their addresses (UploadedDocumentUrl). */
    static Object documents(Req r) {
        List<Part> parts = parts(r);
        JsonArray out = new JsonArray();
        for (Part p : parts) {
            if (p.fileName() == null) continue;
            String rel = "docs/" + r.db.id() + "/" + p.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
            String type = p.type() == null ? "application/octet-stream" : p.type();
            r.db.files.put(rel, p.data());
            r.db.fileTypes.put(rel, type);
            out.add(o("baseFilePath", r.srv.baseUrl() + "prod/files/", "docUri", r.srv.baseUrl() + "prod/files/" + rel, "relativeFilePath", rel,
                    "type", type, "fileName", p.fileName(), "fileSize", String.valueOf(p.data().length)));
        }
        if (out.isEmpty()) throw fail(400, "No file received");
        return ok(out);
    }

    static Object file(Req r) {
        byte[] data = r.db.files.get(r.p(0));
        if (data == null) throw fail(404, "File not found");
        return new Raw(200, r.db.fileTypes.getOrDefault(r.p(0), "application/octet-stream"), data);
    }

    /** A plain square in a colour of its own, standing for an employee photo. */
    static byte[] placeholderImage(int seed) {
        try {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((seed * 0.37f) % 1, 0.5f, 0.85f);
            for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
