/*
 * Drives a screen with five categories: virus, bacteria, protozoa, fungi and worm. Each category
 * has a content panel, a description, a _btn_l button and a _btn_r button. The constructor binds
 * every view, hides all panels and descriptions, and keeps all ten buttons disabled until the
 * intro audio finishes. Touching a button highlights its category, scales its panel in and fades
 * its description in. A touch on a _btn_l button first shrinks the whole _btn_l set away and
 * slides the side bar in. Every button uses this class as its OnTouchListener, and onTouch
 * dispatches by view id.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc04;

import app.helpers.EditTextUtil;

import android.annotation.SuppressLint;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import app.helpers.ViewHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomviewScience3 extends MSView implements View.OnTouchListener {
	public LayoutInflater inflator;
	public RelativeLayout rootContainer ;
	public RelativeLayout matter_con;
	public LinearLayout shadow_con;
	public TextView virus_desc,bacteria_desc,protozoa_desc,fungi_desc,worm_desc;
	public RelativeLayout virus_matter,bacteria_matter,protozoa_matter,fungi_matter,worm_matter;
	public TextView virus_btn_r,bacteria_btn_r,protozoa_btn_r,fungi_btn_r,worm_btn_r;
	/**
	 * The _btn_r fields bind ids ending in _btn_r, while the _btn_l fields bind the ids without a
	 * suffix (R.id.virus_btn and so on); these are the ids onTouch matches.
	 */
	public TextView virus_btn_l,bacteria_btn_l,protozoa_btn_l,fungi_btn_l,worm_btn_l;
	public LinearLayout mid_bar,side_bar;
	
	public CustomviewScience3(Context context) {
		super(context);
		
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null parent and then added as the only child here, so
		// every later lookup goes through rootContainer.
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l13_activity_t1_03, null);
		addView(rootContainer);
		matter_con = (RelativeLayout) rootContainer.findViewById(R.id.matter_con);
		shadow_con = (LinearLayout) rootContainer.findViewById(R.id.shadow_con);
		virus_desc = (TextView) rootContainer.findViewById(R.id.virus_desc);
		bacteria_desc = (TextView) rootContainer.findViewById(R.id.bacteria_desc);
		protozoa_desc = (TextView) rootContainer.findViewById(R.id.protozoa_desc);
		fungi_desc = (TextView) rootContainer.findViewById(R.id.fungi_desc);
		worm_desc = (TextView) rootContainer.findViewById(R.id.worm_desc);
		
		virus_matter = (RelativeLayout) rootContainer.findViewById(R.id.virus_matter);
		bacteria_matter = (RelativeLayout) rootContainer.findViewById(R.id.bacteria_matter);
		protozoa_matter = (RelativeLayout) rootContainer.findViewById(R.id.protozoa_matter);
		fungi_matter = (RelativeLayout) rootContainer.findViewById(R.id.fungi_matter);
		worm_matter = (RelativeLayout) rootContainer.findViewById(R.id.worm_matter);
		
		virus_btn_r = (TextView) rootContainer.findViewById(R.id.virus_btn_r);
		bacteria_btn_r = (TextView) rootContainer.findViewById(R.id.bacteria_btn_r);
		protozoa_btn_r = (TextView) rootContainer.findViewById(R.id.protozoa_btn_r);
		fungi_btn_r = (TextView) rootContainer.findViewById(R.id.fungi_btn_r);
		worm_btn_r = (TextView) rootContainer.findViewById(R.id.worm_btn_r);
		
		// Each _btn_r view routes its touches to onTouch below.
		virus_btn_r.setOnTouchListener(this);
		bacteria_btn_r.setOnTouchListener(this);
		protozoa_btn_r.setOnTouchListener(this);
		fungi_btn_r.setOnTouchListener(this);
		worm_btn_r.setOnTouchListener(this);
		
		virus_btn_l = (TextView) rootContainer.findViewById(R.id.virus_btn);
		bacteria_btn_l = (TextView) rootContainer.findViewById(R.id.bacteria_btn);
		protozoa_btn_l = (TextView) rootContainer.findViewById(R.id.protozoa_btn);
		fungi_btn_l = (TextView) rootContainer.findViewById(R.id.fungi_btn);
		worm_btn_l = (TextView) rootContainer.findViewById(R.id.worm_btn);
		
		mid_bar = (LinearLayout) rootContainer.findViewById(R.id.mid_bar);
		side_bar = (LinearLayout) rootContainer.findViewById(R.id.sidebar_r);
		
		// The _btn_l buttons start with the same green that inactive_all gives the _btn_r buttons.
		// Later, active_it turns a chosen pair dark gray.
		virus_btn_l.setBackgroundColor(Color.parseColor("#00a651"));
		bacteria_btn_l.setBackgroundColor(Color.parseColor("#00a651"));
		protozoa_btn_l.setBackgroundColor(Color.parseColor("#00a651"));
		fungi_btn_l.setBackgroundColor(Color.parseColor("#00a651"));
		worm_btn_l.setBackgroundColor(Color.parseColor("#00a651"));
		
		virus_btn_l.setOnTouchListener(this);
		bacteria_btn_l.setOnTouchListener(this);
		protozoa_btn_l.setOnTouchListener(this);
		fungi_btn_l.setOnTouchListener(this);
		worm_btn_l.setOnTouchListener(this);
	
		// Initial state: the _btn_r buttons are disabled, every panel and description is at alpha
		// 0, and every _btn_r button is green.
		swapButtonState(false);
		
		hide_all_matters();
		inactive_all();
		// All ten buttons stay disabled during the intro audio. Android does not pass touches on a
		// disabled view to its OnTouchListener, so nothing can be tapped while the audio plays.
		virus_btn_l.setEnabled(false);
		bacteria_btn_l.setEnabled(false);
		protozoa_btn_l.setEnabled(false);
		fungi_btn_l.setEnabled(false);
		worm_btn_l.setEnabled(false);
		virus_btn_r.setEnabled(false);
		bacteria_btn_r.setEnabled(false);
		protozoa_btn_r.setEnabled(false);
		fungi_btn_r.setEnabled(false);
		worm_btn_r.setEnabled(false);
		// Stream id 1 makes the completion listener in playAudio enable all ten buttons again.
		String audio = "cbse_g09_s02_l13_T1_03_01_03";
		int id = 1;
		playAudio(id, audio);	
		
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
			
				
			}
		}, 500);	
		// When MediaHelper reports the screen destroyed, this view disposes its resources and the
		// shared main player is released.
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
 * Animates the view's alpha property from start to level with an ObjectAnimator, after delay ms.
 * Callers fade descriptions from 0 to 1 over 600 ms, starting from the alpha 0 that
 * hide_all_matters sets directly.
 */
