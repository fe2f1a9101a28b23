package store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Questions already asked in earlier tests, kept in the components database (table
 * question_store, one q_id per row) so later tests can prefer or avoid them. Ids have the form
 * "topic-x-level-number" (see order.QuestionOrderDao).
 *
 * getUsedIds lists the ids of a topic and level; addUsedId records one.
 */
public final class QuestionOrderStore {

	public SQLiteDatabase database;

	public QuestionOrderStore(SQLiteDatabase database) {
		this.database = database;
		database.execSQL("CREATE TABLE IF NOT EXISTS question_store (q_id TEXT)");
	}

	public ArrayList<String> getUsedIds(int topicId, int level) {
		ArrayList<String> ids = new ArrayList<String>();
		Cursor cursor = database.rawQuery("SELECT DISTINCT q_id FROM question_store WHERE q_id LIKE ?",
				new String[] {topicId + "-_-" + level + "-%"});
		try {
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return ids;
	}

	public void addUsedId(String questionId) {
		ContentValues values = new ContentValues();
		values.put("q_id", questionId);
		database.insert("question_store", null, values);
	}

}
