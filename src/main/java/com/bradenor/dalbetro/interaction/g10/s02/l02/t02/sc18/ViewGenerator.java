/*
 * Supplies the screen's content by constructing a new CustomView_t2_04 for the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public ViewGenerator(){}

    public View getView(ScreenBrowseActivity screen){
        return new CustomView_t2_04(screen);
    }

}
