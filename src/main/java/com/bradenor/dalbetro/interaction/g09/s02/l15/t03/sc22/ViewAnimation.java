/*
 * Builds and starts view animations on a given view: a timed alpha fade, and a set that moves the
 * view while changing its alpha and keeps the end state. Neither method keeps any state, so they
 * can be called in any order; the combined one makes the view visible before it starts.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc22;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation
{

    public void alphaAnimation(View objView, float fromAlpha, float toAlpha, int duration,
                               int startOffset)
    {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startOffset);
        EditTextUtil.runAnimation(alphaAnimation, true, objView, 0, alphaAnimation);
    }

    public void translateAlphaObject(View object, float fromX, float toX, float fromY, float toY,
                                     float alphaFrom, float alphaTo, int setDuration, int setOffSet)
    {

        Animation an = new TranslateAnimation(fromX, toX, fromY, toY);
        an.setDuration(setDuration);
        an.setStartOffset(setOffSet);
        // Fill-after on the translate here and on the set below keeps the view drawn at its end
        // offset after the animation, instead of jumping back to its start position.
        an.setFillAfter(true);

        AlphaAnimation alphaAnim = ViewHelper.createAlphaAnimation(alphaFrom, alphaTo, setDuration);

        AnimationSet animationSet = DrawHelper.createFadeSet(alphaAnim, setOffSet, true, true);
        animationSet.addAnimation(an);
        animationSet.addAnimation(alphaAnim);
        animationSet.setFillAfter(true);

        // Visibility is set first so that a hidden view shows while it moves; duration and offset
        // are in milliseconds.
        object.setVisibility(View.VISIBLE);
        object.startAnimation(animationSet);
    }

}
