package app.listeners;

import android.content.DialogInterface;

/**
 * "Ok" of a notice dialog: closes it and nothing else.
 */
public final class AlertOkClickListener implements DialogInterface.OnClickListener {

    public AlertOkClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
