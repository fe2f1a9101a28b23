package app.helpers;

import java.util.Map;

/**
 * Filling request parameter maps.
 */
public final class MapHelper {

    private MapHelper() {
    }

    /** Puts {@code builder} + {@code value} as text under {@code key}. */
    public static void appendAndPut(StringBuilder builder, int value, Map<String, String> map, String key) {
        map.put(key, builder.append(value).toString());
    }
}
