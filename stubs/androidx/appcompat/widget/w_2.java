// Stand-in for androidx.appcompat's w_2: Android's TextView (AppCompatTextView under its shortened name w_2).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class w_2 extends TextView {
    public w_2(Context context) {
        super(context);
    }

    public w_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public w_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
