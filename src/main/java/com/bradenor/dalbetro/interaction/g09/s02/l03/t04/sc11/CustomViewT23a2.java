/*
 * Steps through a worked calculation of the molecular masses of CO2, CH4, NH3 and C6H12O6, in four
 * frames shown one at a time. The constructor inflates the layout, looks up each view it uses,
 * sets subscripted formula labels and wires the first calculate button, the periodic-table popup
 * and the instruction overlay. Every visual change goes through runAnimationFade, whose visVal
 * code sets visibility and, when an animation ends, can chain to the next step. The last fade of a
 * calculation calls a NextFrom... method, which shows a next button whose click swaps frames and
 * arms the following Calculate... method. The chain runs carbon, methane, ammonia, glucose, and
 * stops after glucose.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc11;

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

/**
 * Screen view that owns the inflated layout; its state is the view references below plus whatever
 * alpha and visibility the animations leave on them.
 */
public class CustomViewT23a2 extends MSView{

	public Context context;
	public RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public boolean clickedbool,correctbool;
	
	/**
	 * The four frame containers are swapped by cross-fading; periodicTable is the popup toggled by
	 * popupIcon and popupClose, and instructionLayRel is an overlay dismissed by tapping it.
	 */
	public RelativeLayout frame1CarbonRel, frame2MethaneRel, frame3AmmoniaRel, frame4GlucoseRel, instructionLayRel, periodicTable;
	public TextView tvMethaneTxtVw, tvtxt2carbonTxtVw, txt24TxtVw, tvtxt1uTxtVw,	tvtxt1upinkTxtVw,
	tvtxt242TxtVw, tvtxt16uTxtVw, tvammoniaTxtVw, tvglucoseTxtVw;
	/**
	 * Each next button is made visible and given its listener only by its NextFrom... method, and
	 * each calculate button sets itself GONE as soon as it is tapped.
	 */
	public TextView next1CtoMTxtVw, next2MtoATxtVw, next3AtoGTxtVw, calculate1TxtVw, calculate2TxtVw,
	calculate3TxtVw, calculate4TxtVw;
	public ImageView popupIcon, popupClose;
	
	// carbon TextView & headings
	public TextView carbonTxtVw, headercarbonTxtVw, 
	molecularmassCarbonTxtVw, numcarbon1pinkTxtVw,
	numcarbon1TxtVw,  atomiccarbon12upinkTxtVw, txt3carbonTxtVw, 
	atomiccarbon12uTxtVw, numcarbon2TxtVw, 
	atomiccarbon16TxtVw,txt1carbonpinkTxtVw, 
	txt1carbonTxtVw,numcarbon2pinkTxtVw, 
	atomiccarbon16pinkTxtVw,  txt3carbonpinkTxtVw,
	txt24pinkTxtVw;
	
	// methane Heading and Textview
	public TextView headermethaneTxtVw,
	tvmolecularmassMethaneTxtVw,	numMethane1TxtVw,   
	numMethane2TxtVw, atomicMethane16TxtVw, txt1MethaneTxtVw,txt21MethaneTxtVw, 
	txt3MethaneTxtVw, txtMethaneTxtVw, txtxMethaneTxtVw, atomicMethane12uTxtVw,
	txt16uMethaneTxtVw, txt1uMethaneTxtVw;
	
	// Ammonia Heading & Textview
	public TextView tvheaderammoniaTxtVw,
	molecularmassammoniaTxtVw,  numammonia1TxtVw, 
	numammonia2TxtVw,  atomicammonia16TxtVw, txt1ammoniaTxtVw, txt2ammoniaTxtVw,
	txt3ammoniaTxtVw,  txt1part2ammoniaTxtVw, txt2part2ammoniaTxtVw, txt3upart2ammoniaTxtVw, 
	txt16uammoniaTxtVw, atomicammonia12uTxtVw;
	
	// Glucose Heading & Textview
	public TextView tvheaderglucoseTxtVw,
	 tvmolecularmassglucoseTxtVw, txtglucoseTxtVw, txtxglucoseTxtVw,
	numglucose2TxtVw, num4glucose2TxtVw, atomicglucose16TxtVw, atomic4glucose16TxtVw,
	txt1glucoseTxtVw, txt1xglucoseTxtVw, txt16uglucoseTxtVw,txt2glucoseTxtVw, txt1uglucose4TxtVw,
	txtglucos4txtVw, txtxglucos4TxtVw, atomicglucose12uTxtVw, numglucose1txtVw,
	txt1uglucoseTxtVw;