@SuppressLint("NewApi") 
public void runAnimationFade(View obj, float start, float level, int duration,
			int delay){    
	AnimatorSet animSetXY;
	animSetXY = new AnimatorSet();		    
	
	ObjectAnimator y = ObjectAnimator.ofFloat(obj, "alpha", start, level);
	animSetXY.play(y);
	animSetXY.setDuration(duration);
	animSetXY.setStartDelay(delay);
	animSetXY.start();
}

/**
 * Animates the named float property (here "x") between start and end over duration ms. Both values
 * are first passed through MkWidgetUtil.getDpAsPerResolutionX, and the animation is started
 * through EditTextUtil.startWithDelay after dealy ms.
 */
@SuppressLint("NewApi") 
public void runAnimationTrans(View obj, String dim, int duration, int dealy, int start, int end){
 	
	AnimatorSet animSetXY;
	
	int px, x1;
	
		px = MkWidgetUtil.getDpAsPerResolutionX(end);		
		x1 = MkWidgetUtil.getDpAsPerResolutionX(start);
	
		animSetXY = new AnimatorSet();		    
		ObjectAnimator y = ObjectAnimator.ofFloat(obj, dim, x1,px);
		animSetXY.play(y);
		animSetXY.setDuration(duration);
		EditTextUtil.startWithDelay(animSetXY, dealy);
		
}

/**
 * After 700 ms, matter_con becomes visible and mid_bar is removed from the layout. Meanwhile
 * side_bar and shadow_con slide on x to 0 over 700 ms, starting 600 ms from now. The start value
 * passed here is already resolution-scaled, and runAnimationTrans scales it again.
 */
@SuppressLint("NewApi")
public void show_side_bar(){
	matter_con.postDelayed(new Runnable() {
		
		@Override
		public void run() {
			matter_con.setVisibility(View.VISIBLE);
			mid_bar.setVisibility(View.GONE);
			
		}
	}, 700);
	
	LinearLayout last = side_bar;
	
	
	runAnimationTrans(last, "x", 700, 600, MkWidgetUtil.getDpAsPerResolutionX(130),0);
	runAnimationTrans(shadow_con, "x", 700, 600, MkWidgetUtil.getDpAsPerResolutionX(130),0);
	
}
 
/**
 * Enables or disables only the five _btn_r buttons; the _btn_l buttons are switched in the
 * constructor, animate_horizontal_bar and playAudio.
 */
