/*
 * Builds this screen's view by wrapping the given activity in a CustomViewSleave created with the
 * fixed key "module01:33".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l09.t03.sc03;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity act) {
        return new CustomViewSleave(act,"module01:33");
    }

}
