/*
 * Builds an interactive ten-step experiment screen from an inflated layout holding step buttons, a
 * video area, a still image, a caption and a popup. Opening narration plays first, and when it
 * finishes the overlay is hidden and the first step button is unlocked. Each tap on a step button
 * is handled by StepButtonTouchListener: it plays that step's clip, shows its caption, marks the
 * earlier step as visited and unlocks the next one, so steps open in order. animSet runs every
 * fade and slide, and its action codes chain a follow-up animation or playback when a slide ends.
 * Shared fields track which button is running, which was running and which comes next.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l09.t02.sc06;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout totalupperlayout;
	private RelativeLayout rightlayout;
	private VideoView videoView;
	private ImageView step9and10StaticImg;
	private TextView stepOsttxtview;
	private TextView step10popuptxtview;
	private Button step1Btn;
	private Button step2Btn;
	private Button step3Btn;
	private Button step4Btn;
	private Button step5Btn;
	private Button step6Btn;
	private Button step7Btn;
	private Button step8Btn;
	private Button step9Btn;
	private Button step10Btn;
	/**
	 * Caption text for each step, shown in stepOsttxtview when the matching button is released.
	 */
	private String ost1;
	private String ost2;
	private String ost3;
	private String ost4;
	private String ost5;
	private String ost6;
	private String ost7;
	private String ost8;
	private String ost9;
	private String ost10;
	private String ost10Popup;
	/**
	 * Button backgrounds: running for the tapped step, visited for the step tapped before it, and
	 * next-active for the step that was just unlocked.
	 */
	private BitmapDrawable buttonDullImg;
	private BitmapDrawable buttonRunningImg;
	private BitmapDrawable buttonPreVisitedImg;
	private BitmapDrawable buttonNextActiveImg;
	private int activeTextColor;
	/**
	 * Button of the step now playing. It is null until the first release, and on the next release
	 * it moves into preButton.
	 */
	private Button runningButton;
	/**
	 * Copied from runningButton on each release, so the step left behind gets the visited
	 * background.
	 */
	private Button preButton;
	/**
	 * Step to unlock after the current one. It is step1Btn after the narration, the following step
	 * after each tap, and null after step ten.
	 */
	private Button nextActiveButton;

	private Context myCtx;
	private RelativeLayout rootContainer;

	public CustomView(Context context) {
		super(context);
		this.myCtx = context;
		LayoutInflater inflate = (LayoutInflater) myCtx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflate.inflate(
				R.layout.cbse_g07_s02_l09_t02_sc04, null);
		// loadContainer must run after addView, because findViewById on this view only finds views
		// inside the attached child.
		this.addView(rootContainer);
		loadContainer();

		// The first step is unlocked only from this completion callback, so it gets its
		// next-active look once the narration has ended.
		MediaHelper.playMusic("cbse_g07_s02_l09_t2_4", new MediaPlayer.OnCompletionListener() {
			@Override
	    	public void onCompletion(MediaPlayer mp) {
	    		totalupperlayout.setVisibility(View.INVISIBLE);
	    		totalupperlayout.setClickable(false);
	    		
	    		nextActiveButton = step1Btn;
	    		nextActiveButton.setBackground(buttonNextActiveImg);
	    	    nextActiveButton.setEnabled(true);
	    	}
	    });
	    
	    // The listener is stored in a static slot on MediaHelper, so this screen replaces any
	    // earlier one; on teardown it disposes views and releases the main player.
	    MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
	    	@Override
	    	public void onScreenDestroy(){
	    		disposeAll();
	    		MediaHelper.releaseMainPlayer();
	    	}
	    };
	    MediaHelper.triggerRedraw();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void loadContainer() {
		
		gradientStartToEndColorForShadow(
				findViewById(R.id.headshwimgview),GradientDrawable.Orientation.TOP_BOTTOM);
		// Each drawable is built once and the same instance is put on whichever buttons are in
		// that state.
		buttonDullImg = new BitmapDrawable(getResources(),MediaHelper.loadImage("step_deactive"));
        buttonRunningImg = new BitmapDrawable(getResources(),MediaHelper.loadImage("step_tap"));
        buttonPreVisitedImg = new BitmapDrawable(getResources(),MediaHelper.loadImage("step_silected"));
        buttonNextActiveImg = new BitmapDrawable(getResources(),MediaHelper.loadImage("step_active"));
        // Text colour given to a button when it is unlocked.
        activeTextColor = Color.parseColor("#FFFFFF");
	    ost1 = "Take a plastic funnel and place it in a beaker.";
	    ost2 = "Take a filter paper, fold it and place in the funnel.";
	    ost3 = "Take 50g of dry powdered soil and pour it in the funnel.";
	    ost4 = "Take another beaker with some water in it and measure the water.";
	    ost5 = "Take a dropper and fill it with water from the beaker.";
	    ost6 = "Start adding water to the soil, drop by drop.";
	    ost7 = "Ensure the water does not fall at one spot only. It should be all over the soil.";
	    ost8 = "Keep pouring water till the point that it starts dripping.";
	    ost9 = "Now subtract the amount of water left in the beaker from the original amount of water.";
	    ost10 = "This is the amount of water retained or absorbed by the soil.";
	    // U and V are the water amounts before and after, matching the subtraction in ost9.
	    ost10Popup = "The percentage of water absorbed is calculated\nby using the following formula:\n\n" 
	    			 + "= ((U-V) \u00f7 weight of the soil sample) \u00d7 100 Where,\n"
	    			 + "U = Initial weight of water\nV = Final weight of water";
		rightlayout = (RelativeLayout) findViewById(R.id.rightlayout);
		
		step1Btn = (Button) findViewById(R.id.step1Btn);
        step2Btn = (Button) findViewById(R.id.step2Btn);
        step3Btn = (Button) findViewById(R.id.step3Btn);
        step4Btn = (Button) findViewById(R.id.step4Btn);
        step5Btn = (Button) findViewById(R.id.step5Btn);
        step6Btn = (Button) findViewById(R.id.step6Btn);
        step7Btn = (Button) findViewById(R.id.step7Btn);
        step8Btn = (Button) findViewById(R.id.step8Btn);
        step9Btn = (Button) findViewById(R.id.step9Btn);
        step10Btn = (Button) findViewById(R.id.step10Btn);
        // Every button gets its own listener instance, but each instance reads and writes the same
        // outer fields, so the step state is shared.
        step1Btn.setOnTouchListener(new StepButtonTouchListener());
        step2Btn.setOnTouchListener(new StepButtonTouchListener());
        step3Btn.setOnTouchListener(new StepButtonTouchListener());
        step4Btn.setOnTouchListener(new StepButtonTouchListener());
        step5Btn.setOnTouchListener(new StepButtonTouchListener());
        step6Btn.setOnTouchListener(new StepButtonTouchListener());
        step7Btn.setOnTouchListener(new StepButtonTouchListener());
        step8Btn.setOnTouchListener(new StepButtonTouchListener());
        step9Btn.setOnTouchListener(new StepButtonTouchListener());
        step10Btn.setOnTouchListener(new StepButtonTouchListener());
        
        totalupperlayout = (RelativeLayout) findViewById(R.id.totalupperlayout);
        videoView = (VideoView) findViewById(R.id.videoView);
        step10popuptxtview = (TextView) findViewById(R.id.step10popuptxtview);
        step10popuptxtview.setText(ost10Popup);
        step9and10StaticImg = (ImageView) findViewById(R.id.step9and10StaticImg);
       
        stepOsttxtview = (TextView) findViewById(R.id.stepOsttxtview);
        // Slides the right panel from 120 dp to its place while fading it in over one second.
        // Action code 1 then fades in step9and10StaticImg when the slide ends.
        animSet(rightlayout,1, MkWidgetUtil.getDpAsPerResolutionX(120), 0, 0 ,0, 0 ,1,1000,0);
	}

	/**
	 * Animates alpha and translation of a view together. When the
	 * translation ends, a view animated to alpha 0 is hidden and the
	 * action code picks the follow-up animation or video.
	 */
	public void animSet(final View v, final int actionCode, int xFrom, int xTo,
			int yFrom, int yTo, final float valueFrom, final float valueTo,
			int duration, int delay) {

		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, "alpha",
				valueFrom, valueTo);
		alphaAnim.setDuration((long) duration);
		alphaAnim.setStartDelay((long) delay);
		alphaAnim.start();

		// Both translations share the fade's duration and delay, so all three end together. Only
		// xWay carries the end listener, so each call fires its follow-up once, even when x does
		// not move.
		ObjectAnimator yWay = ViewHelper.animateFloatProperty(v, "translationY", new float[] { yFrom, yTo }, duration, delay);
		Animator xWay = ViewHelper.animateFloatProperty(v, "translationX", new float[] { xFrom, xTo }, duration, delay);
		xWay.addListener(new Animator.AnimatorListener() {
			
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
				// Callers pass the literal 0 or 1, so an exact compare finds fade-outs. Hiding
				// faded-out views is what lets the touch listener's visibility checks tell what is
				// on screen.
				if(valueTo == 0.0f){ 
					v.setVisibility(View.INVISIBLE);
				}
				
				// Positive codes chain a follow-up; negative codes only tag the call. For step
				// ten, the video fades out with code 4, then the caption re-runs with code 5 at a
				// steady alpha of 1 for a second, then the popup fades in if it is still hidden.
				if(actionCode == 1){
					animSet(step9and10StaticImg,-1,0,0,0,0, 0 ,1,500,0);
				}else  if(actionCode == 2){
					MediaHelper.playVideo(videoView,"cbse_g07_s02_l09_t02_sc04_step1");
				}else if(actionCode == 4){
					
				 	animSet(stepOsttxtview,5,0,0,0, 0,1,1 ,1000,0 );
				}else if(actionCode == 5){
					if(step10popuptxtview.getVisibility() == View.INVISIBLE){
						 animSet(step10popuptxtview,-6,0,0,0, 0,0,1 ,500 ,0);
					}
				}
			}
		});

		final AnimatorSet mAnimatorSet = new AnimatorSet();
		mAnimatorSet.playTogether(alphaAnim, yWay, xWay);
		mAnimatorSet.start();
		// Set after starting, so a view hidden by an earlier fade-out shows again while the alpha
		// animation, starting at valueFrom, governs how it appears.
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets a dark-to-transparent shadow gradient with the given orientation
	 * as the view's background.
	 */
	
	public void gradientStartToEndColorForShadow(View v,GradientDrawable.Orientation ostart) {
		int[] halfBkgColor = { Color.parseColor("#4c4c4c"),Color.parseColor("#1a000000") };
		GradientDrawable grad = new GradientDrawable(ostart, halfBkgColor);
		v.setBackground(grad);
	}
	
	public class StepButtonTouchListener implements View.OnTouchListener{
		private StepButtonTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A press only shows the running image, and all state changes wait for the release.
			// Every path returns true, so the button consumes the whole gesture.
			switch (event.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		v.setBackground(buttonRunningImg);
        		break;
        	case MotionEvent.ACTION_UP:
        		// The button that ran before this tap turns visited first. If the same button is
        		// tapped again, the running image set next overrides it.
        		preButton = runningButton;
        		if(preButton != null){
        			preButton.setBackground(buttonPreVisitedImg);
                }
        		v.setBackground(buttonRunningImg);
            	
		    	// Stays empty for an id no case matches, which clears the caption.
		    	String ostString = "";
		    	switch (v.getId()) {
		    		 case R.id.step1Btn:
		    			 // The still image is visible after the panel's opening slide or after
		    			 // step ten. In that case the popup and image fade out and the video fades
		    			 // back in before this step's clip plays.
		    			 if(step9and10StaticImg.getVisibility() == View.VISIBLE){
		    				if(step10popuptxtview.getVisibility() == View.VISIBLE){ 
		    				   animSet(step10popuptxtview,-5,0,0,0, 0,1 ,0,500,0);
		    				}
		    				animSet(step9and10StaticImg,-1,0,0,0, 0,1 ,0,500,0);
		    				animSet(videoView,-2,0,0,0,0,0,1,500,0 );
		    			 }
		    			 MediaHelper.playVideo(videoView,"cbse_g07_s02_l09_t02_sc04_step1");
		    			 ostString = ost1;
		            	 runningButton = step1Btn;
		            	 nextActiveButton = step2Btn;
		            	 break;
		            	 
		    		 case R.id.step2Btn:
		    			 if(step9and10StaticImg.getVisibility() == View.VISIBLE){
		    		     	 if(step10popuptxtview.getVisibility() == View.VISIBLE){ 
		    		     		animSet(step10popuptxtview,-5,0,0,0, 0,1 ,0,500,0);
		    		     	 }
		    		     	 animSet(step9and10StaticImg,-1,0,0,0, 0,1 ,0,100,0);
		    		     	 animSet(videoView,-2,0,0,0,0,0,1,100,0 );
		    			 }
		    		     MediaHelper.playVideo(videoView,"cbse_g07_s02_l09_t02_sc04_step2");
		    		     ostString = ost2;
		            	 runningButton = step2Btn;
		            	 nextActiveButton = step3Btn;
		            	 break;
		            	 
		    		case R.id.step3Btn:
		    			if(step9and10StaticImg.getVisibility() == View.VISIBLE){
		    			    if(step10popuptxtview.getVisibility() == View.VISIBLE){
		    				    animSet(step10popuptxtview,-5,0,0,0, 0,1 ,0,500,0);
		    			    }
		    			    animSet(step9and10StaticImg,-1,0,0,0, 0,1 ,0,100,0);
		    			    animSet(videoView,-2,0,0,0,0,0,1,100,0 );
		    			}
		        		MediaHelper.playVideo(videoView,"cbse_g07_s02_l09_t02_sc04_step3");
		        		ostString = ost3;
		            	runningButton = step3Btn;
		            	nextActiveButton = step4Btn;
		            	break;
		            	
		    		case R.id.step4Btn:
		    			if(step9and10StaticImg.getVisibility() == View.VISIBLE){
		    			    if(step10popuptxtview.getVisibility() == View.VISIBLE){
		    				    animSet(step10popuptxtview,-5,0,0,0, 0,1 ,0,500,0);
		    			    }
		    	 		    animSet(step9and10StaticImg,-1,0,0,0, 0,1 ,0,100,0);
		    			    animSet(videoView,-2,0,0,0,0,0,1,100,0 );
		    			}
		            	MediaHelper.playVideo(videoView,"cbse_g07_s02_l09_t02_sc04_step4");
		            	ostString = ost4;
		            	runningButton = step4Btn;
		            	nextActiveButton = step5Btn;
		            	break;
		            	
		    		case R.id.step5Btn:
		    			if(step9and10StaticImg.getVisibility() == View.VISIBLE){
		    			    if(step10popuptxtview.getVisibility() == View.VISIBLE){
		    				    animSet(step10popuptxtview,-5,0,0,0, 0,1 ,0,500,0);
		    			    }
		    			    animSet(step9and10StaticImg,-1,0,0,0, 0,1 ,0,100,0);
		    			    animSet(videoView,-2,0,0,0,0,0,1,100,0 );
		    			}
		            	MediaHelper.playVideo(videoView,"cbse_g07_s02_l09_t02_sc04_step5");
		            	ostString = ost5;
		            	runningButton = step5Btn;
		            	nextActiveButton = step6Btn;
		            	break;
		            	
		    		case R.id.step6Btn:
		    			if(step9and10StaticImg.getVisibility() == View.VISIBLE){
		    			    if(step10popuptxtview.getVisibility() == View.VISIBLE){
		    				    animSet(step10popuptxtview,-5,0,0,0, 0,1 ,0,500,0);
		    			    }
		    			    animSet(step9and10StaticImg,-1,0,0,0, 0,1 ,0,100,0);
		    			    animSet(videoView,-2,0,0,0,0,0,1,100,0 );
		    			}
		            	MediaHelper.playVideo(videoView,"cbse_g07_s02_l09_t02_sc04_step6");
		            	ostString = ost6;
		            	runningButton = step6Btn;
		            	nextActiveButton = step7Btn;
		            	break;
		            	
		    		case R.id.step7Btn:
		    			if(step9and10StaticImg.getVisibility() == View.VISIBLE){
		    			    if(step10popuptxtview.getVisibility() == View.VISIBLE){
		    				    animSet(step10popuptxtview,-5,0,0,0, 0,1 ,0,500,0);
		    			    }
		    			    animSet(step9and10StaticImg,-1,0,0,0, 0,1 ,0,100,0);
		    			    animSet(videoView,-2,0,0,0,0,0,1,100,0 );
		    			}
		            	MediaHelper.playVideo(videoView,"cbse_g07_s02_l09_t02_sc04_step6");
		            	ostString = ost7;
		            	runningButton = step7Btn;
		            	nextActiveButton = step8Btn;
		            	break;
		            	
		    		case R.id.step8Btn:
		    			if(step9and10StaticImg.getVisibility() == View.VISIBLE){
		    	 		    if(step10popuptxtview.getVisibility() == View.VISIBLE){
		    				   animSet(step10popuptxtview,-5,0,0,0, 0,1 ,0,500,0);	
		    			    }
		       		    	animSet(step9and10StaticImg,-1,0,0,0, 0,1 ,0,100,0);
		       		    	animSet(videoView,-2,0,0,0,0,0,1,100,0 );
		       		    }
		            	MediaHelper.playVideo(videoView,"cbse_g07_s02_l09_t02_sc04_step7");
		            	ostString = ost8;
		            	runningButton = step8Btn;
		            	nextActiveButton = step9Btn;
		            	break;
		            	
		    		case R.id.step9Btn:
		    			if(step9and10StaticImg.getVisibility() == View.VISIBLE){
		    	 		    if(step10popuptxtview.getVisibility() == View.VISIBLE){
		    				   animSet(step10popuptxtview,-5,0,0,0, 0,1 ,0,500,0);	
		    			    }
		       		     	animSet(step9and10StaticImg,-1,0,0,0, 0,1 ,0,100,0);
		       		     	animSet(videoView,-2,0,0,0,0,0,1,100,0 );
		       		    }
		            	MediaHelper.playVideo(videoView,"cbse_g07_s02_l09_t02_sc04_step8");
		            	ostString = ost9;
		            	runningButton = step9Btn;
		            	nextActiveButton = step10Btn;
		            	break;
		            	
		    		case R.id.step10Btn:
		    			// Step ten shows a still picture instead of a clip, and the picture is
		    			// reloaded on every tap.
		    			step9and10StaticImg.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("cbse_g07_s02_l09_t02_sc04_step9")));
		    			// When the image is already on screen nothing animates, so the popup chain
		    			// only starts when arriving from a video step.
		    			if(step9and10StaticImg.getVisibility() == View.INVISIBLE){
		        			animSet(step9and10StaticImg,-1,0,0,0,0, 0 ,1,100,0);
		        			animSet(videoView,4,0,0,0,0, 1 ,0,100,0);
		    			}
		            	ostString = ost10;
		            	runningButton = step10Btn;
		            	// No step follows, so the unlock block below does nothing.
		            	nextActiveButton = null;
		            	break;
		            	
		            default: break;
	    		 }
	    		 
	    		 // The caption is replaced at once. When hidden, it also slides up from 100 dp
	    		 // below while fading in.
	    		 stepOsttxtview.setText(ostString);
		    	 if(stepOsttxtview.getVisibility() == View.INVISIBLE){
		    		 animSet(stepOsttxtview,-4,0,0,MkWidgetUtil.getDpAsPerResolutionX(100), 0,0,1,500,0);
		    	 }
	 	    	 
	    		 // Only a still-disabled button is promoted, so re-tapping an earlier step does
	    		 // not reset the look of steps already opened.
	    		 if((nextActiveButton != null) && ! nextActiveButton.isEnabled()){
	            
	    			 nextActiveButton.setEnabled(true);
	    			 nextActiveButton.setBackground(buttonNextActiveImg);
	    			 nextActiveButton.setTextColor(activeTextColor);
	    		 }
           		break;
		            	
        	// Move, cancel and other actions are consumed without any change.
        	default: return true;
            	
        	}
            	
			return true;
		}
		 
	 }
	

}
