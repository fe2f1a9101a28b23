/*
 * Supplies this screen's view: each call to getView builds a new CustomViewSleave from the browse
 * activity and this screen's fixed type reference string.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l12.t02.sc09;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public ViewGenerator() {
    }

    public View getView(ScreenBrowseActivity context) {
        String typeReference = "module01:15";
        return new CustomViewSleave(context, typeReference);

    }


}
