/*
 * Builds a screen from an inflated layout, then fades in two bottom panels one after the other,
 * gives them rounded backgrounds and draws a row of seven indicator circles with the first one
 * filled. All work runs in the constructor, which calls the helpers createCircle, playAudio and
 * runAnimationFade in turn. Narration starts while the view is being built. A destroy listener
 * registered with MediaHelper disposes the view and releases the main player when the screen goes
 * away.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc04;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_02_a1new extends MSView{
	
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	
	public RelativeLayout relbot1T02_02_a1,relbot2T02_02_a1;
	
	/**
	 * Seven x/y pairs in scaled units. x steps by 26 (432, 458, … 588) and y stays at 530, so the
	 * circles sit evenly spaced on one horizontal line. Both values go through the X-resolution
	 * scaling.
	 */
	public int[] inidicatorInitPt1,inidicatorInitPt2,inidicatorInitPt3,inidicatorInitPt4,inidicatorInitPt5,inidicatorInitPt6,inidicatorInitPt7;
	
	public CustomViewT2_02_a1new(Context context)
	{
		
		super(context);
		
		inidicatorInitPt1 = new int[]{MkWidgetUtil.getDpAsPerResolutionX(432),MkWidgetUtil.getDpAsPerResolutionX(530)};
		inidicatorInitPt2 = new int[]{MkWidgetUtil.getDpAsPerResolutionX(458),MkWidgetUtil.getDpAsPerResolutionX(530)};
		inidicatorInitPt3 = new int[]{MkWidgetUtil.getDpAsPerResolutionX(484),MkWidgetUtil.getDpAsPerResolutionX(530)};
		inidicatorInitPt4 = new int[]{MkWidgetUtil.getDpAsPerResolutionX(510),MkWidgetUtil.getDpAsPerResolutionX(530)};
		inidicatorInitPt5 = new int[]{MkWidgetUtil.getDpAsPerResolutionX(536),MkWidgetUtil.getDpAsPerResolutionX(530)};
		inidicatorInitPt6 = new int[]{MkWidgetUtil.getDpAsPerResolutionX(562),MkWidgetUtil.getDpAsPerResolutionX(530)};
		inidicatorInitPt7 = new int[]{MkWidgetUtil.getDpAsPerResolutionX(588),MkWidgetUtil.getDpAsPerResolutionX(530)};
		
		
		
		inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then added to this view. findViewById calls
		// must come after this line.
		rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l04_t02_02_a1new, null);
		addView(rootcontainer);
		
		
	
		relbot1T02_02_a1 = (RelativeLayout)rootcontainer.findViewById(R.id.relbot1T02_02_a1);
		relbot2T02_02_a1 = (RelativeLayout)rootcontainer.findViewById(R.id.relbot2T02_02_a1);
	
		
		
		
		
		// Each panel is hidden at once and fades from 0 to 1 in 100 ms. relbot1 starts at 2000 ms
		// and relbot2 at 2200 ms, so the second appears 200 ms after the first.
		runAnimationFade(relbot1T02_02_a1,0,1,100,2000,1);
		runAnimationFade(relbot2T02_02_a1,0,1,100,2200,1);
		
		
		
		// The two panels get mirrored corner arguments (5,5,0,0 and 0,0,5,5) in their own fill
		// colours.
		relbot1T02_02_a1.setBackground(MediaHelper.createCornerDrawable("#890d4e", "#890d4e", 5, 5, 0, 0));
		relbot2T02_02_a1.setBackground(MediaHelper.createCornerDrawable("#77909c", "#77909c", 0, 0, 5, 5));
		
		// Circles are added after the inflated layout, so they are drawn above it. Only the first
		// is filled, with radius 8. The other six are 2-wide outlines with radius 7, and each one
		// is given id 1.
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt1, 8, 255, 2, true);	 
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt2, 7, 255, 2, false);
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt3, 7, 255, 2, false);
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt4, 7, 255, 2, false);
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt5, 7, 255, 2, false);
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt6, 7, 255, 2, false);
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt7, 7, 255, 2, false);

			
		
		
		playAudio(1, "cbse_g09_s02_l04_t2_02_a");
		
		
		// On screen teardown, disposeAll runs first and then the shared main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		// Called once every view, including the circles, has been attached.
		MediaHelper.triggerRedraw();
		
		
		
		
		
	}
	
	/**
	 * Builds a DrawCircle, adds it to the container with default layout params (top-left in a
	 * RelativeLayout) and then sets its id. The circle paints at arcStartPt in its own
	 * coordinates, so its position is relative to that placement.
	 */
	public static DrawCircle createCircle(Context context, RelativeLayout rootConatiner, int id, int color, int[] arcStartPt, float radius, int alpha, float strokeWidth, boolean isFilled){
	     
		DrawCircle circle = new DrawCircle(context, color, arcStartPt, radius, alpha, strokeWidth, isFilled);
	     
	     rootConatiner.addView(circle);
	     circle.setId(id);
	     
	     return circle;
	     
	}
	
	/**
	 * The completion listener releases the MediaPlayer that finished, so a player is not held
	 * after its clip ends.
	 */
	public void playAudio(int trackId,final String audio)
	{
	
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				mp.release();
				
			}
		});
		
	}
	
	
	
	
	
	/**
	 * When alpha_flag is 1, the view is made visible at alpha 0 right away, so it stays hidden
	 * during the start delay instead of showing at full opacity. Other flag values leave
	 * visibility and alpha unchanged. For example, (view,0,1,100,2000,1) keeps the view invisible
	 * for 2 s and then fades it in over 100 ms.
	 */
	public void runAnimationFade(View view,float alphaStart,float alphaEnd,int alpha_duration,int start_delay,int alpha_flag){
		
		if(alpha_flag == 1){
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0f);
			
		}
		
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd);
		
		set.play(anim);
		// Duration is set on the set, which applies it to the one child animator.
		set.setDuration(alpha_duration);
		set.setStartDelay(start_delay);
		set.start();
	}

}
