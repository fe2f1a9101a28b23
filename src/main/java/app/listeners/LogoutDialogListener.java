/*
 * Logs the user out when the confirming dialog button is pressed. It clears stored app data,
 * records a logout analytics event, resets the saved user id to -1, and replaces the whole task
 * with the login screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsManager;
import app.util2.AppDataCleaner;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.LoginSignUpActivity;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final LessonListActivity activity;

    public LogoutDialogListener(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ViewPager pager = LessonListActivity.bannerPager;
        AppDataCleaner.clean();
        AnalyticsManager.getInstanceWithReset(activity, true).logLogout();
        activity.prefs.setUserId(-1L);
        activity.startActivity(new Intent(activity, LoginSignUpActivity.class));
        // finishAffinity closes this activity and those below it in the task, so Back cannot
        // return to logged-in screens.
        activity.finishAffinity();
    }
}
