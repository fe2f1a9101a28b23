package app.quiz;

import android.view.View;

/**
 * "Review" on the pre-test's result board: leaves the board and goes through the questions again
 * from the first one in review mode (testMode 1), with the answers given.
 */
public final class CalendarClickListener implements View.OnClickListener {
    public final PrePostTestFragment fragment;

    public CalendarClickListener(PrePostTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.testMode = 1;
        fragment.resultBoard.setVisibility(View.GONE);
        fragment.resultButtons.setVisibility(View.GONE);
        if (fragment.mainScreen != null) {
            fragment.mainScreen.setVisibility(View.VISIBLE);
        }
        fragment.quizContainer.setVisibility(View.VISIBLE);
        fragment.indicatorContainer.setVisibility(View.VISIBLE);
        fragment.submitButton.setVisibility(View.INVISIBLE);
        fragment.prevButton.setVisibility(View.INVISIBLE);
        fragment.nextButton.setVisibility(View.VISIBLE);
        fragment.currentIndex = 0;
        fragment.resetAssessment(true, 0);
    }
}
