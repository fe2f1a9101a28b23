/*
 * Builds a six-question exercise on balancing chemical equations from one inflated layout, with
 * HTML formula labels and twenty-four coefficient spinners that share one adapter. All spinners
 * stay disabled until the narration started by MediaHelper.playMusic completes, and at first only
 * question 1 has spinner listeners. Each selection stores a coefficient in the shared numSelected
 * fields, writes element counts for both sides and calls Calculate. Calculate colours each
 * left/right pair and, on the exact coefficients, shows the answer, locks the spinners and fades
 * in a next circle. That fade's end attaches a click listener that opens the next question, so
 * questions open in order.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc09;

import app.helpers.DrawHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;
import app.helpers.SpriteHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * One instance serves all six questions with a single set of coefficient fields and flags, so each
 * question's handlers are attached only when that question opens. Those fields are cleared by each
 * next-circle click before the next handlers are attached.
 */
public class CustomViewT1_03ChemicalL2nw extends MSView {

    /**
     * Root of the inflated layout; every view below is looked up through it, so these lookups
     * depend on the ids being present in that layout.
     */
    public RelativeLayout rootContainer;
    public LayoutInflater inflator;
    /**
     * The home circle, five next circles (questions 1 to 5 each have one, question 6 has none) and
     * six hint circles; hint and next circles become usable only as their question is reached.
     */
    public RelativeLayout circlehome1T1_03L2, circlenext1Rel, circlenext2Rel, circlenext3Rel, circlenext4Rel, circlenext5Rel, circlehint1Rel, circlehint2Rel, circlehint3Rel,
            circlehint4Rel, circlehint5Rel, circlehint6Rel;
    /**
     * Containers for the six questions; from question 2 on, each is faded in by the previous
     * question's next-circle click through runAnimationFade with visibility mode 1.
     */
    public RelativeLayout q1rel, q2rel, q3rel, q4rel, q5rel, q6rel;
    /**
     * q1a to q1d are set by whichever spinner handler of the current question runs and are all
     * cleared when that question is solved. condQ1done is true only inside a Calculate call that
     * found the exact coefficients; every handler sets it back to false once Calculate returns.
     */
    public boolean q1a, q1b, q1c, q1d, condQ1done;
    /**
     * Answer labels for questions 1 to 6, filled with HTML in the constructor and made visible
     * either by the hint click or by the fade that Calculate starts on a correct answer.
     */
    public TextView ansq1TxtVw, ansq2TxtVw, ansq3TxtVw, ansq4TxtVw, ansq5TxtVw, ansq6TxtVw;
    public RelativeLayout circlehint7Rel;
    public TextView ansq7TxtVw;
    public ImageView homeImgVw;
    public TextView tvO2textq1T1_03L2, tvH2Otextq1T1_03L2, tvCO2textq1T1_03L2, tvC6H12O6Rq1T1_03L2;
    /**
     * Per-element atom counts for question 1; the L views hold reactant-side counts and the R
     * views product-side counts, and Calculate compares each L view with its R partner.
     */
    public TextView OxygenLq1T1_03TxtVw, HydrogenLq1T1_03TxtVw, CarbonLq1T1_03TxtVw, OxygenRq1T1_03TxtVw, HydrogenRq1T1_03TxtVw, CarbonRq1T1_03TxtVw;

    public TextView tvC3H8textq2T1_03L2, tvO2textq2T1_03L2, tvH2ORq2T1_03L2, tvCO2textq2T1_03L2;
    public TextView HydrogenLq2T1_03TxtVw, CarbonLq2T1_03TxtVw, OxygenLq2T1_03TxtVw, OxygenRq2T1_03TxtVw, HydrogenRq2T1_03TxtVw, CarbonRq2T1_03TxtVw;

    public TextView tvNH3q3T1_03L2, tvO2textq3T1_03L2, tvNO2Rq3T1_03L2, tvH2OtextRq3T1_03L2;
    public TextView HydrogenLq3T1_03TxtVw, NitrogenLq3T1_03TxtVw, OxygenLq3T1_03TxtVw, OxygenRq3T1_03TxtVw, HydrogenRq3T1_03TxtVw, NitrogenRq3T1_03TxtVw;

    public TextView tvO2textq4T1_03L2, tvH2Otextq4T1_03L2, tvCO2textq4T1_03L2, tvC2H2q4T1_03L2;
    public TextView OxygenLq4T1_03TxtVw, HydrogenLq4T1_03TxtVw, CarbonLq4T1_03TxtVw, OxygenRq4T1_03TxtVw, HydrogenRq4T1_03TxtVw, CarbonRq4T1_03TxtVw;

    public TextView tvFe2O3textq5T1_03L2, tvCO2textq5T1_03L2;
    public TextView OxygenLq5T1_03TxtVw, IronLq5T1_03TxtVw, CarbonLq5T1_03TxtVw, OxygenRq5T1_03TxtVw, IronRq5T1_03TxtVw, CarbonRq5T1_03TxtVw;

    public TextView tvFeOH3q6T1_03L2, tvH2SO4textq6T1_03L2, tvFe2SO4Rq6T1_03L2, tvH2OtextRq6T1_03L2;
    public TextView OxygenLq6T1_03TxtVw, IronLq6T1_03TxtVw, HydrogenLq6T1_03TxtVw, SulphurLq6T1_03TxtVw, OxygenRq6T1_03TxtVw, IronRq6T1_03TxtVw, HydrogenRq6T1_03TxtVw, SulphurRq6T1_03TxtVw;


    /**
     * Four spinners per question, in the order that their handlers store into numSelected1 to
     * numSelected4; that order decides which Calculate argument each spinner feeds.
     */
    public Spinner spinnerCo2q1, spinnerH2Oq1, spinnerC6H12O6q1, spinnerO2q1;
    public Spinner spinnerC3H8q2L2, spinnerO2q2L2, spinnerH2Oq2L2, spinnerCO2q2L2;
    public Spinner spinnerNH3q3L2, spinnerO2q3L2, spinnerNO2q3L2, spinnerH2Oq3L2;
    public Spinner spinnerCo2q4L2, spinnerH2Oq4L2, spinnerC2H2q4L2, spinnerO2q4L2;
    public Spinner spinnerFe2O3q5L2, spinnerCq5L2, spinnerFeq5L2, spinnerO2q5L2;
    public Spinner spinnerFeOH3q6, spinnerH2SO4q6, spinnerFE2SO4q6, spinnerH2Oq6;

    /**
     * Coefficients chosen for the current question, shared by every question's handlers. Zero
     * means not yet chosen; each next-circle click resets all four before the next question's
     * listeners are attached, so stale values from the solved question never reach its Calculate
     * check.
     */
    public int numSelected1 = 0, numSelected2 = 0, numSelected3 = 0, numSelected4 = 0;
    /**
     * prevClicked guards the left-side shared-element count and prevClicked1 the right-side one:
     * the first handler to write a shared count uses only its own term, and later handlers add
     * both terms. No next-circle click resets them, so from question 2 on they start with whatever
     * earlier questions left.
     */
    public boolean prevClicked, prevClicked1;
    public String MycolorRed = "#d81a60";
    public String MycolorGreen = "#1c5e20";
    public String MycolorRedsub = "#ec407a";
    public String MycolorGreensub = "#66bb6a";


    /**
     * Does all one-time setup: inflation, view lookups, formula labels, spinner adapters, question
     * 1 listeners, narration, preset answer texts and the screen-destroy hook. Questions 2 to 6
     * get their listeners later, from the next-circle clicks.
     */
    public CustomViewT1_03ChemicalL2nw(Context context) {
        super(context);
         // The inflater is taken from the system service rather than from the layout so that the
         // view can build its own content from the passed context.
         inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent and then added with addView, so this view becomes the parent
        // of the whole exercise layout.
        rootContainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g10_s02_l01_t01_03level2, null);
        addView(rootContainer);


