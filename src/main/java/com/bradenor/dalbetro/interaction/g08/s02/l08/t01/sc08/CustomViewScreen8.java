/*
 * Builds and drives one animated lesson screen about cells. It inflates a layout, binds its views
 * and bitmaps, then plays a chain of narration clips whose completion listeners reveal and animate
 * the next layouts. The constructor runs declareParams, then declareAudio, then
 * animateNumberScreen2, which builds the listener chain with playAudio before starting the first
 * clip. Taps on the amoeba, the elephant or their buttons cross-fade the home layout to
 * unicellular or multicellular content; the two tab labels replay those branches after
 * resetNumberScreen2 hides everything and stops audio. Click targets are disabled while narration
 * plays and re-enabled when a chain ends.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc08;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import app.helpers.ViewHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen8 extends MSView {

	/**
	 * Inflated screen layout, added as a child in the constructor so that every findViewById in
	 * declareParams can reach its views.
	 */
	private final RelativeLayout rootContainer;
	public Context context;

	public RelativeLayout numberScreenLayout2;

	public RelativeLayout menuLayout;
	public RelativeLayout menuOption1;
	public RelativeLayout menuOption2;
	public RelativeLayout menuOption3;
	public TextView txtVwOption1;
	public TextView txtVwOption2;
	public TextView txtVwOption3;

	/**
	 * Tab labels shown in cellularMenuLayout; clicking one replays the unicellular or
	 * multicellular branch from a reset state.
	 */
	public TextView txtVwUniCellClick, txtVwMultiCellClick;
	public TextView cellAmoebaTxtVw;
	public TextView cellElephantTxtVw;
	public ImageView cellAmoebaImgVw;
	public ImageView cellEleImgVw;

	public ImageView imgVwPond;
	public ImageView imgVwPondBacteria;
	public ImageView imgVwPondAmoeba;
	public ImageView imgVwPondCirle1;
	public ImageView imgVwPondCirle2;

	public LinearLayout cellularMenuLayout;
	public RelativeLayout celledHomeScreen;
	public RelativeLayout cellularOptionsScreen;			// not using now
	public RelativeLayout cellularHomeScreen;

	public RelativeLayout unicellBtnLayout;
	public RelativeLayout multicellBtnLayout;
	public RelativeLayout unicellularScreenLayout;
	public RelativeLayout multicellularScreenLayout;

	public TextView uniGrowthTxtVw, uniMovtTxtVw, uniReproTxtVw, uniEnergyTxtVw, uniRespTxtVw;
	public ImageView uniGrowthImgVw, uniMovtImgVw, uniReproImgVw, uniEnergyImgVw, uniRespImgVw;
	public ImageView uniCellAmoebaImgVw, uniCellBactImgVw;

	public TextView multiTxtVw1;
	public TextView multiTxtVw2;
	public TextView multiTxtVw3;
	public TextView multiTxtVw4;
	public TextView multiTxtVw5;
	public TextView multiTxtVw6;
	public TextView multiTxtVw7;
	public TextView multiTxtVw8;
	public TextView multiTxtVw9;
	public TextView multiTxtVw10;
	public TextView multiTxtVw11;
	public TextView multiTxtVw12;
	public TextView multiTxtVw13;
	public TextView multiTxtVw14;
	public TextView multiTxtVw15;
	public TextView multiTxtVw16;
	public TextView multiTxtVw17;
	public TextView multiTxtVw18;
	public ImageView multiHumanImgVw, multiAnimalImgVw,multiPlantImgVw;
	public ImageView multiHumanImgVw2, multiAnimalImgVw2,multiPlantImgVw2;

	/**
	 * The initializer only sets the length to 18, because the multiTxtVw fields are still null
	 * when it runs; declareParams overwrites every slot with the bound view, and the visibility
	 * loops depend on that.
	 */
	public TextView[] multiCellTxtVwArray = new TextView[]{
			multiTxtVw1, multiTxtVw2, multiTxtVw3,
			multiTxtVw4, multiTxtVw5, multiTxtVw6,
			multiTxtVw7, multiTxtVw8, multiTxtVw9,
			multiTxtVw10, multiTxtVw11, multiTxtVw12,
			multiTxtVw13, multiTxtVw14, multiTxtVw15,
			multiTxtVw16, multiTxtVw17, multiTxtVw18
	};

	/*Animation Params*/
	public TranslateAnimation transAnim;
	/**
	 * These animation fields are overwritten by each helper call, so each one holds only the most
	 * recently built animation and not one per view.
	 */
	public TranslateAnimation transBCellAnim;
	public TranslateAnimation transCellResp;
	public AlphaAnimation fadeInAnim, fadeOutAnim, fadeInUniCellAnim;
	public ScaleAnimation zoomInAnim, zoomOutAnim;
	public GradientDrawable roundRect;
	public AnimationSet transFadeSet, fadeSet, scaleFadeSet, positiveEffectSet, negativeEffectSet;

	/*Audio*/
	public String mp1NumberScreen2, mp2NumberScreen2,
			mpUni1NumberScreen2,mpUni2NumberScreen2,
			mpMulti1NumberScreen2, mpMulti2NumberScreen2, mpMulti3NumberScreen2;

	/**
	 * Completion listeners built by playAudio; each one releases the player and starts the next
	 * clip, so narration advances one clip at a time.
	 */
	public MediaPlayer.OnCompletionListener
			audioNumberScreen2,audioUni1,audioMulti1,audioMulti2,voCompListener;

	/**
	 * Sized to seven by the initializer, with null entries until declareAudio stores the clip
	 * names in the same order as the individual fields.
	 */
	public String[] mpList = new String[]{
			mp1NumberScreen2, mp2NumberScreen2, mpUni1NumberScreen2, mpUni2NumberScreen2, mpMulti1NumberScreen2, mpMulti2NumberScreen2, mpMulti3NumberScreen2
	};


	public CustomViewScreen8(Context context) {
		super(context);
		this.context = context;

		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.cbse_g08_s02_l08_t01_sc08, null);

		// The cast requires the context to be a ScreenBrowseActivity; any other Context throws
		// ClassCastException here.
		ScreenBrowseActivity H001CellAndItsDiversity7=(ScreenBrowseActivity)context;
		H001CellAndItsDiversity7.lessonPrefs.setMySwar(false);

		// Must come before declareParams, since findViewById only searches views already attached
		// under this view.
		addView(rootContainer);
		MediaHelper.setLeftValue(-2);

		// declareAudio must run before animateNumberScreen2, because that method passes
		// mp1NumberScreen2 to playMusic and would otherwise pass null.
		declareParams();
		declareAudio();
		MediaHelper.triggerRedraw();
		animateNumberScreen2();
	}

	/**
	 * Binds every view the screen uses, loads its bitmaps by asset name, and attaches click and
	 * touch listeners to the menu options and tab labels.
	 */
	private void declareParams() {
		menuLayout = (RelativeLayout)findViewById(R.id.menuLayout);
		menuOption1 = (RelativeLayout)findViewById(R.id.menuOption1);
		menuOption2 = (RelativeLayout)findViewById(R.id.menuOption2);
		menuOption3 = (RelativeLayout)findViewById(R.id.menuOption3);
		// Only options 2 and 3 get listeners here; menuOption1 is only enabled and disabled by the
		// click helpers and recoloured by resetMenuHeader.
		menuOption2.setOnClickListener(new MyClickListener());
		menuOption3.setOnClickListener(new MyClickListener());
		menuOption2.setOnTouchListener(new MyTouchListener());
		menuOption3.setOnTouchListener(new MyTouchListener());

		txtVwOption1 = (TextView)findViewById(R.id.textViewOption1);
		txtVwOption2 = (TextView)findViewById(R.id.textViewOption2);
		txtVwOption3 = (TextView)findViewById(R.id.textViewOption3);

		numberScreenLayout2 = (RelativeLayout)findViewById(R.id.numberScreenLayout2);
		celledHomeScreen = (RelativeLayout)findViewById(R.id.celledHomeScreen);
		cellularOptionsScreen = (RelativeLayout)findViewById(R.id.cellularOptionsScreens);
		cellularHomeScreen = (RelativeLayout)findViewById(R.id.cellularHomeScreen);
		unicellularScreenLayout = (RelativeLayout)findViewById(R.id.unicellularScreenLayout);
		multicellularScreenLayout = (RelativeLayout)findViewById(R.id.multicellularScreenLayout);

		cellularMenuLayout = (LinearLayout)findViewById(R.id.cellularMenuLayout);

		unicellBtnLayout = (RelativeLayout)findViewById(R.id.unicellBtnLayout);
		multicellBtnLayout = (RelativeLayout)findViewById(R.id.multicellBtnLayout);

		cellAmoebaTxtVw = (TextView)findViewById(R.id.textViewCellAmoeba);
		cellElephantTxtVw = (TextView)findViewById(R.id.textViewCellElephant);
		cellAmoebaImgVw = (ImageView)findViewById(R.id.imageViewCellAmoeba);
		cellEleImgVw = (ImageView)findViewById(R.id.imageViewCellElephant);
		cellAmoebaImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_37"));
		cellEleImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_11"));

		imgVwPond = (ImageView)findViewById(R.id.imageViewPond);
		imgVwPondCirle1 = (ImageView)findViewById(R.id.imageViewPondCircle1);
		imgVwPondCirle2 = (ImageView)findViewById(R.id.imageViewPondCircle2);
		imgVwPondAmoeba = (ImageView)findViewById(R.id.imageViewPondAmoeba);
		imgVwPondBacteria = (ImageView)findViewById(R.id.imageViewPondBacteria);
		imgVwPond.setImageBitmap(MediaHelper.loadImage("t1_06_17"));
		// Both pond circles share one asset and are pulsed separately by animatePondScreen.
		imgVwPondCirle1.setImageBitmap(MediaHelper.loadImage("t1_06_46"));
		imgVwPondCirle2.setImageBitmap(MediaHelper.loadImage("t1_06_46"));
		imgVwPondAmoeba.setImageBitmap(MediaHelper.loadImage("t1_06_48"));
		imgVwPondBacteria.setImageBitmap(MediaHelper.loadImage("t1_06_47"));

		// unicellular Screen Params
		txtVwUniCellClick = (TextView)findViewById(R.id.textViewUniCellClick);
		txtVwMultiCellClick = (TextView)findViewById(R.id.textViewMultiCellClick);
		txtVwUniCellClick.setOnClickListener(new MyClickListener());
		txtVwMultiCellClick.setOnClickListener(new MyClickListener());
		txtVwUniCellClick.setOnTouchListener(new MyTouchListener());
		txtVwMultiCellClick.setOnTouchListener(new MyTouchListener());

		uniCellAmoebaImgVw = (ImageView)findViewById(R.id.imageViewUniCellAmoeba);
		uniCellBactImgVw = (ImageView)findViewById(R.id.imageViewUniCellBact);
		uniGrowthImgVw = (ImageView)findViewById(R.id.imageViewUniGrowth);
		uniMovtImgVw = (ImageView)findViewById(R.id.imageViewUniMovt);
		uniReproImgVw = (ImageView)findViewById(R.id.imageViewUniRepro);
		uniEnergyImgVw = (ImageView)findViewById(R.id.imageViewUniEnergy);
		uniRespImgVw = (ImageView)findViewById(R.id.imageViewUniResp);

		uniCellAmoebaImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_37"));
		uniCellBactImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_20"));
		uniGrowthImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_13"));
		uniMovtImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_14"));
		uniReproImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_12"));
		uniEnergyImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_16"));
		uniRespImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_15"));

		uniGrowthTxtVw = (TextView)findViewById(R.id.textViewUniGrowth);
		uniMovtTxtVw = (TextView)findViewById(R.id.textViewUniMovt);
		uniReproTxtVw = (TextView)findViewById(R.id.textViewUniRepro);
		uniEnergyTxtVw = (TextView)findViewById(R.id.textViewUniEnergy);
		uniRespTxtVw = (TextView)findViewById(R.id.textViewUniResp);

		//Animals Params
		multiHumanImgVw = (ImageView)findViewById(R.id.imageViewMultiHuman1);
		multiAnimalImgVw = (ImageView)findViewById(R.id.imageViewMultiEle1);
		multiPlantImgVw = (ImageView)findViewById(R.id.imageViewMultiPlant1);

		multiHumanImgVw2 = (ImageView)findViewById(R.id.imageViewMultiHuman2);
		multiAnimalImgVw2 = (ImageView)findViewById(R.id.imageViewMultiEle2);
		multiPlantImgVw2 = (ImageView)findViewById(R.id.imageViewMultiPlant2);

		multiHumanImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_21"));
		multiAnimalImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_22"));
		multiPlantImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_23"));

		multiHumanImgVw2.setImageBitmap(MediaHelper.loadImage("t1_06_24"));
		multiAnimalImgVw2.setImageBitmap(MediaHelper.loadImage("t1_06_06"));
		multiPlantImgVw2.setImageBitmap(MediaHelper.loadImage("t1_06_25"));

		// Each chained assignment stores the view in its field and in the array, keeping both
		// views of the 18 labels in step.
		multiCellTxtVwArray[0] = multiTxtVw1 = (TextView)findViewById(R.id.textViewMultiTxt1);
		multiCellTxtVwArray[1] = multiTxtVw2 = (TextView)findViewById(R.id.textViewMultiTxt2);
		multiCellTxtVwArray[2] = multiTxtVw3 = (TextView)findViewById(R.id.textViewMultiTxt3);
		multiCellTxtVwArray[3] = multiTxtVw4 = (TextView)findViewById(R.id.textViewMultiTxt4);
		multiCellTxtVwArray[4] = multiTxtVw5 = (TextView)findViewById(R.id.textViewMultiTxt5);
		multiCellTxtVwArray[5] = multiTxtVw6 = (TextView)findViewById(R.id.textViewMultiTxt6);
		multiCellTxtVwArray[6] = multiTxtVw7 = (TextView)findViewById(R.id.textViewMultiTxt7);
		multiCellTxtVwArray[7] = multiTxtVw8 = (TextView)findViewById(R.id.textViewMultiTxt8);
		multiCellTxtVwArray[8] = multiTxtVw9 = (TextView)findViewById(R.id.textViewMultiTxt9);
		multiCellTxtVwArray[9] = multiTxtVw10 = (TextView)findViewById(R.id.textViewMultiTxt10);
		multiCellTxtVwArray[10] = multiTxtVw11 = (TextView)findViewById(R.id.textViewMultiTxt11);
		multiCellTxtVwArray[11] = multiTxtVw12 = (TextView)findViewById(R.id.textViewMultiTxt12);
		multiCellTxtVwArray[12] = multiTxtVw13 = (TextView)findViewById(R.id.textViewMultiTxt13);
		multiCellTxtVwArray[13] = multiTxtVw14 = (TextView)findViewById(R.id.textViewMultiTxt14);
		multiCellTxtVwArray[14] = multiTxtVw15 = (TextView)findViewById(R.id.textViewMultiTxt15);
		multiCellTxtVwArray[15] = multiTxtVw16 = (TextView)findViewById(R.id.textViewMultiTxt16);
		multiCellTxtVwArray[16] = multiTxtVw17 = (TextView)findViewById(R.id.textViewMultiTxt17);
		multiCellTxtVwArray[17] = multiTxtVw18 = (TextView)findViewById(R.id.textViewMultiTxt18);
	}

	/**
	 * Opening sequence: clicks stay disabled until voCompListener runs at the end of the two-clip
	 * intro. Timed effects then play: the home layout fades in at 1000 ms, the labels slide in at
	 * 1500 and 2000 ms, the amoeba pulses at 3200 ms, the unicell button pops at 4000 ms, the
	 * elephant pulses at 7000 ms and the multicell button pops at 8000 ms.
	 */
	private void animateNumberScreen2(){

		// playAudio has to build the listeners first; otherwise audioNumberScreen2, passed to
		// playMusic below, would still be null.
		playAudio();
		disableClicks();
		txtVwOption1.setTextColor(Color.parseColor("#039AFF"));
		MediaHelper.playMusic(mp1NumberScreen2, audioNumberScreen2);

		unicellBtnLayout.setBackgroundResource(R.drawable.cell_round_rect);
		((GradientDrawable) unicellBtnLayout.getBackground()).setColor(Color.parseColor("#548733"));
		multicellBtnLayout.setBackgroundResource(R.drawable.cell_round_rect);
		((GradientDrawable)multicellBtnLayout.getBackground()).setColor(Color.parseColor("#548733"));

		cellAmoebaImgVw.setOnClickListener(new MyClickListener());
		cellEleImgVw.setOnClickListener(new MyClickListener());
		unicellBtnLayout.setOnClickListener(new MyClickListener());
		multicellBtnLayout.setOnClickListener(new MyClickListener());

		cellAmoebaImgVw.setOnTouchListener(new MyTouchListener());
		cellEleImgVw.setOnTouchListener(new MyTouchListener());
		unicellBtnLayout.setOnTouchListener(new MyTouchListener());
		multicellBtnLayout.setOnTouchListener(new MyTouchListener());

		fadeInAnim = new AlphaAnimation(.3f,1.0f);
		fadeInAnim.setDuration(600);
		fadeInAnim.setStartOffset(1000);
		celledHomeScreen.startAnimation(fadeInAnim);

		animatePostiveEffect(cellAmoebaImgVw, 3200, 113, 103);
		animatePostiveEffect(cellEleImgVw, 7000, 150, 110);
		transFadeView(cellAmoebaTxtVw, -50, 0, 0, 0, 1500, 500,false);
		transFadeView(cellElephantTxtVw, 50, 0, 0, 0, 2000, 500,false);
		animatePopOutEffect(unicellBtnLayout, 4000);
		animatePopOutEffect(multicellBtnLayout, 8000);
	}

	/**
	 * Switches from the home layout to one branch: the menu slides down, both buttons shrink away,
	 * view1 is filled dark green as the chosen button and view2 normal green, and celledHomeScreen
	 * cross-fades to view3. txtVw1 becomes the highlighted tab label.
	 */
	private void animateCellularHomeScreen(View view1, View view2, View view3, TextView txtVw1, TextView txtVw2){
		cellularMenuLayout.setVisibility(VISIBLE);
		// The menu starts 50 scaled units above its place and slides down over 300 ms after a 1000
		// ms delay.
		transAnim = new TranslateAnimation(0.0f,0.0f,MkWidgetUtil.getDpAsPerResolutionX(-50),0.0f);
		transAnim.setDuration(300);
		transAnim.setStartOffset(1000);
		cellularMenuLayout.startAnimation(transAnim);

		animatePopInEffect(unicellBtnLayout, 200);
		animatePopInEffect(multicellBtnLayout, 200);
		fillRoundRectBgColor(view1, "#006400");
		fillRoundRectBgColor(view2, "#548733");
		crossFadeLayouts(celledHomeScreen, view3, 800, 1000);
		animateCellularMenu(txtVw1, txtVw2);
	}

	/**
	 * timing1 is the base offset for the pulses and timing2 the delay before the first unicellular
	 * clip. For the home click (800, 1500), circle 1 and the amoeba pulse at 1300 ms, circle 2 and
	 * the bacteria at 2300 ms, and the clip starts at 1500 ms; its completion listener, audioUni1,
	 * brings in the unicellular layout.
	 */
	private void animatePondScreen(int timing1, int timing2){

		animatePostiveEffect(imgVwPondCirle1, timing1+500, 18, 18);
		animatePostiveEffect(imgVwPondCirle2, timing1+1500, 18, 18);
		animatePostiveEffect(imgVwPondAmoeba, timing1+500, 12, 11);
		animatePostiveEffect(imgVwPondBacteria, timing1+1500, 11, 5);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				MediaHelper.playMusic(mpUni1NumberScreen2, audioUni1);
			}
		}, timing2);
	}

	/**
	 * Starts the first multicellular clip after timeDelay ms and slides in the three first images
	 * at 1200, 1800 and 2500 ms. The second images and all 18 labels are hidden here and shown
	 * again later by audioMulti2 and audioMulti1.
	 */
	private void animateMultiCellularScreen(int timeDelay){
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				MediaHelper.playMusic(mpMulti1NumberScreen2, audioMulti1);
			}
		}, timeDelay);
		transFadeView(multiHumanImgVw, -100, 0, 0, 0, 1200, 800, false);
		transFadeView(multiAnimalImgVw, 0, 0, 100, 0, 1800, 800, false);
		transFadeView(multiPlantImgVw, 100, 0, 0, 0, 2500, 800, false);

		multiHumanImgVw2.setVisibility(INVISIBLE);
		multiAnimalImgVw2.setVisibility(INVISIBLE);
		multiPlantImgVw2.setVisibility(INVISIBLE);

		// Relies on declareParams having filled every slot; a null entry would throw here.
		for(int i=0; i<multiCellTxtVwArray.length; i++){
			multiCellTxtVwArray[i].setVisibility(INVISIBLE);
		}
	}

	/*General Methods*/

	private void animateCellularMenu(TextView txtVw1, TextView txtVw2){
		txtVw1.setTextColor(Color.parseColor("#039AFF"));
		txtVw2.setTextColor(Color.parseColor("#4E434E"));
	}

	/**
	 * Disables all nine click targets; playAudio's voCompListener and touch ACTION_UP are the
	 * paths that turn them back on.
	 */
	private void disableClicks(){
		menuOption1.setEnabled(false);
		menuOption2.setEnabled(false);
		menuOption3.setEnabled(false);
		cellAmoebaImgVw.setEnabled(false);
		unicellBtnLayout.setEnabled(false);
		cellEleImgVw.setEnabled(false);
		multicellBtnLayout.setEnabled(false);
		txtVwUniCellClick.setEnabled(false);
		txtVwMultiCellClick.setEnabled(false);
	}

	/**
	 * Disables every target and then re-enables the one being pressed, so its click can still be
	 * delivered when the finger lifts.
	 */
	private void disableClicks(View view){
		disableClicks();
		view.setEnabled(true);
	}

	private void enableClicks(){
		menuOption1.setEnabled(true);
		menuOption2.setEnabled(true);
		menuOption3.setEnabled(true);
		cellAmoebaImgVw.setEnabled(true);
		unicellBtnLayout.setEnabled(true);
		cellEleImgVw.setEnabled(true);
		multicellBtnLayout.setEnabled(true);
		txtVwUniCellClick.setEnabled(true);
		txtVwMultiCellClick.setEnabled(true);
	}

	/**
	 * Three scales share an absolute pivot at (sX, sY), each value passed through MkWidgetUtil:
	 * shrink to 0.90 over 250 ms, grow by 1.30 over 500 ms, then settle by 0.85 over 250 ms.
	 * Inside an AnimationSet the transforms compose, so with fillAfter the view ends at 0.9 × 1.3
	 * × 0.85 ≈ 0.99 of its size. For the amoeba, startOffset 3200 gives phases at 3200, 3450 and
	 * 3950 ms, ending at 4200 ms.
	 */
	private void animatePostiveEffect(View view, int startOffset, int sX, int sY){
		Animation scaleAnimInc = new ScaleAnimation(
				1.0f,
				.90f,
				1.0f,
				.90f,
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(sX),
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(sY));
		scaleAnimInc.setDuration(250);
		scaleAnimInc.setStartOffset(startOffset);

		Animation scaleAnimDec = new ScaleAnimation(
				1.0f,
				1.30f,
				1.0f,
				1.30f,
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(sX),
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(sY));
		scaleAnimDec.setDuration(500);
		scaleAnimDec.setStartOffset(startOffset + 250);

		Animation scaleAnimInc2 = new ScaleAnimation(
				1.0f,
				.85f,
				1.0f,
				.85f,
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(sX),
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(sY));
		scaleAnimInc2.setDuration(250);
		scaleAnimInc2.setStartOffset(startOffset + 750);

		positiveEffectSet = new AnimationSet(false);
		positiveEffectSet.addAnimation(scaleAnimInc);
		positiveEffectSet.addAnimation(scaleAnimDec);
		positiveEffectSet.addAnimation(scaleAnimInc2);
		positiveEffectSet.setFillAfter(true);

		view.startAnimation(positiveEffectSet);
	}

	/**
	 * Grows the view from zero to 1.2 over 500 ms from startOffset, pivoting on a fixed point of
	 * 150 and 26 scaled units. A second scale toward 0.85 is passed to ViewHelper with startOffset
	 * + 500, so it belongs after the growth.
	 */
	private void animatePopOutEffect(View view, int startOffset){
		ScaleAnimation scaleAnim = new ScaleAnimation(
				0.0f,
				1.20f,
				0.0f,
				1.20f,
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(150),
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(26));
		scaleAnim.setDuration(500);
		scaleAnim.setStartOffset(startOffset);
		scaleAnim.setFillAfter(true);

		ScaleAnimation reScale = new ScaleAnimation(
				1.0f,
				.85f,
				1.0f,
				.85f,
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(150),
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(26));
		reScale.setDuration(250);

		positiveEffectSet = ViewHelper.createDelayedAnimationSet(reScale, startOffset+500, true, false);
		positiveEffectSet.addAnimation(scaleAnim);
		positiveEffectSet.addAnimation(reScale);
		view.startAnimation(positiveEffectSet);
	}

	/**
	 * Shrinks the view to nothing over 500 ms and holds it there with fillAfter. Only the drawing
	 * is scaled; the view's layout and visibility stay as they were.
	 */
	private void animatePopInEffect(View view, int startOffset){
		Animation scaleAnim = new ScaleAnimation(
				1.0f,
				0.0f,
				1.0f,
				0.0f,
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(150),
				Animation.ABSOLUTE,
				MkWidgetUtil.getDpAsPerResolutionX(26));
		scaleAnim.setDuration(500);
		scaleAnim.setStartOffset(startOffset);
		scaleAnim.setFillAfter(true);
		view.startAnimation(scaleAnim);
	}

	/**
	 * Replacing the background with cell_round_rect first means the cast finds a GradientDrawable
	 * even after a touch has replaced the background with a plain colour. The corner radius is set
	 * to 10 scaled units.
	 */
	private void fillRoundRectBgColor(View view,String hexColorCode) {
		view.setBackgroundResource(R.drawable.cell_round_rect);
		roundRect = (GradientDrawable) view.getBackground();
		roundRect.setColor(Color.parseColor(hexColorCode));
		roundRect.setCornerRadius(MkWidgetUtil.getDpAsPerResolutionX(10));
	}

	/**
	 * Both alpha animations share the same duration and offset, so view1 fades out exactly while
	 * view2 fades in. Visibility is set straight after startAnimation; the fade still shows
	 * because a parent keeps drawing a child with a running animation, and once it finishes view1
	 * stays hidden and view2 visible.
	 */
	private void crossFadeLayouts(View view1, View view2, int fadeOutdur, int startoffset) {
		fadeOutAnim = new AlphaAnimation(1.0f,0.0f);
		fadeOutAnim.setDuration(fadeOutdur);
		fadeOutAnim.setStartOffset(startoffset);
		view1.startAnimation(fadeOutAnim);
		view1.setVisibility(INVISIBLE);

		fadeInAnim = new AlphaAnimation(0.0f,1.0f);
		fadeInAnim.setDuration(fadeOutdur);
		fadeInAnim.setStartOffset(startoffset);
		view2.startAnimation(fadeInAnim);
		view2.setVisibility(VISIBLE);
	}

	/**
	 * The parameter named fadeOutdur is used here as the fade-in duration.
	 */
	private void fadeInView(View view, int fadeOutdur, int startoffset){
		fadeInAnim = new AlphaAnimation(0.0f,1.0f);
		fadeInAnim.setDuration(fadeOutdur);
		fadeInAnim.setStartOffset(startoffset);

		view.startAnimation(fadeInAnim);
		view.setVisibility(VISIBLE);
	}

	/**
	 * Slides the view from (xStart, yStart) to (xEnd, yEnd), in units scaled by MkWidgetUtil, over
	 * duration ms after startOffset. It pairs that slide with either the fade-in or the fade-out,
	 * chosen by fadeOut. For example, uniGrowthImgVw is called with 70, 0, 0, 0, 1500, 500: it
	 * moves in from 70 units to the right, starting at 1500 ms and ending at 2000 ms.
	 */
	private void transFadeView(View view, int xStart, int xEnd, int yStart, int yEnd, int startOffset, int duration, boolean fadeOut){
		transAnim = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(xStart),
				MkWidgetUtil.getDpAsPerResolutionX(xEnd),
				MkWidgetUtil.getDpAsPerResolutionX(yStart),
				MkWidgetUtil.getDpAsPerResolutionX(yEnd));
		transAnim.setDuration(duration);
		transAnim.setStartOffset(startOffset);

		// The fade-in gets no start offset of its own; only the translate and the fade-out receive
		// startOffset.
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(duration);

		fadeOutAnim = SpriteHelper.alphaAnimate(fadeInAnim, startOffset, 1.0f, 0.0f);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(startOffset);

		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(transAnim);
		// AnimationSet(false) lets each child keep its own interpolator, and only one of the two
		// alpha animations is added to the set.
		transFadeSet.addAnimation(fadeOut ? fadeOutAnim : fadeInAnim);
		view.startAnimation(transFadeSet);
	}


