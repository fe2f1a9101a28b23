// Stand-in for androidx.appcompat's AlertDialog under its shortened name b_2: a framework android.app.AlertDialog; its Builder is
// b_2.a_2 (a = create, b = setNegativeButton, c = setPositiveButton; field a holds what was set). AlertDialog is the same class
// under its full name.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class b_2 extends android.app.AlertDialog {
    protected b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        /** What the dialog will show; callers may set its fields directly. */
        public final AlertController.AlertParams a;

        public a_2(Context context) {
            a = new AlertController.AlertParams(context);
        }

        /** create() */
        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(a.a);
            a.apply(dialog);
            return dialog;
        }

        /** setNegativeButton(CharSequence, OnClickListener) */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.i = text;
            a.j = listener;
            return this;
        }

        /** setPositiveButton(CharSequence, OnClickListener) */
        public a_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
            a.g = text;
            a.h = listener;
            return this;
        }
    }
}
