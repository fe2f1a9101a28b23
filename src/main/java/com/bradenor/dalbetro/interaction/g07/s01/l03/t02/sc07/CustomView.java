/*
 * Runs one bar-graph exercise screen in three variants chosen by screen number: the learner enters
 * a Y-axis unit on a custom keypad, then drags bars up the grid to match a data table, and checks
 * them. The constructor builds the views in declareParams, fills the table, axes and grid in
 * initValues, then plays the entry animation. The keypad listener calls validateUnit; an accepted
 * unit draws the Y labels and per-bar touch areas. The canvas listener then resizes bars in
 * barTouchArea, and the check button calls evaluateResponse against expected bar tops. Reset and
 * show-answer are driven from ToolsTouchListener.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc07;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.EditTextUtil;
import app.util2.MediaHelper;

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

/**
 * The screen's fields are shared by all four inner listener classes, which read and change them
 * directly, so enabled flags and the barTouchArea state act as the screen's mode.
 */
public class CustomView extends MSView {
	/**
	 * screenNo is compared with these to pick data, colours, labels and expected answers; any
	 * value other than SCNO1 or SCNO2 gets the SCNO3 data in most ternaries.
	 */
	public final int SCNO1 = 107, SCNO2 = 108, SCNO3 = 110;

	/** Settings For Device Independent Size **/
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);

	public Context ctx;
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	private RelativeLayout rootContainer;
	public RelativeLayout overlayLayout, showAnsLayout, canvasLayout,
			graphArea, keypadLayout;
	public LinearLayout bottomPanel;

	public EditText edtTxtUnit;
	public ImageView imgVwCheck, imgVwCloseInst, imgVwCloseAns, imgVwBkSp,
			imgVwEnter, imgVwHint, imgVwHint2;
	public TextView txtVwInst, txtVwShowAns, txtVwReset, txtVwHint;
	/**
	 * Seven rows of three cells: column 0 holds the X header and categories, column 1 the first
	 * data series, column 2 the second series shown only on SCNO3.
	 */
	public TextView[][] txtVwTable;

	/**
	 * selVwId is -1 when no bar is grabbed, otherwise 1000 plus the bar index; that number is also
	 * the view id of the drawn bar. cursorPos tracks the keypad insert point in edtTxtUnit.
	 */
	public int cursorPos, selVwId, endX, endY, edtDefColor, highltColor,
			barColor1, barColor2, correctColor, incorrectColor, screenNo,
			initYPos;
	public String modStr;
	public boolean isShowAns, isValidateUnit;
	public LinearLayout instLayout;
	/**
	 * One row per bar: [0] is the bar's left x and [1] its top y, in canvas pixels. A y of 8 *
	 * BLOCK_SIZE means zero height, and -2 * BLOCK_SIZE marks a bar already scored as matching.
	 */
	public int[][] barTouchArea;
	/**
	 * Four corners of the bar being dragged: [0] and [1] are the bottom-left and bottom-right on
	 * the X axis, [2] and [3] the top-right and top-left at the dragged height.
	 */
	public Integer[][] shapeCoords;
	public TextView[] keypadTxtVw;

	/**
	 * The order below matters: declareParams finds the views and colours that initValues and
	 * animateScreen use, so calling either earlier would hit null fields.
	 */
	public CustomView(Context context, int mScreenNo) {
		super(context);

		// Inflate the screen's layout
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l05_t01_sc07, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		ctx = context;
		screenNo = mScreenNo;
		// Call all constructor methods
		declareParams(); // Declarations
		initValues(); // Initialize values
		animateScreen();
		disposeMediaPlayer();
	}

	/**
	 * Registers a destroy callback so that leaving the screen runs MSView's disposeAll and
	 * releases the main audio player.
	 */
	private void disposeMediaPlayer() {
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
	}

	/**
	 * Fades and slides in the header panels, the graph and the check button on entry; imgVwCheck
	 * must already be found by declareParams.
	 */
	private void animateScreen() {
		AnimationUtil.fadeTranslateView(
				findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0f, 1f, 0, -90, 0,
				0, 450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0f, 1f, 0,
				-60, 0, 0, 300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0f, 1f, 500,
				1500);
		AnimationUtil.fadeView(imgVwCheck, 0f, 1f, 500, 1500);
	}

	/**
	 * This method is for all the parameters to be initialized like layout
	 * declarations, variable declarations.
	 */
	private void declareParams() {
		// Initialize the object
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		// Row and column positions here map one to one onto txtVwTable, so adding a table row
		// needs both this array and the 7 in the allocation below to change.
		int txtVwTableId[][] = { { R.id.textViewTable11, R.id.textViewTable12,
				R.id.textViewTable13 }, { R.id.textViewTable21,
				R.id.textViewTable22, R.id.textViewTable23 }, {
				R.id.textViewTable31, R.id.textViewTable32,
				R.id.textViewTable33 }, { R.id.textViewTable41,
				R.id.textViewTable42, R.id.textViewTable43 }, {
				R.id.textViewTable51, R.id.textViewTable52,
				R.id.textViewTable53 }, { R.id.textViewTable61,
				R.id.textViewTable62, R.id.textViewTable63 }, {
				R.id.textViewTable71, R.id.textViewTable72,
				R.id.textViewTable73 } };

		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);

		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);

		txtVwTable = new TextView[7][3];
		for (int i = 0; i < txtVwTable.length; i++) {
			txtVwTable[i][0] = (TextView) findViewById(txtVwTableId[i][0]);
			txtVwTable[i][1] = (TextView) findViewById(txtVwTableId[i][1]);
			txtVwTable[i][2] = (TextView) findViewById(txtVwTableId[i][2]);
		}

		int[] keypad = { R.id.textViewKey0, R.id.textViewKey1,
				R.id.textViewKey2, R.id.textViewKey3, R.id.textViewKey4,
				R.id.textViewKey5, R.id.textViewKey6, R.id.textViewKey7,
				R.id.textViewKey8, R.id.textViewKey9, };
		keypadTxtVw = new TextView[keypad.length];
		for (int i = 0; i < keypad.length; i++) {
			keypadTxtVw[i] = (TextView) findViewById(keypad[i]);
			// Digit keys share KeypadTouchListener, which tells the enter and backspace keys apart
			// by view and treats any other view as a digit, reading the text to insert from the
			// touched TextView.
			keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
		}

		// ImageView
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseInst = (ImageView) findViewById(R.id.imageViewCloseInst);
		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwHint = (ImageView) findViewById(R.id.imageViewHint);
		imgVwHint2 = (ImageView) findViewById(R.id.imageViewHint2);

		// TextView
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwInst = (TextView) findViewById(R.id.textViewInst);
		txtVwHint = (TextView) findViewById(R.id.textViewHint);

		edtTxtUnit = (EditText) findViewById(R.id.editTextUnit);

		// Set Colour
		edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);

		correctColor = ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);

		// Only SCNO1 uses the first bar colour; the other screens share the second, and barColor2
		// is the second series colour used only on SCNO3.
		barColor1 = (screenNo == SCNO1) ? ctx.getResources().getColor(
				R.color.l05_barcolor1) : ctx.getResources().getColor(
						R.color.l05_barcolor2);
		barColor2 = ctx.getResources().getColor(R.color.l05_barcolor3);

		// Set Touch Listeners
		canvasLayout.setOnTouchListener(new canvasTouchListener());
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseInst.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		overlayLayout.setOnTouchListener(new ToolsTouchListener());

		imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		imgVwEnter.setOnTouchListener(new KeypadTouchListener());

		// The unit box gets its own listener so a touch focuses it and hides the soft keyboard;
		// input comes only from the on-screen keypad.
		edtTxtUnit.setOnTouchListener(new EditTextTouchListener());
		// Set boolean value
		canvasLayout.setEnabled(false);
		edtTxtUnit.setLongClickable(false);
		imgVwCheck.setEnabled(false);
		// Set values
		shapeCoords = new Integer[4][2];
		isShowAns = false;
		isValidateUnit = false;

		// Set Background
		mathUtilObj.setBorderedBackground(txtVwReset, Color.TRANSPARENT,
				highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.TRANSPARENT,
				highltColor, 1, 16);

		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor,
				2, 4);

		mathUtilObj.setRoundedBackground(txtVwHint,
				ctx.getResources().getColor(R.color.l05_textcolor), 4);
		// play audio
		String audioSrc = (screenNo == SCNO3) ? "cbse_g07_s01_l03_t03_sc18"
				: "cbse_g07_s01_l03_t02_sc07";
		MediaHelper.playAudio(audioSrc);
	}

	/** This method fills the table, the axis labels and the grid */
	private void initValues() {
		// Element 0 of each array is the column header for the table; the rest are the category
		// names or data values, one per row.
		String[] xValues = (screenNo == SCNO3) ? new String[] {
				"Cricket teams", "India", "Pakistan", "Australia", "England" }
				: new String[] { "Months", "January", "February", "March",
						"April", "May", "June" };
		String[] yValues1 = (screenNo == SCNO1) ? new String[] {
				"Number of\nToys Sold", "22", "33", "55", "66", "88", "77" }
				: (screenNo == SCNO2) ? new String[] { "Class 8", "50", "60",
						"30", "30" } : new String[] { "2013-14", "80%", "30%",
						"70%", "50%" };
		String[] yValues2 = { "2014-15", "40%", "50%", "80%", "60%" };

		// X-axis labels
		int[] xValId = { R.id.textViewXVal1, R.id.textViewXVal2,
				R.id.textViewXVal3, R.id.textViewXVal4, R.id.textViewXVal5,
				R.id.textViewXVal6 };
		TextView[] txtVwXVal = new TextView[xValId.length];
		for (int i = 0; i < xValId.length; i++) {
			txtVwXVal[i] = (TextView) findViewById(xValId[i]);
			// Axis label i shows xValues[i + 1], skipping the header; SCNO3 has only four
			// categories, so its last two labels keep whatever text the layout gives them.
			if (i + 1 < xValues.length)
				txtVwXVal[i].setText(xValues[i + 1]);
			MediaHelper.setTextSizeDp(txtVwXVal[i], 16);
			txtVwXVal[i].setGravity(Gravity.CENTER);
			// Each X label is two blocks wide, one label per two grid columns, and only the first
			// one gets a left margin of 18 scaled dp to line up with the first bar.
			txtVwXVal[i].setLayoutParams(returnLayoutParams(2 * BLOCK_SIZE,
					(i == 0) ? MkWidgetUtil.getDpAsPerResolutionX(18) : 0));
		}

		// Legend
		ViewGroup.MarginLayoutParams lp = ViewHelper.createRelativeLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(12),
				MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 42
						: 24), 0);
		findViewById(R.id.dimensLayout).setLayoutParams(lp);

		ImageView imgVwDimen1 = (ImageView) findViewById(R.id.imageViewDimen1);
		ImageView imgVwDimen2 = (ImageView) findViewById(R.id.imageViewDimen2);
		TextView txtVwDimen1 = (TextView) findViewById(R.id.textViewDimen1);
		TextView txtVwDimen2 = (TextView) findViewById(R.id.textViewDimen2);
		imgVwDimen1.setBackgroundColor(barColor1);
		imgVwDimen2.setBackgroundColor(barColor2);
		txtVwDimen1.setText((screenNo == SCNO1) ? "Number of Toys Sold"
				: (screenNo == SCNO2) ? "Class 8" : "2013-14");
		txtVwDimen2.setText("2014-15");
		// SCNO1 and SCNO2 have one series, so the third table column is removed and the second
		// legend entry hidden while still taking space.
		if (screenNo != SCNO3) {
			findViewById(R.id.column3).setVisibility(View.GONE);
			imgVwDimen2.setVisibility(View.INVISIBLE);
			txtVwDimen2.setVisibility(View.INVISIBLE);
		}

		// Table and axis titles
		int columnWidth = MkWidgetUtil
				.getDpAsPerResolutionX((screenNo == SCNO3) ? 124 : 112);
		findViewById(R.id.column1).setLayoutParams(
				new LinearLayout.LayoutParams(columnWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) findViewById(R.id.textViewUnit))
				.setText((screenNo == SCNO3) ? "%" : "toys");
		((TextView) findViewById(R.id.textViewUnitX))
				.setText((screenNo != SCNO3) ? "Months" : "Cricket teams");
		((TextView) findViewById(R.id.textViewUnitY))
				.setText((screenNo == SCNO3) ? "Percentage(%)"
						: "Number of toys sold");
		findViewById(R.id.textViewUnitY).setX(
				-MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 36
						: 50));

		if (screenNo == SCNO3) {
			txtVwTable[0][1].setBackgroundColor(barColor1);
			txtVwTable[0][2].setBackgroundColor(barColor2);
			((TextView) findViewById(R.id.textViewQues)).setText(ctx
					.getString(R.string.l05_t1sc10_header));
			((TextView) findViewById(R.id.textViewStep)).setText(ctx
					.getString(R.string.l05_t1sc10_subheader));
		}

		// Rows past the data arrays are left untouched: SCNO1 fills all seven rows, while SCNO2
		// and SCNO3 fill five.
		for (int i = 0; i < txtVwTable.length; i++) {
			if (i < xValues.length)
				txtVwTable[i][0].setText(xValues[i]);
			if (i < yValues1.length)
				txtVwTable[i][1].setText(yValues1[i]);
			if (screenNo == SCNO3 && i < yValues2.length)
				txtVwTable[i][2].setText(yValues2[i]);
		}

		// Grid
		int[] gridSize = (screenNo == SCNO3) ? new int[] { 9, 11 }
				: new int[] { 9, 14 };
		RelativeLayout gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		// The grid spans 13 by 8 blocks; the extra pixel in each size and the margin of BLOCK_SIZE
		// - 1 leave room for the closing grid line.
		RelativeLayout.LayoutParams gridLp = new RelativeLayout.LayoutParams(
				13 * BLOCK_SIZE + 1, 8 * BLOCK_SIZE + 1);
		gridLp.setMargins(BLOCK_SIZE - 1,
				MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
		gridLayout.setLayoutParams(gridLp);
		canvasObj.addColorBar(ctx, gridLayout, 255, BLOCK_SIZE, gridSize);

		edtTxtUnit.requestFocus();
	}

	/** This method is used to validate unit */
	private void validateUnit() {
		// Entry is locked before the answer is read so a second enter cannot submit again while
		// feedback animates; an empty answer just unlocks both views again.
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		String answer = edtTxtUnit.getText().toString();

		if (!answer.equals("")) {
			// "11" is accepted on SCNO1, and "10" on the other screens.
			if ((screenNo == SCNO1 && answer.equals("11"))
					|| (screenNo != SCNO1 && answer.equals("10"))) {
				AnimationUtil.fadeView(overlayLayout, 1f, 0f, 500, 0);
				AnimationUtil.fadeView(keypadLayout, 1f, 0f, 500, 0);

				// Hints are faded in only while still invisible, so re-validating after a reset
				// does not restart the animation on hints already shown.
				if (txtVwHint.getVisibility() == View.INVISIBLE) {
					AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
					AnimationUtil.fadeView(imgVwHint, 0f, 1f, 300, 300);

					if (screenNo == SCNO3)
						AnimationUtil.fadeView(imgVwHint2, 0f, 1f, 300, 300);
				}

				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
				imgVwCheck.setEnabled(true);

				// The Y labels and touch areas must exist before the canvas is enabled, because
				// the canvas listener indexes barTouchArea on every touch.
				insertVerticalText();
				initTouchArea();
				canvasLayout.setEnabled(true);
				isValidateUnit = true;
			} else {
				// A rejected unit raises the instruction panel at the top in the feedback colour
				// and hides the keypad; closing that panel with imgVwCloseInst calls
				// resetEditText, because isValidateUnit stays false.
				int feedbackColor = ctx.getResources().getColor(
						R.color.l05_feedback);
				txtVwInst.setText(ctx.getString(R.string.l05_t1sc03_inst));
				bottomPanel.setBackgroundColor(feedbackColor);
				AnimationUtil.fadeTranslateView(instLayout, 0f, 1f, 0, -50, 0,
						0, 300, 0, false);
				AnimationUtil.fadeView(keypadLayout, 1f, 0f, 300, 0);
				mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE,
						feedbackColor, 2, 4);
				imgVwCloseInst.setVisibility(View.VISIBLE);

				findViewById(R.id.ImageViewShadowUp).setVisibility(View.GONE);
				findViewById(R.id.ImageViewShadowDown).setVisibility(
						View.VISIBLE);

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				instLayout.setLayoutParams(lp);
			}
		} else {
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);
		}
	}

	/** This method is used to reset edit text */
	private void resetEditText() {
		// Clears the unit box and the keypad's cursor and text state and restores the default
		// border, leaving the box ready for a new entry.
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor,
				2, 4);
	}

	/** This method is used to get required layout params */
	private LinearLayout.LayoutParams returnLayoutParams(int width,
			int marginLeft) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(marginLeft, 0, 0, 0);
		return lp;
	}

	/**
	 * Expected bar tops are (8 - value / unit) * BLOCK_SIZE, with the grid eight blocks tall. On
	 * SCNO1 with unit 11, 22 gives 2 blocks, top 6 * BLOCK_SIZE, and 88 gives 8 blocks, top 0. On
	 * SCNO2, 50 over 10 gives 3 * BLOCK_SIZE. SCNO3 interleaves the two series per team.
	 */
	private void evaluateResponse() {
		int[] userRes = null;
		boolean isCorrect = false;

		// When the unit is not "11" this branch takes a four-entry array, so only four bars are
		// scored.
		if (screenNo == SCNO1) {
			userRes = (ViewHelper.isTextEqual(edtTxtUnit, "11")) ? new int[] {
					6 * BLOCK_SIZE, 5 * BLOCK_SIZE, 3 * BLOCK_SIZE,
					2 * BLOCK_SIZE, 0 * BLOCK_SIZE, 1 * BLOCK_SIZE }
					: new int[] { 4 * BLOCK_SIZE, 6 * BLOCK_SIZE,
					5 * BLOCK_SIZE, 7 * BLOCK_SIZE };
		} else if (screenNo == SCNO2) {
			userRes = new int[] { 3 * BLOCK_SIZE, 2 * BLOCK_SIZE,
					5 * BLOCK_SIZE, 5 * BLOCK_SIZE };
		} else if (screenNo == SCNO3) {
			userRes = new int[] { 0 * BLOCK_SIZE, 4 * BLOCK_SIZE,
					5 * BLOCK_SIZE, 3 * BLOCK_SIZE, 1 * BLOCK_SIZE,
					0 * BLOCK_SIZE, 3 * BLOCK_SIZE, 2 * BLOCK_SIZE, };
		}

		// Only as many bars as userRes has entries are scored. On SCNO2 that is four of the six
		// bars.
		for (int i = 0; i < userRes.length; i++) {
			String img;
			// A bar counts as matching when its top equals the expected one, or when it was locked
			// by an earlier check; a top at or above -BLOCK_SIZE can only come from that lock,
			// since dragging clamps to 0.
			if (barTouchArea[i][1] == userRes[i]
					|| barTouchArea[i][1] <= -BLOCK_SIZE) {
				img = "t1_11_03";
				// Locking at -2 * BLOCK_SIZE keeps a matched bar counted on later checks, and
				// makes findTouchShape leave its feedback mark in place.
				barTouchArea[i][1] = -2 * BLOCK_SIZE;
			} else {
				img = "t1_11_04";
				// The flag is set here, by a mismatch, and after the loop it selects
				// incorrectColor, the incorrect text, a visible close button and an enabled
				// canvas.
				isCorrect = true;
			}

			ImageView imgView = new ImageView(ctx);
			imgView.setImageBitmap(MediaHelper.loadImage(img));
			imgView.setX(barTouchArea[i][0]);

			// The mark sits one block above the bar top. If that is negative, as for a bar at full
			// height or one locked at -2 * BLOCK_SIZE, it is placed from the expected top instead:
			// expected 3 * BLOCK_SIZE gives 2 * BLOCK_SIZE, and expected 0 gives 0.
			int posY = barTouchArea[i][1] - BLOCK_SIZE;
			posY = (posY < 0 && userRes[i] == 0) ? userRes[i]
					: (posY < 0 && userRes[i] != 0) ? userRes[i] - BLOCK_SIZE
					: posY;
			imgView.setY(posY);

			// Marks use ids 1500 plus the bar index, so a repeat check replaces each bar's earlier
			// mark rather than stacking a new one.
			canvasLayout.removeView(findViewById(i + 1500));
			imgView.setId(i + 1500);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(40),
					MkWidgetUtil.getDpAsPerResolutionX(40));
			canvasLayout.addView(imgView, lp);
		}

		// Set background color
		int feedbackColor = (isCorrect) ? incorrectColor : correctColor;
		bottomPanel.setBackgroundColor(feedbackColor);

		// Set instruction text
		String feedback = (isCorrect) ? ctx
				.getString(R.string.l05_incorrect_text) : ctx
				.getString(R.string.l05_correct_text);
		txtVwInst.setText(feedback);
		imgVwCloseInst.setVisibility((isCorrect) ? View.VISIBLE : View.GONE);

		// Animation parameters
		AnimationUtil.fadeView(overlayLayout, 0f, 1f, 300, 0);
		AnimationUtil.fadeTranslateView(instLayout, 0f, 1f, 0, 50, 0, 0, 300,
				0, false);

		// The canvas stays enabled only if some bar mismatched, so further dragging is possible
		// only when there is something left to fix.
		canvasLayout.setEnabled(isCorrect);

		// Set layout parameters
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Result feedback is shown at the bottom of the screen, while unit feedback in
		// validateUnit is shown at the top; the shadow images are swapped to match.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(lp);
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
	}

	private void insertVerticalText() {
		// Builds nine Y-axis labels from top to bottom, one per grid line, using the entered unit.
		String[] VerticalText = new String[9];
		Integer[][] vertColor = new Integer[9][2];
		int unit = EditTextUtil.intValue(edtTxtUnit);
		for (int i = 0; i < VerticalText.length; i++) {
			// Label i is (8 - i) * unit, so unit 11 gives 88, 77 and so on down to 0 at the X
			// axis.
			VerticalText[i] = String.valueOf((8 - i) * unit);
			// The horizontal offset is 12 scaled dp for one digit, 6 for two and 0 for three or
			// more, so the numbers end at roughly the same x.
			vertColor[i][0] = (Integer.parseInt(VerticalText[i]) < 10) ? MkWidgetUtil
					.getDpAsPerResolutionX(12) : (Integer
							.parseInt(VerticalText[i]) < 100) ? MkWidgetUtil
							.getDpAsPerResolutionX(6) : 0;
			vertColor[i][1] = androidx.appcompat.widget.UiHelper.plusScaledX(12, i
					* BLOCK_SIZE);
		}

		View ll = canvasObj.addLabeledGridDefault(ctx, graphArea, vertColor,
				VerticalText, ctx.getResources().getColor(R.color.l05_textcolor));
		// The fixed id 101 lets resetScreen find and remove these labels before a new unit draws
		// fresh ones.
		ll.setId(101);
	}

	/**
	 * Rebuilds every bar at zero height (top at 8 * BLOCK_SIZE) at fixed x positions and places
	 * the hint images at the foot of the graph.
	 */
	private void initTouchArea() {
		initYPos = 8 * BLOCK_SIZE;
		// SCNO3 places its eight bars in adjacent pairs, one per team for the two series; the
		// other screens space six bars two blocks apart, under the two-block-wide X labels.
		int[] initXPos = (screenNo == SCNO3) ? new int[] { BLOCK_SIZE,
				2 * BLOCK_SIZE, 4 * BLOCK_SIZE, 5 * BLOCK_SIZE,
				7 * BLOCK_SIZE, 8 * BLOCK_SIZE, 10 * BLOCK_SIZE,
				11 * BLOCK_SIZE } : new int[] { 2 * BLOCK_SIZE,
						4 * BLOCK_SIZE, 6 * BLOCK_SIZE, 8 * BLOCK_SIZE, 10 * BLOCK_SIZE,
						12 * BLOCK_SIZE };

		barTouchArea = new int[initXPos.length][2];
		for (int i = 0; i < initXPos.length; i++) {
			barTouchArea[i][0] = initXPos[i];
			barTouchArea[i][1] = initYPos;
		}

		String hint = (screenNo == SCNO1) ? "t1_07_02"
				: (screenNo == SCNO2) ? "t1_08_02"
						: "t1_10_02";
		imgVwHint.setImageBitmap(MediaHelper.loadImage(hint));
		imgVwHint.setX((screenNo == SCNO3) ? initXPos[1] : initXPos[0]);
		imgVwHint.setY((initYPos - imgVwHint.getHeight()) + MkWidgetUtil.getDpAsPerResolutionX(6));

		if (screenNo == SCNO3) {
			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
			imgVwHint2.setX(initXPos[0]);
			imgVwHint2.setY((initYPos - imgVwHint2.getHeight()) + MkWidgetUtil.getDpAsPerResolutionX(6));
		}
	}

	/**
	 * Called on each press on the canvas: it hides any visible hints, then picks the bar whose
	 * area is near the touch through isPointNearPoint with a one-block range.
	 */
	private void findTouchShape(int x, int y) {
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1f, 0f, 300, 0);

			if (screenNo == SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1f, 0f, 300, 0);
		}
		selVwId = -1;

		if(barTouchArea!=null){
		for (int i = 0; i < barTouchArea.length; i++) {
			if (mathUtilObj.isPointNearPoint(barTouchArea[i], x, y,
					BLOCK_SIZE, BLOCK_SIZE)) {

				// Only the first bar near the touch is taken; the bottom corners are fixed here so
				// the move handler needs only the new top.
				selVwId = 1000 + i;

				shapeCoords[0][0] = barTouchArea[i][0];
				shapeCoords[0][1] = initYPos;
				shapeCoords[1][0] = barTouchArea[i][0] + BLOCK_SIZE;
				shapeCoords[1][1] = initYPos;
				break;
			}
		}
		// Remove the feedback marks of bars that are on the graph again
		for (int i = 0; i < barTouchArea.length; i++) {
			if (barTouchArea[i][1] >= 0
					&& findViewById(i + 1500) != null) {
				canvasLayout
				.removeView(findViewById(i + 1500));
			}
		}
		}
	}

	/**
	 * Builds the answer panel only once per screen, since isShowAns stays true afterwards: it
	 * snapshots the live table into an image and loads a prepared graph image for the variant.
	 */
	private void generateShowAns() {
		isShowAns = true;
		canvasLayout.setEnabled(false);

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.showAnsTable);
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(960),
				MkWidgetUtil.getDpAsPerResolutionX(540));
		lp6.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.setLayoutParams(lp6);

		ImageView imgTable = (ImageView) findViewById(R.id.ivTableShowAns);
		ImageView imgGraph = (ImageView) findViewById(R.id.ivGraphShowAns);

		mathUtilObj.copyViewToImage(findViewById(R.id.tableLayout), imgTable);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(120),
				0, 0);
		imgTable.setLayoutParams(lp1);

		int[] graphSize = (screenNo == SCNO3) ? new int[] { 502, 396 }
		: new int[] { 631, 457 };
		// The graph size is given in design units and converted through scaleDpArray before it is
		// used as pixels.
		graphSize = mathUtilObj.scaleDpArray(graphSize);

		String imgSrc = (screenNo == SCNO1) ? "t2_07"
				: (screenNo == SCNO2) ? "t1_08_01"
						: "t1_10_01";

		imgGraph.setImageBitmap(MediaHelper.loadImage(imgSrc));
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				graphSize[0], graphSize[1]);
		lp2.setMargins(MkWidgetUtil.getDpAsPerResolutionX(305), MkWidgetUtil.getDpAsPerResolutionX(60),
				0, 0);
		imgGraph.setLayoutParams(lp2);

		TextView textViewUnit = (TextView) findViewById(R.id.textViewShowAnsUnit);
		if (screenNo == SCNO3) {
			textViewUnit.setText("One unit on Y-axis = 11%");
			textViewUnit.setX(MkWidgetUtil.getDpAsPerResolutionX(28));
		} else {
			textViewUnit.setText("One unit on Y-axis = 11 toys");
			RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp3.setMargins(MkWidgetUtil.getDpAsPerResolutionX(30), MkWidgetUtil.getDpAsPerResolutionX(86),
					0, 0);
			textViewUnit.setLayoutParams(lp3);
		}
	}

	/**
	 * Returns the screen to unit entry: overlay and keypad visible, hints and check button off,
	 * all bars and marks removed, Y labels dropped, touch areas rebuilt and the unit box cleared.
	 */
	private void resetScreen() {
		if (overlayLayout.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(overlayLayout, 0f, 1f, 500, 0);

		AnimationUtil.fadeView(keypadLayout, 0f, 1f, 500, 0);
		// Hide the instruction panel
		if (instLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateView(instLayout, 1f, 0f, 0, 0, 0,
					isValidateUnit ? 50 : -50, 300, 0, false);
		// Hint

		if (imgVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(imgVwHint, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 500, 0);

			if (screenNo == SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1f, 0f, 500, 0);
		}

		// Check Button
		isValidateUnit = false;
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);

		imgVwCloseInst.setVisibility(View.VISIBLE);
		imgVwCloseInst.setEnabled(true);
		// Bars and feedback marks
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);
		// LabeledGridLine
		graphArea.removeView(findViewById(101));

		// TouchArea
		initTouchArea();

		// EditText
		resetEditText();
	}

	// **********************Listeners*****************************//
	public class canvasTouchListener implements View.OnTouchListener {
		/**
		 * A press picks a bar through findTouchShape; each move after that redraws the picked bar
		 * from the X axis to the finger's height, snapped to the grid.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				int touchX = (int) event.getX();
				int touchY = (int) event.getY();
				findTouchShape(touchX, touchY); // touch
			}

			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (selVwId != -1) {
					// Positions snap down to a block multiple: with BLOCK_SIZE 40, y 137 becomes
					// 120.
					endX = (int) event.getX() - (int) event.getX() % BLOCK_SIZE;
					endY = (int) event.getY() - (int) event.getY() % BLOCK_SIZE;
					canvasLayout.removeView(findViewById(selVwId));
					// Dragging above the canvas clamps the top to 0, the full eight-block height,
					// so a bar's top never goes negative through dragging.
					endY = endY < 0 ? 0 : endY;

					// The old bar view was already removed above, so a drag to or below the X axis
					// leaves no view and just records zero height.
					if (endY < (8 * BLOCK_SIZE)) {
						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;
						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;

						barTouchArea[selVwId - 1000][1] = endY;

						// On SCNO3, odd ids (1000 plus an odd index) are the second bar of each
						// pair and get the second series colour.
						int colour = (screenNo == SCNO3 && selVwId % 2 != 0) ? barColor2
								: barColor1;
								View bar = canvasObj.addIntegerGrid(ctx, canvasLayout,
										shapeCoords, colour, colour);
								bar.setId(selVwId);
					} else {
						barTouchArea[selVwId - 1000][1] = (8 * BLOCK_SIZE);
					}

				}
			}

			// Returning true consumes the press, which the view system requires in order to keep
			// sending the move events.
			return true;
		}
	}

	/**
	 * Press events swap images or borders to show a pressed state; release events carry out the
	 * action, so each button acts once per touch.
	 */
	public class ToolsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (v.getId()) {
				case R.id.imageViewCheck:
					imgVwCheck
					.setImageBitmap(MediaHelper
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
				// Reset falls through to the show-answer case, so pressing either one also builds
				// the answer panel, but only the first time, guarded by isShowAns.
				case R.id.textViewReset:
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 2, 16);
					if (!isShowAns)
						generateShowAns();

					break;
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.imageViewCheck:
					imgVwCheck
					.setImageBitmap(MediaHelper
							.loadImage("t1_03_18"));
					// The check button is disabled before evaluating; it is enabled again only by
					// closing the result panel.
					imgVwCheck.setEnabled(false);
					evaluateResponse();
					break;

				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper
							.loadImage("t1_03_28"));

					// isValidateUnit tells which panel is being closed: unit feedback returns to
					// the keypad, and result feedback returns to the graph.
					if (!isValidateUnit) {
						AnimationUtil.fadeTranslateView(instLayout, 1f, 0f, 0,
								0, 0, -50, 300, 0, false);
						AnimationUtil.fadeView(keypadLayout, 0f, 1f, 300, 0);

						imgVwCloseInst.setEnabled(false);

						resetEditText();

					} else {
						AnimationUtil.fadeTranslateView(instLayout, 1f, 0f, 0,
								0, 0, 50, 300, 0, false);
						AnimationUtil.fadeView(overlayLayout, 1f, 0f, 300, 0);

						imgVwCheck.setEnabled(true);
						// The canvas follows txtVwShowAns, which is disabled while the answer
						// panel is open, so dragging stays off until that panel is closed.
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
					}

					break;

				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 1, 16);
					// Opening the answer panel turns dragging off; closing it turns dragging back
					// on only if no instruction panel is showing.
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
					txtVwShowAns.setEnabled(false);
					imgVwCloseAns.setEnabled(true);
					canvasLayout.setEnabled(false);

					showAnsLayout.setEnabled(true);
					showAnsLayout.setClickable(true);
					break;

				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 1, 16);
					resetScreen();
					break;

				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper
							.loadImage("t1_03_30"));
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					if (instLayout.getVisibility() != View.VISIBLE) {
						canvasLayout.setEnabled(true);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setClickable(false);
					}
					break;
				}
			}

			return true;
		}

	}

	/**
	 * Shows a pressed image on press; on release it deletes, submits the unit or inserts a digit
	 * at cursorPos through WidgetHelper.
	 */
	public class KeypadTouchListener implements View.OnTouchListener {

		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				String imgName = (v == imgVwEnter) ? "t1_03_41"
						: (v == imgVwBkSp) ? "t1_03_35"
								: "t1_03_39";
				v.setBackground(new BitmapDrawable(ctx.getResources(),
						MediaHelper.loadImage(imgName)));

			}

			else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (v.getId() == R.id.imageViewBckSp) {
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper
							.loadImage("t1_03_34")));
					cursorPos = mathUtilObj.deleteChar(edtTxtUnit, cursorPos);
				} else if (v.getId() == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper
							.loadImage("t1_03_40")));
					validateUnit();

					// Enter returns early so modStr is not updated; validateUnit may already have
					// locked or changed the screen by then.
					return true;
				}

				else {
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper
							.loadImage("t1_03_38")));

					String text = edtTxtUnit.getText().toString();
					// Input is capped at three characters, or four when the text holds a decimal
					// point; further digit presses are ignored.
					int maxLimit = (text.contains(".")) ? 4 : 3;
					if (text.length() >= maxLimit)
						return true;
					cursorPos = mathUtilObj.insertText(edtTxtUnit,
							((TextView) v).getText().toString(), cursorPos);
				}

				// modStr mirrors the unit box after each backspace or digit edit.
				modStr = edtTxtUnit.getText().toString();
			}

			return true;
		}

	}

	public class EditTextTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hiding the soft keyboard on every press keeps the on-screen keypad the only way
				// to type.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, Color.WHITE, highltColor,
						2, 4);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtDefColor,
						2, 4);
				// On release the box's selection start becomes the keypad's insert point, so later
				// digits go where the learner tapped.
				cursorPos = ((EditText) v).getSelectionStart();

				if (keypadLayout.getVisibility() == View.INVISIBLE)
					AnimationUtil.fadeView(keypadLayout, 0f, 1f, 300, 0);

				modStr = edtTxtUnit.getText().toString();

				// Enter is re-enabled here because validateUnit disables it, and a tap on the box
				// starts a new entry.
				imgVwEnter.setEnabled(true);
			}

			return true;
		}

	}

}
