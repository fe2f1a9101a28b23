/*
 * Runs one quiz screen about a chemical element. Two cards flip between the element's details and
 * its structure image. The learner fills eight fields using an on-screen digit keypad while the
 * soft keyboard stays hidden, then continues to a three-option question. Submit colours each field
 * and the chosen option against answer arrays in CustomView_main. Every click goes through
 * onClick, which uses modEditTxt, modStr and cursorPos to track the active field; those must be
 * set by tapping a field before keypad keys act on it. Statics in CustomView_main gate input
 * (counter) and pick the question (screenCounter).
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

public class CustomViewB extends MSView implements View.OnClickListener {
	
	/**
	 * The first two entries become the flip cards relLay[0] and relLay[1]; all three only get
	 * gradient styling in the constructor.
	 */
	public int[] relLayIds = {
			R.id.card1, R.id.card2, R.id.editLay1
		};
	public LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public LinearLayout quesLay2;
	 /**
	  * modEditTxt, modStr and cursorPos describe the field the keypad writes into. Tapping a field
	  * or pressing Enter sets them, and the digit and back keys read and update them.
	  */
	 public EditText modEditTxt;
	    private RelativeLayout[] relLay;
	    public String modStr;
	    public int cursorPos;
	    public ScreenBrowseActivity screenBrowseCtx;

	    public TextView Ques2_txt, continueBtn, option1, option2;
	    private RelativeLayout option3, nextBtnLay, submitLay;
	    /**
	     * Filled on submit with one string per field, in edtTxtIds order.
	     */
	    public String[] typedEditText;
		/**
		 * Order matters: indices 0 to 2 use the bitmap background and the selection highlight, and
		 * are checked against protonNo, neutronNo and electronNo; indices 3 to 7 are checked
		 * against K_No through valency_No.
		 */
		public int[] edtTxtIds = {

				R.id.edtTxt_protons, R.id.edtTxt_neutons, R.id.edtTxt_electons,
				R.id.edtTxt_K, R.id.edtTxt_L, R.id.edtTxt_M, R.id.edtTxt_N, R.id.edtTxt_valency
			};
		
		public TextView[] keyboardTxtArray;
		
		/**
		 * keyboardTxtArray[i] is looked up from KeyboardTxtIds[i], and onClick matches a pressed
		 * key by comparing view identity against this array.
		 */
		public int[] KeyboardTxtIds = {
				R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
				R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8,
				R.id.textView9, R.id.textView0
			};
		
		public EditText[] edtTxts;
		/**
		 * focussedVw receives the highlight after Enter; optionClicked is the last option picked
		 * and is read by the submit case.
		 */
		public  View focussedVw,optionClicked;
		public Context ctx;
		public LinearLayout keypadLayout;
		public CustomViewB(final ScreenBrowseActivity ctx) {
			super(ctx);
			this.ctx = ctx;
		
	 mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflated without a parent and then attached with addView, so this view becomes the
	    // layout's parent.
	    rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l04_t02_sc02b, null);
		screenBrowseCtx = ctx;
		addView(rootContainer);
		 ctx.lessonPrefs.setMySwar(false);
		Ques2_txt = (TextView) findViewById(R.id.Ques2_txt);
		relLay = new RelativeLayout[relLayIds.length];
		// the helper sets the card background and returns the next index
		for (int i = 0; i < relLayIds.length; ) {
		    relLay[i] = (RelativeLayout) findViewById(relLayIds[i]);
		    i = StyleHelper.setGradientBackgroundAndNextIndex("#5e085c", CustomView_main.colors[i], 4.0F, relLay[i], i, 1);
		}
		((ImageView)relLay[1].getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t2_02_b0_beryllium"));
		quesLay2 = (LinearLayout)findViewById(R.id.questionLay2);
		quesLay2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5e085c", "#006064", (float) 4.0));
		continueBtn = (TextView)findViewById(R.id.continueBtn);
		option1 = (TextView)findViewById(R.id.option1);
		option2 = (TextView)findViewById(R.id.option2);
		option3 = (RelativeLayout)findViewById(R.id.option3);
		 submitLay = (RelativeLayout)findViewById(R.id.submitLay);
		nextBtnLay = (RelativeLayout)findViewById(R.id.nextBtnLay);
		 nextBtnLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));
		 option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		 option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		 option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		 // Tags 1, 2 and 3 identify the options. Submit compares the chosen tag with
		 // correctOptionsTag and uses findViewWithTag to find the right option.
		 option1.setTag(1);
		 option2.setTag(2);
		 option3.setTag(3);
		
		 continueBtn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#338083", "#006064", (float) 4.0));
		
		
		 keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b",
			"#50707b", (float) 4.0));

		// This first pass styles every keypad child except the last; the loop below restyles all
		// children anyway.
		for (int i = 0; i < keypadLayout.getChildCount() - 1; i++) {
		    View v = keypadLayout.getChildAt(i);
		    v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c",
		    		"#cfd8dc", (float) 4.0));
		}
		
		keypadLayout = (LinearLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#50707b",
			"#50707b", (float) 4.0));
		keyboardTxtArray = new TextView[KeyboardTxtIds.length];
		// Every keypad child gets this view as its click listener. The first ten positions also
		// fill keyboardTxtArray; any other child reaches onClick and is handled by its id in the
		// switch.
		for (int i = 0; i < keypadLayout.getChildCount(); i++) {
	           if(i>=0 && i<KeyboardTxtIds.length){keyboardTxtArray[i] = (TextView)findViewById(KeyboardTxtIds[i]);}
	            

		    View v = keypadLayout.getChildAt(i);
		    v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1abc9c",
		    		"#cfd8dc", (float) 4.0));
		    v.setOnClickListener(this);
		}
		
		edtTxts = new EditText[edtTxtIds.length];
		for (int i = 0; i < edtTxtIds.length; i++) {
		    edtTxts[i] = (EditText) findViewById(edtTxtIds[i]);

		    // Fields start unfocusable, so none can be selected until the listeners below enable
		    // touch focus.
		    edtTxts[i].setFocusable(false);

		}
		
		int counter = CustomView_main.counter;
		// When counter is 1, fields and cards become interactive only after the narration
		// finishes, and counter is then incremented. When counter is above 1, they are enabled at
		// once. Any other value leaves them without listeners.
		if(counter == 1) {
			 // Create music completion listener which will be called once music is over
			MediaHelper.playMusic("cbse_g09_s02_l04_2_02_b_74",new MediaPlayer.OnCompletionListener() {
			@Override public void onCompletion(MediaPlayer p) {
				 for (int i = 0; i < edtTxtIds.length; i++) {
	    			    edtTxts[i].setOnClickListener(CustomViewB.this); // Accept touch events on edit text to select it
	    			    edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());// Focuses the edit text and keeps the soft keyboard hidden
	    			    edtTxts[i].setFocusableInTouchMode(true); // Allow the edit text to take focus when touched
	    			}
			 // Only the two cards flip; editLay1 gets no click listener.
			 relLay[0].setOnClickListener(CustomViewB.this); 
			 relLay[1].setOnClickListener(CustomViewB.this);
			CustomView_main.counter++;
			}
			});
			}else if(counter > 1){
 for (int i = 0; i < edtTxtIds.length; i++) {
    			    edtTxts[i].setOnClickListener(this); // Accept touch events on edit text to select it
    			    edtTxts[i].setOnTouchListener(new MyTouchListenerEditText());// Focuses the edit text and keeps the soft keyboard hidden
    			    edtTxts[i].setFocusableInTouchMode(true); // Allow the edit text to take focus when touched
    			}
	relLay[0].setOnClickListener(this); // Clicking a card flips it
	relLay[1].setOnClickListener(this);
			}
		continueBtn.setOnClickListener(this);
		option1.setOnClickListener(this);
		option2.setOnClickListener(this);
		option3.setOnClickListener(this);
		 submitLay.setOnClickListener(this);
		 // setOnClickListener makes a view clickable, so this call must come after it. Submit
		 // stays inactive until an option is chosen.
		 submitLay.setClickable(false);
		 nextBtnLay.setOnClickListener(this);
		 CustomView_main.screenCounter = 0; // Shared question index, also read in onClick()
		setScreen(CustomView_main.screenCounter);
		
		// After this increment screenCounter is 1, and the submit case indexes the answer arrays
		// with that value.
		CustomView_main.screenCounter++;
		MediaHelper.triggerRedraw();
		
		// Release resources when this screen is destroyed
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
	    @Override
	    public void onScreenDestroy() {
		disposeAll();
		MediaHelper.releaseMainPlayer();
	    }
	});
	}
	
	/**
	 * Flips from fromView to toView by running a FlipAnimation on backView.
	 */
	private void flipCard(View fromView,View toView,View backView) {
		 // The animation runs on the shared container, while the two card views only change
		 // visibility at the halfway point.
		 Animation flipAnimation = new FlipAnimation(fromView, toView);
	    flipAnimation.setDuration(700);
	    backView.startAnimation(flipAnimation);
	}
	/**
	 * Resets the inputs and options and shows the data of the given question.
	 */
	private void setScreen(int screenCounter) {
		
		 // The fade runs only if the keypad is showing. The keypad is then forced invisible and
		 // its animation cleared either way, so every question starts with it hidden.
		 if (keypadLayout.getVisibility() == View.VISIBLE) {
			    Animations.fadeView(keypadLayout, 1, 0, 200, 300);
			}
		keypadLayout.setVisibility(View.INVISIBLE);
		keypadLayout.clearAnimation();
		
		// If the first card is hidden, the structure card is showing, so it is flipped back before
		// the new question.
		if (relLay[0].getVisibility() == View.INVISIBLE) {
			flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
		}

		// Submit is shown but inactive at half opacity; the option branch of onClick activates it.
		submitLay.setVisibility(View.VISIBLE);// submit btn   
		submitLay.setClickable(false);
		submitLay.getChildAt(0).setAlpha((float) 0.5);
		nextBtnLay.setVisibility(View.GONE);//next btn 
		findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
		quesLay2.setVisibility(View.GONE);
		// Fields are emptied and re-enabled after continueBtn disabled them. The first three get
		// the bitmap background that onClick restores when deselecting.
		for (int i = 0; i < edtTxtIds.length; i++) {
		    edtTxts[i].getText().clear();  
		    edtTxts[i].setEnabled(true);
		    if(i<3){  
		    	  edtTxts[i].setBackground(new BitmapDrawable(getResources(),
				    MediaHelper.loadImage("t2_02_b04")));
		    }else{edtTxts[i].setBackgroundColor(Color.parseColor("#ffffff"));}
		  
		}
		option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		 option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		 option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
		 option1.setClickable(true);
		 option2.setClickable(true);
		 option3.setClickable(true);
		((TextView) findViewById(R.id.atomicNo)).setText((CustomView_main.atomicNoStr[screenCounter]));
		((TextView) findViewById(R.id.symbolicTxt)).setText((CustomView_main.symbolicTxtStr[screenCounter]));
		((TextView) findViewById(R.id.elementName)).setText((CustomView_main.elementNameStr[screenCounter]));
		((TextView) findViewById(R.id.massNo)).setText((CustomView_main.massNoStr[screenCounter]));
		
		/**Add the element structure image to the second card**/
		ImageView ivBitmap = new ImageView(ctx);
		// Width comes from elementDimens[screenCounter][0] and height from [1], both scaled by
		// MkWidgetUtil.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[screenCounter][0]),
				MkWidgetUtil.getDpAsPerResolutionX(CustomView_main.elementDimens[screenCounter][1]));
		param.addRule(RelativeLayout.CENTER_IN_PARENT);

		ivBitmap.setLayoutParams(param);
		ivBitmap.setImageBitmap(MediaHelper.loadImage(CustomView_main.elementStructureStr[screenCounter]));
		// Clearing the card first keeps exactly one structure image on it after each call.
		if(relLay[1] != null)
		relLay[1].removeAllViews();
		relLay[1].addView(ivBitmap);

		

		Ques2_txt.setText((CustomView_main.Ques2_txtStr[screenCounter]));
		option1.setText((CustomView_main.option1Str[screenCounter]));
		option2.setText((CustomView_main.option2Str[screenCounter]));
		((TextView)option3.getChildAt(0)).setText(CustomView_main.option3Str[screenCounter]);
	
	}
	
	/**
	 * Gives a field focus on touch while keeping the system keyboard closed, so only the custom
	 * keypad enters text.
	 */
	public class MyTouchListenerEditText implements View.OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocus();
				//Hide the soft keyboard
				InputMethodManager imm_hide = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm_hide.hideSoftInputFromWindow(v.getWindowToken(), 0);		
			}
			// Returning false lets the EditText keep handling the touch, so its click listener
			// still fires and onClick opens the keypad.
			return false;
		}

	}
	/**
	 * Inserts appendstr at cursorPos and returns the new cursor. For example, with "12", cursor 1
	 * and "5", the text becomes "152" and 2 is returned.
	 */
	public int appendText(EditText edittext, final String appendstr, int cursorPos) {
	    String preText = edittext.getText().toString();
	    String modifiedStr = "";
	    // cursorPos must lie between 0 and the text length; at the length the string is simply
	    // appended.
	    if (cursorPos < preText.length()) {
	        modifiedStr = preText.substring(0, cursorPos)+appendstr+preText.substring(cursorPos,preText.length());
	    } else {
	        modifiedStr = preText.substring(0, cursorPos)+appendstr;
	    }
	    edittext.setText(modifiedStr);
	    // Moving the cursor by one assumes a single-character insert, which is what the keypad
	    // digits supply.
	    edittext.setSelection(cursorPos+1);
	    return cursorPos + 1; 
	}
	/**
	 * Removes the character before cursorPos and returns the new cursor. With "152" and cursor 2
	 * the result is "12" with cursor 1; with cursor 3 it is "15" with cursor 2.
	 */
	public int delText(EditText edittext, int cursorPos) {
		String preText = edittext.getText().toString();

		int preLen = preText.length();

		
		String modifiedStr = "";
		int modCurPss;

		// At cursor 0 there is nothing before the cursor, so the text is rewritten unchanged.
		if (cursorPos != 0){
			if (cursorPos < preLen){

				modifiedStr = preText.substring(0, cursorPos-1)+preText.substring(cursorPos,preText.length());		



			}
			else{
				modifiedStr = preText.substring(0, cursorPos-1);
			}
			
			
		}
		else{
			modifiedStr = preText.substring(0, preLen);
		}
		// Checking string case and setting cursor position accordingly

		if (cursorPos > 0){
			modCurPss = cursorPos-1;			
		}
		else{
			modCurPss = cursorPos;
		}
		StringBuilder str = new StringBuilder();
		str.append(modifiedStr);
		edittext.setText(str.toString());
		edittext.setSelection(modCurPss);

		return modCurPss; 
	}
	
	@Override
	public void onClick(View view) {
		// The soft keyboard is hidden on every click so it never covers the custom keypad.
		InputMethodManager imm = (InputMethodManager)ctx.getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		
		// This check must come before the TextView branch, because an EditText is also a TextView.
		if (view instanceof EditText) {
			for (int i = 0; i < edtTxtIds.length; i++) {
			    if (view == edtTxts[i]) {
			    		// All three top fields are reset first; the switch below then highlights
			    		// the one tapped.
			    		edtTxts[0].setBackground(new BitmapDrawable(getResources(),
						    MediaHelper.loadImage("t2_02_b04")));
			    		edtTxts[1].setBackground(new BitmapDrawable(getResources(),
						    MediaHelper.loadImage("t2_02_b04")));
			    		edtTxts[2].setBackground(new BitmapDrawable(getResources(),
							    MediaHelper.loadImage("t2_02_b04")));
			    	findViewById(R.id.blankSpace).setVisibility(View.VISIBLE);
					if (relLay[0].getVisibility() == View.INVISIBLE) {
						flipCard(relLay[1], relLay[0], findViewById(R.id.flipCard));
					}
				EditText editText = (EditText) view;
				// Store the current cursor position and update the display
				cursorPos = editText.getSelectionStart();
				// The keypad fades in only when it is hidden, so repeated taps don't restart the
				// fade.
				if (keypadLayout.getVisibility() == View.INVISIBLE) {
				    Animations.fadeView(keypadLayout, 0, 1, 200, 0);
				}
				modEditTxt = editText;
				modStr = editText.getText().toString();
					
			}
			}
		} else if (view instanceof TextView) {
			for (int i = 0; i < keyboardTxtArray.length; i++) {
			    if (view == keyboardTxtArray[i]) {
			    	// Digits are appended only while the field holds fewer than two characters.
			    	// For example, after "12" a third digit is ignored.
			    	if(modStr.length()<2){
						cursorPos = appendText(modEditTxt, keyboardTxtArray[i].getText()
						        .toString(), cursorPos);
						modStr = modEditTxt.getText().toString();
			    	}
						
					
			    	break;
			    }
			}
		}
		// option1 and option2 are TextViews that pass through the keypad loop without a match;
		// option3 is a RelativeLayout and reaches only this branch.
		if((view == option1) || (view == option2) || (view == option3)){
		
    		option1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
    		 option2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
    		 option3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d6d6d6", "#ffffff", 4));
    		 // The chosen option turns amber, and submit becomes active at full opacity.
    		 view.setBackgroundColor(Color.parseColor("#f9a825"));
    		 submitLay.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0e599", "#c0ca33", 0));
    		 submitLay.setClickable(true);
    		submitLay.getChildAt(0).setAlpha(1);
    		new View(ctx);
    		optionClicked = view;
        	optionClicked.setTag(view.getTag());
    	}
		// The switch runs after the branches above, so a tapped field gets both the reset and its
		// case highlight.
		switch (view.getId()) {
		

		case R.id.card1: {
			flipCard(relLay[0], relLay[1],findViewById(R.id.flipCard) );
			break;
		}
		case R.id.card2:{
			flipCard(relLay[1], relLay[0],findViewById(R.id.flipCard) );
			break;
		}
		// Moves to the option question. All fields are locked and the keypad is hidden, so answers
		// can no longer change.
		case R.id.continueBtn:{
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
		}
		// Each of the three top fields highlights itself and resets the other two; fields 3 to 7
		// have no case and stay white.
		case R.id.edtTxt_protons:{
			edtTxts[1].setBackground(new BitmapDrawable(getResources(),
				    MediaHelper.loadImage("t2_02_b04")));
			edtTxts[2].setBackground(new BitmapDrawable(getResources(),
				    MediaHelper.loadImage("t2_02_b04")));
		view.setBackgroundColor(Color.parseColor("#1abc9c"));
		break;}
		case R.id.edtTxt_neutons:{
			edtTxts[0].setBackground(new BitmapDrawable(getResources(),
				    MediaHelper.loadImage("t2_02_b04")));
			edtTxts[2].setBackground(new BitmapDrawable(getResources(),
				    MediaHelper.loadImage("t2_02_b04")));
		view.setBackgroundColor(Color.parseColor("#1abc9c"));
		break;}
		case R.id.edtTxt_electons:{
			edtTxts[0].setBackground(new BitmapDrawable(getResources(),
				    MediaHelper.loadImage("t2_02_b04")));
			edtTxts[1].setBackground(new BitmapDrawable(getResources(),
				    MediaHelper.loadImage("t2_02_b04")));
		view.setBackgroundColor(Color.parseColor("#1abc9c"));
		break;}
		
		// Deletes before the stored cursor in the active field and refreshes modStr so the
		// two-character limit sees the new length.
		case R.id.backRL: {
		    cursorPos = delText(modEditTxt, cursorPos);
		    modStr = modEditTxt.getText().toString();
		    break;
		}

		// Moves input to the field after the focused one. For example, Enter on index 0 selects
		// index 1 and highlights it. Enter on index 7 wraps to index 0, hides the keypad and shows
		// continueBtn if all eight fields hold text.
		case R.id.enterRL: {
			focussedVw = new View(ctx);
			for (int i = 0; i < edtTxts.length; i++) {
			    if (edtTxts[i].hasFocus()) {
				
				if (i + 1 < edtTxts.length) {
				   // focussedVw is replaced only for indices 1 and 2; otherwise it stays the new
				   // unattached View, so the highlight below changes nothing on screen.
				   if(i+1>=0 && i+1<3){ focussedVw = edtTxts[i + 1];}
				    modEditTxt = edtTxts[i + 1];
				} else {
				    modEditTxt = edtTxts[0];
				    Animations.fadeView(keypadLayout, 1, 0, 200, 300);
				    keypadLayout.setVisibility(View.INVISIBLE);
				    keypadLayout.clearAnimation();
				    // Counts non-empty fields; continueBtn appears only when the count equals all
				    // eight.
				    int count =0;
				    for (int j = 0; j < edtTxts.length; j++) {
				    	if(ViewHelper.textLength(edtTxts[j])>0){
				    		count++;
				    	}
				    }
				    if(count == edtTxts.length){
				    	continueBtn.setVisibility(View.VISIBLE);
				    }
				}
			    }
			}
			edtTxts[0].setBackground(new BitmapDrawable(getResources(),
				    MediaHelper.loadImage("t2_02_b04")));
			edtTxts[1].setBackground(new BitmapDrawable(getResources(),
				    MediaHelper.loadImage("t2_02_b04")));
			edtTxts[2].setBackground(new BitmapDrawable(getResources(),
				    MediaHelper.loadImage("t2_02_b04")));
			focussedVw.setBackgroundColor(Color.parseColor("#1abc9c"));
			// Focusing the new field keeps hasFocus in step with modEditTxt for the next Enter
			// press.
			modEditTxt.requestFocus();
			//Store the current cursor position and update the display
			cursorPos=modEditTxt.getSelectionStart();
			modStr = modEditTxt.getText().toString();
		    break;
		}
		
		// Options lock and the keypad hides. Each field is then coloured green (#72d447) or red
		// (#f76f6c) against the answers at screenCounter.
		case R.id.submitLay: {
			option1.setClickable(false);
			 option2.setClickable(false);
			 option3.setClickable(false);
            if (keypadLayout.getVisibility() == View.VISIBLE) {
			    Animations.fadeView(keypadLayout, 1, 0, 200, 300);
            }
			keypadLayout.setVisibility(View.INVISIBLE);
			keypadLayout.clearAnimation();
			submitLay.getChildAt(0).setAlpha(1);
		    // While screenCounter is below 9, submit is swapped for the next button. Otherwise
		    // submit is dimmed and disabled, and next is made unclickable.
		    if(CustomView_main.screenCounter<9){submitLay.setVisibility(View.GONE);nextBtnLay.setVisibility(View.VISIBLE);}
			else{
				submitLay.setEnabled(false);
				submitLay.getChildAt(0).setAlpha((float) 0.5);
				submitLay.setAlpha((float) 0.5);
				nextBtnLay.setClickable(false);
			}
		    
	  	    typedEditText = new String[edtTxtIds.length];
		    for (int i = 0; i < edtTxtIds.length; i++) {
		  		typedEditText[i] = edtTxts[i].getText().toString();
		    }
        // The guard skips field checking when screenCounter is past the end of protonNo.
        if(CustomView_main.screenCounter<CustomView_main.protonNo.length){
		    // The proton count is compared exactly; the other seven fields are compared ignoring
		    // case.
		    if(typedEditText[0].equals(CustomView_main.protonNo[CustomView_main.screenCounter])){
		    	 edtTxts[0].setBackgroundColor(Color.parseColor("#72d447"));
		    }else{
		    	edtTxts[0].setBackgroundColor(Color.parseColor("#f76f6c"));
		    }
		    if(typedEditText[1].equalsIgnoreCase(CustomView_main.neutronNo[CustomView_main.screenCounter])){
		    	 edtTxts[1].setBackgroundColor(Color.parseColor("#72d447"));
		    }else{
		    	edtTxts[1].setBackgroundColor(Color.parseColor("#f76f6c"));
		    }
		    if(typedEditText[2].equalsIgnoreCase(CustomView_main.electronNo[CustomView_main.screenCounter])){
		    	 edtTxts[2].setBackgroundColor(Color.parseColor("#72d447"));
		    }else{
		    	edtTxts[2].setBackgroundColor(Color.parseColor("#f76f6c"));
		    }
		    if(typedEditText[3].equalsIgnoreCase(CustomView_main.K_No[CustomView_main.screenCounter])){
		    	 edtTxts[3].setBackgroundColor(Color.parseColor("#72d447"));
		    }else{
		    	edtTxts[3].setBackgroundColor(Color.parseColor("#f76f6c"));
		    }
		    if(typedEditText[4].equalsIgnoreCase(CustomView_main.L_No[CustomView_main.screenCounter])){
		    	 edtTxts[4].setBackgroundColor(Color.parseColor("#72d447"));
		    }else{
		    	edtTxts[4].setBackgroundColor(Color.parseColor("#f76f6c"));
		    }
		    if(typedEditText[5].equalsIgnoreCase(CustomView_main.M_No[CustomView_main.screenCounter])){
		    	 edtTxts[5].setBackgroundColor(Color.parseColor("#72d447"));
		    }else{
		    	edtTxts[5].setBackgroundColor(Color.parseColor("#f76f6c"));
		    }
		    if(typedEditText[6].equalsIgnoreCase(CustomView_main.N_No[CustomView_main.screenCounter])){
		    	 edtTxts[6].setBackgroundColor(Color.parseColor("#72d447"));
		    }else{
		    	edtTxts[6].setBackgroundColor(Color.parseColor("#f76f6c"));
		    }
		    if(typedEditText[7].equalsIgnoreCase(CustomView_main.valency_No[CustomView_main.screenCounter])){
		    	 edtTxts[7].setBackgroundColor(Color.parseColor("#72d447"));
		    }else{
		    	edtTxts[7].setBackgroundColor(Color.parseColor("#f76f6c"));
		    }
        }
		  // A wrong choice turns red, and the correct option is found by its tag and turned green.
		  if(optionClicked.getTag().equals(CustomView_main.correctOptionsTag[CustomView_main.screenCounter]))
        {
		  optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#72d447", "#72d447", 4));
		 
        }else{
            optionClicked.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f76f6c", "#f76f6c", 4));
            findViewWithTag(CustomView_main.correctOptionsTag[CustomView_main.screenCounter]).setBackgroundColor(Color.parseColor("#72d447"));
        }
		break;
		}
		case R.id.nextBtnLay:{
			
		
        	  // The whole screen content is replaced with the view ViewGenerator builds for
        	  // screenBrowseCtx.
        	  View viewGenrator = new ViewGenerator().getView(screenBrowseCtx);
      		removeAllViews();
      		addView(viewGenrator);
      		break;

		}

		default:
		    break;
		}
	}


	/**
	 * Rotates a view about its vertical axis and swaps which card is visible halfway through.
	 */
	public class FlipAnimation extends Animation {
	    private Camera camera;

	    private View fromView;
	    private View toView;

	    private float centerX;
	    private float centerY;

	    private boolean forward = true;

	    /**
	     * Creates a 3D flip animation between two views.
	     *
	     * @param fromView First view in the transition.
	     * @param toView Second view in the transition.
	     */
	    public FlipAnimation(View fromView, View toView) {
	        this.fromView = fromView;
	        this.toView = toView;

	        setDuration(700);
	        setFillAfter(false);
	        setInterpolator(new AccelerateDecelerateInterpolator());
	    }



	    @Override
	    public void applyTransformation(float interpolatedTime, Transformation t) {
	        
	    	float depthZ = (float) ViewHelper.multiplyDivide(interpolatedTime, Math.PI, 180.0, Math.PI);
	        // From the halfway point the angle is shifted back by 180 and the cards swap
	        // visibility, so the second half of the turn shows toView.
	        if (interpolatedTime >= 0.5f) {
	            depthZ -= 180;
	            fromView.setVisibility(View.INVISIBLE);
	            toView.setVisibility(View.VISIBLE);
	        } 

	        // forward is never changed, so the angle is always negated, which sets the turning
	        // direction.
	        if (forward)
	            depthZ = -1 * depthZ;

	        final Matrix matrix = t.getMatrix();
	        // save and restore keep each frame's rotation from building up on the camera before
	        // the rotation is copied into the matrix.
	        camera.save();
	        camera.rotateY(depthZ);
	        camera.getMatrix(matrix);
	        camera.restore();

	        // Moving to the origin before the rotation and back after it makes the turn pivot on
	        // the view's centre.
	        matrix.preTranslate(-centerX, -centerY);
	        matrix.postTranslate(centerX, centerY);
	    }

	    @Override
	    public void initialize(int width, int height, int parentWidth, int parentHeight) {
	        super.initialize(width, height, parentWidth, parentHeight);
	        // Integer division truncates; a width of 301 gives centerX 150.
	        centerX = width/2;
	        centerY = height/2;
	        // The camera is created here, so applyTransformation depends on the animation
	        // framework calling initialize first.
	        camera = new Camera();
	    }
	}
}
