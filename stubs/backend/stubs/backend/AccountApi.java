// Stand-in for the app's backend: sign-in, tokens, profile, settings, forms, tickets and payroll endpoints.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static stubs.backend.StandInBackend.*;

final class AccountApi {
    private AccountApi() { }

    // ---- sign-in and tokens ----
    static Object login(Req r) {
        JsonObject body = r.jo();
        String user = s(body, "userName");
        JsonObject e = findUser(r.db, user);
        if (e == null || !s(e, "password").equals(s(body, "password")))
            return o("success", false, "message", "Incorrect username or password.", "data", null);
        return signedIn(r, e, !user.contains("@"), false);
    }

    /** SSO: the identity provider has already checked the user; its e-mail must belong to an employee. */
    static Object samlLogin(Req r) {
        JsonObject body = r.jo();
        String mail = s(body, "Email") != null ? s(body, "Email") : s(body, "email");
        JsonObject e = mail == null || !mail.contains("@") ? null : findUser(r.db, mail);
        if (e == null) return o("success", false, "message", "User is not registered.", "data", null);
        return signedIn(r, e, false, true);
    }

    static JsonObject findUser(Store db, String user) {
        if (user == null || user.isBlank()) return null;
        String digits = user.replaceAll("\\D", "");
        for (JsonObject e : db.employees) {
            if (user.contains("@")) {
                if (user.trim().equalsIgnoreCase(s(e, "email"))) return e;
            } else {
                String phone = s(e, "phoneNumber").replaceAll("\\D", "");
                if (phone.equals(digits) || digits.length() >= 7 && phone.endsWith(digits)) return e;
            }
        }
        return null;
    }

    private static JsonObject signedIn(Req r, JsonObject e, boolean phone, boolean ad) {
        String token = issue(r), refresh = "refresh-" + UUID.randomUUID();
        r.db.tokens.put(token, o("empId", l(e, "employeeId"), "expires", System.currentTimeMillis() + r.srv.tokenTtlMillis));
        r.db.refreshTokens.put(refresh, o("empId", l(e, "employeeId")));
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = o("custom:usertype", "employee", "custom:empuserId", s(e, "employeeId"), "email_verified", "true",
                "phone_number_verified", phone, "ad_user", ad, "custom:X-AccountID", s(e.has("accountId") ? e : r.db.company, "accountId"),
                "custom:X-CompanyID", s(r.db.company, "companyId"), "custom:X-LocationID", "",
                "custom:isadmin", String.valueOf(!r.db.reports(l(e, "employeeId")).isEmpty()), "email", s(e, "email"),
                "phone_number", s(e, "phoneNumber"), "cognito:username", s(e, "id"), "exp", String.valueOf(now + r.srv.tokenTtlMillis / 1000),
                "iat", String.valueOf(now), "sub", "emp-" + s(e, "employeeId"), "iss", r.srv.baseUrl(), "aud", "kca-app",
                "event_id", UUID.randomUUID().toString(), "token_use", "id", "auth_time", String.valueOf(now));
        return o("success", true, "message", "Success", "data", o("message", "Success",
                "idToken", o("jwtToken", token, "payload", payload), "clockDrift", 0, "refreshToken", o("token", refresh)));
    }

    private static String issue(Req r) { return "standin." + UUID.randomUUID().toString().replace("-", ""); }

    /** Renews the access token for any known refresh token found among the body's values. */
    static Object refresh(Req r) {
        JsonObject found = null;
        for (Map.Entry<String, JsonElement> f : r.jo().entrySet())
            if (f.getValue().isJsonPrimitive() && r.db.refreshTokens.containsKey(f.getValue().getAsString()))
                found = r.db.refreshTokens.get(f.getValue().getAsString());
        if (found == null) throw fail(401, "Refresh token is not valid");
        String token = issue(r);
        r.db.tokens.put(token, o("empId", l(found, "empId"), "expires", System.currentTimeMillis() + r.srv.tokenTtlMillis));
        return o("success", true, "message", "Success",
                "data", o("authenticationResult", o("token", token, "expiresIn", r.srv.tokenTtlMillis / 1000, "tokenType", "Bearer")));
    }

    /** Forgot password: a verification code is made and "sent" (printed on the console as the message the user receives). */
    static Object forgot(Req r) { return sendCode(r, "reset"); }

    /** Resend code: a phone user's account-confirmation code, sent as forgot sends its code. */
    static Object resend(Req r) { return sendCode(r, "confirm"); }

