package app.quiz;

import android.view.View;

/**
 * "Yes, submit" on the pre-test's submit dialog shown while questions are still unanswered: closes
 * the dialog and shows the result board.
 */
public final class QuitDialogRightListener implements View.OnClickListener {
    public final PrePostTestFragment fragment;

    public QuitDialogRightListener(PrePostTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.resultCache != null) {
            fragment.resultCache.dismiss();
        }
        fragment.getResultBoard();
    }
}
