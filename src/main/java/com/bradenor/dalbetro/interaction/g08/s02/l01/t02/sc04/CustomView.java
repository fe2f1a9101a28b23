/*
 * Builds a scene that inflates a layout inside a scroll view, fills four picture slots and plays a
 * timed sequence. Narration starts 800 ms after construction. A glow then fades in and out over
 * each of the four pictures in turn, and the scroll view moves down one screen height at a time,
 * three times. The constructor starts both chains, and each animation's end callback starts the
 * next step, using the counters animCount and count as indexes into the delay arrays. Touch
 * scrolling stays off until the narration finishes, when the completion callback turns it back on.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc04;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc02.CustomScrollView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	public CustomScrollView scrollView;
	public Handler handler = new Handler(), frameHandler = new Handler();
	public Runnable audioThread = null, frameThread = null;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	/**
	 * step is replaced by the screen height in the constructor. animName lists the four picture
	 * containers in the order their glows play.
	 */
	private int count = 0, next = 0, step = 550, animCount = 0,
				animName[] = {R.id.s2l1t5s2img2_2, R.id.s2l1t5s2img5_2, R.id.s2l1t5s2img6_2, R.id.s2l1t5s2img7_2};
	/**
	 * Start delays in ms. animStartOff is indexed by animCount for each glow fade, and
	 * animStartOff1 by count for each of the three scroll moves. Each delay counts from the end of
	 * the previous animation in its chain, because the next one is started from the end callback.
	 */
	private long animStartOff[] = {500, 4500, 4000, 6000}, animStartOff1[] = {4000, 4000, 5000};
	public boolean audioFlag;
	
	public double scale = 1;

	public CustomView(Context context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t02_sc04, null);
		addView(rootContainer);
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    	// Each scroll step moves one full screen height, so the three steps land at 1x, 2x and 3x
    	// that height.
    	step = metrics.heightPixels;

		scrollView = (CustomScrollView) rootContainer
				.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);
		scrollView.setScrollingEnabled(false);

		Bitmap bitmap1 = MediaHelper.loadImage("t2_03_img01");
		
		// One glow bitmap, sized from the first picture's width minus 4, is shared by all four
		// slots.
		Bitmap bitmap = highlightImage(bitmap1.getWidth() - 4);
		
		// Each slot is a RelativeLayout whose child 1 shows the picture and whose child 0 is a
		// layout holding the glow ImageView as its child 0. alphaAnimation relies on the same
		// shape.
		RelativeLayout rl = (RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img2_2);
		ImageView iv = (ImageView) rl.getChildAt(1);
		iv.setImageBitmap(bitmap1);
		rl = (RelativeLayout) rl.getChildAt(0);
		iv = (ImageView) rl.getChildAt(0);
		iv.setImageBitmap(bitmap);

		rl = (RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img5_2);
		iv = (ImageView) rl.getChildAt(1);
		iv.setImageBitmap(MediaHelper.loadImage("t2_03_img02"));
		rl = (RelativeLayout) rl.getChildAt(0);
		iv = (ImageView) rl.getChildAt(0);
		iv.setImageBitmap(bitmap);
		
		rl = (RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img6_2);
		iv = (ImageView) rl.getChildAt(1);
		iv.setImageBitmap(MediaHelper.loadImage("t2_03_img03"));
		rl = (RelativeLayout) rl.getChildAt(0);
		iv = (ImageView) rl.getChildAt(0);
		iv.setImageBitmap(bitmap);
		
		rl = (RelativeLayout) rootContainer.findViewById(R.id.s2l1t5s2img7_2);
		iv = (ImageView) rl.getChildAt(1);
		iv.setImageBitmap(MediaHelper.loadImage("t2_03_img04"));
		rl = (RelativeLayout) rl.getChildAt(0);
		iv = (ImageView) rl.getChildAt(0);
		iv.setImageBitmap(bitmap);

		ImageView roundedCornerRectRed = (ImageView) rootContainer
				.findViewById(R.id.roundcornerRectRed);
		GradientDrawable gdRed = (GradientDrawable) roundedCornerRectRed
				.getBackground();
		gdRed.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX(15));

		MediaHelper.triggerRedraw();
		setAudioHandler("cbse_g08_s02_l01_t2sc4");
		
		scrollAnimation();
		
		alphaAnimation();
	}
	/**
	 * Fades the glow of animName[animCount] in over 500 ms and out again over 500 ms, using one
	 * reversed repeat. animCount is advanced after the start, so with four entries the chain plays
	 * indexes 0 to 3 and stops when the end callback sees animCount equal to 4.
	 */
	public void alphaAnimation() {
		RelativeLayout rl = (RelativeLayout) rootContainer.findViewById(animName[animCount]);
		rl = (RelativeLayout) rl.getChildAt(0);
		final ImageView iv = (ImageView) rl.getChildAt(0);
		final AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setStartOffset(animStartOff[animCount]);
		alphaAnim.setRepeatMode(AlphaAnimation.REVERSE);
		alphaAnim.setRepeatCount(1);
		alphaAnim.setDuration(500);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				iv.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				// Clears the offset before the reversed half so the fade-out follows the fade-in
				// without waiting the offset a second time.
				alphaAnim.setStartOffset(0);
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the glow again once the fade-out ends.
				iv.setVisibility(View.INVISIBLE);
				if(animCount < animName.length)
					alphaAnimation();
			}
		});
		iv.startAnimation(alphaAnim);
		animCount++;
	
}
	// Draws a white circle of the given size with an outer glow around it
	public Bitmap highlightImage(float bgImage) {  
		// The glow band is 11.25% of the size. For example, bgImage 100 gives highlightWidth 11,
		// radius 5 by integer division, a 111x111 bitmap and a white circle of radius 50 centred
		// at (50, 50).
		int highlightWidth = (int) (bgImage * 0.1125);  
		float radius = highlightWidth / 2;
		float bgRadius = bgImage / 2;
		Bitmap bitmap = Bitmap.createBitmap((int) (bgImage + highlightWidth), (int) (bgImage + highlightWidth), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		   // Low Radius means less blur and faster performance  
		// High radius means more blur and slower performance  

		Paint  bgPaint = new Paint();
		   bgPaint.setAntiAlias(true);    
		   bgPaint.setColor(Color.parseColor("#ffffff"));
		   canvas.drawCircle(bgRadius, bgRadius, bgRadius,bgPaint);
		   Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bgImage + highlightWidth), (int) (bgImage + highlightWidth), false);

		   //    Array to store the offset of the generated shadow
		   int temp[]=new int[2];  

		Paint  p1 = new Paint();
		   p1.setColor(Color.parseColor("#ffffff"));

		   //    Apply blur effect to an image  
		Paint  blurPaint = new Paint();
		BlurMaskFilter  filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER);      
		blurPaint.setMaskFilter(filter);     
		// With the OUTER blur, extractAlpha returns only the blurred halo outside the circle's
		// edge. It writes the halo's offset into temp, and that offset is negative because the
		// halo extends past the edge.
		Bitmap  bmpShadow = scaledBitmap.extractAlpha(blurPaint, temp);    
		p1.setAntiAlias(true);   
		   // The canvas is wiped before the halo is drawn back onto the same bitmap, so the
		   // returned bitmap holds the white halo shifted by its offset plus radius.
		   canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		   canvas.drawBitmap(bmpShadow, temp[0]+radius, temp[1]+radius, p1);  
		   return bitmap;
		 } 
	
	/**
	 * Plays a clip, and when it completes, releases that player and re-enables touch scrolling.
	 */
	public void playAudio(String src) {
		MediaHelper.playMusic(src, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				arg0.release();
				scrollView.setScrollingEnabled(true);
			}
		});
	}
	
	@SuppressLint("NewApi")
	public void scrollAnimation() {
		next += step;
		
		ObjectAnimator scrollAnim = ObjectAnimator.ofInt(scrollView, "scrollY", new int[] {next});
		scrollAnim.setDuration(500);
		scrollAnim.setStartDelay(animStartOff1[count++]);
		scrollAnim.setInterpolator(new DecelerateInterpolator(0.8f));
		scrollAnim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				if(count < animStartOff1.length)
					scrollAnimation();
			}
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		scrollAnim.start();
	}
	
	/**
	 * Stops the main player and any pending narration, then schedules the named clip 800 ms later.
	 * A second call within that window replaces the earlier clip.
	 */
	public void setAudioHandler(final String audioName) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {

			@Override
			public void run() {
				playAudio(audioName);
			}
		};
		handler.postDelayed(audioThread, 800);
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops narration that has not started yet, so it cannot play after the view leaves the
		// window.
		handler.removeCallbacks(audioThread);
	}

}
