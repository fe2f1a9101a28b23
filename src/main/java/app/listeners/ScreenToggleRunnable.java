/*
 * Expands or collapses the browse activity's fly-out layout and toggles the action bar the
 * opposite way: expanding hides the bar and collapsing shows it.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public final class ScreenToggleRunnable implements Runnable {
    public final ScreenBrowseActivity activity;
    /**
     * true expands the fly-out and false collapses it.
     */
    public final boolean visible;

    public ScreenToggleRunnable(ScreenBrowseActivity screenBrowseActivity, boolean visible) {
        this.activity = screenBrowseActivity;
        this.visible = visible;
    }

    public final void run() {
        if (this.visible) {
            this.activity.flyOutLayout.setExpanded(this.visible);
            this.activity.actionBar.hide();
            return;
        }
        this.activity.flyOutLayout.setExpanded(this.visible);
        this.activity.actionBar.show();
    }
}
