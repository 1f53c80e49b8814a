/*
 * Wraps a non-null byte array as a Glide resource whose size is the array length and whose recycle
 * has nothing to return.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A resource wrapping a byte array.
 */
public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {

        // Rejects a null array up front, so get and getSize never see null.
        Preconditions.checkNotNull(bytes);

        this.bytes = bytes;
    }

    @Override
    public Class<byte[]> getResourceClass() {

        return byte[].class;
    }

    @Override
    public byte[] get() {

        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
