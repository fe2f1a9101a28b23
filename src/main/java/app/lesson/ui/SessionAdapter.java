/*
 * RecyclerView adapter that shows one card per academic session label, with position 0 highlighted
 * when bound and the others in the primary dark colour. Tapping a card resets every attached card
 * in the activity's year list, highlights the tapped card, and swaps in a new TutorialVideoAdapter
 * for that session's videos. The click handler casts sessionListener to TutorialVideosActivity and
 * reads its fields directly, so the listener passed in must be that activity.
 */
package app.lesson.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.tutorial.SessionSelectListener;
import com.bradenor.dalbetro.activity.TutorialVideosActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;

public final class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {
    public Context context;
    /**
     * Card labels; the click handler looks up activity.academicSessionArray at the same position,
     * so both lists must be in the same order.
     */
    public ArrayList<String> years;
    public SessionSelectListener sessionListener;

    public SessionAdapter(Context context, ArrayList<String> years, SessionSelectListener sessionListener) {
        this.context = context;
        this.years = years;
        this.sessionListener = sessionListener;
        context.getResources();
    }

    @Override public int getItemCount() {
        years.size();
        return years.size();
    }

    @Override public void onBindViewHolder(SessionViewHolder holder, int position) {
        holder.yearText.setText(years.get(position));
        CardView cardView = holder.cardView;
        // The first session starts highlighted
        Resources resources;
        int colorRes;
        // The highlight at bind time depends only on the position, so a rebound first card is
        // highlighted again whatever was selected.
        if (position == 0) {
            resources = context.getResources();
            colorRes = R.color.highlight_color;
        } else {
            resources = context.getResources();
            colorRes = R.color.colorPrimaryDark;
        }
        cardView.setCardBackgroundColor(resources.getColor(colorRes));
    }

    @Override public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tutorial_academic_session, parent, false);
        return new SessionViewHolder(view);
    }

    /**
     * Inner, non-static class so the click handler can reach sessionListener through
     * SessionAdapter.this.
     */
    public final class SessionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView yearText;
        public CardView cardView;

        public SessionViewHolder(View view) {
            super(view);
            yearText = (TextView) view.findViewById(R.id.txt_year_number);
            cardView = (CardView) view.findViewById(R.id.card_view);
            // The whole card view is the click target.
            view.setOnClickListener(this);
        }

        @Override public void onClick(View view) {
            SessionSelectListener listener = SessionAdapter.this.sessionListener;
            // RecyclerView returns NO_POSITION (-1) while the holder's position is pending, and
            // looking up -1 would throw.
            int selected = getAdapterPosition();
            TutorialVideosActivity activity = (TutorialVideosActivity) listener;
            // Reset every session card, then highlight the selected one
            for (int i = 0; i < activity.naptiYearRecyclerView.getChildCount(); i++) {
                ((CardView) activity.naptiYearRecyclerView.getChildAt(i))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.PrimaryDarkColor));
            }
            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.highlight_color));
            // The new adapter is also stored on the activity, so the activity's field always
            // points to the adapter for the current session.
            TutorialVideoAdapter videoAdapter = activity.naptiVideoAdapter = new TutorialVideoAdapter(activity,
                    activity.getVideosForYear(activity.academicSessionArray.get(selected)), activity, activity.subjectId);
            activity.naptiVideoRecyclerView.setAdapter(videoAdapter);
            activity.naptiVideoAdapter.notifyDataSetChanged();
        }
    }
}
