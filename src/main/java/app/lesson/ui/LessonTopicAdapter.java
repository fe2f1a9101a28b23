/*
 * Lists lesson topics, each row numbered from 1 and holding a horizontal nested list of that
 * topic's screens. Every bind creates a fresh LessonScreenAdapter for the row. It also sets a
 * LessonClickListener that receives only this adapter, not the position. currentTopicId is
 * overwritten on every bind with the topicId of the row just bound.
 */
package app.lesson.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.LessonTopicItem;

import java.util.ArrayList;

public final class LessonTopicAdapter extends RecyclerView.Adapter<LessonTopicAdapter.LessonTopicViewHolder> {

    public ArrayList<LessonTopicItem> topics;
    public Activity activity;
    public int currentTopicId;

    public LessonTopicAdapter(Activity activity, ArrayList<LessonTopicItem> arrayList) {
        this.topics = arrayList;
        this.activity = activity;
    }

    public final class LessonTopicViewHolder extends RecyclerView.ViewHolder {
        public TextView topicNameView;
        public RecyclerView screensView;
        public RelativeLayout contentTab;

        public LessonTopicViewHolder(View view) {
            super(view);
            topicNameView = (TextView) view.findViewById(R.id.topic_name);
            screensView = (RecyclerView) view.findViewById(R.id.nestedscreen_rv);
            contentTab = (RelativeLayout) view.findViewById(R.id.lesson_content_tab);
        }
    }

    @Override
    public int getItemCount() { return this.topics.size();}

    @Override
    public void onBindViewHolder(LessonTopicViewHolder holder, int position) {
        // Holds the last row bound, not the last row tapped or shown; after scrolling down and
        // back, it names whichever topic RecyclerView rebound most recently.
        this.currentTopicId = (this.topics.get(position)).topicId;
        this.topics.get(position).getClass();
        // For example, position 0 with title "Cells" shows " 1. Cells", leading space included.
        holder.topicNameView.setText((new StringBuilder(" ")).append(position + 1).append(". ").append(this.topics.get(position).title).toString());
        holder.contentTab.setOnClickListener(new LessonClickListener(this));
        LessonTopicItem topic = this.topics.get(position);

        // A new adapter and layout manager per bind mean a recycled row's nested list starts again
        // from its first screen.
        LessonScreenAdapter screenAdapter = new LessonScreenAdapter(this.topics.get(position).screens, activity);
        // Orientation 0 lays the screens out horizontally, not reversed.
        LinearLayoutManager lm = new LinearLayoutManager(activity, 0, false);
        holder.screensView.setLayoutManager(lm);
        holder.screensView.setAdapter(screenAdapter);
    }

    @Override
    public LessonTopicViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lesson_topic_item, parent, false);

        return new LessonTopicViewHolder(v);
    }
}
