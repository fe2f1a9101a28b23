/*
 * Creates the libGDX view for Screen3 on the given activity and returns it for the caller to
 * place, after setting the app-wide flag that marks a libGDX screen as active.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc03;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.util.MSConstants;

public class ViewGenerator {
    public View getView(ScreenBrowseActivity activity) {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Two samples request multisample anti-aliasing.
        cfg.numSamples = 2;

        MSConstants.isGdxScreen = true;

        View gameView = activity.initializeForView(new Screen3(), cfg);
        // Called after initializeForView, the same order CustomView uses.
        activity.onPrepareGdxScreen();
        return gameView;
    }
}
