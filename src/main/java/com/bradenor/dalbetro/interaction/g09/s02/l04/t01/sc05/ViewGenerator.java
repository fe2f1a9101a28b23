package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc05;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

/**
 * Builds this screen's view. Each call creates a new, separate instance.
 */
public class ViewGenerator {

    public View getView(ScreenBrowseActivity currentActivityContext) {
        CustomViewT1_04_b customViewT1_04_b = new CustomViewT1_04_b(currentActivityContext);
        return customViewT1_04_b;
    }
}
