/*
 * Checks a day picked in a DatePickerDialog against the day held by the given Calendar. Only a
 * strictly later day is written into the callback's demoDateInput field, as zero-padded
 * day-month-year text. An earlier or equal day clears that field and shows a long Toast.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.bradenor.dalbetro.activity.Request_HomedemoCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final Request_HomedemoCallback callback;
    public final Calendar calendar;

    public DatePickerListener(Request_HomedemoCallback callback, Calendar calendar) {
        this.callback = callback;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Both the reference day and the picked day go through the same d-M-yyyy pattern, so any
        // time of day in calendar is dropped and the comparison is by calendar day only.
        SimpleDateFormat sdf = new SimpleDateFormat("d-M-yyyy");
        String currentDate = sdf.format(calendar.getTime());
        // monthOfYear from the picker is zero-based, hence the +1 here and below.
        String datePickerDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        try {
            Date date1 = sdf.parse(currentDate);
            Date date2 = sdf.parse(datePickerDate);
            if (date1.before(date2)) {
                try {
                    // Pads to two digits: dayOfMonth 7 with monthOfYear 2 is shown as 07-03
                    // followed by the four-digit year.
                    String selectedDay = (dayOfMonth < 10) ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                    String selectedMonth = (monthOfYear + 1 < 10) ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                    String selectedYear = String.valueOf(year);
                    this.callback.demoDateInput.setText(selectedDay + "-" + selectedMonth + "-" + selectedYear);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (date1.after(date2)) {
                // Date 1 occurs after Date 2
                this.callback.demoDateInput.setText("");
                // dont allow past date
                Toast.makeText(this.callback, "You can not choose a past date", Toast.LENGTH_LONG).show();
            } else if (date1.equals(date2)) {
                //Same
                this.callback.demoDateInput.setText("");
                Toast.makeText(this.callback, "Please choose any future date", Toast.LENGTH_LONG).show();
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }
}
