/*
 * Builds one animated screen inside its constructor: it inflates a fixed layout, looks up a side
 * panel, an image, a second panel and a bottom text, schedules their entrance animations, colours
 * the two panels, adds seven DrawCircle indicators, starts audio and registers cleanup. The
 * animation helpers return immediately, so the staggered appearance is set only by each call's
 * start delay.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc09;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_02_a6 extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,relHT02_02_a6,relleft1T02_02_a6,
							relbot1T02_02_a6;
	
	public TextView botTxtVwT02_02_a6;
	public ImageView hydrogenImgVw;
	/**
	 * Centres for the seven indicator circles; DrawCircle holds each array by reference and reads
	 * it on every draw.
	 */
	public int [] inidicatorInitPt1,inidicatorInitPt2,inidicatorInitPt3,inidicatorInitPt4,inidicatorInitPt5,
	inidicatorInitPt6,inidicatorInitPt7;
	
	public CustomViewT2_02_a6(final Context context) {
		super(context);
		
		// The x inputs run 432, 458, 484, 510, 536, 562, 588 (steps of 26) at a shared y of 530,
		// forming one row of circles.
		inidicatorInitPt1 = new int[2];
		inidicatorInitPt1[0] = MkWidgetUtil.getDpAsPerResolutionX(432);
		inidicatorInitPt1[1] = MkWidgetUtil.getDpAsPerResolutionX(530);
		
		inidicatorInitPt2 = new int[2];
		inidicatorInitPt2[0] = MkWidgetUtil.getDpAsPerResolutionX(458);
		inidicatorInitPt2[1] = MkWidgetUtil.getDpAsPerResolutionX(530);
		
		inidicatorInitPt3 = new int[2];
		inidicatorInitPt3[0] = MkWidgetUtil.getDpAsPerResolutionX(484);
		inidicatorInitPt3[1] = MkWidgetUtil.getDpAsPerResolutionX(530);
		
		inidicatorInitPt4 = new int[2];
		inidicatorInitPt4[0] = MkWidgetUtil.getDpAsPerResolutionX(510);
		inidicatorInitPt4[1] = MkWidgetUtil.getDpAsPerResolutionX(530);
		
		inidicatorInitPt5 = new int[2];
		inidicatorInitPt5[0] = MkWidgetUtil.getDpAsPerResolutionX(536);
		inidicatorInitPt5[1] = MkWidgetUtil.getDpAsPerResolutionX(530);
		
		inidicatorInitPt6 = new int[2];
		inidicatorInitPt6[0] = MkWidgetUtil.getDpAsPerResolutionX(562);
		inidicatorInitPt6[1] = MkWidgetUtil.getDpAsPerResolutionX(530);
		
		inidicatorInitPt7 = new int[2];
		inidicatorInitPt7[0] = MkWidgetUtil.getDpAsPerResolutionX(588);
		inidicatorInitPt7[1] = MkWidgetUtil.getDpAsPerResolutionX(530);

		
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the layout root's own XML params are ignored and the
		// defaults from addView apply.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t02_02_a6, null);
		this.addView(rootcontainer);	
		
		relleft1T02_02_a6 = (RelativeLayout) rootcontainer.findViewById(R.id.relleft1T02_02_a6);
		hydrogenImgVw = (ImageView) rootcontainer.findViewById(R.id.ivHT02_02_a6);
		relHT02_02_a6 = (RelativeLayout) rootcontainer.findViewById(R.id.relHT02_02_a6);
		botTxtVwT02_02_a6 = (TextView) rootcontainer.findViewById(R.id.tvbotT02_02_a6);
		
			
		// Scales the image from nothing to full size around the point (128, 128), in pixels from
		// its top-left corner.
		Scale(hydrogenImgVw,800,128,128);
		// Each target starts at alpha 0 and fades to 1 over 100 ms: the side panel after 1000 ms,
		// the second panel after 1200 ms and the bottom text after 1400 ms.
		runAnimationFade(relleft1T02_02_a6,0.0f,1.0f,100,1000,1);
		runAnimationFade(relHT02_02_a6,0.0f,1.0f,100,1200,1);
		runAnimationFade(botTxtVwT02_02_a6,0.0f,1.0f,100,1400,1);
		
		
		// Only the two panels get rounded backgrounds of radius 5; the bottom text keeps its
		// layout background.
		relleft1T02_02_a6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#009587", "#009587", 5.0f));
		relHT02_02_a6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d872e9", "#d872e9", 5.0f));
		
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt1, 7.0f, 255,2.0f,false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt2, 7.0f, 255,2.0f,false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt3, 7.0f, 255,2.0f,false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt4, 7.0f, 255,2.0f,false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt5, 7.0f, 255,2.0f,false);
		// Here the sixth circle, at x 562, is the filled one with radius 8; the rest are outlines
		// of radius 7 and stroke 2.
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt6, 8.0f, 255,2.0f,true);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt7, 7.0f, 255,2.0f,false);
		
		MediaHelper.playAudio("cbse_g09_s02_l04_t2_02_a - 58");
    	
    	// When the screen is destroyed, disposeAll from MSView runs first and MediaHelper's main
    	// player is released after it.
    	MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
    		
    	});
    	
    	// Requested only after all children and circles are in place.
    	MediaHelper.triggerRedraw();
	}
	
	/**
	 * Adds the circle to beRoot before giving it the id, then hands it back to the caller.
	 */
	public  static DrawCircle createCircle(Context context,RelativeLayout beRoot, int id,
			int arcColor, int arcRectCoordinates[], float arcRadius,
			int arcAlpha,float stroke,boolean fill){
		DrawCircle circle = null;
		circle = new DrawCircle(context, arcColor, arcRectCoordinates, arcRadius, arcAlpha,stroke,fill);
		beRoot.addView((View)circle);		
		circle.setId(id);
		
		return circle;
	}
	
	public void Scale(View view,int delay,int xScale,int yScale){
		ScaleAnimation scale = null;
		scale = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f,xScale,yScale);
		
		ViewHelper.configureScaleAnimation(scale, 400L, true);	
		
		view.startAnimation(scale);
	}
	
	/**
	 * When visible is 1, the view is forced visible but transparent so it does not show before
	 * startOff ends; the AnimatorSet applies duration to its one alpha animator.
	 */
	public void runAnimationFade(View vw,float alphaFrom,float alphaTo,int duration,int startOff,int visible){
		
		if(visible == 1){
			vw.setVisibility(View.VISIBLE);
			vw.setAlpha(0.0f);
		}
		
		ObjectAnimator obj1 = ObjectAnimator.ofFloat(vw, "alpha", alphaFrom, alphaTo);

		 // Creating the Animation set
		 AnimatorSet set = new AnimatorSet();
		 set.play(obj1);
		 set.setDuration(duration);
		 set.setStartDelay(startOff);
		 set.start();
	}
}
