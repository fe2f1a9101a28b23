// Stand-in for Material Components' TextInputLayout: wraps an EditText and shows an error line under it.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical box holding one EditText (given as a child in the layout file) and, under it, a
 * red error text shown while an error is set.
 */
public class TextInputLayout extends LinearLayout {
    private static final int ERROR_COLOR = 0xFFD32F2F;

    private EditText editText;
    private final TextView errorView;
    private CharSequence hint;
    private CharSequence error;
    private boolean errorEnabled;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
            hint = a.getText(0);
            a.recycle();
        }
        errorView = new TextView(context);
        errorView.setTextColor(ERROR_COLOR);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        errorView.setVisibility(View.GONE);
        super.addView(errorView, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Children go above the error line; the first EditText among them becomes this layout's field. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int errorIndex = indexOfChild(errorView);
        if (index < 0 || index > errorIndex) {
            index = errorIndex;
        }
        super.addView(child, index, params);
        if (editText == null && child instanceof EditText) {
            editText = (EditText) child;
            if (editText.getHint() == null && hint != null && !(editText instanceof TextInputEditText)) {
                editText.setHint(hint);
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null && !(editText instanceof TextInputEditText)) {
            editText.setHint(hint);
        }
    }

    public CharSequence getHint() {
        return hint;
    }

    /** Shows the message under the field; null or empty hides it. */
    public void setError(CharSequence errorText) {
        if (TextUtils.isEmpty(errorText)) {
            error = null;
            errorView.setText(null);
            errorView.setVisibility(View.GONE);
            return;
        }
        errorEnabled = true;
        error = errorText;
        errorView.setText(errorText);
        errorView.setVisibility(View.VISIBLE);
    }

    public CharSequence getError() {
        return errorEnabled ? error : null;
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) {
            setError(null);
        }
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public TextView getErrorView() {
        return errorView;
    }
}
