/*
 * Shows one card per CountryLessonItem with a Lesson N label and the lesson name. A card tap is
 * reported through DomainClickListener to the hosting Context, which must implement
 * LessonListener.
 */
package app.lessons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.model.CountryLessonItem;
import app.callback.LessonListener;

import java.util.ArrayList;

public final class DomainAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CountryLessonItem> items;
    public LessonListener listener;

    public DomainAdapter(Context context, ArrayList<CountryLessonItem> items) {
        this.context = context;
        this.items = items;
        // The cast throws ClassCastException if the Context is not a LessonListener.
        listener = (LessonListener) context;
    }

    @Override
    public final int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DomainViewHolder holder = (DomainViewHolder) viewHolder;
        try {
            CountryLessonItem item = items.get(position);
            TextView str = holder.numberView;
            // The label uses the item's lessonNumber, not the row position; for example,
            // lessonNumber 4 shows Lesson 4.
            str.setText("Lesson " + item.lessonNumber);

            holder.nameView.setText(item.lessonName);
            // The listener is replaced on each bind so a recycled card reports the item currently
            // bound to it.
            holder.cardView.setOnClickListener(new DomainClickListener(this, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.scrow_indomainlessons, parent, false);
        return new DomainViewHolder(view);
    }

    public final class DomainViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameView;
        public TextView numberView;

        public DomainViewHolder(View view) {
            super(view);
            numberView = (TextView) view.findViewById(R.id.txt_indomainlessonnum);
            nameView = (TextView) view.findViewById(R.id.txt_indomainlessonname);
            cardView = (CardView) view.findViewById(R.id.card_view);
        }
    }
}
