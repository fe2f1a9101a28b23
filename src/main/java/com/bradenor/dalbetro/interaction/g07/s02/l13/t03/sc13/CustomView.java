/*
 * Builds a four-step graph quiz screen. It inflates a layout and draws a bar graph, a double line
 * graph, a pie chart and a line graph into child layouts once. It then shows one multiple-choice
 * question at a time, using four option views that every question shares. Shared state drives the
 * flow: pagecounter picks the step (0 to 3), quescount picks the question within it, and one array
 * per step keeps the option view picked for each question. quesChange_steps draws the current
 * question; option touches reach validOrInvalidOption through touchOptionStoreIntoArray; Next and
 * Previous move quescount and call nextButtonData or previousButtonData to re-grade a stored pick.
 * The screen opens on step 4, and touch listeners are attached only when the intro audio ends.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc13;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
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

import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{

	/**
	 * Context from the constructor. The inflater lookup uses it, and it is handed to every
	 * canvasObj and EditTextUtil drawing call.
	 */
	public Context ctx;
	/**
	 * Root of the inflated layout. It is added as a child before declareParams runs, which is what
	 * lets the findViewById calls there reach the views inside it.
	 */
	private RelativeLayout rootContainer;
	
	//draw helper and supporting class objects
		public ViewFactory canvasObj;
		/**
		 * Both helpers come from getInstance in declareParams and are null before that. Every draw
		 * and label method uses them, so declareParams must run first.
		 */
		public WidgetHelper mathUtilObj;

	//------declare Relative Layout variable---	
		public RelativeLayout tintBgLayout;

	
	/**
	 * Each graph has a root layout that fourStepsData shows or hides, plus child layouts that the
	 * constructor draws into once. Switching steps in the shown code only changes visibility and
	 * does not redraw.
	 */
	public RelativeLayout barGraphRootLayout,bargraphLayout;
	public RelativeLayout bargraphtextLayout;
	public RelativeLayout barGrapharrowLineLayout;
	public RelativeLayout pieChartRootLayout;
	public RelativeLayout pieChartLayout;
	public RelativeLayout lineGraphRootLayout;
	public RelativeLayout lineGraphLayout;
	public RelativeLayout arrowLineGraphLayout ;
	public RelativeLayout arrowleftLineGraphArrowLayout;
	public RelativeLayout arrowrightLineGraphArrowLayout;
	public RelativeLayout lineGraphPointLayout;
	public RelativeLayout lineGraphTextLayout;
	public RelativeLayout lineGraphTextBelowGraphLayout;
	
	/**
	 * Step 2 layouts. The two indicator layouts hold short legend strokes: Rohan's is drawn in
	 * line1GraphColor and Bala's in line2GraphColor, the same colours as the two plotted lines.
	 */
	public RelativeLayout doubleLineGraphRootLayout;
	public RelativeLayout doubleLineGraphTextLayout;
	public RelativeLayout doubleLineGraphLayout;
	public RelativeLayout doubleLineGrapharrowLineLayout;
	public RelativeLayout doubleLineGraphPointLayout;
	public RelativeLayout rohanLineIndicatorLayout,balaLineIndicatorLayout;
	
	public RelativeLayout bottomScreenLayout;
	public LinearLayout optionRootLyout; 
	/**
	 * headerQuesText shows the step heading set by fourStepsData, and stepsQuesChange_TV shows the
	 * current question set by stepQuestions.
	 */
	public TextView headerQuesText,stepsQuesChange_TV;
	/**
	 * Index i of each of these three arrays stands for step i or option i, and each holds four
	 * views. The constructor's listener loop indexes all three by the length of the first, so the
	 * lengths must stay equal.
	 */
	public TextView[] initialAllStepsTVidsArr,pagination_tvIdsArr ,optionsTvIdsArr;
	/**
	 * Five indicator layouts in id order bus, van, car, cycle, walking. drawCircle gives indicator
	 * i the colour step3Textcolors[i], which is also the colour of pie slice i in createArc.
	 */
	public RelativeLayout[] step3CircleIndicatoridsArr;
	/**
	 * Index 0 is the Previous button and index 1 is Next. Every prevAndNextBtnState call in the
	 * file uses one of these two.
	 */
	public Button[] prevAndNextBtnIdsArr;
	
	//-----declare local variable---
	
	public final int BARGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(440),
			BARGRAPH_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(160), BARGRAPH_ROWS = 4,BARGRAPH_COLOMN = 11,
			BARGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);
	
	/**
	 * The double line grid follows the same rule: 14 × 30 = 420 wide and 5 × 30 = 150 high.
	 * DOUBLELINEGRAPH_RADIUS is passed as the size of each score dot.
	 */
	public final int DOUBLELINEGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(420),
			DOUBLELINEGRAPH_HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(150), DOUBLELINEGRAPH_ROWS = 5,DOUBLELINEGRAPH_COLOWN = 14,
			DOUBLELINEGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(30),
			DOUBLELINEGRAPH_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(4);
	
	/**
	 * drawCircle outlines a circle of RADIUS centred at (RADIUS, RADIUS). arcPoints in
	 * declareParams is derived from CENTER_X, CENTER_Y and RADIUS.
	 */
	public final int RADIUS =MkWidgetUtil.getDpAsPerResolutionX( 130),
			CENTER_X = MkWidgetUtil.getDpAsPerResolutionX(131),
			CENTER_Y = MkWidgetUtil.getDpAsPerResolutionX(131);
	
	
	/**
	 * Line graph grid: 31 × 16 = 496 wide and 10 × 16 = 160 high in unscaled dp. The x label
	 * positions in setGraphBelowTextStep4 use the same 16 as a literal.
	 */
	public final int LINEGRAPH_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(496),
			LINEGRAPH_HEIGTH = MkWidgetUtil.getDpAsPerResolutionX(160),
			LINEGRAPH_ROWS = 10,LINEGRAPH_COLOWN = 31,
			LINEGRAPH_BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(16);
	
	/**
	 * Coordinate arrays filled by the draw methods. An x array is shared by both lines and their
	 * dots, so every y array paired with it must have the same length (7 for step 2, 16 for step
	 * 4).
	 */
	public int[] xInitialValuesstep1,xinitvaluestep2line1,yinitvaluestep2line1;
	public int[] xinitvaluestep4point;
	public int[] yinitvaluestep2line2,yinitvaluestep2point1,yinitvaluestep2point2,yinitvaluestep4point;
	/**
	 * arcPoints is the origin passed to every pie slice. step3Textcolors holds five colours shared
	 * by the pie slices and the circle indicators.
	 */
	public int[] arcPoints,step3Textcolors;
	
	public int gridLineColor,cordinateLineColor,arrowLineColor,barGraphSideTextColor,line1GraphColor,line2GraphColor;
	public int rabbitTextColor,parrotTextColor,catTextColor,dogTextColor,fishTextColor,pieChartColor,headerTextColor;
	public int yellowHeaderBgColor,purpleHeaderBgColor,pinkHeaderBgColor,blueHeaderBgColor,headerstep1TextColor;
	/**
	 * Option colours: the default ones are restored by stepQuestions, the select colour shows
	 * while an option is pressed, and the valid and invalid colours come from grading. The two
	 * bottom-button colours mark enabled and disabled in prevAndNextBtnState.
	 */
	public int defaultoptionBgColor,defaultoptionTextColor,selectOptionBgColor,validOptionBgColor;
	public int invalidOptionBgColor,enableBottomButtonBgColor,disableBottomButtonBgColor;
	/**
	 * Option texts per question and the expected answers. Grading compares an option's text with
	 * these strings by equals, so an answer must match an option text exactly, including leading
	 * spaces.
	 */
	public String[] ansStep1,ansStep2,ansStep3,ansStep4,step1_q1And3optionArr,step1_q2optionArr,
		step2_q1Arr,step2_q2Arr,step2_q3Arr,step2_q4Arr,step3_q1Arr,step3_q2Arr,step4_q1Toq5Arr,step4_q6Arr,step4_q7Arr;
	
	
	/**
	 * Each slot holds one of the four shared option TextViews, the one picked by position, not its
	 * text. Re-grading reads that view's current text. This works because each question is always
	 * shown with the same options array, so the view at a given position shows the same text
	 * again.
	 */
	public TextView[] storeTouchOption_step1,storeTouchOption_step2,storeTouchOption_step3,storeTouchOption_step4;
	/**
	 * pagecounter is the step (0 to 3) and quescount is the question within it. The four
	 * pagination counters count releases on each step's tab or step view, and a value above 1
	 * counts as a revisit. step4ques1touchcount counts picks on step 4 question 1.
	 */
	public int quescount,touchOptionValue,pagecounter,pagination1Visit,pagination2Visit,pagination3Visit,pagination4Visit,step4ques1touchcount,step4Ques1firstTouchEventColor;
	/**
	 * Set true when a step is opened and never set back to false in the shown code.
	 * setIsvisitedStep restyles the tab of each true entry.
	 */
	public boolean[] isvisitedStepArr;
	/**
	 * Axis label texts. Each side list runs from the top value down, one label per grid row (4, 5
	 * and 10 rows). The 15 bottom labels for step 4 fall every two of its 31 columns.
	 */
	public String[] graphTextstep1,graphTextstep2,graphTextstep4,graphText2step4,graphStepText2step4;
	
	/**
	 * Order matters here. The layout must be added before declareParams looks up views,
	 * declareParams must run before any draw call, and the graphs are drawn before the step 4
	 * question is shown.
	 */
	public CustomView(Context context) {
		super(context);
		ctx = context;
		LayoutInflater mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added to this view, so the layout's root becomes a
		// direct child of CustomView.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g07_s02_l13_t03_sc10, null);
		addView(rootContainer);
		
		declareParams();
		
		drawGridLinesStep1();
		
		cordinateLinesStep1();
		
		setGraphSideTextStep1();
		
		drawBarsStep1();
		
		drawGridstep2();
		
		cordinateLinesStep2();
		
		setGraphSideTextStep2();
		
		drawDoubleLine();
		
		drawCircle();
		
		createArc();
				
		drawGridstep4();
		
		cordinateLinesStep4();
		
		setGraphSideTextStep4();
		
		setGraphBelowTextStep4();
		
		drawLineGraph();
		
		//touch listeners are attached once the intro audio has finished
		MediaHelper.playMusic("cbse_g07_s02_l13_sc_t3_04_a", new MediaPlayer.OnCompletionListener() {
			
			
			@Override
			public void onCompletion(MediaPlayer player) {

				// Each index wires one step view, one tab and one option. Until the audio
				// completes none of them has a touch listener, so touching them does nothing.
				for (int i = 0; i < initialAllStepsTVidsArr.length; i++) {
					initialAllStepsTVidsArr[i].setOnTouchListener(new SelectOneStepFromFourClass());
					pagination_tvIdsArr[i].setOnTouchListener(new SelectOneStepFromFourClass());
					optionsTvIdsArr[i].setOnTouchListener(new McqOptionSelectClass());
				}
			}
		});
		
		// When the screen is torn down, disposeAll from the parent view runs before the main
		// player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		
		MediaHelper.triggerRedraw();		
		
		// Tab 4 gets three backgrounds in turn: this one, the visited one from setIsvisitedStep,
		// and the one set a few lines below, which is the one that remains.
		pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
		// The screen opens on step 4, question 1, not on step 1.
		pagecounter = 3;
		quescount = 0;
		
		isvisitedStepArr[3] = true;
		setIsvisitedStep();
		
		// The other tabs are disabled and dimmed while step 4 is set up. They are enabled again
		// below but keep the 0.3 alpha until quesChange_steps reaches a step's last question.
		pagination_tvIdsArr[0].setEnabled(false);
		pagination_tvIdsArr[1].setEnabled(false);
		pagination_tvIdsArr[2].setEnabled(false);
		
		pagination_tvIdsArr[0].setAlpha(0.3f);
		pagination_tvIdsArr[1].setAlpha(0.3f);
		pagination_tvIdsArr[2].setAlpha(0.3f);
	
		// pagination4Visit becomes 1, so the first release on tab 4 raises it to 2, counts as a
		// revisit and runs previousButtonData.
		pagination4Visit++;
		
		pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_4")));
		pagination_tvIdsArr[3].setTextColor(Color.WHITE);
		 	
		// This call and the one inside quesChange_steps both select graph 4. This call sets the
		// header and visibility before the question is drawn.
		fourStepsData("Given here is a graph of Mohan's journey from his house to the school.",blueHeaderBgColor, Color.WHITE, 4);
		
		// quesChange_steps disables both buttons for question 1. previousButtonData then finds no
		// stored pick, leaves the options open and enables Next. The loop below disables both
		// buttons again.
		quesChange_steps();
		previousButtonData();
		
		pagination_tvIdsArr[0].setEnabled(true);
		pagination_tvIdsArr[1].setEnabled(true);
		pagination_tvIdsArr[2].setEnabled(true);
		
		// Each button gets its own click listener and ends up disabled. From here, Next is enabled
		// by an option touch or by a re-grade.
		for (Button obj : prevAndNextBtnIdsArr) {
			obj.setOnClickListener(new NextAndPreviousActionClickClass());
			prevAndNextBtnState(obj, 1);
		}
		
	}

	/**
	 * Resets the quiz state, fills the fixed data, parses the colours and looks up every view. It
	 * must run before any drawing or listener code, because all of that reads these fields.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		
		// touchOptionValue starts at -1. The Next handler raises it before comparing it with -1.
		quescount = 0;touchOptionValue = -1;pagination1Visit =0 ;pagination2Visit= 0;pagination3Visit = 0;pagination4Visit = 0;
		isvisitedStepArr = new boolean[]{false,false,false,false};
		// Slot counts: step 1 has 3 questions, step 2 has 4 and step 3 has 2. Step 4 has 7
		// questions but 8 slots, because question 1 takes two picks in slots 0 and 1 and questions
		// 2 to 7 use slots 2 to 7.
		storeTouchOption_step1 = new TextView[3];storeTouchOption_step2 = new TextView[4];
		storeTouchOption_step3 = new TextView[2];storeTouchOption_step4 = new TextView[8];
		
		graphTextstep1=new String[]{"20","15","10","5"};
		graphTextstep2=new String[]{"10","8","6","4","2"};
		graphTextstep4=new String[]{"20","18","16","14","12","10","8","6","4","2"};
		graphText2step4 = new String[]{"2","4","6","8","10","12","14","16","18","20","22","24","26","28","30"};
		graphStepText2step4 = new String[]{"A","B","C","D"};

		// Origin handed to every addRingView call in createArc: the centre minus the radius minus
		// 1, on each axis.
		arcPoints = new int[]{CENTER_X-RADIUS-1,CENTER_Y-RADIUS-1};
		
		// Each options array has four entries, one per option view. stepQuestions reads indexes 0
		// to 3 with no length check.
		step1_q1And3optionArr = new String[]{"Parrot","Cat","Fish","Dog"};
		step1_q2optionArr = new String[]{"Rabbit and Parrot","Fish and Rabbit","Dog and Cat","Parrot and Fish"};
		
		step2_q1Arr = new String[]{"Rohan","Bala","Both performed equally well","cannot be calculated"};
		step2_q2Arr = new String[]{"Rohan test 1 to test 2","Bala test 5 to test 6","Rohan test 3 to test 4","Bala test 1 to test 3"};
		step2_q3Arr = new String[]{"Bala test 1 to test 2","Rohan test 3 to test 4","Bala test 3 to test 4","Rohan test 4 to test 5"};
		step2_q4Arr = new String[]{"Rohan test 5 to test 6"," Bala test 4 to test 5","Rohan test 2 to test 3","Bala test 6 to test 7"};
		
		step3_q1Arr = new String[]{"Car","Bus","Van","Cycle"};
		step3_q2Arr = new String[]{"Cycle","Car","Walking","Van"};
		
		step4_q1Toq5Arr = new String[]{"A","B","C","D"};
		step4_q6Arr = new String[]{"Distance travelled","Time in minutes","Time in seconds","Speed of the bus"};
		step4_q7Arr = new String[]{"4 m/s","1 m/s","6 m/s","10 m/s"};
		
		// For steps 1 to 3 the answer at index q grades question q + 1. drawBarsStep1,
		// drawDoubleLine and createArc draw the graphs these answers come from.
		ansStep1=new String[]{"Dog","Fish and Rabbit","Parrot"};
		ansStep2=new String[]{"Bala","Bala test 1 to test 3","Rohan test 3 to test 4","Rohan test 2 to test 3"};
		ansStep3=new String[]{"Bus","Walking"};
		// Step 4 answers are read by fixed index, not in question order. Question 1 accepts "A"
		// and "C" (indexes 0 and 2), question 2 uses index 3, question 3 index 2, question 4 index
		// 1, question 5 index 3, question 6 index 4 and question 7 index 5.
		ansStep4=new String[]{"A","B","C","D","Speed of the bus","1 m/s"};
		
		// All colours are parsed once here. Later code only reads them.
		gridLineColor = Color.parseColor("#455a64");
		cordinateLineColor = Color.parseColor("#b3fcff");
		barGraphSideTextColor = Color.parseColor("#78909c");
		arrowLineColor = Color.parseColor("#96a4ab");
		line1GraphColor = Color.parseColor("#ff80ab");
		line2GraphColor = Color.parseColor("#8c9eff");
		
		rabbitTextColor = Color.parseColor("#f9ce1d");parrotTextColor = Color.parseColor("#9ccc65");
		catTextColor = Color.parseColor("#25c69f");dogTextColor = Color.parseColor("#64b5f6");
		fishTextColor = Color.parseColor("#b388ff");pieChartColor = Color.parseColor("#455a64");
		headerTextColor = Color.parseColor("#ffffff");
		// Index i colours pie slice i and circle indicator i, so the five entries must stay in the
		// indicator order.
		step3Textcolors = new int[]{Color.parseColor("#f48fb1"),Color.parseColor("#26a69a"),Color.parseColor("#7cb342"),
		Color.parseColor("#ffab40"),Color.parseColor("#ff5722")};
		
		yellowHeaderBgColor = Color.parseColor("#f4fe81");purpleHeaderBgColor = Color.parseColor("#7e57c2");
		pinkHeaderBgColor = Color.parseColor("#f48fb1");blueHeaderBgColor = Color.parseColor("#558dea");
		
		headerstep1TextColor = Color.parseColor("#333333");defaultoptionBgColor = Color.parseColor("#cfd8dc");
		defaultoptionTextColor = Color.parseColor("#333333");selectOptionBgColor =Color.parseColor("#15b0f9") ;
		step4Ques1firstTouchEventColor = Color.parseColor("#f9ce1d");validOptionBgColor= Color.parseColor("#47aa1b");
		invalidOptionBgColor=Color.parseColor("#d93a3a");enableBottomButtonBgColor=Color.parseColor("#7c4dff");
		disableBottomButtonBgColor= Color.parseColor("#cbb8ff");
		
		
		
		//DECLARE TEXTVIEW ID ARRAY 
		int[] allStepsTVidsArr = {R.id.step1_tv,R.id.step2_tv,R.id.step3_tv,R.id.step4_tv};
		// Step views in order step 1 to 4. SelectOneStepFromFourClass tells them apart by id.
		initialAllStepsTVidsArr = new TextView[allStepsTVidsArr.length];
		for (int i = 0; i < allStepsTVidsArr.length; i++) {
			initialAllStepsTVidsArr[i] = (TextView) findViewById(allStepsTVidsArr[i]);
		}
		
		int[] allPaginationTVidsArr = {R.id.pagination1_tv,R.id.pagination2_tv,R.id.pagination3_tv,R.id.pagination4_tv};
		// Tabs in order step 1 to 4. Index i is enabled, dimmed and restyled for step i throughout
		// the class.
		pagination_tvIdsArr = new TextView[allPaginationTVidsArr.length];
		for (int i = 0; i < allPaginationTVidsArr.length; i++) {
			pagination_tvIdsArr[i] = (TextView) findViewById(allPaginationTVidsArr[i]);
		}
		
		int[] step3ImgViewIds = {R.id.busCircle, R.id.vanCircle, R.id.carCircle, R.id.cycleCircle, R.id.walkingCircle};
		// Indicator order is bus, van, car, cycle, walking, so indicator i matches pie slice i by
		// colour.
		step3CircleIndicatoridsArr = new RelativeLayout[step3ImgViewIds.length];
		for(int i = 0; i < step3ImgViewIds.length; i++){
			step3CircleIndicatoridsArr[i] = (RelativeLayout) findViewById(step3ImgViewIds[i]);
		}
		
		tintBgLayout = (RelativeLayout)findViewById(R.id.tintFourQuestionsLayout);
		
		//BUTTON MCQ ROOT LAYOUT
		bottomScreenLayout = (RelativeLayout)findViewById(R.id.bottomScreenLayout);
		// Its top margin is changed per question by quesAndOptionAlignment.
		optionRootLyout = (LinearLayout) findViewById(R.id.optionLayout);
		
		//BAR GRAPH STEP 1 Layout Declaration...
		barGraphRootLayout = (RelativeLayout)findViewById(R.id.BarGraphRootLayout);
		bargraphLayout = (RelativeLayout)findViewById(R.id.barGraph);
		bargraphtextLayout = (RelativeLayout)findViewById(R.id.barGraphTextLayout);
		barGrapharrowLineLayout = (RelativeLayout)findViewById(R.id.arrowlineBarGraph);
		
		//DOUBLE LINE GRAPH STEP 2 LAYOUT DECLARATION
		doubleLineGraphRootLayout = (RelativeLayout)findViewById(R.id.DoubleLineGraphRootLayout);
		doubleLineGraphTextLayout = (RelativeLayout)findViewById(R.id.doubleLineGraphTextLayout);
		doubleLineGraphLayout = (RelativeLayout)findViewById(R.id.doubleLineGraph);
		doubleLineGrapharrowLineLayout = (RelativeLayout)findViewById(R.id.arrowlinedoubleLineGraph);
		doubleLineGraphPointLayout = (RelativeLayout)findViewById(R.id.doubleLineGraphPointLayout);
		rohanLineIndicatorLayout = (RelativeLayout)findViewById(R.id.rohanLineIndicatorStep2);
		balaLineIndicatorLayout = (RelativeLayout)findViewById(R.id.balaLineIndicatorStep2);
		
		//PIE CHART STEP 3 LAYOUT DECLARATION 
		pieChartRootLayout = (RelativeLayout)findViewById(R.id.PieChartRootLayout);
		pieChartLayout = (RelativeLayout)findViewById(R.id.pieChartstep3);
		
		//LINE GRAPH STEP 4 LAYOUT DECLARATION
		lineGraphRootLayout = (RelativeLayout)findViewById(R.id.lineGraphRootLayout);
		lineGraphLayout = (RelativeLayout)findViewById(R.id.lineGraphLayoutstep4);
		lineGraphPointLayout = (RelativeLayout)findViewById(R.id.lineGraphPointLayoutstep4);
		lineGraphTextLayout = (RelativeLayout)findViewById(R.id.step4TextLayout);
		lineGraphTextBelowGraphLayout = (RelativeLayout)findViewById(R.id.lineGraphTextBelowGraph);
		
		arrowLineGraphLayout = (RelativeLayout)findViewById(R.id.arrowLineGraph);
		arrowleftLineGraphArrowLayout = (RelativeLayout)findViewById(R.id.timeleftsidearrowstep4Layout);
		arrowrightLineGraphArrowLayout = (RelativeLayout)findViewById(R.id.timerightsidearrowstep4Layout);
		
		//APPLY ALL QUESTIONS HEADER TEXTVIEW
		headerQuesText = (TextView)findViewById(R.id.quesHeaderText);
		
		//APPLY ALL FOUR STEP ALL QUESTIONS
		stepsQuesChange_TV = (TextView)findViewById(R.id.stepsQuesChange_tv);
		
		//PREVIOUS AND NEXT BUTTONS FOR ALL STEPS
		int[] prevAndNextBtnIdsArr_Id = {R.id.previous_btn,R.id.next_btn};
		// Button order Previous then Next. Every later use depends on this order.
		prevAndNextBtnIdsArr = new Button[prevAndNextBtnIdsArr_Id.length];
		for (int i = 0; i <prevAndNextBtnIdsArr_Id.length; i++) {
			prevAndNextBtnIdsArr[i] = (Button)findViewById(prevAndNextBtnIdsArr_Id[i]);
		}
		
		//FOUR MCQ OPTION TEXTVIEWS
		int[] optionTvIdsArr = {R.id.option1_tv,R.id.option2_tv,R.id.option3_tv,R.id.option4_tv };
		// Option views in order 1 to 4. stepQuestions fills them by this index, and
		// McqOptionSelectClass maps each id back to it.
		optionsTvIdsArr = new TextView[optionTvIdsArr.length];
		for (int i = 0; i < optionTvIdsArr.length; i++) {
			
			optionsTvIdsArr[i] = (TextView)findViewById(optionTvIdsArr[i]);
		}
		
	}

	//STEP 1 TEXT ON SIDE OF THE GRAPH ALONG Y AXIS
	private void setGraphSideTextStep1() {
		// Four labels, one per grid row. The last label, "5", is the only one-digit label and gets
		// x 13 instead of 5, which places it further right than the two-digit labels.
		Integer[][] textPosition = new Integer[graphTextstep1.length][2];
		int x = 0;
		for (int i = 0; i < graphTextstep1.length; i++) {
			if (i==3)x=13;
			else x=5;
			
			textPosition[i][0]=x;textPosition[i][1]= SpriteHelper.multiplyAdd(i, 40, 12);
		}
		// The raw positions go through mathUtilObj.scaleDpIntegerPairs before
		// canvasObj.addLabeledGrid draws them into bargraphtextLayout.
		canvasObj.addLabeledGrid(ctx,bargraphtextLayout,-1,mathUtilObj.scaleDpIntegerPairs(textPosition), graphTextstep1, barGraphSideTextColor, (int)MediaHelper.getTextSizePx(16));
		
	}

	//STEP 2 TEXT ON SIDE OF THE GRAPH ALONG Y AXIS
	private void setGraphSideTextStep2() {
		// Only the first label, "10", has two digits, so it gets x 5 and the one-digit labels get
		// 13.
		Integer[][] textPosition = new Integer[graphTextstep2.length][2];
		int x = 0;
		for (int i = 0; i < graphTextstep2.length; i++) {
			if (i==0)x=5;else x=13;
			
			textPosition[i][0]=x;textPosition[i][1]= SpriteHelper.multiplyAdd(i, 30, 15); //15 is Y CO-ORDINATE
		}
		canvasObj.addLabeledGrid(ctx,doubleLineGraphTextLayout,-1,mathUtilObj.scaleDpIntegerPairs(textPosition), graphTextstep2, barGraphSideTextColor, (int)MediaHelper.getTextSizePx(16));
		
	}
	
	//STEP 4 TEXT ON SIDE OF THE GRAPH ALONG Y AXIS
	private void setGraphSideTextStep4() {
		// Labels "20" down to "10" (i 0 to 5) have two digits and get x 1; "8" down to "2" get x
		// 7.
		Integer[][] textPosition = new Integer[graphTextstep4.length][2];
		int x = 0;
		for (int i = 0; i < graphTextstep4.length; i++) {
			if (i>=0&&i<=5)x=1;else x=7;
			
			textPosition[i][0]=x;textPosition[i][1]= SpriteHelper.multiplyAdd(i, 16, 35); //35 is Y CO-ORDINATE
		}
		canvasObj.addLabeledGrid(ctx,lineGraphTextLayout,-1,mathUtilObj.scaleDpIntegerPairs(textPosition), graphTextstep4, barGraphSideTextColor, (int)MediaHelper.getTextSizePx(12));
		
	}

	//STEP 4 TEXT BELOW THE GRAPH ALONG X AXIS
	private void setGraphBelowTextStep4() {
				// Labels are spaced every two 16 dp blocks: x = i × 32 + offset, at a fixed y of
				// 8.
				Integer[][] textPosition = new Integer[graphText2step4.length][2];
				int x = 0;
				for (int i = 0; i < graphText2step4.length; i++) {
					if (i>=0&&i<=3)x=21+5;else x=21;
					
					// For example, "2" (i 0) sits at 0 + 26 = 26, and "10" (i 4) sits at 4 × 32 +
					// 21 = 149. The first four labels are one-digit and get 5 more than the rest.
					textPosition[i][0]=i*2*16+x;textPosition[i][1]= 8;
				}
				canvasObj.addLabeledGrid(ctx,lineGraphTextBelowGraphLayout,-1,mathUtilObj.scaleDpIntegerPairs(textPosition), graphText2step4, barGraphSideTextColor, (int)MediaHelper.getTextSizePx(12));
				
			}
	
	
	/**
	 * Row and column counts and the block size together define the grid drawn behind the bars.
	 * gridLineColor is shared by all three grids.
	 */
	private void drawGridLinesStep1() {
		//draw grid lines for step 1
		canvasObj.addColorBarWithId(ctx,bargraphLayout,new int[]{BARGRAPH_ROWS,BARGRAPH_COLOMN},-1,BARGRAPH_BLOCK_SIZE,gridLineColor);
		
	}
	/**
	 * Five rows by fourteen columns of 30 dp for the double line graph.
	 */
	private void drawGridstep2() {
		canvasObj.addColorBarWithId(ctx,doubleLineGraphLayout,new int[]{DOUBLELINEGRAPH_ROWS,DOUBLELINEGRAPH_COLOWN},-1,DOUBLELINEGRAPH_BLOCK_SIZE,gridLineColor);
		
	}
	/**
	 * Ten rows by thirty-one columns of 16 dp for the line graph. cordinateLinesStep4 places its
	 * guides on these same blocks.
	 */
	private void drawGridstep4() {
		canvasObj.addColorBarWithId(ctx,lineGraphLayout,new int[]{LINEGRAPH_ROWS,LINEGRAPH_COLOWN},-1,LINEGRAPH_BLOCK_SIZE,gridLineColor);
		
	}
	
	//STEP 1 CORDINATE LINE FOR DRAWING 
	private void cordinateLinesStep1() {
		
		//Y-AXIS and X -AXIS
		//Y-axis
		EditTextUtil.drawLine(2, canvasObj, ctx, bargraphLayout,
				new int[][] { { MkWidgetUtil.getDpAsPerResolutionX(1), 0 }, 
						{ MkWidgetUtil.getDpAsPerResolutionX(1), BARGRAPH_HEIGHT } }, 
						cordinateLineColor);
		
		//X-Axis
		EditTextUtil.drawLine(2, canvasObj, ctx, bargraphLayout,
				new int[][] { { 0, BARGRAPH_HEIGHT }, { BARGRAPH_WIDTH, BARGRAPH_HEIGHT } }, cordinateLineColor);
		
		// arrow Y axis
		EditTextUtil.drawLine(3, canvasObj, ctx, barGrapharrowLineLayout, new int[][] { {MkWidgetUtil.getDpAsPerResolutionX(3), 0},
				{ MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(170)}, }, arrowLineColor);
				
		
	}
	//STEP 2 CORDINATE LINE FOR DRAWING 
	private void cordinateLinesStep2() {
		
		//Y-AXIS and X -AXIS
		//Y-axis
		EditTextUtil.drawLine(2, canvasObj, ctx, doubleLineGraphLayout,
						new int[][] { { MkWidgetUtil.getDpAsPerResolutionX(1), 0 }, 
								{ MkWidgetUtil.getDpAsPerResolutionX(1), DOUBLELINEGRAPH_HEIGHT } }, 
				cordinateLineColor);
				
		//X-Axis
		EditTextUtil.drawLine(2, canvasObj, ctx, doubleLineGraphLayout,
				new int[][] { { 0, DOUBLELINEGRAPH_HEIGHT }, { DOUBLELINEGRAPH_WIDTH, DOUBLELINEGRAPH_HEIGHT } },
				cordinateLineColor);	
		// arrow Y axis
		EditTextUtil.drawLine(3, canvasObj, ctx, doubleLineGrapharrowLineLayout, new int[][] { {MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2)},
				{ MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(165)}, }, arrowLineColor);
		
		// line indicator 
		EditTextUtil.drawLine(4, canvasObj, ctx, rohanLineIndicatorLayout, new int[][] { {MkWidgetUtil.getDpAsPerResolutionX(4), MkWidgetUtil.getDpAsPerResolutionX(10)},
				{ DOUBLELINEGRAPH_BLOCK_SIZE, MkWidgetUtil.getDpAsPerResolutionX(10)}, }, line1GraphColor);
		
		// Legend stroke for Bala in line2GraphColor. The stroke above, in line1GraphColor, marks
		// Rohan; the colours are how the two plotted lines are told apart.
		EditTextUtil.drawLine(4, canvasObj, ctx, balaLineIndicatorLayout, new int[][] { {MkWidgetUtil.getDpAsPerResolutionX(4), MkWidgetUtil.getDpAsPerResolutionX(10)},
				{ DOUBLELINEGRAPH_BLOCK_SIZE, MkWidgetUtil.getDpAsPerResolutionX(10)}, }, line2GraphColor);
		
	}
	
	//STEP 4 CORDINATE LINE FOR DRAWING 
	private void cordinateLinesStep4() {
		//Y-AXIS and X -AXIS
				//Y-axis
				EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
								new int[][] { { MkWidgetUtil.getDpAsPerResolutionX(1), 0 }, 
										{ MkWidgetUtil.getDpAsPerResolutionX(1), LINEGRAPH_HEIGTH } }, 
						cordinateLineColor);
						
				//X-Axis
				EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
						new int[][] { { 0, LINEGRAPH_HEIGTH }, { LINEGRAPH_WIDTH, LINEGRAPH_HEIGTH } },
						cordinateLineColor);	
				
				
				//break line graph helper lines
				EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
						new int[][] { { 6*LINEGRAPH_BLOCK_SIZE, 7*LINEGRAPH_BLOCK_SIZE}, { 6*LINEGRAPH_BLOCK_SIZE, LINEGRAPH_HEIGTH } },
						line2GraphColor);	
				
				// After the vertical guide at column 6 (row 7 down to the bottom), the horizontal
				// guides step up one row each. Row 5 spans columns 0 to 6, row 4 spans 6 to 10,
				// row 3 spans 10 to 18 and row 2 spans 18 to 31.
				EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
						new int[][] { { 0, 5*LINEGRAPH_BLOCK_SIZE}, { 6*LINEGRAPH_BLOCK_SIZE, 5*LINEGRAPH_BLOCK_SIZE } },
						line2GraphColor);	
				
				
				EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
						new int[][] { { 6*LINEGRAPH_BLOCK_SIZE, 4*LINEGRAPH_BLOCK_SIZE}, { 10*LINEGRAPH_BLOCK_SIZE, 4*LINEGRAPH_BLOCK_SIZE } },
						line2GraphColor);
				
				EditTextUtil.drawLine(2, canvasObj, ctx, lineGraphLayout,
						new int[][] { { 10*LINEGRAPH_BLOCK_SIZE, 3*LINEGRAPH_BLOCK_SIZE}, { 18*LINEGRAPH_BLOCK_SIZE, 3*LINEGRAPH_BLOCK_SIZE } },
						line2GraphColor);
				
				
				// The last guide is drawn with addLineView at a scaled width of 2. It reaches
				// column 31, the full LINEGRAPH_WIDTH in unscaled dp.
				canvasObj.addLineView(ctx, lineGraphLayout,
						new int[][] { { 18*LINEGRAPH_BLOCK_SIZE, 2*LINEGRAPH_BLOCK_SIZE}, { 31*LINEGRAPH_BLOCK_SIZE, 2*LINEGRAPH_BLOCK_SIZE } },
						line2GraphColor, MkWidgetUtil.getDpAsPerResolutionX(2));
				
				
				
				// arrow Y-axis
				EditTextUtil.drawLine(3, canvasObj, ctx, arrowLineGraphLayout, new int[][] { {MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2)},
						{ MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(165)}, }, arrowLineColor);
				
				
				// arrow left X-axis
				EditTextUtil.drawLine(3, canvasObj, ctx, arrowleftLineGraphArrowLayout, new int[][] { {MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(9)},
						{ MkWidgetUtil.getDpAsPerResolutionX(170), MkWidgetUtil.getDpAsPerResolutionX(9)}, }, arrowLineColor);
				
				// arrow right X-axis
				EditTextUtil.drawLine(3, canvasObj, ctx, arrowrightLineGraphArrowLayout, new int[][] { {MkWidgetUtil.getDpAsPerResolutionX(5), MkWidgetUtil.getDpAsPerResolutionX(5)},
						{ MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(5)}, }, arrowLineColor);
				
				
				
				// SCALE TEXT A,B,C,D
								Integer[][] textPosition = new Integer[graphStepText2step4.length][2];
								int d, e;
								for (int i = 0; i < graphStepText2step4.length; i++) {
									if (i==0){d=3;e=5;}
									else if (i==1){d=8;e=4;}else if (i==2){d=14;e=3;}else {d=25;e=2;}
									
									textPosition[i][0]=SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, d, MkWidgetUtil.getDpAsPerResolutionX(4));textPosition[i][1]= SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, e, MkWidgetUtil.getDpAsPerResolutionX(5));
								}
								
								// Letters A to D are drawn bold in headerTextColor. Their column
								// and row factors are 3/5, 8/4, 14/3 and 25/2, which put each
								// letter within the columns spanned by the row 5, 4, 3 and 2
								// guides.
								Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
								canvasObj.addTaggedLabel(ctx,lineGraphLayout,-1, new Integer[] {SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, MkWidgetUtil.getDpAsPerResolutionX(4)),SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 5, MkWidgetUtil.getDpAsPerResolutionX(5))},  "A", headerTextColor, (int)MediaHelper.getTextSizePx(16),255,typeface);

								canvasObj.addTaggedLabel(ctx,lineGraphLayout,-1, new Integer[] {SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 8, MkWidgetUtil.getDpAsPerResolutionX(4)),SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 4, MkWidgetUtil.getDpAsPerResolutionX(5))},  "B", headerTextColor, (int)MediaHelper.getTextSizePx(16),255,typeface);

								canvasObj.addTaggedLabel(ctx,lineGraphLayout,-1, new Integer[] {SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 14, MkWidgetUtil.getDpAsPerResolutionX(4)),SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 3, MkWidgetUtil.getDpAsPerResolutionX(5))},  "C", headerTextColor, (int)MediaHelper.getTextSizePx(16),255,typeface);

								canvasObj.addTaggedLabel(ctx,lineGraphLayout,-1, new Integer[] {SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 25, MkWidgetUtil.getDpAsPerResolutionX(4)),SpriteHelper.multiplyAdd(LINEGRAPH_BLOCK_SIZE, 2, MkWidgetUtil.getDpAsPerResolutionX(5))},  "D", headerTextColor, (int)MediaHelper.getTextSizePx(16),255,typeface);

			}

	//STEP 1 BAR DRAW AS PER CO-ORDINATES
	private void drawBarsStep1() {
			// Bars start at columns 1, 3, 5, 7 and 9, with a gap column between them. Each bar is
			// a line whose stroke width is one block, drawn up from the bottom through the middle
			// of its column (start + half a block).
			xInitialValuesstep1 = new int[]{1*BARGRAPH_BLOCK_SIZE,3*BARGRAPH_BLOCK_SIZE,5*BARGRAPH_BLOCK_SIZE,7*BARGRAPH_BLOCK_SIZE,9*BARGRAPH_BLOCK_SIZE};
		
			// Bar lengths in unscaled dp, at 8 dp per unit (160 dp for 20): rabbit 80 → 10, parrot
			// 40 + 32 = 72 → 9, cat 80 + 24 = 104 → 13, dog 120 + 24 = 144 → 18, fish 80 → 10.
			// These give ansStep1: Dog most, Fish and Rabbit equal, Parrot least.
			canvasObj.addLineView(ctx, bargraphLayout,
				new int[][] { { xInitialValuesstep1[0] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT},
						{ xInitialValuesstep1[0] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - (2 * BARGRAPH_BLOCK_SIZE) } }, rabbitTextColor,
				BARGRAPH_BLOCK_SIZE);
		
			canvasObj.addLineView(ctx, bargraphLayout,
				new int[][] { { xInitialValuesstep1[1] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT },
						{ xInitialValuesstep1[1] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - (BARGRAPH_BLOCK_SIZE + MkWidgetUtil.getDpAsPerResolutionX(32)) } }, parrotTextColor,
				BARGRAPH_BLOCK_SIZE);
				
			canvasObj.addLineView(ctx, bargraphLayout,
				new int[][] { { xInitialValuesstep1[2] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT },
						{ xInitialValuesstep1[2] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - (2*BARGRAPH_BLOCK_SIZE + MkWidgetUtil.getDpAsPerResolutionX(24)) } }, catTextColor,
				BARGRAPH_BLOCK_SIZE);
			
			canvasObj.addLineView(ctx, bargraphLayout,
				new int[][] { { xInitialValuesstep1[3] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT },
						{ xInitialValuesstep1[3] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - (3*BARGRAPH_BLOCK_SIZE+MkWidgetUtil.getDpAsPerResolutionX(24)) } }, dogTextColor,
				BARGRAPH_BLOCK_SIZE);
			
			canvasObj.addLineView(ctx, bargraphLayout,
				new int[][] { { xInitialValuesstep1[4] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT },
						{ xInitialValuesstep1[4] + (BARGRAPH_BLOCK_SIZE / 2), BARGRAPH_HEIGHT - (2*BARGRAPH_BLOCK_SIZE ) } }, fishTextColor,
								BARGRAPH_BLOCK_SIZE);
	
	}
	//STEP 2 DOUBLE LINE GRAPH DRAW
	private void drawDoubleLine() {
		// One x per test at the odd columns 1 to 13, shared by both lines and their dots.
		xinitvaluestep2line1 = new int[]{1*DOUBLELINEGRAPH_BLOCK_SIZE,3*DOUBLELINEGRAPH_BLOCK_SIZE,5*DOUBLELINEGRAPH_BLOCK_SIZE,7*DOUBLELINEGRAPH_BLOCK_SIZE,9*DOUBLELINEGRAPH_BLOCK_SIZE,11*DOUBLELINEGRAPH_BLOCK_SIZE,13*DOUBLELINEGRAPH_BLOCK_SIZE};
		yinitvaluestep2line1=new int[] {DOUBLELINEGRAPH_BLOCK_SIZE*2,DOUBLELINEGRAPH_BLOCK_SIZE,DOUBLELINEGRAPH_BLOCK_SIZE*3+DOUBLELINEGRAPH_BLOCK_SIZE/2,DOUBLELINEGRAPH_BLOCK_SIZE/2,0,DOUBLELINEGRAPH_BLOCK_SIZE+DOUBLELINEGRAPH_BLOCK_SIZE/2,DOUBLELINEGRAPH_BLOCK_SIZE+DOUBLELINEGRAPH_BLOCK_SIZE/2};
		yinitvaluestep2line2 = new int[] {DOUBLELINEGRAPH_BLOCK_SIZE*2+DOUBLELINEGRAPH_BLOCK_SIZE/2,DOUBLELINEGRAPH_BLOCK_SIZE*2,DOUBLELINEGRAPH_BLOCK_SIZE+DOUBLELINEGRAPH_BLOCK_SIZE/2,0,DOUBLELINEGRAPH_BLOCK_SIZE,0,DOUBLELINEGRAPH_BLOCK_SIZE/2};
		
		try {		
			
		// Six segments per line join points i and i + 1. The loop stops at length − 1 so that i +
		// 1 stays in range.
		for (int i = 0; i < xinitvaluestep2line1.length-1; i++) {
			canvasObj.addLineView(ctx, doubleLineGraphPointLayout,
					new int[][] { { xinitvaluestep2line1[i], yinitvaluestep2line1[i]},
							{ xinitvaluestep2line1[i+1], yinitvaluestep2line1[i + 1]} }, line1GraphColor,
							MkWidgetUtil.getDpAsPerResolutionX(2));
		
		canvasObj.addLineView(ctx, doubleLineGraphPointLayout,
				new int[][] { { xinitvaluestep2line1[i], yinitvaluestep2line2[i]},
						{ xinitvaluestep2line1[i+1], yinitvaluestep2line2[i + 1]} }, line2GraphColor,
						MkWidgetUtil.getDpAsPerResolutionX(2));
		}
	
		// Dot heights copy the line values, except that a value of 0 becomes a raw 3 that is not
		// passed through getDpAsPerResolutionX.
		yinitvaluestep2point1 = new int[] {DOUBLELINEGRAPH_BLOCK_SIZE*2,DOUBLELINEGRAPH_BLOCK_SIZE,DOUBLELINEGRAPH_BLOCK_SIZE*3+DOUBLELINEGRAPH_BLOCK_SIZE/2,DOUBLELINEGRAPH_BLOCK_SIZE/2,3,DOUBLELINEGRAPH_BLOCK_SIZE+DOUBLELINEGRAPH_BLOCK_SIZE/2,DOUBLELINEGRAPH_BLOCK_SIZE+DOUBLELINEGRAPH_BLOCK_SIZE/2};
		yinitvaluestep2point2 = new int[] {DOUBLELINEGRAPH_BLOCK_SIZE*2+DOUBLELINEGRAPH_BLOCK_SIZE/2,DOUBLELINEGRAPH_BLOCK_SIZE*2,DOUBLELINEGRAPH_BLOCK_SIZE+DOUBLELINEGRAPH_BLOCK_SIZE/2,3,DOUBLELINEGRAPH_BLOCK_SIZE,3,DOUBLELINEGRAPH_BLOCK_SIZE/2};
	
		// One dot per test on each line, seven each, added to the same layout after the segments.
		for (int i = 0; i < xinitvaluestep2line1.length; i++) {
		canvasObj.addArcViewWithId(ctx,doubleLineGraphPointLayout, -1, -1, new int[]{xinitvaluestep2line1[i],yinitvaluestep2point1[i]}, DOUBLELINEGRAPH_RADIUS);
		canvasObj.addArcViewWithId(ctx,doubleLineGraphPointLayout, -1, -1, new int[]{xinitvaluestep2line1[i],yinitvaluestep2point2[i]}, DOUBLELINEGRAPH_RADIUS);
		
		}
		} catch (IndexOutOfBoundsException e) {
			e.toString();
		}
	}
	//STEP 4 LINE GRAPH DRAW
		private void drawLineGraph() {
			// 16 points, one every two blocks from column 0 to column 30, each shifted by a raw 3.
			// They line up with the bottom labels, which also step by two blocks.
			xinitvaluestep4point = new int[]{3+0*LINEGRAPH_BLOCK_SIZE,3+2*LINEGRAPH_BLOCK_SIZE,3+4*LINEGRAPH_BLOCK_SIZE,3+6*LINEGRAPH_BLOCK_SIZE,3+8*LINEGRAPH_BLOCK_SIZE,3+10*LINEGRAPH_BLOCK_SIZE,3+12*LINEGRAPH_BLOCK_SIZE,3+14*LINEGRAPH_BLOCK_SIZE,
					3+16*LINEGRAPH_BLOCK_SIZE,3+18*LINEGRAPH_BLOCK_SIZE,3+20*LINEGRAPH_BLOCK_SIZE,3+22*LINEGRAPH_BLOCK_SIZE,3+24*LINEGRAPH_BLOCK_SIZE,3+26*LINEGRAPH_BLOCK_SIZE,3+28*LINEGRAPH_BLOCK_SIZE,3+30*LINEGRAPH_BLOCK_SIZE};

			// y is measured down from the top, and 10 blocks is the bottom. The side labels rise 2
			// per row up to 20, so the first points read 0 (10 blocks), 2 (9 blocks), 4 (8
			// blocks), then 6 (7 blocks) for three points in a row. The additions of 2, 3 and 14
			// are raw and not scaled.
			yinitvaluestep4point=new int[] {2+10*LINEGRAPH_BLOCK_SIZE,2+9*LINEGRAPH_BLOCK_SIZE,2+8*LINEGRAPH_BLOCK_SIZE
											,2+7*LINEGRAPH_BLOCK_SIZE,2+7*LINEGRAPH_BLOCK_SIZE,2+7*LINEGRAPH_BLOCK_SIZE
											,2+7*LINEGRAPH_BLOCK_SIZE+LINEGRAPH_BLOCK_SIZE/2,2+8*LINEGRAPH_BLOCK_SIZE
											,8*LINEGRAPH_BLOCK_SIZE+LINEGRAPH_BLOCK_SIZE/2+2,9*LINEGRAPH_BLOCK_SIZE+2,
											8*LINEGRAPH_BLOCK_SIZE+14,8*LINEGRAPH_BLOCK_SIZE+2,
											6*LINEGRAPH_BLOCK_SIZE+14,5*LINEGRAPH_BLOCK_SIZE+2,2*LINEGRAPH_BLOCK_SIZE+14,3};
			
			try {
			// 15 segments join consecutive points, and then each of the 16 points gets a dot in
			// lineGraphPointLayout.
			for (int i = 0; i < xinitvaluestep4point.length-1; i++) {
				canvasObj.addLineView(ctx, lineGraphPointLayout,
						new int[][] { { xinitvaluestep4point[i], yinitvaluestep4point[i]},
								{ xinitvaluestep4point[i+1], yinitvaluestep4point[i + 1]} }, line1GraphColor,
								MkWidgetUtil.getDpAsPerResolutionX(2));
			
			}
		
			for (int i = 0; i < xinitvaluestep4point.length; i++) {
			canvasObj.addArcView(ctx,lineGraphPointLayout, -1, new int[]{xinitvaluestep4point[i],yinitvaluestep4point[i]},MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(2), true);
			
			}
			}catch (IndexOutOfBoundsException e) {
				e.toString();
			}
		}
	
	//circle draw around pie chart step 3
	private void drawCircle() {
		// Each indicator gets a circle centred at a scaled (10, 10) with a scaled size of 10, in
		// the matching colour from step3Textcolors.
		for (int i = 0; i < step3CircleIndicatoridsArr.length; i++) {
			
			canvasObj.addArcView(ctx, step3CircleIndicatoridsArr[i], step3Textcolors[i], new int[]{MkWidgetUtil.getDpAsPerResolutionX(10 ), MkWidgetUtil.getDpAsPerResolutionX(10)}, MkWidgetUtil.getDpAsPerResolutionX(10), MkWidgetUtil.getDpAsPerResolutionX(2), true);
			
		}
		
		
		// Outline of the whole pie at (RADIUS, RADIUS), in pieChartColor.
		canvasObj.addArcView(ctx, pieChartLayout, pieChartColor, new int[]{RADIUS, RADIUS}, RADIUS, MkWidgetUtil.getDpAsPerResolutionX(2), true);

	}

	//create pie chart using this method for step 3
	private void createArc() {
		// Five slices as (start, sweep): (270, 180), (90, 116), (206, 32), (238, 25), (263, 7).
		// Each starts where the previous one ends (270 + 180 = 450, which is 90), and the sweeps
		// add up to 360. Slice 0 is half the circle and slice 4 is the smallest, which matches Bus
		// and Walking in ansStep3 by indicator order.
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[0], androidx.recyclerview.widget.StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 270, 180);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[1], androidx.recyclerview.widget.StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 90,116);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[2], androidx.recyclerview.widget.StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 206,32);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[3], androidx.recyclerview.widget.StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 238,25);
		canvasObj.addRingView(ctx, pieChartLayout, arcPoints, step3Textcolors[4], androidx.recyclerview.widget.StyleHelper.circleBoxSize(1, RADIUS, canvasObj), 263,7);
		
	}
	
	/**
	 * Shows the question chosen by pagecounter and quescount: it sets the step header and graph,
	 * the question and options, the margins and the two buttons. It also resets every option, so a
	 * stored pick is coloured again only if nextButtonData or previousButtonData runs afterwards.
	 * For a quescount with no case, such as 3 on step 1, only fourStepsData runs.
	 */
	private void quesChange_steps() {
		
		switch(pagecounter){
		case 0://STEP 01
			fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);
			
				switch(quescount){
				
				// On each step's first question both buttons are disabled: Previous because no
				// question comes before it, and Next until an option is picked.
				case 0:
					stepQuestions("1. Which of these is the group's\nmost loved pet?",step1_q1And3optionArr);
					quesAndOptionAlignment(0,0);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
					break;
				
				// On later questions Next stays disabled until a pick is made, and Previous is
				// enabled.
				case 1:
					stepQuestions("2. Which two pets are liked\nequally by the group?",step1_q2optionArr);
					quesAndOptionAlignment(0,1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
					break;
				
				case 2:
					stepQuestions("3. Which pet is the least liked\nby the group?",step1_q1And3optionArr);
					quesAndOptionAlignment(0,2);
					
					prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
					
					// Reaching step 1's last question enables and undims the other three tabs.
					// Each step does the same on its own last question.
					pagination_tvIdsArr[1].setEnabled(true);
					pagination_tvIdsArr[2].setEnabled(true);
					pagination_tvIdsArr[3].setEnabled(true);
					
					pagination_tvIdsArr[1].setAlpha(1f);
					pagination_tvIdsArr[2].setAlpha(1f);
					pagination_tvIdsArr[3].setAlpha(1f);
					break;
				}
			
			break;
		case 1:
			// The header text passes through Html.fromHtml and back to a plain String.
			fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(), purpleHeaderBgColor, Color.WHITE, 2);
			
				switch(quescount){
				
				case 0:
					stepQuestions("1. Who shows better overall\nperformance?",step2_q1Arr);
					quesAndOptionAlignment(1,0);
					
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
					quesAndOptionAlignment(1,3);
					prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
					prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
					
					pagination_tvIdsArr[0].setEnabled(true);
					pagination_tvIdsArr[2].setEnabled(true);
					pagination_tvIdsArr[3].setEnabled(true);
					
					pagination_tvIdsArr[0].setAlpha(1f);
					pagination_tvIdsArr[2].setAlpha(1f);
					pagination_tvIdsArr[3].setAlpha(1f);
					break;
				}
			
			break;
		case 2:
			
			fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.", pinkHeaderBgColor, Color.WHITE, 3);
			
			switch(quescount){
			
			case 0:
				// This question and step 4 question 7 have three-line texts, which
				// quesAndOptionAlignment handles with smaller margins.
				stepQuestions("1. Which mode of transport is\npreferred by half of the students\nin the school?",step3_q1Arr);
				quesAndOptionAlignment(2,0);
				
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
				break;
			
			case 1:
				stepQuestions("2. Which is the least preferred\nmode of transport?",step3_q2Arr);
				quesAndOptionAlignment(2,1);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
				
				pagination_tvIdsArr[0].setEnabled(true);
				pagination_tvIdsArr[1].setEnabled(true);
				pagination_tvIdsArr[3].setEnabled(true);
				
				pagination_tvIdsArr[0].setAlpha(1f);
				pagination_tvIdsArr[1].setAlpha(1f);
				pagination_tvIdsArr[3].setAlpha(1f);
				break;
			}
		
			
			break;
		case 3:
			fourStepsData("Given here is a graph of Mohan's journey from his house to the school.", blueHeaderBgColor, Color.WHITE, 4);
			switch(quescount){
			
			case 0:
				// Questions 1 to 5 share the options A to D, which are the segment letters drawn
				// in cordinateLinesStep4.
				stepQuestions("1. Which parts of the journey indicate\nuniform motion?",step4_q1Toq5Arr);
				quesAndOptionAlignment(3,0);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
				break;
			
			case 1:
				stepQuestions("2. Which parts of the journey\nindicate non-uniform motion?",step4_q1Toq5Arr);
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
				stepQuestions("7. Considering the value at point R,\nthe speed at which Mohan is\n going to school is:",step4_q7Arr);
				quesAndOptionAlignment(3,6);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				prevAndNextBtnState(prevAndNextBtnIdsArr[0],0);
				
				// Step 4's last question opens the three tabs before it, as the other steps do on
				// their last question.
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

	/**
	 * Puts up the question text and reuses the four option views for the new options. Each view is
	 * enabled, relabelled by position and given the default colours again, which clears any
	 * grading colours left from the previous question.
	 */
	private void stepQuestions(String ques, String[] optionArr) {
		stepsQuesChange_TV.setText(ques);
		for (int i = 0; i < optionsTvIdsArr.length; i++) {
			optionsTvIdsArr[i].setEnabled(true);
			optionsTvIdsArr[i].setText(optionArr[i]);
			//RESET OPTION BACKGROUND AND TEXT COLOR
			optionsTvIdsArr[i].setBackgroundColor(defaultoptionBgColor);
			optionsTvIdsArr[i].setTextColor(defaultoptionTextColor);
		
		}
	}

	/**
	 * After a move back, this re-grades the stored answer of the question now shown. That disables
	 * the options again and enables Next. A missing answer leaves the options open. Each step's
	 * last question is never reached by moving back, so it has no case here. Step 4 question 1
	 * grades its two answers together against both expected values.
	 */
	private void previousButtonData() {
		switch(pagecounter){
		
		case 0:
			
			switch(quescount){
			
			case 0:
				// Question 1 also disables Previous, since no question comes before it.
				validOrInvalidOption(storeTouchOption_step1[0],ansStep1[0]);
				
				prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
			
			case 1:
				validOrInvalidOption(storeTouchOption_step1[1],ansStep1[1]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
			
			case 2:
				
				break;
			}
			
			break;
		
		case 1:
			
			switch(quescount){
			
			case 0:
				validOrInvalidOption(storeTouchOption_step2[0],ansStep2[0]);
				
				prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
			
			case 1:
				validOrInvalidOption(storeTouchOption_step2[1],ansStep2[1]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
			
			case 2:
				validOrInvalidOption(storeTouchOption_step2[2],ansStep2[2]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
			
			case 3:
				
				break;
			}
		
			break;
		
		case 2:
		
			switch(quescount){
			
			case 0:
				validOrInvalidOption(storeTouchOption_step3[0],ansStep3[0]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
			
			case 1:
				
				break;
			}
		
			break;
		
		case 3:
		
			switch(quescount){
			
			case 0:
				// A filled second slot means both picks were made. step4ques1touchcount is then
				// already above 1, so step4Ques1OptionTab2 acts. With a single pick, that pick is
				// graded alone against "A" and the options are closed.
				if(storeTouchOption_step4[1]!=null)
					step4Ques1OptionTab2(storeTouchOption_step4[0],storeTouchOption_step4[1],ansStep4[0],ansStep4[2]);
				else
					validOrInvalidOption(storeTouchOption_step4[0],ansStep4[0]);
				
				prevAndNextBtnState(prevAndNextBtnIdsArr[0],1);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
			
			case 1:
				// Step 4 answers are read by fixed index, as in touchOptionStoreIntoArray and
				// nextButtonData. These three methods must stay in step with one another.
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
				
			case 6:
				
				break;
				
			}
	
			break;
		
		}
		
	}

	/**
	 * buttonValue 0 enables the button and sets enableBottomButtonBgColor. A value of 1 disables
	 * it and sets disableBottomButtonBgColor. Any other value changes nothing. A disabled Button
	 * delivers no click, which is how Next and Previous are blocked.
	 */
	private void prevAndNextBtnState(Button btnIdName,int buttonValue) {
		switch (buttonValue) {
		case 0:
			btnIdName.setEnabled(true);btnIdName.setBackgroundColor(enableBottomButtonBgColor);
			break;
		case 1:
			btnIdName.setEnabled(false);btnIdName.setBackgroundColor(disableBottomButtonBgColor);
			break;
		}
		
	}

	/**
	 * Runs after Next has raised quescount and quesChange_steps has reset the options. If a pick
	 * is stored for the new question, as after going back and then forward, it is graded again and
	 * Next is enabled, or disabled on a step's last question. There is no case 0, because Next
	 * always leaves quescount at 1 or more.
	 */
	private void nextButtonData() {
		
		switch(pagecounter){
		
		case 0:
			switch(quescount){
			
			case 1:
				
				// With no stored pick the method returns early. The options stay open and Next
				// stays disabled as quesChange_steps left it.
				if(storeTouchOption_step1[1]==null)
					return;
				validOrInvalidOption(storeTouchOption_step1[1],ansStep1[1]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
			
			case 2:
				
				if(storeTouchOption_step1[2]==null)
					return;
				validOrInvalidOption(storeTouchOption_step1[2],ansStep1[2]);
				// Step 1 has three questions, so after this re-grade Next stays disabled.
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				break;
			
			}
			
			break;
		
		case 1:
			switch(quescount){
			
			case 1:
				
				if(storeTouchOption_step2[1]==null)
					return;
				validOrInvalidOption(storeTouchOption_step2[1],ansStep2[1]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
			
			case 2:
				
				if(storeTouchOption_step2[2]==null)
					return;
				validOrInvalidOption(storeTouchOption_step2[2],ansStep2[2]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
			case 3:
				
				if(storeTouchOption_step2[3]==null)
					return;
				validOrInvalidOption(storeTouchOption_step2[3],ansStep2[3]);
				// Step 2's fourth question is its last, so Next is disabled after the re-grade.
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				break;
			
			}
			
			
			break;
		
		case 2:
			
			switch(quescount){
			
			case 1:
				
				if(storeTouchOption_step3[1]==null)
					return;
				validOrInvalidOption(storeTouchOption_step3[1],ansStep3[1]);
				// Step 3 has two questions, so its second question disables Next.
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				break;
			
			}
			
			
			break;
			
		case 3:
			
			switch(quescount){
			
			case 1:
				
				if(storeTouchOption_step4[2]==null)
					return;
				// From question 2 on, step 4's slot index is the question index plus one.
				validOrInvalidOption(storeTouchOption_step4[2],ansStep4[3]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
				
			case 2:
				
				if(storeTouchOption_step4[3]==null)
					return;
				validOrInvalidOption(storeTouchOption_step4[3],ansStep4[2]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
				
			case 3:
				
				if(storeTouchOption_step4[4]==null)
					return;
				validOrInvalidOption(storeTouchOption_step4[4],ansStep4[1]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
				
			case 4:
				
				if(storeTouchOption_step4[5]==null)
					return;
				validOrInvalidOption(storeTouchOption_step4[5],ansStep4[3]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
				
			case 5:
				
				if(storeTouchOption_step4[6]==null)
					return;
				validOrInvalidOption(storeTouchOption_step4[6],ansStep4[4]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],0);
				break;
				
			case 6:
				
				if(storeTouchOption_step4[7]==null)
					return;
				validOrInvalidOption(storeTouchOption_step4[7],ansStep4[5]);
				// Step 4's seventh question is its last, so Next is disabled.
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				break;
			}
			
			
			break;
		}
		
	}

	/**
	 * Grades one pick. A null view, or one with empty text, returns with no change and leaves the
	 * options open. Otherwise the pick turns green or red, every option whose text equals matchAns
	 * turns green, and all four options are disabled. For example, picking "Cat" on step 1
	 * question 1 makes Cat red and Dog green.
	 */
	private void validOrInvalidOption(TextView storeAnsTv, String matchAns) {
		if((storeAnsTv==null)||((storeAnsTv!=null)&&(storeAnsTv.getText().toString().length()<=0)))
			return;
		//***for check valid ans or invalid option assign green color for right answer and red color for wrong answer
		storeAnsTv.setBackgroundColor(storeAnsTv.getText().equals(matchAns) ? validOptionBgColor:invalidOptionBgColor);
		storeAnsTv.setTextColor(Color.WHITE);
		
		for (int i = 0; i < optionsTvIdsArr.length; i++) {
		// When the pick is right, this paints it green again, since the picked view and the
		// matching option are the same view.
		if(optionsTvIdsArr[i].getText().equals(matchAns)){
				optionsTvIdsArr[i].setBackgroundColor(validOptionBgColor);
				optionsTvIdsArr[i].setTextColor(Color.WHITE);
			}
		}
		
		// A disabled view does not pass touches to its OnTouchListener, so this ends picking for
		// the question until stepQuestions enables the options again.
		for (int j = 0; j < optionsTvIdsArr.length; j++)
			optionsTvIdsArr[j].setEnabled(false);
	
	}

	/**
	 * Stores the picked option view in the current step's slot for this question and grades it. On
	 * each step's last question it also disables Next and enables the other tabs; quesChange_steps
	 * has already undimmed them.
	 */
	private void touchOptionStoreIntoArray(TextView touchOptionTv) {
		switch(pagecounter){
		
		case 0:
			switch(quescount){
			case 0:
				storeTouchOption_step1[0] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep1[0]);
				break;
				
			case 1:
				storeTouchOption_step1[1] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep1[1]);
				break;
			
			case 2:
				storeTouchOption_step1[2] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep1[2]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				//ENABLE TOUCH EVENTS START
				pagination_tvIdsArr[1].setEnabled(true);
				pagination_tvIdsArr[2].setEnabled(true);
				pagination_tvIdsArr[3].setEnabled(true);
				break;
			
			}
			
		
			break;
		case 1:
		
			switch(quescount){
			case 0:
				// Steps 2 and 3 also copy quescount into touchOptionValue, which the Next handler
				// tests.
				touchOptionValue = quescount;
				storeTouchOption_step2[0] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep2[0]);
				break;
				
			case 1:
				touchOptionValue = quescount;
				storeTouchOption_step2[1] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep2[1]);
				break;
			
			case 2:
				touchOptionValue = quescount;
				storeTouchOption_step2[2] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep2[2]);
				break;
			
			case 3:
				touchOptionValue = quescount;
				storeTouchOption_step2[3] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep2[3]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				//ENABLE TOUCH EVENTS START
				pagination_tvIdsArr[0].setEnabled(true);
				pagination_tvIdsArr[2].setEnabled(true);
				pagination_tvIdsArr[3].setEnabled(true);
				break;
			
			}
			
		
			break;
			
		case 2:
		
			switch(quescount){
			case 0:
				touchOptionValue = quescount;
				storeTouchOption_step3[0] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep3[0]);
				break;
				
			case 1:
				touchOptionValue = quescount;
				storeTouchOption_step3[1] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep3[1]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				//ENABLE TOUCH EVENTS START
				pagination_tvIdsArr[0].setEnabled(true);
				pagination_tvIdsArr[1].setEnabled(true);
				pagination_tvIdsArr[3].setEnabled(true);
				break;
			
			}
			
		
			break;
			
		case 3:
		
			switch(quescount){
			case 0:
				//first question of step 4 takes two answers
				step4ques1touchcount =step4ques1touchcount+1;
				
					// The first pick goes to slot 0 and is only highlighted; the options stay open
					// and Next is disabled again after the touch handler enabled it. Every later
					// pick overwrites slot 1 and grades both picks against "A" and "C". The
					// counter only ever grows in the shown code, and picking the same option twice
					// puts that view in both slots.
					if(step4ques1touchcount==1){
						storeTouchOption_step4[0] = touchOptionTv;
						step4Ques1OptionTab1(touchOptionTv);
						prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
					}else if(step4ques1touchcount>1){
						storeTouchOption_step4[1] = touchOptionTv;
						step4Ques1OptionTab2(storeTouchOption_step4[0],touchOptionTv,ansStep4[0],ansStep4[2]);
					}
					
				
				break;
				
			// Slot index is the question index plus one, because question 1 used slots 0 and 1.
			case 1:
				storeTouchOption_step4[2] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep4[3]);
				break;
			
			case 2:
				storeTouchOption_step4[3] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep4[2]);
				break;
			
			case 3:
				storeTouchOption_step4[4] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep4[1]);
				break;
			case 4:
				storeTouchOption_step4[5] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep4[3]);
				break;
			case 5:
				storeTouchOption_step4[6] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep4[4]);
				break;
				
			case 6:
				storeTouchOption_step4[7] = touchOptionTv;
				validOrInvalidOption(touchOptionTv,ansStep4[5]);
				prevAndNextBtnState(prevAndNextBtnIdsArr[1],1);
				//ENABLE TOUCH EVENTS START
				pagination_tvIdsArr[0].setEnabled(true);
				pagination_tvIdsArr[1].setEnabled(true);
				pagination_tvIdsArr[2].setEnabled(true);
				break;
			
			}
			
		
			break;
		
		}
		
	}

	/**
	 * Grades the two picks of step 4 question 1. Each pick turns green if its text is either
	 * answer, and red otherwise. Then the options showing the answer texts turn green and all
	 * options are disabled. For example, picks "A" then "B" leave A green, B red and C green. The
	 * method does nothing unless step4ques1touchcount is above 1.
	 */
	private void step4Ques1OptionTab2(TextView storeTouchTv1, TextView touchOptionTv,String ansval1,String ansval2) {
		
		if(step4ques1touchcount>1){
			storeTouchTv1.setBackgroundColor(storeTouchTv1.getText().equals(ansval1) || storeTouchTv1.getText().equals(ansval2) ? validOptionBgColor:invalidOptionBgColor);
			storeTouchTv1.setTextColor(Color.WHITE);
			
			touchOptionTv.setBackgroundColor(touchOptionTv.getText().equals(ansval1) || touchOptionTv.getText().equals(ansval2) ? validOptionBgColor:invalidOptionBgColor);
			touchOptionTv.setTextColor(Color.WHITE);

			for (int i = 0; i < optionsTvIdsArr.length; i++) {
				if(optionsTvIdsArr[i].getText().equals(ansval1))
				{
					optionsTvIdsArr[i].setBackgroundColor(validOptionBgColor);
					optionsTvIdsArr[i].setTextColor(Color.WHITE);
				}
				if(optionsTvIdsArr[i].getText().equals(ansval2))
				{
					optionsTvIdsArr[i].setBackgroundColor(validOptionBgColor);
					optionsTvIdsArr[i].setTextColor(Color.WHITE);
				}
			}

			for (int j = 0; j < optionsTvIdsArr.length; j++)
				optionsTvIdsArr[j].setEnabled(false);
		
			}
	}
	
	/**
	 * Marks the first pick of step 4 question 1 with step4Ques1firstTouchEventColor and dark text.
	 * It neither grades nor disables anything, so a second option can still be picked. It acts
	 * only when exactly one touch has been counted.
	 */
	private void step4Ques1OptionTab1(TextView storeTouchTv1) {
		
		if(step4ques1touchcount==1){
			
			storeTouchTv1.setBackgroundColor(step4Ques1firstTouchEventColor);
						
			storeTouchTv1.setTextColor(headerstep1TextColor);
					
			}
	
	}

	
	/**
	 * Shows one step's header and graph. showGraphId 1 to 4 makes exactly that graph root visible
	 * and hides the other three; any other value hides all four. Each call also hides the tint
	 * layout and shows the bottom layout.
	 */
	private void fourStepsData(String quesHeader, int bgColor,int headerQuesTextColor, int showGraphId) {

		//DEFAULT VISIBLE OR INVISIBLE OBJECT OF 	MULTIPLE CHOICE STEP LAYOUTS
		tintBgLayout.setVisibility(View.INVISIBLE);
		//VISIBLE BUTTON LAYOUT
		bottomScreenLayout.setVisibility(View.VISIBLE);
		headerQuesText.setText(quesHeader);

		headerQuesText.setBackgroundColor(bgColor);
		headerQuesText.setTextColor(headerQuesTextColor);

		barGraphRootLayout.setVisibility(showGraphId==1? View.VISIBLE:View.INVISIBLE);
		doubleLineGraphRootLayout.setVisibility(showGraphId==2? View.VISIBLE:View.INVISIBLE);
		pieChartRootLayout.setVisibility(showGraphId==3? View.VISIBLE:View.INVISIBLE);
		lineGraphRootLayout.setVisibility(showGraphId==4? View.VISIBLE:View.INVISIBLE);

	}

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
		fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);
		quesChange_steps();
	}
	
	//==============     Helper Function For Multiple Choice Questions in 4 Steps   ================
		private void quesAndOptionAlignment(int pager,int ques){
			// Step 3 question 1 and step 4 question 7 have three-line texts, so they get smaller
			// top margins (22 and 17) than the two-line questions (32 and 22). LayoutParams
			// margins are in pixels, and these numbers are not passed through
			// getDpAsPerResolutionX.
			LinearLayout.LayoutParams quesLayoutParameter = null,optionLayoutParameter = null;
			if((pager==2&&ques==0)||(pager==3&&ques==6)){
				 quesLayoutParameter = (LinearLayout.LayoutParams) stepsQuesChange_TV.getLayoutParams();
				quesLayoutParameter.topMargin =22;
				stepsQuesChange_TV.setLayoutParams(quesLayoutParameter);
				
				optionLayoutParameter = (LinearLayout.LayoutParams) optionRootLyout.getLayoutParams();
				optionLayoutParameter.topMargin =17;
				
			} else{
				 quesLayoutParameter = (LinearLayout.LayoutParams) stepsQuesChange_TV.getLayoutParams();
				quesLayoutParameter.topMargin =32;
				stepsQuesChange_TV.setLayoutParams(quesLayoutParameter);
				
				optionLayoutParameter = (LinearLayout.LayoutParams) optionRootLyout.getLayoutParams();
				optionLayoutParameter.topMargin =22;
				
			}
			
			// The options layout params are applied once after either branch; the question's
			// params are applied inside each branch.
			optionRootLyout.setLayoutParams(optionLayoutParameter);
		}
	//==================  Create Class EVENT HANDLE ===========

		//NEXT AND PREVIOUS BUTTON TOUCH EVENT 
		public class NextAndPreviousActionClickClass implements View.OnClickListener{

			
			@Override
			public void onClick(View v) {
				// Switching on R.id ids needs those ids to be compile-time constants.
				switch(v.getId()){
				// Next raises quescount and touchOptionValue first. quesChange_steps then resets
				// the options for the new question, and only after that does nextButtonData colour
				// a stored pick. In the other order, the reset would erase the grading.
				case R.id.next_btn:
					++quescount;
					++touchOptionValue;
					
					quesChange_steps();
					// touchOptionValue starts at -1, and besides these handlers only steps 2 and 3
					// set it (to quescount on each pick). Because it is raised before this test,
					// nextButtonData is skipped only when it stood at -2, as after a Previous from
					// -1.
					if(touchOptionValue!=-1)
						nextButtonData();
					
					break;
					
				// Previous mirrors Next, but previousButtonData runs without the touchOptionValue
				// test and leaves the options open when no pick is stored. Previous is disabled on
				// each first question, which keeps this button from taking quescount below 0.
				case R.id.previous_btn:
					--quescount;
					--touchOptionValue;
				
					quesChange_steps();
					previousButtonData();
					break;
				}
				
			}
			
		}
		
		//MCQ OPTION SELECT TOUCH EVENT
		public class McqOptionSelectClass implements View.OnTouchListener{

			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// ACTION_DOWN only paints the pressed option with selectOptionBgColor. The pick is
				// taken on ACTION_UP.
				if(MotionEvent.ACTION_DOWN==event.getAction()){
					
					switch(v.getId()){
					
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
					
					
				} else if(MotionEvent.ACTION_UP==event.getAction()){
					
					switch(v.getId()){
					
					case R.id.option1_tv:
						// Next is enabled before the pick is stored, so touchOptionStoreIntoArray
						// can disable it again. It does so on a step's last question and on the
						// first pick of step 4 question 1.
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
					
				}
				// Returning true consumes ACTION_DOWN, which is what lets this listener receive
				// the ACTION_UP that follows.
				return true;
			}
			
			
		}
		
		//SELECT ONE STEP FROM FOUR STEPS TOUCH ACTION
		public class SelectOneStepFromFourClass implements View.OnTouchListener{
		
			
			/**
			 * One listener type serves both the four step views and the four tabs. ACTION_DOWN
			 * chooses the step and blocks the other tabs, and ACTION_UP draws the step.
			 */
			@Override
			public boolean onTouch(View v, MotionEvent paginationTVevent) {
				switch(paginationTVevent.getAction()){
				case MotionEvent.ACTION_DOWN:
					switch(v.getId()){
					// The step views set pagecounter but keep quescount, so the question shown is
					// whatever quescount already holds. The tabs below reset it to 0.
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
					
					// Tab press: choose the step, go back to its first question, mark it visited
					// and restyle the visited tabs. The other tabs are disabled and dimmed until
					// this step's last question is shown or a revisit enables them.
					case R.id.pagination1_tv:
						pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_01_b_02")));
						pagecounter = 0;quescount = 0;
						isvisitedStepArr[0] = true;
						// setIsvisitedStep replaces the background set just above with the visited
						// one. ACTION_UP then gives this tab its own image.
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
						pagecounter = 1;quescount = 0;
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
						pagecounter = 2;quescount = 0;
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

						pagecounter = 3;quescount = 0;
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
					
				case MotionEvent.ACTION_UP:
					switch(v.getId()){
					
					
					case R.id.step1_tv:
						// Step views count toward the same visit counters as the tabs, so a later
						// tab release after this one is treated as a revisit.
						pagination1Visit = pagination1Visit+1;
						pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));
						fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);
						quesChange_steps();
						break;
						
					case R.id.step2_tv:
						pagination2Visit = pagination2Visit+1;
						pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_2")));
						pagination_tvIdsArr[1].setTextColor(Color.WHITE);
						fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(), purpleHeaderBgColor, Color.WHITE, 2);
						quesChange_steps();
						break;
						
					case R.id.step3_tv:
						pagination3Visit = pagination3Visit+1;
						pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_3")));
						pagination_tvIdsArr[2].setTextColor(Color.WHITE);
						fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.", pinkHeaderBgColor, Color.WHITE, 3);
						quesChange_steps();
						break;
						
					case R.id.step4_tv:
						pagination4Visit = pagination4Visit+1;
						pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_4")));
						pagination_tvIdsArr[3].setTextColor(Color.WHITE);
						fourStepsData("Given here is a graph of Mohan's journey from his house to the school.", blueHeaderBgColor, Color.WHITE, 4);
						quesChange_steps();
						break;
					
					// On a first visit (counter now 1) only question 1 is shown. Later visits
					// grade question 1's stored pick again through previousButtonData and enable
					// the other tabs straight away; they keep the 0.3 alpha set on ACTION_DOWN.
					case R.id.pagination1_tv:
						pagination1Visit = pagination1Visit+1;
						pagination_tvIdsArr[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_1")));
						fourStepsData("Here is a graph of favourite pet for a group of children.", yellowHeaderBgColor, headerstep1TextColor, 1);

						quesChange_steps();
						if(pagination1Visit>1){
							previousButtonData();
							pagination_tvIdsArr[1].setEnabled(true);
							pagination_tvIdsArr[2].setEnabled(true);
							pagination_tvIdsArr[3].setEnabled(true);
						}else
							break;
						
						break;
						
					case R.id.pagination2_tv:
						pagination2Visit = pagination2Visit+1;
						pagination_tvIdsArr[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_2")));
						pagination_tvIdsArr[1].setTextColor(Color.WHITE);
						fourStepsData(Html.fromHtml("Given here are the scores of Rohan and Bala in seven tests of Science in class 7.").toString(), purpleHeaderBgColor, Color.WHITE, 2);
						quesChange_steps();
						if(pagination2Visit>1){
							previousButtonData();
							pagination_tvIdsArr[0].setEnabled(true);
							pagination_tvIdsArr[2].setEnabled(true);
							pagination_tvIdsArr[3].setEnabled(true);
						}else
							break;
						
						break;
						
					case R.id.pagination3_tv:
						pagination3Visit = pagination3Visit+1;
						pagination_tvIdsArr[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_3")));
						pagination_tvIdsArr[2].setTextColor(Color.WHITE);
						fourStepsData("The graph below shows the mode of transport used by all the students when commuting to school.", pinkHeaderBgColor, Color.WHITE, 3);
						quesChange_steps();						
						if(pagination3Visit>1){
							previousButtonData();
							pagination_tvIdsArr[0].setEnabled(true);
							pagination_tvIdsArr[1].setEnabled(true);
							pagination_tvIdsArr[3].setEnabled(true);
						}else
							break;
						
						break;
						
					case R.id.pagination4_tv:
						pagination4Visit = pagination4Visit+1;
						pagination_tvIdsArr[3].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_4")));
						pagination_tvIdsArr[3].setTextColor(Color.WHITE);
						fourStepsData("Given here is a graph of Mohan's journey from his house to the school.", blueHeaderBgColor, Color.WHITE, 4);
						quesChange_steps();
						if(pagination4Visit>1){
							previousButtonData();
							pagination_tvIdsArr[0].setEnabled(true);
							pagination_tvIdsArr[1].setEnabled(true);
							pagination_tvIdsArr[2].setEnabled(true);
						}else
							break;
						
						break;
					
					}
					
					break;
					
				}
				return true;
			}
			
		}
		
		/**
		 * Gives every visited step's tab the visited background and headerstep1TextColor text.
		 * Tabs of unvisited steps are left as they are.
		 */
		private void setIsvisitedStep(){
			
			for (int i = 0; i < initialAllStepsTVidsArr.length; i++) {
				if(isvisitedStepArr[i]){
					pagination_tvIdsArr[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l13_t3_04_7")));
					pagination_tvIdsArr[i].setTextColor(headerstep1TextColor);
				}
			}
		}
	//==================  END OF THE CLASS ===========

}
