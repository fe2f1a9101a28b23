/*
 * Handles taps on the exercise tab. It shows the exercise layout, hides the other section layouts,
 * recolors the tabs to mark this one selected, plays its narration and fades in eight images one
 * after another. When the narration ends, the other two tabs are made clickable and fully opaque
 * and active is set.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc06;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ExerciseClass implements View.OnClickListener {
	public RelativeLayout[] relative = new RelativeLayout[12];
	public TextView[] text = new TextView[12];
	public ImageView[] image2 = new ImageView[11];
	public ImageView[] image;
	public int first = 1;
	public int val = 1;
	public Thread thread = null;
	public boolean active = false;
	public MSView msView;
	public ViewAnimation viewAnimation;
	public HygieneClass hygieneClass;
	public NutritiousClass nutriClass;

	public ExerciseClass(MSView msView, RelativeLayout[] relative, TextView[] text,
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
		for (int j = 0; j < image.length; j++) {
			image[j].clearAnimation();
		}
		for (int j = 0; j < 11; j++) {
			image2[j].clearAnimation();
		}

	}

	private void starAnimation() {
		clearAnimation();
		msView.disposeAll();

		val = 1;

		// Images 8 to 15 fade in, in the order 11, 12, 9, 10, 8, 13, 14, 15, with final arguments
		// rising from 1300 to 3300 in steps of 200 or 300.
		viewAnimation.alphaanimation(image[11], 800, 0, 1, 1, 1300);
		viewAnimation.alphaanimation(image[12], 800, 0, 1, 1, 1600);
		viewAnimation.alphaanimation(image[9], 800, 0, 1, 1, 1900);
		viewAnimation.alphaanimation(image[10], 800, 0, 1, 1, 2100);
		viewAnimation.alphaanimation(image[8], 800, 0, 1, 1, 2400);
		viewAnimation.alphaanimation(image[13], 800, 0, 1, 1, 2700);
		viewAnimation.alphaanimation(image[14], 800, 0, 1, 1, 3000);
		viewAnimation.alphaanimation(image[15], 800, 0, 1, 1, 3300);

	}

	@Override
	public void onClick(View view) {
		MediaHelper.playSfx();
		clearAnimation();
		// relative[11] holds the exercise layout id; relative[1], [2] and [5] are hidden below,
		// which leaves it as the only section layout shown.
		viewAnimation.alphaanimation(relative[11], 800, 0, 1, 1, 4);
		text[0].setBackgroundColor(Color.parseColor("#336600"));
		text[1].setBackgroundColor(Color.parseColor("#698c00"));
		// The selected tab gets #007fff, and the other two get their resting colors.
		text[2].setBackgroundColor(Color.parseColor("#007fff"));
		relative[2].setVisibility(View.INVISIBLE);
		relative[1].setVisibility(View.INVISIBLE);
		relative[5].setVisibility(View.INVISIBLE);
		playAudio("cbse_g08_s02_l10_t02_f06_exercise");
		starAnimation();
	}

	public void playAudio(String str) {
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mPlayer) {
				// The narration's end unlocks the nutrition and hygiene tabs; the exercise tab
				// itself is left alone.
				text[0].setClickable(true);
				text[1].setClickable(true);
				text[0].setAlpha(1.0f);
				text[1].setAlpha(1.0f);
				active = true;
			}
		});
	}

}
