/*
 * Binds one screen's views from a RelativeLayout, gives its 41 images bitmap backgrounds and its
 * five text items pressed/unpressed color backgrounds, then starts intro animations through
 * ViewAnimation. Id arrays and view arrays line up by index: textId[i] fills text[i],
 * relativeId[i] fills relative[i], and imageId[i] with drawablestring[i] make image[i]. The text
 * items get the shared ButtonTouchListener only when a runnable posted through MSView runs after a
 * delay. playAudio sets the active flag once a clip finishes.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc09;

import app.helpers.ViewHelper;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen7b {

	/**
	 * Sized 6, but the constructor fills only indices 0 to 4, one per textId entry, so slot 5
	 * stays null.
	 */
	public TextView[] text = new TextView[6];
	/**
	 * Only the first seven slots, one per relativeId entry, are filled by the constructor.
	 */
	public RelativeLayout[] relative = new RelativeLayout[10];
	public LinearLayout rightButton;

	public int textId[] = { R.id.sensitive, R.id.identity, R.id.uncertain, R.id.mood,
			R.id.feeling };
	public int relativeId[] = { R.id.upperDarkLay, R.id.LayoutInitial, R.id.LayoutSensitive,R.id.LayoutIdentity ,R.id.LayoutUncertain,R.id.LayoutMood,R.id.LayoutFeeling};
	public ButtonTouchListener clickListener;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public ImageView image[] = new ImageView[41];
	public int imageId[] = { R.id.male, R.id.female, R.id.maleChromo,R.id.femaleChromo ,R.id.mirrorGirl,R.id.musclesBoy,R.id.mirrorBoy,
			R.id.boy1,R.id.girl1,R.id.girl2,
			R.id.boy2,R.id.girl3,
			R.id.herd1,R.id.herd2,R.id.question,R.id.footballer,R.id.barDiag,R.id.stethoscop,R.id.atom,R.id.dna,R.id.books,
			R.id.boyThinking,R.id.girlLaugh,R.id.girlCry,R.id.girlThinking,R.id.girlCouple,R.id.boycouple,
			R.id.jointHeart,R.id.heart1,R.id.heart2,R.id.heart3,R.id.heart4,R.id.heart5,R.id.heart6,R.id.heart7,R.id.heart8,R.id.heart9,R.id.heart10,R.id.heart11,R.id.heart12,R.id.heart13,
        };
	public Drawable[] drawable = new Drawable[41];
	/**
	 * Entry i is loaded as the background of image[i], so the order must match imageId; the
	 * constructor reads only as many entries as imageId has.
	 */
	public String[] drawablestring = { "t1_06a_01_03", "t1_06a_01_04", "t1_06a_01_05", "t1_06a_01_06", "t1_07a_05","t1_07a_06","t1_07a_07",
			"t1_07b_02", "t1_07b_03", "t1_07b_04", "t1_07b_05",
			"t1_07b_01", "t1_07b_07", "t1_07b_06",
			"t1_07c_09", "t1_07c_02", "t1_07c_03", "t1_07c_04", "t1_07c_05", "t1_07c_06", "t1_07c_07",
			"t1_07c_01","t1_07e_01", "t1_07e_02","t1_07e_03",
			"t1_07f_01","t1_07f_02","t1_07f_04","t1_07f_03", "t1_07f_03",
			"t1_07f_03", "t1_07f_03", "t1_07f_03", "t1_07f_03", "t1_07f_03",
			"t1_07f_03",  "t1_07f_03", "t1_07f_03", "t1_07f_03",
			"t1_07f_03",  "t1_07f_03", "t1_07f_03", "t1_07f_03"
	};

	/**
	 * Starts false; in this class it is set to true only in the completion callback of playAudio.
	 */
	public boolean active;

	/**
	 * Returns a selector for a text background that shows color1 while pressed and color2
	 * otherwise. Both strings go through Color.parseColor, so a string it cannot parse throws
	 * IllegalArgumentException.
	 */
	public StateListDrawable convertColorIntoBitmap(String color1, String color2) {

		// gradient drawable
		GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE,Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gd1, GradientDrawable.RADIAL_GRADIENT, 140.0f, 0.0f, 0.45f);
		// setColor switches the drawable to a single solid color, so color1 replaces the
		// blue-red-blue colors passed above.
		gd1.setColor(Color.parseColor(color1));

		GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE });
		ViewHelper.configureGradient(gd2, GradientDrawable.RADIAL_GRADIENT, 140.0f, 0.0f, 0.45f);
		gd2.setColor(Color.parseColor(color2));

		// selector drawable
		StateListDrawable selector = new StateListDrawable();
		// The pressed state must be added before the wildcard. A StateListDrawable uses the first
		// entry that matches, and WILD_CARD matches every state, so in the other order gd1 would
		// never show.
		selector.addState(new int[] { android.R.attr.state_pressed }, gd1);
		selector.addState(StateSet.WILD_CARD, gd2);

		return selector;
	}
	public CustomViewScreen7b(RelativeLayout layout, final MSView view2) {

		for (int i = 0; i < 5; i++) {
			text[i] = (TextView) layout.findViewById(textId[i]);

		}
		for (int i = 0; i < 7; i++) {
			relative[i] = (RelativeLayout) layout.findViewById(relativeId[i]);

		}
		rightButton = (LinearLayout) layout.findViewById(R.id.rightButton);





		int imglen = imageId.length;

		// The bound 41 is fixed here while the later loops use imglen, so imageId, image and
		// drawable must all stay 41 long.
		for (int i = 0; i < 41; i++) {
			image[i] = (ImageView) layout.findViewById(imageId[i]);
		}

		for (int i = 0; i < imglen; i++) {
			// MediaHelper.loadImage turns each name into a bitmap, which is wrapped with the
			// layout's resources.
			drawable[i] = new BitmapDrawable(layout.getContext().getResources(),
					MediaHelper.loadImage(drawablestring[i]));
		}

		for (int i = 0; i < imglen; i++) {
			image[i].setBackground(drawable[i]);
		}

		// The listener receives the arrays this constructor has just filled.
		clickListener = new ButtonTouchListener(image, text, relative);
		// Checker 1 makes images 0 to 3 VISIBLE at once, and each then fades from 0 to 1 over 600
		// ms after a 1000 ms offset.
		viewAnimation.alphaanimation(image[0], 600, 0.0f, 1.0f, 1, 1000);
		viewAnimation.alphaanimation(image[1], 600, 0.0f, 1.0f, 1, 1000);
		viewAnimation.alphaanimation(image[2], 600, 0.0f, 1.0f, 1, 1000);
		viewAnimation.alphaanimation(image[3], 600, 0.0f, 1.0f, 1, 1000);
		// The top layout slides down into place from the y offset given by
		// getDpAsPerResolutionX(-50), taking 400 ms after a 500 ms wait. rightButton then slides
		// in from the x offset for -200 after 1000 ms.
		viewAnimation.transanimation(relative[0], 0.0f, 0.0f, (MkWidgetUtil.getDpAsPerResolutionX(-50)),0.0f, 400, 500);
		viewAnimation.transanimation(rightButton, MkWidgetUtil.getDpAsPerResolutionX(-200), 0.0f, 0.0f, 0.0f, 400, 1000);


		// Each text item gets its own selector from a separate call, showing #007FFF while pressed
		// and #333333 otherwise.
		text[0].setBackground(convertColorIntoBitmap("#007FFF", "#333333"));
		text[1].setBackground(convertColorIntoBitmap("#007FFF", "#333333"));
		text[2].setBackground(convertColorIntoBitmap("#007FFF", "#333333"));
		text[3].setBackground(convertColorIntoBitmap("#007FFF", "#333333"));
		text[4].setBackground(convertColorIntoBitmap("#007FFF", "#333333"));

		// Clicks are wired only when this runnable runs, after the 9500 delay passed to
		// postThreadDelayed. Taps on the text items before then do not reach clickListener.
		view2.postThreadDelayed(new Runnable()
		{
			@Override
			public void run()
			{

				text[0].setOnClickListener(clickListener);
				text[1].setOnClickListener(clickListener);
				text[2].setOnClickListener(clickListener);
				text[3].setOnClickListener(clickListener);
				text[4].setOnClickListener(clickListener);

			}
		}, 9500);



	}

	/**
	 * Plays the named clip through MediaHelper.playMusic and sets active to true in its completion
	 * callback; nothing here sets it back to false.
	 */
	public void playAudio(String name) {
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				active = true;
			}// oncompletion
		});

	}// playsound

}// end of customview
