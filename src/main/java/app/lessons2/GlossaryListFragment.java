/*
 * Shows one subject's glossary terms in a fast-scroll RecyclerView through a LetterSectionAdapter
 * and opens GlossaryOpen for the tapped term. onCreateView loads the terms from GlossaryRepository
 * into two static lists. onViewCreated runs after it and builds the adapter from one of them. The
 * repository, adapter and lists are static so GlossarySearchListener and onItemClick can reach
 * them, which means every instance shares and overwrites the same state.
 */
package app.lessons2;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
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

import model.GlossaryItem;
import app.lesson.ui.LessonListAdapter4;
import app.lesson.ui.LetterSectionAdapter;

import com.bradenor.dalbetro.activity.GlossaryOpen;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import glossary.GlossaryRepository;
import dao.GlossaryDao;

import java.util.ArrayList;

public final class GlossaryListFragment extends Fragment implements LessonListAdapter4.OnItemClickListener {

    public static LetterSectionAdapter adapter;
    public static GlossaryRepository repository;

    public int subjectId = 2; // Default Science

    /**
     * Filled by two separate repository calls with the same arguments; glossaryItems feeds the
     * adapter, and click positions index into it.
     */
    public static ArrayList<GlossaryItem> allItems = new ArrayList<GlossaryItem>();
    public static ArrayList<GlossaryItem> glossaryItems;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * On Create Options menu
     *
     * @param menu     - Menu
     * @param inflater - Menu Inflater
     */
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
            searchView.setOnQueryTextListener(new GlossarySearchListener());
        }

    }

    /**
     * On Create View
     *
     * @param inflater           - Inflater
     * @param container          - Container
     * @param savedInstanceState - saved Instance state
     * @return - View
     */
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        final ViewGroup view = (ViewGroup)
                inflater.inflate(R.layout.fragment_grossarylist, container, false);
        // Lets onCreateOptionsMenu run for this fragment, which installs the search view and its
        // listener.
        setHasOptionsMenu(true);

        if (this.getArguments() != null) {
            subjectId = this.getArguments().getInt("SUBJECT_ID");
        }
        repository = new GlossaryRepository(getActivity());
        // Subject 2 takes the science lesson ids; any other subject takes the maths ids.
        String lessonIds = ((subjectId == 2) ? Prefs.getInstance(getActivity()).getGradeLessonIdsScience()
                : Prefs.getInstance(getActivity()).getGradeLessonIdsMaths());

        // The domain check ignores case; in the Indonesia domain the terms are limited to the
        // chosen lesson ids, and elsewhere getAllItems is used without them.
        if(Prefs.getInstance(getActivity()).getAppDomain().equalsIgnoreCase("Indonesia")){
            glossaryItems = repository.getItems(lessonIds);
            allItems = repository.getItems(lessonIds);
        }else{
            glossaryItems = repository.getAllItems();
            allItems = repository.getAllItems();
        }
        return view;
    }

    /**
     * On View Created
     *
     * @param view               - view
     * @param savedInstanceState - Saved Instance State
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        FastScrollRecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The adapter is built only here, from glossaryItems, and is stored in the static field as
        // it is set on the view.
        recyclerView.setAdapter(adapter = new LetterSectionAdapter(this.getContext(), glossaryItems, this));
    }
    /**
     * On Item Click
     */

    @Override
    public void onItemClick(int position) {
        // position is taken as an index into glossaryItems, so it must line up with the list the
        // adapter was built from.
        GlossaryItem item = glossaryItems.get(position);
        String headerName = item.title;


        Intent intent = new Intent(getActivity(), GlossaryOpen.class);
        // Look up the lesson the glossary title belongs to; stays 0 when the query fails
        int lessonId = 0;
        // The repository's manager is opened just for this lookup and is closed in finally whether
        // or not the query succeeds.
        try {
            repository.dbManager.open();
            lessonId = new GlossaryDao(repository.dbManager.database)
                    .getLessonIdByTitle(item.title);
        } catch (SQLException e) {
            e.getMessage();
        } finally {
            // A NullPointerException from close is swallowed so the intent is still sent.
            try {
                repository.dbManager.close();
            } catch (NullPointerException e) {
                e.getMessage();
            }
        }
        // GlossaryOpen receives the lesson id, the subject, and the term's title and definition as
        // extras.
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("subjectId", subjectId);

        intent.putExtra("GLOSSARY_TITLE", item.title);
        intent.putExtra("GLOSSARY_DEF", item.definition);

        startActivity(intent);
    }
}
