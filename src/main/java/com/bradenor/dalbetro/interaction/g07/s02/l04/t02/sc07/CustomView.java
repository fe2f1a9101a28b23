/*
 * Runs one screen of a five-question Celsius/Fahrenheit exercise: the learner fills both
 * temperature fields with an on-screen keypad, submits, and sees each pair checked against a fixed
 * answer. Both fields stay disabled until the intro audio finishes and the start button is tapped.
 * Touching a field sets onFocus, which decides which field the keypad buttons edit through onClick
 * and setValue, and enableSubmit shows the submit button once both fields have text. The submit
 * button's label holds a two-step state, "Submit" then "Feedback": the first tap grades the
 * answer, and the second unlocks the next question through selectquestion. The quesnumber array
 * records which questions have been opened and drives how each question tab is drawn.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t02.sc07;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import app.helpers.SpriteHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

/**
 * Acts as the single click listener for the keypad, the question tabs, the submit, hint and
 * feedback views, and tells them apart by view id in onClick.
 */
public class CustomView extends MSView implements View.OnClickListener {
	public Context mcontext;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public CustomView(Context context) {
		super(context);
		mcontext = context;
		// Inflates the layout with a null parent and adds it as this view's only child, so every
		// findViewById below searches that layout.
		RelativeLayout layout = (RelativeLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.cbse_g07_s02_l04_t02_sc_t2_s4, null);
		addView(layout);
		findViewById(R.id.hintTap).setBackground(
				MediaHelper.createColoredRoundButtonDrawable("#ffde7f", "#ffde7f", 180.0f));
		findViewById(R.id.hintShadow).setBackground(MediaHelper
				.createColoredRoundButtonDrawable("#000000", "#000000", 180.0f));
		// Wires all twelve keypad buttons (digits, dot, backspace) to onClick. keyPadEnable
		// repeats this each time a field is touched.
		for(int i = 0 ; i < kepadId.length ; i++){
			findViewById(kepadId[i]).setOnClickListener(CustomView.this);
		}
		findViewById(R.id.hintTap).setOnClickListener(CustomView.this);
		// The fields are filled only from the custom keypad, so the system soft keyboard is hidden
		// here, again whenever either field changes focus, and again on every touch.
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		  imm.hideSoftInputFromWindow(findViewById(R.id.celciusValue).getWindowToken(), 0);
		  imm.hideSoftInputFromWindow(findViewById(R.id.fahrenValue).getWindowToken(), 0);
		  
		  findViewById(R.id.celciusValue).setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				imm.hideSoftInputFromWindow(findViewById(R.id.celciusValue).getWindowToken(), 0);
			}
		});
		  
		  findViewById(R.id.fahrenValue).setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					imm.hideSoftInputFromWindow(findViewById(R.id.fahrenValue).getWindowToken(), 0);
				}
			});
		// Both fields start disabled. They are enabled only by the start button's listener, which
		// is attached when the intro audio completes.
		findViewById(R.id.fahrenValue).setEnabled(false);
		findViewById(R.id.celciusValue).setEnabled(false);

		// Question 1 uses the "t2_4_b" thermometer image, the same one hideandReset loads for
		// thermometerNo 1.
		findViewById(R.id.thermometer).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_4_b")));
		// Touching the Celsius field makes it the keypad target (onFocus 101) and shows the
		// keypad. Returning false lets the EditText also handle the touch in its usual way.
		findViewById(R.id.celciusValue).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager mgr = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// showfeedbackCall is set once the learner dismisses the feedback after a check,
				// so the next touch on either field clears both fields and their colored
				// backgrounds and the retry starts empty.
				if(showfeedbackCall){
					((EditText)findViewById(R.id.fahrenValue)).setText(null);
					((EditText)findViewById(R.id.celciusValue)).setText(null);
					findViewById(R.id.fahrenValue).setBackgroundColor(Color.parseColor("#ffffff"));
					findViewById(R.id.celciusValue).setBackgroundColor(Color.parseColor("#ffffff"));
					findViewById(R.id.celciusValue).requestFocus();
					showfeedbackCall=false;
				}
				onFocus=101;
				// Runs before the focus change, so the submit button reflects what is already
				// typed in both fields.
				enableSubmit();
				
				findViewById(R.id.celciusValue).requestFocus();
				findViewById(R.id.keypadLayout).setVisibility(View.VISIBLE);
				keyPadEnable();
				return false;
			}
			
		});
		// Same handling as the Celsius listener, but it makes the Fahrenheit field the keypad
		// target (onFocus 102).
		findViewById(R.id.fahrenValue).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager mgr = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if(showfeedbackCall){
					((EditText)findViewById(R.id.fahrenValue)).setText(null);
					((EditText)findViewById(R.id.celciusValue)).setText(null);
					findViewById(R.id.fahrenValue).setBackgroundColor(Color.parseColor("#ffffff"));
					findViewById(R.id.celciusValue).setBackgroundColor(Color.parseColor("#ffffff"));
					findViewById(R.id.celciusValue).requestFocus();
					showfeedbackCall=false;
				}
				onFocus=102;
				enableSubmit();
				findViewById(R.id.fahrenValue).requestFocus();
				findViewById(R.id.keypadLayout).setVisibility(
						View.VISIBLE);
				keyPadEnable();
				return false;
			}
		});
		// Sets up question 1 (index 0) with thermometer image 1. setFeedBackText(0) on the next
		// line also clears both fields, then returns the first description.
		hideandReset(0, 1);
		((TextView)findViewById(R.id.showFeedback)).setText(setFeedBackText(0));
		// Marks question 1's tab as selected, matching the 1 that quesnumber starts with at index
		// 0.
		findViewById(selectedId[quesNo]).setVisibility(View.VISIBLE);
		((TextView)findViewById(quesId[quesNo])).setTextColor(Color.parseColor("#ffffff"));
		// The start button gets its listener only when the intro audio completes, so a tap during
		// playback does nothing.
		MediaHelper.playMusic("cbse_g07_s02_l04_2_4",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						findViewById(R.id.tvstart1t2_04).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								findViewById(R.id.instuctionLay).setVisibility(View.GONE);
								findViewById(R.id.questionLay).setVisibility(View.VISIBLE);
								// Enabling the fields here opens the first question for input.
								findViewById(R.id.fahrenValue).setEnabled(true);
								findViewById(R.id.celciusValue).setEnabled(true);
							}
						});
					}
				});


		// On screen destroy, disposeAll is called before the main player is released.
		MediaHelper.setScreenListener( new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
		// Clears focus from both fields and moves it to the thermometer, so no field is active
		// until the learner touches one.
		findViewById(R.id.fahrenValue).clearFocus();
		findViewById(R.id.celciusValue).clearFocus();
		findViewById(R.id.thermometer).requestFocus();
	}
	
	/**
	 * Returns the description string for question index i (0 to 4); any other index gives "". Both
	 * fields are cleared as a side effect, so callers get a reset input along with the text.
	 */
	private String setFeedBackText(int i) {
		((EditText)findViewById(R.id.celciusValue)).setText("");
		((EditText)findViewById(R.id.fahrenValue)).setText("");
		String val = "";
		switch (i) {
		case 0:
			val = getResources().getString(R.string.temperatureDescription1);
			break;
		case 1:
			val = getResources().getString(R.string.temperatureDescription2);
			break;
		case 2:
			val = getResources().getString(R.string.temperatureDescription3);
			break;
		case 3:
			val = getResources().getString(R.string.temperatureDescription4);
			break;
		case 4:
			val = getResources().getString(R.string.temperatureDescription5);
			break;
		}
		return val;
	}
	/**
	 * True after the feedback view is dismissed. The next field touch then clears the inputs and
	 * sets it back to false, and hideandReset also sets it to false.
	 */
	public boolean showfeedbackCall;
	/**
	 * Keypad button ids in the order 0–9, dot, backspace. onClick maps each one to the string it
	 * passes to setValue.
	 */
	public int[] kepadId = { 
			R.id.textView0,
			R.id.textView1, R.id.textView2, R.id.textView3,
			R.id.textView4, R.id.textView5, R.id.textView6,
			R.id.textView7, R.id.textView8, R.id.textView9,
			R.id.textViewdot, R.id.backspace };

	/**
	 * Latest text of the Celsius (editval1) and Fahrenheit (editval2) fields, read again in
	 * enableSubmit and setValue before each use.
	 */
	public String editval1 = null;
	public String editval2 = null;
	public int onFocus = 0;
	/**
	 * One flag per question: 1 means the question's tab has been opened. Only question 1 starts
	 * open, and a tab tap sets its entry to 1.
	 */
	public int[] quesnumber = { 1, 0, 0, 0, 0 };
	/**
	 * Index (0–4) of the current question. It indexes the four parallel id arrays below and picks
	 * the answer case in callCheckAnswer.
	 */
	public int quesNo = 0;
	public int count=1;
	/**
	 * activeTapId, quesId, activeId and selectedId are parallel arrays: index k holds question
	 * k+1's tap area, label, tab image and selected marker.
	 */
	public int activeTapId[] = { R.id.quesTaplay1,R.id.quesTaplay2,
			  R.id.quesTaplay3,R.id.quesTaplay4,R.id.quesTaplay5};
	public int quesId[] = { R.id.ques1,R.id.ques2,
			  R.id.ques3,R.id.ques4,R.id.ques5};
	public int activeId[] = { R.id.quesTap1,R.id.quesTap2,
			  R.id.quesTap3,R.id.quesTap4,R.id.quesTap5};
	public int selectedId[] = { R.id.selectedTap1,R.id.selectedTap2,
			  R.id.selectedTap3,R.id.selectedTap4,R.id.selectedTap5};
	/**
	 * Grades the current question by exact text match on both fields. On a match it marks both
	 * fields #69ba6b and unlocks the next question via selectquestion, then returns. Any mismatch,
	 * or an index outside 0–4, falls through to the code after the switch, which re-enables both
	 * fields and marks them #fd0000.
	 */
	public void callCheckAnswer(int quesnumber) {
		switch (quesnumber) {
		case 0:
			// Question 1 expects 37 and 98.6. The text must match exactly, so "37.0" with "98.6"
			// leads to the #fd0000 branch.
			if (((EditText) findViewById(R.id.celciusValue)).getText()
					.toString().equalsIgnoreCase("37")
					&& ((EditText) findViewById(R.id.fahrenValue))
					.getText().toString().equalsIgnoreCase("98.6")) {
				((EditText) findViewById(R.id.celciusValue))
						.setBackgroundColor(Color.parseColor("#69ba6b"));
				((EditText) findViewById(R.id.fahrenValue))
						.setBackgroundColor(Color.parseColor("#69ba6b"));
				selectquestion(quesnumber);
				return;
			}
		
			break;
		// Question 2 expects 38.5 and 101.3 (38.5 × 1.8 + 32 = 101.3).
		case 1:
			if (((EditText) findViewById(R.id.celciusValue)).getText()
					.toString().equalsIgnoreCase("38.5")
					&& ((EditText) findViewById(R.id.fahrenValue))
					.getText().toString().equalsIgnoreCase("101.3")) {
				((EditText) findViewById(R.id.celciusValue))
						.setBackgroundColor(Color.parseColor("#69ba6b"));
				((EditText) findViewById(R.id.fahrenValue))
						.setBackgroundColor(Color.parseColor("#69ba6b"));
				selectquestion(quesnumber);
				return;
			}
		
			break;
		// Question 3 expects 40.7 and 105.26, which needs all six characters that setValue allows
		// in a field.
		case 2:
			if (((EditText) findViewById(R.id.celciusValue)).getText()
					.toString().equalsIgnoreCase("40.7")
					&& ((EditText) findViewById(R.id.fahrenValue))
					.getText().toString().equalsIgnoreCase("105.26")) {
				((EditText) findViewById(R.id.celciusValue))
						.setBackgroundColor(Color.parseColor("#69ba6b"));
				((EditText) findViewById(R.id.fahrenValue))
						.setBackgroundColor(Color.parseColor("#69ba6b"));
				selectquestion(quesnumber);
				return;
			}
			break;
		// Question 4 expects 36.5 and 97.7.
		case 3:
			if (((EditText) findViewById(R.id.celciusValue)).getText()
					.toString().equalsIgnoreCase("36.5")
					&& ((EditText) findViewById(R.id.fahrenValue))
					.getText().toString().equalsIgnoreCase("97.7")) {
				((EditText) findViewById(R.id.celciusValue))
						.setBackgroundColor(Color.parseColor("#69ba6b"));
				((EditText) findViewById(R.id.fahrenValue))
						.setBackgroundColor(Color.parseColor("#69ba6b"));
				selectquestion(quesnumber);
				return;
			}
		
			break;
		// Question 5 expects 37.7 and 99.86.
		case 4:
			if (((EditText) findViewById(R.id.celciusValue)).getText()
					.toString().equalsIgnoreCase("37.7")
					&& ((EditText) findViewById(R.id.fahrenValue))
					.getText().toString().equalsIgnoreCase("99.86")) {
				((EditText) findViewById(R.id.celciusValue))
						.setBackgroundColor(Color.parseColor("#69ba6b"));
				((EditText) findViewById(R.id.fahrenValue))
						.setBackgroundColor(Color.parseColor("#69ba6b"));
				selectquestion(quesnumber);
				return;
			}
		
			break;
		}
		((EditText) findViewById(R.id.celciusValue)).setEnabled(true);
		((EditText) findViewById(R.id.fahrenValue)).setEnabled(true);
		((EditText) findViewById(R.id.celciusValue))
				.setBackgroundColor(Color.parseColor("#fd0000"));
		((EditText) findViewById(R.id.fahrenValue))
				.setBackgroundColor(Color.parseColor("#fd0000"));
	}

	/**
	 * Shows and enables the submit button only when both fields are non-empty. An empty field
	 * returns early and leaves the button as it was, so the button is hidden only by hideandReset
	 * or after feedback is dismissed.
	 */
	public void enableSubmit() {
		editval1 = ((EditText) findViewById(R.id.celciusValue)).getText()
				.toString();
		editval2 = ((EditText) findViewById(R.id.fahrenValue)).getText()
				.toString();
		if (editval1.isEmpty() || editval2.isEmpty())
			return;
		findViewById(R.id.submitTap).setEnabled(true);
		findViewById(R.id.submitTap).setVisibility(View.VISIBLE);
		findViewById(R.id.submitTap).setOnClickListener(CustomView.this);
	}

	/**
	 * Resets the input area for a newly selected question: hides the feedback, loads thermometer
	 * image 1 ("t2_4_b") or 2 ("t2_4_a"), puts the submit button back to a hidden, disabled
	 * "Submit", and leaves both fields empty, white and enabled with focus on Celsius.
	 */
	public void hideandReset(int edittext, int thermometerNo) {
		findViewById(R.id.showFeedback).setVisibility(View.INVISIBLE);
		// Recolors the current question's label (quesId[quesNo]) on each pass. The color set on
		// the last pass, from quesnumber[4], is the one that stays.
		for(int i=0 ; i < quesnumber.length ;i++){
			if (quesnumber[i] == 1) {
				findViewById(quesId[quesNo]).setEnabled(true);
				((TextView) findViewById(quesId[quesNo])).setTextColor(Color.parseColor("#a4aeb2"));
			}else{
				((TextView) findViewById(quesId[quesNo])).setTextColor(Color.parseColor("#50595e"));
			}}
		// Any thermometerNo other than 1 or 2 keeps the current image.
		if (thermometerNo == 1) {
			findViewById(R.id.thermometer).setBackground(
					new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_4_b")));
		} else if (thermometerNo == 2) {
			findViewById(R.id.thermometer).setBackground(
					new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_4_a")));
		}
		showfeedbackCall=false;
		((TextView) findViewById(R.id.submitTap)).setText("Submit");
		findViewById(R.id.submitTap).setVisibility(View.INVISIBLE);
		findViewById(R.id.submitTap).setEnabled(false);
		((EditText) findViewById(R.id.fahrenValue)).setText(null);
		((EditText) findViewById(R.id.celciusValue)).setText(null);
		findViewById(R.id.fahrenValue).setBackgroundColor(
				Color.parseColor("#ffffff"));
		findViewById(R.id.celciusValue).setBackgroundColor(
				Color.parseColor("#ffffff"));
		findViewById(R.id.fahrenValue).setEnabled(true);
		findViewById(R.id.celciusValue).setEnabled(true);
		findViewById(R.id.celciusValue).requestFocus();
	}

	/**
	 * Enables every keypad button and attaches the listener again. It runs on each field touch,
	 * after submit has hidden the keypad.
	 */
	public void keyPadEnable() {
		for(int i=0 ; i < kepadId.length ; i++){
			findViewById(kepadId[i]).setEnabled(true);
			findViewById(kepadId[i]).setOnClickListener(CustomView.this);
		}
	}

	/**
	 * Routes every click registered with this listener by view id: question tabs switch questions,
	 * keypad keys edit the active field, and submitTap, showFeedback and the hint views step
	 * through the check and hint states.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		 // Opens question 1. The order matters: hideandReset must run before the tab is marked as
		 // selected, and setEnableDisable resets the earlier open tabs before this one is
		 // highlighted.
		 case R.id.quesTaplay1:
			findViewById(R.id.showFeedback).setVisibility(View.VISIBLE);
			quesNo = 0;
			quesnumber[quesNo] = 1;
			((TextView)findViewById(R.id.showFeedback)).setText(setFeedBackText(quesNo));
			hideandReset(quesNo, 1);
			setEnableDisable(quesNo);
			findViewById(selectedId[quesNo]).setVisibility(View.VISIBLE);
			findViewById(activeId[quesNo]).setVisibility(View.INVISIBLE);
			((TextView)findViewById(quesId[quesNo])).setTextColor(Color.parseColor("#ffffff"));
			findViewById(R.id.thermometerLine).clearAnimation();
			// The five tab cases pass the same arguments to scaleAnimation except the fourth float
			// (1.0, 1.24, 1.67, 0.9, 1.23 for questions 1 to 5).
			viewAnimation.scaleAnimation(
					findViewById(R.id.thermometerLine),
					1.0f,1.0f,0.0f,1.0f,
					1.0f, 1.0f, 0.0f, 0.0f, 500,
					100);
			break;
		// Questions 2 and 4 use thermometer image 2, and questions 1, 3 and 5 use image 1.
		case R.id.quesTaplay2:
			findViewById(R.id.showFeedback).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.showFeedback)).setText(setFeedBackText(1));
			quesNo = 1;
			quesnumber[quesNo]=1;
			hideandReset(quesNo, 2);
			setEnableDisable(quesNo);
			findViewById(selectedId[quesNo]).setVisibility(View.VISIBLE);
			findViewById(activeId[quesNo]).setVisibility(View.INVISIBLE);
			((TextView)findViewById(quesId[quesNo])).setTextColor(Color.parseColor("#ffffff"));
			findViewById(R.id.thermometerLine).clearAnimation();
			viewAnimation.scaleAnimation(
					findViewById(R.id.thermometerLine),
					1.0f,1.0f,0.0f,1.24f,
					1.0f, 1.0f, 0.0f, 0.0f, 500,
					100);
			break;
		case R.id.quesTaplay3:
			findViewById(R.id.showFeedback).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.showFeedback)).setText(setFeedBackText(2));
			quesNo = 2;
			quesnumber[quesNo]=1;
			hideandReset(2, 1);
			setEnableDisable(quesNo);
			findViewById(selectedId[quesNo]).setVisibility(View.VISIBLE);
			findViewById(activeId[quesNo]).setVisibility(View.INVISIBLE);
			((TextView)findViewById(quesId[quesNo])).setTextColor(Color.parseColor("#ffffff"));
			viewAnimation.scaleAnimation(
					findViewById(R.id.thermometerLine),
					1.0f,1.0f,0.0f,1.67f,
					1.0f, 1.0f, 0.0f, 0.0f, 500,
					100);
			break;
		case R.id.quesTaplay4:
			findViewById(R.id.showFeedback).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.showFeedback)).setText(setFeedBackText(3));
			quesNo = 3;
			quesnumber[quesNo]=1;
			hideandReset(3, 2);
			setEnableDisable(quesNo);
			findViewById(selectedId[quesNo]).setVisibility(View.VISIBLE);
			findViewById(activeId[quesNo]).setVisibility(View.INVISIBLE);
			((TextView)findViewById(quesId[quesNo])).setTextColor(Color.parseColor("#ffffff"));
			findViewById(R.id.thermometerLine).clearAnimation();
			viewAnimation.scaleAnimation(
					findViewById(R.id.thermometerLine),
					1.0f,1.0f,0.0f,0.9f,
					1.0f, 1.0f, 0.0f, 0.0f, 500,
					100);
			break;
		case R.id.quesTaplay5:
			findViewById(R.id.showFeedback).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.showFeedback)).setText(setFeedBackText(4));
			quesNo = 4;
			quesnumber[quesNo]=1;
			hideandReset(4, 1);
			setEnableDisable(quesNo);
			findViewById(selectedId[quesNo]).setVisibility(View.VISIBLE);
			findViewById(activeId[quesNo]).setVisibility(View.INVISIBLE);
			((TextView)findViewById(quesId[quesNo])).setTextColor(Color.parseColor("#ffffff"));
			findViewById(R.id.thermometerLine).clearAnimation();
			viewAnimation.scaleAnimation(
					findViewById(R.id.thermometerLine),
					1.0f,1.0f,0.0f,1.23f,
					1.0f, 1.0f, 0.0f, 0.0f, 500,
					100);
			break;
		case R.id.textView0:
			setValue("0");
			break;
		case R.id.textView1:
			setValue("1");
			break;
		case R.id.textView2:
			setValue("2");
			break;
		case R.id.textView3:
			setValue("3");
			break;
		case R.id.textView4:
			setValue("4");
			break;
		case R.id.textView5:
			setValue("5");
			break;
		case R.id.textView6:
			setValue("6");
			break;
		case R.id.textView7:
			setValue("7");
			break;
		case R.id.textView8:
			setValue("8");
			break;
		case R.id.textView9:
			setValue("9");
			break;
		case R.id.textViewdot:
			setValue(".");
			break;
		// "back" is a sentinel that setValue treats as delete-last-character, not as text to
		// append.
		case R.id.backspace:
			setValue("back");
			break;
		// The first tap (label "Submit") grades the answer, relabels the button "Feedback", and
		// locks the fields and hides the keypad. The second tap shows the feedback view, disables
		// the button and unlocks the next question.
		case R.id.submitTap:
			if (SpriteHelper.isTextEqual(((TextView) findViewById(R.id.submitTap)), "submit")) {
				((TextView) findViewById(R.id.submitTap)).setText("Feedback");
				callCheckAnswer(quesNo);
				((EditText) findViewById(R.id.celciusValue)).setEnabled(false);
				((EditText) findViewById(R.id.fahrenValue)).setEnabled(false);
				findViewById(R.id.keypadLayout).setVisibility(View.GONE);
			} else if (SpriteHelper.isTextEqual(((TextView) findViewById(R.id.submitTap)),
					"Feedback")) {
				// The feedback view also gets this listener, so tapping it leads to the
				// showFeedback case below.
				findViewById(R.id.showFeedback).setVisibility(View.VISIBLE);
				findViewById(R.id.showFeedback).setOnClickListener(
						CustomView.this);
				findViewById(R.id.submitTap).setEnabled(false);
				findViewById(R.id.showFeedback).setEnabled(true);
				selectquestion(quesNo);
			}
			break;
		// Dismissing the feedback returns the question to an editable state. showfeedbackCall
		// makes the next field touch clear the old answers, and the submit button stays hidden
		// until enableSubmit finds both fields filled again.
		case R.id.showFeedback:
			findViewById(R.id.showFeedback).setVisibility(View.INVISIBLE);
			findViewById(R.id.submitTap).setEnabled(true);
			findViewById(R.id.showFeedback)
					.setEnabled(false);
			findViewById(R.id.celciusValue).setEnabled(true);
			findViewById(R.id.fahrenValue).setEnabled(true);
			showfeedbackCall=true;

			((TextView) findViewById(R.id.submitTap)).setText("Submit");
			findViewById(R.id.submitTap).setVisibility(View.INVISIBLE);
			findViewById(R.id.submitTap).setEnabled(false);
			break;
		// The hint view toggles: tapping hintTap shows it with its own listener, and tapping
		// showHint hides and disables it.
		case R.id.hintTap:
			findViewById(R.id.showHint).setVisibility(View.VISIBLE);
			findViewById(R.id.showHint).setEnabled(true);
			findViewById(R.id.showHint).setOnClickListener(
					CustomView.this);
			break;
		case R.id.showHint:
			findViewById(R.id.showHint).setEnabled(false);
			findViewById(R.id.showHint).setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * Draws the deactivated tab image for every question not yet opened. When the given index is
	 * below 4, it also gives the next tab the active image and makes its tap area clickable.
	 * Example: after question 2 (index 1), tab index 2 is unlocked. After question 5 (index 4),
	 * nothing new is unlocked. Tab 0 is re-enabled every time.
	 */
	public void selectquestion(int quesnumber) {
		for (int j = 0; j < selectedId.length; j++) {
			if (this.quesnumber[j] == 0) {
				findViewById(activeId[j]).setBackground(
						new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_4_deactive")));
			}
		}
		if (quesnumber < 4) {
			findViewById(activeId[(quesnumber + 1)]).setBackground(
					new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_4_active")));
			findViewById(activeTapId[(quesnumber+1)]).setEnabled(true);
			findViewById(activeTapId[(quesnumber+1)]).setOnClickListener(CustomView.this);
		}
		findViewById(activeTapId[0]).setOnClickListener(CustomView.this);
		findViewById(activeTapId[0]).setEnabled(true);
	}

	/**
	 * For each question already opened, enables its tap area, hides its selected marker and shows
	 * its plain tab. It then disables the current question's tap area so it cannot be tapped again
	 * while it is active.
	 */
	public void setEnableDisable(int quesnumber) {
		for (int j = 0; j < this.quesnumber.length; j++) {
			if (this.quesnumber[j] == 1) {
				findViewById(activeTapId[j]).setEnabled(true);
				findViewById(selectedId[j]).setVisibility(View.INVISIBLE);
				findViewById(activeId[j]).setVisibility(View.VISIBLE);
			}

			findViewById(activeTapId[quesnumber]).setEnabled(false);
		}
	}

	/**
	 * Applies one keypad key to the field chosen by onFocus. With onFocus still 0, no field
	 * changes, but the cursor moves and enableSubmit still runs.
	 */
	public void setValue(String val) {
		// onFocus 101: Celsius field is being edited, 102: Fahrenheit field
		if (onFocus == 101) {
			editval1 = ((EditText) findViewById(R.id.celciusValue)).getText()
					.toString();
			((EditText) findViewById(R.id.celciusValue)).setSelection(editval1
					.length());
			// Backspace removes the last character. On an empty field it does nothing.
			if (val.equals("back")) {
				if (editval1.length() > 0) {
					StringBuilder sb = new StringBuilder(editval1);
					sb.deleteCharAt(editval1.length() - 1);
					((EditText)findViewById(R.id.celciusValue))
							.setText(sb.toString());
				}
			} else if (editval1.equals(null)) {
				((EditText)findViewById(R.id.celciusValue)).setText(val);
			} else {
				// Appends only while the field is shorter than 6 characters, so a field holds at
				// most 6. Example: "105.2" + "6" gives "105.26", and any later digit is dropped.
				if (editval1.length() < 6)
					((EditText)findViewById(R.id.celciusValue))
							.setText(editval1 + val);
			}
		} else if (onFocus == 102) {
			editval2 = ((EditText) findViewById(R.id.fahrenValue)).getText()
					.toString();
			((EditText) findViewById(R.id.fahrenValue)).setSelection(editval2
					.length());
			if (val.equals("back")) {
				if (editval2.length() > 0) {
					StringBuilder sb = new StringBuilder(editval2);
					sb.deleteCharAt(editval2.length() - 1);
					((EditText)findViewById(R.id.fahrenValue))
							.setText(sb.toString());
				}
			} else if (editval2.equals(null)) {
				((EditText)findViewById(R.id.fahrenValue)).setText(val);
			} else {
				// Same 6-character limit for the Fahrenheit field.
				if (editval2.length() < 6)
					((EditText)findViewById(R.id.fahrenValue))
							.setText(editval2 + val);
			}
		}
		((EditText) findViewById(R.id.fahrenValue)).setSelection(((EditText) findViewById(R.id.fahrenValue))
				.getText().toString().length());
		((EditText) findViewById(R.id.celciusValue)).setSelection(((EditText) findViewById(R.id.celciusValue))
				.getText().toString().length());
		// Moves both cursors to the end of their text, then re-evaluates the submit button against
		// the new contents.
		enableSubmit();
	}
}
