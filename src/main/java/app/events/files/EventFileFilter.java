/*
 * Accepts file names that start with "event" but do not end with an underscore, through one shared
 * instance.
 */
package app.events.files;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override public boolean accept(File dir, String filename) {
        return filename.startsWith("event") && !filename.endsWith("_");
    }
}
