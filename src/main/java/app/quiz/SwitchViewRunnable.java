package app.quiz;

public final class SwitchViewRunnable implements Runnable {
    public final app.quiz.PrePostTestFragment2.NavigationTask aHost;

    public SwitchViewRunnable(app.quiz.PrePostTestFragment2.NavigationTask navigationtask)
    {
        aHost = navigationtask;
    }

    @Override
    public final void run()
    {
        (aHost.fragment.prevButton).setVisibility(4);
        (aHost.fragment.submitButton).setVisibility(0);
    }
}
