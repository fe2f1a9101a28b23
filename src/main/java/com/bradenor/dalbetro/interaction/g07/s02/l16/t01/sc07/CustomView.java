/*
 * Plays a self-running, chained narration screen: text boxes fade in, marker layouts slide,
 * looping frame animations play and the scroll view is driven down step by step. Each step is
 * started from the end callback of the step before it, where alphaAnimation and translateView
 * switch on the finished view's id to pick what runs next. The whole sequence therefore grows from
 * the single fade of tv_erath_is_covered that loadContainer starts, together with the audio.
 * translateScrollView moves the page to a fixed offset for each step, and the three frame methods
 * put looping bitmap animations into image views. Touch scrolling stays off until
 * isEnabledScrollView is set when the last fade of the chain ends.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t01.sc07;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	/**
	 * Holds whichever looping frame animation was built last, because each of the three frame
	 * methods replaces it with a new one.
	 */
	public AnimationDrawable flyAnimationDrawable;
	/**
	 * Marker layouts slid by translateView; when a marker's slide ends, its id selects the next
	 * step.
	 */
	public RelativeLayout dummyLayout1, dummyLayout2, dummyLayout3,
			dummyLayout4, dummyLayout5, dummyLayout6, dummyLayout7;
	public ImageView ivRiver, ivLake, ivGlacier, ivTree, ivGlobe, ivGlove2,
			ivGlove2Half, ivCloud, ivGirl, ivRain, ivGlobe3;
	private ImageView ivArrowGlobe3, ivDotGlobe3;
	public TextView tvTheRemaining, tvAVerySmall, tvEarthIsCovered, tvWaterIsPresent, tvAbout71Per, 
			tvWaterIsAlso, tvOceanCover, tvWaterIsInRiver, tv71per;
	public ScrollView scrollView;
	public RelativeLayout rootContainer;
	private TextView tvEightyFivePer,tvTwoPointOnePer;
	private TextView tvPlusSign1,tvPlusSign2,tvEqualSign, tvFreshWater;
	public Context ctx;

	/**
	 * Read by the scroll view's touch listener and set true only when the tv_fresh_water fade
	 * ends; until then every touch on the scroll view is consumed.
	 */
	public boolean isEnabledScrollView = false;
	public CustomView(Context context) {
		super(context);
		// Inflated with no parent, so it is attached only by the addView call that follows.
		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g07_s02_l16_t1_4, null);
		addView(rootContainer);
		ctx = context;
		// Must run after addView, because findViewById searches this view's children; it also
		// starts the first fade and the audio.
		loadContainer();

		// When the screen is destroyed, disposeAll runs first and the main player is released
		// after it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

	/**
	 * Builds a six-frame loop whose cycle lasts 150 + 150 + 150 + 200 + 200 + 150 = 1000 ms, sets
	 * it as the image's background and starts it, then fades the image in over duration ms after
	 * startOffSet ms. setBackground needs API 16, hence the Jelly Bean target. Nothing is chained
	 * to this fade's end, so it does not advance the sequence.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void animateGirlAndDog(final ImageView imageView,
			final int startOffSet, final int duration) {
		flyAnimationDrawable = new AnimationDrawable();
		Bitmap bm = MediaHelper
				.loadImage("t1_4c01");
		BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 150);
		bm = MediaHelper
				.loadImage("t1_4c03");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 150);
		bm = MediaHelper
				.loadImage("t1_4c05");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 150);
		bm = MediaHelper
				.loadImage("t1_4c14");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 200);
		bm = MediaHelper
				.loadImage("t1_4c15");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 200);
		bm = MediaHelper
				.loadImage("t1_4c16");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 150);
		// False keeps the frames looping until the drawable is stopped or replaced.
		flyAnimationDrawable.setOneShot(false);

		imageView.setBackground(flyAnimationDrawable);
		flyAnimationDrawable.start();

		AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeAnimation.setDuration(duration);
		fadeAnimation.setStartOffset(startOffSet);
		imageView.startAnimation(fadeAnimation);
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				// The image becomes visible only when the fade actually starts, so it stays hidden
				// during the offset.
				imageView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

			}
		});
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void loadContainer() {

		dummyLayout1 = (RelativeLayout) findViewById(R.id.dummyLayout1);
		dummyLayout2 = (RelativeLayout) findViewById(R.id.dummyLayout2);
		dummyLayout3 = (RelativeLayout) findViewById(R.id.dummyLayout3);
		dummyLayout4 = (RelativeLayout) findViewById(R.id.dummyLayout4);
		dummyLayout5 = (RelativeLayout) findViewById(R.id.dummyLayout5);
		dummyLayout6 = (RelativeLayout) findViewById(R.id.dummyLayout6);
		dummyLayout7 = (RelativeLayout) findViewById(R.id.dummyLayout7);

		scrollView = (ScrollView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);

		ivGlobe = (ImageView) findViewById(R.id.ivGlobe);
		ivGlove2 = (ImageView) findViewById(R.id.ivGlobe2);
		ivGlobe3 = (ImageView) findViewById(R.id.ivGlobe3);
		ivGlove2Half = (ImageView) findViewById(R.id.ivGlove2Half);

		ivGirl = (ImageView) findViewById(R.id.image_view_girl);
		ivRain = (ImageView) findViewById(R.id.image_view_rain);
		ivTree = (ImageView) findViewById(R.id.image_view_water_and_tree);

		ivRiver = (ImageView) findViewById(R.id.ivRiver);
		ivLake = (ImageView) findViewById(R.id.ivLake);
		ivGlacier = (ImageView) findViewById(R.id.ivGlacier);
		ivCloud = (ImageView) findViewById(R.id.ivCloud);
		ivDotGlobe3 = (ImageView) findViewById(R.id.ivDotGlobe3);
		ivArrowGlobe3 = (ImageView) findViewById(R.id.ivArrowGlobe3);
		
		tvEarthIsCovered = (TextView) findViewById(R.id.tv_erath_is_covered);
		tvWaterIsPresent = (TextView) findViewById(R.id.tv_water_is_present);
		tvAbout71Per = (TextView) findViewById(R.id.tv_about_71_per);
		tvWaterIsAlso = (TextView) findViewById(R.id.tv_water_is_also);
		tvOceanCover = (TextView) findViewById(R.id.tv_ocean_cover);
		tvWaterIsInRiver = (TextView) findViewById(R.id.tv_water_is_in_river);
		tvAVerySmall = (TextView) findViewById(R.id.tv_a_very_small);
		tvTheRemaining = (TextView) findViewById(R.id.tv_the_remaining);
		
		tv71per = (TextView) findViewById(R.id.tv71per);
		tvPlusSign1 = (TextView) findViewById(R.id.tv_plus_sign1);
		tvPlusSign2 = (TextView) findViewById(R.id.tv_plus_sign2);
		tvEqualSign = (TextView) findViewById(R.id.tv_equal_sign);
		tvTwoPointOnePer = (TextView) findViewById(R.id.tv_2_point_1_per_text);
		
		tvFreshWater = (TextView) findViewById(R.id.tv_fresh_water);
		
		tvEightyFivePer = (TextView) findViewById(R.id.tv_85_per);

		// The eight text boxes get identical rounded drawables built from the same colour and size
		// arguments.
		tvEarthIsCovered.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00aeef", "#00aeef", 14.0f));
		tvWaterIsPresent.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00aeef", "#00aeef", 14.0f));
		tvAbout71Per.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00aeef", "#00aeef", 14.0f));
		tvWaterIsAlso.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00aeef", "#00aeef", 14.0f));
		tvOceanCover.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00aeef", "#00aeef", 14.0f));
		tvWaterIsInRiver.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00aeef", "#00aeef", 14.0f));
		tvAVerySmall.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00aeef", "#00aeef", 14.0f));
		tvTheRemaining.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00aeef", "#00aeef", 14.0f));

		// The only step started directly: this fade ends at about 100 + 2000 = 2100 ms, and its
		// end callback slides dummyLayout1, which sets off the rest of the chain.
		alphaAnimation(tvEarthIsCovered, 100, 2000);
		MediaHelper.playAudio("cbse_g07_s02_l16_t1_4");
		
		// Scrolling by touch stays blocked until the last text has appeared
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the event so the ScrollView cannot scroll by touch;
				// programmatic scrolling through translateScrollView still works.
				return !isEnabledScrollView;
			}
		});

	}

	/**
	 * Fades view from transparent to opaque over duration ms after startOffset ms, then on end
	 * uses the view's id to start the next step. Ids with no case, such as ivRiver, ivLake or the
	 * plus and equal signs, end there. The animation is attached with setAnimation rather than
	 * started, so its clock begins when the view is next drawn.
	 */
	public void alphaAnimation(final View view, final int startOffset,
			final int duration) {
		AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeAnimation.setStartOffset(startOffset);
		fadeAnimation.setDuration(duration);
		view.setAnimation(fadeAnimation);
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				// Visibility is switched on at start, so the view stays hidden while the offset
				// runs.
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Case labels are R.id constants, so renaming an id in the layout silently stops
				// the chain at that step.
				switch (view.getId()) {

				case R.id.tv_erath_is_covered:
					// dummyLayout1 is the only marker that moves across: from -116 to 180 while
					// staying at 300 down, starting 300 ms after this fade ends and lasting 1000
					// ms.
					translateView(
							dummyLayout1,
							MkWidgetUtil.getDpAsPerResolutionX(-116),
							MkWidgetUtil.getDpAsPerResolutionX(180),
							MkWidgetUtil.getDpAsPerResolutionX(300),
							MkWidgetUtil.getDpAsPerResolutionX(300), 300, 1000);

					break;

				case R.id.tv_water_is_present:
					// The other markers move only down, here from 275 to 422 while x stays at 343.
					translateView(
							dummyLayout2,
							MkWidgetUtil.getDpAsPerResolutionX(343),
							MkWidgetUtil.getDpAsPerResolutionX(343),
							MkWidgetUtil.getDpAsPerResolutionX(275),
							MkWidgetUtil.getDpAsPerResolutionX(422), 500, 1000);

					break;

				case R.id.tv_water_is_also:
					translateView(
							dummyLayout3,
							MkWidgetUtil.getDpAsPerResolutionX(343),
							MkWidgetUtil.getDpAsPerResolutionX(343),
							MkWidgetUtil.getDpAsPerResolutionX(492),
							MkWidgetUtil.getDpAsPerResolutionX(686), 500, 1000);

					break;

				// Only the ivGlove2Half fade, not the ivGlove2 fade, goes on to show tv71per.
				case R.id.ivGlove2Half:
					alphaAnimation(tv71per, 100, 1000);
					break;
					
				case R.id.tv_about_71_per:
					translateView(
							dummyLayout4,
							MkWidgetUtil.getDpAsPerResolutionX(343),
							MkWidgetUtil.getDpAsPerResolutionX(343),
							MkWidgetUtil.getDpAsPerResolutionX(759),
							MkWidgetUtil.getDpAsPerResolutionX(872), 500, 1000);

					break;

				case R.id.tv_ocean_cover:
					translateView(
							dummyLayout5,
							MkWidgetUtil.getDpAsPerResolutionX(250),
							MkWidgetUtil.getDpAsPerResolutionX(250),
							MkWidgetUtil.getDpAsPerResolutionX(925),
							MkWidgetUtil.getDpAsPerResolutionX(1197), 500, 1500);
					break;

				// Starts seven staggered fades whose offsets step by 800 ms, equal to each
				// duration, so each item appears as the previous one finishes; the last,
				// tvTwoPointOnePer, ends 4900 + 800 = 5700 ms later and carries the chain on.
				case R.id.tv_water_is_in_river:
					alphaAnimation(ivRiver, 100, 800);
					alphaAnimation(tvPlusSign1, 900, 800);
					alphaAnimation(ivLake, 1700, 800);
					alphaAnimation(tvPlusSign2, 2500, 800);
					alphaAnimation(ivGlacier, 3300, 800);
					alphaAnimation(tvEqualSign, 4100, 800);
					alphaAnimation(tvTwoPointOnePer, 4900, 800);
					break;
					
				case R.id.tv_2_point_1_per_text:
					translateView(
							dummyLayout6,
							MkWidgetUtil.getDpAsPerResolutionX(180),
							MkWidgetUtil.getDpAsPerResolutionX(180),
							MkWidgetUtil.getDpAsPerResolutionX(1324),
							MkWidgetUtil.getDpAsPerResolutionX(1437), 500, 1000);
					break;
					
				case R.id.tv_a_very_small:
					translateView(
							dummyLayout7,
							MkWidgetUtil.getDpAsPerResolutionX(150),
							MkWidgetUtil.getDpAsPerResolutionX(150),
							MkWidgetUtil.getDpAsPerResolutionX(1574),
							MkWidgetUtil.getDpAsPerResolutionX(1774), 500, 1000);
					break; 
					
				// Four fades share the same offset and duration, so they appear together; only the
				// tvFreshWater end leads anywhere.
				case R.id.ivGlobe3:
					alphaAnimation(ivDotGlobe3, 500, 2000);
					alphaAnimation(ivArrowGlobe3, 500, 2000);
					alphaAnimation(tvEightyFivePer, 500, 2000);
					alphaAnimation(tvFreshWater, 500, 2000);
					break;
					
				case R.id.tv_fresh_water:
					// Last step of the chain: touch scrolling is released here.
					isEnabledScrollView = true;
					break;

				default:
					break;
				}

			}
		});
	}

	/**
	 * Same pattern as animateGirlAndDog but with ten 70 ms frames, a 700 ms cycle; its fade end
	 * also starts nothing further.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void animateTreeAndWater(final ImageView imageView,
			final int startOffSet, final int duration) {
		flyAnimationDrawable = new AnimationDrawable();
		Bitmap bm = MediaHelper
				.loadImage("t1_4e01");
		BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4e02");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4e03");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4e04");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4e05");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4e06");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4e07");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4e08");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4e09");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4e10");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);

		flyAnimationDrawable.setOneShot(false);

		imageView.setBackground(flyAnimationDrawable);
		flyAnimationDrawable.start();

		AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeAnimation.setDuration(duration);
		fadeAnimation.setStartOffset(startOffSet);
		imageView.startAnimation(fadeAnimation);
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				imageView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

			}
		});
	}

	/**
	 * Ten 70 ms frames, 700 ms per loop; unlike the other two frame methods, the end of its fade
	 * advances the sequence by fading in tvWaterIsPresent and scrolling to the 250 offset.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void animateViewAndRain(final ImageView imageView,
			final int startOffSet, final int duration) {
		flyAnimationDrawable = new AnimationDrawable();
		Bitmap bm = MediaHelper
				.loadImage("t1_4b01");
		BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4b02");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4b03");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4b04");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4b05");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4b06");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4b07");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4b08");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4b09");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);
		bm = MediaHelper
				.loadImage("t1_4b10");
		bd = new BitmapDrawable(getResources(), bm);
		flyAnimationDrawable.addFrame(bd, 70);

		flyAnimationDrawable.setOneShot(false);

		imageView.setBackground(flyAnimationDrawable);
		flyAnimationDrawable.start();

		AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeAnimation.setDuration(duration);
		fadeAnimation.setStartOffset(startOffSet);
		imageView.startAnimation(fadeAnimation);
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				imageView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				alphaAnimation(tvWaterIsPresent, 0, 2000);
				// Runs alongside the text fade, both lasting 2000 ms.
				translateScrollView(250, 2000);
			}
		});
	}

	/**
	 * With a single target value, ObjectAnimator starts from the current scrollY, so each call
	 * scrolls from wherever the page is to yMov scaled by getDpAsPerResolutionX. The targets used
	 * grow from 250 through 480, 700, 1000, 1250 and 1550 to 1650, moving the page steadily down.
	 */
	public void translateScrollView(int yMov, int duration) {
		ObjectAnimator animation = ObjectAnimator.ofInt(scrollView, "scrollY",
				MkWidgetUtil.getDpAsPerResolutionX(yMov));
		animation.setDuration(duration); // in milliseconds
		animation.start();
	}

	/**
	 * Slides view by the given start and end offsets, relative to its laid-out position, over
	 * duration ms after startOffSet ms, joined by a 10 ms fade-in, then on end uses the view's id
	 * to pick the next step.
	 */
	public void translateView(final View view, float startPosX, float endPosX,
			float startPosY, float endPosY, final int startOffSet,
			final int duration) {
		TranslateAnimation translateAnimation = new TranslateAnimation(
				startPosX, endPosX, startPosY, endPosY);
		translateAnimation.setDuration(duration);
		translateAnimation.setInterpolator(new LinearInterpolator());
		final AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		// The 10 ms fade brings the view to full opacity almost at once while the slide carries
		// on.
		fadeAnimation.setDuration(10);

		// Create and initialize the AnimationSet variable
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(fadeAnimation);
		// Fill-after keeps the view drawn at its end position once the slide finishes; without it
		// the marker would snap back to its layout position.
		animationSet.setFillAfter(true);
		// The offset is set on the whole set, so both the slide and the short fade wait for it.
		animationSet.setStartOffset(startOffSet);
		view.startAnimation(animationSet);
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				switch (view.getId()) {

				case R.id.dummyLayout1:
					// Requests a garbage collection before and after the rain frames are decoded
					// into bitmaps.
					System.gc();
					animateViewAndRain(ivRain, 0, 2000);
					System.gc();
					break;

				case R.id.dummyLayout2:
					// The scroll, the text fade and the girl loop start together; the girl image
					// waits 500 ms before fading in.
					translateScrollView(480, 2000);
					alphaAnimation(tvWaterIsAlso, 0, 2000);
					System.gc();
					animateGirlAndDog(ivGirl, 500, 2000);
					System.gc();
					break;

				case R.id.dummyLayout3:
					translateScrollView(700, 2000);
					// The ivGlove2Half fade's end later shows tv71per, and the tvAbout71Per fade's
					// end slides dummyLayout4.
					alphaAnimation(ivGlove2, 100, 2000);
					alphaAnimation(ivGlove2Half, 100, 2000);
					alphaAnimation(tvAbout71Per, 100, 2000);
					break;

				case R.id.dummyLayout4:
					translateScrollView(1000, 2000);
					alphaAnimation(tvOceanCover, 0, 2000);
					System.gc();
					animateTreeAndWater(ivTree, 100, 2000);
					System.gc();
					break;

				case R.id.dummyLayout5:
					translateScrollView(1250, 2000);
					// This 1000 ms fade, shorter than the others, leads into the seven-item
					// sequence.
					alphaAnimation(tvWaterIsInRiver, 0, 1000);
					break;

					
				case R.id.dummyLayout6:
					translateScrollView(1550, 2000);
					alphaAnimation(ivCloud, 100, 2000);
					alphaAnimation(tvAVerySmall, 0, 2000);
					break;
					
				case R.id.dummyLayout7:					
					translateScrollView(1650, 2000);
					// The tvTheRemaining fade ends with no further step; the end of the ivGlobe3
					// fade shows the final group.
					alphaAnimation(tvTheRemaining, 0, 2000);
					alphaAnimation(ivGlobe3, 100, 2000);
					break;	
					
				default:
					break;
				}

			}
		});

	}
}
