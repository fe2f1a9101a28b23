/*
 * Runs one multiple-choice physics problem whose number is held in indexCheck[1]. Each equationN
 * method handles a tap on a formula choice: if the choice fits the current problem, it builds the
 * worked solution in text[10] through a chain of msView.postThreadDelayed calls, each with a
 * longer delay than the last, and finally marks the choice green and enables text[9] with
 * relative[1]. A wrong tap goes to wrongAnswer, which shows a formula with a red "That's
 * incorrect!" note, marks the choice red and re-enables text[8] and text[9]. showSolution marks
 * the right choice for the current problem and shows the finished result at once. getEquationValue
 * maps the same problem number to its given quantities and runs first in every equation method and
 * in showSolution.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t05.sc01;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * This is the class containing certain logics for this template
 */

public class CallEquations {
    /**
     * Only element 1 is read, as the current problem number 0 to 7: equation4 checks for 0,
     * equation1 to equation3 check for 1 to 3, and equation5 to equation8 check for 4 to 7.
     */
    public int[] indexCheck;
    /**
     * Index use in this class: 0 to 7 are the answer choices, 8 and 9 are two controls that are
     * enabled or disabled, and 10 is the display where formulas and solutions are written.
     */
    public TextView text[];
    /**
     * relative[0] is dimmed to 0.4 or restored to 1.0 together with text[8], and relative[1]
     * together with text[9], so alpha shows which control can be used.
     */
    public RelativeLayout relative[];
    public MSView msView;
    /**
     * Overwritten from getEquationValue at the start of each equation method and of showSolution,
     * so it always holds the given data for the problem in indexCheck[1] at the last call.
     */
    public String equationData;

    /**
     * Constructor
     *
     * @param msView This is the instance of MsView
     * @param text This is the instance of textview array
     * @param relative This is the instance of relativelayout array
     * @param indexCheck This is an integer array to set corresponding indexes as checked
     */
    public CallEquations(MSView msView, TextView[] text, RelativeLayout[] relative, int[] indexCheck) {
        // The array fields keep the caller's references rather than copies, so setting
        // indexCheck[1] elsewhere changes which problem every later call checks.
        this.msView = msView;
        this.relative = relative;
        this.indexCheck = indexCheck;
        this.text = text;
    }

