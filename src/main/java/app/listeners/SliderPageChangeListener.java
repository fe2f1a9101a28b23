/*
 * Keeps the login screen's slider dot indicator in step with the selected page.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.activity.LoginSignUpActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class SliderPageChangeListener implements ViewPager.OnPageChangeListener {

    public final LoginSignUpActivity activity;

    public SliderPageChangeListener(LoginSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Dots up to dotCount are all reset to the unselected image first, then the dot at the new
        // page index is marked, so one dot shows as selected; dotViews needs an entry for every
        // page index.
        for (int k = 0; k < activity.dotCount; k++) {
            activity.dotViews[k].setImageDrawable(activity.getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }

        activity.dotViews[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.selecteditem_dot));
    }
}
