package util;

import app.util2.MediaHelper;

/**
 * Whether the device is online; see MediaHelper#isConnected.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isInternetAvailable() {
        return MediaHelper.isConnected();
    }
}
