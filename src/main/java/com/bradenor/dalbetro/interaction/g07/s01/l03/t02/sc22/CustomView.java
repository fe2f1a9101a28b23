/*
 * Runs one screen of a bar-graph exercise chosen by screenNo: the learner types the Y-axis unit on
 * an on-screen keypad, then drags bars on a grid to match the data table, then checks them. The
 * constructor inflates the layout, binds views and listeners in declareParams, and fills the
 * table, axes and grid for the screen in initValues. Bar drawing opens only after validateUnit
 * accepts "10". That step adds the Y labels and the bar touch areas and enables the canvas. The
 * fields barTouchArea, selVwId and isValidateUnit carry state between the touch listeners, the
 * check step and the reset step.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t02.sc22;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.EditTextUtil;
import app.util2.MediaHelper;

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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Holds all views and exercise state for one screen; the inner listener classes read and write
 * these fields directly.
 */
public class CustomView extends MSView {

	private RelativeLayout rootContainer;

	// views and helpers
	public TextView[][] txtVwTable;
	public LinearLayout bottomPanel, instLayout;
	public RelativeLayout showAnsLayout;
	public RelativeLayout graphArea, canvasLayout, overlayLayout;
	public RelativeLayout keypadLayout;
	public ViewFactory canvasObj;
	public ImageView imgVwCheck, imgVwCloseInst, imgVwBkSp, imgVwEnter;
	public ImageView imgVwCloseAns, imgVwHint, imgVwHint2;
	public TextView[] keypadTxtVw;
	public TextView txtVwReset, txtVwShowAns, txtVwInst, txtVwHint;
	public EditText edtTxtUnit;
	public WidgetHelper mathUtilObj;

	// interaction variables
	public int endX = 0, endY = 0;
	/**
	 * Id of the bar being dragged: 1000 plus its index in barTouchArea, or -1 when the last
	 * touch-down missed every bar.
	 */
	public int selVwId;
	public int correctColor, incorrectColor, edtDefColor, highltColor;
	public int barColor1, barColor2;
	/**
	 * Four corners of the bar rectangle being drawn: entries 0 and 1 are bottom-left and
	 * bottom-right on the baseline, set in findTouchShape; entries 2 and 3 are top-right and
	 * top-left, set while dragging.
	 */
	public Integer[][] shapeCoords;
	/**
	 * One entry per bar as {x of left edge, y of top edge}. The top is initYPos for an empty bar,
	 * a snapped drag value while drawing, and -2 * BLOCK_SIZE once evaluateResponse has marked the
	 * bar correct.
	 */
	public int[][] barTouchArea;

	/**
	 * False while the unit is being entered, true after validateUnit accepts it; the close and
	 * reset handlers choose their animation direction and next step from this.
	 */
	public boolean isValidateUnit;
	/**
	 * Caret index inside edtTxtUnit, passed to and returned by the keypad insert and delete
	 * helpers so digits land where the learner tapped.
	 */
	public int cursorPos;
	public String modStr;

	public Context ctx;
	public int screenNo;
	/**
	 * Y of the graph baseline, set to 8 * BLOCK_SIZE in initTouchArea; every bar's bottom sits
	 * here.
	 */
	public int initYPos;

	/**
	 * Screen numbers compared against screenNo to pick data, colours, images and answer sets; a
	 * screen that is neither SCNO1 nor SCNO2 is treated as SCNO3 in most branches.
	 */
	public final int SCNO1 = 107, SCNO2 = 108, SCNO3 = 110;
	/**
	 * Set once the answer panel has been built, so a later press does not rebuild it.
	 */
	public boolean isShowAns;

