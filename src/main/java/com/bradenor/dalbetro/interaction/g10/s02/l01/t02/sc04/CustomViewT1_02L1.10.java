package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.Objects;

public class CustomViewT1_02L1 extends MSView {
    /**
     * Holds the displayed text of the most recently tapped option, in any question.
     */
    public String val = "";

    public TextView level1eq1TxtVw, level1eq2TxtVw, level1eq3TxtVw, level1eq4TxtVw,
            level1eq5TxtVw, level1eq6TxtVw, level1eq7TxtVw, level1eq8TxtVw;

    public RelativeLayout popUpl1q1Rel, popUpl1q2Rel, popUpl1q3Rel, popUpl1q4Rel,
            popUpl1q5Rel, popUpl1q6Rel, popUpl1q7Rel, popUpl1q8Rel;

    public TextView[] l1q1OptionTxtVw, l1q2OptionTxtVw, l1q3OptionTxtVw,
            l1q4OptionTxtVw, l1q5OptionTxtVw, l1q6OptionTxtVw, l1q7OptionTxtVw, l1q8OptionTxtVw;

    /**
     * Slot i holds i+1 once option i has been tapped, and that option is then not given a listener
     * again. Every question's setup reads and writes this one array, so it needs at least 5 slots
     * for the Q8 loop.
     */
    public int tapped[];

