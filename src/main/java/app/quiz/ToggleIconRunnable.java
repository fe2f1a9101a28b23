/*
 * Hides the fragment's prev button and shows its next button; it is posted from
 * PrePostTestFragment.NavigateTask.
 */
package app.quiz;

import android.view.View;

public final class ToggleIconRunnable implements Runnable {

    public final PrePostTestFragment.NavigateTask fragment2;

    public ToggleIconRunnable(PrePostTestFragment.NavigateTask fragment2) {
        this.fragment2 = fragment2;
    }


    @Override
    public final void run() {
        fragment2.fragment.prevButton.setVisibility(View.INVISIBLE);
        fragment2.fragment.nextButton.setVisibility(View.VISIBLE);
    }
}
