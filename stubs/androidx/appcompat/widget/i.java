// Stand-in for androidx.appcompat's AppCompatEditText under its shortened name i: Android's EditText that, when its hint is
// empty, reports the hint of a b1_2 (WithHint) parent such as a text input layout to input methods.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class i extends EditText {
    public i(Context context) {
        super(context);
    }

    public i(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public i(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        if (ic != null && outAttrs.hintText == null) {
            for (ViewParent parent = getParent(); parent instanceof android.view.View; parent = parent.getParent()) {
                if (parent instanceof b1_2) {
                    outAttrs.hintText = ((b1_2) parent).a();
                    break;
                }
            }
        }
        return ic;
    }
}
