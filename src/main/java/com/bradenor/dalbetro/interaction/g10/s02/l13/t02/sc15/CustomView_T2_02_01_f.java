/*
 * Plays a three-part animated sequence of motor captions, image frames and labels, and then lets
 * the user replay a part or jump to another step. The constructor binds views by array position,
 * styles the step buttons and starts animation1. While buttonNotClicked holds, animation1 and
 * animation2 each queue the next part after 6 seconds. animation3 ends that chain by clearing the
 * flag, saving screen state "6" and wiring the replay images. Step taps go through onClick to
 * callClass, which replaces all content with another generator's view.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc15;

import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_T2_02_01_f extends MSView implements View.OnClickListener {
	private RelativeLayout rootContainer;
	public Context context;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public TextView[] text = new TextView[17];
	public ImageView fingerImage, centerImage, image[] = new ImageView[7];
	public Prefs pref = null;
	public boolean buttonNotClicked = true;

	public CustomView_T2_02_01_f(Context context) {
		super(context);
		this.context = context;
		int k;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g10_s02_l13_sc_t2_02_01_6, null);
		this.addView(rootContainer);
		pref = Prefs.getInstance(context);

		// Order matters here: text[k] is bound to ID[k]. Index 5 is step6, indexes 6 to 11 are the
		// shadows, and indexes 12 to 16 are the caption and the shaft and rotor labels that the
		// animations use.
		int ID[] = { R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.step5, R.id.step6, R.id.step1Shadow,
				R.id.step2Shadow, R.id.step3Shadow, R.id.step4Shadow, R.id.step5Shadow, R.id.step6Shadow,
				R.id.bottomText, R.id.shaftText, R.id.shaftTextLine, R.id.rotorText, R.id.rotorTextLine };

		for (k = 0; k < text.length; k++)
			text[k] = (TextView) findViewById(ID[k]);

		// image[0] to image[2] are the frames that showHide(int) toggles, image[3] takes the
		// caption bitmap, and image[4] to image[6] are the replay buttons.
		int id[] = { R.id.animation1, R.id.animation2, R.id.animation3, R.id.electricMotorImage, R.id.animation11,
				R.id.animation22, R.id.animation33 };

		for (k = 0; k < image.length; k++)
			image[k] = (ImageView) findViewById(id[k]);

		// This styles the six step buttons. k advances only through the helper's return value, so
		// the loop ends once that value reaches 6 or more.
		for (k = 0; k < 6; k = DrawHelper.setBackgroundAndSum("#7fd4ff", "#007236", 180, text[k], k, 1))
			;

		// step6 is restyled with a different second colour, which sets it apart from the other
		// five step buttons.
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 180));

		for (k = 6; k < 12; k = DrawHelper.setBackgroundAndSum("#000000", "#000000", 180, text[k], k, 1))
			;

		pref.setScreenState("66");

		// Only steps one to five get a listener. Step six, which ViewGenerator_T2_02_01_f maps
		// back to this class, has no case in onClick.
		text[0].setOnClickListener(this);
		text[1].setOnClickListener(this);
		text[2].setOnClickListener(this);
		text[3].setOnClickListener(this);
		text[4].setOnClickListener(this);

		animation1();

		// When prefs report state "6", which animation3's delayed task writes, the replay images
		// are wired at once and the third one starts disabled.
		if (pref.isScreenState("6")) {
			for (k = 4; k < 7; k++)
				image[k].setOnClickListener(this);

			text[3].setOnClickListener(this);
			image[6].setEnabled(false);
		}

		// On screen destroy, pending work is disposed and the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	public void animation(final String textString, final String s1) {
		// The bitmap named by s1 replaces image[3]'s background. Every caller passes the same
		// name.
		image[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(s1)));
		text[12].clearAnimation();
		viewAnimation.alphaTrans(text[12], 1f, 0f, 0, 0, 0, 0, 200, 0);
		text[12].clearAnimation();
		text[12].setVisibility(View.INVISIBLE);

		// The caption is hidden first and only changed after 1000 ms, before it fades back in with
		// a 40 dp offset. So the text never swaps while it is visible.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				text[12].setText(textString);
				viewAnimation.alphaTrans(text[12], 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 500, 0);
			}
		}, 1000);
	}

	public void animation1() {
		disposeAll();
		showHide();
		showHide(0);
		animation("Commercial motors have an electromagnet instead of a permanent magnet", "t2_02_01_a30");
		// The chain to the next part runs only until animation3 clears buttonNotClicked. After
		// that, a replay plays one part and stops.
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					animation2();

				}
			}, 6 * 1000);
		}
	}

	public void animation2() {
		disposeAll();
		showHide();
		showHide(1);
		viewAnimation.scaleAnimation(text[16], 1f, 1f, 0, 1f, 1f, 0, 500, 0);
		viewAnimation.alphaTrans(text[15], 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 0, 0, 500, 500);
		animation("Armature coils are wound around an iron core", "t2_02_01_a30");
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					animation3();

				}
			}, 6 * 1000);
		}
	}

	public void animation3() {
		disposeAll();
		showHide();
		showHide(2);
		text[13].clearAnimation();
		text[14].clearAnimation();
		text[13].setVisibility(View.VISIBLE);
		text[14].setVisibility(View.VISIBLE);
		text[15].setVisibility(View.VISIBLE);
		text[16].setVisibility(View.VISIBLE);
		viewAnimation.scaleAnimation(text[14], 1f, 1f, 0, 1f, 1f, 0, 500, 0);
		viewAnimation.alphaTrans(text[13], 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 0, 0, 500, 500);
		animation("A shaft is attached to the commutator to help the parts rotate like the blades of the fan",
				"t2_02_01_a30");
		// After 2 s the auto chain is switched off and the replay controls are wired. image[6] is
		// disabled because part three is the part on screen.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				buttonNotClicked = false;
				pref.setScreenState("6");
				for (int k = 4; k < 7; k++)
					image[k].setOnClickListener(CustomView_T2_02_01_f.this);

				text[4].setOnClickListener(CustomView_T2_02_01_f.this);
				image[6].setEnabled(false);
			}
		}, 2 * 1000);
	}

	/**
	 * Values outside 1 to 6 do nothing. Each branch disposes pending work and removes every child
	 * before adding the new view. The context must be a ScreenBrowseActivity, or the cast throws
	 * ClassCastException.
	 */
	public void callClass(int i) {
		if (i == 1) {
			disposeAll();
			removeAllViews();
			View v = new ViewGenerator().getView((ScreenBrowseActivity) context);
			this.addView(v);
		} else if (i == 2) {
			disposeAll();
			removeAllViews();
			View v = new ViewGenerator_T2_02_01_b().getView((ScreenBrowseActivity) context);
			this.addView(v);
		} else if (i == 3) {
			disposeAll();
			removeAllViews();
			View v = new ViewGenerator_T2_02_01_c().getView((ScreenBrowseActivity) context);
			this.addView(v);
		} else if (i == 4) {
			disposeAll();
			removeAllViews();
			View v = new ViewGenerator_T2_02_01_d().getView((ScreenBrowseActivity) context);
			this.addView(v);
		} else if (i == 5) {
			disposeAll();
			removeAllViews();
			View v = new ViewGenerator_T2_02_01_e().getView((ScreenBrowseActivity) context);
			this.addView(v);
		} else if (i == 6) {
			disposeAll();
			removeAllViews();
			View v = new ViewGenerator_T2_02_01_f().getView((ScreenBrowseActivity) context);
			this.addView(v);
		}
	}

	/**
	 * iId must be 4, 5 or 6. All three replay images are re-enabled, and then the tapped one is
	 * disabled so it cannot restart the part that is already playing.
	 */
	public void enableClick(int iId) {
		for (int k = 4; k < 7; k++)
			image[k].setEnabled(true);

		image[iId].setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.step1:
			callClass(1);
			break;
		case R.id.step2:
			callClass(2);
			break;
		case R.id.step3:
			callClass(3);
			break;

		case R.id.step4:
			callClass(4);
			break;
		case R.id.step5:
			callClass(5);
			break;
		// Each replay tap disables its own image and replays only that single part.
		case R.id.animation11:
			enableClick(4);
			animation1();

			break;
		case R.id.animation22:
			enableClick(5);
			animation2();
			break;
		case R.id.animation33:
			enableClick(6);
			animation3();
			break;
		}

	}

	/**
	 * This hides the shaft and rotor labels. clearAnimation runs first because a view that still
	 * holds an animation can keep being drawn after it is set invisible.
	 */
	public void showHide() {
		text[13].clearAnimation();
		text[14].clearAnimation();
		text[15].clearAnimation();
		text[16].clearAnimation();
		text[13].setVisibility(View.INVISIBLE);
		text[14].setVisibility(View.INVISIBLE);
		text[15].setVisibility(View.INVISIBLE);
		text[16].setVisibility(View.INVISIBLE);
	}

	/**
	 * position must be 0 to 2. Every frame is hidden, then only the chosen one is shown.
	 */
	public void showHide(int position) {
		for (int k = 0; k < 3; k++)
			image[k].setVisibility(INVISIBLE);

		image[position].setVisibility(View.VISIBLE);

	}

}
