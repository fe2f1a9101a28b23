/*
 * Click handler that makes a view act like the back key, calling onBackPressed on the
 * ClassScheduleActivity given at construction.
 */
package app.homework;

import android.view.View;

import com.bradenor.dalbetro.myschool.ClassScheduleActivity;

public final class ClassScheduleBackListener implements View.OnClickListener {
    public final ClassScheduleActivity activity;

    public ClassScheduleBackListener(ClassScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
