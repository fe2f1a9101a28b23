/*
 * Builds one animated lesson screen from an inflated layout. Two narration clips play back to back
 * while labels, arrow lines and a grey cover are revealed on timed offsets. A group of images then
 * flickers between two bitmaps and fades away, after which the head, middle and tail labels and
 * their lines fade in. All timing runs through the single handlerBtn queue plus animator delays:
 * audio is posted at 200 ms and the label sequence at 3200 ms, and the end of one arrow animation
 * chains to the grey-cover collapse and then to movtAnimation. The destroy listener set in the
 * constructor stops the player, timer1 and the five runnable fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc07;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CustomViewScreen7 extends RelativeLayout {

	private static final int UPDATE_DELAY = 350;
	public Context context;
	public Handler handlerBtn = new Handler();
	public String[] audioFileIds = new String[] {
			"cbse_g08_s02_l09_t01_sc07_vo1", "cbse_g08_s02_l09_t01_sc07_vo2",
			};
	public int currentTrack = 0;
	/**
	 * Runnables are kept in fields so the destroy listener can remove them from handlerBtn later.
	 */
	public Runnable btnAnimation, btnAudio, animThread, fadeThread,
			timerThread;
	/**
	 * One flag per flickering image: index i drives spermImage(i+1) in timer1's onTick.
	 */
	public boolean[] viewImg1;
	public ImageView SideImg, frontImg, wLine1, bLine1, wLine2, bLine2,
			wLine3, bLine3, spermImage1, spermImage2, spermImage3, spermImage4,
			spermImage5;
	private final RelativeLayout rootContainer;
	public TextView testesText, spermDuctText, penisText, leftArrow1,
			RightArrow1, leftArrow2, RightArrow2, leftArrow3, RightArrow3,
			txtMaleOrgan, txtSperm, txHead, txtMiddle, txtTail;
	public RelativeLayout greyLay;
	public ImageView [] imgArray;
	public TextView [] labelArray;
	public ImageView [] lineArray;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CustomViewScreen7(Context context) {
		super(context);
		this.context = context;
		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g08_s02_l09_t01_sc07, null);
		// The inflated tree must be added before the findViewById calls below, since they search
		// this view's children.
		addView(rootContainer);

		frontImg = (ImageView) findViewById(R.id.frontImg);
		frontImg.setImageBitmap(MediaHelper.loadImage("t1_07_01"));
		
		SideImg = (ImageView) findViewById(R.id.SideImg);
		SideImg.setImageBitmap(MediaHelper.loadImage("t1_07_02"));
		
		penisText = (TextView) findViewById(R.id.txt_Penis);
		spermDuctText = (TextView) findViewById(R.id.txt_SpermDuct);
		testesText = (TextView) findViewById(R.id.txt_Testes);
		leftArrow3 = (TextView) findViewById(R.id.leftArrow3);
		RightArrow3 = (TextView) findViewById(R.id.RightArrow3);
		leftArrow2 = (TextView) findViewById(R.id.leftArrow2);
		RightArrow2 = (TextView) findViewById(R.id.RightArrow2);
		leftArrow1 = (TextView) findViewById(R.id.leftArrow1);
		RightArrow1 = (TextView) findViewById(R.id.RightArrow1);

		txtMaleOrgan = (TextView) findViewById(R.id.txtMaleOrgan);
		txtSperm = (TextView) findViewById(R.id.txtSperm);

		wLine1 = (ImageView) findViewById(R.id.imageWLine1);
		bLine1 = (ImageView) findViewById(R.id.imageBline1);
		wLine2 = (ImageView) findViewById(R.id.imageWLine2);
		bLine2 = (ImageView) findViewById(R.id.imageBline2);
		wLine3 = (ImageView) findViewById(R.id.imageWLine3);
		bLine3 = (ImageView) findViewById(R.id.imageBline3);

		txHead = (TextView) findViewById(R.id.txtHead);
		txtMiddle = (TextView) findViewById(R.id.txtMiddle);
		txtTail = (TextView) findViewById(R.id.txtTail);
		labelArray = new TextView[] {txHead,txtMiddle,txtTail};
		lineArray = new ImageView [] {wLine1,bLine1,wLine2,bLine2,wLine3,bLine3,};

		greyLay = (RelativeLayout) findViewById(R.id.GreyLay);

		viewImg1 = new boolean[5];
		spermImage1 = (ImageView) findViewById(R.id.ImageViewSperm1);
		spermImage2 = (ImageView) findViewById(R.id.ImageViewSperm2);
		spermImage3 = (ImageView) findViewById(R.id.ImageViewSperm3);
		spermImage4 = (ImageView) findViewById(R.id.ImageViewSperm4);
		spermImage5 = (ImageView) findViewById(R.id.ImageViewSperm5);

		// Start positions go through MkWidgetUtil so they follow screen resolution; spermImage3
		// and spermImage4 share a Y of 290 and differ only in X.
		spermImage1.setY(MkWidgetUtil.getDpAsPerResolutionX(100));
		spermImage2.setY(MkWidgetUtil.getDpAsPerResolutionX(210));
		spermImage3.setY(MkWidgetUtil.getDpAsPerResolutionX(290));
		spermImage4.setY(MkWidgetUtil.getDpAsPerResolutionX(290));
		spermImage5.setY(MkWidgetUtil.getDpAsPerResolutionX(370));

		spermImage1.setX(MkWidgetUtil.getDpAsPerResolutionX(20));
		spermImage2.setX(MkWidgetUtil.getDpAsPerResolutionX(260));
		spermImage3.setX(MkWidgetUtil.getDpAsPerResolutionX(270));
		spermImage4.setX(MkWidgetUtil.getDpAsPerResolutionX(-20));
		spermImage5.setX(MkWidgetUtil.getDpAsPerResolutionX(250));
	
		// Each image gets its own scale and alpha; spermImage2 keeps the defaults of 1.
		spermImage1.setScaleX((float) 0.5);
		spermImage1.setScaleY((float) 0.5);
		spermImage1.setAlpha(0.4f);

		spermImage3.setScaleX((float) 0.4);
		spermImage3.setScaleY((float) 0.4);
		spermImage3.setAlpha(0.3f);

		spermImage4.setScaleX((float) 0.6);
		spermImage4.setScaleY((float) 0.6);

		spermImage5.setScaleX((float) 0.8);
		spermImage5.setScaleY((float) 0.8);

		// animation handler
		btnAnimation = new Runnable() {
			public void run() {
				Animation();
				AnimText();
				
			}
		};
		// Runs 3200 ms after construction, which is 3000 ms after the audio runnable.
		handlerBtn.postDelayed(btnAnimation, 3200);

		MediaHelper.triggerRedraw();
		// audio handler
		btnAudio = new Runnable() {
			public void run() {
				playAudio();
			}
		};
		handlerBtn.postDelayed(btnAudio, 200);

		// MediaHelper.screenListener is a single field reached through the class, so each new
		// screen replaces the previous screen's listener.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				timer1.cancel();
				// Callbacks are removed while handlerBtn still refers to the queue; once it is
				// nulled they can no longer be reached.
				handlerBtn.removeCallbacks(btnAnimation);
				handlerBtn.removeCallbacks(btnAudio);
				handlerBtn.removeCallbacks(animThread);
				handlerBtn.removeCallbacks(fadeThread);
				handlerBtn.removeCallbacks(timerThread);
				handlerBtn = null;
				new Thread(btnAnimation).interrupt();
				new Thread(btnAudio).interrupt();
				new Thread(animThread).interrupt();
				new Thread(fadeThread).interrupt();
				new Thread(timerThread).interrupt();
				btnAnimation = null;
				btnAudio = null;
				animThread = null;
				fadeThread = null;
				timerThread = null;

			}
		};

	}
	
	private void AnimText (){
		// Dims the heading from 1 to 0.2 over 7 s. Adding the listener after start() still catches
		// the end, because the end comes 7000 ms later.
		ObjectAnimator objectAnim = ObjectAnimator.ofFloat(txtMaleOrgan, "alpha", 1f,0.2f);
		objectAnim.setDuration(7000);
		objectAnim.start();
		objectAnim.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onAnimationEnd(Animator arg0) {
				// Hides the dimmed heading and fades txtSperm in over 1 s, about 8 s after
				// AnimText begins.
				txtMaleOrgan.setVisibility(GONE);
				txtSperm.setVisibility(VISIBLE);
				 ObjectAnimator objectAnim = ObjectAnimator.ofFloat(txtSperm, "alpha", 0f,1f);
					objectAnim.setDuration(1000);
					objectAnim.start();
				
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		});
	}
	
	private void Animation() {

		// Labels appear on delays relative to this call: penisText at 300 ms, testesText at 2000
		// ms and spermDuctText at 4000 ms, each over 300 ms. The arrow pairs below use the same
		// three offsets.
		ObjectAnimator objectAnim = ObjectAnimator.ofFloat(testesText, "alpha",
				0f, 1f);
		objectAnim.setDuration(300);
		objectAnim.setStartDelay(2000);
		objectAnim.start();

		ObjectAnimator objectAnim2 = ObjectAnimator.ofFloat(penisText,
				"alpha", 0f, 1f);
		objectAnim2.setDuration(300);
		objectAnim2.setStartDelay(300);
		objectAnim2.start();

		ObjectAnimator objectAnim3 = ObjectAnimator.ofFloat(spermDuctText,
				"alpha", 0f, 1f);
		objectAnim3.setDuration(300);
		objectAnim3.setStartDelay(4000);
		objectAnim3.start();

		// Scales X from 0 to 1 with Y fixed. Pivot X of 1.0 makes a left arrow grow from its right
		// edge, and right arrows use 0.0 to grow from their left edge.
		Animation Line1 = new ScaleAnimation(0f, 1f, 1f, 1f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		Line1.setDuration(200);
		Line1.setStartOffset(2000);
		// Fill-after keeps the final full-width transform once the 200 ms animation ends.
		Line1.setFillAfter(true);

		Animation Line2 = new ScaleAnimation(0.0f, 1f, 1f, 1f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		Line2.setDuration(200);
		Line2.setStartOffset(2000);
		Line2.setFillAfter(true);

		Animation Line3 = new ScaleAnimation(0f, 1f, 1f, 1f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		Line3.setDuration(200);
		Line3.setStartOffset(300);
		Line3.setFillAfter(true);

		Animation Line4 = new ScaleAnimation(0f, 1f, 1f, 1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		Line4.setDuration(200);
		Line4.setStartOffset(300);
		Line4.setFillAfter(true);

		Animation Line5 = new ScaleAnimation(0f, 1f, 1f, 1f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		Line5.setDuration(200);
		Line5.setStartOffset(4000);
		Line5.setFillAfter(true);

		Animation Line6 = new ScaleAnimation(0f, 1f, 1f, 1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		Line6.setDuration(200);
		Line6.setStartOffset(4000);
		Line6.setFillAfter(true);

		// The arrows are made fully opaque here, so their reveal comes only from the scale
		// animations.
		leftArrow3.setAlpha(1.0f);
		RightArrow3.setAlpha(1.0f);
		leftArrow2.setAlpha(1.0f);
		RightArrow2.setAlpha(1.0f);
		leftArrow1.setAlpha(1.0f);
		RightArrow1.setAlpha(1.0f);

		leftArrow3.startAnimation(Line1);
		leftArrow2.startAnimation(Line3);
		leftArrow1.startAnimation(Line5);
		RightArrow3.startAnimation(Line2);
		RightArrow2.startAnimation(Line4);
		RightArrow1.startAnimation(Line6);

		// Only Line5 (leftArrow1, offset 4000 ms) gets a listener, so the sequence continues from
		// one of the two last arrows, at about 4200 ms.
		Line5.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Collapses the grey cover vertically about its centre. It starts 1500 ms after
				// the arrow ends and lasts 1000 ms, finishing at 2500 ms, the same delay given to
				// animThread, so movtAnimation starts as the cover finishes collapsing.
				Animation greyLayBgAnim = new ScaleAnimation(1.0f, 1.0f, 1.0f,
						0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				greyLayBgAnim.setDuration(1000);
				greyLayBgAnim.setStartOffset(1500);
				greyLayBgAnim.setFillAfter(true);
				
				greyLay.startAnimation(greyLayBgAnim);
				animThread = new Runnable() {
					public void run() {
						movtAnimation();
					}
				};

				handlerBtn.postDelayed(animThread, 2500);

			}
		});
	}

	/**
	 * Every view is made visible and fades 0 to 1 with the same delay, so the whole array fades in
	 * together.
	 */
	private void fadeInImg(ImageView[] imgArray,int duration,int delay){
		 for(int x=0; x<imgArray.length ; x++){
			 imgArray[x].setVisibility(VISIBLE);
			 ObjectAnimator objectAnim = ObjectAnimator.ofFloat(imgArray[x],"alpha", 0f, 1f);
			  objectAnim.setDuration(duration);
			  objectAnim.setStartDelay(delay);
			  objectAnim.start();
		 }
	}
	
	private void fadeInTxt(TextView[] txtArray,int duration,int delay){
		 for(int x=0; x<txtArray.length ; x++){
			 txtArray[x].setVisibility(VISIBLE);
			 ObjectAnimator objectAnim = ObjectAnimator.ofFloat(txtArray[x],"alpha", 0f, 1f);
			  objectAnim.setDuration(duration);
			  objectAnim.setStartDelay(delay);
			  objectAnim.start();
		 }
	}
	
	
	/**
	 * Fades each image from 1 to 0. Labels and lines fade in 200 ms after the fade-out ends; with
	 * 2500 and 1500 that is a 4200 ms delay.
	 */
	private void fadeOut(ImageView[] imgArray,int duration,int delay){
		 for(int x=0; x<imgArray.length ; x++){
			 ObjectAnimator objectAnim = ObjectAnimator.ofFloat(imgArray[x],"alpha", 1f, 0f);
			  objectAnim.setDuration(duration);
			  objectAnim.setStartDelay(delay);
			  objectAnim.start();
			  // These calls sit inside the loop, so each image repeats the same label, line and
			  // timer scheduling with identical delays, and the repeats coincide.
			  fadeInTxt(labelArray, 1000, duration+delay+200);
			  fadeInImg(lineArray, 1000, duration+delay+200);
			 timerThread = new Runnable() {
					public void run() {
						timer1.cancel();
						
					}
				};

				// Posted at duration+delay, here 4000 ms, so the flicker stops when the images
				// reach alpha 0.
				handlerBtn.postDelayed(timerThread, duration+delay);
			
			
		 }
	}
	
	/**
	 * With Long.MAX_VALUE as the length it never finishes on its own; it ticks every 350 ms until
	 * timerThread or the destroy listener cancels it.
	 */
	public final CountDownTimer timer1 = new CountDownTimer(Long.MAX_VALUE, 350) {

		@Override
		public void onFinish() {

		}

		@Override
		public void onTick(long arg0) {
			// Picks each bitmap from its current flag, then flips every flag, so each image
			// alternates between two bitmaps every 350 ms. spermImage4 uses its own bitmap id for
			// the true state. spermImage2 also flickers, though it is never faded.
			spermImage1
					.setImageBitmap((viewImg1[0]) ? MediaHelper
							.loadImage("t1_07_03") : MediaHelper
							.loadImage("t1_07_04"));
			spermImage2
					.setImageBitmap((viewImg1[1]) ? MediaHelper
							.loadImage("t1_07_03") : MediaHelper
							.loadImage("t1_07_04"));
			spermImage3
					.setImageBitmap((viewImg1[2]) ? MediaHelper
							.loadImage("t1_07_03") : MediaHelper
							.loadImage("t1_07_04"));
			spermImage4
					.setImageBitmap((viewImg1[3]) ? MediaHelper
							.loadImage("sperm21") : MediaHelper
							.loadImage("t1_07_04"));
			spermImage5
					.setImageBitmap((viewImg1[4]) ? MediaHelper
							.loadImage("t1_07_03") : MediaHelper
							.loadImage("t1_07_04"));
			
			// All flags are reset together in movtAnimation and flipped together here, so the
			// images switch frames in step.
			viewImg1[0] = !viewImg1[0];
			viewImg1[1] = !viewImg1[1];
			viewImg1[2] = !viewImg1[2];
			viewImg1[3] = !viewImg1[3];
			viewImg1[4] = !viewImg1[4];
		}
	};

	private void playAudio() {
		// Plays the clips in order. On completion it releases the player, advances currentTrack
		// and recurses. After the second clip currentTrack is 2, equal to the length, so playback
		// stops.
		MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				MediaHelper.releaseMainPlayer();
				currentTrack++;
				if (currentTrack < audioFileIds.length) {
					playAudio();
				}
			}
		};
		// Reads audioFileIds[currentTrack], so it must only run while currentTrack is below the
		// array length; an empty array would throw here.
		MediaHelper.playMusic(audioFileIds[currentTrack], completionListener);

	}

	public void movtAnimation() {

		// Clearing the flags makes the first tick show the false-state bitmap on every image.
		for (int i = 0; i < 5; i++)
			viewImg1[i] = false;

		// spermImage2 is left out, so fadeOut never touches it and it stays visible after the
		// others vanish.
		imgArray = new ImageView[] {spermImage1,spermImage3,spermImage4,spermImage5};

		timer1.start();
		
		
		fadeThread = new Runnable(){public void run() {

		fadeOut(imgArray, 2500, 1500);
		} };
		// Fade begins 1200 + 1500 = 2700 ms after timer1 starts and ends at 5200 ms, when
		// timerThread, posted 4000 ms after this runnable, cancels the timer.
		handlerBtn.postDelayed(fadeThread, 1200);
		
		
	}

}
