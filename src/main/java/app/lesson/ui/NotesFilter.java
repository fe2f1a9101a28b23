/*
 * Filter behind NotesAdapter's search. It keeps the bookmarks from the adapter's full list whose
 * preview, lesson name or topic name contains the query, ignoring case. It then replaces the
 * adapter's shown list and notifies the adapter. An empty query keeps every bookmark. A null
 * query, or a bookmark with a null preview, lesson name or topic name, throws.
 */
package app.lesson.ui;

import android.widget.Filter;

import app.notes.Bookmark;

import java.util.ArrayList;
import java.util.List;

public final class NotesFilter extends Filter {
    public final NotesAdapter adapter;

    public NotesFilter(NotesAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        ArrayList<Bookmark> filteredLIst = new ArrayList<Bookmark>();

        // Match the lower-cased query against title, chapter and screen text
        constraint = constraint.toString().toLowerCase();
        for (int i = 0; i < adapter.filteredNotes.size(); i++) {
            final Bookmark bookmark = adapter.filteredNotes.get(i);

            String noteDescription = bookmark.topicName;
            String noteTitle = bookmark.notePreview;
            String noteChapter = bookmark.lessonName;

            // Example: the query "FRAC" is lowered to "frac" and matches a bookmark whose preview
            // is "Fractions intro".
            if (noteTitle.toLowerCase().contains(constraint.toString()) ||
                    noteChapter.toLowerCase().contains(constraint.toString())) {
                filteredLIst.add(bookmark);
            } else if (noteDescription.toLowerCase().contains(constraint.toString())) {
                filteredLIst.add(bookmark);
            }
        }

        results.count = filteredLIst.size();
        results.values = filteredLIst;

        filteredLIst.toString();

        return results;
    }

    @Override public void publishResults(CharSequence constraint, FilterResults results) {
        // Only the shown list is replaced; filteredNotes keeps the full list for the next search.
        adapter.notes = (List<Bookmark>) results.values;
        adapter.notifyDataSetChanged();
    }
}
