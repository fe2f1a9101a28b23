/*
 * Records question ids in seen_questions and returns the recorded ids that match a start and end
 * pattern.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class SeenQuestionDao {
    public SQLiteDatabase database;

    public SeenQuestionDao(SQLiteDatabase database) {
        this.database = database;
    }

    public final void addSeenQuestion(String q_id) {
        ContentValues values = new ContentValues();
        values.put("q_id", q_id);
        database.insert("seen_questions", null, values);
    }

    /**
     * Matches ids shaped start-X-end-..., where X is any single character. With start 4 and end 9,
     * "4-a-9-12" matches but "4-ab-9-12" does not.
     */
    public final ArrayList getSeenQuestions(int start, int end) {
        String selectQuery = "SELECT  q_id FROM  seen_questions WHERE q_id LIKE '" + start + "-_-" + end + "-%'";
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList qids = new ArrayList();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            qids.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return qids;
    }
}
