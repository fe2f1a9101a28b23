/*
 * Supplies this screen's view: a new matching-exercise CustomView with the browse activity as its
 * context.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc08;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity ctx){
        return new CustomView(ctx);
    }
}
