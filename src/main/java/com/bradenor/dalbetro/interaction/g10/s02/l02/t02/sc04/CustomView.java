/*
 * Runs an interactive metal-and-acid screen: the learner picks a metal, then an acid, and the view
 * shows the reactant formulas and either a salt with hydrogen gas or a no-reaction label. Every
 * click goes through onClick, which records the pick in the a1..a6 and b1..b4 flags and in
 * MetalTouch/AcidTouch, then hands off to SelectMetal6 or SelectAcid4. Button enabling sets the
 * order: after the intro audio only Select metal is live, a metal pick enables Select acid, and an
 * acid pick re-enables Select metal once the notice animation and its audio finish. Stucture
 * clears the shared flags and texts at each new round, and animSet runs every fade, using its code
 * argument to unlock buttons when an animation ends.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc04;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	public RelativeLayout rootContainer;
	/**
	 * Shadow images around the metal and acid option panels; they fade in with their panel and are
	 * hidden again once a pick is made.
	 */
	public ImageView shadowSelectMetalVertical1, shadowSelectMetalVertical2, shadowSelectMetalHorizontal1, shadowSelectMetalHorizontal2, shadowSelectAcidVertical1, shadowSelectAcidVertical2,
			shadowSelectAcidHorizontal1, shadowSelectAcidHorizontal2;
	public TextView textSelectMetal, textMetalsalt, textMetalsaltabove, textHydrogengasabove, textHydrogengas, textSelectMetalAbove, textSelectAcidabove, textSelectAcid, NoReaction;
	/**
	 * MetalTouch and AcidTouch hold the button last picked in each group and are compared by
	 * identity in SelectMetal6 and SelectAcid4, so they must be one of the six metal or four acid
	 * views.
	 */
	public TextView Silver, Copper, Lead, Iron, Zinc, Magnesium, MetalTouch = null, AcidTouch = null;
	public TextView Sulphuricacidconc, Sulphuricaciddilute, Hydrochloricaciddilute, HydrochloricacidConc;
	public TextView NotifyText;
	public String Metal[] = { "Ag(s)", "Cu(s)", "Pb(s)", "Fe(s)", "Zn(s)", "Mg(s)" };
	public String Acid[] = { "H2SO4(aq)", "HCl(aq)" };
	// a1..a6: picked metal (Ag, Cu, Pb, Fe, Zn, Mg); b1..b4: picked acid (conc. H2SO4, dilute H2SO4, dilute HCl, conc. HCl)
	public int a1 = 0, a2 = 0, a3 = 0, a4 = 0, a5 = 0, a6 = 0, b1 = 0, b2 = 0, b3 = 0,
			b4 = 0, notifyNo = 0;
	/**
	 * HTML formula fragments filled in by loadContainer and shown through Html.fromHtml, so their
	 * digits render as subscripts.
	 */
	public String H2SO4, AgSO4, CuSO4, CuCl2, PbSO4, PbCl2, FeSO4, FeCl2, ZnSO4, ZnCl2, MgSO4, MgCl2, H2;
	public LinearLayout SelectMetalOption, SelectAcidOPtion;
	/**
	 * Incremented on each Select metal press.
	 */
	public int metalvalue = 0;

	/**
	 * Inflates the screen layout, adds it to this view, wires and locks the controls, and
	 * registers a screen-destroy hook that disposes this view and releases the main player.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the inflated root's XML layout parameters are not applied; addView
		// then gives it default parameters.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.activity_cbse_g10_s02_l02_t2_01_01_b, null);
		addView(rootContainer);
		loadContainer();
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Looks up every child by id, makes this class the click listener, and disables every button.
	 * Nothing is clickable until the intro audio (playAudio id 1) finishes and its completion
	 * callback enables Select metal.
	 */
	private void loadContainer() {
		shadowSelectAcidHorizontal1 = (ImageView) findViewById(R.id.shadowSelectAcidHorizontal1);
		shadowSelectAcidHorizontal2 = (ImageView) findViewById(R.id.shadowSelectAcidHorizontal2);
		shadowSelectAcidVertical2 = (ImageView) findViewById(R.id.shadowSelectAcidVertical2);
		shadowSelectAcidVertical1 = (ImageView) findViewById(R.id.shadowSelectAcidVertical1);
		shadowSelectMetalHorizontal1 = (ImageView) findViewById(R.id.shadowSelectMetalHorizontal1);
		shadowSelectMetalHorizontal2 = (ImageView) findViewById(R.id.shadowSelectMetalHorizontal2);
		shadowSelectMetalVertical2 = (ImageView) findViewById(R.id.shadowSelectMetalVertical2);
		shadowSelectMetalVertical1 = (ImageView) findViewById(R.id.shadowSelectMetalVertical1);
		NotifyText = (TextView) findViewById(R.id.NotifyText);
		textMetalsalt = (TextView) findViewById(R.id.textMetalsalt);
		textMetalsaltabove = (TextView) findViewById(R.id.textMetalsaltabove);
		textHydrogengas = (TextView) findViewById(R.id.textHydrogengas);
		textHydrogengasabove = (TextView) findViewById(R.id.textHydrogengasabove);
		textSelectMetal = (TextView) findViewById(R.id.textSelectMetal);
		textSelectMetalAbove = (TextView) findViewById(R.id.textSelectMetalAbove);
		textSelectAcid = (TextView) findViewById(R.id.textSelectAcid);
		textSelectAcidabove = (TextView) findViewById(R.id.textSelectAcidabove);
		NoReaction = (TextView) findViewById(R.id.NoReaction);
		Silver = (TextView) findViewById(R.id.Silver);
		Copper = (TextView) findViewById(R.id.Copper);
		Lead = (TextView) findViewById(R.id.Lead);
		Iron = (TextView) findViewById(R.id.Iron);
		Zinc = (TextView) findViewById(R.id.Zinc);
		Magnesium = (TextView) findViewById(R.id.Magnesium);
		Sulphuricacidconc = (TextView) findViewById(R.id.Sulphuricacidconc);
		Sulphuricaciddilute = (TextView) findViewById(R.id.Sulphuricaciddilute);
		Hydrochloricaciddilute = (TextView) findViewById(R.id.Hydrochloricaciddilute);
		HydrochloricacidConc = (TextView) findViewById(R.id.HydrochloricacidConc);
		SelectMetalOption = (LinearLayout) findViewById(R.id.SelectMetalOption);
		SelectAcidOPtion = (LinearLayout) findViewById(R.id.SelectAcidOPtion);

		// Sets Onclick
		textSelectMetal.setOnClickListener(this);
		textSelectAcid.setOnClickListener(this);

		Silver.setOnClickListener(this);
		Copper.setOnClickListener(this);
		Lead.setOnClickListener(this);
		Iron.setOnClickListener(this);
		Zinc.setOnClickListener(this);
		Magnesium.setOnClickListener(this);
		Sulphuricacidconc.setOnClickListener(this);
		Sulphuricaciddilute.setOnClickListener(this);
		Hydrochloricaciddilute.setOnClickListener(this);
		HydrochloricacidConc.setOnClickListener(this);

		// Disable click
		textSelectMetal.setEnabled(false);
		textSelectAcid.setEnabled(false);

		Silver.setEnabled(false);
		Copper.setEnabled(false);
		Lead.setEnabled(false);
		Iron.setEnabled(false);
		Zinc.setEnabled(false);
		Magnesium.setEnabled(false);

		Sulphuricacidconc.setEnabled(false);
		Sulphuricaciddilute.setEnabled(false);
		Hydrochloricaciddilute.setEnabled(false);
		HydrochloricacidConc.setEnabled(false);
		// Formula texts
		H2SO4 = "H<sub><small>2</small><sup></small></small>SO<sub><small>4</small><sup></small></small>(aq)";
		AgSO4 = "AgSO<sub><small>4</small><sup></small></small>(aq)";
		CuSO4 = "CuSO<sub><small>4</small><sup></small></small>(aq)";
		CuCl2 = "CuCl<sub><small>2</small><sup></small></small>(aq)";
		PbSO4 = "PbSO<sub><small>4</small><sup></small></small>(aq)";
		PbCl2 = "PbCl<sub><small>2</small><sup></small></small>(aq)";
		FeSO4 = "FeSO<sub><small>4</small><sup></small></small>(aq)";
		FeCl2 = "FeCl<sub><small>2</small><sup></small></small>(aq)";
		ZnSO4 = "ZnSO<sub><small>4</small><sup></small></small>(aq)";
		ZnCl2 = "ZnCl<sub><small>2</small><sup></small></small>(aq)";
		MgSO4 = "MgSO<sub><small>4</small><sup></small></small>(aq)";
		MgCl2 = "MgCl<sub><small>2</small><sup></small></small>(aq)";
		H2 = "H<sub><small>2</small><sup></small></small>(g)";
		// Color
		textSelectMetal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		Silver.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
		Copper.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
		Lead.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
		Iron.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
		Zinc.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
		Magnesium.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
		Sulphuricacidconc.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
		Sulphuricaciddilute.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
		HydrochloricacidConc.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
		Hydrochloricaciddilute.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));

		// Audio Play
		playAudio(1, "cbse_g10_s02_l02_t2_01_01_b1");

	}

	/**
	 * Dispatches on view id. Metal and acid ids record a pick, while the two step-button ids reset
	 * state and reveal an option panel.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// A click sound plays for every handled view before the switch.
		MediaHelper.playSfx();
		switch (viewId) {

		case R.id.Silver:
			Silver.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
			// Only one metal flag is ever 1 in a round, because Stucture zeroes them all first and
			// SelectMetal6 disables every metal button after the first pick.
			MetalTouch = Silver;
			a1 = 1;
			SelectMetal6();
			break;
		case R.id.Copper:
			Copper.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
			MetalTouch = Copper;
			a2 = 1;
			SelectMetal6();
			break;
		case R.id.Lead:
			Lead.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
			MetalTouch = Lead;
			a3 = 1;
			SelectMetal6();
			break;
		case R.id.Iron:
			Iron.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
			MetalTouch = Iron;
			a4 = 1;
			SelectMetal6();
			break;
		case R.id.Zinc:
			Zinc.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
			MetalTouch = Zinc;
			a5 = 1;
			SelectMetal6();
			break;
		case R.id.Magnesium:
			Magnesium.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
			MetalTouch = Magnesium;
			a6 = 1;
			SelectMetal6();
			break;
		// The no-reaction label from an earlier result is hidden before the new acid is evaluated.
		case R.id.Sulphuricacidconc:
			NoReaction.setVisibility(View.INVISIBLE);
			Sulphuricacidconc.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
			AcidTouch = Sulphuricacidconc;
			b1 = 1;
			SelectAcid4();
			break;
		case R.id.Sulphuricaciddilute:
			NoReaction.setVisibility(View.INVISIBLE);
			Sulphuricaciddilute.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
			AcidTouch = Sulphuricaciddilute;
			b2 = 1;
			SelectAcid4();
			break;
		case R.id.Hydrochloricaciddilute:
			NoReaction.setVisibility(View.INVISIBLE);
			Hydrochloricaciddilute.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
			AcidTouch = Hydrochloricaciddilute;
			b3 = 1;
			SelectAcid4();
			break;
		case R.id.HydrochloricacidConc:
			NoReaction.setVisibility(View.INVISIBLE);
			HydrochloricacidConc.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#ffffff", 0f));
			AcidTouch = HydrochloricacidConc;
			b4 = 1;
			SelectAcid4();
			break;
		// Buttons
		case R.id.textSelectMetal:
			// The button disables itself first so a second tap cannot restart the reveal while it
			// runs.
			textSelectMetal.setEnabled(false);
			NoReaction.setVisibility(View.INVISIBLE);
			// Clears both pick groups and all result texts before the metal panel reappears.
			Stucture();
			textSelectMetal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#c51162", 0f));
			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
			// Slides NotifyText down from 0 to the resolution-scaled 30 and fades it from 1 to 0
			// over 200 ms after a 200 ms delay; code 324 triggers no end action.
			animSet(NotifyText, 324, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 1f, 0f, 1f, 1f, 1f, 1f, 200, 200);
			metalvalue++;
			// The metal buttons are set transparent first so each one starts hidden before its
			// staggered fade-in.
			Silver.setAlpha(0f);
			Zinc.setAlpha(0f);
			Lead.setAlpha(0f);
			Iron.setAlpha(0f);
			Copper.setAlpha(0f);
			Magnesium.setAlpha(0f);
			animSet(SelectMetalOption, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 400, 200);
			animSet(shadowSelectMetalVertical1, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 400, 200);
			animSet(shadowSelectMetalVertical2, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 400, 200);
			animSet(shadowSelectMetalHorizontal1, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 400, 200);
			animSet(shadowSelectMetalHorizontal2, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 400, 200);
			// The reveal is staggered by 100 ms: each button fades for 600 ms with delays of 600
			// to 1100 ms, so Magnesium ends last at 1700 ms. Its code 11 enables all six metal
			// buttons only then, so no metal can be picked mid-reveal.
			animSet(Silver, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 600);
			animSet(Copper, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 700);
			animSet(Lead, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 800);
			animSet(Iron, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 900);
			animSet(Zinc, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1000);
			animSet(Magnesium, 11, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 1100);

			break;
		case R.id.textSelectAcid:
			// Only the acid flags are reset here; the metal flag from the earlier pick must stay
			// set so SelectAcid4 can pair it with the acid.
			textSelectAcid.setEnabled(false);
			b1 = 0;
			b2 = 0;
			b3 = 0;
			b4 = 0;
			textSelectAcid.setText("Select acid");
			textSelectAcidabove.setText("");
			textMetalsaltabove.setText("");
			textHydrogengasabove.setText("");
			textMetalsalt.setAlpha(0f);
			textHydrogengas.setAlpha(0f);
			NoReaction.setVisibility(View.INVISIBLE);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#c51162", 0f));
			textSelectMetal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));

			Sulphuricacidconc.setAlpha(0f);
			Sulphuricaciddilute.setAlpha(0f);
			Hydrochloricaciddilute.setAlpha(0f);
			HydrochloricacidConc.setAlpha(0f);

			animSet(SelectAcidOPtion, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 400, 200);
			animSet(shadowSelectAcidVertical1, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 400, 200);
			animSet(shadowSelectAcidVertical2, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 400, 200);
			animSet(shadowSelectAcidHorizontal1, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 400, 200);
			animSet(shadowSelectAcidHorizontal2, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 400, 200);

			animSet(Sulphuricacidconc, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 600);
			animSet(Sulphuricaciddilute, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 700);
			animSet(Hydrochloricaciddilute, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 800);
			// Same stagger as the metal panel: HydrochloricacidConc ends last at 900 + 600 = 1500
			// ms, and its code 12 unlocks the four acid buttons.
			animSet(HydrochloricacidConc, 12, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 600, 900);
			break;

		}
	}

	/**
	 * Locks all metal buttons, labels the Select metal button and the formula slot above it with
	 * the pick, hides the metal panel, and enables Select acid so the next step must be choosing
	 * an acid.
	 */
	public void SelectMetal6() {
		Silver.setEnabled(false);
		Copper.setEnabled(false);
		Lead.setEnabled(false);
		Iron.setEnabled(false);
		Zinc.setEnabled(false);
		Magnesium.setEnabled(false);
		MetalTouch.setEnabled(false);
		app.helpers.ViewHelper.copyText(MetalTouch, textSelectMetal);
		// Each check compares identities against the six metal views, so exactly one formula is
		// written for any metal set by onClick.
		if (MetalTouch == Silver) {
			textSelectMetalAbove.setText("Ag(s)");
		}

		if (MetalTouch == Copper) {
			textSelectMetalAbove.setText("Cu(s)");
		}
		if (MetalTouch == Lead) {
			textSelectMetalAbove.setText("Pb(s)");
		}
		if (MetalTouch == Iron) {
			textSelectMetalAbove.setText("Fe(s)");
		}
		if (MetalTouch == Zinc) {
			textSelectMetalAbove.setText("Zn(s)");
		}
		if (MetalTouch == Magnesium) {
			textSelectMetalAbove.setText("Mg(s)");
		}

		SelectMetalOption.setAlpha(0f);
		shadowSelectMetalVertical1.setAlpha(0f);
		shadowSelectMetalVertical2.setAlpha(0f);
		shadowSelectMetalHorizontal1.setAlpha(0f);
		shadowSelectMetalHorizontal2.setAlpha(0f);
		textSelectMetal.setEnabled(false);
		textSelectAcid.setEnabled(true);
	}

	/**
	 * Locks the acid buttons, writes the acid formula above the Select acid button, hides the acid
	 * panel, then checks the metal and acid flags to show either the products or the no-reaction
	 * label.
	 */
	public void SelectAcid4() {
		Sulphuricacidconc.setEnabled(false);
		Sulphuricaciddilute.setEnabled(false);
		Hydrochloricaciddilute.setEnabled(false);
		HydrochloricacidConc.setEnabled(false);
		AcidTouch.setEnabled(false);
		NoReaction.setVisibility(View.INVISIBLE);

		app.helpers.ViewHelper.copyText(AcidTouch, textSelectAcid);

		// Both sulphuric acid strengths show the same H2SO4 formula.
		if (AcidTouch == Sulphuricacidconc || AcidTouch == Sulphuricaciddilute) {
			textSelectAcidabove.setText(Html.fromHtml(H2SO4));
		}

		if (AcidTouch == HydrochloricacidConc || AcidTouch == Hydrochloricaciddilute) {
			// The 2HCl coefficient is shown for lead, iron, zinc and magnesium with either HCl,
			// and for copper only with concentrated HCl. For example, zinc with dilute HCl shows
			// "2HCl(aq)", while copper with dilute HCl or silver with any HCl shows "HCl(aq)".
			if (MetalTouch == Lead || MetalTouch == Iron || MetalTouch == Zinc || MetalTouch == Lead || MetalTouch == Magnesium || AcidTouch == HydrochloricacidConc && MetalTouch == Copper) {
				textSelectAcidabove.setText("2HCl(aq)");
			} else {
				textSelectAcidabove.setText("HCl(aq)");
			}
		}

		// The acid panel and its shadows are hidden by alpha only and stay in place until the next
		// Select acid press fades them back in.
		SelectAcidOPtion.setAlpha(0f);
		shadowSelectAcidVertical1.setAlpha(0f);
		shadowSelectAcidVertical2.setAlpha(0f);
		shadowSelectAcidHorizontal1.setAlpha(0f);
		shadowSelectAcidHorizontal2.setAlpha(0f);

		/**
		 * Silver
		 */

		if (a1 == 1 && b1 == 1) {
			// Silver reacts only with concentrated sulphuric acid here; the salt and hydrogen
			// texts fade in over 500 ms after 200 ms. Codes 13 and 4 trigger no end action in
			// animSet.
			NoReaction.setVisibility(View.INVISIBLE);
			textMetalsaltabove.setText(Html.fromHtml(AgSO4));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			// The Select acid button goes back to its default color pair now that its choice is
			// shown.
			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}
		if (a1 == 1 && b2 == 1) {
			// Alpha runs from 1 to 1, so the label appears at full opacity once the 100 ms delay
			// passes rather than fading in.
			animSet(NoReaction, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 200, 100);
			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		if (a1 == 1 && b3 == 1) {
			animSet(NoReaction, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 200, 100);
			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}
		if (a1 == 1 && b4 == 1) {
			animSet(NoReaction, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 200, 100);
			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		/**
		 * Copper
		 * */

		if (a2 == 1 && b1 == 1) {
			// Copper shows products only with concentrated acids: CuSO4 with concentrated H2SO4
			// here, and CuCl2 with concentrated HCl below.
			textMetalsaltabove.setText(Html.fromHtml(CuSO4));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}
		if (a2 == 1 && b2 == 1) {
			// Copper with dilute sulphuric acid, like copper with dilute HCl below, shows the
			// no-reaction label.
			animSet(NoReaction, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 200, 100);
			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		if (a2 == 1 && b4 == 1) {
			textMetalsaltabove.setText(Html.fromHtml(CuCl2));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		if (a2 == 1 && b3 == 1) {
			animSet(NoReaction, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 200, 100);
			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		/**
		 * Lead
		 * */

		if (a3 == 1 && (b1 == 1 || b2 == 1)) {
			// Lead reacts with both strengths of each acid: sulphuric acid gives PbSO4 and
			// hydrochloric acid gives PbCl2, each with hydrogen.
			textMetalsaltabove.setText(Html.fromHtml(PbSO4));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		if (a3 == 1 && (b3 == 1 || b4 == 1)) {
			textMetalsaltabove.setText(Html.fromHtml(PbCl2));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		/**
		 * Iron
		 * */
		if (a4 == 1 && (b1 == 1 || b2 == 1)) {
			// Iron, zinc and magnesium follow the lead pattern, with a sulphate for either H2SO4
			// and a chloride for either HCl.
			textMetalsaltabove.setText(Html.fromHtml(FeSO4));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		if (a4 == 1 && (b3 == 1 || b4 == 1)) {
			textMetalsaltabove.setText(Html.fromHtml(FeCl2));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		/**
		 * Zinc
		 * */
		if (a5 == 1 && (b1 == 1 || b2 == 1)) {
			textMetalsaltabove.setText(Html.fromHtml(ZnSO4));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		if (a5 == 1 && (b3 == 1 || b4 == 1)) {
			textMetalsaltabove.setText(Html.fromHtml(ZnCl2));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		/**
		 * Magnesium
		 * */
		if (a6 == 1 && (b1 == 1 || b2 == 1)) {
			textMetalsaltabove.setText(Html.fromHtml(MgSO4));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		if (a6 == 1 && (b3 == 1 || b4 == 1)) {
			textMetalsaltabove.setText(Html.fromHtml(MgCl2));
			animSet(textMetalsalt, 13, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textHydrogengasabove.setText(Html.fromHtml(H2));
			animSet(textHydrogengas, 4, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, 200);

			textSelectAcid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FDA7B8", "#ff1744", 0f));
		}

		// The step buttons swap, but the code 144 end action below disables Select metal again
		// until the notice step completes.
		textSelectMetal.setEnabled(true);
		textSelectAcid.setEnabled(false);

		// Alpha runs from 0 to 0 over 100 ms after a 100 ms delay, so nothing visibly changes. The
		// animation only acts as a timer whose end, via code 144, slides in NotifyText and decides
		// about the audio.
		animSet(NotifyText, 144, 0, 0, 0, 0, 0f, 0f, 1f, 1f, 1f, 1f, 100, 100);

	}

	/**
	 * Starts a new round by zeroing all ten pick flags, restoring the step-button labels, clearing
	 * every formula slot, and hiding the product texts and the no-reaction label. Select acid is
	 * disabled, so a metal must be picked first.
	 */
	public void Stucture() {
		a1 = 0;
		a2 = 0;
		a3 = 0;
		a4 = 0;
		a5 = 0;
		a6 = 0;

		b1 = 0;
		b2 = 0;
		b3 = 0;
		b4 = 0;

		textSelectMetal.setText("Select metal");
		textSelectAcid.setText("Select acid");
		textSelectMetalAbove.setText("");
		textSelectAcidabove.setText("");
		textMetalsaltabove.setText("");
		textHydrogengasabove.setText("");
		textMetalsalt.setAlpha(0f);
		textHydrogengas.setAlpha(0f);

		// The no-reaction label is hidden here through alpha; animSet's alpha animation later
		// brings it back, and the acid handlers hide it through visibility instead.
		NoReaction.setAlpha(0f);
		textSelectAcid.setEnabled(false);
	}

	/**
	 * Animates alpha, translation and scale of one view in parallel, all sharing one duration and
	 * start delay, then makes the view visible. Translation values are raw pixel offsets. The code
	 * argument only matters at the end: 11 unlocks the metal buttons, 12 unlocks the acid buttons,
	 * 144 runs the result-notice step, and any other code does nothing.
	 */
	public void animSet(final View toAnimView, final int code, int startX, int stopX, int startY, int stopY, float startAlpha, float stopAlpha, float startScaleX, float stopScaleX, float startScaleY,
			float stopScaleY, int duration, int delay) {
		ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(toAnimView, "alpha", startAlpha, stopAlpha);

		objectAnimatorAlpha.setDuration(duration);
		objectAnimatorAlpha.setStartDelay(delay);
		objectAnimatorAlpha.start();

		ObjectAnimator objectAnimatorTranslateY = ViewHelper.animateFloatProperty(toAnimView, "translationY", new float[] { startY, stopY }, duration, delay);
		ObjectAnimator objectAnimatorTranslateX = ViewHelper.animateFloatProperty(toAnimView, "translationX", new float[] { startX, stopX }, duration, delay);
		ObjectAnimator objectAnimatorScaleX = ViewHelper.animateFloatProperty(toAnimView, "scaleX", new float[] { startScaleX, stopScaleX }, duration, delay);
		ObjectAnimator objectAnimatorScaleY = ViewHelper.animateFloatProperty(toAnimView, "scaleY", new float[] { startScaleY, stopScaleY }, duration, delay);

		// The end listener sits on the scaleY animator only, so each animSet call runs its end
		// action once, when that animator finishes; Android also calls onAnimationEnd after a
		// cancel.
		objectAnimatorScaleY.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (code == 11) {
					Silver.setEnabled(true);
					Copper.setEnabled(true);
					Lead.setEnabled(true);
					Iron.setEnabled(true);
					Zinc.setEnabled(true);
					Magnesium.setEnabled(true);
				}
				if (code == 12) {
					Sulphuricacidconc.setEnabled(true);
					Sulphuricaciddilute.setEnabled(true);
					Hydrochloricaciddilute.setEnabled(true);
					HydrochloricacidConc.setEnabled(true);
				}
				if (code == 144) {
					textSelectMetal.setEnabled(false);
					// Slides NotifyText up from the resolution-scaled 30 to 0 while fading it in
					// over 300 ms after a 500 ms delay; code 334 has no end action.
					animSet(NotifyText, 334, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0f, 1f, 1f, 1f, 1f, 1f, 300, 500);
					
					// The first two results each play the follow-up audio, whose completion
					// re-enables Select metal: with notifyNo at 0, then 1, it is incremented to 1,
					// then 2. From the third result on, Select metal is enabled here at once with
					// no audio.
					if(notifyNo < 2)
					{
					playAudio(2, "cbse_g10_s02_l02_t2_01_01_b2");
					notifyNo++;
					}
					else
					{
						textSelectMetal.setEnabled(true);
					}
				}

				

			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		AnimatorSet set = new AnimatorSet();

		set.playTogether(objectAnimatorAlpha, objectAnimatorTranslateY, objectAnimatorTranslateX, objectAnimatorScaleX, objectAnimatorScaleY);
		set.start();
		// Visibility is set after starting, so views that were INVISIBLE still appear, and the
		// alpha animation controls how they show.
		toAnimView.setVisibility(View.VISIBLE);
	}

	/**
	 * Plays the named audio through MediaHelper. On completion the player is released and, for ids
	 * 1 and 2, Select metal is enabled, which is how the learner is held back until each narration
	 * ends.
	 */
	public void playAudio(final int audioId, String audioName) {
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// The player handed to the callback is released before any UI change; other audio
				// ids do nothing further.
				mp.release();

				if (audioId == 1 ) {

					textSelectMetal.setEnabled(true);
				}
				
				else if(audioId == 2)
				{
					textSelectMetal.setEnabled(true);
				}
			}
		});

	}

	/**
	 * Runs a scale animation on the given view.
	 */

	public void scaleView(View v, int category, float fromX, float toX, float fromY, float toY, float x, float y, int duration, int delay) {
		// Pivot x and y are fractions of the view's own size, so 0.5f and 0.5f scale around its
		// center.
		Animation anim = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);
		anim.setStartOffset(delay);
		anim.setDuration(duration);

		// Keeping the final transform means the view stays at the toX/toY scale after the
		// animation instead of snapping back.
		anim.setFillAfter(true);
		// Forced visible and opaque first so the scale can be seen even if the view was hidden or
		// faded out by an earlier animSet.
		v.setVisibility(View.VISIBLE);
		v.setAlpha(1f);
		v.startAnimation(anim);

		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

}
