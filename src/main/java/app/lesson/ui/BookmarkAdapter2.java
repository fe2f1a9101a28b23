/*
 * Shows bookmark rows in a RecyclerView and narrows them with a text filter. items is the list
 * being displayed and filteredItems keeps the full list the filter searches; both start as the
 * same list from the constructor, and publishResults swaps only items. Each bind looks up the
 * topic title for the bookmark's lesson, picks a header icon by colorIndex, labels screen, topic
 * and lesson, and attaches delete and jump listeners.
 */
package app.lesson.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;

import app.bookmark.BookmarkItem;
import app.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkAdapter2 extends RecyclerView.Adapter  implements Filterable {

    /**
     * items backs getItemCount and binding; filteredItems is never reassigned after construction,
     * so every filter pass starts from the complete list.
     */
    public Activity activity;
    public List<BookmarkItem> items;
    public List<BookmarkItem> filteredItems;

    /**
     * Looks up the row's views once, at creation, so binding only fills them.
     */
    public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView screenNumberView;
        public ImageView headerImage;
        public TextView topicNameView;
        public TextView lessonNameView;
        public LinearLayout deleteButton;
        public LinearLayout jumpButton;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            screenNumberView = itemView.findViewById(R.id.screenNumber);
            headerImage = itemView.findViewById(R.id.bookmarkHeaderImage);
            topicNameView = itemView.findViewById(R.id.topicName);
            lessonNameView = itemView.findViewById(R.id.lessonName);
            deleteButton = itemView.findViewById(R.id.deleteBtn);
            jumpButton = itemView.findViewById(R.id.jumpBtn);
        }
    }

    public BookmarkAdapter2(FragmentActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.items = arrayList;
        this.filteredItems = this.items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BookmarkViewHolder holder_ = (BookmarkViewHolder) holder;
        final BookmarkItem item = this.items.get(position);

        try {
            // The jump button shows only for a non-null, non-empty node (the path it opens).
            if (item.node == null) {
                holder_.jumpButton.setVisibility(View.GONE);
            } else {
                if (item.node.length() > 0) {
                    holder_.jumpButton.setVisibility(View.VISIBLE);
                } else {
                    holder_.jumpButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Topics are loaded on every bind; the match writes topicName back onto the item, which is
        // what the filter later searches, and when several topics share the id the last one wins.
        // With no match, topicName keeps its earlier value.
        ArrayList<Topic> topicsOfLesson = LessonHomeItem.loadTopics(item.lessonId, activity);

        for (int i = 0; i < topicsOfLesson.size(); i++) {
            if (topicsOfLesson.get(i).id == item.topicId) {
                item.topicName = topicsOfLesson.get(i).title;
            }
        }

        // Only colorIndex 1 to 6 sets an image; other values leave whatever the recycled holder
        // showed before.
        switch (item.colorIndex) {
            case 1: holder_.headerImage.setImageResource(R.drawable.bookmark_icon_1); break;
            case 2: holder_.headerImage.setImageResource(R.drawable.bookmark_icon_2); break;
            case 3: holder_.headerImage.setImageResource(R.drawable.bookmark_icon_3); break;
            case 4: holder_.headerImage.setImageResource(R.drawable.bookmark_icon_4); break;
            case 5: holder_.headerImage.setImageResource(R.drawable.bookmark_icon_5); break;
            case 6: holder_.headerImage.setImageResource(R.drawable.bookmark_icon_6); break;
            default: break;
        }

        // Each label is a localized prefix followed by text built from a space and the item's
        // values.
        holder_.screenNumberView.setText(this.activity.getString(R.string.screen)
                .concat(ViewHelper.newBuilder(" ").append(item.lastVisited).toString()));
        holder_.topicNameView.setText(this.activity.getString(R.string.topic)
                .concat(ViewHelper.newBuilder(" ")
                .append(item.topicNumber).append(" ").append(item.topicName).toString()));

        Prefs prefs = Prefs.getInstance(this.activity.getBaseContext());

        // For the Indonesia app domain the lesson label uses the domain lesson number looked up by
        // lessonId instead of the localized lesson prefix and lessonNum.
        if (prefs.getAppDomain().equals("Indonesia")) {
            TextView textView = holder_.lessonNameView;
            Prefs prefs2 = Prefs.getInstance(this.activity.getBaseContext());
            int i2 = item.lessonId;

            textView.setText(prefs2.getDomainLessonNumber(i2) + " " + item.lessonName);
        } else {
            holder_.lessonNameView.setText(this.activity.getString(R.string.lesson)
                    .concat(ViewHelper.newBuilder(" ")
                    .append(item.lessonNum).append(" ").append(item.lessonName).toString()));
        }

        // New listeners are set on every bind, replacing the ones from the holder's previous item,
        // so clicks act on the item now shown.
        holder_.deleteButton.setOnClickListener(new ActionClickListener2(this, item, 0));
        holder_.jumpButton.setOnClickListener(new TopicOpenListener(this, item, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(
                androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.bookmark_list_row, parent, false));
    }

    @Override
    public final Filter getFilter() {
        return new BookmarkFilter(this);
    }

    /**
     * Filters against adapter.filteredItems and publishes into adapter.items; Filter runs
     * performFiltering off the main thread and publishResults on it.
     */
    public static final class BookmarkFilter extends Filter {
        private final BookmarkAdapter2 adapter;

        public BookmarkFilter(BookmarkAdapter2 adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            ArrayList filteredArrayList = new ArrayList();
            // Matching is a case-insensitive substring test on topic name or lesson name; an empty
            // query matches every item and restores the full list. For example, the query mo keeps
            // a bookmark whose lesson is Motion.
            String string = charSequence.toString().toLowerCase();
            int i = 0;
            for (int i2 = 0; i2 < this.adapter.filteredItems.size(); i2++) {
                BookmarkItem item = this.adapter.filteredItems.get(i2);
                String name = item.topicName;
                String lesson = item.lessonName;
                if (name.toLowerCase().contains(string.toString())
                        || lesson.toLowerCase().contains(string.toString())) {
                    filteredArrayList.add(item);
                }
            }
            i = filteredArrayList.size();
            filterResults.count = i;
            filterResults.values = filteredArrayList;
            string = filteredArrayList.toString();
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replacing items and calling notifyDataSetChanged redraws the whole list;
            // filteredItems is untouched, so the next query again searches all bookmarks.
            this.adapter.items = (List) filterResults.values;
            this.adapter.notifyDataSetChanged();
        }
    }

}
