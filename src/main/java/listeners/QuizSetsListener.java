package listeners;

/**
 * Screen that receives the quiz sets loaded by QuizSetsTask.
 */
public interface QuizSetsListener {
}
