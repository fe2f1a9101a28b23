/*
 * Plays the screen's video in the layout's VideoView and keeps the display awake during playback.
 * When the video completes, it starts the narration audio and fades in a background image, which
 * was loaded from a bitmap before playback started. A MediaHelper screen-destroy listener releases
 * the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc02;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	private RelativeLayout rootContainer;
	public CustomView cusView;
	private final Context ctx;
	private VideoView videoView;
	private ImageView imageViewBg;
	private MediaPlayer mediaPlayer;

	public CustomView(Context context) {
		super(context);
		ctx = context;
		cusView = this;

		final LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l11_t02_sc02_main, null);
		imageViewBg = (ImageView) rootContainer
				.findViewById(R.id.cycleIV);

		// The background is set before playback starts, so the image is ready when the completion
		// callback shows it.
		imageViewBg.setBackground(new BitmapDrawable(this.getResources(),
				MediaHelper.loadJpgBitmap("t1_02_04")));
		videoView = (VideoView) rootContainer.findViewById(R.id.videoPlayer);
		// This keeps the display from sleeping while the video plays.
		videoView.setKeepScreenOn(true);
		addView(rootContainer);

		MediaHelper.playVideoWithListener(videoView, "cbse_g08_s02_l11_t02_sc02",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// An exception thrown by the audio or the animation is printed here and
						// does not leave the completion callback.
						try {

							MediaHelper.playAudio("cbse_g08_s02_l11_t02_sc02");
							// The image is made visible only once the video ends, and it fades in
							// with R.anim.fadein.
							imageViewBg.setVisibility(VISIBLE);
							imageViewBg.startAnimation(AnimationUtils
									.loadAnimation(ctx, R.anim.fadein));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		videoView.setVisibility(VISIBLE);
		
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			System.gc();
		}
	}

}
