/*
 * Builds the activity screen. It inflates the layout and fades the heading. It then collects the
 * eleven drag texts, the two drop columns of six texts each, the two drop containers and the five
 * bottom row layouts, and hands them all to one TouchListener. Dragging turns on only after the
 * opening narration ends, when that listener is attached to the first ten drag texts. A
 * screen-destroy hook disposes the view and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc22;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer, bottomLay;
	/**
	 * The ids line up with dragText by index: 0–9 are the draggable statements and 10 is the
	 * result text that later shows the outcome; bottomLayId lines up by index with bottomDragLay.
	 */
	public int[] dragTextId = { R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3, R.id.text4, R.id.text5,
			R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.wellTryText },

			dragTextRightId = {}, bottomLayId = { R.id.dragTextLay1, R.id.dragTextLay2, R.id.dragTextLay3,
					R.id.dragTextLay4, R.id.dragTextLay5 };
	/**
	 * Its size must equal dragTextId.length, since the constructor walks both arrays with the same
	 * loop counter.
	 */
	public TextView[] dragText = new TextView[11];
	private RelativeLayout[] bottomDragLay = new RelativeLayout[5];
	public TouchListener longTouch;

	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l15_t01_sc06, null);

		this.addView(rootContainer);

		View heading = findViewById(R.id.heading);
		View headingshadow = findViewById(R.id.headingshadow);

		ViewAnimation viewAnimation = new ViewAnimation();
		viewAnimation.alphaAnimation(heading, 1, 0, 500, 1500);
		// Both heading views get the same alpha call, so they fade in step.
		viewAnimation.alphaAnimation(headingshadow, 1, 0, 500, 1500);

		TextView[] dropTextMix = new TextView[6], dropTextInter = new TextView[6];
		LinearLayout[] dropRelative = new LinearLayout[2];
		int[] dropTextMixId = { R.id.droptext11, R.id.droptext12, R.id.droptext13, R.id.droptext14,
				R.id.droptext15, R.id.droptext16 },
				dropTextInterId = { R.id.droptext21, R.id.droptext22, R.id.droptext23, R.id.droptext24,
						R.id.droptext25, R.id.droptext26 },
				dropRelativeId = { R.id.xylem, R.id.phloem };

		for (int i = 0; i < dropRelative.length; i++)
			dropRelative[i] = (LinearLayout) findViewById(dropRelativeId[i]);

		bottomLay = (RelativeLayout) findViewById(R.id.dragTextLay);
		for (int i = 0; i < bottomDragLay.length; i++) {
			bottomDragLay[i] = (RelativeLayout) findViewById(bottomLayId[i]);
		}

		for (int i = 0; i < dropTextMix.length; i++)
			dropTextMix[i] = (TextView) findViewById(dropTextMixId[i]);

		for (int i = 0; i < dropTextInter.length; i++)
			dropTextInter[i] = (TextView) findViewById(dropTextInterId[i]);

		for (int i = 0; i < dragText.length; i++) {
			dragText[i] = (TextView) findViewById(dragTextId[i]);
		}

		// The listener receives these same array objects, so any view it hides, retexts or removes
		// is the one this screen shows.
		longTouch = new TouchListener(this, dragText, dropTextMix, dropTextInter, dropRelative, bottomLay,
				bottomDragLay, context);

		// This must run after longTouch is assigned, since the completion callback attaches it.
		playAudio("cbse_g09_s02_l15_1_04_01_71");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String name) {
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Dragging is enabled only once the narration has finished
				for (int i = 0; i < 10; i++) {
					dragText[i].setOnTouchListener(longTouch);
				}
			}
		});
	}

	/**
	 * Slides v by the given deltas after startOffset ms, with easing at both ends, and holds the
	 * end position. When that slide ends, a 400 ms second slide moves x from toXDelta back to 0
	 * while y again runs from fromYDelta to toYDelta. Example: translate(v, 0, 200, 0, 0, 500,
	 * 100) waits 100 ms, moves 200 px right over 500 ms, then returns to x 0 over 400 ms.
	 */
	public void translate(final View v, final float fromXDelta, final float toXDelta, final float fromYDelta, final float toYDelta,
			int duration, int startOffset) {
		TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);

		animation.setDuration(duration);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setStartOffset(startOffset);

		// Without fill-after the view would jump back to its layout spot between the two slides.
		animation.setFillAfter(true);

		v.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				Animation anim = new TranslateAnimation(toXDelta, 0, fromYDelta, toYDelta);

				anim.setDuration(400);
				anim.setFillAfter(true);
				v.startAnimation(anim);
			}
		});
	}
}
