/*
 * Runs three timed on-screen experiments with narration. onClick picks an experiment by view id,
 * shows its panels and schedules fades, slides and back-and-forth rubbing strokes through msView,
 * then starts its audio 800 ms later. The field first records which experiment started, so the
 * completion listener built in playAudio can chain a second clip for experiments 1 and 2. While an
 * experiment runs, the buttons text[0] to text[2] are disabled. Releasing a touch on image[0]
 * hides the panels with clearAnimation and re-enables the buttons. All views are addressed by
 * array index, so every index used here must exist in the arrays given to the constructor.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc02;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class ClickListener implements View.OnClickListener {

	public ImageView[] image;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public RelativeLayout[] relative;
	/**
	 * Set to 1, 2 or 0 by onClick and read later inside the completion callback of playAudio; 1
	 * and 2 select a follow-up clip, and any other value plays nothing more.
	 */
	public int first;
	public MSView msView;
	public Context mContext;
	public TextView[] text;
	public ImageView[] arrow;
	public Drawable[] drawable;

	/**
	 * Keeps the caller's arrays as they are and attaches the press-and-release handling to
	 * image[0]; mContext holds the activity passed in.
	 */
	public ClickListener(MSView msView, RelativeLayout[] relative,
			TextView[] text, ImageView[] image, Drawable[] drawable,
			Context activity) {
		mContext = activity;
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.text = text;
		this.drawable = drawable;
		image[0].setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// image[1] stays visible from press until release.
					image[1].setVisibility(View.VISIBLE);

					break;
				case MotionEvent.ACTION_UP:
					// Release resets the screen: clearAnimation hides panels 3 to 6, so whichever
					// experiment panel was open disappears, and disableButtons(2) undoes the
					// disableButtons(1) applied when an experiment starts.
					msView.disposeAll();
					MediaHelper.releaseMainPlayer();
					MediaHelper.playSfx();
					clearAnimation();
					disableButtons(2);
					image[1].setVisibility(View.INVISIBLE);
					break;
				default:
					break;
				}
				// Returning true consumes every touch on image[0], moves included, so the view's
				// own touch handling never runs for it.
				return true;
			}
		});
	}

	/**
	 * Mode 1 disables the three experiment buttons text[0] to text[2], mode 2 enables them again,
	 * and any other value leaves them unchanged.
	 */
	private void disableButtons(int i) {
		if (i == 1) {
			text[0].setEnabled(false);
			text[1].setEnabled(false);
			text[2].setEnabled(false);
		} else if (i == 2) {
			text[0].setEnabled(true);
			text[2].setEnabled(true);
			text[1].setEnabled(true);
		}
	}

	/**
	 * Shows the shared panel relative[3] plus relative[4] and builds the whole timeline up front
	 * from fixed delays counted from this call.
	 */
	private void experiment1() {
		relative[3].setVisibility(View.VISIBLE);
		relative[4].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[16], 500, 0, 1, 1, 400);
		viewAnimation.alphaanimation(image[2], 500, 0, 1, 1, 400);
		int temp1 = 2000 + 400;
		// Schedules three strokes at 2400, 3000 and 3600; each stroke runs out and back over 300 +
		// 300, so the last one ends at 4200, before image[2] fades out at 4500.
		for (int i = 0; i < 3; i++) {
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					rubbing(image[2], 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-30), 300, 0);
				}
			}, temp1);
			// The step equals the length of one full stroke, so each stroke starts as the previous
			// one returns.
			temp1 += 300 + 300;
		}
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaanimation(image[2], 500, 1, 0, 2, 0);
			}

		}, 2000 + 2000 + 500);
		viewAnimation.alphaanimation(image[4], 500, 0, 1, 1, 2000 + 1000 + 2500);
		viewAnimation.alphaanimation(image[5], 500, 0, 1, 1, 1000 + 2000 + 2000);
		viewAnimation.alphaanimation(image[17], 500, 0, 1, 1, 2000 + 2000
				+ 500);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[4], 1, 1, 0,
						MkWidgetUtil.getDpAsPerResolutionX(18), 0, 0, 500,
						500, 500, +500);
			}
		}, 6000);
		viewAnimation.alphaTrans(text[3], 0, 1,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 500,
				7000,
				500, 7000);
		viewAnimation.alphaanimation(image[18], 500, 0, 1, 1, 8500);
		viewAnimation.alphaanimation(image[3], 500, 0, 1, 1, 8500);
		// These strokes use a 400 duration, so one out-and-back lasts 800 and the step is 800:
		// starts at 9000, 9800 and 10600, with the last ending at 11400.
		int temp7 = 9000;
		for (int i = 0; i < 3; i++) {
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					rubbing(image[3], 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(5), 400, 0);
				}
			}, temp7);
			temp7 += 800;
		}
		viewAnimation.alphaanimation(image[7], 500, 0, 1, 1, 11600);
		viewAnimation.alphaanimation(image[6], 500, 0, 1, 1, 13400);
		// Scheduled at 13000, after the last stroke of image[3] has finished.
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaanimation(image[3], 500, 1, 0, 2, 0);
			}

		}, 13000);
		// Covers image[8] to image[15] inclusive, all started at the same delay.
		for (int i = 8; i < 16; i++) {
			viewAnimation.alphaanimation(image[i], 500, 0, 1, 1, 13400);
		}
		// The same delay drives both the delayed slides of image[8] to image[11] and text[4], so
		// they begin together.
		int temp12 = 14600;
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.alphaTrans(image[8], 1, 1, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(-70), 500, 0,
						500, 0);
				viewAnimation.alphaTrans(image[9], 1, 1, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(-86), 700, 0,
						700, 0);
				viewAnimation.alphaTrans(image[10], 1, 1, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(-66), 800, 0,
						800, 0);
				viewAnimation.alphaTrans(image[11], 1, 1, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(-72), 500, 0,
						500, 0);
			}
		}, temp12);
		viewAnimation.alphaTrans(text[4], 0, 1,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 500,
				temp12, 500, temp12);
	}

	/**
	 * Same pattern as experiment1 on panel relative[5]; image[20] and image[21] rub in step
	 * because each runnable starts both.
	 */
	private void experiment2() {

		relative[3].setVisibility(View.VISIBLE);
		relative[5].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[19], 500, 0, 1, 1, 400);
		viewAnimation.alphaanimation(image[20], 500, 0, 1, 1, 400);
		viewAnimation.alphaanimation(image[21], 500, 0, 1, 1, 400);
		// Strokes start at 1000, 1600 and 2200 and end at 2800, ahead of the fade of both images
		// scheduled at 3000.
		int temp1 = 600 + 400;
		for (int i = 0; i < 3; i++) {
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					rubbing(image[20], 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-30), 300, 0);
					rubbing(image[21], 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-30), 300, 0);
				}
			}, temp1);
			temp1 += 300 + 300;
		}
		viewAnimation.alphaanimation(image[22], 500, 0, 1, 1, 2000 + 1000);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaanimation(image[20], 500, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[21], 500, 1, 0, 2, 0);
			}

		}, 2000 + 1000);
		viewAnimation.alphaanimation(image[23], 500, 0, 1, 1, 2000 + 1000 + 600);
		viewAnimation.alphaanimation(image[24], 500, 0, 1, 1, 2000 + 1000 + 600);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.alphaTrans(image[23], 1, 1, 0,
						MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
						500, 500, 500, 500);
				viewAnimation.alphaTrans(image[24], 1, 1, 0,
						MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0,
						500, 500, 500, 500);
			}
		}, 5000);
		viewAnimation.alphaTrans(text[5], 0, 1,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 500,
				5600, 500, 5600);
		viewAnimation.alphaanimation(image[25], 500, 0, 1, 1, 7700);

		viewAnimation.alphaanimation(image[26], 500, 0, 1, 1, 7700);
		viewAnimation.alphaanimation(image[27], 500, 0, 1, 1, 7700);
		// Second pair of strokes starts at 9000, 9600 and 10200 and ends at 10800; the fade
		// follows at 12000.
		int temp10 = 9000;
		for (int i = 0; i < 3; i++) {

			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					rubbing(image[26], 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-30), 300, 0);
					rubbing(image[27], 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-30), 300, 0);
				}
			}, temp10);
			temp10 += 300 + 300;

		}
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				viewAnimation.alphaanimation(image[26], 500, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[27], 500, 1, 0, 2, 0);
			}
		}, 12000);
		viewAnimation.alphaanimation(image[28], 500, 0, 1, 1, 12000);
		viewAnimation.alphaanimation(image[29], 500, 0, 1, 1, 13000);
		viewAnimation.alphaanimation(image[30], 500, 0, 1, 1, 13000);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaTrans(image[29], 1, 1, 0,
						MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
						500, 500, 500, 500);
				viewAnimation.alphaTrans(image[30], 1, 1, 0,
						MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0,
						500, 500, 500, 500);
			}
		}, 13700);
		viewAnimation.alphaTrans(text[6], 0, 1,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 500,
				14800, 500, 14800);

	}

	/**
	 * Uses panel relative[6]; image[33] is rubbed first, then image[34], rather than both
	 * together.
	 */
	private void experiment3() {

		relative[3].setVisibility(View.VISIBLE);
		relative[6].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[31], 500, 0, 1, 1, 400);
		viewAnimation.alphaanimation(image[32], 500, 0, 1, 1, 400);
		viewAnimation.alphaanimation(image[33], 500, 0, 1, 1, 400);
		viewAnimation.alphaanimation(image[34], 500, 0, 1, 1, 400);
		int temp1 = 600 + 400;
		for (int i = 0; i < 3; i++) {
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					rubbing(image[33], 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-30), 300, 0);

				}
			}, temp1);
			temp1 += 300 + 300;

		}
		// After the first loop temp1 is 2800; adding 1000 leaves a gap, so image[34] strokes start
		// at 3800, 4400 and 5000 and end at 5600.
		temp1 += 1000;
		for (int i = 0; i < 3; i++) {
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {

					rubbing(image[34], 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-30), 300, 0);
				}
			}, temp1);
			temp1 += 300 + 300;
		}
		viewAnimation.alphaanimation(image[35], 500, 0, 1, 1, 4600 + 1000);
		// The fade at 4600 + 1000 + 400 = 6000 comes after both rubbed images have stopped.
		msView.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.alphaanimation(image[33], 500, 1, 0, 2, 0);
				viewAnimation.alphaanimation(image[34], 500, 1, 0, 2, 0);

			}
		}, 4600 + 1000 + 400);
		viewAnimation.alphaanimation(image[36], 500, 0, 1, 1, 4600 + 1000 + 600
				+ 400);
		viewAnimation.alphaanimation(image[37], 500, 0, 1, 1, 4600 + 1000 + 600
				+ 400);
		// The delay sums to 8000, the same moment text[7] starts below.
		msView.postThreadDelayed(new Runnable() {

			@Override
			public void run() {

				viewAnimation.alphaTrans(image[36], 1, 1, 0,
						MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0,
						500, 500, 500, 500);
				viewAnimation.alphaTrans(image[37], 1, 1, 0,
						MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0,
						500, 500, 500, 500);
			}
		}, 4600 + 1000 + 600 + 400 + 1000 + 400);
		viewAnimation.alphaTrans(text[7], 0, 1,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 500,
				8000, 500, 8000);

	}

	/**
	 * Hides the shared panel and all three experiment panels; only image[2] has its running
	 * animation cleared, and the rotation of image[2] and image[3] is set back to 0.
	 */
	public void clearAnimation() {

		image[2].clearAnimation();
		image[2].setRotation(0);
		image[3].setRotation(0);
		relative[3].setVisibility(View.INVISIBLE);
		relative[4].setVisibility(View.INVISIBLE);
		relative[5].setVisibility(View.INVISIBLE);
		relative[6].setVisibility(View.INVISIBLE);

	}

	@Override
	public void onClick(View v) {
		// Every branch calls msView.disposeAll and plays the click effect before setting first and
		// scheduling anything new.
		switch (v.getId()) {
		case R.id.experiment1Click: {
			msView.disposeAll();
			MediaHelper.playSfx();
			first = 1;
			// Narration starts 800 after the click, and the experiment timeline is started in the
			// same call without waiting for it.
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					playAudio("cbse_g08_s02_l15_t02_f02_exp1");
				}
			}, 800);
			experiment1();
			disableButtons(1);
			text[9].setText("Experiment 1");
			break;
		}
		case R.id.experiment2Click: {
			msView.disposeAll();
			MediaHelper.playSfx();
			first = 2;
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					playAudio("cbse_g08_s02_l15_t02_f02_exp2");
				}
			}, 800);
			text[9].setText("Experiment 2");
			experiment2();
			disableButtons(1);
			break;
		}
		case R.id.experiment3Click: {
			msView.disposeAll();
			MediaHelper.playSfx();
			// Setting 0 means no follow-up clip. Experiment 3 also calls MediaHelper.playAudio
			// directly, so the completion listener in playAudio is not used here.
			first = 0;
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					MediaHelper.playAudio("cbse_g08_s02_l15_t02_f02_exp3");
				}
			}, 800);
			disableButtons(1);
			text[9].setText("Experiment 3");
			experiment3();
			break;
		}

		}

	}

	/**
	 * Plays the clip through MediaHelper.playMusic with a listener that reads first only when the
	 * clip completes, so the value current at that moment decides the follow-up.
	 */
	public void playAudio(String string) {
		MediaHelper.playMusic(string, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// For example, after a click on experiment1Click first is 1, so the exp1 clip is
				// followed by exp1_2; with 0 no case matches and playback stops.
				switch (first) {
				case 1:
					MediaHelper.playAudio("cbse_g08_s02_l15_t02_f02_exp1_2");
					break;
				case 2:
					MediaHelper.playAudio("cbse_g08_s02_l15_t02_f02_exp2_2");
					break;
				}
			}
		});
	}

	/**
	 * One stroke: moves v from (fromX, fromY) to (toX, toY) over i with acceleration, then plays
	 * the reverse move over the same i, so a call lasts offset + 2 * i.
	 */
	public void rubbing(final View v, float fromX, final float toX,
			float fromY, final float toY, int i, int offset) {
		TranslateAnimation translateAnimation = null;
		final TranslateAnimation transRev1;
		translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
		// The offset delays only the forward move; the reverse leg starts as soon as the forward
		// one ends.
		translateAnimation.setStartOffset(offset);
		translateAnimation.setDuration(i);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		v.startAnimation(translateAnimation);

		transRev1 = new TranslateAnimation(toX, fromX, toY, fromY);
		transRev1.setDuration(i);
		transRev1.setInterpolator(new AccelerateInterpolator());

		// Chaining through onAnimationEnd makes the return trip start only after the forward move
		// has finished.
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation anim) {
					}

					@Override
					public void onAnimationRepeat(Animation anim) {
					}

					@Override
					public void onAnimationEnd(Animation anim) {
						v.startAnimation(transRev1);
					}
				});
	}
}
