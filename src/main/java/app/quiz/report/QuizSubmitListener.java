/*
 * Callback QuizSubmitTask invokes on its context after a successful submission.
 */
package app.quiz.report;

public interface QuizSubmitListener {
    void onQuizSubmitted();

}
