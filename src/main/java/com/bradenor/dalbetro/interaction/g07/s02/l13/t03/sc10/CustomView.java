/*
 * Runs a four-step graph-reading quiz inside one inflated layout. The constructor looks up views
 * and fixed data, draws a bar graph, a two-line graph, a ring chart and a line graph into their
 * panels, then shows step 1. Listeners for the step tiles, pagination tabs, four option views and
 * Previous/Next buttons are attached only when the audio started in the constructor completes.
 * Navigation state lives in shared fields: pagecounter picks the step (0 to 3) and quescount the
 * question, and fourStepsData plus quesChange_steps redraw the header, visible graph, question,
 * options and buttons from that pair. A tapped option view is stored per question and judged by
 * text. Previous, Next and repeat tab visits re-render first, then replay that stored judgement
 * onto the freshly reset options.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc10;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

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

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

/**
 * Holds all of its state in public fields. The three inner listener classes read and write them
 * directly, so any handler can change the step, the question or the stored answers seen by every
 * other method.
 */
public class CustomView extends MSView{

	/**
	 * Root of the inflated screen layout; every findViewById in declareParams resolves against it
	 * after the constructor adds it as a child of this view.
	 */
	private RelativeLayout rootContainer;
    public Context ctx;
    public ViewFactory canvasObj;
    public WidgetHelper mathUtilObj;


    /**
     * pagecounter selects the step (0 to 3) and quescount the question inside it;
     * quesChange_steps, both replays and touchOptionStoreIntoArray all switch on this pair.
     * touchOptionValue starts at -1 and gates the replay after Next. step4ques1touchcount counts
     * taps on step 4's first question, which accepts two answers.
     */
    public int pagecounter, quescount, touchOptionValue, step4ques1touchcount;
    /**
     * Per-step visit counters. Each release on a step tile or pagination tab adds one to its
     * step's counter, and a pagination release replays stored answers only once the counter is
     * above 1.
     */
    public int pagination1Visit, pagination2Visit, pagination3Visit, pagination4Visit;

    /**
     * One flag per step, set when that step is opened; setIsvisitedStep gives every flagged tab
     * the visited image.
     */
    public boolean isvisitedStepArr[];
    /**
     * Option texts per question. Each array has exactly four entries because stepQuestions writes
     * index k into option view k for k from 0 to 3.
     */
    public String step1_q1And3optionArr[];
    public String step1_q2optionArr[];
    public String step2_q1Arr[];
    public String step2_q2Arr[];
    public String step2_q3Arr[];
    public String step2_q4Arr[];
    public String step3_q1Arr[];
    public String step3_q2Arr[];
    public String step4_q1Toq5Arr[];
    public String step4_q6Arr[];
    public String step4_q7Arr[];
    /**
     * Expected answers, compared by text with the option views. Step 4's six entries serve its
     * seven questions: "A" and "C" together answer question 1, "D" answers questions 2 and 5, "C"
     * question 3, "B" question 4, then the last two entries answer questions 6 and 7.
     */
    public String ansStep1[];
    public String ansStep2[];
    public String ansStep3[];
    public String ansStep4[];
    /**
     * The option view tapped for each question. Views, not texts, are kept, so a later replay
     * reads whatever text stepQuestions has since written into that view, which is the option at
     * the same position.
     */
    public TextView storeTouchOption_step1[];
    public TextView storeTouchOption_step2[];
    public TextView storeTouchOption_step3[];
    public TextView storeTouchOption_step4[];
    /**
     * Axis labels: side values listed top row first for steps 1, 2 and 4, time values left to
     * right under the step 4 graph, and the four part letters.
     */
    public String graphTextstep1[];
    public String graphTextstep2[];
    public String graphTextstep4[];
    public String graphText2step4[];
    public String graphStepText2step4[];
    /**
     * Pixel coordinates of the plotted data, filled by drawBarsStep1, drawDoubleLine and
     * drawLineGraph.
     */
    public int xInitialValuesstep1[];
    public int xinitvaluestep2line1[];
    public int yinitvaluestep2line1[];
    public int yinitvaluestep2line2[];
    public int yinitvaluestep2point1[];
    public int yinitvaluestep2point2[];
    public int xinitvaluestep4point[];
    public int yinitvaluestep4point[];
    /**
     * Top-left corner of the ring chart's bounding box, computed in declareParams from the centre
     * and radius.
     */
    public int arcPoints[];
    /**
     * Five ring colours. Index i colours both arc i in createArc and legend circle i in
     * drawCircle, which is what ties each slice to a mode of transport.
     */
    public int step3Textcolors[];
    public int gridLineColor;
    public int cordinateLineColor;
    public int barGraphSideTextColor;
    public int arrowLineColor;
    public int line1GraphColor;
    public int line2GraphColor;

    public int rabbitTextColor;
    public int catTextColor;
    public int parrotTextColor;
    public int dogTextColor;
    public int fishTextColor;
    public int pieChartColor;

    /**
     * Header backgrounds for steps 1 to 4 in order, passed to fourStepsData.
     */
    public int yellowHeaderBgColor;
    public int purpleHeaderBgColor;
    public int pinkHeaderBgColor;
    public int blueHeaderBgColor;
    public int headerstep1TextColor;
    /**
     * Option colours: default after stepQuestions, selected while a finger is down, then valid or
     * invalid once judged. step4Ques1firstTouchEventColor marks the first of step 4's two taps.
     */
    public int defaultoptionBgColor;
    public int defaultoptionTextColor;
    public int selectOptionBgColor;
    public int step4Ques1firstTouchEventColor;
    public int validOptionBgColor;
    public int invalidOptionBgColor;
    /**
     * Previous/Next backgrounds. prevAndNextBtnState state 0 enables a button with the first
     * colour; state 1 disables it with the second.
     */
    public int enableBottomButtonBgColor;
    public int disableBottomButtonBgColor;
    public int headerTextColor;


    /**
     * Overlay hidden by fourStepsData as soon as any step is shown; bottomScreenLayout is made
     * visible at the same moment.
     */
    public RelativeLayout tintBgLayout;
    public RelativeLayout bottomScreenLayout;

