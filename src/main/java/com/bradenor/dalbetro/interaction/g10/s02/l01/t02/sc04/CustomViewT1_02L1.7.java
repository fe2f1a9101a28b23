package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;

/**
 * Tap-to-fill answers for three questions. Each view array holds the answer slots of one question,
 * and dropped[i] == i + 1 marks slot i as filled. counter counts taps and decides when submit is
 * activated, and the same counter is shared by all three questions.
 */
public class CustomViewT1_02L1 extends MSView {

    public int quesClicked;
    public int[] dropped;
    public TextView[] l1q5AnsTxtVw, l1q6AnsTxtVw, l1q7AnsTxtVw;

    public boolean checkA, checkB, checkC, checkD;
    public boolean[] checkAarr, checkBarr, checkCarr, checkDarr;
    public int counter;

    /**
     * Arms each still-empty slot of the first question so one tap writes val into it. Every tap
     * removes the listeners from all four slots, so each call accepts at most one tap, and the
     * caller must call again to fill the next slot. Slots are used in pairs: view i of
     * l1q5AnsTxtVw goes with dropped[i], and checkAarr to checkDarr index 4 belongs to this
     * question.
     */
    private void checkTappedTvl1q5(final String val)
    {
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }

        // A slot whose marker is already set gets no listener. For example, with dropped = {1, 0,
        // 3, 0} only views 1 and 3 are armed.
        if(dropped[0] != 1)
        {
            l1q5AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    l1q5AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));
                    // The text is written only the first time this slot is tapped for this
                    // question. The flag is set right after, so later taps keep the first value.
                    if(!checkAarr[4])
                    {
                        l1q5AnsTxtVw[0].setText(Html.fromHtml(val));
                    }

                    checkAarr[4] = true;

                    // Clearing all four listeners, not just this one, stops a second tap from
                    // filling another slot with the same val before the next call re-arms.
                    l1q5AnsTxtVw[0].setOnClickListener(null);
                    l1q5AnsTxtVw[1].setOnClickListener(null);
                    l1q5AnsTxtVw[2].setOnClickListener(null);
                    l1q5AnsTxtVw[3].setOnClickListener(null);

                    boolean checkques = checkA;
                    counter++;
                    // The marker is set after the listeners are cleared. The next call reads it
                    // and skips this slot, so a filled slot is never re-armed.
                    dropped[0] = 1;

                    // This check is an exact match. It fires only on the tap that brings the
                    // shared counter to 4, so a counter that starts above 0 activates submit after
                    // fewer taps on this question.
                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q5();
                    }
                    // Runs on every tap, after the submit check, using the current quesClicked.
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });

        }

        if(dropped[1] != 2)
        {
            l1q5AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    if(!checkBarr[4])
                    {
                        l1q5AnsTxtVw[1].setText(Html.fromHtml(val));
                    }

                    checkBarr[4] = true;
                    l1q5AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));

                    l1q5AnsTxtVw[0].setOnClickListener(null);
                    l1q5AnsTxtVw[1].setOnClickListener(null);
                    l1q5AnsTxtVw[2].setOnClickListener(null);
                    l1q5AnsTxtVw[3].setOnClickListener(null);

                    boolean checkques = checkB;
                    counter++;
                    dropped[1] = 2;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q5();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        if(dropped[2] != 3)
        {
            l1q5AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    l1q5AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkCarr[4])
                    {
                        l1q5AnsTxtVw[2].setText(Html.fromHtml(val));
                    }
                    checkCarr[4] = true;
                    l1q5AnsTxtVw[0].setOnClickListener(null);
                    l1q5AnsTxtVw[1].setOnClickListener(null);
                    l1q5AnsTxtVw[2].setOnClickListener(null);
                    l1q5AnsTxtVw[3].setOnClickListener(null);

                    boolean checkques = checkC;
                    counter++;
                    dropped[2] = 3;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q5();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        if(dropped[3] != 4)
        {
            l1q5AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    l1q5AnsTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkDarr[4])
                    {
                        l1q5AnsTxtVw[3].setText(Html.fromHtml(val));
                    }
                    checkDarr[4] = true;

                    l1q5AnsTxtVw[0].setOnClickListener(null);
                    l1q5AnsTxtVw[1].setOnClickListener(null);
                    l1q5AnsTxtVw[2].setOnClickListener(null);
                    l1q5AnsTxtVw[3].setOnClickListener(null);

                    boolean checkques = checkD;
                    counter++;
                    dropped[3] = 4;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q5();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }
    }

    /**
     * Same flow as checkTappedTvl1q5 for the second question. It uses l1q6AnsTxtVw and index 5 of
     * the check arrays, and it calls checkForSubmitActivatel1q6 when the counter reaches 4.
     */
    private void checkTappedTvl1q6(final String val)
    {
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }

        if(dropped[0] != 1)
        {
            l1q6AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    l1q6AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));
                    // Index 5 keeps this question's first-fill flags apart from those of the other
                    // two questions.
                    if(!checkAarr[5])
                    {
                        l1q6AnsTxtVw[0].setText(Html.fromHtml(val));
                    }

                    checkAarr[5] = true;

                    l1q6AnsTxtVw[0].setOnClickListener(null);
                    l1q6AnsTxtVw[1].setOnClickListener(null);
                    l1q6AnsTxtVw[2].setOnClickListener(null);
                    l1q6AnsTxtVw[3].setOnClickListener(null);

                    boolean checkques = checkA;
                    counter++;
                    dropped[0] = 1;

                    // Same exact-match rule as the first question: the call happens only on the
                    // tap that makes counter equal to 4.
                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q6();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });

        }

        if(dropped[1] != 2)
        {
            l1q6AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    if(!checkBarr[5])
                    {
                        l1q6AnsTxtVw[1].setText(Html.fromHtml(val));
                    }

                    checkBarr[5] = true;
                    l1q6AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));

                    l1q6AnsTxtVw[0].setOnClickListener(null);
                    l1q6AnsTxtVw[1].setOnClickListener(null);
                    l1q6AnsTxtVw[2].setOnClickListener(null);
                    l1q6AnsTxtVw[3].setOnClickListener(null);

                    boolean checkques = checkB;
                    counter++;
                    dropped[1] = 2;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q6();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        if(dropped[2] != 3)
        {
            l1q6AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    l1q6AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkCarr[5])
                    {
                        l1q6AnsTxtVw[2].setText(Html.fromHtml(val));
                    }
                    checkCarr[5] = true;
                    l1q6AnsTxtVw[0].setOnClickListener(null);
                    l1q6AnsTxtVw[1].setOnClickListener(null);
                    l1q6AnsTxtVw[2].setOnClickListener(null);
                    l1q6AnsTxtVw[3].setOnClickListener(null);

                    boolean checkques = checkC;
                    counter++;
                    dropped[2] = 3;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q6();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        if(dropped[3] != 4)
        {
            l1q6AnsTxtVw[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    l1q6AnsTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkDarr[5])
                    {
                        l1q6AnsTxtVw[3].setText(Html.fromHtml(val));
                    }
                    checkDarr[5] = true;

                    l1q6AnsTxtVw[0].setOnClickListener(null);
                    l1q6AnsTxtVw[1].setOnClickListener(null);
                    l1q6AnsTxtVw[2].setOnClickListener(null);
                    l1q6AnsTxtVw[3].setOnClickListener(null);

                    boolean checkques = checkD;
                    counter++;
                    dropped[3] = 4;

                    if(counter == 4)
                    {
                        checkForSubmitActivatel1q6();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }
    }


    /**
     * Same flow for the third question, which has only three slots, views 0 to 2 and
     * dropped[0..2]. It uses index 6 of the check arrays and activates submit at a counter of 3.
     * dropped[3] is neither read nor written here.
     */
    private void checkTappedTvl1q7(final String val)
    {
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }

        if(dropped[0] != 1)
        {
            l1q7AnsTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    l1q7AnsTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkAarr[6])
                    {
                        l1q7AnsTxtVw[0].setText(Html.fromHtml(val));
                    }

                    checkAarr[6] = true;

                    // Only three listeners exist for this question, so only three are cleared.
                    l1q7AnsTxtVw[0].setOnClickListener(null);
                    l1q7AnsTxtVw[1].setOnClickListener(null);
                    l1q7AnsTxtVw[2].setOnClickListener(null);

                    counter++;
                    dropped[0] = 1;

                    // The threshold is 3 here because this question has three slots, not four.
                    if(counter == 3)
                    {
                        checkForSubmitActivatel1q7();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });

        }

        if(dropped[1] != 2)
        {
            l1q7AnsTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    if(!checkBarr[6])
                    {
                        l1q7AnsTxtVw[1].setText(Html.fromHtml(val));
                    }

                    checkBarr[6] = true;
                    l1q7AnsTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));

                    l1q7AnsTxtVw[0].setOnClickListener(null);
                    l1q7AnsTxtVw[1].setOnClickListener(null);
                    l1q7AnsTxtVw[2].setOnClickListener(null);

                    counter++;
                    dropped[1] = 2;

                    if(counter == 3)
                    {
                        checkForSubmitActivatel1q7();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        if(dropped[2] != 3)
        {
            l1q7AnsTxtVw[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    l1q7AnsTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    if(!checkCarr[6])
                    {
                        l1q7AnsTxtVw[2].setText(Html.fromHtml(val));
                    }
                    checkCarr[6] = true;
                    l1q7AnsTxtVw[0].setOnClickListener(null);
                    l1q7AnsTxtVw[1].setOnClickListener(null);
                    l1q7AnsTxtVw[2].setOnClickListener(null);

                    counter++;
                    dropped[2] = 3;

                    if(counter == 3)
                    {
                        checkForSubmitActivatel1q7();
                    }
                    checkSuperAndSubScriptsOfText(quesClicked);
                }
            });
        }
        for(int i=0;i<dropped.length;i++)
        {
            int tmpid = dropped[i];
        }
    }

}
