/*
 * A WebView ValueCallback tied to a ScreenFragment; on receiving a string it reads that fragment's
 * lastAudioName into a local.
 */
package app.lessons2;

import android.webkit.ValueCallback;

public final class WebStringCallbackOne implements ValueCallback<String> {

    public final ScreenFragment screen;

    public WebStringCallbackOne(ScreenFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onReceiveValue(String value) {
        String lastAudioName = screen.lastAudioName;
    }

}
