/*
 * Gives the browsing activity a new CustomView for this screen on each getView call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t02.sc11;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {

    public View getView(ScreenBrowseActivity activity) {
        return new CustomView(activity);
    }
}
