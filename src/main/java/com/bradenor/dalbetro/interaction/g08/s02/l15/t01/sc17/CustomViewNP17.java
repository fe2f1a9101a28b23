/*
 * Builds one interactive lesson screen that plays a timed intro across four stacked frames, then
 * lets the learner pick a category and see its tips. The constructor inflates the layout, looks up
 * every view, paints rounded tab backgrounds, chains two narration tracks and schedules the intro
 * animations. All timing comes from animation start offsets counted from the moment each call is
 * made, not from timers. When the second narration track completes, four centre tabs become
 * tappable. The first release on one of them reveals frame 4, plays that category's tips and hands
 * touch input to four left tabs. The left tabs then switch between the category panels, using the
 * four *Lefttapbool flags to stop whichever tip sequence was running before.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc17;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Adds its whole view tree as a single inflated child of this MSView; the inherited disposeAll is
 * called from the screen-destroy hook.
 */
public class CustomViewNP17 extends MSView {

	/**
	 * Used only in the constructor, to inflate the screen layout.
	 */
	private LayoutInflater mInflater;
	/**
	 * Root of the inflated layout. It is inflated with a null parent and attached later with
	 * addView, so layout attributes on the XML root are not resolved against a parent when it is
	 * inflated.
	 */
	private RelativeLayout rootContainer;

	/**
	 * Wrapper layouts for the four stages. Later views are looked up inside the frame that holds
	 * them, and each frame is faded in or out as a single unit.
	 */
	private RelativeLayout frame1REL;
	private RelativeLayout frame2REL;
	private RelativeLayout frame3REL;
	private RelativeLayout frame4REL;

	/**
	 * Frame 1 content: two captions that slide in, plus a map with figures and four pins that fade
	 * in one after another.
	 */
	private TextView scientistsTxtVw;
	private TextView butTxtVw;
	private ImageView mapImgView;
	private ImageView leftHUmanImgView;
	private ImageView rightHUmanImgView;
	private ImageView pin1ImgVw;
	private ImageView pin2ImgVw;
	private ImageView pin3ImgVw;
	private ImageView pin4ImgVw;

	/**
	 * Frame 2 caption, which slides in with the 12000 ms group.
	 */
	private TextView importantTxtVw;

	/**
	 * Frame 2 images, which fade in between 11000 and 12000 ms.
	 */
	private ImageView handImgVw;
	private ImageView buildingImgVw;

	private ImageView waveSrc1ImgVw;
	private ImageView waveSrc2ImgVw;

	/**
	 * Frame 3 prompt text. It is looked up but not animated on its own, so it appears with frame
	 * 3.
	 */
	private TextView whatTxtVw;

	/**
	 * Centre tabs of frame 3. They get touch listeners only after the second narration track
	 * completes, and lose them again after the first release on any of them.
	 */
	private RelativeLayout roadREL;
	private RelativeLayout hillREL;
	private RelativeLayout coastLineREL;
	private RelativeLayout buildingREL;

	/**
	 * Icons inside the centre tabs, filled in setResources.
	 */
	private ImageView building111ImgVw;
	private ImageView coastLineImgVw;
	private ImageView hillImgVw;
	private ImageView roadImgVw;

	/**
	 * Title and subtitle of frame 4. Every category selection rewrites the subtitle's text and
	 * colour.
	 */
	private TextView TopTxtVw;
	private TextView TopSmallTxtVw;

	/**
	 * Left tabs of frame 4, each paired with a highlight layout. Every selection sets one
	 * highlight VISIBLE and the other three INVISIBLE, so at most one highlight shows at a time.
	 */
	private RelativeLayout roadtapREL;
	private RelativeLayout roadtapbackREL;

	private RelativeLayout hilltapREL;
	private RelativeLayout hilltapbackREL;

	private RelativeLayout coastLinetapREL;
	private RelativeLayout coastLinetapbackREL;

	private RelativeLayout buildingtapREL;
	private RelativeLayout buildingtapbackREL;

	/**
	 * Icons inside the left tabs.
	 */
	private ImageView buildingTappableNPImgVw;

	private ImageView coastLineTapImgVw;
	private ImageView hillTapImgVw;
	private ImageView roadTapImgVw;

	/**
	 * Tip panels, one per category. A selection fades its own panel in and the others out, and
	 * each left-tab press resets the view alpha of its panel's children to 1.
	 */
	private RelativeLayout roadontapREL;
	private RelativeLayout hillontapREL;
	private RelativeLayout coastLineontapREL;
	private RelativeLayout buildingontapREL;
	/**
	 * Rows of the building panel; buildingTouchAnimation fades them in one after another.
	 */
	private RelativeLayout stairCaseREL;
	private RelativeLayout underTableREL;
	private RelativeLayout fallingREL;
	private RelativeLayout glassPanesREL;

	private ImageView glasspanesImgVw;
	private ImageView underTableImgVw;
	private ImageView fallingImgVw;
	private ImageView staircaseImgVw;

	private TextView glasspanesTxtVw;
	private TextView underTableTxtVw;
	private TextView fallingTxtVw;
	private TextView staircaseTxtVw;

	/**
	 * Rows of the road panel (three); roadTouchAnimation sequences them.
	 */
	private ImageView highBuildingImgVw;
	private ImageView electricPolesImgVw;
	private ImageView bridgesImgVw;

	private RelativeLayout highBuildingREL;
	private RelativeLayout electricPolesREL;
	private RelativeLayout bridgesREL;

	private TextView highBuildingTxtVw;
	private TextView electricPolesTxtVw;
	private TextView bridgesTxtVw;


	/**
	 * Rows of the hill panel (two); hillTouchAnimation sequences them.
	 */
	private ImageView cliffImgVw;
	private ImageView stepawayImgVw;

	private TextView cliffTxtVw;
	private TextView stepawayTxtVw;

	private RelativeLayout cliffREL;
	private RelativeLayout stepawayREL;

	/**
	 * The single row of the coast panel, used by coastLineTouchAnimation.
	 */
	private ImageView coastLineInImgVw;

	private TextView coastLineInTxtVw;

	private RelativeLayout coastLineInREL;


	/**
	 * Each run* call overwrites the matching field with a new animation, so these fields only ever
	 * refer to the most recently started animation of each kind.
	 */
	public AlphaAnimation animIfade;
	public TranslateAnimation animITrans;
	public TranslateAnimation animITransEnd;

	/**
	 * Becomes true on the first centre-tab release and is never reset afterwards. The left-tab
	 * handlers read it on ACTION_DOWN to decide whether to clear the highlight animations.
	 */
	public boolean firstClick;

	/**
	 * Each flag is true while that category's tip sequence is the current one. The *TouchAnimation
	 * methods and the left-tab release handlers set it; the *Cancel methods and the other tabs'
	 * release handlers clear it. This lets a new selection know which sequence to stop.
	 */
	public boolean roadLefttapbool;
	public boolean hillLefttapbool;
	public boolean coastLineLefttapbool;
	public boolean buildingLefttapbool;

