/*
 * Builds an interactive screen that first reveals six fuel images, two titles and five tab labels,
 * then lets the user tap a tab to see a panel of green and red captions, two images and a purple
 * summary line, each with its own narration. The constructor inflates the layout, caches every
 * view and loads bitmaps by asset name. It then hides and positions views through setAlphaOfViews
 * and runs the intro animation and narration; tab listeners are attached only when that narration
 * ends. Each tab listener detaches all tabs, highlights itself, resets the panels with
 * setAlphaOfViews, fills in texts and bitmaps and schedules delayed fades and slides; when its
 * narration ends, EnableTabs reattaches every tab but that one. Boolean fields shared by the
 * listeners make clearAfterClick run only on the first tap and choose which purple text variant
 * tapAnimation reveals.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc04;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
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
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * All views and flags are fields, shared by the constructor, the animation helpers and the five
 * tab listeners.
 */
public class CustomView4 extends MSView {

	public LayoutInflater inflator = null;
	public RelativeLayout rootcontainer = null;
	/**
	 * Set at the end of clearAfterClick; each tab listener calls that method only while this is
	 * false, so the intro is cleared on the first tab tap alone.
	 */
	public boolean clearedAnimBool =  false;
	public boolean tapAnimBool = false;
	/**
	 * Set true by every tab listener except the produce one; while it is false, a tab tap makes
	 * the panel container ontapLayout visible.
	 */
	public boolean taplayoutBool = false;
	/**
	 * Guards the clearing and repositioning block in clearAfterClick, which flips it to true.
	 */
	public boolean reAnimReqBool = false;
	/**
	 * Set by the produce tab listener and read by clearAfterClick.
	 */
	public boolean taplayoutBoolPoduce=false;
	/**
	 * False only until the first setAlphaOfViews call, so the fuel images and titles are hidden
	 * and moved just for the intro.
	 */
	public boolean setAlphaValBool = false;
	/**
	 * True until tapAnimationMagTab runs; while true, clearAfterClick clears and repositions the
	 * two panels the burns tab uses.
	 */
	public boolean MagAnim = true;
	/**
	 * One-shot switch set by the readily tab: tapAnimation then reveals the two-part purple texts
	 * instead of the single one and sets it back to false.
	 */
	public boolean purpleAnimRead = false;

	// layout relatives
	public RelativeLayout ontapLayout = null,greenTopRELsc04,redbotRELSC04,greenbotRELSC04,redTopRELSC04,greenCenterRELsc04;

	// imageviews
	public ImageView iconGreenCenterImgVw,iconGreenTopImgVw,iconGreenBotImgVw,iconRedBotImgVw,iconRedTopImgVw,centerGreenBlurbImgVwsc04,redBotBlurbImgVw,greenBotBlurbImgVw,redTopBlurbImgVw,
	greenTopBlurbImgVw,woodImgVwsc04,charcoalImgVwsc04,keroseneImgVwsc04,petrolImgVwsc04,cngImgVwsc04,lpgImgVwsc04,leftImgVwsc04,rightImgVwsc04,leftProduceImgVwsc04,fireKeroseneImgVw,firePetrolImgVw;

	// text view
	public TextView charShadTxtVwsc04,characteristicTxtVwsc04,lowIgnitionTxtvwsc04,burnsTxtVwsc04,readilyTxtVwsc04,leavesTxtVwsc04,produceTxtVwsc04,greenOneTopTxtVwsc04,greenTwoTopTxtVwsc04,greenThreeTopTxtVwsc04,
	greenOneBotTxtVwsc04,greenTwoBotTxtVwsc04,greenThreeBotTxtVwsc04,greenOneCenterTxtVwsc04,greenTwoCenterTxtVwsc04,redOneBotTxtVwsc04,redTwoBotTxtVwsc04
	,redThreeBotTxtVwsc04,redOneTopTxtVwsc04,redTwoTopTxtVwsc04,redThreeTopTxtVwsc04,purpleTxtVwsc04,purpleReadOneTxtVwsc04,purpleReadTwoTxtVwsc04,lpgTxtVwsc03;

