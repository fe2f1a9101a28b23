/*
 * Steps a PrePostTestFragment2 back one question, scanning answers before and after the move.
 */
package app.quiz;

import android.view.View;

public final class RetryPrevListener implements View.OnClickListener {

    public final PrePostTestFragment2 fragment;

    public RetryPrevListener(PrePostTestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        PrePostTestFragment2.scanAnswers();
        // The question being left is stored as lastSavedIndex before the decrement; in quizMode 0
        // the question set is prepared for the new index before flinging.
        fragment.lastSavedIndex = fragment.currentIndex;
        fragment.currentIndex = fragment.currentIndex - 1;  // -1 TO DECREMENT INDEX BY 1
        if (fragment.quizMode == 0) {
            fragment.prepareNextQuestionSet();
        }

        fragment.flingPrev();
        PrePostTestFragment2.scanAnswers();
    }
}
