/*
 * Dismisses the dialog whose button it is attached to, whatever button was pressed.
 */
package app.lesson.ui;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
