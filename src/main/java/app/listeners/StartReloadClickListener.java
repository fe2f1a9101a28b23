/*
 * Dialog button listener that asks the start activity to navigate with code 1 after a 3000 ms
 * delay, that is three seconds.
 */
package app.listeners;

import android.content.DialogInterface;

import com.bradenor.dalbetro.activity.StartActivity;

/** Triggers delayed navigation from the start activity. */
public final class StartReloadClickListener implements DialogInterface.OnClickListener {
  public final StartActivity activity;

  public StartReloadClickListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.delayedNavigate(1, 3000L);
  }
}
