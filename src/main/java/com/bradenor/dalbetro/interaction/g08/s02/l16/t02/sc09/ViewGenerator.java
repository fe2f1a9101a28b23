package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc09;

import app.helpers.ViewHelper;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator
{
  public View getView(ScreenBrowseActivity activity)
  {
    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
    // Two samples per pixel for multisample anti-aliasing. Accelerometer and compass input are
    // turned on.
    config.numSamples = 2;
    config.useAccelerometer = true;
    config.useCompass = true;
    // Set before initializeForView, so the flag is already true while the view is being created.
    MSConstants.isGdxScreen = true;
    View view = activity.initializeForView(new MainClass(), config);
    Gdx.app.log("", "diff step 222");
    // Prepares the screen once if the accelerometer does not report as available
    if (!Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer))
    {
      Gdx.app.log("", ViewHelper.newBuilder("diff isPeripheralAvailable :").append(Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer)).toString());
      activity.onPrepareGdxScreen();
    }
    // Reached whether or not the accelerometer reports as available, so a device without one
    // still returns from here.
    Gdx.app.log("", "diff step 3");
    return view;
  }
}
