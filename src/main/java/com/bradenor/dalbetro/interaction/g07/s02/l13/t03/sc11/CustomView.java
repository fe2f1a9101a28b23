/*
 * Runs one quiz screen with four steps, each pairing a graph drawn once at start (bar graph,
 * two-line graph, ring chart, stepped line graph) with multiple-choice questions shown in four
 * shared option views. The constructor resolves every view, draws all four graphs into their own
 * layouts and opens on the second step; after that, fourStepsData only switches which graph root
 * is visible. Navigation state lives in pagecounter (step) and quescount (question within the
 * step): quesChange_steps renders that pair, then previousButtonData or nextButtonData repaints
 * any answer already stored for it. Releasing an option records the tapped view for the current
 * question and colours it against a fixed answer string, while the step tabs and the Previous/Next
 * buttons change the pair and lock or unlock one another.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc11;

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

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
    public Context ctx;
    private RelativeLayout rootContainer;
    public ViewFactory canvasObj;
    public WidgetHelper mathUtilObj;
    /**
     * In the units passed to MkWidgetUtil.getDpAsPerResolutionX, the bar graph's size equals its
     * grid: 4 rows × 40 = 160 high and 11 columns × 40 = 440 wide. Because of this, the axes drawn
     * at BARGRAPH_HEIGHT and BARGRAPH_WIDTH land on the outer edges of the grid.
     */
    public final int BARGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(440), BARGRAPH_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(160);

    public final int BARGRAPH_ROWS = 4, BARGRAPH_COLOMN = 11, BARGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);
    /**
     * The same rule holds for the two-line graph: 5 rows × 30 = 150 high and 14 columns × 30 = 420
     * wide, so seven points on odd columns 1 to 13 fit inside.
     */
    public final int DOUBLELINEGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(420), DOUBLELINEGRAPH_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(150);
    public final int DOUBLELINEGRAPH_ROWS = 5, DOUBLELINEGRAPH_COLOWN = 14, DOUBLELINEGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(30);
    /**
     * Radius of the dot drawn at each vertex of both lines in step 2.
     */
    public final int DOUBLELINEGRAPH_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(4);

    /**
     * RADIUS is the ring chart's radius. CENTER_X and CENTER_Y are used only to derive arcPoints,
     * where their arguments (131) and RADIUS's argument (130) differ by one unit.
     */
    public final int RADIUS = MkWidgetUtil.getDpAsPerResolutionX(130), CENTER_X = MkWidgetUtil.getDpAsPerResolutionX(131), CENTER_Y = MkWidgetUtil.getDpAsPerResolutionX(131);
    /**
     * Line graph grid: 10 rows × 16 = 160 high and 31 columns × 16 = 496 wide, matching the two
     * sizes declared here.
     */
    public final int LINEGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(496), LINEGRAPH_HEIGTH = MkWidgetUtil.getDpAsPerResolutionX(160);

    public final int LINEGRAPH_ROWS = 10, LINEGRAPH_COLOWN = 31, LINEGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(16);
    
    // declare id
    public RelativeLayout barGraphRootLayout,bargraphLayout, bargraphtextLayout, barGrapharrowLineLayout, doubleLineGraphRootLayout, doubleLineGrapharrowLineLayout, doubleLineGraphLayout,
            doubleLineGraphTextLayout, doubleLineGraphPointLayout, rohanLineIndicatorLayout,
            balaLineIndicatorLayout, pieChartLayout, pieChartRootLayout, lineGraphRootLayout, lineGraphLayout,
            lineGraphPointLayout, lineGraphTextLayout,
            lineGraphTextBelowGraphLayout, arrowLineGraphLayout, arrowleftLineGraphArrowLayout,
            arrowrightLineGraphArrowLayout;

    /**
     * Legend circles of the ring chart, resolved in layout order bus, van, car, cycle, walking.
     * drawCircle colours entry i with step3Textcolors[i], the same colour createArc gives the i-th
     * ring segment.
     */
    public RelativeLayout[] step3CircleIndicatoridsArr;

    public RelativeLayout bottomScreenLayout, tintBgLayout;
    public TextView headerQuesText, stepsQuesChange_TV;
    public LinearLayout optionRootLyout;
    public Button prevAndNextBtnIdsArr[];
    public TextView optionsTvIdsArr[],initialAllStepsTVidsArr[],pagination_tvIdsArr[];

    
    /**
     * Option view tapped for each question, one array per step, sized 3, 4, 2 and 8. Each entry is
     * one of the four shared optionsTvIdsArr views, not its text, so a later check reads whatever
     * text that slot shows at that moment. Replays always run right after stepQuestions has
     * refilled the slots for the same question, so the text matches again.
     */
    public TextView[] storeTouchOption_step1,storeTouchOption_step2,storeTouchOption_step3,storeTouchOption_step4;
    /**
     * pagecounter (0–3) and quescount select every branch in quesChange_steps,
     * touchOptionStoreIntoArray and the two replay methods. Each paginationNVisit counts ACTION_UP
     * events on that step's tabs; once a count passes 1, reopening the step replays its stored
     * first answer.
     */
    public int quescount,touchOptionValue, pagecounter,pagination1Visit,pagination2Visit,pagination3Visit,pagination4Visit, arcPoints[];
    /**
     * Indexed by step; a true entry makes setIsvisitedStep paint that step's tab with the visited
     * image.
     */
    public boolean[] isvisitedStepArr;

    /**
     * Coordinate arrays filled by drawDoubleLine and drawLineGraph, in raw view units after
     * scaling.
     */
    public int[]xinitvaluestep4point ,yinitvaluestep4point , xinitvaluestep2line1  ;
    public int[] xInitialValuesstep1,yinitvaluestep2line1,yinitvaluestep2line2;
    public int[] yinitvaluestep2point1,yinitvaluestep2point2;
    public String[] graphText2step4, graphTextstep1, graphTextstep2, graphTextstep4, graphStepText2step4;
    public String[] step1_q1And3optionArr, step1_q2optionArr;
    public String[] step2_q1Arr, step2_q3Arr, step2_q2Arr,step2_q4Arr;
    public String[] step3_q1Arr, step3_q2Arr;
    public String[] step4_q1Toq5Arr, step4_q6Arr, step4_q7Arr;
    /**
     * Correct answers, compared with option text through equals, so each string must match an
     * option string exactly, spaces and case included. ansStep1, ansStep2 and ansStep3 are indexed
     * by quescount; ansStep4 is mapped per question in touchOptionStoreIntoArray.
     */
    public String []ansStep1,ansStep2,ansStep3,ansStep4;


    // all color deaclaration //
    public int gridLineColor, cordinateLineColor, barGraphSideTextColor, line2GraphColor,line1GraphColor;

    public int rabbitTextColor,parrotTextColor,catTextColor,dogTextColor,fishTextColor;
    public int arrowLineColor, pieChartColor,headerTextColor , step3Textcolors[];
    public int yellowHeaderBgColor, purpleHeaderBgColor, pinkHeaderBgColor, blueHeaderBgColor,headerstep1TextColor;

    /**
     * Option backgrounds: default after stepQuestions, selected while pressed, yellow-type marker
     * after the first of step 4's two taps, and valid or invalid after checking.
     */
    public int defaultoptionBgColor,defaultoptionTextColor,selectOptionBgColor ,step4Ques1firstTouchEventColor, validOptionBgColor;
    public int invalidOptionBgColor ,enableBottomButtonBgColor ,disableBottomButtonBgColor;
    /**
     * Counts taps on step 4 question 1. Only the first tap goes through step4Ques1OptionTab1;
     * every later tap goes through step4Ques1OptionTab2.
     */
    public int step4ques1touchcount = 0;
    
    /**
     * Builds the screen in a fixed order. declareParams must run first because every draw method
     * reads the layouts, colours and label arrays it assigns. All four graphs are then drawn once,
     * and the screen opens on step 2 (pagecounter 1, quescount 0) with both bottom buttons
     * disabled.
     */
    public CustomView(final Context context) {
        super(context);
        this.ctx = context;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated tree is added as this view's only child, so the findViewById calls in
        // declareParams search it through this view.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l13_t03_sc10,null);
        addView(rootContainer);
        
        declareParams();

        //step 1 graph data
        drawGridLinesStep1();
        cordinateLinesStep1();
        setGraphSideTextStep1();
        drawBarsStep1();

        //step 2 graph data
        drawGridstep2();
        cordinateLinesStep2();
        setGraphSideTextStep2();
        drawDoubleLine();

        //step 3 graph data
        drawCircle();
        createArc();

        //step 4 graph data
        drawGridstep4();
        cordinateLinesStep4();
        setGraphSideTextStep4();
        setGraphBelowTextStep4();
        drawLineGraph();
       
        // Touch listeners for the step labels, tabs and options are attached only when this clip
        // finishes playing, so touches before that do nothing. The loop runs four times over three
        // arrays that each hold four views. Each view gets its own listener object, and every
        // listener reads and writes this view's shared fields.
        MediaHelper.playMusic("cbse_g07_s02_l13_sc_t3_04_a", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                for (int i = 0; i < initialAllStepsTVidsArr.length; i++) {
                    initialAllStepsTVidsArr[i].setOnTouchListener(new SelectOneStepFromFourClass());
                    pagination_tvIdsArr[i].setOnTouchListener(new SelectOneStepFromFourClass());
                    optionsTvIdsArr[i].setOnTouchListener(new McqOptionSelectClass());
                }
        }
        });

        // Tears down through disposeAll and releases MediaHelper's main player when the screen is
        // destroyed.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
        
        pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
        // Marking step 2 visited and calling setIsvisitedStep repaints tab 1 with the visited
        // image, replacing the background set just above. The background call further down then
        // gives the tab the step's own image.
        pagecounter = 1; quescount = 0; isvisitedStepArr[1] = true; setIsvisitedStep();
        // Tabs 0, 2 and 3 are disabled and dimmed here, then re-enabled a few calls later without
        // restoring alpha. They start usable but drawn at 0.3 until quesChange_steps reaches step
        // 2's last question.
        pagination_tvIdsArr[0].setEnabled(false);
        pagination_tvIdsArr[2].setEnabled(false);
        pagination_tvIdsArr[3].setEnabled(false);

        pagination_tvIdsArr[0].setAlpha(0.3f);
        pagination_tvIdsArr[2].setAlpha(0.3f);
        pagination_tvIdsArr[3].setAlpha(0.3f);
        // Counting this as the first visit to step 2 means the next release of its tab raises the
        // count to 2, and previousButtonData then replays the stored first answer.
        pagination2Visit++;
        pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_2")));
        pagination_tvIdsArr[1].setTextColor(Color.WHITE);
        fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(),purpleHeaderBgColor,Color.WHITE,2);
        // quesChange_steps renders step 2's first question. previousButtonData then finds no
        // stored answer, so validOrInvalidOption does nothing; Previous stays disabled and Next is
        // enabled.
        quesChange_steps();
        previousButtonData();
        pagination_tvIdsArr[0].setEnabled(true);
        pagination_tvIdsArr[2].setEnabled(true);
        pagination_tvIdsArr[3].setEnabled(true);

        // This loop runs last and disables both buttons, undoing the Next enable just before. Next
        // becomes usable only when McqOptionSelectClass sees an option released.
        for(Button nextPrevBtn : prevAndNextBtnIdsArr){
            nextPrevBtn.setOnClickListener(new NextAndPreviousActionClickClass());
            prevAndNextBtnState(nextPrevBtn,1);
        }

    }

    /**
     * Must run before any drawing or navigation. It fetches the two helper instances, resets
     * counters, fills the option, answer and label arrays, and resolves every view id.
     * touchOptionValue starts at -1, so the first Next press raises it to 0 and nextButtonData
     * runs.
     */
    private void declareParams() {
        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();
        quescount = 0;
        touchOptionValue = -1;
        pagination1Visit =0; pagination2Visit=0;pagination3Visit=0;pagination4Visit=0;
        isvisitedStepArr = new boolean[] {false,false,false,false};

        // Sizes follow question counts: 3, 4 and 2 for steps 1–3, and 8 for step 4's seven
        // questions because question 1 needs one slot for each of its two taps.
        storeTouchOption_step1 = new TextView[3];
        storeTouchOption_step2 = new TextView[4];
        storeTouchOption_step3 = new TextView[2];
        storeTouchOption_step4 = new TextView[8];
        
        // Side and bottom axis labels; the draw methods below place them by array index, so index
        // order decides position.
        graphTextstep1 = new String[]{"20", "15", "10", "5"};
        graphTextstep2 = new String[]{"10", "8", "6", "4", "2"};
        graphTextstep4 = new String[]{"20", "18", "16", "14", "12", "10", "8", "6", "4", "2"};
        graphText2step4 = new String[]{"2", "4", "6", "8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30"};
        graphStepText2step4 = new String[]{"A", "B", "C", "D"};     
        // Top-left point passed to addRingView for every ring segment. With arguments 131 and 130
        // the centre and radius differ by one unit, which the trailing -1 cancels apart from
        // rounding of each scaled value.
        arcPoints = new int[2];
        arcPoints[0] = (CENTER_X - RADIUS) - 1;
        arcPoints[1] = (CENTER_Y - RADIUS) - 1;

        step1_q1And3optionArr = new String[]{"Parrot", "Cat", "Fish", "Dog"};
        step1_q2optionArr = new String[]{"Rabbit and Parrot", "Fish and Rabbit", "Dog and Cat", "Parrot and Fish"};
        step2_q1Arr = new String[]{"Rohan", "Bala", "Both performed equally well", "cannot be calculated"};
        step2_q2Arr =  new String[]{"Rohan test 1 to test 2", "Bala test 5 to test 6", "Rohan test 3 to test 4", "Bala test 1 to test 3"};
        step2_q3Arr = new String[]{"Bala test 1 to test 2", "Rohan test 3 to test 4", "Bala test 3 to test 4", "Rohan test 4 to test 5"};
        step2_q4Arr =  new String[]{"Rohan test 5 to test 6", " Bala test 4 to test 5", "Rohan test 2 to test 3", "Bala test 6 to test 7"};
        step3_q1Arr = new String[]{"Car", "Bus", "Van", "Cycle"};
        step3_q2Arr = new String[]{"Cycle", "Car", "Walking", "Van"};
        step4_q1Toq5Arr=new String[]{"A","B","C","D"};
        step4_q6Arr =   new String[]{"Distance travelled","Time in minutes","Time in seconds","Speed of the bus"};
        step4_q7Arr=    new String[]{"4 m/s","1 m/s","6 m/s","10 m/s"};
        
        // ansStep4 holds A, B, C, D and the answers to questions 6 and 7. Question 1 checks
        // indices 0 and 2 together, and questions 2–5 reuse single letters.
        ansStep1 = new String[]{"Dog","Fish and Rabbit","Parrot"};
        ansStep2 = new String[]{"Bala","Bala test 1 to test 3","Rohan test 3 to test 4","Rohan test 2 to test 3"};
        ansStep3 = new String[]{"Bus","Walking"};
        ansStep4 =  new String[]{"A","B","C","D","Speed of the bus","1 m/s" };
        // all color deaclaration //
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

        pieChartColor =  Color.parseColor("#455a64");
        headerTextColor = Color.parseColor("#ffffff");
        step3Textcolors = new int[] {Color.parseColor("#f48fb1"),Color.parseColor("#26a69a"),
                Color.parseColor("#7cb342"),Color.parseColor("#ffab40"),Color.parseColor("#ff5722")};

        yellowHeaderBgColor = Color.parseColor("#f4fe81");
        purpleHeaderBgColor = Color.parseColor("#7e57c2");
        pinkHeaderBgColor = Color.parseColor("#f48fb1");
        blueHeaderBgColor = Color.parseColor("#558dea");
        headerstep1TextColor = Color.parseColor("#333333");

        defaultoptionBgColor = Color.parseColor("#cfd8dc");
        defaultoptionTextColor = Color.parseColor("#333333");
        selectOptionBgColor = Color.parseColor("#15b0f9");
        step4Ques1firstTouchEventColor=Color.parseColor("#f9ce1d");
        validOptionBgColor = Color.parseColor("#47aa1b");
        invalidOptionBgColor = Color.parseColor("#d93a3a");
        enableBottomButtonBgColor = Color.parseColor("#7c4dff");
        disableBottomButtonBgColor = Color.parseColor("#cbb8ff");


        // Step label views; each index matches the step index used by pagecounter.
        int[]getIds = new int[]{R.id.step1_tv,R.id.step2_tv,
                R.id.step3_tv,R.id.step4_tv };
        initialAllStepsTVidsArr = new TextView[4];
        for(int idsCnt = 0; idsCnt < 4; idsCnt++ ) {
            initialAllStepsTVidsArr[idsCnt] = (TextView) findViewById(getIds[idsCnt]);
        }

        // Tabs, indexed like the steps; many methods enable, disable or dim them by these indices.
        int[]pagegetIds = new int[]{R.id.pagination1_tv, R.id.pagination2_tv,
                R.id.pagination3_tv,R.id.pagination4_tv};
        pagination_tvIdsArr = new TextView[4];
        for(int idsCnt = 0; idsCnt < 4; idsCnt++ ) {
            pagination_tvIdsArr[idsCnt] = (TextView) findViewById(pagegetIds[idsCnt]);
        }


        // Order here must match step3Textcolors and the segment order in createArc so that each
        // legend circle shares its segment's colour.
        int[]get3RelLayoutIds = new int[]{R.id.busCircle,R.id.vanCircle,
                R.id.carCircle,R.id.cycleCircle, R.id.walkingCircle};
        step3CircleIndicatoridsArr = new RelativeLayout[5];
        for(int relCnt = 0 ; relCnt<5 ; relCnt ++){
            step3CircleIndicatoridsArr[relCnt] = (RelativeLayout) findViewById(get3RelLayoutIds[relCnt]);
        }

        tintBgLayout = (RelativeLayout) findViewById(R.id.tintFourQuestionsLayout);
        bottomScreenLayout = (RelativeLayout) findViewById(R.id.bottomScreenLayout);

        optionRootLyout = (LinearLayout) findViewById(R.id.optionLayout);
        barGraphRootLayout =  (RelativeLayout) findViewById(R.id.BarGraphRootLayout);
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

        headerQuesText= (TextView) findViewById(R.id.quesHeaderText);
        stepsQuesChange_TV = (TextView) findViewById(R.id.stepsQuesChange_tv);

        int[]getBtnIds = new int[]{R.id.previous_btn,R.id.next_btn};
        prevAndNextBtnIdsArr = new Button[2];
        for(int idsCnt = 0; idsCnt < 2; idsCnt++ ) {
            prevAndNextBtnIdsArr[idsCnt] = (Button) findViewById(getBtnIds[idsCnt]);
        }

        // The four option views are reused by every question of every step; stepQuestions only
        // rewrites their text and state.
        int[]optionTvIds = new int[]{R.id.option1_tv, R.id.option2_tv,
                R.id.option3_tv,R.id.option4_tv};
        optionsTvIdsArr = new TextView[4];
        for(int idsCnt = 0; idsCnt < 4; idsCnt++ ) {
            optionsTvIdsArr[idsCnt] = (TextView) findViewById(optionTvIds[idsCnt]);
        }
    }

    /**
     * Draws 4 × 11 cells of BARGRAPH_BLOCK_SIZE, which together cover BARGRAPH_WIDTH ×
     * BARGRAPH_HEIGHT.
     */
    private void drawGridLinesStep1() {
        //grid lines
        canvasObj.addColorBarWithId(ctx, bargraphLayout, new int[]{BARGRAPH_ROWS, BARGRAPH_COLOMN}, -1, BARGRAPH_BLOCK_SIZE, gridLineColor);
    }

    //cordinateLinesStep1 for step 1 graph
    private void cordinateLinesStep1() {
        //coordinte lines
        EditTextUtil.drawLine(2, canvasObj, ctx, bargraphLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1), 0}, {MkWidgetUtil.getDpAsPerResolutionX(1), BARGRAPH_HEIGHT}}, cordinateLineColor);
        // The x axis runs along the bottom edge at y = BARGRAPH_HEIGHT across the full width. The
        // y axis drawn just before it sits 1 unit in from the left instead of at 0.
        EditTextUtil.drawLine(2, canvasObj, ctx, bargraphLayout, new int[][]{{0, BARGRAPH_HEIGHT}, {BARGRAPH_WIDTH, BARGRAPH_HEIGHT}}, cordinateLineColor);
        //arrow line
        EditTextUtil.drawLine(3, canvasObj, ctx, barGrapharrowLineLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(3), 0}, {MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(170)}}, arrowLineColor);
    }

    /**
     * Places the side labels 20, 15, 10 and 5, one per row step of 40 units, then scales the
     * positions with scaleDpIntegerPairs before adding them. Index 3 holds the only one-digit
     * label, "5", so it starts at left 13 instead of 5, further right than the two-digit labels.
     */
    private void setGraphSideTextStep1() {
        Integer[][] indexText1 = new Integer[graphTextstep1.length][2];
        for (int idx = 0; idx < graphTextstep1.length; idx++) {
            if (idx == 3)
                indexText1[idx][0] = 13; //left
            else
                indexText1[idx][0] = 5; //left

            indexText1[idx][1] = SpriteHelper.multiplyAdd(idx, 40, 12);//top

        }
        canvasObj.addLabeledGrid(ctx, bargraphtextLayout, -1, mathUtilObj.scaleDpIntegerPairs(indexText1), graphTextstep1, barGraphSideTextColor, (int) MediaHelper.getTextSizePx(16));
    }

    /**
     * Same scheme for labels 10, 8, 6, 4 and 2 with a 30-unit step. Here index 0, "10", is the
     * only two-digit label, so it gets the smaller left value, 5, and the rest get 13.
     */
    private void setGraphSideTextStep2() {
        Integer[][] indexText1 = new Integer[graphTextstep2.length][2];
        for (int idx = 0; idx < graphTextstep2.length; idx++) {
            if(idx == 0) {
                indexText1[idx][0] = 5; //left
            }
            else {
                indexText1[idx][0] = 13; //left
            }
            indexText1[idx][1] = SpriteHelper.multiplyAdd(idx, 30, 15);//top

        }
        canvasObj.addLabeledGrid(ctx, doubleLineGraphTextLayout, -1, mathUtilObj.scaleDpIntegerPairs(indexText1), graphTextstep2, barGraphSideTextColor, (int) MediaHelper.getTextSizePx(16));
    }

    /**
     * Indices 0–5 hold the two-digit labels "20" to "10" and start at left 1. Indices 6–9 hold the
     * one-digit "8" to "2" and start at left 7. The idx >= 0 test always holds inside this loop.
     */
    private void setGraphSideTextStep4() {
        Integer[][] indexText1 = new Integer[graphTextstep4.length][2];
        for (int idx = 0; idx < graphTextstep4.length; idx++) {
            if(idx >= 0 && idx <= 5)
                indexText1[idx][0] = 1; //left
            else
                indexText1[idx][0] = 7; //left
            indexText1[idx][1] = SpriteHelper.multiplyAdd(idx, 16, 35);//top

        }
        canvasObj.addLabeledGrid(ctx, lineGraphTextLayout, -1, mathUtilObj.scaleDpIntegerPairs(indexText1), graphTextstep4, barGraphSideTextColor, (int) MediaHelper.getTextSizePx(12));
    }

    /**
     * Bottom labels 2 to 30 are spaced two blocks apart, 2 × 16 = 32 units, starting at 21. The
     * first four are the one-digit labels "2" to "8" and get 5 more. For example, index 3 lands at
     * 21 + 96 + 5 = 122 and index 4 at 21 + 128 = 149.
     */
    private void setGraphBelowTextStep4() {
        Integer[][] indexText1 = new Integer[graphText2step4.length][2];
        for (int idx = 0; idx < graphText2step4.length; idx++) {
            if(idx >= 0 && idx <= 3) {
                indexText1[idx][0] = 21 + idx * 2 * 16 + 5;//left
            }else {
                indexText1[idx][0] = 21 + idx * 2 * 16;//left
            }
            indexText1[idx][1] = 8;//top

        }
        canvasObj.addLabeledGrid(ctx, lineGraphTextBelowGraphLayout, -1, mathUtilObj.scaleDpIntegerPairs(indexText1), graphText2step4, barGraphSideTextColor, (int) MediaHelper.getTextSizePx(12));
    }

    /**
     * Draws five bars on columns 1, 3, 5, 7 and 9, with empty columns between them. Each bar is a
     * line through the middle of its block (x + half a block), rising from the x axis and given
     * the block size as its final argument, where thin lines elsewhere get 2. Heights in units are
     * 80, 72, 104, 144 and 80. The fourth (dog colour) is tallest, the first and fifth (rabbit and
     * fish) are equal, and the second (parrot) is shortest, which matches ansStep1.
     */
    private void drawBarsStep1() {
        //bars
        xInitialValuesstep1 = new int[]{1 * BARGRAPH_BLOCK_SIZE, 3 * BARGRAPH_BLOCK_SIZE, 5 * BARGRAPH_BLOCK_SIZE, 7 * BARGRAPH_BLOCK_SIZE, 9 * BARGRAPH_BLOCK_SIZE};
        // bar 1
        canvasObj.addLineView(ctx, bargraphLayout, new int[][]{{xInitialValuesstep1[0] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT}, {xInitialValuesstep1[0] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - 2 * BARGRAPH_BLOCK_SIZE}}, rabbitTextColor, BARGRAPH_BLOCK_SIZE);
        //bar 2
        canvasObj.addLineView(ctx, bargraphLayout, new int[][]{{xInitialValuesstep1[1] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT}, {xInitialValuesstep1[1] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - (BARGRAPH_BLOCK_SIZE + MkWidgetUtil.getDpAsPerResolutionX(32))}}, parrotTextColor, BARGRAPH_BLOCK_SIZE);
        //bar 3
        canvasObj.addLineView(ctx, bargraphLayout, new int[][]{{xInitialValuesstep1[2] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT}, {xInitialValuesstep1[2] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - (BARGRAPH_BLOCK_SIZE * 2 + MkWidgetUtil.getDpAsPerResolutionX(24))}}, catTextColor, BARGRAPH_BLOCK_SIZE);
        //bar 4
        canvasObj.addLineView(ctx, bargraphLayout, new int[][]{{xInitialValuesstep1[3] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT}, {xInitialValuesstep1[3] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - (BARGRAPH_BLOCK_SIZE * 3 + MkWidgetUtil.getDpAsPerResolutionX(24))}}, dogTextColor, BARGRAPH_BLOCK_SIZE);
        //bar 5
        canvasObj.addLineView(ctx, bargraphLayout, new int[][]{{xInitialValuesstep1[4] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT}, {xInitialValuesstep1[4] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - 2 * BARGRAPH_BLOCK_SIZE}}, fishTextColor, BARGRAPH_BLOCK_SIZE);

    }

    /**
     * 5 × 14 cells of DOUBLELINEGRAPH_BLOCK_SIZE, covering the two-line graph's full size.
     */
    private void drawGridstep2() {
        canvasObj.addColorBarWithId(ctx, doubleLineGraphLayout, new int[]{DOUBLELINEGRAPH_ROWS, DOUBLELINEGRAPH_COLOWN}, -1, DOUBLELINEGRAPH_BLOCK_SIZE, gridLineColor);
    }

    /**
     * 10 × 31 cells of LINEGRAPH_BLOCK_SIZE, covering the line graph's full size.
     */
    private void drawGridstep4() {
        canvasObj.addColorBarWithId(ctx, lineGraphLayout, new int[]{LINEGRAPH_ROWS, LINEGRAPH_COLOWN}, -1, LINEGRAPH_BLOCK_SIZE, gridLineColor);
    }

    /**
     * Besides the axes and arrow, draws a short sample line into each legend layout:
     * line1GraphColor for the first indicator and line2GraphColor for the second. These are the
     * colours drawDoubleLine uses for the first and second line, which ties legend to line.
     */
    private void cordinateLinesStep2() {
        EditTextUtil.drawLine(2, canvasObj, ctx, doubleLineGraphLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1), 0}, {MkWidgetUtil.getDpAsPerResolutionX(1), DOUBLELINEGRAPH_HEIGHT}}, cordinateLineColor);
        EditTextUtil.drawLine(2, canvasObj, ctx, doubleLineGraphLayout, new int[][]{{0, DOUBLELINEGRAPH_HEIGHT}, {DOUBLELINEGRAPH_WIDTH, DOUBLELINEGRAPH_HEIGHT}}, cordinateLineColor);
        //arrow line
        EditTextUtil.drawLine(3, canvasObj, ctx, doubleLineGrapharrowLineLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2)}, {MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(165)}}, arrowLineColor);
        //rohan indicator color
        EditTextUtil.drawLine(4, canvasObj, ctx, rohanLineIndicatorLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(4), MkWidgetUtil.getDpAsPerResolutionX(10)}, {DOUBLELINEGRAPH_BLOCK_SIZE, MkWidgetUtil.getDpAsPerResolutionX(10)}}, line1GraphColor);
        //bala indicator color
        EditTextUtil.drawLine(4, canvasObj, ctx, balaLineIndicatorLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(4), MkWidgetUtil.getDpAsPerResolutionX(10)}, {DOUBLELINEGRAPH_BLOCK_SIZE, MkWidgetUtil.getDpAsPerResolutionX(10)}}, line2GraphColor);
    }

    /**
     * Draws step 4's axes and arrows, a stepped line made of four horizontal runs in
     * line2GraphColor, and the letters A to D that name those runs in the step 4 questions.
     */
    private void cordinateLinesStep4() {
        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(1), 0}, {MkWidgetUtil.getDpAsPerResolutionX(1), LINEGRAPH_HEIGTH}}, cordinateLineColor);
        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{0, LINEGRAPH_HEIGTH}, {LINEGRAPH_WIDTH, LINEGRAPH_HEIGTH}}, cordinateLineColor);

        //purple coordinate
        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{6 * LINEGRAPH_BLOCK_SIZE, 7 * LINEGRAPH_BLOCK_SIZE}, {6 * LINEGRAPH_BLOCK_SIZE, LINEGRAPH_HEIGTH}}, line2GraphColor);
        EditTextUtil.drawLine(3, canvasObj, ctx, arrowLineGraphLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2)}, {MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(165)}}, arrowLineColor);
        //left side arrow point
        EditTextUtil.drawLine(3, canvasObj, ctx, arrowleftLineGraphArrowLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(9)}, {MkWidgetUtil.getDpAsPerResolutionX(170), MkWidgetUtil.getDpAsPerResolutionX(9)}}, arrowLineColor);
        //right side arrow point
        EditTextUtil.drawLine(3, canvasObj, ctx, arrowrightLineGraphArrowLayout, new int[][]{{MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(5)}, {MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(5)}}, arrowLineColor);

        // The runs are at y = 5 blocks from x 0 to 6, y = 4 from 6 to 10, y = 3 from 10 to 18 and
        // y = 2 from 18 to 31, the grid's right edge. The vertical piece drawn above joins x = 6
        // from 7 blocks down to the bottom.
        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{0, 5 * LINEGRAPH_BLOCK_SIZE}, {6 * LINEGRAPH_BLOCK_SIZE, 5 * LINEGRAPH_BLOCK_SIZE}}, line2GraphColor);

        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{6 * LINEGRAPH_BLOCK_SIZE, 4 * LINEGRAPH_BLOCK_SIZE}, {10 * LINEGRAPH_BLOCK_SIZE, 4 * LINEGRAPH_BLOCK_SIZE}}, line2GraphColor);

        EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout, new int[][]{{10 * LINEGRAPH_BLOCK_SIZE, 3 * LINEGRAPH_BLOCK_SIZE}, {18 * LINEGRAPH_BLOCK_SIZE, 3 * LINEGRAPH_BLOCK_SIZE}}, line2GraphColor);

        // The last run is drawn through addLineView with a width of 2 instead of drawLine, but
        // covers the same kind of horizontal segment.
        canvasObj.addLineView(ctx, lineGraphLayout, new int[][]{{18 * LINEGRAPH_BLOCK_SIZE, 2 * LINEGRAPH_BLOCK_SIZE}, {31 * LINEGRAPH_BLOCK_SIZE, 2 * LINEGRAPH_BLOCK_SIZE}}, line2GraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));

        //markholder for step 4
        int markOffsetY = MkWidgetUtil.getDpAsPerResolutionX(5);
        int markOffsetX = MkWidgetUtil.getDpAsPerResolutionX(4);
        Integer[][] markHolderPoints = new Integer[4][2];
        markHolderPoints[0][0] = SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, markOffsetX);
        markHolderPoints[0][1] = SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 5, markOffsetY);
        markHolderPoints[1][0] = SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 8, markOffsetX);
        markHolderPoints[1][1] = SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 4, markOffsetY);
        markHolderPoints[2][0] = SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 14, markOffsetX);
        markHolderPoints[2][1] = SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, markOffsetY);
        markHolderPoints[3][0] = SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 25, markOffsetX);
        markHolderPoints[3][1] = SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 2, markOffsetY);
        // Each letter sits at the middle of its run, plus small offsets. A is at x 3 (middle of
        // 0–6) on y 5, B at 8 (6–10) on y 4, C at 14 (10–18) on y 3, and D at 25 (about 24.5,
        // middle of 18–31) on y 2.
        canvasObj.addTaggedLabel(ctx, lineGraphLayout, -1, new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, markOffsetX), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 5, markOffsetY)}, "A", headerTextColor, (int) MediaHelper.getTextSizePx(16),255, Typeface.defaultFromStyle(Typeface.BOLD));
        canvasObj.addTaggedLabel(ctx, lineGraphLayout, -1, new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 8, markOffsetX), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 4, markOffsetY)}, "B", headerTextColor, (int) MediaHelper.getTextSizePx(16),255, Typeface.defaultFromStyle(Typeface.BOLD));
        canvasObj.addTaggedLabel(ctx, lineGraphLayout, -1, new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 14, markOffsetX), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, markOffsetY)}, "C", headerTextColor, (int) MediaHelper.getTextSizePx(16),255, Typeface.defaultFromStyle(Typeface.BOLD));
        canvasObj.addTaggedLabel(ctx, lineGraphLayout, -1, new Integer[]{SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 25, markOffsetX), SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 2, markOffsetY)}, "D", headerTextColor, (int) MediaHelper.getTextSizePx(16),255, Typeface.defaultFromStyle(Typeface.BOLD));

    }

    /**
     * Plots two seven-point lines on odd columns 1 to 13, with y measured down from the top in
     * blocks. The first line's depths are 2, 1, 3.5, 0.5, 0, 1.5, 1.5, summing to 10. The second's
     * are 2.5, 2, 1.5, 0, 1, 0, 0.5, summing to 7.5. So the second line sits higher overall, which
     * matches ansStep2[0]. The first line's drop of 2.5 blocks from point 2 to 3 and its rise of 3
     * blocks from 3 to 4 are the largest moves, matching ansStep2[3] and ansStep2[2].
     */
    private void drawDoubleLine() {
         //point 1 for double line
         //x points
         xinitvaluestep2line1 = new int[]{DOUBLELINEGRAPH_BLOCK_SIZE, 3 * DOUBLELINEGRAPH_BLOCK_SIZE, 5 * DOUBLELINEGRAPH_BLOCK_SIZE, 7 * DOUBLELINEGRAPH_BLOCK_SIZE
                , 9 * DOUBLELINEGRAPH_BLOCK_SIZE, 11 * DOUBLELINEGRAPH_BLOCK_SIZE, 13 * DOUBLELINEGRAPH_BLOCK_SIZE};

        //y points
        yinitvaluestep2line1 = new int[]{2 * DOUBLELINEGRAPH_BLOCK_SIZE, 1 * DOUBLELINEGRAPH_BLOCK_SIZE, 3 * DOUBLELINEGRAPH_BLOCK_SIZE + DOUBLELINEGRAPH_BLOCK_SIZE / 2, DOUBLELINEGRAPH_BLOCK_SIZE / 2
                , 0, DOUBLELINEGRAPH_BLOCK_SIZE + DOUBLELINEGRAPH_BLOCK_SIZE / 2, DOUBLELINEGRAPH_BLOCK_SIZE + DOUBLELINEGRAPH_BLOCK_SIZE / 2};
        // The second line's first three depths, 2.5, 2 and 1.5, fall by the same half block each
        // time, the even rise that ansStep2[1] names.
        yinitvaluestep2line2 = new int[]{2*DOUBLELINEGRAPH_BLOCK_SIZE + DOUBLELINEGRAPH_BLOCK_SIZE / 2, 2 * DOUBLELINEGRAPH_BLOCK_SIZE, DOUBLELINEGRAPH_BLOCK_SIZE + DOUBLELINEGRAPH_BLOCK_SIZE / 2, 0
                , 1 * DOUBLELINEGRAPH_BLOCK_SIZE, 0, DOUBLELINEGRAPH_BLOCK_SIZE / 2};

        try{
            // Each of the five arrays holds seven values, one per test. The loop stops one short
            // so pnts + 1 stays in range, giving six segments per line.
            for(int pnts=0; pnts < xinitvaluestep2line1.length - 1; pnts++) {
                canvasObj.addLineView(ctx, doubleLineGraphPointLayout, new int[][]{{xinitvaluestep2line1[pnts], yinitvaluestep2line1[pnts]}, {xinitvaluestep2line1[pnts + 1], yinitvaluestep2line1[pnts + 1]}}, line1GraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
                canvasObj.addLineView(ctx, doubleLineGraphPointLayout, new int[][]{{xinitvaluestep2line1[pnts], yinitvaluestep2line2[pnts]}, {xinitvaluestep2line1[pnts + 1], yinitvaluestep2line2[pnts + 1]}}, line2GraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
            }
            //point 2 for lines
            yinitvaluestep2point1 = new int[]{2*DOUBLELINEGRAPH_BLOCK_SIZE, 1 * DOUBLELINEGRAPH_BLOCK_SIZE, 3 * DOUBLELINEGRAPH_BLOCK_SIZE + DOUBLELINEGRAPH_BLOCK_SIZE / 2, (DOUBLELINEGRAPH_BLOCK_SIZE / 2)
                    , 3, DOUBLELINEGRAPH_BLOCK_SIZE / 2 + DOUBLELINEGRAPH_BLOCK_SIZE, DOUBLELINEGRAPH_BLOCK_SIZE / 2 + DOUBLELINEGRAPH_BLOCK_SIZE};
            // The dot arrays copy the line depths, except that a depth of 0 becomes 3 raw units,
            // so dots at the top row are not centred on the grid's top edge.
            yinitvaluestep2point2 = new int[]{2*DOUBLELINEGRAPH_BLOCK_SIZE + DOUBLELINEGRAPH_BLOCK_SIZE / 2, 2 * DOUBLELINEGRAPH_BLOCK_SIZE, DOUBLELINEGRAPH_BLOCK_SIZE / 2 + DOUBLELINEGRAPH_BLOCK_SIZE, 3
                    , DOUBLELINEGRAPH_BLOCK_SIZE, 3, DOUBLELINEGRAPH_BLOCK_SIZE / 2};
            for (int pnts = 0; pnts < xinitvaluestep2line1.length; pnts++) {

                canvasObj.addArcViewWithId(ctx, doubleLineGraphPointLayout, -1, -1, new int[]{xinitvaluestep2line1[pnts], yinitvaluestep2point1[pnts]},  DOUBLELINEGRAPH_RADIUS);
                canvasObj.addArcViewWithId(ctx, doubleLineGraphPointLayout, -1, -1, new int[]{xinitvaluestep2line1[pnts], yinitvaluestep2point2[pnts]}, DOUBLELINEGRAPH_RADIUS);
            }
        }catch(IndexOutOfBoundsException e1){
                e1.toString();
        }

    }

    /**
     * Plots 16 points, two blocks apart from x 0 to 30 blocks, within the 31-column grid, with 3
     * and 2 raw units added to every x and y. Each x lines up with a bottom label from
     * setGraphBelowTextStep4 except x 0.
     */
    private void drawLineGraph() {
        //x points
        xinitvaluestep4point = new  int[]{3, 2 * LINEGRAPH_BLOCK_SIZE + 3, 4 * LINEGRAPH_BLOCK_SIZE + 3, 6 * LINEGRAPH_BLOCK_SIZE + 3, 8 * LINEGRAPH_BLOCK_SIZE + 3,
                10 * LINEGRAPH_BLOCK_SIZE + 3, 12 * LINEGRAPH_BLOCK_SIZE + 3, 14 * LINEGRAPH_BLOCK_SIZE + 3, 16 * LINEGRAPH_BLOCK_SIZE + 3, 18 * LINEGRAPH_BLOCK_SIZE + 3, 20 * LINEGRAPH_BLOCK_SIZE + 3
                , 22 * LINEGRAPH_BLOCK_SIZE + 3, 24 * LINEGRAPH_BLOCK_SIZE + 3, 26 * LINEGRAPH_BLOCK_SIZE + 3, 28 * LINEGRAPH_BLOCK_SIZE + 3, 30 * LINEGRAPH_BLOCK_SIZE + 3};
        //y points
        yinitvaluestep4point = new  int[]{10 * LINEGRAPH_BLOCK_SIZE + 2, 9 * LINEGRAPH_BLOCK_SIZE + 2, 8 * LINEGRAPH_BLOCK_SIZE + 2, 7 * LINEGRAPH_BLOCK_SIZE + 2, 7 * LINEGRAPH_BLOCK_SIZE + 2,
                 7 * LINEGRAPH_BLOCK_SIZE + 2, 7 * LINEGRAPH_BLOCK_SIZE + LINEGRAPH_BLOCK_SIZE / 2 + 2, 8 * LINEGRAPH_BLOCK_SIZE + 2, 8 * LINEGRAPH_BLOCK_SIZE + LINEGRAPH_BLOCK_SIZE / 2 + 2
                , 9 * LINEGRAPH_BLOCK_SIZE + 2, 8 * LINEGRAPH_BLOCK_SIZE + 14, 8 * LINEGRAPH_BLOCK_SIZE + 2, 6 * LINEGRAPH_BLOCK_SIZE + 14, 5 * LINEGRAPH_BLOCK_SIZE + 2, 2 * LINEGRAPH_BLOCK_SIZE + 14, 3};
        try {
            // Fifteen segments join consecutive points, so the loop stops one short of the array
            // length.
            for (int pnts = 0; pnts < xinitvaluestep4point.length - 1; pnts++) {
                canvasObj.addLineView(ctx, lineGraphPointLayout, new int[][]{{xinitvaluestep4point[pnts], yinitvaluestep4point[pnts]}, {xinitvaluestep4point[pnts + 1], yinitvaluestep4point[pnts + 1]}}, line1GraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
            }
            // One dot per point, including the last, which the segment loop only reaches as an end
            // point.
            for (int pnts = 0; pnts < xinitvaluestep4point.length; pnts++) {
                canvasObj.addArcView(ctx, lineGraphPointLayout, -1, new int[]{xinitvaluestep4point[pnts], yinitvaluestep4point[pnts]}, MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2), true);
            }
        } catch (IndexOutOfBoundsException e1) {
            e1.toString();
        }
    }

    /**
     * Each legend circle is drawn at (10, 10) with radius 10 units inside its own layout, filling
     * a 20-unit square. The chart outline is centred at (RADIUS, RADIUS) so it touches the
     * layout's top and left edges.
     */
    private void drawCircle() {
        for(int idx = 0 ; idx < step3CircleIndicatoridsArr.length; idx++){
            canvasObj.addArcView(ctx,step3CircleIndicatoridsArr[idx],step3Textcolors[idx], new int[]{
                    MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(10)}, MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(2), true);
        }
        //circle piechart
        canvasObj.addArcView(ctx, pieChartLayout, pieChartColor, new int[]{RADIUS, RADIUS}
                , RADIUS, MkWidgetUtil.getDpAsPerResolutionX(2), true);
    }

    /**
     * The last two arguments chain around the circle. Each first value equals the previous pair's
     * sum modulo 360: 270 + 180 = 450 ≡ 90, 90 + 116 = 206, 206 + 32 = 238, 238 + 25 = 263, and
     * 263 + 7 = 270 closes the ring. The second values total 360. The 180 of 360 (half) goes to
     * colour 0, bus, and the smallest, 7, to colour 4, walking, matching ansStep3.
     */
    private void createArc() {
        canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[0], StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 270, 180);
        canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[1], StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 90, 116);
        canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[2], StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 206, 32);
        canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[3], StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 238, 25);
        canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[4], StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 263, 7);
    }

    //fourStepsData for add data of 4 steps like bg color, visible of layout, visible question etc
    private void fourStepsData(String text, int headerlayoutBgColor, int headerlayoutTextColor, int layoutRootForGraph) {

        // Hides the tint overlay and shows the bottom panel on every step change, so any call to
        // this method leaves the question area visible.
        tintBgLayout.setVisibility(View.INVISIBLE);
        bottomScreenLayout.setVisibility(View.VISIBLE);
        headerQuesText.setText(text);
        headerQuesText.setBackgroundColor(headerlayoutBgColor);
        headerQuesText.setTextColor(headerlayoutTextColor);

        // Only values 1–4 show a graph root, one each; any other value hides all four graphs.
        barGraphRootLayout.setVisibility(layoutRootForGraph == 1 ? View.VISIBLE : View.INVISIBLE);
        doubleLineGraphRootLayout.setVisibility(layoutRootForGraph == 2 ? View.VISIBLE : View.INVISIBLE);
        pieChartRootLayout.setVisibility(layoutRootForGraph == 3 ? View.VISIBLE : View.INVISIBLE);
        lineGraphRootLayout.setVisibility(layoutRootForGraph == 4 ? View.VISIBLE : View.INVISIBLE);

    }

    // opens step 1 with its first question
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
        pagination1Visit++;
        pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));
        fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor,
                headerstep1TextColor, 1);
        quesChange_steps();
    }

    //prevAndNextBtnState called for a button change  state i.e enable true or false
    private void prevAndNextBtnState(Button nextPrevbtn , int state){
        switch (state){
            case 0:// enable
                nextPrevbtn.setEnabled(true);
                nextPrevbtn.setBackgroundColor(enableBottomButtonBgColor);
                break;
            case 1:// disable
                nextPrevbtn.setEnabled(false);
                nextPrevbtn.setBackgroundColor(disableBottomButtonBgColor);
                break;
        }
    }
    //quesAndOptionAlignment for ques and ans layout in ans category
    private void quesAndOptionAlignment(int page,int quescount){
        LinearLayout.LayoutParams quesParam,ansParam ;
        quesParam = (LinearLayout.LayoutParams)stepsQuesChange_TV.getLayoutParams();
        ansParam = (LinearLayout.LayoutParams)optionRootLyout.getLayoutParams();
        if((page == 2 && quescount == 0) || (page == 3 && quescount == 6)) {
            quesParam.topMargin = 22;
            stepsQuesChange_TV.setLayoutParams(quesParam);
            ansParam.topMargin = 17;
        }else {
            quesParam.topMargin = 32;
            stepsQuesChange_TV.setLayoutParams(quesParam);
            ansParam.topMargin = 22;
        }
        optionRootLyout.setLayoutParams(ansParam);
    }

    //quesChange_steps, step with question for all four steps
    private void quesChange_steps(){

        // Renders the question for pagecounter and quescount. It sets the header through
        // fourStepsData, then the text and options through stepQuestions (which re-enables and
        // resets all four options), then the margins and button states. Every question disables
        // Next, and each step's first question also disables Previous; callers re-enable Next when
        // they replay a stored answer. A quescount outside a step's cases only redraws the header
        // and leaves the previous question's text and options in place.
        switch (pagecounter) {
            case 0://step1

                fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor,
                        headerstep1TextColor, 1);
                switch (quescount) {
                    case 0:
                        // Questions 1 and 3 of step 1 share the same four options; only the answer
                        // differs.
                        stepQuestions("1. Which of these is the group\'s\nmost loved pet?", step1_q1And3optionArr);
                        quesAndOptionAlignment(0,0);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
                        break;
                    case 1:
                        stepQuestions("2. Which two pets are liked\nequally by the group?", step1_q2optionArr);

                        quesAndOptionAlignment(0,1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                        break;
                    case 2:
                        stepQuestions("3. Which pet is the least liked\nby the group?", step1_q1And3optionArr);
                        quesAndOptionAlignment(0,2);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0], 0);
                        // The last question of a step unlocks the other three tabs and restores
                        // their alpha, ending the lock set when the step was opened from its tab.
                        pagination_tvIdsArr[1].setEnabled(true);
                        pagination_tvIdsArr[2].setEnabled(true);
                        pagination_tvIdsArr[3].setEnabled(true);
                        pagination_tvIdsArr[1].setAlpha(1f);
                        pagination_tvIdsArr[2].setAlpha(1f);
                        pagination_tvIdsArr[3].setAlpha(1f);
                        break;

                }
                break;
            case 1://step 2
                fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(), purpleHeaderBgColor
                        , Color.WHITE, 2);
                switch (quescount) {
                    case 0:

                        stepQuestions("1. Who shows better overall\nperformance?",step2_q1Arr);
                        quesAndOptionAlignment(1,0);//Bala
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
                        break;
                    case 1:
                        stepQuestions("2. Which part shows a uniform\nimprovement in scores?",step2_q2Arr);
                        quesAndOptionAlignment(1,1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
                        break;
                    case 2:
                        stepQuestions("3. Which part shows sharpest\nimprovement in scores?",step2_q3Arr);
                        quesAndOptionAlignment(1,2);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);


                        break;
                    case 3:
                        stepQuestions("4. Which part shows sharpest\ndecline in scores?",step2_q4Arr);
                        quesAndOptionAlignment(1,3);//2 to 3
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
                        // Same unlock for step 2's last question, skipping its own tab at index 1.
                        pagination_tvIdsArr[0].setEnabled(true);
                        pagination_tvIdsArr[2].setEnabled(true);
                        pagination_tvIdsArr[3].setEnabled(true);
                        pagination_tvIdsArr[0].setAlpha(1f);
                        pagination_tvIdsArr[2].setAlpha(1f);
                        pagination_tvIdsArr[3].setAlpha(1f);
                        break;

                }
                break;
            case 2://step 3

                fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.",pinkHeaderBgColor
                        , Color.WHITE, 3);
                switch (quescount) {
                    case 0:
                        stepQuestions("1. Which mode of transport is\npreferred by half of the students\nin the school?",step3_q1Arr);
                        quesAndOptionAlignment(2,0);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
                        break;
                    case 1:
                        stepQuestions("2. Which is the least preferred\nmode of transport?",step3_q2Arr);//walking
                        quesAndOptionAlignment(2,1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
                        // Same unlock for step 3's last question, skipping tab index 2.
                        pagination_tvIdsArr[0].setEnabled(true);
                        pagination_tvIdsArr[1].setEnabled(true);
                        pagination_tvIdsArr[3].setEnabled(true);
                        pagination_tvIdsArr[0].setAlpha(1f);
                        pagination_tvIdsArr[1].setAlpha(1f);
                        pagination_tvIdsArr[3].setAlpha(1f);
                        break;

                }
                break;
            case 3://step 4

                fourStepsData("Given here is a graph of Mohan's journey from his house to the school.",blueHeaderBgColor
                        ,Color.WHITE, 4);
                switch (quescount){
                    case 0:

                        // Questions 1–5 all use A to D, the letters that cordinateLinesStep4 draws
                        // on the stepped line.
                        stepQuestions("1. Which parts of journeys indicate\nuniform motion?",step4_q1Toq5Arr);
                        quesAndOptionAlignment(3,0);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
                        break;
                    case 1:
                        stepQuestions("2. Which part of the journey\nindicates non-uniform motion?",step4_q1Toq5Arr);
                        quesAndOptionAlignment(3,1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
                        break;
                    case 2:
                        stepQuestions("3. In which part is Mohan returning\nto his house?",step4_q1Toq5Arr);
                        quesAndOptionAlignment(3,2);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
                        break;
                    case 3:
                        stepQuestions("4. In which part does Mohan not\nmove at all (stationary)?",step4_q1Toq5Arr);
                        quesAndOptionAlignment(3,3);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
                        break;
                    case 4:
                        stepQuestions("5. In which part does Mohan\ntravel fastest?",step4_q1Toq5Arr);
                        quesAndOptionAlignment(3,4);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
                        break;
                    case 5:
                        stepQuestions("6. What does the slope of OP in the\ntriangle OPQ reprsent?",step4_q6Arr);
                        quesAndOptionAlignment(3,5);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
                        break;
                    case 6:
                        stepQuestions("7. Considering the value at point R,\nthe speed at which Mohan is\n going to school is:",step4_q7Arr);//1 m/s
                        quesAndOptionAlignment(3,6);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
                        // Same unlock for step 4's last question, skipping tab index 3.
                        pagination_tvIdsArr[0].setEnabled(true);
                        pagination_tvIdsArr[1].setEnabled(true);
                        pagination_tvIdsArr[2].setEnabled(true);
                        pagination_tvIdsArr[0].setAlpha(1f);
                        pagination_tvIdsArr[1].setAlpha(1f);
                        pagination_tvIdsArr[2].setAlpha(1f);
                        break;
                }
            break;
        }
    }

    //stepQuestions to set question and options
    private void stepQuestions(String ques,String []optionArr){
        stepsQuesChange_TV.setText(ques);
        // optionArr needs at least four entries, one per option view, and every option array here
        // has exactly four. Re-enabling each view here is what unlocks a question after
        // validOrInvalidOption has disabled its options.
        for (int optionCnt = 0; optionCnt < optionsTvIdsArr.length; optionCnt++) {
            optionsTvIdsArr[optionCnt].setEnabled(true);
            optionsTvIdsArr[optionCnt].setText(optionArr[optionCnt]);
            optionsTvIdsArr[optionCnt].setBackgroundColor(defaultoptionBgColor);
            optionsTvIdsArr[optionCnt].setTextColor(defaultoptionTextColor);
        }
    }

    /**
     * Called on option release. It stores the tapped view in the current step's array at the
     * current question's slot and checks it at once against the matching answer. The last question
     * of each step also disables Next and unlocks the other tabs, since there is no later question
     * in that step.
     */
    private void touchOptionStoreIntoArray(TextView storeFinalOptn){
        switch(pagecounter) {
            case 0://step 1
                if (quescount == 0) {
                    storeTouchOption_step1[0] = storeFinalOptn;
                    validOrInvalidOption(storeFinalOptn,ansStep1[0]);
                }else if (quescount == 1) {
                    storeTouchOption_step1[1] = storeFinalOptn;
                    validOrInvalidOption(storeFinalOptn,ansStep1[1]);
                }else if (quescount == 2) {
                    storeTouchOption_step1[2] = storeFinalOptn;
                    validOrInvalidOption(storeFinalOptn,ansStep1[2]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                    pagination_tvIdsArr[1].setEnabled(true);
                    pagination_tvIdsArr[2].setEnabled(true);
                    pagination_tvIdsArr[3].setEnabled(true);
                }
                break;
            case 1://step 2
                if (quescount == 0) {
                    // Steps 2 and 3 also copy quescount into touchOptionValue, which
                    // NextAndPreviousActionClickClass then moves by one per press.
                    touchOptionValue = quescount;
                    storeTouchOption_step2[0] = storeFinalOptn;
                    validOrInvalidOption(storeFinalOptn,ansStep2[0]);
                }else if (quescount == 1) {
                    touchOptionValue = quescount;
                    storeTouchOption_step2[1] = storeFinalOptn;
                    validOrInvalidOption(storeFinalOptn,ansStep2[1]);
                } else if (quescount == 2) {
                    touchOptionValue = quescount;
                    storeTouchOption_step2[2] = storeFinalOptn;
                    validOrInvalidOption(storeFinalOptn,ansStep2[2]);
                }else if (quescount == 3) {
                    touchOptionValue = quescount; //last ques of step 2
                    storeTouchOption_step2[3] = storeFinalOptn;
                    validOrInvalidOption(storeFinalOptn,ansStep2[3]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                    pagination_tvIdsArr[0].setEnabled(true);
                    pagination_tvIdsArr[2].setEnabled(true);
                    pagination_tvIdsArr[3].setEnabled(true);
                }

                break;
            case 2://step 3
                if (quescount == 0) {
                    touchOptionValue = quescount;
                    storeTouchOption_step3[0] = storeFinalOptn;
                    validOrInvalidOption(storeFinalOptn,ansStep3[0]);
                }else if (quescount == 1) {
                    touchOptionValue = quescount; //last ques of step 3
                    storeTouchOption_step3[1] = storeFinalOptn;
                    validOrInvalidOption(storeFinalOptn,ansStep3[1]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                    pagination_tvIdsArr[0].setEnabled(true);
                    pagination_tvIdsArr[1].setEnabled(true);
                    pagination_tvIdsArr[3].setEnabled(true);
                }
                break;
            case 3://step 4
                switch(quescount) {
                    case 0:
                        // first question takes two taps, one for each correct part
                        step4ques1touchcount = step4ques1touchcount+1;
                        if(step4ques1touchcount==1)  {
                            storeTouchOption_step4[0] = storeFinalOptn;
                            step4Ques1OptionTab1(storeFinalOptn);
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                        }else if(step4ques1touchcount > 1){
                            storeTouchOption_step4[1] = storeFinalOptn;
                            // The pair of correct answers is A and C (ansStep4 indices 0 and 2).
                            // previousButtonData replays with the same pair.
                            step4Ques1OptionTab2(storeTouchOption_step4[0],storeTouchOption_step4[1],ansStep4[0],ansStep4[2]);
                            }
                        break;
                    case 1:
                        // Questions 2–7 use slot quescount + 1 with answers ansStep4[3], [2], [1],
                        // [3], [4] and [5]. previousButtonData and nextButtonData repeat these
                        // exact slot and answer pairs, so all three places must change together.
                        storeTouchOption_step4[2] = storeFinalOptn;
                        validOrInvalidOption(storeFinalOptn,ansStep4[3]);
                        break;
                    case 2:
                        storeTouchOption_step4[3] = storeFinalOptn;
                        validOrInvalidOption(storeFinalOptn,ansStep4[2]);
                        break;
                    case 3:
                        storeTouchOption_step4[4] = storeFinalOptn;
                        validOrInvalidOption(storeFinalOptn,ansStep4[1]);
                        break;
                    case 4:
                        storeTouchOption_step4[5] = storeFinalOptn;
                        validOrInvalidOption(storeFinalOptn,ansStep4[3]);
                        break;
                    case 5:
                        storeTouchOption_step4[6] = storeFinalOptn;
                        validOrInvalidOption(storeFinalOptn,ansStep4[4]);
                        break;
                    case 6:
                        storeTouchOption_step4[7] = storeFinalOptn;
                        validOrInvalidOption(storeFinalOptn,ansStep4[5]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        pagination_tvIdsArr[0].setEnabled(true);
                        pagination_tvIdsArr[1].setEnabled(true);
                        pagination_tvIdsArr[2].setEnabled(true);
                        break;
                }
        }
    }
    

    //step4Ques1OptionTab1 marks the first tap of step 4 question 1
    private void step4Ques1OptionTab1(TextView tv) {
        // Paints only the first tap, in the step 4 marker colour with dark text, and leaves every
        // option enabled for the second tap.
        if((step4ques1touchcount == 1)) {
            tv.setBackgroundColor(step4Ques1firstTouchEventColor);
            tv.setTextColor(headerstep1TextColor);
        }
    }
    /**
     * Colours each tapped view green if its text is either correct answer, otherwise red. It then
     * paints both correct options green and disables all four. Example: tapping B then C leaves B
     * red, and A and C green. If the same view was tapped twice, both references point to it and
     * it is coloured once.
     */
    private void step4Ques1OptionTab2(TextView touchTv1, TextView touchTv2, String optAnswer1, String optAnswer2){
        if(step4ques1touchcount > 1) {
            touchTv1.setBackgroundColor((touchTv1.getText().equals(optAnswer1) || touchTv1.getText().equals(optAnswer2))
                    ? validOptionBgColor : invalidOptionBgColor);
            touchTv1.setTextColor(Color.WHITE);

            touchTv2.setBackgroundColor((touchTv2.getText().equals(optAnswer1) || touchTv2.getText().equals(optAnswer2))
                    ? validOptionBgColor : invalidOptionBgColor);
            touchTv2.setTextColor(Color.WHITE);
            for(int matchCnt=0; matchCnt < optionsTvIdsArr.length; matchCnt++){
                if(optionsTvIdsArr[matchCnt].getText().equals(optAnswer1)){
                    optionsTvIdsArr[matchCnt].setBackgroundColor(validOptionBgColor);
                    optionsTvIdsArr[matchCnt].setTextColor(Color.WHITE);
                }if(optionsTvIdsArr[matchCnt].getText().equals(optAnswer2)){
                    optionsTvIdsArr[matchCnt].setBackgroundColor(validOptionBgColor);
                    optionsTvIdsArr[matchCnt].setTextColor(Color.WHITE);
                }
            }
            for(int cnt =0; cnt < optionsTvIdsArr.length; cnt++){
                optionsTvIdsArr[cnt].setEnabled(false);
            }

        }
    }
    /**
     * Replays the stored answer for the question just rendered after Previous or a repeat tab
     * visit. It covers each step's first question through its second-to-last, the ones reachable
     * by going back. On a first question it also disables Previous, and each branch re-enables
     * Next, which quesChange_steps had disabled.
     */
    private void previousButtonData(){
        switch (pagecounter) {
            case 0://step 1
                if (quescount == 0) {//ques 1
                    validOrInvalidOption(storeTouchOption_step1[0], ansStep1[0]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                } else if (quescount == 1) {//ques 2
                    validOrInvalidOption(storeTouchOption_step1[1], ansStep1[1]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                }
                break;
            case 1://step 2
                if(quescount == 0) {//ques 1
                    validOrInvalidOption(storeTouchOption_step2[0],ansStep2[0]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                }else if (quescount == 1) {//ques 2
                    validOrInvalidOption(storeTouchOption_step2[1],ansStep2[1]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                } else if (quescount == 2) {//ques 3
                    validOrInvalidOption(storeTouchOption_step2[2],ansStep2[2]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                }
                break;
            case 2://step 3
                if (quescount == 0) {//ques 1
                    validOrInvalidOption(storeTouchOption_step3[0], ansStep3[0]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                }
                break;
            case 3://step 4
                switch (quescount) {
                    case 0:
                        // Step 4 question 1 is replayed only when its second tap is stored; with
                        // one tap, the options stay as stepQuestions reset them.
                        if (storeTouchOption_step4[1] != null) {
                            step4Ques1OptionTab2(storeTouchOption_step4[0],storeTouchOption_step4[1],ansStep4[0],ansStep4[2]);
                        }
                        prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                    case 1:
                        validOrInvalidOption(storeTouchOption_step4[2],ansStep4[3]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                    case 2:
                        validOrInvalidOption(storeTouchOption_step4[3],ansStep4[2]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                    case 3:
                        validOrInvalidOption(storeTouchOption_step4[4],ansStep4[1]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                    case 4:
                        validOrInvalidOption(storeTouchOption_step4[5],ansStep4[3]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                    case 5:
                        validOrInvalidOption(storeTouchOption_step4[6],ansStep4[4]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                }
                break;
        }
    }

    /**
     * Replays the stored answer after Next. Next never lands on question 0, so no step has a
     * quescount 0 branch. A missing answer returns early and leaves the fresh options and disabled
     * Next from quesChange_steps. On each step's last question, Next stays disabled after the
     * replay.
     */
    private void nextButtonData(){
        switch(pagecounter){
            case 0://step 1
                if(quescount == 1) {//ques 2
                    if(storeTouchOption_step1[1] == null)return;
                    validOrInvalidOption(storeTouchOption_step1[1], ansStep1[1]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                }else if(quescount == 2) {//ques 3
                    if(storeTouchOption_step1[2] == null)return;
                    validOrInvalidOption(storeTouchOption_step1[2],ansStep1[2]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                }
                break;

            case 1://step 2
                if (quescount == 1) {//ques 2
                    if(storeTouchOption_step2[1] == null)return;
                    validOrInvalidOption(storeTouchOption_step2[1],ansStep2[1]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                } else if (quescount == 2) {//ques 3
                    if(storeTouchOption_step2[2] == null)return;
                    validOrInvalidOption(storeTouchOption_step2[2],ansStep2[2]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                } else if (quescount == 3) {//last ques of step 2
                    if(storeTouchOption_step2[3] == null)return;
                    validOrInvalidOption(storeTouchOption_step2[3],ansStep2[3]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                }
                break;

            case 2://step 3
                if (quescount == 1) {//last ques
                    if(storeTouchOption_step3[1] == null)return;
                    validOrInvalidOption(storeTouchOption_step3[1], ansStep3[1]);
                    prevAndNextBtnState(prevAndNextBtnIdsArr[1], 1);
                }
                break;

            case 3://step 4
                switch (quescount) {
                    case 1:
                        if(storeTouchOption_step4[2] == null)return;
                        validOrInvalidOption(storeTouchOption_step4[2], ansStep4[3]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                    case 2:
                        if(storeTouchOption_step4[3] == null)return;
                        validOrInvalidOption(storeTouchOption_step4[3], ansStep4[2]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                    case 3:
                        if(storeTouchOption_step4[4] == null)return;
                        validOrInvalidOption(storeTouchOption_step4[4], ansStep4[1]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                    case 4:
                        if(storeTouchOption_step4[5] == null)return;
                        validOrInvalidOption(storeTouchOption_step4[5], ansStep4[3]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                    case 5:
                        if(storeTouchOption_step4[6] == null)return;
                        validOrInvalidOption(storeTouchOption_step4[6], ansStep4[4]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                        break;
                    case 6:
                        if(storeTouchOption_step4[7] == null)return;
                        validOrInvalidOption(storeTouchOption_step4[7], ansStep4[5]);
                        prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
                        break;
                }
                break;
            }
        }

    //validOrInvalidOption to match  incorrect or correct or default
    private void validOrInvalidOption(TextView getTextView, String correctTxt) {
        // A null view or empty text changes nothing, so an unanswered question stays open.
        // Otherwise the tapped view turns green or red, every option whose text equals the answer
        // turns green, and all four are disabled, which stops their touch listener from firing.
        // Example, step 1 question 1: tapping "Cat" makes that slot red, the "Dog" slot green, and
        // locks all options.
        if (getTextView != null && getTextView.getText().toString().length() > 0) {
            getTextView.setBackgroundColor(getTextView.getText().equals(correctTxt) ? validOptionBgColor : invalidOptionBgColor);
            getTextView.setTextColor(Color.WHITE);
            for(int matchCnt=0; matchCnt < optionsTvIdsArr.length; matchCnt++){
                if(optionsTvIdsArr[matchCnt].getText().equals(correctTxt)){
                    optionsTvIdsArr[matchCnt].setBackgroundColor(validOptionBgColor);
                    optionsTvIdsArr[matchCnt].setTextColor(Color.WHITE);
                }
            }
            for(int cnt =0; cnt < optionsTvIdsArr.length; cnt++){
                optionsTvIdsArr[cnt].setEnabled(false);
            }
        }
    }

    /**
     * Paints every visited step's tab with the visited image and dark text. It never clears a tab,
     * so once visited a tab keeps this look until another call sets a background.
     */
    private void setIsvisitedStep(){
        for(int stepscount = 0 ; stepscount < initialAllStepsTVidsArr.length ; stepscount++ ){
            if(isvisitedStepArr[stepscount] == true){
                pagination_tvIdsArr[stepscount].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_7")));
                pagination_tvIdsArr[stepscount].setTextColor(headerstep1TextColor);
            }
        }
    }


    //public object for set on click listener for next and previous button and to go next and previous step accordingly
    public class NextAndPreviousActionClickClass implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Moves quescount by one in either direction and re-renders. The replay must run after
            // quesChange_steps, because stepQuestions resets the option colours the replay paints.
            int getClickedIdWithDefaultState = view.getId();
            switch (getClickedIdWithDefaultState){
                case R.id.next_btn:
                    quescount = quescount + 1;
                    touchOptionValue = touchOptionValue + 1;
                    quesChange_steps();
                    // nextButtonData is skipped only when the counter lands on -1. That happens
                    // after Previous presses have taken it to -2; from its starting -1, the first
                    // Next gives 0.
                    if(touchOptionValue != -1) {
                        nextButtonData();
                    }
                    break;
                case R.id.previous_btn:
                    // Previous is disabled on every step's first question, which keeps this
                    // decrement from taking quescount below 0.
                    quescount = quescount - 1;
                    touchOptionValue = touchOptionValue - 1 ;
                    quesChange_steps();
                    previousButtonData();
                    break;
            }
        }
    }
    //public object for set on touch listener for four steps top bar
    public class SelectOneStepFromFourClass implements View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // ACTION_DOWN chooses the step and locks the other tabs; ACTION_UP renders it. The
            // view's id picks the branch, so tabs and step labels share one listener class.
            int touchMotionEventValue = motionEvent.getAction();
            switch (touchMotionEventValue) {
                case MotionEvent.ACTION_DOWN:
                    switch(view.getId()) {
                        case R.id.pagination1_tv:
                            pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
                            // Opening a step from its tab always restarts at question 0. The other
                            // three tabs are disabled and dimmed until quesChange_steps or
                            // touchOptionStoreIntoArray reaches that step's last question.
                            pagecounter = 0; //array index
                            quescount = 0;
                            isvisitedStepArr[0] = true;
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
                            pagecounter = 1; //array index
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
                            pagecounter = 2; //array index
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
                            pagecounter = 3; //array index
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
                        // The step labels set pagecounter but keep the current quescount, so the
                        // step opens on whatever question index is stored, and their release never
                        // replays an answer.
                        case R.id.step1_tv:
                            initialAllStepsTVidsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
                            pagecounter = 0; //array index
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
                            pagecounter = 1;//array index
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
                            pagecounter = 2; //array index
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
                            pagecounter = 3;//array index
                            isvisitedStepArr[3] = true;
                            pagination_tvIdsArr[0].setAlpha(0.3f);
                            pagination_tvIdsArr[1].setAlpha(0.3f);
                            pagination_tvIdsArr[2].setAlpha(0.3f);
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    switch(view.getId()) {
                        // The first release on a tab only renders question 0. From the second
                        // visit on, previousButtonData repaints the stored first answer and the
                        // other tabs are re-enabled, because the first question was already seen
                        // on the earlier visit.
                        case R.id.pagination1_tv: // left side step 1 first tv that means index0
                            pagination1Visit = pagination1Visit + 1;
                            pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));
                            fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor,
                                    headerstep1TextColor, 1);
                            quesChange_steps();
                            if(pagination1Visit > 1) {
                                previousButtonData();
                                pagination_tvIdsArr[1].setEnabled(true);
                                pagination_tvIdsArr[2].setEnabled(true);
                                pagination_tvIdsArr[3].setEnabled(true);
                            }else {
                                break;
                            }
                            break;
                        case R.id.pagination2_tv: // left side step 2 second tv that means index 1

                            pagination2Visit = pagination2Visit + 1;
                            pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_2")));
                            pagination_tvIdsArr[1].setTextColor(Color.WHITE);
                            fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString()
                                    ,purpleHeaderBgColor,Color.WHITE, 2);
                            quesChange_steps();
                            if(pagination2Visit > 1) {
                                previousButtonData();
                                pagination_tvIdsArr[0].setEnabled(true);
                                pagination_tvIdsArr[2].setEnabled(true);
                                pagination_tvIdsArr[3].setEnabled(true);
                            }else {
                                break;
                            }
                            break;
                        case R.id.pagination3_tv: // left side step 3 third tv that means index 2
                            pagination3Visit = pagination3Visit + 1;
                            pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_3")));
                            pagination_tvIdsArr[2].setTextColor(Color.WHITE);

                            fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school."
                                    ,pinkHeaderBgColor,Color.WHITE, 3);
                            quesChange_steps();
                            if(pagination3Visit > 1) {
                                previousButtonData();
                                pagination_tvIdsArr[0].setEnabled(true);
                                pagination_tvIdsArr[1].setEnabled(true);
                                pagination_tvIdsArr[3].setEnabled(true);
                            }else {
                                break;
                            }
                            break;
                        case R.id.pagination4_tv: // left side step 4 fourth tv that means index 3
                            pagination4Visit = pagination4Visit + 1;
                            pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_4")));
                            pagination_tvIdsArr[3].setTextColor(Color.WHITE);
                            fourStepsData("Given here is a graph of Mohan's journey from his house to the school.",blueHeaderBgColor
                                    ,Color.WHITE, 4);
                            quesChange_steps();
                            if(pagination4Visit > 1) {
                                previousButtonData();
                                pagination_tvIdsArr[0].setEnabled(true);
                                pagination_tvIdsArr[1].setEnabled(true);
                                pagination_tvIdsArr[2].setEnabled(true);
                            }else {
                                break;
                            }
                            break;
                        // Raises the same visit counter as the tab of the same step, so a later
                        // tab visit counts as a repeat and replays.
                        case R.id.step1_tv:
                            pagination1Visit = pagination1Visit + 1;
                            pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));
                            fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor,
                                    headerstep1TextColor, 1);
                            quesChange_steps();
                            break;
                        case R.id.step2_tv:
                            pagination2Visit = pagination2Visit + 1;
                            pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_2")));
                            pagination_tvIdsArr[1].setTextColor(Color.WHITE);
                            fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString()
                                    ,purpleHeaderBgColor,Color.WHITE, 2);
                            quesChange_steps();
                            break;
                        case R.id.step3_tv:
                            pagination3Visit = pagination3Visit + 1;
                            pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_3")));
                            pagination_tvIdsArr[2].setTextColor(Color.WHITE);
                            fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school."
                                    ,pinkHeaderBgColor,Color.WHITE, 3);
                            quesChange_steps();
                            break;
                        case R.id.step4_tv:
                            pagination4Visit = pagination4Visit + 1;
                            pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_4")));
                            pagination_tvIdsArr[3].setTextColor(Color.WHITE);
                            fourStepsData("Given here is a graph of Mohan's journey from his house to the school.",blueHeaderBgColor
                                    ,Color.WHITE, 4);
                            quesChange_steps();
                            break;
                    }
                    break;
            }   
            // Returning true claims the touch, which is what makes Android deliver the matching
            // ACTION_UP to this listener after ACTION_DOWN.
            return true;
        }
    }
    //public class for the touch feature of options
    public class McqOptionSelectClass implements View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // ACTION_DOWN only paints the pressed option in the selected colour. ACTION_UP enables
            // Next and records the option, so the check happens on release.
            int touchStateValue = motionEvent.getAction();
            switch (touchStateValue) {
                case MotionEvent.ACTION_DOWN:
                    switch (view.getId()) {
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
                    switch (view.getId()) {
                        case R.id.option1_tv:
                            // Next is enabled before the option is recorded, because the last
                            // question of each step and the first tap of step 4 question 1 disable
                            // it again inside touchOptionStoreIntoArray.
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                            touchOptionStoreIntoArray(optionsTvIdsArr[0]);
                            break;
                        case R.id.option2_tv:
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                            touchOptionStoreIntoArray(optionsTvIdsArr[1]);
                            break;
                        case R.id.option3_tv:
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                            touchOptionStoreIntoArray(optionsTvIdsArr[2]);
                            break;
                        case R.id.option4_tv:
                            prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
                            touchOptionStoreIntoArray(optionsTvIdsArr[3]);
                            break;
                    }
                    break;
            }
            return true;
        }
    }
 }