	/**
	 * Steps run in a fixed order: views are found before bitmaps load, and setAlphaOfViews runs
	 * before startScreenAnimation so views already sit at the animations' start values while their
	 * delays run.
	 */
	public CustomView4(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		//setting layout
		rootcontainer = (RelativeLayout) inflator
				.inflate(R.layout.cbse_g08_s02_l06_t02_sc04, null);

		//Finding the views
		ontapLayout=(RelativeLayout)rootcontainer.findViewById(R.id.relontap);

		iconGreenCenterImgVw = (ImageView)ontapLayout.findViewById(R.id.ivgreeniconCentersc04part);
		iconGreenTopImgVw = (ImageView)ontapLayout.findViewById(R.id.ivgreenTopiconsc04part);
		iconGreenBotImgVw = (ImageView)ontapLayout.findViewById(R.id.ivGREENboticonsc04part);
		iconRedBotImgVw = (ImageView)ontapLayout.findViewById(R.id.ivredBoticonsc04part);
		iconRedTopImgVw = (ImageView)ontapLayout.findViewById(R.id.ivREDTOPiconsc04part);

		leftImgVwsc04 = (ImageView)ontapLayout.findViewById(R.id.ivLEFTCOMT2sc04part);
		leftProduceImgVwsc04 = (ImageView)ontapLayout.findViewById(R.id.ivLeftProduce);
		rightImgVwsc04 = (ImageView)ontapLayout.findViewById(R.id.ivRIGHTCOMT2sc04part);

		greenTopRELsc04=(RelativeLayout)ontapLayout.findViewById(R.id.relGREENtopCOMT2sc04part);
		redbotRELSC04=(RelativeLayout)ontapLayout.findViewById(R.id.relREDbotCOMT2sc04part);
		greenbotRELSC04=(RelativeLayout)ontapLayout.findViewById(R.id.relGREENbotCOMT2sc04part);
		redTopRELSC04=(RelativeLayout)ontapLayout.findViewById(R.id.relREDTOPCOMT2sc04part);
		greenCenterRELsc04=(RelativeLayout)ontapLayout.findViewById(R.id.relGREENCenterCOMT2sc04part);

		centerGreenBlurbImgVwsc04 = (ImageView)ontapLayout.findViewById(R.id.ivgreenAreaCentersc04part);
		redBotBlurbImgVw = (ImageView)ontapLayout.findViewById(R.id.ivredBotCOMT2sc04part);
		greenBotBlurbImgVw = (ImageView)ontapLayout.findViewById(R.id.ivGREENbotCOMT2sc04part);
		redTopBlurbImgVw = (ImageView)ontapLayout.findViewById(R.id.ivREDTOPAreasc04part);
		greenTopBlurbImgVw = (ImageView)ontapLayout.findViewById(R.id.ivgreenTopAreasc04part);

		woodImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivwoodCOMT2sc04);
		charcoalImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivCharcoalCOMT2sc04);
		keroseneImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivKeroseneCOMT2sc04);
		petrolImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivPetrolCOMT2sc04);
		cngImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivCNGCOMT2sc04);
		lpgImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivLPGCOMT2sc04);

		charShadTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvcharshadowsc04);
		characteristicTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvcharacteristicssc04);
		lowIgnitionTxtvwsc04 = (TextView)rootcontainer.findViewById(R.id.tvlowignitionsc04);
		burnsTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvBurnssc04);
		readilyTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvReadilysc04);
		leavesTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvLeavessc04);
		produceTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvProducesc04);

		greenOneTopTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvgreenTopAAAsc04part);
		greenTwoTopTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvgreenTopBBBsc04part);
		greenThreeTopTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvgreenTopcccsc04part);

		greenOneBotTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvGREENbotAAAsc04part);
		greenTwoBotTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvGREENbotBBBsc04part);
		greenThreeBotTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvGREENbotcccsc04part);

		greenOneCenterTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvgreenAAACentersc04part);
		greenTwoCenterTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvgreenBBBCentersc04part);

		redOneBotTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvredBotAAAsc04part);
		redTwoBotTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvredBotBBBsc04part);
		redThreeBotTxtVwsc04 =(TextView)rootcontainer.findViewById(R.id.tvredBotcccsc04part);

		redOneTopTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvREDTOPAAAsc04part);
		redTwoTopTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvREDTOPBBBsc04part);
		redThreeTopTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvREDTOPcccsc04part);

		purpleTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvpurplesc04);
		purpleReadOneTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvpurpleReadOnesc04);
		purpleReadTwoTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.tvpurpleReadTwosc04);

		//Assets loading
		woodImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_22"));
		charcoalImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_23"));
		keroseneImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_24"));
		petrolImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_25"));
		cngImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_28"));
		lpgImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_27"));

		// The green icons share one asset and the red icons another; the centre and top green
		// blurbs also share one.
		iconGreenTopImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_38"));
		iconRedBotImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_39"));
		iconGreenCenterImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_38"));
		centerGreenBlurbImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_09"));
		redBotBlurbImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_10"));
		greenBotBlurbImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_41"));
		redTopBlurbImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_40"));
		greenTopBlurbImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_09"));
		iconRedTopImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_39"));
		iconGreenBotImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_38"));

		// The root was inflated with no parent, so its own layout_ attributes were not applied; it
		// is attached here with this view's default layout params.
		this.addView(rootcontainer);



		// Tab labels start at Y 100, the start value of their slide in startScreenAnimation, so
		// they do not jump when the delayed slide begins.
		lowIgnitionTxtvwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(100));
		burnsTxtVwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(100));
		readilyTxtVwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(100));
		leavesTxtVwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(100));
		produceTxtVwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(100));

		setAlphaOfViews();
		startScreenAnimation();

		// When the screen is destroyed, disposeAll runs first and the main player is released
		// after it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();
			}

		});

		MediaHelper.triggerRedraw();
		// Intro narration; the tabs become tappable only in its completion callback, so no tab
		// responds while it plays.
		MediaHelper
		.playMusic("cbse_g08_s02_l06_t02_4", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// The same five listeners that EnableTabs and disableTabs attach and remove later.
				lowIgnitionTxtvwsc04.setOnClickListener(LOWCLICK);
				burnsTxtVwsc04.setOnClickListener(BURNSCLICK);
				readilyTxtVwsc04.setOnClickListener(READILYCLICK);
				leavesTxtVwsc04.setOnClickListener(LEAVESCLICK);
				produceTxtVwsc04.setOnClickListener(PRODUCECLICK);
			}
		});
	}

	/**
	 * Switches the screen from its intro state to tab mode: the six fuel images fade from 1 to 0
	 * over 300 ms after a 300 ms delay, then the guarded blocks clear view animations and
	 * reposition panels. Since each caller checks clearedAnimBool first and the flag is set at the
	 * end, it runs once per screen.
	 */
	private void clearAfterClick() {

		// clearing animation of previous fuels
		runAnimationFade(woodImgVwsc04, 1f, 0f, 300, 300);
		runAnimationFade(charcoalImgVwsc04, 1f, 0f, 300, 300);
		runAnimationFade(keroseneImgVwsc04, 1f, 0f, 300, 300);
		runAnimationFade(petrolImgVwsc04, 1f, 0f, 300, 300);
		runAnimationFade(cngImgVwsc04, 1f, 0f, 300, 300);
		runAnimationFade(lpgImgVwsc04, 1f, 0f, 300, 300);

		// reAnimReqBool is flipped on entry, so the top green and bottom red panels are placed at
		// X 210 and 290 and the three purple texts at Y -10 only once.
		if (!reAnimReqBool) {
			reAnimReqBool = true;

			leftImgVwsc04.clearAnimation();
			rightImgVwsc04.clearAnimation();
			greenTopRELsc04.clearAnimation();
			redbotRELSC04.clearAnimation();
			purpleTxtVwsc04.clearAnimation();

			greenTopRELsc04.setX(MkWidgetUtil.getDpAsPerResolutionX(210));
			redbotRELSC04.setX(MkWidgetUtil.getDpAsPerResolutionX(290));
			purpleTxtVwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(-10));
			purpleReadOneTxtVwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(-10));
			purpleReadTwoTxtVwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(-10));
		}

		// MagAnim is set false only by tapAnimationMagTab, which each listener calls after this
		// method.
		if(MagAnim){
			greenbotRELSC04.clearAnimation();
			redTopRELSC04.clearAnimation();

			redTopRELSC04.setX(MkWidgetUtil.getDpAsPerResolutionX(210));
		}

		if(taplayoutBoolPoduce){
			leftProduceImgVwsc04.setAlpha(0);
			leftProduceImgVwsc04.clearAnimation();
			greenCenterRELsc04.clearAnimation();
			greenCenterRELsc04.setAlpha(0);
		}

		// Set last so later tab taps skip this method.
		clearedAnimBool = true;
	}

	/**
	 * Puts views into their hidden start state. The constructor's call also hides the six fuel
	 * images and moves both titles to Y -100; each later call, made by a tab listener before it
	 * animates, resets only the panels, purple text and side images.
	 */
	private void setAlphaOfViews() {

		// setAlphaValBool is false only on the constructor's call.
		if(!setAlphaValBool){
			woodImgVwsc04.setAlpha(0);
			charcoalImgVwsc04.setAlpha(0);
			keroseneImgVwsc04.setAlpha(0);
			petrolImgVwsc04.setAlpha(0);
			cngImgVwsc04.setAlpha(0);
			lpgImgVwsc04.setAlpha(0);

			characteristicTxtVwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
			charShadTxtVwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
		}

		// Runs on every call: all five panel layouts start at alpha 0 so each tab's fades begin
		// from hidden.
		greenbotRELSC04.setAlpha(0);
		greenTopRELsc04.setAlpha(0);
		greenCenterRELsc04.setAlpha(0);
		redbotRELSC04.setAlpha(0);
		redTopRELSC04.setAlpha(0);

		purpleTxtVwsc04.setAlpha(0);
		leftImgVwsc04.setAlpha(0);
		rightImgVwsc04.setAlpha(0);

		// Y 30 is the start of the purple text's 30→50 slide in the tab animations.
		purpleTxtVwsc04.setY(MkWidgetUtil.getDpAsPerResolutionX(30));
		setAlphaValBool = true;
		leftProduceImgVwsc04.setAlpha(0);
		// X 460 is the start of the centre panel's 460→480 slide in tapAnimationProduceTab.
		greenCenterRELsc04.setX(MkWidgetUtil.getDpAsPerResolutionX(460));

	}

	/**
	 * Intro sequence, timed from the call; every runAnimationTrans call here passes the length
	 * before the delay.
	 */
	private void startScreenAnimation() {

		// Both titles slide from Y -100 to 0 over 500 ms, starting after 1 s.
		runAnimationTrans(characteristicTxtVwsc04, "Y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationTrans(charShadTxtVwsc04, "Y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(0));

		// Fuel images fade in over 300 ms each, 100 ms apart: 1000, 1100, up to 1500 ms.
		runAnimationFade(woodImgVwsc04, 0f, 1f, 300, 1000);
		runAnimationFade(charcoalImgVwsc04, 0f, 1f, 300, 1100);
		runAnimationFade(keroseneImgVwsc04, 0f, 1f, 300, 1200);
		runAnimationFade(petrolImgVwsc04, 0f, 1f, 300, 1300);
		runAnimationFade(cngImgVwsc04, 0f, 1f, 300, 1400);
		runAnimationFade(lpgImgVwsc04, 0f, 1f, 300, 1500);

		// Tab labels slide from Y 100 to 10 over 500 ms, 200 ms apart, from 3000 to 3800 ms.
		runAnimationTrans(lowIgnitionTxtvwsc04, "Y", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(10));
		runAnimationTrans(burnsTxtVwsc04, "Y", 500, 3200, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(10));
		runAnimationTrans(readilyTxtVwsc04, "Y", 500, 3400, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(10));
		runAnimationTrans(leavesTxtVwsc04, "Y", 500, 3600, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(10));
		runAnimationTrans(produceTxtVwsc04, "Y", 500, 3800, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(10));

	}

	/**
	 * Schedules a two-panel tab's reveal; each timeN is a start delay in ms and every step lasts
	 * 500 ms. time1 is the green top panel, time2 the red bottom panel, time3 the purple text or
	 * its first part, time4 the second part, time5 and time6 the left and right images. Example
	 * from the low-ignition tab (10000, 15000, 2000, 4000, 6000, 8000): purple at 2 s, left image
	 * at 6 s, right at 8 s, green panel at 10 s, red at 15 s; time4 goes unused because
	 * purpleAnimRead is false.
	 */
	private void tapAnimation(int time1, int time2,int time3,int time4,int time5, int time6) {

		runAnimationFade(greenTopRELsc04, 0f, 1f, 500, time1);
		// The green panel slides X 220→240 while fading in; the red panel below moves the other
		// way, 300→280.
		runAnimationTrans(greenTopRELsc04, "X", 500, time1, MkWidgetUtil.getDpAsPerResolutionX(220), MkWidgetUtil.getDpAsPerResolutionX(240));

		runAnimationFade(redbotRELSC04, 0f, 1f, 500, time2);
		runAnimationTrans(redbotRELSC04, "X", 500, time2, MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(280));

		runAnimationFade(leftImgVwsc04, 0f, 1f, 500, time5);
		runAnimationFade(rightImgVwsc04, 0f, 1f, 500, time6);

		// Only the readily tab sets purpleAnimRead before calling, so it alone reveals the two
		// parts.
		if(!purpleAnimRead){
			runAnimationFade(purpleTxtVwsc04, 0f, 1f, 500, time3);
			runAnimationTrans(purpleTxtVwsc04, "Y", 500, time3, MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(50));		
		}else{
			runAnimationFade(purpleReadOneTxtVwsc04, 0f, 1f, 500, time3);
			runAnimationTrans(purpleReadOneTxtVwsc04, "Y", 500, time3, MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(50));		
			runAnimationFade(purpleReadTwoTxtVwsc04, 0f, 1f, 500, time4);
			runAnimationTrans(purpleReadTwoTxtVwsc04, "Y", 500, time4, MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(50));
			// Reset here so the next tab falls back to the single purple text unless it sets the
			// flag again.
			purpleAnimRead = false;
		}

	}

	/**
	 * Reveal for the burns tab with fixed delays: left image at 1 s, red top panel at 3 s, right
	 * image at 14 s, green bottom panel at 17 s, purple text at 18 s, each step 500 ms long.
	 */
	private void tapAnimationMagTab() {

		runAnimationFade(redTopRELSC04, 0f, 1f, 500, 3000);
		runAnimationTrans(redTopRELSC04, "X", 500, 3000, MkWidgetUtil.getDpAsPerResolutionX(220), MkWidgetUtil.getDpAsPerResolutionX(240));

		runAnimationFade(greenbotRELSC04, 0f, 1f, 500, 17000);
		runAnimationTrans(greenbotRELSC04, "X", 500, 17000, MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(280));

		runAnimationFade(purpleTxtVwsc04, 0f, 1f, 500, 18000);
		runAnimationTrans(purpleTxtVwsc04, "Y", 500, 18000, MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(50));

		runAnimationFade(leftImgVwsc04, 0f, 1f, 500, 1000);
		runAnimationFade(rightImgVwsc04, 0f, 1f, 500, 14000);
		// From here on clearAfterClick leaves the red top and green bottom panels alone.
		MagAnim=false;
	}

	/**
	 * Reveal for the produce tab, which shows only the centre panel: purple text at 2 s, produce
	 * image at 4 s, centre panel at 6 s sliding X 460→480.
	 */
	private void tapAnimationProduceTab() {

		runAnimationFade(greenCenterRELsc04, 0f, 1f, 500, 6000);
		runAnimationTrans(greenCenterRELsc04, "X", 500, 6000, MkWidgetUtil.getDpAsPerResolutionX(460), MkWidgetUtil.getDpAsPerResolutionX(480));

		runAnimationFade(purpleTxtVwsc04, 0f, 1f, 500, 2000);
		runAnimationTrans(purpleTxtVwsc04, "Y", 500, 2000, MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(50));

		runAnimationFade(leftProduceImgVwsc04, 0f, 1f, 500, 4000);

	}

	/**
	 * Called from each tab's last narration callback: reattaches all five listeners, then clears
	 * the given tab's, so the tab just shown cannot be replayed until another tab has been chosen.
	 */
	public void EnableTabs(TextView tab) {


		lowIgnitionTxtvwsc04.setOnClickListener(LOWCLICK);
		burnsTxtVwsc04.setOnClickListener(BURNSCLICK);
		readilyTxtVwsc04.setOnClickListener(READILYCLICK);
		leavesTxtVwsc04.setOnClickListener(LEAVESCLICK);
		produceTxtVwsc04.setOnClickListener(PRODUCECLICK);


		// Must follow the loop of setOnClickListener calls, or the given tab would be re-enabled.
		tab.setOnClickListener(null);
	}

	/**
	 * Detaches every tab listener so no tab can start another narration while one plays;
	 * EnableTabs restores them.
	 */
	public void disableTabs() {

		lowIgnitionTxtvwsc04.setOnClickListener(null);
		burnsTxtVwsc04.setOnClickListener(null);
		readilyTxtVwsc04.setOnClickListener(null);
		leavesTxtVwsc04.setOnClickListener(null);
		produceTxtVwsc04.setOnClickListener(null);

	}

	/**
	 * Shows the centre panel only: the four side panels are set GONE and the side images keep the
	 * alpha 0 from setAlphaOfViews, since tapAnimationProduceTab never fades them in. Unlike the
	 * other tabs it leaves taplayoutBool false.
	 */
	public View.OnClickListener PRODUCECLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			MediaHelper.playSfx();

			disableTabs();
			// Single narration clip; tabs return when it completes.
			MediaHelper.playMusic("cbse_g08_s02_l06_t02_4e", new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {

					EnableTabs(produceTxtVwsc04);
				}
			});

			//tab BackgroundColor
			produceTxtVwsc04.setBackgroundColor(Color.parseColor("#2793ff"));
			// The selected tab is filled blue just above and the other four get the border
			// drawable; each listener repeats this for itself.
			lowIgnitionTxtvwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			readilyTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			burnsTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			leavesTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);

			//Animation clear
			if(!clearedAnimBool){
				// Reached only on the first tab tap of the screen.
				clearAfterClick();
			}

			// Must come before the visibility changes and the tap animation, which fade in from
			// the alpha 0 set here.
			setAlphaOfViews();


			//setting visibility of imageView and TextView,positioning layouts and Text.
			if(!taplayoutBool){
				// Later tabs other than produce set taplayoutBool, so this call is skipped after
				// one of them has run.
				ontapLayout.setVisibility(View.VISIBLE);
			}
			taplayoutBoolPoduce=true;
			purpleTxtVwsc04.setVisibility(View.VISIBLE);

			// The two-part purple texts are used only by the readily tab, so every other tab hides
			// them and zeroes their alpha.
			purpleReadOneTxtVwsc04.setVisibility(View.GONE);
			purpleReadOneTxtVwsc04.setAlpha(0);
			purpleReadTwoTxtVwsc04.setVisibility(View.GONE);
			purpleReadTwoTxtVwsc04.setAlpha(0);

			// Visible but at alpha 0 until its 6 s fade in tapAnimationProduceTab.
			greenCenterRELsc04.setVisibility(View.VISIBLE);
			greenCenterRELsc04.setAlpha(0);
			greenTopRELsc04.setVisibility(View.GONE);
			redbotRELSC04.setVisibility(View.GONE);
			greenbotRELSC04.setVisibility(View.GONE);
			redTopRELSC04.setVisibility(View.GONE);

			//Bitmaps
			leftProduceImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_37"));

			greenOneCenterTxtVwsc04.setText("Petrol, Kerosene and\nLPG");
			greenTwoCenterTxtVwsc04.setText("Release large quantities of heat");
			purpleTxtVwsc04.setText("Releases a lot of heat when burnt");

			/*
			tap animation*/
			tapAnimationProduceTab();
		}
	};

	/**
	 * Two narration clips play back to back; tabs come back only when the second ends. Its reveal
	 * (12000, 20000, 2000, 3000, 9000, 15000) shows purple at 2 s, left image at 9 s, green panel
	 * at 12 s, right image at 15 s, red panel at 20 s.
	 */
	public View.OnClickListener LEAVESCLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			MediaHelper.playSfx();

			disableTabs();
			MediaHelper.playMusic("cbse_g08_s02_l06_t02_4d1", new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {

					// Started from the first clip's completion, so the clips never overlap.
					MediaHelper.playMusic("cbse_g08_s02_l06_t02_4d2", new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer arg0) {

							EnableTabs(leavesTxtVwsc04);
						}
					});
				}
			});

			//tab BackgroundColor
			produceTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			lowIgnitionTxtvwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			readilyTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			burnsTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			leavesTxtVwsc04.setBackgroundColor(Color.parseColor("#2793ff"));

			//Animation clear
			if(!clearedAnimBool){
				clearAfterClick();
			}

			setAlphaOfViews();

			//setting visibility of imageView and TextView,positioning layouts and Text.
			if(!taplayoutBool){
				ontapLayout.setVisibility(View.VISIBLE);
			}
			// Uses the green top and red bottom panels; the burns tab's pair is hidden.
			greenTopRELsc04.setVisibility(View.VISIBLE);
			purpleTxtVwsc04.setVisibility(View.VISIBLE);

			purpleReadOneTxtVwsc04.setVisibility(View.GONE);
			purpleReadOneTxtVwsc04.setAlpha(0);
			purpleReadTwoTxtVwsc04.setVisibility(View.GONE);
			purpleReadTwoTxtVwsc04.setAlpha(0);

			greenTopRELsc04.setAlpha(0);
			redbotRELSC04.setVisibility(View.VISIBLE);
			redbotRELSC04.setAlpha(0);
			greenbotRELSC04.setVisibility(View.GONE);
			redTopRELSC04.setVisibility(View.GONE);
			// Set after the panels are made visible, so later taps skip re-showing ontapLayout.
			taplayoutBool=true;

			//Bitmaps
			leftImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_35"));
			rightImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_36"));

			greenOneTopTxtVwsc04.setText("CNG");
			greenTwoTopTxtVwsc04.setText("Releases only carbon dioxide");
			greenThreeTopTxtVwsc04.setText("and water");
			purpleTxtVwsc04.setText("Should not release harmful gases and leave behind little or no residue when burnt");
			redOneBotTxtVwsc04.setText("Petrol, Diesel");
			redTwoBotTxtVwsc04.setText("Emit harmful fumes upon");
			redThreeBotTxtVwsc04.setText("burning");

			/*
			 * tap animation
			 */
			tapAnimation(12000, 20000, 2000,3000,9000, 15000);
		}
	};

	/**
	 * Chained narration like the leaves tab, but it reveals the purple line as two separate texts.
	 */
	public View.OnClickListener READILYCLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			MediaHelper.playSfx();

			disableTabs();
			MediaHelper.playMusic("cbse_g08_s02_l06_t02_4c1", new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {

					MediaHelper.playMusic("cbse_g08_s02_l06_t02_4c2", new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer arg0) {

							EnableTabs(readilyTxtVwsc04);
						}
					});
				}
			});

			//tab BackgroundColor
			produceTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			lowIgnitionTxtvwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			readilyTxtVwsc04.setBackgroundColor(Color.parseColor("#2793ff"));
			burnsTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			leavesTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);

			//Animation clear
			if(!clearedAnimBool){
				clearAfterClick();
			}

			setAlphaOfViews();


			//setting visibility of imageView and TextView,positioning layouts and Text.
			if(!taplayoutBool){
				ontapLayout.setVisibility(View.VISIBLE);
			}

			// The single purple text is hidden; both parts are visible at alpha 0, waiting for
			// tapAnimation.
			purpleTxtVwsc04.setVisibility(View.GONE);
			purpleTxtVwsc04.setAlpha(0);
			purpleReadOneTxtVwsc04.setVisibility(View.VISIBLE);
			purpleReadOneTxtVwsc04.setAlpha(0);
			purpleReadTwoTxtVwsc04.setVisibility(View.VISIBLE);
			purpleReadTwoTxtVwsc04.setAlpha(0);

			greenTopRELsc04.setVisibility(View.VISIBLE);
			greenTopRELsc04.setAlpha(0);
			redbotRELSC04.setVisibility(View.VISIBLE);
			redbotRELSC04.setAlpha(0);
			greenbotRELSC04.setVisibility(View.GONE);
			redTopRELSC04.setVisibility(View.GONE);
			// The repeated setAlpha calls that follow leave the two panels at alpha 0, as already
			// set above.
			taplayoutBool = true;
			greenTopRELsc04.setAlpha(0);
			redbotRELSC04.setAlpha(0);


			//Bitmaps
			leftImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_34"));
			rightImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_33"));

			// Made visible here whatever taplayoutBool holds.
			ontapLayout.setVisibility(View.VISIBLE);

			greenOneTopTxtVwsc04.setText("Petrol, LPG");
			greenTwoTopTxtVwsc04.setText("Readily available and safe to");
			greenThreeTopTxtVwsc04.setText("handle, transport and store");

			purpleTxtVwsc04.setText("One which is readily available, safe to handle, transport and store");
			redOneBotTxtVwsc04.setText("Coal");
			redTwoBotTxtVwsc04.setText("Cheap and not as efficient");
			redThreeBotTxtVwsc04.setText("as some other fuel");

			// this tab shows the purple text in two parts
			purpleAnimRead =true;
			// With purpleAnimRead true: part one at 2 s, left image at 9.5 s, green panel at 11 s,
			// part two at 14 s, right image at 17 s, red panel at 19 s.
			tapAnimation(11000, 19000, 2000,14000,9500, 17000);
		}
	};

	/**
	 * Single narration clip; the reveal timing is the worked example on tapAnimation.
	 */
	public View.OnClickListener LOWCLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			MediaHelper.playSfx();

			disableTabs();
			MediaHelper.playMusic("cbse_g08_s02_l06_t02_4a", new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {

					EnableTabs(lowIgnitionTxtvwsc04);
				}
			});

			//tab BackgroundColor
			produceTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			lowIgnitionTxtvwsc04.setBackgroundColor(Color.parseColor("#2793ff"));
			readilyTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			burnsTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			leavesTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);

			//Animation clear
			if(!clearedAnimBool){
				clearAfterClick();
			}

			setAlphaOfViews();



			//setting visibility of imageView and TextView,positioning layouts and Text.
			if(!taplayoutBool){
				ontapLayout.setVisibility(View.VISIBLE);
			}
			// Same panel set as the leaves and readily tabs: single purple text, green top and red
			// bottom.
			purpleTxtVwsc04.setVisibility(View.VISIBLE);
			purpleTxtVwsc04.setAlpha(0);
			purpleReadOneTxtVwsc04.setVisibility(View.GONE);
			purpleReadOneTxtVwsc04.setAlpha(0);
			purpleReadTwoTxtVwsc04.setVisibility(View.GONE);
			purpleReadTwoTxtVwsc04.setAlpha(0);
			greenTopRELsc04.setVisibility(View.VISIBLE);
			greenTopRELsc04.setAlpha(0);
			redbotRELSC04.setVisibility(View.VISIBLE);
			redbotRELSC04.setAlpha(0);
			greenbotRELSC04.setVisibility(View.GONE);
			redTopRELSC04.setVisibility(View.GONE);
			taplayoutBool = true;

			//Bitmap Loading
			leftImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_30"));
			rightImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_31"));

			greenOneTopTxtVwsc04.setText("Kerosene");
			greenTwoTopTxtVwsc04.setText("Low ignition temperature");
			greenThreeTopTxtVwsc04.setText("Catches fire quickly");

			purpleTxtVwsc04.setText("Should have a relatively low ignition temperature");
			redOneBotTxtVwsc04.setText("Wood");
			redTwoBotTxtVwsc04.setText("Higher ignition temperature");
			redThreeBotTxtVwsc04.setText("Catches fire slowly");

			/*
			 * Tap Animation
			 */
			tapAnimation(10000, 15000, 2000,4000,6000, 8000);
		}
	};

	/**
	 * Disables tabs before the sound effect, the reverse of the other listeners' order; both still
	 * happen before narration starts. Uses the green bottom and red top panels instead of the
	 * top-green/bottom-red pair.
	 */
	public View.OnClickListener BURNSCLICK = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			disableTabs();

			MediaHelper.playSfx();
			MediaHelper.playMusic("cbse_g08_s02_l06_t02_4b1", new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {

					MediaHelper.playMusic("cbse_g08_s02_l06_t02_4b2", new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer arg0) {

							EnableTabs(burnsTxtVwsc04);
						}
					});
				}
			});

			//tab BackgroundColor
			produceTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			lowIgnitionTxtvwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			readilyTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);
			burnsTxtVwsc04.setBackgroundColor(Color.parseColor("#2793ff"));
			leavesTxtVwsc04.setBackgroundResource(R.drawable.border_white_sc04comt2);

			//Animation clear
			if(!clearedAnimBool){
				clearAfterClick();
			}

			setAlphaOfViews();

			//setting visibility of imageView and TextView,positioning layouts and Text.
			if(!taplayoutBool){
				ontapLayout.setVisibility(View.VISIBLE);
			}
			purpleTxtVwsc04.setVisibility(View.VISIBLE);

			purpleReadOneTxtVwsc04.setVisibility(View.GONE);
			purpleReadOneTxtVwsc04.setAlpha(0);
			purpleReadTwoTxtVwsc04.setVisibility(View.GONE);
			purpleReadTwoTxtVwsc04.setAlpha(0);
			taplayoutBool = true;

			//Bitmaps
			leftImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_32"));
			rightImgVwsc04.setImageBitmap(MediaHelper.loadImage("t2_04_33"));

			// Swaps panel pairs: the two used by the other three side-panel tabs go GONE, this
			// tab's pair is shown at alpha 0.
			greenTopRELsc04.setVisibility(View.GONE);
			redbotRELSC04.setVisibility(View.GONE);
			greenbotRELSC04.setVisibility(View.VISIBLE);
			greenbotRELSC04.setAlpha(0);
			redTopRELSC04.setVisibility(View.VISIBLE);
			redTopRELSC04.setAlpha(0);

			greenOneBotTxtVwsc04.setText("Coal");
			greenTwoBotTxtVwsc04.setText("Burns at moderate rate");
			greenThreeBotTxtVwsc04.setText("for much longer time");

			purpleTxtVwsc04.setText("Good fuels burn at a moderate rate - neither too slowly nor too fast.");
			redOneTopTxtVwsc04.setText("Magnesium");
			redTwoTopTxtVwsc04.setText("Burns vigourously");
			redThreeTopTxtVwsc04.setText("only for short duration");

			// Fixed delays, unlike the parameterised tapAnimation.
			tapAnimationMagTab();
		}
	};

	/**
	 * Slides view along the property named by LineDirection, "X" or "Y", which ObjectAnimator
	 * resolves to setX or setY, from startcord to endcord. time is the length in ms and duration
	 * the start delay.
	 */
	public void runAnimationTrans(View view, String LineDirection, int time,
			int duration, float startcord, float endcord) {

		AnimatorSet tap_text_slide_X = new AnimatorSet();

		ObjectAnimator slide = ObjectAnimator.ofFloat(view, LineDirection,
				startcord, endcord);
		tap_text_slide_X.play(slide);
		tap_text_slide_X.setDuration(time);
		// The set and delay are handed to EditTextUtil.startWithDelay instead of using
		// setStartDelay as the fade helper does.
		EditTextUtil.startWithDelay(tap_text_slide_X, duration);
	}

	// animation fade
	
	public void runAnimationFade(View view, float startAlpha, float EndAlpha,
			int time, int duration) {

		// Animates the alpha property from startAlpha to EndAlpha over time ms after a start delay
		// of duration ms. Example: (wood image, 0, 1, 300, 1000) starts after 1 s and reaches full
		// opacity 300 ms later.
		AnimatorSet tap_text_slide_fade = new AnimatorSet();

		ObjectAnimator slide = ObjectAnimator.ofFloat(view, "alpha", startAlpha,
				EndAlpha);
		tap_text_slide_fade.play(slide);
		tap_text_slide_fade.setDuration(time);
		tap_text_slide_fade.setStartDelay(duration);
		tap_text_slide_fade.start();

	}

	/**
	 * Grows v from zero to full size around the pivot (offset_X, offset_Y), given in absolute
	 * pixels, while moving it from 100 px right and down back to its place. duration is used as
	 * the start offset.
	 */
	public void runScaleCircle(View v, int duration, int offset_X, int offset_Y) {

		ScaleAnimation anim2 = new ScaleAnimation(0, 1, // Start and end values
														// for the
														// X axis scaling
				0, 1, // Start and end values for the Y axis scaling
				offset_X, offset_Y); // Pivot point

		TranslateAnimation anim = new TranslateAnimation(100, 0, 100, 0);
		// true makes both child animations share the set's interpolator.
		AnimationSet as = new AnimationSet(true);
		// The set's 800 ms length applies to both the scale and the translation.
		as.setDuration(800); // set animation duration
		as.setStartOffset(duration);// delay before the animation starts
		// Keeps the final scale and position once the animation ends.
		as.setFillAfter(true);// hold position

		as.addAnimation(anim2);
		as.addAnimation(anim);
		v.startAnimation(as);

	}
}
