/*
 * Shows a view, then after a 4-second delay slides it up by 100 dp, scaled for the screen, over
 * half a second.
 */
package com.bradenor.dalbetro.interaction.common;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class HeaderAnimationClass {

    public  void transObject(View animatedView){
        ObjectAnimator anim = ObjectAnimator.ofFloat(animatedView, "translationY",0f,
                MkWidgetUtil.getDpAsPerResolutionX(-100));
        animatedView.setVisibility(View.VISIBLE);
        anim.setDuration(500);
        anim.setStartDelay(4000);
        anim.start();

    }

}
