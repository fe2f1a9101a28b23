/*
 * Turns touches on a row of key views into edits of one EditText, acting as an on-screen numeric
 * keypad. A press highlights the touched key after changeColor resets all keys; a release maps the
 * view id to "0"–"9", "-" or "." and onUp appends it, or for the delete key drops the last
 * character. Indices 0–11 of the key array are recolored as text keys and index 12 is drawn with
 * images, so the array needs at least 13 views.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc28;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class KeyboardClass implements OnTouchListener
{
    public TextView[] key;
    public int onFocus=0;

    private EditText editText;
    private int i;
    private Context ctx;

    public KeyboardClass(TextView key[],EditText editText,Context ctx)
    {
        this.ctx=ctx;
        this.key=key;
        this.editText=editText;

        // Only when the field already has focus is the caret moved to the end and shown; an
        // unfocused field is left as it is.
        if(editText.hasFocus())
        {
            editText.setSelection(editText.getText().length());
            editText.setCursorVisible(true);
        }
    }

	public void setText(String digits, String hint) {

	}

	/**
	 * Resets the keypad colors; the twelve text keys and the delete key.
	 */
	private void changeColor(){
        // Indices 0 to 11 get flat colors while index 12 gets an image drawable, so the delete key
        // must sit at index 12; a shorter array throws ArrayIndexOutOfBoundsException.
        for(int i=0;i<12;i++){
        	
			key[i].setBackgroundColor(Color.parseColor("#f5f5f5"));
			key[i].setTextColor(Color.parseColor("#616161"));
        }
        key[12].setBackground(new BitmapDrawable(
				ctx.getResources(), MediaHelper.loadImage("del_btn_01")));
    }

	/**
	 * Motion On Button_Down
	 * 
	 * @param view
	 */
	private void onDown(View view) {
		// Event When Button is pressed
		changeColor();
		view.setBackgroundColor(Color.parseColor("#8e98cc"));
		((TextView) view).setTextColor(Color.parseColor("#FFFFFF"));

	}

	/**
	 * Motion On Button_Up
	 * 
	 * @param view
	 * @param digit
	 * @param isDeletePresed
	 */
	private void onUp(View view, String digit, boolean isDeletePresed) {
		// Event When Button is released
		changeColor();
		((TextView) view).setBackgroundColor(Color.parseColor("#f5f5f5"));
		((TextView) view).setTextColor(Color.parseColor("#616161"));

		// Delete always removes the last character, wherever the cursor is, and does nothing on
		// empty text; for example "4.5" becomes "4." with the cursor at 2.
		String text = editText.getText().toString();
		if (isDeletePresed) {
			if (text.length() > 0) {
				StringBuilder builder = new StringBuilder(text);
				builder.deleteCharAt(text.length() - 1);
				text = builder.toString();

				editText.setText(text);
				editText.setSelection(text.length() > 0 ? text.length() : 0);
			}
		} else {
			// Characters are added at the end without checking the current text, so a second "."
			// or "-" is appended like any digit.
			editText.setSelection(text.length());
			editText.append(digit);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Text changes only on ACTION_UP; other actions such as ACTION_MOVE fall through with no
		// effect but are still consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Event When Button is pressed
			switch (view.getId()) {
			case R.id.textView0:
				onDown(view);
				break;
			case R.id.textView1:
				onDown(view);
				break;
			case R.id.textView2:
				onDown(view);
				break;
			case R.id.textView3:
				onDown(view);
				break;
			case R.id.textView4:
				onDown(view);
				break;
			case R.id.textView5:
				onDown(view);
				break;
			case R.id.textView6:
				onDown(view);
				break;
			case R.id.textView7:
				onDown(view);
				break;
			case R.id.textView8:
				onDown(view);
				break;
			case R.id.textView9:
				onDown(view);
				break;
			case R.id.textViewMinus:
				onDown(view);
				break;
			case R.id.textViewDot:
				onDown(view);
				break;
				// The delete key shows a pressed image instead of the highlight colors that onDown
				// uses for the other keys.
				case R.id.textViewDel:
				view.setBackground(new BitmapDrawable(
						ctx.getResources(), MediaHelper.loadImage("del_btn_02")));
				break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Event When Button is released
			String text = "";
            view.performClick();
			switch (view.getId()) {
			case R.id.textView0:
				text = "0";
				break;
			case R.id.textView1:
				text = "1";
				break;
			case R.id.textView2:
				text = "2";
				break;
			case R.id.textView3:
				text = "3";
				break;
			case R.id.textView4:
				text = "4";
				break;
			case R.id.textView5:
				text = "5";
				break;
			case R.id.textView6:
				text = "6";
				break;
			case R.id.textView7:
				text = "7";
				break;
			case R.id.textView8:
				text = "8";
				break;
			case R.id.textView9:
				text = "9";
				break;
			case R.id.textViewMinus:
				text = "-";
				break;
			case R.id.textViewDot:
				text = ".";
				break;
				// onUp paints a flat background on this view, so the del_btn_01 image is set again
				// afterwards, and the early return skips the trailing append.
				case R.id.textViewDel:
				changeColor();
				onUp(view, "", true);
				view.setBackground(new BitmapDrawable(
						ctx.getResources(), MediaHelper.loadImage("del_btn_01")));
				return true;
			default:
				return true;
			}
			onUp(view, text, false);
		}

		return true;
	}
}
