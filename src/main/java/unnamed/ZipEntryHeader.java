/*
 * An immutable value object holding one local header's parsed fields, plus flags for directory
 * entries and central-directory records, and the raw header bytes. Every field is set once in the
 * constructor and only read afterwards.
 */
package unnamed;

/**
 * One parsed ZIP local file header: the entry's name, its stored size and compression method;
 * name is null and size -1 while the header is incomplete.
 */
public final class ZipEntryHeader {
    private final String name;
    private final long size;
    private final int compressionMethod;
    private final boolean directory;
    private final boolean centralDirectory;
    /**
     * Neither the constructor nor getHeaderBytes copies this array, so every holder of the
     * reference sees the same bytes.
     */
    private final byte[] headerBytes;

    public ZipEntryHeader(String name, long size, int compressionMethod, boolean directory,
                          boolean centralDirectory, byte[] headerBytes) {
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.directory = directory;
        this.centralDirectory = centralDirectory;
        this.headerBytes = headerBytes;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    /**
     * The method code as read from the header; in the ZIP format, 0 means stored and 8 means
     * deflated.
     */
    public int getCompressionMethod() {
        return compressionMethod;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isCentralDirectory() {
        return centralDirectory;
    }

    public byte[] getHeaderBytes() {
        return headerBytes;
    }
}
