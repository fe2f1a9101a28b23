package com.bradenor.dalbetro.Indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One numbered step of a StepIndicatorBar: a small circle holding the question number. Its fill
 * colour marks the state of that question; the selected step gets a thicker ring.
 */
public class SITab extends TextView {

    public final int index;
    public int tabColor = Color.LTGRAY;
    public boolean selectedTab = false;
    private final GradientDrawable circle = new GradientDrawable();

    public SITab(Context context, int index) {
        super(context);
        this.index = index;
        setText(String.valueOf(index + 1));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        circle.setShape(GradientDrawable.OVAL);
        setBackground(circle);
        update();
    }

    public void setTabColor(int color) {
        this.tabColor = color;
        update();
    }

    public void setSelectedTab(boolean selected) {
        this.selectedTab = selected;
        update();
    }

    private void update() {
        circle.setColor(tabColor);
        float density = getResources().getDisplayMetrics().density;
        circle.setStroke(Math.round((selectedTab ? 3 : 1) * density), selectedTab ? Color.DKGRAY : Color.WHITE);
        invalidate();
    }
}
