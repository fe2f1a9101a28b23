package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.preference.Prefs;

import app.database.QuizDbHelper;

/**
 * Opens and closes the quiz question database for the adaptive tests, without the helper's
 * table setup: the file is only read here.
 */
public final class PaytmParams {

    public PaytmParams() {
    }

    /**
     * The quiz database under the app's database path, or null when it cannot be opened (for
     * example before the content download). type is the test kind; every kind reads the same
     * question file, split by topic rows.
     */
    public SQLiteDatabase openDatabase(int type, Context context) {
        try {
            String path = Prefs.getInstance(context).getDatabasePath() + "/" + QuizDbHelper.databaseName;
            return SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void closeDatabase(SQLiteDatabase database) {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}
