// Stand-in for androidx.appcompat's AlertDialog: a framework android.app.AlertDialog built by its Builder (see b_2, its shortened name).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends b_2 {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends b_2.a_2 {
        public Builder(Context context) {
            super(context);
        }

        public Context getContext() {
            return a.a;
        }

        public Builder setTitle(CharSequence title) {
            a.d = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            a.d = a.a.getText(titleId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.f = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            a.f = a.a.getText(messageId);
            return this;
        }

        public Builder setIcon(int iconId) {
            a.c = iconId;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            c(text, listener);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(a.a.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            b(text, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(a.a.getText(textId), listener);
        }

        public Builder setView(View view) {
            a.o = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.k = cancelable;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            a.n = listener;
            return this;
        }

        public AlertDialog create() {
            return a();
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
