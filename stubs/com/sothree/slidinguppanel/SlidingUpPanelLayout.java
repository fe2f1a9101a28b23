// Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the main content (first) and a panel (second) that slides up from the bottom. The
 * panel is hidden (off screen), collapsed (only its panel height shows), anchored (half way) or
 * expanded (covering the content); it can be dragged between them when touch is enabled.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    /** Told as the panel slides and when it settles collapsed, anchored, hidden or expanded. */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);

        void onPanelExpanded(View panel);
    }

    private static final float ANCHOR_POINT = 0.5f;

    private int panelHeight;
    private PanelState state = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded, negative while hidden. */
    private float slideOffset;
    private boolean touchEnabled = true;
    private PanelSlideListener listener;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        panelHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68,
                getResources().getDisplayMetrics()));
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("umanoPanelHeight".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) {
                        panelHeight = getResources().getDimensionPixelSize(res);
                    } else {
                        String v = attrs.getAttributeValue(i);
                        try {
                            float dp = Float.parseFloat(v.replaceAll("[a-z]", ""));
                            panelHeight = Math.round(v.endsWith("px") ? dp : dp * getResources().getDisplayMetrics().density);
                        } catch (RuntimeException ignored) {
                        }
                    }
                }
            }
        }
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the one listener held, just as setPanelSlideListener does, unlike the library,
     * which keeps a list and calls every listener added.
     */
    public void addPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled && isEnabled();
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Moves the panel to the state at once and tells the listener. */
    public void setPanelState(PanelState newState) {
        // The offset jumps straight to its end value, with no slide animation and no onPanelSlide
        // calls. The library differs: once laid out, it animates the panel to the new state and
        // reports the slide as it goes.
        if (newState == null || newState == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        switch (newState) {
            case EXPANDED:
                slideOffset = 1f;
                break;
            case ANCHORED:
                slideOffset = ANCHOR_POINT;
                break;
            case HIDDEN:
                slideOffset = hiddenOffset();
                break;
            default:
                slideOffset = 0f;
                break;
        }
        boolean changed = newState != state;
        state = newState;
        requestLayout();
        if (changed) {
            dispatchState();
        }
    }

    private float hiddenOffset() {
        int range = slideRange();
        return range > 0 ? -panelHeight / (float) range : -1f;
    }

    private void dispatchState() {
        if (listener == null) {
            return;
        }
        switch (state) {
            case COLLAPSED:
                listener.onPanelCollapsed(panel());
                break;
            case ANCHORED:
                listener.onPanelAnchored(panel());
                break;
            case HIDDEN:
                listener.onPanelHidden(panel());
                break;
            case EXPANDED:
                listener.onPanelExpanded(panel());
                break;
            default:
                break;
        }
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        View panel = panel();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int contentW = width - getPaddingLeft() - getPaddingRight();
        int contentH = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int h = contentH;
            if (i == 0 && state != PanelState.HIDDEN) {
                h = contentH - panelHeight;
            }
            int hSpec;
            if (i == 1 && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                hSpec = MeasureSpec.makeMeasureSpec(contentH, MeasureSpec.AT_MOST);
            } else if (i == 1 && lp.height > 0) {
                hSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.height, contentH), MeasureSpec.EXACTLY);
            } else {
                hSpec = MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY);
            }
            child.measure(MeasureSpec.makeMeasureSpec(contentW, MeasureSpec.EXACTLY), hSpec);
        }
        if (state == PanelState.HIDDEN) {
            slideOffset = hiddenOffset();
        }
    }

    /**
     * This stub draws no shadow above the panel and does not dim the main content as the panel
     * rises, unlike the library, which does both by default.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int bottom = b - t - getPaddingBottom();
        View main = getChildCount() > 0 ? getChildAt(0) : null;
        if (main != null) {
            main.layout(left, getPaddingTop(), left + main.getMeasuredWidth(), getPaddingTop() + main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            int top = panelTop(bottom);
            panel.layout(left, top, left + panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    private int panelTop(int bottom) {
        return Math.round(bottom - panelHeight - slideOffset * slideRange());
    }

    private void applyOffset() {
        View panel = panel();
        if (panel != null) {
            int top = panelTop(getHeight() - getPaddingBottom());
            panel.offsetTopAndBottom(top - panel.getTop());
        }
        if (listener != null) {
            listener.onPanelSlide(panel, slideOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (!isTouchEnabled() || panel == null || state == PanelState.HIDDEN) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downOffset = slideOffset;
            dragging = false;
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() >= panel.getTop()
                && Math.abs(ev.getY() - downY) > 16 * getResources().getDisplayMetrics().density) {
            dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isTouchEnabled() || panel() == null) {
            return super.onTouchEvent(ev);
        }
        int range = slideRange();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = slideOffset;
                return ev.getY() >= panel().getTop();
            case MotionEvent.ACTION_MOVE:
                if (range > 0) {
                    dragging = true;
                    state = PanelState.DRAGGING;
                    slideOffset = Math.max(0f, Math.min(1f, downOffset + (downY - ev.getY()) / range));
                    applyOffset();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The end state comes only from the fixed offset bounds 0.75 and 0.25, with no
                    // regard to fling speed, unlike the library, which also weighs the release
                    // velocity.
                    PanelState target = slideOffset >= 0.75f ? PanelState.EXPANDED
                            : slideOffset >= 0.25f ? PanelState.ANCHORED : PanelState.COLLAPSED;
                    state = PanelState.DRAGGING;
                    setPanelState(target);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() >= panel().getTop()
                        && ev.getY() <= panel().getTop() + panelHeight) {
                    setPanelState(state == PanelState.EXPANDED ? PanelState.COLLAPSED : PanelState.EXPANDED);
                }
                return true;
            default:
                return true;
        }
    }
}
