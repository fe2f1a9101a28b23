/*
 * Builds a three-tab statistics exercise (mode, mean and median) on an inflated layout. The
 * learner first tallies data into five rows, then types answers on an on-screen keypad and picks
 * formula parts from spinners. Each tab moves through its own chain of boolean stage flags. A
 * Check button runs the evaluator for the current stage and a Show Answer button runs the matching
 * show method; on success either one clears the current flag, sets the next one, reveals the next
 * panel and points the keypad at the next field. One set of keypad keys serves all tabs, and
 * callEnterValueInEditText rebinds every key to whichever EditText is active. The tab, tally and
 * mode button listeners are attached only after the narration audio finishes.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc33;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

/**
 * Also acts as the touch listener for every answer EditText, so touching a field makes it the
 * keypad's target.
 */
public class CustomView extends MSView implements View.OnTouchListener {
	public CardView keypadCard;
	/**
	 * Colours read from resources in declareParams: lineColor draws the tally marks and
	 * highltColor borders the reset button when it is tapped.
	 */
	public int lineColor, highltColor, tapColor;
	public TextView meanTab, medianTab, modeTab;
	public TextView dataValueText, modeResult, frequencyResult;
	/**
	 * txtVwSum[i] shows the tally count held in sumArr[i] for content row i. Each array has five
	 * entries, and every change to a count is written into its TextView straight away.
	 */
	public TextView[] txtVwSum;
	public TextView checkMode, reset, showAnsMode, checkMean, showAnsMean, checkMedian,
			showAnsMedian;
	public int[] sumArr;
	public LinearLayout answersLayoutMean,answersLayoutMedian,answersLayoutMode;
	public RelativeLayout[] editTextMeanBack, editTextMedianBack;
	/**
	 * Supplied by the caller. modeAnswer and frequencyAnswer are compared as exact strings with
	 * the text of the two mode fields, so spacing or leading zeros make an otherwise equal number
	 * fail.
	 */
	public String quesTxt, headerText, modeAnswer, frequencyAnswer;
	public RelativeLayout[] contentLayouts;
	public ImageView[] imgVwIcon;
	public TextView[] keboard_key;
	/**
	 * modeValue[0] holds the mode and modeValue[1] the frequency. editTextMean has seven fields
	 * and editTextMedian seventeen, indexed in the order of the id arrays built in declareParams.
	 */
	public EditText[] modeValue, editTextMedian, editTextMean;
	public RelativeLayout moderesultBack, frequencyResultback;
	public TextView modeArrow, frequencyArrow;
	public EditText enterValue;
	/**
	 * One shared listener for the tabs and for the mean and median buttons; the mode buttons get
	 * their own instances when the narration ends.
	 */
	public ToolsTouchListener tools;
	public Typeface font;
	public Spinner spinnerNumerator, spinnerDenominator, spinnerMedian;
	/**
	 * Set once the graph answer has been drawn, so a later Show Answer press in that stage does
	 * not redraw the tallies.
	 */
	public boolean isShowAns;
	public LinearLayout bottomPanel;
	public Context ctx;
	public String statsnumber;
	public WidgetHelper mathUtilObj;
	public ScrollView verticalScrollViewMean, verticalScrollViewMedian, verticalScrollViewMode;
	/**
	 * Spinner entries for the mean formula. One adapter backs both the numerator and denominator
	 * spinners, and evaluateMeanFormula compares the selected text with spinnerNumeratorText and
	 * spinnerDenominatorText.
	 */
	public String[] meanFormulaText = { "Select", "Number of values",
			"Sum of all values", "Product of value" };
	public String[] medianFormulaText = { "Select", "7<sup><small>th</small></sup>",
			"8<sup><small>th</small></sup>", "9<sup><small>th</small></sup>",
			"10<sup><small>th</small></sup>" };
	/**
	 * Entries of the median position spinner; evaluateMedian3 accepts only the "8th" entry.
	 */
	public String[] val = { "Select", "7th", "8th", "9th","10th" };

	/**
	 * keyMode, keyMean and keyMedian decide whether the keypad is shown and enabled when that tab
	 * is opened. Each is cleared when its tab's last stage is answered. keyMedian starts true
	 * because the first median stage already takes keypad input.
	 */
	public boolean keyMode = false;

	public boolean keyMean = false;

	public boolean keyMedian = true;
	/**
	 * ansArr[i] is the expected tally count for row i. evaluateResponse reads five entries and
	 * generateShowAns draws one row per entry, so it must hold exactly five. numbers fills the
	 * data table and may hold at most five values.
	 */
	public int[] ansArr, numbers;
	/**
	 * Key ids in keypad order: indexes 0 to 9 are digits, 10 is the dot, 11 the minus and 12
	 * delete. showMode relies on index 11.
	 */
	public int[] keyboardId = { R.id.textView0, R.id.textView1,
			R.id.textView2, R.id.textView3, R.id.textView4,
			R.id.textView5, R.id.textView6, R.id.textView7,
			R.id.textView8, R.id.textView9, R.id.textViewDot,R.id.textViewMinus,
			R.id.textViewDel };
	/**
	 * Stays true until the first median stage is passed. While it is set, opening the median tab
	 * points the keypad back at median field 0.
	 */
	public boolean firstTapMedian = true;
	public ViewAnimation viewAnimation = new ViewAnimation();
	/**
	 * Stage flags. The mode tab runs graphClick, then frequencyClick, then modeClick, after which
	 * meanFormClick is set. The mean tab runs meanFormula, then meanEval1 to meanEval3, and the
	 * median tab runs medianEval1 to medianEval3. The dispatchers test the flags in that order and
	 * act on the first one set, so at most one flag per tab should be true.
	 */
	public boolean graphClick = true, modeClick = false, frequencyClick = false,
			 meanFormClick = false,meanFormula=true,meanEval1 = false,meanEval2 = false,
			 meanEval3 = false, medianEval1 = true,medianEval2 = false;
	public boolean medianEval3 = false;
	
	/**
	 * Expected text for editTextMean by index: entries 0 to 4 are checked together in
	 * evaluateMean1, entry 5 in evaluateMean2 and entry 6 in evaluateMean3.
	 */
	public String[] meanvalueArray={"3","6","2","3","15","192","503"};
	
	public String spinnerNumeratorText = "Sum of all values";
	public String spinnerDenominatorText = "Number of values";
	
	
	/**
	 * Draws the tally lines into the content rows through insertMarker.
	 */
	public ViewFactory canvasObj;

