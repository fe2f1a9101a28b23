/*
 * Copies each hour and minute the TimePicker reports into the DateTimePicker's selectedHour and
 * selectedMinute fields, replacing the previous pair on every change.
 */
package app.homework;

import android.widget.TimePicker;

import com.bradenor.dalbetro.myschool.DateTimePicker;

public final class TimePickerListener implements TimePicker.OnTimeChangedListener {

    public final DateTimePicker owner;

    public TimePickerListener(DateTimePicker owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int hour, int minute) {
        DateTimePicker dateTimePicker = owner;
        dateTimePicker.selectedHour = hour;
        dateTimePicker.selectedMinute = minute;
    }

}
