/*
 * Shows a subject's lessons as a list and opens LessonGlossaryTerms for the tapped one, passing
 * its lesson id and the subject id. onViewCreated takes the subject id from the host activity's
 * intent. It loads the lessons either through a preference-stored id query or by subject,
 * depending on the domain check. It then copies the names and ids into two parallel lists for
 * LessonListAdapter4. The options menu adds a SearchView bound to the host activity's searchable
 * configuration, and its queries go to GlossarySearchListener.
 */
package app.lessons2;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.LessonGlossaryTerms;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;

import app.database.GlossaryDbManager;
import app.lesson.ui.LessonListAdapter4;

import java.util.ArrayList;

/**
 * Lists the lessons of a subject; tapping a lesson opens its glossary terms.
 */
public class GlossaryListFragment2 extends Fragment implements LessonListAdapter4.OnItemClickListener {

    public static final int DEFAULT_VALUE = 0;
    public ArrayList<Lesson> lessons;
    /**
     * Stays 2 unless the host intent carries extras; then it becomes the SUBJECT_ID extra, or 0
     * when those extras lack that key.
     */
    public int     subjectId = 2;
	public ArrayList<String> lessonNames;
    /**
     * Kept in the same order as lessonNames, so one adapter position names the same lesson in both
     * lists.
     */
    public ArrayList<Integer> lessonIds;

    public GlossaryListFragment2() {

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
        Intent i = new Intent(getActivity(), LessonGlossaryTerms.class);
        // position comes from the adapter, which was given lessonIds in this same order.
        i.putExtra("lessonId", lessonIds.get(position));
        i.putExtra("SUBJECT_ID", subjectId);
        startActivity(i);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_glossary, menu);
        MenuItem item = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;
        // Without the menu item or its action view, no search is wired up and the menu still
        // shows.
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new GlossarySearchListener());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_specific_grossarylist, container, false);
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        GlossaryDbManager g = new GlossaryDbManager(getActivity());
        return root;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView rv = view.findViewById(R.id.recycler);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            this.subjectId = bundle.getInt("SUBJECT_ID");
        }
        Prefs prefs = Prefs.getInstance(getContext());
        // searchQuery is used only when UiHelper.isAppDomain passes for "Indonesia".
        String searchQuery = subjectId == 2 ? prefs.getGradeLessonIdsScience() : prefs.getGradeLessonIdsMaths();
        if(androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")) {
            lessons = LessonHomeItem.loadLessonsBySearch(getContext(), this.subjectId, searchQuery);
        } else {
            lessons = LessonHomeItem.loadLessons(this.subjectId, getContext());
        }

        lessonNames = new ArrayList<>();
        lessonIds = new ArrayList<>();
        // Two passes over the same list keep names and ids at matching positions; an empty lesson
        // list gives an empty adapter.
        for(Lesson l: lessons) {
            lessonNames.add(l.name);
        }
        for(Lesson l: lessons) {
            lessonIds.add(l.lessonId);
        }

        LessonListAdapter4 gtla = new LessonListAdapter4(getContext(), lessonNames, lessonIds, this);
        rv.setAdapter(gtla);

    }


}
