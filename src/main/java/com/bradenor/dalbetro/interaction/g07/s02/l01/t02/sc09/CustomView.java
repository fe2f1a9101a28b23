/*
 * Builds the screen where two potted plants are dragged onto two targets. The constructor inflates
 * the layout, shows both plants with their images and the instruction text, and starts the
 * voice-over. When the voice-over completes, the instruction overlay fades in. Tapping the overlay
 * hides it and the hint, and only then gives both plants the long-click listener that starts a
 * drag. The one-element count arrays go to that listener, so every drag listener it later creates
 * updates the same counters.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t02.sc09;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	public Context context;
	/**
	 * One instance serves both plants; it tells them apart by view id.
	 */
	public LongTouchListener longTouch;
	/* Shared click counter */
	public int[] clickCount = { 0 };
	/* Number of plants dropped onto the targets */
	public int[] dragCount = { 0 };
	public ViewAnimation viewAnimation = new ViewAnimation();

	@SuppressWarnings("deprecation")
	public CustomView(Context context) {
		super(context);
		this.context = context;
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating the layout into the view
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g07_s02_l01_t02_sc07, null);

		this.addView(rootContainer);

		// Created here but attached only in the overlay tap handler below, so neither plant can be
		// long-pressed before the overlay is dismissed.
		longTouch = new LongTouchListener(context, this, rootContainer,
				clickCount, dragCount);

		/*
		 * making the draggable plants visible
		 */
		findViewById(R.id.dragPotplantRed).setVisibility(View.VISIBLE);
		findViewById(R.id.dragPotplant2).setVisibility(View.VISIBLE);

		rootContainer.findViewById(R.id.dragPotplantRed).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_5bplant1a")));
		rootContainer.findViewById(R.id.dragPotplant2).setBackground(
				new BitmapDrawable(getResources(), MediaHelper
						.loadImage("t2_5bplant2a")));

		((TextView) findViewById(R.id.bottomText))
				.setText("Take two potted plants with different coloured leaves. Place both of them in sunlight \n"
						+ "for 3 days.");

		// For sound play for instruction Voice over
		MediaHelper.playMusic("cbse_g07_s02_l01_2_5b",
				new MediaPlayer.OnCompletionListener() {
					/*
					 * When sound over make instruction overlay visible and on
					 * tap of screen to dismiss the overlay
					 */
					@Override
					public void onCompletion(MediaPlayer mp) {

						viewAnimation.alphaAnimation(
								findViewById(R.id.instructionOverlay),
								0.0f, 1.0f, 500, 100);

						findViewById(R.id.instructionOverlay)
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										/*
										 * clear the animation to make it
										 * invisible
										 */
										findViewById(R.id.instructionOverlay)
												.clearAnimation();

										findViewById(R.id.instructionOverlay)
												.setVisibility(View.GONE);

										findViewById(R.id.instructionOverlay)
												.setClickable(false);

										// The right-hand hint arrow and its text belong to this
										// first instruction and are hidden together with the
										// overlay.
										findViewById(R.id.dragTextRight)
												.setVisibility(View.INVISIBLE);

										findViewById(
												R.id.dragTextRightImg)
												.setVisibility(View.INVISIBLE);

										// Both plants get the same listener; a long press starts a
										// drag and installs a fresh drag listener on both targets.
										findViewById(R.id.dragPotplantRed)
												.setOnLongClickListener(
														longTouch);

										findViewById(R.id.dragPotplant2)
												.setOnLongClickListener(
														longTouch);

									}
								});
					}
				});

		MediaHelper.triggerRedraw();
	}

}
