/*
 * Closes the resume dialog for a hexagon-map topic, records that topic as the last visited screen,
 * and then opens it in the topic browser.
 */
package app.listeners;

import android.view.View;

import app.dialog.ContentResumeDialog;
import com.bradenor.dalbetro.activity.HexagonMapActivity;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;

public final class HexagonTopicClickListener implements View.OnClickListener {

    private final HexagonMapActivity activity;
    private final ContentResumeDialog dialog;
    private final Topic topic;

    public HexagonTopicClickListener(HexagonMapActivity activity, ContentResumeDialog dialog, Topic topic) {
        this.activity = activity;
        this.dialog = dialog;
        this.topic = topic;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        // The record is written before the browser opens, using the topic id, the activity's
        // lesson id and 0. Action 0 of MultiActionClickListener opens the topic without this step.
        Prefs.setLastVisitedScreen(topic.id, activity.lessonId, 0);
        activity.openTopicBrowser(topic);
    }
}
