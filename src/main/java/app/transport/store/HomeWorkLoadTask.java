/*
 * Returns a Boolean that says whether any stored event belongs to the given context. The context's
 * row id is resolved first, and a context with no row returns false without touching events.
 * Otherwise a one-row probe runs, and its cursor is closed even if reading throws.
 */
package app.transport.store;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import events.EventContext;

public final class HomeWorkLoadTask implements SQLiteEventStore.Function {

    public final SQLiteEventStore store;
    public final EventContext context;

    public HomeWorkLoadTask(SQLiteEventStore store, EventContext context) {
        this.store = store;
        this.context = context;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = this.store;
        EventContext context = this.context;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        store.getClass();
        Long contextId = SQLiteEventStore.getContextId(database, context);
        if (contextId == null) {
            return Boolean.FALSE;
        }
        // SELECT 1 with LIMIT 1 stops at the first match, so the cost does not grow with the
        // number of events.
        Cursor cursor = store.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
        try {
            return Boolean.valueOf(cursor.moveToNext());
        } finally {
            cursor.close();
        }
    }
}
