/*
 * Moves, scales and fades a view: one method pairs alpha with a translate, each with its own
 * timing; one passes the translationX property name and a from/to pair to a helper; one runs
 * translate, scale and alpha together with one duration and start offset. The two set-based
 * methods make the view visible and then start the set on it. No fields are kept, so calls need no
 * order.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t04.sc05;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.UiHelper;

public class ViewAnimation {

    /**
     * Composite animation with alpha and translate
     */
    public void alphaTrans(View objView, float alphaFrom, float alphaTo, float translateFromX,
                           float translateToX, float translateFromY, float translateToY, int durationAlpha,
                           int offsetAlpha, int translateDuration, int translateStartOffset) {
        // The alpha step gets its own duration and start offset here, so the fade can start and
        // end apart from the translate.
        AlphaAnimation alphaAnimation = UiHelper.setAlphaAndNewFade(objView, 1.0f, alphaFrom, alphaTo);
        alphaAnimation.setDuration(durationAlpha);
        alphaAnimation.setStartOffset(offsetAlpha);
        alphaAnimation.setFillAfter(true);

        TranslateAnimation tranAnimation = new TranslateAnimation(translateFromX, translateToX, translateFromY,
                translateToY);
        // Only the duration is set on the translate itself; its start offset goes to the helper
        // below with the set.
        tranAnimation.setDuration(translateDuration);

        AnimationSet animationSet = app.helpers.ViewHelper.createDelayedAnimationSet(tranAnimation,
                translateStartOffset, true, true);
        android.support.v4.media.CommonHelper.addBothAndSetFillAfter(animationSet, alphaAnimation, tranAnimation, true);

        objView.setVisibility(View.VISIBLE);
        objView.startAnimation(animationSet);

    }


    public void transObject(View obj, float fromX, float toX) {
        // The 400 and 50 values are fixed here, so callers choose only the start and end
        // positions.
        SpriteHelper.animateFloat(obj, "translationX", new float[]{fromX, toX}, 400L, 50L);
    }

    public void scaleTranslateObject(View object, float pxF, float pxT, float pyF,
                                     float pyT, float sxF, float sxT, float syF, float syT, float sCenX,
                                     float sCenY, float alphaFrom, float alphaTo, int setDuration, int setOffSet) {

        // RELATIVE_TO_SELF makes the pivot a fraction of the view's own size: sCenX = 0.5 and
        // sCenY = 0.5 scale about the centre, while 0 and 0 scale from the top-left corner.
        Animation anScale = new ScaleAnimation(sxF, sxT, syF, syT, Animation.RELATIVE_TO_SELF, sCenX,
                Animation.RELATIVE_TO_SELF, sCenY);
        anScale.setDuration(setDuration);
        anScale.setStartOffset(setOffSet);
        // Accelerate-decelerate makes the scale start slowly, speed up, then slow down at the end;
        // the translate keeps the default timing curve.
        anScale.setInterpolator(new AccelerateDecelerateInterpolator ());

        Animation anTranslate = new TranslateAnimation(pxF, pxT, pyF, pyT);
        anTranslate.setDuration(setDuration);
        anTranslate.setStartOffset(setOffSet);
        anTranslate.setFillAfter(true);


        AlphaAnimation alphaAnim = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(alphaFrom,
                alphaTo, setDuration);

        AnimationSet animationSet = DrawHelper
                .createFadeSet(alphaAnim, setOffSet, true, true);
        animationSet.addAnimation(anTranslate);
        animationSet.addAnimation(anScale);
        animationSet.addAnimation(alphaAnim);
        animationSet.setFillAfter(true);

        // Visibility is set before the start so that a view hidden before the call shows while it
        // animates.
        object.setVisibility(View.VISIBLE);
        object.startAnimation(animationSet);
    }
}
