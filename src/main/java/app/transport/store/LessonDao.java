package app.transport.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.util.MSConstants;

import app.database.LessonDbHelper;
import app.database.SystemDbHelper;

import java.util.ArrayList;

/**
 * Reads the lesson table of the system database (see SystemDbHelper):
 * id, subject_id, lesson_num, title, complete, keywords, active, bg_image, lesson_order, grade,
 * new_lesson_num, old_chapter.
 *
 * Lists come in lesson_order, then lesson_num order. The "class" and "board" lists keep the
 * lessons of the app's grade (MSConstants.GRADE_NUMBER); the lesson table has no board column, so the
 * board only names the syllabus asked for.
 *
 * Built on an open database the DAO leaves closing to its caller; built on a Context it opens
 * the system database itself, and close() closes it.
 */
public final class LessonDao {

	private static final String ORDER = " ORDER BY lesson_order, lesson_num";

	public SQLiteDatabase database;
	private Context context;
	private SystemDbHelper ownHelper;

	public LessonDao(SQLiteDatabase database) {
		this.database = database;
	}

	public LessonDao(Context context) {
		this.context = context;
		this.ownHelper = new SystemDbHelper(context);
		this.database = ownHelper.getWritableDatabase();
	}

	/** Builds a lesson from the current row of a lesson table cursor. */
	public static Lesson fromCursor(Cursor cursor) {
		Lesson lesson = new Lesson();
		lesson.setId(getInt(cursor, "id"));
		lesson.subjectId = getInt(cursor, "subject_id");
		lesson.setNumber(getInt(cursor, "lesson_num"));
		lesson.setTitle(getString(cursor, "title"));
		lesson.complete = getInt(cursor, "complete");
		String active = getString(cursor, "active");
		try {
			lesson.active = active == null || active.trim().isEmpty() ? 1 : Integer.parseInt(active.trim());
		} catch (NumberFormatException e) {
			lesson.active = "true".equalsIgnoreCase(active.trim()) ? 1 : 0;
		}
		String bgImage = getString(cursor, "bg_image");
		lesson.bgImage = bgImage == null ? "" : bgImage;
		lesson.iconName = bgImage;
		lesson.lessonOrder = getInt(cursor, "lesson_order");
		lesson.grade = getInt(cursor, "grade");
		int domainNumber = getInt(cursor, "new_lesson_num");
		if (domainNumber > 0) {
			lesson.displayNumber = domainNumber;
			lesson.indiaLessonNumber = domainNumber;
			lesson.altNumber = domainNumber;
		}
		String oldChapter = getString(cursor, "old_chapter");
		lesson.status = oldChapter == null ? "" : oldChapter;
		return lesson;
	}

	private static int getInt(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
	}

	private static String getString(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return index < 0 ? null : cursor.getString(index);
	}

	private ArrayList<Lesson> query(String where, String... args) {
		ArrayList<Lesson> lessons = new ArrayList<Lesson>();
		Cursor cursor = database.rawQuery("SELECT * FROM lesson" + (where == null ? "" : " WHERE " + where) + ORDER, args);
		try {
			while (cursor.moveToNext()) {
				lessons.add(fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		return lessons;
	}

	/** The lesson with this id, or null. */
	public Lesson getLesson(int lessonId) {
		ArrayList<Lesson> lessons = query("id = ?", String.valueOf(lessonId));
		return lessons.isEmpty() ? null : lessons.get(0);
	}

	/** Every lesson of the subject. */
	public ArrayList<Lesson> getLessonsBySubject(int subjectId) {
		return query("subject_id = ?", String.valueOf(subjectId));
	}

	/** The lessons of the subject in the app's grade. */
	public ArrayList<Lesson> getLessonsByClass(int subjectId, String board) {
		return query("subject_id = ? AND grade = ?", String.valueOf(subjectId), String.valueOf(MSConstants.GRADE_NUMBER));
	}

	/**
	 * Lessons of the subject whose title or keywords contain the text, ignoring case, or whose id is one of the
	 * text's comma-separated ids (as the callers send a lesson mapping's ids, "101,102").
	 */
	public ArrayList<Lesson> getLessonsBySearch(int subjectId, String text) {
		String like = "%" + (text == null ? "" : text.trim()) + "%";
		return query("subject_id = ? AND (title LIKE ? OR keywords LIKE ? OR ',' || ? || ',' LIKE '%,' || id || ',%')",
				String.valueOf(subjectId), like, like, text == null ? "" : text);
	}

	/** Marks every lesson as not completed. */
	public void clearLessons() {
		ContentValues values = new ContentValues();
		values.put("complete", 0);
		database.update("lesson", values, null, null);
	}

	/** Deletes the recorded screen progress of every lesson (table progress of activity.db). */
	public void clearProgress() {
		if (context == null) {
			return;
		}
		LessonDbHelper progressHelper = new LessonDbHelper(context);
		try {
			progressHelper.getWritableDatabase().delete("progress", null, null);
		} finally {
			progressHelper.close();
		}
	}

	/** Closes the database when this DAO opened it. */
	public void close() {
		if (ownHelper != null) {
			ownHelper.close();
		}
	}
}
