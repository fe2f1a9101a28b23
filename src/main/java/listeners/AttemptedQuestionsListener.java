package listeners;

/**
 * Screen that receives the attempted questions loaded by AttemptedQuestionsTask.
 */
public interface AttemptedQuestionsListener {
}
