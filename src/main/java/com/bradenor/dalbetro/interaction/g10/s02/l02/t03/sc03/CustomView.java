/*
 * Runs a chemistry matching exercise. A carbonate and an acid are shown as reactants R1 and R2,
 * and the learner picks one of nine salt options as the product. Clicking slot P1 confirms the
 * pick, shows its product layout and fades in H2O and CO2, after which Submit unlocks; Submit then
 * marks the pick green or red and shows the balanced equation. The rounds come from a shuffled
 * Reactant1List, and Next removes the finished reactant and resets the screen. Buttons unlock in
 * order: options when the intro audio ends, P1 after an option click, Submit when CO2's animation
 * ends, and Next when its own entrance ends.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t03.sc03;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

public class CustomView extends MSView implements View.OnClickListener{

    /**
     * Inflated layout that holds every view looked up in loadContainer.
     */
    public RelativeLayout rootContainer;
    public TextView textH20,textNacl,textK2S04,textZnS04,textNH4Cl,textNaNO3,textAlCl3,textCuNO3,textMgCl2,textCuS04,
            textNaclP1,textK2S04P1,textZnS04P1,textNH4ClP1,textNaNO3P1,textAlCl3P1,textCuNO3P1,
            textMgCl2P1,textCuS04P1,textCO2,textR1,textR2,textExplanation,textExplanation11;
    /**
     * Nacl to CuS04 are the nine clickable product options; the ...P1 layouts are shown in slot P1
     * for the current pick, the ...green layouts reveal the right product after a wrong answer,
     * and the ...11 copies are only animated in at start.
     */
    public RelativeLayout Nacl,K2S04,ZnS04,NH4Cl,NaNO3,AlCl3,CuNO3,MgCl2,CuS04,P1,Nacl11,K2S0411,
            ZnS0411,NH4Cl11,NaNO311,AlCl311,CuNO311,MgCl211,CuS0411,NaclP1,K2S04P1,ZnS04P1,
            NH4ClP1,NaNO3P1,AlCl3P1,CuNO3P1,MgCl2P1,CuS04P1,H20,CO2,R1,R2,red,green,Naclgreen,
            K2S04green,ZnS04green,NH4Clgreen,NaNO3green,AlCl3green,CuNO3green,MgCl2green,CuS04green;
    public TextView Next,Submit;
    public ImageView PlusSignBeforeRecation,PlusSignAfterRecation1,PlusSignAfterRecation2;
    public ImageView Arrow,P1dash,P2dash,P3dash;
    /**
     * Set to 1 to 9 by onClick, in the order of the option cases, to record which option was
     * picked last.
     */
    public int valueNacl = 0;
    /**
     * Plain-text reactant keys; nextStr and submitStr compare textR1 against these same strings.
     */
    public ArrayList<String> Reactant1List;
    /**
     * touch is the product layout for the current pick, aboveGreen the correct-answer layout that
     * submitStr records and Next hides, and touchabove the picked option that Next makes fully
     * opaque again.
     */
    public RelativeLayout touch = null,aboveGreen = null,touchabove;
    public RelativeLayout touchP1 = null;
    /**
     * HTML markup strings; Html.fromHtml turns the sub and small tags into subscripts for the
     * labels.
     */
    public String tvH20,tvK2S04,tvZnS04,tvNH4Cl,tvNaNO3,tvCO2,tvAlCl3,tvCuNO3,tvMgCl2,tvCuS04;

    // Molecular Formulas
    public String tvNa2CO3,tvNaHCO3,tvHNO3,tvNH4HCO3,tvZnCO3,tvH2SO4,tvAl2CO33,tvCuCO3,tvMgCO3,tvK2CO3;

    // Explanation Formulas
    public String Ost1,Ost2,Ost3,Ost4,Ost5,Ost6,Ost7,Ost8,Ost9;


    public int p1 = 0, n1 = 1;
    /**
     * Next writes the plain text of each finished reactant at index Next2Value - 1, so only slots
     * 0 to 7 are filled.
     */
    public String [] nextArray = { "", "", "", "", "", "", "","","",""};
    /**
     * Counts Next presses, which is the number of finished rounds; Submit offers Next only while
     * it is below 8.
     */
    public int Next2Value = 0;
    /**
     * Together with CuValue2, tells the two CuCO3 entries apart: CuValue1 goes 0 -> 1 in nextStr
     * (HNO3 round) and 1 -> 3 in submitStr, so the next CuCO3 falls through to the CuValue2
     * branches.
     */
    public int CuValue1 = 0;
    /**
     * Goes 0 -> 2 in nextStr when the second CuCO3 appears (H2SO4 round) and 2 -> 3 in submitStr
     * once that round is marked.
     */
    public int CuValue2 = 0;

    public CustomView(Context context) {
        super(context);

        // The inflater comes from the context's system service so the layout resource can be
        // expanded into views.
        LayoutInflater inflater =
                (LayoutInflater) context.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null parent, the root's layout_* attributes are not applied; addView then gives
        // it default layout params.
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.activity_cbse_g10_s02_l02_t2_02, null);
        // Must run before loadContainer, since findViewById only searches views already attached
        // under this view.
        addView(rootContainer);
        loadContainer();

        MediaHelper.triggerRedraw();

        // When the screen is torn down, the inherited disposeAll runs and the shared main player
        // is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override

            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }


    /**
     * Html.fromHtml(String) without flags is deprecated on newer Android levels, hence the
     * suppression.
     */
    @SuppressWarnings("deprecation")
    private void loadContainer() {

        textH20=(TextView) findViewById(R.id.textH20);
        textCO2=(TextView) findViewById(R.id.textCO2);
        textNacl= (TextView) findViewById(R.id.textNacl);
        textK2S04= (TextView) findViewById(R.id.textK2S04);
        textZnS04= (TextView) findViewById(R.id.textZnS04);
        textNH4Cl= (TextView) findViewById(R.id.textNH4Cl);
        textNaNO3= (TextView) findViewById(R.id.textNaNO3);
        textAlCl3= (TextView) findViewById(R.id.textAlCl3);
        textCuNO3= (TextView) findViewById(R.id.textCuNO3);
        textMgCl2= (TextView) findViewById(R.id.textMgCl2);
        textCuS04= (TextView) findViewById(R.id.textCuSO4);
        textR1= (TextView) findViewById(R.id.textR1);
        textR2= (TextView) findViewById(R.id.textR2);
        Submit= (TextView) findViewById(R.id.Submit);
        textExplanation= (TextView) findViewById(R.id.textExplanation);
        textExplanation11= (TextView) findViewById(R.id.textExplanation11);
        Next= (TextView) findViewById(R.id.Next);
        textNaclP1= (TextView) findViewById(R.id.textNaclP1);
        textK2S04P1= (TextView) findViewById(R.id.textK2S04P1);
        textZnS04P1= (TextView) findViewById(R.id.textZnS04P1);
        textNH4ClP1= (TextView) findViewById(R.id.textNH4ClP1);
        textNaNO3P1= (TextView) findViewById(R.id.textNaNO3P1);
        textAlCl3P1= (TextView) findViewById(R.id.textAlCl3P1);
        textCuNO3P1= (TextView) findViewById(R.id.textCuNO3P1);
        textMgCl2P1= (TextView) findViewById(R.id.textMgCl2P1);
        textCuS04P1= (TextView) findViewById(R.id.textCuSO4P1);
        NaclP1= (RelativeLayout) findViewById(R.id.NaclP1);
        K2S04P1= (RelativeLayout) findViewById(R.id.K2S04P1);
        ZnS04P1= (RelativeLayout) findViewById(R.id.ZnS04P1);
        NH4ClP1= (RelativeLayout) findViewById(R.id.NH4ClP1);
        NaNO3P1= (RelativeLayout) findViewById(R.id.NaNO3P1);
        AlCl3P1= (RelativeLayout) findViewById(R.id.AlCl3P1);
        CuNO3P1= (RelativeLayout) findViewById(R.id.CuNO3P1);
        MgCl2P1= (RelativeLayout) findViewById(R.id.MgCl2P1);
        CuS04P1= (RelativeLayout) findViewById(R.id.CuS04P1);
        green= (RelativeLayout) findViewById(R.id.green);
        red= (RelativeLayout) findViewById(R.id.red);
        Nacl11= (RelativeLayout) findViewById(R.id.Nacl11);
        K2S0411= (RelativeLayout) findViewById(R.id.K2S0411);
        ZnS0411= (RelativeLayout) findViewById(R.id.ZnS0411);
        NH4Cl11= (RelativeLayout) findViewById(R.id.NH4Cl11);
        NaNO311= (RelativeLayout) findViewById(R.id.NaNO311);
        AlCl311= (RelativeLayout) findViewById(R.id.AlCl311);
        CuNO311= (RelativeLayout) findViewById(R.id.CuNO311);
        MgCl211= (RelativeLayout) findViewById(R.id.MgCl211);
        CuS0411= (RelativeLayout) findViewById(R.id.CuS0411);
        CO2= (RelativeLayout) findViewById(R.id.CO2);
        H20= (RelativeLayout) findViewById(R.id.H20);
        Nacl= (RelativeLayout) findViewById(R.id.Nacl);
        K2S04= (RelativeLayout) findViewById(R.id.K2S04);
        ZnS04= (RelativeLayout) findViewById(R.id.ZnS04);
        NH4Cl= (RelativeLayout) findViewById(R.id.NH4Cl);
        NaNO3= (RelativeLayout) findViewById(R.id.NaNO3);
        AlCl3= (RelativeLayout) findViewById(R.id.AlCl3);
        CuNO3= (RelativeLayout) findViewById(R.id.CuNO3);
        MgCl2= (RelativeLayout) findViewById(R.id.MgCl2);
        CuS04= (RelativeLayout) findViewById(R.id.CuS04);
        R1= (RelativeLayout) findViewById(R.id.R1);
        R2= (RelativeLayout) findViewById(R.id.R2);
        P1= (RelativeLayout) findViewById(R.id.P1);

        Naclgreen= (RelativeLayout) findViewById(R.id.Naclgreen);
        K2S04green= (RelativeLayout) findViewById(R.id.K2S04green);
        ZnS04green= (RelativeLayout) findViewById(R.id.ZnS04green);
        NH4Clgreen= (RelativeLayout) findViewById(R.id.NH4Clgreen);
        NaNO3green= (RelativeLayout) findViewById(R.id.NaNO311green);
        AlCl3green= (RelativeLayout) findViewById(R.id.AlCl3green);
        CuNO3green= (RelativeLayout) findViewById(R.id.CuNO3green);
        MgCl2green= (RelativeLayout) findViewById(R.id.MgCl21green);
        CuS04green= (RelativeLayout) findViewById(R.id.CuS04green);

        PlusSignBeforeRecation= (ImageView)findViewById(R.id.PlusSignBeforeRecation);
        Arrow= (ImageView)findViewById(R.id.Arrow);
        P1dash= (ImageView)findViewById(R.id.P1dash);
        P2dash= (ImageView)findViewById(R.id.P2dash);
        P3dash= (ImageView)findViewById(R.id.P3dash);
        PlusSignAfterRecation1= (ImageView)findViewById(R.id.PlusSignAfterRecation1);
        PlusSignAfterRecation2= (ImageView)findViewById(R.id.PlusSignAfterRecation2);

        // The rendered plain characters of each formula equal the matching Reactant1List key; for
        // example, tvAl2CO33 renders as "Al2(CO3)3". The string checks in nextStr, submitStr and
        // Next depend on this.
        tvH20="H<sub><small>2</small><sup></small></small>O";
        tvK2S04="K<sub><small>2</small><sup></small></small>SO<sub><small>4</small><sup></small></small>";
        tvZnS04="ZnSO<sub><small>4</small><sup></small></small>";
        tvNH4Cl="NH<sub><small>4</small><sup></small></small>Cl";
        tvNaNO3="NaNO<sub><small>3</small><sup></small></small>";
        tvAlCl3="AlCl<sub><small>3</small><sup></small></small>";
        tvCuNO3="Cu(NO<sub><small>3</small><sup></small></small>)<sub><small>2</small><sup></small></small>";
        tvMgCl2="MgCl<sub><small>2</small><sup></small></small>";
        tvCuS04="CuSO<sub><small>4</small><sup></small></small>";
        tvCO2="CO<sub><small>2</small><sup></small></small>";

        // Reactant1 Formulas

        tvNa2CO3 = "Na<sub><small>2</small><sup></small></small>CO<sub><small>3</small><sup></small></small>";
        tvNaHCO3 = "NaHCO<sub><small>3</small><sup></small></small>";
        tvHNO3 = "HNO<sub><small>3</small><sup></small></small>";
        tvNH4HCO3 = "NH<sub><small>4</small><sup></small></small>HCO<sub><small>3</small><sup></small></small>";
        tvZnCO3 = "ZnCO<sub><small>3</small><sup></small></small>";
        tvH2SO4 = "H<sub><small>2</small><sup></small></small>SO<sub><small>4</small><sup></small></small>";
        tvAl2CO33 = "Al<sub><small>2</small><sup></small></small>(CO<sub><small>3</small><sup></small></small>)<sub><small>3</small><sup></small></small>";
        tvCuCO3 = "CuCO<sub><small>3</small><sup></small></small>";
        tvMgCO3 = "MgCO<sub><small>3</small><sup></small></small>";
        tvK2CO3 = "K<sub><small>2</small><sup></small></small>CO<sub><small>3</small><sup></small></small>";

        // Explanation

        Ost1 = "Na<sub><small>2</small><sup></small></small>CO<sub><small>3</small><sup></small></small>(s) + 2HCl(aq) -> 2NaCl(aq) + H<sub><small>2</small><sup></small></small>O(l) + CO<sub><small>2</small><sup></small></small>(g)";
        // Ost1 to Ost9 are the explanation equations that submitStr shows, one per reactant round.
        Ost2 = "NaHCO<sub><small>3</small><sup></small></small>(s) + HNO<sub><small>3</small><sup></small></small>(aq) -> NaNO<sub><small>3</small><sup></small></small>(aq) + H<sub><small>2</small><sup></small></small>O(l) + CO<sub><small>2</small><sup></small></small>(g)";
        Ost3 = "NH<sub><small>4</small><sup></small></small>HCO<sub><small>3</small><sup></small></small>(s) + HCl(aq) -> NH<sub><small>4</small><sup></small></small>Cl(aq) + H<sub><small>2</small><sup></small></small>O(l) + CO<sub><small>2</small><sup></small></small>(g)";
        Ost4 = "ZnCO<sub><small>3</small><sup></small></small>(s) + H<sub><small>2</small><sup></small></small>SO<sub><small>4</small><sup></small></small>(aq) -> ZnSO<sub><small>4</small><sup></small></small>(aq) + H<sub><small>2</small><sup></small></small>O(l) + CO<sub><small>2</small><sup></small></small>(g)";
        Ost5 = "Al<sub><small>2</small><sup></small></small>(CO<sub><small>3</small><sup></small></small>)<sub><small>3</small><sup></small></small>(s) + 6HCl(aq)  ->2AlCl<sub><small>3</small><sup></small></small>(aq) + 3H<sub><small>2</small><sup></small></small>O(l) + 3CO<sub><small>2</small><sup></small></small>(g)";
        Ost6 = "CuCO<sub><small>3</small><sup></small></small>(s) + 2HNO<sub><small>3</small><sup></small></small>(aq) -> Cu(NO<sub><small>3</small><sup></small></small>)<sub><small>2</small><sup></small></small>(aq)+ H<sub><small>2</small><sup></small></small>O(l) + CO<sub><small>2</small><sup></small></small>(g)";
        Ost7 = "MgCO<sub><small>3</small><sup></small></small>(s) + 2HCl(aq) -> MgCl<sub><small>2</small><sup></small></small> (aq) + H<sub><small>2</small><sup></small></small>O(l) + CO<sub><small>2</small><sup></small></small>(g)";
        Ost8 = "K<sub><small>2</small><sup></small></small>CO<sub><small>3</small><sup></small></small>(s) + H<sub><small>2</small><sup></small></small>SO<sub><small>4</small><sup></small></small>(aq) -> K<sub><small>2</small><sup></small></small>SO<sub><small>4</small><sup></small></small>(aq) + H<sub><small>2</small><sup></small></small>O(l) + CO<sub><small>2</small><sup></small></small>(g)";
        Ost9 = "CuCO<sub><small>3</small><sup></small></small>(s) + H<sub><small>2</small><sup></small></small>SO<sub><small>4</small><sup></small></small>(aq) -> CuSO<sub><small>4</small><sup></small></small>(aq) + H<sub><small>2</small><sup></small></small>O(l) + CO<sub><small>2</small><sup></small></small>(g)";

        // Fills the option labels with subscripted formulas; the HTML is parsed anew on every
        // call.
        textH20.setText(Html.fromHtml(tvH20));
        textCO2.setText(Html.fromHtml(tvCO2));
        textK2S04.setText(Html.fromHtml(tvK2S04));
        textZnS04.setText(Html.fromHtml(tvZnS04));
        textNH4Cl.setText(Html.fromHtml(tvNH4Cl));
        textNaNO3.setText(Html.fromHtml(tvNaNO3));
        textAlCl3.setText(Html.fromHtml(tvAlCl3));
        textCuNO3.setText(Html.fromHtml(tvCuNO3));
        textMgCl2.setText(Html.fromHtml(tvMgCl2));
        textCuS04.setText(Html.fromHtml(tvCuS04));

        // The product layouts shown in P1 carry the same formulas as their matching options.
        textK2S04P1.setText(Html.fromHtml(tvK2S04));
        textZnS04P1.setText(Html.fromHtml(tvZnS04));
        textNH4ClP1.setText(Html.fromHtml(tvNH4Cl));
        textNaNO3P1.setText(Html.fromHtml(tvNaNO3));
        textAlCl3P1.setText(Html.fromHtml(tvAlCl3));
        textCuNO3P1.setText(Html.fromHtml(tvCuNO3));
        textMgCl2P1.setText(Html.fromHtml(tvMgCl2));
        textCuS04P1.setText(Html.fromHtml(tvCuS04));

        // array list for Reactant1
        Reactant1List = new ArrayList<String>();

        // Nine entries with CuCO3 listed twice, so copper carbonate comes up once with HNO3 and
        // once with H2SO4 (see CuValue1 and CuValue2).
        Reactant1List.add("NaHCO3");
        Reactant1List.add("NH4HCO3");
        Reactant1List.add("ZnCO3");
        Reactant1List.add("Al2(CO3)3");
        Reactant1List.add("Na2CO3");
        Reactant1List.add("CuCO3");
        Reactant1List.add("MgCO3");
        Reactant1List.add("K2CO3");
        Reactant1List.add("CuCO3");

        Reactant1List.size();
        // Randomises the round order; index 0 is always the current round, because Next removes
        // the finished entry before reading index 0 again.
        Collections.shuffle(Reactant1List);

        // The plain key goes in first so that nextStr can match it and swap in the formatted
        // formula and the acid.
        textR1.setText(Reactant1List.get(0));
        nextStr();

        // Every clickable view routes to onClick, which switches on the view id.
        Nacl.setOnClickListener(this);
        K2S04.setOnClickListener(this);
        ZnS04.setOnClickListener(this);
        NH4Cl.setOnClickListener(this);
        NaNO3.setOnClickListener(this);
        AlCl3.setOnClickListener(this);
        CuNO3.setOnClickListener(this);
        MgCl2.setOnClickListener(this);
        CuS04.setOnClickListener(this);

        P1.setOnClickListener(this);
        Submit.setOnClickListener(this);
        Next.setOnClickListener(this);

        // These run after nextStr, which had just enabled the options, so the options stay locked
        // until the intro audio ends (playMyAudio step 1).
        Nacl.setEnabled(false);
        K2S04.setEnabled(false);
        ZnS04.setEnabled(false);
        NH4Cl.setEnabled(false);
        NaNO3.setEnabled(false);
        AlCl3.setEnabled(false);
        CuNO3.setEnabled(false);
        MgCl2.setEnabled(false);
        CuS04.setEnabled(false);

        // P1 is enabled only by Structure. Submit and Next are enabled only by animation end steps
        // 11 and 12 in animSet.
        P1.setEnabled(false);
        Next.setEnabled(false);
        Submit.setEnabled(false);

        // For Molecular formula
        animSet(Nacl, 1, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        // Each option slides in from -50 (scaled by getDpAsPerResolutionX) to 0 while fading from
        // 0 to 1 over 500 ms, starting after 1000 ms.
        animSet(K2S04, 1, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(ZnS04, 1, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(NH4Cl, 1, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        // The last five options start at +50, so they come in from the other side.
        animSet(NaNO3, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(AlCl3, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(CuNO3, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(MgCl2, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(CuS04, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);

        // For Molecular formula
        animSet(Nacl11, 1, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(K2S0411, 1, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(ZnS0411, 1, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(NH4Cl11, 1, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(NaNO311, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(AlCl311, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(CuNO311, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(MgCl211, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);
        animSet(CuS0411, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 1000);

        // For Reaction
        animSet(R1,1, 0,0,0,0,0,1f,1f,1f,1f,1f,500,1600);
        // The reaction row appears left to right in 200 ms steps, from R1 at 1600 ms to P3dash at
        // 3200 ms.
        animSet(PlusSignBeforeRecation,1, 0,0,0,0,0,1f,1f,1f,1f,1f,300,1800);
        animSet(R2,1, 0,0,0,0,0,1f,1f,1f,1f,1f,500,2000);
        animSet(Arrow,1, 0,0,0,0,0,1f,1f,1f,1f,1f,500,2200);
        animSet(P1dash,1, 0,0,0,0,0,1f,1f,1f,1f,1f,500,2400);
        animSet(PlusSignAfterRecation1,1, 0,0,0,0,0,1f,1f,1f,1f,1f,500,2600);
        // P2dash and P3dash fade from 0.5 instead of 0.
        animSet(P2dash,1, 0,0,0,0,0,0.5f,1f,1f,1f,1f,500,2800);
        animSet(PlusSignAfterRecation2,1, 0,0,0,0,0,1f,1f,1f,1f,1f,500,3000);
        animSet(P3dash,1, 0,0,0,0,0,0.5f,1f,1f,1f,1f,500,3200);

        // Button Change Animation To Submit

        animSet(Submit, 4, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 3700);

        // Audio id 1 is the only value whose completion unlocks the nine options.
        playMyAudio(1,"cbse_g10_s02_l02_t02_02");

        // Both buttons start with the pink rounded style; Next restores this style each round
        // after Submit changes it.
        Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ec407a",MkWidgetUtil.getDpAsPerResolutionX(40)));
        Next.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ec407a",MkWidgetUtil.getDpAsPerResolutionX(40)));

    }


    // Restores the alpha of all products, enables P1 and hides the previously chosen product layout

    public void Structure()
    {
        Nacl.setAlpha(1f);
        K2S04.setAlpha(1f);
        ZnS04.setAlpha(1f);
        NH4Cl.setAlpha(1f);
        NaNO3.setAlpha(1f);
        AlCl3.setAlpha(1f);
        CuNO3.setAlpha(1f);
        MgCl2.setAlpha(1f);
        CuS04.setAlpha(1f);
        P1.setEnabled(true);

        if (touch!=null)
        {
            touch.setVisibility(INVISIBLE);
            H20.setAlpha(0f);
            CO2.setAlpha(0f);
        }
    }

    /**
     * Animates alpha from on to on1, translationX from X to X1, translationY from Y to Y1, scaleX
     * from Y2 to Y3 and scaleY from Y4 to Y5, each over time ms after delay ms. step 11 enables
     * Submit and step 12 enables Next at the end; every other step value only animates.
     */
    public void animSet(final View view, final int step, int X,int X1,int Y,int Y1,float on,float on1,float Y2,float Y3,float Y4,float Y5,int time,int delay){
        // Alpha uses a plain ObjectAnimator; the other four properties go through
        // ViewHelper.animateFloatProperty.
        ObjectAnimator oi1= ObjectAnimator.ofFloat(view,"alpha",on,on1);
        oi1.setDuration(time);
        oi1.setStartDelay(delay);
        oi1.start();
        ObjectAnimator ani5= ViewHelper.animateFloatProperty(view,"translationY",new float[]{Y,Y1},time,delay);
        ObjectAnimator ani6= ViewHelper.animateFloatProperty(view,"translationX",new float[]{X,X1},time,delay);
        ObjectAnimator ani7= ViewHelper.animateFloatProperty(view, "scaleX", new float[]{Y2, Y3}, time, delay);
        ObjectAnimator or1= ViewHelper.animateFloatProperty(view, "scaleY", new float[]{Y4, Y5},time,delay);
        // The scaleY animator is the only one with an end listener, so the step actions fire when
        // it finishes. All five share time and delay, so they end together.
        or1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // for Submit
                if (step==11) {
                    Submit.setEnabled(true);
                }

                // for Next
                if (step==12){
                    Next.setEnabled(true);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // All five animators are played together in one set so the properties move in step.
        AnimatorSet smn1 = new AnimatorSet();
        smn1.playTogether(oi1,ani5,ani6,ani7,or1);
        smn1.start();
        // Visibility is set at call time, not when the delayed animation begins.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the plain key in textR1, replaces it with the subscripted formula and puts the
     * matching acid in R2, then unlocks the options for the round. A key that matches no branch
     * leaves both texts unchanged but still unlocks the options.
     */
    public void nextStr(){
        if(SpriteHelper.isTextEqual(textR1, "NaHCO3")){
            textR1.setText(Html.fromHtml(tvNaHCO3));
            textR2.setText(Html.fromHtml(tvHNO3));
        }
        else if (SpriteHelper.isTextEqual(textR1, "NH4HCO3")){
            textR1.setText(Html.fromHtml(tvNH4HCO3));
            textR2.setText("HCl");
        }
        else if(SpriteHelper.isTextEqual(textR1, "Al2(CO3)3")){
            textR1.setText(Html.fromHtml(tvAl2CO33));
            textR2.setText("HCl");
        }
        else if(SpriteHelper.isTextEqual(textR1, "Na2CO3")){
            textR1.setText(Html.fromHtml(tvNa2CO3));
            textR2.setText("HCl");
        }
        else if(SpriteHelper.isTextEqual(textR1, "CuCO3") && CuValue1 == 0){
            textR1.setText(Html.fromHtml(tvCuCO3));
            textR2.setText(Html.fromHtml(tvHNO3));
            CuValue1 = 1;
        }
        else if(SpriteHelper.isTextEqual(textR1, "MgCO3")){
            textR1.setText(Html.fromHtml(tvMgCO3));
            textR2.setText("HCl");
        }
        else if(SpriteHelper.isTextEqual(textR1, "K2CO3")){
            textR1.setText(Html.fromHtml(tvK2CO3));
            textR2.setText(Html.fromHtml(tvH2SO4));
        }
        else if(SpriteHelper.isTextEqual(textR1, "CuCO3") && CuValue2 == 0){
            textR1.setText(Html.fromHtml(tvCuCO3));
            textR2.setText(Html.fromHtml(tvH2SO4));
            CuValue2 = 2;
        }
        else if(SpriteHelper.isTextEqual(textR1, "ZnCO3")){
            textR1.setText(Html.fromHtml(tvZnCO3));
            textR2.setText(Html.fromHtml(tvH2SO4));
        }
        // Re-enables the options each round after Submit disabled them.
        Nacl.setEnabled(true);
        K2S04.setEnabled(true);
        ZnS04.setEnabled(true);
        NH4Cl.setEnabled(true);
        NaNO3.setEnabled(true);
        AlCl3.setEnabled(true);
        CuNO3.setEnabled(true);
        MgCl2.setEnabled(true);
        CuS04.setEnabled(true);
    }


    @Override
    public void onClick(View v) {

        // Every click plays the shared sound effect before the id is handled.
        int id = v.getId();
        MediaHelper.playSfx();
        switch (id) {
            // Each option case follows one pattern. Structure clears the previous pick, the
            // clicked option is hidden by alpha 0, and touchabove and touch are set to the option
            // and its product layout.
            case R.id.Nacl:
                Structure();
                Nacl.setAlpha(0f);
                touchabove = Nacl;
                touch = NaclP1;
                // Code 1 marks the Nacl pick; the other options use 2 to 9 in case order.
                valueNacl = 1;
                break;

            case R.id.K2S04:
                Structure();
                K2S04.setAlpha(0f);
                valueNacl = 2;
                touchabove = K2S04;
                touch = K2S04P1;
                break;

            case R.id.ZnS04:
                Structure();
                ZnS04.setAlpha(0f);
                valueNacl = 3;
                touchabove = ZnS04;
                touch = ZnS04P1;
                break;

            case R.id.NH4Cl:
                Structure();
                NH4Cl.setAlpha(0f);
                valueNacl = 4;
                touchabove = NH4Cl;
                touch = NH4ClP1;
                break;

            case R.id.NaNO3:
                Structure();
                NaNO3.setAlpha(0f);
                valueNacl = 5;
                touchabove = NaNO3;
                touch = NaNO3P1;
                break;

            case R.id.AlCl3:
                Structure();
                AlCl3.setAlpha(0f);
                valueNacl = 6;
                touchabove = AlCl3;
                touch = AlCl3P1;
                break;

            case R.id.CuNO3:
                Structure();
                CuNO3.setAlpha(0f);
                valueNacl = 7;
                touchabove = CuNO3;
                touch = CuNO3P1;
                break;

            case R.id.MgCl2:
                Structure();
                MgCl2.setAlpha(0f);
                valueNacl = 8;
                touchabove = MgCl2;
                touch = MgCl2P1;
                break;

            case R.id.CuS04:
                Structure();
                CuS04.setAlpha(0f);
                valueNacl = 9;
                touchabove = CuS04;
                touch = CuS04P1;
                break;

            // P1 is reachable only after an option click, because only Structure enables it; that
            // click has already set touch to a non-null layout.
            case R.id.P1:

                // Disable P1 until a product is chosen again

                P1.setEnabled(false);
                // Shows the picked product layout inside the slot.
                touch.setVisibility(VISIBLE);

                // To fire Product layout(Animation on Product H20 & CO2)

                animSet(H20, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
                // Step 11 makes CO2's animation enable Submit when it ends, 200 ms after H2O
                // starts (700 vs 500 ms delay).
                animSet(CO2, 11, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 700);
                break;

            // Locks the options so the pick cannot change while the verdict is shown.
            case R.id.Submit:

                Nacl.setEnabled(false);
                K2S04.setEnabled(false);
                ZnS04.setEnabled(false);
                NH4Cl.setEnabled(false);
                NaNO3.setEnabled(false);
                AlCl3.setEnabled(false);
                CuNO3.setEnabled(false);
                MgCl2.setEnabled(false);
                CuS04.setEnabled(false);

                // Switches Submit to the blue style and disables it so the same round cannot be
                // marked twice.
                Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00EDFF", "#FDA7B8",MkWidgetUtil.getDpAsPerResolutionX(40)));
                Submit.setEnabled(false);

                // Explanation

                submitStr();

                // Both explanation boxes get the teal rounded background before fading in.
                textExplanation.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00EDFF", "#0097a7",MkWidgetUtil.getDpAsPerResolutionX(8)));
                textExplanation11.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00EDFF", "#0097a7",MkWidgetUtil.getDpAsPerResolutionX(8)));
                // Step 2 has no end action; the boxes rise from a raw translationY of 30 to 0 (not
                // resolution scaled) while fading in.
                animSet(textExplanation, 2, 0, 0, 30, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
                animSet(textExplanation11, 2, 0, 0, 30, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 500);
                // Submit is hidden here and shown again by Next's reset.
                Submit.setVisibility(View.INVISIBLE);

                // For Next Button
                if(Next2Value < 8){

                    // Step 12 enables Next at the end of its entrance. With Next2Value at 8 the
                    // last round is showing, so Next is not offered.
                    animSet(Next, 12, 0, 0, 30, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
                }
                break;

            // Disabled at once so a double tap cannot advance two rounds.
            case R.id.Next:
                Next.setEnabled(false);
                // Example: the first press moves Next2Value from 0 to 1, so the branch below
                // stores the current key in nextArray[0].
                Next2Value++;

                // A ninth press would hide Next for good.
                if(Next2Value == 9){
                    Next.setEnabled(false);
                    Next.setVisibility(INVISIBLE);
                }

                // For Array List

                if(Next2Value == 1)
                {
                    // getText().toString() returns the plain characters of the rendered formula,
                    // such as "NaHCO3", so remove finds the list entry. List.remove(Object) drops
                    // only the first equal entry, so one of the two CuCO3 entries stays for the
                    // later round.
                    nextArray[0] = textR1.getText().toString();
                    Reactant1List.remove(nextArray[0]);
                }
                else if(Next2Value == 2)
                {
                    nextArray[1] = textR1.getText().toString();
                    Reactant1List.remove(nextArray[1]);
                }
                else if(Next2Value == 3)
                {
                    nextArray[2] = textR1.getText().toString();
                    Reactant1List.remove(nextArray[2]);
                }
                else if(Next2Value == 4)
                {
                    nextArray[3] = textR1.getText().toString();
                    Reactant1List.remove(nextArray[3]);
                }
                else if(Next2Value == 5)
                {
                    nextArray[4] = textR1.getText().toString();
                    Reactant1List.remove(nextArray[4]);
                }
                else if(Next2Value == 6)
                {
                    nextArray[5] = textR1.getText().toString();
                    Reactant1List.remove(nextArray[5]);
                }
                else if(Next2Value == 7)
                {
                    nextArray[6] = textR1.getText().toString();
                    Reactant1List.remove(nextArray[6]);
                }
                else if(Next2Value == 8)
                {
                    nextArray[7] = textR1.getText().toString();
                    Reactant1List.remove(nextArray[7]);
                }

                // After the removal, index 0 is the next reactant. After 8 presses, 9 - 8 = 1
                // entry remains for the last round.
                textR1.setText(Reactant1List.get(0));

                Reactant1List.size();
                // Converts the new key to its formula and acid and unlocks the options.
                nextStr();
                // Need to set Invisible

                if(Next2Value<9){

                    // aboveGreen was set by submitStr, which always runs before Next can be
                    // enabled. Restoring touchabove's alpha returns the picked option to the row.
                    aboveGreen.setVisibility(INVISIBLE);
                    touchabove.setVisibility(VISIBLE);
                    touchabove.setAlpha(1f);
                    green.setVisibility(INVISIBLE);
                    red.setVisibility(INVISIBLE);
                    H20.setVisibility(INVISIBLE);
                    CO2.setVisibility(INVISIBLE);
                    touch.setVisibility(INVISIBLE);
                    textExplanation.setVisibility(INVISIBLE);
                    textExplanation11.setVisibility(INVISIBLE);
                    Next.setVisibility(INVISIBLE);
                    // Alphas are zeroed so that the next fade-in of these views starts from
                    // hidden.
                    Next.setAlpha(0f);
                    textExplanation.setAlpha(0f);
                    textExplanation11.setAlpha(0f);
                    H20.setAlpha(0f);
                    CO2.setAlpha(0f);


                    // Submit comes back in the pink style but stays disabled, since the step 4
                    // animation below has no end action; only the next P1 click's CO2 animation
                    // unlocks it.
                    Submit.setVisibility(VISIBLE);
                    Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ec407a",MkWidgetUtil.getDpAsPerResolutionX(40)));
                    Next.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ec407a",MkWidgetUtil.getDpAsPerResolutionX(40)));

                    // Animate the Submit button back in for the next reaction
                    animSet(Submit, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 100, 100);
                }
                break;

        }
    }


    /**
     * Plays the named clip through MediaHelper; the completion callback releases that player.
     */
    public void playMyAudio(final int audio,String s) {
        MediaHelper.playMusic(s,new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player passed to the callback is released once playback ends.
                mp.release();
                // Only audio id 1 unlocks the nine options; other ids play without side effects.
                if (audio==1){
                    Nacl.setEnabled(true);
                    K2S04.setEnabled(true);
                    ZnS04.setEnabled(true);
                    NH4Cl.setEnabled(true);
                    NaNO3.setEnabled(true);
                    AlCl3.setEnabled(true);
                    CuNO3.setEnabled(true);
                    MgCl2.setEnabled(true);
                    CuS04.setEnabled(true);
                }
            }
        });
    }


/*
1:- Compare the text of Reactant1 with each reactant.

2:- If the chosen product layout (touch) is the right one, show green.
    Otherwise show red and the right product's green layout.

3:- Set the explanation for the matched reaction and remember the
    shown product layout in aboveGreen.
 */

    public void submitStr(){

        // 1st String Compare
        if(SpriteHelper.isTextEqual(textR1, "NaHCO3")){
            // touch is compared by reference to the product layout that the right option assigns
            // in onClick.
            if(touch == NaNO3P1){
                green.setVisibility(VISIBLE);
            }
            else
            {
                red.setVisibility(VISIBLE);
                // On a wrong pick, the correct product's layout is revealed next to the red mark.
                NaNO3green.setVisibility(VISIBLE);
            }

            textExplanation.setText(Html.fromHtml(Ost2));
            // Recorded on both outcomes so that Next can hide this layout even if it was never
            // shown.
            aboveGreen = NaNO3green;
        }

        // 2nd String Compare
        else if(SpriteHelper.isTextEqual(textR1, "NH4HCO3")){
            if(touch == NH4ClP1){
                green.setVisibility(VISIBLE);
            }
            else
            {
                red.setVisibility(VISIBLE);
                NH4Clgreen.setVisibility(VISIBLE);
                }
            textExplanation.setText(Html.fromHtml(Ost3));
            aboveGreen = NH4Clgreen;
        }

        // 3rd String Compare
        else if(SpriteHelper.isTextEqual(textR1, "ZnCO3")){
            if(touch == ZnS04P1){
                green.setVisibility(VISIBLE);
            }
            else
            {
                red.setVisibility(VISIBLE);
                ZnS04green.setVisibility(VISIBLE);
            }
            textExplanation.setText(Html.fromHtml(Ost4));
            aboveGreen = ZnS04green;
        }

        // 4th String Compare
        else if(SpriteHelper.isTextEqual(textR1, "Al2(CO3)3")){
            if(touch == AlCl3P1){
                green.setVisibility(VISIBLE);
            }
            else
            {
                red.setVisibility(VISIBLE);
                AlCl3green.setVisibility(VISIBLE);
            }
            textExplanation.setText(Html.fromHtml(Ost5));
            aboveGreen = AlCl3green;
        }

        // 5th String Compare
        else if(SpriteHelper.isTextEqual(textR1, "Na2CO3")){
            if(touch == NaclP1){
                green.setVisibility(VISIBLE);
            }
            else
            {
                red.setVisibility(VISIBLE);
                Naclgreen.setVisibility(VISIBLE);
            }
            textExplanation.setText(Html.fromHtml(Ost1));
            aboveGreen = Naclgreen;
        }

        // 6th String Compare
        else if(SpriteHelper.isTextEqual(textR1, "CuCO3") && CuValue1 == 1){
            // Reached only in the HNO3 round, where nextStr set CuValue1 to 1.
            if(touch == CuNO3P1){
                green.setVisibility(VISIBLE);
            }
            else
            {
                red.setVisibility(VISIBLE);
                CuNO3green.setVisibility(VISIBLE);
            }
            textExplanation.setText(Html.fromHtml(Ost6));
            aboveGreen = CuNO3green;
            // Setting CuValue1 to 3 keeps this branch from matching the later H2SO4 round of
            // CuCO3.
            CuValue1=3;
        }

        // 7th String Compare
        else if(SpriteHelper.isTextEqual(textR1, "MgCO3")){
            if(touch == MgCl2P1){
                green.setVisibility(VISIBLE);
            }
            else
            {
                red.setVisibility(VISIBLE);
                MgCl2green.setVisibility(VISIBLE);
            }
            textExplanation.setText(Html.fromHtml(Ost7));
            aboveGreen = MgCl2green;
        }

        // 8th String Compare
        else if(SpriteHelper.isTextEqual(textR1, "K2CO3")){
            if(touch == K2S04P1){
                green.setVisibility(VISIBLE);
            }
            else
            {
                red.setVisibility(VISIBLE);
                K2S04green.setVisibility(VISIBLE);
            }
            textExplanation.setText(Html.fromHtml(Ost8));
            aboveGreen = K2S04green;
        }

        // 9th String Compare
        else if(SpriteHelper.isTextEqual(textR1, "CuCO3") && CuValue2 == 2){
            // Reached only when nextStr set CuValue2 to 2, the second CuCO3 round.
            if(touch == CuS04P1){
                green.setVisibility(VISIBLE);
            }
            else
            {
                red.setVisibility(VISIBLE);
                CuS04green.setVisibility(VISIBLE);
            }
            textExplanation.setText(Html.fromHtml(Ost9));
            aboveGreen = CuS04green;
            // Marks the second copper round as finished, like CuValue1 = 3 above.
            CuValue2=3;
        }
    }


    // For Drag Event Handling
    public class MyDragListener implements View.OnDragListener {

        // This is the method that the system calls when it dispatches a drag event to the
        // listener.
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Defines a variable to store the action type for the incoming event
            final int action = event.getAction();

            // Only the drop is handled
            switch (action) {

                // The dragged view is passed as the drag's local state, as MyTouchListener does.
                case DragEvent.ACTION_DROP:
                    // Gets the item containing the dragged data
                    View view = (View) event.getLocalState();

                    // A view must be removed from its current parent before it can be added to
                    // another.
                    ViewGroup owner = (ViewGroup) view.getParent();
                    owner.removeView(view);
                    // The drop target must be a LinearLayout, or this cast throws.
                    LinearLayout container = (LinearLayout) v;
                    container.addView(view);
                    view.setVisibility(View.VISIBLE);

                    // When work complete then it will fire Product layout
                    animSet(H20, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 800);
                    // Both use step 1, so a drop shows the products without unlocking Submit,
                    // unlike the P1 click path.
                    animSet(CO2, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 900);
                    break;

                default:
                    break;
            }

            // Always returns true
            return true;
        }

    }


    /**
     * Starts a drag on long press, with the pressed view as both the dragged view and the local
     * state read on drop.
     */
    public final class MyTouchListener implements View.OnLongClickListener {

        /**
         * With a private constructor, only CustomView's own code can create this listener.
         */
        private MyTouchListener() {}

        @Override
        public boolean onLongClick(View view) {
            // Empty ClipData label and text; the drop handler reads the local state, not the clip.
            DrawHelper.startDragAndHide(view, ClipData.newPlainText("", ""), view, 0, 0);
            return true;
        }
    }

}
