/*
 * Hides the fragment's loading screen and shows its sliding panel and content, reaching the
 * fragment through the LaTeX render task it holds.
 */
package app.quiz;

import android.view.View;

public final class ShowContentRunnable implements Runnable {
    public final app.quiz.PrePostTestFragment2.LatexRenderTask aHost;

    public ShowContentRunnable(app.quiz.PrePostTestFragment2.LatexRenderTask latexrendertask)
    {
        aHost = latexrendertask;
    }

    @Override
    public final void run()
    {
        (aHost.fragment.loadingScreen).setVisibility(View.GONE);
        (aHost.fragment.slidingPanel).setVisibility(View.VISIBLE);
        (aHost.fragment.prePostContent).setVisibility(View.VISIBLE);
    }
}
