// Stand-in for the app's backend: leave balances, leave requests and their approval, leave history and encashment.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.StandInBackend.*;

final class LeaveApi {
    private LeaveApi() { }

    private static final Set<String> OPEN = Set.of("0", "5", "6"), COUNTED = Set.of("0", "2", "5", "6");
    private static final String[] UNITS = {"", "FULLDAY", "FIRST_HALF_DAY", "SECOND_HALF_DAY"};

    /** Leave requests of an employee that cover a day and are not withdrawn or rejected. */
    static List<JsonObject> leavesOn(Store db, JsonObject e, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject lr : db.leaveRequests)
            if (l(lr, "empId") == l(e, "employeeId") && COUNTED.contains(s(lr, "status"))
                    && !day.isBefore(LocalDate.parse(s(lr, "startDate"))) && !day.isAfter(LocalDate.parse(s(lr, "endDate")))) out.add(lr);
        return out;
    }

    /** total, approved, requested (pending) and submitted-for-encashment days of a leave type. */
    static double[] balance(Store db, JsonObject e, long typeId) {
        JsonElement total = e.getAsJsonObject("balances").get(String.valueOf(typeId));
        double approved = 0, requested = 0, encash = 0;
        for (JsonObject lr : db.leaveRequests) {
            if (l(lr, "empId") != l(e, "employeeId") || l(lr, "leaveTypeId") != typeId) continue;
            if ("2".equals(s(lr, "status"))) approved += d(lr, "daysCount");
            else if (OPEN.contains(s(lr, "status"))) requested += d(lr, "daysCount");
        }
        for (JsonObject x : db.encashRequests)
            if (l(x, "empId") == l(e, "employeeId") && l(x, "leaveTypeId") == typeId && !"REJECTED".equals(s(x, "status"))) encash += d(x, "encashCount");
        return new double[]{total == null ? 0 : total.getAsDouble(), approved, requested, encash};
    }

    static JsonObject leaveTypeJson(Store db, JsonObject e, long typeId) {
        JsonObject t = db.leaveType(typeId);
        if (t == null) return null;
        t = t.deepCopy();
        double[] b = balance(db, e, typeId);
        if (b(t, "encashment")) t.addProperty("encashAvailableBal", (float) Math.max(0, Math.min(d(t, "encashMaxDay"), b[0] - b[1] - b[2] - b[3])));
        return t;
    }

    static Object balances(Req r) {
        JsonObject e = AttendanceApi.subject(r, r.p(0));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject("balances").entrySet()) {
            long id = Long.parseLong(en.getKey());
            double[] b = balance(r.db, e, id);
            out.add(o("leaveType", leaveTypeJson(r.db, e, id), "leaveCount", (float) b[0], "approvedLeaveCount", (float) b[1],
                    "requestedLeaveCount", (float) b[2], "createdOn", s(e, "joiningDate") + " 00:00:00"));
        }
        return ok(arr(out));
    }

    /** Leave days between two dates: week-offs and holidays do not count; a half-day unit counts 0.5. */
    static double days(Store db, JsonObject e, LocalDate start, LocalDate end, int startUnit, int endUnit) {
        double n = 0;
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            if (db.weekOff(e, d) || db.holiday(d) != null) continue;
            boolean half = d.equals(start) && startUnit >= 2 || d.equals(end) && !end.equals(start) && endUnit >= 2;
            n += half ? 0.5 : 1;
        }
        return n;
    }

    static JsonObject leaveJson(Req r, JsonObject lr) {
        JsonObject e = r.db.emp(l(lr, "empId"));
        int pending = 0;
        for (JsonObject x : r.db.leaveRequests) if (OPEN.contains(s(x, "status")) && r.me != null && r.db.isAbove(r.me, r.db.emp(l(x, "empId")))) pending++;
        return o("id", l(lr, "id"), "empId", l(lr, "empId"), "accountId", l(r.db.company, "accountId"), "leaveType", leaveTypeJson(r.db, e, l(lr, "leaveTypeId")),
                "remarks", s(lr, "remarks"), "startLeaveUnit", s(lr, "startLeaveUnit"), "endLeaveUnit", s(lr, "endLeaveUnit"), "status", s(lr, "status"),
                "startDate", s(lr, "startDate"), "endDate", s(lr, "endDate"), "createdOn", s(lr, "createdOn"), "updatedOn", s(lr, "updatedOn"),
                "adminRemarks", s(lr, "adminRemarks"), "daysCount", (float) d(lr, "daysCount"),
                "daysBefore", ChronoUnit.DAYS.between(LocalDate.parse(s(lr, "createdOn").substring(0, 10)), LocalDate.now()),
                "pendingLeaveRequestCount", pending, "pendingLeaveRequestCountSupervisior", pending, "leaveDocumentUrl", s(lr, "leaveDocumentUrl"),
                "s3BucketImageUrls", AccountApi.photos(r, e), "firstName", AccountApi.firstName(e), "lastName", AccountApi.lastName(e),
                "empDisplayId", s(e, "id"), "relationLevelWithLoginUser", r.me == null ? 0 : AttendanceApi.level(r.db, r.me, e), "transactions", lr.get("transactions"));
    }

    static JsonObject request(Req r, String id) {
        for (JsonObject lr : r.db.leaveRequests) if (s(lr, "id").equals(id)) return lr;
        throw fail(404, "Leave request not found");
    }

    /** A leave request (RequestLeaveRequest or, with exceptionId, RequestLeaveRequest2Level), checked against dates and balance;
     *  a refusal is a Failure status with its message, which the apply leave screen shows. */
    static Object apply(Req r) {
        JsonObject body = r.jo(), e = AttendanceApi.subject(r, s(body, "empId"));
        JsonObject type = r.db.leaveType(l(obj(body, "leaveType"), "id"));
        LocalDate start = Store.date(s(body, "startDate")), end = Store.date(s(body, "endDate"));
        if (type == null) return error("Please select a leave type");
        if (!e.getAsJsonObject("balances").has(s(type, "id"))) return error("This leave type is not assigned to the employee");
        if (start == null || end == null || end.isBefore(start)) return error("Invalid leave dates");
        int su = (int) l(body, "startLeaveUnit"), eu = end.equals(start) ? 0 : (int) l(body, "endLeaveUnit");
        double n = days(r.db, e, start, end, su, eu);
        if (n <= 0) return error("No working day in the chosen dates");
        if (d(type, "maxLeavePerRequest") > 0 && n > d(type, "maxLeavePerRequest"))
            return error("Can't apply more than " + d(type, "maxLeavePerRequest") + " leave (" + s(type, "leaveName") + ")");
        for (JsonObject lr : r.db.leaveRequests)
            if (l(lr, "empId") == l(e, "employeeId") && COUNTED.contains(s(lr, "status"))
                    && !start.isAfter(LocalDate.parse(s(lr, "endDate"))) && !end.isBefore(LocalDate.parse(s(lr, "startDate"))))
                return error("Leave is already applied for these dates");
        double[] b = balance(r.db, e, l(type, "id"));
        double available = b[0] - b[1] - b[2];
        if (!"OD".equals(s(type, "category")) && n > available) {
            boolean negative = b(type, "negativeBalanceReq");
            String kind = s(type, "negativeBalanceType");
            if (!negative || !"UNLIMITED".equals(kind) && n > available + d(type, "negativeBalanceCount")) return error("Insufficient leave balance");
        }
        JsonObject lr = newLeave(r, e, l(type, "id"), start, end, UNITS[Math.max(1, Math.min(3, su))], UNITS[Math.max(0, Math.min(3, eu))], n, "0", body);
        lr.addProperty("exceptionId", l(body, "exceptionId"));
        return ok(leaveJson(r, lr));
    }

    static JsonObject newLeave(Req r, JsonObject e, long typeId, LocalDate start, LocalDate end, String su, String eu, double n, String status, JsonObject body) {
        String now = Store.now();
        JsonObject lr = o("id", r.db.id(), "empId", l(e, "employeeId"), "leaveTypeId", typeId, "remarks", s(body, "remarks"), "startDate", start.toString(),
                "endDate", end.toString(), "startLeaveUnit", su, "endLeaveUnit", eu, "status", status, "createdOn", now, "updatedOn", now, "daysCount", n,
                "leaveDocumentUrl", s(body, "leaveDocumentUrl"), "adminRemarks", "", "transactions", new JsonArray());
        r.db.leaveRequests.add(lr);
        return lr;
    }

    /** The employee's own requests, or with supervisor=true those of the employees below; by status codes, name text and page. */
    static Object summary(Req r) {
        JsonObject who = AttendanceApi.subject(r, r.p(0));
        boolean sup = r.qb("supervisor");
        List<String> codes = AttendanceApi.codes(r.q("status"));
        String text = r.q("text") == null ? "" : r.q("text").trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (int k = r.db.leaveRequests.size() - 1; k >= 0; k--) {
            JsonObject lr = r.db.leaveRequests.get(k), e = r.db.emp(l(lr, "empId"));
            boolean mine = sup ? r.db.isAbove(who, e) : e == who;
            if (mine && codes.contains(s(lr, "status")) && (text.isEmpty() || s(e, "name").toLowerCase().contains(text) || s(e, "id").toLowerCase().contains(text)))
                out.add(leaveJson(r, lr));
        }
        return ok(page(out, (int) r.ql("page", 0), (int) r.ql("size", 10)));
    }

    static Object detail(Req r) {
        JsonObject lr = request(r, r.p(0));
        AttendanceApi.subject(r, s(lr, "empId"));
        return ok(leaveJson(r, lr));
    }

    /** status "1" withdraws (employee); "2" approves and "3" rejects (a supervisor above the employee). */
    static Object update(Req r) {
        JsonObject lr = request(r, r.p(0)), body = r.jo(), owner = r.db.emp(l(lr, "empId"));
        String status = s(body, "status"), was = s(lr, "status");
        if ("1".equals(status)) {
            if (owner != r.me) throw fail(400, "Only the employee can withdraw a leave request");
            if (!OPEN.contains(was) && !"2".equals(was)) throw fail(400, "This leave request can no longer be withdrawn");
            if (body.has("remarks") && !body.get("remarks").isJsonNull()) lr.addProperty("remarks", s(body, "remarks"));
        } else if ("2".equals(status) || "3".equals(status)) {
            if (!r.db.isAbove(r.me, owner)) throw fail(400, "Only a supervisor can approve or reject");
            if (!OPEN.contains(was)) throw fail(400, "This leave request is closed");
            JsonObject p = AccountApi.profileOf(r, owner);
            boolean twoLevel = b(p, "isLeaveApprovalTwoLevel") && b(p, "leaveApprovalTwoLevelHierarchy");
            if ("2".equals(status) && twoLevel && "0".equals(was) && AttendanceApi.level(r.db, r.me, owner) == 1 && r.db.emp(l(r.me, "supervisorId")) != null)
                status = "6";
            lr.addProperty("adminRemarks", s(body, "adminRemarks"));
        } else throw fail(400, "Unknown leave status " + status);
        lr.addProperty("status", status);
        lr.addProperty("updatedOn", Store.now());
        if ("2".equals(status)) history(r, lr, "DEBIT", s(lr, "remarks"));
        if ("1".equals(status) && "2".equals(was)) history(r, lr, "CREDIT", "Withdrawn");
        return ok(leaveJson(r, lr));
    }

    /** Records a balance movement; called after the request's status has changed. */
    private static void history(Req r, JsonObject lr, String kind, String remarks) {
        JsonObject e = r.db.emp(l(lr, "empId")), type = r.db.leaveType(l(lr, "leaveTypeId"));
        double[] b = balance(r.db, e, l(type, "id"));
        double closing = b[0] - b[1];
        long id = r.db.id();
        r.db.leaveHistory.add(o("empId", l(e, "employeeId"), "leaveId", s(lr, "id"), "date", s(lr, "startDate"), "transactionType", kind,
                "trxCreatedOn", Store.now(), "leaveCount", (float) d(lr, "daysCount"), "leaveType", s(type, "leaveName"),
                "leaveTypeAbbreviation", s(type, "abbreviation"), "closingBalance", (float) closing, "remarks", remarks, "sortKey", String.valueOf(id)));
        lr.getAsJsonArray("transactions").add(id);
    }

    /** A movement as the app reads it: a debit is a leave "Taken"; date and trxCreatedOn dd/MM/yyyy. */
    static JsonObject shown(JsonObject h) {
        DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        JsonObject x = h.deepCopy();
        if ("DEBIT".equals(s(x, "transactionType"))) x.addProperty("transactionType", "Taken");
        x.addProperty("date", LocalDate.parse(s(x, "date")).format(dmy));
        x.addProperty("trxCreatedOn", LocalDate.parse(s(x, "trxCreatedOn").substring(0, 10)).format(dmy));
        return x;
    }

    /** Balance movements, newest first; lastEvaluatedKey is the position to continue from. */
    static Object history(Req r) {
        JsonObject e = AttendanceApi.subject(r, r.q("employeeId"));
        List<JsonObject> mine = new ArrayList<>();
        for (int k = r.db.leaveHistory.size() - 1; k >= 0; k--)
            if (l(r.db.leaveHistory.get(k), "empId") == l(e, "employeeId")) mine.add(shown(r.db.leaveHistory.get(k)));
        String key = r.q("lastEvaluatedKey");
        int from = key == null || !key.matches("\\d+") ? 0 : Math.min(mine.size(), Integer.parseInt(key)), size = (int) r.ql("size", 10);
        JsonObject pg = page(mine.subList(from, mine.size()), 0, size);
        int next = from + size;
        pg.addProperty("lastEvaluatedKey", next < mine.size() ? String.valueOf(next) : "");
        pg.addProperty("totalElements", mine.size());
        return ok(pg);
    }

    /** The supervisor turns an exception day into an approved leave. */
    static Object leaveFromException(Req r) {
        JsonObject body = r.jo();
        JsonObject e = r.db.empAny(s(body, body.has("empId") ? "empId" : "employeeId"));
        if (e == null && obj(body, "employee") != null) e = r.db.empAny(s(obj(body, "employee"), "id"));
        if (e == null) throw fail(404, "Employee not found");
        if (!r.db.isAbove(r.me, e)) throw fail(400, "Only a supervisor can mark leave");
        long typeId = obj(body, "leaveType") != null ? l(obj(body, "leaveType"), "id") : l(body, "leaveTypeId");
        LocalDate start = Store.date(s(body, body.has("startDate") ? "startDate" : "dateOfException"));
        LocalDate end = body.has("endDate") ? Store.date(s(body, "endDate")) : start;
        if (r.db.leaveType(typeId) == null || start == null || end == null) throw fail(400, "Leave type and date are required");
        JsonObject lr = newLeave(r, e, typeId, start, end, "FULLDAY", "", days(r.db, e, start, end, 1, 0), "2", body);
        lr.addProperty("adminRemarks", "Marked from exception");
        history(r, lr, "DEBIT", "Marked from exception");
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            JsonObject x = AttendanceApi.exceptionRequest(r.db, e, d);
            if (x == null) x = AttendanceApi.newExceptionRequest(r, e, d);
            AttendanceApi.setExceptionStatus(r, x, 1, "Marked as leave");
            x.addProperty("resolvedAttStatus", 6);
        }
        return ok("Leave marked successfully");
    }

    // ---- encashment ----
    static JsonObject encashJson(Req r, JsonObject x) {
        JsonObject e = r.db.emp(l(x, "empId"));
        return o("id", l(x, "id"), "empId", l(x, "empId"), "accountId", l(r.db.company, "accountId"), "leaveType", leaveTypeJson(r.db, e, l(x, "leaveTypeId")),
                "empRemarks", s(x, "empRemarks"), "adminRemarks", s(x, "adminRemarks"), "encashCount", (float) d(x, "encashCount"), "daysBefore", 0,
                "status", s(x, "status"), "createdOn", s(x, "createdOn"), "updatedOn", s(x, "updatedOn"));
    }

    static Object encash(Req r) {
        JsonObject body = r.jo(), e = AttendanceApi.subject(r, s(obj(body, "employee"), "id"));
        if (e != r.me) throw fail(400, "Only the employee can ask for encashment");
        JsonObject type = leaveTypeJson(r.db, e, l(obj(body, "leaveType"), "id"));
        double count = d(body, "encashCount");
        if (type == null || !b(type, "encashment")) throw fail(400, "This leave type cannot be encashed");
        if (count <= 0 || count < d(type, "encashMinDay") || count > d(type, "encashAvailableBal"))
            throw fail(400, "Encashment must be between " + d(type, "encashMinDay") + " and " + d(type, "encashAvailableBal") + " days");
        String now = Store.now();
        JsonObject x = o("id", r.db.id(), "empId", l(e, "employeeId"), "leaveTypeId", l(type, "id"), "empRemarks", s(body, "empRemarks"),
                "adminRemarks", "", "encashCount", count, "status", "SUBMITTED", "createdOn", now, "updatedOn", now);
        r.db.encashRequests.add(x);
        return ok(encashJson(r, x));
    }

    static Object encashList(Req r) {
        JsonObject e = AttendanceApi.subject(r, r.p(0));
        List<JsonObject> out = new ArrayList<>();
        for (int k = r.db.encashRequests.size() - 1; k >= 0; k--)
            if (l(r.db.encashRequests.get(k), "empId") == l(e, "employeeId")) out.add(encashJson(r, r.db.encashRequests.get(k)));
        return ok(arr(out));
    }

    static Object encashDetail(Req r) {
        for (JsonObject x : r.db.encashRequests)
            if (s(x, "id").equals(r.p(0))) { AttendanceApi.subject(r, s(x, "empId")); return ok(encashJson(r, x)); }
        throw fail(404, "Encashment request not found");
    }
}
