package listeners;

/**
 * State changes of the screen being browsed.
 */
public interface ScreenStateListener {
    /** The narration language was changed. */
    default void onVoiceLanguageSelected(String language) {
    }

}
