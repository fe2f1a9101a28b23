/*
 * Runs an interactive circuit-and-heating screen in which the user picks one of three voltage
 * labels, one of three resistance labels and one of two time labels, then presses play to animate
 * a voltmeter needle and an ammeter needle and show fixed temperature and time texts. The
 * selectors stay inert until the intro audio finishes. Each selector click updates shared boolean
 * flags, redraws the matching battery or chip images and may reveal the play button. Play runs the
 * switch handler first to load the angle table, then picks the one branch matching the flags and
 * locks the selectors. Stop resets the needles, texts and switch images and unlocks the selectors.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t03.sc04;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Holds the inflated layout as its only child, and keeps every widget and all selection state in
 * public fields so the listeners below can share them.
 */
public class CustomViewT4_2_a extends MSView {
	/**
	 * Selection flags: within the v, r and t groups each selector click sets its own flag true and
	 * the others in its group false, so after a pick exactly one per group is true; all start
	 * false. stop is set by deActivatePlayBtn and cleared by checkActivatePlayBtn.
	 */
	public boolean r1,r2,r3,v1,v2,v3,t1,t2,stop;
	public RelativeLayout rootContainer;
	/**
	 * Needle angles in degrees; prevampAngle is the start angle for both needles in every Rotate
	 * call, and temp is the base value shown before any run.
	 */
	public float prevampAngle=0f, nextampAngle=0f, prevVangle=0f, nextVangle=0f, temp=25f;
	
	public LayoutInflater inflator;

	public TextView circlegreyT4_02_aTxtVw,tempdynamicTxtVw,timedynamicTxtVw;
	public RelativeLayout playRel,stopRel;

	public ImageView v1ImgVw, v2ImgVw, v3ImgVw ;
	public TextView v1TxtVw, v2TxtVw, v3TxtVw;
	public ImageView r1ImgVw, r2ImgVw, r3ImgVw ;
	public TextView r1TxtVw, r2TxtVw, r3TxtVw;
	public ImageView t1ImgVw, t2ImgVw ;
	public TextView t1TxtVw, t2TxtVw;
	public ImageView chipR1ImgVw,chipR2ImgVw,chipR3ImgVw;
	public ImageView battery1ImgVw,battery2ImgVw,battery3ImgVw;
	public RelativeLayout HontapT3_01_01_aRel;
	public ImageView tappopUpT3_01_01_aImgVw;
	/**
	 * Voltage, time and resistance values and the volt-needle angles; all stay 0 until
	 * setResourcesData runs, which happens only inside switch1Click.
	 */
	public int v9Val,v18val,v27val,t30val,t60val;
	public int r5val,r10val,r15val;
	public int v18angle,v9angle,v27angle;
	public TextView voltmeterVal,ammeterVal;
	public ImageView needlevoltImgVw,needleampImgVw,switch1ImgVw,switch2ImgVw;
	/**
	 * Absolute pixel pivot passed to every Rotate call, taken from the dp helper with 40 and 10,
	 * the same figures the constructor sets as the needles' own pivots.
	 */
	public int pivotX = MkWidgetUtil.getDpAsPerResolutionX(40);
	public int pivotY = MkWidgetUtil.getDpAsPerResolutionX(10);
	/**
	 * Builds the widget tree, sets the initial labels, starts the intro audio and sets the needle
	 * pivots; no selector listener is attached here, so nothing is tappable until the audio
	 * completes.
	 */
	public CustomViewT4_2_a(final Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null parent and then added by hand, so the layout's root params are not
		// applied against this view.
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g10_s02_l12_t04_02_a, null);
		addView(rootContainer);
		circlegreyT4_02_aTxtVw = (TextView) rootContainer.findViewById(R.id.tvcirclegreyT4_02_a);
		tempdynamicTxtVw = (TextView) rootContainer.findViewById(R.id.tvtempdynamicT4_02_a);
		// Matches the temp field's starting value of 25 so the screen opens showing the same
		// reading that stopClick restores.
		tempdynamicTxtVw.setText("25.00"+"\u00b0");
		
		timedynamicTxtVw = (TextView) rootContainer.findViewById(R.id.tvtimedynamicT4_02_a);
		
