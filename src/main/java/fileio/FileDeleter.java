package fileio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** File helpers for downloads: replacing a file's content and removing a file. */
public final class FileDeleter {

	private FileDeleter() {
	}

	/** An output stream that replaces the file's content; missing parent folders are made. */
	public static OutputStream open(File file) throws IOException {
		File parent = file.getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Cannot create folder " + parent);
		}
		return new FileOutputStream(file);
	}

	/** Deletes the file; a missing file is fine, a file that stays throws IOException. */
	public static void delete(File file) throws IOException {
		if (file.exists() && !file.delete()) {
			throw new IOException("Cannot delete " + file);
		}
	}
}
