/*
 * Builds an animated, narrated screen from an inflated layout. The constructor looks up eleven
 * text views and seven image views by id and styles a few of them. It then queues fades and slides
 * by start offset, so they play as one timeline measured from construction. Narration runs
 * alongside as a chain of three clips: each clip's completion callback starts the next one. A
 * destroy listener tears down queued work and the main player when the screen goes.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc01;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	/**
	 * Filled by position from textId in the constructor, so text[i] is the view found for
	 * textId[i]; both arrays must keep the same length and order.
	 */
	public TextView[] text = new TextView[11];
	public int[] textId = { R.id.ironText, R.id.bulbText1,
			R.id.cellMetalText, R.id.metalText, R.id.rubberText,
			R.id.bulbText2,  R.id.cellnonMetalText,  R.id.nonmetalText,
			R.id.metalCircuit, R.id.nonmetalCircuit,R.id.liquidText};
	public ImageView[] image = new ImageView[7];
	/**
	 * Paired the same way as text and textId: image[i] is the view found for imageId[i].
	 */
	public int[] imageId = { R.id.cellMetal, R.id.ironPlate,
			R.id.glowingBulb, R.id.cellnonMetal, R.id.rubber,
			R.id.nonglowingBulb, R.id.nonglowingBulbMetal
	};
	public ViewAnimation viewAnimation = new ViewAnimation();

	public CustomView(final Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l14_t01_sc01, null);
		addView(rootContainer);

		// The field first is already 1 here, even though it is declared below, because field
		// initializers run before the constructor body.
		playAudio("cbse_g08_s02_l14_t01_f01a");

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}
		((GradientDrawable) text[8].getBackground()).setStroke(4,
				Color.parseColor("#839f0f"));
		((GradientDrawable) text[9].getBackground()).setStroke(4,
				Color.parseColor("#839f0f"));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff",
				"#ffffff", 4));
		text[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#05a8f5",
				"#05a8f5", 4));
		// Offsets are milliseconds from now, so each call only queues its fade. These four fade
		// from 0 to 1 over 1000 ms starting at 400 ms, and the sequence below continues from 6000
		// to 12500 ms.
		viewAnimation.alphaanimation(text[8], 1000, 0, 1, 1, 400);
		viewAnimation.alphaanimation(text[9], 1000, 0, 1, 1, 400);
		viewAnimation.alphaanimation(image[6], 1000, 0, 1, 1, 400);
		viewAnimation.alphaanimation(image[5], 1000, 0, 1, 1, 400);
		
		// Fades text[3] in and slides it up from 100 dp below its place to its resting position,
		// both over 500 ms starting at 2000 ms.
		viewAnimation.alphaTrans(text[3], 0, 1,
				0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 2000, 500, 2000);

		viewAnimation.alphaanimation(image[1], 500, 0, 1, 1, 6000);
		viewAnimation.alphaanimation(text[0], 500, 0, 1, 1, 6200);
		viewAnimation.alphaanimation(image[0], 500, 0, 1, 1, 8000);
		viewAnimation.alphaanimation(text[2], 500, 0, 1, 1, 8200);
		viewAnimation.alphaanimation(text[1], 500, 0, 1, 1, 9200);

		viewAnimation.alphaanimation(image[3], 500, 0f, 1,
				1, 12000);
		viewAnimation.alphaanimation(text[4], 500, 0f, 1,
				1, 12000);
		viewAnimation.alphaanimation(image[4], 500, 0f, 1, 1, 12000);
		
		viewAnimation.alphaanimation(text[5], 500, 0f, 1, 1, 12000);
		viewAnimation.alphaanimation(text[6], 500, 0f, 1, 1, 12000);
		
		viewAnimation.alphaTrans(text[7], 0, 1,
				0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 12500, 500, 12500);
		
		// At 9000 ms image[6], which faded in from 400 ms, is hidden and image[2] is shown in its
		// place.
		postThreadDelayed(new Runnable() {
			public void run() {
				image[6].setVisibility(View.INVISIBLE);
				image[2].setVisibility(View.VISIBLE);

			}
		}, 9000);
		
		// Leaving the screen calls disposeAll and releases the main player, so queued work and
		// narration do not outlive the view.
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
	 * Tracks the narration chain: 1 while f01a plays, 2 during f01b and 3 during f01c. At 3 the
	 * callback matches no branch, so the chain stops.
	 */
	public int first=1;
	public void playAudio(final String audioname) {
		// Starting the next clip before advancing the counter works because that clip's completion
		// arrives later, after first has been updated.
		MediaHelper.playMusic(audioname, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// play the three narration parts one after another
				if (first == 1) {
					playAudio("cbse_g08_s02_l14_t01_f01b");
					first = 2;
				} else if (first == 2) {
					playAudio("cbse_g08_s02_l14_t01_f01c");
					first = 3;
					// Slides text[10] up from 300 dp below while fading it in, both over 500 ms
					// after a 3000 ms delay counted from the start of the third clip.
					viewAnimation.alphaTrans(text[10], 0, 1, 0,
							0, MkWidgetUtil.getDpAsPerResolutionX(300),0, 500, 3000, 500, 3000);
				}

			}
		});

	}
}
