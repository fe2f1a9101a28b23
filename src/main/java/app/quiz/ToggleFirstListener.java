/*
 * Click handler that makes the correct-answer view clickable and tagged 0. It makes the
 * your-answer view unclickable and tagged 1, then calls action1 on the fragment's handler.
 */
package app.quiz;

import android.view.View;

public final class ToggleFirstListener
    implements  android.view.View.OnClickListener
{

    public final PrePostTestFragment2 quizFragment;

    public ToggleFirstListener(PrePostTestFragment2 fragment)
    {
        quizFragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The tags follow the clickable state. Tag 1 always goes with the unclickable view, and
        // ToggleSecondListener applies the reverse.
        quizFragment.correctAnswerView.setTag(Integer.valueOf(0));
        quizFragment.correctAnswerView.setClickable(true);
        quizFragment.yourAnswerView.setTag(Integer.valueOf(1));
        quizFragment.yourAnswerView.setClickable(false);
        quizFragment.actionHandler.action1();
    }
}
