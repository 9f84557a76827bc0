// Stand-in for the app's backend: check-in locations and categories, home location, journey plans and visits.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubs.backend.StandInBackend.*;

final class PlanApi {
    private PlanApi() { }

    private static final Set<String> VISIT_STATUS = Set.of("PENDING", "ACTIVE", "COMPLETED");
    private static final Set<String> TRACKING = Set.of("PENDING", "REACHED", "INPROGRESS", "ONHOLD", "COMPLETED");
    private static final String[] LOCATION_FIELDS = {"locationDisplayId", "locationName", "locationAddress", "locationAddress2", "city", "state",
            "country", "pincode", "latitude", "longitude", "coordinate", "effectedFrom", "effectedTo", "createdBy", "updatedBy", "active"};

    // ---- locations ----
    static JsonObject locationJson(Store db, JsonObject loc, JsonObject e, double lat, double lng, boolean withFix) {
        JsonObject out = loc.deepCopy();
        out.remove("employees");
        out.add("type", db.locationType(l(loc, "typeId")));
        out.addProperty("accountId", l(db.company, "accountId"));
        out.addProperty("empId", s(e, "id"));
        out.addProperty("employeeId", l(e, "employeeId"));
        out.addProperty("isSelected", false);
        double m = withFix ? WebApis.meters(lat, lng, d(loc, "latitude"), d(loc, "longitude")) : 0;
        out.addProperty("distanceInMtr", (int) Math.round(m));
        out.addProperty("distance", String.format(Locale.US, "%.2f Km away", m / 1000));
        return out;
    }

    static boolean assigned(JsonObject loc, JsonObject e) {
        if ("HomeLocation".equals(s(loc, "locationType"))) return l(loc, "employeeId") == l(e, "employeeId");
        if (l(loc, "employeeId") == l(e, "employeeId")) return true;
        JsonArray who = loc.getAsJsonArray("employees");
        return who == null || who.contains(tree(l(e, "employeeId")));
    }

