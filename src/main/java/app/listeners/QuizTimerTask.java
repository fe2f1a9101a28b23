package app.listeners;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;

/**
 * Clock of a timed quiz, run once a second on the quiz's handler. remainingTime holds the whole
 * minutes left and savedRemaining the seconds left of the current minute (a minute being
 * timeLimit seconds); both are shown, the minutes before the layout's "min", the seconds as
 * "58 sec". When both reach 0 the time-up dialog submits the quiz and the clock stops.
 */
public final class QuizTimerTask implements Runnable {

    public static final long TICK_MS = 1000L;

    public final QuizQuestionaireActivity activity;

    public QuizTimerTask(QuizQuestionaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        QuizQuestionaireActivity quiz = activity;
        if (quiz.isFinishing()) {
            return;
        }
        if (quiz.savedRemaining <= 0) {
            if (quiz.remainingTime <= 0) {
                quiz.showQuizDialog(1);
                return;
            }
            quiz.remainingTime--;
            quiz.savedRemaining = quiz.timeLimit > 0 ? quiz.timeLimit : 60;
        }
        quiz.savedRemaining--;
        if (quiz.remainingTimeView != null) {
            quiz.remainingTimeView.setText(String.valueOf(quiz.remainingTime));
        }
        if (quiz.remainingSecView != null) {
            quiz.remainingSecView.setText(quiz.savedRemaining + " sec");
        }
        if (quiz.remainingTime <= 0 && quiz.savedRemaining <= 0) {
            quiz.showQuizDialog(1);
            return;
        }
        quiz.handler.postDelayed(this, TICK_MS);
    }
}
