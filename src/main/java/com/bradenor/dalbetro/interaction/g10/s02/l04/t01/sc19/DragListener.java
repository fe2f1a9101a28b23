/*
 * Reacts to drops on two column targets, filing the dragged statement in one column and, after a
 * delay, the paired statement in the matching row of the other column. onDrag routes a drop on
 * xylem to ionic and a drop on phloem to covalent. Each of these uses check to map the dragged
 * index to a statement row, a partner text to animate away and a bottom container to remove, then
 * advances the row counters in indexVal. endDrag reveals the action button when the last row is
 * being filled, and its clicks move through submit, showAnswer and myAnswer by the click flags,
 * colouring rows green or red.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t01.sc19;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class DragListener implements View.OnDragListener {
	public boolean flag1;
	public TouchListener longTouch;
	public int textIndex, textViewIndex;
	public final TextView[] dragText, dropTextIonic;
	public final TextView[] dropTextCovalent;
	public final LinearLayout[] dropRelative;
	/**
	 * dragValue[0] is the index of the dragged text; indexVal[1] is the next row in both columns
	 * and indexVal[2] the next slot in the stored arrays, and both advance together 600 ms after a
	 * drop.
	 */
	public int[] dragValue, indexVal;
	public boolean click[];
	public Vibrator vibe;
	public RelativeLayout bottomLay;
	public RelativeLayout[] bottomDragLay;
	public MSView msView;
	public int referenceNum = 0;

	/**
	 * Five statements; row k here pairs with row k of covalentText, and check's textIndex picks
	 * which row goes to the other column.
	 */
	public String ionicText[] = {
			"Compounds are mostly in solid state at room temperature.",
			"Limited number of compounds are formed.",
			"Formed between a metal and a non-metal.",
			"The atoms involved forms ions, which attract each other.",
			"The bonds formed are strong bonds. Thus, the molecules of the compounds are more closely packed and have high melting and boiling points." };
	public String covalentText[] = {
			"Compounds are mostly in liquid or gaseous state at room temperature.",
			"Millions of compounds are formed.",
			"Formed between two or more  non-metals.",
			"The atoms come closer to each other to share electrons.",
			"The bonds formed are weak bonds. Thus, close packing of molecules is not possible and the compounds have low melting and boiling points." };
	public String[] ionicTextStored, covalentTextStored;
	public int finalValue = 0;
	public Animation shake;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public Context mContext;
	/**
	 * flag[0] is set when the dropped text is a covalent statement and flag[1] when it is an ionic
	 * one; the delayed step reads them to pick which list fills the other column.
	 */
	public boolean[] flag = new boolean[] { false, false, false };
	public int alternateTextIndex = 0;
	/**
	 * Runs on every drop but acts only when indexVal[1] is 4; since the counter is raised 600 ms
	 * after the drop, this is the drop that fills row 4. The 1600 ms delay lets the 600 ms and 900
	 * ms steps finish before the button appears.
	 */
	private void endDrag(){
		if (indexVal[1] == 4) {
			msView.postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					dragText[10].setText("Submit");
					dragText[10].setEnabled(true);
					dragText[10].setVisibility(View.VISIBLE);
					dragText[10].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The first press submits and sets click[0]. After that, presses
							// alternate: showAnswer sets click[1] and myAnswer clears it, so the
							// fourth press shows the answers again.
							if (click[0] == false) {
								submit();
								click[0] = true;
							} else if (click[0] == true && click[1] == false) {
								showAnswer();

								click[1] = true;
							} else if (click[1] == true) {
								myAnswer();

								click[1] = false;
							}

						}
					});
				}
			}, 1600L);
		}
	}
	public DragListener(MSView v, TextView[] dragText,
			TextView[] dropTextIonic, TextView[] dropTextCovalent,
			final LinearLayout[] dropRelative, RelativeLayout bottomLay,
			RelativeLayout[] bottomDragLay,
			int[] dragValue, int[] indexVal, boolean click[],
			String[] ionicTextStored, String[] covalentTextStored,
			Context context) {
		this.mContext = context;
		this.msView = v;
		this.dragValue = dragValue;
		this.indexVal = indexVal;
		this.covalentTextStored = covalentTextStored;
		this.ionicTextStored = ionicTextStored;
		this.dropTextIonic = dropTextIonic;
		this.dropTextCovalent = dropTextCovalent;
		this.click = click;
		this.dragText = dragText;
		this.bottomDragLay = bottomDragLay;
		this.dropRelative = dropRelative;
		this.bottomLay = bottomLay;

		dropRelative[0].setOnDragListener(this);
		dropRelative[1].setOnDragListener(this);
	}

	/**
	 * Handles a drop on phloem. All ten texts and both targets are disabled for the move so a
	 * second drop cannot interleave with the delayed steps, and they are re-enabled at 900 ms.
	 */
	private void covalent(TextView view) {

		for (int m = 0; m < 10; m++) {
			dragText[m].setEnabled(false);
		}
		dropRelative[0].setEnabled(false);
		dropRelative[1].setEnabled(false);
		{
			// check must run first, because it sets textIndex and textViewIndex, which the delayed
			// step reads.
			int giveIndex = check();
			String drag = view.getText().toString();
			for (int k = 0; k < covalentText.length; k++) {
				if (drag.equals(covalentText[k])) {
					flag[0] = true;
					alternateTextIndex = k;

				}
			}

			// Only rows 0–4 are filled, and the delayed steps below are scheduled only inside this
			// check.
			if (indexVal[1] < 5) {
				covalentTextStored[indexVal[2]] = drag;

				dropTextCovalent[indexVal[1]].setText(drag);
				dropTextCovalent[indexVal[1]].setVisibility(View.VISIBLE);
				// These drag values slide the partner text with no x offset; the others also shift
				// it by 400 scaled through getDpAsPerResolutionX.
				if (dragValue[0] == 1 || dragValue[0] == 4
						|| dragValue[0] == 5 || dragValue[0] == 7
						|| dragValue[0] == 8) {
					viewAnimation.translateAlphaObject(dragText[giveIndex],
							0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-300),

							1, 0, 500, 600);

				} else {
					viewAnimation.translateAlphaObject(dragText[giveIndex],
							0, MkWidgetUtil.getDpAsPerResolutionX(400), 0, MkWidgetUtil.getDpAsPerResolutionX(-300),

							1, 0, 500, 600);

				}

				msView.postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						// If the dropped text was a covalent statement, the ionic row gets its
						// pair from ionicText; otherwise it gets it from covalentText. Example:
						// dragValue[0] of 7 gives textIndex 2, so ionicText[2] lands in the ionic
						// row and bottom container 2 is removed.
						if (flag[0]) {
							dropTextIonic[indexVal[1]]
									.setText(ionicText[textIndex]);
							ionicTextStored[indexVal[2]] = ionicText[textIndex];
							String str = ionicText[textIndex];
						} else {
							dropTextIonic[indexVal[1]]
									.setText(covalentText[textIndex]);
							ionicTextStored[indexVal[2]] = covalentText[textIndex];
							String str1 = covalentText[textIndex];
						}
						dropTextIonic[indexVal[1]].setVisibility(View.VISIBLE);

						// The counters advance only here, after both rows are written, so both
						// columns stay on the same row.
						bottomLay.removeView(bottomDragLay[textViewIndex]);
						indexVal[1]++;
						indexVal[2]++;
					}
				}, 600L);
				msView.postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						for (int k = 0; k < 10; k++) {
							dragText[k].setEnabled(true);
						}
						dropRelative[0].setEnabled(true);
						dropRelative[1].setEnabled(true);
					}
				}, 900L);
				flag1 = false;
			}
		}
	}

	// Sets textIndex and textViewIndex for the dragged item and returns the index of the text to animate away.
	private int check() {
		// Values 0–4 give textIndex 4−v and textViewIndex v, and return v+5. Values 5–9 give
		// textIndex 9−v and textViewIndex v−5, and return v−5, so the returned text is the other
		// one of the pair. Example: 2 gives textIndex 2 and textViewIndex 2, and returns 7. Any
		// other value leaves both fields as they were and returns −1.
		int check = dragValue[0];
		int return_int = -1;
		if (check == 0) {
			textIndex = 4;
			textViewIndex = 0;
			return_int = 5;
		} else if (check == 1) {
			textIndex = 3;
			textViewIndex = 1;
			return_int = 6;
		} else if (check == 2) {
			textIndex = 2;
			textViewIndex = 2;
			return_int = 7;
		} else if (check == 3) {
			textIndex = 1;
			textViewIndex = 3;
			return_int = 8;
		} else if (check == 4) {
			textIndex = 0;
			textViewIndex = 4;
			return_int = 9;
		}
		else if (check == 5) {
			textIndex = 4;
			textViewIndex = 0;
			return_int = 0;
		} else if (check == 6) {
			textIndex = 3;
			textViewIndex = 1;
			return_int = 1;
		} else if (check == 7) {
			textIndex = 2;
			textViewIndex = 2;
			return_int = 2;
		} else if (check == 8) {
			textIndex = 1;
			textViewIndex = 3;
			return_int = 3;
		} else if (check == 9) {
			textIndex = 0;
			textViewIndex = 4;
			return_int = 4;
		}
		return return_int;
	}

	public void dropAllText() {

	}

	/**
	 * Mirror of covalent for a drop on xylem: the dragged text goes to the ionic column, and at
	 * 600 ms the covalent row gets covalentText[textIndex] if the dropped text was an ionic
	 * statement, else ionicText[textIndex].
	 */
	private void ionic(TextView view) {
		for (int m = 0; m < 10; m++) {
			dragText[m].setEnabled(false);
		}
		dropRelative[0].setEnabled(true);
		dropRelative[1].setEnabled(true);
		{
			int giveIndex = check();
			String drag = view.getText().toString();

			for (int l = 0; l < ionicText.length; l++) {
				if (drag.equals(ionicText[l])) {
					flag[1] = true;
					alternateTextIndex = l;

				}
			}

			if (indexVal[1] < 5) {

				ionicTextStored[indexVal[2]] = drag;
				dropTextIonic[indexVal[1]].setText(drag);
				dropTextIonic[indexVal[1]].setVisibility(View.VISIBLE);
				// Values 0, 2, 3, 6 and 9 use no x offset for the partner animation; the rest use
				// a scaled 400.
				if (dragValue[0] == 0 || dragValue[0] == 3
						|| dragValue[0] == 2 || dragValue[0] == 6
						|| dragValue[0] == 9) {
					viewAnimation.translateAlphaObject(dragText[giveIndex],
							0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-300),

							1, 0, 500, 600);
				} else {
					viewAnimation.translateAlphaObject(dragText[giveIndex],
							0, MkWidgetUtil.getDpAsPerResolutionX(400), 0, MkWidgetUtil.getDpAsPerResolutionX(-300),

							1, 0, 500, 600);

				}

				msView.postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						if (flag[1]) {
							dropTextCovalent[indexVal[1]]
									.setText(covalentText[textIndex]);
							covalentTextStored[indexVal[2]] = covalentText[textIndex];

						} else {
							dropTextCovalent[indexVal[1]]
									.setText(ionicText[textIndex]);
							covalentTextStored[indexVal[2]] = ionicText[textIndex];

						}

						dropTextCovalent[indexVal[1]].setVisibility(View.VISIBLE);
						bottomLay.removeView(bottomDragLay[textViewIndex]);
						indexVal[1]++;
						indexVal[2]++;
					}
				}, 600L);
				msView.postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						for (int k = 0; k < 10; k++) {
							dragText[k].setEnabled(true);
						}
						dropRelative[0].setEnabled(true);
						dropRelative[1].setEnabled(true);
					}
				}, 900L);

			}
		}
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		// Only ACTION_DROP is acted on; returning true for every event keeps this view receiving
		// the drag events that lead up to the drop. A drop on a view other than the two targets
		// skips endDrag.
		if (event.getAction() == DragEvent.ACTION_DROP) {
			int id = v.getId();
			if (id == R.id.xylem) {
				ionic(dragText[dragValue[0]]);
			} else if (id == R.id.phloem) {
				covalent(dragText[dragValue[0]]);
			} else {
				return true;
			}
			dropAllText();
			endDrag();
		}
		return true;
	}

	/**
	 * Overwrites each column with its own five statements in order and sets the button to offer
	 * the learner's answer again; the stored arrays are left untouched so myAnswer can restore
	 * them.
	 */
	public void showAnswer() {
		// UiHelper.setBackgroundColorAndNextIndex colours the view and returns the next index
		for (int a = 0; a < ionicText.length;) {
			dropTextIonic[a].setText(ionicText[a]);
			a = UiHelper.setBackgroundColorAndNextIndex("#00c900", dropTextIonic[a], a, 1);
		}
		for (int b = 0; b < covalentText.length;) {
			dropTextCovalent[b].setText(covalentText[b]);
			b = UiHelper.setBackgroundColorAndNextIndex("#00c900", dropTextCovalent[b], b, 1);
		}
		dragText[10].setText("My answer");
	}

	public void myAnswer() {
		// Restores rows 0–4 from the stored arrays, then marks a row green if its text is any
		// statement of that column's list and red otherwise; the row's position within the list
		// does not matter.
		for (int c = 0; c < ionicTextStored.length; c++) {
			dropTextIonic[c].setText(ionicTextStored[c]);
			boolean res = false;
			for (int j = 0; j < ionicText.length; j++) {
				if (dropTextIonic[c].getText().toString().equals(ionicText[j])) {
					res = true;
				}
			}
			if (res) {
				dropTextIonic[c].setBackgroundColor(Color.parseColor("#00c900"));
			} else {
				dropTextIonic[c].setBackgroundColor(Color.parseColor("#ff2d2e"));
			}
		}

		for (int c = 0; c < covalentTextStored.length; c++) {
			dropTextCovalent[c].setText(covalentTextStored[c]);
			boolean res = false;
			for (int j = 0; j < covalentText.length; j++) {
				if (dropTextCovalent[c].getText().toString()
						.equals(covalentText[j])) {
					res = true;
				}
			}
			if (res) {
				dropTextCovalent[c].setBackgroundColor(Color.parseColor("#00c900"));
			} else {
				dropTextCovalent[c].setBackgroundColor(Color.parseColor("#ff2d2e"));
			}
		}
		dragText[10].setText("Show answer");

	}

	public void submit() {
		// Same green or red test as myAnswer, but on the text currently shown in rows 0–4 and
		// without restoring anything; the sixth row of each column is not checked.
		for (int c = 0; c < 5; c++) {

			boolean res = false;

			for (int j = 0; j < ionicText.length; j++) {
				if (dropTextIonic[c].getText().toString().equals(ionicText[j])) {
					res = true;

				}
			}
			if (res) {
				dropTextIonic[c].setBackgroundColor(Color.parseColor("#00c900"));
			} else {
				dropTextIonic[c].setBackgroundColor(Color.parseColor("#ff2d2e"));
			}

		}
		for (int c = 0; c < 5; c++) {

			boolean res = false;
			for (int j = 0; j < covalentText.length; j++) {
				if (dropTextCovalent[c].getText().toString()
						.equals(covalentText[j])) {
					res = true;
				}
			}
			if (res) {
				dropTextCovalent[c].setBackgroundColor(Color.parseColor("#00c900"));
			} else {
				dropTextCovalent[c].setBackgroundColor(Color.parseColor("#ff2d2e"));
			}
		}
		dragText[10].setText("Show answer");
	}

}
