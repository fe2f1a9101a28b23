/*
 * Runs one of four fixed actions picked by the id given at construction: capturing the screen into
 * MediaHelper's shared cached bitmap, asking the shared web view to run an audio-play script,
 * resetting render state, or running a scheduled task.
 */
package app.scene;

import com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc12.Main;

import app.util2.MediaHelper;
import app.platform.ScreenshotHelper;

import app.lessons2.JsValueCallback;
import app.lessons2.ScreenFragment;

public final class ActionRunnable implements Runnable {

    public final int actionId;

    public ActionRunnable(int id) {
        this.actionId = id;
    }

    @Override
    public final void run()
    {
        switch (actionId) {
            case 0:
                MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                break;
            case 1:
                ScreenFragment.webView.evaluateJavascript(
                        ScreenFragment.buildJsCall("_audio.playAudio", ""),
                        new JsValueCallback()
                );
                break;
            case 2:
                Main.resetRenderState();
                break;
            // Every id other than 0, 1 or 2, negatives included, runs the scheduled task.
            default:
                com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11.Main.runScheduledTask();
                break;
        }
    }
}
