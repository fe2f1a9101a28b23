package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar "up" arrow of a learn-more screen: goes back as the back key does.
 */
public final class TopicNavigationListener implements View.OnClickListener {

    public final Activity activity;

    public TopicNavigationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
