// Stand-in for Material Components' ChipGroup: lays its chips out in rows that wrap (b_2 is its LayoutParams).
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A group laying its children left to right, wrapping to a new row when a row is full. */
public class ChipGroup extends ViewGroup {

    /** Layout params of a chip in the group (wrap content, with margins). */
    public static class b_2 extends ViewGroup.MarginLayoutParams {
        public b_2() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        public b_2(int width, int height) {
            super(width, height);
        }

        public b_2(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public b_2(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Told when the checked chip of a single-selection group changes. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(ChipGroup group, int checkedId);
    }

    private int chipSpacingHorizontal;
    private int chipSpacingVertical;
    private boolean singleSelection;
    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener checkedListener;

    public ChipGroup(Context context) {
        this(context, null);
    }

    /**
     * Reads none of its own attributes from attrs, such as chipSpacing, singleSelection or
     * singleLine, so they come only from the setters, unlike the real ChipGroup, which takes them
     * from XML and its style.
     */
    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spacing = Math.round(8 * getResources().getDisplayMetrics().density);
        chipSpacingHorizontal = spacing;
        chipSpacingVertical = spacing;
    }

    public void setChipSpacingVertical(int spacing) {
        chipSpacingVertical = spacing;
        requestLayout();
    }

    public int getChipSpacingVertical() {
        return chipSpacingVertical;
    }

    public void setChipSpacingHorizontal(int spacing) {
        chipSpacingHorizontal = spacing;
        requestLayout();
    }

    public int getChipSpacingHorizontal() {
        return chipSpacingHorizontal;
    }

    public void setChipSpacing(int spacing) {
        chipSpacingHorizontal = spacing;
        chipSpacingVertical = spacing;
        requestLayout();
    }

    public void setSingleSelection(boolean single) {
        singleSelection = single;
    }

    public boolean isSingleSelection() {
        return singleSelection;
    }

    public int getCheckedChipId() {
        return singleSelection ? checkedId : View.NO_ID;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedListener = listener;
    }

    public void clearCheck() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Chip) {
                ((Chip) child).setChecked(false);
            }
        }
        checkedId = View.NO_ID;
    }

    void onChipChecked(Chip chip, boolean checked) {
        if (!singleSelection) {
            return;
        }
        if (checked) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != chip && child instanceof Chip && ((Chip) child).isChecked()) {
                    ((Chip) child).setChecked(false);
                }
            }
            checkedId = chip.getId();
        } else if (checkedId == chip.getId()) {
            checkedId = View.NO_ID;
        }
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(this, checkedId);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new b_2();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new b_2(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new b_2(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + chipSpacingVertical;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            x += chipSpacingHorizontal;
            rowHeight = Math.max(rowHeight, h);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(widest + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Rows always run left to right and always wrap, since there is no single-line mode; the real
     * group mirrors its rows in right-to-left layouts and can keep every chip on one line.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + chipSpacingVertical;
                rowHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w + chipSpacingHorizontal;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
