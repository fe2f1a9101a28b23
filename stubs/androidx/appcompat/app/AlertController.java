// Stand-in for androidx.appcompat's AlertController: holds AlertParams, the values an AlertDialog.Builder collects
// (callers set the shortened fields d = title, f = message, k = cancelable, o = view directly).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    private AlertController() {
    }

    public static class AlertParams {
        public final Context a;
        public int c;
        /** title */
        public CharSequence d;
        /** message */
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** cancelable */
        public boolean k = true;
        public DialogInterface.OnKeyListener n;
        /** view */
        public View o;

        AlertParams(Context context) {
            a = context;
        }

        /** Puts what was collected on a framework AlertDialog. */
        void apply(android.app.AlertDialog dialog) {
            if (d != null) {
                dialog.setTitle(d);
            }
            if (c != 0) {
                dialog.setIcon(c);
            }
            if (f != null) {
                dialog.setMessage(f);
            }
            if (g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, g, h);
            }
            if (i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, i, j);
            }
            if (o != null) {
                dialog.setView(o);
            }
            dialog.setCancelable(k);
            if (k) {
                dialog.setCanceledOnTouchOutside(true);
            }
            if (n != null) {
                dialog.setOnKeyListener(n);
            }
        }
    }
}
