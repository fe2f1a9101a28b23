/*
 * Runs once rendering is done, hiding the fragment's loading screen and revealing the sliding
 * panel in its place.
 */
package app.quiz;

import android.view.View;

public final class HideLoaderRunnable implements Runnable {

    public final PrePostTestFragment.RenderTask fragment2;

    public HideLoaderRunnable(PrePostTestFragment.RenderTask fragment) {
        this.fragment2 = fragment;
    }

    @Override
    public final void run() {
        fragment2.fragment.loadingScreen.setVisibility(View.GONE);   // HIDE LOADING SCREEN
        fragment2.fragment.slidingPanel.setVisibility(View.VISIBLE);  // SHOW SLIDING PANEL
    }
}
