/*
 * Builds one interactive screen that works through two molar mass calculations, first for CO2 and
 * then for CH4, by fading text views in and out on timed delays. The constructor inflates the
 * layout, looks up the views, sets subscripted formulas with Html.fromHtml, wires the periodic
 * table popup and the instruction overlay, and arms only the first Calculate button. Each later
 * step is armed from the end callback of a fade in runAnimationFade: visVal 10 calls next1Click
 * and visVal 11 calls calculate2Click. The steps therefore unlock in a fixed order: CO2
 * calculation, then Next, then the CH4 calculation.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc11;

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
	public RelativeLayout rootContainer , frame1carbonRel , frame2MethaneRel, instructionLayt3_1_1arel ;
	/**
	 * Some of these fields are looked up by the same id, so two names can refer to one view; for
	 * example, numcarbon1TxtVwT3_1_1a and tvnumcarbon1T3_1_1aTxtVw both hold
	 * R.id.tvnumcarbon1T3_1_1a.
	 */
	public TextView molecularmassMethaneTxtVw ,  Methane1t3_1_1aTxtxVw ,tvcarbonT3_1_1a ,headercarbonTxtVw , molecularmassTxtVwT3_1_1a , numcarbon1TxtVwT3_1_1a , atomiccarbon12gTxtVwT3_1_1a, numcarbon2TxtVwT3_1_1a,
			atomiccarbon16gT3_1_1a , tvtxt1carbonTxtVwT3_1_1a , tvtxt2carbonTxtVwT3_1_1a , tvtxt3carbonTxtVwT3_1_1a , tvtxt1part2TxtVwT3_1_1a , tvtxt2part2TxtVwT3_1_1a ,
			tvtxt3part2T3_1_1a , tvtxt16uTxtVwT3_1_1a , tvheadermethaneTxtVw , tvMethaneTxtVw , tvnumcarbon1T3_1_1aTxtVw , tvatomiccarbon12gT3_1_1aTxtVw , tvnumcarbon2T3_1_1aTxtVw,
	        numMethane1t3_1_1aTxtVw , massMethane12uTxtVw , numMethane2t3_1_1aTxtVw ,massMethane1gt3_1_1aTxtVw , txt1Methanet3_1_1aTxtVw , txt2Methanet3_1_1aTxtVw ,
	        tvtxt3Methanet3_1_1aTxtVw , txtMethanet3_1_1aTxtVw , txtxMethanet3_1_1aTxtVw , txt3uMethanet3_1_1aTxtVw,txt16uMethanet3_1_1aTxtVw;
	public ImageView popupIcont3_1_1aImgVw , popupCloset3_1_1aImgVw;
	public RelativeLayout periodicTable;
	public TextView submitTxtVwT3_1_2 , continueTxtVwT3_1_2,thatscorrectTxtVwT3_1_2 , q1TxtVwT3_1_2 , q1ans1TxtVwT3_1_2 , q1ans2TxtVwT3_1_2 , q1ans3TxtVwT3_1_2;
    public boolean clickedbool,correctbool;
    public TextView calculate1TxtVw,calculate2TxtVw, next1TxtVw;
    

	public CustomViewT3_1_1_a(Context context) {
		super(context);
		this.context = context;

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null parent, the layout_ attributes on the root element are not turned into
        // layout params; addView attaches the inflated tree to this view.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l03_t3_01_01_a, null);
		addView(rootContainer);

		frame1carbonRel = (RelativeLayout) rootContainer.findViewById(R.id.relmaincarbont3_1_1_a);
		frame2MethaneRel = (RelativeLayout) rootContainer.findViewById(R.id.relmainmethanet3_1_1_a);

		instructionLayt3_1_1arel = (RelativeLayout) rootContainer.findViewById(R.id.instructionLayt3_1_1a);

		molecularmassMethaneTxtVw = (TextView) rootContainer.findViewById(R.id.tvmolecularmassMethanet3_1_1a);
		// The doubled small tags shrink the subscript 4 more than the single small tag used for
		// the 2 in CO2.
		molecularmassMethaneTxtVw.setText(Html.fromHtml(("Molar mass <br/>of CH<sub><small><small>4</small></small></sub>")));

		Methane1t3_1_1aTxtxVw = (TextView) rootContainer.findViewById(R.id.tvnumMethane1t3_1_1a);

		tvcarbonT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvcarbonT3_1_1a);
        tvcarbonT3_1_1a.setText(Html.fromHtml(("CO<sub><small>2</small></sub>")));

		headercarbonTxtVw = (TextView) rootContainer.findViewById(R.id.tvheadercarbonT3_1_1a);
		headercarbonTxtVw.setText(Html.fromHtml(("Carbon Dioxide(CO<sub><small>2</small></sub>)")));

		molecularmassTxtVwT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvmolecularmassT3_1_1a);
		molecularmassTxtVwT3_1_1a.setText(Html.fromHtml(("Molar mass <br/>of CO<sub><small>2</small></sub>")));

		numcarbon1TxtVwT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvnumcarbon1T3_1_1a);

		atomiccarbon12gTxtVwT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvatomiccarbon12gT3_1_1a);

		numcarbon2TxtVwT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvnumcarbon2T3_1_1a);

		atomiccarbon16gT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvatomiccarbon16gT3_1_1a);

		tvtxt1carbonTxtVwT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvtxt1carbonT3_1_1a);

		tvtxt2carbonTxtVwT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvtxt2carbonT3_1_1a);

		tvtxt3carbonTxtVwT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvtxt3carbonT3_1_1a);

		tvtxt1part2TxtVwT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvtxt1part2T3_1_1a);

        tvtxt2part2TxtVwT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvtxt2part2T3_1_1a);

		tvtxt3part2T3_1_1a = (TextView) rootContainer.findViewById(R.id.tvtxt3part2T3_1_1a);

		tvtxt16uTxtVwT3_1_1a = (TextView) rootContainer.findViewById(R.id.tvtxt16uT3_1_1a);


		popupIcont3_1_1aImgVw = (ImageView) rootContainer.findViewById(R.id.popupIcont3_1_1a);

		popupCloset3_1_1aImgVw = (ImageView) rootContainer.findViewById(R.id.popupCloset3_1_1a);

		periodicTable = (RelativeLayout) rootContainer.findViewById(R.id.periodicTablet3_1_1a);

		tvheadermethaneTxtVw = (TextView) rootContainer.findViewById(R.id.tvheadermethane);
		tvheadermethaneTxtVw.setText(Html.fromHtml(("Methane CH<sub><small><small>4</small></small></sub>")));

		tvMethaneTxtVw = (TextView) rootContainer.findViewById(R.id.tvMethanet3_01_01a);
		tvMethaneTxtVw.setText(Html.fromHtml(("CH<sub><small><small>4</small></small></sub>")));

		// This and the next two lookups repeat ids already read above, so the calculate1Click
		// timeline reaches the same views through either name.
		tvnumcarbon1T3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvnumcarbon1T3_1_1a);

		tvatomiccarbon12gT3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvatomiccarbon12gT3_1_1a);

		tvnumcarbon2T3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvnumcarbon2T3_1_1a);

		// This is the same id as Methane1t3_1_1aTxtxVw, so both fields refer to one view.
		numMethane1t3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvnumMethane1t3_1_1a);

		massMethane12uTxtVw = (TextView) rootContainer.findViewById(R.id.tvmassMethane12u);

		numMethane2t3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvnumMethane2t3_1_1a);

		massMethane1gt3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvmassMethane1gt3_1_1a);

		txt1Methanet3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvtxt1Methanet3_1_1a);

		txt2Methanet3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvtxt2Methanet3_1_1a);

		tvtxt3Methanet3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvtxt3Methanet3_1_1a);

		txtMethanet3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvtxtMethanet3_1_1a);

		txtxMethanet3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvtxtxMethanet3_1_1a);

		txt3uMethanet3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvtxt3uMethanet3_1_1a);

		txt16uMethanet3_1_1aTxtVw = (TextView) rootContainer.findViewById(R.id.tvtxt16uMethanet3_1_1a);

		calculate1TxtVw = (TextView) rootContainer.findViewById(R.id.tvCalculate1T3_1_1a);

		calculate2TxtVw = (TextView) rootContainer.findViewById(R.id.tvCalculate2T3_1_1a);

		next1TxtVw = (TextView) rootContainer.findViewById(R.id.tvNext1T3_1_1_a);

		//CLICKLISTENER FOR THE PERIODIC TABLE ICON
		//CLICKING ONTO THE ICON POPS OUT THE POPUP WITH THE WINDOW
		popupIcont3_1_1aImgVw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The fade runs for 200 ms after a 200 ms delay. Because visVal is 1, the table
				// becomes VISIBLE at alpha 0 at once and then fades in rather than appearing all
				// at once.
				runAnimationFade(periodicTable,0f,1f,200,200,1);

				// The icons swap at tap time, not when the fade ends, so the close button can be
				// tapped while the table is still fading in.
				popupIcont3_1_1aImgVw.setVisibility(View.GONE);
				popupCloset3_1_1aImgVw.setVisibility(View.VISIBLE);
			}
		});

