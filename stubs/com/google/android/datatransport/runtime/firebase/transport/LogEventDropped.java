// Stand-in for Firebase data transport's LogEventDropped: why an event was dropped unsent, and how many.
package com.google.android.datatransport.runtime.firebase.transport;

/** A count of events dropped for one reason. */
public final class LogEventDropped {
    /** Why events were dropped; the number is the reason's wire value. */
    public enum Reason {
        MESSAGE_TOO_OLD(1),
        MAX_RETRIES_REACHED(4);

        private final int number;

        Reason(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    private final long eventsDroppedCount;
    private final Reason reason;

    public LogEventDropped(long eventsDroppedCount, Reason reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }

    public long getEventsDroppedCount() {
        return eventsDroppedCount;
    }

    public Reason getReason() {
        return reason;
    }
}
