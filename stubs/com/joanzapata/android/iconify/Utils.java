// Stand-in for the Iconify library's Utils (c() gives the icon font as a file).
package com.joanzapata.android.iconify;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Utils {
    /** Name of the icon font, looked up in the app's assets. */
    public static final String FONT_FILE = "fontawesome-webfont-4.4.0.ttf";

    private Utils() {
    }

    /**
     * Copies the icon font from the app's assets to its files folder (once) and returns that file's
     * path; throws IOException when the assets do not hold the font.
     */
    public static String c(Context context) throws IOException {
        File out = new File(context.getFilesDir(), FONT_FILE);
        if (out.exists() && out.length() > 0) {
            return out.getAbsolutePath();
        }
        InputStream in = context.getAssets().open(FONT_FILE);
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
        return out.getAbsolutePath();
    }
}
