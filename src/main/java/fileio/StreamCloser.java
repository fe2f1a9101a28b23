package fileio;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams in finally blocks, where a failure to close must not hide the first error. */
public final class StreamCloser {

	private StreamCloser() {
	}

	/** Closes the stream if there is one; an IOException from close is ignored. */
	public static void close(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			// already closed or not closable; nothing left to release
		}
	}
}
