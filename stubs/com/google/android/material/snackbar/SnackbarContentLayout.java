// Stand-in for Material Components' SnackbarContentLayout: the message text and action button row inside a Snackbar.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A horizontal row holding the bar's message and its (hidden until set) action button. */
public class SnackbarContentLayout extends LinearLayout {
    private final TextView messageView;
    private final Button actionView;

    public SnackbarContentLayout(Context context) {
        this(context, null);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 12);
        setPadding(pad + pad / 3, pad / 2, pad / 2, pad / 2);

        messageView = new TextView(context);
        messageView.setId(idNamed(context, "snackbar_text"));
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setMaxLines(2);
        messageView.setPadding(0, pad, 0, pad);
        addView(messageView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        actionView = new Button(context);
        actionView.setId(idNamed(context, "snackbar_action"));
        actionView.setBackgroundColor(Color.TRANSPARENT);
        actionView.setTextColor(0xFF80CBC4);
        actionView.setVisibility(View.GONE);
        addView(actionView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getActionView() {
        return actionView;
    }

    static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The id the app's resources give this name (the library's own ids merge into the app), or a fresh one. */
    static int idNamed(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
