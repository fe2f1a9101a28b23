/*
 * Plays a six-step lesson screen: an intro audio track, then a chain of step videos, each paired
 * with a highlighted step image and a caption that slides vertically into place. When the intro
 * audio ends, loadContainer's completion listener fades the static image out and the video layout
 * in with tag 11. animSet's end listener for that tag starts playMyVideoAtFirstTime at step 1.
 * Each video's completion moves the shared preButtonClicked and the caption on to the next step
 * and plays its video, until step number 7 shows thumbInsLayout. Tapping thumbInsLayout enables
 * the six top buttons, which onTouch routes to runStep1 to runStep6 to replay a single step.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t04.sc03;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener {

	private RelativeLayout rootContainer;
	private Context myCtx;
	/**
	 * Step image currently faded in; onTouch fades it out before a new step starts, and the
	 * automatic chain sets it to the image it has just faded in.
	 */
	private ImageView step1btn, step2btn, step3btn, step4btn, step5btn,
			step6btn, preButtonClicked;
	private TextView osttextView;
	/**
	 * Captions for steps 1 to 6, shown in osttextView by both the automatic chain and the runStep
	 * methods.
	 */
	private String ost1, ost2, ost3, ost4, ost5, ost6;
	/**
	 * Touch targets that jump to a single step; the shown code enables them only in the
	 * thumbInsLayout click handler.
	 */
	private Button step1TopClick, step2TopClick, step3TopClick, step4TopClick,
			step5TopClick, step6TopClick;
	private RelativeLayout thumbInsLayout, staticimagelayout, videototallayout;
	private SeekBar stepseekbar;
	private VideoView videoView;

	/**
	 * Inflates the layout with a null parent so that addView attaches it here, then wires the
	 * views and starts the intro audio. The screen-destroy listener calls disposeAll and releases
	 * the shared main player.
	 */
	public CustomView(Context context) {
		super(context);
		myCtx = context;

		rootContainer = (RelativeLayout) ((LayoutInflater) myCtx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				com.bradenor.dalbetro.cbse.g09.s02.R.layout.cbse_g07_s02_l15_t5_02,
				null);
		addView(rootContainer);
		loadContainer();
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();

					}
				});
		MediaHelper.triggerRedraw();
	}

	///////// Loading All Views
	private void loadContainer() {
		ost1 = "Take a circular disc.";
		ost2 = "Divide the disc in seven parts.";
		ost3 = "Paint the disc in seven colours: red, orange, yellow, green, blue, indigo and violet.";
		ost4 = "Take a pen or a rod and stick it to the middle of the disc.";
		ost5 = "Rotate the disc.";
		ost6 = "If a disc, painted in seven colours, is rotated fast it appears white.\nSuch a disc is popularly known as Newton’s disc.\n";

		videoView = (VideoView) findViewById(R.id.videoView);
		step1btn = (ImageView) findViewById(R.id.step1btn);
		step2btn = (ImageView) findViewById(R.id.step2btn);
		step3btn = (ImageView) findViewById(R.id.step3btn);
		step4btn = (ImageView) findViewById(R.id.step4btn);
		step5btn = (ImageView) findViewById(R.id.step5btn);
		step6btn = (ImageView) findViewById(R.id.step6btn);
		step1TopClick = (Button) findViewById(R.id.step1TopClick);
		step1TopClick.setOnTouchListener(this);
		step2TopClick = (Button) findViewById(R.id.step2TopClick);
		step2TopClick.setOnTouchListener(this);
		step3TopClick = (Button) findViewById(R.id.step3TopClick);
		step3TopClick.setOnTouchListener(this);
		step4TopClick = (Button) findViewById(R.id.step4TopClick);
		step4TopClick.setOnTouchListener(this);
		step5TopClick = (Button) findViewById(R.id.step5TopClick);
		step5TopClick.setOnTouchListener(this);
		step6TopClick = (Button) findViewById(R.id.step6TopClick);
		step6TopClick.setOnTouchListener(this);
		osttextView = (TextView) findViewById(R.id.osttextView);
		thumbInsLayout = (RelativeLayout) findViewById(R.id.thumbInsLayout);
		staticimagelayout = (RelativeLayout) findViewById(R.id.staticimagelayout);
		videototallayout = (RelativeLayout) findViewById(R.id.videototallayout);

		MediaHelper.playMusic("cbse_g07_s02_l15_05_02",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// Both calls leave translation at zero, so the static layout only fades
						// from 1 to 0 and the video layout from 0 to 1 over 500 ms.
						animSet(staticimagelayout,
								-10, 0, 0, 0, 0,
								1f, 0f, 500, 0);
						// tag 11 starts the step videos once this animation ends
						animSet(videototallayout, 11, 0,
								0, 0, 0, 0f, 1f, 500, 0);
						// Keeps the hidden static layout from taking clicks.
						staticimagelayout.setClickable(false);

					}
				});

	}

	/**
	 * Plays one step video and, on completion, chains to the next. For stepNumber n from 1 to 5,
	 * it fades step image n out and image n+1 in, shows caption n+1 and recurses with n+1. Step 6
	 * wraps back to step 1's image, caption and video.
	 */
	private void playMyVideoAtFirstTime(String fileId, final int stepNumber) {
		MediaHelper.playVideoWithListener(videoView,
				fileId,
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						switch (stepNumber) {
						case 1:
							preButtonClicked = step2btn;
							animSet(step1btn, -3, 0, 0, 0,
									0, 1f, 0f, 100, 10);
							animSet(step2btn, -3, 0, 0, 0,
									0, 0f, 1f, 100, 10);
							osttextView.setText(ost2);
							// The caption moves from 0 to 50 dp down while fading from 1 to 0 in
							// 100 ms. The next call brings it back from 50 dp to 0, fading in over
							// 500 ms after a 100 ms delay, so it drops out and rises back in.
							animSet(osttextView,
									3,
									0, 0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 1f, 0f,
									100, 0);
							animSet(osttextView,
									3,
									0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 0, 0f,
									1f, 500, 100);
							playMyVideoAtFirstTime(
									"cbse_g07_s02_l15_t05_sc02_step2", 2);
							break;
						case 2:
							preButtonClicked = step3btn;
							animSet(step2btn, -3, 0, 0, 0,
									0, 1f, 0f, 100, 10);
							animSet(step3btn, -3, 0, 0, 0,
									0, 0f, 1f, 100, 10);
							osttextView.setText(ost3);
							animSet(osttextView,
									3,
									0, 0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 1f, 0f,
									100, 0);
							animSet(osttextView,
									3,
									0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 0, 0f,
									1f, 500, 100);
							playMyVideoAtFirstTime(
									"cbse_g07_s02_l15_t05_sc02_step3", 3);
							break;
						case 3:
							preButtonClicked = step4btn;
							animSet(step3btn, -3, 0, 0, 0,
									0, 1f, 0f, 100, 10);
							animSet(step4btn, -3, 0, 0, 0,
									0, 0f, 1f, 100, 10);
							osttextView.setText(ost4);
							animSet(osttextView,
									3,
									0, 0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 1f, 0f,
									100, 0);
							animSet(osttextView,
									3,
									0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 0, 0f,
									1f, 500, 100);
							playMyVideoAtFirstTime(
									"cbse_g07_s02_l15_t05_sc02_step4", 4);
							break;
						case 4:
							preButtonClicked = step5btn;
							animSet(step4btn, -3, 0, 0, 0,
									0, 1f, 0f, 100, 10);
							animSet(step5btn, -3, 0, 0, 0,
									0, 0f, 1f, 100, 10);
							animSet(osttextView,
									3,
									0, 0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 1f, 0f,
									100, 0);
							osttextView.setText(ost5);
							animSet(osttextView,
									3,
									0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 0, 0f,
									1f, 500, 100);
							playMyVideoAtFirstTime(
									"cbse_g07_s02_l15_t05_sc02_step5", 5);
							break;
						case 5:
							preButtonClicked = step6btn;
							animSet(step5btn, -3, 0, 0, 0,
									0, 1f, 0f, 100, 10);
							animSet(step6btn, -3, 0, 0, 0,
									0, 0f, 1f, 100, 10);
							osttextView.setText(ost6);
							animSet(osttextView,
									3,
									0, 0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 1f, 0f,
									100, 0);
							animSet(osttextView,
									3,
									0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 0, 0f,
									1f, 500, 100);
							playMyVideoAtFirstTime(
									"cbse_g07_s02_l15_t05_sc02_step6", 6);
							break;
						case 6:
							preButtonClicked = step1btn;
							animSet(step6btn, -3, 0, 0, 0,
									0, 1f, 0f, 100, 10);
							animSet(step1btn, -3, 0, 0, 0,
									0, 0f, 1f, 100, 10);
							osttextView.setText(ost1);
							animSet(osttextView,
									3,
									0, 0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 1f, 0f,
									100, 0);
							animSet(osttextView,
									3,
									0, 0, MkWidgetUtil
											.getDpAsPerResolutionX(50), 0, 0f,
									1f, 500, 100);
							// Passes 7 rather than 1, so the end of this replay of step 1 reaches
							// case 7 instead of starting the cycle again.
							playMyVideoAtFirstTime(
									"cbse_g07_s02_l15_t05_sc02_step1", 7);
							break;
						case 7:
							// Fades the instruction layout in over 500 ms after a 100 ms delay,
							// and makes it clickable so the tap below can be received.
							animSet(thumbInsLayout,
									-10, 0, 0, 0, 0, 0f, 1f,
									500, 100);
							thumbInsLayout.setClickable(true);
							thumbInsLayout
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Tag 10 has no end action in animSet; this tap hides
											// the instruction layout and hands control to the six
											// step buttons.
											animSet(thumbInsLayout,
													10, 0, 0, 0, 0,
													1f, 0f, 100, 0);
											step1TopClick.setEnabled(true);
											step2TopClick.setEnabled(true);
											step3TopClick.setEnabled(true);
											step4TopClick.setEnabled(true);
											step5TopClick.setEnabled(true);
											step6TopClick.setEnabled(true);
											thumbInsLayout.setClickable(false);
										}
									});

							break;

						default:
							break;
						}
					}
				});

	}

	/**
	 * Manual replay of step 1: marks step1btn as current and fades it in, then raises the caption
	 * from 50 dp while it fades in. playVideo gets no completion listener here, so this method
	 * itself schedules no next step.
	 */
	private void runStep1() {
		preButtonClicked = step1btn;
		animSet(step1btn, -2, 0, 0, 0, 0, 0f, 1f, 100, 10);
		osttextView.setText(ost1);
		animSet(osttextView, 2, 0, 0, MkWidgetUtil
				.getDpAsPerResolutionX(50), 0, 0f, 1f, 500, 10);
		MediaHelper.playVideo(videoView, "cbse_g07_s02_l15_t05_sc02_step1");
	}

	/**
	 * Works like runStep1 for step 2. Its tag differs, but only 11 triggers anything in animSet,
	 * and the caption waits 100 ms, which lets onTouch's 100 ms caption fade-out finish first.
	 */
	private void runStep2() {
		preButtonClicked = step2btn;
		animSet(step2btn, -3, 0, 0, 0, 0, 0f, 1f, 100, 10);
		osttextView.setText(ost2);
		animSet(osttextView, 3, 0, 0, MkWidgetUtil
				.getDpAsPerResolutionX(50), 0, 0f, 1f, 500, 100);
		MediaHelper.playVideo(videoView, "cbse_g07_s02_l15_t05_sc02_step2");
	}

	private void runStep3() {
		preButtonClicked = step3btn;
		animSet(step3btn, -4, 0, 0, 0, 0, 0f, 1f, 100, 10);
		osttextView.setText(ost3);
		animSet(osttextView, 4, 0, 0, MkWidgetUtil
				.getDpAsPerResolutionX(50), 0, 0f, 1f, 500, 100);
		MediaHelper.playVideo(videoView, "cbse_g07_s02_l15_t05_sc02_step3");
	}

	private void runStep4() {
		preButtonClicked = step4btn;
		animSet(step4btn, -5, 0, 0, 0, 0, 0f, 1f, 100, 10);
		osttextView.setText(ost4);
		animSet(osttextView, 5, 0, 0, MkWidgetUtil
				.getDpAsPerResolutionX(50), 0, 0f, 1f, 500, 100);
		MediaHelper.playVideo(videoView, "cbse_g07_s02_l15_t05_sc02_step4");
	}

	private void runStep5() {
		preButtonClicked = step5btn;
		animSet(step5btn, -6, 0, 0, 0, 0, 0f, 1f, 100, 10);
		osttextView.setText(ost5);
		animSet(osttextView, 6, 0, 0, MkWidgetUtil
				.getDpAsPerResolutionX(50), 0, 0f, 1f, 500, 100);
		MediaHelper.playVideo(videoView, "cbse_g07_s02_l15_t05_sc02_step5");
	}

	/**
	 * Last manual step; shows the closing caption ost6 with the same timing as steps 2 to 5.
	 */
	private void runStep6() {
		preButtonClicked = step6btn;
		animSet(step6btn, -7, 0, 0, 0, 0, 0f, 1f, 100, 10);
		osttextView.setText(ost6);
		animSet(osttextView, 7, 0, 0, MkWidgetUtil
				.getDpAsPerResolutionX(50), 0, 0f, 1f, 500, 100);
		MediaHelper.playVideo(videoView, "cbse_g07_s02_l15_t05_sc02_step6");
	}

	/**
	 * Runs three animations on one view together, each with the same duration and start delay:
	 * alpha from alphaS to alphaE, translationX from x to y, and translationY from orblitX to
	 * orblitY. tag picks an action for when the translationX animator ends: 11 starts the video
	 * chain, and every other value does nothing. Example: animSet(v, 3, 0, 0, 0, 50dp, 1f, 0f,
	 * 100, 0) fades v out while moving it down 50 dp in 100 ms.
	 */
	public void animSet(final View animatableView, final int tag, int x, int y,
			int orblitX, int orblitY, float alphaS, float alphaE,
			int durationMillis, int delayMillis) {

		// <--------alpha animations---------->
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(animatableView,
				"alpha", alphaS, alphaE);
		alphaAnimation.setDuration(durationMillis);
		alphaAnimation.setStartDelay(delayMillis);
		alphaAnimation.start();

		// <--------translation y animations---------->
		ObjectAnimator objTranslationY = ViewHelper.animateFloatProperty(
				animatableView, "translationY", new float[] { orblitX, orblitY },
				durationMillis, delayMillis);

		// <--------translation x animations---------->
		Animator objTranslationX = ViewHelper.animateFloatProperty(
				animatableView, "translationX", new float[] { x, y },
				durationMillis, delayMillis);

		// The translationX animator shares its timing with the other two, so this listener fires
		// when the whole set ends.
		objTranslationX.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				switch (tag) {
				// Runs after videototallayout has faded in. It starts step 1 with stepNumber 1 so
				// that its completion walks the chain, and raises caption ost1 from 50 dp below.
				case 11:
					playMyVideoAtFirstTime(
							"cbse_g07_s02_l15_t05_sc02_step1", 1);
					osttextView.setText(ost1);
					animSet(osttextView,
							2,
							0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0f, 1f,
							500, 0);
					break;
				default:
					break;
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

		// <--------for playing all animations together---------->
		AnimatorSet AnimSet = new AnimatorSet();
		// Groups the three animators so they start at the same moment; alphaAnimation was also
		// started directly above.
		AnimSet.playTogether(alphaAnimation, objTranslationY, objTranslationX);
		AnimSet.start();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event is consumed, so the button gets no click handling of its own. Only ACTION_UP
		// switches steps, so a press acts once, when released.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		int id = v.getId();
		// Only a fully shown caption is faded out; a caption that is still fading is left to its
		// running animation.
		if (osttextView.getAlpha() == 1.0f) {
			animSet(osttextView, 1, 0, 0, 0, MkWidgetUtil
					.getDpAsPerResolutionX(50), 1f, 0f, 100, 0);
		}
		// preButtonClicked stays null until the first step starts. When set, that image is hidden
		// in 10 ms before the chosen step's image fades in.
		if (preButtonClicked != null) {
			animSet(preButtonClicked, -1, 0, 0, 0, 0, 1f, 0f, 10, 0);
		}

		// Dispatches by view id to the matching runStep method; any other view gets only the fades
		// above.
		switch (id) {
		case R.id.step1TopClick:
			runStep1();
			break;
		case R.id.step2TopClick:
			runStep2();
			break;
		case R.id.step3TopClick:
			runStep3();
			break;
		case R.id.step4TopClick:
			runStep4();
			break;
		case R.id.step5TopClick:
			runStep5();
			break;
		case R.id.step6TopClick:
			runStep6();
			break;
		default:
			break;
		}
		return true;
	}
}
