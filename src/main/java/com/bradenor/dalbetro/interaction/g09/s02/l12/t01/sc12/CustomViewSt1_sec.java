/*
 * Builds a bell-and-timer screen from one inflated layout, where both pop chains run on the first
 * bell source. Intro audio plays first, and the start image accepts a tap only after it ends. The
 * tap fades out the intro views, swings the first bell stick, starts a long pop chain, plays a
 * bell loop, and shows and then hides the switch prompt. The end of that hide arms the off switch.
 * The switch tap turns the dial about a pivot taken from its laid-out size, swings the same stick
 * again and starts a shorter pop chain. It then plays final bell music, whose end fades in the
 * closing text. zoomCounter is shared by both chains, and the sec flag picks which limits apply.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t01.sc12;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewSt1_sec extends MSView{
	
	public ImageView experiment1_3ImgVw;
	public ImageView startBtnImgVwT1_3;
	public ImageView switchtextt1_3;
	public ImageView OffBtnImgVwT1_3;
	public ImageView OnBtnImgVwT1_3;
	public ImageView watchdailerImgVwT1_3;
	public ImageView bellStickImgVwT1_3;
	public ImageView bellStick2ImgVwT1_3;
	public ImageView bellsrc2ImgVwT1_3;
	public ImageView bellsrcImgVwT1_3;
	public TextView pinktextTxtVw;
	public TextView pinkLetsTxtVw;
	public TextView switchtextTxtVw;
	public TextView switchtextbackTxtVw;
	public RelativeLayout switchtextRelt1_3;
	public TextView circleIndicatorgreyTxtvw;
	public TextView circleIndicatorblackTxtvw;
	public TextView goBtnTxtVw;
	public TextView textbotTxtVw;
	
	public MediaPlayer mp;

	public RelativeLayout rootcontainer;
	
	public LayoutInflater inflator;

	/**
	 * Every image is loaded by name through MediaHelper. No tap does anything until the intro
	 * audio's completion callback attaches the start listener.
	 */
	public CustomViewSt1_sec(Context context){
		super(context);	


        inflator = (LayoutInflater) context
				 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l12_t01_t1_3,
				null);
		this.addView(rootcontainer);

		experiment1_3ImgVw = (ImageView)rootcontainer.findViewById(R.id.ivexperiment1_3);
		startBtnImgVwT1_3 =(ImageView)rootcontainer.findViewById(R.id.ivstartt1_3);
		startBtnImgVwT1_3.setImageBitmap(MediaHelper.loadImage("t1_3_1"));
		switchtextt1_3 = (ImageView) rootcontainer.findViewById(R.id.ivswitchtextt1_3);
		switchtextt1_3.setImageBitmap(MediaHelper.loadImage("t1_3_12"));
		experiment1_3ImgVw.setImageBitmap(MediaHelper.loadImage("t1_3_7"));
		startBtnImgVwT1_3.setImageBitmap(MediaHelper.loadImage("t1_3_1"));

		OffBtnImgVwT1_3 = (ImageView) rootcontainer.findViewById(R.id.ivswitchofft1_3);
		OnBtnImgVwT1_3 = (ImageView) rootcontainer.findViewById(R.id.ivswitchont1_3);
		
		OffBtnImgVwT1_3.setImageBitmap(MediaHelper.loadImage("t1_3_5"));
		OnBtnImgVwT1_3.setImageBitmap(MediaHelper.loadImage("t1_3_6"));

		watchdailerImgVwT1_3 = (ImageView)rootcontainer.findViewById(R.id.ivwatchstickt1_3);
		watchdailerImgVwT1_3.setImageBitmap(MediaHelper.loadImage("t1_3_4"));

		bellStickImgVwT1_3=(ImageView)rootcontainer.findViewById(R.id.ivbellstickt1_3);
		bellStickImgVwT1_3.setImageBitmap(MediaHelper.loadImage("t1_3_3"));
		
		bellStick2ImgVwT1_3=(ImageView)rootcontainer.findViewById(R.id.ivbell2stickt1_3);
		bellStick2ImgVwT1_3.setImageBitmap(MediaHelper.loadImage("t1_3_3"));
		
		bellsrc2ImgVwT1_3=(ImageView)rootcontainer.findViewById(R.id.ivbellsrc2t1_3);
		bellsrc2ImgVwT1_3.setImageBitmap(MediaHelper.loadImage("t1_3_2"));
		
		
		
		bellsrcImgVwT1_3=(ImageView)rootcontainer.findViewById(R.id.ivbellsrct1_3);
		bellsrcImgVwT1_3.setImageBitmap(MediaHelper.loadImage("t1_3_2"));
		
		pinktextTxtVw=(TextView)rootcontainer.findViewById(R.id.tvpinkbackt1_3);
		switchtextTxtVw=(TextView)rootcontainer.findViewById(R.id.tvswitchtextt1_3);
		switchtextRelt1_3= (RelativeLayout) rootcontainer.findViewById(R.id.relswitchtextt1_3);
		pinkLetsTxtVw=(TextView)rootcontainer.findViewById(R.id.tvpinkLetst1_3);
		circleIndicatorgreyTxtvw=(TextView)rootcontainer.findViewById(R.id.tvcirclegreyt1_3a);
		circleIndicatorblackTxtvw = (TextView)rootcontainer.findViewById(R.id.tvcircleblackt1_3a);

		// These casts throw ClassCastException unless both indicator backgrounds in the layout are
		// GradientDrawable shapes.
		GradientDrawable drawablegreyCircleBackgrnd = (GradientDrawable) circleIndicatorgreyTxtvw.getBackground();
		drawablegreyCircleBackgrnd.setColor(Color.parseColor("#333333"));
		GradientDrawable drawableblackCircleBackgrnd = (GradientDrawable) circleIndicatorblackTxtvw.getBackground();
		drawableblackCircleBackgrnd.setColor(Color.parseColor("#020202"));
		
	    MediaHelper.playMusic("cbse_g09_s02_l12_1_3a1",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(final MediaPlayer mp) {
						startBtnImgVwT1_3.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The intro views are gone by 600 ms after the tap. The prompt is
								// visible from 500 ms until its fade-out ends at 2800 ms, and that
								// end arms the switch.
								runAnimationFade(pinktextTxtVw, 1f, 0f, 300, 300, 3);
								runAnimationFade(startBtnImgVwT1_3, 1f, 0f, 300, 300, 3);
								startBtnImgVwT1_3.setClickable(false);
								runAnimationFade(switchtextRelt1_3, 0f, 1f, 300, 500, 1);
								runAnimationFade(switchtextRelt1_3, 1f, 0f, 300, 2500, 4);
								// Repeat 81 gives 82 swings of 300 ms after a 400 ms offset, about
								// 25 s of motion.
								RotationAnimation(0, -100, 300, bellStickImgVwT1_3, 400, 0, 0, 81);
								// sec false selects the long limits; the shared count starts at
								// whatever value it holds, which is 0 on a fresh view.
								ZoomInOutfromSmallAnimation(bellsrcImgVwT1_3, 310, 2,false);
								MediaHelper.playAudio("cbse_g09_s02_l12_bell_loop1");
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
		
		MediaHelper.triggerRedraw();


	}
	
	
	
	/**
	 * Rotates from a to b degrees about the absolute pixel pivot. It runs repeate + 1 times after
	 * offsettime ms and keeps the final angle through fill-after.
	 */
	public void RotationAnimation(final int a, final int b, final int timeInterval,final ImageView imgvw,int offsettime,int pivotX,int pivotY,int repeate){
		  
	  	    Animation rotate = new RotateAnimation(a, b,pivotX, pivotY);

			// Duration of the animation
			rotate.setDuration(timeInterval);
			rotate.setFillAfter(true);
			rotate.setStartOffset(offsettime);
			rotate.setRepeatMode(0);
			rotate.setRepeatCount(repeate);

			imgvw.startAnimation(rotate);

			
	    }
	

	/**
	 * Advanced by the end of every pop in either chain. The switch tap resets it, while the
	 * start-button chain begins from its field value.
	 */
	public int zoomCounter=0;
	
	// Pops the view in from nothing; with visVal 2 it repeats on the bell source, with limits depending on sec
	public void ZoomInOutfromSmallAnimation(final View view,int offsetTime,int visVal,final boolean sec) {
		// With sec false, a pop launched while the count is 25 hides the view and clears its
		// animation, and then the new scale starts anyway.
		if(!sec){
		if(zoomCounter == 25){
			view.setVisibility(View.GONE);
			view.clearAnimation();
		}
		else{
			view.setVisibility(View.VISIBLE);
		}}
        // With sec true, the same start check uses 12.
        if(sec){
         	if(zoomCounter == 12){
        			view.setVisibility(View.GONE);
        			view.clearAnimation();
        		}
        		else{
        			view.setVisibility(View.VISIBLE);
        		}}
        float toScaleY=1.0f;
        float toScaleX=1.0f;
        Animation scale;
        scale = new ScaleAnimation(0, toScaleX,0, toScaleY, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200);
        scale.setStartOffset(offsetTime);
        scale.setFillAfter(true);
        view.startAnimation(scale);
        
        scale.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Long chain: restarts go to bellsrcImgVwT1_3, which every caller passes as view,
				// while the count is below 113. Traced from 0, the pop ending at count 109
				// restarts, and the count becomes 110. The view then goes GONE, and clearAnimation
				// drops that just-restarted pop.
				if(!sec){
				if(visVal == 2){
					if(zoomCounter < 113){	
						view.setVisibility(View.INVISIBLE);
					ZoomInOutfromSmallAnimation(bellsrcImgVwT1_3, 310, 2,false);
					}
				}
				zoomCounter ++;
					if(zoomCounter == 110){
						view.setVisibility(View.GONE);
						view.clearAnimation();
					}
				}	
					// Short chain, traced from the reset to 0: pop ends that see counts 0 to 23
					// restart, which gives 25 pops and leaves the count at 25. The pop launched at
					// count 12 starts with the view GONE.
					if(sec){
						if(visVal == 2){
							if(zoomCounter < 24){	
								view.setVisibility(View.INVISIBLE);
							ZoomInOutfromSmallAnimation(bellsrcImgVwT1_3, 310, 2,true);
							}
						}
						// The increment follows the restart, so the next pop's start check sees
						// the count before this increment.
						zoomCounter ++;
						}
			}
		});
    }
	
		/**
		 * Replaces the off switch's listener each time it is called. The tap hides the off image,
		 * so the handler runs once per arming.
		 */
		public void clickSwitchOn(){
			OffBtnImgVwT1_3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OnBtnImgVwT1_3.setVisibility(View.VISIBLE);
					OffBtnImgVwT1_3.setVisibility(View.GONE);
					
					// The pivot is read from the dial's laid-out size at tap time: centred
					// horizontally and MkWidgetUtil.getDpAsPerResolutionX(11) above its bottom
					// edge. The dial turns 120 degrees counterclockwise over 5 s after 300 ms.
					RotationAnimation(0, -120, 5000, watchdailerImgVwT1_3, 300,watchdailerImgVwT1_3.getWidth()/2,watchdailerImgVwT1_3.getHeight()-MkWidgetUtil.getDpAsPerResolutionX(11),0);
					// Repeat 18 gives 19 swings of 300 ms, about 5.7 s after a 400 ms offset.
					RotationAnimation(0, -100, 300, bellStickImgVwT1_3, 400, 0, 0, 18);
					// The chain starts before the reset below, so its first start check sees the
					// count left by the start-button chain. Later pops count from 0.
					ZoomInOutfromSmallAnimation(bellsrcImgVwT1_3, 310, 2,true);
					zoomCounter=0;
					MediaHelper.playMusic("cbse_g09_s02_l12_bellfinal2", new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							// visVal 5 sets the closing text visible at alpha 0, so it fades in
							// 300 ms after the final bell music ends.
							runAnimationFade(pinkLetsTxtVw, 0f, 1f, 300, 300, 5);
							MediaHelper.playAudio("cbse_g09_s02_l12_1_3a2");
						}
					});
				}
			});
			
			
		}

	
	/**
	 * Animates alpha after offset ms. visVal 1 and 5 show the view at alpha 0 first; at the end, 2
	 * leaves it INVISIBLE, 3 leaves it GONE, and 4 leaves it GONE and calls clickSwitchOn.
	 */
	public void runAnimationFade(final View view, final float from, final float to,
				int duration, final int offset, final int visVal) {
			if (visVal == 1) {
				view.setVisibility(View.VISIBLE);
				view.setAlpha(0);
			}
			if (visVal == 5) {
				view.setVisibility(View.VISIBLE);
				view.setAlpha(0);
			}
			AnimatorSet set = new AnimatorSet();
			Animator translation = ObjectAnimator.ofFloat(view, "alpha", from,to);
			set.play(translation);
			set.setDuration(duration);
			set.setStartDelay(offset);
			set.start();
			// Attached after start; the end callback still fires because the fade finishes only
			// after its delay and duration.
			set.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator arg0) {
						
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
						
					}

					@Override
					public void onAnimationEnd(Animator arg0) {
						if(visVal == 2){
							view.setVisibility(View.INVISIBLE);

						}

						if(visVal == 3){
							view.setVisibility(View.GONE);
						}

						if (visVal == 4) {
							view.setVisibility(View.GONE);
							clickSwitchOn();
						}
					}

					@Override
					public void onAnimationCancel(Animator arg0) {
						
					}
				});
	}

}
