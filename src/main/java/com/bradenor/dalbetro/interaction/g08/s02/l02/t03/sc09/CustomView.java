/*
 * Builds a timed picture sequence over an inflated layout with a background and a voice-over clip.
 * The clip starts from its prepared listener once prepare() runs. scaleAnimation shows pics[i] in
 * image, fading it in and growing it from half to full size. When that growth ends, the same
 * picture is zoomed in img_next, i advances, and scaleAnimation runs again until i passes the end
 * of pics. The player is released when playback completes or when the view is detached.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc09;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.IOException;

import app.util2.MediaHelper;

@SuppressLint("NewApi")
public class CustomView extends RelativeLayout {

	private final RelativeLayout rootContainer;

	public MediaPlayer mp;

	public ImageView image, img_next, img_body;

	/**
	 * Index into pics for the next picture; it only advances in onAnimationEnd, and that stops the
	 * chain once it reaches pics.length.
	 */
	public int i = 0;

	public CustomView(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l2_t03_sc09_main, null);
		rootContainer.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadJpgBitmap("t01_bg")));
		addView(rootContainer);

		// Calling findViewById on this view finds these children only because rootContainer was
		// added as a child on the line above.
		image = (ImageView) findViewById(R.id.imageView1);
		img_next = (ImageView) findViewById(R.id.imageView2);
		MediaHelper.triggerRedraw();
		
		mp = new MediaPlayer();
		try {
			// A source failure is only logged, so construction goes on and the animation still
			// runs.
			MediaHelper.setPlayerSource(mp, "cbse_g08_s02_l02_t03_sc09_vo");
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		scaleAnimation();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Setting mp to null below makes a second detach skip release().
		if (mp != null) {
			mp.release();
			mp = null;
			System.gc();
		}
	}

	/**
	 * Two entries, so scaleAnimation starts one pass for each.
	 */
	public String pics[] = { 
			 "t3_09_img_06","t3_09_img_07" };

	@SuppressLint("NewApi")
	public void scaleAnimation() {
		// The guard ends the recursion started from onAnimationEnd.
		if (i < pics.length){
			image.setImageBitmap(MediaHelper.loadImage(pics[i]));
			image.setVisibility(View.VISIBLE);
			ScaleAnimation scale = null;
			// Grows from 0.5x to 1x about the image centre, since both pivots are 0.5 relative to
			// the view.
			scale = new ScaleAnimation(0.5f, 1.f, 0.5f, 1.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setDuration(2500);
			// The fade below starts at once and runs from 0 to 2500 ms, while this scale waits
			// 1000 ms and runs from 1000 to 3500 ms.
			scale.setStartOffset(1000);
			ObjectAnimator animObj = ObjectAnimator.ofFloat(image, "alpha",
					0.1f, 1f);
			animObj.setDuration(2500);
			animObj.start();
			scale.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					image.setVisibility(View.VISIBLE);
				}

				@SuppressLint("NewApi")
				@Override
				public void onAnimationEnd(Animation animation) {
					ScaleAnimation scale = null;
					// Zooms from 1x to 4.3x about the centre; with fillAfter false, img_next
					// returns to normal size when it ends.
					scale = new ScaleAnimation(1.0f, 4.3f, 1.0f, 4.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					scale.setFillAfter(false);
					scale.setDuration(2500);
					// pics[i++] loads the picture that was just shown and then advances i: the
					// first pass loads pics[0] and sets i to 1, the second loads pics[1] and sets
					// i to 2.
					img_next.setImageBitmap(MediaHelper.loadImage(pics[i++]));
					img_next.startAnimation(scale);

					// After the first pass (i == 1), img_next fades out and image is hidden; after
					// the second (i == 2), image stays visible and the recursive call below
					// returns without animating.
					if (i <= 1) {
						ObjectAnimator animObj = ObjectAnimator.ofFloat(img_next, "alpha", 1f, 0f);
						animObj.setDuration(3000);
						animObj.start();
						image.setVisibility(View.GONE);
					} else image.setVisibility(View.VISIBLE);

					scaleAnimation();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			image.startAnimation(scale);	
		}
		
	}

}
