// Backend stand-in: the in-memory state of the stand-in server (users, devices, subscriptions, homework, quizzes, files ...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * Rows are Gson objects kept in named tables; each table numbers its rows from 1 in "id".
 * Tables: users, devices, fcm, subscriptions, orders, points, enrolments, permissions, homework,
 * remarks, quiz_sets, quiz_questions, attempts, timespent, scores, events, mails, chat_users,
 * chat_messages, otps, uploads, admin_tokens, billing_addresses; filled only by tests (adminInsert):
 * attendance, schedules, zoom_meetings, packages, coupons, contents, schools, sections, states, notices, postcodes;
 * filled by the admin methods: tutor_videos, sample_papers, chat_questions.
 */
final class BackendState {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();
    /** Uploaded files by their stored name. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final SecureRandom random = new SecureRandom();

    static String isoNow() {
        return iso(System.currentTimeMillis());
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** Millis of an iso() text, 0 when it is not one. */
    static long parseIso(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(text).getTime();
        } catch (java.text.ParseException | RuntimeException e) {
            return 0;
        }
    }

    synchronized int nextId(String table) {
        int id = sequences.getOrDefault(table, 0) + 1;
        sequences.put(table, id);
        return id;
    }

    /** Stores the row, giving it an id and created_on when it has none; returns the stored row. */
    synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId(table));
        } else {
            int given = row.get("id").getAsInt();
            sequences.put(table, Math.max(given, sequences.getOrDefault(table, 0)));
        }
        if (!row.has("created_on")) {
            row.addProperty("created_on", isoNow());
        }
        tables.computeIfAbsent(table, k -> new ArrayList<>()).add(row);
        return row;
    }

    synchronized List<JsonObject> select(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : tables.getOrDefault(table, new ArrayList<>())) {
            if (filter == null || filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    synchronized JsonObject one(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = select(table, filter);
        return rows.isEmpty() ? null : rows.get(0);
    }

    synchronized JsonObject byId(String table, int id) {
        return one(table, r -> r.get("id").getAsInt() == id);
    }

    synchronized int delete(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = tables.getOrDefault(table, new ArrayList<>());
        int before = rows.size();
        rows.removeIf(filter);
        return before - rows.size();
    }

    // ---- users ----

    synchronized JsonObject userByEmail(String email) {
        if (email == null) {
            return null;
        }
        String e = email.trim();
        return one("users", u -> u.get("email").getAsString().equalsIgnoreCase(e));
    }

    synchronized JsonObject userById(long userId) {
        return one("users", u -> u.get("userId").getAsLong() == userId);
    }

    /** Creates a user; answers null when the email is taken. */
    synchronized JsonObject addUser(String firstName, String lastName, String email, String password,
                                    String signUpType, String phone, String referrerCode) {
        if (userByEmail(email) != null) {
            return null;
        }
        JsonObject u = new JsonObject();
        int n = nextId("users");
        u.addProperty("id", n);
        u.addProperty("userId", 10000 + n);
        u.addProperty("adminUserId", 500 + n);
        u.addProperty("userType", "student");
        u.addProperty("userTypeId", 8);
        u.addProperty("email", email.trim());
        u.addProperty("password", password == null ? "" : password);
        u.addProperty("firstName", firstName == null ? "" : firstName);
        u.addProperty("middleName", "");
        u.addProperty("lastName", lastName == null ? "" : lastName);
        u.addProperty("signUpType", signUpType == null ? "email" : signUpType);
        u.addProperty("homePhone", phone == null ? "" : phone);
        u.addProperty("isVerifiedPhone", false);
        u.addProperty("portraitId", 0);
        u.addProperty("referralCode", referralCodeFor(u));
        u.addProperty("referrerCode", referrerCode == null ? "" : referrerCode);
        u.addProperty("createDate", System.currentTimeMillis());
        u.addProperty("status", 1);
        for (String key : new String[] {"address1", "address2", "city", "state", "pinCode", "school", "schoolCity",
                "schoolPinCode", "parentEmail", "parentTitle", "parentFirstName", "parentMiddleName",
                "parentLastName", "parentPhone"}) {
            u.addProperty(key, "");
        }
        // the sign-up sends no country: the phone's country code ("+62-...") is what names it
        u.addProperty("country", phone != null && phone.startsWith("+62") ? "Indonesia" : "India");
        u.addProperty("male", true);
        u.addProperty("birthdayDay", 1);
        u.addProperty("birthdayMonth", 1);
        u.addProperty("birthdayYear", 2010);
        insert("users", u);
        if (referrerCode != null && !referrerCode.isEmpty()) {
            JsonObject referrer = one("users", r -> r.get("referralCode").getAsString().equalsIgnoreCase(referrerCode));
            if (referrer != null) {
                JsonObject point = new JsonObject();
                point.addProperty("studentId", referrer.get("userId").getAsLong());
                point.addProperty("referredStudentId", u.get("userId").getAsLong());
                point.addProperty("type", "REFERRAL");
                point.addProperty("createDate", System.currentTimeMillis());
                insert("points", point);
            }
        }
        return u;
    }

    private static String referralCodeFor(JsonObject u) {
        String first = u.get("firstName").getAsString().replaceAll("[^A-Za-z]", "").toUpperCase();
        String prefix = (first + "XXXX").substring(0, 4);
        return prefix + u.get("userId").getAsLong();
    }

    /** The user named by a "Basic base64(email:password)" header, or null when it does not match. */
    synchronized JsonObject userFromAuth(String header) {
        if (header == null) {
            return null;
        }
        String h = header.trim();
        if (h.regionMatches(true, 0, "Basic ", 0, 6)) {
            h = h.substring(6).trim();
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(h), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) {
            return null;
        }
        JsonObject u = userByEmail(decoded.substring(0, colon));
        if (u == null || !u.get("password").getAsString().equals(decoded.substring(colon + 1))) {
            return null;
        }
        return u;
    }

    String newPassword() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ---- one-time codes ----

    /** Keeps a code for the phone or email: the one sent, or a new 4-digit one. */
    synchronized String keepOtp(String target, String otp) {
        String code = otp == null || otp.trim().isEmpty() ? String.format("%04d", random.nextInt(10000)) : otp.trim();
        delete("otps", r -> r.get("target").getAsString().equals(target));
        JsonObject row = new JsonObject();
        row.addProperty("target", target);
        row.addProperty("otp", code);
        row.addProperty("expires", System.currentTimeMillis() + 15 * 60 * 1000L);
        insert("otps", row);
        return code;
    }

    /** Checks a code sent back against the kept one for any of the targets; a match is used up. */
    synchronized boolean checkOtp(String otp, String... targets) {
        if (otp == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (String target : targets) {
            if (target == null) {
                continue;
            }
            JsonObject row = one("otps", r -> r.get("target").getAsString().equals(target)
                    && r.get("otp").getAsString().equals(otp.trim()) && r.get("expires").getAsLong() > now);
            if (row != null) {
                delete("otps", r -> r == row);
                return true;
            }
        }
        return false;
    }

    /** Uses up a kept, unexpired code for any of the targets (a reset after a code was sent); false when none. */
    synchronized boolean takeAnyOtp(String... targets) {
        long now = System.currentTimeMillis();
        for (String target : targets) {
            if (target == null || target.isEmpty()) {
                continue;
            }
            int n = delete("otps", r -> r.get("target").getAsString().equals(target) && r.get("expires").getAsLong() > now);
            if (n > 0) {
                return true;
            }
        }
        return false;
    }

    // ---- subscriptions ----

    /** Paid subscriptions exist only through this admin call (tests); the app cannot reach it. */
    synchronized JsonObject addSubscription(String email, String startDate, String endDate, int paidAmount) {
        JsonObject u = userByEmail(email);
        if (u == null) {
            return null;
        }
        JsonObject s = new JsonObject();
        s.addProperty("user_id", u.get("adminUserId").getAsInt());
        s.addProperty("quiz_user_id", u.get("userId").getAsLong());
        s.addProperty("start_date", startDate);
        s.addProperty("end_date", endDate);
        s.addProperty("paid_amount", paidAmount);
        s.addProperty("status", 1);
        s.addProperty("payment_response_id", "admin-" + (sequences.getOrDefault("subscriptions", 0) + 1));
        s.addProperty("modified_on", isoNow());
        return insert("subscriptions", s);
    }

    synchronized List<JsonObject> subscriptionsOf(long userId) {
        return select("subscriptions", s -> s.get("quiz_user_id").getAsLong() == userId);
    }

    // ---- helpers for rows ----

    static JsonArray intArray(int... values) {
        JsonArray a = new JsonArray();
        for (int v : values) {
            a.add(v);
        }
        return a;
    }

    /** True when the row's field (number, text or array) holds the value. */
    static boolean holds(JsonObject row, String field, long value) {
        JsonElement e = row.get(field);
        if (e == null || e.isJsonNull()) {
            return false;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (asLong(x) == value) {
                    return true;
                }
            }
            return false;
        }
        return asLong(e) == value;
    }

    static long asLong(JsonElement e) {
        try {
            if (e == null || e.isJsonNull()) {
                return Long.MIN_VALUE;
            }
            if (e.isJsonArray()) {
                return e.getAsJsonArray().size() == 0 ? Long.MIN_VALUE : asLong(e.getAsJsonArray().get(0));
            }
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isNumber() ? p.getAsLong() : Long.parseLong(p.getAsString().trim());
        } catch (RuntimeException ex) {
            return Long.MIN_VALUE;
        }
    }
}
