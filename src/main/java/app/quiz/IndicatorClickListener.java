package app.quiz;

import android.view.View;

/**
 * Jumps to the question whose indicator was tapped.
 */
public final class IndicatorClickListener implements View.OnClickListener {

    public final PrePostTestFragment2 fragment;
    public final int index;

    public IndicatorClickListener(PrePostTestFragment2 fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        fragment.setIndicatorInNormalState(index);

        // USER JUST CHANGE THIS INDEX, SO BY CHECKING PREVIOUS AND CURRENT WE CAN FIGURE OUT  WHICH
        // DIRECTION WE HAVE TO MOVE BY SLIDING ANIMATION; IF PREVIOUS INDEX > CURRENT INDEX  MEANS
        // USER HAS CLICKED FROM RIGHT TO LEFT MEANS WE HAVE TO MOVE TO PREVIOUS FLINGING.
        int previousIndex = fragment.lastSavedIndex = fragment.currentIndex;
        fragment.currentIndex = index;
        fragment.saveForReview();

        // previousIndex and lastSavedIndex both hold the old index. Going from 4 to 2 flings back.
        // Tapping the current indicator gives equal indexes and flings forward.
        if (previousIndex > index) {
            fragment.flingPrev();
        } else {
            fragment.flingNext();
        }

        fragment.setIndicatorInSelectedState(index);    // current index selected state
    }
}
