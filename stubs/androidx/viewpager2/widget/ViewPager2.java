// Stand-in for androidx.viewpager2's ViewPager2: shows the rows of a RecyclerView.Adapter as pages side by side, one page wide
// (every page made, none recycled), swaps pages on setCurrentItem or a horizontal swipe and tells page-change callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Unlike the library class, this stub is horizontal only and has no setOrientation,
 * setUserInputEnabled, setOffscreenPageLimit, page transformer, fake drag or saved state.
 */
public final class ViewPager2 extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    private RecyclerView.Adapter mAdapter;
    private final ArrayList<RecyclerView.ViewHolder> mPages = new ArrayList<RecyclerView.ViewHolder>();
    private final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<OnPageChangeCallback>();
    private int mCurrentItem;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mDataChanged;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private VelocityTracker mVelocityTracker;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mLastX;

    /**
     * Only onChanged marks the pages stale here; the library's observer treats every item range
     * notification the same as onChanged.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledPagingTouchSlop();
        mMinimumVelocity = vc.getScaledMinimumFlingVelocity();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        removeAllViews();
        mPages.clear();
        mAdapter = adapter;
        mCurrentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        mDataChanged = true;
        populate();
        requestLayout();
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        populate();
        int count = mPages.size();
        if (count == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, count - 1));
        // The library returns without scrolling or callbacks when the item is already current and
        // the pager is idle; this stub still scrolls back to it.
        boolean changed = item != mCurrentItem;
        mCurrentItem = item;
        int destX = getPageWidth() * item;
        if (smoothScroll && getWidth() > 0 && destX != getScrollX()) {
            setScrollState(SCROLL_STATE_SETTLING);
            // Scrolls the whole distance at the Scroller's default duration; the library first
            // jumps to within three pages of a far target and smooth-scrolls only the rest.
            mScroller.startScroll(getScrollX(), 0, destX - getScrollX(), 0);
            postInvalidateOnAnimation();
        } else {
            mScroller.abortAnimation();
            scrollTo(destX, 0);
            dispatchScrolled(destX);
        }
        if (changed) {
            for (OnPageChangeCallback c : new ArrayList<OnPageChangeCallback>(mCallbacks)) {
                c.onPageSelected(item);
            }
        }
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            for (OnPageChangeCallback c : new ArrayList<OnPageChangeCallback>(mCallbacks)) {
                c.onPageScrollStateChanged(state);
            }
        }
    }

    private void dispatchScrolled(int x) {
        int width = getPageWidth();
        int position = width > 0 ? x / width : mCurrentItem;
        int offsetPixels = width > 0 ? x - position * width : 0;
        float offset = width > 0 ? offsetPixels / (float) width : 0f;
        for (OnPageChangeCallback c : new ArrayList<OnPageChangeCallback>(mCallbacks)) {
            c.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void computeScroll() {
        if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            dispatchScrolled(mScroller.getCurrX());
            postInvalidateOnAnimation();
        } else if (mScrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /** Makes and binds one page per adapter item; holders are reused by view type when the data changes. */
    @SuppressWarnings("unchecked")
    private void populate() {
        if (!mDataChanged) {
            return;
        }
        mDataChanged = false;
        ArrayList<RecyclerView.ViewHolder> old = new ArrayList<RecyclerView.ViewHolder>(mPages);
        mPages.clear();
        removeAllViewsInLayout();
        int count = mAdapter != null ? mAdapter.getItemCount() : 0;
        for (int position = 0; position < count; position++) {
            int type = mAdapter.getItemViewType(position);
            RecyclerView.ViewHolder holder = null;
            for (RecyclerView.ViewHolder h : old) {
                if (h.getItemViewType() == type) {
                    holder = h;
                    break;
                }
            }
            if (holder != null) {
                old.remove(holder);
            } else {
                holder = mAdapter.onCreateViewHolder(this, type);
            }
            mPages.add(holder);
            addViewInLayout(holder.itemView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
            mAdapter.onBindViewHolder(holder, position);
        }
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        populate();
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childW = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childW, childH);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        populate();
        int width = getPageWidth();
        for (int i = 0; i < mPages.size(); i++) {
            View child = mPages.get(i).itemView;
            int left = getPaddingLeft() + i * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (mScroller.isFinished()) {
            scrollTo(width * mCurrentItem, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mPages.size() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                if (dx > mTouchSlop && dx * 0.5f > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPages.size() < 2) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (mDragging) {
                    int maxX = getPageWidth() * (mPages.size() - 1);
                    int x = Math.max(0, Math.min((int) (getScrollX() + mLastX - ev.getX()), maxX));
                    scrollTo(x, 0);
                    dispatchScrolled(x);
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    int width = Math.max(1, getPageWidth());
                    int target;
                    if (Math.abs(velocity) > mMinimumVelocity) {
                        target = velocity > 0 ? getScrollX() / width : getScrollX() / width + 1;
                    } else {
                        target = (getScrollX() + width / 2) / width;
                    }
                    setCurrentItem(target, true);
                }
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
