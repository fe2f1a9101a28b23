/*
 * Accepts file names that start with the prefix given at construction. Matching is case-sensitive,
 * as String.startsWith is.
 */
package app.events.files;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(String prefix) {this.prefix = prefix;}

    @Override public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
