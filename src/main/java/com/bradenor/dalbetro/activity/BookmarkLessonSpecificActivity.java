/*
 * Lists the bookmarks of one lesson, read once in onCreate from the database by subject id and
 * lesson id. The rows go into a static adapter that code outside this activity can reach.
 * onRestart finishes the activity and relaunches it with the same intent, so the list is read
 * again when the user comes back. onStart and onDestroy measure the time spent on screen, which is
 * logged per subject.
 */
package com.bradenor.dalbetro.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import app.analytics.AnalyticsManager;
import app.database.DatabaseManager;
import app.db.BookmarkNoteDao;
import base.BaseActivity;
import app.lesson.ui.BookmarkAdapter;
import app.util2.MediaHelper;
import app.bookmark.BookmarkItem;

import java.util.ArrayList;

public class BookmarkLessonSpecificActivity extends BaseActivity {

	/**
	 * Static and replaced in every onCreate, so it always refers to the adapter of the most
	 * recently created instance.
	 */
	public static BookmarkAdapter lessonAdapter;
	public String lessonName;
	public int lessonId, subjectId;

	public long startTime = 0;

	public ArrayList<BookmarkItem> bookmarks = new ArrayList<>();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (MediaHelper.cacheReady)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.activity_bookmark_open);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Bookmarks");

		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			// Without extras, lessonId and subjectId stay 0 and the title shows this placeholder
			// text.
			lessonName = "lessonName";
		} else {
			lessonId = extras.getInt("lessonId");
			lessonName = extras.getString("lessonName");
			subjectId = extras.getInt("SUBJECT_ID");
		}
		getSupportActionBar().setTitle(lessonName);

		bookmarks.clear();
		DatabaseManager m = null;
		try {
			m = new DatabaseManager(this);
			// The database is opened before the DAO is given m.database, and the finally block
			// closes it whether or not the query throws.
			m.open();
			BookmarkNoteDao dao = new BookmarkNoteDao(m.database);
			// The lesson id is passed as text, so 12 becomes "12"; the result replaces the list
			// cleared above.
			bookmarks = dao.getBookmarksByLesson(subjectId, lessonId +"");
		} catch (Exception e) {
			// The exception is discarded; if the query threw, bookmarks still holds the cleared
			// list and the empty view is shown.
			e.toString();
		}finally {
			if(m != null)
				m.close();
		}
		lessonAdapter = new BookmarkAdapter(this, bookmarks);
		ListView listView = (ListView) findViewById(R.id.lessonSpecificBookmarkList);
		// The empty view appears whenever the adapter has no rows.
		listView.setEmptyView(findViewById(R.id.bookmarks_empty));
		listView.setAdapter(lessonAdapter);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		Prefs.getInstance(this);


		// After this line startTime holds the elapsed milliseconds since the latest onStart.
		startTime = System.currentTimeMillis() - startTime;
		long timeSpent = startTime;
		AnalyticsManager.getInstance(this).logBookmarksManager(subjectId, timeSpent);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_search) {
			return true;
		}
		if (id == android.R.id.home)
			onBackPressed();

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onRestart() {
		super.onRestart();
		// A fresh instance runs onCreate again and reloads from the database; this instance's
		// onDestroy logs its own time.
		finish();
		startActivity(getIntent());
	}

	@Override
	public final void onStart() {
		super.onStart();
		startTime = System.currentTimeMillis();

		Prefs.getInstance(this);
	}
}
