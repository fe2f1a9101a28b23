/*
 * Click handler that only reads the lesson list screen's static banner pager and changes nothing.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.activity.LessonListActivity;

public final class LessonListClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ViewPager pager = LessonListActivity.bannerPager;
    }
}
