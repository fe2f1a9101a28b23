/*
 * Supplies OverlaySliderFragment pages to a fragment pager, with page i built as newInstance(i,
 * "Page # i+1"). The page count comes from a static field that getCount raises from 6 to 7 when
 * MSConstants.GRADE_NUMBER is 7, 9 or 10.
 */
package app.lesson.ui;

import androidx.fragment.app.Fragment;

import com.bradenor.dalbetro.util.MSConstants;

import app.lessons2.OverlaySliderFragment;

public final class LessonPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Static and shared by all instances; once getCount sets it to 7, nothing here sets it back to
     * 6.
     */
    public static int pageCount = 6;

    public LessonPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        int grade = MSConstants.GRADE_NUMBER;
        if (grade == 7 || grade == 9 || grade == 10) {
            pageCount = 7;
        }

        return pageCount;
    }

    @Override
    public final Fragment getItem(int position) {
        // A position outside 0 to 6 leaves this null, which is returned as is.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = OverlaySliderFragment.newInstance(0, "Page # 1");
                break;
            case 1:
                fragment = OverlaySliderFragment.newInstance(1, "Page # 2");
                break;
            case 2:
                fragment = OverlaySliderFragment.newInstance(2, "Page # 3");
                break;
            case 3:
                fragment = OverlaySliderFragment.newInstance(3, "Page # 4");
                break;
            case 4:
                fragment = OverlaySliderFragment.newInstance(4, "Page # 5");
                break;
            case 5:
                fragment = OverlaySliderFragment.newInstance(5, "Page # 6");
                break;
            case 6:
                fragment = OverlaySliderFragment.newInstance(6, "Page # 7");
                break;
        }
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are zero-based ("Page 0" for the first page), while fragment labels are one-based
        // ("Page # 1").
        return "Page " + position;

    }
}
