package html;

/**
 * Turns the entity-encoded text kept in the content databases (for example "&amp;#92;frac",
 * "&amp;lt;u&amp;gt;") back into plain characters and markup. Only the entities are touched: real
 * tags and white space stay as they are, so the result can go to Html.fromHtml or a WebView.
 */
public final class HtmlFormatter {

    private HtmlFormatter() {
    }

    /** Replaces numeric (&amp;#92; &amp;#x5C;) and the common named entities. Null gives "". */
    public static String format(CharSequence text) {
        if (text == null) {
            return "";
        }
        String s = text.toString();
        if (s.indexOf('&') < 0) {
            return s;
        }
        StringBuilder out = new StringBuilder(s.length());
        int i = 0;
        int n = s.length();
        while (i < n) {
            char c = s.charAt(i);
            if (c == '&') {
                int semi = s.indexOf(';', i + 1);
                if (semi > i + 1 && semi - i <= 10) {
                    String entity = s.substring(i + 1, semi);
                    String value = entityValue(entity);
                    if (value != null) {
                        out.append(value);
                        i = semi + 1;
                        continue;
                    }
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static String entityValue(String entity) {
        if (entity.charAt(0) == '#') {
            try {
                int code;
                if (entity.length() > 1 && (entity.charAt(1) == 'x' || entity.charAt(1) == 'X')) {
                    code = Integer.parseInt(entity.substring(2), 16);
                } else {
                    code = Integer.parseInt(entity.substring(1));
                }
                return new String(Character.toChars(code));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        switch (entity) {
            case "lt":
                return "<";
            case "gt":
                return ">";
            case "amp":
                return "&";
            case "quot":
                return "\"";
            case "apos":
                return "'";
            case "nbsp":
                return "\u00a0";
            default:
                return null;
        }
    }
}
