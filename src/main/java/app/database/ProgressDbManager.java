/*
 * Wraps a QueueDbHelper built from the given context; this class has no open or close methods, and
 * its database field is not assigned here.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ProgressDbManager {

    /**
     * Constructs the Database manager.
     * 
     * @param context
     *            the Context
     */
    public ProgressDbManager(final Context context) {
        progressHelper = new QueueDbHelper(context);
    }

    public SQLiteDatabase database;
    public QueueDbHelper progressHelper;

}