    /**
     * This method updates the text to the textview after a particular delay defined and also checks for correct answer
     *
     * @param indexValOfClicked This gives the index of a particular textview
     */
    public void equation1(final int indexValOfClicked) {
        // equation1 handles the choice for problem 1. Every step in the correct branch rebuilds
        // the whole string from the tapped choice's text, so a later post replaces an earlier one
        // instead of appending to it.
        equationData = getEquationValue();
        // Correct only for problem 1, which gives Q = 10C and t = 5s, so I = Q / t = 10 / 5 = 2A.
        // The steps run at delays 1000, 2000 and 3000.
        if (indexCheck[1] == 1) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // First step shows only the tapped formula, taken from the choice's visible
                    // text.
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString()).toString()));
                }
            }, 1000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Second step adds the substituted values and the result 2A under the formula.
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString())
                            .append("<br /><br />or,    I = 10C / 5sec<br /><br />I = 2A").toString()));
                }
            }, 2000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs last, so the choice turns green and text[9] becomes usable as "Next"
                    // only after the whole solution has been shown.
                    text[indexValOfClicked].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                    text[9].setEnabled(true);
                    relative[1].setAlpha(1.0f);
                    text[9].setText("Next");
                }
            }, 3000);

        } else {
            // Check value 0 makes wrongAnswer repeat the tapped choice's own text above the red
            // note.
            wrongAnswer(indexValOfClicked, 0);
        }
    }

    /**
     * This method updates the text to the textview after a particular delay defined and also checks for correct answer
     *
     * @param indexValOfClicked This gives the index of a particular textview
     */
    public void equation2(final int indexValOfClicked) {
        // equation2 handles the choice for problem 2 and builds the solution in four growing steps
        // before a fifth step that ends the problem.
        equationData = getEquationValue();
        // Problem 2 gives V = 24V and Q = 10C, so W = V x Q = 24 x 10 = 240J, shown at delay 4000.
        if (indexCheck[1] == 2) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString()).toString()));
                }
            }, 1000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString())
                            .append("<br /><br />or,    24V = W / 10sec").toString()));
                }
            }, 2000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString())
                            .append("<br /><br />or,    24V = W / 10sec<br /><br />W = 24V x 10C").toString()));
                }
            }, 3000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString())
                            .append("<br /><br />or,    24V = W / 10sec<br /><br />0r, W = 24V x 10C<br /><br />or, W = 240J").toString()));
                }
            }, 4000);
            // At delay 5000, one step after the final line of the solution, the choice turns green
            // and text[9] is enabled as "Next".
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[indexValOfClicked].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                    text[9].setEnabled(true);
                    relative[1].setAlpha(1.0f);
                    text[9].setText("Next");
                }
            }, 5000);

        } else {
            // Same fallback as equation1: the wrong answer is shown with its own text.
            wrongAnswer(indexValOfClicked, 0);
        }
    }

    /**
     * This method updates the text to the textview after a particular delay defined and also checks for correct answer
     *
     * @param indexValOfClicked This gives the index of a particular textview
     */
    public void equation3(final int indexValOfClicked) {
        // equation3 handles the resistivity choice for problem 3. Unlike most equation methods, it
        // writes a fixed formula string instead of copying the tapped choice's text.
        equationData = getEquationValue();
        // Problem 3 only; the solution is finished at delay 2000 and the choice is marked at 3000.
        if (indexCheck[1] == 3) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml("R =p(<i>l</i>/A)"));
                }
            }, 1000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // The length 580 mm becomes 0.58 m, so 5.2e-8 × 0.58 / 16.61e-10 ≈ 18.16,
                    // written as 18.15 Ω. &#x3a9 renders as Ω.
                    text[10].setText(Html.fromHtml("R =p(<i>l</i>/A)<br /><br/>or,    R = 5.2 x 10<sup><small>-8</small></sup> x "+"(0.58/16.61 x 10<sup><small>-10</small></sup>)<br /><br/>or,    R = 18.15&#x3a9"));
                }
            }, 2000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Marks the choice green and hands control to text[9] as "Next", as in the
                    // other correct branches.
                    text[indexValOfClicked].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                    text[9].setEnabled(true);
                    relative[1].setAlpha(1.0f);
                    text[9].setText("Next");
                }
            }, 3000);
        } else {
            // Check value 4 makes wrongAnswer show the resistivity formula R = p(l/A) rather than
            // the tapped text.
            wrongAnswer(indexValOfClicked, 4);
        }
    }

    /**
     * This method updates the text to the textview after a particular delay defined and also checks for correct answer
     *
     * @param indexValOfClicked This gives the index of a particular textview
     */
    public void equation4(final int indexValOfClicked) {
        // equation4 handles the choice for problem 0, the only problem numbered 0 in
        // indexCheck[1].
        equationData = getEquationValue();
        // Problem 0 gives R = 24 ohm and V = 12V, so I = V / R = 12 / 24 = 0.5A, reached at delay
        // 3000.
        if (indexCheck[1] == 0) {
            int loc = indexCheck[1];
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Shows the tapped formula alone before the values are substituted.
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString()).toString()));
                }
            }, 1000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString())
                            .append("<br /><br />or,    12V = I x 24&#x3a9").toString()));
                }
            }, 2000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString())
                            .append("<br /><br />or,    12V = I x 24&#x3a9<br /><br />I = 12V / 24&#x3a9<br /><br />I = 0.5A").toString()));
                }
            }, 3000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // At delay 4000 the choice turns green and text[9] becomes "Next".
                    text[indexValOfClicked].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                    text[9].setEnabled(true);
                    relative[1].setAlpha(1.0f);
                    text[9].setText("Next");
                }
            }, 4000);
        } else {
            int loc = indexCheck[1];
            // Check 0 again: the wrong choice's own text is echoed.
            wrongAnswer(indexValOfClicked, 0);
        }
    }

    /**
     * This method updates the text to the textview after a particular delay defined and also checks for correct answer
     *
     * @param indexValOfClicked This gives the index of a particular textview
     */
    public void equation5(final int indexValOfClicked) {
        // equation5 handles the power choice for problem 4.
        equationData = getEquationValue();
        // Problem 4 gives V = 1.5 + 1.5 = 3V and I = 3A, so P = V x I = 3 x 3 = 9W, shown at delay
        // 3000.
        if (indexCheck[1] == 4) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString()).toString()));
                }
            }, 1000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString())
                            .append("<br /><br/>or,    P = 3V x 3A").toString()));
                }
            }, 2000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString())
                            .append("<br /><br/>or,    P = 3V x 3A<br /><br/>P = 9W").toString()));
                }
            }, 3000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Last step at delay 4000 marks the choice green and enables "Next".
                    text[indexValOfClicked].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                    text[9].setEnabled(true);
                    relative[1].setAlpha(1.0f);
                    text[9].setText("Next");
                }
            }, 4000);
        } else {
            // Wrong taps echo the tapped text through check 0.
            wrongAnswer(indexValOfClicked, 0);
        }
    }

    /**
     * This method updates the text to the textview after a particular delay defined and also checks for correct answer
     *
     * @param indexValOfClicked This gives the index of a particular textview
     */
    public void equation6(final int indexValOfClicked) {
        // equation6 handles the heating formula for problem 5, using fixed strings for every step.
        equationData = getEquationValue();
        if (indexCheck[1] == 5) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml("H = I<sup><small>2</small></sup>Rt"));
                }
            }, 1000);

            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Middle step: the formula with the given values written in, before the
                    // product is worked out.
                    text[10].setText(Html.fromHtml("H = I<sup><small>2</small></sup>Rt<br /><br/>or,    H = 5A x 5A x 10&#x3a9 x 5s"));
                }
            }, 2000);



            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml("H =I<sup><small>2</small></sup>Rt<br /><br/>or,    H = 5A x 5A x 10&#x3a9 x 5s<br /><br />or,    H = 1250J"));

                }
            }, 3000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // At delay 4000 the choice turns green and text[9] becomes "Next".
                    text[indexValOfClicked].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                    text[9].setEnabled(true);
                    relative[1].setAlpha(1.0f);
                    text[9].setText("Next");
                }
            }, 4000);
        } else {
            wrongAnswer(indexValOfClicked, 3);
        }
    }

    /**
     * This method updates the text to the textview after a particular delay defined and also checks for correct answer
     *
     * @param indexValOfClicked This gives the index of a particular textview
     */
    public void equation7(final int indexValOfClicked) {
        // equation7 handles the series-resistance choice and has a second, explanatory branch for
        // choice 7.
        equationData = getEquationValue();
        // Problem 6 gives resistors of 20, 30, 30 and 40 ohm, so Rs = 20 + 30 + 30 + 40 = 120 ohm,
        // shown at delay 3000.
        if (indexCheck[1] == 6) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml("R<sub>" + "<small>s</small></sub> = R<sub>" + "<small>1</small></sub> + R<sub>" + "<small>2</small></sub>" + " + R<sub>" + "<small>3</small></sub>" + " + R<sub>" + "<small>4</small></sub>"));
                }
            }, 1000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml("R<sub>" + "<small>s</small></sub> = R<sub>" + "<small>1</small></sub> + R<sub>" + "<small>2</small></sub>" + " + R<sub>" + "<small>3</small></sub>" + " + R<sub>" + "<small>4</small></sub><br /><br/>"+"or,    R<sub>"+ "<small>s</small></sub> = 20&#x3a9 + 30&#x3a9 + 30&#x3a9 + 40&#x3a9"));
                }
            }, 2000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml("R<sub>" + "<small>s</small></sub> = R<sub>" + "<small>1</small></sub> + R<sub>" + "<small>2</small></sub>" + " + R<sub>" + "<small>3</small></sub>" + " + R<sub>" + "<small>4</small></sub><br /><br/>"+"or,    R<sub>"+ "<small>s</small></sub> = 20&#x3a9 + 30&#x3a9 + 30&#x3a9 + 40&#x3a9<br /><br />or,    R<sub><small>s</small></sub> = 120&#x3a9"));
                }
            }, 3000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Final step at delay 4000, after which only "Next" is offered, as in the
                    // other correct branches.
                    text[indexValOfClicked].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                    text[9].setEnabled(true);
                    relative[1].setAlpha(1.0f);
                    text[9].setText("Next");
                }
            }, 4000);

        } else {
            int i = 7;
            // When the problem is not 6 and the tapped index is 7, the parallel formula is shown
            // with a note on what it is used for, instead of the plain wrong-answer text.
            if (indexValOfClicked == i) {
                msView.postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        text[10].setText(Html.fromHtml("1/R<sub><small>p</small></sub> = 1/R<sub><small>1</small></sub> + 1/R<sub><small>2</small></sub> + <br />1/R<sub><small>3</small></sub> + 1/R<sub><small>4</small></sub>"));
                    }
                }, 1000);
                msView.postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        text[10].setText(Html.fromHtml("1/R<sub><small>p</small></sub> = 1/R<sub><small>1</small></sub> + 1/R<sub><small>2</small></sub> + <br />1/R<sub><small>3</small></sub> + 1/R<sub><small>4</small></sub><br /><br/>This equation is used to calculate total resistance of resistors connected in parallel."));
                    }
                }, 2000);
                msView.postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Marked red like a wrong answer, and both text[8] and text[9] are
                        // re-enabled so the learner can go either way.
                        text[indexValOfClicked].setBackground(MediaHelper.createColoredRoundButtonDrawable("#c62828", "#c62828", 0));
                        text[9].setEnabled(true);
                        relative[1].setAlpha(1.0f);
                        text[8].setEnabled(true);
                        relative[0].setAlpha(1.0f);
                        text[9].setText("Next");
                    }
                }, 3000);
            } else {
                // Any other wrong tap gets check 2, which shows the series formula with the red
                // note.
                wrongAnswer(indexValOfClicked, 2);
            }
        }
    }

    /**
     * This method updates the text to the textview after a particular delay defined and also checks for correct answer
     *
     * @param indexValOfClicked This gives the index of a particular textview
     */
    public void equation8(final int indexValOfClicked) {
        // equation8 handles the parallel-resistance choice for problem 7, the longest solution in
        // the class.
        equationData = getEquationValue();
        // In the correct case, choices 0 to 7 and both controls are disabled and dimmed before the
        // steps are posted. Further taps on those views during the solution then start no new
        // sequences.
        if (indexCheck[1] == 7) {
            for (int i = 0; i < 8; i++) {
                text[i].setEnabled(false);
            }
            relative[0].setAlpha(0.4f);
            relative[1].setAlpha(0.4f);
            relative[0].setEnabled(false);
            relative[1].setEnabled(false);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml("1/R<sub><small>p</small></sub> = 1/R<sub><small>1</small></sub> + 1/R<sub><small>2</small></sub> + <br />1/R<sub><small>3</small></sub> + 1/R<sub><small>4</small></sub>"));
                }
            }, 1000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Second step writes each resistor into the parallel formula as a reciprocal.
                    text[10].setText(Html.fromHtml("1/R<sub><small>p</small></sub> = 1/R<sub><small>1</small></sub> + 1/R<sub><small>2</small></sub> + <br />1/R<sub><small>3</small></sub> + 1/R<sub><small>4</small></sub><br /><br/>or,    1/R<sub><small>p</small></sub> = 1/20&#x3a9 + 1/30&#x3a9 + 1/30&#x3a9 + 1/40&#x3a9"));

                }
            }, 2000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses 120 as the common denominator: 120/20 = 6, 120/30 = 4 and 120/40 = 3,
                    // giving 6 + 4 + 4 + 3 = 17.
                    text[10].setText(Html.fromHtml("1/R<sub><small>p</small></sub> = 1/R<sub><small>1</small></sub> + 1/R<sub><small>2</small></sub> + <br />1/R<sub><small>3</small></sub> + 1/R<sub><small>4</small></sub><br /><br/>or,    1/R<sub><small>p</small></sub> = 1/20&#x3a9 + 1/30&#x3a9 + 1/30&#x3a9 + 1/40&#x3a9<br />or,    1/R<sub><small>p</small></sub> = (6 + 4 + 4 + 3)/ 120&#x3a9"));
                }
            }, 3000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml("1/R<sub><small>p</small></sub> = 1/R<sub><small>1</small></sub> + 1/R<sub><small>2</small></sub> + <br />1/R<sub><small>3</small></sub> + 1/R<sub><small>4</small></sub><br /><br/>or,    1/R<sub><small>p</small></sub> = 1/20&#x3a9 + 1/30&#x3a9 + 1/30&#x3a9 + 1/40&#x3a9<br /><br/>"+"or,    1/R<sub><small>p</small></sub> = (6 + 4 + 4 + 3)/ <br />120&#x3a9 = (17)/ 120&#x3a9    "));
                }
            }, 4000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Inverting 17/120 gives Rp = 120 / 17, which is about 7.06 ohm.
                    text[10].setText(Html.fromHtml("1/R<sub><small>p</small></sub> = 1/R<sub><small>1</small></sub> + 1/R<sub><small>2</small></sub> + <br />1/R<sub><small>3</small></sub> + 1/R<sub><small>4</small></sub><br /><br/>or,    1/R<sub><small>p</small></sub> = 1/20&#x3a9 + 1/30&#x3a9 + 1/30&#x3a9 + 1/40&#x3a9<br /><br/>"+"or,    1/R<sub><small>p</small></sub> = (6 + 4 + 4 + 3)/ 120&#x3a9 = (17)/ 120&#x3a9<br /><br/>or,    R<sub><small>p</small></sub> = 120 / 17&#x3a9 = 7.06&#x3a9"));
                }
            }, 5000);
            // The last step only turns the choice green. text[9] and relative[1] stay disabled and
            // dimmed as set at the start of this branch.
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[indexValOfClicked].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                }
            }, 6000);
        } else if (indexValOfClicked == 6) {
            // Index 6 tapped while the problem is not 7: the series formula is shown with its
            // explanation. No colour or control changes are made in this branch.
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml("R<sub>" + "<small>s</small></sub> = R<sub>" + "<small>1</small></sub> + R<sub>" + "<small>2</small></sub>" + " + R<sub>" + "<small>3</small></sub>" + " + R<sub>" + "<small>4</small></sub>"));
                }
            }, 1000);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml("R<sub>" + "<small>s</small></sub> = R<sub>" + "<small>1</small></sub> + R<sub>" + "<small>2</small></sub>" + " + R<sub>" + "<small>3</small></sub>" + " + R<sub>" + "<small>4</small></sub><br /><br/>This equation is used to calculate total resistance of resistors connected in series."));
                }
            }, 2000);
        } else {
            int i = 1;
            // Check value 1 makes wrongAnswer show the parallel formula with the red note.
            wrongAnswer(indexValOfClicked, i);
        }
    }

    /**
     * Gets the equation string value
     */
    public String getEquationValue() {

        // Problems 6 and 7 share one set of resistor values. For any number outside 0 to 7 no
        // branch matches, so the method returns the field unchanged, which is null if it was never
        // set.
        if (indexCheck[1]==0) {
            // The given quantities for each problem start with a line break, so they sit below
            // whatever text comes before them.
            equationData ="<br />     R = 24&#x3a9,    V = 12V";
        } else if (indexCheck[1]==1) {
            equationData = "<br />     Q = 10C,    t = 5s";

        } else if (indexCheck[1]==2) {
            equationData = "<br />     V = 24V,    Q = 10C";

        } else if (indexCheck[1]==3) {
            // &#961 renders as ρ. The length stays in mm here and appears as 0.58 m in the
            // solution.
            equationData = "<br />     \t&#961 = 5.2x10<sup><small>-8</small></sup>, <br/>   l = 580mm, <br/>A = 16.61x10<sup><small>-10</small></sup>";

        } else if (indexCheck[1]==4) {
            equationData = "<br />     V = (1.5+1.5)V,    I = 3A";
        } else if (indexCheck[1]==5) {
            equationData = "<br />     I = 5A,    R= 10&#x3a9,    t=5s";

        } else if (indexCheck[1]==6 || indexCheck[1]==7 ) {
            equationData = "<br />     R<sub><small>1</small></sub> = 20&#x3a9,   R<sub><small>2</small></sub> = 30&#x3a9,    R<sub><small>3</small></sub> = 30&#x3a9,    R<sub><small>4</small></sub> = 40&#x3a9";
        }
        return equationData;
    }

    /**
     * This method is for showing the whole solution
     */
    public void showSolution() {
        // showSolution refreshes equationData, disables the choices and marks the right one for
        // the current problem.
        equationData = getEquationValue();
        // The loop's update step is DrawHelper.setBackgroundAndSum, called with text[i] and i, and
        // its return value becomes the next i. The loop ends only once that value reaches 8.
        for (int i = 0; i < 8; i = DrawHelper.setBackgroundAndSum("#5fd5f8", "#04988a", 0, text[i], i, 1)) {
            text[i].setEnabled(false);
        }
        // Right choice per problem: 0 is text[3], 1 is text[0], 2 is text[1], 3 is text[2], and 4
        // to 7 use text[4] to text[7]. Each finished solution appears after delay 500.
        if (indexCheck[1]==0) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[3].getText().toString())
                            .append("<br /><br />or,    12V = I x 24&#x3a9<br /><br />I = 12V / 24&#x3a9<br /><br />I = 0.5A").toString()));
                    text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                }
            }, 500);
        } else if (indexCheck[1]==1) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[0].getText().toString())
                            .append("<br /><br />or,    I = 10C / 5sec<br /><br />I = 2A").toString()));
                    text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                }
            }, 500);
        } else if (indexCheck[1]==2) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[1].getText().toString())
                            .append("<br /><br />or,    24V = W/10C<br /><br />W = 24V x 10C<br /><br />W = 240J").toString()));
                    text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                }
            }, 500);
        } else if (indexCheck[1]==3) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[2].getText().toString())
                            .append("<br /><br />or,    R = 5.2 x 10<sup><small>-8</small></sup> x (.58/16.61 x 10<sup><small>-10</small></sup>)<br /><br />or,    R = 18.15&#x3a9").toString()));
                    text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                }
            }, 500);
        } else if (indexCheck[1]==4) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[4].getText().toString())
                            .append("<br /><br />or,    P = 3V x 3I<br /><br />P = 9W").toString()));
                    text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                }
            }, 500);
        } else if (indexCheck[1]==5) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Problems 5 to 7 read the heading from the choice's tag under R.id.tag_val
                    // instead of its visible text. The tag is cast to String, so it must be a
                    // String or the cast fails when this step runs.
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append((String) text[5].getTag(R.id.tag_val))
                            .append("<br /><br />or,    H = 5A x 5A x 10&#x3a9 x 5s<br /><br />or,    H = 1250J").toString()));

                    text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                }
            }, 500);
        } else if (indexCheck[1]==6) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append((String) text[6].getTag(R.id.tag_val))
                            .append("<br /><br />or,    R<sub><small>s</small></sub> = 20&#x3a9 + 30&#x3a9 + 30&#x3a9 + 40&#x3a9<br /><br />or,    R<sub><small>s</small></sub> = 120&#x3a9").toString()));

                    text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                }
            }, 500);
        } else if (indexCheck[1]==7) {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append((String) text[7].getTag(R.id.tag_val))
                            .append("<br /><br />or,    1/R<sub><small>p</small></sub> = 1/20&#x3a9 + 1/30&#x3a9 + 1/30&#x3a9 + 1/40&#x3a9<br /><br />or,    1/R<sub><small>p</small></sub> = (6 + 4 + 4 + 3)/ 120&#x3a9 = (17)/ 120&#x3a9<br /><br />or,    R<sub><small>p</small></sub> = 120 / 17&#x3a9 = 7.06&#x3a9").toString()));
                    text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#2e7d32", "#2e7d32", 0));
                    // Problem 7 also disables the choices and both controls inside the delayed
                    // step, after the unconditional enable of text[9] below has run.
                    for (int i = 0; i < 8; i++) {
                        text[i].setEnabled(false);
                    }
                    relative[0].setAlpha(0.4f);
                    relative[1].setAlpha(0.4f);
                    relative[0].setEnabled(false);
                    relative[1].setEnabled(false);
                }
            }, 500);
        }

        // These lines run at once, before any posted step. text[8] is disabled and text[9] is set
        // to "Next", so the problem can only be left, not retried.
        text[8].setEnabled(false);
        relative[0].setAlpha(0.4f);
        text[9].setEnabled(true);
        relative[1].setAlpha(1.0f);
        text[9].setText("Next");
    }

    /**
     * Shows a wrong-answer message in two timed steps. check picks the formula shown: 1 parallel,
     * 2 series, 3 heating, 4 resistivity, and any other value echoes text[indexValOfClicked].
     * Callers pass 0 to get the echo.
     */
    public void wrongAnswer(final int indexValOfClicked, final int check) {
        msView.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The first step, at delay 1000, writes the chosen formula followed by the red
                // "That's incorrect!" line into text[10].
                if (check==1) {
                    text[10].setText(Html.fromHtml("1/R<sub><small>p</small></sub> = 1/R<sub><small>1</small></sub> + 1/R<sub><small>2</small></sub> + <br />1/R<sub><small>3</small></sub> + 1/R<sub><small>4</small></sub>\n\n<br /><br /> <font color='#c62828' >That's incorrect!</font>"));
                } else if(check==2){
                    text[10].setText(Html.fromHtml("R<sub><small>s</small></sub> = R<sub><small>1</small></sub> + R<sub><small>2</small></sub> + R<sub><small>3</small></sub> + R<sub><small>4</small></sub>\n\n<br /><br /> <font color='#c62828' >That's incorrect!</font>"));
                } else if(check==3){
                    text[10].setText(Html.fromHtml("H = I<sup><small>2</small></sup>Rt\n\n<br /><br /> <font color='#c62828' >That's incorrect!</font>"));
                } else if(check==4){
                    text[10].setText(Html.fromHtml("R =p(<i>l</i>/A)\n\n <font color='#c62828' >That's incorrect!</font>"));
                } else {
                    // Default branch: builds the message from the tapped choice's current text, so
                    // it shows whatever that choice displays when the step runs.
                    text[10].setText(Html.fromHtml(ViewHelper.newBuilder("").append(text[indexValOfClicked].getText().toString()).
                            append("\n\n<br /><br /> <font color='#c62828' >That's incorrect!</font>").toString()));
                }
            }
        }, 1000);

        msView.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Second step, at delay 2000: marks the choice red and re-enables both text[8] and
                // text[9] at full alpha, so either control can follow a wrong answer.
                text[indexValOfClicked].setBackground(MediaHelper.createColoredRoundButtonDrawable("#c62828", "#c62828", 0));
                text[9].setEnabled(true);
                relative[1].setAlpha(1.0f);
                text[8].setEnabled(true);
                relative[0].setAlpha(1.0f);
            }
        }, 2000);

    }
}
