package utils;

import app.util2.MediaHelper;

/**
 * Text of the app's bundled asset files; see MediaHelper#readAssetText.
 */
public final class AssetUtils {

    private AssetUtils() {
    }

    public static String readAssetText(String assetFileName) {
        return MediaHelper.readAssetText(assetFileName);
    }
}
