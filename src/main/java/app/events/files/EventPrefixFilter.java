/*
 * Accepts any file name that starts with "event", including names ending in an underscore, through
 * one shared instance.
 */
package app.events.files;

import java.io.File;
import java.io.FilenameFilter;

public final class EventPrefixFilter implements FilenameFilter {
    public static final EventPrefixFilter INSTANCE = new EventPrefixFilter();

    @Override public boolean accept(File dir, String filename) {
        return filename.startsWith("event");
    }
}
