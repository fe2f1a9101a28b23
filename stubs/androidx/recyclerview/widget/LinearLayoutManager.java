// Stand-in for androidx.recyclerview's LinearLayoutManager: stacks the rows of a RecyclerView in one column (VERTICAL) or one row (HORIZONTAL).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation = VERTICAL;
    boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** A manager for the given orientation (the context is not needed to arrange rows). */
    public LinearLayoutManager(int orientation) {
        // The library class has no constructor that takes only an orientation; each of its
        // constructors takes a Context.
        setOrientation(orientation);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        mReverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPositionWithOffset(position, offset);
        }
    }

    int childAt(int i, int count) {
        return mReverseLayout ? count - 1 - i : i;
    }

    /**
     * Every child is measured here and then placed in layout, one per adapter item, while the
     * library lays out only the rows that fit in view plus a small margin and recycles those that
     * scroll away.
     */
    @Override
    void measure(int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        int padH = rv.getPaddingLeft() + rv.getPaddingRight();
        int padV = rv.getPaddingTop() + rv.getPaddingBottom();
        int availW = View.MeasureSpec.getSize(widthSpec) - padH;
        int availH = View.MeasureSpec.getSize(heightSpec) - padV;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        Rect insets = new Rect();
        int along = 0;
        int across = 0;
        int count = rv.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL) {
                measureChild(child, availW, availH, widthMode, View.MeasureSpec.UNSPECIFIED, insets);
                along += child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
                across = Math.max(across, child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin);
            } else {
                measureChild(child, availW, availH, View.MeasureSpec.UNSPECIFIED, heightMode, insets);
                along += child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
                across = Math.max(across, child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin);
            }
        }
        if (mOrientation == VERTICAL) {
            mContentHeight = along;
            mContentWidth = across;
        } else {
            mContentWidth = along;
            mContentHeight = across;
        }
        rv.setMeasured(resolve(widthSpec, mContentWidth + padH), resolve(heightSpec, mContentHeight + padV));
    }

    @Override
    void layout() {
        RecyclerView rv = mRecyclerView;
        Rect insets = new Rect();
        int x = rv.getPaddingLeft();
        int y = rv.getPaddingTop();
        int count = rv.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rv.getChildAt(childAt(i, count));
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            rv.getItemOffsets(child, insets);
            int left = x + insets.left + lp.leftMargin;
            int top = y + insets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (mOrientation == VERTICAL) {
                y = top + child.getMeasuredHeight() + lp.bottomMargin + insets.bottom;
            } else {
                x = left + child.getMeasuredWidth() + lp.rightMargin + insets.right;
            }
        }
        if (mOrientation == VERTICAL) {
            mContentHeight = y - rv.getPaddingTop();
        } else {
            mContentWidth = x - rv.getPaddingLeft();
        }
    }
}
