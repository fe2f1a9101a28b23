/*
 * Builds one quiz screen with a flippable pair of cards, eight text fields filled through an
 * on-screen keypad, and a three-choice question that is checked on submit. The constructor
 * inflates the layout, styles the views and attaches listeners. It enables the fields either once
 * an audio clip finishes or at once, depending on CustomView_main.counter, and then calls
 * setScreen to load row 3 of CustomView_main's static arrays. Every tap reaches onClick, which
 * keeps the active field, its caret position and its text in shared fields that appendText and
 * delText update. Submit colours each field and the chosen option against the answers at
 * CustomView_main.screenCounter, and the next button swaps in the view that ViewGenerator builds.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc11;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;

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

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Registered as the click listener for keypad keys, fields, cards, options, continue, submit and
 * next, so onClick tells taps apart by view identity and by id.
 */
public class CustomViewO extends MSView implements View.OnClickListener {

	public TextView Ques2_txt;
	/**
	 * Holds card1, card2 and editLay1 in that order; indexes 0 and 1 are the two card faces that
	 * flipCard swaps, and index 1's children are replaced on each screen.
	 */
	private RelativeLayout[] relLay;
	public LinearLayout quesLay2;
	public TextView option1, option2;
	private RelativeLayout option3;
	public TextView continueBtn;
	private RelativeLayout submitLay, nextBtnLay;
	public LinearLayout keypadLayout;
	public int[] relLayIds = { R.id.card1, R.id.card2, R.id.editLay1 };
	/**
	 * Ten key ids; keyboardTxtArray keeps them in this order so onClick can match a tapped view to
	 * a key.
	 */
	public int[] KeyboardTxtIds = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
			R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9,
			R.id.textView0, };
	/**
	 * Order matters: indexes 0 to 2 get the image background and the highlight handling, 3 to 7 a
	 * white background, and submit checks each index against its own answer array.
	 */
	public int[] edtTxtIds = { R.id.edtTxt_protons, R.id.edtTxt_neutons, R.id.edtTxt_electons,
			R.id.edtTxt_K, R.id.edtTxt_L, R.id.edtTxt_M, R.id.edtTxt_N, R.id.edtTxt_valency };
	public TextView[] keyboardTxtArray;
	/**
	 * Caret position inside modEditTxt, shared by onClick, appendText and delText; both helpers
	 * return the new value, which callers store back here.
	 */
	public int cursorPos;
	/**
	 * Field the keypad writes into; it is set when a field is tapped or when Enter moves to
	 * another field.
	 */
	public EditText modEditTxt;
	/**
	 * Copy of modEditTxt's text, refreshed after each edit; its length is what caps input at two
	 * characters.
	 */
	public String modStr;
	/**
	 * View painted with the highlight after Enter; when the next field is not one of the first
	 * three, it is a fresh detached View, so painting it shows nothing.
	 */
	public View focussedVw;
	public EditText[] edtTxts;
	private RelativeLayout rootContainer;
	public LayoutInflater mInflater;
	public ScreenBrowseActivity screenBrowseCtx;
	public Context ctx;
	/**
	 * Last option tapped; its tag (1, 2 or 3, set in the constructor) is compared with the correct
	 * tag on submit.
	 */
	public View optionClicked;
	/**
	 * Snapshot of all eight fields, taken at submit.
	 */
	public String[] typedEditText;

	/**
	 * The screen counter is set to 3 before setScreen and incremented after it, so the content
	 * shown comes from index 3 while submit later checks answers at index 4.
	 */
	public CustomViewO(ScreenBrowseActivity context) {
		super(context);
		ctx = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l04_t02_sc02b, null);
		addView(rootContainer);
		screenBrowseCtx = context;

		Prefs.setMySwar(false);

		Ques2_txt = (TextView) findViewById(R.id.Ques2_txt);

		relLay = new RelativeLayout[relLayIds.length];
		// The header has no increment: the loop advances only through the helper's return value,
		// so it ends only when that value reaches relLayIds.length.
		for (int i = 0; i < relLayIds.length;) {
			relLay[i] = (RelativeLayout) findViewById(relLayIds[i]);
			// e returns the next index
			i = StyleHelper.setGradientBackgroundAndNextIndex("#5e085c", CustomView_main.colors[i], 4, relLay[i], i, 1);
		}
		((ImageView) relLay[1].getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t2_02_b0_beryllium"));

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
		for (int i = 0; i < keypadLayout.getChildCount() - 1; i++) {
			keypadLayout.getChildAt(i).setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4));
		}
		keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b", "#50707b", 4));

		keyboardTxtArray = new TextView[KeyboardTxtIds.length];
		// Every keypad child gets the key background and this listener, but only the first ten are
		// kept in keyboardTxtArray; later children are told apart by id in onClick's switch.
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
			// Fields stay unfocusable until listeners are attached below, so they take no input
			// while the clip plays, nor at all when counter is below 1.
			edtTxts[i].setFocusable(false);
		}
		// When counter is 1, input is enabled only once the clip completes, and counter is
		// incremented so later visits take the immediate branch; any counter above 1 enables input
		// at once.
		if (CustomView_main.counter==1) {
			MediaHelper.playMusic("cbse_g09_s02_l04_2_02_b_74", new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					for (int j = 0; j < edtTxtIds.length; j++) {

						edtTxts[j].setOnClickListener(CustomViewO.this);
						edtTxts[j].setOnTouchListener(new MyTouchListenerEditText());
						edtTxts[j].setFocusableInTouchMode(true);
					}
					relLay[0].setOnClickListener(CustomViewO.this);
					relLay[1].setOnClickListener(CustomViewO.this);
					CustomView_main.counter++;
				}
			});
		}else if (CustomView_main.counter>1) {
			for (int j = 0; j < edtTxtIds.length; j++) {

				edtTxts[j].setOnClickListener(CustomViewO.this);
				edtTxts[j].setOnTouchListener(new MyTouchListenerEditText());
				edtTxts[j].setFocusableInTouchMode(true);
			}
			relLay[0].setOnClickListener(CustomViewO.this);
			relLay[1].setOnClickListener(CustomViewO.this);
		
		}
		continueBtn.setOnClickListener(this);

		option1.setOnClickListener(this);
		option2.setOnClickListener(this);
		option3.setOnClickListener(this);

		// setOnClickListener makes a view clickable, so setClickable(false) must come after it;
		// tapping an option arms submit again.
		submitLay.setOnClickListener(this);
		submitLay.setClickable(false);
		nextBtnLay.setOnClickListener(this);
		CustomView_main.screenCounter = 3;
		setScreen(CustomView_main.screenCounter);
		CustomView_main.screenCounter++;
		// On screen teardown, release this view's resources and the shared player.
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
	 * Rotates the container and, halfway through, hides visibleView and shows goneView; the 700 ms
	 * here repeats what FlipAnimation already sets.
	 */
	private void flipCard(View visibleView, View goneView, View container) {

		FlipAnimation flipAnimation = new FlipAnimation(visibleView, goneView);

		flipAnimation.setDuration(700);
		container.startAnimation(flipAnimation);
	}

	/**
	 * Returns the screen to its unanswered state and loads row count of CustomView_main's arrays
	 * into the card, the question and the options.
	 */
	private void setScreen(int count) {

		// Fades only when the keypad is showing; either way it is then hidden and its animation
		// cleared at once.
		if (keypadLayout.getVisibility() == View.VISIBLE) {
			Animations.fadeView(keypadLayout, 1, 0, 200, 300);
		}
		keypadLayout.setVisibility(View.INVISIBLE);
		keypadLayout.clearAnimation();
		// relLay[0] being invisible means the back face is showing, so flip back to the front
		// first.
		if (relLay[0].getVisibility() == View.INVISIBLE) {
			flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
		}

		submitLay.setVisibility(View.VISIBLE);
		submitLay.setClickable(false);
		// The dimmed label marks submit as inactive until an option is picked.
		submitLay.getChildAt(0).setAlpha(0.5f);
		nextBtnLay.setVisibility(View.GONE);

		findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
		quesLay2.setVisibility(View.GONE);

		for (int i = 0; i < edtTxts.length; i++) {
			edtTxts[i].getText().clear();
			edtTxts[i].setEnabled(true);
			// The first three fields use the image background that highlighting resets to; the
			// rest stay white.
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

		((TextView) findViewById(R.id.atomicNo)).setText(CustomView_main.atomicNoStr[count]);
		((TextView) findViewById(R.id.symbolicTxt)).setText(CustomView_main.symbolicTxtStr[count]);
		((TextView) findViewById(R.id.elementName)).setText(CustomView_main.elementNameStr[count]);
		((TextView) findViewById(R.id.massNo)).setText(CustomView_main.massNoStr[count]);

		// The image is rebuilt for each screen, sized from elementDimens[count] (width, then
		// height) scaled to the screen resolution, and centred in card 2.
		ImageView dynamicImageView = new ImageView(this.ctx);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[count][0]),
				MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[count][1]));
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		dynamicImageView.setLayoutParams(rlp);
		dynamicImageView.setImageBitmap(MediaHelper.loadImage(CustomView_main.elementStructureStr[count]));
		if (relLay[1] != null)
			relLay[1].removeAllViews();
		relLay[1].addView(dynamicImageView);
		Ques2_txt.setText(CustomView_main.Ques2_txtStr[count]);
		option1.setText(CustomView_main.option1Str[count]);
		option2.setText(CustomView_main.option2Str[count]);
		((TextView) option3.getChildAt(0)).setText(CustomView_main.option3Str[count]);

	}

	/**
	 * Inserts str at cursorPos and returns the caret moved one place right, whatever the length of
	 * str. For text "5" with cursorPos 0 and str "3", the result is "35" and 1 is returned; at
	 * cursorPos 1 it is "53" and 2 is returned. cursorPos must lie within 0 to the text length, or
	 * substring throws.
	 */
	public int appendText(EditText edtTxt, String str, int cursorPos) {
		StringBuilder insertedStrBuilder = null;
		if (cursorPos < edtTxt.getText().toString().length()) {
			insertedStrBuilder = new StringBuilder();
			insertedStrBuilder.append(edtTxt.getText().toString().substring(0, cursorPos));
			insertedStrBuilder.append(str);
			insertedStrBuilder.append(edtTxt.getText().toString().substring(cursorPos, edtTxt.getText().toString().length()));
		} else {
			insertedStrBuilder = new StringBuilder();
			insertedStrBuilder.append(edtTxt.getText().toString().substring(0, cursorPos));
			insertedStrBuilder.append(str);
		}
		cursorPos++;
		String cString = insertedStrBuilder.toString();
		edtTxt.setText(String.valueOf(cString));
		edtTxt.setSelection(cursorPos);

		return cursorPos;
	}

	/**
	 * Deletes the character before cursorPos and returns the caret moved one place left. For "53"
	 * at cursor 2 the text becomes "5" and 1 is returned; at cursor 1 it becomes "3" and 0 is
	 * returned. At cursor 0 the text is set back unchanged and 0 is returned.
	 */
	public int delText(EditText edtTxt, int cursorPos) {
		String cString = edtTxt.getText().toString();
		String cS;
		if (cursorPos != 0) {
			if (cursorPos < cString.length()) {
				cS = edtTxt.getText().toString().substring(0, cursorPos - 1) + cString.substring(cursorPos, cString.length());
			} else {
				cS = edtTxt.getText().toString().substring(0, cursorPos - 1);
			}
		} else {
			cS = edtTxt.getText().toString().substring(0, cString.length());
		}
		if (cursorPos > 0) {
			cursorPos--;
		}

		edtTxt.setText(cS.toString());

		edtTxt.setSelection(cursorPos);

		return cursorPos;
	}

	@Override
	public void onClick(View v) {
		// The soft keyboard is hidden on every tap, so only the on-screen keypad enters text.
		InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// EditText is a subclass of TextView, so this test must come before the keypad branch.
		if (v instanceof EditText) {
			for (int i = 0; i < edtTxtIds.length; i++) {
				if (v == edtTxts[i]) {
					// Resets all three highlightable fields; the id switch below then paints the
					// tapped one.
					edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
					edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
					edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));

					findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
					if (relLay[0].getVisibility() == View.INVISIBLE) {

						flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
					}
					EditText tempEdtTxt = (EditText) v;
					// Takes the caret from the touch, which MyTouchListenerEditText lets through.
					cursorPos = tempEdtTxt.getSelectionStart();
					if (keypadLayout.getVisibility() == View.INVISIBLE) {
						Animations.fadeView(keypadLayout, 0, 1, 200, 0);
					}
					
					modEditTxt = tempEdtTxt;
					modStr = modEditTxt.getText().toString();
				}
			}
		} else if (v instanceof TextView) {
			for (int i = 0; i < keyboardTxtArray.length; i++) {
				if (v == keyboardTxtArray[i]) {
					// Keys are ignored once the field holds two characters; for example, "12"
					// blocks a third key.
					if (modStr.length() < 2) {
						cursorPos = appendText(modEditTxt, keyboardTxtArray[i].getText().toString(), cursorPos);
						modStr = modEditTxt.getText().toString();
					}
					break;
				}
			}
		}

		// Picking an option highlights only that option and arms submit.
		if (v == option1 || v == option2 || v == option3) {
			option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
			option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
			option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
			v.setBackgroundColor(Color.parseColor("#f9a825"));
			submitLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));
			submitLay.setClickable(true);
			submitLay.getChildAt(0).setAlpha(1f);
			new View(ctx);

			optionClicked = v;
			optionClicked.setTag(v.getTag());
		}

		// Runs after the branches above, so a field tap is also matched here by its id.
		switch (v.getId()) {
		case R.id.card1:
			flipCard(relLay[0], relLay[1], findViewById(R.id.flipCard));
			break;
		case R.id.card2:
			flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
			break;
		// Locks every field and shows the second question in place of the blank space.
		case R.id.continueBtn:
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
		case R.id.enterRL:
			// Move input to the next field; after the last one hide the keypad
			focussedVw = new View(this.ctx);
			// Only the successor of the focused field is chosen; the loop's own i++ then steps
			// past it. Only successors at indexes 1 and 2 get highlighted.
			for (int i = 0; i < edtTxts.length; i++) {
				if (edtTxts[i].hasFocus()) {
					i++;
					if (i < edtTxts.length) {
						if (i < 3) {
							focussedVw = edtTxts[i];
						}
						modEditTxt = edtTxts[i];
					} else {

						// After the last field (index 7), focus wraps to the first; continue
						// appears only when all eight fields hold text, so seven filled fields
						// keep it hidden.
						modEditTxt = edtTxts[0];
						Animations.fadeView(keypadLayout, 1, 0, 200, 300);
						keypadLayout.setVisibility(View.INVISIBLE);
						keypadLayout.clearAnimation();

						int totalLength = 0;
						for (EditText edText : edtTxts) {
							if (ViewHelper.textLength(edText) > 0) {
								totalLength++;
							}
						}
						if (totalLength == edtTxts.length) {
							continueBtn.setVisibility(View.VISIBLE);
						}
						break;
					}
				}

			}
			edtTxts[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			edtTxts[1].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));
			edtTxts[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_02_b04")));

			// If no field had focus, focussedVw is a new detached View and modEditTxt keeps its
			// earlier target.
			focussedVw.setBackgroundColor(Color.parseColor("#1abc9c"));
			modEditTxt.requestFocus();
			cursorPos = modEditTxt.getSelectionStart();
			modStr = modEditTxt.getText().toString();
			break;
		// A field tap reaches here after the EditText branch reset all three; each case resets the
		// other two and paints the tapped field.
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
		case R.id.backRL:
			// modStr is refreshed so the two-character cap sees the shorter text.
			cursorPos = delText(modEditTxt, cursorPos);
			modStr = modEditTxt.getText().toString();
			break;
		case R.id.submitLay:
			option1.setClickable(false);
			option2.setClickable(false);
			option3.setClickable(false);
			if (keypadLayout.getVisibility() == View.VISIBLE) {
				Animations.fadeView(keypadLayout, 1, 0, 200, 300);
			}
			keypadLayout.setVisibility(View.INVISIBLE);
			keypadLayout.clearAnimation();
			submitLay.getChildAt(0).setAlpha(1f);

			// Below 9, the next button replaces submit; from 9 on, submit is dimmed and disabled,
			// and the next button stays hidden as setScreen left it.
			if (CustomView_main.screenCounter < 9) {
				submitLay.setVisibility(View.GONE);
				nextBtnLay.setVisibility(View.VISIBLE);
			} else {
				submitLay.setEnabled(false);
				submitLay.getChildAt(0).setAlpha(0.5f);
				submitLay.setAlpha(0.5f);
				nextBtnLay.setClickable(false);
			}

			typedEditText = new String[edtTxtIds.length];
			for (int i = 0; i < edtTxtIds.length; i++) {
				typedEditText[i] = edtTxts[i].getText().toString();
			}
			// Green marks a match and red a mismatch; protons are compared exactly, and the other
			// seven ignore case. Only protonNo's length is checked, yet the other answer arrays
			// are indexed with the same value.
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
			// The chosen tag is compared with equals; on a wrong pick the chosen view turns red,
			// and the correct view, found by its tag, turns green.
			if (optionClicked.getTag().equals(CustomView_main.correctOptionsTag[CustomView_main.screenCounter])) {

				optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#72d447", "#72d447", 4));
			} else {

				optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f76f6c", "#f76f6c", 4));
				findViewWithTag(CustomView_main.correctOptionsTag[CustomView_main.screenCounter])
						.setBackgroundColor(Color.parseColor("#72d447"));
			}
			break;

		case R.id.nextBtnLay:
			// Replaces all of this screen's content with the view ViewGenerator builds for the
			// browse activity.
			View htmlView = new ViewGenerator().getView(screenBrowseCtx);
			removeAllViews();
			addView(htmlView);
			break;

		}

	}

	/**
	 * Y-axis card flip that also switches which of two views is visible.
	 */
	public class FlipAnimation extends Animation {

		private float centerX;
		private float centerY;
		/**
		 * Never changed, so the rotation is always negated.
		 */
		private boolean forward = true;
		private View fromView;
		private View toView;
		private Camera camera;

		public FlipAnimation(View fromView, View toView) {
			this.fromView = fromView;
			this.toView = toView;
			setDuration(700);
			// With fill-after off, the rotation is dropped when the animation ends, while the
			// visibility swap it made stays.
			setFillAfter(false);
			setInterpolator(new AccelerateDecelerateInterpolator());
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			// Angle derived from the interpolated time through ViewHelper.multiplyDivide.
			float rotation = (float) ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180.0, Math.PI);

			// Swap the visible card at the halfway point
			if (interpolatedTime >= .5f) {
				// From halfway on, the angle is shifted by 180 degrees so the incoming view is
				// drawn facing front; the visibility calls repeat on every such frame.
				rotation -= 180f;
				fromView.setVisibility(View.INVISIBLE);
				toView.setVisibility(View.VISIBLE);
			}
			if (forward) {
				rotation = -rotation;
			}

			Matrix matrix = t.getMatrix();
			// Camera state is saved and restored around the rotation, and the two translations
			// move the pivot from the top-left corner to the view centre.
			camera.save();
			camera.rotateY(rotation);
			camera.getMatrix(matrix);
			camera.restore();
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			// The framework calls this before the first frame, so the camera and centre exist
			// before applyTransformation runs; integer division makes a width of 301 give centerX
			// 150.
			super.initialize(width, height, parentWidth, parentHeight);
			centerX = (width / 2);
			centerY = (height / 2);
			camera = new Camera();
		}
	}

	/**
	 * On press, focuses the field and hides the soft keyboard; returning false lets the field's
	 * own handling place the caret and fire the click that onClick relies on.
	 */
	public class MyTouchListenerEditText implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			return false;
		}

	}
}
