/*
 * Deletes events older than a cutoff and returns the number of rows removed. Before deleting, it
 * counts those events per transport and passes the counts to MessageTooOldDropper, which records
 * the drops. The counting must come first, because the rows are gone once the delete runs.
 */
package app.transport.store;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import android.database.sqlite.SQLiteDatabase;

public final class OldEventDeleter implements SQLiteEventStore.Function {

    public final SQLiteEventStore store;
    public final long timestampMs;

    public OldEventDeleter(SQLiteEventStore store, long timestampMs) {
        this.store = store;
        this.timestampMs = timestampMs;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = this.store;
        long timestampMs = this.timestampMs;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        store.getClass();
        // Both statements use the same argument array, so the counted rows and the deleted rows
        // match; the comparison is strict, so events stamped exactly at timestampMs are kept.
        String[] args = {String.valueOf(timestampMs)};
        SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new MessageTooOldDropper(0, store));
        return Integer.valueOf(database.delete("events", "timestamp_ms < ?", args));
    }
}
