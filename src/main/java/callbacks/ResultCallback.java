package callbacks;

/**
 * Outcome of an action the lesson list screen started (sharing, unlocking, searches).
 */
public interface ResultCallback {
    default void onVoidResult() {
    }

    /** Action {@code actionCode} ended. */
    default void onActionResult(int actionCode, boolean success) {
    }

    default void onResultFound() {
    }

}
