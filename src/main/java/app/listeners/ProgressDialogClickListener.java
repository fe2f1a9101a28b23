/*
 * Click handler that shows the post-test activity's exit dialog, then asks the runtime for garbage
 * collection twice, once through Runtime and once through System.
 */
package app.listeners;

import android.view.View;

import com.bradenor.dalbetro.activity.AdaptivePostTestActivity;

/** Handles exit dialog open action. */
public final class ProgressDialogClickListener implements View.OnClickListener {
  public final AdaptivePostTestActivity activity;

  public ProgressDialogClickListener(AdaptivePostTestActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.exitDialog.show();
    Runtime.getRuntime().gc();
    System.gc();
  }
}
