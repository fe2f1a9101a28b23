/*
 * Returns a new CustomViewSleave for the given activity, built with the fixed string "module01:7";
 * each call creates a fresh view.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l05.t01.sc12;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

public class ViewGenerator {

  public ViewGenerator() {}

  public View getView(ScreenBrowseActivity scrnBrw) {
    return new CustomViewSleave(scrnBrw, "module01:7");
  }

}
