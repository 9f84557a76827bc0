// Stand-in for the app's backend and the web APIs it calls: a small HTTP server on 127.0.0.1 with its data in memory.
package stubs.backend;

/*
 * Path prefixes on this server and the fixed address each one replaces (only scheme and host change):
 *   /prod/...                            https://mobile-api.example/prod/  (createService, getDefaultService)
 *                                        and the fixed upload addresses https://<host>/prod/image-recognition,
 *                                        https://<host>/prod/document-mgmt/emp-documents
 *   /PROD/api/v1/...                     https://gateway-v1.example/PROD/api/v1/  (getProdV1Service)
 *   /prodV2/...                          https://gateway-v2.example/prodV2/  (getProdV2Service)
 *   /maps/api/geocode/json               https://maps.googleapis.com/maps/api/geocode/json  (GetLocationDetail)
 *   /maps/api/directions/json            https://maps.googleapis.com/maps/api/directions/json  (MapPlanVisitsActivity;
 *                                        any path ending in directions/json is answered)
 *   /geocoding/v5/mapbox.places/{q}.json https://api.mapbox.com/geocoding/v5/...  (GetLocationDetailFromMapbox)
 *   /directions-matrix/v1/mapbox/driving/{coords}  https://api.mapbox.com/directions-matrix/...  (CalculateDistanceBatch)
 *   /prod/files/{path}                   downloads of uploaded files and generated payslips
 * The three API prefixes serve the same endpoint table (CAApiService.kt). Every endpoint except sign-in,
 * password reset, token refresh, force-update and file downloads needs the X-Auth header holding a token
 * from sign-in or refresh; a missing or expired token gets 401. Tokens live kca.backend.tokenTtl seconds
 * (system property, default 3600).
 * A request the rules refuse (wrong user, closed request, no balance...) gets 400 with the reason in the error envelope;
 * 403 is not used, because the app's interceptor takes 401 and 403 for an expired session.
 * Conventions: leave status codes "0" pending, "1" withdrawn, "2" approved, "3" rejected (LeaveStatus.type);
 * leave day units in requests 1 full day, 2 first half, 3 second half, 0 none; exception request status
 * Applied/Approved/Rejected/PartiallyApproved (codes 0/1/2/3); shift change status 0/1/2 = APPLIED/APPROVED/REJECTED.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInBackend {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String[] API_PREFIXES = {"/prod/", "/PROD/api/v1/", "/prodV2/"};

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern path, boolean open, Handler handler) { }

    /** A raw answer: status, content type and bytes. */
    record Raw(int status, String type, byte[] body) { }

    /** Thrown by handlers to answer with an error envelope. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    /** One request as the handlers see it. */
    static final class Req {
        final StandInBackend srv; final Store db; final String method; final Headers headers; final byte[] body;
        final Map<String, String> query = new HashMap<>(); final List<String> params = new ArrayList<>();
        JsonObject me;

        Req(StandInBackend srv, HttpExchange ex, byte[] body) {
            this.srv = srv; this.db = srv.db; this.method = ex.getRequestMethod(); this.headers = ex.getRequestHeaders(); this.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                String k = dec(eq < 0 ? kv : kv.substring(0, eq)), v = eq < 0 ? "" : dec(kv.substring(eq + 1));
                query.putIfAbsent(k, v);
            }
        }

        String p(int i) { return params.get(i); }
        long pl(int i) { return Long.parseLong(params.get(i)); }
        String q(String k) { return query.get(k); }
        long ql(String k, long def) { String v = query.get(k); return v == null || v.isBlank() || v.equals("null") ? def : (long) Double.parseDouble(v); }
        boolean qb(String k) { return Boolean.parseBoolean(query.get(k)); }
        JsonElement json() { String t = new String(body, StandardCharsets.UTF_8); return t.isBlank() ? new JsonObject() : JsonParser.parseString(t); }
        JsonObject jo() { return json().getAsJsonObject(); }
        long myId() { return l(me, "employeeId"); }
    }

    final Store db = new Store();
    private final List<Route> api = new ArrayList<>(), web = new ArrayList<>();
    private final HttpServer server;
    final long tokenTtlMillis = Long.getLong("kca.backend.tokenTtl", 3600) * 1000;

    private StandInBackend(int port) throws IOException {
        // ---- authentication (open) ----
        open(api, "POST user/login", AccountApi::login);
        open(api, "POST phoneuser/auth", AccountApi::login);
        open(api, "POST samlAuth", AccountApi::samlLogin);
        open(api, "POST user/forgot", AccountApi::forgot);
        open(api, "POST phoneuser/forgot", AccountApi::forgot);
        open(api, "POST phoneuser/adminconfirmphoneuser", AccountApi::confirm);
        open(api, "POST resendphone", AccountApi::resend);
        open(api, "POST user/refreshtoken", AccountApi::refresh);
        open(api, "GET forceupdate", AccountApi::forceUpdate);
        open(api, "GET files/(.+)", WebApis::file);
        // ---- account, settings, forms, payroll ----
        on(api, "POST setpasswordv1", AccountApi::changePassword);
        on(api, "POST phoneuser/setpassword", AccountApi::changePassword);
        on(api, "GET employee-profile", AccountApi::profile);
        on(api, "GET request-management/emp/{}", AccountApi::myRequests);
        on(api, "GET formtable", AccountApi::forms);
        on(api, "GET formtable/getbyformtype", AccountApi::formByType);
        on(api, "GET formtable/{}", AccountApi::formById);
        on(api, "GET mobile-checkin-policy/getemployeeform", AccountApi::policyForm);
        on(api, "GET pubnub-keys", AccountApi::pubNubKeys);
        on(api, "GET mobile-keys", AccountApi::mobileKeys);
        on(api, "GET organisation-hierarchy/employee-supervisor", AccountApi::organisation);
        on(api, "GET employees/{}", AccountApi::notifications);
        on(api, "PUT employees/{}", AccountApi::saveNotifications);
        on(api, "PUT device-token-management/userdevicedetails", AccountApi::device);
        on(api, "POST device-token-management/updatedevicetoken", AccountApi::device);
        on(api, "POST ticket", AccountApi::ticket);
        on(api, "GET emp-salary-report/getemployeepayslip", AccountApi::payslipLink);
        on(api, "GET download/excel/(.+)", AccountApi::payslipDownload);
        on(api, "GET download/getcloudfronturl", AccountApi::documentUrl);
        on(api, "GET employeesalary/salarybyid", AccountApi::salary);
        // ---- uploads ----
        on(api, "POST image-recognition", WebApis::imageRecognition);
        on(api, "POST document-mgmt/emp-documents", WebApis::documents);
        // ---- attendance ----
        on(api, "POST uploadtransactions", AttendanceApi::upload);
        on(api, "GET advance-report/employee-calendardetails/v2/{}", AttendanceApi::dayByDate);
        on(api, "GET advance-report/employee-calendardetails/{}", AttendanceApi::dayByRange);
        on(api, "GET advance-report/employee-transactionbylocid/{}", AttendanceApi::dayByRange);
        on(api, "GET employee-transaction/employee-calendar-details", AttendanceApi::month);
        on(api, "GET employee-transaction/{}", AttendanceApi::dayByRange);
        on(api, "GET advance-report/employee-calendardetails", AttendanceApi::month);
        on(api, "GET advance-report/employee-calendar", AttendanceApi::monthList);
        on(api, "GET advance-report/employee-calendardetailsbytaskid/{}", AttendanceApi::visitTransactions);
        on(api, "GET advance-report/getSupervisorAttendance", AttendanceApi::teamDay);
        on(api, "POST mobile-track", AttendanceApi::postTrack);
        on(api, "GET mobile-track/employee/{}", AttendanceApi::getTrack);
        on(api, "POST geo-location/locations", AttendanceApi::postTeamLocation);
        on(api, "GET geo-location/locations/{}", AttendanceApi::teamLocations);
        on(api, "GET employee-management/supervisor/{}", AttendanceApi::team);
        on(api, "GET holiday-calendar/employee/{}", AttendanceApi::holidays);
        // ---- exceptions ----
        on(api, "GET attendance-exception/employee-exception", AttendanceApi::exceptions);
        on(api, "GET attendance-exception/employee-exception-detail", AttendanceApi::exceptionDetail);
        on(api, "GET attendance-exception/exceptionsbysupervisor", AttendanceApi::supervisorExceptions);
        on(api, "POST attendance-exception/clearexception", AttendanceApi::clearException);
        on(api, "POST attendance-exception/request-exceptions", AttendanceApi::requestException);
        on(api, "PUT attendance-exception/request-exceptions/{}", AttendanceApi::updateException);
        // ---- shifts and roster ----
        on(api, "GET shift", AttendanceApi::shifts);
        on(api, "GET shift-management/{}", AttendanceApi::shiftById);
        on(api, "GET shift-scheduler-mgmt/employee-shift", AttendanceApi::shiftOfDay);
        on(api, "POST shift-change", AttendanceApi::requestShift);
        on(api, "GET shift-change/shiftchangerequestlistbyemployee", AttendanceApi::myShiftRequests);
        on(api, "GET shift-change", AttendanceApi::supervisorShiftRequests);
        on(api, "PUT shift-change/{}", AttendanceApi::updateShiftRequest);
        on(api, "GET shift-plan/employeerostermerge", AttendanceApi::roster);
        // ---- leave ----
        on(api, "GET leave-balance/{}", LeaveApi::balances);
        on(api, "GET leave-request/summary/{}", LeaveApi::summary);
        on(api, "POST leave-request", LeaveApi::apply);
        on(api, "GET leave-request/{}", LeaveApi::detail);
        on(api, "PATCH leave-request/{}", LeaveApi::update);
        on(api, "GET leave/transactions", LeaveApi::history);
        on(api, "POST leave/markleavefromexceptionbysupervisor", LeaveApi::leaveFromException);
        on(api, "GET leave-encash-request/employee/{}", LeaveApi::encashList);
        on(api, "GET leave-encash-request/{}", LeaveApi::encashDetail);
        on(api, "POST leave-encash-request", LeaveApi::encash);
        // ---- locations, plans and visits ----
        on(api, "GET checkinlocation/employee/v2/{}", PlanApi::locations);
        on(api, "GET checkinlocation/employee/v3/{}", PlanApi::locations);
        on(api, "POST checkinlocation/employee", PlanApi::addHome);
        on(api, "PUT checkinlocation/employee/{}", PlanApi::updateHome);
        on(api, "POST chkin-location", PlanApi::addLocation);
        on(api, "GET type/getalltypebyaccesslevelandempid", PlanApi::categories);
        on(api, "GET plan/getbyplan", PlanApi::planById);
        on(api, "GET plan/getbyempidanddate", PlanApi::plansByDate);
        on(api, "GET plan", PlanApi::plansByRange);
        on(api, "POST plan", PlanApi::addPlan);
        on(api, "POST task", PlanApi::addVisits);
        on(api, "PUT task/updatetaskstatus", PlanApi::updateVisitStatus);
        on(api, "PUT task/{}", PlanApi::updateVisits);
        on(api, "GET task/{}", PlanApi::visitById);
        on(api, "DELETE task/{}", PlanApi::deleteVisit);
        // ---- web APIs (full paths) ----
        open(web, "GET /maps/api/geocode/json", WebApis::geocode);
        open(web, "GET /.*directions/json", WebApis::directions);
        open(web, "GET /geocoding/v5/mapbox.places/([^/]+?)(?:\\.json)?", WebApis::mapboxGeocode);
        // The profile segment is matched but not captured, so the handler gets only the
        // coordinates and cannot tell driving from walking or cycling; every profile therefore
        // gets the same kind of answer, unlike the Mapbox Matrix API, where the profile chosen
        // changes the durations and distances returned.
        open(web, "GET /directions-matrix/v1/mapbox/[^/]+/([^/]+)", WebApis::matrix);

        // Idle kept-alive connections stay open as a real server's do (the JDK server drops them after 30 s; the app's
        // client reuses them for 5 minutes without retrying).
        System.setProperty("sun.net.httpserver.idleInterval", "3600");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stand-in-backend"); t.setDaemon(true); return t; }));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StandInBackend start(int port) {
        try { return new StandInBackend(port); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    /** The scheme and host to put in place of the fixed addresses, e.g. "http://127.0.0.1:8099/". */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        StandInBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Stand-in backend at " + b.baseUrl());
    }

    /** Adds a route needing a token; spec is "METHOD path", {} standing for one path segment. */
    private static void on(List<Route> t, String spec, Handler h) { t.add(route(spec, false, h)); }

    private static void open(List<Route> t, String spec, Handler h) { t.add(route(spec, true, h)); }

    private static Route route(String spec, boolean open, Handler h) {
        String[] mp = spec.split(" ", 2);
        return new Route(mp[0], Pattern.compile(mp[1].replace("{}", "([^/]+)") + "/?"), open, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            List<Route> table = web;
            for (String prefix : API_PREFIXES)
                if (path.startsWith(prefix)) { table = api; path = path.substring(prefix.length()); break; }
            Req r = new Req(this, ex, body);
            try {
                out = dispatch(table, path, r);
            } catch (Fail f) {
                out = new Raw(f.status, "application/json", GSON.toJson(error(f.getMessage())).getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
                out = new Raw(e instanceof IllegalArgumentException || e instanceof IllegalStateException ? 400 : 500, "application/json",
                        GSON.toJson(error(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
            }
            Raw raw = out instanceof Raw x ? x : new Raw(200, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type());
            ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
            try (OutputStream os = ex.getResponseBody()) { os.write(raw.body()); }
        }
    }

    private Object dispatch(List<Route> table, String path, Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : table) {
            Matcher m = route.path().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(r.method)) continue;
            for (int g = 1; g <= m.groupCount(); g++) r.params.add(dec(m.group(g)));
            synchronized (db) {
                if (!route.open()) r.me = authenticate(r.headers.getFirst("X-Auth"));
                return route.handler().handle(r);
            }
        }
        throw new Fail(pathKnown ? 405 : 404, "No endpoint " + r.method + " " + path);
    }

    private JsonObject authenticate(String token) {
        JsonObject t = token == null ? null : db.tokens.get(token);
        if (t == null || l(t, "expires") < System.currentTimeMillis()) throw new Fail(401, "Unauthorized: missing or expired token");
        return db.emp(l(t, "empId"));
    }

    // ---- JSON helpers shared by the handlers ----
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) { return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v); }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(tree(i));
        return a;
    }

    /** The ResponseModel envelope of a successful answer. */
    static JsonObject ok(Object response) { return o("status", o("responseStatus", "Success", "error", null), "response", response, "error", null); }

    static JsonObject error(String message) {
        JsonObject err = o("message", message, "identifier", "STAND_IN_ERROR");
        return o("status", o("responseStatus", "Failure", "error", err), "response", null, "error", err, "success", false, "message", message);
    }

    /** One page of a list in the ListResponseModel shape. */
    static JsonObject page(List<?> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page) * Math.max(1, size)), to = Math.min(all.size(), from + Math.max(1, size));
        return o("lastEvaluatedKey", to < all.size() ? String.valueOf(to) : "", "list", arr(all.subList(from, to)), "numberOfElements", to - from,
                "page", page, "size", size, "totalElements", all.size(), "totalPages", (all.size() + Math.max(1, size) - 1) / Math.max(1, size));
    }

    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }

    static long l(JsonObject o, String k) { String v = s(o, k); try { return v == null || v.isBlank() ? 0 : (long) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; } }

    static int i(JsonObject o, String k) { return (int) l(o, k); }

    static double d(JsonObject o, String k) { String v = s(o, k); try { return v == null || v.isBlank() ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; } }

    static boolean b(JsonObject o, String k) { return Boolean.parseBoolean(s(o, k)); }

    static JsonObject obj(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static Fail fail(int status, String message) { return new Fail(status, message); }
}
