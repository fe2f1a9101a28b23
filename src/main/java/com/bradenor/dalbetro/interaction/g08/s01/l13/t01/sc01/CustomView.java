/*
 * Runs a four-trial speed activity. The user picks a speed, in steps of ten, on a seek bar or by
 * tapping its labels, then presses start. A car image slides across while a looping road animation
 * and a counter run for about four seconds. The constructor builds the views in loadContainer and
 * starts a chain of narration clips in playMyAudio, where each finished clip starts the next and
 * reveals a hint view; the start-activity button then fades the top layer and enables the seek
 * bar. Stage numbers passed to animSet and fadeInAnim choose what each animation's end callback
 * does: stage 105 launches a drive and stage 101 records the finished trial. The fields speed,
 * distance, leftd and leftdtimetime are set by the seek bar listener and read by startDrive, the
 * stage-105 callback and startMyTimer.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t01.sc01;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.support.v4.media.CommonHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for the eight speed labels from 10 to 80 and for the message close
 * button, all handled in onClick.
 */
public class CustomView extends MSView implements View.OnClickListener {
	private RelativeLayout rootContainer, altmsglayout, mkRelativeLayout1;
	private ImageView bgimgview, roadimgview,
			numberimgview, carimgview, trialbut1imgview,
			trialbut2imgview, trialbut3imgview, trialbut4imgview,
			roadslideimgview;
	ImageView heighlighthrimgview, speedsetimgview, repeatimgview,
			coveredDistimgview, tabbtnimgview;
	private AnimationDrawable roadAnim;
	private TextView distancelefttxtview, txtview0, txtview10, txtview20,
			txtview30, txtview40, txtview50, txtview60, txtview70, txtview80;
	private Button closemsgbtn, startbtn;
	Button startActbtn;
	/**
	 * speed is the seek bar progress times ten, and stays 0 until a speed is chosen. distance is
	 * the car's slide, passed through getDpAsPerResolutionX. trialCount counts finished drives,
	 * from 0 to 4.
	 */
	private int speed = 0, distance = 0, trialCount = 0;
	private TextView speedtxtview1, distancetxtview1, speedtxtview2,
			distancetxtview2, speedtxtview3, distancetxtview3, speedtxtview4,
			distancetxtview4;
	public SeekBar speedSeekBar;
	/**
	 * Speeds already driven, added when each drive ends. The seek bar listeners step past any
	 * progress whose speed is in this list, so a used speed cannot be selected again through them.
	 */
	private ArrayList<Integer> speedlist = new ArrayList<Integer>();
	/**
	 * Label highlighted last by changeSpeed, which dims it again on the next change; null before
	 * the first change.
	 */
	private TextView pretextview = null;
	/**
	 * leftdistance is the counter shown during a drive. leftdtimetime is the timer period in ms,
	 * 4000 / speed, so the count reaches the speed in about four seconds.
	 */
	private int leftdistance = 0, leftdtimetime = 0;
	/**
	 * True while altmsglayout is shown, so the show and hide animations each run only once per
	 * showing.
	 */
	private boolean showingMsg = false;
	/**
	 * End value of the counter, set equal to speed when a speed is chosen; startMyTimer stops once
	 * leftdistance reaches it.
	 */
	public int leftd = 0;
	private RelativeLayout topbackimgview;
	private LinearLayout rightseeklayout;

	private ImageView msgthumbimageView;
	private RelativeLayout welldonealtmsglayout, welldonebacklayout;
	private SoundPool soundPoolCarSound;
	private int carRunningSndId;