public void swapButtonState(boolean state) {
	virus_btn_r.setEnabled(state);
	bacteria_btn_r.setEnabled(state);
	protozoa_btn_r.setEnabled(state);
	fungi_btn_r.setEnabled(state);
	worm_btn_r.setEnabled(state);
	
}

/**
 * Enables every _btn_r button and then disables e1, so only the current category's button is
 * blocked. Example: after a bacteria tap, bacteria_btn_r is disabled and the other four are
 * enabled, including any one disabled by an earlier tap.
 */
public void disable_it(TextView e1){
	swapButtonState(true);
	e1.setEnabled(false);
}

/**
 * Resets the _btn_r buttons to green, then colors e1 and e2 dark gray with white text.
 * inactive_all does not touch the _btn_l buttons, so a _btn_l button highlighted earlier keeps its
 * dark color.
 */
public void active_it(TextView e1, TextView e2){
	inactive_all();
	e1.setBackgroundColor(Color.parseColor("#383838"));
	e1.setTextColor(Color.parseColor("#ffffff"));
	e2.setBackgroundColor(Color.parseColor("#383838"));
	e2.setTextColor(Color.parseColor("#ffffff"));
}
public void inactive_all(){
	virus_btn_r.setBackgroundColor(Color.parseColor("#00a651"));
	bacteria_btn_r.setBackgroundColor(Color.parseColor("#00a651"));
	protozoa_btn_r.setBackgroundColor(Color.parseColor("#00a651"));
	fungi_btn_r.setBackgroundColor(Color.parseColor("#00a651"));
	worm_btn_r.setBackgroundColor(Color.parseColor("#00a651"));
}
/**
 * Zeroes every panel and description first, so the previous category's content vanishes at once.
 * It then makes e opaque and scales it from 0.7 to 1.0 on both axes over 400 ms, about the point
 * (480, 270).
 */
public void active_matter(View e){
	hide_all_matters();
	e.setAlpha(1f);
	alfaScaleAnimation(e,0,400,.7f,1.0f,.7f,1.0f,480,270);
}
/**
 * Only alpha changes here; the views keep their visibility and their layout space.
 */
public void hide_all_matters(){
	virus_matter.setAlpha(0);
	bacteria_matter.setAlpha(0);
	protozoa_matter.setAlpha(0);
	fungi_matter.setAlpha(0);
	worm_matter.setAlpha(0);
	
	virus_desc.setAlpha(0);
	bacteria_desc.setAlpha(0);
	protozoa_desc.setAlpha(0);
	fungi_desc.setAlpha(0);
	worm_desc.setAlpha(0);
}
/**
 * Shrinks each _btn_l button from full size to scale 0 over 600 ms, about the point (65, 51.5). A
 * view Animation only changes how a view is drawn, not where it receives touches, so the buttons
 * are also disabled before the side bar is brought in.
 */
public void animate_horizontal_bar(){
	
	alfaScaleAnimation(virus_btn_l, 0,600,1,0,1,0,65,51.5f);
	alfaScaleAnimation(bacteria_btn_l, 0,600,1,0,1,0,65,51.5f);
	alfaScaleAnimation(protozoa_btn_l, 0,600,1,0,1,0,65,51.5f);
	alfaScaleAnimation(fungi_btn_l, 0,600,1,0,1,0,65,51.5f);
	alfaScaleAnimation(worm_btn_l, 0,600,1,0,1,0,65,51.5f);
	virus_btn_l.setEnabled(false);
	bacteria_btn_l.setEnabled(false);
	protozoa_btn_l.setEnabled(false);
	fungi_btn_l.setEnabled(false);
	worm_btn_l.setEnabled(false);
	show_side_bar();

}
/**
 * Makes obj visible and runs a ScaleAnimation from (sfx, sfy) to (efx, efy), with px and py as
 * absolute pivot coordinates measured from obj's left and top edges. The set comes from
 * ViewHelper.createDelayedAnimationSet with the delay. setFillAfter(true) holds the final scale
 * after the animation ends, which is what keeps shrunk buttons at zero size.
 */
