package app.codec;

/**
 * A filter run over a byte buffer in place, such as a branch-address converter.
 */
public interface BytesFilter {
    /**
     * Filters length bytes of data starting at offset and returns how many were processed; the
     * bytes after that count are left for the next call.
     */
    int filter(byte[] data, int offset, int length);
}
