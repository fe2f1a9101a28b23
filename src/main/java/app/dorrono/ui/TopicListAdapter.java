/*
 * Binds a list of Topic beans to chapter-topic rows that show each topic's position and title, and
 * gives each row a TopicClickListener. That listener reads the adapter's public listener field and
 * casts it to WzMSTopicListActivity, so the callback passed to the constructor must be that
 * activity.
 */
package app.dorrono.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Topic;

import java.util.ArrayList;

public final class TopicListAdapter extends RecyclerView.Adapter {

    public ArrayList<Topic> topics;
    public TopicListCallback listener;

    public TopicListAdapter(ArrayList<Topic> msSubTopicList,TopicListCallback listener) {
        this.topics = msSubTopicList;
        this.listener = listener;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new TopicViewHolder(androidx.appcompat.widget.UiHelper.inflateForParent((RecyclerView) viewGroup,
                R.layout.wzrow_lm_mstopiclist, (RecyclerView) viewGroup,
                false));
    }

    @Override
    public final int getItemCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        TopicViewHolder viewHolder2 = (TopicViewHolder) viewHolder;
        Topic model = topics.get(i);
        // A null entry leaves the recycled row's old text and click listener in place.
        if (model == null) {
            return;
        }
        // The row shows the topic's position, while the click listener uses its id.
        viewHolder2.topicNumberText.setText(Integer.toString(model.position));
        viewHolder2.topicNameText.setText(model.title);
        viewHolder2.topicLayout.setOnClickListener(new TopicClickListener(this, model));

    }

    /**
     * Declares no methods; it only types the callback passed to the constructor.
     */
    public interface TopicListCallback {
    }

    public final class TopicViewHolder extends RecyclerView.ViewHolder {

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
