/*
 * Builds this screen's view by creating a CustomViewSleave from the browse activity and the key
 * "module01:38"; the class keeps no fields.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l10.t02.sc25;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity context) {
        return new CustomViewSleave(context, "module01:38");
    }
}
