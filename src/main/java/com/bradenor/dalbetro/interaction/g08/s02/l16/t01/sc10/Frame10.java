/*
 * Inflates the frame10 layout and runs a timed card sequence. The law card slides up at 500 ms,
 * its title fades in at 2000, its description slides in at 3500, and the card slides back down at
 * 12100. When that slide-down ends, the resolution-scaled Cube is added to light_layout. Narration
 * is posted through handler1 800 ms after construction, and a screen-destroy listener removes that
 * post and releases the main player. onDetachedFromWindow cancels any animator sets held and
 * clears the view references.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc10;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Frame10 extends LinearLayout implements View.OnFocusChangeListener{

	/**
	 * Set true once narration completes.
	 */
	public boolean Active;
	public Context cont;
	public boolean Seventh;


	public AnimatorSet set1,set2,set3,finalSet;
	public BitmapDrawable bmp;

	public RelativeLayout layout;
	public RelativeLayout topLayout;
	private ImageButton next;
	private View paperLayout;
	private TextView law_title,law_desc;
	private ImageView bulb;
	private Cube cube_front,cube_back,mirror,plane_front,plane_back;
	public LayoutInflater inflater;
	public Cube cube;

	/**
	 * Wall-clock milliseconds at which narration started playing.
	 */
	public long soundStart;

	public Handler handlerLeft=new Handler(),handler1=new Handler();
	
	private MediaPlayer mpSound1;
	


	public Frame10(final Context context){

		super(context);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.frame10,this);

		layout = (RelativeLayout) findViewById(R.id.light_layout);
		topLayout=(RelativeLayout) findViewById(R.id.top_layout);
		paperLayout = (RelativeLayout) findViewById(R.id.lawStatement);
		law_title = (TextView) findViewById(R.id.law_title);
		law_desc = (TextView) findViewById(R.id.law_desc);

		bulb = new ImageView(context);

		// The image MediaHelper loads under this name becomes the card's background.
		bmp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_10_img_01"));
		paperLayout.setBackgroundDrawable(bmp);

		cube_back = new Cube(context,300,50, Cube.CUBE_BACK);
		plane_back = new Cube(context,300,50, Cube.PLANE_BACK);
		mirror = new Cube(context,300,50, Cube.MIRROR);
		plane_front = new Cube(context,300,50, Cube.PLANE_FRONT);
		cube_front = new Cube(context,300,50, Cube.CUBE_FRONT);
		
		// A pivot only affects scale and rotation about this point.
		plane_front.setPivotX(492);
		plane_front.setPivotY(270);
		
		// Position is resolution-scaled, like the Cube's own sizes.
		cube = new Cube(context,MkWidgetUtil.getDpAsPerResolutionX(450),MkWidgetUtil.getDpAsPerResolutionX(50), Cube.CUBE_BACK);

		
		// Both the narration delay and the card timings count from construction.
		setAudioHandler("cbse_g08_s02_l16_t01_f10");
		animateFrame();
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
			@Override
			public void onScreenDestroy() {
				handler1.removeCallbacks(audioThread);
				MediaHelper.releaseMainPlayer();;	
			}
		});
		MediaHelper.triggerRedraw();

	}


	/**
	 * Field initializers run before the constructor body, so this null is set before
	 * setAudioHandler assigns the Runnable, not after it.
	 */
	public Runnable audioThread =null;


	private void animateFrame(){
		set1 = new AnimatorSet();

		
		// Starts 500 scaled units below its place and ends at it. Fill-after keeps the end state;
		// the slide-down below likewise leaves the card off-screen.
		TranslateAnimation tAnimationUp = new TranslateAnimation(0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(500), 0.0f);
		tAnimationUp.setDuration(1000);
		tAnimationUp.setFillAfter(true);
		
		TranslateAnimation tAnimationDown = new TranslateAnimation(0.0f, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(500));
		tAnimationDown.setDuration(1000);
		tAnimationDown.setFillAfter(true);
		
		AlphaAnimation alphaAnimation= new AlphaAnimation(.0f, 1.0f);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setFillAfter(true);
		
		handlerLeft = new Handler();
		handlerLeft.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Exceptions are swallowed so that a callback firing after onDetachedFromWindow
				// has nulled these views does not crash.
				try{
					paperLayout.setVisibility(View.VISIBLE);
					paperLayout.startAnimation(tAnimationUp);}
				catch(Exception e){

				}

			}
		}, 500);	
		
		handlerLeft.postDelayed(new Runnable() {

			@Override
			public void run() {
				try{
					law_title.setVisibility(View.VISIBLE);
					law_title.startAnimation(alphaAnimation);}
				catch(Exception e){

				}

			}
		}, 2000);	
		
		
		handlerLeft.postDelayed(new Runnable() {

			@Override
			public void run() {
				try{
					law_desc.setVisibility(View.VISIBLE);
					// The description runs its own copy of the slide-up, so the card's animation is
					// left as it is.
					TranslateAnimation descAnimationUp = new TranslateAnimation(0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(500), 0.0f);
					descAnimationUp.setDuration(1000);
					descAnimationUp.setFillAfter(true);
					law_desc.startAnimation(descAnimationUp);}
				catch(Exception e){

				}

			}
		}, 3500);	
		
	
		handlerLeft.postDelayed(new Runnable() {

			@Override
			public void run() {
				try{
					paperLayout.startAnimation(tAnimationDown);}
				catch(Exception e){

				}

			}
		}, 12100);	
		
		// Registered before the 12100 ms callback starts the animation, so it is in place when the
		// slide-down ends.
		tAnimationDown.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The Cube appears only after the card has left, so the two do not overlap on
				// screen.
				layout.addView(cube);
				
			
			}
		});
		




	}



	/**
	 * Nulling the views lets the pending handler callbacks hit the catch blocks instead of
	 * touching views that are no longer attached.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if(set1!=null){
			set1.cancel();
			set1.removeAllListeners();
			set1=null;
		}
		if(set2!=null){
			set2.cancel();
			set2.removeAllListeners();
			set2=null;
		}
		if(set3!=null){
			set3.cancel();
			set3.removeAllListeners();
			set3=null;
		}
		if(finalSet!=null){
			finalSet.cancel();
			finalSet.removeAllListeners();
			finalSet=null;
		}
		setOnTouchListener(null);
		
		layout=null;
		topLayout=null;
		next =null;
		paperLayout =null;
		law_title =null;
		law_desc=null;
		bulb =null;
		cube_front =null;
		cube_back=null;
		mirror=null;
		plane_front=null;
		plane_back =null;
		
		cont=null;
	
		inflater=null;
		System.gc();

	}


	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        // Releases mpSound1 on gaining focus and drops the reference, so a later focus change does
        // not release it twice.
        if(hasFocus){
            if(mpSound1!=null){
                mpSound1.release();
                mpSound1 = null;
            }

        }

    }


	/**
	 * Every non-GONE child is placed at the top-left padding corner with its measured size,
	 * ignoring LinearLayout stacking, so children overlap.
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {

		int count = super.getChildCount();

		for(int i=0;i<count;i++){
			View v =  getChildAt(i);
			if(v.getVisibility()!=GONE){
				v.layout(getPaddingLeft(), getPaddingTop(), v.getMeasuredWidth()+getPaddingLeft(), v.getMeasuredHeight()+getPaddingTop());
			}
		}    
	}

	@Override
	public void onVisibilityChanged(View changedView, int visibility) {

		super.onVisibilityChanged(changedView, visibility);
	}
	
	
	public void playAudio(String path) {
		MediaHelper.playMusicWithListeners(path, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Playback starts only once the player is prepared, and soundStart is taken at
				// that moment.
				mp.start();
				soundStart = System.currentTimeMillis();
			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The player is released on completion, and only then is Active set.
				mp.release();
				Active = true;
			}
		});
	}
	public void setAudioHandler(final String path){
		// Releasing the current player and removing any pending Runnable first means repeated
		// calls leave only one narration queued.
		MediaHelper.releaseMainPlayer();
		handler1.removeCallbacks(audioThread);
		audioThread = new Runnable(){
			@Override
			public void run() {
				playAudio(path);
			}
			
		};
		handler1.postDelayed(audioThread, 800);
	}
}
