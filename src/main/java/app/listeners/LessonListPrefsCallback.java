/*
 * Preferences callback for the lesson list. On success, and only when the current subscription
 * type is 1, it refreshes the activity's lock overlay; failure does nothing.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.LessonListActivity;

/** Updates the lesson list's lock overlay for subscription type 1. */
public final class LessonListPrefsCallback
    implements callbacks.ActivityCallback {
  public final LessonListActivity activity;

  public LessonListPrefsCallback(LessonListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure() {}

  @Override
  public final void onSuccess() {
    if (activity.prefs.getCurrentSubscriptionType() == 1) {
      activity.updateLockOverlay();
    }
  }
}
