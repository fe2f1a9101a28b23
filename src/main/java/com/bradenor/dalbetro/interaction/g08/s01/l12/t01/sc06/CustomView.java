/*
 * Builds an exercise that pairs a typed base and exponent with a mirrored base and negated
 * exponent, and on verify renders the expanded product of both sides as a LaTeX image ending in "=
 * 1". The constructor inflates the layout, wires the views in loadContainer and starts an audio
 * clip; only when that clip completes does playMyAudio fade the cover layout and call
 * initKeyboard, which builds the on-screen keypad. Keypad touches go through KeypadTouchListener
 * into whichever EditText modEditTxt points at, with modStr and the static cursorPos tracking its
 * text and caret. Text watchers copy the base into a2edittext and the negated exponent into
 * n2edittext, and onClick either builds the formula or resets both entries.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t01.sc06;

import app.helpers.DrawHelper;
import com.bradenor.dalbetro.widget.LatexTextView;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import org.scilab.forge.jlatexmath.TeXFormula;

import app.util2.MediaHelper;
import ui.ToastUtil;

/**
 * Also serves as the click listener for the verify and try-another buttons, both handled in
 * onClick.
 */
public class CustomView extends MSView implements View.OnClickListener {
	private RelativeLayout rootContainer;
	private ImageView multiplyimgview, equaltoimgview, expandtextimgview;
	/**
	 * a1edittext and n1edittext are the only user-editable entries; a2edittext and n2edittext are
	 * filled only by the text watchers. modEditTxt is the entry the keypad currently writes into.
	 */
	private EditText a1edittext, n1edittext, a2edittext, n2edittext,
			modEditTxt;
	private TextView scrollInstructiontextview;
	private RelativeLayout keypadLayout, scrolltoplayout, upperlayout;
	private LinearLayout keypadCol1, keypadCol2, keypadCol3;
	/**
	 * Cached text of modEditTxt; enableDisableKeys and the digit-length limit read it, so it is
	 * refreshed after every edit or change of target field.
	 */
	private String modStr = "";
	private Context context;
	private Button verifyBtn, tryanothernumberBtn, keyboardbtn;
	/**
	 * Static, so the caret position is shared by every instance of this view; it is passed to and
	 * returned from the MediaHelper insert and delete helpers.
	 */
	public static int cursorPos;

	public CustomView(Context context) {
		super(context);
		// Set before loadContainer and playMyAudio run, since both load images or audio through
		// MediaHelper.
		MediaHelper.chapterId = "cbse_g08_s01_l12";
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(
				R.layout.cbse_g08_s01_l12_t01_sc05, null);
		// The findViewById lookups in loadContainer only find views once the inflated layout has
		// been added as a child here.
		addView(rootContainer);

		loadContainer();
		// Clip id 1 is the one whose completion builds the keypad, so nothing can be typed before
		// it finishes.
		playMyAudio(1, "cbse_g08_s01_l12_01_sc05_5e", 0);

		MediaHelper.triggerRedraw();

		// On screen teardown the view's resources and the main media player are released.
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					
					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
	}

