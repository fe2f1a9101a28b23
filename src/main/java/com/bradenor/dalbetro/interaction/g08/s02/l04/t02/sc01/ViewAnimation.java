/*
 * Holds helpers that each start one animation on a view at once, after the given delay, and keep
 * no state between calls. alphaanimation, scaleObject and scaleanimation use view animations,
 * which change only how the view is drawn. transObject and transXY use ObjectAnimator, which
 * changes the view's real properties.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc01;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.StyleHelper;

public class ViewAnimation {


    /**
     * Status 1 shows the view and 2 hides it before the animation starts; any other value leaves
     * visibility unchanged. There is no fill-after, so the view returns to its normal alpha
     * afterwards.
     */
    public void alphaanimation(final View view,int duration,float fromalpha,float toalpha,int status,int delay)
    {
        Animation alphanim = new AlphaAnimation( fromalpha,  toalpha);
        alphanim.setDuration(duration);
        alphanim.setStartOffset(delay);
        if(status==1)
        {
            view.setVisibility(View.VISIBLE);
        }
        else if(status==2)
        {
            view.setVisibility(View.INVISIBLE);
        }

        view.startAnimation(alphanim);

    }

    /**
     * Status 1 grows the view from 1 to 1.5 and keeps it enlarged. Status 2 shrinks it from 1.5 to
     * 1 without fill-after. Any other value starts nothing. Both use the pivot (1, 1) in the
     * view's pixels, near its top-left corner.
     */
    public void scaleObject(View view,int delay,int status)
    {

        ScaleAnimation scale = new ScaleAnimation(1, 1.5f, 1, 1.5f,
                1.0f, 1.0f);
        StyleHelper.setDurationEaseInOut(scale, 500L);
        scale.setStartOffset(delay);
        scale.setFillAfter(true);

        ScaleAnimation scale1 = new ScaleAnimation(1.5f, 1, 1.5f, 1,
                1.0f, 1.0f);
        scale1.setDuration(500);
        scale1.setInterpolator(new AccelerateDecelerateInterpolator());
        scale1.setStartOffset(delay);
        if(status==1)
        {
            view.startAnimation(scale);
        }
        if(status==2)
        {
            view.startAnimation(scale1);
        }
    }

    /**
     * Pivots are fractions of the view's own size: 0 is the left or top edge and 1 the right or
     * bottom edge.
     */
    public void scaleanimation(final View view,float fromxvalue,float toxvalue,float fromYvalue,float toYvalue,float pivotXvalue ,float pivotYvalue,int duration,int delay)
    {
        Animation scale=new  ScaleAnimation(fromxvalue, toxvalue,fromYvalue, toYvalue, Animation.RELATIVE_TO_SELF ,pivotXvalue, Animation.RELATIVE_TO_SELF, pivotYvalue);
        scale.setDuration(duration);
        scale.setStartOffset(delay);
        scale.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(scale);
    }

    /**
     * Animates the float property named by diard, such as "translationX", from one value to
     * another with an accelerating curve.
     */
    public void transObject(View view,float from,float to,String diard,int duration,int delay){
        ObjectAnimator Animator = ObjectAnimator.ofFloat(view, diard, from, to);
        Animator.setInterpolator(new AccelerateInterpolator());
        Animator.setDuration(duration);
        Animator.setStartDelay(delay);
        Animator.start();
    }

    /**
     * Moves the view's translationX and translationY linearly, over the same duration and after
     * the same delay, so it travels in a straight line.
     */
    public void transXY(View view,int duration,float fromX,float toX,float fromY,float toY,int delay)
    {
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        translateX.setDuration(duration);
        translateX.setInterpolator(new LinearInterpolator());
        translateX.setStartDelay(delay);
        translateX.start();

        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        translateY.setDuration(duration);
        translateY.setStartDelay(delay);
        translateY.setInterpolator(new LinearInterpolator());
        translateY.start();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateX, translateY);
        animatorSet.start();
    }


}
