package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Collects the bytes of one ZIP local file header as they are read and parses them. The fixed
 * part (30 bytes) gives the length of the whole header; once the whole header has been parsed,
 * the next bytes appended start a new one.
 */
public final class HeaderBuffer {
    private static final long LOCAL_HEADER_SIGNATURE = 0x04034b50L;
    private static final long CENTRAL_DIRECTORY_SIGNATURE = 0x02014b50L;

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int headerLength = -1;
    private boolean parsed;

    public void append(byte[] data, int offset, int length) {
        if (parsed) {
            bytes.reset();
            headerLength = -1;
            parsed = false;
        }
        bytes.write(data, offset, length);
    }

    /** The length of the current header, fixed part included; -1 before its fixed part is read. */
    public int getHeaderLength() {
        return headerLength;
    }

    public ZipEntryHeader parseHeader() {
        byte[] header = bytes.toByteArray();
        if (header.length < 30) {
            // too short for a header: the stream ended
            parsed = true;
            return new ZipEntryHeader(null, -1, -1, false, false, header);
        }
        long signature = AssetPackUtils.readUnsignedInt(header, 0);
        if (signature == CENTRAL_DIRECTORY_SIGNATURE) {
            parsed = true;
            return new ZipEntryHeader(null, -1, -1, false, true, header);
        }
        if (signature != LOCAL_HEADER_SIGNATURE) {
            throw new com.google.android.play.core.assetpacks.bk(
                    "Not a ZIP local file header: 0x" + Long.toHexString(signature));
        }
        int method = AssetPackUtils.readUnsignedShort(header, 8);
        long size = AssetPackUtils.readUnsignedInt(header, 18);
        int nameLength = AssetPackUtils.readUnsignedShort(header, 26);
        headerLength = 30 + nameLength + AssetPackUtils.readUnsignedShort(header, 28);
        if (header.length < headerLength) {
            // only the fixed part so far: the name follows
            return new ZipEntryHeader(null, size, method, false, false, header);
        }
        parsed = true;
        String name = new String(header, 30, nameLength, StandardCharsets.UTF_8);
        return new ZipEntryHeader(name, size, method, name.endsWith("/"), false, header);
    }
}
