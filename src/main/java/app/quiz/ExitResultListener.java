/*
 * Ends the hosting activity from the result screen, handing back RESULT_OK with an Intent whose
 * integer extra "TYPE" is 0.
 */
package app.quiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class ExitResultListener implements View.OnClickListener {

    public final PrePostTestFragment2 fragment;

    public ExitResultListener(PrePostTestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("TYPE", 0);
        // The result must be set before finish() so the caller receives it in onActivityResult.
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
