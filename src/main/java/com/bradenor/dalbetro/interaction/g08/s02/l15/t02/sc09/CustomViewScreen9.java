/*
 * Plays a timed Android view animation: a panel slides up and fades in, a label fades in, and a
 * looping frame animation shows one image set; after ten seconds a second frame animation and new
 * texts replace it. Three voice clips play back to back, with the field i advanced on each
 * completion.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc09;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen9 extends MSView {

	private RelativeLayout rootContainer,belowLay;
	private LayoutInflater mInflater;

	public String[] currentFlowImg = { "t2_09_02", "t2_09_03", "t2_09_04", "t2_09_05" };
	public String[] chargeFlowImg = { "t2_09_06", "t2_09_07", "t2_09_08" };
	public String[] audioName = { "cbse_g08_s02_l15_t02_sc09_vo1", "cbse_g08_s02_l15_t02_sc09_vo2",
			"cbse_g08_s02_l15_t02_sc09_vo3" };

	/**
	 * Index of the clip now playing in audioName; only the callback in playAudio advances it.
	 */
	public int i = 0;

	public ImageView circuitFlow;
	public ImageView chargeFlow;
	public TextView txtLabel;
	public TextView OST;

	public CustomViewScreen9(Context context) {
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l15_t02_sc09, null);
		addView(rootContainer);
		belowLay = (RelativeLayout) rootContainer.findViewById(R.id.belowLay);
		circuitFlow = (ImageView) rootContainer.findViewById(R.id.circuitFlow);
		chargeFlow = (ImageView) rootContainer.findViewById(R.id.chargeFlow);
		txtLabel = (TextView) rootContainer.findViewById(R.id.txtLabel);
		OST = (TextView) rootContainer.findViewById(R.id.OST);
		
		// belowLay rises from dp(140) below its place while fading in, over 200 ms after a 3000 ms
		// delay, and fillAfter keeps it there.
		transFade(belowLay, 0f, 1f, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(140), 0, 200, 3000);
		fade(txtLabel, 0, 1f, 300, 6500);
		doBlinking(circuitFlow, currentFlowImg);

		// After 10 s the circuit frames stop and hide and the charge frames take their place; the
		// label fade restarts with the new text, and OST fades in 14 s later.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				circuitFlow.clearAnimation();
				circuitFlow.setVisibility(View.GONE);
				doBlinking(chargeFlow, chargeFlowImg);
				txtLabel.setText("Flow of negatively charged particles");
				OST.setText("Electricity = moving charges");
				fade(txtLabel, 0, 1f, 300, 5000);
				fade(OST, 0, 1f, 300, 14000);
			}
		}, 10000);
		
		MediaHelper.triggerRedraw();
		playAudio(audioName[i]);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});
	}

	private void doBlinking(final View image, final String[] imgPaths) {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		// The loop index is local and separate from the field i; every frame lasts 150 ms, and
		// setOneShot(false) repeats the sequence without end.
		for (int i = 0; i < imgPaths.length; i++) {
			animationDrawable.addFrame(
					new BitmapDrawable(getResources(), MediaHelper.loadImage(imgPaths[i])),
					150);
		}
		animationDrawable.setOneShot(false);
		image.setBackground(animationDrawable);
		animationDrawable.start();
	}

	private void playAudio(final String audio) {
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// With three names the chain plays indices 0, 1 and 2; after the third clip i
				// becomes 3 and playback stops.
				i = i + 1;
				if (i < audioName.length)
					playAudio(audioName[i]);
			}
		});
	}

	/**
	 * fromS is the duration and time is the start offset, so fade(txtLabel, 0, 1f, 300, 6500)
	 * waits 6.5 s and then fades in over 0.3 s; clearAnimation first drops any earlier animation
	 * on v.
	 */
	public void fade(View v, int fromA, float toA, int fromS, int time) {
		v.clearAnimation();
		AlphaAnimation anim = new AlphaAnimation(fromA, toA);
		anim.setStartOffset(time);
		anim.setDuration(fromS);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}

	/**
	 * As in fade, fromS is the duration and time is the start offset, and the alpha and translate
	 * parts share both through one set.
	 */
	public void transFade(View v, float fromA, float toA, int fromX, int toX, int fromY, int toY, int fromS, int time) {

		TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);

		AlphaAnimation alphaAnimation = new AlphaAnimation(fromA, toA);

		AnimationSet transitionAnim = ViewHelper.combineAnimations(true, alphaAnimation,
				translateAnimation);
		transitionAnim.setStartOffset(time);
		transitionAnim.setDuration(fromS);
		transitionAnim.setFillAfter(true);

		v.startAnimation(transitionAnim);
	}
}
