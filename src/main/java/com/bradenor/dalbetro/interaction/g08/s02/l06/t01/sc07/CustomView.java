/*
 * Builds a lesson screen from an inflated layout by looking up a purple rounded panel, an image
 * and a text view, starting a narration clip, and fading the image and text in together over one
 * second. When the text's fade ends, the panel fades in while sliding 100 dp up into place.
 * loadContainer must fill the view fields before any animation reads them. A screen-destroy
 * listener calls disposeAll and releases the main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc07;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private LayoutInflater mInflater;
	
	private RelativeLayout rootContainer;
	private RelativeLayout ost1layout;
	private ImageView fuelimgview;
	private TextView fueltxtview;

	
	public CustomView(Context c){
        super(c);
		mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc07, null);
        
		// The inflated tree is attached before loadContainer runs, because findViewById searches
		// only this view's children and would return null for every id otherwise.
		addView(rootContainer);
		loadContainer();
		playMyAudio(1, "cbse_g08_s02_l06_01_sc07_7");
		// Both fades run 1000 ms after a 10 ms offset. Only the text's call passes id 1, so only
		// its end chains the panel animation, while -1 chains nothing.
		fadeInAnim(-1, fuelimgview, 0, 1, 1000, 10);
		fadeInAnim(1, fueltxtview, 0, 1, 1000, 10);
		
		
		MediaHelper.triggerRedraw();

		// On screen destroy the view is torn down and the shared main player is released, so the
		// narration stops with the screen.
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
	}
	
	
	/**
	 * Animates alpha from "from" to "to" over dur ms after delay ms; id selects what runs when it
	 * ends, and only 1 has a follow-up.
	 */
	private void fadeInAnim(final int id, final View view, final int from, final int to, final int dur, int delay){
		view.clearAnimation();
		
		AlphaAnimation fadeInAnimation = new AlphaAnimation(from, to);
		fadeInAnimation.setDuration(dur);
		fadeInAnimation.setStartOffset(delay);
		// Fill-after keeps the final alpha once the animation ends; without it the view would snap
		// back to its unanimated look.
		fadeInAnimation.setFillAfter(true);
		view.startAnimation(fadeInAnimation);
		
		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(id==1){
					// The panel fades 0 to 1 and slides from 100 dp below its place (positive y is
					// down) to 0, over 1000 ms with a 500 ms offset, so its fade starts about 1510
					// ms after construction (10 + 1000 + 500).
					animSet(101, ost1layout, 0, 1, 1000, 500, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(100), 0f);
				}
			}
		});
	}
	
	/**
	 * Runs an alpha and a translation together in one set. The alpha carries its own startdelay
	 * offset, while the translation is handed to ViewHelper along with startdelay.
	 */
	private void animSet(final int id, final View view, int fda, int tda, int duration, int startdelay, float fx, float tx, float fy, float ty){
		
		view.clearAnimation();
		
		AlphaAnimation Alpha = new AlphaAnimation(fda, tda);
		Alpha.setDuration(duration);
		Alpha.setStartOffset(startdelay);
		Alpha.setFillAfter(true);
		
		TranslateAnimation Translate = new TranslateAnimation(fx, tx, fy, ty);
		Translate.setDuration(duration);
	
		AnimationSet set = ViewHelper.createDelayedAnimationSet(Translate, startdelay, true, true);
		CommonHelper.setFillAfterAndAddBoth(set, true, Alpha, Translate);
		
		view.startAnimation(set);
		set.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		
	}
	
	/**
	 * Gives the view a solid rectangle background with 8-pixel corners; Color.parseColor throws
	 * IllegalArgumentException on a string that is not a valid color such as "#5f3485".
	 */
	private void drawRoundcornerRect(View view, String color){
		
    	GradientDrawable gd = new GradientDrawable();
    	gd.setColor(Color.parseColor(color)); // Changes this drawbale to use a single color instead of a gradient
    	gd.setShape(GradientDrawable.RECTANGLE);
    	gd.setCornerRadius(8);
    	
    	
    	view.setBackground(gd);
    	
    }
	
	/**
	 * Assigns the three view fields that fadeInAnim and animSet read, so it must run before either
	 * of them.
	 */
	private void loadContainer(){
		ost1layout = (RelativeLayout) findViewById(R.id.ost1layout);
		drawRoundcornerRect(ost1layout, "#5f3485");
		fuelimgview = (ImageView) findViewById(R.id.fuelimgview);
		fuelimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_07_01")));
		fueltxtview = (TextView) findViewById(R.id.fueltxtview);
	}
	
	/**
	 * Releases whatever the main player holds before starting the clip, and the completion
	 * listener releases the player once it finishes.
	 */
	private void playMyAudio(int id, String url){
		
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(url, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
	}
	
}