    /** The employee's check-in locations, nearest first; distanceFilter (km) keeps only those that near the given position. */
    static Object locations(Req r) {
        JsonObject e = AttendanceApi.subject(r, r.p(0)), p = AccountApi.profileOf(r, e), policy = obj(p, "mobileCheckInPolicy");
        double lat = r.q("latitude") == null ? 0 : Double.parseDouble(r.q("latitude")), lng = r.q("longitude") == null ? 0 : Double.parseDouble(r.q("longitude"));
        boolean fix = lat != 0 || lng != 0;
        double filterKm = r.q("distanceFilter") == null ? 0 : Double.parseDouble(r.q("distanceFilter"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject loc : r.db.locations) {
            if (!assigned(loc, e) || !b(loc, "active")) continue;
            JsonObject j = locationJson(r.db, loc, e, lat, lng, fix);
            if (fix && filterKm > 0 && l(j, "distanceInMtr") > filterKm * 1000) continue;
            out.add(j);
        }
        out.sort(Comparator.comparingLong(j -> l(j, "distanceInMtr")));
        JsonObject home = AccountApi.home(r.db, e);
        return ok(o("checkInLocation", arr(out), "homeLocationAddress", home == null ? null : locationJson(r.db, home, e, lat, lng, fix),
                "allowAddLocation", b(policy, "wffAllowed"), "workFromHome", b(policy, "wfhAllowed"),
                "workFromAnywhere", b(policy, "wfhCheckInFromAnyWhere") || b(policy, "wffCheckInFromAnyWhere"),
                "trackLocation", b(p, "isLiveLocationTrackingAllowed")));
    }

    static Object categories(Req r) {
        AttendanceApi.subject(r, r.q("employeeId"));
        return ok(r.db.seed.getAsJsonArray("locationTypes"));
    }

    private static JsonObject newLocation(Req r, JsonObject body, JsonObject e, String kind) {
        if (s(body, "locationName") == null || s(body, "locationName").isBlank() || !body.has("latitude") || !body.has("longitude"))
            throw fail(400, "Location name and position are required");
        JsonObject loc = o("id", r.db.id(), "locationType", kind, "employeeId", l(e, "employeeId"), "geofencingRange", 100, "coordinateType", "CIRCLE",
                "polygonCoordinate", "", "checkInFormId", 0, "checkOutFormId", 0, "createdOn", Store.now(), "updatedOn", Store.now());
        long typeId = obj(body, "type") != null ? l(obj(body, "type"), "id") : l(body, "typeId");
        loc.addProperty("typeId", r.db.locationType(typeId) != null ? typeId : kind.equals("HomeLocation") ? 4 : 2);
        copyFields(body, loc);
        loc.addProperty("active", true);
        r.db.locations.add(loc);
        return loc;
    }

    private static void copyFields(JsonObject from, JsonObject to) {
        for (String k : LOCATION_FIELDS) if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k));
        to.addProperty("updatedOn", Store.now());
    }

    /** AddLocationResponse / UpdateLocationResponse shape. */
    private static JsonObject locationAnswer(Store db, JsonObject loc, JsonObject e) {
        JsonObject a = o("accountId", l(db.company, "accountId"), "checkInLocationType", s(loc, "locationType"), "empId", s(e, "id"), "id", l(loc, "id"),
                "createdOn", s(loc, "createdOn"), "type", db.locationType(l(loc, "typeId")));
        for (String k : LOCATION_FIELDS) a.add(k, loc.get(k));
        return a;
    }

    static Object addLocation(Req r) {
        JsonObject body = r.jo(), e = AttendanceApi.subject(r, s(body, "empId"));
        return ok(locationAnswer(r.db, newLocation(r, body, e, "CheckIN"), e));
    }

    static Object addHome(Req r) {
        JsonObject body = r.jo(), e = AttendanceApi.subject(r, s(body, "empId"));
        if (AccountApi.home(r.db, e) != null) throw fail(400, "A home location exists already; update it instead");
        return ok(locationAnswer(r.db, newLocation(r, body, e, "HomeLocation"), e));
    }

    /** The path id is the home location's id (or the employee's id). */
    static Object updateHome(Req r) {
        JsonObject loc = r.db.location(r.pl(0));
        if (loc == null && r.db.emp(r.pl(0)) != null) loc = AccountApi.home(r.db, r.db.emp(r.pl(0)));
        if (loc == null || !"HomeLocation".equals(s(loc, "locationType"))) throw fail(404, "Home location not found");
        JsonObject e = AttendanceApi.subject(r, s(loc, "employeeId"));
        if (!b(obj(AccountApi.profileOf(r, e), "mobileCheckInPolicy"), "homeLocationEdit")) throw fail(400, "Home location may not be changed");
        copyFields(r.jo(), loc);
        return ok(locationAnswer(r.db, loc, e));
    }

    // ---- plans and visits ----
    static JsonObject visitJson(Req r, JsonObject v, String pattern) {
        JsonObject plan = r.db.planOfVisit(v), owner = r.db.emp(l(plan, "employeeId")), by = r.db.emp(l(v, "assignBy"));
        JsonObject loc = r.db.location(l(v, "checkInLocationID"));
        return o("planId", s(plan, "id"), "id", l(v, "id"), "date", format(s(v, "date"), pattern), "startTime", hms(s(v, "startTime")), "endTime", hms(s(v, "endTime")),
                "time", s(v, "time"), "taskTrackingEnum", s(v, "taskTrackingEnum"), "taskStatusEnum", s(v, "taskStatusEnum"), "remark", s(v, "remark"),
                "checkInLocationID", l(v, "checkInLocationID"),
                "checkinLocationData", loc != null ? locationJson(r.db, loc, owner, 0, 0, false) : v.get("checkinLocationDto"),
                "locationType", s(v, "locationType"), "feedbackForm", s(v, "feedbackForm"),
                "assignBy", by == null ? null : o("assignByEmployee", o("id", l(by, "employeeId"), "name", s(by, "name"), "empCode", s(by, "id"),
                        "email", s(by, "email"), "phoneNumber", s(by, "phoneNumber")), "assignByUser", null));
    }

    static JsonObject planJson(Req r, JsonObject p, String pattern) {
        JsonObject e = r.db.emp(l(p, "employeeId"));
        JsonArray photos = AccountApi.photos(r, e), tasks = new JsonArray();
        List<JsonObject> visits = new ArrayList<>();
        for (JsonElement v : p.getAsJsonArray("tasks")) visits.add(v.getAsJsonObject());
        visits.sort(Comparator.comparingInt(v -> minutes(s(v, "startTime")) == null ? 0 : minutes(s(v, "startTime"))));
        for (JsonObject v : visits) tasks.add(visitJson(r, v, pattern));
        return o("id", l(p, "id"), "planId", s(p, "id"), "date", format(s(p, "date"), pattern), "name", s(e, "name"), "employeeCode", s(e, "id"),
                "employeeId", l(e, "employeeId"), "imageUrl", photos.isEmpty() ? "" : s(photos.get(0).getAsJsonObject(), "imageUrl"), "taskList", tasks);
    }

    /** Visit times as the app reads them from the server, HH:mm:ss ("10:00" is sent back as "10:00:00"). */
    static String hms(String time) { return time != null && time.matches("\\d{1,2}:\\d{2}") ? time + ":00" : time; }

    static String format(String isoDate, String pattern) { return LocalDate.parse(isoDate).format(DateTimeFormatter.ofPattern(pattern)); }

    private static List<JsonObject> plansOf(Req r, JsonObject e, boolean withTeam, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.db.plans) {
            JsonObject owner = r.db.emp(l(p, "employeeId"));
            LocalDate day = LocalDate.parse(s(p, "date"));
            if ((owner == e || withTeam && r.db.isAbove(e, owner)) && !day.isBefore(from) && !day.isAfter(to)) out.add(p);
        }
        out.sort(Comparator.comparing(p -> s(p, "date")));
        return out;
    }

    /** Plans of an employee (with isSupervisor, also of the employees below) between two dates; dates are answered in the query's format. */
    static Object plansByDate(Req r) {
        JsonObject e = AttendanceApi.subject(r, r.q("empId"));
        LocalDate from = Store.date(r.q("from")), to = Store.date(r.q("to"));
        if (from == null || to == null) throw fail(400, "from and to dates are required");
        String pattern = Store.pattern(r.q("from"));
        return ok(arr(plansOf(r, e, r.qb("isSupervisor"), from, to).stream().map(p -> planJson(r, p, pattern)).toList()));
    }

    static Object plansByRange(Req r) {
        JsonObject e = AttendanceApi.subject(r, r.q("empId"));
        LocalDate from = Store.day(r.ql("from", System.currentTimeMillis())), to = Store.day(Math.max(r.ql("to", System.currentTimeMillis()) - 1, r.ql("from", 0)));
        return ok(arr(plansOf(r, e, r.qb("isSupervisor"), from, to).stream().map(p -> planJson(r, p, "yyyy-MM-dd")).toList()));
    }

    static Object planById(Req r) {
        JsonObject p = r.db.plan(r.ql("id", 0));
        if (p == null) throw fail(404, "Plan not found");
        AttendanceApi.subject(r, s(p, "employeeId"));
        return ok(planJson(r, p, "yyyy-MM-dd"));
    }

    /** AddAlvaRio (date, empId) makes a plan; AddPlanVisitRequest (with task) also adds its visits, reusing the day's plan. */
    static Object addPlan(Req r) {
        JsonObject body = r.jo(), e = AttendanceApi.subject(r, s(body, "empId"));
        LocalDate day = Store.date(s(body, "date"));
        if (day == null) throw fail(400, "Plan date is required");
        if (day.isBefore(LocalDate.now(Store.ZONE))) throw fail(400, "A plan cannot be made for a past date");
        JsonObject plan = null;
        for (JsonObject p : r.db.plans) if (l(p, "employeeId") == l(e, "employeeId") && day.toString().equals(s(p, "date"))) plan = p;
        JsonArray tasks = body.has("task") ? body.getAsJsonArray("task") : null;
        if (plan != null && (tasks == null || tasks.isEmpty())) throw fail(400, "A plan exists for this date already");
        if (plan == null) {
            plan = o("id", r.db.id(), "employeeId", l(e, "employeeId"), "date", day.toString(), "tasks", new JsonArray());
            r.db.plans.add(plan);
        }
        if (tasks == null || tasks.isEmpty()) return ok(planJson(r, plan, Store.pattern(s(body, "date"))));
        List<String> errors = new ArrayList<>();
        List<JsonObject> made = addTo(r, plan, tasks, errors);
        if (made.isEmpty()) throw fail(400, String.join("; ", errors));
        return ok(visitJson(r, made.get(0), "dd/MM/yyyy"));
    }

    static Integer minutes(String time) {
        if (time == null || time.isBlank()) return null;
        for (String f : new String[]{"HH:mm", "HH:mm:ss", "hh:mm a", "h:mm a"}) {
            try { return LocalTime.parse(time.trim().toUpperCase(Locale.US), DateTimeFormatter.ofPattern(f, Locale.US)).toSecondOfDay() / 60; } catch (Exception ignored) { }
        }
        return null;
    }

    /** Why a visit cannot be saved in a plan, or null. */
    private static String problem(Req r, JsonObject plan, JsonObject v, JsonObject skip) {
        Integer start = minutes(s(v, "startTime")), end = minutes(s(v, "endTime"));
        if (start == null || end == null || end <= start) return "Visit end time must be after its start time";
        long loc = l(v, "checkInLocationID");
        if (loc > 0 && r.db.location(loc) == null || loc <= 0 && obj(v, "checkinLocationDto") == null) return "Visit location is missing";
        for (JsonElement o : plan.getAsJsonArray("tasks")) {
            JsonObject other = o.getAsJsonObject();
            Integer os = minutes(s(other, "startTime")), oe = minutes(s(other, "endTime"));
            if (other != skip && os != null && oe != null && start < oe && os < end)
                return "Visit time " + s(v, "startTime") + " - " + s(v, "endTime") + " overlaps another visit";
        }
        return null;
    }

    private static void fill(JsonObject v, JsonObject from) {
        for (String k : new String[]{"startTime", "endTime", "time", "checkInLocationID", "checkinLocationDto", "locationType", "remark"})
            if (from.has(k)) v.add(k, from.get(k));
        if (from.has("taskTrackingEnum") && TRACKING.contains(s(from, "taskTrackingEnum"))) v.add("taskTrackingEnum", from.get("taskTrackingEnum"));
        if (from.has("taskStatusEnum") && VISIT_STATUS.contains(s(from, "taskStatusEnum"))) v.add("taskStatusEnum", from.get("taskStatusEnum"));
    }

    private static List<JsonObject> addTo(Req r, JsonObject plan, JsonArray visits, List<String> errors) {
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement el : visits) {
            JsonObject in = el.getAsJsonObject(), v = o("id", r.db.id(), "date", s(plan, "date"), "taskTrackingEnum", "PENDING", "taskStatusEnum", "PENDING",
                    "assignBy", r.myId());
            fill(v, in);
            String why = problem(r, plan, v, null);
            if (why != null) { errors.add(why); continue; }
            plan.getAsJsonArray("tasks").add(v);
            made.add(v);
        }
        return made;
    }

    private static JsonObject visitResponse(Req r, List<JsonObject> made, List<String> errors) {
        return ok(o("taskList", arr(made.stream().map(v -> visitJson(r, v, "dd/MM/yyyy")).toList()), "errorMsg", arr(errors)));
    }

    /** Visits added to existing plans (each visit names its planId); refused visits come back in errorMsg. */
    static Object addVisits(Req r) {
        List<JsonObject> made = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (JsonElement el : r.json().getAsJsonArray()) {
            JsonObject plan = r.db.plan(l(el.getAsJsonObject(), "planId"));
            if (plan == null) { errors.add("Plan not found"); continue; }
            AttendanceApi.subject(r, s(plan, "employeeId"));
            JsonArray one = new JsonArray();
            one.add(el);
            made.addAll(addTo(r, plan, one, errors));
        }
        return visitResponse(r, made, errors);
    }

    /** Changes visits by their id; the path names the plan (or the visit). */
    static Object updateVisits(Req r) {
        List<JsonObject> made = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (JsonElement el : r.json().getAsJsonArray()) {
            JsonObject in = el.getAsJsonObject(), v = r.db.visit(l(in, "id") > 0 ? l(in, "id") : r.pl(0));
            if (v == null) { errors.add("Visit not found"); continue; }
            JsonObject plan = r.db.planOfVisit(v);
            AttendanceApi.subject(r, s(plan, "employeeId"));
            JsonObject changed = v.deepCopy();
            fill(changed, in);
            String why = problem(r, plan, changed, v);
            if (why != null) { errors.add(why); continue; }
            fill(v, in);
            made.add(v);
        }
        return visitResponse(r, made, errors);
    }

    static JsonObject ownVisit(Req r, long id) {
        JsonObject v = r.db.visit(id);
        if (v == null) throw fail(404, "Visit not found");
        AttendanceApi.subject(r, s(r.db.planOfVisit(v), "employeeId"));
        return v;
    }

    static Object updateVisitStatus(Req r) {
        JsonObject v = ownVisit(r, r.ql("taskId", 0));
        String status = r.q("taskStatus"), tracking = r.q("taskTracking");
        if (status != null && !VISIT_STATUS.contains(status) || tracking != null && !TRACKING.contains(tracking)) throw fail(400, "Unknown visit status");
        if (status != null) v.addProperty("taskStatusEnum", status);
        if (tracking != null) v.addProperty("taskTrackingEnum", tracking);
        return ok(visitJson(r, v, "dd/MM/yyyy"));
    }

    static Object visitById(Req r) { return ok(visitJson(r, ownVisit(r, r.pl(0)), "dd/MM/yyyy")); }

    static Object deleteVisit(Req r) {
        JsonObject v = ownVisit(r, r.pl(0));
        if (!"PENDING".equals(s(v, "taskStatusEnum"))) throw fail(400, "A started or completed visit cannot be deleted");
        r.db.planOfVisit(v).getAsJsonArray("tasks").remove(v);
        return ok("Visit deleted");
    }
}
