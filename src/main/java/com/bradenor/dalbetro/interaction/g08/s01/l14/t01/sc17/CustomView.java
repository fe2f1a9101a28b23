/*
 * Runs an interactive factorisation exercise on the expression (p + q)2 - 4pq in two steps. The
 * learner taps one of four identity options, types the values of a and b on a built-in keypad and
 * presses check, or presses show-answer to have the values filled in. The constructor inflates the
 * layout and calls loadContainer, which styles every formula, wires all listeners and ends with
 * initKeyboard; checkIdentity and showNextStep then drive progress. Progress lives in current_row
 * (1, 2, then 3 when done) and selectedIdentity. Every touch, click and focus handler keeps
 * modEditTxt, modStr and cursorPos pointing at the field that keypad input goes into. A correct
 * row locks its fields, marks them with ticks and grows the next row open with the ani height
 * animation.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{

	/**
	 * Held for creating the keypad key TextViews in createKey and for looking up system services
	 * in the listeners.
	 */
	public Context context;
	private RelativeLayout rootContainer;
	/**
	 * ani.initialize copies actualHeight into initialHeight; neither value is read when ani
	 * computes a height, which comes only from its layHeight.
	 */
	public int actualHeight;
	public int initialHeight;
	private RelativeLayout upperlayout;

	/**
	 * The four tappable option rows; RuleTouchListener compares the touched view against them to
	 * decide selectedIdentity 1 to 4.
	 */
	private RelativeLayout apb2layout,amb2layout,apbamblayout,xablayout;
	/**
	 * secondrowlayout and thirdrowlayout are grown from height 0 by ani, while their ...down
	 * partners are faded in at the same time through fadeInAnim with rows 11 and 12.
	 */
	private RelativeLayout secondrowlayout;
	private RelativeLayout secondrowlayoutdown;
	private RelativeLayout thirdrowlayout;
	private RelativeLayout thirdrowlayoutdown;
	/**
	 * Clickable at start and after each completed row, and made non-clickable by the first option
	 * pick of a row.
	 */
	private RelativeLayout keypadtoplayout;
	private RelativeLayout keypadLayout;
	
	/**
	 * Radio images of the four options; each switches between the radioOff and radioOn
	 * backgrounds.
	 */
	private ImageView apb2imgview, apbambimgview, amb2imgview,xabimgview;
	private ScrollView myScrollView;
	/**
	 * Radio image of the current choice; null means nothing has been picked since load or since
	 * the last advance. RuleTouchListener uses that null to enable the current row's fields on the
	 * first pick.
	 */
	private ImageView selRuleimgView = null;
	/**
	 * Mark image beside the chosen option; it is set in the same branch that sets
	 * selectedIdentity, so it is non-null whenever selectedIdentity is not 0, which checkIdentity
	 * relies on.
	 */
	private ImageView selWrngimgView = null;
	private ImageView apbambwrngimgView,amb2wrngimgView,apb2wrngimgView,xabwrngimgView;
	private ImageView row1aeditwrngimgView,row1beditwrngimgView;
	/**
	 * Loaded once in loadContainer and shared by every view that shows a cross, tick or radio
	 * state.
	 */
	private BitmapDrawable crossImg,tickImg,radioOff,radioOn;
	/**
	 * Keypad columns that initKeyboard fills with generated keys.
	 */
	private LinearLayout keypadCol1,keypadCol2,keypadCol3,keypadCol4;
	
	
	private TextView toptxtview;
	/**
	 * Static because the static helpers setSpannable and formatExpression use it; loadContainer
	 * loads it from the font asset before any span is built, so no styling may run before
	 * loadContainer.
	 */
	public static Typeface myTypeface;



	/**
	 * msgtxtview holds the feedback text of msglayout, the panel that animSet slides in and out.
	 */
	private TextView msgtxtview, apb2txtview, amb2txtview, apbambtxtview,xabtxtview;
	private TextView secondrowAnstextview, thirdrowAnstextview, secondExptxtview;
	/**
	 * checkBtn runs checkIdentity on release and showAnsBtn runs showNextStep; ani disables both
	 * while a row grows.
	 */
	private Button checkBtn;
	/**
	 * Pressed and resting backgrounds of the message close button.
	 */
	private BitmapDrawable msgCloseDownBtn,msgCloseNBtn;
	private RelativeLayout msglayout;
	private Button welldoneclosemsgbtn;
	private TextView row1Hinttxtview;
	private ImageView firstexpimgview,secondexpimgview;
	/**
	 * firstExpimgview is the text of the expression and firstexpimgview the rounded highlight box
	 * behind it; the names differ only in letter case.
	 */
	private TextView firstExpimgview;
	private TextView row1atxtview,row1btxtview;
	/**
	 * Row 1 answer fields; only these and the row 2 pair ever become modEditTxt, since the field
	 * listeners are attached only to these four.
	 */
	private EditText row1aedittext,row1bedittext;

	/**
	 * Explanation lines shown in rows 2 and 3; they embed the spanned apb2txt and amb2txt identity
	 * texts.
	 */
	private TextView row2identityTxt,rowthirdidentityTxt;
	private TextView row2hinttext;
	private Button showAnsBtn;
	/**
	 * Row 2 answer fields, handled like the row 1 pair while current_row is 2.
	 */
	private EditText row2aedittext,row2bedittext;
	private ImageView row2aeditwrngimgView, row2beditwrngimgView;
	private TextView row2atxtview,row2btxtview;


	public CustomView(Context context) {
		super(context);

		this.context=context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s01_l14_t01_sc16, null);

		// The inflated layout must be a child before loadContainer runs, because every
		// findViewById call there searches this view's descendants.
		this.addView(rootContainer);

		loadContainer();
		// Plays the intro clip at once; condition 1 makes its completion fade out upperlayout.
		playMyAudio(1, "cbse_g08_s01_l14_01_sc18_18", 0);
		MediaHelper.triggerRedraw();
		// When the screen is destroyed, disposeAll and releaseMainPlayer free this view's
		// resources and the shared player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}


	/**
	 * Shows or hides a view by fading its alpha and sliding it together over aninSpeed ms after
	 * startOffset ms. For msglayout, callers show it with alpha 0 to 1 while moving it from 90
	 * scaled dp below up to 0, and hide it with 1 to 0 while moving it from 0 down to 90.
	 */
	private void animSet(final View view, float frmAlpha, final float toAlpha, final int aninSpeed, int startOffset, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {

		// The alpha part gets the same duration and delay as the translation so both run in step,
		// and fill-after keeps the final alpha.
		AlphaAnimation  alphaAnim = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(view,frmAlpha,toAlpha);
		alphaAnim.setDuration(aninSpeed);
		alphaAnim.setStartOffset(startOffset);
		alphaAnim.setFillAfter(true);

		
		TranslateAnimation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnim.setDuration(aninSpeed);
		// The set is built from the translation and startOffset, handed both animations in the
		// next call and then started on the view.
		AnimationSet set = app.helpers.ViewHelper.createDelayedAnimationSet(translateAnim, startOffset, true, true);

		android.support.v4.media.CommonHelper.setFillAfterAndAddBoth(set, true, alphaAnim, translateAnim);

		view.startAnimation(set);
		// Visibility follows the target alpha once the translation ends, so a hidden panel reports
		// INVISIBLE, which is what callers test before showing or hiding it again.
		translateAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// An exact float comparison is enough because callers pass only 0 or 1.
				if (toAlpha == 1) {
					view.setVisibility(View.VISIBLE);
				}
				else {
					view.setVisibility(View.INVISIBLE);
				}
				
				
			}
		});
	}

	/**
	 * Field the keypad writes into; the field listeners, the Enter key, checkIdentity and
	 * showNextStep each set it together with modStr and cursorPos so the three stay in step.
	 */
	private EditText modEditTxt;
	private int selectedIdentity = 0; // 0 none, 1 (a + b)2, 2 (a - b)2, 3 (a + b)(a - b), 4 (x + a)(x + b)
	
	
	/**
	 * Builds a one-character span in the italic typeface over index 0 to 1 and leaves it in the
	 * static spanChar for formatExpression to read right after; var must not be empty.
	 */
	private static void setSpannable(String var) { 
		spanChar = new SpannableString(var);
		spanChar.setSpan(new CustomTypefaceSpan("sans-serif",myTypeface),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	/**
	 * Fill of the rounded boxes drawn behind the expressions being worked on.
	 */
	private int highlightColor = Color.parseColor("#F1BECF");
	/**
	 * 1 or 2 while that row is being answered and 3 after row 2 is solved, when neither
	 * checkIdentity nor showNextStep has a row branch left to run.
	 */
	private int current_row = 1;
	/**
	 * Builds the keypad: digits 0 to 9 get ids 1000 to 1009, so a key's digit is its id modulo
	 * 1000, and letters and signs take 1010 to 1014.
	 */
	private void initKeyboard() {

		LinearLayout tmpkeypadCol =keypadCol1 ;
		for(int i=0;i<10;i++) {
			
			   // The branches place digits by i modulo 4: 0, 4 and 8 go to column 1, then 1, 5 and
			   // 9 to column 2, 2 and 6 to column 3, and 3 and 7 to column 4.
			   if(i==1 || i == 5 || i== 9){
				  tmpkeypadCol = keypadCol2; 
			   }
			   else if(i== 2 || i== 6){
				   tmpkeypadCol = keypadCol3;
			   }
			   else if(i== 3 || i== 7){
				   tmpkeypadCol = keypadCol4;
			   }
			   else{
				  tmpkeypadCol = keypadCol1;  
			   }
			   
				createKey(tmpkeypadCol, (1000 + i), MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), String.valueOf(i),false);
           
			}
			// letter and sign keys
			createKey(keypadCol1, (1000 + 10), MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "p",true);
			// After p (1010, column 1) come q (1011), "-" (1012), r (1013) and "+" (1014);
			// KeypadTouchListener maps 1010 to 1013 back to their characters.
			createKey(keypadCol2, (1000 + 11), MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "q",true);
			createKey(keypadCol3, (1000 + 12), MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "-",false);
			createKey(keypadCol3, (1000 + 13), MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "r",true);
			createKey(keypadCol4, (1000 + 14), MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), "+",false);
           
		   // The backspace image comes from the layout; removing and re-adding it moves it to the
		   // end of column 4, below the generated keys.
		   ImageView bckspKey = (ImageView) findViewById(R.id.imageViewBckSp);
		   keypadCol4.removeView(bckspKey);
		   keypadCol4.addView(bckspKey);
		   bckspKey.setOnTouchListener(new KeypadTouchListener());

		// Add Back space

		BitmapDrawable bdrabl = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_01"));
		bckspKey.setBackground(bdrabl);
		bckspKey.setImageBitmap(MediaHelper.loadImage("t1_16_03"));

		// Add Enter key
		ImageView enterKey = (ImageView) findViewById(R.id.imageViewEnter);
		// The Enter key shares KeypadTouchListener, which tells it apart by its layout id.
		enterKey.setOnTouchListener(new KeypadTouchListener());

		BitmapDrawable bdrablent = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_09"));
		enterKey.setBackground(bdrablent);
		enterKey.setImageBitmap(MediaHelper.loadImage("t1_16_04"));
		// Key 1014, the plus sign, is disabled and dimmed; a disabled view does not pass touches
		// to its OnTouchListener, so this key inserts nothing.
		findViewById(1014).setEnabled(false);
		findViewById(1014).setAlpha(0.4f);

		// Row 1's first field starts as the keypad target with an empty modStr, so the first key
		// press passes the length cap.
		row1aedittext.requestFocus();
		modEditTxt = row1aedittext;
		cursorPos = modEditTxt.getSelectionStart();
		modStr = "";


	}

	/**
	 * Adds one square key of size px to a column; ids 1000 to 1002 get a top margin scaled from 10
	 * and every other key one scaled from 9.
	 */
	private void createKey(LinearLayout layout, int id, int size, int txtColor, String keyTxt, boolean italic) {
		int topMargin = MkWidgetUtil.getDpAsPerResolutionX(id < 1003 ? 10 : 9);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(0, topMargin, 0, 0);
		TextView key = new TextView(context);
		// The italic span covers only index 0 to 1, which suits the single-character labels used
		// here.
		if (italic) {
			SpannableString keySpan = new SpannableString(keyTxt);
			keySpan.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			key.setText(keySpan);
		} else {
			key.setText(keyTxt);
		}
		key.setTextColor(txtColor);
		key.setId(id);
		key.setGravity(Gravity.CENTER);
		// the minus key gets a bigger text size
		MediaHelper.setTextSize(key, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(id == 1012 ? 36 : 22));
		key.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_01")));
		// Every key gets its own instance of the shared listener class, which restores the resting
		// image on release.
		key.setOnTouchListener(new KeypadTouchListener());
		layout.addView(key, params);
	}

	// keypad key touch listener
	public class KeypadTouchListener implements OnTouchListener{

		/**
		 * Down swaps in a pressed image (Enter has its own). Up acts: Backspace deletes before
		 * cursorPos, Enter moves on or checks, and other keys insert. Returning true consumes
		 * every event so the key views do nothing else with them.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			String bkgrgrdNme = "t1_16_02";
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				if (v.getId() == R.id.imageViewEnter) {
					bkgrgrdNme = "t1_16_10";
				} else {
					bkgrgrdNme = "t1_16_02";
				}
				BitmapDrawable bdrablDwn = new BitmapDrawable(getResources(),
						MediaHelper.loadImage(bkgrgrdNme));
				v.setBackground(bdrablDwn);

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				// Any key release first slides away an open feedback panel.
				if(msglayout.getVisibility()==View.VISIBLE ){
					animSet(msglayout, 1, 0,500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
				}

				if (v.getId() == R.id.imageViewBckSp) {
					BitmapDrawable bdrableUp = new BitmapDrawable(
							getResources(), MediaHelper.loadImage("t1_16_01"));
					v.setBackground(bdrableUp);
					// Deleting only in an enabled field keeps locked, correct answers intact;
					// MediaHelper.deleteCharacter returns the new cursor position.
					if (modEditTxt.isEnabled()) {
						cursorPos = MediaHelper.deleteCharacter(modEditTxt,
								cursorPos);
						modStr = modEditTxt.getText().toString();
						// Editing a field hides its tick or cross within 1 ms, so a stale mark
						// never stays beside changed text.
						if(current_row == 1){
							if (modEditTxt == row1aedittext) {
								if(row1aeditwrngimgView.getVisibility()==View.VISIBLE){
									fadeInAnim(-1, row1aeditwrngimgView,1, 0, 1, 0);
								}
							}
							else if(modEditTxt == row1bedittext) {								
								if(row1beditwrngimgView.getVisibility()==View.VISIBLE){
									fadeInAnim(-1, row1beditwrngimgView,1, 0, 1, 0);
								}
							}
						}
						else if(current_row == 2){
							if (modEditTxt == row2aedittext) {
								if(row2aeditwrngimgView.getVisibility()==View.VISIBLE){
									fadeInAnim(-1, row2aeditwrngimgView,1, 0, 1, 0);
								}
							}
							else if(modEditTxt == row2bedittext) {								
								if(row2beditwrngimgView.getVisibility()==View.VISIBLE){
									fadeInAnim(-1, row2beditwrngimgView,1, 0, 1, 0);
								}
							}
						}
						
					}

				} else if (v.getId() == R.id.imageViewEnter) {
					BitmapDrawable bdrabl = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_09"));
					v.setBackground(bdrabl);
					// Enter on a field a that holds text moves focus to field b while b is still
					// open, and checks at once when b was already locked as correct; an empty
					// field a ignores Enter.
					if (modEditTxt == row1aedittext) {
						if(row1aedittext.getText().toString().length() > 0){
							if(!row1bedittext.isEnabled() ){
								checkIdentity();
							}
							else{
								row1bedittext.requestFocus();
								modEditTxt = row1bedittext;
								cursorPos = modEditTxt.getSelectionStart();
								modStr = modEditTxt.getText().toString();
							}
						}
						
					}				
					else if(modEditTxt == row1bedittext) {
						// Enter on field b always checks, even when b is empty.
						checkIdentity();
					}
					else if (modEditTxt == row2aedittext) {
						// Same rule as field a of row 1: move on to b while it is open, otherwise
						// check.
						if(row2aedittext.getText().toString().length() > 0){
							if(row2bedittext.isEnabled()){
								row2bedittext.requestFocus();
								modEditTxt = row2bedittext;
								cursorPos = modEditTxt.getSelectionStart();
								modStr = modEditTxt.getText().toString();
							}
							else{
								checkIdentity();
							}
						}
						
					}				
					else if(modEditTxt == row2bedittext) {
						checkIdentity();
					}
					
					
				} else {
					BitmapDrawable bdrablUp = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_01"));
					v.setBackground(bdrablUp);
					// Caps each field's length: up to 2 characters when modStr already has "-" or
					// "+", otherwise 1. Example: "" takes "p", and "p" then blocks more; "-" takes
					// "q" to give "-q", which then blocks. A blocked press only refreshes modStr.
					if (((modStr.contains("-") || modStr.contains("+")) ? modStr.length() >= 2 : modStr.length() >= 1)) {
						modStr = modEditTxt.getText().toString();
					} else {
						if (v.getId() == (1000 + 10)) {
							cursorPos = MediaHelper.insertText(modEditTxt,"p", cursorPos);
						} else if (v.getId() == (1000 + 11)) {
							cursorPos = MediaHelper.insertText(modEditTxt,"q", cursorPos);
						} else if (v.getId() == (1000 + 12)) {
							cursorPos = MediaHelper.insertText(modEditTxt, "-",cursorPos);
						}  else if (v.getId() == (1000 + 13)) {
							cursorPos = MediaHelper.insertText(modEditTxt, "r",cursorPos);
						} else {
							// Fallback for the digit keys: id 1007 modulo 1000 inserts "7";
							// insertText returns the new cursor position.
							cursorPos = MediaHelper.insertText(modEditTxt, String.valueOf(v.getId() % 1000),cursorPos);
						}
						modStr = modEditTxt.getText().toString();
					}
				}
				// formatExpression rebuilds the text, which resets the selection, so the cursor is
				// moved back to the end straight after.
				formatExpression(modEditTxt);
				modEditTxt.setSelection(modEditTxt.getText().length());
			}
			return true;
		}

	}

	/**
	 * Touching an answer field makes it the keypad target without the soft keyboard. Returning
	 * true skips the EditText's own touch handling, so cursorPos is read from the field's existing
	 * selection.
	 */
	public class MyEditTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Stops the scroll view from taking over the gesture while a field is pressed;
			// ACTION_UP releases it again.
			v.getParent().requestDisallowInterceptTouchEvent(true);
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				v.requestFocus();
				// The soft keyboard is hidden because all input comes from the built-in keypad.
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// Pressed look: the etTxtDownClr stroke on the fill.
				drawRectWithStroke(v, Color.parseColor("#FFFFFF"), etTxtDownClr, 1, highlighBoxRound);
				break;
			case MotionEvent.ACTION_UP:
				// The pressed drawable is replaced at once by the resting one, so the field ends
				// with the etTxtNormStrkClr stroke.
				drawRectWithStroke(v, Color.parseColor("#FFFFFF"), etTxtDownClr, 1, highlighBoxRound);
				drawRectWithStroke(v, etTxtNormClr, etTxtNormStrkClr, 1, highlighBoxRound);
				v.getParent().requestDisallowInterceptTouchEvent(false);
				if(msglayout.getVisibility()==View.VISIBLE ){
					animSet(msglayout, 1, 0,500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
				}
				
				EditText edTxt = (EditText) v;
				cursorPos = edTxt.getSelectionStart();
				modEditTxt = edTxt;
				modStr = modEditTxt.getText().toString();
				// hide the result marks of the values
				if(row1aeditwrngimgView.getVisibility()==View.VISIBLE){
					fadeInAnim(-1, row1aeditwrngimgView, 1, 0, 1, 0);
				}
				if(row1beditwrngimgView.getVisibility()==View.VISIBLE){
					fadeInAnim(-1, row1beditwrngimgView, 1, 0, 1, 0);
				}
				
				if(row2aeditwrngimgView.getVisibility()==View.VISIBLE){
					fadeInAnim(-1, row2aeditwrngimgView, 1, 0, 1, 0);
				}
				if(row2beditwrngimgView.getVisibility()==View.VISIBLE){
					fadeInAnim(-1, row2beditwrngimgView, 1, 0, 1, 0);
				}
				break;
			}
			return true;
		}
	}

	/**
	 * Keeps the keypad target in step when a field gains focus by code, as after requestFocus in
	 * initKeyboard and checkIdentity; losing focus changes nothing, so input still goes to the
	 * last field.
	 */
	public class EditTextFocusChangeListner implements OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			if (hasFocus && v != null) {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				EditText edTxt = (EditText) v;
				cursorPos = edTxt.getSelectionStart();
				modEditTxt = edTxt;
				modStr = modEditTxt.getText().toString();
			}
		}
	}

	/**
	 * Same retargeting as the focus listener, run on a click.
	 */
	public class EditTextClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			v.requestFocus();
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			EditText edTxt = (EditText) v;
			cursorPos = edTxt.getSelectionStart();
			modEditTxt = edTxt;
			modStr = modEditTxt.getText().toString();
		}
	} 

	/**
	 * Close button of the feedback panel: swaps its pressed image and on release slides the panel
	 * down 90 scaled dp while fading it out.
	 */
	public class CloseMsgTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.setBackground(msgCloseDownBtn);
				break;
			case MotionEvent.ACTION_UP:
				v.setBackground(msgCloseNBtn);
				if(msglayout.getVisibility()==View.VISIBLE ){
					animSet(msglayout, 1, 0,500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
				}
				break;
			}
			return true;
		}
	}

	/**
	 * Corner radius for the field borders and the highlight boxes.
	 */
	private int highlighBoxRound = MkWidgetUtil.getDpAsPerResolutionX(4);
	/**
	 * Replaces v's background with a new shape of the fill colour and a stroke; the radius is set
	 * only when positive.
	 */
	private void drawRectWithStroke(View v, int fill, int strkColor, int strkWidth, int round) {
		GradientDrawable gradientDrawable = EditTextUtil.createShape(fill, 0);
		if (round > 0) {
			gradientDrawable.setCornerRadius(round);
		}
		gradientDrawable.setStroke(strkWidth, strkColor);
		v.setBackground(gradientDrawable);
	}
	
	/**
	 * Field colours: resting fill and stroke, plus the stroke shown while the field is touched.
	 */
	private int etTxtNormClr = Color.parseColor("#FFFFFF");
	private int etTxtNormStrkClr = Color.parseColor("#616161");
	private int etTxtDownClr = Color.parseColor("#278df3");
	/**
	 * Radius and fill used for the buttons and hint boxes.
	 */
	private int textRound = MkWidgetUtil.getDpAsPerResolutionX(16);
	private int textBackColor = Color.parseColor("#8f8f8f");
	/**
	 * Like drawRectWithStroke, but with no stroke and the radius always set.
	 */
	private void drawRoundRect(View v, int fill, int round) {
		GradientDrawable gradientDrawable = EditTextUtil.createShape(fill, 0);
		gradientDrawable.setCornerRadius(round);
		v.setBackground(gradientDrawable);
	}

	 /**
	  * The check and show-answer buttons act on ACTION_UP; returning false lets the Button's own
	  * touch handling run as well.
	  */
	 public class MyButtonTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Show-answer gets the pressed fill and text colour; check gets a pressed fill
				// with a matching stroke.
				if(v==showAnsBtn){
					showAnsBtn.setTextColor(Color.parseColor("#FFFFFF"));
					drawRoundRect(v, Color.parseColor("#42A5F5"), textRound);			
				}else{
					drawRectWithStroke(v, Color.parseColor("#317534"), Color.parseColor("#275E2A"), 2, textRound);
				}
				
				break;
			case MotionEvent.ACTION_UP:
				if(v==showAnsBtn){
					showAnsBtn.setTextColor(Color.parseColor("#383838"));
					drawRoundRect(v, Color.parseColor("#FFFFFF"), textRound);
					showNextStep();
				}else{
					drawRectWithStroke(v, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);
					checkIdentity();	
				}
				
				break;
			}
			return false;
		}

	}
	
	/**
	 * Picks one of the four identity options and, on the first pick of a row, opens that row's
	 * fields.
	 */
	public class RuleTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Pressing clears the old radio so only the new one shows as on after release.
				if(selRuleimgView != null) {
					selRuleimgView.setBackground(radioOff);
				}
				break;
				
			case MotionEvent.ACTION_UP: {
				if(msglayout.getVisibility()==View.VISIBLE ){
					animSet(msglayout, 1, 0,500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
				}
				// Hides the mark beside the previous choice over 100 ms.
				if (selWrngimgView != null && selWrngimgView.getVisibility() == View.VISIBLE) {
					fadeInAnim(-1, selWrngimgView, 1, 0, 100, 0);
				}
				// The first pick after load or after an advance enables the current row's fields
				// at full opacity and makes keypadtoplayout non-clickable; later picks skip this.
				if(selRuleimgView == null) {
					keypadtoplayout.setClickable(false);
					
					if (current_row == 1) {
						row1aedittext.setAlpha(1);
						row1aedittext.setEnabled(true);
						row1bedittext.setAlpha(1);
						row1bedittext.setEnabled(true);
					}
					else if(current_row == 2){
						row2aedittext.setAlpha(1);
						row2aedittext.setEnabled(true);
						row2bedittext.setAlpha(1);
						row2bedittext.setEnabled(true);
						
					}
				}
				// The tapped row sets its radio, its mark view and selectedIdentity 1 to 4,
				// matching the codes noted on selectedIdentity; any other view returns false here.
				if(v==apb2layout){
					apb2imgview.setBackground(radioOn);
					selRuleimgView = apb2imgview;
					selWrngimgView = apb2wrngimgView;
					selectedIdentity = 1;
				}else if(v==amb2layout){
					amb2imgview.setBackground(radioOn);
					selRuleimgView = amb2imgview;
					selWrngimgView = amb2wrngimgView;
					selectedIdentity = 2;
				}else if(v==apbamblayout){
					apbambimgview.setBackground(radioOn);
					selRuleimgView = apbambimgview;
					selWrngimgView = apbambwrngimgView;
					selectedIdentity = 3;
				}else if(v==xablayout){
					xabimgview.setBackground(radioOn);
					selRuleimgView = xabimgview;
					selWrngimgView = xabwrngimgView;
					selectedIdentity = 4;
				} else {
					return false;
				}
			}
			break;
			}
			return false;
		}

	}
	
	/**
	 * Checks the current row and returns true only when it was fully right, after advancing. Row 1
	 * needs option 1, (a + b)2, with a = p and b = q; row 2 needs option 2, (a - b)2, with the
	 * same values; letter case is ignored.
	 */
	private boolean checkIdentity() {     
		boolean ret=false;
		// With no option chosen only the message is shown, sliding up from 90 scaled dp.
		if(selectedIdentity == 0) {	
			msgtxtview.setText("You have not selected any identity.");
			if(msglayout.getVisibility()==View.INVISIBLE ){
				animSet(msglayout, 0,1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
			}
		} else if(current_row == 1) {
			String rowa =row1aedittext.getText().toString();
			String rowb =row1bedittext.getText().toString();
			if(selectedIdentity ==1 && rowa.equalsIgnoreCase("p") && rowb.equalsIgnoreCase("q") ){
				//	row 2 active
				ani animation = new ani(secondrowlayout, MkWidgetUtil.getDpAsPerResolutionX(366));
				secondrowlayout.startAnimation(animation);
				fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);
				row1Hinttxtview.setVisibility(View.INVISIBLE);
	// show ticks on both values
					row1aeditwrngimgView.setBackground(tickImg);row1beditwrngimgView.setBackground(tickImg);
					if(row1aeditwrngimgView.getVisibility()==View.INVISIBLE){
						fadeInAnim(-1, row1aeditwrngimgView, 0, 1, 100, 0);
						row1aeditwrngimgView.clearFocus();
					}
					if(row1beditwrngimgView.getVisibility()==View.INVISIBLE){
						fadeInAnim(-1, row1beditwrngimgView, 0, 1, 100, 0);
						row1beditwrngimgView.clearFocus();
						row1beditwrngimgView.setFocusable(false);
					}
					
				

				// Locks row 1 and makes field a of row 2 the keypad target.
				row1aedittext.setEnabled(false);
				row1btxtview.setEnabled(false);
				row1aedittext.setFocusable(false);
				row1bedittext.setFocusable(false);
				row1aedittext.setFocusableInTouchMode(false);
				row1bedittext.setFocusableInTouchMode(false);

				row1aedittext.setClickable(false);
				row1btxtview.setClickable(false);

				row2aedittext.requestFocus();
				modEditTxt = row2aedittext;
				cursorPos = modEditTxt.getSelectionStart();
				modStr = modEditTxt.getText().toString();
				// Advancing clears selectedIdentity, so row 2 needs a fresh pick.
				current_row = 2;
				selectedIdentity= 0;
				ret = true;
			}
			else{
				// On a wrong answer the option gets a tick if it is the right identity and a cross
				// otherwise; selWrngimgView is set because selectedIdentity is not 0 here.
				if(selectedIdentity ==1){

					selWrngimgView.setBackground(tickImg);
					fadeInAnim(-1, selWrngimgView, 0, 1, 100, 0);
				}
				else{
					selWrngimgView.setBackground(crossImg);
					fadeInAnim(-1, selWrngimgView, 0, 1, 100, 0);
				}
				
				// Each open field is judged alone: a correct value gets a tick and is locked so it
				// survives the retry, a wrong non-empty value gets a cross, and an empty one gets
				// no mark. Example: option 1 with a = "p", b = "r" ticks the option and a, locks
				// a, crosses b and moves focus to b.
				if(row1aedittext.isEnabled()){
					if(rowa.equalsIgnoreCase("p")){
						row1aeditwrngimgView.setBackground(tickImg);
						fadeInAnim(-1, row1aeditwrngimgView, 0, 1, 100, 0);
						row1aedittext.setEnabled(false);
						row1aedittext.setFocusable(false);
						row1aedittext.setFocusableInTouchMode(false);
						row1aedittext.setClickable(false);
					}
					else if(rowa.length()>0){
						row1aeditwrngimgView.setBackground(crossImg);
						fadeInAnim(-1, row1aeditwrngimgView, 0, 1, 100, 0);
					}
				}
				if(row1bedittext.isEnabled()){
					if(rowb.equalsIgnoreCase("q")){
						row1beditwrngimgView.setBackground(tickImg);
						fadeInAnim(-1, row1beditwrngimgView, 0, 1, 100, 0);
						row1bedittext.setEnabled(false);
						row1bedittext.setFocusable(false);
						row1bedittext.setFocusableInTouchMode(false);
						row1bedittext.setClickable(false);
					}
					else if(rowb.length()>0){
						row1beditwrngimgView.setBackground(crossImg);
						fadeInAnim(-1, row1beditwrngimgView, 0, 1, 100, 0);
					}
				}
//				check empty
				msgtxtview.setText("This is not correct.");
				// The default failure text is replaced only when the right identity was picked and
				// both fields are empty.
				if(selectedIdentity ==1 && rowa.equals("")&& rowb.equals("")){
					msgtxtview.setText("You have not entered the values of the variables of the identity.");
				}
				if(msglayout.getVisibility()==View.INVISIBLE ){
					animSet(msglayout, 0,1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
				}	
				// Focus goes to the first field still open, with the cursor at the end of its
				// text.
				if(row1aedittext.isEnabled()){
					row1aedittext.requestFocus();
					modEditTxt = row1aedittext;
					modStr = modEditTxt.getText().toString();
					cursorPos = modStr.length();
				}
				else if(row1bedittext.isEnabled()){
					row1bedittext.requestFocus();
					modEditTxt = row1bedittext;
					modStr = modEditTxt.getText().toString();
					cursorPos = modStr.length();
				}				
			}
		}
		else if(current_row == 2) {
			// Row 2 follows the row 1 rules, with option 2 as the right identity.
			String rowa =row2aedittext.getText().toString();
			String rowb =row2bedittext.getText().toString();
			if(selectedIdentity ==2 && rowa.equalsIgnoreCase("p") && rowb.equalsIgnoreCase("q") ){
				//	row 3 active
				
				ani animation = new ani(thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(130));
				// Grows row 3 to 130 scaled dp over 600 ms. fadeInAnim with row 12 ends after 400
				// + 500 = 900 ms, later than ani re-enables the buttons, so check and show-answer
				// end disabled and faded out.
				thirdrowlayout.startAnimation(animation);
				fadeInAnim(12, thirdrowlayoutdown, 0, 1, 500, 400);

				row2hinttext.setVisibility(View.INVISIBLE);
			
				row2aeditwrngimgView.setBackground(tickImg);
				row2beditwrngimgView.setBackground(tickImg);
				if(row2aeditwrngimgView.getVisibility() == View.INVISIBLE){
					fadeInAnim(-1, row2aeditwrngimgView, 0, 1, 100, 0);
					row2aeditwrngimgView.setFocusable(false);
				}
				if(row2beditwrngimgView.getVisibility() == View.INVISIBLE){
					fadeInAnim(-1, row2beditwrngimgView, 0, 1, 100, 0);
					row2beditwrngimgView.setFocusable(false);
				}
				

				// Locks row 2; no new keypad target is set because no row follows.
				row2aedittext.setEnabled(false);
				row2btxtview.setEnabled(false);
				row2aedittext.setFocusable(false);
				row2bedittext.setFocusable(false);
				row2aedittext.setFocusableInTouchMode(false);
				row2bedittext.setFocusableInTouchMode(false);

				row2aedittext.setClickable(false);
				row2bedittext.setClickable(false);

				current_row = 3;
				selectedIdentity= 0;
				ret = true;
			}
			else{
				if(selectedIdentity ==2){
					selWrngimgView.setBackground(tickImg);
					fadeInAnim(-1, selWrngimgView, 0, 1, 100, 0);
				}
				else{
					selWrngimgView.setBackground(crossImg);
					fadeInAnim(-1, selWrngimgView, 0, 1, 100, 0);
				}
				
				if(row2aedittext.isEnabled()){
					if(rowa.equalsIgnoreCase("p")){
						row2aeditwrngimgView.setBackground(tickImg);
						fadeInAnim(-1, row2aeditwrngimgView, 0, 1, 100, 0);
						row2aedittext.setEnabled(false);
						row2aedittext.setFocusable(false);
						row2aedittext.setFocusableInTouchMode(false);
						row2aedittext.setClickable(false);
					}
					else if(rowa.length()>0){
						row2aeditwrngimgView.setBackground(crossImg);
						fadeInAnim(-1, row2aeditwrngimgView, 0, 1, 100, 0);
					}
				}
				if(row2bedittext.isEnabled()){
					if(rowb.equalsIgnoreCase("q")){
						row2beditwrngimgView.setBackground(tickImg);
						fadeInAnim(-1, row2beditwrngimgView, 0, 1, 100, 0);
						row2bedittext.setEnabled(false);
						row2bedittext.setFocusable(false);
						row2bedittext.setFocusableInTouchMode(false);
						row2bedittext.setClickable(false);
					}
					else if(rowb.length()>0){
						row2beditwrngimgView.setBackground(crossImg);
						fadeInAnim(-1, row2beditwrngimgView, 0, 1, 100, 0);
					}
				}
				//check empty
				msgtxtview.setText("This is not correct.");
				if(selectedIdentity ==2 && rowa.equals("")&& rowb.equals("")){
					msgtxtview.setText("You have not entered the values of the variables of the identity.");
				}
				if(msglayout.getVisibility()==View.INVISIBLE ){
					animSet(msglayout, 0,1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0);
				}
				
				if(row2aedittext.isEnabled()){
					row2aedittext.requestFocus();
					modEditTxt = row2aedittext;
					modStr = modEditTxt.getText().toString();
					cursorPos = modStr.length();
				}
				else if(row2bedittext.isEnabled()){
					row2bedittext.requestFocus();
					modEditTxt = row2bedittext;
					modStr = modEditTxt.getText().toString();
					cursorPos = modStr.length();
				}				
			}
		}
		
		// A success resets the radio and clears selRuleimgView, so the next option tap opens the
		// new row's fields.
		if(ret){
			if(selRuleimgView != null) {
				selRuleimgView.setBackground(radioOff);
			}
			keypadtoplayout.setClickable(true);
			selRuleimgView = null;
		}
		
		return ret;
	}
	
	/**
	 * Shows the answer for the current row and advances as a correct check does: hides the message
	 * and value marks, ticks the right option, fills in p and q, locks the row and moves
	 * current_row on. At row 3 only the message and radio reset run.
	 */
	private void showNextStep() {
		
		if(msglayout.getVisibility()==View.VISIBLE ){
			animSet(msglayout, 1, 0,500, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(90));
		}
	
		if(current_row == 1) {
			if(row1aeditwrngimgView.getVisibility() == View.VISIBLE){
				fadeInAnim(-1, row1aeditwrngimgView, 1, 0, 1, 0);
			}
			if(row1beditwrngimgView.getVisibility() == View.VISIBLE){
				fadeInAnim(-1, row1beditwrngimgView, 1, 0, 1, 0);
			}
		
			// Only the first visible mark among the three other options is hidden, tested in this
			// order.
			if(amb2wrngimgView.getVisibility()==View.VISIBLE){
				fadeInAnim(-1, amb2wrngimgView, 1, 0, 100, 0);
			}
			else if(apbambwrngimgView.getVisibility()==View.VISIBLE){
				fadeInAnim(-1, apbambwrngimgView, 1, 0, 100, 0);
			} 
			else if(xabwrngimgView.getVisibility()==View.VISIBLE){
				fadeInAnim(-1, xabwrngimgView, 1, 0, 100, 0);
			} 
			
			// The right option always gets a tick; selWrngimgView is pointed at it only when that
			// mark was not already visible.
			apb2wrngimgView.setBackground(tickImg);
			if(apb2wrngimgView.getVisibility()==View.INVISIBLE){
				fadeInAnim(-1, apb2wrngimgView, 0, 1, 100, 0);
				selWrngimgView = apb2wrngimgView;
			}
			
			
			//	row 2 active
			ani animation = new ani(secondrowlayout, MkWidgetUtil.getDpAsPerResolutionX(366));
			secondrowlayout.startAnimation(animation);
			fadeInAnim(11, secondrowlayoutdown, 0, 1, 500, 400);
			row1Hinttxtview.setVisibility(View.INVISIBLE);
			
			// The expected values are styled here because setText bypasses the keypad path that
			// calls formatExpression.
			row1aedittext.setText("p");
			row1bedittext.setText("q");
			formatExpression(row1aedittext);
			formatExpression(row1bedittext);
			row1aedittext.setEnabled(false);
			row1btxtview.setEnabled(false);
			row1aedittext.setFocusable(false);
			row1bedittext.setFocusable(false);
			row1aedittext.setFocusableInTouchMode(false);
			row1bedittext.setFocusableInTouchMode(false);

			row1aedittext.setClickable(false);
			row1bedittext.setClickable(false);

			// Field a of row 2 becomes the keypad target without a focus request.
			modEditTxt = row2aedittext;
			cursorPos = modEditTxt.getSelectionStart();
			modStr = modEditTxt.getText().toString();
			current_row = 2;			
		}
		
		else if(current_row == 2) {
			if(row2aeditwrngimgView.getVisibility() == View.VISIBLE){
				fadeInAnim(-1, row2aeditwrngimgView, 1, 0, 1, 0);
			}
			if(row2beditwrngimgView.getVisibility() == View.VISIBLE){
				fadeInAnim(-1, row2beditwrngimgView, 1, 0, 1, 0);
			}
		
			// Row 2 mirrors row 1, with option 2, (a - b)2, as the right one.
			if(apb2wrngimgView.getVisibility()==View.VISIBLE){
				fadeInAnim(-1, apb2wrngimgView, 1, 0, 100, 0);
			}
			else if(apbambwrngimgView.getVisibility()==View.VISIBLE){
				fadeInAnim(-1, apbambwrngimgView, 1, 0, 100, 0);
			} 
			else if(xabwrngimgView.getVisibility()==View.VISIBLE){
				fadeInAnim(-1, xabwrngimgView, 1, 0, 100, 0);
			} 
			
			amb2wrngimgView.setBackground(tickImg);
			if(amb2wrngimgView.getVisibility()==View.INVISIBLE){
				fadeInAnim(-1, amb2wrngimgView, 0, 1, 100, 0);
				selWrngimgView = amb2wrngimgView;
			}
			
			
			//	row 3 active
			
			ani animation = new ani(thirdrowlayout, MkWidgetUtil.getDpAsPerResolutionX(130));
			thirdrowlayout.startAnimation(animation);
			fadeInAnim(12, thirdrowlayoutdown, 0, 1, 500, 400);

			row2hinttext.setVisibility(View.INVISIBLE);
				
			row2aedittext.setText("p");
			row2bedittext.setText("q");
			formatExpression(row2aedittext);
			formatExpression(row2bedittext);
			row2aedittext.setEnabled(false);
			row2btxtview.setEnabled(false);
			row2aedittext.setFocusable(false);
			row2bedittext.setFocusable(false);
			row2aedittext.setFocusableInTouchMode(false);
			row2bedittext.setFocusableInTouchMode(false);

			row2aedittext.setClickable(false);
			row2bedittext.setClickable(false);

			current_row = 3;	
		}
		
		// Same radio reset as after a correct check.
		if(selRuleimgView != null) {
			selRuleimgView.setBackground(radioOff);
		}
		keypadtoplayout.setClickable(true);
		selRuleimgView = null;
	}
	
	/**
	 * Grows a row layout from height 0 to layHeight: at interpolated time 0.5 a 366 px target is
	 * 183 px. The row's layout params are cast to LinearLayout.LayoutParams, so its parent must be
	 * a LinearLayout.
	 */
	public class ani extends Animation implements
	Animation.AnimationListener {

		public RelativeLayout ril1;
		public int layHeight;


		public ani(RelativeLayout ril1, int layHeight) {
			this.ril1 = ril1;
			this.layHeight = layHeight;
		}

		@Override
		public void applyTransformation(float interpolatedTime,
				Transformation t) {

			int newHeight = 0;
			// Growth is linear because initialize installs a LinearInterpolator.
			newHeight = (int) (layHeight * interpolatedTime);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ril1
					.getLayoutParams();

			layoutParams.height = newHeight;
			// Setting the params on every frame drives a new measure and layout of the row.
			ril1.setLayoutParams(layoutParams);

			ril1.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);

			// Sets 600 ms, keeps the final height through fill-after and registers this object as
			// its own listener.
			initialHeight = actualHeight;
			this.setDuration(600);
			this.setFillAfter(true);
			this.setInterpolator(new LinearInterpolator());
			this.setAnimationListener(this);

		}

		/**
		 * Tells the framework that this animation changes the view's bounds.
		 */
		@Override
		public boolean willChangeBounds() {
			return true;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			
			// Both buttons are disabled while the row grows, so no check or answer runs
			// mid-animation.
			showAnsBtn.setEnabled(false);
			checkBtn.setEnabled(false);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			
			showAnsBtn.setEnabled(true);
			checkBtn.setEnabled(true);
			
			// Scrolling is posted so it runs after the layout pass of the final height, bringing
			// the new row into view.
			myScrollView.post(new Runnable() {
                	                	
                @Override
                public void run() {
                	myScrollView.smoothScrollTo(0, myScrollView.getBottom());
                	
                }
        });
			
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}
	
	
	
	/**
	 * Looks up every view, builds the styled formula texts, sets backgrounds and attaches the
	 * listeners.
	 */
	private void loadContainer(){
		findViewById(R.id.imageView1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
		findViewById(R.id.imageView2).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
		findViewById(R.id.imageView3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_08")));
		
		// Used below to hide the soft keyboard for each answer field.
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		radioOn = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_11"));
		radioOff = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_12"));

		crossImg = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_05"));
		tickImg = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_06"));

		keypadtoplayout = (RelativeLayout)findViewById(R.id.keypadtoplayout);
		keypadtoplayout.setClickable(true);
		keypadLayout = (RelativeLayout)findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_16_13")));
		keypadCol1 = (LinearLayout)findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout)findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout)findViewById(R.id.keypadCol3);
		keypadCol4 = (LinearLayout)findViewById(R.id.keypadCol4);
		// italic font for the variables
		myTypeface = Typeface.createFromAsset(getResources().getAssets(),"font/Dustismo_Roman_Italic.ttf");

		// Indices follow the text: in "Factorise (p + q)2 - 4pq" index 11 is p, 15 is q, 17 the
		// exponent 2, and 22 to the end is "pq".
		SpannableString firstExpimgCont = new SpannableString("Factorise (p + q)2 - 4pq");
		firstExpimgCont.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		// Each ViewHelper.setSuperscriptSpan call is passed an italic span and the letter's range,
		// and its result is set on the exponent that follows, which RelativeSizeSpan then shrinks
		// to 0.75.
		firstExpimgCont.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(firstExpimgCont,new CustomTypefaceSpan("sans-serif", myTypeface),15, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 17, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstExpimgCont.setSpan(new RelativeSizeSpan(0.75f), 17, 18,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstExpimgCont.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),22, firstExpimgCont.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		toptxtview = (TextView) findViewById(R.id.toptxtview);

		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msglayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_13_11")));
		msgtxtview = (TextView) findViewById(R.id.msgtxtview);
		welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
		welldoneclosemsgbtn.setOnTouchListener(new CloseMsgTouchListener());
		msgCloseDownBtn = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_16"));
		msgCloseNBtn = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_15"));
		welldoneclosemsgbtn.setBackground(msgCloseNBtn);

		//--------------------------------Rule

		SpannableString apb2txt = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(toptxtview,firstExpimgCont,"(a + b)2 = a2 + 2ab + b2");

		// In "(a + b)2 = a2 + 2ab + b2", index 1 is a, 5 is b, 7 the first exponent, 11 and 12 are
		// a2, 17 to 18 are "ab", and 22 and 23 are b2.
		apb2txt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		apb2txt.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(apb2txt,new CustomTypefaceSpan("sans-serif", myTypeface),5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		apb2txt.setSpan(new RelativeSizeSpan(0.75f), 7, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		apb2txt.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(apb2txt,new CustomTypefaceSpan("sans-serif", myTypeface),11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		apb2txt.setSpan(new RelativeSizeSpan(0.75f), 12, 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		apb2txt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		apb2txt.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(apb2txt,new CustomTypefaceSpan("sans-serif", myTypeface),22, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 23, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, apb2txt, 23, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		apb2layout = (RelativeLayout)findViewById(R.id.apb2layout);
		apb2layout.setOnTouchListener(new RuleTouchListener());
		apb2imgview = (ImageView) findViewById(R.id.apb2imgview);
		apb2imgview.setBackground(radioOff);
		apb2txtview = (TextView) findViewById(R.id.apb2txtview);
		// Each setTextAndStartSpannable call is passed a view with the text built just before it,
		// plus a new string whose returned spannable is styled next; the last one, xabtxt, is set
		// with setText directly.
		SpannableString amb2txt = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(apb2txtview,apb2txt,"(a - b)2 = a2 - 2ab + b2");
		// "(a - b)2 = a2 - 2ab + b2" has the same layout as the first identity, so the same
		// indices apply.
		amb2txt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		amb2txt.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(amb2txt,new CustomTypefaceSpan("sans-serif", myTypeface),5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		amb2txt.setSpan(new RelativeSizeSpan(0.75f), 7, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		amb2txt.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(amb2txt,new CustomTypefaceSpan("sans-serif", myTypeface),11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		amb2txt.setSpan(new RelativeSizeSpan(0.75f), 12, 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		amb2txt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		amb2txt.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(amb2txt,new CustomTypefaceSpan("sans-serif", myTypeface),22, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 23, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, amb2txt, 23, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		//------------

		amb2layout = (RelativeLayout)findViewById(R.id.amb2layout);
		amb2layout.setOnTouchListener(new RuleTouchListener());
		amb2imgview = (ImageView) findViewById(R.id.amb2imgview);
		amb2imgview.setBackground(radioOff);
		amb2txtview = (TextView) findViewById(R.id.amb2txtview);
		SpannableString apbambtxt = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(amb2txtview,amb2txt,"(a + b) (a - b) = a2 - b2");
		// In "(a + b) (a - b) = a2 - b2", the letters sit at 1, 5, 9 and 13, and the squares at 18
		// to 19 and 23 to 24.
		apbambtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		apbambtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		apbambtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		apbambtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		apbambtxt.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(apbambtxt,new CustomTypefaceSpan("sans-serif", myTypeface),18, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 19, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		apbambtxt.setSpan(new RelativeSizeSpan(0.75f), 19, 20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		apbambtxt.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(apbambtxt,new CustomTypefaceSpan("sans-serif", myTypeface),23, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 24, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, apbambtxt, 24, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		//------------

		apbamblayout = (RelativeLayout)findViewById(R.id.apbamblayout);
		apbamblayout.setOnTouchListener(new RuleTouchListener());
		apbambimgview = (ImageView) findViewById(R.id.apbambimgview);
		apbambimgview.setBackground(radioOff);
		apbambtxtview = (TextView) findViewById(R.id.apbambtxtview);
		SpannableString xabtxt = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(apbambtxtview,apbambtxt,"(x + a) (x + b) = x2 + (a + b)x + ab");
		// In "(x + a) (x + b) = x2 + (a + b)x + ab", letters sit at 1, 5, 9, 13, 24, 28, 30 and 34
		// to 35, with the exponent at 19.
		xabtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		xabtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		xabtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		xabtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		xabtxt.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(xabtxt,new CustomTypefaceSpan("sans-serif", myTypeface),18, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 19, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		xabtxt.setSpan(new RelativeSizeSpan(0.75f), 19, 20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		xabtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),24, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		xabtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),28, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		xabtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),30, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		xabtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),34, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		//----------------------- (x + a)(x + b)

		xablayout = (RelativeLayout)findViewById(R.id.xablayout);
		xablayout.setOnTouchListener(new RuleTouchListener());
		xabimgview = (ImageView) findViewById(R.id.xabimgview);
		xabimgview.setBackground(radioOff);
		xabtxtview = (TextView) findViewById(R.id.xabtxtview);
		xabtxtview.setText(xabtxt);

		//----------------
		checkBtn = (Button) findViewById(R.id.checkBtn);
		// Check starts with a filled, stroked box and show-answer with a plain rounded fill;
		// MyButtonTouchListener restores these same looks on release.
		drawRectWithStroke(checkBtn, Color.parseColor("#43A047"), Color.parseColor("#368139"), 2, textRound);			
		checkBtn.setOnTouchListener(new MyButtonTouchListener());	
		showAnsBtn = (Button) findViewById(R.id.showAnsBtn);
		drawRoundRect(showAnsBtn, Color.parseColor("#FFFFFF"), textRound);			
		showAnsBtn.setOnTouchListener(new MyButtonTouchListener());	


		// Starting images of two option marks; checkIdentity and showNextStep set a tick or cross
		// before any mark is shown.
		apb2wrngimgView = (ImageView) findViewById(R.id.apb2wrngimgView);
		apb2wrngimgView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_05")));
		amb2wrngimgView = (ImageView) findViewById(R.id.amb2wrngimgView);
		amb2wrngimgView.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_16_05")));
		apbambwrngimgView = (ImageView) findViewById(R.id.apbambwrngimgView);
		xabwrngimgView = (ImageView) findViewById(R.id.xabwrngimgView);


		//------------------------------

		row1Hinttxtview = (TextView) findViewById(R.id.textView3);
		// The same spanned hint is reused for row 2 below.
		String line2="First select an identity to simplify the highlighted terms and then enter the values of variables a and b.";
		SpannableString hinttxtview = new SpannableString(line2);
		hinttxtview.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),103, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		hinttxtview.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),97, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		row1Hinttxtview.setText(hinttxtview);
		drawRoundRect(row1Hinttxtview, textBackColor, textRound);


		firstExpimgview = (TextView) findViewById(R.id.firstExpimgview);
		// In "(p + q)2 - 4pq", p is at 1, q at 5, the exponent at 7 and "pq" at 12 to 13.
		SpannableString firstExpimgtxt = new SpannableString("(p + q)2 - 4pq");
		firstExpimgtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);				
		firstExpimgtxt.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(firstExpimgtxt,new CustomTypefaceSpan("sans-serif", myTypeface),5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstExpimgtxt.setSpan(new RelativeSizeSpan(0.75f), 7, 8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstExpimgtxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),12, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		firstExpimgview.setText(firstExpimgtxt);

		firstexpimgview = (ImageView) findViewById(R.id.firstexpimgview);
		drawRoundRect(firstexpimgview, highlightColor, highlighBoxRound);

		row1atxtview = (TextView) findViewById(R.id.row1atxtview);

		// The "a = " and "b = " labels are built once and reused for row 2.
		SpannableString row1atxt = new SpannableString("a = ");
		row1atxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableString row1btxt = androidx.appcompat.widget.UiHelper.setTextAndStartSpannable(row1atxtview,row1atxt,"b = ");
		row1btxt.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		row1btxtview = (TextView) findViewById(R.id.row1btxtview);
		row1btxtview.setText(row1btxt);

		row1aedittext = (EditText)findViewById(R.id.row1aedittext);
		imm.hideSoftInputFromWindow(row1aedittext.getWindowToken(), 0);
		// Fields start at 40% opacity; RuleTouchListener raises them to full and enables them on
		// the first option pick.
		row1aedittext.setAlpha(0.4f);
		drawRectWithStroke(row1aedittext, etTxtNormClr, etTxtNormStrkClr, 1, highlighBoxRound);

		row1aedittext.setOnTouchListener(new MyEditTouchListener());
		row1aedittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		row1aedittext.setLongClickable(false);
		row1aedittext.setOnClickListener(new EditTextClickListener());

		row1bedittext = (EditText)findViewById(R.id.row1bedittext);
		imm.hideSoftInputFromWindow(row1bedittext.getWindowToken(), 0);
		drawRectWithStroke(row1bedittext, etTxtNormClr, etTxtNormStrkClr, 1, highlighBoxRound);
		row1bedittext.setAlpha(0.4f);
		row1bedittext.setOnTouchListener(new MyEditTouchListener());
		row1bedittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		row1bedittext.setOnClickListener(new EditTextClickListener());
		row1bedittext.setLongClickable(false);
		row1aeditwrngimgView = (ImageView) findViewById(R.id.row1aeditwrngimgView);
		row1beditwrngimgView = (ImageView) findViewById(R.id.row1beditwrngimgView);
		//--------------------------------


		myScrollView = (ScrollView) findViewById(R.id.myScrollView);
		myScrollView.setVerticalScrollBarEnabled(true);
		// The scroll view takes focus before its children and grabs it on every touch, so tapping
		// outside a field moves focus off it; the listener returns false so scrolling still works.
		myScrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
		myScrollView.setFocusable(true);
		myScrollView.setFocusableInTouchMode(true);
		myScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.requestFocusFromTouch();
				return false;
			}
		});		
		
		//--------------------------------row2
		
		secondrowlayout = (RelativeLayout)findViewById(R.id.secondrowlayout);
		secondrowlayoutdown = (RelativeLayout)findViewById(R.id.secondrowlayoutdown);

		secondrowAnstextview = (TextView) findViewById(R.id.secondrowAnstextview);

		// In "p2 + 2pq + q2 - 4pq", the exponents sit at 1 and 12, and "pq" at 6 to 7 and 17 to
		// 18.
		SpannableString secondrowAns = new SpannableString("p2 + 2pq + q2 - 4pq");
		secondrowAns.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(secondrowAns,new CustomTypefaceSpan("sans-serif", myTypeface),0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondrowAns.setSpan(new RelativeSizeSpan(0.75f), 1, 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondrowAns.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondrowAns.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(secondrowAns,new CustomTypefaceSpan("sans-serif", myTypeface),11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondrowAns.setSpan(new RelativeSizeSpan(0.75f), 12, 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondrowAns.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondrowAnstextview.setText(secondrowAns);
		
		row2identityTxt = (TextView) findViewById(R.id.row2identityTxt);

		// Each explanation line wraps the spanned identity text built above between plain strings.
		row2identityTxt.setText("Using the identity  ");
		row2identityTxt.append(apb2txt);
		row2identityTxt.append("  we get,");
		

		rowthirdidentityTxt = (TextView) findViewById(R.id.rowthirdidentityTxt);

		rowthirdidentityTxt.setText("Using the identity  ");
		rowthirdidentityTxt.append(amb2txt);
		rowthirdidentityTxt.append("  we get,");

		row2hinttext = (TextView) findViewById(R.id.row2hinttext);
		drawRoundRect(row2hinttext, textBackColor, textRound);
		row2hinttext.setText(hinttxtview);

		secondexpimgview = (ImageView) findViewById(R.id.secondexpimgview);
		drawRoundRect(secondexpimgview, highlightColor, highlighBoxRound);
		
		secondExptxtview = (TextView) findViewById(R.id.secondExptxtview);	

		// In "= p2 - 2pq + q2", the exponents sit at 3 and 14 and "pq" at 8 to 9.
		SpannableString secondExp = new SpannableString("= p2 - 2pq + q2");
		secondExp.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(secondExp,new CustomTypefaceSpan("sans-serif", myTypeface),2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondExp.setSpan(new RelativeSizeSpan(0.75f), 3, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondExp.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	   
		secondExp.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(secondExp,new CustomTypefaceSpan("sans-serif", myTypeface),13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 14, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, secondExp, 14, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		secondExptxtview.setText(secondExp);
		row2atxtview = (TextView) findViewById(R.id.row2atxtview);
		row2atxtview.setText(row1atxt);
		row2btxtview = (TextView) findViewById(R.id.row2btxtview);
		row2btxtview.setText(row1btxt);

		row2aedittext = (EditText)findViewById(R.id.row2aedittext);
		imm.hideSoftInputFromWindow(row2aedittext.getWindowToken(), 0);
		row2aedittext.setAlpha(0.4f);
		drawRectWithStroke(row2aedittext, etTxtNormClr, etTxtNormStrkClr, 1, highlighBoxRound);

		row2aedittext.setOnTouchListener(new MyEditTouchListener());
		row2aedittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		row2aedittext.setLongClickable(false);
		row2aedittext.setOnClickListener(new EditTextClickListener());

		row2bedittext = (EditText)findViewById(R.id.row2bedittext);
		imm.hideSoftInputFromWindow(row2bedittext.getWindowToken(), 0);
		row2bedittext.setAlpha(0.4f);
		drawRectWithStroke(row2bedittext, etTxtNormClr, etTxtNormStrkClr, 1, highlighBoxRound);
		row2bedittext.setOnTouchListener(new MyEditTouchListener());
		row2bedittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		row2bedittext.setLongClickable(false);
		row2bedittext.setOnClickListener(new EditTextClickListener());
		row2aeditwrngimgView = (ImageView) findViewById(R.id.row2aeditwrngimgView);
		row2beditwrngimgView = (ImageView) findViewById(R.id.row2beditwrngimgView);

		//--------------------------------row3
		thirdrowlayout = (RelativeLayout)findViewById(R.id.thirdrowlayout);
		thirdrowlayoutdown = (RelativeLayout)findViewById(R.id.thirdrowlayoutdown);

		thirdrowAnstextview = (TextView) findViewById(R.id.thirdrowAnstextview);

		// In "= (p - q)2", p sits at 3, q at 7 and the exponent at 9.
		SpannableString thirdrowAns = new SpannableString("= (p - q)2");
		thirdrowAns.setSpan(new CustomTypefaceSpan("sans-serif", myTypeface),3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		thirdrowAns.setSpan(com.bradenor.dalbetro.interaction.common.ViewHelper.setSuperscriptSpan(thirdrowAns,new CustomTypefaceSpan("sans-serif", myTypeface),7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(0.75f, thirdrowAns, 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		thirdrowAnstextview.setText(thirdrowAns);
			//--------------------------------

		upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
		// upperlayout stays clickable until the intro clip finishes.
		upperlayout.setClickable(true);
		// initKeyboard runs last because it needs the keypad columns and row 1's first field found
		// above.
		initKeyboard();
	}
	
	/**
	 * Plays a named clip after delay ms. On completion the player is released, and condition 1
	 * fades upperlayout to alpha 0 in 100 ms and makes it non-clickable; fill-after keeps it
	 * transparent though its visibility is unchanged.
	 */
	private void playMyAudio(final int condition, final String audio, int delay) {
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						if (condition == 1) {
							Animation topDownHide = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(1.0f, 0.0f,
									100L);
							topDownHide.setStartOffset(0);
							topDownHide.setFillAfter(true);
							upperlayout.startAnimation(topDownHide);
							upperlayout.setClickable(false);
						}
					}
				};

				MediaHelper.playMusic(audio,
						onCompletionListener);

			}
		}, delay);

	}
	/**
	 * Despite its name, startOffset is the starting alpha and startDelay is the real delay. After
	 * the fade, a view that ends at alpha 1 is made VISIBLE and any other is made INVISIBLE. row 12
	 * marks the final reveal.
	 */
	private void fadeInAnim(final int row, final View view, int startOffset, final int toAlpha, int duration, int startDelay) {
		// Fill-after holds the end alpha until the listener below sets the matching visibility.
		Animation fadeIn = new AlphaAnimation(startOffset, toAlpha);
		fadeIn.setDuration(duration);
		fadeIn.setStartOffset(startDelay);
		fadeIn.setFillAfter(true);

		view.startAnimation(fadeIn);

		// The listener is added after startAnimation; the animation only begins on the next frame,
		// so its end callback still fires.
		fadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (toAlpha == 1) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.INVISIBLE);
				}
				// Once the third row's lower part has appeared, the outline image and both buttons
				// fade out over 100 ms and the buttons are disabled.
				if(row == 12) {
				fadeInAnim(-1,findViewById(R.id.outlineImgview),1,0,100,0);	
				fadeInAnim(-1,showAnsBtn,1,0,100,0);	
				fadeInAnim(-1,checkBtn,1,0,100,0);
				showAnsBtn.setEnabled(false);
				checkBtn.setEnabled(false);
				}
			}
		});

	}
	
	/**
	 * Restyles the field's own text: each of the letters a, b, x, y, z, p, q and r is replaced by
	 * a one-character span in the italic typeface, and all other characters stay as they are.
	 * Example: "-q" keeps "-" and swaps in an italic q.
	 */
	private static void formatExpression(EditText edttxt){
		String txt=edttxt.getText().toString();

		SpannableStringBuilder srtbld= new SpannableStringBuilder(txt);
		
		for(int i=0;i<txt.length();i++){
			char ch=srtbld.charAt(i);
			switch(ch){
			case 'a':setSpannable("a");
			break;
			case 'b':setSpannable("b");
			break;
			case 'x':setSpannable("x");
			break;
			case 'y':setSpannable("y");
			break;
			case 'z':setSpannable("z");
			break;
			case 'p':setSpannable("p");
			break;
			case 'q':setSpannable("q");
			break;
			case 'r':setSpannable("r");
			break;
			default:
				// continue skips the replace for digits and signs.
				continue;
		} 
			// Replacing one character with one keeps later indices aligned with txt, so the loop
			// bound stays valid.
			srtbld.replace(i, i+1, spanChar);
		}
		// setText resets the cursor, so callers that keep typing move it afterwards.
		edttxt.setText(srtbld);
	}
	
	/**
	 * Static, so shared by every instance; setSpannable fills it just before each use.
	 */
	public static Spannable spanChar;
	/**
	 * Cursor position in modEditTxt; each insert and delete returns the next value. Static, so
	 * shared by every instance.
	 */
	public static int cursorPos;
	/**
	 * Text of modEditTxt as last read; the keypad length cap is checked against it before a key is
	 * inserted.
	 */
	public String modStr = "";
	
}