/*Audio Declaration*/

	private void declareAudio() {
		// Each name is stored in its field and in mpList. resetNumberScreen2 calls this again,
		// which rewrites the same values.
		mp1NumberScreen2 = mpList[0] = "cbse_g08_s02_l08_t01_f6a_02a";
		mp2NumberScreen2 = mpList[1] = "cbse_g08_s02_l08_t01_f6a_02b";
		mpUni1NumberScreen2 = mpList[2] = "cbse_g08_s02_l08_t01_f6a_02c";
		mpUni2NumberScreen2 = mpList[3] = "cbse_g08_s02_l08_t01_f6a_02d";
		mpMulti1NumberScreen2 = mpList[4] = "cbse_g08_s02_l08_t01_f6a_02e";
		mpMulti2NumberScreen2 = mpList[5] = "cbse_g08_s02_l08_t01_f6a_02f";
		mpMulti3NumberScreen2 = mpList[6] = "cbse_g08_s02_l08_t01_f6a_02g";
	}

	/**
	 * Builds the completion listeners that chain narration: intro mp1 → mp2 → voCompListener;
	 * unicellular mpUni1 → mpUni2 → voCompListener; multicellular mpMulti1 → mpMulti2 → mpMulti3 →
	 * voCompListener. Every listener releases the main player before starting the next clip.
	 */
	private void playAudio(){
		// End of every chain: releases the player and re-enables all click targets disabled at the
		// start of the sequence.
		voCompListener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				enableClicks();
			}
		};

		audioNumberScreen2 = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mp2NumberScreen2, voCompListener);
			}
		};

		// Runs when the first unicellular clip ends: it starts the second clip, cross-fades the
		// cellular home layout to the unicellular layout, zooms the two organisms up to full size,
		// then brings in the five icons at 1500 ms and their labels at 2500 ms.
		audioUni1 = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mpUni2NumberScreen2, voCompListener);

				fadeInUniCellAnim = new AlphaAnimation(0.0f, 1.0f);
				fadeInUniCellAnim.setDuration(500);
				unicellularScreenLayout.startAnimation(fadeInUniCellAnim);
				unicellularScreenLayout.setVisibility(View.VISIBLE);

				fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
				fadeOutAnim.setDuration(500);
				cellularHomeScreen.startAnimation(fadeOutAnim);
				cellularHomeScreen.setVisibility(View.INVISIBLE);

				// Unlike the other helpers, these pivots are raw pixel values that are not passed
				// through MkWidgetUtil. The amoeba starts at 0.14 of its size, and the bacterium
				// below starts at 0.1.
				zoomInAnim = new ScaleAnimation(
						0.14f,
						1.0f,
						0.14f,
						1.0f,
						Animation.ABSOLUTE,
						250.0f,
						Animation.ABSOLUTE,
						78.0f);
				zoomInAnim.setDuration(500);
				uniCellAmoebaImgVw.startAnimation(zoomInAnim);

				zoomInAnim = new ScaleAnimation(
						0.1f,
						1.0f,
						0.1f,
						1.0f,
						Animation.ABSOLUTE,
						84.0f,
						Animation.ABSOLUTE,
						35.0f);
				zoomInAnim.setDuration(500);
				uniCellBactImgVw.startAnimation(zoomInAnim);

				transFadeView(uniGrowthImgVw, 70, 0, 0, 0, 1500, 500, false);
				transFadeView(uniMovtImgVw, -70, 0, 0, 0, 1500, 500, false);
				transFadeView(uniReproImgVw, -70, 0, 0, 0, 1500, 500, false);
				transFadeView(uniEnergyImgVw, 70, 0, 0, 0, 1500, 500, false);
				transFadeView(uniRespImgVw, 70, 0, 0, 0, 1500, 500, false);
				transFadeView(uniGrowthTxtVw, 0, 0, -50, 0, 2500, 400, false);
				transFadeView(uniMovtTxtVw, 0, 0, -50, 0, 2500, 400, false);
				transFadeView(uniReproTxtVw, 0, 0, -50, 0, 2500, 400, false);
				transFadeView(uniEnergyTxtVw, 0, 0, -50, 0, 2500, 400, false);
				transFadeView(uniRespTxtVw, 0, 0, -50, 0, 2500, 400, false);
			}
		};

		// Runs when the first multicellular clip ends: it starts the second clip and makes all 18
		// labels visible. It then slides each label up from 50 units in stages: label 1 at 0 ms,
		// labels 2–6 at 2000 ms, 7–11 at 2700 ms, 12 at 2900 ms, 13–17 at 3400 ms and 18 at 3900
		// ms.
		audioMulti1 = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mpMulti2NumberScreen2, audioMulti2);

				for(int i=0; i<multiCellTxtVwArray.length; i++){
					multiCellTxtVwArray[i].setVisibility(VISIBLE);
				}
				transFadeView(multiTxtVw1, 0, 0, 50, 0, 0, 1000, false);
				transFadeView(multiTxtVw2, 0, 0, 50, 0, 2000, 700, false);
				transFadeView(multiTxtVw3, 0, 0, 50, 0, 2000, 700, false);
				transFadeView(multiTxtVw4, 0, 0, 50, 0, 2000, 700, false);
				transFadeView(multiTxtVw5, 0, 0, 50, 0, 2000, 700, false);
				transFadeView(multiTxtVw6, 0, 0, 50, 0, 2000, 700, false);
				transFadeView(multiTxtVw7, 0, 0, 50, 0, 2700, 500, false);
				transFadeView(multiTxtVw8, 0, 0, 50, 0, 2700, 500, false);
				transFadeView(multiTxtVw9, 0, 0, 50, 0, 2700, 500, false);
				transFadeView(multiTxtVw10, 0, 0, 50, 0, 2700, 500, false);
				transFadeView(multiTxtVw11, 0, 0, 50, 0, 2700, 500, false);
				transFadeView(multiTxtVw12, 0, 0, 50, 0, 2900, 500, false);
				transFadeView(multiTxtVw13, 0, 0, 50, 0, 3400, 500, false);
				transFadeView(multiTxtVw14, 0, 0, 50, 0, 3400, 500, false);
				transFadeView(multiTxtVw15, 0, 0, 50, 0, 3400, 500, false);
				transFadeView(multiTxtVw16, 0, 0, 50, 0, 3400, 500, false);
				transFadeView(multiTxtVw17, 0, 0, 50, 0, 3400, 500, false);
				transFadeView(multiTxtVw18, 0, 0, 50, 0, 3900, 500, false);
			}
		};

		// Runs when the second multicellular clip ends: it starts the last clip, shows the second
		// set of images and fades the first set out. One AlphaAnimation instance is shared by the
		// three views, and fillAfter keeps them at zero alpha afterwards.
		audioMulti2 = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mpMulti3NumberScreen2, voCompListener);
				multiHumanImgVw2.setVisibility(VISIBLE);
				multiAnimalImgVw2.setVisibility(VISIBLE);
				multiPlantImgVw2.setVisibility(VISIBLE);

				fadeOutAnim = new AlphaAnimation(1.0f,0.0f);
				fadeOutAnim.setDuration(500);
				fadeOutAnim.setFillAfter(true);
				multiHumanImgVw.startAnimation(fadeOutAnim);
				multiAnimalImgVw.startAnimation(fadeOutAnim);
				multiPlantImgVw.startAnimation(fadeOutAnim);
			}
		};
	}

	private void resetAudio(){
		MediaHelper.releaseMainPlayer();
	}

	/**
	 * Sets all three menu labels to the same neutral grey; it is called on ACTION_DOWN over a menu
	 * option, before the click colours the chosen one blue.
	 */
	private void resetMenuHeader(){
		txtVwOption1.setTextColor(Color.parseColor("#4C494E"));
		txtVwOption2.setTextColor(Color.parseColor("#4C494E"));
		txtVwOption3.setTextColor(Color.parseColor("#4C494E"));
	}

	public class MyClickListener implements OnClickListener{

		@Override
		public void onClick(View view) {
			// The sound effect plays for every click, before the branch on which view was clicked.
			MediaHelper.playSfx();
			if (view == menuOption2) {
				txtVwOption2.setTextColor(Color.parseColor("#039AFF"));
				// Option 2 passes 1 and option 3 passes 3 to updateLeftValue before loadScreen
				// runs.
				MediaHelper.updateLeftValue(1);
				loadScreen();
			} else if (view == menuOption3) {
				txtVwOption3.setTextColor(Color.parseColor("#039AFF"));
				MediaHelper.updateLeftValue(3);
				loadScreen();
			} else if (view == cellAmoebaImgVw || view == unicellBtnLayout) {
				disableClicks();
				animateCellularHomeScreen(unicellBtnLayout, multicellBtnLayout, cellularHomeScreen, txtVwUniCellClick, txtVwMultiCellClick);
				animatePondScreen(800, 1500);
			} else if (view == cellEleImgVw || view == multicellBtnLayout) {
				disableClicks();
				animateCellularHomeScreen(multicellBtnLayout, unicellBtnLayout, multicellularScreenLayout, txtVwMultiCellClick, txtVwUniCellClick);
				animateMultiCellularScreen(800);
			} else if (view == txtVwUniCellClick) {
				disableClicks();
				// Hides every branch layout and stops current narration before replaying, so the
				// old chain's listeners cannot fire over the new clip.
				resetNumberScreen2();
				animatePondScreen(500, 700);

				cellularMenuLayout.setVisibility(View.VISIBLE);
				fadeInView(cellularHomeScreen, 500, 0);
				animateCellularMenu(txtVwUniCellClick, txtVwMultiCellClick);
			} else if (view == txtVwMultiCellClick) {
				disableClicks();
				resetNumberScreen2();
				cellularMenuLayout.setVisibility(View.VISIBLE);
				// Unlike the unicellular tab, this layout is shown at once without a fade, and its
				// first clip starts after 500 ms.
				multicellularScreenLayout.setVisibility(View.VISIBLE);
				animateMultiCellularScreen(500);
				animateCellularMenu(txtVwMultiCellClick, txtVwUniCellClick);
			}
		}
	}

	/**
	 * Gives press feedback. ACTION_DOWN disables the other targets and tints the pressed view;
	 * ACTION_UP re-enables every target, including while narration plays, and restores the
	 * background. Returning false leaves the event unconsumed, so the click listener still
	 * receives it.
	 */
	public class MyTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Masking the action strips pointer-index bits, so only the base action code is
			// compared.
			switch (event.getAction()&MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					disableClicks(view);
					if(view==menuOption1||view==menuOption2||view==menuOption3){
						//reset menu header
						resetMenuHeader();
					}
					view.setBackgroundColor(Color.parseColor("#00BFFF"));
					break;
				case MotionEvent.ACTION_UP:
					enableClicks();
					// The two buttons need their rounded green drawable rebuilt, because
					// setBackgroundColor on ACTION_DOWN replaced it with a plain colour; other
					// views simply go back to transparent.
					if(view==unicellBtnLayout||view==multicellBtnLayout){
						fillRoundRectBgColor(view,"#548733");
					}else{
						view.setBackgroundColor(Color.TRANSPARENT);
					}
					break;
			}
			return false;
		}
	}

	/**
	 * Requests a redraw and registers a destroy callback that disposes the screen, clears this
	 * view's animation and releases the main player.
	 */
	private void loadScreen() {
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Hides the four branch layouts, releases the player and resets the clip names. The listeners
	 * built by playAudio are kept, so the chains work unchanged after a replay.
	 */
	private void resetNumberScreen2() {
		cellularMenuLayout.setVisibility(INVISIBLE);
		cellularHomeScreen.setVisibility(INVISIBLE);
		unicellularScreenLayout.setVisibility(INVISIBLE);
		multicellularScreenLayout.setVisibility(INVISIBLE);
		resetAudio();
		declareAudio();
	}
}