	/**
	 * The fields are stored before declareParams runs because it reads numbers, headerText,
	 * statsnumber and quesTxt to fill the layout. ans must have five entries and number at most
	 * five.
	 */
	public CustomView(Context context, String headerText, String statsnumber,
			int[] number, int[] ans, String quesText, String modeAnswer, String frequencyAnswer) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final RelativeLayout mainScene = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s01_l03_t01_sc33, null);
		addView(mainScene);
		MediaHelper.triggerRedraw();
		this.ctx = context;
		this.statsnumber = statsnumber;
		this.numbers = number;
		this.ansArr = ans;
		this.quesTxt = quesText;
		this.headerText = headerText;
		this.modeAnswer = modeAnswer;
		this.frequencyAnswer = frequencyAnswer;
		declareParams();
		animateScreen();
		// Registers a screen destroy listener that disposes views and releases the main player. It
		// runs after declareParams has registered its own destroy listener.
		disposeMediaPlayer();
	}

	private void animateScreen() {
		AnimationUtil.fadeTranslateView(
				findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0.0f, 1.0f, 0, -90,
				0, 0, 450, 500, false);
		AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0.0f, 1.0f,
				500, 1000);

	}

	/**
	 * Routes the whole keypad to one field. Every key is enabled and given a new KeyboardClass
	 * bound to enterValue1, which replaces its previous touch listener, so the most recent call
	 * decides where key presses go.
	 */
	private void callEnterValueInEditText(EditText enterValue1) {
		
		for (int i = 0; i < keyboardId.length; i++) {
			 
			disableEnableKeyBoard(true);
			keboard_key[(i)].setOnTouchListener(new KeyboardClass(keboard_key, enterValue1,ctx));

		}
	}

	/**
	 * Resets the tabs before one is selected: all three panels are hidden, every tab label turns
	 * white and every underline grey. The caller then highlights the chosen tab and shows its
	 * panel.
	 */
	private void changeColor(View v) {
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

	/**
	 * Removes the newest tally mark in row i, which is its last child, and lowers the count by
	 * one; an empty row keeps a count of zero. In both cases the row's parent goes back to white,
	 * which clears any colour left by a check.
	 */
	private void contentLayoutRemoval(int i) {
		if (contentLayouts[i].getChildCount() > 0) {
			contentLayouts[i].removeViewAt(contentLayouts[i].getChildCount() - 1);
			sumArr[i] = --sumArr[i];
			txtVwSum[i].setText(String.valueOf(sumArr[i]));
		}
		((View) contentLayouts[i].getParent())
				.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Looks up every view, fills the data table and labels, styles the fields and buttons, and
	 * sets the starting state: mode tab selected, reset disabled and keypad bound to the frequency
	 * field. Click listeners for the tallies, tabs and mode buttons are attached later, inside the
	 * audio completion callback.
	 */
	private void declareParams() {
		
		answersLayoutMean = (LinearLayout) findViewById(R.id.answersLayoutMean);
		answersLayoutMedian = (LinearLayout) findViewById(R.id.answersLayoutMedian);
		answersLayoutMode = (LinearLayout) findViewById(R.id.answersLayoutMode);
		
		font = Typeface.createFromAsset(getContext().getAssets(),
				"font/desyrel.ttf");
		keypadCard = (CardView) findViewById(R.id.keypadCard);
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		int[] txtVwSumIds = { R.id.textViewSum1, R.id.textViewSum2,
				R.id.textViewSum3, R.id.textViewSum4,
				R.id.textViewSum5 };

		int[] imgVwIconIds = { R.id.imageViewIcon1,
				R.id.imageViewIcon2, R.id.imageViewIcon3,
				R.id.imageViewIcon4, R.id.imageViewIcon5 };
		
		int[] contentLayoutIds = { R.id.contentLayout1,
				R.id.contentLayout2, R.id.contentLayout3,
				R.id.contentLayout4, R.id.contentLayout5 };

		verticalScrollViewMode = (ScrollView) findViewById(R.id.verticalScrollViewMode);
		verticalScrollViewMean = (ScrollView) findViewById(R.id.verticalScrollViewMean);
		verticalScrollViewMedian = (ScrollView) findViewById(R.id.verticalScrollViewMedian);
		// One TextView per key id, in the same order as keyboardId.
		keboard_key = new TextView[keyboardId.length];
		for (int i = 0; i < keboard_key.length; i++) {
			 
			keboard_key[i] = (TextView) findViewById(keyboardId[i]);
		}

		spinnerNumerator = (Spinner) findViewById(R.id.spinnerNumerator);
		spinnerDenominator = (Spinner) findViewById(R.id.spinnerDenominator);
		spinnerMedian = (Spinner) findViewById(R.id.spinnerMiddle);

		// Application of the Array to the Spinner.
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				ctx, android.R.layout.simple_spinner_dropdown_item,
				meanFormulaText);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		ArrayAdapter<String> medianDropdownAdap = new ArrayAdapter<String>(ctx,
				R.layout.mean_mode_median_spinner_item, val);

		// The numerator and denominator spinners share one adapter, so both offer the same four
		// choices.
		spinnerNumerator.setAdapter(spinnerArrayAdapter);
		spinnerDenominator.setAdapter(spinnerArrayAdapter);
		spinnerMedian.setAdapter(medianDropdownAdap);

		modeResult = (TextView) findViewById(R.id.modeResult);
		frequencyResult = (TextView) findViewById(R.id.frequencyResult);
		frequencyResultback = (RelativeLayout) findViewById(R.id.frequencyResultBack);
		frequencyArrow = (TextView) findViewById(R.id.frequencyArrow);

		findViewById(R.id.keyboardLayout).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#f5f5f5", "#f5f5f5", 8));
		
		int[] digitTxtIds = { R.id.textViewTable21,
				R.id.textViewTable31, R.id.textViewTable41,
				R.id.textViewTable51, R.id.textViewTable61 };

		int[] modeValueIds = { R.id.modeValue, R.id.frequencyValue };

		// Each value fills one of five table cells, so numbers must not hold more than five
		// entries.
		for (int i = 0; i < numbers.length; i++) {
			((TextView) findViewById(digitTxtIds[i])).setText(ViewHelper.newBuilder("").append(numbers[i]).toString());
		}

		modeValue = new EditText[2];

		// TYPE_NULL keeps the system soft keyboard from opening, so these fields take text only
		// from the on-screen keypad through onTouch. They start tagged unchecked so
		// setFocusToEditIext can grey them again.
		for (int i = 0; i < 2; i++) {
			modeValue[i] = (EditText) findViewById(modeValueIds[i]);
			modeValue[i].setInputType(InputType.TYPE_NULL);
			modeValue[i].requestFocus();
			modeValue[i].setOnTouchListener(this);
			modeValue[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
			modeValue[i].setTag("unchecked");
		}
		
		findViewById(R.id.frequencyValueBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
		findViewById(R.id.modeValueBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		dataValueText = (TextView) findViewById(R.id.dataValueText);
		TextView headerTextView = (TextView) findViewById(R.id.TextView01);
		moderesultBack = (RelativeLayout) findViewById(R.id.moderesultBack);
		modeArrow = (TextView) findViewById(R.id.modeArrow);
		
		headerTextView.setText(headerText);
		dataValueText.setText(statsnumber);
		// Every tally row starts empty with a count of zero.
		sumArr = new int[5];
		txtVwSum = new TextView[5];
		imgVwIcon = new ImageView[5];
		contentLayouts = new RelativeLayout[5];
		for (int i = 0; i < 5; i++) {
			txtVwSum[i] = (TextView) findViewById(txtVwSumIds[i]);
			imgVwIcon[i] = (ImageView) findViewById(imgVwIconIds[i]);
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
		TextView textViewQuesTxt = (TextView) findViewById(R.id.textViewQuesTxt);
		
		textViewQuesTxt.setText(quesTxt);

		lineColor = ctx.getResources().getColor(R.color.l05_textcolor);
		highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
		tapColor = ctx.getResources().getColor(R.color.l03_tapColor);

		// Reset stays dimmed and disabled until a graph check finds a wrong row.
		reset.setEnabled(false);
		reset.setAlpha(0.6f);
		isShowAns = false;
		tools = new ToolsTouchListener();

		reset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
		checkMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
		showAnsMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
		checkMean.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
		showAnsMean.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
		checkMedian.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
		showAnsMedian.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));

		// The mode tab starts out selected.
		modeTab.setTextColor(Color.parseColor("#FFD54F"));
		findViewById(R.id.modeTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));
		
		// The keypad first writes to modeValue[1] because frequency is the first typed answer on
		// the mode tab.
		for (int i = 0; i < keyboardId.length; i++) {
			
			keboard_key[(i)].setOnTouchListener(new KeyboardClass(keboard_key, modeValue[1],ctx));

		}


		/******ID's for Mean Tab*******/
		
		int[] meanEditTextId = {R.id.meanValue1,R.id.meanValue2,R.id.meanValue3,R.id.meanValue4,
				R.id.total,R.id.meanValue5,R.id.meanValue6};
		
		// meanBackId pairs with meanEditTextId by index, so editTextMeanBack[i] is the background
		// of editTextMean[i]; index 4 is the total field.
		int[] meanBackId = {R.id.meanValueBack1,R.id.meanValueBack2,R.id.meanValueBack3,
				R.id.meanValueBack4,R.id.denominatorTotalBack,R.id.meanValueBack5,
				R.id.meanValueBack6};

		editTextMean = new EditText[meanEditTextId.length];
		editTextMeanBack = new RelativeLayout[meanBackId.length];
		
		// Backgrounds start grey and tagged unchecked. A tag becomes checked when its field is
		// accepted, which stops setFocusToEditIext from greying that field again.
		for (int i = 0; i < editTextMeanBack.length; i++) {
			editTextMeanBack[i] = (RelativeLayout) findViewById(meanBackId[i]);
			editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
			editTextMeanBack[i].setTag("unchecked");
		}
		
		for (int i = 0; i < editTextMean.length; i++) {
			editTextMean[i] = (EditText) findViewById(meanEditTextId[i]);
			editTextMean[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
		}
		
		/******ID's for Median Tab*******/

		int[] medianBackID = {R.id.medianBack1,R.id.medianBack2,R.id.medianBack3,
				R.id.medianBack4,R.id.medianBack5,R.id.medianBack6,
				R.id.medianBack7,R.id.medianBack8,R.id.medianBack9,
				R.id.medianBack10,R.id.medianBack11,R.id.medianBack12,
				R.id.medianBack13,R.id.medianBack14,R.id.medianBack15,
				R.id.medianBack16,R.id.medianBack17};
		
		int[] medianEditTextId = {R.id.medianValue1,R.id.medianValue2,R.id.medianValue3,
				R.id.medianValue4,R.id.medianValue5,R.id.medianValue6,
				R.id.medianValue7,R.id.medianValue8,R.id.medianValue9,
				R.id.medianValue10,R.id.medianValue11,R.id.medianValue12,
				R.id.medianValue13,R.id.medianValue14,R.id.medianValue15,
				R.id.medianValue16,R.id.medianValue17};

		// Median fields 0 to 14 take the ordered data, field 15 the count and field 16 the middle
		// value. Each one pairs by index with the background at the same position.
		editTextMedian = new EditText[medianEditTextId.length];
		editTextMedianBack = new RelativeLayout[medianBackID.length];
		
		for (int i = 0; i < editTextMedianBack.length; i++) {
			editTextMedianBack[i] = (RelativeLayout) findViewById(medianBackID[i]);
			editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
			editTextMedianBack[i].setTag("unchecked");
		}
		
		// TYPE_NULL blocks the soft keyboard, while the raw input type and selectable text still
		// let the field show keypad input and a cursor. Touches go to onTouch.
		for (int i = 0; i < editTextMedian.length; i++) {
			editTextMedian[i] = (EditText) findViewById(medianEditTextId[i]);
			editTextMedian[i].setInputType(InputType.TYPE_NULL);
			editTextMedian[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
			editTextMedian[i].setTextIsSelectable(true);
			editTextMedian[i].requestFocus();
			editTextMedian[i].setOnTouchListener(this);
			editTextMedian[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
		}
		
		findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
		
		// The first median field gets the cursor so the first median stage is ready when that tab
		// is opened.
		editTextMedian[0].setCursorVisible(true);
		editTextMedian[0].requestFocus();
		
		
		// Interactive listeners are attached only when this narration finishes, so taps during
		// playback do nothing. Check and Show Answer for mean and median are attached later, when
		// their tab is first opened.
		MediaHelper.playMusic("cbse_g07_s01_l03_t01_sc28", new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer anim) {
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
		

		// When the screen is destroyed this disposes views, clears animation and releases the main
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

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
	 * Turns all five tally icons and their rows on or off together.
	 */
	private void enableDisableIcons(boolean status) {
		for (int i = 0; i < imgVwIcon.length; i++) {
			imgVwIcon[i].setEnabled(status);
			contentLayouts[i].setEnabled(status);
		}
	}

	/**
	 * Applies status only to the icon of row i and gives that row a new IconsTouchListener.
	 */
	private void enableDisableRowIcons(boolean status, int i) {
		imgVwIcon[i].setEnabled(status);
		contentLayouts[i].setOnClickListener(new IconsTouchListener());
	}

	/**
	 * Grades the tally graph: row i is right when its mark count equals ansArr[i]. Right rows get
	 * the correct fill and their icon is disabled; wrong rows get the incorrect fill. Any wrong
	 * row enables reset; if all five match, the frequency stage opens after one second. For
	 * example, counts 3,5,2,4,1 against ansArr 3,5,2,4,2 mark row 4 wrong and enable reset.
	 */
	private void evaluateResponse() {
		boolean flagAllWrong = false;
		for (int i = 0; i < contentLayouts.length; i++) {
			if (contentLayouts[i].getChildCount() == ansArr[i]) {
				enableDisableRowIcons(false, i);
				View v = (View) contentLayouts[i].getParent();
				DrawHelper
						.setBackgroundColorRes(ctx, R.color.l05_correctfill, v);
			} else {
				View v = (View) contentLayouts[i].getParent();
				DrawHelper.setBackgroundColorRes(ctx,
						R.color.l05_incorrectfill, v);
				flagAllWrong = true;
			}
		}
		if (flagAllWrong) {
			reset.setAlpha(1.0f);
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
	 * Redraws each row with exactly ansArr[i] marks numbered from 1, so marks five and ten come
	 * out slanted. It then sets the plain background and the count label for the row, and opens
	 * the frequency stage after one second.
	 */
	private void generateShowAns() {
		checkMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 180));
		reset.setEnabled(false);
		for (int i = 0; i < ansArr.length; i++) {
			contentLayouts[i].removeAllViews();
			for (int j = 0; j < ansArr[i]; j++) {
				insertMarker(contentLayouts[i], j + 1);
			}
			DrawHelper.setBackgroundColorRes(ctx,
					R.color.lttheme_textbg,
					(View) contentLayouts[i].getParent());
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
	 * Handles a tap on the icon of row p. It plays a sound, gives the tapped view and the row icon
	 * the same image, adds a mark, and flashes the highlight bar. The bar's Y is (p + 1) times the
	 * scaled value of 50 plus 8, so row 0 sits at one unit plus 8 and row 2 at three units plus 8.
	 */
	private void insertLine(int p, View view) {
		View imgVwIconHl = (ImageView) findViewById(R.id.imageViewIconHl);
        imgVwIconHl.setY(((p + 1) * MkWidgetUtil
        .getDpAsPerResolutionX(50) + 8));
    	((ImageView) view).setImageBitmap(MediaHelper
				.loadImage("t1_15_01"));
    	MediaHelper.playAudio("cbse_g08_s01_l05_sfx_01");
		imgVwIcon[p].setImageBitmap(MediaHelper.loadImage("t1_15_01"));

		// Ten marks is the limit per row. Further taps still play the sound and flash, but add no
		// mark.
		if (contentLayouts[p].getChildCount() < 10) {
			sumArr[p] = ++sumArr[p];
			txtVwSum[p].setText(String.valueOf(sumArr[p]));
			insertMarker(contentLayouts[p], sumArr[p]);
		}
		AnimationUtil.fadeView(imgVwIconHl, 1.0f, 0.0f, 300, 0);
		((View) contentLayouts[p].getParent())
				.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Draws mark number i as a line from (left + 2, 0) to (right + 2, 32), with marks 8 px apart.
	 * Ordinary marks are vertical at x = i * 8 + 2, so mark 3 runs from (26, 0) to (26, 32). Mark
	 * 5 slants from (10, 0) to (34, 32), exactly across the x positions of marks 1 to 4. Mark 10
	 * slants from (50, 0) to (74, 32), across marks 6 to 9.
	 */
	private void insertMarker(RelativeLayout relativeLayout, int i) {
		// Tally mark: the 5th and 10th marks are drawn slanted across their group
		int k = 8;
		int left = i != 5 && i != 10 ? (i * k) : i == 5 ? 8 : 48;
		int right = i != 5 && i != 10 ? (i * k) : i == 5 ? 32 : 72;
		canvasObj.addLineView(ctx, relativeLayout, new int[][] {
				new int[] { left + 2, 0 }, new int[] { right + 2, 32 } },
				lineColor, 2);
	}

	/**
	 * Runs the evaluator for the first mean stage flag that is set. Once all the flags are
	 * cleared, Check does nothing on this tab.
	 */
	private void meanTabCheckClick() {
		
		if(meanFormula)
		{
			evaluateMeanFormula();
		}
		else if(meanEval1){
		evaluateMean1();
		}
		else if(meanEval2)
		{
			evaluateMean2();
		}
		else if(meanEval3)
		{
			evaluateMean3();
		}
	
	
	}
	
	/**
	 * Dispatches like meanTabCheckClick, but fills in the answer for the current stage instead of
	 * grading it.
	 */
	private void meanTabShowAnsClick() {
		if(meanFormula)
		{
			showMeanFormula();
		}
		else if(meanEval1)
		{
			showMean1();
		}
		else if(meanEval2)
		{
			showMean2();
		}
		else if(meanEval3)
		{
			showMean3();
		}

		
	}
	
	/**
	 * In the first stage the keypad is bound again to median field 0 before the fields are graded.
	 */
	private void medianTabCheckClick() {
		
		if(medianEval1)
		{
			callEnterValueInEditText(editTextMedian[0]);
			evaluateMedian1();
		}
		else if(medianEval2){

			evaluateMedian2();
			
		}
		else if(medianEval3)
		{
			evaluateMedian3();
			
		}
		
		
	}
	
	/**
	 * Fills in the answer for whichever median stage is current; once all median flags are cleared
	 * it does nothing.
	 */
	private void medianTabShowAnsClick() {
		
			if(medianEval1)
			{
				showMedian1();
			}
			else if(medianEval2){

				showMedian2();
				
			}
			else if(medianEval3)
			{
				showMedian3();
				
			}
		
	}
	

	/**
	 * In the graph stage Check is disabled, the tallies are graded, and all tally input is locked
	 * whatever the result; resetScreen unlocks it again. The frequency and mode stages grade the
	 * typed value and hide reset.
	 */
	private void modeTabCheckClick() {
	
		if(graphClick)
		{
			checkMode.setEnabled(false);
			evaluateResponse();
			enableDisableIcons(false);
		}
		else if(frequencyClick)
		{
			evaluateFrequency();
			reset.setVisibility(View.INVISIBLE);
		}
		else if(modeClick)
		{
			evaluateMode();
			
			reset.setVisibility(View.INVISIBLE);
		}
		
	}

	
	/**
	 * In the graph stage the answer is drawn once, guarded by isShowAns, the tallies are locked,
	 * and the flags jump straight to the frequency stage; the delayed showMode from
	 * generateShowAns then reveals that panel. Later stages close any open hint before they fill
	 * in the answer.
	 */
	private void modeTabShowAnsClick() {
		
		
		if(graphClick)
		{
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
		}
		else if(frequencyClick)
		{
			 hideFeedback((RelativeLayout)findViewById(R.id.frequencyfeedback));
			showAnswerFrequency();
			reset.setVisibility(View.INVISIBLE);
		}
		else if(modeClick)
		{
			hideFeedback((RelativeLayout)findViewById(R.id.modefeedback));
			showAnswerMode();
			
			reset.setVisibility(View.INVISIBLE);
		}

	
	}
	/****** Handle Mode function end*******/
	private void resetScreen() {
		// Clears every tally row and count, restores the button backgrounds, and unlocks the tally
		// icons and Check so the graph can be tried again. Reset stays enabled at full opacity.
		checkMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
		reset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
		showAnsMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
		for (int i = 0; i < contentLayouts.length; i++) {
			View v = (View) contentLayouts[i].getParent();
			v.setBackgroundColor(Color.WHITE);
			contentLayouts[i].removeAllViews();
			sumArr[i] = 0;
			txtVwSum[i].setText("0");
		}
		reset.setAlpha(1.0f);
		enableDisableIcons(true);
		checkMode.setEnabled(true);
	}

	/**
	 * Greys every field background that is still tagged unchecked and leaves accepted fields in
	 * their result colour. onTouch calls this first so that only the touched field ends up
	 * highlighted. For modeValue the tag is on the EditText and the grey goes to its parent; for
	 * mean and median fields the tag is on the background view.
	 */
	private void setFocusToEditIext() {
		
		
		for (int i = 0; i < editTextMedianBack.length; i++) {
			if (editTextMedianBack[i].getTag().equals("unchecked")) {
				editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
			}

		}
		for (int i = 0; i < editTextMeanBack.length; i++) {
			if (editTextMeanBack[i].getTag().equals("unchecked")) {
				editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
			}

		}
		for (int i = 0; i < modeValue.length; i++) {
			if (modeValue[i].getTag().equals("unchecked")) {
				((View) modeValue[i].getParent()).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
			}

		}

	}

	/**
	 * Opens the frequency stage. The flags move from graph to frequency, the mode fields become
	 * keypad-only, and Check and Show Answer are enabled. keyMode makes the keypad reappear when
	 * the learner returns to the tab. The answers layout slides down by 100 scaled units, then the
	 * mode panel and keypad fade in; reset fades out and is hidden.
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
		
		viewAnimation.alphaAnimation(reset, 1.0f, 0.0f, 500, 0);
		viewAnimation.transObject(answersLayoutMode, 0, MkWidgetUtil.getDpAsPerResolutionX(100), "translationY", 500, 1200);
		viewAnimation.alphaAnimation(findViewById(R.id.modeLayout), 0.0f, 1.0f, 500, 1700);
		viewAnimation.alphaAnimation(keypadCard, 0.0f, 1.0f, 500, 1700);
		// Scrolls to the bottom after one second so the newly shown panel comes into view.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				verticalScrollViewMode.fullScroll(View.FOCUS_DOWN);
				reset.setAlpha(0.0f);
				reset.setVisibility(View.INVISIBLE);
						
			}
		}, 1000);
		

	}

	/********Key Board********/
	public void disableEnableKeyBoard(boolean isEnable) {
		
		
		// Enables or disables all thirteen keys. Their listeners stay bound, so the keypad writes
		// to the same field again once it is re-enabled.
		for (int i = 0; i < keboard_key.length; i++) {
			keboard_key[i].setEnabled(isEnable);
		}
	}
	/********Key Board********/
	
	/********Mode Evaluation********/
	
	public void evaluateFrequency() {
		// Grades the frequency field as an exact string match with frequencyAnswer. On a match it
		// locks the field, moves to the mode stage, slides the answers layout from 100 to 170
		// scaled units, reveals the mode row and binds the keypad to modeValue[0]. Otherwise it
		// shows a hint and locks Check, the field and the keypad until the hint is tapped.
		showAnsMode.setEnabled(true);
		checkMode.setEnabled(true);
		
		if (modeValue[1].getText().toString().equals(frequencyAnswer)) {
			findViewById(R.id.modeLayout).clearAnimation();
			modeValue[1].setEnabled(false);
			modeValue[1].setFocusable(false);
			
			frequencyClick = false;
			modeClick = true;
			frequencyResult.setTextColor(Color.WHITE);
			modeValue[1].setTag("checked");
			frequencyResultback.setBackgroundColor(Color.parseColor("#00B44B"));
			frequencyClick = false;
			findViewById(R.id.frequencyValueBack).setBackgroundColor(
					Color.parseColor("#00B44B"));
			viewAnimation.transObject(answersLayoutMode, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(170), "translationY", 500, 1200);
			viewAnimation.alphaAnimation(findViewById(R.id.modeLay), 0.0f, 1.0f, 500, 1700);
			for (int i = 0; i < keyboardId.length; i++) {
				
				keboard_key[(i)].setOnTouchListener(new KeyboardClass(keboard_key, modeValue[0],ctx));

			}
			
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					verticalScrollViewMode.fullScroll(View.FOCUS_DOWN);
					reset.setAlpha(0.0f);
					reset.setVisibility(View.INVISIBLE);
							
				}
			}, 1000);
			
		} else {
			findViewById(R.id.modeLayout).clearAnimation();

			
		
			viewAnimation.alphaAnimation(findViewById(R.id.frequencyfeedback), 0.0f, 1.0f, 500, 500);
			
			frequencyResult.setTextColor(Color.WHITE);
			frequencyResult.setText(getContext().getString(R.string.hintFrequency));
			findViewById(R.id.frequencyValueBack).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			 
			frequencyResultback.setBackground(MediaHelper
					.createColoredRoundButtonDrawable("#E13400", "#E13400", 10));
			disableEnableKeyBoard(false);
			checkMode.setEnabled(false);
			modeValue[1].setEnabled(false);
			// Tapping the hint greys the field again and hides the hint through hideFeedback,
			// which re-enables the keypad; then Check and the field are unlocked.
			findViewById(R.id.frequencyfeedback).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							findViewById(R.id.frequencyValueBack).setBackground(
									MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
							hideFeedback((RelativeLayout) findViewById(R.id.frequencyfeedback));
							checkMode.setEnabled(true);
							modeValue[1].setEnabled(true);
						}
					});
		}
	}
	
	
	/**
	 * Checks fields 0 to 4 against meanvalueArray and colours each background as right or wrong.
	 * The stage advances only when all five match. Accepted fields are disabled and tagged
	 * checked, the second evaluation row slides in, and the keypad moves to field 5. Any mismatch
	 * leaves the stage open for another try.
	 */
	public void evaluateMean1() {
		
		
		boolean isCorrect = true;
		
		   for(int i=0;i<5;i++)
		{
				
			if(editTextMean[i].getText().toString().equals(meanvalueArray[i]))
			{
				editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			}
			else
			{
				editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
				editTextMean[i].getText().toString();
				isCorrect = false;
				
			}
			
		}
		if(isCorrect)
		{
			meanEval1 = false;
			meanEval2 = true;
			for(int i = 0; i<5 ;i++)
			{
				editTextMean[i].setEnabled(false);
				editTextMeanBack[i].setTag("checked");
				editTextMeanBack[i].setFocusable(false);
			}
			
			
			viewAnimation.transObject(findViewById(R.id.answersLayoutMean), MkWidgetUtil.getDpAsPerResolutionX(180), MkWidgetUtil.getDpAsPerResolutionX(300), "translationY", 500, 1400);
			viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay2), 0.0f, 1.0f, 500, 1900);
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
							
				}
			}, 1000);
			editTextMean[5].setOnTouchListener(this);
			editTextMean[5].requestFocus();
			callEnterValueInEditText(editTextMean[5]);
		}
	}
	
	/**
	 * Field 5 must equal meanvalueArray[5]. On a match the field locks, the keypad moves to field
	 * 6 and the third row appears; otherwise the field gets the error colour and the stage stays
	 * open.
	 */
	public void evaluateMean2() {
		String mean2EditTextval = editTextMean[5].getText().toString();
		
		if(mean2EditTextval.equals(meanvalueArray[5]))
		{
			meanEval2 = false;
			meanEval3 = true;
			editTextMeanBack[5].setTag("checked");
			editTextMean[5].setEnabled(false);
			editTextMean[5].setFocusable(false);
			
			callEnterValueInEditText(editTextMean[6]);
			editTextMean[6].setOnTouchListener(this);
			
			editTextMeanBack[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			
			viewAnimation.transObject(findViewById(R.id.answersLayoutMean), MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(440), "translationY", 500, 1400);
			viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay3), 0.0f, 1.0f, 500, 1900);
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
							
				}
			}, 1000);
		}
		else
		{
			editTextMeanBack[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
		}
	}

	/**
	 * Last mean stage. A match on field 6 clears keyMean and meanEval3, which leaves the Check
	 * dispatcher nothing to run. It then fades out the working and the keypad and fades in the
	 * answer panel.
	 */
	public void evaluateMean3() {
		
		String mean3EditTextval = editTextMean[6].getText().toString();
		
		if(mean3EditTextval.equals(meanvalueArray[6]))
		{
			keyMean = false;
			meanEval3 = false;
			editTextMeanBack[6].setTag("checked");
			editTextMean[6].setEnabled(false);
			editTextMeanBack[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			
			viewAnimation.alphaAnimation(findViewById(R.id.answersLayoutMean), 1.0f, 0.0f, 500, 1000);
			viewAnimation.alphaAnimation(findViewById(R.id.meanAnswerLay), 0.0f, 1.0f, 500, 1000);
			viewAnimation.alphaAnimation(findViewById(R.id.keypadCard), 1.0f, 0.0f, 500, 1000);
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
							
				}
			}, 1000);
			disableEnableKeyBoard(false);
		}
		else
		{
			editTextMeanBack[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
		}
		
	}
	
	/**
	 * Both spinners must show the expected labels, compared by the selected item's text. On
	 * success each spinner is replaced by a text label, the keypad appears, all seven mean fields
	 * become keypad-only and the keypad is bound to field 0. On failure each spinner is coloured
	 * on its own, so a right numerator is marked correct even when the denominator is wrong.
	 */
	public void evaluateMeanFormula() {
		
		
		showAnsMean.setEnabled(true);
		checkMean.setEnabled(true);
		
		if(spinnerNumerator.getSelectedItem().toString().equals(spinnerNumeratorText)
		  	  && spinnerDenominator.getSelectedItem().toString().equals(spinnerDenominatorText))
		{
			meanFormula = false;
			meanEval1 = true;
		
			spinnerNumerator.setEnabled(false);
			spinnerDenominator.setEnabled(false);
			
			callEnterValueInEditText(editTextMean[0]);
			findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			findViewById(R.id.spinnerNumeratorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
			findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			findViewById(R.id.spinnerDenominatorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
			
			viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(180), "translationY", 500, 1200);
			viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay1), 0.0f, 1.0f, 500, 1700);
			viewAnimation.alphaAnimation(keypadCard, 0.0f, 1.0f, 500, 1700);
			keypadCard.setVisibility(View.VISIBLE);
			keyMean = true;
			spinnerNumerator.setVisibility(View.GONE);
			spinnerDenominator.setVisibility(View.GONE);
			
			findViewById(R.id.spinnerNumeratorValue).setVisibility(View.VISIBLE);
			findViewById(R.id.spinnerDenominatorValue).setVisibility(View.VISIBLE);
			
			((TextView)findViewById(R.id.spinnerNumeratorValue)).setText(spinnerNumeratorText);
			((TextView)findViewById(R.id.spinnerDenominatorValue)).setText(spinnerDenominatorText);
			
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
							
				}
			}, 1000);
			
			for (int i = 0; i < editTextMean.length; i++) {
				editTextMean[i].setInputType(InputType.TYPE_NULL);
				editTextMean[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
				editTextMean[i].setTextIsSelectable(true);
				editTextMean[i].setOnTouchListener(this);
			}
			editTextMean[0].requestFocus();
			editTextMean[0].setCursorVisible(true);
		
		}
		else
		{
			if(spinnerNumerator.getSelectedItem().toString().equals(spinnerNumeratorText))
			{
				findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			}
			else
			{
				findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			}
			findViewById(R.id.spinnerNumeratorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
			
			if(spinnerDenominator.getSelectedItem().toString().equals(spinnerDenominatorText))
			{
				findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			}
			else
			{
				findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			}
			findViewById(R.id.spinnerDenominatorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
		}
	}
	
	/**
	 * medianvalueArray holds the ordered data to be typed into fields 0 to 14, and all fifteen
	 * must match. Its 8th entry, index 7, is "32", the value evaluateMedian3 expects, because for
	 * 15 values the middle position is (15 + 1) / 2 = 8.
	 */
	public void evaluateMedian1() {
		String[] medianvalueArray={"29","29","29","32","32","32","32","32","32","33","33","39","39","39","41"};

		boolean isCorrect = true;
		
		   for(int i=0;i<15;i++)
		{
				
			if(editTextMedian[i].getText().toString().equals(medianvalueArray[i]))
			{
				editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			}
			else
			{
				editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
				isCorrect = false;
				
			}
			
		}
		// On success the fields lock, the answers layout slides to 80 scaled units, the count row
		// appears and the keypad moves to field 15. firstTapMedian is cleared so opening the tab
		// later no longer pulls the keypad back to field 0.
		if(isCorrect)
		{
			medianEval1 = false;
			medianEval2 = true;
			for(int i = 0; i<15 ;i++)
			{
				editTextMedian[i].setEnabled(false);
				editTextMedianBack[i].setTag("checked");
				editTextMedianBack[i].setFocusable(false);
			}
			
			viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(80), "translationY", 500, 1200);
			viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation2), 0.0f, 1.0f, 500, 1700);
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
							
				}
			}, 1000);
			callEnterValueInEditText(editTextMedian[15]);
			editTextMedian[15].requestFocus();
			editTextMedian[15].setOnTouchListener(this);
			firstTapMedian = false;
		}
	}
	
	/**
	 * Field 15 must read "15", the number of values entered in the first stage; the comparison
	 * goes through SpriteHelper.isTextEqual.
	 */
	public void evaluateMedian2() {
		if(SpriteHelper.isTextEqual(editTextMedian[15], "15"))
		{
			medianEval2 = false;
			medianEval3 = true;
			editTextMedianBack[15].setTag("checked");
			editTextMedian[15].setEnabled(false);
			editTextMedian[15].setFocusable(false);
			
			callEnterValueInEditText(editTextMedian[16]);
			editTextMedian[16].requestFocus();
			editTextMedian[16].setOnTouchListener(this);
			editTextMedianBack[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			
			viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(220), "translationY", 500, 1400);
			viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation3), 0.0f, 1.0f, 500, 1900);
			postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
							
				}
			}, 1000);
		}
		else
		{
			editTextMedianBack[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
		}
	}

	/**
	 * Finishing needs both the middle value "32" in field 16 and the "8th" spinner choice;
	 * otherwise each one is coloured on its own. Finishing clears keyMedian, replaces the spinner
	 * with a fixed "8th" label, and swaps the working and keypad for the answer and conclusion.
	 */
	public void evaluateMedian3() {
		
		boolean val3 = SpriteHelper.isTextEqual(editTextMedian[16], "32");
        String dropDownSelect = spinnerMedian.getSelectedItem().toString();
		
		if(val3 && dropDownSelect.equals("8th"))
		{
			medianEval3 = false;
			keyMedian = false;
			
			
			spinnerMedian.setVisibility(View.GONE);
			
			((TextView)findViewById(R.id.spinnerMiddleText)).setText("8th");
			findViewById(R.id.spinnerMiddleText).setVisibility(View.VISIBLE);
			editTextMedian[16].setEnabled(false);
			editTextMedianBack[16].setTag("checked");
			editTextMedianBack[16].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			viewAnimation.alphaAnimation(keypadCard, 1.0f, 0.0f, 500, 1000);
			viewAnimation.alphaAnimation(answersLayoutMedian, 1.0f, 0.0f, 500, 1000);
			viewAnimation.alphaAnimation(findViewById(R.id.medianAnswer), 0.0f, 1.0f, 500, 1000);
			viewAnimation.alphaAnimation(findViewById(R.id.conclusion), 0.0f, 1.0f, 500, 1000);
			
			disableEnableKeyBoard(false);
			// The working layout and the keypad are hidden right away, without waiting for their
			// fades.
			answersLayoutMedian.clearAnimation();
			answersLayoutMedian.setVisibility(View.INVISIBLE);
			keypadCard.setVisibility(View.INVISIBLE);
			 postThreadDelayed(new Runnable() {
					
					@Override
					public void run() {
						verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
								
					}
				}, 1000);
		}
		else{
			if(val3)
			{
				editTextMedianBack[16].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			}
			else
			{
				editTextMedianBack[16].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			}
			if(dropDownSelect.equals("8th"))
			{
				findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			}
			else
			{
				findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			}
		}
	}
	
	/********Mode Evaluation********/
	public void evaluateMode() {
		
		
		// Grades modeValue[0] as an exact match with modeAnswer. A match locks the field, ends the
		// mode tab by setting meanFormClick, fades in the conclusion and removes the keypad. A
		// miss shows the mode hint and locks input until the hint is tapped, as in
		// evaluateFrequency.
		showAnsMode.setEnabled(true);
		checkMode.setEnabled(true);
		
		
		if (modeValue[0].getText().toString().equals(modeAnswer)) {
			keyMode = false;
			modeValue[0].setEnabled(false);
			modeValue[0].setFocusable(false);
			modeValue[0].setTag("checked");
			modeClick = false;
			meanFormClick = true;
			modeResult.setTextColor(Color.WHITE);
			findViewById(R.id.modeValueBack).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			viewAnimation.alphaAnimation(findViewById(R.id.conclusionMode), 0.0f, 1.0f, 500, 1000);
			
			viewAnimation.alphaAnimation(keypadCard, 1.0f, 0.0f, 500, 500);
			viewAnimation.alphaAnimation(answersLayoutMode, 1.0f, 0.0f, 500, 500);
			disableEnableKeyBoard(false);
		} else {
			 
			viewAnimation.alphaAnimation(findViewById(R.id.modefeedback), 0.0f, 1.0f, 500, 500);
			modeResult.setTextColor(Color.WHITE);
			modeResult.setText(getContext().getString(R.string.hintMode));
			findViewById(R.id.modeValueBack).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
			moderesultBack.setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#E13400", "#E13400", 10));
			disableEnableKeyBoard(false);
			checkMode.setEnabled(false);
			modeValue[0].setEnabled(false);
			findViewById(R.id.modefeedback).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							findViewById(R.id.modeValueBack).setBackground(
									MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
							hideFeedback((RelativeLayout) findViewById(R.id.modefeedback));
							checkMode.setEnabled(true);
							modeValue[0].setEnabled(true);
						}
					});

		}
	}
	/********Mode Evaluation********/
	
	/********Hide Feedback********/
	public void hideFeedback(RelativeLayout relativeLayout) {

		// Closes a hint and re-enables Check and Show Answer on the mode and mean tabs, plus the
		// whole keypad; the median buttons are left as they are. The caller restores the field
		// itself.
		disposeAll();
		relativeLayout.clearAnimation();
		relativeLayout.setVisibility(View.INVISIBLE);
		showAnsMode.setEnabled(true);
		checkMode.setEnabled(true);
		showAnsMean.setEnabled(true);
		checkMean.setEnabled(true);
		disableEnableKeyBoard(true);

	}
	
	/**
	 * Handles every button and tab tap by view id. A Check button first switches to its pressed
	 * background. A tab hides all panels through changeColor, shows its own panel, and shows or
	 * hides the keypad according to that tab's key flag.
	 */
	public class ToolsTouchListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v) {

			switch (v.getId()) 
			{
			
				case R.id.reset:
					// The reset button gets a highlight border before the graph is cleared.
					mathUtilObj.setBorderedBackground(v, 0, highltColor, 1, 16);
					resetScreen();
					break;
					
				case R.id.checkMean :
					checkMean.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FF9800", "#FF9800", 180));
					meanTabCheckClick();
					break;

				case R.id.checkMode :
					checkMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FF9800", "#FF9800", 180));
					modeTabCheckClick();
					break;
					
				case R.id.checkMedian :
					checkMedian.setBackground(MediaHelper.createColoredRoundButtonDrawable("#FF9800", "#FF9800", 180));
					medianTabCheckClick();
					break;
					
				case R.id.showAnsMean :
					showAnsMean.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
					meanTabShowAnsClick();
					break;
					
				case R.id.showAnsMedian :
					showAnsMedian.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
					medianTabShowAnsClick();
					break;

				case R.id.showAnsMode :
					showAnsMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
					modeTabShowAnsClick();
					break;
					
				case R.id.meanTab :
					
					// The mean buttons are wired when this tab is opened, so they cannot fire
					// before the tab has been seen.
					checkMean.setOnClickListener(tools);
					showAnsMean.setOnClickListener(tools);
					changeColor(v);
					
					findViewById(R.id.meanParentLayout).setVisibility(View.VISIBLE);
					meanTab.setTextColor(Color.parseColor("#FFD54F"));
					findViewById(R.id.meanTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));
					
					if(keyMean)
					{
						keypadCard.clearAnimation();
						disableEnableKeyBoard(true);
						keypadCard.setVisibility(View.VISIBLE);
					}
					else
					{
						keypadCard.clearAnimation();
						disableEnableKeyBoard(false);
						keypadCard.setVisibility(View.INVISIBLE);
					}
					
					break;
					
				case R.id.medianTab :
					
					changeColor(v);
					checkMedian.setOnClickListener(tools);
					showAnsMedian.setOnClickListener(tools);
					findViewById(R.id.medianParentLayout).setVisibility(View.VISIBLE);
					medianTab.setTextColor(Color.parseColor("#FFD54F"));
					findViewById(R.id.medianTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));
					if(keyMedian)
					{
						keypadCard.clearAnimation();
						disableEnableKeyBoard(true);
						keypadCard.setVisibility(View.VISIBLE);
					}
					else
					{
						keypadCard.clearAnimation();
						disableEnableKeyBoard(false);
						keypadCard.setVisibility(View.INVISIBLE);
					}
					// Until the first median stage is passed, opening this tab binds the keypad to
					// median field 0, replacing any binding left by another tab.
					if(firstTapMedian)
					{
						callEnterValueInEditText(editTextMedian[0]);
					}
					break;
					
				case R.id.modeTab :
					changeColor(v);
					
					findViewById(R.id.modeParentLayout).setVisibility(View.VISIBLE);
					modeTab.setTextColor(Color.parseColor("#FFD54F"));
					findViewById(R.id.modeTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));
					
					if(keyMode)
					{
						keypadCard.clearAnimation();
						disableEnableKeyBoard(true);
						keypadCard.setVisibility(View.VISIBLE);
					}
					else
					{
						keypadCard.clearAnimation();
						disableEnableKeyBoard(false);
						keypadCard.setVisibility(View.INVISIBLE);
					}
					
					break;
			}

		}

	}
	
	/**
	 * Maps a tap on an icon to insertLine and a tap on a row to contentLayoutRemoval, each with a
	 * zero-based row index.
	 */
	public class IconsTouchListener implements View.OnClickListener {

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
			}
		}

	}

	/**
	 * Makes the touched field the keypad target: other unchecked fields are greyed, this field's
	 * parent gets the focus colour, and all keys are bound to it. Returning true consumes the
	 * touch, so the EditText's own touch handling does not run. Only EditTexts register this
	 * listener, which the cast relies on.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		setFocusToEditIext();
		enterValue = (EditText) v;
		enterValue.requestFocus();
		((View) v.getParent()).setBackground(MediaHelper.createColoredRoundButtonDrawable("#03649c", "#03649c", 2));
		
		callEnterValueInEditText(enterValue);
		
		return true;
	}

	/**
	 * Fills in frequencyAnswer, adds it to the conclusion text, locks the field, and moves to the
	 * mode stage with the same slide and keypad binding as a correct evaluateFrequency.
	 */
	public void showAnswerFrequency() {
		modeValue[1].setFocusable(false);
		modeValue[1].setEnabled(false);
		modeValue[1].setText(frequencyAnswer);
		frequencyResult.setTextColor(Color.WHITE);
		modeValue[1].setTag("checked");
		frequencyClick = false;
		modeClick = true;
		modeValue[1].setEnabled(false);
		
		for (int i = 0; i < keyboardId.length; i++) {
			 
			keboard_key[(i)].setOnTouchListener(new KeyboardClass(keboard_key, modeValue[0],ctx));

		}
		frequencyResult.setText(getContext().getString(
				R.string.frequencyConclusion) + frequencyAnswer);
		findViewById(R.id.frequencyValueBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
		viewAnimation.transObject(answersLayoutMode, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(170), "translationY", 500, 1200);
		viewAnimation.alphaAnimation(findViewById(R.id.modeLay), 0.0f, 1.0f, 500, 1700);
		 
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				verticalScrollViewMode.fullScroll(View.FOCUS_DOWN);
			}
		}, 1000);
		
	}

	/**
	 * Fills in modeAnswer and finishes the mode tab the same way a correct evaluateMode does,
	 * including clearing keyMode so the keypad stays hidden.
	 */
	public void showAnswerMode() {
		modeValue[0].setFocusable(false);
		modeValue[0].setEnabled(false);
		modeValue[0].setTag("checked");
		meanFormClick = true;
		modeClick = false;
		modeValue[0].setText(modeAnswer);
		modeResult.setTextColor(Color.WHITE);
		
		viewAnimation.alphaAnimation(findViewById(R.id.conclusionMode), 0.0f, 1.0f, 500, 1000);
		
		disableEnableKeyBoard(false);
		
		findViewById(R.id.modeValueBack).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
		viewAnimation.alphaAnimation(keypadCard, 1.0f, 0.0f, 500, 500);
		viewAnimation.alphaAnimation(answersLayoutMode, 1.0f, 0.0f, 500, 500);
		keyMode = false;
	}
	
	/**
	 * Fills fields 0 to 4 from meanvalueArray, marks them accepted, and opens the second mean
	 * stage with the keypad on field 5.
	 */
	public void showMean1() {
		
		meanEval1 = false;
		meanEval2 = true;
		  for(int i = 0; i<5 ;i++)
			{
			  editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
				editTextMeanBack[i].setTag("checked");
				editTextMean[i].setEnabled(false);
				editTextMean[i].setText(meanvalueArray[i]);
				editTextMean[i].setFocusable(false);
			}
		
		viewAnimation.transObject(findViewById(R.id.answersLayoutMean), MkWidgetUtil.getDpAsPerResolutionX(180), MkWidgetUtil.getDpAsPerResolutionX(300), "translationY", 500, 1400);
		
		viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay2), 0.0f, 1.0f, 500, 1900);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
			}
		}, 1000);
		editTextMean[5].setOnTouchListener(this);
		callEnterValueInEditText(editTextMean[5]);
	}
	
	/**
	 * Fills and locks field 5, makes field 6 keypad-only, opens the third stage and binds the
	 * keypad to field 6.
	 */
	public void showMean2() {
		meanEval2 = false;
		meanEval3 = true;
		editTextMean[5].setText(meanvalueArray[5]);
		editTextMeanBack[5].setTag("checked");
		editTextMeanBack[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
		editTextMean[5].setEnabled(false);
		editTextMean[6].setInputType(InputType.TYPE_NULL);
		editTextMean[6].setRawInputType(InputType.TYPE_CLASS_TEXT);
		editTextMean[6].setTextIsSelectable(true);
		
		editTextMean[5].setFocusable(false);
		
		viewAnimation.transObject(findViewById(R.id.answersLayoutMean), MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(440), "translationY", 500, 1400);
		viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay3), 0.0f, 1.0f, 500, 1900);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
			}
		}, 1000);
		editTextMean[6].setOnTouchListener(this);
		editTextMean[6].requestFocus();
		callEnterValueInEditText(editTextMean[6]);
	}
	
	/**
	 * Fills field 6 and finishes the mean tab the same way a correct evaluateMean3 does.
	 */
	public void showMean3() {
		keyMean = false;
		meanEval3 = false;
		editTextMean[6].setText(meanvalueArray[6]);
		
		editTextMeanBack[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
		
		
		
		editTextMean[6].setEnabled(false);
		editTextMeanBack[6].setTag("checked");
		
		viewAnimation.alphaAnimation(findViewById(R.id.meanAnswerLay), 0.0f, 1.0f, 500, 1000);
		viewAnimation.alphaAnimation(findViewById(R.id.answersLayoutMean), 1.0f, 0.0f, 500, 1000);
		viewAnimation.alphaAnimation(findViewById(R.id.keypadCard), 1.0f, 0.0f, 500, 1000);
		
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
			}
		}, 1000);
		disableEnableKeyBoard(false);
		
	}
	
	/**
	 * Skips the spinners: the expected formula labels replace them, and the first evaluation stage
	 * is set up as a correct evaluateMeanFormula would, with the keypad bound to field 0.
	 */
	public void showMeanFormula() {
		
		meanFormula = false;
		meanEval1 = true;
		
		keyMean = true;
		spinnerNumerator.setVisibility(View.GONE);
		spinnerDenominator.setVisibility(View.GONE);
		findViewById(R.id.spinnerNumeratorValue).setVisibility(View.VISIBLE);
		findViewById(R.id.spinnerDenominatorValue).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.spinnerNumeratorValue)).setText(spinnerNumeratorText);
		((TextView)findViewById(R.id.spinnerDenominatorValue)).setText(spinnerDenominatorText);
	
		
		findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
		findViewById(R.id.spinnerNumeratorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
		findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
		findViewById(R.id.spinnerDenominatorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
		
	
		viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(180), "translationY", 500, 1200);
	
		viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay1), 0.0f, 1.0f, 500, 1700);
		viewAnimation.alphaAnimation(keypadCard, 0.0f, 1.0f, 500, 1000);
		keypadCard.setVisibility(View.VISIBLE);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
						
			}
		}, 1000);
		
		for (int i = 0; i < editTextMean.length; i++) {
			editTextMean[i].setInputType(InputType.TYPE_NULL);
			editTextMean[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
			editTextMean[i].setTextIsSelectable(true);
			editTextMean[i].setOnTouchListener(this);
		}
		editTextMean[0].requestFocus();
		callEnterValueInEditText(editTextMean[0]);
		
	}
	
	/**
	 * Uses the same fifteen ordered values as evaluateMedian1, so the two arrays must stay in
	 * step.
	 */
	public void showMedian1() {
		String[] medianvalueArray={"29","29","29","32","32","32","32","32","32","33","33","39","39","39","41"};
				
		medianEval1 = false;
		medianEval2 = true;
		firstTapMedian = false;
		for(int i = 0; i<15 ;i++)
		{
			editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
			editTextMedian[i].setEnabled(false);
			editTextMedian[i].setText(medianvalueArray[i]);
			editTextMedianBack[i].setTag("checked");
			editTextMedianBack[i].setFocusable(false);
		}
		 
		 viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(80), "translationY", 500, 1200);
		 viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation2), 0.0f, 1.0f, 500, 1700);
		 postThreadDelayed(new Runnable() {
			 
			 @Override
			 public void run() {
				 verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
				 
			 }
		 }, 1000);
		 callEnterValueInEditText(editTextMedian[15]);
		 editTextMedian[15].requestFocus();
		 editTextMedian[15].setOnTouchListener(this);
	}
	
