/*
 * Shows two pictures in turn over one narration clip. Each picture scales and fades in on one
 * view, then a copy on a second view zooms out. The constructor inflates the layout, stops the
 * shared main player, prepares the clip and starts scaleAnimation. scaleAnimation calls itself
 * from the end callback of each step, using field i as the picture index until both pictures have
 * been shown.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc08;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.IOException;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
public class CustomView extends RelativeLayout {

	private final RelativeLayout rootContainer;
	public ImageView image, img_next;
	public ImageView img_body;
	public MediaPlayer mp;
	public int i = 0;
	public String[] pics = { "t3_07b_img_01", "t3_07b_img_02" };

	public CustomView(Context context) {

		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l2_t03_sc08_main, null);
		rootContainer.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t01_bg")));
		
		
		addView(rootContainer);

		// Lookups go through this view, so they find the inflated children only because
		// rootContainer has already been added above.
		image = (ImageView) findViewById(R.id.imageView1);
		img_next = (ImageView) findViewById(R.id.imageView2);

		MediaHelper.releaseMainPlayer();
		mp = new MediaPlayer();
		try {
			MediaHelper.setPlayerSource(mp, "cbse_g08_s02_l02_t03_sc08_vo");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Releases the player when the single clip ends; no further clip is queued.
		mp.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();
				
			}
		});
		try {
			mp.prepare();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		scaleAnimation();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mp != null) {
			mp.release();
			mp = null;
			System.gc();
		}
	}

	/**
	 * One picture step with a 2000 ms delay before the scale and 3000 ms durations. Trace: i=0
	 * ends, img_next zooms out picture 0, i becomes 1, image shows picture 1. When that ends, i
	 * becomes 2 and the chain stops.
	 */
	@SuppressLint("NewApi")
	public void scaleAnimation()
	{
		if (i < pics.length) {
			image.setImageBitmap(MediaHelper.loadImage(pics[i]));
			image.setVisibility(View.VISIBLE);
			
			Animation anim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
					.5f);
			
			anim.setDuration(3000);
			anim.setStartOffset(2000);
			ObjectAnimator oa = ObjectAnimator.ofFloat(image,"alpha", 0.1f,1.0f);
			oa.setDuration(3000);
			oa.start();
			anim.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					image.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@SuppressLint("NewApi")
				@Override
				public void onAnimationEnd(Animation animation) {
					Animation anim = new ScaleAnimation(1.0f,4.3f, 1.0f,4.3f,Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
					anim.setFillAfter(false);
					anim.setDuration(3000);
					// Uses the picture that just ended, then advances i for the next call to
					// scaleAnimation.
					img_next.setImageBitmap(MediaHelper.loadImage(pics[i++]));
					img_next.startAnimation(anim);
					
					// True only after the first picture. After the second, image is kept visible
					// instead of fading out img_next.
					if(i<=1) {
						ObjectAnimator oa = ObjectAnimator.ofFloat(img_next,"alpha", 1.0f,0.0f);
						oa.setDuration(3000);
						oa.start();
						image.setVisibility(View.GONE);
					} else {
						image.setVisibility(View.VISIBLE);
					}
					scaleAnimation();


				}
			});

			image.startAnimation(anim);
		}

	}

}
