/*
 * Creates msquiz_g07.db through QuizDbHelper, then opens a second read-write connection by path,
 * under the directory Prefs reports. The constructor's getWritableDatabase call makes the helper
 * run onCreate on first use. open stores its connection in both this manager and the helper. close
 * closes through the helper and then directly, so open must have run first.
 */
package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.preference.Prefs;

public final class QuizDbManager {

    /**
     * Constructs the Database manager.
     * 
     * @param context
     *            the Context
     */
    public QuizDbManager(final Context context) {
        quizHelper = new QuizDbHelper(context);
        quizHelper.getWritableDatabase();
    }

    public SQLiteDatabase database;
    public QuizDbHelper quizHelper;

    public void close() {
        quizHelper.close();
        database.close();
    }

    public void open() throws SQLException {
        database = quizHelper.database = SQLiteDatabase.openDatabase(
                Prefs.getInstance(quizHelper.context).getDatabasePath() + "/" + QuizDbHelper.databaseName, null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS
                        | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

}
