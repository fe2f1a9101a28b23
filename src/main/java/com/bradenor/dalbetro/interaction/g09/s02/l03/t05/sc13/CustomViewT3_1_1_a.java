/*
 * Builds a two-part chemistry screen that works through the molar mass of carbon dioxide and then
 * of methane by fading text views in and out on timed delays. The constructor inflates the layout
 * and looks up each view. It writes subscripted formulas through Html.fromHtml, wires the periodic
 * table popup and arms only the first Calculate button. Each later button is armed by the end of
 * the fade that shows it. The Next button's fade calls next1Click, whose handler fades in the
 * second Calculate button and then calls calculate2Click, so the steps can only run in that order.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc13;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT3_1_1_a extends MSView {

	public Context context;
	private LayoutInflater mInflater;
	public RelativeLayout rootContainer;
	/**
	 * The first frame holds the carbon dioxide working and the second the methane working;
	 * next1Click swaps them by fading.
	 */
	public RelativeLayout frame1carbonRel,frame2MethaneRel;
	
	public TextView molecularmassMethaneTxtVw,Methane1t3_1_1aTxtxVw;
	public TextView headercarbonTxtVw,molecularmassTxtVwT3_1_1a,numcarbon1TxtVwT3_1_1a,atomiccarbon12gTxtVwT3_1_1a;
	public TextView numcarbon2TxtVwT3_1_1a,atomiccarbon16gT3_1_1a,tvtxt1carbonTxtVwT3_1_1a,tvtxt2carbonTxtVwT3_1_1a,tvtxt3carbonTxtVwT3_1_1a,
	tvtxt1part2TxtVwT3_1_1a,tvtxt2part2TxtVwT3_1_1a,tvtxt3part2T3_1_1a,tvtxt16uTxtVwT3_1_1a,tvheadermethaneTxtVw,tvMethaneTxtVw,tvnumcarbon1T3_1_1aTxtVw,
	tvatomiccarbon12gT3_1_1aTxtVw,tvnumcarbon2T3_1_1aTxtVw,numMethane1t3_1_1aTxtVw,massMethane12uTxtVw,numMethane2t3_1_1aTxtVw,
	massMethane1gt3_1_1aTxtVw,txt1Methanet3_1_1aTxtVw,txt2Methanet3_1_1aTxtVw,tvtxt3Methanet3_1_1aTxtVw,txtMethanet3_1_1aTxtVw,
	txtxMethanet3_1_1aTxtVw,txt3uMethanet3_1_1aTxtVw,txt16uMethanet3_1_1aTxtVw,calculate1TxtVw,calculate2TxtVw,next1TxtVw,
	q1TxtVwT3_1_2,q1ans1TxtVwT3_1_2,q1ans2TxtVwT3_1_2,q1ans3TxtVwT3_1_2,
	thatscorrectTxtVwT3_1_2,submitTxtVwT3_1_2,continueTxtVwT3_1_2;

	public ImageView popupIcont3_1_1aImgVw,popupCloset3_1_1aImgVw;

	public boolean correctbool,clickedbool;
	public RelativeLayout periodicTable;
	
	public CustomViewT3_1_1_a(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's own layout_ attributes are not applied; addView
		// then attaches it as this view's only child.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l03_t3_01_01_a,
				null);
		addView(rootContainer);
		frame1carbonRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relmaincarbont3_1_1_a);
		frame2MethaneRel = (RelativeLayout) rootContainer
				.findViewById(R.id.relmainmethanet3_1_1_a);

		molecularmassMethaneTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvmolecularmassMethanet3_1_1a);
		// Html.fromHtml renders the sub and nested small tags so the 4 shows as a small subscript,
		// and the br tag splits the label over two lines.
		molecularmassMethaneTxtVw.setText(Html.fromHtml("Molecular mass <br/>of CH<sub><small><small>4</small></small></sub>"));
		// Looks up the same id as numMethane1t3_1_1aTxtVw below, so both fields point at one view.
		Methane1t3_1_1aTxtxVw=(TextView) rootContainer
				.findViewById(R.id.tvnumMethane1t3_1_1a);
		headercarbonTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvheadercarbonT3_1_1a);
		headercarbonTxtVw.setText(Html.fromHtml("Carbon Dioxide(CO<sub><small>2</small></sub>)"));
		molecularmassTxtVwT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvmolecularmassT3_1_1a);
		molecularmassTxtVwT3_1_1a.setText(Html.fromHtml("Molar mass <br/>of CO<sub><small>2</small></sub>"));
		numcarbon1TxtVwT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvnumcarbon1T3_1_1a);
		atomiccarbon12gTxtVwT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvatomiccarbon12gT3_1_1a);
		numcarbon2TxtVwT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvnumcarbon2T3_1_1a);
		atomiccarbon16gT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvatomiccarbon16gT3_1_1a);
		tvtxt1carbonTxtVwT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvtxt1carbonT3_1_1a);
		tvtxt2carbonTxtVwT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvtxt2carbonT3_1_1a);
		tvtxt3carbonTxtVwT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvtxt3carbonT3_1_1a);
		tvtxt1part2TxtVwT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvtxt1part2T3_1_1a);
		tvtxt2part2TxtVwT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvtxt2part2T3_1_1a);
		tvtxt3part2T3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvtxt3part2T3_1_1a);
		tvtxt16uTxtVwT3_1_1a=(TextView) rootContainer
				.findViewById(R.id.tvtxt16uT3_1_1a);
		
		popupIcont3_1_1aImgVw=(ImageView) rootContainer
				.findViewById(R.id.popupIcont3_1_1a);
		popupCloset3_1_1aImgVw=(ImageView) rootContainer
				.findViewById(R.id.popupCloset3_1_1a);
		periodicTable = (RelativeLayout) rootContainer
				.findViewById(R.id.periodicTablet3_1_1a);
		tvheadermethaneTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvheadermethane);
		tvheadermethaneTxtVw.setText(Html.fromHtml("Methane CH<sub><small><small>4</small></small></sub>"));
		tvMethaneTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvMethanet3_01_01a);
		tvMethaneTxtVw.setText(Html.fromHtml("CH<sub><small><small>4</small></small></sub>"));
		// Same id as numcarbon1TxtVwT3_1_1a, and the next two lookups repeat ids used above, so
		// these fields alias views already found.
		tvnumcarbon1T3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvnumcarbon1T3_1_1a);
		tvatomiccarbon12gT3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvatomiccarbon12gT3_1_1a);
		tvnumcarbon2T3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvnumcarbon2T3_1_1a);
		numMethane1t3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvnumMethane1t3_1_1a);
		massMethane12uTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvmassMethane12u);
		numMethane2t3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvnumMethane2t3_1_1a);
		massMethane1gt3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvmassMethane1gt3_1_1a);
		txt1Methanet3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvtxt1Methanet3_1_1a);
		txt2Methanet3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvtxt2Methanet3_1_1a);
		tvtxt3Methanet3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvtxt3Methanet3_1_1a);
		txtMethanet3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvtxtMethanet3_1_1a);
		txtxMethanet3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvtxtxMethanet3_1_1a);
		txt3uMethanet3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvtxt3uMethanet3_1_1a);
		txt16uMethanet3_1_1aTxtVw=(TextView) rootContainer
				.findViewById(R.id.tvtxt16uMethanet3_1_1a);
		calculate1TxtVw=(TextView) rootContainer
				.findViewById(R.id.tvCalculate1T3_1_1a);
		calculate2TxtVw=(TextView) rootContainer
				.findViewById(R.id.tvCalculate2T3_1_1a);
		next1TxtVw=(TextView) rootContainer
				.findViewById(R.id.tvNext1T3_1_1_a);


		
		// The icon and close buttons swap visibility so only one shows at a time; each fade lasts
		// 200 ms after a 200 ms delay.
		popupIcont3_1_1aImgVw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				runAnimationFade(periodicTable, 0, 1, 200, 200, 1);
				popupIcont3_1_1aImgVw.setVisibility(View.GONE);
				popupCloset3_1_1aImgVw.setVisibility(View.VISIBLE);
			}
		});

		popupCloset3_1_1aImgVw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode 2 has no special handling, so the table ends at alpha 0 but keeps its
				// VISIBLE state.
				runAnimationFade(periodicTable, 1, 0, 200, 200, 2);
				popupCloset3_1_1aImgVw.setVisibility(View.GONE);
				popupIcont3_1_1aImgVw.setVisibility(View.VISIBLE);
			}
		});
		// Only the first Calculate button gets a listener here; the others are armed later by fade
		// callbacks.
		calculate1Click();
		
		MediaHelper.triggerRedraw();
	}

	/**
	 * Plays the carbon dioxide working as a timeline measured from the click. Numbers already on
	 * screen blink by fading out and then back in 500 ms later. For example, the first count fades
	 * out from 2000 to 2500 ms and back in from 2500 to 3000 ms. Each explanation line fades in
	 * from hidden at its own delay.
	 */
	public void calculate1Click() {
		calculate1TxtVw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Hiding the button stops a second click from starting the timeline again over the
				// one already running.
				calculate1TxtVw.setVisibility(GONE);
				runAnimationFade(tvnumcarbon1T3_1_1aTxtVw, 1, 0, 500, 2000, 0);
				runAnimationFade(tvnumcarbon1T3_1_1aTxtVw, 0, 1, 500, 2500, 0);
				
				runAnimationFade(tvtxt1carbonTxtVwT3_1_1a, 0, 1, 500, 2200, 1);
				runAnimationFade(tvtxt2carbonTxtVwT3_1_1a, 0, 1, 500, 2700, 1);
				runAnimationFade(atomiccarbon12gTxtVwT3_1_1a, 1, 0, 500, 3500, 0);
				runAnimationFade(atomiccarbon12gTxtVwT3_1_1a, 0, 1, 500, 4000, 0);
				runAnimationFade(tvtxt3carbonTxtVwT3_1_1a, 0, 1, 500, 4200, 1);
				runAnimationFade(numcarbon2TxtVwT3_1_1a, 1, 0, 500, 4500, 0);
				runAnimationFade(numcarbon2TxtVwT3_1_1a, 0, 1, 500, 5000, 0);
				runAnimationFade(tvtxt1part2TxtVwT3_1_1a, 0, 1, 500, 5300, 1);
				runAnimationFade(tvtxt2part2TxtVwT3_1_1a, 0, 1, 500, 5500, 1);
				runAnimationFade(atomiccarbon16gT3_1_1a, 1, 0, 500, 5500, 0);
				runAnimationFade(atomiccarbon16gT3_1_1a, 0, 1, 500, 6000, 0);
				runAnimationFade(tvtxt3part2T3_1_1a, 0, 1, 500, 6200, 1);
				runAnimationFade(tvtxt16uTxtVwT3_1_1a, 0, 1, 500, 6200, 1);
				// Mode 10 leaves the button's visibility as it is. Once this fade ends near 7500
				// ms (7000 delay plus 500 duration), it calls next1Click, which shows the button
				// and attaches its handler.
				runAnimationFade(next1TxtVw,0,1,500,7000,10);
			}
		});
	}

	/**
	 * Same blink-and-reveal timeline as calculate1Click, applied to methane; it ends the chain,
	 * since none of its fades uses mode 10 or 11.
	 */
	public void calculate2Click() {
		calculate2TxtVw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				calculate2TxtVw.setVisibility(GONE);
				runAnimationFade(numMethane1t3_1_1aTxtVw, 1, 0, 500, 2000, 0);
				runAnimationFade(numMethane1t3_1_1aTxtVw, 0, 1, 500, 2500, 0);
				runAnimationFade(txt1Methanet3_1_1aTxtVw, 0, 1, 500, 2200, 1);
				runAnimationFade(txt2Methanet3_1_1aTxtVw, 0, 1, 500, 2700, 1);
				runAnimationFade(massMethane12uTxtVw, 0, 1, 500, 3500, 0);
				runAnimationFade(tvtxt3Methanet3_1_1aTxtVw, 0, 1, 500, 4000, 1);
				runAnimationFade(numMethane2t3_1_1aTxtVw, 1, 0, 500, 4000, 0);
				runAnimationFade(numMethane2t3_1_1aTxtVw, 0, 1, 500, 4500, 0);
				runAnimationFade(txtMethanet3_1_1aTxtVw, 0, 1, 500, 4700, 1);
				runAnimationFade(txtxMethanet3_1_1aTxtVw, 0, 1, 500, 5000, 1);
				runAnimationFade(massMethane1gt3_1_1aTxtVw, 1, 0, 500, 5500, 0);
				runAnimationFade(massMethane1gt3_1_1aTxtVw, 0, 1, 500, 6000, 0);
				runAnimationFade(txt3uMethanet3_1_1aTxtVw, 0, 1, 500, 6500, 1);
				runAnimationFade(txt16uMethanet3_1_1aTxtVw, 0, 1, 500, 7000, 1);
			}
		});
	}

	/**
	 * Called when the Next button's fade ends; it forces the button VISIBLE and then arms the
	 * switch to the methane frame.
	 */
	public void next1Click() {
		next1TxtVw.setVisibility(VISIBLE);
		next1TxtVw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				next1TxtVw.setVisibility(GONE);
				// The carbon frame only fades to alpha 0 and keeps its VISIBLE state, while mode 1
				// makes the methane frame visible before it fades in.
				runAnimationFade(frame1carbonRel, 1, 0, 500, 500, 0);
				runAnimationFade(frame2MethaneRel, 0, 1, 500, 500, 1);
				// Mode 11 makes calculate2Click attach the button's handler only after this fade
				// finishes, at about 1000 ms.
				runAnimationFade(calculate2TxtVw, 0, 1, 500, 500, 11);
			}
		});
	}

	// vsVal 1 makes the view visible before fading; 10 and 11 chain the next step when the fade ends
	public void runAnimationFade(final View targetAlpha, final float from,
                                 final float to, final int duration, final int delay,
                                 final int vsVal) {
		// Visibility and alpha 0 are set at call time, not when the delay expires, so the view
		// stays transparent for the whole delay instead of showing its layout state.
		if (vsVal == 1) {
			targetAlpha.setVisibility(View.VISIBLE);
			targetAlpha.setAlpha(0);
		}

		// Each call builds its own AnimatorSet, so several fades can be queued on one view; in a
		// blink the fade-in begins as the fade-out ends, leaving the view at alpha 1.
		AnimatorSet alphaAnimator = new AnimatorSet();
		alphaAnimator.play(ObjectAnimator.ofFloat(targetAlpha, "alpha", from,
				to));
		alphaAnimator.setDuration(duration);
		alphaAnimator.setStartDelay(delay);
		alphaAnimator.start();
		// The listener is added after start(), which still works because every call here passes a
		// nonzero delay and duration, so the end callback comes later.
		alphaAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (vsVal == 10) {
					next1Click();
				}
				if (vsVal == 11) {
					calculate2Click();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

	}

}
