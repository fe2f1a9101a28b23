/*
 * Runs one bar-graph drawing exercise whose data, labels and expected answers are chosen by the
 * screen number passed in. The learner first types the Y-axis unit on an on-screen keypad;
 * validateUnit accepts it, then insertVerticalText labels the axis and initTouchArea lays out
 * empty bars. Dragging on the canvas resizes the selected bar by updating barTouchArea, and the
 * check button calls evaluateResponse to compare each bar top with the expected values and place
 * tick or cross images. Reset returns to the unit-entry state, and show answer builds a panel with
 * a snapshot of the table and a solution image.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc19;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
 * Keeps every view and all interaction state in fields, so the nested touch listeners and private
 * methods share one set of values rather than passing them around.
 */
public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	public RelativeLayout canvasLayout, graphArea, showAnsLayout,overlayLayout,keypadLayout;
	public LinearLayout bottomPanel ,instLayout;
	public TextView txtVwReset,txtVwShowAns, txtVwInst,txtVwHint;
	public TextView[][] txtVwTable;
	public TextView[] keypadTxtVw;
	public EditText edtTxtUnit;
	public ImageView imgVwCheck, imgVwCloseInst,imgVwCloseAns, imgVwBkSp, imgVwEnter, imgVwHint,imgVwHint2;

	public Context ctx;
	public int screenNo;
	/**
	 * Size in pixels of one grid cell (40dp scaled to the screen), assigned once in the
	 * constructor; every bar x position, bar height, expected value and label offset is a multiple
	 * of it.
	 */
	public final int BLOCK_SIZE;
	/**
	 * selVwId is 1000 plus the index of the bar being dragged, or -1 when no bar is selected;
	 * cursorPos is the insertion index in the unit field that the keypad uses.
	 */
	public int highltColor,edtDefColor,incorrectColor,correctColor,cursorPos,selVwId;
	/**
	 * One row per bar: column 0 is the bar's left x and column 1 its current top y; a top equal to
	 * initYPos means an empty bar, and -2*BLOCK_SIZE marks a bar already judged correct.
	 */
	public int[][] barTouchArea;
	/**
	 * initYPos is the bar baseline (8 blocks down); endX and endY hold the last snapped drag
	 * point.
	 */
	public int barColor1,barColor2,initYPos,endX,endY;
	/**
	 * isShowAns is set once the answer panel has been built and is not cleared by resetScreen;
	 * isValidateUnit is true from an accepted unit until the next reset.
	 */
	public boolean isShowAns,isValidateUnit;
	/**
	 * Four corners of the bar being drawn: 0 bottom-left, 1 bottom-right, 2 top-right, 3 top-left.
	 */
	public Integer[][] shapeCoords;
	public String modStr;
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	
	//screen nos
	public final int SCNO1 = 107;
	public final int SCNO2 = 108;
	public final int SCNO3 = 110;

	/**
	 * The order matters: the layout must be added before declareParams looks up views,
	 * declareParams must run before initValues because that uses txtVwTable and the bar colours,
	 * and animateScreen needs imgVwCheck.
	 */
	public CustomView(Context context, int screenNo) {
		super(context);

		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Computed before anything else uses it, since initValues sizes the grid from it.
		BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);

		rootContainer = (RelativeLayout) inflate.inflate(
				R.layout.cbse_g07_s01_l03_t02_sc18, null);
		this.addView(rootContainer);

		MediaHelper.triggerRedraw();

		ctx = context;
		this.screenNo = screenNo;

		declareParams();
		initValues();
		animateScreen();
		disposeMediaPlayer();
	}

	private void animateScreen(){

		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -90, 0, 0, 450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0, 1, 0, -60, 0, 0, 300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0, 1, 500, 1500);
		AnimationUtil.fadeView(imgVwCheck, 0, 1, 500, 1500);
	}
	/**
	 * Binds views, colours and touch listeners, and leaves the canvas and check button disabled
	 * until a unit is accepted.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj =WidgetHelper.getInstance();
		// Ids for a five-row, three-column table: row 0 holds headers and rows 1 to 4 the values;
		// the third column is shown only on SCNO3.
		int varViewIds[][] = {{ R.id.textViewTable11, R.id.textViewTable12, R.id.textViewTable13 },
								{ R.id.textViewTable21,R.id.textViewTable22,R.id.textViewTable23},
								{ R.id.textViewTable31,R.id.textViewTable32,R.id.textViewTable33},
								{ R.id.textViewTable41,R.id.textViewTable42,R.id.textViewTable43 },
								{ R.id.textViewTable51,R.id.textViewTable52,R.id.textViewTable53 }};
	
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);

		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		
		txtVwTable = new TextView[5][3];
		for(int i=0;i<txtVwTable.length;i++){
			txtVwTable[i][0] = (TextView) findViewById(varViewIds[i][0]);
			txtVwTable[i][1] = (TextView) findViewById(varViewIds[i][1]);
			txtVwTable[i][2] = (TextView) findViewById(varViewIds[i][2]);

		}

		int keypadViews[] = {  R.id.textViewKey0,  R.id.textViewKey1,  R.id.textViewKey2, 
				R.id.textViewKey3,  R.id.textViewKey4,  R.id.textViewKey5,
				 R.id.textViewKey6,  R.id.textViewKey7,  R.id.textViewKey8,  R.id.textViewKey9};

		keypadTxtVw = new TextView[keypadViews.length];
		// Each digit key gets its own listener instance; KeypadTouchListener tells keys apart by
		// view and id, so digits share one branch.
		for (int i = 0; i < keypadTxtVw.length; i++) {
			keypadTxtVw[i] = (TextView) findViewById(keypadViews[i]);
			keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
		}

		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseInst = (ImageView) findViewById(R.id.imageViewCloseInst);
		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imgVwCloseAns =(ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwHint = (ImageView) findViewById(R.id.imageViewHint);
		imgVwHint2 = (ImageView) findViewById(R.id.imageViewHint2);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwInst = (TextView) findViewById(R.id.textViewInst);
		txtVwHint = (TextView) findViewById(R.id.textViewHint);

		edtTxtUnit = (EditText) findViewById(R.id.editTextUnit);

		edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		correctColor =ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		// SCNO1 uses a different first-series colour from the other screens; barColor2 is used
		// only for the odd-indexed bars on SCNO3.
		barColor1 = (screenNo == SCNO1  )? ctx.getResources().getColor(R.color.l05_barcolor1): ctx.getResources().getColor(R.color.l05_barcolor2);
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

		// A disabled view does not pass touches to its OnTouchListener, so these switches are what
		// gate drawing and checking.
		canvasLayout.setEnabled(false);
		edtTxtUnit.setLongClickable(false);
		imgVwCheck.setEnabled(false);
		
		
		shapeCoords = new Integer[4][2];

		isShowAns = isValidateUnit = false;
		mathUtilObj.setBorderedBackground(txtVwReset, Color.TRANSPARENT, highltColor, 1,16);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.TRANSPARENT, highltColor, 1,16);
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor, 2, 4);
		mathUtilObj.setRoundedBackground(txtVwHint, ctx.getResources().getColor(R.color.l05_textcolor), 4);

		MediaHelper
		.playAudio(screenNo == SCNO3 ? "cbse_g07_s01_l03_t03_sc18"
				: "cbse_g07_s01_l03_t02_sc07");
	}
	
	//dispose mediaplayer
	private void disposeMediaPlayer() {
		// Registers cleanup so that when the screen is destroyed all resources and the main player
		// are released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	//check the drawn bars against the expected heights and mark each bar
	private void evaluateResponse(){
		String imgNames;
		// Expected top y of each bar in pixels from the canvas top, with the baseline at 8 blocks.
		// For SCNO1 with unit 20 the values 80, 40, 60, 20 give heights 4, 2, 3, 1 blocks, so tops
		// at 4, 6, 5, 7 blocks; with unit 10 the heights are 8, 4, 6, 2, so tops at 0, 4, 2, 6.
		int [] valueArr = null;
		
			if(screenNo == SCNO1){
				if(ViewHelper.isTextEqual(edtTxtUnit, "10")){
					valueArr = new int[]{0,4*BLOCK_SIZE, 2*BLOCK_SIZE, 6*BLOCK_SIZE};
				}
				else {
					valueArr = new int[]{4*BLOCK_SIZE, 6*BLOCK_SIZE, 5*BLOCK_SIZE, 7*BLOCK_SIZE};
				}
			}
			else if(screenNo == SCNO2){
				valueArr = new int[]{3*BLOCK_SIZE,  2*BLOCK_SIZE, 5*BLOCK_SIZE,  5*BLOCK_SIZE};
			}
			else if(screenNo == SCNO3){
				// Even indexes are the first series and odd indexes the second: with unit 12,
				// pairs (6,6), (4,6), (5,3), (3,2) give heights 2, 4, 3, 5 for 24, 48, 36, 60 and
				// 2, 2, 5, 6 for 24, 24, 60, 72.
				valueArr = new int[]{6*BLOCK_SIZE,  6*BLOCK_SIZE, 4*BLOCK_SIZE, 6*BLOCK_SIZE, 5*BLOCK_SIZE, 3*BLOCK_SIZE, 3*BLOCK_SIZE, 2*BLOCK_SIZE,};
			}
		
		
		boolean isIncorrect = false;
		for(int i = 0; i<valueArr.length;i++){
			// A bar is wrong only if its top differs from the expected value and is above
			// -BLOCK_SIZE; a bar already marked correct holds -2*BLOCK_SIZE, so it stays correct
			// on later checks.
			if( barTouchArea[i][1] != valueArr[i] && barTouchArea[i][1] > -BLOCK_SIZE  ){
				imgNames = "t1_11_04";
				isIncorrect = true;
			}
			else{
				// Parking a correct bar at a negative y also stops findTouchShape from removing
				// its tick.
				barTouchArea[i][1]  = -2*BLOCK_SIZE;
				imgNames = "t1_11_03";
			}
			ImageView  imgVwTick = new ImageView(ctx);
			imgVwTick.setImageBitmap(MediaHelper.loadImage(imgNames));
			imgVwTick.setX(barTouchArea[i][0]);
			// The mark sits one block above the bar top. When that comes out negative, as for a
			// parked correct bar, the expected top is used instead: one block above it, or 0 when
			// the expected top is 0. For example, an expected top of 4 blocks puts the mark at 3
			// blocks.
			int ydiff = barTouchArea[i][1]-BLOCK_SIZE;
			if(ydiff < 0 && valueArr[i] == 0){
				ydiff = valueArr[i];
			}
			else if(ydiff < 0 && valueArr[i] != 0){
				ydiff = valueArr[i]-BLOCK_SIZE;
			}
			imgVwTick.setY(ydiff);
			// Ids 1500 plus the bar index let a new mark replace the old one for the same bar and
			// let findTouchShape find them.
			canvasLayout.removeView(findViewById(1500+i));
			imgVwTick.setId(1500+i);
			
			canvasLayout.addView(imgVwTick, new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(40),MkWidgetUtil.getDpAsPerResolutionX(40)));
		}
	
		
		int bottomPanelColor =((isIncorrect) ? incorrectColor : correctColor);
		bottomPanel.setBackgroundColor(bottomPanelColor);
		String msg = ctx.getString(isIncorrect ? R.string.l05_incorrect_text :  R.string.l05_correct_text);
		txtVwInst.setText(msg);
		imgVwCloseInst.setVisibility((isIncorrect) ? View.VISIBLE : View.GONE);
		AnimationUtil.fadeView(overlayLayout, 0, 1, 300, 0);
		AnimationUtil.fadeTranslateView(instLayout, 0, 1, 0, 50, 0, 0, 300, 0, false);
		// The canvas stays editable only when at least one bar is wrong.
		canvasLayout.setEnabled(isIncorrect);

		// The feedback panel is anchored to the bottom with the upward shadow, while a rejected
		// unit anchors it to the top in validateUnit.
		RelativeLayout.LayoutParams currParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		currParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(currParam);
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
	}
	
	//touch a point and find which shape has been touched
	private void findTouchShape(int x, int y) {
		// The first touch on the canvas fades out the hint text and images.
		if(txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			if(screenNo == SCNO3){
				AnimationUtil.fadeView(imgVwHint2, 1, 0, 300, 0);
			}
		}
		// Cleared first so that a touch missing every bar makes ACTION_MOVE do nothing.
		selVwId = -1;
		if (barTouchArea != null) {
			for (int i = 0; i < barTouchArea.length; i++) {
				// The first bar within one block of the touch wins, and its 1000-based id doubles
				// as the view id of the drawn bar so a drag can replace it.
				if (mathUtilObj.isPointNearPoint(barTouchArea[i], x, y, BLOCK_SIZE, BLOCK_SIZE)) {
					selVwId = i + 1000;

					//set the start of the shape
					shapeCoords[0][0] = barTouchArea[i][0];
					shapeCoords[0][1] = initYPos;
					
					//set the second point of the shape
					shapeCoords[1][0] = barTouchArea[i][0] + BLOCK_SIZE;
					shapeCoords[1][1] = initYPos;
					break;
				}
			}
			// Removes the marks of every bar not yet judged correct, so stale feedback disappears
			// as soon as the learner edits again.
			for(int i=0;i<barTouchArea.length;i++){
				if(barTouchArea[i][1] < 0 ){
					continue;
				}
				String imgVwStr = ""+ (i+1500);
				if(findViewById(Integer.parseInt(imgVwStr)) != null){
					canvasLayout.removeView(findViewById(Integer.parseInt(imgVwStr)));
				}
			}
		}
	}
	
	//generate show ans layout
	private void generateShowAns() {
		// Marks the panel as built so the tools listener builds it only once.
		isShowAns = true;
		canvasLayout.setEnabled(false);

		int widthDp, heightDp;
		RelativeLayout.LayoutParams currParam;
		RelativeLayout showAnsTable = (RelativeLayout) findViewById(R.id.showAnsTable);
		// Widths and heights are in dp and scaled to the screen; SCNO3 needs a wider panel for its
		// three-column table.
		widthDp = (screenNo == SCNO3) ? 960 : 770;
		heightDp = 540;

		currParam = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(widthDp), MkWidgetUtil.getDpAsPerResolutionX(heightDp));
		currParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		showAnsTable.setLayoutParams(currParam);

		ImageView ivTableShowAns = (ImageView) findViewById(R.id.ivTableShowAns);
		ImageView ivGraphShowAns = (ImageView) findViewById(R.id.ivGraphShowAns);
		String imgNames;
		int imgTableCoord[];
		
		// Copies the live data table into an image so the answer panel shows the same values.
		mathUtilObj.copyViewToImage(findViewById(R.id.tableLayout), ivTableShowAns);
		currParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		currParam.addRule(RelativeLayout.CENTER_VERTICAL);
		currParam.setMargins(MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 25 : 40), 0, 0, 0);
		ivTableShowAns.setLayoutParams(currParam);

		// Size of the solution graph image in dp, scaled to pixels by scaleDpArray.
		imgTableCoord = (screenNo == SCNO3) ? new int[] { 592, 430 } : new int[] { 420, 394 };
		imgTableCoord = mathUtilObj.scaleDpArray(imgTableCoord);

		imgNames = (screenNo == SCNO1) ? "t1_07_01" : (screenNo == SCNO2) ? "t1_08_01" : "t2_19";

		ivGraphShowAns.setImageBitmap(MediaHelper.loadImage(imgNames));
		currParam = new RelativeLayout.LayoutParams(imgTableCoord[0],imgTableCoord[1]);
		currParam.setMargins(MkWidgetUtil.getDpAsPerResolutionX(((screenNo == SCNO3) ? 348 : 300)),MkWidgetUtil.getDpAsPerResolutionX(64), 0, 0);
		ivGraphShowAns.setLayoutParams(currParam);
		TextView txtUnitShowAns = (TextView) findViewById(R.id.textViewShowAnsUnit);
		// The unit text matches the unit validateUnit accepts on these screens: 10 on the others,
		// 12 on SCNO3.
		if(screenNo != SCNO3){
			txtUnitShowAns.setText("One unit on Y-axis = 10 children");
		}
		else{
			txtUnitShowAns.setText(Html.fromHtml("One unit on Y-axis = 12 thousand cars"));
            txtUnitShowAns.setX(MkWidgetUtil.getDpAsPerResolutionX(38));

		}
	}

	//initialize the shapes touchArea screen wise
	private void initTouchArea() {
		int []x;
		// The baseline lies 8 blocks down, at the bottom of the 8-block-high grid set up in
		// initValues.
		initYPos = 8 * BLOCK_SIZE;
		if(screenNo ==  SCNO3){
			// SCNO3 bars come in adjacent pairs with a one-block gap between pairs; the other
			// screens space single bars two blocks apart.
			x = new int[] { BLOCK_SIZE, 2*BLOCK_SIZE, 4*BLOCK_SIZE, 5*BLOCK_SIZE, 7*BLOCK_SIZE, 8*BLOCK_SIZE, 10*BLOCK_SIZE, 11*BLOCK_SIZE };
		}
		else{
			x = new int[] { 2*BLOCK_SIZE, 4*BLOCK_SIZE, 6*BLOCK_SIZE, 8*BLOCK_SIZE };
		}
		
		// Every bar starts empty, with its top on the baseline; this runs on each accepted unit
		// and on reset, so earlier heights are discarded.
		barTouchArea = new int[x.length][2];
		for(int i=0;i<x.length;i++){
			barTouchArea[i][0] = x[i];
			barTouchArea[i][1] = initYPos;
		}
		String imgName;
		imgName = (screenNo == SCNO1) ? "t1_07_02"
				: (screenNo == SCNO2) ? "t1_08_02" : "t1_10_02";
		
		imgVwHint.setImageBitmap(MediaHelper.loadImage(imgName));
		// The first hint goes over the first bar, or over the second bar on SCNO3, where a second
		// hint image covers the first.
		imgVwHint.setX((screenNo == SCNO3 ?  x[1] : x[0]));
		imgVwHint.setY(initYPos-imgVwHint.getHeight()+MkWidgetUtil.getDpAsPerResolutionX(6));
		if(screenNo == SCNO3){
			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
			imgVwHint2.setX(x[0]);
			imgVwHint2.setY(initYPos-imgVwHint2.getHeight()+MkWidgetUtil.getDpAsPerResolutionX(6));
		}
	}

	//initailize values of each and every element
	private void initValues() {
		String xValues[],yValues[];
		int btmXMargin,dimensParam,leftPadding,txtViews[];
		RelativeLayout.LayoutParams currParam;
		ImageView imgVwDimen1, imgVwDimen2;
		TextView txtVwDimen1, txtVwDimen2;

		// Index 0 of each array is the table header, so the axis labels below read from index i+1
		// and the table loop reads from index 0.
		xValues = (screenNo == SCNO3) ? new String[]{"Years","2013","2014","2015","2016"} : new String[]{"Fruit","Apple", "Grapes", "Strawberry", "Pineapple"};
		yValues = (screenNo == SCNO1) ? new String[]{"Class 7","80","40","60","20"} : (screenNo == SCNO2) ?new String[]{"Class 8","50","60","30","30"} : new String[]{"Hatchback","24","48","36","60"};
		String values[] = { "Sedan","24","24", "60", "72" };
		txtViews = new int[]{ R.id.textViewXVal1, R.id.textViewXVal2, R.id.textViewXVal3, R.id.textViewXVal4 };
		
		TextView xDiffTxtVw[] = new TextView[4];
		for (int i = 0; i < xDiffTxtVw.length; i++) {
			xDiffTxtVw[i] = (TextView) findViewById(txtViews[i]);
			xDiffTxtVw[i].setText(xValues[i+1]);
			MediaHelper.setTextSizeDp(xDiffTxtVw[i], 16);
			if(screenNo != SCNO3){
				// Despite its parameter names, returnLayoutParams sets the label width and left
				// margin; on these screens each label is two blocks wide with a margin chosen by
				// position.
				xDiffTxtVw[i].setLayoutParams(returnLayoutParams(2*BLOCK_SIZE, ((i==0) ? BLOCK_SIZE / 2: (i == 1 ) ? 0: BLOCK_SIZE / 6)));
				continue;
			}
			// On SCNO3 the last label is three blocks wide, the first has no margin, the last a
			// half-block margin and the others a full block.
			leftPadding = (i == xDiffTxtVw.length -1) ? 3*BLOCK_SIZE: 2 *BLOCK_SIZE;
			btmXMargin =(i == 0) ? 0 : (i == xDiffTxtVw.length -1) ? BLOCK_SIZE  /2 : BLOCK_SIZE ;
			xDiffTxtVw[i].setLayoutParams(returnLayoutParams(leftPadding, btmXMargin));
		}
		// Right margin of the legend in dp, larger on SCNO3.
		dimensParam = (screenNo == SCNO3) ? 42 : 24;
		
		currParam = ViewHelper.createRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,RelativeLayout.ALIGN_PARENT_RIGHT);
		currParam.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(12), MkWidgetUtil.getDpAsPerResolutionX(dimensParam), 0);
		findViewById(R.id.dimensLayout).setLayoutParams(currParam);
		imgVwDimen1 = (ImageView) findViewById(R.id.imageViewDimen1);
		imgVwDimen2 = (ImageView) findViewById(R.id.imageViewDimen2);
		txtVwDimen1 = (TextView) findViewById(R.id.textViewDimen1);
		txtVwDimen2 = (TextView) findViewById(R.id.textViewDimen2);
		
		imgVwDimen1.setBackgroundColor(barColor1);
		imgVwDimen2.setBackgroundColor(barColor2);
		String dimenTxt1, dimenTxt2;
		dimenTxt1 = (screenNo == SCNO1) ?  "Class 7" :  (screenNo == SCNO2) ? "Class 8" :"Hatchback";
		dimenTxt2 = "Sedan";
		txtVwDimen1.setText(dimenTxt1);
		txtVwDimen2.setText(dimenTxt2);
		// The second series is hidden on the other screens; INVISIBLE keeps the legend's space
		// while GONE removes the third table column.
		if(screenNo != SCNO3){
			findViewById(R.id.column3).setVisibility(View.GONE);
			imgVwDimen2.setVisibility(View.INVISIBLE);
			txtVwDimen2.setVisibility(View.INVISIBLE);
			
		}
		leftPadding = (screenNo == SCNO3) ? 124 : 102;
		findViewById(R.id.column1).setLayoutParams(new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(leftPadding),LayoutParams.WRAP_CONTENT));
		((TextView) findViewById(R.id.textViewUnit)).setText(Html.fromHtml((screenNo == SCNO3) ? "thousand cars" : "children"));
		((TextView) findViewById(R.id.textViewUnitX)).setText((screenNo == SCNO3 ) ? "Years" : "Favourite fruits");
		((TextView) findViewById(R.id.textViewUnitY)).setText(Html.fromHtml((screenNo == SCNO3) ? "Number of units sold (in thousands)" : "Number of children"));
		findViewById(R.id.textViewUnitY).setX(-MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 105 : 48));
		
		if(screenNo == SCNO3){
			txtVwTable[0][1].setBackgroundColor(barColor1);
			txtVwTable[0][2].setBackgroundColor(barColor2);
			((TextView) findViewById(R.id.textViewQues)).setText(ctx.getString(R.string.l05_t1sc10_header));
			((TextView) findViewById(R.id.textViewStep)).setText(ctx.getString(R.string.l05_t1sc10_subheader));
		}
		
				
		for (int i = 0; i < txtVwTable.length; i++) {
			txtVwTable[i][0].setText(xValues[i]);
			txtVwTable[i][1].setText(Html.fromHtml(yValues[i]));
			if(screenNo == SCNO3){
				txtVwTable[i][2].setText(Html.fromHtml(values[i]));
			}
		}
		// The grid is 11 blocks wide and 8 high, plus one pixel for the closing line, and is
		// shifted one block right less one pixel.
		int[] coordGraph = (screenNo == SCNO3) ?  new int[]{9,11}: new int[]{9,9};
		RelativeLayout parentRl = (RelativeLayout)findViewById(R.id.gridLayout);
		currParam = new RelativeLayout.LayoutParams((11*BLOCK_SIZE) + 1, (8*BLOCK_SIZE)+1);
		currParam.setMargins(BLOCK_SIZE -1 , MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
		parentRl.setLayoutParams(currParam);
		canvasObj.addColorBar(ctx, parentRl,128, BLOCK_SIZE, coordGraph);
		
		edtTxtUnit.requestFocus();
	}

	//insert vertical text in the graph
	private void insertVerticalText() {
		String[] label = new String[9];
		Integer coord [][] = new Integer[9][2];

		// The labels run from 8 times the unit at the top down to 0 in steps of one block. With
		// unit 12 they are 96, 84, and so on to 0, and 96 as a two-digit value is indented 6dp.
		int multUnit = EditTextUtil.intValue(edtTxtUnit);
		for (int i = 0; i < label.length; i++) {
			label[i] = String.valueOf((8 - i) * multUnit);
			// Shorter numbers are indented more so the labels line up on the right: 12dp for one
			// digit, 6dp for two, none for three.
			coord[i][0] = ((Integer.parseInt(label[i]) < 10) ? MkWidgetUtil.getDpAsPerResolutionX(12) :  (Integer.parseInt(label[i]) < 100) ? MkWidgetUtil.getDpAsPerResolutionX(6) : 0);
			coord[i][1] = (i * BLOCK_SIZE) + MkWidgetUtil.getDpAsPerResolutionX(12);

		}
		View gridLayout = canvasObj.addLabeledGridDefault(ctx,
				graphArea, coord, label,
				ctx.getResources().getColor(R.color.l05_textcolor));
		// The fixed id 101 lets resetScreen remove these labels.
		gridLayout.setId(101);
	}
	
	//reset edit text
	private void resetEditText(){
		// Clearing cursorPos and modStr together keeps the next keypad insertion at the start of
		// the empty field.
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor, 2, 4);
	}
	
	//reset the screen
	private void resetScreen(){
		// The overlay comes back over the graph until a unit is accepted again.
		if(overlayLayout.getVisibility() == View.INVISIBLE)
		AnimationUtil.fadeView(overlayLayout, 0, 1, 500, 0);
		AnimationUtil.fadeView(keypadLayout, 0, 1, 500, 0);
		
		if(instLayout.getVisibility() == View.VISIBLE)
		AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0, 0, (isValidateUnit) ? 50 : -50, 300, 0, false);
		
		if(imgVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			AnimationUtil.fadeView(txtVwHint, 1, 0, 500, 0);
			if(screenNo == SCNO3){
				AnimationUtil.fadeView(imgVwHint2, 1, 0, 500, 0);
			}
		}
		
		isValidateUnit = false;
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);

		imgVwCloseInst.setVisibility(View.VISIBLE);
		imgVwCloseInst.setEnabled(true);

		// Removes all drawn bars and marks and the axis labels (id 101), then restores empty bars
		// and a blank unit field.
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);
		int tempId = 101;
		graphArea.removeView(findViewById(tempId));
		initTouchArea();
		resetEditText();
	}
	
	//return linear layout params
	private LinearLayout.LayoutParams returnLayoutParams(int leftPadding, int btmXMargin){
		LinearLayout.LayoutParams currParam;
		currParam = new LinearLayout.LayoutParams(leftPadding, LayoutParams.WRAP_CONTENT);
		currParam.setMargins(btmXMargin, 0, 0, 0);
		return currParam;
	}
	
	
	//validate unit
	private void validateUnit(){
		// Input is locked while the entry is judged and unlocked again only if the field was
		// empty.
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		RelativeLayout.LayoutParams currParam;
		int bottomPanelColor;
		String msg;
		String enteredText = edtTxtUnit.getText().toString(); 
		if(!enteredText.equals("") ){
			// "10" is accepted on the children screens, "12" on SCNO3, and "20" only on SCNO1.
			// SCNO1 then has two sets of expected heights in evaluateResponse.
			if ( (enteredText.equals(screenNo == SCNO3 ? "12" : "10") || (screenNo == SCNO1 && enteredText.equals("20")))) {
				// On an accepted unit the keypad and overlay go away, the hints appear, and the
				// axis labels and empty bars are set up before drawing is enabled.
				AnimationUtil.fadeView(overlayLayout, 1, 0, 500, 0);
				AnimationUtil.fadeView(keypadLayout, 1, 0, 500, 0);
				if(txtVwHint.getVisibility() == View.INVISIBLE){
					AnimationUtil.fadeView(txtVwHint, 0, 1, 300, 300);
					AnimationUtil.fadeView(imgVwHint, 0, 1, 300, 300);
					if(screenNo == SCNO3){
						AnimationUtil.fadeView(imgVwHint2, 0, 1, 300, 300);
					}
				}
				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
				imgVwCheck.setEnabled(true);
				insertVerticalText();
				initTouchArea();
				canvasLayout.setEnabled(true);
				isValidateUnit = true;
			} 
			else {
				// On a rejected unit a top-anchored message is shown in the feedback colour, the
				// field border takes that colour and the keypad hides until the message is closed.
				bottomPanelColor = ctx.getResources().getColor(R.color.l05_feedback);
				msg = ctx.getString(R.string.l05_t1sc03_inst);
				txtVwInst.setText(msg);
				bottomPanel.setBackgroundColor(bottomPanelColor);
				AnimationUtil.fadeTranslateView(instLayout, 0, 1, 0, -50, 0, 0, 300, 0, false);
				AnimationUtil.fadeView(keypadLayout, 1, 0, 300, 0);
				mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, bottomPanelColor, 2, 4);
				imgVwCloseInst.setVisibility(View.VISIBLE);
				findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
				findViewById(R.id.ImageViewShadowDown).setVisibility(View.VISIBLE);
				currParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				currParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				instLayout.setLayoutParams(currParam);
			}
		}
		else{
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);
		}
	}
	
	//class for different tools
	public class ToolsTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_DOWN only shows a pressed image or thicker border, except that it builds the
			// answer panel; the action itself runs on ACTION_UP.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String imgName = "";
				switch (v.getId()) {
				case R.id.textViewReset:
				// A press on either text button builds the answer panel the first time, and
				// generateShowAns also disables the canvas.
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT, highltColor, 2, 16);
					if(isShowAns == false){
						generateShowAns();
					}
					break;
					
				case R.id.imageViewCloseAns:
					imgName = "t1_03_31";
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage(imgName));
					break;
				case R.id.imageViewCloseInst:
					imgName = "t1_03_29";
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage(imgName));
					break;
				case R.id.imageViewCheck:
					imgName = "t1_03_19";
					imgVwCheck.setImageBitmap(MediaHelper.loadImage(imgName));
					break;
				
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.textViewShowAns:
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT, highltColor, 1, 16);
					if(v.getId() == R.id.textViewReset){
						resetScreen();
					}
					else{
						AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
						txtVwShowAns.setEnabled(false);
						imgVwCloseAns.setEnabled(true);
						canvasLayout.setEnabled(false);
						showAnsLayout.setEnabled(true);
						showAnsLayout.setClickable(true);
					}
					break;
				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper
							.loadImage("t1_03_28"));
					// Closing after a unit error slides the panel up, shows the keypad again and
					// clears the entry; closing after check feedback slides it down, removes the
					// overlay and re-enables checking.
					if (isValidateUnit == false) {
						AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0,	0, 0, -50, 300, 0, false);
						AnimationUtil.fadeView(keypadLayout, 0, 1, 300, 0);
						imgVwCloseInst.setEnabled(false);
						resetEditText();
					} else {
						AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0,0, 0, 50, 300, 0, false);
						AnimationUtil.fadeView(overlayLayout, 1, 0, 300,	0);
						imgVwCheck.setEnabled(true);
						// The show answer text is disabled while the answer panel is open, so
						// drawing resumes only if that panel is closed.
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
					}
					break;
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
					imgVwCheck.setEnabled(false);
					// The check button stays disabled until closing the feedback panel enables it
					// again.
					evaluateResponse();
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_30"));

					AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					// Drawing is re-enabled only when no instruction panel is showing.
					if(instLayout.getVisibility() != View.VISIBLE){
						canvasLayout.setEnabled(true);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setClickable(false);
					}
					break;
				}
			}
			// Returning true consumes every event, so this listener receives ACTION_UP after
			// ACTION_DOWN.
			return true;
		}
	}
	
	
	//touch listener for canvas
	public class canvasTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				findTouchShape((int)event.getX(), (int)event.getY());
			}
			else if(event.getAction() == MotionEvent.ACTION_MOVE){
				
				if(selVwId != -1){
					//get the next end point and draw the shape
					//end x is the touched x rounded down to a multiple of BLOCK_SIZE
					//end y is the touched y rounded down to a multiple of BLOCK_SIZE
					//shapeCoords table holds the four corners of the selected bar
					endX = (int)event.getX() - ((int)event.getX() % BLOCK_SIZE);
					endY = (int)event.getY() - ((int)event.getY() % BLOCK_SIZE);
					// The old shape for this bar is removed before any redraw, so a drag below the
					// baseline leaves the bar empty and undrawn.
					canvasLayout.removeView(findViewById(selVwId));
					// Clamping to 0 caps the bar at the full grid height of 8 blocks.
					if(endY < 0)
						endY = 0;
					if(endY < 8* BLOCK_SIZE){
						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;
						
						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;
						// Recording the new top here is what evaluateResponse later compares with
						// the expected values.
						barTouchArea[selVwId - 1000][1] = endY;
						// On SCNO3 the odd-indexed bars are drawn in the second series colour,
						// matching the legend.
						int finalColor = ((screenNo == SCNO3) && (selVwId % 2 != 0)) ? barColor2: barColor1;
						canvasObj.addIntegerGrid(ctx, canvasLayout, shapeCoords, finalColor, finalColor).setId(selVwId);
					}
					else{
						barTouchArea[selVwId - 1000][1] = 8*BLOCK_SIZE;
					}
				}
				
			}
			return true;
		}
	}
	
	//touch listener for edit text
	public class EditTextTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				v.requestFocus();
				// The soft keyboard is hidden, so input comes only from the on-screen keypad.
				InputMethodManager imm = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				
				mathUtilObj.setBorderedBackground(v, Color.WHITE, highltColor, 2, 4);
				break;
			}
			case MotionEvent.ACTION_UP: {
				

				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtDefColor, 2, 4);
				EditText EditText = (EditText) v;
				// The selection start is read on release, so keypad edits happen where the learner
				// tapped.
				cursorPos = EditText.getSelectionStart();
				if (keypadLayout.getVisibility() == View.INVISIBLE) {
					AnimationUtil.fadeView(keypadLayout, 0, 1, 300, 0);
				}
				modStr = edtTxtUnit.getText().toString();
				imgVwEnter.setEnabled(true);
				break;
			}
			}
			return true;
		}
	}
	
	//keypad touch listener
	public class KeypadTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String imgName = "";
				// The pressed image depends on the key type: enter, backspace or digit.
				imgName = (v == imgVwEnter) ? "t1_03_41" : (v == imgVwBkSp) ? "t1_03_35" : "t1_03_39";
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(imgName)));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				String enteredText;
				if (v.getId() == R.id.imageViewBckSp) {
					v.setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage("t1_03_34")));
					// deleteChar returns the updated cursor position, which is kept for the next
					// key.
					cursorPos =  mathUtilObj.deleteChar(edtTxtUnit, cursorPos);
				} else if (v.getId() == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage("t1_03_40")));
					validateUnit();
					// Returns early so modStr is not refreshed after validation.
					return true;
				} else {
					v.setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage("t1_03_38")));
					enteredText = edtTxtUnit.getText().toString();
					// At most three characters, or four when the text holds a decimal point; with
					// 120 already entered, a fourth digit is ignored.
					int charLimit = (enteredText.contains(".")) ? 4 : 3;
					if (enteredText.length() >= charLimit) {
						return true;
					}
					// insertText puts the digit at cursorPos and returns the new cursor position.
					cursorPos = mathUtilObj.insertText(edtTxtUnit, ((TextView) v).getText().toString(), cursorPos);
				}
				// Keeps modStr equal to the field after each edit.
				modStr = edtTxtUnit.getText().toString();
			}
			return true;
		}
	}
}
