/*
 * Shows a full-screen terms acceptance dialog over the given activity, using a background image
 * and checkbox text colour chosen by the caller. Submit succeeds only when the checkbox is ticked:
 * the dialog is dismissed and the listener's onAccepted gets the activity. When the box is not
 * ticked, a snackbar asks for acceptance. The listener's onDismissed runs only when the dialog is
 * cancelled, which the cancelable flag allows or blocks, because dismiss() does not fire the
 * cancel listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.callbacks.ActivityDialogCallback;
import compat.ResourceAccess;

/**
 * Show dialogue box asking for terms and condition acceptance
 */

public final class TermsDialog {

    public Dialog dialog;

    public Activity activity;

    public ActivityDialogCallback listener;

    public int imageResId;

    public boolean cancelable;

    public int textColor;

    /**
     * Stores settings only; nothing is built until show is called.
     */
    public TermsDialog(int imageResId, ActivityDialogCallback listener, boolean cancelable, int textColor) {
        this.listener = listener;
        this.imageResId = imageResId;
        this.cancelable = cancelable;
        this.textColor = textColor;
    }

    /**
     * Each call builds a new Dialog and overwrites the dialog and activity fields, which the click
     * handlers read later.
     */
    public void show(final Activity activity) {
        this.activity = activity;
        // Create custom dialog object
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setContentView(R.layout.dialogue_naso_terms_layout);
        ((ImageView) dialog.findViewById(R.id.imgVwDialogBg)).setImageResource(imageResId);
        ((CheckBox) dialog.findViewById(R.id.chckBoxTerms)).setTextColor(textColor);
        // Submit button of dialog
        dialog.findViewById(R.id.btnSubmitNaso2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check whether checkbox is checked or not
                if (!((CheckBox) dialog.findViewById(R.id.chckBoxTerms)).isChecked()) {
                    Snackbar snackbar = Snackbar.make(dialog.findViewById(R.id.dialogRootLayout), "Please accept the terms and conditions to proceed.", Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    TextView textView =
                            ((TextView) snackbarView.findViewById(R.id.snackbar_text));
                    textView.setTextColor(ResourceAccess.color(activity, R.color.colorPrimary));
                    snackbar.show();
                } else {
                    // Accepted
                    dialog.dismiss();
                    listener.onAccepted(activity);
                }
            }
        });
        dialog.findViewById(R.id.txtVwTerms).setOnClickListener(new TermsLinkListener(activity));
        // Fires only on a cancel, such as a back press, and only when cancelable is true; the
        // accept path uses dismiss and so never reaches this listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.onDismissed(dialog);
            }
        });
        dialog.show();
    }
}
