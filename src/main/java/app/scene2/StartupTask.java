/*
 * Runnable with two modes: mode 0 stores a screen capture from ScreenshotHelper in
 * MediaHelper.cachedBitmap, and any other mode calls Main.initRenderer.
 */
package app.scene2;

import com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08.Main;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

public final class StartupTask implements Runnable {
    public final int mode;

    public StartupTask(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                break;
            default:
                Main.initRenderer();
                break;
        }
    }
}
