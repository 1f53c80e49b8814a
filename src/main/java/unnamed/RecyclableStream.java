package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class RecyclableStream implements Resource<InputStream> {
    public final RecyclableBufferedInputStream stream;

    public RecyclableStream(InputStream wrapped, ArrayPool byteArrayPool) {
        stream = new RecyclableBufferedInputStream(wrapped, byteArrayPool);
        // Mark the start so the stream can be rewound to it.
        stream.mark(5242880);
    }

    @Override
    public void release() {
        // Hands the stream's pooled buffer back to the ArrayPool; do not open the stream after
        // this.
        stream.release();
    }

    public void fixMarkLimit() {
        stream.fixMarkLimit();
    }

    @NonNull
    @Override
    public InputStream load() throws IOException {
        // Rewind is called each time open is called to ensure that we always repeat from the
        // beginning of the stream (i.e. the mark at 0).
        stream.reset();
        // Every caller gets the same stream object, so two readers at once would share one
        // position.
        return stream;
    }

    public static final class StreamFactory implements Resource.Factory<InputStream> {
        public final ArrayPool byteArrayPool;

        /**
         * Constructor for a StreamFactory that takes an {@link ArrayPool}.
         *
         * @param byteArrayPool An {@link ArrayPool} for use when wrapping {@link InputStream}s.
         */
        public StreamFactory(ArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @NonNull
        @Override
        public Resource<InputStream> create(InputStream data) {
            return new RecyclableStream(data, byteArrayPool);
        }

        @NonNull
        @Override
        public Class<InputStream> getType() {
            return InputStream.class;
        }
    }
}
