/*
 * Builds one animated screen. It inflates a layout, fills its views with bitmaps loaded through
 * MediaHelper, draws small circle indicators and schedules a timed run of fades, slides and a
 * three-stage descent. The constructor does all of the setup. firstAnimation then queues delayed
 * runnables that call ViewAnimation and downAnimation in turn, so the order on screen comes only
 * from their delays. Narration is started separately by setAudioHandler, which frees the shared
 * main player and plays the named clip 800 ms later. A screen-destroy listener registered with
 * MediaHelper calls disposeAll and releases that player again.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc07;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public ImageView background1;
	public ViewAnimation viewAnimation;
	public TextView rayon, polyster, nylon, acrylic;
	public Drawable back1, climb;

	public ImageView climbGirl, indicator1, indicator2, indicator3, indicator4;
	public RelativeLayout firstView3;
	public TextView nylonClimbText1, nylonClimbText2, text;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private Context context;
	public Runnable audioThread = null;
	public Thread d = null;
	public Thread d1 = null;

	public int index = 1;
	public int touch = 0;

	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the inflated root comes back unattached; addView makes it this view's
		// child.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l03_t01_sc07, null);
		addView(rootContainer);
		this.setAudioHandler("cbse_g08_s02_l03_t01_f07");

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		viewAnimation = new ViewAnimation();

		rayon = (TextView) rootContainer
				.findViewById(R.id.rayon);
		nylon = (TextView) rootContainer
				.findViewById(R.id.nylon);
		polyster = (TextView) rootContainer
				.findViewById(R.id.polyster);
		acrylic = (TextView) rootContainer
				.findViewById(R.id.acrylic);
		indicator1 = (ImageView) rootContainer
				.findViewById(R.id.indicator1);

		indicator2 = (ImageView) rootContainer
				.findViewById(R.id.indicator2);

		indicator3 = (ImageView) rootContainer
				.findViewById(R.id.indicator3);

		indicator4 = (ImageView) rootContainer
				.findViewById(R.id.indicator4);

		firstView3 = (RelativeLayout) rootContainer
				.findViewById(R.id.firstView3);
		nylonClimbText1 = (TextView) rootContainer
				.findViewById(R.id.nylonclimbText1);
		nylonClimbText2 = (TextView) rootContainer
				.findViewById(R.id.nylonclimbText2);
		climbGirl = (ImageView) rootContainer
				.findViewById(R.id.climbingman);

		back1 = new BitmapDrawable(getResources(),
				MediaHelper.loadJpgBitmap("t1_03_01"));
		climb = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_03_02"));
		climbGirl.setBackground((BitmapDrawable) climb);

		firstView3.setBackground(back1);

		rayon.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_04")));
		nylon.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_03")));
		polyster.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_02")));
		acrylic.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_02_01")));

		int width = 20;
		int height = 20;

		// outlined circle for the indicators
		Bitmap bmpWithBorder = Bitmap.createBitmap(width, height,
				BitmapFactory
						.decodeResource(
								context.getResources(),
								R.drawable.t2_01_img_02)
						.getConfig());
		Canvas canvas = new Canvas(bmpWithBorder);

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);

		// Centre (10,10) and radius 10 make the outline span the whole bitmap; no stroke width is
		// set, so the default hairline is drawn.
		canvas.drawCircle(width / 2, width / 2, height / 2, paint);

		// filled circle for the highlighted indicator
		Bitmap bmpWithBorder1 = Bitmap.createBitmap(width, height,
				BitmapFactory
						.decodeResource(
								context.getResources(),
								R.drawable.t2_01_img_02)
						.getConfig());
		Canvas canvas1 = new Canvas(bmpWithBorder1);

		Paint paintRed = new Paint();
		paintRed.setColor(Color.WHITE);
		paintRed.setStyle(Paint.Style.FILL);

		firstAnimation();

		canvas1.drawCircle(width / 2, width / 2, height / 2, paintRed);
		rayon.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				MediaHelper.playSfx();
				// rayon passes 4 to updateRightValue after the sound effect, while polyster and
				// acrylic go through UiHelper with 2 and 4.
				MediaHelper.updateRightValue(4);

			}
		});
		polyster.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				UiHelper.setLeftValueAndPlaySfx(2);

			}
		});
		acrylic.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				UiHelper.setLeftValueAndPlaySfx(4);

			}
		});

		// The outline bitmap is shared by three indicators; only indicator3 shows the filled
		// circle.
		indicator1.setImageBitmap(bmpWithBorder);
		indicator2.setImageBitmap(bmpWithBorder);
		indicator3.setImageBitmap(bmpWithBorder1);
		indicator4.setImageBitmap(bmpWithBorder);

		// On teardown disposeAll runs before the main player is released.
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

	/**
	 * Delays count from this call: firstView3 fades in at 200 ms over 1000 ms, the descent starts
	 * at 2000 ms, nylonClimbText1 slides in at 6200 ms and nylonClimbText2 unfolds at 7200 ms,
	 * each of the last two over 600 ms.
	 */
	private void firstAnimation() {

		postThreadDelayed(new Runnable() {

			public void run() {
				firstView3.setVisibility(View.VISIBLE);

				// 2 here and 3 below are the only values for which the ViewAnimation helpers act.
				viewAnimation.alphaanimation(firstView3, 2);

			}
		}, 200);

		postThreadDelayed(new Runnable() {

			public void run() {
				downAnimation(climbGirl);
			}
		}, 2000);

		postThreadDelayed(new Runnable() {

			public void run() {

				viewAnimation.rightanimation(nylonClimbText1, 3);

			}
		}, 6200);
		postThreadDelayed(new Runnable() {

			public void run() {

				viewAnimation.scaleAnim(nylonClimbText2, 3);

			}
		}, 7200);

	}

	/**
	 * Three 2000 ms legs start 100, 2400 and 4600 ms after the call and move the image by pixel
	 * offsets from its layout position: y from -100 to 10, then 10 to 100 with x drifting to -3,
	 * then 100 to 200. Each leg begins at the y where the last one ended, and setFillAfter holds
	 * that end position through the 300 ms and 200 ms pauses. Counted from firstAnimation, the
	 * legs end at 4100, 6400 and 8600 ms.
	 */
	public void downAnimation(final ImageView climbGirl) {
		TranslateAnimation trans_right1 = new TranslateAnimation(0, 0, -100, 10);
		trans_right1.setFillAfter(true);
		trans_right1.setDuration(2000);

		TranslateAnimation trans_right2 = new TranslateAnimation(0, -3, 10, 100);
		trans_right2.setFillAfter(true);
		trans_right2.setDuration(2000);

		TranslateAnimation trans_right3 = new TranslateAnimation(0, 0, 100, 200);
		trans_right3.setFillAfter(true);
		trans_right3.setDuration(2000);
		postThreadDelayed(new Runnable() {

			public void run() {
				climbGirl.startAnimation(trans_right1);
			}
		}, 100);
		postThreadDelayed(new Runnable() {

			public void run() {

				climbGirl.startAnimation(trans_right2);
			}
		}, 2400);
		postThreadDelayed(new Runnable() {

			public void run() {

				climbGirl.startAnimation(trans_right3);

			}
		}, 4600);

	}

	/**
	 * Playback starts only once the player reports prepared, and that player is released when the
	 * clip completes.
	 */
	public void playAudio(String url) {
		MediaHelper.playMusicWithListeners(url, new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer player) {
				player.start();
			}
		}, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();

			}
		});
	}

	public void setAudioHandler(final String audioName) {
		// Frees the shared player first; the named clip is played 800 ms later through playAudio.
		MediaHelper.releaseMainPlayer();
		postThreadDelayed(audioThread = new Runnable() {

			@Override
			public void run() {
				playAudio(audioName);

			}
		}, 800);
	}

}
