/*
 * List adapter for bookmark rows, with a text filter. It keeps two lists that start as the same
 * list: allItems is what the filter searches, and items is what getCount, getItem and getView
 * show. Publishing a filter result replaces items and redraws. Each drawn row first refreshes its
 * topic name from the lesson's topics. It then picks an icon from colorIndex and writes the
 * screen, topic and lesson labels. Finally it wires the delete and jump buttons to listeners that
 * receive this adapter and the row's bookmark.
 */
package app.lesson.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;

import app.bookmark.BookmarkItem;
import app.helpers.ViewHelper;
import app.listeners.MultiActionClickListener2;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkAdapter extends BaseAdapter implements Filterable {
    public Activity activity;
    /**
     * The filter always reads this list, so each new query starts from the full set and not from
     * the previous result.
     */
    public List<BookmarkItem> allItems;
    /**
     * The rows shown now. getCount reports zero for a null list, but getItem and getView assume it
     * is set.
     */
    public List<BookmarkItem> items;
    public LayoutInflater inflater;

    public BookmarkAdapter(Activity activity2, ArrayList<BookmarkItem> list) {
        this.activity = activity2;
        this.items = list;
        this.allItems = list;
    }

    @Override
    public final int getCount() {
        List<BookmarkItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position in the current, possibly filtered, list, so the same bookmark can
        // get a different id after filtering.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        BookmarkItem bookmarkItem = this.items.get(i);
        // Topics are reloaded for every row drawn. The loop writes into the bookmark itself, so
        // the refreshed name is also what later filtering searches. If no topic id matches, the
        // stored name stays; if several match, the last one wins.
        ArrayList loadTopics = LessonHomeItem.loadTopics(bookmarkItem.lessonId, this.activity);
        // Refresh the stored topic name from the lesson's current topics
        for (int index = 0; index < loadTopics.size(); index++) {
            if (((Topic) loadTopics.get(index)).id == bookmarkItem.topicId) {
                bookmarkItem.topicName = ((Topic) loadTopics.get(index)).title;
            }
        }
        // The inflater is looked up once, on first use, and cached in the field.
        if (this.inflater == null) {
            this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        }
        // Only a null view is inflated; a recycled row is reused and its texts and listeners are
        // overwritten below.
        if (view == null) {
            view = this.inflater.inflate(R.layout.bookmark_list_row, null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.bookmarkHeaderImage);
        // Values 1 to 6 each select their own drawable. Any other value sets no image, so the view
        // keeps whatever icon it already showed, including one left on a recycled row.
        int iconType = bookmarkItem.colorIndex;
        if (iconType == 6) {
            imageView.setImageResource(R.drawable.bookmark_icon_6);
        } else if (iconType == 5) {
            imageView.setImageResource(R.drawable.bookmark_icon_5);
        } else if (iconType == 4) {
            imageView.setImageResource(R.drawable.bookmark_icon_4);
        } else if (iconType == 3) {
            imageView.setImageResource(R.drawable.bookmark_icon_3);
        } else if (iconType == 2) {
            imageView.setImageResource(R.drawable.bookmark_icon_2);
        } else if (iconType == 1) {
            imageView.setImageResource(R.drawable.bookmark_icon_1);
        }
        ((TextView) view.findViewById(R.id.screenNumber)).setText(this.activity.getString(R.string.screen) + ViewHelper.newBuilder(" ").append(bookmarkItem.lastVisited).toString());
        ((TextView) view.findViewById(R.id.topicName)).setText(this.activity.getString(R.string.topic) + ViewHelper.newBuilder(" ").append(bookmarkItem.topicNumber).append(" ").append(bookmarkItem.topicName).toString());
        // In the Indonesia domain, the lesson label takes its number from getDomainLessonNumber
        // for the lesson id. In every other domain it uses the bookmark's stored lessonNum. Both
        // branches join the lesson string, the number, a space and the lesson name.
        if (Prefs.getInstance(this.activity.getBaseContext()).getAppDomain().equals("Indonesia")) {
            TextView textView = (TextView) view.findViewById(R.id.lessonName);
            StringBuilder builder = new StringBuilder();
            builder.append(this.activity.getString(R.string.lesson));
            builder.append(ViewHelper.newBuilder(" ").append(Prefs.getInstance(this.activity.getBaseContext()).getDomainLessonNumber(bookmarkItem.lessonId)).toString());
            builder.append(" ");
            builder.append(bookmarkItem.lessonName);
            textView.setText(builder.toString());
        } else {
            TextView textView = (TextView) view.findViewById(R.id.lessonName);
            StringBuilder builder = new StringBuilder();
            builder.append(this.activity.getString(R.string.lesson));
            builder.append(ViewHelper.newBuilder(" ").append(bookmarkItem.lessonNum).toString());
            builder.append(" ");
            builder.append(bookmarkItem.lessonName);
            textView.setText(builder.toString());
        }
        // Both listeners get this adapter and the bookmark, so delete and jump act on the same
        // item the row shows.
        view.findViewById(R.id.deleteBtn).setOnClickListener(new MultiActionClickListener2(2, this, bookmarkItem));
        ((LinearLayout) view.findViewById(R.id.jumpBtn)).setOnClickListener(new LessonOpenListener(this, bookmarkItem));
        return view;
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            // Android runs performFiltering on a worker thread and publishResults on the UI
            // thread, so the search over allItems happens off the main thread.
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList arrayList = new ArrayList();
                // Matching is a case-insensitive substring test on the topic or lesson name, using
                // default-locale lowercasing. For example, "cell" matches the topic "The Cell" and
                // the lesson "Cell Division". An empty query matches every item, so clearing the
                // search restores the full list. A null query, topic name or lesson name throws
                // NullPointerException here.
                String lowerCase = charSequence.toString().toLowerCase();
                for (int index = 0; index < BookmarkAdapter.this.allItems.size(); index++) {
                    BookmarkItem bookmarkItem = BookmarkAdapter.this.allItems.get(index);
                    String topicName = bookmarkItem.topicName;
                    String lessonName = bookmarkItem.lessonName;
                    if (topicName.toLowerCase().contains(lowerCase.toString()) || lessonName.toLowerCase().contains(lowerCase.toString())) {
                        arrayList.add(bookmarkItem);
                    }
                }
                filterResults.count = arrayList.size();
                filterResults.values = arrayList;
                arrayList.toString();
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only the shown list is swapped; allItems is untouched, so later queries still
                // search every bookmark.
                BookmarkAdapter.this.items = (List) filterResults.values;
                BookmarkAdapter.this.notifyDataSetChanged();
            }
        };
    }
}
