/*
 * Turns an EditText into a cursor-driven control: the text is not typed, and the cursor position
 * picks where the decimal point goes. setMytext must be called first. It records the current text
 * length in StringLen and the two TextViews that onSelectionChanged writes to, and until then
 * selection changes do nothing. Each later cursor move rebuilds the digits with the point moved,
 * shows the tidied number in notextview and the matching power of ten in powerTextview, and snaps
 * invalid positions back. The keyboard, suggestions, long-click and the selection action mode are
 * suppressed, and canPaste reports false.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t02.sc02;

import app.helpers.ViewHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextCursorWatcherForNegative extends EditText {
	/**
	 * Text length captured by setMytext; it is zero until then, which also keeps hideKeyboard
	 * inactive. With "0.00007348" it is 10.
	 */
	public int StringLen = 0;
	public TextView notextview;
	public TextView powerTextview;
	public EditTextCursorWatcherForNegative myeditetext;
	public Boolean isLoaded = false;
	/**
	 * Set by setInitialString; makes the next handled selection change show the rebuilt string
	 * unformatted, then clears itself.
	 */
	public Boolean isRest = false;

	public EditTextCursorWatcherForNegative(Context context) {
		super(context);

		init();
	}

	public EditTextCursorWatcherForNegative(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public EditTextCursorWatcherForNegative(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	private void init() {
		// Returning false from onCreateActionMode stops the selection action mode, so no copy or
		// paste menu appears.
		setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
		setLongClickable(false);
	}

	private void hideKeyboard() {

		// Skipped until setMytext has stored a non-empty length.
		if (StringLen > 0) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
		}

	}

	@Override
	public boolean isSuggestionsEnabled() {
		return false;
	}

	public boolean canPaste() {
		return false;
	}

	@Override
	public boolean onCheckIsTextEditor() {
		hideKeyboard();
		return super.onCheckIsTextEditor();
	}

	// Moves the decimal point to the cursor position and shows the resulting
	// number and power of ten; out-of-range positions reset the cursor.
	@Override
	public void onSelectionChanged(int selStart, int selEnd) {
		hideKeyboard();

		if (selEnd > 0&&notextview!=null) {

			isLoaded = true;
			String mxnumberStr = getText().toString();
			int mnumlen = mxnumberStr.length();
			// Accepts cursors at most StringLen - 2 from the end; with length 10 this means selEnd
			// of 2 or more, so selEnd 1 falls to the reset below.
			if (mnumlen - selEnd <= StringLen - 2) {
				if (mnumlen > selEnd) {

					mxnumberStr = mxnumberStr.replace(".", "");
					// The point goes before the digit at index selEnd - 1 of the dot-free text:
					// with "0.00007348" and selEnd 7, "000007348" becomes "000007.348".
					mxnumberStr = mxnumberStr.substring(0, selEnd - 1) + "." + mxnumberStr.substring(selEnd - 1);

					if (isRest) {
						notextview.setText(mxnumberStr);
						isRest = false;
					} else {
						int dotPos = mxnumberStr.indexOf(".");
						if (dotPos >= 1) {
							// Drops the first character and the leading zeros of the integer
							// part, so "000007.348" becomes "7.348". With selEnd 3, no1 is "0"
							// and the result is "0.0007348".
							String no1= mxnumberStr.substring(1, dotPos);
							String no2=mxnumberStr.substring(dotPos + 1, mxnumberStr.length());
							int intNo1=0;
							if(no1.length()>0){
								intNo1=Integer.parseInt(no1);
							} 
							
							if(intNo1>0){
								mxnumberStr = intNo1 + "." + no2;
							}else{
								mxnumberStr = "0" + "." + no2;
							}
							
							 
							notextview.setText(mxnumberStr);
						}
					}

					// The power counts how far the point moved right of index 1: selEnd 7 gives
					// "-5", and selEnd 2 gives "0".
					if (selEnd <= 2) {
						powerTextview.setText("0");
					} else {
						powerTextview.setText(ViewHelper.newBuilder("-").append(selEnd - 2).toString());
					}

				} else if (mnumlen == selEnd) {
					// A cursor at the very end has no digit after it, so it is pulled back one
					// place, which re-enters this method with a valid position.
					setSelection(selEnd - 1);
				} else {
					setSelection(2);
				}

			} else {
				setSelection(2);
			}

		} else if(notextview!=null&&selEnd==0) {
			// A cursor before the first character is moved to position 2, just after the original
			// point.
			setSelection(2);
		}

	}

	public void setInitialString() {
		isRest = true;
	}

	/**
	 * Implements the call back to be called when certain functions are
	 * performed on the EditText such as Copy Paste.
	 */
	public class ActionModeCallbackInterceptor implements ActionMode.Callback {
		private final String TAG = "EditTextCursorWatcherForNegative";

		private ActionModeCallbackInterceptor() {
		}

		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		public void onDestroyActionMode(ActionMode mode) {
		}

	}

	public void setMytext(TextView notextview, TextView tv) {

		this.notextview = notextview;
		this.powerTextview = tv;

		StringLen = getText().toString().length();
	}

}
