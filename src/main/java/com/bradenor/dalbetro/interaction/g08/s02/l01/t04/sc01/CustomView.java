/*
 * Shows four image frames in a scroll view that stays locked until an animated scroll, starting
 * after 11 s, ends at scrollY 2200. Meanwhile seven labels appear one by one, because each fade's
 * end starts the next fade, using the shared count. The first clip plays 800 ms after
 * construction. Its completion schedules a second clip once, guarded by audioFlag. Detaching from
 * the window cancels pending audio and releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t04.sc01;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc02.CustomScrollView;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	// main layout
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public Handler handler = new Handler();
	public Handler frameHandler = new Handler();
	public Runnable audioThread = null;
	public Runnable frameThread = null;
	public CustomScrollView scrollView;
	public boolean audioFlag;
	/**
	 * Indexes labelIds and animTime and advances once per label, so it ends at 7.
	 */
	private int count = 0;
	
	private int[] labelIds = {R.id.irriLabel1, R.id.irriLabel2, R.id.irriLabel3, R.id.irriLabel4, R.id.irriLabel5, R.id.irriLabel6, R.id.irriLabel7};
	/**
	 * Each offset counts from the end of the previous label's 100 ms fade: label 1 shows at 5000
	 * ms and label 2 at 5100 + 4800 = 9900 ms.
	 */
	private int[] animTime = {5000, 4800, 400, 1000, 1200, 900, 200};
	private String[] imgNames = {"t4_01a_img01", "t4_01a_img02", "t4_01a_img03", "t4_01a_img04"};
	
	public CustomView(final Context context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t04_sc01, null);
		addView(rootContainer);
		scrollView = (CustomScrollView) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);
		
		LinearLayout framesContainer = (LinearLayout) rootContainer.findViewById(R.id.t41layout);
		
		// imgNames is indexed by child position, so the frames container must have at most four
		// children.
		for(int i = 0; i<framesContainer.getChildCount(); i++){
			framesContainer.getChildAt(i).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.loadJpgBitmap(imgNames[i])));
		}
		scrollView.setScrollingEnabled(false);
		MediaHelper.triggerRedraw();
		setAudioHandler("cbse_g08_s02_l01_t04_t4s1audio2");	
		scrollAnimation();
		alphaAnimation();
		
	}
	
	public void alphaAnimation(){

		final RelativeLayout labelView = (RelativeLayout) rootContainer.findViewById(labelIds[count]);
		labelView.clearAnimation();
		Animation anim = new AlphaAnimation(0, 1);
		// The offset is read before count++, so the end listener already sees the next index.
		anim.setStartOffset(animTime[count]);
		count++;
		anim.setDuration(100);
		
		anim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
				labelView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Stopping at labelIds.length keeps the next call from indexing past both arrays.
				if(count < labelIds.length)
					alphaAnimation();
			}
		});
		
		labelView.startAnimation(anim);
	
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops any clip still waiting its 800 ms delay, so it cannot start after the screen is
		// gone.
		handler.removeCallbacks(audioThread);
		MediaHelper.releaseMainPlayer();
	}

	public void playAudio(final String code) {
		MediaHelper.playMusic(code, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				// The second clip is scheduled before audioFlag is set, which is fine because it
				// plays only after the 800 ms delay. Its own completion then finds the flag set
				// and schedules nothing more.
				if (!audioFlag) {
					setAudioHandler("cbse_g08_s02_l01_t04_t4s1audio1");
					audioFlag = true;
				}
			}
		});
	}

	@SuppressLint("NewApi")
	public void scrollAnimation()
	{

		// Scrolls from the current position to 2200 px over 6 s, easing out, after an 11 s delay.
		ObjectAnimator anim = ObjectAnimator.ofInt(scrollView,"scrollY",2200);
		anim.setDuration(6000);
		anim.setStartDelay(11000);
		anim.setInterpolator(new DecelerateInterpolator(0.8f));
		anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
        
			@Override
			public void onAnimationEnd(Animator animation) {
				scrollView.setScrollingEnabled(true);
			}
         
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
         
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
		});
		
		anim.start();
	
	}
	
	/**
	 * Releasing the player and removing the old runnable first keeps at most one clip pending.
	 */
	public void setAudioHandler(final String audioName) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);

		audioThread = new Runnable() {
			public void run() {
				playAudio(audioName);
			}
		};
		handler.postDelayed(audioThread, 800);
	}
}
