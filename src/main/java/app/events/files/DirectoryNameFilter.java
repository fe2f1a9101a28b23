/*
 * Directory filter for File.listFiles that accepts only directories whose name is not the excluded
 * name given at construction.
 */
package app.events.files;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryNameFilter implements FileFilter {
    public final String excludedName;

    public DirectoryNameFilter(String excludedName) {this.excludedName = excludedName;}

    @Override public boolean accept(File pathname) {
        return pathname.isDirectory() && !pathname.getName().equals(excludedName);
    }
}
