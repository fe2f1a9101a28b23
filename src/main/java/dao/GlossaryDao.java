package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import model.GlossaryItem;

/**
 * Glossary terms of the glossary database (ms_glossary_revision*.db), table glossary:
 * id, lesson_id, term, definition. Lists are sorted by term.
 */
public final class GlossaryDao {

	static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS glossary (id INTEGER PRIMARY KEY, "
			+ "lesson_id INTEGER, term TEXT, definition TEXT)";

	public SQLiteDatabase database;

	public GlossaryDao(SQLiteDatabase database) {
		this.database = database;
		database.execSQL(CREATE_TABLE);
	}

	private static GlossaryItem fromCursor(Cursor cursor) {
		GlossaryItem item = new GlossaryItem();
		item.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
		item.lessonId = cursor.getInt(cursor.getColumnIndexOrThrow("lesson_id"));
		String term = cursor.getString(cursor.getColumnIndexOrThrow("term"));
		item.term = term == null ? "" : term;
		item.title = item.term;
		String definition = cursor.getString(cursor.getColumnIndexOrThrow("definition"));
		item.definition = definition == null ? "" : definition;
		return item;
	}

	private ArrayList<GlossaryItem> query(String where, String[] args) {
		ArrayList<GlossaryItem> items = new ArrayList<GlossaryItem>();
		Cursor cursor = database.rawQuery("SELECT * FROM glossary" + (where == null ? "" : " WHERE " + where)
				+ " ORDER BY term COLLATE NOCASE", args);
		try {
			while (cursor.moveToNext()) {
				items.add(fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		return items;
	}

	/** Every term. */
	public ArrayList<GlossaryItem> getAllTerms() {
		return query(null, null);
	}

	/** The terms of one lesson. */
	public ArrayList<GlossaryItem> getGlossaryTerms(int lessonId) {
		return query("lesson_id = ?", new String[] {String.valueOf(lessonId)});
	}

	/** The terms of the lessons in a comma-separated id list; null gives none. */
	public ArrayList<GlossaryItem> getTermsByLessonIds(String lessonIds) {
		String[] ids = splitIds(lessonIds);
		if (ids.length == 0) {
			return new ArrayList<GlossaryItem>();
		}
		return query("lesson_id IN (" + placeholders(ids.length) + ")", ids);
	}

	/** The lesson of the first term with this title, or 0. */
	public int getLessonIdByTitle(String title) {
		Cursor cursor = database.rawQuery("SELECT lesson_id FROM glossary WHERE term = ? LIMIT 1",
				new String[] {title == null ? "" : title});
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/** The numeric ids of a comma-separated list, as text; blanks and non-numbers are skipped. */
	static String[] splitIds(String lessonIds) {
		ArrayList<String> ids = new ArrayList<String>();
		if (lessonIds != null) {
			for (String part : lessonIds.split(",")) {
				String id = part.trim();
				if (id.matches("-?\\d+")) {
					ids.add(id);
				}
			}
		}
		return ids.toArray(new String[0]);
	}

	/** "?,?,?" for three values. */
	static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.toString();
	}
}
