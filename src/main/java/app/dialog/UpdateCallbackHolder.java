package app.dialog;

import app.callbacks.RefreshCallback;

/**
 * Holds the callback for the reload dialog
 */
public final class UpdateCallbackHolder {
    /**
     * Read at click time, so a callback assigned after the dialog is shown is the one used.
     */
    public RefreshCallback callback;

    public UpdateCallbackHolder(RefreshCallback callback) {
        this.callback = callback;
    }
}
