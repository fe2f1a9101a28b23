package delayed;

import android.view.View;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.activity.GlossaryButtonSetup;
import com.bradenor.dalbetro.activity.LessonListActivity;

import appbar.DrawerToggle;

/**
 * Runs just after the side menu of the lesson list is opened for the first time (kind 3): starts the
 * menu's coach marks (GlossaryButtonSetup: the glossary entry, then the bookmarks entry; the overlay
 * goes again when the last one closes). target is the menu's DrawerToggle.
 */
public final class DelayedTask implements Runnable {

    public final int kind;
    public final DrawerToggle toggle;

    public DelayedTask(int kind, DrawerToggle toggle) {
        this.kind = kind;
        this.toggle = toggle;
    }

    @Override
    public final void run() {
        if (!(toggle.activity instanceof LessonListActivity)) {
            return;
        }
        LessonListActivity activity = (LessonListActivity) toggle.activity;
        if (activity.isFinishing() || activity.showcaseLayout == null) {
            return;
        }
        activity.showcaseLayout.setVisibility(View.VISIBLE);
        new GlossaryButtonSetup(toggle, (RelativeLayout.LayoutParams) activity.showcaseLayout.getLayoutParams())
                .setupGlossaryButton();
    }
}