        // Home, next and hint circles; next circles get no listener here because nextOneClick and
        // its siblings attach one only after a correct answer's fade ends.
        circlehome1T1_03L2 = (RelativeLayout) rootContainer
                .findViewById(R.id.relcirclehome1T1_03L2);
        circlenext1Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclenext1T1_03L2);
        circlenext2Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclenext2T1_03L2);
        circlenext3Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclenext3T1_03L2);
        circlenext4Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclenext4T1_03L2);
        circlenext5Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclenext5T1_03L2);

        circlehint1Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclehint1T1_03L2);
        circlehint2Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclehint2T1_03L2);
        circlehint3Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclehint3T1_03L2);
        circlehint4Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclehint4T1_03L2);
        circlehint5Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclehint5T1_03L2);
        circlehint6Rel = (RelativeLayout) rootContainer
                .findViewById(R.id.tvcirclehint6T1_03L2);


        // Question containers are looked up up front so the next-circle clicks can fade them in
        // without further lookups.
        q1rel = (RelativeLayout) rootContainer
                .findViewById(R.id.relquestion1T1_03L2);
        q2rel = (RelativeLayout) rootContainer
                .findViewById(R.id.relquestion2T1_03L2);
        q3rel = (RelativeLayout) rootContainer
                .findViewById(R.id.relquestion3T1_03L2);

        q4rel = (RelativeLayout) rootContainer
                .findViewById(R.id.relquestion4T1_03L2);
        q5rel = (RelativeLayout) rootContainer
                .findViewById(R.id.relquestion5T1_03L2);
        q6rel = (RelativeLayout) rootContainer
                .findViewById(R.id.relquestion6T1_03L2);

        // Answer labels are looked up here and filled with their equation text further down,
        // before any hint or answer reveal can make them visible.
        ansq1TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvansq1T1_03L2);
        ansq2TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvansq2T1_03L2);
        ansq3TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvansq3T1_03L2);
        ansq4TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvansq4T1_03L2);
        ansq5TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvansq5T1_03L2);
        ansq6TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvansq6T1_03L2);

        /**************Question 1 of level 2 tab 1*********************/
        String SpinValue[] = new String[]{"", "1", "2", "3", "4", "5", "6", "7"};
        // Index 0 is an empty entry and indexes 1 to 7 hold the coefficients 1 to 7, so no
        // coefficient above 7 can be picked. This one adapter instance is given to all twenty-four
        // spinners, so they all list the same values.
        ArrayAdapter q1spinnerLeftAadp = new ArrayAdapter(context, R.layout.cbse_g10_s02_l04_t3_01_03_a_txtvw, SpinValue);

        // textviews initialization
        tvO2textq1T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvO2textq1T1_03L2);
        // Html.fromHtml turns the sub tags into subscripts and the nested small tags shrink them
        // twice, so O2 shows with a small lowered 2; every formula label in the constructor uses
        // the same markup.
        tvO2textq1T1_03L2.setText(Html.fromHtml("O<sub><small><small>2</small></small></sub>"));
        tvH2Otextq1T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvH2Otextq1T1_03L2);
        tvH2Otextq1T1_03L2.setText(Html.fromHtml("H<sub><small><small>2</small></small></sub>O"));
        tvCO2textq1T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvCO2textq1T1_03L2);
        tvCO2textq1T1_03L2.setText(Html.fromHtml("CO<sub><small><small>2</small></small></sub>"));
        tvC6H12O6Rq1T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvC6H12O6Rq1T1_03L2);
        tvC6H12O6Rq1T1_03L2.setText(Html.fromHtml("C<sub><small><small>6</small></small></sub>H<sub><small><small>12</small></small></sub>O<sub><small><small>6</small></small></sub>"));


        // Left and right element count views for question 1; their text is written by the question
        // 1 spinner handlers and read back by Calculate.
        OxygenLq1T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvOxygenLq1T1_03L2);
        HydrogenLq1T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvHydrogenLq1T1_03L2);
        CarbonLq1T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvCarbonLq1T1_03L2);

        OxygenLq1T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvOxygenLq1T1_03L2);
        OxygenRq1T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvOxygenRq1T1_03L2);
        HydrogenRq1T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvHydrogenRq1T1_03L2);
        CarbonRq1T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvCarbonRq1T1_03L2);


        // spinner ids
        spinnerCo2q1 = (Spinner) rootContainer
                .findViewById(R.id.spinnerCo2q1L2);
        // Only the four question 1 spinners get a drop-down width, taken from
        // MkWidgetUtil.findNoPixelsAsPerResolution(56); the other questions keep whatever their
        // layout sets.
        spinnerCo2q1.setDropDownWidth(MkWidgetUtil.findNoPixelsAsPerResolution(56));
        spinnerH2Oq1 = (Spinner) rootContainer.findViewById(R.id.spinnerH2Oq1L2);
        spinnerH2Oq1.setDropDownWidth(MkWidgetUtil.findNoPixelsAsPerResolution(56));
        spinnerC6H12O6q1 = (Spinner) rootContainer.findViewById(R.id.spinnerC6H12O6q1);
        spinnerC6H12O6q1.setDropDownWidth(MkWidgetUtil.findNoPixelsAsPerResolution(56));
        spinnerO2q1 = (Spinner) rootContainer.findViewById(R.id.spinnerO2q1);
        spinnerO2q1.setDropDownWidth(MkWidgetUtil.findNoPixelsAsPerResolution(56));

        // setting question values to spinners
        spinnerCo2q1.setAdapter(q1spinnerLeftAadp);
        spinnerH2Oq1.setAdapter(q1spinnerLeftAadp);
        spinnerC6H12O6q1.setAdapter(q1spinnerLeftAadp);
        spinnerO2q1.setAdapter(q1spinnerLeftAadp);

        // A second drawable is built from the original's constant state so that the colour filter
        // is applied to it rather than to the drawable the spinner started with.
        Drawable originalDrawable = spinnerO2q1.getBackground();
        Drawable newDrawable = originalDrawable.getConstantState().newDrawable();
        // SRC_ATOP with black paints the drawable's opaque pixels black while its transparent
        // pixels stay clear.
        newDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
        // The one tinted drawable is set as the background of all four question 1 spinners; the
        // spinners of questions 2 to 6 keep their layout backgrounds.
        spinnerO2q1.setBackground(newDrawable);
        spinnerCo2q1.setBackground(newDrawable);
        spinnerH2Oq1.setBackground(newDrawable);
        spinnerC6H12O6q1.setBackground(newDrawable);
        spinnerO2q1.setBackground(newDrawable);

        /**************Question 1 end of level 2 tab 1*********************/



        /**************Question 2 of level 2 tab 1*********************/

        // text views initialization
        tvC3H8textq2T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvC3H8textq2T1_03L2);
        // Question 2 labels use the same subscript markup: C3H8 carries two subscripted numbers, 3
        // and 8.
        tvC3H8textq2T1_03L2.setText(Html.fromHtml("C<sub><small><small>3</small></small></sub>H<sub><small><small>8</small></small></sub>"));
        tvO2textq2T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvO2textq2T1_03L2);
        tvO2textq2T1_03L2.setText(Html.fromHtml("O<sub><small><small>2</small></small></sub>"));
        tvH2ORq2T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvH2ORq2T1_03L2);
        tvH2ORq2T1_03L2.setText(Html.fromHtml("H<sub><small><small>2</small></small></sub>O"));
        tvCO2textq2T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvCO2textq2T1_03L2);
        tvCO2textq2T1_03L2.setText(Html.fromHtml("CO<sub><small><small>2</small></small></sub>"));

        // Question 2 count views; Calculate pairs carbon, oxygen and hydrogen left with right.
        HydrogenLq2T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvHydrogenLq2T1_03L2);
        CarbonLq2T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvCarbonLq2T1_03L2);
        OxygenLq2T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvOxygenLq2T1_03L2);
        OxygenRq2T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvOxygenRq2T1_03L2);
        HydrogenRq2T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvHydrogenRq2T1_03L2);
        CarbonRq2T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvCarbonRq2T1_03L2);

        // Question 2 spinners, looked up now but left without listeners until the question 1 next
        // circle is clicked.
        spinnerC3H8q2L2 = (Spinner) rootContainer.findViewById(R.id.spinnerC3H8q2L2);
        spinnerO2q2L2 = (Spinner) rootContainer.findViewById(R.id.spinnerO2q2L2);
        spinnerH2Oq2L2 = (Spinner) rootContainer.findViewById(R.id.spinnerH2Oq2L2);
        spinnerCO2q2L2 = (Spinner) rootContainer.findViewById(R.id.spinnerCO2q2l2);

        // The shared adapter means these spinners also open on the empty entry at index 0.
        spinnerC3H8q2L2.setAdapter(q1spinnerLeftAadp);
        spinnerO2q2L2.setAdapter(q1spinnerLeftAadp);
        spinnerH2Oq2L2.setAdapter(q1spinnerLeftAadp);
        spinnerCO2q2L2.setAdapter(q1spinnerLeftAadp);
        /**************Question 2 end of level 2 tab 1*********************/


        /**************Question 3 of level 2 tab 1*********************/
        // text views initialization
        tvNH3q3T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvNH3q3T1_03L2);
        // Question 3 formula labels for NH3, O2, NO2 and H2O.
        tvNH3q3T1_03L2.setText(Html.fromHtml("NH<sub><small><small>3</small></small></sub>"));
        tvO2textq3T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvO2textq3T1_03L2);
        tvO2textq3T1_03L2.setText(Html.fromHtml("O<sub><small><small>2</small></small></sub>"));
        tvNO2Rq3T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvNO2Rq3T1_03L2);
        tvNO2Rq3T1_03L2.setText(Html.fromHtml("NO<sub><small><small>2</small></small></sub>"));
        tvH2OtextRq3T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvH2OtextRq3T1_03L2);
        tvH2OtextRq3T1_03L2.setText(Html.fromHtml("H<sub><small><small>2</small></small></sub>O"));

        // Question 3 compares nitrogen, oxygen and hydrogen, so it needs nitrogen count views
        // instead of carbon ones.
        HydrogenLq3T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvHydrogenLq3T1_03L2);
        NitrogenLq3T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvNitrogenLq3T1_03L2);
        OxygenLq3T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvOxygenLq3T1_03L2);
        OxygenRq3T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvOxygenRq3T1_03L2);
        HydrogenRq3T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvHydrogenRq3T1_03L2);
        NitrogenRq3T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvNitrogenRq3T1_03L2);

        // Question 3 spinners; listeners are attached by nextTwoClick.
        spinnerNH3q3L2 = (Spinner) rootContainer.findViewById(R.id.spinnerNH3q3L2);
        spinnerO2q3L2 = (Spinner) rootContainer.findViewById(R.id.spinnerO2q3l2);
        spinnerNO2q3L2 = (Spinner) rootContainer.findViewById(R.id.spinnerNO2q3);
        spinnerH2Oq3L2 = (Spinner) rootContainer.findViewById(R.id.spinnerH2Oq3);

        spinnerNH3q3L2.setAdapter(q1spinnerLeftAadp);
        spinnerO2q3L2.setAdapter(q1spinnerLeftAadp);
        spinnerNO2q3L2.setAdapter(q1spinnerLeftAadp);
        spinnerH2Oq3L2.setAdapter(q1spinnerLeftAadp);
        /**************Question 3  end of level 2 tab 1*********************/

        /**************Question 4 of level 2 tab 1*********************/

        // text views initialization
        tvO2textq4T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvO2textq4T1_03L2);
        // Question 4 labels reuse the O2, H2O and CO2 markup and add C2H2.
        tvO2textq4T1_03L2.setText(Html.fromHtml("O<sub><small><small>2</small></small></sub>"));
        tvH2Otextq4T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvH2Otextq4T1_03L2);
        tvH2Otextq4T1_03L2.setText(Html.fromHtml("H<sub><small><small>2</small></small></sub>O"));
        tvCO2textq4T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvCO2textq4T1_03L2);
        tvCO2textq4T1_03L2.setText(Html.fromHtml("CO<sub><small><small>2</small></small></sub>"));
        tvC2H2q4T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvC2H2q4T1_03L2);
        tvC2H2q4T1_03L2.setText(Html.fromHtml("C<sub><small><small>2</small></small></sub>H<sub><small><small>2</small></small></sub>"));


        // Question 4 count views, written by the question 4 handlers and compared in Calculate
        // under questionNo 4.
        OxygenLq4T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvOxygenLq4T1_03L2);
        HydrogenLq4T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvHydrogenLq4T1_03L2);
        CarbonLq4T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvCarbonLq4T1_03L2);

        OxygenLq4T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvOxygenLq4T1_03L2);
        OxygenRq4T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvOxygenRq4T1_03L2);
        HydrogenRq4T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvHydrogenRq4T1_03L2);
        CarbonRq4T1_03TxtVw = (TextView) rootContainer
                .findViewById(R.id.tvCarbonRq4T1_03L2);


        // spinner ids
        spinnerCo2q4L2 = (Spinner) rootContainer
                .findViewById(R.id.spinnerCo2q4L2);

        spinnerH2Oq4L2 = (Spinner) rootContainer.findViewById(R.id.spinnerH2Oq4L2);

        spinnerC2H2q4L2 = (Spinner) rootContainer.findViewById(R.id.spinnerC2H2q4L2);

        spinnerO2q4L2 = (Spinner) rootContainer.findViewById(R.id.spinnerO2q4L2);

        // setting question values to spinners
        spinnerCo2q4L2.setAdapter(q1spinnerLeftAadp);
        spinnerH2Oq4L2.setAdapter(q1spinnerLeftAadp);
        spinnerC2H2q4L2.setAdapter(q1spinnerLeftAadp);
        spinnerO2q4L2.setAdapter(q1spinnerLeftAadp);

        /**************Question 4 end of level 2 tab 1*********************/

        /**************Question 5 of level 2 tab 1*********************/
        // text views initialization
        tvFe2O3textq5T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvFe2O3textq5T1_03L2);
        // Question 5 has only two formula labels here, Fe2O3 and CO2, both with subscript markup.
        tvFe2O3textq5T1_03L2.setText(Html.fromHtml("Fe<sub><small><small>2</small></small></sub>O<sub><small><small>3</small></small></sub>"));
        tvCO2textq5T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvCO2textq5T1_03L2);
        tvCO2textq5T1_03L2.setText(Html.fromHtml("CO<sub><small><small>2</small></small></sub>"));

        // Question 5 compares carbon, oxygen and iron pairs; it has no hydrogen views.
        OxygenLq5T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvOxygenLq5T1_03L2);
        IronLq5T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvIronLq5T1_03L2);
        CarbonLq5T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvCarbonLq5T1_03L2);
        OxygenLq5T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvOxygenLq5T1_03L2);
        OxygenRq5T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvOxygenRq5T1_03L2);
        IronRq5T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvIronRq5T1_03L2);
        CarbonRq5T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvCarbonRq5T1_03L2);

        // Question 5 spinners; listeners are attached by nextFourClick.
        spinnerFe2O3q5L2 = (Spinner) rootContainer.findViewById(R.id.spinnerFe2O3q5L2);
        spinnerCq5L2 = (Spinner) rootContainer.findViewById(R.id.spinnerCq5L2);
        spinnerFeq5L2 = (Spinner) rootContainer.findViewById(R.id.spinnerFeq5L2);
        spinnerO2q5L2 = (Spinner) rootContainer.findViewById(R.id.spinnerO2q5L2);

        spinnerFe2O3q5L2.setAdapter(q1spinnerLeftAadp);
        spinnerCq5L2.setAdapter(q1spinnerLeftAadp);
        spinnerFeq5L2.setAdapter(q1spinnerLeftAadp);
        spinnerO2q5L2.setAdapter(q1spinnerLeftAadp);

        /**************Question 5 end of level 2 tab 1*********************/


        /**************Question 6 of level 2 tab 1*********************/

        // text views initialization
        tvFeOH3q6T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvFeOH3q6T1_03L2);
        // Only the 3 after the parentheses is subscripted, so the label reads Fe(OH) with a
        // lowered 3.
        tvFeOH3q6T1_03L2.setText(Html.fromHtml("Fe(OH)<sub><small><small>3</small></small></sub>"));
        tvH2SO4textq6T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvH2SO4textq6T1_03L2);
        tvH2SO4textq6T1_03L2.setText(Html.fromHtml("H<sub><small><small>2</small></small></sub>SO<sub><small><small>4</small></small></sub>"));
        tvFe2SO4Rq6T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvFe2SO4Rq6T1_03L2);
        // Fe2(SO4)3 needs three subscripts: 2 after Fe, 4 inside the parentheses and 3 after them.
        tvFe2SO4Rq6T1_03L2.setText(Html.fromHtml("Fe<sub><small><small>2</small></small></sub>(SO<sub><small><small>4</small></small></sub>)<sub><small><small>3</small></small></sub>"));
        tvH2OtextRq6T1_03L2 = (TextView) rootContainer.findViewById(R.id.tvH2OtextRq6T1_03L2);
        tvH2OtextRq6T1_03L2.setText(Html.fromHtml("H<sub><small><small>2</small></small></sub>O"));

        // Question 6 is the only one with four element pairs, adding sulphur to oxygen, iron and
        // hydrogen.
        OxygenLq6T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvOxygenLq6T1_03L2);
        IronLq6T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvIronLq6T1_03L2);
        HydrogenLq6T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvHydrogenLq6T1_03L2);
        SulphurLq6T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvSulphurLq6T1_03L2);
        OxygenRq6T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvOxygenRq6T1_03L2);
        IronRq6T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvIronRq6T1_03L2);
        HydrogenRq6T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvHydrogenRq6T1_03L2);
        SulphurRq6T1_03TxtVw = (TextView) rootContainer.findViewById(R.id.tvSulphurRq6T1_03L2);

        // Question 6 spinners; listeners are attached by nextFiveClick.
        spinnerFeOH3q6 = (Spinner) rootContainer.findViewById(R.id.spinnerFeOH3q6);
        spinnerH2SO4q6 = (Spinner) rootContainer.findViewById(R.id.spinnerH2SO4q6);
        spinnerFE2SO4q6 = (Spinner) rootContainer.findViewById(R.id.spinnerFE2SO4q6);
        spinnerH2Oq6 = (Spinner) rootContainer.findViewById(R.id.spinnerH2Oq6);

        spinnerFeOH3q6.setAdapter(q1spinnerLeftAadp);
        spinnerH2SO4q6.setAdapter(q1spinnerLeftAadp);
        spinnerFE2SO4q6.setAdapter(q1spinnerLeftAadp);
        spinnerH2Oq6.setAdapter(q1spinnerLeftAadp);

        /**************Question 6 end of level 2 tab 1*********************/



        q1spinnerCo2q1L2();
        q1spinnerH2Oq1L2();
        q1spinnerC6H12O6q1L2();
        q1spinnerO2q1L2();

        // The home circle passes 2 to MediaHelper.updateRightValue on click; nothing else in this
        // view reacts to it.
        circlehome1T1_03L2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MediaHelper.updateRightValue(2);
            }
        });
        // All spinners are disabled before narration starts so that no coefficient can be picked
        // while it plays.
        setSpinnerenableDisable(1);
        // When the narration finishes, setSpinnerenableDisable(2) enables every spinner of all six
        // questions, not only question 1's.
        MediaHelper.playMusic("cbse_g10_s02_l01_t1_03", new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                setSpinnerenableDisable(2);
            }
        });
        /**************Answers to questions showing by tapping************/
        ansq1TxtVw.setText(Html.fromHtml("6CO<sub><small><small>2</small></small></sub>  + 6H<sub><small><small>2</small></small></sub>O -> C<sub><small><small>6</small></small></sub>H<sub><small><small>12</small></small></sub>O<sub><small><small>6</small></small></sub> + 6O<sub><small><small>2</small></small></sub> "));
        ansq2TxtVw.setText(Html.fromHtml("C<sub><small><small>3</small></small></sub>H<sub><small><small>8</small></small></sub>+5O<sub><small><small>2</small></small></sub>--> 4H<sub><small><small>2</small></small></sub>O + 3CO<sub><small><small>2</small></small></sub> "));
        ansq3TxtVw.setText(Html.fromHtml("4NH<sub><small><small>3</small></small></sub>+7O<sub><small><small>2</small></small></sub>--> 4NO<sub><small><small>2</small></small></sub> + 6H<sub><small><small>2</small></small></sub>O"));
        ansq4TxtVw.setText(Html.fromHtml("4CO<sub><small><small>2</small></small></sub>  + 2H<sub><small><small>2</small></small></sub>O -> 2C<sub><small><small>2</small></small></sub>H<sub><small><small>2</small></small></sub> + 5O<sub><small><small>2</small></small></sub>"));
        ansq5TxtVw.setText(Html.fromHtml("2Fe<sub><small><small>2</small></small></sub>O<sub><small><small>3</small></small></sub>  + 3C  -> 4Fe + 3CO<sub><small><small>2</small></small></sub>"));
        ansq6TxtVw.setText(Html.fromHtml("2Fe(OH)<sub><small><small>3</small></small></sub>   + 3H<sub><small><small>2</small></small></sub>SO<sub><small><small>4</small></small></sub>  -> Fe<sub><small><small>2</small></small></sub>(SO<sub><small><small>4</small></small></sub>)<sub><small><small>3</small></small></sub>   + 6H<sub><small><small>2</small></small></sub>O"));


        /**************hint click Answer Show by hint click************/
        hint1Click();

        // On screen destroy, disposeAll runs first and then MediaHelper.releaseMainPlayer, so the
        // narration player is released along with the view.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();

    }


    /**
     * Shows question 1's answer and removes its hint circle on one tap; the hint circle's
     * visibility comes from the layout, as this method does not set it.
     */
    private void hint1Click() {

        circlehint1Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ansq1TxtVw.setVisibility(View.VISIBLE);
                circlehint1Rel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Unlike hint1Click, this makes the hint circle visible first, because question 2's hint only
     * appears once question 2 has been opened.
     */
    private void hint2Click() {
        circlehint2Rel.setVisibility(View.VISIBLE);
        circlehint2Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tap shows the answer and hides the hint circle, so each hint can be used
                // once; a correct answer in Calculate also hides it.
                ansq2TxtVw.setVisibility(View.VISIBLE);
                circlehint2Rel.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Same pattern as hint2Click for question 3, called by the question 2 next circle.
     */
    private void hint3Click() {
        circlehint3Rel.setVisibility(View.VISIBLE);
        circlehint3Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ansq3TxtVw.setVisibility(View.VISIBLE);
                circlehint3Rel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same pattern for question 4, called by the question 3 next circle.
     */
    private void hint4Click() {
        circlehint4Rel.setVisibility(View.VISIBLE);
        circlehint4Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ansq4TxtVw.setVisibility(View.VISIBLE);
                circlehint4Rel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same pattern for question 5, called by the question 4 next circle.
     */
    private void hint5Click() {
        circlehint5Rel.setVisibility(View.VISIBLE);
        circlehint5Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ansq5TxtVw.setVisibility(View.VISIBLE);
                circlehint5Rel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same pattern for question 6, called by the question 5 next circle.
     */
    private void hint6Click() {
        circlehint6Rel.setVisibility(View.VISIBLE);
        circlehint6Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ansq6TxtVw.setVisibility(View.VISIBLE);
                circlehint6Rel.setVisibility(View.GONE);
            }
        });
    }
    /*************Question 1 part**********************/

    private void q1spinnerCo2q1L2() {
        // First question 1 coefficient: stores it in numSelected1, writes the left carbon count
        // and the left oxygen count, then asks Calculate to check question 1.
        spinnerCo2q1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the adapter's empty entry, and a Spinner reports its starting
                // selection once its listener is set, so skipping position 0 keeps that initial
                // call from recording a coefficient.
                if (pos != 0) {
                    numSelected1 = DrawHelper
                            .selectedSpinnerInt(spinnerCo2q1);
                    // The left carbon count is the coefficient itself because the formula paired
                    // with this spinner has one carbon, so choosing 6 shows 6.
                    CarbonLq1T1_03TxtVw.setText(String.valueOf(numSelected1));
                    // Oxygen appears in both left-side formulas, so once the other handler has
                    // written it the count is 2 per unit of this coefficient plus 1 per unit of
                    // numSelected2; with 6 and 6 it shows 6*2+6 = 18.
                    if (prevClicked) {
                        OxygenLq1T1_03TxtVw.setText(String.valueOf(numSelected1 * 2 + numSelected2));
                    } else {
                        CommonHelper.showProduct(numSelected1, 2, OxygenLq1T1_03TxtVw);
                        prevClicked = true;
                    }
                    q1a = true;
                    // Calculate reads the field values, so the coefficient must be stored before
                    // it runs; condQ1done is cleared right after so a solved state never carries
                    // into the next call.
                    Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 1);
                    condQ1done = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Second question 1 coefficient: stores numSelected2, writes the left hydrogen count through
     * CommonHelper.showProduct with 2, and updates the shared left oxygen count.
     */
    private void q1spinnerH2Oq1L2() {
        spinnerH2Oq1
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected2 = DrawHelper.selectedSpinnerInt(spinnerH2Oq1);
                            CommonHelper.showProduct(numSelected2,2,HydrogenLq1T1_03TxtVw);

                            // Uses the same combined formula as the first handler, so whichever of
                            // the two handlers runs second leaves the same left oxygen total.
                            if (prevClicked){
                                OxygenLq1T1_03TxtVw.setText(String.valueOf(numSelected1 * 2 + numSelected2));}
                            else {
                                CommonHelper.showProduct(numSelected1, 2, OxygenLq1T1_03TxtVw);
                                prevClicked = true;
                            }
                            q1b = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 1);
                            condQ1done = false;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Third question 1 coefficient: stores numSelected3 and writes the right hydrogen and carbon
     * counts through CommonHelper.showProduct with 12 and 6.
     */
    private void q1spinnerC6H12O6q1L2() {
        spinnerC6H12O6q1
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected3 = DrawHelper.selectedSpinnerInt(spinnerC6H12O6q1);
                            CommonHelper.showProduct(numSelected3, 12, HydrogenRq1T1_03TxtVw);
                            CommonHelper.showProduct(numSelected3, 6, CarbonRq1T1_03TxtVw);
                            // Right-side oxygen is shared with the fourth spinner; once both have
                            // written it, it holds numSelected3*6 + numSelected4*2, so 1 and 6
                            // give 6+12 = 18, matching the left total of 18 for the 6 and 6
                            // choice.
                            if (prevClicked1) {
                                OxygenRq1T1_03TxtVw.setText(String.valueOf(numSelected3 * 6 + numSelected4 * 2));
                            } else {
                                CommonHelper.showProduct(numSelected3, 6, OxygenRq1T1_03TxtVw);
                                prevClicked1 = true;
                            }
                            q1c = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 1);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Fourth question 1 coefficient: stores numSelected4 and updates only the shared right oxygen
     * count, since this formula contains oxygen alone.
     */
    private void q1spinnerO2q1L2() {
        spinnerO2q1
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected4 = DrawHelper.selectedSpinnerInt(spinnerO2q1);

                            // Same right-side formula as the third handler, so the order in which
                            // the two are picked does not change the final right oxygen count.
                            if (prevClicked1) {
                                OxygenRq1T1_03TxtVw.setText(String.valueOf(numSelected3 * 6 + numSelected4 * 2));
                            } else {
                                CommonHelper.showProduct(numSelected4, 2, OxygenRq1T1_03TxtVw);
                                prevClicked1 = true;
                            }
                            q1d = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 1);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /*************Question 1 part**********************/

        /*************Question 2 part**********************/

    private void q2spinnerC3H8q2L2() {
        // First question 2 coefficient: stores numSelected1 and writes the left carbon and
        // hydrogen counts through CommonHelper.showProduct with 3 and 8, then checks question 2.
        spinnerC3H8q2L2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos != 0) {
                    numSelected1 = DrawHelper
                            .selectedSpinnerInt(spinnerC3H8q2L2);
                    CommonHelper.showProduct(numSelected1, 3, CarbonLq2T1_03TxtVw);
                    CommonHelper.showProduct(numSelected1, 8, HydrogenLq2T1_03TxtVw);
                    q1a = true;
                    Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 2);
                    condQ1done = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Second question 2 coefficient: stores numSelected2 and writes the left oxygen count through
     * CommonHelper.showProduct with 2; no other left formula in this question holds oxygen.
     */
    private void q2spinnerO2q2L2() {
        spinnerO2q2L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected2 = DrawHelper.selectedSpinnerInt(spinnerO2q2L2);
                            CommonHelper.showProduct(numSelected2, 2, OxygenLq2T1_03TxtVw);

                            q1b = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 2);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Third question 2 coefficient: stores numSelected3, writes the right hydrogen count and
     * updates the right oxygen count shared with the fourth spinner.
     */
    private void q2spinnerH2Oq2L2() {
        spinnerH2Oq2L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected3 = DrawHelper.selectedSpinnerInt(spinnerH2Oq2L2);
                            CommonHelper.showProduct(numSelected3, 2, HydrogenRq2T1_03TxtVw);
if(prevClicked1){
    // With both right-side coefficients known, oxygen is numSelected3 + numSelected4*2; for 4 and
    // 3 that is 4+6 = 10, equal to 5*2 on the left.
    OxygenRq2T1_03TxtVw.setText(String.valueOf(numSelected3+numSelected4*2));}
                            else{
    OxygenRq2T1_03TxtVw.setText(String.valueOf(numSelected3));
    prevClicked1 = false;}
                            q1c = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 2);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Fourth question 2 coefficient: stores numSelected4, writes the right carbon count directly
     * since the formula has one carbon, and updates the shared right oxygen count.
     */
    private void q2spinnerCO2L2() {
        spinnerCO2q2L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected4 = DrawHelper.selectedSpinnerInt(spinnerCO2q2L2);
                            CarbonRq2T1_03TxtVw.setText(String.valueOf(numSelected4));
if(prevClicked1){
                            // Same combined right oxygen formula as the third handler, so either
                            // order of picking ends with the same total.
                            OxygenRq2T1_03TxtVw.setText(String.valueOf(numSelected3+numSelected4*2));}
else {
    CommonHelper.showProduct(numSelected4, 2, OxygenRq2T1_03TxtVw);
    prevClicked1 = false;
}
                            q1d = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 2);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }
    /*************Question 2 part**********************/

    /*************Question 3 part**********************/

    private void q3spinnerNH3q3L2() {
        // First question 3 coefficient: the left nitrogen count equals the coefficient, and the
        // left hydrogen count comes from CommonHelper.showProduct with 3.
        spinnerNH3q3L2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos != 0) {
                    numSelected1 = DrawHelper
                            .selectedSpinnerInt(spinnerNH3q3L2);
                    NitrogenLq3T1_03TxtVw.setText(String.valueOf(numSelected1));
                    CommonHelper.showProduct(numSelected1, 3, HydrogenLq3T1_03TxtVw);
                    q1a = true;
                    Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 3);
                    condQ1done = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Second question 3 coefficient: stores numSelected2 and writes the left oxygen count through
     * CommonHelper.showProduct with 2.
     */
    private void q3spinnerO2q3L2() {
        spinnerO2q3L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected2 = DrawHelper.selectedSpinnerInt(spinnerO2q3L2);
                            CommonHelper.showProduct(numSelected2, 2, OxygenLq3T1_03TxtVw);

                            q1b = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 3);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Third question 3 coefficient: the right nitrogen count equals the coefficient, and the right
     * oxygen count is shared with the fourth spinner.
     */
    private void q3spinnerNO2q3L2() {
        spinnerNO2q3L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected3 = DrawHelper.selectedSpinnerInt(spinnerNO2q3L2);
                            NitrogenRq3T1_03TxtVw.setText(String.valueOf(numSelected3));
if(prevClicked1){
                            // With both right-side coefficients known, oxygen is numSelected3*2 +
                            // numSelected4; choosing 4 and 6 gives 8+6 = 14.
                            OxygenRq3T1_03TxtVw.setText(String.valueOf(numSelected3*2+numSelected4));}
                            else{
    OxygenRq3T1_03TxtVw.setText(String.valueOf(numSelected4));
    prevClicked = true;
}
                            q1c = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 3);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Fourth question 3 coefficient: stores numSelected4, writes the right hydrogen count through
     * CommonHelper.showProduct with 2 and updates the shared right oxygen count.
     */
    private void q3spinnerH2Oq3L2() {
        spinnerH2Oq3L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected4 = DrawHelper.selectedSpinnerInt(spinnerH2Oq3L2);
                            CommonHelper.showProduct(numSelected4, 2, HydrogenRq3T1_03TxtVw);
if(prevClicked1){
                            // Same combined formula as the third handler, so the right oxygen
                            // count does not depend on which spinner was picked last.
                            OxygenRq3T1_03TxtVw.setText(String.valueOf(numSelected3*2+numSelected4));}

                            else{
    OxygenRq3T1_03TxtVw.setText(String.valueOf(numSelected4));
    prevClicked = true;
}

                            q1d = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 3);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }
    /*************Question 3 part**********************/

    /*************Question 4 part**********************/

    private void q4spinnerCo2q4L2() {
        // First question 4 coefficient: the left carbon count equals the coefficient, and the left
        // oxygen count is shared with the second spinner, using the same formula as question 1.
        spinnerCo2q4L2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos != 0) {
                    numSelected1 = DrawHelper
                            .selectedSpinnerInt(spinnerCo2q4L2);
                    CarbonLq4T1_03TxtVw.setText(String.valueOf(numSelected1));
                    // With both left coefficients known, oxygen is numSelected1*2 + numSelected2;
                    // choosing 4 and 2 gives 8+2 = 10.
                    if (prevClicked) {
                        OxygenLq4T1_03TxtVw.setText(String.valueOf(numSelected1 * 2 + numSelected2));
                    } else {
                        CommonHelper.showProduct(numSelected1, 2, OxygenLq4T1_03TxtVw);
                        prevClicked = true;
                    }
                    q1a = true;
                    Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 4);
                    condQ1done = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Second question 4 coefficient: stores numSelected2, writes the left hydrogen count through
     * CommonHelper.showProduct with 2, and updates the shared left oxygen count.
     */
    private void q4spinnerH2Oq4L2() {
        spinnerH2Oq4L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected2 = DrawHelper.selectedSpinnerInt(spinnerH2Oq4L2);
                            CommonHelper.showProduct(numSelected2, 2, HydrogenLq4T1_03TxtVw);

                            if (prevClicked){
                                OxygenLq4T1_03TxtVw.setText(String.valueOf(numSelected1 * 2 + numSelected2));}
                            else {
                                CommonHelper.showProduct(numSelected1, 2, OxygenLq4T1_03TxtVw);
                                prevClicked = true;
                            }

                            q1b = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 4);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Third question 4 coefficient: both right hydrogen and right carbon come from
     * CommonHelper.showProduct with 2, since the paired formula has two of each.
     */
    private void q4spinnerC2H2q4L2() {
        spinnerC2H2q4L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected3 = DrawHelper.selectedSpinnerInt(spinnerC2H2q4L2);
                            CommonHelper.showProduct(numSelected3, 2, HydrogenRq4T1_03TxtVw);
                            CommonHelper.showProduct(numSelected3, 2, CarbonRq4T1_03TxtVw);

                            q1c = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 4);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Fourth question 4 coefficient: stores numSelected4 and writes the right oxygen count through
     * CommonHelper.showProduct with 2; no other right formula here holds oxygen.
     */
    private void q4spinnerO2q4L2() {
        spinnerO2q4L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected4 = DrawHelper.selectedSpinnerInt(spinnerO2q4L2);
                            CommonHelper.showProduct(numSelected4, 2, OxygenRq4T1_03TxtVw);

                            q1d = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 4);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }
    /*************Question 4 part**********************/

    /*************Question 5 part**********************/

    private void q5spinnerFe2O3q5L2() {
        // First question 5 coefficient: stores numSelected1 and writes the left iron and oxygen
        // counts through CommonHelper.showProduct with 2 and 3.
        spinnerFe2O3q5L2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos != 0) {
                    numSelected1 = DrawHelper
                            .selectedSpinnerInt(spinnerFe2O3q5L2);

                    CommonHelper.showProduct(numSelected1, 2, IronLq5T1_03TxtVw);
                    CommonHelper.showProduct(numSelected1, 3, OxygenLq5T1_03TxtVw);
                    q1a = true;
                    Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 5);
                    condQ1done = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Second question 5 coefficient: the left carbon count equals the coefficient, as the paired
     * formula has one carbon.
     */
    private void q5spinnerCq5L2() {
        spinnerCq5L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected2 = DrawHelper.selectedSpinnerInt(spinnerCq5L2);
                            CarbonLq5T1_03TxtVw.setText(String.valueOf(numSelected2));

                            q1b = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 5);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Third question 5 coefficient: the right iron count equals the coefficient, so choosing 4
     * shows 4.
     */
    private void q5spinnerFeq5L2() {
        spinnerFeq5L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected3 = DrawHelper.selectedSpinnerInt(spinnerFeq5L2);
                            IronRq5T1_03TxtVw.setText(String.valueOf(numSelected3));

                            q1c = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 5);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Fourth question 5 coefficient: one selection writes two counts, the right carbon count
     * directly and the right oxygen count through CommonHelper.showProduct with 2.
     */
    private void q5spinnerO2q5L2() {
        spinnerO2q5L2
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected4 = DrawHelper.selectedSpinnerInt(spinnerO2q5L2);
                            CarbonRq5T1_03TxtVw.setText(String.valueOf(numSelected4));
                            CommonHelper.showProduct(numSelected4, 2, OxygenRq5T1_03TxtVw);

                            q1d = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 5);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }
    /*************Question 5 part**********************/

        /*************Question 6 part**********************/

    private void q6spinnerFeOH3q6() {
        // First question 6 coefficient: the left iron count equals the coefficient, and the left
        // oxygen and hydrogen counts are shared with the second spinner.
        spinnerFeOH3q6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos != 0) {
                    numSelected1 = DrawHelper
                            .selectedSpinnerInt(spinnerFeOH3q6);

                    IronLq6T1_03TxtVw.setText(String.valueOf(numSelected1));
                    // With prevClicked set, left oxygen is numSelected1*3 + numSelected2*4; for 2
                    // and 3 that is 6+12 = 18.
                    if (prevClicked){
                    OxygenLq6T1_03TxtVw.setText(String.valueOf(numSelected1*3+numSelected2*4));}
                    else {
                        OxygenLq6T1_03TxtVw.setText(String.valueOf(numSelected1*3));
                    }
                    // With prevClicked1 set, left hydrogen is numSelected1*3 + numSelected2*2; for
                    // 2 and 3 that is 6+6 = 12.
                    if (prevClicked1){
                        HydrogenLq6T1_03TxtVw.setText(String.valueOf(numSelected1*3+numSelected2*2));}
                    else {
                        HydrogenLq6T1_03TxtVw.setText(String.valueOf(numSelected1*3));
                    }
                    q1a = true;
                    Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 6);
                    condQ1done = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Second question 6 coefficient: the left sulphur count equals the coefficient, and the shared
     * left oxygen and hydrogen counts are rewritten with the same formulas as the first handler.
     */
    private void q6spinnerH2SO4q6() {
        spinnerH2SO4q6
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected2 = DrawHelper.selectedSpinnerInt(spinnerH2SO4q6);
                            SulphurLq6T1_03TxtVw.setText(String.valueOf(numSelected2));

                            if (prevClicked){
                                OxygenLq6T1_03TxtVw.setText(String.valueOf(numSelected1*3+numSelected2*4));}
                            else {
                                OxygenLq6T1_03TxtVw.setText(String.valueOf(numSelected2*2));
                            }
                            if (prevClicked1){
                                HydrogenLq6T1_03TxtVw.setText(String.valueOf((numSelected1*3+numSelected2*2)));}
                            else {
                                HydrogenLq6T1_03TxtVw.setText(String.valueOf((numSelected2*2)));
                            }
                            q1b = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 6);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    /**
     * Third question 6 coefficient: writes the right sulphur and iron counts through
     * CommonHelper.showProduct with 3 and 2, and updates the shared right oxygen count.
     */
    private void q6spinnerFE2SO4q6() {
        spinnerFE2SO4q6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                if (pos != 0) {
                    numSelected3 = DrawHelper.selectedSpinnerInt(spinnerFE2SO4q6);
                    CommonHelper.showProduct(numSelected3, 3, SulphurRq6T1_03TxtVw);
                    CommonHelper.showProduct(numSelected3, 2, IronRq6T1_03TxtVw);
                    // With prevClicked set, right oxygen is numSelected3*12 + numSelected4; for 1
                    // and 6 that is 12+6 = 18, matching the left total of 18.
                    if (prevClicked){OxygenRq6T1_03TxtVw.setText(String.valueOf(numSelected3*12+numSelected4));}
                    else {OxygenRq6T1_03TxtVw.setText(String.valueOf(numSelected2*12));}
                    q1c = true;
                    Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 6);
                    condQ1done = false;


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fourth question 6 coefficient: stores numSelected4, writes the right hydrogen count through
     * CommonHelper.showProduct with 2 and updates the shared right oxygen count.
     */
    private void q6spinnerH2Oq6() {
        spinnerH2Oq6
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        if (pos != 0) {
                            numSelected4 = DrawHelper.selectedSpinnerInt(spinnerH2Oq6);
                            CommonHelper.showProduct(numSelected4, 2, HydrogenRq6T1_03TxtVw);
                            if (prevClicked){OxygenRq6T1_03TxtVw.setText(String.valueOf(numSelected3*12+numSelected4));}
                            else {OxygenRq6T1_03TxtVw.setText(String.valueOf(numSelected4*12));}

                            q1d = true;
                            Calculate(numSelected1, numSelected2, numSelected3, numSelected4, 6);
                            condQ1done = false;


                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }



    /*************Question 6 part**********************/


    // Colours each element's left/right counts green when they match and red when not;
    // the right coefficients complete the question.
    private void Calculate(int mnumSelected1, int mnumSelected2, int mnumSelected3, int mnumSelected4, int questionNo) {

        // Each questionNo block runs on its own and touches only that question's views. For each
        // element pair, nothing is coloured when the SpriteHelper.isTextEqual check holds for both views. Otherwise
        // the pair is coloured by the SpriteHelper.isTextEqual result, and the exact-answer check further down may
        // then turn every pair green.
        if (questionNo == 1) {
            // Colours are checked on the texts already written by the handlers, so the handler
            // must update its count views before calling Calculate; a pair whose both sides still
            // read "0" is left uncoloured.
            if (SpriteHelper.isTextEqual(CarbonLq1T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(CarbonRq1T1_03TxtVw, "0")) {

            } else {
                // The left text is read once and handed to SpriteHelper.isTextEqual with the right
                // view, so the comparison is on displayed text rather than on the coefficient
                // fields.
                String text1 = CarbonLq1T1_03TxtVw.getText().toString();
                // The pair turns green (#679f38) or red (#f40056) according to SpriteHelper.isTextEqual applied to
                // the right view and the left view's text. Both views of a pair always get the
                // same colour.
                if (SpriteHelper.isTextEqual(CarbonRq1T1_03TxtVw, text1)) {
                    CarbonLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    CarbonRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    CarbonLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    CarbonRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            // Oxygen pair for question 1, checked the same way; its counts are the combined totals
            // the handlers build from two coefficients each.
            if (SpriteHelper.isTextEqual(OxygenLq1T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(OxygenRq1T1_03TxtVw, "0")) {

            } else {
                String text2 = OxygenLq1T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(OxygenRq1T1_03TxtVw, text2)) {
                    OxygenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    OxygenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    OxygenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    OxygenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            // Hydrogen pair for question 1, checked the same way.
            if (SpriteHelper.isTextEqual(HydrogenLq1T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(HydrogenRq1T1_03TxtVw, "0")) {

            } else {
                String text3 = HydrogenLq1T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(HydrogenRq1T1_03TxtVw, text3)) {
                    HydrogenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    HydrogenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    HydrogenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    HydrogenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }


            }
            // The exact answer is 6, 6, 1 and 6 in spinner order, the coefficients shown in
            // question 1's answer text; unselected coefficients stay 0, so the question can only
            // be solved after all four spinners are picked.
            if (mnumSelected1 == 6 && mnumSelected2 == 6 && mnumSelected3 == 1 && mnumSelected4 == 6) {
                CarbonLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                HydrogenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                HydrogenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                CarbonRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                // All four selection flags are cleared when the question is solved, before
                // condQ1done is set.
                q1d = false;
                q1c = false;
                q1b = false;
                q1a = false;

                // condQ1done is set here and read a few lines below in the same call; the calling
                // handler clears it again as soon as Calculate returns.
                condQ1done = true;
                // The answer label gets the same equation text it received in the constructor, so
                // its content is in place before the fade shows it.
                ansq1TxtVw.setText(Html.fromHtml("6CO<sub><small><small>2</small></small></sub>  + 6H<sub><small><small>2</small></small></sub>O -> C<sub><small><small>6</small></small></sub>H<sub><small><small>12</small></small></sub>O<sub><small><small>6</small></small></sub> + 6O<sub><small><small>2</small></small></sub> "));
            }
            if (condQ1done) {
                // The next circle fades from alpha 0.5 to 1 with mode 3, and only when that fade
                // ends does nextOneClick attach its click listener, so tapping it earlier does
                // nothing.
                runAnimationFade(circlenext1Rel, 0.5f, 1f, 200, 200, 3);
                // Mode 1 makes the answer visible at alpha 0 first, then fades it to full over 200
                // ms after a 200 ms delay.
                runAnimationFade(ansq1TxtVw, 0f, 1f, 200, 200, 1);
                // The hint circle is hidden because the answer is now shown by the fade, and the
                // question's four spinners are disabled so the solved coefficients cannot be
                // changed.
                circlehint1Rel.setVisibility(View.GONE);
                spinnerCo2q1.setEnabled(false);
                spinnerH2Oq1.setEnabled(false);
                spinnerO2q1.setEnabled(false);
                spinnerC6H12O6q1.setEnabled(false);

            }

        }


        // Question 2 uses the same colouring steps for carbon, oxygen and hydrogen pairs, with its
        // own views and answer.
        if (questionNo == 2) {
            if (SpriteHelper.isTextEqual(CarbonLq2T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(CarbonRq2T1_03TxtVw, "0")) {

            } else {
                String textc2q2 = CarbonLq2T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(CarbonRq2T1_03TxtVw, textc2q2)) {
                    CarbonLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    CarbonRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    CarbonLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    CarbonRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            if (SpriteHelper.isTextEqual(OxygenLq2T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(OxygenRq2T1_03TxtVw, "0")) {

            } else {
                String text2 = OxygenLq2T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(OxygenRq2T1_03TxtVw, text2)) {
                    OxygenLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    OxygenRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    OxygenLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    OxygenRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            if (SpriteHelper.isTextEqual(HydrogenLq2T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(HydrogenRq2T1_03TxtVw, "0")) {

            } else {
                String text3 = HydrogenLq2T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(HydrogenRq2T1_03TxtVw, text3)) {
                    HydrogenLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    HydrogenRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    HydrogenLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    HydrogenRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }


            }

            // Exact answer for question 2 is 1, 5, 4 and 3, the coefficients shown in its answer
            // text.
            if (mnumSelected1 == 1 && mnumSelected2 == 5 && mnumSelected3 == 4 && mnumSelected4 == 3) {
                CarbonLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                CarbonRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                HydrogenRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                HydrogenLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                q1d = false;
                q1c = false;
                q1b = false;
                q1a = false;

                condQ1done = true;
                ansq2TxtVw.setText(Html.fromHtml("C<sub><small><small>3</small></small></sub>H<sub><small><small>8</small></small></sub>+5O<sub><small><small>2</small></small></sub>--> 4H<sub><small><small>2</small></small></sub>O + 3CO<sub><small><small>2</small></small></sub> "));
            }
            if (condQ1done) {
                // Mode 4 makes the fade's end call nextTwoClick, which opens question 3.
                runAnimationFade(circlenext2Rel, 0.5f, 1f, 200, 200, 4);
                runAnimationFade(ansq2TxtVw, 0f, 1f, 200, 200, 1);
                circlehint2Rel.setVisibility(View.GONE);
                spinnerC3H8q2L2.setEnabled(false);
                spinnerO2q2L2.setEnabled(false);
                spinnerH2Oq2L2.setEnabled(false);
                spinnerCO2q2L2.setEnabled(false);
            }

        }


        // Question 3 swaps the carbon pair for a nitrogen pair but otherwise follows the same
        // colouring steps.
        if (questionNo == 3) {
            if (SpriteHelper.isTextEqual(NitrogenLq3T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(NitrogenRq3T1_03TxtVw, "0")) {

            } else {
                String textc2q3 = NitrogenLq3T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(NitrogenRq3T1_03TxtVw, textc2q3)) {
                    NitrogenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    NitrogenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    NitrogenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    NitrogenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            if (SpriteHelper.isTextEqual(OxygenLq3T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(OxygenRq3T1_03TxtVw, "0")) {

            } else {
                String text2 = OxygenLq3T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(OxygenRq3T1_03TxtVw, text2)) {
                    OxygenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    OxygenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    OxygenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    OxygenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            if (SpriteHelper.isTextEqual(HydrogenLq3T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(HydrogenRq3T1_03TxtVw, "0")) {

            } else {
                String text3 = HydrogenLq3T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(HydrogenRq3T1_03TxtVw, text3)) {
                    HydrogenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    HydrogenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    HydrogenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    HydrogenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }


            }

            // Exact answer for question 3 is 4, 7, 4 and 6; 7 is the highest value the shared
            // adapter offers.
            if (mnumSelected1 == 4 && mnumSelected2 == 7 && mnumSelected3 == 4 && mnumSelected4 == 6) {
                NitrogenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                NitrogenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                HydrogenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                HydrogenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                q1d = false;
                q1c = false;
                q1b = false;
                q1a = false;

                condQ1done = true;
                ansq3TxtVw.setText(Html.fromHtml("4NH<sub><small><small>3</small></small></sub>+7O<sub><small><small>2</small></small></sub>--> 4NO<sub><small><small>2</small></small></sub> + 6H<sub><small><small>2</small></small></sub>O"));
            }

            if (condQ1done) {
                // Mode 5 makes the fade's end call nextThreeClick, which opens question 4.
                runAnimationFade(circlenext3Rel, 0.5f, 1f, 200, 200, 5);
                circlehint3Rel.setVisibility(View.GONE);
                runAnimationFade(ansq3TxtVw, 0f, 1f, 200, 200, 1);
                spinnerNH3q3L2.setEnabled(false);
                spinnerO2q3L2.setEnabled(false);
                spinnerNO2q3L2.setEnabled(false);
                spinnerH2Oq3L2.setEnabled(false);
            }

        }

        // Question 4 checks carbon, oxygen and hydrogen pairs exactly like question 1, on its own
        // views.
        if (questionNo == 4) {
            if (SpriteHelper.isTextEqual(CarbonLq4T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(CarbonRq4T1_03TxtVw, "0")) {

            } else {
                String textc2q4 = CarbonLq4T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(CarbonRq4T1_03TxtVw, textc2q4)) {
                    CarbonLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    CarbonRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    CarbonLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    CarbonRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            if (SpriteHelper.isTextEqual(OxygenLq4T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(OxygenRq4T1_03TxtVw, "0")) {

            } else {
                String text2 = OxygenLq4T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(OxygenRq4T1_03TxtVw, text2)) {
                    OxygenLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    OxygenRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    OxygenLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    OxygenRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            if (SpriteHelper.isTextEqual(HydrogenLq4T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(HydrogenRq4T1_03TxtVw, "0")) {

            } else {
                String text3 = HydrogenLq4T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(HydrogenRq4T1_03TxtVw, text3)) {
                    HydrogenLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    HydrogenRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    HydrogenLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    HydrogenRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }


            }

            // Exact answer for question 4 is 4, 2, 2 and 5, the coefficients shown in its answer
            // text.
            if (mnumSelected1 == 4 && mnumSelected2 == 2 && mnumSelected3 == 2 && mnumSelected4 == 5) {
                CarbonLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                CarbonRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                HydrogenRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                HydrogenLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                q1d = false;
                q1c = false;
                q1b = false;
                q1a = false;

                condQ1done = true;
                ansq4TxtVw.setText(Html.fromHtml("4CO<sub><small><small>2</small></small></sub>  + 2H<sub><small><small>2</small></small></sub>O -> 2C<sub><small><small>2</small></small></sub>H<sub><small><small>2</small></small></sub> + 5O<sub><small><small>2</small></small></sub>"));
            }
            if (condQ1done) {
                // Mode 6 makes the fade's end call nextFourClick, which opens question 5.
                runAnimationFade(circlenext4Rel, 0.5f, 1f, 200, 200, 6);
                runAnimationFade(ansq4TxtVw, 0f, 1f, 200, 200, 1);
                circlehint4Rel.setVisibility(View.GONE);
                spinnerCo2q4L2.setEnabled(false);
                spinnerH2Oq4L2.setEnabled(false);
                spinnerO2q4L2.setEnabled(false);
                spinnerC2H2q4L2.setEnabled(false);
            }

        }

        // Question 5 checks carbon, oxygen and iron pairs; it has no hydrogen pair.
        if (questionNo == 5) {
            if (SpriteHelper.isTextEqual(CarbonLq5T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(CarbonRq5T1_03TxtVw, "0")) {

            } else {
                String textc2q5 = CarbonLq5T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(CarbonRq5T1_03TxtVw, textc2q5)) {
                    CarbonLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    CarbonRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    CarbonLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    CarbonRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            if (SpriteHelper.isTextEqual(OxygenLq5T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(OxygenRq5T1_03TxtVw, "0")) {

            } else {
                String text2 = OxygenLq5T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(OxygenRq5T1_03TxtVw, text2)) {
                    OxygenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    OxygenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    OxygenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    OxygenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            if (SpriteHelper.isTextEqual(IronLq5T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(IronRq5T1_03TxtVw, "0")) {

            } else {
                String text3 = IronLq5T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(IronRq5T1_03TxtVw, text3)) {
                    IronLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    IronRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    IronLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    IronRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }


            }

            // Exact answer for question 5 is 2, 3, 4 and 3, the coefficients shown in its answer
            // text.
            if (mnumSelected1 == 2 && mnumSelected2 == 3 && mnumSelected3 == 4 && mnumSelected4 == 3) {
                CarbonLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                CarbonRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                IronRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                IronLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                q1d = false;
                q1c = false;
                q1b = false;
                q1a = false;

                condQ1done = true;
                ansq5TxtVw.setText(Html.fromHtml("2Fe<sub><small><small>2</small></small></sub>O<sub><small><small>3</small></small></sub>  + 3C  -> 4Fe + 3CO<sub><small><small>2</small></small></sub>"));
            }
            if (condQ1done) {
                // Mode 7 makes the fade's end call nextFiveClick, which opens question 6.
                runAnimationFade(circlenext5Rel, 0.5f, 1f, 200, 200, 7);
                runAnimationFade(ansq5TxtVw, 0f, 1f, 200, 200, 1);
                spinnerFe2O3q5L2.setEnabled(false);
                spinnerCq5L2.setEnabled(false);
                spinnerFeq5L2.setEnabled(false);
                spinnerO2q5L2.setEnabled(false);
                circlehint5Rel.setVisibility(View.GONE);

            }

        }


        // Question 6 checks four pairs, oxygen, iron, hydrogen and sulphur, and has no carbon
        // pair.
        if (questionNo == 6) {

            if (SpriteHelper.isTextEqual(OxygenLq6T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(OxygenRq6T1_03TxtVw, "0")) {

            } else {
                String text2 = OxygenLq6T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(OxygenRq6T1_03TxtVw, text2)) {
                    OxygenLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    OxygenRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    OxygenLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    OxygenRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            if (SpriteHelper.isTextEqual(IronLq6T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(IronRq6T1_03TxtVw, "0")) {

            } else {
                String text3 = IronLq6T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(IronRq6T1_03TxtVw, text3)) {
                    IronLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    IronRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    IronLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    IronRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }


            }

            if (SpriteHelper.isTextEqual(HydrogenLq6T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(HydrogenRq6T1_03TxtVw, "0")) {

            } else {
                String text2 = HydrogenLq6T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(HydrogenRq6T1_03TxtVw, text2)) {
                    HydrogenLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    HydrogenRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    HydrogenLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    HydrogenRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }

            if (SpriteHelper.isTextEqual(SulphurLq6T1_03TxtVw, "0")
                    && SpriteHelper.isTextEqual(SulphurRq6T1_03TxtVw, "0")) {

            } else {
                String text2 = SulphurLq6T1_03TxtVw.getText().toString();
                if (SpriteHelper.isTextEqual(SulphurRq6T1_03TxtVw, text2)) {
                    SulphurLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                    SulphurRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                } else {
                    SulphurLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                    SulphurRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#f40056"));
                }
            }





            // Exact answer for question 6 is 2, 3, 1 and 6; here all eight count views are turned
            // #679f38.
            if (mnumSelected1 == 2 && mnumSelected2 == 3 && mnumSelected3 == 1 && mnumSelected4 == 6) {
                HydrogenLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                HydrogenRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                OxygenRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                IronRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                IronLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                SulphurRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                SulphurLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
                q1d = false;
                q1c = false;
                q1b = false;
                q1a = false;

                condQ1done = true;
                ansq6TxtVw.setText(Html.fromHtml("2Fe(OH)<sub><small><small>3</small></small></sub>   + 3H<sub><small><small>2</small></small></sub>SO<sub><small><small>4</small></small></sub>  -> Fe<sub><small><small>2</small></small></sub>(SO<sub><small><small>4</small></small></sub>)<sub><small><small>3</small></small></sub>   + 6H<sub><small><small>2</small></small></sub>O"));
            }
            // Question 6 is the last, so success only shows its answer and locks its spinners; no
            // next circle is faded in.
            if (condQ1done) {
                circlehint6Rel.setVisibility(View.GONE);
                runAnimationFade(ansq6TxtVw, 0f, 1f, 200, 200, 1);
                spinnerFeOH3q6.setEnabled(false);
                spinnerH2SO4q6.setEnabled(false);
                spinnerFE2SO4q6.setEnabled(false);
                spinnerH2Oq6.setEnabled(false);

            }

        }
    }


    /**
     * Fades a view's alpha from alpha1 to alpha2. visVal chooses what else happens: 1 makes the
     * view visible at alpha 0 before the fade, 2 hides it once the fade ends, and 3 to 7 attach
     * the next-circle listener for questions 1 to 5 once the fade ends.
     */
    public void runAnimationFade(final View imgShow, float alpha1,
                                 float alpha2, int duration, int startTime, final int visVal) {
        // Alpha is forced to 0 before starting so a view that was GONE does not flash at full
        // opacity when it becomes visible.
        if (visVal == 1) {
            imgShow.setVisibility(View.VISIBLE);
            imgShow.setAlpha(0.0f);
        }
        // Every caller in this file passes 200 for both duration and delay, so each fade runs from
        // 200 ms to 400 ms after the call, and the end actions happen at about 400 ms.
        AnimatorSet fadeAnim1 = new AnimatorSet();
        ObjectAnimator transAlpha = ObjectAnimator.ofFloat(imgShow, "alpha",
                alpha1, alpha2);
        fadeAnim1.play(transAlpha);
        fadeAnim1.setDuration(duration);
        fadeAnim1.setStartDelay(startTime);
        fadeAnim1.start();
        // Only onAnimationEnd does any work; the other three callbacks are empty.
        fadeAnim1.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each next-circle listener is attached only here, after its circle has faded
                // fully in, so the circle cannot be tapped to open the next question before the
                // fade ends.
                if (visVal == 3) {
                    nextOneClick();
                }
                if (visVal == 4) {
                    nextTwoClick();
                }
                if (visVal == 5) {
                    nextThreeClick();
                }
                if (visVal == 6) {
                    nextFourClick();
                }
                if (visVal == 7) {
                    nextFiveClick();
                }
                // hide the view once it has faded out
                if (visVal == 2) {
                    imgShow.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    /**
     * Attached after question 1 is solved; a tap hides the next circle and question 1's answer,
     * shows question 2, clears the coefficients, and attaches question 2's spinner and hint
     * listeners.
     */
    private void nextOneClick() {
        circlenext1Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mode 2 hides the circle once it fades to 0, so it stops taking taps; question
                // 1's answer label is faded out and hidden the same way.
                runAnimationFade(circlenext1Rel, 1f, 0f, 200, 200, 2);
                runAnimationFade(q2rel, 0f, 1f, 200, 200, 1);
                runAnimationFade(ansq1TxtVw, 1f, 0f, 200, 200, 2);

                // The coefficients are cleared before question 2's listeners exist, so the first
                // Calculate call for question 2 sees 0 for every spinner not yet picked.
                numSelected4 = 0;
                numSelected3 = 0;
                numSelected2 = 0;
                numSelected1 = 0;
                // Question 2 listeners are attached only now; because each new listener first sees
                // position 0, attaching them records nothing.
                q2spinnerC3H8q2L2();
                q2spinnerO2q2L2();
                q2spinnerH2Oq2L2();
                q2spinnerCO2L2();
                hint2Click();
            }
        });
    }


    /**
     * Same sequence for question 3: hides the second circle and question 2's answer, shows
     * question 3, clears the coefficients and attaches question 3's listeners and hint.
     */
    private void nextTwoClick() {
        circlenext2Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                runAnimationFade(circlenext2Rel, 1f, 0f, 200, 200, 2);
                runAnimationFade(q3rel, 0f, 1f, 200, 200, 1);
                runAnimationFade(ansq2TxtVw, 1f, 0f, 200, 200, 2);
                numSelected4 = 0;
                numSelected3 = 0;
                numSelected2 = 0;
                numSelected1 = 0;
                q3spinnerNH3q3L2();
                q3spinnerO2q3L2();
                q3spinnerNO2q3L2();
                q3spinnerH2Oq3L2();

                hint3Click();
            }
        });
    }

    /**
     * Same sequence for question 4, started by the third next circle.
     */
    private void nextThreeClick() {
        circlenext3Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                runAnimationFade(circlenext3Rel, 1f, 0f, 200, 200, 2);
                runAnimationFade(q4rel, 0f, 1f, 200, 200, 1);
                runAnimationFade(ansq3TxtVw, 1f, 0f, 200, 200, 2);
                numSelected4 = 0;
                numSelected3 = 0;
                numSelected2 = 0;
                numSelected1 = 0;
                q4spinnerCo2q4L2();
                q4spinnerH2Oq4L2();
                q4spinnerC2H2q4L2();
                q4spinnerO2q4L2();

                hint4Click();
            }
        });
    }

    /**
     * Same sequence for question 5, started by the fourth next circle.
     */
    private void nextFourClick() {
        circlenext4Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                runAnimationFade(circlenext4Rel, 1f, 0f, 200, 200, 2);
                runAnimationFade(q5rel, 0f, 1f, 200, 200, 1);
                runAnimationFade(ansq4TxtVw, 1f, 0f, 200, 200, 2);
                numSelected4 = 0;
                numSelected3 = 0;
                numSelected2 = 0;
                numSelected1 = 0;
                q5spinnerFe2O3q5L2();
                q5spinnerCq5L2();
                q5spinnerFeq5L2();
                q5spinnerO2q5L2();

                hint5Click();
            }
        });
    }

    /**
     * Same sequence for question 6, started by the fifth next circle; question 6 has no next
     * circle of its own, so this is the last step of the chain.
     */
    private void nextFiveClick() {
        circlenext5Rel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                runAnimationFade(circlenext5Rel, 1f, 0f, 200, 200, 2);
                runAnimationFade(q6rel, 0f, 1f, 200, 200, 1);
                runAnimationFade(ansq5TxtVw, 1f, 0f, 200, 200, 2);
                numSelected4 = 0;
                numSelected3 = 0;
                numSelected2 = 0;
                numSelected1 = 0;
                q6spinnerFeOH3q6();
                q6spinnerH2SO4q6();
                q6spinnerFE2SO4q6();
                q6spinnerH2Oq6();

                hint6Click();
            }
        });
    }

    /**
     * Switches all twenty-four spinners of the six questions at once: 1 disables them, 2 enables
     * them, and any other value changes nothing. The constructor calls it with 1 before the
     * narration and with 2 when the narration completes.
     */
    public void setSpinnerenableDisable(int cur) {
        if (cur == 1) {
            spinnerCo2q1.setEnabled(false);
            spinnerCo2q1.setEnabled(false);
            spinnerH2Oq1.setEnabled(false);
            spinnerO2q1.setEnabled(false);
            spinnerC6H12O6q1.setEnabled(false);

            spinnerC3H8q2L2.setEnabled(false);
            spinnerO2q2L2.setEnabled(false);
            spinnerH2Oq2L2.setEnabled(false);
            spinnerCO2q2L2.setEnabled(false);

            spinnerNH3q3L2.setEnabled(false);
            spinnerO2q3L2.setEnabled(false);
            spinnerNO2q3L2.setEnabled(false);
            spinnerH2Oq3L2.setEnabled(false);

            spinnerCo2q4L2.setEnabled(false);
            spinnerH2Oq4L2.setEnabled(false);
            spinnerO2q4L2.setEnabled(false);
            spinnerC2H2q4L2.setEnabled(false);

            spinnerFe2O3q5L2.setEnabled(false);
            spinnerCq5L2.setEnabled(false);
            spinnerFeq5L2.setEnabled(false);
            spinnerO2q5L2.setEnabled(false);

            spinnerFeOH3q6.setEnabled(false);
            spinnerH2SO4q6.setEnabled(false);
            spinnerFE2SO4q6.setEnabled(false);
            spinnerH2Oq6.setEnabled(false);

        } else if (cur == 2) {
            spinnerCo2q1.setEnabled(true);
            spinnerCo2q1.setEnabled(true);
            spinnerH2Oq1.setEnabled(true);
            spinnerO2q1.setEnabled(true);
            spinnerC6H12O6q1.setEnabled(true);

            spinnerC3H8q2L2.setEnabled(true);
            spinnerO2q2L2.setEnabled(true);
            spinnerH2Oq2L2.setEnabled(true);
            spinnerCO2q2L2.setEnabled(true);

            spinnerNH3q3L2.setEnabled(true);
            spinnerO2q3L2.setEnabled(true);
            spinnerNO2q3L2.setEnabled(true);
            spinnerH2Oq3L2.setEnabled(true);

            spinnerCo2q4L2.setEnabled(true);
            spinnerH2Oq4L2.setEnabled(true);
            spinnerO2q4L2.setEnabled(true);
            spinnerC2H2q4L2.setEnabled(true);

            spinnerFe2O3q5L2.setEnabled(true);
            spinnerCq5L2.setEnabled(true);
            spinnerFeq5L2.setEnabled(true);
            spinnerO2q5L2.setEnabled(true);

            spinnerFeOH3q6.setEnabled(true);
            spinnerH2SO4q6.setEnabled(true);
            spinnerFE2SO4q6.setEnabled(true);
            spinnerH2Oq6.setEnabled(true);
        }

    }
}
