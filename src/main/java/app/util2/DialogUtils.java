package app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * The app's plain message dialogs. A dialog needs a live activity; given any other context (the
 * application, a finished screen) the message is shown as a toast instead.
 */
public final class DialogUtils {

    public static final String GENERIC_ERROR = "Something went wrong. Please try again later.";

    private DialogUtils() {
    }

    private static boolean canShowDialog(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /** One-button notice with {@code message}; OK only closes it. */
    public static void showAlert(Context context, String message) {
        if (context == null) {
            return;
        }
        if (!canShowDialog(context)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** Error notice titled "Error" on {@code activity}. */
    public static void showErrorDialog(Activity activity, String message) {
        if (!canShowDialog(activity)) {
            if (activity != null) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Notice that ends the screen: it cannot be cancelled, and OK closes the activity it is shown
     * on.
     */
    public static void showFinishDialog(final Context context, String message, String title) {
        if (!canShowDialog(context)) {
            if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    /**
     * Two-button question. {@code listener} gets the positive button; the negative button (left
     * out when {@code negative} is null) only closes the dialog.
     */
    public static void showConfirmDialog(Context context, String title, String message, String positive,
                                         String negative, DialogInterface.OnClickListener listener) {
        if (!canShowDialog(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, listener);
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.show();
    }

    /** Long snackbar with {@code message} over {@code anchor}; a toast when there is no anchor. */
    public static void showSnackbar(String message, View anchor, Context context) {
        if (anchor == null) {
            if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
            return;
        }
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show();
    }
}
