/*
 * Two animation helpers for the sc03 screen: a fade that can also set visibility, and an eased
 * slide that keeps its end position.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc03;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
    /**
     * Flag 1 makes the view visible before the fade and flag 2 makes it invisible; any other value
     * leaves visibility unchanged. There is no fill-after, so after the end the view's own alpha
     * and visibility decide what is shown.
     */
    public void alphaanimation(View lay, int duration, float fromAlplha, float toAlpha, int flag)
    {
        Animation alphaAnimation = new AlphaAnimation(fromAlplha, toAlpha);
        alphaAnimation.setDuration(duration);
        if(flag == 1)
            lay.setVisibility(View.VISIBLE);
        else if(flag == 2)
            lay.setVisibility(View.INVISIBLE);
        lay.startAnimation(alphaAnimation);

    }
    /**
     * Makes the view visible, then slides it from (fromXDelta, fromYDelta) to (toXDelta, toYDelta)
     * over time ms with ease-in-out. Fill-after keeps it drawn at the end offset.
     */
    public void leftanimation(View widget,float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,int time)
    {
        Animation obj= new TranslateAnimation(fromXDelta,toXDelta,fromYDelta,toYDelta);
        obj.setDuration(time);
        obj.setInterpolator(new AccelerateDecelerateInterpolator());
        obj.setFillAfter(true);
        widget.setVisibility(View.VISIBLE);
        widget.startAnimation(obj);

    }
}
