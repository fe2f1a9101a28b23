package app.transport.store;

import android.database.sqlite.SQLiteDatabase;

public final class OldEventDeleter implements UserDetailsTask.Function {

    public final UserDetailsTask store;
    public final long timestampMs;

    public OldEventDeleter(UserDetailsTask store, long timestampMs) {
        this.store = store;
        this.timestampMs = timestampMs;
    }

    @Override
    public final Object apply(Object obj) {
        UserDetailsTask store = this.store;
        long timestampMs = this.timestampMs;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        store.getClass();
        String[] args = {String.valueOf(timestampMs)};
        // The per-transport counts are recorded as MESSAGE_TOO_OLD drops before the same rows are
        // deleted. Deleting first would leave nothing to count.
        UserDetailsTask.applyToCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new MessageTooOldDropper(0, store));
        // Returns the number of event rows deleted.
        return Integer.valueOf(database.delete("events", "timestamp_ms < ?", args));
    }
}
