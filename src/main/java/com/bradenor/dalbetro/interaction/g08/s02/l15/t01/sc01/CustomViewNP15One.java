/*
 * Shows an animated map scene: two date labels grow and slide into place, the map area fades in,
 * nine concentric rings fade in one after another around a shared centre, and five place labels
 * fade in last. The constructor inflates and attaches the layout, builds views in loadContainer,
 * schedules the animations, creates the rings, then adds the map image and labels to the map
 * container and starts the audio clip. Each ring is a DrawCircle made through createCircle, with
 * its id, alpha and stroke width taken from the loop state.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc01;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewNP15One extends MSView{
	private RelativeLayout rootContainer,alllayout;
	
	private ImageView mapimgview;
	
	private RelativeLayout maplayout;
	private TextView indiaTxtVw,somaliaTxtVw,thailandTxtVw,indonesiaTxtVw,SrilankaTxtVw,decemberTxtVw,yearTxtVw,IndianOceanTxtVw;
	private RelativeLayout lastlayout;
	private ImageView lastimgVw,circleimgview;
	private LayoutInflater mInflater;
	public DrawCircle circle;
	public MediaPlayer mp;
	public Paint circlePaint = new Paint();
	public int[] points1;
	
	public int alphaVal;
	public float defStroke;
	
	public CustomViewNP15One(Context context) {
		super(context);
		// Centre shared by every ring; DrawCircle keeps this array itself, not a copy, so changing
		// it later moves all rings.
		points1 = MkWidgetUtil.getXYByDp(600, 300);		
	
		// Alpha of the innermost ring; the ring loop lowers it by 25 per ring.
		alphaVal = 255;
		defStroke = MkWidgetUtil.getDpAsPerResolutionX(4);
		
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater
				.inflate(R.layout.cbse_g08_s02_l15_t01_sc01, null);			
		addView(rootContainer);

		alllayout=(RelativeLayout) rootContainer.findViewById(R.id.totallayout);
		maplayout=(RelativeLayout) rootContainer.findViewById(R.id.relmap);
		lastlayout=(RelativeLayout) rootContainer.findViewById(R.id.rellastimg);
		lastimgVw=(ImageView) rootContainer.findViewById(R.id.ivlastimg);
		
		// Must run before the animation calls below, which use the text views it creates or finds.
		loadContainer();
		// Arguments are start 1000 ms, pivot x 20 and pivot y half the width; before the first
		// layout pass getWidth() returns 0, so pivot y is 0 here.
		runScaleText(decemberTxtVw, 1000, 20, decemberTxtVw.getWidth()/2);
		runScaleText(yearTxtVw, 1000, 20, yearTxtVw.getWidth()/2);
		runAnimationFade(maplayout, 0, 1, 500, 3000);
		// Place labels fade in last, 100 ms apart from 10000 to 10400 ms.
		runAnimationFade(indiaTxtVw, 0, 1, 1000, 10000);
		runAnimationFade(somaliaTxtVw, 0, 1, 1000, 10100);
		runAnimationFade(SrilankaTxtVw, 0, 1, 1000, 10200);
		runAnimationFade(thailandTxtVw, 0, 1, 1000, 10300);
		runAnimationFade(indonesiaTxtVw, 0, 1, 1000, 10400);
		
		runAnimationFade(IndianOceanTxtVw, 0, 1, 500, 3200);
		// Start offset for the rings: ring i fades in at 3500 + 1000 + (i-1)*500 ms, from 4500 ms
		// for ring 1 to 8500 ms for ring 9.
		int ctr=1000;
		float radius = MkWidgetUtil.getDpAsPerResolutionX(5);
		float r2 = MkWidgetUtil.getDpAsPerResolutionX(90);
		float r3 = MkWidgetUtil.getDpAsPerResolutionX(125);
		float r4 = MkWidgetUtil.getDpAsPerResolutionX(170);
		float r5 = MkWidgetUtil.getDpAsPerResolutionX(235);
		float r6 = MkWidgetUtil.getDpAsPerResolutionX(270);
		
		float s = defStroke;		
		int grayc = Color.parseColor("#a6dbff");
		
		// concentric rings around the centre point, each fading in after the previous one
		for (int i = 1; i < 10; i++) {						
				// Ring 1 is a filled disc; rings 2 to 9 are outlines drawn at radius + i. Ids run
				// from 112 to 120 and must not clash with other ids under this view, because
				// findViewById below looks each ring up by id.
				if (i==1) {
					createCircle(context, maplayout, i+111, grayc, points1, radius,alphaVal,s,true);
				}else{
					createCircle(context, maplayout, i+111, grayc, points1, radius+i,alphaVal,s,false);					
				}				
				
				runAnimationFade(findViewById(i+111), 0, 1, 500, 3500+ctr);
				ctr = ctr+500;
				
				
				// Each ring gets fainter, thicker and wider. With radius 5 and stroke 4, ring 1 is
				// drawn with alpha 255, then alpha becomes 230, stroke 5 and radius 5 + 5 + 1.25 =
				// 11.25, so ring 2 is drawn at 13.25; ring 9 gets alpha 55.
				alphaVal = alphaVal-25;
				s = (float) (s+(s*0.25));
				radius = radius + s + (float) (radius*0.25);
		}  
		
		// Added after the rings, so the map image and labels draw above them in the map container.
		maplayout.addView(mapimgview);
		maplayout.addView(IndianOceanTxtVw);
		
		maplayout.addView(indiaTxtVw);
		maplayout.addView(somaliaTxtVw);
		maplayout.addView(thailandTxtVw);
		maplayout.addView(indonesiaTxtVw);
		maplayout.addView(SrilankaTxtVw);
		
		
		
		MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc01_1_01");
		
		MediaHelper.triggerRedraw();	
		
	}//end of constructor
	
	/**
	 * Adds the ring to the layout before giving it the id and returns it; the stroke width only
	 * matters for outline rings.
	 */
	public static DrawCircle createCircle(Context c, RelativeLayout relLayout, int id,
    		int colorToFill, int[] circleCenter, float radius,int alpha, float defStroke,
    		boolean isFilled) {
        DrawCircle draw = new DrawCircle(c, colorToFill, circleCenter, radius,alpha,defStroke,isFilled);
        relLayout.addView(draw);
        draw.setId(id);
        return draw;
    }
	
	/**
	 * Creates the map image and place labels in code and finds the two date labels in the inflated
	 * layout; the new views are not attached here, the constructor adds them to the map container
	 * later. Positions are dp values scaled by MkWidgetUtil.
	 */
	private void loadContainer() {

		mapimgview=new ImageView(getContext());
		RelativeLayout.LayoutParams defaultLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mapimgview.setLayoutParams(defaultLayoutParams);
		mapimgview.setImageBitmap(MediaHelper.loadImage("t1_01_13"));
		lastimgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t1_01_14"));
		
		
		
		// Uses this view's findViewById, which works because the inflated layout is already
		// attached.
		decemberTxtVw=(TextView) findViewById(R.id.tvdecember);
		yearTxtVw=(TextView) findViewById(R.id.tv2004);
		
		IndianOceanTxtVw=new TextView(getContext());
		IndianOceanTxtVw.setText("Indian Ocean");
		IndianOceanTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(450));
		IndianOceanTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(375));
		IndianOceanTxtVw.setTextColor(Color.WHITE);
		MediaHelper.setTextSizeDp(IndianOceanTxtVw, 32);
		
		indiaTxtVw=new TextView(getContext());
		indiaTxtVw.setText("India ");
		indiaTxtVw.setPadding(7, 5, 5, 5);
		indiaTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(490));
		indiaTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(205));
		indiaTxtVw.setTextColor(Color.WHITE);
		indiaTxtVw.setGravity(Gravity.CENTER);
		MediaHelper.setTextSizeDp(indiaTxtVw, 20);
		indiaTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 5));
		
		somaliaTxtVw=new TextView(getContext());
		somaliaTxtVw.setText("Somalia ");
		somaliaTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(310));
		somaliaTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(250));
		somaliaTxtVw.setTextColor(Color.WHITE);
		MediaHelper.setTextSizeDp(somaliaTxtVw, 20);
		somaliaTxtVw.setPadding(10, 7, 7, 7);
		somaliaTxtVw.setGravity(Gravity.CENTER);
		somaliaTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 5));
		
		SrilankaTxtVw=new TextView(getContext());
		SrilankaTxtVw.setText("Sri Lanka ");
		SrilankaTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(435));
		SrilankaTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(285));
		SrilankaTxtVw.setTextColor(Color.WHITE);
		SrilankaTxtVw.setGravity(Gravity.CENTER);
		SrilankaTxtVw.setPadding(10, 7, 7, 7);
		MediaHelper.setTextSizeDp(SrilankaTxtVw, 20);
		SrilankaTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 5));
		
		thailandTxtVw= new TextView(getContext());
		thailandTxtVw.setText("Thailand ");
		thailandTxtVw.setGravity(Gravity.CENTER);
		thailandTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(610));
		thailandTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(245));
		thailandTxtVw.setTextColor(Color.WHITE);
		MediaHelper.setTextSizeDp(thailandTxtVw, 20);
		thailandTxtVw.setPadding(10, 7, 7, 7);
		thailandTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 5));
		
		indonesiaTxtVw=new TextView(getContext());
		indonesiaTxtVw.setText("Indonesia ");
		indonesiaTxtVw.setGravity(Gravity.CENTER);
		indonesiaTxtVw.setX(MkWidgetUtil.getDpAsPerResolutionX(670));
		indonesiaTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(320));
		indonesiaTxtVw.setPadding(10, 7, 7, 7);
		indonesiaTxtVw.setTextColor(Color.WHITE);
		MediaHelper.setTextSizeDp(indonesiaTxtVw, 20);
		indonesiaTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 5));
	}
	
    public void runAnimationFade(
			View trgtView, float fromAlpha,
			float toAlpha, int duration,
			int start) {

		
		// Makes the view visible first; fill-after keeps it at toAlpha when the fade ends.
		trgtView.setVisibility(VISIBLE);
		Animation fade = new AlphaAnimation(fromAlpha, toAlpha);
		fade.setDuration(duration);
		fade.setStartOffset(start);
		fade.setFillAfter(true);

		trgtView.startAnimation(fade);
	}
	/**
	 * Builds a translation with the given duration and hands the start time to
	 * ViewHelper.configureTranslateAnimation.
	 */
	public void runAnimationTrans(
			View view, String animDir, int animDuration,
			int startTim, float fromX, float toX,
			float fromY, float toY) {
			TranslateAnimation anim=new TranslateAnimation(fromX, toX, fromY, toY);
			anim.setDuration(animDuration);
			ViewHelper.configureTranslateAnimation(anim, startTim,true);
			view.startAnimation(anim);
	}
	public void runScaleText(View view,
			int start, int pivotX, int pivotY) {
			float fromX=0,fromY=0,toX=1,toY=1;
			// This ScaleAnimation constructor takes the pivot as absolute pixel coordinates within
			// the view.
			ScaleAnimation scaleAnim=new ScaleAnimation(fromX, toX, fromY,
				toY, pivotX, pivotY);
			
				// The view slides in from 100 px right and 100 px down while growing from zero
				// size, all within 200 ms after the start offset.
				TranslateAnimation anim=new TranslateAnimation(100, 0, 100, 0);
				AnimationSet aSet=new AnimationSet(true);
				aSet.setDuration(200);
				aSet.setStartOffset(start);
				aSet.setFillAfter(true);
				aSet.addAnimation(scaleAnim);
				aSet.addAnimation(anim);
			view.startAnimation(aSet);
	}
	

}
