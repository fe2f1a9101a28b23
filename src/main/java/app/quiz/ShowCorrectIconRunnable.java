/*
 * Hides the fragment's next button and shows its prev button; it is posted from
 * PrePostTestFragment.NavigateTask.
 */
package app.quiz;

import android.view.View;

public final class ShowCorrectIconRunnable implements Runnable {

    public final PrePostTestFragment.NavigateTask fragment2;

    public ShowCorrectIconRunnable(PrePostTestFragment.NavigateTask fragment2) {
        this.fragment2 = fragment2;
    }

    @Override
    public final void run() {
        fragment2.fragment.nextButton.setVisibility(View.INVISIBLE);
        fragment2.fragment.prevButton.setVisibility(View.VISIBLE);
    }
}
