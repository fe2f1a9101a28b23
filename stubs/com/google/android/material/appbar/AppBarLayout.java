// Stand-in for Material Components' AppBarLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar at the top of the screen that can be collapsed upward by its scroll range.
 * Listeners hear the vertical offset (0 fully open, minus the range fully collapsed).
 */
public class AppBarLayout extends LinearLayout {

    /** Told the bar's vertical offset whenever it changes. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;
    private boolean dispatchedOnce;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * How far the bar can collapse: the children's heights, less the minimum height of the last
     * child (a collapsing toolbar keeps its minimum height on screen).
     */
    public int getTotalScrollRange() {
        int range = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (count > 0) {
            range -= getChildAt(count - 1).getMinimumHeight();
        }
        return Math.max(0, range);
    }

    /** Opens (offset 0) or collapses (offset minus the range) the bar. */
    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        setOffset(expanded ? 0 : -getTotalScrollRange());
    }

    /** Moves the bar to the given offset (clamped to the range) and tells the listeners. */
    public void setOffset(int verticalOffset) {
        int clamped = Math.max(-getTotalScrollRange(), Math.min(0, verticalOffset));
        if (clamped != offset || !dispatchedOnce) {
            offset = clamped;
            setTranslationY(clamped);
            dispatchOffset();
        }
    }

    public int getOffset() {
        return offset;
    }

    private void dispatchOffset() {
        dispatchedOnce = true;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onOffsetChanged(this, offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!dispatchedOnce || changed) {
            dispatchOffset();
        }
    }
}
