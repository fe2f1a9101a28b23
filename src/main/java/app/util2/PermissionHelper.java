/*
 * Checks storage-related permissions and, if any are missing, requests them with request code 3.
 * On API 33 and above all three READ_MEDIA permissions are needed; below that, only write access
 * to external storage is checked. The context must be an Activity because it is cast directly.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import compat.BuildInfo;

public final class PermissionHelper {

    public static String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static String[] mediaPermissions;
    private static final int REQUEST_CODE_STORAGE = 3;

    static {
        mediaPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};
    }

    public static boolean hasStoragePermission(Context context) {
        boolean value;
        Activity activity = (Activity) context;
        if (Build.VERSION.SDK_INT >= 33) {
            if (activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED &&
                    activity.checkSelfPermission("android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED &&
                    activity.checkSelfPermission("android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED
            ) {
                value = true;
            } else {
                value = false;
            }
        } else {
            value = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        // The request starts as a side effect and the method returns false at once. It does not
        // wait for the result, so a caller sees true only on a later call after the grant.
        if (!value) BuildInfo.requestPermissions(REQUEST_CODE_STORAGE, activity, (Build.VERSION.SDK_INT >= 33) ? mediaPermissions : storagePermissions);
        return value;
    }
}
