/*
 * Builds one animated lesson screen. The constructor inflates a layout, looks up its views, loads
 * their bitmaps and puts many of them in a hidden or off-screen starting state. It then schedules
 * a fixed timeline of fades, slides and scales and chains three narration clips. Each animation
 * starts at once with its own start delay counted from that moment, so the delay values set the
 * timeline order, not the order of the calls; the latest ones begin at 52000 ms. A destroy
 * listener registered with MediaHelper tears the screen down and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc16;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView15newA extends MSView
{

	/**
	 * View handles are filled once in the constructor and then used by the setup methods without
	 * null checks, so an id missing from the layout fails with a NullPointerException during
	 * construction.
	 */
	public RelativeLayout rootcontainer, frame1REL, frame2REL, relTrianglesc15a,relFiresc15a ,relTextsc15a,frame2RightPartAREL,frame2RightPartBBBREL,
	triangleRELsc15a,squareRedRELsc15a, circleBlueRELsc15a,starYellowRELsc15a,hexaGreyRELsc15a,rectOneClassBRELsc15a,rectTwoClassBRELsc15a,
	rectThreeClassBRELsc15a, relCircleOrangesc15a;

	public TextView steamtxtsc15a,OillowtxtVwsc15a,heatTxtVwsc15a,fuelbotTxtVwsc15a,fuelbotblackTxtVwsc15a,LineOneTxtVwsc15a,LineTwoTxtVwsc15a,LineThreeTxtVwsc15a,
	IgnitionTxTVwsc15aa,classAwaterTxtVwsc15a,classBwaterTxtVwsc15a,classCwaterTxtVwsc15a,ifwaterTxtVwsc15a,oilTxtVwsc15a,waterTxtVwsc15a,canCauseTxtVwsc15;

	public ImageView backRelsc15aa,thermometerImgVwsc15a,triangleOneF1ImgVwsc15,
	triangleTwoF1ImgVwsc15 ,rectdotImgVwsc15a,fireImgvwsc15a,fumeImgvwsc15a,fireSmokeImgvwsc15a,fireExtinGiusherImgvwsc15a,correctImgVwsc15a,greenCircleImgvwsc15a,
	triangleImgVwsc15,wrongRedsc15a,redCircLeImgVwsc15a,blueCircLeImgVwsc15a,wrongBluesc15a,wrongYellowsc15a,wrongGreysc15a,starImgVwsc15a,
	hexaImgVwsc15a,yellowCircleImgVw15a,greyCircleImgvwsc15a,arrowOnesc15a,arrowTwosc15a,rectOneImgVwsc15,rectTwoImgVwsc15,rectThreeImgVwsc15,classBFireRightImgVwsc15,
	classBFireTwoRightImgVwsc15, fireArrowImgVwsc15a,fireArrowTwoImgVwsc15a,activeAImgVw,activeBImgVw,activeCImgVw;




	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that runs the
	 * constructor.
	 */
	public Handler beepHandler;

	public Runnable runnable;
	public LayoutInflater inflator;


	public CustomView15newA(Context context)
	{
		super(context);

		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's layout_ attributes are not applied and
		// addView gives it default layout params.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l06_t02_sc15anew, null);
		addView(rootcontainer);

		frame1REL = (RelativeLayout) rootcontainer.findViewById(R.id.relframe1sc15anew);
		frame2REL = (RelativeLayout) rootcontainer.findViewById(R.id.relframe2sc15anew);
		backRelsc15aa = (ImageView) rootcontainer.findViewById(R.id.ivBackgroundCOMT2sc15anew);
		relTrianglesc15a = (RelativeLayout) rootcontainer.findViewById(R.id.relTriangleCOMT2sc15anew);
		relFiresc15a = (RelativeLayout) rootcontainer.findViewById(R.id.relFire222COMT2sc15anew);
		relTextsc15a = (RelativeLayout) rootcontainer.findViewById(R.id.relTextCOMT2sc15anew);


		// These lookups search only inside frame2REL, so their ids must sit in that subtree, not
		// merely somewhere in the layout.
		frame2RightPartAREL =(RelativeLayout) frame2REL.findViewById(R.id.relframe2RightPartAsc15anew);
		frame2RightPartBBBREL =(RelativeLayout) frame2REL.findViewById(R.id.relframe2Right2sc15anew);

		beepHandler = new Handler();

		triangleRELsc15a = (RelativeLayout) frame2REL.findViewById(R.id.reltriGreenCOMT2sc15anew);
		squareRedRELsc15a = (RelativeLayout) frame2REL.findViewById(R.id.relsquareRedCOMT2sc15anew);
		circleBlueRELsc15a = (RelativeLayout) frame2REL.findViewById(R.id.relcircleBlueCOMT2sc15anew);
		starYellowRELsc15a = (RelativeLayout) frame2REL.findViewById(R.id.relstarYellowCOMT2sc15anew);
		hexaGreyRELsc15a = (RelativeLayout) frame2REL.findViewById(R.id.relhexaGreyCOMT2sc15anew);
		rectOneClassBRELsc15a = (RelativeLayout) frame2REL.findViewById(R.id.relrectBfireCOMT2sc15anew);
		rectTwoClassBRELsc15a = (RelativeLayout) frame2REL.findViewById(R.id.relrectBfireTwoCOMT2sc15anew);
		rectThreeClassBRELsc15a = (RelativeLayout) frame2REL.findViewById(R.id.relrectBfireThreeCOMT2sc15anew);

		steamtxtsc15a =(TextView) frame2REL.findViewById(R.id.tvsteamdischargesc15anew);
		OillowtxtVwsc15a =(TextView) frame2REL.findViewById(R.id.tvOilsc15anew);

		triangleOneF1ImgVwsc15 =(ImageView) rootcontainer.findViewById(R.id.ivTrianleOneCOMT2sc15anew);
		triangleTwoF1ImgVwsc15 =(ImageView) rootcontainer.findViewById(R.id.ivTrianleTwoCOMT2sc15anew);
		rectdotImgVwsc15a =(ImageView) rootcontainer.findViewById(R.id.ivrectdotsCOMT2sc15anew);
		fireImgvwsc15a = (ImageView) rootcontainer.findViewById(R.id.ivfireCOMT2sc15anew);
		fumeImgvwsc15a = (ImageView) rootcontainer.findViewById(R.id.ivfumeCOMT2sc15anew);
		thermometerImgVwsc15a =(ImageView) rootcontainer.findViewById(R.id.ivThermometerCOMT2sc15anew);
		fireSmokeImgvwsc15a = (ImageView) rootcontainer.findViewById(R.id.ivfiresmokeCOMT2sc15anew);
		fireExtinGiusherImgvwsc15a = (ImageView) rootcontainer.findViewById(R.id.ivfireextinguisher15anew);

		correctImgVwsc15a =(ImageView) frame2REL.findViewById(R.id.ivrightgreen15anew);
		greenCircleImgvwsc15a = (ImageView) frame2REL.findViewById(R.id.ivgreen15anew);
		triangleImgVwsc15 = (ImageView) frame2REL.findViewById(R.id.ivtrigreen15anew);

		wrongRedsc15a = (ImageView) frame2REL.findViewById(R.id.ivwrongred15anew);
		redCircLeImgVwsc15a = (ImageView) frame2REL.findViewById(R.id.ivRed15anew);

		blueCircLeImgVwsc15a = (ImageView) frame2REL.findViewById(R.id.ivBlue15anew);
		wrongBluesc15a = (ImageView) frame2REL.findViewById(R.id.ivwrongblue15anew);
		wrongYellowsc15a = (ImageView) frame2REL.findViewById(R.id.ivwrongYellow15anew);
		wrongGreysc15a = (ImageView) frame2REL.findViewById(R.id.ivwrongGrey15anew);

		starImgVwsc15a = (ImageView) frame2REL.findViewById(R.id.ivstar15anew);
		hexaImgVwsc15a = (ImageView) frame2REL.findViewById(R.id.ivhexa15anew);

		yellowCircleImgVw15a = (ImageView) frame2REL.findViewById(R.id.ivYellow15anew);
		greyCircleImgvwsc15a = (ImageView) frame2REL.findViewById(R.id.ivGrey15anew);

		arrowOnesc15a = (ImageView) rootcontainer.findViewById(R.id.ivclassbarrowone15anew);
		arrowTwosc15a = (ImageView) rootcontainer.findViewById(R.id.ivclassbarrowtwo15anew);

		rectOneImgVwsc15 = (ImageView) frame2REL.findViewById(R.id.ivclassbrect15anew);
		rectTwoImgVwsc15 = (ImageView) frame2REL.findViewById(R.id.ivclassbrectTwo15anew);
		rectThreeImgVwsc15 =(ImageView) frame2REL.findViewById(R.id.ivclassbrectThree15anew);
		classBFireRightImgVwsc15 =(ImageView) frame2REL.findViewById(R.id.ivclassbfire15anew);
		classBFireTwoRightImgVwsc15 = (ImageView) frame2REL.findViewById(R.id.ivclasscfire15anew);
		fireArrowImgVwsc15a =(ImageView) frame2REL.findViewById(R.id.ivclasscfirearrowOne15anew);
		fireArrowTwoImgVwsc15a = (ImageView) frame2REL.findViewById(R.id.ivclasscfirearrowTwo15anew);

		activeAImgVw = (ImageView) frame2REL.findViewById(R.id.relLEFTPART11backsc15anew);
		activeBImgVw = (ImageView) frame2REL.findViewById(R.id.relLEFTPART22backsc15anew);
		activeCImgVw = (ImageView) frame2REL.findViewById(R.id.relLEFTPART33backsc15anew);

		LineOneTxtVwsc15a =(TextView) rootcontainer.findViewById(R.id.tvLineOne15anew);
		LineTwoTxtVwsc15a =(TextView) rootcontainer.findViewById(R.id.tvLineTwo15anew);
		LineThreeTxtVwsc15a =(TextView) rootcontainer.findViewById(R.id.tvLineThree15anew);
		IgnitionTxTVwsc15aa =(TextView) rootcontainer.findViewById(R.id.tvIgnition15anew);
		fuelbotTxtVwsc15a =(TextView) rootcontainer.findViewById(R.id.tvfuelsc15anew);
		fuelbotblackTxtVwsc15a =(TextView) rootcontainer.findViewById(R.id.tvfuelblacksc15anew);
		heatTxtVwsc15a =(TextView) rootcontainer.findViewById(R.id.tvheatsc15anew);

		classBwaterTxtVwsc15a =(TextView) frame2REL.findViewById(R.id.tvwaterclassbbb15anew);
		classAwaterTxtVwsc15a =(TextView) frame2REL.findViewById(R.id.tvwaterclassA15anew);
		ifwaterTxtVwsc15a =(TextView) frame2REL.findViewById(R.id.tvifwaterc15anew);
		oilTxtVwsc15a =(TextView) frame2REL.findViewById(R.id.tvoilrightsc15anew);
		waterTxtVwsc15a =(TextView)frame2REL.findViewById(R.id.tvwater15anew);
		canCauseTxtVwsc15 =(TextView)frame2REL.findViewById(R.id.tvcancausesc15anew);

		// The order matters: every view used below must already be assigned, and the starting
		// alpha and positions must be set before the timeline is scheduled, because those values
		// are what shows until each animation's delay runs out.
		setResources();
		setAlphaAndPositions();
		startScreenAnimation();
		// The context must be a ScreenBrowseActivity; the cast a few lines below throws
		// ClassCastException otherwise.
		MediaHelper.setLeftValue(-1);
		MediaHelper.setRightValue(1);


		((ScreenBrowseActivity) context).lessonPrefs.setMySwar(false);
		// On screen destroy the inherited disposeAll runs first, then the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				CustomView15newA.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();


		// Narration is chained through completion listeners: the second clip starts only when the
		// first finishes, and the third only when the second finishes.
		MediaHelper.playMusic("cbse_g08_s02_l06_t02_15a1", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				MediaHelper.playMusic("cbse_g08_s02_l06_t02_15a1a", new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						// The last clip uses playAudio with no listener, so the chain ends here.
						MediaHelper.playAudio("cbse_g08_s02_l06_t02_15a1b");

					}
				});
			}
		});
	}

	/**
	 * Sets the state the screen shows before its animations begin. Hidden views get alpha 0, and
	 * off-screen views get the same coordinate that their first slide in startScreenAnimation
	 * starts from, so the slide shows no jump.
	 */
	private void setAlphaAndPositions() {
		// The four labels get the same drawable built from one colour and one radius value.
		heatTxtVwsc15a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5f3485", "#5f3485", 5.0f));
		OillowtxtVwsc15a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5f3485", "#5f3485", 5.0f));
		steamtxtsc15a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5f3485", "#5f3485", 5.0f));
		canCauseTxtVwsc15.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5f3485", "#5f3485", 5.0f));

		fireExtinGiusherImgvwsc15a.setAlpha(0);
		fuelbotblackTxtVwsc15a.setAlpha(0);
		fumeImgvwsc15a.setAlpha(0);
		fireSmokeImgvwsc15a.setAlpha(0);

		// Only A is faded in first, at 16000 ms; B and C take over later, one at a time.
		activeAImgVw.setAlpha(0);
		activeBImgVw.setAlpha(0);
		activeCImgVw.setAlpha(0);

		// Part B stays invisible until the 34000 ms cross-fade that hides part A.
		frame2RightPartBBBREL.setAlpha(0);
		// Frame 2 waits below the screen at 600 until it slides to 0 at 16000 ms.
		frame2REL.setY(MkWidgetUtil.getDpAsPerResolutionX(600));
		// Starts above the screen at -200, matching its slide down at 21500 ms.
		classBwaterTxtVwsc15a.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
		canCauseTxtVwsc15.setY(MkWidgetUtil.getDpAsPerResolutionX(600));

		// The correct mark and the four wrong marks all fade in together at 18000 ms.
		correctImgVwsc15a.setAlpha(0);
		wrongRedsc15a.setAlpha(0);
		wrongBluesc15a.setAlpha(0);
		wrongYellowsc15a.setAlpha(0);
		wrongGreysc15a.setAlpha(0);

		rectOneClassBRELsc15a.setAlpha(0);
		rectTwoClassBRELsc15a.setAlpha(0);
		rectThreeClassBRELsc15a.setAlpha(0);

		arrowOnesc15a.setAlpha(0);
		arrowTwosc15a.setAlpha(0);

		ifwaterTxtVwsc15a.setAlpha(0);
		classAwaterTxtVwsc15a.setAlpha(0);
		oilTxtVwsc15a.setAlpha(0);
		waterTxtVwsc15a.setAlpha(0);

		// Steam starts at 600 like its first slide at 31000 ms.
		steamtxtsc15a.setY(MkWidgetUtil.getDpAsPerResolutionX(600));
		OillowtxtVwsc15a.setY(MkWidgetUtil.getDpAsPerResolutionX(600));

		classBFireTwoRightImgVwsc15.setAlpha(0);
		fireArrowImgVwsc15a.setAlpha(0);
		fireArrowTwoImgVwsc15a.setAlpha(0);

		// Kept above the view at -200 until the slide at 13500 ms.
		heatTxtVwsc15a.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
		// Hidden so it can cross-fade with triangle one at 8000 ms.
		triangleTwoF1ImgVwsc15.setAlpha(0);
	}

	/**
	 * Loads each image by name through MediaHelper.loadImage. The same name serves several views:
	 * the four wrong marks, the two class-B arrows and the two fire arrows.
	 */
	private void setResources() {

		thermometerImgVwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_06"));
		triangleOneF1ImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_04"));
		triangleTwoF1ImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_09"));
		rectdotImgVwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_05"));
		fireImgvwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_07"));
		fireSmokeImgvwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_08"));
		fumeImgvwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_10"));
		fireExtinGiusherImgvwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_53"));

		correctImgVwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_17"));
		greenCircleImgvwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_11"));
		triangleImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_12"));

		wrongRedsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_18"));
		redCircLeImgVwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_19"));
		blueCircLeImgVwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_20"));
		wrongBluesc15a.setImageBitmap(MediaHelper.loadImage("t2_15_18"));

		wrongYellowsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_18"));
		wrongGreysc15a.setImageBitmap(MediaHelper.loadImage("t2_15_18"));

		starImgVwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_14"));
		hexaImgVwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_15"));

		yellowCircleImgVw15a.setImageBitmap(MediaHelper.loadImage("t2_15_21"));
		greyCircleImgvwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_22"));

		arrowOnesc15a.setImageBitmap(MediaHelper.loadImage("t2_15_25"));
		arrowTwosc15a.setImageBitmap(MediaHelper.loadImage("t2_15_25"));

		rectOneImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_24"));
		rectTwoImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_26"));
		rectThreeImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_27"));

		classBFireRightImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_28"));
		classBFireTwoRightImgVwsc15.setImageBitmap(MediaHelper.loadImage("t2_15_30"));

		fireArrowImgVwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_29"));
		fireArrowTwoImgVwsc15a.setImageBitmap(MediaHelper.loadImage("t2_15_29"));
	}

	/**
	 * Each call starts its own animator or animation right away with a start delay in milliseconds
	 * from now. A view therefore changes at delay and settles at delay + duration; for example,
	 * frame 2 slides from 16000 ms and is in place at 16500 ms.
	 */
	private void startScreenAnimation() {
		runAnimationFade(fumeImgvwsc15a, 0.0f, 1.0f, 1000, 2000);//fumes
		// The fire shrinks to 70% from 5000 ms to 5800 ms; its pivot is taken from the width and
		// height the view reports at this moment, plus 50 and 200.
		runScaleDown(fireImgvwsc15a, 5000, fireImgvwsc15a.getWidth() + 50, fireImgvwsc15a.getHeight() + 200);//fire
		// Both triangles fade over the same second from 8000 ms, so one replaces the other.
		runAnimationFade(triangleOneF1ImgVwsc15, 1.0f, 0.0f, 1000, 8000);//triangle one
		runAnimationFade(triangleTwoF1ImgVwsc15, 0.0f, 1.0f, 1000, 8000); //replace

		// At 13500 ms fire, fumes and the plain fuel label fade out while the black fuel label and
		// the smoke fade in.
		runAnimationFade(fireImgvwsc15a, 1.0f, 0.0f, 1000, 13500);//no fire
		runAnimationFade(fumeImgvwsc15a, 1.0f, 0.0f, 1000, 13500);//no fumes

		runAnimationFade(fuelbotTxtVwsc15a, 1.0f, 0.0f, 1000, 13500);//fuel
		runAnimationFade(fuelbotblackTxtVwsc15a, 0.0f, 1.0f, 1000, 13500);//replace Fuel-Black
		runAnimationFade(fireSmokeImgvwsc15a, 0.0f, 1.0f, 1000, 13500); //fire Smoke come

		// Line one starts collapsing at 100 ms and ends at 8850 ms; line two starts at 5500 ms and
		// ends at 12500 ms.
		SCaleAnimLine(LineOneTxtVwsc15a, 100, 8750);
		SCaleAnimLine(LineTwoTxtVwsc15a, 5500, 7000);

		//handleHeat
		// Heat label drops in from above at 13500 ms, together with the fire and fume fade-out.
		runAnimationTrans(heatTxtVwsc15a, "y", 500, 13500, MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(50));

		//frame2
		runAnimationTrans(frame2REL, "y", 500, 16000, MkWidgetUtil.getDpAsPerResolutionX(600), MkWidgetUtil.getDpAsPerResolutionX(0));

		// Highlight A comes in together with frame 2.
		runAnimationFade(activeAImgVw, 0.0f, 1.0f, 500, 16000);

		// The five shape rows shift from 120 to 90 between 17500 ms and 18000 ms, finishing just
		// as the marks start to fade in.
		runAnimationTrans(triangleRELsc15a,"x",500,17500,MkWidgetUtil.getDpAsPerResolutionX(120),MkWidgetUtil.getDpAsPerResolutionX(90));
		runAnimationTrans(squareRedRELsc15a,"x",500,17500,MkWidgetUtil.getDpAsPerResolutionX(120),MkWidgetUtil.getDpAsPerResolutionX(90));
		runAnimationTrans(circleBlueRELsc15a,"x",500,17500,MkWidgetUtil.getDpAsPerResolutionX(120),MkWidgetUtil.getDpAsPerResolutionX(90));
		runAnimationTrans(starYellowRELsc15a,"x",500,17500,MkWidgetUtil.getDpAsPerResolutionX(120),MkWidgetUtil.getDpAsPerResolutionX(90));
		runAnimationTrans(hexaGreyRELsc15a,"x",500,17500,MkWidgetUtil.getDpAsPerResolutionX(120),MkWidgetUtil.getDpAsPerResolutionX(90));

		// The extinguisher is visible from 16200 ms until its fade-out at 21500 ms, which ends at
		// 22000 ms.
		runAnimationFade(fireExtinGiusherImgvwsc15a, 0.0f, 1.0f, 500, 16200); //Extinguisher come;
		runAnimationFade(correctImgVwsc15a, 0.0f, 1.0f, 500, 18000);

		runAnimationFade(wrongBluesc15a, 0.0f, 1.0f, 500, 18000);
		runAnimationFade(wrongGreysc15a, 0.0f, 1.0f, 500, 18000);
		runAnimationFade(wrongRedsc15a, 0.0f, 1.0f, 500, 18000);
		runAnimationFade(wrongYellowsc15a, 0.0f, 1.0f, 500, 18000);

		// The class-B water label drops from -200 to 20, and the if-water label follows at 22200
		// ms.
		runAnimationTrans(classBwaterTxtVwsc15a,"y",500,21500,MkWidgetUtil.getDpAsPerResolutionX(-200),MkWidgetUtil.getDpAsPerResolutionX(20));
		runAnimationFade(ifwaterTxtVwsc15a, 0.0f, 1.0f, 500, 22200);
		runAnimationFade(fireExtinGiusherImgvwsc15a, 1.0f, 0.0f, 500, 21500);//No Extinguisher

		// At 22200 ms the highlight moves from A to B: one fade-out and one fade-in run over the
		// same 500 ms.
		runAnimationFade(activeAImgVw, 1.0f, 0.0f, 500, 22200);
		runAnimationFade(activeBImgVw, 0.0f, 1.0f, 500, 22200);

		//rectangleone
		runAnimationFade(rectOneClassBRELsc15a, 0.0f, 1.0f, 500, 22000); //come & go
		// The rectangle fades in at 22000 ms and slides from 265 to 123 at 28000 ms. Its second
		// slide at 30000 ms starts at 123, so changing one end value means changing the other
		// start value too.
		runAnimationTrans(rectOneClassBRELsc15a,"x",500,28000,MkWidgetUtil.getDpAsPerResolutionX(265),MkWidgetUtil.getDpAsPerResolutionX(123));
		runAnimationFade(arrowOnesc15a, 0.0f, 1.0f, 500, 28200);

		//rectangletwo
		runAnimationFade(rectTwoClassBRELsc15a, 0.0f, 1.0f, 500, 28500); //come & go
		runAnimationTrans(rectOneClassBRELsc15a,"x",500,30000,MkWidgetUtil.getDpAsPerResolutionX(123),MkWidgetUtil.getDpAsPerResolutionX(16));
		// Rectangle two slides in to 265, the place rectangle one had before its second slide.
		runAnimationTrans(rectTwoClassBRELsc15a,"x",500,30000,MkWidgetUtil.getDpAsPerResolutionX(377),MkWidgetUtil.getDpAsPerResolutionX(265));

		// Arrow one moves left by the same kind of step as the rectangles, and arrow two appears
		// at 30200 ms.
		runAnimationTrans(arrowOnesc15a,"x",500,30000,MkWidgetUtil.getDpAsPerResolutionX(342),MkWidgetUtil.getDpAsPerResolutionX(242));
		runAnimationFade(arrowTwosc15a, 0.0f, 1.0f, 500, 30200);
		//rectangleThree

		runAnimationFade(rectThreeClassBRELsc15a, 0.0f, 1.0f, 500, 31000);//come
		// Steam rises from 600 to 440 as rectangle three fades in.
		runAnimationTrans(steamtxtsc15a,"y",500,31000,MkWidgetUtil.getDpAsPerResolutionX(600),MkWidgetUtil.getDpAsPerResolutionX(440));

		// Parts A and B cross-fade over the same 500 ms starting at 34000 ms.
		runAnimationFade(frame2RightPartAREL,1.0f,0.0f,500,34000);//reveal part B of frame2
		// Steam and low-oil labels swap places at the same moment: steam drops away while the oil
		// label rises to 440.
		runAnimationTrans(steamtxtsc15a,"y",500,34000,MkWidgetUtil.getDpAsPerResolutionX(430),MkWidgetUtil.getDpAsPerResolutionX(840));
		runAnimationTrans(OillowtxtVwsc15a,"y",500,34000,MkWidgetUtil.getDpAsPerResolutionX(840),MkWidgetUtil.getDpAsPerResolutionX(440));

		runAnimationFade(frame2RightPartBBBREL,0.0f,1.0f,500,34000);//reveal part B of frame2

		// The class-B fire fades out at 46000 ms, and from 46200 ms the highlight moves from B to
		// C.
		runAnimationFade(classBFireRightImgVwsc15, 1.0f, 0.0f, 500, 46000);//no fire


		runAnimationFade(activeBImgVw, 1.0f, 0.0f, 500, 46200);
		runAnimationFade(activeCImgVw, 0.0f, 1.0f, 500, 46200);

		// The oil and water labels show from 35000 ms until 46000 ms and 46100 ms. These calls sit
		// after the 46000 ms calls, but only the delays decide when they run.
		runAnimationFade(oilTxtVwsc15a, 0.0f, 1.0f, 500, 35000);
		runAnimationFade(waterTxtVwsc15a, 0.0f, 1.0f, 500, 35000);

		runAnimationFade(oilTxtVwsc15a, 1.0f, 0.0f, 500, 46000);
		runAnimationFade(waterTxtVwsc15a, 1.0f, 0.0f, 500, 46100);


		// This fire and the class-A water label fade in more slowly, over 800 ms.
		runAnimationFade(classBFireTwoRightImgVwsc15, 0.0f, 1.0f, 800, 46200);//fire
		runAnimationFade(classAwaterTxtVwsc15a, 0.0f, 1.0f, 800, 46200);


		// Reverses the 21500 ms slide, sending the class-B water label back up to -200.
		runAnimationTrans(classBwaterTxtVwsc15a,"y",500,45500,MkWidgetUtil.getDpAsPerResolutionX(20),MkWidgetUtil.getDpAsPerResolutionX(-200));

		// The oil label leaves downward to 600 as the class-B fire disappears.
		runAnimationTrans(OillowtxtVwsc15a,"y",500,46000,MkWidgetUtil.getDpAsPerResolutionX(430),MkWidgetUtil.getDpAsPerResolutionX(600));

		// The last step: at 52000 ms this label rises to 460 while both fire arrows appear.
		runAnimationTrans(canCauseTxtVwsc15,"y",500,52000,MkWidgetUtil.getDpAsPerResolutionX(600),MkWidgetUtil.getDpAsPerResolutionX(460));

		runAnimationFade(fireArrowImgVwsc15a, 0.0f, 1.0f, 500, 52000);//fire
		runAnimationFade(fireArrowTwoImgVwsc15a, 0.0f, 1.0f, 500, 52000);//fire

		// Two animators on different properties of one view run together, so each arrow fades in
		// while moving down from 250 to 260.
		runAnimationTrans(fireArrowImgVwsc15a,"y",500,52000,MkWidgetUtil.getDpAsPerResolutionX(250),MkWidgetUtil.getDpAsPerResolutionX(260));
		runAnimationTrans(fireArrowTwoImgVwsc15a,"y",500,52000,MkWidgetUtil.getDpAsPerResolutionX(250),MkWidgetUtil.getDpAsPerResolutionX(260));

	}

	/**
	 * Keeps the width at full scale and collapses the height from 1 to 0 over duration ms,
	 * starting after the offset given in close.
	 */
	public void SCaleAnimLine(final View v, int close, int duration) {

		// Makes the view fully visible at once, before the collapse begins.
		v.setAlpha(1);
		Animation scale = new ScaleAnimation(1, 1, 1, 0, v.getWidth(), v.getWidth(), v.getHeight(), 80);

		scale.setDuration(duration);
		// Keeps the collapsed frame drawn after the end. This is a view animation, so it changes
		// only drawing, not the view's real size or alpha.
		scale.setFillAfter(true);
		scale.setStartOffset(close);
		v.startAnimation(scale);

	}


	/**
	 * Animates the real alpha property from one value to another after initialDelay ms; the view
	 * keeps the final value after the animator ends.
	 */
	public void runAnimationFade(View targetObj, float from, float to, int duration, int initialDelay)
	{

		AnimatorSet set = new AnimatorSet();
		// With an explicit start value, alpha is set to from when the animation begins, not read
		// from the view's current alpha.
		set.play(ObjectAnimator.ofFloat(targetObj, "alpha", from, to));
		set.setDuration(duration);
		set.setStartDelay(initialDelay);
		set.start();


	}


	/**
	 * Animates the property named by axis, such as "x" or "y", between the two given positions in
	 * pixels; the callers scale those values with MkWidgetUtil.getDpAsPerResolutionX.
	 */
	public void runAnimationTrans(View targetObj, String axis, int duration, int initialDelay, float from, float to)
	{
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(targetObj, axis, from, to));
		set.setDuration(duration);
		set.setStartDelay(initialDelay);
		set.start();

	}


	/**
	 * Grows the view from zero to full size around the pixel pivot while sliding it from 100 px
	 * right and down back to its place, over 800 ms after time ms.
	 */
	public void runScaleCircle(View enterView, int time, int pivotX, int pivotY) {
		ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, pivotX, pivotY);
		TranslateAnimation translate = new TranslateAnimation(100, 0, 100, 0);
		// With true the child animations share the set's interpolator, and the set's duration,
		// offset and fill settings apply to them.
		AnimationSet set = new AnimationSet(true);

		set.setDuration(800);
		set.setStartOffset(time);
		set.setFillAfter(true);
		set.addAnimation(scale);
		set.addAnimation(translate);

		enterView.startAnimation(set);

	}

	/**
	 * Shrinks the view to 70% around the pixel pivot while sliding it back from an offset of half
	 * its width and height, over 800 ms after time ms; fillAfter keeps the shrunken frame drawn.
	 */
	public void runScaleDown(View enterView, int time, int pivotX, int pivotY)
	{
		ScaleAnimation scale = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, pivotX, pivotY);
		// The offsets use integer division of the size the view reports when this line runs; a
		// width of 101, for example, gives 50.
		TranslateAnimation translate = new TranslateAnimation(enterView.getWidth()/2, 0, enterView.getHeight()/2, 0);
		AnimationSet set = new AnimationSet(true);

		set.setDuration(800);
		set.setStartOffset(time);
		set.setFillAfter(true);
		set.addAnimation(scale);
		set.addAnimation(translate);

		enterView.startAnimation(set);
	}

}
