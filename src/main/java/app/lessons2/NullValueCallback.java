/*
 * WebView value callback that casts each value it receives to String and keeps no result.
 */
package app.lessons2;

import android.webkit.ValueCallback;

public final class NullValueCallback implements ValueCallback {
  public NullValueCallback() {}

  public void onReceiveValue(Object obj) {
    String str = (String) obj;
  }
}
