/*
 * Keeps a reference to an AddHomeWorkActivity for use as a DateTimePicker date-select listener.
 */
package com.bradenor.dalbetro.myschool;

public final class AddHomeWorkListener implements DateTimePicker.DateSelectListener {
    public final AddHomeWorkActivity activity;

    public AddHomeWorkListener(AddHomeWorkActivity activity) {
        this.activity = activity;
    }
}
