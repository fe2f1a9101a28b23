package listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.bradenor.dalbetro.activity.StartActivity;

/**
 * "Reload" of the start screen's trouble dialog: the app starts over from a fresh start screen,
 * with the old screens cleared.
 */
public final class AppReloadClickListener implements DialogInterface.OnClickListener {

    public final StartActivity activity;

    public AppReloadClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
