/*
 * Runs a two-part pick-the-answer exercise over eight boxes: box_1 to box_4 form the upper group
 * and box_5 to box_8 the lower, and each box has a partner (box_11 to box_88) whose border mirrors
 * its state. The constructor inflates the layout and calls loadContainer, which styles and
 * disables the boxes, runs timed intro animations and plays a narration clip that enables
 * black_layout when it finishes. Tapping black_layout fades it out with an animSet call of type 2,
 * and only the end of that animation enables the boxes. After one pick in each group sets both a1
 * and a2, defaultStr enables ShowAnswer. Pressing it marks box_1 and box_6 green, marks a wrong
 * pick red and locks every control.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t02.sc14;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {
	public RelativeLayout rootContainer;

	public TextView ShowAnswer;
	/**
	 * Set to 1 by any tap on box_1 to box_4 (a1) or box_5 to box_8 (a2); nothing shown resets
	 * them, so once both groups have had a pick they stay 1.
	 */
	public int a1 = 0;
	public int a2 = 0;
	/**
	 * The last box picked in each group, null until the first pick; ShowAnswer compares them by
	 * identity with the box fields.
	 */
	public RelativeLayout touchUpperBox = null;
	public RelativeLayout touchBelowBox = null;
	public RelativeLayout box_1;
	public RelativeLayout box_11;
	public RelativeLayout box_2;
	public RelativeLayout box_22;
	public RelativeLayout box_3;
	public RelativeLayout box_33;
	public RelativeLayout box_4;
	public RelativeLayout box_44;
	public RelativeLayout box_5;
	public RelativeLayout box_55;
	public RelativeLayout box_6;
	public RelativeLayout box_66;
	public RelativeLayout box_7;
	public RelativeLayout box_77;
	public RelativeLayout box_8;
	public RelativeLayout box_88;
	public RelativeLayout view;
	public RelativeLayout black_layout;
	public RelativeLayout WhiteBottomLayout;
	public ImageView beaker_img;
	public TextView mainText;

	public Context ctx;

	public CustomView(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		LayoutInflater mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g07_s02_l05_t2_06, null);
		addView(rootContainer);
		 // Must run after addView, since every findViewById inside it searches the views just
		 // added.
		 loadContainer();
		 // When the screen is destroyed, disposeAll runs and the shared main media player is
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

	private void loadContainer() {

		beaker_img = (ImageView) findViewById(R.id.beaker_img);
		box_1 = (RelativeLayout) findViewById(R.id.box_1);
		box_2 = (RelativeLayout) findViewById(R.id.box_2);
		box_3 = (RelativeLayout) findViewById(R.id.box_3);
		box_4 = (RelativeLayout) findViewById(R.id.box_4);
		box_5 = (RelativeLayout) findViewById(R.id.box_5);
		box_6 = (RelativeLayout) findViewById(R.id.box_6);
		box_7 = (RelativeLayout) findViewById(R.id.box_7);
		box_8 = (RelativeLayout) findViewById(R.id.box_8);
		view = (RelativeLayout) findViewById(R.id.view);

		box_11 = (RelativeLayout) findViewById(R.id.box_11);
		box_22 = (RelativeLayout) findViewById(R.id.box_22);
		box_33 = (RelativeLayout) findViewById(R.id.box_33);
		box_44 = (RelativeLayout) findViewById(R.id.box_44);

		box_55 = (RelativeLayout) findViewById(R.id.box_55);
		box_66 = (RelativeLayout) findViewById(R.id.box_66);
		box_77 = (RelativeLayout) findViewById(R.id.box_77);
		box_88 = (RelativeLayout) findViewById(R.id.box_88);

		// Default look: fill and border in grey with alpha 0x70, about 44% opaque, 2 px corners
		// and a 2 px stroke; onClick restores this for boxes that are no longer picked.
		drawRectangle(box_1, "#70d3d3d3", 2, 2, "#70d3d3d3");
		drawRectangle(box_2, "#70d3d3d3", 2, 2, "#70d3d3d3");
		drawRectangle(box_3, "#70d3d3d3", 2, 2, "#70d3d3d3");
		drawRectangle(box_4, "#70d3d3d3", 2, 2, "#70d3d3d3");
		drawRectangle(box_5, "#70d3d3d3", 2, 2, "#70d3d3d3");
		drawRectangle(box_6, "#70d3d3d3", 2, 2, "#70d3d3d3");
		drawRectangle(box_7, "#70d3d3d3", 2, 2, "#70d3d3d3");
		drawRectangle(box_8, "#70d3d3d3", 2, 2, "#70d3d3d3");

		mainText = (TextView) findViewById(R.id.mainText);
		ShowAnswer = (TextView) findViewById(R.id.ShowAnswer);
		WhiteBottomLayout = (RelativeLayout) findViewById(R.id.WhiteBottomLayout);
		black_layout = (RelativeLayout) findViewById(R.id.black_layout);
		black_layout.setOnClickListener(this);
		box_1.setOnClickListener(this);
		box_2.setOnClickListener(this);
		box_3.setOnClickListener(this);
		box_4.setOnClickListener(this);
		box_5.setOnClickListener(this);
		box_6.setOnClickListener(this);
		box_7.setOnClickListener(this);
		box_8.setOnClickListener(this);
		ShowAnswer.setOnClickListener(this);

		// Taps are ignored until the type-2 fade of black_layout ends; ShowAnswer waits for
		// defaultStr.
		box_1.setEnabled(false);
		box_2.setEnabled(false);
		box_3.setEnabled(false);
		box_4.setEnabled(false);
		box_5.setEnabled(false);
		box_6.setEnabled(false);
		box_7.setEnabled(false);
		box_8.setEnabled(false);
		ShowAnswer.setEnabled(false);

		// Argument order for animSet: type, translationX from/to, translationY from/to, alpha
		// from/to, scaleX from/to, scaleY from/to, duration ms, start delay ms; here the beaker
		// fades in over 1500 ms after 1000 ms.
		animSet(beaker_img, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1500, 1000);
		animSet(mainText, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1500, 2500);
		// At 5000 ms the beaker and text slide up 140 px over 800 ms while staying opaque, and the
		// bottom panel rises from 300 px below into place.
		animSet(beaker_img, 1, 0, 0, 0, -140, 1, 1, 1, 1, 1, 1, 800, 5000);
		animSet(mainText, 1, 0, 0, 0, -140, 1, 1, 1, 1, 1, 1, 800, 5000);
		animSet(WhiteBottomLayout, 1, 0, 0, 300, 0, 0, 1, 1, 1, 1, 1, 800, 5000);
		// Type 65 matches no branch in the end listener, so this call only fades the overlay in at
		// 6000 ms.
		animSet(black_layout, 65, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 6000);

		// The completion callback enables black_layout, so the tap that opens the boxes can happen
		// after the clip ends.
		MediaHelper.playMusic("cbse_g07_s02_l05_18",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						black_layout.setEnabled(true);
					}
				});
	}

	/**
	 * Builds alpha, translationY, translationX, scaleX and scaleY animators on v with one duration
	 * and delay, and plays them together; type picks the action run when the animation ends.
	 */
	public void animSet(final View v, final int type, final int from,
			final int to, int from1, int to1, float ff, float tt, float from2,
			float to2, float from3, float to3, final int Duration,
			int Startdelay) {

		final ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(v, "alpha", ff,
				tt);
		fadeAnim.setDuration(Duration);
		fadeAnim.setStartDelay(Startdelay);
		fadeAnim.start();

		final ObjectAnimator translateAnim = ViewHelper.animateFloatProperty(
				v, "translationY", new float[] { from1, to1 }, Duration,
				Startdelay);
		final ObjectAnimator translateAnim1 = ViewHelper.animateFloatProperty(
				v, "translationX", new float[] { from, to }, Duration,
				Startdelay);
		// Only the scaleX animator gets the end listener, so the type-specific action runs once
		// per call, after duration plus start delay.
		final Animator translateAnim2 = ViewHelper.animateFloatProperty(v,
				"scaleX", new float[] { from2, to2 }, Duration, Startdelay);

		translateAnim2.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				// type 2 is the intro overlay fading out; the boxes become selectable
				if (type == 2) {

					box_1.setEnabled(true);
					box_2.setEnabled(true);
					box_3.setEnabled(true);
					box_4.setEnabled(true);
					box_5.setEnabled(true);
					box_6.setEnabled(true);
					box_7.setEnabled(true);
					box_8.setEnabled(true);

					// The layout's view container is disabled together with the box enabling.
					view.setEnabled(false);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		final ObjectAnimator translateAnim3 = ViewHelper.animateFloatProperty(
				v, "scaleY", new float[] { from3, to3 }, Duration, Startdelay);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(fadeAnim, translateAnim, translateAnim1, translateAnim2,
				translateAnim3);

		set.start();
		// Makes v visible on every call; the black_layout click handler sets it GONE right after
		// this returns, and its fade and end listener still run.
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * Enables ShowAnswer only once both groups have a pick. For example, tapping box_2 sets only
	 * a1, so nothing happens; a later tap on box_7 sets a2 and the button is enabled and
	 * recolored.
	 */
	public void defaultStr() {
		if (a1 == 1 && a2 == 1) {
			ShowAnswer.setEnabled(true);
			ShowAnswer.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e", "#C2185b", 0));
		}
	}

	/**
	 * Replaces v's background with a new rounded rectangle; Color.parseColor throws
	 * IllegalArgumentException on a malformed color string, and radius and stroke are in pixels.
	 */
	public void drawRectangle(View v, String color1, int radius, int stroke,
			String color2) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setColor(Color.parseColor(color1));
		shape.setCornerRadius(radius);
		shape.setStroke(stroke, Color.parseColor(color2));
		v.setBackgroundDrawable(shape);
	}

	@Override
	public void onClick(View rView) {
		switch (rView.getId()) {
		// Each upper-group case gives the tapped box and its partner a blue border, restores the
		// other three upper boxes and partners to their default look, and leaves the lower group
		// untouched, so the two picks are independent; tapping again just repeats the redraw.
		case R.id.box_1:
			a1 = 1;
			drawRectangle(box_1, "#70d3d3d3", 2, 2, "#38a2fa");
			drawRectangle(box_11, "#ffffff", 0, 2, "#38a2fa");
			drawRectangle(box_2, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_22, "#e88ee2", 0, 2, "#e88ee2");
			drawRectangle(box_3, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_33, "#da4d85", 0, 2, "#da4d85");
			drawRectangle(box_4, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_44, "#689f38", 0, 2, "#689f38");
			touchUpperBox = box_1;
			defaultStr();
			break;
		case R.id.box_2:
			a1 = 1;
			drawRectangle(box_2, "#70d3d3d3", 2, 2, "#38a2fa");
			drawRectangle(box_22, "#e88ee2", 0, 2, "#38a2fa");
			drawRectangle(box_1, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_11, "#ffffff", 0, 2, "#ffffff");
			drawRectangle(box_3, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_33, "#da4d85", 0, 2, "#da4d85");
			drawRectangle(box_4, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_44, "#689f38", 0, 2, "#689f38");
			touchUpperBox = box_2;
			defaultStr();
			break;
		case R.id.box_3:
			a1 = 1;
			drawRectangle(box_3, "#70d3d3d3", 2, 2, "#38a2fa");
			drawRectangle(box_33, "#da4d85", 0, 2, "#38a2fa");
			drawRectangle(box_2, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_22, "#e88ee2", 0, 2, "#e88ee2");
			drawRectangle(box_1, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_11, "#ffffff", 0, 2, "#ffffff");
			drawRectangle(box_4, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_44, "#689f38", 0, 2, "#689f38");
			touchUpperBox = box_3;
			defaultStr();
			break;
		case R.id.box_4:
			a1 = 1;
			drawRectangle(box_4, "#70d3d3d3", 2, 2, "#38a2fa");
			drawRectangle(box_44, "#689f38", 0, 2, "#38a2fa");
			drawRectangle(box_2, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_22, "#e88ee2", 0, 2, "#e88ee2");
			drawRectangle(box_3, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_33, "#da4d85", 0, 2, "#da4d85");
			drawRectangle(box_1, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_11, "#ffffff", 0, 2, "#ffffff");
			touchUpperBox = box_4;
			defaultStr();
			break;
		case R.id.box_5:
			// The lower-group cases mirror the upper ones with box_5 to box_8, recording the pick
			// in a2 and touchBelowBox.
			a2 = 1;
			drawRectangle(box_5, "#70d3d3d3", 2, 2, "#38a2fa");
			drawRectangle(box_55, "#ffffff", 0, 2, "#38a2fa");
			drawRectangle(box_6, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_66, "#e88ee2", 0, 2, "#e88ee2");
			drawRectangle(box_7, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_77, "#da4d85", 0, 2, "#da4d85");
			drawRectangle(box_8, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_88, "#689f38", 0, 2, "#689f38");
			touchBelowBox = box_5;
			defaultStr();
			break;
		case R.id.box_6:
			a2 = 1;
			drawRectangle(box_6, "#70d3d3d3", 2, 2, "#38a2fa");
			drawRectangle(box_66, "#e88ee2", 0, 2, "#38a2fa");
			drawRectangle(box_5, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_55, "#ffffff", 0, 2, "#ffffff");
			drawRectangle(box_7, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_77, "#da4d85", 0, 2, "#da4d85");
			drawRectangle(box_8, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_88, "#689f38", 0, 2, "#689f38");
			touchBelowBox = box_6;
			defaultStr();
			break;
		case R.id.box_7:
			a2 = 1;
			drawRectangle(box_7, "#70d3d3d3", 2, 2, "#38a2fa");
			drawRectangle(box_77, "#da4d85", 0, 2, "#38a2fa");
			drawRectangle(box_6, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_66, "#e88ee2", 0, 2, "#e88ee2");
			drawRectangle(box_5, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_55, "#ffffff", 0, 2, "#ffffff");
			drawRectangle(box_8, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_88, "#689f38", 0, 2, "#689f38");
			touchBelowBox = box_7;
			defaultStr();
			break;
		case R.id.box_8:
			a2 = 1;
			drawRectangle(box_8, "#70d3d3d3", 2, 2, "#38a2fa");
			drawRectangle(box_88, "#689f38", 0, 2, "#38a2fa");
			drawRectangle(box_6, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_66, "#e88ee2", 0, 2, "#e88ee2");
			drawRectangle(box_7, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_77, "#da4d85", 0, 2, "#da4d85");
			drawRectangle(box_5, "#70d3d3d3", 2, 2, "#70d3d3d3");
			drawRectangle(box_55, "#ffffff", 0, 2, "#ffffff");
			touchBelowBox = box_8;
			defaultStr();
			break;
		// Fades the overlay from alpha 1 to 0 over 500 ms after 100 ms with type 2; that
		// animation's end enables the eight boxes, about 600 ms after the tap.
		case R.id.black_layout:
			animSet(black_layout, 2, 0, 0, 0, 0, 1, 0, 1, 1, 1, 1, 500, 100);
			black_layout.setEnabled(false);
			black_layout.setVisibility(View.GONE);
			break;
		case R.id.ShowAnswer:
			// ShowAnswer can only be tapped after defaultStr has run, so both pick fields are
			// non-null by this point.
			ShowAnswer
					.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f4511e", "#C2185b", 0));

			// box_1 and box_6 are the correct answers; a wrong pick is marked red
			if (touchUpperBox == box_1) {
				drawRectangle(box_1, "#368800", 2, 2, "#368800");
				drawRectangle(box_11, "#ffffff", 0, 2, "#368800");
			} else if (touchUpperBox == box_2) {

				drawRectangle(box_1, "#368800", 2, 2, "#368800");
				drawRectangle(box_11, "#ffffff", 0, 2, "#368800");
				drawRectangle(box_2, "#d9140e", 2, 2, "#d9140e");
				drawRectangle(box_22, "#e88ee2", 0, 2, "#d9140e");

			} else if (touchUpperBox == box_3) {

				drawRectangle(box_1, "#368800", 2, 2, "#368800");
				drawRectangle(box_11, "#ffffff", 0, 2, "#368800");
				drawRectangle(box_3, "#d9140e", 2, 2, "#d9140e");
				drawRectangle(box_33, "#da4d85", 0, 2, "#d9140e");

			} else if (touchUpperBox == box_4) {
				drawRectangle(box_1, "#368800", 2, 2, "#368800");
				drawRectangle(box_11, "#ffffff", 0, 2, "#368800");
				drawRectangle(box_4, "#d9140e", 2, 2, "#d9140e");
				drawRectangle(box_44, "#689f38", 0, 2, "#d9140e");
			}
			// The lower group is judged like the upper: box_6 is always drawn green, and a pick of
			// box_5, box_7 or box_8 is also drawn red.
			if (touchBelowBox == box_6) {
				drawRectangle(box_6, "#368800", 2, 2, "#368800");
				drawRectangle(box_66, "#e88ee2", 0, 2, "#368800");
			} else if (touchBelowBox == box_7) {
				drawRectangle(box_6, "#368800", 2, 2, "#368800");
				drawRectangle(box_66, "#e88ee2", 0, 2, "#368800");
				drawRectangle(box_7, "#d9140e", 2, 2, "#d9140e");
				drawRectangle(box_77, "#da4d85", 0, 2, "#d9140e");

			} else if (touchBelowBox == box_8) {
				drawRectangle(box_6, "#368800", 2, 2, "#368800");
				drawRectangle(box_66, "#e88ee2", 0, 2, "#368800");
				drawRectangle(box_8, "#d9140e", 2, 2, "#d9140e");
				drawRectangle(box_88, "#689f38", 0, 2, "#d9140e");

			} else if (touchBelowBox == box_5) {
				drawRectangle(box_6, "#368800", 2, 2, "#368800");
				drawRectangle(box_66, "#e88ee2", 0, 2, "#368800");
				drawRectangle(box_5, "#d9140e", 2, 2, "#d9140e");
				drawRectangle(box_55, "#ffffff", 0, 2, "#d9140e");
			}
			// Locks the picks and the button; nothing in this class enables them again, so the
			// answer is shown only once.
			box_1.setEnabled(false);
			box_2.setEnabled(false);
			box_3.setEnabled(false);
			box_4.setEnabled(false);
			box_5.setEnabled(false);
			box_6.setEnabled(false);
			box_7.setEnabled(false);
			box_8.setEnabled(false);
			ShowAnswer.setEnabled(false);

			// Fades the button from alpha 1 to 0 over 500 ms after 100 ms; type 12 triggers no end
			// action.
			animSet(ShowAnswer, 12, 0, 0, 0, 0, 1, 0, 1, 1, 1, 1, 500, 100);
			break;
		// Taps on any other view with this listener are ignored.
		default:
			break;
		}
	}

}
