package com.bradenor.dalbetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.database.DatabaseManager;
import app.db.BookmarkNoteDao;
import app.lesson.ui.NotesAdapter;
import app.notes.Bookmark;
import app.util2.MediaHelper;
import base.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the notes a learner wrote on the screens of one lesson (extras lessonId, lessonName and
 * SUBJECT_ID). A tap on a note opens it for reading and editing; coming back reloads the list
 * so that changed or deleted notes show.
 */
public class NotesLessonSpecificActivity extends BaseActivity {

	public NotesAdapter notesAdapter;
	public String lessonName = "";
	public int lessonId, subjectId, lessonNum;
	public ArrayList<Bookmark> notes = new ArrayList<Bookmark>();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (MediaHelper.cacheReady)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.activity_notes_lesson_specific);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			lessonId = extras.getInt("lessonId");
			lessonNum = extras.getInt("lessonNum");
			subjectId = extras.getInt("SUBJECT_ID");
			String name = extras.getString("lessonName");
			lessonName = name == null ? "" : name;
		}
		setTitle(lessonName.equals("") ? "Notes" : lessonName);
		toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				onBackPressed();
			}
		});

		loadNotes();
	}

	/**
	 * Reads the lesson's notes from the database and shows them; an empty list shows the empty
	 * view instead.
	 */
	@SuppressWarnings("unchecked")
	public final void loadNotes() {
		notes = new ArrayList<Bookmark>();
		DatabaseManager manager = null;
		try {
			manager = new DatabaseManager(this);
			manager.open();
			BookmarkNoteDao dao = new BookmarkNoteDao(manager.database);
			ArrayList<Bookmark> found = dao.getNotesByLesson(this, subjectId, lessonId + "");
			if (found != null) {
				notes = found;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (manager != null)
				manager.close();
		}
		notesAdapter = new NotesAdapter(this, notes);
		ListView listView = (ListView) findViewById(R.id.lessonSpecificNotesList);
		listView.setEmptyView(findViewById(R.id.notes_empty));
		listView.setAdapter(notesAdapter);
	}

	@Override
	public final void onRestart() {
		super.onRestart();
		loadNotes();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
