/*
 * Walks the app's chain of started activities and saves a PNG of each screen. run follows each
 * activity's next started intent, and save draws that window's root view into a bitmap. The
 * backend is stopped in the finally block even when a screen throws.
 */
package com.bradenor.dalbetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The start command (README): the program under Robolectric, its host here, with the backend stand-in on
 * 127.0.0.1. MSApplication starts, then the manifest's launcher activity and each activity it goes on to;
 * a picture of each screen is saved to target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void run() throws Exception {
        BackendServer server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
        try {
            Application app = RuntimeEnvironment.getApplication();
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Stops at the tenth screen or when an activity starts nothing, so a cycle of
            // activities cannot run forever.
            for (int n = 1; intent != null && n <= 10; n++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Forty rounds of 250 ms looper time with short real sleeps give about ten
                // simulated seconds for answers arriving on other threads to be posted and
                // handled.
                for (int i = 0; i < 40; i++) {
                    ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
                    Thread.sleep(25);
                }
                // Files are named by step and class, so the third screen of LoginActivity becomes
                // 03-LoginActivity.png.
                save(activity, new File(dir, String.format("%02d-%s.png", n, type.getSimpleName())));
                intent = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has width or height 0; clamping to 1 keeps createBitmap from
        // throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
