/*
 * Holds the components database's file name, the Context used to find its directory, and the
 * handle ComponentsDbManager opens.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ComponentsDbConfig {

    // Fields
    public SQLiteDatabase database;

    public Context context;

    public ComponentsDbConfig(final Context context) {
        this.context = context;
    }

    public static String databaseName = "msquiz_components_g07.db";

}
