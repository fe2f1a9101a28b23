// Stand-in for androidx.viewpager's ViewPager: shows its PagerAdapter's pages side by side, one page wide, keeps the pages
// next to the current one made, swaps pages on setCurrentItem or a horizontal swipe and tells page-change listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Unlike the library class, this stub keeps no saved instance state, so the current page is not
 * restored after recreation, and it has no page margins, page transformer, arrow-key paging, fake
 * drag or edge glow.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int MAX_SETTLE_DURATION = 600;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Told when the pager's adapter is replaced (a tab bar set up before the adapter then makes its tabs). */
    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    static final class ItemInfo {
        Object object;
        int position;
    }

    PagerAdapter mAdapter;
    int mCurItem;
    int mOffscreenPageLimit = 1;
    final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<OnPageChangeListener>();
    private final ArrayList<OnAdapterChangeListener> mAdapterChangeListeners = new ArrayList<OnAdapterChangeListener>();
    private OnPageChangeListener mOnPageChangeListener;
    private boolean mFirstLayout = true;
    private boolean mPopulatePending;
    private boolean mDataSetChangePending;
    double mScrollDurationFactor = 1.0;
    private int mScrollState = SCROLL_STATE_IDLE;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private boolean mIsBeingDragged;
    private float mDownX;
    private float mDownY;
    private float mLastX;

    private static final Interpolator QUINTIC = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setFocusable(true);
        mScroller = new Scroller(context, QUINTIC);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledPagingTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    // ---- adapter ----

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter oldAdapter = mAdapter;
        if (mAdapter != null) {
            mAdapter.mViewPager = null;
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeNonDecorViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mViewPager = this;
            populate();
            requestLayout();
        }
        for (OnAdapterChangeListener l : new ArrayList<OnAdapterChangeListener>(mAdapterChangeListeners)) {
            l.onAdapterChanged(this, oldAdapter, adapter);
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    private void removeNonDecorViews() {
        // Every child is removed, whereas the library keeps decor children such as a
        // PagerTitleStrip; this stub has no decor layout params, so such a child would be laid out
        // as a page.
        removeAllViews();
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    /** Sets the factor the page-settling scroll duration is multiplied by. */
    protected void setDurationFactor(double factor) {
        // The library ViewPager has no setDurationFactor; this factor exists only in the stub.
        mScrollDurationFactor = factor;
    }

    // ---- listeners ----

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterChangeListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterChangeListeners.remove(listener);
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private void dispatchOnPageSelected(int position) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
        for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(mListeners)) {
            l.onPageSelected(position);
        }
    }

    private void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, offset, offsetPixels);
        }
        for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(mListeners)) {
            l.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
        for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(mListeners)) {
            l.onPageScrollStateChanged(state);
        }
    }

    // ---- current page ----

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, !mFirstLayout);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false, 0);
    }

    void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= mAdapter.getCount()) {
            item = mAdapter.getCount() - 1;
        }
        // The library returns here without scrolling when the item is already current; this stub
        // scrolls back to it instead.
        if (!always && mCurItem == item && mItems.size() != 0) {
            scrollToItem(item, smoothScroll, velocity);
            return;
        }
        boolean dispatchSelected = mCurItem != item;
        mCurItem = item;
        populate();
        scrollToItem(item, smoothScroll, velocity);
        if (dispatchSelected) {
            dispatchOnPageSelected(item);
        }
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void scrollToItem(int item, boolean smoothScroll, int velocity) {
        int destX = pageWidth() * item;
        if (smoothScroll && getWidth() > 0) {
            int sx = getScrollX();
            int dx = destX - sx;
            if (dx == 0) {
                pageScrolled(destX);
                setScrollState(SCROLL_STATE_IDLE);
                return;
            }
            setScrollState(SCROLL_STATE_SETTLING);
            // The velocity argument is ignored, while the library shortens the settle for a faster
            // fling; here one full page gives 100 + 400 = 500 ms, capped at 600, before the factor
            // is applied.
            int duration = Math.min(MAX_SETTLE_DURATION, 100 + Math.abs(dx) * 400 / Math.max(1, pageWidth()));
            duration = (int) (duration * mScrollDurationFactor);
            mScroller.startScroll(sx, 0, dx, 0, duration);
            postInvalidateOnAnimation();
            removeCallbacks(mSettleFrame);
            postOnAnimation(mSettleFrame);
        } else {
            mScroller.abortAnimation();
            scrollTo(destX, 0);
            pageScrolled(destX);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void computeScroll() {
        if (settleStep()) {
            postInvalidateOnAnimation();
        }
    }

    /** One frame of a settling scroll, on drawing or on the frame clock (a window that is not drawn still settles). */
    private final Runnable mSettleFrame = new Runnable() {
        @Override
        public void run() {
            if (settleStep()) {
                postOnAnimation(this);
            }
        }
    };

    private boolean settleStep() {
        if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            pageScrolled(mScroller.getCurrX());
            return true;
        }
        if (mScrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
        return false;
    }

    private void pageScrolled(int xpos) {
        int width = pageWidth();
        if (width <= 0) {
            dispatchOnPageScrolled(mCurItem, 0f, 0);
            return;
        }
        int position = xpos / width;
        int offsetPixels = xpos - position * width;
        dispatchOnPageScrolled(position, offsetPixels / (float) width, offsetPixels);
    }

    // ---- pages ----

    ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    /** Makes the pages within the offscreen limit of the current one and lets go of the others. */
    void populate() {
        if (mAdapter == null) {
            return;
        }
        // No check is made that getCount matches the count last seen; the library throws
        // IllegalStateException when the adapter changed without notifyDataSetChanged.
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext();) {
            ItemInfo ii = it.next();
            if (ii.position < start || ii.position > end) {
                it.remove();
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = mAdapter.instantiateItem(this, pos);
                mItems.add(ii);
            }
        }
        ItemInfo cur = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, cur != null ? cur.object : null);
        mAdapter.finishUpdate(this);
        requestLayout();
        invalidate();
    }

    /** The adapter's data changed: the pages are looked at again on the next layout pass, not inside the adapter's call. */
    void dataSetChanged() {
        // The library ViewPager applies such a change at once, inside notifyDataSetChanged; here
        // getCurrentItem and the pages lag until the next measure.
        mDataSetChangePending = true;
        requestLayout();
    }

    private void applyDataSetChange() {
        mDataSetChangePending = false;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int newCurrItem = mCurItem;
        boolean needPopulate = false;
        mAdapter.startUpdate(this);
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext();) {
            ItemInfo ii = it.next();
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            needPopulate = true;
            if (newPos == PagerAdapter.POSITION_NONE) {
                it.remove();
                mAdapter.destroyItem(this, ii.position, ii.object);
                if (mCurItem == ii.position) {
                    newCurrItem = Math.max(0, Math.min(mCurItem, count - 1));
                }
                continue;
            }
            if (ii.position != newPos) {
                if (ii.position == mCurItem) {
                    newCurrItem = newPos;
                }
                ii.position = newPos;
            }
        }
        mAdapter.finishUpdate(this);
        if (count > 0 && newCurrItem >= count) {
            newCurrItem = count - 1;
            needPopulate = true;
        }
        if (mItems.size() < Math.min(count, 2 * mOffscreenPageLimit + 1)) {
            needPopulate = true;
        }
        if (needPopulate) {
            int old = mCurItem;
            mCurItem = Math.max(0, newCurrItem);
            populate();
            scrollToItem(mCurItem, false, 0);
            if (old != mCurItem) {
                dispatchOnPageSelected(mCurItem);
            }
        }
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataSetChangePending) {
            applyDataSetChange();
        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo ii = mAdapter != null ? infoForChild(child) : null;
            int position = ii != null ? ii.position : mCurItem;
            int left = getPaddingLeft() + width * position;
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (mFirstLayout || changed) {
            scrollTo(width * mCurItem, 0);
        }
        mFirstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    // ---- swiping ----

    private boolean canSwipe() {
        // The library handles touches for any non-empty adapter; here they are ignored with fewer
        // than two pages or no width.
        return mAdapter != null && mAdapter.getCount() > 1 && pageWidth() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = !mScroller.isFinished();
                if (mIsBeingDragged) {
                    mScroller.abortAnimation();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dx > mTouchSlop && dx * 0.5f > dy) {
                    mIsBeingDragged = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                // Only the first pointer's x is followed; the library tracks an active pointer id
                // and switches it on ACTION_POINTER_UP.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mIsBeingDragged = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (mIsBeingDragged) {
                    int maxX = pageWidth() * (mAdapter.getCount() - 1);
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    x = Math.max(0, Math.min(x, maxX));
                    scrollTo(x, 0);
                    pageScrolled(x);
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    int width = pageWidth();
                    int current = getScrollX() / width;
                    float offset = (getScrollX() - current * width) / (float) width;
                    int target;
                    // The library requires a separate minimum fling distance rather than the touch
                    // slop, and otherwise rounds the offset at 0.4 or 0.6 by swipe direction, not
                    // 0.5.
                    if (Math.abs(velocity) > mMinimumVelocity && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                        target = velocity > 0 ? current : current + 1;
                    } else {
                        target = (int) (current + offset + 0.5f);
                    }
                    setCurrentItemInternal(target, true, true, velocity);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged && ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    scrollToItem(mCurItem, true, 0);
                }
                mIsBeingDragged = false;
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mAdapter == null) {
            return false;
        }
        // The library answers from the scroll position, so mid-drag results can differ, and it
        // gives false for direction 0 where this gives true on any page but the last.
        return direction < 0 ? mCurItem > 0 : mCurItem < mAdapter.getCount() - 1;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
