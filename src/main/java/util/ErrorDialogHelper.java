package util;

import android.app.Activity;

import app.util2.DialogUtils;

/**
 * Error notices of the sign-in screens; see {@link DialogUtils}.
 */
public final class ErrorDialogHelper {

    private ErrorDialogHelper() {
    }

    /** Notice with {@code message}, e.g. that the server could not be reached. */
    public static void showMessage(Activity activity, String message) {
        DialogUtils.showErrorDialog(activity, message);
    }

    /** The server answered with an error of its own. */
    public static void showServerError(Activity activity) {
        DialogUtils.showErrorDialog(activity, DialogUtils.GENERIC_ERROR);
    }
}
