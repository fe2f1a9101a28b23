package login;

/**
 * Told when the sign-in that a screen waits for has finished.
 */
public interface LoginListener {
    default void onLoginComplete() {
    }

    default void onLoginSuccess() {
    }

    /** Signed in: the lesson list opens. */
    default void openLessonList() {
    }

    default void onPermissionRetry() {
    }

}
