/*
 * RecyclerView adapter that shows a numbered, clickable title for each lesson. Each title is
 * passed through HtmlFormatter and then rendered as HTML. In the Indonesia domain the number comes
 * from the stored domain lesson number; in other domains it is the position plus one. Tapping a
 * title goes to a RevisionTermsClickListener built with this adapter and the position, and that
 * listener reads the stored callback.
 */
package app.lesson.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;

import html.HtmlFormatter;

import java.util.ArrayList;

public final class LessonListAdapter3 extends RecyclerView.Adapter {
    public LessonClickCallback listener;
    public Context context;
    public ArrayList<Lesson> lessons;

    /**
     * The interface declares no methods. RevisionTermsClickListener casts the stored instance to
     * LessonGlossaryFragment, so the callback passed in must be one.
     */
    public interface LessonClickCallback {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LessonViewHolder holder = (LessonViewHolder) viewHolder;
        String titleCleaned = HtmlFormatter.format(lessons.get(position).name);
        // Outside Indonesia, position 0 with the title "Motion" shows "1. Motion". In Indonesia, a
        // stored number of "Lesson 4" splits into "" and "4", which gives "4. Motion". A null
        // number shows the title alone.
        if (Prefs.getInstance(context).getAppDomain().equalsIgnoreCase("Indonesia")) {
            String lessonNumber = Prefs.getInstance(context).getDomainLessonNumber(lessons.get(position).id);
            if (lessonNumber != null) {
                // The stored number must contain "Lesson " followed by text. Without it the split
                // yields a single element, and index 1 throws ArrayIndexOutOfBoundsException.
                String[] lessonData = lessonNumber.split("Lesson ");
                // Joining the Spanned result with strings keeps only its plain text, so the
                // rendered markup styling is dropped, just as with the explicit toString in the
                // other branch.
                holder.title.setText(lessonData[1] + ". " + Html.fromHtml(titleCleaned, Html.FROM_HTML_MODE_LEGACY));
            }
            else {
                holder.title.setText(Html.fromHtml(titleCleaned, Html.FROM_HTML_MODE_LEGACY).toString());
            }
        }
        else {
            holder.title.setText((position + 1) + ". " + Html.fromHtml(titleCleaned, Html.FROM_HTML_MODE_LEGACY));
        }
        // A new listener is made on each bind and captures the position at bind time.
        holder.title.setOnClickListener(new RevisionTermsClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    public static final class LessonViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LessonViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.text);
        }
    }

    public LessonListAdapter3(Context context, ArrayList<Lesson> lessons, LessonClickCallback listener) {
        this.lessons = lessons;
        this.context = context;
        this.listener = listener;
    }
}
