/*
 * Runs a playing-card probability activity: the user picks suits and card numbers, enters a trial
 * count on an on-screen keypad, and Go draws that many random cards out of 52 and tabulates how
 * often a chosen card came up. Construction inflates the layout and must call declareParams before
 * initKaypad, initGrid and setTextFonts, because those read the helpers, views and colours it
 * stores. The inner listeners share state through public fields. selSuitArr and selCardArr hold
 * the selection, setInputProb folds them into the 52-entry inputCasesArr, and findInputCases
 * samples against that table. resetInput brings back one suit, value mode, no cards and cleared
 * results.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l15.t01.sc02;

import app.helpers.EditTextUtil;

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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

import compat.ResourceAccess;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	public Context ctx;
	public TextView txtVwSelDone, txtVwInstTxt;
	/**
	 * txtVwSelCardArr and txtVwCardNoArr are parallel, 13 entries each, index 0 to 12 in the order
	 * A, 2 … 10, J, Q, K. keypadTxtVw index 0 is the "0" key and its last entry is the minus key.
	 */
	public TextView[] txtVwSelCardArr, txtVwSelOptionArr, txtVwCardNoArr, keypadTxtVw;
	/**
	 * selSuitArr has four entries and keeps at least one true (see checkUncheckSuit). selCardArr
	 * mirrors the 13 cards. inputCasesArr is their 52-entry product, indexed suit * 13 + card.
	 */
	public boolean[] selSuitArr, selCardArr, inputCasesArr;
	/**
	 * selNoType picks the number mode: 0 single values, 1 a range, 2 all values. minCardRange and
	 * maxCardRange are card indices for tap range selection, with -1 meaning not set. cursorPos is
	 * the insertion point in edtTxtNoTrials that the keypad edits at.
	 */
	public int selNoType, minCardRange, maxCardRange, textColor, lineColor,
			cardBgColor, cardHlColor, cardStrokeColor, edtTxtDefColor,
			edtTxtHlColor, cursorPos;
	public ImageView imgVwBkSp, imgVwEnter;
	/**
	 * outputCases[i] tells whether draw i hit a selected card. outputValueArr[i] is that draw as 0
	 * to 51, with suit = value / 13 and card = value % 13.
	 */
	public boolean[] outputCases;
	public int[] outputValueArr;
	public ImageView[] imgVwSelSuitArr, imgVwSelOptionArr, imgVwMarker;
	public ImageView imgVwStart, imgVwGo, imgVwTryAgain, imgVwSelNoBg;

	public RelativeLayout selNoLayout, trialNoLayout, outcomeNoLayout,
			cardNoLayout, keypadPanel;

	public EditText edtTxtNoTrials;
	public Typeface fontTypeFace;
	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;

	/**
	 * Marker being dragged: 0 left, 1 right, -1 none. Set on each ACTION_DOWN on the canvas.
	 */
	public int selVwId;
	/**
	 * x positions of the two range markers. They are always multiples of BLOCK_SIZE, with
	 * xvalMarker[0] < xvalMarker[1].
	 */
	public float[] xvalMarker;
	public float yvalMarker;
	/**
	 * Copy of the trial field text, refreshed after each keypad edit and touch.
	 */
	public String modStr;
	/**
	 * Instruction strings indexed by selNoType.
	 */
	public String[] instText;
	/**
	 * Alpha for disabled controls: keypad keys and the Done button.
	 */
	public final float DULL_ALPHA = 0.4f;
	/**
	 * Width of one card slot in the range strip. Marker x divided by it gives a card index, so 13
	 * slots span the strip.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);

	public CustomView(Context context) {
		super(context);
		ctx = context;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) li.inflate(
				R.layout.cbse_g09_s01_l15_t01_sc07, null);
		addView(rootContainer);

		// declareParams must come first: initKaypad, initGrid and setTextFonts use the
		// mathUtilObj, canvasObj, layouts, colours and option views it sets.
		declareParams();
		initKaypad();
		// 13 empty rows are shown before any trials run; resetInput rebuilds the grid with the
		// same count.
		initGrid(13);
		setTextFonts();

		MediaHelper.playAudio("cbse_g09_s01_l15_t01_sc07a");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Looks up every view, attaches listeners and seeds the starting state: only the first suit
	 * selected, value mode (selNoType 0), no tap range, and Done, Go and Try Again disabled.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		selSuitArr = new boolean[] { true, false, false, false };

		keypadPanel = (RelativeLayout) findViewById(R.id.keypadPanel);
		selNoLayout = (RelativeLayout) findViewById(R.id.selectNoLayout);
		trialNoLayout = (RelativeLayout) findViewById(R.id.trialNoLayout);
		outcomeNoLayout = (RelativeLayout) findViewById(R.id.outcomeNoLayout);
		cardNoLayout = (RelativeLayout) findViewById(R.id.cardNumbersLayout);
		// Clicking the card numbers strip opens the selection panel (see ToolsClickListener).
		cardNoLayout.setOnClickListener(new ToolsClickListener());

		imgVwSelNoBg = (ImageView) findViewById(R.id.imageViewSelNoBg);
		imgVwSelNoBg.setOnTouchListener(new IconsTouchListener());
		// The panel layout gets this listener only so its touches are consumed; see its case in
		// IconsTouchListener.
		findViewById(R.id.layoutSelNoBg).setOnTouchListener(
				new IconsTouchListener());
		txtVwSelDone = (TextView) findViewById(R.id.textViewSelDone);
		txtVwSelDone.setOnTouchListener(new IconsTouchListener());
		// Done stays disabled until a card is selected; enableDisableDone keeps it in step with
		// selCardArr.
		txtVwSelDone.setEnabled(false);
		txtVwSelDone.setAlpha(DULL_ALPHA);

		edtTxtNoTrials = (EditText) findViewById(R.id.editTextNoTrials);
		edtTxtNoTrials.setOnTouchListener(new EditTextTouchListener());
		imgVwStart = (ImageView) findViewById(R.id.imageViewStart);
		imgVwStart.setOnTouchListener(new IconsTouchListener());
		imgVwGo = (ImageView) findViewById(R.id.imageViewGo);
		imgVwGo.setOnTouchListener(new IconsTouchListener());
		imgVwGo.setEnabled(false);
		imgVwTryAgain = (ImageView) findViewById(R.id.imageViewTryAgain);
		imgVwTryAgain.setOnTouchListener(new IconsTouchListener());
		imgVwTryAgain.setEnabled(false);

		findViewById(R.id.canvasLayout).setOnTouchListener(
				new CanvasTouchListener());

		// Markers start one slot apart, on slots 0 and 1, so range mode begins with the first card
		// selected.
		xvalMarker = new float[] { 0, BLOCK_SIZE };
		yvalMarker = MkWidgetUtil.getDpAsPerResolutionX(16);
		imgVwMarker = new ImageView[] {
				(ImageView) findViewById(R.id.imageViewMarker1),
				(ImageView) findViewById(R.id.imageViewMarker2) };
		for (int i = 0; i < imgVwMarker.length; i++) {
			imgVwMarker[i].setVisibility(View.INVISIBLE);
			imgVwMarker[i].setX(xvalMarker[i]);
			imgVwMarker[i].setY(yvalMarker);
		}

		int[] suitIdArr = { R.id.imageViewSuit1,
				R.id.imageViewSuit2, R.id.imageViewSuit3,
				R.id.imageViewSuit4 };
		imgVwSelSuitArr = new ImageView[4];
		for (int i = 0; i < suitIdArr.length; i++) {
			imgVwSelSuitArr[i] = (ImageView) findViewById(suitIdArr[i]);
			imgVwSelSuitArr[i].setOnClickListener(new ToolsClickListener());
		}
		int[] sllOptionTxtIdArr = { R.id.textViewSelOption1,
				R.id.textViewSelOption2, R.id.textViewSelOption3 };
		int[] sllOptionImgVwIdArr = { R.id.imageViewSelOption1,
				R.id.imageViewSelOption2, R.id.imageViewSelOption3 };
		txtVwSelOptionArr = new TextView[3];
		imgVwSelOptionArr = new ImageView[3];
		for (int i = 0; i < sllOptionTxtIdArr.length; i++) {
			txtVwSelOptionArr[i] = (TextView) findViewById(sllOptionTxtIdArr[i]);
			txtVwSelOptionArr[i].setOnClickListener(new ToolsClickListener());
			imgVwSelOptionArr[i] = (ImageView) findViewById(sllOptionImgVwIdArr[i]);
			imgVwSelOptionArr[i].setOnClickListener(new ToolsClickListener());
		}

		int[] cardNoIdArr = { R.id.textViewCardNo1,
				R.id.textViewCardNo2, R.id.textViewCardNo3,
				R.id.textViewCardNo4, R.id.textViewCardNo5,
				R.id.textViewCardNo6, R.id.textViewCardNo7,
				R.id.textViewCardNo8, R.id.textViewCardNo9,
				R.id.textViewCardNo10, R.id.textViewCardNo11,
				R.id.textViewCardNo12, R.id.textViewCardNo13 };
		int[] selCardNoIdArr = { R.id.textViewSelCard1,
				R.id.textViewSelCard2, R.id.textViewSelCard3,
				R.id.textViewSelCard4, R.id.textViewSelCard5,
				R.id.textViewSelCard6, R.id.textViewSelCard7,
				R.id.textViewSelCard8, R.id.textViewSelCard9,
				R.id.textViewSelCard10, R.id.textViewSelCard11,
				R.id.textViewSelCard12, R.id.textViewSelCard13 };
		String[] cardNoTextString = { "A", "2", "3", "4", "5", "6", "7", "8",
				"9", "10", "J", "Q", "K" };

		txtVwSelCardArr = new TextView[13];
		selCardArr = new boolean[13];
		txtVwCardNoArr = new TextView[13];
		lineColor = Color.parseColor("#BDBDBD");
		cardBgColor = Color.parseColor("#FAFBFC");
		cardHlColor = Color.parseColor("#C8E6C9");
		cardStrokeColor = Color.parseColor("#E0E1E0");

		textColor = ResourceAccess.color(ctx, R.color.text_color);

		for (int i = 0; i < txtVwCardNoArr.length; i++) {
			txtVwSelCardArr[i] = (TextView) findViewById(selCardNoIdArr[i]);
			txtVwCardNoArr[i] = (TextView) findViewById(cardNoIdArr[i]);
			mathUtilObj
					.setBorderedBackground(txtVwSelCardArr[i], cardBgColor,
							cardStrokeColor, 1, 2.0f);
			mathUtilObj.setStyledText(ctx, txtVwSelCardArr[i],
					cardNoTextString[i], 24, 'B', true);
			// The last card (index 12) gets no label text here. Its strip cell gets its own bitmap
			// pair in cardsTouchOutput and selectUnselectAllCards.
			if (i < txtVwCardNoArr.length - 1) {
				mathUtilObj.setStyledText(ctx, txtVwCardNoArr[i],
						cardNoTextString[i], 14, 'B', true);
			}
			txtVwSelCardArr[i].setOnTouchListener(new IconsTouchListener());
			selCardArr[i] = false;
		}
		txtVwInstTxt = (TextView) findViewById(R.id.textViewSelNo2);

		// With ifKey true, backspace and Enter are routed to KeypadClickListener like the digit
		// keys.
		imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp,
				5, true);
		imgVwEnter = defineAndSetIVListener(R.id.imageViewEnter,
				6, true);
		selNoType = 0;
		minCardRange = maxCardRange = -1;

		edtTxtDefColor = Color.parseColor("#A7A7A7");
		edtTxtHlColor = ResourceAccess.color(ctx, R.color.highlight_color);
		fontTypeFace = mathUtilObj.getStyledTypeface(ctx, 'R');
		mathUtilObj.setBorderedBackground(edtTxtNoTrials, Color.WHITE,
				edtTxtDefColor, 2, 2.0f);
		mathUtilObj.setRoundedBackground(txtVwSelDone,
				Color.parseColor("#42BD41"), 32.0f);
	}

	/**
	 * Sizes both table columns to rowCount rows and draws one horizontal rule per row in each. For
	 * example, rowCount 13 with a 28-unit cell gives columns 364 units tall and rules at -4, 24,
	 * 52 … (units scaled by getDpAsPerResolutionX). It only adds views, so the later callers clear
	 * both layouts first.
	 */
	private void initGrid(int rowCount) {
		final int trialNoCellHeight = MkWidgetUtil.getDpAsPerResolutionX(28);
		final int trialNoCellWidth = MkWidgetUtil.getDpAsPerResolutionX(80);
		final int outcomeCellWidth = MkWidgetUtil.getDpAsPerResolutionX(132);
		final int offsetX = MkWidgetUtil.getDpAsPerResolutionX(4);

		trialNoLayout
				.setLayoutParams(new LinearLayout.LayoutParams(trialNoCellWidth,
						rowCount * trialNoCellHeight));

		MarginLayoutParams mpl = new LinearLayout.LayoutParams(
				outcomeCellWidth, rowCount * trialNoCellHeight);
		mpl.setMargins(MkWidgetUtil.getDpAsPerResolutionX(1), 0, 0, 0);
		outcomeNoLayout.setLayoutParams(mpl);

		for (int i = 0; i < rowCount; i++) {
			int lineYPos = i * trialNoCellHeight - offsetX;
			canvasObj.addLineView(ctx, trialNoLayout, new int[][] {
					new int[] { 0, lineYPos },
					new int[] { trialNoCellWidth, lineYPos } }, lineColor, 1);

			canvasObj.addLineView(ctx, outcomeNoLayout, new int[][] {
					new int[] { 0, lineYPos },
					new int[] { outcomeCellWidth, lineYPos } }, lineColor, 1);
		}
	}

	/**
	 * Builds the eleven keypad keys, digits 0 to 9 and then minus, all handled by
	 * KeypadClickListener and styled at size 21.
	 */
	private void initKaypad() {
		final int[] keyTxtVwIdArr = { R.id.textViewKey0,
				R.id.textViewKey1, R.id.textViewKey2,
				R.id.textViewKey3, R.id.textViewKey4,
				R.id.textViewKey5, R.id.textViewKey6,
				R.id.textViewKey7, R.id.textViewKey8,
				R.id.textViewKey9, R.id.textViewKeyMinus, };
		final String[] keyTxtVwStr = { "0", "1", "2", "3", "4", "5", "6", "7",
				"8", "9", "-" };
		keypadTxtVw = new TextView[keyTxtVwIdArr.length];

		final int cellWh = MkWidgetUtil.getDpAsPerResolutionX(48);
		final int vertEdge = MkWidgetUtil.getDpAsPerResolutionX(8);
		for (int i = 0; i < keypadTxtVw.length; i++) {
			keypadTxtVw[i] = defineAndSetTVListener(keyTxtVwIdArr[i],
					5, true);
			MarginLayoutParams mlp = new LinearLayout.LayoutParams(cellWh,
					cellWh);
			if (i > 2) {
				mlp.setMargins(0, vertEdge, 0, 0);
			}
			keypadTxtVw[i].setLayoutParams(mlp);
			mathUtilObj.setStyledText(ctx, keypadTxtVw[i], keyTxtVwStr[i], 21,
					'R', true);
		}
		// The 0 key starts disabled so a count cannot begin with zero; KeypadClickListener enables
		// it once the field has text. The minus key is disabled here, and nothing in this class
		// enables it.
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(DULL_ALPHA);
		keypadTxtVw[keypadTxtVw.length - 1].setEnabled(false);
		keypadTxtVw[keypadTxtVw.length - 1].setAlpha(DULL_ALPHA);
	}

	private void setTextFonts() {
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewInfoHdr),
				"Playing cards", 18, 'R', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewInfoTxt),
				"INFORMATION", 24, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewSuit),
				"Select Suit(s):", 18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewNumber),
				"Select Number(s):", 18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewTrial),
				"Set No. of trials:", 18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewTrialHdr), "Trial",
				18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewOutcomeHdr),
				"Outcome", 18, 'B', false);
		findViewById(R.id.textViewTrialHdr)
				.setLayoutParams(
						new LinearLayout.LayoutParams(MkWidgetUtil
								.getDpAsPerResolutionX(80),
								RelativeLayout.LayoutParams.MATCH_PARENT));

		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent101),
				"No. of\ntrials", 18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent102),
				"No. of times\nevent occured", 18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent103),
				"No. of times\nevent did not\noccur", 18, 'B',
				false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent104),
				"Experimental\nProbability", 18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent105), "  =  ",
				18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent106),
				" No. of trials in which \nevent occured", 18,
				'R', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent107),
				"Total no. of trials", 18, 'R', false);

		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent201),
				"Theoretical\nProbability", 18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent202),
				" =  ", 18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent203),
				" No. of favourable outcomes (x) ", 18,
				'R', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent204),
				"Total no. of cards (52)", 18, 'R', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent205), "  =  ",
				18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent206), " ", 18,
				'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent207),
				" 52 ", 18, 'B', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent208),
				"  =  ", 18, 'B', false);

		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewSelNo1),
				"Select Number(s):", 24, 'B', false);
		mathUtilObj.setStyledText(ctx, txtVwSelOptionArr[0],
				"Select value(s)", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwSelOptionArr[1],
				"A range of values", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwSelOptionArr[2], "All values", 22,
				'R', false);
		mathUtilObj.setStyledText(ctx, txtVwSelDone, "DONE", 22,
				'R', false);

		// Entries line up with selNoType: value mode, range mode, and all-values mode, which shows
		// only blank text.
		instText = new String[] { "Tap a card to select or deselect it."
				+ "You may select more than one card" + "\n .",
				"Set the range by dragging the anchors.",
				" \n " };
		// selNoType is 0 here, from declareParams.
		mathUtilObj.setStyledText(ctx, txtVwInstTxt, instText[selNoType], 18,
				'R', false);
	}

	/**
	 * Finds an image view, attaches press feedback through UiHelper and a click listener:
	 * KeypadClickListener when ifKey is true, otherwise ToolsClickListener.
	 */
	private ImageView defineAndSetIVListener(int iVId, int iconId,
			boolean ifKey) {
		ImageView img = (ImageView) findViewById(iVId);
		androidx.appcompat.widget.UiHelper.setTouchFeedback(iconId, img);
		img.setOnClickListener((ifKey) ? new KeypadClickListener()
				: new ToolsClickListener());
		return img;
	}

	/**
	 * Same as defineAndSetIVListener for text views, but press feedback comes from a
	 * TouchFeedbackListener set as the touch listener.
	 */
	private TextView defineAndSetTVListener(int tVId, int iconId, boolean ifKey) {
		TextView tV = (TextView) findViewById(tVId);
		tV.setOnTouchListener(new TouchFeedbackListener(iconId));
		tV.setOnClickListener((ifKey) ? new KeypadClickListener()
				: new ToolsClickListener());
		return tV;
	}

	/**
	 * Edits edtTxtNoTrials through mathUtilObj at cursorPos, since the system keyboard is hidden.
	 * Each handler stores the returned cursor so the next key lands in the right place.
	 */
	public class KeypadClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageViewBckSp:
				// deleteChar returns the new cursor position after removing a character.
				cursorPos = mathUtilObj.deleteChar(edtTxtNoTrials, cursorPos);
				modStr = edtTxtNoTrials.getText().toString();
				break;
			case R.id.imageViewEnter:
				// Enter hides the keypad and rechecks whether Go can be enabled with the count
				// entered so far.
				AnimationUtil.fadeView(keypadPanel, 1.0f, 0.0f,
						300, 0);
				enableGoButton();
				break;
			default:
				// at most three digits
				if (app.helpers.ViewHelper.textLength(edtTxtNoTrials) < 3) {
					// Keys other than backspace and Enter are text views, and their label is
					// inserted. Once the field holds three characters, for example "125", further
					// keys are ignored, so counts stay below 1000.
					cursorPos = mathUtilObj.insertText(edtTxtNoTrials,
							((TextView)v).getText().toString(), cursorPos);
					modStr = edtTxtNoTrials.getText().toString();
				}
				break;
			}

			// Runs after every key, including backspace. The 0 key is usable only while the field
			// is non-empty: "" disables it, and "5" enables it so "50" can follow.
			if(app.helpers.ViewHelper.textLength(edtTxtNoTrials)>0){
				keypadTxtVw[0].setEnabled(true);
				keypadTxtVw[0].setAlpha(1.0f);
			}else{
				keypadTxtVw[0].setEnabled(false);
				keypadTxtVw[0].setAlpha(DULL_ALPHA);
			}
		}
	}

	/**
	 * Handles suit toggles, the three number-mode options and opening the card selection panel.
	 * Every click first stops narration through releaseMainPlayer.
	 */
	public class ToolsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			MediaHelper.releaseMainPlayer();
			switch (v.getId()) {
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

			case R.id.cardNumbersLayout:
				// Disabling the strip stops a second open while the panel is up; Done or a
				// background tap enables it again. The background image is enabled so a tap
				// outside the panel closes it.
				cardNoLayout.setEnabled(false);
				txtVwSelDone.setEnabled(true);
				if (selNoLayout.getVisibility() != View.VISIBLE){
					imgVwSelNoBg.setEnabled(true);
					AnimationUtil.fadeView(selNoLayout, 0.0f, 1.0f,
							300, 0);
				}
				break;
			}
		}
	}

	/**
	 * Press images change on ACTION_DOWN and actions run on ACTION_UP, except for cards and the
	 * panel background, which act on ACTION_DOWN. Returning true for every event keeps the gesture
	 * on this view, so ACTION_UP arrives.
	 */
	public class IconsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				switch (v.getId()) {

				case R.id.imageViewStart:
					MediaHelper.releaseMainPlayer();
					imgVwStart.setImageBitmap(MediaHelper
							.loadImage("t1_07_13"));
					break;

				case R.id.imageViewGo:
					imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_16"));
					break;
				case R.id.imageViewTryAgain:
					imgVwTryAgain.setImageBitmap(MediaHelper
							.loadImage("t1_07_19"));
					break;

				case R.id.textViewSelDone:
					// Darker fill while Done is pressed; ACTION_UP restores the normal colour.
					mathUtilObj.setRoundedBackground(v,
							Color.parseColor("#259B24"), 32.0f);
					break;
					
				// Tapping outside the selection panel closes it; like Done, it builds the table of
				// the selected cards that Go draws from.
				case R.id.imageViewSelNoBg:
					AnimationUtil.fadeView(selNoLayout, 1.0f, 0.0f,
							300, 0);
					cardNoLayout.setEnabled(true);
					imgVwSelNoBg.setEnabled(false);
					setInputProb();
					break;
					
				// Touches on the panel itself are consumed and ignored. Without this case they
				// would fall to default, which treats the view as a card.
				case R.id.layoutSelNoBg:
					break;
					
				// Only the card text views reach here, since every other view with this listener
				// has its own case. A card changes on press.
				default:
					cardsTouchOutput(v);
					break;
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {

				// Start runs once: it disables itself, swaps the info layout for the activity
				// layout and plays the second narration.
				case R.id.imageViewStart:
					imgVwStart.setImageBitmap(MediaHelper
							.loadImage("t1_07_12"));
					imgVwStart.setEnabled(false);
					AnimationUtil.fadeView(findViewById(R.id.infoLayout), 1.0f,
							0.0f, 300, 0);
					AnimationUtil.fadeView(findViewById(R.id.activityLayout), 0.0f,
							1.0f, 300, 0);
					MediaHelper.playAudio("cbse_g09_s01_l15_t01_sc07b");
					break;

				// Draws the trials, then locks the inputs and shows Try Again after a delay. Go
				// stays hidden until Try Again is used.
				case R.id.imageViewGo:
					imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_15"));
					imgVwGo.setVisibility(View.INVISIBLE);
					findInputCases();
					edtTxtNoTrials.setEnabled(false);
					enableDisableView(false);
					fadeInResetButton();
					break;

				// Try Again hides itself, shows Go again with its disabled image, and returns all
				// inputs to the start state.
				case R.id.imageViewTryAgain:
					imgVwTryAgain.setImageBitmap(MediaHelper
							.loadImage("t1_07_18"));
					imgVwTryAgain.setVisibility(View.INVISIBLE);
					imgVwTryAgain.setEnabled(false);
					imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_17"));
					imgVwGo.setVisibility(View.VISIBLE);
					resetInput();
					enableDisableView(true);
					break;
					
				// Closes the panel. enableGoButton and setInputProb then use the new card choice;
				// the Go check also needs a trial count.
				case R.id.textViewSelDone:
					cardNoLayout.setEnabled(true);
					txtVwSelDone.setEnabled(false);
					mathUtilObj.setRoundedBackground(v,
							Color.parseColor("#42BD41"), 32.0f);
					AnimationUtil.fadeView(selNoLayout, 1.0f, 0.0f,
							300, 0);
					enableGoButton();
					setInputProb();
					break;

				default:
					break;
				}
			}
			return true;
		}
	}

	/**
	 * Locks or unlocks the inputs while a result is shown. The three column layouts dim to 0.6
	 * while locked.
	 */
	private void enableDisableView(boolean ifEnable) {
		edtTxtNoTrials.setEnabled(ifEnable);
		for (int i = 0; i < imgVwSelOptionArr.length; i++) {
			imgVwSelOptionArr[i].setEnabled(ifEnable);
			txtVwSelOptionArr[i].setEnabled(ifEnable);
		}

		for(int i=1;i<txtVwSelCardArr.length-1;i++){
			txtVwSelCardArr[i].setEnabled(ifEnable);
		}
		
		for(ImageView iv : imgVwSelSuitArr){
			iv.setEnabled(ifEnable);
		}
		cardNoLayout.setEnabled(ifEnable);
		findViewById(R.id.layoutCol1).setAlpha(ifEnable ? 1.0f : 0.6f);
		findViewById(R.id.layoutCol2).setAlpha(ifEnable ? 1.0f : 0.6f);
		findViewById(R.id.layoutCol3).setAlpha(!ifEnable ? 0.6f : 1.0f);
	}

	/**
	 * Drags the range markers. ACTION_DOWN picks a marker by hit test, and ACTION_MOVE snaps it to
	 * a slot edge and reselects the cards between the two markers.
	 */
	public class CanvasTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				selVwId = isMarkerTouched(event.getX(), event.getY());
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (selVwId != -1) {
					// snap the dragged marker to the card grid
					float xval = (event.getX() - (event.getX() % BLOCK_SIZE));
					// Keeps the marker between slot 0 and slot 13, the right edge of the last
					// card.
					if (xval < 0) {
						xval = 0;
					} else if (xval > 13 * BLOCK_SIZE) {
						xval = 13 * BLOCK_SIZE;
					}
					// A marker moves only if it stays on its own side of the other, so a move that
					// would meet or cross the other marker is dropped.
					if ((selVwId == 0 && xval < xvalMarker[1])
							|| (selVwId == 1 && xval > xvalMarker[0])) {
						xvalMarker[selVwId] = xval;
						imgVwMarker[selVwId].setX(xval);

						// Clears all cards, then selects slots from the left index up to, but not
						// including, the right index. For example, markers at 100 and 250 with
						// BLOCK_SIZE 50 select cards 2 to 4 (3, 4, 5). A right marker at slot 13
						// includes K. The cards stay disabled.
						selectUnselectAllCards(false, -1, -1, false);
						selectUnselectAllCards(true,
								(int) (xvalMarker[0] / BLOCK_SIZE),
								(int) (xvalMarker[1] / BLOCK_SIZE), false);
					}
				}
			}
			return true;
		}
	}

	/**
	 * Returns the marker whose BLOCK_SIZE square, starting at its x and yvalMarker, contains the
	 * point, or -1 if none does. Marker 0 is checked first.
	 */
	private int isMarkerTouched(float xval, float yval) {
		if (xval >= xvalMarker[0] && xval < xvalMarker[0] + BLOCK_SIZE
				&& yval >= yvalMarker && yval < yvalMarker + BLOCK_SIZE) {
			return 0;
		} else if (xval >= xvalMarker[1] && xval < xvalMarker[1] + BLOCK_SIZE
				&& yval >= yvalMarker && yval < yvalMarker + BLOCK_SIZE) {
			return 1;
		}
		return -1;
	}

	/**
	 * Focuses the trial field but hides the soft keyboard, so entry goes through keypadPanel.
	 * Press highlights the border and shows the keypad. Release restores the border, records the
	 * cursor so keypad edits insert there, and enables Enter.
	 */
	public class EditTextTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			MediaHelper.releaseMainPlayer();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				mathUtilObj.setBorderedBackground(v, Color.WHITE,
						edtTxtHlColor, 2, 4.0f);
				if (keypadPanel.getVisibility() != View.VISIBLE) {
					AnimationUtil.fadeView(keypadPanel, 0.0f, 1.0f,
							300, 0);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj.setBorderedBackground(v, Color.WHITE,
						edtTxtDefColor, 2, 4.0f);
				cursorPos = ((EditText) v).getSelectionStart();
				modStr = edtTxtNoTrials.getText().toString();
				imgVwEnter.setEnabled(true);
			}
			return true;
		}
	}

	/**
	 * Restores the starting state after a result is shown.
	 */
	private void resetInput() {
		edtTxtNoTrials.setText("");
		edtTxtNoTrials.requestFocus();
		imgVwEnter.setEnabled(true);
		imgVwGo.setEnabled(false);
		trialNoLayout.removeAllViews();
		outcomeNoLayout.removeAllViews();
		cursorPos = 0;
		modStr = "";
		keypadTxtVw[0].setEnabled(false);
		keypadTxtVw[0].setAlpha(DULL_ALPHA);
		// 13 rows again, as at construction, since populateOutputList resized the grid to the
		// trial count.
		initGrid(selCardArr.length);

		// Suit 0 is turned on before the others are turned off, because checkUncheckSuit refuses
		// to clear the only selected suit. For example, with only suit 2 selected, clearing it
		// first would be blocked; with suit 0 on, suit 2 can be cleared.
		if (!selSuitArr[0]) {
			checkUncheckSuit(0);
		}
		if (selSuitArr[1]) {
			checkUncheckSuit(1);
		}
		if (selSuitArr[2]) {
			checkUncheckSuit(2);
		}
		if (selSuitArr[3]) {
			checkUncheckSuit(3);
		}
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
	 * Applies a card press according to the mode. Value mode toggles that card. Mode 1 builds a
	 * range from taps: the first tap sets minCardRange, a tap on the min card moves it up one, a
	 * tap on the max card moves it down one, and any other tap sets the max. The ends swap if
	 * reversed and the inclusive span is selected. For example, taps on 3 then 7 select 3 to 7; a
	 * further tap on 1 sets max to 1, which swaps to 1 and 3 and selects 1 to 3.
	 */
	private void cardsTouchOutput(View v) {
		int cardPos = returnSelectedCardPos((TextView) v);
		if (selNoType == 0) {
			selCardArr[cardPos] = !selCardArr[cardPos];
			mathUtilObj.setBorderedBackground(v,
					(selCardArr[cardPos]) ? cardHlColor : cardBgColor,
					cardStrokeColor, 1, 2.0f);
			txtVwCardNoArr[cardPos].setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage((selCardArr[cardPos]) ? "t1_07_26"
					: "t1_07_25")));
			// The last card uses its own bitmap pair in the strip.
			if (cardPos == selCardArr.length - 1) {
				txtVwCardNoArr[cardPos]
						.setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage((selCardArr[cardPos]) ? "t1_07_24"
								: "t1_07_23")));
			}
		} else if (selNoType == 1) {
			selectUnselectAllCards(false, -1, -1, false);
			if (minCardRange == -1) {
				minCardRange = cardPos;
			} else if (minCardRange == cardPos) {
				minCardRange += 1;
			} else {
				if (maxCardRange == cardPos) {
					maxCardRange -= 1;
				} else {
					maxCardRange = cardPos;
				}
			}
			if (minCardRange != -1 && maxCardRange != -1) {
				if (maxCardRange < minCardRange) {
					int temp = minCardRange;
					minCardRange = maxCardRange;
					maxCardRange = temp;
				}
				selectUnselectAllCards(true, minCardRange, maxCardRange + 1,
						false);
			} else {
				// With only the min set, that one card is highlighted, but selCardArr stays all
				// false after the clearing above, so Done stays disabled until a second tap.
				if (minCardRange != -1) {
					mathUtilObj.setBorderedBackground(
							txtVwSelCardArr[minCardRange], cardHlColor,
							cardStrokeColor, 1, 2.0f);
				} else {
					minCardRange = maxCardRange = -1;
					selectUnselectAllCards(false, minCardRange, 0, false);
				}
			}
		}
		// Done is enabled exactly when some card in selCardArr is selected.
		enableDisableDone();
	}

	/**
	 * Sets cards in [minRange, maxRange) to selected or not, where -1 means 0 for minRange and 13
	 * for maxRange. It updates selCardArr, card styling, strip bitmaps and enabled state together
	 * so they stay in step. For example, (true, 2, 5, false) selects and disables cards 2, 3 and
	 * 4.
	 */
	private void selectUnselectAllCards(boolean ifSelect, int minRange,
			int maxRange, boolean ifEnabled) {
		minRange = (minRange != -1) ? minRange : 0;
		maxRange = (maxRange != -1) ? maxRange : txtVwSelCardArr.length;
		for (int i = minRange; i < maxRange; i++) {
			txtVwSelCardArr[i].setEnabled(ifEnabled);
			mathUtilObj.setBorderedBackground(txtVwSelCardArr[i],
					(ifSelect) ? cardHlColor : cardBgColor, cardStrokeColor, 1,
					2.0f);
			txtVwCardNoArr[i].setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage((ifSelect) ? "t1_07_26"
					: "t1_07_25")));
			if (i == selCardArr.length - 1) {
				txtVwCardNoArr[i]
						.setBackground(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage((ifSelect) ? "t1_07_24"
								: "t1_07_23")));
			}
			selCardArr[i] = ifSelect;
		}
	}

	/**
	 * Switches the number mode. It clears all cards, leaving them enabled only in value mode,
	 * resets the tap range and shows the markers only in range mode. The chosen option gets the
	 * selected image and is disabled so it cannot be picked again. All-values mode then selects
	 * and enables all 13 cards; range mode puts the markers back on slots 0 and 1 and selects card
	 * 0.
	 */
	private void checkUncheckNumber(int optionPos) {
		boolean ifEnabled = optionPos == 0;
		selectUnselectAllCards(false, -1, -1, ifEnabled);
		minCardRange = maxCardRange = -1;
		selNoType = optionPos;
		imgVwMarker[0].setVisibility((selNoType == 1) ? View.VISIBLE
				: View.INVISIBLE);
		imgVwMarker[1].setVisibility((selNoType == 1) ? View.VISIBLE
				: View.INVISIBLE);
		for (int i = 0; i < imgVwSelOptionArr.length; i++) {
			imgVwSelOptionArr[i]
					.setImageBitmap(MediaHelper.loadImage("t1_07_10"));
			imgVwSelOptionArr[i].setEnabled(true);
			txtVwSelOptionArr[i].setEnabled(true);
		}
		imgVwSelOptionArr[optionPos].setImageBitmap(MediaHelper
				.loadImage("t1_07_11"));
		imgVwSelOptionArr[optionPos].setEnabled(false);
		txtVwSelOptionArr[optionPos].setEnabled(false);

		txtVwInstTxt.setText(instText[optionPos]);
		if (selNoType == 2) {
			selectUnselectAllCards(true, -1, -1, true);
		} 
		if (selNoType == 1) {
			xvalMarker[0] = 0;
			imgVwMarker[0].setX(xvalMarker[0]);
			xvalMarker[1] = BLOCK_SIZE;
			imgVwMarker[1].setX(xvalMarker[1]);
			selectUnselectAllCards(true, 0, 1, false);
		}
		enableDisableDone();
	}

	private void checkUncheckSuit(int suitPos) {
		// the last selected suit cannot be deselected
		if (!(isOneSuitSelected() && selSuitArr[suitPos])) {
			selSuitArr[suitPos] = !selSuitArr[suitPos];
			imgVwSelSuitArr[suitPos]
					.setImageBitmap(MediaHelper
							.loadImage((selSuitArr[suitPos]) ? "t1_07_09"
									: "t1_07_08"));
		}
		// The probability text is refreshed even when the toggle was refused.
		setInputProb();
	}

	private void enableDisableDone() {
		boolean ifEnableDone = false;
		for (int i = 0; i < selCardArr.length; i++) {
			if (selCardArr[i]) {
				ifEnableDone = true;
				break;
			}
		}
		txtVwSelDone.setEnabled(ifEnableDone);
		txtVwSelDone.setAlpha((ifEnableDone) ? 1.0f : DULL_ALPHA);
	}

	/**
	 * True when exactly one suit is selected; used to keep the last suit from being cleared.
	 */
	public boolean isOneSuitSelected() {
		int count = 0;
		for (boolean val : selSuitArr) {
			if (val) {
				count++;
			}
		}
		return count == 1 ? true : false;
	}

	/**
	 * Index of the view in txtVwSelCardArr, or -1 if it is not a card.
	 */
	private int returnSelectedCardPos(TextView v) {
		for (int j = 0; j < txtVwSelCardArr.length; j++) {
			if (v == txtVwSelCardArr[j]) {
				return j;
			}
		}
		return -1;
	}

	/**
	 * Builds inputCasesArr suit by suit: entry suit * 13 + card is true when both that suit and
	 * that card are selected. succCount is therefore selected suits times selected cards; for
	 * example, 2 suits and 3 cards give 6, shown as 6 / 52. With no selected card, the texts are
	 * left as they were.
	 */
	private void setInputProb() {
		int succCount = 0;
		inputCasesArr = new boolean[selSuitArr.length * selCardArr.length];
		int index = 0;
		for (boolean asp : selSuitArr) {
			for (boolean an : selCardArr) {
				inputCasesArr[index] = (asp && an);
				if (inputCasesArr[index]) {
					succCount++;
				}
				index++;
			}
		}

		if (succCount > 0) {
			mathUtilObj.setStyledText(ctx,
					(TextView) findViewById(R.id.textViewContent206),
					String.valueOf(succCount), 20, 'B', false);
			mathUtilObj.setStyledText(ctx,
					(TextView) findViewById(R.id.textViewContent207),
					" 52 ", 20, 'B', false);
			mathUtilObj.setStyledText(ctx,
					(TextView) findViewById(R.id.textViewContent209),
					mathUtilObj.formatDecimal(succCount / 52.0f), 20,
					'B', false);
		}
	}

	/**
	 * Go is usable only with a non-empty count other than "0" and at least one selected card; the
	 * button image switches along with it.
	 */
	private void enableGoButton() {
		boolean casts = false;
		for (boolean cs : selCardArr) {
			if (cs) {
				casts = true;
			}
		}
		boolean ifGo = !(edtTxtNoTrials.getText().toString().equals(""))
				&& !(edtTxtNoTrials.getText().toString().equals("0"))
				&& casts;

		if (ifGo) {
			imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_15"));
			imgVwGo.setEnabled(true);
		} else {
			imgVwGo.setImageBitmap(MediaHelper.loadImage("t1_07_17"));
			imgVwGo.setEnabled(false);
		}
	}

	/**
	 * Reads trialCount through EditTextUtil.length and draws that many cards. Each draw indexes
	 * inputCasesArr as last rebuilt by setInputProb, so hits follow the selection as of the last
	 * Done, panel close, suit toggle or reset.
	 */
	private void findInputCases() {
		if (!ViewHelper.isTextEqual(edtTxtNoTrials, "")) {
			int trialCount = EditTextUtil.length(edtTxtNoTrials);
			outputValueArr = new int[trialCount];
			if (trialCount > 0) {
				outputCases = new boolean[trialCount];
				int outcomeCount = 0;
				for (int i = 0; i < trialCount; i++) {
					// draw one of the 52 cards
					outputValueArr[i] = ((int) (Math.random() * 52.0));
					outputCases[i] = inputCasesArr[outputValueArr[i]];
					if (outputCases[i]) {
						outcomeCount++;
					}
				}
				// Text results come first; the list then reads outputCases and outputValueArr,
				// which are now filled.
				populateOutputText(trialCount, outcomeCount);
				populateOutputList();
			}
		}
	}

	/**
	 * Rebuilds both columns for the results. It clears them, draws a highlight band behind each
	 * hit row, redraws the rules sized to the trial count, then adds three label grids: trial
	 * numbers, and the card column split into two grids by suit.
	 */
	private void populateOutputList() {
		trialNoLayout.removeAllViews();
		outcomeNoLayout.removeAllViews();
		
		// Trial No. Grid
		final int lineATxtWh = MkWidgetUtil.getDpAsPerResolutionX(28);
		final int trialNoWh = MkWidgetUtil.getDpAsPerResolutionX(36);

		String[] trialNoTxtVwGridArr = new String[outputCases.length];
		Integer[][] trialNoCellArr = new Integer[outputCases.length][2];
		final int cellXOffset = MkWidgetUtil.getDpAsPerResolutionX(16);
		final int trialCellWidth = MkWidgetUtil.getDpAsPerResolutionX(80);
		final int outcomeCellWidth = MkWidgetUtil.getDpAsPerResolutionX(132);
		final int trialCellOffsetX = MkWidgetUtil.getDpAsPerResolutionX(6);

		String[] outcomeTxtVwGridArr = new String[outputCases.length];
		String[] notOutcomeTxtVwGridArr = new String[outputCases.length];
		Integer[][] outcomeCellArr = new Integer[outputCases.length][2];
		Integer[][] notOutcomeCellArr = new Integer[outputCases.length][2];
		
		// One suit character per suit index, picked by outputValueArr[i] / 13, which is 0 to 3.
		String[] arr2 = { String.valueOf((char) 9830), String.valueOf((char) 9829), 
				String.valueOf((char) 9824), String.valueOf((char) 9827) };
		for (int i = 0; i < outputCases.length; i++) {
			trialNoTxtVwGridArr[i] = String.valueOf(i + 1);
			// Row i sits at i * 28 + 16 scaled units. Both outcome grids use the same positions,
			// so their rows line up with the trial numbers.
			trialNoCellArr[i] = new Integer[] { trialNoWh,
					((i * lineATxtWh) + cellXOffset) };
			
			// Turns a draw into a face value from 1 to 13. For example, 37 gives 37 % 13 + 1 = 12,
			// shown as Q, with suit 37 / 13 = 2.
			int cardValue = (outputValueArr[i] % 13) + 1 ;
			
			// Values below 10 get an extra space so their labels line up with 10.
			String ipsnc = (cardValue < 10) ? " ":"";
			// Suit index 0 or 1 goes to the grid that is recoloured below, and 2 or 3 goes to the
			// other; the unused grid gets a blank for that row. For example, draw 37 goes to the
			// second grid.
			if(outputValueArr[i]/13<2){
				outcomeTxtVwGridArr[i] = returnCardValue(cardValue)+ ipsnc + "  "+arr2[outputValueArr[i]/13];
				notOutcomeTxtVwGridArr[i] = "";
			}else{
				notOutcomeTxtVwGridArr[i] = returnCardValue(cardValue)+ ipsnc + "  "+arr2[outputValueArr[i]/13];
				outcomeTxtVwGridArr[i] = "";
			}
			
			outcomeCellArr[i] = new Integer[] { trialNoWh,
					((i * lineATxtWh) + cellXOffset) };

			notOutcomeCellArr[i] = new Integer[] { trialNoWh,
					((i * lineATxtWh) + cellXOffset) };

			// The band is lineATxtWh thick and drawn at the row position minus 6 scaled units,
			// only for rows whose draw hit a selected card.
			final int lineY = trialNoCellArr[i][1] - trialCellOffsetX;
			if (outputCases[i]) {
				canvasObj.addLineView(ctx, trialNoLayout, new int[][] {
						new int[] { 0, lineY },
						new int[] { trialCellWidth, lineY } }, Color.parseColor("#C8E6C9"),
						lineATxtWh);
				canvasObj.addLineView(ctx, outcomeNoLayout, new int[][] {
						new int[] { 0, lineY },
						new int[] { outcomeCellWidth, lineY } }, Color.parseColor("#C8E6C9"),
						lineATxtWh);
			}
		}
		// Rules are added after the bands, so they come later in child order. This also resizes
		// both columns to the trial count.
		initGrid(outputCases.length);

		final int trialNoGridTextSize = MkWidgetUtil.getDpAsPerResolutionX(18);
		canvasObj.addLabeledGridTyped(ctx, trialNoLayout, 101,
				trialNoCellArr, trialNoTxtVwGridArr, textColor,
				trialNoGridTextSize, 200, fontTypeFace);
		canvasObj.addLabeledGridTyped(ctx, outcomeNoLayout,
				102, outcomeCellArr, outcomeTxtVwGridArr,
				textColor, trialNoGridTextSize, 200, fontTypeFace)
				.setColor(Color.parseColor("#C32127"));
		canvasObj.addLabeledGridTyped(ctx, outcomeNoLayout,
				103, notOutcomeCellArr,
				notOutcomeTxtVwGridArr, textColor, trialNoGridTextSize, 200,
				fontTypeFace);
	}
	
	/**
	 * Maps 1, 11, 12 and 13 to A, J, Q and K; other values print as the number.
	 */
	private String returnCardValue(int pos){
		switch (pos) {
		case 1:
			return "A";

		case 11:
			return "J";

		case 12:
			return "Q";

		case 13:
			return "K";
		default:
			return String.valueOf(pos);
		}		
	}

	/**
	 * Fills in trials, hits, misses and hits / trials. trialCount is above 0 here because
	 * findInputCases checks it; for example, 7 hits in 20 trials give 0.35 before formatDecimal.
	 */
	private void populateOutputText(int trialCount, int outcomeCount) {
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent108),
				String.valueOf(trialCount), 20, 'R', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent109),
				String.valueOf(outcomeCount), 20, 'R', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent110),
				String.valueOf(trialCount - outcomeCount), 20,
				'R', false);
		mathUtilObj.setStyledText(ctx,
				(TextView) findViewById(R.id.textViewContent111),
				mathUtilObj.formatDecimal(((float) outcomeCount) / trialCount),
				20, 'R', false);
	}

	/**
	 * Try Again fades in over 200 ms after a 2000 ms delay and is enabled only when the fade ends,
	 * so its touch listener does not respond while it is still fading in.
	 */
	private void fadeInResetButton() {
		Animation anim = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 200);
		anim.setStartOffset(2000);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgVwTryAgain.setEnabled(true);
			}
		});
		imgVwTryAgain.startAnimation(anim);
		imgVwTryAgain.setVisibility(View.VISIBLE);

	}
}