	/**
	 * loadContainer must run before the listener is set, because it assigns speedSeekBar.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s01_l13_t01_sc01, null);
		addView(rootContainer);
		loadContainer();
		playMyAudio(1, "cbse_g08_s01_l13_01_sc01_1a", 0);
		MediaHelper.triggerRedraw();
		speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release, progress 0 is bumped to 1, and a used speed moves one step up, with
				// 8 wrapping to 0, which the progress listener then bumps to 1. Otherwise only the
				// label highlight is refreshed.
				int progress = seekBar.getProgress();
				if (progress == 0)
					seekBar.setProgress(++progress);
				else if (speedlist.contains(new Integer(progress * 10))) {
					progress = (progress == 8) ? 0 : ++progress;
					seekBar.setProgress(progress);
				} else
					changeSpeed();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Touching the bar dismisses a showing message with the same slide-down that the
				// close button uses.
				if (showingMsg) {
					animSet(103, altmsglayout, 1, 0, 1000, 0, 0, 0, 0,
							MkWidgetUtil.getDpAsPerResolutionX(100));
					showingMsg = false;
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Same skipping as on release: 0 becomes 1, and a used speed steps forward by one,
				// wrapping from 8 to 0. Each setProgress call re-enters this method with the new
				// value.
				if (progress == 0)
					seekBar.setProgress(++progress);
				else if (speedlist.contains(new Integer(progress * 10)))
					seekBar.setProgress((progress == 8) ? 0 : ++progress);
				else {
					// Example: progress 3 gives speed 30, a timer period of 4000 / 30 = 133 ms,
					// and a distance of (3 - 1) * 40 + 26 = 106.
					speed = progress * 10;
					changeSpeed();
					// Only the first four trials (trialCount 0 to 3) accept a new speed; after
					// that a dialog reports completion.
					if (trialCount <= 3) {
						speed = progress * 10;
						leftd = speed;
						// progress is at least 1 here, because 0 was bumped above, so this
						// division never uses a zero speed.
						leftdtimetime = (progress > 0) ? 4000 / speed : 0;
						if (speedlist.contains(new Integer(speed))) {
							speed = 0;
							startbtn.setEnabled(false);
							startbtn.setClickable(false);
						} else {
							// A fresh speed re-enables the start button, which stage 101 leaves
							// disabled after each drive.
							startbtn.setEnabled(true);
							startbtn.setClickable(true);
						}
						// Speed 80 adds 22 instead of 26, giving 302 rather than 306; every other
						// step adds 40 to the slide.
						distance = (speed == 80) ? ((progress - 1) * 40 + 22)
								: ((progress - 1) * 40 + 26);
					} else
						showAlert("You completed four trial!");
				}
			}

		});
		// On screen teardown, disposeAll runs before the shared main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();

				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Plays a narration clip after time ms and continues the intro by step when it ends. Steps 1
	 * to 3 each queue the next clip and reveal a hint view; step 4 reveals the repeat hint and the
	 * start-activity button. Any other step, such as 5 for a drive or 111 after one, ends the
	 * chain.
	 */
	final void playMyAudio(final int step, final String audioName,
			final int time) {
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// The finished player is released here, inside its own completion
						// callback, before the next clip is queued.
						mp.release();
						if (step == 1) {
							playMyAudio(2, "cbse_g08_s01_l13_01_sc01_1b",
									0);
							// The highlight fades in after 2000 ms, and its fadeInAnim stage 1
							// then fades it out 5000 ms later.
							fadeInAnim(1, heighlighthrimgview, 0, 1, 500, 2000);
						} else if (step == 2) {
							playMyAudio(3, "cbse_g08_s01_l13_01_sc01_1c",
									0);
							// Stage -3 has no end action. This hint fades in while sliding from 80
							// scaled units to the left; the next one drops in from 80 units above.
							animSet(-3, speedsetimgview, 0, 1, 500, 500,
									MkWidgetUtil.getDpAsPerResolutionX(-80), 0,
									0, 0);
							animSet(-3, tabbtnimgview, 0, 1, 500, 2800, 0, 0,
									MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						} else if (step == 3) {
							playMyAudio(4, "cbse_g08_s01_l13_01_sc01_1d",
									0);
							// This hint rises from 80 scaled units below, 4000 ms after the clip
							// starts.
							animSet(-3, coveredDistimgview, 0, 1, 500, 4000,
									0, 0,
									MkWidgetUtil.getDpAsPerResolutionX(80), 0);
						} else if (step == 4) {
							animSet(-3, repeatimgview, 0, 1, 500, 0, 0, 0,
									MkWidgetUtil.getDpAsPerResolutionX(80), 0);
							animSet(-3, startActbtn, 0, 1, 500, 400, 0, 0,
									MkWidgetUtil.getDpAsPerResolutionX(100), 0);
						}
					}
				};
				MediaHelper.playMusic(audioName, onCompletionListener);
			}
		}, time);
	}

	/**
	 * Runs a fade from startA to endA together with a move from (fromX, fromY) to (toX, toY), both
	 * lasting duration after startOffset and held at the end. Passing equal alphas and zero moves
	 * makes it a pure delay. When the move ends, stage 101 finishes a drive, stage 105 starts one,
	 * and other stages do nothing.
	 */
	final void animSet(final int stage, final View view, final float startA,
			final float endA, final int duration, int startOffset,
			float fromX, float toX, float fromY, float toY) {
		AlphaAnimation alphaAnimation = StyleHelper.setVisibleAndNewFade(
				view, startA, endA);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(startOffset);
		alphaAnimation.setFillAfter(true);
		TranslateAnimation trnsAnimation = new TranslateAnimation(fromX, toX,
				fromY, toY);
		trnsAnimation.setDuration(duration);
		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(
				trnsAnimation, startOffset, true, true);
		CommonHelper.setFillAfterAndAddBoth(animSet, true, alphaAnimation, trnsAnimation);
		view.startAnimation(animSet);
		trnsAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A drive has ended: the speed is recorded as used, written into the current
				// trial's row, and the trial button images advance to mark the next trial.
				if (stage == 101) {
					speedlist.add(new Integer(speed));
					if (trialCount == 0) {
						distancetxtview1.setText(ViewHelper.newBuilder("")
								.append(speed).toString());
						trialbut1imgview.setBackground(new BitmapDrawable(
								getResources(), MediaHelper
										.loadImage("t1_01_02")));
						trialbut2imgview.setBackground(new BitmapDrawable(
								getResources(), MediaHelper
										.loadImage("t1_01_05")));
					} else if (trialCount == 1) {
						distancetxtview2.setText(ViewHelper.newBuilder("")
								.append(speed).toString());
						trialbut2imgview.setBackground(new BitmapDrawable(
								getResources(), MediaHelper
										.loadImage("t1_01_04")));
						trialbut3imgview.setBackground(new BitmapDrawable(
								getResources(), MediaHelper
										.loadImage("t1_01_07")));
					} else if (trialCount == 2) {
						distancetxtview3.setText(ViewHelper.newBuilder("")
								.append(speed).toString());
						trialbut3imgview.setBackground(new BitmapDrawable(
								getResources(), MediaHelper
										.loadImage("t1_01_06")));
						trialbut4imgview.setBackground(new BitmapDrawable(
								getResources(), MediaHelper
										.loadImage("t1_01_09")));
					} else if (trialCount == 3) {
						distancetxtview4.setText(ViewHelper.newBuilder("")
								.append(speed).toString());
					}
					// The road loop stops here, while the counter stops itself when it reaches
					// leftd.
					roadAnim.stop();
					trialCount++;
					// trialCount now counts finished drives; after the fourth (trialCount 4) the
					// well-done message fades in instead of input being re-enabled.
					if (trialCount <= 3) {
						speedSeekBar.setEnabled(true);
						startbtn.setEnabled(true);
						startbtn.setClickable(true);
					} else {
						fadeInAnim(-1, welldonealtmsglayout, 0, 1, 500, 0);
						welldonealtmsglayout.setClickable(true);
					}
					// The start button ends up disabled in both branches; onProgressChanged
					// enables it again once an unused speed is chosen.
					startbtn.setEnabled(false);
					startbtn.setClickable(false);
					playMyAudio(111, "", 0);
					rightseeklayout.setClickable(false);
				} else if (stage == 105) {
					animSet(101, carimgview, 1.0f, 1.0f, 4000, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(distance), 0, 0);
					roadAnim = new AnimationDrawable();
					roadAnim.setOneShot(false);
					// Frame time shrinks as speed grows. At 40, each of the nine frames shows for
					// 25 ms, a 225 ms cycle; at 10 it is 100 ms per frame, and at 80 it is 12 ms.
					int duration = 1000 / speed;
					roadAnim.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_31")), duration);
					roadAnim.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_32")), duration);
					roadAnim.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_33")), duration);
					roadAnim.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_34")), duration);
					roadAnim.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_35")), duration);
					roadAnim.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_36")), duration);
					roadAnim.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_37")), duration);
					roadAnim.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_38")), duration);
					roadAnim.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_39")), duration);
					roadslideimgview.setBackgroundDrawable(roadAnim);
					roadAnim.start();
					// The counter starts together with the car, so both span about four seconds.
					startMyTimer();
				}

			}
		});

	}

	/**
	 * Fades view from startA to endA after offset ms and holds the result. Stage 1 chains a
	 * fade-out of the highlight 5000 ms later, and stage 4, from the start-activity press, hands
	 * control to the seek bar.
	 */
	final void fadeInAnim(final int stage, final View view, int startA,
			final int endA, final int duration, final int offset) {
		Animation fadeInAnimation = new AlphaAnimation(startA, endA);
		fadeInAnimation.setDuration(duration);
		fadeInAnimation.setStartOffset(offset);
		fadeInAnimation.setFillAfter(true);
		view.startAnimation(fadeInAnimation);

		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (stage == 1) {
					fadeInAnim(2, heighlighthrimgview, 1, 0, 500, 5000);
				} else if (stage == 4) {
					// The faded top layer stops taking touches and the seek bar becomes usable;
					// this is the first place the seek bar is enabled.
					topbackimgview.setClickable(false);
					speedSeekBar.setEnabled(true);
				}
			}
		});
	}

	/**
	 * Finds each view, sets its bitmap and wires the listeners. The seek bar and start button
	 * begin disabled, until the intro and a speed choice enable them.
	 */
	private void loadContainer() {
		rightseeklayout = (LinearLayout) findViewById(R.id.rightseeklayout);
		speedlist.clear();
		speedSeekBar = (SeekBar) findViewById(R.id.speedSeekBar);
		speedSeekBar.setThumb(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_15")));
		// Pivot and translation place the seek bar at fixed scaled offsets.
		speedSeekBar.setPivotX(MkWidgetUtil.getDpAsPerResolutionX(10));
		speedSeekBar.setPivotY(MkWidgetUtil.getDpAsPerResolutionX(10));
		speedSeekBar
				.setTranslationX(MkWidgetUtil.getDpAsPerResolutionX(324));
		speedSeekBar
				.setTranslationY(MkWidgetUtil.getDpAsPerResolutionX(337));
		speedSeekBar.setEnabled(false);

		// use a custom seekbar drawable as shown below
		SeekBarBackgroundDrawable seekBarBackgroundDrawable = new SeekBarBackgroundDrawable(
				this.getContext());

		// define custom seekbar progress (by using ClipDrawable)
		Drawable progressBackgroundDrawable = new ColorDrawable(Color.parseColor("#fbbc05"));
		SeekBarProgressDrawable seekBarProgressDrawable = new SeekBarProgressDrawable(
				progressBackgroundDrawable, Gravity.LEFT,
				ClipDrawable.HORIZONTAL, this.getContext());

		Drawable[] layers = new Drawable[2];
		// layer to fill the background of seekbar (LTR)
		layers[0] = seekBarBackgroundDrawable;

		// layer to show the progress of the seekbar
		layers[1] = seekBarProgressDrawable;
		// ProgressBar finds the fill layer by android.R.id.progress and sets its clip level from
		// the progress, so the yellow fill grows with the chosen speed.
		LayerDrawable layerDrawable = new LayerDrawable(layers);

		// set the IDs
		layerDrawable.setId(0, android.R.id.background);

		// hint: the second layer must always have android.R.id.progress ID
		layerDrawable.setId(1, android.R.id.progress);

		SeekBar seekBar = speedSeekBar;

		
		seekBar.setProgressDrawable(layerDrawable);

		
		roadimgview = (ImageView) findViewById(R.id.roadimgview);
		roadimgview
				.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_01_50")));

		bgimgview = (ImageView) findViewById(R.id.bgimgview);
		bgimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_29")));

		carimgview = (ImageView) findViewById(R.id.carimgview);
		carimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_12")));

		speedtxtview1 = (TextView) findViewById(R.id.speedtxtview1);
		distancetxtview1 = (TextView) findViewById(R.id.distancetxtview1);
		speedtxtview2 = (TextView) findViewById(R.id.speedtxtview2);
		distancetxtview2 = (TextView) findViewById(R.id.distancetxtview2);
		speedtxtview3 = (TextView) findViewById(R.id.speedtxtview3);
		distancetxtview3 = (TextView) findViewById(R.id.distancetxtview3);
		speedtxtview4 = (TextView) findViewById(R.id.speedtxtview4);
		distancetxtview4 = (TextView) findViewById(R.id.distancetxtview4);

		startbtn = (Button) findViewById(R.id.startbtn);
		startbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_13")));
		// The touch listener swaps in the pressed image and triggers the drive on release. Android
		// calls it only while the button is enabled, so setEnabled(false) is what blocks a drive.
		startbtn.setOnTouchListener(new StartBtnTouchListener());
		startbtn.setEnabled(false);
		startbtn.setClickable(false);

		trialbut1imgview = (ImageView) findViewById(R.id.but1imgview);
		trialbut1imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_03")));

		trialbut2imgview = (ImageView) findViewById(R.id.but2imgview);
		trialbut2imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_04")));

		trialbut3imgview = (ImageView) findViewById(R.id.but3imgview);
		trialbut3imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_06")));
		
		
		trialbut4imgview = (ImageView) findViewById(R.id.but4imgview);
		trialbut4imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_08")));
		roadslideimgview = (ImageView) findViewById(R.id.roadslideimgview);
		roadslideimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_31")));

		numberimgview = (ImageView) findViewById(R.id.numberimgview);
		numberimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_16")));

		// txtview0 gets no click listener, so tapping 0 never selects a speed.
		txtview0 = (TextView) findViewById(R.id.txtview0);
		txtview10 = (TextView) findViewById(R.id.txtview10);
		txtview10.setOnClickListener(this);
		txtview20 = (TextView) findViewById(R.id.txtview20);
		txtview20.setOnClickListener(this);
		txtview30 = (TextView) findViewById(R.id.txtview30);
		txtview30.setOnClickListener(this);
		txtview40 = (TextView) findViewById(R.id.txtview40);
		txtview40.setOnClickListener(this);
		txtview50 = (TextView) findViewById(R.id.txtview50);
		txtview50.setOnClickListener(this);
		txtview60 = (TextView) findViewById(R.id.txtview60);
		txtview60.setOnClickListener(this);
		txtview70 = (TextView) findViewById(R.id.txtview70);
		txtview70.setOnClickListener(this);
		txtview80 = (TextView) findViewById(R.id.txtview80);
		txtview80.setOnClickListener(this);

		distancelefttxtview = (TextView) findViewById(R.id.distancelefttxtview);
		// The thin font is applied only to the drive counter.
		Typeface font = Typeface.createFromAsset(getResources().getAssets(),
				"font/RobotoThin.ttf");
		distancelefttxtview.setTypeface(font);

		heighlighthrimgview = (ImageView) findViewById(R.id.heighlighthrimgview);
		heighlighthrimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_40")));

		altmsglayout = (RelativeLayout) findViewById(R.id.altmsglayout);
		closemsgbtn = (Button) findViewById(R.id.closemsgbtn);
		closemsgbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_44")));
		closemsgbtn.setOnClickListener(this);

		tabbtnimgview = (ImageView) findViewById(R.id.tabbtnimgview);
		tabbtnimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_42")));

		speedsetimgview = (ImageView) findViewById(R.id.speedsetimgview);
		speedsetimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_41")));

		coveredDistimgview = (ImageView) findViewById(R.id.coveredDistimgview);
		coveredDistimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_07_48")));

		repeatimgview = (ImageView) findViewById(R.id.repeatimgview);
		repeatimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_43")));

		startActbtn = (Button) findViewById(R.id.startActbtn);
		startActbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_47")));
		startActbtn.setOnTouchListener(new StartBtnTouchListener());

		topbackimgview = (RelativeLayout) findViewById(R.id.topbackimgview);
		// While clickable, this layer takes the touches that land on it; fadeInAnim stage 4 turns
		// that off.
		topbackimgview.setClickable(true);

		welldonealtmsglayout = (RelativeLayout) findViewById(R.id.welldonealtmsglayout);
		welldonebacklayout = (RelativeLayout) findViewById(R.id.welldonebacklayout);
		welldonebacklayout.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_48")));

		msgthumbimageView = (ImageView) findViewById(R.id.msgthumbimageView);
		msgthumbimageView.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_01_49")));

		mkRelativeLayout1 = (RelativeLayout) findViewById(R.id.mkRelativeLayout1);
		mkRelativeLayout1
				.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t1_01_14")));
	}

	/**
	 * Shared by startbtn and startActbtn. ACTION_DOWN shows the pressed image, and ACTION_UP
	 * restores it and runs the action: a drive for startbtn, or the intro exit for startActbtn.
	 * Returning false leaves the event to the view's own handling.
	 */
	public class StartBtnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v == startbtn)
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_25")));
				else if (v == startActbtn)
					startActbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_46")));
				break;
			case MotionEvent.ACTION_UP:
				if (v == startbtn) {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_13")));
					startDrive();
				} else if (v == startActbtn) {
					startActbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_47")));
					fadeInAnim(4, topbackimgview, 1, 0, 500, 0);

					startActbtn.setClickable(false);
				}

				break;
			}
			return false;
		}
	}

	/**
	 * Shows a modal dialog whose only button closes it.
	 */
	private void showAlert(String message) {
		new AlertDialog.Builder(getContext())
				.setMessage(message)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Dims the previously highlighted label to half-alpha white, then shows the number image and a
	 * full white label for the current speed. A speed outside 0 to 80 in steps of ten only dims
	 * the old label and keeps it as pretextview.
	 */
	private void changeSpeed() {
		if (pretextview != null)
			pretextview.setTextColor(Color.parseColor("#80FFFFFF"));
		if (speed == 0) {
			numberimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_16")));
			txtview0.setTextColor(Color.parseColor("#FFFFFF"));
			pretextview = txtview0;
		} else if (speed == 10) {
			numberimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_17")));
			txtview10.setTextColor(Color.parseColor("#FFFFFF"));
			pretextview = txtview10;
		} else if (speed == 20) {
			numberimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_18")));
			txtview20.setTextColor(Color.parseColor("#FFFFFF"));
			pretextview = txtview20;
		} else if (speed == 30) {
			numberimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_19")));
			txtview30.setTextColor(Color.parseColor("#FFFFFF"));
			pretextview = txtview30;
		} else if (speed == 40) {
			numberimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_20")));
			txtview40.setTextColor(Color.parseColor("#FFFFFF"));
			pretextview = txtview40;
		} else if (speed == 50) {
			numberimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_21")));
			txtview50.setTextColor(Color.parseColor("#FFFFFF"));
			pretextview = txtview50;
		} else if (speed == 60) {
			numberimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_22")));
			txtview60.setTextColor(Color.parseColor("#FFFFFF"));
			pretextview = txtview60;
		} else if (speed == 70) {
			numberimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_23")));
			txtview70.setTextColor(Color.parseColor("#FFFFFF"));
			pretextview = txtview70;
		} else if (speed == 80) {
			numberimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_01_24")));
			txtview80.setTextColor(Color.parseColor("#FFFFFF"));
			pretextview = txtview80;
		}
	}

	/**
	 * With speed 0, it only slides in altmsglayout, unless it is already showing. Otherwise it
	 * locks input, schedules the drive through a stage-105 animation, plays the drive clip, greys
	 * the chosen label and writes the speed into the current trial's row.
	 */
	private void startDrive() {
		// Made clickable for the drive; stage 101 sets it back to false.
		rightseeklayout.setClickable(true);
		if (speed == 0) {
			if (!showingMsg) {
				animSet(102, altmsglayout, 0, 1, 500, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(-10));
				showingMsg = true;
				closemsgbtn.setEnabled(true);
			}
		} else {
			speedSeekBar.setEnabled(false);
			startbtn.setEnabled(false);
			startbtn.setClickable(false);
			// The counter restarts from 0 for each drive.
			leftdistance = 0;
			// A 10 ms animation with no movement and a 1000 ms offset acts as a one-second delay;
			// its end (stage 105) starts the real drive.
			animSet(105, carimgview, 1, 1, 10, 1000, 0, 0, 0, 0);
			playMyAudio(5, "cbse_g08_s01_l13_01_sc01_1f", 0);
			if (speed == 0) {
				txtview0.setTextColor(Color.parseColor("#60FFFFFF"));
				txtview0.setAlpha(0.5f);
			} else if (speed == 10) {
				txtview10.setTextColor(Color.parseColor("#60FFFFFF"));
				txtview10.setAlpha(0.5f);
			} else if (speed == 20) {
				txtview20.setTextColor(Color.parseColor("#60FFFFFF"));
				txtview20.setAlpha(0.5f);
			} else if (speed == 30) {
				txtview30.setTextColor(Color.parseColor("#60FFFFFF"));
				txtview30.setAlpha(0.5f);
			} else if (speed == 40) {
				txtview40.setTextColor(Color.parseColor("#60FFFFFF"));
				txtview40.setAlpha(0.5f);
			} else if (speed == 50) {
				txtview50.setTextColor(Color.parseColor("#60FFFFFF"));
				txtview50.setAlpha(0.5f);
			} else if (speed == 60) {
				txtview60.setTextColor(Color.parseColor("#60FFFFFF"));
				txtview60.setAlpha(0.5f);
			} else if (speed == 70) {
				txtview70.setTextColor(Color.parseColor("#60FFFFFF"));
				txtview70.setAlpha(0.6f);
			} else if (speed == 80) {
				txtview80.setTextColor(Color.parseColor("#60FFFFFF"));
				txtview80.setAlpha(0.5f);
			}

			// The row is chosen by trialCount, which stage 101 increments only after the drive
			// ends, so this is the row of the drive just starting; a trialCount above 3 writes no
			// row.
			if (trialCount == 0)
				CommonHelper.showTextWithNumber(new StringBuilder().append(""),
						speed, speedtxtview1);
			else if (trialCount == 1)
				CommonHelper.showTextWithNumber(new StringBuilder().append(""),
						speed, speedtxtview2);
			else if (trialCount == 2)
				CommonHelper.showTextWithNumber(new StringBuilder().append(""),
						speed, speedtxtview3);
			else if (trialCount == 3)
				CommonHelper.showTextWithNumber(new StringBuilder().append(""),
						speed, speedtxtview4);
			else
				return;		
		}

	}

	/**
	 * Counts leftdistance from 0 up to leftd, one step per leftdtimetime ms, shown with a leading
	 * zero below 10 (5 shows as 05). The Timer thread only posts to a Handler made on the calling
	 * thread, the UI thread here, so the text updates run there. Example: speed 20 ticks every 200
	 * ms and shows 20 after about 4000 ms.
	 */
	private void startMyTimer() {
		Timer timer = new Timer();
		final Handler handler = new Handler();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						if (leftdistance <= speed) {
							if (leftdistance < 10)
								distancelefttxtview.setText(new StringBuilder()
										.append("0").append(leftdistance)
										.toString());
							else
								distancelefttxtview
										.setText(new StringBuilder().append(
												leftdistance).toString());

							// Stops the timer once leftd is shown; because leftd equals speed, the
							// leftdistance <= speed check holds on every tick.
							if (leftdistance == leftd) {
								timer.cancel();
								timer.purge();
							} else
								leftdistance++;
						}
					}
				});
			}
		}, 0, leftdtimetime);
	}

	/**
	 * Plays the tap effect, then handles one of two cases. A speed label maps to progress 1 to 8,
	 * and setProgress hands the change to onProgressChanged, which applies the skipping and the
	 * speed state. The close button hides a showing message.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		MediaHelper.playSfx();
		if (id != R.id.closemsgbtn) {
			int progress;
			switch (id) {
			case R.id.txtview10:
				progress = 1;
				break;
			case R.id.txtview20:
				progress = 2;
				break;
			case R.id.txtview30:
				progress = 3;
				break;
			case R.id.txtview40:
				progress = 4;
				break;
			case R.id.txtview50:
				progress = 5;
				break;
			case R.id.txtview60:
				progress = 6;
				break;
			case R.id.txtview70:
				progress = 7;
				break;
			case R.id.txtview80:
				progress = 8;
				break;
			default:
				// Any other id does nothing beyond the effect sound.
				return;
			}
			speedSeekBar.setProgress(progress);
			changeSpeed();
		} else if (showingMsg) {
			animSet(103, altmsglayout, 1, 0, 1000, 0, 0, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(100));
			showingMsg = false;
			closemsgbtn.setEnabled(false);
		}
	}

	/**
	 * Draws the track as a gray bar 10 scaled units tall, centred vertically in its bounds and
	 * running 20 px past the right edge; color filters are ignored.
	 */
	public class SeekBarBackgroundDrawable extends Drawable {
		private Paint mPaint = new Paint();
		private float barHeightDp = 0;

		public SeekBarBackgroundDrawable(Context context) {
			mPaint.setColor(Color.parseColor("#4c584b"));
			barHeightDp = MkWidgetUtil.getDpAsPerResolutionX(10);
		}

		@Override
		public void draw(Canvas canvas) {
			float LEFT = getBounds().left;
			float TOP = getBounds().centerY() - barHeightDp / 2;
			float RIGHT = getBounds().right + 20;
			float BOTTOM = getBounds().centerY() + barHeightDp / 2;

			canvas.drawRect(LEFT, TOP, RIGHT, BOTTOM, mPaint);
		}

		@Override
		public void setAlpha(int alpha) {
			mPaint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}

	/**
	 * ClipDrawable around the yellow fill. On the first draw it narrows its own bounds to the same
	 * centred bar as the track, so the fill and the track line up.
	 */
	public class SeekBarProgressDrawable extends ClipDrawable {
		private Paint mPaint = new Paint();
		private float barHeightDp = 0;

		public SeekBarProgressDrawable(Drawable orgDrawable, int gravity,
				int barPosition, Context context) {
			super(orgDrawable, gravity, barPosition);
			mPaint.setColor(Color.parseColor("#4c584b"));
			barHeightDp = MkWidgetUtil.getDpAsPerResolutionX(10);
		}

		private Rect mRect;

		@Override
		public void draw(Canvas canvas) {
			// Only the first draw reshapes the bounds, because mRect is set then; bounds changed
			// later from outside are kept as given.
			if (mRect == null) {
				int LEFT = getBounds().left;
				int TOP = (int) (getBounds().centerY() - barHeightDp / 2);
				int RIGHT = getBounds().right + 20;
				int BOTTOM = (int) (getBounds().centerY() + barHeightDp / 2);

				this.setBounds(mRect = new Rect(LEFT, TOP, RIGHT, BOTTOM));
			}

			super.draw(canvas);
		}

		@Override
		public void setAlpha(int alpha) {
			mPaint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}

}
