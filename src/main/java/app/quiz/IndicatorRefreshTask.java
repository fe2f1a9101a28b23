package app.quiz;

/**
 * Same steps as IndicatorRefreshRunnable: the current indicator is reset, then marked selected.
 */
public final class IndicatorRefreshTask implements Runnable {

    public final PrePostTestFragment.NavigateTask fragment2;

    public IndicatorRefreshTask(PrePostTestFragment.NavigateTask fragment) {
        this.fragment2 = fragment;
    }

    @Override
    public final void run() {
        // setting current index to normal state
        fragment2.fragment.setIndicatorInNormalState(fragment2.fragment.currentIndex);
        // then setting it to selected state
        fragment2.fragment.setIndicatorInSelectedState(fragment2.fragment.currentIndex);
    }
}
