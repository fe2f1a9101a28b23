package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.db.bean.Revision;

import java.util.ArrayList;

/**
 * Revision items of the glossary database (ms_glossary_revision*.db), table revision:
 * id, lesson_id, word, definition, image, links, board.
 *
 * A Revision carries the word in author, the definition (HTML) in date, the image file name in
 * comment, the screen links (JSON array) in hash and the lesson id in number. Lists are sorted by
 * word, as the revision lists are sectioned by first letter.
 */
public final class RevisionDao {

	static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS revision (id INTEGER PRIMARY KEY, "
			+ "lesson_id INTEGER, word TEXT, definition TEXT, image TEXT, links TEXT, board TEXT)";

	public SQLiteDatabase database;

	public RevisionDao(SQLiteDatabase database) {
		this.database = database;
		database.execSQL(CREATE_TABLE);
	}

	private static Revision fromCursor(Cursor cursor) {
		Revision revision = new Revision();
		revision.number = cursor.getInt(cursor.getColumnIndexOrThrow("lesson_id"));
		revision.author = cursor.getString(cursor.getColumnIndexOrThrow("word"));
		revision.date = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
		revision.comment = cursor.getString(cursor.getColumnIndexOrThrow("image"));
		revision.hash = cursor.getString(cursor.getColumnIndexOrThrow("links"));
		return revision;
	}

	private ArrayList<Revision> query(String where, String[] args) {
		ArrayList<Revision> revisions = new ArrayList<Revision>();
		Cursor cursor = database.rawQuery("SELECT * FROM revision" + (where == null ? "" : " WHERE " + where)
				+ " ORDER BY word COLLATE NOCASE", args);
		try {
			while (cursor.moveToNext()) {
				revisions.add(fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		return revisions;
	}

	/** Every revision item. */
	public ArrayList<Revision> getRevisionList() {
		return query(null, null);
	}

	/** The items of one syllabus (board column), plus items that name none. */
	public ArrayList<Revision> getFilteredRevisionList(String board) {
		return query("board IS NULL OR board = '' OR board = ?", new String[] {board == null ? "" : board});
	}

	/** The items of one lesson. */
	public ArrayList<Revision> getRevisions(int lessonId) {
		return query("lesson_id = ?", new String[] {String.valueOf(lessonId)});
	}

	/** The items of the lessons in a comma-separated id list such as "101,102"; null gives none. */
	public ArrayList<Revision> findByLessonIds(String lessonIds) {
		String[] ids = GlossaryDao.splitIds(lessonIds);
		if (ids.length == 0) {
			return new ArrayList<Revision>();
		}
		return query("lesson_id IN (" + GlossaryDao.placeholders(ids.length) + ")", ids);
	}
}
