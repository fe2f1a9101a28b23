/*
 * Treats the Back key in a quiz dialog as a request to leave, dismissing the dialog and finishing
 * the quiz activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;

public final class QuizExitKeyListener implements DialogInterface.OnKeyListener {
    public final QuizQuestionaireActivity activity;
    public final Dialog                   dialog;

    public QuizExitKeyListener(QuizQuestionaireActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK.
        if (i == 4) {
            this.dialog.dismiss();
            this.activity.finish();
        }
        // Returning true for all keys means the dialog consumes every key event, not only Back.
        return true;
    }
}
