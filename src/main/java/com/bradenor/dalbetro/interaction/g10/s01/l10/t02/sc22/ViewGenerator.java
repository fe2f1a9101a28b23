/*
 * Builds this screen's view as a new CustomViewSleave bound to the browse activity, using the key
 * "module01:35"; each call returns a fresh object.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l10.t02.sc22;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity context) {
        return new CustomViewSleave(context, "module01:35");
    }
}
