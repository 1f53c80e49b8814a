/*
 * Reads ZIP local entries one at a time from a forward-only stream. getNextEntry drains the
 * previous entry, reads each header into headerBuffer and sets remaining to the entry size. read
 * then returns no more than remaining bytes.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ZipEntryStream extends FilterInputStream {
    public final HeaderBuffer headerBuffer = new HeaderBuffer();
    /**
     * Bytes of the current entry not yet returned; zero or less makes read report -1.
     */
    public long remaining;
    /**
     * Scratch space for header bytes and draining; grown when a header tail is larger.
     */
    public byte[] buffer = new byte[4096];
    public boolean ended = false;
    public boolean reachedCentralDirectory = false;

    public ZipEntryStream(InputStream inputStream) {
        super(inputStream);
    }

    public final ZipEntryHeader getNextEntry() throws IOException {
        int length;
        long pending = this.remaining;
        // The loop ends because read returns -1 once remaining reaches zero or ended is set.
        if (pending > 0) {
            // skip whatever is left of the current entry
            do {
                length = read(this.buffer, 0, this.buffer.length);
            } while (length != -1);
        }
        if (!this.ended && !this.reachedCentralDirectory) {
            // 30 bytes: fixed part of a local file header
            if (!fillBuffer(30)) {
                // A short read marks the stream ended, yet the partial header bytes are still
                // parsed and returned.
                this.ended = true;
                return this.headerBuffer.parseHeader();
            }
            ZipEntryHeader header = this.headerBuffer.parseHeader();
            if (header.isCentralDirectory()) {
                this.reachedCentralDirectory = true;
                return header;
            }
            if (header.getSize() != 4294967295L) {
                // Header length minus the fixed 30 bytes is the variable tail still to read.
                int capacity = this.headerBuffer.getHeaderLength() - 30;
                if (((long) capacity) > ((long) this.buffer.length)) {
                    int newLength = this.buffer.length;
                    // Doubling, e.g. 4096 becomes 8192 for a 5000-byte tail.
                    do {
                        newLength += newLength;
                    } while (((long) newLength) < ((long) capacity));
                    this.buffer = Arrays.copyOf(this.buffer, newLength);
                }
                if (!fillBuffer(capacity)) {
                    this.ended = true;
                    return this.headerBuffer.parseHeader();
                }
                ZipEntryHeader entry = this.headerBuffer.parseHeader();
                this.remaining = entry.getSize();
                return entry;
            }
            // Reached when the size is 4294967295.
            throw new com.google.android.play.core.assetpacks.bk("Files bigger than 4GiB are not supported.");
        }
        // After the end or the central directory, callers get a header with null and -1 fields.
        return new ZipEntryHeader(null, -1, -1, false, false, null);
    }

    public final boolean isEnded() {
        return this.ended;
    }

    public final boolean isCentralDirectoryReached() {
        return this.reachedCentralDirectory;
    }

    public final long getRemaining() {
        return this.remaining;
    }

    /**
     * Retries once for a shortfall; on failure only the first read's bytes are appended and false
     * is returned.
     */
    public final boolean fillBuffer(int count) throws IOException {
        int readSafe = readSafe(this.buffer, 0, count);
        if (readSafe != count) {
            int missing = count - readSafe;
            if (readSafe(this.buffer, readSafe, missing) != missing) {
                this.headerBuffer.append(this.buffer, 0, readSafe);
                return false;
            }
        }
        this.headerBuffer.append(this.buffer, 0, count);
        return true;
    }

    public final int readSafe(byte[] bytes, int offset, int count) throws IOException {
        // Maps end of stream (-1) to 0 so byte counts compare directly.
        return Math.max(0, super.read(bytes, offset, count));
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bytes, int offset, int count) throws IOException {
        long left = this.remaining;
        if (left <= 0 || this.ended) {
            return -1;
        }
        // Capped at remaining: with 10 bytes left, a 4096-byte request reads at most 10.
        int readSafe = readSafe(bytes, offset, (int) Math.min(left, count));
        this.remaining -= (long) readSafe;
        // Zero bytes means end of input: ended is set and 0 returned, so the next call returns -1.
        if (readSafe == 0) {
            this.ended = true;
            return 0;
        }
        return readSafe;
    }
}
