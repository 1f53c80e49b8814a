package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream which limits the number of bytes which can be read.
 */
public final class LimitedInputStream extends InputStream {
    /**
     * The wrapped input stream.
     */
    public final InputStream source;

    /**
     * The number of bytes that may still be read.
     */
    public long remaining;

    /**
     * Constructs a {@code LimitedInputStream} wrapping the supplied input stream.
     * @param inputStream the input stream to be wrapped
     * @param maxSize the maximum number of bytes to read
     */
    public LimitedInputStream(final InputStream inputStream, final long maxSize) {
        this.source = inputStream;
        this.remaining = maxSize;
    }

    /**
     * Closes the wrapped stream and allows no further reads.
     *
     * @throws IOException
     *             if an I/O error occurs.
     */
    @Override
    public final void close() throws IOException {
        super.close();
        source.close();
        remaining = 0;
    }

    /**
     * Reads the next byte of data from the limited input stream.
     * <p>
     * Decreases the remaining count by one.
     *
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public final int read() throws IOException {
        // After the limit is reached or after close, this returns -1 without touching the source.
        if (remaining <= 0) {
            return -1;
        }
        // The count drops before the read, so a read that hits the source's end still uses up one
        // byte of the limit.
        --remaining;
        return source.read();
    }

    /**
     * Reads some bytes from the limited input stream and stores them into the
     * buffer array {@code b}.
     * <p>
     * Decreases the remaining count by the number of bytes read.
     *
     * @param b the buffer into which the data is read
     * @param off The start offset in the destination array
     *            {@code b}
     * @param len The maximum number of bytes read
     * @return the total number of byte read into the buffer, or
     *         {@code -1} if there is no more data because the end of
     *         the stream or the limit has been reached
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public final int read(final byte[] b, final int off, final int len) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        // Asks for no more than the limit allows. With remaining 3 and len 10, only 3 bytes are
        // requested. The int cast cannot overflow because the result is at most len.
        final long minLen = Math.min(len, remaining);
        final int count = source.read(b, off, (int) minLen);
        // A -1 from the source leaves the remaining count unchanged.
        if (count != -1) {
            remaining -= count;
        }
        return count;
    }
}