	/**
	 * Adds one square keypad TextView whose id doubles as its meaning: 1000 to 1009 are the digits
	 * 0 to 9 and 1010 is minus.
	 */
	private void createKey(LinearLayout parent, int keyId, int size,
			int keyTxtColor, String keyTxt) {
		// Ids below 1003 are keys 0, 1 and 2, which initKeyboard places first in each column, so
		// that top row gets a slightly larger top margin.
		int margin = keyId < 1003 ? MkWidgetUtil.getDpAsPerResolutionX(10)
				: MkWidgetUtil.getDpAsPerResolutionX(9);
		LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(size,
				size);
		layParam.setMargins(0, margin, 0, 0);
		TextView keyView = new TextView(context);
		keyView.setText(keyTxt);
		keyView.setTextColor(keyTxtColor);
		keyView.setId(keyId);
		MediaHelper.setTextSize(keyView, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
		keyView.setGravity(Gravity.CENTER);
		keyView.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_11_14")));
		keyView.setOnTouchListener(new KeypadTouchListener());
		parent.addView(keyView, layParam);
	}

	private void drawRoundcornerRect(View targetView, String bcolor,
			int cornerRadius) {
		GradientDrawable shape = new GradientDrawable();
		DrawHelper.setShapeColor(bcolor, shape, 0);
		shape.setCornerRadius(cornerRadius);
		targetView.setBackground(shape);
	}

	private void drawRoundcornerRectStroke(View targetView, String bcolor,
			int cornerRadius, String bstrokeColor, int strokeWidth) {
		// Used for the input fields: a white fill with a 2-wide blue stroke marks the focused
		// field, a 1-wide grey stroke the others.
		GradientDrawable shape = new GradientDrawable();
		DrawHelper.setShapeColor(bcolor, shape, 0);
		shape.setCornerRadius(cornerRadius);
		shape.setStroke(strokeWidth, Color.parseColor(bstrokeColor));
		targetView.setBackground(shape);
	}

	/**
	 * Consumes every touch on an input field by returning true, so the EditText's own touch
	 * handling, which would place the caret or open the system keyboard, never runs. ACTION_DOWN
	 * focuses the field and hides any soft keyboard; ACTION_UP hands the field to performMyClick.
	 */
	public class EditTextTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v != null) {
					v.requestFocus();
					InputMethodManager inputMethodManager = (InputMethodManager) getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(
							v.getWindowToken(), 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (v != null) {
					performMyClick(v);
				}
				break;
			}
			return true;
		}
	}

	/**
	 * Greys out keys by current state. Both lookups are null-checked because focus changes can
	 * call this before initKeyboard has created the keys.
	 */
	private void enableDisableKeys() {
		if (findViewById(1000) != null) {
			float alpha = 1f;
			boolean enableKey = false;
			// Key 1000, the 0 digit, is disabled at alpha 0.4 while either input field has focus
			// and enabled only when neither does.
			if (!a1edittext.hasFocus() && !n1edittext.hasFocus()) {
				enableKey = true;
				alpha = 1;
			} else {
				enableKey = false;
				alpha = .4f;
			}
			findViewById(1000).setEnabled(enableKey);
			findViewById(1000).setAlpha(alpha);
		}
		if (findViewById(1010) == null) {
			return;
		}
		// The minus key is disabled once the target text already holds a minus, so at most one can
		// be typed; a disabled view does not receive touch-listener calls.
		if(modStr.contains("-")){
			findViewById(1010).setEnabled(false);
			findViewById(1010).setAlpha(.4f);
		}else{
			findViewById(1010).setEnabled(true);
			findViewById(1010).setAlpha(1);
		}
	}

	public class EditTextFocusChangeListner implements OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (v != null)
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			// Gaining focus also retargets the keypad with the caret at the end, e.g. text "-4"
			// gives cursorPos 2.
			if (hasFocus) {
				drawRoundcornerRectStroke(v, "#FFFFFF", 4, "#42A5F5", 2);
				modEditTxt = (EditText) v;
				modStr = modEditTxt.getText().toString();
				cursorPos = modStr.length();
				enableDisableKeys();
			} else {
				drawRoundcornerRectStroke(v, "#FFFFFF", 4, "#CECEBF", 1);
			}
		}
	}

	/**
	 * Runs on ACTION_UP over an input field: dismisses the try-another and verify buttons and the
	 * scroll hint if shown, brings the keypad in if hidden, then makes v the keypad target with
	 * the caret at its end.
	 */
	public void performMyClick(View v) {
		if (tryanothernumberBtn.getVisibility() == View.VISIBLE) {
			MediaHelper.animateView(tryanothernumberBtn, MkWidgetUtil.getDpAsPerResolutionX(128), MkWidgetUtil.getDpAsPerResolutionX(52),
					1, 0, 200);
		}
		if (verifyBtn.getVisibility() == View.VISIBLE) {
			MediaHelper.animateView(verifyBtn, MkWidgetUtil.getDpAsPerResolutionX(88), MkWidgetUtil.getDpAsPerResolutionX(64), 1, 0, 200);
		}
		if (scrollInstructiontextview.getVisibility() == View.VISIBLE) {
			scrollInstructiontextview.setVisibility(View.INVISIBLE);
		}
		if (keypadLayout.getVisibility() == View.INVISIBLE) {
			MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
		}
		// v must be an EditText; only EditTextTouchListener, attached to the two input fields,
		// calls this.
		modEditTxt = (EditText) v;
		modStr = modEditTxt.getText().toString();
		cursorPos = modStr.length();
		enableDisableKeys();
	}

	/**
	 * Returning false from onCreateActionMode stops the text-selection action mode from starting,
	 * which together with setLongClickable(false) keeps copy and paste menus off the input fields.
	 */
	public class MyCustomSelectionActionModeCallback implements
			ActionMode.Callback {
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}
	}

	/**
	 * Called only from the audio completion handler in playMyAudio, after the cover layout starts
	 * fading.
	 */
	private void initKeyboard() {
		LinearLayout keypadparent;
		for (int i = 0; i < 10; i++) {
			// Digits are dealt across three columns: col1 gets 0, 3, 6, 9, col2 gets 1, 4, 7 and
			// col3 gets 2, 5, 8, so the rows read 0 1 2, 3 4 5, 6 7 8.
			if (i == 0 || i == 3 || i == 6 || i == 9) {
				keypadparent = keypadCol1;
			} else if (i == 1 || i == 4 || i == 7) {
				keypadparent = keypadCol2;
			} else {
				keypadparent = keypadCol3;
			}
			createKey(keypadparent, i + 1000,
					MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"),
					String.valueOf(i));
		}
		// Minus is appended last to the middle column, level with 9.
		createKey(keypadCol2, 1010, MkWidgetUtil.getDpAsPerResolutionX(49),
				Color.parseColor("#383838"), "-");
		ImageView imgview = (ImageView) findViewById(R.id.imageViewBckSp);
		imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_11_14")));
		imgview.setImageBitmap(MediaHelper.loadImage("t1_11_08"));
		// Removing and re-adding the backspace view from the layout moves it to the end of column
		// three, below 8.
		keypadCol3.removeView(imgview);
		keypadCol3.addView(imgview);
		imgview.setOnTouchListener(new KeypadTouchListener());
		imgview = (ImageView) findViewById(R.id.imageViewEnter);
		imgview.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_11_16")));
		imgview.setImageBitmap(MediaHelper.loadImage("t1_11_09"));
		imgview.setOnTouchListener(new KeypadTouchListener());

		// Starts with a1edittext as the target and the keypad hidden; it appears when a field is
		// tapped or the keyboard button toggles it.
		a1edittext.requestFocus();
		modEditTxt = a1edittext;
		modStr = "";
		keypadLayout.setVisibility(View.INVISIBLE);
		enableDisableKeys();
	}

	private void loadContainer() {
		multiplyimgview = (ImageView) findViewById(R.id.multiplyimgview);
		multiplyimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_05_01")));
		equaltoimgview = (ImageView) findViewById(R.id.equaltoimgview);
		equaltoimgview.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_05_02")));

		a1edittext = (EditText) findViewById(R.id.a1edittext);
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides any open soft keyboard, since all input comes from the custom keypad.
		imm.hideSoftInputFromWindow(a1edittext.getWindowToken(), 0);
		drawRoundcornerRectStroke(a1edittext, "#FFFFFF", 4, "#CECEBF", 1);
		a1edittext.setHintTextColor(Color.parseColor("#101C55FF"));
		a1edittext.setOnTouchListener(new EditTextTouchListener());
		a1edittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		a1edittext.setLongClickable(false);
		a1edittext
				.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());

		n1edittext = (EditText) findViewById(R.id.n1edittextview);
		imm.hideSoftInputFromWindow(n1edittext.getWindowToken(), 0);
		drawRoundcornerRectStroke(n1edittext, "#FFFFFF", 4, "#CECEBF", 1);
		n1edittext.setHintTextColor(Color.parseColor("#101C55FF"));
		n1edittext.setOnTouchListener(new EditTextTouchListener());
		n1edittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		n1edittext.setLongClickable(false);
		n1edittext
				.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());

		a2edittext = (EditText) findViewById(R.id.a2edittext);
		// The mirror fields get a translucent fill and no touch or focus listeners; they only
		// display watcher output.
		drawRoundcornerRectStroke(a2edittext, "#20FFFFFF", 4, "#CECEBF", 1);
		a2edittext.setHintTextColor(Color.parseColor("#10EB4800"));

		n2edittext = (EditText) findViewById(R.id.n2edittextview);
		drawRoundcornerRectStroke(n2edittext, "#20FFFFFF", 4, "#CECEBF", 1);
		n2edittext.setHintTextColor(Color.parseColor("#10EB4800"));

		verifyBtn = (Button) findViewById(R.id.verifyBtn);
		verifyBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("t1_05_04")));
		// Stays disabled until Enter accepts both entries.
		verifyBtn.setEnabled(false);
		verifyBtn.setOnClickListener(this);

		keyboardbtn = (Button) findViewById(R.id.keyboardbtn);
		keyboardbtn.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_11_01")));
		// ACTION_DOWN shows the pressed image; ACTION_UP restores it and toggles the keypad based
		// on its current visibility.
		keyboardbtn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					keyboardbtn.setBackground(new BitmapDrawable(
							getResources(), MediaHelper
									.loadImage("t1_11_13")));
					break;
				case MotionEvent.ACTION_UP:
					keyboardbtn.setBackground(new BitmapDrawable(
							getResources(), MediaHelper
									.loadImage("t1_11_01")));
					if (keypadLayout.getVisibility() == View.INVISIBLE) {
						MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 0,
								1, 200);
					} else {
						MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 1,
								0, 200);
					}
					break;
				}
				return true;
			}
		});

		tryanothernumberBtn = (Button) findViewById(R.id.tryanothernumberBtn);
		tryanothernumberBtn.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_05_03")));
		tryanothernumberBtn.setOnClickListener(this);
		tryanothernumberBtn.setEnabled(false);

		expandtextimgview = (ImageView) findViewById(R.id.expandtextimgview);
		scrollInstructiontextview = (TextView) findViewById(R.id.scrollInstructiontextview);
		// Any touch on the formula image hides the scroll hint; returning false lets the touch
		// continue to the view's other handlers.
		expandtextimgview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (scrollInstructiontextview.getVisibility() == View.VISIBLE) {
					scrollInstructiontextview.setVisibility(View.INVISIBLE);
				}
				return false;
			}
		});
		TextWatcher watcher1 = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the mirrored base identical to the typed base, including while empty.
				a2edittext.setText(s.toString());
			}
		};
		a1edittext.addTextChangedListener(watcher1);

		TextWatcher watcher2 = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {


			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the negated exponent: "3" becomes "-3", "-2" becomes "2". Empty text or a
				// lone "-" cannot be parsed, so it is copied unchanged.
				String data = s.toString();
				if (data.length() > 0 && !data.equalsIgnoreCase("-")) {
					int val = Integer.parseInt(data) * -1;
					n2edittext.setText(val + "");
				} else {
					n2edittext.setText(s);
				}

			}
		};
		n1edittext.addTextChangedListener(watcher2);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_11_07")));
		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
		scrolltoplayout = (RelativeLayout) findViewById(R.id.scrolltoplayout);
		drawRoundcornerRect(scrolltoplayout, "#FFFFFF", 7);

		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// While clickable, upperlayout takes the taps that reach it; playMyAudio clears this once
		// the clip ends.
		upperlayout.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tryanothernumberBtn: {
			if (tryanothernumberBtn.getVisibility() == View.VISIBLE) {
				MediaHelper.animateView(tryanothernumberBtn, MkWidgetUtil.getDpAsPerResolutionX(128),
						MkWidgetUtil.getDpAsPerResolutionX(52), 1, 0, 200);
				tryanothernumberBtn.setEnabled(false);
			}
			if (scrollInstructiontextview.getVisibility() == View.VISIBLE) {
				scrollInstructiontextview.setVisibility(View.INVISIBLE);
			}

			// Clearing a1 and n1 also clears a2 and n2 through the text watchers.
			a1edittext.setText("");
			n1edittext.setText("");
			expandtextimgview.setImageBitmap(null);
			a1edittext.requestFocus();
			cursorPos = a1edittext.getSelectionStart();
			modEditTxt = a1edittext;
			modStr = modEditTxt.getText().toString();
			enableDisableKeys();
			// Undoes the lock Enter places on both fields once verify is offered.
			n1edittext.setEnabled(true);
			a1edittext.setEnabled(true);
			break;
		}
		case R.id.verifyBtn: {

			if (verifyBtn.getVisibility() == View.VISIBLE) {
				MediaHelper.animateView(verifyBtn, MkWidgetUtil.getDpAsPerResolutionX(88), MkWidgetUtil.getDpAsPerResolutionX(64), 1, 0, 200);
			}
			// Disabled so repeated taps do nothing until Enter enables it again.
			verifyBtn.setEnabled(false);
			String a1str = a1edittext.getText().toString();
			String n1str = n1edittext.getText().toString();
			// If either entry is empty no formula is built, but try-another is still offered
			// further down.
			if (a1str.length() > 0 && n1str.length() > 0) {

				int a1val = Integer.parseInt(a1str);
				int n1val = Integer.parseInt(n1str);

				// n1editcolor marks the factors coming from the typed exponent and n2editcolor
				// those from its negation. The \mbox opened below is closed by the "= 1}" appended
				// at the end.
				String n1editcolor = "\\definecolor{n1editcolor}{rgb}{0.00392,0.36078,1}";
				String n2editcolor = "\\definecolor{n2editcolor}{rgb}{0.90980,0.28627,0}";
				String mathstr = n1editcolor + n2editcolor + "\\mbox{";

				// A negative exponent is made positive for the loop counts, and its side is
				// written as 1/a factors, e.g. a1=3, n1=-2 yields 1/3 × 1/3 × 3 × 3 = 1.
				if (n1val < 0) {
					n1val *= -1;
					// Negative bases are wrapped in parentheses so the minus sign reads as part of
					// each factor.
					if (a1val < 0) {

						for (int i = 1; i <= n1val; i++) {

							// Each pass rebuilds mathstr with one more parenthesized 1/a factor;
							// only the last one omits the trailing \times.
							StringBuilder builder = ViewHelper
									.newBuilder(mathstr);
							builder.append("(");
							builder.append("\\textcolor{n1editcolor}{");
							builder.append("\\dfrac{1}{");
							builder.append(a1val);
							builder.append("}");
							builder.append("}");
							if (i != n1val) {
								builder.append(") ");
								builder.append("\\times ");
							} else
								builder.append(") ");

							mathstr = builder.toString();
						}

						for (int i = 0; i < n1val; i++) {
							mathstr += ("(\\textcolor{n2editcolor}{" + a1val + "})");
							if (i < n1val - 1) {
								mathstr = SpriteHelper.concat(mathstr, " \\times ");
							}
						}
					} else {
						// Non-negative base: plain 1/a factors from the typed side, then plain a
						// factors from the negated side.
						for (int i = 1; i <= n1val; i++) {

							mathstr += ("\\textcolor{n1editcolor}{" + "\\dfrac{1}{"
									+ a1val + "}" + "}");
							// compared with the original (negative) exponent, so the separator is always added
							if (i != -n1val) {
								mathstr = SpriteHelper.concat(mathstr, " \\times ");
							}

						}

						// The a factors are joined by \times only between items, so the last one
						// sits directly before "= 1".
						for (int i = 0; i < n1val; i++) {
							mathstr += ("\\textcolor{n2editcolor}{" + a1val + "}");
							if (i < n1val - 1) {
								mathstr = SpriteHelper.concat(mathstr, " \\times ");
							}
						}
					}

				} else {
					// Non-negative exponent: the typed side is n1val copies of a, each followed by
					// \times, then n1val copies of 1/a. For example, a1=2, n1=3 gives 2 × 2 × 2 ×
					// 1/2 × 1/2 × 1/2 = 1; an exponent of 0 skips every loop and leaves just "= 1"
					// inside the box.
					if (a1val < 0) {
						for (int i = 0; i < n1val; i++) {
							mathstr += ("(\\textcolor{n1editcolor}{" + a1val + "}) \\times ");
						}

						for (int i = 1; i <= n1val; i++) {
							// Same parenthesized 1/a builder as above, but coloured for the
							// negated side.
							StringBuilder builder = ViewHelper
									.newBuilder(mathstr);
							builder.append("(");
							builder.append("\\textcolor{n2editcolor}{");
							builder.append("\\dfrac{1}{");
							builder.append(a1val);
							builder.append("}");
							builder.append("}");
							if (i != n1val) {
								builder.append(") ");
								builder.append("\\times ");
							} else
								builder.append(") ");

							mathstr = builder.toString();
						}
					} else {
						for (int i = 0; i < n1val; i++) {
							// Unparenthesized copies of a, each followed by \times so the 1/a
							// group can follow directly.
							mathstr += ("\\textcolor{n1editcolor}{" + a1val + "} \\times ");
						}

						for (int i = 1; i <= n1val; i++) {

							mathstr += ("\\textcolor{n2editcolor}{" + "\\dfrac{1}{"
									+ a1val + "}" + "}");
							if (i != n1val) {
								mathstr = SpriteHelper.concat(mathstr, " \\times ");
							}
						}
					}
				}
				// Closes the \mbox opened when mathstr was started.
				mathstr = SpriteHelper.concat(mathstr, "= 1}");

				String FORMULA = mathstr;
				TeXFormula teXFormula = new TeXFormula(FORMULA);
				// LatexTextView.formulaSize is static, so it must be set before renderLatex for this render
				// to use it.
				LatexTextView.formulaSize = MediaHelper.getTextSizePx(26);
				Bitmap image = LatexTextView.renderLatex(teXFormula, LatexTextView.formulaSize,
						Color.parseColor("#FFFFFF"),
						Color.parseColor("#383838"), 0, new int[4], new float[2]);
				expandtextimgview.setImageBitmap(image);
				// A formula wider than 879 scaled units is treated as overflowing the visible
				// strip, so the scroll hint is shown.
				if (image.getWidth() > MkWidgetUtil.getDpAsPerResolutionX(879)) {
					if (scrollInstructiontextview.getVisibility() == View.INVISIBLE) {
						scrollInstructiontextview
								.setVisibility(View.VISIBLE);
					}
				}
				if (scrolltoplayout.getVisibility() == View.INVISIBLE) {
					// Fades the formula strip in only the first time, while it is still INVISIBLE.
					fadeInAnim(-10, scrolltoplayout, 0, 1, 200, 0);
				}
			}

			// After each verify, whether or not a formula was built, try-another is brought in and
			// enabled.
			if (tryanothernumberBtn.getVisibility() == View.INVISIBLE) {
				MediaHelper.animateView(tryanothernumberBtn, MkWidgetUtil.getDpAsPerResolutionX(128),
						MkWidgetUtil.getDpAsPerResolutionX(52), 0, 1, 200);
				tryanothernumberBtn.setEnabled(true);
			}
			break;
		}
		}
	}

	/**
	 * Handles every keypad key, backspace and Enter; it always returns true, consuming the touch.
	 */
	public class KeypadTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Any key shows its pressed image on ACTION_DOWN; Enter has its own pressed image.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String imgId = "t1_11_15";
				if (v.getId() == R.id.imageViewEnter)
					imgId = "t1_11_17";

				v.setBackground(new BitmapDrawable(getResources(), MediaHelper
						.loadImage(imgId)));
			}
			// A touch event that finds the scroll hint visible only hides it. Since ACTION_DOWN
			// already hides it, the ACTION_UP of the same tap still performs the key.
			if (scrollInstructiontextview.getVisibility() == View.VISIBLE) {
				scrollInstructiontextview.setVisibility(View.INVISIBLE);
			} else {

				if (event.getAction() == MotionEvent.ACTION_UP) {

					switch (v.getId()) {
					case R.id.imageViewEnter: {
						v.setBackground(new BitmapDrawable(getResources(),
								MediaHelper.loadImage("t1_11_16")));
						// Enter from a1 with a usable value (non-empty and not a lone minus): if
						// n1 is usable too, verify is shown and the keypad hidden; otherwise focus
						// moves to n1 so it is filled next.
						if (a1edittext.hasFocus()
								&& a1edittext.getText().toString().length() > 0
								&& !a1edittext.getText().toString()
										.equalsIgnoreCase("-")) {
							if (n1edittext.getText().toString().length() > 0
									&& !n1edittext.getText().toString()
											.equalsIgnoreCase("-")) {

								if (tryanothernumberBtn.getVisibility() == View.VISIBLE) {
									MediaHelper.animateView(tryanothernumberBtn,
											MkWidgetUtil.getDpAsPerResolutionX(128),
											MkWidgetUtil.getDpAsPerResolutionX(52), 1, 0, 200);
								}

								// Both fields are locked and verify enabled only when verify was
								// hidden, so a repeat Enter while verify is showing changes
								// nothing there.
								if (verifyBtn.getVisibility() == View.INVISIBLE) {

									MediaHelper.animateView(verifyBtn, MkWidgetUtil.getDpAsPerResolutionX(88),
											MkWidgetUtil.getDpAsPerResolutionX(64), 0, 1, 200);
									verifyBtn.setEnabled(true);
									n1edittext.setEnabled(false);
									a1edittext.setEnabled(false);
								}
								if (keypadLayout.getVisibility() == View.VISIBLE) {
									MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192),
											MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
								}
							} else {
								n1edittext.requestFocus();
								modEditTxt = n1edittext;
								cursorPos = n1edittext.getSelectionStart();
								modStr = modEditTxt.getText().toString();
							}
						} else if (n1edittext.hasFocus()
								&& n1edittext.getText().toString().length() > 0
								&& !n1edittext.getText().toString()
										.equalsIgnoreCase("-")) {
							if (a1edittext.getText().toString().length() > 0
									&& !a1edittext.getText().toString()
											.equalsIgnoreCase("-")) {

								if (tryanothernumberBtn.getVisibility() == View.VISIBLE) {
									MediaHelper.animateView(tryanothernumberBtn,
											MkWidgetUtil.getDpAsPerResolutionX(128),
											MkWidgetUtil.getDpAsPerResolutionX(52), 1, 0, 200);
								}

								if (verifyBtn.getVisibility() == View.INVISIBLE) {

									MediaHelper.animateView(verifyBtn, MkWidgetUtil.getDpAsPerResolutionX(88),
											MkWidgetUtil.getDpAsPerResolutionX(64), 0, 1, 200);
									verifyBtn.setEnabled(true);
									n1edittext.setEnabled(false);
									a1edittext.setEnabled(false);
								}
								if (keypadLayout.getVisibility() == View.VISIBLE) {
									MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192),
											MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
								}
							} else {
								a1edittext.requestFocus();
								modEditTxt = a1edittext;
								cursorPos = a1edittext.getSelectionStart();
								modStr = modEditTxt.getText().toString();
							}
						} else {
							// Reached when the focused field is empty, holds only a minus, or
							// neither input field has focus.
							ToastUtil.showToast(getContext(), "Please enter valid number in text box.", 2);
						}
						break;
					}
					case R.id.imageViewBckSp: {
						v.setBackground(new BitmapDrawable(getResources(),
								MediaHelper.loadImage("t1_11_14")));
						// MediaHelper.deleteCharacter edits the target field and returns the new
						// caret position.
						cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
						modStr = modEditTxt.getText().toString();
						break;
					}
					default: {
						v.setBackground(new BitmapDrawable(getResources(),
								MediaHelper.loadImage("t1_11_14")));
						// Length limit: a plain digit entry may hold one character, but once the
						// text has a minus, or the minus key is pressed, up to two are allowed.
						// E.g. "" then 5 gives "5"; a second digit is refused because 1 < 1 fails;
						// "-" then 4 gives "-4".
						int max = 2;
						if(!modStr.contains("-")&& v.getId()!=1010) {
							max=1;
						}
						if (modStr.length() < max) {
							// Digit keys map their id to a digit by id % 1000, e.g. 1007 inserts
							// "7"; key 1010 goes through insertMinus instead.
							cursorPos = v.getId() == 1010 ? MediaHelper
									.insertMinus(modEditTxt, cursorPos) : MediaHelper
									.insertText(modEditTxt, (v.getId() % 1000)
											+ "", cursorPos);
							modStr = modEditTxt.getText().toString();
						}
						break;
					}
					}
					// Refreshed after every key so enableDisableKeys sees the current text, e.g.
					// re-enabling minus after backspace removes it.
					modStr = modEditTxt.getText().toString();
					enableDisableKeys();
				}
			}
			return true;
		}
	}

	/**
	 * Schedules playback through postThreadDelayed with waitOtherAud as its delay argument. When
	 * the clip finishes, the player is released, and for audioId 1 the cover layout fades out,
	 * stops taking taps and the keypad is built.
	 */
	private void playMyAudio(final int audioId, final String audioName,
			int waitOtherAud) {
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						if (audioId == 1) {
							fadeInAnim(1, upperlayout, 1, 0, 100, 0);
							upperlayout.setClickable(false);
							initKeyboard();
						}
					}
				};
				MediaHelper.playMusic(audioName, onCompletionListener);
			}
		}, waitOtherAud);

	}

	/**
	 * Plays an alpha animation from 'from' to 'to' over duration ms after startOffset. fillAfter
	 * keeps the end alpha on screen, but the view's visibility flag is not changed, so visibility
	 * checks elsewhere still see the old value.
	 */
	private void fadeInAnim(int tag, View view, int from, int to, int duration,
			int startOffset) {

		AlphaAnimation anim;
		anim = new AlphaAnimation(from, to);
		anim.setDuration(duration);
		anim.setStartOffset(startOffset);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}
}
