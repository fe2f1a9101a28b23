/*
 * WebView value callback for a ScreenFragment. It casts each value to String and reads the owner's
 * lastAudioName, storing nothing.
 */
package app.lessons2;

import android.webkit.ValueCallback;

public final class OwnerValueCallback implements ValueCallback {
  public final ScreenFragment owner;

  public OwnerValueCallback(ScreenFragment owner) {
    this.owner = owner;
  }

  public void onReceiveValue(Object obj) {
    String str = (String) obj;
    String lastAudioName = owner.lastAudioName;
  }
}
