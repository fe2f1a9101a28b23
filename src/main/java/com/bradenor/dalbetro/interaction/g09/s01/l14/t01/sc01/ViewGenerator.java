/*
 * Supplies a View by wrapping the given activity in a CustomViewSleave tagged with the string
 * "module01:1".
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t01.sc01;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity screenBrowseActivity) {
        // This string ends in 1, while the sc20 to sc26 generators run from 52 to 58.
        return new CustomViewSleave(screenBrowseActivity, "module01:1");

    }
}
