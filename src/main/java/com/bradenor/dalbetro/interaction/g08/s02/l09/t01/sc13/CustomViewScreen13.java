/*
 * Plays a chained animation in which an egg pops up beside a dimmed hen1, its outline appears, and
 * then the egg shrinks away as henWdEggImg and henEmbryoTxt fade in. One voice-over clip starts
 * shortly after construction. The constructor inflates the layout, loads four bitmaps, starts the
 * chain with Animation and posts playAudio on handlerBtn 200 ms later. Each stage of the chain is
 * started from the end callback of the stage before it, so the later delays count from that
 * callback, not from construction. The screen-destroy listener releases the main player and
 * removes the pending audio callback.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc13;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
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

public class CustomViewScreen13 extends RelativeLayout {
	
	public Context context;
	private final RelativeLayout rootContainer;
	
	
	public ImageView hen1, dialogEggImg, eggOutlineImg, henWdEggImg;
	public TextView henEmbryoTxt;
	public String[] audioFileIds = {
            "cbse_g08_s02_l09_t01_sc13_vo"
    };
	/**
	 * Always 0 here, since audioFileIds has a single entry and nothing advances this index.
	 */
	public int currentTrack = 0;
	
	public CustomViewScreen13(Context context) {
        super(context);
        this.context = context;

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g08_s02_l09_t01_sc13, null);
        this.addView(rootContainer);
        
        henEmbryoTxt = (TextView) findViewById(R.id.henEmbryoTxt);
        hen1 = (ImageView)findViewById(R.id.hen);
        hen1.setImageBitmap(MediaHelper.loadImage("t1_13_01"));
        dialogEggImg = (ImageView)findViewById(R.id.DialogEggImg);
        dialogEggImg.setImageBitmap(MediaHelper.loadImage("t1_13_02"));
        eggOutlineImg = (ImageView)findViewById(R.id.EggOutlineImg);
        eggOutlineImg.setImageBitmap(MediaHelper.loadImage("t1_13_04"));
        henWdEggImg = (ImageView)findViewById(R.id.henWdEggImg);
        henWdEggImg.setImageBitmap(MediaHelper.loadImage("t1_13_03"));
        
        Animation();
        MediaHelper.triggerRedraw();
        btnAudio = new Runnable() {
            @Override
            public void run() {
            	playAudio();
            }
        };
        // handlerBtn is non-null here because field initializers run before the constructor body.
        handlerBtn.postDelayed(btnAudio, 200);

        // runs when the screen is left
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();	
	            handlerBtn.removeCallbacks(btnAudio);
	            handlerBtn=null;
	            Thread th = new Thread(btnAudio);
	            th.interrupt();
	            btnAudio=null;
	            
			}
		};
       
    }
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	public Handler handlerBtn = new Handler();
	public Runnable btnAudio;
	
	@SuppressLint("NewApi")
	@TargetApi(11)
	private void Animation() {
		 // hen1 dims to 30% opacity between 2000 and 4000 ms after construction, while the egg
		 // pop-up plays.
		 ObjectAnimator obj = ObjectAnimator.ofFloat(hen1, "alpha", 1f,.3f);
	        obj.setStartDelay(2000);
	        obj.setDuration(2000);
	        obj.start();
	        
	         // Grows dialogEggImg from nothing to 110% around its centre, starting at 1500 ms and
	         // lasting 800 ms; its end listener then starts scaleDown.
	         ScaleAnimation scaleUp = new ScaleAnimation(0.0f ,1.1f, 0.0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF ,0.5f,ScaleAnimation.RELATIVE_TO_SELF , 0.5f); 

		      scaleUp.setDuration(800); 
		      scaleUp.setStartOffset(1500);
		        
		    // Final so the anonymous listener on scaleUp can start it; it settles the egg from
		    // 110% back to 100% over 500 ms.
		    final ScaleAnimation scaleDown = new ScaleAnimation(1.1f,1.0f,1.1f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,0.5f , ScaleAnimation.RELATIVE_TO_SELF, 0.5f); 
		     scaleDown.setDuration(500);
		     scaleUp.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					dialogEggImg.startAnimation(scaleDown);
				}
			});
		     
		     scaleDown.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The outline waits 1000 ms after the settle ends, then fades in over 2000 ms;
					// its end callback starts the last stage.
					ObjectAnimator obj1 = ObjectAnimator.ofFloat(eggOutlineImg, "alpha", 0f,1f);
			        obj1.setStartDelay(1000);
			        obj1.setDuration(2000);
			        obj1.start();
			        obj1.addListener(new Animator.AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}
						
						@Override
						public void onAnimationEnd(Animator animation) {
							// From here on, every delay counts from the end of the outline
							// fade-in: the text fades in from 4000 to 6000 ms.
							ObjectAnimator obj2 = ObjectAnimator.ofFloat(henEmbryoTxt, "alpha", 0f,1f);
					        obj2.setStartDelay(4000);
					        obj2.setDuration(2000);
					        obj2.start();
					        
					        
					        
					        // A separate local object, not the final scaleDown above; it shrinks
					        // the egg from full size to nothing around its centre.
					        ScaleAnimation scaleDown = new ScaleAnimation(1F,0.0F, 1F,0.0F, ScaleAnimation.RELATIVE_TO_SELF,0.5f , ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
  
					        // Moves the egg left by getDpAsPerResolutionX(-120) and down by
					        // getDpAsPerResolutionX(105) while it shrinks.
					        TranslateAnimation tanimation = new TranslateAnimation(
					        MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-120), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(105));
							// The set shares one interpolator, and its duration and start offset
							// apply to both children, so they run together from 2000 to 4000 ms;
							// fillAfter leaves the egg shrunk instead of restoring it.
							AnimationSet animSet = new AnimationSet(true);
							animSet.setFillAfter(true);
							animSet.setDuration(2000);
							animSet.setStartOffset(2000);
							
							
							animSet.addAnimation(scaleDown);
							animSet.addAnimation(tanimation);
							
							dialogEggImg.startAnimation(animSet);
							
					         // henWdEggImg fades in while hen1 fades from 30% to nothing in the
					         // same 2000 to 4000 ms window, so one image replaces the other.
					         ObjectAnimator obj3 = ObjectAnimator.ofFloat(henWdEggImg, "alpha", 0f,1f);
						        obj3.setStartDelay(2000);
						        obj3.setDuration(2000);
						        obj3.start();
						     
						     ObjectAnimator obj_1 = ObjectAnimator.ofFloat(hen1, "alpha", .3f,0f);
						        obj_1.setStartDelay(2000);
						        obj_1.setDuration(2000);
						        obj_1.start();
						     
						     // The outline fades out sooner, from 500 to 2500 ms.
						     ObjectAnimator obj11 = ObjectAnimator.ofFloat(eggOutlineImg, "alpha", 1f,0f);
						        obj11.setStartDelay(500);
						        obj11.setDuration(2000);
						        obj11.start();
						}
					});
					        
				}
			});
		     // Starting scaleUp is the only entry point; every later stage is triggered by the
		     // listeners above.
		     dialogEggImg.startAnimation(scaleUp);
		     
	}
	/**
	 * Plays the single clip without a completion listener, so nothing follows it.
	 */
	private void playAudio(){
		
		    MediaHelper.playAudio(audioFileIds[currentTrack]);

	}	

}
