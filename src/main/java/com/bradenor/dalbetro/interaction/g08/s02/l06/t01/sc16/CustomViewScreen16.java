/*
 * Builds a timed, scrolling slide from an inflated layout. The constructor looks up the views,
 * loads their bitmaps and font, schedules every fade-in and auto-scroll relative to construction,
 * and then starts the voice-over. A touch listener that consumes every event blocks user
 * scrolling, so until the voice-over completes the ScrollView moves only through three delayed
 * smoothScrollBy calls. A screen-destroy listener registered with MediaHelper runs disposeAll and
 * releaseMainPlayer.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc16;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * The public view fields are assigned once in getComponentIds; setAssets and declareAnimation read
 * them, so they must be filled first.
 */
public class CustomViewScreen16 extends MSView {
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;

	public ScrollView scrollview;
	public ImageView matchStickImg;
	public TextView scrollHeader;

	public ImageView arrow1;
	public ImageView blueArrow;
	public ImageView redArrow;
	public ImageView heat1;
	public ImageView heat2;
	public ImageView heat3;
	public ImageView heat4;
	public ImageView heat5;
	public ImageView heat6;
	public ImageView heat7;
	public ImageView heat8;
	public ImageView heat9;
	public ImageView heat10;
	public ImageView heat11;
	public ImageView heat12;

	public ImageView arrow2;
	public ImageView redPolygon;
	public ImageView whitePolygon;
	public ImageView purplePolygon;
	public ImageView bluePolygonImg;

	public ImageView fireImg1;
	public ImageView fireImg2;
	public ImageView fireStickImg1;
	public ImageView plusImg1;
	public ImageView plusImg2;
	public ImageView oxygenPolygon;
	public ImageView fuelPolygon;

