/*
 * Factory that builds the mirror-scene camera screen CustomView_t301 for the browsing activity.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc19;

import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public class ViewGenerator {
 public View getView(ScreenBrowseActivity context){
  return new CustomView_t301(context);
 }
}
