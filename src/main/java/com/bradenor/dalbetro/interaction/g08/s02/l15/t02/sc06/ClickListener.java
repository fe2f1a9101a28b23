/*
 * Runs the taps on a three-choice screen. Each choice tap stops pending work and plays a sound
 * effect. It then schedules narration 800 ms later, reveals that choice's panel, animates its
 * pictures and captions on staggered offsets, and disables the three choice buttons. The field
 * `first` is state shared with the completion callback in playAudio, so the value set before
 * narration starts decides what happens when it ends. The experiment 1 flow needs this order:
 * choice tap, narration, then click() arms relative[15], then the comb tap runs experiment1_2 and
 * plays the closing narration. The touch listener on image[0] acts as the close control that
 * undoes a choice.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc06;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

	public RelativeLayout[] relative;
	public TextView[] text;
	public ImageView[] image, arrow;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public MSView msView;
	public Context mContext;
	/**
	 * Read only by the playAudio callback; 0 means nothing follows the narration.
	 */
	public int first;

	public ClickListener(final MSView msView, RelativeLayout[] relative,
			TextView[] text, final ImageView[] image, Context context) {
		this.mContext = context;
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.text = text;

		// Returning true consumes the gesture, so ACTION_UP arrives after ACTION_DOWN. image[1] is
		// shown only while the finger is down.
		image[0].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					image[1].setVisibility(View.VISIBLE);
					break;
				// Release tears down the current choice: it stops pending work and the main
				// player, hides the panels and re-enables the choice buttons.
				case MotionEvent.ACTION_UP:
					msView.disposeAll();
					MediaHelper.releaseMainPlayer();
					MediaHelper.playSfx();
					clearAnimation();
					disableButtons(2);
					image[1].setVisibility(View.INVISIBLE);
					break;
				}
				return true;
			}
		});
	}

	/**
	 * 1 disables the three choice buttons and 2 enables them; any other value changes nothing.
	 */
	private void disableButtons(int value) {
		if (value == 1) {
			text[0].setEnabled(false);
			text[1].setEnabled(false);
			text[2].setEnabled(false);
		} else if (value == 2) {
			text[0].setEnabled(true);
			text[2].setEnabled(true);
			text[1].setEnabled(true);
		}
	}

	/**
	 * Balloon rows 9, 10 and 11 slide in at 0, 200 and 400 ms. Pictures and captions then
	 * alternate: images at 1000, 8500 and 13000 ms and captions at 4300, 9000 and 13500 ms, with
	 * the tap target relative[15] last at 15500 ms.
	 */
	private void experiment1() {
		relative[7].setVisibility(View.VISIBLE);
		relative[3].setVisibility(View.VISIBLE);
		relative[4].setVisibility(View.VISIBLE);
		relative[8].setVisibility(View.INVISIBLE);
		// Arguments map to a constant alpha of 1 and a horizontal translation from 0 to -500 dp
		// scaled for the screen. The translation lasts 500 ms after the given offset.
		viewAnimation
				.alphaTrans(relative[9], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(-500), 0, 500, 0, 500, 0);
		viewAnimation
				.alphaTrans(relative[10], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(-500), 0, 500, 200, 500, 200);
		viewAnimation
				.alphaTrans(relative[11], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(-500), 0, 500, 400, 500, 400);
		viewAnimation.alphaanimation(image[2], 500, 0, 1, 1, (1000));
		text[4].setText("Experiment 1");
		viewAnimation.alphaanimation(image[3], 500, 0, 1, 1, (8500));
		viewAnimation.alphaanimation(image[4], 500, 0, 1, 1, (13000));
		viewAnimation
				.alphaTrans(text[5], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(500), 0, 500, 1400, 1000, 4300);
		viewAnimation
				.alphaTrans(text[6], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(500), 0, 500, 1400, 1000, 9000);
		viewAnimation
				.alphaTrans(text[7], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(500), 0, 500, 1400, 1000, 13500);
		viewAnimation
				.alphaTrans(relative[15], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(500), 0, 500, 1400, 1000, 15500);

	}

	/**
	 * Setting first to 2 here overrides the 0 that onClick stores for combTap, so the narration
	 * below ends with the closing track. Removing the listener lets the comb be tapped only once
	 * per round.
	 */
	private void experiment1_2() {

		first = 2;
		relative[15].setOnClickListener(null);
		relative[8].setVisibility(View.VISIBLE);
		relative[7].setVisibility(View.INVISIBLE);
		playAudio("cbse_g08_s02_l15_t02_f06a2");

		viewAnimation
				.alphaTrans(relative[12], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(-500), 0, 500, 0, 500, 0);
		viewAnimation
				.alphaTrans(relative[13], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(-500), 0, 500, 200, 500, 200);
		viewAnimation
				.alphaTrans(relative[14], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(-500), 0, 500, 400, 500, 400);
		viewAnimation.alphaanimation(image[5], 500, 0, 1, 1, (1000));
		text[4].setText("Experiment 1");
		viewAnimation.alphaanimation(image[6], 500, 0, 1, 1, (5000));
		viewAnimation.alphaanimation(image[7], 500, 0, 1, 1, (11100));
		viewAnimation
				.alphaTrans(text[8], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(500), 0, 500, 1400, 1000, 2000);
		viewAnimation
				.alphaTrans(text[9], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(500), 0, 500, 1400, 1000, 7000);
		viewAnimation
				.alphaTrans(text[10], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(500), 0, 500, 1400, 1000, 11600);
		// Unlike the other calls, touchY is set here, so the tap target moves 500 scaled dp down
		// in 100 ms with no delay.
		viewAnimation.alphaTrans(relative[15], 1, 1, 0, 0, 0, MkWidgetUtil
				.getDpAsPerResolutionX(500), 500, 1400, 100, 0);

	}

	private void experiment2() {
		relative[3].setVisibility(View.VISIBLE);
		relative[5].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[8], 500, 0, 1, 1, (1000));
		viewAnimation.alphaanimation(text[11], 500, 0, 1, 1, (2000));
		viewAnimation
				.alphaTrans(text[12], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(500), 0, 500, 1400, 1000, 3600);
	}

	private void experiment3() {
		relative[3].setVisibility(View.VISIBLE);
		relative[6].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[9], 500, 0, 1, 1, (1000));
		viewAnimation.alphaanimation(text[13], 500, 0, 1, 1, (2000));
		viewAnimation
				.alphaTrans(text[14], 1, 1, 0, 0, MkWidgetUtil
						.getDpAsPerResolutionX(500), 0, 500, 1400, 1000, 4000);
	}

	public void clearAnimation() {
		relative[3].setVisibility(View.INVISIBLE);
		relative[4].setVisibility(View.INVISIBLE);
		relative[5].setVisibility(View.INVISIBLE);
		relative[6].setVisibility(View.INVISIBLE);
	}

	/**
	 * Called from the narration callback, so the comb cannot be tapped before experiment 1
	 * narration ends.
	 */
	public void click() {
		relative[15].setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.experiment1Click:
			msView.disposeAll();
			MediaHelper.playSfx();
			// 1 makes the end of narration f06a1 call click().
			first = 1;
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					playAudio("cbse_g08_s02_l15_t02_f06a1");
				}
			}, 800);
			text[4].setText("Experiment 1");
			experiment1();
			disableButtons(1);
			break;
		case R.id.experiment2Click:
			msView.disposeAll();
			MediaHelper.playSfx();
			first = 2;
			// This uses MediaHelper.playAudio, not this class's playAudio, so `first` is never read
			// when this narration ends.
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					MediaHelper.playAudio("cbse_g08_s02_l15_t02_f06b");
				}
			}, 800);
			text[4].setText("Experiment 2");
			experiment2();
			disableButtons(1);
			break;
		case R.id.experiment3Click:
			msView.disposeAll();
			MediaHelper.playSfx();
			first = 0;
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					MediaHelper.playAudio("cbse_g08_s02_l15_t02_f06c");
				}
			}, 800);
			text[4].setText("Experiment 3");
			// Buttons are disabled before the panel is shown, unlike the other two cases; the
			// order has no effect on the result.
			disableButtons(1);
			experiment3();
			break;
		case R.id.combTap:
			msView.disposeAll();
			MediaHelper.playSfx();
			first = 0;
			experiment1_2();
			break;
		}
	}

	/**
	 * Plays through MediaHelper and decides at completion time, not at call time, by reading
	 * `first`; a later tap that changes `first` changes the outcome.
	 */
	public void playAudio(String name) {
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// 1: enable the comb tap, 2: play the closing narration
				if (first == 1) {
					click();
				} else if (first == 2) {
					MediaHelper.playAudio("cbse_g08_s02_l15_t02_f06a3");
				}

			}
		});

	}

}
