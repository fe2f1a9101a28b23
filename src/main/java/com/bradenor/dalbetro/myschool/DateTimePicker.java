/*
 * Builds a title-less dialog in code: a tab row, a date picker and a time picker stacked with one
 * shown at a time, and a Cancel/Set row. The constructor creates the whole view tree through
 * build(). Widgets and chosen values sit in public fields, which TimePickerListener and
 * PopupDismissListener reach through the instance passed to them. Set runs onSet, which merges the
 * picked day with an hour and minute into calendar, fills the homework screen when the listener is
 * an AddHomeWorkListener, and dismisses the dialog.
 */
package com.bradenor.dalbetro.myschool;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.homework.TimePickerListener;

/**
 * A dialog that picks a date and then a time of day, e.g. the expiry of a homework. The Date
 * and Time buttons switch between the two pickers; Set hands the chosen moment to the screen
 * behind the listener.
 */
public class DateTimePicker {

    public final Activity activity;
    /**
     * onSet writes a result only when this is an AddHomeWorkListener; other listeners get nothing
     * from this class.
     */
    public final DateSelectListener listener;
    public Dialog dialog;
    public boolean dismissed = false;
    /**
     * Used only to pick the expiry text pattern in onSet; the time picker's own 12/24-hour mode is
     * not set here.
     */
    public boolean is24HourView = false;
    public Calendar calendar;
    /**
     * Fallback time that onSet uses when selectedHour and selectedMinute are both 0 but the picker
     * shows another time.
     */
    public int hour, minute;
    public int selectedHour, selectedMinute;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public Button dateButton, timeButton, setButton, cancelButton;

    public DateTimePicker(Activity activity, DateSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Starts as the current moment and is replaced by the picked one in onSet.
        this.calendar = Calendar.getInstance();
        // The dialog is created here but not shown; it appears only once dialog.show() is called
        // on it.
        build();
    }

    private void build() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tabs = new LinearLayout(activity);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        dateButton = new Button(activity);
        dateButton.setText("Date");
        timeButton = new Button(activity);
        timeButton.setText("Time");
        // Zero width with weight 1 splits the row evenly between the two buttons.
        tabs.addView(dateButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        tabs.addView(timeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(tabs);

        datePicker = new DatePicker(activity);
        timePicker = new TimePicker(activity);
        timePicker.setOnTimeChangedListener(new TimePickerListener(this));
        // Only the date picker shows at first, though both tab buttons stay enabled until one is
        // tapped.
        timePicker.setVisibility(View.GONE);
        root.addView(datePicker);
        root.addView(timePicker);

        LinearLayout actions = new LinearLayout(activity);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(activity);
        cancelButton.setText("Cancel");
        setButton = new Button(activity);
        setButton.setText("Set");
        actions.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actions.addView(setButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(actions);

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.setVisibility(View.VISIBLE);
                timePicker.setVisibility(View.GONE);
                dateButton.setEnabled(false);
                timeButton.setEnabled(true);
            }
        });
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.setVisibility(View.GONE);
                timePicker.setVisibility(View.VISIBLE);
                dateButton.setEnabled(true);
                timeButton.setEnabled(false);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSet();
            }
        });

        dialog.setContentView(root);
        // Runs on every dismissal, whether from Cancel, Set or the system back action.
        dialog.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Reads both pickers into calendar, passes the moment on and closes the dialog. The time
     * picker's last change wins; without one the hour and minute shown at opening are taken.
     */
    public void onSet() {
        Calendar picked = Calendar.getInstance();
        int h = selectedHour;
        int m = selectedMinute;
        // For example, selected 0:00 while the picker shows 14:30 makes the hour and minute fields
        // win; with the picker at 0:00 too, midnight is kept.
        if (h == 0 && m == 0 && (timePicker.getCurrentHour() != 0 || timePicker.getCurrentMinute() != 0)) {
            h = hour;
            m = minute;
        }
        // DatePicker months are zero-based like Calendar's, so they pass through unchanged;
        // seconds are set to 0.
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), h, m, 0);
        // Without this the milliseconds of the current moment would remain, so the value would not
        // be a whole minute.
        picked.set(Calendar.MILLISECOND, 0);
        calendar = picked;
        if (listener instanceof AddHomeWorkListener) {
            AddHomeWorkActivity screen = ((AddHomeWorkListener) listener).activity;
            // The expiry goes to the server in milliseconds; the field shows it as text.
            screen.user_id = picked.getTimeInMillis();
            // A 24-hour pattern when is24HourView is set, otherwise 12-hour with an AM/PM marker,
            // in the device locale.
            screen.tvExpire.setText(new SimpleDateFormat(is24HourView ? "dd/MM/yyyy HH:mm" : "dd/MM/yyyy hh:mm a",
                    Locale.getDefault()).format(picked.getTime()));
        }
        // Dismissing here also triggers the dismiss listener set in build().
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The screen that receives the picked moment.
     */
    public interface DateSelectListener {
    }
}
