/*
 * Holds a LessonDbHelper and the writable database it opens. Call open before close, because close
 * calls close on the database field first.
 */
package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseManager {
	public SQLiteDatabase database;
	public LessonDbHelper helper;

	public DatabaseManager(Context context) {
		helper = new LessonDbHelper(context);
	}

	public final void close() {
		database.close();
		helper.close();
	}

	public final void open() throws SQLException {
		database = helper.getWritableDatabase();
	}

}
