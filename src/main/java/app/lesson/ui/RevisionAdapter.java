/*
 * List adapter that shows each revision's author as an HTML-rendered TextView and filters the list
 * by author. allRevisions is the source the filter searches, and revisions is the list shown.
 * Publishing a filter result swaps revisions and redraws. Text size follows the screen size class,
 * and each view is tagged with its revision.
 */
package app.lesson.ui;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bradenor.dalbetro.db.bean.Revision;

import html.HtmlFormatter;

import java.util.ArrayList;
import java.util.List;

public final class RevisionAdapter extends BaseAdapter implements Filterable {
    public List<Revision> revisions;
    public List<Revision> allRevisions;

    public RevisionAdapter(ArrayList<Revision> list) {
        this.revisions = list;
        this.allRevisions = list;
    }

    @Override
    public final int getCount() {
        // There is no null check, so revisions must be set before the list asks for its count.
        return this.revisions.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.revisions.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        String text = HtmlFormatter.format(this.revisions.get(i).author);
        // A recycled view is cast back to TextView, so every view handed back must be one this
        // adapter created. Padding is set only on creation and kept when the view is reused.
        if (view != null) {
            textView = TextView.class.cast(view);
        } else {
            textView = new TextView(viewGroup.getContext());
            textView.setPadding(10, 10, 10, 10);
        }
        textView.setText(Html.fromHtml(text));
        // The mask 15 keeps the screen-size bits of screenLayout. Large gives 18, normal 16 and
        // small 14; extra-large or undefined sizes keep the default of 18.
        int screenSize = viewGroup.getContext().getResources().getConfiguration().screenLayout & 15;
        int textSize = 18;
        if (screenSize != 3) {
            if (screenSize == 2) {
                textSize = 16;
            } else if (screenSize == 1) {
                textSize = 14;
            }
        }
        textView.setTextSize((float) textSize);
        // The tag carries the Revision object, so code holding only the view can recover the item
        // behind it.
        textView.setTag(this.revisions.get(i));
        return textView;
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList arrayList = new ArrayList();
                // The match is a case-insensitive substring test on the author. For example,
                // "team" matches "Science Team". An empty query keeps every revision.
                String lowerCase = charSequence.toString().toLowerCase();
                for (int i = 0; i < RevisionAdapter.this.allRevisions.size(); i++) {
                    Revision revision = RevisionAdapter.this.allRevisions.get(i);
                    if (revision.author.toLowerCase().contains(lowerCase.toString())) {
                        arrayList.add(revision);
                    }
                }
                filterResults.count = arrayList.size();
                filterResults.values = arrayList;
                arrayList.toString();
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the UI thread, and only the shown list is replaced; allRevisions
                // stays whole for the next query.
                RevisionAdapter.this.revisions = (List) filterResults.values;
                RevisionAdapter.this.notifyDataSetChanged();
            }
        };
    }
}
