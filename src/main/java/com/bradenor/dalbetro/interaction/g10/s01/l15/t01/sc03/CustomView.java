/*
 * Builds a playing-card probability activity: after an intro panel, the learner picks suits and
 * card ranks and enters a trial count on an on-screen keypad. The view then draws that many random
 * cards from 52, lists each outcome and compares the experimental probability with the theoretical
 * one. The event is held in shared fields: selSuitArr and selCardArr are expanded by setInputProb
 * into a 52-entry table, and findInputCases samples against it before populateOutputText and
 * populateOutputList render the results. Inner listener classes move the screen between selection,
 * running and reset, and resetInput restores the starting selection.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l15.t01.sc03;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;
import app.helpers.EditTextUtil;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import compat.ResourceAccess;

public class CustomView extends MSView {
	/**
	 * Context used for inflation, system services, resources and the styled-text helpers; it is
	 * set in the constructor before any other setup runs.
	 */
	public Context ctx = null;
	// canvas requests
	public ViewFactory canvasObj;
	/**
	 * Helper singleton used for every styled text, bordered or rounded background, text editing
	 * and decimal formatting call in this view.
	 */
	public WidgetHelper mathUtilObj;
	/**
	 * Panel holding the custom digit keypad; it is faded in when the trials field is touched and
	 * faded out on Enter.
	 */
	public RelativeLayout keypadPanel;
	/**
	 * cardNoLayout is the tap target that opens the number-selection overlay selNoLayout.
	 */
	public RelativeLayout cardNoLayout, selNoLayout;
	/**
	 * Output columns: trialNoLayout shows trial numbers and outcomeNoLayout shows the drawn card,
	 * one row per trial.
	 */
	public RelativeLayout trialNoLayout, outcomeNoLayout ;
	//top panel objects
	public ImageView[] imgVwSelSuitArr, imgVwSelOptionArr;
	//suits
	public boolean[] selSuitArr;
	//cards
	public TextView[] txtVwSelCardArr;
	/**
	 * Inclusive card indices of the chosen range in range mode; -1 means that end is not set yet.
	 */
	public int maxCardRange, minCardRange;
	/**
	 * One flag per rank, index 0 for A through 12 for K, matching txtVwSelCardArr and the rank
	 * part of a 0..51 card value.
	 */
	public boolean[] selCardArr;
	//No. of trials
	public EditText edtTxtNoTrials;
	/**
	 * Radio option labels; index 0 is pick values, 1 is a range and 2 is all values, matching
	 * selNoType.
	 */
	public TextView[] txtVwSelOptionArr;
	/**
	 * imgVwSelNoBg is the backdrop behind the selection overlay; touching it closes the overlay.
	 */
	public ImageView imgVwSelNoBg, imgVwStart, imgVwEnter;
	public TextView txtVwSelDone, txtVwInstTxt;
	//middle panel objects
	public final float DULL_ALPHA = .4f;
	/**
	 * txtVwCardNoArr are the small rank labels shown outside the overlay; keypadTxtVw holds keys 0
	 * to 9 at their own index and the minus key at index 10.
	 */
	public TextView[] txtVwCardNoArr, keypadTxtVw;
	public ImageView imgVwGo, imgVwBkSp, imgVwTryAgain;
	/**
	 * Colors for grid lines, card fill, highlighted card fill, card border and the trials field's
	 * idle border.
	 */
	public int cardBgColor, cardHlColor, cardStrokeColor, lineColor, edtTxtDefColor;

	/**
	 * Random card values from the last run, each 0..51; value / 13 is the suit index and value %
	 * 13 the rank index.
	 */
	public int[] outputValueArr;
	/**
	 * outputCases[i] is true when trial i hit the event; inputCasesArr has 52 flags, indexed suit
	 * * 13 + rank.
	 */
	public boolean[] outputCases, inputCasesArr;

	/**
	 * Instruction text for each selection mode, indexed like selNoType and filled in setTextFonts.
	 */
	public String[] instText;
	public Typeface fontTypeFace;
	/**
	 * cursorPos is the insertion point passed to and returned from the helper's insert and delete
	 * calls.
	 */
	public int edtTxtHlColor, cursorPos;
	/**
	 * Copy of the trials text after each edit.
	 */
	public String modStr;
	/**
	 * selVwId is the marker being dragged (0 left, 1 right) or -1 when the touch missed both
	 * markers.
	 */
	public int selVwId, selNoType; //0 -> selected values, 1 -> range of values, 2 -> all values
	//seekbar
	public ImageView[] imgVwMarker;
	/**
	 * Left x positions of the two range markers; they stay multiples of BLOCK_SIZE, and the left
	 * one is kept below the right one.
	 */
	public float[] xvalMarker;
	/**
	 * Shared top y of both markers, used for hit testing in isMarkerTouched.
	 */
	public float yvalMarker;
	/**
	 * Width of one card cell in the range strip; marker x divided by it gives a card index.
	 */
	public final int BLOCK_SIZE;
	public int textColor;
	private RelativeLayout rootContainer;
	
	
	/**
	 * Order matters: declareParams must run first because the keypad, grid and font setup read the
	 * views and colors it assigns.
	 */
	public CustomView(Context context) {
		super(context);

		// BLOCK_SIZE is final, so it is assigned here, before declareParams reads it for the
		// marker positions.
		BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);
		this.ctx = context;
		// The inflated layout is added as the only child, so later findViewById calls search
		// inside it.
		rootContainer = (RelativeLayout) ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g10_s01_l15_t01_sc03, null);
		addView(rootContainer);
		
		// initGrid(13) draws an empty 13-row grid before any trials have been run.
		declareParams();
		initKaypad();
		initGrid(13);
		setTextFonts();

		// Plays the intro narration and asks the media helper to redraw once setup is done.
		MediaHelper.playAudio("cbse_g10_s01_l15_1_03a");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Looks up the views, attaches listeners, and sets the starting state: only the first suit
	 * selected, no cards, pick-values mode, and Done, Go and Try Again disabled.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		// Starts with only the first suit chosen; checkUncheckSuit then keeps at least one suit
		// chosen.
		selSuitArr = new boolean[] {true, false, false, false};

		keypadPanel = (RelativeLayout) findViewById(R.id.keypadPanel);
		selNoLayout = (RelativeLayout) findViewById(R.id.selectNoLayout);
		trialNoLayout = (RelativeLayout) findViewById(R.id.trialNoLayout);
		outcomeNoLayout = (RelativeLayout) findViewById(R.id.outcomeNoLayout);

		cardNoLayout = (RelativeLayout) findViewById(R.id.cardNumbersLayout);
		// A click opens the number-selection overlay through ToolsClickListener.
		cardNoLayout.setOnClickListener(new ToolsClickListener());

		imgVwSelNoBg = (ImageView) findViewById(R.id.imageViewSelNoBg);
		// Both the backdrop image and its layout get IconsTouchListener, so touches on the overlay
		// background are consumed instead of reaching the views beneath.
		imgVwSelNoBg.setOnTouchListener(new IconsTouchListener());
		
		View layoutSelNoBg = findViewById(R.id.layoutSelNoBg);
		layoutSelNoBg.setOnTouchListener(new IconsTouchListener());

		txtVwSelDone = (TextView) findViewById(R.id.textViewSelDone);
		txtVwSelDone.setOnTouchListener(new IconsTouchListener());
		// Done stays dimmed until at least one card is selected (see enableDisableDone).
		txtVwSelDone.setEnabled(false);
		txtVwSelDone.setAlpha(DULL_ALPHA);

		edtTxtNoTrials = (EditText) findViewById(R.id.editTextNoTrials);
		edtTxtNoTrials.setOnTouchListener(new EditTextTouchListener());
			
		imgVwStart = (ImageView) findViewById(R.id.imageViewStart);
		imgVwStart.setOnTouchListener(new IconsTouchListener());
		
		imgVwGo = (ImageView) findViewById(R.id.imageViewGo);
		imgVwGo.setOnTouchListener(new IconsTouchListener());
		// Go is enabled only by enableGoButton, once cards are chosen and a non-zero trial count
		// is set.
		imgVwGo.setEnabled(false);
		
		imgVwTryAgain = (ImageView) findViewById(R.id.imageViewTryAgain);
		imgVwTryAgain.setOnTouchListener(new IconsTouchListener());
		imgVwTryAgain.setEnabled(false);

		// Markers start on card cells 0 and 1 and stay hidden until range mode is chosen.
		xvalMarker = new float[] {0, BLOCK_SIZE};
		yvalMarker = MkWidgetUtil.getDpAsPerResolutionX(16);
		
		findViewById(R.id.canvasLayout).setOnTouchListener(new CanvasTouchListener());

		// Both markers share yvalMarker; only x changes while dragging.
		imgVwMarker = new ImageView[]{(ImageView) findViewById(R.id.imageViewMarker1), (ImageView) findViewById(R.id.imageViewMarker2)};
		for(int i=0; i<imgVwMarker.length; i++)
		{
			imgVwMarker[i].setVisibility(View.INVISIBLE);
			imgVwMarker[i].setX(xvalMarker[i]);
			imgVwMarker[i].setY(yvalMarker);
		}

		//suits
		int[] imgVwSelSuitIdArr = new int[] {R.id.imageViewSuit1, R.id.imageViewSuit2, R.id.imageViewSuit3, R.id.imageViewSuit4};
		imgVwSelSuitArr = new ImageView[4];
		for(int i=0; i<imgVwSelSuitIdArr.length; i++)
		{
			imgVwSelSuitArr[i] = (ImageView) findViewById(imgVwSelSuitIdArr[i]);
			imgVwSelSuitArr[i].setOnClickListener(new ToolsClickListener());
		}

		//number selection options
		int[] selTxtVwIdArr = new int[] {R.id.textViewSelOption1, R.id.textViewSelOption2, R.id.textViewSelOption3};
		int[] imgVwSelIdArr = new int[] {R.id.imageViewSelOption1, R.id.imageViewSelOption2, R.id.imageViewSelOption3};
		
		txtVwSelOptionArr = new TextView[3];
		imgVwSelOptionArr = new ImageView[3];
		for(int i=0; i<selTxtVwIdArr.length; i++)
		{
			txtVwSelOptionArr[i] = (TextView) findViewById(selTxtVwIdArr[i]);
			txtVwSelOptionArr[i].setOnClickListener(new ToolsClickListener());
			
			imgVwSelOptionArr[i] = (ImageView) findViewById(imgVwSelIdArr[i]);
			imgVwSelOptionArr[i].setOnClickListener(new ToolsClickListener());
		}

		//card numbers
		int[] cardNoIdArr = new int[] {
				R.id.textViewCardNo1, R.id.textViewCardNo2, R.id.textViewCardNo3, R.id.textViewCardNo4, R.id.textViewCardNo5,
				R.id.textViewCardNo6, R.id.textViewCardNo7, R.id.textViewCardNo8, R.id.textViewCardNo9, R.id.textViewCardNo10,
				R.id.textViewCardNo11, R.id.textViewCardNo12, R.id.textViewCardNo13};
		int[] selCardNoIdArr = new int[] {
				R.id.textViewSelCard1, R.id.textViewSelCard2, R.id.textViewSelCard3, R.id.textViewSelCard4, R.id.textViewSelCard5,
				R.id.textViewSelCard6, R.id.textViewSelCard7, R.id.textViewSelCard8, R.id.textViewSelCard9, R.id.textViewSelCard10,
				R.id.textViewSelCard11, R.id.textViewSelCard12, R.id.textViewSelCard13};
		String[] cardNoArr = new String[] {
				"A", "2", "3", "4", "5",
				"6", "7", "8", "9", "10",
				"J", "Q", "K"};
		// Each of the 13 cards gets a large overlay label and a small outside label; all start
		// unselected with the plain fill.
		txtVwSelCardArr = new TextView[13];
		selCardArr = new boolean[13];
		txtVwCardNoArr = new TextView[13];
		
		lineColor = Color.parseColor("#BDBDBD");
		cardBgColor = Color.parseColor("#FAFBFC");
		cardHlColor = Color.parseColor("#C8E6C9");
		cardStrokeColor = Color.parseColor("#E0E1E0");
		textColor = ResourceAccess.color(ctx, R.color.text_color);
		for(int i=0; i<selCardNoIdArr.length; i++)
		{
			txtVwSelCardArr[i] = (TextView) findViewById(selCardNoIdArr[i]);
			txtVwCardNoArr[i] = (TextView) findViewById(cardNoIdArr[i]);
			mathUtilObj.setBorderedBackground(txtVwSelCardArr[i], cardBgColor, cardStrokeColor, 1, 2);
			mathUtilObj.setStyledText(ctx, txtVwSelCardArr[i], cardNoArr[i], 24, 'B', true);
			// Only the first 12 small labels get text here; index 12 is skipped.
			if(i<12)
			{
				mathUtilObj.setStyledText(ctx, txtVwCardNoArr[i], cardNoArr[i], 14, 'B', true);
			}
			txtVwSelCardArr[i].setOnTouchListener(new IconsTouchListener());

			selCardArr[i] = false;
		}

		txtVwInstTxt = (TextView) findViewById(R.id.textViewSelNo2);

		// Backspace and Enter are routed to KeypadClickListener like the digit keys.
		imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);
		imgVwEnter = defineAndSetIVListener(R.id.imageViewEnter, 6, true);

		// Pick-values mode with no range set.
		selNoType = 0; minCardRange = -1; maxCardRange = -1;

		edtTxtDefColor = Color.parseColor("#A7A7A7");
		edtTxtHlColor = ResourceAccess.color(ctx, R.color.highlight_color);
		
		fontTypeFace = mathUtilObj.getStyledTypeface(ctx, 'R');

		mathUtilObj.setBorderedBackground((TextView) edtTxtNoTrials, Color.WHITE, edtTxtDefColor, 2, 2);
		mathUtilObj.setRoundedBackground(txtVwSelDone, Color.parseColor("#42BD41"), 32);
	}

	/**
	 * Handles clicks on the card-number area, the four suit icons and the three mode options; each
	 * maps its view id to a suit or mode index.
	 */
	public class ToolsClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Stops any narration on interaction.
			MediaHelper.releaseMainPlayer();
			int id = v.getId();
			switch (id) {
				case R.id.cardNumbersLayout:
					// Disables the trigger while the overlay is open and fades the overlay in only
					// if it is not already visible, so repeated taps do not replay the fade.
					cardNoLayout.setEnabled(false);
					txtVwSelDone.setEnabled(true);
					if(selNoLayout.getVisibility() != View.VISIBLE)
					{
						imgVwSelNoBg.setEnabled(true);
						AnimationUtil.fadeView(selNoLayout, 0, 1, 300, 0);
					}
					break;
				case R.id.imageViewSuit1:
					checkUncheckSuit(0);
					break;
				case R.id.imageViewSuit2:
					checkUncheckSuit(1);
					break;
				case R.id.imageViewSuit3:
					checkUncheckSuit(2);
					break;
				case R.id.imageViewSuit4:
					checkUncheckSuit(3);
					break;
				case R.id.textViewSelOption1:
				case R.id.imageViewSelOption1:
					checkUncheckNumber(0);
					break;
				case R.id.textViewSelOption2:
				case R.id.imageViewSelOption2:
					checkUncheckNumber(1);
					break;
				case R.id.textViewSelOption3:
				case R.id.imageViewSelOption3:
					checkUncheckNumber(2);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Edits the trials field one key at a time and keeps the 0 key enabled only when the field
	 * already has text.
	 */
	public class KeypadClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			//set edit text text
			int id = v.getId();
			switch (id) {
				case R.id.imageViewBckSp:
					// The helper removes the character before cursorPos and returns the new cursor
					// position.
					cursorPos = mathUtilObj.deleteChar(edtTxtNoTrials, cursorPos);
					modStr=edtTxtNoTrials.getText().toString();
					break;
				case R.id.imageViewEnter:
					// Enter hides the keypad and rechecks whether Go can be enabled.
					AnimationUtil.fadeView(keypadPanel, 1, 0, 300, 0);
					enableGoButton();
					break;
				default:
					int length = app.helpers.ViewHelper.textLength(edtTxtNoTrials);
					// Any other key is a digit: input is capped at 3 characters, so at most 999
					// trials can be entered.
					if(length < 3)
					{
						cursorPos = mathUtilObj.insertText(edtTxtNoTrials, ((TextView)v).getText().toString(), cursorPos);
						
						modStr = edtTxtNoTrials.getText().toString();
					}
					break;
			}

			// Enabling 0 only after a first digit stops leading zeros; for example 0 is disabled
			// on an empty field, but after typing 5 it can give 50.
			if(app.helpers.ViewHelper.textLength(edtTxtNoTrials) > 0)
			{
				keypadTxtVw[0].setEnabled(true);
				keypadTxtVw[0].setAlpha(1);
			}
			else
			{
				keypadTxtVw[0].setEnabled(false);
				keypadTxtVw[0].setAlpha(DULL_ALPHA);
			}
		}
	}

	/**
	 * Builds the 11 keypad keys with fixed size and touch feedback, then dims 0 (no leading zero)
	 * and minus (never enabled anywhere here).
	 */
	private void initKaypad() {
		int[] keypadTxtVwIdArr = new int[] {
				R.id.textViewKey0, R.id.textViewKey1, 
				R.id.textViewKey2, R.id.textViewKey3, 
				R.id.textViewKey4,	R.id.textViewKey5, 
				R.id.textViewKey6,	R.id.textViewKey7, 
				R.id.textViewKey8,	R.id.textViewKey9, 
				R.id.textViewKeyMinus};
		String[] keypadTxtArr = new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-"};

		keypadTxtVw = new TextView[keypadTxtVwIdArr.length];
		int keypadItemDim = MkWidgetUtil.getDpAsPerResolutionX(48);
		int keypadItemMargin = MkWidgetUtil.getDpAsPerResolutionX(8);
		for(int i=0; i<keypadTxtVwIdArr.length; i++)
		{
			keypadTxtVw[i] = defineAndSetTVListener(keypadTxtVwIdArr[i], 5, true);

			LinearLayout.LayoutParams keypadItemParams = new LinearLayout.LayoutParams(keypadItemDim, keypadItemDim);
			// Keys from index 3 on get a top margin; the first three do not.
			if(i > 2)
			{
				keypadItemParams.setMargins(0, keypadItemMargin, 0, 0);
			}
			keypadTxtVw[i].setLayoutParams(keypadItemParams);
			mathUtilObj.setStyledText(ctx, keypadTxtVw[i], keypadTxtArr[i], 21, 'R', true);
		}

		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(DULL_ALPHA);

		keypadTxtVw[10].setEnabled(false);
		keypadTxtVw[10].setAlpha(DULL_ALPHA);
	}

	/**
	 * Looks up a TextView, gives it touch feedback of the given type, and routes its clicks to the
	 * keypad or tools listener depending on the flag.
	 */
	private TextView defineAndSetTVListener(int id, int type, boolean keypad) {
		TextView tempTextView = (TextView) findViewById(id);
		tempTextView.setOnTouchListener(new TouchFeedbackListener(type));
		if(keypad) tempTextView.setOnClickListener(new KeypadClickListener());
		else tempTextView.setOnClickListener(new ToolsClickListener());
		return tempTextView;
	}

	/**
	 * Same as defineAndSetTVListener for ImageViews, with touch feedback attached through
	 * UiHelper.
	 */
	private ImageView defineAndSetIVListener(int id, int type, boolean keypad) {
		ImageView tempImageView = (ImageView) findViewById(id);
		androidx.appcompat.widget.UiHelper.setTouchFeedback(type, tempImageView);
		if(keypad) tempImageView.setOnClickListener(new KeypadClickListener());
		else tempImageView.setOnClickListener(new ToolsClickListener());
		return tempImageView;
	}
	
	/**
	 * Enables or disables every selection input while a run's results are shown and dims the three
	 * columns to 0.6 alpha when disabled.
	 */
	private void enableDisableView(boolean enable)
	{
		edtTxtNoTrials.setEnabled(enable);
		for(int i=0; i<imgVwSelOptionArr.length; i++)
		{
			imgVwSelOptionArr[i].setEnabled(enable);
			txtVwSelOptionArr[i].setEnabled(enable);
		}
		// Only cards at index 1 through 11 change here; the first and last cards keep their
		// current enabled state.
		for(int i=1; i<txtVwSelCardArr.length-1; i++)
		{
			txtVwSelCardArr[i].setEnabled(enable);
		}
		for(ImageView imgVw : imgVwSelSuitArr)
		{
			imgVw.setEnabled(enable);
		}
		cardNoLayout.setEnabled(enable);
		findViewById(R.id.layoutCol1).setAlpha(enable? 1 : .6f);
		findViewById(R.id.layoutCol2).setAlpha(enable? 1 : .6f);
		findViewById(R.id.layoutCol3).setAlpha(enable? 1 : .6f);
	}
	
	/**
	 * Runs the experiment: reads the trial count, draws that many cards and records for each
	 * whether it is in inputCasesArr; an empty field does nothing, and zero trials draws nothing.
	 */
	private void findInputCases() {
		if(!ViewHelper.isTextEqual(edtTxtNoTrials, ""))
		{
			int noOfTrials = EditTextUtil.intValue(edtTxtNoTrials);

			// outputValueArr is replaced even for zero trials, while outputCases and the output
			// views change only when there is at least one trial.
			outputValueArr = new int[noOfTrials];
			if(noOfTrials > 0)
			{
				outputCases = new boolean[noOfTrials];
				int intWinCount = 0;
				for(int j=0; j<noOfTrials; j++)
				{
					// Math.random() is below 1, so the value is 0..51; for example 0.5 gives 26,
					// rank 0 (A) of suit 2.
					outputValueArr[j] = (int)(Math.random() * 52);
					// Uses the same suit * 13 + rank layout that setInputProb built, so a draw
					// hits when its suit and rank are both selected.
					outputCases[j] = inputCasesArr[outputValueArr[j]];
					if(outputCases[j]) intWinCount++;
				}

				populateOutputText(noOfTrials, intWinCount);

				populateOutputList();
			}
		}
	}

	/**
	 * Go is enabled only when at least one card is selected and the trials text is neither empty
	 * nor "0"; otherwise it gets the disabled bitmap.
	 */
	private void enableGoButton() {
		boolean showGo = false;
		for(boolean card : selCardArr)
		{
			if(card)
			{
				showGo = true;
			}
		}
		
		String noOfTrials = edtTxtNoTrials.getText().toString();
		if(!noOfTrials.equals("") && !noOfTrials.equals("0") && showGo)
		{
			imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_15"));
			imgVwGo.setEnabled(true);
		}
		else
		{
			imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_17"));
			imgVwGo.setEnabled(false);
		}
	}

	/**
	 * Fades Try Again in over 200 ms after a 2000 ms delay, so the results stay on screen for a
	 * moment before reset is offered.
	 */
	private void fadeInResetButton()
	{
		Animation fadeIn = ViewHelper.createAlphaAnimation(0, 1, 200);
		fadeIn.setStartOffset(2000);
		fadeIn.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				// Enabling only at the end keeps Try Again from reacting while it is still fading
				// in.
				imgVwTryAgain.setEnabled(true);
			}
		});
		imgVwTryAgain.startAnimation(fadeIn);
		// Visibility is set after the animation starts; the 2 s offset keeps it from showing at
		// full opacity first.
		imgVwTryAgain.setVisibility(View.VISIBLE);
	}
	
	// canvas functions
	private void initGrid(int noRows) {
		// Sizes both columns to noRows rows and draws one separator line per row; all sizes are
		// converted for the screen through MkWidgetUtil.
		int rowDim = MkWidgetUtil.getDpAsPerResolutionX(28);
		int noTrialsEachX = MkWidgetUtil.getDpAsPerResolutionX(80);
		int outcomeEachX = MkWidgetUtil.getDpAsPerResolutionX(132);
		int firstLineMargin = MkWidgetUtil.getDpAsPerResolutionX(4);
		
		//canvasLayout
		LinearLayout.LayoutParams trialHdrParams = new LinearLayout.LayoutParams(noTrialsEachX, rowDim * noRows);
		trialNoLayout.setLayoutParams(trialHdrParams);
		LinearLayout.LayoutParams outcomeHdrParams = new LinearLayout.LayoutParams(outcomeEachX, rowDim * noRows);
		outcomeHdrParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(1), 0, 0, 0);
		outcomeNoLayout.setLayoutParams(outcomeHdrParams);
		// Row i's line sits at rowDim * i minus a small margin; for i = 0 that is above the top
		// edge, and for i = 3 it is 84 - 4 = 80 before scaling.
		for(int i=0; i<noRows; i++)
		{
			int lineY = (rowDim * i) - firstLineMargin;
			canvasObj.addLineView(ctx, trialNoLayout, new int[][] {{0, lineY}, {noTrialsEachX, lineY}}, lineColor, 1);
			canvasObj.addLineView(ctx, outcomeNoLayout, new int[][] {{0, lineY}, {outcomeEachX, lineY}}, lineColor, 1);
		}
	}

	/**
	 * Expands the chosen suits and cards into 52 flags and shows the theoretical probability as
	 * favourable / 52.
	 */
	private void setInputProb() {
		// 4 suits times 13 ranks gives 52 flags, in the same order as the drawn card values.
		inputCasesArr = new boolean[selSuitArr.length * selCardArr.length];
		int trialPos = 0;
		int noOfTrials = 0;
		for(boolean selSuit : selSuitArr)
		{
			for(boolean selCard : selCardArr)
			{
				// A card is favourable only when both its suit and its rank are selected.
				inputCasesArr[trialPos] = selSuit && selCard;
				if(inputCasesArr[trialPos]) noOfTrials++;
				trialPos++;
			}
		}
		// With no favourable cards the probability views keep their previous text.
		if(noOfTrials > 0)
		{
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent206), String.valueOf(noOfTrials), 20, 'B', false);
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent207), " 52 ", 20, 'B', false);
			// For example, one suit with A and K selected gives 2 favourable cards and formats 2 /
			// 52.
			String prob = mathUtilObj.formatDecimal((float)noOfTrials / (float)52);
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent209), prob, 20, 'B', false);
		}
	}
	
	/**
	 * Redraws the results: clears both columns, builds one label per trial, puts a thick band
	 * behind hit rows, redraws the grid at the trial count and adds the label grids.
	 */
	private void populateOutputList() {
		//empty canvas
		trialNoLayout.removeAllViews();
		// Clearing first drops the earlier grid lines and labels, so rows from a longer earlier
		// run do not stay on screen.
		outcomeNoLayout.removeAllViews();
		int rowDim = MkWidgetUtil.getDpAsPerResolutionX(28);
		int leftPad = MkWidgetUtil.getDpAsPerResolutionX(36);
		int topPad = MkWidgetUtil.getDpAsPerResolutionX(16);
		int noTrialsEachX = MkWidgetUtil.getDpAsPerResolutionX(80);
		int outcomeEachX = MkWidgetUtil.getDpAsPerResolutionX(132);
		int lineMargin = MkWidgetUtil.getDpAsPerResolutionX(6);
		
		// The trial-number, outcome and position arrays all have one slot per trial, indexed like
		// outputCases.
		String[] noOfTrialsStr = new String[outputCases.length];
		Integer[][] trialPos  = new Integer[outputCases.length][2];
		
		String[] winStrArr = new String[outputCases.length];
		String[] noWinStrArr = new String[outputCases.length];
		Integer[][] eventPos  = new Integer[outputCases.length][2];
		Integer[][] noEventPos  = new Integer[outputCases.length][2];

		// Suit symbols indexed by value / 13, in the suit order used by selSuitArr and
		// inputCasesArr.
		String[] suitArr = new String[] {String.valueOf('\u2666'), String.valueOf('\u2665'), String.valueOf('\u2660'), String.valueOf('\u2663')};

		int eventMarkerColor = Color.parseColor("#C8E6C9");

		// Trace for value 25: rank 25 % 13 + 1 = 13 gives "K" with no padding, and suit 25 / 13 =
		// 1 is below 2, so it goes in the red-text grid.
		for(int i=0; i<outputCases.length; i++)
		{
			noOfTrialsStr[i] = String.valueOf(i+1);
			trialPos[i] = new Integer[] {leftPad, (i * rowDim) + topPad};
			int originalTime = outputValueArr[i];
			
			// Adds one space when the rank number is 1 to 9 (including A), so two-character ranks
			// such as 10, J, Q, K line up with the rest.
			String alignMargin = (outputValueArr[i] % 13)+1 < 10 ? " " : "";
			// red suits (diamonds, hearts) go to the first outcome column
			if((originalTime / 13) < 2)
			{
				// Exactly one of the two strings is non-empty per row; the other grid gets an
				// empty string at the same spot.
				winStrArr[i] = returnCardValue((outputValueArr[i] % 13)+1) + alignMargin + "  " + suitArr[outputValueArr[i] / 13];
				noWinStrArr[i] = "";
			}
			else
			{
				noWinStrArr[i] = returnCardValue((outputValueArr[i] % 13)+1) + alignMargin + "  " + suitArr[outputValueArr[i] / 13];
				winStrArr[i] = "";
			}
			// Both outcome grids use the same position, so the red and the plain label share a row
			// and only the non-empty one shows.
			eventPos[i] = new Integer[] {leftPad, (i * rowDim) + topPad};
			noEventPos[i] = new Integer[] {leftPad, (i * rowDim) + topPad};
			
			// draw horizontal lines
			int lineY = trialPos[i][1] - lineMargin;
			// A row is shaded by a line as thick as the row, only when that trial hit the event.
			if(outputCases[i])
			{
				canvasObj.addLineView(ctx, trialNoLayout, new int[][] {{0, lineY}, {noTrialsEachX, lineY}}, eventMarkerColor, rowDim);
				canvasObj.addLineView(ctx, outcomeNoLayout, new int[][] {{0, lineY}, {outcomeEachX, lineY}}, eventMarkerColor, rowDim);
			}
		}

		// Grid lines are added after the shading, and the column heights are set to the number of
		// trials.
		initGrid(outputCases.length);

		int contentTxtSize = MkWidgetUtil.getDpAsPerResolutionX(18);
		canvasObj.addLabeledGridTyped(ctx, trialNoLayout, 101, trialPos, noOfTrialsStr, textColor, contentTxtSize, 200, fontTypeFace);
		// The red and plain outcome labels are drawn with separate ids 102 and 103; only the first
		// has its color changed.
		canvasObj.addLabeledGridTyped(ctx, outcomeNoLayout, 102, eventPos , winStrArr, textColor, contentTxtSize, 200, fontTypeFace).setColor(Color.parseColor("#C32127"));
		canvasObj.addLabeledGridTyped(ctx, outcomeNoLayout, 103, noEventPos, noWinStrArr, textColor, contentTxtSize, 200, fontTypeFace);
	}

	/**
	 * Shows the trial total, hits, misses (total - hits) and the hit share; for example 10 trials
	 * with 3 hits shows 3, 7 and the formatted 0.3.
	 */
	private void populateOutputText(int noOfTrials, int intWinCount)
	{
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent108), String.valueOf(noOfTrials), 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent109), String.valueOf(intWinCount), 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent110), String.valueOf(noOfTrials - intWinCount), 20, 'R', false);
		// Called only from findInputCases after noOfTrials > 0 has been checked, so the divisor is
		// never zero.
		String prob = mathUtilObj.formatDecimal((float)intWinCount / (float)noOfTrials);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent111), prob, 20, 'R', false);
	}

	/**
	 * Toggles a suit unless it is the only selected suit, so at least one suit always stays
	 * chosen; the theoretical probability is recomputed in every case.
	 */
	private void checkUncheckSuit(int selSuit)
	{
		// For example, with only suit 0 selected, tapping suit 0 changes nothing, while tapping
		// suit 2 selects it.
		if(!isOneSuitSelected() || !selSuitArr[selSuit])
		{
			selSuitArr[selSuit] = !selSuitArr[selSuit];
			imgVwSelSuitArr[selSuit].setImageBitmap(MediaHelper.loadImage(selSuitArr[selSuit] ? "t1_07_09" : "t1_07_08"));
		}
		setInputProb();
	}

	/**
	 * True only when exactly one suit is selected.
	 */
	public boolean isOneSuitSelected() {
		int selCount = 0;
		for(boolean selSuit : selSuitArr)
		{
			if(selSuit)
			{
				selCount++;
			}
		}
		return selCount == 1;
	}
	
	/**
	 * Switches the selection mode: clears every card, resets the range, shows markers only in
	 * range mode, marks the chosen radio option, and preselects cards for range or all modes.
	 */
	private void checkUncheckNumber(int selType)
	{
		//deselect all cards
		selectUnselectAllCards(false, -1, -1, selType == 0);
		// In mode 0 the cleared cards are left enabled for tapping; in the other modes they are
		// disabled.
		minCardRange = -1;
		maxCardRange = -1;

		selNoType = selType;
		// Markers are visible only in range mode (selType 1).
		for(ImageView imgVw : imgVwMarker)
		{
			imgVw.setVisibility(selType == 1 ? View.VISIBLE : View.INVISIBLE);
		}
		//select radio button
		for(int i=0; i<imgVwSelOptionArr.length; i++)
		{
			// All options are reset first, then the chosen one is marked and disabled, so tapping
			// it again does nothing.
			imgVwSelOptionArr[i].setImageBitmap(MediaHelper.loadImage("t1_07_10"));
			imgVwSelOptionArr[i].setEnabled(true);
			txtVwSelOptionArr[i].setEnabled(true);
		}
		imgVwSelOptionArr[selType].setImageBitmap(MediaHelper.loadImage("t1_07_11"));
		imgVwSelOptionArr[selType].setEnabled(false);
		txtVwSelOptionArr[selType].setEnabled(false);
		txtVwInstTxt.setText(instText[selType]);
		// Mode 2 selects all 13 cards.
		if(selNoType == 2)
		{
			selectUnselectAllCards(true, -1, -1, true);
		}
		// Range mode puts the markers back on cells 0 and 1 and selects card 0 only, since toPos
		// is exclusive.
		if(selNoType == 1)
		{
			xvalMarker[0] = 0;
			imgVwMarker[0].setX(xvalMarker[0]);
			xvalMarker[1] = BLOCK_SIZE;
			imgVwMarker[1].setX(xvalMarker[1]);
			selectUnselectAllCards(true, 0, 1, false);
		}
		// Rechecks Done after the mode's cards are set.
		enableDisableDone();
	}

	/**
	 * Handles a tap on an overlay card: mode 0 toggles that card, and mode 1 moves the nearer
	 * range end and reselects the range.
	 */
	private void cardsTouchOutput(View txtVw)
	{
		// The card is found by identity in txtVwSelCardArr.
		int cardPos = returnSelectedCardPos((TextView) txtVw);
		// Mode 0 updates the fill and the small outside label for the one card.
		if(selNoType == 0)
		{
			selCardArr[cardPos] = !selCardArr[cardPos];
			mathUtilObj.setBorderedBackground(txtVw, selCardArr[cardPos] ? cardHlColor : cardBgColor, cardStrokeColor, 1, 2);
			txtVwCardNoArr[cardPos].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(selCardArr[cardPos] ? "t1_07_26" : "t1_07_25")));
			// The last card (K) uses its own pair of label bitmaps.
			if(cardPos == selCardArr.length - 1)
			{
				txtVwCardNoArr[cardPos].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(selCardArr[cardPos] ? "t1_07_24" : "t1_07_23")));
			}
		}
		else if(selNoType == 1)
		{
			//deselect all cards
			selectUnselectAllCards(false, -1, -1, false);
			// Range trace: tapping 4 sets min = 4; tapping 9 sets max = 9 and selects 4 through 9;
			// tapping 4 again moves min to 5, and tapping 9 moves max to 8.
			if(minCardRange == -1)
			{
				minCardRange = cardPos;
			}
			else if(minCardRange == cardPos)
			{
				// Tapping the current lower end shrinks the range by one from the bottom.
				minCardRange = minCardRange + 1;
			}
			else if(maxCardRange == cardPos)
			{
				// Tapping the current upper end shrinks it by one from the top.
				maxCardRange = maxCardRange - 1;
			}
			else
			{
				// Any other card becomes the new upper end.
				maxCardRange = cardPos;
			}
			// Ends are swapped when needed so the range is always passed as min up to max + 1
			// (exclusive).
			if(minCardRange != -1 && maxCardRange != -1)
			{
				// For example, min 7 and a tap on 3 gives max 3; after the swap cards 3 through 7
				// are selected.
				if(maxCardRange < minCardRange)
				{
					int tempNo = minCardRange;
					minCardRange = maxCardRange;
					maxCardRange = tempNo;
				}
				selectUnselectAllCards(true, minCardRange, maxCardRange+1, false);
			}
			else if(minCardRange != -1)
			{
				// With only the lower end set, just that card is highlighted; selCardArr is not
				// changed for it.
				mathUtilObj.setBorderedBackground((txtVwSelCardArr[minCardRange]), cardHlColor, cardStrokeColor, 1, 2);
			}
			else
			{
				// toPos 0 makes the loop cover no cards.
				maxCardRange = -1;
				selectUnselectAllCards(false, -1, 0, false);
			}
		}		
		enableDisableDone();
	}
	
	/**
	 * Done is enabled and fully opaque only when at least one card is selected.
	 */
	private void enableDisableDone()
	{
		boolean showDone = false;
		for(int i=0; i<selCardArr.length; i++)
		{
			if(selCardArr[i])
			{
				showDone = true;
				break;
			}
		}
		txtVwSelDone.setEnabled(showDone);
		txtVwSelDone.setAlpha(showDone ? 1 : DULL_ALPHA);
	}
	
	/**
	 * Sets cards fromPos up to toPos (exclusive) to selected or unselected and their enabled
	 * state; -1 for fromPos means 0, and -1 for toPos means all 13.
	 */
	private void selectUnselectAllCards(boolean select, int fromPos, int toPos, boolean enable) 
	{
		// For example, (true, 2, 5, false) selects cards 2, 3 and 4 and disables them.
		int startPos = fromPos == -1 ? 0 : fromPos;
		int endPos = toPos == -1 ? txtVwSelCardArr.length : toPos;
		for(int i=startPos; i<endPos; i++)
		{
			txtVwSelCardArr[i].setEnabled(enable);
			mathUtilObj.setBorderedBackground(txtVwSelCardArr[i], select ? cardHlColor : cardBgColor, cardStrokeColor, 1, 2);
			txtVwCardNoArr[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(select ? "t1_07_26" : "t1_07_25")));
			// Index 12 (K) gets its own label bitmaps, as in cardsTouchOutput.
			if(i == selCardArr.length - 1)
			{
				txtVwCardNoArr[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(select ? "t1_07_24" : "t1_07_23")));
			}
			// The selection flags change with the visuals, so setInputProb and enableGoButton see
			// the same cards that are shown.
			selCardArr[i] = select;
		}
	}
	
	/**
	 * Returns the card's index by reference comparison, or -1 when the view is not one of the 13
	 * overlay cards.
	 */
	private int returnSelectedCardPos(TextView txtVw)
	{
		for(int i=0; i<txtVwSelCardArr.length; i++)
		{
			if(txtVw == txtVwSelCardArr[i])
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Maps a 1-based rank to its label: 1 gives A, 11 to 13 give J, Q, K, and others give the
	 * number itself.
	 */
	private String returnCardValue(int cardNo)
	{
		switch (cardNo) 
		{
			case 1:
				return "A";
			case 11:
				return "J";
			case 12:
				return "Q";
			case 13:
				return "K";
			default:
				return String.valueOf(cardNo);
		}
	}

	/**
	 * Restores the starting state after a run: empty trials field, empty 13-row grid, only the
	 * first suit, pick-values mode with no cards, and cleared result text.
	 */
	private void resetInput() {
		edtTxtNoTrials.setText("");
		// The field is refocused; its enabled state is restored by the enableDisableView(true)
		// call after this method returns.
		edtTxtNoTrials.requestFocus();
		imgVwEnter.setEnabled(true);

		imgVwGo.setEnabled(false);
		
		trialNoLayout.removeAllViews();
		outcomeNoLayout.removeAllViews();
		// The cursor and text copy are reset to match the empty field.
		cursorPos = 0;
		modStr = "";
		
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(DULL_ALPHA);
		
		// The columns were emptied just above, so the 13-row grid is redrawn from scratch.
		initGrid(13);

		// Suit 0 is selected before the others are cleared; otherwise, if suit 2 were the only one
		// selected, the one-suit guard would block deselecting it.
		if(!selSuitArr[0]) checkUncheckSuit(0);
		if( selSuitArr[1]) checkUncheckSuit(1);
		if( selSuitArr[2]) checkUncheckSuit(2);
		if( selSuitArr[3]) checkUncheckSuit(3);
		// Mode 0 clears the range and markers, then all cards are unselected and enabled; the
		// result fields below are blanked last, overwriting any text written by setInputProb
		// during these calls.
		checkUncheckNumber(0);
		selectUnselectAllCards(false, -1, -1, true);
		
		((TextView) findViewById(R.id.textViewContent108)).setText("");
		((TextView) findViewById(R.id.textViewContent109)).setText("");
		((TextView) findViewById(R.id.textViewContent110)).setText("");
		((TextView) findViewById(R.id.textViewContent111)).setText("");
		((TextView) findViewById(R.id.textViewContent206)).setText("");
		((TextView) findViewById(R.id.textViewContent209)).setText("");
	}
	
	/**
	 * Writes all fixed labels with their size and weight, and fills instText, which
	 * checkUncheckNumber reads when the mode changes.
	 */
	private void setTextFonts() {
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewInfoHdr), "Playing cards", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewInfoTxt), "INFORMATION", 24, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewSuit), "Select Suit(s):", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewNumber), "Select Number(s):", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewTrial), "Set No. of trials:", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewTrialHdr), "Trial", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewOutcomeHdr), "Outcome", 18, 'B', false);
		// The trial header is given the same 80-unit width as the trial column drawn in initGrid.
		findViewById(R.id.textViewTrialHdr).setLayoutParams(new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(80), LinearLayout.LayoutParams.MATCH_PARENT));
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent101), "No. of\ntrials", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent102), "No. of times\nevent occured", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent103), "No. of times\nevent did not\noccur", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent104), "Experimental\nProbability", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent105), "  =  ", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent106), " No. of trials in which \nevent occured", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent107), "Total no. of trials", 18, 'R', false);
		
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent201), "Theoretical\nProbability", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent202), " =  ", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent203), " No. of favourable outcomes (x) ", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent204), "Total no. of cards (52)", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent205), "  =  ", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent206), " ", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent207), " 52 ", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewContent208), "  =  ", 18, 'B', false);

		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewSelNo1), "Select Number(s):", 24, 'B', false);
		mathUtilObj.setStyledText(ctx, txtVwSelOptionArr[0], "Select value(s)", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwSelOptionArr[1], "A range of values", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwSelOptionArr[2], "All values", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwSelDone, "DONE", 22, 'R', false);
		
		// One instruction per selection mode; mode 2 has only blank spacing.
		instText = new String[3];
		instText[0] = "Tap a card to select or deselect it.You may select more than one card"+"\n"+" .";
		instText[1] = "Set the range by dragging the anchors.";
		instText[2] = " \n ";
		mathUtilObj.setStyledText(ctx, txtVwInstTxt, instText[0], 18, 'R', false);
	}

	/**
	 * Keeps the system keyboard hidden and uses the custom keypad instead, highlighting the field
	 * while it is pressed and recording the cursor when released.
	 */
	public class EditTextTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Stops any narration on touch.
			MediaHelper.releaseMainPlayer();
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.requestFocus();
					// The soft keyboard is hidden right after focusing, so only keypadPanel can
					// edit the field.
					InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					//render field selected
					mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtHlColor, 2, 4);
					//show keypad
					if(keypadPanel.getVisibility() != View.VISIBLE)
					{
						AnimationUtil.fadeView(keypadPanel, 0, 1, 300, 0);
					}
					break;
				case MotionEvent.ACTION_UP:
					//render field unselected
					mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtDefColor, 2, 4);
	
					// The cursor position read here is where keypad insertions and deletions will
					// happen.
					cursorPos=((EditText)v).getSelectionStart();
					modStr=edtTxtNoTrials.getText().toString();
					imgVwEnter.setEnabled(true);
				default:
					break;
			}
			// Returning true consumes every touch on the field.
			return true;
		}
	}
	
	/**
	 * Handles press and release for the icon buttons, overlay background and overlay cards;
	 * presses mostly swap to a pressed look, and releases do the action.
	 */
	public class IconsTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
		
			// Only DOWN and UP are handled; other actions are consumed without effect.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				switch (v.getId()) {
					// Touching the backdrop closes the overlay and recomputes the theoretical
					// probability, like Done but without updating Go.
					case R.id.imageViewSelNoBg:
						AnimationUtil.fadeView(selNoLayout, 1, 0, 300, 0);
						cardNoLayout.setEnabled(true);
						imgVwSelNoBg.setEnabled(false);
						setInputProb();
						break;
					case R.id.textViewSelDone:
						// Darker fill while Done is held; the normal fill is restored on release.
						mathUtilObj.setRoundedBackground(txtVwSelDone, Color.parseColor("#259B24"), 32);
						break;
					case R.id.imageViewStart:
						MediaHelper.releaseMainPlayer();
						imgVwStart.setImageBitmap(MediaHelper.loadImage("t1_07_13"));
						break;
					case R.id.imageViewGo:
						imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_16"));
						break;
					case R.id.imageViewTryAgain:
						imgVwTryAgain.setImageBitmap(MediaHelper.loadImage("t1_07_19"));
						break;
					// Touches on the overlay layout are consumed so they do not reach the views
					// beneath.
					case R.id.layoutSelNoBg:
						break;
					default:
						// Any other view with this listener is an overlay card, handled on press
						// rather than on release.
						cardsTouchOutput(v);
						break;
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				switch (v.getId()) {
					// Done closes the overlay, updates Go, then recomputes the theoretical
					// probability from the final selection.
					case R.id.textViewSelDone:
						cardNoLayout.setEnabled(true);
						txtVwSelDone.setEnabled(false);
						mathUtilObj.setRoundedBackground(txtVwSelDone, Color.parseColor("#42BD41"), 32);
						AnimationUtil.fadeView(selNoLayout, 1, 0, 300, 0);
	
						enableGoButton();
						setInputProb();
						break;
					// Go hides itself, runs the trials and locks the inputs until Try Again.
					case R.id.imageViewGo:
						imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_15"));
						imgVwGo.setVisibility(View.INVISIBLE);
						findInputCases();
	
						// The same field is disabled again inside enableDisableView.
						edtTxtNoTrials.setEnabled(false);
						enableDisableView(false);
						fadeInResetButton();
						break;
					// Try Again hides and disables itself, shows Go in its disabled look and
					// restores the inputs.
					case R.id.imageViewTryAgain:
						imgVwTryAgain.setImageBitmap(MediaHelper.loadImage("t1_07_18"));
						imgVwTryAgain.setVisibility(View.INVISIBLE);
						imgVwTryAgain.setEnabled(false);
						imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_17"));
						imgVwGo.setVisibility(View.VISIBLE);
						resetInput();
						enableDisableView(true);
						break;
					// Start disables itself, swaps the intro panel for the activity panel and
					// plays the next narration.
					case R.id.imageViewStart:
						imgVwStart.setImageBitmap(MediaHelper.loadImage("t1_07_12"));
						imgVwStart.setEnabled(false);
						AnimationUtil.fadeView(findViewById(R.id.infoLayout), 1, 0, 300, 0);
						AnimationUtil.fadeView(findViewById(R.id.activityLayout), 0, 1, 300, 0);
						MediaHelper.playAudio("cbse_g10_s01_l15_1_03b");
						break;
					default:
						break;
				}
			}
			// Returning true consumes each touch, so these views get no click handling of their
			// own.
			return true;
		}
	}
	
	/**
	 * Returns which marker's BLOCK_SIZE square contains the point: 0, 1, or -1 for none; marker 0
	 * is checked first.
	 */
	private int isMarkerTouched(float touchX, float touchY)
	{
		if(touchX >= xvalMarker[0] && touchX < xvalMarker[0] + BLOCK_SIZE
		&& touchY >= yvalMarker && touchY < yvalMarker + BLOCK_SIZE)
		{
			return 0;
		}
		if(touchX >= xvalMarker[1] && touchX < xvalMarker[1] + BLOCK_SIZE
		&& touchY >= yvalMarker && touchY < yvalMarker + BLOCK_SIZE)
		{
			return 1;
		}
		return -1;
	}
	
	/**
	 * Drags the range markers: the marker picked on DOWN follows MOVE events, snapped to card
	 * cells, and the cards between the markers are reselected.
	 */
	public class CanvasTouchListener implements OnTouchListener 
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			// The marker choice is made only on DOWN and kept for the rest of the gesture.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// A miss stores -1, so later MOVE events are ignored.
				selVwId = isMarkerTouched(event.getX(), event.getY());
			}
			else if(event.getAction() ==  MotionEvent.ACTION_MOVE
			&& selVwId != -1)
			{
				// snap the marker to the card grid
				float newX = event.getX() - (event.getX() % BLOCK_SIZE);
				// Snapping rounds down to a cell edge; with BLOCK_SIZE 50, x = 137 becomes 100
				// (cell 2), and x is clamped to 0 through 13 cells.
				if(newX < 0)
				{
					newX = 0;
				}
				else if(newX > BLOCK_SIZE * 13)
				{
					newX = BLOCK_SIZE * 13;
				}
				// The left marker must stay strictly left of the right one and the reverse, so the
				// range never covers fewer than one card.
				if(selVwId == 0 && newX < xvalMarker[1] || selVwId == 1 && newX > xvalMarker[0])
				{
					xvalMarker[selVwId] = newX;
					imgVwMarker[selVwId].setX(newX);
					// All cards are cleared first, so cards left outside the new range do not stay
					// selected.
					selectUnselectAllCards(false, -1, -1, false);
					// Cards from the left marker's cell up to the right marker's cell (exclusive)
					// are selected; for example, markers at 100 and 250 with BLOCK_SIZE 50 select
					// cards 2, 3 and 4.
					selectUnselectAllCards(true, (int)((xvalMarker[0])/BLOCK_SIZE), (int)((xvalMarker[1])/BLOCK_SIZE), false);
				}
			}
			// Returning true keeps receiving the MOVE events of the gesture.
			return true;
		}
	}

}
