/*
 * Button listener for the trial-lesson dialog. For subscription type 1 with saved progress, it
 * stores showTrialEnabledLesson as false in shared preferences. In every case it then dismisses
 * the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.preference.Prefs;

/** Handles trial lesson dialog button click. */
public final class TrialLessonDialogListener implements DialogInterface.OnClickListener {
  public final LessonListActivity activity;

  public TrialLessonDialogListener(LessonListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (activity.prefs.getCurrentSubscriptionType() == 1) {
      if (MediaHelper.hasSavedProgress()) {
        android.support.v4.media.CommonHelper.putBooleanPref(Prefs.sharedPreferences, "showTrialEnabledLesson", false);
      }
    }
    dialog.dismiss();
  }
}
