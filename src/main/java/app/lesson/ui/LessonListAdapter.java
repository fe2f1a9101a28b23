/*
 * Binds lessons into notes_item rows for a RecyclerView. Each title is a number plus the
 * HTML-formatted lesson name. The number is the 1-based position, or the stored per-lesson number
 * in the Indonesia domain. The completedFlags entry at the same position decides the title colour
 * and whether the chevron shows. Both clickable views get listeners built with this adapter and
 * the row position. The row count comes from lessons alone, so completedFlags must hold at least
 * as many entries.
 */
package app.lesson.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import html.HtmlFormatter;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

public final class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.LessonViewHolder> {

    /**
     * Drives getItemCount; each index here pairs with the same index in completedFlags.
     */
    public ArrayList<Lesson> lessons;

    public Context context;
    public LessonSelectListener selectListener;

    /**
     * One flag per lesson position; a false flag greys the title and hides the chevron.
     */
    public ArrayList<Boolean> completedFlags;

    public LessonListAdapter(Context context, ArrayList<Lesson> lessons, ArrayList<Boolean> completedFlags, LessonSelectListener selectListener) {
        this.lessons = lessons;
        this.context = context;
        this.selectListener = selectListener;
        this.completedFlags = completedFlags;
    }


    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_item, parent, false);
        return new LessonViewHolder(root);

    }

    public interface LessonSelectListener {

    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(LessonViewHolder holder, final int position) {
        String subject = lessons.get(position).lessonName;
        subject = HtmlFormatter.format(subject);
        // Position 0 is shown as lesson "1.".
        int numlessons=position + 1;
        if (Prefs.getInstance(context).getAppDomain().equalsIgnoreCase("Indonesia")) {
            String result = Prefs.getInstance(context).getDomainLessonNumber(lessons.get(position).lessonId);
            // With no stored number only the lesson name is shown, so a recycled holder does not
            // keep its earlier text.
            if (result != null) {
                // Keeps the text after "Lesson " in the stored value: "Lesson 3A" splits into ""
                // and "3A", giving the title "3A. " plus the name. A stored value without "Lesson
                // " leaves no second element, and indexing it throws.
                String[] quizResultSplitStr = result.split("Lesson ");
                // Concatenating the Spanned from Html.fromHtml into a String keeps only its plain
                // text.
                holder.titleView.setText(quizResultSplitStr[1]+"."+" " + Html.fromHtml(subject, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.titleView.setText(Html.fromHtml(subject, Html.FROM_HTML_MODE_LEGACY));
            }
        } else {
            holder.titleView.setText(numlessons + "." + " " + Html.fromHtml(subject, Html.FROM_HTML_MODE_LEGACY));
        }


        // A new listener is created on every bind so it carries the position of the item now bound
        // to this recycled holder.
        holder.titleView.setOnClickListener(new ToggleItemClickListener(this, position));

        // Only unlocked lessons show the chevron
        if (!completedFlags.get(position)) {
            holder.chevronView.setVisibility(View.GONE);
            holder.titleView.setTextColor(Color.parseColor("#9e9e9e"));

        } else {
            holder.titleView.setTextColor(Color.parseColor("#424242"));
            holder.chevronView.setVisibility(View.VISIBLE);
            holder.chevronView.setOnClickListener(new ToggleClickListener(this, position));
        }

    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }


    /**
     * Looks up the title and chevron views once per inflated row so that binds reuse them.
     */
    public static final class LessonViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView chevronView;

        public LessonViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.text);
            chevronView = view.findViewById(R.id.chevron);
        }

    }

}
