/*
 * Runs an interactive bar-graph exercise: the learner enters a Y-axis unit on an on-screen keypad,
 * then drags bars on a grid to match a data table, then checks the result. The constructor
 * inflates the layout and calls declareParams, then initValues, then animateScreen, then registers
 * a destroy callback. declareParams finds the views and wires the listeners, and initValues fills
 * the table and axes for one of three screen numbers. After that the touch listeners drive
 * everything: an accepted unit in validateUnit draws the axis labels and resets the bars;
 * canvasTouchListener resizes bars recorded in barTouchArea; evaluateResponse compares them with
 * expected heights and places markers; resetScreen returns to unit entry. The shared state that
 * ties these steps together is barTouchArea, selVwId, shapeCoords, isValidateUnit and isShowAns.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc11;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.EditTextUtil;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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

public class CustomView extends MSView {

	private RelativeLayout rootContainer;

	/**
	 * The three screen numbers compared against screenNo to choose the table data, bar colours,
	 * expected bar heights, images and sound.
	 */
	public final  int SCNO1 = 107;
	public final  int SCNO2 = 108;
	public final  int SCNO3 = 110;
	
	public Context ctx;
	public int screenNo;
	public LinearLayout bottomPanel, instLayout;
	public RelativeLayout keypadLayout, showAnsLayout, graphArea, canvasLayout, overlayLayout;

	public int cursorPos, edtDefColor, highltColor;

	public String modStr;

	public TextView txtVwInst, txtVwReset, txtVwShowAns, txtVwHint, keypadTxtVw[], txtVwTable[][];

	public EditText edtTxtUnit;

	public ImageView imgVwCheck, imgVwBkSp, imgVwEnter, imgVwCloseInst, imgVwCloseAns, imgVwHint, 
	imgVwHint2;

	public int barColor1, barColor2, correctColor, incorrectColor;
	/**
	 * One entry per bar as {left x, top y} in canvasLayout pixels, or null until initTouchArea
	 * runs. A y of 8 * BLOCK_SIZE means an empty bar. A y of -2 * BLOCK_SIZE marks a bar that
	 * evaluateResponse has already judged correct.
	 */
	public int[][] barTouchArea;
	/**
	 * Index of the dragged bar plus 1000, which is also the view id of its drawn rectangle; -1
	 * when no bar is selected.
	 */
	public int selVwId;
	/**
	 * Grid baseline y (8 * BLOCK_SIZE), where every bar starts; a smaller y means a taller bar.
	 */
	public int initYPos;

	public int endX, endY;

	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;

	/**
	 * Corners of the bar being drawn: 0 and 1 are bottom-left and bottom-right on the baseline, 2
	 * and 3 are top-right and top-left at the dragged height.
	 */
	public Integer shapeCoords[][];

	/**
	 * Side of one grid cell; a bar is one block wide and each block of height is one unit of the
	 * entered interval.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);

	/**
	 * isShowAns makes the answer snapshot be built only once; isValidateUnit is true from an
	 * accepted unit until resetScreen, and it decides how the instruction panel is closed.
	 */
	public boolean isShowAns, isValidateUnit;

	/**
	 * ctx and screenNo must be stored before declareParams, because that method reads both for
	 * resources, bar colour and sound. declareParams must run before initValues, which uses the
	 * table cells and bar colours it sets up.
	 */
	public CustomView(Context ctx, int screenNo) {
		super(ctx);

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l05_t01_sc07, null);
		addView(rootContainer); MediaHelper.triggerRedraw();

		this.ctx = ctx;
		this.screenNo = screenNo;

		declareParams();
		initValues();
		animateScreen();
		disposeMediaPlayer();
	}

	private void animateScreen() {

		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0f, 1f, 0, -90, 0, 0, 
				450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0f, 1f, 0, -60, 0, 0, 
				300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0f, 1f, 500, 1500);
		AnimationUtil.fadeView(imgVwCheck, 0f, 1f, 500, 1500);

	}

	private void declareParams() {

		// Both helpers come from getInstance calls and are kept in fields for every later drawing
		// and background call.
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		TextView txtVwTableCol2RowLastQuar = (TextView) findViewById(R.id.textViewTable82), txtVwTableCol2RowSecondLastQuar = (TextView) findViewById(R.id.textViewTable81), txtVwXValLastQuar = (TextView) findViewById(R.id.textViewXVal7);

		txtVwTableCol2RowLastQuar.setVisibility(View.VISIBLE);
		txtVwTableCol2RowSecondLastQuar.setVisibility(View.VISIBLE);
		txtVwXValLastQuar.setVisibility(View.VISIBLE);

		// View ids of the 8x3 table cells, with rows as table rows and columns as label, first
		// series and second series.
		int[][] touchId = {
				{R.id.textViewTable11, R.id.textViewTable12, R.id.textViewTable13},
				{R.id.textViewTable21, R.id.textViewTable22, R.id.textViewTable23},
				{R.id.textViewTable31, R.id.textViewTable32, R.id.textViewTable33},
				{R.id.textViewTable41, R.id.textViewTable42, R.id.textViewTable43},
				{R.id.textViewTable51, R.id.textViewTable52, R.id.textViewTable53},
				{R.id.textViewTable61, R.id.textViewTable62, R.id.textViewTable63},
				{R.id.textViewTable71, R.id.textViewTable72, R.id.textViewTable73},
				{R.id.textViewTable81, R.id.textViewTable82, R.id.textViewTable33}
		};

		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);

		// The loop fills all 24 cells, so initValues can index any row even when fewer rows hold
		// data.
		txtVwTable = new TextView[8][3];

		for(int i = 0; i < 8; i++){

			txtVwTable[i][0] = (TextView) findViewById(touchId[i][0]);
			txtVwTable[i][1] = (TextView) findViewById(touchId[i][1]);
			txtVwTable[i][2] = (TextView) findViewById(touchId[i][2]);
		}

		int[] TxtVwResId = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, 
				R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5,
				R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8,
				R.id.textViewKey9};

		keypadTxtVw = new TextView[10];

		// Every digit key shares KeypadTouchListener, which inserts the key's own text.
		for(int i = 0; i < 10; i++){
			keypadTxtVw[i] = (TextView) findViewById(TxtVwResId[i]);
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
		edtTxtUnit = (EditText)findViewById(R.id.editTextUnit);


		edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		correctColor = ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		// On SCNO1 the first series gets a different colour from the other screens; barColor2 is
		// used only for SCNO3's second series.
		barColor1 = screenNo == SCNO1 ? ctx.getResources().getColor(R.color.l05_barcolor1) : ctx.getResources().getColor(R.color.l05_barcolor2);
		barColor2 = ctx.getResources().getColor(R.color.l05_barcolor3);

		// Each tool button gets its own ToolsTouchListener instance; the listener keeps no state
		// and switches on the view id.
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

		// Android dispatches an OnTouchListener only to an enabled view, so disabling the canvas
		// and check button keeps bar drawing and checking off until validateUnit accepts a unit.
		canvasLayout.setEnabled(false);
		edtTxtUnit.setLongClickable(false);
		imgVwCheck.setEnabled(false);

		// All four corners are filled before the first draw, because findTouchShape sets 0 and 1
		// and the move handler sets 2 and 3.
		shapeCoords = new Integer[4][2];
		isShowAns = false;
		isValidateUnit = false;

		mathUtilObj.setBorderedBackground(txtVwReset, 0, highltColor, 1, 16f);
		mathUtilObj.setBorderedBackground(txtVwShowAns, 0, highltColor, 1, 16f);
		mathUtilObj.setBorderedBackground(edtTxtUnit, -1, edtDefColor, 2, 4f);

		mathUtilObj.setRoundedBackground(txtVwHint, ctx.getResources().
				getColor(R.color.l05_textcolor), 4f);

		// Gives the first series header cell a fixed height scaled from 80, so the two-line header
		// has room.
		TextView txtVwTableCell = (TextView) findViewById(R.id.textViewTable12);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, MkWidgetUtil.getDpAsPerResolutionX(150));
		int height = MkWidgetUtil.getDpAsPerResolutionX(80);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
		txtVwTableCell.setLayoutParams(parms);

		// Audio plays as soon as the views are wired, before initValues fills the table.
		String soundName = screenNo == SCNO3 ? "cbse_g07_s01_l03_t03_sc18" : "cbse_g07_s01_l03_t02_sc07";
		MediaHelper.playAudio(soundName);
	}

	private void disposeMediaPlayer() {
		
		// On screen destroy the callback calls the inherited disposeAll and then releases the main
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Picks the expected top y of each bar for the screen, marks each bar right or wrong with an
	 * image, then shows the result panel. Each expected y is 8 * BLOCK_SIZE minus value/interval
	 * blocks. For example, on SCNO1 with unit 5, Sunday's 40 is 8 blocks, so y is 0, and Monday's
	 * 10 is 2 blocks, so y is 6 * BLOCK_SIZE.
	 */
	private void evaluateResponse() {

		int[] correctYCoord = null;

		if(screenNo == SCNO1){

			if(ViewHelper.isTextEqual(edtTxtUnit, "5"))
				correctYCoord = new int[]{0, BLOCK_SIZE * 6, BLOCK_SIZE * 3, BLOCK_SIZE * 2, BLOCK_SIZE * 5, BLOCK_SIZE, BLOCK_SIZE * 4};
			else
				correctYCoord = new int[]{BLOCK_SIZE * 4, BLOCK_SIZE * 6, BLOCK_SIZE * 5, BLOCK_SIZE * 7};

		}else if(screenNo == SCNO2){

			correctYCoord = new int[]{BLOCK_SIZE * 3, BLOCK_SIZE * 2, BLOCK_SIZE * 5, BLOCK_SIZE * 5};

		}else if(screenNo == SCNO3){

			correctYCoord = new int[]{0, BLOCK_SIZE * 4, BLOCK_SIZE * 5, BLOCK_SIZE * 3, BLOCK_SIZE, 0, BLOCK_SIZE * 3, BLOCK_SIZE * 2};
		}

		boolean isWrong = false;

		// Only the first correctYCoord.length bars are checked. On SCNO2 that is 4 of the 7 bars;
		// on SCNO3 all 8 bars are checked, in team pairs of 2013-14 then 2014-15.
		for (int i = 0; i < correctYCoord.length; i++) {

			String imgPath;

			// A bar is wrong only if its height differs and it is not already marked correct. A
			// correct bar gets y = -2 * BLOCK_SIZE, so it stays correct on every later check, and
			// findTouchShape keeps its marker.
			if(barTouchArea[i][1] != correctYCoord[i] && barTouchArea[i][1] > -BLOCK_SIZE){

				imgPath = "t1_11_04";
				isWrong = true;

			}else{

				barTouchArea[i][1] = -2 * BLOCK_SIZE;

				imgPath = "t1_11_03";
			}

			ImageView svgLayoutObj = new ImageView(ctx);

			svgLayoutObj.setImageBitmap(MediaHelper.loadImage(imgPath));
			svgLayoutObj.setX(barTouchArea[i][0]);

			int correctCoord;

			// As a worked case, take a BLOCK_SIZE of 40 and an expected y of 120. A correct bar
			// has y = -80, so this gives -120, which is then replaced by 120 - 40 = 80. A wrong
			// bar at y 200 gets its marker at 160.
			correctCoord = barTouchArea[i][1] - BLOCK_SIZE;

			// marker goes one block above the bar; reset bars use the expected height instead
			if(correctCoord < 0 && correctYCoord[i] == 0)
				correctCoord = correctYCoord[i];
			else if(correctCoord < 0 && correctYCoord[i] != 0)
				correctCoord = correctYCoord[i] - BLOCK_SIZE;

			svgLayoutObj.setY((float)correctCoord);

			// The marker id is 1500 plus the bar index, so checking again replaces each marker
			// instead of stacking a second one.
			canvasLayout.removeView(findViewById(1500 + i));
			svgLayoutObj.setId(1500 + i);
			canvasLayout.addView(svgLayoutObj, new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(40), MkWidgetUtil.getDpAsPerResolutionX(40)));
		}

		// The bottom panel colour, the text, and whether the close button is shown all follow
		// isWrong. With the close button gone after a correct answer, the panel can only be
		// cleared by reset.
		int bgColor = isWrong ? incorrectColor : correctColor;
		bottomPanel.setBackgroundColor(bgColor);

		String instText = ctx.getString(isWrong ? R.string.l05_incorrect_text : R.string.l05_correct_text);
		txtVwInst.setText(instText);

		imgVwCloseInst.setVisibility(isWrong ? View.VISIBLE : View.GONE);

		AnimationUtil.fadeView(overlayLayout, 0f, 1f, 300, 0);
		AnimationUtil.fadeTranslateView(instLayout, 0f, 1f, 0, 50, 0, 0, 300, 0, false);

		// The canvas stays disabled after a correct answer; after a wrong one it is re-enabled so
		// the bars can be corrected.
		canvasLayout.setEnabled(isWrong);

		// Pins the feedback panel to the bottom, matching its slide-in from +50. validateUnit pins
		// the unit error to the top instead.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(params);

		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
	}

	/**
	 * Runs on each ACTION_DOWN on the canvas. It fades out any visible hint and selects the first
	 * bar whose stored point isPointNearPoint accepts within one block, seeding the bottom corners
	 * of shapeCoords from that bar.
	 */
	private void findTouchShape(int touchX, int touchY) {

		if(txtVwHint.getVisibility() == View.VISIBLE){

			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1f, 0f, 300, 0);

			if(screenNo == SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1f, 0f, 300, 0);
		}

		// Cleared first, so a touch that misses every bar leaves the move handler doing nothing.
		selVwId = -1;

		if(barTouchArea != null){

			for(int k = 0; k < barTouchArea.length; k++){

				if(mathUtilObj.isPointNearPoint(barTouchArea[k], touchX, touchY, BLOCK_SIZE, BLOCK_SIZE)){

					selVwId = 1000 + k;

					shapeCoords[0][0] = barTouchArea[k][0];
					shapeCoords[0][1] = initYPos;

					shapeCoords[1][0] = barTouchArea[k][0] + BLOCK_SIZE;
					shapeCoords[1][1] = initYPos;

					break;
				}
			}

			// On every press, even one that hits no bar, removes the markers of bars not yet
			// judged correct (y >= 0). Markers of correct bars stay in place.
			for (int i = 0; i < barTouchArea.length; i++) {

				if(barTouchArea[i][1] >= 0 && findViewById(1500 + i) != null)
					canvasLayout.removeView(findViewById(1500 + i));
			}
		}
	}

	/**
	 * Builds the show-answer panel once, setting isShowAns on the first press of Reset or Show
	 * Answer. It snapshots the table layout into an image and loads a screen-specific graph image.
	 */
	private void generateShowAns() {

		isShowAns = true;
		canvasLayout.setEnabled(false);

		ImageView imgVwTableShowAns, imgVwGraphShowAns;
		RelativeLayout rlShowAnsTable;
		RelativeLayout.LayoutParams lytPrmsRlTable, lytPrmsIvTable, lytPrmsTvXAxis, lytPrmsIvGraph;

		rlShowAnsTable = (RelativeLayout) findViewById(R.id.showAnsTable);
		lytPrmsRlTable = new RelativeLayout.LayoutParams(screenNo == SCNO3 ? MkWidgetUtil.getDpAsPerResolutionX(890) : MkWidgetUtil.getDpAsPerResolutionX(960), MkWidgetUtil.getDpAsPerResolutionX(540));
		lytPrmsRlTable.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlShowAnsTable.setLayoutParams(lytPrmsRlTable);

		imgVwTableShowAns = (ImageView) findViewById(R.id.ivTableShowAns);
		imgVwGraphShowAns = (ImageView) findViewById(R.id.ivGraphShowAns);

		// The table is copied as it is at that press, into imgVwTableShowAns.
		mathUtilObj.copyViewToImage(findViewById(R.id.tableLayout), imgVwTableShowAns);

		lytPrmsIvTable = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lytPrmsIvTable.setMargins(MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0);
		imgVwTableShowAns.setLayoutParams(lytPrmsIvTable);

		int imgWidthHeight[] = screenNo == SCNO3 ? new int[]{502, 396} : new int[]{680, 460};

		// The base sizes 502x396 (SCNO3) or 680x460 are scaled through scaleDpArray before they
		// are used as the graph image's layout size.
		imgWidthHeight = mathUtilObj.scaleDpArray(imgWidthHeight);

		String imgPath = "";

		if(screenNo == SCNO1)
			imgPath = "t2_11";
		else if(screenNo == SCNO2)
			imgPath = "t1_08_01";
		else
			imgPath = "t1_10_01";

		imgVwGraphShowAns.setImageBitmap(MediaHelper.loadImage(imgPath));

		lytPrmsIvGraph = new RelativeLayout.LayoutParams(imgWidthHeight[0], imgWidthHeight[1]);
		lytPrmsIvGraph.setMargins(MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO3 ? 350 : 260), 
				MkWidgetUtil.getDpAsPerResolutionX(65), 0, 0);
		imgVwGraphShowAns.setLayoutParams(lytPrmsIvGraph);

		TextView txtVwYAxisUnit = (TextView) findViewById(R.id.textViewShowAnsUnit);
		txtVwYAxisUnit.setText("One unit on Y-axis = 5 chocolates");

		lytPrmsTvXAxis = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lytPrmsTvXAxis.setMargins(MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(56), 0, 0);
		txtVwYAxisUnit.setLayoutParams(lytPrmsTvXAxis);
	}

	/**
	 * Resets every bar to empty and positions the hint images. It is called on an accepted unit
	 * and on reset, and each call throws away any bar heights drawn before.
	 */
	private void initTouchArea() {

		initYPos = 8 * BLOCK_SIZE;

		int[] touchX;

		// SCNO3 places 8 bars as four adjacent pairs at 1-2, 4-5, 7-8 and 10-11 blocks, one pair
		// per team. The other screens place 7 single bars every two blocks from 2 to 14.
		if(screenNo == SCNO3)
			touchX = new int[]{BLOCK_SIZE, 2 * BLOCK_SIZE, 4 * BLOCK_SIZE, 5 * BLOCK_SIZE, 
					7 * BLOCK_SIZE, 8 * BLOCK_SIZE, 10 * BLOCK_SIZE, 11 * BLOCK_SIZE};
		else
			touchX = new int[]{2 * BLOCK_SIZE, 4 * BLOCK_SIZE, 6 * BLOCK_SIZE, 8 * BLOCK_SIZE, 
					10 * BLOCK_SIZE, 12 * BLOCK_SIZE, 14 * BLOCK_SIZE};

		barTouchArea = new int[touchX.length][2];

		for (int i = 0; i < touchX.length; i++) {

			barTouchArea[i][0] = touchX[i];
			barTouchArea[i][1] = initYPos;
		}

		String imgName;

		if(screenNo == SCNO1)
			imgName = "t1_07_02";
		else if(screenNo == SCNO2)
			imgName = "t1_08_02";
		else
			imgName = "t1_10_02";

		imgVwHint.setImageBitmap(MediaHelper.loadImage(imgName));
		imgVwHint.setX(screenNo == SCNO3 ? touchX[1] : touchX[0]);
		// Sets the hint's y to 6 scaled units below the baseline minus its current height, so the
		// hint sits on the baseline over its bar.
		imgVwHint.setY(initYPos - imgVwHint.getHeight() +  MkWidgetUtil.getDpAsPerResolutionX(6));

		if(screenNo == SCNO3){

			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
			imgVwHint2.setX(touchX[0]);
			imgVwHint2.setY(initYPos - imgVwHint2.getHeight() +  MkWidgetUtil.getDpAsPerResolutionX(6));
		}
	}

	/**
	 * Fills the table, X-axis labels, legend, axis titles and grid for the screen. For each of
	 * rowValues, col1RowValues and col2RowValues, index 0 is the header and the later entries are
	 * data rows.
	 */
	private void initValues() {

		String[] rowValues, col1RowValues, col2RowValues = null;

		if(screenNo == SCNO3){
			rowValues = new String[]{"Cricket teams", "India", "Pakistan", "Australia", "England"};
			col1RowValues = new String[]{"2013-14", "80%", "30%", "70%", "50%"};
			col2RowValues = new String[]{"2014-15", "40%", "50%", "80%", "60%"};
		}
		else{

			rowValues = new String[]{"Days", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

			if(screenNo == SCNO1)
				col1RowValues = new String[]{"Number of \nChocolates Sold", "40", "10", "25", "30", "15", "35", "20"};
			else if(screenNo == SCNO2)
				col1RowValues = new String[]{"Class 8", "50", "60", "30", "30"};
			else
				col1RowValues = new String[]{"2013-14", "80%", "30%", "70%", "50%"};
		}

		int[] txtVwXId = {R.id.textViewXVal1, R.id.textViewXVal2, R.id.textViewXVal3, 
				R.id.textViewXVal4, R.id.textViewXVal5, R.id.textViewXVal6, R.id.textViewXVal7};
		TextView[] txtVw;

		txtVw = new TextView[7];

		// X labels skip the header row, so SCNO3's 5 entries give 4 team labels and the day
		// screens give 7.
		for(int i = 0; i < txtVw.length && i + 1 < rowValues.length; i++){

			txtVw[i] = (TextView) findViewById(txtVwXId[i]);
			txtVw[i].setText(rowValues[i + 1]);
			MediaHelper.setTextSizeDp(txtVw[i],16);

			// Label 3 gets its own width of 90 scaled units, and labels 3 to 6 are nudged left by
			// 4 scaled units; the other labels are two blocks wide.
			int width = i == 3 ? MkWidgetUtil.getDpAsPerResolutionX(90): 2 * BLOCK_SIZE, leftMargin = 0;

			if(i == 0){
				leftMargin = MkWidgetUtil.getDpAsPerResolutionX(18);
			}
			else if(i == 3 || i == 4 || i == 5 || i == 6)
				leftMargin = MkWidgetUtil.getDpAsPerResolutionX(-4);

			txtVw[i].setLayoutParams(returnLayoutParams(width, leftMargin));
		}

		View dimensLayout;
		RelativeLayout.LayoutParams lytPrmsDimens;
		ImageView imgDimens1, imgDimens2;
		TextView txtDimens1, txtDimens2;

		dimensLayout = findViewById(R.id.dimensLayout);
		lytPrmsDimens = ViewHelper.createRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
		lytPrmsDimens.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(12), screenNo == SCNO3 ? 
				MkWidgetUtil.getDpAsPerResolutionX(42) : MkWidgetUtil.getDpAsPerResolutionX(24), 0);
		dimensLayout.setLayoutParams(lytPrmsDimens);

		imgDimens1 = (ImageView) findViewById(R.id.imageViewDimen1);
		imgDimens2 = (ImageView) findViewById(R.id.imageViewDimen2);
		txtDimens1 = (TextView) findViewById(R.id.textViewDimen1);
		txtDimens2 = (TextView) findViewById(R.id.textViewDimen2);

		imgDimens1.setBackgroundColor(barColor1);
		imgDimens2.setBackgroundColor(barColor2);

		String dimensColText;

		if(screenNo == SCNO1)
			dimensColText = "Number of Chocolates Sold";
		else if(screenNo == SCNO2)
			dimensColText = "Class 8";
		else
			dimensColText = "2013-14";

		txtDimens1.setText(dimensColText);
		txtDimens2.setText("2014-15");

		// Only SCNO3 has a second series, so the other screens hide the third table column and the
		// second legend entry.
		if(screenNo != SCNO3){

			findViewById(R.id.column3).setVisibility(View.GONE);
			imgDimens2.setVisibility(View.INVISIBLE);
			txtDimens2.setVisibility(View.INVISIBLE);
		}

		findViewById(R.id.column1).setLayoutParams(new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO3 ? 124 : 112), LayoutParams.WRAP_CONTENT));

		((TextView) findViewById(R.id.textViewUnit)).setText(screenNo == SCNO3 ? "%" : "chocolates");
		((TextView) findViewById(R.id.textViewUnitX)).setText(screenNo == SCNO3 ? "Cricket teams" : "Days");
		((TextView) findViewById(R.id.textViewUnitY)).setText(screenNo == SCNO3 ? "Percentage(%)" : "Number of chocolates sold");

		findViewById(R.id.textViewUnitY).setX(-(screenNo == SCNO3 ? MkWidgetUtil.getDpAsPerResolutionX(36) : MkWidgetUtil.getDpAsPerResolutionX(68)));

		if(screenNo == SCNO3){

			txtVwTable[0][1].setBackgroundColor(barColor1);
			txtVwTable[0][2].setBackgroundColor(barColor2);

			((TextView) findViewById(R.id.textViewQues)).setText(ctx.getString(R.string.l05_t1sc10_header));
			((TextView) findViewById(R.id.textViewStep)).setText(ctx.getString(R.string.l05_t1sc10_subheader));
		}

		// Stops at the shortest array, so SCNO2's 5-entry column fills only the header and four
		// rows. col2RowValues is read only on SCNO3, the one screen where it is not null.
		for(int i = 0; i < txtVwTable.length && i < rowValues.length && i < col1RowValues.length; i++){

			txtVwTable[i][0].setText(rowValues[i]);
			txtVwTable[i][1].setText(col1RowValues[i]);

			if(screenNo == SCNO3)
				txtVwTable[i][2].setText(col2RowValues[i]);
		}

		final int[] rowsAndColumns = (screenNo == SCNO3) ?  new int[]{9, 11} : new int[]{9, 15};

		RelativeLayout gridLayout;
		RelativeLayout.LayoutParams gridPrms;

		gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		// The grid is 14 by 8 blocks, plus one pixel so the last grid line fits, and it is shifted
		// one block right to leave room for the Y labels.
		gridPrms = new RelativeLayout.LayoutParams(14 * BLOCK_SIZE + 1, 8 * BLOCK_SIZE + 1);
		gridPrms.setMargins(BLOCK_SIZE - 1, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
		gridLayout.setLayoutParams(gridPrms);

		canvasObj.addColorBar(ctx, gridLayout, 255, BLOCK_SIZE, rowsAndColumns);

		edtTxtUnit.requestFocus();

	}

	/**
	 * Draws nine Y-axis labels from 8 * interval down to 0, one per block; for example, interval 5
	 * gives 40, 35, and so on down to 0.
	 */
	private void insertVerticalText() {

		String[] txtStr = new String[9];
		Integer coords[][] = new Integer[9][2];

		int interval = EditTextUtil.intValue(edtTxtUnit);

		for (int i = 0; i < txtStr.length; i++) {

			txtStr[i] = String.valueOf(interval * (8 - i));

			// Right-aligns the numbers: one-digit labels get a left pad of 12 scaled units,
			// two-digit labels 6, and wider labels none.
			int paddingX = Integer.parseInt(txtStr[i]) < 10 ? MkWidgetUtil.getDpAsPerResolutionX(12) : Integer.parseInt(txtStr[i]) < 100 ? MkWidgetUtil.getDpAsPerResolutionX(6) : 0;
			coords[i][0] = paddingX;
			coords[i][1] = i * BLOCK_SIZE + MkWidgetUtil.getDpAsPerResolutionX(12);
		}

		View view = canvasObj.addLabeledGridDefault(ctx, graphArea, coords, txtStr, ctx.getResources().getColor(R.color.l05_textcolor));
		// Gets id 101 so resetScreen can remove this label view.
		view.setId(101);
	}

	private void resetEditText() {

		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);

		// cursorPos and modStr are cleared together with the text, so the next key press inserts
		// at position 0.
		cursorPos = 0;
		modStr = "";

		mathUtilObj.setBorderedBackground(edtTxtUnit, -1, edtDefColor, 2, 4f);
	}

	/**
	 * Returns the screen to unit entry: it shows the overlay and keypad, hides the instruction
	 * panel and hints, disables check and canvas, removes all bars, markers and Y labels, and then
	 * resets the bars and text box.
	 */
	private void resetScreen() {

		if(overlayLayout.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(overlayLayout, 0f, 1f, 500, 0);

		AnimationUtil.fadeView(keypadLayout, 0f, 1f, 500, 0);

		// The panel slides out the way it came in: down (+50) for check feedback while the unit is
		// accepted, up (-50) for the unit error shown at the top.
		if(instLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateView(instLayout, 1f, 0f, 0, 0, 0, isValidateUnit ? 50 : -50, 300, 0, false);

		if(imgVwHint.getVisibility() == View.VISIBLE){

			AnimationUtil.fadeView(imgVwHint, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 500, 0);

			if(screenNo == SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1f, 0f, 500, 0);
		}

		isValidateUnit = false;

		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);
		imgVwCloseInst.setVisibility(View.VISIBLE);
		imgVwCloseInst.setEnabled(true);

		// Removes every bar rectangle and result marker together; initTouchArea below resets the
		// stored heights to match.
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);

		graphArea.removeView(findViewById(101));

		initTouchArea();
		resetEditText();
	}

	private LinearLayout.LayoutParams returnLayoutParams(int width, int leftMargin) {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		params.setMargins(leftMargin, 0, 0, 0);

		return params;
	}

	/**
	 * Locks input while the entered unit is judged. An empty entry just unlocks it again. An
	 * accepted unit stays locked, so it can change only through reset.
	 */
	private void validateUnit(){

		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);

		String enteredUnit = edtTxtUnit.getText().toString();

		if(enteredUnit.equals(""))
		{
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);
			return;
		}

		// SCNO1 accepts 5, the other screens 10. evaluateResponse then picks its expected heights by
		// whether the entered text is exactly "5".
		if(screenNo == SCNO1 ? enteredUnit.equals("5") : enteredUnit.equals("10")){

			AnimationUtil.fadeView(overlayLayout, 1f, 0f, 500, 0);
			AnimationUtil.fadeView(keypadLayout, 1f, 0f, 500, 0);

			if(txtVwHint.getVisibility() == View.INVISIBLE){

				AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
				AnimationUtil.fadeView(imgVwHint, 0f, 1f, 300, 300);

				if(screenNo == SCNO3)
					AnimationUtil.fadeView(imgVwHint2, 0f, 1f, 300, 300);
			}

			imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
			imgVwCheck.setEnabled(true);

			// insertVerticalText runs first because it reads the interval from edtTxtUnit;
			// initTouchArea then starts every bar empty on the new scale.
			insertVerticalText();
			initTouchArea();

			canvasLayout.setEnabled(true);

			isValidateUnit = true;

		}else{

			// A wrong unit shows the instruction at the top with the feedback colour on the panel
			// and on the text box border. The keypad hides until the close button clears the
			// entry.
			int color = ctx.getResources().getColor(R.color.l05_feedback);

			txtVwInst.setText(ctx.getString(R.string.l05_t1sc03_inst));
			bottomPanel.setBackgroundColor(color);

			AnimationUtil.fadeTranslateView(instLayout, 0f, 1f, 0, -50, 0, 0, 300, 0, false);
			AnimationUtil.fadeView(keypadLayout, 1f, 0f, 300, 0);

			mathUtilObj.setBorderedBackground(edtTxtUnit, -1, color, 2, 4f);
			imgVwCloseInst.setVisibility(View.VISIBLE);

			findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
			findViewById(R.id.ImageViewShadowDown).setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			instLayout.setLayoutParams(params);
		}
	}

	/**
	 * Handles the on-screen keypad, the only way text reaches edtTxtUnit, since
	 * EditTextTouchListener hides the system keyboard. On press it shows a pressed image; on
	 * release it acts.
	 */
	public class KeypadTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(event.getAction() == MotionEvent.ACTION_DOWN){

				String path;

				if(v == imgVwEnter)
					path = "t1_03_41";
				else if(v == imgVwBkSp)
					path = "t1_03_35";
				else
					path = "t1_03_39";

				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(path)));

			}else if(event.getAction() == MotionEvent.ACTION_UP){

				switch (v.getId()) {

				// Enter returns at once, so modStr is not updated on this path.
				case R.id.imageViewEnter:

					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));

					validateUnit();

					return true;

				case R.id.imageViewBckSp:

					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_34")));

					// deleteChar returns the new cursor position, which is kept for the next
					// insert.
					cursorPos = mathUtilObj.deleteChar(edtTxtUnit,cursorPos);
					break;

				default:

					v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_38")));

					String content = edtTxtUnit.getText().toString();
					// Caps the entry at 3 characters, or 4 if it contains a dot. For example,
					// "125" ignores any further digit.
					int length =  content.contains(".") ? 4 : 3;

					if(content.length() >= length)
						return true;

					cursorPos = mathUtilObj.insertText(edtTxtUnit, ((TextView) v).getText().toString(), cursorPos);

					break;
				}

				modStr = edtTxtUnit.getText().toString();
			}

			// Every touch is consumed, so the key views run no default handling.
			return true;
		}	
	}

	/**
	 * Drives bar drawing: a press selects a bar through findTouchShape, and each move redraws the
	 * selected bar up to the touched grid line.
	 */
	public class canvasTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(event.getAction() == MotionEvent.ACTION_DOWN)
				findTouchShape((int) event.getX(), (int) event.getY());

			else if(event.getAction() == MotionEvent.ACTION_MOVE){

				if(selVwId != -1){

					int setVal = 0;

					// Snaps down to a block edge; with a BLOCK_SIZE of 40, y 173 becomes 160. For
					// a negative y, Java's remainder keeps the sign, so -50 becomes -40, which the
					// clamp below raises to 0.
					endX = (int) event.getX() - (int) event.getX() % BLOCK_SIZE;
					endY = (int) event.getY() - (int) event.getY() % BLOCK_SIZE;

					// The old rectangle is removed before the range check, so dragging to or below
					// the baseline leaves the bar empty.
					canvasLayout.removeView(findViewById(selVwId));

					if(endY < 0)
						endY = 0;

					if(endY < 8 * BLOCK_SIZE){

						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;

						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;

						barTouchArea[selVwId - 1000][1] = endY;

						// On SCNO3 the odd indexes are the 2014-15 bars of each pair and take
						// barColor2, which matches the table header colours set in initValues.
						int colorId = screenNo == SCNO3 && selVwId % 2 != 0 ? barColor2 : barColor1;

						canvasObj.addIntegerGrid(ctx, canvasLayout, shapeCoords, colorId, colorId).setId(selVwId);

					}else{

						// At or below the baseline, the bar's height is stored as empty.
						setVal = (BLOCK_SIZE * 8);

						barTouchArea[selVwId - 1000][1] = setVal;
					}
				}
			}

			return true;
		}	
	}

	/**
	 * Handles the check, reset, show-answer and close buttons, and the overlay. A press changes
	 * the button's look; a release performs the action. The default branches only consume the
	 * touch, which is all the overlay's listener does.
	 */
	public class ToolsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(event.getAction() == MotionEvent.ACTION_DOWN){

				switch (v.getId()) {

				case R.id.imageViewCheck:

					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_19"));
					break;

				case R.id.imageViewCloseInst:

					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_29"));
					break;

				case R.id.imageViewCloseAns:

					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_31"));
					break;

				case R.id.textViewReset:
				case R.id.textViewShowAns:

					// Reset and Show Answer thicken their border on press, and either press builds
					// the answer snapshot if it does not exist yet.
					mathUtilObj.setBorderedBackground(v, 0, highltColor, 2, 16f);

					if(!isShowAns)
						generateShowAns();

					return true;

				default:
					return true;
				}

			}else if(event.getAction() == MotionEvent.ACTION_UP){

				switch (v.getId()) {

				// Check disables itself before evaluateResponse, so it cannot be pressed twice
				// until the feedback panel is closed.
				case R.id.imageViewCheck:

					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
					imgVwCheck.setEnabled(false);

					evaluateResponse();

					break;

				case R.id.textViewReset:

					mathUtilObj.setBorderedBackground(v, 0, highltColor, 1, 16f);

					resetScreen();

					break;

				case R.id.textViewShowAns:

					mathUtilObj.setBorderedBackground(v, 0, highltColor, 1, 16f);

					AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);

					// Disabling the Show Answer button stops its listener until the panel is
					// closed. The canvas is also locked while the answer is shown.
					txtVwShowAns.setEnabled(false);
					imgVwCloseAns.setEnabled(true);

					canvasLayout.setEnabled(false);
					showAnsLayout.setEnabled(true);
					showAnsLayout.setClickable(true);

					break;

				case R.id.imageViewCloseInst:

					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_28"));

					// Before a unit is accepted, closing the instruction clears the wrong entry
					// and brings back the keypad. After a unit is accepted, it re-enables check
					// and lets the canvas draw only if the answer panel is not open.
					if(!isValidateUnit){

						AnimationUtil.fadeTranslateView(instLayout, 1f, 0f, 0, 0, 0, -50, 300, 0, false);
						AnimationUtil.fadeView(keypadLayout, 0f, 1f, 300, 0);

						imgVwCloseInst.setEnabled(false);
						resetEditText();

					}else{

						AnimationUtil.fadeTranslateView(instLayout, 1f, 0f, 0, 0, 0, 50, 300, 0, false);
						AnimationUtil.fadeView(overlayLayout, 1f, 0f, 300, 0);

						imgVwCheck.setEnabled(true);
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
					}

					break;

				case R.id.imageViewCloseAns:

					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_30"));

					AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);

					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);

					// The canvas comes back only when no instruction panel is still showing.
					if(instLayout.getVisibility() != View.VISIBLE){

						canvasLayout.setEnabled(true);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setClickable(false);
					}

					break;

				default:
					break;
				}	
			}

			return true;
		}	
	}

	/**
	 * Keeps the system keyboard hidden and records the cursor for keypad edits. Because true is
	 * returned, the EditText's own touch handling is skipped, so the cursor comes from its
	 * existing selection.
	 */
	public class EditTextTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, -1, highltColor, 2, 4f);

				break;

			case MotionEvent.ACTION_UP:

				mathUtilObj.setBorderedBackground(v, -1, edtDefColor, 2, 4f);
				cursorPos = ((EditText)v).getSelectionStart();  

				// Tapping the box brings the keypad back if it was hidden, and enables enter.
				if(keypadLayout.getVisibility() == View.INVISIBLE)
					AnimationUtil.fadeView(keypadLayout, 0f, 1f, 300, 0);

				modStr = edtTxtUnit.getText().toString();
				imgVwEnter.setEnabled(true);

				break;

			default:
				break;
			}

			return true;
		}
	}
}
