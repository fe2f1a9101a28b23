package app.interfaces;

/**
 * Told which question the user picked in the question-number strip.
 */
public interface QuestionSelectListener {
    void onQuestionSelected(int position);

}
