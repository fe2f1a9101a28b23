/*
 * Shows lesson screens as cards, one row per LessonTopicScreenItem in items. onCreateViewHolder
 * inflates square_screen, and ScreenViewHolder caches the number label and the card.
 * onBindViewHolder writes the label from the item's index and gives the card a ReviewClickListener
 * that carries the item's screenId and index. The activity is kept so ReviewClickListener can
 * reach it through this adapter when a card is tapped.
 */
package app.lesson.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.LessonTopicScreenItem;

import app.helpers.DrawHelper;

import java.util.ArrayList;

public final class LessonScreenAdapter extends RecyclerView.Adapter {
    public ArrayList<LessonTopicScreenItem> items;
    public Activity activity;
    public LessonScreenAdapter(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.square_screen, parent, false);
        return new ScreenViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        ScreenViewHolder screenHolder = (ScreenViewHolder) holder;
        final int lessonId = this.items.get(position).screenId;
        final int screenNumber = this.items.get(position).index;
        String number = DrawHelper.concatWithInt("Screen ", screenNumber, "");
        // Numbers below 10 use the "Screen 0" prefix instead, so screen 7 is built from "Screen 0"
        // and 7, while screen 12 keeps "Screen " and 12.
        if (screenNumber < 10) {
            number = DrawHelper.concatWithInt("Screen 0", screenNumber, "");
        }
        screenHolder.screenNumberText.setText(number);
        // Each bind makes a new listener, so a recycled card opens the screen it shows now.
        screenHolder.cardView.setOnClickListener(new ReviewClickListener(this, lessonId, screenNumber));
    }

    public final class ScreenViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView screenNumberText;

        public ScreenViewHolder(View itemView) {
            super(itemView);
            this.screenNumberText = (TextView) itemView.findViewById(R.id.screen_no);
            this.cardView = (CardView) itemView.findViewById(R.id.cardview);
        }
    }
}
