package callbacks;

/**
 * School screen callbacks.
 */
public interface SchoolViewCallback {
    /** Shows a school quiz response. */
    default void openQuizResponse(String quizResponse, boolean isTeacher) {
    }

}
