package app.lessons2;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Called when JS finishes execution.
 * Receives the result string.
 */
public final class JsValueCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object value) {
        // evaluateJavascript reports its result as a String, so the cast holds for that use.
        String result = (String) value;

        WebView webView = ScreenFragment.webView;
    }
}
