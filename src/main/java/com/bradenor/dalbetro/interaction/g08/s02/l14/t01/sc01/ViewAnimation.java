/*
 * Two helpers start view animations. alphaTrans joins a fade and a translate in one animation set,
 * each with its own duration and offset, and always makes the view visible first. alphaanimation
 * runs a single fade and can set visibility beforehand.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc01;

import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewAnimation {
	/**
	 * fda and fdb are the start and end alpha; tra, trb, sda and sdb are the start and end X and Y
	 * deltas in pixels for TranslateAnimation. Fill-after keeps the view at its end alpha instead
	 * of snapping back.
	 */
	public void alphaTrans(View view, float fda, float fdb, float tra, float trb, float sda, float sdb,
			int alphaTime, int alphaOffset, int transTime, int transOffset) {
		AlphaAnimation aniAlpha = new AlphaAnimation(fda, fdb);
		aniAlpha.setDuration(alphaTime);
		aniAlpha.setStartOffset(alphaOffset);
		aniAlpha.setFillAfter(true);

		TranslateAnimation aniMove = new TranslateAnimation(tra, trb, sda, sdb);
		aniMove.setDuration(transTime);

		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(
				aniMove, transOffset, true, true);
		CommonHelper.addBothAndSetFillAfter(animationSet, aniAlpha, aniMove,
				true);

		// Making the view visible first lets a view hidden in the layout be seen while it fades
		// in.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);
	}

	public void alphaanimation(View view, int duration, float fda, float fdb,
			int visible, int offset) {
		AlphaAnimation aniAlpha = new AlphaAnimation(fda, fdb);
		aniAlpha.setDuration(duration);
		aniAlpha.setStartOffset(offset);
		// A visible value of 1 shows the view, 2 hides it, and any other value leaves its
		// visibility as is.
		if (visible == 1)
			view.setVisibility(View.VISIBLE);
		else if (visible == 2)
			view.setVisibility(View.INVISIBLE);

		view.startAnimation(aniAlpha);

	}
}
