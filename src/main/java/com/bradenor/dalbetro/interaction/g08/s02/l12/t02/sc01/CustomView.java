/*
 * Plays an intro video, then reveals an image and a panel in timed steps. The constructor inflates
 * the layout, finds the video, the two images and the energy_loss panel, and starts the video. Its
 * completion listener plays the matching audio, shows the rolling image and animates the panel's
 * children. A screen-destroy listener releases both media players.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t02.sc01;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView
{

	private ImageView arrow_img;
	private ImageView rolling_img;
	private RelativeLayout energy_loss;
	private VideoView videoView;

	
	public CustomView(Context context) 
	{
		super(context);
        LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout rl = (RelativeLayout) inf.inflate(R.layout.cbse_g08_s02_l12_t02_sc01, null);
        addView(rl);
		
		videoView = (VideoView)rl.findViewById(R.id.rolling_videoview);
		arrow_img = (ImageView)rl.findViewById(R.id.arrow_img);
		rolling_img = (ImageView)CommonHelper.setImageAndFindView("t2_08_03", arrow_img, rl, R.id.rolling_img);
		
		// INVISIBLE rather than GONE keeps the image's space in the layout, so showing it after
		// the video does not shift its neighbours.
		rolling_img.setVisibility(View.INVISIBLE);
		energy_loss = (RelativeLayout)rl.findViewById(R.id.energy_loss);
		
		MediaHelper.playVideoWithListener(videoView, "cbse_g08_s02_l12_t02_sc01", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				MediaHelper.playAudio("cbse_g08_s02_l12_t02_sc01");
				// Counted from this callback, the panel grows in from 1200 ms to 1700 ms. Its
				// first child moves up 30 units from 5500 ms to 5800 ms, and its second child
				// fades in from 5700 ms to 6200 ms.
				rolling_img.setVisibility(View.VISIBLE);
				
				//	pop out energy_loss
				animatePopOutEffect(energy_loss, 1200, 500, 0, 0, 0, -30, 5500, 300);

				//	fade in text
				fadeIn(energy_loss.getChildAt(1), 0f, 1f, 500, 5700);
			}
		});
		
		
		//	release players when the screen is destroyed
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				MediaHelper.releaseVideoPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
	}

	
	/**
	 * Grows view vertically from zero to full height, anchored at its top-left corner, then slides
	 * energy_loss's first child by the given deltas; both animations keep their end state. The
	 * deltas go through MkWidgetUtil before use. The two start offsets are independent, so
	 * translateStartOffset counts from the call, not from the end of the scale.
	 */
	private void animatePopOutEffect(View view, int scaleStartOffset, int scaleDuration, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int translateStartOffset, int translateDuration) {
		fromXDelta = MkWidgetUtil.getDpAsPerResolutionX(fromXDelta);
		toXDelta = MkWidgetUtil.getDpAsPerResolutionX(toXDelta);
		fromYDelta = MkWidgetUtil.getDpAsPerResolutionX(fromYDelta);
		toYDelta = MkWidgetUtil.getDpAsPerResolutionX(toYDelta);
		
		view.setVisibility(View.VISIBLE);
		Animation animation = new ScaleAnimation(1f, 1f, 0f, 1f, 0, 0);
		animation.setDuration(scaleDuration);
		animation.setStartOffset(scaleStartOffset);
		animation.setFillAfter(true);
		view.startAnimation(animation);
		
		Animation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnimation.setDuration(translateDuration);
		translateAnimation.setStartOffset(translateStartOffset);
		translateAnimation.setFillAfter(true);
		// The translation is applied to energy_loss's first child, not to the view argument.
		energy_loss.getChildAt(0).startAnimation(translateAnimation);
	}

	/**
	 * Makes view visible before animating so the alpha change can be seen; fillAfter holds toAlpha
	 * once the animation ends.
	 */
	private void fadeIn(final View view,float fromAlpha,float toAlpha,int duration,int startOffset){
		view.setVisibility(View.VISIBLE);
		Animation alphaAnimation = new AlphaAnimation(fromAlpha,toAlpha);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setStartOffset(startOffset);
		alphaAnimation.setFillAfter(true);
		view.startAnimation(alphaAnimation);
	}
	/**
	 * Unlike animatePopOutEffect, this passes the offsets to TranslateAnimation as given, with no
	 * resolution conversion.
	 */
	private void translate(final View view,int xFrom,int xTo,int yFrom,int yTo,int startOffset,int duration){
		view.setVisibility(View.VISIBLE);
		Animation animation = new TranslateAnimation(xFrom,xTo,yFrom,yTo);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		animation.setStartOffset(startOffset);
		view.startAnimation(animation);
	}

}
