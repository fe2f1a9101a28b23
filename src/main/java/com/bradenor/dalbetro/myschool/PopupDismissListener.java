/*
 * Resets a DateTimePicker when its dialog is dismissed: the picker's dialog field is cleared to
 * null and its dismissed flag is set to true.
 */
package com.bradenor.dalbetro.myschool;

import android.content.DialogInterface;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final DateTimePicker picker;

    public PopupDismissListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DateTimePicker picker = this.picker;
        picker.dialog = null;
        picker.dismissed = true;
    }
}
