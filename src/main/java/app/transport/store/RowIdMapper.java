package app.transport.store;

import android.database.Cursor;

import timing.TimeRange;

public final class RowIdMapper implements UserDetailsTask.Function {

    public final long upperBound;

    public RowIdMapper(long upperBound) {
        this.upperBound = upperBound;
    }

    @Override
    public final Object apply(Object obj) {
        long upperBound = this.upperBound;
        Cursor cursor = (Cursor) obj;
        // Only the first row is read; column 0 becomes the range start and upperBound its end.
        cursor.moveToNext();
        return new TimeRange(cursor.getLong(0), upperBound);
    }
}
