/*
 * Lists one subject's lessons in a RecyclerView through LessonListAdapter3, with this fragment
 * passed as the adapter's click callback, and wires the search menu item to LessonSearchListener.
 * onCreateView reads SUBJECT_ID, picks the lesson ids by subject and the lesson source by app
 * domain. It then fills titles and ids in the same order as lessons before it sets the adapter.
 */
package app.lessons2;

import android.app.SearchManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.UiHelper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.ui.LessonListAdapter3;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;

import dalbetro.lessons.RevisionLoader;

import java.util.ArrayList;

public final class LessonGlossaryFragment extends Fragment implements LessonListAdapter3.LessonClickCallback {
    public static final int NO_SUBJECT = 0;
    public ArrayList<Lesson> lessons;
    /**
     * Stays 0 when no arguments arrive; 0 is not 2, so the maths lesson ids are then used.
     */
    public int subjectId = 0;
    public ArrayList ids;
    public ArrayList titles;

    public LessonGlossaryFragment() {
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_main_glossary, menu);
        MenuItem findItem = menu.findItem(R.id.action_search);
        // "search" is the value of Context.SEARCH_SERVICE.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService("search");
        SearchView searchView = findItem != null ? (SearchView) findItem.getActionView() : null;
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new LessonSearchListener());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_notes_lessons_specific, container, false);
        RevisionLoader loader = new RevisionLoader(getActivity());
        loader.getRevisions();

        ListView listView = view.findViewById(android.R.id.list);

        Bundle args = getArguments();
        if (args != null) {
            subjectId = args.getInt("SUBJECT_ID");
        }

        Prefs prefs = Prefs.getInstance(getContext());
        // For example, SUBJECT_ID 2 gives the science id list, while 1 or 0 gives the maths list.
        String lessonListIds = (subjectId == 2)
                ? prefs.getGradeLessonIdsScience()
                : prefs.getGradeLessonIdsMaths();

        // Indonesia loads lessons from the lesson id list
        if (UiHelper.isAppDomain(prefs, "Indonesia")) {
            // The id list only matters here; loadLessons selects by subject alone.
            lessons = LessonHomeItem.loadLessonsBySearch(getContext(), subjectId, lessonListIds);
        } else {
            lessons = LessonHomeItem.loadLessons(subjectId, getContext());
        }

        // Collect titles and ids
        titles = new ArrayList();
        for (Lesson lesson : lessons) {
            titles.add(lesson.title);
        }

        // titles and ids run parallel to lessons: index i holds lesson i's title and id.
        ids = new ArrayList();
        for (Lesson lesson : lessons) {
            ids.add(lesson.id);
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The fragment itself serves as the adapter's LessonClickCallback.
        recyclerView.setAdapter(new LessonListAdapter3(getContext(), lessons, this));

        return view;
    }
}
