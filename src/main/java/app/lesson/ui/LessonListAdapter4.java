/*
 * Lists lesson titles as clickable rows, each rendered as HTML after HtmlFormatter and prefixed
 * with a number. titles and lessonNumbers are parallel lists indexed by the same position, and
 * titles alone sets the row count. In the Indonesia app domain, the number comes from a preference
 * mapping of the lesson number; otherwise it is the position counted from 1. A click on the label
 * goes to a PositionClickListener built with this adapter and the row position.
 */
package app.lesson.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

import html.HtmlFormatter;

public final class LessonListAdapter4 extends RecyclerView.Adapter {

    public ArrayList<String> titles;
    public ArrayList<Integer> lessonNumbers;
    public Context context;
    public LessonListAdapter4.OnItemClickListener listener;

    /**
     * Callback that receives the position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(final int position);
    }

    public LessonListAdapter4(final Context context, final ArrayList<String> titles,final  ArrayList<Integer> lessonNumbers, final LessonListAdapter4.OnItemClickListener l) {
        this.titles  = titles;
        this.context = context;
        this.listener = l;
        this.lessonNumbers = lessonNumbers;
    }

    public final static class LessonViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public LessonViewHolder(final View v) {
            super(v);
            label = (TextView)v.findViewById(R.id.text);
        }
    }

    @Override
    public final int getItemCount() {
        return titles.size();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LessonViewHolder description = (LessonViewHolder)holder;
        String html = HtmlFormatter.format(titles.get(position));

        // The domain is matched without regard to case; getAppDomain must return non-null text, or
        // the call throws.
        if(Prefs.getInstance(context).getAppDomain().equalsIgnoreCase("Indonesia")){
            // lessonNumbers must hold at least as many entries as titles, because both are read at
            // the same position.
            String str = Prefs.getInstance(context).getDomainLessonNumber(lessonNumbers.get(position));
            if(str != null){
                // Expects text like "Lesson 3", which splits into "" and "3", so index 1 gives the
                // label "3. Title". If the mapping returns null, the label shows the title alone.
                String[] lessonNum  = str.split("Lesson ");
                description.label.setText(lessonNum[1] + ". " + Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            } else {
                description.label.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            }

        } else {
            // For example, position 2 gets the label "3. " followed by the title.
            description.label.setText((position + 1) + ". " + Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        }
        // A new listener is set on every bind, so a recycled holder always reports the position it
        // currently shows.
        description.label.setOnClickListener(new PositionClickListener(this,position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View     view      = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.item, parent, false);
        return new LessonViewHolder(view);
    }
}
