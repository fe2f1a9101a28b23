/*
 * Casts each value it receives to String, so a non-String value throws ClassCastException.
 */
package app.lessons2;

import android.webkit.ValueCallback;

public final class DiscardValueCallback implements ValueCallback {
  public DiscardValueCallback() {}

  public void onReceiveValue(Object obj) {
    // the received value is discarded
    String str = (String) obj;
  }
}
