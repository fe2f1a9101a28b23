/*
 * Builds a TimeRange from the first column of a one-row cursor and a fixed upper bound.
 */
package app.transport.store;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import android.database.Cursor;

import timing.TimeRange;

public final class RowIdMapper implements SQLiteEventStore.Function {

    public final long upperBound;

    public RowIdMapper(long upperBound) {
        this.upperBound = upperBound;
    }

    @Override
    public final Object apply(Object obj) {
        long upperBound = this.upperBound;
        Cursor cursor = (Cursor) obj;
        // The result of moveToNext is not checked, so the query must return at least one row.
        cursor.moveToNext();
        return new TimeRange(cursor.getLong(0), upperBound);
    }
}
