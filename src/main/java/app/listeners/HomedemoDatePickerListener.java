/*
 * Opens a date picker on the home-demo request screen, starting at today's date. The chosen date
 * goes to DatePickerListener and a cancel goes to DatePickerCancelListener.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import com.bradenor.dalbetro.activity.Request_HomedemoCallback;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.Calendar;

public final class HomedemoDatePickerListener implements View.OnClickListener {
    private final Request_HomedemoCallback callback;

    public HomedemoDatePickerListener(Request_HomedemoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so it is
            // passed without adjustment. The same Calendar instance is also handed to
            // DatePickerListener.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            Dialog dialog = new DatePickerDialog(callback, R.style.AlertDialogTheme,
                    new DatePickerListener(callback, calendar), year, month, day);
            dialog.setOnCancelListener(new DatePickerCancelListener());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
