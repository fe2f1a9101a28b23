/*
 * Runs an interactive screen that checks whether an operation is commutative for a chosen number
 * set: the learner enters a and b with an on-screen keypad, and the screen computes a op b and b
 * op a and labels the pair "Commutative" or "Not Commutative". The constructor inflates the
 * layout, binds views in declareParams, starts the narration and animates the screen in. Grid taps
 * and the keypad are wired only when the narration finishes. After that, the grid listener, the
 * tool and keypad listeners and the edit-text listeners all read and write the shared menuPos,
 * subMenuPos, modEditTxt, modStr and cursorPos.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc15;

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

import app.helpers.SpriteHelper;
import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView 
{
	private RelativeLayout rootContainer;
	public TextView toolScreenOst, launchScreenOst, txtVwActOpr1, txtVwActOpr2,
	                 txtVwMinusO1, txtVwMinusO2, txtVwCloseToast;
	public ImageView imgVwBack, imgVwReset, imgVwKeypad;
	public TextView[] menuViews, txtVwSubMenu, txtVwGridBtns;
	public RelativeLayout keypadLayout, outputLayout, gridLayout, toolLayout, toastLayout;
	public LinearLayout keypadCol1, keypadCol2, keypadCol3, toastPopup;
    public RelativeLayout[] subMenuViews;
    public ImageView[] subMenuImgs, imgVwFrac;
    /**
     * Twelve fields in rows of three, as filled from edtTxtIds: 0 and 1 are a and b, and 2 is
     * their result; 3 and 4 are their denominators, and 5 is the result denominator; 6 and 7 hold
     * b and a mirrored, and 8 is their result; 9 to 11 are the mirrored denominators and result
     * denominator. Only 0, 1, 3 and 4 accept input.
     */
    public EditText[] edtTxtAct;
    
    public int[] menuColors;
    
    /**
     * Static, so they are shared by every instance; declareParams sets menuPos and subMenuPos to
     * -1, and they stay there until resetMenu runs. menuPos is the number-set column (3 is
     * rational) and subMenuPos is the operation index into subMenuText.
     */
    public static int menuPos, subMenuPos, cursorPos;
    
    /**
     * The input field the keypad writes into; modStr caches its text for the key-length limit, and
     * cursorPos is the insert position passed to and returned by the append and delete helpers.
     */
    public EditText modEditTxt;
	/**
	 * touchVwPos is the index of the last grid button pressed, kept between ACTION_DOWN and
	 * ACTION_UP. edtTxtStColor is the stroke colour of the input fields, taken from the current
	 * menu colour.
	 */
	public int touchVwPos, txtColor, edtTxtColorDef, edtTxtColorDisable, edtTxtStColor;
	public MathsResourceUtil mathUtilObj;
	
	public CanvasResourceUtil canvasObj;
	
	public String modStr, mPlayer;
	
	public Context ctx;
	
	/**
	 * Row 0 holds the normal icon key for each operation and row 1 the selected icon key;
	 * resetMenu loads row 0 for every operation and row 1 for the chosen one.
	 */
	public String[][] subMenuIconRes = {
		{"t1_11_63", "t1_11_65", "t1_11_67", "t1_11_69"},
		{"t1_11_64", "t1_11_66", "t1_11_68", "t1_11_70"},
	};
	
	public String[] subMenuText = {"+", "\u2013", "\u00D7", "\u00F7"};
	
    /**
     * The order matters: declareParams must run before playAudio because it sets mPlayer and the
     * views that the completion callback uses.
     */
    public CustomView(Context context) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflater.inflate(com.bradenor.dalbetro.cbse.g09.s02.R.layout.cbse_g08_s01_l01_t01_sc15, null);
		addView(rootContainer);
		
		MediaHelper.triggerRedraw();
        
		ctx = context;
		declareParams();
	    playAudio();
	    
	    animateScreen();
	    
	    disposeMediaPlayer();	    
    }

    /**
     * The heading and grid fade in first. The launch hint slides in last, so the buttons appear in
     * a staggered order before it.
     */
    private void animateScreen() {
    	AnimResourceUtil.transFadeView(findViewById(R.id.textViewHeading), 0.f, 1.f, 0, -40, 0, 0, 300, 500, false);
    	AnimResourceUtil.fadeView(findViewById(R.id.gridContentLayout), 0.f, 1.f, 500, 1000);
    	
    	int dur = 0;
    	
    	// Buttons in the same column (i%3) share the same last fade argument, 2500, 3500 or 5000,
    	// so each column of the grid shows at its own pace.
    	for(int i=0; i<txtVwGridBtns.length; i++) {
    		switch(i%3) {
    			case 0: dur = 2500; break;
    			case 1: dur = 3500; break;
    			case 2: dur = 5000; break;
    		}
    		
    		AnimResourceUtil.fadeView(txtVwGridBtns[i], 0.4f, 1.f, 300, dur);
    	}
		AnimResourceUtil.transFadeView(launchScreenOst, 0.f, 1.f, 0, 60, 0, 0, 300, 5500, false);

    }
    
    /**
     * Each of the 12 grid buttons picks a number set and an operation at once. The column,
     * index%3, gives the number set (0 to 2, so the rational set 3 is never chosen here), and the
     * row, index/3, gives the operation. For example, button 7 gives column 1 and row 2, which is
     * the × operation.
     */
    public class GridItemTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent ev) {
			if(ev.getAction() == MotionEvent.ACTION_DOWN) {
				if(launchScreenOst.getVisibility() == View.VISIBLE)
					AnimResourceUtil.transFadeView(launchScreenOst, 1f, 0.f, 0, 0, 0, 60, 300, 0, false);
				
				// If v is not in the array, touchVwPos keeps its earlier value and the previous
				// button's images are used.
				for(int i=0; i<txtVwGridBtns.length; i++) {
					if(v == txtVwGridBtns[i]) {
						touchVwPos = i;
						break;
					}
				}
				
				String imgKey = null;
				
				switch(touchVwPos%3) {
					case 0: // natural number
						imgKey = "t1_10_02";
						break;
					case 1: // whole number
						imgKey = "t1_10_04";
						break;
					case 2: // integer
						imgKey = "t1_10_06";
						break;
				}
				
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgKey)));
			}
			else if(ev.getAction() == MotionEvent.ACTION_UP) {
				String imgKey = null;
				
				switch(touchVwPos%3) {
					case 0: // natural number
						imgKey = "t1_10_01";
						break;
					case 1: // whole number
						imgKey = "t1_10_03";
						break;
					case 2: // integer
						imgKey = "t1_10_05";
						break;
				}
				
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgKey)));
				
				// resetMenu(true) must run before resetMenu(false). Both end in resetEditText, but
				// only the first sets menuPos, which decides which fields are shown.
				resetMenu(true, touchVwPos%3);
				resetMenu(false, touchVwPos/3);
				
				// The chosen operation row is greyed and disabled. A disabled view no longer
				// passes touches to its listener, so it can't be picked again until another
				// operation re-enables it.
				subMenuViews[touchVwPos/3].setBackgroundColor(Color.parseColor("#9E9E9E"));
				subMenuViews[touchVwPos/3].setEnabled(false);
				
				gridLayout.setVisibility(View.INVISIBLE);				
		        transViewAcc(toolLayout, -540, 0, 500, 0);
				AnimResourceUtil.transFadeView(toolScreenOst, 0.f, 1.f, 0, 40, 0, 0, 300, 1000, false);
				
				resetEditText();
				// The grid stays disabled while the tool panel is open, and the back button turns
				// it on again.
				enableDisableGridViews(false);
				
				keypadLayout.setVisibility(View.INVISIBLE);
			}
			
			return true;
		}		
	}
	
	/**
	 * Handles the back, reset, keypad, toast-close, number-set and operation controls. Number sets
	 * and operations are applied on ACTION_DOWN; ACTION_UP restores the icons and performs the
	 * action, such as going back, resetting, toggling the keypad or closing the toast.
	 */
	public class ToolsTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				switch(v.getId()) {
					case R.id.backLayout:
						imgVwBack.setImageBitmap(MediaHelper.loadImage("t1_11_11"));
						break;
					case R.id.resetLayout:
						imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_12"));
						break;
					case R.id.imageViewKeypad:
						imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_13"));
						break;
					case R.id.textViewCloseToast:
						mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().getColor(R.color.l01_heading_bg), 2, 16);
						break;
					case R.id.textViewNatural:
						resetMenu(true, 0);
						break;
					case R.id.textViewWhole:
						resetMenu(true, 1);
						break;
					case R.id.textViewInteger:
						resetMenu(true, 2);
						break;
					case R.id.textViewRational:
						resetMenu(true, 3);
						break;
					case R.id.subMenuLayout1:
						resetMenu(false, 0);
						break;
					case R.id.subMenuLayout2:
						resetMenu(false, 1);
						break;
					case R.id.subMenuLayout3:
						resetMenu(false, 2);
						break;
					case R.id.subMenuLayout4:
						resetMenu(false, 3);
						break;
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				switch(v.getId()) {
					case R.id.backLayout:
						imgVwBack.setImageBitmap(MediaHelper.loadImage("t1_11_03"));
						gridLayout.setVisibility(View.VISIBLE);		        
						transViewAcc(toolLayout, 0, -540, 300, 0);
						toolLayout.setVisibility(View.INVISIBLE);
						
						enableDisableGridViews(true);
						break;
					case R.id.imageViewKeypad:
						imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_01"));
						// Enter (id 1012) is re-enabled before the keypad is shown, because
						// evaluating a result leaves it disabled.
						if(keypadLayout.getVisibility() == View.INVISIBLE) {
							findViewById(1012).setEnabled(true);
							AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
						}
						else {
							AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
						}
						break;
					case R.id.resetLayout:
						imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_02"));
						resetEditText();
						break;
					case R.id.textViewCloseToast:
						mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
						AnimResourceUtil.transFadeView(toastPopup, 1.f, 0.f, 0, 0, 0, 60, 200, 0, false);
						AnimResourceUtil.fadeView(toastLayout, 1.f, 0.f, 300, 200);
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
				}
			}
			
			return true;
		}
	}
	
	/**
	 * Serves every keypad key. Digit keys have ids 1000 to 1009 and minus has 1010; backspace has
	 * 1011 and enter has 1012, ids that initKeyboard sets. Pressed images are drawn on
	 * ACTION_DOWN, and each key acts on ACTION_UP.
	 */
	public class KeypadTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent ev) {
			if(ev.getAction() == MotionEvent.ACTION_DOWN) {
				String imgKey = "t1_11_15";
				if(v.getId() == 1012)
					imgKey = "t1_11_17";
				
				v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgKey)));
			}
			else if(ev.getAction() == MotionEvent.ACTION_UP) {
				switch(v.getId()) {
					case 1011:
						v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
						// delText returns the new cursor position after removing a character from
						// modEditTxt.
						cursorPos = mathUtilObj.delText(modEditTxt, cursorPos);
						break;
						
					case 1012:
						v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_16")));
						
						// Inputs in entry order, with each one's mirror field for b op a. In
						// rational mode the order is a numerator, a denominator, b numerator, b
						// denominator. Mirrors are crossed, so a goes to 7 and 10 and b goes to 6
						// and 9.
						int[] indexArr = (menuPos == 3) ? new int[] {0, 3, 1, 4} : new int[] {0, 1};
						int[] indexResArr = (menuPos == 3) ? new int[] {7, 10, 6, 9} : new int[] {7, 6};
						
						for(int i=0; i<indexArr.length; i++) {
							// j is the next input in order and wraps to the first after the last.
							// Focus moves only when the focused input is filled, the next one is
							// empty and the focused input is not just "-". The loop stops after
							// one move.
							int j = (i == indexArr.length-1) ? 0 : i+1;
							
							edtTxtAct[indexResArr[i]].setText(edtTxtAct[indexArr[i]].getText());
							if(edtTxtAct[indexArr[i]].hasFocus() && ViewHelper.isTextEqual(edtTxtAct[indexArr[j]], "") && !ViewHelper.isTextEqual(edtTxtAct[indexArr[i]], "")) {
								if(validateEditTextStr(edtTxtAct[indexArr[i]]) == 0) {
									edtTxtAct[indexArr[j]].requestFocus();
									edtTxtAct[indexArr[i]].setEnabled(false);
									modEditTxt = edtTxtAct[indexArr[j]];
									modStr = modEditTxt.getText().toString();
									cursorPos = 0;
									
									enableDisableKeys();
									
									break;
								}
							}
						}
						
						// flag marks that some input is still empty; evaluation runs only when all
						// are filled and the current field is not empty.
						boolean flag = false;
						
						for(int i=0; i<indexArr.length; i++) {
							if(ViewHelper.isTextEqual(edtTxtAct[indexArr[i]], "")) {
								flag = true;
								break;
							}
						}
						
						if(!flag && !ViewHelper.isTextEqual(modEditTxt, "")) {
							int returnSt = 0;
							
							// Checks all twelve fields and stops at the first -1, so at most one
							// toast is shown.
							for(int i=0; i<edtTxtAct.length; i++) {
								if((returnSt = validateEditTextStr(edtTxtAct[i])) == -1)
									break;
							}
							
							if(returnSt == 0) {
								returnSt = validateEqualNumbers();
							}
							
							if(returnSt == 0) {						
								if(menuPos != 3) {
									float num = mathUtilObj.returnAns(
											subMenuPos, 
											EditTextUtil.intValue(edtTxtAct[0]), 
											EditTextUtil.intValue(edtTxtAct[1]));
									
									// The sign goes to a separate minus view and the field gets
									// the absolute value. For example, -3.0 shows "3" with the
									// minus visible, and 3.5 shows "3.500". String.format uses the
									// default locale, so the decimal separator may be a comma.
									int numInt = (int)num;
									String numStr = (num == numInt) ? 
											String.valueOf(Math.abs(numInt)) : 
											String.format("%.3f", Math.abs(num));
									
									edtTxtAct[2].setText(numStr);
									txtVwMinusO1.setVisibility(num < 0 ? View.VISIBLE : View.INVISIBLE);
									
									mathUtilObj.formatOutputEdtTxt(edtTxtAct[2]);
									
									num = mathUtilObj.returnAns(
											subMenuPos, 
											EditTextUtil.intValue(edtTxtAct[6]), 
											EditTextUtil.intValue(edtTxtAct[7]));
									
									numInt = (int)num;
									numStr = (num == numInt) ? 
											String.valueOf(Math.abs(numInt)) : 
											String.format("%.3f", Math.abs(num));
									
									edtTxtAct[8].setText(numStr);
									txtVwMinusO2.setVisibility(num < 0 ? View.VISIBLE : View.INVISIBLE);
									
									mathUtilObj.formatOutputEdtTxt(edtTxtAct[8]);
								}
								else {
									int[] ansArr;
									
									// Arguments are a numerator, a denominator, b numerator and b
									// denominator. ansArr[0] is the result numerator, with its
									// sign shown by the minus view, and ansArr[1] is the
									// denominator.
									ansArr = mathUtilObj.returnRationalAns(
											subMenuPos, 
											EditTextUtil.intValue(edtTxtAct[0]), 
											EditTextUtil.intValue(edtTxtAct[3]),
											EditTextUtil.intValue(edtTxtAct[1]), 
											EditTextUtil.intValue(edtTxtAct[4]));
									
									edtTxtAct[2].setText(String.valueOf(Math.abs(ansArr[0])));
									edtTxtAct[5].setText(String.valueOf(ansArr[1]));
									txtVwMinusO1.setVisibility(ansArr[0] < 0 ? View.VISIBLE : View.INVISIBLE);
									
									mathUtilObj.evaluateOutputExp(ansArr, edtTxtAct[2], edtTxtAct[5], imgVwFrac[2]);
									
									// Same call with the mirrored fields, so this is b op a.
									ansArr = mathUtilObj.returnRationalAns(
											subMenuPos, 
											EditTextUtil.intValue(edtTxtAct[6]), 
											EditTextUtil.intValue(edtTxtAct[9]),
											EditTextUtil.intValue(edtTxtAct[7]), 
											EditTextUtil.intValue(edtTxtAct[10]));
									
									edtTxtAct[8].setText(String.valueOf(Math.abs(ansArr[0])));
									edtTxtAct[11].setText(String.valueOf(ansArr[1]));
									txtVwMinusO2.setVisibility(ansArr[0] < 0 ? View.VISIBLE : View.INVISIBLE);
									
									mathUtilObj.evaluateOutputExp(ansArr, edtTxtAct[8], edtTxtAct[11], imgVwFrac[imgVwFrac.length-1]);
								}
								
								// After a result, the inputs, the keypad icon and enter are
								// disabled and the keypad is hidden. Only reset, a new menu choice
								// or back restores them.
								boolean isCommutative = evaluateResponse();
								
								String outputStr = (isCommutative) ? "Commutative" : "Not Commutative";
								int color = (isCommutative) ? ctx.getResources().getColor(R.color.l01_et_correct) : ctx.getResources().getColor(R.color.l01_et_incorrect);
								
								findViewById(R.id.imageViewOutputRes).setBackgroundColor(color);
								TextView txtVw = (TextView)findViewById(R.id.textViewOutputRes);
								mathUtilObj.fillRoundRectStroked(txtVw, color, color, 1, 4);
								txtVw.setText(outputStr);
								
								AnimResourceUtil.transFadeView(outputLayout, 0.f, 1.f, -40, 0, 0, 0, 300, 1000, false);
								
								for(int i=0; i<indexArr.length; i++)
									edtTxtAct[indexArr[i]].setEnabled(false);
								
								imgVwKeypad.setEnabled(false);
								imgVwKeypad.setAlpha(0.4f);
								
								findViewById(1012).setEnabled(false);
								AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
							}
						}
						// Returns early, so the modStr refresh below is skipped; the focus-move
						// branch above has already refreshed modStr when it changed fields.
						return true;
						
					default:
						v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
						
						// The limit is one character, or two when a minus is present or being
						// added, so entries run from -9 to 9. Tracing it: "" with a digit allows
						// 1; "-" with a digit allows 2; "7" with minus allows 2 and prepends
						// through appendInitText; "-3" with minus allows 1, so the key is ignored.
						int predictedStrLen = ((!modStr.contains("-") || v.getId() == 1010)
								&& (v.getId() != 1010 || modStr.contains("-"))) ? 1 : 2;
						
						if(modStr.length() >= predictedStrLen)
							return true;
						
						// Digit keys append id%1000, so key 1004 enters "4".
						cursorPos = (v.getId() == 1010) ? mathUtilObj.appendInitText(modEditTxt, "-", cursorPos) : mathUtilObj.appendText(modEditTxt, String.valueOf(v.getId()%1000), cursorPos);
						break;
				}
				
				modStr = modEditTxt.getText().toString();
			}
			return true;
		}
	}
	
	/**
	 * Input comes only from the on-screen keypad. Touching a field hides the system soft keyboard,
	 * thickens its border while pressed, opens the keypad and makes the field the keypad target.
	 */
	public class EditTextTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocus();
				
				if(toolScreenOst.getVisibility() == View.VISIBLE)
					AnimResourceUtil.transFadeView(toolScreenOst, 1.f, 0.f, 0, 0, 0, 40, 300, 0, false);
				
				InputMethodManager mgr = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
			    
			    mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
				
			    mathUtilObj.fillRoundRectStroked(v, Color.WHITE, retEdtTxtColor(v), 3, 4);
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj.fillRoundRectStroked(v, Color.WHITE, retEdtTxtColor(v), 2, 4);
				EditText edt = (EditText)v;
				// The cursor position comes from the touch, so keypad edits go where the user
				// tapped.
				cursorPos = edt.getSelectionStart();
								
				if(keypadLayout.getVisibility() == View.INVISIBLE) {
					findViewById(1012).setEnabled(true);
					AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
				}
				
				modEditTxt = edt;
				modStr = modEditTxt.getText().toString();
				
				enableDisableKeys();
		        
			}
			
			return true;
		}
	}
	
	/**
	 * Result fields keep the default stroke colour, and all other fields use the current menu
	 * colour.
	 */
	private int retEdtTxtColor(View v) {
		switch(v.getId()) {
			case R.id.EdtTxtActOutput1:
			case R.id.EdtTxtActOutput2:
			case R.id.EdtTxtActOutput3:
			case R.id.EdtTxtActOutput4:
				return edtTxtColorDef;
		}
		
		return edtTxtStColor;
	}
	
	/**
	 * On every focus change the inputs are copied into their mirrored fields, so the b op a row
	 * always repeats the a op b inputs.
	 */
	public class EditTextFocusChange implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			int[] indexArr = (menuPos == 3) ? new int[] {0, 3, 1, 4} : new int[] {0, 1};
			int[] indexResArr = (menuPos == 3) ? new int[] {7, 10, 6, 9} : new int[] {7, 6};
			
			for(int i=0; i<indexArr.length; i++) {
				edtTxtAct[indexResArr[i]].setText(edtTxtAct[indexArr[i]].getText());
			}
		}
	}
	
	/**
	 * Returns -1 and shows a toast when the text ends with a minus, which is a lone "-". If the
	 * toast is already showing it returns 0 without a new toast.
	 */
	private int validateEditTextStr(EditText edt) {
		if(edt.getText().toString().endsWith("-") && toastLayout.getVisibility() != View.VISIBLE) {
			displayToast("Please enter a valid number.");
			return -1;
		}
		
		return 0;
	}
	
	/**
	 * Rejects only when both numerators and both denominators match. Outside rational mode the
	 * denominator fields are cleared by resetEditText, so equal a and b alone trigger the toast.
	 */
	private int validateEqualNumbers() {
		String str = edtTxtAct[0].getText().toString();
		
		if(SpriteHelper.isTextEqual(edtTxtAct[1], str)) {
			str = edtTxtAct[3].getText().toString();
			
			if(SpriteHelper.isTextEqual(edtTxtAct[4], str)) {
				displayToast("The values of a and b should be different.");
				return -1;
			}
		}
		
		return 0;
	}
	
	private void enableDisableGridViews(boolean flag) {
		for(int i=0; i<txtVwGridBtns.length; i++) {
			txtVwGridBtns[i].setEnabled(flag);
		}
	}
	
	private void displayToast(String str) {
		TextView txtVw = (TextView)findViewById(R.id.textViewToastTxt);
		txtVw.setText(str);
		AnimResourceUtil.transFadeView(toastPopup, 0.f, 1.f, 0, 60, 0, 0, 200, 200, false);
		AnimResourceUtil.fadeView(toastLayout, 0.f, 1.f, 300, 0);
	}
	
	/**
	 * Returns without change until initKeyboard has created the keys, since before the narration
	 * ends there is no view with id 1000.
	 */
	private void enableDisableKeys() {
		if(findViewById(1000) != null) {
			// Key 0 is off for natural numbers. It is also off while either operand is focused
			// under ÷ in non-rational modes, and while either denominator (3 or 4) is focused in
			// rational mode.
			boolean flag = (menuPos == 0 || 
				(subMenuPos == 3 && (edtTxtAct[0].hasFocus() || edtTxtAct[1].hasFocus()) && menuPos != 3) || 
				(menuPos == 3 && (edtTxtAct[3].hasFocus() || edtTxtAct[4].hasFocus()))) ? false : true;
			
			float alpha = (flag) ? 1.f : 0.4f;
			
			findViewById(1000).setEnabled(flag);
			findViewById(1000).setAlpha(alpha);
			
			// The minus key is off for menus 0 and 1, where the grid labels the columns natural
			// and whole numbers.
			flag = (menuPos == 0 || menuPos == 1) ? false : true;
			
			alpha = (flag) ? 1.f : 0.4f;
			
			findViewById(1010).setEnabled(flag);
			findViewById(1010).setAlpha(alpha);
			
		}
	}
	
	/**
	 * Compares the shown text and minus visibility of the two results. Rational results compare
	 * numerator and denominator as ints. The others are parsed as floats after replacing a comma
	 * with a point, because the %.3f formatting can use a comma.
	 */
	private boolean evaluateResponse() {
		if(menuPos == 3) {
			if(EditTextUtil.intValue(edtTxtAct[2]) == EditTextUtil.intValue(edtTxtAct[8])
					&& EditTextUtil.intValue(edtTxtAct[5]) == EditTextUtil.intValue(edtTxtAct[11]) && 
					txtVwMinusO1.getVisibility() == txtVwMinusO2.getVisibility())
				return true;
		}
		else {
			if(Float.parseFloat(edtTxtAct[2].getText().toString().replace(',', '.')) == Float.parseFloat(edtTxtAct[8].getText().toString().replace(',', '.')) 
					&& txtVwMinusO1.getVisibility() == txtVwMinusO2.getVisibility())
				return true;
		}
		
		return false;
	}
	
	/**
	 * Digits go into three columns by i%3: 0, 3, 6 and 9 in column 1; 1, 4 and 7 in column 2; 2, 5
	 * and 8 in column 3. Minus is added to column 2.
	 */
	private void initKeyboard() {
		// Keypad
		for(int i=0; i<10; i++) {
			LinearLayout lm = keypadCol1;
			
			switch(i) {
				case 1:
				case 4:
				case 7:
					lm = keypadCol2;
					break;
				case 2:
				case 5:
				case 8:
					lm = keypadCol3;
					break;
			}
			
			createKey(lm, 1000 + i, 49, txtColor, String.valueOf(i));
		}
		
		// minus
		createKey(keypadCol2, 1010, 49, txtColor, "-");
		
		// Backspace is removed and added again, so it moves to the end of column 3, after key 8.
		View v = findViewById(R.id.imageViewBckSp);
		keypadCol3.removeView(v);
		keypadCol3.addView(v);
		
		// The layout ids are replaced by 1011 and 1012 so KeypadTouchListener can switch on them
		// and later code can find them with findViewById.
		findViewById(R.id.imageViewBckSp).setId(1011);
		findViewById(R.id.imageViewEnter).setId(1012);
		
		findViewById(1011).setOnTouchListener(new KeypadTouchListener());
		findViewById(1012).setOnTouchListener(new KeypadTouchListener());
		
		edtTxtAct[0].requestFocus();
		modEditTxt = edtTxtAct[0];
		modStr = "";
		
		keypadLayout.setVisibility(View.INVISIBLE);
	}
	
	private void createKey(LinearLayout lm, int viewId, int width, int txtColor, String str) {
		// Keys 1000 to 1002 are the first key in each column and get a 10 dp top gap; the rest get
		// 9. Sizes are scaled through getDpAsPerResolutionX.
		int yGap = (viewId < 1003) ? 10 : 9;
		int size = MkWidgetUtil.getDpAsPerResolutionX(width);
    	
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
    	lp.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(yGap), 0, 0);
    	
    	TextView txtVw = new TextView(ctx);
    	StyleHelper.setKeyLabel(txtVw, str, txtColor, viewId);
    	MediaHelper.setTextSizeDp(txtVw, 22);
    	txtVw.setGravity(Gravity.CENTER);
    	txtVw.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
    	txtVw.setOnTouchListener(new KeypadTouchListener());
    	lm.addView(txtVw, lp);
	}
	
	/**
	 * Clears all twelve fields and re-enables the inputs for the current mode. Denominator fields
	 * (3 to 5 and 9 to 11) and the six fraction images are shown only in rational mode and
	 * otherwise GONE. Focus goes back to a, the result sizes are restored and any shown output is
	 * faded out.
	 */
	private void resetEditText() {
		int viewVisibility = (menuPos == 3) ? View.VISIBLE : View.GONE;
		
		int[] indexArr = (menuPos == 3) ? new int[] {0, 1, 3, 4} : new int[] {0, 1};
		
    	for(int i=0; i<edtTxtAct.length; i++) {
    		edtTxtAct[i].getText().clear();
    		
    		if(i < indexArr.length)
    			edtTxtAct[indexArr[i]].setEnabled(true);
    		
    		// i from 3 to 5 or 9 to 11 are the denominator rows of the two expressions.
    		if((i>2 && i<=5) || i>8) {    			
    			edtTxtAct[i].setVisibility(viewVisibility);
        	}
    		
    		if(i < imgVwFrac.length)
    			imgVwFrac[i].setVisibility(viewVisibility);
    	}
    	
    	txtVwMinusO1.setVisibility(View.INVISIBLE);
    	txtVwMinusO2.setVisibility(View.INVISIBLE);
    	
    	edtTxtAct[0].requestFocus();
    	modEditTxt = edtTxtAct[0];
    	modStr = modEditTxt.getText().toString();
    	
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(64), MkWidgetUtil.getDpAsPerResolutionX(48));
		lp.gravity = Gravity.CENTER;
    	
    	edtTxtAct[2].setLayoutParams(lp);
        edtTxtAct[5].setLayoutParams(lp);
        edtTxtAct[8].setLayoutParams(lp);
        edtTxtAct[11].setLayoutParams(lp);
        
        cursorPos = 0;
    	
    	imgVwKeypad.setEnabled(true);
		imgVwKeypad.setAlpha(1.f);
        
        if(outputLayout.getVisibility() == View.VISIBLE)
        	AnimResourceUtil.fadeView(outputLayout, 1f, 0.f, 200, 0);
        
        enableDisableKeys();
	}
	
	/**
	 * flag true selects number set pos and restyles the menu and the field borders. flag false
	 * selects operation pos, highlights it and sets both operator labels. Both paths end by
	 * resetting the fields and the key states for the new selection.
	 */
	private void resetMenu(boolean flag, int pos) {
		if(flag) {
			edtTxtStColor = menuColors[pos];
			
			for(int i=0; i<menuViews.length; i++) {
				menuViews[i].setEnabled(true);
				mathUtilObj.fillRoundRectStroked(menuViews[i], 0, menuColors[i], MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
				menuViews[i].setTextColor(txtColor);
			}
			
			for(int i=0; i<edtTxtAct.length; i++) {
				// Fields 0 to 5 get a white fill and fields 6 to 11 the disabled fill. Result
				// fields (i%3 == 2) use the default colour in both rows.
				int edtTxtColor = (i < edtTxtAct.length/2) ? Color.WHITE : edtTxtColorDisable;
				edtTxtColor = (i%3 == 2) ? edtTxtColorDef : edtTxtColor;
		    	mathUtilObj.fillRoundRectStroked(edtTxtAct[i], edtTxtColor, retEdtTxtColor(edtTxtAct[i]), 2, 4);
			}

			menuPos = pos;
			mathUtilObj.fillRoundRectBgColor(menuViews[pos], menuColors[pos], MkWidgetUtil.getDpAsPerResolutionX(16));
			menuViews[pos].setTextColor(Color.WHITE);
			
			imgVwKeypad.setEnabled(true);
			imgVwKeypad.setAlpha(1.f);
		}
		else {
			// Loops over menuViews.length to index the four operation arrays, which are also four
			// long in declareParams.
			for(int i=0; i<menuViews.length; i++) {
				subMenuViews[i].setBackgroundColor(Color.TRANSPARENT);
				subMenuImgs[i].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[0][i]));
				txtVwSubMenu[i].setTextColor(txtColor);
				subMenuViews[i].setEnabled(true);
			}
			
			subMenuPos = pos;
			
			txtVwSubMenu[pos].setTextColor(Color.WHITE);
			subMenuImgs[pos].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[1][pos]));
			subMenuViews[pos].setBackgroundColor(Color.parseColor("#42A5F5"));
			
			txtVwActOpr1.setText(subMenuText[pos]);
			txtVwActOpr2.setText(subMenuText[pos]);
		}
		
		resetEditText();
		enableDisableKeys();
	}
	
	/**
	 * x and y are start and end vertical offsets in dp, scaled to the screen. Ending at 0 means
	 * sliding into place, with a bounce and VISIBLE; any other end slides away with deceleration
	 * and INVISIBLE.
	 */
	private void transViewAcc(View v, int x, int y, int duration, int startOffset) {
		float fromY = MkWidgetUtil.getDpAsPerResolutionX(x);
    	float toY = MkWidgetUtil.getDpAsPerResolutionX(y);
    	
    	Animation a = new TranslateAnimation(0, 0, fromY, toY);
    	int vis = View.INVISIBLE;
    	
    	a.setDuration(duration);
    	a.setStartOffset(startOffset);
    	
    	if(y == 0) {
    		a.setInterpolator(new BounceInterpolator());
    		vis = View.VISIBLE;
    	}
    	else
    		a.setInterpolator(new DecelerateInterpolator());
    	
    	v.setVisibility(vis);
    	v.startAnimation(a);
	}

	/**
	 * The grid listeners and the keypad are set up only in the completion callback, so the grid
	 * can't be used before the narration ends.
	 */
	private void playAudio()
	{		
		MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
			   @Override
			   public void onCompletion(MediaPlayer mp) {
			    	for(int i=0; i<txtVwGridBtns.length; i++) {
			    		txtVwGridBtns[i].setOnTouchListener(new GridItemTouchListener());
			    	}
			    	
			    	initKeyboard();
			    }
			  };
		
		MediaHelper.playMusic(mPlayer, completionListener);
	}
	
	/**
	 * Registers a callback that, when the screen is destroyed, disposes the view's resources and
	 * releases the main player.
	 */
	private void disposeMediaPlayer()
	{
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				
			}
		});
		
	}
	/**
	 * Binds all views, builds the menu, operation, field and grid arrays, attaches listeners and
	 * sets colours and the initial -1 menu state. Every view the listeners use must be assigned
	 * here before the narration callback runs.
	 */
	private void declareParams()
    {
    	canvasObj = CanvasResourceUtil.getInstance(ctx);
    	
    	mathUtilObj = MathsResourceUtil.getInstance();
    	
    	toastPopup = (LinearLayout)findViewById(R.id.toastPopup);
    	toastLayout = (RelativeLayout)findViewById(R.id.toastLayout);
    	toolLayout = (RelativeLayout)findViewById(R.id.toolLayout);
    	gridLayout = (RelativeLayout)findViewById(R.id.gridLayout);
    	keypadLayout = (RelativeLayout)findViewById(R.id.keypadLayout);
    	outputLayout = (RelativeLayout)findViewById(R.id.outputLayout);
		
		int[] menuViewsId = {
			R.id.textViewNatural, 
			R.id.textViewWhole, 
			R.id.textViewInteger, 
			R.id.textViewRational
		};
		
		int[] subMenuLayoutId = {
				R.id.subMenuLayout1, 
				R.id.subMenuLayout2,
				R.id.subMenuLayout3, 
				R.id.subMenuLayout4
		};
		
		int[] subMenuImgId = {
				R.id.imageViewSubMenu1, 
				R.id.imageViewSubMenu2,
				R.id.imageViewSubMenu3, 
				R.id.imageViewSubMenu4
		};
		
		int[] subMenuTextId = {R.id.textViewAdd, R.id.textViewSub, R.id.textViewMul, R.id.textViewDiv};
		
		menuViews = new TextView[menuViewsId.length];
		subMenuViews = new RelativeLayout[subMenuLayoutId.length];
		subMenuImgs = new ImageView[subMenuLayoutId.length];
		txtVwSubMenu = new TextView[subMenuTextId.length];
		
		for(int i=0; i<menuViewsId.length; i++) {
			menuViews[i] = (TextView)findViewById(menuViewsId[i]);
			subMenuViews[i] = (RelativeLayout)findViewById(subMenuLayoutId[i]);
			txtVwSubMenu[i] = (TextView)findViewById(subMenuTextId[i]);
			subMenuImgs[i] = (ImageView)findViewById(subMenuImgId[i]);
			
			menuViews[i].setOnTouchListener(new ToolsTouchListener());
			subMenuViews[i].setOnTouchListener(new ToolsTouchListener());
		}
		
		int[] imageViewFracId = {
			R.id.imageViewFrac1, 
			R.id.imageViewFrac2,
			R.id.imageViewFrac3,
			R.id.imageViewFrac4,
			R.id.imageViewFrac5,
			R.id.imageViewFrac6
		};
		
		int[] edtTxtIds = {
			R.id.EdtTxtActOp1, R.id.EdtTxtActOp2, R.id.EdtTxtActOutput1,
			R.id.EdtTxtActOp3, R.id.EdtTxtActOp4, R.id.EdtTxtActOutput2,
			R.id.EdtTxtActOp5, R.id.EdtTxtActOp6, R.id.EdtTxtActOutput3,
			R.id.EdtTxtActOp7, R.id.EdtTxtActOp8, R.id.EdtTxtActOutput4,
		};
		
		edtTxtAct = new EditText[edtTxtIds.length];
		imgVwFrac = new ImageView[imageViewFracId.length];
		
		for(int i=0; i<edtTxtAct.length; i++) {
			edtTxtAct[i] = (EditText)findViewById(edtTxtIds[i]);
			edtTxtAct[i].setText("");
			
			// Result fields and the whole mirrored row are output only: disabled, with larger text
			// and no touch or focus listeners.
			if(i == 2 || (i >= 5)) {
				edtTxtAct[i].setEnabled(false);
				MediaHelper.setTextSizeDp(edtTxtAct[i], 22);
			}
			else {
				edtTxtAct[i].setOnTouchListener(new EditTextTouchListener());
				edtTxtAct[i].setOnFocusChangeListener(new EditTextFocusChange());
				edtTxtAct[i].setLongClickable(false);
			}
			
			if(i < imageViewFracId.length)
				imgVwFrac[i] = (ImageView)findViewById(imageViewFracId[i]);
		}
		
		menuColors = new int[4];
    	
    	menuColors[0] = ctx.getResources().getColor(R.color.l01_menu1_color);
    	menuColors[1] = ctx.getResources().getColor(R.color.l01_menu2_color);
    	menuColors[2] = ctx.getResources().getColor(R.color.l01_menu3_color);
    	menuColors[3] = ctx.getResources().getColor(R.color.l01_menu4_color);
    	
    	int[] txtVwGridBtnsId = {
    		R.id.textViewBtn11, R.id.textViewBtn12, R.id.textViewBtn13, 
    		R.id.textViewBtn21, R.id.textViewBtn22, R.id.textViewBtn23,
    		R.id.textViewBtn31, R.id.textViewBtn32, R.id.textViewBtn33,
    		R.id.textViewBtn41, R.id.textViewBtn42, R.id.textViewBtn43
    	};
    	
    	txtVwGridBtns = new TextView[txtVwGridBtnsId.length];
		
    	for(int i=0; i<txtVwGridBtnsId.length; i++) {
    		txtVwGridBtns[i] = (TextView)findViewById(txtVwGridBtnsId[i]);
    	}
		
		txtVwMinusO1 = (TextView)findViewById(R.id.textViewMinusO1);
		txtVwMinusO2 = (TextView)findViewById(R.id.textViewMinusO2);
		
		toolScreenOst = (TextView)findViewById(R.id.textViewToolOst);
		launchScreenOst = (TextView)findViewById(R.id.textViewLaunchOst);
		txtVwActOpr1 = (TextView)findViewById(R.id.txtVwActOperator1);
		txtVwActOpr2 = (TextView)findViewById(R.id.txtVwActOperator2);
		
		txtVwCloseToast = (TextView)findViewById(R.id.textViewCloseToast);
		
		imgVwBack = (ImageView)findViewById(R.id.imageViewBack);
		imgVwReset = (ImageView)findViewById(R.id.imageViewReset);
		imgVwKeypad = (ImageView)findViewById(R.id.imageViewKeypad);
		
		keypadCol1 = (LinearLayout)findViewById(R.id.keypadCol1);
		keypadCol2 = (LinearLayout)findViewById(R.id.keypadCol2);
		keypadCol3 = (LinearLayout)findViewById(R.id.keypadCol3);
		
		txtColor = getResources().getColor(R.color.l01_text_color);
		edtTxtColorDef = getResources().getColor(R.color.l01_et_def);
		edtTxtColorDisable = getResources().getColor(R.color.l01_et_disable);
    	
    	menuPos = -1;
    	subMenuPos = -1;
		
    	findViewById(R.id.backLayout).setOnTouchListener(new ToolsTouchListener());
    	findViewById(R.id.resetLayout).setOnTouchListener(new ToolsTouchListener());
    	imgVwKeypad.setOnTouchListener(new ToolsTouchListener());
    	
    	txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
    	toastLayout.setOnTouchListener(new ToolsTouchListener());
    	
    	// The narration key that playAudio passes to playMusic.
    	mPlayer = "cbse_g08_s01_l01_t01_sc15";
    	 
    	// Setting Drawable properties
    	mathUtilObj.fillRoundRectStroked(toolScreenOst, txtColor, txtColor, 2, 4);
    	mathUtilObj.fillRoundRectStroked(launchScreenOst, txtColor, txtColor, 2, 16);
    	mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
    }
}
