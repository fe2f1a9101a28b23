/*
 * Builds a second animated lesson screen: it inflates its layout, loads lithium and fluorine
 * images and scales both in, then fades the bottom panel in after one second. It also overlays
 * seven indicator circles in a row with the fourth one filled. Narration starts only after the
 * circles are added. When the screen is destroyed, the registered MediaHelper listener disposes
 * this view and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc07;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 *@ImageUsed t2_02a01_lithium t2_02a01_fluorine
 **/
public class CustomViewT2_02_a4 extends MSView{

	public RelativeLayout rootcontainer,relbot1T02_02_a4;
	
	public LayoutInflater inflator;
	
	public ImageView LiImgVwT02_02_a4,FImgVwT02_02_a4;
	
	/**
	 * Circle centres: x rises in steps of 26 from 432 to 588 at a fixed y of 530, and each value
	 * is passed through MkWidgetUtil.getDpAsPerResolutionX.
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
	
	public CustomViewT2_02_a4(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t02_02_a4, null);
		this.addView(rootcontainer);
		
		relbot1T02_02_a4 = (RelativeLayout) rootcontainer.findViewById(R.id.relbot1T02_02_a4);
		relbot1T02_02_a4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#890d4e","#890d4e", 5));
		
		LiImgVwT02_02_a4 = (ImageView) rootcontainer.findViewById(R.id.ivliT02_02_a4);
		LiImgVwT02_02_a4.setImageBitmap(MediaHelper.loadImage("t2_02a01_lithium"));
		FImgVwT02_02_a4 = (ImageView) rootcontainer.findViewById(R.id.ivFT02_02_a4);
		FImgVwT02_02_a4.setImageBitmap(MediaHelper.loadImage("t2_02a01_fluorine"));
		
		// The two images scale about different pivots, 128 and 133 pixels. The panel fade waits
		// 1000 ms and then runs for 500 ms, so it ends at 1500 ms.
		Scale(LiImgVwT02_02_a4, 800, 128, 128);
		Scale(FImgVwT02_02_a4, 800, 133, 133);
		runAnimationFade(relbot1T02_02_a4, 0, 1, 500, 1000, 1);
		
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt1,
				7, 255, 2, false);

		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt2,
				7, 255, 2, false);
		
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt3,
				7, 255, 2, false);
		// Here the fourth circle is the filled one, radius 8 against 7, so the marked position
		// sits 26 to the right of the sc06 screen's.
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt4,
				8, 255, 2, true);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt5,
				7, 255, 2, false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt6,
				7, 255, 2, false);
		createCircle(context, rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt7,
				7, 255, 2, false);
		
		MediaHelper.playAudio("cbse_g09_s02_l04_t2_02_a2_3");
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				CustomViewT2_02_a4.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	
	/**
	 * Adds a circle view to root_layout, then sets its id; the view keeps the point array by
	 * reference, so editing the array moves the circle on its next draw.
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
	 * Scales v from nothing to full size about a pixel pivot, with the timing set by
	 * ViewHelper.configureScaleAnimation using 400L and true.
	 */
	public void Scale(View v, int duration, int pivot_x, int pivot_y){
		ScaleAnimation scale = new ScaleAnimation(0,1,0,1,pivot_x , pivot_y);
		ViewHelper.configureScaleAnimation(scale, 400L, true);
		v.startAnimation(scale);
	}
	
	
	/**
	 * Animates alpha from fromAlpha to toAlpha over duration ms once startDelay ms have passed.
	 * When setVisible is 1, the view is first made visible at alpha 0; any other value leaves both
	 * untouched.
	 */
	public void runAnimationFade(View v, float fromAlpha, float toAlpha, int duration, int startDelay, int setVisible){
		if(setVisible==1) {
			v.setVisibility(View.VISIBLE);
			v.setAlpha(0);
		}
		AnimatorSet as = new AnimatorSet();
		ObjectAnimator a1 = ObjectAnimator.ofFloat(v, "alpha", fromAlpha, toAlpha);
		as.play(a1);
		// Because it is set on the AnimatorSet, this duration also overrides the child animator's
		// own.
		as.setDuration(duration);
		as.setStartDelay(startDelay);
		as.start();
	}
	
	
}
