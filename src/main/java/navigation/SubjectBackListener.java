package navigation;

import android.view.View;

import com.bradenor.dalbetro.myschool.schoolcontent.activities.SC_SubjectLessonAcivity;

/** The lessons screen's toolbar navigation: goes back as the back key does. */
public final class SubjectBackListener implements View.OnClickListener {
    public final SC_SubjectLessonAcivity activity;

    public SubjectBackListener(SC_SubjectLessonAcivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
