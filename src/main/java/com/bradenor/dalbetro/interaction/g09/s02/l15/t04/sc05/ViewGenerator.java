package com.bradenor.dalbetro.interaction.g09.s02.l15.t04.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

/**
 * Supplies the screen's root view; each call builds a new CustomView_l15_t01_sc05.
 */
public class ViewGenerator {
    public View getView(ScreenBrowseActivity context) {
        return new CustomView_l15_t01_sc05(context);
    }
}
