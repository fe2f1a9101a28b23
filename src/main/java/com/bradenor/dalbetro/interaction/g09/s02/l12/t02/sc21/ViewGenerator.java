/*
 * Supplies this screen's view by building a CustomViewSt1_3_1 for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t02.sc21;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity c) {
        return new CustomViewSt1_3_1(c);
    }

}
