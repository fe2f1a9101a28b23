/*
 * Keeps the banner pager's dot indicators in step with the selected page of the lesson list
 * activity. Only page selection is handled, and the scroll callbacks do nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class LessonPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LessonListActivity activity;

    public LessonPageChangeListener(LessonListActivity lessonListActivity) {
        this.activity = lessonListActivity;
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int i2) {
    }

    public final void onPageSelected(int i) {
        // The first bannerCount dots are reset to the unselected image, then the selected page's
        // dot is marked. dotViews must hold at least bannerCount entries and one for every page
        // index, or ArrayIndexOutOfBoundsException follows.
        for (int i2 = 0; i2 < this.activity.bannerCount; i2++) {
            this.activity.dotViews[i2].setImageDrawable(this.activity.getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        this.activity.dotViews[i].setImageDrawable(this.activity.getResources().getDrawable(R.drawable.selecteditem_dot));
    }
}
