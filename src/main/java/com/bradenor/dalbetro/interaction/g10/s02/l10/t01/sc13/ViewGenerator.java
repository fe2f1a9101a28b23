/*
 * Builds this screen's view by constructing a CustomView_light_t1_3_2_2_1 around the given
 * activity.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t01.sc13;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        return (View) new CustomView_light_t1_3_2_2_1(activity);
    }

}
