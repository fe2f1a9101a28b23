package quizconfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the quiz make-up from the open components database: how many questions a quiz of a
 * given type draws from each difficulty level.
 */
public final class ActivityKeyHolder {

    public final SQLiteDatabase database;

    public ActivityKeyHolder(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The number of questions for the type and level (1 to 3), or 0 when the database has no
     * entry for them.
     */
    public int getQuestionCount(int type, int level) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT questions FROM components WHERE type = ? AND level = ?",
                    new String[]{String.valueOf(type), String.valueOf(level)});
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }
}
