package app.quiz;

import android.view.View;

import com.bradenor.dalbetro.cbse.g09.s02.R;

/**
 * Runs a moment after a question number was tapped in review mode, once the options have slid
 * out: slides them back in and shows the tapped question.
 */
public final class DelayedSelectRunnable implements Runnable {
    public final PostTestFragment fragment;
    public final int position;

    public DelayedSelectRunnable(PostTestFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.animateLayout(R.anim.slide_in, View.VISIBLE, fragment.optionsLayout);
        fragment.showQuestion(position);
    }
}