    //Start-------- Bar graph varriable--------------------------
    public RelativeLayout barGraphRootLayout;
    public RelativeLayout bargraphLayout;
    public RelativeLayout bargraphtextLayout;
    public RelativeLayout barGrapharrowLineLayout;
    /**
     * Bar graph size. Before scaling, 11 columns × 40 = 440 wide and 4 rows × 40 = 160 high, so
     * the axes drawn with these constants meet the grid's outer edges.
     */
    public final int BARGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(440);
    public final int BARGRAPH_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(160);
    public final int BARGRAPH_ROWS = 4;
    public final int BARGRAPH_COLOMN = 11;
    public final int BARGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);
    //End-------- Bar graph varriable--------------------------

    //Start-------- Double Line graph varriable--------------------------

    public RelativeLayout doubleLineGraphRootLayout;
    public RelativeLayout doubleLineGraphTextLayout;
    public RelativeLayout doubleLineGraphLayout;
    public RelativeLayout doubleLineGrapharrowLineLayout;
    public RelativeLayout doubleLineGraphPointLayout;
    public RelativeLayout rohanLineIndicatorLayout;
    public RelativeLayout balaLineIndicatorLayout;
    /**
     * Two-line graph size: 14 columns × 30 = 420 wide and 5 rows × 30 = 150 high before scaling.
     * DOUBLELINEGRAPH_RADIUS sizes the data dots.
     */
    public final int DOUBLELINEGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(420);
    public final int DOUBLELINEGRAPH_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(150);
    public final int DOUBLELINEGRAPH_ROWS = 5;
    public final int DOUBLELINEGRAPH_COLOWN = 14;
    public final int DOUBLELINEGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(30);
    public final int DOUBLELINEGRAPH_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(4);

    //End-------- Double  Line graph varriable--------------------------

    //Start-------- Pie Chart (arc) varriable--------------------------

    public RelativeLayout pieChartRootLayout;
    public RelativeLayout pieChartLayout;
    /**
     * Ring chart radius and centre. The centre sits one unit past the radius, so arcPoints comes
     * out at 131 − 130 − 1 = 0 before scaling.
     */
    public final int RADIUS = MkWidgetUtil.getDpAsPerResolutionX(130);
    public final int CENTER_X = MkWidgetUtil.getDpAsPerResolutionX(131);
    public final int CENTER_Y = MkWidgetUtil.getDpAsPerResolutionX(131);

    //End-------- Pie Chart (arc) varriable--------------------------

    //Start-------- Line graph varriable--------------------------

    public RelativeLayout lineGraphRootLayout;
    public RelativeLayout lineGraphLayout;
    public RelativeLayout lineGraphPointLayout;
    public RelativeLayout lineGraphTextLayout;
    public RelativeLayout lineGraphTextBelowGraphLayout;
    public RelativeLayout arrowLineGraphLayout;
    public RelativeLayout arrowleftLineGraphArrowLayout;
    public RelativeLayout arrowrightLineGraphArrowLayout;
    /**
     * Line graph size: 31 columns × 16 = 496 wide and 10 rows × 16 = 160 high before scaling.
     * Point and band positions are written as multiples of LINEGRAPH_BLOCK_SIZE.
     */
    public final int LINEGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(496);
    public final int LINEGRAPH_HEIGTH = MkWidgetUtil.getDpAsPerResolutionX(160);
    public final int LINEGRAPH_ROWS = 10;
    public final int LINEGRAPH_COLOWN = 31;
    public final int LINEGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(16);

    /**
     * The four step tiles and the four pagination tabs. Index i of each refers to step i + 1, and
     * both sets use SelectOneStepFromFourClass.
     */
    public TextView[] initialAllStepsTVidsArr;
    public TextView[] pagination_tvIdsArr;
    public TextView headerQuesText;
    public LinearLayout optionRootLyout;
    /**
     * The four option views, reused by every question of every step.
     */
    public TextView[] optionsTvIdsArr;
    /**
     * Legend circles in the order bus, van, car, cycle, walking, matching the order of
     * step3Textcolors.
     */
    public RelativeLayout[] step3CircleIndicatoridsArr;
    public TextView stepsQuesChange_TV;
    /**
     * Index 0 is Previous and index 1 is Next throughout the class.
     */
    public Button[] prevAndNextBtnIdsArr;

    //End-------- Line graph varriable--------------------------




	public CustomView(Context context) {
		// Builds the whole screen once: layout, data, the four graphs, the listeners and then the
		// first question.
		super(context);
        ctx = context;

        // Inflates with a null parent and then adds the result to this view itself.
        LayoutInflater inflator = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g07_s02_l13_t03_sc10, null);
		this.addView(rootContainer);

        // Must run before any drawing call, because the draw methods read the layouts, colours and
        // label arrays it assigns.
        declareParams();


        // Step 1 bar graph: grid first, then axes, side labels and bars, all drawn into views
        // found in declareParams.
        drawGridLinesStep1();
        cordinateLinesStep1();
        setGraphSideTextStep1();
        drawBarsStep1();

        // Step 2 two-line graph, built in the same order.
        drawGridstep2();
        cordinateLinesStep2();
        setGraphSideTextStep2();
        drawDoubleLine();

        // Step 3: legend and outline circles first, then the five ring arcs.
        drawCircle();
        createArc();

       // Step 4 line graph; cordinateLinesStep4 also draws the part bands and their letters.
       drawGridstep4();
       cordinateLinesStep4();
       setGraphSideTextStep4();
        setGraphBelowTextStep4();
        drawLineGraph();

        // start audio; listeners are attached once it has finished
        MediaHelper.playMusic("cbse_g07_s02_l13_sc_t3_04",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {

                        // Touch listeners are attached only after the audio completes, so taps
                        // before then do nothing. All three arrays hold four views, so one index
                        // covers tile, tab and option i.
                        for (int i = 0; i < initialAllStepsTVidsArr.length; i++) {
                            initialAllStepsTVidsArr[i].setOnTouchListener(new SelectOneStepFromFourClass());
                            pagination_tvIdsArr[i].setOnTouchListener(new SelectOneStepFromFourClass());
                            optionsTvIdsArr[i].setOnTouchListener(new McqOptionSelectClass() );


                        }


                        // Both buttons start disabled (state 1); Next is enabled later by an
                        // option tap or a replay.
                        for (Button prevAndNextBtn : prevAndNextBtnIdsArr) {
                            prevAndNextBtn.setOnClickListener(new NextAndPreviousActionClickClass());
                            prevAndNextBtnState(prevAndNextBtn, 1);
                        }




					}
				});

		// When the screen is destroyed, disposeAll runs before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
                disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();

        // Shows step 1, question 1 immediately, while the audio still plays and before any
        // listener exists.
        initQuestion1();
	}




    /**
     * Fills every field the rest of the class reads; no other method assigns the views or the data
     * arrays.
     */
    private void declareParams(){

        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();

        // quescount 0 is each step's first question, and touchOptionValue at -1 means Next has not
        // been pressed yet.
        quescount = 0;
        touchOptionValue = -1;

        pagination1Visit = 0;
        pagination2Visit = 0;
        pagination3Visit = 0;
        pagination4Visit = 0;

        isvisitedStepArr = new boolean[]{false, false, false, false};


        // Slots per step equal the question count (3, 4, 2), except step 4: it has 7 questions but
        // 8 slots, because question 1 stores two taps in slots 0 and 1 and question n ≥ 2 uses
        // slot n.
        storeTouchOption_step1 = new TextView[3];
        storeTouchOption_step2 = new TextView[4];
        storeTouchOption_step3 = new TextView[2];
        storeTouchOption_step4 = new TextView[8];

        // Side labels are listed top row first. Step 4's time labels start at 2 and rise by 2 for
        // every two grid columns.
        graphTextstep1 = new String[]{"20", "15", "10", "5"};
        graphTextstep2 = new String[]{"10", "8", "6", "4", "2"};
        graphTextstep4 = new String[]{"20", "18", "16", "14", "12", "10", "8", "6", "4", "2"};
        graphText2step4 = new String[]{"2", "4", "6", "8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30"};
        graphStepText2step4 = new String[]{"A", "B", "C", "D"};

        // Before scaling, 131 − 130 − 1 = 0 for both coordinates, so the ring's box starts at the
        // pie chart layout's origin.
        arcPoints = new int[2];
        arcPoints[0] = CENTER_X - RADIUS - 1;
        arcPoints[1] = CENTER_Y - RADIUS - 1;

        // Step 1's questions 1 and 3 share one option list, and step 4's questions 1 to 5 share
        // the letters A to D.
        step1_q1And3optionArr = new String[]{"Parrot", "Cat", "Fish", "Dog"};
        step1_q2optionArr = new String[]{"Rabbit and Parrot", "Fish and Rabbit", "Dog and Cat", "Parrot and Fish"};
        step2_q1Arr = new String[]{"Rohan", "Bala", "Both performed equally well", "cannot be calculated"};
        step2_q2Arr = new String[]{"Rohan test 1 to test 2", "Bala test 5 to test 6", "Rohan test 3 to test 4", "Bala test 1 to test 3"};
        step2_q3Arr = new String[]{"Bala test 1 to test 2", "Rohan test 3 to test 4", "Bala test 3 to test 4", "Rohan test 4 to test 5"};
        step2_q4Arr = new String[]{"Rohan test 5 to test 6", " Bala test 4 to test 5", "Rohan test 2 to test 3", "Bala test 6 to test 7"};
        step3_q1Arr = new String[]{"Car", "Bus", "Van", "Cycle"};
        step3_q2Arr = new String[]{"Cycle", "Car", "Walking", "Van"};
        step4_q1Toq5Arr = new String[]{"A", "B", "C", "D"};
        step4_q6Arr = new String[]{"Distance travelled", "Time in minutes", "Time in seconds", "Speed of the bus"};
        step4_q7Arr = new String[]{"4 m/s", "1 m/s", "6 m/s", "10 m/s"};

        // Answers in question order for steps 1 to 3. Step 4's entries are reused across its
        // questions as described at the field declaration.
        ansStep1 = new String[]{"Dog", "Fish and Rabbit", "Parrot"};
        ansStep2 = new String[]{"Bala", "Bala test 1 to test 3", "Rohan test 3 to test 4", "Rohan test 2 to test 3"};
        ansStep3 = new String[]{"Bus", "Walking"};
        ansStep4 = new String[]{"A", "B", "C", "D", "Speed of the bus", "1 m/s"};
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

        headerTextColor = Color.parseColor("#ffffff");

        step3Textcolors = new int[]{Color.parseColor("#f48fb1"), Color.parseColor("#26a69a"), Color.parseColor("#7cb342"), Color.parseColor("#ffab40"), Color.parseColor("#ff5722")}; // for step 3 arc color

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

        // Each id array is walked in order, so its ordering fixes which view sits at which index;
        // here index i is step i + 1.
        final int initialAllStepsTVids[] = new int[]{R.id.step1_tv, R.id.step2_tv, R.id.step3_tv, R.id.step4_tv};
        initialAllStepsTVidsArr = new TextView[initialAllStepsTVids.length];
        for (int i = 0; i < initialAllStepsTVids.length; i++) {
            initialAllStepsTVidsArr[i] = (TextView) findViewById(initialAllStepsTVids[i]);
        }

        final int pagination_tvIds[] = new int[]{R.id.pagination1_tv, R.id.pagination2_tv, R.id.pagination3_tv, R.id.pagination4_tv};
        pagination_tvIdsArr = new TextView[pagination_tvIds.length];
        for (int i = 0; i < pagination_tvIds.length; i++) {
            pagination_tvIdsArr[i] = (TextView) findViewById(pagination_tvIds[i]);
        }

        // This order (bus, van, car, cycle, walking) must stay aligned with step3Textcolors,
        // because drawCircle paints circle i with colour i.
        final int step3CircleIndicatorids[] = new int[]{R.id.busCircle, R.id.vanCircle, R.id.carCircle, R.id.cycleCircle, R.id.walkingCircle};
        step3CircleIndicatoridsArr = new RelativeLayout[step3CircleIndicatorids.length];
        for (int i = 0; i < step3CircleIndicatorids.length; i++) {
            step3CircleIndicatoridsArr[i] = (RelativeLayout) findViewById(step3CircleIndicatorids[i]);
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

        // Previous at index 0 and Next at index 1; every prevAndNextBtnState call depends on this
        // order.
        final int prevAndNextBtnids[] = new int[]{ R.id.previous_btn, R.id.next_btn};
        prevAndNextBtnIdsArr = new Button[prevAndNextBtnids.length];
        for (int i = 0; i < prevAndNextBtnids.length; i++) {
            prevAndNextBtnIdsArr[i] = (Button) findViewById(prevAndNextBtnids[i]);

        }

        //************question answer option)*****************
        final int optionsTvids[] = new int[]{R.id.option1_tv, R.id.option2_tv, R.id.option3_tv, R.id.option4_tv};
        // Option views 1 to 4 in order, so view k shows optionsArr[k] in stepQuestions.
        optionsTvIdsArr = new TextView[optionsTvids.length];
        for (int i = 0; i < optionsTvids.length; i++) {
            optionsTvIdsArr[i] = (TextView) findViewById(optionsTvids[i]);

        }



    }


    /**
     * Lays a 4 × 11 grid of 40-unit cells over the bar graph area in gridLineColor.
     */
    private void drawGridLinesStep1(){

        //Start drawing bar grid

        canvasObj.addColorBarWithId(ctx, bargraphLayout, new int[]{BARGRAPH_ROWS,BARGRAPH_COLOMN}, -1, BARGRAPH_BLOCK_SIZE, gridLineColor);

    }

    /**
     * Lays a 5 × 14 grid of 30-unit cells for the two-line graph.
     */
    private void drawGridstep2(){

        //Start drawing grid

        canvasObj.addColorBarWithId(ctx, doubleLineGraphLayout, new int[]{DOUBLELINEGRAPH_ROWS,DOUBLELINEGRAPH_COLOWN}, -1, DOUBLELINEGRAPH_BLOCK_SIZE, gridLineColor);

    }

    /**
     * Lays a 10 × 31 grid of 16-unit cells for the line graph.
     */
    private void drawGridstep4(){

        //Start drawing grid

        canvasObj.addColorBarWithId(ctx, lineGraphLayout, new int[]{LINEGRAPH_ROWS,LINEGRAPH_COLOWN}, -1, LINEGRAPH_BLOCK_SIZE, gridLineColor);

    }




    /**
     * Draws the y axis one unit in from the left edge and the x axis along the bottom at
     * BARGRAPH_HEIGHT, then a separate arrow line in its own layout.
     */
    private void cordinateLinesStep1(){

        EditTextUtil.drawLine(2, canvasObj, ctx, bargraphLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1), 0}, {MkWidgetUtil.getDpAsPerResolutionX(1), BARGRAPH_HEIGHT}}, cordinateLineColor);
        EditTextUtil.drawLine(2, canvasObj, ctx, bargraphLayout, new int[][]{{0, BARGRAPH_HEIGHT}, {BARGRAPH_WIDTH, BARGRAPH_HEIGHT}}, cordinateLineColor);


        EditTextUtil.drawLine(3, canvasObj, ctx, barGrapharrowLineLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(3), 0}, {MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(170)}}, arrowLineColor);


    }

    /**
     * Same two axes for the two-line graph, plus a short horizontal sample of each line colour in
     * the two legend layouts.
     */
    private void cordinateLinesStep2(){

        EditTextUtil.drawLine(2, canvasObj, ctx, doubleLineGraphLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1), 0}, {MkWidgetUtil.getDpAsPerResolutionX(1), DOUBLELINEGRAPH_HEIGHT}}, cordinateLineColor);
        EditTextUtil.drawLine(2, canvasObj, ctx, doubleLineGraphLayout, new int[][]{{0, DOUBLELINEGRAPH_HEIGHT}, {DOUBLELINEGRAPH_WIDTH, DOUBLELINEGRAPH_HEIGHT}}, cordinateLineColor);


        EditTextUtil.drawLine(3, canvasObj, ctx, doubleLineGrapharrowLineLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2)}, {MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(165)}}, arrowLineColor);// colour=#96a4ab

        // Rohan's indicator uses line1GraphColor and Bala's uses line2GraphColor, the colours
        // drawDoubleLine gives to the line1 and line2 series. These colours are the only thing
        // that tells the two series apart.
        EditTextUtil.drawLine(4, canvasObj, ctx, rohanLineIndicatorLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(4), MkWidgetUtil.getDpAsPerResolutionX(10)}, {DOUBLELINEGRAPH_BLOCK_SIZE, MkWidgetUtil.getDpAsPerResolutionX(10)}}, line1GraphColor);//colour=#ff80ab
        EditTextUtil.drawLine(4, canvasObj, ctx, balaLineIndicatorLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(4), MkWidgetUtil.getDpAsPerResolutionX(10)}, {DOUBLELINEGRAPH_BLOCK_SIZE, MkWidgetUtil.getDpAsPerResolutionX(10)}}, line2GraphColor);//colour=#8c9eff
    }

    /**
     * Besides the axes and arrow lines, draws the four horizontal part bands and their letters
     * over the step 4 grid.
     */
    private void cordinateLinesStep4(){


        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1), 0}, {MkWidgetUtil.getDpAsPerResolutionX(1), LINEGRAPH_HEIGTH}}, cordinateLineColor);
        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{0, LINEGRAPH_HEIGTH}, {LINEGRAPH_WIDTH, LINEGRAPH_HEIGTH}}, cordinateLineColor);

        // This vertical segment stands at column 6, where band A ends and band B begins. It runs
        // from row 7 down to the bottom edge.
        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{LINEGRAPH_BLOCK_SIZE * 6, LINEGRAPH_BLOCK_SIZE * 7}, {LINEGRAPH_BLOCK_SIZE * 6, LINEGRAPH_HEIGTH}}, line2GraphColor);

        EditTextUtil.drawLine(3, canvasObj, ctx, arrowLineGraphLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2)}, {MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(165)}}, arrowLineColor);// colour=#96a4ab

        EditTextUtil.drawLine(3, canvasObj, ctx, arrowleftLineGraphArrowLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(9)}, {MkWidgetUtil.getDpAsPerResolutionX(170), MkWidgetUtil.getDpAsPerResolutionX(9)}}, arrowLineColor);

        EditTextUtil.drawLine(3, canvasObj, ctx, arrowrightLineGraphArrowLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(5)}, {MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(5)}}, arrowLineColor);

        //draw lines for parts A, B, C and D

        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{0, LINEGRAPH_BLOCK_SIZE * 5}, {LINEGRAPH_BLOCK_SIZE * 6, LINEGRAPH_BLOCK_SIZE * 5}}, line2GraphColor);
        // The bands climb one row per part, and each starts where the previous one ends. A spans
        // columns 0 to 6 at row 5, B spans 6 to 10 at row 4, C spans 10 to 18 at row 3 and D spans
        // 18 to 31 at row 2, with rows counted from the top.
        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{LINEGRAPH_BLOCK_SIZE * 6, LINEGRAPH_BLOCK_SIZE * 4}, {LINEGRAPH_BLOCK_SIZE * 10, LINEGRAPH_BLOCK_SIZE * 4}}, line2GraphColor);
        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{LINEGRAPH_BLOCK_SIZE * 10, LINEGRAPH_BLOCK_SIZE * 3}, {LINEGRAPH_BLOCK_SIZE * 18, LINEGRAPH_BLOCK_SIZE * 3}}, line2GraphColor);
        // Band D is drawn with canvasObj.addLineView directly, using a scaled 2-unit width, and
        // runs to column 31, the right edge of the grid.
        canvasObj.addLineView(ctx, lineGraphLayout, new int[][]{{LINEGRAPH_BLOCK_SIZE * 18, LINEGRAPH_BLOCK_SIZE * 2}, {LINEGRAPH_BLOCK_SIZE * 31, LINEGRAPH_BLOCK_SIZE * 2}}, line2GraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));

        // Small scaled offsets are added to each letter's position. Each letter sits near the
        // middle column of its band and on the band's row: A at column 3 of 0 to 6, B at 8 of 6 to
        // 10, C at 14 of 10 to 18, D at 25 of 18 to 31.
        int letterSize = MkWidgetUtil.getDpAsPerResolutionX(4);
        int lettertextSize = MkWidgetUtil.getDpAsPerResolutionX(5);
        Integer text4stepPointXY[][] = new Integer[][]{new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, letterSize), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 5, lettertextSize)}, new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 8, letterSize), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 4, lettertextSize)}, new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 14, letterSize), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, lettertextSize)}, new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 25, letterSize), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 2, lettertextSize)}};
        // The letters are bold and drawn in the field headerTextColor (white), with text size 16
        // from MediaHelper.getTextSizePx.
        Typeface typeFace = Typeface.defaultFromStyle(Typeface.BOLD);
        canvasObj.addTaggedLabel(ctx,lineGraphLayout,-1,new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, letterSize),SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 5, lettertextSize)},  "A" , headerTextColor,(int)MediaHelper.getTextSizePx(16),255,typeFace);

        canvasObj.addTaggedLabel(ctx,lineGraphLayout,-1,new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 8, letterSize),SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 4, lettertextSize)},  "B" , headerTextColor,(int)MediaHelper.getTextSizePx(16),255,typeFace);

        canvasObj.addTaggedLabel(ctx,lineGraphLayout,-1,new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 14, letterSize),SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, lettertextSize)},  "C" , headerTextColor,(int)MediaHelper.getTextSizePx(16),255,typeFace);

        canvasObj.addTaggedLabel(ctx,lineGraphLayout,-1,new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 25, letterSize),SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 2, lettertextSize)},  "D" , headerTextColor,(int)MediaHelper.getTextSizePx(16),255,typeFace);



    }



    /**
     * Draws the step 3 ring as five arcs sharing one box. In the last two arguments, each first
     * value equals the previous pair's sum mod 360: 270+180 = 450 ≡ 90, 90+116 = 206, 206+32 =
     * 238, 238+25 = 263, 263+7 = 270. The second values 180+116+32+25+7 add up to 360, so the ring
     * closes.
     */
    private void createArc(){

        // The 180 slice, exactly half the ring, gets colour 0, the bus legend's colour. The 7
        // slice, the smallest, gets colour 4, the walking legend's colour. These match the answers
        // "Bus" and "Walking" in ansStep3.
        canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[0], StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 270, 180);

        canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[1], StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 90, 116);

        canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[2], StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 206, 32);

        canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[3], StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 238, 25);

        canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[4], StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 263, 7);


    }


    /**
     * Plots seven tests for two students. Each series gets six segments joining consecutive
     * points, then both get a dot at every point.
     */
    private void drawDoubleLine(){


        // Test n sits at odd column 2n − 1 (1, 3, … 13), so the seven tests spread across the 14
        // columns. Both series share these x values.
        xinitvaluestep2line1 = new int[]{
                DOUBLELINEGRAPH_BLOCK_SIZE,
                DOUBLELINEGRAPH_BLOCK_SIZE * 3,
                DOUBLELINEGRAPH_BLOCK_SIZE * 5,
                DOUBLELINEGRAPH_BLOCK_SIZE * 7,
                DOUBLELINEGRAPH_BLOCK_SIZE * 9,
                DOUBLELINEGRAPH_BLOCK_SIZE * 11,
                DOUBLELINEGRAPH_BLOCK_SIZE * 13,
        };


        // Rohan's series (line1GraphColor). y grows downward from the top edge, which carries the
        // 10 label. Each 30-unit row is worth 2 marks, so a mark is 15 units, and these values
        // read 6, 8, 3, 9, 10, 7, 7 before scaling.
        yinitvaluestep2line1 = new int[]{
                DOUBLELINEGRAPH_BLOCK_SIZE * 2, // 1
                DOUBLELINEGRAPH_BLOCK_SIZE, // 2
                DOUBLELINEGRAPH_BLOCK_SIZE * 3 + DOUBLELINEGRAPH_BLOCK_SIZE / 2, // 3
                DOUBLELINEGRAPH_BLOCK_SIZE / 2,// 4
                0,
                DOUBLELINEGRAPH_BLOCK_SIZE + DOUBLELINEGRAPH_BLOCK_SIZE / 2,

                DOUBLELINEGRAPH_BLOCK_SIZE + DOUBLELINEGRAPH_BLOCK_SIZE / 2,
        };

        // Bala's series (line2GraphColor): 75, 60, 45, 0, 30, 0, 15 read as 5, 6, 7, 10, 8, 10, 9.
        // Totals of 50 for Rohan against 55 for Bala, Rohan's rise 3→9 and fall 8→3, and Bala's
        // steady 5, 6, 7 match the answers in ansStep2.
        yinitvaluestep2line2 = new int[]{
                DOUBLELINEGRAPH_BLOCK_SIZE * 2 + DOUBLELINEGRAPH_BLOCK_SIZE / 2,
                DOUBLELINEGRAPH_BLOCK_SIZE * 2,
                DOUBLELINEGRAPH_BLOCK_SIZE + DOUBLELINEGRAPH_BLOCK_SIZE / 2,
                0,
                DOUBLELINEGRAPH_BLOCK_SIZE,
                0,
                DOUBLELINEGRAPH_BLOCK_SIZE / 2,
        };


        // All of these arrays hold seven entries. If one is shortened, the
        // IndexOutOfBoundsException is caught below and drawing stops part way with nothing shown
        // to the user.
        try {
            // Stops at length − 1 because each pass joins point j to point j + 1; 7 points give 6
            // segments.
            for (int j = 0; j < (xinitvaluestep2line1.length - 1); j++) {

                int i = xinitvaluestep2line1.length;

                canvasObj.addLineView(ctx, doubleLineGraphPointLayout, new int[][]{

                                {
                                        xinitvaluestep2line1[j], yinitvaluestep2line1[j]},
                                {
                                        xinitvaluestep2line1[j + 1], yinitvaluestep2line1[j + 1]},
                        }
                        , line1GraphColor    // color
                        , MkWidgetUtil.getDpAsPerResolutionX(2)

                );

                // Bala's segment for the same pair of tests, using the shared x values.
                canvasObj.addLineView(ctx, doubleLineGraphPointLayout, new int[][]
                                {
                                {
                                        xinitvaluestep2line1[j],
                                        yinitvaluestep2line2[j]
                                },
                                {
                                        xinitvaluestep2line1[j + 1],
                                        yinitvaluestep2line2[j + 1]
                                },
                        }

                        , line2GraphColor    // color
                        , MkWidgetUtil.getDpAsPerResolutionX(2)
                );
            }


            // Dot heights equal the line arrays except where those hold 0, the 10 mark. There a
            // raw, unscaled 3 is used instead, so those dots sit slightly below the top edge.
            yinitvaluestep2point1 = new int[]{
                    (DOUBLELINEGRAPH_BLOCK_SIZE * 2), // 1
                    DOUBLELINEGRAPH_BLOCK_SIZE, // 2
                    DOUBLELINEGRAPH_BLOCK_SIZE * 3 + (DOUBLELINEGRAPH_BLOCK_SIZE / 2), // 3
                    DOUBLELINEGRAPH_BLOCK_SIZE / 2,// 4
                    3,// 5

                    DOUBLELINEGRAPH_BLOCK_SIZE + (DOUBLELINEGRAPH_BLOCK_SIZE / 2), // 6

                    DOUBLELINEGRAPH_BLOCK_SIZE + (DOUBLELINEGRAPH_BLOCK_SIZE / 2), // 7
            };

            yinitvaluestep2point2 = new int[]{
                    (DOUBLELINEGRAPH_BLOCK_SIZE * 2) + (DOUBLELINEGRAPH_BLOCK_SIZE / 2), // 1
                    DOUBLELINEGRAPH_BLOCK_SIZE * 2, // 2
                    DOUBLELINEGRAPH_BLOCK_SIZE + (DOUBLELINEGRAPH_BLOCK_SIZE / 2), // 3
                    3,// 4
                    DOUBLELINEGRAPH_BLOCK_SIZE,// 5
                    3,// 6
                    DOUBLELINEGRAPH_BLOCK_SIZE / 2, // 7
            };

            // Two dots per test, one on each series, both sized by DOUBLELINEGRAPH_RADIUS.
            for (int i = 0; i < xinitvaluestep2line1.length; i++) {

                canvasObj.addArcViewWithId(ctx, doubleLineGraphPointLayout, -1, -1, new int[]{xinitvaluestep2line1[i], yinitvaluestep2point1[i]}, DOUBLELINEGRAPH_RADIUS);
                canvasObj.addArcViewWithId(ctx, doubleLineGraphPointLayout, -1, -1, new int[]{xinitvaluestep2line1[i], yinitvaluestep2point2[i]}, DOUBLELINEGRAPH_RADIUS);

            }

        } catch (IndexOutOfBoundsException e) {
            e.toString();
        }


    }

    /**
     * Plots the step 4 journey: 16 points joined by 15 segments in line1GraphColor, then a dot at
     * each point.
     */
    private void drawLineGraph(){

        // Points fall every two columns (32 units before scaling), one time label apart, from
        // column 0 to column 30. The added 3 is a raw pixel offset and is not scaled.
        xinitvaluestep4point = new int[]{
                3,
                LINEGRAPH_BLOCK_SIZE * 2 + 3,
                LINEGRAPH_BLOCK_SIZE * 4 + 3,
                LINEGRAPH_BLOCK_SIZE * 6 + 3,
                LINEGRAPH_BLOCK_SIZE * 8 + 3,
                LINEGRAPH_BLOCK_SIZE * 10 + 3,
                LINEGRAPH_BLOCK_SIZE * 12 + 3,
                LINEGRAPH_BLOCK_SIZE * 14 + 3,
                LINEGRAPH_BLOCK_SIZE * 16 + 3,
                LINEGRAPH_BLOCK_SIZE * 18 + 3,
                LINEGRAPH_BLOCK_SIZE * 20 + 3,
                LINEGRAPH_BLOCK_SIZE * 22 + 3,
                LINEGRAPH_BLOCK_SIZE * 24 + 3,
                LINEGRAPH_BLOCK_SIZE * 26 + 3,
                LINEGRAPH_BLOCK_SIZE * 28 + 3,
                LINEGRAPH_BLOCK_SIZE * 30 + 3
        };

        // Rows are 16 units and the side labels step by 2, so 8 units make 1 on the side scale. y
        // = 10 rows is the bottom (0), and smaller y is higher. Entries 3 to 5 are equal, giving a
        // flat stretch, and the last point is near the top edge. The +2 and +14 offsets are raw
        // pixels added after scaling.
        yinitvaluestep4point = new int[]{
                LINEGRAPH_BLOCK_SIZE * 10 + 2 ,
                LINEGRAPH_BLOCK_SIZE * 9 + 2 ,
                LINEGRAPH_BLOCK_SIZE * 8 + 2 ,
                LINEGRAPH_BLOCK_SIZE * 7 + 2,
                LINEGRAPH_BLOCK_SIZE * 7 + 2,
                LINEGRAPH_BLOCK_SIZE * 7 + 2 ,
                LINEGRAPH_BLOCK_SIZE * 7 + LINEGRAPH_BLOCK_SIZE/2 + 2,
                LINEGRAPH_BLOCK_SIZE * 8 + 2,
                LINEGRAPH_BLOCK_SIZE * 8 + LINEGRAPH_BLOCK_SIZE/2 + 2,
                LINEGRAPH_BLOCK_SIZE * 9 + 2,
                LINEGRAPH_BLOCK_SIZE * 8 + 14,
                LINEGRAPH_BLOCK_SIZE * 8 + 2,
                LINEGRAPH_BLOCK_SIZE * 6 + 14,
                LINEGRAPH_BLOCK_SIZE * 5 + 2,
                LINEGRAPH_BLOCK_SIZE * 2 + 14,
                3
        };

        try {
            // k stops one short of the end because each segment joins point k to point k + 1.
            for (int k = 0; k < (xinitvaluestep4point.length - 1); k++) {
                canvasObj.addLineView(ctx, lineGraphPointLayout, new int[][]{
                        {
                                xinitvaluestep4point[k],
                                yinitvaluestep4point[k]},
                        {
                                xinitvaluestep4point[k + 1],
                                yinitvaluestep4point[k + 1]},
                }

                        , line1GraphColor // color
                        , MkWidgetUtil.getDpAsPerResolutionX(2)
                );
            }


            // Dots are drawn after the segments, one per point.
            for (int p = 0; p < xinitvaluestep4point.length; p++){
                canvasObj.addArcView(ctx, lineGraphPointLayout,-1,new int[]{xinitvaluestep4point[p],yinitvaluestep4point[p]}, MkWidgetUtil.getDpAsPerResolutionX(3),MkWidgetUtil.getDpAsPerResolutionX(2),true);

            }
        } catch (IndexOutOfBoundsException e) {
            e.toString();
        }
    }

    /**
     * Draws the five step 3 legend circles, each in its own indicator layout, then the pie chart's
     * outline circle.
     */
    private void drawCircle(){

        // The loop bound is the indicator count (5); step3Textcolors also has five entries, so
        // index i is valid for both.
        for (int i = 0; i < step3CircleIndicatoridsArr.length; i++) {
            canvasObj.addArcView(ctx, step3CircleIndicatoridsArr[i],

                    step3Textcolors[i],

                    new int[]{MkWidgetUtil.getDpAsPerResolutionX(10),MkWidgetUtil.getDpAsPerResolutionX(10)},
                    MkWidgetUtil.getDpAsPerResolutionX(10),
                    MkWidgetUtil.getDpAsPerResolutionX(2) ,
                    true
            );
        }

        // The outline is centred at (RADIUS, RADIUS) with radius RADIUS in pieChartColor, and is
        // drawn before createArc adds the coloured arcs.
        canvasObj.addArcView(
                ctx,
                pieChartLayout,
                pieChartColor,
                new int[]{RADIUS, RADIUS},
                RADIUS,
                MkWidgetUtil.getDpAsPerResolutionX(2),
                true);


    }

    /**
     * Places the four bar graph side labels, one per grid row, from top to bottom.
     */
    private void setGraphSideTextStep1(){

        //$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$---------Add graph text Start here------------$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$


        Integer text4stepPointXY[][] = new Integer[graphTextstep1.length][2];


        for (int j = 0; j < graphTextstep1.length; j++) {
            // Index 3 holds "5", the only one-character label, so it starts at x 13, 8 units
            // further right than the two-character labels at x 5.
            if (j == 3) {

                text4stepPointXY[j][0] = 13;


            } else {
                text4stepPointXY[j][0] = 5;
            }
            // y comes from SpriteHelper.multiplyAdd with the row index, the 40 row pitch and 12,
            // so each label steps down one grid row.
            text4stepPointXY[j][1] = SpriteHelper.multiplyAdd(j, 40, 12);
        }

        // Positions pass through mathUtilObj.scaleDpIntegerPairs before drawing; the text size is
        // 16 via MediaHelper.getTextSizePx.
        canvasObj.addLabeledGrid(ctx, bargraphtextLayout, -1, mathUtilObj.scaleDpIntegerPairs(text4stepPointXY), graphTextstep1, barGraphSideTextColor, (int) MediaHelper.getTextSizePx(16));


        //$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$---------Add graph text END here------------$$$$$$$$$$$$$$$$$$$$$$$$$$$

    }

    /**
     * Same scheme for the five two-line graph labels, using a 30 row pitch and a 15 offset.
     */
    private void setGraphSideTextStep2(){

        //&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&---------Add graph text Start here------------&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&

        Integer text4stepPointXY[][] = new Integer[graphTextstep2.length][2];
        for (int j = 0; j < graphTextstep2.length; j++) {
            // Only index 0, "10", has two characters; "8" to "2" start at 13 instead of 5.
            if (j == 0) {
                text4stepPointXY[j][0] = 5;
            } else {
                text4stepPointXY[j][0] = 13;
            }
            text4stepPointXY[j][1] = SpriteHelper.multiplyAdd(j, 30, 15);
        }

        canvasObj.addLabeledGrid(ctx, doubleLineGraphTextLayout, -1, mathUtilObj.scaleDpIntegerPairs(text4stepPointXY), graphTextstep2, barGraphSideTextColor, (int) MediaHelper.getTextSizePx(16));


        //&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&---------Add graph text END here------------&&&&&&&&&&&&&&&&&&&&&&&&&&&
    }



    /**
     * Ten side labels for the line graph, with a 16 row pitch and smaller text (12).
     */
    private void setGraphSideTextStep4(){

        //**********************---------Add graph text Start here------------*****************************************

        Integer graphSideValuetext4stepPointXY[][] = new Integer[graphTextstep4.length][2];

        for (int j = 0; j < graphTextstep4.length; j++) {
            // Indices 0 to 5 are the two-digit labels "20" to "10" at x 1; the one-digit labels
            // "8" to "2" start at 7.
            if (j >= 0 && j <= 5) {
                graphSideValuetext4stepPointXY[j][0] = 1;
            } else {
                graphSideValuetext4stepPointXY[j][0] = 7;
            }

            graphSideValuetext4stepPointXY[j][1] = SpriteHelper.multiplyAdd(j, 16, 35);
        }

        canvasObj.addLabeledGrid(ctx, lineGraphTextLayout, -1, mathUtilObj.scaleDpIntegerPairs(graphSideValuetext4stepPointXY), graphTextstep4, barGraphSideTextColor, (int) MediaHelper.getTextSizePx(12));

        //**********************---------Add graph text END here------------*****************************************

    }



    /**
     * Fifteen time labels under the line graph, one for every two columns.
     */
    private void setGraphBelowTextStep4(){

        //&&&&&&&&&&&&&&&&&&&&&&---------Add grey text1.0 Start here------------&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&

        Integer graphTextUnderGraph[][] = new Integer[graphText2step4.length][2];

        for (int j = 0; j < graphText2step4.length; j++) {

            // x = j × 2 × 16 + 21, plus 5 for the one-digit labels "2" to "8" (j from 0 to 3). So
            // j = 0 gives 26 and j = 4 gives 149. The 32 spacing matches two 16-unit columns.
            if (j >= 0 && j <= 3) {
                graphTextUnderGraph[j][0] = j * 2 * 16 + 5 + 21;
            } else {
                graphTextUnderGraph[j][0] = j * 2 * 16 + 21;

            }

            // All time labels share one row, 8 units down in their layout.
            graphTextUnderGraph[j][1] = 8;
        }

        canvasObj.addLabeledGrid(ctx, lineGraphTextBelowGraphLayout, -1, mathUtilObj.scaleDpIntegerPairs(graphTextUnderGraph), graphText2step4, barGraphSideTextColor, (int) MediaHelper.getTextSizePx(12));

        //&&&&&&&&&&&&&&&&&&&&&&&&&&------Add grey text1.0 END here------&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&

    }



    /**
     * Draws five vertical bars as thick lines rising from the x axis at BARGRAPH_HEIGHT. Before
     * scaling, a 40-unit row is 5 on the side scale. The heights 80, 72, 104, 144 and 80 therefore
     * read rabbit 10, parrot 9, cat 13, dog 18 and fish 10, matching ansStep1: Dog most, Fish and
     * Rabbit equal, Parrot least.
     */
    private void drawBarsStep1(){

        // Left edge of each bar: every other column starting at column 1, so bars and gaps
        // alternate.
        xInitialValuesstep1 = new int[]{
                BARGRAPH_BLOCK_SIZE,                                        //1
                (BARGRAPH_BLOCK_SIZE * 3),                                  //2
                (BARGRAPH_BLOCK_SIZE * 5),                                  //3
                (BARGRAPH_BLOCK_SIZE * 7),                                  //4
                (BARGRAPH_BLOCK_SIZE * 9),                                  //5


        };


        // Each bar runs from its bottom centre (left edge plus half a block) straight up to its
        // top, with a stroke width of one block so it fills its column.
        canvasObj.addLineView(ctx, bargraphLayout, new int[][]{
                        {BARGRAPH_BLOCK_SIZE + (BARGRAPH_BLOCK_SIZE / 2), (BARGRAPH_HEIGHT)},      //1 initial Value
                        {xInitialValuesstep1[0] + (BARGRAPH_BLOCK_SIZE / 2), (BARGRAPH_HEIGHT) - (BARGRAPH_BLOCK_SIZE * 2)}       // End value
                },
                rabbitTextColor, BARGRAPH_BLOCK_SIZE);      //color =#f9ce1d



        canvasObj.addLineView(ctx, bargraphLayout, new int[][]{
                        {xInitialValuesstep1[1] + (BARGRAPH_BLOCK_SIZE / 2), (BARGRAPH_HEIGHT)},

                        {xInitialValuesstep1[1] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - (BARGRAPH_BLOCK_SIZE + MkWidgetUtil.getDpAsPerResolutionX(32))}

                },

                parrotTextColor, BARGRAPH_BLOCK_SIZE);// colour=#9ccc65

        canvasObj.addLineView(ctx, bargraphLayout, new int[][]{

                        {xInitialValuesstep1[2] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT},

                        {xInitialValuesstep1[2] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - ((BARGRAPH_BLOCK_SIZE * 2) + MkWidgetUtil.getDpAsPerResolutionX(24))},
                },

                catTextColor, BARGRAPH_BLOCK_SIZE);// colour=#25c69f


        canvasObj.addLineView(ctx, bargraphLayout, new int[][]{

                        {xInitialValuesstep1[3] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT},
                        {xInitialValuesstep1[3] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - ((BARGRAPH_BLOCK_SIZE * 3) + MkWidgetUtil.getDpAsPerResolutionX(24))}

                },
                dogTextColor, BARGRAPH_BLOCK_SIZE);// colour=#64b5f6

        canvasObj.addLineView(ctx, bargraphLayout, new int[][]{

                        {xInitialValuesstep1[4] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT},
                        {xInitialValuesstep1[4] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - (BARGRAPH_BLOCK_SIZE * 2)}

                },
                fishTextColor, BARGRAPH_BLOCK_SIZE);// colour=#b388ff

    }



    /**
     * Switches the screen to a step. It hides the overlay, shows the bottom panel, sets the header
     * and makes visible only the graph matching stepPosition (1 to 4). Any other value hides all
     * four graphs.
     */
    private void fourStepsData(String headerQues, int headerBgColor, int headerTextColor, int stepPosition){

        tintBgLayout.setVisibility(View.INVISIBLE);
        bottomScreenLayout.setVisibility(View.VISIBLE);
        headerQuesText.setText(headerQues);
        headerQuesText.setBackgroundColor(headerBgColor);
        // The headerTextColor parameter shadows the field. Callers for steps 2 to 4 pass -1, which
        // as an ARGB int is 0xFFFFFFFF, opaque white.
        headerQuesText.setTextColor(headerTextColor);

        barGraphRootLayout.setVisibility(stepPosition == 1 ? View.VISIBLE:View.INVISIBLE);
        doubleLineGraphRootLayout.setVisibility(stepPosition == 2 ? View.VISIBLE:View.INVISIBLE);
        pieChartRootLayout.setVisibility(stepPosition == 3 ? View.VISIBLE:View.INVISIBLE);
        lineGraphRootLayout.setVisibility(stepPosition == 4 ? View.VISIBLE:View.INVISIBLE);

    }

    /**
     * Writes a question and its four options into the shared views, re-enabling them and resetting
     * their colours; optionsArr must hold at least four entries. This reset clears the previous
     * question's judgement before any replay.
     */
    private void stepQuestions(String question, String[] optionsArr){
        stepsQuesChange_TV.setText(question);
        for (int k = 0; k < optionsTvIdsArr.length; k++) {
            optionsTvIdsArr[k].setEnabled(true);
            optionsTvIdsArr[k].setText(optionsArr[k]);
            optionsTvIdsArr[k].setBackgroundColor(defaultoptionBgColor);
            optionsTvIdsArr[k].setTextColor(defaultoptionTextColor);
        }
    }


    /**
     * Sets the top margins of the question and option area. The two three-line questions, step 3
     * question 1 (2, 0) and step 4 question 7 (3, 6), get 22 and 17; every other question gets 32
     * and 22. These are raw layout-parameter values and are not passed through the scaling call.
     */
    private void quesAndOptionAlignment(int pagePosition, int quesPosition){

        if ((pagePosition == 2 && quesPosition == 0) || (pagePosition == 3 && quesPosition == 6)) {

            LinearLayout.LayoutParams layoutParamquesText = (LinearLayout.LayoutParams) stepsQuesChange_TV.getLayoutParams();
            layoutParamquesText.topMargin = 22;
            stepsQuesChange_TV.setLayoutParams(layoutParamquesText);

            LinearLayout.LayoutParams layoutParamOption = (LinearLayout.LayoutParams) optionRootLyout.getLayoutParams();
            layoutParamOption.topMargin = 17;
            optionRootLyout.setLayoutParams(layoutParamOption);

        } else {

            LinearLayout.LayoutParams layoutParamquesText = (LinearLayout.LayoutParams) stepsQuesChange_TV.getLayoutParams();
            layoutParamquesText.topMargin = 32;
            stepsQuesChange_TV.setLayoutParams(layoutParamquesText);

            LinearLayout.LayoutParams layoutParamOption = (LinearLayout.LayoutParams) optionRootLyout.getLayoutParams();
            layoutParamOption.topMargin = 22;
            optionRootLyout.setLayoutParams(layoutParamOption);

        }

    }

    /**
     * Renders the current step and question from pagecounter and quescount. For each step's first
     * question both buttons are disabled. For later questions Previous is enabled and Next
     * disabled until an option is tapped or a stored answer is replayed. Rendering a step's last
     * question re-enables the other three tabs and restores their full opacity. A quescount with
     * no matching case leaves the question area unchanged.
     */
    private void quesChange_steps(){

        switch (pagecounter) {
            case 0:
                fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);
                switch (quescount) {
                    case 0:
                        stepQuestions("1. Which of these is the group's\nmost loved pet?", step1_q1And3optionArr);
                        quesAndOptionAlignment(0, 0);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
                        break;
                    case 1:
                        stepQuestions("2. Which two pets are liked\nequally by the group?", step1_q2optionArr);

                        quesAndOptionAlignment(0, 1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);

                        break;
                    case 2:
                        stepQuestions("3. Which pet is the least liked\nby the group?", step1_q1And3optionArr);

                        quesAndOptionAlignment(0, 2);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                        pagination_tvIdsArr[1].setEnabled(true);
                        pagination_tvIdsArr[2].setEnabled(true);
                        pagination_tvIdsArr[3].setEnabled(true);
                        pagination_tvIdsArr[1].setAlpha(1.0f);
                        pagination_tvIdsArr[2].setAlpha(1.0f);
                        pagination_tvIdsArr[3].setAlpha(1.0f);
                        break;
                }
                break;
            case 1:

                    fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(), purpleHeaderBgColor, -1, 2);

                    switch (quescount) {
                        case 0:
                            stepQuestions("1. Who shows better overall\nperformance?", step2_q1Arr);
                            quesAndOptionAlignment(1, 0);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);

                            break;
                        case 1:
                            stepQuestions("2. Which part shows a uniform\nimprovement in scores?", step2_q2Arr);
                            quesAndOptionAlignment(1, 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                            break;
                        case 2:
                            stepQuestions("3. Which part shows sharpest\nimprovement in scores?", step2_q3Arr);
                            quesAndOptionAlignment(1, 2);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                            break;
                        case 3:
                            stepQuestions("4. Which part shows sharpest\ndecline in scores?", step2_q4Arr);
                            quesAndOptionAlignment(1, 3);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);

                            pagination_tvIdsArr[0].setEnabled(true);
                            pagination_tvIdsArr[2].setEnabled(true);
                            pagination_tvIdsArr[3].setEnabled(true);
                            pagination_tvIdsArr[0].setAlpha(1.0f);
                            pagination_tvIdsArr[2].setAlpha(1.0f);
                            pagination_tvIdsArr[3].setAlpha(1.0f);
                            break;
                    }


                break;
            case 2:


                fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.", pinkHeaderBgColor, -1, 3);

                    switch (quescount) {
                        case 0:
                            stepQuestions("1. Which mode of transport is\npreferred by half of the students\nin the school?", step3_q1Arr);
                            quesAndOptionAlignment(2, 0);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);


                            break;
                        case 1:
                            stepQuestions("2. Which is the least preferred\nmode of transport?", step3_q2Arr);
                            quesAndOptionAlignment(2, 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                            pagination_tvIdsArr[0].setEnabled(true);
                            pagination_tvIdsArr[1].setEnabled(true);
                            pagination_tvIdsArr[3].setEnabled(true);
                            pagination_tvIdsArr[0].setAlpha(1.0f);
                            pagination_tvIdsArr[1].setAlpha(1.0f);
                            pagination_tvIdsArr[3].setAlpha(1.0f);
                            break;

                    }

                break;
            case 3:

                    fourStepsData("Given here is a graph of Mohan's journey from his house to the school.", blueHeaderBgColor, -1, 4);
                    switch (quescount) {
                        case 0:
                            stepQuestions("1. Which parts of journeys indicate\nuniform motion?", step4_q1Toq5Arr);
                            quesAndOptionAlignment(3, 0);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
                            break;
                        case 1:
                            stepQuestions("2. Which part of the journey\nindicates non-uniform motion?", step4_q1Toq5Arr);
                            quesAndOptionAlignment(3, 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                            break;
                        case 2:
                            stepQuestions("3. In which part is Mohan returning\nto his house?", step4_q1Toq5Arr);
                            quesAndOptionAlignment(3, 2);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                            break;
                        case 3:
                            stepQuestions("4. In which part does Mohan not\nmove at all (stationary)?", step4_q1Toq5Arr);
                            quesAndOptionAlignment(3, 3);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                            break;
                        case 4:
                            stepQuestions("5. In which part does Mohan\ntravel fastest?", step4_q1Toq5Arr);
                            quesAndOptionAlignment(3, 4);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                            break;
                        case 5:
                            stepQuestions("6. What does the slope of OP in the\ntriangle OPQ reprsent?", step4_q6Arr);
                            quesAndOptionAlignment(3, 5);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                            break;
                        case 6:
                            stepQuestions("7. Considering the value at point R,\nthe speed at which Mohan is\n going to school is:", step4_q7Arr);
                            quesAndOptionAlignment(3, 6);

                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                            pagination_tvIdsArr[0].setEnabled(true);
                            pagination_tvIdsArr[1].setEnabled(true);
                            pagination_tvIdsArr[2].setEnabled(true);
                            pagination_tvIdsArr[0].setAlpha(1.0f);
                            pagination_tvIdsArr[1].setAlpha(1.0f);
                            pagination_tvIdsArr[2].setAlpha(1.0f);
                            break;

                    }

                break;
        }

    }


    /**
     * State 0 enables the button with enableBottomButtonBgColor; state 1 disables it with
     * disableBottomButtonBgColor; any other value changes nothing. A disabled button receives no
     * clicks, and that is what keeps quescount inside each step's range.
     */
    private void prevAndNextBtnState(Button btn, int state) {

        switch (state) {

            case 0:
                btn.setEnabled(true);
                btn.setBackgroundColor(enableBottomButtonBgColor);
                break;
            case 1:
                btn.setEnabled(false);
                btn.setBackgroundColor(disableBottomButtonBgColor);
                break;

        }
    }

    /**
     * Replays the stored answer for the question just reached, after quescount changed and
     * quesChange_steps reset the options. Cases run from 0 to each step's second-to-last question,
     * the only values Previous can reach, and question 0 also disables Previous. A repeat
     * pagination visit calls it with quescount 0. Next is enabled in every case, even with no
     * stored answer, because validOrInvalidOption ignores a null view.
     */
    private void previousButtonData() {
        switch (pagecounter) {
            case 0:

                switch (quescount) {
                    case 0:
                        validOrInvalidOption(storeTouchOption_step1[0], ansStep1[0]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 1:
                        validOrInvalidOption(storeTouchOption_step1[1], ansStep1[1]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                }

                break;
            case 1:

                switch (quescount) {
                    case 0:
                        validOrInvalidOption(storeTouchOption_step2[0], ansStep2[0]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 1:
                        validOrInvalidOption(storeTouchOption_step2[1], ansStep2[1]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 2:
                        validOrInvalidOption(storeTouchOption_step2[2], ansStep2[2]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                }

                break;
            case 2:
                switch (quescount) {
                    case 0:
                        // Step 3 has two questions, so Previous can only land on question 0.
                        validOrInvalidOption(storeTouchOption_step3[0], ansStep3[0]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);


                        break;

                }
                break;
            case 3:

                switch (quescount) {
                    case 0:
                        // Step 4, question 1 has two stored taps. Both are judged together against
                        // "A" and "C", in either order.
                        if (storeTouchOption_step4[1] != null) {
                            step4Ques1OptionTab2(storeTouchOption_step4[0], storeTouchOption_step4[1], ansStep4[0], ansStep4[2]);
                        } else {
                            // With only one stored tap, that tap alone is judged, against "A".
                            validOrInvalidOption(storeTouchOption_step4[0], ansStep4[0]);
                        }
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0], 1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 1:
                        // Step 4 questions 2 to 6 read slots 2 to 6 and are judged against "D",
                        // "C", "B", "D" and "Speed of the bus".
                        validOrInvalidOption(storeTouchOption_step4[2], ansStep4[3]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 2:
                        validOrInvalidOption(storeTouchOption_step4[3], ansStep4[2]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 3:
                        validOrInvalidOption(storeTouchOption_step4[4], ansStep4[1]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 4:
                        validOrInvalidOption(storeTouchOption_step4[5], ansStep4[3]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 5:
                        validOrInvalidOption(storeTouchOption_step4[6], ansStep4[4]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                }
                break;
        }
    }


    /**
     * Replays the stored answer for the question reached by Next. With nothing stored the method
     * returns, and Next stays disabled from quesChange_steps, so each question must be answered
     * before moving on. When the new question is the step's last, Next is disabled again instead
     * of enabled.
     */
    private void nextButtonData() {

        switch (pagecounter) {
            case 0:

                switch (quescount) {
                    case 1:
                        if (storeTouchOption_step1[1] == null) {
                            return;
                        }
                        validOrInvalidOption(storeTouchOption_step1[1], ansStep1[1]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 2:
                        if (storeTouchOption_step1[2] == null) {
                            return;
                        }
                        validOrInvalidOption(storeTouchOption_step1[2], ansStep1[2]);
                        // Step 1's last question: Next stays disabled, since there is no further
                        // question in this step.
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                        break;
                }

                break;
            case 1:
                switch (quescount) {
                    case 1:
                        if (storeTouchOption_step2[1] == null) {
                            return;
                        }
                        validOrInvalidOption(storeTouchOption_step2[1], ansStep2[1]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 2:
                        if (storeTouchOption_step2[2] == null) {
                            return;
                        }
                        validOrInvalidOption(storeTouchOption_step2[2], ansStep2[2]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        break;
                    case 3:
                        if (storeTouchOption_step2[3] == null) {
                            return;
                        }
                        validOrInvalidOption(storeTouchOption_step2[3], ansStep2[3]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                        break;
                }

                break;
            case 2:
                switch (quescount) {
                    case 1:
                        if (storeTouchOption_step3[1] == null) {
                            return;
                        }
                        validOrInvalidOption(storeTouchOption_step3[1], ansStep3[1]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                        break;

                }
                break;
            case 3:

                switch (quescount) {
                    case 1:
                        // Step 4 wraps the replay in a != null check instead of returning early;
                        // the effect is the same.
                        if (storeTouchOption_step4[2] != null) {
                            validOrInvalidOption(storeTouchOption_step4[2], ansStep4[3]);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        }
                        break;
                    case 2:
                        if (storeTouchOption_step4[3] != null) {
                            validOrInvalidOption(storeTouchOption_step4[3], ansStep4[2]);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        }
                        break;
                    case 3:
                        if (storeTouchOption_step4[4] != null) {
                            validOrInvalidOption(storeTouchOption_step4[4], ansStep4[1]);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        }
                        break;
                    case 4:
                        if (storeTouchOption_step4[5] != null) {
                            validOrInvalidOption(storeTouchOption_step4[5], ansStep4[3]);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        }
                        break;
                    case 5:
                        if (storeTouchOption_step4[6] != null) {
                            validOrInvalidOption(storeTouchOption_step4[6], ansStep4[4]);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 0);
                        }
                        break;
                    case 6:
                        if (storeTouchOption_step4[7] != null) {
                            validOrInvalidOption(storeTouchOption_step4[7], ansStep4[5]);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Records the tapped option view for the current question and judges it at once. It is called
     * on release after Next was enabled, so the cases that disable Next override that: each step's
     * last question and step 4's first tap.
     */
    private void touchOptionStoreIntoArray(TextView selectTVOption){

        switch (pagecounter) {
            case 0:

                    switch (quescount) {
                        case 0:

                            storeTouchOption_step1[0] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step1[0], ansStep1[0]);
                            break;
                        case 1:

                            storeTouchOption_step1[1] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step1[1], ansStep1[1]);
                            break;
                        case 2:

                            // For a step's last question it judges, stores, keeps Next disabled
                            // and enables the other tabs; their opacity was already restored by
                            // quesChange_steps.
                            validOrInvalidOption(selectTVOption, ansStep1[2]);
                            storeTouchOption_step1[2] = selectTVOption;
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            pagination_tvIdsArr[1].setEnabled(true);
                            pagination_tvIdsArr[2].setEnabled(true);
                            pagination_tvIdsArr[3].setEnabled(true);
                            break;
                    }


                break;
            case 1:

                    switch (quescount) {
                        case 0:

                            // Steps 2 and 3 also copy quescount into touchOptionValue, which the
                            // Next handler then increments before its -1 check.
                            touchOptionValue = quescount;
                            storeTouchOption_step2[0] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step2[0], ansStep2[0]);
                            break;
                        case 1:

                            touchOptionValue = quescount;
                            storeTouchOption_step2[1] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step2[1], ansStep2[1]);
                            break;
                        case 2:

                            touchOptionValue = quescount;
                            storeTouchOption_step2[2] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step2[2], ansStep2[2]);
                            break;
                        case 3:

                            touchOptionValue = quescount;
                            validOrInvalidOption(selectTVOption, ansStep2[3]);
                            storeTouchOption_step2[3] = selectTVOption;
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            pagination_tvIdsArr[0].setEnabled(true);
                            pagination_tvIdsArr[2].setEnabled(true);
                            pagination_tvIdsArr[3].setEnabled(true);


                            break;
                    }


                break;
            case 2:

                    switch (quescount) {
                        case 0:
                            touchOptionValue = quescount;
                            storeTouchOption_step3[0] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step3[0], ansStep3[0]);
                            break;
                        case 1:

                            touchOptionValue = quescount;
                            validOrInvalidOption(selectTVOption, ansStep3[1]);
                            storeTouchOption_step3[1] = selectTVOption;
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            pagination_tvIdsArr[0].setEnabled(true);
                            pagination_tvIdsArr[1].setEnabled(true);
                            pagination_tvIdsArr[3].setEnabled(true);

                            break;
                    }


                break;
            case 3:

                    switch (quescount) {
                        case 0:

                            // Step 4 question 1 takes two taps. The first is stored in slot 0 and
                            // only marked as picked, leaving the options enabled. Each later tap
                            // overwrites slot 1 and judges both taps against "A" and "C".
                            step4ques1touchcount += 1;

                            if (step4ques1touchcount == 1) {
                                storeTouchOption_step4[0] = selectTVOption;

                                step4Ques1OptionTab1(selectTVOption);
                                // Next is disabled after the first tap, so the second tap must be
                                // made before moving on.
                                prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);


                            } else if (step4ques1touchcount > 1) {


                                // The second tap judges both taps and disables every option, so no
                                // further tap reaches the listener.
                                storeTouchOption_step4[1] = selectTVOption;
                                step4Ques1OptionTab2(storeTouchOption_step4[0], selectTVOption, ansStep4[0], ansStep4[2]);

                            }


                            break;
                        case 1:

                            storeTouchOption_step4[2] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step4[2], ansStep4[3]);

                            break;
                        case 2:

                            storeTouchOption_step4[3] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step4[3], ansStep4[2]);


                            break;
                        case 3:

                            storeTouchOption_step4[4] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step4[4], ansStep4[1]);


                            break;
                        case 4:

                            storeTouchOption_step4[5] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step4[5], ansStep4[3]);


                            break;
                        case 5:

                            storeTouchOption_step4[6] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step4[6], ansStep4[4]);


                            break;
                        case 6:

                            // Step 4's last question uses slot 7 and is judged against "1 m/s".
                            storeTouchOption_step4[7] = selectTVOption;
                            validOrInvalidOption(storeTouchOption_step4[7], ansStep4[5]);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                            pagination_tvIdsArr[0].setEnabled(true);
                            pagination_tvIdsArr[1].setEnabled(true);
                            pagination_tvIdsArr[2].setEnabled(true);


                            break;
                    }



                break;
        }
    }


    /**
     * Opens step 1 as if its tile had been pressed, without waiting for a touch. Only tab 1 is
     * usable; the other three are disabled and dimmed to 0.3.
     */
    private void initQuestion1() {

        initialAllStepsTVidsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

        pagecounter = 0;
        isvisitedStepArr[0] = true;
        pagination_tvIdsArr[1].setEnabled(false);
        pagination_tvIdsArr[2].setEnabled(false);
        pagination_tvIdsArr[3].setEnabled(false);
        pagination_tvIdsArr[1].setAlpha(0.3f);
        pagination_tvIdsArr[2].setAlpha(0.3f);
        pagination_tvIdsArr[3].setAlpha(0.3f);

        // pagination1Visit becomes 1 here, so the first tap on tab 1 raises it to 2 and replays
        // the stored answers.
        pagination1Visit += 1;

        pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));

        fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);


        // quesChange_steps runs with quescount 0 and disables both buttons.
        quesChange_steps();

    }

    /**
     * Gives every visited step's tab the visited image and dark text. It is called on a tab press,
     * so it also overwrites the image just set on the pressed tab; the release then replaces that
     * with the step's own image.
     */
    private void setIsvisitedStep() {
        for (int i = 0; i < initialAllStepsTVidsArr.length; i++) {
            if (isvisitedStepArr[i]) {
                pagination_tvIdsArr[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_7")));
                pagination_tvIdsArr[i].setTextColor(headerstep1TextColor);
            }
        }
    }

    /**
     * Judges one stored option view against the answer text; a null view or empty text does
     * nothing. The view turns green or red, whichever option view now reads the answer also turns
     * green, and all options are disabled. A disabled view gets no touch callbacks, so answering
     * stops until stepQuestions re-enables the options.
     */
    private void validOrInvalidOption(TextView validOptionTV, String ansOption){
        if(validOptionTV != null && validOptionTV.getText().toString().length() > 0){

            // Example: tapping option 4, "Dog", on step 1 question 1 stores optionsTvIdsArr[3].
            // Returning to that question writes "Dog" back into the same view, so the replay
            // judges it green again.
            validOptionTV.setBackgroundColor(validOptionTV.getText().equals(ansOption)? validOptionBgColor: invalidOptionBgColor);
            validOptionTV.setTextColor(Color.WHITE);

            // Marks the correct option even when the tap was wrong, so a red choice is shown
            // beside the green answer.
            for (int k = 0; k < optionsTvIdsArr.length; k++) {
                if (optionsTvIdsArr[k].getText().equals(ansOption)) {
                    optionsTvIdsArr[k].setBackgroundColor(validOptionBgColor);
                    optionsTvIdsArr[k].setTextColor(Color.WHITE);
                }
            }
            for (int k = 0; k < optionsTvIdsArr.length; k++) {
                optionsTvIdsArr[k].setEnabled(false);
            }
        }

    }
    /**
     * First of step 4's two taps: paints the view in the pick colour with dark text and judges
     * nothing yet.
     */
    private void step4Ques1OptionTab1(TextView tvOption1){

        if(step4ques1touchcount == 1){
            tvOption1.setBackgroundColor(step4Ques1firstTouchEventColor);
            tvOption1.setTextColor(headerstep1TextColor);
        }
    }

    /**
     * Judges both taps. Each view turns green if its text matches either answer and red otherwise;
     * both answer views are then turned green and all options are disabled. The count check keeps
     * this from running before a first tap.
     */
    private void step4Ques1OptionTab2(TextView tvOption1, TextView tvOption2, String correctOption1, String correctOption2){
        if(step4ques1touchcount > 1){

            // Example: taps on "A" then "B" turn A green and B red, and the loop below also turns
            // "C" green.
            tvOption1.setBackgroundColor(tvOption1.getText().equals(correctOption1) || tvOption1.getText().equals(correctOption2)? validOptionBgColor: invalidOptionBgColor);
            tvOption1.setTextColor(Color.WHITE);

            tvOption2.setBackgroundColor(tvOption2.getText().equals(correctOption1) || tvOption2.getText().equals(correctOption2)? validOptionBgColor: invalidOptionBgColor);
            tvOption2.setTextColor(Color.WHITE);

            for (int k = 0; k < optionsTvIdsArr.length; k++) {
                if (optionsTvIdsArr[k].getText().equals(correctOption1)) {
                    optionsTvIdsArr[k].setBackgroundColor(validOptionBgColor);
                    optionsTvIdsArr[k].setTextColor(Color.WHITE);
                }
                if (optionsTvIdsArr[k].getText().equals(correctOption2)) {
                    optionsTvIdsArr[k].setBackgroundColor(validOptionBgColor);
                    optionsTvIdsArr[k].setTextColor(Color.WHITE);
                }
            }

            for (int k = 0; k < optionsTvIdsArr.length; k++) {
                optionsTvIdsArr[k].setEnabled(false);
            }
        }
    }


    /**
     * Handles the step tiles and pagination tabs. A press sets the step, marks it visited, and
     * disables and dims the other tabs. A release draws the step's tab image and shows the step
     * with its current question; for tabs it also replays stored answers on a repeat visit.
     * Returns true so the view consumes the whole gesture.
     */
    public class SelectOneStepFromFourClass implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.step1_tv:
                            initialAllStepsTVidsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

                            pagecounter = 0;
                            isvisitedStepArr[0] = true;
                            pagination_tvIdsArr[1].setEnabled(false);
                            pagination_tvIdsArr[2].setEnabled(false);
                            pagination_tvIdsArr[3].setEnabled(false);

                            pagination_tvIdsArr[1].setAlpha(0.3f);
                            pagination_tvIdsArr[2].setAlpha(0.3f);
                            pagination_tvIdsArr[3].setAlpha(0.3f);
                            break;

                        case R.id.step2_tv:

                            initialAllStepsTVidsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

                            pagecounter = 1;
                            isvisitedStepArr[1] = true;

                            pagination_tvIdsArr[0].setEnabled(false);
                            pagination_tvIdsArr[2].setEnabled(false);
                            pagination_tvIdsArr[3].setEnabled(false);

                            pagination_tvIdsArr[0].setAlpha(0.3f);
                            pagination_tvIdsArr[2].setAlpha(0.3f);
                            pagination_tvIdsArr[3].setAlpha(0.3f);
                            break;

                        case R.id.step3_tv:

                            initialAllStepsTVidsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

                            pagecounter = 2;
                            isvisitedStepArr[2] = true;

                            pagination_tvIdsArr[0].setEnabled(false);
                            pagination_tvIdsArr[1].setEnabled(false);
                            pagination_tvIdsArr[3].setEnabled(false);

                            pagination_tvIdsArr[0].setAlpha(0.3f);
                            pagination_tvIdsArr[1].setAlpha(0.3f);
                            pagination_tvIdsArr[3].setAlpha(0.3f);
                            break;

                        case R.id.step4_tv:

                            initialAllStepsTVidsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

                            pagecounter = 3;
                            isvisitedStepArr[3] = true;

                            pagination_tvIdsArr[0].setAlpha(0.3f);
                            pagination_tvIdsArr[1].setAlpha(0.3f);
                            pagination_tvIdsArr[2].setAlpha(0.3f);


                            break;
                        case R.id.pagination1_tv:


                            pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

                            pagecounter = 0;
                            // Tabs restart their step at its first question.
                            quescount = 0;

                            isvisitedStepArr[0] = true;
                            // The step is flagged before setIsvisitedStep runs, so the pressed tab
                            // also receives the visited image.
                            setIsvisitedStep();

                            pagination_tvIdsArr[1].setEnabled(false);
                            pagination_tvIdsArr[2].setEnabled(false);
                            pagination_tvIdsArr[3].setEnabled(false);

                            pagination_tvIdsArr[1].setAlpha(0.3f);
                            pagination_tvIdsArr[2].setAlpha(0.3f);
                            pagination_tvIdsArr[3].setAlpha(0.3f);

                            break;

                        case R.id.pagination2_tv:



                            pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

                            pagecounter = 1;
                            quescount = 0;

                            isvisitedStepArr[1] = true;
                            setIsvisitedStep();

                            pagination_tvIdsArr[0].setEnabled(false);
                            pagination_tvIdsArr[2].setEnabled(false);
                            pagination_tvIdsArr[3].setEnabled(false);

                            pagination_tvIdsArr[0].setAlpha(0.3f);
                            pagination_tvIdsArr[2].setAlpha(0.3f);
                            pagination_tvIdsArr[3].setAlpha(0.3f);

                            break;

                        case R.id.pagination3_tv:



                            pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

                            pagecounter = 2;
                            quescount = 0;

                            isvisitedStepArr[2] = true;
                            setIsvisitedStep();

                            pagination_tvIdsArr[0].setEnabled(false);
                            pagination_tvIdsArr[1].setEnabled(false);
                            pagination_tvIdsArr[3].setEnabled(false);

                            pagination_tvIdsArr[0].setAlpha(0.3f);
                            pagination_tvIdsArr[1].setAlpha(0.3f);
                            pagination_tvIdsArr[3].setAlpha(0.3f);

                            break;
                        case R.id.pagination4_tv:


                            pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));

                            pagecounter = 3;
                            quescount = 0;

                            isvisitedStepArr[3] = true;
                            setIsvisitedStep();

                            pagination_tvIdsArr[0].setEnabled(false);
                            pagination_tvIdsArr[1].setEnabled(false);
                            pagination_tvIdsArr[2].setEnabled(false);

                            pagination_tvIdsArr[0].setAlpha(0.3f);
                            pagination_tvIdsArr[1].setAlpha(0.3f);
                            pagination_tvIdsArr[2].setAlpha(0.3f);

                            break;


                    }
                    break;

                // Release work runs after the press has set pagecounter, so quesChange_steps
                // renders the step chosen on press.
                case MotionEvent.ACTION_UP:
                    switch (v.getId()) {
                        case R.id.step1_tv:
                            // Step tiles add to the same visit counters as the pagination tabs.
                            pagination1Visit += 1;
                            pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));

                            fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);
                            quesChange_steps();
                            break;

                        case R.id.step2_tv:
                            pagination2Visit += 1;
                            pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_2")));
                            pagination_tvIdsArr[1].setTextColor(Color.WHITE);
                            fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(), purpleHeaderBgColor, -1, 2);
                            quesChange_steps();
                            break;

                        case R.id.step3_tv:
                            pagination3Visit += 1;
                            pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_3")));
                            pagination_tvIdsArr[2].setTextColor(Color.WHITE);
                            fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.", pinkHeaderBgColor, -1, 3);
                            quesChange_steps();
                            break;
                        case R.id.step4_tv:
                            pagination4Visit += 1;
                            pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_4")));
                            pagination_tvIdsArr[3].setTextColor(Color.WHITE);
                            fourStepsData("Given here is a graph of Mohan's journey from his house to the school.", blueHeaderBgColor, -1, 4);
                            quesChange_steps();
                            break;

                        case R.id.pagination1_tv:
                            pagination1Visit += 1;
                            pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));

                            fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);
                            quesChange_steps();
                            // After initQuestion1 the counter is 1, so the first tab-1 tap makes
                            // it 2 and previousButtonData replays question 1. Any other step's
                            // first tab visit takes the early return.
                            if (pagination1Visit > 1) {
                                previousButtonData();

                            }else {
                                // The early return leaves the other tabs disabled from the press
                                // until the step's last question is rendered.
                                return true;
                            }
                            // On a repeat visit the other tabs are enabled again, although the
                            // press left them at opacity 0.3.
                            pagination_tvIdsArr[1].setEnabled(true);
                            pagination_tvIdsArr[2].setEnabled(true);
                            pagination_tvIdsArr[3].setEnabled(true);
                            break;
                        case R.id.pagination2_tv:
                            pagination2Visit += 1;
                            pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_2")));
                            pagination_tvIdsArr[1].setTextColor(Color.WHITE);

                            fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(), purpleHeaderBgColor, -1, 2);
                            quesChange_steps();
                            if (pagination2Visit > 1) {
                                previousButtonData();

                            } else {
                                return true;
                            }
                            pagination_tvIdsArr[0].setEnabled(true);
                            pagination_tvIdsArr[2].setEnabled(true);
                            pagination_tvIdsArr[3].setEnabled(true);
                            break;
                        case R.id.pagination3_tv:
                            pagination3Visit += 1;
                            pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_3")));
                            pagination_tvIdsArr[2].setTextColor(Color.WHITE);

                            fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.", pinkHeaderBgColor, -1, 3);
                            quesChange_steps();
                            if (pagination3Visit > 1) {
                                previousButtonData();

                            }else {
                                return true;
                            }
                            pagination_tvIdsArr[0].setEnabled(true);
                            pagination_tvIdsArr[1].setEnabled(true);
                            pagination_tvIdsArr[3].setEnabled(true);
                            break;

                        case R.id.pagination4_tv:
                            pagination4Visit += 1;
                            pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_4")));
                            pagination_tvIdsArr[3].setTextColor(Color.WHITE);

                            fourStepsData("Given here is a graph of Mohan's journey from his house to the school.", blueHeaderBgColor, -1, 4);
                            quesChange_steps();
                            if (pagination4Visit > 1) {
                                previousButtonData();

                            } else {
                                return true;
                            }
                            pagination_tvIdsArr[0].setEnabled(true);
                            pagination_tvIdsArr[1].setEnabled(true);
                            pagination_tvIdsArr[2].setEnabled(true);
                            break;
                    }

                    break;
            }
            return true;
        }

    }



    /**
     * Handles the four option views. A press paints the pressed option in the selection colour; a
     * release enables Next, then records and judges the option. Options disabled after judging
     * receive no calls.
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
                                    // Next is enabled before storing, so touchOptionStoreIntoArray
                                    // can disable it again for a step's last question or step 4's
                                    // first tap.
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

            }
            return true;
        }

    }


    /**
     * Moves one question back or forward within the current step. The button states set by
     * quesChange_steps and the replays keep quescount inside the step.
     */
    public class NextAndPreviousActionClickClass implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int btnId = v.getId();
            switch (btnId) {

                case R.id.next_btn:
                    // quescount and touchOptionValue move together. quesChange_steps must run
                    // before the replay so the options are reset and refilled first.
                    quescount++;
                    touchOptionValue++;
                    quesChange_steps();
                    // touchOptionValue starts at -1, so the first Next makes it 0 and the replay
                    // runs. The replay is skipped only when the incremented value is -1.
                    if (touchOptionValue != -1) {
                        nextButtonData();
                    }


                    break;
                case R.id.previous_btn:
                    quescount--;
                    touchOptionValue--;
                    quesChange_steps();
                    // Previous always replays, with no -1 check.
                    previousButtonData();


                    break;


            }
        }

    }


}
