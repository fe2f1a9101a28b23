/*
 * Shows glossary terms in a fast-scroll RecyclerView, one text row per item, with each term's
 * first character as the fast scroller's section label. Each bind formats the term through
 * HtmlFormatter, renders it as legacy-mode HTML, and attaches a fresh ItemClickListener that
 * reports the row position to the supplied listener.
 */
package app.lesson.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import html.HtmlFormatter;
import model.GlossaryItem;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

public final class LetterSectionAdapter extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {
    public ArrayList<GlossaryItem> items;
    public Context context;

    /**
     * Read by ItemClickListener each time a row is tapped.
     */
    public LessonListAdapter4.OnItemClickListener clickListener;

    public LetterSectionAdapter(Context context, ArrayList<GlossaryItem> items, LessonListAdapter4.OnItemClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // Requires a non-empty term; for "Atom" the label is "A", and the letter's case is kept as
        // stored.
        return items.get(position).term.substring(0, 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.item, parent, false));
    }

    @Override
    @SuppressLint(value = { "DefaultLocale" })
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        TitleViewHolder holder = (TitleViewHolder)holder2;
        String value = HtmlFormatter.format(items.get(position).term);
        holder.titleText.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
        // A new listener on each bind captures the current position, so a recycled row reports its
        // new position rather than an old one.
        holder.titleText.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text);
        }
    }
}
