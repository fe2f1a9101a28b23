/*
 * Entry point that returns a fresh CustomView for the activity, which builds the
 * VelocityInteraction game view.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t02.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity screenBrowseActivity) {
        return new CustomView(screenBrowseActivity);

    }
}
