/*
 * Supplies this screen's view as a CustomViewSleave built from the browse activity and a fixed
 * key.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t01.sc10;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity activity) {
        // Each call constructs a new view; nothing is cached.
        return new CustomViewSleave(activity, "module01:7");
    }
}
