/*
 * Builds the opening scene: it inflates the layout into rootContainer, sets the first narration
 * line and plays its audio. When the audio completes, the instruction overlay fades in. Tapping
 * the overlay hides it and its hint, and arms long-press on dragPotplant1 with the
 * LongTouchListener made here.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l01.t02.sc08;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public Context context;
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	/**
	 * One-element arrays, so the counts are shared by reference with each listener built from
	 * them. Both start at 0.
	 */
	public int[] clickCount = { 0 };
	public int[] dragCount = { 0 };
	public ViewAnimation viewAnimation = new ViewAnimation();
	public LongTouchListener longTouch;

	public CustomView(Context context) {
		super(context);
		this.context = context;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l01_t02_sc06, null);
		addView(rootContainer);
		longTouch = new LongTouchListener(context, CustomView.this, rootContainer, clickCount, dragCount);

		// findViewById on this view searches its children, including the inflated rootContainer.
		TextView bottomText = (TextView) findViewById(R.id.bottomText);
		bottomText.setText("Take two potted plants. Place one in sunlight and the other in the dark for 3 days.");
		// The long-press handler is attached only from inside this completion callback, after the
		// overlay tap, so it is not set before the narration ends.
		MediaHelper.playMusic("cbse_g07_s02_l01_2_5a", new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				viewAnimation.alphaAnimation(findViewById(R.id.instructionOverlay), 0.0f, 1.0f, 500, 100);
			


				findViewById(R.id.instructionOverlay).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						findViewById(R.id.instructionOverlay).clearAnimation();
						findViewById(R.id.instructionOverlay).setVisibility(View.GONE);
						findViewById(R.id.instructionOverlay).setClickable(false);
						findViewById(R.id.dragTextRight).setVisibility(View.INVISIBLE);
						findViewById(R.id.dragTextRightImg).setVisibility(View.INVISIBLE);
						findViewById(R.id.dragPotplant1).setOnLongClickListener(longTouch);
						

						
					}
				});
			

			}

		});

		MediaHelper.triggerRedraw();

	}
}
