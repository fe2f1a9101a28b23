/*
 * Runs one bar-graph exercise screen whose table data, colours, grid columns and audio are chosen
 * by the screen number passed to the constructor. The learner first types the y-axis scale on an
 * on-screen keypad, and validateUnit judges it. If the scale is accepted, the y-axis labels are
 * drawn and the learner drags bars up from the grid's baseline. evaluateResponse then marks each
 * bar with a tick or cross image and shows a banner. Fields such as barTouchArea, isValidateUnit,
 * isShowAns, selVwId and cursorPos are shared state between the touch listeners and the private
 * steps. Enabling or disabling views gates which step the learner can reach next.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc21;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

/**
 * The three SCNO constants are the only screen numbers the branches test; any other screenNo falls
 * through to the SCNO3 values in most ternaries.
 */
public class CustomView extends MSView {
	public Context ctx;
	public ViewFactory canvasObj;
	
	private RelativeLayout rootContainer;
	public RelativeLayout graphArea;
	public LinearLayout bottomPanel, instLayout;
	public RelativeLayout keypadLayout, showAnsLayout, canvasLayout, overlayLayout;
	
	public ImageView imgVwCloseInst, imgVwCloseAns;
	public ImageView imgVwHint, imgVwHint2;
	public ImageView imgVwBkSp, imgVwEnter;
	public TextView[] keypadTxtVw;
	public ImageView imgVwCheck;
	
	public WidgetHelper mathUtilObj;
	
	public int screenNo;
	public boolean isShowAns, isValidateUnit;
	public int initYPos;
	public int selVwId, endX, endY;
	
	public int barColor1, barColor2, edtDefColor;
	
	// answer check
	public int correctColor, incorrectColor;
	
	// textView variables
	public TextView [][]txtVwTable;
	public TextView txtVwReset, txtVwShowAns;
	
	public TextView txtVwInst;

	public TextView txtVwHint;
	
	// EditText variables
	public EditText edtTxtUnit;

	// Touch Area
	public int barTouchArea[][];
	public Integer shapeCoords[][];
	public int highltColor;

