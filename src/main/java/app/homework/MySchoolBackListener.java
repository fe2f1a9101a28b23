/*
 * Routes a view click to the held activity's onBackPressed, letting any on-screen control act as
 * back there.
 */
package app.homework;

import android.view.View;

import com.bradenor.dalbetro.myschool.MySchoolActivity;

// Click listener that goes back in MySchoolActivity.
public final class MySchoolBackListener implements View.OnClickListener {

    public final MySchoolActivity activity;

    public MySchoolBackListener(MySchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
