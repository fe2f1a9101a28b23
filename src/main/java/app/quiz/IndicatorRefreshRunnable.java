/*
 * Redraws the indicator at the fragment's current index by resetting it to the normal state and
 * then applying the selected state.
 */
package app.quiz;

public final class IndicatorRefreshRunnable implements Runnable {

    public final PrePostTestFragment.NavigateTask fragment2;

    public IndicatorRefreshRunnable(PrePostTestFragment.NavigateTask fragment) {
        this.fragment2 = fragment;
    }

    @Override
    public final void run() {
        fragment2.fragment.setIndicatorInNormalState(fragment2.fragment.currentIndex);
        fragment2.fragment.setIndicatorInSelectedState(fragment2.fragment.currentIndex);
    }
}
