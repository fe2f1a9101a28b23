package listeners;

import app.interfaces.QuestionSelectListener;

/**
 * Screen that receives the attempted questions loaded by AttemptedQuestionsTask and shows them
 * with a question-number strip, whose taps it receives (see {@link QuestionSelectListener}).
 */
public interface AttemptedQuestionsListener extends QuestionSelectListener {
}
