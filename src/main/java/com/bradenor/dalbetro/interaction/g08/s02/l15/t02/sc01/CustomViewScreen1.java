/*
 * Runs a touch-triggered scene in which a voice clip plays first, and touching the machine image
 * only starts the action once that clip completes. A touch plays a sound and a second clip, slides
 * the machine and the caption 250 dp left, and disables the machine. The end of each slide then
 * flashes the lightning image and grows the thunder layout into view. Shared fields hold the views
 * that the touch handler and the animation callbacks reach into.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc01;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen1 extends MSView implements View.OnTouchListener{

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ImageView machine,lightening;
	private RelativeLayout thunderLay;
	public TextView OST;
	
	public CustomViewScreen1(Context context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l15_t02_sc01, null);
		addView(rootContainer);
		
		lightening = (ImageView)rootContainer.findViewById(R.id.lightening1);
		machine =(ImageView)rootContainer.findViewById(R.id.machine);
		OST =(TextView)rootContainer.findViewById(R.id.OST);
		thunderLay =(RelativeLayout)rootContainer.findViewById(R.id.thunderLay);
		
		MediaHelper.triggerRedraw();
		MediaHelper.playMusic("cbse_g08_s02_l15_t02_sc01_vo", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Attaching the listener here keeps the machine untouchable until the first clip
				// finishes.
				machine.setOnTouchListener(CustomViewScreen1.this);
				
			}
		});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			         @Override

			         public void onScreenDestroy() {
			        	 		MediaHelper.releaseMainPlayer();
							disposeAll();	             

							         }

			     });
		

	}
	
	private void doBlinking(View lightening) {
		lightening.setVisibility(View.VISIBLE);
		// Three frames of 150 ms each, looped, so the lightning cycles every 450 ms, repeating
		// without end.
		AnimationDrawable frameAnimation = new AnimationDrawable();
		frameAnimation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_17_04")), 150);
		frameAnimation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_17_05")), 150);
		frameAnimation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_17_06")), 150);
		frameAnimation.setOneShot(false);
		lightening.setBackground(frameAnimation);
		frameAnimation.start();
		
	}
	
	
	
	public void trans(View x, int i, int j, int k, int l, int duration,
			int startOffset) {
		Animation transAnim =new TranslateAnimation(i, j, k, l);
		
		transAnim.setStartOffset(startOffset);
		transAnim.setDuration(duration);
		transAnim.setFillAfter(true);
		x.startAnimation(transAnim);
		
		transAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// onTouch calls trans twice, so these effects start once per finished slide. The
				// lightning scales its width from 0 out of its right edge (pivot x = 1) while
				// fading in over 150 ms; the thunder layout grows in both axes from a point 70%
				// across its top edge over 300 ms.
				scaleFade(lightening, 0, 1, 1, 1, 1, 0, 0, 1, 150, 200);
				doBlinking(lightening);
			
				scaleFade(thunderLay, 0, 1, 0, 1, .7f, 0, 0, 1, 300, 200);
				
			}
		});
		
		
	}

	/**
	 * Scales from (i, k) to (j, l) about a pivot given as fractions of the view's own size (m, n)
	 * and fades from r to s; the start offset goes only to the helper that adds the fade, while
	 * the duration is set on the whole set.
	 */
	public void scaleFade(View x, int i, int j, int k, int l, float m, int n,int r,int s,
			int duration, int startOffset) {
		
		Animation scale = new ScaleAnimation(i, j, k, l,
				Animation.RELATIVE_TO_SELF, m, Animation.RELATIVE_TO_SELF, n);
		Animation fade = new AlphaAnimation(r, s);

		AnimationSet scalefade = new AnimationSet(true);
		scalefade.setDuration(duration);
		ViewHelper.addAlphaToSet(scalefade, startOffset, true, (AlphaAnimation) fade);
		scalefade.addAnimation(scale);

		x.startAnimation(scalefade);
		
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MediaHelper.playSfx();
		MediaHelper.playAudio("cbse_g08_s02_l15_t02_sc01_vo2");
		trans(machine, 0,MkWidgetUtil.getDpAsPerResolutionX(-250), 0,0, 300, 200);
		trans(OST, 0,MkWidgetUtil.getDpAsPerResolutionX(-250), 0,0, 300, 200);
		
		// A disabled view no longer gets its touch listener called, so later events of this
		// gesture and any new touch do nothing; returning false leaves the event unconsumed.
		v.setEnabled(false);
		return false;
	}
}
