package login;

/**
 * Told when the sign-in that a screen waits for has finished.
 */
public interface LoginListener {
    void onLoginComplete();
}
