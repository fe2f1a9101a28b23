package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc07;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Intro screen: animates the two cell images and labels in, then plays two narration clips and
 * changes the diagram when the first clip ends.
 */
public class CustomViewScreen7 extends RelativeLayout{

	private final RelativeLayout rootContainer;

	public Context context;

	public ImageView plantCellImgVw, animalCellImgVw;

	public TextView animalCellTxtVw,plantCellTxtVw,ostTxtVw,nucleusTxtVw;
	
	public ImageView line11,line12,line21,line22;

	public Animation transAnim, fadeAnim, scaleAnim;
	public AnimationSet transFadeSet;

	public String mPlayer1,mPlayer2;

	public CustomViewScreen7(Context context) {
		super(context);
		this.context=context;
		/**
		 * Root Container Starts
		 */

		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null parent drops the root element's layout attributes, so addView
		// gives it default layout parameters.
		rootContainer = (RelativeLayout) li.inflate(
				R.layout.cbse_g08_s02_l08_t02_sc07, null);

		addView(rootContainer);

		/**
		 * Root Container Ends
		 */
		
		declareParams();
		
		// Timeline in ms: images rise from 50 and fade in from 1000 to 1500, labels drop from -50
		// from 2000 to 2500, the nucleus label fades in from 4000 to 4500, and the lines grow from
		// 4500 to 5200. transFadeView takes delay before duration.
		transFadeView(animalCellImgVw, 0, 0, 50, 0, 1000, 500);
		transFadeView(plantCellImgVw, 0, 0, 50, 0, 1000, 500);
		
		transFadeView(animalCellTxtVw, 0, 0, -50, 0, 2000, 500);
		transFadeView(plantCellTxtVw, 0, 0, -50, 0, 2000, 500);
		
		fadeView(nucleusTxtVw, 0, 1, 500, 4000);
		
		// Lines scale only along X, from 0 to full width about the given pivot. A pivot X of 0
		// grows the line from its left edge. Here the arguments are duration, then delay.
		scaleView(line11, 0, 1, 1, 1, 700, 4500, 255, 0);
		scaleView(line12, 0, 1, 1, 1, 700, 4500, 257, 0);
		scaleView(line21, 0, 1, 1, 1, 700, 4500, 0, 0);
		scaleView(line22, 0, 1, 1, 1, 700, 4500, 0, 0);
		
		
		MediaHelper.triggerRedraw();
		
		playAudio();
		clearScreen();
	}

