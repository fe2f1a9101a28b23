/*
 * Builds one quiz screen where the learner uses an on-screen key pad to fill eight fields about an
 * element shown on a flippable card, then picks one of three options and submits for colour-coded
 * marking. The constructor inflates the layout, styles and wires the views, and calls setScreen
 * with a fixed index into the shared CustomView_main arrays, which supply the element text,
 * structure image, question and options. Every click goes through onClick. Tapping a field makes
 * it the key pad target, held in modEditTxt, cursorPos and modStr, which appendText and delText
 * keep up to date. The enter key moves to the next field and, once all fields hold text, reveals
 * the continue button that opens the option question. Submitting marks the fields and the chosen
 * option's tag against CustomView_main answer arrays, the next button swaps in the view
 * ViewGenerator builds, and FlipAnimation turns a card about its vertical centre.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc11;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Acts as its own click listener for every interactive child, so onClick tells the sources apart
 * by reference and by id.
 */
public class CustomViewCl extends MSView implements android.view.View.OnClickListener {

	private RelativeLayout rootContainer;
	public ScreenBrowseActivity screenBrowseCtx;
	public LinearLayout quesLay2;
	/**
	 * Index 0 is the front card and index 1 the back card, whose children setScreen replaces with
	 * the element structure image; the two card ids are also switch cases in onClick.
	 */
	public int[] relLayIds = { R.id.card1, R.id.card2, R.id.editLay1 };

	private RelativeLayout[] relLay;

	/**
	 * Order matters: indices 0 to 2 get the bitmap background and the teal highlight, 3 to 7 a
	 * white one, and submit checks each index against its own CustomView_main answer array.
	 */
	public int[] edtTxtIds = { R.id.edtTxt_protons, R.id.edtTxt_neutons, R.id.edtTxt_electons,
			R.id.edtTxt_K, R.id.edtTxt_L, R.id.edtTxt_M, R.id.edtTxt_N, R.id.edtTxt_valency };

