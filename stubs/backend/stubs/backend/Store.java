// Stand-in for the app's backend: the in-memory data of the stand-in server, loaded from stubs/backend/seed.json.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubs.backend.StandInBackend.*;

final class Store {
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy", "yyyy/MM/dd"};

    final JsonObject seed, company;
    final List<JsonObject> employees = new ArrayList<>(), locations = new ArrayList<>(), plans = new ArrayList<>();
    final List<JsonObject> transactions = new ArrayList<>(), leaveRequests = new ArrayList<>(), leaveHistory = new ArrayList<>();
    final List<JsonObject> exceptionRequests = new ArrayList<>(), shiftRequests = new ArrayList<>(), encashRequests = new ArrayList<>();
    final List<JsonObject> tickets = new ArrayList<>(), trips = new ArrayList<>();
    final Map<String, JsonObject> tokens = new HashMap<>(), refreshTokens = new HashMap<>(), devices = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>(), resetCodes = new HashMap<>();
    /** Makes the codes sent to users: the same in every run, so a steps file can type the code printed in an earlier run. */
    final Random codes = new Random(1210);
    private long nextId = 5000;

    Store() {
        try {
            Path p = Path.of(System.getProperty("user.dir"), "stubs", "backend", "seed.json");
            seed = JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found under user.dir/stubs/backend", e);
        }
        company = seed.getAsJsonObject("company");
        for (JsonElement e : seed.getAsJsonArray("employees")) employees.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("locations")) locations.add(e.getAsJsonObject().deepCopy());
        LocalDate today = LocalDate.now(ZONE);
        for (JsonElement e : seed.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            plan.addProperty("date", today.plusDays(i(plan, "dayOffset")).toString());
            for (JsonElement v : plan.getAsJsonArray("tasks")) v.getAsJsonObject().addProperty("date", s(plan, "date"));
            plans.add(plan);
        }
        for (JsonObject emp : employees) {
            // the opening balance of each leave type is the first leave history entry
            for (Map.Entry<String, JsonElement> b : emp.getAsJsonObject("balances").entrySet()) {
                JsonObject type = leaveType(Integer.parseInt(b.getKey()));
                leaveHistory.add(o("empId", i(emp, "employeeId"), "leaveId", "", "date", today.withDayOfYear(1).toString(),
                        "transactionType", "CREDIT", "trxCreatedOn", today.withDayOfYear(1) + " 00:00:00",
                        "leaveCount", b.getValue().getAsFloat(), "leaveType", s(type, "leaveName"),
                        "leaveTypeAbbreviation", s(type, "abbreviation"), "closingBalance", b.getValue().getAsFloat(),
                        "remarks", "Opening balance", "sortKey", "0-" + b.getKey()));
            }
        }
    }

    long id() { return nextId++; }

    // ---- look-ups ----
    JsonObject emp(long id) {
        for (JsonObject e : employees) if (l(e, "employeeId") == id) return e;
        return null;
    }

    /** An employee by numeric id or by employee code. */
    JsonObject empAny(String idOrCode) {
        if (idOrCode == null) return null;
        for (JsonObject e : employees) if (idOrCode.equals(s(e, "id")) || idOrCode.equals(s(e, "employeeId"))) return e;
        return null;
    }

    List<JsonObject> reports(long supervisorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : employees) if (l(e, "supervisorId") == supervisorId) out.add(e);
        return out;
    }

    /** True when sup is the employee's supervisor at any level above. */
    boolean isAbove(JsonObject sup, JsonObject emp) {
        for (JsonObject e = emp(l(emp, "supervisorId")); e != null; e = emp(l(e, "supervisorId")))
            if (e == sup) return true;
        return false;
    }

    JsonObject location(long id) {
        for (JsonObject loc : locations) if (l(loc, "id") == id) return loc;
        return null;
    }

    JsonObject locationType(long id) { return find(seed.getAsJsonArray("locationTypes"), "id", id); }

    JsonObject leaveType(long id) { return find(seed.getAsJsonArray("leaveTypes"), "id", id); }

    JsonObject shift(long id) { return find(seed.getAsJsonArray("shifts"), "shiftId", id); }

    JsonObject form(long id) { return find(seed.getAsJsonArray("feedbackForms"), "id", id); }

    JsonObject plan(long id) {
        for (JsonObject p : plans) if (l(p, "id") == id) return p;
        return null;
    }

    JsonObject visit(long id) {
        for (JsonObject p : plans) for (JsonElement v : p.getAsJsonArray("tasks")) if (l(v.getAsJsonObject(), "id") == id) return v.getAsJsonObject();
        return null;
    }

    JsonObject planOfVisit(JsonObject visit) {
        for (JsonObject p : plans) if (p.getAsJsonArray("tasks").contains(visit)) return p;
        return null;
    }

    static JsonObject find(JsonArray a, String key, long id) {
        for (JsonElement e : a) if (l(e.getAsJsonObject(), key) == id) return e.getAsJsonObject();
        return null;
    }

    /** The shift of an employee on a day: an approved shift change wins over the roster. */
    JsonObject shiftOn(JsonObject emp, LocalDate day) {
        for (JsonObject r : shiftRequests)
            if (l(r, "eId") == l(emp, "employeeId") && "APPROVED".equals(s(r, "shiftChangeRequestStatus")) && day.toString().equals(s(r, "requestForDate")))
                return b(r, "weekOff") ? null : shift(l(r, "shiftId"));
        return shift(l(emp, "shiftId"));
    }

    boolean weekOff(JsonObject emp, LocalDate day) {
        for (JsonObject r : shiftRequests)
            if (l(r, "eId") == l(emp, "employeeId") && "APPROVED".equals(s(r, "shiftChangeRequestStatus")) && day.toString().equals(s(r, "requestForDate")))
                return b(r, "weekOff");
        for (JsonElement d : emp.getAsJsonArray("weekOffs")) if (d.getAsInt() == day.getDayOfWeek().getValue()) return true;
        return false;
    }

    JsonObject holiday(LocalDate day) {
        for (JsonObject h : holidays()) if (day.toString().equals(s(h, "holidayDate"))) return h;
        return null;
    }

    /** Seeded holidays ("MM-dd") for last, this and next year. */
    List<JsonObject> holidays() {
        List<JsonObject> out = new ArrayList<>();
        int year = LocalDate.now(ZONE).getYear();
        for (int y = year - 1; y <= year + 1; y++)
            for (JsonElement e : seed.getAsJsonObject("holidayCalendar").getAsJsonArray("holidays")) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.addProperty("holidayDate", y + "-" + s(h, "holidayDate"));
                h.addProperty("id", (y % 100) * 100 + i(h, "id"));
                out.add(h);
            }
        return out;
    }

    // ---- dates ----
    static LocalDate date(String text) {
        if (text == null || text.isBlank()) return null;
        if (text.matches("\\d{10,}")) return Instant.ofEpochMilli(Long.parseLong(text)).atZone(ZONE).toLocalDate();
        String t = text.length() > 10 && text.charAt(10) == ' ' || text.length() > 10 && text.charAt(10) == 'T' ? text.substring(0, 10) : text;
        for (String f : DATE_FORMATS) {
            try { return LocalDate.parse(t, DateTimeFormatter.ofPattern(f)); } catch (Exception ignored) { }
        }
        return null;
    }

    /** The pattern a date text was written in, so answers can repeat it. */
    static String pattern(String text) {
        for (String f : DATE_FORMATS) {
            try { LocalDate.parse(text, DateTimeFormatter.ofPattern(f)); return f; } catch (Exception ignored) { }
        }
        return "yyyy-MM-dd";
    }

    static LocalDate day(long ms) { return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate(); }

    static long ms(LocalDate d) { return d.atStartOfDay(ZONE).toInstant().toEpochMilli(); }

    static String ts(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(TS); }

    static String hms(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(HMS); }

    static String now() { return LocalDateTime.now(ZONE).format(TS); }
}
