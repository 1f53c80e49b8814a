// Stand-in for the JDK-internal DER input stream (not accessible to this module) that
// VersionedRecord reads a DerValue's fields through: tag, definite length, content.
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

public class DerInputStream {
    public final byte[] buf;
    public int pos;

    public DerInputStream(byte[] buf) {
        this.buf = buf;
    }

    /** Bytes not yet read. */
    public int a() {
        return buf.length - pos;
    }

    /** The tag of the next value, not consumed. */
    public int i() throws IOException {
        if (pos >= buf.length) {
            throw new IOException("No more DER data");
        }
        return buf[pos];
    }

    /** Reads the next value. */
    public DerValue d() throws IOException {
        byte tag = (byte) i();
        pos++;
        int length = readLength();
        if (length > a()) {
            throw new IOException("DER length " + length + " past the end of the data");
        }
        DerValue value = new DerValue(tag, Arrays.copyOfRange(buf, pos, pos + length));
        pos += length;
        return value;
    }

    /** Reads an INTEGER. */
    public BigInteger b() throws IOException {
        DerValue value = d();
        if (value.a != 0x02 || value.value.length == 0) {
            throw new IOException("DER INTEGER expected, tag " + value.a);
        }
        return new BigInteger(value.value);
    }

    /** Reads an OCTET STRING. */
    public byte[] g() throws IOException {
        DerValue value = d();
        if (value.a != 0x04) {
            throw new IOException("DER OCTET STRING expected, tag " + value.a);
        }
        return value.value.clone();
    }

    public int readLength() throws IOException {
        if (a() < 1) {
            throw new IOException("DER length missing");
        }
        int first = buf[pos++] & 0xFF;
        if (first < 0x80) {
            return first;
        }
        int count = first & 0x7F;
        // The JDK's DerInputStream accepts up to four length bytes, but this stub throws beyond
        // three, so any content of 16 MiB or more fails here.
        if (count == 0 || count > 3 || count > a()) {
            throw new IOException("Unsupported DER length");
        }
        int length = 0;
        for (int k = 0; k < count; k++) {
            length = (length << 8) | (buf[pos++] & 0xFF);
        }
        return length;
    }
}
