/*
 * Opens and closes msquiz_components_g07.db directly, without an open helper, so no schema is
 * created or upgraded here. open stores the handle both in this manager and in the shared config.
 * close reads the handle from the config, so calling close before open throws
 * NullPointerException.
 */
package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.preference.Prefs;

public final class ComponentsDbManager {

    /**
     * Constructs the Database manager.
     * 
     * @param context
     *            the Context
     */
    public ComponentsDbManager(final Context context) {
        config = new ComponentsDbConfig(context);
    }

    public SQLiteDatabase database;
    public ComponentsDbConfig config;

    public void close() {
        config.database.close();
    }

    public void open() throws SQLException {
        database = config.database = SQLiteDatabase.openDatabase(
                Prefs.getInstance(config.context).getDatabasePath() + "/" + ComponentsDbConfig.databaseName, null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS
                        | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

}
