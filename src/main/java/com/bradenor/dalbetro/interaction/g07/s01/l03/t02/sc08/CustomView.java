/*
 * A bar-graph exercise screen: the learner types a Y-axis unit on an on-screen keypad, and once
 * that unit matches the expected value the grid gets axis labels and bars that can be dragged to a
 * height and then checked. The constructor inflates the layout, binds views and listeners in
 * declareParams, fills the data table and axes in initValues, and starts the entrance animations.
 * Touch listeners drive the flow: KeypadTouchListener edits the entry and calls validateUnit,
 * canvasTouchListener selects and redraws bars, and ToolsTouchListener runs evaluateResponse,
 * resetScreen and the answer panel. barTouchArea holds each bar's x and top y and is shared by
 * dragging, checking and marker removal, while screenNo selects one of three data sets.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc08;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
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

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public Context ctx;
	
	/**
	 * Compared against SCNO1, SCNO2 and SCNO3 to pick the data set; many branches test only for
	 * SCNO1 or SCNO3, so SCNO2 takes the remaining branch of those.
	 */
	public int screenNo;
	
	public final int SCNO1 = 107;
	public final int SCNO2 = 108;
	public final int SCNO3 = 110;
	/**
	 * Side of one grid cell in scaled pixels; the grid is 13 by 8 cells, and bar x positions,
	 * expected tops and snapped drag heights are all multiples of it.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);
	
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	
	public LinearLayout bottomPanel;
	public LinearLayout instLayout;
	public RelativeLayout keypadLayout;
	public RelativeLayout showAnsLayout;
	public RelativeLayout graphArea;
	public RelativeLayout canvasLayout;
	public RelativeLayout overlayLayout;
	public TextView[][] txtVwTable;
	public TextView[] keypadTxtVw;
	public ImageView imgVwCheck;
	public ImageView imgVwHint;
	public ImageView imgVwHint2;
	public ImageView imgVwCloseInst;
	public ImageView imgVwCloseAns;
	public ImageView imgVwEnter;
	public ImageView imgVwBkSp;
	public TextView txtVwReset;
	public TextView txtVwShowAns;
	public TextView txtVwHint;
	public TextView txtVwInst;
	public EditText edtTxtUnit;
	
	public String modStr;
	
	public int edtDefColor;
	public int highltColor;
	public int correctColor;
	public int incorrectColor;
	/**
	 * Insertion index into edtTxtUnit, taken from the selection on touch-up and returned by
	 * insertText and deleteChar after each key.
	 */
	public int cursorPos;
	/**
	 * Y of the grid baseline, eight blocks down; a bar whose top equals it has zero height.
	 */
	public int initYPos;
	/**
	 * Last drag position, snapped down to a multiple of BLOCK_SIZE.
	 */
	public int endX;
	public int endY;
	
	public int barColor1;
	public int barColor2;
	
	/**
	 * Id of the bar being dragged, 1000 plus its index into barTouchArea, or -1 when the last
	 * touch matched no bar.
	 */
	public int selVwId;
	/**
	 * One {left x, top y} pair per bar; a y of -2*BLOCK_SIZE marks a bar already judged correct,
	 * which later checks keep as correct and findTouchShape leaves its marker on.
	 */
	public int[][] barTouchArea;
	/**
	 * Corners of the bar being drawn: rows 0 and 1 are bottom-left and bottom-right on the
	 * baseline, rows 2 and 3 are top-right and top-left at the drag height.
	 */
	public Integer[][] shapeCoords;
	
	/**
	 * Set once the answer panel has been built, so later presses do not rebuild it.
	 */
	public boolean isShowAns;
	/**
	 * True after the unit is accepted; decides what closing the instruction panel does and which
	 * way resetScreen slides it out.
	 */
	public boolean isValidateUnit;
	public CustomView(Context context, int scno) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g08_s01_l05_t01_sc07, null);
		addView(rootContainer);
        MediaHelper.triggerRedraw();
        
        this.ctx = context;
        screenNo = scno;
        
        // declareParams must run first: initValues reads txtVwTable, barColor1, barColor2 and
        // edtTxtUnit, and animateScreen fades imgVwCheck, all bound there.
        declareParams();
        initValues();
        animateScreen();
        disposeMediaPlayer();
        
	}
	private void animateScreen() {
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -90, 0, 0, 450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0, 1, 0, -60, 0, 0, 300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0, 1, 500, 1500);
		AnimationUtil.fadeView(imgVwCheck , 0, 1, 500, 1500);
		}
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		// Seven rows of three cells: row 0 holds the headers and up to six data rows follow;
		// column 3 is filled only on SCNO3.
		int[][] tblVwId = {{R.id.textViewTable11, R.id.textViewTable12, R.id.textViewTable13},
						   {R.id.textViewTable21, R.id.textViewTable22, R.id.textViewTable23},
						   {R.id.textViewTable31, R.id.textViewTable32, R.id.textViewTable33},
						   {R.id.textViewTable41, R.id.textViewTable42, R.id.textViewTable43},
						   {R.id.textViewTable51, R.id.textViewTable52, R.id.textViewTable53},
						   {R.id.textViewTable61, R.id.textViewTable62, R.id.textViewTable63},
						   {R.id.textViewTable71, R.id.textViewTable72, R.id.textViewTable73}
						   };
		// Array index equals the digit, so keypadVwId[r] is the key for r; the listener reads the
		// digit from the key's own text.
		int[] keypadVwId = {R.id.textViewKey0,
							R.id.textViewKey1,
							R.id.textViewKey2,
							R.id.textViewKey3,
							R.id.textViewKey4,
							R.id.textViewKey5,
							R.id.textViewKey6,
							R.id.textViewKey7,
							R.id.textViewKey8,
							R.id.textViewKey9,
				 };
		bottomPanel = (LinearLayout)findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout)findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout)findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout)findViewById(R.id.showAnsLayout);
		graphArea = (RelativeLayout)findViewById(R.id.graphArea);
		canvasLayout = (RelativeLayout)findViewById(R.id.canvasLayout);
		overlayLayout = (RelativeLayout)findViewById(R.id.overlayLayout);
		txtVwTable = new TextView[7][3];
		for(int r=0;r<7;r++) {
			txtVwTable[r][0] = (TextView)findViewById(tblVwId[r][0]);
			txtVwTable[r][1] = (TextView)findViewById(tblVwId[r][1]);
			txtVwTable[r][2] = (TextView)findViewById(tblVwId[r][2]);
		}
	
		keypadTxtVw = new TextView[10];
		for(int r=0;r<10;r++) {
			keypadTxtVw[r] = (TextView)findViewById(keypadVwId[r]);
			keypadTxtVw[r].setOnTouchListener(new KeypadTouchListener());
		}
		
		imgVwCheck = (ImageView)findViewById(R.id.imageViewCheck);
		imgVwCloseInst = (ImageView)findViewById(R.id.imageViewCloseInst);
		imgVwBkSp = (ImageView)findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView)findViewById(R.id.imageViewEnter);
		imgVwCloseAns = (ImageView)findViewById(R.id.imageViewCloseAns);
		imgVwHint = (ImageView)findViewById(R.id.imageViewHint);
		imgVwHint2 = (ImageView)findViewById(R.id.imageViewHint2);
		
		txtVwReset = (TextView)findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView)findViewById(R.id.textViewShowAns);
		txtVwInst = (TextView)findViewById(R.id.textViewInst);
		txtVwHint = (TextView)findViewById(R.id.textViewHint);
		edtTxtUnit = (EditText)findViewById(R.id.editTextUnit);
		edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		correctColor = ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		// The first series color depends on the screen; barColor2 is used for the second series,
		// which only SCNO3 draws.
		barColor1 = (screenNo == SCNO1) ? ctx.getResources().getColor(R.color.l05_barcolor1) :
										  ctx.getResources().getColor(R.color.l05_barcolor2);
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
		
		// The canvas and the check button stay off until validateUnit accepts the unit.
		canvasLayout.setEnabled(false);
		edtTxtUnit.setLongClickable(false);
		imgVwCheck.setEnabled(false);
		// Elements start as null; rows 0 and 1 are filled by findTouchShape and rows 2 and 3 by
		// the drag handler, which only runs after a bar is selected.
		shapeCoords = new Integer[4][2];
		
		isShowAns = false;
		isValidateUnit = false;
		mathUtilObj.setBorderedBackground(txtVwReset, Color.TRANSPARENT, highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.TRANSPARENT, highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor, 2, 4);
		mathUtilObj.setRoundedBackground(txtVwHint, ctx.getResources().getColor(R.color.l05_textcolor), 4);
		
		MediaHelper.playAudio((screenNo == SCNO3) ? "cbse_g07_s01_l03_t03_sc18" : "cbse_g07_s01_l03_t02_sc07");
	}
	/**
	 * Registers a callback that, when MediaHelper reports the screen destroyed, disposes this
	 * view's resources and then releases the main player.
	 */
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	/**
	 * Compares each bar's top y with its expected top. On SCNO2 the first value is 50 with unit
	 * 10, so the bar is five blocks tall and its top is 8-5=3 blocks down, the 3*BLOCK_SIZE here;
	 * on SCNO1 with unit 7 the values 7,14,28,21,42,56 give heights 1,2,4,3,6,8 and tops
	 * 7,6,4,5,2,0.
	 */
	private void evaluateResponse() {
		// expected top position of each bar
		int[] edtTxtVal = (screenNo == SCNO1) ? (ViewHelper.isTextEqual(edtTxtUnit, "7")) ? new int[]{7*BLOCK_SIZE,6*BLOCK_SIZE,4*BLOCK_SIZE,5*BLOCK_SIZE,2*BLOCK_SIZE, 0} :
												  								   new int[]{4*BLOCK_SIZE,6*BLOCK_SIZE,5*BLOCK_SIZE,7*BLOCK_SIZE} :
						(screenNo == SCNO2) ? new int[]{3*BLOCK_SIZE,2*BLOCK_SIZE,5*BLOCK_SIZE,5*BLOCK_SIZE} : 
						(screenNo == SCNO3) ? new int[]{0,4*BLOCK_SIZE,5*BLOCK_SIZE,3*BLOCK_SIZE,BLOCK_SIZE,0,3*BLOCK_SIZE,2*BLOCK_SIZE} :
											  null;
		boolean isIncorrect = false;
		for(int i=0;i<edtTxtVal.length;i++) {
			String assetName = ""; 
			// A bar is wrong only if its top differs and it has not already been marked correct; a
			// marked bar at -2*BLOCK_SIZE fails the second test and stays correct.
			if(barTouchArea[i][1] != edtTxtVal[i] && barTouchArea[i][1] > -BLOCK_SIZE) {
				assetName = "t1_11_04";
				isIncorrect = true;
				}
			else {
				// Marking the bar correct here keeps its result on later checks and stops
				// findTouchShape from removing its marker.
				assetName = "t1_11_03";
				barTouchArea[i][1] = -2*BLOCK_SIZE;
				}
			ImageView imgVw = new ImageView(ctx);
			imgVw.setImageBitmap(MediaHelper.loadImage(assetName));
			imgVw.setX(barTouchArea[i][0]);
			// The marker sits one block above the bar top; for a bar marked correct y is negative,
			// so the expected top is used, and a full-height bar (expected 0) keeps the marker at
			// 0 instead of going above the canvas. Example: expected 2*BLOCK_SIZE and correct
			// gives a marker at BLOCK_SIZE.
			int barY = (barTouchArea[i][1] - BLOCK_SIZE < 0) ? (edtTxtVal[i] == 0) ? edtTxtVal[i] : 
						edtTxtVal[i] - BLOCK_SIZE : barTouchArea[i][1] - BLOCK_SIZE;

			imgVw.setY(barY);
			// Markers use id 1500 plus the bar index, so a repeated check replaces the old marker
			// instead of stacking another.
			canvasLayout.removeView(findViewById(i+1500));
			imgVw.setId(i+1500);
			canvasLayout.addView(imgVw, new RelativeLayout.LayoutParams(
														MkWidgetUtil.getDpAsPerResolutionX(40), 
														MkWidgetUtil.getDpAsPerResolutionX(40)));
			}
		int color = (isIncorrect) ? this.incorrectColor : this.correctColor;
		bottomPanel.setBackgroundColor(color);
		String feedBackVal = ctx.getString((isIncorrect) ? R.string.l05_incorrect_text : R.string.l05_correct_text);
		txtVwInst.setText(feedBackVal);
		imgVwCloseInst.setVisibility((isIncorrect) ? View.VISIBLE : View.GONE);
		AnimationUtil.fadeView(overlayLayout, 0, 1, 300, 0);
		AnimationUtil.fadeTranslateView(instLayout, 0, 1, 0, 50, 0, 0, 300, 0, false);
		// The canvas is reopened only when some bar was wrong, so the learner can adjust bars
		// before checking again.
		canvasLayout.setEnabled(isIncorrect);
		// Result feedback is anchored to the bottom with the upward shadow, while validateUnit's
		// error panel is anchored to the top with the downward one.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(lp);
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
	}
	/**
	 * Runs on each touch-down on the canvas: hides the hint if still shown, selects a bar, and
	 * clears markers that are not locked as correct.
	 */
	private void findTouchShape(int touchX, int touchY) {
		if(txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			if (screenNo == SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1, 0, 300, 0);
			}
		selVwId = -1;
		if(barTouchArea != null) {
			for(int c=0;c<barTouchArea.length;c++) {
				// Picks the first bar that isPointNearPoint matches, with BLOCK_SIZE passed for
				// both tolerances; the bar's base spans one block to the right of its x on the
				// baseline.
				if(mathUtilObj.isPointNearPoint(barTouchArea[c], touchX, touchY, BLOCK_SIZE, BLOCK_SIZE)) {
					selVwId = c+1000;
					shapeCoords[0][0] = barTouchArea[c][0];
					shapeCoords[0][1] = initYPos;
					shapeCoords[1][0] = barTouchArea[c][0] + BLOCK_SIZE;
					shapeCoords[1][1] = initYPos;
					break;
					}
				}
			// Only markers of bars with y at or above 0 are removed; bars marked correct carry a
			// negative y and keep their marker.
			for(int p=0;p<barTouchArea.length;p++) {
				if(barTouchArea[p][1] >= 0 && findViewById(1500+p) != null)
					canvasLayout.removeView(findViewById(1500+p));
				}
			}
		}
	/**
	 * Reached from touch-down on both the reset and show-answer labels; isShowAns makes it build
	 * the panel only the first time.
	 */
	private void generateShowAns() {
		isShowAns = true;
		canvasLayout.setEnabled(false);
		RelativeLayout tblLayout = (RelativeLayout)findViewById(R.id.showAnsTable);
		
		int w = (screenNo == SCNO3) ? 890 : 960;
		RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(
																MkWidgetUtil.getDpAsPerResolutionX(w),
																MkWidgetUtil.getDpAsPerResolutionX(540));
		rlParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		tblLayout.setLayoutParams(rlParam);
		
		ImageView imgTblVw = (ImageView)findViewById(R.id.ivTableShowAns);
		ImageView imgVw = (ImageView)findViewById(R.id.ivGraphShowAns);
			
		// Copies the current data table into an image, so the panel shows the table as it is when
		// the panel is built.
		mathUtilObj.copyViewToImage(findViewById(R.id.tableLayout),imgTblVw);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
																LayoutParams.WRAP_CONTENT,
																LayoutParams.WRAP_CONTENT);
		rl.setMargins(MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(120), 0, 0);
		imgTblVw.setLayoutParams(rl);
		int[] imgSize = (screenNo == SCNO3) ? new int[]{502, 396} : new int[]{631, 457}; 
		int[] scaledImgSize = mathUtilObj.scaleDpArray(imgSize);
		String imgRes = (screenNo == SCNO1) ? "t2_08" :
						(screenNo == SCNO2) ? "t1_08_01" : "t1_10_01";
		imgVw.setImageBitmap(MediaHelper.loadImage(imgRes));
		RelativeLayout.LayoutParams rlImg = new RelativeLayout.LayoutParams(
				scaledImgSize[0], scaledImgSize[1]);
		rlImg.setMargins(MkWidgetUtil.getDpAsPerResolutionX(305), MkWidgetUtil.getDpAsPerResolutionX(60), 0, 0);
		imgVw.setLayoutParams(rlImg);
		
		TextView unitTxt = (TextView)findViewById(R.id.textViewShowAnsUnit);
		unitTxt.setText("One unit on Y-axis = 7 books");
		RelativeLayout.LayoutParams rlTxt = new RelativeLayout.LayoutParams(
																LayoutParams.WRAP_CONTENT,
																LayoutParams.WRAP_CONTENT);
		rlTxt.setMargins(MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(86), 0, 0);
		unitTxt.setLayoutParams(rlTxt);
	}
	
	/**
	 * Puts every bar back at the baseline with zero height; this also clears any correct marking
	 * left by evaluateResponse.
	 */
	private void initTouchArea() {
		initYPos = BLOCK_SIZE*8;
		// SCNO3 places bars in pairs one block apart (1-2, 4-5, 7-8, 10-11), two series per team;
		// the other screens place a single bar every two blocks from 2 to 12.
		int[] arr = (screenNo == SCNO3) ? new int[]{BLOCK_SIZE,BLOCK_SIZE*2,BLOCK_SIZE*4,BLOCK_SIZE*5,BLOCK_SIZE*7,BLOCK_SIZE*8,BLOCK_SIZE*10,BLOCK_SIZE*11}:
					new int[]{BLOCK_SIZE*2,BLOCK_SIZE*4,BLOCK_SIZE*6,BLOCK_SIZE*8,BLOCK_SIZE*10,BLOCK_SIZE*12};
		barTouchArea = new int[arr.length][2];
		for(int i=0;i<arr.length;i++) {
			barTouchArea[i][0] = arr[i];
			barTouchArea[i][1] = initYPos;
			}
		String assetName = (screenNo == SCNO1) ? "t1_07_02" : (screenNo == SCNO2) ? "t1_08_02" : "t1_10_02" ;
		imgVwHint.setImageBitmap(MediaHelper.loadImage(assetName));
		// On SCNO3 imgVwHint sits over the second bar of the first pair and imgVwHint2 over the
		// first; the y uses each hint's current height so its bottom lands near the baseline.
		imgVwHint.setX((screenNo==SCNO3) ? arr[1] : arr[0]);
		imgVwHint.setY((initYPos - imgVwHint.getHeight()) + MkWidgetUtil.getDpAsPerResolutionX(6));
		if (screenNo == SCNO3) {
			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
			imgVwHint2.setX(arr[0]);
			imgVwHint2.setY((initYPos - imgVwHint2.getHeight()) + MkWidgetUtil.getDpAsPerResolutionX(6));
			}
		}
	/**
	 * Fills the data table, the X labels, the legend, the axis titles and the grid from the data
	 * set selected by screenNo.
	 */
	private void initValues() {
		String[] year = (screenNo == SCNO3) ? new String[]{"Cricket teams", "India", "Pakistan", "Australia", "England"} :
			new String[]{"Years", "2012", "2013", "2014", "2015", "2016", "2017"};
			String[] books = (screenNo == SCNO1) ? new String[]{"Number of Books Sold\n(in thousands)", "7", "14", "28", "21", "42", "56"} :
				(screenNo == SCNO2) ? new String[]{"Class 8", "50", "60", "30", "30"} :
					new String[]{"2013-14", "80%", "30%", "70%", "50%"};
			String[] books2 = {"2014-15", "40%", "50%", "80%", "60%"};
		int[] xValues = {R.id.textViewXVal1,R.id.textViewXVal2,R.id.textViewXVal3,R.id.textViewXVal4,R.id.textViewXVal5,R.id.textViewXVal6};
		TextView[] textXVal = new TextView[6];
		for(int x = 0; x<xValues.length;x++){
			textXVal[x] = (TextView)findViewById(xValues[x]);
			// Labels skip index 0, which is the header; slots past the data stay blank, so on
			// SCNO3 the last two of the six labels are empty.
			textXVal[x].setText((x+1 < year.length) ? year[x+1] : "");
			MediaHelper.setTextSizeDp(textXVal[x], 16);
			textXVal[x].setGravity(Gravity.RIGHT);
			textXVal[x].setLayoutParams(returnLayoutParams(BLOCK_SIZE*2, (x==0) ? MkWidgetUtil.getDpAsPerResolutionX(0) : 0));
			}
		RelativeLayout.LayoutParams rlParams = ViewHelper.createRelativeLayoutParams(
									         RelativeLayout.LayoutParams.WRAP_CONTENT,
										     RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.ALIGN_PARENT_RIGHT);
		rlParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(12), MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 42 : 24), 0);
	
		findViewById(R.id.dimensLayout).setLayoutParams(rlParams);
		ImageView ivDimens1 = (ImageView)findViewById(R.id.imageViewDimen1);
		ImageView ivDimens2 = (ImageView)findViewById(R.id.imageViewDimen2);
		TextView txtDimens1 = (TextView)findViewById(R.id.textViewDimen1);
		TextView txtDimens2 = (TextView)findViewById(R.id.textViewDimen2);
		
		ivDimens1.setBackgroundColor(barColor1);
		ivDimens2.setBackgroundColor(barColor2);
		String val = (screenNo == SCNO1) ? "Number of Books Sold" :
					((screenNo == SCNO2) ? "Class 8" : "2013-14");	
		txtDimens1.setText(val);
		txtDimens2.setText("2014-15");
		
		// Except on SCNO3, the second data column and the second legend entry are hidden;
		// INVISIBLE keeps the legend's spacing.
		if(screenNo != SCNO3) {
			findViewById(R.id.column3).setVisibility(View.GONE);
			ivDimens2.setVisibility(View.INVISIBLE);
			txtDimens2.setVisibility(View.INVISIBLE);
			}
		
		int width = MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 124 : 102) ;
		findViewById(R.id.column1).setLayoutParams(new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
		
		((TextView)findViewById(R.id.textViewUnit)).setText((screenNo == SCNO3) ? "%" : "books");
		((TextView)findViewById(R.id.textViewUnitX)).setText((screenNo == SCNO3) ? "Cricket teams" : "Years");;
		((TextView)findViewById(R.id.textViewUnitY)).setText(Html.fromHtml((screenNo == SCNO3) ?
																"Percentage(%)" :
																"Number of books sold<br/>&#160;&#160;&#160;&#160;&#160;&#160;(in thousands)"));
		findViewById(R.id.textViewUnitY).setX(-MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 36 : 58));
		if(screenNo == SCNO3) {
			txtVwTable[0][1].setBackgroundColor(barColor1);
			txtVwTable[0][2].setBackgroundColor(barColor2);
			String ques = ctx.getString(R.string.l05_t1sc10_header);
			String ques2 = ctx.getString(R.string.l05_t1sc10_subheader);
			((TextView)findViewById(R.id.textViewQues)).setText(ques);
			((TextView)findViewById(R.id.textViewStep)).setText(ques2);
			}
		// Row count follows the books array: seven rows on SCNO1 and five on the other screens, so
		// rows 5 and 6 are left unchanged there.
		for(int r=0;r<books.length;r++) {
			txtVwTable[r][0].setText(year[r]);
			txtVwTable[r][1].setText(books[r]);
			if(screenNo == SCNO3)
				txtVwTable[r][2].setText(books2[r]);
			}
		
		int[] dim = (screenNo == SCNO3) ? new int[]{9, 11} :
										  new int[]{9, 14};
		RelativeLayout gridV = (RelativeLayout)findViewById(R.id.gridLayout);
		RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(
																		(BLOCK_SIZE*13 + 1),
																		(BLOCK_SIZE*8 + 1));
		gridParams.setMargins(BLOCK_SIZE-1, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
		gridV.setLayoutParams(gridParams);
		canvasObj.addColorBar(ctx, gridV, 255, BLOCK_SIZE, dim);
		edtTxtUnit.requestFocus();
		}
	/**
	 * Adds nine Y-axis labels, from 8 times the unit at the top down to 0, and gives the label
	 * view id 101 so resetScreen can remove it.
	 */
	private void insertVerticalText() {
		String[] yAxisText = new String[9];
		Integer[][] yAxisPos = new Integer[9][2];
		int unitVal = EditTextUtil.intValue(edtTxtUnit);
		for(int t=0; t<yAxisText.length;t++) {
			// Label t holds (8 - t) times the unit; with unit 10 that runs 80, 70, down to 0.
			yAxisText[t] = String.valueOf((yAxisText.length-1)*unitVal - t*unitVal);
			// The left offset shrinks as the digit count grows (12 scaled units below 10, 6 below
			// 100, otherwise 0), so the numbers end flush on the right.
			yAxisPos[t][0] = (Integer.parseInt(yAxisText[t]) < 10) ? MkWidgetUtil.getDpAsPerResolutionX(12) :
				 			 (Integer.parseInt(yAxisText[t]) < 100) ? MkWidgetUtil.getDpAsPerResolutionX(6) : 0;
			yAxisPos[t][1] = androidx.appcompat.widget.UiHelper.plusScaledX(12, BLOCK_SIZE*t);
			}
		View gridL = canvasObj.addLabeledGridDefault(ctx, graphArea, yAxisPos, yAxisText, ctx.getResources().getColor(R.color.l05_textcolor));
		gridL.setId(101);
		}
	/**
	 * Returns the entry to an empty, editable, focused state and clears cursorPos and modStr with
	 * it.
	 */
	private void resetEditText() {
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor, 2, 4);
		}
	/**
	 * Goes back to the unit-entry stage: bars, markers and Y labels are removed, the touch area is
	 * rebuilt at the baseline and the entry is cleared.
	 */
	private void resetScreen() {
		if(overlayLayout.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(overlayLayout, 0, 1, 500, 0);
		AnimationUtil.fadeView(keypadLayout, 0, 1, 500, 0);
		// The feedback panel is bottom-anchored once the unit has been accepted and top-anchored
		// before, so it slides out downward or upward to match; isValidateUnit is read here before
		// it is cleared below.
		if(instLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0, 0, isValidateUnit ? 50 : -50, 300, 0, false);
		if(imgVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			AnimationUtil.fadeView(txtVwHint, 1, 0, 500, 0);
			if (screenNo == SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1, 0, 500, 0);
			}
		isValidateUnit = false;
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);
		imgVwCloseInst.setVisibility(View.VISIBLE);
		imgVwCloseInst.setEnabled(true);
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);
		graphArea.removeView(findViewById(101));
		initTouchArea();
		resetEditText();
	}
	/**
	 * Builds LinearLayout params with width w, content height and left margin l.
	 */
	private LinearLayout.LayoutParams returnLayoutParams(int w, int l) {
		LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
																		w,
																		LayoutParams.WRAP_CONTENT
																		);
		lParam.setMargins(l, 0, 0, 0);
		return lParam;
		}
	
	/**
	 * Input is disabled first and turned back on only for an empty entry or on the error panel's
	 * close. "7" is accepted on SCNO1, and "10" on the other screens.
	 */
	private void validateUnit() {
		// The entry and Enter are disabled before the text is read, so the input stays locked
		// while any result is showing.
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		String text = edtTxtUnit.getText().toString();
		if(text.equals(""))
			{
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);
			}
		else if ((screenNo == SCNO1 && text.equals("7")) || (screenNo != SCNO1 && text.equals("10"))) {
			// Accepted: the keypad and overlay fade out, the hint appears if hidden, the Y labels
			// and bar positions are built, and the canvas opens for dragging.
			AnimationUtil.fadeView(overlayLayout, 1, 0, 500, 0);
			AnimationUtil.fadeView(keypadLayout, 1, 0, 500, 0);
			if(txtVwHint.getVisibility() == View.INVISIBLE) {
				AnimationUtil.fadeView(txtVwHint, 0, 1, 300, 300);
				AnimationUtil.fadeView(imgVwHint, 0, 1, 300, 300);
				if (screenNo == SCNO3)
					AnimationUtil.fadeView(imgVwHint2, 0, 1, 300, 300);
				}
			imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
			imgVwCheck.setEnabled(true);
			insertVerticalText();
			initTouchArea();
			canvasLayout.setEnabled(true);
			isValidateUnit = true;
			}
		else {
			// Rejected: a top-anchored error panel replaces the keypad and the entry gets the
			// feedback-color border; closing the panel clears the entry because isValidateUnit is
			// still false.
			int color = ctx.getResources().getColor(R.color.l05_feedback);
			txtVwInst.setText(ctx.getString(R.string.l05_t1sc03_inst));
			bottomPanel.setBackgroundColor(color);
			AnimationUtil.fadeTranslateView(instLayout, 0, 1, 0, -50, 0, 0, 300, 0, false);
			AnimationUtil.fadeView(keypadLayout, 1, 0, 300, 0);
			mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, color, 2, 4);
			imgVwCloseInst.setVisibility(View.VISIBLE);
			findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
			findViewById(R.id.ImageViewShadowDown).setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			instLayout.setLayoutParams(lp);
			}
		}
	/**
	 * Touch-down shows pressed images and touch-up performs the action; every event is consumed by
	 * returning true.
	 */
	public class ToolsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			ImageView imgVw;
			String assetName="";
			
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				switch(v.getId()) {
				case R.id.imageViewCloseInst:
					imgVw = imgVwCloseInst;
					assetName = "t1_03_29";
					break;
				case R.id.imageViewCloseAns:
					imgVw = imgVwCloseAns;
					assetName = "t1_03_31";
					break;
				case R.id.textViewReset:
				// Touch-down on either label thickens its border and builds the answer panel the
				// first time; the early return skips the image swap below.
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT, highltColor, 2, 16);
					if(isShowAns == false)
						generateShowAns();
					return true;
				case R.id.imageViewCheck:
					imgVw = imgVwCheck;
					assetName = "t1_03_19";
					break;
				// Touches on the overlay fall here and are consumed, so touches on the overlay do
				// not reach the views under it.
				default:
					return true;
					}
				imgVw.setImageBitmap(MediaHelper.loadImage(assetName));
				}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				switch(v.getId()) {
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
					// Closing the answer panel reopens the canvas only when no instruction panel
					// is showing.
					if(instLayout.getVisibility() != View.VISIBLE) {
						canvasLayout.setEnabled(true);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setClickable(false);
						}
					break;
				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_28"));
					// Before the unit is accepted, closing the panel goes back to the keypad with
					// a cleared entry; after, it hides the feedback and re-enables checking, with
					// the canvas staying off while txtVwShowAns is disabled, which is while the
					// answer panel is open.
					if(!isValidateUnit) {
						AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0, 0, -50, 300, 0, false);
						AnimationUtil.fadeView(keypadLayout, 0, 1, 300, 0);
						imgVwCloseInst.setEnabled(false);
						resetEditText();
						}
					else {
						AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0, 0, 50, 300, 0, false);
						AnimationUtil.fadeView(overlayLayout, 1, 0, 300, 0);
						imgVwCheck.setEnabled(true);
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
						}
					break;
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT, highltColor, 1, 16);
					resetScreen();
					break;
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT, highltColor, 1, 16);
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
					txtVwShowAns.setEnabled(false);
					imgVwCloseAns.setEnabled(true);
					canvasLayout.setEnabled(false);
					showAnsLayout.setEnabled(true);
					showAnsLayout.setClickable(true);
					break;
				}
			}
			return true;
		}
	}
	/**
	 * Touch-down selects a bar through findTouchShape; each move then redraws the selected bar
	 * with its top at the snapped finger height.
	 */
	public class canvasTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				findTouchShape((int)event.getX(),(int)event.getY());
				}
			else if(event.getAction() == MotionEvent.ACTION_MOVE) {
				if(selVwId != -1) {
					// Snapping rounds down to the block, e.g. with BLOCK_SIZE 40 a y of 137
					// becomes 120, a top three blocks down and a bar five blocks tall.
					endX = (int)event.getX() - ((int)event.getX())%BLOCK_SIZE;
					endY = (int)event.getY() - ((int)event.getY())%BLOCK_SIZE;
					// The bar's previous drawing carries the same id, so it is removed before the
					// new one is added.
					canvasLayout.removeView(findViewById(selVwId));
					// Dragging above the canvas clamps the top to 0, the full eight-block height.
					endY = (endY < 0) ? 0 : endY;
					// Within the grid the bar is redrawn; on or below the baseline it is stored as
					// zero height and not redrawn.
					if(endY < BLOCK_SIZE*8) {
						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;
						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;
						barTouchArea[selVwId - 1000][1] = endY;
						// On SCNO3 odd indexes are the second bar of each pair, so they get the
						// second series color.
						int color = (screenNo == SCNO3 && selVwId % 2 != 0) 
								? barColor2 : barColor1;
						canvasObj.addIntegerGrid(ctx, canvasLayout, shapeCoords, color, color).setId(selVwId);
						}
					else 
						barTouchArea[selVwId - 1000][1] = BLOCK_SIZE*8;
					}
				}		
			return true;
			}
	}
	/**
	 * Keeps the system keyboard hidden so the entry is edited only through the on-screen keypad.
	 */
	public class EditTextTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			// Touch-down focuses the field, hides the soft keyboard and highlights the border.
			if(action == MotionEvent.ACTION_DOWN) {
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, Color.WHITE, highltColor, 2, 4);
				}
				else if(action == MotionEvent.ACTION_UP){
					mathUtilObj.setBorderedBackground(v, Color.WHITE, edtDefColor, 2, 4);
					// Touch-up stores the selection start as the next insertion point, brings the
					// keypad back if hidden, and enables Enter.
					cursorPos = ((EditText)v).getSelectionStart();
					if(keypadLayout.getVisibility() == View.INVISIBLE)
						AnimationUtil.fadeView(keypadLayout, 0, 1, 300, 0);
					modStr = edtTxtUnit.getText().toString();
					imgVwEnter.setEnabled(true);
					
				}
			return true;
		}
		
	}
	/**
	 * Touch-down swaps in a pressed image by key type; touch-up deletes, validates or inserts a
	 * digit.
	 */
	public class KeypadTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			String assetName;
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				assetName = (v == imgVwEnter) ? "t1_03_41" : 
							(v == imgVwBkSp) ? "t1_03_35" : "t1_03_39";
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(assetName)));
				}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				int id = v.getId();
				// Backspace removes a character at the stored cursor and keeps the returned
				// position.
				if(id == R.id.imageViewBckSp) {
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_34")));
					cursorPos = mathUtilObj.deleteChar(edtTxtUnit, cursorPos);
					}
				else if(id == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
					// Returns at once, so modStr is not updated after validation.
					validateUnit();
					return true;
					}
				else {
					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_38")));
					String txt = edtTxtUnit.getText().toString();
					// The entry is capped at three characters, or four when it contains a dot;
					// e.g. with "100" a further digit is ignored.
					int maxTxtLen = (txt.contains(".")) ? 4 : 3;
					if(txt.length() >= maxTxtLen)
						return true;
					cursorPos = mathUtilObj.insertText(edtTxtUnit, ((TextView)v).getText().toString(), cursorPos);
					}
				// modStr mirrors the entry text after each edit.
				modStr = edtTxtUnit.getText().toString();
				}
			return true;
		}
	}
}
