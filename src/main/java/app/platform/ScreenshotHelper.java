/*
 * Has two capture paths that set the shared static file field. captureView draws a measured
 * Android View into an ARGB_8888 bitmap, and saveFeedback writes it as feedback.png under the
 * app's external files msdata folder. captureScreen reads the libGDX framebuffer, flips its rows,
 * round-trips it through a PNG file into a bitmap and stores that bitmap in
 * MediaHelper.cachedBitmap. Both capture methods catch every exception, so callers get null
 * whenever the bitmap was not created.
 */
package app.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.util2.MediaHelper;

public final class ScreenshotHelper {
    /**
     * Holds whichever path was set last, by saveFeedback (feedback.png) or by captureScreen
     * (ExampleAppscreenshots.png).
     */
    public static File file;

    public static void saveFeedback(Context context, Bitmap bitmap) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 40 has no effect here because PNG is lossless; the image is encoded before the
        // folder is created.
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, baos);
        String path = context.getExternalFilesDir(null).toString() + "/msdata/";
        file = new File(path);
        // mkdirs creates msdata if absent, and the field is then reassigned to the PNG inside it.
        // The FileOutputStream overwrites any existing feedback.png.
        file.mkdirs();
        file = new File(file + "/feedback.png");
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(baos.toByteArray());
        fos.close();
    }

    public static Bitmap captureView(Context context, View view) {
        Bitmap bitmap = null;
        if (view != null) {
            try {
                // Uses the measured size, so the view must already be measured. A zero width or
                // height makes createBitmap throw; the catch swallows this and null is returned.
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                // A failed save is swallowed, but the drawn bitmap is still returned.
                saveFeedback(context, bitmap);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return bitmap;
    }

    public static Bitmap captureScreen() {
        Bitmap bitmap = null;
        try {
            FileHandle file = new FileHandle(Gdx.files.getExternalStoragePath() + "/msdata/_screenshotMS.png");
            if (file.exists()) {
                file.delete();
            }
            Gdx.app.log("Gdx.files.getStoragePath()", "" + file.exists());

            final int width = Gdx.graphics.getWidth();
            final int height = Gdx.graphics.getHeight();

            // Uses the same bottom-up to top-down row flip as saveScreen, so height 2 swaps rows 0
            // and 1.
            Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, width, height);
            ByteBuffer pixels = pixmap.getPixels();
            final byte[] lines = new byte[width * height * 4];
            final int numBytes = width * 4;
            for (int i = 0; i < height; ++i) {
                pixels.position((height - i - 1) * numBytes);
                pixels.get(lines, i * numBytes, numBytes);
            }
            pixels.clear();
            pixels.put(lines);
            pixels = pixmap.getPixels();
            PixmapIO.writePNG(file, pixmap);
            pixmap.dispose();
            System.out.println(file.toString());
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // If decoding yields null, the compress call below throws, and the method returns
            // null.
            bitmap = BitmapFactory.decodeFile(Gdx.files.getExternalStoragePath() + "/msdata/_screenshotMS.png", o);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bitmap.toString();

            // Shares the decoded bitmap with other code through MediaHelper's static field.
            MediaHelper.cachedBitmap = bitmap;
            MediaHelper.cachedBitmap.toString();

            String fullPath = Gdx.files.getExternalStoragePath() + "/msdata/ExampleAppscreenshots.png";
            ScreenshotHelper.file = new File(fullPath);
            ScreenshotHelper.file.mkdirs();
            ScreenshotHelper.file.createNewFile();
        } catch (Exception e) {
            e.toString();
        }
        if (bitmap != null) {
            bitmap.toString();
        }
        return bitmap;
    }
}
