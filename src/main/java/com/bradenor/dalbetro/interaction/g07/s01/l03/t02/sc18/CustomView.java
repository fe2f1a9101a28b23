/*
 * Runs a bar-graph exercise for three screen numbers: the learner first enters the Y-axis unit on
 * a custom keypad, then drags bars to heights read from a data table. The constructor inflates the
 * layout, binds views and listeners in declareParams, fills the table and axes in initValues, then
 * animates the panels in. Enter calls validateUnit, which, when the unit is accepted, labels the Y
 * axis, builds bar touch areas through initTouchArea and enables the canvas. Drags go through
 * findTouchShape and canvasTouchListener, which share selVwId, shapeCoords and barTouchArea; Check
 * runs evaluateResponse against per-screen target heights, while Reset and Show Answer restore the
 * start state or overlay a stored solution.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc18;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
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

import androidx.appcompat.widget.UiHelper;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {
	public Context ctx;
	/**
	 * cursorPos is the caret index in edtTxtUnit that keypad inserts and deletes work from.
	 * initYPos is the bar baseline, 8 * BLOCK_SIZE. selVwId is the view id of the bar being
	 * dragged (1000 + bar index), or -1 when no bar was hit.
	 */
	public int screenNo, cursorPos, initYPos, selVwId, endX, endY,
			edtDefColor, highltColor, correctColor, incorrectColor, barColor1,
			barColor2;
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	public LinearLayout bottomPanel, instLayout;
	public RelativeLayout keypadLayout, showAnsLayout,
			graphArea, canvasLayout, overlayLayout;
	public TextView[][] txtVwTable;
	public TextView[] keypadTxtVw;
	public EditText edtTxtUnit;
	public ImageView imgVwCheck, imgVwCloseInst, imgVwBkSp, imgVwEnter,
			imgVwCloseAns, imgVwHint, imgVwHint2;
	/**
	 * One row per bar: [0] is the bar's left x and [1] its top y in canvas pixels. y runs from 0
	 * at the grid top to 8 * BLOCK_SIZE at the baseline, and a bar already judged correct is
	 * stored at -2 * BLOCK_SIZE.
	 */
	public int[][] barTouchArea;
	/**
	 * Four corners of the bar being drawn: rows 0 and 1 are bottom-left and bottom-right on the
	 * baseline, rows 2 and 3 are top-right and top-left at the dragged height.
	 */
	public Integer[][] shapeCoords;
	public TextView txtVwReset, txtVwShowAns, txtVwInst, txtVwHint;
	public String modStr;
	/**
	 * isValidateUnit turns true once an accepted unit is entered and decides which way the
	 * instruction panel leaves; isShowAns limits generateShowAns to one run.
	 */
	public boolean isValidateUnit, isShowAns;

	/**
	 * The screen number chooses data, colors, bar count and targets throughout. BLOCK_SIZE is one
	 * grid cell, and the graph grid is 11 cells wide by 8 tall.
	 */
	public final int SCNO1 = 107, SCNO2 = 108, SCNO3 = 110,
			BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);

	private RelativeLayout rootContainer;

	/**
	 * The order matters: the root layout must be added before findViewById works in declareParams,
	 * and declareParams sets txtVwTable, canvasObj and the bar colors that initValues reads, plus
	 * the imgVwCheck that animateScreen fades.
	 */
	public CustomView(Context ctx, int screenNo) {
		super(ctx);
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s01_l03_t02_sc18, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		this.ctx = ctx;
		this.screenNo = screenNo;
		declareParams();
		initValues();
		animateScreen();
		disposeMediaPlayer();
	}

	// Need an interface to dispose mediaplayer once screen is destroyed
	private void disposeMediaPlayer()
	{
		/*Set a screendestroy listener interface before updating the screen*/
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				/*calling in-built dispose function*/
				disposeAll();

				/*Release the media player instance*/
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Top panel, sub panel, graph area and Check button each fade from transparent to opaque, and
	 * the two panels also slide in.
	 */
	private void animateScreen() {
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0.0f, 1.0f,
				0, -90, 0, 0, 450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0.0f,
				1.0f, 0, -60, 0, 0, 300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0.0f, 1.0f,
				500, 1500);
		AnimationUtil.fadeView(imgVwCheck, 0.0f, 1.0f, 500, 1500);
	}

	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		// Entry [i][k] maps to txtVwTable[i][k]: five rows (a header and four data rows) by three
		// columns, and the third column is only shown on SCNO3.
		int[][] id = { { R.id.textViewTable11, R.id.textViewTable12,
				R.id.textViewTable13 }, { R.id.textViewTable21,
				R.id.textViewTable22, R.id.textViewTable23 },
				{ R.id.textViewTable31, R.id.textViewTable32,
						R.id.textViewTable33 }, { R.id.textViewTable41,
						R.id.textViewTable42, R.id.textViewTable43 },
				{ R.id.textViewTable51, R.id.textViewTable52,
						R.id.textViewTable53 } };
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		// Table starts
		txtVwTable = new TextView[5][3];
		for (int i = 0; i < 5; i++) {
			for (int k = 0; k < 3; k++) {
				txtVwTable[i][k] = (TextView) findViewById(id[i][k]);
			}
		}
		// Table ends
		int[] keyId = { R.id.textViewKey0, R.id.textViewKey1,
				R.id.textViewKey2, R.id.textViewKey3,
				R.id.textViewKey4, R.id.textViewKey5,
				R.id.textViewKey6, R.id.textViewKey7,
				R.id.textViewKey8, R.id.textViewKey9 };
		// Each digit key's own text is what KeypadTouchListener inserts, so the label on the key
		// is the value typed.
		keypadTxtVw = new TextView[10];
		for (int i = 0; i < 10; i++) {
			keypadTxtVw[i] = (TextView) findViewById(keyId[i]);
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
		// Color
		edtDefColor = ctx.getResources().getColor(R.color.l05_edtcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		correctColor = ctx.getResources().getColor(R.color.l05_correct);
		incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);
		// Bar color 1 differs on SCNO1 from the other two screens; barColor2 colors only the
		// second city's bars and legend entry, which are visible on SCNO3 alone.
		barColor1 = (screenNo == SCNO1) ? ctx.getResources().getColor(
				R.color.l05_barcolor1) : ctx.getResources().getColor(
				R.color.l05_barcolor2);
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
		// The canvas and Check button start disabled and validateUnit enables them once the unit
		// is accepted, so no bar can be dragged before the Y axis has labels; a disabled view does
		// not pass touches to its OnTouchListener.
		canvasLayout.setEnabled(false);
		edtTxtUnit.setLongClickable(false);
		imgVwCheck.setEnabled(false);
		// A single shapeCoords is reused for every bar: findTouchShape fills its base corners and
		// each move fills the top ones.
		shapeCoords = new Integer[4][2];
		isShowAns = false;
		isValidateUnit = false;
		mathUtilObj.setBorderedBackground(txtVwReset, Color.TRANSPARENT,
				highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.TRANSPARENT,
				highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor,
				2, 4);
		mathUtilObj.setRoundedBackground(txtVwHint,
				(ctx.getResources().getColor(R.color.l05_textcolor)), 4);
		// The audio id depends only on whether the screen is SCNO3.
		MediaHelper.playAudio((screenNo == SCNO3) ? "cbse_g07_s01_l03_t03_sc18"
				: "cbse_g07_s01_l03_t02_sc07");
	}

	/**
	 * ACTION_DOWN shows a pressed image or a thicker border, and ACTION_UP restores it and
	 * performs the button's action.
	 */
	public class ToolsTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (v.getId()) {
				// Reset falls through to the Show Answer case here, so the first press of either
				// builds the answer panel; isShowAns stops later presses from rebuilding it.
				case R.id.textViewReset:
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 2, 16);
					if (!isShowAns) {
						generateShowAns();
					}
					break;
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_19"));
					break;
				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper
							.loadImage("t1_03_29"));
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns
							.setImageBitmap(MediaHelper.loadImage("t1_03_31"));
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 1, 16);
					resetScreen();
					break;
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 1, 16);
					// While the answer panel is up, dragging and the Show Answer button are
					// disabled; its close button turns them back on.
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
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
				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper
							.loadImage("t1_03_28"));
					// After a Check result (isValidateUnit true), the panel slides down, Check
					// returns, and drags come back only if Show Answer is enabled, meaning the
					// answer panel is closed. After a rejected unit, the panel slides up, the
					// keypad returns and the entry is cleared for a new try.
					if (isValidateUnit) {
						AnimationUtil.fadeTranslateView(instLayout, 1.0f, 0,
								0, 0, 0, 50, 300, 0, false);
						AnimationUtil.fadeView(overlayLayout, 1.0f, 0, 300, 0);
						imgVwCheck.setEnabled(true);
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
					} else {
						AnimationUtil.fadeTranslateView(instLayout, 1.0f, 0,
								0, 0, 0, -50, 300, 0, false);
						AnimationUtil.fadeView(keypadLayout, 0, 1, 300, 0);
						imgVwCloseInst.setEnabled(false);
						resetEditText();
					}
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns
							.setImageBitmap(MediaHelper.loadImage("t1_03_30"));
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					// Drags come back only when no instruction or feedback panel is visible.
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
	 * Touches on the unit field: the soft keyboard is hidden so only the custom keypad types, and
	 * on release the caret position is saved for keypad edits.
	 */
	public class EditTextTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				InputMethodManager immTwo = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				immTwo.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, Color.WHITE, highltColor,
						2, 4);
				break;
			case MotionEvent.ACTION_UP:
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtDefColor,
						2, 4);
				// The tapped caret is where the next digit or backspace acts; for example, tapping
				// between the digits of "10" gives 1.
				cursorPos = ((EditText) v).getSelectionStart();
				if (keypadLayout.getVisibility() == View.INVISIBLE)
					AnimationUtil.fadeView(keypadLayout, 0, 1, 300, 0);
				modStr = edtTxtUnit.getText().toString();
				imgVwEnter.setEnabled(true);
				break;
			}
			return true;
		}
	}

	/**
	 * One listener serves the digit keys, backspace and Enter: ACTION_DOWN swaps in a pressed
	 * image chosen by view identity, and ACTION_UP restores it and edits the text.
	 */
	public class KeypadTouchListener implements OnTouchListener {
		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String str = (v == imgVwEnter) ? "t1_03_41" : (v == imgVwBkSp) ? "t1_03_35"
						: "t1_03_39";
				v.setBackground(new BitmapDrawable(ctx.getResources(),
						MediaHelper.loadImage(str)));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (v.getId() == R.id.imageViewBckSp) {
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_34")));
					// deleteChar returns the new caret index, which must be stored so the next key
					// acts at the right place.
					cursorPos = mathUtilObj.deleteChar(edtTxtUnit, cursorPos);
				} else if (v.getId() == R.id.imageViewEnter) {
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_40")));
					// Enter returns early, so modStr is not refreshed; validateUnit reads the
					// field text itself.
					validateUnit();
					return true;
				} else {
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_38")));
					String str = edtTxtUnit.getText().toString();
					// Length cap: three characters, or four when the text holds a decimal point.
					// With "100" entered, a further digit is ignored and the caret stays put.
					int maxLen = (str.contains(".")) ? 4 : 3;
					if (str.length() >= maxLen)
						return true;
					cursorPos = mathUtilObj
							.insertText(edtTxtUnit, ((TextView) v).getText()
									.toString(), cursorPos);
				}
				modStr = edtTxtUnit.getText().toString();
			}
			return true;
		}
	}

	/**
	 * A down event picks a bar; each move snaps the finger's y down to a grid line and redraws
	 * that bar from the baseline up to it.
	 */
	public class canvasTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				findTouchShape((int) event.getX(), (int) event.getY());
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (selVwId != -1) {
					// Snap example: with BLOCK_SIZE 40 and y 175, 175 - 15 gives 160, a top four
					// cells below the grid top and so a bar four cells tall.
					endX = (int) event.getX() - (int) event.getX() % BLOCK_SIZE;
					endY = (int) event.getY() - (int) event.getY() % BLOCK_SIZE;
					// The bar's old view is removed on every move before a new one is added with
					// the same id, so each bar has one view at most.
					canvasLayout.removeView(findViewById(selVwId));
					// Moves above the grid are clamped to y 0, the full eight-cell height.
					if (endY < 0)
						endY = 0;
					// At or below the baseline no view is re-added and the top is stored as the
					// baseline, which leaves a zero-height bar.
					if (endY < 8 * BLOCK_SIZE) {
						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;
						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;
						barTouchArea[selVwId - 1000][1] = endY;
						// On SCNO3, odd indices (the second bar of each month pair) take the City
						// B color. Ids start at 1000, so the parity of the id equals the parity of
						// the index.
						int clr = (screenNo == SCNO3 && (selVwId % 2 != 0)) ? barColor2
								: barColor1;
						canvasObj
								.addIntegerGrid(ctx, canvasLayout, shapeCoords,
										clr, clr).setId(selVwId);
					} else {
						barTouchArea[selVwId - 1000][1] = 8 * BLOCK_SIZE;
					}
				}
			}
			return true;
		}
	}

	/**
	 * Hides the hints on the first touch. Then it picks the first bar whose stored top point
	 * isPointNearPoint judges near the contact, using BLOCK_SIZE tolerances in x and y, so a bar
	 * is grabbed by its top.
	 */
	private void findTouchShape(int contactX, int contactY) {
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1.0f, 0.0f, 300, 0);
			if (screenNo == SCNO3) {
				AnimationUtil.fadeView(imgVwHint2, 1.0f, 0.0f, 300, 0);
			}
		}
		// -1 means no bar was hit, and canvasTouchListener ignores moves until the next down
		// event.
		selVwId = -1;
		if (barTouchArea != null) {
			for (int i = 0; i < barTouchArea.length; i++) {
				if (mathUtilObj.isPointNearPoint(barTouchArea[i], contactX,
						contactY, BLOCK_SIZE, BLOCK_SIZE)) {
					selVwId = i + 1000;
					// Both base corners sit on the baseline one cell apart, so every bar is one
					// BLOCK_SIZE wide.
					shapeCoords[0][0] = barTouchArea[i][0];
					shapeCoords[0][1] = initYPos;
					shapeCoords[1][0] = barTouchArea[i][0] + BLOCK_SIZE;
					shapeCoords[1][1] = initYPos;
					break;
				}

			}
			// Result images from an earlier check are removed, except for bars already judged
			// correct, whose stored top is negative and which keep their image.
			for (int i = 0; i < barTouchArea.length; i++) {
				if (barTouchArea[i][1] >= 0
						&& findViewById(1500 + i) != null)
					canvasLayout.removeView(findViewById(1500 + i));
			}
		}
	}

	/**
	 * Compares each bar's stored top with the target tops for the screen, places a result image
	 * above each bar and shows a feedback panel.
	 */
	private void evaluateResponse() {
		boolean correctAns = false;
		int[] trueTouchArea = null;
		// Targets are tops in pixels: value v at unit u gives (8 - v/u) cells from the top. With
		// unit 10, 80 children gives 0 and 40 gives 4 * BLOCK_SIZE; with unit 20, the same values
		// give 4 and 6 cells.
		if (screenNo == SCNO1) {
			trueTouchArea = (ViewHelper.isTextEqual(edtTxtUnit, "10")) ? new int[] {
					0, 4 * BLOCK_SIZE, 2 * BLOCK_SIZE, 6 * BLOCK_SIZE }
					: new int[] { 4 * BLOCK_SIZE, 6 * BLOCK_SIZE,
							5 * BLOCK_SIZE, 7 * BLOCK_SIZE };
		} else if (screenNo == SCNO2) {
			trueTouchArea = new int[] { 3 * BLOCK_SIZE, 2 * BLOCK_SIZE,
					5 * BLOCK_SIZE, 5 * BLOCK_SIZE };
		} else if (screenNo == SCNO3) {
			// The eight targets alternate City A and City B for each month at unit 3. For example,
			// City B in April is 12 degrees, which is 4 units tall with its top at 4 * BLOCK_SIZE.
			trueTouchArea = new int[] { 7 * BLOCK_SIZE, 7 * BLOCK_SIZE,
					7 * BLOCK_SIZE, 6 * BLOCK_SIZE, 6 * BLOCK_SIZE,
					5 * BLOCK_SIZE, 6 * BLOCK_SIZE, 4 * BLOCK_SIZE };
		}
		correctAns = true;
		for (int i = 0; i < trueTouchArea.length; i++) {
			String name = null;
			// A bar counts as right if its top matches or it was judged right before. It is then
			// stored at -2 * BLOCK_SIZE, so later checks keep passing it.
			if (barTouchArea[i][1] == trueTouchArea[i]
					|| barTouchArea[i][1] <= -BLOCK_SIZE) {
				barTouchArea[i][1] = -2 * BLOCK_SIZE;
				name = "t1_11_03";
			} else {
				correctAns = false;
				name = "t1_11_04";
			}

			ImageView imgVw = new ImageView(ctx);
			imgVw.setImageBitmap(MediaHelper.loadImage(name));
			imgVw.setX(barTouchArea[i][0]);
			// The image goes one cell above the bar top. For bars stored negative, the target top
			// is used instead, and a target of 0 puts the image at y 0. For example, a correct bar
			// with target 4 * BLOCK_SIZE gets y 3 * BLOCK_SIZE.
			int sc1Y = (barTouchArea[i][1] - BLOCK_SIZE < 0 && trueTouchArea[i] == 0) ? trueTouchArea[i]
					: (barTouchArea[i][1] - BLOCK_SIZE < 0 && trueTouchArea[i] != 0) ? trueTouchArea[i]
							- BLOCK_SIZE
							: barTouchArea[i][1] - BLOCK_SIZE;
			imgVw.setY(sc1Y);
			// Any earlier image with id 1500 + i is removed first, so repeated checks do not stack
			// images.
			canvasLayout.removeView(findViewById(1500 + i));
			imgVw.setId(1500 + i);
			canvasLayout.addView(imgVw, new RelativeLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(40),
					MkWidgetUtil.getDpAsPerResolutionX(40)));
		}
		int clr = (correctAns) ? correctColor : incorrectColor;
		String txtToDisplay = (correctAns) ? ctx
				.getString(R.string.l05_correct_text) : ctx
				.getString(R.string.l05_incorrect_text);
		bottomPanel.setBackgroundColor(clr);
		txtVwInst.setText(txtToDisplay);
		// A correct answer hides the close button, so the panel stays until Reset fades it out.
		imgVwCloseInst.setVisibility((correctAns) ? View.GONE
				: View.VISIBLE);
		AnimationUtil.fadeView(overlayLayout, 0.0f, 1.0f, 300, 0);
		AnimationUtil.fadeTranslateView(instLayout, 0.0f, 1.0f, 0, 50, 0, 0,
				300, 0, false);
		// Drags stay on only after a wrong answer so the learner can adjust the bars; a correct
		// answer locks the graph.
		canvasLayout.setEnabled((correctAns) ? false : true);
		// The feedback panel is pinned to the bottom with the upward shadow, the reverse of the
		// rejected-unit panel in validateUnit, which sits at the top.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(layoutParams);
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
	}

	private LinearLayout.LayoutParams returnLayoutParams(int width, int leftMargin) {
		LinearLayout.LayoutParams lytPm = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lytPm.setMargins(leftMargin, 0, 0, 0);
		return lytPm;
	}

	/**
	 * Fills the table, x-axis labels, legend and axis titles for the screen, then sizes the grid
	 * and draws it.
	 */
	private void initValues() {
		String[] temp1Months = new String[] { "Months", "January", "February",
				"March", "April" };
		// Index 0 of each array is the column header and indices 1 to 4 are data; temp1[i + 1]
		// also feeds the four x-axis labels.
		String[] temp1 = (screenNo == SCNO3) ? temp1Months : new String[] {
				"Fruit", "Apple", "Grapes", "Strawberry", "Pineapple" };
		String[] temp2 = (screenNo == SCNO1) ? new String[] { "Class 7", "80",
				"40", "60", "20" } : (screenNo == SCNO2) ? new String[] {
				"Class 8", "50", "60", "30", "30" } : new String[] {
				"Average Temperature of City A", "3 &#x2103;", "3 &#x2103;",
				"6 &#x2103;", "6 &#x2103;" };
		String[] temp3 = new String[] { "Average Temperature of City B",
				"3 &#x2103;", "6 &#x2103;", "9 &#x2103;", "12 &#x2103;" };
		int[] idValues = new int[] { R.id.textViewXVal1,
				R.id.textViewXVal2, R.id.textViewXVal3,
				R.id.textViewXVal4 };
		TextView[] tempView = new TextView[4];
		for (int i = 0; i < 4; i++) {
			tempView[i] = (TextView) findViewById(idValues[i]);
			tempView[i].setText(temp1[i + 1]);
			MediaHelper.setTextSizeDp(tempView[i], 16);
			// Widths and left margins place each label under its bar or bar pair: 2-cell labels
			// for single bars, and on SCNO3 a 3-cell last label with different margins.
			tempView[i]
					.setLayoutParams(screenNo != SCNO3 ? returnLayoutParams(
							(2 * BLOCK_SIZE),
							(i == 0) ? BLOCK_SIZE / 2
									: (i == 1) ? 0 : BLOCK_SIZE / 6)
							: returnLayoutParams((i == 3) ? 3 * BLOCK_SIZE
									: 2 * BLOCK_SIZE,
									(i == 0) ? 0
											: (i == 3) ? BLOCK_SIZE / 2
													: BLOCK_SIZE));
		}
		ViewGroup.MarginLayoutParams dimLyPm = ViewHelper
				.createRelativeLayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
		dimLyPm.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(12), MkWidgetUtil
				.getDpAsPerResolutionX((screenNo == SCNO3) ? 42 : 24), 0);
		findViewById(R.id.dimensLayout).setLayoutParams(dimLyPm);
		ImageView imgVwDimen1, imgVwDimen2;
		TextView txtVwDimen1, txtVwDimen2;
		imgVwDimen1 = (ImageView) findViewById(R.id.imageViewDimen1);
		imgVwDimen2 = (ImageView) findViewById(R.id.imageViewDimen2);
		txtVwDimen1 = (TextView) findViewById(R.id.textViewDimen1);
		txtVwDimen2 = (TextView) findViewById(R.id.textViewDimen2);
		imgVwDimen1.setBackgroundColor(barColor1);
		imgVwDimen2.setBackgroundColor(barColor2);
		txtVwDimen1.setText((screenNo == SCNO1) ? "Class 7"
				: (screenNo == SCNO2) ? "Class 8" : "City A");
		txtVwDimen2.setText("City B");
		// Screens other than SCNO3 hide the third table column and the second legend entry.
		if (screenNo != SCNO3) {
			findViewById(R.id.column3).setVisibility(View.GONE);
			imgVwDimen2.setVisibility(View.INVISIBLE);
			txtVwDimen2.setVisibility(View.INVISIBLE);
		}
		findViewById(R.id.column1).setLayoutParams(
				new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 124 : 102),
						LayoutParams.WRAP_CONTENT));
		((TextView) findViewById(R.id.textViewUnit)).setText(Html
				.fromHtml((screenNo == SCNO3) ? "&#x2103;" : "children"));
		((TextView) findViewById(R.id.textViewUnitX))
				.setText((screenNo == SCNO3) ? "Months" : "Favourite fruits");
		((TextView) findViewById(R.id.textViewUnitY)).setText(Html
				.fromHtml((screenNo == SCNO3) ? "Average temperature (in &#x2103;)"
						: "Number of children"));
		findViewById(R.id.textViewUnitY).setX(
				-MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 75 : 48));
		if (screenNo == SCNO3) {
			txtVwTable[0][1].setBackgroundColor(barColor1);
			txtVwTable[0][2].setBackgroundColor(barColor2);
			((TextView) findViewById(R.id.textViewQues)).setText(ctx
					.getString(R.string.l05_t1sc10_header));
			((TextView) findViewById(R.id.textViewStep)).setText(ctx
					.getString(R.string.l05_t1sc10_subheader));
		}
		for (int i = 0; i < txtVwTable.length; i++) {
			txtVwTable[i][0].setText(temp1[i]);
			// fromHtml turns the &#x2103; entities into the degree Celsius sign.
			txtVwTable[i][1].setText(Html.fromHtml((temp2[i])));
			if (screenNo == SCNO3)
				txtVwTable[i][2].setText(Html.fromHtml(temp3[i]));
		}
		int[] rowSpace = (screenNo == SCNO3) ? new int[] { 9, 11 } : new int[] {
				9, 9 };

		RelativeLayout gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		// The grid is 8 cells tall, so 8 * BLOCK_SIZE is the same baseline that initTouchArea and
		// the drag code use.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				11 * BLOCK_SIZE + 1, 8 * BLOCK_SIZE + 1);
		layoutParams.setMargins(BLOCK_SIZE - 1, MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
		gridLayout.setLayoutParams(layoutParams);
		canvasObj.addColorBar(ctx, gridLayout, 128, BLOCK_SIZE, rowSpace);

		edtTxtUnit.requestFocus();
	}

	/**
	 * Writes the Y-axis labels from 8 * unit at the top down to 0 at the baseline, one per grid
	 * line, as a view with id 101 that resetScreen removes.
	 */
	private void insertVerticalText() {
		int unitVal = EditTextUtil.intValue(edtTxtUnit);
		String[] text = new String[9];
		Integer[][] graphParams = new Integer[9][2];
		for (int i = 0; i < 9; i++) {
			text[i] = String.valueOf((8 - i) * unitVal);
			// The x offset shifts shorter numbers right: values under 10 get 12 dp, under 100 get
			// 6 dp, and others none. With unit 10, "80" gets 6 dp and "0" gets 12 dp.
			graphParams[i][0] = (Integer.parseInt(text[i]) < 10) ? MkWidgetUtil
					.getDpAsPerResolutionX(12) : (Integer.parseInt(text[i]) < 100) ? MkWidgetUtil
					.getDpAsPerResolutionX(6) : 0;
			graphParams[i][1] = UiHelper.plusScaledX(12, (i * BLOCK_SIZE));
		}
		canvasObj.addLabeledGridDefault(ctx, graphArea, graphParams, text,
				ctx.getResources().getColor(R.color.l05_textcolor)).setId(101);
	}

	/**
	 * cursorPos 0 and an empty modStr match the cleared text, so the next keypad insert starts at
	 * the front.
	 */
	private void resetEditText() {
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE,
				edtDefColor, 2, 4);
	}

	/**
	 * Returns to the unit-entry step: overlay and keypad come back, panels and hints fade out,
	 * bars, result images and Y labels are removed, and touch areas are rebuilt at the baseline.
	 */
	private void resetScreen() {
		if (overlayLayout.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(overlayLayout, 0.0f, 1.0f, 500, 0);
		AnimationUtil.fadeView(keypadLayout, 0.0f, 1.0f, 500, 0);
		// The slide direction matches where the panel sits: down after a Check result, up after a
		// rejected unit.
		if (instLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateView(instLayout, 1.0f, 0.0f, 0, 0, 0,
					(isValidateUnit) ? 50 : -50, 300, 0, false);
		if (imgVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(imgVwHint, 1.0f, 0.0f, 300, 0);
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 500, 0);
			if (screenNo == SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1.0f, 0.0f, 500, 0);
		}
		isValidateUnit = false;
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
		imgVwCheck.setEnabled(false);
		imgVwCloseInst.setVisibility(View.VISIBLE);
		imgVwCloseInst.setEnabled(true);
		// removeAllViews drops both the bar views (ids from 1000) and the result images (ids from
		// 1500) in one step.
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);
		graphArea.removeView(findViewById(101));
		initTouchArea();
		resetEditText();
	}

	/**
	 * The entry is locked while the text is judged; an empty entry simply unlocks it again.
	 */
	private void validateUnit() {
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		String str = edtTxtUnit.getText().toString();
		if (!str.equals("")) {
			// "3" is accepted on SCNO3 and "10" on the other screens, and "20" is also accepted on
			// SCNO1. For SCNO1, evaluateResponse picks the expected heights by which was entered.
			if (!(str.equals((screenNo == SCNO3) ? "3" : "10") || (screenNo == SCNO1 && str
					.equals("20")))) {
				String msg = ctx.getString(R.string.l05_t1sc03_inst);
				int clr = ctx.getResources().getColor(R.color.l05_feedback);
				txtVwInst.setText(msg);
				bottomPanel.setBackgroundColor(clr);
				// For a rejected unit, the feedback panel enters pinned to the top, the keypad
				// hides and the field border takes the feedback color; closing the panel later
				// clears the field.
				AnimationUtil.fadeTranslateView(instLayout, 0.0f, 1.0f, 0, -50,
						0, 0, 300, 0, false);
				AnimationUtil.fadeView(keypadLayout, 1.0f, 0.0f, 300, 0);
				mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, clr,
						2, 4);
				imgVwCloseInst.setVisibility(View.VISIBLE);
				findViewById(R.id.ImageViewShadowUp).setVisibility(
						View.GONE);
				findViewById(R.id.ImageViewShadowDown).setVisibility(
						View.VISIBLE);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				instLayout.setLayoutParams(layoutParams);
			} else {
				// For an accepted unit, the Y labels are written and the touch areas rebuilt
				// before the canvas is enabled, since drags read barTouchArea.
				AnimationUtil.fadeView(overlayLayout, 1.0f, 0.0f, 500, 0);
				AnimationUtil.fadeView(keypadLayout, 1.0f, 0.0f, 500, 0);
				if (txtVwHint.getVisibility() == View.INVISIBLE) {
					AnimationUtil.fadeView(txtVwHint, 0.0f, 1.0f, 300, 300);
					AnimationUtil.fadeView(imgVwHint, 0.0f, 1.0f, 300, 300);
					if (screenNo == SCNO3)
						AnimationUtil.fadeView(imgVwHint2, 0.0f, 1.0f, 300, 300);
				}
				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
				imgVwCheck.setEnabled(true);
				insertVerticalText();
				initTouchArea();
				canvasLayout.setEnabled(true);
				isValidateUnit = true;
			}
		} else {
			imgVwEnter.setEnabled(true);
			edtTxtUnit.setEnabled(true);
		}
	}

	/**
	 * Puts every bar back at zero height on the baseline and places the hint images beside the
	 * first bars.
	 */
	private void initTouchArea() {
		initYPos = 8 * BLOCK_SIZE;
		int[] xPos;
		if (screenNo == SCNO3) {
			// SCNO3 pairs City A and City B bars for each month at cells 1-2, 4-5, 7-8 and 10-11;
			// the other screens use single bars at every second cell from cell 2.
			xPos = new int[] { BLOCK_SIZE, 2 * BLOCK_SIZE, 4 * BLOCK_SIZE,
					5 * BLOCK_SIZE, 7 * BLOCK_SIZE, 8 * BLOCK_SIZE,
					10 * BLOCK_SIZE, 11 * BLOCK_SIZE };
		} else {
			xPos = new int[] { 2 * BLOCK_SIZE, 4 * BLOCK_SIZE, 6 * BLOCK_SIZE,
					8 * BLOCK_SIZE };
		}
		barTouchArea = new int[xPos.length][2];
		for (int i = 0; i < xPos.length; i++) {
			barTouchArea[i][0] = xPos[i];
			barTouchArea[i][1] = initYPos;
		}
		String t1Name = (screenNo == SCNO1) ? "t1_07_02"
				: (screenNo == SCNO2) ? "t1_08_02" : "t1_10_02";
		imgVwHint.setImageBitmap(MediaHelper.loadImage(t1Name));
		imgVwHint.setX((screenNo == SCNO3) ? xPos[1] : xPos[0]);
		// The hint's bottom edge is set 6 dp below the baseline, using the image's current height.
		imgVwHint.setY(-imgVwHint.getHeight() + initYPos + MkWidgetUtil.getDpAsPerResolutionX(6));
		if (screenNo == SCNO3) {
			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
			imgVwHint2.setX(xPos[0]);
			imgVwHint2.setY(-imgVwHint2.getHeight() + initYPos + MkWidgetUtil.getDpAsPerResolutionX(6));
		}
	}

	/**
	 * Builds the answer panel once: sizes it for the screen, snapshots the data table into an
	 * image, loads the stored graph image and sets the unit text.
	 */
	private void generateShowAns() {
		isShowAns = true;
		canvasLayout.setEnabled(false);
		RelativeLayout showAnstBL = (RelativeLayout) findViewById(R.id.showAnsTable);
		int dpCount = (screenNo == SCNO3) ? 960 : 770;
		RelativeLayout.LayoutParams lytPm = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(dpCount), MkWidgetUtil.getDpAsPerResolutionX(540));
		lytPm.addRule(RelativeLayout.CENTER_IN_PARENT);
		showAnstBL.setLayoutParams(lytPm);
		ImageView imageView1 = (ImageView) findViewById(R.id.ivTableShowAns);
		ImageView imageView2 = (ImageView) findViewById(R.id.ivGraphShowAns);
		// The table is captured as it looks now, with the texts that initValues set.
		mathUtilObj.copyViewToImage(findViewById(R.id.tableLayout),
				imageView1);
		RelativeLayout.LayoutParams tableLyPm = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tableLyPm.addRule(RelativeLayout.CENTER_VERTICAL);
		tableLyPm.setMargins(MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 25 : 40), 0, 0, 0);
		imageView1.setLayoutParams(tableLyPm);
		int[] hdcpArr = (screenNo == SCNO3) ? new int[] { 592, 430 } : new int[] {
				420, 394 };
		// The raw dp sizes go through scaleDpArray before being used as layout sizes, like the
		// other dp values passed through getDpAsPerResolutionX.
		hdcpArr = mathUtilObj.scaleDpArray(hdcpArr);
		String graphID = (screenNo == SCNO1) ? "t1_07_01"
				: (screenNo == SCNO2) ? "t1_08_01" : "t2_18";
		imageView2.setImageBitmap(MediaHelper.loadImage(graphID));
		RelativeLayout.LayoutParams graphLyPm = new RelativeLayout.LayoutParams(
				(hdcpArr[0]), (hdcpArr[1]));
		graphLyPm.setMargins(MkWidgetUtil.getDpAsPerResolutionX((screenNo == SCNO3) ? 348
				: 300), MkWidgetUtil.getDpAsPerResolutionX(64), 0, 0);
		imageView2.setLayoutParams(graphLyPm);
		TextView txtVwUnit = (TextView) findViewById(R.id.textViewShowAnsUnit);
		if (screenNo != SCNO3) {
			txtVwUnit.setText("One unit on Y-axis = 10 children");
		} else {
			txtVwUnit.setText(Html.fromHtml("One unit on Y-axis = 3 &#x2103;"));
			txtVwUnit.setX(MkWidgetUtil.getDpAsPerResolutionX(38));
		}
	}
}
