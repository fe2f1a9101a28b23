/*
 * Plays a timed, narrated animation over an inflated layout in ten steps, then lets ten tap
 * targets replay any single step. The constructor starts the narration and calls loadContainer,
 * which binds the views and posts each step method at a growing delay. Each step moves the
 * navigator marker down one slot, slides a caption into tvBottomTextView, and fades or slides its
 * own images through alphaAnimationView, translateView and translateAndAlphaAnimation. Those
 * helpers keep their newest animation in shared fields so cancelAnimation can stop it. Three
 * PathView overlays tagged path1, path2 and path3 are added once and later shown or hidden through
 * their alpha. After the last step an instruction overlay appears; tapping it wires the buttons to
 * onClick, which resets the scene and calls one step method with isAnimate false.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t03.sc01;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * Acts as the click listener for the ten tap targets, but it registers them only when the
 * instruction overlay is dismissed, after the whole timed run.
 */
public class CustomView extends MSView implements View.OnClickListener {

	public RelativeLayout rlParentLayout, rlParentLayoutAbove;
	public TextView tvBottomTextView, tvWaterVapour, tvCoolAir, tvWaterDroplet, tvHeavyAir;
	/**
	 * navigator is the marker that each step moves down its column, about 31 dp per step from 0 to
	 * 277; the other images are scene layers that the steps fade or slide.
	 */
	public ImageView ivDropOnCloud, navigator,
			ivCloudBlack1, ivCloudBlack2, ivCloudBlack3,
			ivVerticalArrowGroup1, ivVerticalArrowGroup2, ivVerticalArrowGroup3, ivVerticalArrowGroup4,
			ivStorm, ivRain, ivSun, ivDarkBackground,
			ivSurfaceHeat, ivArrowGroup1, ivArrowGroup2, ivCoolAir, ivWaterDropGroup, ivCloud1,
			ivWaterGroup3, ivEvaporation, ivWaterGroup1, ivWaterGroup2;
	public RelativeLayout rlInstruction;

	/**
	 * In order, these map to steps one to ten: buttonNTap replays step N in onClick.
	 */
	public ImageView button1Tap, button2Tap, button3Tap, button4Tap, button5Tap, button6Tap, button7Tap, button8Tap, button9Tap, button10Tap;

	public Context context;
	public RelativeLayout rootContainer;
	/**
	 * Each of these three holds only the most recently created animation of its kind and is
	 * overwritten on every helper call, so cancelAnimation can reach only these three and not
	 * earlier animations still running on other views.
	 */
	public AlphaAnimation alphaAnimation;
	public TranslateAnimation translateAnimation;
	public AnimationSet transAlphaSet;
	/**
	 * Scratch reference reused by every findViewWithTag lookup of path1, path2 or path3; after any
	 * method it points at whichever overlay was looked up last, or null.
	 */
	public PathView pathView;

	public CustomView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's XML layout attributes are not applied; addView
		// below gives it default params.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l8_t1_3_sc01, null);
		addView(rootContainer);
		// Binds the views before any posted step can run, since every step uses the fields
		// initView fills.
		loadContainer();

