/*
 * Plays a zoom-through sequence of three pictures while one narration clip runs. Each picture
 * scales from half to full size at the screen centre and fades in, then a copy on img_next grows
 * 4.3 times and fades out before the next picture starts. The index i is shared between
 * scaleAnimation and its end callback, which advances it and calls scaleAnimation again. Once i
 * reaches pics.length the method does nothing, so the last picture stays shown.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc02;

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
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public ImageView image;
	public ImageView img_next;
	public ImageView img_body;
	public Context context;

	/**
	 * Current picture index, from 0 up to pics.length.
	 */
	public int i = 0;

	public String[] pics = { "t3_01_img_01", "t3_01_img_02", "t3_01_img_03" };

	private final RelativeLayout rootContainer;

	public RelativeLayout mainLayout;

	public MediaPlayer mp;

	/**
	 * Design-size width and height per picture, row for row with pics.
	 */
	public int[][] size = { { 434, 408 }, { 418, 435 }, { 488, 476 } };

	@SuppressLint("NewApi")
	public CustomView(Context context) {
		super(context);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l02_t03_sc01, null);
		this.addView(rootContainer);
		rootContainer.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadJpgBitmap("t01_bg")));

		image = (ImageView) rootContainer.findViewById(R.id.imageView1);
		img_next = (ImageView) rootContainer.findViewById(R.id.imageView2);

		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l02_t03_sc01_vo");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});
		scaleAnimation();
	}

	@SuppressLint("NewApi")
	public void scaleAnimation() {

		if (i < pics.length) {
			image.setImageBitmap(MediaHelper.loadImage(pics[i]));

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(size[i][0]),
					MkWidgetUtil.getDpAsPerResolutionX(size[i][1]));

			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			image.setLayoutParams(layoutParams);
			image.setVisibility(View.VISIBLE);
			Animation anim = new ScaleAnimation(0.5f, 1, 0.5f, 1,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);

			anim.setDuration(3000);
			// Every picture waits 2000 ms before its 3000 ms scale-up, while the 3000 ms fade-in
			// starts at once, so the two overlap only for the first 1000 ms of the scale.
			anim.setStartOffset(2000);

			ObjectAnimator animator = ObjectAnimator.ofFloat(image, "alpha",
					new float[] { 0.1f, 1.0f });
			animator.setDuration(3000);
			animator.start();
			anim.setAnimationListener(new Animation.AnimationListener() {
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

					Animation anim = new ScaleAnimation(1f, 4.3f, 1f, 4.3f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);

					anim.setFillAfter(false);
					anim.setDuration(3000);
					img_next.setImageBitmap(MediaHelper.loadImage(pics[i]));
					// size[i][0] is read before size[i++][1], so both use the current picture;
					// e.g. i = 1 gives 418 by 435, then i becomes 2.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(size[i][0]),
							MkWidgetUtil.getDpAsPerResolutionX(size[i++][1]));

					layoutParams
							.addRule(RelativeLayout.CENTER_IN_PARENT);
					img_next.setLayoutParams(layoutParams);

					img_next.startAnimation(anim);

					// After the increment, i <= 2 means another picture follows, so the copy fades
					// out and image is hidden until scaleAnimation shows it again; after the third
					// picture i is 3 and image stays visible.
					if (i <= 2) {
						ObjectAnimator animator = ObjectAnimator.ofFloat(
								img_next, "alpha", new float[] { 1.0f, 0.0f });
						animator.setDuration(3000);
						animator.start();
						image.setVisibility(View.GONE);

					} else {
						image.setVisibility(View.VISIBLE);
					}

					// With i at 3 this call fails the bounds check and ends the chain.
					scaleAnimation();
				}
			});
			image.startAnimation(anim);
		}

	}

}
