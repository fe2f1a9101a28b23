// Stand-in for androidx.recyclerview's RecyclerView: a ViewGroup that creates and binds one row view per adapter item
// (holders are reused by view type when the data changes), lets its LayoutManager arrange them, and scrolls by touch.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    Adapter mAdapter;
    LayoutManager mLayout;
    ItemAnimator mItemAnimator = new DefaultItemAnimator();
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<ItemDecoration>();
    final ArrayList<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    final State mState = new State();
    boolean mDataChanged;
    boolean mHasFixedSize;
    int mItemViewCacheSize = 2;
    Object mOnFlingListener;
    private int mPendingScrollPosition = NO_POSITION;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            markDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            itemChanged(positionStart, itemCount);
        }
    };
    private int mPendingScrollOffset;

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
        setWillNotDraw(false);
        setClipToPadding(true);
        setScrollContainer(true);
        setVerticalScrollBarEnabled(true);
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAllViews();
        mHolders.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        scrollTo(0, 0);
        markDataChanged();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null && layout.mRecyclerView != this) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * The flag is only stored and never read in this stub; in the library a fixed size lets
     * adapter changes skip a full relayout of the RecyclerView.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    /**
     * The size is only stored in this stub, which keeps one holder per item and caches nothing,
     * while the library keeps this many off-screen views ready for reuse.
     */
    public void setItemViewCacheSize(int size) {
        mItemViewCacheSize = size;
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void setOnFlingListener(Object onFlingListener) {
        mOnFlingListener = onFlingListener;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    // ---- holders ----

    public ViewHolder getChildViewHolder(View child) {
        // A view whose parent is another group gives null in this stub, where the library throws
        // IllegalArgumentException for a view that is not a direct child.
        if (child == null || child.getParent() != this) {
            return null;
        }
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.mPosition : NO_POSITION;
    }

    void markDataChanged() {
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    void itemChanged(int positionStart, int itemCount) {
        if (mDataChanged || mAdapter == null) {
            markDataChanged();
            return;
        }
        for (int position = positionStart; position < positionStart + itemCount; position++) {
            if (position < 0 || position >= mHolders.size()) {
                continue;
            }
            ViewHolder holder = mHolders.get(position);
            int type = mAdapter.getItemViewType(position);
            if (type != holder.mItemViewType) {
                markDataChanged();
                return;
            }
            bindHolder(holder, position);
        }
        requestLayout();
        invalidate();
    }

    /** Creates or rebinds one holder per adapter item; holders of the old rows are reused by view type. */
    void populateIfNeeded() {
        if (!mDataChanged) {
            return;
        }
        mDataChanged = false;
        SparseArray<ArrayList<ViewHolder>> pool = new SparseArray<ArrayList<ViewHolder>>();
        for (ViewHolder holder : mHolders) {
            ArrayList<ViewHolder> list = pool.get(holder.mItemViewType);
            if (list == null) {
                list = new ArrayList<ViewHolder>();
                pool.put(holder.mItemViewType, list);
            }
            list.add(holder);
        }
        ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();
        int count = mAdapter != null ? mAdapter.getItemCount() : 0;
        // Every item gets a holder and a view, bound up front, while the library binds only the
        // rows its layout manager places near the viewport.
        for (int position = 0; position < count; position++) {
            int type = mAdapter.getItemViewType(position);
            ArrayList<ViewHolder> list = pool.get(type);
            ViewHolder holder;
            if (list != null && !list.isEmpty()) {
                holder = list.remove(0);
            } else {
                holder = mAdapter.onCreateViewHolder(this, type);
                if (holder == null) {
                    throw new IllegalStateException("onCreateViewHolder returned null for view type " + type);
                }
                holder.mItemViewType = type;
            }
            holders.add(holder);
            bindHolder(holder, position);
        }
        for (ViewHolder old : mHolders) {
            if (!holders.contains(old)) {
                old.mOwner = null;
                old.mPosition = NO_POSITION;
                if (mAdapter != null) {
                    mAdapter.onViewRecycled(old);
                }
            }
        }
        removeAllViewsInLayout();
        mHolders.clear();
        mHolders.addAll(holders);
        for (ViewHolder holder : holders) {
            View v = holder.itemView;
            if (v.getParent() != null && v.getParent() != this) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp == null) {
                lp = generateDefaultLayoutParams();
            } else if (!checkLayoutParams(lp)) {
                lp = generateLayoutParams(lp);
            }
            addViewInLayout(v, -1, lp, true);
        }
        mState.mItemCount = count;
    }

    @SuppressWarnings("unchecked")
    private void bindHolder(ViewHolder holder, int position) {
        holder.mOwner = this;
        holder.mPosition = position;
        holder.mItemId = mAdapter.mHasStableIds ? mAdapter.getItemId(position) : NO_ID;
        mAdapter.onBindViewHolder(holder, position);
    }

    // ---- measuring and layout (done by the LayoutManager) ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        populateIfNeeded();
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mLayout.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        populateIfNeeded();
        if (mLayout != null) {
            mLayout.layout();
        }
        if (mPendingScrollPosition != NO_POSITION) {
            int position = mPendingScrollPosition;
            mPendingScrollPosition = NO_POSITION;
            scrollToPositionNow(position, mPendingScrollOffset);
        } else {
            scrollTo(getScrollX(), getScrollY());
        }
    }

    void setMeasured(int width, int height) {
        setMeasuredDimension(width, height);
    }

    void getItemOffsets(View child, Rect out) {
        out.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration decor : mItemDecorations) {
            tmp.set(0, 0, 0, 0);
            decor.getItemOffsets(tmp, child, this, mState);
            out.left += tmp.left;
            out.top += tmp.top;
            out.right += tmp.right;
            out.bottom += tmp.bottom;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDrawOver(c, this, mState);
        }
    }

    // ---- scrolling ----

    private int maxScrollX() {
        return mLayout == null ? 0 : Math.max(0, mLayout.mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int maxScrollY() {
        return mLayout == null ? 0 : Math.max(0, mLayout.mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /**
     * The view itself scrolls in this stub, clamped to the content size; the library's
     * RecyclerView ignores scrollTo and only logs a warning, because it scrolls by moving its
     * children instead.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    /**
     * This stub jumps straight to the position, while the library animates the scroll through its
     * layout manager.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    void scrollToPositionWithOffset(int position, int offset) {
        if (mDataChanged || isLayoutRequested() || getWidth() == 0) {
            mPendingScrollPosition = position;
            mPendingScrollOffset = offset;
            requestLayout();
            return;
        }
        scrollToPositionNow(position, offset);
    }

    private void scrollToPositionNow(int position, int offset) {
        if (position < 0 || position >= mHolders.size() || mLayout == null) {
            return;
        }
        View v = mHolders.get(position).itemView;
        if (mLayout.canScrollHorizontally()) {
            scrollTo(v.getLeft() - getPaddingLeft() - offset, getScrollY());
        } else {
            scrollTo(getScrollX(), v.getTop() - getPaddingTop() - offset);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mLayout == null || !mLayout.canScrollVertically()) {
            return false;
        }
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScrollY();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mLayout == null || !mLayout.canScrollHorizontally()) {
            return false;
        }
        return direction < 0 ? getScrollX() > 0 : getScrollX() < maxScrollX();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout == null ? 0 : mLayout.mContentHeight;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout == null ? 0 : mLayout.mContentWidth;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private boolean canScrollAny() {
        return mLayout != null && ((mLayout.canScrollVertically() && maxScrollY() > 0)
                || (mLayout.canScrollHorizontally() && maxScrollX() > 0));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScrollAny()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = !mScroller.isFinished();
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                boolean vertical = mLayout.canScrollVertically();
                if ((vertical && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx))
                        || (!vertical && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy))) {
                    mDragging = true;
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScrollAny()) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        boolean vertical = mLayout.canScrollVertically();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mLastX = mDownX = ev.getX();
                mLastY = mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (mLastX - ev.getX());
                int dy = (int) (mLastY - ev.getY());
                if (!mDragging && (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    if (vertical) {
                        scrollTo(getScrollX(), getScrollY() + dy);
                    } else {
                        scrollTo(getScrollX() + dx, getScrollY());
                    }
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int vx = (int) mVelocityTracker.getXVelocity();
                    int vy = (int) mVelocityTracker.getYVelocity();
                    if (vertical && Math.abs(vy) > mMinFlingVelocity) {
                        mScroller.fling(getScrollX(), getScrollY(), 0, -vy, 0, 0, 0, maxScrollY());
                        postInvalidateOnAnimation();
                    } else if (!vertical && Math.abs(vx) > mMinFlingVelocity) {
                        mScroller.fling(getScrollX(), getScrollY(), -vx, 0, 0, maxScrollX(), 0, 0);
                        postInvalidateOnAnimation();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    // ---- nested classes ----

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Hears about changes in an Adapter's data. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        /**
         * A range change is passed on to onChanged in this stub; in the library the default does
         * nothing, so an observer that overrides only onChanged would not hear about range changes
         * there.
         */
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }
    }

    /** Makes row views for the items of a data set and binds the data into them. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<AdapterDataObserver> mObservers = new ArrayList<AdapterDataObserver>();
        boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // The library throws IllegalStateException when this is changed while observers are
            // registered; this stub accepts it at any time.
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewRecycled(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // A duplicate registration is ignored in this stub; the library's observable throws
            // IllegalStateException for an observer that is already registered, and also throws
            // when unregistering one that is not registered.
            if (!mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<AdapterDataObserver>(mObservers)) {
                o.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<AdapterDataObserver>(mObservers)) {
                o.onItemRangeChanged(positionStart, itemCount);
            }
        }

        /**
         * Insertions and removals become a full data-set change in this stub, so observers get
         * onChanged; the library reports them as range insertions or removals, which lets item
         * animations run.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    /** Holds one row view and where it stands in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView mOwner;
        int mPosition = NO_POSITION;
        int mItemViewType;
        long mItemId = NO_ID;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner == null ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final long getItemId() {
            return mItemId;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition
                    + " type=" + mItemViewType + "}";
        }
    }

    /** Adds space around rows and draws under or over them. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }

    /** Animates row changes; rows here change in place, so an animator only has to be held. */
    public abstract static class ItemAnimator {
        long mAddDuration = 120;
        long mRemoveDuration = 120;
        long mMoveDuration = 250;
        long mChangeDuration = 250;

        public long getAddDuration() {
            return mAddDuration;
        }

        public long getRemoveDuration() {
            return mRemoveDuration;
        }
    }

    /** Measures and places the row views of its RecyclerView. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mContentWidth;
        int mContentHeight;

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount();
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(position);
            }
        }

        /** Measures the rows and sets the RecyclerView's measured size (content size when not fixed by the spec). */
        abstract void measure(int widthSpec, int heightSpec);

        /** Places the measured rows inside the RecyclerView. */
        abstract void layout();

        /** Measures one row for a given space, honouring its layout params, margins and decoration offsets. */
        void measureChild(View child, int availableWidth, int availableHeight, int widthMode, int heightMode,
                Rect insets) {
            RecyclerView rv = mRecyclerView;
            rv.getItemOffsets(child, insets);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int hUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int vUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            int widthSpec = childSpec(availableWidth - hUsed, widthMode, lp.width);
            int heightSpec = childSpec(availableHeight - vUsed, heightMode, lp.height);
            child.measure(widthSpec, heightSpec);
        }

        static int childSpec(int available, int mode, int childDimension) {
            available = Math.max(0, available);
            if (childDimension >= 0) {
                return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            }
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                if (mode == MeasureSpec.UNSPECIFIED) {
                    return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                }
                return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
            }
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        }

        static int resolve(int spec, int content) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.EXACTLY) {
                return size;
            }
            if (mode == MeasureSpec.AT_MOST) {
                return Math.min(size, content);
            }
            return content;
        }
    }
}
