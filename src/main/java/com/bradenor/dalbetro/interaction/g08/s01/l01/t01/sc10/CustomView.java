/*
 * Runs an interactive closure screen: the learner picks a number system (natural, whole, integer
 * or rational) and an operation, either from a 4x3 grid or from the tool menus, then types
 * operands on an on-screen keypad. Pressing enter shows the result, a closed or not-closed verdict
 * and a number-line drawing of the operation. Touch listeners drive everything through resetMenu,
 * which stores menuPos and subMenuPos; resetEditText, enableDisableKeys, loadNumberLines and
 * evaluateResponse all read those two values. The keypad keys and the grid listeners are only
 * created when the intro audio finishes. The field being edited is tracked by the shared
 * modEditTxt, modStr and cursorPos.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc10;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l01.numberline.IntegerOnNumberLine;
import com.bradenor.dalbetro.interaction.g08.s01.l01.numberline.NumberLineSystem;
import com.bradenor.dalbetro.interaction.g08.s01.l01.numberline.RationalOnNumberLine;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/*CBSE_8_STD_01_MATHS_LESSON_01_TOPIC_01_SCREEN_10*/
public class CustomView extends MSView{

	
	/**
	 * Insertion point inside modEditTxt. It is taken from the selection start on touch, reset to 0
	 * when focus moves, and replaced by the position each keypad helper returns. Being static, it
	 * is shared by every instance.
	 */
	public static int cursorPos;
	public RelativeLayout numberLineLayout;
	public IntegerOnNumberLine numberLineObj;
	public TextView toolScreenOst;
	public TextView launchScreenOst;
	/**
	 * Grid index of the last button pressed. It is set on ACTION_DOWN and read again on ACTION_UP,
	 * so the release handler relies on a preceding down event.
	 */
	public int touchVwPos;
	/**
	 * The order of steps matters here: ctx must be assigned before declareParams, which uses it
	 * for CanvasResourceUtil and colours. declareParams must run before playAudio, because it sets
	 * the mPlayer audio name.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater linflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) linflater.inflate(
				R.layout.cbse_g08_s01_l01_t01_sc10, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		numberLineSystem = new NumberLineSystem();
		this.ctx = context;

		declareParams();
		playAudio();
		animateScreen();
		disposeMediaPlayer();
	}
	
	private void animateScreen(){
		
		AnimResourceUtil.transFadeView(findViewById(R.id.textViewHeading),0,1,0,-40,0,0,300,500,false);
		AnimResourceUtil.fadeView(findViewById(R.id.gridContentLayout), 0, 1, 500, 1000);
		
		AnimResourceUtil.transFadeView(launchScreenOst,0,1,0,60,0,0,300,6500,false);
		
	}
	/**
	 * Builds one square keypad key of sizeinDp (scaled for the screen) and appends it to the given
	 * column. The key uses the keypad listener, so its keyId is what that listener switches on.
	 */
	private void createKey(LinearLayout parent,int keyId,int sizeinDp,int colorId,String labelTxt){

		// Keys 1000, 1001 and 1002 are the first key in each column and get a top margin of 10
		// scaled units. Every later key gets 9.
		final int paddingBot = (keyId<1003)?(MkWidgetUtil.getDpAsPerResolutionX(10)):(MkWidgetUtil.getDpAsPerResolutionX(9));
		final int sizePx = MkWidgetUtil.getDpAsPerResolutionX(sizeinDp);
		
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(sizePx, sizePx);
		layoutParam.setMargins(0, paddingBot, 0, 0);
		
		TextView keyTxtVw = new TextView(ctx); 
		androidx.recyclerview.widget.StyleHelper.setKeyLabel(keyTxtVw,labelTxt,colorId, keyId);
		MediaHelper.setTextSizeDp(keyTxtVw, 22);
		keyTxtVw.setGravity(Gravity.CENTER);
		keyTxtVw.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_14")));
		keyTxtVw.setOnTouchListener(new KeypadTouchListener());
		
		parent.addView(keyTxtVw,layoutParam);
	}
	/**
	 * Looks up every view, fills the parallel view arrays, attaches the tool listeners and sets up
	 * colours and selection state. It must run before any listener fires.
	 */
	private void declareParams(){
	
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();

		toastPopup = (LinearLayout)findViewById(R.id.toastPopup);
		canvasLayout = (RelativeLayout)findViewById(R.id.canvasLayout);
		toastLayout = (RelativeLayout)findViewById(R.id.toastLayout);
		numberLineLayout = (RelativeLayout)findViewById(R.id.numberLineLayout);
		toolLayout = (RelativeLayout)findViewById(R.id.toolLayout);
		gridLayout = (RelativeLayout)findViewById(R.id.gridLayout);
		keypadLayout = (RelativeLayout)findViewById(R.id.keypadLayout);
		outputLayout = (RelativeLayout)findViewById(R.id.outputLayout);
			
		// Four parallel id tables; index i refers to the same system or operation in each. Menus
		// go natural, whole, integer, rational; sub-menus go add, subtract, multiply, divide.
		int[] menuResId = {R.id.textViewNatural,R.id.textViewWhole,R.id.textViewInteger,R.id.textViewRational},
			  subMenuId = {R.id.subMenuLayout1,R.id.subMenuLayout2,R.id.subMenuLayout3,R.id.subMenuLayout4},
			  imgVwSubMenuId = {R.id.imageViewSubMenu1,R.id.imageViewSubMenu2,R.id.imageViewSubMenu3,R.id.imageViewSubMenu4},
			  txtVwSubMenuId = {R.id.textViewAdd,R.id.textViewSub,R.id.textViewMul,R.id.textViewDiv};

		menuViews = new TextView[4];
		subMenuViews = new RelativeLayout[4];
		subMenuImgs = new ImageView[4];
		txtVwSubMenu = new TextView[4];

		for(int i=0;i<4;i++){
			menuViews[i] = (TextView)findViewById(menuResId[i]);
			subMenuViews[i] = (RelativeLayout)findViewById(subMenuId[i]);
			txtVwSubMenu[i] = (TextView)findViewById(txtVwSubMenuId[i]);
			subMenuImgs[i] = (ImageView)findViewById(imgVwSubMenuId[i]);
			
			menuViews[i].setOnTouchListener(new ToolsTouchListener());
			subMenuViews[i].setOnTouchListener(new ToolsTouchListener());			
		}
		
		txtVwMinusO1 = (TextView)findViewById(R.id.textViewMinusO1);	
		imgVwFrac = new ImageView[3];
		imgVwFrac[0] = (ImageView)findViewById(R.id.imageViewFrac1);
		imgVwFrac[1] = (ImageView)findViewById(R.id.imageViewFrac2);
		imgVwFrac[2] = (ImageView)findViewById(R.id.imageViewFrac3);
		menuColors = new int[4];
		menuColors[0] = ctx.getResources().getColor(R.color.l01_menu1_color);
		menuColors[1] = ctx.getResources().getColor(R.color.l01_menu2_color);
		menuColors[2] = ctx.getResources().getColor(R.color.l01_menu3_color);
		menuColors[3] = ctx.getResources().getColor(R.color.l01_menu4_color);

		// Field layout: 0 and 1 are the operand numerators, 2 is the result numerator, 3 and 4 are
		// the operand denominators, and 5 is the result denominator. This is why i%3==2 picks out
		// the two result fields elsewhere.
		int edtTxtResId[] = { R.id.EdtTxtActOp1, R.id.EdtTxtActOp2, R.id.EdtTxtActOutput1,
							  R.id.EdtTxtActOp3, R.id.EdtTxtActOp4, R.id.EdtTxtActOutput2};
		edtTxtAct = new EditText[6];
		for(int i=0;i<6;i++){
			edtTxtAct[i] = (EditText)findViewById(edtTxtResId[i]);
			edtTxtAct[i].setText("");
			edtTxtAct[i].setGravity(Gravity.CENTER);
			
			// Result fields are display-only and are written by the enter key. Operand fields
			// instead get the custom touch listener, and long-click is turned off for them.
			if(i==2 || i==5){
				edtTxtAct[i].setEnabled(false);
				MediaHelper.setTextSizeDp(edtTxtAct[i], 22);
			}else{
				edtTxtAct[i].setOnTouchListener(new EditTextTouchListener());
				edtTxtAct[i].setLongClickable(false);
			}
		}
		
		// Row-major: the row (index/3) picks the operation and the column (index%3) picks the
		// number system.
		int gridResId[] = { R.id.textViewBtn11, R.id.textViewBtn12, R.id.textViewBtn13,
							R.id.textViewBtn21, R.id.textViewBtn22, R.id.textViewBtn23,
							R.id.textViewBtn31, R.id.textViewBtn32, R.id.textViewBtn33,
							R.id.textViewBtn41, R.id.textViewBtn42, R.id.textViewBtn43,};
		txtVwGridBtns = new TextView[12];
		for(int i=0;i<12;i++){
			txtVwGridBtns[i] = (TextView)findViewById(gridResId[i]);
		}
		
		toolScreenOst = (TextView)findViewById(R.id.textViewToolOst);
		launchScreenOst = (TextView)findViewById(R.id.textViewLaunchOst);
		txtVwActOpr = (TextView)findViewById(R.id.txtVwActOperator);
		txtVwCloseToast = (TextView)findViewById(R.id.textViewCloseToast);
		imgVwBack = (ImageView)findViewById(R.id.imageViewBack);
		imgVwReset = (ImageView)findViewById(R.id.imageViewReset);
		imgVwKeypad = (ImageView)findViewById(R.id.imageViewKeypad);
		keypadCol1 = (LinearLayout)findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout)findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout)findViewById(R.id.keypadCol3);


		txtColor = this.getResources().getColor(R.color.l01_text_color);
		menuDefColor = this.getResources().getColor(R.color.l01_menu_def_color);
		menuTapColor = this.getResources().getColor(R.color.l01_menu_tap_color);
		menuHlColor = this.getResources().getColor(R.color.l01_menu_hl_color);	
		edtTxtColorDef = this.getResources().getColor(R.color.l01_et_def);

		// -1 means nothing is selected yet. Both positions are static and are later read as array
		// indices.
		menuPos = subMenuPos = -1;

		findViewById(R.id.backLayout).setOnTouchListener(new ToolsTouchListener());
		findViewById(R.id.resetLayout).setOnTouchListener(new ToolsTouchListener());
		imgVwKeypad.setOnTouchListener(new ToolsTouchListener());
		txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
		toastLayout.setOnTouchListener(new ToolsTouchListener());

		// Audio name that playAudio passes to MediaHelper.playMusic.
		mPlayer = "cbse_g08_s01_l01_t01_sc10";
		
		mathUtilObj.fillRoundRectStroked(toolScreenOst, txtColor, txtColor, 2, 4);
		mathUtilObj.fillRoundRectStroked(launchScreenOst, txtColor, txtColor, 2, 16);	
		mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
	}
	/**
	 * Handles the back, reset and keypad icons, the toast close button and both menus. Pressed
	 * images are shown on ACTION_DOWN; the action runs on ACTION_UP, except menu selection, which
	 * happens on down.
	 */
	public class ToolsTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(event.getAction()==MotionEvent.ACTION_DOWN){

				String imgSrc = "";

				switch(v.getId()){

					case R.id.backLayout: 
						imgSrc = "t1_11_11";
						imgVwBack.setImageBitmap(MediaHelper.loadImage(imgSrc));
						break;
						
					case R.id.resetLayout: 
						imgSrc = "t1_11_12";
						imgVwReset.setImageBitmap(MediaHelper.loadImage(imgSrc));
						break;
						
					case R.id.imageViewKeypad:
						imgSrc = "t1_11_13";
						imgVwKeypad.setImageBitmap(MediaHelper.loadImage(imgSrc));
						break;	

					case R.id.textViewCloseToast:
						mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().getColor(R.color.l01_heading_bg), 2, 16);
						break;	

					// Main-menu taps pass loadNumberLines=true, so the canvas is redrawn for the
					// chosen system. Rational (3) can only be chosen here, because the grid has
					// just three columns.
					case R.id.textViewNatural:
					
						resetMenu(true,0,true);
						break;
						
					case R.id.textViewWhole:
						resetMenu(true,1,true);
						break;
						
					case R.id.textViewInteger:
						resetMenu(true,2,true);
						break;

					case R.id.textViewRational:
						resetMenu(true,3,true);
						break;

					// Sub-menu selection happens on down; the up branch below then greys out and
					// disables the chosen entry, so tapping it again does nothing.
					case R.id.subMenuLayout1:
						resetMenu(false,0,true);
						break;
					case R.id.subMenuLayout2:
						resetMenu(false,1,true);
						break;
					case R.id.subMenuLayout3:
						resetMenu(false,2,true);
						break;
					case R.id.subMenuLayout4:
						resetMenu(false,3,true);
						break;	
				}	
			}else if(event.getAction()==MotionEvent.ACTION_UP){				

				switch(v.getId()){

					// Shows the grid again, slides the tool panel up (transViewAcc with a non-zero
					// destination hides it), and re-enables the grid buttons that were disabled
					// when a cell was chosen.
					case R.id.backLayout:
						imgVwBack.setImageBitmap(MediaHelper.loadImage("t1_11_03"));
						gridLayout.setVisibility(View.VISIBLE);
						transViewAcc(toolLayout, 0, -540, 300, 0);
						toolLayout.setVisibility(View.INVISIBLE);
						
						enableDisableGridViews(true);
						
					    
						break;	

					case R.id.resetLayout:
						imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_02"));
						resetEditText();
						loadNumberLines();
						break;

					case R.id.imageViewKeypad:
						imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_01"));

						int to,from;

						// Toggles the keypad: hidden becomes a 0-to-1 scale-fade, visible becomes
						// 1-to-0.
						if(keypadLayout.getVisibility()==RelativeLayout.INVISIBLE){
							

							// Id 1012 is the enter key, which receives this id only in
							// initKeyboard after the intro audio ends. Enter is re-enabled here
							// because a finished answer disables it.
							findViewById(1012).setEnabled(true);

							from = 0;
							to = 1;
						}else{
							from = 1;
							to = 0;
						}

						AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, from, to, 200);
						break; 					
						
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

					// Restores the thin stroke on the close button and fades out both the popup
					// and its backdrop.
					case R.id.textViewCloseToast:
						mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
						AnimResourceUtil.transFadeView(toastPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
						AnimResourceUtil.fadeView(toastLayout, 1, 0, 300, 200);
						break;	
				}
			}
			
			// Returning true consumes every event. toastLayout has no case, so while it is visible
			// it simply absorbs touches.
			return true;
		}
	}
	/**
	 * Grid cell handler. It maps the touched cell to a system (column) and operation (row), then
	 * swaps the grid out for the tool panel.
	 */
	public class GridItemTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(event.getAction()==MotionEvent.ACTION_DOWN){

				String imgSrc = "";
				if(launchScreenOst.getVisibility()==RelativeLayout.VISIBLE){
					AnimResourceUtil.transFadeView(launchScreenOst,1,0,0,0,0,60,300,0,false);	
				}
				
				for(int i=0;i<txtVwGridBtns.length;i++){
					if(v==txtVwGridBtns[i]){
						touchVwPos = i;
						break;
					}
				}
				// Pressed image chosen by column. Cell 7, for example, has 7%3==1 and gets
				// "t1_10_04".
				imgSrc = (touchVwPos%3==0)?"t1_10_02":(touchVwPos%3==1)?"t1_10_04":"t1_10_06";
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgSrc)));
				
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				
				String imgSrc = (touchVwPos%3==0)?"t1_10_01":(touchVwPos%3==1)?"t1_10_03":"t1_10_05";
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgSrc)));
				// Cell 7 gives menu 7%3=1 (whole) and operation 7/3=2 (multiply). loadNumberLines
				// is false in both calls because it is called explicitly after resetEditText
				// below.
				resetMenu(true,touchVwPos%3,false);
				resetMenu(false,touchVwPos/3,false);
				subMenuViews[touchVwPos/3].setBackgroundColor(Color.parseColor("#9E9E9E"));
				subMenuViews[touchVwPos/3].setEnabled(false);

				gridLayout.setVisibility(RelativeLayout.INVISIBLE);

			    // Slides the tool panel down from -540 scaled units into place with a bounce.
			    transViewAcc(toolLayout, -540, 0, 500, 0);
			    AnimResourceUtil.transFadeView(toolScreenOst,0,1,0,40,0,0,300,1000,false);

				resetEditText();
				loadNumberLines();

				enableDisableGridViews(false);
				keypadLayout.setVisibility(RelativeLayout.INVISIBLE);
			}

			return true;
		}
	}
	private void enableDisableGridViews(boolean state){
		for(int i=0;i<txtVwGridBtns.length;i++)
			txtVwGridBtns[i].setEnabled(state);
	}
	/**
	 * Operand field handler. It takes focus, keeps the system soft keyboard hidden and opens the
	 * custom keypad. The stroke is drawn thicker while the finger is down.
	 */
	public class EditTextTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(event.getAction()==MotionEvent.ACTION_DOWN){

				v.requestFocus();
				
				InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Input comes only from the custom keypad, so the system keyboard is dismissed on
				// every touch.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				
				if(toolScreenOst.getVisibility()==RelativeLayout.VISIBLE)
					AnimResourceUtil.transFadeView(toolScreenOst, 1, 0, 0, 0, 0, 40, 300, 0, false);	

				mathUtilObj.fillRoundRectStroked(v, Color.WHITE, edtTxtStColor, 3, 4);

			}else if(event.getAction()==MotionEvent.ACTION_UP){
				
				mathUtilObj.fillRoundRectStroked(v, Color.WHITE, edtTxtStColor, 2, 4);
				EditText e = (EditText)v;
				// Remembers where the user touched, so digits and deletions go at that point.
				cursorPos = e.getSelectionStart();

				if(keypadLayout.getVisibility()==RelativeLayout.INVISIBLE){
					findViewById(1012).setEnabled(true);
					AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);	
				}

				modEditTxt = e;
				modStr = modEditTxt.getText().toString();
				// Focus has just changed, so key 0 may need disabling for a rational denominator
				// field.
				enableDisableKeys();
			}

			return true;
		}
		
	}
	/**
	 * Keys 1000–1009 are digits (id%1000 is the digit), 1010 is minus, 1011 is backspace and 1012
	 * is enter. Text changes go to modEditTxt at cursorPos, and the helper's return value becomes
	 * the new cursorPos.
	 */
	public class KeypadTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			if(event.getAction()==MotionEvent.ACTION_DOWN){

				// Enter has its own pressed image; all other keys share one.
				String imgSrc = (view.getId()==1012)?"t1_11_17":"t1_11_15";

				view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage(imgSrc)));
			}else if(event.getAction()==MotionEvent.ACTION_UP){

				int pos;
				String imgSrc = "";

				switch(view.getId()){
					case  1011: 
						imgSrc = "t1_11_14";
						view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage(imgSrc)));
						// delText returns the caret position after the deletion, which is stored
						// after the switch.
						pos = mathUtilObj.delText(modEditTxt,cursorPos);
						break;
						
					case 1012:
						imgSrc = "t1_11_16";
						view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage(imgSrc)));

						// Order of fields that enter steps through: just the two operands, or for
						// rational numbers numerator 1, denominator 1, numerator 2, denominator 2.
						int arr[] = {0,1};
						if(menuPos==3)
							arr = new int[] {0,3,1,4};

						for(int i=0;i<arr.length;i++){

							// The last entry wraps to the first, so nextPos is always a valid
							// index of arr.
							int nextPos = (i==arr.length-1)?0:i+1;

							// Moves on only from a filled, focused field to an empty next one. The
							// filled field is locked once it passes validation; a field holding
							// only "-" raises the toast, and the press ends there.
							if(edtTxtAct[arr[i]].hasFocus()&&ViewHelper.isTextEqual(edtTxtAct[arr[nextPos]],"")&&!ViewHelper.isTextEqual(edtTxtAct[arr[i]],"")){
								if(validateEditTextStr(edtTxtAct[arr[i]])!=-1){
									edtTxtAct[arr[nextPos]].requestFocus();
									edtTxtAct[arr[i]].setEnabled(false);
									modEditTxt = edtTxtAct[arr[nextPos]];
									modStr = modEditTxt.getText().toString();
									cursorPos = 0;
									enableDisableKeys();
									break;
								}else{
									return true;
								}
							}
						}
						
						// Nothing is computed until every field in arr holds text.
						boolean emptyEdtTxt = false;

						for(int i=0;i<arr.length;i++){
							if(ViewHelper.isTextEqual(edtTxtAct[arr[i]],"")){
								emptyEdtTxt = true;
								break;
							}
						}
						
						if(!emptyEdtTxt){
							if(!modEditTxt.getText().toString().equals("")){
								int validateEditText = 0; 

								// Checks all six fields; hidden or empty ones cannot end with "-",
								// so they pass. The loop stops at the first failure.
								for(int i=0;i<edtTxtAct.length;i++){
									validateEditText = validateEditTextStr(edtTxtAct[i]);
									if(validateEditText==-1)
										break;
								}
								if(validateEditText==0){
									boolean str = true;
									// 0: result lies within, 1: result outside, 2: division by zero
									int result = 2;
									if(menuPos==3){

										int n1,rd1,n2,rd2;

										// Index mapping for rationals: first fraction is fields 0
										// and 3, second fraction is fields 1 and 4.
										n1 = EditTextUtil.intValue(edtTxtAct[0]);
										rd1 = EditTextUtil.intValue(edtTxtAct[3]);
										n2 = EditTextUtil.intValue(edtTxtAct[1]);
										rd2 = EditTextUtil.intValue(edtTxtAct[4]);

										// Dividing by a zero numerator skips the whole branch, so
										// result keeps 2 and the division-by-zero message is
										// shown.
										if(!(n2==0&&subMenuPos==3)){
											int[] intArr = mathUtilObj.returnRationalAns(subMenuPos, n1, rd1, n2, rd2); 
											
											edtTxtAct[2].setText(String.valueOf(Math.abs(intArr[0])));
											edtTxtAct[5].setText(String.valueOf(Math.abs(intArr[1])));

											// Result fields show absolute values, and the sign is
											// shown by the separate minus view if either part is
											// negative.
											txtVwMinusO1.setVisibility((intArr[0]<0||intArr[1]<0)?RelativeLayout.VISIBLE:RelativeLayout.INVISIBLE);
											mathUtilObj.evaluateOutputExp(intArr,edtTxtAct[2],edtTxtAct[5],imgVwFrac[imgVwFrac.length-1]);

											str = (subMenuPos==3&&ViewHelper.isTextEqual(edtTxtAct[1],"0")==true)?false:true; 
											result = (str)?0:1;

											// A zero numerator is treated as denominator 1, so 0/5
											// is displayed as a whole number and the fraction bar
											// is hidden.
											if(intArr[0]==0)
												intArr[1]=1;

											// A denominator of ±1 hides the result denominator and
											// the last fraction bar, leaving a whole number.
											if(Math.abs(intArr[1])==1){
												edtTxtAct[5].setVisibility(EditText.GONE);
												imgVwFrac[2].setVisibility(ImageView.GONE);
											}

											numberLineSystem.showAditionOnRational(numberLineRationalObj, 
																					new float[]{n1,rd1}, 
																					new float[]{n2,rd2}, 
																					new float[]{intArr[0],intArr[1]}
																					, 4);
										}else{
											str = false;
										}
									}else{
										
										int a,b,cTrunc;
										float c;

										a = EditTextUtil.intValue(edtTxtAct[0]);
										b = EditTextUtil.intValue(edtTxtAct[1]);

										// A zero second operand in division leaves result at 2.
										// Any other case is computed and then graded by
										// evaluateResponse.
										if(!(b==0&&subMenuPos==3)){

											// Division goes through the rational helper with
											// denominators of 1, so a quotient such as 7÷2 can be
											// shown as a fraction. The denominator field is
											// revealed only when it is not ±1.
											if(subMenuPos==3){
												int[] intArr = mathUtilObj.returnRationalAns(subMenuPos, a, 1, b, 1);
												
												edtTxtAct[2].setText(String.valueOf(Math.abs(intArr[0])));
												if(Math.abs(intArr[1])!=1){
													edtTxtAct[5].setText(String.valueOf(Math.abs(intArr[1])));
													edtTxtAct[5].setVisibility(EditText.VISIBLE);
													imgVwFrac[2].setVisibility(ImageView.VISIBLE);
												}
												
												txtVwMinusO1.setVisibility((intArr[0]<0||intArr[1]<0)?RelativeLayout.VISIBLE:RelativeLayout.INVISIBLE);
												mathUtilObj.evaluateOutputExp(intArr,edtTxtAct[2],edtTxtAct[5],imgVwFrac[imgVwFrac.length-1]);

												str = evaluateResponse();
												result = (str)?0:1;

												// Only a 0/0 pair is rewritten to 0/1 before it is
												// drawn on the rational line.
												if(intArr[0]==0&&(intArr[1]==0))
													intArr[1]=1;
												
												numberLineSystem.showAditionOnRational(numberLineRationalObj, 
																						new float[]{a,1}, 
																						new float[]{b,1}, 
																						new float[]{intArr[0],intArr[1]}, 
																						4);
											}else{
												// For add, subtract and multiply, c is truncated to
												// compare it with its integer part.
												c = mathUtilObj.returnAns(subMenuPos, a, b);
												cTrunc = (int)c;

												// If c is -3.0, then cTrunc is -3, the field shows
												// "3" and the minus view appears. If c is 2.5, the
												// field shows "2.500".
												String cStr = (c==cTrunc)?String.valueOf(Math.abs(cTrunc)):String.format("%.3f",Math.abs(c));
												edtTxtAct[2].setText(cStr);
												txtVwMinusO1.setVisibility((cTrunc<0)?RelativeLayout.VISIBLE:RelativeLayout.INVISIBLE);
												mathUtilObj.formatOutputEdtTxt(edtTxtAct[2]);
												
												str = evaluateResponse();
												result = (str)?0:1;
												
                                                if(numberLineObj!=null)
                                                    numberLineSystem.showIntegerAdditionResult(numberLineObj, a, b, cTrunc, menuPos+1);
                                            }
										}else{
											str = false;
										}
									}

									// Green-style colour only for result 0; both "outside" and
									// "division by zero" use the incorrect colour.
									int clr = ctx.getResources().getColor((result==0)?R.color.l01_et_correct:R.color.l01_et_incorrect);

									findViewById(R.id.imageViewOutputRes).setBackgroundColor(clr);
									TextView txtView = (TextView)findViewById(R.id.textViewOutputRes);
									mathUtilObj.fillRoundRectStroked(txtView, clr, clr, 1, 4);
									// result 0, 1 or 2 maps to message key 1, 2 or 3.
									txtView.setText(retResponseTxt(result+1));

									AnimResourceUtil.transFadeView(outputLayout, 0, 1, -16, 0, 0, 0, 200, 1000, false);

									
									// Locks the finished exercise: inputs, keypad icon and enter
									// are disabled and the keypad is hidden until reset or a new
									// menu choice.
									for(int i=0;i<arr.length;i++)
										edtTxtAct[arr[i]].setEnabled(false);
									imgVwKeypad.setEnabled(false);
									imgVwKeypad.setAlpha((float)0.4);
									findViewById(1012).setEnabled(false);
									AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);	
								}
							}
						}
						
						// Returns early, so the cursor and modStr updates after the switch are
						// skipped for enter.
						return true;
					default: //numeric and minus keys
						view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_14")));
						// The limit is 2 characters when the result would hold one minus and one
						// digit, otherwise 1. "" accepts a digit; "5" accepts only minus; "-" or
						// "-5" accept no more minus; "-" accepts a digit. Values stay within
						// -9..9.
						if(modStr.length()<(((modStr.contains("-")&&view.getId()!=1010)||(!modStr.contains("-")&&view.getId()==1010))?2:1))
							pos = (view.getId()==1010)?mathUtilObj.appendInitText(modEditTxt,"-",cursorPos):mathUtilObj.appendText(modEditTxt,String.valueOf(view.getId()%1000),cursorPos);
						else
							return true;
						break;
				}

				// Digit, minus and backspace all end here with the caret and text snapshot
				// refreshed.
				cursorPos = pos;
				modStr = modEditTxt.getText().toString();
			}
			return true;
		}
	}
	/**
	 * Runs when the intro audio completes: it builds the keypad, gives backspace and enter their
	 * fixed ids and focuses the first operand.
	 */
	private void initKeyboard(){


		// Digits are dealt in column order: 0, 3, 6, 9 go to column 1, then 1, 4, 7 to column 2,
		// then 2, 5, 8 to column 3.
		for(int i=0;i<10;i++){
			LinearLayout curParent = keypadCol1;	

			if(i==1||i==4||i==7)
				curParent = keypadCol2;
			else if(i==2||i==5||i==8)
				curParent = keypadCol3;

			createKey(curParent, 1000+i, 49, txtColor, String.valueOf(i));
		}
		
		// Minus goes under 7 in the middle column.
		createKey(keypadCol2, 1010, 49, txtColor, "-");
		View vw = findViewById(R.id.imageViewBckSp);
		// Removing and re-adding backspace moves it below the digit keys of column 3.
		keypadCol3.removeView(vw);
		keypadCol3.addView(vw);
		// The ids are replaced only after the R.id lookups above; from here on, code finds these
		// two views only as 1011 and 1012.
		findViewById(R.id.imageViewBckSp).setId(1011);
		findViewById(R.id.imageViewEnter).setId(1012);
		findViewById(1011).setOnTouchListener(new KeypadTouchListener());
		findViewById(1012).setOnTouchListener(new KeypadTouchListener());
		edtTxtAct[0].requestFocus();
		modEditTxt = edtTxtAct[0] ;
		modStr = "";
		keypadLayout.setVisibility(RelativeLayout.INVISIBLE);	
	}
	/**
	 * Clears the exercise for the current menuPos. Operand fields are re-enabled, denominator rows
	 * are shown only for rationals, focus goes to field 0 and any shown output is faded out.
	 */
	private void resetEditText(){

		for(int i=0;i<edtTxtAct.length;i++){
			edtTxtAct[i].getText().clear();
			if(!(i==2||i==5))
				edtTxtAct[i].setEnabled(true);
			
			if(i>2)
				edtTxtAct[i].setVisibility(View.GONE);
			
		}
		// Rational mode (menuPos 3) shows fields 3–5 and the three fraction bars; every other mode
		// hides them.
		int visibility = (menuPos==3)?RelativeLayout.VISIBLE:RelativeLayout.GONE;
		
		for(int j=3;j<edtTxtAct.length;j++){
			edtTxtAct[j].setVisibility(visibility);
			imgVwFrac[j-3].setVisibility(visibility);
		}

		txtVwMinusO1.setVisibility(View.INVISIBLE);
		
		edtTxtAct[0].requestFocus();
		modEditTxt = edtTxtAct[0] ;
		modStr = modEditTxt.getText().toString();

		// Output fields are resized to a fixed 64-by-48 scaled box, centred.
		int facSizePx = MkWidgetUtil.getDpAsPerResolutionX(64);
		int lineSizePx = MkWidgetUtil.getDpAsPerResolutionX(48);
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				facSizePx, lineSizePx);		
		layoutParams.gravity = Gravity.CENTER;
		edtTxtAct[2].setLayoutParams(layoutParams);
		edtTxtAct[5].setLayoutParams(layoutParams);
		cursorPos = 0;

		imgVwKeypad.setEnabled(true);
		imgVwKeypad.setAlpha((float)1);

		if(outputLayout.getVisibility()==RelativeLayout.VISIBLE)
			AnimResourceUtil.fadeView(outputLayout, 1, 0, 200 	, 0);

		// Focus is now on field 0, so the allowed keys are recomputed.
		enableDisableKeys();
	};	

	/**
	 * Disables and dims to 0.4 the keys that cannot form a valid operand for the current system
	 * and field.
	 */
	private void enableDisableKeys(){
		// The keys exist only after initKeyboard, so before the audio ends this method does
		// nothing.
		if(findViewById (1000) != null){
			// Zero is blocked for naturals and for rational denominator fields (3 or 4).
			boolean state = (menuPos==0||(menuPos==3&&(edtTxtAct[3].hasFocus()||edtTxtAct[4].hasFocus())))?false:true;
			float alpha = (state)?(float)1.0:(float)0.4;
			findViewById(1000).setEnabled(state);
			findViewById(1000).setAlpha(alpha);
			
			// Minus is blocked for natural and whole numbers.
			state = (menuPos==0||menuPos==1)?false:true;
			alpha = (state)?(float)1.0:(float)0.4;
			
			findViewById(1010).setEnabled(state);
			findViewById(1010).setAlpha(alpha);
		}
	}
	/**
	 * Decides whether the computed value stays inside the chosen number system, using a two-digit
	 * key of system and operation.
	 */
	private boolean evaluateResponse(){
		
		int op = subMenuPos;
		int menuTemp = menuPos+1;
		// Natural (menuPos 0) with subtraction (subMenuPos 1) gives key 12; whole with division
		// gives 24.
		int key = (menuTemp)*10 + (op+1);
		
		int a,b;
		boolean crctAns = true;
		a =  EditTextUtil.intValue(edtTxtAct[0]);
		b =  EditTextUtil.intValue(edtTxtAct[1]);
		float ans = mathUtilObj.returnAns(op,a,b);
		int ansInt = (int)ans;
		
		// Only subtraction and division on naturals and wholes, plus integer division, can leave
		// the system. Every other key keeps crctAns true. ans==ansInt tests for a whole-number
		// quotient.
		switch(key){
			case 12: crctAns = (ans>0)?true:false;
					 break;
					 
			case 14: crctAns = (ans==ansInt && ans>0)?true:false;
					 break;
					 
			case 22: crctAns = (ans>=0)?true:false;
					 break;
					 
			case 24: crctAns = (ans==ansInt && ans>=0)?true:false;
					  break;
					  
			case 34: crctAns = (ans==ansInt)?true:false;
			  		 break;
		}
		
		return crctAns;
	}
	/**
	 * Returns -1 and shows the toast when the field holds a dangling "-". When the toast is
	 * already visible, the toast is not shown again and 0 is returned.
	 */
	private int validateEditTextStr(EditText edtTxt){
		int result;
		String modStr = edtTxt.getText().toString();

		if((modStr.endsWith("-"))&&toastLayout.getVisibility()!=RelativeLayout.VISIBLE){
			AnimResourceUtil.transFadeView(toastPopup, 0, 1, 0, 60, 0, 0, 200, 0, false);
			AnimResourceUtil.fadeView(toastLayout, 0, 1, 300, 200);
			result = -1;
		}else{
			result = 0;
		}

		return result;
	}
	/**
	 * Operand fields get the current menu colour as stroke; result fields get the default colour.
	 */
	private int retEdtTxtColor(View v){
		int clr = edtTxtColorDef;

		switch(v.getId()){
			case   R.id.EdtTxtActOp1:
			case   R.id.EdtTxtActOp2:
			case   R.id.EdtTxtActOp3:
			case   R.id.EdtTxtActOp4:
					   				   clr = edtTxtStColor;
					   				   break;

		}
		return clr;
	};
	/**
	 * Key 1 means closed, key 2 means the result is outside the system, and key 3 means division
	 * by zero. Any other key gives an empty string.
	 */
	private String retResponseTxt(int key){
		String str = "";

		switch(key){
			case  1: str = "The result lies within\nthis number system.";
					 break;
	
			case  2: str = "The result does not lie in this\nnumber system. Therefore,\nthis number system is not\nclosed under this operation.";
					 break;
	
			case  3: str = "Division by zero is not defined.\nTherefore, this number system is\nnot closed under this operation.";
					 break;
		}

		return str;
	}
	/**
	 * Selects a main menu (isMainMenu) or an operation at pos, restyles the matching views, then
	 * resets the fields and keys for the new state.
	 */
	private void resetMenu(boolean isMainMenu,int pos, boolean loadNumberLines){
		
		if(isMainMenu){
			
			// Set before the field loop, because retEdtTxtColor reads it for the operand strokes.
			edtTxtStColor = menuColors[pos];

			for(int i=0;i<menuViews.length;i++){
				menuViews[i].setEnabled(true);
	
				mathUtilObj.fillRoundRectStroked(menuViews[i],0,menuColors[i],MkWidgetUtil.getDpAsPerResolutionX(2),MkWidgetUtil.getDpAsPerResolutionX(16));
				menuViews[i].setTextColor(txtColor);
			}
			
			for(int i=0;i<edtTxtAct.length;i++){
				// Result fields (index 2 and 5) get the default fill; operands get white.
				int clr = (i%3==2)?edtTxtColorDef:Color.WHITE;
				mathUtilObj.fillRoundRectStroked(edtTxtAct[i], clr, retEdtTxtColor(edtTxtAct[i]), 2, 4);
			}
			
			// Must be set before resetEditText and enableDisableKeys below, because both read
			// menuPos.
			menuPos = pos;

			mathUtilObj.fillRoundRectBgColor(menuViews[pos],menuColors[pos],MkWidgetUtil.getDpAsPerResolutionX(16));
			menuViews[pos].setTextColor(Color.WHITE);
			
			imgVwKeypad.setEnabled(true);
			imgVwKeypad.setAlpha((float)1);
		}else{
			
			for(int i=0;i<menuViews.length;i++){

				// Clears every sub-menu highlight before marking the chosen one.
				subMenuViews[i].setBackgroundColor(0x0000000);
				subMenuImgs[i].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[0][i]));
				txtVwSubMenu[i].setTextColor(txtColor);
				subMenuViews[i].setEnabled(true);
			}
			subMenuPos = pos;
			txtVwSubMenu[pos].setTextColor(Color.WHITE);
			subMenuImgs[pos].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[1][pos]));
			subMenuViews[pos].setBackgroundColor(Color.parseColor("#42A5F5"));

			
			// Shows the operator symbol between the operand fields.
			txtVwActOpr.setText(subMenuText[pos]);
		}
		resetEditText();
		enableDisableKeys();
		if(loadNumberLines){
			loadNumberLines();
		}
	};
	
	/**
	 * Replaces whatever line is on the canvas with a rational line, used for rationals or for any
	 * division, or otherwise an integer line.
	 */
	private void loadNumberLines(){
		boolean loadRationalNumberLine = (menuPos==3||subMenuPos==3)?true:false;

		canvasLayout.removeAllViews();
		
		if(loadRationalNumberLine){
			loadRationalNumberLine();
		}else{
			loadIntegerNumberLine();	
		}
	}
	/**
	 * Draws an integer line from -9 to 9 in steps of 1.
	 */
	private void loadIntegerNumberLine(){
		/****LOADING NUMBER LINE****/
		int lineLenPx = MkWidgetUtil.getDpAsPerResolutionX(960)-MkWidgetUtil.getDpAsPerResolutionX(20);
		// The ticks -9..9 make 19 marks. If the scaled sizes were 960 and 20, then 940/19 gives 49
		// by integer division.
		int incrPx = lineLenPx/19;

		numberLineObj = numberLineSystem.createIntegerNumberLine(ctx, MkWidgetUtil.getDpAsPerResolutionX(49), MkWidgetUtil.getDpAsPerResolutionX(80), 1, -9, 9, 1, incrPx,"#383838",(int)MediaHelper.getTextSizePx(18));
		canvasLayout.addView(numberLineObj);
		numberLineObj.requestLayout();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)numberLineObj.getLayoutParams(); 
        // Widens the line view after it is attached; the cast expects RelativeLayout params from
        // the RelativeLayout parent.
        layoutParams.width = 19*lineLenPx;  
        canvasLayout.updateViewLayout(numberLineObj,layoutParams); 
	};
	/**
	 * Same sizing as the integer line, but it creates the rational line that showAditionOnRational
	 * draws on.
	 */
	private void loadRationalNumberLine(){
		/****LOADING NUMBER LINE****/
		int lineLenPx = MkWidgetUtil.getDpAsPerResolutionX(960)-MkWidgetUtil.getDpAsPerResolutionX(20);
        int incrPx = lineLenPx/19;
		
        numberLineRationalObj = numberLineSystem.createRationalNumberLine(ctx, MkWidgetUtil.getDpAsPerResolutionX(49), MkWidgetUtil.getDpAsPerResolutionX(80), 1, -9, 9, 1, incrPx,"#EEEEEE","#383838",(int)MediaHelper.getTextSizePx(18));
		canvasLayout.addView(numberLineRationalObj);
		numberLineRationalObj.requestLayout();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)numberLineRationalObj.getLayoutParams(); 
        layoutParams.width = 19*lineLenPx;  
        canvasLayout.updateViewLayout(numberLineRationalObj,layoutParams); 
        
	}
	/**
	 * Vertical slide between two scaled offsets. Sliding to 0 counts as arriving, so the view is
	 * shown with a bounce; any other target is leaving, so it is hidden with deceleration.
	 */
	private void transViewAcc(View view,int srcPos,int dstPos,int duration,int strOffset){

		float fromPx = MkWidgetUtil.getDpAsPerResolutionX(srcPos);
		float toPx = MkWidgetUtil.getDpAsPerResolutionX(dstPos);
		Animation translateAnim;

		translateAnim = new TranslateAnimation(0,0,fromPx,toPx);
		translateAnim.setDuration(duration);
		translateAnim.setStartOffset(strOffset);

		int visibility = 0;

		if(dstPos==0){
			translateAnim.setInterpolator(new BounceInterpolator());
			visibility = View.VISIBLE;
	    }else{
			translateAnim.setInterpolator(new DecelerateInterpolator());	
			visibility = View.INVISIBLE;
		}

		// Visibility is set before the animation starts.
		view.setVisibility(visibility);
		view.startAnimation(translateAnim);
	}
	/**
	 * Grid cells and the keypad become usable only on completion of this audio.
	 */
	private void playAudio(){
		MediaPlayer.OnCompletionListener audListener = new MediaPlayer.OnCompletionListener(){

			@Override
			public void onCompletion(MediaPlayer mp) {
				
				// Builds the keypad first, so the grid listeners never act before the enter and
				// digit ids exist.
				initKeyboard();
				
				for(int i=0;i<txtVwGridBtns.length;i++)
					txtVwGridBtns[i].setOnTouchListener(new GridItemTouchListener());
			}
		};

		MediaHelper.playMusic(mPlayer,audListener);
	}
	/**
	 * Registers the screen-destroy hook that frees this view's resources and the main media
	 * player.
	 */
	private void disposeMediaPlayer(){
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){

			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	private RelativeLayout rootContainer;
	public MathsResourceUtil mathUtilObj;
	private EditText modEditTxt;
	
	
	public RelativeLayout gridLayout;
	public RelativeLayout keypadLayout,outputLayout,toolLayout,canvasLayout,toastLayout;
	public  RationalOnNumberLine numberLineRationalObj;
	public NumberLineSystem numberLineSystem;

	public String modStr;	
	public TextView txtVwCloseToast;
	public TextView[] txtVwSubMenu;
	public TextView txtVwActOpr;
	public TextView[] txtVwGridBtns,menuViews;
	private EditText[] edtTxtAct;
	public ImageView imgVwBack,imgVwReset,imgVwKeypad,imgVwFrac[],subMenuImgs[];
	public CanvasResourceUtil canvasObj; 
	public LinearLayout keypadCol1,keypadCol2,keypadCol3,toastPopup;
		
	public RelativeLayout[] subMenuViews;
	public int [] menuColors;
	public TextView txtVwMinusO1;
	/**
	 * Row 0 holds the normal sub-menu icons and row 1 the selected ones, indexed by operation.
	 */
	public String[][] subMenuIconRes = {{"t1_11_63","t1_11_65","t1_11_67","t1_11_69"},{"t1_11_64","t1_11_66","t1_11_68","t1_11_70"}};
	/**
	 * Operator symbols by operation index, shown in txtVwActOpr.
	 */
	public String[]  subMenuText = {"+","–","×","÷"};
	
	public int menuDefColor,menuTapColor,menuHlColor,txtColor,edtTxtColorDef,edtTxtStColor;
	public String mPlayer;
	/**
	 * Selected operation and number system, -1 until chosen. They are static and shared by every
	 * instance.
	 */
	public static int subMenuPos,menuPos;
	public Context ctx;
}
