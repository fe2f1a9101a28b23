/*
 * Captures the current frame as a PNG under msdata in external storage, flipping its rows first.
 * It then decodes the written file back into an Android ARGB_8888 bitmap and re-encodes it in
 * memory. The one static method does all of this inline and swallows any exception, logging only a
 * fixed message.
 */
package app.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class GameScreenshot {
    public static void saveScreen() {
        try {
            String downloadDirectory = Gdx.files.getExternalStoragePath().toString() + "/msdata/";
            FileHandle file = new FileHandle(downloadDirectory + "ExampleAppscreenshots.png");
            if (file.exists()) {
                file.delete();
            }
            // Logs whether the old file still exists after the delete attempt.
            Gdx.app.log("Gdx.files.getStoragePath()", "" + file.exists());

            final int W = Gdx.graphics.getWidth();
            final int H = Gdx.graphics.getHeight();

            // Reads W*H RGBA pixels at four bytes each, and GL returns rows bottom-up. The loop
            // copies source row H-i-1 into slot i, so with H=3 row 2 lands in slot 0 and the image
            // is flipped vertically.
            Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, W, H);
            ByteBuffer pixels = pixmap.getPixels();
            final byte[] lines = new byte[W * H * 4];
            final int numBytes = W * 4;
            for (int i = 0; i < H; ++i) {
                pixels.position((H - i - 1) * numBytes);
                pixels.get(lines, i * numBytes, numBytes);
            }
            // clear() resets position to 0 and limit to capacity, so the flipped rows overwrite
            // the pixmap's buffer from its start.
            pixels.clear();
            pixels.put(lines);
            pixels = pixmap.getPixels();
            PixmapIO.writePNG(file, pixmap);
            pixmap.dispose();
            System.out.println(file.toString());
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(downloadDirectory + "ExampleAppscreenshots.png", o);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.toByteArray();
            bitmap.toString();
        } catch (Exception e) {
            Gdx.app.log("Gdx.files.getStoragePath()__", "error");
        }
    }
}
