/*
 * Shows revision entries as HTML-formatted text rows and supplies the first letter of each for a
 * fast-scroll bubble. Each bound row gets its own click listener, which forwards the row's
 * position to the item-click callback given at construction.
 */
package app.lesson.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Revision;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

import html.HtmlFormatter;

public final class RevisionAdapter2 extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {
    public ArrayList<Revision> revisions;
    public Context context;

    public LessonListAdapter4.OnItemClickListener sectionListener;

    /**
     * The list passed as glossaries becomes the revisions list; it is held by reference, not
     * copied.
     */
    public RevisionAdapter2(Context context, ArrayList<Revision> glossaries, LessonListAdapter4.OnItemClickListener sectionListener) {
        this.revisions = glossaries;
        this.context = context;
        this.sectionListener = sectionListener;
    }

    @Override
    public final String getSectionName(int position) {
        // The fast-scroll section label is the author's first character; an empty author throws
        // StringIndexOutOfBoundsException.
        return revisions.get(position).author.substring(0, 1);
    }

    @Override
    public final int getItemCount() {
        return revisions.size();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RevisionViewHolder revisionViewHolder = (RevisionViewHolder) holder;
        // Text passes through HtmlFormatter before Html.fromHtml, in legacy mode, turns it into
        // styled text.
        String str = HtmlFormatter.format(revisions.get(position).author);
        revisionViewHolder.textView.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        // A new listener is made on each bind so that it carries the row's current position.
        revisionViewHolder.textView.setOnClickListener(new RevisionItemClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RevisionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));
    }

    public static final class RevisionViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public RevisionViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain a view with the id text.
            textView = itemView.findViewById(R.id.text);
        }
    }
}
