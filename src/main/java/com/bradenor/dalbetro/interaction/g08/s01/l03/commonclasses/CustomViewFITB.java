/*
 * Builds and runs a fill-in-the-blanks exercise whose content, answers, picture and narration are
 * picked by a numeric screen alias. The constructor inflates the layout, then declareParams finds
 * the widgets and attaches listeners, and initFITB loads the answers for the chosen screen before
 * populateText builds the question and answer rows through FITBTextInsertions. Learners type
 * digits into the focused EditText with an on-screen keypad, tracked through the shared
 * modEditTxt, modStr and cursorPos, and pick values from spinners. Pressing check runs
 * evaluateResponse, which marks each blank and shows a feedback panel. Any later edit clears those
 * marks through resetEdtTxtAndSpinner, and reset or show-answer change which buttons are enabled.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.commonclasses;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Screen aliases handled here are 210, 221, 222, 224, 225, 303, 306 and 308; any other value gets
 * no answers, no rows and empty blank arrays.
 */
public class CustomViewFITB extends MSView {

	public Spinner[] spinnerArr;
	public EditText[] editTxtArr;
	/**
	 * The EditText that keypad taps and backspace act on, with modStr caching its text and
	 * cursorPos the insertion index inside it.
	 */
	public EditText modEditTxt;
	public LinearLayout textLayout, ansTextLayout, bottomPanel;
	public ImageView imgVwShape, imgVwBk, imgVwCheck, imgVwCloseAns, imgVwCloseResp;
	public TextView txtVwReset, txtVwShowAns, txtVwResp;
	public int textSize, viewHeight, hlColor, textColor, keypadColor, keyBgColor, keyLineColor, touchdownColor;
	public String modStr;
	public TextView[] keyboardTxtArray;
	/**
	 * Set once check has been pressed, and cleared by reset or by a new edit; closing the answer
	 * panel re-enables check only while this is false.
	 */
	public boolean isSubmit;
	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;
	public RelativeLayout calloutLayout;
	/**
	 * Expected values, matched by index to editTxtArr and spinnerArr; either array stays null when
	 * a screen has no blanks of that kind, and evaluateResponse then skips it.
	 */
	public String[] editTextAns, spinnerAns;
	public Context ctx;
	public String mPlayerVoice1;
	/**
	 * Static, so one cursor index is shared by every instance of this view, not kept per screen.
	 */
	public static int cursorPos;
	public int screenNo;
	public RelativeLayout showAnsLayout;
	/**
	 * Same order as keysArr in declareParams, so key index i appends the digit i.
	 */
	public String[] keyboardStrArray = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

	public CustomViewFITB(Context context, int screenAlias) {
		super(context);
		ctx = context;
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must be added before declareParams, since every findViewById there searches
		// this view's children.
		addView((RelativeLayout) li.inflate(R.layout.cbse_g08_s01_l03_fitb, null));
		MediaHelper.triggerRedraw();
		screenNo = screenAlias;
		// declareParams must run first: it creates mathUtilObj and finds textLayout, which
		// initFITB and populateText use, and it nulls both answer arrays before initFITB fills
		// them.
		declareParams();
		initFITB();
		// Screens 224 and 308 are built with zero edit texts and a hidden keypad, so only the
		// remaining screens enable typing.
		if (screenAlias != 224 && screenAlias != 308) {
			mathUtilObj.enableEditText(editTxtArr);
		}
		// The narration is started before the destroy listener is registered; that listener later
		// frees the views and the main player.
		MediaHelper.playAudio(mPlayerVoice1);
		disposeMediaPlayer();
	}

