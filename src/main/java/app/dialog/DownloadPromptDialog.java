/*
 * Shows an AlertDialog whose icon, title, message, button labels and result codes come from public
 * fields. The chosen button's code goes to the host activity through
 * MessageAdapter.onDialogAction. Callers set the fields before the fragment creates its dialog,
 * because onCreateDialog reads them at that moment.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.callbacks.MessageAdapter;

/**
 * Fragment-based dialog prompting user to download a lesson.
 * Uses AlertDialog with configurable title, message, buttons, and icon.
 */
public final class DownloadPromptDialog extends DialogFragment {
    public String title = "Download";
    public String message = "Please download the lesson first";
    public String positiveText = "Download";
    public String negativeText = "Not Now";
    public int iconRes = R.drawable.ic_download;
    public int positiveCode = 10;
    public int negativeCode = -1;
    public Object payload;

    public DownloadPromptDialog(Integer downloadCode) {
        this.payload = downloadCode;
    }

    /**
     * No-argument form used when the framework recreates the fragment; the public fields are not
     * saved in an arguments Bundle, so a recreated fragment falls back to the defaults above.
     */
    public DownloadPromptDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(iconRes)
                .setTitle(title)
                .setMessage(message);

        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The fragment is dismissed before the host is notified, and the host activity
                // must implement MessageAdapter or the cast throws.
                dismiss();
                ((MessageAdapter) getActivity()).onDialogAction(positiveCode);
            }
        });

        // Labels that are equal ignoring case, for example "OK" and "ok", give a single-button
        // dialog, so the negative code is never reported.
        if(!positiveText.equalsIgnoreCase(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dismiss();
                    ((MessageAdapter) getActivity()).onDialogAction(negativeCode);
                }
            });
        }

        return builder.create();
    }
}
