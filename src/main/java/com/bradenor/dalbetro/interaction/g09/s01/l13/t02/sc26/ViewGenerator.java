/*
 * Supplies a View by wrapping the given activity in a CustomViewSleave tagged with the string
 * "module01:58".
 */
package com.bradenor.dalbetro.interaction.g09.s01.l13.t02.sc26;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity screenBrowseActivity) {
        // A new instance is built on every call, since the class keeps no fields to cache one.
        return new CustomViewSleave(screenBrowseActivity,"module01:58");

    }
}
