/*
 * Builds one step of a six-step lesson screen. It inflates a layout, collects its step buttons,
 * captions and images into arrays addressed by index, and plays a chain of four captioned
 * animation stages, starting from the constructor. While buttonNotClicked is true, each stage
 * posts the next one 6000 ms later. animation4 ends the chain, stores Prefs state "4" and wires
 * four replay thumbnails so that a single stage can be replayed. Step buttons hand the view over
 * to another generated step view through callClass, and Prefs states decide which later steps are
 * clickable.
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

public class CustomView_T2_02_01_d extends MSView implements View.OnClickListener{

	private RelativeLayout rootContainer;
	public Context context;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Index order follows textId in the constructor: 0–5 are the step buttons, 6–11 their shadows,
	 * 12 the bottom caption and 13–15 the finger hints.
	 */
	public TextView[] text = new TextView[16];
	/**
	 * Index order follows imageId: 0–3 are the stage pictures, 4 the centre circuit, 5 the finger
	 * image and 6–9 the replay thumbnails handled in onClick.
	 */
	public ImageView[] image = new ImageView[10];
	/**
	 * Index order follows animtnImgId: 0–5 are the coloured arrows, 6–11 the yellow and
	 * multi-arrow variants and 12–15 the centre circuit variants.
	 */
	public ImageView[] animationImage = new ImageView[16];
	  public Prefs pref =null;
	  /**
	   * Stays true until animation4 finishes. While it is true each stage schedules the next, so a
	   * replay started from onClick afterwards plays one stage only.
	   */
	  public boolean buttonNotClicked = true;

	public ImageView centerImage, fingerImage;

	public CustomView_T2_02_01_d(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g10_s02_l13_sc_t2_02_01_4, null);
		addView(rootContainer);
		pref=Prefs.getInstance(context);



		// Each id array must keep the same order as the view array it fills and be at least as
		// long, because the loops below index it up to the target array's length.
		int[] textId = { R.id.step1, R.id.step2, R.id.step3, R.id.step4,
				R.id.step5, R.id.step6,

				R.id.step1Shadow, R.id.step2Shadow, R.id.step3Shadow,
				R.id.step4Shadow, R.id.step5Shadow, R.id.step6Shadow,

				R.id.bottomText, R.id.fingerText1, R.id.fingerText2,
				R.id.fingerText3};

		int[] imageId = { R.id.animation1, R.id.animation2, R.id.animation3, R.id.animation4, R.id.centerCircuitImage, R.id.fingerImage, R.id.animation11, R.id.animation22, R.id.animation33, R.id.animation44};

		int[] animtnImgId = {R.id.yellowArrow1, R.id.yellowArrow2, R.id.greenArrow1, R.id.greenArrow2, R.id.redArrow1, R.id.redArrow2, R.id.yellowArrowThin, R.id.yellowArrowThick, R.id.threeArrow, R.id.twoArrow, R.id.threeArrowThick, R.id.twoArrowThick1, R.id.centerCircuitGrey, R.id.centerCircuitThin, R.id.centerCircuitThick, R.id.centerCircuitThick2};

		for (int i = 0; i < animationImage.length; i++) {
			animationImage[i] = (ImageView) findViewById(animtnImgId[i]);
		}


		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		for (int j = 0; j < image.length; j++) {
			image[j] = (ImageView) findViewById(imageId[j]);
		}

		centerImage = (ImageView) findViewById(R.id.centerImage);
		fingerImage = (ImageView) findViewById(R.id.fingerImage);


		// sets the gradient background and returns the next index
		for (int i = 0; i < 6 ; ) {
			i=DrawHelper.setBackgroundAndSum("#7fd4ff", "#bedcc0", 180, text[i], i, 1);
		}

		// These calls override the loop's colours: step 4 gets a second colour of its own, steps
		// 1–3 share another, and steps 5 and 6 keep the loop's colour.
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 180));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));

		for (int i = 6; i < 12; ) {
			i=DrawHelper.setBackgroundAndSum("#000000", "#000000", 180, text[i], i, 1);
		}

		// Only steps 1–3 listen here. Steps 5 and 6 are wired below only when Prefs reports their
		// state, and onClick has no case for step 4.
		text[0].setOnClickListener(this);
		text[1].setOnClickListener(this);
		text[2].setOnClickListener(this);
		animation1();

		
		// Records state "44" before the checks below. The thumbnails are wired at once only if
		// Prefs already reports "4", which animation4 stores when the chain completes.
		pref.setScreenState("44");
		if(pref.isScreenState("4")){
			for (int i = 6; i < 10 ; i++) {
				image[i].setOnClickListener(this);
			}
		}
		
		// Steps 5 and 6 get a listener and the shared colour only when Prefs reports "55" or "66".
		// Otherwise they keep the gradient and stay unclickable.
		if(pref.isScreenState("55")){
		text[4].setOnClickListener(this);
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
		}
		if(pref.isScreenState("66")){
			text[5].setOnClickListener(this);
			text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
			}


		// Registered with MediaHelper so that, when the screen is destroyed, this view's
		// disposeAll runs and the main player is released.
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
	 * Hides the bottom caption text[12] at once, then after 1000 ms sets the new text and fades it
	 * in. Because every stage calls it, the caption always appears one second after the stage
	 * changes.
	 */
	public void animation(final String textString, final String audioId){
		text[12].clearAnimation();
		viewAnimation.alphaTrans(text[12], 1, 0, 0, 0, 0, 0, 200, 0);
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
	 * Stage 1 shows picture 0, the six coloured arrows and the grey centre circuit. The arrows are
	 * made visible only after showHide(0), because that call hides every animation image.
	 */
	public void animation1(){
		disposeAll();
		showHide(true);
		showHide(0);
				for (int i = 0; i < 6; i++) {
					animationImage[i].clearAnimation();
					animationImage[i].setVisibility(View.VISIBLE);
				}
				animationImage[12].setVisibility(View.VISIBLE);
		animation("The force is maximum when the coil and the magnetic field are in the same plane", "t2_02_01_a24");
		// While the flag holds, the chain continues. Counted from the constructor's call,
		// animation2 runs after 6000 ms, animation3 after 12000 ms and animation4 after 18000 ms.
		if(buttonNotClicked)
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				animation2();
			}
		}, 6000);
	}

	/**
	 * Stage 2 shows picture 1 with the thin centre circuit, the thin yellow arrow and the
	 * three-arrow and two-arrow images.
	 */
	public void animation2(){
		disposeAll();
		showHide(true);
		showHide(1);
		animationImage[13].setVisibility(View.VISIBLE);
		animationImage[6].setVisibility(View.VISIBLE);
		animationImage[8].setVisibility(View.VISIBLE);
		animationImage[9].setVisibility(View.VISIBLE);

		animation("Force is minimum when the planes of the coil and the magnetic field are perpendicular to each other ", "t2_02_01_a25");
		if(buttonNotClicked)
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				animation3();
			}
		}, 6000);
	}

	/**
	 * Stage 3 shows picture 2 with all six coloured arrows, the thick centre circuit, the thick
	 * yellow arrow and the thick arrow sets.
	 */
	public void animation3(){
		disposeAll();
		showHide(true);
		showHide(2);

		for (int i = 0; i < 6 ; i++) {
			animationImage[i].setVisibility(View.VISIBLE);
		}
		animationImage[14].setVisibility(View.VISIBLE);
		animationImage[7].setVisibility(View.VISIBLE);
		animationImage[10].setVisibility(View.VISIBLE);
		animationImage[11].setVisibility(View.VISIBLE);

		animation("If another coil is added perpendicular to the first one", "t2_02_01_a26");
		if(buttonNotClicked)
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				animation4();
			}
		}, 6000);
	}

	/**
	 * The final stage shows the thick images of stage 3 without the coloured arrows, then ends the
	 * chain after 2000 ms.
	 */
	public void animation4(){
		disposeAll();
		showHide(true);
		showHide(3);

		animation("Fluctuation in the speed of rotation reduces", "t2_02_01_a26");
		animationImage[14].setVisibility(View.VISIBLE);
		animationImage[7].setVisibility(View.VISIBLE);
		animationImage[10].setVisibility(View.VISIBLE);
		animationImage[11].setVisibility(View.VISIBLE);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Clearing the flag stops later replays from chaining on. State "4" lets the
				// constructor wire the thumbnails directly the next time this view is built.
				buttonNotClicked = false;
				pref.setScreenState("4");
				for (int i = 6; i < 10 ; i++) {
					image[i].setOnClickListener(CustomView_T2_02_01_d.this);
				}
				
				text[4].setOnClickListener(CustomView_T2_02_01_d.this);
				// Thumbnail 4 starts disabled because its stage was just shown. Step 5 becomes
				// clickable with a third colour, and step 4 takes the shared colour.
				image[9].setEnabled(false);
				text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 180));
				text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		// Step ids map to callClass numbers. A thumbnail id first disables its own thumbnail
		// through enableClick and then replays its stage.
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
		case R.id.step5:
			callClass(5);
			break;
		case R.id.step6:
			callClass(6);
			break;
			
		case R.id.animation11:
			enableClick(6);
			animation1();
			break;
			
		case R.id.animation22:
			enableClick(7);
			animation2();
			break;
			
		case R.id.animation33:
			enableClick(8);
			animation3();
			break;
			
		case R.id.animation44:
			enableClick(9);
			animation4();
			break;
			

		default:

			break;
		}
	}

	/**
	 * For 1–6, replaces this view's content with the view built by the matching generator, running
	 * disposeAll before removeAllViews. Any other number changes nothing. The context must be a
	 * ScreenBrowseActivity, or the cast throws ClassCastException.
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
	 * Re-enables thumbnails image[6..9], then disables image[j]. For example, enableClick(7)
	 * leaves animation22 disabled and the other three enabled. j is expected to be 6–9.
	 */
	public void enableClick(int j){
		for (int i = 6; i < 10 ; i++) {
			image[i].setEnabled(true);
		}
		
		image[j].setEnabled(false);
	}
	
	/**
	 * Shows only picture i among image[0..3], then hides and stops all 16 animation images, so
	 * callers must set their own images visible afterwards. For example, showHide(2) leaves only
	 * animation3 visible.
	 */
	public void showHide(int i){
		for (int j = 0; j < 4 ; j++) {
			image[j].setVisibility(View.INVISIBLE);
		}
		image[i].setVisibility(View.VISIBLE);
		
		for (int j = 0; j < 16 ; j++) {
			animationImage[j].clearAnimation();
			animationImage[j].setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * When f is true, stops and shows the three finger hints and the finger image again. When f is
	 * false it does nothing.
	 */
	public void showHide(boolean f){
		if(f){
		text[13].clearAnimation();
		text[14].clearAnimation();
		text[15].clearAnimation();
		image[5].clearAnimation();
		text[13].setVisibility(View.VISIBLE);
		text[14].setVisibility(View.VISIBLE);
		text[15].setVisibility(View.VISIBLE);
		image[5].setVisibility(View.VISIBLE);
		}
		
	}


}
