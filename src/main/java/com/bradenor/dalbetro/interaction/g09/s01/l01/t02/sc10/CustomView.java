/*
 * A practice screen where the learner types a recurring decimal one digit per box on a custom
 * keypad, marks the repeating block by dragging a marker left to draw a bar, and gets a worked
 * conversion to p/q form. Keypad clicks fill the focused box and advance focus and the marker
 * through changeInputFocus. Backspace goes through moveToPreviousIfLastInput. Canvas drags set
 * markerMinPos below markerMaxPos. The check button runs evaluateBarPos, which splits the digits
 * at the bar and hands them to generateSolution. The focused box (modEditText), cursorPos and the
 * two marker positions are shared state kept in step by all these handlers.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l01.t02.sc10;

import app.helpers.SpriteHelper;
import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import compat.ResourceAccess;
import app.util2.MediaHelper;
import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Boxes 0 and 1 hold digits before the decimal point and boxes 2 to 8 hold digits after it;
 * evaluateBarPos inserts the point before box 2.
 */
public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	/**
	 * isCreateBar is set only when a touch starts on the marker and gates the drag; isSolGenerated
	 * keeps the solution from being rebuilt until resetScreen clears it.
	 */
	public boolean isCreateBar, isSolGenerated;
	public Context ctx;
	/**
	 * modStr and cursorPos mirror the text of modEditText and point at its end; every handler that
	 * changes the focused box refreshes both.
	 */
	public String modStr;
	/**
	 * BLOCK_SIZE is the pixel width of one digit slot on the bar canvas, and marker positions are
	 * always multiples of it.
	 */
	public final int STROKE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(4), BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);
	public LinearLayout bottomPanel, respLayout;
	public RelativeLayout barLayout, keypadLayout, showAnsLayout, feedbackLayout, dialogLayout;
	public ViewFactory canvasObj;
	public EditText[] editTextInput;
	public EditText modEditText;
	public TextView[] keypadTxtVw;
	public TextView txtVwDialogBtnYes, txtVwDialogBtnNo, txtVwReset;
	public ImageView imgVwBkSp, imgVwCheck, imgVwMarker, imgVwCloseResp, imgVwCloseAns;
	/**
	 * Pixel offsets of the bar ends, where markerMinPos is never above markerMaxPos. A bar exists
	 * only while they differ, and markerMinPos / BLOCK_SIZE + 2 is the index of the first
	 * repeating box.
	 */
	public int markerMaxPos, markerMinPos;
	public int cursorPos;
	public final float DULL_ALPHA = 0.4f;
	public WidgetHelper mathUtilObj;
	public int edtTxtHlColor, edtTxtDefColor;
	public int textColor;

	public CustomView(Context context) {
		super(context);

		this.ctx = context;
		rootContainer = (RelativeLayout) ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.cbse_g09_s01_l01_t02_sc07, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		// Order matters: declareParams creates mathUtilObj and the views that initKaypad and
		// animateScreen use, and initKaypad fills keypadTxtVw, which enableDisableInput later
		// walks.
		declareParams();
		initKaypad();
		initValues();
		animateScreen();
		MediaHelper.playAudio("cbse_g09_s01_l01_t02_sc07");
	}

	// Animate Screen Components
	private void animateScreen() {
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0f, 1f, 0, -90, 0, 0, 450, 500, false);

		AnimationUtil.fadeTranslateView(findViewById(R.id.sidePanel), 0f, 1f, 206, 0, 0, 0, 300, 1000, false);

		AnimationUtil.fadeView(findViewById(R.id.contentLayout), 0f, 1f, 500, 500 * 3);
		AnimationUtil.fadeView(imgVwCheck, 0f, 1f, 500, 500 * 3);
	}

	// Changes input view focus
	private void changeInputFocus() {
		// Called after a digit fills the focused box; moves focus to the next box, enables it and
		// moves the marker to that box's slot.
		int posX = 0;

		// For box index i of 2 or more the new marker offset is (i - 1) * BLOCK_SIZE, so filling
		// box 3 (index 2) gives BLOCK_SIZE. The two integer boxes leave it at 0.
		switch (modEditText.getId()) {

		case R.id.editTextInput1:
			posX = 0;
			modEditText = editTextInput[1];
			break;

		case R.id.editTextInput2:
			posX = 0;
			modEditText = editTextInput[2];
			break;

		case R.id.editTextInput3:
			posX = BLOCK_SIZE;
			modEditText = editTextInput[3];
			break;

		case R.id.editTextInput4:
			posX = BLOCK_SIZE * 2;
			modEditText = editTextInput[4];
			break;

		case R.id.editTextInput5:
			posX = BLOCK_SIZE * 3;
			modEditText = editTextInput[5];
			break;

		case R.id.editTextInput6:
			posX = BLOCK_SIZE * 4;
			modEditText = editTextInput[6];
			break;

		case R.id.editTextInput7:
			posX = BLOCK_SIZE * 5;
			modEditText = editTextInput[7];
			break;

		case R.id.editTextInput8:
			posX = BLOCK_SIZE * 6;
			modEditText = editTextInput[8];
			break;

		case R.id.editTextInput9:
			// The last box has no successor, so focus stays on it and only the marker offset is
			// set.
			posX = BLOCK_SIZE * 7;
			break;
		}
		modEditText.setEnabled(true);
		modEditText.setAlpha(1.0f);
		modEditText.requestFocus();

		modStr = modEditText.getText().toString();
		cursorPos = modStr.length();

		// The marker only moves right: typing into an earlier box keeps the larger offset. Any
		// drawn bar is discarded because min is reset to max.
		posX = markerMaxPos < posX ? posX : markerMaxPos;
		markerMaxPos = posX;
		markerMinPos = posX;
		imgVwMarker.setX(posX);
		barLayout.removeAllViews();
	}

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

		// Drags on the canvas move the marker and draw the bar; see CanvasTouchListener.
		findViewById(R.id.canvasLayout).setOnTouchListener(new CanvasTouchListener());

		// ImageView
		imgVwCloseResp = defineAndSetIVListener(R.id.imageViewCloseResp, 3, false);
		imgVwCloseAns = defineAndSetIVListener(R.id.imageViewCloseAns, 9, false);
		imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);
		int strokeDp = MkWidgetUtil.getDpAsPerResolutionX(1);
		int radDp = MkWidgetUtil.getDpAsPerResolutionX(16);

		// Colors
		textColor = ResourceAccess.color(ctx, R.color.text_color);
		edtTxtDefColor = Color.parseColor("#A7A7A7");
		edtTxtHlColor = ResourceAccess.color(ctx, R.color.highlight_color);

		imgVwMarker = (ImageView) findViewById(R.id.imageViewMarker);
		final String imageName = "t1_07_";
		imgVwCheck = defineAndSetIVListener(R.id.imageViewCheck, 2, false);
		imgVwCheck.setImageBitmap(MediaHelper.loadImage(imageName + "15"));
		// Swaps the pressed and released images of the check button.
		imgVwCheck.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == event.ACTION_DOWN) {
					imgVwCheck.setImageBitmap(MediaHelper.loadImage(imageName + "16"));
				} else if (event.getAction() == event.ACTION_UP) {
					imgVwCheck.setImageBitmap(MediaHelper.loadImage(imageName + "15"));
				} else {
					return false;
				}
				// Returning false on every path lets the click listener on the same view still
				// receive the tap.
				return false;
			}
		});

		// TextView
		txtVwDialogBtnYes = defineAndSetTVListener(R.id.textViewDialogBtnYes, 8, false);
		txtVwDialogBtnNo = defineAndSetTVListener(R.id.textViewDialogBtnNo, 8, false);
		txtVwReset = defineAndSetTVListener(R.id.textViewReset, 1, false);
		mathUtilObj.setBorderedBackground(txtVwReset, Color.WHITE, Color.parseColor("#D4D4D4"), strokeDp, radDp);

		// The order of these ids fixes the box indices used everywhere else, with index 2 being
		// the first digit after the point.
		int[] editTxtId = { R.id.editTextInput1, R.id.editTextInput2, R.id.editTextInput3, R.id.editTextInput4,
				R.id.editTextInput5, R.id.editTextInput6, R.id.editTextInput7, R.id.editTextInput8,
				R.id.editTextInput9 };
		editTextInput = new EditText[editTxtId.length];
		for (int i = 0; i < editTxtId.length; i++) {
			editTextInput[i] = (EditText) findViewById(editTxtId[i]);
			editTextInput[i].setOnTouchListener(new EditTextTouchListener());
			mathUtilObj.setBorderedBackground(editTextInput[i], Color.WHITE, edtTxtDefColor, 2, 2);
			// Only the two integer boxes and the first decimal box start enabled; changeInputFocus
			// enables later ones as digits are typed.
			if (i > 2) {
				editTextInput[i].setEnabled(false);
				editTextInput[i].setAlpha(DULL_ALPHA);
			}
		}
		// Input begins at the first decimal box with the marker at offset 0, so no bar can be
		// drawn until at least one decimal digit exists.
		modEditText = editTextInput[2];
		modEditText.requestFocus();
		cursorPos = 0;
		markerMaxPos = 0;

		isSolGenerated = false;

		// Null click listeners here still make these views clickable, which stops taps from
		// reaching views beneath the overlays.
		feedbackLayout.setOnClickListener(null);
		showAnsLayout.setOnClickListener(null);

		// Initialize MS Prompts
		mathUtilObj.setRoundedBackground(findViewById(R.id.instLayout),
				ResourceAccess.color(ctx, R.color.screeninst_color), 4f);

		// Dialog
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewDialogHdr), ctx.getResources().getString(R.string.dialog_message),
				20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwDialogBtnYes, ctx.getResources().getString(R.string.dialog_txtyes), 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwDialogBtnNo, ctx.getResources().getString(R.string.dialog_txtno), 20, 'R', false);
		findViewById(R.id.imageViewDialogBg).setOnClickListener(null);
	}

	/**
	 * Routes the view to KeypadClickListener when isKeypad is set, otherwise to
	 * ToolsClickListener; resId is only passed to the touch-feedback helper.
	 */
	private ImageView defineAndSetIVListener(int id, int resId, boolean isKeypad) {
		ImageView imgVw = (ImageView) findViewById(id);
		androidx.appcompat.widget.UiHelper.setTouchFeedback(resId, imgVw);
		if (isKeypad) {
			imgVw.setOnClickListener(new KeypadClickListener());
		} else {
			imgVw.setOnClickListener(new ToolsClickListener());
		}
		return imgVw;
	}

	private TextView defineAndSetTVListener(int id, int resId, boolean isKeypad) {
		TextView txtVw = (TextView) findViewById(id);
		txtVw.setOnTouchListener(new TouchFeedbackListener(resId));
		if (isKeypad) {
			txtVw.setOnClickListener(new KeypadClickListener());
		} else {
			txtVw.setOnClickListener(new ToolsClickListener());
		}
		return txtVw;
	}

	// Enables or disables input edit texts and keypad
	private void enableDisableInput(boolean isLast) {

		// With isLast false this locks all boxes while the answer is shown. With true it clears
		// every box and reopens the first three, which is the reset state.
		for (EditText et : editTextInput) {
			et.setEnabled(false);
			et.setAlpha(DULL_ALPHA);
			if (isLast) {
				et.setText("");
			}
		}
		// The last key, the minus key, is skipped and keeps whatever enabled state it already had.
		for (int i = 0; i < keypadTxtVw.length - 1; i++) {
			keypadTxtVw[i].setEnabled(isLast);
			keypadTxtVw[i].setAlpha(isLast ? 1.0f : DULL_ALPHA);
		}
		imgVwBkSp.setEnabled(isLast);
		imgVwBkSp.setAlpha(isLast ? 1.0f : DULL_ALPHA);
		if (isLast) {
			for (int i = 0; i < 3; i++) {
				editTextInput[i].setEnabled(true);
				editTextInput[i].setAlpha(1.0f);
			}
		}
	}

	// Checks the entered number and bar, then shows the solution or a feedback message
	private void evaluateBarPos() {
		// A bar exists only when it has width; a valid number with no bar is reported as
		// terminating.
		boolean isMinMax = markerMaxPos != markerMinPos;

		boolean isNotTerminate = isValidNumber();
		if (isMinMax && isNotTerminate) {
			enableDisableInput(false);
			AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
			String num = "";
			String denom = "";
			for (int i = 0; i < editTextInput.length; i++) {
				if (i == 2) {
					num = SpriteHelper.concat(num, ".");
				}

				// Boxes before the bar go to num (integer digits, the point and non-repeating
				// digits) and boxes under the bar go to denom. Example: digits 1 and 6 in boxes 2
				// and 3 with the bar from BLOCK_SIZE to 2*BLOCK_SIZE give num ".1" and denom "6".
				if (i < markerMinPos / BLOCK_SIZE + 2) {
					num = ViewHelper.newBuilder(num).append(editTextInput[i].getText().toString()).toString();
				} else if (i >= markerMinPos / BLOCK_SIZE + 2 && i < markerMaxPos / BLOCK_SIZE + 2) {
					denom = ViewHelper.newBuilder(denom).append(editTextInput[i].getText().toString()).toString();
				} else {
					// Boxes past the bar end are ignored.
					break;
				}
			}
			// Reopening the answer after closing it reuses the already filled text views.
			if (!isSolGenerated) {
				generateSolution(num, denom);
			}
			imgVwCloseAns.setEnabled(true);
		} else {
			findViewById(R.id.respLayout).setBackgroundColor(ResourceAccess.color(ctx, R.color.incorrect_color));
			String text;
			// Invalid input takes precedence over the missing-bar message.
			if (!isNotTerminate) {
				text = "The number that you have entered is invalid";
			} else {
				text = "The number that you have entered is a terminating number";
			}
			((TextView) findViewById(R.id.textViewResp)).setText(text);
			imgVwCloseResp.setVisibility(View.VISIBLE);
			AnimationUtil.fadeView(feedbackLayout, 0f, 1f, 300, 0);
			AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 50, 0, 0, 300, 0, false);
		}
	}

	// Generates solution
	private void generateSolution(String num, String denom) {

		isSolGenerated = true;
		String numS = num;

		// With no integer or non-repeating digits num is just ".", which cannot be parsed, so a
		// leading zero is added.
		if (numS.equals(".")) {
			numS = "0" + numS;
		}

		// q is the decimal with the repeating block written out twice. For ".1" and "6" this gives
		// 0.166.
		double q = Double.parseDouble(numS + denom + denom);
		String quesStr = "Express " + q + "... = " + numS;
		// Original Question String
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine11), quesStr, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine12), denom, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine13), " in the form ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine14), ", where p and q are integers and q \u2260 0.", 22,
				'R', false);

		TextView textViewLine21 = (TextView) findViewById(R.id.textViewLine21);
		mathUtilObj.setStyledText(ctx, textViewLine21, "", 22, 'R', false);
		textViewLine21.setText(Html.fromHtml("Step 1: Multiplying equation by 10<sup><small>n</small></sup>"));

		// Solution String
		String solutionString = "Let x = " + q + "...\t\t\t\t\t\t...(1)";
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine31), solutionString, 22, 'R', false);
		TextView textViewLine41 = (TextView) findViewById(R.id.textViewLine41);
		String step1Str = "Multiply equation (1) by " + "10<sup><small>n</small></sup>"
						  + "; n is the number of digits repeating in the decimal.<br>" + "In this case, n = " + denom.length()
						  + "<br>";

		step1Str += "10<sup><small>n</small></sup>" + " \u00D7 x = " + "10<sup><small>n</small></sup>" + " \u00D7 " + q + "...";

		mathUtilObj.setStyledText(ctx, textViewLine41, "", 22, 'R', false);
		textViewLine41.setText(Html.fromHtml(step1Str));

		// 10 to the power of the repeat length, the n of the explanation; at most seven repeating
		// digits are possible, so 10^7 still fits in an int.
		int pow = (int) Math.pow(10, denom.length());

		// The seed builder is empty only when the repeating block is seven digits long, the most
		// the seven decimal boxes can hold.
		String denomText = DrawHelper.appendAndBuild(denom.length() == 7 ? new StringBuilder() : ViewHelper.newBuilder(denom), denom,
				denom);
		double q2 = pow * Double.parseDouble(numS + denomText);
		// Digits kept after the point are the non-repeating decimals plus twice the repeat length,
		// or once when it exceeds four. For ".1" and "6": 1 + 2 = 3, so q shows as 0.166,
		// truncated rather than rounded.
		int scale = numS.length() - numS.indexOf(".") - 1 + (denom.length() <= 4 ? denom.length() * 2 : denom.length());
		String q2Str = BigDecimal.valueOf(q2).setScale(scale, RoundingMode.DOWN).toPlainString();
		String qStr = BigDecimal.valueOf(q).setScale(scale, RoundingMode.DOWN).toPlainString();
		String sol3Str = pow + "x = " + q2Str + "...\t\t\t\t\t\t...(2)";

		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine51), sol3Str, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine61), "Step 2: Subtracting from original equation", 22,
				'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine71), "Subtracting equation (1) from equation (2).",
				22, 'R', false);

		String sol5Str = pow + "x = " + q2Str + "...\n-1x = " + "-" + qStr + "...";
		double q3 = q2 - q;
		// Locale.US forces "." as the separator, which the indexOf(".") and Double.valueOf calls
		// below rely on. The seven fixed decimals limit floating-point noise from the subtraction.
		DecimalFormat df = new DecimalFormat("#0.0000000", DecimalFormatSymbols.getInstance(Locale.US));
		String q3Str = df.format(q3);

		// Strips trailing zeros but stops at ".0", so "1.5000000" becomes "1.5" and "3.0000000"
		// becomes "3.0".
		while (q3Str.endsWith("0") && !q3Str.endsWith(".0")) {
			q3Str = q3Str.substring(0, q3Str.length() - 1);
		}
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine81), sol5Str, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine91), " " + (pow - 1) + "x = " + q3Str, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewLine101), "Step 3: Expressing in fraction form", 22, 'R',
				false);

		// A whole q3 is shown without decimals, and the step that scales to whole numbers is
		// hidden.
		if (q3 == (int) q3) {
			q3Str = String.valueOf((int) q3);
		}
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt1), "x = ", 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt2), q3Str, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt3), String.valueOf(pow - 1), 22, 'R', false);
		// decimalValues counts the digits after the point in q3Str; it only matters when q3 is not
		// whole, since mult is then 1.
		int decimalValues = q3Str.length() - 1 - q3Str.indexOf(".");
		int mult = q3 == (int) q3 ? 1 : (int) Math.pow(10, decimalValues);
		// The numerator is scaled to a whole number. Example: q3 = 1.5 gives q3Str "1.5",
		// decimalValues 1, mult 10, finalNum 15, and with pow 10 finalDenom 10 * 9 = 90.
		int finalNum = (int) Math.round(Double.valueOf(q3Str) * mult);
		int finalDenom = mult * (pow - 1);
		String concat;
		if (q3 == (int) q3) {
			findViewById(R.id.layoutStep32).setVisibility(View.GONE);
			findViewById(R.id.layoutStep33).setVisibility(View.GONE);
		} else {

			if (decimalValues == 1) {
				concat = "10";
			} else {
				concat = DrawHelper.concatWithInt("10<sup><small>", decimalValues, "</small></sup>");
			}

			String step3String2 = android.support.v4.media.CommonHelper.concat("Multiplying both the numerator and denominator by ", concat
					, " to express the number in the ");

			TextView textViewStep3Txt4 = (TextView) findViewById(R.id.textViewStep3Txt4);
			mathUtilObj.setStyledText(ctx, textViewStep3Txt4, "", 22, 'R', false);
			textViewStep3Txt4.setText(Html.fromHtml(step3String2));
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt5), "form:", 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt6), "x = ", 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt7), String.valueOf(finalNum), 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt8), String.valueOf(finalDenom), 22, 'R', false);
			findViewById(R.id.layoutStep32).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutStep33).setVisibility(View.VISIBLE);
		}

		// Reducing 15/90 gives 1/6; the reduction lines are shown only when the numerator actually
		// changed.
		int[] sol3Ans = returnRationalAns(finalNum, finalDenom);

		findViewById(R.id.textViewStep3Txt9).setVisibility(finalNum == sol3Ans[0] ? View.GONE : View.VISIBLE);
		findViewById(R.id.textViewStep3Txt10).setVisibility(finalNum == sol3Ans[0] ? View.GONE : View.VISIBLE);
		findViewById(R.id.textViewStep3Txt11).setVisibility(finalNum == sol3Ans[0] ? View.GONE : View.VISIBLE);
		findViewById(R.id.textViewStep3Txt12).setVisibility(finalNum == sol3Ans[0] ? View.GONE : View.VISIBLE);

		if (finalNum != sol3Ans[0]) {
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt9), "Reducing the fraction to lowest terms:",
					22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt10), "x = ", 22, 'R', false);
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt11), String.valueOf(sol3Ans[0]), 22, 'R',
					false);
			mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep3Txt12), String.valueOf(sol3Ans[1]), 22, 'R',
					false);
		}

	}

	// Initialize Custom Keypad
	private void initKaypad() {
		// Index i of arrId, arrStr and keypadTxtVw is the same key, so key i shows digit i and
		// index 10 is the minus key.
		int[] arrId = { R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, R.id.textViewKey3, R.id.textViewKey4,
				R.id.textViewKey5, R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8, R.id.textViewKey9,
				R.id.textViewKeyMinus };

		String[] arrStr = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-" };

		keypadTxtVw = new TextView[arrId.length];
		int keyDim = MkWidgetUtil.getDpAsPerResolutionX(48);
		int verMarginDp = MkWidgetUtil.getDpAsPerResolutionX(8);

		for (int i = 0; i < arrId.length; i++) {
			keypadTxtVw[i] = defineAndSetTVListener(arrId[i], 5, true);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(keyDim, keyDim);
			// The first three keys get no top margin; every later key is spaced 8 scaled dp from
			// the one above.
			if (i > 2) {
				params.setMargins(0, verMarginDp, 0, 0);
			}
			keypadTxtVw[i].setLayoutParams(params);
			keypadTxtVw[i].setGravity(Gravity.CENTER);
			keypadTxtVw[i].setBackgroundResource(R.drawable.key_default);
			mathUtilObj.setStyledText(ctx, keypadTxtVw[i], arrStr[i], 21, 'R', true);
		}
	}

	// Initialize question and instruction texts
	private void initValues() {
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQues),
				"Enter a non-terminating recurring decimal number to convert it\ninto its p by q form.", 22, 'R', false);

		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewInst1), "You may drag ", 18, 'I', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewInst2), " to the left to draw a bar.", 18, 'I', false);

	}

	// Validates Number
	private boolean isValidNumber() {
		boolean isZeroAfter = false;

		// Decimal digits must be contiguous from box 2: once an empty box is seen, any later
		// filled box makes the number invalid.
		for (int i = 2; i < editTextInput.length; i++) {
			String num1 = editTextInput[i].getText().toString();
			if (isZeroAfter) {
				if (!num1.equals("")) {
					return false;
				}
			}
			if (num1.equals("")) {
				isZeroAfter = true;
			}
		}
		// The integer part is rejected only when box 0 has a digit and box 1 is empty.
		return com.bradenor.dalbetro.interaction.common.ViewHelper.isTextEqual(editTextInput[0], "") || !com.bradenor.dalbetro.interaction.common.ViewHelper.isTextEqual(editTextInput[1], "");
	}

	// Move to previous input
	private void moveToPreviousIfLastInput(boolean moveMarker) {
		// Box 0 is not searched, so backspace there leaves focus and the marker unchanged.
		int index = -1;
		for (int i = 1; i < editTextInput.length; i++) {
			if (modEditText == editTextInput[i]) {
				index = i;
				break;
			}
		}

		if (index != -1) {

			// True when the focused box and every box after it are empty, meaning the deleted
			// digit was the last one entered.
			boolean isEmpty = true;
			for (int i = index; i < editTextInput.length; i++) {
				if (!com.bradenor.dalbetro.interaction.common.ViewHelper.isTextEqual(editTextInput[i], "")) {
					isEmpty = false;
					break;
				}
			}

			// Scans back for the nearest filled box i and takes (i - 1) * BLOCK_SIZE, the offset
			// changeInputFocus gives for that box; if none is filled it stays 0 and focus goes to
			// box 1.
			int maxPos = 0;
			for (int i = index; i >= 1; i--) {
				if (!com.bradenor.dalbetro.interaction.common.ViewHelper.isTextEqual(editTextInput[i], "")) {
					maxPos = (i - 1) * BLOCK_SIZE;
					break;
				}
			}
			// Example: boxes 2 and 3 hold digits and focus is on empty box 4. Backspace moves
			// focus to box 3 without moving the marker. A second backspace empties box 3 and moves
			// focus to box 2, and the marker and bar to BLOCK_SIZE.
			modEditText = editTextInput[maxPos / BLOCK_SIZE + 1];
			modEditText.requestFocus();
			modStr = modEditText.getText().toString();
			cursorPos = modStr.length();
			if (moveMarker && isEmpty) {
				markerMaxPos = maxPos;
				markerMinPos = maxPos;
				imgVwMarker.setX(maxPos);
				barLayout.removeAllViews();
			}
		}
	}

	// Resets screen
	private void resetScreen() {
		// Returns the marker, focus, cursor and bar to the constructor's starting state, and
		// enableDisableInput(true) clears all digits.
		barLayout.removeAllViews();
		imgVwMarker.setX(0);
		modEditText = editTextInput[2];
		modEditText.requestFocus();
		modStr = "";
		cursorPos = 0;
		markerMaxPos = 0;
		markerMinPos = markerMaxPos;
		isSolGenerated = false;
		imgVwCheck.setEnabled(true);
		enableDisableInput(true);

		// The feedback panel is faded out only if it is showing, so a reset from the solution view
		// does not animate it.
		if (feedbackLayout.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(feedbackLayout, 1f, 0f, 300, 0);
			AnimationUtil.fadeTranslateView(bottomPanel, 1f, 0f, 0, 0, 0, 50, 300, 0, false);
		}
	}

	// Snaps value down to a multiple of base, kept between 0 and limit + BLOCK_SIZE
	private int restrictVal(int value, int base, int limit) {
		int result;
		// Floors to a multiple of base and clamps to 0 through limit + BLOCK_SIZE. Example: value
		// 137 with base 50 gives 100; a negative value gives 0.
		int rem = value % base;
		result = value - rem;
		if (result <= 0) {
			result = 0;
		} else if (result >= limit + BLOCK_SIZE) {
			result = limit + BLOCK_SIZE;
		}

		return result;
	}

	/**
	 * Lets the learner pick a box by touch while keeping the system keyboard hidden, since input
	 * comes from the custom keypad.
	 */
	public class EditTextTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtHlColor, 2, 4);
				break;

			case MotionEvent.ACTION_UP:
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtDefColor, 2, 4);
				// The touched box becomes the keypad target, with the cursor placed after its
				// text.
				modEditText = (EditText) v;
				modStr = modEditText.getText().toString();
				cursorPos = modStr.length();
				modEditText.setSelection(cursorPos);
				break;
			}
			// Consuming every event keeps the box's default touch handling from running.
			return true;
		}
	}

	public class KeypadClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageViewBckSp:
				// Measured before deleting, so it is true when this backspace empties the box;
				// only then may the marker move back.
				boolean isLast = ViewHelper.textLength(modEditText) == 1;
				cursorPos = mathUtilObj.deleteChar(modEditText, cursorPos);
				modStr = modEditText.getText().toString();
				moveToPreviousIfLastInput(isLast);
				break;

			default:
				// Each box holds one character: a key is ignored while the focused box has text,
				// and a successful insert moves focus on.
				if (ViewHelper.textLength(modEditText) < 1) {
					cursorPos = mathUtilObj.insertText(modEditText, ((TextView) v).getText().toString(), cursorPos);
					modStr = modEditText.getText().toString();
					changeInputFocus();
				}
				break;
			}
		}
	}

	public class CanvasTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isCreateBar = false;
				// A drag only starts if the press lands inside the marker's current horizontal
				// span.
				if (event.getX() >= imgVwMarker.getX() && event.getX() < imgVwMarker.getX() + imgVwMarker.getWidth()) {
					isCreateBar = true;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (isCreateBar) {
					// Positions to the right of the bar's fixed end are clamped and then rejected
					// by the check below, so the bar can only grow or shrink to the left of
					// markerMaxPos.
					int posX = restrictVal((int) event.getX(), BLOCK_SIZE, markerMaxPos);
					if (posX <= markerMaxPos) {
						barLayout.removeAllViews();
						markerMinPos = posX;
						// The line runs from the fixed right end to the snapped position, at half
						// the stroke width down so the full stroke lies inside barLayout.
						canvasObj.addLineViewWithId(ctx, barLayout, -1,
								new int[][] { { markerMaxPos, STROKE_WIDTH / 2 }, { posX, STROKE_WIDTH / 2 } }, Color.BLACK, STROKE_WIDTH);
						imgVwMarker.setX(markerMinPos);
					}
				}
				break;
			}
			return true;
		}
	}

	public class ToolsClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			// Each dialog button disables itself once tapped and Reset is enabled again; Reset
			// re-enables both buttons when it opens the dialog.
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

			case R.id.textViewReset:
				txtVwReset.setEnabled(false);
				txtVwDialogBtnYes.setEnabled(true);
				txtVwDialogBtnNo.setEnabled(true);
				AnimationUtil.fadeView(dialogLayout, 0f, 1f, 150, 0);
				break;

			// The check button stays disabled until the feedback or the answer panel is closed.
			case R.id.imageViewCheck:
				imgVwCheck.setEnabled(false);
				imgVwCloseResp.setEnabled(true);
				findViewById(R.id.scrollViewAns).setScrollY(0);
				evaluateBarPos();
				break;

			case R.id.imageViewCloseResp:
				AnimationUtil.fadeTranslateView(bottomPanel, 1f, 0f, 0, 0, 0, 50, 300, 0, false);
				AnimationUtil.fadeView(feedbackLayout, 1f, 0f, 300, 0);
				imgVwCheck.setEnabled(true);
				imgVwCloseResp.setEnabled(false);
				break;

			case R.id.imageViewCloseAns:
				AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
				imgVwCloseAns.setEnabled(false);
				imgVwCheck.setEnabled(true);
				break;

			}
		}

	}

	/**
	 * Divides out common factors by trial division. The bound comes from the unreduced
	 * denominator. Example: 15/90 is divided by 3 to give 5/30, then by 5 to give 1/6.
	 */
	public int[] returnRationalAns(int finalNum, int finalDenom) {
		int minVal = Math.abs(finalDenom);
		for (int i = 2; i <= minVal / 2 + 1; i++) {
			if (finalNum % i == 0 && finalDenom % i == 0) {
				finalNum /= i;
				finalDenom /= i;
				// Setting i to 1 restarts the search at 2 after the loop increment, so a repeated
				// factor is removed again.
				i = 1;
			}
		}
		// A zero in either part gives 0/0.
		if (finalNum == 0 || finalDenom == 0) {
			finalNum = 0;
			finalDenom = 0;
		}

		return new int[] { finalNum, finalDenom };
	}
}
