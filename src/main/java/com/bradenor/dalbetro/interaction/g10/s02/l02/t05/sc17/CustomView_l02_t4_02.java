/*
 * Builds an interactive screen with two tabs. The first tab shows a production diagram whose
 * labels, arrows and formulas fade in one after another. The second tab shows six description
 * slots filled with a shuffled copy of the answer key, which the learner reorders by drag and
 * drop. A slot is locked and recoloured once its text equals the answer stored at the same index.
 * Tab touches are wired only after the opening audio completes, drag handling only after the uses
 * audio first completes, and screen destruction releases the player and calls disposeAll.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc17;

import app.helpers.ViewHelper;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView_l02_t4_02 extends MSView implements View.OnTouchListener {

	public RelativeLayout rootcontainer;
	/**
	 * Index order here fixes the order of the tabs array.
	 */
	public int[] tabIds = { R.id.tab1, R.id.tab2 };
	/**
	 * Slot i is checked against correctAnswers.get(i), so this array and correctAnswers must keep
	 * the same length and order.
	 */
	public int[] descriptionTxtId = { R.id.descriptionTxt1, R.id.descriptionTxt2, R.id.descriptionTxt3, R.id.descriptionTxt4, R.id.descriptionTxt5, R.id.descriptionTxt6 };
	public TextView[] tabs;
	public TextView[] descriptionTxt;
	/**
	 * Answer key ordered by slot index; the constructor shuffles only a copy, so this list keeps
	 * its order.
	 */
	public ArrayList<String> correctAnswers = new ArrayList<String>(Arrays.asList("Preparation of baking powder by mixing with tartaric acid", "Making antacids", "As fire extinguisher", "As a catalyst", "Foaming agent", "Processing of wool and silk fabrics"));
	/**
	 * Stays 0 until the uses audio finishes for the first time; after that drag listeners are
	 * attached and later tab2 taps skip the audio.
	 */
	public int counter = 0;
	/**
	 * Positions in this array are what the animation schedule and txtPositions refer to, e.g.
	 * txtVws[4] is formulaTxt1 and txtVws[14] is arrow4.
	 */
	public int[] txtVwIds = {R.id.arrow2,R.id.label2,R.id.arrow1,R.id.label1,R.id.formulaTxt1,R.id.releaseLabel,R.id.label3,R.id.label4,R.id.CO2Label,R.id.arrow3,R.id.label6,R.id.formulaTxt2,R.id.label5,R.id.formulaTxt3,R.id.arrow4,R.id.arrow5};
	public TextView[] txtVws;
	/**
	 * Resolution-scaled reference height that txtPositions multiplies by fractions to place labels
	 * vertically.
	 */
	public int heightImage = 0;
	public RelativeLayout productionLay;
	public LinearLayout usesLay;
	public CustomView_l02_t4_02(Context context) {
		super(context);
		heightImage = MkWidgetUtil.getDpAsPerResolutionX(351);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added, so the findViewById calls below search this
		// layout.
		rootcontainer = (RelativeLayout) li.inflate(R.layout.cbse_g10_s02_l02_t4_02, null);
		this.addView(rootcontainer);
		((TextView) findViewById(R.id.releaseLabel)).setText(Html.fromHtml("CO<sub><small>2</small></sub> released"));
		((TextView) findViewById(R.id.label5)).setText(Html.fromHtml("Na<sub></small>2</small></sub>CO<sub><small>3</small></sub> reacts with<br>water and CO<sub><small>2</small></sub>"));
		((TextView) findViewById(R.id.label2)).setText(Html.fromHtml("Lime stone<br>CaCO<sub><small>3</small></sub>"));
		((TextView) findViewById(R.id.CO2Label)).setText(Html.fromHtml("CO<sub><small>2</small></sub>"));
		((TextView) findViewById(R.id.formulaTxt3)).setText(Html.fromHtml("Na<sub><small>2</small></sub>CO<sub><small>3</small></sub>(aq) + H<sub><small>2</small></sub>O(l) + CO<sub><small>2</small></sub> (g)) \u2192 2NaHCO<sub><small>3</small></sub> (Baking soda)"));
		((TextView) findViewById(R.id.formulaTxt2)).setText(Html.fromHtml("CO<sub><small>2</small></sub>(g) + 2NaOH(aq) \u2192 Na<sub><small>2</small></sub>CO<sub><small>3</small></sub>(aq) + H<sub><small>2</small></sub>O(l)"));
		((TextView) findViewById(R.id.formulaTxt1)).setText(Html.fromHtml("CaCO<sub><small>3</small></sub>(s) + 2HCl \u2192 CaCl<sub><small>2</small></sub> + H<sub><small>2</small></sub>O(l) + CO<sub><small>2</small></sub>(g)"));
		productionLay = (RelativeLayout) findViewById(R.id.productionLay);
		usesLay = (LinearLayout) findViewById(R.id.usesLay);
		tabs = new TextView[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			tabs[i] = (TextView) findViewById(tabIds[i]);
		}
		// Shuffling a copy keeps correctAnswers as the key; list.get(i) needs as many entries as
		// there are slots, six here.
		ArrayList<String> list = new ArrayList<String>(correctAnswers);
		Collections.shuffle(list);
		descriptionTxt = new TextView[descriptionTxtId.length];
		for (int i = 0; i < descriptionTxtId.length; i++) {
			descriptionTxt[i] = (TextView) findViewById(descriptionTxtId[i]);
			descriptionTxt[i].setText(list.get(i));
		}
		txtVws = new TextView[txtVwIds.length];
		for (int i = 0; i < txtVwIds.length; i++) {
			txtVws[i] = (TextView) findViewById(txtVwIds[i]);
		}
		// Must run after heightImage is set and txtVws is filled, since it reads both.
		txtPositions();
		// Tabs ignore touches until this narration completes.
		MediaHelper.playMusic("cbse_g10_s02_l02_5_04_02", new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				tabs[0].setOnTouchListener(CustomView_l02_t4_02.this);
				tabs[1].setOnTouchListener(CustomView_l02_t4_02.this);
			}
		});
		// Staggered reveal: the last argument rises from 1000 to 17500, so items appear in that
		// order, with txtVws[14] and txtVws[15] sharing 6000 and txtVws[5] coming after txtVws[6].
		Animations.scaleFade(txtVws[0], 0f, 1f, 1f, 1f, 0f, 0.5f, 0, 1, 200, 1000);
		Animations.fadeView(txtVws[1], 0, 1, 200, 1500);
		Animations.scaleFade(txtVws[2], 0f, 1f, 1f, 1f, 0f, 0.5f, 0, 1, 200, 3000);
		Animations.fadeView(txtVws[3], 0, 1, 200, 3500);
		Animations.fadeView(txtVws[4], 0, 1, 200, 5000);
		Animations.fadeView(txtVws[14], 0, 1, 200, 6000);
		Animations.fadeView(txtVws[15], 0, 1, 200, 6000);
		Animations.fadeView(txtVws[6], 0, 1, 200, 7000);
		Animations.fadeView(txtVws[5], 0, 1, 200, 8000);
		Animations.scaleFade(txtVws[7], 0f, 1f, 1f, 1f, 0f, 0.5f, 0, 1, 200, 9500);
		Animations.fadeView(txtVws[8], 0, 1, 200, 11000);
		Animations.scaleFade(txtVws[9], 0f, 1f, 1f, 1f, 0f, 0.5f, 0, 1, 200, 12500);
		Animations.fadeView(txtVws[10], 0, 1, 200, 13000);
		Animations.fadeView(txtVws[11], 0, 1, 200, 14500);
		Animations.fadeView(txtVws[12], 0, 1, 200, 16000);
		Animations.fadeView(txtVws[13], 0, 1, 200, 17500);
		// On screen teardown the main player is released before the view's resources are disposed.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});
		MediaHelper.triggerRedraw();
	}
	/**
	 * Only indices 0, 1, 2, 3, 5, 7, 8, 9, 10 and 12 are moved; the rest keep their layout
	 * positions. Example: with heightImage 351, txtVws[0] gets 0.81 × 351 = 284.31, cast to 284.
	 */
	private void txtPositions() {
		txtVws[0].setY((int) (0.810f * heightImage));
		txtVws[1].setY((int) (0.74f * heightImage));
		txtVws[2].setY((int) (0.17f * heightImage));
		txtVws[3].setY((int) (0.14f * heightImage));
		txtVws[5].setY((int) (0.15f * heightImage));
		txtVws[7].setY((int) (0.84f * heightImage));
		txtVws[8].setY((int) (0.27f * heightImage));
		txtVws[9].setY((int) (0.63f * heightImage));
		txtVws[10].setY((int) (0.57f * heightImage));
		txtVws[12].setY((int) (0.84f * heightImage));
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for every event keeps this view receiving the gesture, so ACTION_UP
		// arrives after ACTION_DOWN; other actions change nothing.
		switch (event.getAction()) {
		// Press feedback: every tab is reset first so only the touched one is highlighted.
		case MotionEvent.ACTION_DOWN:
			for (int i = 0; i < tabIds.length; i++) {
				tabs[i].setBackgroundColor(Color.parseColor("#8d6e63"));
			}
			v.setBackgroundColor(Color.parseColor("#d7ccc8"));
			break;
		case MotionEvent.ACTION_UP:
			// Marks the released tab as selected before switching panels.
			v.setBackgroundColor(Color.parseColor("#f57c00"));
			switch (v.getId()) {
			// Returning to the production tab re-enables and recolours every slot and replays the
			// diagram sequence; slot texts and attached drag listeners are left as they are.
			case R.id.tab1:
				productionLay.setVisibility(View.VISIBLE);
				usesLay.setVisibility(View.INVISIBLE);
				for (int i = 0; i < descriptionTxtId.length; i++) {
					descriptionTxt[i].setBackgroundColor(Color.parseColor("#26a69a"));
					descriptionTxt[i].setEnabled(true);
				}
				Animations.scaleFade(txtVws[0], 0f, 1f, 1f, 1f, 0f, 0.5f, 0, 1, 200, 1000);
				Animations.fadeView(txtVws[1], 0, 1, 200, 1500);
				Animations.scaleFade(txtVws[2], 0f, 1f, 1f, 1f, 0f, 0.5f, 0, 1, 200, 3000);
				Animations.fadeView(txtVws[3], 0, 1, 200, 3500);
				Animations.fadeView(txtVws[4], 0, 1, 200, 5000);
				Animations.fadeView(txtVws[14], 0, 1, 200, 6000);
				Animations.fadeView(txtVws[15], 0, 1, 200, 6000);
				Animations.fadeView(txtVws[6], 0, 1, 200, 7000);
				Animations.fadeView(txtVws[5], 0, 1, 200, 8000);
				Animations.scaleFade(txtVws[7], 0f, 1f, 1f, 1f, 0f, 0.5f, 0, 1, 200, 9500);
				Animations.fadeView(txtVws[8], 0, 1, 200, 11000);
				Animations.scaleFade(txtVws[9], 0f, 1f, 1f, 1f, 0f, 0.5f, 0, 1, 200, 12500);
				Animations.fadeView(txtVws[10], 0, 1, 200, 13000);
				Animations.fadeView(txtVws[11], 0, 1, 200, 14500);
				Animations.fadeView(txtVws[12], 0, 1, 200, 16000);
				Animations.fadeView(txtVws[13], 0, 1, 200, 17500);
				break;
			case R.id.tab2:
				// Audio plays only while counter is 0; counter changes in the completion callback,
				// not here.
				if (counter == 0) {
					MediaHelper.playMusic("cbse_g10_s02_l02_t5_04_02", new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							for (int i = 0; i < descriptionTxtId.length; i++) {
								descriptionTxt[i].setOnTouchListener(new ChoiceTouchListener());
								descriptionTxt[i].setOnDragListener(new ChoiceDragListener());
							}
							counter = 1;
						}
					});
				}
				productionLay.setVisibility(View.INVISIBLE);
				usesLay.setVisibility(View.VISIBLE);
				break;
			}
			break;
		}
		return true;
	}
	/**
	 * Every event first resets the colour; on ACTION_DOWN the view is highlighted and a drag
	 * starts with the view itself as local state, which ChoiceDragListener reads back on drop.
	 * Other actions return false.
	 */
	public final class ChoiceTouchListener implements OnTouchListener {
		private ChoiceTouchListener() {}

		@Override
		@SuppressLint("NewApi")
		public boolean onTouch(View view, MotionEvent motionEvent) {
			view.setBackgroundColor(Color.parseColor("#26a69a"));
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				view.setBackgroundColor(Color.parseColor("#64ffda"));
				ClipData data = ClipData.newPlainText("", "");
				com.bradenor.dalbetro.interaction.common.ViewHelper.startDragWithShadow(view, data, view, 0);
				return true;
			} else {
				return false;
			}
		}
	}
