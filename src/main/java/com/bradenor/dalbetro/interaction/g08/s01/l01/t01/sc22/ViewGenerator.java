/*
 * Supplies this screen's view: getView builds a CustomViewSleave for the given activity with the
 * key "module01:15".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc22;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity sba) {
        return new CustomViewSleave(sba, "module01:15");
    }
}
