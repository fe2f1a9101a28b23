/*
 * Creates and returns a new CustomView_light_t2_1_2_2_2 for the given activity on every getView
 * call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t02.sc22;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
  public View getView(ScreenBrowseActivity context) {
        return new CustomView_light_t2_1_2_2_2(context);

    }
}
