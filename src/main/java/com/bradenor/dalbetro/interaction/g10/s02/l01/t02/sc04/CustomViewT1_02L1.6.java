package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomViewT1_02L1 extends MSView {
	public TextView l1q4AnsTxtVw[];
	public TextView l1q3AnsTxtVw[];
	public boolean checkA, checkB, checkC, checkD;
	public boolean checkAarr[], checkBarr[], checkCarr[], checkDarr[];
	public int quesClicked;
	/**
	 * dropped[k] holds k + 1 once answer view k has been tapped, and counter counts taps. Both
	 * fields are shared by questions 3 and 4, so state from one question carries into the other.
	 */
	public int counter = 0, dropped[];

	// Arms the not yet answered answer views of question 3: a tap fills in
	// the given text, locks all four views and counts the answer.
	private void checkTappedTvl1q3(final String val) {
		for (int k = 0; k < dropped.length; k++) {
			int s = dropped[k];
		}
		// A view gets a listener only while its slot in dropped lacks its own marker (1 to 4), so
		// a view already answered is never armed again.
		if (dropped[0] != 1) {
			l1q3AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The colour string is ARGB, so the highlight is drawn partly transparent with
					// alpha 0x50.
					l1q3AnsTxtVw[0]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					// The text is written only on the first answer for this slot. Index 2 of each
					// check array belongs to question 3.
					if (!checkAarr[2]) {
						l1q3AnsTxtVw[0].setText(Html.fromHtml(val));
					}
					checkAarr[2] = true;
					// Clearing all four listeners allows one tap per call. Another call is needed
					// before a second view can be answered.
					l1q3AnsTxtVw[0].setOnClickListener(null);
					l1q3AnsTxtVw[1].setOnClickListener(null);
					l1q3AnsTxtVw[2].setOnClickListener(null);
					l1q3AnsTxtVw[3].setOnClickListener(null);
					boolean counterCorrect = checkA;
					counter++;
					dropped[0] = 1;
					// The == test makes the submit check run once, on the fourth counted tap. A
					// counter past 4 never triggers it again.
					if (counter == 4)
						checkForSubmitActivatel1q3();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}

		if (dropped[1] != 2) {
			l1q3AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (!checkBarr[2]) {
						l1q3AnsTxtVw[1].setText(Html.fromHtml(val));
					}
					checkBarr[2] = true;
					l1q3AnsTxtVw[1]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					l1q3AnsTxtVw[0].setOnClickListener(null);
					l1q3AnsTxtVw[1].setOnClickListener(null);
					l1q3AnsTxtVw[2].setOnClickListener(null);
					l1q3AnsTxtVw[3].setOnClickListener(null);
					boolean counterCorrect = checkB;
					counter++;
					dropped[1] = 2;
					if (counter == 4)
						checkForSubmitActivatel1q3();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		if (dropped[2] != 3) {
			l1q3AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q3AnsTxtVw[2]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					if (!checkCarr[2]) {
						l1q3AnsTxtVw[2].setText(Html.fromHtml(val));
					}
					checkCarr[2] = true;
					l1q3AnsTxtVw[0].setOnClickListener(null);
					l1q3AnsTxtVw[1].setOnClickListener(null);
					l1q3AnsTxtVw[2].setOnClickListener(null);
					l1q3AnsTxtVw[3].setOnClickListener(null);
					boolean counterCorrect = checkC;
					counter++;
					dropped[2] = 3;
					if (counter == 4)
						checkForSubmitActivatel1q3();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		if (dropped[3] != 4) {
			l1q3AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q3AnsTxtVw[3]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					if (!checkDarr[2]) {
						l1q3AnsTxtVw[3].setText(Html.fromHtml(val));
					}
					checkDarr[2] = true;
					l1q3AnsTxtVw[0].setOnClickListener(null);
					l1q3AnsTxtVw[1].setOnClickListener(null);
					l1q3AnsTxtVw[2].setOnClickListener(null);
					l1q3AnsTxtVw[3].setOnClickListener(null);
					boolean counterCorrect = checkD;
					counter++;
					dropped[3] = 4;
					if (counter == 4)
						checkForSubmitActivatel1q3();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		for (int k = 0; k < dropped.length; k++) {
			int s = dropped[k];
		}
	}

	// Same as checkTappedTvl1q3, for the answer views of question 4.
	private void checkTappedTvl1q4(final String val) {
		for (int k = 0; k < dropped.length; k++) {
			int s = dropped[k];
		}
		if (dropped[0] != 1) {
			l1q4AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q4AnsTxtVw[0]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					// Index 3 of each check array marks the question 4 slots. This keeps them
					// apart from index 2, which question 3 uses.
					if (!checkAarr[3]) {
						l1q4AnsTxtVw[0].setText(Html.fromHtml(val));
					}
					checkAarr[3] = true;
					l1q4AnsTxtVw[0].setOnClickListener(null);
					l1q4AnsTxtVw[1].setOnClickListener(null);
					l1q4AnsTxtVw[2].setOnClickListener(null);
					l1q4AnsTxtVw[3].setOnClickListener(null);
					boolean counterCorrect = checkA;
					counter++;
					dropped[0] = 1;
					// The counter is shared, so taps on question 3 views also count toward the 4
					// that trigger this submit check.
					if (counter == 4)
						checkForSubmitActivatel1q4();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		if (dropped[1] != 2) {
			l1q4AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (!checkBarr[3]) {
						l1q4AnsTxtVw[1].setText(Html.fromHtml(val));
					}
					checkBarr[3] = true;
					l1q4AnsTxtVw[1]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					l1q4AnsTxtVw[0].setOnClickListener(null);
					l1q4AnsTxtVw[1].setOnClickListener(null);
					l1q4AnsTxtVw[2].setOnClickListener(null);
					l1q4AnsTxtVw[3].setOnClickListener(null);
					boolean counterCorrect = checkB;
					counter++;
					dropped[1] = 2;
					if (counter == 4)
						checkForSubmitActivatel1q4();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		if (dropped[2] != 3) {
			l1q4AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q4AnsTxtVw[2]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					if (!checkCarr[3]) {
						l1q4AnsTxtVw[2].setText(Html.fromHtml(val));
					}
					checkCarr[3] = true;
					l1q4AnsTxtVw[0].setOnClickListener(null);
					l1q4AnsTxtVw[1].setOnClickListener(null);
					l1q4AnsTxtVw[2].setOnClickListener(null);
					l1q4AnsTxtVw[3].setOnClickListener(null);
					boolean counterCorrect = checkC;
					counter++;
					dropped[2] = 3;
					if (counter == 4)
						checkForSubmitActivatel1q4();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		if (dropped[3] != 4) {
			l1q4AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					l1q4AnsTxtVw[3]
							.setBackgroundColor(Color.parseColor("#505d35b0"));
					if (!checkDarr[3]) {
						l1q4AnsTxtVw[3].setText(Html.fromHtml(val));
					}
					checkDarr[3] = true;
					l1q4AnsTxtVw[0].setOnClickListener(null);
					l1q4AnsTxtVw[1].setOnClickListener(null);
					l1q4AnsTxtVw[2].setOnClickListener(null);
					l1q4AnsTxtVw[3].setOnClickListener(null);
					boolean counterCorrect = checkD;
					counter++;
					dropped[3] = 4;
					if (counter == 4)
						checkForSubmitActivatel1q4();

					checkSuperAndSubScriptsOfText(quesClicked);
				}
			});
		}
		for (int k = 0; k < dropped.length; k++) {
			int s = dropped[k];
		}
	}
}
