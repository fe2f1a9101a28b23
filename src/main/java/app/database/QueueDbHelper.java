package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper for the app DB: table {@code wsqueue} (id, service, param, timestamp).
 * <p>
 * Schema is driven by {@link #DATABASE_VERSION}. Bumping the version triggers
 * {@link #onUpgrade(SQLiteDatabase, int, int)}, which drops and recreates {@code wsqueue} (queued rows are lost).
 */
public final class QueueDbHelper extends SQLiteOpenHelper {
    /** Database filename. */
    private static final String DATABASE_NAME = "ms_user.db";
    /** Schema revision. */
    private static final int DATABASE_VERSION = 2;

    public QueueDbHelper(final Context context) {
        // The version passed here is compared with the one stored in the file and picks onCreate
        // or onUpgrade; the null factory gives default cursors.
        super(context, QueueDbHelper.DATABASE_NAME, null, QueueDbHelper.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes this a no-op when wsqueue is already there.
        database.execSQL("create table IF NOT EXISTS wsqueue(id integer primary key NOT NULL, service text , param text,timestamp NUMERIC);CREATE UNIQUE INDEX wsqueue_column_id_idx ON wsqueue (id) ;COMMIT;");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop must come first, or the IF NOT EXISTS create below would keep the old table.
        db.execSQL("DROP TABLE IF EXISTS wsqueue");
        db.execSQL("create table IF NOT EXISTS wsqueue(id integer primary key NOT NULL, service text , param text,timestamp NUMERIC);CREATE UNIQUE INDEX wsqueue_column_id_idx ON wsqueue (id) ;COMMIT;");
    }
}
