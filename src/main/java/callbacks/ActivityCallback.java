package callbacks;

import com.bradenor.dalbetro.models.StudentResultModel;
import java.util.ArrayList;

/**
 * Screen callbacks of the lesson screens and their helpers: search results and errors from the
 * background tasks, and the showcase (tap-target prompt) steps. Every method has an empty default;
 * a screen overrides the ones it takes part in.
 */
public interface ActivityCallback {
    /** A background request failed with {@code message}. */
    default void onErrorMessage(String message) {
    }

    /** Student results found by a search. */
    default void displaySearchResults(ArrayList<StudentResultModel> results) {
    }

    /** Names for the search field's suggestions. */
    default void populateAutoComplete(ArrayList<String> names) {
    }

    /** The prompt's target was tapped. */
    default void onSuccess() {
    }

    /** The prompt was closed without tapping its target. */
    default void onFailure() {
    }

    /** A showcase prompt is on screen. */
    default void onShown() {
    }

    /** A showcase prompt has gone. */
    default void onDismissed() {
    }

    default void onShowcaseDisplayed() {
    }

    default void onShowcaseDismissed() {
    }

    default void showDrawerShowcase() {
    }

    default void onCoachMarkCleared() {
    }

    default void onStripDismissed() {
    }

    default void setupGlossaryButton() {
    }

}
