// Backend stand-in: the analytics host's JQL query endpoint (api/2.0/jql), for the query form the app sends, over the analytics events the app posted.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the JQL form that ReportContentActivity and HourSpentAnalyticsFragment send:
 * <pre>
 * function main() { return Events({from_date: 'd', to_date: 'd', event_selectors: [{event: "E", selector: '"v" in properties["K"]'}, ...]})
 *   .groupBy([keys], mixpanel.reducer.sum(function(event) { return event.properties.P }))
 *   .map(function(item) { return { "name": expression, ... } })
 *   [.reduce(mixpanel.reducer.object_merge())] }
 * [function f(event) { return new Date(event.time).toISOString().substr(0, 10) }]
 * </pre>
 * Group keys: "name" (the event), "properties.K", or a function of the script that takes the event's
 * ISO date (its day). Expressions: numbers, strings, item.key[n], item.value, ( ), / * + -, ===, !==,
 * &&, ||, ?: . The answer is the JSON array of the mapped objects (object_merge folds them into one,
 * summing numbers of the same name). A script outside this form is answered 400 with its error.
 */
final class Jql {

    static final class JqlException extends RuntimeException {
        JqlException(String message) {
            super(message);
        }
    }

    /** One event: its name, its time (millis) and its properties. */
    static final class Event {
        final String name;
        final long time;
        final JsonObject properties;

        Event(String name, long time, JsonObject properties) {
            this.name = name;
            this.time = time;
            this.properties = properties;
        }
    }

    private Jql() {
    }

