/*
 * Lists tutorial videos as cards. Each row's three text fields and its image are filled from one
 * TutorialvideoModel. Each card gets a TutorialVideoClickListener built from the adapter, the
 * holder and the bound position. selectedPosition and listener sit in public fields that nothing
 * else in this class reads. When the list is empty, getItemCount shows a finish dialog once.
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
import com.bradenor.dalbetro.models.TutorialvideoModel;

import app.callbacks.MessageItem;
import app.util2.DialogUtils;

import java.util.ArrayList;

public final class TutorialVideoAdapter extends RecyclerView.Adapter {
    public MessageItem listener;
    public Context context;
    public int selectedPosition;
    public ArrayList<TutorialvideoModel> videos;
    public Resources resources;
    /**
     * Guards the empty-list dialog, because RecyclerView calls getItemCount many times. It is
     * never reset, so emptying the list again later shows no second dialog from this adapter.
     */
    private boolean finishDialogShown;

    public TutorialVideoAdapter(Context context, ArrayList<TutorialvideoModel> items, MessageItem listener, int selectedPosition) {
        this.listener = listener;
        this.context = context;
        // Resources are kept once so the empty-list dialog strings can be read without going back
        // through the context.
        this.resources = context.getResources();
        this.videos = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int getItemCount() {
        // With an empty list, the finish dialog with the no-video message is shown once from here.
        // Zero is still returned.
        if (this.videos.size() == 0 && !this.finishDialogShown) {
            this.finishDialogShown = true;
            DialogUtils.showFinishDialog(this.context, this.resources.getString(R.string.no_etutor_video), this.resources.getString(R.string.no_video_title));
        }
        return this.videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder itemHolder = (VideoViewHolder) holder;
        // Model fields are shown as they stand: url goes to the lesson name label, title to the
        // lesson number label, thumbnail to the video number label, and id is used as a drawable
        // resource id for the image.
        itemHolder.lessonNameText.setText(this.videos.get(position).url);
        itemHolder.lessonNumText.setText(this.videos.get(position).title);
        itemHolder.videoNumText.setText(this.videos.get(position).thumbnail);
        itemHolder.thumbnail.setImageResource(this.videos.get(position).id);
        // A new listener per bind carries the holder and the position fixed at bind time, not one
        // read later after items move.
        itemHolder.cardView.setOnClickListener(new TutorialVideoClickListener(this, itemHolder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The LayoutInflater comes from the stored context, and the row is not attached, so the
        // parent only supplies layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.rowtutorialvideolessonlist, parent, false);
        return new VideoViewHolder(view);
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView lessonNameText;
        public TextView lessonNumText;
        public CardView cardView;
        public TextView videoNumText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.img_lessonwise);
            this.lessonNameText = (TextView) itemView.findViewById(R.id.txt_lessonName);
            this.lessonNumText = (TextView) itemView.findViewById(R.id.txt_lessonNum);
            this.videoNumText = (TextView) itemView.findViewById(R.id.txt_videoNo);
            this.cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
