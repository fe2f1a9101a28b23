/*
 * Builds one timed lesson screen. The constructor inflates the layout, looks up its pictures and
 * captions, and schedules nearly every entrance and exit up front as offsets counted from
 * construction, running from 1.2 s to 30 s. Two posted runnables handle later changes to the
 * second caption. The voice-over clips play alongside through playAudio, which moves along the
 * shared index i, and the destroy listener stops the audio and the animations.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc20;

import app.helpers.ViewHelper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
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

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewScreen20 extends MSView {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ImageView lighteningPic, airImg, airImg1, airImg2, generatorPic,
			arrowImg, popUpImg;
	public TextView OSTFrame1, OSTFrame2, label1Frame2, label2Frame2;
	private RelativeLayout frame2;
	public String[] audioName = {"cbse_g08_s02_l15_t02_sc20_vo1", "cbse_g08_s02_l15_t02_sc20_vo2", "cbse_g08_s02_l15_t02_sc20_vo3" };
	/**
	 * Index of the clip now playing; the completion callback raises it through 0, 1 and 2, and it
	 * ends at 3.
	 */
	public int i = 0;

	public CustomViewScreen20(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l15_t02_sc20, null);
		addView(rootContainer);

		lighteningPic = (ImageView) rootContainer.findViewById(R.id.lighteningPic);
		airImg = (ImageView) rootContainer.findViewById(R.id.airImg);
		airImg1 = (ImageView) rootContainer.findViewById(R.id.airImg1);
		airImg2 = (ImageView) rootContainer.findViewById(R.id.airImg2);
		generatorPic = (ImageView) rootContainer.findViewById(R.id.generatorPic);
		arrowImg = (ImageView) rootContainer.findViewById(R.id.arrowImg);
		popUpImg = (ImageView) rootContainer.findViewById(R.id.popUpImg);
		OSTFrame1 = (TextView) rootContainer.findViewById(R.id.OSTFrame1);
		OSTFrame2 = (TextView) rootContainer.findViewById(R.id.OSTFrame2);
		label1Frame2 = (TextView) rootContainer.findViewById(R.id.label1Frame2);
		label2Frame2 = (TextView) rootContainer.findViewById(R.id.label2Frame2);
		frame2 = (RelativeLayout) rootContainer.findViewById(R.id.frame2);
		
		// Pivot fractions (1, 0) anchor the scale at the picture's top-right corner, so it grows
		// out of that corner while fading in.
		scaleFade(lighteningPic, 0 ,1 ,0 , 1, 1, 0, 0, 1, 400, 1200);
		scaleFade(arrowImg, 0 ,1 ,0 , 1, 1, 0, 0, 1, 300, 4000);
		fade(generatorPic, 0, 1, 300, 5000);
		// The caption starts getDpAsPerResolutionX(20) pixels below its place and slides up as it
		// fades in; fill true keeps it shown once it ends.
		transFade(OSTFrame1, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20)	, 0, 300, 7000, true);

		fade(frame2, 0, 1, 700, 10000);
		
		transFade(OSTFrame2, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20)	, 0, 300, 12000, true);
		
		// At 19 s the caption gets its new text and fades in again 2 s later; the air pictures
		// sweep right and fade out from 21, 22 and 23 s, and with fill false each drops its end
		// state afterwards.
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				OSTFrame2.setText("Rubbing of water droplets and ice in the\nclouds with the drafts of moving air");
				
				fade(OSTFrame2, 0, 1, 300, 2000);
				
				scaleFade(popUpImg ,0 ,1 ,0 , 1, 0.5f, 0.5f, 0, 1, 300, 0);

				transFade(airImg, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(-123)	, MkWidgetUtil.getDpAsPerResolutionX(432), 0, 1, 2000, 2000, false);
				transFade(airImg1, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(-123)	, MkWidgetUtil.getDpAsPerResolutionX(432), 0, 1, 2000, 3000, false);
				transFade(airImg2, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(-123)	, MkWidgetUtil.getDpAsPerResolutionX(432), 0, 1, 2000, 4000, false);

				
			}
		}, 19000);
		
		// The caption's filled animation holds alpha 1, so setting the view's own alpha, which
		// multiplies with it, is what hides the caption at 25 s.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				OSTFrame2.setAlpha(0);
			}
		}, 25000);
		
		transFade(label1Frame2, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-20)	, 0, 300, 28000, true);
		transFade(label2Frame2, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20)	, 0, 300, 30000, true);
		
		
		// Fades the pop-up's parent rather than the picture, so everything in that container goes
		// together; ObjectAnimator changes the real alpha property, which stays 0 afterwards.
		fadeObject((View)popUpImg.getParent(), 1, 0, 300, 25000);
		
		MediaHelper.triggerRedraw();
		playAudio(audioName[i]);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
				CustomViewScreen20.this.clearAnimation();
				
			}
		});
	}

	// Plays the voice-over clips one after another.
	private void playAudio(String audio) {
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Pre-increment counts the finished clip first: after clip 0 i becomes 1 and clip
				// 1 plays; after clip 2 i becomes 3 and the chain stops.
				if(++i < audioName.length)
					playAudio(audioName[i]);
			}
		});
	}

	public void fade(View view, int from, float to, int time, int offset) {
		view.clearAnimation();
		Animation anim = new AlphaAnimation(from, to);
		anim.setStartOffset(offset);
		anim.setDuration(time);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	public void fadeObject(View view, float from, float to, int time, int offset) {
		view.clearAnimation();
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", from, to);
		anim.setStartDelay(offset);
		anim.setDuration(time);
		anim.start();
	}
	
	/**
	 * ix and iy are pivot fractions of the view's own size; the set's duration applies to both
	 * children, while the offset goes only to the helper with the alpha.
	 */
	public void scaleFade(View view, int fromX, int toX, int fromY, int toY,
			float ix, float iy, int from, int to, int time, int offset) {
		ScaleAnimation anim = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, ix, Animation.RELATIVE_TO_SELF, iy);
		AlphaAnimation alpha = new AlphaAnimation(from, to);
		AnimationSet set = new AnimationSet(true);
		set.setDuration(time);
		com.bradenor.dalbetro.interaction.common.ViewHelper.addAlphaToSet(set, offset, true, alpha);
		set.addAnimation(anim);
		view.startAnimation(set);
	}
	
	/**
	 * Translate values are pixel deltas from the laid-out position; offset, duration and fill are
	 * set on the combined set, not on each part.
	 */
	public void transFade(View view, float from, float to, int fromX,
			int toX, int fromY, int toY, int time, int offset, boolean fill) {
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
		AlphaAnimation alpha = new AlphaAnimation(from, to);
		AnimationSet set = ViewHelper.combineAnimations(true, alpha, anim);
		set.setStartOffset(offset);
		set.setDuration(time);
		set.setFillAfter(fill);
		view.startAnimation(set);
	}
}
