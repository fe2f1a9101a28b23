/*
 * Hides the previous button while keeping its layout space, and shows the submit button, on the
 * fragment reached through the navigation task.
 */
package app.quiz;

import android.view.View;

public final class SwitchViewRunnable implements Runnable {
    public final app.quiz.PrePostTestFragment2.NavigationTask aHost;

    public SwitchViewRunnable(app.quiz.PrePostTestFragment2.NavigationTask navigationtask)
    {
        aHost = navigationtask;
    }

    @Override
    public final void run()
    {
        (aHost.fragment.prevButton).setVisibility(View.INVISIBLE);
        (aHost.fragment.submitButton).setVisibility(View.VISIBLE);
    }
}
