/*
 * Builds a four-step graph-reading quiz: it inflates one layout and draws a bar graph, a two-line
 * score graph, a ring chart and a segmented line graph into their containers. It then asks
 * four-option questions about whichever graph is shown. pagecounter (0–3) picks the step and
 * quescount the question within it; the tab, option and previous/next listeners change these
 * fields and call quesChange_steps to re-render the text, options and button states. Each pick is
 * kept per question in the storeTouchOption arrays and graded against the ansStep arrays by
 * validOrInvalidOption, so nextButtonData and previousButtonData can repaint an earlier verdict
 * when the learner moves between questions. The screen opens on step 3 with both navigation
 * buttons disabled, and tab and option listeners are attached only after the intro audio ends.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc12;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

    /**
     * Root of the inflated layout, added to this view in the constructor; declareParams finds
     * every widget beneath it.
     */
    private RelativeLayout rootContainer;
    public Context ctx;

    // constants
	// bar graph
	public final int BARGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(440);
	/**
	 * Bar graph grid of 4 rows by 11 columns of 40 dp blocks, so the 440 dp width is 11 × 40 and
	 * the 160 dp height is 4 × 40; the grid, axes and bar heights are all derived from these.
	 */
	public final int BARGRAPH_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(160);
    public final int BARGRAPH_ROWS = 4;
	public final int BARGRAPH_COLOMN = 11;
	public final int BARGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);

	// double line graph
	public final int DOUBLELINEGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(420);
	/**
	 * Two-line graph grid of 5 rows by 14 columns of 30 dp blocks, so 420 = 14 × 30 and 150 = 5 ×
	 * 30; the seven tests sit on the odd columns 1 to 13.
	 */
	public final int DOUBLELINEGRAPH_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(150);
	public final int DOUBLELINEGRAPH_ROWS = 5;
	public final int DOUBLELINEGRAPH_COLOWN = 14;
	public final int DOUBLELINEGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(30);
	/**
	 * Radius of the dot drawn at each test score.
	 */
	public final int DOUBLELINEGRAPH_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(4);

	// arc params
	public final int RADIUS = MkWidgetUtil.getDpAsPerResolutionX(130);
	public final int CENTER_X = MkWidgetUtil.getDpAsPerResolutionX(131);
	public final int CENTER_Y = MkWidgetUtil.getDpAsPerResolutionX(131);

	// line graph step4
	public final int LINEGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(496);
	/**
	 * Journey graph grid of 10 rows by 31 columns of 16 dp blocks, so 496 = 31 × 16 and 160 = 10 ×
	 * 16.
	 */
	public final int LINEGRAPH_HEIGTH = MkWidgetUtil.getDpAsPerResolutionX(160);
    public final int LINEGRAPH_ROWS = 10;
	public final int LINEGRAPH_COLOWN = 31;
	public final int LINEGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(16);

    /**
     * Touch count for step 4 question 1 only, which takes two picks: 1 means the first pick is
     * made, above 1 means both have been graded.
     */
    public int step4ques1touchcount = 0;

    /**
     * Drawing helper fetched in declareParams; all graph lines, dots, rings and labels are added
     * through it.
     */
    public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;

	/**
	 * Four step tabs; index i stands for step i + 1.
	 */
	public TextView[] initialAllStepsTVidsArr;
	/**
	 * Four pagination tabs with the same indexing; they are enabled, greyed and given images to
	 * show which step is active and which were visited.
	 */
	public TextView[] pagination_tvIdsArr;
	public TextView headerQuesText, stepsQuesChange_TV;
	public RelativeLayout tintBgLayout, bottomScreenLayout, pieChartRootLayout,
			pieChartLayout, lineGraphLayout, lineGraphPointLayout, lineGraphRootLayout, lineGraphTextLayout,
            lineGraphTextBelowGraphLayout, arrowLineGraphLayout, arrowleftLineGraphArrowLayout, arrowrightLineGraphArrowLayout;

	public RelativeLayout doubleLineGraphLayout, doubleLineGraphPointLayout, rohanLineIndicatorLayout, balaLineIndicatorLayout,
			doubleLineGraphTextLayout, doubleLineGraphRootLayout, doubleLineGrapharrowLineLayout;

	public RelativeLayout barGraphRootLayout, bargraphLayout, bargraphtextLayout, barGrapharrowLineLayout;
	public LinearLayout optionRootLyout;
	public RelativeLayout[] step3CircleIndicatoridsArr;
	/**
	 * One visited flag per step; entries are only ever set to true, and setIsvisitedStep paints
	 * the tabs of visited steps.
	 */
	public boolean[] isvisitedStepArr;
	/**
	 * Index 0 is previous and index 1 is next.
	 */
	public Button[] prevAndNextBtnIdsArr;
	public TextView[] optionsTvIdsArr;

	/**
	 * Option lists, answer texts and axis labels, all filled in declareParams.
	 */
	public String[] step1_q1And3optionArr, step1_q2optionArr, step2_q1Arr, step2_q2Arr, step2_q3Arr, step2_q4Arr, step3_q1Arr,
			step3_q2Arr, step4_q1Toq5Arr, step4_q6Arr, step4_q7Arr, ansStep1, ansStep2, ansStep3, ansStep4, graphTextstep1, graphTextstep2, graphTextstep4,
			graphText2step4, graphStepText2step4;
	/**
	 * Point coordinates for the graphs, filled by the draw methods.
	 */
	public int[] xInitialValuesstep1, xinitvaluestep2line1, yinitvaluestep2line1, yinitvaluestep2line2, yinitvaluestep2point1,
	yinitvaluestep2point2, xinitvaluestep4point, yinitvaluestep4point;

	/**
	 * pagecounter and quescount are read by every render, grading and navigation method;
	 * touchOptionValue is a separate counter checked by the next button.
	 */
	public int touchOptionValue, quescount, rabbitTextColor, parrotTextColor, catTextColor, dogTextColor, fishTextColor,
			blueHeaderBgColor, purpleHeaderBgColor, pinkHeaderBgColor, yellowHeaderBgColor, defaultoptionBgColor,
			defaultoptionTextColor, selectOptionBgColor, validOptionBgColor, invalidOptionBgColor, pagecounter,
			step4Ques1firstTouchEventColor, enableBottomButtonBgColor, disableBottomButtonBgColor,
			gridLineColor, barGraphSideTextColor, arrowLineColor, line1GraphColor, line2GraphColor,
			cordinateLineColor, headerTextColor, headerstep1TextColor, pieChartColor;

	/**
	 * Visits per step, counted on tab release; once above 1, a tab tap restores the saved verdict
	 * for the step's first question.
	 */
	public int pagination1Visit, pagination2Visit, pagination3Visit, pagination4Visit;

    /**
     * Slice colors, and the top-left corner of the slice bounding box.
     */
    public int[] step3Textcolors, arcPoints;

    /**
     * The option view picked for each question, null until answered; kept so the verdict can be
     * repainted when the learner navigates back to it.
     */
    public TextView[] storeTouchOption_step1, storeTouchOption_step2, storeTouchOption_step3, storeTouchOption_step4;


	/**
	 * Builds the whole screen once. declareParams must run first because every draw method reads
	 * the layouts, colors and sizes it assigns. All four graphs are drawn up front, so switching
	 * steps later only toggles visibility in fourStepsData and never redraws.
	 */
	public CustomView(Context context) {
        super(context);
        this.ctx = context;
        LayoutInflater inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout_ attributes on the XML root are not applied;
        // addView attaches it with default params.
        rootContainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g07_s02_l13_t03_sc10, null);
		addView(rootContainer);

        declareParams();
        // Each group below draws one step's graph into its own containers; the groups do not
        // depend on each other, only on declareParams.
        drawGridLinesStep1();
        cordinateLinesStep1();
        setGraphSideTextStep1();
        drawBarsStep1();

        drawGridstep2();
        cordinateLinesStep2();
        setGraphSideTextStep2();
        drawDoubleLine();

        // Step 3: the ring outline and the five legend rings first, then the five slices in
        // createArc.
        drawCircle();
        createArc();

		drawGridstep4();
        cordinateLinesStep4();
        setGraphSideTextStep4();
        setGraphBelowTextStep4();
        drawLineGraph();


		// Listeners are attached only when the intro clip completes, so taps on tabs and options
		// have no effect from this class while it plays. One loop indexes all three arrays by the
		// step-tab length of 4, which holds because declareParams gives the pagination and option
		// arrays four entries too.
		MediaHelper.playMusic("cbse_g07_s02_l13_sc_t3_04_a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				//add listeners to widgets
				for (int j = 0; j < initialAllStepsTVidsArr.length; j++) {
					// Each view gets its own listener instance; the listener classes hold no
					// fields and act only on this view's state, so instances behave alike.
					initialAllStepsTVidsArr[j].setOnTouchListener(new SelectOneStepFromFourClass());
					pagination_tvIdsArr[j].setOnTouchListener(new SelectOneStepFromFourClass());
					optionsTvIdsArr[j].setOnTouchListener(new McqOptionSelectClass());
				}
			}
		});

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

		// From here the constructor opens the screen straight on step 3, question 1 (pagecounter
		// 2, quescount 0), doing much what a press and release on the third pagination tab does.
		pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
		pagecounter = 2;
		quescount = 0;

		// Marking step 3 visited before setIsvisitedStep gives its tab the visited image, which
		// the image set just below then replaces.
		isvisitedStepArr[2] = true;
		setIsvisitedStep();

		// Disables and greys the other three tabs so only step 3 is active while the intro plays.
		pagination_tvIdsArr[0].setEnabled(false);pagination_tvIdsArr[1].setEnabled(false);pagination_tvIdsArr[3].setEnabled(false);
		pagination_tvIdsArr[0].setAlpha(0.3f);pagination_tvIdsArr[1].setAlpha(0.3f);pagination_tvIdsArr[3].setAlpha(0.3f);

		// Counts this as the first visit to step 3, so the first later tap on its pagination tab
		// already makes the count 2 and restores saved answers.
		pagination3Visit++;
		pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("l13_t3_04_3")));
		pagination_tvIdsArr[2].setTextColor(Color.WHITE);
		// Shows only the ring chart root (count 3) under the pink header; quesChange_steps repeats
		// this call for pagecounter 2 and then loads question 1 of step 3.
		fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.", pinkHeaderBgColor, Color.WHITE, 3);
		quesChange_steps();
		// With quescount 0 on step 3 this tries to repaint storeTouchOption_step3[0], still null,
		// so only the button states change.
		previousButtonData();

		// The other tabs become enabled again but keep their 0.3 alpha; quesChange_steps restores
		// full alpha when step 3's last question is shown.
		pagination_tvIdsArr[0].setEnabled(true);pagination_tvIdsArr[1].setEnabled(true);pagination_tvIdsArr[3].setEnabled(true);

		// Runs last, so both previous and next end up disabled; next becomes enabled only when an
		// option is released in McqOptionSelectClass.
		for (Button btn : prevAndNextBtnIdsArr) {
			btn.setOnClickListener(new NextAndPreviousActionClickClass());
			prevAndNextBtnState(btn, 1);
		}
	}

	/**
	 * Draws the y axis 1 dp in from the left and the x axis along the bottom at BARGRAPH_HEIGHT,
	 * so both lie on the grid's outer edges, plus a 170 dp vertical arrow line in its own layout,
	 * 10 dp longer than the 160 dp graph.
	 */
	private void cordinateLinesStep1() {
		//vertical Line
		EditTextUtil.drawLine(2, canvasObj, ctx, bargraphLayout,
				new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1), 0},
						{MkWidgetUtil.getDpAsPerResolutionX(1), BARGRAPH_HEIGHT}},
				cordinateLineColor);
		//Horizontal Line
        EditTextUtil.drawLine(2, canvasObj, ctx, bargraphLayout,
                new int[][]{{0, BARGRAPH_HEIGHT},
                        {BARGRAPH_WIDTH, BARGRAPH_HEIGHT}},
                cordinateLineColor);
		//arowLine
        EditTextUtil.drawLine(3, canvasObj, ctx, barGrapharrowLineLayout,
                new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(3), 0},
                        {MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(170)}},
                arrowLineColor);
	}

	/**
	 * Same axes as step 1, sized for the 420 by 150 dp grid, plus a short swatch in each legend
	 * layout. The Rohan swatch uses line1GraphColor and the Bala swatch line2GraphColor, the
	 * colors drawDoubleLine gives its first and second line, which is what ties each line to a
	 * name.
	 */
	private void cordinateLinesStep2() {
		//vertical Line
		EditTextUtil.drawLine(2, canvasObj, ctx, doubleLineGraphLayout,
				new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1), 0},
                        {MkWidgetUtil.getDpAsPerResolutionX(1), DOUBLELINEGRAPH_HEIGHT}},
				cordinateLineColor);
		//Horizontal Line
		EditTextUtil.drawLine(2, canvasObj, ctx, doubleLineGraphLayout,
				new int[][]{{0, DOUBLELINEGRAPH_HEIGHT},
						{DOUBLELINEGRAPH_WIDTH, DOUBLELINEGRAPH_HEIGHT}},
				cordinateLineColor);
		//arowLine
		EditTextUtil.drawLine(3, canvasObj, ctx, doubleLineGrapharrowLineLayout,
				new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2)},
						{MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(165)}},
				arrowLineColor);

		//rohanLine
		EditTextUtil.drawLine(4, canvasObj, ctx, rohanLineIndicatorLayout,
				new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(4), MkWidgetUtil.getDpAsPerResolutionX(10)},
						{DOUBLELINEGRAPH_BLOCK_SIZE, MkWidgetUtil.getDpAsPerResolutionX(10)}},
				line1GraphColor);

		//balaLine
		EditTextUtil.drawLine(4, canvasObj, ctx, balaLineIndicatorLayout,
				new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(4), MkWidgetUtil.getDpAsPerResolutionX(10)},
						{DOUBLELINEGRAPH_BLOCK_SIZE, MkWidgetUtil.getDpAsPerResolutionX(10)}},
				line2GraphColor);
	}

	/**
	 * Draws the step 4 axes plus the fixed, stepped journey segments and their letter labels. y is
	 * measured down from the top, so a line at LINEGRAPH_BLOCK_SIZE * 5 lies five 16 dp rows below
	 * the top, i.e. five rows above the 160 dp baseline.
	 */
	private void cordinateLinesStep4() {
		//vertical Line
		EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
				new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1), 0},
						{MkWidgetUtil.getDpAsPerResolutionX(1), LINEGRAPH_HEIGTH}},
				cordinateLineColor);
		//Horizontal Line
		EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
				new int[][]{{0, LINEGRAPH_HEIGTH},
						{LINEGRAPH_WIDTH, LINEGRAPH_HEIGTH}},
				cordinateLineColor);

		// A vertical line at column 6 from row 7 down to the baseline; with the unscaled 16 dp
		// block that runs at x = 96 from y = 112 to 160.
		EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
				new int[][]{{LINEGRAPH_BLOCK_SIZE * 6, LINEGRAPH_BLOCK_SIZE * 7},
						{LINEGRAPH_BLOCK_SIZE * 6, LINEGRAPH_HEIGTH}},
				line2GraphColor);
		//arowLine
		EditTextUtil.drawLine(3, canvasObj, ctx, arrowLineGraphLayout,
				new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2)},
						{MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(165)}},
				arrowLineColor);

		//time arrowleft
		EditTextUtil.drawLine(3, canvasObj, ctx, arrowleftLineGraphArrowLayout,
				new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(9)},
						{MkWidgetUtil.getDpAsPerResolutionX(170), MkWidgetUtil.getDpAsPerResolutionX(9)}},
				arrowLineColor);

		//time arrowright
		EditTextUtil.drawLine(3, canvasObj, ctx, arrowrightLineGraphArrowLayout,
				new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(5)},
						{MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(5)}},
				arrowLineColor);

		//line :: 0-6 block
		EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
				new int[][]{{0, LINEGRAPH_BLOCK_SIZE * 5},
						{LINEGRAPH_BLOCK_SIZE * 6, LINEGRAPH_BLOCK_SIZE * 5}},
				line2GraphColor);
		//line :: 6-10 block
		EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
				new int[][]{{LINEGRAPH_BLOCK_SIZE * 6, LINEGRAPH_BLOCK_SIZE * 4},
						{LINEGRAPH_BLOCK_SIZE * 10, LINEGRAPH_BLOCK_SIZE * 4}},
				line2GraphColor);
		//line :: 10-18 block
		EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
				new int[][]{{LINEGRAPH_BLOCK_SIZE * 10, LINEGRAPH_BLOCK_SIZE * 3},
						{LINEGRAPH_BLOCK_SIZE * 18, LINEGRAPH_BLOCK_SIZE * 3}},
				line2GraphColor);
		//line :: 18-31 block
		canvasObj.addLineView(ctx, lineGraphLayout,
				new int[][]{{LINEGRAPH_BLOCK_SIZE * 18, LINEGRAPH_BLOCK_SIZE * 2},
						{LINEGRAPH_BLOCK_SIZE * 31, LINEGRAPH_BLOCK_SIZE * 2}},
				line2GraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));


		// The column arguments 3, 8, 14 and 25 are the midpoints of the spans 0–6, 6–10, 10–18 and
		// 18–31 (24.5 rounded up), and the row arguments 5, 4, 3 and 2 match each segment's row,
		// so each letter is placed by its own segment. Moving a segment means moving its label
		// entry too.
		int radius = MkWidgetUtil.getDpAsPerResolutionX(5);
		int textmagin = MkWidgetUtil.getDpAsPerResolutionX(4);
		Integer[][] labelPosition = new Integer[][]{{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, textmagin), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 5, radius)}, //A
				{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 8, textmagin), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 4, radius)}, //B
				{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 14, textmagin), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, radius)}, //C
				{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 25, textmagin), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 2, radius)}};  //D
		Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
		canvasObj.addTaggedLabel(ctx, lineGraphLayout, -1, labelPosition[0], "A", headerTextColor, (int) MediaHelper.getTextSizePx(16), 255, typeface); //A
		canvasObj.addTaggedLabel(ctx, lineGraphLayout, -1, labelPosition[1], "B", headerTextColor, (int) MediaHelper.getTextSizePx(16), 255, typeface); //B
		canvasObj.addTaggedLabel(ctx, lineGraphLayout, -1, labelPosition[2], "C", headerTextColor, (int) MediaHelper.getTextSizePx(16), 255, typeface); //C
		canvasObj.addTaggedLabel(ctx, lineGraphLayout, -1, labelPosition[3], "D", headerTextColor, (int) MediaHelper.getTextSizePx(16), 255, typeface);//D
	}

	/**
	 * Adds five slices in one bounding box. Each start is the previous start plus its sweep: 270 +
	 * 180 = 450, which is 90; 90 + 116 = 206; 206 + 32 = 238; 238 + 25 = 263; 263 + 7 = 270. The
	 * sweeps total 360, so the ring closes with no gap or overlap, and changing one sweep means
	 * shifting every later start. Slice i uses step3Textcolors[i], the same color drawCircle gives
	 * legend ring i.
	 */
	private void createArc() {
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[0],
				StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 270, 180);

		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[1],
				StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 90, 116);

		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[2],
				StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 206, 32);

		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[3],
				StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 238, 25);

		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[4],
				StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 263, 7);
	}

	/**
	 * Each bar is one line as wide as a block, from the baseline at BARGRAPH_HEIGHT up to its top,
	 * centered half a block into its column. Against the side scale (20, 15, 10, 5 over four 40 dp
	 * rows, so 40 dp = 5) the unscaled heights read rabbit 80 → 10, parrot 72 → 9, cat 104 → 13,
	 * dog 144 → 18 and fish 80 → 10, matching ansStep1: Dog highest, Fish and Rabbit equal, Parrot
	 * lowest.
	 */
	private void drawBarsStep1() {
		// Left edge of each bar's column: columns 1, 3, 5, 7 and 9, leaving an empty column
		// between bars.
		xInitialValuesstep1 = new int[]{
				BARGRAPH_BLOCK_SIZE, BARGRAPH_BLOCK_SIZE*3, BARGRAPH_BLOCK_SIZE*5, BARGRAPH_BLOCK_SIZE*7, BARGRAPH_BLOCK_SIZE*9
		};

		//rabbit
		canvasObj.addLineView(ctx, bargraphLayout,
				new int[][]{{BARGRAPH_BLOCK_SIZE+BARGRAPH_BLOCK_SIZE/2, BARGRAPH_HEIGHT},
						{xInitialValuesstep1[0]+BARGRAPH_BLOCK_SIZE/2, BARGRAPH_HEIGHT-(BARGRAPH_BLOCK_SIZE*2)}},
				rabbitTextColor, BARGRAPH_BLOCK_SIZE);

		//parrot
		canvasObj.addLineView(ctx, bargraphLayout,
				new int[][]{{xInitialValuesstep1[1]+BARGRAPH_BLOCK_SIZE/2, BARGRAPH_HEIGHT},
						{xInitialValuesstep1[1]+BARGRAPH_BLOCK_SIZE/2,
								BARGRAPH_HEIGHT-(BARGRAPH_BLOCK_SIZE+MkWidgetUtil.getDpAsPerResolutionX(32))}},
				parrotTextColor, BARGRAPH_BLOCK_SIZE);
		//cat
		canvasObj.addLineView(ctx, bargraphLayout,
				new int[][]{{xInitialValuesstep1[2]+BARGRAPH_BLOCK_SIZE/2, BARGRAPH_HEIGHT},
						{xInitialValuesstep1[2]+BARGRAPH_BLOCK_SIZE/2, BARGRAPH_HEIGHT-(BARGRAPH_BLOCK_SIZE*2+MkWidgetUtil.getDpAsPerResolutionX(24))}},
				catTextColor, BARGRAPH_BLOCK_SIZE);
		//dog
		canvasObj.addLineView(ctx, bargraphLayout,
				new int[][]{{xInitialValuesstep1[3]+BARGRAPH_BLOCK_SIZE/2, BARGRAPH_HEIGHT},
						{xInitialValuesstep1[3]+BARGRAPH_BLOCK_SIZE/2, BARGRAPH_HEIGHT-(BARGRAPH_BLOCK_SIZE*3+MkWidgetUtil.getDpAsPerResolutionX(24))}},
				dogTextColor, BARGRAPH_BLOCK_SIZE);
		//fish
		canvasObj.addLineView(ctx, bargraphLayout,
				new int[][]{{xInitialValuesstep1[4]+BARGRAPH_BLOCK_SIZE/2, BARGRAPH_HEIGHT},
						{xInitialValuesstep1[4]+BARGRAPH_BLOCK_SIZE/2, BARGRAPH_HEIGHT-BARGRAPH_BLOCK_SIZE*2}},
				fishTextColor, BARGRAPH_BLOCK_SIZE);

	}

	/**
	 * Draws a small ring in each legend layout, centered at 10 dp with a 10 dp radius, in
	 * step3Textcolors[i]; indicator i and color i are paired by index, so the indicator ids and
	 * the colors in declareParams must keep the same length and order. Then draws the ring chart
	 * outline, centered at (RADIUS, RADIUS).
	 */
	private void drawCircle() {
		for(int i=0; i < step3CircleIndicatoridsArr.length; i++){
			canvasObj.addArcView(this.ctx, step3CircleIndicatoridsArr[i],
					step3Textcolors[i],
					new int[]{MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(10)},
					MkWidgetUtil.getDpAsPerResolutionX(10),
					MkWidgetUtil.getDpAsPerResolutionX(2), true);
		}

		canvasObj.addArcView(this.ctx, pieChartLayout, pieChartColor, new int[]{RADIUS, RADIUS}, RADIUS, MkWidgetUtil.getDpAsPerResolutionX(2), true);
	}

	/**
	 * Plots two score lines over seven tests that share x positions and differ only in y.
	 */
	private void drawDoubleLine() {
		xinitvaluestep2line1 = new int[]{DOUBLELINEGRAPH_BLOCK_SIZE, DOUBLELINEGRAPH_BLOCK_SIZE*3,
				DOUBLELINEGRAPH_BLOCK_SIZE*5, DOUBLELINEGRAPH_BLOCK_SIZE*7,
				DOUBLELINEGRAPH_BLOCK_SIZE*9, DOUBLELINEGRAPH_BLOCK_SIZE*11,
				DOUBLELINEGRAPH_BLOCK_SIZE*13};

		// y is measured down from the top, 30 dp per row and 2 points per row under the side
		// labels 10 to 2, so in unscaled dp score = 10 − y / 15. This line reads 6, 8, 3, 9, 10,
		// 7, 7: a jump of 6 from test 3 to test 4 and a fall of 5 from test 2 to test 3, matching
		// the Rohan answers in ansStep2.
		yinitvaluestep2line1 = new int[]{DOUBLELINEGRAPH_BLOCK_SIZE*2, DOUBLELINEGRAPH_BLOCK_SIZE,
				DOUBLELINEGRAPH_BLOCK_SIZE*3+DOUBLELINEGRAPH_BLOCK_SIZE/2, DOUBLELINEGRAPH_BLOCK_SIZE/2,
				0, DOUBLELINEGRAPH_BLOCK_SIZE/2+DOUBLELINEGRAPH_BLOCK_SIZE,
				DOUBLELINEGRAPH_BLOCK_SIZE/2+DOUBLELINEGRAPH_BLOCK_SIZE};

		// Second line on the same scale: 5, 6, 7, 10, 8, 10, 9, rising one point per test over
		// tests 1 to 3 and totalling 55 against 50 for the first line, matching the Bala answers
		// in ansStep2.
		yinitvaluestep2line2 = new int[]{DOUBLELINEGRAPH_BLOCK_SIZE/2+DOUBLELINEGRAPH_BLOCK_SIZE*2,
				DOUBLELINEGRAPH_BLOCK_SIZE*2, DOUBLELINEGRAPH_BLOCK_SIZE/2+DOUBLELINEGRAPH_BLOCK_SIZE,
				0, DOUBLELINEGRAPH_BLOCK_SIZE, 0,
				DOUBLELINEGRAPH_BLOCK_SIZE/2};

		// All five arrays hold seven entries, so the loops stay in range; if one is shortened, the
		// catch ends drawing at the first bad index and the rest of the graph is left out without
		// an error.
		try {

			// Joins consecutive tests, so length − 1 = 6 segments per line.
			for (int i = 0; i < xinitvaluestep2line1.length - 1; i++) {
				//line 1
				canvasObj.addLineView(ctx, doubleLineGraphPointLayout,
						new int[][]{{xinitvaluestep2line1[i], yinitvaluestep2line1[i]},
								{xinitvaluestep2line1[i + 1],
										yinitvaluestep2line1[i + 1]}},
						line1GraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));

				//line 2
				canvasObj.addLineView(ctx, doubleLineGraphPointLayout,
						new int[][]{{xinitvaluestep2line1[i], yinitvaluestep2line2[i]},
								{xinitvaluestep2line1[i + 1],
										yinitvaluestep2line2[i + 1]}},
						line2GraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));

			}

			// Dot positions equal the line arrays except that each 0 becomes 3 raw pixels, moving
			// dots at the very top 3 px down.
			yinitvaluestep2point1 = new int[]{DOUBLELINEGRAPH_BLOCK_SIZE*2, DOUBLELINEGRAPH_BLOCK_SIZE,
					DOUBLELINEGRAPH_BLOCK_SIZE*3+DOUBLELINEGRAPH_BLOCK_SIZE/2, DOUBLELINEGRAPH_BLOCK_SIZE/2,
					3, DOUBLELINEGRAPH_BLOCK_SIZE/2+DOUBLELINEGRAPH_BLOCK_SIZE,
					DOUBLELINEGRAPH_BLOCK_SIZE/2+DOUBLELINEGRAPH_BLOCK_SIZE};

			yinitvaluestep2point2 = new int[]{DOUBLELINEGRAPH_BLOCK_SIZE/2+DOUBLELINEGRAPH_BLOCK_SIZE*2,
					DOUBLELINEGRAPH_BLOCK_SIZE*2, DOUBLELINEGRAPH_BLOCK_SIZE/2+DOUBLELINEGRAPH_BLOCK_SIZE,
					3, DOUBLELINEGRAPH_BLOCK_SIZE, 3,
					DOUBLELINEGRAPH_BLOCK_SIZE/2};


			//add point
			for (int j = 0; j < xinitvaluestep2line1.length; j++) {

				//line-1
				canvasObj.addArcViewWithId(this.ctx, doubleLineGraphPointLayout, -1, -1, new int[]{xinitvaluestep2line1[j], yinitvaluestep2point1[j]},
						DOUBLELINEGRAPH_RADIUS);

				//line-2
				canvasObj.addArcViewWithId(this.ctx, doubleLineGraphPointLayout, -1, -1, new int[]{xinitvaluestep2line1[j], yinitvaluestep2point2[j]},
						DOUBLELINEGRAPH_RADIUS);
			}

		}catch (IndexOutOfBoundsException e){e.toString();}
	}

	/**
	 * Plots one polyline of 16 points, one every two columns from column 0 to 30, joined into 15
	 * segments, then a dot on each point.
	 */
	private void drawLineGraph() {

		// Each x is an even column plus 3 raw pixels, so the points run from 3 to
		// LINEGRAPH_BLOCK_SIZE * 30 + 3.
		xinitvaluestep4point = new int[]{3, LINEGRAPH_BLOCK_SIZE*2+3,
				LINEGRAPH_BLOCK_SIZE*4+3, LINEGRAPH_BLOCK_SIZE*6+3,
				LINEGRAPH_BLOCK_SIZE*8+3,LINEGRAPH_BLOCK_SIZE*10+3,
				LINEGRAPH_BLOCK_SIZE*12+3, LINEGRAPH_BLOCK_SIZE*14+3,
				LINEGRAPH_BLOCK_SIZE*16+3, LINEGRAPH_BLOCK_SIZE*18+3,
				LINEGRAPH_BLOCK_SIZE*20+3, LINEGRAPH_BLOCK_SIZE*22+3,
				LINEGRAPH_BLOCK_SIZE*24+3,LINEGRAPH_BLOCK_SIZE*26+3,
				LINEGRAPH_BLOCK_SIZE*28+3,LINEGRAPH_BLOCK_SIZE*30+3};

		// y counts down from the top, so LINEGRAPH_BLOCK_SIZE * 10 is the baseline: the first
		// point sits on the axis, the fourth to sixth stay flat at row 7 (three rows up), and the
		// last, at y = 3 px, is at the top. Offsets of +2 and +14 are raw pixels, not scaled.
		yinitvaluestep4point = new int[]{LINEGRAPH_BLOCK_SIZE*10+2,LINEGRAPH_BLOCK_SIZE*9+2,
				LINEGRAPH_BLOCK_SIZE*8+2,LINEGRAPH_BLOCK_SIZE*7+2,
				LINEGRAPH_BLOCK_SIZE*7+2, LINEGRAPH_BLOCK_SIZE*7+2,
				LINEGRAPH_BLOCK_SIZE*7+(LINEGRAPH_BLOCK_SIZE/2)+2, LINEGRAPH_BLOCK_SIZE*8+2,
				LINEGRAPH_BLOCK_SIZE*8+(LINEGRAPH_BLOCK_SIZE/2)+2, LINEGRAPH_BLOCK_SIZE*9+2,
				LINEGRAPH_BLOCK_SIZE*8+14, LINEGRAPH_BLOCK_SIZE*8+2,
				LINEGRAPH_BLOCK_SIZE*6+14, LINEGRAPH_BLOCK_SIZE*5+2,
				LINEGRAPH_BLOCK_SIZE*2+14, 3};

		//point
		try {

			//line join
			for (int i = 0; i < xinitvaluestep4point.length - 1; i++) {
				//line 1
				canvasObj.addLineView(ctx, lineGraphPointLayout,
						new int[][]{{xinitvaluestep4point[i], yinitvaluestep4point[i]},
								{xinitvaluestep4point[i + 1],
										yinitvaluestep4point[i + 1]}},
						line1GraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
			}

			//add point
			for (int j = 0; j < xinitvaluestep4point.length; j++) {
				//line-1
				canvasObj.addArcView(this.ctx, lineGraphPointLayout, -1, new int[]{xinitvaluestep4point[j], yinitvaluestep4point[j]},
						MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2), true);
			}

		}catch (IndexOutOfBoundsException e){e.toString();}

	}

	/**
	 * Fills bargraphLayout with the 4 by 11 grid of 40 dp cells; the same row, column and block
	 * constants size the axes and bars, so they must change together.
	 */
	private void drawGridLinesStep1() {
		canvasObj.addColorBarWithId(ctx, bargraphLayout, new int[]{BARGRAPH_ROWS, BARGRAPH_COLOMN}, -1, BARGRAPH_BLOCK_SIZE, gridLineColor);
	}

	/**
	 * The 5 by 14 grid of 30 dp cells behind the two score lines.
	 */
	private void drawGridstep2() {
		canvasObj.addColorBarWithId(ctx, doubleLineGraphLayout, new int[]{DOUBLELINEGRAPH_ROWS, DOUBLELINEGRAPH_COLOWN}, -1, DOUBLELINEGRAPH_BLOCK_SIZE, gridLineColor);
	}

	/**
	 * The 10 by 31 grid of 16 dp cells behind the journey graph.
	 */
	private void drawGridstep4() {
		canvasObj.addColorBarWithId(ctx, lineGraphLayout, new int[]{LINEGRAPH_ROWS, LINEGRAPH_COLOWN}, -1, LINEGRAPH_BLOCK_SIZE, gridLineColor);
	}

    /**
     * Switches the shared header and graph area to one step: hides the tint layout, shows the
     * bottom panel, sets the header, and makes exactly one graph root visible for
     * fourStepsVisitCount 1 to 4; any other count hides all four. INVISIBLE keeps the hidden
     * graphs' layout space, and their drawn views stay in place.
     */
    private void fourStepsData(String fourStepsQuestionStr, int headerTxtBgColor, int headerTxtColor, int fourStepsVisitCount) {
		tintBgLayout.setVisibility(View.INVISIBLE);
		bottomScreenLayout.setVisibility(View.VISIBLE);
		headerQuesText.setText(fourStepsQuestionStr);
		headerQuesText.setBackgroundColor(headerTxtBgColor);
		headerQuesText.setTextColor(headerTxtColor);
		barGraphRootLayout.setVisibility(fourStepsVisitCount==1? View.VISIBLE: View.INVISIBLE);
		doubleLineGraphRootLayout.setVisibility(fourStepsVisitCount==2? View.VISIBLE: View.INVISIBLE);
		pieChartRootLayout.setVisibility(fourStepsVisitCount==3? View.VISIBLE: View.INVISIBLE);
		lineGraphRootLayout.setVisibility(fourStepsVisitCount==4? View.VISIBLE: View.INVISIBLE);
	}

	/**
	 * Option 0 enables the button with the strong background and option 1 disables it with the
	 * pale one; any other value leaves it unchanged. The click handler has no bounds checks of its
	 * own, so these disabled states are what keep quescount inside a step's questions, since a
	 * disabled button delivers no clicks.
	 */
	private void prevAndNextBtnState(Button btn, int option) {
		if (option == 0) {
			btn.setEnabled(true);
			btn.setBackgroundColor(enableBottomButtonBgColor);
		} else if (option == 1) {
			btn.setEnabled(false);
			btn.setBackgroundColor(disableBottomButtonBgColor);
		}
	}

	/**
	 * Tighter top margins (22 and 17 instead of 32 and 22) go to step 3 question 1 and step 4
	 * question 7, the two question texts that span three lines. The parameters shadow the fields
	 * of the same names, and quesChange_steps passes literal pairs for the question it is showing.
	 * Margins are raw pixels, and the casts need both views to sit in a LinearLayout or they throw
	 * ClassCastException.
	 */
	private void quesAndOptionAlignment(int pagecounter, int quescount) {
		if ((pagecounter == 2 && quescount == 0) || (pagecounter == 3 && quescount == 6)) {
			LinearLayout.LayoutParams layparms = (LinearLayout.LayoutParams) stepsQuesChange_TV.getLayoutParams();
			layparms.topMargin = 22;
			// setLayoutParams is called again after editing the margin so the view requests a new
			// layout; changing the field alone would not.
			stepsQuesChange_TV.setLayoutParams(layparms);
            LinearLayout.LayoutParams layOpparms = (LinearLayout.LayoutParams) optionRootLyout.getLayoutParams();
            layOpparms.topMargin = 17;
            optionRootLyout.setLayoutParams(layOpparms);
		}else {
            LinearLayout.LayoutParams layparms = (LinearLayout.LayoutParams) stepsQuesChange_TV.getLayoutParams();
            layparms.topMargin = 32;
            stepsQuesChange_TV.setLayoutParams(layparms);
            LinearLayout.LayoutParams layOpparms = (LinearLayout.LayoutParams) optionRootLyout.getLayoutParams();
            layOpparms.topMargin = 22;
            optionRootLyout.setLayoutParams(layOpparms);
		}
	}

	/**
	 * Places the four scale labels 20, 15, 10 and 5: x is 5, except 13 for index 3, the
	 * single-digit "5", which is shifted 8 further right. y comes from
	 * SpriteHelper.multiplyAdd(xy, 40, 12), where 40 matches the unscaled bar block. The raw pairs
	 * go through mathUtilObj.scaleDpIntegerPairs before addLabeledGrid.
	 */
	private void setGraphSideTextStep1() {
		Integer[][] initXYvalStep1 = new Integer[graphTextstep1.length][2];
		for (int xy = 0; xy < graphTextstep1.length; xy++) {

			if (xy == 3)
				initXYvalStep1[xy][0] = 13;
			else
				initXYvalStep1[xy][0] = 5;
			initXYvalStep1[xy][1] = SpriteHelper.multiplyAdd(xy, 40, 12);

		}
		canvasObj.addLabeledGrid(ctx, bargraphtextLayout, -1, mathUtilObj.scaleDpIntegerPairs(initXYvalStep1), graphTextstep1, barGraphSideTextColor, (int) MediaHelper.getTextSizePx(16));

	}
	/**
	 * Labels 10, 8, 6, 4 and 2: only index 0, the two-digit "10", keeps x = 5, and the
	 * single-digit rest get 13; the 30 passed to multiplyAdd matches the unscaled two-line block.
	 */
	private void setGraphSideTextStep2() {
		Integer[][] initXYvalStep1 = new Integer[graphTextstep2.length][2];
		for (int xy = 0; xy < graphTextstep2.length; xy++) {

			if (xy == 0)
				initXYvalStep1[xy][0] = 5;
			else
				initXYvalStep1[xy][0] = 13;
			initXYvalStep1[xy][1] = SpriteHelper.multiplyAdd(xy, 30, 15);

		}
		canvasObj.addLabeledGrid(ctx, doubleLineGraphTextLayout, -1, mathUtilObj.scaleDpIntegerPairs(initXYvalStep1), graphTextstep2,
				barGraphSideTextColor, (int) MediaHelper.getTextSizePx(16));

	}

	/**
	 * Ten labels 20 down to 2 at 12 px text: x is 1 for indices 0–5 (the two-digit "20" to "10")
	 * and 7 for indices 6–9 ("8" to "2"); the 16 matches the unscaled journey block.
	 */
	private void setGraphSideTextStep4() {
		Integer[][] initXYvalStep1 = new Integer[graphTextstep4.length][2];
		for (int xy = 0; xy < graphTextstep4.length; xy++) {
			if (xy >= 0 && xy <= 5)
				initXYvalStep1[xy][0] = 1;
			else
				initXYvalStep1[xy][0] = 7;

			initXYvalStep1[xy][1] = SpriteHelper.multiplyAdd(xy, 16, 35);

		}
		canvasObj.addLabeledGrid(ctx, lineGraphTextLayout, -1, mathUtilObj.scaleDpIntegerPairs(initXYvalStep1), graphTextstep4, barGraphSideTextColor, (int) MediaHelper.getTextSizePx(12));

	}

	/**
	 * Puts the 15 time labels 2 to 30 under the axis at x = xy × 32 + 21, a spacing of two
	 * unscaled 16 dp columns, with 5 more for xy 0–3, the single-digit labels 2, 4, 6 and 8. For
	 * example, "2" lands at 26 and "10" (xy 4) at 149; y is a fixed 8.
	 */
	private void setGraphBelowTextStep4() {

        Integer[][] initXYvalStep1 = new Integer[graphText2step4.length][2];
        for (int xy = 0; xy < graphText2step4.length; xy++) {
            if(xy >=0 && xy <=3)
                initXYvalStep1[xy][0] = xy * 2 * 16 + 5 + 21;
            else
                initXYvalStep1[xy][0] = xy * 2 * 16 + 21;

            initXYvalStep1[xy][1] = 8;

        }
        canvasObj.addLabeledGrid(ctx, lineGraphTextBelowGraphLayout, -1, mathUtilObj.scaleDpIntegerPairs(initXYvalStep1), graphText2step4,barGraphSideTextColor, (int) MediaHelper.getTextSizePx(12));

	}

	/**
	 * Gives every visited step's pagination tab the same visited image and dark text. Flags are
	 * never cleared, so a visited tab keeps this look until a handler sets its own image; the tab
	 * just pressed also gets it, because its flag is set before this call and its ACTION_UP
	 * replaces the image.
	 */
	private void setIsvisitedStep() {

		for (int f = 0; f < initialAllStepsTVidsArr.length; f++) {
			if (isvisitedStepArr[f] == true) {
				pagination_tvIdsArr[f].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_7")));
				pagination_tvIdsArr[f].setTextColor(headerstep1TextColor);
			}
		}
	}

	/**
	 * Loads a question and resets all four options to enabled with default colors, wiping any
	 * verdict colors from the question shown before. optionValStr needs at least four entries or
	 * this throws ArrayIndexOutOfBoundsException; every option list in declareParams has exactly
	 * four.
	 */
	private void stepQuestions(String stepsQueStr, final String[] optionValStr) {

		stepsQuesChange_TV.setText(stepsQueStr);
		for (int i = 0; i < optionsTvIdsArr.length; i++) {

			optionsTvIdsArr[i].setEnabled(true);
			optionsTvIdsArr[i].setText(optionValStr[i]);
			optionsTvIdsArr[i].setBackgroundColor(defaultoptionBgColor);
			optionsTvIdsArr[i].setTextColor(defaultoptionTextColor);
		}

	}

	/**
	 * Records the picked option for the current step and question, then grades it; nextButtonData
	 * and previousButtonData repaint this stored view later. On each step's last question it also
	 * disables next and re-enables the other steps' tabs, which a tab's ACTION_DOWN had disabled.
	 */
	private void touchOptionStoreIntoArray(TextView option) {

		switch (pagecounter) {
			case 0:
				if (quescount == 0) {
					storeTouchOption_step1[0] = option;
					validOrInvalidOption(option, ansStep1[0]);
				} else if (quescount == 1) {
					storeTouchOption_step1[1] = option;
					validOrInvalidOption(option, ansStep1[1]);
				} else if (quescount == 2) {
					storeTouchOption_step1[2] = option;
					validOrInvalidOption(option, ansStep1[2]);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					pagination_tvIdsArr[1].setEnabled(true);
					pagination_tvIdsArr[2].setEnabled(true);
					pagination_tvIdsArr[3].setEnabled(true);
				}
				break;
			case 1:
				if (quescount == 0) {
					// touchOptionValue is set to the current question in steps 2 and 3 only; steps
					// 1 and 4 leave it to the next and previous counting.
					touchOptionValue = quescount;
					storeTouchOption_step2[0] = option;
					validOrInvalidOption(option, ansStep2[0]);
				} else if (quescount == 1) {
					touchOptionValue = quescount;
					storeTouchOption_step2[1] = option;
					validOrInvalidOption(option, ansStep2[1]);
				} else if (quescount == 2) {
					touchOptionValue = quescount;
					storeTouchOption_step2[2] = option;
					validOrInvalidOption(option, ansStep2[2]);
				} else if (quescount == 3) {
					touchOptionValue = quescount;
					storeTouchOption_step2[3] = option;
					validOrInvalidOption(option, ansStep2[3]);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					pagination_tvIdsArr[0].setEnabled(true);
					pagination_tvIdsArr[2].setEnabled(true);
					pagination_tvIdsArr[3].setEnabled(true);
				}
				break;
			case 2:
				if (quescount == 0) {
					touchOptionValue = quescount;
					storeTouchOption_step3[0] = option;
					validOrInvalidOption(option, ansStep3[0]);
				} else if (quescount == 1) {
					touchOptionValue = quescount;
					storeTouchOption_step3[1] = option;
					validOrInvalidOption(option, ansStep3[1]);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					pagination_tvIdsArr[0].setEnabled(true);
					pagination_tvIdsArr[1].setEnabled(true);
					pagination_tvIdsArr[3].setEnabled(true);
				}
				break;
			case 3:
				if (quescount == 0) {
					// The first touch only marks the option and disables next again, undoing the
					// enable McqOptionSelectClass did on release; the second grades both picks
					// together against ansStep4[0] and ansStep4[2], "A" and "C". Touching the same
					// option twice fills both slots with it. The counter is not lowered in this
					// class, so any later touch here, e.g. after coming back, regrades the stored
					// first pick with the new one.
					step4ques1touchcount++;
					if (step4ques1touchcount == 1) {
						storeTouchOption_step4[0] = option;
						step4Ques1OptionTab1(option);
						prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					} else if (step4ques1touchcount > 1) {
						storeTouchOption_step4[1] = option;
						step4Ques1OptionTab2(storeTouchOption_step4[0], option, ansStep4[0], ansStep4[2]);
					}
				} else if (quescount == 1) {
					// From question 2 on, step 4 stores at quescount + 1, since question 1 used
					// slots 0 and 1. Questions 2 to 5 share the A–D options and are graded against
					// ansStep4 entries 3, 2, 1 and 3, i.e. "D", "C", "B", "D".
					storeTouchOption_step4[2] = option;
					validOrInvalidOption(option, ansStep4[3]);

				} else if (quescount == 2) {
					storeTouchOption_step4[3] = option;
					validOrInvalidOption(option, ansStep4[2]);

				}else if (quescount == 3) {
					storeTouchOption_step4[4] = option;
					validOrInvalidOption(option, ansStep4[1]);

				}else if (quescount == 4) {
					storeTouchOption_step4[5] = option;
					validOrInvalidOption(option, ansStep4[3]);
				}
				else if (quescount == 5) {
					storeTouchOption_step4[6] = option;
					validOrInvalidOption(option, ansStep4[4]);

				}
				else if (quescount == 6) {
					storeTouchOption_step4[7] = option;
					validOrInvalidOption(option, ansStep4[5]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					pagination_tvIdsArr[0].setEnabled(true);
					pagination_tvIdsArr[1].setEnabled(true);
					pagination_tvIdsArr[2].setEnabled(true);
				}

				break;
		}
	}

	/**
	 * Grades a pick: the picked view turns valid or invalid by comparing its text with ansStr, any
	 * option whose text equals ansStr is painted valid too, so the right answer shows after a
	 * wrong pick, and all four options are disabled. A disabled view's OnTouchListener is not
	 * called, so this blocks a second pick. A null view or empty text is ignored, so callers may
	 * pass the stored pick of an unanswered question. Example: on step 1 question 1, a "Cat" pick
	 * turns red and "Dog" green.
	 */
	private void validOrInvalidOption(TextView seloptionTv, String ansStr) {
		if (seloptionTv != null) {
			if (seloptionTv.getText().toString().length() > 0) {
				seloptionTv.setBackgroundColor((seloptionTv.getText().equals(ansStr)) ? validOptionBgColor : invalidOptionBgColor);
				seloptionTv.setTextColor(Color.WHITE);
				for (int result = 0; result < optionsTvIdsArr.length; result++) {
					if (optionsTvIdsArr[result].getText().equals(ansStr)) {
						optionsTvIdsArr[result].setBackgroundColor(validOptionBgColor);
						optionsTvIdsArr[result].setTextColor(Color.WHITE);
					}
				}

				for (int opti = 0; opti < optionsTvIdsArr.length; opti++) {
					optionsTvIdsArr[opti].setEnabled(false);
				}
			}
		}
	}

	/**
	 * Runs after next has advanced quescount and quesChange_steps has reset the options. If the
	 * new question was answered before, it regrades the stored pick to show the verdict again and
	 * enables next, or keeps next disabled on a step's last question; an unanswered question keeps
	 * the disabled next from quesChange_steps. Question 0 never appears, since next cannot land on
	 * it.
	 */
	private void nextButtonData() {
		switch (pagecounter) {
			case 0:
				if (quescount == 1) {
					if (storeTouchOption_step1[1] != null) {
						validOrInvalidOption(storeTouchOption_step1[1], ansStep1[1]);
						prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
					}
				} else if (quescount == 2) {
					if (storeTouchOption_step1[2] != null) {
						validOrInvalidOption(storeTouchOption_step1[2], ansStep1[2]);
						prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					}
				}
				break;
			case 1:
				if (quescount == 1) {
					if (storeTouchOption_step2[1] != null) {
						validOrInvalidOption(storeTouchOption_step2[1], ansStep2[1]);
						prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
					}
				} else if (quescount == 2) {
					if (storeTouchOption_step2[2] != null) {
						validOrInvalidOption(storeTouchOption_step2[2], ansStep2[2]);
						prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
					}
				} else if (quescount == 3) {
					if (storeTouchOption_step2[3] != null) {
						validOrInvalidOption(storeTouchOption_step2[3], ansStep2[3]);
						prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					}
				}
				break;
			case 2:
				if (quescount == 1) {
					if (storeTouchOption_step3[1] != null) {
						validOrInvalidOption(storeTouchOption_step3[1], ansStep3[1]);
						prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					}
				}
				break;
			case 3:
				if (quescount == 1) {
					if (storeTouchOption_step4[2] != null) {
						validOrInvalidOption(storeTouchOption_step4[2], ansStep4[3]);
						prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
					}
				} else if (quescount == 2) {
					if (storeTouchOption_step4[3] != null) {
						validOrInvalidOption(storeTouchOption_step4[3], ansStep4[2]);
						prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                    }
				} else if (quescount == 3) {
					if (storeTouchOption_step4[4] != null) {
						validOrInvalidOption(storeTouchOption_step4[4], ansStep4[1]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                    }
				} else if (quescount == 4) {
					if (storeTouchOption_step4[5] != null) {
						validOrInvalidOption(storeTouchOption_step4[5], ansStep4[3]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                            }
				} else if (quescount == 5) {
					if (storeTouchOption_step4[6] != null) {
						validOrInvalidOption(storeTouchOption_step4[6], ansStep4[4]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                    }
				} else if (quescount == 6) {
					if (storeTouchOption_step4[7] != null) {
						validOrInvalidOption(storeTouchOption_step4[7], ansStep4[5]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					}
				}
				break;
		}
	}

	/**
	 * Counterpart for stepping back: regrades the stored pick of the question now shown and
	 * enables next, and on question 0 also disables previous. It covers every question except each
	 * step's last, the only ones previous can land on; tab revisits also call it with quescount 0.
	 */
	private void previousButtonData() {
		switch (pagecounter) {
			case 0:
				if (quescount == 0) {
					validOrInvalidOption(storeTouchOption_step1[0], ansStep1[0]);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
				} else if (quescount == 1) {
					validOrInvalidOption(storeTouchOption_step1[1], ansStep1[1]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
				}
				break;
			case 1:
				if (quescount == 0) {
					validOrInvalidOption(storeTouchOption_step2[0], ansStep2[0]);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                } else if (quescount == 1) {
					validOrInvalidOption(storeTouchOption_step2[1], ansStep2[1]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                } else if (quescount == 2) {
					validOrInvalidOption(storeTouchOption_step2[2], ansStep2[2]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                }
				break;
			case 2:
				if (quescount == 0) {
					validOrInvalidOption(storeTouchOption_step3[0], ansStep3[0]);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);

                }
				break;
			case 3:
				if (quescount == 0) {
					if (step4ques1touchcount > 1) {
						// With two picks made both are repainted; with one, validOrInvalidOption
						// grades it against "A" alone and disables the options.
						step4Ques1OptionTab2(storeTouchOption_step4[0], storeTouchOption_step4[1], ansStep4[0], ansStep4[2]);
					} else {
						validOrInvalidOption(storeTouchOption_step4[0], ansStep4[0]);
					}
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);

                } else if (quescount == 1) {
					validOrInvalidOption(storeTouchOption_step4[2], ansStep4[3]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                } else if (quescount == 2) {
					validOrInvalidOption(storeTouchOption_step4[3], ansStep4[2]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                }else if (quescount == 3) {
					validOrInvalidOption(storeTouchOption_step4[4], ansStep4[1]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                }else if (quescount == 4) {
					validOrInvalidOption(storeTouchOption_step4[5], ansStep4[3]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                }
				else if (quescount == 5) {
					validOrInvalidOption(storeTouchOption_step4[6], ansStep4[4]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                }
				break;
		}
	}

	/**
	 * Marks the first of the two picks with step4Ques1firstTouchEventColor and dark text without
	 * grading it, and leaves every option enabled so a second pick can follow.
	 */
	private void step4Ques1OptionTab1(TextView opTv1) {
		if (step4ques1touchcount == 1) {
			opTv1.setBackgroundColor(step4Ques1firstTouchEventColor);
			opTv1.setTextColor(headerstep1TextColor);
		}
	}

	/**
	 * Grades both picks at once: each turns valid if its text equals either accepted answer, else
	 * invalid; then both accepted answers are painted valid and all options disabled. Example:
	 * picks "A" then "B" against "A" and "C" give A valid, B invalid and C valid. Both views must
	 * be non-null; the counter only exceeds 1 after a touch on this question has filled slots 0
	 * and 1.
	 */
	private void step4Ques1OptionTab2(TextView otv1, TextView otv2, String osttextAns1, String osttextAns2) {

		if (step4ques1touchcount > 1) {
			otv1.setBackgroundColor(
					(otv1.getText().equals(osttextAns1) || otv1.getText().equals(osttextAns2)) ? validOptionBgColor : invalidOptionBgColor);
			otv1.setTextColor(Color.WHITE);
			otv2.setBackgroundColor(
					(otv2.getText().equals(osttextAns1) || otv2.getText().equals(osttextAns2)) ? validOptionBgColor : invalidOptionBgColor);
			otv2.setTextColor(Color.WHITE);
			for (int i = 0; i < optionsTvIdsArr.length; i++) {
				if (optionsTvIdsArr[i].getText().equals(osttextAns1)) {
					optionsTvIdsArr[i].setBackgroundColor(validOptionBgColor);
					optionsTvIdsArr[i].setTextColor(Color.WHITE);
				}
				if (optionsTvIdsArr[i].getText().equals(osttextAns2)) {
					optionsTvIdsArr[i].setBackgroundColor(validOptionBgColor);
					optionsTvIdsArr[i].setTextColor(Color.WHITE);
				}
			}
			for (int j = 0; j < optionsTvIdsArr.length; j++) {
				optionsTvIdsArr[j].setEnabled(false);
			}
		}

	}

	/**
	 * Sets up step 1 much as a press and release on the first pagination tab does: marks it
	 * visited, disables and greys the other tabs, counts a visit, and renders through
	 * quesChange_steps. It does not reset quescount, so it renders whichever question index is
	 * current.
	 */
	private void initQuestion1() {
		initialAllStepsTVidsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
		pagecounter = 0;
		isvisitedStepArr[0] = true;

		pagination_tvIdsArr[1].setEnabled(false);pagination_tvIdsArr[2].setEnabled(false);pagination_tvIdsArr[3].setEnabled(false);
		pagination_tvIdsArr[1].setAlpha(0.3f);pagination_tvIdsArr[2].setAlpha(0.3f);pagination_tvIdsArr[3].setAlpha(0.3f);

		pagination1Visit++;
		pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));
		fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);
		quesChange_steps();
	}

	/**
	 * Central renderer for (pagecounter, quescount): shows the step's graph and header, loads the
	 * question and options, sets margins, disables next, and disables previous on question 1 and
	 * enables it after. On each step's last question it also enables the other tabs and restores
	 * their full alpha. A quescount with no branch in the step changes only the header and graph.
	 */
	private void quesChange_steps() {
		switch (pagecounter) {
			case 0:
				fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);
				if (quescount == 0) {
					stepQuestions("1. Which of these is the group's\nmost loved pet?", step1_q1And3optionArr);
					quesAndOptionAlignment(0, 0);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
				} else if (quescount == 1) {
					stepQuestions("2. Which two pets are liked\nequally by the group?", step1_q2optionArr);
					quesAndOptionAlignment(0, 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
				} else if (quescount == 2) {
					stepQuestions("3. Which pet is the least liked\nby the group?", step1_q1And3optionArr);
					quesAndOptionAlignment(0, 2);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
					pagination_tvIdsArr[1].setEnabled(true);pagination_tvIdsArr[2].setEnabled(true);pagination_tvIdsArr[3].setEnabled(true);
					pagination_tvIdsArr[1].setAlpha(1.0f);pagination_tvIdsArr[2].setAlpha(1.0f);pagination_tvIdsArr[3].setAlpha(1.0f);
				}
				break;

			case 1:
				fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(), purpleHeaderBgColor, Color.WHITE, 2);
				if (quescount == 0) {
					stepQuestions("1. Who shows better overall\nperformance?", step2_q1Arr);
					quesAndOptionAlignment(1, 0);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
				} else if (quescount == 1) {
					stepQuestions("2. Which part shows a uniform\nimprovement in scores?", step2_q2Arr);
					quesAndOptionAlignment(1, 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);

				} else if (quescount == 2) {
					stepQuestions("3. Which part shows sharpest\nimprovement in scores?", step2_q3Arr);
					quesAndOptionAlignment(1, 2);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);

				} else if (quescount == 3) {
					stepQuestions("4. Which part shows sharpest\ndecline in scores?", step2_q4Arr);
					quesAndOptionAlignment(1, 3);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
					pagination_tvIdsArr[0].setEnabled(true);pagination_tvIdsArr[2].setEnabled(true);pagination_tvIdsArr[3].setEnabled(true);
					pagination_tvIdsArr[0].setAlpha(1.0f);pagination_tvIdsArr[2].setAlpha(1.0f);pagination_tvIdsArr[3].setAlpha(1.0f);
				}
				break;

			case 2:
				fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.", pinkHeaderBgColor, Color.WHITE, 3);
				if (quescount == 0) {
					// One of the two three-line question texts; see quesAndOptionAlignment.
					stepQuestions("1. Which mode of transport is\npreferred by half of the students\nin the school?", step3_q1Arr);
					quesAndOptionAlignment(2, 0);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
				} else if (quescount == 1) {
					stepQuestions("2. Which is the least preferred\nmode of transport?", step3_q2Arr);
					quesAndOptionAlignment(2, 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
					pagination_tvIdsArr[0].setEnabled(true);pagination_tvIdsArr[1].setEnabled(true);pagination_tvIdsArr[3].setEnabled(true);
					pagination_tvIdsArr[0].setAlpha(1.0f);pagination_tvIdsArr[1].setAlpha(1.0f);pagination_tvIdsArr[3].setAlpha(1.0f);
				}
				break;

			case 3:
				fourStepsData("Given here is a graph of Mohan's journey from his house to the school.", blueHeaderBgColor, Color.WHITE, 4);
				if (quescount == 0) {
					// Questions 1 to 5 reuse the A–D options that name the segments labelled in
					// cordinateLinesStep4; question 1 takes two picks, see
					// touchOptionStoreIntoArray.
					stepQuestions("1. Which parts of journeys indicate\nuniform motion?", step4_q1Toq5Arr);
					quesAndOptionAlignment(3, 0);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
				} else if (quescount == 1) {
					stepQuestions("2. Which part of the journey\nindicates non-uniform motion?", step4_q1Toq5Arr);
					quesAndOptionAlignment(3, 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
				} else if (quescount == 2) {
					stepQuestions("3. In which part is Mohan returning\nto his house?", step4_q1Toq5Arr);
					quesAndOptionAlignment(3, 2);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
				} else if (quescount == 3) {
					stepQuestions("4. In which part does Mohan not\nmove at all (stationary)?", step4_q1Toq5Arr);
					quesAndOptionAlignment(3, 3);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);

				} else if (quescount == 4) {
					stepQuestions("5. In which part does Mohan\ntravel fastest?", step4_q1Toq5Arr);
					quesAndOptionAlignment(3, 4);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);

				}
				else if (quescount == 5) {
					stepQuestions("6. What does the slope of OP in the\ntriangle OPQ reprsent?", step4_q6Arr);
					quesAndOptionAlignment(3, 5);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);

				}
				else if (quescount == 6) {
					stepQuestions("7. Considering the value at point R,\nthe speed at which Mohan is\n going to school is:", step4_q7Arr);
					quesAndOptionAlignment(3, 6);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
					pagination_tvIdsArr[0].setEnabled(true);pagination_tvIdsArr[1].setEnabled(true);pagination_tvIdsArr[2].setEnabled(true);
					pagination_tvIdsArr[0].setAlpha(1.0f);pagination_tvIdsArr[1].setAlpha(1.0f);pagination_tvIdsArr[2].setAlpha(1.0f);
				}
				break;
		}

	}

	/**
	 * Handles the four step tabs and four pagination tabs in two phases. ACTION_DOWN switches
	 * state: it sets pagecounter, marks the step visited, sets a pressed image and greys the other
	 * tabs, and pagination tabs also reset quescount to 0. ACTION_UP shows the step's tab image,
	 * header and graph and renders the question through quesChange_steps. Disabled tabs get no
	 * touches until quesChange_steps, touchOptionStoreIntoArray or a revisit enables them.
	 */
	public class SelectOneStepFromFourClass implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					switch (v.getId()) {

						// Step tabs keep the current quescount, so the step opens at that question
						// index, which must exist in the new step for quesChange_steps to load a
						// question.
						case R.id.step1_tv:
							initialAllStepsTVidsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							pagecounter = 0;
							isvisitedStepArr[0] = true;
							pagination_tvIdsArr[1].setEnabled(false);pagination_tvIdsArr[2].setEnabled(false);pagination_tvIdsArr[3].setEnabled(false);
							pagination_tvIdsArr[1].setAlpha(0.3f);pagination_tvIdsArr[2].setAlpha(0.3f);pagination_tvIdsArr[3].setAlpha(0.3f);
							break;
						case R.id.step2_tv:
							initialAllStepsTVidsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							pagecounter = 1;
							isvisitedStepArr[1] = true;

							pagination_tvIdsArr[0].setEnabled(false);pagination_tvIdsArr[2].setEnabled(false);pagination_tvIdsArr[3].setEnabled(false);
							pagination_tvIdsArr[0].setAlpha(0.3f);pagination_tvIdsArr[2].setAlpha(0.3f);pagination_tvIdsArr[3].setAlpha(0.3f);
							break;
						case R.id.step3_tv:
							initialAllStepsTVidsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							pagecounter = 2;
							isvisitedStepArr[2] = true;

							pagination_tvIdsArr[0].setEnabled(false);pagination_tvIdsArr[1].setEnabled(false);pagination_tvIdsArr[3].setEnabled(false);
							pagination_tvIdsArr[0].setAlpha(0.3f);pagination_tvIdsArr[1].setAlpha(0.3f);pagination_tvIdsArr[3].setAlpha(0.3f);
							break;
						// Unlike the other step tabs, this one only greys the other tabs and
						// leaves them enabled.
						case R.id.step4_tv:
							initialAllStepsTVidsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							pagecounter = 3;
							isvisitedStepArr[3] = true;

							pagination_tvIdsArr[0].setAlpha(0.3f);pagination_tvIdsArr[1].setAlpha(0.3f);pagination_tvIdsArr[2].setAlpha(0.3f);
							break;

						// Pagination tabs restart their step at question 1, and since the flag is
						// set before setIsvisitedStep the pressed tab briefly shows the visited
						// image.
						case R.id.pagination1_tv:
							pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							pagecounter = 0;
							quescount = 0;

							isvisitedStepArr[0] = true;
							setIsvisitedStep();

							pagination_tvIdsArr[1].setEnabled(false);pagination_tvIdsArr[2].setEnabled(false);pagination_tvIdsArr[3].setEnabled(false);
							pagination_tvIdsArr[1].setAlpha(0.3f);pagination_tvIdsArr[2].setAlpha(0.3f);pagination_tvIdsArr[3].setAlpha(0.3f);

							break;

						case R.id.pagination2_tv:
							pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							pagecounter = 1;
							quescount = 0;

							isvisitedStepArr[1] = true;
							setIsvisitedStep();

							pagination_tvIdsArr[0].setEnabled(false);pagination_tvIdsArr[2].setEnabled(false);pagination_tvIdsArr[3].setEnabled(false);
							pagination_tvIdsArr[0].setAlpha(0.3f);pagination_tvIdsArr[2].setAlpha(0.3f);pagination_tvIdsArr[3].setAlpha(0.3f);
							break;
						case R.id.pagination3_tv:
							pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							pagecounter = 2;
							quescount = 0;

							isvisitedStepArr[2] = true;
							setIsvisitedStep();

							pagination_tvIdsArr[0].setEnabled(false);pagination_tvIdsArr[1].setEnabled(false);pagination_tvIdsArr[3].setEnabled(false);
							pagination_tvIdsArr[0].setAlpha(0.3f);pagination_tvIdsArr[1].setAlpha(0.3f);pagination_tvIdsArr[3].setAlpha(0.3f);
							break;
						case R.id.pagination4_tv:
							pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
							pagecounter = 3;
							quescount = 0;

							isvisitedStepArr[3] = true;
							setIsvisitedStep();

							pagination_tvIdsArr[0].setEnabled(false);pagination_tvIdsArr[1].setEnabled(false);pagination_tvIdsArr[2].setEnabled(false);
							pagination_tvIdsArr[0].setAlpha(0.3f);pagination_tvIdsArr[1].setAlpha(0.3f);pagination_tvIdsArr[2].setAlpha(0.3f);
							break;
					}
					break;
				case MotionEvent.ACTION_UP:
					switch (v.getId()) {

						case R.id.step1_tv:
							// The step tab and the pagination tab of a step raise the same visit
							// counter.
							pagination1Visit++;

							pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));
							fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);
							quesChange_steps();
							break;
						case R.id.step2_tv:
							pagination2Visit++;

							pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_2")));
							pagination_tvIdsArr[1].setTextColor(Color.WHITE);
							fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(), purpleHeaderBgColor, Color.WHITE, 2);
							quesChange_steps();
							break;
						case R.id.step3_tv:
							pagination3Visit++;

							pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_3")));
							pagination_tvIdsArr[2].setTextColor(Color.WHITE);
							fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.", pinkHeaderBgColor, Color.WHITE, 3);
							quesChange_steps();
							break;
						case R.id.step4_tv:
							pagination4Visit++;

							pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_4")));
							pagination_tvIdsArr[3].setTextColor(Color.WHITE);
							fourStepsData("Given here is a graph of Mohan's journey from his house to the school.", blueHeaderBgColor, Color.WHITE, 4);
							quesChange_steps();
							break;

						case R.id.pagination1_tv:
							pagination1Visit++;

							pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));
							fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);
							quesChange_steps();
							// From the second visit on, previousButtonData repaints question 1's
							// saved verdict and enables next, and the other tabs are enabled but
							// keep the 0.3 alpha from ACTION_DOWN until quesChange_steps restores
							// it. On a first visit next stays disabled until an option is
							// released.
							if (pagination1Visit > 1) {
								previousButtonData();

								pagination_tvIdsArr[1].setEnabled(true);pagination_tvIdsArr[2].setEnabled(true);pagination_tvIdsArr[3].setEnabled(true);
							}
							break;
						case R.id.pagination2_tv:
							pagination2Visit++;

							pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_2")));
							pagination_tvIdsArr[1].setTextColor(Color.WHITE);
							fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(), purpleHeaderBgColor, Color.WHITE, 2);
							quesChange_steps();
							if (pagination2Visit > 1) {
								previousButtonData();

								pagination_tvIdsArr[0].setEnabled(true);pagination_tvIdsArr[2].setEnabled(true);pagination_tvIdsArr[3].setEnabled(true);
							}
							break;
						case R.id.pagination3_tv:
							pagination3Visit++;

							pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_3")));
							pagination_tvIdsArr[2].setTextColor(Color.WHITE);
							fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.", pinkHeaderBgColor, Color.WHITE, 3);
							quesChange_steps();
							if (pagination3Visit > 1) {
								previousButtonData();

								pagination_tvIdsArr[0].setEnabled(true);pagination_tvIdsArr[1].setEnabled(true);pagination_tvIdsArr[3].setEnabled(true);
							}
							break;
						case R.id.pagination4_tv:
							pagination4Visit++;

							pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_4")));
							pagination_tvIdsArr[3].setTextColor(Color.WHITE);
							fourStepsData("Given here is a graph of Mohan's journey from his house to the school.", blueHeaderBgColor, Color.WHITE, 4);
							quesChange_steps();
							if (pagination4Visit > 1) {
								previousButtonData();

								pagination_tvIdsArr[0].setEnabled(true);pagination_tvIdsArr[1].setEnabled(true);pagination_tvIdsArr[2].setEnabled(true);
							}

							break;
					}
					break;
			}

			// Returning true consumes each event, so the tab's own touch handling does not run and
			// the tab keeps receiving the rest of the gesture after ACTION_DOWN.
			return true;
		}
	}

	/**
	 * A press paints the option with the select color; the release enables next and passes the
	 * option to touchOptionStoreIntoArray, which grades it and disables all options, or on step 4
	 * question 1's first pick disables next again. Only ACTION_DOWN and ACTION_UP are handled, so
	 * a gesture ending in ACTION_CANCEL keeps the select color without grading.
	 */
	public class McqOptionSelectClass implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					switch (v.getId()) {
						case R.id.option1_tv:
							optionsTvIdsArr[0].setBackgroundColor(selectOptionBgColor);
							optionsTvIdsArr[0].setTextColor(Color.WHITE);
							break;
						case R.id.option2_tv:
							optionsTvIdsArr[1].setBackgroundColor(selectOptionBgColor);
							optionsTvIdsArr[1].setTextColor(Color.WHITE);
							break;
						case R.id.option3_tv:
							optionsTvIdsArr[2].setBackgroundColor(selectOptionBgColor);
							optionsTvIdsArr[2].setTextColor(Color.WHITE);
							break;
						case R.id.option4_tv:
							optionsTvIdsArr[3].setBackgroundColor(selectOptionBgColor);
							optionsTvIdsArr[3].setTextColor(Color.WHITE);
							break;
					}
					break;
				case MotionEvent.ACTION_UP:
					switch (v.getId()) {
						case R.id.option1_tv:
							prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
							touchOptionStoreIntoArray(optionsTvIdsArr[0]);
							break;
						case R.id.option2_tv:
							prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
							touchOptionStoreIntoArray(optionsTvIdsArr[1]);
							break;
						case R.id.option3_tv:
							prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
							touchOptionStoreIntoArray(optionsTvIdsArr[2]);
							break;
						case R.id.option4_tv:
							prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
							touchOptionStoreIntoArray(optionsTvIdsArr[3]);
							break;
					}
					break;

			}

			return true;
		}
	}

	/**
	 * Moves one question forward or back within the current step. quescount changes first,
	 * quesChange_steps then re-renders with fresh options and default button states, and only
	 * after that does nextButtonData or previousButtonData repaint a saved verdict; in the reverse
	 * order stepQuestions would wipe the verdict colors. Range is held by the buttons' disabled
	 * states, not here.
	 */
	public class NextAndPreviousActionClickClass implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.next_btn:
					quescount++;
					touchOptionValue++;
					quesChange_steps();
					// touchOptionValue starts at -1 and moves with each press; nextButtonData is
					// skipped only when the increment lands exactly on -1, i.e. the counter stood
					// at -2. From the initial -1 the first next makes it 0, so the saved pick is
					// checked.
					if (touchOptionValue != -1) {
						nextButtonData();
					}
					break;
				case R.id.previous_btn:
					quescount--;
					touchOptionValue--;
					quesChange_steps();
					previousButtonData();
					break;
			}
		}
	}

	/**
	 * Initialises all state and caches widget references; it must run before any draw method or
	 * listener. The id arrays are looked up in order, so index i means the same step or option in
	 * every array used elsewhere. findViewById returns null for an id that is not in the inflated
	 * layout, which would fail on first use.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		//variable
		quescount = 0;
		// -1 means no next or previous press has happened yet.
		touchOptionValue = -1;
		pagination1Visit = 0;
		pagination2Visit = 0;
		pagination3Visit = 0;
		pagination4Visit = 0;

		isvisitedStepArr = new boolean[]{false, false, false, false};

		// One slot per question: steps 1 to 3 have 3, 4 and 2 questions; step 4 has 7 questions
		// but 8 slots, because question 1 stores two picks.
		storeTouchOption_step1 = new TextView[3];
		storeTouchOption_step2 = new TextView[4];
		storeTouchOption_step3 = new TextView[2];
		storeTouchOption_step4 = new TextView[8];


		// Side scale labels are listed top to bottom and time labels left to right; each array's
		// length sets how many labels its setGraph method places.
		graphTextstep1 = new String[]{"20", "15", "10", "5"};
		graphTextstep2 = new String[]{"10","8", "6", "4", "2"};
		graphTextstep4 = new String[]{ "20", "18", "16", "14", "12", "10", "8", "6", "4", "2"};
        graphText2step4 = new String[]{"2", "4", "6", "8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30"};
        graphStepText2step4 = new String[]{"A", "B", "C", "D"};

		// Top-left corner of the slice bounding box, RADIUS + 1 left of and above the center
		// (CENTER_X, CENTER_Y).
		arcPoints = new int[]{CENTER_X-RADIUS-1, CENTER_Y-RADIUS-1};

		//optionArr
		step1_q1And3optionArr = new String[]{"Parrot", "Cat", "Fish", "Dog"};
		step1_q2optionArr = new String[]{"Rabbit and Parrot", "Fish and Rabbit", "Dog and Cat", "Parrot and Fish"};
		step2_q1Arr = new String[]{"Rohan", "Bala", "Both performed equally well", "cannot be calculated"};
		step2_q2Arr = new String[]{"Rohan test 1 to test 2", "Bala test 5 to test 6", "Rohan test 3 to test 4", "Bala test 1 to test 3"};
		step2_q3Arr = new String[]{"Bala test 1 to test 2", "Rohan test 3 to test 4", "Bala test 3 to test 4", "Rohan test 4 to test 5"};
		step2_q4Arr = new String[]{"Rohan test 5 to test 6", " Bala test 4 to test 5", "Rohan test 2 to test 3", "Bala test 6 to test 7"};
		step3_q1Arr = new String[]{"Car", "Bus", "Van", "Cycle"};
		step3_q2Arr = new String[]{"Cycle", "Car", "Walking", "Van"};
		step4_q1Toq5Arr = new String[]{"A", "B", "C", "D"};
		step4_q6Arr = new String[]{"Distance travelled", "Time in minutes", "Time in seconds", "Speed of the bus" };
		step4_q7Arr = new String[]{"4 m/s", "1 m/s", "6 m/s", "10 m/s"};

		//ansArr
		ansStep1 = new String[]{"Dog", "Fish and Rabbit", "Parrot"};
		ansStep2 = new String[]{"Bala", "Bala test 1 to test 3", "Rohan test 3 to test 4", "Rohan test 2 to test 3"};
		ansStep3 = new String[]{"Bus", "Walking"};
		ansStep4 = new String[]{"A", "B", "C", "D", "Speed of the bus", "1 m/s"};

		//color
		gridLineColor = Color.parseColor("#455a64");
		cordinateLineColor = Color.parseColor("#b3fcff");
		barGraphSideTextColor = Color.parseColor("#78909c");
		arrowLineColor = Color.parseColor("#96a4ab");

		line1GraphColor = Color.parseColor("#ff80ab");
		line2GraphColor = Color.parseColor("#8c9eff");

		rabbitTextColor = Color.parseColor("#f9ce1d");
		parrotTextColor = Color.parseColor("#9ccc65");
		catTextColor = Color.parseColor("#25c69f");
		dogTextColor = Color.parseColor("#64b5f6");
		fishTextColor = Color.parseColor("#b388ff");

		pieChartColor = Color.parseColor("#455a64");
		headerTextColor = Color.WHITE;

		// Slice colors, in the same order as the legend indicator ids below (bus, van, car, cycle,
		// walking): the 180-degree slice shares color 0 with busCircle and the 7-degree slice
		// color 4 with walkingCircle.
		step3Textcolors = new int[]{Color.parseColor("#f48fb1"),
				Color.parseColor("#26a69a"),
				Color.parseColor("#7cb342"),
				Color.parseColor("#ffab40"),
				Color.parseColor("#ff5722")
		};

		yellowHeaderBgColor = Color.parseColor("#f4fe81");
		purpleHeaderBgColor = Color.parseColor("#7e57c2");
		pinkHeaderBgColor = Color.parseColor("#f48fb1");
		blueHeaderBgColor = Color.parseColor("#558dea");
		headerstep1TextColor = Color.parseColor("#333333");

		defaultoptionBgColor = Color.parseColor("#cfd8dc");
		defaultoptionTextColor = Color.parseColor("#333333");
		selectOptionBgColor = Color.parseColor("#15b0f9");

		step4Ques1firstTouchEventColor = Color.parseColor("#f9ce1d");

		validOptionBgColor = Color.parseColor("#47aa1b");
		invalidOptionBgColor = Color.parseColor("#d93a3a");

		enableBottomButtonBgColor = Color.parseColor("#7c4dff");
		disableBottomButtonBgColor = Color.parseColor("#cbb8ff");

		//fetch id of widgets only once.
		int[] step_TvId = {R.id.step1_tv, R.id.step2_tv, R.id.step3_tv, R.id.step4_tv};
		// Index 0 to 3 is step 1 to 4; the touch handlers rely on this order.
		initialAllStepsTVidsArr = new TextView[4];
		for (int lcv = 0; lcv < step_TvId.length; lcv++) {
			initialAllStepsTVidsArr[lcv] = (TextView) findViewById(step_TvId[lcv]);
		}

		int[] pgination_tvIds = {R.id.pagination1_tv, R.id.pagination2_tv, R.id.pagination3_tv, R.id.pagination4_tv};
		pagination_tvIdsArr = new TextView[4];
		for (int lcv = 0; lcv < pgination_tvIds.length; lcv++) {
			pagination_tvIdsArr[lcv] = (TextView) findViewById(pgination_tvIds[lcv]);
		}

		// Order must match step3Textcolors, since drawCircle gives indicator i color i.
		int[] step3CircleIndicatorIds = new int[]{R.id.busCircle, R.id.vanCircle, R.id.carCircle, R.id.cycleCircle, R.id.walkingCircle};
		step3CircleIndicatoridsArr = new RelativeLayout[step3CircleIndicatorIds.length];
		for (int lcv = 0; lcv < step3CircleIndicatorIds.length; lcv++) {
			step3CircleIndicatoridsArr[lcv] = (RelativeLayout) findViewById(step3CircleIndicatorIds[lcv]);
		}

		tintBgLayout = (RelativeLayout) findViewById(R.id.tintFourQuestionsLayout);
		bottomScreenLayout = (RelativeLayout) findViewById(R.id.bottomScreenLayout);
		optionRootLyout = (LinearLayout) findViewById(R.id.optionLayout);
		barGraphRootLayout = (RelativeLayout) findViewById(R.id.BarGraphRootLayout);
		bargraphLayout = (RelativeLayout) findViewById(R.id.barGraph);
		bargraphtextLayout = (RelativeLayout) findViewById(R.id.barGraphTextLayout);
        barGrapharrowLineLayout = (RelativeLayout) findViewById(R.id.arrowlineBarGraph);

		doubleLineGraphRootLayout = (RelativeLayout) findViewById(R.id.DoubleLineGraphRootLayout);
		doubleLineGraphTextLayout = (RelativeLayout) findViewById(R.id.doubleLineGraphTextLayout);
		doubleLineGraphLayout = (RelativeLayout) findViewById(R.id.doubleLineGraph);
        doubleLineGrapharrowLineLayout = (RelativeLayout) findViewById(R.id.arrowlinedoubleLineGraph);
		doubleLineGraphPointLayout = (RelativeLayout) findViewById(R.id.doubleLineGraphPointLayout);
		rohanLineIndicatorLayout = (RelativeLayout) findViewById(R.id.rohanLineIndicatorStep2);
		balaLineIndicatorLayout = (RelativeLayout) findViewById(R.id.balaLineIndicatorStep2);

        pieChartRootLayout = (RelativeLayout) findViewById(R.id.PieChartRootLayout);
        pieChartLayout = (RelativeLayout) findViewById(R.id.pieChartstep3);

		lineGraphRootLayout = (RelativeLayout) findViewById(R.id.lineGraphRootLayout);
		lineGraphLayout = (RelativeLayout) findViewById(R.id.lineGraphLayoutstep4);
		lineGraphPointLayout = (RelativeLayout) findViewById(R.id.lineGraphPointLayoutstep4);
		lineGraphTextLayout = (RelativeLayout) findViewById(R.id.step4TextLayout);
        lineGraphTextBelowGraphLayout = (RelativeLayout) findViewById(R.id.lineGraphTextBelowGraph);
        arrowLineGraphLayout = (RelativeLayout) findViewById(R.id.arrowLineGraph);
        arrowleftLineGraphArrowLayout = (RelativeLayout) findViewById(R.id.timeleftsidearrowstep4Layout);
        arrowrightLineGraphArrowLayout = (RelativeLayout) findViewById(R.id.timerightsidearrowstep4Layout);

		headerQuesText = (TextView) findViewById(R.id.quesHeaderText);
		stepsQuesChange_TV = (TextView) findViewById(R.id.stepsQuesChange_tv);

        // Index 0 is previous and 1 is next; every prevAndNextBtnState call relies on this order.
        int[] prevAndNextBtnIds = {R.id.previous_btn, R.id.next_btn};
        prevAndNextBtnIdsArr = new Button[prevAndNextBtnIds.length];
        for (int lcv = 0; lcv < prevAndNextBtnIds.length; lcv++)
            prevAndNextBtnIdsArr[lcv] = (Button) findViewById(prevAndNextBtnIds[lcv]);

		// Option i is optionsTvIdsArr[i], matching the option id cases in McqOptionSelectClass.
		int[] optoinsId = {R.id.option1_tv, R.id.option2_tv, R.id.option3_tv, R.id.option4_tv};
		optionsTvIdsArr = new TextView[optoinsId.length];
		for (int lcv = 0; lcv < optoinsId.length; lcv++) {
			optionsTvIdsArr[lcv] = (TextView) findViewById(optoinsId[lcv]);
		}
	}
}
