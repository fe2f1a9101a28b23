/*
 * Builds a nine-step lesson screen on drawing a distance-time line graph. It inflates one layout
 * and draws into it through ViewFactory: a first grid whose two axes cross inside it, and a second
 * grid with axes on its left and bottom edges. It also draws labels, arrow lines, six points and
 * five joining segments, then gathers the drawn views into arrays by id. visibleInvisibleViews
 * rebuilds the picture for a chosen step, and the step touch areas call it on finger down. The
 * touch areas stay disabled until the opening audio clip ends. The stepNAnimation methods describe
 * the same nine steps as one timed run of fades and slides.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc05;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Every looked-up view, color and animation lives in a field, so the draw, step and touch methods
 * share them without arguments. declareParams must fill the fields before any other method reads
 * them.
 */
public class CustomView extends MSView {

	/**
	 * Cell size of the second grid. Every plotted point and segment in lineOfGraphLayout2 and
	 * pointOnGraphLayout2 sits at a multiple or an integer half of it.
	 */
	public final int BLOCK_SIZE_3to9 = MkWidgetUtil.getDpAsPerResolutionX(30);

	/**
	 * Size of the second canvas. Before scaling, 12 columns of 30 give 360 and 7 rows of 30 give
	 * 210, so an axis drawn at ROOTLAYOUT_2_HEIGHT runs along the grid's bottom edge.
	 */
	public final int ROOTLAYOUT_2_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(360);
	public final int ROOTLAYOUT_2_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(210);
	public final int NO_OF_ROWS_Layout2 = 7, NO_OF_COLUMN_Layout2 = 12;

	/**
	 * The first grid is 14 rows by 24 columns of BLOCK_SIZE_1_2 cells, and
	 * drawCordinateLineLayout1 places its axes in multiples of that cell size.
	 */
	public final int NO_OF_ROWS_Layout1 = 14, NO_OF_COLUMN_Layout1 = 24;
	public final int BLOCK_SIZE_1_2 = MkWidgetUtil.getDpAsPerResolutionX(15);

	/**
	 * Radius given to each of the six plotted points.
	 */
	public final int RADIUS = MkWidgetUtil.getDpAsPerResolutionX(4);
	public final int TEXT_SIZE = (int) MediaHelper.getTextSizePx(16);
	private RelativeLayout rootContainer;
	/**
	 * Filled by the constructor after drawing. Positions are fixed and read by index in
	 * visibleInvisibleViews and the step methods; for example, customViewsLAyout2[3] is the Y axis
	 * and [4] the lone step-5 label. Reordering an entry changes which view a step shows.
	 */
	public View[] customViewsLAyout1, customViewsLAyout2, customViewsPoints, customViewsLines;
	public RelativeLayout lineArrowLayout2, lineGraphPointLayout2, table_Layout, graphSideTextLayout2, lineGraphCanvasLayout1,
			lineGraphCanvasLayout2, parentRootLayout, bottom_ScreenArea;
	public LinearLayout steps9_Layout;
	public RelativeLayout timeLeftSideArrowLineLayout2, timeRightSideArrowLineLayout2, rlInstruction;

	public TextView textHeader_TV, distanceFromCar_TV, time_TV, time1_TV;

	public WidgetHelper mathUtilObj;

	public ViewFactory canvasObj;

	public ImageView distanceArrow_ImV, timeArrow_ImV;

	public int roundRecColor, gridLineColor, canvasSideTextColor, cordinateLineColor, lineGraphColor,
			arrowLineColor, pressedStepColor, currentStepColor, visitedStepColor;

	/**
	 * txtVwBtnArr and stepsTVArr run in parallel: index i is the button and the text of step i+1,
	 * and both are always restyled together.
	 */
	public TextView[] timeArr, stepsTVArr, txtVwBtnArr, cordinateTvView;

	public String[] getGraphTextRootLayout1_x, getGraphTextRootLayout1_y;

	public String[] graphText;

	public Typeface typeFace;

	public Context ctx;

	/**
	 * touchLayoutidsArr[i] is the touch area for step i+1. animStepsidsArr[i] is the box that step
	 * i+1's animation fades out and back in.
	 */
	public RelativeLayout[] touchLayoutidsArr, animStepsidsArr;
	/**
	 * alphaAnim and translate hold the animation most recently built by alphaAnimation and
	 * translateAnimation. A caller must attach a listener right after the call, before the next
	 * call replaces the field.
	 */
	public TranslateAnimation translate;
	/**
	 * Each numbered animation belongs to one step's header: transAnimN slides the new text in and
	 * alphaAnimN fades the old text out.
	 */
	public TranslateAnimation transAnim1, transAnim2, transAnim3, transAnim4, transAnim5, transAnim6, transAnim7, transAnim8, transAnim9;
	public AlphaAnimation alphaAnim, alphaAnim1, alphaAnim2, alphaAnim3, alphaAnim4, alphaAnim5, alphaAnim6, alphaAnim7, alphaAnim8;

	public CustomView(final Context context) {
		super(context);


		ctx = context;
		// The layout is inflated without a parent and then attached with addView, so its own root
		// layout params are not applied.
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g07_s02_l13_t03_sc05, null);
		addView(rootContainer);

		// This call must come first, because every draw method below reads canvasObj, mathUtilObj,
		// the colors and the target layouts that it assigns.
		declareParams();

		drawStepsRoundRec();

		drawGridLayout1();

		drawCordinateLineLayout1();

		drawGraphSideTextLayout1ForX();

		drawGraphSideTextLayout1ForY();

		drawGridLayout2();

		drawGraphSideTextLayout2();
		drawCordinateLineLayout2();
		lineOfGraphLayout2();
		pointOnGraphLayout2();
		drawTextForStep5();

		rlInstruction = (RelativeLayout) findViewById(R.id.rl_instruction);

		// These ids are the ones handed to the ViewFactory draw calls above, so the lookups must
		// run after the drawing.
		customViewsLAyout1 = new View[] { findViewById(R.id.Sc02_gridLayout1_ID), findViewById(R.id.Sc02_cordinate_LineLayout1_Y_Id),
				findViewById(R.id.Sc02_cordinate_LineLayout1_X_Id), findViewById(R.id.Sc02_graph_SideText_X_Layout1_ID),
				findViewById(R.id.Sc02_graph_SideText_Y_Layout1_ID) };

		customViewsLAyout2 = new View[] { findViewById(R.id.Sc02_grid2_ID), findViewById(R.id.Sc02_graph_SideText_Id),
				findViewById(R.id.Sc02_cordinate_Line_X_ID), findViewById(R.id.Sc02_cordinate_Line_Y_ID),
				findViewById(R.id.Sc02_02graph_SideText_Step5_Id), findViewById(R.id.arrowLine_ID), findViewById(R.id.timeLeftLine_ID),
				findViewById(R.id.timeRightLine_ID) };

