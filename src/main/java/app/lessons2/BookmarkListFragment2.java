/*
 * Shows the bookmarked notes of one subject in a ListView. onCreateView reads the subject id from
 * the arguments, fills the list through loadBookmarks and wraps it in a NotesAdapter. onResume
 * repeats the load and builds a new adapter each time, so the list picks up notes changed while
 * the fragment was away. The adapter lives in a static field, so every instance writes to the same
 * slot.
 */
package app.lessons2;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import app.lesson.ui.NotesAdapter;
import app.database.DatabaseManager;
import app.db.BookmarkNoteDao;
import app.notes.Bookmark;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.libraries.lisviewIndexer.QuickScroll;

import java.util.ArrayList;

public final class BookmarkListFragment2 extends androidx.fragment.app.c0_2 {
    public ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
    /**
     * Static, so it holds the adapter of whichever instance last ran onCreateView or onResume.
     */
    public static NotesAdapter adapter;
    public ListView listView;
    public int subjectId;

    /**
     * Clears the current list, then replaces the field with the list returned by the DAO. If
     * opening the database or the query throws, the exception is swallowed and bookmarks is left
     * as the cleared, empty list.
     */
    public final void loadBookmarks() {
        DatabaseManager db = null;
        try {

            bookmarks.clear();
            db = new DatabaseManager(getActivity());
            db.open();
            BookmarkNoteDao bookmarkNoteDao = new BookmarkNoteDao(db.database);
            getActivity().getPackageName();
            bookmarks = bookmarkNoteDao.getNotesBySubject(getActivity(), subjectId);
        } catch (Exception ex) {
            ex.toString();
        } finally {
            // The null check covers a DatabaseManager constructor that threw. The close runs on
            // success and on a swallowed failure alike.
            if (db != null)
                db.close();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_bookamrklist, container, false);
        Bundle b = getArguments();
        if (b != null) {
            // Without arguments subjectId keeps its default of 0.
            subjectId = b.getInt("SUBJECT_ID");
        }
        listView = (ListView) view.findViewById(android.R.id.list);
        // Must run before the adapter is built, because the adapter is handed whatever list object
        // bookmarks refers to at that moment.
        loadBookmarks();
        adapter = new NotesAdapter(getActivity(), bookmarks);
        listView.setAdapter(adapter);

        QuickScroll scroll = (QuickScroll) view.findViewById(R.id.quickscroll);
        scroll.setVisibility(View.GONE);
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();
        loadBookmarks();
        // A new adapter is required because loadBookmarks points bookmarks at a new list, and the
        // old adapter still holds the previous reference.
        adapter = new NotesAdapter(getActivity(), bookmarks);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_glossary, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Connects the search action view to the activity's searchable configuration; typed
        // queries go to BookmarkSearchListener.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity()
                    .getComponentName()));
            searchView.setOnQueryTextListener(new BookmarkSearchListener());
        }
    }
}
