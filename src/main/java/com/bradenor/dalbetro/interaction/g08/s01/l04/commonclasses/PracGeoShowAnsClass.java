package com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shared helper of the practical geometry screens that writes the answer steps into a screen,
 * one bulleted line at a time.
 */
public class PracGeoShowAnsClass {

    private static PracGeoShowAnsClass instance;

    public static PracGeoShowAnsClass getInstance() {
        if (instance == null) {
            instance = new PracGeoShowAnsClass();
        }
        return instance;
    }

    /**
     * Adds "• text" to layout as step number index, top pixels below the layout's top edge.
     */
    public void insertTextBullet(Context context, RelativeLayout layout, String text, int index, int top) {
        TextView line = new TextView(context);
        line.setText("\u2022 " + text);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        line.setTag(index);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = top;
        layout.addView(line, params);
    }
}
