/*
 * Binds TopicItem entries, shown as the nested list inside an expanded lesson row, to rows with a
 * Topic N label and the topic name. Taps go through TopicClickListener to the Context, which must
 * implement LessonListener; this is the same Context given to LessonAdapter.
 */
package app.lessons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import app.model.TopicItem;
import app.callback.LessonListener;

import java.util.ArrayList;

public final class TopicAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TopicItem> items;
    public LessonListener listener;

    public TopicAdapter(Context context, ArrayList<TopicItem> items) {
        this.context = context;
        Prefs.getInstance(context);
        this.items = items;
        // Throws ClassCastException when the Context is not a LessonListener.
        listener = (LessonListener) context;
    }

    @Override
    public final int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopicViewHolder holder = (TopicViewHolder) viewHolder;
        try {
            TopicItem item = this.items.get(position);
            // The label uses the item's topicNumber rather than the position; for example,
            // topicNumber 2 shows Topic 2.
            holder.numberView.setText("Topic " + item.topicNumber);
            holder.nameView.setText(item.name);
            // A fresh listener per bind keeps recycled rows pointing at the item now shown.
            holder.container.setOnClickListener(new TopicClickListener(this, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.scrow_topics, parent, false);

        return new TopicViewHolder(view);
    }

    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView nameView;
        public TextView numberView;

        public TopicViewHolder(View view) {
            super(view);
            numberView = (TextView) view.findViewById(R.id.txt_topicnum);
            nameView = (TextView) view.findViewById(R.id.txt_topicname);
            ImageView arrowView = (ImageView) view.findViewById(R.id.img_arrow);
            container = (LinearLayout) view.findViewById(R.id.ll_topic);
        }
    }
}
