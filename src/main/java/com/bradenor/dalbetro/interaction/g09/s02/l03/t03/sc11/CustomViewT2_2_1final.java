/*
 * Builds a screen that inflates a layout holding a CustomScrollView, sweeps that scroll view right
 * and back by animating scrollX on timers, shows a fixed caption and plays narration. The
 * constructor calls startAnim early; it hides the gray panel and posts two delayed runnables,
 * which read scrollView and the center band only when they fire, after the constructor has set
 * them. A destroy listener calls disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc11;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2_2_1final extends MSView {

	public CustomScrollView scrollView;
	public float screenCenterX1;
	public float screenCenterX2;
	/**
	 * Starts false, but startAnim sets it true before the constructor passes it to
	 * setScreenCenterArea, so both calls pass true.
	 */
	public boolean activate = false;
	public MediaPlayer mp;
	public Context context;
	public Handler scrollHandler;
	public Runnable scrollRunnable, scrollRunnable1;
	private final RelativeLayout rootContainer;
	public RelativeLayout relpinkimgt2_2_1,relgreyimgt2_2_1,grayRel;
	public TextView oneTxtVw,twoTxtVw,threeTxtVw;

	public CustomViewT2_2_1final(Context context) {
		super(context);
		this.context = context;

		LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflator.inflate(R.layout.cbse_g09_s02_l03_t2_2_1final, null);
		this.addView(rootContainer);
		
		 relpinkimgt2_2_1 = (RelativeLayout)rootContainer.findViewById(R.id.relpinkimgt2_2_1);
		 grayRel = (RelativeLayout)rootContainer.findViewById(R.id.relgrayt2_2_1);
		 // Runs before scrollView is looked up; this works only because the runnables it posts
		 // touch scrollView at least 1000 ms later.
		 startAnim();
		 
		 relgreyimgt2_2_1 = (RelativeLayout)rootContainer.findViewById(R.id.relgreyimgt2_2_1);
			relgreyimgt2_2_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#90000000","#90000000", 5.0f));
			
			oneTxtVw = (TextView)rootContainer.findViewById(R.id.tvpop1t2_2_1);
			twoTxtVw = (TextView)rootContainer.findViewById(R.id.tvpop2t2_2_1);
			threeTxtVw = (TextView)rootContainer.findViewById(R.id.tvpop3t2_2_1);
			// Html.fromHtml turns the <br/> into a line break, so the caption wraps at that point.
			threeTxtVw.setText(Html.fromHtml("Ions formed when a single atom loses or gains<br/>electrons are called Simple Ions."));
			
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			// Integer division halves the width, then 40% of that half is taken off either side:
			// for widthPixels 1080, 540 - 216 = 324 and 540 + 216 = 756, a middle band 40% of the
			// screen wide.
			screenCenterX1 = (displayMetrics.widthPixels/2) - (displayMetrics.widthPixels/2)*0.4f;
			screenCenterX2 = (displayMetrics.widthPixels/2) + (displayMetrics.widthPixels/2)*0.4f;
			
			scrollView = (CustomScrollView) rootContainer.findViewById(R.id.ScrollView01);
			scrollView.setScreenCenterArea(screenCenterX1, screenCenterX2,this.context,rootContainer,activate);
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});

		MediaHelper.playAudio("cbse_g09_s02_l03_2_2_1_48");
		MediaHelper.triggerRedraw();

	}
	
	 /**
	  * Fades view between the given alphas after startOffset ms; fill-after keeps the final alpha
	  * once the fade ends, and i == 1 makes the view visible first, so a fade-in on a hidden view
	  * can be seen.
	  */
	 public void runAnimationFade(View view, float fromAlpha, float toAlpha,
				int duration, int startOffset, final int i) {
			Animation fadein_an = new AlphaAnimation(fromAlpha, toAlpha);
			fadein_an.setDuration(duration);
			fadein_an.setStartOffset(startOffset);
			fadein_an.setFillAfter(true);

			if (i == 1) {
				view.setVisibility(View.VISIBLE);
			}

			fadein_an.setAnimationListener(new Animation.AnimationListener() {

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
			view.startAnimation(fadein_an);
		}
	
	public void startAnim(){
		
		grayRel.setVisibility(View.GONE);
		
		activate = true;
		
		// Handler() binds to the calling thread's looper. The first sweep runs from 1000 to 2500
		// ms; the second starts at 3600 ms, pausing 1100 ms at the far end before scrolling back
		// to 0.
		scrollHandler = new Handler();
		scrollRunnable = new Runnable(){
			@Override
			public void run() {
				ObjectAnimator.ofInt(scrollView, "scrollX",MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(2300)).setDuration(1500).start();
			}	
		};
		scrollHandler.postDelayed(scrollRunnable, 1000);
		
		
		scrollRunnable1 = new Runnable(){
			@Override
			public void run() {
				scrollView.setScreenCenterArea(screenCenterX1, screenCenterX2,context,rootContainer,activate);
				ObjectAnimator.ofInt(scrollView, "scrollX",MkWidgetUtil.getDpAsPerResolutionX(2300), MkWidgetUtil.getDpAsPerResolutionX(0)).setDuration(1500).start();
				// Returning false consumes no touch, so the scroll view still handles each one
				// itself.
				scrollView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
			}	
		};
		scrollHandler.postDelayed(scrollRunnable1, 3600);
	}
}