//		CLICKING ON THE CLOSE BUTTON TO CLOSE THE POPUP WITH THE WINDOW
		popupCloset3_1_1aImgVw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With visVal 2, the table becomes GONE when the fade ends, about 400 ms after the
				// tap, so it stops taking touches once hidden.
				runAnimationFade(periodicTable,1f,0f,200,200,2);

				popupCloset3_1_1aImgVw.setVisibility(View.GONE);
				popupIcont3_1_1aImgVw.setVisibility(View.VISIBLE);
			}
		});



		instructionLayt3_1_1arel.setOnClickListener(new OnClickListener() {
			

			@Override
			public void onClick(View view) {
				// The overlay hides itself on a tap and becomes GONE after the fade. Nothing here
				// shows it again.
				runAnimationFade(instructionLayt3_1_1arel, 1f, 0f,  200 , 200,2);

			}
		});

		// Only the first Calculate button gets a listener here; the Next and second Calculate
		// listeners are set later, from fade end callbacks.
		calculate1Click();

		// The clip name is passed to MediaHelper when the screen is built.
		MediaHelper.playAudio("cbse_g09_s02_l03_sc11");
		MediaHelper.triggerRedraw();
		
	}



	/**
	 * The tap plays a timeline measured from the moment of the tap. With visVal 0, a value blinks
	 * out and back: tvnumcarbon1 fades out from 2000 to 2500 ms, then fades in from 2500 to 3000
	 * ms. With visVal 1, the explanation lines appear one after another between 2200 and 6700 ms.
	 */
	public void calculate1Click(){
		calculate1TxtVw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A GONE view takes no clicks, so a second tap cannot start an overlapping
				// timeline.
				calculate1TxtVw.setVisibility(View.GONE);

				runAnimationFade(tvnumcarbon1T3_1_1aTxtVw,1f,0f, 500 , 2000,0);
				runAnimationFade(tvnumcarbon1T3_1_1aTxtVw,0f,1f, 500 , 2500,0);

				runAnimationFade(tvtxt1carbonTxtVwT3_1_1a,0f,1f, 500 , 2200,1);
				runAnimationFade(tvtxt2carbonTxtVwT3_1_1a,0f,1f, 500 , 2700,1);

				runAnimationFade(atomiccarbon12gTxtVwT3_1_1a,1f,0f, 500 , 3500,0);
				runAnimationFade(atomiccarbon12gTxtVwT3_1_1a,0f,1f, 500 , 4000,0);

				runAnimationFade(tvtxt3carbonTxtVwT3_1_1a,0f,1f, 500 , 4200,1);

				runAnimationFade(numcarbon2TxtVwT3_1_1a,1f,0f, 500 , 4500,0);
				runAnimationFade(numcarbon2TxtVwT3_1_1a,0f,1f, 500 , 5000,0);

				runAnimationFade(tvtxt1part2TxtVwT3_1_1a,0f,1f, 500 , 5300,1);
				runAnimationFade(tvtxt2part2TxtVwT3_1_1a,0f,1f, 500 , 5500,1);

				runAnimationFade(atomiccarbon16gT3_1_1a,1f,0f, 500 , 5500,0);
				runAnimationFade(atomiccarbon16gT3_1_1a,0f,1f, 500 , 6000,0);

				runAnimationFade(tvtxt3part2T3_1_1a,0f,1f, 500 , 6200,1);

				runAnimationFade(tvtxt16uTxtVwT3_1_1a,0f,1f, 500 , 6200,1);

				// Next fades in from 7000 to 7500 ms. It has no click listener until this fade
				// ends and visVal 10 calls next1Click.
				runAnimationFade(next1TxtVw,0f,1f, 500 , 7000,10);

			}
		});
	}

	/**
	 * This method is called only from a visVal 11 fade end. It uses the same timeline pattern on
	 * the CH4 views, ending at 7500 ms, and it arms no further step.
	 */
	public void calculate2Click(){
		calculate2TxtVw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calculate2TxtVw.setVisibility(View.GONE);

				runAnimationFade(numMethane1t3_1_1aTxtVw,1f,0f, 500 , 2000,0);
				runAnimationFade(numMethane1t3_1_1aTxtVw,0f,1f, 500 , 2500,0);

				runAnimationFade(txt1Methanet3_1_1aTxtVw,0f,1f, 500 , 2200,1);
				runAnimationFade(txt2Methanet3_1_1aTxtVw,0f,1f, 500 , 2700,1);

				// Unlike its CO2 counterpart, this value only fades in from 0; with visVal 0, its
				// visibility stays as the layout set it.
				runAnimationFade(massMethane12uTxtVw,0f,1f, 500 , 3500,0);

				runAnimationFade(tvtxt3Methanet3_1_1aTxtVw,0f,1f, 500 , 4000,1);

				runAnimationFade(numMethane2t3_1_1aTxtVw,1f,0f, 500 , 4000,0);
				runAnimationFade(numMethane2t3_1_1aTxtVw,0f,1f, 500 , 4500,0);

				runAnimationFade(txtMethanet3_1_1aTxtVw,0f,1f, 500 , 4700,1);
				runAnimationFade(txtxMethanet3_1_1aTxtVw,0f,1f, 500 , 5000,1);

				runAnimationFade(massMethane1gt3_1_1aTxtVw,1f,0f, 500 , 5500,0);
				runAnimationFade(massMethane1gt3_1_1aTxtVw,0f,1f, 500 , 6000,0);

				runAnimationFade(txt3uMethanet3_1_1aTxtVw,0f,1f, 500 , 6500,1);
				runAnimationFade(txt16uMethanet3_1_1aTxtVw,0f,1f, 500 , 7000,1);


			}
		});
	}



	public void next1Click(){
		// A visVal 10 fade never changes visibility, so this line is what makes Next VISIBLE once
		// its fade has finished.
		next1TxtVw.setVisibility(View.VISIBLE);
		next1TxtVw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next1TxtVw.setVisibility(View.GONE);

				// The two frames crossfade over 500 ms after a 500 ms delay. Only the CO2 frame's
				// alpha changes, while the CH4 frame is first set VISIBLE at alpha 0.
				runAnimationFade(frame1carbonRel,1f,0f, 500 , 500,0);
				runAnimationFade(frame2MethaneRel,0f,1f, 500 , 500,1);


				// The Calculate 2 fade ends 1000 ms after the tap, and visVal 11 then arms
				// calculate2Click.
				runAnimationFade(calculate2TxtVw,0f,1f, 500 , 500,11);


			}
		});

	}
	



	// visVal: 1 shows the view before fading, 2 hides it afterwards, 10 and 11 enable the next step
	public void runAnimationFade( final View view , float flt1, float flt2, int duration , int startDelayTime , final int visVal){
		
		// The visVal 1 setup runs at call time, before the start delay, so the view sits VISIBLE
		// at alpha 0 until its fade begins. flt1 and flt2 are the start and end alpha values.
		if(visVal == 1){
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0f);
		}
		
		// The set plays one ObjectAnimator on the alpha property; duration and start delay are in
		// milliseconds.
		AnimatorSet animset = new AnimatorSet();
		animset.play(ObjectAnimator.ofFloat(view, "alpha", flt1, flt2));
		animset.setDuration(duration);
		animset.setStartDelay(startDelayTime);
		animset.start();
		animset.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				
				// These checks run once per fade end, so visVal 10 or 11 attaches a listener once
				// per run of the step before it. Any other value, such as 0 or 1, changes nothing
				// at the end.
				if(visVal == 2){
					view.setVisibility(View.GONE);
				}

				if(visVal == 10){
					next1Click();
				}

				if(visVal == 11){
					calculate2Click();
				}

				
				
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		
	}

}
