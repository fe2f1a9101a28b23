package com.bradenor.dalbetro.interaction.g07.s02.l16.t03.sc08;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The water-use pages of this screen. Swipes do nothing; the screen's own previous and next
 * buttons change the page through setCurrentItem.
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Never takes a touch from the pages, so the fields on them keep working. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /** A swipe on the pager itself is ignored. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
