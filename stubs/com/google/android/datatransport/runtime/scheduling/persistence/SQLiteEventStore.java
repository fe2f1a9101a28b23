// Stand-in for Firebase datatransport's SQLiteEventStore: the cursor function type, the drop counter and the clock
// that the store's callbacks in app.transport.store use.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public class SQLiteEventStore {

    /** A step applied to a cursor or a database. */
    public interface Function {
        Object apply(Object obj);
    }

    /** Wall clock of the store. */
    public interface Clock {
        long getTime();
    }

    public static final class KeyValue {
        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final Clock wallClock = System::currentTimeMillis;

    private final SQLiteDatabase database;

    public SQLiteEventStore(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDb() {
        return database;
    }

    /** Applies the function to the cursor and closes it. */
    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count dropped events of the transport for the reason to the store's drop records. */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String transportName) {
        String[] key = {String.valueOf(reason.getNumber()), transportName};
        Cursor cursor = database.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE reason = ? AND log_source = ?", key);
        try {
            if (cursor.moveToFirst()) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE reason = ? AND log_source = ?",
                        new Object[] {count, key[0], key[1]});
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("log_source", transportName);
        values.put("reason", reason.getNumber());
        values.put("events_dropped_count", count);
        database.insert("log_event_dropped", null, values);
    }
}
