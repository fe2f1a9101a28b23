/*
 * Builds a quiz screen of eight Yes/No spinners over four rows, plays its narration, and staggers
 * entrance animations through a ViewAnimation instance. The constructor looks up text views,
 * spinners, rows and images into arrays whose order follows the id arrays beside them, loads five
 * bitmaps, and passes those arrays to a ClickListener. Input starts locked: the spinners are
 * disabled, and submit is dimmed and has no touch listener. At 10200 ms alpha() fades the overlay
 * in and out, and onTouch() attaches the listener and the spinners are enabled only when that fade
 * ends.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc06;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	public AdapterClass adapter;
	public LinearLayout table;
	/**
	 * Rows are looked up from relativeId in the same order, so relative[0] is the sulphuric row
	 * and relative[3] the copper row. All four get the shared touch listener in onTouch().
	 */
	public RelativeLayout[] relative = new RelativeLayout[4];

	public boolean firstTimeSelected;
	public int i = 0;

	public int[] relativeId = { R.id.sulphuric, R.id.distilled, R.id.sodium, R.id.copper }; // id
	// array
	// for
	// relative
	// layout

	public ArrayList<String> lesson = new ArrayList<String>();
	public ClickListener click;
	public Button submit;
	public RelativeLayout overLay;

	public String[] select = { "Yes", "No" }; // String array for spinner
	public RelativeLayout bottomIncorrect;
	public ViewAnimation viewAnimation = new ViewAnimation();

	public ImageView[] image = new ImageView[2];
	public int[] imageId = { R.id.circuitImage, R.id.compassNeedle }; // id
	// array
	// for
	// images
	public Spinner[] spinner = new Spinner[8];
	/**
	 * There are two spinners per row, deflection then conductor, in the row order of relativeId.
	 * Indices 2k and 2k+1 belong to relative[k]; for example, indices 6 and 7 belong to the copper
	 * row.
	 */
	public int[] spinnerId = { R.id.deflectionSulphuric, R.id.conductorSulphuric, R.id.deflectionWater, R.id.conductorWater, R.id.deflectionSodium, R.id.conductorSodium,
			R.id.deflectionCopper, R.id.conductorCopper }; // id
	// array
	// for
	// spinner
	public Drawable drawable[] = new Drawable[5];
	/**
	 * Resource names are loaded into drawable[] by matching index. Entries 3 and 4 repeat the
	 * names at 1 and 2, so those slots hold separate drawables made from the same pictures.
	 */
	public String string[] = { "t1_06_01", "t1_06_02", "t1_06_03", "t1_06_02", "t1_06_03" }; // image
	// names
	// array
	public TextView[] text = new TextView[15];
	/**
	 * Lookup order fixes each slot. text[0] and text[1] are the try-again and show-answer views,
	 * text[12] and text[13] are leftBack and rightBack, and text[14] is the rectangle whose
	 * background is given a border below.
	 */
	public int[] textId = { R.id.tryAgain, R.id.showAnswer, R.id.bottomCorrect, R.id.deflectionSulphuricText, R.id.conductorSulphuricText, R.id.deflectionWaterText,
			R.id.conductorWaterText, R.id.deflectionSodiumText, R.id.conductorSodiumText, R.id.deflectionCopperText, R.id.conductorCopperText, R.id.bottomCorrect,
			R.id.leftBack, R.id.rightBack, R.id.rectangle }; // id
	// array
	// for
	// textview
	public int duration = 200, first = 1;
	public boolean active;

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout view = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l14_t01_sc06, null);
		addView(view);

		LinearLayout leftBottom = (LinearLayout) findViewById(R.id.leftBottom);
		LinearLayout heading = (LinearLayout) findViewById(R.id.headingRow);

		overLay = (RelativeLayout) findViewById(R.id.overlay);

		playAudio("cbse_g08_s02_l14_t01_f06");

		bottomIncorrect = (RelativeLayout) view.findViewById(R.id.bottomIncorrect);

		lesson.add("Yes");
		lesson.add("No");

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) view.findViewById(textId[i]);
		}
		for (int i = 0; i < spinner.length; i++) {
			spinner[i] = (Spinner) view.findViewById(spinnerId[i]);
			// Each spinner gets its own adapter over the same two-entry select array, so index 0
			// is "Yes" and index 1 is "No". The spinners stay disabled until the overlay fade ends
			// in alpha().
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.cbse_g08_s02_l14_t01_sc06_spinner, select);
			spinner[i].setAdapter(adapter);
			spinner[i].setEnabled(false);
		}

		// The cast assumes the rectangle's background is a GradientDrawable; any other background
		// type throws ClassCastException here. The rectangle then gets a 2-pixel white border.
		GradientDrawable cor = (GradientDrawable) text[14].getBackground();
		cor.setStroke(2, Color.WHITE);

		submit = (Button) findViewById(R.id.submit);

		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}

		for (int i = 0; i < drawable.length; i++) {
			drawable[i] = new BitmapDrawable(getResources(), MediaHelper.loadImage(string[i]));
		}

		submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#75b4ff", "#00bcd4", 8));
		submit.setAlpha(0.4f);

		table = (LinearLayout) findViewById(R.id.table);

		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#75b4ff", "#00bcd4", 6));
		text[0].setAlpha(0.4f);

		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#75b4ff", "#00bcd4", 8));
		text[1].setAlpha(0.4f);

		// The listener is built after every array above is filled, so it receives looked-up views
		// rather than null slots. Nothing is attached to it until onTouch().
		click = new ClickListener(this, text, image, relative, bottomIncorrect, drawable, spinner, submit, select, context);
		text[3].setVisibility(View.INVISIBLE); // text invisible

		for (int i = 0; i <= 7; i++) {
		}
		// Arguments follow (view, fromAlpha, toAlpha, fromX, toX, fromY, toY, alphaDuration,
		// alphaDelay, moveDuration, moveDelay). leftBack stays opaque and slides from -600 scaled
		// units to its place over 500 ms with a 400 ms delay, and rightBack mirrors it from +600.
		// The two images fade in at 1000 ms, leftBottom rises from +200 with 4400 ms delays, and
		// the table slides in from +600 on x with 9500 ms delays.
		viewAnimation.alphaTrans(text[12], 1f, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-600), 0, 0, 0, 500, 400); // alpha
		// animation
		// for
		// text
		viewAnimation.alphaTrans(text[13], 1f, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 0, 0, 500, 400); // alpha
		// animation
		// for
		// text
		viewAnimation.alphaTrans(image[0], 0f, 1, 0, 0, 0, 0, 500, 1000, 0, 0); // alpha
		// animation
		// for
		// images
		viewAnimation.alphaTrans(image[1], 0f, 1, 0, 0, 0, 0, 500, 1000, 0, 0); // alpha
		// animation
		// for
		// compass needle
		viewAnimation.alphaTrans(leftBottom, 0f, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 500, 4400, 500, 4400); // alpha
		// animation
		// for
		// leftBottom
		viewAnimation.alphaTrans(table, 0f, 1, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 0, 0, 500, 9500, 500, 9500); // alpha
		// animation
		// for
		// table
		text[0].setEnabled(false);
		// Try-again and show-answer start disabled and dimmed to 0.4; nothing in this class turns
		// them back on.
		text[1].setEnabled(false);

		// The delay is 10200 ms so the overlay sequence starts just after the table entrance has
		// ended (9500 + 500 = 10000 ms).
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				alpha();
			}
		}, 10200);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// Submit stays at 0.4 alpha, with no touch listener, until onTouch() raises it to full
		// opacity.
		submit.setAlpha(0.4f);
		MediaHelper.triggerRedraw();
	}

	/**
	 * Chains two overlay animations. A 500 ms fade-in holds its end state, and its end callback
	 * starts the fade animation, which waits a 2000 ms offset before it plays.
	 */
	public void alpha() {
		AlphaAnimation an = new AlphaAnimation(0.0f, 1.0f);
		an.setDuration(500);
		an.setFillAfter(true);
		final AlphaAnimation fade = ViewHelper.createAlphaAnimation(1.0f, 0.0f, 500); // alpha
		// variation
		// for
		// the
		// over
		// lay
		// for
		// the
		// first
		// screen

		fade.setStartOffset(2000);
		fade.setFillAfter(true);
		overLay.startAnimation(an);

		an.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				overLay.startAnimation(fade);
				overLay.setVisibility(INVISIBLE);
			}
		});

		fade.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Input is unlocked only here: touch listeners are attached and all eight spinners
				// are enabled, so nothing responds before the overlay has faded.
				onTouch();
				for (int i = 0; i < spinner.length; i++) {
					spinner[i].setEnabled(true);
				}

			}
		});
	}

	public void enableSubmit() {
		if ((spinner[0].getSelectedItem().toString() != "Select") && (spinner[1].getSelectedItem().toString() != "Select") && (spinner[2].getSelectedItem().toString() != "Select")
				&& (spinner[3].getSelectedItem().toString() != "Select") && (spinner[4].getSelectedItem().toString() != "Select") && (spinner[5].getSelectedItem().toString() != "Select")
				&& (spinner[6].getSelectedItem().toString() != "Select") && (spinner[7].getSelectedItem().toString() != "Select")) {
		}

	}

	/**
	 * Gives the four rows and submit one shared ClickListener, then enables submit and raises it
	 * from 0.4 to full opacity.
	 */
	public void onTouch() {
		relative[0].setOnTouchListener(click);
		relative[1].setOnTouchListener(click);
		relative[2].setOnTouchListener(click);
		relative[3].setOnTouchListener(click);
		submit.setOnTouchListener(click);
		submit.setEnabled(true);
		submit.setAlpha(1f);
	}

	/**
	 * Plays the named clip through MediaHelper. The completion callback is empty, so on this
	 * screen no clip follows another.
	 */
	public void playAudio(String name) {
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
	}

	/**
	 * Resets spinner i (valid range 0 to 7) to index 0, which is "Yes" in select. Posting to the
	 * spinner makes the change run on the UI thread after the work already queued there.
	 */
	public void setValue(final int i) {
		spinner[i].post(new Runnable() {
			public void run() {
				spinner[i].setSelection(0);
			}
		});
	}
}
