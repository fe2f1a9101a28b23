/*
 * Builds a lesson screen by inflating its layout into this MSView, finding and styling its views
 * in loadContainer, then starting the narration and three fade-ins together. Only the fade of
 * oxytxtview is started with phase 1, and when it ends it chains into animSet, which fades in
 * ost1layout while sliding it up into place. The screen-destroy listener registered with
 * MediaHelper disposes the view and releases the main player when the screen is torn down.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc13;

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
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private RelativeLayout ost1layout;
	private ImageView fuelimgview;
	private TextView fueltxtview;
	private TextView oxytxtview;

	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the root's own layout_ attributes are not applied;
		// addView then attaches it with default parameters.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc13,null);
		addView(rootContainer);

		// Must run before the fades below, because they dereference fuelimgview, fueltxtview and
		// oxytxtview, which are only assigned here; otherwise a NullPointerException.
		loadContainer();
		playMyAudio(1, "cbse_g08_s02_l06_01_sc13_13");
		// Phase -1 means nothing follows when this fade ends; only the phase 1 call on oxytxtview
		// triggers the follow-on panel animation.
		fadeInAnim(-1, fuelimgview, 0, 1, 1000, 0);
		fadeInAnim(-1, fueltxtview, 0, 1, 1000, 0);
		fadeInAnim(1, oxytxtview, 0, 1, 1000, 0);
		
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});

	}
	
	/**
	 * Combines an alpha fade from startAlpha to endAlpha with a translation from (xStart, yStart)
	 * to (xEnd, yEnd), both lasting aDuration. For the call at the end of fadeInAnim, the panel
	 * waits 500 ms, then over 1000 ms goes from transparent to opaque while moving from a scaled
	 * 100 units below its place up to its layout position.
	 */
	private void animSet(final int phase,final View targetView,final int startAlpha,final int endAlpha,
			final int aDuration,final int aStartOffset,final float xStart,final float xEnd,final float yStart,
			final float yEnd){
		
		// Cancels any running animation so the new set starts from its own start values instead of
		// blending with a half-finished one.
		targetView.clearAnimation();
		
		final AlphaAnimation animal = new AlphaAnimation(startAlpha, endAlpha);
		animal.setDuration(aDuration);
		animal.setStartOffset(aStartOffset);
		// Keeps the end alpha after the animation finishes; without it the view would jump back to
		// its unanimated state.
		animal.setFillAfter(true);
		
		final TranslateAnimation anim = new TranslateAnimation(xStart, xEnd, yStart, yEnd);
		anim.setDuration(aDuration);
		
		AnimationSet animSet = ViewHelper.createDelayedAnimationSet(anim, aStartOffset, true, true);
		CommonHelper.setFillAfterAndAddBoth(animSet, true, animal, anim);
		
		targetView.startAnimation(animSet);
		
		
		animSet.setAnimationListener(new Animation.AnimationListener() {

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
	 * The int alphas are widened to float, so 0 and 1 give a full fade from transparent to opaque.
	 */
	private void fadeInAnim(final int phase, final View targetView,
			final int INITIAL_ALPHA, final int FINAL_ALPHA, int aDuration,
			int aStartOffset) {
		targetView.clearAnimation();
		final Animation anim = new AlphaAnimation(INITIAL_ALPHA, FINAL_ALPHA);
		anim.setDuration(aDuration);
		anim.setStartOffset(aStartOffset);
		anim.setFillAfter(true);
		targetView.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Only a view faded with phase 1 starts the panel animation, which therefore
				// begins after the 1000 ms text fade has finished.
				if(phase == 1){
					animSet(101, ost1layout,0,1,1000,500,0,0,MkWidgetUtil.getDpAsPerResolutionX(100),0);
				}
			}
		});
	}

	private void drawRoundcornerRect(View view, String colorcode) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor(colorcode));

		drawable.setShape(GradientDrawable.RECTANGLE);
		// GradientDrawable corner radii are in pixels, so the rounding looks smaller on denser
		// screens.
		drawable.setCornerRadius(8);


		view.setBackground(drawable);

	}

	private void loadContainer() {
		ost1layout = (RelativeLayout) findViewById(R.id.ost1layout);
		// Color.parseColor throws IllegalArgumentException for a malformed string, so the colour
		// code must stay in #RRGGBB or #AARRGGBB form.
		drawRoundcornerRect(ost1layout, "#5f3485");
		fuelimgview = (ImageView) findViewById(R.id.fuelimgview);
		fuelimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_13_01")));

		fueltxtview = (TextView) findViewById(R.id.fueltxtview);

		oxytxtview = (TextView) findViewById(R.id.oxytxtview);
		// A negative rotation turns the text 60 degrees counter-clockwise about the view's pivot,
		// its centre by default.
		oxytxtview.setRotation(-60);
		
	}

	private void playMyAudio(final int caseType, final String fileName) {
		// Releases any previous main player first so two narrations never overlap; the completion
		// callback releases the finished player.
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(fileName, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}
	
	/**
	 * The float pivot values are absolute pixel offsets from the view's left and top edge, not
	 * fractions of its size.
	 */
	private void zoomInOut(final int caseType, View view, final float Xfrom, final float Xto, final float Yfrom,
			final float Yto, final float pivotX, final float pivotY,final long duration,final long delay) {
		view.clearAnimation();
		ScaleAnimation anim = new ScaleAnimation(Xfrom, Xto, Yfrom, Yto,
				pivotX, pivotY);
		anim.setDuration(duration);
		anim.setStartOffset(delay);
		anim.setFillAfter(true);

		view.startAnimation(anim);

		anim.setAnimationListener(new Animation.AnimationListener() {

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
}
