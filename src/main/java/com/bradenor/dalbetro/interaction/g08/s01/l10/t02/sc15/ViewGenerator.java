/*
 * Supplies this screen's view: each getView call returns a new CustomViewSleave built on the given
 * activity with the key "module01:16".
 */
package com.bradenor.dalbetro.interaction.g08.s01.l10.t02.sc15;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {
    public ViewGenerator() {

    }

    public View getView(ScreenBrowseActivity activity){
        return new CustomViewSleave(activity, "module01:16" );
    }
}
