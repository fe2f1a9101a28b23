/*
 * Builds an interactive bar-graph screen: it fills a data table and asks for a Y-axis unit typed
 * on an on-screen keypad, and once "4" is accepted it lets the learner drag bars up from a grid
 * baseline and then check them. declareParams binds views, colors and listeners, and must run
 * before initValues, which reads txtVwTable and the bar colors. validateUnit builds the vertical
 * labels and the per-bar touch areas before it enables the canvas and the check button, so
 * barTouchArea exists before any bar is dragged or evaluated. The listeners share barTouchArea,
 * shapeCoords, selVwId, cursorPos and modStr, and child views are tracked by fixed ids: 101 for
 * the label grid, 1000+i for bars and 1500+i for result marks.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc10;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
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
 * Screen view built on MSView; its state lives in public fields that the inner touch listeners
 * read and change directly.
 */
public class CustomView extends MSView {

	/**
	 * Screen numbers compared with screenNo to choose expected bar heights, colors, audio, labels
	 * and the bar layout; SCNO3 uses eight bars in pairs, the other screens six.
	 */
	public final int SCNO1 = 107, SCNO2 = 108, SCNO3 = 110;
	/**
	 * Grid cell size in pixels, scaled from 40 dp. Every bar x, snapped drag y, baseline and
	 * expected height is a multiple of it; with a value of 40 the baseline is 8 * 40 = 320.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);
	/**
	 * Colors are resolved once in declareParams; barColor1 depends on the screen number.
	 */
	public int screenNo, edtDefColor, correctColor, incorrectColor,
			highltColor, barColor1, barColor2;
	public Context ctx;
	public WidgetHelper mathUtilObj;
	public LinearLayout bottomPanel, instLayout;
	public RelativeLayout keypadLayout, graphArea, canvasLayout, showAnsLayout,
			overlayLayout;
	public EditText edtTxtUnit;
	public ImageView imgVwCheck, imgVwCloseInst, imgVwBkSp, imgVwEnter,
			imgVwCloseAns, imgVwHint, imgVwHint2;
	public TextView txtVwInst, txtVwReset, txtVwHint, txtVwShowAns;
	/**
	 * Index i holds the key for digit i, so the keypad listener can insert the key's own text.
	 */
	public TextView[] keypadTxtVw;
	/**
	 * Seven rows by three columns; row 0 holds the headers.
	 */
	public TextView[][] txtVwTable;
	public ViewFactory canvasObj;
	/**
	 * Four corners of the rectangle being dragged: [0] and [1] sit on the baseline at the bar's
	 * left and right edges, and [2] and [3] at the snapped top endY.
	 */
	public Integer[][] shapeCoords;
	public String modStr;
	/**
	 * isShowAns stops the answer panel from being built twice; isValidateUnit turns true once the
	 * unit is accepted and chooses the branches taken by close-instruction and reset.
	 */
	public boolean isShowAns, isValidateUnit;
	/**
	 * initYPos is the baseline, 8 cells down; selVwId is 1000 plus the index of the dragged bar,
	 * or -1 when no bar is selected.
	 */
	public int cursorPos, endX, endY, initYPos, selVwId;
	/**
	 * One row per bar: [0] is the bar's left x and [1] its current top y. initYPos means zero
	 * height, and -2 * BLOCK_SIZE marks a bar already judged correct by evaluateResponse.
	 */
	public int[][] barTouchArea;
	
	private RelativeLayout rootContainer;

	/**
	 * 
	 * @param MainScreen
	 *            : Activity screen
	 * @param nScreenNo
	 *            : Screen Number
	 */
	public CustomView(Context MainScreen, int nScreenNo) {
		super(MainScreen);


		// Inflated with no parent and then added as this view's child, so every later findViewById
		// looks inside this layout.
		rootContainer = (RelativeLayout) ((LayoutInflater) MainScreen
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g08_s01_l05_t01_sc07, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		ctx = MainScreen;
		screenNo = nScreenNo;
		// declareParams comes first: initValues and animateScreen use the views and colors it
		// binds.
		declareParams();
		initValues();
		animateScreen();
		// Registers the destroy hook; nothing is released here.
		disposeMediaPlayer();
	}

	/***
	 * Animates the screen
	 */
	private void animateScreen() {
		// Animate screen
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0,
				-90, 0, 0, 450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0, 1, 0, -60, 0, 0,
				300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0, 1, 500, 1500);
		AnimationUtil.fadeView(imgVwCheck, 0, 1, 500, 1500);
	}

