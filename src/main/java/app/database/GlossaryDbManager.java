/*
 * Opens ms_glossary_revision.db by appending the file name to the static directory that the
 * GlossaryDbConfig constructor sets, which this manager's constructor always runs first. The
 * handle is stored both here and in the config. close swallows every exception, including one from
 * closing before open.
 */
package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class GlossaryDbManager {

    /**
     * Constructs the Database manager.
     * 
     * @param context
     *            the Context
     */
    public GlossaryDbManager(final Context context) {
        glossaryHelper = new GlossaryDbConfig(context);
    }

    public SQLiteDatabase database;
    public GlossaryDbConfig glossaryHelper;

    public void close() {
        try {
            glossaryHelper.database.close();
        } catch (Exception e) {
        }
    }

    public void open() throws SQLException {
        database = glossaryHelper.database = SQLiteDatabase.openDatabase(
                GlossaryDbConfig.glossaryPath + GlossaryDbConfig.databaseName, null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS
                        | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

}
