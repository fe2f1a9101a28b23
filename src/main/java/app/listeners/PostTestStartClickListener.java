/*
 * Start button handler for the adaptive post-test. It clears the global testSubmitted flag, then
 * builds a FeedbackDialog for this tab, passing the vp_fragment view and fixed arguments that
 * include the "post-Test" label.
 */
package app.listeners;

import android.view.View;

import com.bradenor.dalbetro.activity.AdaptivePostTestActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

/** Handles post-test start button click. */
public final class PostTestStartClickListener implements View.OnClickListener {
  public final AdaptivePostTestActivity activity;
  public final String tabName;

  public PostTestStartClickListener(AdaptivePostTestActivity activity, String tabName) {
    this.activity = activity;
    this.tabName = tabName;
  }

  @Override
  public final void onClick(View view) {
    MSConstants.testSubmitted = false;
    new app.dialog.FeedbackDialog(
        activity,
        tabName,
        0,
        0,
        activity.findViewById(R.id.vp_fragment),
        1,
        "post-Test",
        2,
        "i");
  }
}
