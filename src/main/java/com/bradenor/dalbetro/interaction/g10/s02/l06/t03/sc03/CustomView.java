/*
 * Builds the heart circulation screen: it inflates its layout, gathers views into arrays through
 * parallel id tables, and plays a timed intro in which the heart, then the organ labels with their
 * lines, then the step buttons and their shadows fade in. Narration starts at once, and when it
 * ends the shared ClickListener is attached to every text view. A task scheduled at 8000 ms
 * enables the first step. The status and view arrays are handed to ClickListener, which changes
 * them as steps are tapped, and a screen-destroy hook disposes the view and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc03;

import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	/**
	 * Each lookup loop walks its array by length and reads the matching id table, so an added id
	 * needs the array size raised too.
	 */
	private RelativeLayout rootContainer ,relative[] = new RelativeLayout[9];
	public TextView submit;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public ImageView image[] = new ImageView[8], imagedrop[] = new ImageView[7];
	public TextView text[] = new TextView[15], organText[] = new TextView[8];

	/**
	 * The last entry, the heart, fills image[7], which is shown in the intro; ClickListener hides
	 * and shows only indices 0 to 6.
	 */
	public int imageid[] = new int[] { R.id.pulVeinsImage,
			R.id.leftArtiumImage, R.id.leftVentricleImage,
			R.id.aortaImage, R.id.rightArtiumImage,
			R.id.rightVentricleImage, R.id.arterelsImage,
			R.id.heartImage };

	/**
	 * The order fixes indices used elsewhere: 0 to 6 are the steps, 7 to 13 their shadows, and 14
	 * the caption that ClickListener writes.
	 */
	public int textid[] = new int[] { R.id.step1, R.id.step2,
			R.id.step3, R.id.step4, R.id.step5,
			R.id.step6, R.id.step7, R.id.step1Shadow,
			R.id.step2Shadow, R.id.step3Shadow,
			R.id.step4Shadow, R.id.step5Shadow,
			R.id.step6Shadow, R.id.step7Shadow,
			R.id.headingSecondText, };

	/**
	 * organText[i] is the label turned red for step i+1, and index 7 is never highlighted by a
	 * step.
	 */
	public int organstextid[] = new int[] { R.id.pulmonaryV,
			R.id.leftArtium, R.id.leftVent, R.id.aorta,
			R.id.rightArtium, R.id.rightVentricle,
			R.id.pulmonaryA, R.id.septum };

	public int relativeid[] = new int[] { com.bradenor.dalbetro.cbse.g09.s02.R.id.line1,
			R.id.line2, com.bradenor.dalbetro.cbse.g09.s02.R.id.line3, R.id.line4,
			R.id.line5, R.id.line6, R.id.line66,
			R.id.line44, R.id.headingSecond };

	public Drawable drawable[] = new Drawable[12];
	public String drawableString[] = {

	"t1_ellipse_1", "t1_ellipse_2", "t1_ellipse_3", "t1_ellipse_4",
			"t1_ellipse_5", "t1_ellipse_6", "t1_ellipse_7", "t1_ellipse_8",
			"t1_ellipse_9", "t1_ellipse_10", "t1_ellipse_11", "t1_arrow_2", };

	/**
	 * This array is shared by reference with ClickListener. Entries 0 to 6 mark visited steps and
	 * entry 7 marks the caption as revealed.
	 */
	public boolean status[] = new boolean[] { false, false, false, false, false,
			false, false, false, false };

	public int k = 0;
	public ClickListener click;
	/**
	 * Set by the 8000 ms task and read when narration ends, to decide whether step1 stays enabled.
	 */
	private boolean firstStepUnlocked = false;

	@SuppressWarnings("deprecation")
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g10_s02_l06_t01_sc03, null);
		this.addView(rootContainer);

		// findViewById searches this view's children, so rootContainer must already be added for
		// these lookups to find anything.
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textid[i]);
		}

		for (int i = 0; i < image.length; i++)
			image[i] = (ImageView) findViewById(imageid[i]);

		for (int i = 0; i < organText.length; i++)
			organText[i] = (TextView) findViewById(organstextid[i]);

		for (int i = 0; i < relative.length; i++)
			relative[i] = (RelativeLayout) findViewById(relativeid[i]);

		/* Setting the Background for the first 7 textView; the helper returns the next index */
		for (int i = 0; i < 7;) {

			i = DrawHelper.setBackgroundAndSum("#7fd4ff", "#cfd8dd", 180.0f,
					text[i], i, 1);

		}

		/* Setting the Background for the 7 shadow textView */
		for (int i = 7; i < 14;) {

			// Uses the same helper stepping for the shadow views, indices 7 to 13.
			i = DrawHelper.setBackgroundAndSum("#000000", "#000000", 180.0f,
					text[i], i, 1);

		}

		// Intro timeline: the heart appears at 800 ms, then each organ label with its line every
		// 500 ms from 1300 to 4800 ms. The labels also slide in from 10 px to the right.
		viewAnimation.alphaTrans(image[7], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 800, 500, 800);
		viewAnimation.alphaTrans(organText[3], 0.0f, 1.0f, 10.0f, 0.0f, 0.0f,
				0.0f, 500, 1300, 500, 1300);
		viewAnimation.alphaTrans(relative[0], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 500, 1300, 500, 1300);
		viewAnimation.alphaTrans(organText[6], 0.0f, 1.0f, 10.0f, 0.0f, 0.0f,
				0.0f, 500, 1800, 500, 1800);
		viewAnimation.alphaTrans(relative[1], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 500, 1800, 500, 1800);
		viewAnimation.alphaTrans(organText[0], 0.0f, 1.0f, 10.0f, 0.0f, 0.0f,
				0.0f, 500, 2300, 500, 2300);
		viewAnimation.alphaTrans(relative[2], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 500, 2300, 500, 2300);
		viewAnimation.alphaTrans(organText[1], 0.0f, 1.0f, 10.0f, 0.0f, 0.0f,
				0.0f, 500, 2800, 500, 2800);
		viewAnimation.alphaTrans(relative[3], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 500, 2800, 500, 2800);
		viewAnimation.alphaTrans(organText[2], 0.0f, 1.0f, 10.0f, 0.0f, 0.0f,
				0.0f, 500, 3300, 500, 3300);
		viewAnimation.alphaTrans(relative[4], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 500, 3300, 500, 3300);
		viewAnimation.alphaTrans(organText[7], 0.0f, 1.0f, 10.0f, 0.0f, 0.0f,
				0.0f, 500, 3800, 500, 3800);
		viewAnimation.alphaTrans(relative[5], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 500, 3800, 500, 3800);
		viewAnimation.alphaTrans(organText[4], 0.0f, 1.0f, 10.0f, 0.0f, 0.0f,
				0.0f, 500, 4300, 500, 4300);
		viewAnimation.alphaTrans(relative[7], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 500, 4300, 500, 4300);
		viewAnimation.alphaTrans(organText[5], 0.0f, 1.0f, 10.0f, 0.0f, 0.0f,
				0.0f, 500, 4800, 500, 4800);
		viewAnimation.alphaTrans(relative[6], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 500, 4800, 500, 4800);

		// Step buttons follow every 300 ms from 5300 to 7100 ms, so the last one finishes fading
		// at 7600 ms, before the 8000 ms unlock.
		viewAnimation.alphaTrans(text[0], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 5300, 500, 5300);
		viewAnimation.alphaTrans(text[1], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 5600, 500, 5600);
		viewAnimation.alphaTrans(text[2], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 5900, 500, 5900);
		viewAnimation.alphaTrans(text[3], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 6200, 500, 6200);
		viewAnimation.alphaTrans(text[4], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 6500, 500, 6500);
		viewAnimation.alphaTrans(text[5], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 6800, 500, 6800);
		viewAnimation.alphaTrans(text[6], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 7100, 500, 7100);

		// Each shadow uses its button's offset, so the two appear together.
		viewAnimation.alphaTrans(text[7], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 5300, 500, 5300);
		viewAnimation.alphaTrans(text[8], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 5600, 500, 5600);
		viewAnimation.alphaTrans(text[9], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 5900, 500, 5900);
		viewAnimation.alphaTrans(text[10], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 6200, 500, 6200);
		viewAnimation.alphaTrans(text[11], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 6500, 500, 6500);
		viewAnimation.alphaTrans(text[12], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 6800, 500, 6800);
		viewAnimation.alphaTrans(text[13], 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				500, 7100, 500, 7100);

		// Created before playAudio, so the listener already exists when narration completes and
		// gets attached.
		click = new ClickListener(this, image, organText, text, relative,
				status);
		// Unlocks only step1. Later steps open through ClickListener as each one is visited.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				firstStepUnlocked = true;
				text[0].setEnabled(true);
				text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#fb015a",
						180.0f));
			}
		}, 8000L);

		playAudio("cbse_g10_s02_l06_sc_t3_2");
		// On screen teardown the view is disposed and the main player used by playAudio is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	public void callClick(){}

	/**
	 * The click listener is attached only when the narration finishes, so taps before then do
	 * nothing. Every button is disabled at that point, except a first step already unlocked at
	 * 8 s; steps open again only through the 8 s unlock or showOrgansFunctionality.
	 */
	public void playAudio(String audioTxtKey) {

		MediaHelper.playMusic(audioTxtKey,
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Covers all 15 text views, so the shadows and the caption are disabled
						// too. If narration ends before 8000 ms, step1 is disabled here and
						// enabled again by the later task.
						for (int i = 0; i < text.length; i++) {
							text[i].setEnabled(i == 0 && firstStepUnlocked);
							text[i].setOnClickListener(click);
						}

					}

				});

	}

}
