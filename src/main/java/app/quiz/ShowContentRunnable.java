package app.quiz;

public final class ShowContentRunnable implements Runnable {
    public final app.quiz.PrePostTestFragment2.LatexRenderTask aHost;

    public ShowContentRunnable(app.quiz.PrePostTestFragment2.LatexRenderTask latexrendertask)
    {
        aHost = latexrendertask;
    }

    @Override
    public final void run()
    {
        (aHost.fragment.loadingScreen).setVisibility(8);
        (aHost.fragment.slidingPanel).setVisibility(0);
        (aHost.fragment.prePostContent).setVisibility(0);
    }
}
