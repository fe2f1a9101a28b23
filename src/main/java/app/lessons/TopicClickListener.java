/*
 * Click handler for a topic row that hands the bound topic's id, number and name to the adapter's
 * LessonListener through openTopic.
 */
package app.lessons;

import android.view.View;

import app.model.TopicItem;

public final class TopicClickListener implements View.OnClickListener {
    public final TopicAdapter adapter;
    public final TopicItem item;

    public TopicClickListener(TopicAdapter adapter, TopicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.openTopic(item.id, item.topicNumber, item.name);
    }
}
