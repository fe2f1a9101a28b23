/*
 * Turns a view click into a call to the held activity's onBackPressed, so that a toolbar or
 * on-screen button acts as back for that screen.
 */
package app.homework;

import android.view.View;

import com.bradenor.dalbetro.myschool.MySchoolAttendanceActivity;

// Click listener that goes back in MySchoolAttendanceActivity.
public final class MySchoolAttendanceBackListener implements View.OnClickListener {

    public final MySchoolAttendanceActivity activity;

    public MySchoolAttendanceBackListener(MySchoolAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
