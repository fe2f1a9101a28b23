/*
 * Binds a list of topic models into numbered rows and turns a tap on a row into a launch of
 * WzSubtopicActivity. onCreateViewHolder inflates each row, and TopicViewHolder looks up its three
 * views once. onBindViewHolder fills those views from the model at that position and attaches a
 * click listener that calls openSubtopics. The listener object passed to the constructor is both
 * the screen that starts the new activity and the source of the lesson and chapter-topic values
 * copied into the launch intent.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.dorrono.activities.WzSubtopicActivity;
import com.bradenor.dalbetro.dorrono.activities.WzTopicActivity;
import com.bradenor.dalbetro.dorrono.models.WzLearnMoreModel;

import java.util.ArrayList;

/**
 * Lists the Dorrono topics mapped to one chapter topic. A tap opens that topic's subtopics.
 */
public final class ApiPaths extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; a null list is reported by getItemCount as
     * empty, so onBindViewHolder is never reached for it.
     */
    public ArrayList<WzLearnMoreModel> topics;
    /**
     * The screen showing the list; it must be a WzTopicActivity, whose extras are passed on.
     */
    public OnTopicClickListener listener;

    public ApiPaths(ArrayList<WzLearnMoreModel> topics, OnTopicClickListener listener) {
        this.topics = topics;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wzrow_lm_mstopiclist, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder row = (TopicViewHolder) holder;
        final WzLearnMoreModel model = topics.get(position);
        if (model == null) {
            return;
        }
        // Integer.toString is needed because setText(int) would treat the number as a string
        // resource id; a position of 3 shows as "3".
        row.topicNumberText.setText(Integer.toString(model.position));
        row.topicNameText.setText(model.topicName);
        // Each bind replaces the row's listener, so a recycled row opens the topic it now shows,
        // which the final model captures.
        row.topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubtopics(model);
            }
        });
    }

    /**
     * Opens the subtopics of a Dorrono topic, carrying over the lesson and chapter topic of the
     * list screen.
     */
    public void openSubtopics(WzLearnMoreModel model) {
        // The cast runs on tap, not at construction, so a listener of another type fails only when
        // a row is tapped.
        WzTopicActivity activity = (WzTopicActivity) listener;
        Intent intent = new Intent(activity, WzSubtopicActivity.class);
        // The screen's own topic id goes under mstopicIdClicked and the tapped model's id under
        // wztopicIdClicked, so the next screen receives both levels of the topic.
        intent.putExtra("mstopicIdClicked", activity.topicId);
        intent.putExtra("wztopicIdClicked", model.topicId);
        intent.putExtra("LESSON_HOME_ITEM", activity.lessonHomeItem);
        intent.putExtra("msTopicName", activity.topicName);
        intent.putExtra("lessonNumber", activity.lessonNumber);
        intent.putExtra("FROM", "WZTOPICLIST");
        activity.startActivity(intent);
    }

    /**
     * Marker for the screen that shows the list.
     */
    public interface OnTopicClickListener {
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView topicNumberText;
        public TextView topicNameText;
        public LinearLayout topicLayout;

        public TopicViewHolder(View view) {
            super(view);
            topicNumberText = view.findViewById(R.id.topic_no);
            topicNameText = view.findViewById(R.id.lm_ms_topic_name);
            topicLayout = view.findViewById(R.id.ll_topics);
        }
    }
}
