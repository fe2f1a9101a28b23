/*
 * Builds one lesson screen. It inflates its layout into this MSView, binds the views, loads
 * background images through MediaHelper and draws two small circle indicators. It then runs a
 * fixed timeline of animations and two narration clips via secAnimation. Each timeline step is a
 * runnable passed to postThreadDelayed with its own delay, and visual steps go through one shared
 * ViewAnimation helper. Three of the labels react to taps. When MediaHelper reports that the
 * screen is destroyed, the listener calls disposeAll, releases the main player and clears the
 * stored animation fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc10;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	/**
	 * Holds the most recent narration runnable; secAnimation replaces it before each delayed
	 * playAudio post.
	 */
	public Runnable audioThread = null;
	public Thread delayThread = null;

	public TextView rayon;
	public TextView nylon;
	public TextView polyster;
	public TextView acrylic;
	public Drawable cycleImg, backImg;
	public RelativeLayout firstView2;
	public ImageView cycler;
	public TextView cycleText1;
	public TextView cycleText2;
	public ImageView cycleBack;
	public RelativeLayout polyTextBack1;
	public RelativeLayout polyTextBack2,polyTextBack11,polyTextBack22;
	public TextView polycot, polywool;
	public TextView dotLine1, dotLine2;
	public TextView woolText;
	public TextView cotText;
	public TextView cotText2;
	public TextView polyText1;
	public TextView polyText2;
	public TextView polyText3;
	public TextView polyText4;
	public RelativeLayout fourthView2,polyTextBack33,polyTextBack44;
	public Animation slidedown1;

	public ImageView indicator1;
	public ImageView indicator2;

	public TranslateAnimation transUp;

	public TranslateAnimation transLeft;
	public TextView text;
	public RelativeLayout woolTextBack, cotTextBack;
	public int index = 1, touch = 0;
	/**
	 * One helper instance, reused by every timeline step.
	 */
	public ViewAnimation viewAnimation;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added to this view, so the layout root becomes this
		// view's child here.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l03_t01_sc10, null);
		addView(rootContainer);
		context.getResources().getDisplayMetrics();
		viewAnimation = new ViewAnimation();

		rayon = (TextView) rootContainer.findViewById(R.id.rayon);
		nylon = (TextView) rootContainer.findViewById(R.id.nylon);
		polyster = (TextView) rootContainer.findViewById(R.id.polyster);
		acrylic = (TextView) rootContainer.findViewById(R.id.acrylic);
		indicator1 = (ImageView) rootContainer
				.findViewById(R.id.indicator1);
		indicator2 = (ImageView) rootContainer
				.findViewById(R.id.indicator2);
		// Each label's background is a bitmap loaded by name through MediaHelper and wrapped with
		// this view's resources.
		rayon.setBackground(new BitmapDrawable(this.getResources(), MediaHelper
				.loadImage("t1_02_04")));
		nylon.setBackground(new BitmapDrawable(this.getResources(), MediaHelper
				.loadImage("t1_02_03")));
		polyster.setBackground(new BitmapDrawable(this.getResources(), MediaHelper
				.loadImage("t1_02_02")));
		acrylic.setBackground(new BitmapDrawable(this.getResources(), MediaHelper
				.loadImage("t1_02_01")));
		System.gc();
		cycleImg = new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t1_04_06"));
		backImg = new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t1_04_03"));
		System.gc();
		
		// The decoded drawable is used only for its config. The 20x20 bitmap itself starts empty
		// and is drawn on below.
		Bitmap ind1 = Bitmap
				.createBitmap(20, 20, BitmapFactory
						.decodeResource(context.getResources(),
								R.drawable.t2_01_img_02).getConfig()); // This
																		// creates
																		// a
																		// MUTABLE
																		// bitmap
		Canvas ind1Canvas = new Canvas(ind1);
		// Centre (10, 10) with radius 10 spans the whole 20x20 bitmap. This first indicator gets
		// an outlined ring; the second one gets a filled disc.
		Paint oval1 = new Paint();
		oval1.setColor(Color.WHITE); // Paint color for your oval
		oval1.setAntiAlias(true);
		oval1.setDither(true);
		oval1.setStyle(Paint.Style.STROKE); // Set Style to STROKE
		ind1Canvas.drawCircle(10, 10, 10, oval1); // Draw circle on the passed
													// bitmap and NOT the view

		Bitmap ind2 = Bitmap
				.createBitmap(20, 20, BitmapFactory
						.decodeResource(context.getResources(),
								R.drawable.t2_01_img_02).getConfig()); // This
																		// creates
																		// a
																		// MUTABLE
																		// bitmap
		Canvas ind2Canvas = new Canvas(ind2);
		Paint oval2 = new Paint();
		oval2.setColor(Color.WHITE); // Paint color for your oval
		oval2.setStyle(Paint.Style.FILL); // Set Style to FILL
		ind2Canvas.drawCircle(10, 10, 10, oval2); // Draw circle on the passed
													// bitmap and NOT the view
		indicator1.setImageBitmap(ind1);
		indicator2.setImageBitmap(ind2);
		firstView2 = (RelativeLayout) rootContainer
				.findViewById(R.id.firstView2);

		cycler = (ImageView) rootContainer.findViewById(R.id.cycler);
		System.gc();
		cycleBack = (ImageView) rootContainer
				.findViewById(R.id.cycleBackground);
		cycleText1 = (TextView) rootContainer
				.findViewById(R.id.cycleText1);
		cycleText2 = (TextView) rootContainer
				.findViewById(R.id.cycleText2);
		polyTextBack11 = (RelativeLayout) rootContainer
				.findViewById(R.id.polyTextBack11);
		polyTextBack22 = (RelativeLayout) rootContainer
				.findViewById(R.id.polyTextBack22);
		polyTextBack33 = (RelativeLayout) rootContainer
				.findViewById(R.id.polyTextBack33);
		polyTextBack44 = (RelativeLayout) rootContainer
				.findViewById(R.id.polyTextBack44);
		polyTextBack1 = (RelativeLayout) rootContainer
				.findViewById(R.id.polyTextBack1);
		polyTextBack2 = (RelativeLayout) rootContainer
				.findViewById(R.id.polyTextBack2);
		polycot = (TextView) rootContainer.findViewById(R.id.polycot);
		polywool = (TextView) rootContainer.findViewById(R.id.polywool);
		
		dotLine1 = (TextView) rootContainer.findViewById(R.id.dotLine1);
		dotLine2 = (TextView) rootContainer.findViewById(R.id.dotLine2);
		woolText = (TextView) rootContainer.findViewById(R.id.woolText);
		cotText = (TextView) rootContainer.findViewById(R.id.cotText);
		cotText2 = (TextView) rootContainer.findViewById(R.id.cotText2);
		polyText1 = (TextView) rootContainer.findViewById(R.id.polyText1);
		polyText2 = (TextView) rootContainer.findViewById(R.id.polyText2);
		polyText3 = (TextView) rootContainer.findViewById(R.id.polyText3);
		polyText4 = (TextView) rootContainer.findViewById(R.id.polyText4);
		firstView2 = (RelativeLayout) rootContainer
				.findViewById(R.id.firstView2);

		fourthView2 = (RelativeLayout) rootContainer
				.findViewById(R.id.fourthView2);
		System.gc();
		cycleBack.setBackground(backImg);
		cycler.setBackground(cycleImg);
		// Only rayon, nylon and acrylic get tap handlers. Rayon and nylon play the click sound and
		// pass 7 and 5 to updateLeftValue. Acrylic passes 1 through a single UiHelper call
		// instead.
		rayon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				MediaHelper.playSfx();
				MediaHelper.updateLeftValue(7);

			}
		});

		nylon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				MediaHelper.playSfx();
				MediaHelper.updateLeftValue(5);

			}
		});

		acrylic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				UiHelper.setLeftValueAndPlaySfx(1);

			}
		});

		secAnimation();
		// On destroy, disposeAll runs and the main player is released before the three Animation
		// fields are set to null.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				
				disposeAll();
				MediaHelper.releaseMainPlayer();
				slidedown1 = null;
				transUp = null;
				transLeft = null;

			}
		});
		MediaHelper.triggerRedraw();
		
	}

	
	/**
	 * Gives MediaHelper two listeners: playback starts only once the player is prepared, and the
	 * player is released when the clip completes.
	 */
	public void playAudio(String str) {
		MediaHelper.playMusicWithListeners(str,new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		} , new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});

	}

	/**
	 * Posts the whole timeline at once, with each step carrying its own delay instead of chaining
	 * off the step before. So the 15800 step runs before the 16000 step even though it is posted
	 * after it. Narration is queued 800 after firstView2 appears (1200 in total) and 800 after
	 * fourthView2 appears (13800 in total).
	 */
	private void secAnimation() {
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				firstView2.setVisibility(View.VISIBLE);
				// The main player is released before the clip is queued, so the previous audio
				// does not carry on into this one.
				MediaHelper.releaseMainPlayer();
				audioThread = new Runnable() {

					@Override
					public void run() {

						playAudio("cbse_g08_s02_l03_t01_f10b");
					}
				};
				postThreadDelayed(audioThread, 800);

			}
		}, 400);
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// Both images are set VISIBLE and fade from 0 to 1 over 1000; the end alpha is not
				// held.
				viewAnimation.alphaanimation(cycleBack, 1000, 0, 1, 1);
				viewAnimation.alphaanimation(cycler, 1000, 0, 1, 1);

			}
		}, 1000);
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {

			}

		}, 5000);
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// cycleText1 enters from the scaled 300 to its left and stops at its layout
				// position after 500.
				viewAnimation.leftanimation(cycleText1, MkWidgetUtil.getDpAsPerResolutionX(-300), 0, 0, 0, 500);

			}
		}, 8400);

		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// viewvisibility 0 selects the top-down unroll, which runs a fixed 500 whatever
				// the last argument is.
				viewAnimation.Scale(cycleText2, 0, 500);

			}
		}, 10400);

		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// Visibility 2 marks the first panel INVISIBLE as its 800 fade from 1 to 0 is
				// started.
				viewAnimation.alphaanimation(firstView2, 800, 1, 0, 2);

			}
		}, 12000);
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				fourthView2.setVisibility(View.VISIBLE);
				// The second panel appears and its first row slides in from the scaled 200 on the
				// left. The second narration clip is then queued.
				viewAnimation.leftanimation(polyTextBack1,MkWidgetUtil.getDpAsPerResolutionX(-200), 0, 0, 0, 500);
				MediaHelper.releaseMainPlayer();
				audioThread = new Runnable() {

					@Override
					public void run() {
						
						playAudio("cbse_g08_s02_l03_t01_f10c");
					}
				};
				postThreadDelayed(audioThread, 800);

			}
		}, 13000);
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.leftanimation(polyTextBack2,MkWidgetUtil.getDpAsPerResolutionX(-200), 0, 0, 0, 500);

			}
		}, 14000);
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// viewvisibility 1 selects the centre pop to 120% over 200, after which each label
				// settles back to normal size.
				viewAnimation.Scale(polyText1, 1, 200);
				viewAnimation.Scale(polyText3, 1, 200);

			}
		}, 14000);

		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.Scale(polyText2, 1, 200);
				viewAnimation.Scale(polyText4, 1, 200);

			}
		}, 15000);
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.alphaanimation(dotLine1, 600, 0, 1, 1);

			}
		}, 16000);
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// These two labels pop at 15800, between the 15000 labels and the 16000 dotted
				// line.
				viewAnimation.Scale(cotText, 1, 200);
				viewAnimation.Scale(cotText2, 1, 200);

			}
		}, 15800);
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.alphaanimation(dotLine2, 600, 0, 1, 1);

			}
		}, 17000);
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.Scale(woolText, 1, 200);

			}
		}, 17800);
		
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				
				  // The first pair moves apart, 11 left and 22 right by the scaled 50, over 300.
				  // fillAfter holds that offset until the 19000 step.
				  viewAnimation.leftanimation(polyTextBack11, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 300);
				  viewAnimation.leftanimation(polyTextBack22, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 300);

				  

			}
		}, 18600);
		
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				

					// A new TranslateAnimation starts from the layout position, so the held
					// offsets of 50 are dropped. The pair then crosses over: 11 moves right by the
					// scaled 130 and 22 moves left by 130, over 500.
					viewAnimation.leftanimation(polyTextBack11, 0, MkWidgetUtil.getDpAsPerResolutionX(130), 0, 0, 500);
					viewAnimation.leftanimation(polyTextBack22, 0, MkWidgetUtil.getDpAsPerResolutionX(-130), 0, 0, 500);

					// With the swap, the first row's back panel gets a flat colour. dotLine1,
					// cotText2 and polyText3 fade from 1 to 0 over 1000 and are marked INVISIBLE.
					polyTextBack1.setBackgroundColor(Color.parseColor("#e7eef4"));
					viewAnimation.alphaanimation(dotLine1, 1000, 1, 0, 2);
					viewAnimation.alphaanimation(cotText2, 1000, 1, 0, 2);
					viewAnimation.alphaanimation(polyText3, 1000, 1, 0, 2);
					cotText2.setVisibility(View.INVISIBLE);
				

			}
		}, 19000);
		
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.ScaleUp(polycot, 1, 200);

			}
		}, 19400);
		
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				

					  // Same move-apart-then-cross pattern for the second pair, 800 later than the
					  // first: apart at 19400, crossing at 19800.
					  viewAnimation.leftanimation(polyTextBack33, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 300);
					  viewAnimation.leftanimation(polyTextBack44, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 300);

					

			}
		}, 19400);
		
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				

					  viewAnimation.leftanimation(polyTextBack33, 0, MkWidgetUtil.getDpAsPerResolutionX(130), 0, 0, 500);
					  viewAnimation.leftanimation(polyTextBack44, 0, MkWidgetUtil.getDpAsPerResolutionX(-130), 0, 0, 500);

					// The second row mirrors the first: its panel gets the colour, and dotLine2
					// and polyText4 fade out. woolText is hidden outright, with no fade.
					polyTextBack2.setBackgroundColor(Color.parseColor("#e7eef4"));
					viewAnimation.alphaanimation(dotLine2, 1000, 1, 0, 2);
					viewAnimation.alphaanimation(polyText4, 1000, 1, 0, 2);
					woolText.setVisibility(View.INVISIBLE);
					

			}
		}, 19800);
		
		this.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// Last step of the timeline, 500 after the second pair starts crossing.
				viewAnimation.ScaleUp(polywool, 1, 200);

			}
		}, 20300);

		

	}

}
