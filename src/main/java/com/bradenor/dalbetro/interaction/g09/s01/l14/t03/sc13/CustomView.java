/*
 * Builds an exercise that walks the learner through the mean, median and mode of eleven fixed
 * observations, with three tabs that fade between a mean panel, a median panel and a mode panel.
 * The mean has four steps (tally the frequencies, multiply, total, divide), and the Next button
 * moves through them using currentStep. On each step, Check compares the entries with hard-coded
 * answers, and Show Answer fills them in and then runs the same check. Numbers are typed on an
 * on-screen keypad that writes into whichever field modEditText points at, with cursorPos kept in
 * step. The median and mode panels are each built on their first visit; the median starts with a
 * drag-and-drop ordering of the values and then asks for the middle term. All state lives in
 * shared fields, so the build methods must run in their set order: declareParams before
 * initKeypad, and generateStep1 before anything that reads val1.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t03.sc13;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.ViewHelper;
import compat.ResourceAccess;
import app.util2.MediaHelper;

import androidx.appcompat.widget.UiHelper;

/**
 * Keeps the exercise's views and progress in fields that the inner listener classes read and
 * change directly.
 */
public class CustomView extends MSView{
	public Context ctx;
	public ImageView imgVwBkSp, imgVwNext, imgVwResetMedian;
	public ImageView[] imgVwIcon, imgVwSnapShots, imgVwOptionsLine;
	public LinearLayout stepLayout, bottomBtnsLayout, contentLayoutMode, layoutStep4;
	public LinearLayout[] layoutOptions;
	public RelativeLayout canvasDragLayout, buttonsPanel, keypadLayout, bottomPanelMedian,
			bottomPanelMode;
	public RelativeLayout[] contentLayouts;
	public ScrollView scrollVwMean, scrollVwMedian;
	public TextView txtVwStepHeader, txtVwMedianDrag, txtVwCheck, txtVwCheckMedian, txtVwCheckMode,
			txtVwShowAns, txtVwShowAnsMedian, txtVwShowAnsMode, txtVwOutputStep4;
	public TextView[] txtVwSum, txtVwTable, keypadTxtVw, txtVwDragMed, txtVwDropMed, txtVwOptions;
	public EditText[] edtTxtCol5, edtTxtStep3, edtTxtStep4, edtTxtMedian, edtTxtMode;
	/**
	 * Field the keypad currently writes into; it is null until setEnabledEditText first runs,
	 * which KeypadClickListener checks before every key press.
	 */
	public EditText modEditText;
	/**
	 * Expected tally count per table row, in the row order 213, 251, 350, 364; set in
	 * generateStep1 and read by evaluateTallyMarks and generateAns.
	 */
	public int[] ansArr;
	/**
	 * Number of marks drawn in each row; insertLine raises it and contentLayoutRemoval lowers it,
	 * so it mirrors the child count of the matching contentLayouts entry and is shown in txtVwSum.
	 */
	public int[] sumArr;
	/**
	 * Fill colour for draggable tiles, filled drop cells and the floating tile; set when the
	 * median panel is built.
	 */
	public int colorBgDrag;
	/**
	 * Per-row result of the last tally check, true when the row's mark count matched.
	 */
	public boolean[] respArr;
	/**
	 * currentStep is the mean step from 1 to 4, and curMedStep is the median step (0 until the
	 * median panel is built, then 1 or 2). val1 is a 1dp size set in generateStep1 and read by
	 * defineTableTxtVw and generateStep2. selVwId is the tile picked on the last drag press, or
	 * -1. cursorPos is the insertion point in modEditText.
	 */
	public int currentStep, blockOffset, val1, incorectColor, corectColor, selVwId, cursorPos,
			edtTxtHlColor, edtTxtDefColor, curMedStep;
	/**
	 * Line width for tally marks: 2dp scaled to the screen.
	 */
	public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
	/**
	 * Copy of modEditText's text, refreshed after every keypad edit.
	 */
	public String modStr;
	private RelativeLayout rootContainer;
	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;
	/**
	 * Set once each lazily built panel exists, so later tab switches do not rebuild it or wipe its
	 * progress.
	 */
	public boolean isModeGenerated, isMedianGenerated;
	/**
	 * For each drop cell, the index of the tile whose value it holds, or -1 when it is empty; used
	 * to send a replaced value back to its own tile.
	 */
	public int[] dragToDropPos;
	/**
	 * Panel showing now; a tab switch fades this one out before replacing it.
	 */
	public View currentLoadedVw;

	/**
	 * The layout is inflated and attached first so that every later findViewById call finds its
	 * views. ctx must be stored before declareParams, which passes it to the helpers.
	 * declareParams creates mathUtilObj, which initKeypad needs, and generateStep1 then sets up
	 * the mean panel that is visible at start.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s01_l14_t03_sc09, null);
		addView(rootContainer);

		MediaHelper.triggerRedraw();

		ctx = context;
		declareParams();
		initKeypad();
		generateStep1();
		
	}

	/**
	 * Dims the whole keypad to 40% opacity when off and toggles every key and the backspace. It
	 * does not reset the opacity set on single keys, so key 0 or the minus key, once dimmed, stays
	 * dimmed after being enabled here.
	 */
	private void enableDisableKeypad(boolean enable) {
		keypadLayout.setAlpha(enable ? 1.0f : 0.4f);
		for (TextView t : keypadTxtVw)
			t.setEnabled(enable);
		imgVwBkSp.setEnabled(enable);
	}

	/**
	 * Makes editText the keypad target and moves the cursor to its end; for example, a field
	 * holding "639" gives cursorPos 3. An empty field leaves cursorPos 0 and skips setSelection.
	 */
	private void setEnabledEditText(EditText editText) {
		modEditText = editText;
		modEditText.requestFocus();
		modStr = modEditText.getText().toString();
		if (modStr.equals("")) {
			cursorPos = 0;
		} else {
			cursorPos = modStr.length();
			modEditText.setSelection(cursorPos);
		}
	}

