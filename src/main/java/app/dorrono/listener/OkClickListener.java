package app.dorrono.listener;

import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.dorrono.activities.WzCuratedQueryResultActivity;
import com.bradenor.dalbetro.dorrono.activities.WzSubtopicActivity;
import com.bradenor.dalbetro.preference.Prefs;

/**
 * OK on the notice dialog: keeps "do not show again" when ticked ("isWzPopUpChecked"), closes the
 * dialog and opens the curated results of the subtopic, with the same extras as a click without
 * the notice.
 */
public final class OkClickListener implements View.OnClickListener {
    public final WzSubtopicActivity activity;
    public final int queryId;
    public final String subtopicName;

    public OkClickListener(WzSubtopicActivity activity, int queryId, String subtopicName) {
        this.activity = activity;
        this.queryId = queryId;
        this.subtopicName = subtopicName;
    }

    @Override
    public final void onClick(View view) {
        if (activity.popupChecked) {
            Prefs.getInstance(activity);
            Prefs.sharedPreferences.edit().putBoolean("isWzPopUpChecked", true).apply();
        }
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        Intent intent = new Intent(activity, WzCuratedQueryResultActivity.class);
        intent.putExtra("LESSON_HOME_ITEM", activity.lessonItem);
        intent.putExtra("queryIdClicked", queryId);
        intent.putExtra("subTopicName", subtopicName);
        intent.putExtra("parentTopicName", activity.msTopicName);
        intent.putExtra("lessonNumber", activity.lessonNumber);
        activity.startActivity(intent);
    }
}
