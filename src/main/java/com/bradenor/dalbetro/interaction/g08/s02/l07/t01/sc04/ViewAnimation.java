/*
 * Starts one-off translate or alpha animations on a given view, setting the start offset before
 * starting.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc04;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {
    /**
     * a and b are the x from/to deltas and c and d the y deltas. The view becomes VISIBLE before
     * moving so a hidden one appears, and ViewHelper.configureTranslateAnimation applies the
     * offset.
     */
    public void transanimation(View view, float a, float b, float c, float d, int duration, int offset) {
        TranslateAnimation trans = new TranslateAnimation(a, b, c, d);
        trans.setDuration(duration);
        ViewHelper.configureTranslateAnimation(trans, offset, true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(trans);
    }

    /**
     * Type 1 makes the view visible and type 2 invisible before the fade starts; any other type
     * leaves visibility as it is.
     */
    public void alphaanimation(final View v, final int duration, final float a, final float b, final int type, final int offSet) {
        AlphaAnimation alpha = new AlphaAnimation(a, b);
        alpha.setDuration(duration);
        alpha.setStartOffset(offSet);
        if (type == 1)
            v.setVisibility(View.VISIBLE);
        else if (type == 2)
            v.setVisibility(View.INVISIBLE);
        v.startAnimation(alpha);
    }
}