	/**
	 * Finds every widget, sizes and colours the controls, and wires the keypad and toolbar buttons
	 * to MyClickListener for actions and to ToolsTouchListener for pressed-state styling.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		calloutLayout = (RelativeLayout) findViewById(R.id.calloutLayout);
		textLayout = (LinearLayout) findViewById(R.id.textLayout);
		ansTextLayout = (LinearLayout) findViewById(R.id.ansTextLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		imgVwShape = (ImageView) findViewById(R.id.imageViewShape);
		imgVwBk = (ImageView) findViewById(R.id.imageViewBk);
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwCloseResp = (ImageView) findViewById(R.id.imageViewCloseResp);
		// Screen 210 swaps to a second top panel, so its reset and show-answer buttons come from
		// different view ids; the touch listener accepts both ids.
		txtVwReset = (TextView) findViewById(screenNo == 210 ? R.id.textViewReset2 : R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(screenNo == 210 ? R.id.textViewShowAns2 : R.id.textViewShowAns);
		txtVwResp = (TextView) findViewById(R.id.textViewResponse);

		textSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(20);
		viewHeight = MkWidgetUtil.getDpAsPerResolutionX(45);
		hlColor = getResources().getColor(R.color.l03_highlight_color);
		textColor = getResources().getColor(R.color.l03_text_color);
		keypadColor = getResources().getColor(R.color.l03_keypad_color);
		keyBgColor = getResources().getColor(R.color.l03_keys_bgcolor);
		keyLineColor = getResources().getColor(R.color.l03_keys_linecolor);
		touchdownColor = getResources().getColor(R.color.l03_btnpress_color);
		int[] keysArr = { R.id.textView0, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
				R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9 };
		keyboardTxtArray = new TextView[keysArr.length];
		for (int i = 0; i < keyboardTxtArray.length; i++) {
			keyboardTxtArray[i] = (TextView) findViewById(keysArr[i]);
			keyboardTxtArray[i].setOnClickListener(new MyClickListener());
			keyboardTxtArray[i].setOnTouchListener(new ToolsTouchListener());
			// Each key gets both listeners; touch handles the pressed border and click appends the
			// digit.
			mathUtilObj.fillRoundRectStroked(keyboardTxtArray[i], keyBgColor, keyLineColor, 1, 4);
		}
		imgVwBk.setOnTouchListener(new ToolsTouchListener());
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseResp.setOnTouchListener(new ToolsTouchListener());
		showAnsLayout.setOnTouchListener(new ToolsTouchListener());

		mathUtilObj.fillRoundRectStroked(imgVwBk, keyBgColor, keyLineColor, 1, 4);
		mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, hlColor, 1, 16);

		RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		android.widget.RelativeLayout.LayoutParams param = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Content starts 78 dp from the top on screen 210 and 160 dp on the others, each value
		// scaled to the screen resolution.
		param.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(screenNo == 210 ? 78 : 160), 0, 0);
		contentLayout.setLayoutParams(param);

		imgVwBk.setOnClickListener(new MyClickListener());
		imgVwCheck.setOnClickListener(new MyClickListener());
		txtVwReset.setOnClickListener(new MyClickListener());
		txtVwShowAns.setOnClickListener(new MyClickListener());
		imgVwCheck.setOnClickListener(new MyClickListener());
		imgVwCloseAns.setOnClickListener(new MyClickListener());
		imgVwCloseResp.setOnClickListener(new MyClickListener());

		// Check stays disabled until the learner types or picks a value, which re-enables it in
		// the listeners below.
		imgVwCheck.setEnabled(false);
		isSubmit = false;
		editTextAns = null;
		spinnerAns = null;
	}

	
	/**
	 * Registers a listener for when the screen is destroyed, which tears down this view and then
	 * the shared main media player.
	 */
	private void disposeMediaPlayer(){
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	/**
	 * Turns learner input on or off. The loop runs over the ten keys and indexes the blank arrays
	 * only while i is within their length, so blanks past the tenth would not be affected; no
	 * screen here has more than four edit texts or six spinners.
	 */
	private void enableDisableListener(boolean trueFalse) {
		for (int i = 0; i < keyboardTxtArray.length; i++) {
			keyboardTxtArray[i].setEnabled(trueFalse);
			if (i < editTxtArr.length)
				editTxtArr[i].setEnabled(trueFalse);
			if (i < spinnerArr.length)
				spinnerArr[i].setEnabled(trueFalse);
		}
		imgVwBk.setEnabled(trueFalse);
	}

	/**
	 * Marks every blank right or wrong with a callout and reports whether all were right. The
	 * callout layer takes the size of textLayout and is offset 46 dp. The blank area is scrolled
	 * to the top first so the blank coordinates line up with that layer. Each callout position is
	 * the blank's right edge and its row's top, moved back by half the 28 dp callout size to
	 * centre it.
	 */
	private boolean evaluateResponse() {
		calloutLayout.setVisibility(View.VISIBLE);
		View scrollView = findViewById(R.id.scrollView1);
		scrollView.setScrollY(0);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textLayout.getWidth(), textLayout.getHeight());
		params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(46), 0, 0, 0);
		calloutLayout.setLayoutParams(params);
		int calloutSize = MkWidgetUtil.getDpAsPerResolutionX(28);
		boolean result = true;
		if (editTextAns != null) {
			// On screen 210 the blanks sit at different depths in the layout, so blank 1 takes its
			// offsets from its grandparent and blank 2 adds its own Y to its parent's Y.
			if (screenNo == 210) {
				for (int i = 0; i < editTextAns.length; i++) {
					int cx = (int) (((View) editTxtArr[i].getParent()).getY());
					int cy = (int) (editTxtArr[i].getX() + editTxtArr[i].getWidth());
					if (i == 1) {
						cx = (int) (((View) editTxtArr[i].getParent().getParent()).getY());
						cy = (int) (((View) editTxtArr[i].getParent()).getX() + editTxtArr[i].getWidth());
					} else if (i == 2) {
						cx = (int) (((View) editTxtArr[i].getParent()).getY() + editTxtArr[i].getY());
					}
					boolean temp = mathUtilObj.checkValueEditText(ctx, calloutLayout, editTxtArr[i], editTextAns[i], cy - calloutSize / 2, cx - calloutSize / 2);
					if (!temp)
						result = false;
				}
			} else if (screenNo == 221) {
				for (int i = 0; i < editTextAns.length; i++) {
					int cx = (int) (editTxtArr[i].getX() + MkWidgetUtil.getDpAsPerResolutionX(editTxtArr[i].getWidth()) - calloutSize / 2);
					int cy = (int) (((View) editTxtArr[i].getParent()).getY() - calloutSize / 2);
					boolean temp = true;
					// On screen 221 blanks 1 and 2 each accept either answer at index 1 or 2. With
					// answers "8" and "5", entering 5 then 8 passes: blank 1 "5" matches its
					// alternative editTextAns[2], and blank 2 "8" matches editTextAns[1].
					if (i == 1)
						temp = checkValueEditText(ctx, calloutLayout, editTxtArr[i], editTextAns[i], editTextAns[i + 1], cx, cy);
					else if (i == 2)
						temp = checkValueEditText(ctx, calloutLayout, editTxtArr[i], editTextAns[i], editTextAns[i - 1], cx, cy);
					else
						temp = mathUtilObj.checkValueEditText(ctx, calloutLayout, editTxtArr[i], editTextAns[i], cx, cy);
					// A wrong blank becomes the keypad target with the cursor at the end of its
					// text; when several are wrong, the last one checked wins.
					if (!temp) {
						modEditTxt = editTxtArr[i];
						modStr = modEditTxt.getText().toString();
						modEditTxt.requestFocus();
						cursorPos = ViewHelper.textLength(modEditTxt);
					}
					if (!temp)
						result = false;
				}
			} else {
				for (int i = 0; i < editTextAns.length; i++) {
					int cx = (int) (editTxtArr[i].getX() + editTxtArr[i].getWidth());
					float cy = ((View) editTxtArr[i].getParent()).getY();
					boolean temp = mathUtilObj.checkValueEditText(ctx, calloutLayout, editTxtArr[i], editTextAns[i], MkWidgetUtil.getDpAsPerResolutionX(cx) - calloutSize / 2, cy - calloutSize / 2);
					if (!temp) {
						modEditTxt = editTxtArr[i];
						modStr = modEditTxt.getText().toString();
						modEditTxt.requestFocus();
						cursorPos = ViewHelper.textLength(modEditTxt);
					}
					if (!temp)
						result = false;
				}
			}

		}
		// Spinner results can only clear the overall result. All spinners are still checked, so
		// each one gets its own callout.
		if (spinnerAns != null) {
			for (int i = 0; i < spinnerAns.length; i++) {
				boolean temp = mathUtilObj.checkValueSpinner(ctx, calloutLayout, spinnerArr[i], spinnerAns[i], spinnerArr[i].getX()
						+ MkWidgetUtil.getDpAsPerResolutionX(spinnerArr[i].getWidth()) - calloutSize / 2, (((View) spinnerArr[i].getParent()).getY()) - calloutSize / 2);
				if (result && !temp)
					result = false;
			}
		}
		// Feedback text and background colour follow the combined result of edit texts and
		// spinners.
		txtVwResp.setText(this.ctx.getResources().getString(result ? R.string.positive_fb : R.string.negative_fb));
		txtVwResp.setBackgroundColor(this.ctx.getResources().getColor(result ? R.color.l03_blanks_green : R.color.l03_blanks_red));
		AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0, 80, 0, 0, 300, 0, false);
		return result;
	}

	/**
	 * Marks one edit text as correct if its text equals either answer, drawing the matching
	 * callout sprite at (x, y) and a 2-pixel green or red border; screen 221 uses it for its two
	 * interchangeable blanks.
	 */
	public boolean checkValueEditText(Context ctx, RelativeLayout rl, EditText myEditText, String answer, String altAnswer, float x, float y) {
		int colorRed = ctx.getResources().getColor(R.color.l03_blanks_red);
		int colorGreen = ctx.getResources().getColor(R.color.l03_blanks_green);

		if (app.helpers.SpriteHelper.isTextEqual(myEditText, answer) || app.helpers.SpriteHelper.isTextEqual(myEditText, altAnswer)) {
			mathUtilObj.insertFITBResponse(ctx, rl, "t2_09_02", x, y);
			mathUtilObj.fillRoundRectStroked(myEditText, Color.WHITE, colorGreen, 2, 4);
			return true;
		} else {
			mathUtilObj.insertFITBResponse(ctx, rl, "t2_09_01", x, y);
			mathUtilObj.fillRoundRectStroked(myEditText, Color.WHITE, colorRed, 2, 4);
			return false;
		}
	}

	/**
	 * Loads the chosen screen's answers, question text, narration id and picture, then calls
	 * populateText. The answer arrays must be assigned before that call because populateText
	 * passes them to FITBTextInsertions. The populateText counts match the array lengths, for
	 * example 221 has 4 edit texts and 2 spinners.
	 */
	private void initFITB() {
		int[] sizeArr = null;
		TextView txtVwQuesTxt = (TextView) findViewById(screenNo == 210 ? R.id.textViewQuesTxt2 : R.id.textViewQuesTxt);
		switch (screenNo) {
		case 210:
			// Screen 210 has no picture and therefore no size pair; it uses the second top panel
			// and moves the check button 82 dp higher.
			editTextAns = new String[] { "360", "360", "6", "6" };
			txtVwQuesTxt.setText(R.string.t2Screen8_ques);
			populateText(4, 4, 0);
			mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc08";
			findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel).setVisibility(View.GONE);
			findViewById(R.id.topPanel2).setVisibility(View.VISIBLE);
			((View) imgVwCheck).setY(((View) imgVwCheck).getY() - MkWidgetUtil.getDpAsPerResolutionX(82));
			break;
		case 221:
			editTextAns = new String[] { "5", "8", "5", "26" };
			// Several spinner answers end in a tab character, and they are passed on exactly as
			// written.
			spinnerAns = new String[] { "Opposite", "AB\t" };
			txtVwQuesTxt.setText(R.string.t2Screen20_ques);
			populateText(6, 4, 2);
			mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc08";
			imgVwShape.setImageBitmap(MediaHelper.loadImage("t2_22_01"));
			sizeArr = new int[] { 235, 124 };
			break;
		case 222:
			editTextAns = new String[] { "110", "110", "70" };
			txtVwQuesTxt.setText(R.string.t2Screen21_ques);
			imgVwShape.setImageBitmap(MediaHelper.loadImage("t2_23_09"));
			sizeArr = new int[] { 182, 140 };
			populateText(7, 3, 0);
			mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc21";
			break;
		// Screens 224 and 308 are answered with spinners only, so the keypad and its side shadow
		// are hidden and the blanks take the full width.
		case 224:
			findViewById(R.id.imgVwSideShadow).setVisibility(View.GONE);
			findViewById(R.id.keypadLayout).setVisibility(View.GONE);
			View blanksLayout = findViewById(R.id.blanksLayout);
			LinearLayout.LayoutParams blanksParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			blanksLayout.setLayoutParams(blanksParam);
			spinnerAns = new String[] { "CD\t", "2\t", "4\t" };
			txtVwQuesTxt.setText(R.string.t2Screen23_ques);
			imgVwShape.setImageBitmap(MediaHelper.loadImage("t2_25_01"));
			sizeArr = new int[] { 235, 119 };
			populateText(7, 0, 3);
			mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc23";
			break;
		case 225:
			editTextAns = new String[] { "4", "8", "10", "5" };
			spinnerAns = new String[] { "AC\t" };
			imgVwShape.setImageBitmap(MediaHelper.loadImage("t2_26_01"));
			sizeArr = new int[] { 235, 112 };
			txtVwQuesTxt.setText(R.string.t2Screen24_ques);
			populateText(4, 4, 1);
			mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc24";
			break;
		case 303:
			editTextAns = new String[] { "5", "12", "13" };
			spinnerAns = new String[] { "OB\t", "OC\t", "AD\t" };
			txtVwQuesTxt.setText(R.string.t3Screen3_ques);
			sizeArr = new int[] { 88, 146 };
			imgVwShape.setImageBitmap(MediaHelper.loadImage("t3_03_03"));
			populateText(4, 3, 3);
			mPlayerVoice1 = "cbse_g08_s01_l03_t03_sc03";
			break;
		case 306:
			editTextAns = new String[] { "1", "3" };
			spinnerAns = new String[] { "Half of", "Half of" };
			imgVwShape.setImageBitmap(MediaHelper.loadImage("t3_06_01"));
			sizeArr = new int[] { 207, 98 };
			txtVwQuesTxt.setText(R.string.t3Screen6_ques);
			populateText(5, 2, 2);
			mPlayerVoice1 = "cbse_g08_s01_l03_t03_sc06";
			break;
		case 308:
			findViewById(R.id.imgVwSideShadow).setVisibility(View.GONE);
			findViewById(R.id.keypadLayout).setVisibility(View.GONE);
			spinnerAns = new String[] { "COD\t", "Bisectors", "CO\t", "CD\t", "OD\t", "Linear pair" };
			imgVwShape.setImageBitmap(MediaHelper.loadImage("t3_08_01"));
			sizeArr = new int[] { 141, 130 };
			txtVwQuesTxt.setText(R.string.t3Screen8_ques);
			populateText(15, 0, 6);
			mPlayerVoice1 = "cbse_g08_s01_l03_t03_sc08";
			break;
		}

		// The blank area fills the width when there is no keypad; otherwise it is 720 dp, scaled,
		// leaving room for the keypad.
		int btmPanelWidth = (screenNo == 224 || screenNo == 308) ? LayoutParams.MATCH_PARENT : MkWidgetUtil.getDpAsPerResolutionX(720);
		RelativeLayout.LayoutParams btmPanelParams = new RelativeLayout.LayoutParams(btmPanelWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		findViewById(R.id.blanksLayout).setLayoutParams(btmPanelParams);

		// sizeArr gives the picture's width and height in dp, for example {235, 124} on screen
		// 221, scaled and centred.
		if (sizeArr != null) {
			int mWidth = MkWidgetUtil.getDpAsPerResolutionX(sizeArr[0]), mHeight = MkWidgetUtil.getDpAsPerResolutionX(sizeArr[1]);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(mWidth, mHeight);
			mParams.gravity = Gravity.CENTER;
			imgVwShape.setLayoutParams(mParams);
		}
	}

	/**
	 * Adds myLength empty rows to both the question and answer panels and allocates the blank
	 * arrays at the given sizes. The screen's insert method is called twice, first for the rows
	 * the learner fills and then with true for the answer panel. The loops after it need every
	 * slot of editTxtArr and spinnerArr filled by those calls.
	 */
	private void populateText(int myLength, int editTextLength, int spinnerLength) {
		LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewParam.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(25), 0, 0);

		LinearLayout[] textArr = new LinearLayout[myLength];
		LinearLayout[] ansTextArr = new LinearLayout[myLength];
		editTxtArr = new EditText[editTextLength];
		spinnerArr = new Spinner[spinnerLength];
		for (int i = 0; i < textArr.length; i++) {
			textArr[i] = new LinearLayout(this.ctx);
			ansTextArr[i] = new LinearLayout(this.ctx);
			textLayout.addView(textArr[i], textViewParam);
			ansTextLayout.addView(ansTextArr[i], textViewParam);
		}
		FITBTextInsertions fitbTextObj = new FITBTextInsertions(ctx, mathUtilObj, viewHeight, spinnerArr, editTxtArr, spinnerAns, editTextAns);
		switch (screenNo) {
		case 210:
			fitbTextObj.insertFITBTextSc210(textArr, false);
			fitbTextObj.insertFITBTextSc210(ansTextArr, true);
			break;
		case 221:
			fitbTextObj.insertFITBTextSc221(textArr, false);
			fitbTextObj.insertFITBTextSc221(ansTextArr, true);
			break;
		case 222:
			fitbTextObj.insertFITBTextSc222(textArr, false);
			fitbTextObj.insertFITBTextSc222(ansTextArr, true);
			break;
		case 308:
			fitbTextObj.insertFITBTextSc308(textArr, false);
			fitbTextObj.insertFITBTextSc308(ansTextArr, true);
			break;
		case 224:
			fitbTextObj.insertFITBTextSc224(textArr, false);
			fitbTextObj.insertFITBTextSc224(ansTextArr, true);
			break;
		case 225:
			fitbTextObj.insertFITBTextSc225(textArr, false);
			fitbTextObj.insertFITBTextSc225(ansTextArr, true);
			break;
		case 303:
			fitbTextObj.insertFITBTextSc303(textArr, false);
			fitbTextObj.insertFITBTextSc303(ansTextArr, true);
			break;
		case 306:
			fitbTextObj.insertFITBTextSc306(textArr, false);
			fitbTextObj.insertFITBTextSc306(ansTextArr, true);
			break;
		}
		// Edit texts get a touch listener that consumes the touch and hides the system keyboard,
		// and long press is disabled, so input comes only from the keypad.
		for (int j = 0; j < editTxtArr.length; j++) {
			editTxtArr[j].setOnTouchListener(new EditTxtTouchListener());
			editTxtArr[j].setLongClickable(false);
			mathUtilObj.fillRoundRectStroked(editTxtArr[j], Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
		}
		for (int j = 0; j < spinnerArr.length; j++) {
			mathUtilObj.fillRoundRectStroked(spinnerArr[j], Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
			spinnerArr[j].setOnItemSelectedListener(new SpnrItemSelectedListener());
		}
		// The first edit text starts as the keypad target with the cursor at 0; spinner-only
		// screens leave the target unset.
		if (editTxtArr.length > 0) {
			modStr = editTxtArr[0].getText().toString();
			modEditTxt = editTxtArr[0];
			cursorPos = 0;
		}
	}

	/**
	 * Clears only the marks from a previous check, leaving the learner's entries: callouts
	 * removed, borders back to the default, feedback panel hidden and check re-enabled.
	 */
	private void resetEdtTxtAndSpinner() {
		calloutLayout.removeAllViews();
		calloutLayout.setVisibility(View.INVISIBLE);

		for (int i = 0; i < editTxtArr.length; i++) {
			mathUtilObj.fillRoundRectStroked(editTxtArr[i], Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
		}
		for (int i = 0; i < spinnerArr.length; i++) {
			mathUtilObj.fillRoundRectStroked(spinnerArr[i], Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
		}
		// The panel is slid out only if it is showing, so an already hidden panel is not animated
		// again.
		if (bottomPanel.getVisibility() == View.VISIBLE)
			AnimResourceUtil.transFadeView(bottomPanel, 1, 0, 0, 0, 0, 80, 300, 0, false);
		imgVwCheck.setEnabled(true);
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
	}

	/**
	 * Returns the exercise to its starting state: empty edit texts, every spinner at position 0
	 * and input enabled. Check is disabled until new input.
	 */
	private void resetScreen() {
		for (int i = 0; i < editTxtArr.length; i++) {
			editTxtArr[i].getText().clear();
			mathUtilObj.fillRoundRectStroked(editTxtArr[i], Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
		}
		for (int i = 0; i < spinnerArr.length; i++) {
			mathUtilObj.fillRoundRectStroked(spinnerArr[i], Color.WHITE, Color.parseColor("#CECEBF"), 1, 4);
			spinnerArr[i].setSelection(0);
			// Puts back the listener that re-enables check, replacing the HideRespOnItemSelected
			// listener that a first selection may have installed.
			spinnerArr[i].setOnItemSelectedListener(new SpnrItemSelectedListener());
		}
		View scrollView = findViewById(R.id.scrollView1);
		scrollView.setScrollY(0);
		imgVwCheck.setEnabled(false);
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_09_05"));
		calloutLayout.setVisibility(View.INVISIBLE);
		enableDisableListener(true);
		// Screens 224 and 308 have no edit text to focus, so they skip resetting the keypad
		// target.
		if (screenNo != 224 && screenNo != 308) {
			modEditTxt = editTxtArr[0];
			modEditTxt.requestFocus();
			modStr = modEditTxt.getText().toString();
			cursorPos = 0;
		}
		isSubmit = false;
		if (bottomPanel.getVisibility() == View.VISIBLE) {
			AnimResourceUtil.transFadeView(bottomPanel, 1, 0, 0, 0, 0, 80, 300, 0, false);
		}
	}

	/**
	 * Handles every button and key. The reset and show-answer buttons are TextViews, so they must
	 * be tested before the general TextView branch, which treats anything left as a keypad key.
	 */
	public class MyClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == imgVwBk) {
				if (calloutLayout.getChildCount() > 0) {
					resetEdtTxtAndSpinner();
				}
				// delText removes text in the target field and returns the new cursor index, which
				// is stored back before modStr is refreshed.
				cursorPos = mathUtilObj.delText(modEditTxt, cursorPos);
				modStr = modEditTxt.getText().toString();
			} else if (v == imgVwCheck) {
				boolean res = evaluateResponse();
				// Only a fully correct answer locks the input; after a wrong answer the learner
				// can still edit. The close button on the feedback panel is shown only after a
				// wrong answer.
				if (res)
					enableDisableListener(false);
				imgVwCloseResp.setVisibility(res ? View.GONE : View.VISIBLE);
				isSubmit = true;
				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_09_05"));
				imgVwCheck.setEnabled(false);
			} else if (v == txtVwReset) {
				resetScreen();
			} else if (v == txtVwShowAns) {

				// While the answer panel is open, check and reset are disabled so the exercise
				// cannot change under it.
				AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270, 0, 1, 300);
				View scrollView = findViewById(R.id.scrollView2);
				scrollView.setScrollY(0);
				txtVwShowAns.setEnabled(false);
				imgVwCloseAns.setEnabled(true);
				imgVwCheck.setEnabled(false);
				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_09_05"));
				txtVwReset.setEnabled(false);
			} else if (v == imgVwCloseAns) {

				AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270, 1, 0, 300);
				txtVwShowAns.setEnabled(true);
				imgVwCloseAns.setEnabled(false);
				txtVwReset.setEnabled(true);
				// Check comes back only if the learner had not yet submitted; after a submit it
				// stays disabled until new input.
				if (!isSubmit) {
					imgVwCheck.setEnabled(true);
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
				}
			} else if (v instanceof TextView) {
				// Any keypad tap first clears earlier marks and re-enables check, even when the
				// digit is then refused.
				if (calloutLayout.getChildCount() > 0) {
					resetEdtTxtAndSpinner();
				}
				if (!imgVwCheck.isEnabled()) {
					imgVwCheck.setEnabled(true);
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
				}
				for (int i = 0; i < keyboardTxtArray.length; i++) {
					if (v == keyboardTxtArray[i]) {
						// Each blank holds at most three digits. For example, typing 3, 6, 0 gives
						// "360", and further taps are ignored until a digit is deleted.
						if (modStr.length() < 3) {
							cursorPos = mathUtilObj.appendText(modEditTxt, keyboardStrArray[i], cursorPos);
							modStr = modEditTxt.getText().toString();
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Gives press feedback only. It returns false so the view still handles the tap and the click
	 * listener above runs. The default branch covers the ten keys and the backspace view.
	 */
	public class ToolsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (view.getId()) {
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_09_07"));
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t2_09_04"));
					break;
				case R.id.imageViewCloseResp:
					imgVwCloseResp.setImageBitmap(MediaHelper.loadImage("feed_cross_btn_02"));
					break;
				case R.id.textViewReset:
				case R.id.textViewReset2:
					mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, 2, 16);
					break;
				case R.id.textViewShowAns:
				case R.id.textViewShowAns2:
					mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, hlColor, 2, 16);
					break;
				case R.id.showAnsLayout:
					break;
				default:
					mathUtilObj.fillRoundRectStroked(view, keyBgColor, touchdownColor, 2, 4);
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (view.getId()) {
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t2_09_03"));
					break;
				case R.id.imageViewCloseResp:
					// Releasing the close button on the feedback panel also slides that panel out;
					// the click listener does nothing extra for this button.
					imgVwCloseResp.setImageBitmap(MediaHelper.loadImage("feed_cross_btn_01"));
					AnimResourceUtil.transFadeView(bottomPanel, 1, 0, 0, 0, 0, 80, 300, 0, false);
					break;
				case R.id.textViewReset:
				case R.id.textViewReset2:
					mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, 1, 16);
					break;
				case R.id.textViewShowAns:
				case R.id.textViewShowAns2:
					mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, hlColor, 1, 16);
					break;
				case R.id.showAnsLayout:
					break;
				default:
					mathUtilObj.fillRoundRectStroked(view, keyBgColor, keyLineColor, 1, 4);
					break;
				}
			}

			return false;
		}
	}

	/**
	 * Consumes every touch on an edit text, by returning true, so the keypad is the only way to
	 * type. On press it focuses the field and hides the system keyboard. On release it makes the
	 * field the keypad target, clears old marks and, if check was disabled, re-enables it and
	 * clears isSubmit.
	 */
	public class EditTxtTouchListener implements android.view.View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				view.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

				break;
			case MotionEvent.ACTION_UP:
				EditText tempEditTxt = (EditText) view;
				// The cursor index comes from the field's selection start at release, so a digit
				// is added where the field's selection begins.
				cursorPos = tempEditTxt.getSelectionStart();
				if (calloutLayout.getChildCount() > 0) {
					resetEdtTxtAndSpinner();
				}
				if (!imgVwCheck.isEnabled()) {
					isSubmit = false;
					imgVwCheck.setEnabled(true);
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
				}
				modEditTxt = tempEditTxt;
				modStr = modEditTxt.getText().toString();
				break;
			}
			return true;
		}
	}

	/**
	 * Position 0, which resetScreen selects, does not re-enable check; any other choice does, but
	 * still clears old marks first.
	 */
	public class SpnrItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (calloutLayout.getChildCount() > 0) {
				resetEdtTxtAndSpinner();
			}
			if (position != 0) {
				if (!imgVwCheck.isEnabled()) {
					isSubmit = false;
					imgVwCheck.setEnabled(true);
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_09_06"));

					// After the first choice that re-enables check, every spinner switches to
					// HideRespOnItemSelected, so later choices only clear marks until resetScreen
					// puts this listener back.
					for (int i = 0; i < spinnerArr.length; i++) {
						spinnerArr[i].setOnItemSelectedListener(new HideRespOnItemSelected());
					}
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	/**
	 * Only clears the marks from a previous check when a spinner value changes; it does not touch
	 * the check button.
	 */
	public class HideRespOnItemSelected implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			if (calloutLayout.getChildCount() > 0) {
				resetEdtTxtAndSpinner();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	}
}