    /**
     * Tapping v shrinks vPopUp to nothing and hides it, then re-arms the clicks on all eight
     * equations.
     */
    private void setPopUpL1quesClickable(final View vPopUp, final View v) {

        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Scales from 1 to 0 on both axes; visval 2 makes the view GONE when the animation
                // ends.
                ZoomInOutAnimation(vPopUp, 200, 1, 0, 1, 0, 2);
                // This runs on the tap, before the shrink finishes, so the equations can be tapped
                // again while the popup is still animating out.
                setallL1Active();
            }
        });
    }


    /**
     * q must have at least as many entries as questionOption, or the loop throws
     * ArrayIndexOutOfBoundsException. Entries are parsed as HTML.
     */
    private void setTextOfOptionsMain(String[] q, TextView[] questionOption) {

        for (int i = 0; i < questionOption.length; i++) {
            questionOption[i].setText(Html.fromHtml(q[i]));
        }
    }

    private void setallL1Active() {
        // The numbers 1 to 8 are passed through to setClickL1Eqns unchanged.
        setClickL1Eqns(level1eq1TxtVw, popUpl1q1Rel, 1, l1q1OptionTxtVw);
        setClickL1Eqns(level1eq2TxtVw, popUpl1q2Rel, 2, l1q2OptionTxtVw);
        setClickL1Eqns(level1eq3TxtVw, popUpl1q3Rel, 3, l1q3OptionTxtVw);
        setClickL1Eqns(level1eq4TxtVw, popUpl1q4Rel, 4, l1q4OptionTxtVw);
        setClickL1Eqns(level1eq5TxtVw, popUpl1q5Rel, 5, l1q5OptionTxtVw);
        setClickL1Eqns(level1eq6TxtVw, popUpl1q6Rel, 6, l1q6OptionTxtVw);
        setClickL1Eqns(level1eq7TxtVw, popUpl1q7Rel, 7, l1q7OptionTxtVw);
        setClickL1Eqns(level1eq8TxtVw, popUpl1q8Rel, 8, l1q8OptionTxtVw);
    }

    /**
     * Removes every equation's click listener so no other equation can be opened until
     * setallL1Active runs again.
     */
    private void setallL1DeActive() {
        level1eq1TxtVw.setOnClickListener(null);
        level1eq2TxtVw.setOnClickListener(null);
        level1eq3TxtVw.setOnClickListener(null);
        level1eq4TxtVw.setOnClickListener(null);
        level1eq5TxtVw.setOnClickListener(null);
        level1eq6TxtVw.setOnClickListener(null);
        level1eq7TxtVw.setOnClickListener(null);
        level1eq8TxtVw.setOnClickListener(null);
    }

    /**
     * Q1 is written out option by option. Each branch matches one pass of the loop in Q2 to Q6,
     * with the value i+1 for index i.
     */
    private void setl1optionclickableQ1() {

        if (tapped[0] != 1) {
            l1q1OptionTxtVw[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    l1q1OptionTxtVw[0].setBackgroundColor(Color.parseColor("#505d35b0"));
                    val = (String) l1q1OptionTxtVw[0].getText().toString();

                    // The text is run through Html.fromHtml again and flattened with + "", so the
                    // checker receives a plain String.
                    Spanned spn = Html.fromHtml(val);
                    // All four listeners are cleared before the answer is checked, so each
                    // question takes only one answer. A second tap during checking does nothing.
                    l1q1OptionTxtVw[0].setOnClickListener(null);
                    l1q1OptionTxtVw[1].setOnClickListener(null);
                    l1q1OptionTxtVw[2].setOnClickListener(null);
                    l1q1OptionTxtVw[3].setOnClickListener(null);
                    checkTappedTvl1q1(spn + "");


                    // The mark is written after the check, so checkTappedTvl1q1 still sees the
                    // slot as unmarked.
                    tapped[0] = 1;
                }
            });
        }

        if (tapped[1] != 2) {
            l1q1OptionTxtVw[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    l1q1OptionTxtVw[1].setBackgroundColor(Color.parseColor("#505d35b0"));
                    val = (String) l1q1OptionTxtVw[1].getText().toString();

                    Spanned spn = Html.fromHtml(val);
                    l1q1OptionTxtVw[0].setOnClickListener(null);
                    l1q1OptionTxtVw[1].setOnClickListener(null);
                    l1q1OptionTxtVw[2].setOnClickListener(null);
                    l1q1OptionTxtVw[3].setOnClickListener(null);
                    checkTappedTvl1q1(spn + "");
                    tapped[1] = 2;
                }
            });
        }
        if (tapped[2] != 3) {
            l1q1OptionTxtVw[2].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    l1q1OptionTxtVw[2].setBackgroundColor(Color.parseColor("#505d35b0"));
                    val = (String) l1q1OptionTxtVw[2].getText().toString();

                    Spanned spn = Html.fromHtml(val);
                    l1q1OptionTxtVw[0].setOnClickListener(null);
                    l1q1OptionTxtVw[1].setOnClickListener(null);
                    l1q1OptionTxtVw[2].setOnClickListener(null);
                    l1q1OptionTxtVw[3].setOnClickListener(null);
                    checkTappedTvl1q1(spn + "");


                    tapped[2] = 3;

                }
            });
        }
        if (tapped[3] != 4) {
            l1q1OptionTxtVw[3].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    l1q1OptionTxtVw[3].setBackgroundColor(Color.parseColor("#505d35b0"));
                    val = (String) l1q1OptionTxtVw[3].getText().toString();

                    Spanned spn = Html.fromHtml(val);
                    l1q1OptionTxtVw[0].setOnClickListener(null);
                    l1q1OptionTxtVw[1].setOnClickListener(null);
                    l1q1OptionTxtVw[2].setOnClickListener(null);
                    l1q1OptionTxtVw[3].setOnClickListener(null);
                    checkTappedTvl1q1(spn + "");


                    tapped[3] = 4;

                }
            });
        }
    }

    private void setl1optionclickableQ2() {

        for (int i = 0; i < 4; i++) {
            // Options whose slot is already marked keep no listener. Because the array is shared,
            // a mark made while answering one question also skips that index here.
            if (tapped[i] != (i + 1)) {
                // This shadows the field val, so the field is reached through
                // CustomViewT1_02L1.this.val inside the listener.
                final int val = i;
                l1q2OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q2OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = (String) l1q2OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q2OptionTxtVw[0].setOnClickListener(null);
                        l1q2OptionTxtVw[1].setOnClickListener(null);
                        l1q2OptionTxtVw[2].setOnClickListener(null);
                        l1q2OptionTxtVw[3].setOnClickListener(null);
                        checkTappedTvl1q2(spn + "");


                        // Index 0 is stored as 1, so the default 0 in every slot never counts as
                        // tapped.
                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    private void setl1optionclickableQ3() {

        for (int i = 0; i < 4; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q3OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q3OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = (String) l1q3OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        Objects.toString(spn);
                        l1q3OptionTxtVw[0].setOnClickListener(null);
                        l1q3OptionTxtVw[1].setOnClickListener(null);
                        l1q3OptionTxtVw[2].setOnClickListener(null);
                        l1q3OptionTxtVw[3].setOnClickListener(null);
                        checkTappedTvl1q3(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    private void setl1optionclickableQ4() {

        for (int i = 0; i < 4; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q4OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q4OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = (String) l1q4OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q4OptionTxtVw[0].setOnClickListener(null);
                        l1q4OptionTxtVw[1].setOnClickListener(null);
                        l1q4OptionTxtVw[2].setOnClickListener(null);
                        l1q4OptionTxtVw[3].setOnClickListener(null);
                        checkTappedTvl1q4(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    private void setl1optionclickableQ5() {

        for (int i = 0; i < 4; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q5OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q5OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = (String) l1q5OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q5OptionTxtVw[0].setOnClickListener(null);
                        l1q5OptionTxtVw[1].setOnClickListener(null);
                        l1q5OptionTxtVw[2].setOnClickListener(null);
                        l1q5OptionTxtVw[3].setOnClickListener(null);
                        checkTappedTvl1q5(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    private void setl1optionclickableQ6() {

        for (int i = 0; i < 4; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q6OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q6OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = (String) l1q6OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q6OptionTxtVw[0].setOnClickListener(null);
                        l1q6OptionTxtVw[1].setOnClickListener(null);
                        l1q6OptionTxtVw[2].setOnClickListener(null);
                        l1q6OptionTxtVw[3].setOnClickListener(null);
                        checkTappedTvl1q6(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    private void setl1optionclickableQ7() {

        // Q7 has three options, so the loop and the clearing below stop at index 2. Adding an
        // option means changing both.
        for (int i = 0; i < 3; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q7OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q7OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = (String) l1q7OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q7OptionTxtVw[0].setOnClickListener(null);
                        l1q7OptionTxtVw[1].setOnClickListener(null);
                        l1q7OptionTxtVw[2].setOnClickListener(null);
                        checkTappedTvl1q7(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    private void setl1optionclickableQ8() {

        // Q8 has five options, indices 0 to 4, so this loop reads tapped[4].
        for (int i = 0; i < 5; i++) {
            if (tapped[i] != (i + 1)) {
                final int val = i;
                l1q8OptionTxtVw[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        l1q8OptionTxtVw[val].setBackgroundColor(Color.parseColor("#505d35b0"));
                        CustomViewT1_02L1.this.val = (String) l1q8OptionTxtVw[val].getText().toString();

                        Spanned spn = Html.fromHtml(CustomViewT1_02L1.this.val);
                        l1q8OptionTxtVw[0].setOnClickListener(null);
                        l1q8OptionTxtVw[1].setOnClickListener(null);
                        l1q8OptionTxtVw[2].setOnClickListener(null);
                        l1q8OptionTxtVw[3].setOnClickListener(null);
                        l1q8OptionTxtVw[4].setOnClickListener(null);
                        checkTappedTvl1q8(spn + "");


                        tapped[val] = val + 1;
                    }
                });
            }

        }

    }

    public void ZoomInOutAnimation(final View view, int duration, final float startx, final float stopx, float starty, float stopy, final int visval) {
        view.setVisibility(View.VISIBLE);
        // Pivots at 0.5 of the view's own width and height, so the view shrinks or grows about its
        // centre.
        ScaleAnimation animation = new ScaleAnimation(startx, stopx, starty, stopy, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        // Keeps the end scale after the animation finishes. With a 1 to 0 scale the view stays
        // invisibly small unless visval 2 hides it.
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animation);
        // The listener is attached after startAnimation. That works because the end callback comes
        // on a later frame, not during this call.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // visval 2 hides the view once the animation is done
                if (visval == 2) {
                    // The filled-after transform is cleared before hiding, so the view shows at
                    // its normal scale the next time it is made VISIBLE.
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                }
            }
        });

    }
}
