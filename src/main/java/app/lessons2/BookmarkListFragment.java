/*
 * Lists the bookmarks saved for one subject, read through BookmarkNoteDao, in a RecyclerView
 * backed by BookmarkAdapter2, with a text view shown in place of the list when there are none.
 * onCreateView reads the SUBJECT_ID argument, loads the bookmarks, toggles the empty view and
 * installs the adapter; onResume then repeats the load and the adapter swap. The adapter is kept
 * in a static field that BookmarkListSearchListener reads, and the search menu item is wired to
 * that listener.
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
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseManager;
import app.db.BookmarkNoteDao;
import app.bookmark.BookmarkItem;
import app.lesson.ui.BookmarkAdapter2;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.libraries.lisviewIndexer.QuickScroll;

import java.util.ArrayList;

public final class BookmarkListFragment extends Fragment {

    /**
     * Starts empty so size checks work before the first load; loadBookmarks replaces the reference
     * with the DAO's list.
     */
    public ArrayList<BookmarkItem> bookmarks = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyView;

    /**
     * Static for BookmarkListSearchListener; replaced on each view creation and on each resume.
     */
    public static BookmarkAdapter2 adapter;

    public int subjectId = 2; // Default Science

    /**
     * Required empty public constructor
     */
    public BookmarkListFragment() {
    }

    // Load details from database
    public void loadBookmarks() {
        // Cleared first so a failed load leaves an empty list rather than stale rows; on success
        // the field is replaced by the DAO result.
        bookmarks.clear();
        // Declared outside the try so finally can close it; it stays null, and nothing is closed,
        // if the constructor throws.
        DatabaseManager dbm = null;
        try {
            dbm = new DatabaseManager(getActivity());
            dbm.open();
            BookmarkNoteDao bookmarkNoteDao = new BookmarkNoteDao(dbm.database);
            bookmarks = bookmarkNoteDao.getBookmarksBySubject(subjectId);

        } catch (Exception ex) {
            // Any failure, including one from open or from the query, is printed and swallowed, so
            // callers just see an empty list.
            ex.printStackTrace();
            ex.toString();
        } finally {
            if (dbm != null) {
                dbm.close();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_glossary, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager)this.getActivity()
                .getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity()
                    .getComponentName()));
            searchView.setOnQueryTextListener(new BookmarkListSearchListener());
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        final ViewGroup view = (ViewGroup) inflater.inflate(
                R.layout.fragment_bookmrklist, container, false);

        // With no arguments the subject keeps its default of 2.
        if (this.getArguments() != null) {
            subjectId = this.getArguments().getInt("SUBJECT_ID");
        }
        // The empty-state text view gets the no-bookmark message here; onResume toggles it against
        // the list.
        emptyView = view.findViewById(R.id.empty_list_item);
        emptyView.setText(this.getResources().getString(R.string.no_data_bookmark_lesson_specific));

        Context context = this.getActivity().getApplicationContext();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setLayoutManager(mLayoutManager);

        // Load Data
        this.loadBookmarks();
        // Exactly one of the empty message and the list is visible: the message for zero
        // bookmarks, the list otherwise.
        if (bookmarks.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        adapter = new BookmarkAdapter2(this.getActivity(), bookmarks);
        recyclerView.setAdapter(adapter);
        QuickScroll quickScroll = (QuickScroll) view.findViewById(R.id.quickscroll);
        quickScroll.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the one right after onCreateView, and swaps in a new
        // adapter so the static reference follows the reloaded list. The empty message again
        // takes the list's place when the reloaded list is empty.
        loadBookmarks();
        adapter = new BookmarkAdapter2(getActivity(), bookmarks);
        recyclerView.setAdapter(adapter);
        emptyView.setVisibility(bookmarks.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(bookmarks.size() > 0 ? View.VISIBLE : View.GONE);
    }

}
