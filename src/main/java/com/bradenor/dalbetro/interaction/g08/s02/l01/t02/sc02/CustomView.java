/*
 * Drives a self-running screen of four picture panels inside a CustomScrollView, with narration
 * playing. The view scrolls itself one screen height at a time while a blurred circular glow
 * flashes over each panel in turn. The constructor inflates the layout, fills the panels, locks
 * finger scrolling, queues the audio and starts both animation chains. The two chains then run
 * independently: scrollAnimation and alphaAnimation each restart themselves from their end
 * callbacks and step their own counters. Finger scrolling is unlocked only by the narration's
 * completion listener.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc02;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {
	
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	
	public Handler handler = new Handler();
	public Handler frameHandler = new Handler();
	
	// thread for audio play
	public Runnable audioThread = null;
	public boolean audioFlag;
	public float scHeight;

	// thread for frame animation
	public Runnable frameThread = null;

	/**
	 * Index into animStartOff1 for the next scroll; scrollAnimation advances it and stops
	 * rescheduling once it reaches the array length.
	 */
	private int count = 0;
	public double scale = 1.0;
	
	/**
	 * Per-panel delays in ms before each flash, matched by index to animName; each counts from the
	 * end of the previous flash, because every flash is started from the previous one's end
	 * callback.
	 */
	private long animStartOff[] = { 500, 6000, 4000, 3000 };
	/**
	 * Delays in ms before each of the three scroll steps, each counted from the end of the
	 * previous step.
	 */
	private long animStartOff1[] = { 5000, 5000, 3000};
	private int next = 0;
	/**
	 * Pixels per scroll step; the constructor overwrites 736 with the display height before any
	 * scroll starts.
	 */
	private int step = 736;
	public CustomScrollView scrollView;
	
	private int animCount = 0;
	/**
	 * Panel containers flashed in this order; alphaAnimation indexes it with animCount, so this
	 * array and animStartOff must stay the same length.
	 */
	private int animName[] = { R.id.s2l1t5s2img2_2, R.id.s2l1t5s2img5_2,
			R.id.s2l1t5s2img6_2, R.id.s2l1t5s2img7_2 };
		
	
	public CustomView(Context context) 
	{
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t02_sc02, null);
		this.addView(rootContainer);
		
		scrollView = (CustomScrollView) rootContainer
				.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);
		
		
		// Finger scrolling stays off until the narration completion listener turns it back on; the
		// ObjectAnimator scrolls still move the view.
		scrollView.setScrollingEnabled(false);
		
		DisplayMetrics dimension = context.getResources().getDisplayMetrics();
		// Each scroll step moves one full screen height, e.g. on a 1920 px tall display the
		// targets are 1920, 3840 and 5760.
		step = dimension.heightPixels;
		
		Bitmap img1 = MediaHelper.loadImage("t2_02_img01");
		// The glow is sized from the first image's width minus 4 px, and this one bitmap is set on
		// all four panels' highlight views.
		Bitmap circleHighlight = highlightImage(img1.getWidth() - 4);
		
		// Each panel container holds the picture as child 1 and, as child 0, a nested layout whose
		// first child is the highlight view that alphaAnimation flashes.
		RelativeLayout ig1 = (RelativeLayout) rootContainer
				.findViewById(R.id.s2l1t5s2img2_2);

		((ImageView) ig1.getChildAt(1)).setImageBitmap(img1);
		((ImageView)((RelativeLayout)ig1.getChildAt(0)).getChildAt(0)).setImageBitmap(circleHighlight);
		
		RelativeLayout ig2 = (RelativeLayout) rootContainer
				.findViewById(R.id.s2l1t5s2img5_2);

		((ImageView) ig2.getChildAt(1)).setImageBitmap(MediaHelper.loadImage("t2_02_img02"));
		((ImageView)((RelativeLayout)ig2.getChildAt(0)).getChildAt(0)).setImageBitmap(circleHighlight);
		
		RelativeLayout ig3 = (RelativeLayout) rootContainer
				.findViewById(R.id.s2l1t5s2img6_2);

		((ImageView) ig3.getChildAt(1)).setImageBitmap(MediaHelper.loadImage("t2_02_img03"));
		((ImageView)((RelativeLayout)ig3.getChildAt(0)).getChildAt(0)).setImageBitmap(circleHighlight);
		
		RelativeLayout ig4 = (RelativeLayout) rootContainer
				.findViewById(R.id.s2l1t5s2img7_2);

		((ImageView) ig4.getChildAt(1)).setImageBitmap(MediaHelper.loadImage("t2_02_img04"));
		((ImageView)((RelativeLayout)ig4.getChildAt(0)).getChildAt(0)).setImageBitmap(circleHighlight);
		
		// Narration is queued, not played here; setAudioHandler posts it 800 ms later.
		setAudioHandler("cbse_g08_s02_l01_t2sc2_a");
		
		
		// setting red rounded rect image
		GradientDrawable bgShape0 = (GradientDrawable)
			((ImageView)rootContainer.findViewById(R.id.roundcornerRectRed)).getBackground();
		bgShape0.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX(15));
		MediaHelper.triggerRedraw();
		
		// Both animation chains start now and run side by side; neither waits for the other or for
		// the audio.
		scrollAnimation();
		
		alphaAnimation();
		
	}
	
	/**
	 * Flashes the glow of panel animCount, fading it in over 500 ms after that panel's offset.
	 * animCount is bumped right after startAnimation, before the listener runs during drawing, so
	 * onAnimationEnd sees the next index. With four panels the calls use indexes 0 to 3, and the
	 * chain stops when the count reaches 4.
	 */
	public void alphaAnimation() 
	{
		final ImageView focus = (ImageView) ((RelativeLayout)
				((RelativeLayout) rootContainer
					.findViewById(animName[animCount])).getChildAt(0))
					.getChildAt(0);
		
		final AlphaAnimation anim1 = new AlphaAnimation(0f, 1f);
		anim1.setStartOffset(animStartOff[animCount]);
		// REVERSE with one repeat plays the fade twice, in then out, so each flash lasts about
		// 1000 ms after its offset.
		anim1.setRepeatMode(Animation.REVERSE);
		anim1.setRepeatCount(1);
		anim1.setDuration(500);
		anim1.setAnimationListener(new AnimationListener() 
		{

			@Override
			public void onAnimationStart(Animation animation) {
				focus.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// Clears the offset so the fade-out pass runs straight after the fade-in instead
				// of waiting the panel's delay a second time.
				anim1.setStartOffset(0);
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Hides the glow once both passes are done, so only the panel being flashed shows
				// it.
				focus.setVisibility(View.INVISIBLE);
				if (animCount < animName.length) 
				{
					alphaAnimation();
				}
			}

		});

		focus.startAnimation(anim1);
		animCount++;
	}
	
	/**
	 * Draws a soft glow ring: a white circle of diameter imgWidth is drawn and its OUTER blur is
	 * extracted as an alpha mask. The canvas is then cleared and only that halo is drawn back.
	 * Worked example: imgWidth 100 gives margin 11, halfMargin 5, radius 50 and a 111 x 111
	 * bitmap.
	 */
	public Bitmap highlightImage(float imgWidth)
	{
		// Get the source bitmap's alpha and extract it
		int margin = (int) ((0.1125 * imgWidth));

		int halfMargin = margin / 2;
		float RadiusSrc = imgWidth / 2;

		int newImgWidth = (int) (imgWidth + margin);

		Bitmap sourceBitmap = Bitmap.createBitmap(newImgWidth, newImgWidth, Config.ARGB_8888);
		Canvas c = new Canvas(sourceBitmap);

		float x_coor = RadiusSrc;
		float y_coor = RadiusSrc;

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.parseColor("#ffffff"));
		c.drawCircle(x_coor, y_coor, x_coor, p);

		Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, newImgWidth, newImgWidth, false);

		int[] offsetXY = new int[2];

		Paint outlinePaint = new Paint();
		outlinePaint.setColor(Color.parseColor("#ffffff"));

		Paint ptBlur = new Paint();
		// OUTER keeps only the blur outside the circle's edge, with radius halfMargin;
		// extractAlpha writes the mask's origin relative to the source into offsetXY, because the
		// blur grows past the circle.
		ptBlur.setMaskFilter(new BlurMaskFilter(halfMargin, BlurMaskFilter.Blur.OUTER));
		Bitmap outlineBitmap = scaledBitmap.extractAlpha(ptBlur, offsetXY);

		outlinePaint.setAntiAlias(true);

		// clear the circle and draw only its blurred outline
		c.drawColor(0, Mode.CLEAR);

		// The mask was taken before the clear, so it survives it; adding halfMargin, e.g. 5 px,
		// moves the circle's centre from 50 toward the middle of the 111 px bitmap.
		c.drawBitmap(outlineBitmap, offsetXY[0] + halfMargin, offsetXY[1] + halfMargin, outlinePaint);

		return sourceBitmap;

	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops a narration post that has not fired yet, so audio does not start after the view
		// has left the window.
		handler.removeCallbacks(audioThread);
	}
	/********** Audio Handler *********/
	public void setAudioHandler(final String mp3Name) 
	{
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() 
		{
			public void run() {
				playAudio(mp3Name);
			}
		};
		
		handler.postDelayed(audioThread, 800);
	}
	
	public void playAudio(String name) 
	{
		MediaHelper.playMusic(name, new OnCompletionListener() 
		{
			public void onCompletion(MediaPlayer mp)
			{
				mp.release();
				// This is the only place scrolling is re-enabled; if the clip never completes, the
				// screen stays limited to the automatic scrolls.
				scrollView.setScrollingEnabled(true);
			}
		});
	}
	
	/**
	 * Animates scrollY to the next multiple of step after the delay at animStartOff1[count], then
	 * chains itself from onAnimationEnd. Trace: calls use count 0, 1 and 2 (5000, 5000 and 3000
	 * ms) and scroll to 1, 2 and 3 screen heights. After the third end, count is 3, so the chain
	 * stops.
	 */
	@SuppressLint("NewApi")
	public void scrollAnimation() 
	{ 
		// next accumulates, so each target is an absolute position; ScrollView clamps any target
		// past its content end.
		next = next+step;
		
		ObjectAnimator anim = ObjectAnimator.ofInt(scrollView, "scrollY", next);
		anim.setDuration(500);
		anim.setStartDelay(animStartOff1[count++]);
		anim.setInterpolator(new DecelerateInterpolator(0.8f));
		anim.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				if(count<animStartOff1.length)
					scrollAnimation();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		anim.start();
	}
	
	
	
	

}
