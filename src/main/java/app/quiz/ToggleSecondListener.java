/*
 * Mirror of ToggleFirstListener. It makes the your-answer view clickable and tagged 0, and the
 * correct-answer view unclickable and tagged 1, then calls action2.
 */
package app.quiz;

import android.view.View;

public final class ToggleSecondListener
    implements  android.view.View.OnClickListener
{

    public final PrePostTestFragment2 quizFragment;

    public ToggleSecondListener(PrePostTestFragment2 quizConfigurationBuilder)
    {
        quizFragment = quizConfigurationBuilder;
    }

    @Override
    public final void onClick(View view)
    {
        quizFragment.yourAnswerView.setTag(Integer.valueOf(0));
        quizFragment.yourAnswerView.setClickable(true);
        quizFragment.correctAnswerView.setTag(Integer.valueOf(1));
        quizFragment.correctAnswerView.setClickable(false);
        // The second handler action runs only after both views have been swapped.
        quizFragment.actionHandler.action2();
    }
}
