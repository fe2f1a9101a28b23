/*
 * Scores one drag of one label. Each instance is built for the touched label's index, registers on
 * both drop containers, and on a drop compares the label's text with the list for the container it
 * landed on. A match moves the label out of the tray into that column's next free slot. A miss
 * flashes the text in that slot, vibrates, shakes the slot and returns the label to the tray. When
 * the tray is empty, the well-done audio plays and the tray is hidden.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t02.sc15;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.Html;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class DragListener implements View.OnDragListener {

	public LinearLayout[] dropRelative;
	public MSView msView;
	public TextView[] dropTextXylem;
	public TextView[] dropTextPhloem;
	public TextView[] dragText;
	/**
	 * Shared with TouchListener: [0] is the next free xylem slot and [1] the next free phloem
	 * slot, so counts persist across instances.
	 */
	public int[] indexVal;
	/**
	 * Index into dragText of the label this instance scores, fixed at construction.
	 */
	public int dragValue;
	public Vibrator vibe;
	public Animation shake;
	public RelativeLayout bottomLay;
	public TouchListener longTouch;
	public Context mContext;
	
	public DragListener(MSView msView, TextView[] dragText,
			TextView[] dropTextXylem, TextView[] dropTextPhloem,
			LinearLayout[] dropRelative, int dragValue, int[] indexVal, RelativeLayout bottomLay, Context mContext) {

		this.mContext = mContext;
		this.msView = msView;
		this.dragValue = dragValue;
		this.dragText = dragText;
		this.indexVal = indexVal;
		this.dropRelative = dropRelative;
		this.bottomLay = bottomLay;
		this.dropTextXylem = dropTextXylem;
		this.dropTextPhloem = dropTextPhloem;
		 
		// Registered on both containers so that a drop on either one reaches onDrag.
		dropRelative[0].setOnDragListener(this);
		dropRelative[1].setOnDragListener(this);
		vibe = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
	}

	public int referenceNum = 0;

	/**
	 * Accepted texts for the xylem column, compared with equals against the label's displayed
	 * text.
	 */
	public String[] xylemText = new String[] {"Occurs mostly in prokaryotes","Occurs in the absence of oxygen","Less amount of energy is released", "Toxic to both plants and animals", "End products are lactic acid and ATP"};
	/**
	 * Accepted texts for the phloem column; the last entry is HTML source and matches only through
	 * the tag read in phloem().
	 */
	public String[] phloemText = new String[] {"Common in all higher plants and animals","Occurs in the presence of oxygen","Huge amount of energy is released", "Non- toxic to plants and animals", "End products are CO<sub><small>2</small></sub>, water and ATP"};

	public int finalValue = 0;

	/**
	 * Match results for xylem [0] and phloem [1]; each starts false in a new instance, and
	 * TouchListener builds a new instance for each touch.
	 */
	public boolean[] flag = new boolean[] { false, false };

	
	private void phloem() {
		
		// Label 4 shows rendered HTML, so its tag holds the source that can equal phloemText[4];
		// all other labels compare their displayed text.
		String textStr = dragValue == 4 ? (String) dragText[4].getTag(R.id.tag_val) : dragText[dragValue].getText()
				.toString();
		for (int i = 0; i < phloemText.length; i++)
			if (textStr.equals(phloemText[i]))
				flag[1] = true;

		// Once six slots in this column are used, a drop onto it does nothing and the label stays
		// in the tray.
		if (indexVal[1] < 6) {
			if (flag[1]) {
				// Removing the label from the tray is what dropAllText counts; the slot then shows
				// the text, and the counter moves on, for example from 2 to 3.
				bottomLay.removeView(dragText[dragValue]);

				dropTextPhloem[indexVal[1]].setText(Html.fromHtml(textStr));
				dropTextPhloem[indexVal[1]].setVisibility(View.VISIBLE);

				dropTextXylem[indexVal[1]].setBackgroundColor(Color
						.parseColor("#ffffff"));
				indexVal[1]++;
				MediaHelper.playPositiveSfx();
			} else {
				if (indexVal[1] < 6) {
					// Wrong column: the text appears in the next slot only as feedback, and the
					// counter is not advanced, so that slot is used again.
					dropTextPhloem[indexVal[1]].setVisibility(View.VISIBLE);
					dropTextPhloem[indexVal[1]].setText(Html.fromHtml(textStr));
					dropTextXylem[indexVal[1]].setBackgroundColor(Color
							.parseColor("#ffffff"));
					vibe.vibrate(600);
					dropTextPhloem[indexVal[1]].startAnimation(shake);

					// After 600 ms, the same length as the vibration, the slot is hidden and
					// emptied again.
					msView.postThreadDelayed(new Runnable() {
						           
						@Override
						public void run() {
							dropTextPhloem[indexVal[1]].setVisibility(View.INVISIBLE);
							dropTextPhloem[indexVal[1]].setText("");
						}
					}, 600);

					// Removed and re-added at child index 0, so the label stays in the tray as its
					// first child.
					bottomLay.removeView(dragText[dragValue]);
					bottomLay.getChildCount();
					bottomLay.addView(dragText[dragValue], 0);
					MediaHelper.playNegativeSfx();

				}
			}
		}
	}

	private void xylem() {

		// No tag lookup is needed here, because every xylemText entry is plain text.
		String textStr = dragText[dragValue].getText().toString();

		for (int i = 0; i < xylemText.length; i++)
			if (textStr.equals(xylemText[i]))
				flag[0] = true;

		// Same slot rules as phloem(): a match fills the next slot and advances indexVal[0]; a
		// miss flashes the text there for 600 ms and keeps the counter.
		if (indexVal[0] < 6) {
			if (flag[0]) {
				bottomLay.removeView(dragText[dragValue]);

				dropTextXylem[indexVal[0]].setText(Html.fromHtml(textStr));
				dropTextXylem[indexVal[0]].setVisibility(View.VISIBLE);


				dropTextXylem[indexVal[0]].setBackgroundColor(Color
						.parseColor("#ffffff"));
				indexVal[0]++;
				MediaHelper.playPositiveSfx();
			} else {

				dropTextXylem[indexVal[0]].setVisibility(View.VISIBLE);
				dropTextXylem[indexVal[0]].setText(Html.fromHtml(textStr));
				vibe.vibrate(600);
				dropTextXylem[indexVal[0]].startAnimation(shake);
				dropTextXylem[indexVal[0]].setBackgroundColor(Color.parseColor("#ffffff"));

				msView.postThreadDelayed(new Runnable() {

					@Override
					public void run() {
						dropTextXylem[indexVal[0]].setVisibility(View.INVISIBLE);
						dropTextXylem[indexVal[0]].setText("");
					}
				}, 600);

				bottomLay.removeView(dragText[dragValue]);
				bottomLay.getChildCount();
				bottomLay.addView(dragText[dragValue], 0);
				MediaHelper.playNegativeSfx();
			}
		}

	}

	/**
	 * Runs after every drop; labels leave the tray without being re-added only on a match, so zero
	 * children means every label was matched.
	 */
	public void dropAllText() {

		if (bottomLay.getChildCount() == 0) {
			MediaHelper.playAudio("cbse_g10_s02_l06_t00_welldone");
			bottomLay.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public boolean onDrag(View v, DragEvent event) {

		// Only the drop is acted on. Returning true for the other actions, including
		// ACTION_DRAG_STARTED, keeps the containers receiving events for this drag.
		if (event.getAction() == DragEvent.ACTION_DROP) {

			switch (v.getId()) {

			case R.id.xylem:
				// Stops pending work and the main player before the feedback sound plays.
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				xylem();
				dropAllText();
				break;

			case R.id.phloem:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				phloem();
				dropAllText();
				break;

			}

		}
		return true;
	}
}
