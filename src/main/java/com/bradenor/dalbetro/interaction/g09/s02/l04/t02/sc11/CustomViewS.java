/*
 * Builds an Android quiz screen that shows the texts and image for one position on a flip card,
 * takes eight typed answers through an on-screen keypad and one of three options, then colours
 * each answer green or red on submit. The constructor inflates and styles the layout, wires
 * listeners (after an audio clip when CustomView_main.counter is 1) and calls setScreen, which
 * resets every control and fills it from CustomView_main's arrays at one index. All taps go
 * through onClick: field taps choose the field being edited, keypad keys change it through
 * appendText and delText, enterRL moves along the fields, and submit grades against
 * CustomView_main's answer arrays at CustomView_main.screenCounter. The fields modEditTxt,
 * cursorPos and modStr carry the edit state between taps, so a digit or back key needs an earlier
 * field tap or enterRL press. FlipAnimation turns the card container about its vertical axis and
 * swaps which card is visible halfway through.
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
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewS extends MSView implements View.OnClickListener {

	/**
	 * Only the first two entries are used later, as the two faces of the flip card; all three get
	 * the gradient background in the constructor.
	 */
	public int[] relLayIds = { R.id.card1, R.id.card2, R.id.editLay1 };
	private RelativeLayout[] relLay;
	public LinearLayout quesLay2;
	public TextView Ques2_txt;

	public TextView option1;
	public TextView option2;
	private RelativeLayout option3;

	public TextView continueBtn;
	private RelativeLayout submitLay;
	private RelativeLayout nextBtnLay;

	public LinearLayout keypadLayout;

	public LayoutInflater mInflater;
	public ScreenBrowseActivity screenBrowseCtx;
	public Context ctx;
	/**
	 * Caret position in modEditTxt, kept up to date by appendText and delText rather than read
	 * back from the field on each key.
	 */
	public int cursorPos;
	/**
	 * Copy of modEditTxt's text after the last edit; its length caps each field at two characters
	 * in onClick.
	 */
	public String modStr;

	public EditText[] edtTxts;
	public EditText modEditTxt;
	private RelativeLayout rootContainer;

	/**
	 * Field painted teal after an enterRL press; only ever set to one of the first three fields.
	 */
	public View focussedVw;
	public View optionClicked;

	/**
	 * Snapshot of all eight field texts taken on submit, in edtTxtIds order.
	 */
	public String[] typedEditText;

	public CustomViewS(final ScreenBrowseActivity screenBrowseActivity) {
		super(screenBrowseActivity);

		ctx = screenBrowseActivity;
		mInflater = (LayoutInflater) (ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l04_t02_sc02b, null);
		addView(rootContainer);
		screenBrowseCtx = screenBrowseActivity;
		Prefs.setMySwar(false);

		Ques2_txt = (TextView) findViewById(R.id.Ques2_txt);

		// Cards
		relLay = new RelativeLayout[relLayIds.length];
		// i advances only through the helper's return value, and it also indexes
		// CustomView_main.colors, so that array needs an entry for each card index the loop
		// visits.
		for (int i = 0; i < relLayIds.length;) {
			relLay[i] = (RelativeLayout) findViewById(relLayIds[i]);
			// the helper returns the next index
			i = StyleHelper.setGradientBackgroundAndNextIndex("#5e085c", CustomView_main.colors[i], 4.0F, relLay[i], i, 1);
		}

		// setScreen, called later in this constructor, removes card2's children and adds its own
		// image in their place.
		ImageView imageRl1 = (ImageView) relLay[1].getChildAt(0);
		imageRl1.setImageBitmap(MediaHelper.loadImage("t2_02_b0_beryllium"));

		// QuesLay2
		quesLay2 = (LinearLayout) findViewById(R.id.questionLay2);

		quesLay2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e085c",
				"#006064", 4f));

		// Options
		option1 = (TextView) findViewById(R.id.option1);
		option2 = (TextView) findViewById(R.id.option2);
		option3 = (RelativeLayout) findViewById(R.id.option3);

		// continue button
		continueBtn = (TextView) findViewById(R.id.continueBtn);

		submitLay = (RelativeLayout) findViewById(R.id.submitLay);
		nextBtnLay = (RelativeLayout) findViewById(R.id.nextBtnLay);

		nextBtnLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599",
				"#c0ca33", 0f));

		option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6",
				"#ffffff", 4f));
		option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6",
				"#ffffff", 4f));
		option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6",
				"#ffffff", 4f));
		option1.setTag(1);
		option2.setTag(2);
		option3.setTag(3);
		continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#338083",
				"#006064", 4f));

		keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b",
				"#50707b", 4f));

		// Colours every keypad child except the last.
		for (int i = 0; i < keypadLayout.getChildCount() - 1; i++) {
			keypadLayout.getChildAt(i).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4f));
		}

		keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b",
				"#50707b", 4f));

		// Children past the ten ids in KeyboardTxtIds are not stored in keyboardTxtArray but still
		// get this view as click listener, so they reach onClick's switch by id.
		for (int i = 0; i < keypadLayout.getChildCount(); i++) {
			if (i < KeyboardTxtIds.length) {
				keyboardTxtArray[i] = (TextView) findViewById(KeyboardTxtIds[i]);
			}
			keypadLayout.getChildAt(i).setBackground(
					MediaHelper.createColoredRoundButtonDrawable("#1abc9c", "#cfd8dc", 4f));
			keypadLayout.getChildAt(i).setOnClickListener(this);
		}

		// Fields start unfocusable and only become focusable in touch mode once their listeners
		// are wired below.
		edtTxts = new EditText[edtTxtIds.length];
		for (int i = 0; i < edtTxtIds.length; i++) {
			edtTxts[i] = (EditText) findViewById(edtTxtIds[i]);
			edtTxts[i].setFocusable(false);
		}

		// With counter 1 the clip plays first and fields and cards get listeners only when it
		// ends; above 1 they are wired at once; below 1 they get none.
		if (CustomView_main.counter == 1) {
			MediaHelper.playMusic("cbse_g09_s02_l04_2_02_b_74",
					new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer player) {
							for (int i = 0; i < edtTxtIds.length; i++) {
								edtTxts[i].setOnClickListener(CustomViewS.this);
								edtTxts[i]
										.setOnTouchListener(new MyTouchListenerEditText());
								edtTxts[i].setFocusableInTouchMode(true);
							}
							relLay[0].setOnClickListener(CustomViewS.this);
							relLay[1].setOnClickListener(CustomViewS.this);
							// Incrementing here sends later constructions down the immediate
							// branch below.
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
		// setOnClickListener makes a view clickable, so this call must follow it to keep submit
		// inert until an option is chosen.
		submitLay.setClickable(false);
		nextBtnLay.setOnClickListener(this);

		// Shows position 6, then leaves screenCounter at 7; onClick's submit case grades and picks
		// the next step with 7, not 6.
		CustomView_main.screenCounter = 6;
		setScreen(CustomView_main.screenCounter);

		CustomView_main.screenCounter++;
		// On screen destroy, runs disposeAll and then releases the main media player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	};

	/**
	 * Order matters: indexes 0 to 2 are the image-backed fields highlighted by enterRL and the
	 * per-field cases in onClick, and each index is graded against its own answer array on submit.
	 */
	public int[] edtTxtIds = { R.id.edtTxt_protons, R.id.edtTxt_neutons,
			R.id.edtTxt_electons, R.id.edtTxt_K,
			R.id.edtTxt_L, R.id.edtTxt_M,
			R.id.edtTxt_N, R.id.edtTxt_valency };

	public int[] KeyboardTxtIds = { R.id.textView1, R.id.textView2,
			R.id.textView3, R.id.textView4, R.id.textView5,
			R.id.textView6, R.id.textView7, R.id.textView8,
			R.id.textView9, R.id.textView0 };
	/**
	 * Filled in the constructor; onClick matches a tapped view against it by reference.
	 */
	public TextView[] keyboardTxtArray = new TextView[KeyboardTxtIds.length];

	/**
	 * On touch-down, focuses the field and hides the soft keyboard; returning false lets the
	 * field's own touch handling and its click listener still run.
	 */
	public class MyTouchListenerEditText implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) ctx
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			return false;
		}
	}

	/**
	 * The first argument becomes the view hidden at mid-flip and the second the view shown; the
	 * animation runs on the shared container so both faces turn together.
	 */
	private void flipCard(View inView, View outView, View containerView) {
		FlipAnimation flipAnimation = new FlipAnimation(inView, outView);
		flipAnimation.setDuration(700);
		containerView.startAnimation(flipAnimation);

	}

	/**
	 * Returns the screen to its unanswered state and loads texts, image and options for
	 * carouselPosition from CustomView_main's parallel arrays, which all need an entry at that
	 * index.
	 */
	private void setScreen(int carouselPosition) {

		if (keypadLayout.getVisibility() == View.VISIBLE)
			Animations.fadeView(keypadLayout, 1, 0, 200, 300);

		keypadLayout.setVisibility(View.INVISIBLE);
		keypadLayout.clearAnimation();

		// card1 hidden means card2 is showing, so flip back to card1 first.
		if (relLay[0].getVisibility() == View.INVISIBLE) {
			flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
		}

		submitLay.setVisibility(View.VISIBLE);
		submitLay.setClickable(false);
		// Half alpha on submit's first child marks it disabled until an option is picked.
		submitLay.getChildAt(0).setAlpha(0.5f);
		nextBtnLay.setVisibility(View.GONE);
		findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);

		quesLay2.setVisibility(View.GONE);

		// Indexes 0 to 2 get the image background, 3 to 7 plain white.
		for (int i = 0; i < edtTxts.length; i++) {

			edtTxts[i].getText().clear();
			edtTxts[i].setEnabled(true);
			if (i < 3) {
				edtTxts[i].setBackground(new BitmapDrawable(getResources(),
						MediaHelper.loadImage("t2_02_b04")));
			} else {
				edtTxts[i].setBackgroundColor(Color.parseColor("#ffffff"));
			}
		}

		option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6",
				"#ffffff", 4f));
		option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6",
				"#ffffff", 4f));
		option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6",
				"#ffffff", 4f));

		option1.setClickable(true);
		option2.setClickable(true);
		option3.setClickable(true);

		TextView viewDescText = (TextView) findViewById(R.id.atomicNo);
		viewDescText.setText(CustomView_main.atomicNoStr[carouselPosition]);

		viewDescText = (TextView) findViewById(R.id.symbolicTxt);
		viewDescText
				.setText(CustomView_main.symbolicTxtStr[carouselPosition]);

		viewDescText = (TextView) findViewById(R.id.elementName);
		viewDescText.setText(CustomView_main.elementNameStr[carouselPosition]);

		viewDescText = (TextView) findViewById(R.id.massNo);
		viewDescText.setText(CustomView_main.massNoStr[carouselPosition]);

		// Width and height come from elementDimens[carouselPosition] in that order, scaled by
		// MkWidgetUtil, and this image replaces whatever card2 held.
		ImageView imgView = new ImageView(ctx);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				MkWidgetUtil
						.getDpAsPerResolutionX(CustomView_main.elementDimens[carouselPosition][0]),
				MkWidgetUtil
						.getDpAsPerResolutionX(CustomView_main.elementDimens[carouselPosition][1]));

		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		imgView.setLayoutParams(params);

		imgView.setImageBitmap(MediaHelper
				.loadImage(CustomView_main.elementStructureStr[carouselPosition]));

		if (relLay[1] != null) {
			relLay[1].removeAllViews();
		}

		relLay[1].addView(imgView);

		Ques2_txt.setText(CustomView_main.Ques2_txtStr[carouselPosition]);
		// option3 is a layout, so its label goes to its first child, which must be a TextView.
		option1.setText(CustomView_main.option1Str[carouselPosition]);
		option2.setText(CustomView_main.option2Str[carouselPosition]);
		((TextView) option3.getChildAt(0))
				.setText(CustomView_main.option3Str[carouselPosition]);

	}

	/**
	 * Single handler for fields, keypad keys, options, cards and buttons; the soft keyboard is
	 * hidden on every tap, and one view can match both an early branch and a switch case, as the
	 * first three fields do.
	 */
	@Override
	public void onClick(final View v) {

		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// EditText is tested first because it is a TextView subclass and would otherwise fall into
		// the keypad branch.
		if (v instanceof EditText) {

			for (int i = 0; i < edtTxtIds.length; i++) {
				if (v == edtTxts[i]) {
					edtTxts[0].setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t2_02_b04")));
					edtTxts[1].setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t2_02_b04")));
					edtTxts[2].setBackground(new BitmapDrawable(getResources(),
							MediaHelper.loadImage("t2_02_b04")));
					findViewById(R.id.blankSpace).setVisibility(
							View.VISIBLE);
					if (relLay[0].getVisibility() == View.INVISIBLE) {
						flipCard(relLay[1], relLay[0],
								findViewById(R.id.flipCard));

					}

					modEditTxt = (EditText) v;
					// Taken from the field's selection so keys insert where the caret is.
					cursorPos = modEditTxt.getSelectionStart();
					if (keypadLayout.getVisibility() == View.INVISIBLE) {
						Animations.fadeView(keypadLayout, 0, 1, 200, 0);
					}
					modStr = modEditTxt.getText().toString();

				}

			}

		} else if (v instanceof TextView) {
			for (int i = 0; i < keyboardTxtArray.length; i++) {
				if (v == keyboardTxtArray[i]) {
					// Keys are accepted only while the field holds fewer than two characters, so
					// with "12" a further key is ignored; modEditTxt and modStr must already be
					// set by a field tap or enterRL press.
					if (modStr.length() < 2) {
						cursorPos = appendText(modEditTxt,
								keyboardTxtArray[i].getText().toString(),
								cursorPos);
						modStr = modEditTxt.getText().toString();
					}
					break;
				}
			}
		}
		// Only the picked option is highlighted, and picking one is what enables submit.
		if ((v == option1) || (v == option2) || (v == option3)) {

			option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6",
					"#ffffff", 4f));
			option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6",
					"#ffffff", 4f));
			option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6",
					"#ffffff", 4f));

			v.setBackgroundColor(Color.parseColor("#f9a825"));

			submitLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599",
					"#c0ca33", 0f));
			submitLay.setClickable(true);
			submitLay.getChildAt(0).setAlpha(1.0f);
			new View(ctx);
			// Read on submit; since submit only becomes clickable in this branch, it is set by
			// then.
			optionClicked = v;
			optionClicked.setTag(v.getTag());
		}

		switch (v.getId()) {
		case R.id.card1:

			// card1 taps turn to card2, and card2 taps turn back.
			flipCard(relLay[0], relLay[1], findViewById(R.id.flipCard));

			break;

		case R.id.card2:

			flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));

			break;

		case R.id.nextBtnLay:
			// Replaces everything in this view with the view ViewGenerator builds for the
			// activity.
			final View screen = new ViewGenerator()
					.getView(screenBrowseCtx);
			removeAllViews();
			addView(screen);
			break;

		case R.id.continueBtn:
			// Moves on to the option question: fields are locked and the keypad is hidden.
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

		case R.id.backRL:
			cursorPos = delText(modEditTxt, cursorPos);
			modStr = modEditTxt.getText().toString();

			break;

		case R.id.enterRL:

			// focussedVw starts as a new view outside any layout, so the teal paint below shows
			// nothing unless a field below index 3 is picked.
			focussedVw = new View(ctx);

			// Only the focused field matters: i is stepped to the next field, so focus on field 0
			// makes field 1 the edit target and teal, while focus on field 2 moves to field 3
			// without any highlight.
			for (int i = 0; i < edtTxts.length; i++) {
				if (edtTxts[i].hasFocus()) {
					i++;
					if (i < edtTxts.length) {

						if (i < 3) {

							focussedVw = edtTxts[i];
						}
						modEditTxt = edtTxts[i];

					} else {

						// enterRL on the last field wraps to the first, closes the keypad, and
						// shows continue only when all eight fields have text.
						modEditTxt = edtTxts[0];
						Animations.fadeView(keypadLayout, 1, 0, 200, 300);

						keypadLayout.setVisibility(View.INVISIBLE);
						keypadLayout.clearAnimation();
						int textFilledcount = 0;
						for (EditText element : edtTxts) {
							if (ViewHelper.textLength(element) > 0) {
								textFilledcount++;
							}
						}

						if (textFilledcount == edtTxts.length) {
							continueBtn.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			// The first three get their image back before the chosen one is painted, so at most
			// one is teal.
			edtTxts[0].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_02_b04")));
			edtTxts[1].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_02_b04")));
			edtTxts[2].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_02_b04")));
			focussedVw.setBackgroundColor(Color.parseColor("#1abc9c"));
			// If no field had focus, modEditTxt keeps its earlier value.
			modEditTxt.requestFocus();
			cursorPos = modEditTxt.getSelectionStart();
			modStr = modEditTxt.getText().toString();
			break;
		// These run after the EditText branch has reset all three image fields and paint the
		// tapped one teal; fields 3 to 7 have no case and stay unhighlighted.
		case R.id.edtTxt_protons:
			edtTxts[1].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_02_b04")));
			edtTxts[2].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_02_b04")));
			v.setBackgroundColor(Color.parseColor("#1abc9c"));
			break;
		case R.id.edtTxt_neutons:
			edtTxts[0].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_02_b04")));
			edtTxts[2].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_02_b04")));
			v.setBackgroundColor(Color.parseColor("#1abc9c"));
			break;
		case R.id.edtTxt_electons:
			edtTxts[0].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_02_b04")));
			edtTxts[1].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_02_b04")));
			v.setBackgroundColor(Color.parseColor("#1abc9c"));
			break;
		case R.id.submitLay:

			option1.setClickable(false);
			option2.setClickable(false);
			option3.setClickable(false);

			if (keypadLayout.getVisibility() == View.VISIBLE)
				Animations.fadeView(keypadLayout, 1, 0, 200, 300);

			keypadLayout.setVisibility(View.INVISIBLE);
			keypadLayout.clearAnimation();

			submitLay.getChildAt(0).setAlpha(1.0f);
			// With screenCounter at 7 as the constructor leaves it, submit gives way to the next
			// button; from 9 on, submit is dimmed and the next button made unclickable instead.
			if (CustomView_main.screenCounter < 9){
				submitLay.setVisibility(View.GONE);
				nextBtnLay.setVisibility(View.VISIBLE);
			}
			else
			{
				submitLay.setEnabled(false);
				submitLay.getChildAt(0).setAlpha(0.5f);
				submitLay.setAlpha(0.5f);
				nextBtnLay.setClickable(false);
			}

			typedEditText = new String[edtTxtIds.length];
			for (int i = 0; i < edtTxtIds.length; i++) {
				typedEditText[i] = edtTxts[i].getText().toString();
			}

			// Each field is compared with its answer array at screenCounter, green on a match and
			// red otherwise; field 0 compares case-sensitively, the rest ignore case, and the
			// block is skipped once screenCounter reaches protonNo's length.
			if (CustomView_main.screenCounter < CustomView_main.protonNo.length) {
				if (typedEditText[0]
						.equals(CustomView_main.protonNo[CustomView_main.screenCounter])) {
					edtTxts[0].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[0].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[1]
						.equalsIgnoreCase(CustomView_main.neutronNo[CustomView_main.screenCounter])) {
					edtTxts[1].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[1].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[2]
						.equalsIgnoreCase(CustomView_main.electronNo[CustomView_main.screenCounter])) {
					edtTxts[2].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[2].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[3]
						.equalsIgnoreCase(CustomView_main.K_No[CustomView_main.screenCounter])) {
					edtTxts[3].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[3].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[4]
						.equalsIgnoreCase(CustomView_main.L_No[CustomView_main.screenCounter])) {
					edtTxts[4].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[4].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[5]
						.equalsIgnoreCase(CustomView_main.M_No[CustomView_main.screenCounter])) {
					edtTxts[5].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[5].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[6]
						.equalsIgnoreCase(CustomView_main.N_No[CustomView_main.screenCounter])) {
					edtTxts[6].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[6].setBackgroundColor(Color.parseColor("#f76f6c"));
				}

				if (typedEditText[7]
						.equalsIgnoreCase(CustomView_main.valency_No[CustomView_main.screenCounter])) {
					edtTxts[7].setBackgroundColor(Color.parseColor("#72d447"));
				} else {
					edtTxts[7].setBackgroundColor(Color.parseColor("#f76f6c"));
				}
			}

			// Tags 1 to 3 from the constructor are compared by equals, and findViewWithTag finds
			// the correct option to show it green beside a red wrong pick.
			if (optionClicked.getTag().equals(
					CustomView_main.correctOptionsTag[CustomView_main.screenCounter])) {
				optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#72d447", "#72d447", 4f));
			} else {
				optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable(
						"#f76f6c", "#f76f6c", 4f));
				findViewWithTag(
						CustomView_main.correctOptionsTag[CustomView_main.screenCounter])
						.setBackgroundColor(Color.parseColor("#72d447"));
			}

			break;
		}
	}

	public class FlipAnimation extends Animation {

		private Camera camera;

		private View fromView;
		private View toView;

		private float centerX;
		private float centerY;

		/**
		 * Never changed in this class, so the rotation sign is always reversed.
		 */
		private boolean forward = true;

		public FlipAnimation(View fromView, View toView) {
			this.fromView = fromView;
			this.toView = toView;
			setDuration(700);
			setFillAfter(false);
			setInterpolator(new AccelerateDecelerateInterpolator());
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// Integer division: a 301 pixel width gives a pivot of 150.
			centerX = width / 2;
			centerY = height / 2;
			camera = new Camera();
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			// Angle in degrees around the y-axis at the given time
			float degrees;

			// From the halfway point 180 degrees are subtracted from the angle and the two views
			// swap visibility on each such frame, so the incoming face is shown for the rest of
			// the turn.
			if (interpolatedTime < 0.5f) {
				degrees = (float) ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180.0, Math.PI);
			} else {
				degrees = (float) ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180.0, Math.PI) - 180.0f;
				fromView.setVisibility(View.INVISIBLE);
				toView.setVisibility(View.VISIBLE);
			}

			if (forward)
				degrees = -degrees; // determines direction of rotation when
									// flip begins

			final Matrix matrix = t.getMatrix();

			// Saving and restoring around the read keeps each frame starting from an unrotated
			// camera.
			camera.save();
			camera.rotateY(degrees);
			camera.getMatrix(matrix);
			camera.restore();

			// Moving the origin to the centre before the rotation and back after makes the view
			// turn about its vertical centre line instead of its left edge.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}

	}

	/**
	 * Inserts the key text at Pos and advances the caret by one; Pos must not exceed the text
	 * length. Example: field "5", Pos 0, append "3" gives "35" and returns 1; Pos 1 gives "53" and
	 * returns 2.
	 */
	public int appendText(EditText modEditTxt, String append, int Pos) {

		String str1 = modEditTxt.getText().toString();
		if (Pos < str1.length())
			str1 = str1.substring(0, Pos) + append
					+ str1.substring(Pos, str1.length());
		else
			str1 = str1.substring(0, Pos) + append;
		Pos++;
		modEditTxt.setText(str1);
		modEditTxt.setSelection(Pos);
		return Pos;

	}

	/**
	 * Removes the character before Pos and moves the caret back one. Example: "53" with Pos 2
	 * gives "5" and returns 1; with Pos 1 gives "3" and returns 0; Pos 0 leaves the text as is and
	 * returns 0.
	 */
	public int delText(EditText modEditTxt, int Pos) {
		String str1 = modEditTxt.getText().toString();
		int len = str1.length();
		if (Pos == 0)
			str1 = str1.substring(0, len);
		else if (Pos < len)
			str1 = str1.substring(0, Pos - 1)
					+ str1.substring(Pos, str1.length());
		else
			str1 = str1.substring(0, Pos - 1);

		if (Pos > 0)
			Pos--;
		modEditTxt.setText(str1.toString());
		modEditTxt.setSelection(Pos);
		return Pos;
	}

}
