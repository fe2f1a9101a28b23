/*
 * EditText that draws its String view tag as a prefix before the typed text. On the first measure
 * it measures the tag with the view's paint and keeps the original left padding. It then widens
 * the padding by the tag's width; each draw paints the tag at the old padding on the first line's
 * baseline. The tag must be a String before the first measure.
 */
package com.bradenor.dalbetro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PrefixEditText extends AppCompatEditText {
    /**
     * -1 means not yet measured; later it is the x where the prefix is drawn.
     */
    public float mOriginalLeftPadding = -1;

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixEditText(Context context) {
        super(context);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Widens the left padding once so the tag text can be drawn as a prefix.
    private void calculatePrefix() {
        // Runs once, so a later tag change keeps the old padding width.
        if (mOriginalLeftPadding == -1) {
            String prefix = (String) this.getTag();
            float[] widths = new float[prefix.length()];
            getPaint().getTextWidths(prefix, widths);
            float textWidth = 0;
            for (float w : widths) {
                textWidth += w;
            }
            mOriginalLeftPadding = getCompoundPaddingLeft();
            setPadding((int) (textWidth + mOriginalLeftPadding), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText((String) this.getTag(), mOriginalLeftPadding, getLineBounds(0, null), getPaint());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calculatePrefix();
    }

}
