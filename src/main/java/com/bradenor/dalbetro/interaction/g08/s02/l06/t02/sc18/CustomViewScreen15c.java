/*
 * Plays a timed, animated lesson screen with narration. The constructor inflates the layout,
 * stores its views in public fields, and schedules every animation at once. Each step is delayed
 * by an animation start offset or by postDelayed, both counted from construction. Three audio
 * clips play one after another, independently of the animation timeline. A MediaHelper destroy
 * listener calls disposeAll and releases the main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc18;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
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

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen15c extends MSView{

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ImageView purpleBubblesImg, CO2Cloud, OxygenCloud, fireImg, smokeImg, blueBubblesImg, triangle1, triangle2;
	public RelativeLayout fireBaseLay, fireBaseLay2, OSTLay, sideLay1, sideLay2, sideLay3, frame2;
	public TextView orangeBar1, frame2Header, frame2OST;
	public ImageView frame2View2, fire1, fire2, fire3, frame2View1;
	/**
	 * Each view array is filled in getComponentIds from the id array beside it, in the same order.
	 * The loops run to the id array's length, so a longer id array would overflow the five-slot
	 * view array.
	 */
	public RelativeLayout[] shapesLay= new RelativeLayout[5];
	public int[] shapesIds= new int[]{R.id.greenTriangleLay, R.id.redSquareLay, R.id.blueSmallCircleLay, R.id.yellowStarLay, R.id.greyHexagonLay};
	public ImageView[] rightWrongImg= new ImageView[5];
	public int[] rightWrongId= new int[]{R.id.wrongImg1, R.id.rightImg1, R.id.rightImage2, R.id.wrongImg2, R.id.wrongImg3};
	public CustomViewScreen15c(Context context) {
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then attached through addView.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc15c, null);
		addView(rootContainer);
		
		((ScreenBrowseActivity)context).lessonPrefs.setMySwar(false);
		
		// This must run before declareAnimation, because every animation call dereferences these
		// fields and would throw NullPointerException on a null field.
		getComponentIds();
		
		declareAnimation();
		
		MediaHelper.setLowerBound(-3);
		MediaHelper.setUpperBound(3);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();		
			}
		});
		MediaHelper.triggerRedraw();
		
		// The narration is chained through completion callbacks: clip 15c, then 15c1a, then 15c1b
		// played with playAudio.
		MediaHelper.playMusic("cbse_g08_s02_l06_t02_15c", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				MediaHelper.playMusic("cbse_g08_s02_l06_t02_15c1a", new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						MediaHelper.playAudio("cbse_g08_s02_l06_t02_15c1b");
					}
				});
			}
		});
		
	}

	private void declareAnimation() {
		// TranslateAnimation takes fromX, toX, fromY, toY. The view starts one scaled 491 units
		// above its place and slides down to it over 1000 ms, starting 4000 ms in.
		trans(purpleBubblesImg, 1f,1f,  MkWidgetUtil.getDpAsPerResolutionX(-491), 0, 1000, 4000);
		// This fade is posted, not given a 9000 ms offset. fade clears the view's current
		// animation, so calling it now would cancel the pending slide.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				fade(purpleBubblesImg, 1f,0f,  1000, 0);
			}
		}, 9000);
		fade(blueBubblesImg, 1f,0f,  1000, 9000);
		
		fade(CO2Cloud, 0f,1f,  1000, 9000);
		fade(OxygenCloud, 0f,1f,  1000, 9000);
		
		fade(triangle1, 1f,0f,  500, 9000);
		// The fire shrinks to 70% around its bottom-centre pivot (0.5, 1.0) over 1000 ms from 9000
		// ms, then fades out over 500 ms from 15000 ms.
		fadeScale(fireImg, 1f,0f, 1f,0.7f, 1f,0.7f, 0.5f, 1.0f, 500, 1000, 15000, 9000);
		fade(fireBaseLay, 1f,0f,  2000, 13000);
		fade(fireBaseLay2, 0f,1f,  2000, 13000);
		// Height scales from 1 to 0 about a pivot at the bottom edge (dy = 1), so the bar
		// collapses downward over 4000 ms starting at 14000 ms.
		scale(orangeBar1, 1f,1f, 1f, 0.0f, 0.0f, 1f, 4000, 14000);
		fade(smokeImg, 0f,1f,  1000, 13000);
		
		// At 15000 ms triangle2 fades out at once, and OSTLay fades in 2000 ms later, at 17000 ms.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				fade(triangle2, 1f,0f,  500, 0);
				fade(OSTLay, 0f,1f,  600, 2000);
			}
		}, 15000);
		
		// frame2 rises from a scaled 600 units below its place, reaching it at 20500 ms.
		trans(frame2, 1f,1f, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 500, 20000);
		for(int i=0; i<shapesIds.length; i++){
			// Each shape shifts left by a scaled 27 units over 200 ms at 21000 ms, and fill-after
			// keeps it there.
			trans(shapesLay[i], 0f,MkWidgetUtil.getDpAsPerResolutionX(-27), 0, 0, 200, 21000);
		}
		// The #283639 colour moves through the side panels: sideLay2 at 23000 ms, sideLay3 at
		// 24000 ms, sideLay1 at 29000 ms. The panels it leaves are reset to #334245.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				sideLay2.setBackgroundColor(Color.parseColor("#283639"));
			}
		}, 23000);
		
		postDelayed(new Runnable() {
			@Override
			public void run() {
				sideLay3.setBackgroundColor(Color.parseColor("#283639"));
				sideLay2.setBackgroundColor(Color.parseColor("#334245"));
			}
		}, 24000);
		
		postDelayed(new Runnable() {
			@Override
			public void run() {
				sideLay1.setBackgroundColor(Color.parseColor("#283639"));
				sideLay2.setBackgroundColor(Color.parseColor("#334245"));
				sideLay3.setBackgroundColor(Color.parseColor("#334245"));
			}
		}, 29000);
		
		for(int i=0; i<rightWrongId.length; i++){
			fade(rightWrongImg[i], 0f,1f,  300, 22000);
		}
		
		// At 31000 ms frame2View1 fades out while frame2View2 fades in, swapping the two images.
		fade(frame2OST, 0f,1f,  400, 31000);
		fade(frame2View2, 0f,1f,  1000, 31000);
		fade(frame2View1, 1f,0f,  1000, 31000);
		fade(frame2Header, 0f,1f,  300, 31000);
		
		fade(fire1, 0f,1f,  800, 36000);
		fade(fire2, 0f,1f,  800, 37300);
		fade(fire3, 0f,1f,  800, 38300);
		
		// This is posted for the same reason as the purple bubbles: calling fade earlier would
		// cancel the 31000 ms fade-ins on these views.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				fade(frame2View2, 1f,0f,  500, 0);
				fade(frame2OST, 1f,0f,  300, 0);
			}
		}, 36000);
		
		// After the 36000 ms fade-out, frame2OST is held at alpha 0. It gets its new text and
		// fades back in from 0.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				frame2OST.setText("The residual heat in class A fires is very high\nwhich can allow the fire to reignite.");
				fade(frame2OST, 0f,1f,  300, 0);
			}
		}, 40000);
		
	}

	/**
	 * The scale and alpha parts have separate durations and offsets. AnimationSet(false) keeps
	 * their interpolators separate. Unlike fade, this neither clears the view's animation nor
	 * makes it visible.
	 */
	private void fadeScale(View v, float CFrom, float CTo, float CFrom2, float CTo2, float CFrom3, float CTo3,
			float dx, float dy, int duration1, int duration2, int startOffset1, int startOffset2) {
		Animation anim1 = new AlphaAnimation(CFrom, CTo);
		anim1.setDuration(duration1);
		anim1.setStartOffset(startOffset1);
		
		Animation anim2 = new ScaleAnimation(CFrom2, CTo2, CFrom3, CTo3, Animation.RELATIVE_TO_SELF, dx, Animation.RELATIVE_TO_SELF, dy);
		anim2.setDuration(duration2);
		anim2.setStartOffset(startOffset2);
		
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(anim2);
		set.addAnimation(anim1);
		set.setFillAfter(true);
		v.startAnimation(set);
	}
	
	/**
	 * The view is made visible so that views hidden in the layout can fade in. Fill-after keeps
	 * the final alpha, so a 1 to 0 fade leaves the view transparent even though it is VISIBLE.
	 */
	private void fade(final View v, float CFrom, float CTo, int duration, int startOffset){
		v.setVisibility(View.VISIBLE);
		v.clearAnimation();
		Animation anim = new AlphaAnimation(CFrom, CTo);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}
	
	/**
	 * dx and dy are pivot fractions of the view's own width and height.
	 */
	private void scale(View v, float CFrom, float CTo, float CFrom2, float CTo2, float dx, float dy,int duration, int startOffset){
		v.setVisibility(View.VISIBLE);
		v.clearAnimation();
		Animation anim = new ScaleAnimation(CFrom, CTo, CFrom2, CTo2, Animation.RELATIVE_TO_SELF, dx, Animation.RELATIVE_TO_SELF,dy);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}
	
	/**
	 * Deltas are in pixels. This does not clear a running animation, so it replaces the view's
	 * animation without resetting visibility.
	 */
	private void trans(View v, float CFrom, float CTo, float CFrom2, float CTo2, int duration, int startOffset){
		Animation anim = new TranslateAnimation(CFrom, CTo, CFrom2, CTo2);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}
	
	/**
	 * A wrong view type in the layout throws ClassCastException here. Several panels also get
	 * rounded, single-colour backgrounds from MediaHelper.
	 */
	private void getComponentIds() {
		purpleBubblesImg= (ImageView)rootContainer.findViewById(R.id.purpleBubblesImg);
		blueBubblesImg= (ImageView)rootContainer.findViewById(R.id.blueBubblesImg);
		
		OxygenCloud= (ImageView)rootContainer.findViewById(R.id.OxygenCloud);
		CO2Cloud= (ImageView)rootContainer.findViewById(R.id.CO2Cloud);
		
		fireImg= (ImageView)rootContainer.findViewById(R.id.fireImg);
		smokeImg= (ImageView)rootContainer.findViewById(R.id.smokeImg);
		
		fireBaseLay= (RelativeLayout)rootContainer.findViewById(R.id.fireBaseLay);
		fireBaseLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#B00000", "#B00000", 4));
		fireBaseLay2= (RelativeLayout)rootContainer.findViewById(R.id.fireBaseLay2);
		fireBaseLay2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5E4139", "#5E4139", 4));
		
		OSTLay= (RelativeLayout)rootContainer.findViewById(R.id.OSTLay);
		OSTLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5f3485", "#5f3485", 10));
		
		triangle1= (ImageView)rootContainer.findViewById(R.id.triangle1);
		triangle2= (ImageView)rootContainer.findViewById(R.id.triangle2);
		
		orangeBar1= (TextView)rootContainer.findViewById(R.id.orangeBar1);
		
		frame2= (RelativeLayout)rootContainer.findViewById(R.id.frame2);
		
		frame2Header= (TextView)rootContainer.findViewById(R.id.frame2Header);
		// Html.fromHtml renders the sub tag so the 2 in CO2 appears as a subscript.
		frame2Header.setText(Html.fromHtml("CO<sub>2</sub> on class A fire"));
		
		frame2OST= (TextView)rootContainer.findViewById(R.id.frame2OST);
		frame2OST.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5f3485", "#5f3485", 10));
		
		frame2View2= (ImageView)rootContainer.findViewById(R.id.frame2View2);
		frame2View1= (ImageView)rootContainer.findViewById(R.id.frame2View1);
		fire1= (ImageView)rootContainer.findViewById(R.id.fire1);
		fire2= (ImageView)rootContainer.findViewById(R.id.fire2);
		fire3= (ImageView)rootContainer.findViewById(R.id.fire3);
		
		for(int i=0; i<shapesIds.length; i++){
			shapesLay[i]= (RelativeLayout)rootContainer.findViewById(shapesIds[i]);
		}
		for(int i=0; i<rightWrongId.length; i++){
			rightWrongImg[i]= (ImageView)rootContainer.findViewById(rightWrongId[i]);
		}
		
		sideLay1= (RelativeLayout)rootContainer.findViewById(R.id.sideLay1);
		sideLay2= (RelativeLayout)rootContainer.findViewById(R.id.sideLay2);
		sideLay3= (RelativeLayout)rootContainer.findViewById(R.id.sideLay3);
		
	}
	

}
