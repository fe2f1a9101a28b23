/*
 * Builds a screen with a three-row table, a scaled-in image in a highlighted box, two bottom
 * panels and seven indicator circles with the second one filled. The constructor inflates the
 * layout, looks up views, starts the scale and staggered fade animations, sets backgrounds, adds
 * circles and starts narration. A MediaHelper destroy listener disposes the view and releases the
 * main player on teardown. Circles are added after inflation, so they draw on top of the layout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc05;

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

public class CustomViewT2_02_a2 extends MSView{
	
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	
	public LinearLayout linTableT02_02_a2,linfirstrowT02_02_a2,linsecrowT02_02_a2,linthirdrowT02_02_a2;
	public ImageView lithiumImgVw;
	public RelativeLayout relLiT02_02_a2,relbot1T02_02_a2,relbot2T02_02_a2;
	
	
	/**
	 * Same seven points as in CustomViewT2_02_a1new: x from 432 to 588 in steps of 26, y at 530,
	 * before scaling.
	 */
	public int[] inidicatorInitPt1,inidicatorInitPt2,inidicatorInitPt3,inidicatorInitPt4,inidicatorInitPt5,inidicatorInitPt6,inidicatorInitPt7;
	
	public CustomViewT2_02_a2(Context context)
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
		rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l04_t02_02_a2, null);
		addView(rootcontainer);
		
		
		
		linTableT02_02_a2 = (LinearLayout)rootcontainer.findViewById(R.id.lintableT02_02_a2);
		linfirstrowT02_02_a2 = (LinearLayout)rootcontainer.findViewById(R.id.linfirstrowT02_02_a2);
		linsecrowT02_02_a2 = (LinearLayout)rootcontainer.findViewById(R.id.linsecondrowT02_02_a2);
		linthirdrowT02_02_a2 = (LinearLayout)rootcontainer.findViewById(R.id.linthirdrowT02_02_a2);
		
		
		lithiumImgVw = (ImageView)rootcontainer.findViewById(R.id.ivliT02_02_a2);
		// The bitmap is loaded by asset name through MediaHelper and set before the scale
		// animation starts.
		lithiumImgVw.setImageBitmap(MediaHelper.loadImage("t2_02a02"));
		
		
		relLiT02_02_a2 = (RelativeLayout)rootcontainer.findViewById(R.id.relLiT02_02_a2);
		relbot1T02_02_a2 = (RelativeLayout)rootcontainer.findViewById(R.id.relbot1T02_02_a2);
		relbot2T02_02_a2 = (RelativeLayout)rootcontainer.findViewById(R.id.relbot2T02_02_a2);
		
		
		
		// The image grows from zero to full size around the pivot (119,119), measured in the image
		// view's own pixels.
		Scale(lithiumImgVw , 800 , 119, 119);
	
		
		// Fade schedule: row 1 at 1000 ms, row 2 and the highlighted box together at 1200 ms, row
		// 3 at 1400 ms, then the bottom panels at 2000 and 2200 ms. Each fade lasts 100 ms.
		runAnimationFade(linfirstrowT02_02_a2,0,1,100,1000,1);
		runAnimationFade(linsecrowT02_02_a2,0,1,100,1200,1);
		runAnimationFade(linthirdrowT02_02_a2,0,1,100,1400,1);
		runAnimationFade(relLiT02_02_a2,0,1,100,1200,1);
		runAnimationFade(relbot1T02_02_a2,0,1,100,2000,1);
		runAnimationFade(relbot2T02_02_a2,0,1,100,2200,1);
		
		
		
		// The bottom panels get mirrored corner arguments. The highlighted box gets a rounded
		// background in a single colour.
		relbot1T02_02_a2.setBackground(MediaHelper.createCornerDrawable("#890d4e", "#890d4e", 5, 5, 0, 0));
		relbot2T02_02_a2.setBackground(MediaHelper.createCornerDrawable("#77909c", "#77909c", 0, 0, 5, 5));
		relLiT02_02_a2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d872e9", "#d872e9", 5));
		
		// Here the second circle is the filled one, with radius 8. The others are radius-7
		// outlines.
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt1, 7, 255, 2, false);	 
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt2, 8, 255, 2, true);
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt3, 7, 255, 2, false);
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt4, 7, 255, 2, false);
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt5, 7, 255, 2, false);
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt6, 7, 255, 2, false);
		createCircle(context , rootcontainer, 1, Color.parseColor("#d743f2"), inidicatorInitPt7, 7, 255, 2, false);

			
		// Narration starts directly through MediaHelper, with no completion listener attached
		// here.
		MediaHelper.playAudio("cbse_g09_s02_l04_t2_02_a2_1");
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
	 * Adds a DrawCircle to the container, placed top-left by default, then sets its id and returns
	 * it.
	 */
	public static DrawCircle createCircle(Context context, RelativeLayout rootConatiner, int id, int color, int[] arcStartPt, float radius, int alpha, float strokeWidth, boolean isFilled){
	     
		DrawCircle circle = new DrawCircle(context, color, arcStartPt, radius, alpha, strokeWidth, isFilled);
	     
	     rootConatiner.addView(circle);
	     circle.setId(id);
	     
	     return circle;
	     
	}

	
	public void Scale(View view,int duration,int xValue,int yValue)
	{
		
		// The float pivot arguments are absolute pixel positions within the animated view.
		ScaleAnimation scale = new ScaleAnimation(0,1,0,1,xValue,yValue);
		ViewHelper.configureScaleAnimation(scale, 400L,true);
		view.startAnimation(scale);
		
       
	}
	
	
	
	
	/**
	 * With alpha_flag 1 the view is shown at alpha 0 at once, so it stays invisible until the
	 * delayed fade starts. Other values skip that reset.
	 */
	public void runAnimationFade(View view,float alphaStart,float alphaEnd,int alpha_duration,int start_delay,int alpha_flag){
		
		if(alpha_flag == 1){
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0f);
			
		}
		
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd);
		
		set.play(anim);
		set.setDuration(alpha_duration);
		set.setStartDelay(start_delay);
		set.start();
	}
	

}
