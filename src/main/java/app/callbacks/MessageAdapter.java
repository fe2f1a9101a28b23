package app.callbacks;

/**
 * Receives the answer of the app's message dialogs and popups shown over a screen.
 */
public interface MessageAdapter {
    /** The dialog button with action code {@code action} was pressed. */
    default void onDialogAction(int action) {
    }

    default void onPopupShown() {
    }

    default void onPopupDismissed() {
    }

}
