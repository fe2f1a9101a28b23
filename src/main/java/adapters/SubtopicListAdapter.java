/*
 * Binds subtopic models into numbered rows, using the same row layout and view ids as the topic
 * list. onCreateViewHolder inflates a row, and SubtopicViewHolder finds its views once.
 * onBindViewHolder fills in the number and name and gives the row a SubtopicClickListener built
 * from this adapter and the model, so the click code reaches the screen through the listener
 * field.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.dorrono.models.WzSubtopicDetailsModel;

import java.util.ArrayList;

import app.dorrono.ui.SubtopicClickListener;

/**
 * Lists the subtopics of a Dorrono topic. A tap goes through SubtopicClickListener, which opens
 * the curated results for the subtopic.
 */
public final class SubtopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; null counts as an empty list in getItemCount.
     */
    public ArrayList<WzSubtopicDetailsModel> subtopics;
    /**
     * The screen showing the list; SubtopicClickListener casts it to WzSubtopicActivity.
     */
    public SubtopicListCallback listener;

    public SubtopicListAdapter(ArrayList<WzSubtopicDetailsModel> subtopics, SubtopicListCallback listener) {
        this.subtopics = subtopics;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wzrow_lm_mstopiclist, parent, false);
        return new SubtopicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return subtopics != null ? subtopics.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubtopicViewHolder row = (SubtopicViewHolder) holder;
        WzSubtopicDetailsModel model = subtopics.get(position);
        // A null entry returns before the row's text or click listener is touched.
        if (model == null) {
            return;
        }
        // Integer.toString keeps setText from reading the number as a resource id.
        row.numberText.setText(Integer.toString(model.position));
        row.nameText.setText(model.subtopicName);
        // A new listener on each bind ties a recycled row to the model it now shows rather than
        // the one it showed before.
        row.rowLayout.setOnClickListener(new SubtopicClickListener(this, model));
    }

    /**
     * Marker for the screen that shows the list.
     */
    public interface SubtopicListCallback {
    }

    public static final class SubtopicViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;
        public TextView nameText;
        public LinearLayout rowLayout;

        public SubtopicViewHolder(View view) {
            super(view);
            numberText = view.findViewById(R.id.topic_no);
            nameText = view.findViewById(R.id.lm_ms_topic_name);
            rowLayout = view.findViewById(R.id.ll_topics);
        }
    }
}
