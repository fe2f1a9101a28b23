/*
 * Creates and migrates the local SQLite file that holds lesson progress, notes and bookmarks.
 * onCreate builds all three tables on a fresh install. onUpgrade's path depends on the stored
 * version and on MSConstants.GRADE_NUMBER. Grade 7 at version 4 migrates notes and bookmarks in
 * place using lessons from LessonRepository. Any other grade 7 upgrade recreates those two tables,
 * and grade 8 only adds a bookmark column.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.util.MSConstants;

import dalbetro.lessons.LessonRepository;

import java.util.ArrayList;

public final class LessonDbHelper extends SQLiteOpenHelper {

	public Context cntxt;

	public LessonDbHelper(Context context) {
		// The schema version is 5: a file stored at a lower version goes through onUpgrade when it
		// is next opened.
		super(context, "activity.db", null, 5);
		context.getPackageName();
		cntxt = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table_notes and table_bookmark definitions here must match the ones recreated in
		// onUpgrade, so edit both places together.
		db.execSQL("create table progress (" + " lessonId text"
				+ ", topicId text" + ", total_screens text"
				+ ",screens_visited text default 0"
				+ ",last_visited text default 0)");

		db.execSQL("create table table_notes("
				+ " id integer primary key autoincrement"
				+ ", screenid text" + ",file text" + ",lesson text"
				+ ",info text" + ",lessonId text" + ",subId text"
				+ ",date text" + ",serverid integer default -1"
				+ ",server_status integer)");
		db.execSQL("create table table_bookmark("
				+ " id integer primary key autoincrement"
				+ ", screenid int" + ",bookmark text" + ",lesson text"
				+ ",info text" + ",node text" + ",lessonId text"
				+ ",subId text" + ",date text"
				+ ",serverid integer default -1" + ",server_status integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.getVersion();
		// This branch is taken only when oldVersion is exactly 4 and GRADE_NUMBER is 7.
		if (oldVersion < 5 && 4 == oldVersion && MSConstants.GRADE_NUMBER == 7) {
			db.execSQL("ALTER TABLE table_notes ADD COLUMN lessonId TEXT ");
			db.execSQL("ALTER TABLE table_notes ADD COLUMN subId TEXT ");
			db.execSQL("ALTER TABLE table_bookmark ADD COLUMN lessonId TEXT ");
			db.execSQL("ALTER TABLE table_bookmark ADD COLUMN subId TEXT ");
			db.execSQL("ALTER TABLE table_bookmark ADD COLUMN date TEXT AFTER ");
			// Lessons are fetched with the argument 2, the same value written into subId below.
			ArrayList<Lesson> mLessonList = LessonRepository
					.getLessons(2, cntxt);
			// Tag existing notes and bookmarks with their lesson and subject ids.
			for (int i = 0; i < mLessonList.size(); i++) {

				int lessonId = mLessonList.get(i).lessonId;
				int pdfid = mLessonList.get(i).pdfId;
				ContentValues args = new ContentValues();
				args.put("lessonId", lessonId);
				args.put("subId", 2);
				// Rows are matched by the lesson column holding the pdfId as text. For example,
				// pdfId 12 matches lesson "12", and those rows get that lesson's lessonId and
				// subId 2.
				db.update("table_notes", args, "lesson = ?",
						new String[] { pdfid + "" });

				int lessonId2 = mLessonList.get(i).lessonId;
				int pdfid2 = mLessonList.get(i).pdfId;

				ContentValues args2 = new ContentValues();
				args2.put("lessonId", lessonId2);
				args2.put("subId", 2);
				db.update("table_bookmark", args2, "lesson = ?",
						new String[] { pdfid2 + "" });

			}
		} else {
			// A grade 7 upgrade from any version other than 4 drops every existing note and
			// bookmark. The progress table is left untouched here.
			int currentAPPClientId = MSConstants.GRADE_NUMBER;
			if (currentAPPClientId == 7) {
				db.execSQL("DROP TABLE IF EXISTS table_notes");
				db.execSQL("DROP TABLE IF EXISTS table_bookmark");
				db.execSQL("create table table_notes("
						+ " id integer primary key autoincrement"
						+ ", screenid text" + ",file text" + ",lesson text"
						+ ",info text" + ",lessonId text" + ",subId text"
						+ ",date text" + ",serverid integer default -1"
						+ ",server_status integer)");
				db.execSQL("create table table_bookmark("
						+ " id integer primary key autoincrement"
						+ ", screenid int" + ",bookmark text" + ",lesson text"
						+ ",info text" + ",node text" + ",lessonId text"
						+ ",subId text" + ",date text"
						+ ",serverid integer default -1"
						+ ",server_status integer)");
			} else if (currentAPPClientId == 8) {
				// Grade 8 adds only the node column. For any other grade value nothing is changed.
				if (oldVersion < 5) {
					db.execSQL("ALTER TABLE table_bookmark ADD COLUMN node TEXT ");
				}
			}
		}
	}
}
