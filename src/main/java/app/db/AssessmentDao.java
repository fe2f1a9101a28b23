/*
 * Reads and writes rows of the assessment table through a caller-supplied SQLiteDatabase, and adds
 * rows to LastLogin. listByLesson turns each row of a lesson into an Assessment in assessment_num
 * order, findIdByLessonAndType looks up one row id, and updateScore rewrites the progress columns
 * of rows matching a lesson and type. The only state is the database handle, so the methods can be
 * called in any order once it is open.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import model.Assessment;

public final class AssessmentDao {
    public SQLiteDatabase database;

    public AssessmentDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Columns are read by position, so the select list order (id, title, complete, score, enable,
     * type) must match the Assessment constructor arguments. Any non-zero enable becomes true, and
     * a lesson with no rows yields an empty list.
     */
    public final ArrayList<Assessment> listByLesson(int lesson_id) {
        ArrayList<Assessment> assessments = new ArrayList<Assessment>();
        String selectQuery = "SELECT A.id , A.title , A.complete , A.score , A.enable , A.type FROM "
                + "assessment AS A  WHERE A.lesson_id = " + lesson_id + "  order by A.assessment_num";
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            double score = cursor.getDouble(3);
            Assessment asst = new Assessment(cursor.getInt(0), cursor.getString(1),
                    cursor.getInt(2), score, (cursor.getInt(4) != 0), cursor.getInt(5));
            assessments.add(asst);
            cursor.moveToNext();
        }
        cursor.close();
        return assessments;
    }

    /**
     * Returns the id of the last row the cursor visits for this lesson and type, or 0 when none
     * matches; with one row per lesson and type that is simply its id.
     */
    public final int findIdByLessonAndType(int lesson_id, int type) {
        String selectQuery = "SELECT id , score FROM assessment where lesson_id = " + lesson_id
                + " AND type = " + type;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        int id = 0;
        while (!cursor.isAfterLast()) {
            id = cursor.getInt(0);
            cursor.getInt(1);
            cursor.moveToNext();
        }
        cursor.close();
        return id;
    }

    /**
     * Updates every row matching both lesson_id and type, with the ids bound as strings in
     * placeholder order, e.g. lesson 7 and type 2 give {"7","2"}.
     */
    public final void updateScore(int lesson_id, int type, int complete, double score, boolean enable) {
        ContentValues values = new ContentValues();
        values.put("complete", complete);
        values.put("score", score);
        values.put("enable", enable);
        String[] whereArgs = {"" + lesson_id, "" + type};
        database.update("assessment", values, "lesson_id = ? AND type = ?", whereArgs);
    }

    /**
     * Adds a row to LastLogin holding the user's id and email, kept so a later login can tell
     * whether the same user signs in again.
     */
    public final void saveLastLogin(long userId, String email) {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("email", email);
        database.insert("LastLogin", null, values);
    }
}
