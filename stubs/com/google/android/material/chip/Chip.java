// Stand-in for Material Components' Chip: a checkable text pill with a rounded, colourable background.
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

/** A small rounded label that can be tapped and checked. */
public class Chip extends TextView implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private final GradientDrawable background = new GradientDrawable();
    private ColorStateList chipBackgroundColor = ColorStateList.valueOf(0xFFE0E0E0);
    private float chipStartPadding;
    private float chipEndPadding;
    private boolean checkable;
    private boolean checked;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This Chip is a TextView, while the real Chip is a CheckBox subclass; its constructor also
     * ignores chip attributes in attrs such as checkable and chipBackgroundColor, and uses a fixed
     * grey fill, 16dp corners and 32dp minimum height in place of the style's values.
     */
    public Chip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(16 * density);
        background.setColor(chipBackgroundColor);
        setBackground(background);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight(Math.round(32 * density));
        setClickable(true);
    }

    public void setChipBackgroundColor(ColorStateList color) {
        chipBackgroundColor = color != null ? color : ColorStateList.valueOf(0);
        background.setColor(chipBackgroundColor);
        invalidate();
    }

    public ColorStateList getChipBackgroundColor() {
        return chipBackgroundColor;
    }

    public void setChipCornerRadius(float radius) {
        background.setCornerRadius(radius);
    }

    /** Space before the text, in pixels. */
    public void setChipStartPadding(float padding) {
        chipStartPadding = padding;
        setPaddingRelative(Math.round(padding), getPaddingTop(), getPaddingEnd(), getPaddingBottom());
    }

    public float getChipStartPadding() {
        return chipStartPadding;
    }

    public void setChipEndPadding(float padding) {
        chipEndPadding = padding;
        setPaddingRelative(getPaddingStart(), getPaddingTop(), Math.round(padding), getPaddingBottom());
    }

    public float getChipEndPadding() {
        return chipEndPadding;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        if (!checkable) {
            setChecked(false);
        }
    }

    public boolean isCheckable() {
        return checkable;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked && (checkable || !checked)) {
            this.checked = checked;
            refreshDrawableState();
            if (getParent() instanceof ChipGroup) {
                ((ChipGroup) getParent()).onChipChecked(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        if (checkable) {
            toggle();
        }
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
