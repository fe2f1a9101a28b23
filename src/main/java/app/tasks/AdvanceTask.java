package app.tasks;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.dalbetro.seventh.transportation.t1_5.Main;

/**
 * Runs two seconds after a right answer on the t1_5 blood-quiz screen (kind 1). The answer is kept
 * for review as right, with the attempt lights still lit, and the tick mark goes away. Next is
 * unlocked for the following question; after the last one the screen turns to review, where
 * Previous and Next step through the questions.
 */
public final class AdvanceTask implements Runnable {
    public final int kind;
    public final Object target;

    public AdvanceTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Main main = (Main) target;
        int index = main.getQuestionIndex();

        // Same bookkeeping the submit listener does for a failed question: one typed answer per
        // question, and the index of the last lit attempt light (2 when none was lost).
        main.getTypedAnswers().add(main.getTypedAnswer());
        main.getCorrectFlags().set(index, true);
        int lit = 0;
        for (ImageButton light : main.getAttemptButtons()) {
            if (light.isChecked()) {
                lit++;
            }
        }
        main.getBlankCounts().set(index, lit - 1);
        main.inputEnabled = true;

        if (index < main.getQuestions().size() - 1) {
            main.correct.setVisible(false);
            main.next.setChecked(false);
            main.next.setTouchable(Touchable.enabled);
        } else {
            // The last question keeps its tick: review starts on it, and Next stays locked.
            main.reviewing = true;
            main.previous.setChecked(false);
            main.previous.setTouchable(Touchable.enabled);
        }
    }
}
