/*
 * Each getView call builds a fresh CustomViewt3_03_01_04 for the activity, which starts its audio
 * at once.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    
    public View getView(ScreenBrowseActivity activity) {
        return new CustomViewt3_03_01_04(activity);
    }
}