		customViewsPoints = new View[] { findViewById(R.id.point1_ID), findViewById(R.id.point2_ID), findViewById(R.id.point3_ID),
				findViewById(R.id.point4_ID), findViewById(R.id.point5_ID), findViewById(R.id.point6_ID) };

		customViewsLines = new View[] { findViewById(R.id.line1_ID), findViewById(R.id.line2_ID), findViewById(R.id.line3_ID),
				findViewById(R.id.line4_ID), findViewById(R.id.line5_ID) };

		// All nine touch areas share one listener class, which tells them apart by view id.
		// Android calls an OnTouchListener only while its view is enabled, so these areas stay
		// inert until the audio clip ends.
		for (int i = 0; i < touchLayoutidsArr.length; i++) {
			touchLayoutidsArr[i].setOnTouchListener(new StepSelectTouchListnerClass());
		}

		bottom_ScreenArea.setVisibility(View.VISIBLE);
		// Opens on step 1's picture: the first grid with both axes but no labels. Every step
		// button starts in its visited look.
		visibleInvisibleViews("On a graph sheet, draw a straight horizontal and a vertical line perpendicular to each other.", 1);

		// When the clip finishes, the instruction panel appears and the touch areas are enabled;
		// until then, taps on steps do nothing.
		MediaHelper.playMusic("cbse_g07_s02_l13_sc_t3_02_b", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				rlInstruction.setVisibility(View.VISIBLE);
				rlInstruction.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						textHeader_TV.setVisibility(View.VISIBLE);

						// The pressed look set here and on the next line is replaced at once by
						// toggleColor(0). Step 1 therefore ends in its current look.
						txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
						stepsTVArr[0].setTextColor(pressedStepColor);
						toggleColor(0);

						rlInstruction.setVisibility(View.GONE);
					}
				});

				for (RelativeLayout relativeLayout : touchLayoutidsArr) {
					relativeLayout.setEnabled(true);
				}
			}
		});

		// On screen destroy, disposeAll runs before the main player is released.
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
	 * Resolves the shared helpers, label texts, views and colors, and builds the per-step view
	 * arrays. The id arrays here are ordered by step, so index i in each array means step i+1.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		typeFace = WidgetHelper.getStyledTypeface(ctx, 'R');

		// Y-scale labels for the second grid, from the top down; drawGraphSideTextLayout2 places
		// them by this index.
		graphText = new String[] { "140", "120", "100", "80", "60", "40", "20" };
		getGraphTextRootLayout1_x = new String[] { "X'", "X" };
		getGraphTextRootLayout1_y = new String[] { "Y", "O", "Y'" };

		textHeader_TV = (TextView) findViewById(R.id.tv_textHeaderChange_02_b);
		// The header stays hidden until the instruction panel is tapped, even though
		// visibleInvisibleViews sets its text earlier.
		textHeader_TV.setVisibility(View.INVISIBLE);

		bottom_ScreenArea = (RelativeLayout) findViewById(R.id.bottomLayout_Sc02);
		parentRootLayout = (RelativeLayout) findViewById(R.id.childLayout02);
		steps9_Layout = (LinearLayout) findViewById(R.id.steps9Layout);
		table_Layout = (RelativeLayout) findViewById(R.id.table);
		lineGraphCanvasLayout2 = (RelativeLayout) findViewById(R.id.canvasRootLayout2_b);
		graphSideTextLayout2 = (RelativeLayout) findViewById(R.id.sidetextLayout2);
		lineArrowLayout2 = (RelativeLayout) findViewById(R.id.arrowLineLayout2);
		timeLeftSideArrowLineLayout2 = (RelativeLayout) findViewById(R.id.timeleftsidearrowLayout2);
		timeRightSideArrowLineLayout2 = (RelativeLayout) findViewById(R.id.timerightsidearrowLayout2);
		lineGraphPointLayout2 = (RelativeLayout) findViewById(R.id.pointGraphLayout);
		lineGraphCanvasLayout1 = (RelativeLayout) findViewById(R.id.canvasRootLayout1_b);

		distanceArrow_ImV = (ImageView) findViewById(R.id.distanceArrowHead);
		timeArrow_ImV = (ImageView) findViewById(R.id.timeArrowHead);

		distanceFromCar_TV = (TextView) findViewById(R.id.distance_TV_02);
		time_TV = (TextView) findViewById(R.id.time_tv_02);
		time1_TV = (TextView) findViewById(R.id.time1_tv);

		roundRecColor = Color.parseColor("#263238");
		gridLineColor = Color.parseColor("#455a64");
		canvasSideTextColor = Color.parseColor("#78909c");
		cordinateLineColor = Color.parseColor("#b3fcff");
		arrowLineColor = Color.parseColor("#96a4ab");
		lineGraphColor = Color.parseColor("#ff80ab");
		pressedStepColor = Color.parseColor("#42a5f5");
		currentStepColor = Color.parseColor("#8e24aa");
		visitedStepColor = Color.parseColor("#ffffff");

		int[] idsTextVwBtn = { R.id.btn_1001, R.id.btn_1002, R.id.btn_1003, R.id.btn_1004, R.id.btn_1005, R.id.btn_1006, R.id.btn_1007,
				R.id.btn_1008, R.id.btn_1009 };
		txtVwBtnArr = new TextView[9];
		for (int i = 0; i < txtVwBtnArr.length; i++) {
			txtVwBtnArr[i] = (TextView) findViewById(idsTextVwBtn[i]);
		}

		int[] idsAnimSteps = { R.id.animstep1, R.id.animstep2, R.id.animstep3, R.id.animstep4, R.id.animstep5, R.id.animstep6, R.id.animstep7,
				R.id.animstep8, R.id.animstep9 };
		animStepsidsArr = new RelativeLayout[9];
		for (int j = 0; j < animStepsidsArr.length; j++) {
			animStepsidsArr[j] = (RelativeLayout) findViewById(idsAnimSteps[j]);
		}

		int[] idsTouchAreaSteps = { R.id.touchLayout2001, R.id.touchLayout2002, R.id.touchLayout2003, R.id.touchLayout2004, R.id.touchLayout2005,
				R.id.touchLayout2006, R.id.touchLayout2007, R.id.touchLayout2008, R.id.touchLayout2009 };
		touchLayoutidsArr = new RelativeLayout[9];
		for (int j = 0; j < touchLayoutidsArr.length; j++) {
			touchLayoutidsArr[j] = (RelativeLayout) findViewById(idsTouchAreaSteps[j]);
			// Disabled here and enabled only in the audio completion callback, or at the end of
			// step9Animation's last fade-in.
			touchLayoutidsArr[j].setEnabled(false);
		}

		int[] idsTVCordinate = { R.id.x_tv_02, R.id.y_tv_02, R.id.zero_tv_02, };
		cordinateTvView = new TextView[3];
		for (int i = 0; i < cordinateTvView.length; i++) {
			cordinateTvView[i] = (TextView) findViewById(idsTVCordinate[i]);
		}

		int[] idsTimeArr = { R.id.time2, R.id.time3, R.id.time4, R.id.time5, R.id.time6, };
		timeArr = new TextView[5];
		for (int i = 0; i < timeArr.length; i++) {
			timeArr[i] = (TextView) findViewById(idsTimeArr[i]);
		}

		int[] idsTextVwSteps = { R.id.tv1_step, R.id.tv2_step, R.id.tv3_step, R.id.tv4_step, R.id.tv5_step, R.id.tv6_step,
				R.id.tv7_step, R.id.tv8_step, R.id.tv9_step, };
		stepsTVArr = new TextView[9];
		for (int i = 0; i < stepsTVArr.length; i++) {
			stepsTVArr[i] = (TextView) findViewById(idsTextVwSteps[i]);
		}
	}

	/**
	 * Gives each of the nine step boxes a rounded background in roundRecColor, with 14.0F passed
	 * as the rounding value.
	 */
	private void drawStepsRoundRec() {
		int[] stepRoundedLayout = new int[] { R.id.step1_Boundedlayout, R.id.step2_Boundedlayout, R.id.step3_Boundedlayout, R.id.step4_Boundedlayout,
				R.id.step5_Boundedlayout, R.id.step6_Boundedlayout, R.id.step7_Boundedlayout, R.id.step8_Boundedlayout, R.id.step9_Boundedlayout };

		for (int i = 0; i < stepRoundedLayout.length; i++) {
			mathUtilObj.setRoundedBackground(findViewById(stepRoundedLayout[i]), roundRecColor, 14.0F);
		}
	}

	/**
	 * Adds the first grid, 14 by 24 cells, into the first canvas under Sc02_gridLayout1_ID, so it
	 * can later be looked up and faded like any other view.
	 */
	private void drawGridLayout1() {
		canvasObj.addColorBarWithId(ctx, lineGraphCanvasLayout1, new int[] { NO_OF_ROWS_Layout1, NO_OF_COLUMN_Layout1 }, R.id.Sc02_gridLayout1_ID,
				BLOCK_SIZE_1_2, gridLineColor);
	}

	/**
	 * Adds the second grid, 7 by 12 cells of BLOCK_SIZE_3to9, into the second canvas.
	 */
	private void drawGridLayout2() {
		canvasObj.addColorBarWithId(ctx, lineGraphCanvasLayout2, new int[] { NO_OF_ROWS_Layout2, NO_OF_COLUMN_Layout2 }, R.id.Sc02_grid2_ID,
				BLOCK_SIZE_3to9, gridLineColor);
	}

	/**
	 * Positions the two labels X' and X. They share the second value, 125, and differ in the
	 * first: 3 for X' and 350 for X. The unscaled pairs pass through scaleDpIntegerPairs before
	 * drawing.
	 */
	private void drawGraphSideTextLayout1ForX() {
		Integer[][] txtArr = new Integer[getGraphTextRootLayout1_x.length][2];
		for (int i = 0; i < getGraphTextRootLayout1_x.length; i++) {
			if (i == 0) {
				txtArr[i][0] = 3;
			} else {
				txtArr[i][0] = 350;
			}
			txtArr[i][1] = 125;
		}

		canvasObj.addLabeledGrid(ctx, lineGraphCanvasLayout1, R.id.Sc02_graph_SideText_X_Layout1_ID, mathUtilObj.scaleDpIntegerPairs(txtArr),
				getGraphTextRootLayout1_x, canvasSideTextColor, TEXT_SIZE);
	}

	/**
	 * Positions Y, O and Y'. All three share the first value, 165, and the second grows from 15 to
	 * 121 to 210, so the labels line up in that order.
	 */
	private void drawGraphSideTextLayout1ForY() {
		Integer[][] txtArr = new Integer[getGraphTextRootLayout1_y.length][2];
		for (int i = 0; i < getGraphTextRootLayout1_y.length; i++) {
			if (i == 0) {
				txtArr[i][1] = 15;
				txtArr[i][0] = 165;
			} else if (i == 1) {
				txtArr[i][0] = 165;
				txtArr[i][1] = 121;
			} else {
				txtArr[i][1] = 210;
				txtArr[i][0] = 165;
			}
		}

		canvasObj.addLabeledGrid(ctx, lineGraphCanvasLayout1, R.id.Sc02_graph_SideText_Y_Layout1_ID, mathUtilObj.scaleDpIntegerPairs(txtArr),
				getGraphTextRootLayout1_y, canvasSideTextColor, TEXT_SIZE);
	}

	/**
	 * The first three labels, "140", "120" and "100", have three characters and get offset 2. The
	 * four two-character labels get 10, so the shorter ones sit further in. Each second value
	 * comes from SpriteHelper.multiplyAdd(i, 30, 30).
	 */
	private void drawGraphSideTextLayout2() {
		Integer[][] txtArr = new Integer[graphText.length][2];
		for (int i = 0; i < graphText.length; i++) {
			if (i < 3) {
				txtArr[i][0] = 2;
			} else {
				txtArr[i][0] = 10;
			}
			txtArr[i][1] = SpriteHelper.multiplyAdd(i, 30, 30);
		}

		canvasObj.addLabeledGrid(ctx, graphSideTextLayout2, R.id.Sc02_graph_SideText_Id, mathUtilObj.scaleDpIntegerPairs(txtArr), graphText, canvasSideTextColor,
				TEXT_SIZE);
	}

	/**
	 * A single "20" label at (10, 210), with the same offset as the two-character labels.
	 * visibleInvisibleViews shows it only when the step number is exactly 5.
	 */
	private void drawTextForStep5() {
		String[] graphText5 = new String[] { "20" };

		canvasObj.addLabeledGrid(ctx, graphSideTextLayout2, R.id.Sc02_02graph_SideText_Step5_Id, mathUtilObj.scaleDpIntegerPairs(new Integer[][] { { 10, 210 } }),
				graphText5, canvasSideTextColor, TEXT_SIZE);
	}

	/**
	 * In BLOCK_SIZE_1_2 units, the Y axis stands at x = 13 and spans all 14 rows. The X axis lies
	 * at y = 7 and runs to x = 25, one block past the 24 columns. The axes cross at (13, 7).
	 */
	private void drawCordinateLineLayout1() {
		canvasObj.addLineViewWithId(ctx, lineGraphCanvasLayout1, R.id.Sc02_cordinate_LineLayout1_Y_Id,
				new int[][] { new int[] { BLOCK_SIZE_1_2 * 13, 0 }, new int[] { BLOCK_SIZE_1_2 * 13, BLOCK_SIZE_1_2 * 14 }, },
				cordinateLineColor, MkWidgetUtil.getDpAsPerResolutionX(2));

		canvasObj.addLineViewWithId(ctx, lineGraphCanvasLayout1, R.id.Sc02_cordinate_LineLayout1_X_Id,
				new int[][] { new int[] { 0, BLOCK_SIZE_1_2 * 7 }, new int[] { BLOCK_SIZE_1_2 * 25, BLOCK_SIZE_1_2 * 7 }, },
				cordinateLineColor, MkWidgetUtil.getDpAsPerResolutionX(2));
	}

	/**
	 * The Y axis is inset by one scaled unit and spans the full height. The X axis lies at
	 * ROOTLAYOUT_2_HEIGHT, the grid's bottom edge, and spans the full width.
	 */
	private void drawCordinateLineLayout2() {
		canvasObj.addLineViewWithId(ctx, lineGraphCanvasLayout2, R.id.Sc02_cordinate_Line_Y_ID,
				new int[][] { new int[] { MkWidgetUtil.getDpAsPerResolutionX(1), 0 }, new int[] { MkWidgetUtil.getDpAsPerResolutionX(1), ROOTLAYOUT_2_HEIGHT } }, cordinateLineColor,
				MkWidgetUtil.getDpAsPerResolutionX(2));

		canvasObj.addLineViewWithId(ctx, lineGraphCanvasLayout2, R.id.Sc02_cordinate_Line_X_ID,
				new int[][] { new int[] { 0, ROOTLAYOUT_2_HEIGHT }, new int[] { ROOTLAYOUT_2_WIDTH, ROOTLAYOUT_2_HEIGHT } }, cordinateLineColor,
				MkWidgetUtil.getDpAsPerResolutionX(2));

		// The vertical arrow line is 225 scaled units long, in its own layout. The two horizontal
		// time lines go into separate left and right layouts, so steps can fade each one on its
		// own.
		canvasObj.addLineViewWithId(ctx, lineArrowLayout2, R.id.arrowLine_ID,
				new int[][] { new int[] { MkWidgetUtil.getDpAsPerResolutionX(9), 0 }, new int[] { MkWidgetUtil.getDpAsPerResolutionX(9), MkWidgetUtil.getDpAsPerResolutionX(225) } },
				arrowLineColor, MkWidgetUtil.getDpAsPerResolutionX(3));

		canvasObj.addLineViewWithId(ctx, timeLeftSideArrowLineLayout2, R.id.timeLeftLine_ID,
				new int[][] { new int[] { MkWidgetUtil.getDpAsPerResolutionX(8), MkWidgetUtil.getDpAsPerResolutionX(9) }, new int[] { MkWidgetUtil.getDpAsPerResolutionX(170), MkWidgetUtil.getDpAsPerResolutionX(9) } },
				arrowLineColor, MkWidgetUtil.getDpAsPerResolutionX(3));

		canvasObj.addLineViewWithId(ctx, timeRightSideArrowLineLayout2, R.id.timeRightLine_ID,
				new int[][] { new int[] { MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(5) }, new int[] { MkWidgetUtil.getDpAsPerResolutionX(180), MkWidgetUtil.getDpAsPerResolutionX(5) } },
				arrowLineColor, MkWidgetUtil.getDpAsPerResolutionX(3));
	}

	/**
	 * Five segments chain six points. Each segment starts where the previous one ended. In
	 * BLOCK_SIZE_3to9 units the points are (1, bottom), (3, 6), (5, 4.5), (7, 3), (9, 1) and (11,
	 * 0.5), with y counted from the top. The halves use integer division, so an odd scaled block
	 * size drops a pixel.
	 */
	private void lineOfGraphLayout2() {
		canvasObj.addLineViewWithId(ctx,lineGraphPointLayout2 , R.id.line1_ID,
				new int[][] {{ BLOCK_SIZE_3to9,ROOTLAYOUT_2_HEIGHT},{ BLOCK_SIZE_3to9*3,BLOCK_SIZE_3to9*6}},
				lineGraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));

		canvasObj.addLineViewWithId(ctx,lineGraphPointLayout2 , R.id.line2_ID,
				new int[][] {{ BLOCK_SIZE_3to9*3,BLOCK_SIZE_3to9*6},{BLOCK_SIZE_3to9*5,(BLOCK_SIZE_3to9*4)+(BLOCK_SIZE_3to9/2)}},
				lineGraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));

		canvasObj.addLineViewWithId(ctx,lineGraphPointLayout2 , R.id.line3_ID,
				new int[][] {{ BLOCK_SIZE_3to9*5,(BLOCK_SIZE_3to9*4)+(BLOCK_SIZE_3to9/2)},{BLOCK_SIZE_3to9*7,BLOCK_SIZE_3to9*3}},
				lineGraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));

		canvasObj.addLineViewWithId(ctx,lineGraphPointLayout2 , R.id.line4_ID,
				new int[][] {{ BLOCK_SIZE_3to9*7,BLOCK_SIZE_3to9*3},{BLOCK_SIZE_3to9*9,BLOCK_SIZE_3to9}},
				lineGraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));

		canvasObj.addLineViewWithId(ctx,lineGraphPointLayout2 , R.id.line5_ID,
				new int[][] {{ BLOCK_SIZE_3to9*9,BLOCK_SIZE_3to9},{BLOCK_SIZE_3to9*11,BLOCK_SIZE_3to9/2}},
				lineGraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
	}

	/**
	 * The same six coordinates as the segment ends in lineOfGraphLayout2. Moving a point means
	 * changing it in both methods, or the line will miss the dot. Each point goes in the same
	 * layout as the lines.
	 */
	private void pointOnGraphLayout2() {
		canvasObj.addArcViewWithId(ctx, lineGraphPointLayout2, R.id.point1_ID,-1, new int[] { BLOCK_SIZE_3to9, ROOTLAYOUT_2_HEIGHT }, RADIUS);
		canvasObj.addArcViewWithId(ctx, lineGraphPointLayout2, R.id.point2_ID,-1, new int[] { BLOCK_SIZE_3to9*3, BLOCK_SIZE_3to9*6 }, RADIUS);
		canvasObj.addArcViewWithId(ctx, lineGraphPointLayout2, R.id.point3_ID, -1,new int[] { BLOCK_SIZE_3to9*5,(BLOCK_SIZE_3to9*4)+(BLOCK_SIZE_3to9/2) }, RADIUS);
		canvasObj.addArcViewWithId(ctx, lineGraphPointLayout2, R.id.point4_ID, -1,new int[] { BLOCK_SIZE_3to9*7,BLOCK_SIZE_3to9*3 }, RADIUS);
		canvasObj.addArcViewWithId(ctx, lineGraphPointLayout2, R.id.point5_ID, -1,new int[] { BLOCK_SIZE_3to9*9,BLOCK_SIZE_3to9 }, RADIUS);
		canvasObj.addArcViewWithId(ctx, lineGraphPointLayout2, R.id.point6_ID, -1,new int[] { BLOCK_SIZE_3to9*11,BLOCK_SIZE_3to9/2 }, RADIUS);
	}

	/**
	 * Start offsets run from when this method is called. Box 1 fades out from 2000 to 3000 ms. Its
	 * end callback brings the box back and slides in the header. The table, grid 1 and both axes
	 * follow at 5000 to 7000 ms.
	 */
	private void step1Animation() {
		alphaAnimation(2000, 1000, 1, 0, animStepsidsArr[0]);
		// The listener goes on the box fade-out just built. The calls below replace alphaAnim with
		// other animations.
		alphaAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Fades the box back in after a further 500 ms delay, over 500 ms, and turns step
				// 1 to its current look.
				alphaAnimation(500, 500, 0, 1, animStepsidsArr[0]);

				txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[0].setTextColor(Color.WHITE);
				stepsTVArr[0].setTextColor(currentStepColor);

				// Slides the header down from 80 scaled units above its place, starting 1000 ms
				// after this callback and lasting 1000 ms.
				transAnim1 = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
				textTranslateAnimation(transAnim1, 1000, View.VISIBLE, 1000, textHeader_TV);

				textHeader_TV.setText("On a graph sheet, draw a straight horizontal and a vertical line perpendicular to each other.");
			}
		});

		// The table slides in from 350 scaled units to the left. The Y axis then rises from 215
		// below, since a positive Y delta starts it lower, and the X axis slides from 361 to the
		// left.
		translateAnimation(5000, 1000, table_Layout, View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-350), 0, 0, 0);

		alphaAnimation(5000, 1000, 0, 1, lineGraphCanvasLayout1);

		alphaAnimation(5000, 1000, 0, 1, customViewsLAyout1[0]);

		translateAnimation(6000, 1000, customViewsLAyout1[1], View.VISIBLE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(215), 0);

		translateAnimation(6000, 1000, customViewsLAyout1[2], View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(-361), 0, 0, 0);

	}

	/**
	 * Offsets pick up after step 1's last one, at 6000 ms. Box 2 fades from 7000 ms, then the X' X
	 * labels at 9000 ms and the Y O Y' labels at 10000 ms. Step 1 is restyled as visited.
	 */
	private void step2Animation() {
		alphaAnimation(7000, 1000, 1, 0, animStepsidsArr[1]);
		alphaAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0, 1, animStepsidsArr[1]);

				txtVwBtnArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[1].setTextColor(Color.WHITE);
				stepsTVArr[1].setTextColor(currentStepColor);

				txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[0].setTextColor(roundRecColor);
				stepsTVArr[0].setTextColor(visitedStepColor);

				// Old header text fades out with fill-after, so it stays hidden. Only after that
				// fade ends is the text swapped and slid back in.
				alphaAnim1 = new AlphaAnimation(1, 0);
				// Drops the header's previous filled slide, so the new fade starts from the
				// header's resting state.
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim1, 1000, 1000, textHeader_TV);
				alphaAnim1.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						transAnim2 = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim2, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Label XOX’ and YOY’ as shown in the figure, O being the intersection of the lines.");
					}
				});
			}
		});

		// Index 3 is the X label view and index 4 the Y label view, in the order
		// customViewsLAyout1 was built.
		alphaAnimation(9000, 1000, 0, 1, customViewsLAyout1[3]);
		alphaAnimation(10000, 1000, 0, 1, customViewsLAyout1[4]);
	}

	/**
	 * Box 3 fades at 11000 ms. At 13000 ms the first canvas fades out while the second fades in.
	 * The Y axis ([3]) slides from 180 right and the X axis ([2]) from 105 above. The labels O, X
	 * and Y follow at 15000, 16000 and 17000 ms.
	 */
	private void step3Animation() {
		alphaAnimation(11000, 1000, 1, 0, animStepsidsArr[2]);
		alphaAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0, 1, animStepsidsArr[2]);

				txtVwBtnArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[2].setTextColor(Color.WHITE);
				stepsTVArr[2].setTextColor(currentStepColor);

				txtVwBtnArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[1].setTextColor(roundRecColor);
				stepsTVArr[1].setTextColor(visitedStepColor);

				alphaAnim2 = new AlphaAnimation(1, 0);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim2, 1000, 1000, textHeader_TV);
				alphaAnim2.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						transAnim3 = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim3, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Since we are talking about positive quantities only, let’s focus on the area XOY, in which positive values are plotted.");
					}
				});
			}
		});

		alphaAnimation(13000, 1000, 1, 0, lineGraphCanvasLayout1);
		alphaAnimation(13000, 1000, 0, 1, lineGraphCanvasLayout2);

		translateAnimation(14000, 1000, customViewsLAyout2[3], View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(180), 0, 0, 0);

		translateAnimation(14000, 1000, customViewsLAyout2[2], View.VISIBLE, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-105), 0);

		alphaAnimation(15000, 1000, 0, 1, cordinateTvView[2]);
		alphaAnimation(16000, 1000, 0, 1, cordinateTvView[0]);
		alphaAnimation(17000, 1000, 0, 1, cordinateTvView[1]);
	}

	/**
	 * Box 4 fades at 18000 ms. Then, one second apart, come the distance text, the vertical arrow
	 * with its head, the time text, the left time line, and the right time line with its head at
	 * 24000 ms.
	 */
	private void step4Animation() {
		alphaAnimation(18000, 1000, 1, 0, animStepsidsArr[3]);
		alphaAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0, 1, animStepsidsArr[3]);

				txtVwBtnArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[3].setTextColor(Color.WHITE);
				stepsTVArr[3].setTextColor(currentStepColor);

				txtVwBtnArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[2].setTextColor(roundRecColor);
				stepsTVArr[2].setTextColor(visitedStepColor);

				alphaAnim3 = new AlphaAnimation(1, 0);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim3, 1000, 1000, textHeader_TV);
				alphaAnim3.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						transAnim4 = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim4, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV
								.setText("Decide which quantity is to be shown on the X-scale and which one on Y-scale. Since we are comparing distance travelled, it is plotted on the Y-axis, while time is plotted on the X-axis.");
					}
				});
			}
		});

		alphaAnimation(20000, 1000, 0, 1, distanceFromCar_TV);

		alphaAnimation(21000, 1000, 0, 1, lineArrowLayout2);
		alphaAnimation(21000, 1000, 0, 1, distanceArrow_ImV);

		alphaAnimation(22000, 1000, 0, 1, time_TV);

		alphaAnimation(23000, 1000, 0, 1, timeLeftSideArrowLineLayout2);
		alphaAnimation(24000, 1000, 0, 1, timeRightSideArrowLineLayout2);
		alphaAnimation(24000, 1000, 0, 1, timeArrow_ImV);

	}

	/**
	 * Box 5 fades at 26000 ms. The time1 label appears at 28000 ms and the single step-5 "20"
	 * label ([4]) at 29000 ms.
	 */
	private void step5Animation() {
		alphaAnimation(26000, 1000, 1, 0, animStepsidsArr[4]);
		alphaAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0, 1, animStepsidsArr[4]);

				txtVwBtnArr[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[4].setTextColor(Color.WHITE);
				stepsTVArr[4].setTextColor(currentStepColor);

				txtVwBtnArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[3].setTextColor(roundRecColor);
				stepsTVArr[3].setTextColor(visitedStepColor);

				alphaAnim4 = new AlphaAnimation(1, 0);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim4, 1000, 1000, textHeader_TV);
				alphaAnim4.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						transAnim5 = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim5, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV
								.setText("Depending on the maximum and minimum values, decide the scale for the X-axis and Y-axis. The plotting should be neither too small nor go out of the sheet. In this case, the X-axis can be 30 min = 1 cm and the Y-axis , 20 km = 1 cm.");
					}
				});
			}
		});

		alphaAnimation(28000, 1000, 0, 1, time1_TV);
		alphaAnimation(29000, 1000, 0, 1, customViewsLAyout2[4]);

	}

	/**
	 * Box 6 fades at 31000 ms. All five time labels fade in together at 32000 ms, then the full
	 * Y-scale labels ([1]) at 33000 ms.
	 */
	private void step6Animation() {
		alphaAnimation(31000, 1000, 1, 0, animStepsidsArr[5]);
		alphaAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0, 1, animStepsidsArr[5]);

				txtVwBtnArr[5].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[5].setTextColor(Color.WHITE);
				stepsTVArr[5].setTextColor(currentStepColor);

				txtVwBtnArr[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[4].setTextColor(roundRecColor);
				stepsTVArr[4].setTextColor(visitedStepColor);

				alphaAnim5 = new AlphaAnimation(1, 0);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim5, 1000, 1000, textHeader_TV);
				alphaAnim5.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						transAnim6 = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim6, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV
								.setText("Label the marks on the X-axis and Y-axis on the basis of the scale decided. (X-axis 0:30 hr = 1 cm and Y-axis, 20 km = 1 cm)");
					}
				});
			}
		});

		for (int i = 0; i < timeArr.length; i++) {
			alphaAnimation(32000, 1000, 0, 1, timeArr[i]);
		}

		alphaAnimation(33000, 1000, 0, 1, customViewsLAyout2[1]);

	}

	/**
	 * Box 7 fades at 35000 ms. The six points then appear one per second, from 37000 to 42000 ms.
	 */
	private void step7Animation() {
		alphaAnimation(35000, 1000, 1, 0, animStepsidsArr[6]);
		alphaAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0, 1, animStepsidsArr[6]);

				txtVwBtnArr[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[6].setTextColor(Color.WHITE);
				stepsTVArr[6].setTextColor(currentStepColor);

				txtVwBtnArr[5].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[5].setTextColor(roundRecColor);
				stepsTVArr[5].setTextColor(visitedStepColor);

				alphaAnim6 = new AlphaAnimation(1, 0);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim6, 1000, 1000, textHeader_TV);
				alphaAnim6.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						transAnim7 = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim7, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("For every value on the X-axis, mark a dot in the XOY area for the corresponding Y-axis value.");
					}
				});
			}
		});

		alphaAnimation(37000, 1000, 0, 1, customViewsPoints[0]);
		alphaAnimation(38000, 1000, 0, 1, customViewsPoints[1]);
		alphaAnimation(39000, 1000, 0, 1, customViewsPoints[2]);
		alphaAnimation(40000, 1000, 0, 1, customViewsPoints[3]);
		alphaAnimation(41000, 1000, 0, 1, customViewsPoints[4]);
		alphaAnimation(42000, 1000, 0, 1, customViewsPoints[5]);
	}

	/**
	 * Box 8 fades at 44000 ms. The five segments then appear one per second, from 46000 to 50000
	 * ms, in the same order as the points they join.
	 */
	private void step8Animation() {
		alphaAnimation(44000, 1000, 1, 0, animStepsidsArr[7]);
		alphaAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				alphaAnimation(500, 500, 0, 1, animStepsidsArr[7]);

				txtVwBtnArr[7].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[7].setTextColor(Color.WHITE);
				stepsTVArr[7].setTextColor(currentStepColor);

				txtVwBtnArr[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[6].setTextColor(roundRecColor);
				stepsTVArr[6].setTextColor(visitedStepColor);

				alphaAnim7 = new AlphaAnimation(1, 0);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim7, 1000, 1000, textHeader_TV);
				alphaAnim7.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						transAnim8 = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim8, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Join all the dots in sequence to complete the line graph.");
					}
				});
			}
		});
		alphaAnimation(46000, 1000, 0, 1, customViewsLines[0]);
		alphaAnimation(47000, 1000, 0, 1, customViewsLines[1]);
		alphaAnimation(48000, 1000, 0, 1, customViewsLines[2]);
		alphaAnimation(49000, 1000, 0, 1, customViewsLines[3]);
		alphaAnimation(50000, 1000, 0, 1, customViewsLines[4]);
	}

	/**
	 * Box 9 fades at 52000 ms. Its end callback also sets up the instruction panel and, once the
	 * fade-in ends, marks step 9 visited and re-enables all touch areas.
	 */
	private void step9Animation() {
		alphaAnimation(52000, 1000, 1, 0, animStepsidsArr[8]);
		alphaAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// This sets the field alphaAnim to box 9's fade-in. textAlphaAnimation below works
				// only on its own parameter of that name, so the field still refers to this
				// fade-in when the second listener is attached.
				alphaAnimation(500, 500, 0, 1, animStepsidsArr[8]);

				txtVwBtnArr[8].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
				txtVwBtnArr[8].setTextColor(Color.WHITE);
				stepsTVArr[8].setTextColor(currentStepColor);

				txtVwBtnArr[7].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
				txtVwBtnArr[7].setTextColor(roundRecColor);
				stepsTVArr[7].setTextColor(visitedStepColor);

				alphaAnim8 = new AlphaAnimation(1, 0);
				textHeader_TV.clearAnimation();
				textAlphaAnimation(alphaAnim8, 1000, 1000, textHeader_TV);
				alphaAnim8.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						transAnim9 = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0);
						textHeader_TV.clearAnimation();
						textTranslateAnimation(transAnim9, 0, View.VISIBLE, 1000, textHeader_TV);
						textHeader_TV.setText("Since we are plotting distance vs. time, this graph is called a distance-time graph.");
						// Once the last header is shown, tapping the instruction panel only hides
						// it. The header and button setup from the first tap does not run again.
						rlInstruction.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								rlInstruction.setVisibility(View.GONE);
							}
						});
						// Shows the panel 1700 ms after the final header starts sliding in, which
						// leaves time for the 1000 ms slide.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								rlInstruction.setVisibility(View.VISIBLE);
							}
						}, 1700);
					}
				});

				// When the last step's fade-in ends, mark it visited and allow step selection again
				alphaAnim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						txtVwBtnArr[8].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
						txtVwBtnArr[8].setTextColor(roundRecColor);
						stepsTVArr[8].setTextColor(visitedStepColor);

						for (int i = 0; i < touchLayoutidsArr.length; i++) {
							touchLayoutidsArr[i].setEnabled(true);
						}
					}
				});
			}
		});

	}

	/**
	 * Slides the step column in from 124 scaled units to the right, after 500 ms, over 1000 ms.
	 */
	private void steps9LayoutVisble() {
		translateAnimation(500, 1000, steps9_Layout, View.VISIBLE, MkWidgetUtil.getDpAsPerResolutionX(124), 0, 0, 0);
	}

	/**
	 * Shows every view that step count and the steps before it need, and hides the rest. For
	 * example, with count 4 the first canvas is hidden, and the second grid, axes, O/X/Y labels,
	 * arrows and distance/time texts show. Scale labels, points and lines stay hidden. Count 9
	 * shows the same as 8.
	 */
	private void visibleInvisibleViews(String s, int count) {
		textHeader_TV.setText(s);
		// Every button is first reset to its visited look; the caller then restyles the chosen
		// one.
		for (int i = 0; i < txtVwBtnArr.length; i++) {
			txtVwBtnArr[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_03")));
			txtVwBtnArr[i].setTextColor(roundRecColor);
			stepsTVArr[i].setTextColor(visitedStepColor);
		}

		// The first canvas is used only for steps 1 and 2. Its labels show only at step 2, since
		// step 1 is drawing the axes alone.
		lineGraphCanvasLayout1.setVisibility((count < 3) ? View.VISIBLE : View.INVISIBLE);
		if (count < 3) {
			customViewsLAyout1[0].setVisibility(View.VISIBLE);
			customViewsLAyout1[1].setVisibility(View.VISIBLE);
			customViewsLAyout1[2].setVisibility(View.VISIBLE);
			customViewsLAyout1[3].setVisibility((count == 2) ? View.VISIBLE : View.INVISIBLE);
			customViewsLAyout1[4].setVisibility((count == 2) ? View.VISIBLE : View.INVISIBLE);
		}

		parentRootLayout.setVisibility((count >= 3) ? View.VISIBLE : View.INVISIBLE);

		lineGraphCanvasLayout2.setVisibility((count >= 3) ? View.VISIBLE : View.INVISIBLE);
		customViewsLAyout2[0].setVisibility((count >= 3) ? View.VISIBLE : View.INVISIBLE);
		customViewsLAyout2[2].setVisibility((count >= 3) ? View.VISIBLE : View.INVISIBLE);
		customViewsLAyout2[3].setVisibility((count >= 3) ? View.VISIBLE : View.INVISIBLE);

		for (int i = 0; i < cordinateTvView.length; i++) {
			cordinateTvView[i].setVisibility((count >= 3) ? View.VISIBLE : View.INVISIBLE);
		}

		customViewsLAyout2[5].setVisibility((count >= 4) ? View.VISIBLE : View.INVISIBLE);
		customViewsLAyout2[6].setVisibility((count >= 4) ? View.VISIBLE : View.INVISIBLE);
		customViewsLAyout2[7].setVisibility((count >= 4) ? View.VISIBLE : View.INVISIBLE);

		distanceArrow_ImV.setVisibility((count >= 4) ? View.VISIBLE : View.INVISIBLE);
		timeArrow_ImV.setVisibility((count >= 4) ? View.VISIBLE : View.INVISIBLE);

		distanceFromCar_TV.setVisibility((count >= 4) ? View.VISIBLE : View.INVISIBLE);
		time_TV.setVisibility((count >= 4) ? View.VISIBLE : View.INVISIBLE);

		// The lone "20" label shows only at exactly step 5. From step 6 on, the full scale labels
		// at [1] take its place.
		customViewsLAyout2[4].setVisibility((count == 5) ? View.VISIBLE : View.INVISIBLE);

		time1_TV.setVisibility((count >= 5) ? View.VISIBLE : View.INVISIBLE);

		customViewsLAyout2[1].setVisibility((count >= 6) ? View.VISIBLE : View.INVISIBLE);
		for (int i = 0; i < timeArr.length; i++) {
			timeArr[i].setVisibility((count >= 6) ? View.VISIBLE : View.INVISIBLE);
		}

		// Points and lines share lineGraphPointLayout2. The layout turns on at step 7, so the
		// lines need their own step-8 check below.
		lineGraphPointLayout2.setVisibility((count >= 7) ? View.VISIBLE : View.INVISIBLE);
		for (int i = 0; i < customViewsPoints.length; i++) {
			customViewsPoints[i].setVisibility((count >= 7) ? View.VISIBLE : View.INVISIBLE);
		}

		for (int i = 0; i < customViewsLines.length; i++) {
			customViewsLines[i].setVisibility((count >= 8) ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * The first int is the start delay and the second the duration. Visibility is set at once to
	 * the end state. No fill-after is used, so when the animation ends the view is left shown or
	 * hidden, not at a reset alpha.
	 */
	private void alphaAnimation(int dur, int offset, float fromAlpha, float toAlpha, View view) {
		alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnim.setDuration(offset);
		alphaAnim.setStartOffset(dur);
		view.startAnimation(alphaAnim);
		// Only a target alpha of exactly 1 counts as visible; any other target leaves the view
		// INVISIBLE.
		view.setVisibility(toAlpha == 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Same delay-then-duration order as alphaAnimation, but it reuses the animation the caller
	 * built so the caller can attach a listener. Fill-after holds the final alpha, and visibility
	 * is not changed.
	 */
	private void textAlphaAnimation(AlphaAnimation alphaAnim, int dur, int offset, View v) {
		alphaAnim.setDuration(offset);
		alphaAnim.setStartOffset(dur);
		alphaAnim.setFillAfter(true);
		v.startAnimation(alphaAnim);
	}

	/**
	 * The first int is the start delay and the second the duration. The view moves from the given
	 * deltas to the end ones; every caller passes 0 for the end deltas, so views come to rest in
	 * place.
	 */
	private void translateAnimation(int dur, int lastTime, View v, int visibleOrGone, float fromX, float toX, float fromY, float toY) {
		translate = new TranslateAnimation(fromX, toX, fromY, toY);
		translate.setDuration(lastTime);
		translate.setStartOffset(dur);
		v.startAnimation(translate);
		v.setVisibility(visibleOrGone);
	}

	/**
	 * Here the delay comes before the duration, unlike the other helpers. Visibility is set before
	 * the animation starts, and fill-after keeps the text where it lands.
	 */
	private void textTranslateAnimation(TranslateAnimation transAnim, int delay, int visibleOrGone, int dur, View tv) {
		tv.setVisibility(visibleOrGone);
		transAnim.setDuration(dur);
		transAnim.setStartOffset(delay);
		transAnim.setFillAfter(true);
		tv.startAnimation(transAnim);
	}

	/**
	 * Finger down shows the chosen step's picture and header and gives its button the pressed
	 * look. Finger up switches that button to the current look.
	 */
	public class StepSelectTouchListnerClass implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN and ACTION_UP are handled; other actions, such as ACTION_MOVE or
			// ACTION_CANCEL, change nothing.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					switch (v.getId()) {
						case R.id.touchLayout2001:
							visibleInvisibleViews("On a graph sheet, draw a straight horizontal and a vertical line perpendicular to each other.", 1);

							txtVwBtnArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[0].setTextColor(pressedStepColor);
							break;

						case R.id.touchLayout2002:
							visibleInvisibleViews("Label XOX’ and YOY’ as shown in the figure, O being the intersection of the lines.", 2);

							txtVwBtnArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

							stepsTVArr[1].setTextColor(pressedStepColor);
							break;

						case R.id.touchLayout2003:
							visibleInvisibleViews("Since we are talking about positive quantities only, let’s focus on the area XOY, in which positive values are plotted.", 3);

							txtVwBtnArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

							stepsTVArr[2].setTextColor(pressedStepColor);
							break;

						case R.id.touchLayout2004:
							visibleInvisibleViews(
									"Decide which quantity is to be shown on the X-scale and which one on Y-scale. Since we are comparing distance travelled, it is plotted on the Y-axis, while time is plotted on the X-axis.",
									4);

							txtVwBtnArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[3].setTextColor(pressedStepColor);
							break;

						case R.id.touchLayout2005:
							visibleInvisibleViews(
									"Depending on the maximum and minimum values, decide the scale for the X-axis and Y-axis. The plotting should be neither too small nor go out of the sheet. In this case, the X-axis can be 30 min = 1 cm and the Y-axis, 20 km = 1 cm.",
									5);

							txtVwBtnArr[4].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[4].setTextColor(pressedStepColor);
							break;

						case R.id.touchLayout2006:
							visibleInvisibleViews("Label the marks on the X-axis and Y-axis on the basis of the scale decided. (X-axis 0:30 hr = 1 cm and Y-axis, 20 km = 1 cm)", 6);

							txtVwBtnArr[5].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[5].setTextColor(pressedStepColor);
							break;

						case R.id.touchLayout2007:
							visibleInvisibleViews("For every value on the X-axis, mark a dot in the XOY area for the corresponding Y-axis value.", 7);

							txtVwBtnArr[6].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[6].setTextColor(pressedStepColor);
							break;

						case R.id.touchLayout2008:
							visibleInvisibleViews("Join all the dots in sequence to complete the line graph.", 8);

							txtVwBtnArr[7].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[7].setTextColor(pressedStepColor);
							break;

						case R.id.touchLayout2009:
							visibleInvisibleViews("Since we are plotting distance vs. time, this graph is called a distance-time graph.", 9);

							txtVwBtnArr[8].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							stepsTVArr[8].setTextColor(pressedStepColor);
							break;
					}
					break;

				// Finger up turns the released step's button to its current look; the index is the
				// step number minus one.
				case MotionEvent.ACTION_UP:
					switch (v.getId()) {
						case R.id.touchLayout2001:
							toggleColor(0);
							break;

						case R.id.touchLayout2002:
							toggleColor(1);
							break;

						case R.id.touchLayout2003:
							toggleColor(2);
							break;

						case R.id.touchLayout2004:
							toggleColor(3);
							break;

						case R.id.touchLayout2005:
							toggleColor(4);
							break;

						case R.id.touchLayout2006:
							toggleColor(5);
							break;

						case R.id.touchLayout2007:
							toggleColor(6);
							break;

						case R.id.touchLayout2008:
							toggleColor(7);
							break;

						case R.id.touchLayout2009:
							toggleColor(8);
							break;

					}
					break;
			}
			// Returning true consumes ACTION_DOWN. Android sends the later ACTION_UP to a view
			// only if it consumed the down event.
			return true;
		}
	}

	/**
	 * Disables the tint view so it can't be tapped again mid-fade. The tint then fades out over
	 * 500 ms with no delay, and the bottom area shows.
	 */
	public class TintBgChangeClass implements OnClickListener {

		@Override
		public void onClick(View v) {
			findViewById(R.id.tintBgChangeId).setEnabled(false);
			alphaAnimation(0, 500, 1, 0, findViewById(R.id.tintBgChangeId));
			bottom_ScreenArea.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Marks one step as current: its button gets the current image and white text, and its step
	 * text gets currentStepColor. The touch listener calls it on finger up, and the first
	 * instruction tap calls it for step 1.
	 */
	private void toggleColor(int index) {
		txtVwBtnArr[index].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_01")));
		txtVwBtnArr[index].setTextColor(Color.WHITE);
		stepsTVArr[index].setTextColor(currentStepColor);
	}
}
