/*
 * Builds one animated screen inside its constructor: it inflates a fixed layout, looks up its
 * rows, image and panels, schedules their entrance animations, paints backgrounds, adds seven
 * DrawCircle indicators, starts audio and registers cleanup. Scale and runAnimationFade only
 * schedule animations and return at once, so the visible order comes from the start delays passed
 * in, not from the order of the calls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc08;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_02_a5 extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,relbot1T02_02_a5,relbot2T02_02_a5
							,relNeT02_02_a5;
	
	public LinearLayout linTableT02_02_a5,linfirstrowT02_02_a5,linsecrowT02_02_a5,
							linthirdrowT02_02_a5;
	
	public ImageView neonImgVw;
	/**
	 * Centres of the seven indicator circles as {x, y} pairs; each DrawCircle keeps its array
	 * itself, so editing an entry moves that circle on its next draw.
	 */
	public int [] inidicatorInitPt1,inidicatorInitPt2,inidicatorInitPt3,inidicatorInitPt4,inidicatorInitPt5,
		inidicatorInitPt6,inidicatorInitPt7;
	
	public CustomViewT2_02_a5(final Context context) {
		super(context);
		
		// The inputs step x by 26 from 432 to 588 with y fixed at 530, which gives one evenly
		// spaced horizontal row.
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
		// With a null parent the layout root's XML layout params are dropped, and addView then
		// supplies this view's defaults.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t02_02_a5, null);
		this.addView(rootcontainer);	
		
		linTableT02_02_a5 = (LinearLayout) rootcontainer.findViewById(R.id.lintableT02_02_a5);
		linfirstrowT02_02_a5 = (LinearLayout) rootcontainer.findViewById(R.id.linfirstrowT02_02_a5);
		linsecrowT02_02_a5 = (LinearLayout) rootcontainer.findViewById(R.id.linsecondrowT02_02_a5);
		linthirdrowT02_02_a5 = (LinearLayout) rootcontainer.findViewById(R.id.linthirdrowT02_02_a5);
		neonImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNeT02_02_a5);
		relNeT02_02_a5 = (RelativeLayout) rootcontainer.findViewById(R.id.relNeT02_02_a5);
		relbot1T02_02_a5 = (RelativeLayout) rootcontainer.findViewById(R.id.relbot1T02_02_a5);
		relbot2T02_02_a5 = (RelativeLayout) rootcontainer.findViewById(R.id.relbot2T02_02_a5);
		
			
		// The image grows from zero to full size about the pivot point (128, 128), measured in
		// pixels from its top-left corner.
		Scale(neonImgVw,800,128,128);
		// Each view is set to alpha 0 now and fades in over 100 ms after its delay: the rows at
		// 1000, 1200 and 1400 ms, the side panel at 1200 ms and the bottom panels at 2000 and 2200
		// ms.
		runAnimationFade(linfirstrowT02_02_a5,0.0f,1.0f,100,1000,1);
		runAnimationFade(linsecrowT02_02_a5,0.0f,1.0f,100,1200,1);
		runAnimationFade(linthirdrowT02_02_a5,0.0f,1.0f,100,1400,1);
		runAnimationFade(relNeT02_02_a5,0.0f,1.0f,100,1200,1);
		runAnimationFade(relbot1T02_02_a5,0.0f,1.0f,100,2000,1);
		runAnimationFade(relbot2T02_02_a5,0.0f,1.0f,100,2200,1);
		
		relbot1T02_02_a5.setBackground(MediaHelper.createCornerDrawable("#890d4e", "#890d4e", 5.0f, 5.0f, 0.0f, 0.0f));
		relbot2T02_02_a5.setBackground(MediaHelper.createCornerDrawable("#77909c", "#77909c", 0.0f, 0.0f, 5.0f, 5.0f));
		relNeT02_02_a5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d872e9", "#d872e9", 5.0f));
		
		// Only the fifth circle, at x 536, is filled and has radius 8; the others are outlines of
		// width 2 and radius 7, and all are opaque at alpha 255.
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt1, 7.0f, 255,2.0f,false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt2, 7.0f, 255,2.0f,false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt3, 7.0f, 255,2.0f,false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt4, 7.0f, 255,2.0f,false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt5, 8.0f, 255,2.0f,true);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt6, 7.0f, 255,2.0f,false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt7, 7.0f, 255,2.0f,false);
		
		MediaHelper.playAudio("cbse_g09_s02_l04_t2_02_a - 57");
    	
    	// When the screen is destroyed, the inherited disposeAll runs before the main player is
    	// released.
    	MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
    		
    	});
    	
    	MediaHelper.triggerRedraw();
	}
	
	/**
	 * Attaches the new circle to beRoot with default layout params before setting its id, then
	 * returns it so a caller can recolour it later.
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
	
	/**
	 * The pivot values are absolute pixels; the rest of the setup is left to
	 * ViewHelper.configureScaleAnimation with 400 and true.
	 */
	public void Scale(View view,int delay,int xScale,int yScale){
		ScaleAnimation scale = null;
		scale = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f,xScale,yScale);
		
		ViewHelper.configureScaleAnimation(scale, 400L, true);	
		
		view.startAnimation(scale);
	}
	
	/**
	 * With visible equal to 1 the view is made visible yet transparent, so it stays unseen through
	 * the start delay; other values leave visibility and alpha as they are.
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
