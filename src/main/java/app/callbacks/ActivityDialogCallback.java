package app.callbacks;

import android.app.Activity;
import android.app.Dialog;

/**
 * Told by the offer dialogs (TermsDialog, NasoDialog) how they closed: onAccepted when the user
 * confirms, with the activity that showed the dialog, and onDismissed when the dialog is cancelled
 * or skipped.
 *
 * Callers name the two outcomes in more than one way (onAccept/onCancel, onConfirm/onDismiss), so
 * each name hands on to the next one: an implementation overrides whichever pair it likes.
 */
public interface ActivityDialogCallback {

    /** Called by the dialog when the user accepts. */
    default void onAccepted(Activity activity) {
        onAccept(activity);
    }

    /** Called by the dialog when it is cancelled, skipped or closed. */
    default void onDismissed(Dialog dialog) {
        onCancel(dialog);
    }

    default void onAccept(Activity activity) {
        onConfirm(activity);
    }

    default void onCancel(Dialog dialog) {
        onDismiss(dialog);
    }

    default void onConfirm(Activity activity) {
    }

    default void onDismiss(Dialog dialog) {
    }
}
