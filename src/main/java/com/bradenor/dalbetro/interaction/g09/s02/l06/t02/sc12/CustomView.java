/*
 * Builds the sc12 screen. It inflates the layout, collects the labels and tab views into
 * fixed-index arrays, styles them, and hands the arrays to one ClickListener that handles the tab
 * taps. It then starts the screen's narration and registers a destroy callback that disposes the
 * view and releases the main player. The constructor casts the context to ScreenBrowseActivity, so
 * the screen must be created from that activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc12;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener {
	private RelativeLayout rootContainer;
	public RelativeLayout scroll, header;
	/**
	 * Filled by index from textId. text[0] is the bullet text that ClickListener fills; the other
	 * eight are labels.
	 */
	public TextView[] text = new TextView[9];
	public int[] textId = { R.id.bulletText3, R.id.dendriteText1Line1,
			R.id.dendriteText1Line2, R.id.axnText1Line1,
			R.id.axonText1Line1, R.id.axonText1Line2,
			R.id.axonText1Line3, R.id.myelinText1Line1,
			R.id.cellText1Line1 };
	public RelativeLayout[] relative = new RelativeLayout[8];
	public int[] relativeId = { R.id.structureClick, R.id.functionClick,
			R.id.locationClick, R.id.structureLayout,
			R.id.functionLayout, R.id.locationLayout, R.id.cross,
			R.id.descriptionLayout };

	public CustomView(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l06_t01_sc17, null);
		addView(rootContainer);
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
			// From index 1 on, each label's background must be a GradientDrawable or the cast
			// throws. Those labels turn red with a 1 px white stroke, while text[0] keeps its own
			// background.
			if (i > 0) {
				GradientDrawable d = (GradientDrawable) text[i].getBackground();
				d.setColor(Color.RED);
				d.setStroke(1, Color.WHITE);
			}

		}
		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
			// Indices 0 to 2 are the tab buttons. They start in the same idle colors that
			// ClickListener.disableTap restores.
			if (i < 3) {
				relative[i].setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#65b7e7", "#9b39e4", 0));
			}
		}
		relative[6].setBackground( MediaHelper.createColoredRoundButtonDrawable(
				"#63b5e6", "#000000", 0));
		ImageView neuron = (ImageView) findViewById(R.id.neuron2);
		ClickListener listener = new ClickListener(this, text, relative,
				neuron, context);
		relative[0].setOnClickListener(listener);
		relative[1].setOnClickListener(listener);
		relative[2].setOnClickListener(listener);
		// The cross shares the listener, but ClickListener.onClick takes no action for its id.
		relative[6].setOnClickListener(listener);
		MediaHelper.playAudio("cbse_g09_s02_l06_t02_sc12");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		((ScreenBrowseActivity)context).lessonPrefs.setMySwar(false);
	}
	
	public void playAudio(String filename) {
		// The completion callback is empty, so nothing follows when the sound ends.
		MediaHelper.playMusic(filename, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
			}
		});
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		switch (action) {

		case MotionEvent.ACTION_DOWN:

			view.setBackground(MediaHelper.createShapeDrawable("#65b7e7"));
			break;

		case MotionEvent.ACTION_UP:
			view.setAlpha((float) 0.4);
			text[0].setBackground(MediaHelper.createShapeDrawable("#5d1990"));
			text[1].setBackground(MediaHelper.createShapeDrawable("#3ab54a"));

			break;

		default:

			break;

		}
		return true;

	}

}
