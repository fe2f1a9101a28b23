/*
 * Wraps SystemDbHelper. open takes the helper's writable or readable connection, which runs
 * onCreate or onUpgrade when needed. close closes that connection and then the helper, skipping
 * whichever is null.
 */
package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class SystemDbManager {

    /**
     * Constructs the Database manager.
     * 
     * @param context
     *            the Context
     */
    public SystemDbManager(final Context context) {
        systemHelper = new SystemDbHelper(context);
    }

    public SQLiteDatabase database;
    public SystemDbHelper systemHelper;

    public void close() {
        if (database != null) {
            database.close();
        }
        if (systemHelper != null) {
            systemHelper.close();
        }
    }

    public void open(final boolean write) throws SQLException {
        database = write ? systemHelper.getWritableDatabase() : systemHelper.getReadableDatabase();
    }

}
