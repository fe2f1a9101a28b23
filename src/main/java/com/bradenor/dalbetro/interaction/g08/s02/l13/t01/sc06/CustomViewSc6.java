/*
 * Builds a timed scene: a layout is inflated, a row of identical image views moves as staggered
 * pulses between two horizontal positions, a caption slides in, the source, ear and caption fade
 * out, and a video container then fades in and plays a clip. The constructor schedules every step
 * at once. Each animator starts during construction with a delay measured from that moment, so the
 * timeline is a set of absolute offsets rather than a chain. Narration starts at the same moment,
 * and a Handler posts the video step after 9500 ms. A MediaHelper screen-destroy listener removes
 * that pending post and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc06;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewSc6 extends RelativeLayout{
	/**
	 * Clip names that setAudioHandler picks by index; there is one entry, so index must be 0.
	 */
	public static String[] audioFileIds = { "cbse_g08_s02_l13_t01_sc06_6a" };

	public RelativeLayout rootContainer;

	public ImageView soundImgVw;
	public TextView txtsc06;
	public VideoView VVSC06;
	public ImageView earImgVw;
	/**
	 * Wave views loaded with the same image; the constructor animates the first thirteen.
	 */
	public ImageView soundFlow1ImgVw;
	public ImageView soundFlow2ImgVw;
	public ImageView soundFlow3ImgVw;
	public ImageView soundFlow4ImgVw;
	public ImageView soundFlow5ImgVw;
	public ImageView soundFlow6ImgVw;
	public ImageView soundFlow7ImgVw;
	public ImageView soundFlow8ImgVw;
	public ImageView soundFlow9ImgVw;
	public ImageView soundFlow10ImgVw;
	public ImageView soundFlow11ImgVw;
	public ImageView soundFlow12ImgVw;
	public ImageView soundFlow13ImgVw;
	public ImageView soundFlow14ImgVw;
	public ImageView soundFlow15ImgVw;
	
	
	public RelativeLayout RELvvsc06;
	/**
	 * Created with no Looper argument, so it is bound to the constructing thread's Looper and runs
	 * vidThread there.
	 */
	public Handler vidHandler;
	public Runnable vidThread;
	
	
	
	public int counter =2000;
	public int i;
	/**
	 * Base start delay in milliseconds for the wave sequence; each wave's offsets below are added
	 * to it.
	 */
	public int time;
	public LayoutInflater mInflator;

	public static void setAudioHandler(int index) {
		MediaHelper.playAudio(audioFileIds[index]);
	}

	public CustomViewSc6(Context context) {
		super(context);

		i = 0;
		mInflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and attached to this layout by addView further down, so the
		// findViewById lookups below search only the inflated tree.
		rootContainer = (RelativeLayout) mInflator.inflate(
				R.layout.cbse_g08_s02_l13_t01_sc06, null);

		soundFlow1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow2SC6);
		soundFlow2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow21SC6);
		soundFlow3ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow22SC6);
		soundFlow4ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow23SC6);
		soundFlow5ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow24SC6);
		soundFlow6ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow25SC6);
		soundFlow7ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow26SC6);
		soundFlow8ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow27SC6);
		soundFlow9ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow28SC6);
		soundFlow10ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow29SC6);
		soundFlow11ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow210SC6);
		soundFlow12ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow211SC6);
		soundFlow13ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow212SC6);
		soundFlow14ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow212SC6);
		soundFlow15ImgVw = (ImageView) rootContainer.findViewById(R.id.ivsoundflow212SC6);
		
		
		
		soundFlow1ImgVw.setAlpha(0);
		soundFlow2ImgVw.setAlpha(0);
		soundFlow3ImgVw.setAlpha(0);
		soundFlow4ImgVw.setAlpha(0);
		soundFlow5ImgVw.setAlpha(0);
		soundFlow6ImgVw.setAlpha(0);
		soundFlow7ImgVw.setAlpha(0);
		soundFlow8ImgVw.setAlpha(0);
		soundFlow9ImgVw.setAlpha(0);
		soundFlow10ImgVw.setAlpha(0);
		soundFlow11ImgVw.setAlpha(0);
		soundFlow12ImgVw.setAlpha(0);
		soundFlow13ImgVw.setAlpha(0);
		soundFlow14ImgVw.setAlpha(0);
		soundFlow15ImgVw.setAlpha(0);
		
		soundFlow1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow2ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow3ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow4ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow5ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow6ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow7ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow8ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow9ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow10ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow11ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow12ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow13ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow14ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		soundFlow15ImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
		
	
		soundImgVw=(ImageView) rootContainer.findViewById(R.id.ivSOUNNDC6); 
		soundImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_01"));
		earImgVw = (ImageView) rootContainer.findViewById(R.id.ivEARsc06);
		earImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_04"));
		txtsc06 = (TextView) rootContainer.findViewById(R.id.tvSC6);
		txtsc06.setAlpha(0f);
		VVSC06 = (VideoView) rootContainer.findViewById(R.id.vvsc06);
		RELvvsc06 = (RelativeLayout) rootContainer.findViewById(R.id.RELvvsc06);
		RELvvsc06.setAlpha(0f);
		vidHandler=new Handler();
		this.addView(rootContainer);
		
		
		// staggered sound waves travelling from the source towards the ear
		time=2000;
		// Each wave gets three animators on one view: a 100 ms fade-in at its start, an 800 ms
		// move of x from the scaled 245 to the scaled 625, and a 100 ms fade-out starting 700 ms
		// later. For the first wave that is fade-in 2000-2100 ms, move 2000-2800 ms and fade-out
		// 2700-2800 ms, so the fade ends as the move does.
		runAnimationFade(soundFlow1ImgVw, 0, 1, 100,time );
		runAnimationTrans(soundFlow1ImgVw, "x", 800, time, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow1ImgVw, 1, 0, 100,time+700);
		
		// Start offsets run 0, 300, 800, 1100 and then rise by 300 ms each, so several waves are
		// in flight together.
		runAnimationFade(soundFlow2ImgVw, 0, 1, 100,time+300);
		runAnimationTrans(soundFlow2ImgVw, "x", 800, time+300, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow2ImgVw, 1, 0, 100,time+1000);
		
		runAnimationFade(soundFlow3ImgVw, 0, 1, 100,time+800);
		runAnimationTrans(soundFlow3ImgVw, "x", 800, time+800, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow3ImgVw, 1, 0, 100,time+1500);
		
		runAnimationFade(soundFlow4ImgVw, 0, 1, 100,time+1100);
		runAnimationTrans(soundFlow4ImgVw, "x", 800, time+1100, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow4ImgVw, 1, 0, 100,time+1800);
		
		runAnimationFade(soundFlow5ImgVw, 0, 1, 100,time+1400);
		runAnimationTrans(soundFlow5ImgVw, "x", 800, time+1400, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow5ImgVw, 1, 0, 100,time+2100);
		
		runAnimationFade(soundFlow6ImgVw, 0, 1, 100,time+1700);
		runAnimationTrans(soundFlow6ImgVw, "x", 800, time+1700, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		// From this wave on, the fade-out starts 800 ms after the wave's start. Here the wave
		// starts at 3700 ms, its move ends at 4500 ms and the fade runs 4500-4600 ms, so the view
		// rests at the end point while fading.
		runAnimationFade(soundFlow6ImgVw, 1, 0, 100,time+2500);
		
		runAnimationFade(soundFlow7ImgVw, 0, 1, 100,time+2000);
		runAnimationTrans(soundFlow7ImgVw, "x", 800, time+2000, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow7ImgVw, 1, 0, 100,time+2800);
		
		runAnimationFade(soundFlow8ImgVw, 0, 1, 100,time+2300);
		runAnimationTrans(soundFlow8ImgVw, "x", 800, time+2300, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow8ImgVw, 1, 0, 100,time+3100);
		
		runAnimationFade(soundFlow9ImgVw, 0, 1, 100,time+2600);
		runAnimationTrans(soundFlow9ImgVw, "x", 800, time+2600, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow9ImgVw, 1, 0, 100,time+3400);
		
		runAnimationFade(soundFlow10ImgVw, 0, 1, 100,time+2900);
		// This move lasts 500 ms, not 800. The wave starts at 4900 ms, reaches the end point at
		// 5400 ms and stays there until its fade-out at 5700-5800 ms.
		runAnimationTrans(soundFlow10ImgVw, "x", 500, time+2900, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow10ImgVw, 1, 0, 100,time+3700);
		
		runAnimationFade(soundFlow11ImgVw, 0, 1, 100,time+3200);
		runAnimationTrans(soundFlow11ImgVw, "x", 800, time+3200, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow11ImgVw, 1, 0, 100,time+4000);

		runAnimationFade(soundFlow12ImgVw, 0, 1, 100,time+3500);
		runAnimationTrans(soundFlow12ImgVw, "x", 800, time+3500, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow12ImgVw, 1, 0, 100,time+4300);
		
		runAnimationFade(soundFlow13ImgVw, 0, 1, 100,time+3800);
		runAnimationTrans(soundFlow13ImgVw, "x", 800, time+3800, MkWidgetUtil.getDpAsPerResolutionX(245),MkWidgetUtil.getDpAsPerResolutionX(625));
		runAnimationFade(soundFlow13ImgVw, 1, 0, 100,time+4600);
		

		// The caption fades in over 100 ms and moves y from the scaled 500 to the scaled 400 over
		// 500 ms, both starting at 6000 ms, while the last waves are still travelling (the
		// thirteenth starts at 5800 ms).
		runAnimationFade(txtsc06,0, 1, 100, 6000);
		runAnimationTrans(txtsc06, "y", 500,  6000, MkWidgetUtil.getDpAsPerResolutionX(500),MkWidgetUtil.getDpAsPerResolutionX(400));
		
		// At 9200 ms the source and ear fade out over 500 ms and the caption over 100 ms, which
		// clears the scene before the video step runs at 9500 ms.
		runAnimationFade(soundImgVw,1, 0, 500,  9200);
		runAnimationFade(earImgVw,1, 0, 500,  9200);
		runAnimationFade(txtsc06,1, 0, 100,  9200);
		
		// shows the video container and starts the clip
		vidThread=new Runnable() {
			@Override
			public void run() {
				runAnimationFade(RELvvsc06, 0, 1, 500, 100);
				
				MediaHelper.releaseVideoPlayer();
				MediaHelper.playVideoWithListener(VVSC06, "cbse_g08_s02_l13_t01_06", new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer arg0) {
					}
				});
			}
		};
		// Queued on vidHandler; removeCallbacks in the destroy listener cancels it if the screen
		// is destroyed before 9500 ms.
		vidHandler.postDelayed(vidThread, 9500);
		
		// The pending video post is removed before vidHandler and vidThread are set to null; in
		// the reverse order, removeCallbacks would be called on null. Animators already started in
		// the constructor are not touched here.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				vidHandler.removeCallbacks(vidThread);
				new Thread(vidThread).interrupt();
				vidThread=null;
				vidHandler=null;
			}
		});
		
		MediaHelper.triggerRedraw();
		// Plays audioFileIds[0] at construction time, so narration runs through the 2000 ms
		// lead-in before the first wave.
		playAssociatedComponents(0);
	}
	
	/**
	 * Scales v from zero to full size about its own centre over 500 ms, after a 1000 ms offset
	 * from the call. It uses the older view Animation framework, which changes only how v is
	 * drawn, not its layout bounds.
	 */
	public void ZoomInOutfromSmallAnimation(View v, final int id) {

		int starttime=1000;
		Animation mAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		mAnimation.setDuration(500);
		mAnimation.setStartOffset(starttime);
		v.startAnimation(mAnimation);

	}
	
	
	/**
	 * Maps an id to an audioFileIds index through setAudioHandler. Ids not listed in the switch
	 * play nothing, and the constructor passes 0.
	 */
	public void playAssociatedComponents(int id) {
		switch (id) {
		case 0:
			setAudioHandler(0);
			break;
		case 1:
			setAudioHandler(1);
			break;
		}
	}

	/**
	 * Wraps one ObjectAnimator on the alpha property in an AnimatorSet. The set's duration is
	 * applied to the animator, and the start delay counts from this call, which is why callers
	 * pass offsets from construction.
	 */
	public void runAnimationFade(View viewID, float initialAlpha,
			float endAlpha, int duartion, int startTime) {
		// ALpha Animation
		AnimatorSet animBoxes = new AnimatorSet();
		Animator animAlpha = ObjectAnimator.ofFloat(viewID, "alpha", initialAlpha,
				endAlpha);
		animBoxes.play(animAlpha);
		animBoxes.setDuration(duartion);
		animBoxes.setStartDelay(startTime);
		animBoxes.start();

	}

	/**
	 * xORyORxY is used as the property name, so "x" or "y" resolves to the view's setX or setY,
	 * and startPos and endPos are pixel positions within the parent. Duration and delay work as in
	 * runAnimationFade.
	 */
	public void runAnimationTrans(View viewID, String xORyORxY,
			int duartion, int startTime, float startPos, float endPos) {
		AnimatorSet animBoxes = new AnimatorSet();
		Animator animTransXY = ObjectAnimator.ofFloat(viewID, xORyORxY, startPos,
				endPos);
		animBoxes.play(animTransXY);
		animBoxes.setDuration(duartion);
		animBoxes.setStartDelay(startTime);
		animBoxes.start();

	}


}
