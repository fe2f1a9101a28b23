// Stand-in for androidx.recyclerview's GridLayoutManager: arranges the rows of a RecyclerView in a grid of spanCount columns
// (VERTICAL) or rows (HORIZONTAL).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    /** A vertical grid with the given span count (the context is not needed to arrange rows). */
    public GridLayoutManager(int spanCount) {
        // The library has no constructor that takes only a span count; this stub adds one that
        // makes a vertical grid.
        super(VERTICAL);
        setSpanCount(spanCount);
    }

    void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    @Override
    void measure(int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        int padH = rv.getPaddingLeft() + rv.getPaddingRight();
        int padV = rv.getPaddingTop() + rv.getPaddingBottom();
        int availW = View.MeasureSpec.getSize(widthSpec) - padH;
        int availH = View.MeasureSpec.getSize(heightSpec) - padV;
        boolean vertical = mOrientation == VERTICAL;
        int crossSize = vertical ? availW : availH;
        int crossMode = View.MeasureSpec.getMode(vertical ? widthSpec : heightSpec);
        int cell = mSpanCount > 0 ? crossSize / mSpanCount : crossSize;
        Rect insets = new Rect();
        int along = 0;
        int lineSize = 0;
        int maxCross = 0;
        int count = rv.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rv.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int mode = crossMode == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
            if (vertical) {
                measureChild(child, cell, availH, mode, View.MeasureSpec.UNSPECIFIED, insets);
                lineSize = Math.max(lineSize, child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin);
                maxCross = Math.max(maxCross, child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin);
            } else {
                measureChild(child, availW, cell, View.MeasureSpec.UNSPECIFIED, mode, insets);
                lineSize = Math.max(lineSize, child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin);
                maxCross = Math.max(maxCross, child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin);
            }
            if (i % mSpanCount == mSpanCount - 1 || i == count - 1) {
                along += lineSize;
                lineSize = 0;
            }
        }
        int cross = crossMode == View.MeasureSpec.UNSPECIFIED ? maxCross * Math.min(mSpanCount, Math.max(count, 1)) : crossSize;
        if (vertical) {
            mContentHeight = along;
            mContentWidth = cross;
        } else {
            mContentWidth = along;
            mContentHeight = cross;
        }
        rv.setMeasured(resolve(widthSpec, mContentWidth + padH), resolve(heightSpec, mContentHeight + padV));
    }

    @Override
    void layout() {
        RecyclerView rv = mRecyclerView;
        boolean vertical = mOrientation == VERTICAL;
        int crossSize = vertical ? rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()
                : rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom();
        // Integer division drops the remainder here, so a 100 px width with 3 spans gives 33 px
        // cells and leaves 1 px unused, where the library hands the leftover pixels to some cells
        // so that they fill the width.
        int cell = crossSize / mSpanCount;
        Rect insets = new Rect();
        int lineStart = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
        int lineSize = 0;
        int count = rv.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = rv.getChildAt(childAt(i, count));
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            rv.getItemOffsets(child, insets);
            // Each child fills exactly one cell in this stub; in the library a SpanSizeLookup can
            // give an item several spans.
            int span = i % mSpanCount;
            int left;
            int top;
            if (vertical) {
                left = rv.getPaddingLeft() + span * cell + insets.left + lp.leftMargin;
                top = lineStart + insets.top + lp.topMargin;
                lineSize = Math.max(lineSize, child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin);
            } else {
                left = lineStart + insets.left + lp.leftMargin;
                top = rv.getPaddingTop() + span * cell + insets.top + lp.topMargin;
                lineSize = Math.max(lineSize, child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin);
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (span == mSpanCount - 1 || i == count - 1) {
                lineStart += lineSize;
                lineSize = 0;
            }
        }
        if (vertical) {
            mContentHeight = lineStart - rv.getPaddingTop();
        } else {
            mContentWidth = lineStart - rv.getPaddingLeft();
        }
    }
}
