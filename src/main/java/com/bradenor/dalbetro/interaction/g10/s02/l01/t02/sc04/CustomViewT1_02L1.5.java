package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomViewT1_02L1 extends MSView {
    public TextView[] l1q1AnsTxtVw, l1q2AnsTxtVw;
    public int quesClicked;
    public int counter;

    /**
     * Per-box filled flags, one array per box position. Index 0 belongs to the first row and index
     * 1 to the second, so each array needs at least two slots.
     */
    public boolean[] checkAarr;
    public boolean[] checkBarr;
    public boolean[] checkCarr;
    public boolean[] checkDarr;
    public boolean checkA, checkB, checkC, checkD;
    /**
     * Holds i+1 at index i once box i is filled. Both rows read and write indices 0 to 3, so it
     * needs at least four slots.
     */
    public int[] dropped;

    /**
     * Arms the still-empty boxes of the first row so the next tap writes val, parsed as HTML, into
     * the tapped box. The view array needs at least four entries.
     */
    private void checkTappedTvl1q1(final String val) {
        for (int i = 0; i < dropped.length; i++) {
            int aValue = dropped[i];
        }

        // Box i is armed only while dropped[i] differs from i+1. A tapped box stores i+1 there, so
        // later calls skip it until something else clears that slot.
        if (dropped[0] != 1) {
            l1q1AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour string is #AARRGGBB, so alpha 0x50 is 80 of 255, about 31 percent
                    // opacity over the box.
                    l1q1AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));

                    // The text is written only while this flag is false, so a box keeps the first
                    // value placed in it even if it is re-armed later.
                    if (!checkAarr[0])
                        l1q1AnsTxtVw[0].setText(Html.fromHtml(val));
                    checkAarr[0] = true;
                    // Every tap disarms all four boxes of the row, so one call places val at most
                    // once. The next value needs a new call to re-arm the boxes still empty.
                    l1q1AnsTxtVw[0].setOnClickListener(null);
                    l1q1AnsTxtVw[1].setOnClickListener(null);
                    l1q1AnsTxtVw[2].setOnClickListener(null);
                    l1q1AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[0] = 1;
                    // The submit check runs only when the count is exactly 4. Once the count
                    // passes 4 it never fires again.
                    if (counter == 4)
                        checkForSubmitActivate();
                    // Runs after every tap, including the one that reaches the submit check.
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[1] != 2) {
            l1q1AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkBarr[0])
                        l1q1AnsTxtVw[1].setText(Html.fromHtml(val));
                    checkBarr[0] = true;
                    l1q1AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));
                    l1q1AnsTxtVw[0].setOnClickListener(null);
                    l1q1AnsTxtVw[1].setOnClickListener(null);
                    l1q1AnsTxtVw[2].setOnClickListener(null);
                    l1q1AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[1] = 2;
                    if (counter == 4)
                        checkForSubmitActivate();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[2] != 3) {
            l1q1AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q1AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if (!checkCarr[0])
                        l1q1AnsTxtVw[2].setText(Html.fromHtml(val));
                    checkCarr[0] = true;
                    l1q1AnsTxtVw[0].setOnClickListener(null);
                    l1q1AnsTxtVw[1].setOnClickListener(null);
                    l1q1AnsTxtVw[2].setOnClickListener(null);
                    l1q1AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[2] = 3;
                    if (counter == 4)
                        checkForSubmitActivate();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[3] != 4) {
            l1q1AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q1AnsTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if (!checkDarr[0])
                        l1q1AnsTxtVw[3].setText(Html.fromHtml(val));
                    checkDarr[0] = true;
                    l1q1AnsTxtVw[0].setOnClickListener(null);
                    l1q1AnsTxtVw[1].setOnClickListener(null);
                    l1q1AnsTxtVw[2].setOnClickListener(null);
                    l1q1AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[3] = 4;
                    if (counter == 4)
                        checkForSubmitActivate();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        for (int i = 0; i < dropped.length; i++) {
            int aValue = dropped[i];
        }
    }

    /**
     * Shares dropped and counter with the first row. A box index filled in one row is skipped in
     * the other, and taps in both rows add to the same count.
     */
    private void checkTappedTvl1q2(final String val) {
        for (int i = 0; i < dropped.length; i++) {
            int aValue = dropped[i];
        }

        if (dropped[0] != 1) {
            l1q2AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q2AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));

                    // Uses index 1 so this row's fill flags stay apart from the first row's.
                    if (!checkAarr[1])
                        l1q2AnsTxtVw[0].setText(Html.fromHtml(val));
                    checkAarr[1] = true;
                    l1q2AnsTxtVw[0].setOnClickListener(null);
                    l1q2AnsTxtVw[1].setOnClickListener(null);
                    l1q2AnsTxtVw[2].setOnClickListener(null);
                    l1q2AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[0] = 1;
                    if (counter == 4)
                        checkForSubmitActivatel1q2();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[1] != 2) {
            l1q2AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkBarr[1])
                        l1q2AnsTxtVw[1].setText(Html.fromHtml(val));
                    checkBarr[1] = true;
                    l1q2AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));
                    l1q2AnsTxtVw[0].setOnClickListener(null);
                    l1q2AnsTxtVw[1].setOnClickListener(null);
                    l1q2AnsTxtVw[2].setOnClickListener(null);
                    l1q2AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[1] = 2;
                    if (counter == 4)
                        checkForSubmitActivatel1q2();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[2] != 3) {
            l1q2AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q2AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if (!checkCarr[1])
                        l1q2AnsTxtVw[2].setText(Html.fromHtml(val));
                    checkCarr[1] = true;
                    l1q2AnsTxtVw[0].setOnClickListener(null);
                    l1q2AnsTxtVw[1].setOnClickListener(null);
                    l1q2AnsTxtVw[2].setOnClickListener(null);
                    l1q2AnsTxtVw[3].setOnClickListener(null);
                    counter++;
                    dropped[2] = 3;
                    if (counter == 4)
                        checkForSubmitActivatel1q2();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }

        if (dropped[3] != 4) {
            l1q2AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l1q2AnsTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if (!checkDarr[1])
                        l1q2AnsTxtVw[3].setText(Html.fromHtml(val));
                    checkDarr[1] = true;
                    l1q2AnsTxtVw[0].setOnClickListener(null);
                    l1q2AnsTxtVw[1].setOnClickListener(null);
                    l1q2AnsTxtVw[2].setOnClickListener(null);
                    l1q2AnsTxtVw[3].setOnClickListener(null);

                    counter++;
                    dropped[3] = 4;
                    if (counter == 4)
                        checkForSubmitActivatel1q2();
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        for (int i = 0; i < dropped.length; i++) {
            int aValue = dropped[i];
        }
    }

}
