/*
 * Builds an exercise screen where a learner types a decimal expansion, one character per box, into
 * eight boxes using an on-screen keypad, then drags a marker leftward to draw a bar over repeating
 * digits. Keypad clicks write into modEditText, and changeInputFocus then enables the next box and
 * moves the bar's right end (markerMaxPos) to the box just filled. Backspace walks focus back
 * through moveToPreviousIfLastInput. The canvas touch listener snaps drags to BLOCK_SIZE steps and
 * sets markerMinPos, so the bar spans markerMinPos to markerMaxPos. On check, isValidNumber
 * rejects gaps, then evaluateResponse compares the boxes and both bar ends with answers chosen by
 * screenNo and shows a coloured feedback panel.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l01.t02.sc02;

import android.content.Context;
import android.graphics.Color;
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

import androidx.appcompat.widget.UiHelper;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import compat.ResourceAccess;

/**
 * Every listener is an inner class that reads and writes the shared fields below, so the focus
 * box, cursor and marker state must stay consistent across keypad, touch and tool handlers.
 */
public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public RelativeLayout keypadLayout, barLayout, dialogLayout, showAnsLayout, feedbackLayout;
	public LinearLayout bottomPanel, respLayout;
	public ImageView imgVwCheck, imgVwShowAns, imgVwMarker, imgVwBkSp, imgVwCloseAns, imgVwCloseResp;
	public TextView txtVwReset, txtVwShowAns, txtVwDialogBtnYes,txtVwDialogBtnNo;
	public TextView[] keypadTxtVw;
	public EditText[] editTextInput;
	public EditText modEditText;
	
	public Context ctx;
	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;
	
	/**
	 * markerMinPos and markerMaxPos are the bar's left and right ends in pixels, always a multiple
	 * of BLOCK_SIZE, where position i*BLOCK_SIZE belongs to box i; equal values mean no bar is
	 * drawn.
	 */
	public int markerMaxPos, textColor, screenNo, markerMinPos;
	/**
	 * cursorPos and modStr mirror the text of modEditText and are refreshed each time the focus
	 * box changes or its text is edited.
	 */
	public int cursorPos, edtTxtHlColor, edtTxtDefColor;
	public String modStr, ansImage;
	
	/**
	 * Set only while a drag that began on the marker is in progress, so moves that start elsewhere
	 * on the canvas draw nothing.
	 */
	public boolean isCreateBar;
	/**
	 * Pixel distance between neighbouring box positions for the marker; it is assigned in the
	 * constructor because it depends on the screen-resolution scaling.
	 */
	public final int BLOCK_SIZE;
	public final float DULL_ALPHA = (float) 0.4;
	public final int STROKE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(4);
	
	/**
	 * The call order matters: declareParams creates the views and helper objects that initKaypad,
	 * initValues and animateScreen all use.
	 */
	public CustomView(Context context, int screenNumber) {
		super(context);
		
		BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);
		ctx = context;
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g09_s01_l01_t02_sc02, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		screenNo = screenNumber;
		//------------------------------------------------
		//declare components and object
		//------------------------------------------------
		declareParams();
		//------------------------------------------------
		//manipulate components and object
		//------------------------------------------------
		initKaypad();
		// Must follow initKaypad's siblings and declareParams because it styles text through
		// mathUtilObj and picks the per-screen question.
		initValues();
		//------------------------------------------------
		// Animate Screen
		//------------------------------------------------
		animateScreen();
		MediaHelper.playAudio("cbse_g09_s01_l01_t02_sc02");
		
	}
	
	/**
	 * Slides the top and side panels in and fades in the content and the check button, so they
	 * appear in sequence when the screen opens.
	 */
	private void animateScreen() {
		AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -90, 0, 0, 15*30, 50*10, false);
		AnimationUtil.fadeTranslateView(findViewById(R.id.sidePanel), 0, 1, 206, 0, 0, 0, 10*30, 100*10, false);
		AnimationUtil.fadeView(findViewById(R.id.contentLayout), 0, 1, 500, 1500);
		AnimationUtil.fadeView(imgVwCheck, 0, 1, 500, 1500);
	}
	
	/**
	 * Called after a character is typed. It maps the filled box to its marker position (index
	 * times BLOCK_SIZE, for example box index 3 gives 3*BLOCK_SIZE) and moves focus to the next
	 * box. The last box keeps focus, and an unknown id leaves focus unchanged with temp at 0.
	 */
	private void changeInputFocus() {
		int temp = 0;
		switch (modEditText.getId()) {
		case R.id.editTextInput3: {
			temp = BLOCK_SIZE*2;
			modEditText = editTextInput[3];				break;
		}
		case R.id.editTextInput4: {
			temp = BLOCK_SIZE*3;
			modEditText = editTextInput[4];				break;
		}
		case R.id.editTextInput5: {
			temp = BLOCK_SIZE*4;
			modEditText = editTextInput[5];				break;
		}
		case R.id.editTextInput6: {
			temp = BLOCK_SIZE*5;
			modEditText = editTextInput[6];				break;
		}
		case R.id.editTextInput7: {
			temp = BLOCK_SIZE*6;
			modEditText = editTextInput[7];				break;
		}
		case R.id.editTextInput8: {
			temp = BLOCK_SIZE*7;
								break;
		}
		case R.id.editTextInput2: {
			temp = BLOCK_SIZE*1;
			modEditText = editTextInput[2];				break;
		}
		case R.id.editTextInput1: {
			temp = BLOCK_SIZE*0;
			modEditText = editTextInput[1];				break;
		}
		default:
			break;
		}
		
		// The next box starts disabled and dimmed, so it is unlocked here before it takes focus.
		modEditText.setEnabled(true);
		modEditText.setAlpha(1);
		modEditText.requestFocus();
		modStr = modEditText.getText().toString();
		cursorPos = modStr.length();
		// The right end only ever grows, so refilling an earlier box cannot pull it left. Setting
		// the left end equal to it and clearing barLayout removes any bar drawn before this digit
		// was typed.
		markerMaxPos = (temp < markerMaxPos) ? markerMaxPos : temp;
		markerMinPos = markerMaxPos;
		imgVwMarker.setX(markerMaxPos);
		barLayout.removeAllViews();
	}
	
	/**
	 * Looks up all views, wires the listeners and sets the starting state. Only boxes 0 and 1 are
	 * usable, box 1 has focus, the marker is at 0, and the check button stays disabled until some
	 * box has text.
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
		
		//------------------------------------------------
		//set on touch listener
		//------------------------------------------------
		findViewById(R.id.canvasLayout).setOnTouchListener(new CanvasTouchListener());
		
		//------------------------------------------------
		//define and set on Click Listener on Image View
		//------------------------------------------------
		imgVwCloseResp = defineAndSetIVListener(R.id.imageViewCloseResp, 3, false);
		imgVwCloseAns = defineAndSetIVListener(R.id.imageViewCloseAns, 3, false);
		imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);
		
		//------------------------------------------------
		//define and set on Click Listener on Button
		//local variables
		//------------------------------------------------
		int dp01 = MkWidgetUtil.getDpAsPerResolutionX(1);
		int dp16 = MkWidgetUtil.getDpAsPerResolutionX(16);
		
		textColor = ResourceAccess.color(ctx, R.color.text_color);
		edtTxtDefColor = Color.parseColor("#A7A7A7");
		edtTxtHlColor = ResourceAccess.color(ctx, R.color.highlight_color);
		
		imgVwMarker = (ImageView) findViewById(R.id.imageViewMarker);
		// Check, close and dialog buttons use ToolsClickListener; backspace and the keys use
		// KeypadClickListener, as chosen by the isInput flag.
		imgVwCheck = defineAndSetIVListener(R.id.imageViewCheck, 2, false);
		imgVwCheck.setImageResource(R.drawable.check_disable);
		imgVwCheck.setEnabled(false);
		
		txtVwDialogBtnYes = defineAndSetTVListener(R.id.textViewDialogBtnYes, 8, false);
		txtVwDialogBtnNo = defineAndSetTVListener(R.id.textViewDialogBtnNo, 8, false);
		
		txtVwReset = defineAndSetTVListener(R.id.textViewReset, 1, false);
		txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1, false);
		mathUtilObj.setBorderedBackground(txtVwReset, Color.WHITE, Color.parseColor("#D4D4D4"), dp01, dp16);
		UiHelper.setBorderedBackground("#D4D4D4", mathUtilObj, txtVwShowAns, Color.WHITE, dp01, dp16);
		
		int editTextIds[] = new int[] { R.id.editTextInput1, R.id.editTextInput2, R.id.editTextInput3, R.id.editTextInput4, R.id.editTextInput5, R.id.editTextInput6, R.id.editTextInput7, R.id.editTextInput8 };
		editTextInput = new EditText[editTextIds.length];
		
		for (int i = 0; i < editTextInput.length; i++) {
			editTextInput[i] = (EditText) findViewById(editTextIds[i]);
			editTextInput[i].setOnTouchListener(new EditTextTouchListener());
			mathUtilObj.setBorderedBackground(editTextInput[i], Color.WHITE, edtTxtDefColor, 2, 2);
			
			// Boxes from index 2 on are unlocked one at a time by changeInputFocus as digits are
			// entered.
			if(i > 1) {
				editTextInput[i].setEnabled(false);
				editTextInput[i].setAlpha(DULL_ALPHA);
			}
		}
		
		// Typing starts in box 1, not box 0; box 0 can only be filled by tapping it, and
		// evaluateResponse accepts it blank.
		modEditText = editTextInput[1];
		modEditText.requestFocus();
		cursorPos = 0;
		markerMaxPos = 0;
				
		feedbackLayout.setOnClickListener(null);
		imgVwShowAns = (ImageView) findViewById(R.id.imageViewShowAns);
		imgVwShowAns.setOnClickListener(null);
		
		int screenInstColor = ResourceAccess.color(ctx, R.color.screeninst_color);
		mathUtilObj.setRoundedBackground(findViewById(R.id.instLayout), screenInstColor, 4);
		
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewDialogHdr), ctx.getResources().getString(R.string.dialog_message), 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwDialogBtnYes, ctx.getResources().getString(R.string.dialog_txtyes), 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwDialogBtnNo, ctx.getResources().getString(R.string.dialog_txtno), 20, 'R', false);
		
		findViewById(R.id.imageViewDialogBg).setOnClickListener(null);
		
	}
	
	/**
	 * Shows the feedback text on a correct or incorrect colour. On a correct answer the close
	 * button is hidden, so the panel stays until the screen is reset.
	 */
	private void dispBottomPanel(boolean isCorrect, String str) {
		((TextView) findViewById(R.id.textViewResp)).setText(str);
		findViewById(R.id.respLayout).setBackgroundColor(ResourceAccess.color(ctx, (isCorrect) ? R.color.correct_color : R.color.incorrect_color));
		
		imgVwCloseResp.setVisibility((isCorrect) ? View.GONE : View.VISIBLE);
		AnimationUtil.fadeView(feedbackLayout, 0, 1, 300, 0);
		AnimationUtil.fadeTranslateView(bottomPanel, 0, 1, 0, 50, 0, 0, 300, 0, false);
	}
	
	/**
	 * Every box is first disabled and dimmed, and cleared when status is true. With true it
	 * re-enables boxes 0 and 1 to restore the starting layout; with false it locks all input after
	 * a correct answer.
	 */
	private void enableDisableInput(boolean status) {
		int i = 0;
		for (EditText txtVw : editTextInput) {
			txtVw.setEnabled(false);
			txtVw.setAlpha(DULL_ALPHA);
			
			if(status) {
				txtVw.setText("");
			}
		}
		
		// The loop stops one short of the end, so the last key ("-") is never enabled or disabled
		// here.
		for (i = 0; i < keypadTxtVw.length-1; i++) {
			keypadTxtVw[i].setEnabled(status);
			keypadTxtVw[i].setAlpha((status) ? (float) 1.0 : DULL_ALPHA);
		}
		
		imgVwBkSp.setEnabled(status);
		imgVwBkSp.setAlpha((status) ? (float) 1.0 : DULL_ALPHA);
		
		if(status) {
			editTextInput[0].setEnabled(true);
			editTextInput[0].setAlpha(1);
			editTextInput[1].setEnabled(true);
			editTextInput[1].setAlpha(1);
		}
	}
	
	/**
	 * Picks the expected box strings and bar ends for screenNo. For example, screen 204 needs
	 * "0","2","7" with the rest blank, and a bar from 0 to 2*BLOCK_SIZE. Screen 202 sets flagBar
	 * false, which means it requires no bar at all.
	 */
	private void evaluateResponse() {
		boolean status = true, flagBar = true;
		int expMarker[] = new int[] { 0, 0 };
		String[] checkString = new String[0];
		
		switch (screenNo) {
		case 202:
			checkString = new String[] { "0", "3", "7", "5", "", "", "", "" };
			flagBar = false;				break;
		case 204:
			checkString = new String[] { "0", "2", "7", "", "", "", "", "" };
			expMarker = new int[] { 0, BLOCK_SIZE*2 };			break;
		case 206:
			checkString = new String[] { "0", "7", "6", "", "", "", "", "" };
			expMarker = new int[] { BLOCK_SIZE, BLOCK_SIZE*2 };			break;
		case 205:
			checkString = new String[] { "1", "8", "5", "7", "1", "4", "2", "" };
			expMarker = new int[] { 0, BLOCK_SIZE*6 };			break;
		default:
			break;
		}
		
		// Compares box by box and stops at the first mismatch; a blank box 0 counts as a match, so
		// the leading zero is optional.
		for (int i = 0; i < editTextInput.length; i++) {
			String temp = editTextInput[i].getText().toString();
			if(!temp.equals(checkString[i])) {
				if(!(i == 0 && (temp.equals("")))) {
					status = false;
					break;
				}
			}
		}
		
		//----------------------------------
		//screen 202 Logic
		//----------------------------------
		if(screenNo == 202 && !status)	status = evaluateScreen202(checkString);
		
		//----------------------------------
		//Logic for Validating Inputs
		//----------------------------------
		if(flagBar) {
			// Digits alone are not enough: both bar ends must sit exactly at the expected pixel
			// positions.
			status = (status && (markerMinPos == expMarker[0]) && (markerMaxPos == expMarker[1]));
		} else {
			// With no bar expected, any drawn bar (left end moved off the right end) makes the
			// answer wrong.
			status = (status && (markerMinPos == markerMaxPos));
		}
		
		// A correct answer locks the boxes and keypad; the check button was already disabled by
		// the click handler and its re-enable path is hidden by dispBottomPanel.
		if(status)	enableDisableInput(false);
		String str = (status) ? ctx.getString(R.string.checkCorrectA) : ctx.getString(R.string.checkIncorrect);
		dispBottomPanel(status, str);
	}
	
	//----------------------------------
	//screen 202 Logic
	//----------------------------------
	private boolean evaluateScreen202(String[] checkString) {
		// Runs only for screen 202 after the strict comparison has failed, as a looser second pass
		// over all eight boxes.
		for (int i = 0; i < editTextInput.length; i++) {
			String temp = editTextInput[i].getText().toString();
			// A box may differ from the answer only if both it and the expected entry are blank or
			// "0", so an entry like 0.3750 is accepted.
			if(!(temp.equals(checkString[i])) && ((!(temp.equals("")) && !(temp.equals("0"))) || (!(checkString[i].equals("")) && !(checkString[i].equals("0"))))) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Creates the eleven keys, digits 0 to 9 then "-", each sized to 48 scaled dp, centred and
	 * styled, and all routed to KeypadClickListener.
	 */
	private void initKaypad() {
		//----------------------------------
		//local variable
		//----------------------------------
		int txtVwKeyIds[] = { R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, R.id.textViewKey3,
				R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6,
				R.id.textViewKey7, R.id.textViewKey8, R.id.textViewKey9,
				R.id.textViewKeyMinus };
		String numTxt[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-" };
		
		keypadTxtVw = new TextView[txtVwKeyIds.length];
		//----------------------------------
		//initializalizing
		//----------------------------------
		int key_size = MkWidgetUtil.getDpAsPerResolutionX(48);
		int lowerMargin = MkWidgetUtil.getDpAsPerResolutionX(8);
		
		for (int i = 0; i < keypadTxtVw.length; i++) {
			keypadTxtVw[i] = defineAndSetTVListener(txtVwKeyIds[i], 5, true);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(key_size, key_size);
			// Keys from index 3 onward get a top margin.
			if(i > 2)	params.setMargins(0, lowerMargin, 0, 0);
			keypadTxtVw[i].setLayoutParams(params);
			keypadTxtVw[i].setGravity(Gravity.CENTER);
			keypadTxtVw[i].setBackgroundResource(R.drawable.key_default);
			mathUtilObj.setStyledText(ctx, keypadTxtVw[i], numTxt[i], 21, 'R', true);
		}
	}
	
	// define and set listener for ImageView
	private ImageView defineAndSetIVListener(int ivId, int mode, boolean isInput) {
		// The mode is handed to UiHelper for touch feedback; isInput picks the keypad listener
		// over the tools listener.
		ImageView imgVw = (ImageView) findViewById(ivId);
		UiHelper.setTouchFeedback(mode, imgVw);
		imgVw.setOnClickListener((isInput) ? new KeypadClickListener() : new ToolsClickListener());
		return imgVw;  
	}
	
	// define and set listener for TextView
	private TextView defineAndSetTVListener(int tvId, int mode, boolean isInput) {
		// Same as the ImageView version, but attaches a TouchFeedbackListener directly for press
		// feedback.
		TextView txtVw = (TextView) findViewById(tvId);
		txtVw.setOnTouchListener(new TouchFeedbackListener(mode));
		txtVw.setOnClickListener((isInput) ? new KeypadClickListener() : new ToolsClickListener());
		return txtVw;  
	}
	
	/**
	 * Sets the question text and the answer image name per screen. The default case sets only the
	 * question text and leaves ansImage unset.
	 */
	private void initValues() {
		String ques, ansStr;
		switch (screenNo) {
		case 202:		ansImage = "t2_02_01";
			ansStr = "3/8.";				break;
		case 204:		ansImage = "t2_04_01";
			ansStr = "3/11.";			break;
		case 206:
			ansStr = "23/30.";			ansImage = "t2_06_01";			break;
		case 205:
			ansStr = "13/7.";			ansImage = "t2_05_01";			break;
		default:
			ansStr = "3/8.";
			break;
		}
		ques = SpriteHelper.concat("Find the decimal expansion of ", ansStr);
		
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQues), ques, 22, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewInst1), "You may drag ", 18, 'I', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewInst2), " to the left to draw a bar.", 18, 'I', false);
	}

	/**
	 * Enables the check button and shows its active image only when at least one box holds text;
	 * an all-empty screen keeps it disabled.
	 */
	private void isAllEditTextEmpty() {
		boolean flag = true;
		
		for (int i = 0; i < editTextInput.length; i++) {
			flag = flag && SpriteHelper.isTextEqual(editTextInput[i], "");
		}
		
		imgVwCheck.setEnabled(!flag);
		imgVwCheck.setImageResource((flag) ? R.drawable.check_disable  : R.drawable.check_default);
	}
	
	/**
	 * Rejects gaps among boxes 2 to 7: once an empty box is seen, every later box must be empty
	 * too. For example, filled, filled, empty, filled gives false. Boxes 0 and 1 are not checked.
	 */
	private boolean isValidNumber() {
		boolean status = true, flagEmpty = false;
		
		for (int i = 2; i < editTextInput.length; i++) {
			String temp = editTextInput[i].getText().toString();
			if(flagEmpty)
				status = status && (temp.equals(""));
			flagEmpty = (temp.equals("")) ? true : flagEmpty;
		}
		
		return status;
	}
	
	/**
	 * Called after backspace. It moves focus back to the nearest non-empty box at or before the
	 * current one, and pulls the bar's right end back only when the deleted character emptied the
	 * box and every box after it is empty.
	 */
	private void moveToPreviousIfLastInput(boolean flagControlBar) {
		int index = -1;
		
		// The search starts at 1, so when box 0 has focus index stays -1 and nothing moves.
		for (int i = 1; i < editTextInput.length; i++) {
			if(modEditText == editTextInput[i]) {
				index = i;
				break;
			}
		}
		
		if(index != -1) {
			boolean flagCleared = true;
			for (int i = index; i < editTextInput.length; i++) {
				flagCleared = flagCleared && (SpriteHelper.isTextEqual(editTextInput[i], ""));
			}
			
			// Scans down to box 1. If every box from 1 to index is empty, markerPos stays 0 and
			// focus falls back to box 0. For example, with boxes 1 and 2 filled and box 3 just
			// emptied, markerPos becomes 2*BLOCK_SIZE.
			int markerPos = 0;
			for (int i = index; i >= 1; i--) {
				if(!SpriteHelper.isTextEqual(editTextInput[i], "")) {
					markerPos = i*BLOCK_SIZE;
					break;
				}
			}
			
			// Dividing by BLOCK_SIZE turns the pixel position back into a box index.
			modEditText = editTextInput[markerPos/BLOCK_SIZE];
			modEditText.requestFocus();
			modStr = modEditText.getText().toString();
			cursorPos = modStr.length();
			
			// The marker is reset only when the box was emptied by this press; backspace on an
			// already empty box just moves focus.
			if(flagControlBar && flagCleared) {
				markerMaxPos = markerPos;
				markerMinPos = markerPos;
				imgVwMarker.setX(markerPos);
				barLayout.removeAllViews();
			}
		}
	}
	
	/**
	 * Returns the marker, focus box and cursor to their starting values, clears all boxes through
	 * enableDisableInput(true), and hides the feedback panel if it is showing.
	 */
	private void resetScreen() {
		barLayout.removeAllViews();
		imgVwMarker.setX(0);
		modEditText = editTextInput[1];
		modEditText.requestFocus();
		modStr = "";
		cursorPos = 0;
		markerMaxPos = 0;
		
		isAllEditTextEmpty();
		enableDisableInput(true);
		if(feedbackLayout.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
			AnimationUtil.fadeTranslateView(bottomPanel, 1, 0, 0, 0, 0, 50, 300, 0, false);
		}
	}
	
	/**
	 * Snaps val down to a multiple of unit and clamps it to 0 through max + BLOCK_SIZE. For
	 * example, val 130, unit 50 and max 100 give 100, and val 175 snaps to 150, which equals the
	 * cap. Negative values end at 0.
	 */
	private int restrictVal(int val, int unit, int max) {
		int temp = val - (val % unit);
		temp = (temp <= 0) ? 0 : temp;
		temp = (temp >= max + BLOCK_SIZE) ? max + BLOCK_SIZE : temp;
		return temp;
	}
	
	/**
	 * A drag that starts on the marker pulls the bar's left end leftward in BLOCK_SIZE steps; the
	 * right end stays at markerMaxPos.
	 */
	public class CanvasTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The drag starts only when the finger lands within the marker's horizontal span.
				if ((event.getX() >= imgVwMarker.getX()) && (event.getX() < imgVwMarker.getX() + imgVwMarker.getWidth())) {
					isCreateBar = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isCreateBar) {
					// Positions right of markerMaxPos fail the next test, so the bar can only
					// extend leftward from the last filled box.
					int tempPos = restrictVal((int) event.getX(), BLOCK_SIZE, markerMaxPos);
					if (tempPos <= markerMaxPos) {
						barLayout.removeAllViews();
						markerMinPos = tempPos;
						// Redraws a single line from the right end to the snapped left end, at
						// half the stroke width from the top of barLayout, replacing the previous
						// one.
						canvasObj.addLineViewWithId(ctx, barLayout, Color.WHITE, new int[][] { { markerMaxPos, STROKE_WIDTH/2 }, { tempPos, STROKE_WIDTH/2 } }, Color.BLACK, STROKE_WIDTH);
						imgVwMarker.setX(markerMinPos);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isCreateBar = false;
				break;
			default:
				break;
			}
			
			// Returning true keeps the touch stream coming, so move and up events arrive after the
			// down event.
			return true;
		}
	}
	
	/**
	 * Tapping a box makes it the keypad target without the system keyboard. Consuming the event
	 * keeps the EditText's own touch handling from running.
	 */
	public class EditTextTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The soft keyboard is hidden so input comes only from the on-screen keypad, and
				// the border is highlighted while the box is pressed.
				v.requestFocus();
				((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtHlColor, 2, 4);
				break;
			// On release the border returns to normal, and the cursor is placed at the end of the
			// box's text.
			case MotionEvent.ACTION_UP:
				mathUtilObj.setBorderedBackground(v, Color.WHITE, edtTxtDefColor, 2, 4);
				modEditText = (EditText) v;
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
	 * Handles backspace and the keys; every press ends by refreshing the check button's state.
	 */
	public class KeypadClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageViewBckSp: {
				// Records whether this delete will empty a one-character box, since only then may
				// moveToPreviousIfLastInput pull the marker back.
				boolean flagControlBar = (ViewHelper.textLength(modEditText) == 1);
				cursorPos = mathUtilObj.deleteChar(modEditText, cursorPos);
				modStr = modEditText.getText().toString();
				moveToPreviousIfLastInput(flagControlBar);
				break;
			}
			default:
				// Each box holds at most one character, so a key press into a filled box is
				// ignored and focus does not advance.
				if(ViewHelper.textLength(modEditText)<1) {
					cursorPos = mathUtilObj.insertText(modEditText, ((TextView) v).getText().toString(), cursorPos);
					modStr = modEditText.getText().toString();
					changeInputFocus();
				}
				break;
			}
			
			isAllEditTextEmpty();
		}
	}
	
	/**
	 * Handles check, close, reset and show-answer buttons. Each pair disables the button just used
	 * and enables its counterpart, so repeated taps during an animation have no effect.
	 */
	public class ToolsClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageViewCheck:
				// Check disables itself until the response panel is closed; an entry with a gap is
				// reported as invalid without grading.
				imgVwCheck.setEnabled(false);
				imgVwCloseResp.setEnabled(true);
				if(isValidNumber())			evaluateResponse();
				else 	 dispBottomPanel(false, "The number that you have entered is invalid");
				break;
			case R.id.imageViewCloseAns:
				AnimationUtil.scaleFadeViewDp(showAnsLayout, 1, 0, 500);
				imgVwCloseAns.setEnabled(false);
				txtVwShowAns.setEnabled(true);
				break; 
			// Closing the response panel re-enables check so the learner can try again.
			case R.id.imageViewCloseResp:
				AnimationUtil.fadeTranslateView(bottomPanel, 1, 0, 0, 0, 0, 50, 300, 0, false);
				AnimationUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
				imgVwCloseResp.setEnabled(false);
				imgVwCheck.setEnabled(true);
				break;
			case R.id.textViewReset:
				txtVwReset.setEnabled(false);
				txtVwDialogBtnYes.setEnabled(true);
				txtVwDialogBtnNo.setEnabled(true);
				AnimationUtil.fadeView(dialogLayout, 0, 1, 150, 0);
				break;
			case R.id.textViewShowAns:
				AnimationUtil.scaleFadeViewDp(showAnsLayout, 0, 1, 500);
				imgVwShowAns.setImageBitmap(MediaHelper.loadImage(ansImage));
				// Screen 205 gets a taller answer image area, 1400 scaled dp instead of 540, at a
				// width of 960 scaled dp.
				int txtHeight = (screenNo == 205) ? 1400 : 540;
				txtHeight = MkWidgetUtil.getDpAsPerResolutionX(txtHeight);
				imgVwShowAns.setLayoutParams(new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(960), txtHeight));
				imgVwCloseAns.setEnabled(true);
				break;
			case R.id.textViewDialogBtnNo:
				txtVwReset.setEnabled(true);
				txtVwDialogBtnNo.setEnabled(false);
				AnimationUtil.fadeView(dialogLayout, 1, 0, 150, 0);
				break;
			// Confirming the dialog hides it and then clears the whole exercise through
			// resetScreen.
			case R.id.textViewDialogBtnYes:
				txtVwReset.setEnabled(true);
				txtVwDialogBtnYes.setEnabled(false);
				AnimationUtil.fadeView(dialogLayout, 1, 0, 150, 0);
				resetScreen();
				break;
			default:
				break;
			}
		}
	}

}
