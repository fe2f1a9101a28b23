/*
 * Handles the hygiene tab and its five topic circles through one click listener that switches on
 * the tapped view's id. Tapping the tab shows the hygiene layout, whitens the circles, plays its
 * narration and pops the circles in one by one. A circle tap is ignored until a narration has
 * finished and set active. After that, a tap whitens all the circles, highlights the chosen one,
 * swaps in its picture and plays its clip. That clip's end again unlocks the other two tabs.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc06;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class HygieneClass implements View.OnClickListener {
	public RelativeLayout[] relative;
	public TextView[] text;
	public ImageView[] image2;
	public ImageView[] image;
	public int first = 1;
	public int val = 1;
	public Thread thread = null;
	public boolean active = false;
	public MSView msView;
	public ViewAnimation viewAnimation;
	public NutritiousClass nutriClass;
	public ExerciseClass exerciseClass;

	public HygieneClass(MSView msView, RelativeLayout[] relative, TextView[] text,
			ImageView image[], ImageView image2[]) {
		this.msView = msView;

		viewAnimation = new ViewAnimation();
		this.relative = relative;
		this.image = image;
		this.text = text;
		this.image2 = image2;
	}

	private void clearAnimation() {
		for (int j = 0; j < 5; j++) {
			text[j].clearAnimation();
		}
		for (int j = 0; j < 12; j++) {
			relative[j].clearAnimation();
		}
		for (int j = 0; j < 21; j++) {
			image[j].clearAnimation();
		}
		for (int j = 0; j < 11; j++) {
			image2[j].clearAnimation();
		}

	}

	private void starAnimation() {
		msView.disposeAll();
		// clearAnimation cancels any view animation still running on the shared views before the
		// new ones start.
		clearAnimation();

		viewAnimation.alphaanimation(image2[2], 800, 0, 1, 1, 800);
		viewAnimation.alphaanimation(image2[5], 800, 0, 1, 1, 800);

		// The five circle layouts are scaled with final arguments 300 apart: 1300, 1600, 1900,
		// 2200 and 2500.
		viewAnimation.scaleObject(relative[6], 1300);
		viewAnimation.scaleObject(relative[7], 1600);
		viewAnimation.scaleObject(relative[8], 1900);
		viewAnimation.scaleObject(relative[9], 2200);
		viewAnimation.scaleObject(relative[10], 2500);

	}

	public void color() {
		// Indexes 6 to 10 are the five topic circles; the big and small circles at 2 and 5 keep
		// their color.
		for (int i = 6; i < 11; i++) {
			GradientDrawable src2 = (GradientDrawable) image2[i]
					.getBackground();
			src2.setColor(Color.parseColor("#ffffff"));
		}

	}

	/**
	 * Hides all five topic pictures, so that only the one setColor fades in afterwards is shown.
	 */
	public void hide() {
		for (int i = 16; i < 21; i++) {
			image[i].setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// R.id.personal is the id of text[1], the hygiene tab; the other cases are the ids of
		// relative[6] to relative[10].
		case R.id.personal:
			MediaHelper.playSfx();
			// Same effect as hide(): any topic picture left from an earlier visit is hidden before
			// the layout fades in.
			for (int i = 16; i < 21; i++) {
				image[i].setVisibility(View.INVISIBLE);
			}
			color();
			viewAnimation.alphaanimation(relative[5], 800, 0, 1, 1, 7);
			text[0].setBackgroundColor(Color.parseColor("#698c00"));
			text[1].setBackgroundColor(Color.parseColor("#007fff"));
			text[2].setBackgroundColor(Color.parseColor("#85b200"));
			relative[2].setVisibility(View.INVISIBLE);
			relative[1].setVisibility(View.INVISIBLE);
			relative[11].setVisibility(View.INVISIBLE);
			playAudio("cbse_g08_s02_l10_t02_f06_personal");
			starAnimation();
			break;
		case R.id.bathingCircleLayout:
			// active stays false until a narration started by this class finishes, so early circle
			// taps do nothing; nothing in this class sets it back to false.
			if (active) {
				MediaHelper.playSfx();
				setColor(1);
			}
			break;
		case R.id.bodyCircleLayout:
			if (active) {
				MediaHelper.playSfx();
				setColor(2);
			}
			break;
		case R.id.hairCircleLayout:
			if (active) {
				MediaHelper.playSfx();
				setColor(3);
			}
			break;
		case R.id.oralCircleLayout:
			if (active) {
				MediaHelper.playSfx();
				setColor(4);
			}
			break;
		case R.id.mensCircleLayout:
			if (active) {
				MediaHelper.playSfx();
				setColor(5);
			}
			break;
		}

	}

	public void playAudio(String str) {
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mPlayer) {
				// Unlocks the nutrition and exercise tabs, and by setting active, allows circle
				// taps.
				text[0].setClickable(true);
				text[2].setClickable(true);
				text[2].setAlpha(1.0f);
				text[0].setAlpha(1.0f);
				active = true;
			}
		});
	}

	/**
	 * Maps value 1 to 5 onto circle image2[5 + value] and picture image[15 + value]. For example,
	 * 3 highlights image2[8], fades in image[18] and plays the hair clip. Any other value returns
	 * before anything is played.
	 */
	public void setColor(int value) {
		String str;
		if (value == 1) {
			// color() runs first and resets all five circles to white, so only the circle tinted
			// next remains highlighted.
			color();

			GradientDrawable src2 = (GradientDrawable) image2[6]
					.getBackground();
			src2.setColor(Color.parseColor("#007fff"));
			// hide() runs before the fade, so a picture from a previous circle does not stay under
			// the new one.
			hide();
			viewAnimation.alphaanimation(image[16], 400, 0, 1, 1, 4);
			str = "cbse_g08_s02_l10_t02_f06_personalBath";

		} else if (value == 2) {
			color();

			GradientDrawable src2 = (GradientDrawable) image2[7]
					.getBackground();
			src2.setColor(Color.parseColor("#007fff"));
			hide();
			viewAnimation.alphaanimation(image[17], 400, 0, 1, 1, 4);
			str = "cbse_g08_s02_l10_t02_f06_personalBody";
		} else if (value == 3) {
			color();

			GradientDrawable src2 = (GradientDrawable) image2[8]
					.getBackground();
			src2.setColor(Color.parseColor("#007fff"));
			hide();
			viewAnimation.alphaanimation(image[18], 400, 0, 1, 1, 4);
			str = "cbse_g08_s02_l10_t02_f06_personalHair";
		} else if (value == 4) {
			color();

			GradientDrawable src2 = (GradientDrawable) image2[9]
					.getBackground();
			src2.setColor(Color.parseColor("#007fff"));
			hide();
			viewAnimation.alphaanimation(image[19], 400, 0, 1, 1, 4);
			str = "cbse_g08_s02_l10_t02_f06_personalOral";
		} else if (value == 5) {
			color();

			GradientDrawable src2 = (GradientDrawable) image2[10]
					.getBackground();
			src2.setColor(Color.parseColor("#007fff"));
			hide();
			viewAnimation.alphaanimation(image[20], 400, 0, 1, 1, 4);

			str = "cbse_g08_s02_l10_t02_f06_personalMens";

		} else {
			return;
		}
		// Reached only for values 1 to 5; the clip's end runs the same unlock as the tab
		// narration.
		playAudio(str);
	}
}
