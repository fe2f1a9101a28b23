// Backend stand-in: the chat's socket.io server (Engine.IO protocol 3, polling transport) that ChatActivity's socket.io client reaches at MSConstants.CHAT_SOCKET_URL.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The socket the chat screen opens under /socket.io/ on the stand-in's host (EIO=3, transport=polling; the
 * handshake offers no upgrade). A GET without sid opens a session and answers the open packet with the
 * socket.io connect packet of the default namespace ("40"); a GET with sid waits for packets (up to the ping
 * interval, then a noop); a POST carries the client's packets: ping "2" is answered with pong "3", close "1"
 * ends the session, socket.io packets come as "4..." ("40" connect, "41" disconnect, "42[...]" events).
 * Payloads use the text framing "length:packet" (length in UTF-16 units, as the client counts); binary
 * payloads sent by a client are read as well.
 * <p>
 * Events: "new_message" (a ChatMessage as JSON text or object, as ChatActivity.emitNewMessage sends it) is
 * stored in chat_messages unless its message_id is stored already, then relayed to every other connected socket
 * as the event named by its conversation_id with {"message": "&lt;the stored message as JSON text&gt;"}, the form
 * ChatActivity's messageListener reads; other events ("add user") are taken without an answer.
 */
final class ChatSocket {

    static final int PING_INTERVAL = 25000;
    static final int PING_TIMEOUT = 60000;

    private final BackendState state;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    static final class Session {
        final String sid;
        /** Engine.IO packets waiting for the next poll; guarded by the session. */
        final List<String> out = new ArrayList<>();
        boolean connected;
        boolean closed;
        long lastSeen = System.currentTimeMillis();

        Session(String sid) {
            this.sid = sid;
        }

        synchronized void send(String packet) {
            out.add(packet);
            notifyAll();
        }
    }

    ChatSocket(BackendState state) {
        this.state = state;
    }

    static boolean serves(String rawPath) {
        return rawPath.equals("/socket.io") || rawPath.startsWith("/socket.io/");
    }

    /** Ends every session; waiting polls return. */
    void close() {
        for (Session s : sessions.values()) {
            synchronized (s) {
                s.closed = true;
                s.notifyAll();
            }
        }
        sessions.clear();
    }

    void handle(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        purge();
        if (!"3".equals(q.get("EIO"))) {
            reply(ex, 400, "application/json", "{\"code\":5,\"message\":\"Unsupported protocol version\"}");
            return;
        }
        if (!"polling".equals(q.get("transport"))) {
            reply(ex, 400, "application/json", "{\"code\":0,\"message\":\"Transport unknown\"}");
            return;
        }
        String sid = q.get("sid");
        String method = ex.getRequestMethod();
        if (sid == null) {
            if (!method.equals("GET")) {
                reply(ex, 400, "application/json", "{\"code\":2,\"message\":\"Bad handshake method\"}");
                return;
            }
            Session s = new Session(Long.toHexString(state.random.nextLong()) + Long.toHexString(state.random.nextLong()));
            sessions.put(s.sid, s);
            JsonObject open = new JsonObject();
            open.addProperty("sid", s.sid);
            open.add("upgrades", new JsonArray());
            open.addProperty("pingInterval", PING_INTERVAL);
            open.addProperty("pingTimeout", PING_TIMEOUT);
            // the default namespace is joined at once, as a socket.io server does
            s.connected = true;
            List<String> packets = new ArrayList<>();
            packets.add("0" + open);
            packets.add("40");
            reply(ex, 200, "text/plain; charset=UTF-8", payload(packets));
            return;
        }
        Session s = sessions.get(sid);
        if (s == null) {
            reply(ex, 400, "application/json", "{\"code\":1,\"message\":\"Session ID unknown\"}");
            return;
        }
        s.lastSeen = System.currentTimeMillis();
        if (method.equals("GET")) {
            reply(ex, 200, "text/plain; charset=UTF-8", payload(poll(s)));
        } else if (method.equals("POST")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            List<String> packets = type != null && type.startsWith("application/octet-stream")
                    ? decodeBinary(body) : decodeText(new String(body, StandardCharsets.UTF_8));
            for (String p : packets) {
                receive(s, p);
            }
            reply(ex, 200, "text/html", "ok");
        } else {
            reply(ex, 400, "application/json", "{\"code\":2,\"message\":\"Bad request\"}");
        }
    }

