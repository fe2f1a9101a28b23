/*
 * Runs a chemistry drill in which the learner completes "carbonate + acid → salt + water + carbon
 * dioxide" equations. Each round shows a shuffled carbonate and its acid, the learner picks one of
 * nine salt tiles, places it in the product slot P1 and submits. loadContainer builds the screen,
 * staggers the entry animations and keeps the tiles locked until the narration ends. onClick then
 * drives each round through tile choice, P1 placement, Submit (graded by submitStr) and Next,
 * which moves along Reactant1List and calls nextStr. The fields touch, touchabove and aboveGreen
 * carry the selection between these steps, and Next2Value, CuValue1 and CuValue2 track progress;
 * animSet's animId decides whether Submit or Next is enabled when an animation ends.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc12;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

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

import app.util2.MediaHelper;

/**
 * Hosts the inflated layout inside MSView and is the single click listener for the nine salt
 * tiles, P1, Submit and Next, telling them apart by view id.
 */
public class CustomView extends MSView implements View.OnClickListener {

	public RelativeLayout rootContainer;

	public TextView textH20, textCO2, textNacl, textK2S04, textZnS04, textNH4Cl, textNaNO3, textAlCl3, textCuNO3,
			textMgCl2, textCuS04, textR1, textR2, Submit, textExplanation, textExplanation11, Next;
	public ImageView PlusSignBeforeRecation, Arrow, P1dash, P2dash, P3dash, PlusSignAfterRecation1,
			PlusSignAfterRecation2;
	/**
	 * Plain carbonate names in play order: shuffled once, the head is the current round and Next
	 * removes the finished entry. "CuCO3" is present twice, once paired with HNO3 and once with
	 * H2SO4.
	 */
	public ArrayList<String> Reactant1List;

	public TextView textNaclP1, textK2S04P1, textZnS04P1, textNH4ClP1, textNaNO3P1, textAlCl3P1, textCuNO3P1,
			textMgCl2P1, textCuS04P1;

	/**
	 * green and red are the right/wrong markers. The *11 views animate in alongside the option
	 * tiles, and the Next handler hides the *green views again through aboveGreen.
	 */
	public RelativeLayout green, red, Nacl11, K2S0411, ZnS0411, NH4Cl11, NaNO311, AlCl311, CuNO311, MgCl211, CuS0411;

	/**
	 * Nacl through CuS04 are the clickable option tiles; each *P1 view is that salt's copy shown
	 * in the product slot P1 once placed.
	 */
	public RelativeLayout CO2, H20, Nacl, K2S04, ZnS04, NH4Cl, NaNO3, AlCl3, CuNO3, MgCl2, CuS04, R1, R2, P1, NaclP1,
			K2S04P1, ZnS04P1, NH4ClP1, NaNO3P1, AlCl3P1, CuNO3P1, MgCl2P1, CuS04P1, Naclgreen, K2S04green, ZnS04green,
			NH4Clgreen, NaNO3green, AlCl3green, CuNO3green, MgCl2green, CuS04green;

	/**
	 * HTML formula strings; Html.fromHtml renders the digits between the sub/small tags as
	 * subscripts.
	 */
	public String tvH20, tvCO2, tvK2S04, tvZnS04, tvNH4Cl, tvNaNO3, tvAlCl3, tvCuNO3, tvMgCl2, tvCuS04;
	public String tvNaHCO3, tvHNO3, tvNH4HCO3, tvZnCO3, tvH2SO4, tvAl2CO33, tvCuCO3, tvMgCO3, tvK2CO3, tvNa2CO3;
	/**
	 * The option tile last chosen; it is hidden while chosen and made visible again by Next.
	 */
	public RelativeLayout touchabove;
	public int valueNacl = 0;
	/**
	 * The P1-slot copy of the chosen salt. It is null until the first choice, and submitStr grades
	 * by comparing this reference with the correct copy.
	 */
	public RelativeLayout touch = null;
	/**
	 * Set by submitStr to the correct salt's marker; Next hides it, so Next relies on a graded
	 * round having set it.
	 */
	public RelativeLayout aboveGreen = null;
	public RelativeLayout touchP1;
	public int p1 = 0;
	public int n1 = 1;
	/**
	 * Full balanced equations, one per carbonate/acid pair, shown in textExplanation after Submit.
	 */
	public String Ost1, Ost2, Ost3, Ost4, Ost5, Ost6, Ost7, Ost8, Ost9;
	/**
	 * Holds the plain name of each finished reactant; Next clicks 1 to 8 fill slots 0 to 7.
	 */
	public String[] nextArray = { "", "", "", "", "", "", "", "", "", "" };
	/**
	 * Counts Next clicks. Submit offers Next only while this is below 8, so nine rounds cover the
	 * nine list entries.
	 */
	public int Next2Value = 0;
	/**
	 * Tell the two CuCO3 entries apart: 0 means not yet shown, 1 (or 2 for CuValue2) means shown
	 * by nextStr, and 3 means graded.
	 */
	public int CuValue1 = 0;
	public int CuValue2 = 0;

	public CustomView(Context context) {
		super(context);

		// Inflated without a parent and then added to this view, so the findViewById calls in
		// loadContainer only work after addView.
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.activity_cbse_g10_s02_l02_t2_02, null);
		addView(rootContainer);

		loadContainer();

