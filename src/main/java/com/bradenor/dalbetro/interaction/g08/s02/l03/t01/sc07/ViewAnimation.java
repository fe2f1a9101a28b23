/*
 * Three helpers each make a view visible and start one entrance animation on it, but only when the
 * int argument matches: 2 for the fade, 3 for the slide and the scale; any other value leaves the
 * view untouched.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc07;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ViewAnimation {

	public void alphaanimation(View v, int n) {
		AlphaAnimation alpha = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 1000);
		AlphaAnimation hide = new AlphaAnimation(1.0f, 0.0f);
		hide.setDuration(800);

		if (n == 2) {
			v.setVisibility(View.VISIBLE);
			v.startAnimation(alpha);

		}

	}

	public void rightanimation(View v, int n) {

		float vWidth = MkWidgetUtil.getDpAsPerResolutionX(-100);
		TranslateAnimation right = new TranslateAnimation(vWidth, 0, 0, 0);
		right.setDuration(600);
		if (n == 3) {
			v.setVisibility(View.VISIBLE);
			v.startAnimation(right);

		}

	}

	public void scaleAnim(View v, int n) {
		// Width stays at 1 while height grows from 0 to 1; with the default pivot at the view's
		// top-left, the view unfolds downward over 600 ms.
		ScaleAnimation scale = new ScaleAnimation(1, 1, 0, 1);
		scale.setDuration(600);
		if (n == 3) {
			v.setVisibility(View.VISIBLE);
			v.startAnimation(scale);

		}

	}

}