	/**
	 * Runs setup in a fixed order: inflate and look up views, paint backgrounds, attach the tree,
	 * start narration, register the destroy hook, schedule the intro, then load bitmaps and
	 * request a redraw.
	 */
	public CustomViewNP17(Context context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every findViewById below is resolved against this tree or one of its frames.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l15_t01_sc17, null);

		/*
		 * Initializing all wrapper RelativeLayouts
		 */
		frame1REL = (RelativeLayout) rootContainer.findViewById(R.id.relframe1npsc17);
		frame2REL = (RelativeLayout) rootContainer.findViewById(R.id.relframe2npsc17);
		frame3REL = (RelativeLayout) rootContainer.findViewById(R.id.relframe3npsc17);
		frame4REL = (RelativeLayout) rootContainer.findViewById(R.id.relframe4npsc17);

		/*
		 * Initializing Text Views of Frame-1 (A)
		 */
		scientistsTxtVw = (TextView) frame1REL.findViewById(R.id.tvScientist17);
		// Lookups go through the frame that owns the view rather than through rootContainer. An id
		// missing from that frame leaves the field null, and the first call on it then throws
		// NullPointerException.
		butTxtVw = (TextView) frame1REL.findViewById(R.id.tvbutsc17);

		/*
		 * Initializing Image Views of Frame-1 (A)
		 */
		mapImgView = (ImageView) frame1REL.findViewById(R.id.ivmapsc17);
		leftHUmanImgView = (ImageView) frame1REL.findViewById(R.id.ivlefthumansc17);
		rightHUmanImgView = (ImageView) frame1REL.findViewById(R.id.ivRighthumansc17);
		pin1ImgVw = (ImageView) frame1REL.findViewById(R.id.ivpin1sc17);
		pin2ImgVw = (ImageView) frame1REL.findViewById(R.id.ivpin2sc17);
		pin3ImgVw = (ImageView) frame1REL.findViewById(R.id.ivpin3sc17);
		pin4ImgVw = (ImageView) frame1REL.findViewById(R.id.ivpin4sc17);

		/*
		 * Initializing Text Views of Frame-2 (B)
		 */
		importantTxtVw = (TextView) frame2REL.findViewById(R.id.tvitsimportantsc17);

		/*
		 * Initializing Image Views of Frame-2 (B)
		 */
		handImgVw = (ImageView) frame2REL.findViewById(R.id.ivhandssc17);
		buildingImgVw = (ImageView) frame2REL.findViewById(R.id.ivbuildsc17);
		waveSrc1ImgVw = (ImageView) frame2REL.findViewById(R.id.ivsoundSrc1sc17);
		waveSrc2ImgVw = (ImageView) frame2REL.findViewById(R.id.ivsoundSrc2sc17);

		/*
		 * Initializing Text Views of Frame-3 (C)
		 */
		whatTxtVw = (TextView) frame3REL.findViewById(R.id.tvwhat17);

		/*
		 * Initializing Layouts and Image Views of Frame-3 (C)
		 */
		roadREL = (RelativeLayout) frame3REL.findViewById(R.id.relroadssc17);
		// These centre-tab layouts are the views that receive the touch listeners; the icons
		// inside them are looked up separately.
		hillREL = (RelativeLayout) frame3REL.findViewById(R.id.relhillssc17);
		coastLineREL = (RelativeLayout) frame3REL.findViewById(R.id.relcoastlinesc17);
		buildingREL = (RelativeLayout) frame3REL.findViewById(R.id.relhousesc17);

		building111ImgVw = (ImageView) frame3REL.findViewById(R.id.ivhouseNPsc17);
		coastLineImgVw = (ImageView) frame3REL.findViewById(R.id.ivcoastlinesc17);
		hillImgVw = (ImageView) frame3REL.findViewById(R.id.ivhillssc17);
		roadImgVw = (ImageView) frame3REL.findViewById(R.id.ivroadssc17);

		/*
		 * Initializing Text Views of Frame-4 (D)
		 */
		TopTxtVw = (TextView) frame4REL.findViewById(R.id.tvtopsc17);
		TopSmallTxtVw = (TextView) frame4REL.findViewById(R.id.tvtopOnesc17);

		/*
		 * Initializing Layouts, Image Views and Text Views of Frame-4 (D)
		 */
		roadtapREL = (RelativeLayout) frame4REL.findViewById(R.id.relroadstapsc17);
		// A left tab and its highlight are separate layouts, so the handlers can toggle the
		// highlights without touching the tabs.
		roadtapbackREL = (RelativeLayout) frame4REL.findViewById(R.id.relroadstapbacksc17);
		hilltapREL = (RelativeLayout) frame4REL.findViewById(R.id.relhilltapssc17);
		hilltapbackREL = (RelativeLayout) frame4REL.findViewById(R.id.relhilltapbackssc17);
		coastLinetapREL = (RelativeLayout) frame4REL.findViewById(R.id.relcoastlinetapsc17);
		coastLinetapbackREL = (RelativeLayout) frame4REL.findViewById(R.id.relcoastlinetapbacksc17);
		buildingtapREL = (RelativeLayout) frame4REL.findViewById(R.id.relhousetapsc17);
		buildingtapbackREL = (RelativeLayout) frame4REL.findViewById(R.id.relhousetapbacksc17);

		buildingTappableNPImgVw = (ImageView) frame4REL.findViewById(R.id.ivhousetappableNPsc17);
		coastLineTapImgVw = (ImageView) frame4REL.findViewById(R.id.ivcoastlinetapsc17);
		hillTapImgVw = (ImageView) frame4REL.findViewById(R.id.ivhillstapsc17);
		roadTapImgVw = (ImageView) frame4REL.findViewById(R.id.ivroadstapsc17);

		// Only these four panels are faded in and out as wholes; the row layouts inside them are
		// animated by the *TouchAnimation methods.
		roadontapREL = (RelativeLayout) frame4REL.findViewById(R.id.relROADSonTapsc17);
		hillontapREL = (RelativeLayout) frame4REL.findViewById(R.id.relHILLSonTapsc17);
		coastLineontapREL = (RelativeLayout) frame4REL.findViewById(R.id.relCOASTLINEonTapsc17);
		buildingontapREL = (RelativeLayout) frame4REL.findViewById(R.id.relHOUSEonTapsc17);
		stairCaseREL = (RelativeLayout) frame4REL.findViewById(R.id.relstaircasesc17);
		underTableREL = (RelativeLayout) frame4REL.findViewById(R.id.relsheltertablesc17);
		fallingREL = (RelativeLayout) frame4REL.findViewById(R.id.relfallingobjectsc17);
		glassPanesREL = (RelativeLayout) frame4REL.findViewById(R.id.relglasspanesc17);

