/*
 * Shows one subject's revision entries in a list and opens the tapped entry in a maths or science
 * detail activity. onCreateView takes the subject from the SUBJECT_ID argument and reads that
 * subject's lesson-id string from Prefs. It loads revisions through RevisionDao when
 * UiHelper.isAppDomain matches "Indonesia", and through RevisionLoader.getRevisions otherwise.
 * onViewCreated then binds that list to the recycler. The loader and adapter are static, so
 * GlossarySearchListener can read the loader without a fragment reference, and each new view
 * replaces both. onCreateOptionsMenu wires the search action to GlossarySearchListener.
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

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.lesson.ui.LessonListAdapter4;
import app.lesson.ui.RevisionAdapter2;
import dalbetro.lessons.RevisionLoader;

import com.bradenor.dalbetro.activity.MathsRevisionOpenedActivity;
import com.bradenor.dalbetro.activity.ScienceRevisionOpenedActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Revision;
import com.bradenor.dalbetro.preference.Prefs;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import dao.RevisionDao;

import java.util.ArrayList;

public final class GlossaryFragment extends androidx.fragment.app.c0_2 implements LessonListAdapter4.OnItemClickListener {
    /**
     * Static and reassigned by every onCreateView, so it always refers to the loader of the most
     * recently created view.
     */
    public static RevisionLoader revisionDb;
    public static RevisionAdapter2 adapter;
    public ArrayList<Revision> revisions;
    /**
     * Rebuilt in onCreateView as a copy of revisions; the adapter is given revisions, not this
     * list.
     */
    public ArrayList<Revision> filteredRevisions = new ArrayList<>();
    /**
     * Checked two ways: onCreateView reads science lesson ids only for 2 and maths ids otherwise,
     * while onItemClick opens the maths activity only for 1 and the science one otherwise, so a
     * value such as 0 loads maths ids but opens the science screen.
     */
    public int subjectId = 2;

    @Override
    public final void onItemClick(int index) {
        Intent intent;
        if (subjectId == 1) {
            intent = new Intent(getActivity(), MathsRevisionOpenedActivity.class);
        } else {
            intent = new Intent(getActivity(), ScienceRevisionOpenedActivity.class);
        }

        // The index is looked up in revisions, the same list the adapter was built with, and the
        // entry travels with the subject id in the intent extras.
        Revision revision = revisions.get(index);
        intent.putExtra("revision", revision);
        intent.putExtra("SUBJECT_ID", subjectId);
        startActivity(intent);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_main_glossary, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;
        // The menu item or its action view can be missing, in which case the search setup is
        // skipped rather than failing.
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            // Links the SearchView to the host activity's searchable configuration; because
            // GlossarySearchListener returns false on submit, a submitted query falls through to
            // that default search handling.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new GlossarySearchListener());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_grossarylist, viewGroup, false);
        Bundle arguments = getArguments();

        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, which then replaces the default of
            // 2.
            subjectId = arguments.getInt("SUBJECT_ID");
        }

        revisionDb = new RevisionLoader(getActivity());
        Prefs prefs = Prefs.getInstance(getActivity());
        Prefs temp;
        String lessonIds;
        if (subjectId == 2) {
            temp = prefs;
            temp.getClass();
            lessonIds = prefs.getGradeLessonIdsScience();
        } else {
            temp = prefs;
            temp.getClass();
            lessonIds = prefs.getGradeLessonIdsMaths();
        }

        // In this branch the database is opened, queried with the lesson-id string and closed in
        // finally; if the query throws SQLException, result stays null and is what revisions
        // receives.
        if (androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")) {
            RevisionLoader loader = revisionDb;
            loader.getClass();
            ArrayList<Revision> result = null;
            try {
                loader.dbHelper.open();
                result = new RevisionDao(loader.dbHelper.database).findByLessonIds(lessonIds);
                result.size();
            } catch (SQLException e) {
                e.getMessage();
            } finally {
                try {
                    // The close runs whether or not the query succeeded; a NullPointerException
                    // from it is printed and swallowed.
                    loader.dbHelper.close();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
            revisions = result;
        } else {
            // Outside that domain the loader's own query is used and lessonIds is not consulted.
            revisions = revisionDb.getRevisions();
        }

        // Cleared first so a rebuilt view does not append to entries from an earlier onCreateView;
        // the copy holds the same Revision objects as revisions.
        filteredRevisions.clear();
        for (Revision revision : revisions) {
            filteredRevisions.add(revision);
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) view.findViewById(R.id.recycler);
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created only when onCreateView produced a list, otherwise the recycler
        // stays empty; this fragment is passed as the click listener, which routes taps to
        // onItemClick.
        if (revisions != null) {
            context = getContext();
            ArrayList<Revision> revisions = this.revisions;
            adapter = new RevisionAdapter2(context, revisions, this);
            recyclerView.setAdapter(adapter);
        }
    }
}