	public CustomViewT23a2(Context context)
	{
		super(context);
		
		this.context = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with no parent drops the root element's XML layout params, so addView gives it
		// this container's default params instead.
		rootContainer = (RelativeLayout)mInflater.inflate(R.layout.cbse_g09_s02_l03_t2_sc_3a2, null);
		addView(rootContainer);
		// Every id looked up here must exist in the inflated layout, or the later setText,
		// setImageBitmap or setOnClickListener calls fail on a null view.
		frame1CarbonRel = (RelativeLayout)rootContainer.findViewById(R.id.relmaincarbon);
		frame2MethaneRel = (RelativeLayout)rootContainer.findViewById(R.id.relmainmethane);
		frame3AmmoniaRel = (RelativeLayout)rootContainer.findViewById(R.id.relmainammonia);
		frame4GlucoseRel = (RelativeLayout)rootContainer.findViewById(R.id.relmainglucose);
	
		numcarbon1pinkTxtVw = (TextView)rootContainer.findViewById(R.id.tvnumcarbon1pink);
		numcarbon1TxtVw = (TextView)rootContainer.findViewById(R.id.tvnumcarbon1);
		tvtxt2carbonTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt2carbon);
		atomiccarbon12upinkTxtVw = (TextView)rootContainer.findViewById(R.id.tvatomiccarbon12upink);
		atomiccarbon12uTxtVw = (TextView)rootContainer.findViewById(R.id.tvatomiccarbon12u);
		numcarbon2pinkTxtVw = (TextView)rootContainer.findViewById(R.id.tvnumcarbon2pink);
		numcarbon2TxtVw = (TextView)rootContainer.findViewById(R.id.tvnumcarbon2);
		atomiccarbon16pinkTxtVw = (TextView)rootContainer.findViewById(R.id.tvatomiccarbon16pink);
		atomiccarbon16TxtVw = (TextView)rootContainer.findViewById(R.id.tvatomiccarbon16);
		txt1carbonpinkTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1carbonpink);
		txt1carbonTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1carbon);
		txt3carbonpinkTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt3carbonpink);
		txt3carbonTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt3carbon);
		txt24pinkTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt24pink);
		

		tvMethaneTxtVw = (TextView)rootContainer.findViewById(R.id.tvMethane);
		tvMethaneTxtVw.setText(Html.fromHtml("CH<Ssub><small><small>4</small></small></sub>"));
		
		instructionLayRel = (RelativeLayout)rootContainer.findViewById(R.id.instructionLayt23a2);
		txt24TxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt24);
		tvtxt1upinkTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1upink);
		tvtxt1uTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1u);
		
		carbonTxtVw = (TextView)rootContainer.findViewById(R.id.tvcarbonT23a2);
		carbonTxtVw.setText(Html.fromHtml("CO<Ssub><small><small>2</small></small></sub>"));

		headercarbonTxtVw = (TextView)rootContainer.findViewById(R.id.tvheadercarbonT23a2);
		headercarbonTxtVw.setText(Html.fromHtml("Carbon Dioxide CO<Ssub><small><small>2</small></small></sub>"));
		
		molecularmassCarbonTxtVw = (TextView)rootContainer.findViewById(R.id.tvmolecularmassCarbon);
		// Html.fromHtml renders <sub> as a subscript, with the nested <small> tags shrinking the
		// digit further, and <br/> splits the label over two lines.
		molecularmassCarbonTxtVw.setText(Html.fromHtml("Molecular mass <br/>of CO<sub><small><small>2</small></small></sub>"));
		
		tvtxt242TxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt242);
		tvtxt16uTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt16u);
		
		headermethaneTxtVw = (TextView)rootContainer.findViewById(R.id.tvheadermethane);
		headermethaneTxtVw.setText(Html.fromHtml("Methane (CH<sub><small><small>4</small></small></sub>)"));
		
		molecularmassammoniaTxtVw = (TextView)rootContainer.findViewById(R.id.tvmolecularmassammonia);
		molecularmassammoniaTxtVw.setText(Html.fromHtml("Molecular mass <br/>of NH<sub><small><small>3</small></small></sub>"));
		
		tvmolecularmassglucoseTxtVw = (TextView)rootContainer.findViewById(R.id.tvmolecularmassglucose);
		tvmolecularmassglucoseTxtVw.setText(Html.fromHtml("Molecular mass <br/>of C<sub><small><small>6</small></small></sub>H<sub><small><small>12</small></small></sub>O<sub><small><small>6</small></small></sub>"));
		
		tvheaderglucoseTxtVw = (TextView)rootContainer.findViewById(R.id.tvheaderglucose);
		tvheaderglucoseTxtVw.setText(Html.fromHtml("Glucose C<sub><small><small>6</small></small></sub>H<sub><small><small>12</small></small></sub>O<sub><small><small>6</small></small></sub>"));
		
		tvglucoseTxtVw = (TextView)rootContainer.findViewById(R.id.tvglucose);
		tvglucoseTxtVw.setText(Html.fromHtml("C<sub><small><small>6</small></small></sub>H<sub><small><small>12</small></small></sub>O<sub><small><small>6</small></small></sub>"));
		
		tvmolecularmassMethaneTxtVw = (TextView)rootContainer.findViewById(R.id.tvmolecularmassMethane);
		tvmolecularmassMethaneTxtVw.setText(Html.fromHtml("Molecular mass <br/>of CH<sub><small><small>4</small></small></sub>"));
		
		tvheaderammoniaTxtVw = (TextView)rootContainer.findViewById(R.id.tvheaderammonia);
		tvheaderammoniaTxtVw.setText(Html.fromHtml("Ammonia (NH<sub><small><small>3</small></small></sub>)"));
		
		tvammoniaTxtVw = (TextView)rootContainer.findViewById(R.id.tvammonia);
		tvammoniaTxtVw.setText(Html.fromHtml("NH<sub><small><small>3</small></small></sub>"));
		
		periodicTable = (RelativeLayout)rootContainer.findViewById(R.id.periodicTable);
		popupIcon = (ImageView)rootContainer.findViewById(R.id.popupIcon);
		// Both popup buttons get the same image key; which one acts is decided only by which of
		// the two is visible.
		popupIcon.setImageBitmap(MediaHelper.loadImage("t2_3a"));
		popupClose = (ImageView)rootContainer.findViewById(R.id.popupClose);
		popupClose.setImageBitmap(MediaHelper.loadImage("t2_3a"));
		
		next1CtoMTxtVw = (TextView)rootContainer.findViewById(R.id.tvNext1);
		next2MtoATxtVw = (TextView)rootContainer.findViewById(R.id.tvNext2);
		next3AtoGTxtVw = (TextView)rootContainer.findViewById(R.id.tvNext3);
		calculate1TxtVw = (TextView)rootContainer.findViewById(R.id.tvCalculate1);
		calculate2TxtVw = (TextView)rootContainer.findViewById(R.id.tvCalculate2);
		calculate3TxtVw = (TextView)rootContainer.findViewById(R.id.tvCalculate3);
		calculate4TxtVw = (TextView)rootContainer.findViewById(R.id.tvCalculate4);
		
		numMethane1TxtVw = (TextView)rootContainer.findViewById(R.id.tvnumMethane1);
		atomicMethane12uTxtVw = (TextView)rootContainer.findViewById(R.id.tvatomicMethane12u);
		numMethane2TxtVw = (TextView)rootContainer.findViewById(R.id.tvnumMethane2);
		atomicMethane16TxtVw = (TextView)rootContainer.findViewById(R.id.tvatomicMethane16);
		txt1MethaneTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1Methane);
		txt21MethaneTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt21Methane);
		txt3MethaneTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt3Methane);
		txtMethaneTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxtMethane);
		txtxMethaneTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxtxMethane);
		txt1uMethaneTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1uMethane);
		txt16uMethaneTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt16uMethane);
		
		numammonia1TxtVw = (TextView)rootContainer.findViewById(R.id.tvnumammonia1);
		atomicammonia12uTxtVw = (TextView)rootContainer.findViewById(R.id.tvatomicammonia12u);
		numammonia2TxtVw = (TextView)rootContainer.findViewById(R.id.tvnumammonia2);
		atomicammonia16TxtVw = (TextView)rootContainer.findViewById(R.id.tvatomicammonia16);
		txt1ammoniaTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1ammonia);
		txt2ammoniaTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt2ammonia);
		txt3ammoniaTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt3ammonia);
		txt1part2ammoniaTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1part2ammonia);
		txt2part2ammoniaTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt2part2ammonia);
		txt3upart2ammoniaTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt3upart2ammonia);
		txt16uammoniaTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt16uammonia);

		numglucose1txtVw = (TextView)rootContainer.findViewById(R.id.tvnumglucose1);
		atomicglucose12uTxtVw = (TextView)rootContainer.findViewById(R.id.tvatomicglucose12u);
		numglucose2TxtVw = (TextView)rootContainer.findViewById(R.id.tvnumglucose2);
		atomicglucose16TxtVw = (TextView)rootContainer.findViewById(R.id.tvatomicglucose16);
		num4glucose2TxtVw = (TextView)rootContainer.findViewById(R.id.tvnum4glucose2);
		atomic4glucose16TxtVw = (TextView)rootContainer.findViewById(R.id.tvatomic4glucose16);
		txt1glucoseTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1glucose);
		txt1xglucoseTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1xglucose);
		txt2glucoseTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt2glucose);
		txtglucoseTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxtglucose);
		txtxglucoseTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxtxglucose);
		txt1uglucoseTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1uglucose);
		txtglucos4txtVw = (TextView)rootContainer.findViewById(R.id.tvtxtglucos4);
		txtxglucos4TxtVw = (TextView)rootContainer.findViewById(R.id.tvtxtxglucos4);
		txt1uglucose4TxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt1uglucose4);
		txt16uglucoseTxtVw = (TextView)rootContainer.findViewById(R.id.tvtxt16uglucose);

		popupIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// visVal 1 makes the table VISIBLE at alpha 0 at once, so it cannot show at full
				// opacity during the 200 ms delay before its 200 ms fade-in; the icon swap below
				// happens immediately, not after the fade.
				runAnimationFade(periodicTable, 0f, 1.0f, 200, 200, 1);
				popupIcon.setVisibility(View.GONE);
				popupClose.setVisibility(View.VISIBLE);
			}
		});
		
		popupClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// visVal 2 sets the table GONE only when the fade ends, 400 ms after the tap, so
				// it stays on screen while fading out.
				runAnimationFade(periodicTable, 1f, 0.0f, 200, 200, 2);
				popupClose.setVisibility(View.GONE);
				popupIcon.setVisibility(View.VISIBLE);
				
			}
		});
		
		// Plays the carbon dioxide working as a timeline measured from the tap: each term blinks
		// (fades out for 500 ms, then back in for 500 ms) before its result text fades in. For
		// example numcarbon1TxtVw fades out from 1000 to 1500 ms and back in from 1500 to 2000 ms,
		// while txt1carbonTxtVw fades in from 1500 to 2500 ms.
		calculate1TxtVw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Hiding the button at once keeps a second tap from starting an overlapping copy
				// of the timeline.
				calculate1TxtVw.setVisibility(View.GONE);
				// visVal 0 leaves visibility untouched, so the blink only shows if these views are
				// already visible in the layout.
				runAnimationFade(numcarbon1TxtVw, 1f, 0.0f, 500, 1000, 0);
				runAnimationFade(numcarbon1TxtVw,0.0f,1.0f, 500,1500,0);
				runAnimationFade(txt1carbonTxtVw,0.0f,1.0f, 1000,1500,1);
				runAnimationFade(tvtxt2carbonTxtVw,0.0f, 1.0f,1000, 2500, 1);

				runAnimationFade(atomiccarbon12uTxtVw, 1f, 0.0f, 500, 3000, 0);
				runAnimationFade(atomiccarbon12uTxtVw, 0f, 1.0f, 500, 3500, 0);
				// Views passed with visVal 1 are set to alpha 0 at call time, so this one stays
				// invisible from the tap until its 4000 ms delay runs out.
				runAnimationFade(txt3carbonTxtVw, 0.0f, 1.0f, 1000, 4000, 1);
				
				runAnimationFade(numcarbon2TxtVw, 1f, 0.0f, 500, 5000, 0);
				runAnimationFade(numcarbon2TxtVw, 0f, 1.0f, 500, 5500, 0);
				runAnimationFade(txt24TxtVw, 0.0f, 1.0f, 1000, 6000, 1);
				runAnimationFade(tvtxt242TxtVw, 0.0f, 1.0f, 1000, 6500, 1);
				
				runAnimationFade(atomiccarbon16TxtVw, 1f, 0.0f, 500, 7500, 0);
				runAnimationFade(atomiccarbon16TxtVw, 0f, 1.0f, 500, 8000, 0);
				runAnimationFade(tvtxt1uTxtVw, 0.0f, 1.0f, 1000, 9000, 1);
				// Last step: visVal 10 makes its end, at 9500 + 1000 = 10500 ms, call
				// NextFromCtoMClick, which shows the methane next button without a fade.
				runAnimationFade(tvtxt16uTxtVw, 0.0f, 1.0f, 1000, 9500, 10);
				
			}
		});
		
		instructionLayRel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Tapping the overlay anywhere fades it out over 200 ms after 200 ms and then sets
				// it GONE, so it stops covering the frames.
				runAnimationFade(instructionLayRel, 1f, 0.0f, 200, 200, 2);
			}
		});
		// Audio and redraw are requested last, after the layout is attached and every listener is
		// set.
		MediaHelper.playAudio("cbse_g09_s02_l03_sc11");
		MediaHelper.triggerRedraw();		

	}
	
	/**
	 * Called from the methane-to-ammonia next button: fades the ammonia calculate button in after
	 * 500 ms and gives it the ammonia timeline, which repeats the carbon blink-then-reveal
	 * pattern. The next button handler has just started an identical fade on calculate3TxtVw, so
	 * two animators drive the same alpha over the same 500 to 1000 ms window.
	 */
	public void CalculateAmmonia()
	{
		runAnimationFade(calculate3TxtVw, 0f, 1.0f, 500, 500, 1);
		
		calculate3TxtVw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				calculate3TxtVw.setVisibility(View.GONE);
				runAnimationFade(numammonia1TxtVw, 1f, 0.0f, 500, 1000, 0);
				runAnimationFade(numammonia1TxtVw,0.0f,1.0f, 500,1500,0);
				runAnimationFade(txt1ammoniaTxtVw,0.0f,1.0f, 1000,1500,1);
				runAnimationFade(txt2ammoniaTxtVw,0.0f, 1.0f,1000, 2500, 1);

				runAnimationFade(atomicammonia12uTxtVw, 1f, 0.0f, 500, 3000, 0);
				runAnimationFade(atomicammonia12uTxtVw, 0f, 1.0f, 500, 3500, 0);
				runAnimationFade(txt3ammoniaTxtVw, 0.0f, 1.0f, 1000, 4000, 1);
				
				runAnimationFade(numammonia2TxtVw, 1f, 0.0f, 500, 5000, 0);
				runAnimationFade(numammonia2TxtVw, 0f, 1.0f, 500, 5500, 0);
				runAnimationFade(txt1part2ammoniaTxtVw, 0.0f, 1.0f, 1000, 6000, 1);
				runAnimationFade(txt2part2ammoniaTxtVw, 0.0f, 1.0f, 1000, 6500, 1);
				
				runAnimationFade(atomicammonia16TxtVw, 1f, 0.0f, 500, 7500, 0);
				runAnimationFade(atomicammonia16TxtVw, 0f, 1.0f, 500, 8000, 0);
				runAnimationFade(txt3upart2ammoniaTxtVw, 0.0f, 1.0f, 500, 9000, 1);
				runAnimationFade(txt16uammoniaTxtVw, 0.0f, 1.0f, 500, 9500, 1);
				// The ammonia next button fades in from 9500 to 10000 ms; visVal 12 attaches its
				// click listener only when that fade ends, so a tap during the fade does nothing.
				runAnimationFade(next3AtoGTxtVw, 0.0f, 1.0f, 500, 9500, 12);
			}
		});
	}
	
	/**
	 * Unlike CalculateAmmonia this shows the button without a fade of its own; the next button
	 * handler's fade, started just before this call, has already made it VISIBLE at alpha 0 and
	 * brings it in.
	 */
	public void CalculateGlucose()
	{
		calculate4TxtVw.setVisibility(View.VISIBLE);
		
		calculate4TxtVw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				calculate4TxtVw.setVisibility(View.GONE);
				
				// Glucose adds two more blink-and-reveal steps, num4glucose2TxtVw at 9500 ms and
				// atomic4glucose16TxtVw at 11500 ms, for the extra factor in C6H12O6.
				runAnimationFade(numglucose1txtVw, 1f, 0.0f, 500, 1000, 0);
				runAnimationFade(numglucose1txtVw,0.0f,1.0f, 500,1500,0);
				runAnimationFade(txt1glucoseTxtVw,0.0f,1.0f, 1000,1500,1);
				runAnimationFade(txt1xglucoseTxtVw,0.0f, 1.0f,1000, 2500, 1);

				runAnimationFade(atomicglucose12uTxtVw, 1f, 0.0f, 500, 3000, 0);
				runAnimationFade(atomicglucose12uTxtVw, 0f, 1.0f, 500, 3500, 0);
				runAnimationFade(txt2glucoseTxtVw, 0.0f, 1.0f, 1000, 4000, 1);
				
				runAnimationFade(numglucose2TxtVw, 1f, 0.0f, 500, 5000, 0);
				runAnimationFade(numglucose2TxtVw, 0f, 1.0f, 500, 5500, 0);
				runAnimationFade(txtglucoseTxtVw, 0.0f, 1.0f, 1000, 6000, 1);
				runAnimationFade(txtxglucoseTxtVw, 0.0f, 1.0f, 1000, 6500, 1);
				
				runAnimationFade(atomicglucose16TxtVw, 1f, 0.0f, 500, 7500, 0);
				runAnimationFade(atomicglucose16TxtVw, 0f, 1.0f, 500, 8000, 0);
				runAnimationFade(txt1uglucoseTxtVw, 0.0f, 1.0f, 1000, 9000, 1);
				
				runAnimationFade(num4glucose2TxtVw, 1f, 0.0f, 500, 9500, 0);
				runAnimationFade(num4glucose2TxtVw, 0f, 1.0f, 500, 10000, 0);
				// Texts given the same delay, here 10500 ms, fade in together as one line of the
				// working.
				runAnimationFade(txtglucos4txtVw, 0.0f, 1.0f, 1000, 10500, 1);
				runAnimationFade(txtxglucos4TxtVw, 0f, 1.0f, 1000, 10500, 1);
				
				runAnimationFade(atomic4glucose16TxtVw, 1f, 0.0f, 500, 11500, 0);
				runAnimationFade(atomic4glucose16TxtVw, 0f, 1.0f, 500, 12000, 0);
				// The last fades end at 12500 + 1000 = 13500 ms and use visVal 1, so nothing
				// chains after glucose.
				runAnimationFade(txt1uglucose4TxtVw, 0.0f, 1.0f, 1000, 12500, 1);
				runAnimationFade(txt16uglucoseTxtVw, 0.0f, 1.0f, 1000, 12500, 1);
			}
		});
	}
	
	/**
	 * Only attaches the listener; the carbon-to-methane next handler has already started the
	 * fade-in of calculate2TxtVw just before calling this.
	 */
	public void CalculateMethane()
	{
		calculate2TxtVw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				calculate2TxtVw.setVisibility(View.GONE);
				runAnimationFade(numMethane1TxtVw, 1f, 0.0f, 500, 1000, 0);
				runAnimationFade(numMethane1TxtVw,0.0f,1.0f, 500,1500,0);
				// txt21MethaneTxtVw runs 2800 to 3300 ms while txt1MethaneTxtVw runs 2500 to 3500
				// ms; the order in which they appear comes from the delays, not from the order of
				// these calls.
				runAnimationFade(txt21MethaneTxtVw,0.0f,1.0f, 500,2800,1);
				runAnimationFade(txt1MethaneTxtVw,0.0f,1.0f, 1000,2500,1);

				runAnimationFade(atomicMethane12uTxtVw, 1f, 0.0f, 500, 3000, 0);
				runAnimationFade(atomicMethane12uTxtVw, 0f, 1.0f, 500, 3500, 0);
				runAnimationFade(txt3MethaneTxtVw, 0.0f, 1.0f, 1000, 4000, 1);
				
				runAnimationFade(numMethane2TxtVw, 1f, 0.0f, 500, 5000, 0);
				runAnimationFade(numMethane2TxtVw, 0f, 1.0f, 500, 5500, 0);
				runAnimationFade(txtMethaneTxtVw, 0.0f, 1.0f, 1000, 6000, 1);
				runAnimationFade(txtxMethaneTxtVw, 0.0f, 1.0f, 1000, 6500, 1);
				
				runAnimationFade(atomicMethane16TxtVw, 1f, 0.0f, 500, 7500, 0);
				runAnimationFade(atomicMethane16TxtVw, 0f, 1.0f, 500, 8000, 0);
				runAnimationFade(txt1uMethaneTxtVw, 0.0f, 1.0f, 1000, 8500, 1);
				runAnimationFade(txt16uMethaneTxtVw, 0.0f, 1.0f, 1000, 9000, 1);
				// next2MtoATxtVw fades in from 9000 to 9500 ms alongside the last text, and visVal
				// 11 arms it through NextFromMtoAClick when that fade ends.
				runAnimationFade(next2MtoATxtVw, 0.0f, 1.0f, 500, 9000, 11);

			}
		});
	}
	
	/**
	 * Reached from the end of the carbon timeline. The next click cross-fades frame 1 out and
	 * frame 2 in over 500 ms after a 500 ms delay; the outgoing frame uses visVal 0, so it stays
	 * VISIBLE at alpha 0 rather than becoming GONE.
	 */
	public void NextFromCtoMClick()
	{
		next1CtoMTxtVw.setVisibility(View.VISIBLE);
		
		next1CtoMTxtVw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				runAnimationFade(frame1CarbonRel, 1f, 0f, 500, 500, 0);
				runAnimationFade(frame2MethaneRel, 0.0f, 1.0f, 500, 500, 1);
				runAnimationFade(calculate2TxtVw, 0.0f, 1.0f, 500, 500, 1);
				// Attaching the methane listener here, not in the constructor, leaves
				// calculate2TxtVw with no click action until the carbon frame has been left.
				CalculateMethane();
			}
		});
	}

	/**
	 * Same frame swap from methane to ammonia; CalculateAmmonia both fades calculate3TxtVw again
	 * and attaches its listener.
	 */
	public void NextFromMtoAClick()
	{
		next2MtoATxtVw.setVisibility(View.VISIBLE);
		
		next2MtoATxtVw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				runAnimationFade(frame2MethaneRel, 1f, 0f, 500, 500, 0);
				runAnimationFade(frame3AmmoniaRel, 0.0f, 1.0f, 500, 500, 1);
				runAnimationFade(calculate3TxtVw, 0.0f, 1.0f, 500, 500, 1);
				CalculateAmmonia();
				
			}
		});

	}
	
	/**
	 * Last link of the chain: swaps ammonia for glucose and arms the glucose calculate button
	 * through CalculateGlucose. The next button is not hidden here, so each further tap repeats
	 * the swap.
	 */
	public void NextFromAtoGClick()
	{
		next3AtoGTxtVw.setVisibility(View.VISIBLE);
		
		next3AtoGTxtVw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				runAnimationFade(frame3AmmoniaRel, 1f, 0f, 500, 500, 0);
				runAnimationFade(frame4GlucoseRel, 0.0f, 1.0f, 500, 500, 1);
				runAnimationFade(calculate4TxtVw, 0.0f, 1.0f, 500, 500, 1);
				
				CalculateGlucose();
				
			}
		});
	}
	
	// visVal: 1 shows the view first, 2 hides it at the end, 10/11/12 also enable the next step's button
	public void runAnimationFade(final View view, float init, float fin, int duration, int delay, final int visVal)
	{
		// Setting alpha to 0 before the delay keeps an incoming view invisible until its fade
		// begins; every call with these codes passes init 0, so the animation starts from that
		// same value.
		if(visVal == 1 || visVal == 10 || visVal == 11 || visVal == 12)
		{
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0f);
		}
		
		// One alpha animator in an AnimatorSet, with duration and start delay in milliseconds.
		// Calls are not queued: each delay counts from the moment of the call, which is why the
		// timelines above give absolute offsets from the tap.
		AnimatorSet animSet = new AnimatorSet();
		ObjectAnimator colorAnimAlpha = ObjectAnimator.ofFloat(view, "alpha", init,fin);
		animSet.play(colorAnimAlpha);
		animSet.setDuration(duration);
		animSet.setStartDelay(delay);
		animSet.start();

		// Every call here has a start delay of at least 200 ms, so the set has not ended when this
		// listener is added and onAnimationEnd still fires.
		animSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				
				// End-of-fade actions: 10, 11 and 12 each advance the frame chain by showing and
				// arming one next button, 2 removes the faded-out view from layout, and 0 and 1 do
				// nothing here.
				if(visVal == 10)
					NextFromCtoMClick();
				
				if(visVal == 11)
					NextFromMtoAClick();
				if(visVal == 12)
					NextFromAtoGClick();
				
				// Setting GONE only after the fade lets the view be seen fading; a view faded out
				// with visVal 0 instead stays VISIBLE at alpha 0.
				if(visVal == 2)
					view.setVisibility(View.GONE);
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});

	}


}