    /**
     * The query is matched against one fixed shape with regular expressions rather than run as
     * JavaScript. Any other script throws JqlException, whereas real JQL is ordinary JavaScript
     * and accepts any other chain of transformations.
     */
    static JsonArray run(String script, List<Event> events) {
        String from = group(script, "from_date\\s*:\\s*['\"]([0-9-]+)['\"]");
        String to = group(script, "to_date\\s*:\\s*['\"]([0-9-]+)['\"]");
        // selectors: event name and '"value" in properties["Key"]' filters
        List<String[]> selectors = new ArrayList<>();
        Matcher sel = Pattern.compile("\\{\\s*event\\s*:\\s*['\"]([^'\"]+)['\"]\\s*,\\s*selector\\s*:\\s*'([^']*)'\\s*\\}").matcher(script);
        while (sel.find()) {
            selectors.add(new String[] {sel.group(1), sel.group(2)});
        }
        if (selectors.isEmpty()) {
            Matcher only = Pattern.compile("\\{\\s*event\\s*:\\s*['\"]([^'\"]+)['\"]\\s*\\}").matcher(script);
            while (only.find()) {
                selectors.add(new String[] {only.group(1), ""});
            }
        }
        String keyList = group(script, "\\.groupBy\\(\\s*\\[([^\\]]*)\\]");
        String sumOf = group(script, "reducer\\.sum\\(\\s*function\\s*\\(\\s*\\w+\\s*\\)\\s*\\{\\s*return\\s+\\w+\\.properties\\.(\\w+)");
        int mapAt = script.indexOf(".map(");
        if (from == null || to == null || keyList == null || sumOf == null || mapAt < 0) {
            throw new JqlException("only Events(...).groupBy([...], mixpanel.reducer.sum(...)).map(...) queries are served");
        }
        int open = script.indexOf("return", mapAt);
        open = script.indexOf('{', open);
        int close = matching(script, open);
        String body = script.substring(open + 1, close);
        boolean merge = script.indexOf("object_merge", close) >= 0;

        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<String> keys = new ArrayList<>();
        for (String k : keyList.split(",")) {
            keys.add(k.trim().replaceAll("^['\"]|['\"]$", ""));
        }
        // group sums
        Map<List<Object>, Double> groups = new LinkedHashMap<>();
        for (Event e : events) {
            String day = iso.format(new java.util.Date(e.time));
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0 || !selected(e, selectors)) {
                continue;
            }
            List<Object> key = new ArrayList<>();
            for (String k : keys) {
                if (k.equals("name")) {
                    key.add(e.name);
                } else if (k.startsWith("properties.")) {
                    key.add(value(e.properties.get(k.substring(11))));
                } else if (script.matches("(?s).*function\\s+" + Pattern.quote(k) + "\\s*\\(\\s*\\w+\\s*\\)\\s*\\{\\s*return\\s+new\\s+Date\\(\\s*\\w+\\.time\\s*\\)\\.toISOString\\(\\)\\.substr\\(\\s*0\\s*,\\s*10\\s*\\).*")) {
                    key.add(day);
                } else {
                    throw new JqlException("unknown group key " + k);
                }
            }
            Object v = value(e.properties.get(sumOf));
            groups.merge(key, v instanceof Double ? (Double) v : 0.0, Double::sum);
        }
        // mapped objects
        List<Map<String, String>> fields = fields(body);
        JsonArray out = new JsonArray();
        JsonObject merged = new JsonObject();
        for (Map.Entry<List<Object>, Double> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            for (Map<String, String> f : fields) {
                for (Map.Entry<String, String> kv : f.entrySet()) {
                    Object v = new Expr(kv.getValue(), g.getKey(), g.getValue()).parse();
                    o.add(kv.getKey(), json(v));
                }
            }
            if (merge) {
                for (Map.Entry<String, JsonElement> kv : o.entrySet()) {
                    JsonElement had = merged.get(kv.getKey());
                    if (had != null && had.isJsonPrimitive() && had.getAsJsonPrimitive().isNumber()
                            && kv.getValue().isJsonPrimitive() && kv.getValue().getAsJsonPrimitive().isNumber()) {
                        merged.add(kv.getKey(), number(had.getAsDouble() + kv.getValue().getAsDouble()));
                    } else if (had == null) {
                        merged.add(kv.getKey(), kv.getValue());
                    }
                }
            } else {
                out.add(o);
            }
        }
        if (merge && !groups.isEmpty()) {
            out.add(merged);
        }
        return out;
    }

    private static boolean selected(Event e, List<String[]> selectors) {
        for (String[] s : selectors) {
            if (!s[0].equals(e.name)) {
                continue;
            }
            boolean ok = true;
            Matcher m = Pattern.compile("\"([^\"]*)\"\\s+in\\s+properties\\[\"([^\"]+)\"\\]").matcher(s[1]);
            while (m.find()) {
                Object v = value(e.properties.get(m.group(2)));
                ok &= v != null && m.group(1).equals(text(v));
            }
            if (ok) {
                return true;
            }
        }
        return false;
    }

    /** The "name": expression pairs of the map's object literal, in order. */
    private static List<Map<String, String>> fields(String body) {
        List<Map<String, String>> out = new ArrayList<>();
        int i = 0;
        while (i < body.length()) {
            Matcher m = Pattern.compile("\\s*,?\\s*[\"']?(\\w+)[\"']?\\s*:").matcher(body);
            if (!m.find(i) || !body.substring(i, m.start()).trim().isEmpty()) {
                break;
            }
            int start = m.end();
            int depth = 0;
            int j = start;
            boolean inString = false;
            char quote = 0;
            for (; j < body.length(); j++) {
                char c = body.charAt(j);
                if (inString) {
                    if (c == quote) {
                        inString = false;
                    }
                } else if (c == '"' || c == '\'') {
                    inString = true;
                    quote = c;
                } else if (c == '(') {
                    depth++;
                } else if (c == ')') {
                    depth--;
                } else if (c == ',' && depth == 0) {
                    break;
                }
            }
            Map<String, String> one = new LinkedHashMap<>();
            one.put(m.group(1), body.substring(start, j).trim());
            out.add(one);
            i = j;
        }
        return out;
    }

    private static int matching(String s, int open) {
        int depth = 0;
        for (int i = open; i < s.length(); i++) {
            if (s.charAt(i) == '{') {
                depth++;
            } else if (s.charAt(i) == '}' && --depth == 0) {
                return i;
            }
        }
        throw new JqlException("unbalanced braces");
    }

    private static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    /** A JSON property as Double, Boolean or String (numbers in text count as numbers). */
    static Object value(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (!e.isJsonPrimitive()) {
            return e.toString();
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return p.getAsDouble();
        }
        // Text that parses as a number becomes a Double, so a property "5" groups, compares and
        // adds as the number 5. JavaScript keeps it a string, where "5" + 1 gives "51" and "5" ===
        // 5 is false.
        try {
            return Double.parseDouble(p.getAsString());
        } catch (NumberFormatException ex) {
            return p.getAsString();
        }
    }

    private static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !Double.isInfinite((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    private static JsonElement number(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
    }

    private static JsonElement json(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (v instanceof Double) {
            return number((Double) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    /** A small expression parser over item.key[n] and item.value. */
    static final class Expr {
        private final String s;
        private final List<Object> key;
        private final double value;
        private int i;

        Expr(String s, List<Object> key, double value) {
            this.s = s;
            this.key = key;
            this.value = value;
        }

        Object parse() {
            Object v = ternary();
            skip();
            if (i != s.length()) {
                throw new JqlException("unexpected " + s.substring(i));
            }
            return v;
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private boolean eat(String t) {
            skip();
            if (s.startsWith(t, i)) {
                i += t.length();
                return true;
            }
            return false;
        }

        private Object ternary() {
            Object c = or();
            if (eat("?")) {
                Object a = ternary();
                if (!eat(":")) {
                    throw new JqlException("':' expected");
                }
                Object b = ternary();
                return truthy(c) ? a : b;
            }
            return c;
        }

        private Object or() {
            Object v = and();
            while (eat("||")) {
                Object r = and();
                v = truthy(v) ? v : r;
            }
            return v;
        }

        private Object and() {
            Object v = equality();
            while (eat("&&")) {
                Object r = equality();
                v = truthy(v) ? r : v;
            }
            return v;
        }

        private Object equality() {
            Object v = additive();
            while (true) {
                if (eat("===")) {
                    v = strictEquals(v, additive());
                } else if (eat("!==")) {
                    v = !strictEquals(v, additive());
                } else {
                    return v;
                }
            }
        }

        private Object additive() {
            Object v = multiplicative();
            while (true) {
                if (eat("+")) {
                    Object r = multiplicative();
                    v = v instanceof String || r instanceof String ? text(v) + text(r) : num(v) + num(r);
                } else if (s.startsWith("-", skipped()) && !s.startsWith("--", skipped())) {
                    eat("-");
                    v = num(v) - num(multiplicative());
                } else {
                    return v;
                }
            }
        }

        private int skipped() {
            skip();
            return i;
        }

        private Object multiplicative() {
            Object v = unary();
            while (true) {
                if (eat("*")) {
                    v = num(v) * num(unary());
                } else if (eat("/")) {
                    v = num(v) / num(unary());
                } else {
                    return v;
                }
            }
        }

        private Object unary() {
            if (eat("!")) {
                return !truthy(unary());
            }
            if (eat("-")) {
                return -num(unary());
            }
            return primary();
        }

        private Object primary() {
            skip();
            if (eat("(")) {
                Object v = ternary();
                if (!eat(")")) {
                    throw new JqlException("')' expected");
                }
                return v;
            }
            // A text literal ends at the next matching quote with no escape handling, unlike
            // JavaScript, where a backslash escapes the quote.
            if (i < s.length() && (s.charAt(i) == '"' || s.charAt(i) == '\'')) {
                char q = s.charAt(i);
                int end = s.indexOf(q, i + 1);
                if (end < 0) {
                    throw new JqlException("unclosed text");
                }
                String t = s.substring(i + 1, end);
                i = end + 1;
                return t;
            }
            // Only digits with an optional fraction count as a number literal. Forms JavaScript
            // accepts, such as 1e3 or .5, throw JqlException here.
            Matcher n = Pattern.compile("\\d+(\\.\\d+)?").matcher(s);
            if (n.find(i) && n.start() == i) {
                i = n.end();
                return Double.parseDouble(n.group());
            }
            Matcher k = Pattern.compile("item\\.key\\[\\s*(\\d+)\\s*\\]").matcher(s);
            if (k.find(i) && k.start() == i) {
                i = k.end();
                int idx = Integer.parseInt(k.group(1));
                // An index past the key gives null, where JavaScript gives undefined. Here
                // item.key[5] === null is true and item.key[5] + 1 is 1; JavaScript gives false
                // and NaN.
                return idx < key.size() ? key.get(idx) : null;
            }
            if (s.startsWith("item.value", i)) {
                i += "item.value".length();
                return value;
            }
            if (eat("true")) {
                return true;
            }
            if (eat("false")) {
                return false;
            }
            if (eat("null")) {
                return null;
            }
            throw new JqlException("unexpected " + s.substring(i));
        }

        private static boolean strictEquals(Object a, Object b) {
            if (a == null || b == null) {
                return a == b;
            }
            if (a instanceof Double && b instanceof Double) {
                return ((Double) a).doubleValue() == (Double) b;
            }
            return a.getClass() == b.getClass() && a.equals(b);
        }

        private static boolean truthy(Object v) {
            if (v == null) {
                return false;
            }
            if (v instanceof Boolean) {
                return (Boolean) v;
            }
            if (v instanceof Double) {
                return (Double) v != 0 && !((Double) v).isNaN();
            }
            return !v.toString().isEmpty();
        }

        private static double num(Object v) {
            if (v instanceof Double) {
                return (Double) v;
            }
            if (v instanceof Boolean) {
                return (Boolean) v ? 1 : 0;
            }
            if (v == null) {
                return 0;
            }
            try {
                return Double.parseDouble(v.toString());
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }
}