		playRel = (RelativeLayout) rootContainer.findViewById(R.id.relplayT4_02_a);
		stopRel = (RelativeLayout) rootContainer.findViewById(R.id.relstopT4_02_a);
		// The cast requires the label's background to be a GradientDrawable; any other drawable
		// type throws ClassCastException here.
		GradientDrawable circlegreyT4_02_aTxtVwbg =  (GradientDrawable)circlegreyT4_02_aTxtVw.getBackground();
		 circlegreyT4_02_aTxtVwbg.setColor(Color.parseColor("#36474f"));
		 
		v1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivv1T4_02_a);
		v2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivv2T4_02_a);
		v3ImgVw = (ImageView) rootContainer.findViewById(R.id.ivv3T4_02_a);

		v1TxtVw = (TextView) rootContainer.findViewById(R.id.tvv1T4_02_a);
		v2TxtVw = (TextView) rootContainer.findViewById(R.id.tvv2T4_02_a);
		v3TxtVw = (TextView) rootContainer.findViewById(R.id.tvv3T4_02_a);
		
		r1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivr1T4_02_a);
		r2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivr2T4_02_a);
		r3ImgVw = (ImageView) rootContainer.findViewById(R.id.ivr3T4_02_a);

		r1TxtVw = (TextView) rootContainer.findViewById(R.id.tvr1T4_02_a);
		String text;
		// Each resistance label is its number followed by the single character for code point 937,
		// built with Character.toChars.
		text="5"+String.valueOf(Character.toChars(937)) ;
		r1TxtVw.setText(text);
		r2TxtVw = (TextView) rootContainer.findViewById(R.id.tvr2T4_02_a);
		text="10"+String.valueOf(Character.toChars(937)) ;
		r2TxtVw.setText(text);
		r3TxtVw = (TextView) rootContainer.findViewById(R.id.tvr3T4_02_a);
		text="15"+String.valueOf(Character.toChars(937)) ;
		r3TxtVw.setText(text);
		
		t1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivt1T4_02_a);
		t2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivt2T4_02_a);
		t1TxtVw = (TextView) rootContainer.findViewById(R.id.tvt1T4_02_a);
		t2TxtVw = (TextView) rootContainer.findViewById(R.id.tvt2T4_02_a);
		
		chipR1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivchip1T4_02_a);
		chipR2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivchip2T4_02_a);
		chipR3ImgVw = (ImageView) rootContainer.findViewById(R.id.ivchip3T4_02_a);

		battery1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivbattery1T4_02_a);
		battery2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivbattery2T4_02_a);
		battery3ImgVw = (ImageView) rootContainer.findViewById(R.id.ivbattery3T4_02_a);
		
		voltmeterVal = (TextView) rootContainer.findViewById(R.id.tvvoltmetervalT4_02_a);
		ammeterVal = (TextView) rootContainer.findViewById(R.id.tvammemetervalT4_02_a);
		
		
		needlevoltImgVw = (ImageView) rootContainer.findViewById(R.id.ivmeterneedle1T4_02_a);
		needleampImgVw = (ImageView) rootContainer.findViewById(R.id.ivmeterneedle2T4_02_a);
		switch1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivswitch1T4_02_a);
		switch2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivswitch2T4_02_a);
		
	
		// The completion callback is the only place that first enables the eight selectors, so the
		// user must let the clip finish before choosing anything.
		MediaHelper.playMusic("cbse_g10_s02_l12_4_02_a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				setAllClickActive();
			}
		});	

		// These view pivots affect property rotations only; the RotateAnimation in Rotate carries
		// its own pivot arguments.
		needlevoltImgVw.setPivotX(MkWidgetUtil.getDpAsPerResolutionX(40));
		needlevoltImgVw.setPivotY(MkWidgetUtil.getDpAsPerResolutionX(10));

		needleampImgVw.setPivotX(MkWidgetUtil.getDpAsPerResolutionX(40));
		needleampImgVw.setPivotY(MkWidgetUtil.getDpAsPerResolutionX(10));
		MediaHelper.triggerRedraw();
	}
	
	
	/**
	 * Attaches the listener to all eight selector labels, including any currently selected one;
	 * that label is invisible at that point, so it cannot be tapped.
	 */
	private void setAllClickActive() {
		v1TxtVw.setOnClickListener(v1txtClick);
		v2TxtVw.setOnClickListener(v2txtClick);
		v3TxtVw.setOnClickListener(v3txtClick);
		r1TxtVw.setOnClickListener(r1txtClick);
		r2TxtVw.setOnClickListener(r2txtClick);
		r3TxtVw.setOnClickListener(r3txtClick);
		t1TxtVw.setOnClickListener(t1txtClick);
		t2TxtVw.setOnClickListener(t2txtClick);
	}

	/**
	 * Loads the lookup values: the 9, 18 and 27 voltage values map to needle angles 44, 90 and
	 * 138, which the playClick branches use as the volt needle target.
	 */
	private void setResourcesData() {
		v18angle = 90;
		v9angle = 44;
		v27angle = 138;
		 r5val = 5;
		 r10val = 10;
		 r15val = 15;
		 v9Val = 9;
		 v18val = 18;
		 v27val = 27;
		 t30val = 30;
		 t60val = 60;
	
	}
	/**
	 * Removes every selector listener so the choice cannot change while a run is shown; stopClick
	 * undoes this.
	 */
	private void setAllClickDeActive() {
		v1TxtVw.setOnClickListener(null);
		v2TxtVw.setOnClickListener(null);
		v3TxtVw.setOnClickListener(null);
		r1TxtVw.setOnClickListener(null);
		r2TxtVw.setOnClickListener(null);
		r3TxtVw.setOnClickListener(null);
		t1TxtVw.setOnClickListener(null);
		t2TxtVw.setOnClickListener(null);
	}
	
	/**
	 * Radio-style pick: shows t1's image, hides its label and restores t2's label, so the two time
	 * choices are mutually exclusive.
	 */
	public OnClickListener t1txtClick= new OnClickListener() {
		@Override
		public void onClick(View v) {
			t1ImgVw.setVisibility(View.VISIBLE);
			t1TxtVw.setVisibility(View.INVISIBLE);
			t2TxtVw.setVisibility(View.VISIBLE);
			t2ImgVw.setVisibility(View.INVISIBLE);
			// The chosen label drops its own listener and rearms the other one, so tapping the
			// same choice again does nothing.
			t1TxtVw.setOnClickListener(null);
			t2TxtVw.setOnClickListener(t2txtClick);
			t1 = true;
			t2 = false;
			checkActivatePlayBtn();
		}
	};
	public OnClickListener t2txtClick= new OnClickListener() {
		@Override
		public void onClick(View v) {
			t2ImgVw.setVisibility(View.VISIBLE);
			t2TxtVw.setVisibility(View.INVISIBLE);
			t1TxtVw.setVisibility(View.VISIBLE);
			t1ImgVw.setVisibility(View.INVISIBLE);
			t2TxtVw.setOnClickListener(null);
			t1TxtVw.setOnClickListener(t1txtClick);
			t2 = true;
			t1 = false;
			checkActivatePlayBtn();
		}
	};
	/**
	 * Same radio pattern across three resistance labels: the picked one shows its image and loses
	 * its listener, the other two get their labels and listeners back.
	 */
	public OnClickListener r1txtClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			r1ImgVw.setVisibility(View.VISIBLE);
			r1TxtVw.setVisibility(View.INVISIBLE);
			r2TxtVw.setVisibility(View.VISIBLE);
			r3TxtVw.setVisibility(View.VISIBLE);
			
			// make below two invisible
			r2ImgVw.setVisibility(View.INVISIBLE);
			r3ImgVw.setVisibility(View.INVISIBLE);
			r1TxtVw.setOnClickListener(null);
			r2TxtVw.setOnClickListener(r2txtClick);
			r3TxtVw.setOnClickListener(r3txtClick);
			r1 = true;
			r2 = false;
			r3 = false;
			checkActivatePlayBtn();
			// Redraws the circuit chip after the flags are final, since checkResistanceVis reads
			// r1..r3.
			checkResistanceVis();
		}
	};
	public OnClickListener r2txtClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			r2ImgVw.setVisibility(View.VISIBLE);
			r2TxtVw.setVisibility(View.INVISIBLE);
			r1TxtVw.setVisibility(View.VISIBLE);
			r3TxtVw.setVisibility(View.VISIBLE);
			
			// make below two invisible
			r1ImgVw.setVisibility(View.INVISIBLE);
			r3ImgVw.setVisibility(View.INVISIBLE);
			r2TxtVw.setOnClickListener(null);
			
			r1TxtVw.setOnClickListener(r1txtClick);
			r3TxtVw.setOnClickListener(r3txtClick);
			r2 = true;
			r1 = false;
			r3 = false;
			checkActivatePlayBtn();
			checkResistanceVis();
		}
	};
	
	public OnClickListener r3txtClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			r3ImgVw.setVisibility(View.VISIBLE);
			r3TxtVw.setVisibility(View.INVISIBLE);
			r2TxtVw.setVisibility(View.VISIBLE);
			r1TxtVw.setVisibility(View.VISIBLE);
			
			// make below two invisible
			r2ImgVw.setVisibility(View.INVISIBLE);
			r1ImgVw.setVisibility(View.INVISIBLE);
			r3TxtVw.setOnClickListener(null);
			
			r2TxtVw.setOnClickListener(r2txtClick);
			r1TxtVw.setOnClickListener(r1txtClick);
			
			r3 = true;
			r2 = false;
			r1 = false;
			checkActivatePlayBtn();
			checkResistanceVis();
		}
	};
	/**
	 * Voltage pick; besides the radio pattern it calls checkBatteryVis so the battery count
	 * follows the choice.
	 */
	public OnClickListener v1txtClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			v1ImgVw.setVisibility(View.VISIBLE);
			v1TxtVw.setVisibility(View.INVISIBLE);
			v2TxtVw.setVisibility(View.VISIBLE);
			v3TxtVw.setVisibility(View.VISIBLE);
			// make below two invisible
			v2ImgVw.setVisibility(View.INVISIBLE);
			v3ImgVw.setVisibility(View.INVISIBLE);
			v1TxtVw.setOnClickListener(null);
			v2TxtVw.setOnClickListener(v2txtClick);
			v3TxtVw.setOnClickListener(v3txtClick);
			v1 = true;
			v2 = false;
			v3 = false;
			checkActivatePlayBtn();
			checkBatteryVis();
		}
	};
	
	public OnClickListener v2txtClick= new OnClickListener() {
		@Override
		public void onClick(View v) {
			v2ImgVw.setVisibility(View.VISIBLE);
			v2TxtVw.setVisibility(View.INVISIBLE);
			 v1TxtVw.setVisibility(View.VISIBLE);
			 v3TxtVw.setVisibility(View.VISIBLE);
			 
			//make below two invisible
			 v1ImgVw.setVisibility(View.INVISIBLE);
			 v3ImgVw.setVisibility(View.INVISIBLE);

			 v2TxtVw.setOnClickListener(null);
			 v1TxtVw.setOnClickListener(v1txtClick);
			 v3TxtVw.setOnClickListener(v3txtClick);
			v2 = true;
			v1 = false;
			v3 = false;
			checkActivatePlayBtn();
			checkBatteryVis();
			
		}
	};
	/**
	 * Sets visibilities in a different order from v1 and v2, but leaves the same end state: v3's
	 * image shown, the other two labels shown and rearmed.
	 */
	public OnClickListener v3txtClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			 v3TxtVw.setVisibility(View.INVISIBLE);
			 v2TxtVw.setVisibility(View.VISIBLE);
			 v1TxtVw.setVisibility(View.VISIBLE);
			 v3ImgVw.setVisibility(View.VISIBLE);
			//make below two invisible
			 v1ImgVw.setVisibility(View.INVISIBLE);
			 v2ImgVw.setVisibility(View.INVISIBLE);
			 v3TxtVw.setOnClickListener(null);
			 v2TxtVw.setOnClickListener(v2txtClick);
			 v1TxtVw.setOnClickListener(v1txtClick);
			 v3 = true;
			 v2 = false;
			 v1 = false;
			 checkActivatePlayBtn();
			 checkBatteryVis();
		}
	};

	/**
	 * Shows and arms play only once each group has a pick; for example after picking v2 and r1 but
	 * no time, the condition is false and play stays hidden.
	 */
	private void checkActivatePlayBtn() {
		if ((v1 || v2 || v3) && (r1 || r2 || r3) && (t1 || t2)) {
			playRel.setVisibility(View.VISIBLE);
			playRel.setOnClickListener(playClick);
		}
		// If a stop button was left up by deActivatePlayBtn, any new pick hides it and clears the
		// flag.
		if(stop){
			stopRel.setVisibility(View.GONE);
			stop = false;
		}
	}
	/**
	 * Swaps play for stop and sets stop so that the next selector pick hides the stop button
	 * again.
	 */
	private void deActivatePlayBtn() {
		playRel.setVisibility(View.GONE);
		stopRel.setVisibility(View.VISIBLE);
		stopRel.setOnClickListener(stopClick);
		stop = true;
	}
	/**
	 * Shows one battery for v1, two for v2 and three for v3; since only one flag is true, only one
	 * block takes effect.
	 */
	private void checkBatteryVis() {
		if (v1) {
			battery1ImgVw.setVisibility(View.VISIBLE);
			battery2ImgVw.setVisibility(View.INVISIBLE);
			battery3ImgVw.setVisibility(View.INVISIBLE);
		}
		if (v2) {
			battery1ImgVw.setVisibility(View.VISIBLE);
			battery2ImgVw.setVisibility(View.VISIBLE);
			battery3ImgVw.setVisibility(View.INVISIBLE);
		}
		if (v3) {
			battery1ImgVw.setVisibility(View.VISIBLE);
			battery2ImgVw.setVisibility(View.VISIBLE);
			battery3ImgVw.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * r1 shows chipR3 and r3 shows chipR1, while r2 shows chipR2; only the chip for the current
	 * pick stays visible.
	 */
	private void checkResistanceVis() {
		if (r1) {
			chipR3ImgVw.setVisibility(View.VISIBLE);
			chipR2ImgVw.setVisibility(View.INVISIBLE);
			chipR1ImgVw.setVisibility(View.INVISIBLE);
		}
		if (r2) {
			chipR2ImgVw.setVisibility(View.VISIBLE);
			chipR3ImgVw.setVisibility(View.INVISIBLE);
			chipR1ImgVw.setVisibility(View.INVISIBLE);
		}
		if (r3) {
			chipR1ImgVw.setVisibility(View.VISIBLE);
			chipR2ImgVw.setVisibility(View.INVISIBLE);
			chipR3ImgVw.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Throws the switch: swaps switch1 for switch2, loads the angle table, and starts a first
	 * needle sweep from 0 to the 9-value angle and from 0 to 1.8.
	 */
	public OnClickListener switch1Click= new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch1ImgVw.setOnClickListener(null);
			switch1ImgVw.setVisibility(View.GONE);
			switch2ImgVw.setVisibility(View.VISIBLE);
			setResourcesData();
			 
			 // Resets prevampAngle to 0, so every play run starts both needles from 0 no matching
			 // what the previous run left.
			 nextampAngle = 1.8f;	 
			 prevampAngle = 0f;
			
			Rotate(needlevoltImgVw, 100, 500, pivotX,
					pivotY, 0f, v9angle, 1);
			Rotate(needleampImgVw, 100, 500, pivotX,
					pivotY, prevampAngle, nextampAngle, 1);
			// Shows temp plus 176 as a float, so 25 gives the text 201.0; the matching playClick
			// branch overwrites it straight after.
			tempdynamicTxtVw.setText("" + (temp + 176));
			timedynamicTxtVw.setText("0");
			CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v9Val, voltmeterVal);
			com.bradenor.dalbetro.interaction.common.ViewHelper
			.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
		}
	};
	/**
	 * Runs one experiment for the current picks, showing fixed temperature, time, voltage and
	 * current values chosen from a table of 18 branches.
	 */
	public OnClickListener playClick= new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The listener is reattached because switch1Click removes it, and performClick runs
			// that handler synchronously, so setResourcesData has filled the angles and
			// prevampAngle is 0 before the branches read them.
			switch1ImgVw.setOnClickListener(switch1Click);
			switch1ImgVw.performClick();
				playRel.setVisibility(View.GONE);
				stopRel.setVisibility(View.VISIBLE);
				stopRel.setOnClickListener(stopClick);
				/* calculate angle here */
				if (v1 && r1 && t1) {
				
				 // Example for v1, r1, t1: the volt needle sweeps 0 to 44, the amp needle 0 to 30,
				 // the temperature reads 25.49 and the time 30, replacing the sweep started by
				 // switch1Click.
				 nextVangle = v9angle;
				 nextampAngle = 30f;
				 
				Rotate(needlevoltImgVw, 100, 500, pivotX,
						pivotY, prevampAngle, nextVangle, 1);
				tempdynamicTxtVw.setText("25.49"+"\u00b0");
				timedynamicTxtVw.setText("30");
				
				Rotate(needleampImgVw, 100, 500, pivotX,
						pivotY, prevampAngle, nextampAngle, 1);
				// The voltmeter gets the integer value for the chosen battery, while the ammeter
				// text gets nextampAngle itself, so the amp needle angle doubles as the shown
				// current.
				CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v9Val, voltmeterVal);
				com.bradenor.dalbetro.interaction.common.ViewHelper
				.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
				// The second assignment wins, so prevampAngle ends holding the amp angle, 30 in
				// this branch.
				prevampAngle = nextVangle;
				prevampAngle = nextampAngle;
				}
				if (v1 && r2 && t1){
					nextVangle = v9angle;
					nextampAngle = 20f ;  
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("25.24"+"\u00b0");
					timedynamicTxtVw.setText("30"+"s");
					 /*needle anim 20 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v9Val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}
				if (v1 && r3 && t1){
					nextVangle = v9angle;
					nextampAngle = 10f ;
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("25.16"+"\u00b0");
					timedynamicTxtVw.setText("30");
					  /*needle anim 10 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v9Val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}
					
				/*  all voltage 9.0 values with time 60 start*/
				if (v1 && r1 && t2){
					nextVangle = v9angle;
					nextampAngle = 30f;
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("25.97"+"\u00b0");
					timedynamicTxtVw.setText("60");
					/* needle anim 30*/
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v9Val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}
				if (v1 && r2 && t2){
					nextVangle = v9angle;
					nextampAngle = 20f; 
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("25.49"+"\u00b0");
					timedynamicTxtVw.setText("60"+"s");
					/*needle anim 20 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v9Val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}
				if (v1 && r3 && t2){
					nextVangle = v9angle;
					nextampAngle = 10f; 
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("25.32"+"\u00b0");
					timedynamicTxtVw.setText("60");
					/*needle anim 10 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v9Val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;	
				}
				
				/* 
				 All voltage 18.0 volt with time 30sec series
				 */
				
				if (v2 && r1 && t1){
					nextVangle = v18angle;
					nextampAngle = 50f ; 
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("26.94"+"\u00b0");
					timedynamicTxtVw.setText("30");
					/*needle anim 50 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v18val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;	
				}
				if (v2 && r2 && t1){
					nextVangle = v18angle;
					nextampAngle = 40f ; 
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("25.97"+"\u00b0");
					timedynamicTxtVw.setText("30");
					/*needle anim 40 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v18val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;	
				}
				if (v2 && r3 && t1){
					nextVangle = v18angle;
					nextampAngle = 30f ;
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("25.65"+"\u00b0");
					timedynamicTxtVw.setText("30");
					/*needle anim 30 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v18val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}
				
				/* All voltage 18.0 and time 60 */
				if (v2 && r1 && t2){
					nextVangle = v18angle;
					nextampAngle = 50f ; 
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("28.89"+"\u00b0c");
					tempdynamicTxtVw.setText("28.89"+"\u00b0");
					timedynamicTxtVw.setText("60");
					/*needle anim 50 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v18val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}
				if (v2 && r2 && t2){
					nextVangle = v18angle;
					nextampAngle = 40f ; 
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("26.94"+"\u00b0");
					timedynamicTxtVw.setText("60");
					/*needle anim 40 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v18val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;	
				}
				if (v2 && r3 && t2){
					nextVangle = v18angle;
					nextampAngle = 30f ;
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("26.30"+"\u00b0");
					timedynamicTxtVw.setText("60");
					/*needle anim 30 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v18val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}
				/* 
				 All voltage 27.0 volt with time 30sec series
				 */
				
				if (v3 && r1 && t1){
					nextVangle = v27angle;
					nextampAngle = 60f ;
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("29.37"+"\u00b0");
					timedynamicTxtVw.setText("30");
					/*needle anim 60 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v27val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}
				if (v3 && r2 && t1){
					nextVangle = v27angle;
					nextampAngle = 50f ; 
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("27.19"+"\u00b0");
					timedynamicTxtVw.setText("30");
					/*needle anim 50 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v27val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;	
				}
				if (v3 && r3 && t1){
					nextVangle = v27angle;
					nextampAngle = 40f ;
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("26.46"+"\u00b0");
					timedynamicTxtVw.setText("30");
					/*needle anim 40 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v27val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}
				/* All voltage 27.0 and time 60 */
				if (v3 && r1 && t2){
					nextVangle = v27angle;
					nextampAngle = 60f ; 
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("33.75"+"\u00b0");
					timedynamicTxtVw.setText("60");
					/*needle anim 60 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v27val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}
				if (v3 && r2 && t2){
					nextVangle = v27angle;
					nextampAngle = 50f ; 
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("29.37"+"\u00b0");
					timedynamicTxtVw.setText("60");
					/*needle anim 50 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v27val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;	
				}
				if (v3 && r3 && t2){
					nextVangle = v27angle;
					nextampAngle = 40f ;
					Rotate(needlevoltImgVw, 100, 500, pivotX,
							pivotY, prevampAngle, nextVangle, 1);
					tempdynamicTxtVw.setText("27.92"+"\u00b0");
					timedynamicTxtVw.setText("60");
					/*needle anim 40 */
					 Rotate(needleampImgVw, 100, 500, pivotX,
								pivotY, prevampAngle, nextampAngle, 1);
					 CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), v27val, voltmeterVal);
						com.bradenor.dalbetro.interaction.common.ViewHelper
						.appendFloatToView(ViewHelper.newBuilder(""), nextampAngle, ammeterVal);
					 prevampAngle = nextVangle;
					 prevampAngle = nextampAngle;
				}	
				
				// Reasserts the chip image for the current resistance pick.
				checkResistanceVis();
				// Locks all selectors so the shown run cannot drift from the flags; only stopClick
				// reenables them.
				setAllClickDeActive();
			}			
	};
	/**
	 * Returns the screen to its pre-run state while keeping the current picks, so pressing play
	 * again repeats the same branch.
	 */
	public OnClickListener stopClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			playRel.setVisibility(View.VISIBLE);
			stopRel.setVisibility(View.GONE);
			playRel.setOnClickListener(playClick);
			// Because Rotate uses fillAfter, the needles stay at their end angle until
			// clearAnimation drops the transform and shows them unrotated.
			needleampImgVw.clearAnimation();
			needlevoltImgVw.clearAnimation();
			tempdynamicTxtVw.setText("25.00"+"\u00b0");
			 
			timedynamicTxtVw.setText("00");
			switch1ImgVw.setVisibility(View.VISIBLE);
			switch2ImgVw.setVisibility(View.GONE);
			
			setAllClickActive();
			// Shows chipR3, the same image checkResistanceVis picks for r1, whatever resistance is
			// selected.
			chipR2ImgVw.setVisibility(View.INVISIBLE);
			chipR1ImgVw.setVisibility(View.INVISIBLE);
			chipR3ImgVw.setVisibility(View.VISIBLE);
			// Rebuilds the battery row from the voltage flags: battery2 ends visible for v2 or v3
			// and hidden for v1, battery3 is shown for v3, and battery1 is always shown.
			if (!v2) {
				battery2ImgVw.setVisibility(View.INVISIBLE);
			}
			if (!v3) {
				battery2ImgVw.setVisibility(View.INVISIBLE);
			}
			if (v3) {
				battery2ImgVw.setVisibility(View.VISIBLE);
				battery3ImgVw.setVisibility(View.VISIBLE);
			}
			if (v2) {
				battery2ImgVw.setVisibility(View.VISIBLE);
			}
			battery1ImgVw.setVisibility(View.VISIBLE);
		}
	};
	
/**
 * Animates animType from preAngle to nextAngle about the given pixel pivot, after waiting offset
 * ms and over duration ms; visible equal to 1 first makes the view visible.
 */
public void Rotate(View animType,int offset, int duration, int pivotX,
			int pivotY, float preAngle, float nextAngle, int visible) {
		float prev_angle = preAngle;
		float next_angle = nextAngle;

		if (visible == 1) {
			animType.setVisibility(View.VISIBLE);
		}

		// This constructor treats pivotX and pivotY as absolute pixels from the view's top-left
		// corner.
		RotateAnimation rotate = new RotateAnimation(prev_angle, next_angle,
				pivotX, pivotY);
		rotate.setDuration(duration);
		rotate.setStartOffset(offset);
		// fillAfter keeps the view at nextAngle once the animation ends; without it the needle
		// would snap back to its layout angle.
		rotate.setFillAfter(true);
		animType.startAnimation(rotate);
		// All three callbacks are empty, so the listener has no effect on the animation.
		rotate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

			}
		});

	}


	
}
