/*
 * Runs an interactive screen that steps through nine timed animation stages, each with one stage
 * image, a caption and arrow overlays, and links out to sibling screens. The constructor inflates
 * the layout, binds three view arrays by fixed index, styles and locks the navigation buttons,
 * unlocks buttons again from stored Prefs flags, starts audio and calls animation1. Each stage
 * method resets the overlays through the two showHide overloads and sets the caption through
 * animation. While buttonNotClicked is true, it schedules the next stage 6000 ms later through
 * postThreadDelayed. animation9 ends the chain: it stores flag "7", clears buttonNotClicked and
 * unlocks the stage buttons, after which onClick maps each button to a single stage or swaps in
 * another screen through callClass.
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

/**
 * The view is its own click listener, so one onClick serves the stage buttons and the step2, acTap
 * and dcTap buttons; the nested Runnables reach it as CustomView_T2_03_02_a.this.
 */
public class CustomView_T2_03_02_a extends MSView implements View.OnClickListener {
	
	/**
	 * callClass casts this to ScreenBrowseActivity, so the view must be built with that activity
	 * or callClass throws ClassCastException.
	 */
	public Context context;
	private RelativeLayout root_container;
	/**
	 * Index order follows animationImageId: 0-1 greenArrow1/2, 2-3 redArrow1/2, 4-5
	 * yellowArrow1/2, 6 circularArrow, 7 centerCircuit, 8 centerMagnet. showHide(int) resets only
	 * 0-6, so 7 and 8 keep whatever a stage set.
	 */
	public ImageView[] animationImage=new ImageView[9];

	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Index order follows drawViewIds: 0-3 step1, step2 and their shadows, 4-5 acTap and dcTap, 6
	 * bottomText (the caption), 7-9 fingerText1-3, 10-11 the tap shadows, 12-17 textA-D, textPlus,
	 * textMinus.
	 */
	public TextView[] text=new TextView[18];
	/**
	 * Index order follows imageViewIds: 0-8 animation1-9 (the stage images), 9-17 animation11-99
	 * (the stage buttons, stage number = index minus 8), 18 centerImage, 19 fingerImage, 20-22
	 * yellow, green and red arrow.
	 */
	public ImageView[] image=new ImageView[23];
	public Prefs pref=null;
	/**
	 * notclicked decides whether stages 4-7 fade their overlays in. animation1-3 set it true and
	 * the later stages set it false, so only the first of those stages reached after stage 1-3
	 * fades them. buttonNotClicked keeps the automatic chain going until animation9's closing
	 * block clears it.
	 */
	public boolean notclicked=true,anim4=true,notFirst=true,buttonNotClicked=true;

	public CustomView_T2_03_02_a(final Context context) {
		super(context);
		this.context=context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root_container = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g10_s02_l13_sc_t2_03_02_1, null);
		addView(root_container);
		
		pref = Prefs.getInstance(context);
		
		int []drawViewIds = { 
				R.id.step1, R.id.step2,R.id.step1Shadow,R.id.step2Shadow, R.id.acTap,R.id.dcTap, R.id.bottomText,
				R.id.fingerText1,R.id.fingerText2,
				R.id.fingerText3,R.id.acTapShadow,R.id.dcTapShadow,
				R.id.textA,R.id.textB,R.id.textC,R.id.textD,R.id.textPlus,R.id.textMinus
			};
		
		int []imageViewIds={
				R.id.animation1,R.id.animation2, R.id.animation3,R.id.animation4, R.id.animation5,R.id.animation6, R.id.animation7,R.id.animation8, R.id.animation9,
				R.id.animation11,R.id.animation22, R.id.animation33,R.id.animation44, R.id.animation55,R.id.animation66, R.id.animation77, R.id.animation88,
				R.id.animation99,R.id.centerImage, R.id.fingerImage,R.id.yellowArrow,R.id.greenArrow,R.id.redArrow
			};
		int []animationImageId={
				R.id.greenArrow1,R.id.greenArrow2, R.id.redArrow1,R.id.redArrow2, R.id.yellowArrow1,R.id.yellowArrow2, R.id.circularArrow,R.id.centerCircuit, R.id.centerMagnet
			};
		// Each loop runs to its target array's length, so each id array must hold at least that
		// many ids; the three id arrays have 9, 18 and 23 entries to match.
		for(int i=0;i<animationImage.length;i++){
			animationImage[i]=(ImageView) findViewById(animationImageId[i]);
		}
		
