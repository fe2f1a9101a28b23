package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * "Settings" action of a permission-denied snackbar: opens the system's details screen of this
 * app, where the permission can be granted.
 */
public final class SettingsSnackbarAction implements View.OnClickListener {

    public final Activity activity;

    public SettingsSnackbarAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