	/**
	 * The key views whose text is appended to the target field; their order fills keyboardTxtArray
	 * by index.
	 */
	public int[] KeyboardTxtIds = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
			R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9,
			R.id.textView0 };

	public TextView[] keyboardTxtArray;

	public EditText[] edtTxts;

	public TextView Ques2_txt, option1, option2, continueBtn;
	private RelativeLayout option3, submitLay, nextBtnLay;

	public LinearLayout keypadLayout;
	public String[] typedEditText;

	public Context ctx;
	public LayoutInflater mInflater;

	/**
	 * Key pad target: the field that receives keys, set when a field is tapped and moved by the
	 * enter key.
	 */
	public EditText modEditTxt;

	/**
	 * Insertion point in modEditTxt, returned by appendText and delText after every key and back
	 * press.
	 */
	public int cursorPos;

	/**
	 * Text of the target field, refreshed after every edit so the two-character cap sees current
	 * text.
	 */
	public String modStr;
	/**
	 * optionClicked holds the last tapped option, whose tag is marked on submit; focussedVw is the
	 * field the enter key highlights.
	 */
	public View optionClicked, focussedVw;

	public CustomViewCl(ScreenBrowseActivity context) {
		super(context);

		this.ctx = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l04_t02_sc02b, null);
		addView(rootContainer);

		screenBrowseCtx = context;
		context.lessonPrefs.setMySwar(false);

		Ques2_txt = (TextView) findViewById(R.id.Ques2_txt);
		relLay = new RelativeLayout[relLayIds.length];

		// the helper sets the card background and returns the next index
		for (int i = 0; i < relLayIds.length;) {
			relLay[i] = (RelativeLayout) findViewById(relLayIds[i]);
			i = StyleHelper.setGradientBackgroundAndNextIndex("#5e085c", CustomView_main.colors[i], 4, relLay[i], i, 1);
		}

		// Gives the back card a starting image; setScreen later clears the card and adds its own
		// sized image.
		ImageView img = (ImageView) relLay[1].getChildAt(0);
		img.setImageBitmap(MediaHelper.loadImage("t2_02_b0_beryllium"));

		quesLay2 = (LinearLayout) findViewById(R.id.questionLay2);
		quesLay2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e085c", "#006064", 4));

		option1 = (TextView) findViewById(R.id.option1);
		option2 = (TextView) findViewById(R.id.option2);
		option3 = (RelativeLayout) findViewById(R.id.option3);

		continueBtn = (TextView) findViewById(R.id.continueBtn);
		submitLay = (RelativeLayout) findViewById(R.id.submitLay);
		nextBtnLay = (RelativeLayout) findViewById(R.id.nextBtnLay);

		nextBtnLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));

		option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));

		option1.setTag(1);
		option2.setTag(2);
		option3.setTag(3);

		continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#338083", "#006064", 4));

		keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));

		// Colours every key but the last child; the lookup and colouring are repeated below for
		// all children.
		for (int i = 0; i < (keypadLayout.getChildCount() - 1); i++) {
			keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
		}

		keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));

		keyboardTxtArray = new TextView[KeyboardTxtIds.length];

		// Every key pad child gets this listener, but only the first ten are stored in
		// keyboardTxtArray; the rest reach onClick only through their ids.
		for (int i = 0; i < keypadLayout.getChildCount(); i++) {
			if (i < KeyboardTxtIds.length) {
				keyboardTxtArray[i] = (TextView) findViewById(KeyboardTxtIds[i]);
			}

			keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
			keypadLayout.getChildAt(i).setOnClickListener(this);
		}

		edtTxts = new EditText[edtTxtIds.length];
		for (int i = 0; i < edtTxtIds.length; i++) {
			edtTxts[i] = (EditText) findViewById(edtTxtIds[i]);
			// Fields start non-focusable, so they take no input until the block below enables
			// touch focus.
			edtTxts[i].setFocusable(false);
		}

		// At counter 1, fields and cards stay inert until the narration ends, and the counter then
		// rises so later visits skip the wait. Above 1 they are wired at once; at 0 or below this
		// block never wires them.
		if (CustomView_main.counter == 1) {
			MediaHelper.playMusic("cbse_g09_s02_l04_2_02_b_74", new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					for (int i = 0; i < edtTxtIds.length; i++) {
						edtTxts[i].setOnClickListener(CustomViewCl.this);
						// The touch listener focuses the field without the system keyboard, and
						// the click listener then opens the key pad.
						edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
						edtTxts[i].setFocusableInTouchMode(true);
					}
					relLay[0].setOnClickListener(CustomViewCl.this);
					relLay[1].setOnClickListener(CustomViewCl.this);
					CustomView_main.counter++;
				}
			});
		} else if (CustomView_main.counter > 1) {
			for (int i = 0; i < edtTxtIds.length; i++) {
				edtTxts[i].setOnClickListener(this);
				edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());
				edtTxts[i].setFocusableInTouchMode(true);
			}
			relLay[0].setOnClickListener(this);
			relLay[1].setOnClickListener(this);
		}

		continueBtn.setOnClickListener(this);

		option1.setOnClickListener(this);
		option2.setOnClickListener(this);
		option3.setOnClickListener(this);

		submitLay.setOnClickListener(this);
		// Must follow setOnClickListener, which makes the view clickable again; submit stays off
		// until an option is tapped, so optionClicked is set whenever submit runs.
		submitLay.setClickable(false);
		nextBtnLay.setOnClickListener(this);

		// Shows entry 7 of the CustomView_main arrays, then leaves screenCounter at 8, the index
		// submit marks against and compares with 9.
		CustomView_main.screenCounter = 7;
		setScreen(CustomView_main.screenCounter);
		CustomView_main.screenCounter++;

		// ------------------- Disposing Audio Memory
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	/**
	 * Animates flipView while fromView and toView swap visibility halfway through; the duration
	 * set here equals FlipAnimation's own.
	 */
	private void flipCard(View fromView, View toView, View flipView) {

		FlipAnimation rotation = new FlipAnimation(fromView, toView);

		rotation.setDuration(700);

		flipView.startAnimation(rotation);
	}

	// -------------------------------- Setting the Screen ----------------

	private void setScreen(int screenCounter) {

		// Resets to the entry state for the given index: key pad hidden, front card shown, submit
		// dimmed and unclickable, fields cleared and enabled, and options neutral and clickable.
		if (keypadLayout.getVisibility() == View.VISIBLE) {
			Animations.fadeView(keypadLayout, 1, 0, 200, 300);
		}
		keypadLayout.setVisibility(View.INVISIBLE);
		keypadLayout.clearAnimation();

		// The flip back runs only while the back card is showing, so the front card is always the
		// starting face.
		if (relLay[0].getVisibility() == View.INVISIBLE) {
			flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
		}

		submitLay.setVisibility(View.VISIBLE);
		submitLay.setClickable(false);
		submitLay.getChildAt(0).setAlpha(0.5f);
		nextBtnLay.setVisibility(View.GONE);
		findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);

		quesLay2.setVisibility(View.GONE);

		for (int i = 0; i < edtTxts.length; i++) {
			edtTxts[i].getText().clear();
			edtTxts[i].setEnabled(true);

			if (i < 3) {

				edtTxts[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			} else {
				edtTxts[i].setBackgroundColor(Color.parseColor("#ffffff"));

			}

		}

		option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));

		option1.setClickable(true);
		option2.setClickable(true);
		option3.setClickable(true);

		((TextView) findViewById(R.id.atomicNo)).setText(CustomView_main.atomicNoStr[screenCounter]);
		((TextView) findViewById(R.id.symbolicTxt)).setText(CustomView_main.symbolicTxtStr[screenCounter]);
		((TextView) findViewById(R.id.elementName)).setText(CustomView_main.elementNameStr[screenCounter]);
		((TextView) findViewById(R.id.massNo)).setText(CustomView_main.massNoStr[screenCounter]);

		// Width and height come from elementDimens[screenCounter][0] and [1], scaled to the screen
		// resolution by MkWidgetUtil, and the image is centred in the back card.
		ImageView img = new ImageView(ctx);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				MkWidgetUtil
						.getDpAsPerResolutionX(CustomView_main.elementDimens[screenCounter][0]),
				MkWidgetUtil
						.getDpAsPerResolutionX(CustomView_main.elementDimens[screenCounter][1]));

		rl.addRule(RelativeLayout.CENTER_IN_PARENT);

		img.setLayoutParams(rl);

		img.setImageBitmap(MediaHelper.loadImage(CustomView_main.elementStructureStr[screenCounter]));
		if (relLay[1] != null) {
			// Clearing first stops images piling up on the back card when setScreen runs again.
			relLay[1].removeAllViews();
		}
		relLay[1].addView(img);

		Ques2_txt.setText(CustomView_main.Ques2_txtStr[screenCounter]);
		option1.setText(CustomView_main.option1Str[screenCounter]);
		option2.setText(CustomView_main.option2Str[screenCounter]);
		((TextView) option3.getChildAt(0)).setText(CustomView_main.option3Str[screenCounter]);

	}

	// -------------------- Append Text/ Backspace function ----------
	public int appendText(EditText editText, String str, int curPos) {
		// Inserts str at curPos, puts the caret after it and returns curPos + 1; e.g. text "13",
		// curPos 1, str "2" gives "123" and returns 2. curPos must lie between 0 and the text
		// length or substring throws.
		int retPos = curPos;
		String oldTxt = editText.getText().toString();

		String tmp = "";

		if (curPos < oldTxt.length())
			tmp = oldTxt.substring(0, curPos) + str + oldTxt.substring(curPos, oldTxt.length());
		else
			tmp = oldTxt.substring(0, curPos) + str;
		retPos = retPos + 1;
		editText.setText(tmp);
		editText.setSelection(retPos);
		return retPos;
	}

	/**
	 * Removes the character before curPos and returns the new caret; e.g. "123" with curPos 2
	 * gives "13" and 1, curPos 3 gives "12" and 2, and curPos 0 leaves the text and caret
	 * unchanged.
	 */
	public int delText(EditText editText, int curPos) {
		int retPos = curPos;
		String oldTxt = editText.getText().toString(), tmp = "";
		int len = oldTxt.length();
		if (curPos == 0)
			tmp = oldTxt.substring(0, len);
		else if (curPos < len)
			tmp = oldTxt.substring(0, curPos - 1) + oldTxt.substring(curPos, oldTxt.length());
		else
			tmp = oldTxt.substring(0, curPos - 1);
		retPos = (retPos > 0) ? retPos - 1 : retPos;
		editText.setText(tmp.toString());
		editText.setSelection(retPos);
		return retPos;
	}

	// ------- Touch Listener for Edit Text ---------------------
	public class MyTouchListenerEditText implements View.OnTouchListener {
		/**
		 * On press, focuses the field and hides the system keyboard so only the on-screen key pad
		 * is used; returning false lets normal touch handling go on, so the click still reaches
		 * onClick.
		 */
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				view.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			return false;
		}
	}

	@Override
	public void onClick(View v) {

		// The system keyboard is hidden on every click, whatever its source.
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		// EditText is a subclass of TextView, so this test must come first or field taps would be
		// taken as key presses.
		if (v instanceof EditText) {

			for (int i = 0; i < edtTxtIds.length; i++) {

				if (v == edtTxts[i]) {
					edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
					edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
					edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));

					findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
					if (relLay[0].getVisibility() == View.INVISIBLE) {
						flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
					}

					EditText et = (EditText) v;
					// The caret where the tap left it becomes the insertion point for key presses.
					cursorPos = et.getSelectionStart();

					if (keypadLayout.getVisibility() == View.INVISIBLE) {
						Animations.fadeView(keypadLayout, 0, 1, 200, 0);
					}
					modEditTxt = (EditText) v;
					modStr = modEditTxt.getText().toString();
				}
			}
		} else if (v instanceof TextView) {
			for (int i = 0; i < KeyboardTxtIds.length; i++) {
				if (v == keyboardTxtArray[i]) {

					// Caps each field at two characters; further key presses are ignored.
					if (modStr.length() < 2) {
						cursorPos = appendText(modEditTxt, keyboardTxtArray[i].getText().toString(), cursorPos);
						modStr = modEditTxt.getText().toString();
					}

					break;
				}
			}
		}

		// Highlights only the tapped option and enables submit; option views also pass through the
		// TextView branch above without matching a key.
		if (v == option1 || v == option2 || v == option3) {
			option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
			option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
			option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
			v.setBackgroundColor(Color.parseColor("#f9a825"));

			submitLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));
			submitLay.setClickable(true);
			submitLay.getChildAt(0).setAlpha(1f);
			this.optionClicked = new View(ctx);
			// optionClicked ends as the tapped view itself, so its tag is that option's number, 1
			// to 3.
			optionClicked = v;

			this.optionClicked.setTag(v.getTag());

		}

		switch (v.getId()) {

		case R.id.continueBtn:
			// Ends field entry: the fields are locked, the key pad hides and the option question
			// is shown.
			continueBtn.setVisibility(View.INVISIBLE);
			findViewById(R.id.blankSpace).setVisibility(View.GONE);

			quesLay2.setVisibility(View.VISIBLE);
			for (int i = 0; i < edtTxtIds.length; i++) {
				edtTxts[i].setEnabled(false);
			}
			Animations.fadeView(keypadLayout, 1, 0, 200, 300);
			keypadLayout.setVisibility(View.INVISIBLE);
			keypadLayout.clearAnimation();

			break;

		// With the reset in the EditText branch above, only the tapped one of the first three
		// fields ends up teal; fields 3 to 7 have no case and keep their background.
		case R.id.edtTxt_protons:

			edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			v.setBackgroundColor(Color.parseColor("#1abc9c"));
			break;

		case R.id.edtTxt_neutons:

			edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			v.setBackgroundColor(Color.parseColor("#1abc9c"));
			break;

		case R.id.edtTxt_electons:

			edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			v.setBackgroundColor(Color.parseColor("#1abc9c"));
			break;

		case R.id.card1:
			flipCard(relLay[0], relLay[1], findViewById(R.id.flipCard));
			break;

		case R.id.card2:
			flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
			break;

		case R.id.backRL:
			// Deletes before the caret in the target field, then refreshes modStr so the cap
			// counts the shorter text.
			cursorPos = delText(modEditTxt, cursorPos);
			modStr = modEditTxt.getText().toString();
			break;

		case R.id.enterRL:
			// Moves the target to the field after the focused one. The index is bumped inside the
			// loop, so the loop's own step passes the new target. Past the last field, the target
			// wraps to field 0, the key pad hides and continue appears if all eight fields hold
			// text. E.g. focus on field 4 makes field 5 the target, while focussedVw stays a
			// detached placeholder and no field is highlighted.
			focussedVw = new View(ctx);
			for (int i = 0; i < edtTxts.length; i++) {

				if (edtTxts[i].hasFocus()) {

					i = i + 1;
					if (i < edtTxts.length) {
						if (i < 3) {
							focussedVw = edtTxts[i];
						}
						modEditTxt = edtTxts[i];
					} else {
						modEditTxt = edtTxts[0];

						Animations.fadeView(keypadLayout, 1, 0, 200, 300);
						keypadLayout.setVisibility(View.INVISIBLE);
						keypadLayout.clearAnimation();

						int flag = 0;
						for (EditText et : edtTxts) {

							if (ViewHelper.textLength(et) > 0) {

								flag++;
							}
						}
						if (flag == edtTxts.length) {
							continueBtn.setVisibility(View.VISIBLE);
						}
					}

				}

			}

			edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));

			focussedVw.setBackgroundColor(Color.parseColor("#1abc9c"));

			// Focus moves only after the loop, so the loop's hasFocus checks still see the old
			// field.
			modEditTxt.requestFocus();

			cursorPos = modEditTxt.getSelectionStart();
			modStr = modEditTxt.getText().toString();
			break;

		case R.id.submitLay:

			// Locks the options, then either swaps submit for the next button while screenCounter
			// is below 9 or dims submit and leaves next unclickable.
			option1.setClickable(false);
			option2.setClickable(false);
			option3.setClickable(false);

			if (keypadLayout.getVisibility() == View.VISIBLE) {
				Animations.fadeView(keypadLayout, 1, 0, 200, 300);
			}
			keypadLayout.setVisibility(View.INVISIBLE);
			keypadLayout.clearAnimation();
			submitLay.getChildAt(0).setAlpha(1f);

			if (CustomView_main.screenCounter < 9) {

				submitLay.setVisibility(View.GONE);
				nextBtnLay.setVisibility(View.VISIBLE);
			} else {
				submitLay.setEnabled(false);
				submitLay.getChildAt(0).setAlpha(0.5f);
				submitLay.setAlpha(0.5f);
				nextBtnLay.setClickable(false);
			}

			this.typedEditText = new String[edtTxtIds.length];
			for (int i = 0; i < edtTxtIds.length; i++) {
				typedEditText[i] = edtTxts[i].getText().toString();
			}

			// Field marking runs only while screenCounter indexes protonNo. Green means a match
			// and red a miss; protons must match exactly, and the other fields are compared
			// ignoring case.
			if (CustomView_main.screenCounter < CustomView_main.protonNo.length) {
				if (typedEditText[0].equals(CustomView_main.protonNo[CustomView_main.screenCounter])) {
					edtTxts[0].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[0].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[1].equalsIgnoreCase(CustomView_main.neutronNo[CustomView_main.screenCounter])) {
					edtTxts[1].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[1].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[2].equalsIgnoreCase(CustomView_main.electronNo[CustomView_main.screenCounter])) {
					edtTxts[2].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[2].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[3].equalsIgnoreCase(CustomView_main.K_No[CustomView_main.screenCounter])) {
					edtTxts[3].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[3].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[4].equalsIgnoreCase(CustomView_main.L_No[CustomView_main.screenCounter])) {
					edtTxts[4].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[4].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[5].equalsIgnoreCase(CustomView_main.M_No[CustomView_main.screenCounter])) {
					edtTxts[5].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[5].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[6].equalsIgnoreCase(CustomView_main.N_No[CustomView_main.screenCounter])) {
					edtTxts[6].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[6].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[7].equalsIgnoreCase(CustomView_main.valency_No[CustomView_main.screenCounter])) {
					edtTxts[7].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[7].setBackgroundColor(Color.parseColor("#f76f6c"));
				}
			}

			// The tapped option's tag is compared with the correct tag; on a miss, the correct
			// option is found by that tag and also turned green.
			if (optionClicked.getTag().equals(CustomView_main.correctOptionsTag[CustomView_main.screenCounter])) {

				optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#72d447", "#72d447", 4));
			} else {
				optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f76f6c", "#f76f6c", 4));
				View tv = findViewWithTag(CustomView_main.correctOptionsTag[CustomView_main.screenCounter]);
				tv.setBackgroundColor(Color.parseColor("#72d447"));
			}
			break;

		case R.id.nextBtnLay:
			// Replaces this view's whole content with the view ViewGenerator builds, discarding
			// this screen's layout.
			ViewGenerator obj = new ViewGenerator();
			View view = obj.getView(screenBrowseCtx);

			removeAllViews();
			addView(view);
			break;
		}
	}

	// ------------------------- Flip Animation ---------------------------

	public class FlipAnimation extends Animation {
		private Camera camera;
		private View fromView;
		private View toView;
		private float centerX;
		private float centerY;
		/**
		 * Never changed, so every flip turns in the same direction.
		 */
		private boolean forward = true;

		public FlipAnimation(View fromView, View toView) {
			this.fromView = fromView;
			this.toView = toView;

			setDuration(700);
			// No transform is kept after the end; the visibility swap made halfway is what
			// persists.
			setFillAfter(false);
			setInterpolator(new AccelerateDecelerateInterpolator());
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// Integer division, so an odd width such as 101 gives a centre of 50.
			centerX = width / 2;
			centerY = height / 2;
			camera = new Camera();
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {

			final double radianVal = Math.PI;
			final double degreeVal = 180;
			final double divideVal = Math.PI;
			// ViewHelper turns the interpolated time into an angle. From the halfway point, 180 is
			// taken off it and the faces swap visibility, so toView shows for the second half.
			float degrees = (float) ViewHelper.multiplyDivide(interpolatedTime, radianVal, degreeVal, divideVal);

			if (interpolatedTime >= 0.5f) {
				degrees -= 180;
				fromView.setVisibility(View.INVISIBLE);
				toView.setVisibility(View.VISIBLE);
			}

			if (forward)
				degrees = -degrees;

			final Matrix matrix = t.getMatrix();

			// save and restore keep rotations from building up across frames on the shared camera.
			camera.save();
			camera.rotateY(degrees);
			camera.getMatrix(matrix);
			camera.restore();

			// The camera turns about the view's origin; translating by the centre before and after
			// makes the turn happen about the vertical centre line.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);

		}
	}
}