    /** A phone user's message also holds the app's link to the screen that takes the code (type reset or confirm). */
    private static Object sendCode(Req r, String type) {
        String user = s(r.jo(), "userName");
        JsonObject e = findUser(r.db, user);
        if (e == null) return o("success", false, "message", "User not found.", "data", null);
        String code = String.format("%06d", r.db.codes.nextInt(1_000_000));
        r.db.resetCodes.put(s(e, "id"), code);
        boolean phone = !user.contains("@");
        String to = phone ? s(e, "phoneNumber") : s(e, "email");
        System.out.println("[message to " + to + "] Your verification code for " + s(r.db.company, "companyName") + ": " + code
                + (!phone ? "" : (type.equals("confirm") ? ". Confirm your account: " : ". Reset your password: ")
                + "https://app.deeplink.example/account?type=" + type + "&username=" + to.replaceAll("\\D", "")));
        return o("success", true, "message", "Verification code sent", "data", o("destination", to.charAt(0) + "***" + to.substring(to.length() - 2),
                "deliveryMedium", phone ? "SMS" : "EMAIL", "attributeName", phone ? "phone_number" : "email"));
    }

    static Object confirm(Req r) {
        JsonObject body = r.jo();
        JsonObject e = findUser(r.db, s(body, "userName"));
        String code = e == null ? null : r.db.resetCodes.get(s(e, "id"));
        if (code == null || !code.equals(s(body, "verificationCode"))) return o("success", false, "message", "Invalid verification code.", "data", null);
        String pw = s(body, "newPassword");
        if (pw == null || pw.length() < 8) return o("success", false, "message", "Password must have at least 8 characters.", "data", null);
        e.addProperty("password", pw);
        r.db.resetCodes.remove(s(e, "id"));
        String done = "confirm".equalsIgnoreCase(s(body, "requestType")) ? "Account confirmed" : "Password changed";
        return o("success", true, "message", done, "data", o("message", done));
    }

    static Object changePassword(Req r) {
        JsonObject body = r.jo();
        JsonObject e = s(body, "userName") == null ? r.me : findUser(r.db, s(body, "userName"));
        if (e != r.me) return o("success", false, "message", "User name does not match the signed-in user.", "data", null);
        if (!s(e, "password").equals(s(body, "oldpassword"))) return o("success", false, "message", "Incorrect old password.", "data", null);
        String pw = s(body, "newpassword");
        if (pw == null || pw.length() < 8) return o("success", false, "message", "Password must have at least 8 characters.", "data", null);
        e.addProperty("password", pw);
        return o("success", true, "message", "Password changed successfully", "data", o("message", "Password changed successfully"));
    }

    // ---- profile ----
    static Object profile(Req r) {
        JsonObject e = r.db.empAny(r.q("id"));
        if (e == null) throw fail(404, "Employee not found");
        return ok(profileOf(r, e));
    }

    static JsonObject profileOf(Req r, JsonObject e) {
        Store db = r.db;
        JsonObject p = db.seed.getAsJsonObject("profileDefaults").deepCopy();
        JsonObject over = obj(e, "profile");
        if (over != null) for (Map.Entry<String, JsonElement> f : over.entrySet()) {
            if (f.getValue().isJsonObject() && obj(p, f.getKey()) != null)
                for (Map.Entry<String, JsonElement> g : f.getValue().getAsJsonObject().entrySet()) p.getAsJsonObject(f.getKey()).add(g.getKey(), g.getValue());
            else p.add(f.getKey(), f.getValue());
        }
        for (String k : new String[]{"id", "employeeId", "name", "email", "phoneNumber", "designationName", "departmentName", "supervisorId", "joiningDate", "mobileUserFrom"})
            p.add(k, e.get(k));
        for (String k : new String[]{"accountId", "companyId", "companyName"}) p.add(k, db.company.get(k));
        long id = l(e, "employeeId");
        List<JsonObject> reports = db.reports(id);
        p.addProperty("empSupervisor", !reports.isEmpty());
        p.addProperty("createdAt", Store.ms(Store.date(s(e, "joiningDate"))));
        p.addProperty("serverTime", Store.now());
        p.add("s3BucketImageUrls", photos(r, e));
        p.add("checkInLocationType", db.locationType(1));
        p.add("homeCheckInLocation", home(db, e));
        int leaves = 0, exceptions = 0;
        for (JsonObject lr : db.leaveRequests) if ("0".equals(s(lr, "status")) && db.isAbove(r.db.emp(id), db.emp(l(lr, "empId")))) leaves++;
        for (JsonObject x : db.exceptionRequests) if ("Applied".equals(s(x, "status")) && db.isAbove(db.emp(id), db.emp(l(x, "eId")))) exceptions++;
        p.addProperty("requestedLeaveCountSupervisor", leaves);
        p.addProperty("exceptionRequestCountSupervisor", exceptions);
        return p;
    }

