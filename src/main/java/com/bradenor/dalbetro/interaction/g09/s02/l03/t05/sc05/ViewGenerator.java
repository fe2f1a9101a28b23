/*
 * Creates a new CustomViewT3_2b for the given activity on every call.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity context) {
        return new CustomViewT3_2b(context);

    }

}