@SuppressLint("NewApi")
public class ChoiceDragListener implements OnDragListener {
		private ChoiceDragListener() {}

		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Only ACTION_DROP does work, but returning true for every event, including
			// ACTION_DRAG_STARTED, is what lets Android deliver the later drop to this view.
			if (event.getAction() == DragEvent.ACTION_DROP) {
				View view = (View) event.getLocalState();
				TextView dropTarget = (TextView) v;
				TextView dropped = (TextView) view;
				if (dropTarget.getText().length() > 2) {
					// The target's text is saved before it is overwritten so it can be handed to
					// the dragged slot.
					String copySourceText = null;
					if (dropTarget.getText().toString() != null) {
						copySourceText = dropTarget.getText().toString();
					}
					if (dropped != null && dropped.getText().toString() != null) {
						// ViewHelper.copyText is given the dragged view and the target; the
						// dragged view then takes the target's previous text.
						ViewHelper.copyText(dropped, dropTarget);
						if (copySourceText != null) {
							dropped.setText(copySourceText);
						}
					}
					// The target is locked and turned green when its new text matches the key at
					// its own index, case ignored.
					for (int i = 0; i < descriptionTxtId.length; i++) {
						if (dropTarget == descriptionTxt[i]) {
							if (dropTarget.getText().toString().equalsIgnoreCase(correctAnswers.get(i))) {
								dropTarget.setEnabled(false);
								dropTarget.setBackgroundColor(Color.parseColor("#26e500"));
							}
						}
					}
					// The dragged slot now holds new text too, so it gets the same check against
					// its own index.
					for (int i = 0; i < descriptionTxtId.length; i++) {
						if (dropped == descriptionTxt[i]) {
							if (dropped.getText().toString().equalsIgnoreCase(correctAnswers.get(i))) {
								dropped.setEnabled(false);
								dropped.setBackgroundColor(Color.parseColor("#26e500"));
							}
						}
					}
				}
			}
			return true;
		}
	}
}
