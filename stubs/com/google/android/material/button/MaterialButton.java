// Stand-in for Material Components' MaterialButton: a Button with a rounded, tinted, optionally stroked background.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/** A button drawn as a rounded rectangle with a fill colour and an optional outline. */
public class MaterialButton extends Button {
    private final GradientDrawable shape = new GradientDrawable();
    private int cornerRadius;
    private int strokeWidth;
    private ColorStateList strokeColor;
    private ColorStateList backgroundTint;

    public MaterialButton(Context context) {
        this(context, null);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = Math.round(4 * getResources().getDisplayMetrics().density);
        shape.setCornerRadius(cornerRadius);
        // Fill colour and 4dp corners are fixed here and attrs is only passed on, so XML
        // cornerRadius, strokeWidth, strokeColor and backgroundTint are ignored; the real
        // MaterialButton reads them and its theme's colours.
        backgroundTint = ColorStateList.valueOf(0xFF6200EE);
        shape.setColor(backgroundTint);
        setBackground(shape);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        shape.setCornerRadius(radius);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        shape.setStroke(width, strokeColor != null ? strokeColor : ColorStateList.valueOf(0));
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeColor(ColorStateList color) {
        strokeColor = color;
        shape.setStroke(strokeWidth, color != null ? color : ColorStateList.valueOf(0));
    }

    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        backgroundTint = tint;
        shape.setColor(tint);
    }

    @Override
    public ColorStateList getBackgroundTintList() {
        return backgroundTint;
    }
}
