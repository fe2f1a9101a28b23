/*
 * Runs a bar-graph exercise on one of three screens. The student types a Y-axis unit on an
 * on-screen keypad, drags bars to a height on a grid, and then has each bar marked against a set
 * of expected heights. The constructor inflates the layout and then calls declareParams,
 * initValues and animateScreen in that order, because each step reads views, colors or screenNo
 * set by the one before. Enter leads to validateUnit, which on an accepted unit adds the Y labels
 * and resets the bars. Canvas touches then resize bars stored in barTouchArea, and the check
 * button runs evaluateResponse. Bar views use ids 1000+i, result marks use 1500+i, and the Y-axis
 * label group uses 101.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc09;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

public class CustomView extends MSView {

	/**
	 * Screen numbers compared with screenNo to pick the table text, expected answers, images and
	 * sizes. SCNO3 is the variant with two columns and eight bars.
	 */
	public final int SCNO1 = 107;
	public final int SCNO2 = 108;
	public final int SCNO3 = 110;
	/**
	 * Side of one grid cell in pixels, scaled from 40dp. Bar x positions, heights, drag snapping
	 * and expected answers are all multiples of it. The grid is 11 cells wide and 8 cells tall.
	 */
	public final int BLOCK_SIZE;

	// / VARIABLES
	public Context ctx;
	/**
	 * Holds the inflated screen layout. It is added as a child, so findViewById on this view
	 * reaches every widget in it.
	 */
	private RelativeLayout rootContainer;
	public RelativeLayout keypadLayout, showAnsLayout, graphArea,
			canvasLayout, overlayLayout;
	public LinearLayout instLayout, bottomPanel;
	public TextView txtVwTable[][], txtVwInst, txtVwReset, txtVwShowAns,
			txtVwHint, keypadTxtVw[];
	public ImageView imgVwCheck, imgVwCloseInst, imgVwBkSp, imgVwEnter,
			imgVwCloseAns, imgVwHint, imgVwHint2;
	public EditText edtTxtUnit;

	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;

	/**
	 * screenNo holds the value passed to the constructor. barColor1 depends on it, and barColor2
	 * is used only for the second bar of each SCNO3 pair.
	 */
	public int screenNo, edtDefColor, highltColor, barColor1, barColor2,
			correctColor, incorrectColor;

	/**
	 * Copy of the unit text, refreshed after keypad and edit-text touches and cleared by
	 * resetEditText.
	 */
	public String modStr;
	/**
	 * isShowAns becomes true once generateShowAns has built the answer panel and is never cleared,
	 * so the panel is built only once. isValidateUnit is true after an accepted unit; it decides
	 * what closing the instruction does and which way that panel leaves.
	 */
	public boolean isShowAns, isValidateUnit;
	/**
	 * cursorPos is the insertion index in the unit field. selVwId is 1000 plus the index of the
	 * bar being dragged, or -1 when no bar is selected. initYPos is the baseline at 8 cells.
	 */
	public int cursorPos, selVwId, endX, endY, initYPos;
	/**
	 * One row per bar: [0] is the left x and [1] is the top y. A top equal to initYPos means zero
	 * height, and a top at or below -BLOCK_SIZE marks a bar already judged correct.
	 */
	public int[][] barTouchArea;
	/**
	 * Corners of the bar being dragged, in this order: bottom-left, bottom-right, top-right,
	 * top-left.
	 */
	public Integer[][] shapeCoords;

	public CustomView(Context context, int screenno) {
		super(context);
		// Assigned first because it is final and every later setup step uses it.
		BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);
		/* inflating xml file for this screen */
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent and then attached through addView, so the layout's
		// own size parameters decide its placement.
		rootContainer = (RelativeLayout) layoutInflater.inflate(
				R.layout.cbse_g08_s01_l05_t01_sc07, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		/* assigning values to variables */
		ctx = context;
		// screenNo must be set before declareParams, which picks barColor1 and the audio from it.
		this.screenNo = screenno;

		declareParams();
		initValues();
		animateScreen();

		TextView textViewTable12 = (TextView) findViewById(R.id.textViewTable12);
		TextView textViewTable11 = (TextView) findViewById(R.id.textViewTable11);

		textViewTable12
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						MkWidgetUtil.getDpAsPerResolutionX(80)));

		// Registers cleanup that runs when the screen is destroyed.
		disposeMediaPlayer();
	}

	/* animating the screen panels */
	private void animateScreen() {
		// Fades and slides in the header panels, graph and check button when the screen opens.
		AnimationUtil.fadeTranslateView(
				findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -90, 0, 0,
				450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0, 1,
				0, -60, 0, 0, 300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0, 1, 500,
				1500);
		AnimationUtil.fadeView(imgVwCheck, 0, 1, 500, 1500);
	}

	/* declaring all the global parameters */
	private void declareParams() {
		// ._w_Para-meters
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		TextView textViewTable72 = (TextView) findViewById(R.id.textViewTable72);
		TextView textViewTable71 = (TextView) findViewById(R.id.textViewTable71);
		TextView textViewXVal6 = (TextView) findViewById(R.id.textViewXVal6);

		// Hides the seventh table row and the sixth x-axis label. The screen fills at most six
		// table rows and five x labels.
		textViewTable72.setVisibility(View.GONE);
		textViewTable71.setVisibility(View.GONE);
		textViewXVal6.setVisibility(View.GONE);

		TextView textViewTable12 = (TextView) findViewById(R.id.textViewTable12);
		TextView textViewTable11 = (TextView) findViewById(R.id.textViewTable11);

		textViewTable12
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						MkWidgetUtil.getDpAsPerResolutionX(80)));

		// Table ids as six rows of three columns. Row 0 is the header row, and column 2 is used
		// only on SCNO3.
		int[][] tableId = { { R.id.textViewTable11, R.id.textViewTable12,
				R.id.textViewTable13 },
				{ R.id.textViewTable21, R.id.textViewTable22,
						R.id.textViewTable23 },
				{ R.id.textViewTable31, R.id.textViewTable32,
						R.id.textViewTable33 },
				{ R.id.textViewTable41, R.id.textViewTable42,
						R.id.textViewTable43 },
				{ R.id.textViewTable51, R.id.textViewTable52,
						R.id.textViewTable53 },
				{ R.id.textViewTable61, R.id.textViewTable62,
						R.id.textViewTable63 } };

		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);

		txtVwTable = new TextView[6][3];
		for (int i = 0; i < 6; i++) {
			txtVwTable[i][0] = (TextView) findViewById(tableId[i][0]);
			txtVwTable[i][1] = (TextView) findViewById(tableId[i][1]);
			txtVwTable[i][2] = (TextView) findViewById(tableId[i][2]);
		}

		// Digit keys 0 to 9. Each shares KeypadTouchListener, which inserts the key's own text.
		int[] keypadId = { R.id.textViewKey0, R.id.textViewKey1,
				R.id.textViewKey2, R.id.textViewKey3,
				R.id.textViewKey4, R.id.textViewKey5,
				R.id.textViewKey6, R.id.textViewKey7,
				R.id.textViewKey8, R.id.textViewKey9 };
		keypadTxtVw = new TextView[keypadId.length];
		for (int i = 0; i < keypadTxtVw.length; i++) {
			keypadTxtVw[i] = (TextView) findViewById(keypadId[i]);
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

		// ._Color values
		edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		correctColor = ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		// On SCNO1 the bars use a different color from the other screens.
		barColor1 = (screenNo == SCNO1) ? ctx.getResources().getColor(
				R.color.l05_barcolor1) : ctx.getResources().getColor(
				R.color.l05_barcolor2);
		barColor2 = ctx.getResources().getColor(R.color.l05_barcolor3);

		// ._Touch_Listeners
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

		// ._Flag_Variables
		canvasLayout.setEnabled(false);
		// Long-press is turned off, so text cannot be selected or pasted in; input comes only from
		// the keypad.
		edtTxtUnit.setLongClickable(false);
		imgVwCheck.setEnabled(false);

		shapeCoords = new Integer[4][2];
		isShowAns = false;
		isValidateUnit = false;

		mathUtilObj.setBorderedBackground(txtVwReset, Color.TRANSPARENT,
				highltColor, 1, 16.0f);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.TRANSPARENT,
				highltColor, 1, 16.0f);
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor,
				2, 4.0f);

		int hintColor = ctx.getResources().getColor(R.color.l05_textcolor);
		mathUtilObj.setRoundedBackground(txtVwHint, hintColor, 4.0f);

		// PLAYING SCREEN AUD
		String audNo = (screenNo == SCNO3) ? "cbse_g07_s01_l03_t03_sc18"
				: "cbse_g07_s01_l03_t02_sc07";
		MediaHelper.playAudio(audNo);

	}

	/* disposing the media player */
	private void disposeMediaPlayer() {
		// disposeAll and releaseMainPlayer run only when MediaHelper reports that the screen is
		// destroyed.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/* checking the responses of the student */
	private void evaluateResponse() {

		// Picks the expected bar tops for the screen. They are y coordinates, so a smaller value
		// means a taller bar. On SCNO3 a value of 0 means full height.
		int[] correctAns = null;

		if (screenNo == SCNO1) {
			// The answer set depends on the unit text. validateUnit accepts only "12" on SCNO1, so
			// the first set is the one reached there.
			if (ViewHelper.isTextEqual(edtTxtUnit, "12")) {
				correctAns = new int[] { BLOCK_SIZE * 2, BLOCK_SIZE * 3,
						BLOCK_SIZE * 4, BLOCK_SIZE * 5, BLOCK_SIZE * 4 };
			} else {
				correctAns = new int[] { BLOCK_SIZE * 4, BLOCK_SIZE * 6,
						BLOCK_SIZE * 5, BLOCK_SIZE * 7 };
			}
		} else if (screenNo == SCNO2)
			correctAns = new int[] { BLOCK_SIZE * 3, BLOCK_SIZE * 2,
					BLOCK_SIZE * 5, BLOCK_SIZE * 5 };
		else if (screenNo == SCNO3)
			correctAns = new int[] { 0, BLOCK_SIZE * 4, BLOCK_SIZE * 5,
					BLOCK_SIZE * 3, BLOCK_SIZE, 0, BLOCK_SIZE * 3,
					BLOCK_SIZE * 2 };

		// Set when any checked bar does not match; a true value produces the incorrect feedback
		// below. Bars are checked in index order up to the length of correctAns.
		boolean isCorrect = false;
		for (int i = 0; i < correctAns.length; i++) {

			String imgName = "";

			// A bar passes if its top equals the expected value or if it was marked correct on an
			// earlier check.
			if ((barTouchArea[i][1] == correctAns[i])
					|| (barTouchArea[i][1] <= -BLOCK_SIZE)) {
				imgName = "t1_11_03";
				// Moves the stored top well above the canvas. Later checks then still pass this
				// bar, and findTouchShape keeps its mark.
				barTouchArea[i][1] = -BLOCK_SIZE * 2;

			} else {
				isCorrect = true;
				imgName = "t1_11_04";
			}

			// ADDING RESULT IMAGES //
			ImageView imgVwFalse = new ImageView(ctx);
			imgVwFalse.setImageBitmap(MediaHelper.loadImage(imgName));
			imgVwFalse.setX(barTouchArea[i][0]);
			// Places the mark one cell above the bar top. For a locked bar, whose top is -2B, y is
			// -3B, so the mark sits at the expected top minus one cell; with B=40 and an expected
			// top of 160, y is 120. When the expected top is 0, the mark sits at 0.
			int y = barTouchArea[i][1];
			y -= BLOCK_SIZE;
			if (y < 0 && correctAns[i] == 0) {
				y = correctAns[i];
			} else if (y < 0 && correctAns[i] != 0) {
				y = correctAns[i] - BLOCK_SIZE;
			}

			imgVwFalse.setY(y);
			// Removes the earlier mark for this bar first, so each bar carries at most one mark.
			canvasLayout.removeView(findViewById(i + 1500));
			imgVwFalse.setId(i + 1500);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(40),
					MkWidgetUtil.getDpAsPerResolutionX(40));
			canvasLayout.addView(imgVwFalse, params);

		}

		// Any mismatch gives the incorrect color and text and keeps the close button visible. An
		// all-correct check hides the close button.
		int feedbackColor = (isCorrect) ? incorrectColor : correctColor;
		bottomPanel.setBackgroundColor(feedbackColor);

		String str = (isCorrect) ? ctx.getString(R.string.l05_incorrect_text)
				: ctx.getString(R.string.l05_correct_text);
		txtVwInst.setText(str);
		imgVwCloseInst.setVisibility((isCorrect) ? View.VISIBLE : View.GONE);
		AnimationUtil.fadeView(overlayLayout, 0, 1, 300, 0);
		AnimationUtil.fadeTranslateView(instLayout, 0, 1, 0, 50, 0, 0,
				300, 0, false);

		// Bars stay draggable only after a wrong answer; after a fully correct one the canvas is
		// locked.
		canvasLayout.setEnabled(isCorrect);

		// LAYOUT SETTINGS
		RelativeLayout.LayoutParams instLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// After a check, the instruction panel sits at the bottom of the screen; validateUnit
		// places it at the top.
		instLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(instLayoutParams);

		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);

	}

	/* finding the parameter coordinates */
	private void findTouchShape(int eventX, int eventY) {
		// The first touch on the canvas fades out the drag hints.
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			if (screenNo == SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1, 0, 300, 0);
		}

		selVwId = -1;

		if (barTouchArea != null) {

			// Selects the first bar whose stored point lies within one cell of the touch, and
			// records its two base corners on the baseline.
			for (int i = 0; i < barTouchArea.length; i++) {
				// checking for the touched bar
				if (mathUtilObj.isPointNearPoint(barTouchArea[i], eventX,
						eventY, BLOCK_SIZE, BLOCK_SIZE)) {
					selVwId = 1000 + i;
					shapeCoords[0][0] = barTouchArea[i][0];
					shapeCoords[0][1] = initYPos;
					shapeCoords[1][0] = barTouchArea[i][0] + BLOCK_SIZE;
					shapeCoords[1][1] = initYPos;
					break;
				}

			}

			// Clears the marks of bars not locked as correct, so a bar being reworked loses its
			// old wrong mark.
			for (int i = 0; i < barTouchArea.length; i++) {
				if ((barTouchArea[i][1] >= 0)
						&& (findViewById(i + 1500) != null)) {
					canvasLayout.removeView(findViewById(i + 1500));
				}

			}

		}

	}

	/* generating the show ans screen */
	private void generateShowAns() {
		// Builds the answer panel and disables bar dragging. It is called on the first press of
		// either reset or show-answer.
		isShowAns = true;
		canvasLayout.setEnabled(false);

		RelativeLayout table = (RelativeLayout) findViewById(R.id.showAnsTable);
		// Panel widths are in dp, scaled by getDpAsPerResolutionX; the SCNO3 panel is narrower.
		int tableWidth = (screenNo == SCNO3) ? 890 : 960;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(tableWidth),
				MkWidgetUtil.getDpAsPerResolutionX(540));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		table.setLayoutParams(params);

		ImageView ivTableShowAns = (ImageView) findViewById(R.id.ivTableShowAns);
		ImageView ivGraphShowAns = (ImageView) findViewById(R.id.ivGraphShowAns);

		// Copies the table as it currently looks into the answer panel's image.
		mathUtilObj.copyViewToImage(findViewById(R.id.tableLayout),
				ivTableShowAns);

		RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		par2.setMargins(MkWidgetUtil.getDpAsPerResolutionX(30),
				MkWidgetUtil.getDpAsPerResolutionX(120), 0, 0);

		ivTableShowAns.setLayoutParams(par2);

		// SETTING GRAPH
		int[] spDim = (screenNo == SCNO3) ? new int[] { 502, 396 } : new int[] {
				631, 457 };
		// Graph image size in dp, scaled per resolution before it is used as pixels.
		spDim = mathUtilObj.scaleDpArray(spDim);
		String imgId = (screenNo == SCNO1) ? "t2_09" : (screenNo == SCNO2) ? "t1_08_01"
				: "t1_10_01";

		ivGraphShowAns.setImageBitmap(MediaHelper.loadImage(imgId));

		RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(
				spDim[0], spDim[1]);
		int leftMargin = (screenNo == SCNO3) ? 350 : 305;

		par3.setMargins(MkWidgetUtil.getDpAsPerResolutionX(leftMargin),
				MkWidgetUtil.getDpAsPerResolutionX(60), 0, 0);

		ivGraphShowAns.setLayoutParams(par3);

		TextView textShowAnsUnit = (TextView) findViewById(R.id.textViewShowAnsUnit);
		// The unit text is the same on every screen.
		textShowAnsUnit.setText("One unit on Y-axis = 12 students");

		RelativeLayout.LayoutParams par4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		par4.setMargins(MkWidgetUtil.getDpAsPerResolutionX(30),
				MkWidgetUtil.getDpAsPerResolutionX(86), 0, 0);

		textShowAnsUnit.setLayoutParams(par4);

	}

	/* initializing the value of touch area */
	private void initTouchArea() {

		int[] xPos;

		// Puts every bar back to zero height on the baseline at 8 cells, and positions the hint
		// images above the first bars.
		initYPos = BLOCK_SIZE * 8;

		if (screenNo == SCNO3) {
			// SCNO3 bars come in four adjacent pairs, with a one-cell gap between pairs. The other
			// screens use five single bars two cells apart.
			xPos = new int[] { BLOCK_SIZE, BLOCK_SIZE * 2, BLOCK_SIZE * 4,
					BLOCK_SIZE * 5, BLOCK_SIZE * 7, BLOCK_SIZE * 8,
					BLOCK_SIZE * 10, BLOCK_SIZE * 11 };
		} else
			xPos = new int[] { BLOCK_SIZE * 2, BLOCK_SIZE * 4,
					BLOCK_SIZE * 6, BLOCK_SIZE * 8, BLOCK_SIZE * 10 };

		barTouchArea = new int[xPos.length][2];

		for (int i = 0; i < xPos.length; i++) {
			barTouchArea[i][0] = xPos[i];
			barTouchArea[i][1] = initYPos;
		}

		String hintId = (screenNo == SCNO1) ? "t1_07_02"
				: (screenNo == SCNO2) ? "t1_08_02" : "t1_10_02";
		imgVwHint.setImageBitmap(MediaHelper.loadImage(hintId));

		// On SCNO3 the main hint sits over the second bar and imgVwHint2 over the first; otherwise
		// the main hint sits over the first bar.
		int setX = (screenNo == SCNO3) ? xPos[1] : xPos[0];
		imgVwHint.setX(setX);
		imgVwHint.setY(initYPos - imgVwHint.getHeight()
				+ MkWidgetUtil.getDpAsPerResolutionX(6));

		if (screenNo == SCNO3) {

			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));

			imgVwHint2.setX(xPos[0]);
			imgVwHint2.setY(initYPos - imgVwHint2.getHeight()
					+ MkWidgetUtil.getDpAsPerResolutionX(6));
		}

	}

	/* initializing parameter values */
	private void initValues() {

		// Entry 0 of each array is the column header, and the rest fill the data rows. SCNO2 and
		// SCNO3 have four data rows, so the last row stays blank.
		String[] unitXTxt = (screenNo == SCNO3) ? new String[] {
				"Cricket teams", "India", "Pakistan", "Australia", "England" }
				: new String[] { "Classes", "Class 1", "Class 2", "Class 3",
						"Class 4", "Class 5" };
		String[] col1Txt = (screenNo == SCNO1) ? new String[] {
				"Number of\nStudents ", "72", "60", "48", "36", "48" }
				: (screenNo == SCNO2) ? new String[] { "Class 8", "50", "60",
						"30", "30" } : new String[] { "2013-14", "80%", "30%",
						"70%", "50%" };
		String[] col2Txt = new String[] { "2014-15", "40%", "50%", "80%", "60%" };

		TextView[] xValTextVw = new TextView[5];
		int[] xValId = { R.id.textViewXVal1, R.id.textViewXVal2,
				R.id.textViewXVal3, R.id.textViewXVal4,
				R.id.textViewXVal5 };
		for (int i = 0; i < xValTextVw.length; i++) {
			xValTextVw[i] = (TextView) findViewById(xValId[i]);
			// x labels skip the header entry; unitXTxt[i+1] is data row i, and labels past the
			// data are blank.
			xValTextVw[i].setText((i + 1 < unitXTxt.length) ? unitXTxt[i + 1] : "");
			MediaHelper.setTextSizeDp(xValTextVw[i], 16);
			xValTextVw[i].setGravity(Gravity.RIGHT);
			xValTextVw[i].setLayoutParams(returnLayoutParams(BLOCK_SIZE * 2,
					(i == 0) ? MkWidgetUtil.getDpAsPerResolutionX(7) : 0));
		}

		ViewGroup.MarginLayoutParams params = ViewHelper
				.createRelativeLayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(
				0,
				MkWidgetUtil.getDpAsPerResolutionX(12),
				MkWidgetUtil
						.getDpAsPerResolutionX((screenNo == SCNO3) ? 42 : 24),
				0);
		findViewById(R.id.dimensLayout).setLayoutParams(params);

		ImageView imgDimen1 = (ImageView) findViewById(R.id.imageViewDimen1);
		ImageView imgDimen2 = (ImageView) findViewById(R.id.imageViewDimen2);
		TextView textDimen1 = (TextView) findViewById(R.id.textViewDimen1);
		TextView textDimen2 = (TextView) findViewById(R.id.textViewDimen2);

		imgDimen1.setBackgroundColor(barColor1);
		imgDimen2.setBackgroundColor(barColor2);

		String colTxt = (screenNo == SCNO1) ? "Number of Students"
				: (screenNo == SCNO2) ? "Class 8" : "2013-14";
		textDimen1.setText(colTxt);
		textDimen2.setText("2014-15");

		// Outside SCNO3, the second data column and its legend are hidden; the legend is made
		// INVISIBLE, so it keeps its space.
		if (screenNo != SCNO3) {
			findViewById(R.id.column3).setVisibility(View.GONE);
			imgDimen2.setVisibility(View.INVISIBLE);
			textDimen2.setVisibility(View.INVISIBLE);
		}

		int dim = (screenNo == SCNO3) ? 124 : 112;
		findViewById(R.id.column1).setLayoutParams(
				new LinearLayout.LayoutParams(MkWidgetUtil
						.getDpAsPerResolutionX(dim),
						LinearLayout.LayoutParams.WRAP_CONTENT));

		((TextView) findViewById(R.id.textViewUnit))
				.setText((screenNo == SCNO3) ? "%" : "students");
		((TextView) findViewById(R.id.textViewUnitX))
				.setText((screenNo == SCNO3) ? "Cricket teams" : "Classes");
		((TextView) findViewById(R.id.textViewUnitY))
				.setText((screenNo == SCNO3) ? "Percentage(%)"
						: "Number of students");
		findViewById(R.id.textViewUnitY).setX(
				-MkWidgetUtil
						.getDpAsPerResolutionX((screenNo == SCNO3) ? 36 : 50));

		if (screenNo == SCNO3) {
			txtVwTable[0][1].setBackgroundColor(barColor1);
			txtVwTable[0][2].setBackgroundColor(barColor2);
			((TextView) findViewById(R.id.textViewQues))
					.setText(ctx.getString(R.string.l05_t1sc10_header));
			((TextView) findViewById(R.id.textViewStep))
					.setText(ctx.getString(R.string.l05_t1sc10_subheader));
		}

		// Fills each table row, blanking any row beyond the data. Column 2 is written only on
		// SCNO3.
		for (int i = 0; i < txtVwTable.length; i++) {
			txtVwTable[i][0].setText((i < unitXTxt.length) ? unitXTxt[i] : "");
			txtVwTable[i][1].setText((i < col1Txt.length) ? col1Txt[i] : "");
			if (screenNo == SCNO3)
				txtVwTable[i][2].setText((i < col2Txt.length) ? col2Txt[i] : "");
		}

		int[] xyRatio = (screenNo == SCNO3) ? new int[] { 9, 11 } : new int[] {
				9, 12 };

		RelativeLayout gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		// The grid spans 11 by 8 cells, with one extra pixel each way.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				BLOCK_SIZE * 11 + 1, BLOCK_SIZE * 8 + 1);
		params1.setMargins(BLOCK_SIZE - 1,
				MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
		gridLayout.setLayoutParams(params1);
		// -Grid
		canvasObj.addColorBar(ctx, gridLayout, 255, BLOCK_SIZE, xyRatio);

		// Focus goes to the unit field, the first input the student gives.
		edtTxtUnit.requestFocus();

	}

	/* inserting values for Y-axis */
	private void insertVerticalText() {

		// Writes nine Y-axis labels from 8 times the unit down to 0. With unit 12 they run 96, 84,
		// ... 0. The group gets id 101 so resetScreen can remove it.
		String[] valStr = new String[9];
		Integer[][] startPt = new Integer[9][2];
		// Reads the unit text as a number; validateUnit calls this only after accepting "12" or
		// "10".
		int matVal = EditTextUtil.intValue(edtTxtUnit);
		for (int i = 0; i < valStr.length; i++) {
			valStr[i] = String.valueOf((8 - i) * matVal);
			// Shifts shorter numbers right, so labels line up on their last digit: 12dp for one
			// digit, 6dp for two, 0 for three or more.
			startPt[i][0] = (Integer.parseInt(valStr[i]) < 10) ? MkWidgetUtil
					.getDpAsPerResolutionX(12)
					: (Integer.parseInt(valStr[i]) < 100) ? MkWidgetUtil
							.getDpAsPerResolutionX(6) : 0;
			startPt[i][1] = androidx.appcompat.widget.UiHelper.plusScaledX(12, BLOCK_SIZE * i);
		}

		// -Vertical_Text.
		canvasObj.addLabeledGridDefault(ctx, graphArea, startPt, valStr,
				ctx.getResources().getColor(R.color.l05_textcolor)).setId(101);

	}

	/* resetting the edit text parameters */
	private void resetEditText() {

		// Puts the unit field and Enter key back to editable, with an empty text, cursor 0 and the
		// default border.
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);

		cursorPos = 0;
		modStr = "";

		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor,
				2, 4.0f);

	}

	/* resetting the screen */
	private void resetScreen() {
		// Returns the screen to the unit-entry step: the overlay and keypad come back, and the
		// instruction and hints fade out.
		if (overlayLayout.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(overlayLayout, 0, 1, 500, 0);
		AnimationUtil.fadeView(keypadLayout, 0, 1, 500, 0);

		if (instLayout.getVisibility() == View.VISIBLE) {
			// The instruction leaves the way it came in: downward after a check, when it sits at
			// the bottom, and upward after a rejected unit, when it sits at the top.
			int end = (isValidateUnit) ? 50 : -50;
			AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0, 0,
					end, 300, 0, false);
		}

		if (imgVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			AnimationUtil.fadeView(txtVwHint, 1, 0, 500, 0);

			if (screenNo == SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1, 0, 500, 0);
		}

		// Clears the accepted-unit state and puts the check button back to its disabled image.
		isValidateUnit = false;
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);
		imgVwCloseInst.setVisibility(View.VISIBLE);
		imgVwCloseInst.setEnabled(true);

		// Removes every bar and result mark; the Y labels in graphArea are removed by id next.
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);

		graphArea.removeView(findViewById(101));

		// initTouchArea resets the bar tops, because the bar views are already gone.
		initTouchArea();
		resetEditText();

	}

	/* setting layout parameter params */
	private LinearLayout.LayoutParams returnLayoutParams(int width,
			int left_margin) {
		// Gives a fixed width with content height and only a left margin; initValues uses it to
		// space the x labels one bar pair apart.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(left_margin, 0, 0, 0);
		return params;
	}

	/* validating the unit value */
	private void validateUnit() {

		// Locks the input while the unit is judged; the empty case at the end unlocks it again.
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);

		// This local variable shadows the modStr field, which is left unchanged here.
		String modStr = edtTxtUnit.getText().toString();

		// An empty field only re-enables input, with no feedback.
		if (!modStr.equals("")) {
			// "12" is accepted on SCNO1, and "10" on the other screens. evaluateResponse
			// chooses the SCNO1 answer set by whether the text is "12".
			if (((screenNo == SCNO1) && modStr.equals("12"))
					|| ((screenNo != SCNO1) && modStr.equals("10"))) {
				// On an accepted unit, the keypad and overlay fade away, the hints appear, and the
				// check button and canvas become active.
				AnimationUtil.fadeView(overlayLayout, 1, 0, 500, 0);
				AnimationUtil.fadeView(keypadLayout, 1, 0, 500, 0);

				if (txtVwHint.getVisibility() == View.INVISIBLE) {
					AnimationUtil.fadeView(txtVwHint, 0, 1, 300, 300);
					AnimationUtil.fadeView(imgVwHint, 0, 1, 300, 300);

					if (screenNo == SCNO3)
						AnimationUtil.fadeView(imgVwHint2, 0, 1, 300, 300);
				}

				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
				imgVwCheck.setEnabled(true);
				// The Y labels need the unit text, which still holds the accepted value, and
				// initTouchArea resets the bars for the new scale.
				insertVerticalText();
				initTouchArea();
				canvasLayout.setEnabled(true);

				isValidateUnit = true;
			} else {

				// On a rejected unit, the feedback color is used for both the panel and the field
				// border, the keypad hides, and the instruction slides in at the top.
				int feedbackColor = ctx.getResources().getColor(
						R.color.l05_feedback);

				txtVwInst
						.setText(ctx.getString(R.string.l05_t1sc03_inst));
				bottomPanel.setBackgroundColor(feedbackColor);

				AnimationUtil.fadeTranslateView(instLayout, 0, 1, 0, -50,
						0, 0, 300, 0, false);
				AnimationUtil.fadeView(keypadLayout, 1, 0, 300, 0);

				mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE,
						feedbackColor, 2, 4.0f);
				imgVwCloseInst.setVisibility(View.VISIBLE);

				findViewById(R.id.ImageViewShadowUp).setVisibility(
						View.GONE);
				findViewById(R.id.ImageViewShadowDown).setVisibility(
						View.VISIBLE);

				RelativeLayout.LayoutParams instLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				instLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				instLayout.setLayoutParams(instLayoutParams);
			}

		} else {
			// Re-enabled only in this branch; the other two branches leave the field disabled
			// until reset or close.
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);
		}

	}

	/* keypad touch listeners */
	public class KeypadTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// A press shows the pressed image: one for Enter, one for backspace, and a shared one
			// for digit keys.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				String imgDown = (v == imgVwEnter) ? "t1_03_41"
						: (v == imgVwBkSp) ? "t1_03_35" : "t1_03_39";
				v.setBackground(new BitmapDrawable(ctx.getResources(),
						MediaHelper.loadImage(imgDown)));

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				// A release runs the key's action and restores the unpressed image.
				switch (v.getId()) {

				case R.id.imageViewBckSp:

					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_34")));

					// deleteChar returns the new cursor index, which is kept for the next edit.
					cursorPos = mathUtilObj.deleteChar(edtTxtUnit, cursorPos);

					break;

				case R.id.imageViewEnter:

					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_40")));

					// Returns before modStr is refreshed; validateUnit reads the field directly.
					validateUnit();

					return true;

				default:

					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_38")));

					// VALIDATION PROCESS
					int maxLength = (edtTxtUnit.getText().toString()
							.contains(".")) ? 4 : 3;
					// Caps input at 3 characters, or 4 if the text has a decimal point. For
					// example, "12" still takes a digit, but "123" does not.
					if (edtTxtUnit.getText().toString().length() >= maxLength)
						return true;

					// Inserts the key's own text at cursorPos and stores the index that insertText
					// returns.
					cursorPos = mathUtilObj
							.insertText(edtTxtUnit, ((TextView) v).getText()
									.toString(), cursorPos);

					break;
				}

				modStr = edtTxtUnit.getText().toString();

			}

			// Always consumes the event, so the key views run no default touch handling.
			return true;
		}
	}

	/* canvas touch listeners */
	public class canvasTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// A press picks the bar under the finger. A move then resizes that bar, if one was
			// picked.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				findTouchShape((int) event.getX(), (int) event.getY());
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				if (selVwId != -1) {

					// Snaps down to the cell line above the finger: with B=40, y=173 gives
					// 173-13=160. Java's % keeps the sign, so a y of -45 gives -40, which the
					// clamp then raises to 0.
					endX = (int) event.getX() - ((int) event.getX() % BLOCK_SIZE);
					endY = (int) event.getY() - ((int) event.getY() % BLOCK_SIZE);

					// The old view of this bar is removed before any redraw, so each bar has at
					// most one view.
					canvasLayout.removeView(findViewById(selVwId));

					if (endY < 0)
						endY = 0;

					// Above the baseline, the bar is redrawn from its base to endY and its top is
					// stored. At or below the baseline, its height is set to zero and no view is
					// added.
					if (endY < BLOCK_SIZE * 8) {

						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;

						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;

						barTouchArea[selVwId - 1000][1] = endY;

						// On SCNO3, even bar indexes (the first of each pair) use barColor1 and
						// odd indexes use barColor2. Other screens use barColor1 for every bar.
						int barColor = ((screenNo != SCNO3) || ((selVwId % 2) == 0)) ? barColor1
								: barColor2;

						canvasObj.addIntegerGrid(ctx, canvasLayout, shapeCoords,
								barColor, barColor).setId(selVwId);

					} else {
						barTouchArea[selVwId - 1000][1] = BLOCK_SIZE * 8;

					}

				}

			}

			return true;
		}
	}

	/* overlay touch listeners and other tools */
	public class ToolsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// A press shows the pressed images. Reset and show-answer get a thicker border and
			// build the answer panel if it does not exist yet.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (v.getId()) {

				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper
							.loadImage("t1_03_19"));
					break;

				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper
							.loadImage("t1_03_29"));
					break;

				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper
							.loadImage("t1_03_31"));
					break;

				case R.id.textViewReset:
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 2, 16.0f);
					if (!isShowAns)
						generateShowAns();

					break;

				default:
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				// Reset acts on release and restores the thin border before returning the screen
				// to unit entry.
				case R.id.textViewReset:

					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 1, 16.0f);
					resetScreen();
					break;

				case R.id.textViewShowAns:

					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 1, 16.0f);
					// Opens the answer panel and disables dragging until it is closed.
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
					txtVwShowAns.setEnabled(false);
					imgVwCloseAns.setEnabled(true);

					canvasLayout.setEnabled(false);
					showAnsLayout.setEnabled(true);
					showAnsLayout.setClickable(true);

					break;

				case R.id.imageViewCheck:

					imgVwCheck
							.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
					imgVwCheck.setEnabled(false);
					// The check button is disabled before evaluation; closing the instruction
					// enables it again.
					evaluateResponse();

					break;

				case R.id.imageViewCloseInst:

					imgVwCloseInst.setImageBitmap(MediaHelper
							.loadImage("t1_03_28"));

					// Before an accepted unit, closing returns to editing the field. After a
					// check, closing hides the feedback and allows a recheck.
					if (!isValidateUnit) {
						AnimationUtil.fadeTranslateView(instLayout, 1, 0,
								0, 0, 0, -50, 300, 0, false);
						AnimationUtil.fadeView(keypadLayout, 0, 1, 300, 0);
						imgVwCloseInst.setEnabled(false);
						resetEditText();
					} else {
						AnimationUtil.fadeTranslateView(instLayout, 1, 0,
								0, 0, 0, 50, 300, 0, false);
						AnimationUtil.fadeView(overlayLayout, 1, 0, 300, 0);
						imgVwCheck.setEnabled(true);
						// Dragging resumes only if the answer panel is not open; txtVwShowAns is
						// disabled while it is open.
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
					}

					break;

				case R.id.imageViewCloseAns:

					imgVwCloseAns.setImageBitmap(MediaHelper
							.loadImage("t1_03_30"));

					AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);

					// Dragging comes back only when no instruction panel is showing.
					if (instLayout.getVisibility() != View.VISIBLE) {
						canvasLayout.setEnabled(true);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setClickable(false);
					}

				default:
					break;
				}
			}

			return true;
		}

	}

	/* edit text listeners */
	public class EditTextTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int action = event.getAction();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Takes focus but hides the system keyboard, so the on-screen keypad is the only
				// input.
				v.requestFocus();

				((InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(v.getWindowToken(), 0);

				mathUtilObj.setBorderedBackground(v, Color.WHITE, highltColor,
						2, 4.0f);

				break;

			case MotionEvent.ACTION_UP:

				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtDefColor,
						2, 4.0f);
				// Keeps the field's selection start as the keypad's insertion point.
				cursorPos = ((EditText) v).getSelectionStart();

				if (keypadLayout.getVisibility() == View.INVISIBLE)
					AnimationUtil.fadeView(keypadLayout, 0, 1, 300, 0);

				modStr = edtTxtUnit.getText().toString();
				// Enter becomes usable again after any touch on the field.
				imgVwEnter.setEnabled(true);
				break;

			default:
				break;
			}

			// Consumes the event, so the EditText's own touch handling does not run.
			return true;
		}
	}

}
