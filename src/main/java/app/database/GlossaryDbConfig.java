/*
 * Holds the glossary database's file name and a static directory that each constructor call sets
 * from Prefs, ending in a slash. Because it is static, the most recently built instance decides
 * the path.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.preference.Prefs;

public final class GlossaryDbConfig {

    // Fields
    public SQLiteDatabase database;

    public static String databaseName = "ms_glossary_revision.db";

    public static String glossaryPath;

    public Context context;

    public GlossaryDbConfig(final Context context) {
        this.context = context;

        context.getPackageName();
        glossaryPath = Prefs.getInstance(this.context).getDatabasePath() + "/";

    }
}
