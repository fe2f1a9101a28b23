/*
 * Builds this screen's view as a fresh CustomViewSleave for the browse activity, keyed
 * "module01:39"; the generator itself holds no state.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l10.t02.sc26;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity context) {
        return new CustomViewSleave(context, "module01:39");
    }
}
