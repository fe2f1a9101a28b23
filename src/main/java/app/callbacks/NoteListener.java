package app.callbacks;

/**
 * Screen browser side of the page navigation and notes.
 */
public interface NoteListener {
    /** A page move started, -1 back, 1 forward. */
    default void onSwipeStart(int direction) {
    }

}
