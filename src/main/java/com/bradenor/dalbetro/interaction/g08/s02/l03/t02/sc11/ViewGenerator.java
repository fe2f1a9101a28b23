/*
 * Wraps a RecycleScreen in an Android view with a default libGDX configuration, marks the global
 * flag that a libGDX screen is active, and notifies the activity before returning.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc11;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator
{
	public View getView(ScreenBrowseActivity activity)
	{
		View gdxView = activity.initializeForView(new RecycleScreen(), new AndroidApplicationConfiguration());
		MSConstants.isGdxScreen = true;
        activity.onPrepareGdxScreen();
		return gdxView;
	}
}
