package app.dorrono.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.dorrono.activities.WzMSTopicListActivity;
import com.bradenor.dalbetro.dorrono.activities.WzSubtopicActivity;
import com.bradenor.dalbetro.dorrono.activities.WzTopicActivity;

import org.json.JSONObject;

/**
 * Opens the Dorrono screen mapped to a chapter topic, or shows a notice when the topic has no
 * mapping.
 */
public final class TopicClickListener implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final Topic model;

    public TopicClickListener(TopicListAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.model = topic;
    }

    @Override
    public final void onClick(View view) {
        TopicListAdapter.TopicListCallback callback = this.adapter.listener;
        int topicId = model.id;
        String topicName = model.title;
        // The adapter's listener must be a WzMSTopicListActivity. Any other callback throws
        // ClassCastException here, outside the try.
        WzMSTopicListActivity activity = (WzMSTopicListActivity) callback;
        try {
            // cachedValue is parsed on every click, and keys are ids as strings: chapter 4, topic
            // 12 looks up "4" then "12". A missing chapter gives null, so has() throws and the
            // catch only logs.
            JSONObject mapping = new JSONObject(activity.cachedValue).optJSONObject("" + activity.lessonId);
            if (mapping.has("" + topicId)) {
                Intent intent;
                // More than one mapped entry opens the topic list, otherwise go straight to the subtopics
                if (mapping.optJSONArray("" + topicId).length() > 1) {
                    intent = new Intent(activity, WzTopicActivity.class);
                    intent.putExtra("mstopicIdClicked", topicId);
                    intent.putExtra("LESSON_HOME_ITEM", activity.lessonItem);
                    intent.putExtra("lessonNumber", activity.lessonNumber);
                    intent.putExtra("msTopicName", topicName);
                } else {
                    intent = new Intent(activity, WzSubtopicActivity.class);
                    intent.putExtra("mstopicIdClicked", topicId);
                    intent.putExtra("LESSON_HOME_ITEM", activity.lessonItem);
                    intent.putExtra("msTopicName", topicName);
                    intent.putExtra("lessonNumber", activity.lessonNumber);
                    // Only the subtopic path adds FROM.
                    intent.putExtra("FROM", "MSTOPICLIST");
                }
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity,
                        "Currently, there is no content available. We are working on it and hope to provide something soon.",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