	public final int SCNO1 = 107, SCNO2 = 108, SCNO3 = 110;
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);
	
	public int cursorPos;
	public String modStr;
	
	
	/**
	 * The order of the steps matters: rootContainer must be added before declareParams, because
	 * findViewById searches this view's children. screenNo must be set before declareParams, which
	 * reads it for the bar colour and audio. declareParams must run before initValues, which uses
	 * txtVwTable, barColor1/2 and canvasObj.
	 */
	public CustomView(Context context, int screenNum) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s01_l03_t02_sc18, null);
		this.addView(rootContainer);
		
		MediaHelper.triggerRedraw();

		this.ctx = context;
		this.screenNo = screenNum;
		
		declareParams();
		
		initValues();
		
		animateScreen();
		disposeMediaPlayer();
	}
	
	/**
	 * Staggers the entrance: the top and sub panels fade and slide in, then the graph area and
	 * check button fade in.
	 */
	private void animateScreen(){
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0,1, 0,-90, 0, 0, 450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0,1, 0,-60, 0, 0, 300, 1000, false);
		
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0,1, 500, 1500);
		AnimationUtil.fadeView(imgVwCheck, 0,1, 500, 1500);
	}

	/**
	 * Looks up every view from the inflated layout, loads colours and attaches listeners. The
	 * check button and canvas start disabled. Android only calls an OnTouchListener on an enabled
	 * view, so no bar can be dragged and no answer checked until the scale is accepted.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		int arrIdTxtVwTable[][] = { { R.id.textViewTable11,	R.id.textViewTable12,	R.id.textViewTable13 },
			{ R.id.textViewTable21,	R.id.textViewTable22, R.id.textViewTable23 },
			{ R.id.textViewTable31,	R.id.textViewTable32,	R.id.textViewTable33 },
			{ R.id.textViewTable41,	R.id.textViewTable42, R.id.textViewTable43 },
			{ R.id.textViewTable51, R.id.textViewTable52,	R.id.textViewTable53 } };

		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);

		// initialising array for TextView components
		txtVwTable = new TextView[5][3];

		for (int i = 0; i < 5; i++) {
			txtVwTable[i][0] = (TextView) findViewById(arrIdTxtVwTable[i][0]);
			txtVwTable[i][1] = (TextView) findViewById(arrIdTxtVwTable[i][1]);
			txtVwTable[i][2] = (TextView) findViewById(arrIdTxtVwTable[i][2]);
		}

		int arrIdKeypadTxtVw[] = { R.id.textViewKey0, R.id.textViewKey1,	R.id.textViewKey2, R.id.textViewKey3,
				R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6,
				R.id.textViewKey7, R.id.textViewKey8, R.id.textViewKey9 };

		// initialising array for keypad TextView components
		keypadTxtVw = new TextView[10];
		for (int i = 0; i < 10; i++) {
			keypadTxtVw[i] = (TextView) findViewById(arrIdKeypadTxtVw[i]);
			keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
		}

		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseInst = (ImageView) findViewById(R.id.imageViewCloseInst);
		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwHint = (ImageView) findViewById(R.id.imageViewHint);
		imgVwHint2 = (ImageView) findViewById(R.id.imageViewHint2);
		
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwInst = (TextView) findViewById(R.id.textViewInst);
		txtVwHint = (TextView) findViewById(R.id.textViewHint);

		edtTxtUnit = (EditText) findViewById(R.id.editTextUnit);
		
		edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		
		correctColor = ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		
		// Only SCNO1 uses l05_barcolor1, and every other screen uses l05_barcolor2. barColor2 is
		// used only for the second series on SCNO3.
		barColor1 = screenNo==SCNO1?ctx.getResources().getColor(R.color.l05_barcolor1):ctx.getResources().getColor(R.color.l05_barcolor2);
		barColor2 = ctx.getResources().getColor(R.color.l05_barcolor3);
		
		canvasLayout.setOnTouchListener(new canvasTouchListener());
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseInst.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		overlayLayout.setOnTouchListener(new ToolsTouchListener());
		
		imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		imgVwEnter.setOnTouchListener(new KeypadTouchListener());

		edtTxtUnit.setOnTouchListener(new EditTextTouchListener());
		canvasLayout.setEnabled(false);
		edtTxtUnit.setLongClickable(false);
		imgVwCheck.setEnabled(false);
		shapeCoords = new Integer[4][2];
		
		isShowAns = false;
		isValidateUnit = false;

		mathUtilObj.setBorderedBackground(txtVwReset, 0, highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(txtVwShowAns, 0, highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(edtTxtUnit, -1, edtDefColor, 2, 4);
		mathUtilObj.setRoundedBackground(txtVwHint, ctx.getResources().getColor(R.color.l05_textcolor), 4);
		
		
		String filename = screenNo==SCNO3?"cbse_g07_s01_l03_t03_sc18":"cbse_g07_s01_l03_t02_sc07";
		MediaHelper.playAudio(filename);
	}

	/**
	 * Registers a callback so that when the screen is destroyed, disposeAll runs before the shared
	 * main player is released.
	 */
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Compares each bar's top y with the expected top y for this screen and draws a 40dp tick or
	 * cross image above each bar.
	 */
	private void evaluateResponse() {
		int arrCorrectTouchPos[];
		
		// Expected tops are multiples of BLOCK_SIZE measured down from the grid top, and a bar's
		// value in units is 8 minus top/BLOCK_SIZE. For SCNO2 with scale 10, {3,2,5,5} blocks
		// gives bars of 5,6,3,3 units, or 50,60,30,30, matching the table. On SCNO1 with "20",
		// {4,6,5,7} gives 80,40,60,20.
		if(screenNo==SCNO1) {
			if(!ViewHelper.isTextEqual(edtTxtUnit, "20"))
				arrCorrectTouchPos = new int[] {0,BLOCK_SIZE*4,BLOCK_SIZE*2,BLOCK_SIZE*6};
			else arrCorrectTouchPos = new int[] {BLOCK_SIZE*4, BLOCK_SIZE*6, BLOCK_SIZE*5,BLOCK_SIZE*7};
		}
		else if(screenNo==SCNO2) arrCorrectTouchPos = new int[] {BLOCK_SIZE*3,BLOCK_SIZE*2,BLOCK_SIZE*5,BLOCK_SIZE*5};
		else if(screenNo==SCNO3) arrCorrectTouchPos = new int[] {BLOCK_SIZE,BLOCK_SIZE*3,BLOCK_SIZE*6,BLOCK_SIZE*4,BLOCK_SIZE*5,BLOCK_SIZE*5,BLOCK_SIZE*2,BLOCK_SIZE*4};
		else arrCorrectTouchPos = null;
		
		
		// checkOne counts wrong bars, and any non-zero count switches the banner, colours and
		// close button to the incorrect state.
		int checkOne = 0;
		String checkString="";
		for (int i = 0; i < arrCorrectTouchPos.length; i++) {
			// A bar judged correct has its y set to -2*BLOCK_SIZE. Because of the `<= -BLOCK_SIZE`
			// test, it stays correct on later checks, and findTouchShape never removes its tick.
			if(barTouchArea[i][1]==arrCorrectTouchPos[i]||barTouchArea[i][1]<=-BLOCK_SIZE) {
				checkString = "t1_11_03";
				barTouchArea[i][1] = -BLOCK_SIZE*2;
			}
			else {
				checkString = "t1_11_04";
				checkOne++;
			}
			
			ImageView imgVwTick = new ImageView(ctx);
			imgVwTick.setImageBitmap(MediaHelper.loadImage(checkString));
			imgVwTick.setX(barTouchArea[i][0]);
			
			// When the bar top is within one block of the grid top, or is the -2*BLOCK_SIZE
			// marker, the mark is placed from the expected top instead. With BLOCK_SIZE 40 and
			// expected 160, a correct bar becomes -80, and the tick goes at 160-40=120. With
			// expected 0, the tick goes at 0 so it stays inside the canvas.
			if(barTouchArea[i][1]-BLOCK_SIZE<0&&arrCorrectTouchPos[i]==0)
				imgVwTick.setY(arrCorrectTouchPos[i]);
			else if(barTouchArea[i][1]-BLOCK_SIZE<0&&arrCorrectTouchPos[i]!=0) 
				imgVwTick.setY(arrCorrectTouchPos[i]-BLOCK_SIZE);
			else imgVwTick.setY(barTouchArea[i][1]-BLOCK_SIZE);
			
			// tick/cross marks use ids starting at 1500
			canvasLayout.removeView(findViewById(1500+i));
			// Removing the previous view with id 1500+i first keeps at most one mark per bar
			// across repeated checks.
			imgVwTick.setId(1500+i);
			canvasLayout.addView(imgVwTick, new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(40), MkWidgetUtil.getDpAsPerResolutionX(40)));
		}
		
		// Worked case: three right bars and one wrong give checkOne=1, so the banner uses
		// incorrectColor and the incorrect text, and the close button stays visible.
		int bottomColor = checkOne>0?incorrectColor:correctColor;
		bottomPanel.setBackgroundColor(bottomColor);
		
		String bottomText = ctx.getString(checkOne>0?R.string.l05_incorrect_text:R.string.l05_correct_text);
		txtVwInst.setText(bottomText);
		
		imgVwCloseInst.setVisibility(checkOne>0?View.VISIBLE:View.GONE);
		AnimationUtil.fadeView(overlayLayout, 0,1, 300, 0);
		
		AnimationUtil.fadeTranslateView(instLayout, 0,1, 0,50, 0, 0, 300, 0, false);
		
		// Dragging is re-enabled only when some bar is wrong, so an all-correct answer freezes the
		// graph.
		canvasLayout.setEnabled(checkOne>0?true:false);
		
		// The result banner is pinned to the bottom of the screen, unlike the scale feedback,
		// which validateUnit pins to the top. This is why the shadow images are swapped here.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(layoutParams);
		
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
		
	}

	/**
	 * Called on ACTION_DOWN over the canvas: it hides the hint, then picks the first bar whose
	 * anchor point is near the touch.
	 */
	private void findTouchShape(int xPos, int yPos) {
		if(txtVwHint.getVisibility()==View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1,0, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1,0, 300, 0);
			if(screenNo==SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1,0, 300, 0);
		}
			
		// -1 tells the ACTION_MOVE handler that no bar is being dragged.
		selVwId = -1;
		if(barTouchArea!=null) {
			for (int i = 0; i < barTouchArea.length; i++) {
				// Each bar's view id is 1000 plus its index, and the bar's bottom edge spans one
				// block from its left x at the baseline initYPos. These two corners stay fixed
				// while the top corners follow the drag.
				if(mathUtilObj.isPointNearPoint(barTouchArea[i], xPos, yPos, BLOCK_SIZE, BLOCK_SIZE)){
					selVwId = i+1000;
					shapeCoords[0][0]=barTouchArea[i][0];
					shapeCoords[0][1]=initYPos;
					shapeCoords[1][0] = barTouchArea[i][0]+BLOCK_SIZE;
					shapeCoords[1][1] = initYPos;
					break;
				}
			}
			
			// Clears stale cross marks once a new touch starts. Bars marked correct have negative
			// y, so their ticks are kept.
			for (int i = 0; i < barTouchArea.length; i++) {
				if(barTouchArea[i][1]>=0&&findViewById(1500+i)!=null)
					canvasLayout.removeView(findViewById(1500+i));
			}
		}
		
	}

	/**
	 * Builds the model-answer panel once: the table is copied into an image, a prepared graph
	 * image is added, and the scale caption is set. isShowAns prevents rebuilding on later
	 * presses.
	 */
	private void generateShowAns() {
		isShowAns = true;
		canvasLayout.setEnabled(false);
		
		RelativeLayout showAnsTable = (RelativeLayout) findViewById(R.id.showAnsTable);

		// SCNO3 has twice as many bars, so its panel and graph image are wider. The sizes are in
		// dp and are scaled to pixels before use.
		int []	showAnsDpTable = screenNo==SCNO3?new int[] {960,540}:new int[] {770,540};
		int WIDTH = MkWidgetUtil.getDpAsPerResolutionX(showAnsDpTable[0]);
		int HEIGHT = MkWidgetUtil.getDpAsPerResolutionX(showAnsDpTable[1]);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WIDTH, HEIGHT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		showAnsTable.setLayoutParams(layoutParams);
		
		ImageView ivTableShowAns = (ImageView) findViewById(R.id.ivTableShowAns);
		ImageView ivGraphShowAns = (ImageView) findViewById(R.id.ivGraphShowAns);

		mathUtilObj.copyViewToImage(findViewById(R.id.tableLayout), ivTableShowAns);

		RelativeLayout.LayoutParams layoutTable = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutTable.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutTable.setMargins(MkWidgetUtil.getDpAsPerResolutionX(screenNo==SCNO3?25:40), 0, 0, 0);
		ivTableShowAns.setLayoutParams(layoutTable);

		int graphDp[] = screenNo==SCNO3?new int[]{592, 430}:new int[]{420,394};
		graphDp = mathUtilObj.scaleDpArray(graphDp);
		
		// A one-element array chooses a graph image per screen. Any screen other than SCNO1 or
		// SCNO2 gets the SCNO3 image.
		String[] assetNames = {screenNo==SCNO1?"t1_07_01":(screenNo==SCNO2?"t1_08_01":"t2_21")};
		ivGraphShowAns.setImageBitmap(MediaHelper.loadImage(assetNames[0]));
		
		RelativeLayout.MarginLayoutParams ivGraphParams = new RelativeLayout.LayoutParams(graphDp[0], graphDp[1]);
		ivGraphParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(screenNo==SCNO3?348:300), MkWidgetUtil.getDpAsPerResolutionX(64), 0, 0);
		ivGraphShowAns.setLayoutParams(ivGraphParams);
		
		TextView txtVwUnit = (TextView) findViewById(R.id.textViewShowAnsUnit);
		
		if(screenNo!=SCNO3) txtVwUnit.setText("One unit on Y-axis = 10 children");
		else {
			txtVwUnit.setText(Html.fromHtml("One unit on Y-axis = 20 cars"));
			txtVwUnit.setX(MkWidgetUtil.getDpAsPerResolutionX(38));
		}
	}

	/**
	 * Puts every bar back at the baseline, which means empty, and positions the hint image(s) on
	 * the first bar of the screen.
	 */
	private void initTouchArea() {
		// Row 8 of the 8-block-high grid is its bottom edge, so y equal to initYPos means a bar of
		// height zero.
		initYPos = BLOCK_SIZE*8;
		// SCNO3 plots two series, so its bars come in adjacent pairs at columns 1-2, 4-5, 7-8 and
		// 10-11. Even indexes are the first series and odd indexes are the second. The other
		// screens use single bars at columns 2, 4, 6 and 8.
		int[] xPos = screenNo==SCNO3? new int[]{BLOCK_SIZE,BLOCK_SIZE*2, BLOCK_SIZE*4,BLOCK_SIZE*5,BLOCK_SIZE*7,BLOCK_SIZE*8,BLOCK_SIZE*10,BLOCK_SIZE*11}
									:new int[] {BLOCK_SIZE*2, BLOCK_SIZE*4, BLOCK_SIZE*6, BLOCK_SIZE*8};
		
		// Each row is {left x, top y} of one bar. The row index is also the offset used for the
		// bar's view id (1000+i) and mark id (1500+i).
		barTouchArea = new int[xPos.length][2];
		
		for (int i = 0; i < xPos.length; i++) {
			barTouchArea[i][0] = xPos[i];
			barTouchArea[i][1] = initYPos;			
		}
		
		String assetName = screenNo==SCNO1?"t1_07_02":(screenNo==SCNO2?"t1_08_02":"t1_10_02");		
		imgVwHint.setImageBitmap(MediaHelper.loadImage(assetName));
		imgVwHint.setX(screenNo==SCNO3?xPos[1]:xPos[0]);
		// Places the hint image so its bottom sits 6dp below the baseline. This relies on
		// getHeight, which reflects the view's current laid-out height.
		imgVwHint.setY((initYPos-imgVwHint.getHeight())+MkWidgetUtil.getDpAsPerResolutionX(6));
		
		if(screenNo==SCNO3) {
			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
			imgVwHint2.setX(xPos[0]);
			imgVwHint2.setY((initYPos-imgVwHint2.getHeight())+MkWidgetUtil.getDpAsPerResolutionX(6));
		}
	}

	/**
	 * Fills in the data table, x-axis labels, legend, axis captions and the 11 by 8 block grid for
	 * the current screen.
	 */
	private void initValues() {
		
		// Index 0 of each array is the column header, and indexes 1 to 4 are the four rows. The
		// x-axis labels skip index 0, and the table uses all five entries.
		String xAxisVal[] = screenNo==SCNO3?new String[]{"Months", "January", "Februrary", "March", "April"}
											:new String[]{"Fruit", "Apple", "Grapes", "Strawberry", "Pineapple"};
		
		String yAxisVal1[]= screenNo==SCNO1?new String[]{"Class 7", "80", "40", "60", "20"}
											:(screenNo==SCNO2?new String[]{"Class 8", "50", "60", "30", "30"}
											 :new String[]{"Car 1", "140", "40", "60", "120"});
		String yAxisVal2[] = {"Car 2", "100", "80", "60", "80"};
		
		int[] arrIdTxtVwTable = { R.id.textViewXVal1, R.id.textViewXVal2, R.id.textViewXVal3, R.id.textViewXVal4 };
		TextView txtVwXVal[] = new TextView[4];
		
		for (int i = 0; i < txtVwXVal.length; i++) {
			txtVwXVal[i] = (TextView) findViewById(arrIdTxtVwTable[i]);
			txtVwXVal[i].setText(xAxisVal[i+1]);
			
			MediaHelper.setTextSizeDp(txtVwXVal[i], 16);
			
			// Widths and left margins line the four x labels up under the bars from initTouchArea.
			// With BLOCK_SIZE 40 on SCNO1, the first label is 80 wide with a 20 margin, which
			// centres it under the bar at x=80.
			int width = screenNo!=SCNO3?(BLOCK_SIZE*2):(i==3?BLOCK_SIZE*3:BLOCK_SIZE*2);
			int leftMargin = screenNo!=SCNO3?(i==0?BLOCK_SIZE/2:(i==1?0:BLOCK_SIZE/6)):(i==0?0:(i==3?BLOCK_SIZE/2:BLOCK_SIZE));
			txtVwXVal[i].setLayoutParams(returnLayoutParams(width, leftMargin));
		}

		ViewGroup.MarginLayoutParams legendsParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
		legendsParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(12), MkWidgetUtil.getDpAsPerResolutionX(screenNo==SCNO3?42:24), 0);
		findViewById(R.id.dimensLayout).setLayoutParams(legendsParams);
		
		ImageView imgVwDimen1 = (ImageView) findViewById(R.id.imageViewDimen1);
		ImageView imgVwDimen2 = (ImageView) findViewById(R.id.imageViewDimen2);
		
		TextView txtVwDimen1 = (TextView) findViewById(R.id.textViewDimen1);
		TextView txtVwDimen2 = (TextView) findViewById(R.id.textViewDimen2);

		imgVwDimen1.setBackgroundColor(barColor1);
		imgVwDimen2.setBackgroundColor(barColor2);
		
		// Every branch of this ternary yields yAxisVal1[0], the first series header.
		txtVwDimen1.setText(screenNo==SCNO1?yAxisVal1[0]:(screenNo==SCNO2?yAxisVal1[0]:yAxisVal1[0]));
		txtVwDimen2.setText("Car 2");
		
		// Only SCNO3 shows the third table column and the second legend entry.
		if(screenNo!=SCNO3) {
			findViewById(R.id.column3).setVisibility(View.GONE);
			imgVwDimen2.setVisibility(View.INVISIBLE);
			txtVwDimen2.setVisibility(View.INVISIBLE);
		}
		
		findViewById(R.id.column1).setLayoutParams(new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(screenNo==SCNO3?124:102), RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		TextView txtVwUnit = (TextView) findViewById(R.id.textViewUnit);
		txtVwUnit.setText(Html.fromHtml(screenNo==SCNO3?"cars":"children"));

		TextView txtVwUnitX = (TextView) findViewById(R.id.textViewUnitX);
		txtVwUnitX.setText(screenNo==SCNO3?"Months":"Favourite fruits");

		TextView txtVwUnitY = (TextView) findViewById(R.id.textViewUnitY);
		txtVwUnitY.setText(Html.fromHtml(screenNo==SCNO3?"Number of cars sold":"Number of children"));
		txtVwUnitY.setX(-MkWidgetUtil.getDpAsPerResolutionX(screenNo==SCNO3?65:48));
		
		if(screenNo==SCNO3) {
			txtVwTable[0][1].setBackgroundColor(barColor1);
			txtVwTable[0][2].setBackgroundColor(barColor2);
			((TextView) findViewById(R.id.textViewQues)).setText(ctx.getString(R.string.l05_t1sc10_header));
			((TextView) findViewById(R.id.textViewStep)).setText(ctx.getString(R.string.l05_t1sc10_subheader));
		}
		
		for (int i = 0; i < txtVwTable.length; i++) {
			
			txtVwTable[i][0].setText(xAxisVal[i]);
			txtVwTable[i][1].setText(Html.fromHtml(yAxisVal1[i]));
			if(screenNo==SCNO3) txtVwTable[i][2].setText(Html.fromHtml(yAxisVal2[i]));
			
		}
		int[] vistaNo = screenNo==SCNO3?new int[]{9,11}:new int[]{9,9};

		RelativeLayout gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		// The extra pixel on each side makes room for the closing grid line after 11 columns and 8
		// rows.
		RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams((BLOCK_SIZE*11)+1, (BLOCK_SIZE*8)+1);
		gridParams.setMargins(BLOCK_SIZE-1, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
		gridLayout.setLayoutParams(gridParams);
		
		canvasObj.addColorBar(ctx, gridLayout, 128, BLOCK_SIZE, vistaNo);
		edtTxtUnit.requestFocus();
	}
	
	/**
	 * Draws the nine y-axis labels for the accepted scale, from 8*scale at the top down to 0 at
	 * the baseline. It adds them as a single view with id 101, which resetScreen removes.
	 */
	private void insertVerticalText() {
		String[] yText = new String[9];
		Integer[][] textCoords = new Integer[9][2];
		
		// Only reached after validateUnit accepted "10" or "20", so the text is a plain number
		// here.
		int decidingVal = EditTextUtil.intValue(edtTxtUnit);
		
		for (int i = 0; i < 9; i++) {
			yText[i] = String.valueOf((8-i)*decidingVal);
			// Labels are pushed right by digit count so they line up on the right. With scale 20,
			// "0" gets 12dp, "20" to "80" get 6dp, and "100" to "160" get 0.
			textCoords[i][0] = Integer.parseInt(yText[i])<10?MkWidgetUtil.getDpAsPerResolutionX(12):(Integer.parseInt(yText[i])<100?MkWidgetUtil.getDpAsPerResolutionX(6):0);
			textCoords[i][1] = androidx.appcompat.widget.UiHelper.plusScaledX(12, BLOCK_SIZE*i);
		}
		
		canvasObj.addLabeledGridDefault(ctx, graphArea, textCoords, yText, ctx.getResources().getColor(R.color.l05_textcolor)).setId(101);
	}

	/**
	 * Clears the typed scale and the keypad's cursor bookkeeping, re-enables input and restores
	 * the default border.
	 */
	private void resetEditText() {
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		
		mathUtilObj.setBorderedBackground(edtTxtUnit, -1, edtDefColor, 2, 4);
	}

	/**
	 * Returns the screen to the scale-entry step. The result or feedback banner slides out in the
	 * same direction it came from: down when isValidateUnit is true and it was pinned at the
	 * bottom, up otherwise.
	 */
	private void resetScreen() {
		if(overlayLayout.getVisibility()==View.INVISIBLE)
			AnimationUtil.fadeView(overlayLayout, 0,1, 500, 0);
		AnimationUtil.fadeView(keypadLayout, 0,1, 500, 0);	
		
		if(instLayout.getVisibility()==View.VISIBLE)
			AnimationUtil.fadeTranslateView(instLayout, 1,0, 0, 0, 0, isValidateUnit?50:-50, 300, 0, false);
		
		if(imgVwHint.getVisibility()==View.VISIBLE){
			AnimationUtil.fadeView(imgVwHint, 1,0, 300, 0);
			AnimationUtil.fadeView(txtVwHint, 1,0, 500, 0);
			if(screenNo==SCNO3) AnimationUtil.fadeView(imgVwHint2, 1,0, 500, 0);
		}
		
		// Cleared here, before initTouchArea and resetEditText run, so the close-button handler
		// treats any later banner as scale feedback again.
		isValidateUnit = false;
		
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);
		
		imgVwCloseInst.setVisibility(View.VISIBLE);
		imgVwCloseInst.setEnabled(true);
		// Removes all bars and tick or cross marks at once. The y labels live in graphArea, so
		// they are removed separately by their id 101.
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);
		graphArea.removeView(findViewById(101));
		
		initTouchArea();
		resetEditText();
	}

	private LinearLayout.LayoutParams returnLayoutParams(int width, int leftMargin) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(leftMargin, 0, 0, 0);
		return layoutParams;
	}

	/**
	 * Input is locked while it is judged. Empty input only unlocks it again. Only the exact text
	 * "20", or "10" on SCNO2, is accepted; any other text, "020" included, shows the scale
	 * feedback with the banner at the top.
	 */
	private void validateUnit() {
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		
		// The entered text is compared as an exact string, so no numeric parsing is done here.
		String decidingColor = edtTxtUnit.getText().toString();
		if(!decidingColor.equals("")){
			if(!decidingColor.equals(screenNo==SCNO2?"10":"20")) {
				int bottomColor = ctx.getResources().getColor(R.color.l05_feedback);
				txtVwInst.setText(ctx.getString(R.string.l05_t1sc03_inst));
				
				bottomPanel.setBackgroundColor(bottomColor);
				AnimationUtil.fadeTranslateView(instLayout, 0,1, 0, -50, 0, 0, 300, 0, false);
				AnimationUtil.fadeView(keypadLayout, 1,0, 300, 0);
				
				mathUtilObj.setBorderedBackground(edtTxtUnit, -1, bottomColor, 2, 4);
				imgVwCloseInst.setVisibility(View.VISIBLE);
				
				findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
				findViewById(R.id.ImageViewShadowDown).setVisibility(View.VISIBLE);
				
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				instLayout.setLayoutParams(layoutParams);
			}

			else {
				// Accepting the scale hides the keypad and overlay, shows the hint if it is
				// hidden, and enables the check button and canvas.
				AnimationUtil.fadeView(overlayLayout, 1,0, 500, 0);
				AnimationUtil.fadeView(keypadLayout, 1,0, 500, 0);	

				if(txtVwHint.getVisibility()==View.INVISIBLE) {
					AnimationUtil.fadeView(txtVwHint, 0,1, 300, 300);
					AnimationUtil.fadeView(imgVwHint, 0,1, 300, 300);
					if(screenNo==SCNO3) AnimationUtil.fadeView(imgVwHint2, 0,1, 300, 300);
				}
					
				
				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
				imgVwCheck.setEnabled(true);

				// Labels must be drawn from the typed value, and bars reset to the baseline,
				// before the canvas is enabled for dragging.
				insertVerticalText();
				initTouchArea();
				
				canvasLayout.setEnabled(true);
				// From here on, the close-button and reset handlers treat the banner as a result
				// banner at the bottom.
				isValidateUnit = true;
			}
		}
		else {
			// Empty input returns the controls to their editable state without showing any
			// feedback.
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);
		}
	}

	/**
	 * Handles dragging bar tops on the canvas. It only receives events while canvasLayout is
	 * enabled.
	 */
	public class canvasTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction()==MotionEvent.ACTION_DOWN)	findTouchShape((int)event.getX(), (int)event.getY());
			else if(event.getAction()==MotionEvent.ACTION_MOVE){
				if(selVwId!=-1){
					// Snaps the finger position down to a whole block. With BLOCK_SIZE 40, y=175
					// becomes 160, which is 4 blocks below the grid top.
					endX = (int)event.getX()-(int)event.getX()%BLOCK_SIZE;
					endY = (int)event.getY()-(int)event.getY()%BLOCK_SIZE;
					
					// The bar's previous view is removed on every move and redrawn below, so only
					// one view per bar exists.
					canvasLayout.removeView(findViewById(selVwId));
					
					// Clamping at 0 stops a bar growing above the grid top, which would be 8
					// blocks tall.
					if(endY<0) endY=0;

					if(endY<BLOCK_SIZE*8){
						
						// Corners 2 and 3 are the top edge at the snapped y, above the fixed
						// bottom corners 1 and 0, giving a closed four-point shape.
						shapeCoords[2][0]=shapeCoords[1][0];
						shapeCoords[2][1]=endY;
						
						shapeCoords[3][0]=shapeCoords[0][0];
						shapeCoords[3][1]=endY;
						
						// The recorded top is what evaluateResponse compares against the expected
						// values.
						barTouchArea[selVwId-1000][1] = endY;
						
						// On SCNO3, odd bar indexes, which give odd ids from 1000, are the second
						// series and get barColor2, matching the legend.
						int colorVal = screenNo==SCNO3&&selVwId%2!=0?barColor2:barColor1;
						canvasObj.addIntegerGrid(ctx, canvasLayout, shapeCoords, colorVal, colorVal).setId(selVwId);
					}
					else barTouchArea[selVwId-1000][1] = BLOCK_SIZE*8;
						
				}
			}
			return true;
		}
		
	}
	
	public class EditTextTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Keeps the system keyboard hidden so the on-screen keypad is the only way to type the
			// scale.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
				
				mathUtilObj.setBorderedBackground(v, -1, highltColor, 2, 4);
				break;
				
			case MotionEvent.ACTION_UP:
				mathUtilObj.setBorderedBackground(v, -1, edtDefColor, 2, 4);
				// The keypad inserts and deletes at cursorPos, so the caret position the user
				// tapped is captured on release.
				cursorPos = ((EditText)v).getSelectionStart();
				
				if(keypadLayout.getVisibility()==View.INVISIBLE) 
					AnimationUtil.fadeView(keypadLayout, 0,1, 300, 0);
				modStr = edtTxtUnit.getText().toString();
				imgVwEnter.setEnabled(true);
				break;
			}
			return true;
		}
	}
	
	public class ToolsTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// On press, image buttons swap to their pressed image, and Reset and Show answer get a
			// thicker border. The action runs on release.
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				String assetName="";
				switch (v.getId()) {
				case R.id.imageViewCloseInst:	assetName="t1_03_29"; break;
				case R.id.imageViewCloseAns:	assetName="t1_03_31"; break;
				case R.id.imageViewCheck:		assetName="t1_03_19"; break;
				// Both Reset and Show answer fall through to the same code, so touching either one
				// first builds the model-answer panel.
				case R.id.textViewReset:
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, 0, highltColor, 2, 16);
					if(!isShowAns) generateShowAns();
					return true;
				default:
					return true;
				}
				ImageView imgVwTemp = (ImageView) v;
				imgVwTemp.setImageBitmap(MediaHelper.loadImage(assetName));
			} 
			else if(event.getAction()==MotionEvent.ACTION_UP){
				// Touches on overlayLayout match no case and are still consumed, because the
				// method returns true.
				switch (v.getId()) {
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(v, 0, highltColor, 1, 16);
					resetScreen();
					break;

				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
					imgVwCheck.setEnabled(false);
					evaluateResponse();
					break;

				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_30"));
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					// The canvas is re-enabled only when no banner is showing, so the learner
					// cannot drag bars behind a banner.
					if(instLayout.getVisibility()!=View.VISIBLE){
						canvasLayout.setEnabled(true);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setClickable(false);
					}
					break;
					
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, 0, highltColor, 1, 16);
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
					txtVwShowAns.setEnabled(false);
					imgVwCloseAns.setEnabled(true);
					canvasLayout.setEnabled(false);
					showAnsLayout.setEnabled(true);
					showAnsLayout.setClickable(true);
					break;
					
				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_28"));
					
					// After a check, closing the banner re-enables the check button. The canvas is
					// enabled only if the model-answer panel is closed, which txtVwShowAns being
					// enabled signals.
					if(isValidateUnit) {
						AnimationUtil.fadeTranslateView(instLayout, 1,0, 0, 0, 0, 50, 300, 0, false);
						AnimationUtil.fadeView(overlayLayout, 1,0, 300, 0);
						imgVwCheck.setEnabled(true);
						// The else branch closes the scale feedback banner: it slides up, the
						// keypad returns and the input is cleared for another try.
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
					}
					else {
						AnimationUtil.fadeTranslateView(instLayout, 1,0, 0, 0, 0, -50, 300, 0, false);
						AnimationUtil.fadeView(keypadLayout, 0,1, 300, 0);
						
						imgVwCloseInst.setEnabled(false);
						resetEditText();
					}
					break;
				}
			}
			return true;
		}

	}
	
	/**
	 * Drives the on-screen keypad: digit keys, backspace and enter.
	 */
	public class KeypadTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction()==MotionEvent.ACTION_DOWN) {
				// Every digit key shares one pressed image, while backspace and enter have their
				// own.
				String imgName = v==imgVwEnter?"t1_03_41":(v==imgVwBkSp?"t1_03_35":"t1_03_39");
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(imgName)));
			}
			else if(event.getAction()==MotionEvent.ACTION_UP) {
				
				switch (v.getId()) {
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_34")));
					cursorPos = mathUtilObj.deleteChar(edtTxtUnit, cursorPos);
					break;
				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
					validateUnit();
					return true;
					
				default:
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_38")));
					String checkString = edtTxtUnit.getText().toString();
					
					// The length is checked before inserting, so the text never exceeds 3
					// characters, or 4 if it already contains a dot. A fourth digit press on "120"
					// is ignored.
					int maxChar = checkString.contains(".")?4:3;
					if(checkString.length()>=maxChar) return true;
					// insertText returns the new caret position, which becomes the position used
					// by the next key or backspace.
					cursorPos = mathUtilObj.insertText(edtTxtUnit, ((TextView) v).getText().toString(), cursorPos);
					break;
				}
				
				// Enter returns before this line, so modStr is refreshed only after a digit or
				// backspace.
				modStr = edtTxtUnit.getText().toString();
			}
			return true;
		}
	}
	
}
