/*
 * Runs a three-tab statistics exercise (mode, mean and median) over one data set, whose table
 * values, expected tally counts, header, question and frequency answer are passed to the
 * constructor. The constructor inflates the layout and stores its arguments, then declareParams
 * looks up and styles every widget and starts narration. The icon listeners, the mode-tool
 * listeners and the tab listeners are attached only when that narration completes. Each tab runs
 * as a small state machine of boolean step flags: its Check and Show Answer buttons test the flags
 * in order, evaluate or fill in the current step, then advance the flags and reveal the next row.
 * A single keypad laid out on the screen serves all three tabs and is rebound to whichever
 * EditText should receive input, tracked in enabledBox and enterValue.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc36;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import app.helpers.SpriteHelper;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc28.KeyboardClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView implements OnTouchListener {

	/**
	 * Tally count per row of the graph, kept in step with the marks drawn in contentLayouts[i] and
	 * shown in txtVwSum[i]. It holds five rows, zeroed in declareParams and resetScreen.
	 */
	public int[] sumArr;
	/**
	 * txtVwSum, imgVwIcon and contentLayouts are parallel five-row arrays. Row i's icon adds a
	 * tally mark, its content layout removes one, and its text view shows the total.
	 */
	public TextView[] txtVwSum;
	public ImageView[] imgVwIcon;
	public RelativeLayout[] contentLayouts;
	/**
	 * Check, Reset and Show Answer buttons for each tab. One ToolsTouchListener dispatches all of
	 * them by view id.
	 */
	public TextView checkMode, reset, showAnsMode, checkMean, showAnsMean, checkMedian, showAnsMedian;
	public Context ctx;
	public String statsnumber, quesTxt, headerText, modeAnswer, frequencyAnswer;
	/**
	 * lineColor is the stroke colour of every tally mark drawn by insertMarker. highltColor and
	 * tapColor are only loaded here.
	 */
	public int lineColor, highltColor, tapColor;
	public CardView keypadCard;
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	/**
	 * Set once the graph answer has been drawn by modeTabShowAnsClick, so a later Show Answer on
	 * the graph step does not redraw the expected tallies.
	 */
	public boolean isShowAns;
	/**
	 * The EditText that disableEnableKeyBoard binds every key to. It must be set before that
	 * method runs, because the method reads it at call time. It is updated when a step passes,
	 * when its answer is shown, and when a tab is selected.
	 */
	public EditText enabledBox;
	public TextView[] keboard_key;
	/**
	 * Per-tab switch that decides whether selecting the tab shows and enables the keypad.
	 * keyMedian starts true because the median tab opens on a typed step. firstTapMedian stays
	 * true until the first median step passes, and while it is true, selecting the median tab
	 * points the keypad back at the first median box.
	 */
	public boolean keyMode = false, keyMean = false, keyMedian = true, firstTapMedian = true;
	public LinearLayout bottomPanel, answersLayoutMedian, answersLayoutMean, answersLayoutMode;
	public TextView dataValueText, modeResult, frequencyResult, modeTab, meanTab, medianTab, frequencyArrow, modeArrow;
	/**
	 * modeValue holds three boxes: index 0 the first mode value, index 1 the frequency, index 2
	 * the second mode value. editTextMean and editTextMedian hold ten and fifteen boxes, grouped
	 * into steps by index.
	 */
	public EditText[] modeValue, editTextMean, editTextMedian;
	public RelativeLayout[] editTextMeanBack, editTextMedianBack;
	public RelativeLayout moderesultBack, frequencyResultback;
	/**
	 * Progress index per tab, used by the tab handlers to pick enabledBox. Mode 0 selects
	 * modeValue[1] and mode 1 selects modeValue[0]. Mean 0, 1 and 2 select editTextMean[0], [6]
	 * and [9]. Median 0, 1 and 2 select editTextMedian[0], [13] and [14].
	 */
	public int clickValueMode = 0, clickValueMean = 0, clickValueMedian = 0;

	/**
	 * Options shared by both mean spinners through one adapter. Item 0 is a placeholder that can
	 * never equal spinnerNumeratorText or spinnerDenominatorText, so leaving a spinner on it
	 * always fails evaluateMeanFormula.
	 */
	public String[] meanFormulaText = new String[] { "Select", "Number of values", "Sum of all values", "Product of value" };
	/**
	 * Options of the median spinner. evaluateMedian3 accepts only the selected text "7th".
	 */
	public String[] val = new String[] { "Select", "6th", "7th", "8th", "9th" };
	public String[] medianFormulaText = new String[] { "Select", "7<sup><small>th</small></sup>",
			"8<sup><small>th</small></sup>", "9<sup><small>th</small></sup>", "10<sup><small>th</small></sup>" };
	/**
	 * Expected text of each editTextMean box, matched by index with an exact string comparison.
	 * Indices 0 to 4 are the numerator boxes, index 5 is the total box, indices 6 to 8 form the
	 * second step, and index 9 is the final answer.
	 */
	public String[] meanvalueArray = new String[] { "125", "4", "250", "4", "400", "13", "800", "1400", "400", "3225" };
	/**
	 * The spinner selections the mean formula step accepts, compared by displayed text.
	 * showMeanFormula also writes them into the text views that replace the spinners.
	 */
	public String spinnerNumeratorText = "Sum of all values", spinnerDenominatorText = "Number of values";
	/**
	 * The box last touched through onTouch, which the keypad is bound to. This is separate from
	 * enabledBox, which tab switches and feedback dismissals use.
	 */
	public EditText enterValue;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Step flags for each tab. Mode runs graphClick, then frequencyClick, then modeClick. Mean
	 * runs meanFormula, then meanEval1 to meanEval3. Median runs medianEval1 to medianEval3. The
	 * initial values put each tab on its first step, and the dispatch methods test them in that
	 * order.
	 */
	public boolean graphClick = true, modeClick = false, frequencyClick = false, meanFormClick = false, meanFormula = true,
			meanEval1 = false, meanEval2 = false, meanEval3 = false, medianEval1 = true, medianEval2 = false,
			medianEval3 = false;
	public Spinner spinnerNumerator, spinnerDenominator, spinnerMedian;
	/**
	 * Shared listener instance attached to the tabs and to the mean and median tool buttons. The
	 * mode buttons get fresh instances instead, which behave the same because the class holds no
	 * state.
	 */
	public ToolsTouchListener tools;
	public ScrollView verticalScrollViewMode, verticalScrollViewMedian, verticalScrollViewMean;
	/**
	 * numbers fills the table cells and must have at most five entries. ansArr gives the expected
	 * tally count per graph row and must have at least five entries, because evaluateResponse
	 * indexes it for each of the five rows.
	 */
	public int[] numbers, ansArr;
	public Typeface font;
	/**
	 * Thirteen keypad view ids: digits 0 to 9, then dot, minus and delete. showMode relies on
	 * index 11 being the minus key when it sets the custom font.
	 */
	public int[] keyboardId = new int[] { R.id.textView0, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
			R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9, R.id.textViewDot,
			R.id.textViewMinus, R.id.textViewDel, };

	/**
	 * Entry animation: the top panel fades in while moving along its translate arguments, and the
	 * graph layout fades in after it.
	 */
	private void animateScreen() {

		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -90, 0, 0, 450, 500, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0, 1, 500, 1000);

	}

	/**
	 * Order matters here. The layout must be inflated and added before declareParams, because
	 * findViewById searches this view's children. The fields must be assigned first because
	 * declareParams reads numbers, headerText, statsnumber and quesTxt.
	 */
	public CustomView(final Context ctx, String headerText, String statsnumber, int[] numbers, int[] ansArr,
			String quesTxt, String modeAnswer, String frequencyAnswer) {
		super(ctx);
		LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout customLayout = (RelativeLayout) li.inflate(R.layout.cbse_g07_s01_l03_t01_sc36, null);
		addView(customLayout);
		MediaHelper.triggerRedraw();
		this.ctx = ctx;
		this.statsnumber = statsnumber;
		this.numbers = numbers;
		this.ansArr = ansArr;
		this.quesTxt = quesTxt;
		this.headerText = headerText;
		this.modeAnswer = modeAnswer;
		this.frequencyAnswer = frequencyAnswer;
		declareParams();
		animateScreen();
		disposeMediaPlayer();

	}

	/**
	 * Registers a screen-destroy callback with MediaHelper that calls disposeAll and releases the
	 * main player. declareParams registers a second callback with the same hook before this one
	 * runs.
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
	 * Looks up and styles every widget and wires the answer boxes and keypad. It ends by starting
	 * narration, whose completion attaches the graph and tool listeners. It reads numbers,
	 * headerText, statsnumber and quesTxt, so the constructor must set those fields before calling
	 * it.
	 */
	private void declareParams() {
		answersLayoutMean = (LinearLayout) findViewById(R.id.answersLayoutMean);
		answersLayoutMedian = (LinearLayout) findViewById(R.id.answersLayoutMedian);
		answersLayoutMode = (LinearLayout) findViewById(R.id.answersLayoutMode);
		// The font loaded from app assets is applied later to the minus key in showMode.
		font = Typeface.createFromAsset(getContext().getAssets(), "font/desyrel.ttf");
		keypadCard = (CardView) findViewById(R.id.keypadCard);
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		int[] txtVwSumIds = new int[] { R.id.textViewSum1, R.id.textViewSum2, R.id.textViewSum3, R.id.textViewSum4,
				R.id.textViewSum5 };
		int[] imageViewIconIds = new int[] { R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3,
				R.id.imageViewIcon4, R.id.imageViewIcon5 };
		int[] contentLayoutIds = new int[] { R.id.contentLayout1, R.id.contentLayout2, R.id.contentLayout3,
				R.id.contentLayout4, R.id.contentLayout5 };
		verticalScrollViewMode = (ScrollView) findViewById(R.id.verticalScrollViewMode);
		verticalScrollViewMean = (ScrollView) findViewById(R.id.verticalScrollViewMean);
		verticalScrollViewMedian = (ScrollView) findViewById(R.id.verticalScrollViewMedian);
		keboard_key = new TextView[keyboardId.length];
		for (int i = 0; i < keboard_key.length; i++) {
			keboard_key[i] = (TextView) findViewById(keyboardId[i]);
		}
		spinnerNumerator = (Spinner) findViewById(R.id.spinnerNumerator);
		spinnerDenominator = (Spinner) findViewById(R.id.spinnerDenominator);
		spinnerMedian = (Spinner) findViewById(R.id.spinnerMiddle);
		// Both mean spinners share this one adapter, so they always list the same four options.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_dropdown_item,
				meanFormulaText);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter<String> valueAdapter = new ArrayAdapter<>(ctx, R.layout.mean_mode_median_spinner_item, val);
		spinnerNumerator.setAdapter(dataAdapter);
		spinnerDenominator.setAdapter(dataAdapter);
		spinnerMedian.setAdapter(valueAdapter);
		modeResult = (TextView) findViewById(R.id.modeResult);
		frequencyResult = (TextView) findViewById(R.id.frequencyResult);
		frequencyResultback = (RelativeLayout) findViewById(R.id.frequencyResultBack);
		frequencyArrow = (TextView) findViewById(R.id.frequencyArrow);
		findViewById(R.id.keyboardLayout).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#f5f5f5", "#f5f5f5", 8f));
		int[] tableTextIds = { R.id.textViewTable21, R.id.textViewTable31, R.id.textViewTable41, R.id.textViewTable51,
				R.id.textViewTable61, };
		int[] modeValueIds = { R.id.modeValue, R.id.frequencyValue, R.id.modeValue2 };
		// Fills the first len(numbers) table cells. An array longer than the five ids in
		// tableTextIds would overrun that array.
		for (int i = 0; i < numbers.length; i++) {
			((TextView) findViewById(tableTextIds[i])).setText(ViewHelper.newBuilder("").append(numbers[i]).toString());
		}
		// Mode boxes carry their "unchecked" or "checked" tag on the EditText itself, while mean
		// and median boxes carry it on their background layout. setFocusToEditIext reads each in
		// its own place.
		modeValue = new EditText[3];
		for (int i = 0; i < modeValue.length; i++) {
			modeValue[i] = (EditText) findViewById(modeValueIds[i]);
			// TYPE_NULL stops the system soft keyboard from opening for this box.
			// The raw text type is set again afterwards, so the box still takes text, entered
			// through the in-layout keypad.
			modeValue[i].setInputType(InputType.TYPE_NULL);
			modeValue[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
			// Inside the loop each box requests focus in turn. Later requests in declareParams
			// move focus on, ending at editTextMedian[0].
			modeValue[i].requestFocus();
			modeValue[i].setTag("unchecked");
			modeValue[i].setOnTouchListener(this);
			modeValue[i].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2f));
		}
		// The mode tab's first typed step is the frequency, so enabledBox starts on modeValue[1].
		enabledBox = modeValue[1];
		findViewById(R.id.frequencyValueBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2f));
		findViewById(R.id.modeValueBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2f));
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		dataValueText = (TextView) findViewById(R.id.dataValueText);
		TextView TextView01 = (TextView) findViewById(R.id.TextView01);
		moderesultBack = (RelativeLayout) findViewById(R.id.modefeedback);
		modeArrow = (TextView) findViewById(R.id.modeArrow);
		TextView01.setText(headerText);
		dataValueText.setText(statsnumber);
		// Five graph rows start at zero marks, with their counters showing "0".
		sumArr = new int[5];
		txtVwSum = new TextView[5];
		imgVwIcon = new ImageView[5];
		contentLayouts = new RelativeLayout[5];
		for (int i = 0; i < txtVwSum.length; i++) {
			txtVwSum[i] = (TextView) findViewById(txtVwSumIds[i]);
			imgVwIcon[i] = (ImageView) findViewById(imageViewIconIds[i]);
			contentLayouts[i] = (RelativeLayout) findViewById(contentLayoutIds[i]);
			sumArr[i] = 0;
			txtVwSum[i].setText("0");
		}
		checkMode = (TextView) findViewById(R.id.checkMode);
		reset = (TextView) findViewById(R.id.reset);
		showAnsMode = (TextView) findViewById(R.id.showAnsMode);
		modeTab = (TextView) findViewById(R.id.modeTab);
		meanTab = (TextView) findViewById(R.id.meanTab);
		medianTab = (TextView) findViewById(R.id.medianTab);
		checkMean = (TextView) findViewById(R.id.checkMean);
		checkMedian = (TextView) findViewById(R.id.checkMedian);
		showAnsMean = (TextView) findViewById(R.id.showAnsMean);
		showAnsMedian = (TextView) findViewById(R.id.showAnsMedian);
		TextView txtVwQuesTxt = (TextView) findViewById(R.id.textViewQuesTxt);
		txtVwQuesTxt.setText(quesTxt);
		lineColor = ctx.getResources().getColor(R.color.l05_textcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		tapColor = ctx.getResources().getColor(R.color.l03_tapColor);
		// Reset starts dimmed and disabled. evaluateResponse enables it only when at least one
		// row's count is wrong.
		reset.setEnabled(false);
		reset.setAlpha(0.6f);
		isShowAns = false;
		tools = new ToolsTouchListener();
		reset.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
		checkMode.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
		showAnsMode.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));

		checkMean.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
		showAnsMean.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));

		checkMedian.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
		showAnsMedian.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));

		modeTab.setTextColor(Color.parseColor("#FFD54F"));
		findViewById(R.id.modeTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));
		// Binds every key to the frequency box for now. callEnterValueInEditText below gives each
		// key a new listener for the first median box, and setOnTouchListener replaces the earlier
		// one.
		for (int i = 0; i < keyboardId.length; i++) {
			keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key, modeValue[1], ctx));
		}
		// Index 5 is the total box, so positions 0 to 5 form the first mean step, 6 to 8 the
		// second, and 9 the last. This matches the layout of meanvalueArray.
		int[] meanValueIds = new int[] { R.id.meanValue1, R.id.meanValue2, R.id.meanValue3, R.id.meanValue4,
				R.id.meanValue5, R.id.total, R.id.meanValue6, R.id.meanValue7, R.id.meanValue8, R.id.meanValue9, };
		int[] meanBackIds = new int[] { R.id.meanValueBack1, R.id.meanValueBack2, R.id.meanValueBack3,
				R.id.meanValueBack4, R.id.meanValueBack5, R.id.denominatorTotalBack, R.id.meanValueBack6,
				R.id.meanValueBack7, R.id.meanValueBack8, R.id.meanValueBack9, };
		editTextMean = new EditText[10];
		editTextMeanBack = new RelativeLayout[10];
		// All mean backgrounds start grey and tagged "unchecked", so setFocusToEditIext resets
		// them when another box is tapped. A step that passes retags its boxes "checked" so their
		// result colour stays.
		for (int i = 0; i < editTextMeanBack.length; i++) {
			editTextMeanBack[i] = (RelativeLayout) findViewById(meanBackIds[i]);
			editTextMeanBack[i].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2f));
			editTextMeanBack[i].setTag("unchecked");
		}

		// Like the mode boxes, these suppress the system keyboard and take text from the layout
		// keypad. Touching any of them runs onTouch, which rebinds the keypad.
		for (int i = 0; i < editTextMean.length; i++) {
			editTextMean[i] = (EditText) findViewById(meanValueIds[i]);
			editTextMean[i].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2f));
			editTextMean[i].setInputType(InputType.TYPE_NULL);
			editTextMean[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
			editTextMean[i].setTextIsSelectable(true);
			editTextMean[i].requestFocus();
			editTextMean[i].setOnTouchListener(this);
		}

		// Median boxes 0 to 12 hold the sorted data, box 13 the count and box 14 the middle value.
		// evaluateMedian1, evaluateMedian2 and evaluateMedian3 check them in that grouping.
		int[] medianBackIds = new int[] { R.id.medianBack1, R.id.medianBack2, R.id.medianBack3, R.id.medianBack4,
				R.id.medianBack5, R.id.medianBack6, R.id.medianBack7, R.id.medianBack8, R.id.medianBack9,
				R.id.medianBack10, R.id.medianBack11, R.id.medianBack12, R.id.medianBack13, R.id.medianBack14,
				R.id.medianBack15 };

		int[] medianValueIds = new int[] { R.id.medianValue1, R.id.medianValue2, R.id.medianValue3, R.id.medianValue4,
				R.id.medianValue5, R.id.medianValue6, R.id.medianValue7, R.id.medianValue8, R.id.medianValue9,
				R.id.medianValue10, R.id.medianValue11, R.id.medianValue12, R.id.medianValue13, R.id.medianValue14,
				R.id.medianValue15, };
		editTextMedian = new EditText[15];
		editTextMedianBack = new RelativeLayout[15];
		for (int i = 0; i < editTextMedianBack.length; i++) {
			editTextMedianBack[i] = (RelativeLayout) findViewById(medianBackIds[i]);
			editTextMedianBack[i].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2f));
			editTextMedianBack[i].setTag("unchecked");
		}
		for (int i = 0; i < editTextMedian.length; i++) {
			editTextMedian[i] = (EditText) findViewById(medianValueIds[i]);
			editTextMedian[i].setInputType(InputType.TYPE_NULL);
			editTextMedian[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
			editTextMedian[i].setTextIsSelectable(true);
			editTextMedian[i].requestFocus();
			editTextMedian[i].setOnTouchListener(this);
			editTextMedian[i].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2f));
		}
		findViewById(R.id.spinnerMiddleBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2f));
		// The median first step is ready for typing from the start because keyMedian is true and
		// the keypad is bound to this box.
		editTextMedian[0].setCursorVisible(true);
		editTextMedian[0].requestFocus();

		callEnterValueInEditText(editTextMedian[0]);
		// Until the narration clip completes, no icon, content row, mode tool button or tab has a
		// click listener. The graph and tab switching stay inert during narration, while the
		// answer boxes already respond to touch.
		MediaHelper.playMusic("cbse_g07_s01_l03_t01_sc28", new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The loop bound is the five graph-row ids, matching the sizes of imgVwIcon and
				// contentLayouts.
				for (int i = 0; i < txtVwSumIds.length; i++) {
					imgVwIcon[i].setOnClickListener(new IconsTouchListener());
					contentLayouts[i].setOnClickListener(new IconsTouchListener());
				}
				checkMode.setOnClickListener(new ToolsTouchListener());
				reset.setOnClickListener(new ToolsTouchListener());
				showAnsMode.setOnClickListener(new ToolsTouchListener());
				meanTab.setOnClickListener(tools);
				medianTab.setOnClickListener(tools);
				modeTab.setOnClickListener(tools);
			}
		});
		// This destroy callback also clears this view's animation. The constructor then registers
		// disposeMediaPlayer's callback through the same setter.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Enables every key and gives each one a fresh KeyboardClass aimed at the given box. Because
	 * setOnTouchListener replaces the previous listener, after this call keys type only into that
	 * box.
	 */
	private void callEnterValueInEditText(EditText enterValue) {
		for (int i = 0; i < keyboardId.length; i++) {
			keboard_key[i].setEnabled(true);
			keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key, enterValue, ctx));
		}

	}

	/**
	 * Attached to every answer box. It first greys the borders of all unchecked boxes, then
	 * highlights the tapped box's parent, then makes that box the keypad target. Returning true
	 * consumes the event, so the EditText's own touch handling never runs. Each motion event of a
	 * gesture, down and up alike, repeats this work.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		setFocusToEditIext();
		((View) v.getParent()).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#03649c", "#03649c", 2f));
		enterValue = (EditText) v;
		enterValue.requestFocus();
		enterValue.setCursorVisible(true);
		enterValue.setFocusable(true);
		callEnterValueInEditText(enterValue);
		return true;
	}

	/**
	 * Restores the grey border of every box still tagged "unchecked". Boxes already judged keep
	 * their result colour. For mode boxes the border is the parent view, because the tag sits on
	 * the EditText.
	 */
	private void setFocusToEditIext() {
		for (int i = 0; i < editTextMedianBack.length; i++) {
			if (editTextMedianBack[i].getTag().equals("unchecked")) {
				editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD",
						"#BDBDBD", 2f));
			}
		}

		for (int i = 0; i < editTextMeanBack.length; i++) {
			if (editTextMeanBack[i].getTag().equals("unchecked")) {
				editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD",
						"#BDBDBD", 2f));
			}
		}
		for (int i = 0; i < modeValue.length; i++) {
			if (modeValue[i].getTag().equals("unchecked")) {
				((View) modeValue[i].getParent()).setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#BDBDBD", "#BDBDBD", 2f));
			}
		}
	}

	/**
	 * Adds one tally mark to row i and moves the highlight icon to that row, then fades it. For
	 * example, i = 2 gives a y of 3 × getDpAsPerResolutionX(50) + 8. The mark and count are added
	 * only while the row has fewer than ten children, so an eleventh tap only plays the sound. The
	 * row background goes back to white, clearing any earlier check colour.
	 */
	private void insertLine(int i, View v) {
		ImageView icon = (ImageView) findViewById(R.id.imageViewIconHl);
		int fadeTime = 300;
		icon.setY(((i + 1) * MkWidgetUtil.getDpAsPerResolutionX(50)) + 8);
		AnimationUtil.fadeView(icon, 1, 0, fadeTime, 0);
		((ImageView) v).setImageBitmap(MediaHelper.loadImage("t1_15_01"));
		MediaHelper.playAudio("cbse_g08_s01_l05_sfx_01");
		imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_15_01"));
		if (contentLayouts[i].getChildCount() < 10) {
			sumArr[i] += 1;
			txtVwSum[i].setText(String.valueOf(sumArr[i]));
			insertMarker(contentLayouts[i], sumArr[i]);
		}
		View parent = (View) contentLayouts[i].getParent();
		parent.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Undoes the newest mark of row i by removing its last child and decrementing the count. On an
	 * empty row nothing is removed, so the count cannot go below zero. The row background is still
	 * reset to white.
	 */
	private void contentLayoutRemoval(int i) {
		if (contentLayouts[i].getChildCount() > 0) {
			contentLayouts[i].removeViewAt(contentLayouts[i].getChildCount() - 1);
			sumArr[i] = sumArr[i] - 1;
			txtVwSum[i].setText(String.valueOf(sumArr[i]));
		}
		View parent = (View) contentLayouts[i].getParent();
		parent.setBackgroundColor(Color.WHITE);
	}

	// Tally mark: a vertical stroke per value, the 5th and 10th drawn diagonally across their group
	private void insertMarker(RelativeLayout parent, int value) {
		int startX, stopX;
		startX = (value == 5 || value == 10) ? (value == 5) ? 8 : 48 : (value * 8);
		stopX = (value == 5 || value == 10) ? (value == 5) ? 32 : 72 : (value * 8);
		canvasObj.addLineView(ctx, parent, new int[][] { new int[] { startX + 2, 0 }, new int[] { stopX + 2, 32 } },
				lineColor, 2);

	}

	/**** Mode Section Start ****/
	private void modeTabCheckClick() {
		if (graphClick) {
			checkMode.setEnabled(false);
			evaluateResponse();
			enableDisableIcons(false);
		} else if (frequencyClick) {
			evaluateFrequency();
			reset.setVisibility(View.INVISIBLE);
		} else if (modeClick) {
			evaluateMode();
			reset.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Show Answer on the graph step draws the expected tallies once, locks the graph, and moves to
	 * the frequency step. On the frequency and mode steps it first hides any open feedback bubble,
	 * then fills in the answer for that step.
	 */
	private void modeTabShowAnsClick() {
		if (graphClick) {
			showAnsMode.setEnabled(false);
			if (!isShowAns) {
				generateShowAns();
			}
			enableDisableIcons(false);
			graphClick = false;
			modeClick = false;
			checkMode.setEnabled(false);
			frequencyClick = true;
			isShowAns = true;
		} else if (frequencyClick) {
			hideFeedback((RelativeLayout) findViewById(R.id.frequencyfeedback), modeValue[0]);
			checkMode.setEnabled(true);
			showAnswerFrequency();
			reset.setVisibility(View.INVISIBLE);

		} else if (modeClick) {
			hideFeedback((RelativeLayout) findViewById(R.id.modefeedback), modeValue[0]);
			checkMode.setEnabled(true);
			showAnswerMode();
			reset.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * A row is correct when its child count equals ansArr[i]. For example, ansArr[0] = 3 with
	 * three marks drawn marks row 0 correct and disables its icon. Any mismatch sets flag and
	 * enables Reset. Only when every row matches is showMode handed to postThreadDelayed with
	 * 1000.
	 */
	private void evaluateResponse() {
		boolean flag = false;
		for (int i = 0; i < contentLayouts.length; i++) {
			View parent = (View) contentLayouts[i].getParent();
			if (contentLayouts[i].getChildCount() == ansArr[i]) {
				enableDisableRowIcons(false, i);
				DrawHelper.setBackgroundColorRes(ctx, R.color.l05_correctfill, parent);
			} else {
				DrawHelper.setBackgroundColorRes(ctx, R.color.l05_incorrectfill, parent);
				flag = true;
			}
		}
		if (flag) {
			reset.setAlpha(1f);
			reset.setEnabled(true);
		} else {
			postThreadDelayed(new Runnable() {

				@Override
				public void run() {
					showMode();
				}
			}, 1000);

		}
	}

	/**
	 * Moves the mode tab from the graph to the frequency step. It locks the graph flags, reveals
	 * the mode layout, slides answersLayoutMode to its 90 scaled-dp translationY, fades in the
	 * layout and keypad, and binds the keypad to the frequency box. keyMode = true makes later
	 * visits to this tab show the keypad.
	 */
	private void showMode() {
		graphClick = false;
		frequencyClick = true;
		for (int i = 0; i < modeValue.length; i++) {
			modeValue[i].setInputType(InputType.TYPE_NULL);
			modeValue[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
			modeValue[i].setTextIsSelectable(true);
		}

		((TextView) findViewById(keyboardId[11])).setTypeface(font);
		reset.setVisibility(View.INVISIBLE);
		showAnsMode.setEnabled(true);
		checkMode.setEnabled(true);
		keyMode = true;
		findViewById(R.id.modeLayout).setVisibility(View.VISIBLE);
		viewAnimation.alphaAnimation(reset, 1f, 0f, 500, 0);
		viewAnimation.transObject(answersLayoutMode, 0, MkWidgetUtil.getDpAsPerResolutionX(90),
				"translationY", 500, 1200);
		viewAnimation.alphaAnimation(findViewById(R.id.modeLayout), 0, 1, 500, 1700);
		viewAnimation.alphaAnimation(keypadCard, 0, 1f, 500, 1700);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				verticalScrollViewMode.fullScroll(ScrollView.FOCUS_DOWN);
				reset.setAlpha(0f);
				reset.setVisibility(View.INVISIBLE);
			}
		}, 1000);

		callEnterValueInEditText(modeValue[1]);
	}

	/**
	 * Toggles both adding (icon) and removing (content row) on all five rows.
	 */
	private void enableDisableIcons(boolean val) {
		for (int i = 0; i < imgVwIcon.length; i++) {
			imgVwIcon[i].setEnabled(val);
			contentLayouts[i].setEnabled(val);
		}
	}

	/**
	 * Disables only the row's icon. The content row gets a fresh IconsTouchListener whatever val
	 * is.
	 */
	private void enableDisableRowIcons(boolean val, int rowIndex) {
		imgVwIcon[rowIndex].setEnabled(val);
		contentLayouts[rowIndex].setOnClickListener(new IconsTouchListener());
	}

	/**
	 * Redraws each row from scratch with ansArr[i] marks. Numbering them from 1 gives the 5th and
	 * 10th marks their diagonal strokes. Each row's displayed total is set to the expected count,
	 * and showMode follows through postThreadDelayed with 1000.
	 */
	private void generateShowAns() {

		checkMode.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 180));
		reset.setEnabled(false);
		for (int i = 0; i < ansArr.length; i++) {
			contentLayouts[i].removeAllViews();
			for (int j = 0; j < ansArr[i]; j++) {
				insertMarker(contentLayouts[i], j + 1);
			}
			View parent = (View) contentLayouts[i].getParent();
			DrawHelper.setBackgroundColorRes(ctx, R.color.lttheme_textbg, parent);
			txtVwSum[i].setText(String.valueOf(ansArr[i]));
		}
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				showMode();
			}
		}, 1000);

	}

	/**
	 * Clears every row's marks, counts and check colour, restores the three button backgrounds,
	 * and re-enables icons and Check. Reset itself stays enabled at full opacity.
	 */
	private void resetScreen() {
		checkMode.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90f));
		reset.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90f));
		showAnsMode.setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90f));
		for (int i = 0; i < contentLayouts.length; i++) {
			((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
			contentLayouts[i].removeAllViews();
			sumArr[i] = 0;
			txtVwSum[i].setText("0");
		}
		reset.setAlpha(1f);
		enableDisableIcons(true);
		checkMode.setEnabled(true);
	}

	/**
	 * Turns a tapped view id into a row index. Icon ids add a mark through insertLine, and content
	 * layout ids remove one through contentLayoutRemoval. Ids not listed fall to the default and
	 * do nothing.
	 */
	public class IconsTouchListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageViewIcon1:
				insertLine(0, v);
				break;
			case R.id.imageViewIcon2:
				insertLine(1, v);
				break;
			case R.id.imageViewIcon3:
				insertLine(2, v);
				break;
			case R.id.imageViewIcon4:
				insertLine(3, v);
				break;
			case R.id.imageViewIcon5:
				insertLine(4, v);
				break;
			case R.id.imageViewIcon6:
				insertLine(5, v);
				break;
			case R.id.imageViewIcon7:
				insertLine(6, v);
				break;
			case R.id.imageViewIcon8:
				insertLine(7, v);
				break;
			case R.id.contentLayout1:
				contentLayoutRemoval(0);
				break;
			case R.id.contentLayout2:
				contentLayoutRemoval(1);
				break;
			case R.id.contentLayout3:
				contentLayoutRemoval(2);
				break;
			case R.id.contentLayout4:
				contentLayoutRemoval(3);
				break;
			case R.id.contentLayout5:
				contentLayoutRemoval(4);
				break;
			case R.id.contentLayout6:
				contentLayoutRemoval(5);
				break;
			case R.id.contentLayout7:
				contentLayoutRemoval(6);
				break;
			case R.id.contentLayout8:
				contentLayoutRemoval(7);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * One click handler for the Check, Reset and Show Answer buttons of all tabs and for the three
	 * tabs themselves. Each tab branch calls changeColor first to hide every pane, then shows its
	 * own pane, picks enabledBox from its clickValue counter, and shows or hides the keypad by its
	 * key flag.
	 */
	public class ToolsTouchListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.checkMean:
				meanTabCheckClick();
				break;
			case R.id.checkMedian:
				medianTabCheckClick();
				break;
			case R.id.checkMode:
				modeTabCheckClick();
				break;
			case R.id.reset:
				resetScreen();
				break;
			case R.id.showAnsMean:
				meanTabShowAnsClick();
				break;
			case R.id.showAnsMedian:
				medianTabShowAnsClick();
				break;
			case R.id.showAnsMode:
				modeTabShowAnsClick();
				break;
			case R.id.modeTab:
				changeColor(v);
				findViewById(R.id.modeParentLayout).setVisibility(View.VISIBLE);
				modeTab.setTextColor(Color.parseColor("#FFD54F"));
				findViewById(R.id.modeTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));
				if (clickValueMode == 0) {
					enabledBox = modeValue[1];
				} else if (clickValueMode == 1) {
					enabledBox = modeValue[0];
				}
				if (keyMode) {
					keypadCard.clearAnimation();
					// disableEnableKeyBoard binds the keys to the enabledBox chosen just above, so
					// that assignment must come first.
					disableEnableKeyBoard(true);
					keypadCard.setVisibility(View.VISIBLE);
				} else {
					keypadCard.clearAnimation();
					disableEnableKeyBoard(false);
					keypadCard.setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.meanTab:
				// The mean Check and Show Answer buttons get their listener only here, so they
				// stay inert until the mean tab is first opened.
				checkMean.setOnClickListener(tools);
				showAnsMean.setOnClickListener(tools);
				changeColor(v);
				findViewById(R.id.meanParentLayout).setVisibility(View.VISIBLE);
				meanTab.setTextColor(Color.parseColor("#FFD54F"));
				findViewById(R.id.meanTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));
				if (clickValueMean == 0) {
					enabledBox = editTextMean[0];
				} else if (clickValueMean == 1) {
					enabledBox = editTextMean[6];
				} else if (clickValueMean == 2) {
					enabledBox = editTextMean[9];
				}
				if (keyMean) {
					keypadCard.clearAnimation();
					disableEnableKeyBoard(true);
					keypadCard.setVisibility(View.VISIBLE);
				} else {
					keypadCard.clearAnimation();
					disableEnableKeyBoard(false);
					keypadCard.setVisibility(View.INVISIBLE);
				}

				break;
			case R.id.medianTab:
				changeColor(v);
				// Like the mean tab, the median tool buttons start working only after the median
				// tab has been opened once.
				checkMedian.setOnClickListener(tools);
				showAnsMedian.setOnClickListener(tools);
				findViewById(R.id.medianParentLayout).setVisibility(View.VISIBLE);
				medianTab.setTextColor(Color.parseColor("#FFD54F"));
				findViewById(R.id.medianTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));
				if (clickValueMedian == 0) {
					enabledBox = editTextMedian[0];
				} else if (clickValueMedian == 1) {
					enabledBox = editTextMedian[13];
				} else if (clickValueMedian == 2) {
					enabledBox = editTextMedian[14];
				}
				if (keyMedian) {

					keypadCard.clearAnimation();
					disableEnableKeyBoard(true);
					keypadCard.setVisibility(View.VISIBLE);
				} else {

					keypadCard.clearAnimation();
					disableEnableKeyBoard(false);
					keypadCard.setVisibility(View.INVISIBLE);
				}
				// Until the first median step passes, this rebinds the keys to editTextMedian[0].
				// That replaces the enabledBox binding made by disableEnableKeyBoard above.
				if (firstTapMedian) {
					callEnterValueInEditText(editTextMedian[0]);
				}
				break;
			}
		}
	}

	/**
	 * Hides all three panes and resets every tab to its unselected colours. Callers must restore
	 * the selected tab afterwards, or no pane stays visible.
	 */
	private void changeColor(View view) {
		findViewById(R.id.modeParentLayout).setVisibility(View.INVISIBLE);
		findViewById(R.id.meanParentLayout).setVisibility(View.INVISIBLE);
		findViewById(R.id.medianParentLayout).setVisibility(View.INVISIBLE);
		modeTab.setTextColor(Color.parseColor("#ffffff"));
		meanTab.setTextColor(Color.parseColor("#ffffff"));
		medianTab.setTextColor(Color.parseColor("#ffffff"));
		findViewById(R.id.modeTabSelected).setBackgroundColor(Color.parseColor("#757575"));
		findViewById(R.id.meanTabSelected).setBackgroundColor(Color.parseColor("#757575"));
		findViewById(R.id.medianTabSelected).setBackgroundColor(Color.parseColor("#757575"));
	}

	/**** Mode Section End ****/

	/**** Frequency Section Start ****/

	public void evaluateFrequency() {
		showAnsMode.setEnabled(true);
		checkMode.setEnabled(true);
		if (modeValue[1].getText().toString().equals(frequencyAnswer)) {
			modeValue[1].setEnabled(false);
			modeValue[1].setFocusable(false);
			modeValue[1].setTag("checked");
			modeClick = true;
			clickValueMode = 1;
			enabledBox = modeValue[0];
			frequencyResult.setTextColor(Color.WHITE);
			frequencyResultback.setBackgroundColor(Color.parseColor("#00B44B"));
			frequencyResultback.setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 10));
			frequencyArrow.setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 0));
			frequencyClick = false;
			findViewById(R.id.frequencyValueBack).setBackgroundColor(Color.parseColor("#00B44B"));
			viewAnimation.transObject(answersLayoutMode, MkWidgetUtil.getDpAsPerResolutionX(90),
					MkWidgetUtil.getDpAsPerResolutionX(150), "translationY", 500, 1200);
			viewAnimation.alphaAnimation(findViewById(R.id.modeLay), 0, 1, 500, 1700);
			modeValue[0].requestFocus();
			for (int i = 0; i < keyboardId.length; i++) {
				keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key, modeValue[0], ctx));
			}
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					verticalScrollViewMode.fullScroll(ScrollView.FOCUS_DOWN);
					reset.setAlpha(0f);
					reset.setVisibility(View.INVISIBLE);
				}
			}, 1000);
		} else {
			viewAnimation.alphaAnimation(findViewById(R.id.frequencyfeedback), 0, 1, 500, 500);
			frequencyResult.setTextColor(Color.WHITE);
			frequencyResult.setText(getContext().getString(R.string.hintFrequency));
			findViewById(R.id.frequencyValueBack).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
			frequencyResultback.setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
			disableEnableKeyBoard(false);
			checkMode.setEnabled(false);
			modeValue[1].setEnabled(false);
			findViewById(R.id.frequencyfeedback).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					findViewById(R.id.frequencyValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable(
							"#BDBDBD", "#BDBDBD", 2f));
					hideFeedback((RelativeLayout) findViewById(R.id.frequencyfeedback), modeValue[1]);
					checkMode.setEnabled(true);
				}
			});

		}
	}

	/**
	 * Produces the same end state as a correct frequency check, but writes frequencyAnswer into
	 * the box and appends it to the conclusion string in the result text.
	 */
	public void showAnswerFrequency() {
		checkMode.setEnabled(true);
		modeValue[1].setFocusable(false);
		modeValue[1].setTag("checked");
		modeValue[1].setText(frequencyAnswer);
		frequencyResult.setTextColor(Color.WHITE);
		clickValueMode = 1;
		enabledBox = modeValue[0];
		frequencyClick = false;
		modeClick = true;
		modeValue[1].setEnabled(false);
		modeValue[0].requestFocus();
		for (int i = 0; i < keyboardId.length; i++) {
			keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key, modeValue[0], ctx));
		}
		frequencyResult.setText(getContext().getString(R.string.frequencyConclusion) + frequencyAnswer);

		findViewById(R.id.frequencyValueBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));

		viewAnimation.transObject(answersLayoutMode, MkWidgetUtil.getDpAsPerResolutionX(90),
				MkWidgetUtil.getDpAsPerResolutionX(150), "translationY", 500, 1200);
		viewAnimation.alphaAnimation(findViewById(R.id.modeLay), 0, 1, 500, 1700);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				verticalScrollViewMode.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}, 1000);
	}

	/**** Frequency Section End ****/

	/**** Mode Section Start ****/

	public void evaluateMode() {

		// The hint colouring in the else branch tests each box only against "200". A box holding
		// "350" gets the error border even though that value is accepted by the condition.
		showAnsMode.setEnabled(true);
		checkMode.setEnabled(true);
		// Accepted only when both boxes hold "200" or "350", in either order, and the SpriteHelper.isTextEqual call
		// on the second box with the first box's text returns false.
		if ((SpriteHelper.isTextEqual(modeValue[0], "200") || SpriteHelper.isTextEqual(modeValue[0], "350"))
				&& (SpriteHelper.isTextEqual(modeValue[2], "200") || SpriteHelper.isTextEqual(modeValue[2], "350")) == true
				&& !SpriteHelper.isTextEqual(modeValue[2], modeValue[0].getText().toString())) {
			// On a pass the mode tab is finished. keyMode = false hides the keypad on later
			// visits, meanFormClick is raised, and the conclusion fades in while the keypad and
			// answer rows fade out.
			disableEnableKeyBoard(false);
			modeValue[0].setEnabled(false);
			modeValue[2].setEnabled(false);
			modeValue[0].setTag("checked");
			modeValue[2].setTag("checked");
			modeClick = false;
			meanFormClick = true;
			keyMode = false;
			modeResult.setTextColor(Color.WHITE);
			findViewById(R.id.modeValueBack).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			findViewById(R.id.modeValueBack2).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			viewAnimation.alphaAnimation(findViewById(R.id.conclusionMode), 0, 1, 500, 1000);
			viewAnimation.alphaAnimation(keypadCard, 1f, 0f, 500, 500);
			viewAnimation.alphaAnimation(answersLayoutMode, 1f, 0f, 500, 500);

		} else {
			if (SpriteHelper.isTextEqual(modeValue[0], "200"))
				findViewById(R.id.modeValueBack).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			else
				findViewById(R.id.modeValueBack).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
			if (SpriteHelper.isTextEqual(modeValue[2], "200"))
				findViewById(R.id.modeValueBack2).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			else
				findViewById(R.id.modeValueBack2).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
			viewAnimation.alphaAnimation(findViewById(R.id.modefeedback), 0, 1, 500, 500);
			modeResult.setTextColor(Color.WHITE);
			modeResult.setText(getContext().getString(R.string.hintMode));
			findViewById(R.id.modeValueBack).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
			moderesultBack.setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
			disableEnableKeyBoard(false);
			checkMode.setEnabled(false);
			modeValue[0].setEnabled(false);
			modeValue[2].setEnabled(false);
			// Tapping the bubble runs hideFeedback for each box. Each call re-enables the keypad
			// bound to the current enabledBox, and only afterwards is enabledBox moved to
			// modeValue[0].
			findViewById(R.id.modefeedback).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					hideFeedback((RelativeLayout) findViewById(R.id.modefeedback), modeValue[0]);
					hideFeedback((RelativeLayout) findViewById(R.id.modefeedback), modeValue[2]);

					checkMode.setEnabled(true);
					enabledBox = modeValue[0];
					modeValue[0].setEnabled(true);
					modeValue[2].setEnabled(true);
				}
			});
		}
	}

	/**
	 * Fills "200" and "350", a pair that evaluateMode accepts in either order, and leaves the tab
	 * in the same finished state as a passing check.
	 */
	public void showAnswerMode() {
		modeValue[0].setEnabled(false);
		modeValue[2].setEnabled(false);
		modeValue[0].setTag("checked");
		modeValue[2].setTag("checked");
		meanFormClick = true;
		modeClick = false;
		modeValue[0].setText("200");
		modeValue[2].setText("350");
		modeResult.setTextColor(Color.WHITE);
		viewAnimation.alphaAnimation(findViewById(R.id.conclusionMode), 0, 1, 500, 1000);
		disableEnableKeyBoard(false);
		findViewById(R.id.modeValueBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
		findViewById(R.id.modeValueBack2).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
		viewAnimation.alphaAnimation(keypadCard, 1f, 0f, 500, 500);
		viewAnimation.alphaAnimation(answersLayoutMode, 1f, 0f, 500, 500);
		keyMode = false;

	}

	/**
	 * Sets every key's enabled state and rebinds every key to enabledBox, even when disabling.
	 * Whatever enabledBox holds at call time becomes the target once keys are enabled again.
	 */
	public void disableEnableKeyBoard(boolean value) {
		for (int i = 0; i < keyboardId.length; i++) {
			keboard_key[i].setEnabled(value);
			keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key, enabledBox, ctx));
		}
	}

	/**
	 * Dismisses a feedback bubble. clearAnimation stops any running view animation before the
	 * bubble is hidden. The given box is then re-enabled and focused, and the keypad re-enabled,
	 * though bound to enabledBox rather than to editText.
	 */
	public void hideFeedback(RelativeLayout layout, EditText editText) {
		disposeAll();
		layout.clearAnimation();
		layout.setVisibility(View.INVISIBLE);
		editText.setEnabled(true);
		editText.requestFocus();
		editText.setCursorVisible(true);
		disableEnableKeyBoard(true);
	}

	/**** Mode Section End ****/

	/**** Mean Section Start ****/

	private void meanTabCheckClick() {
		if (meanFormula) {
			evaluateMeanFormula();
		} else if (meanEval1) {
			evaluateMean1();
		} else if (meanEval2) {
			evaluateMean2();
		} else if (meanEval3) {
			evaluateMean3();
		}
	}

	/**
	 * Each branch first closes the bubbles its step's failed check may have opened, then fills in
	 * that step's answer.
	 */
	private void meanTabShowAnsClick() {
		if (meanFormula) {
			hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackFrm), editTextMean[0]);
			showMeanFormula();
		} else if (meanEval1) {
			// A failed first mean step can open both the numerator and the denominator bubble, so
			// both are dismissed before the answers are filled.
			hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackNumerator), editTextMean[6]);
			hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackDenominator), editTextMean[6]);
			showMean1();
		} else if (meanEval2) {
			showMean2();
		} else if (meanEval3) {
			showMean3();
		}
	}

	/**
	 * Replaces both spinners with text views showing the accepted choices, advances to the first
	 * typed mean step, and slides answersLayoutMean from the 0 to the 190 scaled-dp translationY.
	 * keyMean = true lets later visits to the tab show the keypad.
	 */
	public void showMeanFormula() {
		checkMean.setEnabled(true);
		meanFormula = false;
		meanEval1 = true;
		keyMean = true;

		spinnerNumerator.setVisibility(View.GONE);
		spinnerDenominator.setVisibility(View.GONE);
		findViewById(R.id.spinnerNumeratorValue).setVisibility(View.VISIBLE);
		findViewById(R.id.spinnerDenominatorValue).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.spinnerNumeratorValue)).setText(spinnerNumeratorText);
		((TextView) findViewById(R.id.spinnerDenominatorValue)).setText(spinnerDenominatorText);
		findViewById(R.id.spinnerNumeratorBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
		findViewById(R.id.spinnerNumeratorBack2).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2f));
		findViewById(R.id.spinnerDenominatorBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
		findViewById(R.id.spinnerDenominatorBack2).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2f));
		viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(190), "translationY", 500, 1200);
		viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay1), 0, 1, 500, 1700);
		viewAnimation.alphaAnimation(keypadCard, 0, 1f, 500, 1000);
		keypadCard.setVisibility(View.VISIBLE);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}, 1000);
		// Reattaching onTouch to every mean box lets a tap on any of them retarget the keypad. The
		// keys start on editTextMean[0].
		for (int i = 0; i < editTextMean.length; i++) {
			editTextMean[i].setOnTouchListener(this);
		}
		editTextMean[0].requestFocus();
		editTextMean[0].setTextIsSelectable(true);
		callEnterValueInEditText(editTextMean[0]);
	}

	/**
	 * Passes only when both spinners show exactly spinnerNumeratorText and spinnerDenominatorText.
	 * On success it does what showMeanFormula does. On failure each spinner's border is coloured
	 * on its own, and both spinners and Check stay locked until the bubble is tapped.
	 */
	public void evaluateMeanFormula() {
		showAnsMean.setEnabled(true);
		checkMean.setEnabled(true);
		if (spinnerNumerator.getSelectedItem().toString().equals(spinnerNumeratorText)
				&& spinnerDenominator.getSelectedItem().toString().equals(spinnerDenominatorText)) {
			meanFormula = false;
			meanEval1 = true;
			spinnerNumerator.setEnabled(false);
			spinnerDenominator.setEnabled(false);
			keyMean = true;
			findViewById(R.id.spinnerNumeratorBack).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			findViewById(R.id.spinnerNumeratorBack2).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2f));
			findViewById(R.id.spinnerDenominatorBack).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			findViewById(R.id.spinnerDenominatorBack2).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2f));
			viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(0),
					MkWidgetUtil.getDpAsPerResolutionX(190), "translationY", 500, 1200);
			viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay1), 0, 1, 500, 1700);
			viewAnimation.alphaAnimation(keypadCard, 0, 1f, 500, 1700);
			keypadCard.setVisibility(View.VISIBLE);
			spinnerNumerator.setVisibility(View.GONE);
			spinnerDenominator.setVisibility(View.GONE);
			findViewById(R.id.spinnerNumeratorValue).setVisibility(View.VISIBLE);
			findViewById(R.id.spinnerDenominatorValue).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.spinnerNumeratorValue)).setText(spinnerNumeratorText);
			((TextView) findViewById(R.id.spinnerDenominatorValue)).setText(spinnerDenominatorText);

			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 1000);

			for (int i = 0; i < editTextMean.length; i++) {
				editTextMean[i].setOnTouchListener(this);
			}
			editTextMean[0].requestFocus();
			editTextMean[0].setCursorVisible(true);
			callEnterValueInEditText(editTextMean[0]);
		} else {
			if (spinnerNumerator.getSelectedItem().toString().equals(spinnerNumeratorText)) {
				findViewById(R.id.spinnerNumeratorBack).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			} else {
				findViewById(R.id.spinnerNumeratorBack).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
			}
			findViewById(R.id.spinnerNumeratorBack2).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2f));
			if (spinnerDenominator.getSelectedItem().toString().equals(spinnerDenominatorText)) {
				findViewById(R.id.spinnerDenominatorBack).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			} else {
				findViewById(R.id.spinnerDenominatorBack).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
			}
			findViewById(R.id.spinnerDenominatorBack2).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2f));
			viewAnimation.alphaAnimation(findViewById(R.id.meanFeedbackFrm), 0, 1, 500, 500);
			findViewById(R.id.meanFeedbackFrm).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
			checkMean.setEnabled(false);
			spinnerNumerator.setEnabled(false);
			spinnerDenominator.setEnabled(false);
			findViewById(R.id.meanFeedbackFrm).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackFrm), editTextMean[0]);
					spinnerNumerator.setEnabled(true);
					spinnerDenominator.setEnabled(true);
					checkMean.setEnabled(true);
				}
			});
		}
	}

	/**
	 * Checks boxes 0 to 5 against meanvalueArray. flagFeedback counts wrong entries among boxes 0
	 * to 4 only, and box 5 is judged separately. For example, if box 2 is wrong and box 5 is
	 * right, error is 1 and only the numerator bubble appears. Tapping either bubble hides both
	 * and re-enables all six boxes.
	 */
	public void evaluateMean1() {
		int flagFeedback = 0;
		boolean flag = true;
		for (int i = 0; i < 6; i++) {
			if (editTextMean[i].getText().toString().equals(meanvalueArray[i])) {

				editTextMeanBack[i].setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			} else {
				editTextMeanBack[i].setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
				editTextMean[i].getText().toString();
				flag = false;

			}
			if (i < 5)
				flagFeedback += editTextMean[i].getText().toString().equals(meanvalueArray[i]) ? 0 : 1;
		}

		// On success the six boxes are locked and tagged, clickValueMean becomes 1,
		// answersLayoutMean slides from the 190 to the 340 scaled-dp translationY, and the keys
		// move to editTextMean[6].
		if (flag) {
			clickValueMean = 1;
			meanEval1 = false;
			meanEval2 = true;
			for (int i = 0; i < 6; i++) {
				editTextMean[i].setEnabled(false);
				editTextMean[i].setFocusable(false);
				editTextMeanBack[i].setTag("checked");
			}
			viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(190),
					MkWidgetUtil.getDpAsPerResolutionX(340), "translationY", 500, 1400);
			viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay2), 0, 1, 500, 1900);
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 1000);
			editTextMean[6].requestFocus();
			callEnterValueInEditText(editTextMean[6]);
		} else {
			int error = flagFeedback;
			if (!editTextMean[5].getText().toString().equals(meanvalueArray[5])) {
				viewAnimation.alphaAnimation(findViewById(R.id.meanFeedbackDenominator), 0, 1, 500, 500);
				((TextView) findViewById(R.id.meanFeedbackTextDenom))
						.setText(getContext().getString(R.string.feedback_mean_denom_sc35));
				findViewById(R.id.meanfeedbackBackDenom).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
				disableEnableKeyBoard(false);
				editTextMean[5].setEnabled(false);
				checkMean.setEnabled(false);
				findViewById(R.id.meanFeedbackDenominator).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackDenominator), editTextMean[0]);
						hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackNumerator), editTextMean[0]);
						for (int i = 0; i < 6; i++) {
							editTextMean[i].setEnabled(true);
						}
						checkMean.setEnabled(true);
					}
				});
			}
			if (error > 0) {
				viewAnimation.alphaAnimation(findViewById(R.id.meanFeedbackNumerator), 0, 1, 500, 500);
				((TextView) findViewById(R.id.meanFeedbackTextNum))
						.setText(getContext().getString(R.string.feedback_mean_num_sc35));
				findViewById(R.id.meanFeedbackNumerator).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
				disableEnableKeyBoard(false);
				for (int i = 0; i < 5; i++) {
					editTextMean[i].setEnabled(false);
				}
				checkMean.setEnabled(false);
				findViewById(R.id.meanFeedbackNumerator).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackDenominator), editTextMean[0]);
						hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackNumerator), editTextMean[0]);
						for (int i = 0; i < 6; i++) {
							editTextMean[i].setEnabled(true);
						}
						checkMean.setEnabled(true);
					}
				});
			}
		}

	}

	/**
	 * Fills boxes 0 to 5 from meanvalueArray and leaves the step in the same state as a passing
	 * evaluateMean1.
	 */
	public void showMean1() {
		checkMean.setEnabled(true);
		meanEval1 = false;
		meanEval2 = true;
		clickValueMean = 1;
		for (int i = 0; i < 6; i++) {
			editTextMeanBack[i].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			editTextMean[i].setEnabled(false);
			editTextMeanBack[i].setTag("checked");
			editTextMean[i].setFocusable(false);
			editTextMean[i].setText(meanvalueArray[i]);
		}
		viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(190),
				MkWidgetUtil.getDpAsPerResolutionX(340), "translationY", 500, 1400);
		viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay2), 0, 1, 500, 1900);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}, 1000);
		editTextMean[6].requestFocus();
		callEnterValueInEditText(editTextMean[6]);
	}

	/**
	 * Checks boxes 6 to 8. A wrong entry only recolours that box's border: no bubble is shown and
	 * nothing is locked, so the learner can edit and check again at once.
	 */
	public void evaluateMean2() {
		boolean flag = true;
		for (int i = 6; i < 9; i++) {
			if (editTextMean[i].getText().toString().equals(meanvalueArray[i])) {
				editTextMeanBack[i].setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			} else {
				editTextMeanBack[i].setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
				editTextMean[i].getText().toString();
				flag = false;

			}
		}
		// The slide passes the 320 and 450 scaled-dp translationY values, while showMean2 passes
		// 340 and 450 for the same move.
		if (flag) {
			clickValueMean = 2;
			meanEval2 = false;
			meanEval3 = true;
			for (int i = 6; i < 9; i++) {
				editTextMean[i].setEnabled(false);
				editTextMean[i].setFocusable(false);
				editTextMeanBack[i].setTag("checked");
				editTextMeanBack[i].setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			}
			editTextMean[9].requestFocus();
			callEnterValueInEditText(editTextMean[9]);
			viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(320),
					MkWidgetUtil.getDpAsPerResolutionX(450), "translationY", 500, 1400);
			viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay3), 0, 1, 500, 1900);
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 1000);

		}
	}

	/**
	 * Fills boxes 6 to 8 and moves on to box 9. The focus request is deferred along with the
	 * scroll, through postThreadDelayed with 1300.
	 */
	public void showMean2() {
		meanEval2 = false;
		meanEval3 = true;
		clickValueMean = 2;
		for (int i = 6; i < 9; i++) {
			editTextMeanBack[i].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			editTextMean[i].setEnabled(false);
			editTextMeanBack[i].setTag("checked");
			editTextMean[i].setFocusable(false);
			editTextMean[i].setText(meanvalueArray[i]);
		}
		callEnterValueInEditText(editTextMean[9]);
		viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(340),
				MkWidgetUtil.getDpAsPerResolutionX(450), "translationY", 500, 1300);
		viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay3), 0, 1, 500, 800);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
				editTextMean[9].requestFocus();

			}
		}, 1300);
	}

	/**
	 * The final mean check. On success meanEval3 is cleared, which leaves every mean flag false,
	 * so Check and Show Answer on this tab then do nothing. On failure only the border of box 9
	 * changes.
	 */
	public void evaluateMean3() {
		if (editTextMean[9].getText().toString().equals(meanvalueArray[9])) {

			meanEval3 = false;
			editTextMean[9].setEnabled(false);
			editTextMeanBack[9].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			viewAnimation.alphaAnimation(findViewById(R.id.keypadCard), 1, 0, 500, 1000);
			viewAnimation.alphaAnimation(findViewById(R.id.answersLayoutMean), 1f, 0f, 500, 1000);
			viewAnimation.alphaAnimation(findViewById(R.id.meanAnswerLay), 0, 1, 500, 1000);
			disableEnableKeyBoard(false);
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 1000);
		} else {
			editTextMeanBack[9].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
		}
	}

	/**
	 * Fills the final mean answer, reveals the answer layout, fades out the keypad and answer
	 * rows, and disables the keys.
	 */
	public void showMean3() {
		meanEval3 = false;
		editTextMean[9].setText(meanvalueArray[9]);
		editTextMeanBack[9].setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
		editTextMean[9].setEnabled(false);
		viewAnimation.alphaAnimation(findViewById(R.id.meanAnswerLay), 0, 1, 500, 1000);
		viewAnimation.alphaAnimation(findViewById(R.id.answersLayoutMean), 1f, 0f, 500, 1000);
		viewAnimation.alphaAnimation(findViewById(R.id.keypadCard), 1f, 0f, 500, 1000);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}, 1000);
		disableEnableKeyBoard(false);
	}

	/**** Mean Section End ****/

	/**** Median Section Start ****/

	private void medianTabCheckClick() {
		if (medianEval1) {
			evaluateMedian1();
		} else if (medianEval2) {
			evaluateMedian2();
		} else if (medianEval3) {
			evaluateMedian3();
		}

	}

	/**
	 * The first branch re-enables the thirteen list boxes that a failed check disabled, then
	 * showMedian1 fills and locks them again. The third branch closes both bubbles that a failed
	 * final check may have opened.
	 */
	private void medianTabShowAnsClick() {
		if (medianEval1) {
			for (int i = 0; i < 13; i++) {
				editTextMedian[i].setEnabled(true);
			}
			hideFeedback((RelativeLayout) findViewById(R.id.medianFeedback), editTextMedian[13]);
			showMedian1();
		} else if (medianEval2) {
			hideFeedback((RelativeLayout) findViewById(R.id.medianFeedback2), editTextMedian[14]);
			showMedian2();

		} else if (medianEval3) {
			hideFeedback((RelativeLayout) findViewById(R.id.medianValueFeedback), editTextMedian[14]);
			hideFeedback((RelativeLayout) findViewById(R.id.medianSpinnerFeedback), editTextMedian[14]);
			showMedian3();
		}
	}

	/**
	 * Expects the thirteen sorted values position by position with exact string matches, so the
	 * right values in another order fail. For example, swapping "200" and "250" at positions 6 and
	 * 7 marks both wrong. A pass locks the list, targets box 13, and slides answersLayoutMedian
	 * from the 0 to the 80 scaled-dp translationY.
	 */
	public void evaluateMedian1() {
		String[] value = new String[] { "125", "125", "125", "200", "200", "200", "200", "250", "350", "350", "350",
				"350", "400" };
		boolean flag = true;
		for (int i = 0; i < 13; i++) {
			if (editTextMedian[i].getText().toString().equals(value[i])) {
				editTextMedianBack[i].setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));

			} else {
				editTextMedianBack[i].setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
				flag = false;
			}
		}
		if (flag) {
			clickValueMedian = 1;
			enabledBox = editTextMedian[13];
			medianEval1 = false;
			medianEval2 = true;
			for (int i = 0; i < 13; i++) {
				editTextMedian[i].setEnabled(false);
				editTextMedian[i].setFocusable(false);
				editTextMedianBack[i].setTag("checked");
			}
			viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(0),
					MkWidgetUtil.getDpAsPerResolutionX(80), "translationY", 500, 1200);
			viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation2), 0, 1, 500, 1700);
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					verticalScrollViewMedian.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 1000);
			editTextMedian[13].setOnTouchListener(this);
			editTextMedian[13].requestFocus();
			callEnterValueInEditText(editTextMedian[13]);
			firstTapMedian = false;
		} else {
			viewAnimation.alphaAnimation(findViewById(R.id.medianFeedback), 0, 1, 500, 500);
			findViewById(R.id.medianFeedback).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			disableEnableKeyBoard(false);
			for (int i = 0; i < 13; i++) {
				editTextMedian[i].setEnabled(false);
			}
			checkMedian.setEnabled(false);
			// Tapping the bubble greys all thirteen borders, hides it, and re-enables the list
			// boxes, Check and Show Answer.
			findViewById(R.id.medianFeedback).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int i = 0; i < value.length; i++) {
						editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable(
								"#BDBDBD", "#BDBDBD", 2f));
					}
					hideFeedback((RelativeLayout) findViewById(R.id.medianFeedback), editTextMedian[0]);
					for (int i = 0; i < value.length; i++) {
						editTextMedian[i].setEnabled(true);
					}
					checkMedian.setEnabled(true);
					showAnsMedian.setEnabled(true);
				}
			});
		}
	}

	/**
	 * Writes the same thirteen values the check expects and ends in the same state as a passing
	 * evaluateMedian1, including clearing firstTapMedian.
	 */
	public void showMedian1() {
		checkMedian.setEnabled(true);
		String[] value = new String[] { "125", "125", "125", "200", "200", "200", "200", "250", "350", "350", "350",
				"350", "400" };
		medianEval1 = false;
		medianEval2 = true;
		firstTapMedian = false;
		clickValueMedian = 1;
		enabledBox = editTextMedian[13];
		for (int i = 0; i < 13; i++) {
			editTextMedianBack[i].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			editTextMedian[i].setEnabled(false);
			editTextMedian[i].setFocusable(false);
			editTextMedianBack[i].setTag("checked");
			editTextMedian[i].setText(value[i]);
		}
		viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(80), "translationY", 500, 1200);
		viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation2), 0, 1, 500, 1700);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				verticalScrollViewMedian.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}, 1000);
		editTextMedian[13].setOnTouchListener(this);
		editTextMedian[13].requestFocus();
		callEnterValueInEditText(editTextMedian[13]);
	}

	/**
	 * Box 13 passes when SpriteHelper.isTextEqual matches "13". A pass targets box 14 and slides
	 * answersLayoutMedian from the 80 to the 280 scaled-dp translationY. A fail locks the box and
	 * Check until the bubble is tapped.
	 */
	public void evaluateMedian2() {
		if (SpriteHelper.isTextEqual(editTextMedian[13], "13") == true) {

			medianEval2 = false;
			medianEval3 = true;
			clickValueMedian = 2;
			enabledBox = editTextMedian[14];
			editTextMedian[13].setEnabled(false);
			editTextMedian[13].setFocusable(false);
			editTextMedian[13].setTag("checked");
			editTextMedian[14].setOnTouchListener(this);
			editTextMedian[14].requestFocus();
			callEnterValueInEditText(editTextMedian[14]);
			editTextMedianBack[13].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));

			viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(80),
					MkWidgetUtil.getDpAsPerResolutionX(280), "translationY", 500, 1400);
			viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation3), 0, 1, 500, 1900);
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					verticalScrollViewMedian.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 1000);
		} else {
			editTextMedianBack[13].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			viewAnimation.alphaAnimation(findViewById(R.id.medianFeedback2), 0, 1, 500, 500);
			findViewById(R.id.medianfeedbackBack2).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			disableEnableKeyBoard(false);
			editTextMedian[13].setEnabled(false);
			checkMedian.setEnabled(false);
			findViewById(R.id.medianFeedback2).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					hideFeedback((RelativeLayout) findViewById(R.id.medianFeedback2), editTextMedian[13]);

					editTextMedianBack[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD",
							"#BDBDBD", 2f));
					editTextMedian[13].setEnabled(true);
					checkMedian.setEnabled(true);
					showAnsMedian.setEnabled(true);
				}
			});
		}

	}

	/**
	 * Fills "13" into box 13 and moves to the middle-value step, just as a passing evaluateMedian2
	 * does.
	 */
	public void showMedian2() {
		checkMedian.setEnabled(true);
		medianEval2 = false;
		medianEval3 = true;
		editTextMedian[13].setText("13");
		clickValueMedian = 2;
		enabledBox = editTextMedian[14];
		editTextMedianBack[13].setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
		editTextMedian[13].setEnabled(false);
		editTextMedian[13].setTag("checked");
		editTextMedian[13].setFocusable(false);
		viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(80),
				MkWidgetUtil.getDpAsPerResolutionX(280), "translationY", 500, 1400);
		viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation3), 0, 1, 500, 1900);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				verticalScrollViewMedian.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}, 1000);
		editTextMedian[14].setOnTouchListener(this);
		editTextMedian[14].requestFocus();
		callEnterValueInEditText(editTextMedian[14]);
	}

	/**
	 * Both parts must be right: box 14 matching "200" and the spinner showing "7th". On a pass the
	 * spinner is swapped for fixed text, and keyMedian = false hides the keypad on later visits.
	 */
	public void evaluateMedian3() {
		if (SpriteHelper.isTextEqual(editTextMedian[14], "200") && spinnerMedian.getSelectedItem().toString().equals("7th")) {
			medianEval3 = false;
			keyMedian = false;
			spinnerMedian.setVisibility(View.GONE);
			((TextView) findViewById(R.id.spinnerMiddleText)).setText("7th");
			findViewById(R.id.spinnerMiddleText).setVisibility(View.VISIBLE);
			editTextMedian[14].setEnabled(false);
			editTextMedianBack[14].setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			findViewById(R.id.spinnerMiddleBack).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			viewAnimation.alphaAnimation(keypadCard, 1f, 0f, 500, 1000);
			viewAnimation.alphaAnimation(answersLayoutMedian, 1f, 0f, 500, 1000);
			viewAnimation.alphaAnimation(findViewById(R.id.medianAnswer), 0, 1, 500, 1000);
			answersLayoutMedian.clearAnimation();
			answersLayoutMedian.setVisibility(View.INVISIBLE);
			keypadCard.setVisibility(View.INVISIBLE);
			postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					verticalScrollViewMedian.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}, 1000);
			disableEnableKeyBoard(false);

		}

		else {
			// On failure the value and the spinner are judged separately. Each wrong part gets its
			// own error border and bubble, and either bubble's tap hides both and re-enables the
			// box, the spinner and Check.
			if (SpriteHelper.isTextEqual(editTextMedian[14], "200") == true) {
				editTextMedianBack[14].setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			}

			else {
				editTextMedianBack[14].setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
				findViewById(R.id.medianValuefeedbackBack).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
				viewAnimation.alphaAnimation(findViewById(R.id.medianValueFeedback), 0, 1, 500, 500);
				editTextMedian[14].setEnabled(false);
				checkMedian.setEnabled(false);
				spinnerMedian.setEnabled(false);
				disableEnableKeyBoard(false);

				findViewById(R.id.medianValueFeedback).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						editTextMedianBack[14].setBackground(MediaHelper.createColoredRoundButtonDrawable(
								"#BDBDBD", "#BDBDBD", 2f));
						hideFeedback((RelativeLayout) findViewById(R.id.medianSpinnerFeedback), editTextMedian[14]);
						hideFeedback((RelativeLayout) findViewById(R.id.medianValueFeedback), editTextMedian[14]);

						spinnerMedian.setEnabled(true);
						editTextMedian[14].setEnabled(true);
						checkMedian.setEnabled(true);
						showAnsMedian.setEnabled(true);
					}
				});

			}
			if (spinnerMedian.getSelectedItem().toString().equals("7th")) {
				findViewById(R.id.spinnerMiddleBack).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
			} else {
				findViewById(R.id.spinnerMiddleBack).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
				viewAnimation.alphaAnimation(findViewById(R.id.medianSpinnerFeedback), 0, 1, 500, 500);
				findViewById(R.id.medianSpinnerfeedbackBack).setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2f));
				editTextMedian[14].setEnabled(false);
				checkMedian.setEnabled(false);
				spinnerMedian.setEnabled(false);
				disableEnableKeyBoard(false);
				findViewById(R.id.medianSpinnerFeedback).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						hideFeedback((RelativeLayout) findViewById(R.id.medianSpinnerFeedback), editTextMedian[14]);
						hideFeedback((RelativeLayout) findViewById(R.id.medianValueFeedback), editTextMedian[14]);
						spinnerMedian.setEnabled(true);
						editTextMedian[14].setEnabled(true);
						checkMedian.setEnabled(true);
					}
				});
			}

		}
	}

	/**
	 * Fills "200" and "7th", replaces the spinner with the fixed text, and reveals the median
	 * answer. The tab ends in the same state as a passing evaluateMedian3.
	 */
	public void showMedian3() {
		medianEval3 = false;
		keyMedian = false;
		editTextMedian[14].setText("200");
		((TextView) findViewById(R.id.spinnerMiddleText)).setText("7th");
		findViewById(R.id.spinnerMiddleText).setVisibility(View.VISIBLE);
		spinnerMedian.setEnabled(false);
		spinnerMedian.setVisibility(View.GONE);
		editTextMedian[14].setEnabled(false);
		editTextMedianBack[14].setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
		findViewById(R.id.spinnerMiddleBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2f));
		viewAnimation.alphaAnimation(answersLayoutMedian, 1f, 0f, 500, 1000);
		viewAnimation.alphaAnimation(keypadCard, 1f, 0f, 500, 1000);
		viewAnimation.alphaAnimation(findViewById(R.id.medianAnswer), 0, 1, 500, 1000);
		keypadCard.setVisibility(View.INVISIBLE);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				verticalScrollViewMedian.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}, 1000);
		disableEnableKeyBoard(false);
	}

	/**** Median Section End ****/
}
