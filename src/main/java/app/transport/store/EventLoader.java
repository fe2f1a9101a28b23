/*
 * Turns each row of an events cursor into a StoredEvent and appends it to the caller's list; apply
 * returns null because the list is the result. Columns are read by position: id, name, event time,
 * uptime, encoding, inline bytes, optional code and inline flag. When the inline flag in column 7
 * is zero, the payload bytes come from a second query on event_payloads for that event id instead
 * of column 5.
 */
package app.transport.store;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import android.database.Cursor;

import encoding.Encoding;

import events.CursorMapper;
import events.Event;
import events.EventContext;
import events.Payload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class
EventLoader implements SQLiteEventStore.Function {

    public final SQLiteEventStore store;
    /**
     * Caller-owned list that apply fills; apply never clears it, so new events go after any
     * existing entries.
     */
    public final List results;
    public final EventContext context;

    public EventLoader(SQLiteEventStore store, ArrayList arrayList, EventContext context) {
        this.store = store;
        this.results = arrayList;
        this.context = context;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = this.store;
        List list = this.results;
        EventContext context = this.context;
        Cursor cursor = (Cursor) obj;
        store.getClass();
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            boolean inline = cursor.getInt(7) != 0;
            Event.Builder builder = new Event.Builder();
            // Each builder starts with its own empty metadata map.
            builder.metadata = new HashMap();
            builder.setName(cursor.getString(1));
            builder.eventMillis = Long.valueOf(cursor.getLong(2));
            builder.uptimeMillis = Long.valueOf(cursor.getLong(3));
            if (inline) {
                String string = cursor.getString(4);
                // A null encoding column falls back to SQLiteEventStore.DEFAULT_ENCODING.
                builder.setPayload(new Payload(string == null ? SQLiteEventStore.DEFAULT_ENCODING : new Encoding(string), cursor.getBlob(5)));
            } else {
                String string2 = cursor.getString(4);
                // tryWithCursor passes the event_payloads rows for this id, ordered by
                // sequence_num, to CursorMapper(2), and the byte array it returns becomes the
                // payload.
                builder.setPayload(new Payload(string2 == null ? SQLiteEventStore.DEFAULT_ENCODING : new Encoding(string2), (byte[]) SQLiteEventStore.tryWithCursor(store.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num"), new CursorMapper(2))));
            }
            // Column 6 may be null; the code is set only when it holds a value.
            if (!cursor.isNull(6)) {
                builder.code = Integer.valueOf(cursor.getInt(6));
            }
            // Each event is paired with its row id and the context shared by all rows.
            list.add(new StoredEvent(id, context, builder.build()));
        }
        return null;
    }
}
