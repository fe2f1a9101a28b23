/*
 * List adapter for the notes tab: each row shows one Bookmark's topic and screen, its lesson
 * label, date, preview text and an icon chosen by colorIndex. Tapping the row container opens
 * SingleNoteViewEditActivity for that bookmark's screen. notes holds what is shown and
 * filteredNotes holds the full list; both start as the same list. NotesFilter searches
 * filteredNotes and replaces notes with the matches, so each search starts again from the full
 * list instead of narrowing the last result. Count, items and positions all refer to notes.
 */
package app.lesson.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.notes.Bookmark;
import com.bradenor.dalbetro.activity.SingleNoteViewEditActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class NotesAdapter, this is the Adapter class for the Notes tab.
 */

public final class NotesAdapter extends BaseAdapter implements Filterable {

    /** The inflater. */
    public LayoutInflater inflater;

    /** The activity. */
    public Activity activity;

    /** The shown notes and the full list they are filtered from. */
    public List<Bookmark> notes, filteredNotes;

    /**
     * Instantiates a new notes adapter.
     *
     * @param activity the activity
     * @param notes    the notes
     */

    public NotesAdapter(Activity activity, ArrayList<Bookmark> notes) {
        // Both fields point to the same list object until a filter publishes a new list into
        // notes.
        this.activity = activity;
        this.notes = notes;
        this.filteredNotes = notes;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override public int getCount() {
        // A null list counts as empty, giving zero rows.
        return notes != null ? notes.size() : 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override public Object getItem(int position) {
        // Positions index the shown list, which after a search is the filtered list and not
        // filteredNotes.
        return notes.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override public long getItemId(int position) {
        // The id is just the position, so it names a different bookmark after the list is
        // filtered.
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        final Bookmark bookmark = notes.get(position);

        // The inflater is fetched on the first getView call and reused after that.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Recycled rows are reused as they are, so every view below is reset for the current
        // bookmark.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notes_list_row, null);
        }

        // item_con
        LinearLayout elemInflatedContainer = (LinearLayout) convertView
                .findViewById(R.id.item_con);

        TextView noteName = (TextView) convertView.findViewById(R.id.NoteName);

        TextView s_NTopic = (TextView) convertView.findViewById(R.id.screen_n_topic);
        String s_NTopic_prog;
        // Course type 7 shows the stored screen number as is. Other courses store it zero-based,
        // so lastVisited 0 shows as "Screen 1".
        if (MSConstants.GRADE_NUMBER == 7) {
            // Newlines in the topic name become spaces to keep the label on one line; topic
            // "Ratios\nPart 2" with lastVisited 3 shows "Ratios Part 2 - Screen 3".
            s_NTopic_prog = bookmark.topicName.replace("\n", " ") + " - Screen " + bookmark.lastVisited;
        } else {
            s_NTopic_prog = bookmark.topicName.replace("\n", " ") + " - Screen " + (bookmark.lastVisited + 1);
        }
        s_NTopic.setText(s_NTopic_prog);

        TextView lessonNameNumber = (TextView) convertView
                .findViewById(R.id.lessonNameNumber);
        String lessson_Name_N_No;
        // This domain check is case-sensitive, unlike the equalsIgnoreCase check in
        // LessonListAdapter.
        if (Prefs.getInstance(activity.getBaseContext()).getAppDomain().equals("Indonesia")) {
            lessson_Name_N_No = Prefs.getInstance(activity.getBaseContext()).getDomainLessonNumber(bookmark.lessonId) + " " + bookmark.lessonName;
        } else {
            lessson_Name_N_No = activity.getString(R.string.lesson).concat(" " + bookmark.lessonNumber + " " + bookmark.lessonName);
        }
        lessonNameNumber.setText(lessson_Name_N_No);
        TextView tv_dateTime = (TextView) convertView
                .findViewById(R.id.date_n_time);
        ImageView noteHeaderImage = (ImageView) convertView
                .findViewById(R.id.noteHeaderImage);

        // Only colorIndex values 1 to 6 set an image; any other value leaves the image the reused
        // row already had.
        if (bookmark.colorIndex == 1) {
            noteHeaderImage.setImageResource(R.drawable.notes_icon_1);
        } else if (bookmark.colorIndex == 2) {
            noteHeaderImage.setImageResource(R.drawable.notes_icon_2);
        } else if (bookmark.colorIndex == 3) {
            noteHeaderImage.setImageResource(R.drawable.notes_icon_3);
        } else if (bookmark.colorIndex == 4) {
            noteHeaderImage.setImageResource(R.drawable.notes_icon_4);
        } else if (bookmark.colorIndex == 5) {
            noteHeaderImage.setImageResource(R.drawable.notes_icon_5);
        } else if (bookmark.colorIndex == 6) {
            noteHeaderImage.setImageResource(R.drawable.notes_icon_6);
        }

        tv_dateTime.setText(bookmark.dateTime);

        noteName.setText(bookmark.notePreview);
        // The clickable preview consumes its own taps, so tapping the preview text does not
        // trigger the container's open-note listener.
        noteName.setOnClickListener(new NoOpClickListener());
        // A new listener on each bind holds this row's bookmark, so a recycled row opens the note
        // it currently shows.
        elemInflatedContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(activity, SingleNoteViewEditActivity.class);
                // The note is identified to the opened activity only by its screenId, under the
                // key "ScreenId".
                intent.putExtra("ScreenId", bookmark.screenId);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Filterable#getFilter()
     */
    @Override public Filter getFilter() {
        // Each call returns a new filter, and every such filter works on this adapter's two lists.
        return new NotesFilter(this);
    }
}
