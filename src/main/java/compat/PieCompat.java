package compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Android 9 (Pie) start-up step of the screens: marks the platform's one-time warning about
 * non-SDK interface use as already shown, so no warning dialog covers the screen. Nothing happens
 * where the platform has no such flag.
 */
public final class PieCompat {

    private static boolean applied;

    private PieCompat() {
    }

    public static synchronized void apply() {
        if (applied) {
            return;
        }
        applied = true;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object thread = current.invoke(null);
            Field shown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            shown.setBoolean(thread, true);
        } catch (Throwable e) {
            // No such field or thread on this platform: there is no warning to suppress.
        }
    }
}
