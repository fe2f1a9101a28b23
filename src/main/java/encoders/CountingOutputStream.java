/*
 * The running total in count grows by one for each single-byte write and by the array or range
 * length for the other writes.
 */
package encoders;

import java.io.OutputStream;

// Discards written bytes and only counts them.
public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    public CountingOutputStream() {
    }

    @Override
    public final void write(int oneByte) {
        this.count++;
    }

    @Override
    public final void write(byte[] bytes) {
        this.count += (long) bytes.length;
    }

    @Override
    public final void write(byte[] bytes, int off, int len) {
        // For example, off 3 with len 5 on a 6-byte array throws. The off + len >= 0 test also
        // rejects sums that overflow int.
        if (off < 0 || off > bytes.length || len < 0) {
            throw new IndexOutOfBoundsException();
        } else if (off + len <= bytes.length && off + len >= 0) {
            this.count += (long) len;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
