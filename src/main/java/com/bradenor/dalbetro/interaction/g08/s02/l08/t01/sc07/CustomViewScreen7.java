/*
 * Runs a two-choice quiz screen. The constructor inflates the layout, loads the images and plays
 * an intro voice-over while the question and two answer cells animate in. All controls stay
 * disabled until a voice-over finishes; voCompListener then releases the player and re-enables
 * them. Picking an answer plays a shake or a pulse, feedback audio and a chain of animations that
 * hides the question, shows the answer and slides both cells out. Menu options 2 and 3 highlight
 * their header and register a destroy callback. The animation fields are shared, so each helper
 * call overwrites the previous one's animations.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc07;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen7 extends MSView implements Animation.AnimationListener{

	
	private final RelativeLayout rootContainer;
	public String mpNumberScreen1;
	public String mpPositiveNumberScreen1;
	public String mpNegativeNumberScreen1;
	
	public MediaPlayer.OnCompletionListener audioNumberScreen1;
	
	public RelativeLayout menuLayout;
	public RelativeLayout menuOption1;
	public RelativeLayout menuOption2;
	public RelativeLayout menuOption3;
	
	public GradientDrawable roundRect;
	
	public TextView txtVwOption1;
	public TextView txtVwOption2;
	public TextView txtVwOption3;
	
	public RelativeLayout numberScreenLayout1;
	
	public RelativeLayout elephantAnsOption1;
	public RelativeLayout elephantAnsOption2;
	
	public ImageView eleShadow1;
	public ImageView eleShadow2;
	
	public ImageView numberGrassImgVw;
	public ImageView elephantImgVw1;
	public ImageView elephantImgVw2;
	public ImageView elephantImgVw12;
	public ImageView elephantImgVw22;
	public MediaPlayer.OnCompletionListener voCompListener;
	
	public TextView cellQuesTxtVw;
	public TextView cellAnsTxtVw;
	public TextView cellAnsTitleTxtVw;
	
	public AlphaAnimation fadeInAnim;
	public AlphaAnimation fadeOutAnim;
	public TranslateAnimation transAnim;
	public AnimationSet transFadeSet;
	public TranslateAnimation transCellResp;
	public Context context;
	public AnimationSet negativeEffectSet;
	public ScaleAnimation zoomInAnim;
	public ScaleAnimation zoomOutAnim;
	public AnimationSet positiveEffectSet;
	
	/**
	 * The order matters: declareParams must find the views before animateNumberScreen1 uses them,
	 * and declareAudio must set the clip names before the intro clip is played.
	 */
	public CustomViewScreen7(Context context) {
		super(context);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l08_t01_sc07, null);
		addView(rootContainer);
		
		// The cast throws ClassCastException unless the screen is created with a
		// ScreenBrowseActivity as its context.
		ScreenBrowseActivity act = (ScreenBrowseActivity)context;
		act.lessonPrefs.setMySwar(false);
		
		declareParams();
		declareAudio();
		MediaHelper.triggerRedraw();
		animateNumberScreen1();
		
	}




	/**
	 * These names are keys passed to MediaHelper.playMusic: the intro, then the feedback for the
	 * correct and the wrong cell.
	 */
	private void declareAudio() {
		mpNumberScreen1 = "cbse_g08_s02_l08_t01_f6a_01a";
		mpPositiveNumberScreen1 = "cbse_g08_s02_l08_t01_f6a_01b";
		mpNegativeNumberScreen1 = "cbse_g08_s02_l08_t01_f6a_01c";
		
	}


	/**
	 * findViewById can search here because the constructor has already added rootContainer to this
	 * view.
	 */
	private void declareParams() {
		//MENU OPTION TEXT
		menuLayout = (RelativeLayout) findViewById(R.id.menuLayout);
		menuOption1 = (RelativeLayout) findViewById(R.id.menuOption1);
		menuOption2 = (RelativeLayout) findViewById(R.id.menuOption2);
		menuOption3 = (RelativeLayout) findViewById(R.id.menuOption3);
		
		// menuOption1 gets no listeners here, so the click and touch handling below covers only
		// options 2 and 3.
		menuOption2.setOnClickListener(new MyClickListener());
		menuOption3.setOnClickListener(new MyClickListener());
		
		menuOption2.setOnTouchListener(new MyTouchListener());
		menuOption3.setOnTouchListener(new MyTouchListener());
		
		//menu options header
		txtVwOption1 = (TextView) findViewById(R.id.textViewOption1);
		txtVwOption2 = (TextView) findViewById(R.id.textViewOption2);
		txtVwOption3 = (TextView) findViewById(R.id.textViewOption3);
		
		
		//NUMBER SCREEN
				numberScreenLayout1 = (RelativeLayout) findViewById(R.id.numberScreenLayout1);
				
				elephantAnsOption1 = (RelativeLayout) findViewById(R.id.elephantAnsOption1);
				elephantAnsOption2 = (RelativeLayout) findViewById(R.id.elephantAnsOption2);
				
				numberGrassImgVw = (ImageView) findViewById(R.id.ImageView04);
				
				eleShadow1 = (ImageView) findViewById(R.id.imageViewElephantShadow1);
				eleShadow2 = (ImageView) findViewById(R.id.imageViewElephantShadow2);
				
				elephantImgVw1 = (ImageView) findViewById(R.id.imageViewElephant11);
				elephantImgVw2 = (ImageView) findViewById(R.id.imageViewElephant21);
				
				elephantImgVw12 = (ImageView) findViewById(R.id.imageViewElephant12);
				elephantImgVw22 = (ImageView) findViewById(R.id.imageViewElephant22);
				
				// Each string is an image key that MediaHelper.loadImage resolves to a bitmap.
				numberGrassImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_09"));
				
				eleShadow1.setImageBitmap(MediaHelper.loadImage("t1_06_49"));
				eleShadow2.setImageBitmap(MediaHelper.loadImage("t1_06_50"));
				
				elephantImgVw1.setImageBitmap(MediaHelper.loadImage("t1_06_05"));
				elephantImgVw2.setImageBitmap(MediaHelper.loadImage("t1_06_07"));
				
				elephantImgVw12.setImageBitmap(MediaHelper.loadImage("t1_06_06"));
				elephantImgVw22.setImageBitmap(MediaHelper.loadImage("t1_06_08"));
				
				
				cellQuesTxtVw = (TextView) this.findViewById(R.id.textViewCellQues);
				cellAnsTxtVw = (TextView) this.findViewById(R.id.textViewElephantAns);
				cellAnsTitleTxtVw = (TextView) this.findViewById(R.id.textViewAnsTitle);
	}


	
	/**
	 * Registers a callback for when the screen is destroyed: it disposes resources, clears the
	 * running animation and releases the main player. It runs after a menu click.
	 */
	private void loadScreen() {
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();

				
			}
		});
		
	}
	
	/**
	 * One class serves all four clickable views and picks the branch by comparing the view's
	 * identity. Views that match no branch only get the sound effect.
	 */
	public class MyClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			
			if (v == menuOption2) {
				txtVwOption2.setTextColor(Color.parseColor("#039AFF"));
				MediaHelper.updateLeftValue(2);
				loadScreen();
			} 
			
			else if (v == menuOption3) {
				txtVwOption3.setTextColor(Color.parseColor("#039AFF"));
				MediaHelper.updateLeftValue(4);
				loadScreen();
			}
			
			else if (v == elephantAnsOption1) {
				// Clicks are locked before the feedback clip starts, and voCompListener re-enables
				// them when the clip ends.
				disableClicks();
				fillRoundRectBgColor(elephantAnsOption1, "#B22222");
				cellAnsTitleTxtVw.setText("No! That's not correct!");
				animateNegativeEffect(elephantAnsOption1);
				MediaHelper.playMusic(mpNegativeNumberScreen1, voCompListener);
				animateCellButtonResponse();
			}
			
			else if (v == elephantAnsOption2) {
				disableClicks();
				fillRoundRectBgColor(elephantAnsOption2, "#006400");
				cellAnsTitleTxtVw.setText("That's correct!");
				// The pivot (115, 23) is scaled through getDpAsPerResolutionX inside
				// animatePostiveEffect, so the pulse centres on the same spot of the cell at any
				// resolution.
				animatePostiveEffect(elephantAnsOption2, 0, 115, 23);
				MediaHelper.playMusic(mpPositiveNumberScreen1, voCompListener);
				animateCellButtonResponse();
			}

			
		}
		
	}
	
	

	
	/**
	 * Builds the answer timeline. The elephants are hidden, and their fade-out waits 1000 ms. The
	 * question moves up 50 and fades out in 200 ms. The title drops from -50 raw pixels (not
	 * scaled like transFadeView) while fading in over 500 ms. The answer text is delayed 2000 ms.
	 */
	private void animateCellButtonResponse() {
		elephantAnsOption1.setEnabled(false);
		elephantAnsOption2.setEnabled(false);
		cellQuesTxtVw.setVisibility(View.INVISIBLE);
		cellAnsTxtVw.setVisibility(View.VISIBLE);
		cellAnsTitleTxtVw.setVisibility(View.VISIBLE);
		
		elephantImgVw1.setVisibility(View.INVISIBLE);
		elephantImgVw2.setVisibility(View.INVISIBLE);
	
		
		fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnim.setDuration(1000);
		fadeOutAnim.setStartOffset(1000);
		elephantImgVw1.startAnimation(fadeOutAnim);
		elephantImgVw2.startAnimation(fadeOutAnim);
		
		
		//fadeOutQuestion
		transFadeView(cellQuesTxtVw,0,0,0,-50,0, 200,true);
		
		//transform Answer
		transCellResp = new TranslateAnimation(0, 0, -50, 0);
		transCellResp.setDuration(500);
		transCellResp.setStartOffset(0);
		// Only this translation reports to this listener; when it ends at 500 ms, onAnimationEnd
		// slides the answer cells out.
		transCellResp.setAnimationListener(this);
		
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(500);
		fadeInAnim.setStartOffset(0);
		
		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(transCellResp);
		transFadeSet.addAnimation(fadeInAnim);
		cellAnsTitleTxtVw.startAnimation(transFadeSet);
		
		//AnsText
		transFadeView(cellAnsTxtVw,0,0,-30,0, 2000, 500, false);
		
	}




	/**
	 * playAudio runs first so voCompListener exists before playMusic receives it; without it
	 * clicks would never be re-enabled.
	 */
	private void animateNumberScreen1() {
		playAudio();
		disableClicks();
		txtVwOption1.setTextColor(Color.parseColor("#039AFF"));
		MediaHelper.playMusic(mpNumberScreen1, voCompListener);
		fillRoundRectBgColor(elephantAnsOption1, "#32CD32");
		fillRoundRectBgColor(elephantAnsOption2, "#32CD32");
		numberScreenLayout1.setVisibility(View.VISIBLE);
		
		//FadeInCellQuestion
		transFadeView(cellQuesTxtVw,0,0,-50,0, 2000, 500, false);
		
		// The cells slide in from -50 and +50 to their places after a 5000 ms delay, so they
		// arrive from opposite sides.
		transFadeView(elephantAnsOption1,-50,0,0,0, 5000, 500, false);
		transFadeView(elephantAnsOption2,50,0,0,0, 5000, 500, false);
		
		//Attaching Listener
		elephantAnsOption1.setOnClickListener(new MyClickListener());
		elephantAnsOption2.setOnClickListener(new MyClickListener());
		elephantAnsOption1.setOnTouchListener(new MyTouchListener());
		elephantAnsOption2.setOnTouchListener(new MyTouchListener());

		
	}

	



	/**
	 * Moves the view from (x1, y1) to (x2, y2), with the values scaled by getDpAsPerResolutionX.
	 * offset delays only the translation and the fade-out; the fade-in has no offset. For example,
	 * offset 2000 and dur 500 fade the view in during 0–500 ms and move it during 2000–2500 ms.
	 */
	private void transFadeView(View view, int x1, int x2, int y1, int y2, int offset, int dur, boolean fadeOut) {
		transAnim = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(x1), MkWidgetUtil.getDpAsPerResolutionX(x2), 
				MkWidgetUtil.getDpAsPerResolutionX(y1), MkWidgetUtil.getDpAsPerResolutionX(y2));
		transAnim.setDuration(dur);
		transAnim.setStartOffset(offset);
			
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(dur);
			
		// Whatever alphaAnimate configures, the duration and start offset are overwritten on the
		// next two lines.
		fadeOutAnim = SpriteHelper.alphaAnimate(fadeInAnim, offset, 1.0f, 0.0f);
		fadeOutAnim.setDuration(dur);
		fadeOutAnim.setStartOffset(offset);
				
		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeOut ? fadeOutAnim : fadeInAnim);
		view.startAnimation(transFadeSet);
		
	}




	/**
	 * Ignores every animation except transCellResp. It then hides both cells and slides them 50
	 * outward in opposite directions while they fade over 500 ms.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == transCellResp) {
			elephantAnsOption1.setVisibility(View.INVISIBLE);
			elephantAnsOption2.setVisibility(View.INVISIBLE);
			transFadeView(elephantAnsOption1, 0, -50, 0, 0, 0, 500, true);
			transFadeView(elephantAnsOption2, 0, 50, 0, 0, 0, 500, true);
		}
		
	}




	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}




	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	/**
	 * Only builds the completion callback; nothing is played here. Each voice-over passed this
	 * listener ends by releasing the player and re-enabling all five controls.
	 */
	private void playAudio() {
		voCompListener = new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				enableClicks();
				
			}
		};
		
		
	}




