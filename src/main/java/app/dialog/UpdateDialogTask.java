/*
 * Builds and shows an error dialog that cannot be cancelled, reusing the update layout, hiding its
 * extra text and relabelling its buttons as REFRESH and EXIT. It implements Runnable so it can be
 * posted to the UI thread, where dialogs must be created. REFRESH only calls the callback read
 * from the holder and leaves the dialog open. EXIT cancels the dialog and finishes the activity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

/**
 * Shows a dialog offering to reload the screen or exit
 */
public final class UpdateDialogTask implements Runnable {

    public final UpdateCallbackHolder holder;

    public final Activity activity;

    public UpdateDialogTask(UpdateCallbackHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_update_available);
        // Not cancelable, so a back press cannot close it; EXIT is the only control here that
        // does.
        dialog.setCancelable(false);

        TextView accept = (TextView) dialog.findViewById(R.id.accept);
        TextView message = (TextView) dialog.findViewById(R.id.mdialogTitle);
        TextView whatWould = (TextView) dialog.findViewById(R.id.tv_upper);
        TextView reject = (TextView) dialog.findViewById(R.id.reject);
        TextView msgWhatWould = (TextView) dialog.findViewById(R.id.whatWould_text);
        TextView tvReloadTitle = (TextView) dialog.findViewById(R.id.softUpdate_dialogue);

        message.setText("\nReload the screen");
        msgWhatWould.setVisibility(View.GONE);
        whatWould.setVisibility(View.GONE);
        accept.setText("REFRESH");
        reject.setText("EXIT");

        tvReloadTitle.setVisibility(View.VISIBLE);
        tvReloadTitle.setText("Something went wrong! \nPlease press refresh button to reload the screen");

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The callback is read from the holder at click time, so a callback placed in the
                // holder after construction is the one that runs.
                holder.callback.onRefresh();
            }
        });

        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                activity.finish();
            }
        });

        dialog.show();
    }
}
