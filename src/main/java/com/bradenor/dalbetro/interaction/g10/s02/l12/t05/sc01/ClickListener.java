/*
 * Handles taps on the formula-practice screen, working on views and an index array that it shares
 * by reference with the screen that builds it and with CallEquations. A formula tap resets the
 * buttons, highlights the chosen one, stores its index in indexCheck[0] and locks all eight
 * formulas, then submitCheck hands that index to the matching CallEquations method. The
 * change-equation tap unlocks the formulas again. The show-solution button acts on its own label:
 * "Show solution" asks CallEquations for the solution, while "Next" advances the question counter
 * in indexCheck[1] and loads the next question into text[11].
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t05.sc01;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {
    public MSView msView;

    public RelativeLayout[] relative;
    public CallEquations callEquation;
    /**
     * Same array object the screen and CallEquations hold, so writes made here are seen there.
     * Element 0 is the selected formula that submitCheck dispatches on, and element 1 is the
     * question counter that next() advances.
     */
    public int[] indexCheck;
    public TextView[] text;

    public ClickListener(MSView msView, TextView[] text,
                         RelativeLayout[] relative, int[] indexCheck) {
        this.msView = msView;
        this.relative = relative;
        this.indexCheck = indexCheck;
        this.text = text;
        // CallEquations receives the same arrays rather than copies made here, so both classes act
        // on one set of views and state.
        callEquation = new CallEquations(msView, text, relative, indexCheck);
    }

    /**
     * Unlocks the formulas so another can be picked. Unlike defaultValue it leaves text[9] and
     * relative[1] untouched, so the show-solution control keeps its current state.
     */
    private void changeEquation() {
        // setBackgroundAndSum styles text[i] and returns the next index
        for (int i = 0; i < 8; i = DrawHelper.setBackgroundAndSum("#5fd5f8", "#04988a", 0f, text[i],
                i, 1)) {
            text[i].setEnabled(true);
        }
        text[10].setText("");
        text[8].setEnabled(false);

        relative[0].setAlpha(0.4f);

    }

    /**
     * Purple marks the chosen button. Disabling all eight formulas, the chosen one included,
     * blocks a second pick until changeEquation or defaultValue enables them again. In onClick,
     * index and val are passed the same number.
     */
    private void clickedFormula(int index, int val) {
        text[index].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7e57c2",
                "#7e57c2", 0f));
        indexCheck[0] = val;

        for (int i = 0; i < 8; i++) {
            text[i].setEnabled(false);
        }
    }

    /**
     * Full reset of the screen: restyles and enables the formula buttons, clears the solution
     * text, and disables and dims both the change-equation and show-solution controls.
     */
    private void defaultValue() {
        // setBackgroundAndSum styles text[i] and returns the next index
        for (int i = 0; i < 8; i = DrawHelper.setBackgroundAndSum("#5fd5f8", "#04988a", 0f, text[i],
                i, 1)) {
            text[i].setEnabled(true);

        }
        text[10].setText("");
        text[8].setEnabled(false);
        text[9].setEnabled(false);

        relative[0].setAlpha(0.4f);
        relative[1].setAlpha(0.4f);
    }

    /**
     * Resets the screen before moving on. It relabels text[9] to "Show solution" so the next press
     * of that button asks for a solution instead of advancing again.
     */
    private void next() {
        int temp = indexCheck[1];
        defaultValue();
        indexCheck[1]++;
        text[9].setText("Show solution");
        // Counter values 1 to 7 each pick one question. For example, the first Next raises 0 to 1
        // and shows the 10C over 5 seconds current question. At 8 or more no branch matches, and
        // the previous question text stays.
        if (indexCheck[1] == 1) {
            text[11].setText(Html
                    .fromHtml("A <big><big>10C</big></big> charge flows through a wire for <big><big>5</big></big> seconds. Calculate the current flowing through the wire."));
        } else if (indexCheck[1] == 2) {
            text[11].setText(Html
                    .fromHtml("Calculate the energy transferred for battery of"
                            + " <big><big>24V</big></big> if <big><big>10C</big></big> charge was supplied by it."));
        } else if (indexCheck[1] == 3) {

            text[11].setText(Html
                    .fromHtml("The resistivity of tungsten wire is <big><big>5.2 x 10<sup><small>-8</small></sup> ohm-metre</big>"
                            + "</big>. If the length of the wire in an incandescent bulb is <big><big>580mm</big></big> and area of cross-section"
                            + " is <big><big>16.61 x 10<sup><small>-10</small></sup> m<sup><small>2</small></sup></big></big> , what is the resistance of the incandescent bulb? "));

        } else if (indexCheck[1] == 4) {

            text[11].setText(Html
                    .fromHtml("Two <big><big>1.5V</big></big> batteries are attached in series. If current obtained from them is <big><big>3A</big></big>, what is the total power dissipated from the batteries?"));

        } else if (indexCheck[1] == 5) {

            text[11].setText(Html
                    .fromHtml("A <big><big>5A</big></big> current flows through a bulb of resistance <big><big>10&#x3a9</big></big> for <big><big>5 seconds</big></big>. Find "
                            + "the heat generated by the circuit."));

        } else if (indexCheck[1] == 6) {

            text[11].setText(Html
                    .fromHtml("Four resistors of resistance <big><big>20&#x3a9</big></big>, <big><big>30&#x3a9</big></big>, <big><big>30&#x3a9</big></big> and "
                            + "<big><big>40&#x3a9</big></big> are connected in series. Find the total resistance of the circuit."));

        } else if (indexCheck[1] == 7) {

            text[11].setText(Html
                    .fromHtml("Four resistors of resistance <big><big>20&#x3a9</big></big>, <big><big>30&#x3a9</big></big>, <big><big>30&#x3a9</big></big> and "
                            + "<big><big>40&#x3a9</big></big> are connected in parallel. Find the total resistance of the circuit."));

        }

    }

    /**
     * Dispatches on the stored indexCheck[0], not on change. Values 0 to 7 map to equation1 to
     * equation8, and any other value calls nothing. change is passed through as the clicked button
     * index.
     */
    private void submitCheck(int change) {
        if (indexCheck[0] == 0)
            callEquation.equation1(change);
        else if (indexCheck[0] == 1)
            callEquation.equation2(change);
        else if (indexCheck[0] == 2)
            callEquation.equation3(change);
        else if (indexCheck[0] == 3)
            callEquation.equation4(change);
        else if (indexCheck[0] == 4)
            callEquation.equation5(change);
        else if (indexCheck[0] == 5)
            callEquation.equation6(change);
        else if (indexCheck[0] == 6)
            callEquation.equation7(change);
        else if (indexCheck[0] == 7)
            callEquation.equation8(change);
    }

    @Override
    public void onClick(View v) {
        // The instruction text is hidden on every handled tap, whichever view was clicked.
        text[12].setVisibility(View.INVISIBLE);
        switch (v.getId()) {

            case R.id.formula1:
                // defaultValue must run before clickedFormula. It re-enables and restyles every
                // button, so calling it afterwards would wipe the highlight and unlock the other
                // formulas.
                defaultValue();
                clickedFormula(0, 0);
                submitCheck(0);
                break;
            case R.id.formula2:
                defaultValue();
                clickedFormula(1, 1);
                submitCheck(1);
                break;
            case R.id.formula3:
                defaultValue();
                clickedFormula(2, 2);
                submitCheck(2);
                break;
            case R.id.formula4:
                defaultValue();
                clickedFormula(3, 3);
                submitCheck(3);
                break;
            case R.id.formula5:
                defaultValue();
                clickedFormula(4, 4);
                submitCheck(4);
                break;
            case R.id.formula6:
                defaultValue();
                clickedFormula(5, 5);
                submitCheck(5);
                break;
            case R.id.formula7:
                defaultValue();
                clickedFormula(6, 6);
                submitCheck(6);
                break;
            case R.id.formula8:
                defaultValue();
                clickedFormula(7, 7);
                submitCheck(7);
                break;
            case R.id.changeEquation:
                changeEquation();
                break;
            case R.id.showSolution:
                String s = text[9].getText().toString();
                // The label decides the action. A label other than these two strings makes the tap
                // do nothing.
                if (SpriteHelper.isTextEqual(text[9], "Show solution"))

                    callEquation.showSolution();
                else if (SpriteHelper.isTextEqual(text[9], "Next"))
                    next();
                break;


        }

    }
}
