/*
 * Runs an exercise screen where the learner works with a custom edit text holding 0.00000132, then
 * checks the exponent shown in powertxtview against -6. The constructor inflates the layout, wires
 * every view in loadContainer, then plays intro audio whose completion fades out a clickable cover
 * layer that blocks touches until then. ButtonTouchListener swaps pressed and released looks,
 * while onClick handles reset, the answer dialog, the check and closing the message. The message
 * panel's visibility is the shared state each click case tests before sliding the panel in or out.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t02.sc02;

import app.helpers.ViewHelper;
import app.helpers.DrawHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{
	
	private RelativeLayout rootContainer;
	private TextView numberTxtview, powertxtview;
	private EditTextCursorWatcherForNegative numberedittxt;
	private Button resetbtn, showAnsBtn, checkbtn, msgclosebtn;
	private Drawable checkBtnUp, checkbtnDown, msgcloseUp, msgcloseDown;
	private RelativeLayout msglayout, upperlayout;
	private TextView msgtextview;
	/**
	 * Corner radius scaled to screen resolution, reused by every stroke redraw so that the pressed
	 * and released shapes keep the same corners.
	 */
	public int buttonArc;
	/**
	 * Shown by the answer dialog; it starts empty in the constructor and is only filled in
	 * loadContainer, so the dialog must not open before that.
	 */
	private String answerString;
	/**
	 * Exponent the check accepts: 0.00000132 = 1.32 x 10^-6, so the power must parse to -6.
	 */
	public final int correctPower;
	
	public CustomView(Context context) {
		super(context);
		/******************	sc02	****************************/
		buttonArc = MkWidgetUtil.getDpAsPerResolutionX(16);
		correctPower = -6;
		answerString = "";
		// Set before loadContainer and playMyAudio, both of which load images or audio through
		// MediaHelper.
		MediaHelper.chapterId = "cbse_g08_s01_l12";
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l12_t03_sc02, null);
		// The root must be attached before loadContainer, because findViewById searches this
		// view's children; called earlier, every lookup would return null.
		this.addView(rootContainer);
		loadContainer();
		// Flag 1 makes the cover layer fade out once this clip completes; the delay is 0 ms.
		playMyAudio(1,"cbse_g08_s01_l12_03_sc02_2",0);
		MediaHelper.triggerRedraw(); 
		
		// When the screen is destroyed, this releases this view's resources and the shared main
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});
		
	}
	private void loadContainer() {
		numberTxtview = (TextView) findViewById(R.id.numberTxtview);
		powertxtview = (TextView) findViewById(R.id.powertxtview);
		numberedittxt = (EditTextCursorWatcherForNegative) findViewById(R.id.numberedittxt);
		// The text stays selectable while the touch and click listeners below hide the soft
		// keyboard, so the text is not typed in through the keyboard.
		numberedittxt.setTextIsSelectable(true);
		MediaHelper.setTextSizeDp(numberedittxt, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(64));
		RelativeLayout.LayoutParams myLayoutParams = (RelativeLayout.LayoutParams) numberedittxt.getLayoutParams();
		// Scaled margins: 20 on top and 330 on the right, with the left and bottom at zero.
		myLayoutParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(330), 0);
		numberedittxt.setLayoutParams(myLayoutParams);
		numberedittxt.setText("0.00000132");
		numberedittxt.requestFocus();
		// Copy and paste are blocked: the action mode callback refuses to start, and long clicks
		// are turned off below.
		numberedittxt.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		numberedittxt.setOnTouchListener(new EditTextTouchListener());
		numberedittxt.setOnClickListener(new EditTextClickListener());
		numberedittxt.setLongClickable(false);
		// Gives the edit text the number and power views it is tied to; it is powertxtview that
		// the check reads later.
		numberedittxt.setMytext(numberTxtview, powertxtview);
		numberedittxt.setInitialString();
		// Index 2 puts the cursor just after "0." in "0.00000132"; reset goes back to the same
		// position.
		numberedittxt.setSelection(2);
		resetbtn = (Button) findViewById(R.id.resetbtn);
		// Transparent fill with a blue stroke of width 1; while the button is pressed,
		// ButtonTouchListener redraws the stroke at width 2.
		drawRoundcornerRectStroke(resetbtn, "#00FFFFFF", buttonArc, "#2b7fd4",1);
		resetbtn.setOnTouchListener(new ButtonTouchListener());
		resetbtn.setOnClickListener(this);
		answerString = "0.00000132 = 1.32 x 10 <sup><small>-6</small></sup>";
		showAnsBtn = (Button) findViewById(R.id.showAnsbtn);
		drawRoundcornerRectStroke(showAnsBtn, "#00FFFFFF", buttonArc, "#2b7fd4",1);
		showAnsBtn.setOnTouchListener(new ButtonTouchListener());
		showAnsBtn.setOnClickListener(this);
		checkbtnDown = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_02"));
		checkBtnUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_01"));
		checkbtn = (Button) findViewById(R.id.checkbtn);
		checkbtn.setBackground(checkBtnUp);
		checkbtn.setOnTouchListener(new ButtonTouchListener());
		checkbtn.setOnClickListener(this);
		msgcloseDown = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_06"));
		msgcloseUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_05"));
		msglayout = (RelativeLayout) findViewById(R.id.msglayout);
		msgtextview = (TextView) findViewById(R.id.msgtextview);
		msgclosebtn= (Button) findViewById(R.id.msgclosebtn);
		msgclosebtn.setBackground(msgcloseUp);
		msgclosebtn.setOnTouchListener(new ButtonTouchListener());
		msgclosebtn.setOnClickListener(this);
		findViewById(R.id.imageView1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_03")));
		findViewById(R.id.imageView2).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02_04")));
		upperlayout = (RelativeLayout) findViewById(R.id.upperCoverlayout);
		// While clickable, the cover layer takes touches meant for the controls beneath it, until
		// the intro audio ends.
		upperlayout.setClickable(true);
		
		
	}
	/**
	 * Posts the playback after delay ms. On completion it releases the player and, when the flag
	 * is 1, fades the cover from alpha 1 to 0 over 100 ms and makes it non-clickable, so touches
	 * reach the controls again.
	 */
	private void playMyAudio(final int doFadeAfterAudio,final String srcname, int delay) {
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer player) {
						player.release();
						// fade out the cover layer once the intro audio has finished
						if(doFadeAfterAudio == 1){
							fadeInAnim(1, upperlayout, 1, 0, 100, 0);
							upperlayout.setClickable(false);
						}
					}
				};
				MediaHelper.playMusic(srcname, completionListener);
			}
		}, delay);
	}
	
	/******************************  Animation	********************************/
	
	private void fadeInAnim(int flag ,final View v, int startalpha, int lastalpha, int duration, int offsetTime){
		Animation fadeInAnim = new AlphaAnimation(startalpha, lastalpha);
		fadeInAnim.setDuration(duration);
		fadeInAnim.setStartOffset(offsetTime);
		// Fill-after keeps the final alpha; without it the cover would turn opaque again when the
		// animation ends.
		fadeInAnim.setFillAfter(true);
		v.startAnimation(fadeInAnim);
		fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
			 			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
			}
		});
	}
	/**
	 * Runs a fade from startA to endA together with a translation, both lasting durA ms and
	 * starting after startAO ms, and keeps the end state. The message panel uses it to slide by a
	 * scaled 60 while it fades in or out.
	 */
	private void animSet(View vId, float startA, float endA,
			int durA, int startAO, float fromXFactor, float toXFactor,
			float fromYFactor, float toYFactor) {
		AlphaAnimation alpha = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(vId,startA, endA);
		alpha.setDuration(durA);
		alpha.setStartOffset(startAO);
		alpha.setFillAfter(true);
		TranslateAnimation translate = new TranslateAnimation(fromXFactor, toXFactor,
				fromYFactor, toYFactor);
		translate.setDuration(durA);
		AnimationSet as = ViewHelper.createDelayedAnimationSet(translate, startAO, true, true);
		CommonHelper.setFillAfterAndAddBoth(as, true, alpha, translate);
		vId.startAnimation(as);
	}
	
	public class ButtonTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only down and up change the look. Images are used for the check and close buttons,
			// and stroke widths 2 and 1 for the others.
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				if(v == checkbtn){
					v.setBackground(checkbtnDown);
				}else if(v == msgclosebtn){
					v.setBackground(msgcloseDown);
				}else{
					drawRoundcornerRectStroke(v, "#00FFFFFF", buttonArc, "#2b7fd4",2);
				}
				break;
			case MotionEvent.ACTION_UP:
				if(v == checkbtn){
					v.setBackground(checkBtnUp);
				}else if(v == msgclosebtn){
					v.setBackground(msgcloseUp);
				}else{
					drawRoundcornerRectStroke(v, "#00FFFFFF", buttonArc, "#2b7fd4",1);
				}
				break;
			}
			// Returns false so the event is not consumed and onClick still fires.
			return false;
		}
		
	}
	/**
	 * Builds a new GradientDrawable on each call; both colour strings must be accepted by
	 * Color.parseColor.
	 */
	private void drawRoundcornerRectStroke(View v, String color, int radius, String strokeColor,  int strokeWidth){
		 GradientDrawable rectDrawable = new GradientDrawable();
		 DrawHelper.setShapeColor(color,rectDrawable,0);
		 rectDrawable.setCornerRadius(radius);
		 rectDrawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
		 v.setBackground(rectDrawable); 
	}
	
	// Function for blocking long press on edittext for pasting options
	public class MyCustomSelectionActionModeCallback implements ActionMode.Callback {

	    // Called when the action mode is created; startActionMode() was called
	    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
	    	// Return false to disallow long-click
	        return false;
	    }

	    // Called each time the action mode is shown. Always called after onCreateActionMode, but
	    // may be called multiple times if the mode is invalidated.
	    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
	        return false;
	    }

	    // Called when the user selects a contextual menu item
	    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
	        return false;
	    }

	    // Called when the user exits the action mode
	    public void onDestroyActionMode(ActionMode mode) {
			
		}
	}

	// to hide the keyboard
	public class EditTextTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Hides the keyboard on touch down and returns false, so the edit text still handles
			// the touch itself.
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				if (v!= null) {
			        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			    }
				break;
			}
			return false;
		}
		
	}
	
	public class EditTextClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			if (v!= null) {
				InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		
		// Each case is chosen by view id, so only views that registered this listener reach it.
		switch(v.getId()){
		case R.id.resetbtn:
			// Reset: it slides the panel out if it is shown, restores the initial text with the
			// cursor at index 2, and re-enables input and the check button.
			if(msglayout.getVisibility() == View.VISIBLE){
				animSet(msglayout, 1, 0, 200, 0, 0,0,0, MkWidgetUtil.getDpAsPerResolutionX(60));
				msglayout.setVisibility(View.INVISIBLE);	
			}
			numberedittxt.setInitialString();
			numberedittxt.setSelection(2);
			numberedittxt.setEnabled(true);
			checkbtn.setEnabled(true);
			break;
		case R.id.showAnsbtn:
			new ShowAnsDialogClass((Activity) getContext(),answerString).show();
			break;
		case R.id.checkbtn:
			// If the power text is empty, no verdict is set, but the panel is still shown with
			// whatever message it last held.
			String checkString = powertxtview.getText().toString();
			if(checkString.length() > 0){
				// On a correct answer the close button, the edit text and the check button are
				// disabled, so only reset starts a new try; the message turns green.
				if(Integer.parseInt(checkString) == correctPower){
					if(msgclosebtn.getVisibility() == View.VISIBLE){
						msgclosebtn.setVisibility(View.INVISIBLE);
						msgclosebtn.setEnabled(false);
					}
					msgclosebtn.setEnabled(false);
					numberedittxt.setEnabled(false);
					checkbtn.setEnabled(false);
					msgtextview.setText("Well Done! That is correct.");
					msgtextview.setBackgroundColor(Color.parseColor("#0f9c59"));
				}else{
					// On a wrong answer the close button is shown and enabled so the learner can
					// dismiss the red message and try again.
					if(msgclosebtn.getVisibility() == View.INVISIBLE ){
						msgclosebtn.setVisibility(View.VISIBLE);
					}
					msgclosebtn.setEnabled(true);
					msgtextview.setText("That is incorrect. Please try again.");
					msgtextview.setBackgroundColor(Color.parseColor("#f44639"));
				}
			}
			// Slides the panel up from a scaled 60 below while fading it from 0 to 1 over 200 ms.
			if(msglayout.getVisibility() == View.INVISIBLE){
				animSet(msglayout, 0, 1, 200, 0, 0,0, MkWidgetUtil.getDpAsPerResolutionX(60) ,0);
				msglayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.msgclosebtn:
			// Slides the panel down by a scaled 60 while fading it out, then marks it invisible so
			// the next check can slide it back in.
			if(msglayout.getVisibility() == View.VISIBLE){
				animSet(msglayout, 1, 0, 200, 0, 0,0,0, MkWidgetUtil.getDpAsPerResolutionX(60));
				msglayout.setVisibility(View.INVISIBLE);	
			}
        	break;
		}	
	}

}
