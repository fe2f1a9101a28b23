/*
 * Builds the step of the same six-step screen whose step 5 button gets the highlight colour. It
 * inflates its layout, gathers buttons, captions, pictures and arrow images into arrays addressed
 * by index, and plays three captioned stages from the constructor. While buttonNotClicked is true,
 * each stage posts the next one 6000 ms later. animation3 ends the chain, stores Prefs state "5",
 * unlocks step 6 and wires three replay thumbnails. Step buttons hand over to another generated
 * step view through callClass.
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

public class CustomView_T2_02_01_e extends MSView implements View.OnClickListener{

	private RelativeLayout rootContainer;
	public Context context;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Index order follows textId: 0–5 are the step buttons, 6–11 their shadows, 12 the bottom
	 * caption and 13–15 the finger hints.
	 */
	public TextView[] text = new TextView[16];
	/**
	 * Index order follows imageId: 0–2 are the stage pictures, 3 the centre circuit, 4 the finger
	 * image and 5–7 the replay thumbnails.
	 */
	public ImageView[] image = new ImageView[8];
	public Prefs pref = null;
	public ImageView centerImage, fingerImage;
	/**
	 * Index order follows animtnImgId: 0–1 are the yellow arrows, 2–3 the red arrows, 4 the grey
	 * circular arrow, and 5 and 6 the grey and thick centre circuits.
	 */
	public ImageView[] animationImage = new ImageView[7];
	public boolean buttonNotClicked = true;

	public CustomView_T2_02_01_e(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g10_s02_l13_sc_t2_02_01_5, null);
		addView(rootContainer);
		pref=Prefs.getInstance(context);
		int[] textId = { R.id.step1, R.id.step2, R.id.step3, R.id.step4,
				R.id.step5, R.id.step6,

				R.id.step1Shadow, R.id.step2Shadow, R.id.step3Shadow,
				R.id.step4Shadow, R.id.step5Shadow, R.id.step6Shadow,

				R.id.bottomText, R.id.fingerText1, R.id.fingerText2,
				R.id.fingerText3};

		int[] imageId = { R.id.animation1, R.id.animation2, R.id.animation3, R.id.centerCircuitImage, R.id.fingerImage, R.id.animation11, R.id.animation22, R.id.animation33};

		int[] animtnImgId = {R.id.yellowArrow1, R.id.yellowArrow2, R.id.redArrow1, R.id.redArrow2, R.id.circularArrowGrey, R.id.centerCircuitGrey, R.id.centerCircuitThick};

		for (int i = 0; i < animationImage.length; i++) {
			animationImage[i] = (ImageView) findViewById(animtnImgId[i]);
		}


		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		for (int j = 0; j < image.length; j++) {
			image[j] = (ImageView) findViewById(imageId[j]);
		}


		// sets the gradient background and returns the next index
		for (int i = 0; i < 6 ; ) {
			i=DrawHelper.setBackgroundAndSum("#7fd4ff", "#007236", 180, text[i], i, 1);
		}

		// Step 5 gets a colour of its own and step 6 another one until it is unlocked. Steps 1–4
		// keep the loop's colour.
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 180));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#bedcc0", 180));

		for (int i = 6; i < 12; ) {
			i=DrawHelper.setBackgroundAndSum("#000000", "#000000", 180, text[i], i, 1);
		}

		// Records state "55", which the step 4 view's constructor checks before enabling its step
		// 5 button.
		pref.setScreenState("55");
		
		// Steps 1–4 listen at once. onClick has no case for step 5, and step 6 is wired below or
		// when the chain ends.
		text[0].setOnClickListener(this);
		text[1].setOnClickListener(this);
		text[2].setOnClickListener(this);
		text[3].setOnClickListener(this);
		animation1();

		
		// The thumbnails are wired at once only if state "5" is already stored, which animation3
		// does when the chain completes.
		if(pref.isScreenState("5")){
			for (int i = 5; i < 8 ; i++) {
				image[i].setOnClickListener(this);
			}
		}
		
		// Step 6 unlocks early when Prefs reports "66".
		if(pref.isScreenState("66")){
			text[5].setOnClickListener(this);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
			}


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
	 * Hides the caption at once, without a fade-out, then after 1000 ms sets the new text and
	 * fades it in.
	 */
	public void animation(final String textString, final String audioId){
		text[12].clearAnimation();
		text[12].setVisibility(View.INVISIBLE);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				text[12].setText(textString);
				viewAnimation.alphaTrans(text[12], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 500, 0);
			}
		}, 1000);
	}


	/**
	 * Stage 1 shows picture 0 and the grey centre circuit. The circuit is made visible after
	 * showHide(0), because that call hides every animation image.
	 */
	public void animation1(){
		disposeAll();
		showHide(true);
		showHide(0);
		animation("As more and more coils are added", "t2_02_01_a27");
		animationImage[5].clearAnimation();
		animationImage[5].setVisibility(View.VISIBLE);

		// While the flag holds, animation2 follows 6000 ms after the constructor's call and
		// animation3 12000 ms after it.
		if(buttonNotClicked)
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				animation2();
			}
		}, 6000);
	}

	/**
	 * Stage 2 shows picture 1 and the thick circuit, and the yellow arrows fade in. The fades
	 * start after showHide, so its clearAnimation calls cannot cancel them.
	 */
	public void animation2(){
		disposeAll();
		showHide(true);
		showHide(1);
		animationImage[6].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(animationImage[0], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[1], 0, 1, 0, 0, 0, 0, 500, 500);

		animation("Total force applied on the coils tends towards a constant amount ", "t2_02_01_a28");
		if(buttonNotClicked)
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				animation3();
			}
		}, 6000);
	}

	/**
	 * Stage 3 keeps the yellow arrows and thick circuit visible, fades in the red and circular
	 * arrows, and ends the chain after 2000 ms.
	 */
	public void animation3(){
		disposeAll();
		showHide(true);
		showHide(2);

		animation("Electrical energy is thus converted to mechanical energy", "t2_02_01_a29");
		animationImage[0].setVisibility(View.VISIBLE);
		animationImage[1].setVisibility(View.VISIBLE);
		animationImage[6].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(animationImage[2], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[3], 0, 1, 0, 0, 0, 0, 500, 500);
		viewAnimation.alphaTrans(animationImage[4], 0, 1, 0, 0, 0, 0, 500, 500);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Clearing the flag stops replays from chaining on, and state "5" lets the
				// constructor wire the thumbnails next time. Step 6 is enabled and gets a listener
				// and the highlight colour. image[7] is disabled because stage 3 was just shown.
				buttonNotClicked = false;
				pref.setScreenState("5");
				for (int i = 5; i < 8 ; i++) {
					image[i].setOnClickListener(CustomView_T2_02_01_e.this);
				}
				text[5].setEnabled(true);
				text[5].setOnClickListener(CustomView_T2_02_01_e.this);
				image[7].setEnabled(false);
				text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 180));
				text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		// Step ids go to callClass. A thumbnail id disables its own thumbnail and replays that
		// stage, which no longer chains once buttonNotClicked is false.
		switch (v.getId()) {
		case R.id.step1:
			callClass(1);
			break;
		case R.id.step2:
			callClass(2);
			break;
		case R.id.step3:
			callClass(3);
			break;
		case R.id.step4:
			callClass(4);
			break;
		case R.id.step6:
			callClass(6);
			break;
			
		case R.id.animation11:
			enableClick(5);
			animation1();
			break;
			
		case R.id.animation22:
			enableClick(6);
			animation2();
			break;
			
		case R.id.animation33:
			enableClick(7);
			animation3();
			break;

		default:

			break;
		}
	}

	/**
	 * For 1–6, runs disposeAll and removeAllViews, then adds the view from the matching generator.
	 * Other numbers change nothing. A context that is not a ScreenBrowseActivity makes the cast
	 * throw.
	 */
	public void callClass(int i){
		if(i==1){
			disposeAll();
			removeAllViews();
			ViewGenerator T2_02_01_a = new ViewGenerator();
			ScreenBrowseActivity act = (ScreenBrowseActivity) context;
			View viewT2_02_01_a = T2_02_01_a.getView(act);
			addView(viewT2_02_01_a);
		}
		else if(i==2){
			disposeAll();
			removeAllViews();
			ViewGenerator_T2_02_01_b T2_02_01_b = new ViewGenerator_T2_02_01_b();
			ScreenBrowseActivity act = (ScreenBrowseActivity) context;
			View viewT2_02_01_b = T2_02_01_b.getView(act);
			addView(viewT2_02_01_b);
		}
		else if(i==3){
			disposeAll();
			removeAllViews();
			ViewGenerator_T2_02_01_c T2_02_01_c = new ViewGenerator_T2_02_01_c();
			ScreenBrowseActivity act = (ScreenBrowseActivity) context;
			View viewT2_02_01_c = T2_02_01_c.getView(act);
			addView(viewT2_02_01_c);
		}
		else if(i==4){
			disposeAll();
			removeAllViews();
			ViewGenerator_T2_02_01_d T2_02_01_d = new ViewGenerator_T2_02_01_d();
			ScreenBrowseActivity act = (ScreenBrowseActivity) context;
			View viewT2_02_01_d = T2_02_01_d.getView(act);
			addView(viewT2_02_01_d);
		}
		else if(i==5){
			disposeAll();
			removeAllViews();
			ViewGenerator_T2_02_01_e T2_02_01_e = new ViewGenerator_T2_02_01_e();
			ScreenBrowseActivity act = (ScreenBrowseActivity) context;
			View viewT2_02_01_e = T2_02_01_e.getView(act);
			addView(viewT2_02_01_e);
		}
		else if(i==6){
			disposeAll();
			removeAllViews();
			ViewGenerator_T2_02_01_f T2_02_01_f = new ViewGenerator_T2_02_01_f();
			ScreenBrowseActivity act = (ScreenBrowseActivity) context;
			View viewT2_02_01_e = T2_02_01_f.getView(act);
			addView(viewT2_02_01_e);
		}
	}
	
	/**
	 * Enables image[5..7] and then disables image[j]. For example, enableClick(6) leaves only
	 * animation22 disabled. j is expected to be 5–7.
	 */
	public void enableClick(int j){
		for (int i = 5; i < 8 ; i++) {
			image[i].setEnabled(true);
		}
		image[j].setEnabled(false);
	}
	
	/**
	 * Shows only picture i among image[0..2], then hides and stops all seven animation images. For
	 * example, showHide(1) leaves animation2 visible.
	 */
	public void showHide(int i){
		for (int j = 0; j < 3 ; j++) {
			image[j].setVisibility(View.INVISIBLE);
		}
		
		image[i].setVisibility(View.VISIBLE);
		
		for (int j = 0; j < 7 ; j++) {
			animationImage[j].clearAnimation();
			animationImage[j].setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * When f is true, restores the three finger hints and image[4], the finger image. When f is
	 * false it does nothing.
	 */
	public void showHide(boolean f){
		if(f){
		text[13].clearAnimation();
		text[14].clearAnimation();
		text[15].clearAnimation();
		image[4].clearAnimation();
		text[13].setVisibility(View.VISIBLE);
		text[14].setVisibility(View.VISIBLE);
		text[15].setVisibility(View.VISIBLE);
		image[4].setVisibility(View.VISIBLE);
		}
		
	}


}
