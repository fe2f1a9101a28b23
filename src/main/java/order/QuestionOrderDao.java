package order;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Questions reserved for a coming test, kept in the components database (table question_order,
 * one q_id per row, in reservation order). Question ids have the form
 * "topic-x-level-number", so the topic and level of a reservation come from its id.
 *
 * getReservedIds lists the reserved ids of a topic and level; addReservedId reserves one;
 * removeReservedId releases one; hasReservedQuestions asks whether any topic has reservations.
 */
public final class QuestionOrderDao {

	public SQLiteDatabase database;

	public QuestionOrderDao(SQLiteDatabase database) {
		this.database = database;
		database.execSQL("CREATE TABLE IF NOT EXISTS question_order (q_id TEXT)");
	}

	/** Pattern of the ids of one topic and level: '_' matches the single character between. */
	static String idPattern(int topicId, int level) {
		return topicId + "-_-" + level + "-%";
	}

	public ArrayList<String> getReservedIds(int topicId, int level) {
		ArrayList<String> ids = new ArrayList<String>();
		Cursor cursor = database.rawQuery("SELECT q_id FROM question_order WHERE q_id LIKE ? ORDER BY rowid",
				new String[] {idPattern(topicId, level)});
		try {
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return ids;
	}

	public void addReservedId(String questionId) {
		ContentValues values = new ContentValues();
		values.put("q_id", questionId);
		database.insert("question_order", null, values);
	}

	public void removeReservedId(String questionId) {
		database.delete("question_order", "q_id = ?", new String[] {questionId});
	}

	/** Whether any of the topics has a reserved question. */
	public boolean hasReservedQuestions(int[] topicIds) {
		if (topicIds == null) {
			return false;
		}
		for (int topicId : topicIds) {
			Cursor cursor = database.rawQuery("SELECT 1 FROM question_order WHERE q_id LIKE ? LIMIT 1",
					new String[] {topicId + "-%"});
			try {
				if (cursor.moveToFirst()) {
					return true;
				}
			} finally {
				cursor.close();
			}
		}
		return false;
	}

}
