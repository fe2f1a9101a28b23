/*
 * Plays a zoom-through sequence of five pictures while two voice-over clips run one after the
 * other. Each picture scales from half to full size at the screen centre while fading in, then a
 * copy on img_next grows 4.3 times as the next picture begins. The shared index i drives the loop:
 * the end callback advances it and calls scaleAnimation again until it passes the last picture. On
 * screen destroy, disposeAll runs and the main player is released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc04;

import android.animation.ObjectAnimator;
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
	 * Index of the current picture, shared by scaleAnimation and its end callback; it only grows,
	 * from 0 up to pics.length.
	 */
	public int i = 0;

	public String[] pics = { "t01_sc04_mountain", "t01_sc04_ocean", "t01_sc04_volcano",
			"t01sc04_desert", "t01_sc04_body" };

	private final RelativeLayout rootContainer;

	public MediaPlayer mp;
	public MediaPlayer mp1;

	/**
	 * Design-size width and height per picture, row for row with pics; both arrays must keep the
	 * same length and order.
	 */
	public int[][] size = { { 618, 300 }, { 926, 553 }, { 660, 526 }, { 642, 444 },
			{ 156, 398 } };

	public CustomView(Context context) {

		super(context);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l2_t01_sc04_main, null);
		this.addView(rootContainer);
		rootContainer.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadJpgBitmap("t01_bg")));

		image = (ImageView) rootContainer.findViewById(R.id.imageView1);
		img_next = (ImageView) rootContainer.findViewById(R.id.imageView2);
		String audioName = "cbse_g08_s02_l02_t01_sc04_vo4";
		// The second clip is started only from the first clip's completion callback, so the two
		// never overlap.
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {

				String audioName2 = "cbse_g08_s02_l02_t01_sc04_vo5";
				MediaHelper.playAudio(audioName2);

			}
		});
		scaleAnimation();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

	private void scaleAnimation() {
		if (i < pics.length) {

			image.setImageBitmap(MediaHelper.loadImage(pics[i]));
			// Width and height come from the same row, e.g. i = 0 gives 618 by 300 before
			// resolution scaling.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(size[i][0]),
					MkWidgetUtil.getDpAsPerResolutionX(size[i][1]));

			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			image.setLayoutParams(layoutParams);
			image.setVisibility(View.VISIBLE);
			Animation anim = new ScaleAnimation(0.5f, 1, 0.5f, 1,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);

			anim.setDuration(1800);
			// Only the first picture waits 20 ms before scaling; later ones start as soon as the
			// previous end callback runs.
			anim.setStartOffset(i == 0 ? 20 : 0);

			ObjectAnimator animator = ObjectAnimator.ofFloat(image, "alpha",
					new float[] { 0.1f, 1.0f });
			animator.setDuration(1200);
			animator.start();
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					image.setVisibility(View.VISIBLE);

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Animation anim = new ScaleAnimation(1f, 4.3f, 1f, 4.3f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);

					anim.setFillAfter(false);

					img_next.setImageBitmap(MediaHelper.loadImage(pics[i]));
					// size[i][0] is read before size[i++][1], so both dimensions use the current
					// picture and i then points to the next one.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							MkWidgetUtil.getDpAsPerResolutionX(size[i][0]),
							MkWidgetUtil.getDpAsPerResolutionX(size[i++][1]));

					layoutParams
							.addRule(RelativeLayout.CENTER_IN_PARENT);
					img_next.setLayoutParams(layoutParams);

					img_next.startAnimation(anim);

					// After the increment, i <= 4 means another picture follows, so the copy fades
					// out and image is hidden; after the fifth picture i is 5 and image stays
					// visible.
					if (i <= 4) {
						anim.setDuration(1900);
						ObjectAnimator animator = ObjectAnimator.ofFloat(img_next,
								"alpha", new float[] { 1.0f, 0.0f });
						animator.setDuration(1200);
						animator.start();
						image.setVisibility(View.GONE);
					} else {
						anim.setDuration(2500);
						image.setVisibility(View.VISIBLE);
					}

					scaleAnimation();
				}
			});

			image.startAnimation(anim);
		} else {
			// Reached once i equals pics.length, leaving only the last picture shown.
			img_next.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
		}
	}

}
