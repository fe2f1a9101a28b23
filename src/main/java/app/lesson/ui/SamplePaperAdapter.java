/*
 * Shows sample papers as cards, each with the paper's name and an image set from the model's id
 * field. Tapping a card passes this adapter, the row position and 0 to a PartnerClickListener.
 * mode and selectedIndex are set from the constructor and kept on the adapter.
 */
package app.lesson.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.SamplePaperModel;

import java.util.ArrayList;

public final class SamplePaperAdapter extends RecyclerView.Adapter {

    public Context                     context;
    public int                         mode;
    /**
     * The constructor always overwrites this initial value of 1 with its argument.
     */
    public int                         selectedIndex = 1;
    public ArrayList<SamplePaperModel> papers;

    public SamplePaperAdapter(final Context context, final ArrayList<SamplePaperModel> papers, final int mode, final int selectedIndex) {
        this.context   = context;
        Resources res  = context.getResources();
        this.papers    = papers;
        this.mode      = mode;
        this.selectedIndex = selectedIndex;
    }

    public final class SamplePaperViewHolder extends RecyclerView.ViewHolder {
        public TextView  title;
        public ImageView image;
        public CardView  card;

        public SamplePaperViewHolder(final View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_lessonwise);
            title = (TextView) itemView.findViewById(R.id.txt_lessonName);
            card  = (CardView) itemView.findViewById(R.id.card_view);
        }
    }

    @Override
    public final int getItemCount() {
        return papers.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SamplePaperViewHolder viewHolder = (SamplePaperViewHolder) holder;
        viewHolder.title.setText(papers.get(position).name);
        // The model's id is used as a drawable resource id, so each paper's id must name an
        // existing image resource.
        viewHolder.image.setImageResource(papers.get(position).id);
        // A fresh listener on each bind keeps the position right when cards are recycled.
        viewHolder.card.setOnClickListener(new PartnerClickListener(this,position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates with the context stored at construction, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view               = inflater.inflate(R.layout.rowsamplepaperlist, parent, false);
        return new SamplePaperViewHolder(view);
    }
}
