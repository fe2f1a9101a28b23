/*
 * Returns a new CustomViewSleave built for the given activity with the fixed string "module01:26";
 * each getView call creates a fresh view instance.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t02.sc04;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity screenBrowseActivity) {
        return new CustomViewSleave(screenBrowseActivity, "module01:26");
    }
}