/**
 * Writes "15", the count evaluateMedian2 accepts, then opens the third stage with the keypad on
 * field 16.
 */
public void showMedian2() {
	medianEval2 = false;
	medianEval3 = true;
	editTextMedian[15].setText("15");
	editTextMedianBack[15].setTag("checked");
	editTextMedianBack[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
	editTextMedian[15].setEnabled(false);
	editTextMedian[15].setFocusable(false);
	
	callEnterValueInEditText(editTextMedian[16]);
	editTextMedian[16].requestFocus();
	editTextMedian[16].setOnTouchListener(this);
	
	viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(220), "translationY", 500, 1400);
	viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation3), 0.0f, 1.0f, 500, 1900);
	postThreadDelayed(new Runnable() {
		
		@Override
		public void run() {
			verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
		}
	}, 1000);
	editTextMedian[16].setOnTouchListener(this);
	editTextMedian[16].requestFocus();
	
}

/**
 * Writes "32" and "8th", the pair evaluateMedian3 accepts, and finishes the median tab; the
 * spinner is disabled as well as hidden.
 */
public void showMedian3() {
	medianEval3 = false;
	keyMedian = false;
	editTextMedian[16].setText("32");
	((TextView)findViewById(R.id.spinnerMiddleText)).setText("8th");
	findViewById(R.id.spinnerMiddleText).setVisibility(View.VISIBLE);
	
	spinnerMedian.setEnabled(false);
	spinnerMedian.setVisibility(View.GONE);
	editTextMedian[16].setEnabled(false);
	
	editTextMedianBack[16].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
	findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
	editTextMedianBack[16].setTag("checked");
	disableEnableKeyBoard(false);
	viewAnimation.alphaAnimation(answersLayoutMedian, 1.0f, 0.0f, 500, 1000);
	viewAnimation.alphaAnimation(keypadCard, 1.0f, 0.0f, 500, 1000);
	viewAnimation.alphaAnimation(findViewById(R.id.medianAnswer), 0.0f, 1.0f, 500, 1000);
	viewAnimation.alphaAnimation(findViewById(R.id.conclusion), 0.0f, 1.0f, 500, 1000);
	keypadCard.setVisibility(View.INVISIBLE);
	postThreadDelayed(new Runnable() {
		
		@Override
		public void run() {
			verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
		}
	}, 1000);
}


}
