/*
 * Supplies a View by wrapping the given activity in a CustomViewSleave tagged with the string
 * "module01:54".
 */
package com.bradenor.dalbetro.interaction.g09.s01.l13.t02.sc22;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity screenBrowseActivity) {
        // Only the string argument differs from the neighbouring generators; everything else is
        // the same.
        return new CustomViewSleave(screenBrowseActivity,"module01:54");

    }
}