	public CustomViewScreen16(Context context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the layout root's own layout attributes; addView then
		// gives it this view's default layout params.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l06_t01_sc16, null);
		this.addView(rootContainer);
		// Order matters: setAssets and declareAnimation dereference the fields this call fills,
		// and it installs the scroll-blocking listener before any animation is scheduled.
		getComponentIds();
		setAssets();
		declareAnimation();
		MediaHelper.setLeftValue(-1);
		MediaHelper.setRightValue(1);
		MediaHelper.triggerRedraw();

		// The completion callback replaces the blocking touch listener with one that returns
		// false, so touches reach the ScrollView again; if playback never completes, finger
		// scrolling stays locked for the life of the screen.
		MediaHelper.playMusic("cbse_g08_s02_l06_t01_sc16_vo",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Voice-over finished: let the user scroll again
						scrollview.setOnTouchListener(new OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								return false;
							}
						});
					}
				});
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Every delay counts from construction, not from the previous step: each fade has its own
	 * start offset and each scroll its own postDelayed time. For example, the header fades from
	 * 1200 ms to 1600 ms, box1b appears at 20000 ms, and circle2 and title2 start at 23500 ms,
	 * half a second before the first scroll at 24000 ms.
	 */
	private void declareAnimation() {
		fade(scrollHeader, 0, 1, 400, 1200);
		fade((RelativeLayout) rootContainer.findViewById(R.id.circle1), 0,
				1, 300, 5000);
		fade((TextView) rootContainer.findViewById(R.id.title1), 0, 1, 300,
				6000);
		fade((RelativeLayout) rootContainer.findViewById(R.id.box1), 0, 1,
				300, 8000);
		fade((TextView) rootContainer.findViewById(R.id.title1a), 0, 1, 300,
				10000);
		fade((RelativeLayout) rootContainer.findViewById(R.id.box1a), 0, 1,
				300, 15000);
		fade((TextView) rootContainer.findViewById(R.id.burnTxt), 0, 1, 300,
				18000);
		fade((RelativeLayout) rootContainer.findViewById(R.id.box1b), 0, 1,
				300, 20000);

		// Scrolls down by 280 units scaled through MkWidgetUtil.getDpAsPerResolutionX; with the
		// later 265 and 130 steps the content moves 675 scaled units in all.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				scrollview.smoothScrollBy(
						0,
						MkWidgetUtil
								.getDpAsPerResolutionX(280));
			}
		}, 24000);

		fade((RelativeLayout) rootContainer.findViewById(R.id.circle2), 0,
				1, 300, 23500);
		fade((TextView) rootContainer.findViewById(R.id.title2), 0, 1, 300,
				23500);
		fade((RelativeLayout) rootContainer.findViewById(R.id.box2), 0, 1,
				300, 26000);
		fade((RelativeLayout) rootContainer.findViewById(R.id.box2b), 0, 1,
				300, 27000);

		postDelayed(new Runnable() {

			@Override
			public void run() {
				scrollview.smoothScrollBy(
						0,
						MkWidgetUtil
								.getDpAsPerResolutionX(265));
			}
		}, 30000);
		// Section three starts fading at 29500 ms, while its scroll is posted for 30000 ms, so
		// these fades begin shortly before the view moves.
		fade((RelativeLayout) rootContainer.findViewById(R.id.circle3), 0,
				1, 300, 29500);
		fade((TextView) rootContainer.findViewById(R.id.title3), 0, 1, 300,
				29500);
		fade((RelativeLayout) rootContainer.findViewById(R.id.box3), 0, 1,
				300, 34000);
		fade((RelativeLayout) rootContainer.findViewById(R.id.box3b), 0, 1,
				300, 38000);

		postDelayed(new Runnable() {

			@Override
			public void run() {
				scrollview.smoothScrollBy(
						0,
						MkWidgetUtil
								.getDpAsPerResolutionX(130));
			}
		}, 41000);
		// circle4 and title4 start with the last scroll at 41000 ms; box4 follows at 42000 ms and
		// finishes at 42300 ms, the last scheduled change.
		fade((RelativeLayout) rootContainer.findViewById(R.id.circle4), 0,
				1, 300, 41000);
		fade((TextView) rootContainer.findViewById(R.id.title4), 0, 1, 300,
				41000);
		fade((RelativeLayout) rootContainer.findViewById(R.id.box4), 0, 1,
				300, 42000);

	}

	/**
	 * Makes the view visible, then animates alpha from val to val2 over duration ms after a
	 * delayTime ms offset. setFillAfter(true) keeps the final alpha after the animation ends;
	 * without it the view would return to its untransformed opacity. Every caller passes 0 and 1,
	 * so each element goes from transparent to opaque.
	 */
	private void fade(View view, int val, int val2, int duration, int delayTime) {
		view.setVisibility(View.VISIBLE);
		AlphaAnimation fadeAnimationn = new AlphaAnimation(val, val2);
		fadeAnimationn.setDuration(duration);
		fadeAnimationn.setStartOffset(delayTime);
		fadeAnimationn.setFillAfter(true);
		view.startAnimation(fadeAnimationn);

	}

	/**
	 * Each lookup searches the inflated root, so the layout must hold every id with the cast type,
	 * or a ClassCastException or a later NullPointerException follows.
	 */
	private void getComponentIds() {

		matchStickImg = (ImageView) rootContainer
				.findViewById(R.id.matchStickImg);
		scrollHeader = (TextView) rootContainer.findViewById(R.id.scrollHeader);

		redArrow = (ImageView) rootContainer.findViewById(R.id.redArrow);
		blueArrow = (ImageView) rootContainer.findViewById(R.id.blueArrow);
		arrow1 = (ImageView) rootContainer.findViewById(R.id.arrow1);
		heat1 = (ImageView) rootContainer.findViewById(R.id.heat1);
		heat2 = (ImageView) rootContainer.findViewById(R.id.heat2);
		heat3 = (ImageView) rootContainer.findViewById(R.id.heat3);
		heat4 = (ImageView) rootContainer.findViewById(R.id.heat4);
		heat5 = (ImageView) rootContainer.findViewById(R.id.heat5);
		heat6 = (ImageView) rootContainer.findViewById(R.id.heat6);
		heat7 = (ImageView) rootContainer.findViewById(R.id.heat7);
		heat8 = (ImageView) rootContainer.findViewById(R.id.heat8);
		heat9 = (ImageView) rootContainer.findViewById(R.id.heat9);
		heat10 = (ImageView) rootContainer.findViewById(R.id.heat10);
		heat11 = (ImageView) rootContainer.findViewById(R.id.heat11);
		heat12 = (ImageView) rootContainer.findViewById(R.id.heat12);

		arrow2 = (ImageView) rootContainer.findViewById(R.id.arrow2);
		redPolygon = (ImageView) rootContainer.findViewById(R.id.redPolygon);
		whitePolygon = (ImageView) rootContainer
				.findViewById(R.id.whitePolygon);
		purplePolygon = (ImageView) rootContainer
				.findViewById(R.id.purplePolygon);
		bluePolygonImg = (ImageView) rootContainer
				.findViewById(R.id.bluePolygonImg);

		fireImg1 = (ImageView) rootContainer.findViewById(R.id.fireImg1);
		fireImg2 = (ImageView) rootContainer.findViewById(R.id.fireImg2);
		fireStickImg1 = (ImageView) rootContainer
				.findViewById(R.id.fireStickImg1);
		plusImg1 = (ImageView) rootContainer.findViewById(R.id.plusImg1);
		plusImg2 = (ImageView) rootContainer.findViewById(R.id.plusImg2);
		oxygenPolygon = (ImageView) rootContainer
				.findViewById(R.id.oxygenPolygon);
		fuelPolygon = (ImageView) rootContainer.findViewById(R.id.fuelPolygon);
		scrollview = (ScrollView) rootContainer.findViewById(R.id.scrollview);

		// Block user scrolling while the voice-over plays
		scrollview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	/**
	 * loadImage is called once per view even where keys repeat: all twelve heat images share one
	 * key, as do both fire images, both plus images, both arrows, and bluePolygonImg with
	 * oxygenPolygon.
	 */
	private void setAssets() {
		matchStickImg.setImageBitmap(MediaHelper.loadImage("t1_16_12"));
		// If font/Roboto-Light.ttf is missing from the assets, createFromAsset throws during
		// construction.
		scrollHeader
				.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
						"font/Roboto-Light.ttf"));
		redArrow.setImageBitmap(MediaHelper.loadImage("t1_16_05"));
		blueArrow.setImageBitmap(MediaHelper.loadImage("t1_16_06"));
		arrow1.setImageBitmap(MediaHelper.loadImage("t1_16_04"));
		heat1.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat2.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat3.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat4.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat5.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat6.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat7.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat8.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat9.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat10.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat11.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		heat12.setImageBitmap(MediaHelper.loadImage("t1_16_07"));

		arrow2.setImageBitmap(MediaHelper.loadImage("t1_16_04"));
		redPolygon.setImageBitmap(MediaHelper.loadImage("t1_16_03"));
		whitePolygon.setImageBitmap(MediaHelper.loadImage("t1_16_08"));
		purplePolygon.setImageBitmap(MediaHelper.loadImage("t1_16_09"));
		bluePolygonImg.setImageBitmap(MediaHelper.loadImage("t1_16_10"));

		fireImg1.setImageBitmap(MediaHelper.loadImage("t1_16_01"));
		fireImg2.setImageBitmap(MediaHelper.loadImage("t1_16_01"));
		fireStickImg1.setImageBitmap(MediaHelper.loadImage("t1_16_02"));
		plusImg1.setImageBitmap(MediaHelper.loadImage("t1_16_13"));
		plusImg2.setImageBitmap(MediaHelper.loadImage("t1_16_13"));
		oxygenPolygon.setImageBitmap(MediaHelper.loadImage("t1_16_10"));
		fuelPolygon.setImageBitmap(MediaHelper.loadImage("t1_16_11"));
	}

}
