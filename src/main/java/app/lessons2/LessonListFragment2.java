/*
 * Lists the lessons of one subject in a RecyclerView and opens a lesson's notes screen when the
 * user picks one. onCreateView reads the subject id and picks a lesson-id list from preferences:
 * subject 2 uses the science list and any other id uses the maths list. It then loads the lessons,
 * through a search with that list when the app domain is "Indonesia". onViewCreated checks
 * table_notes once per lesson to build a parallel list of has-notes flags and hands both lists to
 * the adapter, which calls back into openLesson. onPause and onResume use wasPaused so the list is
 * refreshed only after a real pause.
 */
package app.lessons2;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.LessonDbHelper;
import app.lesson.ui.LessonListAdapter;

import com.bradenor.dalbetro.activity.NotesLessonSpecificActivity;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

public final class LessonListFragment2 extends Fragment implements LessonListAdapter.LessonSelectListener {
    /**
     * Index i holds the flag for lessons.get(i); both lists must stay the same length and order
     * for the adapter.
     */
    public ArrayList<Boolean> lessonHasNotes = new ArrayList<Boolean>();
    public ArrayList<Lesson> lessons;
    /**
     * Set to 1 between onPause and the next onResume. The first onResume after creation sees 0 and
     * skips the refresh.
     */
    public int wasPaused = 0;
    /**
     * Static, shared by all instances and replaced on every onViewCreated.
     */
    public static LessonListAdapter adapter;
    public int subjectId;

    /**
     * position indexes lessons. When hasNotes is false nothing happens, so lessons without notes
     * cannot be opened. The lesson id, subject id and lesson name are passed to the notes screen
     * as extras.
     */
    public final void openLesson(int position, boolean hasNotes) {
        if (hasNotes) {
            Intent iNoteLessonActivity = new Intent(getContext(), NotesLessonSpecificActivity.class);
            iNoteLessonActivity.putExtra("lessonId", lessons.get(position).lessonId);
            iNoteLessonActivity.putExtra("SUBJECT_ID", subjectId);
            iNoteLessonActivity.putExtra("lessonName", lessons.get(position).lessonName);
            startActivity(iNoteLessonActivity);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_glossary, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = null;
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new LessonSearchListener());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_notes_lessons_specific, container, false);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the search item
        // never appears.
        setHasOptionsMenu(true);

        Bundle b = getArguments();
        if (b != null) {
            subjectId = b.getInt("SUBJECT_ID");
        }

        Prefs prefs = Prefs.getInstance(getContext());
        String lessonIdsList;
        // Example: subjectId 2 selects the science id list, while 0 (no arguments) or any other
        // value selects the maths list.
        if(subjectId == 2){
            lessonIdsList = Prefs.getGradeLessonIdsScience();
        }
        else{
            lessonIdsList = Prefs.getGradeLessonIdsMaths();
        }

        if (androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")){
            // lessonIdsList is used only on this search branch; the other branch loads by subject
            // id alone.
            lessons = LessonHomeItem.loadLessonsBySearch(getContext(), subjectId, lessonIdsList);
        } else{
            lessons = LessonHomeItem.loadLessons(subjectId, getContext());
        }

        return v;
    }

    @Override
    public final void onPause() {
        super.onPause();
        wasPaused = 1;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (wasPaused == 1) {
            // Only redraws from the existing lists; lessonHasNotes is not recomputed here, so the
            // flags keep the values set in onViewCreated.
            adapter.notifyDataSetChanged();
        }
        wasPaused = 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        getContext();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(1);

        mRecyclerView.setLayoutManager(mLayoutManager);
        lessonHasNotes.clear();
        Cursor cursor = null;
        SQLiteDatabase writableDatabase = null;
        LessonDbHelper instance = null;
        // Opens and closes a helper and a database for each lesson. A lesson counts as having
        // notes when at least one row matches both its lessonId and the subject id. Example: with
        // 3 lessons there are 3 queries, and lessonHasNotes ends with 3 entries.
        for (int i = 0; i < lessons.size(); i++) {
            instance = new LessonDbHelper(getActivity());
            writableDatabase = instance.getWritableDatabase();
            // Both ids are turned into strings because rawQuery binds its selection arguments as
            // text.
            cursor = writableDatabase.rawQuery("select * from table_notes where lessonId = ? and subId = ? ", new String[]{"" + lessons.get(i).lessonId, subjectId + ""});
            cursor.moveToFirst();
            lessonHasNotes.add(cursor.getCount() > 0 ? true : false);
            instance.close();
            writableDatabase.close();
            cursor.close();
        }
        adapter = new LessonListAdapter(getContext(), lessons, lessonHasNotes, this);
        mRecyclerView.setAdapter(adapter);
    }
}
