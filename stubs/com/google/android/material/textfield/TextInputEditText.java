// Stand-in for Material Components' TextInputEditText: an EditText meant to sit in a TextInputLayout.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.EditText;

/** An EditText whose hint comes from its TextInputLayout when it has none of its own. */
public class TextInputEditText extends EditText {
    public TextInputEditText(Context context) {
        super(context);
    }

    public TextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CharSequence getHint() {
        CharSequence hint = super.getHint();
        if (hint == null) {
            TextInputLayout layout = getTextInputLayout();
            if (layout != null) {
                return layout.getHint();
            }
        }
        return hint;
    }

    private TextInputLayout getTextInputLayout() {
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof TextInputLayout) {
                return (TextInputLayout) p;
            }
        }
        return null;
    }
}
