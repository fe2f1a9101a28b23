/*
 * Builds one animated lesson screen: it inflates a layout into this view, loads a fluorine image
 * and starts narration audio. It then scales the image in and fades the rows and panels in on
 * staggered delays, and overlays seven small circles in a row with the third one filled. The
 * circle helper and both animation helpers are called only from the constructor. A MediaHelper
 * screen-destroy listener disposes this view and releases the main player when the screen is
 * destroyed.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc06;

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

/**
 *@ImageUsed t2_02a01_fluorine
 **/
public class CustomViewT2_02_a3 extends MSView{

	/**
	 * Panels looked up in the inflated layout; the three panel fields after rootcontainer are
	 * faded in and given drawn backgrounds by the constructor.
	 */
	public RelativeLayout rootcontainer,relbot1T02_02_a3,relFT02_02_a3,relbot2T02_02_a3;
	
	public LayoutInflater inflator;
	
	public LinearLayout linfirstrowT02_02_a3,linsecrowT02_02_a3,linthirdrowT02_02_a3;
	
	public ImageView fluorineImgVw;
	
	/**
	 * Centres of the seven indicator circles: x rises in steps of 26 from 432 to 588 while y stays
	 * 530, and each value goes through MkWidgetUtil.getDpAsPerResolutionX.
	 */
	public int[] inidicatorInitPt1 = new int[] {
			MkWidgetUtil.getDpAsPerResolutionX(432),
			MkWidgetUtil.getDpAsPerResolutionX(530)};

	public int[] inidicatorInitPt2 = new int[] {
			MkWidgetUtil.getDpAsPerResolutionX(458),
			MkWidgetUtil.getDpAsPerResolutionX(530)};
	
	public int[] inidicatorInitPt3 = new int[] {
			MkWidgetUtil.getDpAsPerResolutionX(484),
			MkWidgetUtil.getDpAsPerResolutionX(530)};

	public int[] inidicatorInitPt4 = new int[] {
			MkWidgetUtil.getDpAsPerResolutionX(510),
			MkWidgetUtil.getDpAsPerResolutionX(530)};

	public int[] inidicatorInitPt5 = new int[] {
			MkWidgetUtil.getDpAsPerResolutionX(536),
			MkWidgetUtil.getDpAsPerResolutionX(530)};

	public int[] inidicatorInitPt6 = new int[] {
			MkWidgetUtil.getDpAsPerResolutionX(562),
			MkWidgetUtil.getDpAsPerResolutionX(530)};

	public int[] inidicatorInitPt7 = new int[] {
			MkWidgetUtil.getDpAsPerResolutionX(588),
			MkWidgetUtil.getDpAsPerResolutionX(530)};
	
	public CustomViewT2_02_a3(Context context) {
		super(context);
		
		inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and attached on the next line, so every
		// findViewById below searches this tree.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t02_02_a3, null);
		this.addView(rootcontainer);
		
		linfirstrowT02_02_a3 = (LinearLayout) rootcontainer.findViewById(R.id.lintableT02_02_a3);	
		linfirstrowT02_02_a3 = (LinearLayout) rootcontainer.findViewById(R.id.linfirstrowT02_02_a3);
		linsecrowT02_02_a3 = (LinearLayout) rootcontainer.findViewById(R.id.linsecondrowT02_02_a3);
		linthirdrowT02_02_a3 = (LinearLayout) rootcontainer.findViewById(R.id.linthirdrowT02_02_a3);
		
		fluorineImgVw = (ImageView) rootcontainer.findViewById(R.id.ivFT02_02_a3);
		fluorineImgVw.setImageBitmap(MediaHelper.loadImage("t2_02a01_fluorine"));
		relFT02_02_a3 = (RelativeLayout) rootcontainer.findViewById(R.id.relFT02_02_a3);
		relbot1T02_02_a3 = (RelativeLayout) rootcontainer.findViewById(R.id.relbot1T02_02_a3);
		relbot2T02_02_a3 = (RelativeLayout) rootcontainer.findViewById(R.id.relbot2T02_02_a3);

		
		MediaHelper.playAudio("cbse_g09_s02_l04_t2_02_a2_2");
		Scale(fluorineImgVw, 800, 119, 119);
		// The rows fade in 200 ms apart, at 1000, 1200 and 1400 ms, and each fade takes 100 ms, so
		// the third row is fully shown at 1500 ms; the bottom panels follow at 2000 and 2200 ms.
		runAnimationFade(linfirstrowT02_02_a3, 0, 1, 100, 1000, 1);
		runAnimationFade(linsecrowT02_02_a3, 0, 1, 100, 1200, 1);
		runAnimationFade(linthirdrowT02_02_a3, 0, 1, 100, 1400, 1);
		runAnimationFade(relFT02_02_a3, 0, 1, 100, 1200, 1);
		runAnimationFade(relbot1T02_02_a3, 0, 1, 100, 2000, 1);
		runAnimationFade(relbot2T02_02_a3, 0, 1, 100, 2200, 1);

		relbot1T02_02_a3.setBackground(MediaHelper.createCornerDrawable("#890d4e","#890d4e", 5, 5, 0, 0));
		relbot2T02_02_a3.setBackground(MediaHelper.createCornerDrawable("#77909c","#77909c", 0, 0, 5, 5));
		relFT02_02_a3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d872e9", "#d872e9", 5));
		
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt1,
				7, 255, 2, false);

		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt2,
				7, 255, 2, false);
		
		// Only this third circle is filled, and its radius is 8 against 7 for the other six, which
		// are drawn as outlines.
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt3,
				8, 255, 2, true);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt4,
				7, 255, 2, false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt5,
				7, 255, 2, false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt6,
				7, 255, 2, false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt7,
				7, 255, 2, false);
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				CustomViewT2_02_a3.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	
	/**
	 * Adds a circle view to root_layout and then sets its id. The point array is kept by
	 * reference, so changing it later moves the circle on its next draw.
	 */
	public static DrawCircle createCircle(Context context,
			RelativeLayout root_layout, int id, int color,
			int[] indicatorInitPt, float indicatorRadius,
			int indicatorAlpha, float strokeWidth, boolean filled) {
		DrawCircle dco = new DrawCircle(context, color, indicatorInitPt,
				indicatorRadius, indicatorAlpha, strokeWidth, filled);
		root_layout.addView(dco);
		dco.setId(id);

		return dco;
	}
	
	/**
	 * Grows v from zero to full size about a pivot given in pixels; the timing comes from
	 * ViewHelper.configureScaleAnimation with 400L and true.
	 */
	public void Scale(View v, int duration, int pivot_x, int pivot_y){
		ScaleAnimation scale = new ScaleAnimation(0,1,0,1,pivot_x , pivot_y);
		ViewHelper.configureScaleAnimation(scale, 400L, true);
		v.startAnimation(scale);
	}
	
	/**
	 * Fades v's alpha from fromAlpha to toAlpha over duration ms after startDelay ms. When
	 * setVisible is 1, the view is first made visible but fully transparent; any other value
	 * leaves its visibility and alpha as they were.
	 */
	public void runAnimationFade(View v, float fromAlpha, float toAlpha, int duration, int startDelay, int setVisible){
		if(setVisible==1) {
			v.setVisibility(View.VISIBLE);
			v.setAlpha(0);
		}
		AnimatorSet as = new AnimatorSet();
		ObjectAnimator a1 = ObjectAnimator.ofFloat(v, "alpha", fromAlpha, toAlpha);
		as.play(a1);
		as.setDuration(duration);
		as.setStartDelay(startDelay);
		as.start();
	}
	
	
}
