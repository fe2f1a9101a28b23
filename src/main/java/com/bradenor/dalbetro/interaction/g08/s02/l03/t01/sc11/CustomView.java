/*
 * Builds a screen from an inflated layout: it loads tile and character images, draws two 20x20
 * white circle bitmaps for the indicators, wires three tiles to click sounds, then runs a timed
 * reveal. firstAnimation posts each step with its own delay, using the sc11 ViewAnimation helper
 * for fades, slides and a vertical grow, and its first step queues narration through
 * setAudioHandler and playAudio. A screen-destroy listener registered with MediaHelper disposes
 * the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc11;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private Context context;

	private RelativeLayout rootContainer;

	public ImageView woolBoy, acrylicGirl;
	public ImageView indicator1,indicator2;
	private LayoutInflater mInflater;
public TextView text;
	public Runnable audioThread = null;
	public Thread thread = null;
	public TextView rayon, polyster, acrylic, nylon;
	public int index = 1;
	public Animation slidedown1;
	public int touch = 0;
	public TextView acrylicText,cheapText;
	public ViewAnimation viewAnimation;
	public Drawable wool,acry;




	public RelativeLayout firstView1;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the addView below is what attaches the tree to this view.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l03_t01_sc11, null);

		addView(rootContainer);


		DisplayMetrics displaymetrics = context.getResources()
				.getDisplayMetrics();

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
		indicator2	= (ImageView) rootContainer
				.findViewById(R.id.indicator2);

		viewAnimation = new ViewAnimation();

		rayon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_04")));
		nylon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
		polyster.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
		acrylic.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_01")));
		// Decoded only to borrow its pixel config for the 20x20 outline bitmap; the stroked circle
		// of radius 10 centred at (10,10) gives indicator2 a ring.
		Bitmap firstBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.t2_01_img_02);
		Bitmap bgBitmap = Bitmap.createBitmap(20, 20, firstBitmap.getConfig());
		Canvas c = new Canvas(bgBitmap);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		p.setDither(true);
		p.setStyle(Paint.Style.STROKE);
		c.drawCircle(10,10,10,p);

		// Same size and config, but a filled circle, so indicator1 shows a solid dot against
		// indicator2's ring.
		Bitmap bitmap = Bitmap.createBitmap(20, 20,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.t2_01_img_02).getConfig());
		Canvas c1 = new Canvas(bitmap);
		Paint p1 = new Paint();
		p1.setColor(Color.WHITE);
		p1.setStyle(Paint.Style.FILL);
		c1.drawCircle(10,10,10,p1);
		indicator1.setImageBitmap(bitmap);
		indicator2.setImageBitmap(bgBitmap);
		acry = new BitmapDrawable (getResources(),MediaHelper.loadImage("t1_05_04"));
		wool = new BitmapDrawable (getResources(),MediaHelper.loadImage("t1_05_03"));
//animation

		firstView1 = (RelativeLayout) rootContainer
				.findViewById(R.id.firstView1);
		// Cancels any animation still attached to the root before the timed sequence is scheduled.
		rootContainer.clearAnimation();
		acrylicText=(TextView) rootContainer.findViewById(R.id.acrylicText);
		cheapText=(TextView) rootContainer.findViewById(R.id.cheapText);
		acrylicGirl=(ImageView) rootContainer.findViewById(R.id.acrylicGirl);
		woolBoy=(ImageView) rootContainer.findViewById(R.id.woolBoy);
		System.gc();
		acrylicGirl.setBackground(acry);
		woolBoy.setBackground(wool);
		

		// Each tile plays the shared sound effect and passes its own number to updateRightValue:
		// rayon 8, polyster 2, nylon 6; acrylic gets no listener here.
		rayon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();
				MediaHelper.updateRightValue(8);
			}
		});

		polyster.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();
				MediaHelper.updateRightValue(2);
			}
		});

		nylon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();
				MediaHelper.updateRightValue(6);

			}
		});
		firstAnimation();
		// On screen destroy, disposal and player release run here, and slidedown1 is cleared.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				slidedown1=null;
			
			}
		});

		MediaHelper.triggerRedraw();
	}



	/**
	 * Every delay counts from this call, not from the previous step: firstView1 fades in at 400
	 * ms, woolBoy at 1600 ms, then at 2400 ms woolBoy slides left while acrylicGirl fades,
	 * acrylicText slides in at 11800 ms and cheapText grows at 12800 ms.
	 */
	private void firstAnimation(){
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// Narration starts 800 ms after this step, about 1200 ms after construction.
				setAudioHandler("cbse_g08_s02_l03_t01_f11");
				viewAnimation.alphaanimation(firstView1, 500, 0, 1, 1);
			}
		}, 400);

		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
viewAnimation.alphaanimation(woolBoy, 2500, 0, 1, 1);
			}
		}, 1600);
		
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
			// startAnimation replaces woolBoy's fade begun at 1600 ms, which would run until 4100
			// ms; fillAfter then keeps it drawn 280 scaled units left of its layout spot.
			viewAnimation.leftanimation(woolBoy, 0, MkWidgetUtil.getDpAsPerResolutionX(-280), 0, 0, 800);
			viewAnimation.alphaanimation(acrylicGirl, 2500, 0, 1, 1);
			}
		}, 2400);
		
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {

				// Starts 200 scaled units right of its layout position and ends at offset 0, so
				// the text slides in from the right.
				viewAnimation.leftanimation(acrylicText,MkWidgetUtil.getDpAsPerResolutionX(200),  0, 0, 0, 1000);
					}
		}, 11800);
		
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.scaleAnim(cheapText, 1);
			}
		}, 12800);
		index=1;
	}

	/**
	 * The prepared listener starts playback and the completion listener releases that same player,
	 * so each clip frees itself once it finishes.
	 */
	public void playAudio(final String id) {

		MediaHelper.playMusicWithListeners(id,
		new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		},
		new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}

	public void setAudioHandler(final String audioName) {
		// Releasing first stops any clip still playing before the next one is queued; the runnable
		// is kept in audioThread.
		MediaHelper.releaseMainPlayer();
		audioThread = new Runnable() {
			public void run() {
				playAudio(audioName);
			}
		};

		postThreadDelayed(audioThread, 800);

	}
}
