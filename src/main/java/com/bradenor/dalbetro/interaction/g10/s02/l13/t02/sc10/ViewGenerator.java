/*
 * Creates the solenoid quiz view, bound to the given browsing activity, for display.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity activity){
        return new Magnetic_T2_01_03_b(activity);
    }

}
