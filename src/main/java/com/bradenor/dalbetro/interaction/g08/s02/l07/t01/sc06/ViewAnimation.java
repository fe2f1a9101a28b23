/*
 * Extends the fade-and-slide helpers with two scale animations. scaleanimation grows a view from
 * nothing to full size and holds the result. scale runs one scale step, and when repeat is 1 it
 * queues a single reverse step when the first ends. None of the methods keep state.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc06;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class ViewAnimation {
	public ViewAnimation() {
	}

	public void alphaanimation(final View vw, int d, float fr, float to,
			int vistype, int offset) {
		Animation fadeIn = new AlphaAnimation(fr, to);
		fadeIn.setDuration(d);
		fadeIn.setStartOffset(offset);

		if (vistype == 1) { // visible
			vw.setVisibility(View.VISIBLE);
		} else if (vistype == 2) { // invisible
			vw.setVisibility(View.INVISIBLE);
		}

		vw.startAnimation(fadeIn);
	}

	public void scaleanimation(View v, int d, int offset) {
		// This constructor takes the pivot in absolute pixels, so 0.5, 0.5 sits at the view's
		// top-left corner.
		Animation fadeIn = new ScaleAnimation(0, 1.0f, 0, 1.0f, 0.5f, 0.5f);
		fadeIn.setDuration(d);
		fadeIn.setStartOffset(offset);
		fadeIn.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(fadeIn);
	}

	public void scale(final View v, final float fromX, final float toX,
			final float fromY, final float toY, final float px,
			final float py, final int dd, int o, final int repeat) {
		// RELATIVE_TO_SELF makes px and py fractions of the view's size, so 0.5, 0.5 is its
		// centre.
		Animation scale = new ScaleAnimation(fromX, toX, fromY, toY,
				ScaleAnimation.RELATIVE_TO_SELF, px,
				ScaleAnimation.RELATIVE_TO_SELF, py);
		scale.setDuration(dd);
		scale.setStartOffset(o);
		// Fill-after holds the end scale, so a view pulsed to 1.1 stays that size until the
		// reverse step runs.
		scale.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(scale);

		// On the first pass, scale back to the original size once finished
		if (repeat == 1) {
			scale.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Swaps from and to and passes repeat 2, so the reverse step gets no listener
					// and the pulse stops. For example, 1→1.1 over 500 ms is followed by 1.1→1
					// over 200 ms.
					scale(v, toX, fromX, toY, fromY, px, py, 200, 0, 2);

				}
			});
		}
	}

	public void transanimation(final View v, float fr, float to, float fy,
			float ty, int d, int offset) {
		TranslateAnimation animate = new TranslateAnimation(fr, to, fy, ty);
		animate.setDuration(d);
		ViewHelper.configureTranslateAnimation(animate, offset, true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(animate);
	}
}
