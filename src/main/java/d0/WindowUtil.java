package d0;

import compat.PieCompat;

/**
 * Window start-up step of the Android 9 and later screens; see {@link PieCompat#apply()}.
 */
public final class WindowUtil {

    private WindowUtil() {
    }

    public static void applyEdgeToEdge() {
        PieCompat.apply();
    }

    public static void applyLightStatusBar() {
        PieCompat.apply();
    }
}
