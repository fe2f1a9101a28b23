/*
 * Orders files by only the first EVENT_NAME_LENGTH characters of their names, so a longer tail
 * never changes the order. Every name compared must be at least that long, or substring throws.
 */
package app.events.files;

import java.io.File;
import java.util.Comparator;

public final class EventNameComparator implements Comparator<File> {
    public static final EventNameComparator INSTANCE = new EventNameComparator();

    @Override public int compare(File lhs, File rhs) {
        final String substringLHS = lhs.getName().substring(0, EventFileStore.EVENT_NAME_LENGTH);
        final String substringRHS = rhs.getName().substring(0, EventFileStore.EVENT_NAME_LENGTH);

        return substringLHS.compareTo(substringRHS);
    }
}
