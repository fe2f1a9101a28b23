/*
 * Dialog button listener that closes the dialog. The constructor stores a mode, but every mode
 * value, 0 or any other, leads to the same dismiss call.
 */
package app.listeners;

import android.content.DialogInterface;

/** Dismisses a dialog instance without any additional action. */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
  public final int mode;

  public DismissDialogClickListener(int mode) {
    this.mode = mode;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      case 0:
        dialog.dismiss();
        break;

      default:
        dialog.dismiss();
        break;
    }
  }
}
