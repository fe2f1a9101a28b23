/*
 * Builds this screen's view by creating a CustomViewSleave from the browse activity with the fixed
 * key "module01:34"; there is no shared state.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l10.t02.sc21;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity context) {
        return new CustomViewSleave(context, "module01:34");
    }
}
