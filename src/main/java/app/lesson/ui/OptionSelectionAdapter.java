/*
 * Lists option names as selectable rows and reports a tap to the hosting context. The context must
 * implement ScreenStateListener. selectedPosition marks the one row whose indicator is visible. A
 * click stores the tapped position, passes that row's text to onVoiceLanguageSelected, then
 * rebinds every row so the old mark clears.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import compat.ResourceAccess;
import listeners.ScreenStateListener;

import java.util.ArrayList;

public final class OptionSelectionAdapter extends RecyclerView.Adapter {
    public ArrayList<String> items;
    public Context context;
    public ScreenStateListener listener;
    public int selectedPosition;

    public OptionSelectionAdapter(Context c, ArrayList<String> items) {
        // 500 starts as a position that a short list has no row for, so no indicator shows until
        // the first tap; a list of more than 500 rows would start with row 500 marked.
        this.selectedPosition = 500;
        this.items = items;
        this.context = c;
        // The cast throws ClassCastException right here, at construction, if the context does not
        // implement ScreenStateListener.
        this.listener = (ScreenStateListener) c;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectionViewHolder voHolder = (SelectionViewHolder) holder;
        // Every row gets the same background color; only the indicator tells the selected row
        // apart.
        voHolder.background.setBackgroundColor(ResourceAccess.color(this.context, R.color.color_lightblue_shade1));
        voHolder.nameText.setText(this.items.get(position));
        if (this.selectedPosition == position) {
            voHolder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            voHolder.selectedIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.item_select_vo, parent, false);
        return new SelectionViewHolder(view);
    }

    public final class SelectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout background;
        public TextView nameText;
        public View selectedIndicator;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            this.background = (RelativeLayout) itemView.findViewById(R.id.rl_background);
            this.nameText = (TextView) itemView.findViewById(R.id.txt_voName);
            this.selectedIndicator = itemView.findViewById(R.id.vw_selected);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position is read from the holder at click time, so it follows the row's current
            // place in the adapter, not the position it was bound at.
            OptionSelectionAdapter.this.selectedPosition = getAdapterPosition();
            OptionSelectionAdapter.this.listener.onVoiceLanguageSelected((OptionSelectionAdapter.this.items.get(OptionSelectionAdapter.this.selectedPosition)));
            // A full refresh is needed because the row marked before must also be rebound to hide
            // its indicator.
            OptionSelectionAdapter.this.notifyDataSetChanged();
        }
    }
}