    static JsonArray photos(Req r, JsonObject e) {
        JsonArray a = new JsonArray();
        if (b(e, "photo")) {
            String rel = "photos/" + s(e, "id") + ".png";
            if (!r.db.files.containsKey(rel)) { r.db.files.put(rel, WebApis.placeholderImage(i(e, "employeeId"))); r.db.fileTypes.put(rel, "image/png"); }
            a.add(o("id", l(e, "employeeId"), "imageId", "img-" + s(e, "id"), "imageType", "PROFILE", "faceId", "face-" + s(e, "id"),
                    "imageUrl", r.srv.baseUrl() + "prod/files/" + rel, "baseFilePath", r.srv.baseUrl() + "prod/files/", "relativeFilePath", rel));
        }
        return a;
    }

    static String firstName(JsonObject e) { return s(e, "name").split(" ")[0]; }

    static String lastName(JsonObject e) { String n = s(e, "name"); return n.contains(" ") ? n.substring(n.indexOf(' ') + 1) : ""; }

    static JsonObject home(Store db, JsonObject e) {
        for (JsonObject loc : db.locations) if ("HomeLocation".equals(s(loc, "locationType")) && l(loc, "employeeId") == l(e, "employeeId")) return loc;
        return null;
    }

    /** The leave and exception requests of an employee, newest first. */
    static Object myRequests(Req r) {
        JsonObject e = r.db.empAny(r.p(0));
        if (e == null) throw fail(404, "Employee not found");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject lr : r.db.leaveRequests)
            if (l(lr, "empId") == l(e, "employeeId"))
                out.add(o("id", l(lr, "id"), "requestType", "LEAVE", "leaveDate", s(lr, "startDate") + " - " + s(lr, "endDate"), "exceptionDate", "",
                        "description", s(lr, "remarks"), "requestDayCount", d(lr, "daysCount") + " Days", "createdOn", s(lr, "createdOn"),
                        "updatedOn", s(lr, "updatedOn"), "requestStatus", "2".equals(s(lr, "status")) ? "APPROVED" : "SUBMITTED"));
        for (JsonObject x : r.db.exceptionRequests)
            if (l(x, "eId") == l(e, "employeeId"))
                out.add(o("id", l(x, "id"), "requestType", "EXCEPTION", "leaveDate", "", "exceptionDate", s(x, "date"), "description", s(x, "remarks"),
                        "requestDayCount", "1 Days", "createdOn", s(x, "createdOn"), "updatedOn", s(x, "updatedOn"),
                        "requestStatus", "Approved".equals(s(x, "status")) ? "APPROVED" : "SUBMITTED"));
        out.sort((a, c) -> s(c, "createdOn").compareTo(s(a, "createdOn")));
        return ok(o("requests", arr(out)));
    }

    // ---- feedback forms ----
    static Object forms(Req r) { return ok(r.db.seed.getAsJsonArray("feedbackForms")); }

    static Object formById(Req r) {
        JsonObject f = r.db.form(r.pl(0));
        if (f == null) throw fail(404, "Form not found");
        return ok(f);
    }

    /** The form set for a location category (typeId = location type id) and direction, else the form listed for the type;
     *  its fields in formMetaData, where the app reads a form got by type. */
    static Object formByType(Req r) {
        String type = r.q("formType") == null ? "" : r.q("formType").toUpperCase(Locale.ROOT);
        long typeId = r.ql("typeId", 0);
        String key = type.endsWith("OUT") ? "checkOutFormId" : "checkInFormId";
        JsonObject holder = r.db.locationType(typeId);
        JsonObject f = holder == null ? null : r.db.form(l(holder, key));
        if (f == null) for (JsonElement e : r.db.seed.getAsJsonArray("feedbackForms"))
            if (e.getAsJsonObject().getAsJsonArray("formTypes").contains(tree(type))) f = e.getAsJsonObject();
        if (f == null) throw fail(404, "No form for " + type);
        return formAnswer(f);
    }

    /** A copy of the form with its fields in formMetaData only (formMetaDataApp moved). */
    static Object formAnswer(JsonObject f) {
        f = f.deepCopy();
        f.add("formMetaData", f.remove("formMetaDataApp"));
        return ok(f);
    }

    /** fieldType WFH_IN, WFF_OUT, WFO_IN... names the policy field holding the form id; answered as a form got by type. */
    static Object policyForm(Req r) {
        JsonObject e = r.db.emp(r.ql("employeeId", r.myId()));
        if (e == null) throw fail(404, "Employee not found");
        String t = r.q("fieldType") == null ? "" : r.q("fieldType").toUpperCase(Locale.ROOT);
        if (t.length() < 4) throw fail(400, "fieldType missing");
        String field = t.substring(0, 3).toLowerCase(Locale.ROOT) + (t.endsWith("OUT") ? "CheckOutFormId" : "CheckInFormId");
        JsonObject f = r.db.form(l(obj(profileOf(r, e), "mobileCheckInPolicy"), field));
        if (f == null) throw fail(404, "No form for " + t);
        return formAnswer(f);
    }

    // ---- keys, update, organisation, settings ----
    static Object forceUpdate(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.db.seed.getAsJsonArray("forceUpdate"))
            if (r.q("type") == null || r.q("type").equalsIgnoreCase(s(e.getAsJsonObject(), "type"))) out.add(e);
        return ok(out);
    }

    static Object pubNubKeys(Req r) {
        JsonObject k = r.db.seed.getAsJsonObject("pubNubKeys").deepCopy();
        k.addProperty("channel", "kca-" + s(r.db.company, "accountId"));
        return ok(k);
    }

    static Object mobileKeys(Req r) { return ok("standin-maps-key-" + (r.q("version") == null ? "V1" : r.q("version"))); }

    /** type=all: the whole organisation of the caller's account; otherwise the employee, the supervisors above and the direct
     *  reports. Level 1 is the bottom: an employee's level is one more than the highest of the direct reports (the app finds
     *  reports at level - 1). */
    static Object organisation(Req r) {
        JsonObject me = r.db.emp(r.ql("empId", r.myId()));
        if (me == null) throw fail(404, "Employee not found");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : r.db.employees) {
            boolean related = "all".equalsIgnoreCase(r.q("type")) && account(r.db, e).equals(account(r.db, r.me)) || e == me || r.db.isAbove(e, me) || l(e, "supervisorId") == l(me, "employeeId");
            if (!related) continue;
            int level = height(r.db, e);
            out.add(o("empId", l(e, "employeeId"), "empCode", s(e, "id"), "name", s(e, "name"), "phoneNumber", s(e, "phoneNumber"),
                    "email", s(e, "email"), "designationName", s(e, "designationName"), "companyName", s(r.db.company, "companyName"),
                    "s3BucketImageUrls", photos(r, e), "supervisorId", l(e, "supervisorId"), "hierarchyLevel", level));
        }
        return ok(arr(out));
    }

    static String account(Store db, JsonObject e) { return s(e.has("accountId") ? e : db.company, "accountId"); }

    static int height(Store db, JsonObject e) {
        int h = 1;
        for (JsonObject c : db.reports(l(e, "employeeId"))) h = Math.max(h, 1 + height(db, c));
        return h;
    }

    static Object notifications(Req r) {
        JsonObject e = r.db.empAny(r.p(0));
        if (e == null) throw fail(404, "Employee not found");
        return ok(e.getAsJsonObject("notification"));
    }

    static Object saveNotifications(Req r) {
        JsonObject e = r.db.empAny(r.p(0));
        if (e == null) throw fail(404, "Employee not found");
        if (e != r.me) throw fail(400, "Only the employee can change these settings");
        for (Map.Entry<String, JsonElement> f : r.jo().entrySet())
            if (e.getAsJsonObject("notification").has(f.getKey())) e.getAsJsonObject("notification").add(f.getKey(), f.getValue());
        return ok(e.getAsJsonObject("notification"));
    }

    /** Device details and push tokens, kept per employee. */
    static Object device(Req r) {
        JsonObject body = r.jo();
        String key = s(r.me, "id") + (body.has("deviceToken") ? ":token" : ":device");
        body.addProperty("updatedOn", Store.now());
        r.db.devices.put(key, body);
        return ok("Success");
    }

    /** A support ticket, answered in the help-desk shape TicketResponse reads. */
    static Object ticket(Req r) {
        JsonObject body = r.jo();
        String message = s(body, "message");
        if (message == null || message.isBlank()) throw fail(400, "Description is required");
        long id = r.db.id(), author = r.myId();
        String subject = s(body, "subject") == null || s(body, "subject").isBlank()
                ? "Problem report from " + s(r.me, "name") : s(body, "subject"), now = Store.now();
        JsonObject t = o("id", id, "subject", subject, "description", message, "status", "new", "created_at", now, "updated_at", now,
                "requester_id", author, "submitter_id", author, "custom_fields", body.get("custom_fields"));
        r.db.tickets.add(t);
        JsonObject event = o("id", r.db.id(), "type", "Create", "field_name", "description", "value", message, "body", message,
                "plain_body", message, "subject", subject, "audit_id", id, "author_id", author);
        JsonObject audit = o("id", id, "ticket_id", id, "author_id", author, "created_at", now, "events", arr(List.of(event)),
                "via", o("channel", "api"));
        return o("response", o("audit", audit, "ticket", t), "status", o("responseStatus", "Success"));
    }

    // ---- payroll ----
    /** Monthly salary slips of a year, up to the last finished month. */
    static Object salary(Req r) {
        JsonObject e = r.db.emp(r.ql("eId", r.myId()));
        if (e == null) throw fail(404, "Employee not found");
        int year = (int) r.ql("year", LocalDate.now(Store.ZONE).getYear());
        List<JsonObject> out = new ArrayList<>();
        for (int m = 1; m <= lastMonth(e, year); m++) out.add(payroll(r, e, year, m));
        return arr(out);
    }

    private static int lastMonth(JsonObject e, int year) {
        LocalDate now = LocalDate.now(Store.ZONE), joined = Store.date(s(e, "joiningDate"));
        if (year > now.getYear() || year < joined.getYear()) return 0;
        return year == now.getYear() ? now.getMonthValue() - 1 : 12;
    }

    private static JsonObject payroll(Req r, JsonObject e, int year, int month) {
        JsonArray parts = new JsonArray();
        double net = 0;
        int n = 0;
        for (Map.Entry<String, JsonElement> c : e.getAsJsonObject("salary").entrySet()) {
            double amount = c.getValue().getAsDouble();
            net += amount;
            parts.add(o("id", year * 1000L + month * 10 + n++, "accountId", l(r.db.company, "accountId"), "companyId", l(r.db.company, "companyId"),
                    "name", c.getKey(), "amount", amount, "standardAmount", amount));
        }
        return o("id", l(e, "employeeId") * 100000 + year * 100L + month, "eid", l(e, "employeeId"), "accountId", l(r.db.company, "accountId"),
                "companyId", l(r.db.company, "companyId"), "empId", s(e, "id"), "month", month, "year", year,
                "imonth", Month.of(month).getDisplayName(TextStyle.SHORT, Locale.US), "netPay", String.format(Locale.US, "%.2f", net),
                "employeeSalaryBreakUp", parts);
    }

    /** Makes the payslip file of a month and answers its name, to be fetched from download/excel/{name}. */
    static Object payslipLink(Req r) {
        JsonObject e = r.db.emp(r.ql("eId", r.myId()));
        int year = (int) r.ql("year", 0), month = (int) r.ql("month", 0);
        if (e == null || month < 1 || month > 12 || month > lastMonth(e, year)) throw fail(404, "Payslip not available");
        JsonObject p = payroll(r, e, year, month);
        StringBuilder csv = new StringBuilder("Employee,").append(s(e, "name")).append(" (").append(s(e, "id")).append(")\nMonth,")
                .append(s(p, "imonth")).append(' ').append(year).append("\nComponent,Amount\n");
        for (JsonElement c : p.getAsJsonArray("employeeSalaryBreakUp")) csv.append(s(c.getAsJsonObject(), "name")).append(',').append(s(c.getAsJsonObject(), "amount")).append('\n');
        csv.append("Net pay,").append(s(p, "netPay")).append('\n');
        String name = "payslip_" + s(e, "id") + "_" + year + "_" + month + ".csv";
        r.db.files.put(name, csv.toString().getBytes(StandardCharsets.UTF_8));
        r.db.fileTypes.put(name, "text/csv");
        return ok(name);
    }

    static Object payslipDownload(Req r) {
        byte[] data = r.db.files.get(r.p(0));
        if (data == null) throw fail(404, "File not found");
        String type = r.db.fileTypes.getOrDefault(r.p(0), "application/octet-stream");
        if (r.qb("deleteFile")) { r.db.files.remove(r.p(0)); r.db.fileTypes.remove(r.p(0)); }
        return new Raw(200, type, data);
    }

    static Object documentUrl(Req r) {
        String name = r.q("fileName");
        if (name == null || !r.db.files.containsKey(name)) throw fail(404, "File not found");
        return ok(r.srv.baseUrl() + "prod/files/" + name);
    }
}