	/***
	 * Initialise the variables
	 */
	private void declareParams() {
		// Both helpers come from getInstance, so their state is shared with whatever else obtains
		// them.
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		// Resource ids in row-major order, seven rows of three cells, copied into txtVwTable
		// below.
		int[][] tableGrid = { { R.id.textViewTable11, R.id.textViewTable12,
				R.id.textViewTable13 }, { R.id.textViewTable21, R.id.textViewTable22,
				R.id.textViewTable23 }, { R.id.textViewTable31, R.id.textViewTable32,
				R.id.textViewTable33 }, { R.id.textViewTable41, R.id.textViewTable42,
				R.id.textViewTable43 }, { R.id.textViewTable51, R.id.textViewTable52,
				R.id.textViewTable53 }, { R.id.textViewTable61, R.id.textViewTable62,
				R.id.textViewTable63 }, { R.id.textViewTable71, R.id.textViewTable72,
				R.id.textViewTable73 } };

		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);

		// Initialising table text views
		txtVwTable = new TextView[7][3];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 3; j++) {
				txtVwTable[i][j] = (TextView) findViewById(tableGrid[i][j]);
			}
		}

		// Initialising keypad text views
		int[] keypadId = { R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2,
				R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5,
				R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8,
				R.id.textViewKey9 };
		// One listener per key; the default branch of KeypadTouchListener inserts the touched
		// TextView's text at cursorPos.
		keypadTxtVw = new TextView[keypadId.length];
		for (int i = 0; i < keypadTxtVw.length; i++) {
			keypadTxtVw[i] = (TextView) findViewById(keypadId[i]);
			keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
		}

		// Initialising image views
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseInst = (ImageView) findViewById(R.id.imageViewCloseInst);
		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwHint = (ImageView) findViewById(R.id.imageViewHint);
		imgVwHint2 = (ImageView) findViewById(R.id.imageViewHint2);

		// Initialising text views
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwInst = (TextView) findViewById(R.id.textViewInst);
		txtVwHint = (TextView) findViewById(R.id.textViewHint);

		// Initialising edittexts
		edtTxtUnit = (EditText) findViewById(R.id.editTextUnit);

		// Defining colors
		edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		correctColor = ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		// SCNO1 draws its bars in one color and the other screens in another; barColor2 is used
		// only for every second bar on SCNO3.
		barColor1 = screenNo == SCNO1 ? ctx.getResources().getColor(
				R.color.l05_barcolor1) : ctx.getResources().getColor(
				R.color.l05_barcolor2);
		barColor2 = ctx.getResources().getColor(R.color.l05_barcolor3);

		// Setting event listeners
		canvasLayout.setOnTouchListener(new canvasTouchListener());
		// Each view gets its own listener instance; ToolsTouchListener branches on the view id to
		// act on the touched view.
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseInst.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		overlayLayout.setOnTouchListener(new ToolsTouchListener());
		imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		imgVwEnter.setOnTouchListener(new KeypadTouchListener());
		edtTxtUnit.setOnTouchListener(new EditTextTouchListener());

		// Enabling/Disabling the canvas and editext
		canvasLayout.setEnabled(false);
		edtTxtUnit.setLongClickable(false);
		imgVwCheck.setEnabled(false);

		// Four corners, each an x,y pair, reused for every dragged bar.
		shapeCoords = new Integer[4][2];
		isShowAns = false;
		isValidateUnit = false;

		// Setting backgrounds
		mathUtilObj.setBorderedBackground(txtVwReset, Color.TRANSPARENT,
				highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.TRANSPARENT,
				highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor,
				2, 4);
		mathUtilObj.setRoundedBackground(txtVwHint, ctx.getResources()
				.getColor(R.color.l05_textcolor), 4);

		// SCNO3 plays a different audio clip from the other two screens.
		MediaHelper.playAudio(screenNo == SCNO3 ? "cbse_g07_s01_l03_t03_sc18"
				: "cbse_g07_s01_l03_t02_sc07");
	}

	/***
	 * Releases the views and the media player when the screen is destroyed
	 */
	private void disposeMediaPlayer() {
		// On screen destroy the views are released through disposeAll before the main player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/***
	 * Validates the plotted graph and shows the appropriate result imageviews
	 * and instruction text views accordingly
	 */
	private void evaluateResponse() {
		// isError is never reset inside the loop, so a single wrong bar makes the whole answer
		// incorrect, while each bar's mark is still chosen from its own state.
		boolean isError = false;
		int[] correctArr = null;
		// SCNO1 picks its expected heights by the unit text; the other screens use a fixed list of
		// tops, given in pixels from the grid top.
		if (screenNo == SCNO1) {
			if (ViewHelper.isTextEqual(edtTxtUnit, "4")) {
				correctArr = new int[] { 6 * BLOCK_SIZE, 7 * BLOCK_SIZE,
						2 * BLOCK_SIZE, 4 * BLOCK_SIZE, 1 * BLOCK_SIZE,
						3 * BLOCK_SIZE };
			} else {
				correctArr = new int[] { 4 * BLOCK_SIZE, 6 * BLOCK_SIZE,
						5 * BLOCK_SIZE, 7 * BLOCK_SIZE };
			}
		} else if (screenNo == SCNO2) {
			correctArr = new int[] { 3 * BLOCK_SIZE, 2 * BLOCK_SIZE,
					5 * BLOCK_SIZE, 5 * BLOCK_SIZE };
		} else if (screenNo == SCNO3) {
			correctArr = new int[] { 0, 4 * BLOCK_SIZE, 5 * BLOCK_SIZE,
					3 * BLOCK_SIZE, 1 * BLOCK_SIZE, 0, 3 * BLOCK_SIZE,
					2 * BLOCK_SIZE };
		}

		// Walks the expected list, so barTouchArea needs at least as many rows. A bar is wrong
		// when its top differs from the expected value and it has not already been accepted;
		// otherwise it is set to -2 * BLOCK_SIZE. For example, a bar at 6 * BLOCK_SIZE with an
		// expected value of 6 * BLOCK_SIZE gets accepted.
		for (int i = 0; i < correctArr.length; i++) {
			if (barTouchArea[i][1] != correctArr[i]
					&& barTouchArea[i][1] > (-BLOCK_SIZE)) {
				isError = true;
			} else {
				barTouchArea[i][1] = -2 * BLOCK_SIZE;
			}

			// Accepted bars now sit at -2 * BLOCK_SIZE, which fails the greater-than test, so they
			// receive the correct mark even after an earlier bar has set isError.
			ImageView imgVw = new ImageView(ctx);
			imgVw.setImageBitmap(MediaHelper
					.loadImage(isError && (barTouchArea[i][1] > (-BLOCK_SIZE)) ? "t1_11_04"
							: "t1_11_03"));
			imgVw.setX(barTouchArea[i][0]);
			// The mark goes one cell above the bar top. Accepted bars have a negative yPos, so the
			// mark is placed one cell above the expected top instead, or at 0 when that value is
			// 0; for example, with BLOCK_SIZE 40 and an expected top of 160 the mark lands at y
			// 120.
			int yPos = barTouchArea[i][1] - BLOCK_SIZE;

			imgVw.setY((yPos < 0 && correctArr[i] == 0) ? correctArr[i]
					: ((yPos < 0 && correctArr[i] != 0) ? correctArr[i]
							- BLOCK_SIZE : yPos));
			// Any earlier mark with the same id is removed first, so repeated checks do not stack
			// marks on top of one another.
			canvasLayout.removeView(findViewById(1500 + i));
			imgVw.setId(1500 + i);
			canvasLayout
					.addView(
							imgVw,
							new RelativeLayout.LayoutParams(MkWidgetUtil
									.getDpAsPerResolutionX(40), MkWidgetUtil
									.getDpAsPerResolutionX(40)));
		}

		int feedColor = isError ? incorrectColor : correctColor;
		String inputText = ctx.getString(isError ? R.string.l05_incorrect_text
				: R.string.l05_correct_text);
		bottomPanel.setBackgroundColor(feedColor);
		txtVwInst.setText(inputText);
		imgVwCloseInst.setVisibility(isError ? View.VISIBLE : View.GONE);

		AnimationUtil.fadeView(overlayLayout, 0, 1, 300, 0);
		AnimationUtil.fadeTranslateView(instLayout, 0, 1, 0, 50, 0, 0, 300, 0, false);
		// The canvas stays editable only after a wrong answer, so the learner can correct the
		// bars.
		canvasLayout.setEnabled(isError ? true : false);
		// Result feedback is anchored to the bottom of the screen, while a rejected unit anchors
		// it to the top, and the shadow images follow that side.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(layoutParams);

		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
	}

	/***
	 * Finds the touching area
	 * 
	 * @param touchX
	 *            : The X co-ordinate of touch
	 * @param touchY
	 *            : The Y co-ordinate of touch
	 */
	private void findTouchShape(int touchX, int touchY) {
		// The first touch on the canvas fades out the hint text and hint images, including the
		// second hint on SCNO3.
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			if (screenNo == SCNO3) {
				AnimationUtil.fadeView(imgVwHint2, 1, 0, 300, 0);
			}
		}
		// Stays -1 when no bar is near the touch, and the MOVE handler then does nothing.
		selVwId = -1;
		if (barTouchArea != null) {
			for (int i = 0; i < barTouchArea.length; i++) {
				// The first bar whose stored point lies within the helper's one-cell tolerance is
				// selected. Its baseline corners span from x to x + BLOCK_SIZE at initYPos.
				if (mathUtilObj.isPointNearPoint(barTouchArea[i], touchX,
						touchY, BLOCK_SIZE, BLOCK_SIZE)) {
					selVwId = 1000 + i;
					shapeCoords[0][0] = barTouchArea[i][0] + 0;
					shapeCoords[0][1] = initYPos;
					shapeCoords[1][0] = barTouchArea[i][0] + BLOCK_SIZE;
					shapeCoords[1][1] = initYPos;
					break;
				}
			}
			// Marks are removed only for bars with a top of 0 or more, so marks for bars at -2 *
			// BLOCK_SIZE stay on screen.
			for (int i = 0; i < barTouchArea.length; i++) {
				if (barTouchArea[i][1] >= 0
						&& findViewById(1500 + i) != null) {
					canvasLayout.removeView(findViewById(1500 + i));
				}
			}
		}
	}

	/***
	 * Generates the show answer table
	 */
	private void generateShowAns() {
		// The canvas is disabled while the answer panel is built, and the flag stops it from being
		// built again.
		isShowAns = true;
		canvasLayout.setEnabled(false);
		RelativeLayout showAnsTable = (RelativeLayout) findViewById(R.id.showAnsTable);
		int dimen = screenNo == SCNO3 ? 890 : 960;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(dimen),
				MkWidgetUtil.getDpAsPerResolutionX(540));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		showAnsTable.setLayoutParams(layoutParams);
		ImageView ansTableImg = (ImageView) findViewById(R.id.ivTableShowAns);
		ImageView ansGraphImg = (ImageView) findViewById(R.id.ivGraphShowAns);
		// Snapshots the live table into an image, so the answer panel shows the table exactly as
		// it is rendered now.
		mathUtilObj.copyViewToImage(findViewById(R.id.tableLayout),
				ansTableImg);
		ViewGroup.MarginLayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		marginLayoutParams.setMargins(
				(screenNo == SCNO3 ? MkWidgetUtil.getDpAsPerResolutionX(20)
						: MkWidgetUtil.getDpAsPerResolutionX(30)),
				MkWidgetUtil.getDpAsPerResolutionX(120), 0, 0);
		ansTableImg.setLayoutParams(marginLayoutParams);

		// Graph image size in dp, converted to pixels by scaleDpArray before it is used as the
		// view's width and height.
		int[] param = (screenNo == SCNO3 ? new int[] { 502, 396 }
				: new int[] { 631, 457 });
		param = mathUtilObj.scaleDpArray(param);
		ansGraphImg
				.setImageBitmap(MediaHelper.loadImage(screenNo == SCNO1 ? "t2_10"
						: (screenNo == SCNO2 ? "t1_08_01" : "t1_10_01")));
		marginLayoutParams = new RelativeLayout.LayoutParams(param[0], param[1]);
		marginLayoutParams.setMargins(MkWidgetUtil
				.getDpAsPerResolutionX((screenNo == SCNO3 ? 350 : 305)), MkWidgetUtil
				.getDpAsPerResolutionX(60), 0, 0);
		ansGraphImg.setLayoutParams(marginLayoutParams);

		TextView showAnsUnit = (TextView) findViewById(R.id.textViewShowAnsUnit);
		showAnsUnit.setText(Html.fromHtml("One unit on Y-axis = 4 &#x2103;"));
		marginLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		marginLayoutParams.setMargins(
				MkWidgetUtil.getDpAsPerResolutionX(30),
				MkWidgetUtil.getDpAsPerResolutionX(86), 0, 0);
		showAnsUnit.setLayoutParams(marginLayoutParams);
	}

	/***
	 * Initialises the arrays for event listeners
	 */
	private void initTouchArea() {
		// The baseline sits 8 cells down, matching the 8-cell-tall grid that initValues lays out.
		initYPos = 8 * BLOCK_SIZE;

		int[] xPosArr = null;
		// On SCNO3 the bars stand in adjacent pairs (cells 1-2, 4-5, 7-8, 10-11); the other
		// screens space six bars two cells apart.
		if (screenNo == SCNO3) {
			xPosArr = new int[] { BLOCK_SIZE, 2 * BLOCK_SIZE, 4 * BLOCK_SIZE,
					5 * BLOCK_SIZE, 7 * BLOCK_SIZE, 8 * BLOCK_SIZE,
					10 * BLOCK_SIZE, 11 * BLOCK_SIZE };
		} else {
			xPosArr = new int[] { 2 * BLOCK_SIZE, 4 * BLOCK_SIZE,
					6 * BLOCK_SIZE, 8 * BLOCK_SIZE, 10 * BLOCK_SIZE,
					12 * BLOCK_SIZE };
		}

		// Every bar starts at the baseline with zero height. This also clears earlier drags and
		// accepted markers when the method is called from resetScreen.
		barTouchArea = new int[xPosArr.length][2];
		for (int i = 0; i < xPosArr.length; i++) {
			barTouchArea[i][0] = xPosArr[i];
			barTouchArea[i][1] = initYPos;
		}

		String hintImgId = screenNo == SCNO1 ? "t1_07_02" : (screenNo == SCNO2 ? "t1_08_02"
				: "t1_10_02");
		imgVwHint.setImageBitmap(MediaHelper.loadImage(hintImgId));
		// The hint image sits just above the baseline over the first bar, or over the second bar
		// on SCNO3, where imgVwHint2 covers the first bar.
		imgVwHint.setX(screenNo == SCNO3 ? xPosArr[1] : xPosArr[0]);
		imgVwHint.setY(initYPos - imgVwHint.getHeight()
				+ MkWidgetUtil.getDpAsPerResolutionX(6));

		if (screenNo == SCNO3) {
			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
			imgVwHint2.setX(xPosArr[0]);
			imgVwHint2.setY(initYPos - imgVwHint2.getHeight()
					+ MkWidgetUtil.getDpAsPerResolutionX(6));
		}
	}

	/***
	 * Initialises the values on the screen
	 */
	private void initValues() {
		// Index 0 of each array is a column header and indexes 1 to 6 hold the row data;
		// yInputArr1 fills the third column for its first five rows on SCNO3.
		String[] xInputArr = { "Cities", "Delhi", "Chandigarh", "Mumbai",
				"Bengaluru", "Chennai", "Hyderabad" };
		String[] yInputArr = { "Recorded\nTemperature", "8 &#x2103;",
				"4 &#x2103;", "24 &#x2103;", "16 &#x2103;", "28 &#x2103;",
				"20 &#x2103;" };
		String[] yInputArr1 = { "2014-15", "40%", "50%", "80%", "60%" };
		int[] axisValId = { R.id.textViewXVal1, R.id.textViewXVal2,
				R.id.textViewXVal3, R.id.textViewXVal4,
				R.id.textViewXVal5, R.id.textViewXVal6 };

		TextView[] txtVwXVal = new TextView[axisValId.length];

		// Label i takes the name at i + 1 because index 0 is the header. The second label is 90 dp
		// wide and the rest two cells wide, and the left margins are adjusted label by label.
		for (int i = 0; i < txtVwXVal.length; i++) {
			txtVwXVal[i] = (TextView) findViewById(axisValId[i]);
			txtVwXVal[i].setText(xInputArr[i + 1]);
			MediaHelper.setTextSizeDp(txtVwXVal[i], 16);
			txtVwXVal[i].setGravity(Gravity.CENTER);
			txtVwXVal[i]
					.setLayoutParams(returnLayoutParams(
							i == 1 ? MkWidgetUtil.getDpAsPerResolutionX(90)
									: (BLOCK_SIZE * 2),
							i == 0 ? MkWidgetUtil.getDpAsPerResolutionX(18)
									: (i == 1 ? MkWidgetUtil
											.getDpAsPerResolutionX(-4)
											: (i == 5 || i == 2 ? MkWidgetUtil
													.getDpAsPerResolutionX(-2)
													: 0))));
		}

		ViewGroup.MarginLayoutParams dimenLayoutParams = ViewHelper
				.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
		dimenLayoutParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(12),
				MkWidgetUtil
						.getDpAsPerResolutionX((screenNo == SCNO3 ? 42 : 24)), 0);
		findViewById(R.id.dimensLayout).setLayoutParams(dimenLayoutParams);

		ImageView imgVwDimen1 = (ImageView) findViewById(R.id.imageViewDimen1);
		ImageView imgVwDimen2 = (ImageView) findViewById(R.id.imageViewDimen2);
		TextView txtVwDimen1 = (TextView) findViewById(R.id.textViewDimen1);
		TextView txtVwDimen2 = (TextView) findViewById(R.id.textViewDimen2);

		imgVwDimen1.setBackgroundColor(barColor1);
		imgVwDimen2.setBackgroundColor(barColor2);
		txtVwDimen1.setText((screenNo == SCNO1 ? "Recorded Temperature"
				: (screenNo == SCNO2 ? "Class 8" : "2013-14")));
		txtVwDimen2.setText("2014-15");
		// Screens other than SCNO3 have a single series, so the third table column and the second
		// legend entry are hidden.
		if (screenNo != SCNO3) {
			findViewById(R.id.column3).setVisibility(View.GONE);
			imgVwDimen2.setVisibility(View.INVISIBLE);
			txtVwDimen2.setVisibility(View.INVISIBLE);
		}

		findViewById(R.id.column1)
				.setLayoutParams(
						new LinearLayout.LayoutParams(MkWidgetUtil
								.getDpAsPerResolutionX(screenNo == SCNO3 ? 124
										: 112), ViewGroup.LayoutParams.WRAP_CONTENT));

		((TextView) findViewById(R.id.textViewUnit)).setText(Html
				.fromHtml(screenNo == SCNO3 ? "%" : " &#x2103;"));
		((TextView) findViewById(R.id.textViewUnitX))
				.setText(screenNo == SCNO3 ? "Cricket teams" : "Cities");
		((TextView) findViewById(R.id.textViewUnitY)).setText(Html
				.fromHtml(screenNo == SCNO3 ? "Percentage(%)"
						: "Recorded temperature(in &#x2103;)"));
		findViewById(R.id.textViewUnitY).setX(
				-MkWidgetUtil
						.getDpAsPerResolutionX((screenNo == SCNO3 ? 36 : 72)));

		if (screenNo == SCNO3) {
			txtVwTable[0][1].setBackgroundColor(barColor1);
			txtVwTable[0][2].setBackgroundColor(barColor2);
			((TextView) findViewById(R.id.textViewQues))
					.setText(ctx.getString(R.string.l05_t1sc10_header));
			((TextView) findViewById(R.id.textViewStep))
					.setText(ctx.getString(R.string.l05_t1sc10_subheader));
		}

		// The third column is filled only on SCNO3, and only for the rows that yInputArr1 covers.
		for (int i = 0; i < txtVwTable.length; i++) {
			txtVwTable[i][0].setText(xInputArr[i]);
			txtVwTable[i][1].setText(Html.fromHtml(yInputArr[i]));
			if (screenNo == SCNO3 && i < yInputArr1.length) {
				txtVwTable[i][2].setText(yInputArr1[i]);
			}
		}

		int[] noColor = screenNo == SCNO3 ? new int[] { 9, 11 } : new int[] {
				9, 14 };
		RelativeLayout gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		// The grid is 13 cells wide and 8 tall, offset left by one cell, which lines it up with
		// the bar x positions and the baseline.
		ViewGroup.MarginLayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(
				(BLOCK_SIZE * 13) + 1, (BLOCK_SIZE * 8) + 1);
		marginLayoutParams.setMargins(BLOCK_SIZE - 1,
				MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
		gridLayout.setLayoutParams(marginLayoutParams);
		canvasObj.addColorBar(ctx, gridLayout, 255, BLOCK_SIZE, noColor);
		// Focus goes to the unit field, so keypad entry applies there from the start.
		edtTxtUnit.requestFocus();
	}

	/***
	 * Inserts the text views in vertical axis
	 */
	private void insertVerticalText() {
		// Nine labels from 8 times the unit down to 0; with a unit of 4 they read 32, 28, … 0.
		// Labels under 10 are indented 12 dp and labels under 100 are indented 6 dp, so the digits
		// line up on the right.
		String[] yLbl = new String[9];
		Integer[][] posArr = new Integer[yLbl.length][2];
		// Reached only from validateUnit after the text equals "4".
		int unitVal = EditTextUtil.intValue(edtTxtUnit);
		for (int i = 0; i < yLbl.length; i++) {
			yLbl[i] = String.valueOf(unitVal * (8 - i));
			// Aligns value text views in vertical axis
			posArr[i][0] = (Integer.parseInt(yLbl[i]) < 10) ? MkWidgetUtil
					.getDpAsPerResolutionX(12) : ((Integer.parseInt(yLbl[i]) < 100) ? MkWidgetUtil
					.getDpAsPerResolutionX(6) : 0);
			posArr[i][1] = androidx.appcompat.widget.UiHelper
					.plusScaledX(12, (BLOCK_SIZE * i));
		}

		// Id 101 lets resetScreen remove this label grid.
		canvasObj.addLabeledGridDefault(ctx, graphArea, posArr, yLbl,
				ctx.getResources().getColor(R.color.l05_textcolor)).setId(101);
	}

	/***
	 * Resets the edittext
	 */
	private void resetEditText() {
		// Clears the entry state and restores the default border, so the keypad starts over at
		// position 0.
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor,
				2, 4);
	}

	/***
	 * Resets the screen
	 */
	private void resetScreen() {
		// Brings back the overlay and keypad. The instruction panel slides out toward the side it
		// came from: down after validation, up after a rejected unit.
		if (overlayLayout.getVisibility() == View.INVISIBLE) {
			AnimationUtil.fadeView(overlayLayout, 0, 1, 500, 0);
		}
		AnimationUtil.fadeView(keypadLayout, 0, 1, 500, 0);
		if (instLayout.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0, 0, isValidateUnit ? 50
					: -50, 300, 0, false);
		}
		if (imgVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			AnimationUtil.fadeView(txtVwHint, 1, 0, 500, 0);
			if (screenNo == SCNO3) {
				AnimationUtil.fadeView(imgVwHint2, 1, 0, 500, 0);
			}
		}
		isValidateUnit = false;
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);
		imgVwCloseInst.setVisibility(View.VISIBLE);
		imgVwCloseInst.setEnabled(true);

		// Drops every drawn bar and mark and the axis labels; initTouchArea then puts all bars
		// back at the baseline.
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);
		graphArea.removeView(findViewById(101));
		initTouchArea();
		resetEditText();
	}

	/***
	 * Returns layout params with the given width and left margin
	 */
	private LinearLayout.LayoutParams returnLayoutParams(int width, int left) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, 0, 0, 0);
		return layoutParams;
	}

	/***
	 * Validates the edittext
	 */
	private void validateUnit() {
		// Entry and Enter stay disabled while the value is checked. Empty input simply re-enables
		// both, and any non-empty value other than "4" shows the feedback panel at the top.
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		String str = edtTxtUnit.getText().toString();
		if (!str.equals("")) {
			// Every screen accepts a unit of 4.
			if (str.equals("4")) {
				AnimationUtil.fadeView(overlayLayout, 1, 0, 500, 0);
				AnimationUtil.fadeView(keypadLayout, 1, 0, 500, 0);

				if (txtVwHint.getVisibility() == View.INVISIBLE) {
					AnimationUtil.fadeView(txtVwHint, 0, 1, 300, 300);
					AnimationUtil.fadeView(imgVwHint, 0, 1, 300, 300);
					if (screenNo == SCNO3) {
						AnimationUtil.fadeView(imgVwHint2, 0, 1, 300, 300);
					}
				}

				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
				imgVwCheck.setEnabled(true);

				// Labels and touch areas are built before the canvas is enabled, so a drag can
				// never reach a null barTouchArea.
				insertVerticalText();
				initTouchArea();

				canvasLayout.setEnabled(true);
				isValidateUnit = true;
			} else {
				// A rejected unit colors the bottom panel and the field border with the feedback
				// color, and hides the keypad until the instruction is closed.
				int feedColor = ctx.getResources().getColor(R.color.l05_feedback);
				txtVwInst.setText(ctx.getString(R.string.l05_t1sc03_inst));
				bottomPanel.setBackgroundColor(feedColor);
				AnimationUtil.fadeTranslateView(instLayout, 0, 1, 0, -50, 0, 0, 300, 0, false);
				AnimationUtil.fadeView(keypadLayout, 1, 0, 300, 0);
				mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE,
						feedColor, 2, 4);
				imgVwCloseInst.setVisibility(View.VISIBLE);

				findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
				findViewById(R.id.ImageViewShadowDown)
						.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				instLayout.setLayoutParams(layoutParams);
			}
		} else {
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);
		}
	}

	/***
	 * EditText touch listener
	 */
	public class EditTextTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocus();
				// Hides the system keyboard, so the on-screen keypad is the only way to type.
				InputMethodManager imm = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, Color.WHITE, highltColor,
						2, 4);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtDefColor,
						2, 4);
				// The caret position is taken on release and used by the keypad's insert and
				// delete calls.
				cursorPos = ((EditText) v).getSelectionStart();
				if (keypadLayout.getVisibility() == View.INVISIBLE) {
					AnimationUtil.fadeView(keypadLayout, 0, 1, 300, 0);
				}
				modStr = edtTxtUnit.getText().toString();
				imgVwEnter.setEnabled(true);
			}
			return true;
		}
	}

	/***
	 * Keypad buttons touch listener
	 */
	public class KeypadTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Enter, backspace and the digit keys each show their own pressed image on touch
				// down.
				String bkgName = v == imgVwEnter ? "t1_03_41" : (v == imgVwBkSp ? "t1_03_35"
						: "t1_03_39");
				v.setBackground(new BitmapDrawable(ctx.getResources(),
						MediaHelper.loadImage(bkgName)));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				switch (v.getId()) {
				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_40")));
					// Returns early, so modStr is not refreshed after Enter.
					validateUnit();
					return true;
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_34")));
					// deleteChar returns the new caret position, which becomes the next insert
					// point.
					cursorPos = mathUtilObj.deleteChar(edtTxtUnit, cursorPos);
					break;
				default:
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_38")));
					String str = edtTxtUnit.getText().toString();
					if (str.contains(".")) {
						// Input is capped at three characters, or four when it contains a dot; for
						// example "123" blocks a fourth digit.
						if (str.length() >= 4) {
							return true;
						}
					} else {
						if (str.length() >= 3) {
							return true;
						}
					}
					cursorPos = mathUtilObj.insertText(edtTxtUnit,
							((TextView) v).getText().toString(), cursorPos);
					break;
				}
				modStr = edtTxtUnit.getText().toString();
			}
			return true;
		}
	}

	/***
	 * Canvas touch listener
	 */
	public class canvasTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				findTouchShape((int) event.getX(), (int) event.getY());
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (selVwId != -1) {
					// Both coordinates are snapped down to the cell grid; with BLOCK_SIZE 40 a y
					// of 173 becomes 160.
					endX = (int) event.getX() - ((int) event.getX() % BLOCK_SIZE);
					endY = (int) event.getY() - ((int) event.getY() % BLOCK_SIZE);

					// The previous rectangle for this bar is removed before the new one is drawn.
					canvasLayout.removeView(findViewById(selVwId));
					endY = endY < 0 ? 0 : endY;
					// A top above the baseline redraws the bar from the baseline up to endY and
					// stores that top. Dragging to or below the baseline puts the bar back at zero
					// height and draws nothing.
					if (endY < (8 * BLOCK_SIZE)) {
						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;
						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;
						barTouchArea[selVwId - 1000][1] = endY;

						// On SCNO3 an odd id (1000 + i with odd i), which is the second bar of
						// each pair, uses barColor2.
						int colorCode = (screenNo == SCNO3 && (selVwId
								% 2) != 0 ? barColor2 : barColor1);
						canvasObj.addIntegerGrid(ctx, canvasLayout,
								shapeCoords, colorCode, colorCode).setId(
								selVwId);
					} else {
						barTouchArea[selVwId - 1000][1] = 8 * BLOCK_SIZE;
					}
				}
			}
			return true;
		}
	}

	/***
	 * Tools touch listener
	 */
	public class ToolsTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Touch down only swaps images or borders; the actions themselves run on touch up.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String bkgName = "";
				switch (v.getId()) {
				case R.id.imageViewCheck:
					bkgName = "t1_03_19";
					imgVwCheck.setImageBitmap(MediaHelper.loadImage(bkgName));
					break;
				case R.id.imageViewCloseInst:
					bkgName = "t1_03_29";
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage(bkgName));
					break;
				case R.id.imageViewCloseAns:
					bkgName = "t1_03_31";
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage(bkgName));
					break;
				case R.id.textViewReset:
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 2, 16);
					// Builds the answer panel the first time it is pressed; later presses find
					// isShowAns already set.
					if (!isShowAns) {
						generateShowAns();
					}
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				String bkgName = "";
				switch (v.getId()) {
				case R.id.imageViewCheck:
					bkgName = "t1_03_18";
					imgVwCheck.setImageBitmap(MediaHelper.loadImage(bkgName));
					imgVwCheck.setEnabled(false);
					// The check button is disabled before evaluation; a later closing of the
					// instruction enables it again.
					evaluateResponse();
					break;
				case R.id.imageViewCloseInst:
					bkgName = "t1_03_28";
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage(bkgName));
					// After validation, closing the feedback re-enables checking, and the canvas
					// follows txtVwShowAns, so it stays disabled while the answer panel is open.
					// Before validation, closing shows the keypad again and clears the field.
					if (isValidateUnit) {
						AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0, 0, 50,
								300, 0, false);
						AnimationUtil.fadeView(overlayLayout, 1, 0, 300, 0);
						imgVwCheck.setEnabled(true);
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
					} else {
						AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0, 0, -50,
								300, 0, false);
						AnimationUtil.fadeView(keypadLayout, 0, 1, 300, 0);
						imgVwCloseInst.setEnabled(false);
						resetEditText();
					}
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_30"));
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					// The canvas is re-enabled only when no instruction panel is showing.
					if (instLayout.getVisibility() != View.VISIBLE) {
						canvasLayout.setEnabled(true);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setClickable(false);
					}
					break;
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 1, 16);
					resetScreen();
					break;
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 1, 16);
					// While the answer panel is open, its button and the canvas are disabled and
					// the panel takes the touches.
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
}
