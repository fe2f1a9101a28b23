/*
 * Plays a timed seven-step slideshow inside an inflated layout, then lets the user jump between
 * steps. The constructor binds views by position from three id tables and colours the step
 * buttons. It wires click listeners according to the stored screen state and starts animation1.
 * Each animationN calls disposeAll and both showHide overloads, sets the caption and the A–D
 * labels, and shows a subset of animationImage. While buttonNotClicked is true, each step
 * schedules the next one 6000 ms later. After 2000 ms, animation7 clears that flag, stores state
 * "3" and makes the step thumbnails clickable, so onClick can replay any step.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc17;

import app.helpers.DrawHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_T2_02_01_c extends MSView implements View.OnClickListener {
	public Context context ;
	private RelativeLayout rootContainer ;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Bound by position from idtab: 0–5 are the step buttons, 6–11 their shadows, 12 the caption,
	 * 13–15 the finger texts and 16–19 the four corner labels.
	 */
	public TextView text[] = new TextView[20];
	/**
	 * Bound from idtab1: 0–6 are the per-step images switched by showHide(int), 8 is the finger
	 * image, 9–15 are the step thumbnails used as jump buttons, and 16 is centerCircuitImage.
	 */
	public ImageView image[] = new ImageView[17];
	/**
	 * centerCircuitImage also appears in idAnim, so animationImage[5] and image[16] hold the same
	 * view, and hiding one hides the other.
	 */
	public ImageView animationImage[] = new ImageView[9];
	public Prefs pref = null;
	/**
	 * Gates the auto-advance. Once animation7's delayed block sets it false, no step schedules its
	 * successor.
	 */
	public boolean buttonNotClicked = true;
	
	public CustomView_T2_02_01_c(Context context) {
		super(context);
		this.context = context;
		rootContainer = (RelativeLayout)((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g10_s02_l13_sc_t2_02_01_3, null);
        this.addView(rootContainer);
        
        pref = Prefs.getInstance(context);
        
        int[] idtab = {R.id.step1,R.id.step2,R.id.step3,R.id.step4,R.id.step5,R.id.step6,
        		R.id.step1Shadow,R.id.step2Shadow,R.id.step3Shadow,R.id.step4Shadow,R.id.step5Shadow,R.id.step6Shadow
        		,R.id.bottomText,R.id.fingerText1,R.id.fingerText2,R.id.fingerText3,
        		R.id.aText,R.id.bText,R.id.cText,R.id.dText};
        
        int[] idtab1 = {R.id.animation1,R.id.animation2,R.id.animation3,R.id.animation4,
        		R.id.animation5,R.id.animation6,R.id.animation7,
        		R.id.centerImage,R.id.fingerImage,R.id.animation11,R.id.animation22,R.id.animation33
        		,R.id.animation44,R.id.animation55,R.id.animation66,R.id.animation77,R.id.centerCircuitImage};
        
        int[] idAnim = {R.id.yellowArrow1,R.id.yellowArrow2,R.id.circularArrow,R.id.circularArrowReverse,
        		R.id.circularArrowRound,R.id.centerCircuitImage,R.id.centerCircuit,R.id.centerCircuit2,
        		R.id.centerCircuit2Reverse};
        
        // Each loop runs over the target array's length, so idAnim, idtab and idtab1 need at least
        // 9, 20 and 17 entries, or an ArrayIndexOutOfBoundsException is thrown.
        for(int i=0;i<animationImage.length;i++){
        	animationImage[i]=(ImageView)findViewById(idAnim[i]);
        }
        
        for(int i=0;i<text.length;i++){
        	text[i]=(TextView)findViewById(idtab[i]);
        }
        
        for(int i=0;i<image.length;i++){
        	image[i]=(ImageView)findViewById(idtab1[i]);
        }
        
        // the helper sets the background and returns the next index
        for(int i=0;i<6;i++){
        	// The -1 offsets the loop's i++. If the helper returns i+1, each of text[0..5] is
        	// visited exactly once.
        	i=DrawHelper.setBackgroundAndSum("#7fd4ff", "#bedcc0", 180, text[i], i, 1)-1;
        }
        // Overrides three of the loop's backgrounds: step 3 gets its own fill, and steps 1 and 2
        // get the green used for unlocked steps.
        text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 180));
        text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        
        for(int i=6;i<12;i++){
        	i=DrawHelper.setBackgroundAndSum("#000000", "#000000", 180, text[i], i, 1)-1;
        }
        // Only text[0] and text[1] get listeners unconditionally. The other step buttons and the
        // thumbnails depend on the state checks that follow.
        pref.setScreenState("33");
        text[1].setOnClickListener(this);
        text[0].setOnClickListener(this);
        animation1();
        
        // When state "3" (the value animation7 stores) is reported, the thumbnails are clickable
        // at once, while buttonNotClicked is still true.
        if(pref.isScreenState("3")){
        	for(int i=9;i<16;i++){
        		image[i].setOnClickListener(this);
        	}
        }
        
        // States "44", "55" and "66" each unlock one more step button and give it the green
        // background.
        if(pref.isScreenState("44")){
        	text[3].setOnClickListener(this);
        	text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        }
        
        if(pref.isScreenState("55")){
        	text[4].setOnClickListener(this);
        	text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        }
        
        if(pref.isScreenState("66")){
        	text[5].setOnClickListener(this);
        	text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
        }
        
        // When the screen is destroyed, disposeAll runs first and then the main media player is
        // released.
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
	 * Fades text[12] out over 200 ms. After 1000 ms it swaps in textString and fades it in over
	 * 500 ms with a 40 dp horizontal offset.
	 */
	public void animation(final String textString, final String audioFile, final boolean bckgrd){
		viewAnimation.alphaTrans(text[12], 1.0f, 0.0f,0.0f,0.0f,0.0f,0.0f,200, 0);
		postThreadDelayed(new Runnable() {
			public void run() {
				text[12].setText(textString);
				viewAnimation.alphaTrans(text[12], 0.0f, 1.0f,0.0f,0.0f,MkWidgetUtil.getDpAsPerResolutionX(40 ),0.0f,500, 0);
				
			}
		}, 1000);
	}
	
	public void animation1(){
		disposeAll();
		showHide(true);
		showHide(0);
		animation("To avoid change in direction of movement of the coil", "t2_02_01_a17", true);
		animationImage[0].setVisibility(VISIBLE);
		animationImage[1].setVisibility(VISIBLE);
		animationImage[6].setVisibility(VISIBLE);
		text[16].setText("A");
		text[17].setText("B");
		text[18].setText("C");
		text[19].setText("D");
		// animation1 through animation6 all use this pattern, so the chain runs 1→7 at 6 s per
		// step unless the flag is cleared.
		if(buttonNotClicked){
			postThreadDelayed(new Runnable() {
				public void run() {
					animation2();
				}
			}, 6000);
		}
	}
	
	public void animation2(){
		disposeAll();
		showHide(true);
		showHide(1);
		text[16].setText("A");
		text[17].setText("B");
		text[18].setText("C");
		text[19].setText("D");
		animationImage[0].setVisibility(VISIBLE);
		animationImage[1].setVisibility(VISIBLE);
		animationImage[7].setVisibility(VISIBLE);
		viewAnimation.alphaTrans(animationImage[7], 0, 1f,0f,0f,0f,0f,500, 500);
		animation("Each side of the coil is attached to a split-ring commutator", "t2_02_01_a18", true);
		if(buttonNotClicked){
			postThreadDelayed(new Runnable() {
				public void run() {
					animation3();
				}
			}, 6000);
		}
	}
	
	public void animation3(){
		disposeAll();
		showHide(true);
		showHide(2);
		text[16].setText("A");
		text[17].setText("B");
		text[18].setText("C");
		text[19].setText("D");
		animationImage[0].setVisibility(VISIBLE);
		animationImage[1].setVisibility(VISIBLE);
		animationImage[7].setVisibility(VISIBLE);
		// Fades in animationImage[5], which is also image[16].
		viewAnimation.alphaTrans(animationImage[5], 0f, 1f, 0f, 0f, 0f, 0f, 500, 500);
		animation("Two carbon brushes are attached to two terminals of a source of electricity", "t2_02_01_a19", false);
		if(buttonNotClicked){
			postThreadDelayed(new Runnable() {
				public void run() {
					animation4();
				}
			}, 6000);
		}
	}
	
	public void animation4(){
		disposeAll();
		// The order of the two showHide calls does not matter, because they touch disjoint views.
		showHide(3);
		showHide(true);
		animationImage[0].setVisibility(VISIBLE);
		animationImage[1].setVisibility(VISIBLE);
		animationImage[5].setVisibility(VISIBLE);
		animationImage[7].setVisibility(VISIBLE);
		text[16].setText("A");
		text[17].setText("B");
		text[18].setText("C");
		text[19].setText("D");
		viewAnimation.alphaTrans(animationImage[2], 0f, 1f, 0f, 0f, 0f, 0f, 500, 500);
		animation("After half rotation", "t2_02_01_a20", false);
		if(buttonNotClicked){
			postThreadDelayed(new Runnable() {
				public void run() {
					animation5();
				}
			}, 6000);
		}
	}
	
	public void animation5(){
		disposeAll();
		showHide(true);
		showHide(4);
		// From step 5 on, the labels read C, D, A, B instead of A, B, C, D, matching the "After
		// half rotation" caption of step 4.
		text[16].setText("C");
		text[17].setText("D");
		text[18].setText("A");
		text[19].setText("B");
		animationImage[0].setVisibility(VISIBLE);
		animationImage[1].setVisibility(VISIBLE);
		animationImage[3].setVisibility(VISIBLE);
		animationImage[5].setVisibility(VISIBLE);
		animationImage[8].setVisibility(VISIBLE);
		animation("The direction of current in any arm of the coil gets reversed", "t2_02_01_a21", false);
		if(buttonNotClicked){
			postThreadDelayed(new Runnable() {
				public void run() {
					animation6();
				}
			}, 6000);
		}
	}
	
	public void animation6(){
		disposeAll();
		showHide(true);
		showHide(5);
		text[16].setText("C");
		text[17].setText("D");
		text[18].setText("A");
		text[19].setText("B");
		animationImage[3].setVisibility(VISIBLE);
		animationImage[5].setVisibility(VISIBLE);
		animationImage[8].setVisibility(VISIBLE);
		// The two yellow arrows fade in here instead of appearing at once as in earlier steps.
		viewAnimation.alphaTrans(animationImage[0], 0f, 1f, 0f, 0f, 0f, 0f, 500, 500);
		viewAnimation.alphaTrans(animationImage[1], 0f, 1f, 0f, 0f, 0f, 0f, 500, 500);
		animation("Direction of force on the coil is also reversed", "t2_02_01_a22", false);
		if(buttonNotClicked){
			postThreadDelayed(new Runnable() {
				public void run() {
					animation7();
				}
			}, 6000);
		}
	}
	
	public void animation7(){
		disposeAll();
		showHide(true);
		showHide(6);
		text[16].setText("C");
		text[17].setText("D");
		text[18].setText("A");
		text[19].setText("B");
		animation("Flip-flop movement of the coil changes to continuous rotary movement", "t2_02_01_a23", false);
		animationImage[3].setVisibility(INVISIBLE);
		animationImage[5].setVisibility(VISIBLE);
		animationImage[8].setVisibility(VISIBLE);
		animationImage[0].setVisibility(VISIBLE);
		animationImage[1].setVisibility(VISIBLE);
		viewAnimation.alphaTrans(animationImage[4], 0f, 1f, 0f, 0f, 0f, 0f, 500, 500);
		// animation7 schedules no successor. Instead it switches the screen to manual mode,
		// whether or not buttonNotClicked was already false.
		postThreadDelayed(new Runnable() {
			public void run() {
				buttonNotClicked = false;
				pref.setScreenState("3");
				for(int i=9;i<16;i++){
	        		image[i].setOnClickListener(CustomView_T2_02_01_c.this);
	        	}
				text[3].setOnClickListener(CustomView_T2_02_01_c.this);
				// Step 7 is the current step, so its thumbnail is disabled, just as
				// enableClick(15) would do.
				image[15].setEnabled(false);
				text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 180));
				text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
				
			}
		}, 2000);
	}
	
	public void callClass(int num) {
		
	}
	
	@Override
	public void onClick(View v) {
		
		int i= v.getId();
		// Example: step1 sends 2 to updateRightValue and step2 sends 1. Step4, step5 and step6
		// send 1, 2 and 3 to updateLeftValue. Step3 has no case and falls to default.
		Integer[] page = {1,2};
		
		switch (i) {
		case R.id.step1:
			MediaHelper.updateRightValue(page[1]);
			break;
		
		case R.id.step2:
			MediaHelper.updateRightValue(page[0]);
			break;
		
		case R.id.step4:
			MediaHelper.updateLeftValue(page[0]);
			break;
		
		case R.id.step5:
			MediaHelper.updateLeftValue(page[1]);
			break;
		
		case R.id.step6:
			MediaHelper.updateLeftValue(3);
			break;
			
			// Each thumbnail passes its own image index to enableClick before replaying its step.
			// If buttonNotClicked is still true, the replay goes on auto-advancing from that step.
			case R.id.animation11:
				enableClick(9);
				animation1();
				break;
				
			case R.id.animation22:
				enableClick(10);
				animation2();
				break;
				
			case R.id.animation33:
				enableClick(11);
				animation3();
				break;
				
			case R.id.animation44:
				enableClick(12);
				animation4();
				break;
				
			case R.id.animation55:
				enableClick(13);
				animation5();
				break;
				
			case R.id.animation66:
				enableClick(14);
				animation6();
				
				break;
				
			case R.id.animation77:
				enableClick(15);
				animation7();
				
				break;
		
		default:
			break;
		}
		
	}
	
	/**
	 * Re-enables all seven thumbnails, then disables image[k]. k must lie in 0–16, and callers
	 * pass 9–15.
	 */
	public void enableClick(int k){
		for(int i=9;i<16;i++){
			image[i].setEnabled(true);
		}
		image[k].setEnabled(false);
	}
	
	/**
	 * Shows only image[k] among image[0..6], so k must be 0–6. It also stops and hides all nine
	 * animationImage views, so each step re-shows just what it needs.
	 */
	public void showHide(int k){
		for(int i=0;i<7;i++){
			image[i].setVisibility(INVISIBLE);
		}
		image[k].setVisibility(VISIBLE);
		
		for(int i=0;i<9;i++){
			animationImage[i].clearAnimation();
        	animationImage[i].setVisibility(INVISIBLE);
        }
	}
	
	/**
	 * false does nothing. true stops any animation on the finger texts and finger image and makes
	 * them visible.
	 */
	public void showHide(boolean flag){
		if(flag){
			text[13].clearAnimation();
			text[14].clearAnimation();
			text[15].clearAnimation();
			image[8].clearAnimation();
			text[13].setVisibility(VISIBLE);
			text[14].setVisibility(VISIBLE);
			text[15].setVisibility(VISIBLE);
			image[8].setVisibility(VISIBLE);
		}
	}

}
