package app.quiz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * "Continue" on the pre-test's result board: ends the test screen, telling its caller the test was
 * done (RESULT_OK, TYPE 0), as ExitResultListener does for the post-test.
 */
public final class LessonDownloadClickListener implements View.OnClickListener {
    public final PrePostTestFragment fragment;

    public LessonDownloadClickListener(PrePostTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("TYPE", 0);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
