/*
 * Supplies a View by wrapping the given activity in a CustomViewSleave tagged with the string
 * "module01:56".
 */
package com.bradenor.dalbetro.interaction.g09.s01.l13.t02.sc24;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity screenBrowseActivity) {
        // The activity is passed straight through, so the view is tied to that activity instance.
        return new CustomViewSleave(screenBrowseActivity,"module01:56");

    }
}