		glasspanesImgVw = (ImageView) frame4REL.findViewById(R.id.ivglasspanesc17);
		underTableImgVw = (ImageView) frame4REL.findViewById(R.id.ivsheltertablesc17);
		fallingImgVw = (ImageView) frame4REL.findViewById(R.id.ivfallingobjectsc17);
		staircaseImgVw = (ImageView) frame4REL.findViewById(R.id.ivstairsc17);

		glasspanesTxtVw = (TextView) frame4REL.findViewById(R.id.tvglasspanesc17);
		underTableTxtVw = (TextView) frame4REL.findViewById(R.id.tvsheltertablesc17);
		fallingTxtVw = (TextView) frame4REL.findViewById(R.id.tvfallingobjectsc17);
		staircaseTxtVw = (TextView) frame4REL.findViewById(R.id.tvstairssc17);

		highBuildingImgVw = (ImageView) frame4REL.findViewById(R.id.ivHIGHBUIDINGsc17);
		electricPolesImgVw = (ImageView) frame4REL.findViewById(R.id.ivSTREETsc17);
		bridgesImgVw = (ImageView) frame4REL.findViewById(R.id.ivBRIDGEsc17);

		highBuildingREL = (RelativeLayout) frame4REL.findViewById(R.id.relHIGHBUIDINGsc17);
		electricPolesREL = (RelativeLayout) frame4REL.findViewById(R.id.relSTREETsc17);
		bridgesREL = (RelativeLayout) frame4REL.findViewById(R.id.relBRIDGEsc17);

		highBuildingTxtVw = (TextView) frame4REL.findViewById(R.id.tvHIGHBUIDINGsc17);
		electricPolesTxtVw = (TextView) frame4REL.findViewById(R.id.tvSTREETsc17);
		bridgesTxtVw = (TextView) frame4REL.findViewById(R.id.tvBRIDGEsc17);

		cliffImgVw = (ImageView) frame4REL.findViewById(R.id.ivCLIFFsc17);
		stepawayImgVw = (ImageView) frame4REL.findViewById(R.id.ivSTEPAWAYsc17);

		cliffTxtVw = (TextView) frame4REL.findViewById(R.id.tvCLIFFsc17);
		stepawayTxtVw = (TextView) frame4REL.findViewById(R.id.tvSTEPAWAYsc17);

		cliffREL = (RelativeLayout) frame4REL.findViewById(R.id.relCLIFFsc17);
		stepawayREL = (RelativeLayout) frame4REL.findViewById(R.id.relSTEPAWAYsc17);

		coastLineInImgVw = (ImageView) frame4REL.findViewById(R.id.ivCOASTLINEsc17);

		coastLineInTxtVw = (TextView) frame4REL.findViewById(R.id.tvCOASTLINEsc17);

		coastLineInREL = (RelativeLayout) frame4REL.findViewById(R.id.relCOASTLINEsc17);