		// The completion callback is empty, so the end of the narration triggers nothing; the
		// visual timeline runs only on the delays posted in loadContainer.
		MediaHelper.playMusic("cbse_g07_s02_l08_t3_01", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				// Runs when the screen is destroyed: first disposeAll on this view, then release
				// of the shared main player.
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Fades view from fromAlph to toAlph over duration ms after startOffset ms, and fillAfter
	 * keeps the end value. The view's own visibility is set INVISIBLE first, so what shows is
	 * drawn by the animation; once the animation is cleared, as invisibleAllChild does, the view
	 * stays hidden. Starting this replaces any animation already on the view, and the new one is
	 * also stored in alphaAnimation.
	 */
	private void alphaAnimationView(final View view, float fromAlph, float toAlph, int duration, int startOffset) {
		alphaAnimation = new AlphaAnimation(fromAlph, toAlph);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(startOffset);
		alphaAnimation.setFillAfter(true);
		view.setVisibility(INVISIBLE);
		// Only ivStorm gets a bouncing fade, and a repeat count of 3 makes it play 4 times in all;
		// step nine uses this for its 0.5 to 1 fade.
		if (view.getId() == R.id.ivStorm) {
			alphaAnimation.setInterpolator(new BounceInterpolator());
			alphaAnimation.setRepeatCount(3);
		}
		view.startAnimation(alphaAnimation);
		// Attached after startAnimation, with all three callbacks empty, so it changes nothing.
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * Looks up every scene view by id in the inflated tree. The step methods and onClick use most
	 * of these fields without null checks, so this must run first.
	 */
	private void initView() {
		rlParentLayout = (RelativeLayout) findViewById(R.id.rlParentLayout);
		rlParentLayoutAbove = (RelativeLayout) findViewById(R.id.rlParentLayoutAbove);
		rlInstruction = (RelativeLayout) findViewById(R.id.rlInstruction);
		tvBottomTextView = (TextView) findViewById(R.id.tvBottomTextView);
		tvWaterVapour = (TextView) findViewById(R.id.tvWaterVapour);
		tvCoolAir = (TextView) findViewById(R.id.tvCoolAir);
		tvWaterDroplet = (TextView) findViewById(R.id.tvWaterDroplet);
		tvHeavyAir = (TextView) findViewById(R.id.tvHeavyAir);
		navigator = (ImageView) findViewById(R.id.navigator);
		ivDropOnCloud = (ImageView) findViewById(R.id.ivDropOnCloud);
		ivCloudBlack1 = (ImageView) findViewById(R.id.ivCloudBlack1);
		ivCloudBlack2 = (ImageView) findViewById(R.id.ivCloudBlack2);
		ivVerticalArrowGroup1 = (ImageView) findViewById(R.id.ivVerticalArrowGroup1);
		ivVerticalArrowGroup2 = (ImageView) findViewById(R.id.ivVerticalArrowGroup2);
		ivVerticalArrowGroup3 = (ImageView) findViewById(R.id.ivVerticalArrowGroup3);
		ivVerticalArrowGroup4 = (ImageView) findViewById(R.id.ivVerticalArrowGroup4);
		ivStorm = (ImageView) findViewById(R.id.ivStorm);
		ivRain = (ImageView) findViewById(R.id.ivRain);
		ivSun = (ImageView) findViewById(R.id.ivSun);
		ivDarkBackground = (ImageView) findViewById(R.id.ivDarkBackground);
		ivCloudBlack3 = (ImageView) findViewById(R.id.ivCloudBlack3);
		ivSurfaceHeat = (ImageView) findViewById(R.id.ivSurfaceHeat);
		ivArrowGroup1 = (ImageView) findViewById(R.id.ivArrowGroup1);
		ivArrowGroup2 = (ImageView) findViewById(R.id.ivArrowGroup2);
		ivCoolAir = (ImageView) findViewById(R.id.ivCoolAir);
		ivWaterDropGroup = (ImageView) findViewById(R.id.ivWaterDropGroup);
		ivCloud1 = (ImageView) findViewById(R.id.ivCloud1);
		ivWaterGroup3 = (ImageView) findViewById(R.id.ivWaterGroup3);
		ivEvaporation = (ImageView) findViewById(R.id.ivEvaporation);
		ivWaterGroup1 = (ImageView) findViewById(R.id.ivWaterGroup1);
		ivWaterGroup2 = (ImageView) findViewById(R.id.ivWaterGroup2);


		// The shadow line is not kept as a field; it only receives its top-to-bottom gradient
		// background here.
		ImageView imageView = (ImageView) findViewById(R.id.img_shadow_line);
		gradientStartToEndColorForShadow(
				"#4c4c4c",
				"#1a000000",
				imageView,
				GradientDrawable.Orientation.TOP_BOTTOM);

		// No listener is set here; loadContainer registers all ten when the instruction overlay is
		// tapped.
		button1Tap = (ImageView) findViewById(R.id.button1Tap);
		button2Tap = (ImageView) findViewById(R.id.button2Tap);
		button3Tap = (ImageView) findViewById(R.id.button3Tap);
		button4Tap = (ImageView) findViewById(R.id.button4Tap);
		button5Tap = (ImageView) findViewById(R.id.button5Tap);
		button6Tap = (ImageView) findViewById(R.id.button6Tap);
		button7Tap = (ImageView) findViewById(R.id.button7Tap);
		button8Tap = (ImageView) findViewById(R.id.button8Tap);
		button9Tap = (ImageView) findViewById(R.id.button9Tap);
		button10Tap = (ImageView) findViewById(R.id.button10Tap);
	}

	/**
	 * Hides each direct child of rl except the views with ids toolbar and rlSlider, which keep
	 * their state. Clearing the animation first is needed because the helpers leave views
	 * INVISIBLE but drawn through fill-after animations; setting visibility alone would leave the
	 * last animated frame on screen. Only direct children are touched.
	 */
	private void invisibleAllChild(RelativeLayout rl) {
		int count = rl.getChildCount();
		for (int floatValue = 0; floatValue < count; floatValue++) {
			if (!((rl.getChildAt(floatValue).getId() == R.id.toolbar) || (rl.getChildAt(floatValue).getId() == R.id.rlSlider))) {
				rl.getChildAt(floatValue).clearAnimation();
				rl.getChildAt(floatValue).setVisibility(View.INVISIBLE);
			}
		}
	}


	/**
	 * Posts the timeline with one running total of milliseconds. The values passed are step 1 at
	 * 500, step 2 at 4000, step 3 at 9500, step 4 at 22000, step 5 at 32500, step 6 at 40000, step
	 * 7 at 50500, step 8 at 60500, step 9 at 68000, step 10 at 78000 and the overlay at 88000.
	 * Changing one increment shifts every later post, and each gap has to outlast the inner delays
	 * of the step before it. For example, step three adds path2 at 19500 and step four needs it at
	 * 22000.
	 */
	private void loadContainer() {
		initView();
		int floatValue = 500;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				stepOneAnimation(); // step 1
			}
		}, floatValue);

