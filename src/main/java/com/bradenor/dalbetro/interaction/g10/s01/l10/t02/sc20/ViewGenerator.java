/*
 * Builds this screen's view by creating a CustomViewSleave from the browse activity with the key
 * "module01:33"; nothing is cached between calls.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l10.t02.sc20;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity context) {
        return new CustomViewSleave(context, "module01:33");
    }
}
