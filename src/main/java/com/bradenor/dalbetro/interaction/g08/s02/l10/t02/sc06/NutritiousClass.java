/*
 * Handles taps on the nutrition tab. It shows its layout, marks the tab selected, slides two
 * panels in from opposite sides and fades in circles, images and captions on a long schedule. Its
 * narration is two clips chained through one completion listener and counted in first. Only after
 * the second clip ends are the other two tabs made clickable and fully opaque.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc06;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class NutritiousClass implements View.OnClickListener {
	public RelativeLayout[] relative = new RelativeLayout[12];
	public TextView[] text = new TextView[12];
	public ImageView[] image = new ImageView[21];
	public ImageView[] image2 = new ImageView[11];

	public Context context;

	/**
	 * Counts finished narration clips; onClick resets it to 0, so each tap replays both clips and
	 * unlocks again.
	 */
	public int first = 0;
	public ViewAnimation viewAnimation;
	public HygieneClass hygieneClass;
	public MSView msView;
	public ExerciseClass exerciseClass;

	public NutritiousClass(MSView msView, RelativeLayout[] relative, TextView[] text, ImageView[] image,
			ImageView[] image2) {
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

		clearAnimation();
		// The left and right panels get mirrored offsets, -1000 and 1000, with their other
		// arguments equal.
		viewAnimation.transanimation(relative[3], 0, 0, -1000, 0, 800, 800);
		viewAnimation.transanimation(relative[4], 0, 0, 1000, 0, 800, 800);

		// All four circles share final argument 2000. Then come image[3] and image[4] at 3500,
		// image[5] and text[4] at 8500 and 10000, and image[6] and text[5] at 16000 and 17000.
		viewAnimation.alphaanimation(image2[0], 500, 0, 1, 1, 2000);
		viewAnimation.alphaanimation(image2[3], 500, 0, 1, 1, 2000);
		viewAnimation.alphaanimation(image2[1], 500, 0, 1, 1, 2000);
		viewAnimation.alphaanimation(image2[4], 500, 0, 1, 1, 2000);

		viewAnimation.alphaanimation(image[4], 800, 0, 1, 1, 3500);
		viewAnimation.alphaanimation(image[3], 800, 0, 1, 1, 3500);
		viewAnimation.alphaanimation(image[5], 800, 0, 1, 1, 8500);
		viewAnimation.alphaanimation(text[4], 800, 0, 1, 1, 10000);
		viewAnimation.alphaanimation(image[6], 800, 0, 1, 1, 16000);
		viewAnimation.alphaanimation(text[5], 800, 0, 1, 1, 17000);

	}

	@Override
	public void onClick(View view) {
		// Reset before playAudio, so that the completion count for this tap starts from zero.
		first = 0;
		MediaHelper.playSfx();
		viewAnimation.alphaanimation(relative[2], 800, 0, 1, 1, 10);
		text[0].setBackgroundColor(Color.parseColor("#007fff"));
		text[1].setBackgroundColor(Color.parseColor("#698c00"));
		text[2].setBackgroundColor(Color.parseColor("#85b200"));
		// relative[2] fades in while the other section layouts, 1, 5 and 11, are hidden.
		relative[1].setVisibility(View.INVISIBLE);
		relative[5].setVisibility(View.INVISIBLE);
		relative[11].setVisibility(View.INVISIBLE);
		playAudio("cbse_g08_s02_l10_t02_f06_nutri1");
		starAnimation();
	}

	public void playAudio(String str) {
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mPlayer) {
				// First clip chains into the second; after the second the other tabs unlock
				first = first + 1;
				if (first == 1) {
					playAudio("cbse_g08_s02_l10_t02_f06_nutri2");
				} else if (first == 2) {
					// The nutrition tab itself is left unchanged; a completion after the count
					// reaches 2 matches neither branch and does nothing.
					text[1].setClickable(true);
					text[2].setClickable(true);
					text[1].setAlpha(1.0f);
					text[2].setAlpha(1.0f);
				}
			}
		});
	}

}
