package com.bradenor.dalbetro.interaction.g09.s02.l15.t04.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.g09.s02.l15.t02.sc07.CustomView;

/**
 * Supplies the screen's root view; each call builds a new CustomView (l15/t02/sc07, the l15 t01 sc05 screen).
 */
public class ViewGenerator {
    public View getView(ScreenBrowseActivity context) {
        return new CustomView(context);
    }
}
