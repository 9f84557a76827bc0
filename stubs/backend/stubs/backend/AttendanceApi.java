// Stand-in for the app's backend: check-in/out transactions, calendar and day views, exceptions, shifts, roster and team endpoints.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubs.backend.StandInBackend.*;

final class AttendanceApi {
    private AttendanceApi() { }

    /** Status name -> attStatus, abbreviation, display name (ExceptionsResponse.ExceptionTypes). */
    static final Map<String, Object[]> TYPES = Map.ofEntries(
            Map.entry("ABSENT", new Object[]{0, "A", "Absent"}), Map.entry("PRESENT", new Object[]{1, "P", "Present"}),
            Map.entry("WEEKLY_OFF", new Object[]{2, "WO", "Weekly OFF"}), Map.entry("HOLIDAY", new Object[]{3, "HLD", "Holiday"}),
            Map.entry("HALF_DAY", new Object[]{4, "HLF", "Half Day"}), Map.entry("LEAVE", new Object[]{6, "L", "Leave"}),
            Map.entry("MIS", new Object[]{5, "MIS", "Mis Punch"}), Map.entry("EDP", new Object[]{7, "EDP", "Early Departure"}),
            Map.entry("LAR", new Object[]{8, "LAR", "Late Arrival"}), Map.entry("HOURS_NOT_COMPLETED", new Object[]{16, "HNC", "Hours Not Completed"}),
            Map.entry("PRESENT_ON_WEEKOFF", new Object[]{14, "POW", "Present On Week OFF"}), Map.entry("PRESENT_ON_HOLIDAY", new Object[]{18, "POH", "Present On Holiday"}),
            Map.entry("NO_DATA_AVAILABLE", new Object[]{19, "NDA", "No Data Available"}), Map.entry("INACTIVE", new Object[]{21, "", "In-Active"}));
    static final Set<String> EXCEPTIONS = Set.of("ABSENT", "MIS", "EDP", "LAR", "HOURS_NOT_COMPLETED");
    private static final String[] EXCEPTION_STATUS = {"Applied", "Approved", "Rejected", "PartiallyApproved"};

    /** The employee named in a request, readable by the employee and by the supervisors above. */
    static JsonObject subject(Req r, String idOrCode) {
        JsonObject e = idOrCode == null || idOrCode.isBlank() || idOrCode.equals("null") ? r.me : r.db.empAny(idOrCode);
        if (e == null) throw fail(404, "Employee not found");
        if (e != r.me && !r.db.isAbove(r.me, e)) throw fail(400, "Not allowed for this employee");
        return e;
    }

    // ---- transactions ----
    /** Stores check-in (transactionType 1) and check-out (0) records; a repeated record is kept once. */
    static Object upload(Req r) {
        JsonArray in = r.json().getAsJsonArray();
        if (in.isEmpty()) throw fail(400, "No transactions");
        List<String> keys = new ArrayList<>();
        for (JsonElement el : in) {
            JsonObject t = el.getAsJsonObject();
            JsonObject e = subject(r, s(t, "empId"));
            long time = l(t, "offlineTxnTime") > 0 ? l(t, "offlineTxnTime") : l(t, "timeStamp") > 0 ? l(t, "timeStamp") : System.currentTimeMillis();
            int type = i(t, "transactionType");
            long clId = l(t, "checkInLocationId");
            JsonObject loc = clId == -1 ? obj(t, "checkInLocation") : r.db.location(clId);
            if (loc == null && clId != -1) throw fail(400, "Unknown check-in location " + clId);
            JsonObject dup = null;
            for (JsonObject x : r.db.transactions) if (l(x, "eId") == l(e, "employeeId") && l(x, "time") == time && i(x, "txnType") == type) dup = x;
            if (dup == null) {
                dup = o("id", r.db.id(), "eId", l(e, "employeeId"), "empId", s(e, "id"), "time", time, "txnType", type, "source", i(t, "tnxSource"),
                        "clId", clId, "taskId", l(t, "taskId"), "frmRsp", s(t, "formResp"), "txnMode", s(t, "txnMode") == null ? "ONLINE" : s(t, "txnMode"),
                        "transactionWay", s(t, "transactionWay"),
                        "location", o("name", s(loc, "locationName"), "address", s(loc, "locationAddress"), "lat", d(loc, "latitude"), "lng", d(loc, "longitude"),
                                "type", clId == -1 ? "OtherLocation" : s(loc, "locationType")));
                r.db.transactions.add(dup);
                e.add("lastLocation", o("latitude", d(loc, "latitude"), "longitude", d(loc, "longitude"), "time", time));
            }
            keys.add(s(dup, "id"));
        }
        return o("key", String.join(",", keys), "message", "Success");
    }

