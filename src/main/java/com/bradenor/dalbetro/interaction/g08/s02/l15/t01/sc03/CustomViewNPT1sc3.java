/*
 * Builds an interactive Earth-layers screen from an inflated layout: the constructor finds the
 * images and labels, plays an intro narration with a timed intro animation, and attaches click
 * listeners to the crust, mantle and core areas only once that narration completes. Each listener
 * disables all three areas, plays a tap sound and its own narration, and schedules delayed fades,
 * slides and line draws relative to the tap. Its narration's completion callback re-attaches
 * listeners only to layers whose flag is still false, so one layer sequence runs at a time and
 * each layer plays once. The animation helpers are shared by the constructor and all three
 * listeners, and teardown runs through a destroy listener registered with MediaHelper.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc03;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewNPT1sc3 extends MSView {

	private TextView lowerTwoTxtVw;
	
	/**
	 * Layer images; the crust, mantle and core images are faded in from alpha 0 one second after
	 * their own layer is tapped.
	 */
	private ImageView earthImgVw;
	private ImageView earthcenterImgVw;
	private ImageView crustImgVw;
	private ImageView mantleImgVw;
	private ImageView coreImgVw;
	/**
	 * Detail captions, lines and subtitles; each click listener reveals only its own subset
	 * through runAnimationFade, runAnimationTrans and SCaleAnimLine.
	 */
	private TextView lineOceanicTxtVw;
	private TextView oceanicTxtVw;
	private TextView oceanicOneTxtVw;
	private TextView oceanicTwoTxtVw;
	private TextView crustoneTxtTxtVw;
	private TextView crusttwoTxtTxtVw;
	private TextView lineContinentalcTxtVw;
	private TextView continentalTxtVw;
	private TextView continentalOneTxtVw;
	private TextView continentalTwoTxtVw;
	private TextView whyTxtVw;
	private TextView lineUpperTxtVw;
	private TextView upperTextVw;
	private TextView upperOneTxtVw;
	private TextView mantleoneTextTxtVw;
	private TextView mantletwoTextTxtVw;
	private TextView lineLowerTxtVw;
	private TextView lowerTextVw;
	private TextView lowerOneTxtVw;
	private TextView lineOuterTxtVw;
	private TextView OuterTxtVw;
	private TextView OuterOneTxtVw;
	private TextView OuterTwoTxtVw;
	private TextView coreTxtTxtVw;
	private TextView lineInnerTxtVw;
	private TextView innerTxtVw;
	private TextView innerOneTxtVw;
	private TextView innerTwoTxtVw;
	private TextView innerThreeTxtVw;
	
	/**
	 * Numbered circles, their labels and the dotted lines, revealed by the intro animation; each
	 * circle's background is swapped to a tapped-state drawable by its layer's listener.
	 */
	public TextView circleBlueTxtVw;
	public TextView OneTxtVw;
	public TextView crustTxtVw;
	public TextView circleBrownTxtVw;
	public TextView twoTxtVw;
	public TextView mantleTxtVw;
	public TextView circleOrangeTxtVw;
	public TextView ThreeTxtVw;
	public TextView coreTxtVw;
	public TextView dotLinecrustTxtVw;
	public TextView dotLinemantleTxtVw;
	
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public MediaPlayer mp;
	/**
	 * Tap areas for the three layers; they have no listener until the intro narration finishes, so
	 * taps before then do nothing.
	 */
	private RelativeLayout crustREl;
	private RelativeLayout mantleREl;
	private RelativeLayout coreREl;
	private boolean crustclick = false;
	private boolean mantleclick = false;
	private boolean coreclick = false;
	
	/**
	 * Set to true when a layer's listener runs and never reset here; the completion callbacks read
	 * them to skip re-attaching listeners for layers already shown.
	 */
	public boolean crustClickBool = false;
	public boolean mantleClickBool = false;
	public boolean coreClickBool = false;
	
	
	public CustomViewNPT1sc3(Context context) {
		super(context);
		
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the tree is not attached until addView below; the
		// findViewById calls still work because they search rootContainer itself.
		rootContainer = (RelativeLayout) mInflater
				.inflate(R.layout.cbse_g08_s02_l15_t01_sc03_new, null);
		
		//Earth Image
		earthImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivearth);
		
		//Earth Center Image
		earthcenterImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivearthcenter);
		
		//Crust Image
		crustImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivearthcrust);
				
		//Mantle Image
		mantleImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivearthmantle);
				
		//Core Image
		coreImgVw = (ImageView) rootContainer
				.findViewById(R.id.ivearthcore);
				
		//Oceanic Line
		lineOceanicTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvlineOceanic);
		
		//OceanicSubTitle
		oceanicTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvOceanic);
				
		//Oceanic1Text
		oceanicOneTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvoceaniconetext);	
				
		//Oceanic2Text
		oceanicTwoTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvoceanictwotext);	
		
		//Crust1Text
		crustoneTxtTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvcrustonetext);		
				
		//Crust2Text
		crusttwoTxtTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvcrusttwotext);		
				
		//Continetal Line
		lineContinentalcTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvlinecontinental);
				
		//ContinetalSubTitle        
		continentalTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvcontinental);		
		
		//Continental1Text
		continentalOneTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvcontinentalonetext);		
		
		//Continetal2Text
		continentalTwoTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvcontinentaltwotext);		
				
		//Why?SubTitle
		whyTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvWhy);
				
		//UpperLine
		lineUpperTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvlineUppermantle);
				
		//UpperSubTitle
		upperTextVw  = (TextView) rootContainer
				.findViewById(R.id.tvuppermantle);			
				
		//Upper1Text
		upperOneTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvupperonetext);		
				
		//Mantle1Text
		mantleoneTextTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvmantleonetext);		
				
		//Mantle2Text
		mantletwoTextTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvmantletwotext);		
				
		//LowerLine
		lineLowerTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvlineLowermantle);
	
		//LowerSubTitle
		lowerTextVw  = (TextView) rootContainer
				.findViewById(R.id.tvlowermantle);			
		
		//Lower1Text
		lowerOneTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvloweronetext);		
		
		//OuterLine
		lineOuterTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvlineOuter);	
				
		//OuterSubTitle
		OuterTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvoutercore);					
				
		//	Outer1Text
		OuterOneTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvouteronetext);			
				
		//Outer2Text
		OuterTwoTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvoutertwotext);							
				
		//coreSubTitle
		coreTxtTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvcoretext);
				
		//InnerLine
		lineInnerTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvlineinnercore);
				
		//InnerSubTitle
		innerTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvinnercore);					
				
		//	Inner1Text
		innerOneTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvinneronetext);			
				
		//Inner2Text
		innerTwoTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvinnertwotext);		
				
		//Inner3Text
		innerThreeTxtVw  = (TextView) rootContainer
				.findViewById(R.id.tvinnerthreetext);			
		
		// 1st Circle Blue
		 circleBlueTxtVw = (TextView) rootContainer
					.findViewById(R.id.tvcircleblue);
		
		// 1
		 OneTxtVw = (TextView) rootContainer
					.findViewById(R.id.tv1);
		
		// Crust
		 crustTxtVw = (TextView) rootContainer
					.findViewById(R.id.tvcrust);
		
		// 2nd Circle Brown
		 circleBrownTxtVw = (TextView) rootContainer
					.findViewById(R.id.tvcirclebrown);
		
		// 2
		 twoTxtVw = (TextView) rootContainer
					.findViewById(R.id.tv2);
		
		// Mantle
		 mantleTxtVw = (TextView) rootContainer
					.findViewById(R.id.tvmantle);
		
		//3rd Circle Orange
		 circleOrangeTxtVw = (TextView) rootContainer
					.findViewById(R.id.tvcircleorange);
		
		// 3
		 ThreeTxtVw = (TextView) rootContainer
					.findViewById(R.id.tv3);
		
		// Core
		 coreTxtVw = (TextView) rootContainer
					.findViewById(R.id.tvcore);
		
		 
		 //DottedLine Crust
		 dotLinecrustTxtVw =  (TextView) rootContainer
					.findViewById(R.id.tvdotlinecrust);
		 
		 //DottedLine Mantle
		 dotLinemantleTxtVw = (TextView) rootContainer
					.findViewById(R.id.tvdotlinematle);		
		 
		 // Crust RElative layout
		 crustREl = (RelativeLayout) rootContainer
					.findViewById(R.id.relcrust);
		
		 // Mantle RElative layout
		 mantleREl = (RelativeLayout) rootContainer
					.findViewById(R.id.relmantle);
		
		 //Core RElative layout
		 coreREl = (RelativeLayout) rootContainer
					.findViewById(R.id.relcore);
		
			// Attaches the inflated tree as this view's child, which is what puts every view found
			// above on screen.
			addView(rootContainer);
		
			// Rounded backgrounds for the six subtitle labels, each passing the same colour twice
			// and a radius of 5 to MediaHelper.
			oceanicTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#0287d0","#0287d0",5));
			continentalTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#63bc66","#63bc66",5));
			upperTextVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8d6e63","#8d6e63",5));
			lowerTextVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#bcaaa4","#bcaaa4",5));
			OuterTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff7043","#ff7043",5));
			innerTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e64a19","#e64a19",5));
					
			innerTwoTxtVw.setText("Average temperature: 5000 - 6000 ℃");
			
			//Images
			earthImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
			earthcenterImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
			crustImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
			mantleImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
			coreImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
			// Intro narration; only its completion makes the three areas clickable and gives them
			// listeners, so a layer cannot start while the intro is still speaking.
			MediaHelper.playMusic("cbse_g08_s02_l15_t01_sc03_3a_01", new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					
    				crustREl.setClickable(true);
    				crustREl.setOnClickListener(crustRElClickListener);
    				
    				mantleREl.setClickable(true);
    				mantleREl.setOnClickListener(mantleRElClickListener);
    				
    				coreREl.setClickable(true);
    				coreREl.setOnClickListener(coreRElClickListener);
            		
				}
			});
			
			// Intro timeline in ms from construction: whyTxtVw scales in from 1500 to 2000 around
			// pixel (190, 20), then fades 1 to 0 from 5500 to 6000; istrue is false so its alpha
			// is not zeroed and it stays visible until the fade starts.
			runScale(whyTxtVw, 1500, 500,	  190, 20); 
			runAnimationFade(whyTxtVw,1, 0, 500, 5500, false);
			
			// Each circle grows from pixel (20, 20) between 5500 and 6000 while its number fades
			// in over the same span; the layer name and dotted lines follow from 6000 to 6500.
			runScale(circleBlueTxtVw, 5500, 500,   20, 20);
			runAnimationFade(OneTxtVw,0, 1, 500, 5500, true);
			runAnimationFade(crustTxtVw,0, 1, 500, 6000, true);
			
			runScale(circleBrownTxtVw, 5500, 500,   20, 20);
			runAnimationFade(twoTxtVw,0, 1, 500, 5500, true);
			runAnimationFade(mantleTxtVw,0, 1, 500, 6000, true);
			
			runScale(circleOrangeTxtVw, 5500, 500,   20, 20);
			runAnimationFade(ThreeTxtVw,0, 1, 500, 5500, true);
			runAnimationFade(coreTxtVw,0, 1, 500, 6000, true);
			
			runAnimationFade(dotLinecrustTxtVw,0, 1, 500, 6000, true);
			runAnimationFade(dotLinemantleTxtVw,0, 1, 500, 6000, true);
			
			runAnimationFade(earthcenterImgVw, 0, 1, 500, 5500, true);
			
			// On screen destruction, disposeAll runs and then the main player is released,
			// stopping any narration still queued by a listener.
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
	 * Mantle sequence, timed from the tap: image at 1000 ms, captions at 3000 and 7000, upper
	 * mantle line at 11000 and lower mantle line at 14000.
	 */
	public OnClickListener mantleRElClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Set before the areas are disabled so this layer's listener is never re-attached by
			// any later completion callback.
			mantleClickBool = true;
			
			// Disables all three areas so no other layer sequence can start while this narration
			// and its animations run.
			setclickableFalse();
			
			MediaHelper.playSfx();
			MediaHelper.playMusic("cbse_g08_s02_l15_t01_sc03_3c", new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					
            		// setOnClickListener also makes a non-clickable view clickable again, undoing
            		// setclickableFalse for unplayed layers only; once every flag is true nothing
            		// is re-attached and the screen stays idle.
            		if(!crustClickBool){
            			crustREl.setOnClickListener(crustRElClickListener);
    				}
            		if(!coreClickBool){
            			coreREl.setOnClickListener(coreRElClickListener);
            		}
				
				}
			});
			
			// Marks the mantle circle as visited by swapping its background drawable.
			circleBrownTxtVw.setBackgroundResource(R.drawable.circle_brown_nptapstate);
			
			runAnimationFade(mantleImgVw, 0, 1, 500, 1000, true);
			
			runAnimationFade(mantleoneTextTxtVw, 0, 1, 500, 3000, true);
			// Slides the caption along x from 20 to 10 scaled units, a 10-unit move left, while it
			// fades in over the same 500 ms.
			runAnimationTrans(mantleoneTextTxtVw,"x", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
			runAnimationFade(mantletwoTextTxtVw, 0, 1, 500, 7000, true);
			runAnimationTrans(mantletwoTextTxtVw,"x", 500, 7000, MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
		
			
			//Upper mantle
			SCaleAnimLine(lineUpperTxtVw, 11000, 0, 0);
			// The label starts 200 ms into the 500 ms line draw, so it appears while its line is
			// still growing.
			runAnimationFade(upperTextVw, 0, 1, 500, 11200, true);
	
			
			//One
			runAnimationFade(upperOneTxtVw, 0, 1, 500, 13000, true);
			runAnimationTrans(upperOneTxtVw,"x", 500, 13000, MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));

			//Lower mantle
			SCaleAnimLine(lineLowerTxtVw, 14000, 0, 0);
			runAnimationFade(lowerTextVw, 0, 1, 500, 14200, true);
			
			runAnimationFade(lowerOneTxtVw, 0, 1, 500, 15000, true);
			runAnimationTrans(lowerOneTxtVw,"x", 500, 15000, MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));

		}
	};
	
	/**
	 * Core sequence, timed from the tap: image at 1000 ms, core text at 1500, outer core line at
	 * 2000 and inner core line at 12000.
	 */
	public OnClickListener coreRElClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			coreClickBool = true;
		
			setclickableFalse();
		
			MediaHelper.playSfx();
			
			circleOrangeTxtVw.setBackgroundResource(R.drawable.circle_orange_nptapstate);		

			MediaHelper.playMusic("cbse_g08_s02_l15_t01_sc03_3d", new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					
            		// After the core narration a further clip plays through playAudio, in addition
            		// to re-attaching listeners for unplayed layers.
            		MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc03_3e");
            		if(!mantleClickBool){
            			mantleREl.setOnClickListener(mantleRElClickListener);
    				}
            		if(!crustClickBool){
            			crustREl.setOnClickListener(crustRElClickListener);    				
            		}
				
				}
			});
			runAnimationFade(coreImgVw, 0, 1, 500, 1000, true);
			//Core text
			runAnimationFade(coreTxtTxtVw, 0, 1, 500, 1500, true);
			// Slides from 28 to 18 scaled units, a 10-unit move left, matching the 500 ms fade
			// that starts at 1500 ms.
			runAnimationTrans(coreTxtTxtVw,"x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(28), MkWidgetUtil.getDpAsPerResolutionX(18), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));

			// OuterLine
			SCaleAnimLine(lineOuterTxtVw, 2000, 0, 0);
			
			//Outer core name
			runAnimationFade(OuterTxtVw, 0, 1, 500, 2200, true);
			
			//Subtitle
			runAnimationFade(OuterOneTxtVw, 0, 1, 500, 7000, true);
			// OuterTwoTxtVw is scheduled at 5000 ms, before OuterOneTxtVw at 7000 ms, so the
			// second caption appears first.
			runAnimationFade(OuterTwoTxtVw, 0, 1, 500, 5000, true);
			runAnimationTrans(OuterOneTxtVw,"x", 500, 7000, MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(11), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
			runAnimationTrans(OuterTwoTxtVw,"x", 500, 5000, MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(11), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));

			// InnerLine
			SCaleAnimLine(lineInnerTxtVw, 12000, 0, 0);
			//Inner core name
			runAnimationFade(innerTxtVw, 0, 1, 500, 12200, true);
			
			//Subtitle
			runAnimationFade(innerOneTxtVw, 0, 1, 500, 14000, true);
			// Both captions fade in together at 20000 ms, but only innerTwoTxtVw also slides;
			// innerThreeTxtVw just fades in place.
			runAnimationFade(innerTwoTxtVw, 0, 1, 500, 20000, true);
			runAnimationFade(innerThreeTxtVw, 0, 1, 500, 20000, true);
			runAnimationTrans(innerOneTxtVw,"x", 500, 14000, MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(11), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
			runAnimationTrans(innerTwoTxtVw,"x", 500, 20000, MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(11), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
					

		}
		
	};
	
	/**
	 * Crust sequence, timed from the tap: image at 1000 ms, crust captions at 6000 and 7000,
	 * oceanic line at 16000 and continental line at 22000.
	 */
	public OnClickListener crustRElClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
				
			crustClickBool = true;
			
			setclickableFalse();
			
			MediaHelper.playSfx();
			
			circleBlueTxtVw.setBackgroundResource(R.drawable.circle_blue_nptapstate);
			
            MediaHelper.playMusic("cbse_g08_s02_l15_t01_sc03_3b", new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					
            		if(!mantleClickBool){
            			mantleREl.setOnClickListener(mantleRElClickListener);
            		}
            		if(!coreClickBool){
            			coreREl.setOnClickListener(coreRElClickListener);
            		}
            		
				
				}
			});
			
			// The crust image fades in from alpha 0 between 1000 and 1500 ms after the tap.
			runAnimationFade(crustImgVw, 0, 1, 500, 1000, true);
			
			//OceanicCrust
			SCaleAnimLine(lineOceanicTxtVw, 16000, 0, 0);
			runAnimationFade(oceanicTxtVw, 0, 1, 500, 16200, true);
			
			//OneTwo
			runAnimationFade(oceanicOneTxtVw, 0, 1, 500, 20000, true);
			runAnimationFade(oceanicTwoTxtVw, 0, 1, 500, 20000, true);
			runAnimationTrans(oceanicOneTxtVw,"x", 500, 20000, MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
			runAnimationTrans(oceanicTwoTxtVw,"x", 500, 20000, MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));

			//1
			runAnimationFade(crustoneTxtTxtVw, 0, 1, 500, 6000, true);
			// Slides from 45 to 10 scaled units, a 35-unit move left, the longest slide on this
			// screen.
			runAnimationTrans(crustoneTxtTxtVw,"x", 500, 6000, MkWidgetUtil.getDpAsPerResolutionX(45), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
		
			//2
			runAnimationFade(crusttwoTxtTxtVw, 0, 1, 500, 7000, true);
			runAnimationTrans(crusttwoTxtTxtVw,"x", 500, 7000, MkWidgetUtil.getDpAsPerResolutionX(45), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
		
			
			//ContinentalCrust
			SCaleAnimLine(lineContinentalcTxtVw, 22000, 0, 0);
			runAnimationFade(continentalTxtVw, 0, 1, 500, 22200, true);
			
			//OneTwo
			runAnimationFade(continentalOneTxtVw, 0, 1, 500, 24500, true);
			// The fades start at 24500 ms, 500 ms before the slides at 25000, so these captions
			// finish fading in before they move.
			runAnimationFade(continentalTwoTxtVw, 0, 1, 500, 24500, true);
			runAnimationTrans(continentalOneTxtVw,"x", 500, 25000, MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
			runAnimationTrans(continentalTwoTxtVw,"x", 500, 25000, MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
		
		
		}
	};

	//Animation for  line
	public void SCaleAnimLine(View img, int startoffset, int fx,
			int fy) {
		// Alpha is set to 1 at once rather than animated, so the line's appearance comes from the
		// scale animation alone.
		img.setAlpha(1f);
		// X scale goes from 0 to 1 while Y stays at 1, pivoting on pixel (fx, fy); every caller
		// passes (0, 0), so the line draws out rightward from its left edge.
		ScaleAnimation anim = new ScaleAnimation(0,1, 1, 1, fx, fy);
		anim.setDuration(500);
		// Fill-after keeps the line at full width after the 500 ms draw instead of snapping back
		// to its pre-animation state.
		anim.setFillAfter(true);
		anim.setStartOffset(startoffset);
		img.startAnimation(anim);

	}
		
	//Fade animation
	public void runAnimationFade(View v, float value, float value2, int time,
			int delay, boolean istrue) {
		v.setVisibility(View.VISIBLE);
		// Zeroing alpha first keeps the view hidden during the start delay; with istrue false the
		// view keeps its current alpha until the animator starts at value.
		if (istrue)
			v.setAlpha(0.0f);
		// A single alpha animator wrapped in an AnimatorSet; the duration and delay set on the set
		// apply to that animator.
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(ObjectAnimator.ofFloat(v, "alpha", value,
				value2));
		animatorSet.setDuration(time);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}
			
	//Translate animation; axis is not used
	public void runAnimationTrans(View view, String axis, int duration,
			int startOffset, float x1, float x2, float y1, float y2) {
		// Deltas are in pixels from the laid-out position, (x1, y1) to (x2, y2); callers pass y 0
		// to 0, so movement is horizontal, e.g. 25 to 10 moves 15 scaled units left.
		TranslateAnimation tAnim = new TranslateAnimation(x1, x2, y1, y2);
		tAnim.setDuration(duration);
		// The start offset and the true flag are handed to ViewHelper, which applies them to the
		// animation before it starts.
		ViewHelper.configureTranslateAnimation(tAnim, startOffset, true);
		view.startAnimation(tAnim);
	}
	
	//Scale animation from (0,0) to (1,1)
	public void runScale(View v, int elapsedTimeinms, int duration, int fx,
			int fy) {
		v.setVisibility(View.VISIBLE);

		// Scales both axes from 0 to 1 around pixel (fx, fy), so the view grows out of that point.
		ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, fx, fy);
		// The set shares its interpolator with the scale; duration, offset and fill-after are set
		// on the set and govern the child.
		AnimationSet anim = new AnimationSet(true);
		anim.setDuration(duration);
		anim.setStartOffset(elapsedTimeinms);
		anim.setFillAfter(true);
		anim.addAnimation(scale);
		v.startAnimation(anim);
	}		
						
	//setclickableFalse		
	public void setclickableFalse(){
		
		// Listeners are cleared before setClickable(false) because setOnClickListener turns a
		// non-clickable view clickable even when passed null; reversing the order would leave the
		// areas clickable.
		mantleREl.setOnClickListener(null);
		coreREl.setOnClickListener(null);
		crustREl.setOnClickListener(null);
		
		mantleREl.setClickable(false);
		coreREl.setClickable(false);
		crustREl.setClickable(false);
		
		}  

}
