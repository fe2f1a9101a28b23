/*
 * An exponent-law practice screen. It plays an intro of animated titles and two chained audio
 * clips, then offers a slide-in menu of six laws, each with its own layout of input boxes. Numbers
 * go in through an on-screen keypad, which writes into whichever box modEditTxt points at, while
 * text watchers keep mirror and result boxes up to date. The keypad's Enter key steps focus
 * through the law's boxes and offers the verify button once all are filled. Verify builds TeX
 * expansions with createString and its sibling builders and renders them into up to six image
 * views. The click, touch and focus handlers share the state that ties this together:
 * menuSelected, modEditTxt, modStr, cursorPos and leftMenuVisible.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t01.sc10;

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
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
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
 * The screen acts as the click listener for the menu items, the slide area, the cover, the menu
 * button, verify and try-again. Touches on keypad keys, the keyboard button and input boxes go to
 * the inner listener classes at the end.
 */
public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * Caret position in modEditTxt where the next keypad insert or delete happens. It is replaced
	 * by the value each MediaHelper insert or delete call returns. Being static, it is shared by
	 * every CustomView instance rather than held per screen.
	 */
	private static int cursorPos;

	/**
	 * Stored before loadContainer runs, because createKey builds each keypad key from it; toasts
	 * also use it.
	 */
	private Context context;
	
	/**
	 * Root of the inflated layout and one container per law. prestoredLayout points at whichever
	 * law container is showing, so the next menu pick can fade it out.
	 */
	private RelativeLayout rootContainer, upperCoverlayout, mnintodisplayLayout, mndevidedisplayLayout, amndisplayLayout, 
			abmdisplayLayout, abmdevidedisplayLayout, a0displayLayout, prestoredLayout;
	/**
	 * Intro titles, the tap hint, a scroll hint that appears when a rendered expansion is too
	 * wide, and the per-law instruction line.
	 */
	private TextView lawOfExpoTxtView, holdtrueTxtView, wtabtTxtView, negativeTxtView, taponlawtextView, scrollInstructiontextview, amnhinttxtview;
	private Button keyboardbtn, slidemenubtn, verifyBtn, tryanothernumberBtn;
	
	/**
	 * Panel holding the three keypad columns. It starts invisible and is shown or hidden with
	 * MediaHelper.animateView at 192 by 312 scaled units.
	 */
	private RelativeLayout keypadLayout;
	/**
	 * Plain menu-item background. It is put back on the previously highlighted item when another
	 * law is picked.
	 */
	private Bitmap menubackBitmap;
	/**
	 * Font size for every rendered formula. It is copied into LatexTextView.formulaSize right before each
	 * render.
	 */
	private int formulaTextSize = (int) MediaHelper.getTextSizePx(26);

	
	/**
	 * The order of steps matters here. chapterId is set before any MediaHelper image or audio
	 * load. The layout is added before loadContainer looks up its views. context is stored before
	 * loadContainer, because createKey needs it.
	 */
	public CustomView(Context context) {
		super(context);		
		// chapter id used by the media helper
		MediaHelper.chapterId = "cbse_g08_s01_l12";
		
		// Inflated with a null parent, so the layout root's own layout attributes are not turned
		// into layout params, and addView supplies them instead.
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g08_s01_l12_t02_sc01, null);
		addView(rootContainer);

		this.context = context;
		loadContainer();
				
		// First clip of a two-clip chain. When the second clip finishes, isAudioFinish turns true
		// and the tap cover can be dismissed.
		playMyAudio(1, "cbse_g08_s01_l12_02_sc01_1a", 0);
		
		// Both titles fade in after a 3000 ms delay. Only holdtrueTxtView's fade carries code 1,
		// so its end alone starts the next intro step.
		fadeInAnim(-1, lawOfExpoTxtView, 0, 1, 200, 3000);
		fadeInAnim(1, holdtrueTxtView, 0, 1, 200, 3000);
		
		MediaHelper.triggerRedraw();	
		// When the screen is torn down, views are disposed and the main audio player is released,
		// so audio does not outlive the screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {							
			@Override
			public void onScreenDestroy() {
				disposeAll();				
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	/**
	 * Binds every view, loads backgrounds through MediaHelper and wires listeners for all six law
	 * layouts, then builds the keypad. Boxes the user types into get the touch, focus and
	 * selection-mode listeners. Mirror and result boxes are only styled, because text watchers
	 * fill them.
	 */
	private void loadContainer(){
		amnequaltoimgview = (ImageView) findViewById(R.id.amnequaltoimgview);
		amnequaltoimgview.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_05_02")));
		
		slidetouchlayout = (RelativeLayout) findViewById(R.id.slidetouchlayout);
		// Tapping this area slides the menu away; see the slidetouchlayout case in onClick.
		slidetouchlayout.setOnClickListener(this);
		
		menubackBitmap = MediaHelper.loadImage("t2_01_02");
		
		lawOfExpoTxtView =  (TextView) findViewById(R.id.lawOfExpoTxtView);
		holdtrueTxtView =  (TextView) findViewById(R.id.holdtrueTxtView);
		wtabtTxtView =  (TextView) findViewById(R.id.wtabtTxtView);
		negativeTxtView =  (TextView) findViewById(R.id.negativeTxtView);
		
		taponlawLayout =  (RelativeLayout) findViewById(R.id.taponlawLayout);
		taponlawImgView = (ImageView) findViewById(R.id.taponlawImgView);
		taponlawImgView.setRotation(45);
		
		taponlawtextView = (TextView) findViewById(R.id.taponlawtextView);
		// The corner radius is scaled here, because drawRoundcornerRect hands it to
		// setCornerRadius as pixels.
		drawRoundcornerRect(taponlawtextView, "#464646", MkWidgetUtil.getDpAsPerResolutionX(4));
		
		
		leftmenuLayout = (RelativeLayout) findViewById(R.id.leftmenuLayout);
		leftmenuLayout.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_01")));
		
		aaIntoImgView = (ImageView) findViewById(R.id.aaIntoImgView);
		aaIntoImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_02")));
		// Each of the six menu items is handled by onClick, which sets up the matching law and
		// records it in menuSelected.
		aaIntoImgView.setOnClickListener(this);
		
		aadevideImgView = (ImageView) findViewById(R.id.aadevideImgView);
		aadevideImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_02")));
		aadevideImgView.setOnClickListener(this);
		
		aadevidetxtImgView = (ImageView) findViewById(R.id.aadevidetxtImgView);
		aadevidetxtImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_06")));
		
		amnImgView = (ImageView) findViewById(R.id.amnImgView);
		amnImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_02")));
		amnImgView.setOnClickListener(this);
		
		amntxtImgView = (ImageView) findViewById(R.id.amntxtImgView);
		amntxtImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_07")));
		
		abIntoImgView = (ImageView) findViewById(R.id.abIntoImgView);
		abIntoImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_02")));
		abIntoImgView.setOnClickListener(this);
		
		findViewById(R.id.abIntotxtImgView).setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_08")));
		
		abdevideImgView = (ImageView) findViewById(R.id.abdevideImgView);
		abdevideImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_02")));
		abdevideImgView.setOnClickListener(this);
		
		findViewById(R.id.abdevidetxtImgView).setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_09")));
		
		a0ImgView = (ImageView) findViewById(R.id.a0ImgView);
		a0ImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_02")));
		a0ImgView.setOnClickListener(this);
		
		findViewById(R.id.a0txtImgView).setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_10")));
		
		slidemenubtn = (Button) findViewById(R.id.slidemenubtn);
		slidemenubtn.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_13")));
		// Brings the hidden menu back; it is shown whenever the menu has slid out.
		slidemenubtn.setOnClickListener(this);
		
		topMenuDisplayLayout = (RelativeLayout) findViewById(R.id.mkRelativeLayout1);
		// Strip showing the formula image of the chosen law; it fades in on the first menu pick.
		topMenuDisplayLayout.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_11")));
		
		formulaexpimageView = (ImageView) findViewById(R.id.formulaexpimageView1);
		formulaexpimageView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_06")));
		
		multiplyimgview = (ImageView) findViewById(R.id.multiplyimgview);
		multiplyimgview.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_05_01")));
		
		equaltoimgview = (ImageView) findViewById(R.id.equaltoimgview);
		equaltoimgview.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_05_02")));
		
		scrollInstructiontextview =  (TextView) findViewById(R.id.scrollInstructiontextview);
		amnhinttxtview =  (TextView) findViewById(R.id.amnhinttxtview);
		
		verifyBtn = (Button) findViewById(R.id.verifyBtn);
		verifyBtn.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_05_04")));
		// Verify renders the expansion of the entered values. It starts hidden and is offered by
		// the keypad's Enter key once every box of the law is filled.
		verifyBtn.setOnClickListener(this);
		
		tryanothernumberBtn = (Button) findViewById(R.id.tryanothernumberBtn);
		tryanothernumberBtn.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_05_03")));
		// Try-again clears the current law's boxes. It appears after verify and is hidden again by
		// Enter or a new menu pick.
		tryanothernumberBtn.setOnClickListener(this);
		
		keyboardbtn = (Button) findViewById(R.id.keyboardbtn);
		keyboardbtn.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_11_01")));
		// Uses a touch listener rather than a click listener, so it can show a pressed image on
		// ACTION_DOWN and toggle the keypad on ACTION_UP.
		keyboardbtn.setOnTouchListener(new KeyBoardBtnTouchListener());
		
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		keypadLayout.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_11_07")));
		
		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
		
        
		upperCoverlayout = (RelativeLayout) findViewById(R.id.upperCoverlayout);
		// Made clickable so taps reach onClick. That handler removes the cover only after the
		// intro audio has finished.
		upperCoverlayout.setClickable(true);
		upperCoverlayout.setOnClickListener(this);
		
		mnintodisplayLayout = (RelativeLayout) findViewById(R.id.mnintodisplayLayout);	
		
		// First box of law 1: white rounded fill, grey outline and blue hint. Long-press and the
		// selection action mode are turned off, and EditTextTouchListener consumes its touches, so
		// its text comes from the keypad.
		a1edittext = (EditText) findViewById(R.id.a1edittext);	
		drawRoundcornerRectStroke(a1edittext, "#FFFFFF", 4, "#CECEBF", 1);
		a1edittext.setHintTextColor(Color.parseColor("#235CFF"));
		a1edittext.setOnTouchListener(new EditTextTouchListener());	
		a1edittext.setLongClickable(false);
		a1edittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		a1edittext.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		n1edittextview = (EditText) findViewById(R.id.n1edittextview);	
		drawRoundcornerRectStroke(n1edittextview, "#FFFFFF", 4, "#CECEBF", 1);
		n1edittextview.setHintTextColor(Color.parseColor("#235CFF"));
		n1edittextview.setOnTouchListener(new EditTextTouchListener());	
		n1edittextview.setLongClickable(false);
		n1edittextview.setOnFocusChangeListener(new EditTextFocusChangeListner());
		n1edittextview.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		// Mirror box with a translucent fill and no listeners; the a1 watcher writes into it.
		a2edittext = (EditText) findViewById(R.id.a2edittext);
		drawRoundcornerRectStroke(a2edittext, "#20FFFFFF", 4, "#CECEBF", 1);
		a2edittext.setHintTextColor(Color.parseColor("#E84900"));
		
		n2edittextview = (EditText) findViewById(R.id.n2edittextview);	
		drawRoundcornerRectStroke(n2edittextview, "#FFFFFF", 4, "#CECEBF", 1);
		n2edittextview.setHintTextColor(Color.parseColor("#E84900"));
		n2edittextview.setOnTouchListener(new EditTextTouchListener());	
		n2edittextview.setLongClickable(false);
		n2edittextview.setOnFocusChangeListener(new EditTextFocusChangeListner());
		n2edittextview.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		a3edittext = (EditText) findViewById(R.id.a3edittext);	
		drawRoundcornerRectStroke(a3edittext, "#20FFFFFF", 4, "#CECEBF", 1);
		a3edittext.setHintTextColor(Color.parseColor("#383838"));
		
		// Result box for the sum of the exponents; only the n1 and n2 watchers write into it.
		n3edittextview = (EditText) findViewById(R.id.n3edittextview);
		n3edittextview.setHintTextColor(Color.parseColor("#383838"));
		drawRoundcornerRectStroke(n3edittextview, "#20FFFFFF", 4, "#CECEBF", 1);
		
		// Copies the base into both mirror boxes on every change. Emptying a1 empties them too.
		TextWatcher a1TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				a2edittext.setText(s.toString());
				a3edittext.setText(s.toString());
			}
		};
		a1edittext.addTextChangedListener(a1TextWatcher);
		
		// Keeps n3 equal to n1 + n2. A box that is empty or holds only '-' counts as not entered.
		// If only one exponent is entered, n3 shows that one; if neither is, n3 is cleared.
		// Example: n1 '3' and n2 '-2' give n3 '1'.
		TextWatcher n1TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				String n1editstr = s.toString();
				String n2editstr = n2edittextview.getText().toString();
				// Starting at 0 makes the sum equal the other exponent when this side is missing.
				int n1Val = 0;				
				if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					n1Val = Integer.parseInt(n1editstr);
				}
				
				if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					n1Val = Integer.parseInt(n2editstr)+n1Val;
					n3edittextview.setText(""+n1Val);
				}
				else if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					n3edittextview.setText(""+n1Val);
				}
				else{
					n3edittextview.setText("");
				}
			}
		};
		n1edittextview.addTextChangedListener(n1TextWatcher);
		
		// Same sum rule seen from n2's side, so n3 stays current whichever exponent changes.
		TextWatcher n2TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				String n2editstr = s.toString();
				String n1editstr = n1edittextview.getText().toString();
				int n1Val = 0;				
				if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					n1Val = Integer.parseInt(n2editstr);
				}
				
				if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					n1Val = Integer.parseInt(n1editstr)+n1Val;
					n3edittextview.setText(""+n1Val);
				}
				else if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					n3edittextview.setText(""+n1Val);
				}
				else{
					n3edittextview.setText("");
				}
			}
		};
		n2edittextview.addTextChangedListener(n2TextWatcher);
		
		expandtextimgview1 = (ImageView) findViewById(R.id.expandtextimgview1);
		expandtextimgview2 = (ImageView) findViewById(R.id.expandtextimgview2);
		expandtextimgview3 = (ImageView) findViewById(R.id.expandtextimgview3);
		expandtextimgview4 = (ImageView) findViewById(R.id.expandtextimgview4);
		expandtextimgview5 = (ImageView) findViewById(R.id.expandtextimgview5);
		expandtextimgview6 = (ImageView) findViewById(R.id.expandtextimgview6);
		
		// Any touch on the scroll area hides the scroll hint. Returning false lets the scroll view
		// still handle the gesture.
		View sv = findViewById(R.id.horizontalScrollView1);
		sv.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(scrollInstructiontextview.getVisibility()==View.VISIBLE)
					scrollInstructiontextview.setVisibility(View.INVISIBLE);
				
				return false;
				
			}
		});
		
		
		scrolltoplayout = (RelativeLayout) findViewById(R.id.scrolltoplayout);
		// Corner radius 6 goes in unscaled, so it is in pixels.
		drawRoundcornerRect(scrolltoplayout, "#FFFFFF", 6);
		
		
		// The images from here on are the operator and formula images of the divide, power and
		// two-base layouts.
		mndevidequaltoimgview = (ImageView) findViewById(R.id.mndevideequaltoimgview);
		mndevidequaltoimgview.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_05_02")));
		
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView2.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_04")));
		
		// Law 2 layout: the same three-box input pattern as law 1, with a difference of exponents
		// as the result.
		mndevidedisplayLayout = (RelativeLayout) findViewById(R.id.mndevidedisplayLayout);
		
		mndevidea1edittext = (EditText) findViewById(R.id.mndevidea1edittext);
		drawRoundcornerRectStroke(mndevidea1edittext, "#FFFFFF", 4, "#CECEBF", 1);
		mndevidea1edittext.setHintTextColor(Color.parseColor("#235CFF"));
		mndevidea1edittext.setOnTouchListener(new EditTextTouchListener());	
		mndevidea1edittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		mndevidea1edittext.setLongClickable(false);
		mndevidea1edittext.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		mndeviden1edittextview = (EditText) findViewById(R.id.mndeviden1edittextview);
		drawRoundcornerRectStroke(mndeviden1edittextview, "#FFFFFF", 4, "#CECEBF", 1);
		mndeviden1edittextview.setHintTextColor(Color.parseColor("#235CFF"));
		mndeviden1edittextview.setOnTouchListener(new EditTextTouchListener());	
		mndeviden1edittextview.setOnFocusChangeListener(new EditTextFocusChangeListner());
		mndeviden1edittextview.setLongClickable(false);
		mndeviden1edittextview.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		mndevidea2edittext = (EditText) findViewById(R.id.mndevidea2edittext);
		drawRoundcornerRectStroke(mndevidea2edittext, "#20FFFFFF", 4, "#CECEBF", 1);
		mndevidea2edittext.setHintTextColor(Color.parseColor("#E84900"));
		
		mndeviden2edittextview = (EditText) findViewById(R.id.mndeviden2edittextview);
		drawRoundcornerRectStroke(mndeviden2edittextview, "#FFFFFF", 4, "#CECEBF", 1);
		mndeviden2edittextview.setHintTextColor(Color.parseColor("#E84900"));
		mndeviden2edittextview.setOnTouchListener(new EditTextTouchListener());	
		mndeviden2edittextview.setOnFocusChangeListener(new EditTextFocusChangeListner());
		mndeviden2edittextview.setLongClickable(false);
		mndeviden2edittextview.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		mndevidea3edittext = (EditText) findViewById(R.id.mndevidea3edittext);
		drawRoundcornerRectStroke(mndevidea3edittext, "#20FFFFFF", 4, "#CECEBF", 1);
		mndevidea3edittext.setHintTextColor(Color.parseColor("#383838"));
		
		mndeviden3edittextview = (EditText) findViewById(R.id.mndeviden3edittextview);
		drawRoundcornerRectStroke(mndeviden3edittextview, "#20FFFFFF", 4, "#CECEBF", 1);
		mndeviden3edittextview.setHintTextColor(Color.parseColor("#383838"));
		
		// Law 2 base, copied into both of its mirror boxes.
		TextWatcher mndevidea1TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				mndevidea2edittext.setText(s.toString());
				mndevidea3edittext.setText(s.toString());
			}
		};
		mndevidea1edittext.addTextChangedListener(mndevidea1TextWatcher);
		
		// Keeps the result as n1 - n2. Example: n1 '5' and n2 '2' give '3'. If n2 is empty or '-',
		// the result is n1 alone; if both are missing, the result is cleared.
		TextWatcher mndeviden1TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				String n1editstr = s.toString();
				String n2editstr = mndeviden2edittextview.getText().toString();
				int n1valInt = 0;	
				if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					n1valInt = Integer.parseInt(n1editstr);
				}
				
				if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					n1valInt = n1valInt - Integer.parseInt(n2editstr);
					mndeviden3edittextview.setText(""+n1valInt);
				}
				else if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					mndeviden3edittextview.setText(""+n1valInt);
				}
				else{
					mndeviden3edittextview.setText("");
				}
			}
		};
		mndeviden1edittextview.addTextChangedListener(mndeviden1TextWatcher);
		
		// The same difference computed when n2 changes. If n1 is entered, the result is n1 - n2.
		// If only n2 is entered, the result box shows n2 as typed.
		TextWatcher mndeviden2TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				String n2editstr = s.toString();
				String n1editstr = mndeviden1edittextview.getText().toString();
				int n1Val = 0;				
				if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					n1Val = Integer.parseInt(n2editstr);
				}
				
				if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					n1Val = Integer.parseInt(n1editstr) - n1Val;
					mndeviden3edittextview.setText(""+n1Val);
				}
				else if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					mndeviden3edittextview.setText(""+n1Val);
				}
				else{
					mndeviden3edittextview.setText("");
				}				
			}
		};
		mndeviden2edittextview.addTextChangedListener(mndeviden2TextWatcher);
		
		// Law 3 layout: a base, two exponents that the user types, and a result exponent holding
		// their product.
		amndisplayLayout = (RelativeLayout) findViewById(R.id.amndisplayLayout);
		
		amna1edittext = (EditText) findViewById(R.id.amna1edittext);
		drawRoundcornerRectStroke(amna1edittext, "#FFFFFF", 4, "#CECEBF", 1);
		amna1edittext.setHintTextColor(Color.parseColor("#235CFF"));
		amna1edittext.setOnTouchListener(new EditTextTouchListener());	
		amna1edittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		amna1edittext.setLongClickable(false);
		amna1edittext.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		amnn1edittextview = (EditText) findViewById(R.id.amnn1edittextview);
		drawRoundcornerRectStroke(amnn1edittextview, "#FFFFFF", 4, "#CECEBF", 1);
		amnn1edittextview.setHintTextColor(Color.parseColor("#235CFF"));
		amnn1edittextview.setOnTouchListener(new EditTextTouchListener());	
		amnn1edittextview.setOnFocusChangeListener(new EditTextFocusChangeListner());
		amnn1edittextview.setLongClickable(false);
		amnn1edittextview.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		amnn2edittextview = (EditText) findViewById(R.id.amnn2edittextview);
		drawRoundcornerRectStroke(amnn2edittextview, "#FFFFFF", 4, "#CECEBF", 1);
		amnn2edittextview.setHintTextColor(Color.parseColor("#E84900"));
		amnn2edittextview.setOnTouchListener(new EditTextTouchListener());	
		amnn2edittextview.setOnFocusChangeListener(new EditTextFocusChangeListner());
		amnn2edittextview.setLongClickable(false);
		amnn2edittextview.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		amna2edittext = (EditText) findViewById(R.id.amna2edittext);
		drawRoundcornerRectStroke(amna2edittext, "#20FFFFFF", 4, "#CECEBF", 1);
		amna2edittext.setHintTextColor(Color.parseColor("#383838"));
		
		amnmnedittextview = (EditText) findViewById(R.id.amnmnedittextview);
		drawRoundcornerRectStroke(amnmnedittextview, "#20FFFFFF", 4, "#CECEBF", 1);
		amnmnedittextview.setHintTextColor(Color.parseColor("#383838"));
		
		
		// The law 3 base goes into amna2edittext only, because this layout has a single mirror.
		TextWatcher amna1TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				amna2edittext.setText(s.toString());
			}
		};
		amna1edittext.addTextChangedListener(amna1TextWatcher);
		
		// Keeps amnmnedittextview equal to n1 × n2. Starting at 1 makes the product equal the
		// other factor when one side is missing. Example: n1 '3' and n2 '-2' give '-6'.
		TextWatcher amnn1TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				String n1editstr = s.toString();
				String n2editstr = amnn2edittextview.getText().toString();
				int n1valInt = 1;	
				if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					n1valInt = Integer.parseInt(n1editstr);
				}
				
				if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					n1valInt = Integer.parseInt(n2editstr) * n1valInt;
					amnmnedittextview.setText(""+n1valInt);
				}
				else if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					amnmnedittextview.setText(""+n1valInt);
				}
				else{
					amnmnedittextview.setText("");
				}
			}
		};
		amnn1edittextview.addTextChangedListener(amnn1TextWatcher);
		
		// Same product rule, run when the second exponent changes.
		TextWatcher amnn2TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				String n2editstr = s.toString();
				String n1editstr = amnn1edittextview.getText().toString();
				int n1Val = 1;				
				if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					n1Val = Integer.parseInt(n2editstr);
				}
				
				if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					n1Val = Integer.parseInt(n1editstr) * n1Val;
					amnmnedittextview.setText(""+n1Val);
				}
				else if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					amnmnedittextview.setText(""+n1Val);
				}
				else{
					amnmnedittextview.setText("");
				}				
			}
		};
		amnn2edittextview.addTextChangedListener(amnn2TextWatcher);
		
		// Law 4 layout: two bases that the user types and one exponent, with the combined base
		// shown as their product.
		abmdisplayLayout = (RelativeLayout) findViewById(R.id.abmdisplayLayout);
		
		abmmultiplyimgview = (ImageView) findViewById(R.id.abmmultiplyimgview);
		abmmultiplyimgview.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_05_01")));
		
		abma1edittext = (EditText) findViewById(R.id.abma1edittext);
		drawRoundcornerRectStroke(abma1edittext, "#FFFFFF", 4, "#CECEBF", 1);
		abma1edittext.setHintTextColor(Color.parseColor("#235CFF"));		
		abma1edittext.setOnTouchListener(new EditTextTouchListener());	
		abma1edittext.setOnFocusChangeListener(new EditTextFocusChangeListner());		
		abma1edittext.setLongClickable(false);
		abma1edittext.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		abmn1edittextview = (EditText) findViewById(R.id.abmn1edittextview);
		drawRoundcornerRectStroke(abmn1edittextview, "#FFFFFF", 4, "#CECEBF", 1);
		abmn1edittextview.setHintTextColor(Color.parseColor("#235CFF"));
		abmn1edittextview.setOnTouchListener(new EditTextTouchListener());
		abmn1edittextview.setLongClickable(false);
		abmn1edittextview.setOnFocusChangeListener(new EditTextFocusChangeListner());
		abmn1edittextview.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		// abma2edittext is a second base that the user types. Unlike the other second boxes it
		// gets the input listeners, and it also has setTextIsSelectable(false).
		abma2edittext = (EditText) findViewById(R.id.abma2edittext);
		drawRoundcornerRectStroke(abma2edittext, "#FFFFFF", 4, "#CECEBF", 1);
		abma2edittext.setHintTextColor(Color.parseColor("#E84900"));
		abma2edittext.setOnTouchListener(new EditTextTouchListener());
		abma2edittext.setLongClickable(false);
		abma2edittext.setTextIsSelectable(false);
		abma2edittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		abma2edittext.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		abmn2edittextview = (EditText) findViewById(R.id.abmn2edittextview);
		drawRoundcornerRectStroke(abmn2edittextview, "#20FFFFFF", 4, "#CECEBF", 1);
		abmn2edittextview.setHintTextColor(Color.parseColor("#E84900"));
		
		abma3edittext = (EditText) findViewById(R.id.abma3edittext);
		drawRoundcornerRectStroke(abma3edittext, "#20FFFFFF", 4, "#CECEBF", 1);
		abma3edittext.setHintTextColor(Color.parseColor("#383838"));
		
		abmn3edittextview = (EditText) findViewById(R.id.abmn3edittextview);
		drawRoundcornerRectStroke(abmn3edittextview, "#20FFFFFF", 4, "#CECEBF", 1);
		abmn3edittextview.setHintTextColor(Color.parseColor("#383838"));
		
		
		// Keeps abma3edittext equal to a1 × a2, the combined base. Example: a1 '2' and a2 '3' give
		// '6'. A missing side counts as 1, so the other value is shown.
		TextWatcher abma1TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				String n1editstr = s.toString();
				String n2editstr = abma2edittext.getText().toString();
				int n1valInt = 1;	
				if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					n1valInt = Integer.parseInt(n1editstr);
				}
				
				if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					n1valInt = Integer.parseInt(n2editstr) * n1valInt;
					abma3edittext.setText(""+n1valInt);
				}
				else if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					abma3edittext.setText(""+n1valInt);
				}
				else{
					abma3edittext.setText("");
				}
			}
		};
		abma1edittext.addTextChangedListener(abma1TextWatcher);
		
		// The shared exponent is copied into both other exponent boxes of law 4.
		TextWatcher abmn1TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				abmn2edittextview.setText(s.toString());
				abmn3edittextview.setText(s.toString());
			}
		};
		abmn1edittextview.addTextChangedListener(abmn1TextWatcher);
		
		// Same product rule, run when the second base changes.
		TextWatcher abma2TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				String n2editstr = s.toString();
				String n1editstr = abma1edittext.getText().toString();
				int n1Val = 1;				
				if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					n1Val = Integer.parseInt(n2editstr);
				}
				
				if(n1editstr.length()>0 && !n1editstr.equalsIgnoreCase("-")){
					n1Val = Integer.parseInt(n1editstr) * n1Val;
					abma3edittext.setText(""+n1Val);
				}
				else if(n2editstr.length()>0 && !n2editstr.equalsIgnoreCase("-")){
					abma3edittext.setText(""+n1Val);
				}
				else{
					abma3edittext.setText("");
				}				
			}
		};
		abma2edittext.addTextChangedListener(abma2TextWatcher);
		
		// Law 5 layout: two bases and one exponent, each copied into mirror boxes; nothing is
		// computed live.
		abmdevidedisplayLayout = (RelativeLayout) findViewById(R.id.abmdevidedisplayLayout);
		
		abmdevidea1edittext = (EditText) findViewById(R.id.abmdevidea1edittext);
		abmdevidea1edittext.setHintTextColor(Color.parseColor("#235CFF"));
		drawRoundcornerRectStroke(abmdevidea1edittext, "#FFFFFF", 4, "#CECEBF", 1);		
		abmdevidea1edittext.setOnTouchListener(new EditTextTouchListener());	
		abmdevidea1edittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		abmdevidea1edittext.setLongClickable(false);
		abmdevidea1edittext.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		abmdeviden1edittextview = (EditText) findViewById(R.id.abmdeviden1edittextview);
		abmdeviden1edittextview.setHintTextColor(Color.parseColor("#235CFF"));
		drawRoundcornerRectStroke(abmdeviden1edittextview, "#FFFFFF", 4, "#CECEBF", 1);
		abmdeviden1edittextview.setOnTouchListener(new EditTextTouchListener());
		abmdeviden1edittextview.setLongClickable(false);
		abmdeviden1edittextview.setOnFocusChangeListener(new EditTextFocusChangeListner());
		abmdeviden1edittextview.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		abmdevidea2edittext = (EditText) findViewById(R.id.abmdevidea2edittext);
		abmdevidea2edittext.setHintTextColor(Color.parseColor("#E84900"));
		drawRoundcornerRectStroke(abmdevidea2edittext, "#FFFFFF", 4, "#CECEBF", 1);
		abmdevidea2edittext.setOnTouchListener(new EditTextTouchListener());
		abmdevidea2edittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		abmdevidea2edittext.setLongClickable(false);
		abmdevidea2edittext.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		abmdeviden2edittextview = (EditText) findViewById(R.id.abmdeviden2edittextview);
		drawRoundcornerRectStroke(abmdeviden2edittextview, "#20FFFFFF", 4, "#CECEBF", 1);
		abmdeviden2edittextview.setHintTextColor(Color.parseColor("#E84900"));		
		
		abmdevidea3edittext = (EditText) findViewById(R.id.abmdevidea3edittext);
		drawRoundcornerRectStroke(abmdevidea3edittext, "#20FFFFFF", 4, "#CECEBF", 1);
		abmdevidea3edittext.setHintTextColor(Color.parseColor("#383838"));
		
		abmdeviden3edittextview = (EditText) findViewById(R.id.abmdeviden3edittextview);
		drawRoundcornerRectStroke(abmdeviden3edittextview, "#20FFFFFF", 4, "#CECEBF", 1);
		abmdeviden3edittextview.setHintTextColor(Color.parseColor("#383838"));
		
		abmdevidea4edittext = (EditText) findViewById(R.id.abmdevidea4edittext);
		drawRoundcornerRectStroke(abmdevidea4edittext, "#20FFFFFF", 4, "#CECEBF", 1);
		abmdevidea4edittext.setHintTextColor(Color.parseColor("#383838"));
		
		// Law 5 keeps each base in its own mirror: a1 goes to a3 here and, below, a2 goes to a4.
		TextWatcher abmdevidea1TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				abmdevidea3edittext.setText(s.toString());
			}
		};
		abmdevidea1edittext.addTextChangedListener(abmdevidea1TextWatcher);
		
		// The exponent is copied into both of its mirrors.
		TextWatcher abmdeviden1TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				abmdeviden2edittextview.setText(s.toString());
				abmdeviden3edittextview.setText(s.toString());
			}
		};
		abmdeviden1edittextview.addTextChangedListener(abmdeviden1TextWatcher);
		
		TextWatcher abmdevidea2TextWatcher = new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}			
			@Override
			public void afterTextChanged(Editable s) {
				abmdevidea4edittext.setText(s.toString());
			}
		};
		abmdevidea2edittext.addTextChangedListener(abmdevidea2TextWatcher);
		
		// Law 6 layout, with a single box that the user types.
		a0displayLayout = (RelativeLayout) findViewById(R.id.a0displayLayout);
		
		a0a1edittext = (EditText) findViewById(R.id.a0a1edittext);
		a0a1edittext.setHintTextColor(Color.parseColor("#235CFF"));
		drawRoundcornerRectStroke(a0a1edittext, "#FFFFFF", 4, "#CECEBF", 1);		
		a0a1edittext.setOnTouchListener(new EditTextTouchListener());	
		a0a1edittext.setOnFocusChangeListener(new EditTextFocusChangeListner());
		a0a1edittext.setLongClickable(false);
		a0a1edittext.setCustomSelectionActionModeCallback(new MyCustomSelectionActionModeCallback());
		
		a0n1edittextview = (EditText) findViewById(R.id.a0n1edittextview);
		// The second box of the a0 layout is only styled; nothing in this class writes to it.
		drawRoundcornerRectStroke(a0n1edittextview, "#FFFFFF", 4, "#B0BEC5", 1);
		
		abmequaltoimgview = (ImageView) findViewById(R.id.abmequaltoimgview);
		abmequaltoimgview.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_05_02")));
		
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		imageView3.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_04")));
		
		abmdevidequaltoimgview = (ImageView) findViewById(R.id.abmdevideequaltoimgview);
		abmdevidequaltoimgview.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_05_02")));
		
		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView4.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_03")));
		
		a0equaltoimgview = (ImageView) findViewById(R.id.a0equaltoimgview);
		a0equaltoimgview.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_05_02")));
		
		aaIntotxtImgView = (ImageView) findViewById(R.id.aaIntotxtImgView);
		aaIntotxtImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_05")));
		
		// Runs last, because it focuses a1edittext and enableDisableKeys reads the focus state of
		// every input box, so all of them must already be bound.
		initKeyboard();
		
	}
	
	/**
	 * Lets the six menu items take clicks again. Called when slidemenubtn brings the menu back.
	 */
	private void makeMenuClickable() {
		aaIntoImgView.setClickable(true);
		aadevideImgView.setClickable(true);
		amnImgView.setClickable(true);
		abIntoImgView.setClickable(true);
		abdevideImgView.setClickable(true);
		a0ImgView.setClickable(true);
	}
	
	/**
	 * Stops the six menu items from taking clicks. The slide-out paths call it before animating,
	 * so the items cannot be picked while the menu leaves or stays hidden.
	 */
	private void makeMenuNotClickable() {
		aaIntoImgView.setClickable(false);
		aadevideImgView.setClickable(false);
		amnImgView.setClickable(false);
		abIntoImgView.setClickable(false);
		abdevideImgView.setClickable(false);
		a0ImgView.setClickable(false);
	}
	
	/**
	 * Text of modEditTxt as last read. It is re-read after every key, so enableDisableKeys and the
	 * digit limit in KeypadTouchListener see the current value.
	 */
	private String modStr = "";
	/**
	 * Box that receives keypad input. It is switched by touch, focus, Enter, menu picks and
	 * try-again.
	 */
	private EditText modEditTxt;
	/**
	 * Set true only when the second intro clip completes; until then, taps on the cover do
	 * nothing.
	 */
	private boolean isAudioFinish = false;
	private int menuSelected = 0; //Into@1, devide@2, InternalPower@3, ABMultiplication@4, ABDevide@5, A0@6
	/**
	 * True while the menu is on screen. A slide-out clears it only when its animation ends
	 * (animSet code 103), while slidemenubtn sets it back at once.
	 */
	private Boolean leftMenuVisible = true;
	
	private RelativeLayout leftmenuLayout, topMenuDisplayLayout;
	private ImageView taponlawImgView, imageView2, imageView3,  imageView4 ;
	private RelativeLayout taponlawLayout,  scrolltoplayout;
	private ImageView equaltoimgview, multiplyimgview, abmmultiplyimgview, amnequaltoimgview, mndevidequaltoimgview, abmequaltoimgview, abmdevidequaltoimgview, a0equaltoimgview;
	private ImageView formulaexpimageView, expandtextimgview1, expandtextimgview2, expandtextimgview3, expandtextimgview4, expandtextimgview5, expandtextimgview6;
	private EditText a1edittext, n1edittextview, n2edittextview, a2edittext, n3edittextview, a3edittext, 
	mndevidea1edittext, mndeviden1edittextview, mndevidea2edittext, mndeviden2edittextview, mndevidea3edittext, mndeviden3edittextview, 
	amna1edittext, amnn1edittextview, amnn2edittextview, amna2edittext, amnmnedittextview, 
	abma1edittext, abmn1edittextview, abma2edittext, abmn2edittextview, abma3edittext, abmn3edittextview, 
	abmdevidea1edittext, abmdeviden1edittextview, abmdevidea2edittext, abmdeviden2edittextview, abmdeviden3edittextview, 
	a0a1edittext, a0n1edittextview,
	abmdevidea3edittext, abmdevidea4edittext;
	private LinearLayout keypadCol1, keypadCol2, keypadCol3;
	private ImageView aaIntoImgView, aadevideImgView, amnImgView, abIntoImgView, abdevideImgView, a0ImgView;
	private ImageView aadevidetxtImgView, amntxtImgView, aaIntotxtImgView;
	/**
	 * Last highlighted menu item, so its plain background can be restored on the next pick.
	 */
	private ImageView preStoredMenu;
	/**
	 * Area outside the menu whose click slides the menu away.
	 */
	private RelativeLayout slidetouchlayout;
	
	/**
	 * Builds the numeric keypad: ten digit keys with ids 1000 to 1009 spread over three columns, a
	 * minus key with id 1010, and the layout's backspace and enter images. It finishes with
	 * a1edittext as the target, modStr empty and the keypad hidden.
	 */
	private void initKeyboard(){
		
		LinearLayout keypadCur = keypadCol1;
		int strokewidthDp = 49;		
		for(int i = 0; i < 10; i++){         
            // The column is chosen by i modulo 3. 1, 4 and 7 go to the middle column, 2, 5 and 8
            // to the right one, and 0, 3, 6 and 9 to the left one, which therefore holds four
            // keys.
            if (i == 1 || i == 4 || i == 7) {
            	keypadCur = keypadCol2;
            }
            else if(i == 2 || i == 5 || i == 8) {
                keypadCur = keypadCol3;
            } else {
            	keypadCur = keypadCol1;
            }   
            strokewidthDp = 49;
            // The id 1000 + i is how KeypadTouchListener later recovers the digit.
            createKey(keypadCur, (1000 + i), MkWidgetUtil.getDpAsPerResolutionX(strokewidthDp), Color.parseColor("#383838"), "" + i);   
		}  
		
		// Added after the digit loop, so the minus key sits below 7 at the end of the middle
		// column.
		createKey(keypadCol2, 1010, MkWidgetUtil.getDpAsPerResolutionX(strokewidthDp), Color.parseColor("#383838"), "-"); 
		
		ImageView backspImgView = (ImageView) findViewById(R.id.imageViewBckSp);
		backspImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_11_14")));
		backspImgView.setImageBitmap(MediaHelper.loadImage("t1_11_08"));
		// Removing and re-adding the image moves backspace to the end of the right column, after
		// the generated keys.
		keypadCol3.removeView(backspImgView);
		keypadCol3.addView(backspImgView);
		backspImgView.setOnTouchListener(new KeypadTouchListener());
		
		ImageView EnterImgView = (ImageView) findViewById(R.id.imageViewEnter);
		EnterImgView.setBackground(new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t1_11_16")));
		EnterImgView.setImageBitmap(MediaHelper.loadImage("t1_11_09"));
		EnterImgView.setOnTouchListener(new KeypadTouchListener());
		
		a1edittext.requestFocus();
		modEditTxt = a1edittext;		
		modStr = "";		
		keypadLayout.setVisibility(View.INVISIBLE);
		// Must come after createKey has made keys 1000 and 1010, because enableDisableKeys looks
		// both up by id.
		enableDisableKeys();
	}
	
	// key ids are 1000-1009 for the digits and 1010 for the minus sign
	private void createKey(LinearLayout keypadCur, int keyId, int keySize, int textColor, String keyText){
		// Keys 1000 to 1002 open each column and get a 10 dp top margin; every later key gets 9
		// dp.
		int topMarginDp = keyId < 1003 ? 10 : 9;
		int topMargin = MkWidgetUtil.getDpAsPerResolutionX(topMarginDp);
		// Square key, keySize on each side, already scaled by the caller.
		ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(keySize, keySize);
		params.setMargins(0, topMargin, 0, 0);
		TextView keyView = new TextView(context);
		keyView.setText(keyText);
		keyView.setTextColor(textColor);
		keyView.setId(keyId);
		MediaHelper.setTextSize(keyView, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
		keyView.setGravity(Gravity.CENTER);
		keyView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
		// Keys respond through KeypadTouchListener, which shows a pressed image on down and acts
		// on up.
		keyView.setOnTouchListener(new KeypadTouchListener());
		keypadCur.addView(keyView, params);
	}
	
	/**
	 * Greys out the keys the target box must not take, using setEnabled plus alpha 0.4. A disabled
	 * view gets no onTouch calls, so KeypadTouchListener never sees a press on it. Rules: 0 is off
	 * in any base box, so the keypad cannot put a 0 base in. Minus is off once the text holds a
	 * '-'. In an exponent box, a '-' also turns 0 off, and a '0' turns minus off, so neither '-0'
	 * nor a signed zero can be typed.
	 */
	private void enableDisableKeys() {
		View v = findViewById(1000);
		// The 0 key only exists after initKeyboard, hence the null check.
		if(v!= null){
			// isDisable true means the 0 key is enabled: it is passed straight to setEnabled, and
			// full alpha goes with it.
			boolean isDisable = true;
			if(a1edittext.hasFocus() || mndevidea1edittext.hasFocus() ||  amna1edittext.hasFocus()
					|| abma1edittext.hasFocus() ||  abma2edittext.hasFocus() ||  abmdevidea1edittext.hasFocus()
					||  abmdevidea2edittext.hasFocus() ||  a0a1edittext.hasFocus()){				
				isDisable = false;
			}
			else{
				isDisable = true;
			}
			float alpha = 0.4f;
			if(isDisable == true){
				alpha = 1.0f;
			}
			
			findViewById(1000).setEnabled(isDisable);
			findViewById(1000).setAlpha(alpha);
		}
		
		// Allows one minus sign per box. This rule runs for every box before the exponent-specific
		// rules below narrow it.
		if(modStr.contains("-")){
			findViewById(1010).setEnabled(false);
			findViewById(1010).setAlpha(0.4f);
		} else {
			findViewById(1010).setEnabled(true);
			findViewById(1010).setAlpha(1.0f);
		}
		// Exponent boxes: these branches can only turn keys off that the rules above left on.
		if(n1edittextview.hasFocus() || n2edittextview.hasFocus() || mndeviden1edittextview.hasFocus()
				|| mndeviden2edittextview.hasFocus() ||  amnn1edittextview.hasFocus()
				|| amnn2edittextview.hasFocus() || abmn1edittextview.hasFocus() ||  abmn2edittextview.hasFocus()
				||  abmdeviden1edittextview.hasFocus()){	
			if(modStr.contains("-")){
				findViewById(1000).setEnabled(false);
				findViewById(1000).setAlpha(0.4f);
			} else if(modStr.contains("0")){
				findViewById(1010).setEnabled(false);
				findViewById(1010).setAlpha(0.4f);
			}
		}		
	}
	
	/**
	 * Makes an EditText the keypad target at its current selection, refreshes key states and
	 * slides the keypad in if it is hidden. These are the same steps EditTextTouchListener runs on
	 * ACTION_UP.
	 */
	private void performMyClick(View v){
		EditText tempEdit = (EditText) v;
        cursorPos = tempEdit.getSelectionStart();
        modEditTxt = tempEdit;
        modStr = modEditTxt.getText().toString();
        enableDisableKeys();
        if(keypadLayout.getVisibility() == View.INVISIBLE){        	
        	MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
		}  
	}
	
	/**
	 * Dispatches on view id. The six law cases end in return if slidemenubtn was already visible
	 * and in break otherwise; nothing follows the switch, so both end the handler the same way.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		// Slides the menu 250 scaled units to the left while it is still held at full alpha.
		// leftMenuVisible turns false when that slide ends.
		case R.id.slidetouchlayout:
			if(leftMenuVisible==true){
				makeMenuNotClickable();
				animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MediaHelper.getScaledWidth(-250), 0, 0);
			}
			if (slidemenubtn.getVisibility() == View.INVISIBLE)
				slidemenubtn.setVisibility(View.VISIBLE);
			break;
			
		case R.id.upperCoverlayout:
			// The cover goes away only after both intro clips have played. It is then made
			// unclickable so this case does not run again.
			if(isAudioFinish == true){
				fadeInAnim(-1, taponlawLayout, 1, 0, 200, 0);
				fadeInAnim(-1, upperCoverlayout, 1, 0, 200, 0);
				upperCoverlayout.setClickable(false);
			}			
			break;
			
		case R.id.slidemenubtn:
			// Menu items take clicks again before the slide-in starts. leftMenuVisible is set now
			// rather than at the animation's end, because code -1003 has no end action.
			makeMenuClickable();
			if(leftMenuVisible==false){
				animSet(-1003, leftmenuLayout, 1, 1, 200, 0, MediaHelper.getScaledWidth(-250), 0, 0, 0);
				leftMenuVisible = true;
				if (slidemenubtn.getVisibility() == View.VISIBLE)
					slidemenubtn.setVisibility(View.INVISIBLE);
			}
			break;
			
		// Law 1 pick. All six law cases share these steps: unlock and clear the inputs, focus the
		// first box, clear old expansion images, move the highlight from preStoredMenu to this
		// item, slide the menu out, swap the shown law layout, set the formula image and hint,
		// reveal the keyboard button, record menuSelected, and hide try-again and verify.
		case R.id.aaIntoImgView:
			a1edittext.setEnabled(true);
			n1edittextview.setEnabled(true);
			n2edittextview.setEnabled(true);
			
			expandtextimgview1.setImageBitmap(null);
			expandtextimgview2.setImageBitmap(null);
			expandtextimgview3.setImageBitmap(null);
			expandtextimgview4.setImageBitmap(null);
			expandtextimgview5.setImageBitmap(null);
			expandtextimgview6.setImageBitmap(null);
			
			// Clearing the boxes fires their watchers, which also empty the mirror and result
			// boxes.
			a1edittext.setText("");
			n1edittextview.setText("");
			n2edittextview.setText("");
			a1edittext.requestFocus();
			
			
			// Restores the previous item's plain background before this item gets the blue
			// highlight.
			if(preStoredMenu!=null){
				MediaHelper.applyBackground(preStoredMenu, new BitmapDrawable(this.getResources(),menubackBitmap));
			}
			drawRect(aaIntoImgView, "#00BFFF");
			preStoredMenu = aaIntoImgView;
			makeMenuNotClickable();
			animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MediaHelper.getScaledWidth(-250), 0, 0);
			// Fades out the law layout that was showing. On the first pick there is none.
			if(prestoredLayout!=null)
			fadeInAnim(-1, prestoredLayout, 1, 0, 200, 0);
			prestoredLayout = mnintodisplayLayout;
			if(topMenuDisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, topMenuDisplayLayout, 0, 1, 200, 0);
			
			MediaHelper.applyBackground(formulaexpimageView, new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_05")));
			
			amnhinttxtview.setText("Enter any value for a, m and n and verify the property");
			if(amnhinttxtview.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, amnhinttxtview, 0, 1, 100, 0);
			if(mnintodisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(4, mnintodisplayLayout, 0, 1, 200, 0);	
			if(keyboardbtn.getVisibility()==View.INVISIBLE)
				MediaHelper.animateView(keyboardbtn, MediaHelper.getScaledWidth(50), MediaHelper.getScaledWidth(50), 0, 1, 100);
			
			menuSelected = 1; 
			
			// Results of an earlier verify are hidden. Verify comes back only when Enter finds
			// every box filled.
			if(tryanothernumberBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(tryanothernumberBtn, MediaHelper.getScaledWidth(128), MediaHelper.getScaledWidth(52), 1, 0, 200);
			}
			if(verifyBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(verifyBtn, MediaHelper.getScaledWidth(88), MediaHelper.getScaledWidth(64), 1, 0, 200);
			}
			if(slidemenubtn.getVisibility()==View.INVISIBLE)
				slidemenubtn.setVisibility(View.VISIBLE);
			else
				return ;		
			break;
			
		// Law 2 pick: the same steps as law 1, on the divide boxes.
		case R.id.aadevideImgView:
			mndevidea1edittext.setEnabled(true);
			mndeviden1edittextview.setEnabled(true);
			mndeviden2edittextview.setEnabled(true);
			
			mndevidea1edittext.setText("");
			mndeviden1edittextview.setText("");
			mndeviden2edittextview.setText("");
			mndevidea1edittext.requestFocus();
			
			// Unlike the law 1 pick, this pick and the other four also hide the scroll hint.
			if(scrollInstructiontextview.getVisibility() == View.VISIBLE)
				scrollInstructiontextview.setVisibility(View.INVISIBLE);
			
			expandtextimgview1.setImageBitmap(null);
			expandtextimgview2.setImageBitmap(null);
			expandtextimgview3.setImageBitmap(null);
			expandtextimgview4.setImageBitmap(null);
			expandtextimgview5.setImageBitmap(null);
			expandtextimgview6.setImageBitmap(null);
			
			if(preStoredMenu!=null){
				MediaHelper.applyBackground(preStoredMenu, new BitmapDrawable(this.getResources(),menubackBitmap));
			}
			drawRect(aadevideImgView, "#00BFFF");
			preStoredMenu = aadevideImgView;
			makeMenuNotClickable();
			animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MediaHelper.getScaledWidth(-250), 0, 0);
			if(prestoredLayout!=null){
				fadeInAnim(-1, prestoredLayout, 1, 0, 200, 0);
				
			}
			prestoredLayout = mndevidedisplayLayout;
			if(topMenuDisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, topMenuDisplayLayout, 0, 1, 200, 0);
			
			
			MediaHelper.applyBackground(formulaexpimageView, new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_06")));
			amnhinttxtview.setText("Enter any value for a, m and n and verify the property");
			if(amnhinttxtview.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, amnhinttxtview, 0, 1, 100, 0);
			if(mndevidedisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(5, mndevidedisplayLayout, 0, 1, 200, 0);
			if(keyboardbtn.getVisibility()==View.INVISIBLE)
				MediaHelper.animateView(keyboardbtn, MediaHelper.getScaledWidth(50), MediaHelper.getScaledWidth(50), 0, 1, 100);
			
			menuSelected = 2; 
			
			if(tryanothernumberBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(tryanothernumberBtn, MediaHelper.getScaledWidth(128), MediaHelper.getScaledWidth(52), 1, 0, 200);
			}
			if(verifyBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(verifyBtn, MediaHelper.getScaledWidth(88), MediaHelper.getScaledWidth(64), 1, 0, 200);
			}
			if(slidemenubtn.getVisibility()==View.INVISIBLE)
				slidemenubtn.setVisibility(View.VISIBLE);
			else
				return ;		
			break;
			
		// Law 3 pick: the same steps, on the power-of-a-power boxes.
		case R.id.amnImgView:
			amna1edittext.setEnabled(true);
			amnn1edittextview.setEnabled(true);
			amnn2edittextview.setEnabled(true);
			
			amna1edittext.setText("");
			amnn1edittextview.setText("");
			amnn2edittextview.setText("");
			amna1edittext.requestFocus();
			if(scrollInstructiontextview.getVisibility() == View.VISIBLE)
				scrollInstructiontextview.setVisibility(View.INVISIBLE);
			
			expandtextimgview1.setImageBitmap(null);
			expandtextimgview2.setImageBitmap(null);
			expandtextimgview3.setImageBitmap(null);
			expandtextimgview4.setImageBitmap(null);
			expandtextimgview5.setImageBitmap(null);
			expandtextimgview6.setImageBitmap(null);
			
			if(preStoredMenu!=null){
				MediaHelper.applyBackground(preStoredMenu, new BitmapDrawable(this.getResources(),menubackBitmap));
			}
			drawRect(amnImgView, "#00BFFF");
			preStoredMenu = amnImgView;
			makeMenuNotClickable();
			animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MediaHelper.getScaledWidth(-250), 0, 0);
			if(prestoredLayout!=null){
				fadeInAnim(-1, prestoredLayout, 1, 0, 200, 0);
				
			}
			prestoredLayout = amndisplayLayout;
			if(topMenuDisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, topMenuDisplayLayout, 0, 1, 200, 0);
			
			MediaHelper.applyBackground(formulaexpimageView, new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_07")));
			amnhinttxtview.setText("Enter any value for a, m and n and verify the property");
			if(amnhinttxtview.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, amnhinttxtview, 0, 1, 100, 0);
			if(amndisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(5, amndisplayLayout, 0, 1, 200, 0);
			if(keyboardbtn.getVisibility()==View.INVISIBLE)
				MediaHelper.animateView(keyboardbtn, MediaHelper.getScaledWidth(50), MediaHelper.getScaledWidth(50), 0, 1, 100);
			
			menuSelected = 3; 
			
			if(tryanothernumberBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(tryanothernumberBtn, MediaHelper.getScaledWidth(128), MediaHelper.getScaledWidth(52), 1, 0, 200);
			}
			if(verifyBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(verifyBtn, MediaHelper.getScaledWidth(88), MediaHelper.getScaledWidth(64), 1, 0, 200);
			}
			if(slidemenubtn.getVisibility()==View.INVISIBLE)
				slidemenubtn.setVisibility(View.VISIBLE);
			else
				return ;		
			break;
			
		// Law 4 pick. The three boxes to reset are a1, the exponent and the second base a2.
		case R.id.abIntoImgView:
			abma1edittext.setEnabled(true);
			abmn1edittextview.setEnabled(true);
			abma2edittext.setEnabled(true);
			
			abma1edittext.setText("");
			abmn1edittextview.setText("");
			abma2edittext.setText("");
			abma1edittext.requestFocus();
			
			if(scrollInstructiontextview.getVisibility() == View.VISIBLE)
				scrollInstructiontextview.setVisibility(View.INVISIBLE);
			
			expandtextimgview1.setImageBitmap(null);
			expandtextimgview2.setImageBitmap(null);
			expandtextimgview3.setImageBitmap(null);
			expandtextimgview4.setImageBitmap(null);
			expandtextimgview5.setImageBitmap(null);
			expandtextimgview6.setImageBitmap(null);
			
			if(preStoredMenu!=null){
				MediaHelper.applyBackground(preStoredMenu, new BitmapDrawable(this.getResources(),menubackBitmap));
			}
			drawRect(abIntoImgView, "#00BFFF");
			preStoredMenu = abIntoImgView;
			makeMenuNotClickable();
			animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MediaHelper.getScaledWidth(-250), 0, 0);
			if(prestoredLayout!=null){
				fadeInAnim(-1, prestoredLayout, 1, 0, 200, 0);
			}
			prestoredLayout = abmdisplayLayout;
			if(topMenuDisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, topMenuDisplayLayout, 0, 1, 200, 0);
			
			MediaHelper.applyBackground(formulaexpimageView, new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_08")));
			// Laws 4 and 5 ask for a, b and m, matching their two-base layouts.
			amnhinttxtview.setText("Enter any value for a, b and m and verify the property");
			if(amnhinttxtview.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, amnhinttxtview, 0, 1, 100, 0);
			if(abmdisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(5, abmdisplayLayout, 0, 1, 200, 0);
			
			if(keyboardbtn.getVisibility()==View.INVISIBLE)
				MediaHelper.animateView(keyboardbtn, MediaHelper.getScaledWidth(50), MediaHelper.getScaledWidth(50), 0, 1, 100);
			
			menuSelected = 4; 
			if(tryanothernumberBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(tryanothernumberBtn, MediaHelper.getScaledWidth(128), MediaHelper.getScaledWidth(52), 1, 0, 200);
			}
			if(verifyBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(verifyBtn, MediaHelper.getScaledWidth(88), MediaHelper.getScaledWidth(64), 1, 0, 200);
			}
			if(slidemenubtn.getVisibility()==View.INVISIBLE)
				slidemenubtn.setVisibility(View.VISIBLE);
			else
				return ;		
			break;
			
		// Law 5 pick: the same steps, on the two-base divide boxes.
		case R.id.abdevideImgView:
			abmdevidea1edittext.setEnabled(true);
			abmdeviden1edittextview.setEnabled(true);
			abmdevidea2edittext.setEnabled(true);
			
			abmdevidea1edittext.setText("");
			abmdeviden1edittextview.setText("");
			abmdevidea2edittext.setText("");
			abmdevidea1edittext.requestFocus();
			
			if(scrollInstructiontextview.getVisibility() == View.VISIBLE)
				scrollInstructiontextview.setVisibility(View.INVISIBLE);
			
			expandtextimgview1.setImageBitmap(null);
			expandtextimgview2.setImageBitmap(null);
			expandtextimgview3.setImageBitmap(null);
			expandtextimgview4.setImageBitmap(null);
			expandtextimgview5.setImageBitmap(null);
			expandtextimgview6.setImageBitmap(null);
			
			if(preStoredMenu!=null){
				MediaHelper.applyBackground(preStoredMenu, new BitmapDrawable(this.getResources(),menubackBitmap));
			}
			drawRect(abdevideImgView, "#00BFFF");
			preStoredMenu = abdevideImgView;
			makeMenuNotClickable();
			animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MediaHelper.getScaledWidth(-250), 0, 0);
			if(prestoredLayout!=null){
				fadeInAnim(-1, prestoredLayout, 1, 0, 200, 0);
				
			}
			prestoredLayout = abmdevidedisplayLayout;
			if(topMenuDisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, topMenuDisplayLayout, 0, 1, 200, 0);
			
			MediaHelper.applyBackground(formulaexpimageView, new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_09")));
			
			amnhinttxtview.setText("Enter any value for a, b and m and verify the property");
			if(amnhinttxtview.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, amnhinttxtview, 0, 1, 100, 0);
			if(abmdevidedisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(5, abmdevidedisplayLayout, 0, 1, 200, 0);
			if(keyboardbtn.getVisibility()==View.INVISIBLE)
				MediaHelper.animateView(keyboardbtn, MediaHelper.getScaledWidth(50), MediaHelper.getScaledWidth(50), 0, 1, 100);
			
			menuSelected = 5; 
			if(tryanothernumberBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(tryanothernumberBtn, MediaHelper.getScaledWidth(128), MediaHelper.getScaledWidth(52), 1, 0, 200);
			}
			if(verifyBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(verifyBtn, MediaHelper.getScaledWidth(88), MediaHelper.getScaledWidth(64), 1, 0, 200);
			}
			if(slidemenubtn.getVisibility()==View.INVISIBLE)
				slidemenubtn.setVisibility(View.VISIBLE);
			else
				return ;		
			break;
			
		// Law 6 pick. Its layout has one input box, so only that box is reset.
		case R.id.a0ImgView:
			a0a1edittext.setEnabled(true);
			a0a1edittext.setText("");
			a0a1edittext.requestFocus();
			if(scrollInstructiontextview.getVisibility() == View.VISIBLE)
				scrollInstructiontextview.setVisibility(View.INVISIBLE);
			
			expandtextimgview1.setImageBitmap(null);
			expandtextimgview2.setImageBitmap(null);
			expandtextimgview3.setImageBitmap(null);
			expandtextimgview4.setImageBitmap(null);
			expandtextimgview5.setImageBitmap(null);
			expandtextimgview6.setImageBitmap(null);
			
			if(preStoredMenu!=null){
				MediaHelper.applyBackground(preStoredMenu, new BitmapDrawable(this.getResources(),menubackBitmap));
			}
			drawRect(a0ImgView, "#00BFFF");
			preStoredMenu = a0ImgView;
			makeMenuNotClickable();
			animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MediaHelper.getScaledWidth(-250), 0, 0);
			if(prestoredLayout!=null){
				fadeInAnim(-1, prestoredLayout, 1, 0, 200, 0);
			}
			prestoredLayout = a0displayLayout;
			if(topMenuDisplayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, topMenuDisplayLayout, 0, 1, 200, 0);
			
			MediaHelper.applyBackground(formulaexpimageView, new BitmapDrawable(this.getResources(),MediaHelper.loadImage("t2_01_10")));
			amnhinttxtview.setText("Enter any value for a and verify the property");
			if(amnhinttxtview.getVisibility()==View.INVISIBLE)
			fadeInAnim(-1, amnhinttxtview, 0, 1, 100, 0);
			if(a0displayLayout.getVisibility()==View.INVISIBLE)
			fadeInAnim(5, a0displayLayout, 0, 1, 200, 0);	
			if(keyboardbtn.getVisibility()==View.INVISIBLE)
				MediaHelper.animateView(keyboardbtn, MediaHelper.getScaledWidth(50), MediaHelper.getScaledWidth(50), 0, 1, 100);
			
			menuSelected = 6; 
			if(tryanothernumberBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(tryanothernumberBtn, MediaHelper.getScaledWidth(128), MediaHelper.getScaledWidth(52), 1, 0, 200);
			}
			if(verifyBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(verifyBtn, MediaHelper.getScaledWidth(88), MediaHelper.getScaledWidth(64), 1, 0, 200);
			}
			if(slidemenubtn.getVisibility()==View.INVISIBLE)
				slidemenubtn.setVisibility(View.VISIBLE);
			else
				return ;		
			break;
			
		// Prepares the current law for a fresh try. It hides try-again and the scroll hint, closes
		// the menu, clears and unlocks the law's boxes, points the keypad at the first box and
		// clears all six expansion images.
		case R.id.tryanothernumberBtn:
			if(tryanothernumberBtn.getVisibility()==View.VISIBLE){
				MediaHelper.animateView(tryanothernumberBtn, MediaHelper.getScaledWidth(128), MediaHelper.getScaledWidth(52), 1, 0, 200);
			}	
			if(scrollInstructiontextview.getVisibility() == View.VISIBLE)
				scrollInstructiontextview.setVisibility(View.INVISIBLE);
			
			if(leftMenuVisible==true){
				makeMenuNotClickable();
				animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MediaHelper.getScaledWidth(-250), 0, 0);
				if (slidemenubtn.getVisibility() == View.INVISIBLE)
					slidemenubtn.setVisibility(View.VISIBLE);
			}
			// For law 1 the boxes are cleared before they are re-enabled; the other laws enable
			// first. Either way, clearing fires the watchers and empties the mirror and result
			// boxes.
			if(menuSelected == 1){	//Into			
				a1edittext.setText("");
				n1edittextview.setText("");
				n2edittextview.setText("");
				a1edittext.requestFocus();
				// The keypad target is set here by hand, because a box that already has focus gets
				// no focus-change callback.
				cursorPos = a1edittext.getSelectionStart();
		        modEditTxt = a1edittext;		
		        modStr = modEditTxt.getText().toString();		  
		        enableDisableKeys();
				a1edittext.setEnabled(true);
			    n1edittextview.setEnabled(true);
			    n2edittextview.setEnabled(true);			    
			}				
			else if(menuSelected == 2){	//Devide			
				mndevidea1edittext.setEnabled(true);
				mndeviden1edittextview.setEnabled(true);
				mndeviden2edittextview.setEnabled(true);
				
				mndevidea1edittext.setText("");
				mndeviden1edittextview.setText("");
				mndeviden2edittextview.setText("");
				mndevidea1edittext.requestFocus();
				cursorPos = mndevidea1edittext.getSelectionStart();
		        modEditTxt = mndevidea1edittext;		
		        modStr = modEditTxt.getText().toString();		  
		        enableDisableKeys();
			}				
			else if(menuSelected == 3){	//InternalPower
				amna1edittext.setEnabled(true);
				amnn1edittextview.setEnabled(true);
				amnn2edittextview.setEnabled(true);
				
				amna1edittext.setText("");
				amnn1edittextview.setText("");
				amnn2edittextview.setText("");
				amna1edittext.requestFocus();
		        cursorPos = amna1edittext.getSelectionStart();
		        modEditTxt = amna1edittext;		
		        modStr = modEditTxt.getText().toString();	
		        enableDisableKeys();

			}
			else if(menuSelected == 4){	//ABMultiplication
				abma1edittext.setEnabled(true);
				abmn1edittextview.setEnabled(true);
				abma2edittext.setEnabled(true);
				
				abma1edittext.setText("");
				abmn1edittextview.setText("");
				abma2edittext.setText("");
				abma1edittext.requestFocus();
		        cursorPos = abma1edittext.getSelectionStart();
		        modEditTxt = abma1edittext;		
		        modStr = modEditTxt.getText().toString();	
		        enableDisableKeys();
			}
			else if(menuSelected == 5){	//ABDevide
				abmdevidea1edittext.setEnabled(true);
				abmdeviden1edittextview.setEnabled(true);
				abmdevidea2edittext.setEnabled(true);
				
				abmdevidea1edittext.setText("");
				abmdeviden1edittextview.setText("");
				abmdevidea2edittext.setText("");
				abmdevidea1edittext.requestFocus();
		        cursorPos = abmdevidea1edittext.getSelectionStart();
		        modEditTxt = abmdevidea1edittext;		
		        modStr = modEditTxt.getText().toString();		  
		        enableDisableKeys();
			}				
			else if(menuSelected == 6){	//A0
				a0a1edittext.setEnabled(true);
				a0a1edittext.setText("");
				a0a1edittext.requestFocus();
		        cursorPos = a0a1edittext.getSelectionStart();
		        modEditTxt = a0a1edittext;		
		        modStr = modEditTxt.getText().toString();	
			}
			
			expandtextimgview1.setImageBitmap(null);
			expandtextimgview2.setImageBitmap(null);
			expandtextimgview3.setImageBitmap(null);
			expandtextimgview4.setImageBitmap(null);
			expandtextimgview5.setImageBitmap(null);
			expandtextimgview6.setImageBitmap(null);
			
			break;
		// Renders the worked expansion for the selected law. For laws 1 to 5, every box must be
		// non-empty and not a lone '-'; otherwise a toast asks for a valid number and no image is
		// drawn, but the reveal steps at the end of this case still run. Each piece is a TeX
		// string opened by colorDefs, turned into a bitmap by LatexTextView.renderLatex and placed
		// in the next expandtextimgview.
		case R.id.verifyBtn: {
			if(leftMenuVisible==true){
				makeMenuNotClickable();
				animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MediaHelper.getScaledWidth(-250), 0, 0);
				if (slidemenubtn.getVisibility() == View.INVISIBLE)
					slidemenubtn.setVisibility(View.VISIBLE);
			}
			// colour definitions put in front of every formula
			String colorDefs = "\\definecolor{n1editcolor}{rgb}{0.00392,0.36078,1}\\definecolor{n2editcolor}{rgb}{0.90980,0.28627,0}\\definecolor{n3editcolor}{rgb}{0.14901,0.14901,0.14901}\\mbox{";
			// Stays 0 when input is rejected, so the scroll hint is not shown in that case.
			int imgWidth = 0;
			Bitmap bitmap1,bitmap2,bitmap3;
			TeXFormula formula;
			if(menuSelected == 1){	//Into			
				String a1StrValue = a1edittext.getText().toString();
				String n1StrValue = n1edittextview.getText().toString();
				String n2StrValue = n2edittextview.getText().toString();
				// A box holding only '-' is rejected here, because Integer.parseInt cannot read
				// it.
				if(a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-") && n1StrValue.length()>0 && !n1StrValue.equalsIgnoreCase("-") && n2StrValue.length()>0 && !n2StrValue.equalsIgnoreCase("-")){
					
					int a1ValInt = Integer.parseInt(a1StrValue);
					int n1ValIntFrom = Integer.parseInt(n1StrValue);
					int n2ValIntTo = Integer.parseInt(n2StrValue);
					
					// colorDefs ends by opening an mbox, so each piece closes with '}'. Each
					// createString result is trimmed of its trailing ' \times ', which is 8
					// characters like the -8 offset. Pieces: '( a^m )' then '×' and '(' in blue,
					// 'a^n )' in orange, and '=' with m+n factors. Example a=2, m=3, n=2: (2×2×2)
					// × (2×2) = 2×2×2×2×2.
					String first = SpriteHelper.concat(ViewHelper.substringRelative(androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, "( ").append(createString(a1ValInt, n1ValIntFrom, "n1editcolor")).toString(), -8, 0), " ) \\times (}");
					String seconod = SpriteHelper.concat(ViewHelper.substringRelative(ViewHelper.newBuilder(colorDefs).append(createString(a1ValInt, n2ValIntTo, "n2editcolor")).toString(), -8, 0), " )}");
					String Third = SpriteHelper.concat(ViewHelper.substringRelative(androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, "= ").append(createString(a1ValInt, n1ValIntFrom + n2ValIntTo, "n3editcolor")).toString(), -8, 0), "}");
					
					formula = new TeXFormula(first);         						
					// LatexTextView.formulaSize is static and shared by every formula, so it is set right
					// before each render.
					LatexTextView.formulaSize = formulaTextSize;
					bitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview1.setImageBitmap(bitmap1); 
					
					formula = new TeXFormula(seconod);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap2 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview2.setImageBitmap(bitmap2);
					
					formula = new TeXFormula(Third);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap3 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview3.setImageBitmap(bitmap3);
					
					// Total width of the three images, compared at the end with the visible width.
					imgWidth = bitmap1.getWidth() + bitmap2.getWidth() + bitmap3.getWidth();
					
				}else{
					// Shown when any of the three boxes is empty or holds only '-'.
					ToastUtil.showToast(context, "Please enter valid number!", 2);
				}
			}				
			else if(menuSelected == 2){	//Devide	
				String a1StrValue = mndevidea1edittext.getText().toString();
				String n1StrValue = mndeviden1edittextview.getText().toString();
				String n2StrValue = mndeviden2edittextview.getText().toString();
				if(a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-") && n1StrValue.length()>0 && !n1StrValue.equalsIgnoreCase("-") && n2StrValue.length()>0 && !n2StrValue.equalsIgnoreCase("-")){
					
					int a1ValInt = Integer.parseInt(a1StrValue);
					int n1ValIntFrom = Integer.parseInt(n1StrValue);
					int n2ValIntTo = Integer.parseInt(n2StrValue);
					
					// a^m in blue. The explicit substring removes the trailing ' \times ' before
					// the mbox is closed.
					String n1ValStr = ViewHelper.newBuilder(colorDefs).append(createString(a1ValInt, n1ValIntFrom, "n1editcolor")).toString();
					n1ValStr = n1ValStr.substring(0, n1ValStr.length() - 8) + "}";
					
					// Passing -n makes createString write n factors of 1/a. Example a=2, m=3, n=1:
					// 2×2×2 × 1/2, and the result below is 2×2.
					String Third = androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, " \\times ").append(createString(a1ValInt, n2ValIntTo * -1, "n2editcolor")).toString();
					Third = Third.substring(0, Third.length() - 8) + "}";
					
					// The result has m - n factors. With m = n it is the single factor 1; with m <
					// n it is factors of 1/a.
					String forth = androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, " = ").append(createString(a1ValInt, n1ValIntFrom - n2ValIntTo, "n3editcolor")).toString();
					forth = forth.substring(0, forth.length() - 8) + "}";
					
					formula = new TeXFormula(n1ValStr);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview1.setImageBitmap(bitmap1); 
					
					formula = new TeXFormula(Third);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap2 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview2.setImageBitmap(bitmap2);
					
					formula = new TeXFormula(forth);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap3 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview3.setImageBitmap(bitmap3);
					
					imgWidth = bitmap1.getWidth() + bitmap2.getWidth() + bitmap3.getWidth();
					
				}else{
					ToastUtil.showToast(context, "Please enter valid number!", 2);
				}
			}				
			else if(menuSelected == 3){	//InternalPower
				String a1StrValue = amna1edittext.getText().toString();
				String n1StrValue = amnn1edittextview.getText().toString();
				String n2StrValue = amnn2edittextview.getText().toString();
				if(a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-") && n1StrValue.length()>0 && !n1StrValue.equalsIgnoreCase("-") && n2StrValue.length()>0 && !n2StrValue.equalsIgnoreCase("-")){
					
					int a1ValInt = Integer.parseInt(a1StrValue);
					int n1ValIntFrom = Integer.parseInt(n1StrValue);
					int n2ValIntTo = Integer.parseInt(n2StrValue);
					// Total exponent m × n. Its size decides between the single-image form and the
					// split layout.
					int finalPower1 = n1ValIntFrom * n2ValIntTo;
					
					// '( a×…×a )' with m factors, without colorDefs, because it is repeated inside
					// strings that already start with colorDefs.
					String n1ValStr = SpriteHelper.concat(ViewHelper.substringRelative(ViewHelper.newBuilder("( ").append(createString(a1ValInt, n1ValIntFrom, "n1editcolor")).toString(), -8, 0), " )");
					// n = 0 counts as positive, and createStringBaseString then writes the single
					// factor 1.
					boolean isPositive = n2ValIntTo<0?false:true;
					
					// long expansions are split over several images
					if((finalPower1<0 ? finalPower1 * -1 : finalPower1) > 12){
						// Splits the n copies of (a^m) across two images with integer division,
						// which rounds toward zero. Example m=5, n=3: halfPower is 1, so the first
						// image holds one copy and the second two. With n = -3, halfPower is -1
						// and the rest is -2.
						int halfPower = n2ValIntTo/2;
						String Third = SpriteHelper.concat(ViewHelper.substringRelative(ViewHelper.newBuilder(colorDefs).append(createStringBaseString(n1ValStr, halfPower, isPositive, "n3editcolor")).toString(), -8, 0), "}");
						String expression = SpriteHelper.concat(ViewHelper.substringRelative(androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, "\\times ").append(createStringBaseString(n1ValStr, n2ValIntTo - halfPower, isPositive, "n3editcolor")).toString(), -8, 0), "}");
						
						// The result a^(mn) is spread over four images: three with quarterPower
						// factors and the last with the remainder. Example m=5, n=3: 15/4 = 3, so
						// the pieces have 3, 3, 3 and 15 - 9 = 6 factors.
						int quarterPower = finalPower1/4;
						String n3ValStr = SpriteHelper.concat(ViewHelper.substringRelative(androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, "= ").append(createString(a1ValInt, quarterPower, "n3editcolor")).toString(), -8, 0), "}");
						String n3ValStr1 = SpriteHelper.concat(ViewHelper.substringRelative(androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, "\\times ").append(createString(a1ValInt, quarterPower, "n3editcolor")).toString(), -8, 0), "}");
						String n3ValStr2 = androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, "\\times ").append(createString(a1ValInt, quarterPower, "n3editcolor")).toString();
						n3ValStr2 = n3ValStr2.substring(0, n3ValStr2.length() - 8) + "}";
						// The last piece carries the remainder, so the four factor counts always
						// add up to finalPower1.
						String n3ValStr3 = colorDefs + "\\times " + createString(a1ValInt, finalPower1 - 3 * quarterPower, "n3editcolor");
						n3ValStr3 = n3ValStr3.substring(0, n3ValStr3.length() - 8) + "}";
						
						formula = new TeXFormula(Third);						     						
						LatexTextView.formulaSize = formulaTextSize;
						bitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
						expandtextimgview1.setImageBitmap(bitmap1); 
						
						formula = new TeXFormula(expression);         						
						LatexTextView.formulaSize = formulaTextSize;
						bitmap2 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
						expandtextimgview2.setImageBitmap(bitmap2);
						
						formula = new TeXFormula(n3ValStr);         						
						LatexTextView.formulaSize = formulaTextSize;
						bitmap3 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
						expandtextimgview3.setImageBitmap(bitmap3);
						
						formula = new TeXFormula(n3ValStr1);         						
						LatexTextView.formulaSize = formulaTextSize;
						bitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
						expandtextimgview4.setImageBitmap(bitmap1);
						
						formula = new TeXFormula(n3ValStr2);         						
						LatexTextView.formulaSize = formulaTextSize;
						bitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
						expandtextimgview5.setImageBitmap(bitmap1);
						
						formula = new TeXFormula(n3ValStr3);         						
						LatexTextView.formulaSize = formulaTextSize;
						bitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
						expandtextimgview6.setImageBitmap(bitmap1);
						
						// Width is set to 900 here rather than summed from the six bitmaps.
						imgWidth = 900;
					}
					else{
						// Short form in one image: n copies of (a^m), then '=' and a^(mn). Example
						// a=2, m=2, n=3: (2×2)×(2×2)×(2×2) = 2×2×2×2×2×2.
						String Third = SpriteHelper.concat(ViewHelper.substringRelative(androidx.recyclerview.widget.StyleHelper.startBuilder(ViewHelper.substringRelative(ViewHelper.newBuilder(colorDefs).append(createStringBaseString(n1ValStr, n2ValIntTo, isPositive, "n3editcolor")).toString(), -8, 0), "= ").append(createString(a1ValInt, finalPower1, "n3editcolor")).toString(), -8, 0), "}");
					
						formula = new TeXFormula(Third);         						
						LatexTextView.formulaSize = formulaTextSize;
						bitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
						expandtextimgview1.setImageBitmap(bitmap1); 
						
						imgWidth = bitmap1.getWidth();
					}
					
				}else{
					ToastUtil.showToast(context, "Please enter valid number!", 2);
				}
			}			
			else if(menuSelected == 4){	//ABMultiplication		
				String a1StrValue = abma1edittext.getText().toString();
				String n1StrValue = abmn1edittextview.getText().toString();
				String n2StrValue = abma2edittext.getText().toString();
				if(a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-") && n1StrValue.length()>0 && !n1StrValue.equalsIgnoreCase("-") && n2StrValue.length()>0 && !n2StrValue.equalsIgnoreCase("-")){
					
					int a1ValInt = Integer.parseInt(a1StrValue);
					int n1ValIntFrom = Integer.parseInt(n1StrValue);
					int n2ValIntTo = Integer.parseInt(n2StrValue);
					
					// Law 4 example a=2, b=3, m=2. This piece is '(2×2) ×' followed by '(', the
					// next is '3×3)', and the result is '= 6×6', whose base is a × b.
					String n1ValStr = SpriteHelper.concat(ViewHelper.substringRelative(androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, "(").append(createString(a1ValInt, n1ValIntFrom, "n1editcolor")).toString(), -8, 0), " ) \\times  (}");
					// The second base b comes from abma2edittext and is raised to the same
					// exponent m.
					String n1ValStr2 = SpriteHelper.concat(ViewHelper.substringRelative(ViewHelper.newBuilder(colorDefs).append(createString(n2ValIntTo, n1ValIntFrom, "n2editcolor")).toString(), -8, 0), ")}");
					String n2ValStr = SpriteHelper.concat(ViewHelper.substringRelative(androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, "= ").append(createString(a1ValInt * n2ValIntTo, n1ValIntFrom, "n3editcolor")).toString(), -8, 0), "}");
					
					formula = new TeXFormula(n1ValStr);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview1.setImageBitmap(bitmap1); 
					
					formula = new TeXFormula(n1ValStr2);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap2 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview2.setImageBitmap(bitmap2);
					
					formula = new TeXFormula(n2ValStr);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap3 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview3.setImageBitmap(bitmap3);
					
					imgWidth = bitmap1.getWidth() + bitmap2.getWidth() + bitmap3.getWidth();
					
				}else{
					ToastUtil.showToast(context, "Please enter valid number!", 2);
				}
			}			
			else if(menuSelected == 5){	//ABDevide
				String a1StrValue = abmdevidea1edittext.getText().toString();
				String n1StrValue = abmdeviden1edittextview.getText().toString();
				String n2StrValue = abmdevidea2edittext.getText().toString();
				if(a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-") && n1StrValue.length()>0 && !n1StrValue.equalsIgnoreCase("-") && n2StrValue.length()>0 && !n2StrValue.equalsIgnoreCase("-")){
					
					int a1ValInt = Integer.parseInt(a1StrValue);
					int n1ValIntFrom = Integer.parseInt(n1StrValue);
					int n2ValIntTo = Integer.parseInt(n2StrValue);
					
					// Law 5 example a=2, b=3, m=2. This piece is '2×2 ×'. b with exponent -m gives
					// '1/3 × 1/3'. createStringDevidedBy(a, b, m) gives two factors of 2/3.
					String n1ValStr = SpriteHelper.concat(ViewHelper.substringRelative(ViewHelper.newBuilder(colorDefs).append(createString(a1ValInt, n1ValIntFrom, "n1editcolor")).toString(), -8, 0), " \\times }");
					String n1ValStr2 = ViewHelper.newBuilder(colorDefs).append(createString(n2ValIntTo, n1ValIntFrom * -1, "n2editcolor")).toString();
					n1ValStr2 = n1ValStr2.substring(0, n1ValStr2.length() - 8) + "}";
					
					// createStringDevidedBy takes the numerator first, then the denominator, then
					// the exponent as the repeat count.
					String n2ValStr = androidx.recyclerview.widget.StyleHelper.startBuilder(colorDefs, "= ").append(createStringDevidedBy(a1ValInt, n2ValIntTo, n1ValIntFrom, "n3editcolor")).toString();
					n2ValStr = n2ValStr.substring(0, n2ValStr.length() - 8) + "}";
					
					formula = new TeXFormula(n1ValStr);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview1.setImageBitmap(bitmap1); 
					
					formula = new TeXFormula(n1ValStr2);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap2 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview2.setImageBitmap(bitmap2);
					
					formula = new TeXFormula(n2ValStr);         						
					LatexTextView.formulaSize = formulaTextSize;
					bitmap3 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
					expandtextimgview3.setImageBitmap(bitmap3);
					
					imgWidth = bitmap1.getWidth() + bitmap2.getWidth() + bitmap3.getWidth();
					
				}else{
					ToastUtil.showToast(context, "Please enter valid number!", 2);
				}
			}			
			else if(menuSelected == 6){	//A0	
				String a1StrValue = a0a1edittext.getText().toString();
				// Law 6 puts the typed text into a^1 × a^-1 = 1 as it stands, without parsing it.
				// The final '}' closes the mbox opened by colorDefs.
				String a0Value = SpriteHelper.concat(androidx.appcompat.widget.UiHelper.startBuilder(colorDefs + " ", "\\[\\textcolor{n1editcolor}{", a1StrValue, "^1} \\times \\textcolor{n1editcolor}{", a1StrValue).append("^{-1}}\\] = 1").toString(), "}");
				
				formula = new TeXFormula(a0Value);         						
				LatexTextView.formulaSize = formulaTextSize;
				bitmap1 = LatexTextView.renderLatex(formula, LatexTextView.formulaSize, Color.parseColor("#FFFFFF"), Color.parseColor("#383838"), 0, new int[4], new float[2]);					
				expandtextimgview1.setImageBitmap(bitmap1); 
				imgWidth = bitmap1.getWidth();
			}
			// The scroll hint is shown when the expansion is wider than 879 scaled units and the
			// hint is currently hidden. The scroll view's touch listener hides it again.
			if(imgWidth>(MediaHelper.getScaledWidth(879)) && (scrollInstructiontextview.getVisibility() == View.INVISIBLE)){
				scrollInstructiontextview.setVisibility(View.VISIBLE);
			}
			
			// Fade code -10 has no end action.
			if(scrolltoplayout.getVisibility()==View.INVISIBLE)
				fadeInAnim(-10, scrolltoplayout, 0, 1, 200, 0);
				
			// Verify is hidden without a visibility check, and try-again is offered for the next
			// attempt.
			MediaHelper.animateView(verifyBtn, MediaHelper.getScaledWidth(88), MediaHelper.getScaledWidth(64), 1, 0, 200);
			if(tryanothernumberBtn.getVisibility()==View.INVISIBLE){
				MediaHelper.animateView(tryanothernumberBtn, MediaHelper.getScaledWidth(128), MediaHelper.getScaledWidth(52), 0, 1, 200);
			}
			break;
		}
		}
	}
	
	/**
	 * Returns n2ValIntTo copies of the fraction a1ValInt over n1ValIntFrom as TeX, each followed
	 * by ' \times '. A negative count flips the fraction and repeats it by its absolute value;
	 * zero gives one '1'. If either number is negative, each fraction sits in large parentheses.
	 * Example (2, 3, 2): two copies of the coloured 2/3, each with its separator.
	 */
	private String createStringDevidedBy(int a1ValInt, int n1ValIntFrom,int n2ValIntTo, String colorName){
		String strReturn = "";
		if(a1ValInt>=0 && n1ValIntFrom>=0){
			if(n2ValIntTo>0){
				for(int i=0;i<n2ValIntTo;i++){
					strReturn = strReturn+"\\textcolor{"+colorName+"}{"+"\\dfrac{"+a1ValInt+"}{"+n1ValIntFrom+"}} \\times ";
				}			
			}
			else if(n2ValIntTo<0){
				for(int i=0;i<(n2ValIntTo * -1);i++){
					strReturn = strReturn+"\\textcolor{"+colorName+"}{"+"\\dfrac{"+n1ValIntFrom+"}{"+a1ValInt+"}} \\times ";
				}
			}
			else{
				// Zero exponent gives one factor 1, still followed by the separator that callers
				// trim.
				strReturn =strReturn+"\\textcolor{"+colorName+"}{1} \\times ";
			}
		}
		else{
			if(n2ValIntTo>0){
				for(int i=0;i<n2ValIntTo;i++){
					// A negative number in the fraction is wrapped in large parentheses so its
					// sign is not read as part of a product.
					strReturn = strReturn+"\\Bigg(\\textcolor{"+colorName+"}{"+"\\dfrac{"+a1ValInt+"}{"+n1ValIntFrom+"}}\\Bigg) \\times ";
				}			
			}
			else if(n2ValIntTo<0){
				for(int i=0;i<(n2ValIntTo * -1);i++){
					strReturn = strReturn+"\\Bigg(\\textcolor{"+colorName+"}{"+"\\dfrac{"+n1ValIntFrom+"}{"+a1ValInt+"}}\\Bigg) \\times ";
				}
			}
			else{
				strReturn =strReturn+"\\textcolor{"+colorName+"}{1} \\times ";
			}
		}
		
		return strReturn;
	}
	
	/**
	 * Repeats basenotation power times, each in colorName and followed by ' \times '. A negative
	 * power writes 1/basenotation that many times, and zero writes '1'. If isPositive is false,
	 * each copy is wrapped: plain parentheses for the base, large ones for the fraction.
	 */
	private String createStringBaseString(String basenotation, int power, boolean isPositive, String colorName){
		String strReturn = "";
		if(isPositive==false){
			if(power>0){
				for(int i=0;i<power;i++){
					strReturn = strReturn+"(\\textcolor{"+colorName+"}{"+basenotation+"}) \\times ";
				}			
			}
			else if(power<0){
				// power is a local copy, so flipping its sign does not affect the caller.
				power = power * -1;
				for(int i=0;i<power;i++){
					strReturn = strReturn+"\\Bigg(\\textcolor{"+colorName+"}{\\dfrac{1}{"+basenotation+"}}\\Bigg) \\times ";
				}
			}
			else{
				strReturn =strReturn+"\\textcolor{"+colorName+"}{1} \\times ";
			}
		}
		else{
			if(power>0){
				for(int i=0;i<power;i++){
					strReturn = strReturn+"\\textcolor{"+colorName+"}{"+basenotation+"} \\times ";
				}			
			}
			else if(power<0){
				power = power * -1;
				for(int i=0;i<power;i++){
					strReturn = strReturn+"\\textcolor{"+colorName+"}{\\dfrac{1}{"+basenotation+"}} \\times ";
				}
			}
			else{
				strReturn =strReturn+"\\textcolor{"+colorName+"}{1} \\times ";
			}
		}
		
		
		return strReturn;
	}
	
	/**
	 * Expands a base to an exponent as TeX factors. An exponent n > 0 gives n copies of the base,
	 * n < 0 gives |n| copies of 1/base, and 0 gives '1'. A negative base is put in parentheses.
	 * Every factor, the last one included, ends with ' \times ', which callers cut off. Example
	 * (-2, 2, c): two copies of '(\textcolor{c}{-2}) \times '.
	 */
	private String createString(int a1ValInt, int n1ValIntFrom, String colorName){
		String strReturn = "";
		if(a1ValInt<0){
			if(n1ValIntFrom>0){
				for(int i=0;i<n1ValIntFrom;i++){
					strReturn = strReturn+"("+"\\textcolor{"+colorName+"}{"+a1ValInt+"})" + " \\times ";
				}			
			}
			else if(n1ValIntFrom<0){
				// The parameter is reused as the repeat count after its sign is flipped; the
				// caller's value is unaffected.
				n1ValIntFrom = n1ValIntFrom * -1;
				for(int i=0;i<n1ValIntFrom;i++){
					strReturn = strReturn+"\\Bigg(\\textcolor{"+colorName+"}{"+"\\dfrac{1}{"+a1ValInt+"}}\\Bigg)" + " \\times ";
				}
			}
			else{
				strReturn =strReturn+"\\textcolor{"+colorName+"}{1} \\times ";
			}
		}else{
			if(n1ValIntFrom>0){
				for(int i=0;i<n1ValIntFrom;i++){
					strReturn = strReturn+"\\textcolor{"+colorName+"}{"+a1ValInt+"}" + " \\times ";
				}			
			}
			else if(n1ValIntFrom<0){
				n1ValIntFrom = n1ValIntFrom * -1;
				for(int i=0;i<n1ValIntFrom;i++){
					strReturn = strReturn+"\\textcolor{"+colorName+"}{"+"\\dfrac{1}{"+a1ValInt+"}}" + " \\times ";
				}
			}
			else{
				strReturn =strReturn+"\\textcolor{"+colorName+"}{1} \\times ";
			}
		}
		
		return strReturn;
	}
	
	/**
	 * Plays audioName after startOffset through postThreadDelayed. num tells the completion
	 * handler which step of the intro this clip is.
	 */
	private void playMyAudio(final int num,final String audioName, int startOffset){
		postThreadDelayed(new Runnable() {					
			@Override
			public void run() {
				 MediaPlayer.OnCompletionListener audioCompleteListener = new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// The finished player is released before the next clip starts. Clip 1 then
						// starts the second clip, and clip 2 sets isAudioFinish.
						mp.release();
						if(num == 1)
							playMyAudio(2,"cbse_g08_s01_l12_02_sc01_1b",0);	
						else if(num == 2)
							isAudioFinish = true;
					}
				};
				MediaHelper.playMusic(audioName, audioCompleteListener);
			}
		}, startOffset);
		
	}
	
	/**
	 * Runs an alpha animation from startAlpha to endAlpha, kept after it ends, then acts on num
	 * when it ends. Code 1 schedules both titles to rise 100 dp after 12 s. Code 2 fades the
	 * titles and the two intro lines out. Code 3 brings in the tap hint. Other codes, such as -1,
	 * 4, 5 and -10, do nothing at the end.
	 */
	private void fadeInAnim(final int num,View v, int startAlpha, int endAlpha, final int animDuration, int animStartOffset){
		Animation alphaAnim = new AlphaAnimation(startAlpha, endAlpha);	
		alphaAnim.setDuration(animDuration);
		alphaAnim.setStartOffset(animStartOffset);	
		alphaAnim.setFillAfter(true);		
		v.startAnimation(alphaAnim);
		// The listener is set just after startAnimation. The end callback arrives later, so it is
		// still delivered.
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {			
			@Override
			public void onAnimationStart(Animation animation) {}				
			@Override
			public void onAnimationRepeat(Animation animation) {}				
			@Override
			public void onAnimationEnd(Animation animation) {
				if(num == 1){
					// The 12000 ms offset keeps the titles on screen before they rise. Only
					// holdtrueTxtView's move, code 101, leads to the next step.
					animSet(-101, lawOfExpoTxtView, 1, 1, 200, 12000, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100));
					animSet(101, holdtrueTxtView, 1, 1, 200, 12000, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100));
				}else if(num == 2){
					// Both titles fade out while held at -100 dp, where the earlier move left
					// them.
					animSet(-101, lawOfExpoTxtView, 1, 0, 100, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(-100));
					animSet(-101, holdtrueTxtView, 1, 0, 100, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(-100));
					// Only negativeTxtView's fade, code 3, continues the chain.
					fadeInAnim(-3, wtabtTxtView, 1, 0, 100, 0);
					fadeInAnim(3, negativeTxtView, 1, 0, 100, 0);
					
				}else if(num == 3){
					// The tap hint fades in while sliding from 50 dp to the right into place,
					// after 100 ms.
					animSet(110, taponlawLayout, 0, 1, 200, 100, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0);
				}
				
			}
		});
	}
	
	/**
	 * Plays an alpha change and a translation together as one set, with the same duration and
	 * start offset, and keeps the end state. When the translation ends, num picks the follow-up.
	 * Code 101 slides in the two intro lines, code 102 holds negativeTxtView for 3.5 s before the
	 * fade-out step, and code 103 marks the menu as hidden. Other codes, the negative ones
	 * included, have no follow-up.
	 */
	private void animSet(final int num, final View v, float fromAlpha, float toAlpha,
			final int animDuration, int animStartOffset, float fromX, float toX, float fromY, float toY){	
		AlphaAnimation alpha = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(v, fromAlpha, toAlpha);
		alpha.setDuration(animDuration);	
		alpha.setStartOffset(animStartOffset);	
		alpha.setFillAfter(true);		
		TranslateAnimation animT = new TranslateAnimation(fromX, toX, fromY, toY);      
		animT.setDuration(animDuration);
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(animT, animStartOffset, true, true);       
		android.support.v4.media.CommonHelper.setFillAfterAndAddBoth(animationSet, true, alpha, animT);
		v.startAnimation(animationSet);
		
		// The listener is on the translation, not on the set, so follow-ups fire when the move
		// ends.
		animT.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {                
            }
            @Override
            public void onAnimationRepeat(Animation animation) {                
            }
            @Override
            public void onAnimationEnd(Animation animation) {    
            	if(num == 101){
	            	// Both lines rise 50 dp into place while fading in. Only negativeTxtView's
	            	// move, code 102, continues the chain.
	            	animSet(-102, wtabtTxtView, 0, 1, 200, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0);            	
					animSet(102, negativeTxtView, 0, 1, 200, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0);
            	}else if(num == 102){
            		// Alpha 1 to 1 for 3500 ms acts as a pause; its end, code 2, starts the
            		// fade-out.
            		fadeInAnim(2, negativeTxtView, 1, 1, 3500, 0);
            	}else if(num == 103){
            		// Only now is the menu taken as hidden. Until then leftMenuVisible stays true,
            		// and further taps repeat the slide-out.
            		leftMenuVisible = false;
            	}
			}
        });
	}
	
	/**
	 * Replaces the view's background with a flat rectangle in fillColorStr; used to highlight the
	 * chosen menu item.
	 */
	private void drawRect(View buttonView, String fillColorStr){
		GradientDrawable rectShape = new GradientDrawable();		
		DrawHelper.setShapeColor(fillColorStr, rectShape, Color.TRANSPARENT);			
		buttonView.setBackground(rectShape);
	}
	
	/**
	 * cornerDp goes to setCornerRadius, which takes pixels, so callers scale it themselves when
	 * needed.
	 */
	private void drawRoundcornerRect(View buttonView, String fillColorStr, int cornerDp){
		GradientDrawable rectShape = new GradientDrawable();		
		DrawHelper.setShapeColor(fillColorStr, rectShape, Color.TRANSPARENT);	
		rectShape.setCornerRadius(cornerDp);
		buttonView.setBackground(rectShape);
	}
	
	/**
	 * Like drawRoundcornerRect, plus an outline whose width strokeDp is used in pixels. Input
	 * boxes use it to show their state: grey width 1 at rest, dark width 2 while pressed, blue or
	 * orange width 2 when focused.
	 */
	private void drawRoundcornerRectStroke(View buttonView, String fillColorStr, int cornerDp, String strokColorStr, int strokeDp){
		GradientDrawable rectShape = new GradientDrawable();		
		DrawHelper.setShapeColor(fillColorStr, rectShape, Color.TRANSPARENT);	
		rectShape.setCornerRadius(cornerDp);
		rectShape.setStroke(strokeDp, Color.parseColor(strokColorStr));
		buttonView.setBackground(rectShape);
	}
	
	/**
	 * Handles every keypad key. ACTION_DOWN shows a pressed image. ACTION_UP closes the menu if it
	 * is open, then acts on the key: backspace deletes at cursorPos, Enter checks the law's boxes,
	 * and digit or minus keys insert at cursorPos within a length limit. Returning true consumes
	 * every event.
	 */
	public class KeypadTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				String imagePath = "t1_11_15";
				// Enter has its own pressed image; every other key shares one.
				if(v.getId() == R.id.imageViewEnter)
					imagePath = "t1_11_17";
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imagePath)));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {   
            	if(leftMenuVisible==true){
    				makeMenuNotClickable();
    				animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-250), 0, 0);
    				if (slidemenubtn.getVisibility() == View.INVISIBLE)
    					slidemenubtn.setVisibility(View.VISIBLE);
    			}
            	
            	int foc = v.getId();
            	switch (foc) {
            		case R.id.imageViewBckSp:
            			v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
            			// MediaHelper returns the new caret position, which is kept for the next
            			// key.
            			cursorPos =  MediaHelper.deleteCharacter(modEditTxt, cursorPos);
            			modStr = modEditTxt.getText().toString();
            			break;
            			
            		case R.id.imageViewEnter:
            			v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_16")));
            			
            			// when every field of the selected law is filled the verify button is offered,
            			// otherwise the focus moves on to the next field that still needs a value
            			EditText nextEdit = null;
            			boolean showError = false;
            			if(menuSelected == 1){	//Into
            				String a1StrValue = a1edittext.getText().toString();
            				String n1StrValue = n1edittextview.getText().toString();
            				String n2StrValue = n2edittextview.getText().toString();
            				// A box counts as filled when it is non-empty and not only '-'.
            				boolean a1Valid = a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-");
            				boolean n1Valid = n1StrValue.length()>0 && !n1StrValue.equalsIgnoreCase("-");
            				boolean n2Valid = n2StrValue.length()>0 && !n2StrValue.equalsIgnoreCase("-");
            				// All three filled: hide try-again, offer verify, hide the keypad and
            				// lock the boxes so the verified values stay put. Try-again or a new
            				// menu pick unlocks them.
            				if(a1Valid && n1Valid && n2Valid){
            					if(tryanothernumberBtn.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(tryanothernumberBtn, MkWidgetUtil.getDpAsPerResolutionX(128), MkWidgetUtil.getDpAsPerResolutionX(52), 1, 0, 200);
            					if(verifyBtn.getVisibility()==View.INVISIBLE)
            						MediaHelper.animateView(verifyBtn, MkWidgetUtil.getDpAsPerResolutionX(88), MkWidgetUtil.getDpAsPerResolutionX(64), 0, 1, 200);
            					if(keypadLayout.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
            					a1edittext.setEnabled(false);
            					n1edittextview.setEnabled(false);
            					n2edittextview.setEnabled(false);
            				}
            				else if(a1edittext.hasFocus()){
            					// Otherwise Enter moves on from the focused box: a1 to n1, then n1
            					// to n2. From n2 it goes back to whichever earlier box is empty. A
            					// focused box that is empty or only '-' produces a toast instead.
            					if(a1Valid) nextEdit = n1edittextview;
            					else showError = true;
            				}
            				else if(n1edittextview.hasFocus()){
            					// For law 1 this step moves focus and refreshes the keys itself
            					// rather than going through nextEdit.
            					if(n1Valid){
            						n2edittextview.requestFocus();
            						modEditTxt = n2edittextview;
            						cursorPos = n2edittextview.getSelectionStart();
            						modStr = modEditTxt.getText().toString();
            						enableDisableKeys();
            					}
            					else showError = true;
            				}
            				else if(n2edittextview.hasFocus()){
            					// With n2 filled and not all boxes filled, a1 or n1 must be empty.
            					// So if a1 is filled, n1 is the box still to fill.
            					if(!n2Valid) showError = true;
            					else if(!a1Valid) nextEdit = a1edittext;
            					else nextEdit = n1edittextview;
            				}
            			}
            			else if(menuSelected == 2){	//Devide
            				String a1StrValue = mndevidea1edittext.getText().toString();
            				String n1StrValue = mndeviden1edittextview.getText().toString();
            				String n2StrValue = mndeviden2edittextview.getText().toString();
            				boolean a1Valid = a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-");
            				boolean n1Valid = n1StrValue.length()>0 && !n1StrValue.equalsIgnoreCase("-");
            				boolean n2Valid = n2StrValue.length()>0 && !n2StrValue.equalsIgnoreCase("-");
            				// Law 2 follows the same Enter flow on its divide boxes, with every
            				// move made through nextEdit.
            				if(a1Valid && n1Valid && n2Valid){
            					if(tryanothernumberBtn.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(tryanothernumberBtn, MkWidgetUtil.getDpAsPerResolutionX(128), MkWidgetUtil.getDpAsPerResolutionX(52), 1, 0, 200);
            					if(verifyBtn.getVisibility()==View.INVISIBLE)
            						MediaHelper.animateView(verifyBtn, MkWidgetUtil.getDpAsPerResolutionX(88), MkWidgetUtil.getDpAsPerResolutionX(64), 0, 1, 200);
            					if(keypadLayout.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
            					mndevidea1edittext.setEnabled(false);
            					mndeviden1edittextview.setEnabled(false);
            					mndeviden2edittextview.setEnabled(false);
            				}
            				else if(mndevidea1edittext.hasFocus()){
            					if(a1Valid) nextEdit = mndeviden1edittextview;
            					else showError = true;
            				}
            				else if(mndeviden1edittextview.hasFocus()){
            					if(n1Valid) nextEdit = mndeviden2edittextview;
            					else showError = true;
            				}
            				else if(mndeviden2edittextview.hasFocus()){
            					if(!n2Valid) showError = true;
            					else if(!a1Valid) nextEdit = mndevidea1edittext;
            					else nextEdit = mndeviden1edittextview;
            				}
            			}
            			else if(menuSelected == 3){	//InternalPower
            				String a1StrValue = amna1edittext.getText().toString();
            				String n1StrValue = amnn1edittextview.getText().toString();
            				String n2StrValue = amnn2edittextview.getText().toString();
            				boolean a1Valid = a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-");
            				boolean n1Valid = n1StrValue.length()>0 && !n1StrValue.equalsIgnoreCase("-");
            				boolean n2Valid = n2StrValue.length()>0 && !n2StrValue.equalsIgnoreCase("-");
            				// Law 3: the same Enter flow on the base and its two exponents.
            				if(a1Valid && n1Valid && n2Valid){
            					if(tryanothernumberBtn.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(tryanothernumberBtn, MkWidgetUtil.getDpAsPerResolutionX(128), MkWidgetUtil.getDpAsPerResolutionX(52), 1, 0, 200);
            					if(verifyBtn.getVisibility()==View.INVISIBLE)
            						MediaHelper.animateView(verifyBtn, MkWidgetUtil.getDpAsPerResolutionX(88), MkWidgetUtil.getDpAsPerResolutionX(64), 0, 1, 200);
            					if(keypadLayout.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
            					amna1edittext.setEnabled(false);
            					amnn1edittextview.setEnabled(false);
            					amnn2edittextview.setEnabled(false);
            				}
            				else if(amna1edittext.hasFocus()){
            					if(a1Valid) nextEdit = amnn1edittextview;
            					else showError = true;
            				}
            				else if(amnn1edittextview.hasFocus()){
            					if(n1Valid) nextEdit = amnn2edittextview;
            					else showError = true;
            				}
            				else if(amnn2edittextview.hasFocus()){
            					if(!n2Valid) showError = true;
            					else if(!a1Valid) nextEdit = amna1edittext;
            					else nextEdit = amnn1edittextview;
            				}
            			}
            			else if(menuSelected == 4){	//ABMultiplication
            				// Law 4: the third box in the Enter order is the second base
            				// abma2edittext, not an exponent.
            				String a1StrValue = abma1edittext.getText().toString();
            				String n1StrValue = abmn1edittextview.getText().toString();
            				String n2StrValue = abma2edittext.getText().toString();
            				boolean a1Valid = a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-");
            				boolean n1Valid = n1StrValue.length()>0 && !n1StrValue.equalsIgnoreCase("-");
            				boolean n2Valid = n2StrValue.length()>0 && !n2StrValue.equalsIgnoreCase("-");
            				if(a1Valid && n1Valid && n2Valid){
            					if(tryanothernumberBtn.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(tryanothernumberBtn, MkWidgetUtil.getDpAsPerResolutionX(128), MkWidgetUtil.getDpAsPerResolutionX(52), 1, 0, 200);
            					if(verifyBtn.getVisibility()==View.INVISIBLE)
            						MediaHelper.animateView(verifyBtn, MkWidgetUtil.getDpAsPerResolutionX(88), MkWidgetUtil.getDpAsPerResolutionX(64), 0, 1, 200);
            					if(keypadLayout.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
            					abma1edittext.setEnabled(false);
            					abmn1edittextview.setEnabled(false);
            					abma2edittext.setEnabled(false);
            				}
            				else if(abma1edittext.hasFocus()){
            					if(a1Valid) nextEdit = abmn1edittextview;
            					else showError = true;
            				}
            				else if(abmn1edittextview.hasFocus()){
            					if(n1Valid) nextEdit = abma2edittext;
            					else showError = true;
            				}
            				else if(abma2edittext.hasFocus()){
            					if(!n2Valid) showError = true;
            					else if(!a1Valid) nextEdit = abma1edittext;
            					else nextEdit = abmn1edittextview;
            				}
            			}
            			else if(menuSelected == 5){	//ABDevide
            				String a1StrValue = abmdevidea1edittext.getText().toString();
            				String n1StrValue = abmdeviden1edittextview.getText().toString();
            				String n2StrValue = abmdevidea2edittext.getText().toString();
            				boolean a1Valid = a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-");
            				boolean n1Valid = n1StrValue.length()>0 && !n1StrValue.equalsIgnoreCase("-");
            				boolean n2Valid = n2StrValue.length()>0 && !n2StrValue.equalsIgnoreCase("-");
            				// Law 5: the same flow; its third box is the second base
            				// abmdevidea2edittext.
            				if(a1Valid && n1Valid && n2Valid){
            					if(tryanothernumberBtn.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(tryanothernumberBtn, MkWidgetUtil.getDpAsPerResolutionX(128), MkWidgetUtil.getDpAsPerResolutionX(52), 1, 0, 200);
            					if(verifyBtn.getVisibility()==View.INVISIBLE)
            						MediaHelper.animateView(verifyBtn, MkWidgetUtil.getDpAsPerResolutionX(88), MkWidgetUtil.getDpAsPerResolutionX(64), 0, 1, 200);
            					if(keypadLayout.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
            					abmdevidea1edittext.setEnabled(false);
            					abmdeviden1edittextview.setEnabled(false);
            					abmdevidea2edittext.setEnabled(false);
            				}
            				else if(abmdevidea1edittext.hasFocus()){
            					if(a1Valid) nextEdit = abmdeviden1edittextview;
            					else showError = true;
            				}
            				else if(abmdeviden1edittextview.hasFocus()){
            					if(n1Valid) nextEdit = abmdevidea2edittext;
            					else showError = true;
            				}
            				else if(abmdevidea2edittext.hasFocus()){
            					if(!n2Valid) showError = true;
            					else if(!a1Valid) nextEdit = abmdevidea1edittext;
            					else nextEdit = abmdeviden1edittextview;
            				}
            			}
            			else if(menuSelected == 6){	//A0
            				// Law 6 has a single box. If it is filled, verify is offered;
            				// otherwise a toast appears.
            				String a1StrValue = a0a1edittext.getText().toString();
            				if(a1StrValue.length()>0 && !a1StrValue.equalsIgnoreCase("-")){
            					if(tryanothernumberBtn.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(tryanothernumberBtn, MkWidgetUtil.getDpAsPerResolutionX(128), MkWidgetUtil.getDpAsPerResolutionX(52), 1, 0, 200);
            					if(verifyBtn.getVisibility()==View.INVISIBLE)
            						MediaHelper.animateView(verifyBtn, MkWidgetUtil.getDpAsPerResolutionX(88), MkWidgetUtil.getDpAsPerResolutionX(64), 0, 1, 200);
            					if(keypadLayout.getVisibility()==View.VISIBLE)
            						MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 1, 0, 200);
            					a0a1edittext.setEnabled(false);
            				}
            				else{
            					showError = true;
            				}
            			}
            			
            			// Makes the chosen box the keypad target. Key states are refreshed after
            			// the switch.
            			if(nextEdit != null){
            				nextEdit.requestFocus();
            				modEditTxt = nextEdit;
            				cursorPos = nextEdit.getSelectionStart();
            				modStr = modEditTxt.getText().toString();
            				if(menuSelected == 1){
            					a1edittext.setEnabled(true);
            					n1edittextview.setEnabled(true);
            					n2edittextview.setEnabled(true);
            				}
            			}
            			if(showError){
            				ToastUtil.showToast(context, "Please enter valid number!", 2);
            			}
            			break;
            			
            		// Digit and minus keys.
            		default:
            			v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
            			// Length limit: 2 when the box already has a '-' or the key is minus,
            			// otherwise 1. So through the keypad a box holds one digit and an optional
            			// sign. Example: on an empty box, 5 gives '5' and a further digit is
            			// ignored; '-' followed by 4 gives '-4'.
            			int limit = 2;
            			if(modStr.contains("-") || (foc == 1010)){
            				limit = 2;
            			}else{
            				limit = 1;
            			}
	                    // The key id minus 1000 is the digit, so 1007 gives 7. The minus key takes
	                    // its own branch instead.
	                    int index = foc % 1000;
	                	if(modStr.length() < limit){
	                		if (foc == 1010) {                    			
	                			cursorPos = MediaHelper.insertMinus(modEditTxt, cursorPos);
	                		} else {
	                			cursorPos = MediaHelper.insertText(modEditTxt, String.valueOf(index), cursorPos);
	                		}
	                		
	                		modStr = modEditTxt.getText().toString();
	                	}
            			break;
            	}
            	// Re-read after every key, so enableDisableKeys also sees the result of backspace
            	// and Enter.
            	modStr = modEditTxt.getText().toString();		
    	        enableDisableKeys();
            }
            return true;
		}
	}	
	
	/**
	 * Toggles the keypad. ACTION_DOWN shows a pressed image. ACTION_UP closes the menu if it is
	 * open, restores the image, and slides the keypad in if hidden or out if shown.
	 */
	public class KeyBoardBtnTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (v != null)
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_13")));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
            	if(leftMenuVisible==true){
        			makeMenuNotClickable();
        			animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-250), 0, 0);
    				if (slidemenubtn.getVisibility() == View.INVISIBLE)
    					slidemenubtn.setVisibility(View.VISIBLE);
        		}
            	
            	if (v != null) {
            		v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_01")));
            		if(keypadLayout.getVisibility() == View.INVISIBLE)
            			MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312) , 0, 1, 200);
            		else
            			MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312) , 1, 0, 200);
                }
            }
			return true;
		}
	}
	
	/**
	 * On ACTION_DOWN the box takes focus, gets a dark outline of width 2 and hides the system soft
	 * keyboard. On ACTION_UP it gets a light outline, becomes the keypad target at its current
	 * selection, refreshes the keys, closes the menu if it is open and shows the keypad. Returning
	 * true keeps the tap from reaching the EditText's own touch handling.
	 */
	public class EditTextTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocus();
				drawRoundcornerRectStroke(v, "#FFFFFF", 4, "#455964", 2);
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The system keyboard is hidden because input comes from the on-screen keypad.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {      
            	
            	if(v != null){
	    	        drawRoundcornerRectStroke(v, "#FFFFFF", 4, "#B0BEC5", 1);
	    			EditText tempEdit = (EditText) v;
	    	        cursorPos = tempEdit.getSelectionStart();
	    	        modEditTxt = tempEdit;
	    	        modStr = modEditTxt.getText().toString();
	    	        enableDisableKeys();
	    	        if(leftMenuVisible==true){
	        			makeMenuNotClickable();
	        			animSet(103, leftmenuLayout, 1, 1, 200, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-250), 0, 0);
	    				if (slidemenubtn.getVisibility() == View.INVISIBLE)
	    					slidemenubtn.setVisibility(View.VISIBLE);
	        		}
	    	        if(keypadLayout.getVisibility() == View.INVISIBLE)
	    	        	MediaHelper.animateView(keypadLayout, MkWidgetUtil.getDpAsPerResolutionX(192), MkWidgetUtil.getDpAsPerResolutionX(312), 0, 1, 200);
	    		}                
            }
			return true;
		}
	}
	
	/**
	 * Styles the focused box and hides the soft keyboard on every focus change. First boxes turn
	 * blue and also become the keypad target. Second boxes turn orange but leave the target
	 * unchanged; touch or Enter sets it for them. A box losing focus returns to the grey outline
	 * at rest.
	 */
	public class EditTextFocusChangeListner implements View.OnFocusChangeListener{
		@Override
		public void onFocusChange(View v, boolean hasFocus) {			
			if(v != null){
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if(hasFocus){
					// These are the boxes whose values are typed first in each law, law 6's single
					// box included.
					if (v == a1edittext || v == n1edittextview || v == mndevidea1edittext || v == mndeviden1edittextview
							|| v == amna1edittext || v == amnn1edittextview || v == abma1edittext
							|| v == abmn1edittextview || v == abmdevidea1edittext || v == abmdeviden1edittextview
							|| v == a0a1edittext) {
						drawRoundcornerRectStroke(v, "#FFFFFF", 4, "#4aa5ec", 2);
						EditText tempEdit = (EditText) v;
				        cursorPos = tempEdit.getSelectionStart();
				        modEditTxt = tempEdit;
				        modStr = modEditTxt.getText().toString();
				        enableDisableKeys();
					} else if (v == n2edittextview || v == mndeviden2edittextview || v == amnn2edittextview
							|| v == abma2edittext || v == abmdevidea2edittext)
						drawRoundcornerRectStroke(v, "#FFFFFF", 4, "#E84900", 2);
						 
				}
				else{
					// Outline at rest, the same as the styling in loadContainer.
					drawRoundcornerRectStroke(v, "#FFFFFF", 4, "#CECEBF", 1);
				}
			}	            
		}
	}
	
	/**
	 * Returning false from onCreateActionMode stops the selection action mode from starting, so no
	 * copy or paste bar appears. Together with long-click being off, this keeps box text under
	 * keypad control.
	 */
	public class MyCustomSelectionActionModeCallback implements ActionMode.Callback {
		
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return false;
		}
		
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

			return false;
		}
		
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

			return false;
		}
		
		@Override
		public void onDestroyActionMode(ActionMode mode) {

		}
		
		
	}
}
