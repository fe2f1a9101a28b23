/*
 * Builds one step screen of a six-step sequence by inflating a layout, collecting its step
 * buttons, shadows, caption, frames, thumbnails and arrows into arrays by index, and starting a
 * timed slideshow. animation1 to animation6 each reset the frames and arrows, show one frame with
 * its arrows and a new caption, and while buttonNotClicked is true schedule the next step 6000 ms
 * later. After animation6 the thumbnails become clickable to replay a single step. Step buttons
 * replace the whole content with another step's generated view via callClass, and the shared Prefs
 * screen state decides which step buttons are active.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc15;

import app.helpers.DrawHelper;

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

public class CustomView_T2_02_01_b extends MSView implements View.OnClickListener{
	/**
	 * Stays true during the automatic run; animation6 clears it, after which each animationN plays
	 * alone without scheduling the next one.
	 */
	public boolean buttonNotClicked;
	private RelativeLayout rootContainer;
	public Context context;

	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Indexes 0-5 are step buttons, 6-11 their shadows, 12 the caption and 13-15 the finger texts;
	 * the order must match the id array in the constructor.
	 */
	public TextView[] text = new TextView[16];
	public Prefs pref = null;
	/**
	 * Indexes 0-5 are the six frames, 6 the center image, 7 the finger image and 8-13 the
	 * thumbnails that replay steps 1 to 6.
	 */
	public ImageView[] image = new ImageView[14];
	/**
	 * Arrow images: 0-5 are the green, red and yellow pairs and 6-7 the circular arrows, matched
	 * by position to id2.
	 */
	public ImageView[] animationImage = new ImageView[8];
	public CustomView_T2_02_01_b(Context context) {
		super(context);
		this.context = context;
		buttonNotClicked = true;
		int[] id = { R.id.step1, R.id.step2, R.id.step3, R.id.step4,
				R.id.step5, R.id.step6, R.id.step1Shadow, R.id.step2Shadow,
				R.id.step3Shadow, R.id.step4Shadow, R.id.step5Shadow,
				R.id.step6Shadow, R.id.bottomText, R.id.fingerText1,
				R.id.fingerText2, R.id.fingerText3 };
		int[] id1 = { R.id.animation1, R.id.animation2, R.id.animation3,
				R.id.animation4, R.id.animation5, R.id.animation6, R.id.centerImage,
				R.id.fingerImage, R.id.animation11, R.id.animation22,
				R.id.animation33, R.id.animation44, R.id.animation55,
				R.id.animation66 };

		int[] id2 = { R.id.greenArrow1, R.id.greenArrow2, R.id.redArrow1,
				R.id.redArrow2, R.id.yellowArrow2, R.id.yellowArrow1,R.id.circularArrow, R.id.circularArrow2 };
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g10_s02_l13_sc_t2_02_01_2, null);
		addView(rootContainer);

		pref = Prefs.getInstance(context);
		// Each loop runs to its field's length, so an id array shorter than its field would throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < animationImage.length; i++) {
			animationImage[i] = (ImageView) findViewById(id2[i]);
		}
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(id[i]);
		}
		for (int i = 0; i < image.length; i++) {
			image[i] = (ImageView) findViewById(id1[i]);
		}
		// the helper returns the next index, so the loop has no increment of its own
		for (int i = 0; i < 6; ) {
			i = DrawHelper.setBackgroundAndSum("#7fd4ff", "#bedcc0", 180, text[i], i, 1);//for step texts
		}
		// These overwrite the loop's fill for step2 and step1, so they must come after it; step1
		// gets the same fill used for every clickable step.
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 180));
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));

		// 16 - 4 = 12, so only the shadows text[6] to text[11] are painted, leaving the caption
		// and the finger texts untouched.
		for (int i = 6; i < text.length-4; ) {
			i = DrawHelper.setBackgroundAndSum("#000000", "#000000", 180, text[i], i, 1);//for texts shadow
		}
		text[0].setOnClickListener(this);

		pref.setScreenState("22");
		 animation1();

		// State 2 is the one animation6 stores, so when Prefs reports it the thumbnails are made
		// clickable at construction.
		if (pref.isScreenState("2")) {
			for (int i = 8; i < 14; i++) {
				image[i].setOnClickListener(this);
			}
		}
		// Each later step button is made clickable and recolored only when Prefs reports its
		// matching state.
		if (pref.isScreenState("33")) {
			text[2].setOnClickListener(this);
			text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
		}
		if (pref.isScreenState("44")) {
			text[3].setOnClickListener(this);
			text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
		}
		if (pref.isScreenState("55")) {
			text[4].setOnClickListener(this);
			text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
		}
		if (pref.isScreenState("66")) {
			text[5].setOnClickListener(this);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
		}

		// When the screen is destroyed, disposeAll runs and the main player is released.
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
	 * Fades the caption out over 200 ms, then 800 ms later sets the new text and fades it in over
	 * 500 ms, with a 40 dp offset converted for the screen's X resolution.
	 */
	public void animation(final String stringValue, final String audioFileName){
		viewAnimation.alphaTrans(text[12], 1, 0, 0, 0, 0, 0, 200, 0);
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				text[12].setText(stringValue);
				viewAnimation.alphaTrans(text[12], 0, 1, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(40), 0, 500, 0);

			}
		}, 800);
	}
	/**
	 * Every step calls disposeAll and then both showHide overloads before drawing. Started at 0
	 * ms, the chain reaches animation2 at 6000 ms, animation6 at 30000 ms, and arms the thumbnails
	 * at 32000 ms.
	 */
	public void animation1(){
		disposeAll();
		showHide(true);
		showHide(0);
		animation("After half rotation", "t2_02_01_a11");
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					animation2();

				}
			}, 6000);
		}

	}
	/**
	 * Shows frame 1 and fades in the red arrow pair after a 500 ms delay.
	 */
	public void animation2(){
		disposeAll();
		showHide(true);
		showHide(1);
		viewAnimation.alphaTrans(animationImage[2], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[3], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("The direction of current in the coil reverses", "t2_02_01_a12");
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					animation3();

				}
			}, 6000);
		}
	}
	/**
	 * Arrows from earlier steps are set visible directly because showHide(int) hid them all; only
	 * this step's new pair fades in.
	 */
	public void animation3(){
		disposeAll();
		showHide(true);
		showHide(2);
		animationImage[2].setVisibility(View.VISIBLE);
		animationImage[3].setVisibility(View.VISIBLE);
		
		viewAnimation.alphaTrans(animationImage[1], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[5], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("On side AB, the direction of force is downwards","t2_02_01_a13");
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					animation4();

				}
			}, 6000);
		}
	}
	/**
	 * showHide(3) runs before showHide(true) here, but the two touch different views, so the order
	 * does not change the result.
	 */
	public void animation4(){
		disposeAll();
		
		showHide(3);
		showHide(true);
		animationImage[2].setVisibility(View.VISIBLE);
		animationImage[3].setVisibility(View.VISIBLE);
		animationImage[1].setVisibility(View.VISIBLE);
		animationImage[5].setVisibility(View.VISIBLE);
		
		viewAnimation.alphaTrans(animationImage[0], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[4], 0, 1, 0, 0, 0, 0, 500, 500);
		
		animation("On side CD, the direction of force is upwards","t2_02_01_a32");
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					animation5();

				}
			}, 6000);
		}
	}
	/**
	 * Shows all six straight arrows at once and fades the first circular arrow in on top of them.
	 */
	public void animation5(){
		disposeAll();
		showHide(true);
		showHide(4);
		animationImage[2].setVisibility(View.VISIBLE);
		animationImage[3].setVisibility(View.VISIBLE);
		animationImage[1].setVisibility(View.VISIBLE);
		animationImage[5].setVisibility(View.VISIBLE);
		animationImage[0].setVisibility(View.VISIBLE);
		animationImage[4].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(animationImage[6], 0, 1, 0, 0, 0, 0, 500, 500);
		animation("The coil turns in clockwise direction","t2_02_01_a15");
		if (buttonNotClicked) {
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					animation6();

				}
			}, 6000);
		}
	}
	/**
	 * Last step: no next step is scheduled; instead, 2000 ms later the automatic run ends and the
	 * thumbnails are armed.
	 */
	public void animation6(){
		disposeAll();
		showHide(true);
		showHide(5);
		animation("This flip-flop movement of the coil continues as long as the current passes through the coil","t2_02_01_a16");
		animationImage[2].setVisibility(View.VISIBLE);
		animationImage[3].setVisibility(View.VISIBLE);
		animationImage[1].setVisibility(View.VISIBLE);
		animationImage[5].setVisibility(View.VISIBLE);
		animationImage[0].setVisibility(View.VISIBLE);
		animationImage[4].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(animationImage[7], 0, 1, 0, 0, 0, 0, 500, 500);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Clearing the flag stops any later replay from chaining onward.
				buttonNotClicked = false;
				pref.setScreenState("2");
				for (int i = 8; i < 14; i++) {
					image[i].setOnClickListener(CustomView_T2_02_01_b.this);
				}
				text[2].setOnClickListener(CustomView_T2_02_01_b.this);
				// Thumbnail 13 starts disabled because frame 5 is the one on screen, matching what
				// enableClick(13) would leave.
				image[13].setEnabled(false);
				text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 180));
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
			}
		}, 2000);
	}
	/**
	 * Replaces this view's children with the view built for step no, from 1 to 6, where 2 rebuilds
	 * this screen; other values do nothing. context must be a ScreenBrowseActivity, or the cast
	 * throws.
	 */
	public void callClass(int no){

		if (no == 1) {
			disposeAll();
			removeAllViews();
			View myView = new ViewGenerator().getView((ScreenBrowseActivity) context);
			addView(myView);
		} else if (no == 2) {
			disposeAll();
			removeAllViews();
			View myView = new ViewGenerator_T2_02_01_b()
					.getView((ScreenBrowseActivity) context);
			addView(myView);
		} else if (no == 3) {
			disposeAll();
			removeAllViews();
			View myView = new ViewGenerator_T2_02_01_c()
					.getView((ScreenBrowseActivity) context);
			addView(myView);

		} else if (no == 4) {
			disposeAll();
			removeAllViews();
			View myView = new ViewGenerator_T2_02_01_d()
					.getView((ScreenBrowseActivity) context);
			addView(myView);

		} else if (no == 5){
			disposeAll();
			removeAllViews();
			View myView = new ViewGenerator_T2_02_01_e()
					.getView((ScreenBrowseActivity) context);
			addView(myView);
		}else if (no == 6){
			disposeAll();
			removeAllViews();
			View myView = new ViewGenerator_T2_02_01_f()
					.getView((ScreenBrowseActivity) context);
			addView(myView);
		}
	}

	/**
	 * Enables all six thumbnails, then disables i so the step on screen cannot be picked again; i
	 * must be 8 to 13. For example, enableClick(10) leaves 8, 9, 11, 12 and 13 enabled.
	 */
	public void enableClick(int i){
		for (int j = 8; j < 14; j++) {
			image[j].setEnabled(true);
		}
		image[i].setEnabled(false);
	}

	@Override
	public void onClick(View v) {

		// Each step button swaps in its step's screen; step2 (this one) has no case, so it falls to default.
		int no = 0;
		// Replay cases return early, so no is not used for them; step cases leave the switch with
		// no set and reach callClass.
		switch (v.getId()) {

			case R.id.step1 :
				no = 1;
				break;
		case R.id.step3 :
			no = 3;
			break;
		case R.id.step4 :
			no = 4;
			break;
		case R.id.step5 :
			no = 5;
			break;
		case R.id.step6 :
			no = 6;
			break;
			case R.id.animation11:
				enableClick(8);
				animation1();
				return;
			case R.id.animation22:
				enableClick(9);
				animation2();
				return;
			case R.id.animation33:
				enableClick(10);
				animation3();
				return;
			case R.id.animation44:
				enableClick(11);
				animation4();
				return;
			case R.id.animation55:
				enableClick(12);
				animation5();
				return;
			// This case has no return, so control continues into default: no becomes -1 and
			// callClass is not called.
			case R.id.animation66:
				enableClick(13);
				animation6();
			default :
				no = -1;
		}
		final int n = no;
		if (n != -1){
			callClass(n);
		}
	}
	/**
	 * Shows only frame i among image[0] to image[5], so i must be 0 to 5, then clears and hides
	 * all eight arrows, so callers must re-show earlier arrows afterwards.
	 */
	public void showHide(int i) {
		for (int j = 0; j <  6; j++) {
			image[j].setVisibility(View.INVISIBLE);
		}
		image[i].setVisibility(View.VISIBLE);
		for(int k = 0; k<8;k++){
			animationImage[k].clearAnimation();
			animationImage[k].setVisibility(View.INVISIBLE);
		}
	}
    /**
     * With true, clears the animations on the three finger texts and the finger image and makes
     * them visible; false changes nothing.
     */
    public void showHide(boolean i) {

        if (i) {
            text[13].clearAnimation();
            text[14].clearAnimation();
            text[15].clearAnimation();
            image[7].clearAnimation();
            text[13].setVisibility(View.VISIBLE);
            text[14].setVisibility(View.VISIBLE);
            text[15].setVisibility(View.VISIBLE);
            image[7].setVisibility(View.VISIBLE);
        }

    }
}