private void alfaScaleAnimation(View obj,int delay,int duration,float sfx,float efx,
		float sfy,float efy,float px,float py ){
	obj.setVisibility(View.VISIBLE);
	
	ScaleAnimation  scale = new ScaleAnimation(sfx, efx, sfy, efy, px, py);
	
	scale.setDuration(duration);
	
	AnimationSet scaleAnimSetXY = ViewHelper.createDelayedAnimationSet(scale, delay, true, false);
	scaleAnimSetXY.addAnimation(scale);
	scaleAnimSetXY.setFillAfter(true); 
	obj.startAnimation(scaleAnimSetXY);
}


	/**
	 
	 * @param streamID
	 *            : 1 enables all buttons once playback completes
	 * @param assetName
	 *            : The asset name of the audio
	 */
	public void playAudio(int streamID, final String assetName) {
		
		// Plays the asset through MediaHelper. On completion, the player handed to the listener is
		// released, and stream id 1 re-enables all ten buttons; any other id leaves button state
		// unchanged.
		MediaHelper.playMusic(assetName,
				new MediaPlayer.OnCompletionListener() {
			
					@Override
					public void onCompletion(MediaPlayer mp) {
						 mp.release();
						if(streamID==1){
							virus_btn_r.setEnabled(true);
							bacteria_btn_r.setEnabled(true);
							protozoa_btn_r.setEnabled(true);
							fungi_btn_r.setEnabled(true);
							worm_btn_r.setEnabled(true);
							virus_btn_l.setEnabled(true);
							bacteria_btn_l.setEnabled(true);
							protozoa_btn_l.setEnabled(true);
							fungi_btn_l.setEnabled(true);
							worm_btn_l.setEnabled(true);
						};
					};
				});
		
	}

	/**
	 * Picks the category by view id. A _btn_r touch highlights the pair, scales the panel in and
	 * fades the description in after 300 ms. A _btn_l touch does the same after
	 * animate_horizontal_bar, but delays the fade to 1200 ms so it follows the side bar, which
	 * starts moving at 600 ms. The event action is not checked, so these steps run for each down,
	 * move and up event delivered.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.virus_btn_r:
			
			active_it(virus_btn_l,virus_btn_r);
			active_matter(virus_matter);
			runAnimationFade(virus_desc,0f,1f,600,300);
			disable_it((virus_btn_r));
			
			break;
		case R.id.virus_btn:
			animate_horizontal_bar();
			active_it(virus_btn_l,virus_btn_r);
			active_matter(virus_matter);
			runAnimationFade(virus_desc,0f,1f,600,1200);
			disable_it((virus_btn_r));
			break;	
			
			
		case R.id.bacteria_btn_r:
			active_it(bacteria_btn_l,bacteria_btn_r);
			active_matter(bacteria_matter);
			runAnimationFade(bacteria_desc,0f,1f,600,300);
			disable_it((bacteria_btn_r));
			
			break;
		case R.id.bacteria_btn:
			animate_horizontal_bar();
			active_it(bacteria_btn_l,bacteria_btn_r);
			active_matter(bacteria_matter);
			
			runAnimationFade(bacteria_desc,0f,1f,600,1200);
			disable_it((bacteria_btn_r));
			
			break;	
			
			
		case R.id.protozoa_btn_r:
			active_it(protozoa_btn_l,protozoa_btn_r);
			active_matter(protozoa_matter);
			runAnimationFade(protozoa_desc,0f,1f,600,300);
			disable_it((protozoa_btn_r));
			
			
			break;
		case R.id.protozoa_btn:
			animate_horizontal_bar();
			active_it(protozoa_btn_l,protozoa_btn_r);
			active_matter(protozoa_matter);
			runAnimationFade(protozoa_desc,0f,1f,600,1200);
			disable_it((protozoa_btn_r));
			
			break;
		case R.id.fungi_btn_r:
			active_it(fungi_btn_l,fungi_btn_r);
			active_matter(fungi_matter);
			runAnimationFade(fungi_desc,0f,1f,600,300);
			disable_it((fungi_btn_r));

			
			break;
		case R.id.fungi_btn:
			animate_horizontal_bar();
			active_it(fungi_btn_l,fungi_btn_r);
			active_matter(fungi_matter);
			runAnimationFade(fungi_desc,0f,1f,600,1200);
			disable_it((fungi_btn_r));

			
			break;
		case R.id.worm_btn_r:
			active_it(worm_btn_l,worm_btn_r);
			active_matter(worm_matter);
			runAnimationFade(worm_desc,0f,1f,600,300);
			disable_it((worm_btn_r));

			
			break;
		case R.id.worm_btn:
			animate_horizontal_bar();
			active_it(worm_btn_l,worm_btn_r);
			active_matter(worm_matter);
			runAnimationFade(worm_desc,0f,1f,600,1200);
			disable_it((worm_btn_r));

			
			break;
		default:
		}
		// Returning true consumes every event, so the views' own onTouchEvent handling does not
		// also run.
		return true;
	}

}
