/*
 * Wraps two Android view animations. alphaanimation fades a view between two alpha values after
 * setting its visibility from a code: 1 makes it visible, 2 invisible, and any other value leaves
 * it unchanged. transanimation slides a view by absolute pixel offsets. Neither method keeps state
 * between calls.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc05;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {
	public ViewAnimation() {
	}
	public void alphaanimation(final View vw, int d, float fr, float to,
			int vistype, int offset) {
		Animation fadeIn = new AlphaAnimation(fr, to);
		// No fill-after is set, so the view's own alpha returns once the fade ends.
		fadeIn.setDuration(d);
		fadeIn.setStartOffset(offset);

		if (vistype == 1) { // visible
			vw.setVisibility(View.VISIBLE);
		} else if (vistype == 2) { // invisible
			vw.setVisibility(View.INVISIBLE);
		}

		vw.startAnimation(fadeIn);
	}

	public void transanimation(final View v, float fr, float to, float fy,
			float ty, int d, int offset) {
		TranslateAnimation animate = new TranslateAnimation(fr, to, fy, ty);
		animate.setDuration(d);
		// The start delay is handed to ViewHelper together with the true flag.
		ViewHelper.configureTranslateAnimation(animate, offset, true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(animate);
	}
}
