/*
 * Dismisses the dialog whose button was clicked. The type chosen at construction selects a branch,
 * but both branches end in the same dismiss.
 */
package app.listeners;

import android.content.DialogInterface;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;

public final class DialogButtonDismissListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the first branch, and any other value selects the default.
     */
    public final int type;

    public DialogButtonDismissListener(int i) {
        this.type = i;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                int[] certIds = QuizQuestionaireActivity.CERT_RAW_IDS;
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
