// Backend stand-in: the HTTP server that answers the app's backend calls on 127.0.0.1 (JDK HttpServer + Gson).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes on the path alone, so the same answers come whichever host name (mapped to 127.0.0.1 by the
 * hosts file) the app used. Retrofit's "markshark-services-portlet.x/y" and "/api/x/y" paths match on
 * their last two segments, whatever prefix the base URL adds; the paths of MSConstants.applySettings
 * (api/sync/..., api/config/..., api/chat/..., content/...) are matched the same way.
 * Start: {@code java -cp <classes>:<gson> backend.BackendServer [port]} (port also from -Dbackend.port,
 * default 8321). Optional HTTPS listeners for the https hosts the code names: -Dbackend.tlsPorts=443,4004
 * -Dbackend.keystore=file [-Dbackend.keystorePassword=changeit] (a {@link TlsFront} on each, passing requests to an
 * inner plain listener). The chat's socket.io socket is served under /socket.io/ on every listener ({@link ChatSocket}). Other settings: backend.src (source
 * folder for the lesson catalog), backend.data (folder of screens-g09.txt), backend.lessonAssetType
 * (assetId of lesson products, "lessonasset"), backend.appCode (update-check key, "cbse_g09").
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8321;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final List<HttpServer> servers = new ArrayList<>();
    private final List<TlsFront> fronts = new ArrayList<>();
    final BackendState state = new BackendState();
    final LessonContent content = new LessonContent();
    /** The chat's socket.io endpoint (/socket.io/ on every listener). */
    final ChatSocket chatSocket = new ChatSocket(state);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim())
                : Integer.getInteger("backend.port", DEFAULT_PORT);
        BackendServer server = new BackendServer();
        server.start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/ (" + server.content.count()
                + " screens from " + server.content.origin + ")");
    }

    /** Binds 127.0.0.1:port (and the HTTPS ports named by backend.tlsPorts). */
    public synchronized void start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        servers.add(http);
        String tlsPorts = System.getProperty("backend.tlsPorts", "");
        String keystore = System.getProperty("backend.keystore", "");
        if (!tlsPorts.isEmpty() && !keystore.isEmpty()) {
            SSLContext ssl = sslContext(keystore, System.getProperty("backend.keystorePassword", "changeit"));
            for (String p : tlsPorts.split(",")) {
                // TLS is taken by a front that passes each request on to an inner plain listener
                HttpServer inner = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
                servers.add(inner);
                fronts.add(new TlsFront(ssl, Integer.parseInt(p.trim()), inner.getAddress().getPort()));
            }
        }
        for (HttpServer s : servers) {
            s.createContext("/", this::handle);
            s.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
        for (TlsFront f : fronts) {
            f.start();
        }
    }

    public synchronized void stop() {
        chatSocket.close();
        for (TlsFront f : fronts) {
            f.close();
        }
        fronts.clear();
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
    }

    private static SSLContext sslContext(String file, String password) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(in, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("keystore " + file + ": " + e, e);
        }
    }

    // ---- admin methods for tests (no HTTP route reaches them) ----

    /** Gives the user a paid subscription; dates as yyyy-MM-dd or yyyy-MM-ddTHH:mm:ss.SSSZ. */
    public JsonObject adminSetSubscription(String email, String startDate, String endDate, int paidAmount) {
        return state.addSubscription(email, startDate, endDate, paidAmount);
    }

    /** Creates an account as the sign-up would (null when the e-mail is taken). */
    public JsonObject adminAddUser(String firstName, String email, String password, String phone) {
        return state.addUser(firstName, "", email, password, "email", phone, null);
    }

    /** Puts the user in a school class and section (userTypeId 8 student, other numbers staff). */
    public JsonObject adminEnrol(String email, int schoolId, String schoolName, int classId, int sectionId, int userTypeId) {
        JsonObject u = state.userByEmail(email);
        if (u == null) {
            return null;
        }
        u.addProperty("userTypeId", userTypeId);
        u.addProperty("userType", userTypeId == 8 ? "student" : "teacher");
        JsonObject e = new JsonObject();
        e.addProperty("user_id", u.get("userId").getAsLong());
        e.addProperty("school_id", schoolId);
        e.addProperty("school_name", schoolName);
        e.addProperty("class_id", classId);
        e.addProperty("section_id", sectionId);
        e.addProperty("user_type_id", userTypeId);
        return state.insert("enrolments", e);
    }

    /** Grants a permission link to an admin user id (as sent by chkUserPermission). */
    public void adminGrantPermission(long adminUserId, String link) {
        JsonObject p = new JsonObject();
        p.addProperty("user_id", adminUserId);
        p.addProperty("link", link);
        state.insert("permissions", p);
    }

    /** Adds any row (attendance, schedules, zoom_meetings, quiz_questions, packages ...). */
    public JsonObject adminInsert(String table, JsonObject row) {
        return state.insert(table, row);
    }

    /** Adds an eTutor session recording (a video key of the player, the lesson it belongs to, its academic year). */
    public JsonObject adminAddTutorVideo(String videoKey, String description, int lessonId, String lessonName,
                                         String lessonNo, String year) {
        return state.insert("tutor_videos", o("videoKey", videoKey, "description", description, "lessonId", lessonId,
                "lessonName", lessonName, "lessonNo", lessonNo, "year", year));
    }

    /**
     * Releases a fun quiz on releaseDate (yyyy-MM-dd): the update file names it, and its page is served at
     * /funquiz/<id>. The drawer shows it to users whose account is younger than that date.
     */
    public JsonObject adminSetFunQuiz(String title, String releaseDate) {
        return state.insert("fun_quizzes", o("title", title, "releaseDate", releaseDate));
    }

    /**
     * Adds a school's content row (school_id, topic_id, content_type, title, path ...) with the file the school uploaded
     * for it: path is relative, under school-content/ in the storage the app builds its address from.
     */
    public JsonObject adminAddSchoolContent(JsonObject row, byte[] file) {
        state.files.put("school-content/" + row.get("path").getAsString(), file);
        return state.insert("contents", row);
    }

    /** Sets where the device's IP lookup (ipapi.co) places it: a country code and name ("ID", "Indonesia"); India without it. */
    public void adminSetLocation(String countryCode, String countryName) {
        state.insert("ip_location", o("country", countryCode, "country_name", countryName));
    }

    /** Mails the stand-in was asked to send (OTP, new passwords, feedback). */
    public List<JsonObject> adminMails() {
        return state.select("mails", null);
    }

    /** Events the app posted (analytics, progress and sync posts), oldest first. */
    public List<JsonObject> adminEvents() {
        return state.select("events", null);
    }

    /** Adds a board sample paper (its PDF's address, the subject it belongs to: 1 maths, 2 science) to the master data. */
    public JsonObject adminAddSamplePaper(String name, String url, int subjectId) {
        return state.insert("sample_papers", o("name", name, "url", url, "subjectId", subjectId));
    }

    /**
     * Opens the sample questions and papers to trial (unpaid) users, as the master config's trial switches do
     * (enable_sq_trial, trial_enable_sample_ppr_count): the first freePapers papers of a subject open, the rest stay
     * locked. Off, with no free paper, unless a test calls this.
     */
    public void adminSetSamplePaperTrial(int freePapers) {
        state.insert("sample_paper_trial", o("freePapers", freePapers));
    }

    /**
     * Adds a question of the help chat's question tree: id is its place in the tree (the app reads question id n at
     * position n; 105 and 106 are the chips offered after each answer), root ones are offered first, and a question
     * with sub-questions offers those instead of its answer.
     */
    public JsonObject adminAddChatQuestion(int id, boolean root, String question, String answer, int... subQuestionIds) {
        return state.insert("chat_questions", o("quesId", id, "root", root, "question", question, "answer", answer,
                "subQuestion", BackendState.intArray(subQuestionIds)));
    }

    // ---- request and response ----

    static final class Req {
        String method;
        String path;
        /** The path as sent, its segments still percent-encoded. */
        String rawPath;
        /** The query as sent (the portal's log-in is one Base64 text, not fields). */
        String query;
        String[] seg;
        String baseUrl;
        Headers headers;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonElement json;
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String s(String key) {
            return p.get(key);
        }

        String s(String key, String def) {
            String v = p.get(key);
            return v == null ? def : v;
        }

        long l(String key, long def) {
            try {
                String v = p.get(key);
                return v == null ? def : Long.parseLong(v.replace("[", "").replace("]", "").replace("\"", "").split(",")[0].trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String key, int def) {
            return (int) l(key, def);
        }

        /** Numbers of a field sent as a JSON array, a single value or "1,2". */
        List<Long> ints(String key) {
            List<Long> out = new ArrayList<>();
            String v = p.get(key);
            if (v == null) {
                return out;
            }
            for (String x : v.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                try {
                    if (!x.trim().isEmpty()) {
                        out.add(Long.parseLong(x.trim()));
                    }
                } catch (NumberFormatException e) {
                    // not a number: skipped
                }
            }
            return out;
        }

        JsonObject obj() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        String auth() {
            return headers.getFirst("Authorization");
        }
    }

    static final class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
    }

    private Resp json(Object o) {
        Resp r = new Resp();
        r.body = (o instanceof JsonElement ? o.toString() : gson.toJson(o)).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private static Resp text(int status, String type, String s) {
        Resp r = new Resp();
        r.status = status;
        r.type = type;
        r.body = s.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private static Resp bytes(String type, byte[] b) {
        Resp r = new Resp();
        r.type = type;
        r.body = b;
        return r;
    }

    /** A JSON object from key, value pairs (JsonElement, Number, Boolean, else text; null stays null). */
    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) out.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) out.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) out.addProperty((String) kv[i], (Boolean) v);
            else out.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return out;
    }

    /** {"status": true, "message": "N what", "data": rows}. */
    private Resp rows(JsonArray data, String what) {
        JsonObject out = ok(true, data.size() + " " + what);
        out.add("data", data);
        return json(out);
    }

    private static JsonObject ok(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject exception(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("exception", message);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ChatSocket.serves(ex.getRequestURI().getRawPath())) {
            // the socket's polls wait for packets, so they run outside the state lock
            try {
                chatSocket.handle(ex);
            } catch (RuntimeException e) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
            }
            return;
        }
        Resp resp;
        try {
            Req req = parse(ex);
            synchronized (state) {
                // one request at a time: handlers change rows in place
                resp = route(req);
            }
        } catch (IOException | RuntimeException e) {
            resp = text(500, "application/json; charset=utf-8", exception(String.valueOf(e)).toString());
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        String rawPath = ex.getRequestURI().getRawPath();
        r.rawPath = rawPath.replaceAll("^/+", "").replaceAll("/+$", "");
        r.path = URLDecoder.decode(r.rawPath, "UTF-8");
        r.seg = r.path.isEmpty() ? new String[0] : r.path.split("/");
        String host = r.headers.getFirst("Host");
        boolean tls = ex instanceof com.sun.net.httpserver.HttpsExchange
                || "https".equalsIgnoreCase(r.headers.getFirst("X-Forwarded-Proto"));
        r.baseUrl = (tls ? "https://" : "http://") + (host == null ? "127.0.0.1" : host) + "/";
        r.query = ex.getRequestURI().getRawQuery();
        form(r.query, r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = r.headers.getFirst("Content-Type") == null ? "" : r.headers.getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, type, r);
        } else if (text.startsWith("{") || text.startsWith("[") || text.startsWith("\"")) {
            try {
                r.json = JsonParser.parseString(text);
                if (r.json.isJsonPrimitive() && r.json.getAsJsonPrimitive().isString()) {
                    // a JSON document sent as a JSON string
                    String inner = r.json.getAsString().trim();
                    if (inner.startsWith("{") || inner.startsWith("[")) {
                        r.json = JsonParser.parseString(inner);
                    }
                }
                if (r.json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        r.p.put(e.getKey().trim(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
                    }
                }
            } catch (RuntimeException e) {
                form(text, r.p);
            }
        } else if (!text.isEmpty()) {
            form(text, r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k.trim(), v);
        }
    }

    /** Text parts go to the fields, parts with a file name to files (by file name, else part name). */
    private static void multipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                r.files.put(file.isEmpty() ? String.valueOf(name) : file, data);
                r.p.put(name == null ? "file" : name, file);
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- routing ----

    Resp route(Req r) {
        String path = r.path;
        int n = r.seg.length;
        String last = n > 0 ? r.seg[n - 1] : "";
        String prev = n > 1 ? r.seg[n - 2].replaceFirst("^.*\\.", "") : "";
        // routes carrying values in the path
        int at;
        if ((at = after(r.rawPath, "chat/")) >= 0) {
            return chat(r, r.rawPath.substring(at));
        }
        if (last.equals("solvedQuestions")) {
            return chat(r, "conversations");
        }
        if ((at = after(path, "support/password/")) >= 0) {
            String[] v = path.substring(at).split("/", 2);
            return supportPassword(v[0], v.length > 1 ? v[1] : "");
        }
        if ((at = after(path, "portrait")) >= 0) {
            return portrait(path.substring(at).replaceFirst("^s?/?", ""));
        }
        if ((at = after(path, "funquiz/")) >= 0) {
            return funQuizPage(path.substring(at));
        }
        if ((at = after(path, "solved/")) >= 0 && path.endsWith("/index.html")) {
            return solvedQuestions(path.substring(at).split("/")[0]);
        }
        if ((at = after(path, "solved/")) >= 0 || (at = after(path, "funquiz")) >= 0) {
            return page(path);
        }
        if ((at = after(path, "lms-app/")) >= 0) {
            // quiz pictures on the storage host: a stored file of that name, else a placeholder image
            byte[] f = state.files.get(path.substring(at));
            if (f == null && mime(path).startsWith("image/")) {
                f = LessonContent.placeholderPng();
            }
            return f == null ? text(404, "text/plain", "no such file") : bytes(state.files.containsKey(path.substring(at)) ? mime(path) : "image/png", f);
        }
        if ((at = after(path, "files/")) >= 0) {
            byte[] f = state.files.get(path.substring(at));
            return f == null ? text(404, "text/plain", "no such file") : bytes(mime(path), f);
        }
        if ((at = after(path, "content/")) >= 0 && last.endsWith(".7z")) {
            byte[] archive = content.archive(LessonContent.parseLesson(last));
            return archive == null ? text(404, "text/plain", "no such lesson") : bytes("application/x-7z-compressed", archive);
        }
        if (path.endsWith("struct.xml")) {
            String xml = content.structXml(LessonContent.parseLesson(path));
            return xml == null ? text(404, "text/plain", "no such lesson") : text(200, "application/xml; charset=utf-8", xml);
        }
        if (last.endsWith("checkforupdates.json")) {
            return updates(r);
        }
        if (last.equals("homescreen_sliders_details.json")) {
            return sliders();
        }
        if (last.endsWith(".json") && !prev.equals("config")) {
            return staticJson(last);
        }
        if (path.endsWith("rest/V1/carts/mine") || path.endsWith("rest/V1/carts/mine/billing-address")) {
            return cart(r, last.equals("billing-address"));
        }
        if ((at = after(path, "school-content/")) >= 0) {
            // school content pages and files: those stored under that name
            byte[] f = state.files.get("school-content/" + path.substring(at));
            return f == null ? text(404, "text/plain", "no such file") : bytes(mime(path), f);
        }
        if (path.endsWith("integration/admin/token")) {
            return adminToken(r);
        }
        if (path.equals("json") || path.endsWith("/json")) {
            return ipDetails(r);
        }
        if ((at = after(path, "node/query/")) >= 0 && last.equals("results")) {
            return curatedResults(r, path.substring(at).split("/")[0]);
        }
        if (path.endsWith("2.0/jql")) {
            return jql(r);
        }
        if (path.endsWith("2.0/segmentation") || path.endsWith("2.0/segmentation/sum")) {
            return segmentation(r, last.equals("sum"));
        }
        if (path.endsWith("stream/query") || path.endsWith("engage/messages")) {
            return pushMessages(r, last.equals("query"));
        }
        if (path.endsWith("/messages") || last.equals("mailer.php")) {
            return mail(r);
        }
        if (path.isEmpty() && r.s("phone") != null) {
            // the host root with phone and otp: the SMS gateway form (UpdatePhoneActivity)
            return sendOtp(r);
        }
        if (path.isEmpty() || path.equals("applogin") || path.equals("quizset")) {
            return portal(r);
        }
        switch (prev + "/" + last) {
            case "config/start.json": case "config/start": return startConfig(r);
            case "config/master.json": case "config/masterData": case "config/masterConfig": return masterData();
            // user accounts
            case "msuser/get-student-by-email2": return studentByEmail(r);
            case "msuser/add-student3": return addStudent(r);
            case "msuser/reset-password-check-signup-type": return resetPassword(r);
            case "msuser/change-password": return changePassword(r);
            case "msuser/update-student-phone": return updatePhone(r);
            case "quiz_users/getuserdetails": return userDetails(r);
            case "quiz_users/updatePasswordFromUsername": return supportPassword(r.s("username"), r.s("password"));
            case "quiz_users/deleteUser": return deleteUser(r);
            case "quiz_users/updateUser": return updateUser(r);
            case "user/update-profile": case "sync/updateProfile": return updateUser(r);
            case "user/change-password": case "sync/changePassword": return queuedPassword(r);
            case "school_users/getUserDetails": case "users/userDetails": return userCheck(r);
            case "permissions/chkUserPermission": return permission(r);
            // devices
            case "msclientdevicev2/find": return findDevices(r);
            case "msclientdevicev2/create": return createDevice(r);
            case "device/remarks": case "sync/deviceRemarks": return createDevice(r);
            case "msnotificationregistration/register-device": return registerFcm(r);
            // one-time codes
            case "otp/send": case "otp/sms": return sendOtp(r);
            case "otp/verify": case "sync/otp": return verifyOtp(r);
            // subscriptions and billing (never paid from here)
            case "subscriptions/getUserSubscriptions": case "subscriptions/details": case "subscriptions/check":
                return userSubscriptions(r);
            case "mspgtransaction/find-subscription-by-student-id": return orders(r);
            case "mspointtransaction/find-all-transaction-for-user": return points(r);
            case "users/trialUserInfo": return trialUser(r);
            case "subscription_master_schools/getSchoolSubOfOKS":
            case "subscription_master_schools/getSubscriptionMSList":
            case "subscription_master_schools/getSchoolSubscriptions": return packages(r);
            case "subscriptions/createSubscription":
            case "subscriptions/updateUserSubscription":
            case "subscriptions/createCouponSubscription": return unpaidOrder(r);
            case "coupon_users/couponUser": return coupon(r);
            case "billing/payment-status": case "payments/status": return paymentStatus(r);
            case "payments/createOrder": return createOrder(r);
            case "payments/createInvoice": return invoice(r);
            case "payments/doku": return json(payPage(r));
            case "payments/cancelOrder": return cancelOrder(r);
            case "payments/orderHistory": return orderHistory(r);
            case "billing/address": case "payments/billingAddress": return billingAddress(r);
            case "billing/states": case "states/getStates": return statesOfCountry(r);
            case "config/app": return statesOfCountry(r);
            case "referrals/referralCode": return referralCode(r);
            case "referrals/schoolCode": return schoolCode(r);
            // lessons and content
            case "msproduct/find-all-ms-products": return products(r);
            case "lessons/getlessons": case "lessons/getLessons": return lessons(r);
            case "topics/gettopics": case "topics/getTopics": return topics(r);
            case "screens/getScreens": return topicContent(r);
            case "contents/getTopicContent": return schoolContent(r);
            case "country_lessons/getlessons": return countryLessons(r);
            case "country_lesson_mappings/getlessons": return countryLessonMappings(r);
            // progress, time spent, scores, events
            case "progress/lesson": case "sync/lessonProgress": return timeSpent(r);
            case "mstimespent/find-by-user": return timeSpentOfUser(r);
            case "progress/assessment": case "sync/saveAssessment": return saveScore(r);
            case "msuserscore/find-by-current-user": return scoresOfUser(r);
            case "progress/screen": case "events/track": case "analytics/track": case "sync/ids":
            case "user/email-ids": case "user/school": case "user/group": case "user/email-file":
            case "user/open-id": case "sync/screenVisit": case "sync/syncIds": case "sync/emailIds":
            case "sync/eventTracking": case "sync/school": case "sync/group": case "sync/emailFile":
            case "sync/openId": case "feedback/submit": case "partners/enroll": case "partners/referral":
                return event(r, prev + "/" + last);
            // files
            case "containers/upload": return upload(r, false);
            case "question_issues/uploadScreenshot": return upload(r, true);
            // quizzes
            case "post_quiz_sets/create": return createQuizSet(r);
            case "quiz_set_schools/getquizsets": return schoolQuizSets(r);
            case "quiz_sets/getquizsetdetails": return quizSetDetails(r);
            case "attempted_quiz_sets/create": case "post_attempted_quiz_sets/create": return createAttempt(r);
            case "attempted_quiz_sets/getattemptedquizsets": case "post_attempted_quiz_sets/getquizsets": return attempts(r);
            case "attempted_quiz_sets/getquizsetdetails": case "post_attempted_quiz_sets/getquizsetdetails": return attemptDetails(r);
            case "post_quiz_sets/getUserPrePostTestScore": return prePostScores(r);
            case "quiz_sets/getUserQuizTopicPerformance": return topicPerformance(r);
            // school: homework, remarks, attendance, schedules
            case "homeworks/addHomeWork": return saveHomework(r, false);
            case "homeworks/editHomeWork": return saveHomework(r, true);
            case "homeworks/getHWTeacher": return teacherHomework(r);
            case "homeworks/getHWStudent": return studentHomework(r);
            case "homeworks/getHomeWorkById": return homeworkById(r);
            case "homeworks/getHWDetails": return homeworkDetails(r);
            case "homeworks/deleteHomework": return deleteHomework(r);
            case "homeworks/activeHomework": return activeHomework(r);
            case "user_data/homeWorkUsers": return homeworkUsers(r);
            case "homework_submissions/homeWorkSubmit": return saveRemark(r, true, false);
            case "homework_submissions/edithomeWorkSubmit": return saveRemark(r, true, true);
            case "homework_remarks/teacherRemark": return saveRemark(r, false, false);
            case "homework_remarks/editTeacherRemark": return saveRemark(r, false, true);
            case "attendances/getAttendance": case "attendances/getStudentAttendance": return attendance(r);
            case "online_schedules/getSchedulesTab": case "online_schedules/getScheduleTeacher": return schedules(r);
            case "zoom_class_meetings/getZoomMeeting": return zoom(r);
            case "school_user_classes/chkUseryEntry": return classEntry(r);
            case "schools/getschools": return schools(r);
            case "class_sections/getSections": return sections(r);
            case "notices/getClassNotices": return classNotices(r);
            case "quiz_results/getStudentResults": return studentResults(r);
            default:
                return text(404, "application/json; charset=utf-8", ok(false, "no such endpoint: " + path).toString());
        }
    }

    /** Index just past prefix where it starts a segment of the path, else -1. */
    private static int after(String path, String prefix) {
        if (path.startsWith(prefix)) {
            return prefix.length();
        }
        int i = path.indexOf("/" + prefix);
        return i < 0 ? -1 : i + 1 + prefix.length();
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- start-up data ----

    /** The start config has the master config's form (StartConfigCallback stores it the same way), plus the server time. */
    private Resp startConfig(Req r) {
        JsonObject o = masterJson();
        o.addProperty("status", true);
        // country codes whose phones get SMS codes at sign-up (the SMS gateway here takes any number)
        o.addProperty("otpEnabledCountryCodes", System.getProperty("backend.otpCountries", "+91,91"));
        o.addProperty("serverTime", System.currentTimeMillis());
        o.addProperty("baseUrl", r.baseUrl);
        return json(o);
    }

    /** Master data: trial switches stay off (bar the sample papers' ones a test sets), so trial and subscription checks stay in force. */
    private Resp masterData() {
        return json(masterJson());
    }

    private JsonObject masterJson() {
        JsonArray versions = new JsonArray();
        for (int id : content.allLessonIds(9)) {
            versions.add(o("lessonId", id, "trialEnabled", false));
        }
        List<JsonObject> paperTrial = state.select("sample_paper_trial", null);
        int freePapers = paperTrial.isEmpty() ? 0 : paperTrial.get(paperTrial.size() - 1).get("freePapers").getAsInt();
        JsonObject trial = o("enable_lesson_specific_subscription", false, "enable_rt_trial", false, "enable_gl_trial", false,
                "enable_sq_trial", !paperTrial.isEmpty(), "trial_enable_sample_ppr_count", freePapers, "TrialVersion", versions);
        JsonObject build = o("changes", new JsonArray(), "update_for_all_versions", false, "display_update_dialog", false);
        return o("TrialEnabledChapters", trial, "SliderBanner", "[]", "SamplePaperRoot", samplePapers().toString(), "eTutorVideo", tutorVideos(),
                "HelpVideoRoot", "[]", "OsVersionUpdate", "{}", "schoolUpdate", false, "buildUpdate", build);
    }

    /**
     * The eTutor session recordings as TutorialVideosActivity reads them: "academicSession" (one {"session"} per
     * year of the stored videos, newest first) and "onlineClassesVideos" (videoKey, description, lessonId,
     * lessonName, lessonNo, year); with no video stored, only the empty session list, so the screen says
     * there is none.
     */
    private JsonObject tutorVideos() {
        List<JsonObject> stored = state.select("tutor_videos", null);
        TreeSet<String> years = new TreeSet<>(java.util.Collections.reverseOrder());
        JsonArray videos = new JsonArray();
        for (JsonObject v : stored) {
            years.add(v.get("year").getAsString());
            videos.add(o("videoKey", v.get("videoKey").getAsString(), "description", v.get("description").getAsString(),
                    "lessonId", v.get("lessonId").getAsInt(), "lessonName", v.get("lessonName").getAsString(),
                    "lessonNo", v.get("lessonNo").getAsString(), "year", v.get("year").getAsString()));
        }
        JsonArray sessions = new JsonArray();
        for (String y : years) {
            sessions.add(o("session", y));
        }
        JsonObject out = o("academicSession", sessions);
        if (!stored.isEmpty()) {
            out.add("onlineClassesVideos", videos);
        }
        return out;
    }

    /** No newer build: the app code (query "app", else backend.appCode) gets version 0 and updates off. */
    private Resp updates(Req r) {
        JsonObject app = o("update_toversion", r.i("version", 0), "update_othersstatus", 0, "update_indonesiastatus", 0,
                "forceupdate_versionlimit", 0, "normalupdate_message", "", "forceupdate_message", "");
        return json(o(r.s("app", System.getProperty("backend.appCode", "cbse_g09")), app,
                "zoomVideo", o("status", !state.select("zoom_meetings", null).isEmpty()), "funQuiz", funQuiz(r)));
    }

    /**
     * The update file's fun quiz: the last one released with adminSetFunQuiz, its date as the app reads it (the part
     * before "T" as yyyy-MM-dd) and its page here; with none, a date still to come, so the drawer hides the item.
     */
    private JsonObject funQuiz(Req r) {
        List<JsonObject> quizzes = state.select("fun_quizzes", null);
        if (quizzes.isEmpty()) {
            return o("date", java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusYears(1) + "T00:00:00.000Z", "quizURL", "");
        }
        JsonObject quiz = quizzes.get(quizzes.size() - 1);
        return o("date", quiz.get("releaseDate").getAsString() + "T00:00:00.000Z",
                "quizURL", r.baseUrl + "funquiz/" + quiz.get("id").getAsInt());
    }

    /** A released fun quiz's page (its title), or 404. */
    private Resp funQuizPage(String id) {
        JsonObject quiz = id.matches("\\d+") ? state.byId("fun_quizzes", Integer.parseInt(id)) : null;
        return quiz == null ? text(404, "text/plain", "no such fun quiz") : text(200, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + quiz.get("title").getAsString().replace("<", "&lt;")
                + "</title></head><body><h1>" + quiz.get("title").getAsString().replace("<", "&lt;") + "</h1></body></html>");
    }

    private Resp sliders() {
        return json(o("version", 1, "default", true, "sliderURL", new JsonArray()));
    }

    /** Other JSON files the app fetches from storage hosts: empty collections. */
    private Resp staticJson(String name) {
        return json(name.contains("postcodes") ? postcodes() : name.contains("questions") ? chatQuestions() : new JsonObject());
    }

    /**
     * Any non-empty username and password pass, because the password is never checked against an
     * account. Each call stores a new random token in admin_tokens, and the cart routes then
     * accept that token.
     */
    private Resp adminToken(Req r) {
        String user = r.s("username", "");
        if (user.isEmpty() || r.s("password", "").isEmpty()) {
            return text(401, "application/json; charset=utf-8", ok(false, "sign-in incorrect").toString());
        }
        String token = Long.toHexString(state.random.nextLong()) + Long.toHexString(state.random.nextLong());
        JsonObject row = new JsonObject();
        row.addProperty("username", user);
        row.addProperty("token", token);
        state.insert("admin_tokens", row);
        return json(new com.google.gson.JsonPrimitive(token));
    }

    private Resp ipDetails(Req r) {
        List<JsonObject> set = state.select("ip_location", null);
        JsonObject at = set.isEmpty() ? o("country", "IN", "country_name", "India") : set.get(set.size() - 1);
        return json(o("ip", "127.0.0.1", "city", "Localhost", "country", at.get("country").getAsString(),
                "country_name", at.get("country_name").getAsString()));
    }

    /** The master data's sample papers as SamplePaperActivity and PartnerContent read them: {"samplePapers": [{name, url, subjectId}]}. */
    private JsonObject samplePapers() {
        JsonArray papers = new JsonArray();
        for (JsonObject p : state.select("sample_papers", null)) {
            papers.add(o("name", p.get("name").getAsString(), "url", p.get("url").getAsString(), "subjectId", p.get("subjectId").getAsInt()));
        }
        return o("samplePapers", papers);
    }

    /** The postcode list PincodeCheckTask reads, [{"pincode": n}], from rows added as adminInsert("postcodes", {"pincode": n}). */
    private JsonArray postcodes() {
        JsonArray a = new JsonArray();
        for (JsonObject p : state.select("postcodes", null)) {
            a.add(o("pincode", p.get("pincode").getAsInt()));
        }
        return a;
    }

    /**
     * The help chat's question tree as AutoChatActivity.parseQuestions reads it: "rootQuestion" [{rootId}] and
     * "keyQuestions", where question id n stands at position n (places no question was added for hold an empty one).
     */
    private JsonObject chatQuestions() {
        List<JsonObject> added = state.select("chat_questions", null);
        int last = 0;
        for (JsonObject q : added) {
            last = Math.max(last, q.get("quesId").getAsInt());
        }
        JsonArray roots = new JsonArray();
        JsonArray questions = new JsonArray();
        for (int id = 1; id <= last; id++) {
            int n = id;
            JsonObject q = state.one("chat_questions", x -> x.get("quesId").getAsInt() == n);
            if (q != null && q.get("root").getAsBoolean()) {
                roots.add(o("rootId", id));
            }
            JsonArray subs = new JsonArray();
            if (q != null) {
                q.getAsJsonArray("subQuestion").forEach(s -> subs.add(o("subQId", s.getAsInt())));
            }
            questions.add(o("quesId", id, "question", q == null ? "" : q.get("question").getAsString(),
                    "answer", q == null ? "" : q.get("answer").getAsString(), "subQuestion", subs));
        }
        return o("rootQuestion", roots, "keyQuestions", questions);
    }

    // ---- users ----

    /** The account as the login screen reads it (no password). */
    private JsonObject userJson(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("supportPassword");
        o.remove("id");
        JsonArray subs = new JsonArray();
        for (JsonObject s : state.subscriptionsOf(u.get("userId").getAsLong())) {
            subs.add(s);
        }
        o.add("Subscription", subs);
        o.addProperty("phoneNumber", u.get("homePhone").getAsString());
        return o;
    }

    private Resp studentByEmail(Req r) {
        JsonObject u = state.userFromAuth(r.auth());
        if (u == null) {
            return json(exception("Authenticated access required"));
        }
        String email = r.s("email", "");
        if (!u.get("email").getAsString().equalsIgnoreCase(email.trim())) {
            return json(exception("No User exists with the key {email=" + email + "}"));
        }
        return json(userJson(u));
    }

    private Resp addStudent(Req r) {
        String email = r.s("email", "").trim();
        String password = r.s("password", "");
        if (email.isEmpty() || !email.contains("@")) {
            return json(exception("UserEmailAddressException: invalid email"));
        }
        String type = r.s("signUpType", "email");
        if (password.isEmpty() && "email".equalsIgnoreCase(type)) {
            return json(exception("UserPasswordException: password required"));
        }
        JsonObject u = state.addUser(r.s("firstName"), r.s("lastName"), email, password, type,
                r.s("phoneNumber"), r.s("referralCode"));
        if (u == null) {
            return json(exception("DuplicateUserEmailAddressException: " + email));
        }
        if (r.s("facebookId") != null) u.addProperty("facebookId", r.s("facebookId"));
        if (r.s("gPlusId") != null) u.addProperty("gPlusId", r.s("gPlusId"));
        if (r.s("deviceId") != null && !r.s("deviceId").isEmpty()) {
            device(u.get("userId").getAsLong(), r.s("deviceId"), r.s("packageName", ""), "sign-up");
        }
        return json(userJson(u));
    }

    private Resp resetPassword(Req r) {
        String email = r.s("email", "");
        JsonObject u = state.userByEmail(email);
        JsonObject o = new JsonObject();
        if (u == null) {
            o.addProperty("reset", "No User exists with the key {emailAddress=" + email + "}");
        } else if (!"email".equalsIgnoreCase(u.get("signUpType").getAsString())) {
            o.addProperty("reset", u.get("signUpType").getAsString());
        } else {
            String pw = state.newPassword();
            u.addProperty("password", pw);
            // No mail leaves the machine. The new password only becomes a "mails" row, which
            // adminMails returns.
            keepMail("stand-in", email, "Your new password", "Your new password is " + pw);
            o.addProperty("reset", "true");
        }
        return json(o);
    }

    /**
     * Signed in (Basic header of the old password), or, without a header, right after a code was
     * sent to the account's e-mail or phone (the reset flow). Answers {"Message": "... success ..."}.
     */
    private Resp changePassword(Req r) {
        JsonObject u;
        if (r.auth() != null) {
            u = state.userFromAuth(r.auth());
            if (u == null) {
                return json(exception("Authenticated access required"));
            }
        } else {
            u = state.userByEmail(r.s("email"));
            String phone = u == null ? null : u.get("homePhone").getAsString();
            if (u == null || !state.takeAnyOtp(u.get("email").getAsString(), phone, phone == null ? null : phone.replaceAll("\\D", ""))) {
                return json(exception("Authenticated access required"));
            }
        }
        if (!u.get("email").getAsString().equalsIgnoreCase(r.s("email", "").trim())) {
            return json(exception("PrincipalException: not the signed-in user"));
        }
        String pw = r.s("password", "");
        if (pw.isEmpty() || !pw.equals(r.s("confirmPassword", ""))) {
            return json(exception("UserPasswordException: passwords do not match"));
        }
        u.addProperty("password", pw);
        JsonObject o = new JsonObject();
        o.addProperty("Message", "Password changed successfully");
        o.addProperty("status", true);
        return json(o);
    }

    /** Queued change-password (userId, password1, password2). */
    private Resp queuedPassword(Req r) {
        JsonObject u = state.userById(r.l("userId", -1));
        if (u == null) {
            return json(ok(false, "no such user"));
        }
        String pw = r.s("password1", "");
        if (pw.isEmpty() || !pw.equals(r.s("password2", ""))) {
            return json(ok(false, "passwords do not match"));
        }
        u.addProperty("password", pw);
        return json(ok(true, "password changed"));
    }

    /** The support (quiz users) side keeps its own copy of the password, as a separate service would. */
    private Resp supportPassword(String email, String password) {
        JsonObject u = state.userByEmail(email);
        if (u == null) {
            return json(ok(false, "User not found"));
        }
        if (password == null || password.isEmpty()) {
            return json(ok(false, "password required"));
        }
        u.addProperty("supportPassword", password);
        return json(ok(true, "Password updated"));
    }

    private Resp updatePhone(Req r) {
        JsonObject u = state.userById(r.l("studentId", -1));
        if (u == null) {
            return json(exception("No User exists with the key {userId=" + r.s("studentId") + "}"));
        }
        u.addProperty("homePhone", r.s("studentPhone", ""));
        u.addProperty("isVerifiedPhone", true);
        return json(userJson(u));
    }

    private Resp updateUser(Req r) {
        JsonObject u = r.s("userId") != null ? state.userById(r.l("userId", -1)) : state.userByEmail(r.s("email"));
        if (u == null) {
            u = state.userFromAuth(r.auth());
        }
        if (u == null) {
            return json(ok(false, "User not found"));
        }
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (u.has(e.getKey()) && !e.getKey().equals("userId") && !e.getKey().equals("email")
                    && !e.getKey().equals("password") && e.getValue() != null
                    && u.get(e.getKey()).isJsonPrimitive() && u.get(e.getKey()).getAsJsonPrimitive().isString()) {
                u.addProperty(e.getKey(), e.getValue());
            }
        }
        JsonObject o = ok(true, "User updated");
        o.add("data", userJson(u));
        return json(o);
    }

    /** Deactivates the account (status 5), or with "del" true (as the drawer's Delete account sends) removes it. */
    private Resp deleteUser(Req r) {
        JsonObject u = state.userByEmail(r.s("username", r.s("email")));
        if (u == null) {
            u = state.userById(r.l("quiz_user_id", r.l("user_id", r.l("userId", -1))));
        }
        if (u == null) {
            return json(ok(false, "User not found"));
        }
        if ("true".equals(r.s("del"))) {
            JsonObject gone = u;
            state.delete("users", x -> x == gone);
            return json(ok(true, "Your account has been deleted"));
        }
        u.addProperty("status", 5);
        return json(ok(true, "User deactivated"));
    }

    /** Account and school data by e-mail (username), read by the login steps. */
    private Resp userDetails(Req r) {
        JsonObject u = state.userByEmail(r.s("username", r.s("email")));
        if (u == null) {
            return json(o("status", false, "country", "India", "message", "This email is not registered"));
        }
        JsonArray userData = new JsonArray(), schools = new JsonArray(), subjects = new JsonArray();
        long userId = u.get("userId").getAsLong();
        for (JsonObject e : state.select("enrolments", x -> x.get("user_id").getAsLong() == userId)) {
            int classId = e.get("class_id").getAsInt(), sectionId = e.get("section_id").getAsInt();
            // user_type 1 teacher, 2 student (the dashboard reads 1 as teacher)
            userData.add(o("class", o("id", classId, "class_name", "Class " + classId), "class_id", classId, "section_id", sectionId,
                    "section", section(sectionId), "school_id", e.get("school_id").getAsInt(), "school", school(e),
                    "user_type", e.get("user_type_id").getAsInt() == 8 ? 2 : 1));
            if (!schools.contains(school(e))) {
                schools.add(school(e));
            }
            if (e.has("subject_id")) {
                int subject = e.get("subject_id").getAsInt();
                subjects.add(o("subject_id", subject, "subject", o("subject_name", "Subject " + subject, "class_id", String.valueOf(classId))));
            }
        }
        if (!u.has("token")) {
            u.addProperty("token", Long.toHexString(state.random.nextLong()));
        }
        JsonArray admin = new JsonArray();
        admin.add(o("id", u.get("adminUserId").getAsInt(), "user_type_id", u.get("userTypeId").getAsInt(),
                "created_on", BackendState.iso(u.get("createDate").getAsLong()), "email", u.get("email").getAsString()));
        JsonObject data = o("status", u.get("status").getAsInt(), "userData", userData, "userSchools", schools,
                "user_assigned_subjects", subjects, "token", u.get("token").getAsString(), "username", u.get("email").getAsString(),
                "email", u.get("email").getAsString(), "contactNumber", u.get("homePhone").getAsString(),
                "zoom_id", u.has("zoom_id") ? u.get("zoom_id").getAsString() : "",
                "zoom_pass", u.has("zoom_pass") ? u.get("zoom_pass").getAsString() : "",
                "adminUser", admin, "referFriendCode", u.get("referralCode").getAsString());
        return json(o("status", true, "country", u.get("country").getAsString(), "data", data));
    }

    private static JsonObject section(long sectionId) {
        return o("id", sectionId, "class_section", o("section_name", "Section " + sectionId));
    }

    private static JsonObject school(JsonObject enrolment) {
        int id = enrolment.get("school_id").getAsInt();
        return o("id", id, "school_name", enrolment.get("school_name").getAsString(), "school_code", "SCH" + id,
                "school_logo", "", "publish_status", 1);
    }

    /** By studentId, quiz_user_id, admin user_id or email: status true for an active account, with its country and codes. */
    private Resp userCheck(Req r) {
        JsonObject u = state.userById(r.l("studentId", r.l("quiz_user_id", -1)));
        if (u == null && r.s("user_id") != null) {
            long admin = r.l("user_id", -1);
            u = state.one("users", x -> x.get("adminUserId").getAsLong() == admin);
        }
        if (u == null) {
            u = state.userByEmail(r.s("email"));
        }
        boolean active = u != null && u.get("status").getAsInt() != 5;
        JsonObject o = ok(active, active ? "active user" : "no active user");
        o.addProperty("country", u == null ? "India" : u.get("country").getAsString());
        JsonArray data = new JsonArray();
        if (u != null) {
            JsonObject d = new JsonObject();
            d.addProperty("userId", u.get("userId").getAsLong());
            d.addProperty("email", u.get("email").getAsString());
            d.addProperty("userReferralCode", u.get("referralCode").getAsString());
            data.add(d);
        }
        o.add("data", data);
        return json(o);
    }

    private Resp permission(Req r) {
        if (r.s("link") == null) {
            return userCheck(r);
        }
        long admin = r.l("user_id", -1);
        String link = r.s("link", "");
        boolean granted = state.one("permissions", p -> p.get("user_id").getAsLong() == admin
                && p.get("link").getAsString().equals(link)) != null;
        return json(ok(granted, granted ? "permitted" : "not permitted"));
    }

    // ---- devices ----

    private JsonObject device(long userId, String deviceId, String packageName, String remarks) {
        for (JsonObject d : state.select("devices", x -> x.get("userId").getAsLong() == userId)) {
            d.addProperty("isActive", false);
        }
        JsonObject d = state.one("devices", x -> x.get("userId").getAsLong() == userId
                && x.get("deviceId").getAsString().equals(deviceId));
        if (d == null) {
            d = new JsonObject();
            d.addProperty("userId", userId);
            d.addProperty("deviceId", deviceId);
            state.insert("devices", d);
            d.addProperty("clientDeviceId", d.get("id").getAsInt());
        }
        d.addProperty("packageName", packageName == null ? "" : packageName);
        d.addProperty("remarks", remarks == null ? "" : remarks);
        d.addProperty("isActive", true);
        d.addProperty("modifiedDate", System.currentTimeMillis());
        return d;
    }

    private Resp findDevices(Req r) {
        long userId = r.l("userId", -1);
        List<JsonObject> list = state.select("devices", d -> d.get("userId").getAsLong() == userId);
        if (list.isEmpty()) {
            return json(exception("No MSClientDevice exists with the key {userId=" + r.s("userId") + "}"));
        }
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return json(a);
    }

    private Resp createDevice(Req r) {
        long userId = r.l("userId", -1);
        if (userId < 0) {
            JsonObject u = state.userFromAuth(r.auth());
            if (u == null) {
                return json(exception("Authenticated access required"));
            }
            userId = u.get("userId").getAsLong();
        }
        if (state.userById(userId) == null) {
            return json(exception("No User exists with the key {userId=" + userId + "}"));
        }
        String deviceId = r.s("deviceId", "");
        if (deviceId.isEmpty()) {
            return json(exception("deviceId required"));
        }
        return json(device(userId, deviceId, r.s("packageName", ""), r.s("remarks", "")));
    }

    private Resp registerFcm(Req r) {
        String deviceId = r.s("deviceId", "");
        state.delete("fcm", x -> x.get("deviceId").getAsString().equals(deviceId));
        JsonObject row = new JsonObject();
        row.addProperty("deviceId", deviceId);
        row.addProperty("registrationId", r.s("registrationId", ""));
        JsonObject u = state.userFromAuth(r.auth());
        row.addProperty("userId", u == null ? 0 : u.get("userId").getAsLong());
        return json(state.insert("fcm", row));
    }

    // ---- one-time codes and mail ----

    /** Keeps the code for the phone (the one sent, or a new one) and "sends" it; answers "OK". */
    private Resp sendOtp(Req r) {
        String phone = r.s("phone", r.s("mobile", ""));
        if (phone.replaceAll("\\D", "").length() < 6) {
            return text(200, "text/plain; charset=utf-8", "ERROR invalid phone");
        }
        // No SMS is sent. The code is kept for the phone and written as a "mails" row from "sms",
        // and the answer is "OK" for any phone with at least six digits.
        String code = state.keepOtp(phone, r.s("otp"));
        keepMail("sms", phone, "OTP", code + " is your verification code");
        return text(200, "text/plain; charset=utf-8", "OK");
    }

    /** sid / userid / otp: checks the code against the one kept for the user's phone (or the sid). */
    private Resp verifyOtp(Req r) {
        JsonObject u = state.userById(r.l("userid", -1));
        String phone = u == null ? null : u.get("homePhone").getAsString();
        String digits = phone == null ? null : phone.replaceAll("\\D", "");
        boolean good = state.checkOtp(r.s("otp"), phone, digits, r.s("sid"), r.s("phone"));
        return json(ok(good, good ? "verified" : "wrong or expired code"));
    }

    private void keepMail(String from, String to, String subject, String text) {
        state.insert("mails", o("from", from, "to", to, "subject", subject, "text", text));
    }

    /** Mail relay (multipart from/to/subject/text + attachments) and the simple mailer form. */
    private Resp mail(Req r) {
        // Unlike a mail relay, this delivers nothing. The message and its attachments, stored
        // under mail/, become one "mails" row, and the reply always says "Queued" with that row's
        // id.
        JsonObject m = new JsonObject();
        m.addProperty("from", r.s("from", "app"));
        m.addProperty("to", r.s("to", r.s("email", "")));
        m.addProperty("subject", r.s("subject", ""));
        m.addProperty("text", r.s("text", ""));
        if (r.s("html") != null) {
            m.addProperty("html", r.s("html"));
        }
        JsonArray att = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String stored = "mail/" + state.nextId("uploads") + "_" + f.getKey();
            state.files.put(stored, f.getValue());
            att.add(stored);
        }
        m.add("attachments", att);
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("\\b(\\d{4,6})\\b").matcher(r.s("text", ""));
        JsonObject to = state.userByEmail(m.get("to").getAsString());
        if (to != null && code.find()) {
            // a one-time code mailed to an account is kept for the reset that follows
            state.keepOtp(to.get("email").getAsString(), code.group(1));
        }
        JsonObject row = state.insert("mails", m);
        JsonObject o = new JsonObject();
        o.addProperty("id", "<" + row.get("id").getAsInt() + "@backend.stand-in>");
        o.addProperty("message", "Queued. Thank you.");
        o.addProperty("status", true);
        return json(o);
    }

    // ---- subscriptions (paid only through adminSetSubscription) ----

    private Resp userSubscriptions(Req r) {
        long userId = r.l("quiz_user_id", r.l("studentId", -1));
        JsonArray data = new JsonArray();
        for (JsonObject s : state.subscriptionsOf(userId)) {
            data.add(s);
        }
        JsonObject o = ok(true, data.size() + " subscriptions");
        o.addProperty("totalSub", data.size());
        o.add("data", data);
        return json(o);
    }

    /** Subscriptions (paid, from adminSetSubscription) and the app's unpaid orders, in the order-history form. */
    private Resp orders(Req r) {
        long userId = r.l("studentId", -1);
        JsonArray a = new JsonArray();
        for (JsonObject s : state.subscriptionsOf(userId)) {
            String pay = s.get("payment_response_id").getAsString();
            a.add(o("id", String.valueOf(s.get("id").getAsInt()), "orderId", "SUB" + s.get("id").getAsInt(), "studentId", String.valueOf(userId),
                    "amount", String.valueOf(s.get("paid_amount").getAsInt()), "bankRefNo", pay, "txnId", pay,
                    "createDate", s.get("created_on").getAsString(), "paymentAPIVender", "admin", "subPlanId", "0",
                    "status", "SUCCESS", "planName", "Subscription", "validity", s.get("end_date").getAsString()));
        }
        for (JsonObject s : state.select("orders", x -> x.get("studentId").getAsLong() == userId)) {
            a.add(o("id", String.valueOf(s.get("id").getAsInt()), "orderId", "order_" + s.get("id").getAsInt(), "studentId", String.valueOf(userId),
                    "amount", String.valueOf(first(s.get("amount"))), "bankRefNo", "", "txnId", "", "createDate", s.get("created_on").getAsString(),
                    "paymentAPIVender", s.has("payment_mode") ? s.get("payment_mode").getAsString() : "",
                    "subPlanId", String.valueOf(first(s.get("subplanid"))), "status", s.get("state").getAsString(),
                    "planName", "Subscription plan " + first(s.get("subplanid")), "validity", ""));
        }
        return json(a);
    }

    /** Point transactions with running totals (referrals are recorded with 0 points; tests may add others), dated in epoch millis as the passbook reads. */
    private Resp points(Req r) {
        long userId = r.l("studentId", -1);
        JsonArray a = new JsonArray();
        long current = 0, consumed = 0;
        for (JsonObject p : state.select("points", x -> x.get("studentId").getAsLong() == userId)) {
            long pts = p.has("points") ? first(p.get("points")) : 0;
            boolean credit = !p.has("credit") || Boolean.parseBoolean(p.get("credit").getAsString());
            current += credit ? pts : -pts;
            consumed += credit ? 0 : pts;
            a.add(o("id", String.valueOf(p.get("id").getAsInt()), "studentId", String.valueOf(userId), "credit", String.valueOf(credit),
                    "points", String.valueOf(pts), "date", String.valueOf(BackendState.parseIso(p.get("created_on").getAsString())),
                    "notes", p.has("notes") ? p.get("notes").getAsString() : "Referral: " + userName(first(p.get("referredStudentId"))),
                    "productId", p.has("productId") ? p.get("productId").getAsString() : "0",
                    "totalConsumed", String.valueOf(consumed), "currentPoints", String.valueOf(current)));
        }
        return json(a);
    }

    private Resp trialUser(Req r) {
        JsonObject u = state.userById(r.l("quiz_user_id", r.l("studentId", r.l("user_id", -1))));
        JsonObject o = ok(false, "no trial");
        o.addProperty("trial", false);
        o.addProperty("registered", u != null);
        return json(o);
    }

    /** Packages on sale, as added by adminInsert("packages", ...): app-wide ones, and the school's. */
    private Resp packages(Req r) {
        long school = r.l("school_id", -1);
        JsonArray own = new JsonArray();
        JsonArray schoolPackages = new JsonArray();
        for (JsonObject p : state.select("packages", null)) {
            if (p.has("school_id") && BackendState.asLong(p.get("school_id")) > 0) {
                if (BackendState.holds(p, "school_id", school)) {
                    schoolPackages.add(p);
                }
            } else {
                own.add(p);
            }
        }
        JsonObject o = ok(true, "packages");
        o.add("dalbetro_package", own);
        o.add("school_package", schoolPackages);
        JsonArray all = new JsonArray();
        all.addAll(own);
        all.addAll(schoolPackages);
        o.add("data", all);
        return json(o);
    }

    /** A purchase asked for by the app is recorded as pending and unpaid: no payment is taken here. */
    private Resp unpaidOrder(Req r) {
        JsonObject order = new JsonObject();
        order.addProperty("studentId", r.l("quiz_user_id", r.l("studentId", r.l("user_id", -1))));
        order.addProperty("state", "PENDING");
        order.addProperty("status", 0);
        order.addProperty("paid_amount", 0);
        order.addProperty("request", r.obj().toString());
        state.insert("orders", order);
        JsonObject o = ok(false, "payment not completed");
        o.add("data", order);
        return json(o);
    }

    private Resp coupon(Req r) {
        String code = r.s("coupon_code", r.s("couponCode", r.s("code", "")));
        JsonObject c = state.one("coupons", x -> x.get("code").getAsString().equalsIgnoreCase(code));
        if (c == null) {
            return json(ok(false, "Invalid coupon code"));
        }
        JsonObject o = ok(true, "Coupon applied");
        o.add("couponDetail", c);
        return json(o);
    }

    /** Recorded payments for payment_response_id: only those of adminSetSubscription, so app payments stay unpaid. */
    private Resp paymentStatus(Req r) {
        String id = r.s("payment_response_id", "");
        JsonArray a = new JsonArray();
        state.select("subscriptions", x -> x.get("payment_response_id").getAsString().equals(id)).forEach(a::add);
        return json(a);
    }

    private Resp createOrder(Req r) {
        JsonObject order = r.obj().deepCopy();
        order.remove("id");
        order.addProperty("studentId", r.l("user_id", -1));
        order.addProperty("state", "CREATED");
        int id = state.insert("orders", order).get("id").getAsInt();
        return json(o("id", "order_" + id, "order_id", "order_" + id, "amount", first(order.get("amount")) * 100, "currency", "INR",
                "receipt", "receipt_" + id, "status", "created", "attempts", 0));
    }

    private JsonObject orderOf(String id) {
        int n = (int) first(new com.google.gson.JsonPrimitive(id == null ? "" : id.replaceAll("\\D", "")));
        return state.byId("orders", n);
    }

    /** Books the invoice the app names (OrderPlace outside India) as an unpaid order of the user's. */
    private Resp invoice(Req r) {
        JsonObject order = r.obj().deepCopy();
        order.remove("id");
        order.addProperty("studentId", r.l("user_id", -1));
        order.addProperty("state", "INVOICED");
        state.insert("orders", order);
        JsonObject o = ok(true, "invoice booked");
        o.addProperty("invoice", r.s("invoice", ""));
        return json(o);
    }

    /**
     * The payment page request, answered as OrderPlaceDokuCallback reads it: a message and the page's address
     * (response.payment.url, a page only the WebView shows, not served here). Nothing is paid.
     */
    private JsonObject payPage(Req r) {
        JsonObject o = new JsonObject();
        JsonArray message = new JsonArray();
        message.add("payment page ready");
        o.add("message", message);
        o.add("response", o("payment", o("url", r.baseUrl + "doku/payment?invoice=" + r.s("invoice", ""))));
        o.addProperty("status", false);
        o.addProperty("invoice", r.s("invoice", ""));
        return o;
    }

    private Resp cancelOrder(Req r) {
        JsonObject order = orderOf(r.s("order_id"));
        if (order != null) {
            order.addProperty("state", "CANCELLED");
        }
        return json(ok(order != null, order != null ? "order cancelled" : "no such order"));
    }

    /** The user's orders in the invoice-history form. */
    private Resp orderHistory(Req r) {
        long userId = r.l("user_id", -1);
        JsonArray a = new JsonArray();
        for (JsonObject s : state.select("orders", x -> x.get("studentId").getAsLong() == userId)) {
            String amount = String.valueOf(first(s.get("amount")));
            a.add(o("order_id", s.has("invoice") ? s.get("invoice").getAsString() : "order_" + s.get("id").getAsInt(),
                    "created_on", s.get("created_on").getAsString(),
                    "product", "Subscription plan " + first(s.get("subplanid")), "price", amount, "discount_amount", 0.0,
                    "total_amount", amount, "tax_amount", 0.0, "country_id", (int) Math.max(1, first(s.get("country_id"))),
                    "state", s.has("billing_state") ? s.get("billing_state").getAsString() : "", "sgst", 0.0, "cgst", 0.0, "igst", 0.0,
                    "status", s.get("state").getAsString()));
        }
        return json(a);
    }

    /**
     * The addresses the user (user_id: the admin user id) saved, as a bare list in the form BillingAddressCallback2
     * reads: address (the street lines), contactNumber, pincode, city, firstName, lastName, email.
     */
    private Resp billingAddress(Req r) {
        long admin = r.l("user_id", -1);
        JsonObject u = state.one("users", x -> x.get("adminUserId").getAsLong() == admin);
        long userId = u == null ? -1 : u.get("userId").getAsLong();
        JsonArray a = new JsonArray();
        for (JsonObject b : state.select("billing_addresses", x -> x.has("userId") && x.get("userId").getAsLong() == userId)) {
            a.add(o("address", b.has("street") ? b.get("street").toString() : "", "contactNumber", text(b, "telephone"),
                    "pincode", text(b, "postcode"), "city", text(b, "city"), "firstName", text(b, "firstname"),
                    "lastName", text(b, "lastname"), "email", text(b, "email")));
        }
        return json(a);
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /** The states of the posted country_id as a bare array of {"id", "state_name"} (rows added as "states"). */
    private Resp statesOfCountry(Req r) {
        long country = r.l("country_id", -1);
        JsonArray a = new JsonArray();
        for (JsonObject s : state.select("states", x -> !x.has("country_id") || BackendState.holds(x, "country_id", country))) {
            a.add(o("id", s.get("id").getAsInt(), "state_name", s.has("state_name") ? s.get("state_name").getAsString()
                    : s.has("name") ? s.get("name").getAsString() : ""));
        }
        return json(a);
    }

    /**
     * The shop's cart of the signed-in admin user ("Authorization: Bearer" a token from integration/admin/token):
     * GET answers {"id", "customer": {"id"}, "billing_address"} with the user's last saved address (firstname
     * null when none); a POST to billing-address saves {"address": ...} and answers its id. Other tokens: 401.
     */
    private Resp cart(Req r, boolean saveAddress) {
        String h = r.auth() == null ? "" : r.auth().replaceFirst("(?i)^Bearer\\s+", "").trim();
        JsonObject token = state.one("admin_tokens", x -> x.get("token").getAsString().equals(h));
        if (token == null) {
            return text(401, "application/json; charset=utf-8",
                    o("message", "The consumer isn't authorized to access %resources.", "parameters", o("resources", "self")).toString());
        }
        JsonObject u = state.userByEmail(token.get("username").getAsString());
        long customer = u == null ? 0 : u.get("userId").getAsLong();
        if (saveAddress) {
            JsonObject a = r.obj().has("address") && r.obj().get("address").isJsonObject()
                    ? r.obj().getAsJsonObject("address").deepCopy() : r.obj().deepCopy();
            a.addProperty("userId", customer);
            return json(new com.google.gson.JsonPrimitive(state.insert("billing_addresses", a).get("id").getAsInt()));
        }
        List<JsonObject> saved = state.select("billing_addresses", x -> x.has("userId") && x.get("userId").getAsLong() == customer);
        JsonObject address;
        if (saved.isEmpty()) {
            address = o("id", 0, "firstname", null, "lastname", null, "street", new JsonArray(), "telephone", null,
                    "postcode", null, "city", null, "email", u == null ? null : u.get("email").getAsString());
        } else {
            address = saved.get(saved.size() - 1).deepCopy();
            if (address.has("street") && !address.get("street").isJsonArray()) {
                JsonArray street = new JsonArray();
                street.add(address.get("street").getAsString());
                address.add("street", street);
            }
        }
        return json(o("id", token.get("id").getAsInt(), "customer", o("id", customer), "billing_address", address));
    }

    // ---- lessons ----

    /** Grade from class_id or grade ("9", "cbse_g09"); 9 when none. */
    private static int gradeOf(Req r) {
        String v = r.s("class_id", r.s("grade", "9"));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)").matcher(v == null ? "" : v);
        int g = m.find() ? Integer.parseInt(m.group(1)) : 9;
        return g > 0 && g < 13 ? g : 9;
    }

    /** One product (the downloadable lesson 7z) per lesson of the grade; assetId is the lesson asset type (backend.lessonAssetType). */
    private Resp products(Req r) {
        JsonArray a = new JsonArray();
        String asset = System.getProperty("backend.lessonAssetType", "lessonasset");
        for (int id : content.allLessonIds(gradeOf(r))) {
            byte[] archive = content.archive(id);
            JsonObject o = new JsonObject();
            o.addProperty("productId", id);
            o.addProperty("lessonId", id);
            o.addProperty("assetId", asset);
            o.addProperty("productFileUrl", r.baseUrl + "content/" + content.zipName(id) + ".7z");
            o.addProperty("key", content.zipName(id));
            o.addProperty("fileSize", archive == null ? 0 : archive.length);
            o.addProperty("version", 1);
            // when this content was published (the stand-in's start): StartActivity offers an update for lessons downloaded before it
            o.addProperty("currentDate", contentDate);
            a.add(o);
        }
        return json(a);
    }

    /** When the lesson content served was published: the stand-in's start. */
    private final long contentDate = System.currentTimeMillis();

    /**
     * The lessons of the subjects asked for, in the school numbering the app sends (HtmlPageUtil.getSubjectCode: grade
     * 7 maths 1, science 2, grade 8 3 and 4, grade 9 5 and 6, grade 10 7 and 8; an odd number is the catalogue's s01,
     * an even one s02) unless class_id names the grade, as a catalogue query's subject 1 or 2 does; subject_id is
     * answered as asked. No subject: every subject of the grade.
     */
    private Resp lessons(Req r) {
        List<Long> subjects = r.ints("subject_id");
        JsonArray data = new JsonArray();
        if (subjects.isEmpty()) {
            int grade = gradeOf(r);
            for (int s : content.subjects(grade)) {
                for (int l : content.lessons(grade, s)) {
                    data.add(content.lessonJson(grade, s, l));
                }
            }
        }
        for (long asked : new TreeSet<>(subjects)) {
            int grade = r.s("class_id") != null || asked < 1 || asked > 8 ? gradeOf(r) : (int) (asked + 13) / 2;
            int s = asked % 2 == 1 ? 1 : 2;
            for (int l : content.lessons(grade, s)) {
                JsonObject lesson = content.lessonJson(grade, s, l);
                lesson.addProperty("subject_id", asked);
                data.add(lesson);
            }
        }
        return rows(data, "lessons");
    }

    private Resp topics(Req r) {
        JsonArray data = new JsonArray();
        for (long id : r.ints("lesson_id")) {
            data.addAll(content.topicsJson((int) id));
        }
        return rows(data, "topics");
    }

    private Resp topicContent(Req r) {
        JsonArray data = new JsonArray();
        for (long id : r.ints("topic_id")) {
            data.addAll(content.screensJson((int) id, r.baseUrl));
        }
        return rows(data, "contents");
    }

    /** A topic's content rows of the schools asked for, as the school entered them (adminAddSchoolContent). */
    private Resp schoolContent(Req r) {
        List<Long> topics = r.ints("topic_id"), schools = r.ints("school_id");
        JsonArray data = new JsonArray();
        state.select("contents", c -> topics.stream().anyMatch(t -> BackendState.holds(c, "topic_id", t))
                && schools.stream().anyMatch(s -> BackendState.holds(c, "school_id", s))).forEach(data::add);
        return rows(data, "contents");
    }

    private Resp countryLessons(Req r) {
        int grade = gradeOf(r);
        JsonArray data = new JsonArray();
        List<Long> subjects = r.ints("subject_id");
        for (int s : content.subjects(grade)) {
            if (!subjects.isEmpty() && !subjects.contains((long) s)) {
                continue;
            }
            for (int l : content.lessons(grade, s)) {
                JsonObject lesson = content.lessonJson(grade, s, l);
                JsonObject o = new JsonObject();
                o.addProperty("id", lesson.get("id").getAsInt());
                o.addProperty("country_lesson_name", lesson.get("lesson_name").getAsString());
                o.addProperty("lesson_num", l);
                o.addProperty("subject_id", s);
                JsonArray mapping = new JsonArray();
                mapping.add(lesson);
                o.add("class_lessons_mapping", mapping);
                data.add(o);
            }
        }
        return rows(data, "lessons");
    }

    private Resp countryLessonMappings(Req r) {
        JsonArray data = new JsonArray();
        for (long id : r.ints("country_lesson_id")) {
            int lessonId = (int) id;
            int[] gsl = content.gsl(lessonId);
            if (gsl == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("country_lesson_id", lessonId);
            o.add("country_lessons", content.lessonJson(gsl[0], gsl[1], gsl[2]));
            data.add(o);
        }
        return rows(data, "mappings");
    }

    // ---- progress ----

    private JsonObject caller(Req r) {
        JsonObject u = state.userFromAuth(r.auth());
        if (u == null && r.s("userId") != null) {
            u = state.userById(r.l("userId", -1));
        }
        return u;
    }

    /** Lesson progress (lessonId, topicId, timeSpentMilliseconds, growth "[3,5]", timeStamp): latest total kept per topic, screens merged. */
    private Resp timeSpent(Req r) {
        JsonObject u = caller(r);
        if (u == null) {
            return text(401, "application/json; charset=utf-8", exception("Authenticated access required").toString());
        }
        long userId = u.get("userId").getAsLong();
        long topicId = r.l("topicId", -1);
        JsonObject row = state.one("timespent", x -> x.get("userId").getAsLong() == userId && x.get("topicId").getAsLong() == topicId);
        long stamp = r.l("timeStamp", System.currentTimeMillis());
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("topicId", topicId);
            row.addProperty("timeStamp", 0L);
            row.addProperty("growth", "[]");
            state.insert("timespent", row);
        }
        TreeSet<Long> screens = new TreeSet<>();
        for (String g : (row.get("growth").getAsString() + "," + r.s("growth", "")).replace("[", "").replace("]", "").split(",")) {
            try {
                if (!g.trim().isEmpty()) screens.add(Long.parseLong(g.trim()));
            } catch (NumberFormatException e) {
                // not a screen number
            }
        }
        row.addProperty("growth", screens.toString().replace(" ", ""));
        row.addProperty("lessonId", r.l("lessonId", topicId / 100));
        if (stamp >= row.get("timeStamp").getAsLong()) {
            row.addProperty("timeStamp", stamp);
            row.addProperty("timeSpent", r.l("timeSpentMilliseconds", r.l("timeSpent", 0)));
        }
        return json(ok(true, "saved"));
    }

    private Resp timeSpentOfUser(Req r) {
        JsonObject u = caller(r);
        if (u == null) {
            return json(exception("Authenticated access required"));
        }
        long userId = u.get("userId").getAsLong();
        JsonArray a = new JsonArray();
        for (JsonObject row : state.select("timespent", x -> x.get("userId").getAsLong() == userId)) {
            JsonObject o = row.deepCopy();
            o.addProperty("topicId", String.valueOf(row.get("topicId").getAsLong()));
            o.addProperty("lessonId", String.valueOf(row.get("lessonId").getAsLong()));
            a.add(o);
        }
        return json(a);
    }

    private Resp saveScore(Req r) {
        JsonObject u = caller(r);
        if (u == null) {
            return text(401, "application/json; charset=utf-8", exception("Authenticated access required").toString());
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", u.get("userId").getAsLong());
        for (String k : new String[] {"assessmentDuration", "assessmentTypeId", "attempt", "board", "grade", "lessonId",
                "score", "subjectId", "topicId", "timeStamp"}) {
            row.addProperty(k, r.s(k, ""));
        }
        JsonObject o = ok(true, "saved");
        o.add("data", state.insert("scores", row));
        return json(o);
    }

    private Resp scoresOfUser(Req r) {
        JsonObject u = caller(r);
        if (u == null) {
            return json(exception("Authenticated access required"));
        }
        long userId = u.get("userId").getAsLong();
        JsonArray a = new JsonArray();
        state.select("scores", x -> x.get("userId").getAsLong() == userId).forEach(a::add);
        return json(a);
    }

    private Resp event(Req r, String kind) {
        JsonObject row = new JsonObject();
        row.addProperty("kind", kind);
        JsonObject u = caller(r);
        row.addProperty("userId", u == null ? 0 : u.get("userId").getAsLong());
        JsonObject fields = new JsonObject();
        r.p.forEach(fields::addProperty);
        row.add("fields", fields);
        JsonObject o = ok(true, "recorded");
        o.addProperty("id", state.insert("events", row).get("id").getAsInt());
        return json(o);
    }

    /**
     * A grade's solved questions (solved/gradeNN/index.html), the JSON SolvedQuestionCallback hands to the template's
     * loadJsonData: [{"topic_id", "question", "answer"}], from rows added as adminInsert("solved_questions",
     * {grade: "grade09", topic_id, question, answer}).
     */
    private Resp solvedQuestions(String grade) {
        JsonArray a = new JsonArray();
        for (JsonObject q : state.select("solved_questions", x -> x.get("grade").getAsString().equals(grade))) {
            a.add(o("topic_id", q.get("topic_id").getAsInt(), "question", q.get("question").getAsString(),
                    "answer", q.get("answer").getAsString()));
        }
        return json(a);
    }

    /** Web pages the app opens (solved questions, fun quiz): a plain page naming what was asked for. */
    private Resp page(String path) {
        return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + path + "</title></head><body><h1>" + path.replace("<", "&lt;") + "</h1><p>Backend stand-in page.</p></body></html>");
    }

    private Resp referralCode(Req r) {
        String code = r.s("userReferralCode", r.s("referralCode", r.s("code", "")));
        JsonObject u = state.one("users", x -> x.get("referralCode").getAsString().equalsIgnoreCase(code.trim()));
        JsonObject o = ok(u != null, u != null ? "valid referral code" : "invalid referral code");
        if (u != null) {
            o.addProperty("referrerName", userName(u.get("userId").getAsLong()));
        }
        return json(o);
    }

    private Resp schoolCode(Req r) {
        String code = r.s("schoolCode", r.s("code", r.s("school_code", ""))).trim();
        JsonObject e = state.one("enrolments", x -> ("SCH" + x.get("school_id").getAsInt()).equalsIgnoreCase(code));
        JsonObject o = ok(e != null, e != null ? "valid school code" : "invalid school code");
        if (e != null) {
            o.add("school", school(e));
        }
        return json(o);
    }

    private Resp portrait(String id) {
        byte[] f = state.files.get("portrait/" + id);
        return bytes("image/png", f == null ? LessonContent.placeholderPng() : f);
    }

    /** Stores each uploaded file; answers its URL (uploads) or file name (screenshots). */
    private Resp upload(Req r, boolean screenshot) {
        if (r.files.isEmpty()) {
            return json(exception("no file in the request"));
        }
        JsonArray names = new JsonArray();
        String url = null, stored = null;
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            stored = "uploads/" + state.nextId("uploads") + "_" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
            state.files.put(stored, f.getValue());
            url = r.baseUrl + "files/" + stored;
            JsonObject o = new JsonObject();
            o.addProperty("name", stored);
            o.addProperty("size", f.getValue().length);
            o.addProperty("url", url);
            names.add(o);
        }
        JsonObject o = ok(true, "uploaded");
        o.addProperty("url", url);
        o.addProperty("filename", screenshot ? stored : url);
        o.add("files", names);
        return json(o);
    }

    // ---- quizzes ----

    private Resp createQuizSet(Req r) {
        JsonObject set = r.obj().deepCopy();
        set.remove("id");
        if (!set.has("set_name")) {
            return json(ok(false, "set_name required"));
        }
        set.addProperty("publishDate", BackendState.isoNow());
        state.insert("quiz_sets", set);
        JsonObject o = ok(true, "Quiz set created");
        JsonObject data = new JsonObject();
        data.addProperty("id", set.get("id").getAsInt());
        o.add("data", data);
        return json(o);
    }

    /**
     * The school portal the teacher's quiz screen opens (ApiUrls.appLoginUrl "#/applogin?<log-in>", then quizSetUrl
     * "#/quizset"). Its page, at the host root, is a script that loads the route after "#/" from here with the log-in
     * the first route carried (Base64 of the URI-encoded "username=..&user_id=..&token=.."); a route answers the quiz
     * sets of the schools of the user whose token that is.
     */
    private Resp portal(Req r) {
        if (r.path.isEmpty()) {
            return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>School portal"
                    + "</title></head><body><div id=\"page\"></div><script>function show() {"
                    + " var route = location.hash.replace(/^#\\//, '').split('?'); if (route[1]) sessionStorage.login = route[1];"
                    + " fetch(route[0] + '?' + (sessionStorage.login || '')).then(function (a) { return a.text(); })"
                    + ".then(function (t) { document.getElementById('page').innerHTML = t; }); }"
                    + " window.onhashchange = show; show();</script></body></html>");
        }
        Map<String, String> login = new LinkedHashMap<>();
        try {
            form(URLDecoder.decode(new String(java.util.Base64.getDecoder().decode(r.query == null ? "" : r.query),
                    StandardCharsets.UTF_8), "UTF-8"), login);
        } catch (IllegalArgumentException | IOException e) {
            // not a log-in
        }
        String token = login.get("token");
        JsonObject u = token == null ? null : state.one("users", x -> x.has("token") && x.get("token").getAsString().equals(token));
        if (u == null) {
            return text(401, "text/html; charset=utf-8", "<p>Please log in to the school portal.</p>");
        }
        long userId = u.get("userId").getAsLong();
        List<JsonObject> schools = state.select("enrolments", x -> x.get("user_id").getAsLong() == userId);
        StringBuilder page = new StringBuilder("<h1>Quiz sets</h1><ul>");
        for (JsonObject s : state.select("quiz_sets", x -> !(x.has("quiz_from") && x.get("quiz_from").getAsString().equals("app"))
                && schools.stream().anyMatch(e -> BackendState.holds(x, "school_id", e.get("school_id").getAsLong())))) {
            page.append("<li>").append(s.get("set_name").getAsString().replace("<", "&lt;")).append("</li>");
        }
        return text(200, "text/html; charset=utf-8", page.append("</ul>").toString());
    }

    private Resp schoolQuizSets(Req r) {
        long school = r.l("school_id", -1), section = r.l("section_id", -1), cls = r.l("class_id", -1);
        String name = r.s("set_name", "").toLowerCase();
        JsonArray data = new JsonArray();
        // the app's own pre/post tests (quiz_from "app") are not school quiz sets
        for (JsonObject s : state.select("quiz_sets", x -> BackendState.holds(x, "school_id", school)
                && !(x.has("quiz_from") && x.get("quiz_from").getAsString().equals("app"))
                && (section < 0 || !x.has("section_id") || BackendState.holds(x, "section_id", section))
                && (cls < 0 || !x.has("class_id") || BackendState.holds(x, "class_id", cls))
                && x.get("set_name").getAsString().toLowerCase().contains(name))) {
            data.add(o("quiz_set_id", s.get("id").getAsInt(), "set_name", s.get("set_name").getAsString(),
                    "quiz_syllabus_path", s.has("quiz_syllabus_path") ? s.get("quiz_syllabus_path").getAsString() : "",
                    "duration", first(s.get("duration")),
                    "num_ques", s.has("questions") ? s.getAsJsonArray("questions").size() : first(s.get("num_ques")),
                    "publishDate", s.get("publishDate").getAsString(), "multiple_attempts", first(s.get("multiple_attempts"))));
        }
        return rows(data, "quiz sets");
    }

    /** A question in the quiz form: from quiz_questions (added by tests), else a placeholder by id. */
    private JsonObject question(long id) {
        JsonObject q = state.one("quiz_questions", x -> x.get("id").getAsLong() == id);
        return q != null ? q.deepCopy() : o("id", id, "status", 1, "question", "Question " + id, "solution", "",
                "ansoptions", new JsonArray(), "rightansoption", new JsonArray());
    }

    private static List<Long> longs(JsonElement e) {
        List<Long> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                long v = BackendState.asLong(x.isJsonObject() ? x.getAsJsonObject().get("question_id") : x);
                if (v != Long.MIN_VALUE) out.add(v);
            }
        } else if (e != null) {
            out.add(BackendState.asLong(e));
        }
        return out;
    }

    private JsonArray syllabus(JsonObject set) {
        JsonArray a = new JsonArray();
        List<Long> topics = longs(set.get("topic_id"));
        List<Long> lessons = longs(set.get("lesson_id"));
        int count = Math.max(1, topics.size());
        for (int i = 0; i < count; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("class_id", first(set.get("class_id")));
            s.addProperty("subject_id", first(set.get("subject_id")));
            s.addProperty("section_id", first(set.get("section_id")));
            s.addProperty("lesson_id", i < lessons.size() ? lessons.get(i) : lessons.isEmpty() ? 0 : lessons.get(0));
            s.addProperty("topic_id", i < topics.size() ? topics.get(i) : 0);
            a.add(s);
        }
        return a;
    }

    private static long first(JsonElement e) {
        long v = BackendState.asLong(e);
        return v == Long.MIN_VALUE ? 0 : v;
    }

    private Resp quizSetDetails(Req r) {
        long id = r.l("set_id", r.l("quiz_set_id", -1));
        JsonObject set = state.byId("quiz_sets", (int) id);
        if (set == null) {
            return json(ok(false, "no such quiz set"));
        }
        JsonArray questions = new JsonArray();
        for (long q : longs(set.get("questions"))) {
            JsonObject wrap = new JsonObject();
            wrap.add("quiz_question", question(q));
            questions.add(wrap);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("set_name", set.get("set_name").getAsString());
        data.add("quiz_questions", questions);
        data.add("quiz_syllabus", syllabus(set));
        JsonObject o = ok(true, "quiz set");
        o.add("data", data);
        return json(o);
    }

    private Resp createAttempt(Req r) {
        JsonObject a = r.obj().deepCopy();
        a.remove("id");
        if (!a.has("user_id") || !a.has("quiz_set_id")) {
            return json(ok(false, "user_id and quiz_set_id required"));
        }
        a.addProperty("attempted_on", BackendState.isoNow());
        state.insert("attempts", a);
        JsonObject o = ok(true, "Attempt saved");
        JsonObject data = new JsonObject();
        data.addProperty("id", a.get("id").getAsInt());
        o.add("data", data);
        return json(o);
    }

    private Resp attempts(Req r) {
        long userId = r.l("user_id", r.l("quiz_user_id", -1));
        JsonArray data = new JsonArray();
        for (JsonObject a : state.select("attempts", x -> BackendState.asLong(x.get("user_id")) == userId)) {
            long setId = first(a.get("quiz_set_id"));
            JsonObject set = state.byId("quiz_sets", (int) setId);
            JsonObject row = o("id", a.get("id").getAsInt(), "quiz_set_id", setId, "attempted_on", a.get("attempted_on").getAsString(),
                    "quiz_type", a.has("quiz_type") ? a.get("quiz_type").getAsString() : "",
                    "attempted_quiz_sets", o("set_name", set == null ? "" : set.get("set_name").getAsString(),
                            "quiz_syllabus_path", set == null || !set.has("quiz_syllabus_path") ? "" : set.get("quiz_syllabus_path").getAsString()));
            for (String k : new String[] {"total_attempted", "total_skipped", "total_correct", "total_incorrect", "time_spent"}) {
                row.addProperty(k, first(a.get(k)));
            }
            data.add(row);
        }
        return rows(data, "attempts");
    }

    private Resp attemptDetails(Req r) {
        JsonObject a = state.byId("attempts", r.i("attempted_set_id", -1));
        if (a == null) {
            return json(ok(false, "no such attempt"));
        }
        JsonArray list = new JsonArray();
        JsonElement qs = a.get("questions");
        for (JsonElement e : qs != null && qs.isJsonArray() ? qs.getAsJsonArray() : new JsonArray()) {
            JsonObject q = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            long qid = e.isJsonObject() ? first(q.get("question_id")) : first(e);
            JsonObject question = question(qid);
            JsonArray syllabus = new JsonArray();
            syllabus.add(o("syllabus_id", first(a.get("lesson_id"))));
            question.add("syllabus_question", syllabus);
            list.add(o("question_id", qid, "attempt_status", first(q.get("attempt_status")),
                    "attempted_quiz_answer", o("id", first(q.get("answer_id"))), "attempted_quiz_question", question));
        }
        JsonObject out = ok(true, "attempt");
        out.add("data", o("attempted_quiz_questions", list));
        return json(out);
    }

    /** Per lesson, the latest pre and post test scores (percent correct), "NA" where none. */
    private Resp prePostScores(Req r) {
        long userId = r.l("quiz_user_id", r.l("user_id", -1));
        Map<Long, String[]> byLesson = new LinkedHashMap<>();
        for (JsonObject a : state.select("attempts", x -> BackendState.asLong(x.get("user_id")) == userId)) {
            long lesson = first(a.get("lesson_id"));
            String type = a.has("quiz_type") ? a.get("quiz_type").getAsString() : "";
            long total = first(a.get("total_attempted")) + first(a.get("total_skipped"));
            double score = total == 0 ? 0 : 100.0 * first(a.get("total_correct")) / total;
            String[] v = byLesson.computeIfAbsent(lesson, k -> new String[] {"NA", "NA"});
            if (type.equalsIgnoreCase("pre")) v[0] = String.valueOf(score);
            if (type.equalsIgnoreCase("post")) v[1] = String.valueOf(score);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Long, String[]> e : byLesson.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("old_recordId", e.getKey());
            o.addProperty("pre_score", e.getValue()[0]);
            o.addProperty("post_score", e.getValue()[1]);
            data.add(o);
        }
        return rows(data, "lessons");
    }

    private Resp topicPerformance(Req r) {
        long userId = r.l("user_id", r.l("quiz_user_id", -1));
        long setId = r.l("quiz_set_id", r.l("set_id", -1));
        Map<Long, long[]> byTopic = new LinkedHashMap<>();
        for (JsonObject a : state.select("attempts", x -> BackendState.asLong(x.get("user_id")) == userId
                && (setId < 0 || BackendState.asLong(x.get("quiz_set_id")) == setId))) {
            JsonElement td = a.get("topic_data");
            for (JsonElement e : td != null && td.isJsonArray() ? td.getAsJsonArray() : new JsonArray()) {
                JsonObject t = e.getAsJsonObject();
                long[] v = byTopic.computeIfAbsent(first(t.get("topic_id")), k -> new long[4]);
                v[0] += first(t.get("total_correct"));
                v[1] += first(t.get("total_incorrect"));
                v[2] += first(t.get("total_skipped"));
                v[3] = a.get("id").getAsLong();
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Long, long[]> e : byTopic.entrySet()) {
            long[] v = e.getValue();
            long total = v[0] + v[1] + v[2];
            data.add(o("topic_id", e.getKey(), "topic_name", content.topicName(e.getKey().intValue()),
                    "correct", v[0], "incorrect", v[1], "skipped", v[2], "topic_total_questions", total,
                    "correct_perc", total == 0 ? 0 : v[0] * 100 / total, "attempted_set_id", v[3]));
        }
        return rows(data, "topics");
    }

    // ---- school: homework and remarks ----
    // A remarks row: homework_id, created_by (who wrote it), given_to, remarks, filepath, status, and
    // "submission" (true when it came in as a student's submission, false for a teacher's remark).
    // Answers carry no stored user_type: it is worked out for the asking user (remarkJson).

    private static boolean isSubmission(JsonObject rm) {
        return rm.has("submission") && rm.get("submission").getAsBoolean();
    }

    private String userName(long userId) {
        JsonObject u = state.userById(userId);
        return u == null ? "" : (u.get("firstName").getAsString() + " " + u.get("lastName").getAsString()).trim();
    }

    private Resp saveHomework(Req r, boolean edit) {
        JsonObject in = r.obj();
        JsonObject hw;
        if (edit) {
            hw = state.byId("homework", r.i("homework_id", -1));
            if (hw == null) {
                return json(ok(false, "no such homework"));
            }
        } else {
            if (r.s("title", "").isEmpty()) {
                return json(ok(false, "title required"));
            }
            hw = new JsonObject();
            state.insert("homework", hw);
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getKey().equals("homework_id") && !e.getKey().equals("id")) {
                hw.add(e.getKey().trim(), e.getValue());
            }
        }
        hw.addProperty("homework_id", hw.get("id").getAsInt());
        if (!hw.has("homework_syllabus")) hw.addProperty("homework_syllabus", 0);
        if (!hw.has("status")) hw.addProperty("status", 1);
        // stored as the lists give a homework: plain class, section and subject ids, the last date as date text
        for (String k : new String[] {"class_id", "section_id", "subject_id"}) hw.addProperty(k, first(hw.get(k)));
        if (hw.has("expiration_date") && hw.get("expiration_date").getAsJsonPrimitive().isNumber()) {
            hw.addProperty("expiration_date", BackendState.iso(hw.get("expiration_date").getAsLong()));
        }
        // the school numbering of subjects (HtmlPageUtil.getSubjectCode): odd maths, even science
        hw.addProperty("subject_name", first(hw.get("subject_id")) % 2 == 1 ? "Maths" : "Science");
        hw.addProperty("teacherName", userName(first(hw.get("created_by"))));
        String path = hw.has("filepath") && !hw.get("filepath").isJsonNull() ? hw.get("filepath").getAsString() : "";
        JsonArray files = new JsonArray();
        if (!path.isEmpty()) {
            JsonObject f = new JsonObject();
            f.addProperty("id", first(hw.get("homeworkFile_id")) > 0 ? first(hw.get("homeworkFile_id")) : hw.get("id").getAsInt());
            f.addProperty("filepath", path);
            files.add(f);
        }
        hw.add("homeworkFiles", files);
        JsonObject o = ok(true, edit ? "Homework updated" : "Homework added");
        o.add("data", hw);
        // an added homework is one row for each chosen section
        List<Long> sections = r.ints("section_id");
        for (int i = 1; !edit && i < sections.size(); i++) {
            JsonObject more = hw.deepCopy();
            more.remove("id");
            more.addProperty("section_id", sections.get(i));
            more.addProperty("homework_id", state.insert("homework", more).get("id").getAsInt());
        }
        return json(o);
    }

    private JsonObject homeworkRow(JsonObject hw, long studentId) {
        JsonObject o = hw.deepCopy();
        long id = hw.get("id").getAsLong();
        JsonObject sub = state.one("remarks", x -> x.get("homework_id").getAsLong() == id
                && isSubmission(x) && x.get("created_by").getAsLong() == studentId);
        o.addProperty("submission_id", sub == null ? 0 : sub.get("id").getAsInt());
        o.addProperty("submissions", state.select("remarks", x -> x.get("homework_id").getAsLong() == id
                && isSubmission(x)).size());
        if (!o.has("content_home")) {
            o.add("content_home", new JsonArray());
        }
        if (!o.has("homeworkFiles")) {
            o.add("homeworkFiles", new JsonArray());
        }
        return o;
    }

    private Resp teacherHomework(Req r) {
        List<Long> teachers = r.ints("created_by");
        long school = r.l("school_id", -1);
        List<Long> sections = r.ints("section_id");
        List<Long> subjects = r.ints("subject_id");
        String title = r.s("title", "");
        long status = r.l("status", -1);
        JsonArray data = new JsonArray();
        for (JsonObject hw : state.select("homework", x -> (teachers.isEmpty() || teachers.contains(first(x.get("created_by"))))
                && (school < 0 || BackendState.holds(x, "school_id", school)))) {
            if (!sections.isEmpty() && sections.stream().noneMatch(s -> BackendState.holds(hw, "section_id", s))) continue;
            if (!subjects.isEmpty() && subjects.stream().noneMatch(s -> BackendState.holds(hw, "subject_id", s))) continue;
            if (!title.isEmpty() && !hw.get("title").getAsString().toLowerCase().contains(title.toLowerCase())) continue;
            if (status >= 0 && first(hw.get("status")) != status) continue;
            data.add(homeworkRow(hw, -1));
        }
        return rows(data, "homework");
    }

    private Resp studentHomework(Req r) {
        long userId = r.l("user_id", -1);
        long school = r.l("school_id", -1);
        List<Long> sections = r.ints("section_id");
        String title = r.s("title", "");
        JsonArray data = new JsonArray();
        for (JsonObject hw : state.select("homework", x -> first(x.get("status")) == 1
                && (school < 0 || BackendState.holds(x, "school_id", school)))) {
            if (!sections.isEmpty() && sections.stream().noneMatch(s -> BackendState.holds(hw, "section_id", s))) continue;
            if (!title.isEmpty() && !hw.get("title").getAsString().toLowerCase().contains(title.toLowerCase())) continue;
            data.add(homeworkRow(hw, userId));
        }
        return rows(data, "homework");
    }

    private Resp homeworkById(Req r) {
        JsonObject hw = state.byId("homework", r.i("homework_id", -1));
        if (hw == null) {
            return json(ok(false, "no such homework"));
        }
        JsonObject o = homeworkRow(hw, -1);
        o.addProperty("status", true);
        o.addProperty("homework_status", first(hw.get("status")));
        if (!o.has("section_id") || !o.get("section_id").isJsonArray()) {
            o.add("section_id", BackendState.intArray((int) first(hw.get("section_id"))));
        }
        o.add("data", homeworkRow(hw, -1));
        return json(o);
    }

    /** A remark as the app reads it; user_type is 1 when the viewer wrote it, 0 when the other party did. */
    private JsonObject remarkJson(JsonObject rm, long viewer) {
        JsonObject o = rm.deepCopy();
        o.remove("submission");
        o.addProperty("user_type", rm.get("created_by").getAsLong() == viewer ? 1 : 0);
        o.addProperty("submission_id", rm.get("id").getAsInt());
        JsonArray files = new JsonArray();
        String path = rm.has("filepath") && !rm.get("filepath").isJsonNull() ? rm.get("filepath").getAsString() : "";
        if (!path.isEmpty()) {
            JsonObject f = new JsonObject();
            f.addProperty("id", rm.get("id").getAsInt());
            f.addProperty("remark_id", rm.get("id").getAsInt());
            f.addProperty("filepath", path);
            files.add(f);
        }
        o.add("homeworkFile", files);
        return o;
    }

    /**
     * Homework with one student's thread with the teacher. The student's screen sends
     * {student_id: itself, teacher_id, user_type: 0}, the teacher's {student_id, teacher_id: itself, user_type: 1}:
     * the asker is teacher_id for user_type 1, student_id otherwise. The thread's student is student_id
     * (given_to / user_id from other callers); none (0) means every remark of the homework.
     */
    private Resp homeworkDetails(Req r) {
        JsonObject hw = state.byId("homework", r.i("homework_id", -1));
        if (hw == null) {
            return json(ok(false, "no such homework"));
        }
        long id = hw.get("id").getAsLong();
        long student = r.l("student_id", r.l("given_to", r.l("user_id", -1)));
        long viewer = r.i("user_type", 0) == 1 ? r.l("teacher_id", -1) : r.l("student_id", r.l("user_id", -1));
        JsonArray remarks = new JsonArray();
        for (JsonObject rm : state.select("remarks", x -> x.get("homework_id").getAsLong() == id)) {
            if (student <= 0 || rm.get("created_by").getAsLong() == student || rm.get("given_to").getAsLong() == student) {
                remarks.add(remarkJson(rm, viewer));
            }
        }
        JsonObject data = homeworkRow(hw, student);
        data.add("homeworkRemarks", remarks);
        JsonObject o = ok(true, "homework");
        o.add("data", data);
        return json(o);
    }

    private Resp deleteHomework(Req r) {
        int id = r.i("homework_id", -1);
        int n = state.delete("homework", x -> x.get("id").getAsInt() == id);
        state.delete("remarks", x -> x.get("homework_id").getAsInt() == id);
        return json(ok(n > 0, n > 0 ? "Homework deleted" : "no such homework"));
    }

    private Resp activeHomework(Req r) {
        JsonObject hw = state.byId("homework", r.i("homework_id", -1));
        if (hw == null) {
            return json(ok(false, "no such homework"));
        }
        hw.addProperty("status", first(hw.get("status")) == 1 ? 0 : 1);
        JsonObject o = ok(true, first(hw.get("status")) == 1 ? "Homework active" : "Homework inactive");
        o.add("data", hw);
        return json(o);
    }

    /** Students enrolled in the homework's school sections, with their submissions. */
    private Resp homeworkUsers(Req r) {
        long school = r.l("school_id", -1);
        List<Long> sections = r.ints("section_id");
        long hwId = r.l("homework_id", -1);
        JsonArray data = new JsonArray();
        int roll = 0;
        for (JsonObject e : state.select("enrolments", x -> x.get("user_type_id").getAsInt() == 8
                && (school < 0 || x.get("school_id").getAsLong() == school)
                && (sections.isEmpty() || sections.contains(x.get("section_id").getAsLong())))) {
            long userId = e.get("user_id").getAsLong();
            long screens = 0;
            for (JsonObject t : state.select("timespent", x -> x.get("userId").getAsLong() == userId)) {
                screens += t.get("growth").getAsString().split(",").length;
            }
            JsonArray subs = new JsonArray();
            for (JsonObject rm : state.select("remarks", x -> x.get("homework_id").getAsLong() == hwId
                    && isSubmission(x) && x.get("created_by").getAsLong() == userId)) {
                subs.add(o("id", rm.get("id").getAsInt(), "status", first(rm.get("status"))));
            }
            data.add(o("studentName", userName(userId), "rollNumber", String.valueOf(++roll), "user_id", userId,
                    "school_id", e.get("school_id").getAsLong(), "section_id", e.get("section_id").getAsLong(),
                    "screenPerc", content.count() == 0 ? 0 : Math.min(100, screens * 100 / content.count()),
                    "quiz_user_data", o("homeWorkSubmit", subs)));
        }
        return rows(data, "students");
    }

    /** A student submission or a teacher remark; edits by remark_id / submission_id keep the writer. */
    private Resp saveRemark(Req r, boolean submission, boolean edit) {
        JsonObject rm;
        if (edit) {
            int id = r.i("remark_id", r.i("submission_id", -1));
            rm = state.byId("remarks", id);
            if (rm == null) {
                return json(ok(false, "no such remark"));
            }
        } else {
            if (state.byId("homework", r.i("homework_id", -1)) == null) {
                return json(ok(false, "no such homework"));
            }
            rm = new JsonObject();
            rm.addProperty("submission", submission);
            state.insert("remarks", rm);
        }
        rm.addProperty("homework_id", r.l("homework_id", rm.has("homework_id") ? rm.get("homework_id").getAsLong() : -1));
        rm.addProperty("created_by", rm.has("created_by") ? rm.get("created_by").getAsLong() : r.l("created_by", -1));
        rm.addProperty("given_to", r.l("given_to", rm.has("given_to") ? rm.get("given_to").getAsLong() : -1));
        rm.addProperty("remarks", r.s("remarks", rm.has("remarks") ? rm.get("remarks").getAsString() : ""));
        rm.addProperty("filepath", r.s("filepath", rm.has("filepath") ? rm.get("filepath").getAsString() : ""));
        rm.addProperty("status", r.l("status", rm.has("status") ? rm.get("status").getAsLong() : 1));
        if (!submission && r.s("submission_id") != null) {
            rm.addProperty("reply_to", r.l("submission_id", 0));
        }
        rm.addProperty("modified_on", BackendState.isoNow());
        JsonObject o = ok(true, edit ? "Updated" : "Saved");
        o.add("data", remarkJson(rm, rm.get("created_by").getAsLong()));
        return json(o);
    }

    // ---- curated content (rows added by tests through adminInsert("curated_results", {query_id, title, summaryText, documentTypes, fullUrl, ...})) ----

    /** The curated-content service's results of one query, at most resultSize of them. */
    private Resp curatedResults(Req r, String queryId) {
        JsonArray out = new JsonArray();
        int max = r.i("resultSize", 5);
        for (JsonObject row : state.select("curated_results", x -> x.get("query_id").getAsString().equals(queryId))) {
            if (out.size() < max) {
                out.add(row);
            }
        }
        return json(o("results", out));
    }

    // ---- analytics push messages (rows added by tests through adminInsert("push_messages", {delivery_id, distinct_id, subject, body, date})) ----

    /**
     * The analytics service's event stream (query: the user's push deliveries as $campaign_delivery events) and its
     * message bodies (engage/messages: the messages of the given delivery ids).
     */
    private Resp pushMessages(Req r, boolean stream) {
        String user = r.s("distinct_ids", r.s("distinct_id", "")).replace("[", "").replace("]", "").replace("\"", "").trim();
        List<JsonObject> rows = state.select("push_messages", x -> x.get("distinct_id").getAsString().equals(user));
        JsonArray out = new JsonArray();
        if (stream) {
            for (JsonObject m : rows) {
                out.add(o("event", "$campaign_delivery", "properties", o("delivery_id", m.get("delivery_id").getAsString(), "message_type", "push")));
            }
            return json(o("results", o("events", out)));
        }
        List<String> ids = new ArrayList<>();
        for (String id : r.s("delivery_ids", "").replace("[", "").replace("]", "").split(",")) {
            ids.add(id.trim());
        }
        for (JsonObject m : rows) {
            if (ids.contains(m.get("delivery_id").getAsString())) {
                out.add(o("subject", m.get("subject").getAsString(), "body", m.get("body").getAsString(), "date", m.get("date").getAsString()));
            }
        }
        return json(out);
    }

    // ---- school: attendance, schedules, classes (rows added by tests through adminInsert) ----

    private Resp filtered(Req r, String table, String... keys) {
        return filtered(r, table, null, keys);
    }

    private Resp filtered(Req r, String table, java.util.function.Predicate<JsonObject> when, String... keys) {
        JsonArray data = new JsonArray();
        for (JsonObject row : state.select(table, when)) {
            boolean match = true;
            for (String k : keys) {
                List<Long> wanted = r.ints(k);
                if (!wanted.isEmpty() && row.has(k) && wanted.stream().noneMatch(w -> BackendState.holds(row, k, w))) {
                    match = false;
                }
            }
            if (match) data.add(row);
        }
        return rows(data, "rows");
    }

    private Resp attendance(Req r) {
        for (JsonObject a : state.select("attendance", x -> !x.has("studentusers") && x.has("studentUserId"))) {
            JsonObject u = state.userById(first(a.get("studentUserId")));
            JsonObject su = new JsonObject();
            su.addProperty("firstName", u == null ? "" : u.get("firstName").getAsString());
            su.addProperty("lastName", u == null ? "" : u.get("lastName").getAsString());
            a.add("studentusers", su);
        }
        return filtered(r, "attendance", "school_id", "class_id", "section_id", "subject_id", "studentUserId");
    }

    /** Schedules, with the class, section, subject, teacher and lesson objects filled from their ids. */
    private Resp schedules(Req r) {
        for (JsonObject s : state.select("schedules", x -> !x.has("class"))) {
            JsonObject cls = new JsonObject();
            cls.addProperty("class_name", "Class " + first(s.get("class_id")));
            s.add("class", cls);
            JsonObject cs = new JsonObject();
            cs.add("class_section", section(first(s.get("section_id"))).get("class_section"));
            s.add("classSection", cs);
            JsonObject sub = new JsonObject();
            sub.addProperty("subject_name", "Subject " + first(s.get("subject_id")));
            s.add("subject", sub);
            JsonObject u = state.userById(first(s.get("created_by")));
            JsonObject qu = new JsonObject();
            qu.addProperty("firstName", u == null ? "" : u.get("firstName").getAsString());
            qu.addProperty("lastName", u == null ? "" : u.get("lastName").getAsString());
            s.add("quizUser", qu);
            int[] gsl = content.gsl((int) first(s.get("lesson_id")));
            JsonObject lesson = new JsonObject();
            lesson.addProperty("lesson_name", gsl == null ? "" : content.lessonJson(gsl[0], gsl[1], gsl[2]).get("lesson_name").getAsString());
            s.add("lesson", lesson);
            if (!s.has("scheduleDetail")) {
                s.add("scheduleDetail", new JsonArray());
            }
        }
        // the class schedule's tabs: "current" the sessions of today, "past" of earlier days, "upcoming" of later days
        String type = r.s("scheduleType", ""), today = java.time.LocalDate.now().toString();
        return filtered(r, "schedules", x -> {
            int day = x.get("start_date").getAsString().substring(0, 10).compareTo(today);
            return type.equals("current") ? day == 0 : type.equals("past") ? day < 0 : !type.equals("upcoming") || day > 0;
        }, "school_id", "class_id", "section_id", "created_by");
    }

    private Resp zoom(Req r) {
        return filtered(r, "zoom_meetings", "school_id", "class_id", "section_id", "schedule_id");
    }

    /** The classes, sections and subjects the user is enrolled in. */
    private Resp classEntry(Req r) {
        JsonObject u = state.userByEmail(r.s("email", r.s("username")));
        long userId = u != null ? u.get("userId").getAsLong() : r.l("user_id", -1);
        Map<Long, JsonObject> classes = new LinkedHashMap<>();
        for (JsonObject e : state.select("enrolments", x -> x.get("user_id").getAsLong() == userId)) {
            long cls = e.get("class_id").getAsLong();
            JsonObject c = classes.computeIfAbsent(cls, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("class_id", k);
                o.addProperty("class_name", "Class " + k);
                o.addProperty("school_id", e.get("school_id").getAsLong());
                o.add("class_sections", new JsonArray());
                return o;
            });
            JsonObject s = new JsonObject();
            s.addProperty("section_id", e.get("section_id").getAsLong());
            s.addProperty("section_name", "Section " + e.get("section_id").getAsLong());
            c.getAsJsonArray("class_sections").add(s);
        }
        JsonArray data = new JsonArray();
        classes.values().forEach(data::add);
        JsonObject o = ok(!classes.isEmpty(), classes.isEmpty() ? "not enrolled" : "enrolled");
        o.add("data", data);
        return json(o);
    }

    /** Sections of a school: those its enrolments name, and rows added as "sections". */
    private Resp sections(Req r) {
        long school = r.l("school_id", -1);
        Map<Long, JsonObject> sections = new LinkedHashMap<>();
        for (JsonObject e : state.select("enrolments", x -> x.get("school_id").getAsLong() == school)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.get("section_id").getAsLong());
            o.addProperty("section_name", "Section " + e.get("section_id").getAsLong());
            o.addProperty("class_id", e.get("class_id").getAsLong());
            o.addProperty("school_id", school);
            sections.putIfAbsent(e.get("section_id").getAsLong(), o);
        }
        for (JsonObject x : state.select("sections", y -> BackendState.holds(y, "school_id", school))) {
            sections.putIfAbsent(x.get("id").getAsLong(), x);
        }
        JsonArray data = new JsonArray();
        sections.values().forEach(data::add);
        return rows(data, "sections");
    }

    private Resp schools(Req r) {
        Map<Long, JsonObject> schools = new LinkedHashMap<>();
        for (JsonObject x : state.select("schools", null)) {
            schools.put(x.get("id").getAsLong(), x);
        }
        for (JsonObject e : state.select("enrolments", null)) {
            schools.putIfAbsent(e.get("school_id").getAsLong(), school(e));
        }
        JsonArray data = new JsonArray();
        schools.values().forEach(data::add);
        return rows(data, "schools");
    }

    /**
     * Notices of the posted classId (rows added as "notices": class_id, subject, description, body, tncUrl,
     * validityDate; NoticeFetchTask shows the newest, the refer-a-friend text and its terms), newest first; status
     * false when none.
     */
    private Resp classNotices(Req r) {
        String cls = r.s("classId", r.s("class_id", ""));
        List<JsonObject> found = state.select("notices", x -> x.get("class_id").getAsString().equals(cls));
        if (found.isEmpty()) {
            return json(ok(false, "No notice for class " + cls));
        }
        JsonArray data = new JsonArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            JsonObject n = found.get(i);
            data.add(o("id", n.get("id").getAsInt(), "classId", cls, "subject", n.get("subject").getAsString(),
                    "description", n.get("description").getAsString(), "body", n.get("body").getAsString(),
                    "tncUrl", n.get("tncUrl").getAsString(), "validityDate", n.get("validityDate").getAsString(),
                    "created_on", n.get("created_on").getAsString()));
        }
        return rows(data, "notices");
    }

    /**
     * Quiz results of a school's students, from the attempts the app posted (attempted_quiz_sets/create): the
     * enrolments of the school (code "SCH" + id, or a stored school's school_code), or of the user whose
     * referral code is the posted couponCode, narrowed by class, section and rollNumber (the enrolment's
     * roll_number, else the user id). Each student's correct and incorrect answers are summed over their
     * attempts; rank is 1 + the number of their class-mates with more correct answers.
     */
    private Resp studentResults(Req r) {
        String code = r.s("schoolCode", "").trim();
        String coupon = r.s("couponCode", "").trim();
        String cls = r.s("class", "").trim();
        String section = r.s("section", "").trim();
        String roll = r.s("rollNumber", "").trim();
        if (code.isEmpty() && coupon.isEmpty()) {
            return json(ok(false, "Select a school or enter a referral code"));
        }
        List<JsonObject> inClass = new ArrayList<>();
        for (JsonObject e : state.select("enrolments", null)) {
            JsonObject u = state.userById(e.get("user_id").getAsLong());
            if (u == null || !sameNumber(cls, e.get("class_id").getAsString())) {
                continue;
            }
            if (!code.isEmpty() && !code.equalsIgnoreCase(schoolCodeOf(e))) {
                continue;
            }
            if (!coupon.isEmpty() && !coupon.equalsIgnoreCase(u.get("referralCode").getAsString())) {
                continue;
            }
            inClass.add(e);
        }
        Map<JsonObject, int[]> scores = new LinkedHashMap<>();
        for (JsonObject e : inClass) {
            int[] sc = new int[2];
            for (JsonObject a : state.select("attempts", x -> BackendState.asLong(x.get("user_id")) == e.get("user_id").getAsLong())) {
                sc[0] += (int) Math.max(0, first(a.get("total_correct")));
                sc[1] += (int) Math.max(0, first(a.get("total_incorrect")));
            }
            scores.put(e, sc);
        }
        JsonArray data = new JsonArray();
        for (JsonObject e : inClass) {
            JsonObject u = state.userById(e.get("user_id").getAsLong());
            String rollNo = e.has("roll_number") ? e.get("roll_number").getAsString() : u.get("userId").getAsString();
            if (!section.isEmpty() && !sameNumber(section, e.get("section_id").getAsString())
                    && !section.equalsIgnoreCase(e.has("section_name") ? e.get("section_name").getAsString() : "")
                    || !roll.isEmpty() && !roll.equalsIgnoreCase(rollNo)) {
                continue;
            }
            List<JsonObject> attempts = state.select("attempts", x -> BackendState.asLong(x.get("user_id")) == u.get("userId").getAsLong());
            if (attempts.isEmpty()) {
                continue;
            }
            int[] sc = scores.get(e);
            int rank = 1;
            for (int[] other : scores.values()) {
                if (other[0] > sc[0]) {
                    rank++;
                }
            }
            String name = (u.get("firstName").getAsString() + " " + u.get("lastName").getAsString()).trim();
            JsonObject stored = state.one("schools", x -> x.get("id").getAsLong() == e.get("school_id").getAsLong());
            data.add(o("id", e.get("id").getAsInt(), "customerName", name, "customerNumber", u.get("homePhone").getAsString(),
                    "email", u.get("email").getAsString(), "rollNumber", rollNo, "studentName", name,
                    "studentContactNo", u.get("homePhone").getAsString(), "class", e.get("class_id").getAsString(),
                    "section", e.has("section_name") ? e.get("section_name").getAsString() : e.get("section_id").getAsString(),
                    "schoolName", e.get("school_name").getAsString(), "schoolCode", schoolCodeOf(e),
                    "schoolPinCode", stored != null && stored.has("pin_code") ? stored.get("pin_code").getAsString() : u.get("schoolPinCode").getAsString(),
                    "city", stored != null && stored.has("city") ? stored.get("city").getAsString() : u.get("schoolCity").getAsString(),
                    "correctAns", sc[0], "incorrectAns", sc[1], "rank", rank,
                    "created_on", attempts.get(attempts.size() - 1).get("attempted_on").getAsString()));
        }
        if (data.size() == 0) {
            return json(ok(false, "No result found for these details"));
        }
        return rows(data, "results");
    }

    /** The code of an enrolment's school: a stored school's school_code, else "SCH" + its id. */
    private String schoolCodeOf(JsonObject enrolment) {
        long id = enrolment.get("school_id").getAsLong();
        JsonObject stored = state.one("schools", x -> x.get("id").getAsLong() == id);
        return stored != null && stored.has("school_code") ? stored.get("school_code").getAsString() : "SCH" + id;
    }

    /** True when text is empty or names the number (digits within it, "Class 9", "9th", "9"). */
    private static boolean sameNumber(String text, String number) {
        String digits = text.replaceAll("[^0-9]", "");
        return text.isEmpty() || text.equalsIgnoreCase(number) || !digits.isEmpty() && digits.equals(number);
    }

    /**
     * The analytics host's segmentation queries, over the events the app posted to analytics/track (each with
     * its name in log_screen): those named by "event" whose properties hold every '"value" in properties["Key"]'
     * (or user["Key"]) of "where" ("UserID" is also read as the user_id the app adds), dated by LongDate (else
     * the time stored), counted per unit (day, week from Monday, month) between from_date and to_date:
     * {"data": {"series": [dates], "values": {event or "on" value: {date: count}}}, "legend_size": n}; with sum,
     * the "on" property (number(properties["Duration"])) summed: {"status": "ok", "results": {date: sum}}.
     */
    private Resp segmentation(Req r, boolean sum) {
        String event = r.s("event", "");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"\\s+in\\s+(?:properties|user)\\[\"([^\"]+)\"\\]")
                .matcher(r.s("where", ""));
        Map<String, String> filters = new LinkedHashMap<>();
        while (m.find()) {
            filters.put(m.group(2), m.group(1));
        }
        java.util.regex.Matcher on = java.util.regex.Pattern.compile("properties\\[\"([^\"]+)\"\\]").matcher(r.s("on", ""));
        String onKey = on.find() ? on.group(1) : null;
        String unit = r.s("unit", "day");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Date from;
        java.util.Date to;
        try {
            from = day.parse(r.s("from_date", ""));
            to = day.parse(r.s("to_date", ""));
        } catch (java.text.ParseException e) {
            return text(400, "application/json; charset=utf-8", o("error", "from_date and to_date must be yyyy-MM-dd").toString());
        }
        List<String> series = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(from);
        while (!c.getTime().after(to)) {
            String b = bucket(c.getTime(), unit);
            if (!series.contains(b)) {
                series.add(b);
            }
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        Map<String, Map<String, Double>> values = new LinkedHashMap<>();
        for (JsonObject e : state.select("events", x -> x.get("kind").getAsString().equals("analytics/track"))) {
            JsonObject f = e.getAsJsonObject("fields");
            if (!event.equals(prop(f, "log_screen"))) {
                continue;
            }
            boolean match = true;
            for (Map.Entry<String, String> w : filters.entrySet()) {
                match &= w.getValue().equals(prop(f, w.getKey()));
            }
            long time;
            try {
                time = Long.parseLong(prop(f, "LongDate"));
            } catch (NumberFormatException ex) {
                time = BackendState.parseIso(e.get("created_on").getAsString());
            }
            java.util.Date when = new java.util.Date(time);
            if (!match || when.before(from) || !day.format(when).equals(day.format(to)) && when.after(to)) {
                continue;
            }
            String segment = sum || onKey == null ? event : String.valueOf(prop(f, onKey));
            double add = 1;
            if (sum) {
                try {
                    add = onKey == null ? 0 : Double.parseDouble(prop(f, onKey));
                } catch (RuntimeException ex) {
                    add = 0;
                }
            }
            values.computeIfAbsent(segment, k -> new LinkedHashMap<>()).merge(bucket(when, unit), add, Double::sum);
        }
        if (sum) {
            JsonObject results = new JsonObject();
            Map<String, Double> v = values.getOrDefault(event, new LinkedHashMap<>());
            for (String b : series) {
                results.addProperty(b, v.getOrDefault(b, 0.0));
            }
            return json(o("status", "ok", "computed_at", BackendState.isoNow(), "results", results));
        }
        JsonArray dates = new JsonArray();
        series.forEach(dates::add);
        JsonObject vals = new JsonObject();
        for (Map.Entry<String, Map<String, Double>> seg : values.entrySet()) {
            JsonObject perDate = new JsonObject();
            for (String b : series) {
                perDate.addProperty(b, seg.getValue().getOrDefault(b, 0.0).intValue());
            }
            vals.add(seg.getKey(), perDate);
        }
        return json(o("data", o("series", dates, "values", vals), "legend_size", values.size()));
    }

    /** The analytics host's JQL endpoint: the query form of {@link Jql} over the analytics events the app posted. */
    private Resp jql(Req r) {
        List<Jql.Event> events = new ArrayList<>();
        for (JsonObject e : state.select("events", x -> x.get("kind").getAsString().equals("analytics/track"))) {
            JsonObject f = e.getAsJsonObject("fields").deepCopy();
            if (!f.has("UserID") && prop(f, "UserID") != null) {
                f.addProperty("UserID", prop(f, "UserID"));
            }
            long time;
            try {
                time = Long.parseLong(prop(f, "LongDate"));
            } catch (NumberFormatException ex) {
                time = BackendState.parseIso(e.get("created_on").getAsString());
            }
            events.add(new Jql.Event(String.valueOf(prop(f, "log_screen")), time, f));
        }
        try {
            return json(Jql.run(r.s("script", ""), events));
        } catch (Jql.JqlException e) {
            return text(400, "application/json; charset=utf-8", o("error", e.getMessage()).toString());
        }
    }

    /** A property of a posted analytics event; "UserID" falls back to the user_id and UserId the app sends. */
    private static String prop(JsonObject fields, String key) {
        JsonElement v = fields.get(key);
        if ((v == null || v.isJsonNull()) && key.equals("UserID")) {
            v = fields.has("user_id") ? fields.get("user_id") : fields.get("UserId");
        }
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** The date naming the unit (day, week from Monday, month) a time falls in, as yyyy-MM-dd. */
    private static String bucket(java.util.Date when, String unit) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(when);
        if (unit.equals("week")) {
            int back = (c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
            c.add(java.util.Calendar.DAY_OF_MONTH, -back);
        } else if (unit.equals("month")) {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // ---- chat ----

    /** rest: the path after "chat/" as sent; each segment is decoded on its own, as a web server does ('+' stays '+'). */
    private Resp chat(Req r, String rest) {
        String[] v = rest.split("/");
        for (int i = 0; i < v.length; i++) {
            v[i] = URLDecoder.decode(v[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        String action = v[0];
        switch (action) {
            case "register": {
                String email = r.s("email", "").trim();
                if (!email.contains("@") || r.s("password", "").isEmpty()) {
                    return json(ok(false, "email and password required"));
                }
                if (state.one("chat_users", x -> x.get("email").getAsString().equalsIgnoreCase(email)) != null) {
                    return json(ok(false, "already registered"));
                }
                JsonObject cu = new JsonObject();
                cu.addProperty("email", email);
                cu.addProperty("password", r.s("password", ""));
                cu.addProperty("first_name", r.s("first_name", ""));
                cu.addProperty("last_name", r.s("last_name", ""));
                cu.addProperty("mobile_number", r.s("mobile_number", ""));
                state.insert("chat_users", cu);
                cu.addProperty("userId", cu.get("id").getAsInt());
                cu.addProperty("token", Long.toHexString(state.random.nextLong()));
                JsonObject o = chatUser(cu);
                o.addProperty("status", 1);
                return json(o);
            }
            case "login":
            case "status": {
                String email = v.length > 1 ? v[1] : "";
                String password = v.length > 2 ? v[2] : "";
                JsonObject cu = state.one("chat_users", x -> x.get("email").getAsString().equalsIgnoreCase(email));
                JsonObject o = new JsonObject();
                if (cu == null) {
                    o.addProperty("status", 0);
                } else if (!cu.get("password").getAsString().equals(password)) {
                    o.addProperty("exception", "wrong password");
                } else if (action.equals("status")) {
                    o.addProperty("status", 1);
                } else {
                    cu.addProperty("token", Long.toHexString(state.random.nextLong()));
                    o = chatUser(cu);
                }
                return json(o);
            }
            case "conversations": {
                JsonObject cu = chatCaller(r);
                if (cu == null) return json(chatResult(0, new JsonArray()));
                long me = cu.get("userId").getAsLong();
                Map<String, JsonObject> last = new LinkedHashMap<>();
                for (JsonObject m : state.select("chat_messages", x -> x.get("sender").getAsLong() == me || x.get("receiver").getAsLong() == me)) {
                    last.put(m.get("conversation_id").getAsString(), m);
                }
                JsonArray a = new JsonArray();
                last.values().forEach(a::add);
                return json(chatResult(1, a));
            }
            case "messages": {
                String conv = v.length > 1 ? v[1] : "";
                if (r.method.equals("POST") && !r.s("message", "").trim().isEmpty()) {
                    // a message posted to the conversation (AutoMessageReceiver's reminder, sender -1)
                    if (r.l("sender", 0) == 0) {
                        return json(chatResult(0, ok(false, "sender required")));
                    }
                    return json(chatResult(1, storeChat(r, conv)));
                }
                JsonArray a = new JsonArray();
                state.select("chat_messages", x -> x.get("conversation_id").getAsString().equals(conv)).forEach(a::add);
                return json(chatResult(1, a));
            }
            case "first-message":
            case "firstMessage":
            case "send": {
                String conv = v.length > 1 ? v[1] : r.s("conversation_id", "");
                if (r.s("message", "").trim().isEmpty() || r.l("sender", 0) <= 0) {
                    return json(chatResult(0, ok(false, "sender and message required")));
                }
                return json(chatResult(1, storeChat(r, conv)));
            }
            default:
                return text(404, "application/json; charset=utf-8", ok(false, "no such chat endpoint").toString());
        }
    }

    /** Stores a posted chat message; a conversation id of "" or "-1" becomes "low_high" of the two user ids. */
    private JsonObject storeChat(Req r, String conv) {
        JsonObject m = new JsonObject();
        m.addProperty("sender", r.l("sender", 0));
        m.addProperty("receiver", r.l("receiver", 0));
        m.addProperty("message", r.s("message", ""));
        m.addProperty("sender_name", r.s("sender_name", ""));
        m.addProperty("isAdmin", Boolean.parseBoolean(r.s("isAdmin", "false")));
        m.addProperty("timestamp", BackendState.isoNow());
        state.insert("chat_messages", m);
        m.addProperty("message_id", m.get("id").getAsInt());
        m.addProperty("conversation_id", conv.isEmpty() || conv.equals("-1")
                ? Math.min(m.get("sender").getAsLong(), m.get("receiver").getAsLong()) + "_"
                + Math.max(m.get("sender").getAsLong(), m.get("receiver").getAsLong()) : conv);
        return m;
    }

    private JsonObject chatCaller(Req r) {
        String token = r.auth();
        return token == null ? null : state.one("chat_users", x -> x.has("token") && x.get("token").getAsString().equals(token.trim()));
    }

    private static JsonObject chatUser(JsonObject cu) {
        return o("userId", cu.get("userId").getAsInt(), "first_name", cu.get("first_name").getAsString(),
                "last_name", cu.get("last_name").getAsString(), "email", cu.get("email").getAsString(), "token", cu.get("token").getAsString());
    }

    private static JsonObject chatResult(int code, JsonElement result) {
        return o("code", code, "result", result);
    }
}
