/*
 * Builds a timed reveal of a chart screen. The constructor inflates the layout, looks up its
 * panels, rows and cells, then schedules fades and one slide so the parts appear in sequence while
 * narration audio starts. All timing is set up in the constructor, so every new instance replays
 * the whole sequence from the start. runAnimationFade and runAnimationTrans wrap property
 * animators with a start delay, while runAnimationVISIBLE applies an older view animation that
 * keeps its end state.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc09;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT3_1 extends MSView {

    public RelativeLayout rootcontainer;
    public LayoutInflater inflator;

    /**
     * Row containers, faded in one after another 200 ms apart.
     */
    public LinearLayout lin1, lin2, lin3, lin4;
    public LinearLayout chartBackLin;

    public RelativeLayout molarMassRel;

    public TextView particleNameTxtVw;
    public TextView molecularMassTxtVw;
    public TextView molarMassTxtVw;

    public TextView hydrogenatomTxtVw;
    public TextView u1TxtVw;
    public TextView g1TxtVw;

    public TextView carbonAtomTxtVw;
    public TextView u12TxtVw;
    public TextView g12TxtVw;

    public TextView oxygenmoleculeTxtVw;
    public TextView u32TxtVw;
    public TextView g32TxtVw;

    public TextView sodiumionsTxtVw;
    public TextView u23TxtVw;
    public TextView g23TxtVw;

    public ImageView tapImgVw;

    public CustomViewT3_1(Context context) {
        super(context);

        // get root layout to save the entire root container
        // inflate layout to create it
        inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root's layout params from XML are not applied
        // against a parent here; addView below attaches it to this view.
        rootcontainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g09_s02_l03_t3_1, null);

        addView(rootcontainer);

        /* screen main layouts */

        molarMassRel = (RelativeLayout) rootcontainer
                .findViewById(R.id.relMolarmass);
        chartBackLin = (LinearLayout) rootcontainer
                .findViewById(R.id.linchartBack);

        //main rows details
        lin1 = (LinearLayout) rootcontainer.findViewById(R.id.lin1);
        lin2 = (LinearLayout) rootcontainer.findViewById(R.id.lin2);
        lin3 = (LinearLayout) rootcontainer.findViewById(R.id.lin3);
        lin4 = (LinearLayout) rootcontainer.findViewById(R.id.lin4);

        particleNameTxtVw = (TextView) rootcontainer
                .findViewById(R.id.tvParticle);
        molecularMassTxtVw = (TextView) rootcontainer
                .findViewById(R.id.tvMolecular);
        molarMassTxtVw = (TextView) rootcontainer
                .findViewById(R.id.tvMolarmass);

        //first row


        hydrogenatomTxtVw = (TextView) rootcontainer
                .findViewById(R.id.tvHydrogenatom);
        u1TxtVw = (TextView) rootcontainer.findViewById(R.id.tv1u);
        g1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvParticle);

        //2nd row
        carbonAtomTxtVw = (TextView) rootcontainer
                .findViewById(R.id.tvCarbonatom);
        u12TxtVw = (TextView) rootcontainer.findViewById(R.id.tv12u);
        g12TxtVw = (TextView) rootcontainer.findViewById(R.id.tvParticle);

        //3rd row
        oxygenmoleculeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvOxygenatoms);
        u32TxtVw = (TextView) rootcontainer.findViewById(R.id.tv32u);
        g32TxtVw = (TextView) rootcontainer.findViewById(R.id.tv32g);

        //4th row
        sodiumionsTxtVw = (TextView) rootcontainer.findViewById(R.id.tvSodiumIons);
        u23TxtVw = (TextView) rootcontainer.findViewById(R.id.tv23u);
        g23TxtVw = (TextView) rootcontainer.findViewById(R.id.tv23g);

        // The molar-mass panel fades in over 500 ms after a 500 ms delay while its y slides
        // between the MkWidgetUtil values for 60 and 70, so both animations end together at 1000
        // ms.
        runAnimationFade(molarMassRel, 0f, 1f, 500, 500, 1);
        runAnimationTrans(molarMassRel, "y", 500, 500, MkWidgetUtil.getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(70));

        // Timeline: chart background starts at 1500 ms, the three header cells together at 2500
        // ms, then rows at 3200, 3400, 3600 and 3800 ms; with 500 ms fades the last row is fully
        // shown at 4300 ms.
        runAnimationFade(chartBackLin, 0f, 1f, 500, 1500, 1);
        runAnimationFade(particleNameTxtVw, 0f, 1f, 500, 2500, 1);
        runAnimationFade(molecularMassTxtVw, 0f, 1f, 500, 2500, 1);
        runAnimationFade(molarMassTxtVw, 0f, 1f, 500, 2500, 1);

        runAnimationFade(lin1, 0f, 1f, 500, 3200, 1);

        runAnimationFade(lin2, 0f, 1f, 500, 3400, 1);

        runAnimationFade(lin3, 0f, 1f, 500, 3600, 1);

        runAnimationFade(lin4, 0f, 1f, 500, 3800, 1);

        // Narration starts at once, in parallel with the animations above, which all begin after
        // their delays.
        MediaHelper.playAudio("cbse_g09_s02_l03_sct3_1");

        MediaHelper.triggerRedraw();
    }

    /**
     * Animates alpha from a to b over duration ms after delay ms. When visisble is 1 the view is
     * first made VISIBLE and fully transparent, so it stays hidden during the start delay instead
     * of showing at its old opacity; any other value leaves visibility and alpha as they are.
     */
    public void runAnimationFade(View v, float a, float b, int duration, int delay, int visisble) {

        if (visisble == 1) {
            v.setVisibility(View.VISIBLE);
            v.setAlpha(0.0f);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(v, "alpha", a, b));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.start();

    }

    /**
     * Animates the float property named by str (here "y") from a to b; the animator finds the
     * property by name, so str must match a setter on the view such as setY.
     */
    public void runAnimationTrans(View v, String str, int duration, int delay, float a, float b) {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(v, str, a, b));
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.start();

    }


    /**
     * Uses a view Animation rather than a property animator: fillAfter keeps the final alpha on
     * screen, but the view's own alpha property is not changed; startOffSet delays the start the
     * way setStartDelay does above.
     */
    public void runAnimationVISIBLE(View tvAnimation1, float start,
                                    float end, int duration, int startOffSet) {

        AlphaAnimation fadeHide = new AlphaAnimation(start, end);
        fadeHide.setDuration(duration);
        fadeHide.setStartOffset(startOffSet);
        fadeHide.setFillAfter(true);
        tvAnimation1.startAnimation(fadeHide);
    }

}