	/**
	 * when leave the screen, clear resources
	 */
	private void clearScreen() {
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				
				// Every helper call overwrites these fields, so each one holds only the most
				// recently started animation of its kind.
				transAnim.cancel();
				fadeAnim.cancel();
				scaleAnim.cancel();
			}
		};
	}
	
	/**
	 * Declare params
	 */
	private void declareParams() {
		
		plantCellImgVw = (ImageView) findViewById(R.id.imageViewPlantCell);
		animalCellImgVw = (ImageView) findViewById(R.id.imageViewAnimalCell);
		
		line11 = (ImageView) findViewById(R.id.imageViewLine11);
		line12 = (ImageView) findViewById(R.id.imageViewLine12);
		line21 = (ImageView) findViewById(R.id.imageViewLine21);
		line22 = (ImageView) findViewById(R.id.imageViewLine22);
		
		plantCellImgVw.setImageBitmap(MediaHelper
				.loadImage("t2_03_02"));
		animalCellImgVw.setImageBitmap(MediaHelper
				.loadImage("t2_03_01"));
		
		animalCellTxtVw = (TextView) findViewById(R.id.textViewAnimalCell);
		plantCellTxtVw = (TextView) findViewById(R.id.textViewPlantCell);
		nucleusTxtVw = (TextView) findViewById(R.id.textViewNucleus);
		ostTxtVw = (TextView) findViewById(R.id.textViewOST);
		
		this.mPlayer1 = "cbse_g08_s02_l08_t02_f7a";
		this.mPlayer2 = "cbse_g08_s02_l08_t02_f7b";
	}
	
	/**
	 * fade View
	 * 
	 * @param view whom to do effect
	 * @param sAlpha start alpha
	 * @param eAlpha end alpha
	 * @param duration time to do effect
	 * @param delay start delay
	 */
	private void fadeView(View view, int sAlpha, int eAlpha, int duration, int delay) {
		fadeAnim = new AlphaAnimation(sAlpha, eAlpha);
		fadeAnim.setDuration(duration);
		fadeAnim.setStartOffset(delay);
		fadeAnim.setFillAfter(true);
		view.startAnimation(fadeAnim);
	}
	
	/**
	 * play audio
	 */
	private void playAudio() {
		MediaPlayer.OnCompletionListener audioFinish=new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Runs when the first clip ends. It starts the second clip and reverses the first
				// stage of the diagram.
				MediaHelper.releaseMainPlayer();
				MediaHelper.playAudio(mPlayer2);

				// The nucleus label fades out after 700 ms. The lines collapse back to zero width
				// right away, about the same pivots they grew from.
				fadeView(nucleusTxtVw, 1, 0, 500, 700);
				
				scaleView(line11, 1, 0, 1, 1, 700, 0, 255, 0);
				scaleView(line12, 1, 0, 1, 1, 700, 0, 257, 0);
				scaleView(line21, 1, 0, 1, 1, 700, 0, 0, 0);
				scaleView(line22, 1, 0, 1, 1, 700, 0, 0, 0);
				
				// After 1500 ms the label scales in from zero about (100, 50), and both cells
				// shrink to 90%.
				scaleView(ostTxtVw, 0, 1, 0, 1, 700, 1500, 100, 50);
				
				scaleView(animalCellImgVw, 1, (float)0.9, 1, (float)0.9, 500, 1500, 0, 373);
				scaleView(plantCellImgVw, 1, (float)0.9, 1, (float)0.9, 500, 1500, 439, 333);
			}
		};
		MediaHelper.playMusic(this.mPlayer1, audioFinish);
	}
	
	/**
	 * scale View
	 * 
	 * @param view whom to do effect
	 * @param sScaleX start X scaling (0 to 1)
	 * @param eScaleX end X scaling (0 to 1)
	 * @param sScaleY start Y scaling (0 to 1)
	 * @param eScaleY end Y scaling (0 to 1)
	 * @param duration time to do effect
	 * @param delay start delay
	 * @param pivotX pivot X axis
	 * @param pivotY pivot Y axis
	 */
	private void scaleView(View view, float sScaleX, float eScaleX, float sScaleY, float eScaleY, int duration, int delay, int pivotX, int pivotY) {
		// Pivot values are converted with getDpAsPerResolutionX before use, so callers pass layout
		// units, not pixels.
		scaleAnim = new ScaleAnimation(sScaleX,eScaleX,sScaleY,eScaleY,MkWidgetUtil.getDpAsPerResolutionX(pivotX),MkWidgetUtil.getDpAsPerResolutionX(pivotY));
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(delay);
		// Fill-after keeps the end scale, so a view scaled down to 0 stays hidden.
		scaleAnim.setFillAfter(true);
		view.startAnimation(scaleAnim);
	}
	
	/**
	 * Translate and fade view
	 * 
	 * @param view whom to do effect
	 * @param xFrom trans from x position
	 * @param xTo trans to x position
	 * @param yFrom trans from y position
	 * @param yTo trans to y position
	 * @param delay start delay
	 * @param duration time to do effect
	 */
	private void transFadeView(View view, int xFrom, int xTo, int yFrom, int yTo, int delay, int duration) {
		
		float xFrom_ = MkWidgetUtil.getDpAsPerResolutionX(xFrom);
		float xTo_ = MkWidgetUtil.getDpAsPerResolutionX(xTo);
		float yFrom_ = MkWidgetUtil.getDpAsPerResolutionX(yFrom);
		float yTo_ = MkWidgetUtil.getDpAsPerResolutionX(yTo);
		
		transAnim = new TranslateAnimation(xFrom_, xTo_, yFrom_, yTo_);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(delay);
		
		fadeAnim = new AlphaAnimation(0, 1);
		fadeAnim.setDuration(duration);
		
		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim,delay,false);
		transFadeSet.addAnimation(transAnim);
		
		transFadeSet.addAnimation(fadeAnim);
		view.startAnimation(transFadeSet);
	}
	
	
	}
