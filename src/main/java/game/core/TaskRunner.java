/*
 * Runnable whose taskId picks the job. 0 stores a screen capture in MediaHelper.cachedBitmap. Any
 * other value, if ScreenFragment's shared WebView exists, has it evaluate the JavaScript built
 * from "_audio.stopAudio" and an empty string.
 */
package game.core;

import android.webkit.WebView;

import app.lessons2.JsValueCallback;
import app.lessons2.ScreenFragment;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

public final class TaskRunner implements Runnable {
    public final int taskId;

    public TaskRunner(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                return;
            default:
                WebView webView = ScreenFragment.webView;
                if (webView != null) {
                	webView.evaluateJavascript(ScreenFragment.buildJsCall("_audio.stopAudio", ""), new JsValueCallback());
                }
        }
    }
}
