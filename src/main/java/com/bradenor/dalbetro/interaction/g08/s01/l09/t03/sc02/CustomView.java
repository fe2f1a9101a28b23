/*
 * Runs an interactive screen where the learner types two integers on an on-screen keypad, and the
 * screen then shows that, for those values, (a + b)² equals a² + b² + 2ab. The constructor
 * inflates the layout, and declareParams then looks up the views, restyles the letter symbols and
 * wires up three touch listeners. The keypad listener edits whichever field modEdtTxt points at,
 * at cursorPos, and then re-checks whether Go may be enabled. The edit-text listener changes which
 * field and position those two values point at. The tools listener either computes and fades in
 * the worked result, or clears both fields and restores input.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l09.t03.sc02;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	
	/**
	 * Holds the two worked-result lines; it is faded in on Go and faded out on feedback.
	 */
	public LinearLayout solutionLayout;
	public ImageView imgVwGo, imgVwBkSp;
	public TextView txtVwFeedback, txtVwOutput3, txtVwOutput4;
	public EditText edtTxtExp1, edtTxtExp2, modEdtTxt; 
	public RelativeLayout keypadLayout;
	public Typeface font;
	public Spannable spanChar;
	public LinearLayout bottomPanel;
	public Context ctx=null;
	public String modStr;
	/**
	 * Insertion index within modEdtTxt; it is reset to 0 whenever modEdtTxt is reset to the first
	 * field.
	 */
	public int cursorPos;
	/**
	 * Returned by validateEditText when a field's text ends with a minus sign.
	 */
	public final int INVALID_INPUT=-111;
	/**
	 * Has eleven slots, one per id in keypadIdArr: ten digits followed by the minus key.
	 */
	public TextView[] keypadTxtVw = new TextView[11];
	public MathsResourceUtil mathUtilObj;
	private RelativeLayout rootContainer;

	public CustomView(Context context) {
		super(context);

		rootContainer = ((RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g08_s01_l09_t04_sc02, null));

		// The layout must be attached here, before declareParams runs, because its findViewById
		// calls search this view's children.
		addView(rootContainer);
		
		 MediaHelper.triggerRedraw();
		
		
		// ctx must be set before declareParams, which reads assets and system services through it.
		ctx = context;
		declareParams();
		// Only registers cleanup to run when the screen is destroyed; nothing is released at this
		// point.
		disposeMediaPlayer();
	}

	private void declareParams() {
		mathUtilObj = MathsResourceUtil.getInstance();
		
		font = Typeface.createFromAsset(ctx.getAssets(),
				              "fonts/Dustismo_Roman_Italic.ttf");
		
		// Each text view in this list gets a 22dp text size, and formatExpression restyles its
		// letter symbols with the asset font.
		int[] lexpViewIdArr = {R.id.textViewQuesIdentity, R.id.textViewQuesExp1, R.id.textViewQuesExp2, R.id.textViewExpA,
							 R.id.textViewExpB, R.id.textViewKeyX, R.id.textViewKeyY, R.id.textViewKeyZ,
							  R.id.textViewOutput1, R.id.textViewOutput2};
		TextView txtVw;
		for(int i=0; i<lexpViewIdArr.length; i++) {
			txtVw = (TextView)findViewById(lexpViewIdArr[i]);

			MediaHelper.setTextSizeDp(txtVw, 22);
			formatExpression(txtVw);
		}
		
		imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
		imgVwGo = (ImageView) findViewById(R.id.imageViewGo);
		// Go stays disabled until enableDisableGo finds that both fields hold a usable number.
		imgVwGo.setEnabled(false);
		
		txtVwFeedback = (TextView) findViewById(R.id.textViewFeedback);
		
		txtVwOutput3 = (TextView) findViewById(R.id.textViewOutput3);
		txtVwOutput4 = (TextView) findViewById(R.id.textViewOutput4);
		
		edtTxtExp1 = (EditText) findViewById(R.id.editTextExpA);
		edtTxtExp2 = (EditText) findViewById(R.id.editTextExpB);
		
		keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		solutionLayout = (LinearLayout)findViewById(R.id.solutionLayout);
		
		int[] keypadIdArr = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, R.id.textViewKey3,
				R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8,
				R.id.textViewKey9, R.id.textViewKeyMinus}; 
		for(int j=0; j<keypadIdArr.length; j++) {
			keypadTxtVw[j] = (TextView)findViewById(keypadIdArr[j]);
			// Each key gets its own listener instance; the keys share state only through the outer
			// fields.
			keypadTxtVw[j].setOnTouchListener(new KeypadTouchListener());
		}
		
		
		imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
		imgVwGo.setOnTouchListener(new ToolsTouchListener());
		txtVwFeedback.setOnTouchListener(new ToolsTouchListener());
		
		edtTxtExp1.setOnTouchListener(new EditTextTouchListener());
		edtTxtExp2.setOnTouchListener(new EditTextTouchListener());
		
		// With long-click off, the only way to edit a field is through the keypad listener.
		edtTxtExp1.setLongClickable(false);
		edtTxtExp2.setLongClickable(false);		
		
		mathUtilObj.fillRoundRectStroked(edtTxtExp1, Color.WHITE, Color.parseColor("#CECEBF"), 1, 4f);
		mathUtilObj.fillRoundRectStroked(edtTxtExp2, Color.WHITE, Color.parseColor("#CECEBF"), 1, 4f);
		
		cursorPos = 0;
		// The first field is the initial target for keypad input.
		modEdtTxt = edtTxtExp1;
		
		MediaHelper.playAudio("cbse_g08_s01_l09_t03_sc02");
	}
	
	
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
	 * Swaps the Go image and its enabled flag together; a disabled view does not pass touches to
	 * its listener, so a disabled Go ignores presses.
	 */
	private void enableDisableGo() {
		if((isValidNo(edtTxtExp1)) && (isValidNo(edtTxtExp2))) {
			imgVwGo.setImageBitmap(MediaHelper.loadImage("t4_02_06"));
			imgVwGo.setEnabled(true);
		}
		else {
			imgVwGo.setImageBitmap(MediaHelper.loadImage("t4_02_19"));
			imgVwGo.setEnabled(false);
		}
	}

	public class EditTextTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Focus moves to the touched field, but the system keyboard is hidden straight
				// away, so only the on-screen keypad enters text.
				v.requestFocus();
				
				InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				
				break;
			
			case MotionEvent.ACTION_UP:
				EditText tempEditText = (EditText)v;
				// Records the touched field and its current selection start, so that later keypad
				// presses edit at that spot.
				cursorPos = tempEditText.getSelectionStart();
				modEdtTxt = tempEditText;
				modStr = modEdtTxt.getText().toString();
				
				break;
			}
			
			// Returning true consumes every event, so the field never runs its own touch handling.
			return true;
		}

	}
	public class KeypadTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t4_02_11")));
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t4_02_10")));
				
				if(v.getId() == R.id.imageViewBckSp) {
					// delText edits modEdtTxt at cursorPos and returns the cursor position to
					// keep.
					cursorPos = mathUtilObj.delText(modEdtTxt, cursorPos);
					modStr = modEdtTxt.getText().toString();
				}
				else {
					// each operand takes at most two characters
					if(modEdtTxt.getText().toString().length() < 2) {
						// The pressed key's label is inserted at cursorPos, and appendText returns
						// the updated cursor position.
						cursorPos = mathUtilObj.appendText(modEdtTxt, ( (TextView) v ).getText().toString(), cursorPos);
						modStr = modEdtTxt.getText().toString();
					}
				}
				
				// Runs after every key release, backspace included, so Go always reflects what the
				// fields currently hold.
				enableDisableGo();
			}
			
			return true;
		}
		
	}
	public class ToolsTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			

			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				if(v == imgVwGo) {
					imgVwGo.setImageBitmap(MediaHelper.loadImage("t4_02_07"));
				}
				else if(v == txtVwFeedback) {
					txtVwFeedback.setBackgroundColor(Color.parseColor("#0B70C1"));
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP) {
				if(v == imgVwGo) {
					imgVwGo.setImageBitmap(MediaHelper.loadImage("t4_02_19"));
					// Go and the keypad stay locked while the result is shown; only releasing the
					// feedback view unlocks them.
					imgVwGo.setEnabled(false);
					
					enableDisableKeypad(false);
					
					// For example, with fields "3" and "-2": exp1=3 and exp2=-2, so val2 becomes
					// "(-2)". The first line reads " = (3 + (-2))² = (1)² = 1", and the second
					// reads " = 3² + (-2)² + 2(3)(-2) = (9) + (4) + (-12) = 1".
					int exp1 = validateEditText(edtTxtExp1);
					int exp2 = validateEditText(edtTxtExp2);
					
					// Negative values are wrapped in parentheses so that a sign is never printed
					// directly after "+" or before "²".
					String val1 = ((exp1 < 0) ? ("(" + String.valueOf(exp1) + ")" ) : String.valueOf(exp1));
					String val2 = ((exp2 < 0) ? ("(" + String.valueOf(exp2) + ")" ) : String.valueOf(exp2));

					txtVwOutput3.setText(" = (" + val1 + " + " + val2 + ")" + "\u00B2" + " = (" + (exp1+exp2) + ")" + "\u00B2" 
							                                                                                  + " = " + ((exp1+exp2)*(exp1+exp2)));
					
					txtVwOutput4.setText(" = " + val1 + "\u00B2" + " + " +  val2 + "\u00B2" + " + 2" 
							                             + "(" + exp1 + ")" + "(" + exp2 + ") = (" + (exp1*exp1) + ") + (" 
							                             + (exp2*exp2) + ") + (" + ((exp1*2)*exp2) + ") = " + ((exp1+exp2)*(exp1+exp2)));
					
					
					// Fades in the result, then the bottom panel, each shifting by the given
					// offsets, with the panel starting 500 ms after the result.
					AnimResourceUtil.transFadeView(solutionLayout, 0f, 1f, 0,100, 0, 0, 300, 500, false);
					AnimResourceUtil.transFadeView(bottomPanel, 0f, 1f, 0, 64, 0, 0, 300, 1000, false);
					
					
				}
				else if(v == txtVwFeedback) {
					// Releasing the feedback view undoes the Go state: it re-enables input, clears
					// both fields and targets the first field at position 0.
					txtVwFeedback.setBackgroundColor(ctx.getResources().getColor(R.color.l09_hlcolor));
					enableDisableKeypad(true);
					
					edtTxtExp1.setText("");
					edtTxtExp2.setText("");
					
					edtTxtExp1.requestFocus();
					modEdtTxt = edtTxtExp1;
					cursorPos = 0;
					// These reverse the Go animations, fading out and shifting back by the same
					// offsets.
					AnimResourceUtil.transFadeView(solutionLayout, 1f, 0f, 0, 0, 0, 100, 300, 0, false);
					AnimResourceUtil.transFadeView(bottomPanel, 1f, 0f, 0, 0, 0, 64, 300, 0, false);
				}
			}
			
			return true;
		}
		
	}
	/**
	 * Toggles every key, backspace and both fields together, and dims the keypad to 0.3 alpha
	 * while it is disabled.
	 */
	private void enableDisableKeypad(boolean enable) {
		for(int i=0; i<keypadTxtVw.length; i++) {
			keypadTxtVw[i].setEnabled(enable);
		}
		
		imgVwBkSp.setEnabled(enable);
		
		edtTxtExp1.setEnabled(enable);
		edtTxtExp2.setEnabled(enable);
		
		if(enable) {
			fadeView(keypadLayout, 0.3f, 1.0f, 300, 0);
		}
		else {
			fadeView(keypadLayout, 1.0f, 0.3f, 300, 0);
		}
	}
	private void fadeView(View view, float fromAlpha, float toAlpha, int dur, int startTime) {
		Animation tempAnim = new AlphaAnimation(fromAlpha, toAlpha);
		
		tempAnim.setDuration(dur);
		tempAnim.setStartOffset(startTime);
		// Without fill-after, the view would snap back to full alpha when the animation ends.
		tempAnim.setFillAfter(true);
		
		view.startAnimation(tempAnim);
	}
	/**
	 * Replaces each x, y, z, a and b in the view's text with a one-character span in the asset
	 * font, leaving all other characters unchanged.
	 */
	private void formatExpression(TextView txtVw) {
		String tempStr = txtVw.getText().toString();
		SpannableStringBuilder exp = new SpannableStringBuilder(tempStr);
		
		String charToSpan = null;
		for(int i=0; i<tempStr.length(); i++) {
			switch(exp.charAt(i)) {
			case 'x':
				charToSpan = Character.toString(exp.charAt(i)); 
				break;
			case 'y':
				charToSpan = Character.toString(exp.charAt(i)); 
				break;
			case 'z':
				charToSpan = Character.toString(exp.charAt(i)); 
				break;
			case 'a':
				charToSpan = Character.toString(exp.charAt(i)); 
				break;
			case 'b':
				charToSpan = Character.toString(exp.charAt(i)); 
				break;
			default:
				charToSpan = null;
			}
			
			if(charToSpan != null) {
				setSpannable(charToSpan);
				// Swapping one character for a one-character span keeps the length the same, so i
				// and tempStr.length() remain valid.
				exp.replace(i, i+1, spanChar);
			}
		}
		
		txtVw.setText(exp);
	}
	/**
	 * A field counts as usable when it is not blank and does not end with a minus sign: "", "-"
	 * and "4-" fail, while "-4" and "12" pass.
	 */
	private boolean isValidNo(EditText editTxt) {
		String editTxtStr = editTxt.getText().toString();
		
		if(editTxtStr.trim().equals("")) {
			return false;
		}
		else if(editTxtStr.endsWith("-")) {
			return false;
		}
		else {
			return true;
		}
	}
	/**
	 * spanChar is shared and overwritten on each call, so it must be used before the next call.
	 */
	private void setSpannable(String charToSpan) {
		spanChar = new SpannableString(charToSpan);
		spanChar.setSpan(new CustomTypefaceSpan("sans-serif", font), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	/**
	 * Called only from the Go release; enableDisableGo enables Go only after isValidNo has passed
	 * both fields.
	 */
	private int validateEditText(EditText editTxt) {
		String tempStr = editTxt.getText().toString();
		
		if(tempStr.endsWith("-")) {
			return INVALID_INPUT;
		}
		else if( (tempStr.startsWith("0")) && (tempStr.length() > 1) ) {
			tempStr.replaceAll("0", "");
		}
		
		return Integer.parseInt(tempStr);
	}
}
