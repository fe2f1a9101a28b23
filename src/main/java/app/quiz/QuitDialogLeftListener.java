package app.quiz;

import android.view.View;

/**
 * "No, return to pre-test" on the submit dialog: closes the dialog; the learner goes on answering.
 */
public final class QuitDialogLeftListener implements View.OnClickListener {
    public final PrePostTestFragment fragment;

    public QuitDialogLeftListener(PrePostTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.resultCache != null) {
            fragment.resultCache.dismiss();
        }
    }
}
