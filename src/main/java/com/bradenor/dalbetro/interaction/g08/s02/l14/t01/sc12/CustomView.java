/*
 * Inflates a screen layout into an MSView, plays a two-part narration and frees media when the
 * screen is destroyed. The constructor starts the first clip through playAudio, whose completion
 * listener reads and updates the first field to chain one more clip. The static
 * convertColorIntoBitmap and alphaTrans build a pressed-state background and a combined
 * fade-and-slide for any view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc12;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public TextView[] text = new TextView[10];
	public boolean active;
	public LinearLayout parent;

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout mainLayout = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l14_t01_sc12, null);

		this.addView(mainLayout);
		playAudio("cbse_g08_s02_l14_t01_f12a");

		for (int i = 0; i < text.length; i++) {
		}

		// Disposes the view's own resources before releasing the shared main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Already 1 when the constructor calls playAudio, because field initializers run before the
	 * constructor body.
	 */
	public int first = 1;

	public void playAudio(String filePath) {
		// Each call registers a new completion listener; when the second clip completes, first is
		// already 2, so the chain stops after two clips.
		MediaHelper.playMusic(filePath,
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						// Play the second part once after the first finishes
						if (first == 1) {
							first = 2;
							playAudio("cbse_g08_s02_l14_t01_f12b");

						}
					}
				});
	}

	/**
	 * setColor replaces each three-color gradient with one solid color, and Color.parseColor
	 * throws IllegalArgumentException on a string it cannot parse.
	 */
	public static StateListDrawable convertColorIntoBitmap(String downColor,
			String upColor, float corner1, float corner2, float corner3,
			float corner4, float corner5, float corner6, float corner7,
			float corner8) {

		GradientDrawable down = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] {
						Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(down, GradientDrawable.RADIAL_GRADIENT,
				140f, 0f, 0.45f);
		down.setColor(Color.parseColor(downColor));
		// The eight radii are four x/y pairs in the order top-left, top-right, bottom-right,
		// bottom-left.
		down.setCornerRadii(new float[] { corner1, corner2, corner3, corner4,
				corner5, corner6, corner7, corner8 });

		GradientDrawable up = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] {
						Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(up, GradientDrawable.RADIAL_GRADIENT,
				140f, 0f, 0.45f);
		up.setColor(Color.parseColor(upColor));

		StateListDrawable drawable = EditTextUtil.createStateList(up, new float[] { corner1,
				corner2, corner3, corner4, corner5, corner6, corner7, corner8 });
		// The first matching state wins, so pressed must be added before WILD_CARD, which matches
		// any state.
		drawable.addState(new int[] { android.R.attr.state_pressed }, down);
		drawable.addState(StateSet.WILD_CARD, up);
		return drawable;
	}

	/**
	 * Fade and slide take separate durations and offsets; translation values are pixel offsets
	 * from the laid-out position, and AnimationSet(true) makes both share one interpolator.
	 */
	public void alphaTrans(View targetView, float from_alpha, float to_alpha,
			float from_x, float to_x, float from_y, float to_y, int duration,
			int offset, int alphaTranDur, int alphaOffSet) {

		Animation alpha = new AlphaAnimation(from_alpha, to_alpha);
		alpha.setDuration(duration);
		alpha.setStartOffset(offset);

		Animation tran = new TranslateAnimation(from_x, to_x, from_y, to_y);
		tran.setDuration(alphaTranDur);
		tran.setStartOffset(alphaOffSet);

		AnimationSet ani = new AnimationSet(true);

		ani.addAnimation(alpha);
		ani.addAnimation(tran);

		targetView.setVisibility(View.VISIBLE);
		targetView.startAnimation(ani);
	}

}
