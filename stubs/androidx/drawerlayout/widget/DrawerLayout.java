// Stand-in for androidx.drawerlayout's DrawerLayout: content fills the layout and drawer children (android:layout_gravity start/end)
// slide in over it.
package androidx.drawerlayout.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends ViewGroup {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;

    private static final int SCRIM_COLOR = 0x99000000;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    /** The listeners told when a drawer slides, opens or closes. */
    public List<DrawerListener> mListeners;

    private int mLockModeLeft = LOCK_MODE_UNLOCKED;
    private int mLockModeRight = LOCK_MODE_UNLOCKED;
    private final Paint mScrimPaint = new Paint();
    private float mScrimOpacity;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setFocusableInTouchMode(true);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        float onScreen;
        boolean isOpen;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            android.content.res.TypedArray a = c.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                gravity = ((LayoutParams) source).gravity;
            }
        }
    }

    // ---- drawers ----

    int getDrawerViewAbsoluteGravity(View drawerView) {
        int gravity = ((LayoutParams) drawerView.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
    }

    boolean isDrawerView(View child) {
        int absGravity = getDrawerViewAbsoluteGravity(child);
        return (absGravity & Gravity.LEFT) == Gravity.LEFT || (absGravity & Gravity.RIGHT) == Gravity.RIGHT;
    }

    boolean checkDrawerViewAbsoluteGravity(View drawerView, int checkFor) {
        int absGravity = getDrawerViewAbsoluteGravity(drawerView);
        return (absGravity & checkFor) == checkFor;
    }

    /** The drawer child on that side, or null. */
    public View findDrawerWithGravity(int gravity) {
        int absHorizGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((getDrawerViewAbsoluteGravity(child) & Gravity.HORIZONTAL_GRAVITY_MASK) == absHorizGravity) {
                return child;
            }
        }
        return null;
    }

    public boolean isDrawerOpen(View drawer) {
        // Gives false for a view that is not a drawer or lacks this class's LayoutParams, where
        // the library throws IllegalArgumentException for a view that is not a drawer.
        ViewGroup.LayoutParams lp = drawer.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).isOpen;
    }

    public void setDrawerLockMode(int lockMode) {
        setDrawerLockMode(lockMode, Gravity.LEFT);
        setDrawerLockMode(lockMode, Gravity.RIGHT);
    }

    public void setDrawerLockMode(int lockMode, int edgeGravity) {
        int absGravity = Gravity.getAbsoluteGravity(edgeGravity, getLayoutDirection());
        if (absGravity == Gravity.LEFT) {
            mLockModeLeft = lockMode;
        } else if (absGravity == Gravity.RIGHT) {
            mLockModeRight = lockMode;
        }
        if (lockMode == LOCK_MODE_LOCKED_OPEN) {
            View toOpen = findDrawerWithGravity(absGravity);
            if (toOpen != null) {
                openDrawer(toOpen, true);
            }
        } else if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            View toClose = findDrawerWithGravity(absGravity);
            if (toClose != null) {
                closeDrawer(toClose, true);
            }
        }
    }

    public int getDrawerLockMode(int edgeGravity) {
        int absGravity = Gravity.getAbsoluteGravity(edgeGravity, getLayoutDirection());
        return absGravity == Gravity.RIGHT ? mLockModeRight : mLockModeLeft;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        openDrawer(drawer, true);
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        closeDrawer(drawer, true);
    }

    public void openDrawer(View drawerView, boolean animate) {
        moveDrawer(drawerView, 1f, animate);
    }

    public void closeDrawer(View drawerView, boolean animate) {
        moveDrawer(drawerView, 0f, animate);
    }

    public void closeDrawers() {
        closeDrawers(false);
    }

    /** Closes the open drawers; with peekingOnly, only those partly shown (not fully opened). */
    public void closeDrawers(boolean peekingOnly) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isDrawerView(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (peekingOnly && lp.isOpen) {
                continue;
            }
            if (lp.onScreen > 0f || lp.isOpen) {
                closeDrawer(child, true);
            }
        }
    }

    private void moveDrawer(final View drawerView, float target, boolean animate) {
        final LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
        if (!animate || !isLaidOut()) {
            setDrawerOffset(drawerView, target);
            return;
        }
        dispatchStateChanged(STATE_SETTLING);
        ValueAnimator animator = ValueAnimator.ofFloat(lp.onScreen, target);
        // A fixed 250 ms animation with no dragging state; the library settles a drawer through
        // its drag helper, whose duration depends on the distance to travel.
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setDrawerOffset(drawerView, (Float) animation.getAnimatedValue());
                if (animation.getAnimatedFraction() >= 1f) {
                    dispatchStateChanged(STATE_IDLE);
                }
            }
        });
        animator.start();
    }

    void setDrawerOffset(View drawerView, float slideOffset) {
        LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
        if (slideOffset == lp.onScreen && (slideOffset == 0f || slideOffset == 1f) && lp.isOpen == (slideOffset == 1f)) {
            return;
        }
        lp.onScreen = slideOffset;
        drawerView.setVisibility(slideOffset > 0f ? VISIBLE : INVISIBLE);
        requestLayout();
        invalidate();
        if (mListeners != null) {
            for (DrawerListener listener : new ArrayList<DrawerListener>(mListeners)) {
                listener.onDrawerSlide(drawerView, slideOffset);
            }
        }
        if (slideOffset == 1f && !lp.isOpen) {
            lp.isOpen = true;
            if (mListeners != null) {
                for (DrawerListener listener : new ArrayList<DrawerListener>(mListeners)) {
                    listener.onDrawerOpened(drawerView);
                }
            }
        } else if (slideOffset == 0f && lp.isOpen) {
            lp.isOpen = false;
            if (mListeners != null) {
                for (DrawerListener listener : new ArrayList<DrawerListener>(mListeners)) {
                    listener.onDrawerClosed(drawerView);
                }
            }
        }
    }

    private void dispatchStateChanged(int state) {
        if (mListeners != null) {
            for (DrawerListener listener : new ArrayList<DrawerListener>(mListeners)) {
                listener.onDrawerStateChanged(state);
            }
        }
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the sizes whatever their measure mode, where the library throws
        // IllegalStateException unless both specs are EXACTLY (outside edit mode).
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE && !isDrawerView(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (!isDrawerView(child)) {
                int w = MeasureSpec.makeMeasureSpec(widthSize - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                int h = MeasureSpec.makeMeasureSpec(heightSize - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
                child.measure(w, h);
            } else {
                int w = getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width);
                int h = getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (!isDrawerView(child)) {
                child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + childWidth, lp.topMargin + childHeight);
                continue;
            }
            int childLeft;
            if (checkDrawerViewAbsoluteGravity(child, Gravity.LEFT)) {
                childLeft = -childWidth + (int) (childWidth * lp.onScreen);
            } else {
                childLeft = width - (int) (childWidth * lp.onScreen);
            }
            // Drawers always sit at their top margin, so the vertical part of layout_gravity,
            // which the library honours, is ignored here.
            child.layout(childLeft, lp.topMargin, childLeft + childWidth, lp.topMargin + childHeight);
            if (lp.onScreen == 0f && child.getVisibility() == VISIBLE) {
                child.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!isDrawerView(child)) {
            float opacity = 0f;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (isDrawerView(v)) {
                    opacity = Math.max(opacity, ((LayoutParams) v.getLayoutParams()).onScreen);
                }
            }
            mScrimOpacity = opacity;
            if (opacity > 0f) {
                int alpha = (int) (Color.alpha(SCRIM_COLOR) * opacity);
                mScrimPaint.setColor((alpha << 24) | (SCRIM_COLOR & 0xffffff));
                canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), mScrimPaint);
            }
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch on the dimmed content while a drawer is open closes the drawers.
        if (mScrimOpacity > 0f && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isDrawerView(child) && isDrawerOpen(child)) {
                    int x = (int) ev.getX();
                    if (x < child.getLeft() || x > child.getRight()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any ACTION_UP that reaches this layout closes all drawers unless either side is locked
        // open; the library closes only on a tap over the content under the scrim, and this stub
        // has no edge swipe to open a drawer.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (getDrawerLockMode(Gravity.LEFT) != LOCK_MODE_LOCKED_OPEN && getDrawerLockMode(Gravity.RIGHT) != LOCK_MODE_LOCKED_OPEN) {
                closeDrawers();
            }
        }
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