    static List<JsonObject> trx(Store db, JsonObject e, long from, long to, boolean visits) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.transactions)
            if (l(t, "eId") == l(e, "employeeId") && l(t, "time") >= from && l(t, "time") < to && (visits || l(t, "taskId") <= 0)) out.add(t);
        out.sort((a, b) -> Long.compare(l(a, "time"), l(b, "time")));
        return out;
    }

    static List<JsonObject> dayTrx(Store db, JsonObject e, LocalDate day, boolean visits) {
        return trx(db, e, Store.ms(day), Store.ms(day.plusDays(1)), visits);
    }

    private static JsonObject trxJson(JsonObject t) {
        return o("eId", l(t, "eId"), "empId", s(t, "empId"), "time", l(t, "time"), "txnType", i(t, "txnType"), "source", i(t, "source"),
                "clId", l(t, "clId"), "taskId", l(t, "taskId"), "frmRsp", s(t, "frmRsp"));
    }

    /** Check-in/out pairs of a day: a check-out closes the last open check-in of the same visit (or of no visit). */
    static List<JsonObject> pairs(List<JsonObject> trx) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trx) {
            JsonObject loc = obj(t, "location");
            String side = i(t, "txnType") == 1 ? "checkIn" : "checkOut";
            JsonObject p = null;
            if (side.equals("checkOut"))
                for (JsonObject q : out) if (s(q, "checkOut").isEmpty() && l(q, "checkInVisitId") == l(t, "taskId")) p = q;
            if (p == null) {
                p = o("checkIn", "", "checkOut", "", "inSource", -1, "outSource", -1, "checkInVisitId", 0, "checkOutVisitId", 0);
                out.add(p);
            }
            p.addProperty(side, Store.ts(l(t, "time")));
            p.addProperty(side + "LocationId", s(t, "clId"));
            p.addProperty(side + "Location", s(loc, "name"));
            p.addProperty(side + "LocationAddress", s(loc, "address"));
            p.addProperty(side + "LocationLatitude", s(loc, "lat"));
            p.addProperty(side + "LocationLongitude", s(loc, "lng"));
            p.addProperty(side + "LocationType", s(loc, "type"));
            p.addProperty(side + "VisitId", l(t, "taskId"));
            p.addProperty(side + "FeedbackForm", s(t, "frmRsp"));
            p.addProperty(side.equals("checkIn") ? "inSource" : "outSource", i(t, "source"));
        }
        return out;
    }

    /** Milliseconds between check-ins and their check-outs. */
    static long worked(List<JsonObject> trx) {
        long total = 0, open = -1;
        for (JsonObject t : trx) {
            if (i(t, "txnType") == 1) { if (open < 0) open = l(t, "time"); } else if (open >= 0) { total += l(t, "time") - open; open = -1; }
        }
        return total;
    }

    static String hm(long ms) { return String.format("%02d:%02d", ms / 3_600_000, ms / 60_000 % 60); }

    // ---- day status ----
    /** The day's status from punches, shift, roster and holidays alone (no requests applied). */
    static String baseStatus(Store db, JsonObject e, LocalDate day) {
        LocalDate today = LocalDate.now(Store.ZONE);
        if (day.isBefore(Store.date(s(e, "joiningDate")))) return "INACTIVE";
        List<JsonObject> t = dayTrx(db, e, day, false);
        boolean holiday = db.holiday(day) != null, off = db.weekOff(e, day);
        if (t.isEmpty()) return holiday ? "HOLIDAY" : off ? "WEEKLY_OFF" : day.isBefore(today) ? "ABSENT" : "NO_DATA_AVAILABLE";
        if (holiday) return "PRESENT_ON_HOLIDAY";
        if (off) return "PRESENT_ON_WEEKOFF";
        boolean open = i(t.get(t.size() - 1), "txnType") == 1;
        if (open) return day.isBefore(today) ? "MIS" : "PRESENT";
        JsonObject shift = db.shiftOn(e, day);
        if (shift == null) return "PRESENT";
        if ("FLEXIBLE".equals(s(shift, "shiftType")))
            return worked(t) < l(shift, "flexibleNoOfHours") * 1000 ? "HOURS_NOT_COMPLETED" : "PRESENT";
        long grace = l(shift, "graceMinutes") * 60_000;
        long start = Store.ms(day) + LocalTime.parse(s(shift, "fixedStartTime")).toSecondOfDay() * 1000L;
        long end = Store.ms(day) + LocalTime.parse(s(shift, "fixedEndTime")).toSecondOfDay() * 1000L;
        if (l(t.get(0), "time") > start + grace) return "LAR";
        if (l(t.get(t.size() - 1), "time") < end - grace) return "EDP";
        return "PRESENT";
    }

    static JsonObject exceptionRequest(Store db, JsonObject e, LocalDate day) {
        for (JsonObject x : db.exceptionRequests) if (l(x, "eId") == l(e, "employeeId") && day.toString().equals(s(x, "date"))) return x;
        return null;
    }

    /** The shown status: an approved regularisation, then an approved leave on a day without punches, then the base status. */
    static String status(Store db, JsonObject e, LocalDate day) {
        JsonObject x = exceptionRequest(db, e, day);
        if (x != null && "Approved".equals(s(x, "status")))
            return switch (i(x, "resolvedAttStatus")) { case 0 -> "ABSENT"; case 4 -> "HALF_DAY"; case 6 -> "LEAVE"; default -> "PRESENT"; };
        String base = baseStatus(db, e, day);
        for (JsonObject lr : LeaveApi.leavesOn(db, e, day))
            if ("2".equals(s(lr, "status")) && (base.equals("ABSENT") || base.equals("NO_DATA_AVAILABLE"))) return "LEAVE";
        return base;
    }

    /** One AttendanceResponse for an employee and day. */
    static JsonObject dayView(Req r, JsonObject e, LocalDate day) {
        Store db = r.db;
        List<JsonObject> all = dayTrx(db, e, day, true), own = dayTrx(db, e, day, false);
        List<JsonObject> pairs = pairs(all);
        String status = status(db, e, day);
        JsonObject shift = db.shiftOn(e, day), sup = db.emp(l(e, "supervisorId"));
        JsonObject first = own.isEmpty() ? null : own.get(0), last = own.isEmpty() ? null : own.get(own.size() - 1);
        JsonObject lastOut = null;
        for (JsonObject t : own) if (i(t, "txnType") == 0) lastOut = t;
        JsonArray leaves = new JsonArray();
        JsonObject leave = null;
        for (JsonObject lr : LeaveApi.leavesOn(db, e, day)) { leaves.add(LeaveApi.leaveJson(r, lr)); if (leave == null) leave = lr; }
        JsonArray photos = AccountApi.photos(r, e);
        JsonObject exception = EXCEPTIONS.contains(baseStatus(db, e, day)) ? exceptionJson(r, e, day) : null;
        String exceptionStatus = listed(db, e, day) ? s(exceptionJson(r, e, day), "status") : null; // as the exceptions list gives the day
        return o("id", day.toEpochDay() * 1000 + l(e, "employeeId") % 1000, "account_display_id", s(db.company, "companyDisplayId"),
                "attendanceStatus", status, "checkInOut", arr(pairs), "companyId", l(db.company, "companyId"), "companyName", s(db.company, "companyName"),
                "company_display_id", s(db.company, "companyDisplayId"), "date", day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "nightShift", false,
                "departmentName", s(e, "departmentName"), "designationName", s(e, "designationName"), "duration", hm(worked(own)), "email", s(e, "email"), "employee_id", s(e, "id"), "employee_name", s(e, "name"),
                "inLocation", first == null ? "" : s(obj(first, "location"), "name"), "in_time", first == null ? "" : Store.ts(l(first, "time")),
                "joiningDate", s(e, "joiningDate"), "location", last == null ? "" : s(obj(last, "location"), "name"),
                "locationId", last == null ? "" : s(last, "clId"), "outLocation", lastOut == null ? "" : s(obj(lastOut, "location"), "name"),
                "out_time", lastOut == null ? "" : Store.ts(l(lastOut, "time")), "phoneNumber", s(e, "phoneNumber"),
                "s3BucketImageUrls", photos.isEmpty() ? null : photos.get(0), "shiftPlanName", shift == null ? "" : s(shift, "shiftName"),
                "sortKey", sortKey(day), "source", "App", "supervisor_name", sup == null ? "" : s(sup, "name"), "isSelected", false,
                "exceptionsResponse", exception, "type", TYPES.get(status)[1], "status", exceptionStatus,
                "empTrx", arr(all.stream().map(AttendanceApi::trxJson).toList()),
                "lId", leave == null ? null : l(leave, "leaveTypeId"), "levCnt", leave == null ? null : d(leave, "daysCount"),
                "leaveRequestId", leave == null ? null : l(leave, "id"), "prvAttStatus", null, "holidayCal", db.holiday(day), "leaveRequests", leaves);
    }

    /** Days in [from, to): the query times are milliseconds; a missing range means today. */
    static List<LocalDate> days(Req r, String fromKey, String toKey) {
        long now = System.currentTimeMillis();
        LocalDate from = Store.day(r.ql(fromKey, now)), to = Store.day(Math.max(r.ql(toKey, now) - 1, r.ql(fromKey, now)));
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to) && out.size() < 400; d = d.plusDays(1)) out.add(d);
        return out;
    }

    static Object dayByDate(Req r) {
        LocalDate day = Store.date(r.q("date"));
        return ok(arr(List.of(dayView(r, subject(r, r.p(0)), day == null ? LocalDate.now(Store.ZONE) : day))));
    }

    static Object dayByRange(Req r) {
        JsonObject e = subject(r, r.p(0));
        return ok(arr(days(r, "from", "to").stream().map(d -> dayView(r, e, d)).toList()));
    }

    /** MonthlyAttendanceResponse: one entry per day keyed yyyy-MM-dd. */
    static JsonObject monthly(Req r, JsonObject e) {
        JsonObject data = new JsonObject();
        for (LocalDate day : days(r, "from", "to")) {
            JsonObject dv = dayView(r, e, day), att = null;
            if (!"NO_DATA_AVAILABLE".equals(s(dv, "attendanceStatus"))) {
                JsonArray leaves = dv.getAsJsonArray("leaveRequests");
                att = o("type", dv.get("type"), "attendanceStatus", dv.get("attendanceStatus"), "in_time", dv.get("in_time"), "out_time", dv.get("out_time"),
                        "lId", s(dv, "lId"), "sortKey", sortKey(day), "leaveRequestId", dv.get("leaveRequestId"), "prvAttStatus", null, "leaveRequests", leaves,
                        "leaveAbbreviation", leaves.isEmpty() ? null : s(obj(leaves.get(0).getAsJsonObject(), "leaveType"), "abbreviation"));
            }
            JsonObject shift = r.db.shiftOn(e, day);
            data.add(day.toString(), o("attendance", att, "holiday", dv.get("holidayCal"), "weekOff", r.db.weekOff(e, day),
                    "shiftIds", shift == null ? new JsonArray() : arr(List.of(l(shift, "shiftId")))));
        }
        return o("eId", l(e, "employeeId"), "empId", s(e, "id"), "empName", s(e, "name"), "desgName", s(e, "designationName"), "data", data);
    }

    static Object month(Req r) { return ok(monthly(r, subject(r, r.q("empId")))); }

    static Object monthList(Req r) { return ok(arr(List.of(monthly(r, subject(r, r.q("empId")))))); }

    /** The check-in/out records of one visit. */
    static Object visitTransactions(Req r) {
        JsonObject e = subject(r, r.p(0));
        long taskId = r.ql("taskId", 0), from = r.ql("from", 0), to = r.ql("to", Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trx(r.db, e, from, to <= 0 ? Long.MAX_VALUE : to, true)) if (l(t, "taskId") == taskId) out.add(trxJson(t));
        return ok(arr(out));
    }

    // ---- exceptions ----
    static long exceptionId(JsonObject e, LocalDate day) { return day.toEpochDay() * 1000 + l(e, "employeeId") % 1000; }

    /** A day's sort key: the epoch milliseconds of its start, which the app parses as a time and sends back as exceptionId. */
    static String sortKey(LocalDate day) { return String.valueOf(Store.ms(day)); }

    /** An exception's day as the app parses it (TimeManager.DF_EEE_D__MMM_YY), e.g. "Fri, 11, Dec 26". */
    static final DateTimeFormatter EXCEPTION_DAY = DateTimeFormatter.ofPattern("EEE, d, MMM yy", Locale.US);

    /** ExceptionsResponse (and MyInboxException) of an employee's day. */
    static JsonObject exceptionJson(Req r, JsonObject e, LocalDate day) {
        Store db = r.db;
        String type = baseStatus(db, e, day);
        JsonObject x = exceptionRequest(db, e, day), shift = db.shiftOn(e, day);
        List<JsonObject> own = dayTrx(db, e, day, false);
        JsonObject lastOut = null;
        for (JsonObject t : own) if (i(t, "txnType") == 0) lastOut = t;
        String in = own.isEmpty() ? "" : Store.ts(l(own.get(0), "time")), out = lastOut == null ? "" : Store.ts(l(lastOut, "time")), dur = hm(worked(own));
        JsonObject hours = o("checkIn", in, "checkOut", out, "fixedStartTime", s(shift, "fixedStartTime"), "fixedEndTime", s(shift, "fixedEndTime"),
                "flexibleStartTime", s(shift, "flexibleStartTime"), "flexibleEndTime", s(shift, "flexibleEndTime"),
                "flexibleNoOfHours", shift == null ? null : hm(l(shift, "flexibleNoOfHours") * 1000) + ":00", "flexibleCoreHours", false,
                "fixedNoOfHours", shift == null ? null : hm(l(shift, "fullDayHours") * 1000) + ":00", "fullDayHours", shift == null ? null : hm(l(shift, "fullDayHours") * 1000),
                "halfDayHours", shift == null ? null : hm(l(shift, "halfDayHours") * 1000), "shiftType", shift != null && "FLEXIBLE".equals(s(shift, "shiftType")),
                "tolerance", false, "totalPresentTime", dur);
        boolean approved = x != null && "Approved".equals(s(x, "status"));
        return o("attStatus", approved ? i(x, "resolvedAttStatus") : TYPES.get(type)[0], "createdOn", x == null ? day + " 23:59:59" : s(x, "createdOn"),
                "date", day.format(EXCEPTION_DAY), "duration", dur, "employeeId", s(e, "id"), "employeeName", s(e, "name"), "inTime", in, "outTime", out,
                "sortKey", sortKey(day), "status", x == null ? "Created" : s(x, "status"), "exceptionType", type, "type", type,
                "updateOn", x == null ? null : s(x, "updatedOn"), "updatedBy", x == null ? null : s(x, "updatedBy"), "inTitle", "Check-In", "outTitle", "Check-Out",
                "exceptionName", TYPES.get(type)[2], "totalPresentTime", dur, "empRemark", x == null ? null : s(x, "remarks"),
                "adminRemark", x == null ? null : s(x, "adminRemark"), "eId", l(e, "employeeId"), "id", x == null ? exceptionId(e, day) : l(x, "id"),
                "checkInOut", arr(List.of(hours)), "s3BucketImageUrls", AccountApi.photos(r, e), "document_url", x == null ? null : s(x, "docUrl"),
                "firstName", AccountApi.firstName(e), "lastName", AccountApi.lastName(e),
                "empName", s(e, "name"));
    }

    /** The exception days of an employee in [from, to) before today, with their requests. */
    static Object exceptions(Req r) {
        JsonObject e = subject(r, r.q("employeeId"));
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate day : days(r, "from", "to")) {
            if (listed(r.db, e, day)) out.add(exceptionJson(r, e, day));
        }
        return ok(arr(out));
    }

    /** A day before today that the exceptions list gives: an open exception (no leave) or a request. */
    static boolean listed(Store db, JsonObject e, LocalDate day) {
        if (!day.isBefore(LocalDate.now(Store.ZONE))) return false;
        boolean open = EXCEPTIONS.contains(baseStatus(db, e, day)) && !status(db, e, day).equals("LEAVE");
        return open || exceptionRequest(db, e, day) != null;
    }

    /** A request id, a day's exception id (epoch day * 1000 + employee id) or a day's sort key (epoch milliseconds). */
    static JsonObject exceptionById(Req r, JsonObject e, String id) {
        long n = Long.parseLong(id);
        if (e != null && id.matches("\\d{12,}")) return exceptionJson(r, e, Store.day(n));
        for (JsonObject x : r.db.exceptionRequests) if (l(x, "id") == n) return exceptionJson(r, r.db.emp(l(x, "eId")), LocalDate.parse(s(x, "date")));
        if (e != null && n % 1000 == l(e, "employeeId") % 1000) return exceptionJson(r, e, LocalDate.ofEpochDay(n / 1000));
        throw fail(404, "Exception not found");
    }

    static Object exceptionDetail(Req r) {
        JsonObject e = subject(r, r.q("employeeId")), x = exceptionById(r, e, r.q("exceptionId"));
        subject(r, s(x, "employeeId"));
        x.addProperty("relationLevelWithLoginUser", level(r.db, r.me, r.db.empAny(s(x, "employeeId"))));
        return ok(x);
    }

    static int level(Store db, JsonObject sup, JsonObject e) {
        int n = 0;
        for (JsonObject s = e; s != null && s != sup; s = db.emp(l(s, "supervisorId"))) n++;
        return n;
    }

    /** Regularisation requests of the employees below the supervisor, for days in [from, to), by status codes. */
    static Object supervisorExceptions(Req r) {
        JsonObject sup = subject(r, r.q("eId"));
        long from = r.ql("from", 0), to = r.ql("to", Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        int applied = 0;
        for (JsonObject x : r.db.exceptionRequests) {
            JsonObject e = r.db.emp(l(x, "eId"));
            if (!r.db.isAbove(sup, e)) continue;
            if ("Applied".equals(s(x, "status"))) applied++;
            long day = Store.ms(LocalDate.parse(s(x, "date")));
            if (day < from || day >= (to <= 0 ? Long.MAX_VALUE : to) || !codes(r.q("status")).contains(String.valueOf(i(x, "statusCode")))) continue;
            JsonObject item = exceptionJson(r, e, LocalDate.parse(s(x, "date")));
            item.addProperty("relationLevelWithLoginUser", level(r.db, sup, e));
            out.add(item);
        }
        for (JsonObject item : out) item.addProperty("appliedExceptionRequestCountSupervisior", applied);
        out.sort((a, c) -> Long.compare(l(c, "sortKey"), l(a, "sortKey")));
        return ok(page(out, (int) r.ql("page", 0), (int) r.ql("size", 10)));
    }

    /** Comma-separated status codes; none means all. */
    static List<String> codes(String q) {
        return q == null || q.isBlank() || q.equals("null") ? List.of("0", "1", "2", "3", "4", "5", "6", "7") : List.of(q.replace(" ", "").split(","));
    }

    static JsonObject newExceptionRequest(Req r, JsonObject e, LocalDate day) {
        JsonObject x = o("id", r.db.id(), "eId", l(e, "employeeId"), "date", day.toString(), "status", "Applied", "statusCode", 0, "createdOn", Store.now());
        r.db.exceptionRequests.add(x);
        return x;
    }

    static void setExceptionStatus(Req r, JsonObject x, int code, String remark) {
        x.addProperty("status", EXCEPTION_STATUS[code]);
        x.addProperty("statusCode", code);
        x.addProperty("updatedOn", Store.now());
        x.addProperty("updatedBy", s(r.me, "name"));
        if (code != 0 && remark != null) x.addProperty("adminRemark", remark);
    }

    /** The supervisor clears exceptions: the day takes the given attendance status. */
    static Object clearException(Req r) {
        for (JsonElement el : r.jo().getAsJsonArray("clearException")) {
            JsonObject c = el.getAsJsonObject(), e = r.db.emp(l(c, "employeeId"));
            LocalDate day = Store.date(s(c, "txnTimeStamp"));
            if (e == null || day == null) throw fail(400, "Unknown employee or date");
            if (!r.db.isAbove(r.me, e)) throw fail(400, "Only a supervisor can clear exceptions");
            JsonObject x = exceptionRequest(r.db, e, day);
            if (x == null) x = newExceptionRequest(r, e, day);
            setExceptionStatus(r, x, 1, s(c, "remarks"));
            x.addProperty("resolvedAttStatus", c.has("attStatus") && !c.get("attStatus").isJsonNull() ? i(c, "attStatus") : 1);
        }
        return ok("Exception cleared successfully");
    }

    private static JsonObject requestAnswer(Store db, JsonObject x) {
        return o("accountId", l(db.company, "accountId"), "createdOn", s(x, "createdOn"), "dateOfException", s(x, "date"),
                "exceptionId", s(x, "id"), "id", l(x, "id"), "status", s(x, "status"));
    }

    /** An employee asks to regularise an exception day. */
    static Object requestException(Req r) {
        JsonObject body = r.jo(), e = subject(r, s(obj(body, "employeeId"), "id"));
        LocalDate day = Store.date(s(body, "dateOfException"));
        if (e != r.me) throw fail(400, "Only the employee can ask for regularisation");
        if (day == null || !EXCEPTIONS.contains(baseStatus(r.db, e, day)) || !day.isBefore(LocalDate.now(Store.ZONE))) throw fail(400, "No exception on this day");
        JsonObject x = exceptionRequest(r.db, e, day);
        if (x != null && !"Rejected".equals(s(x, "status"))) throw fail(400, "A request for this day exists already");
        if (x == null) x = newExceptionRequest(r, e, day);
        setExceptionStatus(r, x, 0, null);
        x.addProperty("remarks", s(body, "remarks"));
        x.addProperty("docUrl", s(body, "exceptionDocumentUrl"));
        x.addProperty("manualPunchTimestamp", l(body, "manualPunchTimestamp"));
        return ok(requestAnswer(r.db, x));
    }

    /** status 0 resubmits (employee), 1 approves, 2 rejects, 3 approves at the first of two levels (supervisor). */
    static Object updateException(Req r) {
        JsonObject x = null;
        for (JsonObject c : r.db.exceptionRequests) if (s(c, "id").equals(r.p(0))) x = c;
        if (x == null) throw fail(404, "Exception request not found");
        JsonObject e = r.db.emp(l(x, "eId"));
        int code = (int) r.ql("status", -1);
        if (code < 0 || code > 3) throw fail(400, "Unknown status");
        if (code == 0) {
            if (e != r.me) throw fail(400, "Only the employee can resubmit");
            if ("Approved".equals(s(x, "status"))) throw fail(400, "The request is approved already");
            x.addProperty("remarks", r.q("remark"));
        } else {
            if (!r.db.isAbove(r.me, e)) throw fail(400, "Only a supervisor can decide");
            if (!"Applied".equals(s(x, "status")) && !"PartiallyApproved".equals(s(x, "status"))) throw fail(400, "The request is closed");
            x.addProperty("resolvedAttStatus", 1);
        }
        setExceptionStatus(r, x, code, r.q("remark"));
        long punch = r.ql("manualPunchTimestamp", 0);
        if (code == 1 && punch > 1_000_000_000_000L && Store.day(punch).toString().equals(s(x, "date"))) {
            List<JsonObject> t = dayTrx(r.db, e, Store.day(punch), false);
            int type = t.isEmpty() || i(t.get(t.size() - 1), "txnType") == 0 ? 1 : 0;
            r.db.transactions.add(o("id", r.db.id(), "eId", l(e, "employeeId"), "empId", s(e, "id"), "time", punch, "txnType", type, "source", 2,
                    "clId", 0, "taskId", 0, "frmRsp", "", "txnMode", "MANUAL", "location", o("name", "Manual punch", "type", "Manual")));
        }
        return ok(requestAnswer(r.db, x));
    }

    // ---- shifts and roster ----
    static JsonObject shiftDetail(Store db, JsonObject e, long shiftId, LocalDate day) {
        JsonObject sh = db.shift(shiftId);
        if (sh == null) return null;
        sh = sh.deepCopy();
        // The latest shift change asked for that day (ShiftDetail.changeShiftRequest), if any.
        for (JsonObject q : db.shiftRequests)
            if (e != null && l(q, "eId") == l(e, "employeeId") && day != null && day.toString().equals(s(q, "requestForDate")))
                sh.add("changeShiftRequest", o("id", l(q, "id"), "eId", l(q, "eId"), "requestForDate", s(q, "requestForDate"),
                        "shiftChangeRequestStatus", s(q, "shiftChangeRequestStatus"), "remark", s(q, "remark"), "currentShiftId", l(q, "currentShiftId")));
        return sh;
    }

    static Object shifts(Req r) {
        return ok(o("date", null, "weekOff", false, "shiftList", r.db.seed.getAsJsonArray("shifts")));
    }

    static Object shiftById(Req r) {
        JsonObject sh = r.db.shift(r.pl(0));
        if (sh == null) throw fail(404, "Shift not found");
        return ok(arr(List.of(sh)));
    }

    static Object shiftOfDay(Req r) {
        JsonObject e = subject(r, r.q("empId"));
        LocalDate day = Store.date(r.q("day"));
        if (day == null) day = LocalDate.now(Store.ZONE);
        JsonObject sh = r.db.shiftOn(e, day);
        boolean off = r.db.weekOff(e, day);
        return ok(o("date", day.toString(), "weekOff", off, "shiftList", off || sh == null ? new JsonArray() : arr(List.of(shiftDetail(r.db, e, l(sh, "shiftId"), day)))));
    }

    static Object requestShift(Req r) {
        JsonObject body = r.jo(), e = subject(r, s(obj(body, "employee"), "id"));
        LocalDate day = Store.date(s(body, "requestedDate"));
        if (e != r.me) throw fail(400, "Only the employee can ask for a shift change");
        if (day == null) throw fail(400, "requestedDate missing");
        if (!b(body, "weekOff") && r.db.shift(l(body, "shiftId")) == null) throw fail(400, "Unknown shift");
        for (JsonObject q : r.db.shiftRequests)
            if (l(q, "eId") == l(e, "employeeId") && day.toString().equals(s(q, "requestForDate")) && "APPLIED".equals(s(q, "shiftChangeRequestStatus")))
                throw fail(400, "A shift change for this day is pending already");
        JsonObject current = r.db.shiftOn(e, day);
        r.db.shiftRequests.add(o("id", r.db.id(), "eId", l(e, "employeeId"), "empId", s(e, "id"), "empName", s(e, "name"), "requestForDate", day.toString(),
                "shiftChangeRequestStatus", "APPLIED", "weekOff", b(body, "weekOff"), "remark", s(body, "remarks"), "shiftId", l(body, "shiftId"),
                "currentShiftId", l(body, "currentShiftId") > 0 ? l(body, "currentShiftId") : l(current, "shiftId"), "createdOn", Store.now()));
        return ok("Shift change request submitted");
    }

    static JsonObject shiftRequestJson(Req r, JsonObject q) {
        JsonObject e = r.db.emp(l(q, "eId"));
        return o("id", l(q, "id"), "eId", l(q, "eId"), "empId", s(q, "empId"), "empName", s(q, "empName"), "requestForDate", s(q, "requestForDate"),
                "shiftChangeRequestStatus", s(q, "shiftChangeRequestStatus"), "weekOff", b(q, "weekOff"), "remark", s(q, "remark"),
                "s3BucketImageUrls", AccountApi.photos(r, e), "shift", shiftDetail(r.db, e, l(q, "shiftId"), null),
                "currentEmpShift", shiftDetail(r.db, e, l(q, "currentShiftId"), null), "currentShiftId", l(q, "currentShiftId"));
    }

    static Object myShiftRequests(Req r) {
        JsonObject e = subject(r, r.q("eId"));
        LocalDate day = Store.date(r.q("date"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : r.db.shiftRequests)
            if (l(q, "eId") == l(e, "employeeId") && (day == null || day.toString().equals(s(q, "requestForDate")))) out.add(shiftRequestJson(r, q));
        return ok(arr(out));
    }

    /** Shift changes asked by the employees below the caller, for days in [fromDate, toDate], by status 0/1/2 (negative: all). */
    static Object supervisorShiftRequests(Req r) {
        long from = r.ql("fromDate", 0), to = r.ql("toDate", Long.MAX_VALUE);
        int status = (int) r.ql("status", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : r.db.shiftRequests) {
            long day = Store.ms(LocalDate.parse(s(q, "requestForDate")));
            if (r.db.isAbove(r.me, r.db.emp(l(q, "eId"))) && day >= from && day <= (to <= 0 ? Long.MAX_VALUE : to)
                    && (status < 0 || List.of("APPLIED", "APPROVED", "REJECTED").indexOf(s(q, "shiftChangeRequestStatus")) == status))
                out.add(shiftRequestJson(r, q));
        }
        return ok(page(out, (int) r.ql("page", 0), (int) r.ql("size", 10)));
    }

    static Object updateShiftRequest(Req r) {
        JsonObject q = null;
        for (JsonObject c : r.db.shiftRequests) if (s(c, "id").equals(r.p(0))) q = c;
        if (q == null) throw fail(404, "Shift change request not found");
        if (!r.db.isAbove(r.me, r.db.emp(l(q, "eId")))) throw fail(400, "Only a supervisor can decide");
        if (!"APPLIED".equals(s(q, "shiftChangeRequestStatus"))) throw fail(400, "The request is closed");
        int status = (int) r.ql("status", -1);
        if (status != 1 && status != 2) throw fail(400, "Unknown status");
        q.addProperty("shiftChangeRequestStatus", status == 1 ? "APPROVED" : "REJECTED");
        return ok(status == 1 ? "Shift change approved" : "Shift change rejected");
    }

    private static JsonObject clock(String hms) {
        if (hms == null) return null;
        LocalTime t = LocalTime.parse(hms);
        return o("hour", t.getHour(), "minute", t.getMinute());
    }

    /** The month's roster, each day as the JSON text of a RosterResponse. */
    static Object roster(Req r) {
        JsonObject e = subject(r, r.q("empId"));
        LocalDate first = LocalDate.of((int) r.ql("year", LocalDate.now(Store.ZONE).getYear()), (int) r.ql("month", LocalDate.now(Store.ZONE).getMonthValue()), 1);
        JsonArray out = new JsonArray();
        for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
            JsonObject sh = r.db.shiftOn(e, day);
            JsonArray list = new JsonArray();
            if (sh != null)
                list.add(o("shiftId", l(sh, "shiftId"), "shiftDisplayId", s(sh, "shiftDisplayId"), "shiftName", s(sh, "shiftName"), "shiftType", s(sh, "shiftType"),
                        "fixedStartTime", clock(s(sh, "fixedStartTime")), "fixedEndTime", clock(s(sh, "fixedEndTime")),
                        "flexibleStartTime", clock(s(sh, "flexibleStartTime")), "flexibleEndTime", clock(s(sh, "flexibleEndTime")),
                        "flexibleNoOfHours", l(sh, "flexibleNoOfHours"), "flexibleCoreHours", b(sh, "flexibleCoreHours"),
                        "fullDayHours", l(sh, "fullDayHours"), "halfDayHours", l(sh, "halfDayHours")));
            // The app reads a roster date's day from its first two characters (dd-MM-yyyy).
            out.add(GSON.toJson(o("date", String.format("%02d-%02d-%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()), "shiftId", sh == null ? 0 : l(sh, "shiftId"), "weekOff", r.db.weekOff(e, day), "shiftList", list)));
        }
        return out;
    }

    static Object holidays(Req r) {
        subject(r, r.p(0));
        JsonObject cal = r.db.seed.getAsJsonObject("holidayCalendar");
        return ok(o("calendarDisplayId", s(cal, "calendarDisplayId"), "calenderName", s(cal, "calenderName"), "createdBy", s(cal, "createdBy"),
                "status", true, "holidayCalMappingData", arr(appDates(r.db.holidays())), "effectiveFrom", (LocalDate.now(Store.ZONE).getYear() - 1) + "-01-01"));
    }

    /** The app reads holiday dates as dd/MM/yyyy. */
    private static List<JsonObject> appDates(List<JsonObject> holidays) {
        for (JsonObject h : holidays) {
            LocalDate d = Store.date(s(h, "holidayDate"));
            h.addProperty("holidayDate", String.format("%02d/%02d/%d", d.getDayOfMonth(), d.getMonthValue(), d.getYear()));
        }
        return holidays;
    }

    // ---- location tracking and team ----
    static Object postTrack(Req r) {
        JsonObject body = r.jo(), e = body.has("eId") && l(body, "eId") > 0 ? subject(r, s(body, "eId")) : r.me;
        if (body.has("trips")) for (JsonElement t : body.getAsJsonArray("trips")) r.db.trips.add(o("eId", l(e, "employeeId"), "trip", t));
        return ok(true);
    }

    /** Trips of an employee; a trip with a start time outside [from, to) is left out. */
    static Object getTrack(Req r) {
        JsonObject e = subject(r, r.p(0));
        long from = r.ql("from", 0), to = r.ql("to", Long.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (JsonObject t : r.db.trips) {
            if (l(t, "eId") != l(e, "employeeId")) continue;
            JsonObject trip = obj(t, "trip");
            long start = trip == null ? 0 : Math.max(l(trip, "tripStartTime"), l(trip, "time"));
            if (start == 0 || start >= from && start < (to <= 0 ? Long.MAX_VALUE : to)) out.add(t.get("trip"));
        }
        return ok(o("eId", l(e, "employeeId"), "trips", out));
    }

    static Object postTeamLocation(Req r) {
        JsonObject body = r.jo(), e = subject(r, s(obj(body, "employee"), "id"));
        e.add("lastLocation", o("latitude", d(body, "latitude"), "longitude", d(body, "longitude"), "time", System.currentTimeMillis()));
        return ok("Success");
    }

    /** 1 checked in, 2 checked out, 0 not checked in, from the day's last own record. */
    static int checkState(Store db, JsonObject e, LocalDate day) {
        List<JsonObject> t = dayTrx(db, e, day, false);
        return t.isEmpty() ? 0 : i(t.get(t.size() - 1), "txnType") == 1 ? 1 : 2;
    }

    /** The first check-in (type 1) or the last check-out (type 0) of a day, as HH:mm:ss. */
    static String firstTime(Store db, JsonObject e, LocalDate day, int type) {
        String out = "";
        for (JsonObject t : dayTrx(db, e, day, false)) if (i(t, "txnType") == type && (type == 0 || out.isEmpty())) out = Store.hms(l(t, "time"));
        return out;
    }

    static Object team(Req r) {
        JsonObject sup = subject(r, r.p(0));
        LocalDate today = LocalDate.now(Store.ZONE);
        List<JsonObject> list = new ArrayList<>();
        int in = 0;
        for (JsonObject e : r.db.reports(l(sup, "employeeId"))) {
            int state = checkState(r.db, e, today);
            if (state > 0) in++;
            JsonObject last = obj(e, "lastLocation"), home = AccountApi.home(r.db, e);
            JsonObject emp = o("id", s(e, "id"), "employeeId", l(e, "employeeId"), "name", s(e, "name"), "phoneNumber", s(e, "phoneNumber"),
                    "email", s(e, "email"), "s3BucketImageUrls", AccountApi.photos(r, e), "companyId", l(r.db.company, "companyId"),
                    "designationName", s(e, "designationName"), "departmentName", s(e, "departmentName"), "createdAt", s(e, "joiningDate"),
                    "updatedAt", Store.now(), "encryptionVersion", 0, "accountId", l(r.db.company, "accountId"), "checkedInForDay", state > 0,
                    "checkedOutForDay", state == 2, "checkedInTime", firstTime(r.db, e, today, 1), "checkedOutTime", state == 2 ? firstTime(r.db, e, today, 0) : "",
                    "isUnauthorized", false, "latitude", last == null ? null : d(last, "latitude"), "longitude", last == null ? null : d(last, "longitude"),
                    "lastLocation", last == null ? null : o("id", 0, "locationName", "", "latitude", d(last, "latitude"), "longitude", d(last, "longitude")),
                    "homeCheckInLocation", home, "attendanceStatus", state);
            list.add(emp);
        }
        for (JsonObject emp : list) { emp.addProperty("teamCheckInCount", in); emp.addProperty("teamCount", list.size()); }
        return ok(o("employeeList", arr(list), "teamCheckInCount", in, "teamCount", list.size()));
    }

    static JsonObject mapEmployee(Req r, JsonObject e, LocalDate day) {
        int state = checkState(r.db, e, day);
        JsonArray photos = AccountApi.photos(r, e);
        return o("id", l(e, "employeeId"), "empId", s(e, "id"), "firstName", AccountApi.firstName(e), "lastName", AccountApi.lastName(e),
                "fullName", s(e, "name"), "phoneNumber", s(e, "phoneNumber"), "email", s(e, "email"), "empImageUrl", photos.isEmpty() ? "" : s(photos.get(0).getAsJsonObject(), "imageUrl"),
                "s3BucketImage", photos.isEmpty() ? null : photos.get(0), "companyId", l(r.db.company, "companyId"), "companyName", s(r.db.company, "companyName"),
                "companyDisplayId", s(r.db.company, "companyDisplayId"), "designationName", s(e, "designationName"), "attendanceStatus", status(r.db, e, day),
                "checkedInForDay", state > 0, "checkedOutForDay", state == 2, "checkedInTime", firstTime(r.db, e, day, 1),
                "checkedOutTime", state == 2 ? firstTime(r.db, e, day, 0) : "");
    }

    /** Last known positions of the employees below a supervisor. */
    static Object teamLocations(Req r) {
        JsonObject sup = subject(r, r.p(0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : r.db.reports(l(sup, "employeeId"))) {
            JsonObject last = obj(e, "lastLocation");
            if (last == null) continue;
            String when = Store.ts(l(last, "time"));
            out.add(o("employee", mapEmployee(r, e, LocalDate.now(Store.ZONE)), "latitude", d(last, "latitude"), "longitude", d(last, "longitude"),
                    "createdOn", when, "updatedOn", when));
        }
        return ok(arr(out));
    }

    static Object teamDay(Req r) {
        JsonObject sup = subject(r, r.q("supervisorId"));
        LocalDate day = Store.date(r.q("date"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : r.db.reports(l(sup, "employeeId"))) out.add(mapEmployee(r, e, day == null ? LocalDate.now(Store.ZONE) : day));
        return ok(arr(out));
    }
}
