/*
 * Plays a narrated sequence on one screen. It inflates a layout, gives each image view a bitmap
 * background, and then runs a chain of audio clips and view animations. Each clip or animation
 * carries an integer id, and its completion listener switches on that id to start the next step,
 * so the whole order lives in the switch statements of playMyAudio, fadeInAnim, animSet and
 * zoomInOut. Negative ids, and ids with no case, start nothing, which lets a companion view
 * animate alongside without forking the chain. loadContainer fills the view fields and must run
 * before any step reads them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc02;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer,totallayout;
	/**
	 * Every one of these views is looked up and given its background in loadContainer; the
	 * animation callbacks read them later, so they must be set before the first step ends.
	 */
	private ImageView backimgview,firesubimgview,cheimgview,crosslineimgview,combimgview,subbackimgview,
	subtxtimgview,plusimgview1,airbackimgview,airtxtimgview,downarrowimgview,newsubsimgview,plusimgview2,
	heatimgview,heattxtimgview,plusimgview3,lightimgview,lighttxtimgview,toparrowimgview,
	glowimgview,glowtxtimgview,botarrowimgview,flameimgview,flametxtimgview;
	
	public CustomView(Context context)
	{
		super(context);
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then added to this view, so its own root
		// layout parameters are not applied from a parent.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc02, null);
		addView(rootContainer);
		
		/** Load all images **/
		loadContainer();
		// Audio id 1 drives the main chain: when its clip completes, the second clip starts and
		// the fade sequence begins.
		playMyAudio(1,"cbse_g08_s02_l06_01_sc02_2a");
		// Runs alongside the narration. The fire image stays hidden for 1000 ms, then fades in
		// over 1000 ms while sliding down from 30 dp above its place, with x held 1 px off. Its
		// end, id 101, starts the cross line.
		animSet(101,firesubimgview,0,1,1000, 1000, 1f, 1f, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);
		MediaHelper.triggerRedraw();
		
		// Registered after the first clip and animation have started; on destroy it calls
		// disposeAll and releases the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	
	
	/**
	 * Fades a view in while moving it. Despite their names, the four zoom values are the from and
	 * to x and y deltas of a TranslateAnimation, not scale factors. Id 101 continues to the cross
	 * line and id 102 to the top arrow; any other id, such as 103, ends that branch.
	 */
	private void animSet(final int id,final View v, final int fadeStart, final int fadeEnd, final int duration, final int offset, final float zoomStartx, final float zoomEndx,final float zoomStarty, final float zoomEndy)
	{
		// Drops any earlier animation on the view so the new set starts from its own first frame.
		v.clearAnimation();
		
		AlphaAnimation animation1 = null;
		animation1 = new AlphaAnimation(fadeStart, fadeEnd);
		animation1.setDuration(duration);
		animation1.setStartOffset(offset);
		animation1.setFillAfter(true);
		
		TranslateAnimation translate = new TranslateAnimation(zoomStartx, zoomEndx, zoomStarty, zoomEndy);
		translate.setDuration(duration);
		
	    // The alpha already carries its own start offset. The same offset is also handed here
	    // along with the translation.
	    AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(translate,	offset, true, true);
	    CommonHelper.setFillAfterAndAddBoth(animationSet, true, animation1,translate );
		v.startAnimation(animationSet);
		
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				switch (id)
				{
				case 101:
					// The cross line scales in width only, from 0 to 1 with height kept at 1, and
					// pivots on its left edge. It waits 5500 ms and then grows over 1000 ms.
					zoomInOut(1001, crosslineimgview, 0, 1, 1, 1, 0, 0, 1000, 5500);
					break;
					
				case 102:
					// The top arrow grows from its top-left corner in both axes, over 500 ms after
					// a 100 ms wait; its end, id 1003, brings in the glow image.
					zoomInOut(1003, toparrowimgview, 0, 1, 0, 1, 0, 0, 500, 100);
					break;
				}
			}
		});
		
		
	}

	/**
	 * Fades one view and, when it ends, starts the step named by id. The alpha bounds are ints, so
	 * only whole values such as 0 and 1 can be passed.
	 */
	private void fadeInAnim(final int id,final View v, int fadeStart, int fadeEnd, final int duration, final int offset) {
		v.clearAnimation();

		AlphaAnimation animation1 = null;
		animation1 = new AlphaAnimation(fadeStart, fadeEnd);
		animation1.setDuration(duration);
		animation1.setStartOffset(offset);
		animation1.setFillAfter(true);
		v.startAnimation(animation1);
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				switch(id)
				{
				// Ids come in pairs. The negative id fades the background image and starts
				// nothing, while the positive id on the text image carries the chain on, so both
				// appear together with the same timings.
				case 1:
					fadeInAnim(-2, subbackimgview, 0, 1,1000 , 1000);
					fadeInAnim(2, subtxtimgview, 0, 1,1000 , 1000);
					
					break;

				case 2:
					fadeInAnim(3, plusimgview1, 0, 1,500 , 100);
					break;
					
				case 3:
					fadeInAnim(-4, airbackimgview, 0, 1,1000 , 100);
					fadeInAnim(4, airtxtimgview, 0, 1,1000 , 100);
					
					break;
					
				case 4:
					fadeInAnim(5, downarrowimgview, 0, 1,500 , 100);
					break;
					
				case 5:
					fadeInAnim(6, newsubsimgview, 0, 1,500 , 100);
					break;
					
				case 6:
					fadeInAnim(7, plusimgview2, 0, 1,500 , 10);
					break;
					
				case 7:
					fadeInAnim(-8, heatimgview, 0, 1,500 , 10);
					fadeInAnim(8, heattxtimgview, 0, 1,500 , 10);
					
					break;
					
				case 8:
					fadeInAnim(9, plusimgview3, 0, 1,500 , 10);
					break;
					
				case 9:
					fadeInAnim(-10, lightimgview, 0, 1,500 , 10);
					fadeInAnim(10, lighttxtimgview, 0, 1,500 , 10);
					
					break;
					
				case 10:
					// The bottom arrow grows from nothing in both axes about the point (0, 26 dp).
					// This six-argument ScaleAnimation reads the pivot in absolute pixels.
					zoomInOut(1002, botarrowimgview, 0, 1, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(26), 500, 10);
					break;
					
				case 11:
					// The flame text fades in while sliding up 30 dp into place, with no delay.
					animSet(102,flametxtimgview,0,1, 500, 0, 1f, 1f, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
					break;
					
				case 12:
					// The glow text moves like the flame text. Its id 103 has no case in animSet,
					// so this is the last step of the sequence.
					animSet(103,glowtxtimgview,0,1, 500, 0, 1f, 1f, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
					break;
				}
				
			}
		});
	}
	
	/**
	 * Looks up every view of the inflated layout and sets its background bitmap. The full-screen
	 * background is loaded as a JPEG; the rest come through loadImage.
	 */
	private void loadContainer() 
	{
		totallayout = (RelativeLayout) findViewById(R.id.totallayout);
		totallayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_02_1")));
		
		backimgview = (ImageView) findViewById(R.id.backimgview);
		backimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
		
		firesubimgview = (ImageView) findViewById(R.id.firesubimgview);
		firesubimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_14")));
		
		crosslineimgview = (ImageView) findViewById(R.id.crosslineimgview);
		
		cheimgview = (ImageView) findViewById(R.id.cheimgview);
		cheimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_13")));
		
		combimgview = (ImageView) findViewById(R.id.combimgview);
		combimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_12")));
		
		subbackimgview = (ImageView) findViewById(R.id.subbackimgview);
		subbackimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
		
		subtxtimgview = (ImageView) findViewById(R.id.subtxtimgview);
		subtxtimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_21")));
		
		// One plus-sign bitmap backs all three plus views, each through its own BitmapDrawable.
		final Bitmap bit=MediaHelper.loadImage("t1_02_22");
		plusimgview1 = (ImageView) findViewById(R.id.plusimgview1);
		plusimgview1.setBackground(new BitmapDrawable(getResources(), bit));
		
		airbackimgview = (ImageView) findViewById(R.id.airbackimgview);
		airbackimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_04")));
		
		airtxtimgview = (ImageView) findViewById(R.id.airtxtimgview);
		airtxtimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_15")));
		
		downarrowimgview = (ImageView) findViewById(R.id.downarrowimgview);
		downarrowimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_05")));
		
		newsubsimgview = (ImageView) findViewById(R.id.newsubsimgview);
		newsubsimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_20")));
		
		plusimgview2 = (ImageView) findViewById(R.id.plusimgview2);
		plusimgview2.setBackground(new BitmapDrawable(getResources(), bit));
		
		heatimgview = (ImageView) findViewById(R.id.heatimgview);
		heatimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_06")));
		
		heattxtimgview = (ImageView) findViewById(R.id.heattxtimgview);
		heattxtimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
		
		plusimgview3 = (ImageView) findViewById(R.id.plusimgview3);
		plusimgview3.setBackground(new BitmapDrawable(getResources(), bit));
		
		lightimgview = (ImageView) findViewById(R.id.lightimgview);
		lightimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_07")));
		
		lighttxtimgview = (ImageView) findViewById(R.id.lighttxtimgview);
		lighttxtimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_19")));
		
		toparrowimgview = (ImageView) findViewById(R.id.toparrowimgview);
		toparrowimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_10")));
		
		glowimgview = (ImageView) findViewById(R.id.glowimgview);
		glowimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_08")));
		
		glowtxtimgview = (ImageView) findViewById(R.id.glowtxtimgview);
		glowtxtimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_17")));
		
		botarrowimgview = (ImageView) findViewById(R.id.botarrowimgview);
		botarrowimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_11")));
		
		flameimgview = (ImageView) findViewById(R.id.flameimgview);
		flameimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
		
		flametxtimgview = (ImageView) findViewById(R.id.flametxtimgview);
		flametxtimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_16")));
		
	}
	
	
	/**
	 * Plays one clip and, when it completes, picks the next step by id. Only id 1 has a follow-up,
	 * so the second clip, id 2, ends the narration.
	 */
	private void playMyAudio(final int id, final String audio)
	{
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener()
		{

			@Override
			public void onCompletion(MediaPlayer mp)
			{
				// The finished player is released before the switch starts the next clip.
				mp.release();
				switch (id)
				{
				case 1:
					playMyAudio(2, "cbse_g08_s02_l06_01_sc02_2b");
					// The cheimgview image fades in after 1000 ms and the combimgview image after
					// 1900 ms. Only the latter, id 1, continues, so the next fade starts 2900 ms
					// after the first clip ends.
					fadeInAnim(-1, cheimgview, 0, 1,1000 , 1000);
					fadeInAnim(1, combimgview, 0, 1,1000 , 1900);
					break;
					
				}
				
			}
		});
	}
	
	
	/**
	 * Scales a view from the start to the end factors about the pixel point (x, y), after offset
	 * ms, and holds the last frame. Id 1002 leads to the flame image and 1003 to the glow image;
	 * other ids, such as 1001, stop.
	 */
	private void zoomInOut(final int id,final View v, float zoomStartx, float zoomEndx, float zoomStarty, float zoomEndy,float x,float y, long duration,long offset)
	{
		v.clearAnimation();
		Animation zoomAnimation = null;
		
		zoomAnimation = new ScaleAnimation(zoomStartx, zoomEndx, zoomStarty, zoomEndy,x,y);
		zoomAnimation.setDuration(duration);
		 zoomAnimation.setStartOffset(offset);
		zoomAnimation.setFillAfter(true);
		v.startAnimation(zoomAnimation);
		
		zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				switch(id)
				{
				case 1002:
					fadeInAnim(11, flameimgview, 0, 1,500 , 10);
					break;
					
				case 1003:
					fadeInAnim(12, glowimgview, 0, 1,500 , 10);
					break;
				}
				
			}
		});
		
	}
	
	/**
	 * Returns a new bitmap of the whole source rotated by angle degrees, with filtering.
	 * createBitmap sizes the result to the bounds of the rotated image, so for 90 degrees a 100×50
	 * source gives 50×100.
	 */
	public Bitmap rotateImage(Bitmap source,float angle)
	{
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	
}
