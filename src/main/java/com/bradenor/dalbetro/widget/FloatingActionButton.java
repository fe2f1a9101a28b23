/*
 * Builds a round button from two views stacked in a frame. One is an ImageView with an oval
 * background in the theme's accent color and the icon from the layout's android:src. The other is
 * a small red oval TextView, pinned to the top end corner, that holds a count. The badge starts
 * invisible; callers set its text and visibility, and can swap the icon.
 */
package com.bradenor.dalbetro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A round action button with a small count badge in its top corner, used for the bookmark and
 * notes buttons of the floating menus. The icon comes from android:src in the layout.
 */
public class FloatingActionButton extends FrameLayout {

    public ImageView iconView;
    public TextView badgeView;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 48dp circle. The 4dp margin makes the frame larger than the circle, so the badge at
        // the frame's top end overlaps the circle's edge.
        int size = dp(48);
        int iconRes = 0;
        if (attrs != null) {
            // Reads android:src through its namespace as a resource id. It gives 0 when the
            // attribute is missing or not a resource reference, and then no icon is set.
            iconRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        }

        iconView = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(accentColor(context));
        iconView.setBackground(circle);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        LayoutParams iconParams = new LayoutParams(size, size, Gravity.CENTER);
        int margin = dp(4);
        iconParams.setMargins(margin, margin, margin, margin);
        addView(iconView, iconParams);

        badgeView = new TextView(context);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Color.RED);
        badgeView.setBackground(badge);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth(dp(18));
        badgeView.setMinHeight(dp(18));
        // INVISIBLE rather than GONE, so the badge keeps its measured space and showing it later
        // does not resize the button.
        badgeView.setVisibility(View.INVISIBLE);
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        setClickable(true);
    }

    /**
     * The count shown on the badge, e.g. the number of bookmarks in the lesson.
     */
    public void setBageText(String text) {
        badgeView.setText(text);
    }

    /**
     * VISIBLE, INVISIBLE or GONE for the badge alone; the button itself stays as it is.
     */
    public void setBageVisibility(int visibility) {
        badgeView.setVisibility(visibility);
    }

    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded: at density 2.75, dp(48) is 132 pixels, and dp(18) is
        // 49.5, rounded to 50.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static int accentColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            // Pink is the fallback when the theme defines no colorAccent. The finally block
            // recycles the array even if getColor throws.
            return a.getColor(0, Color.parseColor("#FF4081"));
        } finally {
            a.recycle();
        }
    }
}
