/*
 * Builds an Android view that plays an eight-step slideshow about a generator's parts and its
 * alternating output, then lets the user replay any step. The constructor inflates a layout,
 * collects its views into three arrays in fixed id order, and starts animation1. Each animationN
 * resets the scene through disposeAll and showHide, re-shows or fades in the images for its step,
 * changes the caption through animation, and posts the next step 6000 ms later while
 * buttonNotClicked is true. animation8 clears that flag after its own delay, so later step taps
 * play one step only. onClick sends step taps to animationN and navigation taps to callClass,
 * which replaces this view's content.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc10;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_T2_03_02_c extends MSView  implements View.OnClickListener{

	public Context context;
	private RelativeLayout rootContainer;

	/**
	 * Filled from animationId in the same order, so index i always means animationId[i].
	 * Reordering that array changes what every step shows. The length 19 must not exceed the id
	 * array's length.
	 */
	public ImageView[] animationImage = new ImageView[19];
	public Prefs pref = null;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Filled from ids in order: 0 and 1 are the step tabs, 2 and 3 their shadows, 4 and 5 the AC
	 * and DC taps, 8 the caption, 9 to 12 the letter labels, and 13 and 14 the plus and minus
	 * signs.
	 */
	public TextView[] text = new TextView[15];
	/**
	 * Indices 0 to 7 come from animation1 to animation8, and showHide keeps just one of them
	 * visible. Indices 8 to 15 come from animation11 to animation88, the step tabs that onClick
	 * maps to animation1 to animation8.
	 */
	public ImageView[] image = new ImageView[16];
	public boolean notclicked=true;
	public boolean anim4=true;
	public boolean notFirst=true;
	/**
	 * While true, each step posts the next one; animation8's delayed runnable sets it false.
	 */
	public boolean buttonNotClicked=true;

	public CustomView_T2_03_02_c(Context context) {
		super(context);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root, the XML root's layout_ attributes are not applied when the view is
		// added.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g10_s02_l13_sc_t2_03_02_3, null);
		addView(rootContainer);
		pref = Prefs.getInstance(context);

		int[] ids = {
				R.id.step1, R.id.step2, R.id.step1Shadow, 
				R.id.step2Shadow, R.id.acTap, R.id.dcTap,
				R.id.acTapShadow, R.id.dcTapShadow, R.id.bottomText,
				R.id.aText, R.id.bText, R.id.cText, R.id.dText,
				R.id.plusText, R.id.minusText
		};
		

		int[] imageId = {
				R.id.animation1,R.id.animation2,R.id.animation3,R.id.animation4,
				R.id.animation5,R.id.animation6,R.id.animation7,R.id.animation8,
				R.id.animation11,R.id.animation22,R.id.animation33,R.id.animation44,
				R.id.animation55,R.id.animation66,R.id.animation77,R.id.animation88
		};
		
		int[] animationId={
				R.id.arrow,R.id.centerCircuit,R.id.centerCircuitReverse,R.id.centerRod,
				R.id.circularArrow,R.id.redArrow1,R.id.redArrow2,R.id.redArrow11,
				R.id.redArrow22,R.id.circularArrowR,R.id.redArrowR1,R.id.redArrowR2,
				R.id.redArrowR11,R.id.redArrowR22,R.id.bottomCircuitImage,R.id.indicatorV,  
				R.id.indicatorH, R.id.indicatorH2, R.id.bottomCircuitImage2
				
		};
		// Each loop's bound is the target array's length, so every id array must be at least that
		// long. findViewById returns null for an id that the inflated tree lacks.
		for (int i = 0; i < animationImage.length; i++) {
			animationImage[i] = (ImageView) findViewById(animationId[i]);
		}

		
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(ids[i]);
		}
		
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(imageId[i]);
		}


		// The shadows get black fills and the two step tabs share one colour pair. The AC and DC
		// taps start with different second colours, which animation8 later swaps.
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));		
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 6));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f40cf6", 6));
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 6));
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 6));
		
		
		
		
		// The state is "99" while the sequence runs; animation8 sets "9" once it reaches the last
		// step.
		pref.setScreenState("99");
		animation1();
		
		if (pref.isScreenState("9")){
			for (int i = 8; i <16; i++) {
				image[i].setOnClickListener(this);
			}
		}
		
		// Only the DC tap is made clickable here; the AC tap (text[4]) is disabled below.
		text[5].setEnabled(true);
		text[5].setOnClickListener(this);
		
		if (pref.isScreenState("111")) {
			text[5].setOnClickListener(this);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 6));
		}
		
		text[0].setOnClickListener(this);
		text[1].setOnClickListener(this);
		text[4].setEnabled(false);
		
		// The tabs listen from the start, so the user can jump to any step before the chain ends.
		// Because buttonNotClicked is still true then, the chosen step keeps auto-advancing from
		// there.
		for (int i = 8; i <16; i++) {
			image[i].setOnClickListener(this);
		}
		
		// When the screen is destroyed, pending work is disposed and the main media player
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
	 * Fades the caption out, then after 1000 ms sets the new text and fades it back in, offset by
	 * 40 dp scaled to the screen width.
	 */
	public void animation(final String textString,final String audioName,final int sequence) {

		viewAnimation.alphaTrans(text[8], 1, 0, 0, 0, 0, 0, 200, 0);
		postThreadDelayed(new Runnable() {

			public void run() {
				text[8].setText(textString);
				viewAnimation.alphaTrans(text[8], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 500, 0);
			}
		}, 1000);
	
	}

	/**
	 * showHide(0) and setText(1) run first. The plus and minus signs are then hidden again,
	 * overriding the VISIBLE that setText gave them. Only centerCircuit stays on the diagram.
	 */
	public void animation1() {
		disposeAll();
		showHide(0);
		setText(1);
		text[13].clearAnimation();
		text[14].clearAnimation();
		text[13].setVisibility(View.INVISIBLE);
		text[14].setVisibility(View.INVISIBLE);
		animation("In case of an AC generator, each arm of the armature coil is attached to a slip ring.", "t2_03_02_a20", 1);
		animationImage[1].setVisibility(View.VISIBLE);
		notclicked=true;
		anim4=true;
		notFirst=false;
		// The flag is read when the runnable is posted, not when it fires, so a post made before
		// animation8 clears the flag still runs.
		if(buttonNotClicked)
			postThreadDelayed(new Runnable() {
				public void run() {			
					animation2();			
				}
			}, 6000);
	}

	public void animation2() {
		disposeAll();
		setText(1);
		showHide(1);
		notclicked=true;
		anim4=true;
		text[13].clearAnimation();
		text[14].clearAnimation();
		animationImage[1].setVisibility(View.VISIBLE);
		text[13].setVisibility(View.INVISIBLE);
		text[14].setVisibility(View.INVISIBLE);
		// Fades in the arrow on top of the circuit shown in the previous step.
		viewAnimation.alphaTrans(animationImage[0], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("Slip rings are insulated from each-other", "t2_03_02_a20", 1);
		if(buttonNotClicked)
			postThreadDelayed(new Runnable() {
				public void run() {			
					animation3();			
				}
			}, 6000);
	}

	public void animation3() {
		disposeAll();
		setText(1);
		showHide(2);	
		notclicked=true;
		anim4=true;
		animationImage[1].setVisibility(View.VISIBLE);
		// Fades in the plus and minus signs, the bottom circuit and the vertical indicator
		// together.
		viewAnimation.alphaTrans(text[13], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(text[14], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[14], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[15], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("Slip-rings are connected to an external circuit through carbon brushes", "t2_03_02_a22", 2);
		if(buttonNotClicked)
			postThreadDelayed(new Runnable() {
				public void run() {			
					animation4();	
				}
			}, 6000);

	}
	
	/**
	 * This pattern repeats in each step: elements from earlier steps, which showHide just hid, are
	 * shown again at once, and only the new element fades in.
	 */
	public void animation4() {
		disposeAll();
		showHide(3);	
		setText(1);
		anim4=true;
		animationImage[1].setVisibility(View.VISIBLE);
		animationImage[14].setVisibility(View.VISIBLE);
		animationImage[15].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(animationImage[3], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("Slip-rings are connected to an axle", "t2_03_02_a23", 2);
		if(buttonNotClicked)
			postThreadDelayed(new Runnable() {
				public void run() {			
					animation5();		
				}
			}, 6000);
	}
	
	public void animation5() {
		disposeAll();
		showHide(4);	
		setText(1);
		animation("The axle is rotated mechanically to rotate the armature coil", "t2_03_02_a24", 2);
		
		animationImage[1].setVisibility(View.VISIBLE);
		animationImage[3].setVisibility(View.VISIBLE);
		animationImage[14].setVisibility(View.VISIBLE);
		animationImage[15].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(animationImage[9], 0, 1, 0, 0, 0, 0, 500, 500);
		if(buttonNotClicked)
			postThreadDelayed(new Runnable() {
				public void run() {			
					animation6();		
				}
			}, 6000);
	}

	
	
	/**
	 * Shows indicatorH (index 16) in place of indicatorV and fades in the first pair of red
	 * arrows.
	 */
	public void animation6() {
		disposeAll();
		showHide(5);	
		setText(1);
		animation("When AB is moving from north pole to south pole, galvanometer needle will point towards the negative direction", "t2_03_02_a25", 2);
		animationImage[1].setVisibility(View.VISIBLE);
		animationImage[3].setVisibility(View.VISIBLE);
		animationImage[14].setVisibility(View.VISIBLE);
		animationImage[16].setVisibility(View.VISIBLE);
		animationImage[9].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(animationImage[10], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[11], 0, 1, 0, 0, 0, 0, 500, 500);
		notclicked=false;
		
		if(buttonNotClicked)
			postThreadDelayed(new Runnable() {
				public void run() {
					
					animation7();
				}
			}, 6000);
	}

	/**
	 * Uses centerCircuitReverse and setText(2), which swaps the letter labels, together with
	 * indicatorH2 and bottomCircuitImage2. The second pair of red arrows fades in with redArrow1
	 * and redArrow2.
	 */
	public void animation7() {
		disposeAll();
		showHide(6);	
		setText(2);
		animationImage[2].setVisibility(View.VISIBLE);
		animationImage[4].setVisibility(View.VISIBLE);
		animationImage[18].setVisibility(View.VISIBLE);
		animationImage[17].setVisibility(View.VISIBLE);
		animationImage[3].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(animationImage[12], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[13], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[5], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[6], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("When AB is moving from south pole to north pole, galvanometer needle will point towards the positive direction", "t2_03_02_a26", 2);
		notclicked=false;
		
		if(buttonNotClicked)
			postThreadDelayed(new Runnable() {
				public void run() {
					animation8();
				}
			}, 6000);
	}
	
	public void animation8() {
		disposeAll();
		showHide(7);	
		setText(2);
		animation("Direction of induced current gets reversed after every half cycle, " +
				"thus it is called Alternating Current (AC)", "t2_03_02_a26", 2);
		notclicked=false;
		animationImage[2].setVisibility(View.VISIBLE);
		animationImage[4].setVisibility(View.VISIBLE);
		animationImage[17].setVisibility(View.VISIBLE);
		animationImage[18].setVisibility(View.VISIBLE);
		animationImage[3].setVisibility(View.VISIBLE);
		animationImage[12].setVisibility(View.VISIBLE);
		animationImage[13].setVisibility(View.VISIBLE);
		animationImage[5].setVisibility(View.VISIBLE);
		animationImage[6].setVisibility(View.VISIBLE);
		// Marks the sequence as finished.
		pref.setScreenState("9");
		
		
		
		// This post is not guarded by buttonNotClicked, so it runs whether the step was reached
		// automatically or by a tap. It swaps the AC and DC tap colours, stops auto-advance, and
		// disables the last tab.
		postThreadDelayed(new Runnable() {
			public void run() {
				text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 6));
				text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 6));
				buttonNotClicked=false;
				for (int i = 8; i <16; i++) {
					image[i].setOnClickListener(CustomView_T2_03_02_c.this);
				}
				
				image[15].setEnabled(false);

			}
		}, 6000);
	}
	
	/**
	 * Maps 1 to 4 to a view generator. Any other value returns and leaves the content unchanged.
	 * The cast throws ClassCastException unless context is a ScreenBrowseActivity. removeAllViews
	 * also detaches rootContainer, so the arrays then point at views that are no longer shown.
	 */
	public void callClass(int classIdentifier){
		View view = null;
		switch (classIdentifier) {
		case 1:
			ViewGenerator viewGenerator = new ViewGenerator();
			view = viewGenerator.getView(((ScreenBrowseActivity) context));
			break;
		
		case 2:
			view = new ViewGenerator_T2_03_02_b().getView(((ScreenBrowseActivity) context));
			break;
			
		case 3:
			view = new ViewGenerator_T2_03_02_c().getView(((ScreenBrowseActivity) context));
			break;
		
		case 4:
			view = new ViewGenerator_T2_03_02_d().getView(((ScreenBrowseActivity) context));
			break;

		default:
			return;
		
		}
		removeAllViews();
		addView(view);		
	
	}
	
	/**
	 * seq is an index into image and is expected to be 8 to 15. For example, enableClick(10)
	 * enables all eight tabs, then disables the animation33 tab for the step now playing. A value
	 * outside 0 to 15 throws ArrayIndexOutOfBoundsException.
	 */
	public void enableClick(int seq){
		for (int i = 8; i <16; i++) {
			image[i].setEnabled(true);
		}
		
		image[seq].setEnabled(false);
	}
	
	@Override
	public void onClick(View v) {
		// A tab tap first disables its own tab, then replays its step. For example, animation33
		// calls enableClick(10) and then animation3. Views with no case here, such as acTap, do
		// nothing when clicked.
		switch (v.getId()) {
		
		case R.id.step1:
			callClass(1);
			break;
			
		case R.id.step2:
			callClass(2);
			break;
			
		case R.id.dcTap:
			callClass(4);
			break;

			case R.id.animation11:
				enableClick(8);
				animation1();
			break;
			
			case R.id.animation22:
				enableClick(9);
				animation2();
			break;
			
			case R.id.animation33:
				enableClick(10);
				animation3();
			break;
			
			case R.id.animation44:
				enableClick(11);
				animation4();
			break;
			
			case R.id.animation55:
				enableClick(12);
				animation5();
			break;
			
			case R.id.animation66:
				enableClick(13);
				animation6();
			break;
			
			case R.id.animation77:
				enableClick(14);
				animation7();
			break;
			
			case R.id.animation88:
				enableClick(15);
				animation8();
			break;
			
		}
		
		
	}

	/**
	 * seq 1 puts A to D on labels 9 to 12. seq 2 moves A and B to 11 and 12 and C and D to 9 and
	 * 10. Any other value leaves the labels as they are. In every case the plus and minus signs
	 * are made visible.
	 */
	public void setText(int seq){
		if (seq == 1) {

			text[9].setText("A");
			text[10].setText("B");
			text[11].setText("C");
			text[12].setText("D");
		}else if (seq == 2) {
			text[11].setText("A");
			text[12].setText("B");
			text[9].setText("C");
			text[10].setText("D");
			
		}
		text[13].setVisibility(View.VISIBLE);
		text[14].setVisibility(View.VISIBLE);
	}
	/**
	 * i picks which of image[0..7] stays visible, so it must be 0 to 7. All 19 animation images
	 * also lose their animations and are hidden, so each caller has to re-show whatever its step
	 * needs.
	 */
	public void showHide(int i){
		for (int j = 0; j < 8; j++) {
			image[j].setVisibility(View.INVISIBLE);
		}
		image[i].setVisibility(View.VISIBLE);
		
		for (int j = 0; j < 19; j++) {
			animationImage[j].clearAnimation();
			animationImage[j].setVisibility(View.INVISIBLE);
		}
		
	}
}