    /** Waits for packets of the session up to the ping interval; a noop when none came. */
    private List<String> poll(Session s) {
        long deadline = System.currentTimeMillis() + PING_INTERVAL;
        List<String> packets = new ArrayList<>();
        synchronized (s) {
            long left;
            while (s.out.isEmpty() && !s.closed && (left = deadline - System.currentTimeMillis()) > 0) {
                try {
                    s.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            packets.addAll(s.out);
            s.out.clear();
            s.lastSeen = System.currentTimeMillis();
        }
        if (packets.isEmpty()) {
            packets.add("6");
        }
        return packets;
    }

    /** One Engine.IO packet from the client. */
    private void receive(Session s, String p) {
        if (p.isEmpty()) {
            return;
        }
        switch (p.charAt(0)) {
            case '1':
                synchronized (s) {
                    s.closed = true;
                    s.connected = false;
                    s.notifyAll();
                }
                sessions.remove(s.sid);
                break;
            case '2':
                s.send("3" + p.substring(1));
                break;
            case '4':
                socketIo(s, p.substring(1));
                break;
            default:
                // upgrade and noop packets carry nothing here
                break;
        }
    }

    /** One socket.io packet: type, optional "/nsp,", optional ack id, optional JSON data. */
    private void socketIo(Session s, String p) {
        if (p.isEmpty()) {
            return;
        }
        char type = p.charAt(0);
        String rest = p.substring(1);
        String nsp = "/";
        if (rest.startsWith("/")) {
            int comma = rest.indexOf(',');
            nsp = comma < 0 ? rest : rest.substring(0, comma);
            rest = comma < 0 ? "" : rest.substring(comma + 1);
        }
        int digits = 0;
        while (digits < rest.length() && Character.isDigit(rest.charAt(digits))) {
            digits++;
        }
        String ackId = digits > 0 ? rest.substring(0, digits) : null;
        rest = rest.substring(digits);
        String prefix = nsp.equals("/") ? "" : nsp + ",";
        switch (type) {
            case '0':
                s.connected = true;
                s.send("40" + (nsp.equals("/") ? "" : nsp));
                break;
            case '1':
                s.connected = false;
                break;
            case '2': {
                JsonArray args;
                try {
                    JsonElement e = JsonParser.parseString(rest);
                    args = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
                } catch (RuntimeException e) {
                    args = new JsonArray();
                }
                if (args.size() > 0 && args.get(0).isJsonPrimitive()) {
                    event(s, prefix, args.get(0).getAsString(), args);
                }
                if (ackId != null) {
                    s.send("43" + prefix + ackId + "[]");
                }
                break;
            }
            default:
                // acks and errors from the client need no answer
                break;
        }
    }

    private void event(Session s, String prefix, String name, JsonArray args) {
        JsonElement data = args.size() > 1 ? args.get(1) : null;
        if (name.equals("new_message") && data != null) {
            JsonObject m = asObject(data);
            if (m == null) {
                return;
            }
            JsonObject stored = store(m);
            JsonObject out = new JsonObject();
            out.addProperty("message", stored.toString());
            JsonArray event = new JsonArray();
            event.add(stored.get("conversation_id").getAsString());
            event.add(out);
            String packet = "42" + prefix + event;
            for (Session other : sessions.values()) {
                if (other != s && other.connected && !other.closed) {
                    other.send(packet);
                }
            }
        }
    }

    private static JsonObject asObject(JsonElement data) {
        try {
            JsonElement e = data.isJsonPrimitive() ? JsonParser.parseString(data.getAsString()) : data;
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The stored chat message the event names (by message_id), else the event stored as a new message. */
    private JsonObject store(JsonObject m) {
        synchronized (state) {
            long id = m.has("message_id") ? BackendState.asLong(m.get("message_id")) : Long.MIN_VALUE;
            JsonObject known = id == Long.MIN_VALUE ? null
                    : state.one("chat_messages", x -> x.has("message_id") && x.get("message_id").getAsLong() == id);
            if (known != null) {
                return known;
            }
            JsonObject row = new JsonObject();
            long sender = m.has("sender") ? BackendState.asLong(m.get("sender")) : 0;
            long receiver = m.has("receiver") ? BackendState.asLong(m.get("receiver")) : 0;
            row.addProperty("sender", sender == Long.MIN_VALUE ? 0 : sender);
            row.addProperty("receiver", receiver == Long.MIN_VALUE ? 0 : receiver);
            row.addProperty("message", m.has("message") && !m.get("message").isJsonNull() ? m.get("message").getAsString() : "");
            row.addProperty("sender_name", m.has("sender_name") && !m.get("sender_name").isJsonNull() ? m.get("sender_name").getAsString() : "");
            row.addProperty("isAdmin", m.has("isAdmin") && !m.get("isAdmin").isJsonNull() && m.get("isAdmin").getAsBoolean());
            row.addProperty("timestamp", BackendState.isoNow());
            state.insert("chat_messages", row);
            row.addProperty("message_id", row.get("id").getAsInt());
            String conv = m.has("conversation_id") && !m.get("conversation_id").isJsonNull() ? m.get("conversation_id").getAsString() : "";
            long a = row.get("sender").getAsLong();
            long b = row.get("receiver").getAsLong();
            row.addProperty("conversation_id", conv.isEmpty() || conv.equals("-1") ? Math.min(a, b) + "_" + Math.max(a, b) : conv);
            return row;
        }
    }

    /** Drops sessions nobody polled for longer than the ping interval and timeout. */
    private void purge() {
        long now = System.currentTimeMillis();
        sessions.values().removeIf(s -> {
            synchronized (s) {
                return now - s.lastSeen > PING_INTERVAL + PING_TIMEOUT;
            }
        });
    }

    // ---- Engine.IO payloads ----

    static String payload(List<String> packets) {
        StringBuilder sb = new StringBuilder();
        for (String p : packets) {
            sb.append(p.length()).append(':').append(p);
        }
        return sb.toString();
    }

    static List<String> decodeText(String data) {
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < data.length()) {
            int colon = data.indexOf(':', i);
            if (colon < 0) {
                break;
            }
            int n;
            try {
                n = Integer.parseInt(data.substring(i, colon));
            } catch (NumberFormatException e) {
                break;
            }
            int end = Math.min(data.length(), colon + 1 + n);
            out.add(data.substring(colon + 1, end));
            i = end;
        }
        return out;
    }

    /** Binary framing: 0 (text) or 1 (binary), the length's digits as bytes, 255, the packet. */
    static List<String> decodeBinary(byte[] data) {
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            boolean text = data[i] == 0;
            int n = 0;
            i++;
            while (i < data.length && (data[i] & 0xff) != 255) {
                n = n * 10 + data[i];
                i++;
            }
            i++;
            int end = Math.min(data.length, i + n);
            if (text) {
                out.add(new String(data, i, end - i, StandardCharsets.UTF_8));
            } else {
                // a binary packet: its first byte is the packet type; the bytes are kept as text
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(data, i, end - i);
                out.add((char) ('0' + (end > i ? data[i] : 0)) + new String(b.toByteArray(), 1, Math.max(0, end - i - 1), StandardCharsets.ISO_8859_1));
            }
            i = end;
        }
        return out;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
