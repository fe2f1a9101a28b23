/*
 * Builds a sorting screen. It inflates a layout, looks up two drop containers, twelve drop slots
 * and ten draggable labels, and wires them into one TouchListener. Narration plays first, and the
 * labels become draggable only when it completes. A screen-destroy hook disposes the view's
 * pending work and releases the main player. The TouchListener receives these arrays by reference,
 * so it and every DragListener act on the same views.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t02.sc15;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	private RelativeLayout bottomLay;
	// Drag Text Arrays

	public TextView[] dragText = new TextView[10];
	/**
	 * Ids of the ten labels in the same order as dragText, so position i here is the index
	 * TouchListener records for that label.
	 */
	public int[] dragTextId = { R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3,
			R.id.text4, R.id.text5, R.id.text6, R.id.text7,
			R.id.text8, R.id.text9, R.id.text10 };
	public TouchListener longTouch;
	public CustomView(Context context) {
		super(context);
		LayoutInflater factoryInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added to this view, so the findViewById calls below can
		// reach its children.
		rootContainer = (RelativeLayout) factoryInflater.inflate(R.layout.cbse_g10_s02_l06_t01_sc04, null);
		this.addView(rootContainer);

		LinearLayout dropRelative[] = new LinearLayout[2];
		// DragListener switches on these ids to choose the column that a dropped label is checked
		// against.
		int dropRelativeId[] = { R.id.xylem, R.id.phloem};

		TextView dropTextXylem[] = new TextView[6];
		TextView dropTextPhloem[] = new TextView[6];

		// Each column has six slots, which DragListener fills in order.
		int dropTextXylemId[] = { R.id.droptext11, R.id.droptext12, R.id.droptext13, R.id.droptext14, R.id.droptext15, R.id.droptext16 };
		
		int dropTextPhloemId[] = { R.id.droptext21, R.id.droptext22, R.id.droptext23, R.id.droptext24, R.id.droptext25, R.id.droptext26 };

		// Drop target relative layout
		for (int i = 0; i < dropRelative.length; i++)
			dropRelative[i] = (LinearLayout) findViewById(dropRelativeId[i]);

		bottomLay = (RelativeLayout) findViewById(R.id.dragTextLay);

		// Drop Text Ids
		for (int i = 0; i < dropTextXylem.length; i++)
			dropTextXylem[i] = (TextView) findViewById(dropTextXylemId[i]);
		
		// Drop Text Ids
		for (int i = 0; i < dropTextPhloem.length; i++)
			dropTextPhloem[i] = (TextView) findViewById(dropTextPhloemId[i]);
			
		
		// Drag text fetching
		for (int i = 0; i < dragText.length; i++)
			dragText[i] = (TextView) findViewById(dragTextId[i]);

		
		// The HTML source is kept in a tag so the drop check can compare it
		dragText[4].setTag(R.id.tag_val, "End products are CO<sub><small>2</small></sub>, water and ATP");
		// The label shows rendered HTML, so its displayed text no longer equals the source string.
		dragText[4].setText(Html.fromHtml("End products are CO<sub><small>2</small></sub>, water and ATP"));

		// One listener serves all labels, and it owns the next-slot counters for the whole screen.
		longTouch = new TouchListener(this, dragText, dropTextXylem, dropTextPhloem, dropRelative, bottomLay, context);

		// Labels have no touch listener until this narration completes.
		playAudio("cbse_g10_s02_l06_sc_t2");

		// On screen teardown, stops this view's pending work and frees the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

	public void playAudio(String name) {
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// Attaches the listener to labels from index 0, one for each child of the tray
				// when narration ends; with all ten labels still in the tray, every label gets it.
				for (int i = 0; i < bottomLay.getChildCount(); i++) {
					dragText[i].setOnTouchListener(longTouch);
				}
			}
		});
	}
}
