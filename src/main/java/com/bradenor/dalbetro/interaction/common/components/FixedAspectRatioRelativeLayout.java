/*
 * Keeps a 16:9 shape by measuring itself as the largest box of that ratio that fits inside the
 * sizes the parent offers. It then measures its children against that exact size.
 */
package com.bradenor.dalbetro.interaction.common.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FixedAspectRatioRelativeLayout extends RelativeLayout {
    private int mAspectRatioWidth = 16;
    private int mAspectRatioHeight = 9;

    public FixedAspectRatioRelativeLayout(Context context) {
        super(context);
    }
    
    public FixedAspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedAspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The height is derived from the offered width and truncated by integer division. For
        // example, a width of 1600 gives a height of 1600 * 9 / 16 = 900.
        int calculatedHeight = originalWidth * mAspectRatioHeight / mAspectRatioWidth;

        int finalWidth, finalHeight;

        // If the derived height exceeds the offered height, the height limits the box and the
        // width is derived from it instead. For example, 1600 by 800 becomes 800 * 16 / 9 = 1422
        // by 800.
        if (calculatedHeight > originalHeight) {
            finalWidth = originalHeight * mAspectRatioWidth / mAspectRatioHeight;
            finalHeight = originalHeight ;
        } else {
            finalWidth = originalWidth;
            finalHeight = calculatedHeight;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }
}
