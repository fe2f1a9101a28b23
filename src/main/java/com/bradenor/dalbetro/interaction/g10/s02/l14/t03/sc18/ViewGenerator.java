/*
 * Supplies the screen's view by building a CustomView for the given activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t03.sc18;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity context){
        return new CustomView(context);
    }
}