	/**
	 * Side of one grid cell in pixels, scaled from 40; all bar positions, snapping and answer
	 * coordinates are multiples of it.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(40);

	/**
	 * The layout must be added before declareParams, because every findViewById in the helpers
	 * searches inside it.
	 */
	public CustomView(Context context, int screenNo) {
		super(context);
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflate.inflate(
				R.layout.cbse_g07_s01_l03_t02_sc18, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		this.ctx = context;
		this.screenNo = screenNo;

		// Order matters: declareParams sets txtVwTable, canvasObj and the bar colours that
		// initValues uses, and animateScreen fades imgVwCheck, which declareParams looks up.
		declareParams();
		initValues();
		animateScreen();
		disposeMediaPlayer();
	}

	/**
	 * Fades in the panels and the check button one after another on entry, each with its own
	 * duration and start delay.
	 */
	private void animateScreen() {
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -90, 0, 0, 450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.subPanel), 0, 1, 0, -60, 0, 0, 300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0, 1,
				500, 1500);
		AnimationUtil.fadeView(imgVwCheck, 0, 1, 500, 1500);
	}

	/**
	 * Looks up every view, loads colours, attaches listeners and sets the starting enabled state,
	 * then starts the screen's audio.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		int[][] graphTableIds = { { R.id.textViewTable11,
				R.id.textViewTable12, R.id.textViewTable13 },
				{ R.id.textViewTable21, R.id.textViewTable22,
						R.id.textViewTable23 },
				{ R.id.textViewTable31, R.id.textViewTable32,
						R.id.textViewTable33 },
				{ R.id.textViewTable41, R.id.textViewTable42,
						R.id.textViewTable43 },
				{ R.id.textViewTable51, R.id.textViewTable52,
						R.id.textViewTable53 } };
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		instLayout = (LinearLayout) findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		// Table of five rows by three columns, filled row by row from the id grid above.
		txtVwTable = new TextView[graphTableIds.length][graphTableIds[0].length];
		for (int i = 0; i < graphTableIds.length; i++) {
			txtVwTable[i][0] = (TextView) findViewById(graphTableIds[i][0]);
			txtVwTable[i][1] = (TextView) findViewById(graphTableIds[i][1]);
			txtVwTable[i][2] = (TextView) findViewById(graphTableIds[i][2]);
		}

		int[] keypadTextIds = { R.id.textViewKey0,
				R.id.textViewKey1, R.id.textViewKey2,
				R.id.textViewKey3, R.id.textViewKey4,
				R.id.textViewKey5, R.id.textViewKey6,
				R.id.textViewKey7, R.id.textViewKey8,
				R.id.textViewKey9 };
		keypadTxtVw = new TextView[keypadTextIds.length];
		for (int i = 0; i < keypadTextIds.length; i++) {
			keypadTxtVw[i] = (TextView) findViewById(keypadTextIds[i]);
			// Each digit key shares the keypad listener, which inserts that key's own text.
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
		// The first bar colour depends on the screen; the second, used for the second data series
		// on SCNO3, is fixed.
		barColor1 = screenNo == SCNO1 ? ctx.getResources().getColor(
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

		// The canvas and check button stay disabled until validateUnit accepts the unit, so no bar
		// can be drawn or checked first.
		canvasLayout.setEnabled(false);
		edtTxtUnit.setLongClickable(false);
		imgVwCheck.setEnabled(false);

		// Filled by findTouchShape and the drag handler; allocated once and reused for every bar
		// drawn.
		shapeCoords = new Integer[4][2];
		isShowAns = false;
		isValidateUnit = false;

		mathUtilObj.setBorderedBackground(txtVwReset, Color.TRANSPARENT,
				highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.TRANSPARENT,
				highltColor, 1, 16);
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor,
				2, 4);
		mathUtilObj.setRoundedBackground(txtVwHint, ctx.getResources()
				.getColor(R.color.l05_textcolor), 4);
		// Plays a different audio clip on SCNO3 than on the other two screens.
		MediaHelper.playAudio(
				screenNo == SCNO3 ? "cbse_g07_s01_l03_t03_sc18"
						: "cbse_g07_s01_l03_t02_sc07");
	}

	/**
	 * set a listener to be called on destroy of screen
	 */
	private void disposeMediaPlayer() {
		// Registers the cleanup run when the screen is destroyed: it disposes this view's
		// resources, then releases the main player.
		MediaHelper.setScreenListener(
				new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						CustomView.this.disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
	}

	/**
	 * Compares each bar's top edge with the expected top for this screen and shows a tick or cross
	 * icon above each bar, then colours the bottom panel and shows the result text. On SCNO1 the
	 * data 80, 40, 60, 20 with unit 10 give tops 0, 4, 2 and 6 blocks below the top of the 8-block
	 * grid, which is correctCoords1.
	 */
	private void evaluateResponse() {
		int[] coords = null;
		if (screenNo == SCNO1) {
			if (ViewHelper.isTextEqual(edtTxtUnit, "10")) {
				int[] correctCoords1 = { 0, BLOCK_SIZE * 4, BLOCK_SIZE * 2,
						BLOCK_SIZE * 6 };
				coords = correctCoords1;
			} else {
				int[] correctCoords2 = { BLOCK_SIZE * 4, BLOCK_SIZE * 6,
						BLOCK_SIZE * 5, BLOCK_SIZE * 7 };
				coords = correctCoords2;
			}
		} else if (screenNo == SCNO2) {
			int[] correctCoords3 = { BLOCK_SIZE * 3, BLOCK_SIZE * 2,
					BLOCK_SIZE * 5, BLOCK_SIZE * 5, };
			coords = correctCoords3;
		} else if (screenNo == SCNO3) {
			int[] correctCoords4 = { BLOCK_SIZE * 7, BLOCK_SIZE * 5,
					BLOCK_SIZE * 6, BLOCK_SIZE * 3, BLOCK_SIZE * 4,
					BLOCK_SIZE * 4, BLOCK_SIZE * 2, BLOCK_SIZE * 5, };
			coords = correctCoords4;
		}
		boolean isWrong = false;
		// Walks barTouchArea against coords by index; the two arrays line up because initTouchArea
		// makes four bars, or eight on SCNO3, matching the lengths of the answer arrays.
		for (int i = 0; i < coords.length; i++) {
			String imgName;
			// A bar already marked correct holds a top of -2 * BLOCK_SIZE, which fails the second
			// test. It keeps counting as correct on later checks until it is redrawn.
			if (!(barTouchArea[i][1] == coords[i])
					&& barTouchArea[i][1] > -BLOCK_SIZE) {
				imgName = "t1_11_04";
				isWrong = true;
			} else {
				imgName = "t1_11_03";
				// Moving the stored top above the canvas marks this bar as checked correct;
				// findTouchShape then leaves its icon in place, because it only clears icons of
				// bars whose top is at or below 0.
				barTouchArea[i][1] = -2 * BLOCK_SIZE;
			}
			ImageView iconImgVw = new ImageView(ctx);
			iconImgVw.setImageBitmap(MediaHelper.loadImage(imgName));
			iconImgVw.setX(barTouchArea[i][0]);
			// The icon sits one block above the bar top. With BLOCK_SIZE 40, a correct bar
			// expected at 160 now holds -80, so setY is -120 and is replaced by 160 - 40 = 120. A
			// bar expected at 0 keeps its icon at 0 so it stays on the canvas.
			int setY = barTouchArea[i][1] - BLOCK_SIZE;
			if (setY < 0 && coords[i] == 0)
				setY = coords[i];
			else if (setY < 0 && coords[i] != 0)
				setY = coords[i] - BLOCK_SIZE;
			iconImgVw.setY(setY);
			// Icon ids are 1500 plus the bar index, so any previous icon for the same bar is
			// removed before the new one is added.
			canvasLayout.removeView(findViewById(i + 1500));
			iconImgVw.setId(i + 1500);
			canvasLayout.addView(iconImgVw, new RelativeLayout.LayoutParams(MkWidgetUtil
					.getDpAsPerResolutionX(40), MkWidgetUtil
					.getDpAsPerResolutionX(40)));
		}
		int chkColor = 0;
		if (isWrong)
			chkColor = incorrectColor;
		else
			chkColor = correctColor;
		bottomPanel.setBackgroundColor(chkColor);
		txtVwInst
				.setText(ctx.getString(isWrong ? R.string.l05_incorrect_text
						: R.string.l05_correct_text));
		imgVwCloseInst.setVisibility(isWrong ? View.VISIBLE : View.GONE);
		AnimationUtil.fadeView(overlayLayout, 0, 1,
				300, 0);
		AnimationUtil.fadeTranslateView(instLayout, 0, 1, 0, 50, 0, 0, 300, 0,
				false);
		// The canvas stays usable only after a wrong answer, so bars can be corrected; after a
		// right answer drawing stops.
		canvasLayout.setEnabled(isWrong ? true : false);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Check feedback is pinned to the bottom with the upward shadow. Unit feedback in
		// validateUnit pins it to the top with the downward shadow instead.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		instLayout.setLayoutParams(params);
		findViewById(R.id.ImageViewShadowUp).setVisibility(View.VISIBLE);
		findViewById(R.id.ImageViewShadowDown).setVisibility(View.GONE);
	}

	/**
	 * Called on touch-down on the canvas. It hides any hint, selects the first bar whose top point
	 * lies within one block of the touch, and seeds the bar's baseline corners in shapeCoords.
	 */
	private void findTouchShape(int touchX, int touchY) {
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
			AnimationUtil.fadeView(imgVwHint, 1, 0, 300, 0);
			if (screenNo == SCNO3)
				AnimationUtil.fadeView(imgVwHint2, 1, 0, 300, 0);
		}
		// Reset first, so a touch that misses every bar makes the drag handler do nothing.
		selVwId = -1;
		if (barTouchArea != null) {
			for (int i = 0; i < barTouchArea.length; i++) {
				if (mathUtilObj.isPointNearPoint(barTouchArea[i], touchX,
						touchY, BLOCK_SIZE, BLOCK_SIZE)) {
					selVwId = 1000 + i;
					shapeCoords[0][0] = barTouchArea[i][0];
					shapeCoords[0][1] = initYPos;
					shapeCoords[1][0] = barTouchArea[i][0] + BLOCK_SIZE;
					shapeCoords[1][1] = initYPos;
					break;
				}
			}
			// Clears the feedback icons of bars not yet marked correct, so old crosses vanish as
			// soon as drawing resumes.
			for (int i = 0; i < barTouchArea.length; i++) {
				if (barTouchArea[i][1] >= 0
						&& findViewById(i + 1500) != null) {
					canvasLayout.removeView(findViewById(i + 1500));
				}
			}
		}
	}

	/**
	 * Builds the answer panel once: it sizes the panel, snapshots the live data table into an
	 * image, and shows this screen's reference graph image and unit text. SCNO3 uses a wider panel
	 * and graph because it has eight bars.
	 */
	private void generateShowAns() {
		// Marking this first keeps the tools listener from building the panel again on the next
		// press.
		isShowAns = true;
		canvasLayout.setEnabled(false);
		RelativeLayout showAnsTable = (RelativeLayout) findViewById(R.id.showAnsTable);

		int showAnsLayoutWidth = screenNo == SCNO3 ? 960 : 770;
		int showAnsLayoutHeight = 540;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(showAnsLayoutWidth),
				MkWidgetUtil.getDpAsPerResolutionX(showAnsLayoutHeight));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		showAnsTable.setLayoutParams(layoutParams);

		// show ans table
		ImageView ivTableShowAns = (ImageView) findViewById(R.id.ivTableShowAns);

		// show ans graph
		ImageView ivGraphShowAns = (ImageView) findViewById(R.id.ivGraphShowAns);

		// Copies how the table looks right now into the image view, so the panel shows the table
		// as filled by initValues.
		mathUtilObj.copyViewToImage(findViewById(R.id.tableLayout),
				ivTableShowAns);

		RelativeLayout.LayoutParams tableLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tableLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		tableLayoutParams.setMargins(MkWidgetUtil
				.getDpAsPerResolutionX(screenNo == SCNO3 ? 25 : 40), 0, 0, 0);
		ivTableShowAns.setLayoutParams(tableLayoutParams);

		int[] dpSize = screenNo == SCNO3 ? new int[] { 592, 430 }
				: new int[] { 420, 394 };

		int[] scaledSize = mathUtilObj.scaleDpArray(dpSize);
		String graphImgName = screenNo == SCNO1 ? "t1_07_01" + ""
				: screenNo == SCNO2 ? "t1_08_01" + "" : "t2_22";
		ivGraphShowAns.setImageBitmap(MediaHelper.loadImage(
				graphImgName));
		RelativeLayout.LayoutParams graphLayoutParams = new RelativeLayout.LayoutParams(
				scaledSize[0], scaledSize[1]);
		graphLayoutParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO3 ? 348
				: 300), MkWidgetUtil.getDpAsPerResolutionX(64), 0, 0);
		ivGraphShowAns.setLayoutParams(graphLayoutParams);

		TextView showAnsUnit = (TextView) findViewById(R.id.textViewShowAnsUnit);
		if (screenNo != SCNO3) {
			showAnsUnit.setText("One unit on Y-axis = 10 children");
		} else {
			showAnsUnit.setText(Html.fromHtml("One unit on Y-axis = 10"));
			showAnsUnit.setX(MkWidgetUtil.getDpAsPerResolutionX(38));
		}
	}

	/**
	 * Places every bar back at zero height and positions the hint images above the first bar, or
	 * above the first pair on SCNO3.
	 */
	private void initTouchArea() {
		// The grid is 8 blocks tall, so the baseline is its bottom edge.
		initYPos = BLOCK_SIZE * 8;

		// SCNO3 uses four pairs of adjacent bars with a one-block gap between pairs (1-2, 4-5,
		// 7-8, 10-11 blocks); the other screens use four single bars two blocks apart.
		int[] baseX = screenNo == SCNO3 ? new int[] { BLOCK_SIZE,
				BLOCK_SIZE * 2, BLOCK_SIZE * 4, BLOCK_SIZE * 5,
				BLOCK_SIZE * 7, BLOCK_SIZE * 8, BLOCK_SIZE * 10,
				BLOCK_SIZE * 11 } : new int[] { BLOCK_SIZE * 2,
				BLOCK_SIZE * 4, BLOCK_SIZE * 6, BLOCK_SIZE * 8 };
		barTouchArea = new int[baseX.length][2];

		for (int i = 0; i < baseX.length; i++) {
			barTouchArea[i][0] = baseX[i];
			barTouchArea[i][1] = initYPos;
		}
		String imgName = screenNo == SCNO1 ? "t1_07_02" + ""
				: screenNo == SCNO2 ? "t1_08_02" + "" : "t1_10_02";
		imgVwHint.setImageBitmap(MediaHelper.loadImage(imgName));
		imgVwHint.setX(screenNo == SCNO3 ? baseX[1] : baseX[0]);
		// Sets the hint's bottom 6 scaled pixels below the baseline; this uses the view's measured
		// height at the time of the call.
		imgVwHint.setY(initYPos - imgVwHint.getHeight()
				+ MkWidgetUtil.getDpAsPerResolutionX(6));
		if (screenNo == SCNO3) {
			imgVwHint2.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
			imgVwHint2.setX(baseX[0]);
			imgVwHint2.setY(initYPos - imgVwHint2.getHeight()
					+ MkWidgetUtil.getDpAsPerResolutionX(6));
		}
	}

	/**
	 * Fills the data table, X-axis labels, legend, axis titles and grid for the current screen.
	 * Each table row is one category: row i shows headers[i] and that category's value from row1,
	 * and from row2 as well on SCNO3.
	 */
	private void initValues() {// initiate values to the template
		String[] headers = null, row1 = null, row2 = null;
		if (screenNo == SCNO3) {
			headers = new String[] { "Place", "A", "B", "C", "D" };
		} else {
			String[] headers1 = { "Fruit", "Apple", "Grapes", "Strawberry",
					"Pineapple" };
			headers = headers1;
		}
		if (screenNo == SCNO1) {
			String[] row1T1 = { "Class 7", "80", "40", "60", "20" };
			row1 = row1T1;
		} else if (screenNo == SCNO2) {
			String[] row1T2 = { "Class 8", "50", "60", "30", "30" };
			row1 = row1T2;
		} else {
			String[] row1T3 = { "Girls", "10", "20", "40", "60" };
			row1 = row1T3;
		}
		// Only SCNO3 shows this second series; the other screens hide column3.
		String[] row2T3 = { "Boys", "30", "50", "40", "30" };
		row2 = row2T3;

		int[] headerIds = { R.id.textViewXVal1, R.id.textViewXVal2,
				R.id.textViewXVal3, R.id.textViewXVal4 };
		TextView[] xAxisHeaders = new TextView[headerIds.length];
		for (int i = 0; i < headerIds.length; i++) {
			xAxisHeaders[i] = (TextView) findViewById(headerIds[i]);
			// The four X-axis labels skip headers[0], which is the column title shown in the table
			// instead.
			xAxisHeaders[i].setText(headers[i + 1]);
			MediaHelper.setTextSizeDp(xAxisHeaders[i], 16);
			int setMargin, setPadding;
			if (screenNo != SCNO3) {
				setMargin = BLOCK_SIZE * 2;
				setPadding = i == 0 ? BLOCK_SIZE / 2 : i == 1 ? 0
						: BLOCK_SIZE / 6;
			} else {
				setMargin = i == 3 ? BLOCK_SIZE * 3 : BLOCK_SIZE * 2;
				setPadding = i == 0 ? 0 : i == 3 ? BLOCK_SIZE / 2 : BLOCK_SIZE;
			}
			// returnLayoutParams uses its first argument as the label's width and its second as
			// its left margin, so setMargin sets width here and setPadding sets margin.
			xAxisHeaders[i].setLayoutParams(returnLayoutParams(setMargin,
					setPadding));
		}

		ViewGroup.MarginLayoutParams dimenLayoutParam = ViewHelper.createRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
		dimenLayoutParam.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(12),
				MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO3 ? 42 : 24),
				0);

		findViewById(R.id.dimensLayout).setLayoutParams(dimenLayoutParam);
		ImageView dimen1ImgVw = (ImageView) findViewById(R.id.imageViewDimen1);
		ImageView dimen2ImgVw = (ImageView) findViewById(R.id.imageViewDimen2);
		TextView dimen1TxtVw = (TextView) findViewById(R.id.textViewDimen1);
		TextView dimen2TxtVw = (TextView) findViewById(R.id.textViewDimen2);

		dimen1ImgVw.setBackgroundColor(barColor1);
		dimen2ImgVw.setBackgroundColor(barColor2);

		String dimen1Str = screenNo == SCNO1 ? "Class 7"
				: screenNo == SCNO2 ? "Class 8" : "Girls";
		dimen1TxtVw.setText(dimen1Str);
		dimen2TxtVw.setText("Boys");

		if (screenNo != SCNO3) {
			findViewById(R.id.column3).setVisibility(View.GONE);
			dimen2ImgVw.setVisibility(View.INVISIBLE);
			dimen2TxtVw.setVisibility(View.INVISIBLE);
		}
		// Width of the first table column; wider on SCNO3.
		int layoutParam = MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO3 ? 124 : 102);

		findViewById(R.id.column1).setLayoutParams(new LinearLayout.LayoutParams(
				layoutParam, LayoutParams.WRAP_CONTENT));
		TextView unitTxtVw = (TextView) findViewById(R.id.textViewUnit);
		unitTxtVw.setText(Html
				.fromHtml(screenNo == SCNO3 ? "" : "children"));

		// to initiate the unit strings
		((TextView) findViewById(R.id.textViewUnitX)).setText(screenNo == SCNO3 ? "Places"
				: "Favourite fruits");
		((TextView) findViewById(R.id.textViewUnitY)).setText(Html.fromHtml(screenNo == SCNO3 ? "Numbers of boys and girls" : "Number of children"));

		findViewById(R.id.textViewUnitY).setX(-MkWidgetUtil.getDpAsPerResolutionX(screenNo == SCNO3 ? 75 : 48));

		// On SCNO3 the two value columns are coloured like their bars, so the table acts as the
		// legend for the two series.
		if (screenNo == SCNO3) {
			txtVwTable[0][1].setBackgroundColor(barColor1);
			txtVwTable[0][2].setBackgroundColor(barColor2);
			((TextView) findViewById(R.id.textViewQues))
					.setText(ctx.getString(R.string.l05_t1sc10_header));
			((TextView) findViewById(R.id.textViewStep))
					.setText(ctx.getString(R.string.l05_t1sc10_subheader));
		}
		for (int i = 0; i < txtVwTable.length; i++) {
			txtVwTable[i][0].setText(headers[i]);
			txtVwTable[i][1].setText(Html.fromHtml(row1[i]));
			if (screenNo == SCNO3) {
				txtVwTable[i][2].setText(Html.fromHtml(row2[i]));
			}
		}

		// to set the canvas
		int[] xAxisRange = screenNo == SCNO3 ? new int[] { 9, 11 }
				: new int[] { 9, 9 };
		// Grid of 11 by 8 blocks; the extra pixel in each size and the -1 left margin keep the
		// outer grid line inside the view.
		RelativeLayout canvas = (RelativeLayout) findViewById(R.id.gridLayout);
		RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(
				BLOCK_SIZE * 11 + 1, BLOCK_SIZE * 8 + 1);
		canvasParams.setMargins(BLOCK_SIZE - 1,
				MkWidgetUtil.getDpAsPerResolutionX(6), 0, 0);
		canvas.setLayoutParams(canvasParams);
		canvasObj.addColorBar(ctx, canvas, 128, BLOCK_SIZE,
				xAxisRange);
		edtTxtUnit.requestFocus();
	}

	/**
	 * Writes the nine Y-axis labels from the entered unit, from 8 units at the top down to 0. With
	 * unit 10 the labels are 80, 70 ... 0, so each block is worth 10.
	 */
	private void insertVerticalText() {
		String[] vertTxt = new String[9];
		Integer[][] txtCoords = new Integer[vertTxt.length][2];
		int divSize = EditTextUtil.intValue(edtTxtUnit);
		for (int i = 0; i < vertTxt.length; i++) {
			vertTxt[i] = String.valueOf(divSize * (8 - i));
			// Shifts shorter numbers right so they line up at their right edge: one digit by 12
			// scaled pixels, two digits by 6, three or more by 0.
			txtCoords[i][0] = Integer.parseInt(vertTxt[i]) < 10 ? MkWidgetUtil
					.getDpAsPerResolutionX(12)
					: Integer.parseInt(vertTxt[i]) < 100 ? MkWidgetUtil
							.getDpAsPerResolutionX(6) : 0;
			txtCoords[i][1] = androidx.appcompat.widget.UiHelper.plusScaledX(12, i * BLOCK_SIZE);
		}
		View verticalNumView = canvasObj.addLabeledGridDefault(ctx,
				graphArea, txtCoords, vertTxt,
				ctx.getResources().getColor(R.color.l05_textcolor));
		// Fixed id 101 lets resetScreen find and remove this label view.
		verticalNumView.setId(101);
	}

	/**
	 * Clears the unit field and keypad state so input starts again at position 0 with the default
	 * border.
	 */
	private void resetEditText() {
		edtTxtUnit.setText("");
		edtTxtUnit.setEnabled(true);
		edtTxtUnit.requestFocus();
		imgVwEnter.setEnabled(true);
		cursorPos = 0;
		modStr = "";
		mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE, edtDefColor,
				2, 4);
	}

	/**
	 * Brings back the unit-entry phase: it shows the overlay and keypad, hides feedback and hints,
	 * and clears every drawn bar and icon. Then it rebuilds the touch areas and empties the unit
	 * field.
	 */
	private void resetScreen() {
		if (overlayLayout.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(overlayLayout, 0, 1,
					500, 0);
		AnimationUtil.fadeView(keypadLayout, 0, 1,
				500, 0);
		// Feedback slides out the way it came in: downward for check feedback at the bottom,
		// upward for unit feedback at the top.
		if (instLayout.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0, 0,
					isValidateUnit ? 50 : -50, 300, 0, false);
		if (imgVwHint.getVisibility() == View.VISIBLE) {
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
		// Removes every bar (ids 1000+) and every icon (ids 1500+) in one call.
		canvasLayout.removeAllViews();
		canvasLayout.setEnabled(false);
		graphArea.removeView(findViewById(101));
		initTouchArea();
		resetEditText();
	}

	/**
	 * Builds LinearLayout params with the first argument as width and the second as left margin;
	 * height wraps content.
	 */
	private LinearLayout.LayoutParams returnLayoutParams(int widthVal,
			int setMargin) {
		LinearLayout.LayoutParams txtValParms = new LinearLayout.LayoutParams(
				widthVal, LayoutParams.WRAP_CONTENT);
		txtValParms.setMargins(setMargin, 0, 0, 0);
		return txtValParms;
	}

	/**
	 * check whether unit is valid
	 */
	private void validateUnit() {
		// The field and Enter are disabled first; only the empty-input branch turns them back on
		// here.
		edtTxtUnit.setEnabled(false);
		imgVwCloseInst.setEnabled(true);
		imgVwEnter.setEnabled(false);
		String inputStr = edtTxtUnit.getText().toString();
		// Empty input is ignored, and the keypad stays usable.
		if (!inputStr.equals("")) {
			// Only "10" is accepted. Any other text shows the instruction panel at the top and
			// hides the keypad until the close button calls resetEditText.
			if (!inputStr.equals("10")) {
				int tempColor = ctx.getResources().getColor(
						R.color.l05_feedback);
				txtVwInst.setText(ctx.getString(R.string.l05_t1sc03_inst));
				bottomPanel.setBackgroundColor(tempColor);
				AnimationUtil.fadeTranslateView(instLayout, 0, 1, 0, -50, 0, 0,
						300, 0, false);
				AnimationUtil.fadeView(keypadLayout, 1, 0,
						300, 0);
				mathUtilObj.setBorderedBackground(edtTxtUnit, Color.WHITE,
						tempColor, 2, 4);
				imgVwCloseInst.setVisibility(View.VISIBLE);
				findViewById(R.id.ImageViewShadowUp).setVisibility(
						View.GONE);
				findViewById(R.id.ImageViewShadowDown).setVisibility(
						View.VISIBLE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// Pins the feedback to the top, the opposite of the check feedback in
				// evaluateResponse.
				instLayout.setLayoutParams(params);
			} else {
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
				// Labels are added before the touch areas are rebuilt, and the canvas is enabled
				// only after both, so the first drag already has bars and a scale.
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
	 * Handles the digit, backspace and Enter keys. Touch-down shows the pressed image and touch-up
	 * shows the released image and then acts on the key.
	 */
	public class KeypadTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String imgName = v == imgVwEnter ? "t1_03_41"
						: v == imgVwBkSp ? "t1_03_35" : "t1_03_39";
				v.setBackground(new BitmapDrawable(ctx.getResources(),
						MediaHelper.loadImage(imgName)));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.imageViewBckSp:
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_34")));
					// Deletes at the caret and stores the new caret position the helper returns.
					cursorPos = mathUtilObj.deleteChar(edtTxtUnit, cursorPos);
					break;
				case R.id.imageViewEnter:
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_40")));
					// Returns early, so modStr is not updated after Enter.
					validateUnit();
					return true;
				default:
					v.setBackground(new BitmapDrawable(ctx.getResources(),
							MediaHelper.loadImage("t1_03_38")));
					String unitTxt = edtTxtUnit.getText().toString();
					// Caps input at 3 characters, or 4 when it has a decimal point; a digit past
					// the cap is dropped without touching modStr.
					int charLimit = unitTxt.contains(".") ? 4 : 3;
					if (unitTxt.length() >= charLimit)
						return true;
					cursorPos = mathUtilObj.insertText(edtTxtUnit,
							((TextView) v).getText().toString(), cursorPos);
					break;
				}
				modStr = edtTxtUnit.getText().toString();
			}
			return true;
		}
	}

	/**
	 * Makes the unit field accept input only from the on-screen keypad. The field gets focus while
	 * the soft keyboard stays hidden, and the caret position is kept for the next key.
	 */
	public class EditTextTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the system keyboard on each touch, since digits come only from the keypad
				// views.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, Color.WHITE, highltColor,
						2, 4);
				break;
			case MotionEvent.ACTION_UP:
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtDefColor,
						2, 4);
				// Read on touch-up so the caret index reflects where the learner tapped.
				cursorPos = ((EditText) v).getSelectionStart();
				if (keypadLayout.getVisibility() == View.INVISIBLE)
					AnimationUtil.fadeView(keypadLayout, 0, 1,
							300, 0);
				modStr = edtTxtUnit.getText().toString();
				imgVwEnter.setEnabled(true);
				break;
			}
			return true;
		}
	}

	/**
	 * Touch-down picks a bar through findTouchShape; each move redraws that bar with its top at
	 * the finger, snapped down to whole blocks.
	 */
	public class canvasTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				findTouchShape((int) event.getX(), (int) event.getY());
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (selVwId != -1) {
					// Snaps down to a block edge: with BLOCK_SIZE 40, a y of 175 becomes 175 - 15
					// = 160.
					endX = (int) event.getX()
							- ((int) event.getX() % BLOCK_SIZE);
					endY = (int) event.getY()
							- ((int) event.getY() % BLOCK_SIZE);
					canvasLayout.removeView(findViewById(selVwId));
					// A drag above the canvas clamps the bar to full height, its top at 0.
					if (endY < 0)
						endY = 0;
					// Below the baseline the bar has no height: the old view was removed above and
					// none is added back, and the stored top returns to the baseline.
					if (endY < BLOCK_SIZE * 8) {
						shapeCoords[2][0] = shapeCoords[1][0];
						shapeCoords[2][1] = endY;
						shapeCoords[3][0] = shapeCoords[0][0];
						shapeCoords[3][1] = endY;
						// Storing the new top keeps the bar's touch point at its upper edge, so
						// the next touch-down can grab it there.
						barTouchArea[selVwId - 1000][1] = endY;
						int colorSel;
						// On SCNO3 odd indices are the second series (1000 + 1 is odd), so they
						// get barColor2, matching the legend.
						if (screenNo == SCNO3 && selVwId % 2 != 0) {
							colorSel = barColor2;
						} else {
							colorSel = barColor1;
						}
						canvasObj
								.addIntegerGrid(ctx, canvasLayout, shapeCoords,
										colorSel, colorSel).setId(selVwId);
					} else {
						barTouchArea[selVwId - 1000][1] = BLOCK_SIZE * 8;
					}
				}
			}
			return true;
		}
	}

	/*
	 * check, reset, showAns and close tool listener
	 */
	public class ToolsTouchListener implements OnTouchListener {
		/**
		 * Handles the check, reset, show-answer, close-instruction and close-answer controls, and
		 * the overlay, which uses only the default case.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (v.getId()) {
				case R.id.textViewShowAns:
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 2, 16);
					// Touch-down on either show-answer or reset builds the answer panel before the
					// finger lifts; isShowAns limits this to the first time.
					if (!isShowAns)
						generateShowAns();
					return true;
				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage(
							"t1_03_29"));
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage(
							"t1_03_31"));
					break;
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage(
							"t1_03_19"));
					break;
				default:
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.textViewShowAns:
					mathUtilObj.setBorderedBackground(v, Color.TRANSPARENT,
							highltColor, 1, 16);
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 0,
							1, 500);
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
				case R.id.imageViewCloseInst:
					imgVwCloseInst.setImageBitmap(MediaHelper.loadImage(
							"t1_03_28"));
					// Before the unit is accepted, closing the feedback returns to the keypad with
					// a cleared field. After a check, it hides the feedback and overlay so drawing
					// can continue.
					if (!isValidateUnit) {
						AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0,
								0, -50, 300, 0, false);
						AnimationUtil.fadeView(keypadLayout, 0, 1,
								300, 0);
						imgVwCloseInst.setEnabled(false);
						resetEditText();
					} else {
						AnimationUtil.fadeTranslateView(instLayout, 1, 0, 0, 0,
								0, 50, 300, 0, false);
						AnimationUtil.fadeView(overlayLayout, 1, 0,
								300, 0);
						imgVwCheck.setEnabled(true);
						// The show-answer button is disabled while the answer panel is open, so
						// the canvas reopens only when that panel is closed.
						canvasLayout.setEnabled(txtVwShowAns.isEnabled());
					}
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage(
							"t1_03_30"));
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 1,
							0, 500);
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					// The canvas reopens only when no feedback panel is showing; otherwise closing
					// that panel decides.
					if (instLayout.getVisibility() != View.VISIBLE) {
						canvasLayout.setEnabled(true);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setClickable(false);
					}
					break;
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage(
							"t1_03_18"));
					imgVwCheck.setEnabled(false);
					// The check button is disabled until the feedback is closed, so the same bars
					// cannot be checked twice in a row.
					evaluateResponse();
					break;
				default:
					break;
				}
			}
			// Consumes every event, so touches on these controls never reach views beneath them.
			return true;
		}
	}
}
