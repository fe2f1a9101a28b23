package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Asks the user for runtime permissions the activity does not hold yet. The answer comes back
 * to the activity's onRequestPermissionsResult with requestCode.
 */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    public static void request(int requestCode, Activity activity, String[] permissions) {
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }
}
