/*
 * Builds an interactive screen where a learner types a decimal into nine one-character boxes
 * through an on-screen keypad, drags a marker left to place a recurring bar over trailing decimal
 * digits, and presses check to see the number converted to p/q form step by step. Boxes 0 and 1
 * hold integer digits and boxes 2 to 8 hold decimal digits; a point is inserted between them when
 * the number is assembled. Keypad clicks write into the current box (modEditText) and move focus
 * forward, advancing the marker one BLOCK_SIZE per decimal digit, while backspace moves focus and
 * the marker back. The bar's ends live in markerMinPos and markerMaxPos, which evaluateBarPos
 * reads to split the digits into a non-recurring and a recurring part before generateSolution
 * writes the working and returnRationalAns reduces the fraction. Reset, after a confirmation
 * dialog, returns this shared state to its starting values.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l01.t02.sc07;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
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

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import compat.ResourceAccess;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Hosts the inflated layout and keeps all screen state in fields shared by the inner listener
 * classes, so every handler reads and updates the same current box, cursor and marker positions.
 */
public class CustomView extends MSView {

	/**
	 * Alpha given to boxes and keys while they are disabled; usable ones are set back to 1.
	 */
	public final float DULL_ALPHA = 0.4f;
	/**
	 * Marker and bar coordinates move in steps of BLOCK_SIZE, one step per decimal digit, so a
	 * marker at 3 * BLOCK_SIZE sits after the third decimal digit; STROKE_WIDTH is the thickness
	 * of the drawn bar.
	 */
	public final int STROKE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(4),
			BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);
	public Context ctx;
	private RelativeLayout rootContainer;
	public LinearLayout bottomPanel, respLayout;
	public RelativeLayout keypadLayout, showAnsLayout, barLayout,
			feedbackLayout, dialogLayout;

	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;

	public ImageView imgVwCheck, imgVwBkSp, imgVwMarker;
	public ImageView imgVwCloseResp, imgVwCloseAns;
	public TextView txtVwReset, txtVwDialogBtnYes, txtVwDialogBtnNo;

	public TextView[] keypadTxtVw;
	public EditText[] editTextInput;
	/**
	 * Boxes get the edtTxtDefColor border normally and the edtTxtHlColor border while a finger is
	 * down on them.
	 */
	public int textColor, edtTxtDefColor, edtTxtHlColor;

	/**
	 * The box the keypad writes into and its current text; every keypad, backspace and box-touch
	 * handler updates these together with cursorPos.
	 */
	public EditText modEditText;
	public String modStr;
	/**
	 * markerMaxPos is the marker's right limit, the count of decimal digits typed times
	 * BLOCK_SIZE; markerMinPos is the bar's left end. When the two are equal no bar exists, which
	 * evaluateBarPos reports as a terminating number.
	 */
	public int cursorPos, markerMinPos, markerMaxPos;

	/**
	 * isCreateBar is true only when the current touch began on the marker; isSolGenerated stops
	 * generateSolution from rebuilding the working when check is pressed again before a reset.
	 */
	public boolean isCreateBar, isSolGenerated;

	/**
	 * The layout is inflated and added before any findViewById, and declareParams must run before
	 * initKaypad because the keys are styled through mathUtilObj, which declareParams obtains.
	 */
	public CustomView(Context context) {
		super(context);

		ctx = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s01_l01_t02_sc07, null);
		addView(rootContainer);

		MediaHelper.triggerRedraw();

		declareParams();
		initKaypad();
		initValues();
		animateScreen();

		MediaHelper.playAudio("cbse_g09_s01_l01_t02_sc07");
	}

	/**
	 * Animates the top panel, side panel, content area and check button onto the screen when the
	 * view is created.
	 */
	private void animateScreen() {
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel),
				0f, 1f, 0, -90, 0, 0, 450, 500, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.sidePanel),
				0f, 1f, 206, 0, 0, 0, 300, 1000, false);
		AnimationUtil.fadeView(findViewById(R.id.contentLayout),
				0f, 1f, 500, 1500);
		AnimationUtil.fadeView(imgVwCheck,
				0f, 1f, 500, 1500);
	}

	/**
	 * Moves input to the box after the one just filled. Filling the box at index k (k of 2 or
	 * more) gives a margin of (k - 1) * BLOCK_SIZE, the number of decimal digits so far, while the
	 * two integer boxes give 0; e.g. filling editTextInput3 (index 2) focuses index 3 and puts the
	 * marker one block in. The last box keeps focus because there is no box after it.
	 */
	private void changeInputFocus() {
		int margin = 0, currVal = modEditText.getId();

		switch (currVal) {
		case R.id.editTextInput1:
			modEditText = editTextInput[1];
			break;
		case R.id.editTextInput2:
			modEditText = editTextInput[2];
			break;
		case R.id.editTextInput3:
			margin = BLOCK_SIZE;
			modEditText = editTextInput[3];
			break;
		case R.id.editTextInput4:
			margin = BLOCK_SIZE * 2;
			modEditText = editTextInput[4];
			break;
		case R.id.editTextInput5:
			margin = BLOCK_SIZE * 3;
			modEditText = editTextInput[5];
			break;
		case R.id.editTextInput6:
			margin = BLOCK_SIZE * 4;
			modEditText = editTextInput[6];
			break;
		case R.id.editTextInput7:
			margin = BLOCK_SIZE * 5;
			modEditText = editTextInput[7];
			break;
		case R.id.editTextInput8:
			margin = BLOCK_SIZE * 6;
			modEditText = editTextInput[8];
			break;
		case R.id.editTextInput9:
			margin = BLOCK_SIZE * 7;
			break;

		default:
			break;
		}

		// The next box may still be disabled from declareParams, so it is enabled and brightened
		// before taking focus, and the cursor goes to the end of any text it already holds.
		modEditText.setEnabled(true);
		modEditText.setAlpha(1f);
		modEditText.requestFocus();
		modStr = modEditText.getText().toString();
		cursorPos = modStr.length();

		// The marker only moves right here: refilling an earlier box gives a smaller margin and
		// leaves markerMaxPos unchanged. Making markerMinPos equal and clearing barLayout removes
		// any bar, so it must be redrawn after each new digit.
		markerMaxPos = margin < markerMaxPos ? markerMaxPos : margin;
		markerMinPos = markerMaxPos;
		imgVwMarker.setX(markerMaxPos);

		barLayout.removeAllViews();
	}

	/**
	 * Looks up views, wires listeners and sets the starting state: boxes 0 to 2 usable, the rest
	 * disabled and dimmed, typing starting at the first decimal box with the marker at 0.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		respLayout = (LinearLayout) findViewById(R.id.instLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		barLayout = (RelativeLayout) findViewById(R.id.barLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		dialogLayout = (RelativeLayout) findViewById(R.id.dialogLayout);

		// Drags on the canvas area move the marker and draw the bar through CanvasTouchListener.
		findViewById(R.id.canvasLayout).setOnTouchListener(new CanvasTouchListener());
		// Close, close-answer and check buttons get ToolsClickListener; backspace passes true so
		// it gets KeypadClickListener and shares the keypad's box and cursor handling.
		imgVwCloseResp = defineAndSetIVListener(R.id.imageViewCloseResp, 3, false);
		imgVwCloseAns = defineAndSetIVListener(R.id.imageViewCloseAns, 9, false);
		imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);

		int space = MkWidgetUtil.getDpAsPerResolutionX(1),
				roundRadius = MkWidgetUtil.getDpAsPerResolutionX(16);

		textColor = ResourceAccess.color(ctx, R.color.text_color);
		edtTxtDefColor = Color.parseColor("#A7A7A7");
		edtTxtHlColor = ResourceAccess.color(ctx, R.color.highlight_color);

		imgVwMarker = (ImageView) findViewById(R.id.imageViewMarker);
		imgVwCheck = defineAndSetIVListener(R.id.imageViewCheck, 2, false);

		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_07_15"));
		// Swaps the check image while pressed and restores it on release. Returning false leaves
		// the event unconsumed, so the click listener set just above still fires.
		imgVwCheck.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_07_16"));
				} else if (action == MotionEvent.ACTION_UP) {
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_07_15"));
				} else {
					return false;
				}

				return false;
			}
		});

		txtVwDialogBtnYes = defineAndSetTVListener(R.id.textViewDialogBtnYes, 8, false);
		txtVwDialogBtnNo = defineAndSetTVListener(R.id.textViewDialogBtnNo, 8, false);

		txtVwReset = defineAndSetTVListener(R.id.textViewReset, 1, false);
		mathUtilObj.setBorderedBackground(txtVwReset, Color.WHITE, Color.parseColor("#D4D4D4"), space, roundRadius);

		// Array order is digit position: indices 0 and 1 are the integer digits, 2 to 8 the
		// decimal digits; evaluateBarPos, isValidNumber and the marker arithmetic all rely on this
		// layout.
		int[] inputList = {R.id.editTextInput1, R.id.editTextInput2, R.id.editTextInput3, R.id.editTextInput4,
				R.id.editTextInput5, R.id.editTextInput6, R.id.editTextInput7, R.id.editTextInput8, R.id.editTextInput9};

		editTextInput = new EditText[inputList.length];
		for(int i=0; i<inputList.length; i++) {
			editTextInput[i] = (EditText) findViewById(inputList[i]);
			editTextInput[i].setOnTouchListener(new EditTextTouchListener());
			mathUtilObj.setBorderedBackground(editTextInput[i], Color.WHITE, edtTxtDefColor, 2, 2);

			// Later decimal boxes start disabled and are enabled one at a time by changeInputFocus
			// as digits are typed.
			if(i > 2) {
				editTextInput[i].setEnabled(false);
				editTextInput[i].setAlpha(DULL_ALPHA);
			}
		}

		// Typing starts at the first decimal box, index 2, with no decimal digits counted, so
		// cursor and marker both start at 0.
		modEditText = editTextInput[2];
		modEditText.requestFocus();
		cursorPos = 0;
		markerMaxPos = 0;
		isSolGenerated = false;

		// Setting a click listener, even a null one, makes these overlays clickable, so taps on
		// them are absorbed instead of reaching views underneath.
		feedbackLayout.setOnClickListener(null);
		showAnsLayout.setOnClickListener(null);

		int instBgColor = ResourceAccess.color(ctx, R.color.screeninst_color);
		mathUtilObj.setRoundedBackground(findViewById(R.id.instLayout), instBgColor, 4F);

		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewDialogHdr), ctx.getResources().getString(R.string.dialog_message), 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwDialogBtnYes, ctx.getResources().getString(R.string.dialog_txtyes), 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwDialogBtnNo, ctx.getResources().getString(R.string.dialog_txtno), 20, 'R', false);

		findViewById(R.id.imageViewDialogBg).setOnClickListener(null);
	}

	/**
	 * Finds an image button, attaches touch feedback with the given param, and picks
	 * KeypadClickListener when keepAction is true, otherwise ToolsClickListener.
	 */
	private ImageView defineAndSetIVListener(int viewId, int param, boolean keepAction) {
		ImageView imageView = (ImageView) findViewById(viewId);
		androidx.appcompat.widget.UiHelper.setTouchFeedback(param, imageView);
		imageView.setOnClickListener(keepAction ? new KeypadClickListener() : new ToolsClickListener());

		return imageView;
	}

	/**
	 * TextView counterpart of defineAndSetIVListener, using a TouchFeedbackListener built with
	 * param.
	 */
	private TextView defineAndSetTVListener(int viewId, int param, boolean keepAction) {
		TextView textView = (TextView) findViewById(viewId);
		textView.setOnTouchListener(new TouchFeedbackListener(param));
		textView.setOnClickListener(keepAction ? new KeypadClickListener() : new ToolsClickListener());

		return textView;
	}

	/**
	 * Locks the number while an answer is shown (false) or unlocks and clears it for a new attempt
	 * (true). All boxes are first disabled and dimmed; on reset their text is cleared and boxes 0
	 * to 2 are re-enabled, matching the state set in declareParams.
	 */
	private void enableDisableInput(boolean isReset) {
		for(EditText editText : editTextInput) {
			editText.setEnabled(false);
			editText.setAlpha(DULL_ALPHA);

			if(isReset) {
				editText.setText("");
			}
		}

		// Stops one short of the end, so the last entry in keypadTxtVw, the minus key, is left as
		// it is.
		for(int i=0; i<keypadTxtVw.length-1; i++){
			keypadTxtVw[i].setEnabled(isReset);
			keypadTxtVw[i].setAlpha(isReset ? 1.0f : DULL_ALPHA);
		}

		imgVwBkSp.setEnabled(isReset);
		imgVwBkSp.setAlpha(isReset ? 1.0f : DULL_ALPHA);

		if(isReset) {
			for(int i=0; i<3; i++) {
				editTextInput[i].setEnabled(true);
				editTextInput[i].setAlpha(1f);
			}
		}
	}

	/**
	 * Runs when check is pressed. A bar must be drawn and isValidNumber must pass; otherwise a red
	 * feedback panel names the failed test, reporting an invalid number ahead of a missing bar.
	 */
	private void evaluateBarPos() {
		boolean isBarDrawn = markerMaxPos != markerMinPos,
				isValidNum = isValidNumber();

		if(isBarDrawn && isValidNum) {
			enableDisableInput(false);

			AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);

			String intRsnVal = "";
			String repRsnVal = "";

			// Splits the boxes at the bar: boxes left of the bar go to the non-recurring part,
			// with a point added before box 2, boxes under the bar go to the recurring part, and
			// the loop stops at the bar's right end. Example: boxes "", "3", "1", "2", "3" with
			// the bar from 1 to 3 blocks give "3.1" and "23", meaning 3.1232323...
			for (int j=0; j<editTextInput.length; j++) {
				if(j == 2) {
					intRsnVal = SpriteHelper.concat(intRsnVal, ".");
				}

				// Adding 2 turns a marker position in blocks into a box index, since decimal
				// digits start at box 2; boxes 0 and 1 always land in the non-recurring part, so
				// the point is always added.
				if (j < (markerMinPos / BLOCK_SIZE) + 2) {
					intRsnVal = ViewHelper.newBuilder(intRsnVal).append(editTextInput[j].getText().toString()).toString();
				} else if (j >= (markerMinPos / BLOCK_SIZE) + 2 && j < (markerMaxPos / BLOCK_SIZE) + 2) {
					repRsnVal = ViewHelper.newBuilder(repRsnVal).append(editTextInput[j].getText().toString()).toString();
				} else {
					break;
				}
			}

			// Built only once per attempt; pressing check again after closing the answer shows the
			// existing working.
			if(!isSolGenerated) {
				generateSolution(intRsnVal, repRsnVal);
			}

			imgVwCloseAns.setEnabled(true);
		} else {
			int borderColor = ResourceAccess.color(ctx, R.color.incorrect_color);

			findViewById(R.id.respLayout).setBackgroundColor(borderColor);
			String feedbackTxt = !isValidNum ? "The number that you have entered is invalid" :
					"The number that you have entered is a terminating number";
			((TextView)findViewById(R.id.textViewResp)).setText(feedbackTxt);

			imgVwCloseResp.setVisibility(View.VISIBLE);

			AnimationUtil.fadeView(feedbackLayout, 0f, 1f, 300, 0);
			AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 50, 0, 0, 300, 0, false);
		}
	}

	/**
	 * Writes the three-step working for x = wholeNum followed by recurringNum repeating: multiply
	 * by 10^n, subtract, then form and reduce the fraction. Continuing the example "3.1" and "23":
	 * n = 2, 100x = 312.32323..., 99x = 309.2, x = 309.2/99 = 3092/990, reduced to 1546/495.
	 * wholeNum always holds the point, as evaluateBarPos adds it.
	 */
	private void generateSolution(String wholeNum, String recurringNum) {
		isSolGenerated = true;
		// With no integer or non-recurring decimal digits the part is just a point; replacing it
		// gives shown text such as 0.2323... = 0. and zero counted decimals in it.
		if(wholeNum.equals(".")) {
			wholeNum = "0.";
		}
		// Writing the recurring digits twice gives a finite value to print, e.g. "3.1" + "23" +
		// "23" parses to 3.12323.
		double repeatingVal = Double.parseDouble(wholeNum + recurringNum + recurringNum);
		String line1Txt = "Express " + repeatingVal + "... = " + wholeNum;

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewLine11), line1Txt, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewLine12), recurringNum, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewLine13), " in the form ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewLine14), ", where p and q are integers and q \u2260 0.", 22, 'R', false);

		// Step 1 Multiplying.
		TextView line21 = (TextView)findViewById(R.id.textViewLine21);
		mathUtilObj.setStyledText(ctx, line21, "", 22, 'R', false);
		// Html.fromHtml renders the sup and small tags so n appears as an exponent of 10.
		line21.setText(Html.fromHtml("Step 1: Multiplying equation by " +
			"10<sup><small>" + "n" + "</small></sup>"));

		String line31 = "Let x = " + repeatingVal + "...\t\t\t\t\t\t...(1)";
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewLine31), line31, 22, 'R', false);

		String line41Txt = "Multiply equation (1) by " +
			"10<sup><small>" + "n" + "</small></sup>"
			+ "; n is the number of digits repeating in the decimal." +
			"<br>" + "In this case, n = " + recurringNum.length() +
			"<br>" + "10<sup><small>" + "n" + "</small></sup>" +
			" \u00d7 x = " + "10<sup><small>" + "n" + "</small></sup>" + " \u00d7 "
			+ repeatingVal + "...";

		TextView line41 = (TextView)findViewById(R.id.textViewLine41);
		mathUtilObj.setStyledText(ctx, line41, "", 22, 'R', false);
		line41.setText(Html.fromHtml(line41Txt));

		// noOfZeros is 10^n for n recurring digits; n is at most 7 because there are seven decimal
		// boxes, so the value fits in an int.
		int noOfZeros = (int) Math.pow(10, recurringNum.length());
		// The recurring digits follow wholeNum three times before scaling, or twice when there are
		// seven of them; for "23" this is 100 * 3.1232323 = 312.32323.
		StringBuilder tempRecrNum = recurringNum.length() == 7 ? new StringBuilder() : ViewHelper.newBuilder(recurringNum);
		tempRecrNum.append(recurringNum).append(recurringNum);

		double multiValue = noOfZeros
				* Double.parseDouble(wholeNum + tempRecrNum.toString());

		// To Ensure that value have correct number of decimal resultant from
		// multiplication.
		int noOfDecimalInWholeNum = (wholeNum.length() - wholeNum.indexOf(".") - 1);
		// Digits shown after the point are the decimals already in wholeNum plus 2n, or plus n
		// when n exceeds 4. For "3.1" and "23" that is 1 + 4 = 5, so both values are cut to five
		// places with RoundingMode.DOWN, not rounded: 312.32323 and 3.12323.
		int finalNoOfDecForMulti = recurringNum.length() > 4 ? (recurringNum.length() + noOfDecimalInWholeNum) :
			((2 * recurringNum.length()) + noOfDecimalInWholeNum);

		String multiValueTxt = BigDecimal.valueOf(multiValue).setScale(finalNoOfDecForMulti, RoundingMode.DOWN)
				.toPlainString();
		String repeatingValTxt = BigDecimal.valueOf(repeatingVal).setScale(finalNoOfDecForMulti, RoundingMode.DOWN)
				.toPlainString();

		String line51Txt = noOfZeros + "x" + " = " + multiValueTxt + "...\t\t\t\t\t\t" + "...(2)";
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine51), line51Txt, 22, 'R', false);

		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine61), "Step 2: Subtracting from original equation", 22, 'R', false);

		String line71Txt = "Subtracting equation (1) from equation (2).";
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewLine71), line71Txt, 22, 'R', false);

		String line81Txt = noOfZeros + "x" + " = " + multiValueTxt + "...\n" + "-1x = -"
				+ repeatingValTxt + "...";
		// The difference of the two equations, 312.32323 - 3.12323 = 309.2 in the example, is
		// formatted to seven decimals with US symbols so the separator is a point whatever the
		// device locale.
		double denominatorVal = multiValue - repeatingVal;
		DecimalFormat df = new DecimalFormat("#0.0000000", DecimalFormatSymbols.getInstance(Locale.US));
		String temp = df.format(denominatorVal);
		// Trailing zeros are dropped but one digit stays after the point: 309.2000000 becomes
		// 309.2 and 5.0000000 becomes 5.0.
		while(temp.endsWith("0") && !temp.endsWith(".0")) {
			temp = temp.substring(0, temp.length() - 1);
		}
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewLine81), line81Txt, 22, 'R', false);

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewLine91), " " + (noOfZeros - 1) + "x = " + temp, 22, 'R', false);

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewLine101), "Step 3: Expressing in fraction form", 22, 'R', false);

		// When the difference is a whole number the fraction is shown directly and the scaling
		// rows layoutStep32 and layoutStep33 are hidden; otherwise both parts are scaled by 10 to
		// the number of its decimals so they become integers.
		boolean isWholeVal = denominatorVal == (int) denominatorVal;
		String tempDenVal = isWholeVal ? String.valueOf((int) denominatorVal) : temp;
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt1), "x = ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt2), tempDenVal, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt3), String.valueOf((noOfZeros - 1)), 22, 'R', false);

		// For 309.2 noOfDecimals is 1, so tempval is 10 and numeratorVal is round(309.2 * 10) =
		// 3092, with rounding absorbing floating-point error; the fraction's denominator is
		// tempval * (noOfZeros - 1) = 990.
		int noOfDecimals = tempDenVal.length() - 1 - tempDenVal.indexOf(".");
		int tempval = isWholeVal ? 1 : (int) Math.pow(10, noOfDecimals);
		int numeratorVal = (int) Math.round(Double.valueOf(temp) * tempval);
		if(isWholeVal) {
			findViewById(R.id.layoutStep32).setVisibility(View.GONE);
			findViewById(R.id.layoutStep33).setVisibility(View.GONE);
		} else {
			// A scale of one decimal is written as 10, larger ones as 10 with a superscript
			// exponent.
			String exptVal = noOfDecimals == 1 ? "10" : "10<sup><small>" + noOfDecimals + "</small></sup>";

			String text = "Multiplying both the numerator and denominator by "
					+ (exptVal) + " to express the number in the ";

			TextView view34 = (TextView)findViewById(R.id.textViewStep3Txt4);
			mathUtilObj.setStyledText(ctx, view34, "", 22, 'R', false);
			view34.setText(Html.fromHtml(text));

			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt5), "form:", 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt6), "x = ", 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt7), String.valueOf(numeratorVal), 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt8), String.valueOf(tempval * (noOfZeros - 1)), 22, 'R', false);
			findViewById(R.id.layoutStep32).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutStep33).setVisibility(View.VISIBLE);
		}

		// Reduces the scaled fraction; the four reduction views are shown only when the numerator
		// changed, that is when a common factor was found.
		int[] frac = returnRationalAns(numeratorVal, tempval * (noOfZeros - 1));
		int numerator = frac[0], denominator = frac[1];

		findViewById(R.id.textViewStep3Txt9).setVisibility(
				(numeratorVal == numerator) ? View.GONE : View.VISIBLE);

		findViewById(R.id.textViewStep3Txt10).setVisibility(
				(numeratorVal == numerator) ? View.GONE : View.VISIBLE);

		findViewById(R.id.textViewStep3Txt11).setVisibility(
				(numeratorVal == numerator) ? View.GONE : View.VISIBLE);

		findViewById(R.id.textViewStep3Txt12).setVisibility(
				(numeratorVal == numerator) ? View.GONE : View.VISIBLE);

		if ((numeratorVal != numerator)) {
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt9), "Reducing the fraction to lowest terms:", 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt10), "x = ", 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt11), String.valueOf(numerator), 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep3Txt12), String.valueOf(denominator), 22, 'R', false);
		}
	}

	/**
	 * Creates the eleven keypad keys, digits 0 to 9 then minus, with labels taken from txtVal in
	 * the same order as the ids. Each key is a 48 scaled-dp square, and keys from index 3 on also
	 * get a top margin.
	 */
	private void initKaypad() {
		int[] inputList = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2,
				R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5,
				R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8,
				R.id.textViewKey9, R.id.textViewKeyMinus};

		String[] txtVal = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-"};

		keypadTxtVw = new TextView[inputList.length];

		int len = MkWidgetUtil.getDpAsPerResolutionX(48),
				margin = MkWidgetUtil.getDpAsPerResolutionX(8);

		for(int i=0; i<inputList.length; i++){
			keypadTxtVw[i] = defineAndSetTVListener(inputList[i], 5, true);

			ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(len, len);

			if (i > 2) {
				params.setMargins(0, margin, 0, 0);
			}
			keypadTxtVw[i].setLayoutParams(params);
			keypadTxtVw[i].setGravity(Gravity.CENTER);
			keypadTxtVw[i].setBackgroundResource(R.drawable.key_default);

			mathUtilObj.setStyledText(ctx, keypadTxtVw[i], txtVal[i], 21, 'R', true);
		}
	}

	/**
	 * Sets the question text and the two halves of the drag instruction.
	 */
	private void initValues() {
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewQues), "Enter a non-terminating recurring decimal number to convert it\n" +
			"into its p by q form.", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewInst1), "You may drag ", 18, 'I', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewInst2), " to the left to draw a bar.", 18, 'I', false);
	}

	/**
	 * Checks the digit pattern: decimal boxes (index 2 on) must be filled without gaps, so "1",
	 * "", "3" there is rejected, and a filled first integer box needs the second filled too. Empty
	 * decimal boxes at the end are allowed.
	 */
	private boolean isValidNumber() {
		boolean isEmptyFound = false;

		for(int i=2; i<editTextInput.length; i++) {
			String currVal = editTextInput[i].getText().toString();

			if(isEmptyFound && !currVal.equals("")) {
				return false;
			}

			if(currVal.equals("")) {
				isEmptyFound = true;
			}
		}

		if(!SpriteHelper.isTextEqual(editTextInput[0], "") &&
				SpriteHelper.isTextEqual(editTextInput[1], "")) {
			return false;
		}

		return true;
	}

	/**
	 * Called after backspace to move focus back to the last filled box at or before the current
	 * one, or to box 1 when none is filled, with the cursor at its end. Nothing happens when box 0
	 * is current, because the search starts at index 1.
	 */
	private void moveToPreviousIfLastInput(boolean isMarkerReset) {
		int value = -1;

		for(int i=1; i<editTextInput.length; i++) {
			if(modEditText == editTextInput[i])
			{
				value = i;
				break;
			}
		}

		if(value != -1){
			boolean isAllEmpty = true;

			for(int i=value; i<editTextInput.length; i++) {
				if(SpriteHelper.isTextEqual(editTextInput[i], "")) {
					continue;
				}

				isAllEmpty = false;
				break;
			}

			int newCursorPos = 0;
			// For the last filled box i the position is (i - 1) * BLOCK_SIZE, the same
			// decimal-digit count changeInputFocus uses; e.g. box 4 gives 3 blocks and box 1 gives
			// 0.
			for(int i=value; i>=1; i--) {
				if(!SpriteHelper.isTextEqual(editTextInput[i], "")) {
					newCursorPos = (i-1) * BLOCK_SIZE;
					break;
				}
			}

			modEditText = editTextInput[(newCursorPos / BLOCK_SIZE) + 1];
			modEditText.requestFocus();
			modStr = modEditText.getText().toString();
			cursorPos = modStr.length();

			// The marker and bar reset only when the deleted character was the box's only one and
			// every box from the current one onward is now empty, so deleting a middle digit
			// leaves the marker where it is.
			if(isMarkerReset && isAllEmpty) {
				markerMaxPos = newCursorPos;
				markerMinPos = markerMaxPos;
				imgVwMarker.setX(markerMaxPos);
				barLayout.removeAllViews();
			}
		}
	}

	/**
	 * Restores the starting state from declareParams: first decimal box focused, marker at 0 with
	 * no bar, no solution built, check enabled, and every box cleared through
	 * enableDisableInput(true). The feedback panel is faded out only if it is showing.
	 */
	private void resetScreen() {
		barLayout.removeAllViews();

		imgVwMarker.setX(0f);
		modEditText = editTextInput[2];
		modEditText.requestFocus();

		modStr = "";
		cursorPos = 0;
		markerMaxPos = 0;
		markerMinPos = markerMaxPos;
		isSolGenerated = false;
		imgVwCheck.setEnabled(true);

		enableDisableInput(true);

		if(feedbackLayout.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(feedbackLayout, 1f, 0f, 300, 0);
			AnimationUtil.fadeTranslateView(bottomPanel, 1f, 0f, 0, 0, 0, 50,
					300, 0, false);
		}
	}

	/**
	 * Handles the reset dialog, check and the two close buttons. Each case enables or disables
	 * buttons so only actions valid for the open panel can be pressed; check stays disabled until
	 * the answer or feedback panel is closed or the screen is reset.
	 */
	public class ToolsClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch(view.getId()) {
				// Reset only opens the confirmation dialog; the screen is cleared when Yes is
				// chosen.
				case R.id.textViewReset:
					txtVwReset.setEnabled(false);
					txtVwDialogBtnYes.setEnabled(true);
					txtVwDialogBtnNo.setEnabled(true);

					AnimationUtil.fadeView(dialogLayout, 0f, 1f, 150, 0);
					break;
				case R.id.textViewDialogBtnYes:
					txtVwReset.setEnabled(true);
					txtVwDialogBtnYes.setEnabled(false);

					AnimationUtil.fadeView(dialogLayout, 1f, 0f, 150, 0);
					resetScreen();
					break;
				case R.id.textViewDialogBtnNo:
					txtVwReset.setEnabled(true);
					txtVwDialogBtnNo.setEnabled(false);

					AnimationUtil.fadeView(dialogLayout, 1f, 0f, 150, 0);
					break;
				case R.id.imageViewCheck:
					imgVwCheck.setEnabled(false);
					imgVwCloseResp.setEnabled(true);

					// The answer scroll view returns to the top so a new answer is read from its
					// start.
					findViewById(R.id.scrollViewAns).setScrollY(0);
					evaluateBarPos();
					break;
				case R.id.imageViewCloseAns:
					AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
					imgVwCloseAns.setEnabled(false);
					imgVwCheck.setEnabled(true);
					break;
				case R.id.imageViewCloseResp:
					AnimationUtil.fadeTranslateView(bottomPanel, 1f, 0f, 0, 0, 0, 50,
							300, 0, false);
					AnimationUtil.fadeView(feedbackLayout, 1f, 0f, 300, 0);

					imgVwCheck.setEnabled(true);
					imgVwCloseResp.setEnabled(false);
					break;
			}
		}
	}

	/**
	 * Digit and minus keys write only into an empty box, so each box holds at most one character,
	 * then move focus forward; backspace deletes and may move focus and the marker back.
	 */
	public class KeypadClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch(view.getId()) {
				case R.id.imageViewBckSp:
					// Measured before the delete: true when the box is about to become empty,
					// which lets moveToPreviousIfLastInput reset the marker.
					boolean isLastInput = ViewHelper.textLength(modEditText) == 1;
					cursorPos = mathUtilObj.deleteChar(modEditText, cursorPos);
					modStr = modEditText.getText().toString();
					moveToPreviousIfLastInput(isLastInput);
					break;
				default:
					if (ViewHelper.textLength(modEditText) < 1) {
						cursorPos = mathUtilObj.insertText(modEditText,
								((TextView) view).getText().toString(), cursorPos);
						modStr = modEditText.getText().toString();
						changeInputFocus();
					}
					break;
			}
		}
	}

	/**
	 * Lets the learner pick a box by touch. The soft keyboard is hidden so entry comes only from
	 * the keypad, the border is highlighted while pressed, and on release the box becomes
	 * modEditText with the cursor at its end. Returning true consumes the touch; the marker does
	 * not move.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.requestFocus();

					InputMethodManager imm = (InputMethodManager) ctx
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					mathUtilObj.setBorderedBackground(view, Color.WHITE, edtTxtHlColor, 2, 4);
					break;
				case MotionEvent.ACTION_UP:
					mathUtilObj.setBorderedBackground(view, Color.WHITE, edtTxtDefColor, 2, 4);
					modEditText = (EditText) view;
					modStr = modEditText.getText().toString();
					cursorPos = modStr.length();
					modEditText.setSelection(cursorPos);
					break;
				default:
					break;
			}

			return true;
		}
	}

	/**
	 * Draws the recurring bar. A drag must start on the marker image; each move snaps x to a whole
	 * block and, when it is at or left of markerMaxPos, redraws one line from markerMaxPos to it
	 * and moves the marker there as markerMinPos. With BLOCK_SIZE 50 and markerMaxPos 150, a move
	 * at x = 73 gives a bar from 150 to 50; moves right of 150 are ignored.
	 */
	public class CanvasTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isCreateBar = false;
					if(event.getX() >= imgVwMarker.getX() &&
							event.getX() < imgVwMarker.getX() + imgVwMarker.getWidth()) {
						isCreateBar = true;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if(isCreateBar){
						int xCoOrd = (int) event.getX();
						xCoOrd = restrictVal(xCoOrd, BLOCK_SIZE, markerMaxPos);
						if(xCoOrd <= markerMaxPos) {
							barLayout.removeAllViews();
							markerMinPos = xCoOrd;

							canvasObj.addLineViewWithId(ctx, barLayout, -1,
									new int[][]{{markerMaxPos, STROKE_WIDTH / 2},
											{xCoOrd, STROKE_WIDTH / 2}},
									Color.BLACK, STROKE_WIDTH);

							imgVwMarker.setX(markerMinPos);
						}
					}
					break;
				default:
					break;
			}

			return true;
		}
	}

	/**
	 * Snaps actVal down to a multiple of block_len and clamps it between 0 and maxVal +
	 * BLOCK_SIZE. With block_len 50: 137 gives 100, -20 gives 0 because the remainder is negative
	 * and the subtraction lands on 0, and 260 with maxVal 150 gives 200.
	 */
	private int restrictVal(int actVal, int block_len, int maxVal) {
		int curVal = (actVal - (actVal % block_len));

		if(curVal <= 0) {
			curVal = 0;
		} else if(curVal >= maxVal + BLOCK_SIZE) {
			curVal = maxVal + BLOCK_SIZE;
		}

		return curVal;
	}

	/**
	 * Reduces a fraction by trial division: when i divides both values they are divided and i is
	 * reset so the scan restarts at 2, catching repeated factors, up to half the original
	 * denominator plus one. Example: 3092/990 is divided by 2 to 1546/495, and no further i
	 * divides both. A zero numerator or denominator yields {0, 0}.
	 */
	public int[] returnRationalAns(int numerator, int denominator) {
		int range = Math.abs(denominator);

		for (int i = 2; i <= range / 2 + 1; i++) {
			if (numerator % i == 0 && denominator % i == 0) {
				numerator /= i;
				denominator /= i;
				i = 1;
			}
		}

		if(numerator == 0 || denominator == 0) {
			numerator = 0;
			denominator = 0;
		}
		int[] array = { numerator, denominator };
		return array;
	}
}
