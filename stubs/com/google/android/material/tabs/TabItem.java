// Stand-in for Material Components' TabItem: a tab declared inside a TabLayout in a layout file (its text and icon become a tab).
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Holds the text and icon of one tab declared in XML; the TabLayout turns it into a tab. */
public class TabItem extends View {
    public final CharSequence text;
    public final Drawable icon;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence t = null;
        Drawable d = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.icon, android.R.attr.text});
            d = a.getDrawable(0);
            t = a.getText(1);
            a.recycle();
        }
        text = t;
        icon = d;
    }
}
