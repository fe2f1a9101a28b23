/*
 * An Android exercise screen where the learner types the molecular masses of three chemicals on an
 * on-screen keypad, submits them and sees each field marked right or wrong. Every click on its
 * children goes through the single onClick. The keypad edits whichever EditText is held in
 * modEditTxt, with cursorPos and modStr tracking that field's caret and text, so a field must be
 * tapped (or enter pressed) before keys take effect. After a submit, the continue button either
 * fills in the answers or clears the fields and loads chemicalName as a second round, which is
 * then checked against correctAnswer2.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc12;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import app.helpers.SpriteHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class Atom_Molecule_CustomViewT2Screen3a3 extends MSView implements View.OnClickListener {
	public Context						ctx;
	private RelativeLayout				rootContainer;
	public ImageView					popupIcon, popupClose;
	public TextView[]					keyboardTxtArray;
	public EditText[]					editTxt;
	public TextView						submitBtn, continueBtn;
	public EditText						modEditTxt;
	public String						modStr;
	private RelativeLayout				keypadLayout, backRL, enterRL;
	public TextView[]					chemicalTxt;
	/**
	 * Second round of chemicals, written into chemicalTxt when the fields are reset; seeing its
	 * first entry in chemicalTxt[0] is how submit and show-answer tell the rounds apart.
	 */
	public String[]						chemicalName	= { "Hydrochloric acid (HCl)",
			"Nitric acid (HNO<sub>3</sub>)", "Aluminium fluoride (AlF<sub>3</sub>)" };
	public int[]						editTxtId		= { R.id.editTxt1, R.id.editTxt2, R.id.editTxt3 };
	public int[]						chemicaTxtId	= { R.id.chemicalTxt1, R.id.chemicalTxt2,
			R.id.chemicalTxt3 };
	/**
	 * Index-aligned with keyboardTxtArray: pressing key i inserts keyboardStrArray[i], so index 10
	 * gives "u" and 11 gives ".".
	 */
	public String[]						keyboardStrArray = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "u", "."
	};
	/**
	 * Caret index inside modEditTxt; it is replaced by the return value of appendText and delText
	 * and reset from getSelectionStart whenever the target field changes.
	 */
	public int							cursorPos;
	public Drawable						editTextBackground;

	/**
	 * Snapshot of the three fields' text, rebuilt at the end of every click and read by
	 * verifiedAnswer and displayAnswer.
	 */
	public String[]						typedAnswer1;
	/**
	 * Answers for the first round, in the same row order as the fields; the check is exact
	 * String.equals, so "27" or "27 u" counts as wrong.
	 */
	public String[]						correctAnswer1	= { "27u", "106u", "34u" };
	public String[]						correctAnswer2	= { "36.5u", "63u", "84u" };

	public Atom_Molecule_CustomViewT2Screen3a3(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		// set view
		rootContainer = (RelativeLayout) ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.cbse_g09_s02_l03_t02_sc03a3, null);
		addView(rootContainer);

		((TextView) findViewById(R.id.dummyTxt)).setText(Html
				.fromHtml("The molecular mass of H<sub><small>2</small></sub>O is 18u"));

		// periodic table
		popupIcon = (ImageView) findViewById(R.id.popupIcon);
		popupClose = (ImageView) findViewById(R.id.popupClose);
		popupIcon.setOnClickListener(this);
		popupClose.setOnClickListener(this);

		// editTxt
		editTxt = new EditText[3];
		for (int i = 0; i < editTxtId.length; i++) {
			editTxt[i] = (EditText) findViewById(editTxtId[i]);
			editTxt[i].setOnClickListener(this);
			editTxt[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#ffffff", 0));
		}

		// submit & continue
		submitBtn = (TextView) findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(this);
		// Submit stays unclickable until the end of onClick finds text in all three fields.
		submitBtn.setClickable(false);
		continueBtn = (TextView) findViewById(R.id.continueBtn);
		continueBtn.setOnClickListener(this);
		continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#e53935", 0));

		// keyboard
		keyboardTxtArray = new TextView[12];
		keyboardTxtArray[0] = (TextView) findViewById(R.id.textView0);
		keyboardTxtArray[1] = (TextView) findViewById(R.id.textView1);
		keyboardTxtArray[2] = (TextView) findViewById(R.id.textView2);
		keyboardTxtArray[3] = (TextView) findViewById(R.id.textView3);
		keyboardTxtArray[4] = (TextView) findViewById(R.id.textView4);
		keyboardTxtArray[5] = (TextView) findViewById(R.id.textView5);
		keyboardTxtArray[6] = (TextView) findViewById(R.id.textView6);
		keyboardTxtArray[7] = (TextView) findViewById(R.id.textView7);
		keyboardTxtArray[8] = (TextView) findViewById(R.id.textView8);
		keyboardTxtArray[9] = (TextView) findViewById(R.id.textView9);
		keyboardTxtArray[10] = (TextView) findViewById(R.id.textView_u);
		keyboardTxtArray[11] = (TextView) findViewById(R.id.textView_dot);

		backRL = (RelativeLayout) findViewById(R.id.backRL);
		enterRL = (RelativeLayout) findViewById(R.id.enterRL);
		keyboardTxtArray[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));

		keyboardTxtArray[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[10].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[11].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		backRL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		enterRL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));

		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);

		for (int i = 0; i < keyboardTxtArray.length; i++) {
			keyboardTxtArray[i].setOnClickListener(this);
		}
		backRL.setOnClickListener(this);
		enterRL.setOnClickListener(this);

		chemicalTxt = new TextView[3];
		for (int i = 0; i < chemicaTxtId.length; i++) {
			chemicalTxt[i] = (TextView) findViewById(chemicaTxtId[i]);
		}

		chemicalTxt[1].setText(Html.fromHtml("Sodium carbonate (Na<sub>2</sub>CO<sub>3</sub>)"));
		chemicalTxt[2].setText(Html.fromHtml("Hydrogen peroxide (H<sub>2</sub>O<sub>2</sub>)"));

		for (int i = 0; i < editTxtId.length; i++) {
			editTxt[i].setOnTouchListener(new MyTouchListenerEditText());
			editTxt[i].setOnClickListener(this);
		}
		editTextBackground = editTxt[1].getBackground();

		// Hides the system keyboard for each field so that input comes only from the custom
		// keypad.
		InputMethodManager inputMethodManager = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		for (int i = 0; i < editTxtId.length; i++) {
			inputMethodManager.hideSoftInputFromWindow(editTxt[i].getWindowToken(), 0);
		}

		MediaHelper.playAudio("cbse_g09_s02_l03_2_3_b_70");
		MediaHelper.triggerRedraw();
	}

	/************************************************************************************/
	/* OnTouchListener */
	/************************************************************************************/

	public class MyTouchListenerEditText implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// On touch down the field takes focus and the system keyboard is hidden; returning
			// false leaves the event unconsumed so the click still reaches onClick, which makes
			// this field the keypad target.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				view.requestFocus();
				InputMethodManager inputMethodManager = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			return false;
		}
	}

	/**
	 * Inserts text at cursorPos and returns the caret moved by one, e.g. "27" with caret 1 plus
	 * "u" gives "2u7" and caret 2. The single step fits the one-character keypad strings;
	 * cursorPos must not exceed the text length or substring throws.
	 */
	public static int appendText(EditText editText, String text, int cursorPos) {
		String editTextStr = editText.getText().toString();
		if (cursorPos < editTextStr.length()) {
			text = editTextStr.substring(0, cursorPos) + text
					+ editTextStr.substring(cursorPos, editTextStr.length());
		} else {
			text = editTextStr.substring(0, cursorPos) + text;
		}
		cursorPos++;
		editText.setText(text.toString());
		editText.setSelection(cursorPos);
		return cursorPos;
	}

	/**
	 * Removes the character before the caret, e.g. "36.5u" with caret 5 becomes "36.5" with caret
	 * 4. With the caret at 0 the text is set back unchanged and the caret stays 0.
	 */
	public static int delText(EditText editText, int cursorPos) {
		String text = null;
		String editTextStr = editText.getText().toString();
		int cursorVal = editTextStr.length();
		if (cursorPos != 0) {
			if (cursorPos < cursorVal) {
				text = editTextStr.substring(0, cursorPos - 1)
						+ editTextStr.substring(cursorPos, editTextStr.length());
			} else {
				text = editTextStr.substring(0, cursorPos - 1);
			}

		} else {
			text = editTextStr.substring(0, cursorVal);
		}
		cursorPos = (cursorPos > 0) ? cursorPos - 1 : cursorPos;
		editText.setText(text.toString());
		editText.setSelection(cursorPos);
		return cursorPos;
	}

	/**
	 * Loops over typedAnswer1's length (three after any click), writing each answer in black into
	 * its field.
	 */
	private void displayAnswer(String[] answerArr) {
		for (int k = 0; k < typedAnswer1.length; k++) {
			editTxt[k].setTextColor(Color.parseColor("#000000"));
			editTxt[k].setText(answerArr[k]);
		}
	}

	/**
	 * Marks each field green (and rewrites it with the answer) or red; a single mismatch turns
	 * continue into "Show Answer".
	 */
	private void verifiedAnswer(String[] answerArr) {
		boolean allCorrect = true;
		for (int j = 0; j < typedAnswer1.length; j++) {
			editTxt[j].setTextColor(Color.parseColor("#ffffff"));
			if (!typedAnswer1[j].equals(answerArr[j])) {
				allCorrect = false;
				editTxt[j].setBackgroundColor(Color.parseColor("#f50057"));
				continueBtn.setText("Show Answer");
			} else {
				editTxt[j].setBackgroundColor(Color.parseColor("#00744c"));
				editTxt[j].setText(answerArr[j]);
			}
		}
		// Compares the array reference, which identifies the second round because callers pass the
		// field itself; a fully correct second round hides continue and ends the exercise.
		if (allCorrect && answerArr == correctAnswer2) {
			continueBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds a DrawComponents circle to parent and returns it so the caller can keep a handle.
	 */
	public DrawComponents createCircle(Context ctx, RelativeLayout parent, int color, int[] arcStartPt, int radius,
			int alpha, int strokeWt, boolean style) {
		DrawComponents lineView = new DrawComponents(ctx, color, arcStartPt, radius, alpha, strokeWt, style, "circle");
		parent.addView(lineView);
		return lineView;
	}

	/************************************************************************************/
	/* OnClickListener */
	/************************************************************************************/

	@Override
	public void onClick(View view) {
		// Periodic table popup: the icon scales and fades it in and shows the close button, and
		// the close button reverses both.
		if (view.getId() == R.id.popupIcon) {
			Animations.scaleFade(findViewById(R.id.periodicTable), 0, 1, 0, 1, 1, 1, 0, 1, 200, 0);
			findViewById(R.id.periodicTable).setVisibility(View.VISIBLE);
			findViewById(R.id.popupClose).setVisibility(View.VISIBLE);
		} else if (view.getId() == R.id.popupClose) {
			Animations.scaleFade(findViewById(R.id.periodicTable), 1, 0, 1, 0, 1, 1, 1, 0, 200, 0);
			findViewById(R.id.periodicTable).setVisibility(View.INVISIBLE);
			findViewById(R.id.popupClose).setVisibility(View.INVISIBLE);
		}
		// Backspace on the current field, then modStr is refreshed so the length cap below sees
		// the new text.
		if (view == backRL) {
			cursorPos = delText(modEditTxt, cursorPos);
			modStr = modEditTxt.getText().toString();
		} else if (view instanceof TextView) {
			for (int i = 0; i < keyboardTxtArray.length; i++) {
				if (view == keyboardTxtArray[i]) {
					// Caps input at five characters, enough for "36.5u"; a key pressed on a full
					// field is ignored.
					if (modStr.length() < 5) {
						cursorPos = appendText(modEditTxt, keyboardStrArray[i], cursorPos);
					} else {
						break;
					}
					modStr = modEditTxt.getText().toString();
					break;
				}
			}
		} else if (view == enterRL) {
			// Enter moves focus to the next field; from the last one it wraps to the first and
			// fades the keypad out. If no field has focus, modEditTxt keeps its old target.
			for (int i = 0; i < editTxt.length; i++) {
				if (editTxt[i].hasFocus()) {
					if ((i + 1) < editTxt.length) {
						modEditTxt = editTxt[i + 1];
					} else {
						modEditTxt = editTxt[0];
						Animations.fadeView(keypadLayout, 1, 0, 200, 300);
						keypadLayout.setVisibility(View.GONE);
						keypadLayout.clearAnimation();
					}
				}
			}
			modEditTxt.requestFocus();
			int pos = modEditTxt.getSelectionStart();
			cursorPos = pos;
			modStr = modEditTxt.getText().toString();
		}

		// Runs on every click: the focused field turns blue and the rest white; the submit branch
		// below replaces these backgrounds.
		for (int x = 0; x < editTxt.length; x++) {
			(editTxt[x].hasFocus() ? editTxt[x] : editTxt[x]).setBackgroundColor((editTxt[x].hasFocus()) ? Color
					.parseColor("#3BB9FF") : Color.parseColor("#ffffff"));
		}
		// Submit freezes the fields, hides the keypad and picks the answer set by which round
		// chemicalTxt[0] is showing; both sides go through Html.fromHtml so markup text is
		// compared as plain text.
		if (view.getId() == R.id.submitBtn) {
			findViewById(R.id.header).setVisibility(View.INVISIBLE);
			submitBtn.setVisibility(View.GONE);
			continueBtn.setVisibility(View.VISIBLE);
			for (int j = 0; j < editTxt.length; j++) {
				editTxt[j].setEnabled(false);
				editTxt[j].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 0));
			}
			keypadLayout.setVisibility(View.GONE);
			keypadLayout.clearAnimation();
			if (chemicalTxt[0].getText().toString().equals(Html.fromHtml(chemicalName[0]).toString())) {
				// verifiedAnswer reads the typedAnswer1 left by the previous click, because the
				// array is rebuilt only further down in this one.
				verifiedAnswer(correctAnswer2);
			} else {
				verifiedAnswer(correctAnswer1);
			}
		} else {
			// Any click other than submit shows the header again; this comes before the continue
			// branch so that hiding it at show-answer time still holds.
			findViewById(R.id.header).setVisibility(View.VISIBLE);
		}
		if (view.getId() == R.id.continueBtn) {
			// Show-answer state: fills in the correct answers; in the second round it also hides
			// the header and continue, ending the exercise, and in the first round continue
			// becomes "Next".
			if (SpriteHelper.isTextEqual((TextView) view, "Show Answer")) {
				for (int k = 0; k < editTxt.length; k++) {
					editTxt[k].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#ffffff", 0));
				}
				if (chemicalTxt[0].getText().toString().equals(Html.fromHtml(chemicalName[0]).toString())) {
					displayAnswer(correctAnswer2);
					findViewById(R.id.header).setVisibility(View.INVISIBLE);
					continueBtn.setVisibility(View.GONE);
				} else {
					displayAnswer(correctAnswer1);
				}
				continueBtn.setText("Next");
			} else {
				// Any other continue text starts the next round: fields cleared and re-enabled,
				// submit greyed and unclickable, chemicalTxt loaded from chemicalName.
				continueBtn.setVisibility(View.GONE);
				submitBtn.setVisibility(View.VISIBLE);
				for (int i = 0; i < editTxt.length; i++) {
					editTxt[i].getText().clear();
					editTxt[i].setEnabled(true);
					editTxt[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#ffffff", 0));
				}
				keypadLayout.setVisibility(View.GONE);
				keypadLayout.clearAnimation();
				submitBtn.setClickable(false);
				submitBtn.setBackgroundColor(Color.parseColor("#b0bec5"));
				for (int chemId = 0; chemId < chemicaTxtId.length; chemId++) {
					chemicalTxt[chemId].setText(Html.fromHtml(chemicalName[chemId]));
				}
			}
		}
		typedAnswer1 = new String[editTxt.length];

		for (int j = 0; j < editTxt.length; j++) {
			typedAnswer1[j] = (editTxt[j].getText().toString());
			// Re-enables submit once all three fields hold text; checking this on every iteration
			// only repeats the same result.
			if (ViewHelper.textLength(editTxt[0]) > 0 && ViewHelper.textLength(editTxt[1]) > 0
					&& ViewHelper.textLength(editTxt[2]) > 0) {
				submitBtn.setClickable(true);
				submitBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#e53935", 0));
			}
			// Tapping a field makes it the keypad target, takes its caret as cursorPos and fades
			// the keypad in if it is hidden.
			if (view == editTxt[j]) {
				InputMethodManager inputMethodManager = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				modEditTxt = (EditText) view;
				int pos = modEditTxt.getSelectionStart();
				cursorPos = pos;
				if (keypadLayout.getVisibility() == View.GONE) {
					Animations.fadeView(keypadLayout, 0, 1, 200, 0);
				}
				modStr = modEditTxt.getText().toString();
			}
		}
	}

	/**
	 * A view that draws a filled or outlined circle; the centre coordinates and the radius are all
	 * scaled with getDpAsPerResolutionX, and only type "circle" draws anything.
	 */
	public class DrawComponents extends View {
		public Paint	circlePaint;
		public String	type;
		public int		arcStartPt[];
		public int		radius;

		public DrawComponents(Context context, int color, int[] arcStartPt, int radius, int alpha, int strokeWt,
				boolean style, String type) {
			super(context);
			circlePaint = new Paint();
			circlePaint.setColor(color);
			circlePaint.setAntiAlias(true);
			this.type = type;
			this.arcStartPt = arcStartPt;
			this.radius = radius;
			// Fill style applies alpha; stroke style uses a scaled stroke width and ignores alpha.
			if (style) {
				circlePaint.setStyle(Paint.Style.FILL);
				circlePaint.setAlpha(alpha);
			} else {
				circlePaint.setStyle(Paint.Style.STROKE);
				circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strokeWt));
			}

			this.arcStartPt = arcStartPt;
			this.radius = radius;
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (type.equals("circle")) {
				canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]),
						MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]),
						MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
			}
		}
	}

}
