/*
 * Creates and returns a new CustomView for the given activity on every getView call.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t02.sc21;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
  public View getView(ScreenBrowseActivity context) {
        return new CustomView(context);

    }
}
