package listeners;

/**
 * Screen that receives the quiz questions loaded by QuizQuestionsTask, and their load state.
 */
public interface QuizQuestionsListener {
    /** The questions could not be loaded. */
    default void showLoadError() {
    }

    /** The quiz content is ready. */
    default void onExtractionComplete() {
    }

}
