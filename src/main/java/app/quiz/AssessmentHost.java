package app.quiz;

/**
 * The activity that hosts the pre/post test fragments: the quiz can be started over from the first
 * question, or left.
 */
public interface AssessmentHost {

    /** Builds the quiz again from the start. */
    void onRetry();

    /** Leaves the quiz; it counts as not completed. */
    void onQuit();
}
