// Stand-in for a ViewPager whose page-settling scroll can be slowed down or sped up (setScrollDurationFactor).
package androidx.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerCustomDuration extends ViewPager {
    public ViewPagerCustomDuration(Context context) {
        super(context);
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Multiplies the duration of the scroll that settles on a page (2.0 = twice as slow). */
    public void setScrollDurationFactor(double scrollFactor) {
        setDurationFactor(scrollFactor);
    }
}
