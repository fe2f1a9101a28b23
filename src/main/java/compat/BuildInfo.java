package compat;

import android.app.Activity;
import android.os.Build;

/**
 * Platform level of the device and the runtime permission request that goes with it.
 */
public final class BuildInfo {

    /** Build.VERSION.SDK_INT of the device. */
    public static final int version = Build.VERSION.SDK_INT;

    private BuildInfo() {
    }

    /**
     * Asks for {@code permissions}; the answer comes to the activity's
     * onRequestPermissionsResult with {@code requestCode}.
     */
    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }
}
