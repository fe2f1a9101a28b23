package app.tasks;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.dalbetro.seventh.transportation.t1_5.Main;

/**
 * Runs two seconds after a right answer on the t1_5 blood-quiz screen (kind 1): the typed answer is
 * kept for review and the question ends as right. endQuestion is also how a question ends after its
 * last wrong attempt.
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
        // A failed question's answer is kept by the submit listener itself; a right one here.
        main.getTypedAnswers().add(main.getTypedAnswer());
        endQuestion(main, true);
    }

    /**
     * Records the current question for review (right or not, and the index of the last attempt
     * light still lit: 2 when none was lost, -1 when all were) and unlocks Next. After the last
     * question the screen turns to review on it instead: its result and, when wrong, the right
     * answer show, and Previous steps back through the questions.
     */
    public static void endQuestion(Main main, boolean right) {
        int index = main.getQuestionIndex();
        main.getCorrectFlags().set(index, right);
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
            return;
        }
        main.reviewing = true;
        main.correct.setVisible(right);
        main.inCorrect.setVisible(!right);
        main.correctAnswer.setText(main.getAnswers().get(index));
        main.correctAnswer.setVisible(!right);
        main.correctAnswerCaption.setVisible(!right);
        main.showQuestion(index);
        main.showTypedAnswer(index);
        main.previous.setChecked(false);
        main.previous.setTouchable(Touchable.enabled);
    }
}
