package app.listeners;

import android.content.DialogInterface;

/**
 * Closes the home demo date picker when it is cancelled; the date field keeps what it had.
 */
public final class DatePickerCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
