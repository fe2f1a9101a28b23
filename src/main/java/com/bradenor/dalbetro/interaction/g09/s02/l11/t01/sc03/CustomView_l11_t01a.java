/*
 * Runs a two-stage choice screen: three left buttons, enabled only once the intro audio finishes,
 * each play a video and reveal a right bar of three buttons that replay the same three videos.
 * Pressing a left button fades and shrinks the left column, slides and fades the right bar in,
 * animates the video container and disables the left buttons. The right button matching that
 * choice is then marked and disabled. After a right press, only the pressed button is disabled and
 * highlighted with its image swapped, while the others get the default drawable and images.
 * onClick drives every transition through the shared view fields.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t01.sc03;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_l11_t01a extends MSView implements View.OnClickListener {
	public Context mycontext;
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	public RelativeLayout after_btn_bg,video_con;
	public VideoView video_view;
	public LinearLayout right_btn_bar;
	/**
	 * Left buttons 1a to 1c pair by letter with right buttons 2a to 2c, and each letter plays the
	 * same video and image in both columns.
	 */
	public RelativeLayout btn_1a,btn_1b,btn_1c;
	public ImageView img_1a,img_1b,img_1c;
	public RelativeLayout btn_2a,btn_2b,btn_2c;
	public ImageView img_2a,img_2b,img_2c;
	
	/**
	 * Shows the view and plays a view scale animation from (from, fmY) to (to, toY) around a pivot
	 * at fractions fx, fy of its own size, inside a set built with delay off. Fill-after keeps the
	 * end scale drawn, so with 1 to 0 and pivot 0.5 the view shrinks to its centre and stays
	 * hidden, though its touch area is unchanged.
	 */
	private void alfaScaleAnimation(View view, int off, float from, float to,
			float fmY, float toY, float fx, float fy, int duration) {

		view.setVisibility(View.VISIBLE);
		ScaleAnimation anthm = new ScaleAnimation(from, to, fmY, toY,
				Animation.RELATIVE_TO_SELF, fx, Animation.RELATIVE_TO_SELF, fy);
		anthm.setDuration(duration);
		AnimationSet s = app.helpers.ViewHelper.createDelayedAnimationSet(anthm, off, true, false);
		s.addAnimation(anthm);
		s.setFillAfter(true);
		view.startAnimation(s);

	}

	public CustomView_l11_t01a(Context context) {
        super(context);
        mycontext=context;
        
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l11_t1a, null);
        addView(rootContainer);
        // The completion listener started here is what enables the left buttons after the intro
        // audio ends.
        playAudio("cbse_g09_s02_l11_1a");
        
        after_btn_bg 	= (RelativeLayout)findViewById(R.id.after_btn_bg);
        video_con		= (RelativeLayout)findViewById(R.id.video_con);
        video_view 		= (VideoView)findViewById(R.id.video_view);
        
        right_btn_bar 	= (LinearLayout)findViewById(R.id.right_btn_bar);

        btn_1a			= (RelativeLayout)findViewById(R.id.btn_1a);
        btn_1b			= (RelativeLayout)findViewById(R.id.btn_1b);
        btn_1c			= (RelativeLayout)findViewById(R.id.btn_1c);
        btn_2a			= (RelativeLayout)findViewById(R.id.btn_2a);
        btn_2b			= (RelativeLayout)findViewById(R.id.btn_2b);
        btn_2c			= (RelativeLayout)findViewById(R.id.btn_2c);
        
        // The right bar starts transparent, with its buttons disabled, until a left press reveals
        // and enables them.
        right_btn_bar.setAlpha(0.0f);
        
        btn_2a.setEnabled(false);
        btn_2b.setEnabled(false);
        btn_2c.setEnabled(false);
        
        img_1a			= (ImageView)findViewById(R.id.img_1a);
        img_1b			= (ImageView)findViewById(R.id.img_1b);
        img_1c			= (ImageView)findViewById(R.id.img_1c);
        img_2a			= (ImageView)findViewById(R.id.img_2a);
        img_2b			= (ImageView)findViewById(R.id.img_2b);
        img_2c			= (ImageView)findViewById(R.id.img_2c);
        
        btn_1a.setOnClickListener(this);
        btn_1b.setOnClickListener(this);
        btn_1c.setOnClickListener(this);
        
        btn_2a.setOnClickListener(this);
        btn_2b.setOnClickListener(this);
        btn_2c.setOnClickListener(this);
        
        btn_1a.setEnabled(false);
        btn_1b.setEnabled(false);
        btn_1c.setEnabled(false);
        			//0xFFFF8C6D
        btn_1a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffff8c6d", "#ffffff", 0));
        btn_1b.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffff8c6d", "#ffffff", 0));
        btn_1c.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffff8c6d", "#ffffff", 0));
        
        reset_right_btn_color();
        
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
	 * Plays the named track; this completion callback is the only place the left buttons are
	 * enabled, so they stay disabled until the track completes.
	 */
	public void playAudio( String audioResId ) {
        MediaHelper.playMusic(audioResId, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				btn_1a.setEnabled(true);
		        btn_1b.setEnabled(true);
		        btn_1c.setEnabled(true);
			}
		});
    }
	public void playVideo( String videoResId) {

		MediaHelper.playVideo(video_view, videoResId);
    }
	
	/**
	 * For left buttons, the matching right button is disabled after on_btn_pressed, which enables
	 * all right buttons and would otherwise undo it. For right buttons, on_right_btn_pressed
	 * resets all right images first, so the selected image must be set after it.
	 */
	@Override
	public void onClick(View v) {
		switch( v.getId() ) {
		
		case R.id.btn_1a:
		        v.setBackgroundColor(Color.parseColor("#ff3d00"));
		        img_1a.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_p")));
		        
			    on_btn_pressed();
			    playVideo("cbse_g09_s02_l11_t1_i");
			    
			    btn_2a.setEnabled(false);
			    btn_2a.setBackgroundColor(Color.parseColor("#ff3d00"));
			    img_2a.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_p")));
			
			break;
		case R.id.btn_1b:
		        v.setBackgroundColor(Color.parseColor("#ff3d00"));
		        img_1b.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_o")));
		        
			    on_btn_pressed();
			    playVideo("cbse_g09_s02_l11_t1_h");
			 
			    btn_2b.setEnabled(false);
			   btn_2b.setBackgroundColor(Color.parseColor("#ff3d00"));
			   img_2b.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_o")));
			
			break;
		case R.id.btn_1c:
		        v.setBackgroundColor(Color.parseColor("#ff3d00"));
		        img_1c.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_n")));
		        
			    on_btn_pressed();
			    playVideo("cbse_g09_s02_l11_t1_j");
			    
			    btn_2c.setEnabled(false);
			   btn_2c.setBackgroundColor(Color.parseColor("#ff3d00"));
			   img_2c.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_n")));
			
			break;
		case R.id.btn_2a:
			on_right_btn_pressed(v);
			img_2a.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_p")));
			playVideo("cbse_g09_s02_l11_t1_i");
			break;
		case R.id.btn_2b:
			on_right_btn_pressed(v);
			img_2b.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_o")));
			playVideo("cbse_g09_s02_l11_t1_h");
			break;
		case R.id.btn_2c:
			on_right_btn_pressed(v);
			img_2c.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_n")));
			playVideo("cbse_g09_s02_l11_t1_j");
			break;
			
		}
	}
	private void on_btn_pressed(){
	     
		// Alpha is zeroed before the colour is set, so the background stays hidden until its 600
		// ms fade starts after a 600 ms delay.
		after_btn_bg.setAlpha(0);
		after_btn_bg.setBackgroundColor(Color.parseColor("#455A64"));
		runAnimationFade(after_btn_bg, 0.0f, 1.0f, 600, 600);
		
		right_btn_bar.setVisibility(View.VISIBLE);
		// Slides the bar's x from 960 to 840, both converted by runAnimationTrans, over 600 ms
		// with no delay while it fades in.
		runAnimationTrans(right_btn_bar,"x",  600,  0, 960, 840);
		runAnimationFade(right_btn_bar, 0.0f, 1.0f, 600, 0);
		
		
		// Each left button gets both a scale-to-zero animation around its centre and an alpha fade
		// to 0, each 600 ms with no delay.
		alfaScaleAnimation(btn_1a, 0, 1.0f, 0.0f, 1.0f, 0.0f, 0.5f, .5f, 600);
		runAnimationFade(btn_1a, 1.f, .0f, 600, 0);
		alfaScaleAnimation(btn_1b, 0, 1.0f, 0.0f, 1.0f, 0.0f, 0.5f, .5f, 600);
		runAnimationFade(btn_1b, 1.f, .0f, 600, 0);
		alfaScaleAnimation(btn_1c, 0, 1.0f, 0.0f, 1.0f, 0.0f, 0.5f, .5f, 600);
		runAnimationFade(btn_1c, 1.f, .0f, 600, 0);
		
		video_con.setVisibility(View.VISIBLE);
		
		// Both calls start with no delay: the first takes alpha and both scales from 1 to 0 over
		// 600 ms, the second from 0 to 1 over 1200 ms, and translation stays 0.
		animSet(video_con,   111, 0, 0, 0, 0, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 600, 0);
		animSet(video_con,   112, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1200, 0);
		
		// Disabling is needed because the shrunk buttons keep their touch area; the right bar is
		// then enabled, and onClick disables the chosen one afterwards.
		btn_1a.setEnabled(false);
        btn_1b.setEnabled(false);
        btn_1c.setEnabled(false);

        enable_right_bar_btn();
	}

	private void enable_right_bar_btn(){
		btn_2a.setEnabled(true);
		btn_2b.setEnabled(true);
		btn_2c.setEnabled(true);
	}
	/**
	 * Re-enables all three right buttons, then disables only v, so a new press releases the
	 * previous choice; colours and images are reset before v is highlighted.
	 */
	private void on_right_btn_pressed(View v){
			set_enable_all();
			v.setEnabled(false);
			
			reset_right_btn_color();
			v.setBackgroundColor(Color.parseColor("#ff3d00"));
		    reset_btn_img();
	}
	/**
	 * Default images are t1_b, t1_c and t1_a for 2a, 2b and 2c.
	 */
	private void reset_btn_img(){
		img_2a.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_b")));
		img_2b.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_c")));
		img_2c.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_a")));
	}
	/**
	 * Restores the round default drawable over the flat highlight colour that setBackgroundColor
	 * puts on a chosen right button.
	 */
	private void reset_right_btn_color(){  //0xFFFF8C6D
        btn_2a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffff8c6d", "#ffffff", 0));
        btn_2b.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffff8c6d", "#ffffff", 0));
        btn_2c.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffff8c6d", "#ffffff", 0));
	}
	
	private void set_enable_all(){
		btn_2a.setEnabled(true);
		btn_2b.setEnabled(true);
		btn_2c.setEnabled(true);
	}

	
	/**
	 * Animates alpha from value7 to value8, translationX from value1 to value2, translationY from
	 * value5 to value6, scaleX from value9 to value10 and scaleY from value11 to value12. All
	 * share one duration and delay, the five animators are grouped in one AnimatorSet, and the
	 * view is then made visible.
	 */
	public void animSet(View imgv,final int resId, int value1, int value2,
			int value5, int value6, float value7, float value8, float value9,
			float value10, float value11, float value12, int duration,
			int delay) {

		ObjectAnimator animX;
		ObjectAnimator animY;
		ObjectAnimator moveXx;
		ObjectAnimator moveYy;

		ObjectAnimator moveX;

		animX = ObjectAnimator.ofFloat(imgv, "alpha", value7, value8);
		animX.setDuration(duration);
		animX.setStartDelay(delay);
		animX.start();
		animY = ViewHelper.animateFloatProperty(imgv,"translationY", new float[]{value5,value6},duration,delay);
		moveXx = ViewHelper.animateFloatProperty(imgv,"translationX", new float[]{value1,value2},duration,delay);
		moveYy = ViewHelper.animateFloatProperty(imgv,"scaleX", new float[]{value9,value10},duration,delay);

		moveX =  ViewHelper.animateFloatProperty(imgv,"scaleY",new float[]{value11,value12},duration,delay);
		moveX.addListener( new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationStart(Animator animation) {
			}

		});

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether( animX,animY, moveXx, moveYy,moveX);
		animatorSet.start();

		imgv.setVisibility(VISIBLE);

	}
	/**
	 * Fades alpha from value1 to value2; the duration and start delay are set on the set before
	 * its one animator is added.
	 */
	public void runAnimationFade(View imgv, float value1, float value2, int duration, int delay) {

		  AnimatorSet animSetYXY = new AnimatorSet();
		  ObjectAnimator moveYXY;

			moveYXY = ObjectAnimator.ofFloat(imgv, "alpha", value1, value2);
		 
		  animSetYXY.setDuration(duration);
		  animSetYXY.setStartDelay(delay);
		  animSetYXY.play(moveYXY);
		  animSetYXY.start();


	 }
	
	/**
	 * Animates the named float property between from and to, each first passed through
	 * MkWidgetUtil.getDpAsPerResolutionX, with ease in and out. Delay comes before from and to, so
	 * the call (bar, "x", 600, 0, 960, 840) means 600 ms with no delay.
	 */
	public void runAnimationTrans(View imgv, String animationName, int duration, int delay, int from, int to) {
		  int w1 = MkWidgetUtil.getDpAsPerResolutionX(to);
		  int w2 = MkWidgetUtil.getDpAsPerResolutionX(from);
		  AnimatorSet animSetXY = new AnimatorSet();
		  ObjectAnimator moveXY;
		  moveXY = ObjectAnimator.ofFloat(imgv, animationName, w2,w1);
		  animSetXY.setDuration(duration);
		  animSetXY.setStartDelay(delay);
		  animSetXY.setInterpolator(new AccelerateDecelerateInterpolator());
		  animSetXY.play(moveXY);
		  animSetXY.start();
	  }

}
