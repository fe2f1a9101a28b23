/*
 * Runs a six-question coefficient-balancing exercise. Each question row has spinners offering the
 * counts 1 to 7, and every choice writes element counts into paired labels for the formulas before
 * and after the arrow, then calls Calculate. Calculate tints each label pair by whether the two
 * texts agree. When the raw coefficients equal one of a few hard-coded sets, it marks the question
 * done, fades in the answer line, locks that row's spinners and fades in a next button. That
 * button's listener is attached only when its fade ends; tapping it reveals the next row and its
 * hint, clears the shared slots and flags, and only then wires that row's spinners. All rows share
 * numSelected1 to numSelected4, the q1a to q1e flags, condQ1done and the prevClicked flags, and
 * every spinner stays disabled until the opening audio finishes.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc08;

import app.helpers.DrawHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.helpers.SpriteHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	/**
	 * Answer line for question one, filled with its balanced equation in the constructor. It
	 * becomes visible when the hint is tapped, or fades in through runAnimationFade with mult 1
	 * once Calculate accepts the coefficients.
	 */
	public TextView ansq1TxtVw;
	public RelativeLayout q1rel;
	/**
	 * Next button for question one. It has no click listener until the fade that Calculate starts
	 * with mult 3 ends, so tapping it earlier does nothing.
	 */
	public RelativeLayout circlenext1Rel;
	/**
	 * Hint button for question one. Unlike hints two to six, its listener is attached in the
	 * constructor rather than by a hintNClick method.
	 */
	public RelativeLayout circlehint1Rel;

	public LayoutInflater inflator;
	/**
	 * Root of the inflated layout; every view lookup in the constructor searches under it.
	 */
	public RelativeLayout rootContainer;

	
	public ImageView homeT1_03ImgVw;
	/**
	 * Home button; its tap only calls MediaHelper.updateRightValue(1).
	 */
	public RelativeLayout circlehomeRel;
	

	/**
	 * Answer lines for questions two to six. Each is filled with its equation in the constructor
	 * and revealed by its hint or by Calculate on a correct answer.
	 */
	public TextView ansq2TxtVw;
	public TextView ansq3TxtVw;
	public TextView ansq4TxtVw;
	public TextView ansq5TxtVw;
	public TextView ansq6TxtVw;
	/**
	 * Question containers two to six. Each is faded in with mult 1 by the previous question's next
	 * handler, which makes it visible at alpha 0 before the fade.
	 */
	public RelativeLayout q2rel;
	public RelativeLayout q3rel;
	public RelativeLayout q4rel;
	public RelativeLayout q5rel;
	public RelativeLayout q6rel;
	/**
	 * Next buttons for questions two to five. Question six has none, so finishing it ends the
	 * chain.
	 */
	public RelativeLayout circlenext2Rel;
	public RelativeLayout circlenext3Rel;
	public RelativeLayout circlenext4Rel;
	public RelativeLayout circlenext5Rel;
	/**
	 * Hints two to six are shown by hint2Click to hint6Click when the previous question's next
	 * button is tapped. Each hides itself after revealing its answer.
	 */
	public RelativeLayout circlehint2Rel;
	public RelativeLayout circlehint3Rel;
	public RelativeLayout circlehint4Rel;
	public RelativeLayout circlehint5Rel;
	public RelativeLayout circlehint6Rel;

	/**
	 * Set true by Calculate only when the current question's coefficients match an accepted set.
	 * Every spinner listener clears it right after Calculate returns, so each Calculate call
	 * starts with it false.
	 */
	public boolean condQ1done;

	/**
	 * Per-slot chosen flags for the current question. Spinner listeners set them; they are cleared
	 * on a match and by each next handler.
	 */
	public boolean q1a, q1b, q1c, q1d, q1e;
	public int firstq1a = 0, firstq1b = 0, firstq1c = 0;
	/**
	 * Flags that switch the running totals in the question three and five listeners from a
	 * first-selection value to a sum. Once set true they stay true for the rest of the screen, so
	 * prevClicked set during question three is still true in question five.
	 */
	public boolean prevClicked, prevClicked1;
	/**
	 * Coefficient slots shared by all questions. Each listener stores its spinner's value in one
	 * slot and passes all four to Calculate. Which spinner feeds which slot changes per question,
	 * as listed with each row's spinner fields, and the next handlers zero the slots before wiring
	 * the following row.
	 */
	public int numSelected1 = 0;
	public int numSelected2 = 0;
	public int numSelected3 = 0;
	public int numSelected4 = 0;
	/**
	 * Single adapter over the blank-plus-1-to-7 list, set on all 22 spinners.
	 */
	public ArrayAdapter<String> adapterNumm;


	//=====First Container===========
	public TextView NitrogenLq1T1_03TxtVw;
	/**
	 * Element labels come in pairs. The L label is filled from the spinners of the formulas before
	 * the arrow, the R label from those after it, and Calculate compares the two texts of each
	 * pair.
	 */
	public TextView OxygenLq1T1_03TxtVw;
	public TextView NitrogenRq1T1_03TxtVw;
	public TextView OxygenRq1T1_03TxtVw;

	/**
	 * Question-one spinners: spinnerN1q1 feeds numSelected1, spinnerO1q1 feeds numSelected2 and
	 * spinnerNOq1 feeds numSelected3. numSelected4 is never set during this question.
	 */
	public Spinner spinnerN1q1;
	public Spinner spinnerO1q1;
	public Spinner spinnerNOq1;

	/**
	 * Formula captions for question one, given HTML subscripts in the constructor.
	 */
	public TextView Nitrogentextq1T1_03;
	public TextView OxyGentextq1T1_03;


	//=======Second Container===========
	public TextView tvNitrogentextq2T1_03;
	/**
	 * Captions for N2 and Sr3N2 in question two, written with HTML subscripts in the constructor.
	 */
	public TextView tvSr3N2Rq2T1_03;

	public TextView NitrogenLq2T1_03TxtVw;
	public TextView StrontiumLq2T1_03TxtVw;
	public TextView NitrogenRq2T1_03TxtVw;
	public TextView StrontiumRq2T1_03TxtVw;

	/**
	 * Question-two spinners: spinnerSrq2 feeds numSelected1, spinnerNq2 feeds numSelected2 and
	 * spinnerSrNq2 feeds numSelected3.
	 */
	public Spinner spinnerNq2;
	public Spinner spinnerSrq2;
	public Spinner spinnerSrNq2;


	//=======Third Container===========
	public TextView tvH2Sq3T1_03;
	public TextView tvSO2textq3T1_03;
	public TextView tvH2ORq3T1_03;

	/**
	 * Question three compares three element pairs: hydrogen, sulphur and oxygen.
	 */
	public TextView HydrogenLq3T1_03TxtVw;
	public TextView HydrogenRq3T1_03TxtVw;
	public TextView SulphurLq3T1_03TxtVw;
	public TextView SulphurRq3T1_03TxtVw;
	public TextView OxygenLq3T1_03TxtVw;
	public TextView OxygenRq3T1_03TxtVw;

	/**
	 * Question-three spinners: spinnerH2Sq3 feeds numSelected1, spinnerSO2q3 feeds numSelected2,
	 * spinnerH2Oq3 feeds numSelected3 and spinnerSq3 feeds numSelected4.
	 */
	public Spinner spinnerH2Sq3;
	public Spinner spinnerSO2q3;
	public Spinner spinnerH2Oq3;
	public Spinner spinnerSq3;


	//=====Forth Container===========
	public TextView tvTiCl4q4T1_03;
	public TextView tvMgCl2Rq4T1_03;

	/**
	 * Question four compares titanium, chlorine and magnesium pairs.
	 */
	public TextView TitaniumLq4T1_03TxtVw;
	public TextView TitaniumRq4T1_03TxtVw;
	public TextView ChlorineLq4T1_03TxtVw;
	public TextView ChlorineRq4T1_03TxtVw;
	public TextView MagnesiumLq4T1_03TxtVw;
	public TextView MagnesiumRq4T1_03TxtVw;

	/**
	 * Question-four spinners: spinnerTiClq4 feeds numSelected1, spinnerMgq4 feeds numSelected2,
	 * spinnerMgCl2q4 feeds numSelected3 and spinnerTiq4 feeds numSelected4.
	 */
	public Spinner spinnerTiClq4;
	public Spinner spinnerMgq4;
	public Spinner spinnerMgCl2q4;
	public Spinner spinnerTiq4;

	//=====Fifth Container===========
	public TextView tvHNO3q5T1_03;
	public TextView tvCaOHtextq5T1_03;
	public TextView tvCaNO3Rq5T1_03;
	public TextView tvH2OtextRq5T1_03;

	/**
	 * Question five compares four pairs: hydrogen, calcium, oxygen and nitrogen.
	 */
	public TextView HydrogenLq5T1_03TxtVw;
	public TextView HydrogenRq5T1_03TxtVw;
	public TextView CalciumLq5T1_03TxtVw;
	public TextView CalciumRq5T1_03TxtVw;
	public TextView OxygenLq5T1_03TxtVw;
	public TextView OxygenRq5T1_03TxtVw;
	public TextView NitrogenLq5T1_03TxtVw;
	public TextView NitrogenRq5T1_03TxtVw;

	/**
	 * Question-five spinners: spinnerHNO3q5 feeds numSelected1, spinnerCaOHq5 feeds numSelected2,
	 * spinnerCaNO3q5 feeds numSelected3 and spinnerH2Oq5 feeds numSelected4.
	 */
	public Spinner spinnerHNO3q5;
	public Spinner spinnerCaOHq5;
	public Spinner spinnerCaNO3q5;
	public Spinner spinnerH2Oq5;


	//=======Sixth Container===========
	public TextView tvH3BO3q6T1_03;

	/**
	 * Question six compares hydrogen, boron, potassium and oxygen pairs.
	 */
	public TextView HydrogenLq6T1_03TxtVw;
	public TextView HydrogenRq6T1_03TxtVw;
	public TextView BoronLq6T1_03TxtVw;
	public TextView BoronRq6T1_03TxtVw;
	public TextView PotassiumLq6T1_03TxtVw;
	public TextView PotassiumRq6T1_03TxtVw;
	public TextView OxygenLq6T1_03TxtVw;
	public TextView OxygenRq6T1_03TxtVw;

	/**
	 * Question-six spinners: spinnerH3BO3q6 feeds numSelected1, spinnerKq6 feeds numSelected2,
	 * spinnerKOHq6 feeds numSelected3 and spinnerBq6 feeds numSelected4.
	 */
	public Spinner spinnerH3BO3q6;
	public Spinner spinnerKq6;
	public Spinner spinnerKOHq6;
	public Spinner spinnerBq6;


	/**
	 * Builds the whole screen up front. All six rows are looked up and configured now, but only
	 * question one gets spinner listeners here; later rows are wired as the user advances.
	 */
	public CustomView(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the layout root's own layout_ attributes are not
		// applied; the result is then attached with addView.
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l01_t01_03level1, null);
		addView(rootContainer);
		


		// Next and hint buttons are only looked up here. Their listeners come later from
		// runAnimationFade and the hintNClick methods, except hint one, which is wired further
		// down.
		circlenext3Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclenext3T1_03);
		circlenext4Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclenext4T1_03);
		circlenext5Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclenext5T1_03);
		circlenext2Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclenext2T1_03);
		circlenext1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclenext1T1_03);
		
		circlehint1Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclehint1T1_03);
		circlehint2Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclehint2T1_03);
		circlehint3Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclehint3T1_03);
		circlehint4Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclehint4T1_03);
		circlehint5Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclehint5T1_03);
		circlehint6Rel = (RelativeLayout) rootContainer
				.findViewById(R.id.tvcirclehint6T1_03);
		
		


		circlehomeRel = (RelativeLayout) rootContainer.findViewById(R.id.relcirclehome1T1_03L1);

		q1rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relquestion1T1_03);
		q2rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relquestion2T1_03);
		q3rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relquestion3T1_03);
		q4rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relquestion4T1_03);
		q5rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relquestion5T1_03);
		q6rel = (RelativeLayout) rootContainer
				.findViewById(R.id.relquestion6T1_03);

		ansq1TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvansq1T1_03);
		// The nested small tags inside sub shrink each subscript further than sub alone would. The
		// same markup is used for every formula on this screen.
		ansq1TxtVw.setText(Html.fromHtml(" N<sub><small><small>2</small></small></sub> + O<sub><small><small>2</small></small></sub> ->  2NO"));

		ansq2TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvansq2T1_03);
		ansq2TxtVw.setText(Html.fromHtml("3Sr + N<sub><small><small>2</small></small></sub> -> Sr<sub><small><small>3</small></small></sub>N<sub><small><small>2</small></small></sub>"));

		ansq3TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvansq3T1_03);
		ansq3TxtVw.setText(Html.fromHtml(" 2H<sub><small><small>2</small></small></sub>S + SO<sub><small><small>2</small></small></sub> -> 2H<sub><small><small>2</small></small></sub>O + 3S"));

		ansq4TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvansq4T1_03);
		ansq4TxtVw.setText(Html.fromHtml("TiCl<sub><small><small>4</small></small></sub>  + 2Mg  -> 2MgCl<sub><small><small>2</small></small></sub> + Ti"));

		ansq5TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvansq5T1_03);
		ansq6TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvansq6T1_03);

		ansq5TxtVw.setText(Html.fromHtml("2HNO<sub><small><small>3</small></small></sub> + Ca(OH)<sub><small><small>2</small></small></sub> -> Ca(NO<sub><small><small>3</small></small></sub>)<sub><small><small>2</small></small></sub> + 2H<sub><small><small>2</small></small></sub>O"));
		ansq6TxtVw.setText(Html.fromHtml("H<sub><small><small>3</small></small></sub>BO<sub><small><small>3</small></small></sub> + 3K -> 3KOH + B"));	
		
		
		// Position 0 is the blank entry, so spinners start empty and every listener ignores
		// position 0. The highest choosable count is 7, above every number in Calculate's accepted
		// sets, the largest of which is 6.
		final String items[] = { "", "1", "2", "3", "4", "5", "6", "7" };
		// One adapter backs all 22 spinners; the item list never changes after this point.
		adapterNumm = new ArrayAdapter<String>(getContext(),
				R.layout.cbse_g10_s02_l04_t3_01_03_a_txtvw, items);

		
		NitrogenLq1T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvNitrogenLq1T1_03);
		OxygenLq1T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvOxygenLq1T1_03);
		NitrogenRq1T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvNitrogenRq1T1_03);
		OxygenRq1T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvOxygenRq1T1_03);

		spinnerN1q1 = (Spinner) rootContainer
				.findViewById(R.id.spinnerN1q1);
		spinnerO1q1=(Spinner)rootContainer.findViewById(R.id.spinnerO1q1);
		spinnerNOq1 = (Spinner) rootContainer
				.findViewById(R.id.spinnerNOq1);

		Nitrogentextq1T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvNitrogentextq1T1_03);
		Nitrogentextq1T1_03.setText( Html.fromHtml("N<sub><small><small>2</small></small></sub>"));
		OxyGentextq1T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvOxyGentextq1T1_03);
		OxyGentextq1T1_03.setText( Html.fromHtml("O<sub><small><small>2</small></small></sub>"));

		// One black-tinted copy of the spinner background is shared by all spinners
		Drawable drawable = spinnerN1q1.getBackground().getConstantState().newDrawable();
		// SRC_ATOP with black paints every non-transparent pixel of the background black while
		// keeping its alpha outline.
		drawable.setColorFilter(Color.parseColor("#000000"),
				PorterDuff.Mode.SRC_ATOP);
		spinnerN1q1.setBackground(drawable);
		spinnerO1q1.setBackground(drawable);
		spinnerNOq1.setBackground(drawable);

		// Question one's spinners get the shared adapter, the tinted background and a drop-down
		// width computed by MkWidgetUtil.findNoPixelsAsPerResolution(56). The five later rows
		// repeat the same three steps.
		spinnerN1q1.setAdapter(adapterNumm);
		spinnerO1q1.setAdapter(adapterNumm);
		spinnerNOq1.setAdapter(adapterNumm);

		spinnerNOq1.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerO1q1.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerN1q1.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		


		tvNitrogentextq2T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvNitrogentextq2T1_03);
		// Question-two setup follows the same order as question one: captions, element labels,
		// then spinners with the same adapter, background and drop-down width.
		tvNitrogentextq2T1_03.setText(Html.fromHtml("N<sub><small><small>2</small></small></sub>"));
		tvSr3N2Rq2T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvSr3N2Rq2T1_03);
		tvSr3N2Rq2T1_03.setText(Html.fromHtml("Sr<sub><small><small>3</small></small></sub>N<sub><small><small>2</small></small></sub>"));
		NitrogenLq2T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvNitrogenLq2T1_03);
		StrontiumLq2T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvStrontiumLq2T1_03);
		NitrogenRq2T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvNitrogenRq2T1_03);
		StrontiumRq2T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvStrontiumRq2T1_03);

		spinnerNq2 = (Spinner) rootContainer
				.findViewById(R.id.spinnerNq2);
		spinnerSrq2 = (Spinner) rootContainer
				.findViewById(R.id.spinnerSrq2);
		spinnerSrNq2 = (Spinner) rootContainer
				.findViewById(R.id.spinnerSrNq2);

		spinnerNq2.setAdapter(adapterNumm);
		spinnerSrq2.setAdapter(adapterNumm);
		spinnerSrNq2.setAdapter(adapterNumm);

		spinnerNq2.setBackground(drawable);
		spinnerSrq2.setBackground(drawable);
		spinnerSrNq2.setBackground(drawable);

		spinnerNq2.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerSrq2.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerSrNq2.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		


		tvH2Sq3T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvH2Sq3T1_03);
		// Question three adds a fourth spinner, for the lone S product, and three element pairs
		// instead of two.
		tvH2Sq3T1_03.setText(Html.fromHtml("H<sub><small><small>2</small></small></sub>S"));
		tvSO2textq3T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvSO2textq3T1_03);
		tvSO2textq3T1_03.setText( Html.fromHtml("SO<sub><small><small>2</small></small></sub>"));
		tvH2ORq3T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvH2ORq3T1_03);
		tvH2ORq3T1_03.setText(Html.fromHtml("H<sub><small><small>2</small></small></sub>O"));
		HydrogenLq3T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvHydrogenLq3T1_03);
		HydrogenRq3T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvHydrogenRq3T1_03);
		SulphurLq3T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvSulphurLq3T1_03);
		SulphurRq3T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvSulphurRq3T1_03);
		OxygenLq3T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvOxygenLq3T1_03);
		OxygenRq3T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvOxygenRq3T1_03);
		
		spinnerH2Sq3 = (Spinner) rootContainer
				.findViewById(R.id.spinnerH2Sq3);
		spinnerSO2q3 = (Spinner) rootContainer
				.findViewById(R.id.spinnerSO2q3);
		spinnerH2Oq3 = (Spinner) rootContainer
				.findViewById(R.id.spinnerH2Oq3);
		spinnerSq3 = (Spinner) rootContainer
				.findViewById(R.id.spinnerSq3);

		spinnerH2Sq3.setAdapter(adapterNumm);
		spinnerSO2q3.setAdapter(adapterNumm);
		spinnerH2Oq3.setAdapter(adapterNumm);
		spinnerSq3.setAdapter(adapterNumm);

		spinnerH2Sq3.setBackground(drawable);
		spinnerSO2q3.setBackground(drawable);
		spinnerH2Oq3.setBackground(drawable);
		spinnerSq3.setBackground(drawable);
		
		spinnerH2Sq3.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerSO2q3.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerH2Oq3.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerSq3.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		


		tvTiCl4q4T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvTiCl4q4T1_03);
		// Question-four captions cover TiCl4 and MgCl2, the two formulas that carry subscripts.
		tvTiCl4q4T1_03.setText(Html.fromHtml("TiCl<sub><small><small>4</small></small></sub>"));
		
		tvMgCl2Rq4T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvMgCl2Rq4T1_03);
		tvMgCl2Rq4T1_03.setText(Html.fromHtml("MgCl<sub><small><small>2</small></small></sub>"));
		TitaniumLq4T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvTitaniumLq4T1_03);
		TitaniumRq4T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvTitaniumRq4T1_03);
		ChlorineLq4T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvChlorineLq4T1_03);
		ChlorineRq4T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvChlorineRq4T1_03);
		MagnesiumLq4T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvMagnesiumLq4T1_03);
		MagnesiumRq4T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvMagnesiumRq4T1_03);
		
		spinnerTiClq4 = (Spinner) rootContainer
				.findViewById(R.id.spinnerTiClq4);
		spinnerMgq4 = (Spinner) rootContainer
				.findViewById(R.id.spinnerMgq4);
		spinnerMgCl2q4 = (Spinner) rootContainer
				.findViewById(R.id.spinnerMgCl2q4);
		spinnerTiq4 = (Spinner) rootContainer
				.findViewById(R.id.spinnerTiq4);

		spinnerTiClq4.setAdapter(adapterNumm);
		spinnerMgq4.setAdapter(adapterNumm);
		spinnerMgCl2q4.setAdapter(adapterNumm);
		spinnerTiq4.setAdapter(adapterNumm);

		spinnerTiClq4.setBackground(drawable);
		spinnerMgq4.setBackground(drawable);
		spinnerMgCl2q4.setBackground(drawable);
		spinnerTiq4.setBackground(drawable);
		
		spinnerTiClq4.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerMgq4.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerMgCl2q4.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerTiq4.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		


		tvHNO3q5T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvHNO3q5T1_03);
		// Question-five captions; Ca(NO3)2 needs sub tags both inside and after the bracket.
		tvHNO3q5T1_03.setText(Html.fromHtml("HNO<sub><small><small>3</small></small></sub>"));
		tvCaOHtextq5T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvCaOHtextq5T1_03);
		tvCaOHtextq5T1_03.setText(Html.fromHtml("Ca(OH)<sub><small><small>2</small></small></sub>"));
		tvCaNO3Rq5T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvCaNO3Rq5T1_03);
		tvCaNO3Rq5T1_03.setText(Html.fromHtml("Ca(NO<sub><small><small>3</small></small></sub>)<sub><small><small>2</small></small></sub>"));
		tvH2OtextRq5T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvH2OtextRq5T1_03);
		tvH2OtextRq5T1_03.setText(Html.fromHtml("H<sub><small><small>2</small></small></sub>O"));
		HydrogenLq5T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvHydrogenLq5T1_03);
		HydrogenRq5T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvHydrogenRq5T1_03);
		CalciumLq5T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvCalciumLq5T1_03);
		CalciumRq5T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvCalciumRq5T1_03);
		OxygenLq5T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvOxygenLq5T1_03);
		OxygenRq5T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvOxygenRq5T1_03);
		NitrogenLq5T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvNitrogenLq5T1_03);
		NitrogenRq5T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvNitrogenRq5T1_03);
		
		spinnerHNO3q5 = (Spinner) rootContainer
				.findViewById(R.id.spinnerHNO3q5);
		spinnerCaOHq5 = (Spinner) rootContainer
				.findViewById(R.id.spinnerCaOHq5);
		spinnerCaNO3q5 = (Spinner) rootContainer
				.findViewById(R.id.spinnerCaNO3q5);
		spinnerH2Oq5 = (Spinner) rootContainer
				.findViewById(R.id.spinnerH2Oq5);

		spinnerHNO3q5.setAdapter(adapterNumm);
		spinnerCaOHq5.setAdapter(adapterNumm);
		spinnerCaNO3q5.setAdapter(adapterNumm);
		spinnerH2Oq5.setAdapter(adapterNumm);

		spinnerHNO3q5.setBackground(drawable);
		spinnerCaOHq5.setBackground(drawable);
		spinnerCaNO3q5.setBackground(drawable);
		spinnerH2Oq5.setBackground(drawable);
		
		spinnerHNO3q5.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerCaOHq5.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerCaNO3q5.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerH2Oq5.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		


		tvH3BO3q6T1_03 = (TextView) rootContainer
				.findViewById(R.id.tvH3BO3q6T1_03);
		// Question six sets a caption only for H3BO3, the one formula in this row with subscripts.
		tvH3BO3q6T1_03.setText(Html.fromHtml("H<sub><small><small>3</small></small></sub>BO<sub><small><small>3</small></small></sub>"));
		HydrogenLq6T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvHydrogenLq6T1_03);
		HydrogenRq6T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvHydrogenRq6T1_03);
		BoronLq6T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvBoronLq6T1_03);
		BoronRq6T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvBoronRq6T1_03);
		PotassiumLq6T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvPotassiumLq6T1_03);
		PotassiumRq6T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvPotassiumRq6T1_03);
		OxygenLq6T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvOxygenLq6T1_03);
		OxygenRq6T1_03TxtVw = (TextView) rootContainer
				.findViewById(R.id.tvOxygenRq6T1_03);
		
		spinnerH3BO3q6 = (Spinner) rootContainer
				.findViewById(R.id.spinnerH3BO3q6);
		spinnerKq6 = (Spinner) rootContainer
				.findViewById(R.id.spinnerKq6);
		spinnerKOHq6 = (Spinner) rootContainer
				.findViewById(R.id.spinnerKOHq6);
		spinnerBq6 = (Spinner) rootContainer
				.findViewById(R.id.spinnerBq6);
		spinnerH3BO3q6.setAdapter(adapterNumm);
		spinnerKq6.setAdapter(adapterNumm);
		spinnerKOHq6.setAdapter(adapterNumm);
		spinnerBq6.setAdapter(adapterNumm);

		spinnerH3BO3q6.setBackground(drawable);
		spinnerKq6.setBackground(drawable);
		spinnerKOHq6.setBackground(drawable);
		spinnerBq6.setBackground(drawable);
		
		spinnerH3BO3q6.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerKq6.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerKOHq6.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));
		spinnerBq6.setDropDownWidth(MkWidgetUtil
				.findNoPixelsAsPerResolution(56));


		// Only question one's listeners are attached now; questions two to six get theirs from
		// nextOneClick to nextFiveClick. The three calls are independent of each other, so their
		// order has no effect.
		q1spinnerN1q1();
		q1spinnerNOq1();
		q1spinnerO1q1();

		
		// All 22 spinners start disabled, so no selection can reach Calculate until the audio
		// below completes.
		setSpinnerenableDisable(1);
		
		// The home listener is attached at once, so the home button works even while the spinners
		// are still locked.
		circlehomeRel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaHelper.updateRightValue(1);
			}
		});
		// When the clip finishes, case 2 enables all 22 spinners at once, including rows not yet
		// reached. Those rows have no listeners yet, so a choice there only changes the spinner's
		// own display until its next handler wires it.
		MediaHelper.playMusic("cbse_g10_s02_l01_t1_03",new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer arg0) {
						setSpinnerenableDisable(2);						
					}
				});

		// Tapping hint one reveals the answer line, hides the hint and rewrites the text in a
		// spaced form with a longer arrow.
		circlehint1Rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ansq1TxtVw.setVisibility(View.VISIBLE);
				circlehint1Rel.setVisibility(View.GONE);
				
				ansq1TxtVw.setText(Html.fromHtml("N<sub><small><small>2</small></small></sub>  +  O<sub><small><small>2</small></small></sub>  --> 2NO"));
			}
		});



		// On screen destroy, disposeAll runs before MediaHelper.releaseMainPlayer.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
	}
	/**
	 * Fills the view's background shape with a parsed colour. The background must be a
	 * GradientDrawable or the cast throws ClassCastException, and Color.parseColor throws
	 * IllegalArgumentException on a malformed string.
	 */
	private void setCircleColor(View ansBoxArg, String colorArg) {
		GradientDrawable background = (GradientDrawable) ansBoxArg.getBackground();
		background.setColor(Color.parseColor(colorArg));
	}

	/**
	 * Judges the current question from its labels and its four coefficient slots; only the branch
	 * for the given question runs. For each element pair whose labels are not both "0", it tints
	 * both #679f38 when their texts are equal and #f40056 otherwise. A switch on num1 then looks
	 * for one exact accepted set; on a hit every pair is tinted #679f38 and condQ1done is set. If
	 * condQ1done is true, it reveals the answer, hides the hint, locks the row's spinners and, for
	 * questions one to five, fades in the next button.
	 */
	private void Calculate(int num1, int num2, int num3, int num4, int question){
		
//===========First Question==================

		 if(question==1){

			 // A pair where both labels read "0" is left untinted. If only one reads "0", the
			 // texts differ and both labels get #f40056.
			 if( SpriteHelper.isTextEqual(OxygenLq1T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
					 OxygenRq1T1_03TxtVw, "0")){

			 }
				else{

					String OxygenLLT = OxygenLq1T1_03TxtVw.getText()
							.toString();


					if (SpriteHelper.isTextEqual(OxygenRq1T1_03TxtVw, OxygenLLT)) {
						OxygenLq1T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						OxygenRq1T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						OxygenLq1T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						OxygenRq1T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				if (SpriteHelper.isTextEqual(NitrogenLq1T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
						NitrogenRq1T1_03TxtVw, "0")) {

				} else {

					String NitrogenLLT = NitrogenLq1T1_03TxtVw.getText()
							.toString();


					if (SpriteHelper.isTextEqual(NitrogenRq1T1_03TxtVw, NitrogenLLT)) {
						NitrogenLq1T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						NitrogenRq1T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						NitrogenLq1T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						NitrogenRq1T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				// Acceptance uses the raw slot values, not the labels: N2, O2 and NO must be 1,1,2
				// or 2,2,4 or 3,3,6. For example N2=2, O2=2, NO=4 hits case 2, while N2=1, O2=1,
				// NO=4 matches nothing and leaves only the per-pair tints from above. Cases 4 to 7
				// accept nothing.
				switch(num1){
				case 1:
					if(num2 == 1 && num3 == 2){
						NitrogenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						
						
						// On a hit the chosen flags are cleared and condQ1done drives the
						// completion block below.
						q1b=q1c=q1a=false;
						condQ1done = true;
						ansq1TxtVw.setText(Html.fromHtml("N<sub><small><small>2</small></small></sub>  +  O<sub><small><small>2</small></small></sub>  --> 2NO"));
						
					}
					break;
				case 2:
					if(num2 == 2 && num3 == 4){
						NitrogenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						
						q1b=q1c=q1a=false;
						condQ1done = true;
						
					}
					break;
				case 3:
					if(num2 == 3 && num3 == 6){
						NitrogenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenLq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenRq1T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						
						q1b=q1c=q1a=false;
						condQ1done = true;
						
					}
					break;
				case 4:
					
					break;
				case 5:
					
					break;
				case 6:
					
					break;
				case 7:
					
					break;
				default:
					break;
					
				}
				// The completion block runs only when this call found a match, because the
				// listeners reset condQ1done after every call.
				if(condQ1done == true){
					// With mult 3, runAnimationFade attaches nextOneClick when this fade ends. The
					// fade runs 200 ms after a 200 ms delay, so the next button starts responding
					// about 400 ms after the match.
					runAnimationFade(circlenext1Rel, (float) 0.5, 1, 200, 200, 3);
					
					circlehint1Rel.setVisibility(View.GONE);
					
					// mult 1 forces the answer visible at alpha 0 before fading it in, even if the
					// hint already showed it.
					runAnimationFade(ansq1TxtVw, (float) 0, 1, 200, 200, 1);
					
					circlehint1Rel.setVisibility(View.GONE);	
					// Locking the row stops any further selection from calling Calculate for
					// question one.
					spinnerN1q1.setEnabled(false);
					spinnerO1q1.setEnabled(false);
					spinnerNOq1.setEnabled(false);
				}
		 }
		 
//==============Second Question=============
		 
		 if(question==2){
			 // Question two checks the strontium and nitrogen pairs with the same zero-skip and
			 // equality rules.
			 if( SpriteHelper.isTextEqual(StrontiumLq2T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
				StrontiumRq2T1_03TxtVw, "0")){

			 }
				else{

					String StrontiumLLT = StrontiumLq2T1_03TxtVw.getText().toString();

					if (SpriteHelper.isTextEqual(StrontiumRq2T1_03TxtVw, StrontiumLLT)) {
						StrontiumLq2T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						StrontiumRq2T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						StrontiumLq2T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						StrontiumRq2T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				if (SpriteHelper.isTextEqual(NitrogenLq2T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
						NitrogenRq2T1_03TxtVw, "0")) {

				} else {

					String NitrogenLLT = NitrogenLq2T1_03TxtVw.getText().toString();

					if (SpriteHelper.isTextEqual(NitrogenRq2T1_03TxtVw, NitrogenLLT)) {
						NitrogenLq2T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						NitrogenRq2T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						NitrogenLq2T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						NitrogenRq2T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				// Question two accepts Sr, N2, Sr3N2 slots of 3,1,1 or 6,2,2. For example Sr=3,
				// N2=1, Sr3N2=1 hits case 3; case 4 accepts nothing.
				switch(num1){
				case 3:
					if(num2 == 1 && num3 == 1){
						NitrogenLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						StrontiumLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						StrontiumRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						
						
						q1b=q1c=q1a=false;
						condQ1done = true;
						ansq1TxtVw.setText(Html.fromHtml("3Sr<sub><small></small></sub>  +  O<sub><small></small></sub>  --> 2NO"));
						
					}
					break;
				case 4:
					
					break;
				case 6:
					if(num2 == 2 && num3 == 2){
						NitrogenLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						StrontiumLq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						StrontiumRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenRq2T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						
						q1b=q1c=q1a=false;
						condQ1done = true;
						
					}
					break;
				
					
				default:
					break;
					
				}
				if(condQ1done == true){
					// mult 4 wires nextTwoClick once the fade ends, which opens question three.
					runAnimationFade(circlenext2Rel, (float) 0.5, 1, 200, 200, 4);
					
					runAnimationFade(ansq2TxtVw, (float) 0, 1, 200, 200, 1);
					
					circlehint2Rel.setVisibility(View.GONE);	
					spinnerSrq2.setEnabled(false);
					spinnerNq2.setEnabled(false);
					spinnerSrNq2.setEnabled(false);
				}

			 
		 }
//========================Third Question=====================
		 
		 if(question==3){
			 // Question three checks the hydrogen, sulphur and oxygen pairs.
			 if( SpriteHelper.isTextEqual(HydrogenLq3T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
				HydrogenRq3T1_03TxtVw, "0")){

			 }
				else{

					String HydrogenLLT = HydrogenLq3T1_03TxtVw.getText()
							.toString();

					if (SpriteHelper.isTextEqual(HydrogenRq3T1_03TxtVw, HydrogenLLT)) {
						HydrogenLq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						HydrogenRq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						HydrogenLq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						HydrogenRq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				if (SpriteHelper.isTextEqual(SulphurLq3T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
						SulphurRq3T1_03TxtVw, "0")) {

				} else {

					String SulphurLLT = SulphurLq3T1_03TxtVw.getText().toString();

					if (SpriteHelper.isTextEqual(SulphurRq3T1_03TxtVw, SulphurLLT)) {
						SulphurLq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						SulphurRq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						SulphurLq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						SulphurRq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				if (SpriteHelper.isTextEqual(OxygenLq3T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
						OxygenRq3T1_03TxtVw, "0")) {

				} else {

					String OxygenLLT = OxygenLq3T1_03TxtVw.getText().toString();

					if (SpriteHelper.isTextEqual(OxygenRq3T1_03TxtVw, OxygenLLT)) {
						OxygenLq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						OxygenRq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						OxygenLq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						OxygenRq3T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				// Question three needs all four slots: H2S, SO2, H2O, S of 2,1,2,3 or 4,2,4,6.
				// With 2,1,2,3 both sulphur labels read 3: the L label sums 2 from H2S and 1 from
				// SO2, and the R label holds S=3.
				switch(num1){
				case 2:
					if(num2 == 1 && num3 == 2 && num4 == 3){
						HydrogenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						SulphurLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						HydrogenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						SulphurRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						
						q1b=q1c=q1a=q1d=false;
						condQ1done = true;
						ansq1TxtVw.setText(Html.fromHtml("2H<sub><small>2</small></sub>S  +  SO<sub><small>2</small></sub>  --> H<sub><small>2</small></sub>O  + s"));
					}
					break;
				case 4:
					if(num2 == 2 && num3 == 4 && num4 == 6){
						HydrogenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						SulphurLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						OxygenLq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						HydrogenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						SulphurRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						OxygenRq3T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						
						q1b=q1c=q1a=q1d=false;
						condQ1done = true;
						ansq1TxtVw.setText(Html.fromHtml("2H<sub><small>2</small></sub>S  +  SO<sub><small>2</small></sub>  --> H<sub><small>2</small></sub>O  + s"));
						
					}
					break;
				case 6:
					
					break;
				case 7:
					break;
				default:
					break;
					
				}
				if(condQ1done == true){
					// mult 5 wires nextThreeClick, which opens question four.
					runAnimationFade(circlenext3Rel, (float) 0.5, 1, 200, 200, 5);					
					
					runAnimationFade(ansq3TxtVw, (float) 0, 1, 200, 200, 1);
					
					circlehint3Rel.setVisibility(View.GONE);	
					spinnerH2Sq3.setEnabled(false);
					spinnerSO2q3.setEnabled(false);
					spinnerH2Oq3.setEnabled(false);
					spinnerSq3.setEnabled(false);
				}

			 
		 }
//==============Forth Question============
		 
		 if(question==4){
			 // Question four checks the titanium, chlorine and magnesium pairs.
			 if( SpriteHelper.isTextEqual(TitaniumLq4T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
				TitaniumRq4T1_03TxtVw, "0")){

			 }
				else{

					String TitaniumLLT = TitaniumLq4T1_03TxtVw.getText().toString();

					if (SpriteHelper.isTextEqual(TitaniumRq4T1_03TxtVw, TitaniumLLT)) {
						TitaniumLq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						TitaniumRq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						TitaniumLq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						TitaniumRq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				if (SpriteHelper.isTextEqual(ChlorineLq4T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
						ChlorineRq4T1_03TxtVw, "0")) {

				} else {

					String ChlorineLLT = ChlorineLq4T1_03TxtVw.getText().toString();


					if (SpriteHelper.isTextEqual(ChlorineRq4T1_03TxtVw, ChlorineLLT)) {
						ChlorineLq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						ChlorineRq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						ChlorineLq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						ChlorineRq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				if (SpriteHelper.isTextEqual(MagnesiumLq4T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
						MagnesiumRq4T1_03TxtVw, "0")) {

				} else {

					String MagnesiumLLT = MagnesiumLq4T1_03TxtVw.getText().toString();

					if (SpriteHelper.isTextEqual(MagnesiumRq4T1_03TxtVw, MagnesiumLLT)) {
						MagnesiumLq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						MagnesiumRq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						MagnesiumLq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						MagnesiumRq4T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				// Question four accepts TiCl4, Mg, MgCl2, Ti slots of 1,2,2,1 or 2,4,4,2 or
				// 3,6,6,3. With 1,2,2,1 the chlorine L label comes from showProduct(1, 4) and the
				// chlorine R label from showProduct(2, 2).
				switch(num1){
				case 1:
					if(num2 == 2 && num3 == 2 && num4 == 1){
						TitaniumLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						ChlorineLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						MagnesiumLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						TitaniumRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						ChlorineRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						MagnesiumRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						
						q1b=q1c=q1a=q1d=false;
						condQ1done = true;
						ansq4TxtVw.setText(Html.fromHtml("TiCl<sub><small><small>4</small></small></sub>  + 2Mg  -> 2MgCl<sub><small><small>2</small></small></sub> + Ti"));
						
					}
					break;
				case 2:
					if(num2 == 4 && num3 == 4 && num4 == 2){
						TitaniumLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						ChlorineLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						MagnesiumLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						TitaniumRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						ChlorineRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						MagnesiumRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						
						q1b=q1c=q1a=q1d=false;
						condQ1done = true;
						ansq4TxtVw.setText(Html.fromHtml("TiCl<sub><small><small>4</small></small></sub>  + 2Mg  -> 2MgCl<sub><small><small>2</small></small></sub> + Ti"));
						
					}
					break;
				case 3:
					if(num2 == 6 && num3 == 6 && num4 == 3){
						TitaniumLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						ChlorineLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						MagnesiumLq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						TitaniumRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						ChlorineRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						MagnesiumRq4T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						
						q1b=q1c=q1a=q1d=false;
						condQ1done = true;
						ansq4TxtVw.setText(Html.fromHtml("TiCl<sub><small><small>4</small></small></sub>  + 2Mg  -> 2MgCl<sub><small><small>2</small></small></sub> + Ti"));
						
					}
					break;
			
				default:
					break;
					
				}
				if(condQ1done == true){
					// mult 6 wires nextFourClick, which opens question five.
					runAnimationFade(circlenext4Rel, (float) 0.5, 1, 200, 200, 6);
					runAnimationFade(ansq4TxtVw, (float) 0, 1, 200, 200, 1);
					
					circlehint4Rel.setVisibility(View.GONE);	
					spinnerTiq4.setEnabled(false);
					spinnerMgq4.setEnabled(false);
					spinnerMgCl2q4.setEnabled(false);
					spinnerTiClq4.setEnabled(false);
				}

			 
		 }
//=============Fifth Question=============
		 
		 if(question==5){
			 // Question five checks the hydrogen, nitrogen, calcium and oxygen pairs.
			 if( SpriteHelper.isTextEqual(HydrogenLq5T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
				HydrogenRq5T1_03TxtVw, "0")){

			 }
				else{

					String HydrogenLLT = HydrogenLq5T1_03TxtVw.getText().toString();

					if (SpriteHelper.isTextEqual(HydrogenRq5T1_03TxtVw, HydrogenLLT)) {
						HydrogenLq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						HydrogenRq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						HydrogenLq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						HydrogenRq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				if (SpriteHelper.isTextEqual(NitrogenLq5T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
						NitrogenRq5T1_03TxtVw, "0")) {

				} else {

					String NitrogenLLT = NitrogenLq5T1_03TxtVw.getText().toString();

					if (SpriteHelper.isTextEqual(NitrogenRq5T1_03TxtVw, NitrogenLLT)) {
						NitrogenLq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						NitrogenRq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						NitrogenLq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						NitrogenRq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

					String CalciumLLT = CalciumLq5T1_03TxtVw.getText().toString();
					String CalciumRLT = CalciumRq5T1_03TxtVw.getText().toString();
					if (SpriteHelper.isTextEqual(CalciumLq5T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
							CalciumRq5T1_03TxtVw, "0")) {

					} else {
						if (SpriteHelper.isTextEqual(CalciumRq5T1_03TxtVw, CalciumLLT)) {
							CalciumLq5T1_03TxtVw.setBackgroundColor(Color
									.parseColor("#679f38"));
							CalciumRq5T1_03TxtVw.setBackgroundColor(Color
									.parseColor("#679f38"));
						} else {
							CalciumLq5T1_03TxtVw.setBackgroundColor(Color
									.parseColor("#f40056"));
							CalciumRq5T1_03TxtVw.setBackgroundColor(Color
									.parseColor("#f40056"));
						}

					}

				if (SpriteHelper.isTextEqual(OxygenLq5T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
						OxygenRq5T1_03TxtVw, "0")) {

				} else {

					String OxygenLLT = OxygenLq5T1_03TxtVw.getText().toString();

					if (SpriteHelper.isTextEqual(OxygenRq5T1_03TxtVw, OxygenLLT)) {
						OxygenLq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						OxygenRq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						OxygenLq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						OxygenRq5T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

				// Question five accepts HNO3, Ca(OH)2, Ca(NO3)2, H2O slots of 2,1,1,2 or 4,2,2,4
				// or 6,3,3,6. For 2,1,1,2 the listeners give oxygen 2×3+1×2 = 8 on the left and
				// 1×6+2 = 8 on the right.
				switch(num1){
				case 2:
					if(num2 == 1 && num3 == 1 && num4 == 2){
						HydrogenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						CalciumLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						HydrogenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						CalciumRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						
						q1b=q1c=q1a=q1d=q1e=false;
						condQ1done = true;
						
					}
					break;
				case 4:
					if(num2 == 2 && num3 == 2 && num4 == 4){
						HydrogenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						CalciumLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						HydrogenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						CalciumRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						
						q1b=q1c=q1a=q1d=q1e=false;
						condQ1done = true;
					
					}
					break;
				case 6:
					if(num2 == 3 && num3 == 3 && num4 == 6){
						HydrogenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						OxygenLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						CalciumLq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						HydrogenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						NitrogenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						OxygenRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						CalciumRq5T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));						
						
						q1b=q1c=q1a=q1d=q1e=false;
						condQ1done = true;
						
					}
					break;
				default:
					break;
					
				}
				if(condQ1done == true){
					// mult 7 wires nextFiveClick, which opens question six.
					runAnimationFade(circlenext5Rel, (float) 0.5, 1, 200, 200, 7);
					runAnimationFade(ansq5TxtVw, (float) 0, 1, 200, 200, 1);
					spinnerHNO3q5.setEnabled(false);
					circlehint5Rel.setVisibility(View.GONE);	
					spinnerCaOHq5.setEnabled(false);
					spinnerCaNO3q5.setEnabled(false);
					spinnerH2Oq5.setEnabled(false);
				}

			 
		 }
//=============Sixth Question=============
		 
		 if(question==6){
			 // Question six checks the oxygen, hydrogen, boron and potassium pairs.
			 if( SpriteHelper.isTextEqual(OxygenLq6T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
				OxygenRq6T1_03TxtVw, "0")){

			 }
				else{

					
					String OxygenLLT = OxygenLq6T1_03TxtVw.getText().toString();

					if (SpriteHelper.isTextEqual(OxygenRq6T1_03TxtVw, OxygenLLT)) {
						OxygenLq6T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
						OxygenRq6T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#679f38"));
					} else {
						OxygenLq6T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
						OxygenRq6T1_03TxtVw.setBackgroundColor(Color
								.parseColor("#f40056"));
					}

				}

			if (SpriteHelper.isTextEqual(HydrogenLq6T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
					HydrogenRq6T1_03TxtVw, "0")) {

			} else {

				String HydrogenLLT = HydrogenLq6T1_03TxtVw.getText().toString();

				if (SpriteHelper.isTextEqual(HydrogenRq6T1_03TxtVw, HydrogenLLT)) {
					HydrogenLq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#679f38"));
					HydrogenRq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#679f38"));
				} else {
					HydrogenLq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#f40056"));
					HydrogenRq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#f40056"));
				}

			}

			if (SpriteHelper.isTextEqual(BoronLq6T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
					BoronRq6T1_03TxtVw, "0")) {

			} else {

				String BoronLLT = BoronLq6T1_03TxtVw.getText().toString();


				if (SpriteHelper.isTextEqual(BoronRq6T1_03TxtVw, BoronLLT)) {
					BoronLq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#679f38"));
					BoronRq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#679f38"));
				} else {
					BoronLq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#f40056"));
					BoronRq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#f40056"));
				}

			}

			if (SpriteHelper.isTextEqual(PotassiumLq6T1_03TxtVw, "0") && SpriteHelper.isTextEqual(
					PotassiumRq6T1_03TxtVw, "0")) {

			} else {

				String PotassiumLLT = PotassiumLq6T1_03TxtVw.getText().toString();

				if (SpriteHelper.isTextEqual(PotassiumRq6T1_03TxtVw, PotassiumLLT)) {
					PotassiumLq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#679f38"));
					PotassiumRq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#679f38"));
				} else {
					PotassiumLq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#f40056"));
					PotassiumRq6T1_03TxtVw.setBackgroundColor(Color
							.parseColor("#f40056"));
				}

			}


				// Question six accepts H3BO3, K, KOH, B slots of 1,3,3,1 or 2,6,6,2. For example
				// H3BO3=1, K=3, KOH=3, B=1 hits case 1.
				switch(num1){
				case 1:
					if(num2 == 3 && num3 == 3 && num4 == 1){
						HydrogenLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						BoronLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						PotassiumLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						HydrogenRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						BoronRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						PotassiumRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						
						q1b=q1c=q1a=q1d=false;
						condQ1done = true;
						
					}
					break;
				case 2:
					if(num2 == 6 && num3 == 6 && num4 == 2){
						HydrogenLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						BoronLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						PotassiumLq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						HydrogenRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						BoronRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						OxygenRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						PotassiumRq6T1_03TxtVw.setBackgroundColor(Color.parseColor("#679f38"));
						
						q1b=q1c=q1a=q1d=false;
						condQ1done = true;
						
					}
					break;
				
					
				default:
					break;
					
				}
				// Question six is last: it reveals the answer and locks its row but fades in no
				// next button.
				if(condQ1done == true){
					runAnimationFade(ansq6TxtVw, (float) 0, 1, 200, 200, 1);
					
					circlehint6Rel.setVisibility(View.GONE);	
					spinnerH3BO3q6.setEnabled(false);
					spinnerKq6.setEnabled(false);
					spinnerKOHq6.setEnabled(false);
					spinnerBq6.setEnabled(false);
				}

			 
		 }
	}
	/**
	 * Shows hint two and wires it to reveal answer two and hide itself; nextOneClick calls it when
	 * question two opens. hint3Click to hint6Click follow the same pattern for their own rows.
	 */
	private void hint2Click(){
		
		circlehint2Rel.setVisibility(View.VISIBLE);
		circlehint2Rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ansq2TxtVw.setVisibility(View.VISIBLE);
				circlehint2Rel.setVisibility(View.GONE);
			}
		});
	}
	private void hint3Click(){
		
		
		circlehint3Rel.setVisibility(View.VISIBLE);
		circlehint3Rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ansq3TxtVw.setVisibility(View.VISIBLE);
				circlehint3Rel.setVisibility(View.GONE);
			}
		});
	}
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
	private void hint5Click(){
		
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
	 * Last hint in the chain, opened by nextFiveClick together with question six.
	 */
	private void hint6Click(){
		
		circlehint6Rel.setVisibility(View.VISIBLE);
		circlehint6Rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ansq6TxtVw.setVisibility(View.VISIBLE);
				circlehint6Rel.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Attached by runAnimationFade once next button one has faded in. Tapping it fades the button
	 * and answer one out with mult 2, so both end GONE, and fades question two in with mult 1. It
	 * then zeroes the slots and flags, wires question two's spinners and shows hint two.
	 */
	private void nextOneClick() {
		
		circlenext1Rel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				runAnimationFade(circlenext1Rel, 1, 0, 200, 200, 2);
				runAnimationFade(q2rel, (float) 0.00, (float) 1, 200, 200, 1);
				runAnimationFade(ansq1TxtVw, 1, 0, 200, 200, 2);
				
				// Slots must be zeroed before question two's listeners run, or Calculate would see
				// question one's values in slots the new row has not set yet. numSelected4 is
				// never set in question one, so it is already 0.
				numSelected3=numSelected2=numSelected1=0;
				q1c=q1b=q1a=false;
				q2spinnerN1q2();
				q2spinnerSrNq2();
				q2spinnerSrq2();

				hint2Click();
			}
		});
	}
	/**
	 * Same sequence for question three. Here all four slots are zeroed, because question three is
	 * the first row to use numSelected4.
	 */
	private void nextTwoClick() {
		
		circlenext2Rel.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				
				runAnimationFade(circlenext2Rel, 1, 0, 200, 200, 2);
				runAnimationFade(q3rel, (float) 0.00, (float) 1.0, 200, 200, 1);
				runAnimationFade(ansq2TxtVw, 1, 0, 200, 200, 2);
				
				numSelected4=numSelected3=numSelected2=numSelected1=0;
				q1c=q1b=q1a=false;
				q3spinnerH2Sq3();
				q3spinnerSO2q3();
				q3spinner2H2Oq3();
				q3spinnerSq3();
				
				hint3Click();
			}
		});
	}
	
	/**
	 * Opens question four with the same fade, reset and wiring steps; from here on q1d is cleared
	 * as well.
	 */
	private void nextThreeClick() {
		
		circlenext3Rel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				runAnimationFade(circlenext3Rel, 1, 0, 200, 200, 2);
				runAnimationFade(q4rel, (float) 0.00, (float) 1, 200, 200, 1);
				runAnimationFade(ansq3TxtVw, 1, 0, 200, 200, 2);
				
				numSelected4=numSelected3=numSelected2=numSelected1=0;
				q1d=q1c=q1b=q1a=false;

				q4spinnerTiClq4();
				q4spinnerMgq4();
				q4spinnerMgCl2q4();
				q4spinnerTiq4();
				hint4Click();
			}
		});
	}
	
	/**
	 * Opens question five. Its listeners rely on prevClicked, which question three's handlers have
	 * already set true, and on prevClicked1, which is still false at this point.
	 */
	private void nextFourClick() {
		
		circlenext4Rel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				runAnimationFade(circlenext4Rel, 1, 0, 200, 200, 2);
				runAnimationFade(q5rel, (float) 0.00, (float) 1.0, 200, 200, 1);
				runAnimationFade(ansq4TxtVw, 1, 0, 200, 200, 2);
				
				numSelected4=numSelected3=numSelected2=numSelected1=0;
				q1d=q1c=q1b=q1a=false;
				
				q5spinnerHNO3q5();
				q5spinnerCaOHq5();
				q5spinnerCaNO3q5();
				q5spinnerH2Oq5();
				
				hint5Click();
			}
		});
	}
	/**
	 * Opens question six, the last row.
	 */
	private void nextFiveClick() {
		
		circlenext5Rel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				runAnimationFade(circlenext5Rel, 1, 0, 200, 200, 2);
				runAnimationFade(q6rel, (float) 0.00, (float) 1.0, 200, 200, 1);
				runAnimationFade(ansq5TxtVw, 1, 0, 200, 200, 2);
				
				numSelected4=numSelected3=numSelected2=numSelected1=0;
				q1d=q1c=q1b=q1a=false;
				
				q6spinnerH3BO3q6();
				q6spinnerKq6();
				q6spinnerKOHq6();
				q6spinnerBq6();
				
				hint6Click();
			}
		});
	}
	
	
//================FIRST CONTAINER===================	
	private void q1spinnerN1q1() {
		
		// Question one, N2 spinner: stores its value in numSelected1, passes it with 2 to
		// CommonHelper.showProduct for the nitrogen L label, then re-judges the row.
		spinnerN1q1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				TextView tv = (TextView) parent.getChildAt(0);
				// Centres the selected-item view; parent.getChildAt(0) is the view showing the
				// current choice. Only question one's listeners do this.
				tv.setGravity(Gravity.CENTER);

				// Position 0 is the blank entry, which Spinner also reports when it first lays
				// out. Skipping it keeps setup and blank choices away from Calculate.
				if (position != 0) {
					numSelected1 = DrawHelper.selectedSpinnerInt(spinnerN1q1);
					CommonHelper.showProduct(numSelected1,2,NitrogenLq1T1_03TxtVw);
					q1a=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,1);
					// Cleared after Calculate so the next call starts without a match, whatever
					// this call found.
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}	
	
	private void q1spinnerNOq1() {
		
		// Question one, NO spinner: its single coefficient goes into both R labels, since NO has
		// one N and one O, and into numSelected3.
		spinnerNOq1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				TextView tv = (TextView) parent.getChildAt(0);
				tv.setGravity(Gravity.CENTER);

				if (position != 0) {

					OxygenRq1T1_03TxtVw.setText(spinnerNOq1.getSelectedItem().toString());
					NitrogenRq1T1_03TxtVw.setText(spinnerNOq1.getSelectedItem().toString());


					numSelected3 = DrawHelper.selectedSpinnerInt(spinnerNOq1);
					q1c=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,1);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	private void q1spinnerO1q1() {
		
		// Question one, O2 spinner: stores numSelected2 and fills the oxygen L label through
		// showProduct with 2.
		spinnerO1q1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				TextView tv = (TextView) parent.getChildAt(0);
				tv.setGravity(Gravity.CENTER);

				if (position != 0) {
					numSelected2 = DrawHelper.selectedSpinnerInt(spinnerO1q1);
					CommonHelper.showProduct(numSelected2, 2, OxygenLq1T1_03TxtVw);
					q1b=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,1);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
	
	
	
	
	
	
//===================SECOND CONTAINER======================	
	
	private void q2spinnerN1q2() {
		
		// Question two, N2 spinner: fills numSelected2 and the nitrogen L label through
		// showProduct with 2. Question two's listeners leave item gravity unchanged.
		spinnerNq2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected2 = DrawHelper.selectedSpinnerInt(spinnerNq2);
					CommonHelper.showProduct(numSelected2, 2, NitrogenLq2T1_03TxtVw);
					q1b=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,2);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}	
	
	private void q2spinnerSrNq2() {
		
		// Question two, Sr3N2 spinner: one coefficient drives both R labels, strontium with 3 and
		// nitrogen with 2, and is stored in numSelected3.
		spinnerSrNq2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected3 = DrawHelper.selectedSpinnerInt(spinnerSrNq2);
					CommonHelper.showProduct(numSelected3, 3, StrontiumRq2T1_03TxtVw);
					CommonHelper.showProduct(numSelected3, 2, NitrogenRq2T1_03TxtVw);
					q1c=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,2);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	
	private void q2spinnerSrq2() {
		
		// Question two, Sr spinner: the coefficient itself is the strontium L count, written as a
		// number, and fills numSelected1.
		spinnerSrq2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item

				if (position != 0) {
					numSelected1 = DrawHelper.selectedSpinnerInt(spinnerSrq2);
					StrontiumLq2T1_03TxtVw.setText(String.valueOf(numSelected1));
					q1a=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,2);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
	
	
//=========================THIRD CONTAINER ==============================	
	
	private void q3spinner2H2Oq3() {
		
		// Question three, H2O spinner: fills the hydrogen R label through showProduct with 2 and
		// sets the oxygen R label to the coefficient itself, stored in numSelected3.
		spinnerH2Oq3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected3 = DrawHelper.selectedSpinnerInt(spinnerH2Oq3);
					CommonHelper.showProduct(numSelected3, 2, HydrogenRq3T1_03TxtVw);


					OxygenRq3T1_03TxtVw.setText(spinnerH2Oq3.getSelectedItem().toString());
					q1c=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,3);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	private void q3spinnerH2Sq3() {
		
		// Question three, H2S spinner: fills the hydrogen L label through showProduct with 2 and
		// stores the value in numSelected1.
		spinnerH2Sq3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item

				if (position != 0) {
					numSelected1 = DrawHelper.selectedSpinnerInt(spinnerH2Sq3);
					CommonHelper.showProduct(numSelected1, 2, HydrogenLq3T1_03TxtVw);

					// Sulphur appears in both H2S and SO2, so once either has been chosen the L
					// label is numSelected1 + numSelected2. The very first choice shows
					// numSelected1 alone, so choosing SO2 first shows 0 until H2S is picked. For
					// example, H2S=2 then SO2=1 shows 2, then 3.
					if (prevClicked)
						SulphurLq3T1_03TxtVw.setText(String.valueOf(numSelected1 + numSelected2));
					else {
						SulphurLq3T1_03TxtVw.setText(String.valueOf(numSelected1));
						prevClicked = true;
					}

					q1a=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,3);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	private void q3spinnerSO2q3() {
		
		spinnerSO2q3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item

				if (position != 0) {
					numSelected2 = DrawHelper.selectedSpinnerInt(spinnerSO2q3);

					// Same sulphur total as the H2S listener; SO2's own oxygen L label is set
					// after it through showProduct with 2.
					if(prevClicked)
						SulphurLq3T1_03TxtVw.setText(String.valueOf(numSelected1+numSelected2));
					else {
						SulphurLq3T1_03TxtVw.setText(String.valueOf(numSelected1));
						prevClicked = true;
					}
					CommonHelper.showProduct(numSelected2, 2, OxygenLq3T1_03TxtVw);
					q1b=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,3);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	private void q3spinnerSq3() {
		
		// Question three, S spinner: the coefficient is the sulphur R count, stored in
		// numSelected4.
		spinnerSq3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected4 = DrawHelper.selectedSpinnerInt(spinnerSq3);
					SulphurRq3T1_03TxtVw.setText(spinnerSq3.getSelectedItem().toString());
					q1d=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,3);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	
	
//=============================FORTH CONTAINER============================
	private void q4spinnerMgCl2q4() {
		
		// Question four, MgCl2 spinner: the magnesium R label equals the coefficient, the chlorine
		// R label is filled through showProduct with 2, and the value goes into numSelected3.
		spinnerMgCl2q4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected3 = DrawHelper.selectedSpinnerInt(spinnerMgCl2q4);					
					
					MagnesiumRq4T1_03TxtVw.setText(spinnerMgCl2q4.getSelectedItem().toString());
					CommonHelper.showProduct(numSelected3, 2, ChlorineRq4T1_03TxtVw);
					
					q1c=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,4);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	private void q4spinnerMgq4() {
		
		// Question four, Mg spinner: the magnesium L label equals the coefficient, stored in
		// numSelected2.
		spinnerMgq4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected2 = DrawHelper.selectedSpinnerInt(spinnerMgq4);
					MagnesiumLq4T1_03TxtVw.setText(spinnerMgq4.getSelectedItem().toString());
					q1b=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,4);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	private void q4spinnerTiClq4() {
		
		// Question four, TiCl4 spinner: the titanium L label equals the coefficient, the chlorine
		// L label is filled through showProduct with 4, and the value goes into numSelected1.
		spinnerTiClq4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected1 = DrawHelper.selectedSpinnerInt(spinnerTiClq4);
					TitaniumLq4T1_03TxtVw.setText(spinnerTiClq4.getSelectedItem().toString());
					CommonHelper.showProduct(numSelected1, 4, ChlorineLq4T1_03TxtVw);
					
					q1a=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,4);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	private void q4spinnerTiq4() {
		
		// Question four, Ti spinner: the titanium R label equals the coefficient, stored in
		// numSelected4.
		spinnerTiq4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item

				if (position != 0) {
					numSelected4 = DrawHelper.selectedSpinnerInt(spinnerTiq4);
					TitaniumRq4T1_03TxtVw.setText(spinnerTiq4.getSelectedItem().toString());
					q1d=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,4);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	
//=====================FIFTH CONTAINER ==================================	
	private void q5spinnerCaNO3q5() {
		
		// Question five, Ca(NO3)2 spinner: the calcium R label is the coefficient, the nitrogen R
		// label is filled through showProduct with 2, and the value goes into numSelected3.
		spinnerCaNO3q5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected3 = DrawHelper.selectedSpinnerInt(spinnerCaNO3q5);
					CalciumRq5T1_03TxtVw.setText(String.valueOf(numSelected3));
					CommonHelper.showProduct(numSelected3,2,NitrogenRq5T1_03TxtVw);

					// Oxygen R counts six per Ca(NO3)2 plus one per H2O, so Ca(NO3)2=1 and H2O=2
					// give 1×6+2 = 8. prevClicked is already true when question five is reached,
					// so the summed branch is the one taken.
					if (prevClicked)
						OxygenRq5T1_03TxtVw.setText(String.valueOf((numSelected3 * 6) + numSelected4));
					else {
						OxygenRq5T1_03TxtVw.setText(spinnerH2Oq5.getSelectedItem().toString());
						prevClicked = true;
					}
					q1c=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,5);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	private void q5spinnerCaOHq5() {
		
		// Question five, Ca(OH)2 spinner: the calcium L label is the coefficient, stored in
		// numSelected2.
		spinnerCaOHq5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected2 = DrawHelper.selectedSpinnerInt(spinnerCaOHq5);
					CalciumLq5T1_03TxtVw.setText(spinnerCaOHq5.getSelectedItem().toString());
					// Oxygen L counts three per HNO3 and two per Ca(OH)2, so HNO3=2 and Ca(OH)2=1
					// give 2×3+1×2 = 8.
					if (prevClicked)
						OxygenLq5T1_03TxtVw.setText(String.valueOf((numSelected1 * 3) + (numSelected2 * 2)));
					else {
						CommonHelper.showProduct(numSelected2, 2, OxygenLq5T1_03TxtVw);
						prevClicked = true;
					}
					// Hydrogen L counts one per HNO3 and two per Ca(OH)2. prevClicked1 is false
					// until the first question-five reactant choice, so that first choice writes
					// only its own term and every later one writes the sum, for example 2+1×2 = 4.
					if (prevClicked1)
						HydrogenLq5T1_03TxtVw.setText(String.valueOf(numSelected1 + (numSelected2 * 2)));
					else {
						CommonHelper.showProduct(numSelected2, 2, HydrogenLq5T1_03TxtVw);
						prevClicked1 = true;
					}

					q1b=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,5);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	private void q5spinnerH2Oq5() {
		
		spinnerH2Oq5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected4 = DrawHelper.selectedSpinnerInt(spinnerH2Oq5);
					CommonHelper.showProduct(numSelected4, 2, HydrogenRq5T1_03TxtVw);


					// Same oxygen R sum as the Ca(NO3)2 listener, so changing either product
					// recomputes the label from both stored slots.
					if (prevClicked)
						OxygenRq5T1_03TxtVw.setText(String.valueOf((numSelected3 * 6) + numSelected4));
					else {
						OxygenRq5T1_03TxtVw.setText(spinnerH2Oq5.getSelectedItem().toString());
						prevClicked = true;
					}
					q1d=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,5);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
	private void q5spinnerHNO3q5() {
		
		// Question five, HNO3 spinner: the nitrogen L label is the coefficient, stored in
		// numSelected1.
		spinnerHNO3q5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item

				if (position != 0) {
					numSelected1 = DrawHelper.selectedSpinnerInt(spinnerHNO3q5);


					NitrogenLq5T1_03TxtVw.setText(String.valueOf(numSelected1));


					// Shares the oxygen L and hydrogen L totals with the Ca(OH)2 listener, so
					// whichever reactant changes, both labels are recomputed from the two stored
					// slots.
					if (prevClicked)
						OxygenLq5T1_03TxtVw.setText(String.valueOf((numSelected1 * 3) + (numSelected2 * 2)));
					else {
						OxygenLq5T1_03TxtVw.setText(spinnerHNO3q5.getSelectedItem().toString());
						prevClicked = true;
					}

					if (prevClicked1)
						HydrogenLq5T1_03TxtVw.setText(String.valueOf(numSelected1 + (numSelected2 * 2)));
					else {
						HydrogenLq5T1_03TxtVw.setText(spinnerHNO3q5.getSelectedItem().toString());
						prevClicked1 = true;
					}
					q1a=true;

					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,5);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
//===================================SIXTH CONTAINER ==========================
	
	private void q6spinnerBq6() {
		
		// Question six, B spinner: the boron R label is the coefficient, stored in numSelected4.
		spinnerBq6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
								
				if (position != 0) {
					numSelected4 = DrawHelper.selectedSpinnerInt(spinnerBq6);
					BoronRq6T1_03TxtVw.setText(String.valueOf(spinnerBq6.getSelectedItem().toString()));
					
					q1d=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,6);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
					
			}
		});
	}
	private void q6spinnerKOHq6() {
		
		// Question six, KOH spinner: KOH has one each of K, O and H, so its coefficient goes
		// unchanged into all three R labels and into numSelected3.
		spinnerKOHq6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected3 = DrawHelper.selectedSpinnerInt(spinnerKOHq6);
					HydrogenRq6T1_03TxtVw.setText(String.valueOf(spinnerKOHq6.getSelectedItem().toString()));
					PotassiumRq6T1_03TxtVw.setText(String.valueOf(spinnerKOHq6.getSelectedItem().toString()));
					OxygenRq6T1_03TxtVw.setText(String.valueOf(spinnerKOHq6.getSelectedItem().toString()));
					
					q1c=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,6);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0){

			}
		});
	}
	private void q6spinnerKq6() {
		
		// Question six, K spinner: the potassium L label is the coefficient, stored in
		// numSelected2.
		spinnerKq6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected2 = DrawHelper.selectedSpinnerInt(spinnerKq6);
					PotassiumLq6T1_03TxtVw.setText(String.valueOf(spinnerKq6.getSelectedItem().toString()));
					
					q1b=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,6);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
	private void q6spinnerH3BO3q6() {
		
		// Question six, H3BO3 spinner: fills the hydrogen L and oxygen L labels through
		// showProduct with 3, sets the boron L label to the coefficient itself, and stores it in
		// numSelected1.
		spinnerH3BO3q6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// On selecting a spinner item
				
				if (position != 0) {
					numSelected1 = DrawHelper.selectedSpinnerInt(spinnerH3BO3q6);
					CommonHelper.showProduct(numSelected1,3,HydrogenLq6T1_03TxtVw);
					BoronLq6T1_03TxtVw.setText(spinnerH3BO3q6.getSelectedItem().toString());
					CommonHelper.showProduct(numSelected1,3,OxygenLq6T1_03TxtVw);
					
					q1a=true;
					Calculate(numSelected1,numSelected2,numSelected3,numSelected4,6);
					condQ1done = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}	

	/**
	 * Fades a view's alpha from fstart to fend over duration ms, after delay ms; mult selects the
	 * side effects. mult 1 makes the view visible at alpha 0 first, and mult 2 sets it GONE when
	 * the fade ends. mult 3 to 7 attach the next-button listener for question mult−2 at the end,
	 * so mult 5 wires nextThreeClick. Any other value only fades.
	 */
	public void runAnimationFade(final View view, float fstart, float fend,
			int duration, int delay, final int mult) {
		// Makes the view visible but transparent, so it appears only through the fade.
		if (mult == 1) {
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0);
		}
		// Each call builds its own AnimatorSet holding one alpha ObjectAnimator; duration and
		// start delay apply to the whole set.
		AnimatorSet aniSet = new AnimatorSet();
		ObjectAnimator t = ObjectAnimator.ofFloat(view, "alpha",
				new float[] { fstart, fend });
		aniSet.play(t);
		aniSet.setDuration(duration);
		aniSet.setStartDelay(delay);
		aniSet.start();
		// The listener is added after start(); the end callback still arrives because the fade
		// finishes on a later frame.
		aniSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The next listeners are attached only here, after the button has finished fading
				// in.
				if (mult == 3) {
					nextOneClick();
				}

				if (mult == 4) {
					nextTwoClick();
				}

				if (mult == 5) {
					nextThreeClick();
				}

				if (mult == 6) {
					nextFourClick();
				}

				if (mult == 7) {
					nextFiveClick();
				}

				// mult 2 removes the view from layout after it fades out, so the faded button,
				// container or answer no longer takes space or receives touches.
				if (mult == 2) {
					view.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

	}

	/**
	 * quesno 1 disables and quesno 2 enables all 22 spinners across the six rows; any other value
	 * changes nothing. The constructor calls it with 1, and the audio completion callback calls it
	 * with 2.
	 */
	public void setSpinnerenableDisable(int quesno) {
		boolean enableDisable = false;
		switch (quesno) {
		case 1:
			enableDisable = false;
			

			spinnerN1q1.setEnabled(enableDisable);
			spinnerO1q1.setEnabled(enableDisable);
			spinnerNOq1.setEnabled(enableDisable);
			
			spinnerNq2.setEnabled(enableDisable);
			spinnerSrq2.setEnabled(enableDisable);
			spinnerSrNq2.setEnabled(enableDisable);
			
			spinnerH2Sq3.setEnabled(enableDisable);
			spinnerSO2q3.setEnabled(enableDisable);
			spinnerH2Oq3.setEnabled(enableDisable);
			spinnerSq3.setEnabled(enableDisable);
			
			spinnerTiClq4.setEnabled(enableDisable);
			spinnerMgq4.setEnabled(enableDisable);
			spinnerMgCl2q4.setEnabled(enableDisable);
			spinnerTiq4.setEnabled(enableDisable);
			
			spinnerHNO3q5.setEnabled(enableDisable);
			spinnerCaOHq5.setEnabled(enableDisable);
			spinnerCaNO3q5.setEnabled(enableDisable);
			spinnerH2Oq5.setEnabled(enableDisable);
			
			spinnerH3BO3q6.setEnabled(enableDisable);
			spinnerKq6.setEnabled(enableDisable);
			spinnerKOHq6.setEnabled(enableDisable);
			spinnerBq6.setEnabled(enableDisable);
			
			break;
		case 2:
			enableDisable = true;
			spinnerN1q1.setEnabled(enableDisable);
			spinnerO1q1.setEnabled(enableDisable);
			spinnerNOq1.setEnabled(enableDisable);
			
			spinnerNq2.setEnabled(enableDisable);
			spinnerSrq2.setEnabled(enableDisable);
			spinnerSrNq2.setEnabled(enableDisable);
			
			spinnerH2Sq3.setEnabled(enableDisable);
			spinnerSO2q3.setEnabled(enableDisable);
			spinnerH2Oq3.setEnabled(enableDisable);
			spinnerSq3.setEnabled(enableDisable);
			
			spinnerTiClq4.setEnabled(enableDisable);
			spinnerMgq4.setEnabled(enableDisable);
			spinnerMgCl2q4.setEnabled(enableDisable);
			spinnerTiq4.setEnabled(enableDisable);
			
			spinnerHNO3q5.setEnabled(enableDisable);
			spinnerCaOHq5.setEnabled(enableDisable);
			spinnerCaNO3q5.setEnabled(enableDisable);
			spinnerH2Oq5.setEnabled(enableDisable);
			
			spinnerH3BO3q6.setEnabled(enableDisable);
			spinnerKq6.setEnabled(enableDisable);
			spinnerKOHq6.setEnabled(enableDisable);
			spinnerBq6.setEnabled(enableDisable);
			
			break;
		default:
			break;
		}

	}
}
