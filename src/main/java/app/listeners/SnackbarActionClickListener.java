package app.listeners;

import android.view.View;

import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;

/**
 * "OK" of a screen's indefinite snackbar; kind 0 is the homework list's "No Homework found"
 * (HomeWorkStudentsActivity), which closes it.
 */
public final class SnackbarActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SnackbarActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            HomeWorkStudentsActivity activity = (HomeWorkStudentsActivity) target;
            if (activity.snackbar != null) {
                activity.snackbar.dismiss();
            }
        }
    }
}
