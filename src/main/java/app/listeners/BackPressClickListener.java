/*
 * Routes a view click to the quiz activity's onBackPressed, so the view acts like the system back
 * key.
 */
package app.listeners;

import android.view.View;

import com.bradenor.dalbetro.activity.SchoolQuizActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final SchoolQuizActivity activity;

    public BackPressClickListener(SchoolQuizActivity schoolQuizActivity) {
        this.activity = schoolQuizActivity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
