/*
 * Runs a molar-mass exercise screen in which three fields are filled from an on-screen keypad
 * instead of the system keyboard, then submitted and checked against one of two answer keys. The
 * constructor inflates the layout, sends every field, key and button to the single onClick
 * handler, and draws four small circles. onClick shares modEditTxt, cursorPos and modStr with
 * appendText and delText to track the field being edited, its cursor and its text, so a field must
 * be tapped before keys, back or enter are used. Each click ends by copying the fields into
 * typedAnswer1, which verifiedAnswer and displayAnswer read.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc12;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

import java.util.Arrays;

public class Atom_Molecule_CustomViewT3Screen1c extends MSView implements View.OnClickListener {

	private RelativeLayout rootContainer;
	private RelativeLayout keypadLayout, backRL, enterRL;

	public EditText[] editTxt;
	public TextView[] chemicalTxt;
	public TextView submitBtn, continueBtn;

	/**
	 * Keypad keys, in the same order as keyboardStrArray, so a tap on key i inserts
	 * keyboardStrArray[i].
	 */
	public TextView[] keyboardTxtArray;

	public int[] editTxtId = { R.id.editTxt1, R.id.editTxt2,
			R.id.editTxt3 };
	public int[] chemicaTxtId = { R.id.chemicalTxt1, R.id.chemicalTxt2,
			R.id.chemicalTxt3 };

	public String[] chemicalName = { "Calcium chloride (CaCl<sub>2</sub>)",
			"Calcium carbonate (CaCO<sub>3</sub>)",
			"Potassium sulphide (K<sub>2</sub>S)", };

	/**
	 * State of the field the keypad is editing; it stays unset until a field is tapped, and enter
	 * or a tap replaces it.
	 */
	public String modStr;
	public int cursorPos;
	public EditText modEditTxt;

	/**
	 * Every entry is one character, which appendText relies on when it moves the cursor by exactly
	 * one.
	 */
	public String[] keyboardStrArray = { "0", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "g", "." };

	public String[] typedAnswer1, typedAnswer2; // typed edittext

	/**
	 * Each key lines up with editTxt, so entry i is compared with field i; onClick picks the key
	 * from the first chemical label.
	 */
	public String[] correctAnswer1 = { "74.5g", "34g", "95g" },
			correctAnswer2 = { "111g", "100g", "110g" };

	public Context ctx;
	public ImageView popupIcon;
	public ImageView popupClose;

	public Atom_Molecule_CustomViewT3Screen1c(Context context) {
		super(context);
		ctx = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s02_l03_t03_sc01c, null);
		addView(rootContainer);
		TextView txt = (TextView) findViewById(R.id.dummyTxt);
		txt.setText(Html.fromHtml("The molar mass of H<sub>"+ "<small>"+2 +"</small>"+"</sub>O is 18g"));

		popupIcon = (ImageView) findViewById(R.id.popupIcon);
		popupClose = (ImageView) findViewById(R.id.popupClose);

		popupIcon.setOnClickListener(this);
		popupClose.setOnClickListener(this);

		editTxt = new EditText[3];

		for (int i = 0; i < editTxtId.length; i++) {
			editTxt[i] = (EditText) findViewById(editTxtId[i]);
			editTxt[i].setOnClickListener(this);
			editTxt[i].setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#00b8d4", "#ffffff", 0));
		}

		submitBtn = (TextView) findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(this);
		// Must come after setOnClickListener, which makes the view clickable again; submit stays
		// off until all three fields hold text.
		submitBtn.setClickable(false);

		continueBtn = (TextView) findViewById(R.id.continueBtn);
		continueBtn.setOnClickListener(this);
		continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable(
				"#00b8d4", "#e53935", 0));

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
		keyboardTxtArray[10] = (TextView) findViewById(R.id.textView_g);
		keyboardTxtArray[11] = (TextView) findViewById(R.id.textView_dot);

		backRL = (RelativeLayout) findViewById(R.id.backRL);
		enterRL = (RelativeLayout) findViewById(R.id.enterRL);

		keyboardTxtArray[0].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[1].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[2].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[3].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[4].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[5].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[6].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[7].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[8].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[9].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[10].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));
		keyboardTxtArray[11].setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#3BB9FF", "#EAEFF2", 6));

		backRL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF",
				"#EAEFF2", 6));
		enterRL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3BB9FF",
				"#EAEFF2", 6));

		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);

		for (int i = 0; i < keyboardTxtArray.length; i++) {
			keyboardTxtArray[i].setOnClickListener(this);
		}
		backRL.setOnClickListener(this);
		enterRL.setOnClickListener(this);

		chemicalTxt = new TextView[3];

		for (int x = 0; x < chemicaTxtId.length; x++) {
			chemicalTxt[x] = (TextView) findViewById(chemicaTxtId[x]);
		}

		// Only labels 1 and 2 change here, and label 0 keeps its layout text until a reset copies
		// chemicalName into all three; label 0 decides which answer key is used.
		chemicalTxt[1].setText(Html
				.fromHtml("Fluoromethane (CH<sub>3</sub>F)"));
		chemicalTxt[2].setText(Html
				.fromHtml("Magnesium Chloride (MgCl<sub>2</sub>)"));

		for (int i = 0; i < editTxtId.length; i++) {
			// The touch listener returns false, so the tap still reaches onClick after focus is
			// taken.
			editTxt[i].setOnTouchListener(new MyTouchListenerEditText());
			editTxt[i].setOnClickListener(this);
		}

		InputMethodManager inputMethodManager = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the system keyboard so only the on-screen keypad edits the fields.
		for (int i = 0; i < editTxtId.length; i++) {
			inputMethodManager.hideSoftInputFromWindow(
					editTxt[i].getWindowToken(), 0);
		}

		// Four filled circles at full alpha, radius 10, at scaled x 430, 470, 510 and 550 on the
		// same y of 520; the third uses a different color.
		createCircle(context,
				(RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#828282"),
				new int[] { MkWidgetUtil.getDpAsPerResolutionX(430),
						MkWidgetUtil.getDpAsPerResolutionX(520) }, 10, 255, 2, true);
		createCircle(
				context,
				(RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#828282"),
				new int[] { MkWidgetUtil.getDpAsPerResolutionX(470),
						MkWidgetUtil.getDpAsPerResolutionX(520) }, 10, 255, 2, true);
		createCircle(context,
				(RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#006064"),
				new int[] { MkWidgetUtil.getDpAsPerResolutionX(510),
						MkWidgetUtil.getDpAsPerResolutionX(520) }, 10, 255, 2, true);
		createCircle(context,
				(RelativeLayout) findViewById(R.id.mainLay),
				Color.parseColor("#828282"),
				new int[] { MkWidgetUtil.getDpAsPerResolutionX(550),
						MkWidgetUtil.getDpAsPerResolutionX(520) }, 10, 255, 2, true);
		MediaHelper.playAudio("cbse_g09_s02_l03_sct3_1_1_a2");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Inserts str at cursorPosition and returns the new cursor, e.g. text "74" with cursor 1 and
	 * str "5" gives "754" with cursor 2.
	 */
	public static int appendText(EditText et, String str, int cursorPosition) {
		String strPrev = et.getText().toString();
		String newStr = strPrev;

		// cursorPosition must lie between 0 and the text length; at the length the else branch
		// appends to the end.
		if (cursorPosition < strPrev.length()) {
			newStr = strPrev.substring(0, cursorPosition) + str
					+ strPrev.substring(cursorPosition, strPrev.length());
		} else {
			newStr = strPrev.substring(0, cursorPosition) + str;
		}

		// Moves by one because every keypad string is a single character.
		cursorPosition += 1;
		et.setText(newStr);
		et.setSelection(cursorPosition);
		return cursorPosition;
	}

	/**
	 * Removes the character before the cursor and returns the new cursor, e.g. "745" with cursor 2
	 * gives "75" with cursor 1, and "74.5g" with cursor 5 gives "74.5" with cursor 4.
	 */
	public static int delText(EditText et, int cursorPosition) {
		String newStr = "";
		String strPrev = et.getText().toString();
		int strLength = strPrev.length();

		if (cursorPosition != 0) {
			if (cursorPosition < strLength) {
				newStr = strPrev.substring(0, cursorPosition - 1)
						+ strPrev.substring(cursorPosition, strPrev.length());
			} else {
				newStr = strPrev.substring(0, cursorPosition - 1);
			}
		} else {
			// With the cursor at 0 nothing lies before it, so the text is rewritten unchanged and
			// the cursor stays at 0.
			newStr = strPrev.substring(0, strLength);
		}
		if (cursorPosition > 0) {
			cursorPosition -= 1;
		}
		et.setText(newStr.toString());
		et.setSelection(cursorPosition);
		return cursorPosition;
	}

	/**
	 * Writes the key into the fields in black; the loop bound comes from typedAnswer1, which every
	 * click sets before a later click can reach this.
	 */
	private void displayAnswer(String[] convertarr) {
		for (int i = 0; i < typedAnswer1.length; i++) {
			editTxt[i].setTextColor(Color.parseColor("#000000"));
			editTxt[i].setText(convertarr[i]);
		}
	}

	/**
	 * Marks each field green when its typed text equals the key entry exactly, else red, and any
	 * miss turns continue into "Show Answer"; e.g. typing "34" against "34g" counts as wrong.
	 */
	private void verifiedAnswer(String[] convertarr) {

		for (int i = 0; i < typedAnswer1.length; i++) {
			editTxt[i].setTextColor(Color.parseColor("#ffffff"));
			if (!typedAnswer1[i].equals(convertarr[i])) {
				editTxt[i].setBackgroundColor(Color.parseColor("#f50057"));
				continueBtn.setText("Show Answer");
			} else {
				editTxt[i].setBackgroundColor(Color.parseColor("#00744c"));
				editTxt[i].setText(convertarr[i]);
			}
		}
		// The key is told apart by identity. Only the second key hides the continue button, and
		// only when every entry is correct.
		if (convertarr == correctAnswer2 && Arrays.equals(typedAnswer1, convertarr)) {
			continueBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds a circle view to the given layout, where it draws itself in onDraw, and returns it.
	 */
	public DrawComponents createCircle(Context c, RelativeLayout frameLayout,
			int color, int[] startPt, int radius, int opacity, int strokeswidth,
			boolean type) {
		DrawComponents innervalue = new DrawComponents(c, color, startPt,
				radius, opacity, strokeswidth, type, "circle");
		frameLayout.addView(innervalue);
		return innervalue;
	}

	/**
	 * Keeps the system keyboard hidden when a field is pressed while still letting it take focus.
	 */
	public class MyTouchListenerEditText implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				v.requestFocus();
				InputMethodManager inputMethodManager = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
						0);
			}
			return false;
		}
	}

	/**
	 * Handles every clickable view in turn: the popup, then keypad, back and enter editing, then
	 * focus highlighting, submit, continue, and finally the typed-answer snapshot with field
	 * selection.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.popupIcon) {
			Animations.scaleFade(findViewById(R.id.periodicTable), 0, 1, 0,
					1, 1, 1, 0, 1, 200, 0);
			findViewById(R.id.periodicTable).setVisibility(View.VISIBLE);
			findViewById(R.id.popupClose).setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.popupClose) {
			Animations.scaleFade(findViewById(R.id.periodicTable), 1, 0, 1,
					0, 1, 1, 1, 0, 200, 0);
			findViewById(R.id.periodicTable).setVisibility(View.INVISIBLE);
			findViewById(R.id.popupClose).setVisibility(View.INVISIBLE);
		}

		// Back deletes before the cursor; any other view may be a keypad key or enter.
		if (v != backRL) {

			// Fields and buttons are TextViews too, but they match no key, so the loop leaves them
			// alone.
			if (v instanceof TextView) {
				for (int i = 0; i < keyboardTxtArray.length; i++) {
					if (v == keyboardTxtArray[i]) {
						// Caps input at five characters, the length of the longest key entry,
						// "74.5g".
						if (modStr.length() < 5) {
							cursorPos = appendText(modEditTxt,
									keyboardStrArray[i], cursorPos);
							modStr = modEditTxt.getText().toString();
						}
						break;
					}
				}
			} else {
				// Enter moves editing to the field after the focused one; from the last field it
				// wraps to the first and hides the keypad.
				if (v == enterRL) {
					for (int i = 0; i < editTxt.length; i++) {
						if (editTxt[i].hasFocus()) {
							if ((i + 1) < editTxt.length) {
								modEditTxt = editTxt[i + 1];
							} else {
								modEditTxt = editTxt[0];
								Animations.fadeView(keypadLayout, 1, 0, 200,
										300);
								keypadLayout.setVisibility(View.GONE);
								keypadLayout.clearAnimation();
							}
						}
					}
					modEditTxt.requestFocus();
					cursorPos = modEditTxt.getSelectionStart();
					modStr = modEditTxt.getText().toString();
				}
			}

		} else {
			cursorPos = delText(modEditTxt, cursorPos);
			modStr = modEditTxt.getText().toString();
		}

		// The focused field is highlighted and the others are painted white, after every click.
		for (int i = 0; i < editTxt.length; i++) {
			if (editTxt[i].hasFocus()) {
				editTxt[i].setBackgroundColor(Color.parseColor("#3BB9FF"));
			} else {
				editTxt[i].setBackgroundColor(Color.parseColor("#ffffff"));
			}
		}

		// Submitting locks the fields, hides the keypad and colors each field by checking it
		// against the chosen key.
		if (v.getId() == R.id.submitBtn) {

			findViewById(R.id.header).setVisibility(View.INVISIBLE);
			submitBtn.setVisibility(View.GONE);
			continueBtn.setVisibility(View.VISIBLE);

			for (int i = 0; i < editTxt.length; i++) {
				editTxt[i].setEnabled(false);
				editTxt[i].setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#ffffff", "#ffffff", 0));
			}

			keypadLayout.setVisibility(View.GONE);
			keypadLayout.clearAnimation();

			// fromHtml(...).toString() drops the subscript tags, so the plain label text is
			// compared; a match selects correctAnswer2, anything else correctAnswer1.
			if (this.chemicalTxt[0].getText().toString()
					.equals(Html.fromHtml(chemicalName[0]).toString())) {
				verifiedAnswer(correctAnswer2);
			} else {
				verifiedAnswer(correctAnswer1);
			}
		} else {
			// Any click other than submit, continue included, shows the header again.
			findViewById(R.id.header).setVisibility(View.VISIBLE);
		}

		if (v.getId() == R.id.continueBtn) {
			// continueBtn doubles as "Show Answer" after a wrong submit and as the trigger for a
			// new round otherwise.
			if (SpriteHelper.isTextEqual(((TextView) v), "Show Answer")) {

				for (int i = 0; i < editTxt.length; i++) {
					editTxt[i].setBackground(MediaHelper
							.createColoredRoundButtonDrawable("#00b8d4", "#ffffff", 0));
				}
				if (this.chemicalTxt[0].getText().toString()
						.equals(Html.fromHtml(chemicalName[0]).toString())) {
					// With the second key the round ends here by hiding the header and continue;
					// with the first, continue turns into "Next".
					this.displayAnswer(correctAnswer2);
					findViewById(R.id.header).setVisibility(View.INVISIBLE);
					continueBtn.setVisibility(View.GONE);
				} else {
					this.displayAnswer(correctAnswer1);
				}

				continueBtn.setText("Next");

			} else {
				// Starts a new round: fields cleared and re-enabled, submit disabled again, and
				// all three labels set from chemicalName, so the next submit uses correctAnswer2.
				continueBtn.setVisibility(View.GONE);
				
				submitBtn.setVisibility(View.VISIBLE);
				
				for (int i = 0; i < editTxt.length; i++) {
					editTxt[i].getText().clear();
					editTxt[i].setEnabled(true);
					editTxt[i]
							.setBackground(MediaHelper
									.createColoredRoundButtonDrawable("#00b8d4",
											"#ffffff", 0));
				}
				keypadLayout.setVisibility(View.GONE);
				keypadLayout.clearAnimation();
				submitBtn.setClickable(false);
				submitBtn.setBackgroundColor(Color.parseColor("#b0bec5"));

				for (int i = 0; i < chemicaTxtId.length; i++) {
					chemicalTxt[i].setText(Html.fromHtml(chemicalName[i]));
				}
			}

		}

		// Rebuilt from the field texts on every click, so the snapshot matches the fields as they
		// stand at the end of this click.
		typedAnswer1 = new String[editTxt.length];

		for (int i = 0; i < typedAnswer1.length; i++) {
			typedAnswer1[i] = this.editTxt[i].getText().toString();
			// Turns submit on once all three fields hold text; it is turned off again only by a
			// reset.
			if ((ViewHelper.textLength(editTxt[0]) > 0)
					&& (ViewHelper.textLength(editTxt[1]) > 0)
					&& (ViewHelper.textLength(editTxt[2]) > 0)) {
				submitBtn.setClickable(true);
				submitBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#00b8d4", "#e53935", 0));
			}

			// A tap on a field makes it the keypad target at its current cursor and fades the
			// keypad in if it is hidden.
			if (v == editTxt[i]) {

				InputMethodManager iim = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				iim.hideSoftInputFromWindow(v.getWindowToken(), 0);
				modEditTxt = (EditText) v;
				cursorPos = this.modEditTxt.getSelectionStart();
				modStr = this.modEditTxt.getText().toString();

				if (keypadLayout.getVisibility() == View.GONE) {
					Animations.fadeView(keypadLayout, 0, 1, 200, 0);
				}
			}

		}
	}

	/**
	 * Draws a single circle from the settings fixed in its constructor.
	 */
	public class DrawComponents extends View {

		public Paint circlePaint;
		public int radius;
		public String type;
		public int[] arcStartPt;

		public DrawComponents(Context c, int h, int[] startPt, int r, int a,
				int s, boolean style, String type) {
			super(c);
			// Paint setting for circle
			circlePaint = new Paint();
			circlePaint.setColor(h);
			circlePaint.setAntiAlias(true);
			this.type = type;
			this.arcStartPt = startPt;
			radius = r;

			// style true draws a filled circle with alpha a; false draws an outline of stroke
			// width s and ignores a.
			if (style)
				circlePaint.setStyle(Paint.Style.FILL);
			else
				circlePaint.setStyle(Paint.Style.STROKE);
			if (style)
				circlePaint.setAlpha(a);
			else
				circlePaint.setStrokeWidth(s);

			this.arcStartPt = startPt;
			this.radius = r;
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			// Only the "circle" type draws anything, at arcStartPt with the given radius.
			if (type.equals("circle")) {
				canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius,
						circlePaint);
			}

		}

	}

}
