/*
 * WebView value callback bound to a ScreenFragment. Each call casts the value to String and reads
 * the owner's lastAudioName without changing any state.
 */
package app.lessons2;

import android.webkit.ValueCallback;

public final class OwnerMessageCallback implements ValueCallback {
  public final ScreenFragment owner;

  public OwnerMessageCallback(ScreenFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onReceiveValue(Object msgObj) {
    String msg = (String) msgObj;
    String lastAudioName = owner.lastAudioName;
  }
}