		MediaHelper.triggerRedraw();
		// When the screen is destroyed, animations and views are disposed and the shared main
		// player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});

	}

	private void loadContainer() {

		// The layout ids do not always match the field names (for example NaNO311green and
		// MgCl21green), so keep these pairs in step with the layout.
		textH20 = (TextView) findViewById(R.id.textH20);
		textCO2 = (TextView) findViewById(R.id.textCO2);
		textNacl = (TextView) findViewById(R.id.textNacl);
		textK2S04 = (TextView) findViewById(R.id.textK2S04);
		textZnS04 = (TextView) findViewById(R.id.textZnS04);
		textNH4Cl = (TextView) findViewById(R.id.textNH4Cl);

		textNaNO3 = (TextView) findViewById(R.id.textNaNO3);

		textAlCl3 = (TextView) findViewById(R.id.textAlCl3);
		textCuNO3 = (TextView) findViewById(R.id.textCuNO3);
		textMgCl2 = (TextView) findViewById(R.id.textMgCl2);
		textCuS04 = (TextView) findViewById(R.id.textCuSO4);

		textR1 = (TextView) findViewById(R.id.textR1);
		textR2 = (TextView) findViewById(R.id.textR2);
		Submit = (TextView) findViewById(R.id.Submit);
		textExplanation = (TextView) findViewById(R.id.textExplanation);
		textExplanation11 = (TextView) findViewById(R.id.textExplanation11);
		Next = (TextView) findViewById(R.id.Next);

		textNaclP1 = (TextView) findViewById(R.id.textNaclP1);

		textK2S04P1 = (TextView) findViewById(R.id.textK2S04P1);
		textZnS04P1 = (TextView) findViewById(R.id.textZnS04P1);
		textNH4ClP1 = (TextView) findViewById(R.id.textNH4ClP1);
		textNaNO3P1 = (TextView) findViewById(R.id.textNaNO3P1);

		textAlCl3P1 = (TextView) findViewById(R.id.textAlCl3P1);
		textCuNO3P1 = (TextView) findViewById(R.id.textCuNO3P1);
		textMgCl2P1 = (TextView) findViewById(R.id.textMgCl2P1);
		textCuS04P1 = (TextView) findViewById(R.id.textCuSO4P1);

		NaclP1 = (RelativeLayout) findViewById(R.id.NaclP1);
		K2S04P1 = (RelativeLayout) findViewById(R.id.K2S04P1);
		ZnS04P1 = (RelativeLayout) findViewById(R.id.ZnS04P1);
		NH4ClP1 = (RelativeLayout) findViewById(R.id.NH4ClP1);
		NaNO3P1 = (RelativeLayout) findViewById(R.id.NaNO3P1);
		AlCl3P1 = (RelativeLayout) findViewById(R.id.AlCl3P1);
		CuNO3P1 = (RelativeLayout) findViewById(R.id.CuNO3P1);
		MgCl2P1 = (RelativeLayout) findViewById(R.id.MgCl2P1);
		CuS04P1 = (RelativeLayout) findViewById(R.id.CuS04P1);

		green = (RelativeLayout) findViewById(R.id.green);
		red = (RelativeLayout) findViewById(R.id.red);

		Nacl11 = (RelativeLayout) findViewById(R.id.Nacl11);
		K2S0411 = (RelativeLayout) findViewById(R.id.K2S0411);
		ZnS0411 = (RelativeLayout) findViewById(R.id.ZnS0411);
		NH4Cl11 = (RelativeLayout) findViewById(R.id.NH4Cl11);
		NaNO311 = (RelativeLayout) findViewById(R.id.NaNO311);
		AlCl311 = (RelativeLayout) findViewById(R.id.AlCl311);
		CuNO311 = (RelativeLayout) findViewById(R.id.CuNO311);
		MgCl211 = (RelativeLayout) findViewById(R.id.MgCl211);
		CuS0411 = (RelativeLayout) findViewById(R.id.CuS0411);

		CO2 = (RelativeLayout) findViewById(R.id.CO2);
		H20 = (RelativeLayout) findViewById(R.id.H20);
		Nacl = (RelativeLayout) findViewById(R.id.Nacl);
		K2S04 = (RelativeLayout) findViewById(R.id.K2S04);
		ZnS04 = (RelativeLayout) findViewById(R.id.ZnS04);
		NH4Cl = (RelativeLayout) findViewById(R.id.NH4Cl);
		NaNO3 = (RelativeLayout) findViewById(R.id.NaNO3);
		AlCl3 = (RelativeLayout) findViewById(R.id.AlCl3);
		CuNO3 = (RelativeLayout) findViewById(R.id.CuNO3);
		MgCl2 = (RelativeLayout) findViewById(R.id.MgCl2);
		CuS04 = (RelativeLayout) findViewById(R.id.CuS04);
		R1 = (RelativeLayout) findViewById(R.id.R1);
		R2 = (RelativeLayout) findViewById(R.id.R2);
		P1 = (RelativeLayout) findViewById(R.id.P1);

		Naclgreen = (RelativeLayout) findViewById(R.id.Naclgreen);
		K2S04green = (RelativeLayout) findViewById(R.id.K2S04green);
		ZnS04green = (RelativeLayout) findViewById(R.id.ZnS04green);
		NH4Clgreen = (RelativeLayout) findViewById(R.id.NH4Clgreen);
		NaNO3green = (RelativeLayout) findViewById(R.id.NaNO311green);
		AlCl3green = (RelativeLayout) findViewById(R.id.AlCl3green);
		CuNO3green = (RelativeLayout) findViewById(R.id.CuNO3green);
		MgCl2green = (RelativeLayout) findViewById(R.id.MgCl21green);
		CuS04green = (RelativeLayout) findViewById(R.id.CuS04green);

		PlusSignBeforeRecation = (ImageView) findViewById(R.id.PlusSignBeforeRecation);
		Arrow = (ImageView) findViewById(R.id.Arrow);
		P1dash = (ImageView) findViewById(R.id.P1dash);
		P2dash = (ImageView) findViewById(R.id.P2dash);
		P3dash = (ImageView) findViewById(R.id.P3dash);
		PlusSignAfterRecation1 = (ImageView) findViewById(R.id.PlusSignAfterRecation1);
		PlusSignAfterRecation2 = (ImageView) findViewById(R.id.PlusSignAfterRecation2);

		// Each formula pairs its HTML form with a plain name used for matching: Html.fromHtml
		// strips the tags, so the rendered text of tvNaHCO3 reads "NaHCO3".
		tvH20 = "H<sub><small>" + "2" + "</small><sup></small></small>O";
		tvK2S04 = "K<sub><small>" + "2" + "</small><sup></small></small>SO<sub><small>" + "4" + "</small><sup></small></small>";
		tvZnS04 = "ZnSO<sub><small>" + "4" + "</small><sup></small></small>";
		tvNH4Cl = "NH<sub><small>" + "4" + "</small><sup></small></small>Cl";
		tvNaNO3 = "NaNO<sub><small>" + "3" + "</small><sup></small></small>";
		tvAlCl3 = "AlCl<sub><small>" + "3" + "</small><sup></small></small>";
		tvCuNO3 = "Cu(NO<sub><small>" + "3" + "</small><sup></small></small>)<sub><small>" + "2" + "</small><sup></small></small>";
		tvMgCl2 = "MgCl<sub><small>" + "2" + "</small><sup></small></small>";
		tvCuS04 = "CuSO<sub><small>" + "4" + "</small><sup></small></small>";
		tvCO2 = "CO<sub><small>" + "2" + "</small><sup></small></small>";
		tvNa2CO3 = "Na<sub><small>" + "2" + "</small><sup></small></small>CO<sub><small>" + "3" + "</small><sup></small></small>";
		tvNaHCO3 = "NaHCO<sub><small>" + "3" + "</small><sup></small></small>";
		tvHNO3 = "HNO<sub><small>" + "3" + "</small><sup></small></small>";
		tvNH4HCO3 = "NH<sub><small>" + "4" + "</small><sup></small></small>HCO<sub><small>" + "3" + "</small><sup></small></small>";
		tvZnCO3 = "ZnCO<sub><small>" + "3" + "</small><sup></small></small>";
		tvH2SO4 = "H<sub><small>" + "2" + "</small><sup></small></small>SO<sub><small>" + "4" + "</small><sup></small></small>";
		tvAl2CO33 = "Al<sub><small>" + "2" + "</small><sup></small></small>(CO<sub><small>" + "3" + "</small><sup></small></small>)<sub><small>"
				+ "3" + "</small><sup></small></small>";
		tvCuCO3 = "CuCO<sub><small>" + "3" + "</small><sup></small></small>";
		tvMgCO3 = "MgCO<sub><small>" + "3" + "</small><sup></small></small>";
		tvK2CO3 = "K<sub><small>" + "2" + "</small><sup></small></small>CO<sub><small>" + "3" + "</small><sup></small></small>";

		Ost1 = "Na<sub><small>" + "2" + "</small><sup></small></small>CO<sub><small>" + "3" + "</small><sup></small></small>(s) + 2HCl(aq) -> 2NaCl(aq) + H<sub><small>"
				+ "2" + "</small><sup></small></small>O(l) + CO<sub><small>" + "2" + "</small><sup></small></small>(g)";

		Ost2 = "NaHCO<sub><small>" + "3" + "</small><sup></small></small>(s) + HNO<sub><small>" + "3" + "</small><sup></small></small>(aq) -> NaNO<sub><small>" + "3" + "</small><sup></small></small>(aq) + H<sub><small>"
				+ "2" + "</small><sup></small></small>O(l) + CO<sub><small>" + "2" + "</small><sup></small></small>(g)";

		Ost3 = "NH<sub><small>" + "4" + "</small><sup></small></small>HCO<sub><small>" + "3" + "</small><sup></small></small>(s) + HCl(aq) -> NH<sub><small>" + "4"
				+ "</small><sup></small></small>Cl(aq) + H<sub><small>" + "2" + "</small><sup></small></small>O(l) + CO<sub><small>" + "2" + "</small><sup></small></small>(g)";

		Ost4 = "ZnCO<sub><small>" + "3" + "</small><sup></small></small>(s) + H<sub><small>" + "2" + "</small><sup></small></small>SO<sub><small>" + "4" + "</small><sup></small></small>(aq) -> ZnSO<sub><small>"
				+ "4" + "</small><sup></small></small>(aq) + H<sub><small>" + "2" + "</small><sup></small></small>O(l) + CO<sub><small>" + "2" + "</small><sup></small></small>(g)";

		Ost5 = "Al<sub><small>" + "2" + "</small><sup></small></small>(CO<sub><small>" + "3" + "</small><sup></small></small>)<sub><small>"
				+ "3" + "</small><sup></small></small>(s) + 6HCl(aq) -> 2AlCl<sub><small>" + "3" + "</small><sup></small></small>(aq) + 3H<sub><small>" + "2" + "</small><sup></small></small>O(l) + 3CO<sub><small>" + "2" + "</small><sup></small></small>(g)";

		Ost6 = "CuCO<sub><small>" + "3" + "</small><sup></small></small>(s) + 2HNO<sub><small>" + "3" + "</small><sup></small></small>(aq) -> Cu(NO<sub><small>" + "3"
				+ "</small><sup></small></small>)<sub><small>" + "2" + "</small><sup></small></small>(aq)+ H<sub><small>" + "2" + "</small><sup></small></small>O(l) + CO<sub><small>" + "2"
				+ "</small><sup></small></small>(g)";

		Ost7 = "MgCO<sub><small>" + "3" + "</small><sup></small></small>(s) + 2HCl(aq) -> MgCl<sub><small>" + "2" + "</small><sup></small></small> (aq) + H<sub><small>" + "2"
				+ "</small><sup></small></small>O(l) + CO<sub><small>" + "2" + "</small><sup></small></small>(g)";

		Ost8 = "K<sub><small>" + "2" + "</small><sup></small></small>CO<sub><small>" + "3" + "</small><sup></small></small>(s) + H<sub><small>" + "2" + "</small><sup></small></small>SO<sub><small>" + "4"
				+ "</small><sup></small></small>(aq) -> K<sub><small>" + "2" + "</small><sup></small></small>SO<sub><small>" + "4" + "</small><sup></small></small>(aq) + H<sub><small>" + "2"
				+ "</small><sup></small></small>O(l) + CO<sub><small>" + "2" + "</small><sup></small></small>(g)";

		Ost9 = "CuCO<sub><small>" + "3" + "</small><sup></small></small>(s) + H<sub><small>" + "2" + "</small><sup></small></small>SO<sub><small>" + "4" + "</small><sup></small></small>(aq) -> CuSO<sub><small>" + "4"
				+ "</small><sup></small></small>(aq) + H<sub><small>" + "2" + "</small><sup></small></small>O(l) + CO<sub><small>" + "2" + "</small><sup></small></small>(g)";

		// Labels the option tiles and their P1 copies with rendered formulas.
		textH20.setText(Html.fromHtml("H<sub><small>" + "2" + "</small><sup></small></small>O"));
		textCO2.setText(Html.fromHtml(tvCO2));
		textK2S04.setText(Html.fromHtml(tvK2S04));
		textZnS04.setText(Html.fromHtml(tvZnS04));
		textNH4Cl.setText(Html.fromHtml(tvNH4Cl));
		textNaNO3.setText(Html.fromHtml(tvNaNO3));
		textAlCl3.setText(Html.fromHtml(tvAlCl3));
		textCuNO3.setText(Html.fromHtml(tvCuNO3));
		textMgCl2.setText(Html.fromHtml(tvMgCl2));
		textCuS04.setText(Html.fromHtml(tvCuS04));

		textK2S04P1.setText(Html.fromHtml(tvK2S04));
		textZnS04P1.setText(Html.fromHtml(tvZnS04));
		textNH4ClP1.setText(Html.fromHtml(tvNH4Cl));
		textNaNO3P1.setText(Html.fromHtml(tvNaNO3));
		textAlCl3P1.setText(Html.fromHtml(tvAlCl3));
		textCuNO3P1.setText(Html.fromHtml(tvCuNO3));
		textMgCl2P1.setText(Html.fromHtml(tvMgCl2));
		textCuS04P1.setText(Html.fromHtml(tvCuS04));

		// Nine rounds are queued, and CuCO3 is added twice so it is asked with both HNO3 and
		// H2SO4.
		Reactant1List = new ArrayList<String>();
		Reactant1List.add("NaHCO3");
		Reactant1List.add("NH4HCO3");
		Reactant1List.add("ZnCO3");
		Reactant1List.add("Al2(CO3)3");
		Reactant1List.add("Na2CO3");
		Reactant1List.add("CuCO3");
		Reactant1List.add("MgCO3");
		Reactant1List.add("K2CO3");
		Reactant1List.add("CuCO3");

		int sizeList = Reactant1List.size();

		// A random order per visit; the first entry becomes the opening round.
		Collections.shuffle(Reactant1List);

		// The plain name goes in first because nextStr matches on it, then swaps in the formatted
		// formula and sets the acid in textR2.
		textR1.setText(Reactant1List.get(0));
		nextStr();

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

		// This must follow nextStr, which enables the tiles. They stay locked until the narration
		// completes in playMyAudio(1); P1, Submit and Next wait for their own steps.
		Nacl.setEnabled(false);
		K2S04.setEnabled(false);
		ZnS04.setEnabled(false);
		NH4Cl.setEnabled(false);
		NaNO3.setEnabled(false);
		AlCl3.setEnabled(false);
		CuNO3.setEnabled(false);
		MgCl2.setEnabled(false);
		CuS04.setEnabled(false);
		P1.setEnabled(false);
		Next.setEnabled(false);
		Submit.setEnabled(false);


		// The tiles fade from 0 to 1 over 500 ms after 1000 ms. The first four slide in from 50 dp
		// to the left and the other five from 50 dp to the right; for example, translationX runs
		// from getDpAsPerResolutionX(-50) to 0.
		animSet(Nacl, 1, (MkWidgetUtil.getDpAsPerResolutionX(-50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(K2S04, 1, (MkWidgetUtil.getDpAsPerResolutionX(-50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(ZnS04, 1, (MkWidgetUtil.getDpAsPerResolutionX(-50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(NH4Cl, 1, (MkWidgetUtil.getDpAsPerResolutionX(-50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(NaNO3, 1, (MkWidgetUtil.getDpAsPerResolutionX(50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(AlCl3, 1, (MkWidgetUtil.getDpAsPerResolutionX(50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(CuNO3, 1, (MkWidgetUtil.getDpAsPerResolutionX(50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(MgCl2, 1, (MkWidgetUtil.getDpAsPerResolutionX(50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(CuS04, 1, (MkWidgetUtil.getDpAsPerResolutionX(50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);

		// The *11 views get the same motion, so each one moves with its tile.
		animSet(Nacl11, 1, (MkWidgetUtil.getDpAsPerResolutionX(-50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(K2S0411, 1, (MkWidgetUtil.getDpAsPerResolutionX(-50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(ZnS0411, 1, (MkWidgetUtil.getDpAsPerResolutionX(-50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(NH4Cl11, 1, (MkWidgetUtil.getDpAsPerResolutionX(-50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(NaNO311, 1, (MkWidgetUtil.getDpAsPerResolutionX(50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(AlCl311, 1, (MkWidgetUtil.getDpAsPerResolutionX(50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(CuNO311, 1, (MkWidgetUtil.getDpAsPerResolutionX(50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(MgCl211, 1, (MkWidgetUtil.getDpAsPerResolutionX(50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);
		animSet(CuS0411, 1, (MkWidgetUtil.getDpAsPerResolutionX(50)), 0, 0, 0, 0, 1, 1, 1, 1, 1, 500, 1000);

		// The equation parts fade in one after another, 200 ms apart, from 1600 ms to 3200 ms.
		// P2dash and P3dash stop at half alpha (0.5f).
		animSet(R1, 1, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 500, 1600);
		animSet(PlusSignBeforeRecation, 1, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 300, 1800);
		animSet(R2, 1, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 500, 2000);
		animSet(Arrow, 1, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 500, 2200);
		animSet(P1dash, 1, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 500, 2400);
		animSet(PlusSignAfterRecation1, 1, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 500, 2600);
		animSet(P2dash, 1, (0), (0), 0, 0, 0, 0.5f, 1, 1, 1, 1, 500, 2800);
		animSet(PlusSignAfterRecation2, 1, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 500, 3000);
		animSet(P3dash, 1, (0), (0), 0, 0, 0, 0.5f, 1, 1, 1, 1, 500, 3200);

		// Submit rises from 60 dp below its place while fading in at 3700 ms. Id 4 does not enable
		// it; only the CO2 animation started from P1 does.
		animSet(Submit, 4, (0), (0), MkWidgetUtil.getDpAsPerResolutionX(60), 0, 0, 1, 1, 1, 1, 1, 500, 3700);

		// Audio id 1 makes the completion callback unlock the nine tiles.
		playMyAudio(1, "cbse_g10_s02_l02_t02_02");

		Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ec407a", MkWidgetUtil.getDpAsPerResolutionX(40)));
		Next.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ec407a", MkWidgetUtil.getDpAsPerResolutionX(40)));

	}

	/**
	 * Resets the board before a new pick. All tiles return to full alpha so a previous choice
	 * reappears, and P1 is enabled. If a product was already placed, its copy is hidden and H2O
	 * and CO2 go back to alpha 0 so the next placement replays their fade. Callers then hide the
	 * clicked tile.
	 */
	public void Structure() {

		Nacl.setAlpha(1);
		K2S04.setAlpha(1);
		ZnS04.setAlpha(1);
		NH4Cl.setAlpha(1);
		NaNO3.setAlpha(1);
		AlCl3.setAlpha(1);
		CuNO3.setAlpha(1);
		MgCl2.setAlpha(1);
		CuS04.setAlpha(1);

		P1.setEnabled(true);

		if (touch != null) {
			touch.setVisibility(View.INVISIBLE);
			H20.setAlpha(0);
			CO2.setAlpha(0);

		}

	}

	/**
	 * On a long press, DrawHelper starts a drag and passes the view itself as local state, which
	 * MyDragListener reads on drop. The ClipData is empty because only the local state carries
	 * information.
	 */
	public final class MyTouchListener implements View.OnLongClickListener {
		/**
		 * The private constructor means only CustomView can create this listener.
		 */
		private MyTouchListener() {
		}

		@Override
		public boolean onLongClick(View view) {

			ClipData data = ClipData.newPlainText("", "");

			DrawHelper.startDragAndHide(view, data, view, 0, 0);

			// Returning true consumes the long click.
			return true;
		}
	}

	/**
	 * On drop, moves the dragged view into the target and fades in H2O and CO2. Returning true for
	 * every action keeps this listener receiving the rest of the drag, including the drop.
	 */
	public class MyDragListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Handle drag events

			int dragEvent = event.getAction();
			if (event.getAction() == DragEvent.ACTION_DROP) {
				View view = (View) event.getLocalState();
				// The view has to leave its old parent first, because adding a view that still has
				// a parent throws IllegalStateException.
				ViewGroup owner = (ViewGroup) view.getParent();
				owner.removeView(view);
				// The drop target must be a LinearLayout, or this cast fails.
				LinearLayout container = (LinearLayout) v;
				container.addView(view);
				view.setVisibility(View.VISIBLE);

				// H2O and CO2 fade in 100 ms apart after the drop, using id 1, so Submit is not
				// enabled here.
				animSet(H20, 1, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 500, 800);
				animSet(CO2, 1, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 500, 900);

			}

			return true;
		}
	}

	/**
	 * Animates alpha, translation X/Y and scale X/Y from each Int value to its Final value over
	 * duration after startDelay, all played together. animId 11 enables Submit and 12 enables Next
	 * when the animation ends; the other ids used (1, 2 and 4) only animate. Translations are in
	 * pixels, so callers scale them with getDpAsPerResolutionX when they need dp.
	 */
	public void animSet(final View v, final int animId, int transitionXInt, int transitionXFinal, int transitionYInt,
			int transitionYFinal, float alphaInt, float alphaFinal, float scaleXInt, float scaleXFinal,
			float scaleYInt, float scaleYFinal, int duration, int startDelay) {

		// Alpha
		ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(v, "alpha", alphaInt, alphaFinal);
		objectAnimatorAlpha.setDuration(duration);
		objectAnimatorAlpha.setStartDelay(startDelay);
		objectAnimatorAlpha.start();

		// Translation
		ObjectAnimator objectAnimatorY = ViewHelper.animateFloatProperty(v, "translationY",
				new float[] { transitionYInt, transitionYFinal }, duration, startDelay);

		ObjectAnimator objectAnimatorX = ViewHelper.animateFloatProperty(v, "translationX",
				new float[] { transitionXInt, transitionXFinal }, duration, startDelay);

		// Scale
		ObjectAnimator objectAnimatorScaleX = ViewHelper.animateFloatProperty(v, "scaleX",
				new float[] { scaleXInt, scaleXFinal }, duration, startDelay);

		ObjectAnimator objectAnimatorScaleY = ViewHelper.animateFloatProperty(v, "scaleY",
				new float[] { scaleYInt, scaleYFinal }, duration, startDelay);
		// The end hook sits on the scaleY animator only, so each call reacts once, when that
		// animator finishes.
		objectAnimatorScaleY.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {

				switch (animId) {
				case 11: {
					Submit.setEnabled(true);
					break;
				}
				case 12: {
					Next.setEnabled(true);
					break;
				}

				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});

		// All five animators share the same duration and delay, so they run as one motion.
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(objectAnimatorAlpha, objectAnimatorY, objectAnimatorX, objectAnimatorScaleX,
				objectAnimatorScaleY);
		animatorSet.start();
		// The view is made visible here so callers can animate in views that start hidden.
		v.setVisibility(View.VISIBLE);

	}

	/**
	 * Maps the plain name in textR1 to its formatted formula and picks the acid for textR2. NaHCO3
	 * takes HNO3; NH4HCO3, Al2(CO3)3, Na2CO3 and MgCO3 take HCl; K2CO3 and ZnCO3 take H2SO4. If no
	 * branch matches, the texts stay unchanged but the tiles are still enabled at the end.
	 */
	public void nextStr() {

		if (SpriteHelper.isTextEqual(textR1, "NaHCO3")) {
			textR1.setText(Html.fromHtml(tvNaHCO3));
			textR2.setText(Html.fromHtml(tvHNO3));

		}

		else if (SpriteHelper.isTextEqual(textR1, "NH4HCO3")) {
			textR1.setText(Html.fromHtml(tvNH4HCO3));
			textR2.setText("HCl");

		}

		else if (SpriteHelper.isTextEqual(textR1, "Al2(CO3)3")) {
			textR1.setText(Html.fromHtml(tvAl2CO33));
			textR2.setText("HCl");

		}

		else if (SpriteHelper.isTextEqual(textR1, "Na2CO3")) {
			textR1.setText(Html.fromHtml(tvNa2CO3));
			textR2.setText("HCl");

		}

		else if (SpriteHelper.isTextEqual(textR1, "CuCO3" ) && CuValue1==0) {
			textR1.setText(Html.fromHtml(tvCuCO3));
			textR2.setText(Html.fromHtml(tvHNO3));

			CuValue1=1;
			
			
		}

		else if (SpriteHelper.isTextEqual(textR1, "MgCO3")) {

			textR1.setText(Html.fromHtml(tvMgCO3));
			textR2.setText("HCl");

		}

		else if (SpriteHelper.isTextEqual(textR1, "K2CO3")) {
			textR1.setText(Html.fromHtml(tvK2CO3));
			textR2.setText(Html.fromHtml(tvH2SO4));

		}
		
		else if (SpriteHelper.isTextEqual(textR1, "CuCO3" ) && CuValue2==0) {
			textR1.setText(Html.fromHtml(tvCuCO3));
			textR2.setText(Html.fromHtml(tvH2SO4));
			
			CuValue2 = 2;
		

		}
		

		else if (SpriteHelper.isTextEqual(textR1, "ZnCO3")) {
			textR1.setText(Html.fromHtml(tvZnCO3));
			textR2.setText(Html.fromHtml(tvH2SO4));

		}

		// Unlocks the tiles for the new round; during loadContainer the disable that follows
		// overrides this until the narration ends.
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

		// Every tracked click plays the effect sound before it is handled.
		MediaHelper.playSfx();
		switch (v.getId()) {

		// The same pattern holds for all nine tile cases: reset with Structure, hide the clicked
		// tile, and remember its P1 copy in touch and the tile itself in touchabove. valueNacl
		// records the tile's position from 1 to 9 in this order.
		case R.id.Nacl: {
			Structure();
			Nacl.setAlpha(0);
			touch = NaclP1;
			valueNacl = 1;
			touchabove = Nacl;
			break;

		}

		case R.id.K2S04: {
			Structure();
			K2S04.setAlpha(0);
			touch = K2S04P1;
			valueNacl = 2;
			touchabove = K2S04;
			break;

		}

		case R.id.ZnS04: {
			Structure();
			ZnS04.setAlpha(0);
			touch = ZnS04P1;
			valueNacl = 3;
			touchabove = ZnS04;
			break;

		}

		case R.id.NH4Cl: {
			Structure();
			NH4Cl.setAlpha(0);
			touch = NH4ClP1;
			valueNacl = 4;
			touchabove = NH4Cl;
			break;

		}

		case R.id.NaNO3: {
			Structure();
			NaNO3.setAlpha(0);
			touch = NaNO3P1;
			valueNacl = 5;
			touchabove = NaNO3;
			break;

		}

		case R.id.AlCl3: {
			Structure();
			AlCl3.setAlpha(0);
			touch = AlCl3P1;
			valueNacl = 6;
			touchabove = AlCl3;
			break;

		}

		case R.id.CuNO3: {
			Structure();
			CuNO3.setAlpha(0);
			touch = CuNO3P1;
			valueNacl = 7;
			touchabove = CuNO3;
			break;

		}
		case R.id.MgCl2: {
			Structure();
			MgCl2.setAlpha(0);
			touch = MgCl2P1;
			valueNacl = 8;
			touchabove = MgCl2;
			break;

		}

		// CuS04 is the last tile, at position 9, and is the correct pick for the second CuCO3
		// round.
		case R.id.CuS04: {
			Structure();
			CuS04.setAlpha(0);
			touch = CuS04P1;
			valueNacl = 9;
			touchabove = CuS04;
			break;

		}
		// touch is always set here, because P1 is enabled only by Structure, which runs from a
		// tile click. P1 is disabled again so the fade cannot be retriggered. The CO2 animation
		// uses id 11, so Submit is enabled about 1200 ms later (700 ms delay plus 500 ms).
		case R.id.P1: {

			P1.setEnabled(false);

			touch.setVisibility(View.VISIBLE);
			animSet(H20, 1, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 500, 500);
			animSet(CO2, 11, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 500, 700);

			break;

		}
		// Locks the tiles, marks Submit as pressed, grades the answer, then raises both
		// explanation boxes 30 px while they fade in.
		case R.id.Submit: {

			Nacl.setEnabled(false);
			K2S04.setEnabled(false);
			ZnS04.setEnabled(false);
			NH4Cl.setEnabled(false);
			NaNO3.setEnabled(false);
			AlCl3.setEnabled(false);
			CuNO3.setEnabled(false);
			MgCl2.setEnabled(false);
			CuS04.setEnabled(false);

			Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00EDFF", "#FDA7B8",
					MkWidgetUtil.getDpAsPerResolutionX(40)));
			Submit.setEnabled(false);

			submitStr();

			textExplanation.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00EDFF", "#0097a7",
					MkWidgetUtil.getDpAsPerResolutionX(8)));

			textExplanation11.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00EDFF", "#0097a7",
					MkWidgetUtil.getDpAsPerResolutionX(8)));

			animSet(textExplanation, 2, (0), (0), 30, 0, 0, 1, 1, 1, 1, 1, 500, 500);
			animSet(textExplanation11, 2, (0), (0), 30, 0, 0, 1, 1, 1, 1, 1, 500, 500);

			Submit.setVisibility(View.INVISIBLE);

			// For example, the ninth round starts with Next2Value at 8, so after the last grading
			// no Next button appears.
			if (Next2Value < 8) {
				animSet(Next, 12, (0), (0), 30, 0, 1, 1, 1, 1, 1, 1, 500, 500);

			}

			break;

		}
		// Disabled at once so a double tap cannot skip a round; it is enabled again only by an id
		// 12 animation.
		case R.id.Next: {
			Next.setEnabled(false);

			Next2Value = Next2Value + 1;

			if (Next2Value == 9) {

				Next.setEnabled(false);
				Next.setVisibility(View.INVISIBLE);
			}

			// Html.fromHtml stripped the tags, so the text equals the plain list name, for example
			// "Al2(CO3)3". ArrayList.remove(Object) deletes only the first equal entry, so one of
			// the two CuCO3 entries survives.
			if (Next2Value == 1) {

				nextArray[0] = textR1.getText().toString();
				Reactant1List.remove(nextArray[0]);

			} else if (Next2Value == 2) {

				nextArray[1] = textR1.getText().toString();
				Reactant1List.remove(nextArray[1]);
			}

			else if (Next2Value == 3) {

				nextArray[2] = textR1.getText().toString();
				Reactant1List.remove(nextArray[2]);
			}

			else if (Next2Value == 4) {

				nextArray[3] = textR1.getText().toString();
				Reactant1List.remove(nextArray[3]);
			}

			else if (Next2Value == 5) {

				nextArray[4] = textR1.getText().toString();
				Reactant1List.remove(nextArray[4]);
			}

			else if (Next2Value == 6) {

				nextArray[5] = textR1.getText().toString();
				Reactant1List.remove(nextArray[5]);
			}

			else if (Next2Value == 7) {

				nextArray[6] = textR1.getText().toString();
				Reactant1List.remove(nextArray[6]);
			}

			else if (Next2Value == 8) {

				nextArray[7] = textR1.getText().toString();
				Reactant1List.remove(nextArray[7]);
			}

			// The list shrinks by one per Next, from 9 to 8 after the first, and its new head
			// becomes the next round's reactant.
			textR1.setText(Reactant1List.get(0));

			int sizeList = Reactant1List.size();

			nextStr();

			// Clears the finished round: this needs aboveGreen, touch and touchabove to be set by
			// the round just graded. All markers, products and explanations are hidden, and the
			// chosen tile returns.
			if (Next2Value < 9) {

				aboveGreen.setVisibility(View.INVISIBLE);
				touchabove.setVisibility(View.VISIBLE);
				touchabove.setAlpha(1);
				green.setVisibility(View.INVISIBLE);
				red.setVisibility(View.INVISIBLE);
				H20.setVisibility(View.INVISIBLE);
				CO2.setVisibility(View.INVISIBLE);
				touch.setVisibility(View.INVISIBLE);
				textExplanation.setVisibility(View.INVISIBLE);
				textExplanation11.setVisibility(View.INVISIBLE);
				Next.setVisibility(View.INVISIBLE);

				// Alpha Setting

				Next.setAlpha(0);
				textExplanation.setAlpha(0);
				textExplanation11.setAlpha(0);
				H20.setAlpha(0);
				CO2.setAlpha(0);

				// Alpha Setting-end

				Submit.setVisibility(View.VISIBLE);

				Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ec407a",
						MkWidgetUtil.getDpAsPerResolutionX(40)));

				Next.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ec407a",
						MkWidgetUtil.getDpAsPerResolutionX(40)));

				// Submit fades back in over 100 ms with id 4, so it stays disabled until the next
				// P1 placement.
				animSet(Submit, 4, (0), (0), 0, 0, 0, 1, 1, 1, 1, 1, 100, 100);
			}

			break;

		}

		}

	}

	/**
	 * Plays the named clip and releases its player on completion. Id 1 also unlocks the nine
	 * tiles, which ends the intro lock; any other id only releases the player.
	 */
	public void playMyAudio(final int audio, String audioName) {

		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
				if (audio == 1) {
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

	/**
	 * Grades by comparing the touch reference with the correct P1 copy for the current reactant. A
	 * right answer shows green; a wrong one shows red plus the correct salt's marker. Either way
	 * the full equation is shown and aboveGreen is stored for Next.
	 */
	public void submitStr() {

		// The pairings are: NaHCO3 to NaNO3, NH4HCO3 to NH4Cl, ZnCO3 to ZnSO4, Al2(CO3)3 to AlCl3,
		// Na2CO3 to NaCl, MgCO3 to MgCl2, K2CO3 to K2SO4, and CuCO3 to Cu(NO3)2 or CuSO4 depending
		// on the CuValue flags.
		if (SpriteHelper.isTextEqual(textR1, "NaHCO3")) {
			if (touch == NaNO3P1) {

				green.setVisibility(View.VISIBLE);
			} else {

				red.setVisibility(View.VISIBLE);
				NaNO3green.setVisibility(View.VISIBLE);
			}

			textExplanation.setText(Html.fromHtml(Ost2));
			aboveGreen = NaNO3green;

		}

		else if (SpriteHelper.isTextEqual(textR1, "NH4HCO3")) {
			if (touch == NH4ClP1) {

				green.setVisibility(View.VISIBLE);
			} else {

				red.setVisibility(View.VISIBLE);

				NH4Clgreen.setVisibility(View.VISIBLE);

			}

			textExplanation.setText(Html.fromHtml(Ost3));

			aboveGreen = NH4Clgreen;

		}

		else if (SpriteHelper.isTextEqual(textR1, "ZnCO3")) {
			if (touch == ZnS04P1) {

				green.setVisibility(View.VISIBLE);
			} else {

				red.setVisibility(View.VISIBLE);
				ZnS04green.setVisibility(View.VISIBLE);
			}

			textExplanation.setText(Html.fromHtml(Ost4));
			aboveGreen = ZnS04green;

		}

		else if (SpriteHelper.isTextEqual(textR1, "Al2(CO3)3")) {
			if (touch == AlCl3P1) {

				green.setVisibility(View.VISIBLE);
			} else {

				red.setVisibility(View.VISIBLE);
				AlCl3green.setVisibility(View.VISIBLE);
			}

			textExplanation.setText(Html.fromHtml(Ost5));
			aboveGreen = AlCl3green;

		}

		else if (SpriteHelper.isTextEqual(textR1, "Na2CO3")) {
			if (touch == NaclP1) {

				green.setVisibility(View.VISIBLE);
			} else {

				red.setVisibility(View.VISIBLE);

				Naclgreen.setVisibility(View.VISIBLE);
			}

			textExplanation.setText(Html.fromHtml(Ost1));
			aboveGreen = Naclgreen;

		}

		else if (SpriteHelper.isTextEqual(textR1, "CuCO3" ) && CuValue1==1) {
			if (touch == CuNO3P1) {

				green.setVisibility(View.VISIBLE);
			} else {

				red.setVisibility(View.VISIBLE);

				CuNO3green.setVisibility(View.VISIBLE);
			}

			textExplanation.setText(Html.fromHtml(Ost6));
			aboveGreen = CuNO3green;
			
			CuValue1=3;
		}

		

		else if (SpriteHelper.isTextEqual(textR1, "MgCO3")) {

			if (touch == MgCl2P1) {

				green.setVisibility(View.VISIBLE);
			} else {

				red.setVisibility(View.VISIBLE);
				MgCl2green.setVisibility(View.VISIBLE);
			}

			textExplanation.setText(Html.fromHtml(Ost7));
			aboveGreen = MgCl2green;

		}

		else if (SpriteHelper.isTextEqual(textR1, "K2CO3")) {

			
			if (touch == K2S04P1) {

				green.setVisibility(View.VISIBLE);
			} else {

				red.setVisibility(View.VISIBLE);
				K2S04green.setVisibility(View.VISIBLE);
			}

			textExplanation.setText(Html.fromHtml(Ost8));
			aboveGreen = K2S04green;

		}
		
else if (SpriteHelper.isTextEqual(textR1, "CuCO3" ) && CuValue2==2) {
			
			if (touch == CuS04P1) {

				green.setVisibility(View.VISIBLE);
			} else {

				red.setVisibility(View.VISIBLE);
				CuS04green.setVisibility(View.VISIBLE);
			}

			textExplanation.setText(Html.fromHtml(Ost9));
			aboveGreen = CuS04green;

			CuValue2=3;
			
			
		}

	}

}
