/*
 * Runs one bar-graph exercise screen whose data, labels and answer key depend on the screen number
 * passed in (107, 108 or 110). The learner first types the value of one Y-axis grid unit on an
 * on-screen keypad. validateUnit either accepts it, labels the axis and places zero-height bars at
 * the baseline, or shows a prompt to retry. Dragging on the canvas snaps each bar's top to the
 * grid and stores it in barTouchArea, which evaluateResponse compares with per-screen expected
 * tops to draw tick or cross markers and colour the feedback panel. The reset, show-answer and
 * close buttons toggle overlays and enabled flags, and those flags decide which touch listeners
 * react.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l05.t01.sc07;

import app.helpers.EditTextUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
	public LinearLayout bottomPanel,instLayout;
	public RelativeLayout graphArea, canvasLayout, keypadLayout, showAnsLayout, overlayLayout;
	public TextView txtVwReset, txtVwShowAns, txtVwInst, txtVwHint;
	public EditText edtTxtUnit;
	public ImageView imgVwCheck, imgVwCloseInst, imgVwBkSp, imgVwEnter, imgVwCloseAns, imgVwHint, imgVwHint2;
	/**
	 * Digit keys 0 to 9 in index order, and the 5 by 3 data table whose row 0 holds the column
	 * headers; both are filled in declareParams.
	 */
	public TextView keypadTxtVw[], txtVwTable[][];

	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;
	/**
	 * Corners of the bar being dragged. Rows 0 and 1 are its base left and right at initYPos, set
	 * on touch down; rows 2 and 3 are its top right and top left, set on each move.
	 */
	public Integer shapeCoords[][];
	/**
	 * barTouchArea holds one {x, top Y} row per bar: 4 rows, or 8 on screen 110. initYPos is the
	 * baseline, 8 blocks down. selVwId is 1000 plus the grabbed bar's index, or -1 when no bar is
	 * held, and doubles as the view id of that bar's drawing.
	 */
	public int barTouchArea[][], initYPos, selVwId, endX, endY;

	/**
	 * Screen numbers. SCNO1 and SCNO2 show one data column and 4 bars; SCNO3 shows two year
	 * columns and 8 bars in paired colours.
	 */
	public final int SCNO1 = 107, SCNO2 = 108,SCNO3 = 110;
	/**
	 * cursorPos is the insertion index in the unit field, carried from one keypad press to the
	 * next.
	 */
	public int screenNo, correctColor, incorrectColor, edtDefColor, highltColor, barColor1, barColor2, cursorPos;
	/**
	 * isShowAns turns true once the show-answer panel has been built. isValidateUnit is true after
	 * an accepted unit; it picks which way the instruction panel leaves and what closing it does.
	 */
	public boolean isShowAns, isValidateUnit;
	/**
	 * Text of the unit field as it stood after the last keypad edit or field tap.
	 */
	public String modStr;
	private RelativeLayout rootContainer;
	public Context ctx;
	
	
	/**
	 * Side of one grid cell in pixels; every bar x, snapped top, answer key and marker position is
	 * a multiple of it.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);

	/**
	 * Builds the screen in a fixed order. The layout must be inflated and added before
	 * declareParams looks up views, and declareParams must run before initValues, which uses the
	 * colours and table cells it stores.
	 */
	@SuppressLint("InflateParams")
	public CustomView(Context context, int screenNo) 
	{
		super(context);
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s01_l05_t01_sc07, null);
		addView(rootContainer);

		MediaHelper.triggerRedraw();
		ctx = context;
		this.screenNo = screenNo;
		declareParams();
		initValues();
		animateScreen();
		disposeMediaPlayer();
	}

	/**
	 * Fades the top and sub panels, the graph and the check button in when the screen opens.
	 */
	private void animateScreen() 
	{

		AnimResourceUtil.transFadeView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -90, 0, 0, 450, 500,false);
		AnimResourceUtil.transFadeView(findViewById(R.id.subPanel), 0, 1, 0, -60, 0, 0, 300, 1000,false);
		AnimResourceUtil.fadeView(findViewById(R.id.graphLayout), 0, 1, 500, 1500);
		AnimResourceUtil.fadeView(imgVwCheck, 0, 1, 500, 1500);
	}

	/**
	 * Looks up views, reads colours, wires touch listeners and starts narration. The canvas and
	 * check button start disabled, and Android calls a view's OnTouchListener only while the view
	 * is enabled, so bars can't be dragged or checked until validateUnit enables them.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		int keypadTxtId[] =
		{
			R.id.textViewKey0, R.id.textViewKey1,
			R.id.textViewKey2, R.id.textViewKey3,
			R.id.textViewKey4, R.id.textViewKey5,
			R.id.textViewKey6, R.id.textViewKey7,
			R.id.textViewKey8, R.id.textViewKey9
		};
		int tableTxtId[][] =
		{
			{ R.id.textViewTable11, R.id.textViewTable12, R.id.textViewTable13 },
			{ R.id.textViewTable21, R.id.textViewTable22, R.id.textViewTable23 },
			{ R.id.textViewTable31, R.id.textViewTable32, R.id.textViewTable33 },
			{ R.id.textViewTable41, R.id.textViewTable42, R.id.textViewTable43 },
			{ R.id.textViewTable51, R.id.textViewTable52, R.id.textViewTable53 }
		};

		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		txtVwTable = new TextView[5][3];
		for (int i = 0; i < txtVwTable.length; i++)
		{
			txtVwTable[i][0] = (TextView) findViewById(tableTxtId[i][0]);
			txtVwTable[i][1] = (TextView) findViewById(tableTxtId[i][1]);
			txtVwTable[i][2] = (TextView) findViewById(tableTxtId[i][2]);
		}
		keypadTxtVw = new TextView[10];
		for (int i = 0; i < keypadTxtVw.length; i++)
		{
			keypadTxtVw[i] = (TextView) findViewById(keypadTxtId[i]);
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
		highltColor = ctx.getResources().getColor(R.color.l05_hlcolor);
		correctColor = ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		// Screen 107 draws its single bar set in the first bar colour, and the other screens use
		// the second; barColor2 marks the second year's data on screen 110.
		barColor1 = (this.screenNo == SCNO1) ? ctx.getResources().getColor(R.color.l05_barcolor1): ctx.getResources().getColor(R.color.l05_barcolor2);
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

		// Four corners, each {x, y}, reused for every drag.
		shapeCoords = new Integer[4][2];
		isShowAns = false;
		isValidateUnit = false;

		mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT,highltColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT,highltColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(edtTxtUnit, Color.WHITE,edtDefColor, 2, 4);
		mathUtilObj.fillRoundRectBgColor(txtVwHint,ctx.getResources().getColor(R.color.l05_textcolor), 4);

		// Screen 110 plays its own narration; 107 and 108 share one.
		if (screenNo == SCNO3)
			MediaHelper.playAudio("cbse_g08_s01_l05_t01_sc10");
		else
			MediaHelper.playAudio("cbse_g08_s01_l05_t01_sc07");
	}

	/**
	 * Registers a callback that releases this screen's resources and the main player when the host
	 * destroys the screen.
	 */
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Compares each bar's stored top Y with the expected top for the current data and unit. An
	 * expected top is (8 - value / unit) blocks: on screen 107 with unit 10, 80 children is 8
	 * blocks high, so its top is 0; with unit 20 the same bar is 4 blocks high, so its top is 4 *
	 * BLOCK_SIZE.
	 */
	private void evaluateResponse() {
		boolean isIncorrect = false;
		int feedbackColor, correctBlk[] = null;
		String instTxt, tempFile;
		// Screen 107 accepts either 10 or 20, so its key depends on the typed unit; any text other
		// than 10 reaching this point is treated as unit 20.
		if (screenNo == SCNO1) 
		{
			if (ViewHelper.isTextEqual(edtTxtUnit, "10")) 
			{
				correctBlk = new int[4];
				correctBlk[0] = 0;
				correctBlk[1] = BLOCK_SIZE * 4;
				correctBlk[2] = BLOCK_SIZE * 2;
				correctBlk[3] = BLOCK_SIZE * 6;
			} 
			else 
			{
				correctBlk = new int[4];
				correctBlk[0] = BLOCK_SIZE * 4;
				correctBlk[1] = BLOCK_SIZE * 6;
				correctBlk[2] = BLOCK_SIZE * 5;
				correctBlk[3] = BLOCK_SIZE * 7;

			}
		} 
		else if (screenNo == SCNO2) 
		{
			// Values 50, 60, 30 and 30 at 10 per block give heights of 5, 6, 3 and 3 blocks.
			correctBlk = new int[4];
			correctBlk[0] = BLOCK_SIZE * 3;
			correctBlk[1] = BLOCK_SIZE * 2;
			correctBlk[2] = BLOCK_SIZE * 5;
			correctBlk[3] = BLOCK_SIZE * 5;
		}
		else if(screenNo == SCNO3)
		{
			// Eight bars in year pairs per team, matching the table values 80/40, 30/50, 70/80 and
			// 50/60 at 10% per block.
			correctBlk = new int[8];
			correctBlk[0] = 0;
			correctBlk[1] = BLOCK_SIZE * 4;
			correctBlk[2] = BLOCK_SIZE * 5;
			correctBlk[3] = BLOCK_SIZE * 3;
			correctBlk[4] = BLOCK_SIZE * 1;
			correctBlk[5] = 0;
			correctBlk[6] = BLOCK_SIZE * 3;
			correctBlk[7] = BLOCK_SIZE * 2;
		}
		
		for (int i = 0; i < correctBlk.length; i++) 
		{
			// A bar parked at -2 * BLOCK_SIZE by an earlier check fails the second test, so it
			// still counts as correct on later checks even though its stored Y no longer equals
			// the key.
			if (barTouchArea[i][1] != correctBlk[i]&& (barTouchArea[i][1] > -BLOCK_SIZE)) 
			{
				isIncorrect = true;
				tempFile = "t1_11_04";
			} 
			else 
			{
				// Parking a correct bar above the grid also stops findTouchShape from removing its
				// tick, since that only clears markers of bars with Y of 0 or more.
				barTouchArea[i][1] = -BLOCK_SIZE * 2;
				tempFile = "t1_11_03";
			}

			// Each marker is a new one-cell image at the bar's x. Its id, 1500 + i, lets a repeat
			// check remove the previous marker first, so markers don't stack, and lets
			// findTouchShape find it.
			ImageView imgVw = new ImageView(ctx);
			Bitmap tempImg = MediaHelper.loadImage(tempFile);
			imgVw.setImageBitmap(tempImg);
			imgVw.setX(barTouchArea[i][0]);

			int posY = barTouchArea[i][1];
			// Places the marker one block above the bar top. A parked correct bar has a negative
			// Y, so its marker is placed from the key instead: a key of 4 * BLOCK_SIZE puts it at
			// 3 * BLOCK_SIZE, and a key of 0 keeps it at 0, inside the grid. A wrong bar with its
			// top at 2 * BLOCK_SIZE gets its marker at BLOCK_SIZE.
			posY = (posY - BLOCK_SIZE < 0 && correctBlk[i] == 0) ? correctBlk[i]
					: ((posY - BLOCK_SIZE < 0 && correctBlk[i] != 0) ? correctBlk[i]
							- BLOCK_SIZE : posY - BLOCK_SIZE);
			imgVw.setY(posY);
			canvasLayout.removeView(findViewById(1500 + i));
			imgVw.setId(1500 + i);
			canvasLayout.addView(imgVw, new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(40),MkWidgetUtil.getDpAsPerResolutionX(40)));
		}
		// A single wrong bar makes the whole attempt incorrect. Only then are the close button
		// shown and the canvas left enabled for another try, so a fully correct answer ends
		// dragging until reset.
		feedbackColor = (isIncorrect) ? incorrectColor : correctColor;
		bottomPanel.setBackgroundColor(feedbackColor);
		instTxt = (isIncorrect) ? ctx.getString(R.string.l05_incorrect_text): ctx.getString(R.string.l05_correct_text);
		txtVwInst.setText(instTxt);
		imgVwCloseInst.setVisibility((isIncorrect) ? View.VISIBLE : View.GONE);

		AnimResourceUtil.fadeView(overlayLayout, 0, 1, 300, 0);
		AnimResourceUtil.transFadeView(instLayout, 0, 1, 0, 50, 0, 0, 300, 0,false);
		canvasLayout.setEnabled((isIncorrect) ? true : false);

		// The result message docks at the bottom under the upward shadow, while the wrong-unit
		// prompt in validateUnit docks at the top.
		RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		layParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(layParam);
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
	}

	/**
	 * Runs on touch down. It hides the hints, then selects the first bar whose BLOCK_SIZE square
	 * at {x, top Y} contains the point, and records that bar's base corners at initYPos for the
	 * drag. If no bar is hit, selVwId stays -1 and later moves are ignored.
	 */
	private void findTouchShape(int x, int y) 
	{
		if (txtVwHint.getVisibility() == View.VISIBLE) 
		{
			AnimResourceUtil.fadeView(txtVwHint, 1, 0, 300, 0);
			AnimResourceUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			if(screenNo == SCNO3)
				AnimResourceUtil.fadeView(imgVwHint2, 1, 0, 300, 0);
		}
		selVwId = -1;
		if (barTouchArea != null) 
		{
			for (int i = 0; i < barTouchArea.length; i++) {
				if (mathUtilObj.isInside(barTouchArea[i], x, y, BLOCK_SIZE,BLOCK_SIZE)) {
					selVwId = 1000 + i;
					shapeCoords[0][0] = barTouchArea[i][0];
					shapeCoords[0][1] = initYPos;
					shapeCoords[1][0] = barTouchArea[i][0] + BLOCK_SIZE;
					shapeCoords[1][1] = initYPos;
					break;
				}
			}
			// Clears the tick or cross of every bar still on the grid (Y of 0 or more) as soon as
			// the learner touches again, so stale feedback doesn't linger beside edited bars.
			for (int j = 0; j < barTouchArea.length; j++) 
			{
				if (barTouchArea[j][1] >= 0 && findViewById(1500 + j) != null)
					canvasLayout.removeView(findViewById(1500 + j));
			}

		}
	}

	/**
	 * Builds the show-answer panel's content. It sizes the panel for the screen, wider for the
	 * two-column screen 110, copies the data table into an image through a snapshot, and loads the
	 * finished graph image for the screen; the Show Answer release handler then animates the panel
	 * in.
	 */
	private void generateShowAns() {
		isShowAns = true;
		canvasLayout.setEnabled(false);

		RelativeLayout showAnsTable = (RelativeLayout) findViewById(R.id.showAnsTable);
		int mWidth =  (this.screenNo==SCNO3)?890 : 770;
		RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(mWidth),MkWidgetUtil.getDpAsPerResolutionX(480));
		layParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		showAnsTable.setLayoutParams(layParams);
		ImageView ivTable = (ImageView) findViewById(R.id.ivTableShowAns);
		ImageView ivGraph = (ImageView) findViewById(R.id.ivGraphShowAns);
		mathUtilObj.createSnapShot(findViewById(R.id.tableLayout), ivTable);
		ViewGroup.MarginLayoutParams tableParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_VERTICAL);
		tableParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX((this.screenNo==SCNO3)?20 : 40),0,0,0);
		ivTable.setLayoutParams(tableParams);
		// Graph image size per screen, passed through returnIntArr before it is used as the layout
		// size.
		int bmWidth[] = (this.screenNo==SCNO3)?new int[]{502, 396}:new int[]{420, 394};
		bmWidth = mathUtilObj.returnIntArr(bmWidth);
		String graphImg = (this.screenNo == SCNO1) ? "t1_07_01": (this.screenNo == SCNO2)?"t1_08_01":"t1_10_01";
		ivGraph.setImageBitmap(MediaHelper.loadImage(graphImg));
		layParams = new RelativeLayout.LayoutParams(bmWidth[0], bmWidth[1]);
		layParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX((this.screenNo==SCNO3)?350 : 300),MkWidgetUtil.getDpAsPerResolutionX(48), 0, 0);
		ivGraph.setLayoutParams(layParams);
		TextView unitTxt = (TextView) findViewById(R.id.textViewShowAnsUnit);
		if(this.screenNo!=SCNO3)
			unitTxt.setText("One unit on Y-axis = 10 children");
		else
		{
			unitTxt.setText("One unit on Y-axis = 10%");
			unitTxt.setX(MkWidgetUtil.getDpAsPerResolutionX(28));
		}

	}

	/**
	 * Resets every bar to zero height by putting its touch square on the baseline initYPos at the
	 * x from touchVal. Screen 110 places bars in adjacent pairs at 1 and 2, 4 and 5, 7 and 8, and
	 * 10 and 11 blocks across, one pair per team; the other screens space four bars two blocks
	 * apart. The hint images are set just above the baseline: over the first bar, or on screen 110
	 * the main hint over the second bar and the second hint over the first.
	 */
	private void initTouchArea() {
		initYPos = BLOCK_SIZE * 8;
		int touchVal[];
		if(this.screenNo == SCNO3)
			touchVal =new int[]{BLOCK_SIZE, BLOCK_SIZE*2, BLOCK_SIZE*4, BLOCK_SIZE*5, BLOCK_SIZE*7, BLOCK_SIZE*8, BLOCK_SIZE*10, BLOCK_SIZE*11};
		else
			touchVal =new int[]{BLOCK_SIZE * 2, BLOCK_SIZE * 4, BLOCK_SIZE * 6, BLOCK_SIZE * 8};
		barTouchArea = new int[touchVal.length][2];
		for (int i = 0; i < touchVal.length; i++) {
			barTouchArea[i][0] = touchVal[i];
			barTouchArea[i][1] = initYPos;
		}
		String hintImg = (this.screenNo == SCNO1) ? "t1_07_02": (this.screenNo == SCNO2)?"t1_08_02":"t1_10_02";

		imgVwHint.setImageBitmap(MediaHelper.loadImage(hintImg));
		imgVwHint.setX((this.screenNo==SCNO3)?touchVal[1]:touchVal[0]);
		imgVwHint.setY((initYPos - imgVwHint.getHeight())+ MkWidgetUtil.getDpAsPerResolutionX(6));
		if(this.screenNo == SCNO3)
		{
			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
			imgVwHint2.setX(touchVal[0]);
			imgVwHint2.setY((initYPos - imgVwHint2.getHeight())+ MkWidgetUtil.getDpAsPerResolutionX(6));
		}
	}

	/**
	 * Fills the axis names, table cells, legend and grid for the current screen. Entry 0 of each
	 * string array is a column header, so the x-axis labels use entries 1 to 4 while the table
	 * loop uses all 5.
	 */
	private void initValues() {
		String xAxis[]= {"Fruit", "Apple","Grapes", "Strawberry", "Pineapple"}, val1[], val2[];
		if(this.screenNo ==SCNO3)
		{
			String xAx[] = {"Cricket teams", "India","Pakistan", "Australia", "England"};
			xAxis = xAx;
		}
			
		val1 = (this.screenNo == SCNO1) ? new String[] {"Class 7", "80", "40","60","20" }
		                                : (this.screenNo==SCNO2)?new String[]{"Class 8", "50", "60","30","30" }
		                                :new String[]{"2013-14","80%", "30%","70%","50%"};
		val2	= new String[] {"2014-15","40%", "50%","80%","60%" };
		
		int txtVwId[] = {R.id.textViewXVal1, R.id.textViewXVal2,R.id.textViewXVal3, R.id.textViewXVal4 };
		TextView valTxt[]= new TextView[4];
		LinearLayout.LayoutParams layParam;
		for (int i = 0; i < valTxt.length; i++) {
			valTxt[i] = (TextView) findViewById(txtVwId[i]);
			valTxt[i].setText(xAxis[i + 1]);
			MediaHelper.setTextSizeDp(valTxt[i], 16);
			if(this.screenNo!=SCNO3)
			{
				// On screens 107 and 108 each label is 2 blocks wide, with left margins of half a
				// block, 0 and a sixth of a block. Screen 110 uses margins of 0, one block, one
				// block and half a block, and a width of 3 blocks for the last label.
				int margn = (i == 0) ? BLOCK_SIZE / 2: (i == 1) ? 0 : BLOCK_SIZE / 6;
				layParam = returnLayoutParams(BLOCK_SIZE * 2, margn);
			}
			else
			{
				int margn = (i == 0) ? 0: (i == 3) ? BLOCK_SIZE / 2 : BLOCK_SIZE;
				int mWidth = (i == 3)? BLOCK_SIZE*3 : BLOCK_SIZE*2;
				layParam = returnLayoutParams(mWidth, margn);
			}
				
			valTxt[i].setLayoutParams(layParam);
		}
		ViewGroup.MarginLayoutParams dimensParam = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.ALIGN_PARENT_RIGHT);
		dimensParam.setMargins(0,MkWidgetUtil.getDpAsPerResolutionX(12), MkWidgetUtil.getDpAsPerResolutionX((this.screenNo==SCNO3)?42 : 24),0);
		findViewById(R.id.dimensLayout).setLayoutParams(dimensParam);

		ImageView dimenImg1 = (ImageView) findViewById(R.id.imageViewDimen1);
		ImageView dimenImg2 = (ImageView) findViewById(R.id.imageViewDimen2);
		TextView dimenTxt1 = (TextView) findViewById(R.id.textViewDimen1);
		TextView dimenTxt2 = (TextView) findViewById(R.id.textViewDimen2);
		dimenImg1.setBackgroundColor(barColor1);
		dimenImg2.setBackgroundColor(barColor2);
		String dimenName = (this.screenNo==SCNO1)? "Class 7" : (this.screenNo==SCNO2)?"Class 8" : "2013-14";
		dimenTxt1.setText(dimenName);
		dimenTxt2.setText("2014-15");
		// Single-series screens hide the third table column and the second legend entry.
		if(this.screenNo!=SCNO3)
		{
			findViewById(R.id.column3).setVisibility(View.GONE);
			dimenImg2.setVisibility(View.INVISIBLE);
			dimenTxt2.setVisibility(View.INVISIBLE);
		}
		int c1Width = (this.screenNo==SCNO3) ? 124:102;
		layParam = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(c1Width),LinearLayout.LayoutParams.WRAP_CONTENT);
		findViewById(R.id.column1).setLayoutParams(layParam);
		((TextView) findViewById(R.id.textViewUnit))
		.setText((this.screenNo==SCNO3) ?"%": "children");

		((TextView) findViewById(R.id.textViewUnitX))
		.setText((this.screenNo==SCNO3) ?"Cricket teams" : "Favourite fruits");


		((TextView) findViewById(R.id.textViewUnitY))
		.setText((this.screenNo==SCNO3) ? "Percentage(%)": "Number of children");
		int negX = (this.screenNo==SCNO3) ? 36: 48;
		findViewById(R.id.textViewUnitY).setX(-MkWidgetUtil.getDpAsPerResolutionX(negX));
		if(this.screenNo ==SCNO3)
		{
			txtVwTable[0][1].setBackgroundColor(barColor1);
			txtVwTable[0][2].setBackgroundColor(barColor2);
			((TextView)findViewById(R.id.textViewQues)).setText(ctx.getString(R.string.l05_t1sc10_header));
			((TextView)findViewById(R.id.textViewStep)).setText(ctx.getString(R.string.l05_t1sc10_subheader));
		}
		
		for (int i = 0; i < txtVwTable.length; i++) {
			txtVwTable[i][0].setText(xAxis[i]);
			txtVwTable[i][1].setText(val1[i]);
			if(this.screenNo ==SCNO3)
				txtVwTable[i][2].setText(val2[i]);
		}
		
		// The grid drawing gets {9, 9} or {9, 11} for its rows and columns, while the container is
		// 11 by 8 cells plus one pixel on every screen.
		int gridRowCol[] =(this.screenNo != SCNO3)? new int[]{9,9} : new int[]{9,11};

		RelativeLayout gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		int width = (11 * BLOCK_SIZE)+1;
		int height = (8 * BLOCK_SIZE)+1;
		RelativeLayout.LayoutParams gridParam = new RelativeLayout.LayoutParams(width, height);
		gridParam.setMargins(BLOCK_SIZE-1,MkWidgetUtil.getDpAsPerResolutionX(6),0,0);
		gridLayout.setLayoutParams(gridParam);
		
		canvasObj.createGrid(ctx, gridLayout, 128, BLOCK_SIZE, gridRowCol);	

		edtTxtUnit.requestFocus();
	}

	/**
	 * Labels the Y axis with 9 values, one per grid line, from 8 units at the top down to 0 at the
	 * bottom: with unit 10, row 0 reads 80 and row 8 reads 0. Single-digit values are indented 12
	 * dp, two-digit values 6 dp and larger ones not at all. The label view gets id 101 so
	 * resetScreen can remove it.
	 */
	private void insertVerticalText() {
		String txtToPrint[] = new String[9];
		Integer txtToPrintPos[][] = new Integer[9][2];
		int multiplier = EditTextUtil.intValue(edtTxtUnit);
		for (int i = 0; i < txtToPrint.length; i++) {
			txtToPrint[i] = String.valueOf((8 - i) * multiplier);
			txtToPrintPos[i][0] = ((Integer.parseInt(txtToPrint[i]) < 10)? MkWidgetUtil.getDpAsPerResolutionX(12): (Integer.parseInt(txtToPrint[i]) < 100)? MkWidgetUtil.getDpAsPerResolutionX(6): 0);
			txtToPrintPos[i][1] = androidx.appcompat.widget.UiHelper.plusScaledX(12, BLOCK_SIZE * i);
		}
		int txtClr = ctx.getResources().getColor(R.color.l05_textcolor);
		View txtVw = canvasObj.createText(ctx, graphArea, txtToPrintPos,txtToPrint, txtClr, 16);
		txtVw.setId(101);
	}

	/**
	 * Empties the unit field and restarts input at position 0. cursorPos and modStr are cleared
	 * together because the keypad inserts at cursorPos.
	 */
	private void resetEditText() {
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		mathUtilObj.fillRoundRectStroked(edtTxtUnit, Color.WHITE, edtDefColor, 2, 4);
	}

	/**
	 * Returns to the unit-entry state. It brings back the overlay and keypad if they are hidden,
	 * slides out any instruction in the direction it came from, clears bars, markers and axis
	 * labels, and puts the bar touch areas back on the baseline.
	 */
	private void resetScreen() {
		if (overlayLayout.getVisibility() == View.INVISIBLE) 
		{
			AnimResourceUtil.fadeView(overlayLayout, 0, 1, 500, 0);
			AnimResourceUtil.fadeView(keypadLayout, 0, 1, 500, 0);
		}
		if (instLayout.getVisibility() == View.VISIBLE)
			AnimResourceUtil.transFadeView(instLayout, 1, 0, 0, 0, 0, (isValidateUnit) ? 50 : -50, 300, 0,false);
		if (imgVwHint.getVisibility() == View.VISIBLE)
		{
			AnimResourceUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			AnimResourceUtil.fadeView(txtVwHint, 1,0, 500, 0);
			if(screenNo == SCNO3)
				AnimResourceUtil.fadeView(imgVwHint2, 1,0, 500, 0);
		}
		// The flag is read above to choose the slide direction, so it must be cleared only after
		// that.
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
	 * Layout params of the given width with only a left margin, for the x-axis labels.
	 */
	private LinearLayout.LayoutParams returnLayoutParams(int width, int margin) {
		LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
		layParam.setMargins(margin, 0, 0, 0);
		return layParam;
	}

	/**
	 * Handles Enter. It first locks the field and the Enter key. Unit 10 is accepted on every
	 * screen, and 20 also on screen 107. An accepted unit hides the keypad, labels the axis,
	 * creates the bars and enables the canvas. Any other value shows a prompt at the top and tints
	 * the field border, and empty input just unlocks the field again.
	 */
	private void validateUnit() {
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		String inputVal = edtTxtUnit.getText().toString();
		if (!inputVal.equals("")) 
		{
			if (inputVal.equals("10") || (this.screenNo == SCNO1 && inputVal.equals("20"))) 
			{

				AnimResourceUtil.fadeView(overlayLayout, 1, 0, 500, 0);
				AnimResourceUtil.fadeView(keypadLayout, 1, 0, 500, 0);
				if(txtVwHint.getVisibility()== View.INVISIBLE){
					AnimResourceUtil.fadeView(txtVwHint, 0,1, 300, 300);
					AnimResourceUtil.fadeView(imgVwHint, 0, 1, 300, 300);
					if(screenNo == SCNO3)
						AnimResourceUtil.fadeView(imgVwHint2, 0, 1, 300, 300);
				}
				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
				imgVwCheck.setEnabled(true);
				// insertVerticalText reads the unit from the field, so the field must still hold
				// the accepted value here.
				insertVerticalText();
				initTouchArea();
				canvasLayout.setEnabled(true);
				isValidateUnit = true;
			} 
			else 
			{
				int feedbackColor = ctx.getResources().getColor(R.color.l05_feedback);
				String instText = ctx.getString(R.string.l05_t1sc03_inst);
				txtVwInst.setText(instText);
				bottomPanel.setBackgroundColor(feedbackColor);
				AnimResourceUtil.transFadeView(instLayout, 0, 1, 0, -50, 0, 0,300, 0,false);
				AnimResourceUtil.fadeView(keypadLayout, 1, 0, 300, 0);
				mathUtilObj.fillRoundRectStroked(edtTxtUnit,
						Color.WHITE, feedbackColor, 2, 4);
				imgVwCloseInst.setVisibility(View.VISIBLE);
				findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
				findViewById(R.id.ImageViewShadowDown).setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				layParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				instLayout.setLayoutParams(layParam);
			}
		} 
		else 
		{
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);

		}
	}

	/**
	 * Drags the bar chosen on touch down by redrawing it from the baseline up to the finger's grid
	 * row on every move.
	 */
	public class canvasTouchListener implements View.OnTouchListener 
	{

		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) 
			{
				findTouchShape((int) event.getX(), (int) event.getY());
			} 
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (selVwId != -1) 
				{
					// Snaps to the cell edge above the finger: with 40 px cells, a y of 173
					// becomes 160, four blocks down.
					endX = (int) event.getX() - (int)event.getX() % BLOCK_SIZE;
					endY = (int) event.getY() - (int)event.getY() % BLOCK_SIZE;
					canvasLayout.removeView(findViewById(selVwId));
					// A drag above the canvas top gives a negative y; clamping it to 0 caps the
					// bar at the full 8 blocks.
					endY = (endY < 0)?0:endY;
					if (endY < BLOCK_SIZE * 8) 
					{
						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;
						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;
						// Storing the new top moves the bar's touch square with it, so the next
						// touch down and evaluateResponse both see the new height.
						barTouchArea[selVwId - 1000][1] = endY;
						// On screen 110 the odd-indexed bars, the second of each pair, take the
						// second year's colour.
						int shpFill = (screenNo == SCNO3 && (selVwId%2 != 0)) ?barColor2 : barColor1;
						canvasObj.createAndReturnShape(ctx, canvasLayout,
								shapeCoords, shpFill, shpFill,255).setId(selVwId);
						} 
					else 
					{
						// At or below the baseline the old drawing has already been removed and
						// nothing new is drawn, so the bar is left at zero height.
						barTouchArea[selVwId - 1000][1] = BLOCK_SIZE * 8;
					}
				}
			}

			return true;
		}
	}

	/**
	 * Tool buttons: a press swaps in the pressed image or a thicker border, and a release runs the
	 * action. Touches on the overlay match no case and are just consumed.
	 */
	public class ToolsTouchListener implements View.OnTouchListener 
	{
		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN) 
			{
				switch (v.getId()) 
				{
				case R.id.textViewReset:
					mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT,highltColor, 2, 16);
					if (!isShowAns)
						generateShowAns();
					break;
				case R.id.textViewShowAns:
					mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT,highltColor, 2, 16);
					// Builds the panel content on press, only once per screen thanks to isShowAns;
					// the release case below animates the panel in.
					if (!isShowAns)
						generateShowAns();
					break;
				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_29"));
					break;
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_19"));
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_31"));
					break;

				}
			} 
			else if (event.getAction() == MotionEvent.ACTION_UP) 
			{
				switch (v.getId()) 
				{
				case R.id.textViewReset:
					mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT,highltColor, 1, 16);
					resetScreen();
					break;
				case R.id.textViewShowAns:
					mathUtilObj.fillRoundRectStroked(v, Color.TRANSPARENT,highltColor, 1, 16);
					AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270,0, 1, 500);
					txtVwShowAns.setEnabled(false);
					imgVwCloseAns.setEnabled(true);
					canvasLayout.setEnabled(false);
					showAnsLayout.setEnabled(true);
					showAnsLayout.setClickable(true);
					break;
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
					imgVwCheck.setEnabled(false);
					evaluateResponse();
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_30"));
					AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270,1, 0, 500);
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					// The canvas is re-enabled only when no instruction is showing, so closing the
					// answer can't reopen dragging under a result or prompt.
					if (!(instLayout.getVisibility() == View.VISIBLE)) 
					{
						canvasLayout.setEnabled(true);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setClickable(false);
					}
					break;
				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_28"));
					// Without an accepted unit the instruction is the wrong-unit prompt, so
					// closing it returns to typing. Otherwise it is a check result, and the canvas
					// reopens only when the show-answer panel is closed, which is when its button
					// is enabled.
					if (!isValidateUnit) 
					{
						AnimResourceUtil.transFadeView(instLayout, 1, 0, 0, 0, 0,-50, 300, 0,false);
						AnimResourceUtil.fadeView(keypadLayout, 0, 1, 300, 0);
						imgVwCloseInst.setEnabled(false);
						resetEditText();
					} 
					else 
					{
						AnimResourceUtil.transFadeView(instLayout, 1,0, 0, 0, 0, 50, 300, 0,false);
						AnimResourceUtil.fadeView(overlayLayout, 1, 0, 300, 0);
						imgVwCheck.setEnabled(true);
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
						
						}
					break;
				}
			}
			return true;
		}
	}

	/**
	 * Keeps the unit field focused but hides the system keyboard, so digits come only from the
	 * on-screen keypad. On release it records the cursor position that later key presses use and
	 * shows the keypad. Returning true consumes the touch, so the field's own touch handling
	 * doesn't run.
	 */
	public class EditTextTouchListener implements View.OnTouchListener 
	{

		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.fillRoundRectStroked(v, Color.WHITE,highltColor, 2, 4);
			} 
			else if (event.getAction() == MotionEvent.ACTION_UP) 
			{
				mathUtilObj.fillRoundRectStroked(v, Color.WHITE, edtDefColor,2, 4);
				cursorPos = ((EditText) v).getSelectionStart();
				if (keypadLayout.getVisibility() == View.INVISIBLE)
					AnimResourceUtil.fadeView(keypadLayout, 0, 1, 300, 0);

				modStr = edtTxtUnit.getText().toString();
				imgVwEnter.setEnabled(true);
			}
			return true;
		}
	}

	/**
	 * On-screen keypad: a press shows a pressed background, and a release applies the key at
	 * cursorPos and stores the result in modStr. Enter returns right after validateUnit, so modStr
	 * isn't updated for it.
	 */
	public class KeypadTouchListener implements View.OnTouchListener {

		@SuppressWarnings({ "deprecation" })
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			String tempFile;
			if (event.getAction() == MotionEvent.ACTION_DOWN) 
			{
				// Enter, backspace and the digit keys each have their own pressed image.
				tempFile = (v == imgVwEnter) ? "t1_03_41": (v == imgVwBkSp) ? "t1_03_35": "t1_03_39";
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(tempFile)));
			} 
			else if (event.getAction() == MotionEvent.ACTION_UP) 
			{
				switch (v.getId()) {
				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage("t1_03_40")));
					validateUnit();
					return true;
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage("t1_03_34")));
					cursorPos = mathUtilObj.delText(edtTxtUnit, cursorPos);
					break;
				default:
					v.setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage("t1_03_38")));
					String dTxt = edtTxtUnit.getText().toString();
					// Caps the field at 3 characters, or 4 when it contains a point; once it holds
					// 100, for example, a further digit is ignored.
					int txtLen = (dTxt.contains(".")) ? 4 : 3;
					if (dTxt.length() >= txtLen)
						return true;
					cursorPos = mathUtilObj.appendText(edtTxtUnit, ((TextView) v).getText().toString(), cursorPos);
					break;
				}
				modStr = edtTxtUnit.getText().toString();
			}
			return true;
		}
	}

}
