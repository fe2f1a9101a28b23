package delayed;

import android.view.View;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.drawing.FixedRect;
import app.holder.ActivityKeyHolder;
import app.util2.LessonArguments;
import appbar.DrawerToggle;

/**
 * Runs just after the side menu of the lesson list is opened for the first time (kind 3): points
 * out the bookmarks entry of the menu with a tutorial prompt. target is the menu's DrawerToggle.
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
        activity.showcaseText.setText("View Bookmarks");
        activity.showcaseImage.setBackgroundResource(R.drawable.ic_bookmarks_drawer);
        activity.showcaseLayout.setVisibility(View.VISIBLE);
        LessonArguments.showTutorialOnList("Tap here to see the list of your saved screens",
                new ActivityKeyHolder(activity.showcaseLayout), activity, new FixedRect(260, 40), activity);
    }
}
