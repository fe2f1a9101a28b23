/*
 * Discards the string result of a JavaScript evaluation that runs only for its effect.
 */
package app.lessons2;

import android.webkit.ValueCallback;

public final class IgnoreResultCallbackB implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {
        }
    }
