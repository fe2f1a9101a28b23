/*
 * Serves an AdapterView with glossary terms and narrows them by a case-insensitive substring
 * match. allItems keeps the full list given to the constructor, while getCount, getItem and
 * getView read displayedItems. The filter builds a new list from allItems, and publishResults
 * swaps it into displayedItems and notifies observers.
 */
package app.lesson.ui;

import android.content.res.Configuration;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import html.HtmlFormatter;
import model.GlossaryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Searchable list of glossary items, filtered by term
 public final class SearchableLessonAdapter extends BaseAdapter implements Filterable {
    public List<GlossaryItem> displayedItems;

    public List<GlossaryItem> allItems;
    public SearchableLessonAdapter(ArrayList<GlossaryItem> items) {
        displayedItems = items;
        displayedItems.size();
        for (int i = 0; i<displayedItems.size(); ++i) {
            Objects.toString(items.get(i));
        }

        // Both fields first point at the same list; filtering replaces only displayedItems, so
        // every new query still searches all items.
        allItems = displayedItems;
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<GlossaryItem> filteredArrayData = new ArrayList<>();
                // An empty query is contained in every term, so it restores the full list.
                CharSequence query = constraint.toString().toLowerCase();

                for (int i = 0; i < allItems.size(); ++i) {
                    GlossaryItem ld = allItems.get(i);
                    if (ld.term.toLowerCase().contains(query.toString())) {
                        filteredArrayData.add(ld);
                    }
                }
                results.count = filteredArrayData.size();
                results.values = filteredArrayData;
                filteredArrayData.toString();

                return results;
            }
            @Override public void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the UI thread after performFiltering runs on a worker
                // thread, so views are touched only on the UI thread.
                displayedItems = (List<GlossaryItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return displayedItems.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so they change after each filter.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GlossaryItem text = displayedItems.get(position);

        String value = HtmlFormatter.format(text.term);
        TextView view2;
        // Padding is set only on new views, since recycled ones already have it.
        if (view != null) {
            view2 = TextView.class.cast(view);
        } else {
            view2 = new TextView(parent.getContext());
            view2.setPadding(10, 10, 10, 10);
        }
        view2.setText(Html.fromHtml(value));
        // Example: a normal screen gives 16sp and a small one 14sp; large, xlarge and undefined
        // sizes keep 18sp.
        int dimen = parent.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        int fontSize = 18;
        switch(dimen) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                fontSize = 16;
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                fontSize = 14;
                break;
        }
        view2.setTextSize(fontSize);
        // The tag carries the item so that click handlers can read it from the view.
        view2.setTag(displayedItems.get(position));
        return view2;
    }
}
