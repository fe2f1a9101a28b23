/*
 * Builds an interactive rational-number screen that checks whether multiplication distributes over
 * addition (screenNo 232) or subtraction (any other screenNo). The constructor inflates the
 * layout, binds views, colours, operator text and audio keys, and starts a chain of four audio
 * clips. Each clip's completion listener starts the next step: the first call builds the
 * expression boxes and keypad, the next reveals the sample values box by box, and the last unlocks
 * the six input boxes. Keypad touches edit the box held in the shared modEditTxt/modStr/cursorPos
 * state. The enter key mirrors inputs into the right-hand side, computes both sides through
 * mathUtilObj, compares them and shows the verdict.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc32;

import app.helpers.EditTextUtil;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

	/**
	 * Static, so it is shared by every CustomView instance; it indexes the box whose reveal
	 * animation is currently running.
	 */
	public static int animCtr;
	/**
	 * Static caret position inside modEditTxt, passed into and returned from each mathUtilObj text
	 * edit.
	 */
	public static int cursorPos;
	public EditText modEditTxt;
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	public TextView toolScreenOst,  txtVwMinusO1, txtVwMinusO2, txtVwCloseToast, txtVwOpr1, txtVwOpr2;
	public ImageView imgVwReset,imgVwKeypad, imgVwFrac4,imgVwFrac9;
	public RelativeLayout[] exprsnLayout;
	/**
	 * Eighteen containers in numerator/denominator pairs; index i here is also the index of
	 * edtTxtAct[i] and txtVwAnim[i], and of the EditText id 2001 + i.
	 */
	public int[] exprsnLayIds = {	R.id.layoutNumExp1, R.id.layoutDenExp1, R.id.layoutNumExp2, R.id.layoutDenExp2, R.id.layoutNumExp3,
									R.id.layoutDenExp3, R.id.layoutNumExp4, R.id.layoutDenExp4, R.id.layoutNumExp5, R.id.layoutDenExp5,
									R.id.layoutNumExp6, R.id.layoutDenExp6, R.id.layoutNumExp7, R.id.layoutDenExp7, R.id.layoutNumExp8,
									R.id.layoutDenExp8, R.id.layoutNumExp9, R.id.layoutDenExp9 };
	public EditText edtTxtExprsn;
	public EditText[]  edtTxtAct;
	public int edtTxtStColor, edtTxtColorHl, edtTxtColorDef, edtTxtColorDisable, fillColor;
	public String[] mPlayerArr;
	public TextView[] txtVwAnim;
	/**
	 * One reveal offset in ms per box, for 18 entries; txtAnimOffset has no array of its own and
	 * is pointed at txtAnimOffset1 or txtAnimOffset2 in animateVO2.
	 */
	public int[] txtAnimOffset, txtAnimOffset1 = {8500, 9000, 10000, 10500, 11500, 12000, 14000, 14500, 17000, 17500, 18000, 18500, 20500, 21000, 21500, 22000, 26000, 26500};
	public int[] txtAnimOffset2 = {8500, 9000, 10000, 10500, 11500, 12000, 13500, 14000, 16500, 17000, 17500, 18000, 19500, 20000, 20500, 21000, 26000, 26500};

	public RelativeLayout launchLayout, toolLayout, outputLayout, keypadLayout, toastLayout;
	public LinearLayout keypadCol1, keypadCol2, keypadCol3, actContentLay, toastPopup;
	public String modStr;
	/**
	 * screenNo value for the addition variant; every other value selects the subtraction texts,
	 * audio and offsets.
	 */
	public final int SCREEN1 = 232;
	public Context ctx;
	public int screenNo;
	private RelativeLayout rootContainer;

	public CustomView(Context context,int screenNo) {
		super(context);
		LayoutInflater linf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated tree must be added before declareParams, because that method finds every
		// view through this view's findViewById.
		rootContainer = (RelativeLayout) linf.inflate(R.layout.cbse_g08_s01_l01_t01_sc32, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		this.ctx = context;
		this.screenNo = screenNo;
		declareParams();

		// playAudio needs mPlayerArr and the views bound by declareParams, so it has to run after
		// it; it also calls animateVO1 at once.
		playAudio();
		disposeMediaPlayer();
	}

	private void disposeMediaPlayer() {
		// Registers the screen-destroy cleanup, which calls disposeAll and then releases the main
		// audio player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}

	/**
	 * Maps an EditText id to its stroke colour. (mId - 1) % 1000 turns id 2001 + i into the box
	 * index i, e.g. 2007 gives 6. The result boxes 6, 7, 16 and 17 get edtTxtColorDef, and every
	 * other listed index gets edtTxtStColor.
	 */
	private int retEditTextColor(int mId) {
		int mFix = 0;
		mFix = (mId - 1) % 1000;

		switch (mFix) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			return edtTxtStColor;
		case 6:
		case 7:
		case 16:
		case 17:
			return edtTxtColorDef;
		}
		return edtTxtColorDef;
	}

	/**
	 * Makes the given box the target of keypad edits and starts it with an empty modStr and the
	 * caret at 0; the box's existing text is not cleared.
	 */
	private void requestFocusEditText(EditText mEdtTxt) {
		modEditTxt = mEdtTxt;
		modEditTxt.requestFocus();
		modStr = "";
		cursorPos = 0;
	}

	/**
	 * Id 1000 is the keypad's 0 key. It is disabled and dimmed to 40% while input box 1, 3 or 5
	 * has focus; those boxes sit in the layoutDenExp1..3 containers. It does nothing before
	 * initKeyboard has created the key.
	 */
	private void enableDisableKeys() {
		if (findViewById(1000) != null) {
			boolean flagEnable = true;
			float floatPrcnt = flagEnable ? 1.0f : .4f;

			if (edtTxtAct[1].hasFocus() || edtTxtAct[3].hasFocus() || edtTxtAct[5].hasFocus()) {
				flagEnable = false;
				floatPrcnt = flagEnable ? 1.0f : .4f;
			}

			findViewById(1000).setEnabled(flagEnable);
			findViewById(1000).setAlpha(floatPrcnt);
		}
	}

	/**
	 * Attached only to input boxes 0..5. Returning true consumes every event, so the box's own
	 * touch handling does not run; focus, stroke and keypad visibility are driven here instead.
	 */
	public class EditTextTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int stColor = retEditTextColor(v.getId());
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();

				if (toolScreenOst.getVisibility() == View.VISIBLE) {
					// Fades out the hint message the first time the user touches a box after it is
					// shown.
					AnimResourceUtil.transFadeView(toolScreenOst, 1.0f, 0, 0, 0, 0, 40, 300, 0, false);
				}

				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				// Stroke width 3 on press and 2 on release gives a pressed outline.
				mathUtilObj.fillRoundRectStroked(v, Color.WHITE, stColor, 3, 4);
				break;

			case MotionEvent.ACTION_UP:
				mathUtilObj.fillRoundRectStroked(v, Color.WHITE, stColor, 2, 4);
				EditText edtTxtClk = (EditText)v;
				// Takes the caret from the box's current selection.
				cursorPos = edtTxtClk.getSelectionStart();

				if (keypadLayout.getVisibility() == View.INVISIBLE) {
					// Re-enables the enter key (id 1012), which a finished evaluation disables,
					// whenever the keypad is shown again.
					findViewById(1012).setEnabled(true);
					AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
				}
				modEditTxt = edtTxtClk;
				modStr = modEditTxt.getText().toString();
				enableDisableKeys();
				break;
			default:
				break;
			}
			return true;
		}
	}

	/**
	 * Shared by digit keys 1000..1009, the minus key 1010, backspace 1011 and enter 1012. The
	 * pressed image is set on ACTION_DOWN, and the edit is done on ACTION_UP.
	 */
	public class KeypadTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String key = "";
				key = "t1_11_15";

				if (v.getId() == 1012) {
					key = "t1_11_17";
				}
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(key)));

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				String key = "";
				key = "t1_11_14";

				switch (v.getId()) {
				case 1012:
					key = "t1_11_16";
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(key)));
					// Inputs 0..5 are copied to the right-hand boxes 8, 9, 10, 11, 14 and 15, and
					// inputs 0 and 1 also go to 12 and 13, so the first factor appears twice on
					// that side.
					int[] edtTxIdSrc = { 0, 1, 2, 3, 4, 5 };
					int[] edtTxIdDest = { 8, 9, 10, 11, 14, 15 };

					for (int i = 0; i < 6; i++) {
						// Wraps round, so after box 5 the next box is 0.
						int iNext = i == 5 ? 0 : i + 1;
						edtTxtAct[edtTxIdDest[i]].setText(edtTxtAct[edtTxIdSrc[i]].getText());

						if (i == 0 || i == 1) {
							edtTxtAct[12 + i].setText(edtTxtAct[edtTxIdSrc[i]].getText());
						}

						// Auto-advance: if the focused input is non-empty, the next one is empty
						// and the text does not end in "-", the current box is locked and focus
						// moves on. For example, "-3" in box 0 with box 1 empty locks box 0 and
						// focuses box 1. The break skips copying for later indices, but the focus
						// change runs EditTextFocusChange, which copies all six.
						if (edtTxtAct[edtTxIdSrc[i]].hasFocus() && ViewHelper.isTextEqual(edtTxtAct[edtTxIdSrc[iNext]], "")
								&& !ViewHelper.isTextEqual(edtTxtAct[edtTxIdSrc[i]], "")) {
							int toastFlag = validateEditTextStr(edtTxtAct[edtTxIdSrc[i]]);

							if (toastFlag == 0) {
								edtTxtAct[edtTxIdSrc[i]].setEnabled(false);
								requestFocusEditText(edtTxtAct[edtTxIdSrc[iNext]]);
								enableDisableKeys();
								break;
							}
						}
					}

					boolean emptyfield = false;
					for (int i = 0; i < 6; i++) {
						if (ViewHelper.isTextEqual(edtTxtAct[edtTxIdSrc[i]], "")) {
							emptyfield = true;
							break;
						}
					}

					// Evaluation runs only when all six inputs and the currently edited box hold
					// text.
					if (!emptyfield && !ViewHelper.isTextEqual(modEditTxt, "")) {
						int toastFlag = 0;

						// Checks all 18 boxes and stops at the first one that ends with "-" while
						// the toast is hidden; that call also shows the toast.
						for (int i = 0; i < edtTxtAct.length; i++) {
							toastFlag = validateEditTextStr(edtTxtAct[i]);

							if (toastFlag == -1) {
								break;
							}
						}

						if (toastFlag == 0) {
							int[] edtTxtInt = new int[edtTxtAct.length];

							for (int i = 0; i < edtTxtAct.length; i++) {
								if (!ViewHelper.isTextEqual(edtTxtAct[i], "")) {
									// Empty boxes are skipped and keep the array default of 0.
									edtTxtInt[i] = Integer.parseInt(edtTxtAct[i].getText().toString().trim());
								}
							}

							// mCase 0 is used on the addition screen and 1 on the other screen,
							// the same split that chooses "+" or "–" in declareParams; code 2 is
							// used for each combination with the shared factor.
							int mCase = screenNo == 232 ? 0 : 1;
							int num1 = edtTxtInt[2], den1 = edtTxtInt[3], num2 = edtTxtInt[4], den2 = edtTxtInt[5];
							// Left side: boxes 2..5 are combined with mCase first, and that pair
							// is then combined with boxes 0 and 1 under code 2. Each call returns
							// a two-element array that is read as numerator then denominator.
							int[] arrA1 = mathUtilObj.returnRationalAns(mCase, num1, den1, num2, den2);
							arrA1 = mathUtilObj.returnRationalAns(2, edtTxtInt[0], edtTxtInt[1],arrA1[0], arrA1[1]);

							// Only the magnitude of the numerator is written; its sign is shown by
							// txtVwMinusO1 instead.
							edtTxtAct[6].setText(String.valueOf(Math.abs(arrA1[0])));
							edtTxtAct[7].setText(String.valueOf(arrA1[1]));
							int mWidth1 = mathUtilObj.formatOutputEdtTxtRelLayout(edtTxtAct[6]);
							int mWidth2 = mathUtilObj.formatOutputEdtTxtRelLayout(edtTxtAct[7]);

							// The fraction bar gets the wider of the two formatted widths plus 8
							// scaled dp. For example, widths 40 and 56 give a bar 56 + 8 dp wide,
							// and both bars share the params.
							int mPadding = (mWidth1 >= mWidth2) ? (mWidth1 + MkWidgetUtil.getDpAsPerResolutionX(8))
									: (mWidth2 + MkWidgetUtil.getDpAsPerResolutionX(8));
							LinearLayout.LayoutParams mLayParam = new LinearLayout.LayoutParams(mPadding, MkWidgetUtil.getDpAsPerResolutionX(1));
							mLayParam.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(4), 0, MkWidgetUtil.getDpAsPerResolutionX(4));
							imgVwFrac4.setLayoutParams(mLayParam);
							imgVwFrac9.setLayoutParams(mLayParam);

							int mValue = arrA1[0] < 0 ? View.VISIBLE : View.INVISIBLE;
							txtVwMinusO1.setVisibility(mValue);

							mathUtilObj.evaluateOutputExp(arrA1, edtTxtAct[6], edtTxtAct[7], imgVwFrac4);

							// Right side: boxes 8..11 and boxes 12..15 are each combined under
							// code 2, and the two results are then combined with mCase.
							num1 = edtTxtInt[8]; den1 = edtTxtInt[9]; num2 = edtTxtInt[10]; den2 = edtTxtInt[11];
							int[] arrA2 = mathUtilObj.returnRationalAns(2, num1, den1, num2,den2);
							num1 = edtTxtInt[12]; den1 = edtTxtInt[13]; num2 = edtTxtInt[14]; den2 = edtTxtInt[15];

							int[] arrA3 = mathUtilObj.returnRationalAns(2, num1, den1, num2, den2);
							arrA2 = mathUtilObj.returnRationalAns(mCase, arrA2[0], arrA2[1], arrA3[0], arrA3[1]);

							edtTxtAct[16].setText(String.valueOf(Math.abs(arrA2[0])));
							edtTxtAct[17].setText(String.valueOf(arrA2[1]));
							mathUtilObj.formatOutputEdtTxtRelLayout(edtTxtAct[16]);
							mathUtilObj.formatOutputEdtTxtRelLayout(edtTxtAct[17]);
							mValue = arrA2[0] < 0 ? View.VISIBLE : View.INVISIBLE;
							txtVwMinusO2.setVisibility(mValue);

							mathUtilObj.evaluateOutputExp(arrA2, edtTxtAct[16],edtTxtAct[17], imgVwFrac9);

							// The verdict depends only on evaluateResponse, which compares text
							// lengths and minus-sign visibility of the two results.
							boolean evalResponse = evaluateResponse();
							String msg = evalResponse ? "Distributive" : "Not Distributive";
							int color = evalResponse ? getResources().getColor(R.color.l01_et_correct) : getResources().getColor(R.color.l01_et_incorrect);
							findViewById(R.id.imageViewOutputRes).setBackgroundColor(color);
							TextView txtVwMsg = (TextView) findViewById(R.id.textViewOutputRes);
							mathUtilObj.fillRoundRectStroked(txtVwMsg, color, color, 1, 4);
							txtVwMsg.setText(msg);

							AnimResourceUtil.transFadeView(outputLayout, 0, 1, -30, 0, 0, 0, 300, 1000, false);

							// After a verdict every box is locked, and the keypad button is
							// dimmed, until reset re-enables them.
							for (int i = 0; i < edtTxtAct.length; i++) {
								edtTxtAct[i].setEnabled(false);
							}

							imgVwKeypad.setEnabled(false);
							imgVwKeypad.setAlpha(0.4f);
							findViewById(1012).setEnabled(false);
							AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
						}
					}
					// Returns early, so modStr is not refreshed from modEditTxt after an
					// evaluation.
					return true;

				case 1011:
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(key)));
					// delText returns the new caret position, which is kept for the next edit.
					cursorPos = mathUtilObj.delText(modEditTxt, cursorPos);
					break;

				default:
					v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage(key)));
					// one more character is allowed when the text has a minus sign and a digit is typed, or it has none and the minus key is pressed
					int maxLen = 2 + ((modStr.contains("-") != (v.getId() == 1010)) ? 1 : 0);

					// With the existing rule, "12" rejects a third digit, "-1" accepts one to give
					// "-12", and the minus key on "12" is allowed once.
					if (modStr.length() < maxLen) {
						if (v.getId() == 1010) {
							// A second minus is ignored; appendInitText receives "-" only when the
							// text has none.
							cursorPos = !modStr.contains("-") ? mathUtilObj.appendInitText(modEditTxt, "-",cursorPos) : cursorPos;
						} else {
							// The digit is the key id mod 1000, so key 1007 types "7".
							cursorPos = mathUtilObj.appendText(modEditTxt, String.valueOf(v.getId() % 1000), cursorPos);
						}
					}
					break;
				}
				// Keeps modStr in step with the box so the next key press's length check sees the
				// current text.
				modStr = modEditTxt.getText().toString();
			}
			return true;
		}
	}

	/**
	 * Returns -1 and shows the toast only when the text ends with "-" and the toast is not already
	 * visible; in every other case it returns 0.
	 */
	private int validateEditTextStr(EditText edTxtVal) {
		String finalText = edTxtVal.getText().toString();
		int toastFlag = 0;

		if (finalText.endsWith("-") && toastLayout.getVisibility() != View.VISIBLE) {
			AnimResourceUtil.transFadeView(toastPopup, 0, 1, 0, 60, 0, 0, 200, 0, false);
			AnimResourceUtil.fadeView(toastLayout, 0, 1, 300, 200);
			toastFlag = -1;
		}
		return toastFlag;
	}

	/**
	 * Handles reset, keypad toggle and toast close. It is also set on toastLayout, whose touches
	 * match no case and are just consumed.
	 */
	public class ToolsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (view.getId()) {
				case R.id.resetLayout:
					imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_12"));
					break;
				case R.id.imageViewKeypad:
					imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_13"));
					break;
				case R.id.textViewCloseToast:
					mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT,getResources().getColor(R.color.l01_heading_bg), 2, 16);
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (view.getId()) {
				case R.id.resetLayout:
					imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_02"));
					// Clearing comes before enableDisableKeys so the 0 key state reflects the
					// refocused box 0.
					resetEditText();
					enableDisableKeys();
					break;

				case R.id.imageViewKeypad:
					imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_01"));
					RelativeLayout relLay = keypadLayout;
					int mStart = 0, mEnd = 1;

					// Showing the keypad scales it from 0 to 1 and re-enables enter; hiding it
					// runs the same animation from 1 to 0.
					if (keypadLayout.getVisibility() == View.INVISIBLE) {
						findViewById(1012).setEnabled(true);
					} else {
						relLay = keypadLayout;
						mStart = 1;
						mEnd = 0;
					}
					AnimResourceUtil.scaleFadeView(relLay, 192, 312, mStart, mEnd, 200);
					break;

				case R.id.textViewCloseToast:
					mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, getResources().getColor(R.color.l01_heading_bg), 1, 16);
					AnimResourceUtil.transFadeView(toastPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
					AnimResourceUtil.fadeView(toastLayout, 1, 0, 300, 200);
					break;
				}
			}
			return true;
		}
	}

	/**
	 * Clears all 18 boxes and unlocks inputs 0..5. It then restores the output boxes to 64x48 dp
	 * and the fraction bars to 72 dp, undoing the resizing done by an evaluation.
	 */
	private void resetEditText() {
		for (int i = 0; i < edtTxtAct.length; i++) {
			edtTxtAct[i].getText().clear();

			if (i < 6) {
				edtTxtAct[i].setEnabled(true);
			}
		}
		txtVwMinusO1.setVisibility(View.INVISIBLE);
		txtVwMinusO2.setVisibility(View.INVISIBLE);

		requestFocusEditText(edtTxtAct[0]);
		// The boxes and bars are made visible again in case evaluateOutputExp changed them.
		edtTxtAct[7].setVisibility(View.VISIBLE);
		edtTxtAct[17].setVisibility(View.VISIBLE);
		imgVwFrac4.setVisibility(View.VISIBLE);
		imgVwFrac9.setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams mLayParam = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(64), MkWidgetUtil.getDpAsPerResolutionX(48));
		mLayParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		edtTxtAct[6].setLayoutParams(mLayParam);
		edtTxtAct[7].setLayoutParams(mLayParam);
		edtTxtAct[16].setLayoutParams(mLayParam);
		edtTxtAct[17].setLayoutParams(mLayParam);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(72),MkWidgetUtil.getDpAsPerResolutionX(1));
		params.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(4),0, MkWidgetUtil.getDpAsPerResolutionX(4));
		imgVwFrac4.setLayoutParams(params);
		imgVwFrac9.setLayoutParams(params);

		imgVwKeypad.setEnabled(true);
		imgVwKeypad.setAlpha(1.0f);

		if (outputLayout.getVisibility() == View.VISIBLE) {
			AnimResourceUtil.fadeView(outputLayout, 1.0f, 0.0f, 200, 0);
		}
		enableDisableKeys();
	}

	/**
	 * Shows the heading and fades in the 19 lesson texts at fixed offsets, then builds the
	 * expression boxes and keypad. Those two steps must come here, because later audio callbacks
	 * use edtTxtAct and the keypad ids.
	 */
	private void animateVO1() {
		int[] txtVwId = { R.id.txtVwLOst1, R.id.txtVwLOst2, R.id.txtVwLOst3, R.id.txtVwLOst4, R.id.txtVwLOst5, R.id.txtVwLOst6,
					R.id.txtVwLOst7, R.id.txtVwLOst8, R.id.txtVwLOst9, R.id.txtVwLOst10, R.id.txtVwLOst11,
					R.id.txtVwLOst12, R.id.txtVwLOst13, R.id.txtVwLOst14, R.id.txtVwLOst15, R.id.txtVwLOst16,
					R.id.txtVwLOst17, R.id.txtVwLOst18, R.id.txtVwLOst19 };
		int[] txtVwAnimOffset = { 4500, 5500, 6000, 7700, 6500, 8200, 6000, 10000, 11000, 12500, 12650, 12800, 11000, 13000, 13000,
				13200, 13350, 13500, 13000 };
		
		int SUB_BUTTON = 3;
		int SUB_OFFSET = 500;
		int TXT_VIEW_SIZE = 19;
		int SUB_OFFSET_1 = 1000;
		// On the subtraction screen, entries 3 and 5 start 500 ms earlier and entries 7..18 start
		// 1000 ms earlier; for example, entry 7 moves from 10000 to 9000.
		if (screenNo != SCREEN1) {
			txtVwAnimOffset[SUB_BUTTON] -= SUB_OFFSET;
			txtVwAnimOffset[SUB_BUTTON + 2] -= SUB_OFFSET;
			for (int i = SUB_BUTTON + 4; i < TXT_VIEW_SIZE; i++) {
				txtVwAnimOffset[i] -= SUB_OFFSET_1;
			}
		}

		String text = screenNo == SCREEN1 ? "Addition" : "Subtraction";
		TextView txtVwHead = (TextView) findViewById(R.id.textViewHeading);
		txtVwHead.setText("Distributivity of Multiplication Over " + text + " in Rational Numbers");

		TextView txtVwHead2 = (TextView) findViewById(R.id.textViewHeading2);
		// The second heading copies the first heading's text.
		txtVwHead2.setText(txtVwHead.getText());

		TextView[] txtVwOst = new TextView[TXT_VIEW_SIZE];
		AnimResourceUtil.transFadeView(txtVwHead, 0.0f, 1.0f, 0, -40, 0, 0, 300, 500, true);
		
		for (int i = 0; i < txtVwOst.length; i++) {
			txtVwOst[i] = (TextView) findViewById(txtVwId[i]);
			AnimResourceUtil.fadeView(txtVwOst[i], 0.0f, 1.0f, 300, txtVwAnimOffset[i]);
		}

		insertExpressions();
		initKeyboard();
	}

	/**
	 * Swaps the launch panel for the tool panel, then starts the box-by-box reveal 2000 ms later
	 * from box 0.
	 */
	private void animateVO2() {
		AnimResourceUtil.fadeView(launchLayout, 1, 0, 500, 500);
		AnimResourceUtil.fadeView(toolLayout, 0, 1, 500, 800);

		// The counter is reset here, since it is static and may hold the value left by an earlier
		// run.
		animCtr = 0;
		txtAnimOffset = screenNo == SCREEN1 ? txtAnimOffset1 : txtAnimOffset2;

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				animateText(txtAnimOffset[animCtr]);
			}
		}, 2000);
	}

	/**
	 * Reveals txtVwAnim[animCtr] and highlights its box. When the fade ends, the box's stroke is
	 * restored and the next box is started with the gap between consecutive offsets. Because each
	 * gap begins after the previous 300 ms fade, box k starts about 2000 + offset[k] + 300·k ms
	 * after animateVO2.
	 */
	private void animateText(int mOffset) {
		Animation mAlpha = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 300);
		mAlpha.setStartOffset(mOffset);
		txtVwAnim[animCtr].startAnimation(mAlpha);
		txtVwAnim[animCtr].setVisibility(View.VISIBLE);

		// Inputs 0..5 are filled white, the right-hand boxes 8..15 get the disabled colour and the
		// result boxes 6, 7, 16 and 17 get the default colour; for example, box 3 is white and box
		// 9 is disabled.
		fillColor = animCtr < 7 ? Color.WHITE : edtTxtColorDisable;
		fillColor = animCtr == 6 || animCtr == 7 || animCtr == 16 || animCtr == 17 ? edtTxtColorDef : fillColor;

		// The result minus signs appear only on the addition screen, together with boxes 6 and 16.
		if (animCtr == 6 && screenNo == SCREEN1) {
			AnimResourceUtil.fadeView(txtVwMinusO1, 0.0f, 1.0f, 300, mOffset);
		}

		if (animCtr == 16 && screenNo == SCREEN1) {
			AnimResourceUtil.fadeView(txtVwMinusO2, 0.0f, 1.0f, 300, mOffset);
		}

		mathUtilObj.fillRoundRectStroked(edtTxtAct[animCtr], fillColor, edtTxtColorHl, 2, 4);

		mAlpha.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Reads animCtr and fillColor before the increment; only one reveal runs at a
				// time, so both still describe the box that just finished.
				mathUtilObj.fillRoundRectStroked(edtTxtAct[animCtr], fillColor, retEditTextColor(edtTxtAct[animCtr].getId()), 2, 4);
				animCtr++;

				if (animCtr < txtVwAnim.length) {
					animateText(txtAnimOffset[animCtr] - txtAnimOffset[animCtr - 1]);
				}
			}
		});
	}

	/**
	 * Adds one dim x dim dp key to a keypad column. Ids below 1003, the first row of digits, get a
	 * top margin of 10 and the rest get 9. This method never calls setId on the key; the id is
	 * passed only as keyCode, while the listener and enableDisableKeys find keys by id.
	 */
	private void createKey(LinearLayout mLayout, int id, int dim, int color, String keypadStr) {
		int mMargin = id < 1003 ? 10 : 9;
		int toastFlag = 0;
		ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(dim),
				MkWidgetUtil.getDpAsPerResolutionX(dim));
		params.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(mMargin), toastFlag, 0);

		TextView viv = new TextView(ctx);
		String text = keypadStr;
		int keyCode = id;
		androidx.recyclerview.widget.StyleHelper.setKeyLabel(viv, text, color, keyCode);
		int vSize = 22;
		MediaHelper.setTextSizeDp(viv, vSize);

		viv.setGravity(Gravity.CENTER);
		viv.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		viv.setOnTouchListener(new KeypadTouchListener());

		mLayout.addView(viv, params);
	}

	/**
	 * Digits are spread round-robin, so column 1 gets 0, 3, 6, 9, column 2 gets 1, 4, 7 and the
	 * minus key, and column 3 gets 2, 5, 8.
	 */
	private void initKeyboard() {
		for (int i = 0; i < 10; i++) {
			LinearLayout mLayout = keypadCol1;
			mLayout = i == 1 || i == 4 || i == 7 ? keypadCol2 : mLayout;
			
			int ID1 = 2;
			int ID2 = 5;
			int ID3 = 8;
			mLayout = i == ID1 || i == ID2 || i == ID3 ? keypadCol3 : mLayout;

			createKey(mLayout, i + 1000, 49, getResources().getColor(R.color.l01_text_color),String.valueOf(i));
		}
		createKey(keypadCol2, 1010, 49, getResources().getColor(R.color.l01_text_color), "-");

		View v = findViewById(R.id.imageViewBckSp);
		// Removing and re-adding the backspace view moves it to the end of column 3, below the
		// digit keys added here.
		keypadCol3.removeView(v);
		keypadCol3.addView(v);
		// The ids must be looked up by R.id before they are replaced with 1011 and 1012, which the
		// keypad listener switches on.
		findViewById(R.id.imageViewBckSp).setId(1011);
		findViewById(R.id.imageViewEnter).setId(1012);
		findViewById(1011).setOnTouchListener(new KeypadTouchListener());
		findViewById(1012).setOnTouchListener(new KeypadTouchListener());

		int DEFAULT_EDIT_TEXT_ID = 2001;
		// Id 2001 is edtTxtAct[0], so this must run after insertExpressions has created the boxes.
		requestFocusEditText((EditText) findViewById(DEFAULT_EDIT_TEXT_ID));
		keypadLayout.setVisibility(View.INVISIBLE);
	}

	private void insertExpressions() {
		int color = ctx.getResources().getColor(R.color.l01_text_color);
		// Sample values shown during the reveal, one per box in exprsnLayIds order; entry 6, a
		// result numerator, differs between the two screens.
		String[] mString = { "-3", "4", "2", "3", "5", "6", (screenNo == SCREEN1 ? 9 : 1) + "", "8",
							"-3", "4", "2", "3", "-3", "4", "5", "6", (screenNo == SCREEN1 ? 9 : 1) + "", "8" };

		edtTxtAct = new EditText[exprsnLayIds.length];
		txtVwAnim = new TextView[exprsnLayIds.length];
		for (int i = 0; i < exprsnLayIds.length; i++) {
			// Stroke colour comes from the index through the same id scheme insertExprsnBox
			// assigns (2001 + i).
			int edtTxtColor = retEditTextColor(i + 2001);
			fillColor = i < 7 ? Color.WHITE : edtTxtColorDisable;
			fillColor = i == 6 || i == 7 || i == 16 || i == 17 ? edtTxtColorDef : fillColor;

			insertExprsnBox(exprsnLayout[i], i, color, 22, mString[i],fillColor, edtTxtColor);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(72),MkWidgetUtil.getDpAsPerResolutionX(1));
		params.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(4), 0,MkWidgetUtil.getDpAsPerResolutionX(4));

		imgVwFrac4.setLayoutParams(params);
		imgVwFrac9.setLayoutParams(params);
	}

	/**
	 * Stacks an EditText (id 2001 + key) and a hidden TextView (id 3001 + key) centred in the same
	 * container. Each box starts empty and disabled, and the TextView carries the sample value
	 * that animateText reveals.
	 */
	private void insertExprsnBox(RelativeLayout relLayout, int key, int color,
			int size, String text, int fillColor, int strokeColor) {
		// layout params for the EditText and the TextView
		RelativeLayout.LayoutParams params1, params2;
		params1 = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(64),
				MkWidgetUtil.getDpAsPerResolutionX(48));
		params1.addRule(RelativeLayout.CENTER_IN_PARENT);

		params2 = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(64),
				MkWidgetUtil.getDpAsPerResolutionX(48));
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);

		// set edittext
		EditText edtTxt = new EditText(ctx);
		edtTxt.setTextColor(color);
		MediaHelper.setTextSizeDp(edtTxt, size);
		edtTxt.setPadding(0, MkWidgetUtil.getDpAsPerResolutionX(1), 0, 0);
		edtTxt.setGravity(Gravity.CENTER);
		edtTxt.setId(2001 + key);
		edtTxt.getText().clear();
		edtTxt.setEnabled(false);
		edtTxtAct[key] = edtTxt;

		// Only the six input boxes get touch and focus listeners; long-click is turned off so the
		// system text menu cannot bypass the keypad.
		if (key < 6) {
			edtTxt.setOnTouchListener(new EditTextTouchListener());
			edtTxt.setOnFocusChangeListener(new EditTextFocusChange());
			edtTxt.setLongClickable(false);
		}

		mathUtilObj.fillRoundRectStroked(edtTxt, fillColor, strokeColor,2, 4);

		// set textview
		TextView txtViw = new TextView(ctx);
		txtViw.setTextColor(color);
		MediaHelper.setTextSizeDp(txtViw, size);
		txtViw.setText(text);
		txtViw.setGravity(Gravity.CENTER);
		txtViw.setId(3001 + key);
		txtViw.setVisibility(View.INVISIBLE);

		txtVwAnim[key] = txtViw;

		relLayout.addView(edtTxt, params1);
		relLayout.addView(txtViw, params2);
	}

	/**
	 * Runs whenever an input box gains or loses focus, keeping the six right-hand copies equal to
	 * inputs 0..5.
	 */
	public class EditTextFocusChange implements OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			int[] edtTxIdSrc = { 0, 1, 2, 3, 4, 5 };
			int[] edtTxIdDest = { 8, 9, 10, 11, 14, 15 };

			for (int i = 0; i < 6; i++) {
				edtTxtAct[edtTxIdDest[i]].setText(edtTxtAct[edtTxIdSrc[i]].getText());
			}
		}
	}

	/**
	 * Returns true only when the two result numerators have equal text length, the two
	 * denominators have equal text length and both minus signs have the same visibility.
	 */
	private boolean evaluateResponse() {
		boolean evalFlag = false;

		int lenEdtTxt1 = EditTextUtil.length(edtTxtAct[6]);
		int lenEdtTxt2 = EditTextUtil.length(edtTxtAct[16]);
		int lenEdtTxt3 = EditTextUtil.length(edtTxtAct[7]);
		int lenEdtTxt4 = EditTextUtil.length(edtTxtAct[17]);
		int mOptr1 = txtVwMinusO1.getVisibility();
		int mOptr2 = txtVwMinusO2.getVisibility();

		evalFlag = lenEdtTxt1 == lenEdtTxt2 && lenEdtTxt3 == lenEdtTxt4 && mOptr1 == mOptr2;
		return evalFlag;
	}

	/**
	 * The three listeners are built in reverse order because each one refers to the next clip's
	 * listener. Starting the first clip and animateVO1 begins the chain.
	 */
	private void playAudio() {
		MediaPlayer.OnCompletionListener audioFinish3 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				// The last clip is played with no completion listener, so the chain ends here.
				MediaHelper.playAudio(mPlayerArr[3]);

				toolScreenOst.setText("Enter two numbers in the equation above and see if the result belongs to the same number system.");
				toolScreenOst.setGravity(Gravity.CENTER_VERTICAL);
				toolScreenOst.setPadding(28, 0, 28, 0);

				int Stime = 500, sTime1 = 1000;

				AnimResourceUtil.transFadeView(findViewById(R.id.resetLayout), 0.0f, 1.0f, 0, 40, 0, 0, 300, Stime, false);
				AnimResourceUtil.transFadeView(imgVwKeypad, 0.0f, 1.0f, 0, 40, 0, 0, 300, Stime, false);
				AnimResourceUtil.transFadeView(toolScreenOst, 0.0f, 1.0f, 0, 40, 0, 0, 300, sTime1, false);

				// Hides the revealed sample values, so the empty input boxes show, and unlocks
				// inputs 0..5 for typing.
				for (int i = 0; i < txtVwAnim.length; i++) {
					txtVwAnim[i].setVisibility(View.INVISIBLE);

					if (i < 6) {
						edtTxtAct[i].setEnabled(true);
					}
				}
				imgVwReset.setEnabled(true);
				imgVwKeypad.setEnabled(true);
				edtTxtAct[0].requestFocus();

				AnimResourceUtil.fadeView(txtVwMinusO1, 1.0f, 0.0f, 300, 0);
				AnimResourceUtil.fadeView(txtVwMinusO2, 1.0f, 0.0f, 300, 0);
				enableDisableKeys();
			}
		};
		
		MediaPlayer.OnCompletionListener audioFinish2 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mPlayerArr[2], audioFinish3);

				String text = screenNo == SCREEN1 ? "addition" : "subtraction";
				toolScreenOst.setText("Multiplication is distributive over " + text + " in rational numbers");
				AnimResourceUtil.transFadeView(toolScreenOst, 0.0f, 1.0f, 0, 40, 0, 0, 300, 1000, false);
			}
		};

		MediaPlayer.OnCompletionListener audioFinish1 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mPlayerArr[1], audioFinish2);
				animateVO2();
			}
		};
		
		MediaHelper.playMusic(mPlayerArr[0], audioFinish1);
		animateVO1();
	}

	/**
	 * Binds views, colours and audio keys. It runs in the constructor before any clip or
	 * animation, and the reset and keypad buttons stay disabled until the last completion listener
	 * enables them.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
		toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
		launchLayout = (RelativeLayout) findViewById(R.id.launchLayout);
		toolLayout = (RelativeLayout) findViewById(R.id.toolLayout);
		actContentLay = (LinearLayout) findViewById(R.id.activityContent);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		outputLayout = (RelativeLayout) findViewById(R.id.outputLayout);

		edtTxtStColor = ctx.getResources().getColor(R.color.l01_menu4_color);

		exprsnLayout = new RelativeLayout[exprsnLayIds.length];
		for (int i = 0; i < exprsnLayIds.length; i++) {
			exprsnLayout[i] = (RelativeLayout) findViewById(exprsnLayIds[i]);
		}

		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

		txtVwMinusO1 = (TextView) findViewById(R.id.textViewMinusO1);
		txtVwMinusO2 = (TextView) findViewById(R.id.textViewMinusO2);
		toolScreenOst = (TextView) findViewById(R.id.textViewToolOst);
		txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);

		imgVwReset = (ImageView) findViewById(R.id.imageViewReset);
		imgVwKeypad = (ImageView) findViewById(R.id.imageViewKeypad);

		imgVwFrac4 = (ImageView) findViewById(R.id.imageViewFrac4);
		imgVwFrac9 = (ImageView) findViewById(R.id.imageViewFrac9);

		txtVwOpr1 = (TextView) findViewById(R.id.txtVwActOptr1);
		txtVwOpr2 = (TextView) findViewById(R.id.txtVwActOptr2);

		edtTxtColorDisable = getResources().getColor(R.color.l01_et_disable);
		edtTxtColorDef = getResources().getColor(R.color.l01_et_def);
		edtTxtColorHl = ctx.getResources().getColor(R.color.l01_et_hl);

		// This three-slot array is replaced by a four-entry one in both branches, and playAudio
		// reads indexes 0..3.
		mPlayerArr = new String[3];
		if (screenNo == SCREEN1) {
			String A = "cbse_g08_s01_l01_t01_sc32_01";
			String B = "cbse_g08_s01_l01_t01_sc32_02";
			String C = "cbse_g08_s01_l01_t01_sc32_03";
			String D = "cbse_g08_s01_l01_t01_sc32_04";
			mPlayerArr = new String [] {A, B, C,D};
		} else {
			String E = "cbse_g08_s01_l01_t01_sc33_01";
			String F = "cbse_g08_s01_l01_t01_sc33_02";
			String G = "cbse_g08_s01_l01_t01_sc33_03";
			String H = "cbse_g08_s01_l01_t01_sc33_04";
			mPlayerArr = new String[] {E, F, G, H};
		}
		
		// The operator symbol is written into the lesson text and both operator labels so every
		// displayed expression matches the screen.
		String text = screenNo == SCREEN1 ? "+" : "–";
		TextView txtVwLOst5 = (TextView) findViewById(R.id.txtVwLOst5);
		txtVwLOst5.setText(text);

		TextView txtVwLOst14 = (TextView) findViewById(R.id.txtVwLOst14);
		txtVwLOst14.setText(text);
		txtVwOpr1.setText(text);
		txtVwOpr2.setText(text);

		findViewById(R.id.resetLayout).setOnTouchListener(new ToolsTouchListener());
		// The reset control stays hidden until the final clip's listener fades it in.
		findViewById(R.id.resetLayout).setVisibility(View.INVISIBLE);
		imgVwKeypad.setOnTouchListener(new ToolsTouchListener());
		txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
		toastLayout.setOnTouchListener(new ToolsTouchListener());

		imgVwReset.setEnabled(false);
		imgVwKeypad.setEnabled(false);

		TextView textViewToolTxt = (TextView) findViewById(R.id.textViewToolTxt);
		String statement = screenNo == SCREEN1 ? ctx.getResources().getString(R.string.t1Sc34_inst)
				: ctx.getResources().getString(R.string.t1Sc35_inst);

		textViewToolTxt.setText(statement);

		int color1 = getResources().getColor(R.color.l01_text_color);
		mathUtilObj.fillRoundRectStroked(toolScreenOst, color1, color1, 2, 4);

		mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
	}
}
