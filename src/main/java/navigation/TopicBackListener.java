package navigation;

import android.view.View;

import com.bradenor.dalbetro.myschool.schoolcontent.activities.SC_TopicContentActivity;

/** The topic content screen's toolbar navigation: goes back as the back key does. */
public final class TopicBackListener implements View.OnClickListener {
    public final SC_TopicContentActivity activity;

    public TopicBackListener(SC_TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