/**
 * Returning false lets the event go on to the view's own handling, so MyClickListener still gets
 * the click after ACTION_UP.
 */
public class MyTouchListener implements View.OnTouchListener{

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MASK strips the pointer index, so multi-touch variants of down and up land in
		// these cases.
		switch (event.getAction()&MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Every other control is locked while one is pressed, and only the pressed view stays
			// enabled so it can complete its click.
			disableClicks(true, v);
			if (v == menuOption1 || v == menuOption2 || v == menuOption3){
				resetMenuHeader();
			}
			
			v.setBackgroundColor(Color.parseColor("#00BFFF"));
			
			break;
			
		case MotionEvent.ACTION_UP:
			enableClicks();
			
			// Answer cells are repainted green on release. The click that follows then repaints
			// them red or dark green.
			if (v == elephantAnsOption1 || v == elephantAnsOption2) {
				fillRoundRectBgColor(v, "#32CD32");
			} else {
				v.setBackgroundColor(Color.TRANSPARENT);
			}
			
			break;

			
		default:
			break;
		}
		
		return false;
	}
	
	}

	/**
	 * Shakes the view: 0 to -30 over 150 ms, -30 to +30 from 150 to 450 ms, then +30 back to 0,
	 * with distances scaled by getDpAsPerResolutionX.
	 */
	private void animateNegativeEffect(View view) {

		TranslateAnimation trans1 = new TranslateAnimation(0,MkWidgetUtil.getDpAsPerResolutionX(-30), 0, 0);
		trans1.setDuration(150);
		trans1.setFillAfter(true);

		TranslateAnimation trans2 = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-30), MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0);
		trans2.setDuration(300);
		trans2.setStartOffset(150);
		trans2.setFillAfter(true);

		TranslateAnimation trans3 = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0);
		trans3.setDuration(150);
		
		negativeEffectSet = ViewHelper.createDelayedAnimationSet(trans3, 450, true, false);

		negativeEffectSet.addAnimation(trans1);
		negativeEffectSet.addAnimation(trans2);
		negativeEffectSet.addAnimation(trans3);

		view.startAnimation(negativeEffectSet);

	}



  /**
   * Pulses the view around a scaled pivot: shrink to 0.9 over 250 ms, grow by 1.3 until 750 ms,
   * then 0.85 until 1000 ms, all shifted by offset. An AnimationSet combines its children's
   * transforms, so the held end scale is 0.9 × 1.3 × 0.85 ≈ 0.99.
   */
  private void animatePostiveEffect(View view , int offset, int x, int y) {
		float pivotX = MkWidgetUtil.getDpAsPerResolutionX(x);
		float pivotY =  MkWidgetUtil.getDpAsPerResolutionX(y);

		ScaleAnimation shrinkAnim = new ScaleAnimation(1,(float).9, 1,
				(float).9, pivotX, pivotY);
		shrinkAnim.setDuration(250);
		shrinkAnim.setStartOffset(offset);

		ScaleAnimation growAnim = new ScaleAnimation(1,(float)1.3, 1,
				(float)1.3, MkWidgetUtil.getDpAsPerResolutionX(x), MkWidgetUtil.getDpAsPerResolutionX(y));
		growAnim.setDuration(500);
		growAnim.setStartOffset(offset + 250);

		ScaleAnimation settleAnim = new ScaleAnimation(1, (float).85, 1,
				(float).85, MkWidgetUtil.getDpAsPerResolutionX(x), MkWidgetUtil.getDpAsPerResolutionX(y));
		settleAnim.setDuration(250);
		settleAnim.setStartOffset(offset + 250 + 500);

		positiveEffectSet = new AnimationSet(false);
		positiveEffectSet.addAnimation(shrinkAnim);
		positiveEffectSet.addAnimation(growAnim);
		positiveEffectSet.addAnimation(settleAnim);

		positiveEffectSet.setFillAfter(true);
		view.startAnimation(positiveEffectSet);

	}
	
	

	/**
	 * mutate gives this view its own drawable state, so recolouring one cell does not tint other
	 * views that share cell_round_rect. The corner radius is 10 scaled through
	 * getDpAsPerResolutionX.
	 */
	private void fillRoundRectBgColor(View view, String colorCode) {
			view.setBackgroundResource(R.drawable.cell_round_rect);
			roundRect = (GradientDrawable) view.getBackground().mutate();
			roundRect.setColor(Color.parseColor(colorCode));
			roundRect.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX(10));
		}
	
	
	/**
	 * Returns every menu header to the neutral grey; the menu click that follows then
	 * re-highlights its own header.
	 */
	private void resetMenuHeader() {
		txtVwOption1.setTextColor(Color.parseColor("#4C494E"));
		txtVwOption2.setTextColor(Color.parseColor("#4C494E"));
		txtVwOption3.setTextColor(Color.parseColor("#4C494E"));
	}
	
	
	
	/**
	 * Locks all five controls, then re-enables only the pressed view.
	 */
	private void disableClicks(boolean isTouch, View v) {
		disableClicks();
		v.setEnabled(true);		
	}


	/**
	 * Used while audio plays and while a view is pressed; voCompListener or ACTION_UP undoes it
	 * through enableClicks.
	 */
	private void disableClicks() {
		menuOption1.setEnabled(false);
		menuOption2.setEnabled(false);
		menuOption3.setEnabled(false);
		
		elephantAnsOption1.setEnabled(false);
		elephantAnsOption2.setEnabled(false);
	}


	
	/**
	 * Enables all five controls, including menuOption1, although it has no click listener.
	 */
	private void enableClicks() {
		menuOption1.setEnabled(true);
		menuOption2.setEnabled(true);
		menuOption3.setEnabled(true);
		
		elephantAnsOption1.setEnabled(true);
		elephantAnsOption2.setEnabled(true);
		
	}
	

	
}
