/*
 * Dismisses the dialog whose button was clicked, whichever button it was; it holds no state.
 */
package app.listeners;

import android.content.DialogInterface;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;

public final class QuizDialogDismissListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
        int[] certIds = QuizQuestionaireActivity.CERT_RAW_IDS;
        dialogInterface.dismiss();
    }
}
