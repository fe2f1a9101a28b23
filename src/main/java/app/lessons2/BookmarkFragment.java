/*
 * Shows one subject's lessons in a RecyclerView through a BookmarkLessonAdapter and connects the
 * action-bar search view to BookmarkSearchListener. onCreateView reads the subject, picks the
 * lesson source by app domain and fills three parallel lists before it creates the adapter. The
 * adapter is kept in a static field that the search listener reads. onPause and onResume share the
 * paused flag, so the list is redrawn only when the fragment comes back from a pause.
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

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.UiHelper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.ui.BookmarkLessonAdapter;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.libraries.lisviewIndexer.QuickScroll;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

public final class BookmarkFragment extends Fragment {

    /**
     * Lessons in load order; titles and ids hold each lesson's title and id at the same index.
     */
    public ArrayList<Lesson> lessons;
    public ArrayList ids;
    public ArrayList titles;
    public RecyclerView recyclerView;

    /**
     * Static so BookmarkSearchListener can reach it; each onCreateView replaces it, so it points
     * at the adapter of the most recently created view.
     */
    public static BookmarkLessonAdapter adapter;

    public int subjectId = 2; // Default Science
    /**
     * 1 between onPause and the next onResume, otherwise 0.
     */
    public int paused = 0;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_glossary, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) this.getActivity()
                .getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView
                    .setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new BookmarkSearchListener());
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        final ViewGroup view = (ViewGroup) inflater.inflate(
                R.layout.fragment_bookmark, container, false);

        // Without arguments the subject stays 2; with a bundle that lacks the key, Bundle.getInt
        // yields 0.
        if (this.getArguments() != null) {
            subjectId = this.getArguments().getInt("SUBJECT_ID");
        }
        Context context = this.getActivity().getApplicationContext();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setLayoutManager(mLayoutManager);

        QuickScroll quickScroll = (QuickScroll) view.findViewById(R.id.quickscroll);
        quickScroll.setVisibility(View.GONE);
        Prefs prefs = Prefs.getInstance(getContext());
        // Only subject 2 uses the science id list; any other value, such as 0, uses the maths
        // list.
        String lessonListIds = (subjectId == 2) ? prefs.getGradeLessonIdsScience() : prefs.getGradeLessonIdsMaths();
        // In the Indonesia domain lessons come from a search over that id list; elsewhere they
        // load by subject alone.
        if(UiHelper.isAppDomain(prefs, "Indonesia")){
            lessons = LessonHomeItem.loadLessonsBySearch(getContext(), subjectId, lessonListIds);
        }else{
            lessons = LessonHomeItem.loadLessons(subjectId, getContext());
        }
        titles = new ArrayList();
        for (Lesson lesson: lessons) {
            titles.add(lesson.title);
        }
        ids = new ArrayList();
        for (Lesson lesson: lessons) {
            ids.add(lesson.id);
        }
        adapter = new BookmarkLessonAdapter(this.getActivity(), lessons, subjectId);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after creation paused is still 0, so only a return from onPause
        // redraws the list.
        if (paused == 1) {
            adapter.notifyDataSetChanged();
        }
        paused = 0;
    }
}
