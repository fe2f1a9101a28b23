/*
 * Dialog button listener that finishes the start activity first and then asks it to launch the
 * next screen with code 3.
 */
package app.listeners;

import android.content.DialogInterface;

import com.bradenor.dalbetro.activity.StartActivity;

/** Finishes the start activity and launches the next activity. */
public final class StartExitClickListener implements DialogInterface.OnClickListener {
  public final StartActivity activity;

  public StartExitClickListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.finish();
    activity.launchNextActivity(3);
  }
}
