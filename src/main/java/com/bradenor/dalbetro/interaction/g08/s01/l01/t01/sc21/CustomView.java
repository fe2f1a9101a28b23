/*
 * Runs one interactive screen about whether addition, subtraction, multiplication and division are
 * associative. Four spinners in a grid take the learner's answers. Each grid button opens a tool
 * panel: the learner picks a number-set menu and an operator, types values on an on-screen keypad,
 * and sees both (a op b) op c and a op (b op c) computed and compared. The constructor finds the
 * views, plays narration and animates the screen; the grid buttons, keypad and spinners become
 * usable only when narration finishes. The static menuPos, subMenuPos and cursorPos, plus
 * modEditTxt and modStr, carry the current menu, operator, field and caret between the touch
 * listeners.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc21;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.helpers.SpriteHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.util2.MediaHelper;

public class CustomView extends MSView{

	public LinearLayout toastPopup;
	private RelativeLayout rootContainer;
	public RelativeLayout toastLayout, toolLayout, outputLayout,
	gridLayout, keypadLayout, ansLayout;
	public LinearLayout keypadCol1, keypadCol2, keypadCol3;
	/**
	 * edtTxtAct holds sixteen fields in four groups of four, and index 3 of each group (3, 7, 11,
	 * 15) is a read-only result. Indices 0–2 and 4–6 are the editable inputs, and 8–10 and 12–14
	 * mirror them in the second expression. modEditTxt is the field the keypad currently writes
	 * into.
	 */
	public EditText modEditTxt, edtTxtAct[];
	public TextView txtVwMinusO1,txtVwMinusO2,toolScreenOst,txtVwReset,txtVwShowAns,txtVwCloseToast,txtVwActOpr[], txtVwSubMenu[], txtVwGridBtns[];
	public ImageView imgVwBack,imgVwCheck,imgVwReset,imgVwFrac[],imgVwKeypad,imgVwCloseAns,imgVwBrackets[];
	/**
	 * modStr mirrors the text of modEditTxt and is read by the keypad to enforce its length rule.
	 * mPlayer holds the audio name passed to MediaHelper.playMusic.
	 */
	public String modStr, mPlayer;
	public RelativeLayout subMenuViews[];
	public TextView[] menuViews;
	public ImageView subMenuImgs[];
	public int[] menuColors;
	public int txtColor, edtTxtStColor, edtTxtColorDef, edtTxtColorDisable;
	/**
	 * These are static, so they are shared by every instance. declareParams sets menuPos and
	 * subMenuPos to -1, meaning nothing is chosen yet. cursorPos is the caret index handed to the
	 * keypad helpers; it goes back to 0 in resetEditText and whenever Enter moves focus.
	 */
	public static int menuPos, subMenuPos, cursorPos;
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	public Spinner[] spinnerArr;
	public Context ctx;
	/**
	 * Row 0 holds each operator's normal icon and row 1 its selected icon, both indexed by submenu
	 * position 0–3.
	 */
	public String[][] subMenuIconRes={{"t1_11_63","t1_11_65","t1_11_67","t1_11_69"},
			                           {"t1_11_64","t1_11_66","t1_11_68","t1_11_70"}
			                          };
	/**
	 * These are the operator symbols in submenu order: plus, an en dash for minus, the
	 * multiplication sign and the division sign. resetMenu writes the chosen one into all four
	 * operator labels.
	 */
	public String[] subMenuText={"+","\u2013","\u00D7","\u00F7"};
	/**
	 * Each spinner gets its own adapter, so removing the prompt item from one list leaves the
	 * others intact. commonAdapter only points at whichever adapter the selection listener is
	 * handling.
	 */
	public ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4, commonAdapter;
	/**
	 * Set true by evaluateSpinner and false by resetSpinner.
	 */
	public boolean isSubmit;
	/**
	 * Index of the grid button pressed, recorded on ACTION_DOWN and read on ACTION_UP to choose
	 * the operator.
	 */
	public int touchVwPos;
	/**
	 * The order matters. declareParams finds every view and sets mPlayer before playAudio reads it
	 * and before animateScreen fades views in. disposeMediaPlayer then registers cleanup for when
	 * the screen is destroyed.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l01_t01_sc21, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		ctx = context;
		declareParams();
		playAudio();
		animateScreen();
		disposeMediaPlayer();
	}

	/**
	 * Fades in the heading, grid, bottom panel and check button. It then calls resetSpinner, so
	 * all four spinners start disabled with the prompt item showing until narration completes.
	 */
	private void animateScreen() {

		AnimResourceUtil.transFadeView(findViewById(R.id.textViewHeading), 0, 1, 0, -40, 0, 0, 300, 500, false);

		AnimResourceUtil.fadeView(findViewById(R.id.gridContentLayout), 0, 1, 500, 1000);
		AnimResourceUtil.fadeView(findViewById(R.id.bottomPanel), 0, 1, 500, 1500);
		AnimResourceUtil.fadeView(imgVwCheck, 0, 1, 500, 2000);
		
		resetSpinner();

	}

	/**
	 * Builds one square keypad key of keySize scaled units, labels it with its numeric id and
	 * appends it to the given column. Ids 1000–1002 form the first row; every later key, including
	 * 1010, gets a top margin of 9 instead of 10.
	 */
	private void createKey(LinearLayout parent, int id, int keySize, int textColor, String keyChar) {

		int topMargin = 10;

		if(id>=1003)
			topMargin = 9;

		final int scaledViewHeight = MkWidgetUtil.getDpAsPerResolutionX(keySize);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaledViewHeight, scaledViewHeight);
		params.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(topMargin), 0, 0);

		TextView txtView = new TextView(ctx);
		androidx.recyclerview.widget.StyleHelper.setKeyLabel(txtView, keyChar, textColor, id);
		MediaHelper.setTextSizeDp(txtView, 22);
		txtView.setGravity(Gravity.CENTER);
		txtView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));

		// Every key shares KeypadTouchListener, which decides what to do from the key's id.
		txtView.setOnTouchListener(new KeypadTouchListener());

		parent.addView(txtView, params);

	}

	/**
	 * Finds every view and builds the indexed arrays the listeners address by position. It also
	 * wires the touch and focus listeners, reads the colours, and resets the shared menu state.
	 */
	private void declareParams() {

		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
		toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
		toolLayout = (RelativeLayout) findViewById(R.id.toolLayout);
		gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		outputLayout = (RelativeLayout) findViewById(R.id.outputLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		
		int txtValArr[] = {R.id.textViewNatural,R.id.textViewWhole,R.id.textViewInteger,R.id.textViewRational};
	    int subMenuLayoutArr[] = {R.id.subMenuLayout1,R.id.subMenuLayout2,R.id.subMenuLayout3,R.id.subMenuLayout4};
	    int subMuneImgArr[] = {R.id.imageViewSubMenu1,R.id.imageViewSubMenu2,R.id.imageViewSubMenu3,R.id.imageViewSubMenu4};
	    int subMenuTxtArr[] = {R.id.textViewAdd,R.id.textViewSub,R.id.textViewMul,R.id.textViewDiv};
		
		//menuViews
		menuViews = new TextView[4];
		subMenuViews = new RelativeLayout[4];
		subMenuImgs = new ImageView[4];
		txtVwSubMenu = new TextView[4];
		
		// All four arrays use the same index, so entry i links a menu, its submenu layout, the
		// label and the icon.
		for(int i=0; i<4; i++){
			menuViews[i] = (TextView) findViewById(txtValArr[i]);
			subMenuViews[i] = (RelativeLayout) findViewById(subMenuLayoutArr[i]);
			txtVwSubMenu[i] = (TextView) findViewById(subMenuTxtArr[i]);
			subMenuImgs[i] = (ImageView) findViewById(subMuneImgArr[i]);
			menuViews[i].setOnTouchListener(new ToolsTouchListener());
			subMenuViews[i].setOnTouchListener(new ToolsTouchListener());
		}
		
		//edtTxtAct, imgVwFrac
		int edtTxtArr[] = {R.id.EdtTxtActOp1, R.id.EdtTxtActOp2, R.id.EdtTxtActOp3, 
				R.id.EdtTxtActOutput1, R.id.EdtTxtActOp4, R.id.EdtTxtActOp5,
				R.id.EdtTxtActOp6, R.id.EdtTxtActOutput2, R.id.EdtTxtActOp7,
				R.id.EdtTxtActOp8, R.id.EdtTxtActOp9, R.id.EdtTxtActOutput3,
				R.id.EdtTxtActOp10, R.id.EdtTxtActOp11, R.id.EdtTxtActOp12, 
				R.id.EdtTxtActOutput4};
		int imgViewFrArr[] = {R.id.imageViewFrac1, R.id.imageViewFrac2, R.id.imageViewFrac3,
				R.id.imageViewFrac4, R.id.imageViewFrac5, R.id.imageViewFrac6,
			    R.id.imageViewFrac7, R.id.imageViewFrac8};
		
		edtTxtAct = new EditText[16];
		imgVwFrac = new ImageView[8];
		
		// Only indices 0–2 and 4–6 (i != 3 and i < 7) get touch and focus listeners and accept
		// input. Index 3 is a result, and 7–15 only show results or mirrored values, so they are
		// disabled.
		for(int i=0; i<16; i++){
			edtTxtAct[i] = (EditText) findViewById(edtTxtArr[i]);
			edtTxtAct[i].setText("");
			if(i!=3 && i<7){
				edtTxtAct[i].setOnTouchListener(new EditTextTouchListener());
				edtTxtAct[i].setOnFocusChangeListener(new EditTextFocusChange());
				edtTxtAct[i].setLongClickable(false);
			}
			else{
				edtTxtAct[i].setEnabled(false);
				MediaHelper.setTextSizeDp(edtTxtAct[i], 22);
			}
			// imgVwFrac has eight slots, so only the first eight passes fill it.
			if(i<8)
			imgVwFrac[i] = (ImageView) findViewById(imgViewFrArr[i]);
		}
		
		//txtVwGridBtns, spinnerArr
		int txtVwGridBtnArr[] = {R.id.textViewBtn1, R.id.textViewBtn2, 
				R.id.textViewBtn3, R.id.textViewBtn4};
		int spinnerArrId[] = {R.id.spinner1, R.id.spinner2, 
				R.id.spinner3, R.id.spinner4};
		
		txtVwGridBtns = new TextView[4];
		spinnerArr = new Spinner[4];
		for(int i=0; i<4; i++){
			spinnerArr[i] = (Spinner) findViewById(spinnerArrId[i]);
			txtVwGridBtns[i] = (TextView) findViewById(txtVwGridBtnArr[i]);
		}
		
		//txtVwActOpr, imgVwBrackets
		
		int txtVwActOprArr[] = {R.id.txtVwActOperator1, R.id.txtVwActOperator2, R.id.txtVwActOperator3, 
				R.id.txtVwActOperator4};
		int imgVwBracketArr[] = {R.id.imageViewBracket1,R.id.imageViewBracket2, 
				R.id.imageViewBracket3, R.id.imageViewBracket4};
		
		txtVwActOpr = new TextView[4];
		imgVwBrackets = new ImageView[4];
		
		for(int i=0; i<4; i++){
			txtVwActOpr[i] = (TextView) findViewById(txtVwActOprArr[i]);
			imgVwBrackets[i] = (ImageView) findViewById(imgVwBracketArr[i]);
		}
		
		menuColors = new int[4];
		menuColors[0] = ctx.getResources().getColor(R.color.l01_menu1_color);
		menuColors[1] = ctx.getResources().getColor(R.color.l01_menu2_color);
		menuColors[2] = ctx.getResources().getColor(R.color.l01_menu3_color);
		menuColors[3] = ctx.getResources().getColor(R.color.l01_menu4_color);
		
		txtVwMinusO1 = (TextView) findViewById(R.id.textViewMinusO1);
		txtVwMinusO2 = (TextView) findViewById(R.id.textViewMinusO2);
		toolScreenOst = (TextView) findViewById(R.id.textViewToolOst);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
		
		imgVwBack = (ImageView) findViewById(R.id.imageViewBack);
		imgVwReset = (ImageView) findViewById(R.id.imageViewReset);
		imgVwKeypad = (ImageView) findViewById(R.id.imageViewKeypad);
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		
		keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

		txtColor = getResources().getColor(R.color.l01_text_color);
		edtTxtColorDef = getResources().getColor(R.color.l01_et_def);
		edtTxtColorDisable = getResources().getColor(R.color.l01_et_disable);

		menuPos = -1;
		subMenuPos = -1;
		isSubmit = false;

		// Every tool control shares one ToolsTouchListener class, which switches on the touched
		// view's id.
		findViewById(R.id.backLayout).setOnTouchListener(new ToolsTouchListener());
		findViewById(R.id.resetLayout).setOnTouchListener(new ToolsTouchListener());

		imgVwKeypad.setOnTouchListener(new ToolsTouchListener());
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
		toastLayout.setOnTouchListener(new ToolsTouchListener());
		ansLayout.setOnTouchListener(new ToolsTouchListener());

		mPlayer = "cbse_g08_s01_l01_t01_sc21";
		// The check button stays disabled until the narration completion listener calls
		// enableDisableGridViews(true).
		imgVwCheck.setEnabled(false);

		mathUtilObj.fillRoundRectStroked(toolScreenOst, txtColor, txtColor, 2,4);
		mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, 
				ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);

	}

	/**
	 * Shows an error message in the toast popup and fades in its backdrop. validateEditTextStr
	 * checks the backdrop's visibility, so it will not raise a second toast while one is showing.
	 */
	private void displayToast(String errorMsg){

		TextView txtViewErrorTxt = (TextView) findViewById(R.id.textViewToastTxt);
		txtViewErrorTxt.setText(errorMsg);

		AnimResourceUtil.transFadeView(toastPopup, 0, 1, 0, 60, 0, 0, 200, 200, false);
		AnimResourceUtil.fadeView(toastLayout, 0, 1, 300, 0);


	}

	/**
	 * Registers a listener that, when the screen is destroyed, frees resources and releases the
	 * main audio player.
	 */
	private void disposeMediaPlayer() {

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});

	}

	/**
	 * Turns the grid's answer inputs on or off together: the four spinners and the check button.
	 * The check button's image is swapped between its enabled and disabled picture.
	 */
	private void enableDisableGridViews(boolean checkFlag) {

		for(int i=0; i<spinnerArr.length; i++)
			spinnerArr[i].setEnabled(checkFlag);
		
		imgVwCheck.setEnabled(checkFlag);
		imgVwCheck.setImageBitmap(MediaHelper.loadImage(checkFlag ? "t1_11_18" : "t1_11_27"));

	}

	/**
	 * Disables and dims (alpha 0.4) keys according to the current menu and focused field. The null
	 * check skips all of this until initKeyboard has created key 1000.
	 */
	private void enableDisableKeys() {

		if(findViewById(1000)!=null){
			
			boolean flag = true;
			
			// Zero (1000) is blocked on menu 0. It is also blocked under division (subMenuPos 3)
			// while field 1 or 2 has focus, and on the rational menu while field 4, 5 or 6 has
			// focus.
			if((menuPos==0) || (subMenuPos==3 && (edtTxtAct[1].hasFocus() || edtTxtAct[2].hasFocus()))
					|| (menuPos == 3 && (edtTxtAct[4].hasFocus() || edtTxtAct[5].hasFocus() || edtTxtAct[6].hasFocus())))
				flag = false;

			float alpha = flag ? 1f : 0.4f;
			findViewById(1000).setEnabled(flag);
			findViewById(1000).setAlpha(alpha);

			flag = true;

			// The minus key (1010) is blocked on menus 0 and 1.
			if((menuPos==0) || (menuPos==1))
				flag = false;

			alpha = flag ? 1f : 0.4f;
			findViewById(1010).setEnabled(flag);
			findViewById(1010).setAlpha(alpha);

		}

	}

	/**
	 * Decides whether both groupings gave the same result. The minus labels must also match in
	 * visibility, because the result fields hold only absolute values. For example, results -2 and
	 * 2 both display "2", but only one minus label is visible, so the method returns false.
	 */
	private boolean evaluateResponse(){
		
		if(menuPos==3){
			
			// On the rational menu, the integer pairs 3/11 and 7/15 must both match.
			if(EditTextUtil.intValue(edtTxtAct[3])==EditTextUtil.intValue(edtTxtAct[11]) &&
				EditTextUtil.intValue(edtTxtAct[7])==EditTextUtil.intValue(edtTxtAct[15])
				&& txtVwMinusO1.getVisibility()==txtVwMinusO2.getVisibility())
		       return true;
		}else{
			// Otherwise the text of fields 3 and 11 is parsed as floats, so any decimals are
			// compared as displayed.
			if(Float.parseFloat(edtTxtAct[3].getText().toString())==
				Float.parseFloat(edtTxtAct[11].getText().toString())
				&& txtVwMinusO1.getVisibility()==txtVwMinusO2.getVisibility())
				return true;
		}
		
		return false;
		
	}

	/**
	 * Marks each spinner right or wrong. Even positions (0 and 2) expect "Associative" and odd
	 * positions (1 and 3) expect "Not Associative".
	 */
	private void evaluateSpinner(){
		
		isSubmit = true;
		for(int i=0; i<spinnerArr.length; i++){
			
			String resStr = (i%2==0 ? "Associative" : "Not Associative");
			
			// A correct spinner gets the correct-answer background, its grid button shows the
			// matching string, and it is disabled so it stays locked. A wrong one only gets the
			// wrong-answer background and can still be changed.
			if(spinnerArr[i].getSelectedItem().equals(resStr)){
				
				spinnerArr[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_22")));
				txtVwGridBtns[i].setText((resStr.equals("Associative") ? ctx.getResources().getString(R.string.t1sc20_assoc) : 
						ctx.getResources().getString(R.string.t1sc20_nassoc)));
				
				spinnerArr[i].setEnabled(false);
				
			}else{
				spinnerArr[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_22a")));
			}
			
		}
		
	}

	/**
	 * Creates the ten digit keys and spreads them by i % 3: 0, 3, 6, 9 go in column 1, then 1, 4,
	 * 7 in column 2, and 2, 5, 8 in column 3. It runs once, from the narration completion
	 * listener.
	 */
	private void initKeyboard(){

		for(int i=0; i<10; i++){

			LinearLayout targetLayout = keypadCol1;

			if(i==1 || i==4 || i==7)
				targetLayout = keypadCol2;
			else if(i==2 || i==5 || i==8)
				targetLayout = keypadCol3;

			createKey(targetLayout, 1000+i, 49, ctx.getResources().getColor(R.color.l01_text_color), i+"");

		}

		// The minus key is appended under 7 in column 2 with id 1010.
		createKey(keypadCol2, 1010, 49, ctx.getResources().getColor(R.color.l01_text_color), "-");

		// Re-adding the backspace view moves it to the end of column 3, after the generated keys.
		// The backspace and enter views are then given ids 1011 and 1012, so KeypadTouchListener
		// handles them through the same id switch as the digits.
		View backspace = findViewById(R.id.imageViewBckSp);
		keypadCol3.removeView(backspace);
		keypadCol3.addView(backspace);
		findViewById(R.id.imageViewBckSp).setId(1011);
		findViewById(R.id.imageViewEnter).setId(1012);

		findViewById(1011).setOnTouchListener(new KeypadTouchListener());
		findViewById(1012).setOnTouchListener(new KeypadTouchListener());

		// The first input starts as the keypad target, and the keypad stays hidden until a field
		// or the keypad button is tapped.
		edtTxtAct[0].requestFocus();
		modEditTxt = edtTxtAct[0];
		modStr = "";

		keypadLayout.setVisibility(View.INVISIBLE);

	}

	/**
	 * Plays the narration. When it completes, the player is released, the grid buttons get their
	 * touch listener, the keypad is built, and the spinners and check button are enabled. None of
	 * these respond while the audio plays.
	 */
	private void playAudio() {

		MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				MediaHelper.releaseMainPlayer();

				for(int i=0; i<txtVwGridBtns.length; i++){
					txtVwGridBtns[i].setEnabled(true);
					txtVwGridBtns[i].setOnTouchListener(new GridItemTouchListener());
				}

				initKeyboard();

				enableDisableGridViews(true);

			}
		};

		MediaHelper.playMusic(mPlayer, completionListener);


	}

	/**
	 * Clears every entry field and lays out the panel for the current menuPos. Focus, modEditTxt
	 * and cursorPos return to the first field, and any result panel that is showing is faded out.
	 */
	private void resetEditText(){

		// The rational menu (3) uses 0 (VISIBLE) for fields 4–7, fields 12–15 and the fraction
		// images; other menus use 8 (GONE) to hide them.
		int visibilityFlag = (menuPos==3) ? 0 : 8;
		int itemsToBeEnabled[];
		
		setBrackets();
		
		// Only the inputs of the current layout are re-enabled: 0, 1, 2, 4, 5, 6 for rational,
		// otherwise 0, 1, 2. The loop reads this list by i, so passes beyond its length enable
		// nothing.
		itemsToBeEnabled = (menuPos==3 ? (new int[]{0,1,2,4,5,6}) : new int[]{0,1,2});

		for(int i=0; i<edtTxtAct.length; i++){
			
			edtTxtAct[i].getText().clear();
			
			if(i<itemsToBeEnabled.length)
			   edtTxtAct[itemsToBeEnabled[i]].setEnabled(true);
			
			if((i>3 && i<=7) || i>11)
				edtTxtAct[i].setVisibility(visibilityFlag);

			if(i<imgVwFrac.length)
				imgVwFrac[i].setVisibility(visibilityFlag);

		}

		txtVwMinusO1.setVisibility(View.INVISIBLE);
		txtVwMinusO2.setVisibility(View.INVISIBLE);

		edtTxtAct[0].requestFocus();
		modEditTxt = edtTxtAct[0];
		modStr = modEditTxt.getText().toString();
		
		// Each reset restores the four result fields to a fixed 64 by 46 scaled size, centred.
		int imgWidth = MkWidgetUtil.getDpAsPerResolutionX(64);
		int imgHeight = MkWidgetUtil.getDpAsPerResolutionX(46);
		
		LinearLayout.LayoutParams diffDenLayParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
		diffDenLayParams.gravity = Gravity.CENTER;
		edtTxtAct[3].setLayoutParams(diffDenLayParams);
		edtTxtAct[7].setLayoutParams(diffDenLayParams);
		edtTxtAct[11].setLayoutParams(diffDenLayParams);
		edtTxtAct[15].setLayoutParams(diffDenLayParams);
		
		cursorPos = 0;

		imgVwKeypad.setEnabled(true);
		imgVwKeypad.setAlpha(1f);

		if(outputLayout.getVisibility()==View.VISIBLE)
			AnimResourceUtil.fadeView(outputLayout, 1, 0, 200, 0);

		enableDisableKeys();

	}
	
	/**
	 * When flag is true, selects the number-set menu at currIndex; otherwise selects the operator
	 * at currIndex. Both paths end by clearing the fields through resetEditText.
	 */
	private void resetMenu(boolean flag, int currIndex){

		//for menu
		int strokeWidth = 2;

		if(flag){

			// edtTxtStColor becomes the stroke colour that retEdtTxtColor hands to every input
			// field.
			edtTxtStColor = menuColors[currIndex];

			for(int i=0; i<menuViews.length; i++){
				menuViews[i].setEnabled(true);
				mathUtilObj.fillRoundRectStroked(menuViews[i], Color.TRANSPARENT, 
						menuColors[i], MkWidgetUtil.getDpAsPerResolutionX(strokeWidth), MkWidgetUtil.getDpAsPerResolutionX(16));
				menuViews[i].setTextColor(txtColor);
			}

			for(int i=0; i<edtTxtAct.length; i++){

				// edtTxtAct.length / 2 is 8, so fields 0–7 get white and 8–15 the disabled colour.
				// Then every i % 4 == 3 (3, 7, 11, 15) is overridden with the default colour.
				int bgColor = (i<edtTxtAct.length/2 ? Color.WHITE : edtTxtColorDisable);

				if(i%4==3)
					bgColor = edtTxtColorDef;

				mathUtilObj.fillRoundRectStroked(edtTxtAct[i], bgColor, retEdtTxtColor(edtTxtAct[i]), 2, 4);

			}

			menuPos = currIndex;
			mathUtilObj.fillRoundRectBgColor(menuViews[currIndex], menuColors[currIndex],
						MkWidgetUtil.getDpAsPerResolutionX(16));
			menuViews[currIndex].setTextColor(Color.WHITE);

			imgVwKeypad.setEnabled(true);
			imgVwKeypad.setAlpha(1f);

		}else{

			for(int i=0; i<menuViews.length; i++){
				subMenuViews[i].setBackgroundColor(Color.TRANSPARENT);
				subMenuImgs[i].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[0][i]));
				txtVwSubMenu[i].setTextColor(txtColor);
				subMenuViews[i].setEnabled(true);
				// Every operator label shows the chosen symbol, so both expressions display the
				// same operator.
				txtVwActOpr[i].setText(subMenuText[currIndex]);
			}

			subMenuPos = currIndex;
			txtVwSubMenu[currIndex].setTextColor(Color.WHITE);
			subMenuImgs[currIndex].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[1][currIndex]));
			subMenuViews[currIndex].setBackgroundColor(Color.parseColor("#42A5F5"));

		}

		resetEditText();
		enableDisableKeys();

	}
	
	/**
	 * Gives each spinner a fresh adapter over a new three-item list whose first item is a prompt,
	 * so a reset restores the prompt that SpinnerItemSelectionListener removed. initSpinner leaves
	 * each spinner disabled, and the grid button labels are cleared.
	 */
	private void resetSpinner(){

		isSubmit = false;

		String[] arrSpinner = {"Select your answer\t", "Associative", "Not Associative"};

		adapter1 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout , new ArrayList<String>(Arrays.asList(arrSpinner)));
		adapter2 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout , new ArrayList<String>(Arrays.asList(arrSpinner)));
		adapter3 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout , new ArrayList<String>(Arrays.asList(arrSpinner)));
		adapter4 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout , new ArrayList<String>(Arrays.asList(arrSpinner)));

		initSpinner(spinnerArr[0], adapter1);
		initSpinner(spinnerArr[1], adapter2);
		initSpinner(spinnerArr[2], adapter3);
		initSpinner(spinnerArr[3], adapter4);

		for(int i=0; i<txtVwGridBtns.length; i++)
			txtVwGridBtns[i].setText("");

	}
	
	/**
	 * Chooses a field's stroke colour: the four result fields use the default colour, and every
	 * other field uses edtTxtStColor from the current menu.
	 */
	private int retEdtTxtColor(View v){

		switch(v.getId()){

		case R.id.EdtTxtActOutput1:
		case R.id.EdtTxtActOutput2:
		case R.id.EdtTxtActOutput3:
		case R.id.EdtTxtActOutput4:
			return edtTxtColorDef;

		default:
			return edtTxtStColor;

		}

	}
	
	/**
	 * Sizes all four bracket images for the current layout. The rational menu uses 15 by 101
	 * scaled units and image t1_11_30; other menus use 13 by 53 and t1_11_31. Both get a top
	 * padding of 33.
	 */
	private void setBrackets(){
		
		int layoutWidth = menuPos==3 ? 15 : 13;
		int layoutHeight = menuPos==3 ? 101 : 53;
		
		int scaledLayWidth = MkWidgetUtil.getDpAsPerResolutionX(layoutWidth);
		int scaledLayHeight = MkWidgetUtil.getDpAsPerResolutionX(layoutHeight);
		
		LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(scaledLayWidth, scaledLayHeight);
		layParams.gravity = Gravity.CENTER;
		
		for(int i=0; i<imgVwBrackets.length; i++){
			
			imgVwBrackets[i].setLayoutParams(layParams);
			imgVwBrackets[i].setImageBitmap(MediaHelper.loadImage(menuPos==3 ? "t1_11_30" : "t1_11_31"));
			int topPadding = 33;
			
			imgVwBrackets[i].setPadding(0, MkWidgetUtil.getDpAsPerResolutionX(topPadding), 0, 0);
			
		}
		
	}
	
	/**
	 * Fills the four answer labels with the expected answers in the same even/odd pattern
	 * evaluateSpinner checks. It then shows the answer panel and disables Reset and Show Answer
	 * until the panel is closed.
	 */
	private void showAnswer(){

		int txtViewArr[] = {R.id.textViewAnsBtn1, R.id.textViewAnsBtn2,
				R.id.textViewAnsBtn3, R.id.textViewAnsBtn4};
		
		TextView txtViewAnsBtnArr[] = new TextView[4];
		
		String ansStr[] = {"    Associative", "    Not Associative", "    Associative", "    Not Associative"};
		
		for(int i=0; i<ansStr.length; i++){
			txtViewAnsBtnArr[i] = (TextView) findViewById(txtViewArr[i]);
			txtViewAnsBtnArr[i].setText(ansStr[i]);
		}
		
		AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);
		txtVwReset.setEnabled(false);
		txtVwShowAns.setEnabled(false);
		
	}

	/**
	 * Attaches the adapter, disables the spinner, and sets the default background and the shared
	 * selection listener. The spinner gets a fixed 198 by 40 scaled size with a left margin of 24.
	 */
	public void initSpinner(Spinner currSpinner, ArrayAdapter<String> currAdapter){

		currAdapter.setDropDownViewResource(R.layout.rational_spinner_layout);
		currSpinner.setAdapter(currAdapter);
		currSpinner.setEnabled(false);
		currSpinner.setBackgroundResource(R.drawable.t1_11_21);
		currSpinner.setOnItemSelectedListener(new SpinnerItemSelectionListener());

		int lt = 198;
		int lth = 40;

		int layWidth = MkWidgetUtil.getDpAsPerResolutionX(lt);
		int layHeight = MkWidgetUtil.getDpAsPerResolutionX(lth);

		LinearLayout.LayoutParams ret_sp_params = new LinearLayout.LayoutParams(layWidth, layHeight);
		ret_sp_params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(24), 0, 0, 0);
		ret_sp_params.gravity = Gravity.CENTER;
		currSpinner.setLayoutParams(ret_sp_params);

	}
	
	/**
	 * Slides a view vertically from sY to fY in scaled units. An end of 0 means sliding into
	 * place: a bounce interpolator is used and the view is made visible. Any other end slides it
	 * out with deceleration and sets it INVISIBLE at once. For example, a grid button brings the
	 * tool panel in from -540 to 0, and Back sends it from 0 to -540.
	 */
	private void transViewAcc(View view,int sY, int fY, int dur, int startOffSet) {

		float startY = MkWidgetUtil.getDpAsPerResolutionX(sY);
		float toY = MkWidgetUtil.getDpAsPerResolutionX(fY);

		Animation anim = new TranslateAnimation(0, 0, startY, toY);

		anim.setDuration(dur);
		anim.setStartOffset(startOffSet);

		if (fY == 0) {

			anim.setInterpolator(new BounceInterpolator());
			view.setVisibility(View.VISIBLE);

		} else {

			anim.setInterpolator(new DecelerateInterpolator());
			view.setVisibility(View.INVISIBLE);

		}

		view.startAnimation(anim);

	}

	/**
	 * Returns -1 and raises a toast when the text ends with "-", that is, a minus with no digit
	 * after it. It returns 0 otherwise, including when the toast backdrop is already visible.
	 */
	private int validateEditTextStr(EditText edtTxt){

		int returnCode = 0;

		if(edtTxt.getText().toString().endsWith("-") && toastLayout.getVisibility()!=View.VISIBLE){
			displayToast("Please enter a valid number.");
			returnCode = -1;
		}

		return returnCode;

	}

	/**
	 * Returns -1 and shows a toast only when every check in the chain passes: field 1 against
	 * field 0, field 2 against field 1, field 5 against field 4, and field 6 against field 5. Any
	 * failing check leaves the result at 0.
	 */
	private int validateEqualNumbers(){

		int returnCode = 0;
		String str = edtTxtAct[0].getText().toString();

		if(SpriteHelper.isTextEqual(edtTxtAct[1],str)){

			str = edtTxtAct[1].getText().toString();

			if(SpriteHelper.isTextEqual(edtTxtAct[2], str)){

				str = edtTxtAct[4].getText().toString();

				if(SpriteHelper.isTextEqual(edtTxtAct[5], str)){

					str = edtTxtAct[5].getText().toString();

					if(SpriteHelper.isTextEqual(edtTxtAct[6], str)){
						displayToast("The values of a, b and c should be different.");
						returnCode = -1;
					}

				}

			}

		}

		return returnCode;

	}

	/**
	 * Runs when an input gains or loses focus. It copies the inputs into their mirror fields in
	 * the second expression: 0, 1, 2 into 8, 9, 10, and on the rational menu also 4, 5, 6 into 12,
	 * 13, 14.
	 */
	public class EditTextFocusChange implements OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			int[] txtVwArr = {0,1,2};
			int[] targetArr = {8,9,10};

			if(menuPos==3){
				txtVwArr = new int[]{0,4,1,5,2,6};
				targetArr = new int[]{8,12,9,13,10,14};
			}

			for(int i=0; i<txtVwArr.length; i++)
				edtTxtAct[targetArr[i]].setText(
						edtTxtAct[txtVwArr[i]].getText());
			
		}

	}

	public class EditTextTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int act = event.getAction();

			switch (act) {

			case MotionEvent.ACTION_DOWN:

				v.requestFocus();

				if(toolScreenOst.getVisibility()==View.VISIBLE)
					AnimResourceUtil.transFadeView(toolScreenOst, 1, 0, 0, 0, 0, 40, 300, 0, false);

				InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				mathUtilObj.fillRoundRectStroked(v, Color.WHITE, retEdtTxtColor(v), 3, 4);
				break;

			case MotionEvent.ACTION_UP:

				// On up, the stroke returns to 2 and the caret position is saved. The keypad opens
				// if it was hidden, and this field becomes the keypad target.
				mathUtilObj.fillRoundRectStroked(v, Color.WHITE, retEdtTxtColor(v), 2, 4);

				EditText currEdtTxt = (EditText) v;
				cursorPos = currEdtTxt.getSelectionStart();

				if(keypadLayout.getVisibility()==View.INVISIBLE){
					findViewById(1012).setEnabled(true);
					AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
				}

				modEditTxt = currEdtTxt;
				modStr = modEditTxt.getText().toString();

				enableDisableKeys();

				break;

			}

			return true;

		}
	}

	/**
	 * On down, shows the pressed image and records which grid button was touched. On up, opens the
	 * tool panel for that operator.
	 */
	public class GridItemTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int act = event.getAction();

			if (act == MotionEvent.ACTION_DOWN) {

				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_36")));

				for(int i=0; i<txtVwGridBtns.length; i++){
					if(v == txtVwGridBtns[i]){
						touchVwPos = i;
						break;
					}
				}
				

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_35")));
				
				//for menu
				resetMenu(true, 3);

				//for submenu
				resetMenu(false,touchVwPos);
				subMenuViews[touchVwPos].setBackgroundColor(Color.parseColor("#9E9E9E"));
				subMenuViews[touchVwPos].setEnabled(false);
				
				//for Grid and operator layout switching
				gridLayout.setVisibility(View.INVISIBLE);
				transViewAcc(toolLayout, -540, 0, 500, 0);
				AnimResourceUtil.transFadeView(toolScreenOst, 0, 1, 0, 40, 0, 0, 300, 1000, false);
				
				//for resetting editTexts
				resetEditText();
				enableDisableGridViews(false); //true for enable, false for disable

				keypadLayout.setVisibility(View.INVISIBLE);
				
			}

			return true;
			
		}

	}

	public class KeypadTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(event.getAction()==MotionEvent.ACTION_DOWN){

				// Enter (1012) uses its own pressed image; every other key shares one.
				String imgStr = (v.getId()==1012 ? "t1_11_17" : "t1_11_15");
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgStr)));

			}else if(event.getAction()==MotionEvent.ACTION_UP){

				switch(v.getId()){

				case 1010:
				case 1000:
				case 1001:
				case 1002:
				case 1003:
				case 1004:
				case 1005:
				case 1006:
				case 1007:
				case 1008:
				case 1009:

					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));

					// a digit fits after a leading minus; a minus fits only before a single digit
					int maxLen = ((!modStr.contains("-") || v.getId()==1010) && (v.getId()!=1010 || modStr.contains("-"))) ? 1 : 2;

					// The check is modStr.length() >= maxLen. With modStr "", a digit is accepted
					// because 0 < 1. With "7" a digit is refused, but with "-" a digit is accepted
					// because the limit is 2, giving "-7". A minus is accepted on "" or "7", but
					// not once "-" is present. Entries are therefore a single digit, optionally
					// negative.
					if(modStr.length()>=maxLen)
						return true;

					// Both helpers return the new caret position. Digits pass v.getId() % 1000, so
					// key 1007 inserts "7"; the minus goes through appendInitText.
					cursorPos = (v.getId()==1010 ? mathUtilObj.appendInitText(modEditTxt, "-", cursorPos) : 
									mathUtilObj.appendText(modEditTxt, (v.getId()%1000)+"", cursorPos));
					modStr = modEditTxt.getText().toString();

					break;

				case 1011:

					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));

					// Backspace deletes at the caret and the caret is updated from the helper's
					// return.
					cursorPos = mathUtilObj.delText(modEditTxt, cursorPos);
					modStr = modEditTxt.getText().toString();
					break;

				case 1012:

					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_16")));

					// Sets the order Enter walks the inputs in and their mirror fields: rational
					// visits 0, 4, 1, 5, 2, 6 and mirrors them into 8, 12, 9, 13, 10, 14.
					int[] txtVwArr;
					int[] targetArr;
					
					if(menuPos==3){
						 txtVwArr = new int[]{0,4,1,5,2,6};
						 targetArr = new int[]{8,12,9,13,10,14};
					}else{
						txtVwArr = new int[]{0,1,2};
						targetArr = new int[]{8,9,10};
					}

					for(int i=0; i<txtVwArr.length; i++){

						// The next slot wraps to the first one; for example, after 6, the last
						// rational slot, comes 0.
						int nxtSlotIndex = (i==txtVwArr.length-1 ? 0 : i+1);
						edtTxtAct[targetArr[i]].setText(edtTxtAct[txtVwArr[i]].getText());

						// Focus moves only when the focused field has text, the next slot is empty
						// and the text passes validation. The filled field is then disabled, and
						// break stops after a single move.
						if(edtTxtAct[txtVwArr[i]].hasFocus()){

							if(ViewHelper.isTextEqual(edtTxtAct[txtVwArr[nxtSlotIndex]], "") && 
									!ViewHelper.isTextEqual(edtTxtAct[txtVwArr[i]], "")){
								
								if(validateEditTextStr(edtTxtAct[txtVwArr[i]])==0){

									edtTxtAct[txtVwArr[nxtSlotIndex]].requestFocus();
									edtTxtAct[txtVwArr[i]].setEnabled(false);
									modEditTxt = edtTxtAct[txtVwArr[nxtSlotIndex]];
									modStr = modEditTxt.getText().toString();

									cursorPos = 0;
									enableDisableKeys();

									break;
								}

							}

						}

					}

					// If any input of the current layout is still empty, nothing is evaluated.
					boolean insertEqFlag = false;

					for(int i=0; i<txtVwArr.length; i++){

						if(ViewHelper.isTextEqual(edtTxtAct[txtVwArr[i]], "")){
							insertEqFlag = true;
							break;
						}

					}

					if(insertEqFlag==false && !ViewHelper.isTextEqual(modEditTxt, "")){

						int returnCodeEval = 0;

						// Checks all sixteen fields for a trailing minus and stops at the first
						// failure.
						for(int i=0; i<edtTxtAct.length; i++){
							returnCodeEval = validateEditTextStr(edtTxtAct[i]);
							if(returnCodeEval==-1){
								break;
							}
						}

						if(returnCodeEval==0){
							returnCodeEval = validateEqualNumbers();
						}

						if(returnCodeEval==0){

							// Fields left empty keep the array's default 0.
							int getEdtTxtValues[] = new int[edtTxtAct.length];

							for(int i=0; i<edtTxtAct.length; i++){

								if(!ViewHelper.isTextEqual(edtTxtAct[i], "")){
									getEdtTxtValues[i] = EditTextUtil.intValue(edtTxtAct[i]);
								}

							}

							if(menuPos==3){

								// First grouping for fractions: the pair (0,4) with (1,5), then
								// that result with (2,6). Entry 0 of the result goes into field 3
								// as an absolute value and entry 1 into field 7, while the minus
								// label carries the sign.
								int resRationalNum1[] = mathUtilObj.returnRationalAns(subMenuPos, getEdtTxtValues[0],
										getEdtTxtValues[4], getEdtTxtValues[1], getEdtTxtValues[5]);

								int resRationalNum2[] = mathUtilObj.returnRationalAns(subMenuPos, resRationalNum1[0],
										resRationalNum1[1], getEdtTxtValues[2], getEdtTxtValues[6]);

								edtTxtAct[3].setText(String.valueOf(Math.abs(resRationalNum2[0])));
								edtTxtAct[7].setText(String.valueOf(resRationalNum2[1]));

								mathUtilObj.formatOutputEdtTxt(edtTxtAct[3]);
								mathUtilObj.formatOutputEdtTxt(edtTxtAct[7]);
								
								txtVwMinusO1.setVisibility(resRationalNum2[0]<0 ? View.VISIBLE : View.INVISIBLE);
								mathUtilObj.evaluateOutputExp(resRationalNum2, edtTxtAct[3], edtTxtAct[7],
											imgVwFrac[3]);

								// Second grouping: (1,5) with (2,6) first, read from mirrors 9/13
								// and 10/14. Then (0,4), read from 8/12, is combined with that
								// result.
								int resRationalNum3[] = mathUtilObj.returnRationalAns(subMenuPos, getEdtTxtValues[9],
										getEdtTxtValues[13], getEdtTxtValues[10], getEdtTxtValues[14]);

								int resRationalNum4[] = mathUtilObj.returnRationalAns(subMenuPos, getEdtTxtValues[8],
										getEdtTxtValues[12], resRationalNum3[0], resRationalNum3[1]);

								edtTxtAct[11].setText(String.valueOf(Math.abs(resRationalNum4[0])));
								edtTxtAct[15].setText(String.valueOf(resRationalNum4[1]));

								mathUtilObj.formatOutputEdtTxt(edtTxtAct[11]);
								mathUtilObj.formatOutputEdtTxt(edtTxtAct[15]);
								
								txtVwMinusO2.setVisibility(resRationalNum4[0]<0 ? View.VISIBLE : View.INVISIBLE);
								mathUtilObj.evaluateOutputExp(resRationalNum4, edtTxtAct[11], edtTxtAct[15],
											imgVwFrac[imgVwFrac.length-1]);
								
							}else{
								
								// Computes (a op b) op c into field 3.
								float ans = mathUtilObj.returnAns(subMenuPos, getEdtTxtValues[0], getEdtTxtValues[1]);
								float res = mathUtilObj.returnAns(subMenuPos, ans, getEdtTxtValues[2]);
								int res1 = (int) res;

								// A whole result prints as an integer, anything else with three
								// decimals, always without the sign. For example, res = -2.5 gives
								// res1 = -2, which is not equal, so the text is "2.500" and the
								// minus label shows; res = 6.0 prints "6".
								String sVar = res==res1 ? String.valueOf(Math.abs(res1)) : String.format(Locale.US, "%.3f", Math.abs(res));
								edtTxtAct[3].setText(sVar);
								txtVwMinusO1.setVisibility(res<0 ? View.VISIBLE : View.INVISIBLE);

								mathUtilObj.formatOutputEdtTxt(edtTxtAct[3]);

								// Computes a op (b op c) into field 11, the same way.
								ans = mathUtilObj.returnAns(subMenuPos, getEdtTxtValues[1], getEdtTxtValues[2]);
								res = mathUtilObj.returnAns(subMenuPos, getEdtTxtValues[0], ans);
								res1 = (int) res;
								sVar = res==res1 ? String.valueOf(Math.abs(res1)) : String.format(Locale.US, "%.3f", Math.abs(res));
								edtTxtAct[11].setText(sVar);

								txtVwMinusO2.setVisibility(res<0 ? View.VISIBLE : View.INVISIBLE);

								mathUtilObj.formatOutputEdtTxt(edtTxtAct[11]);

							}

							// Shows the verdict in the correct or incorrect colour and fades in
							// the result panel. It then locks the inputs, disables the keypad
							// button and Enter, and closes the keypad until a reset.
							boolean resFlagChk = evaluateResponse();

							String ansStr = resFlagChk ? "Associative" : "Not Associative";
							int resColor = (resFlagChk ? ctx.getResources().getColor(R.color.l01_et_correct) :
								ctx.getResources().getColor(R.color.l01_et_incorrect));

							findViewById(R.id.imageViewOutputRes).setBackgroundColor(resColor);
							TextView txtViewOutputRes = (TextView) findViewById(R.id.textViewOutputRes);
							mathUtilObj.fillRoundRectStroked(txtViewOutputRes, resColor, resColor, 1, 4);
							txtViewOutputRes.setText(ansStr);

							AnimResourceUtil.transFadeView(outputLayout, 0, 1, -30, 0, 0, 0, 300, 1000, false);

							for(int i=0; i<txtVwArr.length; i++){
								edtTxtAct[txtVwArr[i]].setEnabled(false);
							}

							imgVwKeypad.setEnabled(false);
							imgVwKeypad.setAlpha(0.4f);
							
							findViewById(1012).setEnabled(false);
							AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);

						}

					}

					break;

				}

			}

			return true;

		}

	}

	public class SpinnerItemSelectionListener implements AdapterView.OnItemSelectedListener {

		/**
		 * Each adapter starts with the prompt at position 0.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			int index = -1;

			switch (parent.getId()) {
			case R.id.spinner1:
				index = 0;
				commonAdapter = adapter1;
				break;
			case R.id.spinner2:
				index = 1;
				commonAdapter = adapter2;
				break;
			case R.id.spinner3:
				index = 2;
				commonAdapter = adapter3;
				break;
			case R.id.spinner4:
				index = 3;
				commonAdapter = adapter4;
				break;
			default:
				break;

			}

			// The first time a real item is chosen (count still 3), the prompt is removed and the
			// selection moves back by one so the same label stays selected. For example, picking
			// "Not Associative" at 2 removes the prompt and selects index 1. After that the count
			// is 2, so this step does not run again.
			if(commonAdapter.getCount()==3 && position!=0){
				commonAdapter.remove(commonAdapter.getItem(0));
				spinnerArr[index].setSelection(position-1);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	/**
	 * On down, shows pressed images; menu and operator choices take effect at this point. On up,
	 * performs each control's action.
	 */
	public class ToolsTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			int act = event.getAction();

			if (act == MotionEvent.ACTION_DOWN) {

				switch (v.getId()) {

				case R.id.backLayout:
					imgVwBack.setImageBitmap(MediaHelper.loadImage("t1_11_11"));
					break;

				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_11_27"));
					break;

				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_11_72"));
					break;

				case R.id.imageViewKeypad:
					imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_13"));
					break;

				case R.id.resetLayout:
					imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_12"));
					break;

				case R.id.textViewNatural:
				case R.id.textViewWhole:
				case R.id.textViewInteger:
				case R.id.textViewRational:

					int mainMenuPos = 0;
					
					switch(v.getId()){
					
					case R.id.textViewWhole:
						mainMenuPos = 1;
						break;
					case R.id.textViewInteger:
						mainMenuPos = 2;
						break;
					case R.id.textViewRational:
						mainMenuPos = 3;
						break;
					
					}

					resetMenu(true, mainMenuPos);

					break;

				case R.id.subMenuLayout1:

					resetMenu(false,0);
					break;
					
				case R.id.subMenuLayout2:

					resetMenu(false,1);
					break;
				
				case R.id.subMenuLayout3:

					resetMenu(false,2);
					break;
				
				case R.id.subMenuLayout4:

					resetMenu(false,3);
					break;

				case R.id.textViewCloseToast:
					mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, 
							ctx.getResources().getColor(R.color.l01_heading_bg), 2, 16);
					break;

				case R.id.textViewReset:
					txtVwReset.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_28")));
					break;

				case R.id.textViewShowAns:
					txtVwShowAns.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_28")));
					break;

				}

			} else if (act == MotionEvent.ACTION_UP) {

				switch (v.getId()) {

				// Back shows the grid again, slides the panel out and re-enables the spinners and
				// check button.
				case R.id.backLayout:

					imgVwBack.setImageBitmap(MediaHelper.loadImage("t1_11_03"));
					gridLayout.setVisibility(View.VISIBLE);
					transViewAcc(toolLayout, 0, -540, 300, 0);
					toolLayout.setVisibility(View.INVISIBLE);
					enableDisableGridViews(true);

					break;

				// Reset clears the fields but keeps the chosen menu and operator.
				case R.id.resetLayout:

					imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_02"));
					resetEditText();

					break;

				case R.id.imageViewKeypad:

					imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_01"));

					// Toggles the keypad and re-enables Enter each time it opens.
					if(keypadLayout.getVisibility()==View.INVISIBLE){
						findViewById(1012).setEnabled(true);
						AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
					}else
						AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);

					break;

				// Check marks the spinners and enables Reset.
				case R.id.imageViewCheck:
					
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_11_18"));
					evaluateSpinner();
					txtVwReset.setEnabled(true);
					
					break;

				// An operator picked on down is greyed and disabled on up. Picking another
				// operator through resetMenu re-enables them all.
				case R.id.subMenuLayout1:
					subMenuViews[0].setBackgroundColor(Color.parseColor("#9E9E9E"));
					subMenuViews[0].setEnabled(false);
					break;

				case R.id.subMenuLayout2:
					subMenuViews[1].setBackgroundColor(Color.parseColor("#9E9E9E"));
					subMenuViews[1].setEnabled(false);
					break;

				case R.id.subMenuLayout3:
					subMenuViews[2].setBackgroundColor(Color.parseColor("#9E9E9E"));
					subMenuViews[2].setEnabled(false);
					break;

				case R.id.subMenuLayout4:
					subMenuViews[3].setBackgroundColor(Color.parseColor("#9E9E9E"));
					subMenuViews[3].setEnabled(false);
					break;
					
				// Rebuilds the spinners with fresh adapters and re-enables them with the check
				// button.
				case R.id.textViewReset:
					txtVwReset.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_29")));
					resetSpinner();
					enableDisableGridViews(true);
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_11_18"));
					break;
					
				case R.id.textViewShowAns:
					txtVwShowAns.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_29")));
					txtVwShowAns.setEnabled(false);
					imgVwCloseAns.setEnabled(true);
					showAnswer();
					break;
					
				// Closes the answer panel and re-enables Reset and Show Answer.
				case R.id.imageViewCloseAns:
					
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_11_71"));
					txtVwShowAns.setEnabled(true);
					imgVwCloseAns.setEnabled(false);
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 300);
					txtVwReset.setEnabled(true);
					txtVwShowAns.setEnabled(true);
					
					break;
					
				// Restores the close button's thin stroke and fades the toast and its backdrop
				// out.
				case R.id.textViewCloseToast:
					mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, 
							ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
					
					AnimResourceUtil.transFadeView(toastPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
					AnimResourceUtil.fadeView(toastLayout, 1, 0, 300, 200);
					
					break;

				}

			}

			return true;
			
		}

	}
}
