/*
 * Supplies this screen's content by creating a new CustomViewT2_2_2A for the given activity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc14;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity ctx){
        return new CustomViewT2_2_2A(ctx);
    }
}
