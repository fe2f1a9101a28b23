/*
 * Builds this screen's view as a new CustomViewSleave for the given browse activity, keyed
 * "module01:32"; each call creates a fresh instance.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l10.t02.sc19;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity context) {
        return new CustomViewSleave(context,"module01:32");
    }
}
