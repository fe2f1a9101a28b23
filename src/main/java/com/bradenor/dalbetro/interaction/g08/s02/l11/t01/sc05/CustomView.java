/*
 * Sets up a screen where three buttons switch one shared video player between three clips and show
 * only the bar image that belongs to the pressed button. The constructor does everything in order:
 * it inflates and attaches the layout, starts narration audio, looks up the views, and loads the
 * button backgrounds and bar bitmaps. It then gets the video view from a helper, starts the first
 * clip, attaches the click handlers and requests a redraw.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc05;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	public Context context;
	private final RelativeLayout rootContainer;

	private ImageView leftImageView;
	private ImageView rightImageView;
	private ImageView midImageView;

	private Button leftButton;
	private Button midButton;
	private Button rightButton;
	private VideoView videoPlayer;

	public CustomView(final Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so it only joins the view tree through the addView call below.
		// Every findViewById lookup that follows searches this inflated tree.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l11_t01_sc04_main, null);
		MediaHelper.playAudio("cbse_g08_s02_l11_t01_sc04");
		addView(rootContainer);
		leftImageView = (ImageView) rootContainer
				.findViewById(R.id.barLeft);
		midImageView = (ImageView) rootContainer
				.findViewById(R.id.barMid);
		rightImageView = (ImageView) rootContainer
				.findViewById(R.id.barRight);

		leftButton = (Button) rootContainer.findViewById(R.id.btnLeft);
		midButton = (Button) rootContainer.findViewById(R.id.btnMid);
		rightButton = (Button) rootContainer.findViewById(R.id.btnRight);
		/**
		 * pics and buttons
		 */
		rightButton.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_03a_06")));
		midButton.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_03a_05")));
		leftButton.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_03a_04")));
		// Only the right and mid bars get a bitmap here; the left bar is passed, with the same
		// image name, to the helper call that returns the video view.
		rightImageView.setImageBitmap(MediaHelper.loadImage("t1_03a_07"));
		midImageView.setImageBitmap(MediaHelper.loadImage("t1_03a_07"));

		/**
		 * video player
		 */
		videoPlayer = (VideoView) CommonHelper.setImageAndFindView("t1_03a_07", leftImageView,
				rootContainer, R.id.videoPlayerLeft);
		// Starts the same clip the left button plays, so the screen opens on the left clip.
		MediaHelper.playVideo(videoPlayer, "cbse_g08_s02_l11_t01_04a1");

		/**
		 * click handlers
		 */
		leftButton.setOnClickListener(new OnClickListener() {

			// Each handler restarts the shared player with its own clip and leaves exactly one bar
			// visible. INVISIBLE, unlike GONE, keeps each hidden bar's space in the layout.
			@Override
			public void onClick(View v) {
				MediaHelper.playVideo(videoPlayer,
						"cbse_g08_s02_l11_t01_04a1");
				leftImageView.setVisibility(View.VISIBLE);
				midImageView.setVisibility(View.INVISIBLE);
				rightImageView.setVisibility(View.INVISIBLE);
			}
		});

		midButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.playVideo(videoPlayer,
						"cbse_g08_s02_l11_t01_04a2");
				leftImageView.setVisibility(View.INVISIBLE);
				midImageView.setVisibility(View.VISIBLE);
				rightImageView.setVisibility(View.INVISIBLE);
			}
		});

		rightButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.playVideo(videoPlayer,
						"cbse_g08_s02_l11_t01_04a3");
				rightImageView.setVisibility(View.VISIBLE);
				leftImageView.setVisibility(View.INVISIBLE);
				midImageView.setVisibility(View.INVISIBLE);
			}
		});
		// Requested once, after every view and listener is in place.
		MediaHelper.triggerRedraw();
	}
}