		/*
		 * Setting rounded backgrounds on the RelativeLayouts
		 */
		buildingREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#aa49bd",
				"#aa49bd", 5));
		// Each tab background is built by MediaHelper.createColoredRoundButtonDrawable from one
		// colour passed twice. The same colour is passed again on ACTION_UP to undo the shared
		// pressed colour, so a colour changed here must also be changed in the matching listener.
		roadREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6a38bb",
				"#6a38bb", 5));
		hillREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#018390",
				"#018390", 5));
		coastLineREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b61c1e",
				"#b61c1e", 5));

		// Left tabs reuse the centre tabs' colours category by category, and their release
		// handlers restore those same values.
		buildingtapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#aa49bd",
				"#aa49bd", 5));
		roadtapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6a38bb",
				"#6a38bb", 5));
		hilltapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#018390",
				"#018390", 5));
		coastLinetapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#b61c1e",
				"#b61c1e", 5));

		// Tip rows share one colour per panel: building rows, road rows, hill rows and the coast
		// row each have their own.
		stairCaseREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#cf93d9",
				"#cf93d9", 5));
		underTableREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#cf93d9",
				"#cf93d9", 5));
		fallingREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#cf93d9",
				"#cf93d9", 5));
		glassPanesREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#cf93d9",
				"#cf93d9", 5));

		highBuildingREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9675cc",
				"#9675cc", 5));
		bridgesREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9675cc",
				"#9675cc", 5));
		electricPolesREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9675cc",
				"#9675cc", 5));

		cliffREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#80cbc4",
				"#80cbc4", 5));
		stepawayREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#80cbc4",
				"#80cbc4", 5));

		coastLineInREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e57275",
				"#e57275", 5));

		/*
		 * Adding the rootContainer to the Screen
		 */
		addView(rootContainer);

		// Two narration tracks are chained through completion callbacks. The centre tabs are wired
		// only inside the second callback, so they have no touch handling while the intro
		// narration plays.
		MediaHelper.playMusic("cbse_g08_s02_l15_t01_sc17_17a",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						MediaHelper.playMusic(
								"cbse_g08_s02_l15_t01_sc17_17b_01",
								new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										
										// Tab interactivity is tied to narration completion. If
										// the second track's completion callback is never invoked,
										// these tabs stay without listeners.
										buildingREL.setOnTouchListener(buildingTOUCH);
										roadREL.setOnTouchListener(roadTOUCH);
										hillREL.setOnTouchListener(hillTOUCH);
										coastLineREL.setOnTouchListener(coastLineTOUCH);

									}
								});
					}
				});

		// On destroy, this hook disposes inherited state, releases the main player and clears the
		// animations on the tip panels and centre tabs. Some of those animations use start offsets
		// of tens of seconds.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				hillontapREL.clearAnimation();
				roadontapREL.clearAnimation();
				buildingontapREL.clearAnimation();
				coastLineontapREL.clearAnimation();

				buildingREL.clearAnimation();
				hillREL.clearAnimation();
				roadREL.clearAnimation();
				coastLineREL.clearAnimation();
			}
		});

		// The intro is scheduled first, and the bitmaps are assigned immediately afterwards in the
		// same constructor call, before triggerRedraw.
		startScreenAnimation();

		setResources();
		MediaHelper.triggerRedraw();
	}

	/**
	 * Assigns a bitmap to each image view from MediaHelper.loadImage by asset key. Keys are reused
	 * where views share a picture (the four pins and the two wave sources), with a separate load
	 * call for each view.
	 */
	private void setResources() {
		mapImgView.setImageBitmap(MediaHelper.loadImage("t1_16_03"));
		leftHUmanImgView.setImageBitmap(MediaHelper.loadImage("t1_16_01"));
		rightHUmanImgView.setImageBitmap(MediaHelper.loadImage("t1_16_02"));
		pin1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_04"));
		pin2ImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_04"));
		pin3ImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_04"));
		pin4ImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_04"));

		handImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_05"));
		buildingImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_06"));
		waveSrc1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_07"));
		waveSrc2ImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_07"));

		building111ImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_09"));
		coastLineImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_12"));
		roadImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_10"));
		hillImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_11"));

		buildingTappableNPImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_13"));
		coastLineTapImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_16"));
		hillTapImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_15"));
		roadTapImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_14"));

		glasspanesImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_20"));
		fallingImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_19"));
		underTableImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_18"));
		staircaseImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_17"));

		cliffImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_24"));
		stepawayImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_25"));

		highBuildingImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_21"));
		bridgesImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_22"));
		electricPolesImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_23"));
		coastLineInImgVw.setImageBitmap(MediaHelper.loadImage("t1_16_26"));
	}

	/**
	 * Schedules the whole intro at construction time, passing each call an absolute delay in
	 * milliseconds. Frame 1 starts at 1000, the pins follow in 200 ms steps from 2000 to 2600,
	 * frame 2 takes over at 10000, and frame 3 arrives at 20500. Changing one delay does not shift
	 * any of the others.
	 */
	private void startScreenAnimation() {

		// START: Animations for Frame-1
		runAnimationFade(frame1REL, 0f, 1f, 500, 1000, true);
		runAnimationFade(mapImgView, 0f, 1f, 500, 1000, true);
		runAnimationFade(pin1ImgVw, 0f, 1f, 500, 2000, true);
		runAnimationFade(pin2ImgVw, 0f, 1f, 500, 2200, true);
		runAnimationFade(pin3ImgVw, 0f, 1f, 500, 2400, true);
		runAnimationFade(pin4ImgVw, 0f, 1f, 500, 2600, true);
		runAnimationFade(leftHUmanImgView, 0f, 1f, 500, 1000, true);
		runAnimationFade(rightHUmanImgView, 0f, 1f, 500, 1000, true);

		// Parameters are xFrom, xTo, yFrom, yTo, so these two captions slide vertically, one from
		// -100 and one from +100 (scaled by MkWidgetUtil.getDpAsPerResolutionX). Each starts at
		// 6000 ms and settles at 0 by 6500 ms.
		runAnimationTrans(scientistsTxtVw, 500, 6000, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationTrans(butTxtVw, 500, 6000, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(0));

		// START : The following effects happen after 10 seconds
		// delay(10,000ms)
		runAnimationFade(frame1REL, 1f, 0f, 500, 10000, false);
		// Frame 2 fades in with the same 10000 ms offset as the frame 1 fade-out scheduled on the
		// line before.
		runAnimationFade(frame2REL, 0f, 1f, 500, 10000, true);

		runAnimationTrans(importantTxtVw, 500, 12000, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationFade(handImgVw, 0f, 1f, 500, 11000, true);
		runAnimationFade(buildingImgVw, 0f, 1f, 500, 12000, true);

		runAnimationFade(waveSrc1ImgVw, 0f, 1f, 500, 12000, true);
		runAnimationFade(waveSrc2ImgVw, 0f, 1f, 500, 12000, true);

		// START : The following effects happen after 20.5 seconds
		// delay(20,500ms)
		runAnimationFade(frame3REL, 0f, 1f, 500, 20500, true);
		// The four centre tabs slide in horizontally: building and hill from -100, road and coast
		// from +100. All reach their laid-out position at 21000 ms.
		runAnimationTrans(buildingREL, 500, 20500, MkWidgetUtil.getDpAsPerResolutionX(-100),
				MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
		runAnimationTrans(hillREL, 500, 20500, MkWidgetUtil.getDpAsPerResolutionX(-100),
				MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
		runAnimationTrans(roadREL, 500, 20500, MkWidgetUtil.getDpAsPerResolutionX(100),
				MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
		runAnimationTrans(coastLineREL, 500, 20500,
				MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);

	}

	// --------------------------- Touch Animations Starts for Frame 3 : Tap
	// ---------------------------

	public OnTouchListener buildingTOUCH = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// ACTION_DOWN shows the pressed colour and plays the click sound; ACTION_UP restores
			// the tab colour and performs the selection. Any other action falls through and is
			// still consumed.
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				buildingREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#0099ff", "#0099ff", 5));
				MediaHelper.playSfx();
				break;

			case MotionEvent.ACTION_UP:
				buildingREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#aa49bd", "#aa49bd", 5));

				// Only the first tap brings in Frame-4
				if (!firstClick) {
					// Leaves only this category's highlight showing. setAlpha sets the view's own
					// alpha property, which is separate from any animation alpha.
					buildingtapbackREL.setVisibility(View.VISIBLE);
					buildingtapbackREL.setAlpha(1);
					coastLinetapbackREL.setVisibility(View.INVISIBLE);
					hilltapbackREL.setVisibility(View.INVISIBLE);
					roadtapbackREL.setVisibility(View.INVISIBLE);
					
					TopSmallTxtVw.setText("Inside a house or a building");
					TopSmallTxtVw.setTextColor(Color.parseColor("#9d50b0"));

					// Frame 4 fades in at 1000 ms and the title lines slide in from 500 ms. The
					// left tabs follow in 100 ms steps: building 1100, road 1200, hill 1300, coast
					// 1400.
					runAnimationFade(frame4REL, 0f, 1f, 500, 1000, true);
					runAnimationTrans(TopTxtVw, 500, 500,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(TopSmallTxtVw, 500, 500, 0f, 0f,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(hilltapREL, 500, 1300,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(roadtapREL, 500, 1200,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(coastLinetapREL, 500, 1400,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(buildingtapREL, 500, 1100,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					// The building highlight slides in from -300 with the building tab's 1100 ms
					// offset, so the two arrive together.
					runAnimationTrans(buildingtapbackREL, 500, 1100,
							MkWidgetUtil.getDpAsPerResolutionX(-300),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
				}
				// Set whether or not the branch above ran. The left-tab handlers rely on it being
				// true once any centre tab has been released.
				firstClick = true;

				// Plays the category narration used on entry from the centre tab; the left tab
				// uses a separate clip key.
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc17_171a_01");

				// This category's panel fades in at 1000 ms. The other three are marked INVISIBLE
				// at once and also given a fade-out.
				runAnimationFade(buildingontapREL, 0f, 1f, 500, 1000, true);
				runAnimationFade(roadontapREL, 1f, 0f, 500, 1000, false);
				runAnimationFade(hillontapREL, 1f, 0f, 500, 1000, false);
				runAnimationFade(coastLineontapREL, 1f, 0f, 500, 1000, false);

				// Switches input from the centre tabs to the left tabs. The left listeners are
				// attached first, then all four centre listeners are removed, including the one
				// running now.
				setLefttabsActive();
				setCentertabsInActive();
				// Entry from the centre tab uses a 5000 ms base offset for the building rows, 1000
				// ms more than the left-tab path.
				buildingTouchAnimation(5000);

				break;
			}

			// Returning true on ACTION_DOWN keeps the rest of the gesture, including ACTION_UP,
			// coming to this listener. Returning false there would end delivery for that gesture.
			return true;

		}
	};

	public OnTouchListener roadTOUCH = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Same flow as the building centre tab, with road's colour, subtitle, narration and
			// panel. Here the title slides vertically with a 1200 ms offset.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				roadREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#0099ff",
						"#0099ff", 5));
				MediaHelper.playSfx();
				break;

			case MotionEvent.ACTION_UP:
				roadREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6a38bb",
						"#6a38bb", 5));

				if (!firstClick) {
					buildingtapbackREL.setVisibility(View.INVISIBLE);
					roadtapbackREL.setVisibility(View.VISIBLE);
					roadtapbackREL.setAlpha(1);
					coastLinetapbackREL.setVisibility(View.INVISIBLE);
					hilltapbackREL.setVisibility(View.INVISIBLE);
					TopSmallTxtVw.setText("On the roads");
					TopSmallTxtVw.setTextColor(Color.parseColor("#7356b3"));

					runAnimationFade(frame4REL, 0f, 1f, 500, 1000, true);
					runAnimationTrans(TopTxtVw, 500, 1200, 0f, 0f,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(TopSmallTxtVw, 500, 500, 0f, 0f,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(hilltapREL, 500, 1300,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(roadtapREL, 500, 1200,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					// The road highlight slides from -300 with the road tab's 1200 ms offset.
					runAnimationTrans(roadtapbackREL, 500, 1200,
							MkWidgetUtil.getDpAsPerResolutionX(-300),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(coastLinetapREL, 500, 1400,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(buildingtapREL, 500, 1100,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);

				}
				firstClick = true;

				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc17_171b_01");

				runAnimationFade(roadontapREL, 0f, 1f, 500, 1000, true);
				runAnimationFade(buildingontapREL, 1f, 0f, 500, 1000, false);
				runAnimationFade(hillontapREL, 1f, 0f, 500, 1000, false);
				runAnimationFade(coastLineontapREL, 1f, 0f, 500, 1000, false);

				setLefttabsActive();
				setCentertabsInActive();
				// Road rows use fixed offsets rather than a base parameter, so this call takes no
				// argument.
				roadTouchAnimation();

				break;
			}

			return true;

		}
	};

	public OnTouchListener hillTOUCH = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Same flow as the other centre tabs, for the hill category.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				hillREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#0099ff",
						"#0099ff", 5));
				MediaHelper.playSfx();
				break;

			case MotionEvent.ACTION_UP:
				hillREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#018390",
						"#018390", 5));

				if (!firstClick) {
					buildingtapbackREL.setVisibility(View.INVISIBLE);
					roadtapbackREL.setVisibility(View.INVISIBLE);
					coastLinetapbackREL.setVisibility(View.INVISIBLE);
					hilltapbackREL.setVisibility(View.VISIBLE);
					hilltapbackREL.setAlpha(1);
					TopSmallTxtVw.setText("Near hills and rivers");
					TopSmallTxtVw.setTextColor(Color.parseColor("#088796"));
					runAnimationFade(frame4REL, 0f, 1f, 500, 1000, true);
					runAnimationTrans(TopTxtVw, 500, 1200, 0f, 0f,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(TopSmallTxtVw, 500, 500, 0f, 0f,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(hilltapREL, 500, 1300,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					// The hill highlight arrives with the hill tab at the 1300 ms offset.
					runAnimationTrans(hilltapbackREL, 500, 1300,
							MkWidgetUtil.getDpAsPerResolutionX(-300),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(roadtapREL, 500, 1200,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(coastLinetapREL, 500, 1400,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(buildingtapREL, 500, 1100,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);

				}
				firstClick = true;

				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc17_171c_01");

				runAnimationFade(hillontapREL, 0f, 1f, 500, 1000, true);
				runAnimationFade(roadontapREL, 1f, 0f, 500, 1000, false);
				runAnimationFade(buildingontapREL, 1f, 0f, 500, 1000, false);
				runAnimationFade(coastLineontapREL, 1f, 0f, 500, 1000, false);

				setLefttabsActive();
				setCentertabsInActive();
				// Starts the hill rows; this method also sets hillLefttapbool.
				hillTouchAnimation();

				break;
			}

			return true;

		}
	};
	public OnTouchListener coastLineTOUCH = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Same flow as the other centre tabs, for the coast category.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				coastLineREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#0099ff", "#0099ff", 5));
				MediaHelper.playSfx();
				break;

			case MotionEvent.ACTION_UP:
				coastLineREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#b61c1e", "#b61c1e", 5));

				if (!firstClick) {

					buildingtapbackREL.setVisibility(View.INVISIBLE);
					roadtapbackREL.setVisibility(View.INVISIBLE);
					hilltapbackREL.setVisibility(View.INVISIBLE);
					coastLinetapbackREL.setVisibility(View.VISIBLE);
					coastLinetapbackREL.setAlpha(1);
					TopSmallTxtVw.setText("Near a coastline");
					TopSmallTxtVw.setTextColor(Color.parseColor("#b12832"));
					runAnimationFade(frame4REL, 0f, 1f, 500, 1000, true);
					runAnimationTrans(TopTxtVw, 500, 1200, 0f, 0f,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(TopSmallTxtVw, 500, 500, 0f, 0f,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(hilltapREL, 500, 1300,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(roadtapREL, 500, 1200,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(coastLinetapREL, 500, 1400,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					// The coast highlight arrives with the coast tab at the 1400 ms offset.
					runAnimationTrans(coastLinetapbackREL, 500, 1400,
							MkWidgetUtil.getDpAsPerResolutionX(-300),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
					runAnimationTrans(buildingtapREL, 500, 1100,
							MkWidgetUtil.getDpAsPerResolutionX(-100),
							MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);

				}
				firstClick = true;

				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc17_171d_01");

				runAnimationFade(coastLineontapREL, 0f, 1f, 500, 1000, true);
				runAnimationFade(roadontapREL, 1f, 0f, 500, 1000, false);
				runAnimationFade(buildingontapREL, 1f, 0f, 500, 1000, false);
				runAnimationFade(hillontapREL, 1f, 0f, 500, 1000, false);
				setLefttabsActive();
				setCentertabsInActive();
				// Starts the single coast row and sets coastLineLefttapbool.
				coastLineTouchAnimation();

				break;
			}

			return true;

		}
	};

	// --------------------------- Touch Animations Starts for Frames 4 : Left
	// ---------------------------

	public OnTouchListener roadtapTOUCH = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// ACTION_DOWN hides the other three left tabs, resets the road panel's children to
			// full view alpha and, once firstClick is set, clears every highlight's animation.
			// ACTION_UP shows the road selection and cancels whichever other sequence its flag
			// marks as running.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				roadtapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#0099ff", "#0099ff", 5));
				MediaHelper.playSfx();
				buildingtapREL.setVisibility(INVISIBLE);
				hilltapREL.setVisibility(INVISIBLE);
				coastLinetapREL.setVisibility(INVISIBLE);

				// Resets the view alpha of each child to 1 before the panel fades in again; the
				// fades that follow supply the animation alpha on top of it.
				for (int i = 0; i < roadontapREL.getChildCount(); i++) {

					roadontapREL.getChildAt(i).setAlpha(1);

				}
				// Stops any highlight slide still running from the first reveal. All of those
				// slides end at offset 0, so a highlight whose slide has finished stays in the
				// same place.
				if (firstClick) {

					coastLinetapbackREL.clearAnimation();
					hilltapbackREL.clearAnimation();
					roadtapbackREL.clearAnimation();
					buildingtapbackREL.clearAnimation();
				}

				break;

			case MotionEvent.ACTION_UP:
				roadtapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#6a38bb", "#6a38bb", 5));

				// Highlight alpha and visibility are set directly here, with no animation.
				roadtapbackREL.setAlpha(1);
				buildingtapbackREL.setVisibility(View.INVISIBLE);
				coastLinetapbackREL.setVisibility(View.INVISIBLE);
				hilltapbackREL.setVisibility(View.INVISIBLE);
				roadtapbackREL.setVisibility(View.VISIBLE);
				// The handler never checks its own flag, so tapping road again restarts the road
				// rows without cancelling them first.
				roadLefttapbool = true;
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc17_171b");
				TopSmallTxtVw.setText("On the roads");
				TopSmallTxtVw.setTextColor(Color.parseColor("#7356b3"));
				runAnimationFade(TopSmallTxtVw, 0f, 1f, 500, 500, true);
				runAnimationFade(roadontapREL, 0f, 1f, 500, 1000, true);

				roadTouchAnimation();
				// For the Previous Animations
				if (buildingLefttapbool) {
					// Each earlier sequence is found through its flag. Its panel and rows are
					// cleared, then the panel gets a fade-out with a 500 ms offset and is made
					// INVISIBLE at once. The flag is cleared both inside the cancel method and
					// here.
					buildingTouchAnimationCancel();
					runAnimationFade(buildingontapREL, 1f, 0f, 500, 500, false);
					buildingLefttapbool = false;
				}
				if (hillLefttapbool) {
					hillTouchAnimationCancel();
					runAnimationFade(hillontapREL, 1f, 0f, 500, 500, false);
					hillLefttapbool = false;
				}
				if (coastLineLefttapbool) {
					coastLineTouchAnimationCancel();
					runAnimationFade(coastLineontapREL, 1f, 0f, 500, 500, false);
					coastLineLefttapbool = false;
				}

				break;
			}

			return true;

		}
	};

	public OnTouchListener hilltapTOUCH = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			// Same flow as the road left tab, for hills; here the other panels' fade-outs use a
			// 1000 ms offset instead of 500.
			case MotionEvent.ACTION_DOWN: // 0
				hilltapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#0099ff", "#0099ff", 5));
				MediaHelper.playSfx();
				buildingtapREL.setVisibility(INVISIBLE);
				coastLinetapREL.setVisibility(INVISIBLE);
				roadtapREL.setVisibility(INVISIBLE);

				for (int i = 0; i < hillontapREL.getChildCount(); i++) {

					hillontapREL.getChildAt(i).setAlpha(1);

				}

				if (firstClick) {
					coastLinetapbackREL.clearAnimation();
					hilltapbackREL.clearAnimation();
					roadtapbackREL.clearAnimation();
					buildingtapbackREL.clearAnimation();
				}

				break;

			case MotionEvent.ACTION_UP: // 1
				hilltapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#018390", "#018390", 5));

				hilltapbackREL.setAlpha(1);
				buildingtapbackREL.setVisibility(View.INVISIBLE);
				coastLinetapbackREL.setVisibility(View.INVISIBLE);
				hilltapbackREL.setVisibility(View.VISIBLE);
				roadtapbackREL.setVisibility(View.INVISIBLE);
				hillLefttapbool = true;
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc17_171c");
				TopSmallTxtVw.setText("Near hills and rivers");
				TopSmallTxtVw.setTextColor(Color.parseColor("#088796"));
				runAnimationFade(TopSmallTxtVw, 0f, 1f, 500, 500, true);
				runAnimationFade(hillontapREL, 0f, 1f, 500, 1000, true);

				// Started before the cancels below. They touch only other panels, so the hill rows
				// are not affected by them.
				hillTouchAnimation();
				// For the Previous Animations
				if (roadLefttapbool) {
					// Example: with road selected, roadLefttapbool is true. Tapping hill then
					// starts the hill rows, clears the road panel's animations, fades the road
					// panel and leaves only hillLefttapbool true.
					roadTouchAnimationCancel();
					runAnimationFade(roadontapREL, 1f, 0f, 500, 1000, false);
					roadLefttapbool = false;
				}
				if (buildingLefttapbool) {
					buildingTouchAnimationCancel();
					runAnimationFade(buildingontapREL, 1f, 0f, 500, 1000, false);
					buildingLefttapbool = false;
				}
				if (coastLineLefttapbool) {
					coastLineTouchAnimationCancel();
					runAnimationFade(coastLineontapREL, 1f, 0f, 500, 1000,
							false);
					coastLineLefttapbool = false;
				}

				break;
			}

			return true;

		}
	};

	public OnTouchListener buildingtapTOUCH = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Same flow as the road left tab, for the building category.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // 0
				buildingtapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#0099ff", "#0099ff", 5));
				MediaHelper.playSfx();
				coastLinetapREL.setVisibility(INVISIBLE);
				hilltapREL.setVisibility(INVISIBLE);
				roadtapREL.setVisibility(INVISIBLE);
				for (int i = 0; i < buildingontapREL.getChildCount(); i++) {

					buildingontapREL.getChildAt(i).setAlpha(1);

				}

				if (firstClick) {
					coastLinetapbackREL.clearAnimation();
					hilltapbackREL.clearAnimation();
					roadtapbackREL.clearAnimation();
					buildingtapbackREL.clearAnimation();
				}

				break;
			case MotionEvent.ACTION_UP: // 1
				buildingtapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#aa49bd", "#aa49bd", 5));

				buildingtapbackREL.setAlpha(1);
				buildingtapbackREL.setVisibility(View.VISIBLE);
				coastLinetapbackREL.setVisibility(View.INVISIBLE);
				hilltapbackREL.setVisibility(View.INVISIBLE);
				roadtapbackREL.setVisibility(View.INVISIBLE);
				buildingLefttapbool = true;
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc17_171a");
				TopSmallTxtVw.setText("Inside a house or a building");
				TopSmallTxtVw.setTextColor(Color.parseColor("#9d50b0"));
				runAnimationFade(TopSmallTxtVw, 0f, 1f, 500, 500, true);
				runAnimationFade(buildingontapREL, 0f, 1f, 500, 500, true);
				// The left-tab path uses a 4000 ms base: the staircase row reaches full alpha at
				// 4500 ms and the glass-panes row at 33500 ms.
				buildingTouchAnimation(4000);
				// For the Previous Animations
				if (roadLefttapbool) {
					roadTouchAnimationCancel();
					runAnimationFade(roadontapREL, 1f, 0f, 500, 500, false);
					roadLefttapbool = false;
				}
				if (hillLefttapbool) {
					hillTouchAnimationCancel();
					runAnimationFade(hillontapREL, 1f, 0f, 500, 500, false);
					hillLefttapbool = false;
				}
				if (coastLineLefttapbool) {
					coastLineTouchAnimationCancel();
					runAnimationFade(coastLineontapREL, 1f, 0f, 500, 500, false);
					coastLineLefttapbool = false;
				}

				break;
			}

			return true;

		}
	};

	public OnTouchListener coastLinetapTOUCH = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Same press handling as the other left tabs, for the coast category. On release,
			// narration and the cancels run before this panel's own fade-in.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // 0
				coastLinetapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#0099ff", "#0099ff", 5));
				MediaHelper.playSfx();
				buildingtapREL.setVisibility(INVISIBLE);
				hilltapREL.setVisibility(INVISIBLE);
				roadtapREL.setVisibility(INVISIBLE);
				for (int i = 0; i < coastLineontapREL.getChildCount(); i++) {

					coastLineontapREL.getChildAt(i).setAlpha(1);

				}

				if (firstClick) {
					coastLinetapbackREL.clearAnimation();
					hilltapbackREL.clearAnimation();
					roadtapbackREL.clearAnimation();
					buildingtapbackREL.clearAnimation();
				}

				break;
			case MotionEvent.ACTION_UP: // 1
				coastLinetapREL.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#b61c1e", "#b61c1e", 5));

				coastLinetapbackREL.setAlpha(1);
				buildingtapbackREL.setVisibility(View.INVISIBLE);
				coastLinetapbackREL.setVisibility(View.VISIBLE);
				hilltapbackREL.setVisibility(View.INVISIBLE);
				roadtapbackREL.setVisibility(View.INVISIBLE);
				// Set directly here, because the release path in this handler does not go through
				// coastLineTouchAnimation.
				coastLineLefttapbool = true;
				TopSmallTxtVw.setText("Near a coastline");
				TopSmallTxtVw.setTextColor(Color.parseColor("#b12832"));
				runAnimationFade(TopSmallTxtVw, 0f, 1f, 500, 500, true);
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc17_171d");

				// For the Previous Animations
				if (hillLefttapbool) {
					hillTouchAnimationCancel();
					runAnimationFade(hillontapREL, 1f, 0f, 500, 500, false);
					hillLefttapbool = false;
				}
				if (roadLefttapbool) {
					roadTouchAnimationCancel();
					runAnimationFade(roadontapREL, 1f, 0f, 500, 500, false);
					roadLefttapbool = false;
				}
				if (buildingLefttapbool) {
					buildingTouchAnimationCancel();
					runAnimationFade(buildingontapREL, 1f, 0f, 500, 500, true);
					buildingLefttapbool = false;
				}
				// The coast panel's own fade-in is scheduled last, after the other panels have
				// been handled.
				runAnimationFade(coastLineontapREL, 0f, 1f, 500, 1000, true);

				break;
			}

			return true;

		}
	};

	// ------------------------------------------------------------------------------------------------------//

	// -- Methods for Touch Animation on every Left Tab is pressed

	// hill Touch Animation
	public void hillTouchAnimation() {
		// Each row gets two fades. The second startAnimation on a view replaces the first, so the
		// cliff row holds alpha 0.5 until its 3000 ms offset and is fully shown at 3500 ms. The
		// step-away row reaches full alpha at 9500 ms.
		hillLefttapbool = true;
		runAnimationFade(cliffREL, 0f, 0.5f, 100, 500, true);
		runAnimationFade(stepawayREL, 0f, 0.5f, 100, 500, true);
		runAnimationFade(cliffREL, 0.5f, 1f, 500, 3000, true);
		// The cliff caption slides up from +300 with the same offset as its row fade.
		runAnimationTrans(cliffTxtVw, 500, 3000, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationFade(stepawayREL, 0.5f, 1f, 500, 9000, true);
		runAnimationTrans(stepawayTxtVw, 500, 9000, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(0));

	}

	/**
	 * Clears the panel's animation, then each child's, advancing the index to whatever
	 * EditTextUtil.nextIndex returns; the loop ends once that index reaches the child count.
	 * Clearing drops the results held by fillAfter, so the rows fall back to their view alpha and
	 * laid-out position.
	 */
	public void hillTouchAnimationCancel() {
		hillontapREL.clearAnimation();
		for (int i = 0; i < hillontapREL.getChildCount(); i = EditTextUtil
				.nextIndex(hillontapREL, i, 0f, i, 1)) {

			hillontapREL.getChildAt(i).clearAnimation();
		}
		// Cleared here so that a later release handler does not cancel this sequence a second
		// time.
		hillLefttapbool = false;
	}

	// Road Touch Animation
	public void roadTouchAnimation() {
		// The three rows drop to half alpha, then reach full alpha one at a time: high building at
		// 2500 ms, bridges at 8500 ms, and electric poles at 11100 ms because its fade lasts 100
		// ms. The electric-poles caption slide ends at 11500 ms.
		roadLefttapbool = true;

		runAnimationFade(highBuildingREL, 0f, 0.5f, 100, 500, true);
		runAnimationFade(bridgesREL, 0f, 0.5f, 100, 500, true);
		runAnimationFade(electricPolesREL, 0f, 0.5f, 100, 500, true);

		runAnimationFade(highBuildingREL, 0.5f, 1f, 500, 2000, true);
		runAnimationTrans(highBuildingTxtVw, 500, 2000, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationFade(bridgesREL, 0.5f, 1f, 500, 8000, true);
		runAnimationTrans(bridgesTxtVw, 500, 8000, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationFade(electricPolesREL, 0.5f, 1f, 100, 11000, true);
		runAnimationTrans(electricPolesTxtVw, 500, 11000, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(0));

	}

	/**
	 * Same clearing steps as hillTouchAnimationCancel, applied to the road panel.
	 */
	public void roadTouchAnimationCancel() {
		roadontapREL.clearAnimation();
		for (int i = 0; i < roadontapREL.getChildCount(); i = EditTextUtil
				.nextIndex(roadontapREL, i, 0f, i, 1)) {

			roadontapREL.getChildAt(i).clearAnimation();
		}
		roadLefttapbool = false;
	}

	// Coast Line Animation
	public void coastLineTouchAnimation() {

		// The single coast row holds at half alpha and is fully shown at 2500 ms, when its caption
		// slide also ends.
		coastLineLefttapbool = true;

		runAnimationFade(coastLineInREL, 0f, 0.5f, 100, 500, true);
		runAnimationFade(coastLineInREL, 0.5f, 1f, 500, 2000, true);
		runAnimationTrans(coastLineInTxtVw, 500, 2000, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(0));

	}

	/**
	 * Same clearing steps as hillTouchAnimationCancel, applied to the coast panel.
	 */
	public void coastLineTouchAnimationCancel() {
 
		coastLineontapREL.clearAnimation();
		for (int i = 0; i < coastLineontapREL.getChildCount(); i = EditTextUtil
				.nextIndex(coastLineontapREL, i, 0f, i, 1)) {

			coastLineontapREL.getChildAt(i).clearAnimation();
		}
		coastLineLefttapbool = false;
	}

	// Building Animation
	public void buildingTouchAnimation(int duration) {
		// The duration argument is a base offset, not a length. The rows fade to full at duration,
		// +4000, +22000 and +29000 ms. For example, with 5000 they are fully shown at 5500, 9500,
		// 27500 and 34500 ms. The staircase caption slides in horizontally from -400; the others
		// slide vertically from +300.
		buildingLefttapbool = true;
		/*
		 * Houses or buildings /residences frame4
		 */

		runAnimationFade(stairCaseREL, 0f, 0.5f, 100, 500, true);
		runAnimationFade(underTableREL, 0f, 0.5f, 100, 500, true);
		runAnimationFade(fallingREL, 0f, 0.5f, 100, 500, true);
		runAnimationFade(glassPanesREL, 0f, 0.5f, 100, 500, true);

		runAnimationFade(stairCaseREL, 0.5f, 1f, 500, duration, true);
		runAnimationTrans(staircaseTxtVw, 500, duration,
				MkWidgetUtil.getDpAsPerResolutionX(-400), MkWidgetUtil.getDpAsPerResolutionX(0), 0f, 0f);
		runAnimationFade(underTableREL, 0.5f, 1f, 500, duration + 4000, true);
		runAnimationTrans(underTableTxtVw, 500, duration + 4000, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationFade(fallingREL, 0.5f, 1f, 500, duration + 22000, true);
		runAnimationTrans(fallingTxtVw, 500, duration + 22000, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationFade(glassPanesREL, 0.5f, 1f, 500, duration + 29000, true);
		runAnimationTrans(glasspanesTxtVw, 500, duration + 29000, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(0));

	}

	/**
	 * Same clearing steps as hillTouchAnimationCancel, applied to the building panel.
	 */
	public void buildingTouchAnimationCancel() {
		buildingontapREL.clearAnimation();
		for (int i = 0; i < buildingontapREL.getChildCount(); i = EditTextUtil
				.nextIndex(buildingontapREL, i, 0f, i, 1)) {

			buildingontapREL.getChildAt(i).clearAnimation();
		}
		buildingLefttapbool = false;
	}

	/*
	 * Methods for the various animations
	 * runFade-- Alpha Transformation runTrans-- Translate X and Y
	 * Transformation runTransEnd-- Translation that shows another view
	 * when it ends
	 */

	public void runAnimationFade(View view, float aFrom, float aTo,
			int duration, int delay, boolean visible) {
		// Creates a new AlphaAnimation on each call. The start offset delays it, and fillAfter
		// keeps the end alpha once it finishes. The animation alpha combines with the view's own
		// alpha property instead of replacing it.
		animIfade = new AlphaAnimation(aFrom, aTo);
		animIfade.setDuration(duration);
		animIfade.setStartOffset(delay);
		animIfade.setFillAfter(true);
		// Visibility is applied at call time, not when the fade starts or ends. With visible=false
		// the view becomes INVISIBLE immediately. With visible=true it becomes VISIBLE
		// immediately, and the starting alpha is held during the offset because Animation applies
		// its start state before starting by default.
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.INVISIBLE);
		}
		// Starting replaces any animation already set on the view, so when several calls target
		// one view, only the last one runs.
		view.startAnimation(animIfade);

	}

	public void runAnimationTrans(View view, int duration, int delay,
			float xFrom, float xTo, float yFrom, float yTo) {
		// The view is made VISIBLE immediately. TranslateAnimation's float constructor takes pixel
		// offsets from the laid-out position; the view's layout and touch area stay at that
		// position throughout.
		view.setVisibility(View.VISIBLE);
		animITrans = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		animITrans.setDuration(duration);
		animITrans.setStartOffset(delay);
		// ViewHelper.applyAccelerateInterpolator is applied to the slide before it starts.
		ViewHelper.applyAccelerateInterpolator(animITrans);
		// fillAfter keeps the view at xTo/yTo after the slide ends, until the animation is cleared
		// or replaced.
		animITrans.setFillAfter(true);
		view.startAnimation(animITrans);

	}

	public void runAnimationTransEnd(View view, int duration, int delay,
			float xFrom, float xTo, float yFrom, float yTo, final View playThis) {

		view.setVisibility(View.VISIBLE);
		// Works like runAnimationTrans, and also makes playThis VISIBLE at alpha 1 when the slide
		// ends. The listener is attached right after startAnimation, before the end callback can
		// fire.
		animITransEnd = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		animITransEnd.setDuration(duration);
		animITransEnd.setStartOffset(delay);
		ViewHelper.applyAccelerateInterpolator(animITransEnd);
		animITransEnd.setFillAfter(true);
		view.startAnimation(animITransEnd);
		animITransEnd.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Sets the property alpha of playThis directly; any animation already on playThis
				// is left as it is.
				playThis.setVisibility(View.VISIBLE);
				playThis.setAlpha(1);

			}
		});

	}

	/**
	 * Removes all four centre-tab listeners, so those tabs stop responding until listeners are
	 * attached again.
	 */
	public void setCentertabsInActive() {
		coastLineREL.setOnTouchListener(null);
		hillREL.setOnTouchListener(null);
		roadREL.setOnTouchListener(null);
		buildingREL.setOnTouchListener(null);
	}

	/**
	 * Attaches the four left-tab listeners. The same listener instances are reused, so calling
	 * this again only reassigns them.
	 */
	public void setLefttabsActive() {
		coastLinetapREL.setOnTouchListener(coastLinetapTOUCH);
		hilltapREL.setOnTouchListener(hilltapTOUCH);
		roadtapREL.setOnTouchListener(roadtapTOUCH);
		buildingtapREL.setOnTouchListener(buildingtapTOUCH);

	}
}