		floatValue = floatValue + 3500;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				stepTwoAnimation(true); // step 2
			}
		}, floatValue);

		floatValue = floatValue + 5000 + 500;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				stepThreeAnimation(true); // step 3
			}
		}, floatValue);

		floatValue = floatValue + 12000 + 500;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				stepFourAnimation(true); // step 4
			}
		}, floatValue);

		floatValue = floatValue + 10000 + 500;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				stepFiveAnimation(true); // step 5
			}
		}, floatValue);

		floatValue = floatValue + 7000 + 500;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				stepSixAnimation(true); // step 6
			}
		}, floatValue);

		floatValue = floatValue + 10000 + 500;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				stepSevenAnimation(true); // step 7
			}
		}, floatValue);

		floatValue = floatValue + 10000;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				stepEightAnimation(true); // step 8
			}
		}, floatValue);

		floatValue = floatValue + 7500;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				stepNineAnimation(true); // step 9
			}
		}, floatValue);

		floatValue = floatValue + 10000;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				stepTenAnimation(true); // step 10
			}
		}, floatValue);

		floatValue = floatValue + 10000;
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Shows the instruction overlay once the last step has run; the tap targets stay
				// without listeners until the overlay itself is tapped.
				rlInstruction.setVisibility(VISIBLE);
				rlInstruction.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						rlInstruction.setVisibility(GONE);
						button1Tap.setOnClickListener(CustomView.this);
						button2Tap.setOnClickListener(CustomView.this);
						button3Tap.setOnClickListener(CustomView.this);
						button4Tap.setOnClickListener(CustomView.this);
						button5Tap.setOnClickListener(CustomView.this);
						button6Tap.setOnClickListener(CustomView.this);
						button7Tap.setOnClickListener(CustomView.this);
						button8Tap.setOnClickListener(CustomView.this);
						button9Tap.setOnClickListener(CustomView.this);
						button10Tap.setOnClickListener(CustomView.this);
						// Simulates a tap on the first button, so onClick's reset runs and the
						// scene starts from the bare step-one state with only the sun shown.
						button1Tap.performClick();
					}
				});
			}
		}, floatValue);
	}

	//step 1
	private void stepOneAnimation() {

	}

	//step 2
	private void stepTwoAnimation(boolean isAnimate) {
		// isAnimate is true only on the timed run. onClick passes false because it has already
		// placed the navigator with a zero-length translate. Here the navigator slides from 0 to
		// 31 dp, the first slot of the column.
		if (isAnimate)
			translateView(navigator, 0, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(93 - 62), 600, 0, "");

		alphaAnimationView(ivSurfaceHeat, 0, 1, 1000, 1000);
		// The caption rises 50 dp into place after 1000 ms; its text is written in translateView's
		// start callback, not here.
		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(50),
				MkWidgetUtil.getDpAsPerResolutionX(0), 800, 1000,
				"Earth's surface heats up due to convection.");
		// Blanks the old caption at once, so only the text carried by the animation above is shown
		// when it starts.
		tvBottomTextView.setText("");
	}

	//step 3
	private void stepThreeAnimation(boolean isAnimate) {
		// Slides the navigator from the 31 dp slot to the 62 dp slot; every later step moves it
		// the same way to the next slot.
		if (isAnimate)
			translateView(navigator, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(31),
					MkWidgetUtil.getDpAsPerResolutionX(62), 600, 0, "");

		// slide the caption out, then back in with the new text
		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(50), 800, 0, "");
		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(50),
				MkWidgetUtil.getDpAsPerResolutionX(0), 800, 1000,
				"Hot air and water vapour moves upwards. " +
						"Water vapour cools and forms tiny water droplets.");

		// Evaporation rises 80 dp while fading in, starting 1800 ms into the step; fillAfter keeps
		// it raised until another animation replaces it.
		translateAndAlphaAnimation(ivEvaporation, 0, 0,
				0,
				-MkWidgetUtil.getDpAsPerResolutionX(80),
				0f, 1f, 1000, 1800);

		// The first water group reaches -100 dp at 4499 ms (3500 + 999); the runnable at 7000 ms
		// continues it from exactly -100 dp, so the two moves join up.
		translateAndAlphaAnimation(ivWaterGroup1, 0, 0,
				0,
				-MkWidgetUtil.getDpAsPerResolutionX(100),
				0f, 1f, 999, 3500);

		// At 4500 ms path1 is added to rlParentLayoutAbove once and found by its tag on any later
		// run, so replays re-show that same view by alpha instead of stacking copies. Both points
		// share y 210 before getDpAsPerResolutionX, so the segment is horizontal from x 406 to
		// 340. The vapour label then fades in 700 ms later.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				pathView = (PathView) findViewWithTag("path1");
				if (pathView == null) {
					ArrayList<Point> setPointsOne = new ArrayList<>();
					Point p01 = new Point(MkWidgetUtil.getDpAsPerResolutionX(470 - 64), MkWidgetUtil.getDpAsPerResolutionX(156 + 54));
					setPointsOne.add(p01);
					Point p02 = new Point(MkWidgetUtil.getDpAsPerResolutionX(404 - 64), MkWidgetUtil.getDpAsPerResolutionX(156 + 54));
					setPointsOne.add(p02);
					pathView = new PathView(context, setPointsOne, 10);
					pathView.setTag("path1");
					rlParentLayoutAbove.addView(pathView);
				} else {
					pathView.setAlpha(1);
				}
				alphaAnimationView(tvWaterVapour, 0, 1, 200, 700);

			}
		}, 5000 - 500);

		// At 7000 ms this hides path1 and the vapour label, and moves the first water group on
		// from -100 to -200 dp while fading it out. It returns without changes if path1 has not
		// been added.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				pathView = (PathView) findViewWithTag("path1");
				if (!(pathView != null && tvWaterVapour != null)) {
					return;
				}
				pathView.setAlpha(0);
				tvWaterVapour.clearAnimation();
				tvWaterVapour.setVisibility(GONE);
				translateAndAlphaAnimation(ivWaterGroup1, 0, 0,
						-MkWidgetUtil.getDpAsPerResolutionX(100),
						-MkWidgetUtil.getDpAsPerResolutionX(200),
						1f, 0f, 998, 0);
			}
		}, 7500 - 500);

		// The second group starts rising at 7000 ms and is at -100 dp by 8000 ms.
		translateAndAlphaAnimation(ivWaterGroup2, 0, 0,
				0,
				-MkWidgetUtil.getDpAsPerResolutionX(100),
				0f, 1f, 1000, 7000);

		// Droplets fade in at 9000 ms and stay, because step four's replay restores them by
		// visibility.
		alphaAnimationView(ivWaterDropGroup, 0, 1, 1000, 9000);

		// At 9000 ms the second group fades out where it stopped, from -100 to -100 dp; this
		// replaces its rise, which has already ended.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				if (ivWaterGroup2 != null) {
					translateAndAlphaAnimation(ivWaterGroup2, 0, 0,
							-MkWidgetUtil.getDpAsPerResolutionX(100),
							-MkWidgetUtil.getDpAsPerResolutionX(100),
							1f, 0f, 998, 0);
				}
			}
		}, 11000 - 2000);

		// At 10000 ms path2 is added or re-shown in the same way as path1, as a horizontal segment
		// from x 370 to 300 at y 122. The droplet label fades in 700 ms later; step four hides
		// both.
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {

				pathView = (PathView) findViewWithTag("path2");
				if (pathView == null) {
					ArrayList<Point> mPathSet = new ArrayList<>();
					Point p01 = new Point(MkWidgetUtil.getDpAsPerResolutionX(370), MkWidgetUtil.getDpAsPerResolutionX(122));
					mPathSet.add(p01);
					Point p02 = new Point(MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(122));
					mPathSet.add(p02);
					pathView = new PathView(context, mPathSet, 10);
					pathView.setTag("path2");
					rlParentLayoutAbove.addView(pathView);
				} else {
					pathView.setAlpha(1);
				}
				alphaAnimationView(tvWaterDroplet, 0, 1, 200, 700);

			}
		}, 13000 - 3000);
	}

	/**
	 * Moves the navigator to 92 dp and brings in the cloud caption. It expects step three's path2
	 * to exist, because its alpha is set without a null check. On the timed run path2 is added
	 * 2500 ms before this step, and the buttons are enabled only after that.
	 */
	private void stepFourAnimation(boolean isAnimate) {
		if (isAnimate)
			translateView(navigator, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(62),
					MkWidgetUtil.getDpAsPerResolutionX(92), 600, 0, "");

		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(50), 800, 0, "");
		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(50),
				MkWidgetUtil.getDpAsPerResolutionX(0), 800, 1000,
				"Water droplets combine to form clouds.");

		pathView = (PathView) findViewWithTag("path2");
		pathView.setAlpha(0);
		tvWaterDroplet.clearAnimation();
		tvWaterDroplet.setVisibility(INVISIBLE);
		tvBottomTextView.setVisibility(GONE);
		// The white cloud and the third water group fade in together 7000 ms into the step.
		alphaAnimationView(ivCloud1, 0, 1, 800, 7000);
		alphaAnimationView(ivWaterGroup3, 0, 1, 800, 7000);
	}

	/**
	 * Resets the label to its first text because step six overwrites it, and a replay of step five
	 * has to undo that. The first arrow set, the cool air image and the label then fade in 1000 ms
	 * apart, starting at 2000 ms.
	 */
	private void stepFiveAnimation(boolean isAnimate) {

		tvCoolAir.setText("Cool Air");

		if (isAnimate)
			translateView(navigator, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(92),
					MkWidgetUtil.getDpAsPerResolutionX(123), 600, 0, "");

		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(50), 800, 0, "");
		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(50),
				MkWidgetUtil.getDpAsPerResolutionX(0), 800, 1000,
				"Hot air rises, cooler air from surrounding areas rushes to fill its space.");

		alphaAnimationView(ivArrowGroup1, 0, 1, 800, 2000);

		alphaAnimationView(ivCoolAir, 0, 1, 800, 3000);

		alphaAnimationView(tvCoolAir, 0, 1, 800, 4000);

	}

	/**
	 * Swaps arrow sets with zero-length fades after 500 ms, so the first set disappears and the
	 * second appears at the same moment. The label then switches to the wind speed text.
	 */
	private void stepSixAnimation(boolean isAnimate) {
		if (isAnimate)
			translateView(navigator, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(123),
					MkWidgetUtil.getDpAsPerResolutionX(154), 600, 0, "");

		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(50), 800, 0, "");
		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(50),
				MkWidgetUtil.getDpAsPerResolutionX(0), 800, 1000,

				"Winds, with speed as high as 75-100 km/hr, are called storms.");

		alphaAnimationView(ivArrowGroup1, 1, 0, 0, 500);

		alphaAnimationView(ivArrowGroup2, 0, 1, 0, 500);

		tvCoolAir.setText("Wind speed 75-100km/hr");
	}

	/**
	 * Fades out the cool air image and its label at once. At 4000 ms it crossfades the white cloud
	 * to the first dark cloud.
	 */
	private void stepSevenAnimation(boolean isAnimate) {
		if (isAnimate)
			translateView(navigator, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(154),
					MkWidgetUtil.getDpAsPerResolutionX(185), 600, 0, "");

		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(50), 800, 0, "");
		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(50),
				MkWidgetUtil.getDpAsPerResolutionX(0), 800, 1000,
				"More water droplets combine, making the clouds heavier, cooler and darker.");

		alphaAnimationView(ivCoolAir, 1, 0, 500, 0);

		alphaAnimationView(tvCoolAir, 1, 0, 500, 0);

		alphaAnimationView(ivDropOnCloud, 0, 1, 1000, 2000);

		alphaAnimationView(ivDropOnCloud, 1, 0, 1000, 4000);

		alphaAnimationView(ivCloud1, 1, 0, 1000, 4000);

		alphaAnimationView(ivCloudBlack1, 0, 1, 1000, 4000);
	}

	/**
	 * Slides the third dark cloud 200 dp left and drops vertical arrow groups one to three by 50
	 * dp at 1800 ms. The end of group three's drop is what makes translateView add path3 and show
	 * the heavy-air label 700 ms later.
	 */
	private void stepEightAnimation(boolean isAnimate) {
		if (isAnimate)
			translateView(navigator, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(185),
					MkWidgetUtil.getDpAsPerResolutionX(215), 600, 0, "");

		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(50), 800, 0, "");
		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(50),
				MkWidgetUtil.getDpAsPerResolutionX(0), 800, 1000,
				"Heavy air tries to descend; hot air continues to rise.");

		translateView(ivCloudBlack3, 0,
				-MkWidgetUtil.getDpAsPerResolutionX(200),
				0, 0, 600, 1000, "");

		translateView(ivVerticalArrowGroup1, 0, 0,
				0,
				MkWidgetUtil.getDpAsPerResolutionX(50), 500, 1800, "");

		translateView(ivVerticalArrowGroup2, 0, 0,
				0,
				MkWidgetUtil.getDpAsPerResolutionX(50), 500, 1800, "");

		translateView(ivVerticalArrowGroup3, 0, 0,
				0,
				MkWidgetUtil.getDpAsPerResolutionX(50), 500, 1800, "");
	}

	/**
	 * Continues the clouds from where step eight left them, the third from -200 to -400 dp and the
	 * second to -100 dp. Re-running group three's drop with no offset makes its end re-show path3
	 * and the label again. The storm is hidden and its bouncing fade starts 2500 ms later; the sun
	 * fades out in 200 ms and the dark background is shown directly.
	 */
	private void stepNineAnimation(boolean isAnimate) {
		if (isAnimate)
			translateView(navigator, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(215),
					MkWidgetUtil.getDpAsPerResolutionX(246), 600, 0, "");

		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(50), 800, 0, "");
		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(50),
				MkWidgetUtil.getDpAsPerResolutionX(0), 800, 1000,
				"Clash of currents, give rise to lightning and thunder.");

		translateView(ivCloudBlack2, 0,
				-MkWidgetUtil.getDpAsPerResolutionX(100),
				0, 0, 600, 1000, "");

		translateView(ivCloudBlack3,
				-MkWidgetUtil.getDpAsPerResolutionX(200),
				-MkWidgetUtil.getDpAsPerResolutionX(400),
				0, 0, 600, 1000, "");

		translateView(ivVerticalArrowGroup4, 0, 0,
				0,
				MkWidgetUtil.getDpAsPerResolutionX(50), 500, 1600, "");

		translateView(ivVerticalArrowGroup3, 0, 0,
				0,
				MkWidgetUtil.getDpAsPerResolutionX(50), 500, 0, "");

		pathView = (PathView) findViewWithTag("path3");
		// path3 exists only after some drop of group three has ended, hence the null check.
		if (pathView != null) {
			pathView.setAlpha(1);
			pathView.setVisibility(View.VISIBLE);
		}

		alphaAnimationView(ivVerticalArrowGroup1, 1, 0, 500, 0);

		alphaAnimationView(ivVerticalArrowGroup2, 1, 0, 500, 0);

		ivStorm.clearAnimation();
		ivStorm.setVisibility(INVISIBLE);

		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				alphaAnimationView(ivStorm, 0.5f, 1, 500, 500);
			}
		}, 5000 - 2500);

		alphaAnimationView(ivSun, 1, 0, 200, 0);

		ivDarkBackground.setVisibility(View.VISIBLE);
	}

	/**
	 * Fades out the arrows, evaporation, third water group and heavy-air label, hides the storm
	 * and path3, and drops the rain 80 dp after 1000 ms. path3's alpha is set without a null
	 * check, so group three's drop must have ended at least once before; the timed run does this
	 * before the buttons are enabled.
	 */
	private void stepTenAnimation(boolean isAnimate) {
		if (isAnimate)
			translateView(navigator, 0, 0,
					MkWidgetUtil.getDpAsPerResolutionX(246),
					MkWidgetUtil.getDpAsPerResolutionX(277), 600, 0, "");

		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(50), 800, 0, "");
		translateView(tvBottomTextView, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(50),
				MkWidgetUtil.getDpAsPerResolutionX(0), 800, 1000,
				"Water droplets fall, leading to rain.");

		alphaAnimationView(ivVerticalArrowGroup4, 1, 0, 500, 0);

		alphaAnimationView(ivVerticalArrowGroup3, 1, 0, 500, 0);

		alphaAnimationView(ivArrowGroup1, 1, 0, 500, 0);

		alphaAnimationView(ivArrowGroup2, 1, 0, 500, 0);

		alphaAnimationView(ivEvaporation, 1, 0, 500, 0);

		alphaAnimationView(ivWaterGroup3, 1, 0, 500, 0);

		pathView = (PathView) findViewWithTag("path3");
		ivStorm.clearAnimation();
		ivStorm.setVisibility(INVISIBLE);
		pathView.setAlpha(0);

		alphaAnimationView(tvHeavyAir, 1, 0, 500, 0);

		translateView(ivRain, 0, 0,
				0,
				MkWidgetUtil.getDpAsPerResolutionX(80), 500, 1000, "");
	}

	/**
	 * Moves view from (fromX, fromY) to (toX, toY) in pixels over duration ms after startOffset
	 * ms, then holds it there with fillAfter. Like alphaAnimationView, it hides the view so only
	 * the animation draws it, replaces any animation on the view and stores the new one in
	 * translateAnimation. With a duration of 0 and equal from and to values, as onClick uses, it
	 * just places the view at that offset. text is applied only to tvBottomTextView when the
	 * animation starts; an empty string keeps the current text, and null must not be passed.
	 */
	private void translateView(final View view, float fromX, float toX, float fromY, float toY, int duration, int startOffset, final String text) {
		translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
		translateAnimation.setDuration(duration);
		translateAnimation.setStartOffset(startOffset);
		translateAnimation.setFillAfter(true);
		view.setVisibility(INVISIBLE);
		view.startAnimation(translateAnimation);

		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (view instanceof TextView) {
					if (view.getId() == R.id.tvBottomTextView) {
						if (text.length() > 0)
							tvBottomTextView.setText(text);
					}
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A finished translate of vertical arrow group three triggers path3. It is added
				// to rlParentLayoutAbove on first use and re-shown by alpha afterwards. The
				// heavy-air label then appears after 2500 + 500 - 2300 = 700 ms. Any call that
				// translates group three, including step nine's repeat, fires this again.
				if (view.getId() == R.id.ivVerticalArrowGroup3) {
					pathView = (PathView) findViewWithTag("path3");
					if (pathView == null) {
						ArrayList<Point> pathSet = new ArrayList<Point>();
						Point p01 = new Point(MkWidgetUtil.getDpAsPerResolutionX(356 - 64), MkWidgetUtil.getDpAsPerResolutionX(230 - 15));
						pathSet.add(p01);
						Point p02 = new Point(MkWidgetUtil.getDpAsPerResolutionX(309 - 64), MkWidgetUtil.getDpAsPerResolutionX(230 - 15));
						pathSet.add(p02);
						pathView = new PathView(context, pathSet, 10);
						pathView.setTag("path3");
						rlParentLayoutAbove.addView(pathView);
					} else {
						pathView.setAlpha(1);
					}

					postThreadDelayed(new Runnable() {
						@Override
						public void run() {
							tvHeavyAir.setVisibility(VISIBLE);
						}
					}, 2500 + 500 - 2300);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * Stops the scene before a replay. It calls disposeAll, sets all three path overlays to alpha
	 * 0, then cancels the newest animation from each helper. Older animations still on other views
	 * are left to invisibleAllChild, which clears those on rlParentLayout's children.
	 */
	public void cancelAnimation() {
		disposeAll();
		pathView = (PathView) findViewWithTag("path1");
		if (pathView != null)
			pathView.setAlpha(0);
		pathView = (PathView) findViewWithTag("path2");
		if (pathView != null)
			pathView.setAlpha(0);
		pathView = (PathView) findViewWithTag("path3");
		if (pathView != null)
			pathView.setAlpha(0);
		alphaAnimation.cancel();
		translateAnimation.cancel();
		transAlphaSet.cancel();
	}

	/**
	 * TargetApi covers View.setBackground, which needs API 16. Both strings go through
	 * Color.parseColor, which accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on
	 * text it cannot parse.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void gradientStartToEndColorForShadow(String startColorCode, String endColorCode, View imageView, GradientDrawable.Orientation orientation) {
		int[] colors = {Color.parseColor(startColorCode), Color.parseColor(endColorCode)};
		GradientDrawable gd = new GradientDrawable(orientation, colors);
		imageView.setBackground(gd);
	}

	/**
	 * Each case replays one step from a clean slate in the same order. It places the navigator at
	 * that step's slot, cancels running work, hides rlParentLayout's children, and re-shows the
	 * views the timed run would have left on screen by then. It then hides overlays and labels and
	 * runs the step with isAnimate false. The views restored in each case must match that built-up
	 * state, or the replay shows a different scene.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.button1Tap:
				// From and to are both 0, so the navigator sits at the first slot; button one
				// stops after the reset, matching the empty step one.
				translateView(navigator, 0, 0,
						0,
						0, 0, 0, "");

				cancelAnimation();
				invisibleAllChild(rlParentLayout);
				// The sun is restored for steps one to eight; the cases for steps nine and ten
				// leave it hidden.
				ivSun.setAlpha(1);
				ivSun.setVisibility(View.VISIBLE);

				pathView = (PathView) findViewWithTag("path1");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path2");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path3");
				if (pathView != null) pathView.setAlpha(0);

				if (tvHeavyAir.getVisibility() == View.VISIBLE)
					tvHeavyAir.setVisibility(View.INVISIBLE);
				if (tvWaterDroplet.getVisibility() == View.VISIBLE)
					tvWaterDroplet.setVisibility(View.INVISIBLE);
				if (tvWaterVapour.getVisibility() == View.VISIBLE)
					tvWaterVapour.setVisibility(View.INVISIBLE);

				break;

			case R.id.button2Tap:

				translateView(navigator, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(31),
						MkWidgetUtil.getDpAsPerResolutionX(31), 0, 0, "");

				cancelAnimation();
				invisibleAllChild(rlParentLayout);
				ivSun.setAlpha(1);
				ivSun.setVisibility(View.VISIBLE);

				pathView = (PathView) findViewWithTag("path1");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path2");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path3");
				if (pathView != null) pathView.setAlpha(0);

				if (tvHeavyAir.getVisibility() == View.VISIBLE)
					tvHeavyAir.setVisibility(View.INVISIBLE);
				if (tvWaterDroplet.getVisibility() == View.VISIBLE)
					tvWaterDroplet.setVisibility(View.INVISIBLE);
				if (tvWaterVapour.getVisibility() == View.VISIBLE)
					tvWaterVapour.setVisibility(View.INVISIBLE);

				stepTwoAnimation(false);
				break;

			case R.id.button3Tap:

				translateView(navigator, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(62),
						MkWidgetUtil.getDpAsPerResolutionX(62), 0, 0, "");

				cancelAnimation();
				invisibleAllChild(rlParentLayout);
				ivSun.setAlpha(1);
				ivSun.setVisibility(View.VISIBLE);

				// Only path3 is hidden explicitly here; cancelAnimation has already set all three
				// paths to alpha 0.
				pathView = (PathView) findViewWithTag("path3");
				if (pathView != null) pathView.setAlpha(0);

				if (tvHeavyAir.getVisibility() == View.VISIBLE)
					tvHeavyAir.setVisibility(View.INVISIBLE);

				stepThreeAnimation(false);

				break;

			case R.id.button4Tap:

				translateView(navigator, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(92),
						MkWidgetUtil.getDpAsPerResolutionX(92), 0, 0, "");

				cancelAnimation();
				invisibleAllChild(rlParentLayout);
				// Step four's scene starts from step three's end state: evaporation and the
				// droplet group.
				ivEvaporation.setVisibility(View.VISIBLE);
				ivWaterDropGroup.setVisibility(View.VISIBLE);
				ivSun.setAlpha(1);
				ivSun.setVisibility(View.VISIBLE);

				pathView = (PathView) findViewWithTag("path1");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path2");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path3");
				if (pathView != null) pathView.setAlpha(0);

				if (tvHeavyAir.getVisibility() == View.VISIBLE)
					tvHeavyAir.setVisibility(View.INVISIBLE);
				if (tvWaterDroplet.getVisibility() == View.VISIBLE)
					tvWaterDroplet.setVisibility(View.INVISIBLE);
				if (tvWaterVapour.getVisibility() == View.VISIBLE)
					tvWaterVapour.setVisibility(View.INVISIBLE);

				stepFourAnimation(false);

				break;

			case R.id.button5Tap:

				translateView(navigator, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(123),
						MkWidgetUtil.getDpAsPerResolutionX(123), 0, 0, "");

				cancelAnimation();
				invisibleAllChild(rlParentLayout);
				// Adds the white cloud and third water group that step four fades in.
				ivEvaporation.setVisibility(View.VISIBLE);
				ivWaterGroup3.setVisibility(View.VISIBLE);
				ivCloud1.setVisibility(View.VISIBLE);
				ivSun.setAlpha(1);
				ivSun.setVisibility(View.VISIBLE);

				pathView = (PathView) findViewWithTag("path1");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path2");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path3");
				if (pathView != null) pathView.setAlpha(0);

				if (tvHeavyAir.getVisibility() == View.VISIBLE)
					tvHeavyAir.setVisibility(View.INVISIBLE);
				if (tvWaterDroplet.getVisibility() == View.VISIBLE)
					tvWaterDroplet.setVisibility(View.INVISIBLE);
				if (tvWaterVapour.getVisibility() == View.VISIBLE)
					tvWaterVapour.setVisibility(View.INVISIBLE);

				stepFiveAnimation(false);

				break;

			case R.id.button6Tap:

				translateView(navigator, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(154),
						MkWidgetUtil.getDpAsPerResolutionX(154), 0, 0, "");

				cancelAnimation();
				invisibleAllChild(rlParentLayout);
				ivEvaporation.setVisibility(View.VISIBLE);
				ivWaterGroup3.setVisibility(View.VISIBLE);
				ivCloud1.setVisibility(View.VISIBLE);
				// Adds the cool air image and label from step five, which step six keeps on
				// screen.
				ivCoolAir.setVisibility(View.VISIBLE);
				ivSun.setAlpha(1);
				ivSun.setVisibility(View.VISIBLE);
				tvCoolAir.setVisibility(View.VISIBLE);

				pathView = (PathView) findViewWithTag("path1");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path2");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path3");
				if (pathView != null) pathView.setAlpha(0);

				if (tvHeavyAir.getVisibility() == View.VISIBLE)
					tvHeavyAir.setVisibility(View.INVISIBLE);
				if (tvWaterDroplet.getVisibility() == View.VISIBLE)
					tvWaterDroplet.setVisibility(View.INVISIBLE);
				if (tvWaterVapour.getVisibility() == View.VISIBLE)
					tvWaterVapour.setVisibility(View.INVISIBLE);

				stepSixAnimation(false);

				break;
			case R.id.button7Tap:

				translateView(navigator, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(185),
						MkWidgetUtil.getDpAsPerResolutionX(185), 0, 0, "");

				cancelAnimation();
				invisibleAllChild(rlParentLayout);
				ivEvaporation.setVisibility(View.VISIBLE);
				ivWaterGroup3.setVisibility(View.VISIBLE);
				ivCloud1.setAlpha(1);
				ivCloud1.setVisibility(View.VISIBLE);
				ivCoolAir.setVisibility(View.VISIBLE);
				ivSun.setAlpha(1);
				ivSun.setVisibility(View.VISIBLE);
				// Step six's second arrow set stays on through step seven.
				ivArrowGroup2.setVisibility(View.VISIBLE);


				pathView = (PathView) findViewWithTag("path1");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path2");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path3");
				if (pathView != null) pathView.setAlpha(0);

				if (tvHeavyAir.getVisibility() == View.VISIBLE)
					tvHeavyAir.setVisibility(View.INVISIBLE);
				if (tvWaterDroplet.getVisibility() == View.VISIBLE)
					tvWaterDroplet.setVisibility(View.INVISIBLE);
				if (tvWaterVapour.getVisibility() == View.VISIBLE)
					tvWaterVapour.setVisibility(View.INVISIBLE);

				stepSevenAnimation(false);

				break;

			case R.id.button8Tap:

				translateView(navigator, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(215),
						MkWidgetUtil.getDpAsPerResolutionX(215), 0, 0, "");

				cancelAnimation();
				invisibleAllChild(rlParentLayout);
				ivSun.setAlpha(1);
				ivSun.setVisibility(View.VISIBLE);
				ivArrowGroup2.setVisibility(View.VISIBLE);
				// From step eight the dark cloud stands in for the white one, so ivCloud1 is not
				// restored.
				ivCloudBlack1.setVisibility(View.VISIBLE);

				pathView = (PathView) findViewWithTag("path1");
				if (pathView != null) pathView.setAlpha(0);
				pathView = (PathView) findViewWithTag("path2");
				if (pathView != null) pathView.setAlpha(0);

				if (tvWaterDroplet.getVisibility() == View.VISIBLE)
					tvWaterDroplet.setVisibility(View.INVISIBLE);
				if (tvWaterVapour.getVisibility() == View.VISIBLE)
					tvWaterVapour.setVisibility(View.INVISIBLE);

				stepEightAnimation(false);

				break;

			case R.id.button9Tap:

				translateView(navigator, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(246),
						MkWidgetUtil.getDpAsPerResolutionX(246), 0, 0, "");

				cancelAnimation();
				invisibleAllChild(rlParentLayout);
				ivCloudBlack1.setVisibility(View.VISIBLE);
				// The heavy-air label is shown directly, because in the timed run step eight's
				// arrow drop revealed it before step nine began.
				tvHeavyAir.setVisibility(View.VISIBLE);
				ivArrowGroup2.setVisibility(View.VISIBLE);

				pathView = (PathView) findViewWithTag("path1");
				if (pathView != null) pathView.setAlpha(0);

				pathView = (PathView) findViewWithTag("path2");
				if (pathView != null) pathView.setAlpha(0);

				if (tvWaterDroplet.getVisibility() == View.VISIBLE)
					tvWaterDroplet.setVisibility(View.INVISIBLE);
				if (tvWaterVapour.getVisibility() == View.VISIBLE)
					tvWaterVapour.setVisibility(View.INVISIBLE);

				stepNineAnimation(false);

				break;

			case R.id.button10Tap:

				translateView(navigator, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(277),
						MkWidgetUtil.getDpAsPerResolutionX(277), 0, 0, "");

				cancelAnimation();
				invisibleAllChild(rlParentLayout);
				ivCloudBlack1.setVisibility(View.VISIBLE);
				ivCloudBlack2.setVisibility(View.VISIBLE);
				ivCloudBlack3.setVisibility(View.VISIBLE);
				ivDarkBackground.setVisibility(View.VISIBLE);

				pathView = (PathView) findViewWithTag("path1");
				if (pathView != null) pathView.setAlpha(0);

				pathView = (PathView) findViewWithTag("path2");
				if (pathView != null) pathView.setAlpha(0);

				if (tvWaterDroplet.getVisibility() == View.VISIBLE)
					tvWaterDroplet.setVisibility(View.INVISIBLE);
				if (tvWaterVapour.getVisibility() == View.VISIBLE)
					tvWaterVapour.setVisibility(View.INVISIBLE);

				// Zero-length translates put the two dark clouds at the offsets steps eight and
				// nine gave them, -100 dp and -400 dp, since stepTenAnimation does not move them.
				translateView(ivCloudBlack2, 0,
						-MkWidgetUtil.getDpAsPerResolutionX(100),
						0, 0, 0, 1000, "");

				translateView(ivCloudBlack3,
						-MkWidgetUtil.getDpAsPerResolutionX(200),
						-MkWidgetUtil.getDpAsPerResolutionX(400),
						0, 0, 0, 1000, "");

				stepTenAnimation(false);
				break;

		}
	}

	/**
	 * Runs a translate and a fade as one AnimationSet with a shared interpolator; the set's
	 * duration and offset apply to both parts, so they start and end together. Like the other
	 * helpers, it hides the view, replaces any animation on it, holds the end state with fillAfter
	 * and keeps the set in transAlphaSet. Callers chain moves by starting the next set at the
	 * previous end point, as with ivWaterGroup1 going from 0 to -100 dp and then from -100 to -200
	 * dp.
	 */
	public void translateAndAlphaAnimation(View view, float fromX, float toX, float fromY, float toY, float startFloat, float toAlph, int duration, int startOffset) {
		transAlphaSet = new AnimationSet(true);
		TranslateAnimation translateAnimationSet = new TranslateAnimation(fromX, toX, fromY, toY);
		AlphaAnimation alphaAnimationSet = new AlphaAnimation(startFloat, toAlph);
		transAlphaSet.addAnimation(translateAnimationSet);
		transAlphaSet.addAnimation(alphaAnimationSet);
		transAlphaSet.setDuration(duration);
		view.setVisibility(INVISIBLE);
		transAlphaSet.setStartOffset(startOffset);
		transAlphaSet.setFillAfter(true);
		view.startAnimation(transAlphaSet);
		transAlphaSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}
}