		for(int i=0;i<text.length;i++){
			text[i]=(TextView)findViewById(drawViewIds[i]);
		}
		
		for(int i=0;i<image.length;i++){
			image[i]=(ImageView)findViewById(imageViewIds[i]);
		}
		
		// step2, acTap and dcTap start disabled, so their listeners cannot fire until a restored
		// flag or animation9 enables them. The backgrounds set below mark this locked state and
		// are replaced when a button is enabled.
		text[1].setEnabled(false);
		text[4].setEnabled(false);
		text[5].setEnabled(false);

		 text[1].setOnClickListener(this);
		 text[4].setOnClickListener(this);
		 text[5].setOnClickListener(this);
		 
		 text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#bedcc0", 180));
		 text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3bb9ff", 180));
		 text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		 text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
		 text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#bedcc0", 6));
		 text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#bedcc0", 6));
		 text[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 6));
		 text[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 6));

		 // animation1 runs before the flag checks below, so stage 1 and its 6000 ms chain start
		 // even when earlier progress is restored.
		 animation1();
		 
		 text[1].setOnClickListener(this);
		
		pref.setScreenState("77");
		
		// restore the state of steps already completed earlier
		if (pref.isScreenState("7")) {

			// Flag "7" is the one animation9 stores, so on a later visit the stage buttons
			// image[9]-[17] are clickable at once. buttonNotClicked is still true here, so the
			// automatic chain keeps running.
			for (int i = 9; i < 18; i++) {

				image[i].setOnClickListener(this);
			}

		}
		// Flags "88", "999", "99" and "111" are not written in this class. Each one unlocks step2,
		// acTap, dcTap or both taps, with its own colour.
		if (pref.isScreenState("88")) {
			
			text[1].setEnabled(true);
			text[1].setOnClickListener(this);
			text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));

		}

		if (pref.isScreenState("999")) {
			
			text[5].setOnClickListener(this);
			 text[4].setOnClickListener(this);
			 text[4].setEnabled(true);
			 text[5].setEnabled(true);
			 text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 6));
			 text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 6));

		}

		if (pref.isScreenState("99")) {
			
			text[4].setOnClickListener(this);
			 text[4].setEnabled(true);
			 text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 6));
			
		}

		if (pref.isScreenState("111")) {
			
			text[5].setOnClickListener(this);
			 text[5].setEnabled(true);
			 text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 6));
		}
		
		
		MediaHelper.playAudio("cbse_g10_s02_l13_2_03_02_a");
		
		// This is registered after playAudio, so the player started above is released together
		// with the screen.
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
	 * Fades the caption text[6] out and waits 1000 ms before setting textString, so the old
	 * caption is gone before the new one appears. The new caption then fades in, starting from an
	 * X offset of getDpAsPerResolutionX(40).
	 */
	public void animation(final String textString,final String key){
		viewAnimation.alphaTrans(text[6],1,0,0,0,0,0,200,0);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				text[6].setText(textString);
				viewAnimation.alphaTrans(text[6],0,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(40),0,500,0);

			}
		}, 1000);
		
	}
	
	/**
	 * Stage 1 dims centerMagnet to 0.4 alpha, and animation2 sets it back to 1. It also resets
	 * notclicked so that the next finger stage fades its overlays in.
	 */
	public void animation1(){
		disposeAll();
		showHide(false);
		showHide(0);
		
		image[19].clearAnimation();
			
		// This runs after showHide(0) has made text[12]-[15] visible, so all six label views end
		// up hidden at this stage.
		for(int i=12;i<18;i++){
			text[i].clearAnimation();
			text[i].setVisibility(View.INVISIBLE);
		}
		
		image[19].setVisibility(View.INVISIBLE);
		
		animation("Understanding the direction of induced potential difference when an armature coil is rotated between different poles of two magnets  ", "t2_03_02_a01");
		animationImage[8].setAlpha((float) .40);
		notclicked=true;
		anim4=true;
		notFirst=false;
		// The next stage is queued only while buttonNotClicked is true. After animation9's closing
		// block clears the flag, a stage started from a button plays alone.
		if(buttonNotClicked){
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				animation2();
			}
		}, 6000);
		}
	}

	
	public void animation2(){
		disposeAll();
		showHide(false);
		showHide(1);
		
		image[19].clearAnimation();
		image[19].setVisibility(View.INVISIBLE);
		for(int i=12;i<18;i++){
			text[i].clearAnimation();
			text[i].setVisibility(View.INVISIBLE);
		}
		
		notclicked=true;
		anim4=true;
		
		// Undoes the 0.4 dimming applied in animation1.
		animationImage[8].setAlpha((float) 1);
		viewAnimation.alphaTrans(animationImage[0], 0, 1, 0, 0, 0, 0,500, 500);
		viewAnimation.alphaTrans(animationImage[1], 0, 1, 0, 0, 0, 0,500, 500);
		
		animation("Plane of the coil is parallel to the magnetic field","t2_03_02_a02");
		if(buttonNotClicked){
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				animation3();

			}
		}, 6000);
		}
	}
	
	public void animation3(){
		disposeAll();
		showHide(false);
		showHide(2);
		
		notclicked=true;
		anim4=true;
		for(int i=12;i<18;i++){
			text[i].clearAnimation();
			text[i].setVisibility(View.INVISIBLE);
		}
		image[19].clearAnimation();
		
		image[19].setVisibility(View.INVISIBLE);
		
		// circularArrow (animationImage[6]) is the only arrow this stage brings in.
		viewAnimation.alphaTrans(animationImage[6], 0, 1, 0, 0, 0, 0,500, 500);
		
		animation("The coil is rotated in clockwise direction","t2_03_02_a03");
		if(buttonNotClicked){
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				animation4();
			}
		}, 6000);
		}
	}
	
	/**
	 * showHide(false) does not touch image[19], so fingerImage is faded in here. The fade gets a
	 * 500 argument on the first entry after stages 1-3 (notclicked true) and 0 otherwise.
	 */
	public void animation4(){
		 disposeAll();
		 showHide(3);
		 showHide(false);
         anim4=true;
		animation("Applying right-hand rule to side AB and CD of this coil","t2_03_02_a05");
		
		if(notclicked){
		viewAnimation.alphaTrans(image[19], 0, 1, 0, 0, 0, 0,500, 000);
		notclicked=false;
		}else{
			viewAnimation.alphaTrans(image[19], 0, 1, 0, 0, 0, 0,000, 000);
		}
		
		if(buttonNotClicked){
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				animation5();
			}
		}, 6000);
		}	
	}
	
	/**
	 * showHide(true) makes all finger overlays visible. image[21], image[22], text[8] and text[9]
	 * then get an alphaTrans from 0 to 0, and stages 6 and 7 bring them back one pair at a time.
	 * Trace: stage 6 fades in image[21] and text[8], and stage 7 fades in image[22] and text[9].
	 */
	public void animation5(){
		
		disposeAll();
		
		showHide(true);
		showHide(4);
		animation("Thumb pointing in the direction of force","t2_03_02_a06");
		
		viewAnimation.alphaTrans(animationImage[4], 0, 1, 0, 0,0 , 0,500,500);
		viewAnimation.alphaTrans(animationImage[5], 0, 1, 0, 0, 0,0,500,500);
		// Only when the stage is entered from a button after stages 1-3 do fingerImage,
		// yellowArrow and fingerText1 fade in. On the automatic path animation4 has already
		// cleared notclicked, so these views simply appear through showHide(true).
		if(notclicked){
		viewAnimation.alphaTrans(image[19], 0, 1, 0, 0, 0, 0,000, 000);
		viewAnimation.alphaTrans(image[20], 0, 1, 0, 0, 0, 0,500, 50);
		viewAnimation.alphaTrans(text[7], 0, 1, 0,0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 500,500);
		
		notclicked=false;
		}
		
		viewAnimation.alphaTrans(image[21], 0, 0, 0, 0, 0, 0,000, 000);
		viewAnimation.alphaTrans(image[22], 0, 0, 0, 0, 0, 0,000, 000);
		
		viewAnimation.alphaTrans(text[8], 0, 0, 0, 0, 0, 0,000, 000);
		viewAnimation.alphaTrans(text[9], 0, 0, 0, 0, 0, 0,000, 000);
		if(buttonNotClicked){
		postThreadDelayed(new Runnable() {
			
			@Override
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
		animation("Index finger pointing in the direction of magnetic field","t2_03_02_a10");
		
		
		// showHide(5) hid animationImage[0]-[6], so the yellow arrows from stage 5 are shown again
		// without animation, while only the green arrows fade in.
		animationImage[4].setVisibility(View.VISIBLE);
		animationImage[5].setVisibility(View.VISIBLE);
		
		viewAnimation.alphaTrans(animationImage[0], 0, 1, 0, 0, 0, 0,500, 500);
		viewAnimation.alphaTrans(animationImage[1], 0, 1, 0, 0, 0,0,500,500);
		if(notclicked){
		viewAnimation.alphaTrans(image[19], 0, 1, 0, 0, 0, 0,500, 000);
		viewAnimation.alphaTrans(image[20], 0, 1, 0, 0, 0, 0,500, 000);
		viewAnimation.alphaTrans(text[7], 0, 1, 0, 0, 0, 0,500, 000);
		
		viewAnimation.alphaTrans(image[21], 0, 1, 0, 0, 0, 0,500, 000);
		viewAnimation.alphaTrans(text[8], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 500,400);
		}
		
		viewAnimation.alphaTrans(text[9], 0, 0, 0, 0, 0, 0,000, 000);
		viewAnimation.alphaTrans(image[22], 0, 0, 0, 0, 0, 0,000, 000);
		
		// Cleared whether or not the fade block ran, unlike in animation4 and animation5.
		notclicked=false;
		if(buttonNotClicked){
		postThreadDelayed(new Runnable() {
			
			@Override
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
		
		// The earlier green and yellow arrows come back at once, and only the red arrows 2 and 3
		// fade in.
		animationImage[0].setVisibility(View.VISIBLE);
		animationImage[1].setVisibility(View.VISIBLE);
		
		animationImage[4].setVisibility(View.VISIBLE);
		animationImage[5].setVisibility(View.VISIBLE);
		
		viewAnimation.alphaTrans(animationImage[2], 0, 1, 0, 0, 0, 0,500, 500);
		viewAnimation.alphaTrans(animationImage[3], 0, 1, 0, 0,0 ,0,500,500);
		
		animation("Middle finger in the direction of induced potential difference","t2_03_02_a11");
		if(notclicked){
		viewAnimation.alphaTrans(image[19], 0, 1, 0, 0, 0, 0,500, 000);
		viewAnimation.alphaTrans(image[20], 0, 1, 0, 0, 0, 0,500, 000);
		viewAnimation.alphaTrans(text[7], 0, 1, 0, 0, 0, 0,500, 000);
		
		viewAnimation.alphaTrans(text[8], 0, 1, 0, 0, 0, 0,500, 000);
		viewAnimation.alphaTrans(image[21], 0, 1, 0, 0, 0, 0,500, 000);
		viewAnimation.alphaTrans(image[22], 0, 1, 0,0, 0, 0, 500,500);
		viewAnimation.alphaTrans(text[9], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0,500,500);
		
		}
		notclicked=false;
		if(buttonNotClicked){
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				animation8();
			}
		}, 6000);
		}
	}
	
	public void animation8(){
		
		disposeAll();
		showHide(7);
		showHide(true);
		
		// After showHide(7), yellowArrow1 is the only arrow on screen.
		viewAnimation.alphaTrans(animationImage[4], 0, 1, 0, 0,0 ,0,500,500);
		
		animation("On side AB, the direction of force is upwards","t2_03_02_a12");
		notclicked=false;
		if(buttonNotClicked){
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				animation9();
			}
		}, 6000);
		}
	}
	
	/**
	 * Stage 9 shows yellowArrow1 and both red arrows at once and fades in yellowArrow2. It
	 * schedules no further stage.
	 */
	public void animation9(){
		
           disposeAll();
		
		   showHide(8);
		
           showHide(true);
		
		    animationImage[4].setVisibility(View.VISIBLE);
		
		    animationImage[2].setVisibility(View.VISIBLE);
		    animationImage[3].setVisibility(View.VISIBLE);
		    viewAnimation.alphaTrans(animationImage[5], 0, 1, 0, 0,0 ,0,500,500);

		animation("Similarly on side CD, the direction of force is downwards. The direction of induced potential difference will thus be BACD", "t2_03_02_a33");
		// Runs 2000 ms later whatever buttonNotClicked is. It stores flag "7", stops further
		// chaining, attaches the stage-button listeners, enables step2 and recolours step1 and
		// step2. image[17] is disabled because it is the button for the stage now showing,
		// matching enableClick(17).
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				pref.setScreenState("7");
				buttonNotClicked=false;
				for (int i = 9; i < 18; i++) {

					image[i].setOnClickListener(CustomView_T2_03_02_a.this);
				}
				
				
				text[1].setEnabled(true);
				text[1].setOnClickListener(CustomView_T2_03_02_a.this);
				
				image[17].setEnabled(false);
				
				text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#f10cf9", 180));
				text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#007236", 180));
			}
		}, 2000);
		
	}

	
	/**
	 * Values 1-4 build the matching generator's view and replace this screen's whole content with
	 * it. Any other value returns before removeAllViews, so the current screen stays.
	 */
	public void callClass(int i) {
		View view = null;
		
		if(i==1){
			ViewGenerator obj = new ViewGenerator();
			view = obj.getView((ScreenBrowseActivity) context);
		} else if(i==2){
			ViewGenerator_T2_03_02_b obj = new ViewGenerator_T2_03_02_b();
			view = obj.getView((ScreenBrowseActivity) context);
		} else if(i==3){
			ViewGenerator_T2_03_02_c obj = new ViewGenerator_T2_03_02_c();
			view = obj.getView((ScreenBrowseActivity) context);
		} else if(i==4){
			ViewGenerator_T2_03_02_d obj = new ViewGenerator_T2_03_02_d();
			view = obj.getView((ScreenBrowseActivity) context);
		} else {
			return;
		}
		removeAllViews();
		addView(view);

	}
	
	/**
	 * Enables every stage button image[9]-[17], then disables the one for the current stage so
	 * that it cannot be tapped again. num is expected to be in 9-17.
	 */
	public void enableClick(int num) {
		
		for (int i = 9; i < 18; i++) {

			image[i].setEnabled(true);
		}
		
		image[num].setEnabled(false);
		
	}
	
	/**
	 * Shows only stage image num among image[0]-[8], clears and hides arrows 0-6, and shows
	 * textA-D. A num above 22 throws ArrayIndexOutOfBoundsException.
	 */
	public void showHide(int num){
		 for(int i=0;i<9;i++){
			 image[i].setVisibility(View.INVISIBLE);
		 }
		 image[num].setVisibility(View.VISIBLE);
		 
		 for(int i=0;i<7;i++){
			 animationImage[i].clearAnimation();
			 animationImage[i].setVisibility(View.INVISIBLE);
		 }
		 
		 for(int i=12;i<16;i++){
			 text[i].clearAnimation();
			 text[i].setVisibility(View.VISIBLE);
		 }
	 }
	 
	/**
	 * Clears the finger overlays' animations before changing their visibility. The false branch
	 * leaves image[19] as it was, so callers that need fingerImage hidden set that themselves, as
	 * animation1-3 do.
	 */
	public void showHide(boolean flag){
		text[7].clearAnimation();
		text[8].clearAnimation();
		text[9].clearAnimation();
		
		image[19].clearAnimation();
		image[20].clearAnimation();
		image[21].clearAnimation();
		image[22].clearAnimation();
		if(flag){
			text[7].setVisibility(View.VISIBLE);
			text[8].setVisibility(View.VISIBLE);
			text[9].setVisibility(View.VISIBLE);
			
			image[19].setVisibility(View.VISIBLE);
			image[20].setVisibility(View.VISIBLE);
			image[21].setVisibility(View.VISIBLE);
			image[22].setVisibility(View.VISIBLE);
			
		}else{
			text[7].setVisibility(View.INVISIBLE);
			text[8].setVisibility(View.INVISIBLE);
			text[9].setVisibility(View.INVISIBLE);
			
			image[20].setVisibility(View.INVISIBLE);
			image[21].setVisibility(View.INVISIBLE);
			image[22].setVisibility(View.INVISIBLE);
		}		
	}
	

	@Override
	public void onClick(View v) {
		// step2, acTap and dcTap open the screens for callClass 2, 3 and 4. Each animationNN id
		// locks its own button through enableClick and replays one stage: image index 9 maps to
		// animation1, through index 17 to animation9.
		switch (v.getId()) {
        case R.id.step2:
            callClass(2);
            break;

        case R.id.acTap:
            callClass(3);
            break;

        case R.id.dcTap:
            callClass(4);
            break;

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

        case R.id.animation88:
            enableClick(16);
            animation8();
            break;

        case R.id.animation99:
            enableClick(17);
            animation9();
            break;

        default:
            break;
    }
	}

}
