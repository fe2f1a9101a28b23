/*
 * An EditText whose cursor position drives two readouts. Once setMytext records the text length,
 * each selection change writes the digits before the cursor to one view, followed by the remaining
 * digits without trailing zeros as a decimal part. It writes the count of digits after the cursor
 * to the other view as the power. Menus, paste, suggestions and the soft keyboard are all
 * suppressed.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t02.sc04;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextCursorWatcherForPositive extends EditText  {
	
	/**
	 * Digit count captured by setMytext; it stays 0 until then, which also keeps hideKeyboard from
	 * acting.
	 */
	public int stringLen=0;
	public TextView notextview,powerTextview;
	public EditTextCursorWatcherForPositive myeditetext;
	public Boolean isRest = false;
	
	public EditTextCursorWatcherForPositive(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EditTextCursorWatcherForPositive(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextCursorWatcherForPositive(Context context) {
        super(context);
        init();
    }
	
	private void init() {
		setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
		setLongClickable(false);
	}
	
	/**
	 * Example with 36700000000 (stringLen 11) and the cursor at 1: the rest, 6700000000, is
	 * nonzero, so the readouts show 3.67 and a power of 10. With the cursor at 3 the rest is all
	 * zeros, so they show 367 and a power of 8.
	 */
	@Override
	public void onSelectionChanged(int start, int end) {
		hideKeyboard();
		
		if(end>0 && notextview!=null){
			
			String tenString = "";
			String tx = getText().toString();
			if(end<stringLen){
				String txtBX1 = tx.substring(0,end);
				String txtBX2 = tx.substring(end,stringLen);
				long decVal = 0;
				if(txtBX2.length()>0){
					decVal = Long.parseLong(txtBX2);
					}
				if(decVal>0){
					
					// drop the trailing zeros of the decimal part
					while(decVal%10==0){
						decVal /=10;
					}
					
					tenString = "."+txtBX2.replaceAll("0+$", "");
					
					txtBX1 = txtBX1+tenString;
				}
				
				notextview.setText(txtBX1);
			}else{
				
				notextview.setText(tx.substring(0,end));
			}
			
			powerTextview.setText(""+(stringLen-end));
			
		}else{
			
			if(notextview !=null && end==0){
				// A cursor before the first digit is pushed to offset 1, which runs this method
				// again and shows a one-digit mantissa.
				setSelection(1);
			}else if(notextview ==null){
				// Before setMytext there are no readouts, so selection changes made during setup
				// are ignored.
				return;
			}else{
				
				powerTextview.setText(""+getText().toString());
				
			}
			
		}
	}

	public boolean isSuggestionsEnabled() {
        return false;
    }

    public boolean onCheckIsTextEditor() {
    	hideKeyboard();
        return super.onCheckIsTextEditor();
    }

    public boolean canPaste() {
        return false;
    }

    public class ActionModeCallbackInterceptor implements ActionMode.Callback {
        private final String TAG = "EditTextCursorWatcherForNegative";

        private ActionModeCallbackInterceptor() {
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {}

        /**
         * Returning false cancels the selection action mode, so no cut or copy menu appears.
         */
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }
    }
	
	
	/**
	 * Only raises the isRest flag; the text itself is not restored here.
	 */
	public void setInitialString() {
		isRest = true;
	}
	
	public void setMytext(TextView none ,TextView power){
		notextview = none;
		
		powerTextview = power;
		
		stringLen = getText().toString().length();
		
	}
	

	private void hideKeyboard(){
		if(stringLen>0){
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

}