	/**
	 * Keys are matched by index, with keyVal[i] holding the view for the label key[i], so both
	 * arrays must keep the same length and order.
	 */
	private void initKeypad() {
		int keyVal[] = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2,
				R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5,
				R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8,
				R.id.textViewKey9, R.id.textViewKeyMinus};
		String key[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-"};
		keypadTxtVw = new TextView[key.length];
		int keyDim = MkWidgetUtil.getDpAsPerResolutionX(48);
		int val9 = MkWidgetUtil.getDpAsPerResolutionX(8);
		for (int i = 0; i < keypadTxtVw.length; i++) {
			// The opacity argument 5 goes to TouchFeedbackListener, and true routes the click to
			// KeypadClickListener.
			keypadTxtVw[i] = defineAndSetTVListener(keyVal[i], 5, true);
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(keyDim, keyDim);
			// Every key after the first three gets an 8dp top margin.
			if (i > 2) {
				lparams.setMargins(0, val9, 0, 0);
			}
			keypadTxtVw[i].setLayoutParams(lparams);
			mathUtilObj.setStyledText(ctx, keypadTxtVw[i], key[i], 21, 'B', true);
			keypadTxtVw[i].setBackgroundResource(R.drawable.key_default);
			keypadTxtVw[i].setTextColor(Color.BLACK);
			// Key 0 and the minus key start disabled and dimmed. After each key press and field
			// tap, key 0 is enabled only while the target field has text.
			if (i == 0 || i == 10) {
				keypadTxtVw[i].setEnabled(false);
				keypadTxtVw[i].setAlpha(0.4f);
			}
		}
		imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);
		// No field is chosen until a step builds one, so the keypad starts off.
		enableDisableKeypad(false);
	}

	private void declareParams() {
		// mathUtilObj is null until this line, so nothing may style text or set backgrounds before
		// declareParams runs.
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		stepLayout = (LinearLayout) findViewById(R.id.stepLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		buttonsPanel = (RelativeLayout) findViewById(R.id.buttonsPanel);
		canvasDragLayout = (RelativeLayout) findViewById(R.id.canvasDragLayout);
		bottomBtnsLayout = (LinearLayout) findViewById(R.id.bottomButtonsLayout);
		scrollVwMean = (ScrollView) findViewById(R.id.scrollViewMean);
		scrollVwMedian = (ScrollView) findViewById(R.id.scrollViewMedian);
		contentLayoutMode = (LinearLayout) findViewById(R.id.contentLayoutMode);
		int imgVwId[] = {R.id.snapshotStep1, R.id.snapshotStep2,
				R.id.snapshotStep3, R.id.snapshotStep4};

		imgVwSnapShots = new ImageView[imgVwId.length];
		for (int i = 0; i < imgVwId.length; i++) {
			imgVwSnapShots[i] = (ImageView) findViewById(imgVwId[i]);
		}
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQues),
				"Compute the mean, median, and mode of the observations.", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewData), "Observations: ", 22, 'B',
				false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQuesData),
				"213, 251, 350, 364, 350, 251, 350, 213, 213, 350, 350", 22, 'R', true);

		String txtStr[] = {"Computing Mean", "Computing Median", "Identifying Mode"};
		int optionId[] =
				{R.id.layoutOptionMean, R.id.layoutOptionMedian, R.id.layoutOptionMode};
		int optionTxtVwId[] =
				{R.id.textViewOptionMean, R.id.textViewOptionMedian, R.id.textViewOptionMode};
		int optionImgVwOptionsLineId[] = {R.id.imageViewLineMean, R.id.imageViewLineMedian,
				R.id.imageViewLineMode};

		layoutOptions = new LinearLayout[optionId.length];
		txtVwOptions = new TextView[optionId.length];
		imgVwOptionsLine = new ImageView[optionImgVwOptionsLineId.length];
		// The three tabs are index-matched: 0 is mean, 1 is median and 2 is mode, as
		// resetOptionMenu and ToolsTouchEffectListener assume.
		for (int i = 0; i < layoutOptions.length; i++) {
			layoutOptions[i] = (LinearLayout) findViewById(optionId[i]);
			txtVwOptions[i] = (TextView) findViewById(optionTxtVwId[i]);
			imgVwOptionsLine[i] = (ImageView) findViewById(optionImgVwOptionsLineId[i]);
			layoutOptions[i].setOnTouchListener(new ToolsTouchEffectListener());
			txtVwOptions[i].setTextColor(Color.BLACK);
			mathUtilObj.setStyledText(ctx, txtVwOptions[i], txtStr[i], 24, 'R', false);
		}
		// The mean tab starts selected. It is disabled so that touching it again does nothing,
		// since a disabled view does not pass touches to its OnTouchListener.
		txtVwOptions[0].setTextColor(Color.WHITE);
		layoutOptions[0].setEnabled(false);
		layoutOptions[0].setBackgroundColor(Color.parseColor("#9E9E9E"));
		imgVwOptionsLine[0].setBackgroundColor(Color.parseColor("#757575"));

		// Drag and drop hit positions are left empty here and computed on the first drag press.
		dragVwPos = null;
		dropVwPos = null;
		cursorPos = 0;
		isModeGenerated = false;
		edtTxtDefColor = Color.parseColor("#A7A7A7");

		// 48dp block size used for the drag hit boxes and for placing the floating tile under the
		// finger.
		blockOffset = MkWidgetUtil.getDpAsPerResolutionX(48);
		txtVwStepHeader = (TextView) findViewById(R.id.textViewHeaderStep1);
		imgVwNext = (ImageView) findViewById(R.id.imageViewNext);
		// Next needs both listeners. ToolsTouchEffectListener swaps its pressed image and returns
		// false for this view, so the click still reaches ToolsClickListener.
		imgVwNext.setOnClickListener(new ToolsClickListener());
		imgVwNext.setOnTouchListener(new ToolsTouchEffectListener());

		incorectColor = ResourceAccess.color(ctx, R.color.incorrect_color);
		corectColor = ResourceAccess.color(ctx, R.color.correct_color);

		// Local 1dp and 16dp sizes for button borders and corners. This val1 hides the field of
		// the same name, which stays 0 until generateStep1.
		int val1 = MkWidgetUtil.getDpAsPerResolutionX(1);
		int val3 = MkWidgetUtil.getDpAsPerResolutionX(16);
		// Show Answer and Check send their clicks to ToolsClickListener; 1 and 7 are their
		// touch-feedback opacities.
		txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1, false);
		mathUtilObj.setBorderedBackground(txtVwShowAns, Color.WHITE, Color.parseColor("#D4D4D4"), val1, val3);
		txtVwCheck = defineAndSetTVListener(R.id.textViewCheck, 7, false);
		mathUtilObj.setRoundedBackground(txtVwCheck, Color.parseColor("#FF5722"), val3);

		MediaHelper.playAudio("cbse_g09_s01_l14_t03_sc08");
	}

	/**
	 * Builds a full-width table cell with a bottom margin and an optional left margin, both taken
	 * from the field val1. It must be called after generateStep1 has set that field, or the cells
	 * get no gap.
	 */
	private TextView defineTableTxtVw(int txtVwId, int minHeight, int bgColor, int txtViewCol, boolean leftMargin) {
		TextView txtVw = (TextView) findViewById(txtVwId);
		txtVw.setLayoutParams(
				retViewParams(LinearLayout.LayoutParams.MATCH_PARENT, minHeight, leftMargin ? val1 : 0, 0, 0, val1));
		txtVw.setBackgroundColor(bgColor);
		txtVw.setTextColor(txtViewCol);
		txtVw.setGravity(Gravity.CENTER);
		return txtVw;
	}

	/**
	 * Wires touch feedback and routes the click to the keypad handler or to the tools handler.
	 */
	private TextView defineAndSetTVListener(int txtVwId, int opacity, boolean isKeyPad) {
		TextView txtVw = (TextView) findViewById(txtVwId);
		txtVw.setOnTouchListener(new TouchFeedbackListener(opacity));
		txtVw.setOnClickListener(isKeyPad ? new KeypadClickListener() : new ToolsClickListener());
		return txtVw;
	}

	private ImageView defineAndSetIVListener(int txtVwId, int opacity, boolean isKeyPad) {
		ImageView imgVw = (ImageView) findViewById(txtVwId);
		UiHelper.setTouchFeedback(opacity, imgVw);
		imgVw.setOnClickListener(isKeyPad ? new KeypadClickListener() : new ToolsClickListener());
		return imgVw;
	}

	/**
	 * LinearLayout params of the given size and margins, centred in their parent.
	 */
	private LinearLayout.LayoutParams retViewParams(int width, int height, int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(width, height);
		lParams.setMargins(left, top, right, bottom);
		lParams.gravity = Gravity.CENTER;
		return lParams;
	}

	/**
	 * Sets up step 1, the tally table: the value column, a mark area and count per row, a tap icon
	 * per row, and the headers.
	 */
	private void generateStep1() {
		currentStep = 1;
		currentLoadedVw = scrollVwMean;
		int table1TxtVwId[] = {R.id.textViewTable11, R.id.textViewTable21,
				R.id.textViewTable31, R.id.textViewTable41};
		int txtVwSumId[] = {R.id.textViewSum1, R.id.textViewSum2, R.id.textViewSum3,
				R.id.textViewSum4};
		int imgVwIconId[] = {R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3,
				R.id.imageViewIcon4};
		int contentLayoutId[] = {R.id.contentLayout1, R.id.contentLayout2,
				R.id.contentLayout3, R.id.contentLayout4};

		// The product column stays hidden until step 2 shows it.
		findViewById(R.id.layoutColumn5).setVisibility(View.GONE);

		int val2 = MkWidgetUtil.getDpAsPerResolutionX(40);
		int val3 = MkWidgetUtil.getDpAsPerResolutionX(48);
		int val5 = MkWidgetUtil.getDpAsPerResolutionX(40);
		int val7 = MkWidgetUtil.getDpAsPerResolutionX(4);
		val1 = MkWidgetUtil.getDpAsPerResolutionX(1);
		int tblHdRClr = ResourceAccess.color(ctx, R.color.table_headercolor);

		// The answers are the counts of each distinct value in the observation list: 213 appears 3
		// times, 251 twice, 350 five times and 364 once, 11 in all.
		String rowVal[] = {"213", "251", "350", "364"};	
		ansArr = new int[]{3, 2, 5, 1};
		sumArr = new int[ansArr.length];
		respArr = new boolean[ansArr.length];
		txtVwSum = new TextView[sumArr.length];
		imgVwIcon = new ImageView[txtVwSum.length];
		txtVwTable = new TextView[txtVwSum.length];
		contentLayouts = new RelativeLayout[txtVwSum.length];
		int left = 0;
		for (int i = 0; i < txtVwSum.length; i++) {
			sumArr[i] = 0;
			respArr[i] = false;
			txtVwTable[i] = defineTableTxtVw(table1TxtVwId[i], val3, Color.WHITE, Color.BLACK, true);
			txtVwSum[i] = defineTableTxtVw(txtVwSumId[i], val3, Color.WHITE, Color.BLACK, false);
			imgVwIcon[i] = (ImageView) findViewById(imgVwIconId[i]);
			// The first icon gets a 44dp top margin (40dp header plus 4dp); each later icon gets
			// 9dp (2 × 4dp + 1dp).
			left = i == 0 ? val2 + val7 : ((val7 * 2) + val1);
			imgVwIcon[i].setLayoutParams(retViewParams(val5, val5, 0, left, 0, 0));
			imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
			// Tapping an icon adds a mark to its row, and tapping the row's mark area removes the
			// newest one (see IconsTouchListener).
			imgVwIcon[i].setOnTouchListener(new IconsTouchListener());
			contentLayouts[i] = (RelativeLayout) findViewById(contentLayoutId[i]);
			contentLayouts[i].setOnTouchListener(new IconsTouchListener());
			mathUtilObj.setStyledText(ctx, txtVwTable[i], rowVal[i], 18, 'R', false);
			mathUtilObj.setStyledText(ctx, txtVwSum[i], String.valueOf(sumArr[i]), 18, 'R', false);
		}

		mathUtilObj.setStyledText(ctx, txtVwStepHeader, "Step 1: Enter the frequency of each observation.", 18, 'B',
				false);

		TextView tblHeader1 = (TextView) findViewById(R.id.textViewHeader2);
		// Column headers are 40dp high with a 1dp top margin and share the table header colour.
		tblHeader1.setLayoutParams(retViewParams(LinearLayout.LayoutParams.MATCH_PARENT, val2, 0, val1, 0, 0));
		tblHeader1.setBackgroundColor(tblHdRClr);
		tblHeader1.setTextColor(Color.WHITE);
		mathUtilObj.setStyledText(ctx, tblHeader1, "Tally Marks", 18, 'R', false);

		ImageView tblHeader2 = (ImageView) findViewById(R.id.imageViewHeader1);
		tblHeader2.setLayoutParams(retViewParams(LinearLayout.LayoutParams.MATCH_PARENT, val2, 0, val1, 0, 0));
		tblHeader2.setBackgroundColor(tblHdRClr);
		tblHeader2.setImageBitmap(MediaHelper.loadImage("t3_04_11"));
		tblHeader2.setScaleType(ImageView.ScaleType.CENTER);

		ImageView tblHeader3 = (ImageView) findViewById(R.id.imageViewHeader3);
		tblHeader3.setLayoutParams(retViewParams(LinearLayout.LayoutParams.MATCH_PARENT, val2, 0, val1, 0, 0));
		tblHeader3.setBackgroundColor(tblHdRClr);
		tblHeader3.setImageBitmap(MediaHelper.loadImage("t3_04_12"));
		tblHeader3.setScaleType(ImageView.ScaleType.CENTER);
	}

	/**
	 * Freezes step 1 by copying stepLayout into the first snapshot image. This must happen before
	 * the column visibility changes below.
	 */
	private void generateStep2() {
		currentStep = 2;
		mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[0]);
		imgVwSnapShots[0].setVisibility(View.VISIBLE);
		// Hides Next and shows Check and Show Answer until the new step is answered.
		AnimationUtil.fadeView(bottomBtnsLayout, 0f, 1f, 300, 0);
		AnimationUtil.fadeView(imgVwNext, 1f, 0f, 300, 0);

		// Hides the tally columns and shows the product column in their place.
		findViewById(R.id.layoutColumn2).setVisibility(View.GONE);
		findViewById(R.id.layoutColumn3).setVisibility(View.GONE);
		findViewById(R.id.layoutColumn5).setVisibility(View.VISIBLE);

		int val2 = MkWidgetUtil.getDpAsPerResolutionX(40);
		int tblHdRClr = ResourceAccess.color(ctx, R.color.table_headercolor);

		txtVwStepHeader
				.setText("Step 2: Multiply each observation with its frequency and enter the product.");

		ImageView tblHeader2 = (ImageView) findViewById(R.id.imageViewHeader4);
		tblHeader2.setLayoutParams(retViewParams(LinearLayout.LayoutParams.MATCH_PARENT, val2, 0, val1, 0, 0));
		tblHeader2.setBackgroundColor(tblHdRClr);
		tblHeader2.setImageBitmap(MediaHelper.loadImage("t3_04_17"));
		tblHeader2.setScaleType(ImageView.ScaleType.CENTER);

		// Border colour for a touched field, read by EditTextTouchListener.
		edtTxtHlColor = ResourceAccess.color(ctx, R.color.highlight_color);
		int edtTxtId[] = {R.id.editTextRow1, R.id.editTextRow2, R.id.editTextRow3,
				R.id.editTextRow4};
		// Expected products: 213×3 = 639, 251×2 = 502, 350×5 = 1750 and 364×1 = 364.
		edtTxtCol5 = initEditText(edtTxtId);
		enableDisableKeypad(true);
		setEnabledEditText(edtTxtCol5[0]);
	}

	private void generateStep3() {
		currentStep = 3;
		// The second snapshot was already captured by evaluateEdtTxtStep2 when step 2 was all
		// correct; here it is only made visible.
		imgVwSnapShots[1].setVisibility(View.VISIBLE);
		AnimationUtil.fadeView(bottomBtnsLayout, 0f, 1f, 300, 0);
		AnimationUtil.fadeView(imgVwNext, 1f, 0f, 300, 0);
		findViewById(R.id.textViewTable51).setVisibility(View.VISIBLE);
		findViewById(R.id.layoutStep31).setVisibility(View.VISIBLE);
		findViewById(R.id.layoutStep32).setVisibility(View.VISIBLE);
		// Dims key 0 again for the new, empty field.
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(0.4f);

		
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewEquals31), " = ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewEquals32), " = ", 22, 'R', false);

		for(EditText edtTxtObj: edtTxtCol5){
			edtTxtObj.setBackgroundColor(Color.TRANSPARENT);
		}
		
		txtVwStepHeader.setText("Step 3: Enter the values of ");		
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewHeaderStep2), " and ", 18,'B', false);
		
		findViewById(R.id.textViewHeaderStep2).setVisibility(View.VISIBLE);
		findViewById(R.id.imageViewHeaderStep1).setVisibility(View.VISIBLE);
		findViewById(R.id.imageViewHeaderStep2).setVisibility(View.VISIBLE);
		
		// Expected values are the number of observations, 11, and the sum of products, 639 + 502 +
		// 1750 + 364 = 3255.
		int edtTxtId[] = {R.id.editTextStep31, R.id.editTextStep32};
		edtTxtStep3 = initEditText(edtTxtId);
		enableDisableKeypad(true);
		setEnabledEditText(edtTxtStep3[0]);
	}

	/**
	 * Replaces the table with the step 4 layout. The fade-out is started and the step layout is
	 * then set GONE at once.
	 */
	private void generateStep4() {
		currentStep = 4;
		imgVwSnapShots[2].setVisibility(View.VISIBLE);
		AnimationUtil.fadeView(bottomBtnsLayout, 0f, 1f, 300, 0);
		AnimationUtil.fadeView(imgVwNext, 1f, 0f, 300, 0);
		layoutStep4 = (LinearLayout) findViewById(R.id.layoutStep4);
		AnimationUtil.fadeView(layoutStep4, 0f, 1f, 300, 0);
		AnimationUtil.fadeView(findViewById(R.id.stepLayout), 1f, 0f, 300, 0);

		findViewById(R.id.stepLayout).setVisibility(View.GONE);
		findViewById(R.id.textViewHeaderStep2).setVisibility(View.GONE);
		findViewById(R.id.imageViewHeaderStep1).setVisibility(View.GONE);
		findViewById(R.id.imageViewHeaderStep2).setVisibility(View.GONE);

		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(0.4f);
		
		txtVwOutputStep4 = (TextView) findViewById(R.id.textViewOutputStep4);
	
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMean), "Mean ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewEquals41), " = ", 22, 'R', false);
		// The result line is styled now but stays hidden until evaluateEdtTxtStep4 finds both
		// entries right: 3255 / 11 = 295.909..., shown rounded to 295.91.
		mathUtilObj.setStyledText(ctx, txtVwOutputStep4, " = 295.91", 22, 'R', false);

		for (EditText edtTxtObj : edtTxtCol5) {
			edtTxtObj.setBackgroundColor(Color.TRANSPARENT);
		}
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewHeaderStep4), "Step 4: Find the mean of the observations.", 18,'B', false);
		
		// Order here is numerator then denominator, the reverse of step 3.
		int edtTxtId[] = {R.id.editTextStep41, R.id.editTextStep42};
		edtTxtStep4 = initEditText(edtTxtId);

		enableDisableKeypad(true);
		setEnabledEditText(edtTxtStep4[0]);
	}

	/**
	 * Fills in the expected answers for the current mean step and then runs that step's own check.
	 * The colours and button swap therefore match those of a correct manual entry.
	 */
	private void generateAns() {
		switch (currentStep) {
			case 1 :
				for (int i = 0; i < ansArr.length; i++) {
					// Clears the row and its count together, so sumArr still matches the child
					// count, before drawing ansArr[i] fresh marks.
					contentLayouts[i].removeAllViews();
					sumArr[i] = 0;
					for (int j = 0; j < ansArr[i]; j++) {
						// false skips the tap highlight and the icon image reset.
						insertLine(i, false);
					}
				}
				evaluateTallyMarks();
				break;
			case 2 :
				String rowAns[] = {"639", "502", "1750", "364"};
				for (int i = 0; i < edtTxtCol5.length; i++) {
					edtTxtCol5[i].setText(rowAns[i]);
				}
				evaluateEdtTxtStep2();
				break;
			case 3 :
				String strAns[] = {"11", "3255"};
				for (int i = 0; i < edtTxtStep3.length; i++) {
					edtTxtStep3[i].setText(strAns[i]);
				}
				evaluateEdtTxtStep3();
				break;

			case 4 :
				String ansStep4[] = {"3255", "11"};
				for (int i = 0; i < edtTxtStep4.length; i++) {
					edtTxtStep4[i].setText(ansStep4[i]);
				}
				evaluateEdtTxtStep4();
				break;
		}
	}

	/**
	 * Adds one tally mark to a row. click is true only for a real tap, which also flashes the row
	 * highlight.
	 */
	private void insertLine(int rowId, boolean click) {
		if (click) {
			ImageView imgVwIconHl = (ImageView) findViewById(R.id.imageViewIconHl);
			int val11 = MkWidgetUtil.getDpAsPerResolutionX(44);
			int val12 = MkWidgetUtil.getDpAsPerResolutionX(49);
			// The highlight sits 44dp from the top plus 49dp per row; for example, row 2 gives 44
			// + 98 = 142dp.
			imgVwIconHl.setY(val11 + (rowId * val12));
			// Puts back the released icon image that IconsTouchListener swapped in on press.
			imgVwIcon[rowId].setImageBitmap(MediaHelper.loadImage("t1_02_05"));

			AnimationUtil.fadeView(imgVwIconHl, 1f, 0f, 300, 0);
		}
		// A row holds at most 10 marks. Further taps change nothing but still clear the row's
		// check colour.
		if (contentLayouts[rowId].getChildCount() < 10) {
			sumArr[rowId]++;
			txtVwSum[rowId].setText(String.valueOf(sumArr[rowId]));
			insertMarker(contentLayouts[rowId], sumArr[rowId]);
		}
		((View) contentLayouts[rowId].getParent()).setBackgroundColor(Color.WHITE);
	}

	/**
	 * Removes a row's newest mark. An empty row is left as it is, so the count never drops below
	 * 0, and either way the row's check colour is cleared to white.
	 */
	private void contentLayoutRemoval(int rowId) {
		if (contentLayouts[rowId].getChildCount() > 0) {
			contentLayouts[rowId].removeViewAt(contentLayouts[rowId].getChildCount() - 1);
			sumArr[rowId]--;
			txtVwSum[rowId].setText(String.valueOf(sumArr[rowId]));
		}
		((View) contentLayouts[rowId].getParent()).setBackgroundColor(Color.WHITE);
	}

	/**
	 * Draws the cnt-th mark of a row. Taking each pair as an (x, y) point in dp, marks 1 to 4 and
	 * 6 to 9 are vertical lines from y 2 to 34 at x = cnt × 8 + 2 (mark 3 at 26, mark 6 at 50).
	 * Mark 5 runs from x 10 to 36, across marks 1 to 4 at 10 to 34, and mark 10 runs from 50 to
	 * 76.
	 */
	private void insertMarker(RelativeLayout layout, int cnt) {
		// The fifth and tenth marks are diagonal strokes across their group; the others are vertical lines.
		int left = (cnt == 5 || cnt == 10) ? ((cnt == 5) ? (8) : 48) : ((cnt * 8));
		// top holds the x of the second point; both y values are fixed at 2 and 34.
		int top = (cnt == 5 || cnt == 10) ? ((cnt == 5) ? (34) : 74) : ((cnt * 8));
		canvasObj.addLineView(ctx, layout, mathUtilObj.scaleDpPairs( new int[][]{{left + 2, 2}, {top + 2, 34}}), Color.BLACK,
				STROKESIZE);
	}

	/**
	 * A row is right when its mark count equals its ansArr entry. Right rows are locked, because
	 * disabled views stop passing touches to IconsTouchListener, and every row is tinted green or
	 * red.
	 */
	private void evaluateTallyMarks() {
		boolean allCorrect = true;
		for (int i = 0; i < ansArr.length; i++) {
			respArr[i] = (contentLayouts[i].getChildCount() == ansArr[i]);
			if (respArr[i]) {
				enableDisableRowIcons(false, i);
			}
			(((View) contentLayouts[i].getParent()))
					.setBackgroundColor(Color.parseColor(respArr[i] ? "#C8E6C9" : "#FFCDD2"));
			allCorrect = allCorrect && respArr[i];
		}
		// Next comes back only when all four rows are right.
		if (allCorrect) {
			AnimationUtil.fadeView(bottomBtnsLayout, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(imgVwNext, 0f, 1f, 300, 0);
		}
	}

	/**
	 * On success the keypad is turned off and the finished table is copied into the second
	 * snapshot now, before generateStep3 changes the layout.
	 */
	private void evaluateEdtTxtStep2() {
		String[] editAns = {"639", "502", "1750", "364"};
		boolean allCorrect = evaluateEditText(edtTxtCol5, editAns);

		if (allCorrect) {
			enableDisableKeypad(false);
			AnimationUtil.fadeView(bottomBtnsLayout, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(imgVwNext, 0f, 1f, 300, 0);
			mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[1]);
		}

	}

	/**
	 * Same as step 2, but success fills the third snapshot, which generateStep4 shows.
	 */
	private void evaluateEdtTxtStep3() {
		String[] editAns = {"11", "3255"};
		boolean allCorrect = evaluateEditText(edtTxtStep3, editAns);

		if (allCorrect) {
			enableDisableKeypad(false);
			AnimationUtil.fadeView(bottomBtnsLayout, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(imgVwNext, 0f, 1f, 300, 0);
			mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[2]);
		}
	}

	/**
	 * Last mean step: success reveals the mean and hides the buttons but brings back no Next,
	 * since ToolsClickListener has no step after 4.
	 */
	private void evaluateEdtTxtStep4() {
		String ansStep4[] = {"3255", "11"};
		boolean allCorrect = evaluateEditText(edtTxtStep4, ansStep4);
		if (allCorrect) {
			txtVwOutputStep4.setVisibility(View.VISIBLE);
			AnimationUtil.fadeView(txtVwOutputStep4, 0f, 1f, 300, 0);
			enableDisableKeypad(false);
			AnimationUtil.fadeView(bottomBtnsLayout, 1f, 0f, 300, 0);
		}
	}

	/**
	 * Compares each field's text with the answer at the same index by exact string match, so
	 * "0639" or an empty field counts as wrong. A right field turns green and is disabled, which
	 * makes KeypadClickListener and EditTextTouchListener ignore it; a wrong one gets a white fill
	 * with the incorrect border. Every field is checked even after a miss, so all get coloured;
	 * ansStr must be at least as long as editTextVw.
	 */
	private boolean evaluateEditText(EditText[] editTextVw, String[] ansStr) {
		boolean allCorrect = true;
		for (int i = 0; i < editTextVw.length; i++) {
			if (editTextVw[i].getText().toString().equals(ansStr[i])) {
				editTextVw[i].setEnabled(false);
				mathUtilObj.setBorderedBackground(editTextVw[i], Color.parseColor("#C8E6C9"),
						Color.parseColor("#C8E6C9"), 1, 1);
			} else {
				mathUtilObj.setBorderedBackground(editTextVw[i], Color.WHITE, incorectColor, 1, 1);
				allCorrect = false;
			}

		}
		return allCorrect;
	}

	/**
	 * Looks up each field, sends its touches to EditTextTouchListener so that input comes only
	 * from the on-screen keypad, and gives it the default bordered look.
	 */
	private EditText[] initEditText(int id[]) {
		EditText[] editText = new EditText[id.length];
		for (int i = 0; i < id.length; i++) {
			editText[i] = (EditText) findViewById(id[i]);
			editText[i].setOnTouchListener(new EditTextTouchListener());
			mathUtilObj.applyFont(ctx, editText[i]);
			mathUtilObj.setBorderedBackground(editText[i], Color.WHITE, edtTxtDefColor, 1, 1f);
		}
		return editText;
	}

	/**
	 * Locks or unlocks both tap targets of one row.
	 */
	private void enableDisableRowIcons(boolean state, int curRowId) {
		imgVwIcon[curRowId].setEnabled(state);
		contentLayouts[curRowId].setEnabled(state);
	}

	/**
	 * Handles taps on row icons and row mark areas. Returning true for every event keeps the
	 * gesture, which ACTION_UP needs in order to arrive after ACTION_DOWN.
	 */
	public class IconsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Pressing only swaps the icon to its pressed image; the action happens on release.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (view.getId()) {
					case R.id.imageViewIcon1 :
					case R.id.imageViewIcon2 :
					case R.id.imageViewIcon3 :
					case R.id.imageViewIcon4 :
						((ImageView) view).setImageBitmap(MediaHelper.loadImage("t1_02_06"));
						break;
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (view.getId()) {
					case R.id.imageViewIcon1 :
						insertLine(0, true);
						break;
					case R.id.imageViewIcon2 :
						insertLine(1, true);
						break;
					case R.id.imageViewIcon3 :
						insertLine(2, true);
						break;
					case R.id.imageViewIcon4 :
						insertLine(3, true);
						break;
					// Releasing on a row's mark area removes its newest mark; pressing there does
					// nothing.
					case R.id.contentLayout1 :
						contentLayoutRemoval(0);
						break;
					case R.id.contentLayout2 :
						contentLayoutRemoval(1);
						break;
					case R.id.contentLayout3 :
						contentLayoutRemoval(2);
						break;
					case R.id.contentLayout4 :
						contentLayoutRemoval(3);
						break;
					default :
						break;
				}
			}
			return true;
		}
	}

	/**
	 * Edits modEditText through mathUtilObj at cursorPos and stores the new cursor position that
	 * each helper call returns.
	 */
	public class KeypadClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Key presses do nothing until setEnabledEditText has chosen a field, nor on a locked one.
			if (modEditText == null || !modEditText.isEnabled()) {
				return;
			}
			if (view.getId() == R.id.imageViewBckSp) {
				cursorPos = mathUtilObj.deleteChar(modEditText, cursorPos);
				modStr = modEditText.getText().toString();
			} else {
				String modEditTxt = modEditText.getText().toString();

				// Four digits at most, plus one place for a minus sign
				int maxDigit = modEditTxt.contains("-") ? 5 : 4;
				// For example, "3255" (4 characters) takes no more keys, while "-325" can still
				// grow to "-3255".
				if (modEditTxt.length() < maxDigit) {
					cursorPos = mathUtilObj.insertText(modEditText, ((TextView) view).getText().toString(),
							cursorPos);

					modStr = modEditText.getText().toString();
				}
			}
			// Key 0 follows the field after every press: it is enabled only when something is
			// typed, so it turns off again after backspacing "6" to empty.
			keypadTxtVw[0].setEnabled(ViewHelper.textLength(modEditText) > 0);
			keypadTxtVw[0].setAlpha(ViewHelper.textLength(modEditText) > 0 ? 1.0f : 0.4f);

		}
	}

	/**
	 * Routes Next, Check and Show Answer for all three panels by view id, choosing the branch from
	 * currentStep or curMedStep.
	 */
	public class ToolsClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				// Next has no branch for step 4, the last mean step.
				case R.id.imageViewNext :
					if (currentStep == 1) {
						generateStep2();
					} else if (currentStep == 2) {
						generateStep3();
					} else if (currentStep == 3) {
						generateStep4();
					}
					break;
				case R.id.textViewShowAns :
					generateAns();
					break;
				case R.id.textViewCheck :
					if (currentStep == 1) {
						evaluateTallyMarks();
					} else if (currentStep == 2) {
						evaluateEdtTxtStep2();
					} else if (currentStep == 3) {
						evaluateEdtTxtStep3();
					} else if (currentStep == 4) {
						evaluateEdtTxtStep4();
					}
					break;
				case R.id.textViewCheckMedian :
					// Median step 1 checks the ordered cells and moves on when all are right; step
					// 2 checks the typed term number and value.
					if (curMedStep == 1) {
						if (evaluateDropViews()) {
							generateMedianStep2();
						}
					} else {
						// n = 11 is odd, so the median is term (11 + 1) / 2 = 6, which is 350 in
						// the sorted list 213, 213, 213, 251, 251, 350, and so on.
						String strVal[] = {"6", "350"};
						boolean correct = evaluateEditText(edtTxtMedian, strVal);
						if (correct) {
							enableDisableKeypad(false);
							AnimationUtil.fadeView(bottomPanelMedian, 1f, 0f, 300, 0);
						}
					}

					break;
				case R.id.textViewShowAnsMedian :
					if (curMedStep == 1) {

						// Positions may not exist yet if no drag was ever pressed. If they do, the
						// map is emptied so that no tile can be picked up after the answer is
						// shown.
						if (dragVwPos != null) {
							dragVwPos.clear();
						} else {
							initDragDropVwPos();
						}

						// Sorted order of the observations: each cell gets one value, and each
						// source tile is greyed and emptied.
						String ansStr[] = {"213", "213", "213", "251", "251", "350", "350", "350", "350", "350", "364"};
						for (int i = 0; i < dropVwPos.length; i++) {
							UiHelper.setBorderedBackground("#D6D6D6", mathUtilObj, txtVwDragMed[i], Color.parseColor("#F3F3F3"), 1, 1);
							mathUtilObj.setRoundedBackground(txtVwDropMed[i], colorBgDrag, 1);
							txtVwDropMed[i].setText(ansStr[i]);
							txtVwDragMed[i].setText("");
						}
						// The filled cells pass the check, which moves the panel to median step 2.
						if (evaluateDropViews()) {
							generateMedianStep2();
						}
					} else {
						String strVal[] = {"6", "350"};
						for (int i = 0; i < edtTxtMedian.length; i++) {
							edtTxtMedian[i].setText(strVal[i]);
						}
						evaluateEditText(edtTxtMedian, strVal);
						enableDisableKeypad(false);
						bottomPanelMedian.setVisibility(View.GONE);
						AnimationUtil.fadeView(bottomPanelMedian, 1f, 0f, 300, 0);
					}
					break;

				case R.id.textViewCheckMode :
					// The mode is 350, which appears five times; both fields expect it.
					String strVal[] = {"350", "350"};
					boolean correct = evaluateEditText(edtTxtMode, strVal);
					if (correct) {
						enableDisableKeypad(false);
						AnimationUtil.fadeView(bottomPanelMode, 1f, 0f, 300, 0);
					}
					break;
				case R.id.textViewShowAnsMode :
					String strValMode[] = {"350", "350"};
					for (int i = 0; i < edtTxtMode.length; i++) {
						edtTxtMode[i].setText(strValMode[i]);
					}
					evaluateEditText(edtTxtMode, strValMode);
					enableDisableKeypad(false);
					AnimationUtil.fadeView(bottomPanelMode, 1f, 0f, 300, 0);
					break;
			}
		}
	}

	/**
	 * Gives pressed feedback on ACTION_DOWN and performs the tab switch or the median reset on
	 * ACTION_UP.
	 */
	public class ToolsTouchEffectListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				switch (view.getId()) {
					case R.id.imageViewNext :
						imgVwNext.setImageBitmap(MediaHelper.loadImage("t3_04_14"));
						break;
					case R.id.layoutOptionMean :
						// Pressing a tab turns it green through resetOptionMenu; releasing it then
						// greys it as the active tab.
						resetOptionMenu(0);
						break;
					case R.id.layoutOptionMedian :
						resetOptionMenu(1);
						break;
					case R.id.layoutOptionMode :
						resetOptionMenu(2);
						break;
					case R.id.imageViewResetMedian :
						imgVwResetMedian.setImageBitmap(MediaHelper.loadImage("t3_09_09"));
						break;
					default :
						break;
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (view.getId()) {
					case R.id.imageViewNext :
						imgVwNext.setImageBitmap(MediaHelper.loadImage("t3_04_13"));

						break;
					case R.id.layoutOptionMean :
						// Disabling the active tab blocks further touches on it until
						// resetOptionMenu re-enables every tab when another one is pressed.
						layoutOptions[0].setEnabled(false);
						layoutOptions[0].setBackgroundColor(Color.parseColor("#9E9E9E"));
						imgVwOptionsLine[0].setBackgroundColor(Color.parseColor("#757575"));
						AnimationUtil.fadeView(currentLoadedVw, 1f, 0f, 300, 0);
						AnimationUtil.fadeView(scrollVwMean, 0f, 1f, 300, 0);
						currentLoadedVw = scrollVwMean;
						enableDisableKeypad(true);
						break;
					case R.id.layoutOptionMedian :
						layoutOptions[1].setEnabled(false);
						layoutOptions[1].setBackgroundColor(Color.parseColor("#9E9E9E"));
						imgVwOptionsLine[1].setBackgroundColor(Color.parseColor("#757575"));
						AnimationUtil.fadeView(currentLoadedVw, 1f, 0f, 300, 0);
						AnimationUtil.fadeView(scrollVwMedian, 0f, 1f, 300, 0);
						currentLoadedVw = scrollVwMedian;
						// The median panel is built only on its first visit; later visits keep the
						// learner's progress.
						if (!isMedianGenerated) {
							generateMedianStep1();
						}
						
						// The drag canvas, hidden by resetOptionMenu on press, comes back only
						// while the ordering step is still open.
						if(curMedStep==1){
							canvasDragLayout.setVisibility(View.VISIBLE);
						}
						
						// The keypad is on only for the typed median step.
						enableDisableKeypad(curMedStep == 2);
						break;
					case R.id.layoutOptionMode :
						layoutOptions[2].setEnabled(false);
						layoutOptions[2].setBackgroundColor(Color.parseColor("#9E9E9E"));
						imgVwOptionsLine[2].setBackgroundColor(Color.parseColor("#757575"));
						AnimationUtil.fadeView(currentLoadedVw, 1f, 0f, 300, 0);
						AnimationUtil.fadeView(contentLayoutMode, 0f, 1f, 300, 0);
						currentLoadedVw = contentLayoutMode;
						if (!isModeGenerated) {
							generateModeLayout();
						}
						enableDisableKeypad(true);
						break;
					case R.id.imageViewResetMedian :
						imgVwResetMedian.setImageBitmap(MediaHelper.loadImage("t3_09_08"));
						// Reset puts all tiles back in their first order and empties the cells.
						initDragAndDropEdtTxt();
						break;
					default :
						break;
				}

			}
			// For Next, returning false lets the view's own touch handling run so that
			// ToolsClickListener still gets the click; every other view consumes the event.
			return view == imgVwNext ? false : true;
		}
	}

	/**
	 * Resets all three tabs to unselected and enabled, and hides the drag canvas so it cannot show
	 * over another panel, then marks tab num green. It runs on press, before the release handler
	 * loads the panel.
	 */
	private void resetOptionMenu(int num) {
		canvasDragLayout.setVisibility(View.INVISIBLE);
		for (int i = 0; i < layoutOptions.length; i++) {
			layoutOptions[i].setEnabled(true);
			layoutOptions[i].setBackgroundColor(Color.TRANSPARENT);
			imgVwOptionsLine[i].setBackgroundColor(Color.TRANSPARENT);
			txtVwOptions[i].setTextColor(Color.BLACK);
		}
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(0.4f);
		txtVwOptions[num].setTextColor(Color.WHITE);
		layoutOptions[num].setBackgroundColor(Color.parseColor("#4CAF50"));
		imgVwOptionsLine[num].setBackgroundColor(Color.parseColor("#347937"));
	}

	/////////////// Median ///////////////////////////////////
	
	public SparseArray<float[]> dragVwPos;
	/**
	 * dragVwPos maps each tile index to the origin of its hit box, and dropVwPos holds the same
	 * for each cell. Both are filled by initDragDropVwPos and matched against touch points by
	 * returnDragTouchVw and returnDropTouchVw.
	 */
	public float[][] dropVwPos;
	
	/**
	 * Builds the median panel once: its buttons, the drag listener on the canvas, 11 empty drop
	 * cells labelled Term 1 to Term 11, and 11 tiles holding the observations in their given
	 * order.
	 */
	private void generateMedianStep1() {
		isMedianGenerated = true;
		curMedStep = 1;
		bottomPanelMedian = (RelativeLayout) findViewById(R.id.bottomPanelMedian);
		
		int val1 = MkWidgetUtil.getDpAsPerResolutionX(1);
		int val3 = MkWidgetUtil.getDpAsPerResolutionX(16);
		String[] editAns = {"213", "251", "350", "364", "350", "251", "350", "213", "213", "350", "350"};
		txtVwShowAnsMedian = defineAndSetTVListener(R.id.textViewShowAnsMedian, 1, false);
		mathUtilObj.setBorderedBackground(txtVwShowAnsMedian, Color.WHITE, Color.parseColor("#D4D4D4"), val1, val3);
		txtVwCheckMedian = defineAndSetTVListener(R.id.textViewCheckMedian, 7, false);
		mathUtilObj.setRoundedBackground(txtVwCheckMedian, Color.parseColor("#FF5722"), val3);
		imgVwResetMedian = (ImageView) findViewById(R.id.imageViewResetMedian);
		imgVwResetMedian.setOnTouchListener(new ToolsTouchEffectListener());
		canvasDragLayout.setOnTouchListener(new DragTouchListener());
		canvasDragLayout.setVisibility(View.VISIBLE);

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewHeaderMedianStep1), "Step 1: Arrange the observations in ascending order.", 18, 'B', false);

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewAscMedian), "Ascending Order ", 24, 'R', false);

		// Step 1 is dragging only, so the keypad stays off.
		enableDisableKeypad(false);
		
		colorBgDrag = Color.parseColor("#D7CCC8");
		mathUtilObj.setRoundedBackground(findViewById(R.id.textViewInstMedian), Color.parseColor("#90A4AE"), 1);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewInstMedian), "Drag the observations to the cells above", 16, 'I', false);

		int medTerm[] = {R.id.medianTermText1, R.id.medianTermText2, R.id.medianTermText3, R.id.medianTermText4, R.id.medianTermText5, 
				R.id.medianTermText6, R.id.medianTermText7, R.id.medianTermText8, R.id.medianTermText9, R.id.medianTermText10, R.id.medianTermText11};
		
		int medTermVal[] = {R.id.medianTermValue1, R.id.medianTermValue2, R.id.medianTermValue3, R.id.medianTermValue4, R.id.medianTermValue5, 
				R.id.medianTermValue6, R.id.medianTermValue7, R.id.medianTermValue8, R.id.medianTermValue9, R.id.medianTermValue10, R.id.medianTermValue11};
		
		int medTermDrag[] = {R.id.medianTermDrag1, R.id.medianTermDrag2, R.id.medianTermDrag3, R.id.medianTermDrag4, R.id.medianTermDrag5, 
				R.id.medianTermDrag6, R.id.medianTermDrag7, R.id.medianTermDrag8, R.id.medianTermDrag9, R.id.medianTermDrag10, R.id.medianTermDrag11};			

				
		dragToDropPos = new int[medTerm.length];		
		txtVwDragMed = new TextView[medTerm.length];
		txtVwDropMed = new TextView[medTerm.length];
		int height = MkWidgetUtil.getDpAsPerResolutionX(38);
		int width = MkWidgetUtil.getDpAsPerResolutionX(48);
		int val10 = MkWidgetUtil.getDpAsPerResolutionX(10);
		for(int i=0; i < medTerm.length; i++){
			// -1 marks every cell as empty, with no source tile.
			dragToDropPos[i] = -1;
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(medTerm[i]), "Term "+(i+1), 16, 'R', false);		
			txtVwDragMed[i] = (TextView)findViewById(medTermDrag[i]);
			txtVwDropMed[i] = (TextView)findViewById(medTermVal[i]);
			
			mathUtilObj.setBorderedBackground(txtVwDropMed[i], Color.WHITE, edtTxtDefColor, 1, 1);
			mathUtilObj.setRoundedBackground(txtVwDragMed[i], colorBgDrag, 1);
			
			mathUtilObj.setStyledText(ctx, txtVwDropMed[i], "", 20, 'R', false);
			mathUtilObj.setStyledText(ctx, txtVwDragMed[i], editAns[i], 20, 'R', false);
			
			// Tiles are 48 × 38dp with 10dp between them, and cells sit 5dp below their label.
			txtVwDragMed[i].setLayoutParams(retViewParams(width, height, i == 0 ? 0 : val10, 0, 0, 0));
			txtVwDropMed[i].setLayoutParams(retViewParams(width, height, 0, val10 / 2, 0, 0));		
		}	
		
		// Floating tile that follows the finger during a drag.
		txtVwMedianDrag = (TextView)findViewById(R.id.medianDragText);
		txtVwMedianDrag.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		mathUtilObj.setStyledText(ctx, txtVwMedianDrag, "", 20, 'R', false);
		mathUtilObj.setRoundedBackground(txtVwMedianDrag, colorBgDrag, 1);
		// Empties the canvas. DragTouchListener adds the floating tile on each press and clears
		// the canvas again on release.
		canvasDragLayout.removeAllViews();
	}
	
	/**
	 * Compares each cell with the sorted list. Right cells get the correct border and wrong filled
	 * cells the incorrect border; empty cells keep their look but still make the result false.
	 */
	private boolean evaluateDropViews(){
		boolean allCorrect = true;
		String ansStr[] = {"213", "213", "213", "251", "251", "350", "350", "350", "350", "350", "364"};
		for (int i = 0; i < txtVwDropMed.length; i++) {
			if (txtVwDropMed[i].getText().toString().equals(ansStr[i])) {
				mathUtilObj.setBorderedBackground(txtVwDropMed[i], colorBgDrag, corectColor,
						1, 2);
			} else {
				if(!txtVwDropMed[i].getText().toString().equals("")){
					mathUtilObj.setBorderedBackground(txtVwDropMed[i], colorBgDrag, incorectColor,
							1, 2);
				}
				
				allCorrect = false;
			}

		}
		return allCorrect;
	}
	
	/**
	 * Press picks the tile under the finger, move drags a copy of it, and release drops the copy
	 * into the cell under the finger.
	 */
	public class DragTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					 // Positions are read on the first press rather than when the panel is built,
					 // by which time the views have been laid out.
					 if(dragVwPos==null||dropVwPos==null) initDragDropVwPos(); 
					 selVwId = returnDragTouchVw(event.getX(),event.getY());
					
					 if(selVwId!=-1){
						 canvasDragLayout.addView(txtVwMedianDrag);
						 // The copy is placed 24dp left of the finger and 48dp above it, so it
						 // sits above the touch point.
						 txtVwMedianDrag.setX(event.getX()-blockOffset/2);
						 txtVwMedianDrag.setY(event.getY()-blockOffset);
						 txtVwMedianDrag.setText(txtVwDragMed[selVwId].getText());
						 txtVwMedianDrag.setVisibility(View.VISIBLE);
					 }
					 
					break;
					
				case MotionEvent.ACTION_MOVE:
					 if(selVwId!=-1){
						 txtVwMedianDrag.setX(event.getX()-blockOffset/2);
						 txtVwMedianDrag.setY(event.getY()-blockOffset);
					 }
					break;
				case MotionEvent.ACTION_UP:
					// selVwId is kept from the press; a release without a picked tile does
					// nothing.
					if(selVwId!=-1){
						txtVwMedianDrag.setVisibility(View.INVISIBLE);
						canvasDragLayout.removeAllViews();
						// Missing every cell drops the copy and leaves the source tile unchanged.
						int dropId = returnDropTouchVw(event.getX(), event.getY());						
						if(dropId!=-1){
							UiHelper.setBorderedBackground("#D6D6D6", mathUtilObj, txtVwDragMed[selVwId], Color.parseColor("#F3F3F3"), 1, 1);

							mathUtilObj.setRoundedBackground(txtVwDropMed[dropId], colorBgDrag, 1);
							
							// The cell's old value is kept, the new value goes in and the source
							// tile is emptied. For example, if cell 0 holds 213 from tile 7 and
							// tile 2 (350) is dropped on it, cell 0 shows 350, tile 2 goes blank,
							// tile 7 gets 213 back and dragToDropPos[0] becomes 2.
							String merged_text1 = "";
																
							String txtStr = txtVwDropMed[dropId].getText().toString();

							merged_text1 = txtStr;	
							txtVwDropMed[dropId].setText(txtVwMedianDrag.getText());							
							txtVwDragMed[selVwId].setText("");
							
							// A value already in the cell goes back to the slot it was dragged from
							if(dragToDropPos[dropId]!=-1) {
								mathUtilObj.setRoundedBackground(txtVwDragMed[dragToDropPos[dropId]], colorBgDrag, 1);
								txtVwDragMed[dragToDropPos[dropId]].setText(merged_text1);
							}
							
							dragToDropPos[dropId] = selVwId;
						
						}	
					}						
					break;
			}
			return true;
		}
		
	}
	
	/**
	 * Each tile's point is the drag layout's position plus the tile's x plus 32dp, at the drag
	 * layout's y. Each cell's point is the drop layout's position plus the x of the cell's parent
	 * plus 32dp, at 74dp below the drop layout's y.
	 */
	private void initDragDropVwPos(){
		float dragX = findViewById(R.id.dragViewLayout).getX();
		float dragY = findViewById(R.id.dragViewLayout).getY();	
		float dropX = findViewById(R.id.dropViewLayout).getX();
		float dropY = findViewById(R.id.dropViewLayout).getY();			
		dragVwPos = new SparseArray<float[]>();
		dropVwPos = new float[txtVwDropMed.length][2];
		int val = MkWidgetUtil.getDpAsPerResolutionX(32);
		int val2 = MkWidgetUtil.getDpAsPerResolutionX(74);
		for(int i=0; i<txtVwDragMed.length; i++){				
			dragVwPos.put(i, new float[]{dragX+txtVwDragMed[i].getX()+val, dragY});
			dropVwPos[i][0] = dropX + ((View)txtVwDropMed[i].getParent()).getX()+val;
			dropVwPos[i][1] = dropY+val2;			
		}
	}

	/**
	 * Returns the first tile, in index order, whose box holds the point, or -1 when none does or
	 * the map is empty. The box runs in x from 12dp left of the tile's point to 48dp right of it,
	 * and in y from the point to 48dp below; a point at x 100 matches x in [88, 148).
	 */
	private int returnDragTouchVw(float x, float y){
		for (int i = 0; i < dragVwPos.size(); i++) {
			float[] dragPos = dragVwPos.get(i);
			// Null entries are skipped.
			if(dragPos!=null){				
				if (x >= dragPos[0] - blockOffset / 4 && x < dragPos[0] + blockOffset) {
					if (y >= dragPos[1] && y < dragPos[1] + blockOffset) {
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	private int returnDropTouchVw(float x, float y){
		for(int i=0; i< dropVwPos.length; i++){
			float[] dropPos = dropVwPos[i];
			// Same test as for tiles, but with a taller band in y: from 24dp above the cell's
			// point to 72dp below it.
			if (x >= dropPos[0] - blockOffset / 4 && x < dropPos[0] + blockOffset) {
				if (y >= dropPos[1] - blockOffset/2 && y < dropPos[1] + blockOffset + blockOffset/2) {
					return i;
				}
			}
			
		}
		return -1;
	}

	/**
	 * Emptying dragVwPos makes returnDragTouchVw match nothing, so tiles can no longer be picked
	 * up; the ordering area is then hidden.
	 */
	private void generateMedianStep2(){
		curMedStep = 2;
		dragVwPos.clear();
		
		imgVwResetMedian.setVisibility(View.INVISIBLE);		
		findViewById(R.id.layoutMedianStep2).setVisibility(View.VISIBLE);
		findViewById(R.id.textViewInstMedian).setVisibility(View.INVISIBLE);
		findViewById(R.id.canvasDragLayout).setVisibility(View.GONE);
		findViewById(R.id.dragViewLayout).setVisibility(View.GONE);
		
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(0.4f);
		
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewHeaderMedianStep2), "Step 2: Find the median.", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMedian1), "Since the number of observations is odd (n = 11), the median ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMedian2), "observation will be the ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMedian3), " or the ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMedian4), "th", 16, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMedian5), " observation.", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMedian6), "Therefore, median = ", 22, 'R', false);
		
		// Expected entries: term number 6 and value 350.
		int[] idEdt = {R.id.editTextMedian1, R.id.editTextMedian2};
		edtTxtMedian = initEditText(idEdt);		
		enableDisableKeypad(true);
		setEnabledEditText(edtTxtMedian[0]); 
	}
	
	private void initDragAndDropEdtTxt() {
		// Restores median step 1: tiles get the observations in their first order, cells are
		// emptied, and no cell has a source tile.
		String[] editAns = {"213", "251", "350", "364", "350", "251", "350", "213", "213", "350", "350"};		
		for (int i = 0; i < txtVwDragMed.length; i++) {
			dragToDropPos[i] = -1;
			mathUtilObj.setBorderedBackground(txtVwDropMed[i], Color.WHITE, edtTxtDefColor, 1, 1);
			mathUtilObj.setRoundedBackground(txtVwDragMed[i], colorBgDrag, 1);
			txtVwDropMed[i].setText("");
			txtVwDragMed[i].setText(editAns[i]);			
		}		
	}
	
	//////////////////////////// Mode //////////////////////////
	
	private void generateModeLayout(){
		// Builds the mode panel on its first visit, with its own Check and Show Answer buttons and
		// two fields that both expect 350, and focuses the first field.
		isModeGenerated = true;
		bottomPanelMode = (RelativeLayout) findViewById(R.id.bottomPanelMode);
		
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(0.4f);
		
		
		int val1 = MkWidgetUtil.getDpAsPerResolutionX(1);
		int val3 = MkWidgetUtil.getDpAsPerResolutionX(16);
		
		txtVwShowAnsMode = defineAndSetTVListener(R.id.textViewShowAnsMode, 1, false);
		mathUtilObj.setBorderedBackground(txtVwShowAnsMode, Color.WHITE, Color.parseColor("#D4D4D4"), val1, val3);
		txtVwCheckMode = defineAndSetTVListener(R.id.textViewCheckMode, 7, false);
		mathUtilObj.setRoundedBackground(txtVwCheckMode, Color.parseColor("#FF5722"), val3);

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewHeaderMode), "Step 1: Identify the observation that occurs the most number of times.", 18, 'B', false);

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMode1), "The observation that occurs the most number of times is ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMode2), ".", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMode3), "Therefore, the mode is ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewMode4), ".", 22, 'R', false);
		
		int[] idEdt = {R.id.editTextMode1, R.id.editTextMode2};
		edtTxtMode = initEditText(idEdt);		
		enableDisableKeypad(true);
		setEnabledEditText(edtTxtMode[0]);		
	}
	
	/**
	 * Lets a tap choose the field the keypad writes into, while keeping the system keyboard
	 * hidden.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Focus is taken by hand and the soft keyboard is hidden, because the event is
				// consumed below and the keypad is the only input.
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtHlColor, 2, 1);

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// On release the border returns to default and the field becomes modEditText, with
				// the cursor at its end rather than where the finger was.
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtDefColor, 1, 1);

				// Brings back the keypad if it has been made INVISIBLE.
				if (keypadLayout.getVisibility() == View.INVISIBLE)
					AnimationUtil.fadeView(keypadLayout, 0f, 1f, 300, 0);
				setEnabledEditText((EditText) v);
				keypadTxtVw[0].setEnabled(ViewHelper.textLength(modEditText) > 0);
				keypadTxtVw[0].setAlpha(ViewHelper.textLength(modEditText) > 0 ? 1.0f : 0.4f);

			}

			// Consuming the touch keeps the EditText from handling it itself.
			return true;
		}
	}

}
