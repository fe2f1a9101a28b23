package app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bradenor.dalbetro.activity.StartActivity;

/**
 * Steps shared by the sign-in and account screens when a server reply is unusable.
 */
public final class LoginFlowHelper {

    public static final String MISSING_DATA = "We could not get the details from the server. Please try again later.";

    private LoginFlowHelper() {
    }

    /** Tells the user the server's reply was empty; OK closes the notice. */
    public static void showMissingAlert(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(MISSING_DATA)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The sign-up could not finish its own checks: the app goes back through the start screen,
     * which checks the account and device status again and leads to sign-in or the lessons.
     * {@code signupType} and {@code signupMethod} go with it as extras.
     */
    public static void checkActiveStatus(Activity activity, int signupType, String signupMethod) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, StartActivity.class);
        intent.putExtra("signupType", signupType);
        intent.putExtra("signupMethod", signupMethod);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
