/*
 * Turns an in-memory byte array into either a ByteBuffer or an InputStream for Glide's loading
 * pipeline. Each nested factory builds a ByteArrayLoader around one ByteArrayDecoder, and that
 * decoder fixes the output type. For each request the loader creates a ByteArrayFetcher that
 * carries the array and the same decoder. The fetcher works synchronously in loadData and hands
 * the decoded result straight to the callback, so there is nothing to cancel or release.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A simple model loader for fetching data from byte array models.
 *
 */
public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {

    /**
     * Produces loaders whose output is a ByteBuffer; the MultiModelLoaderFactory argument goes
     * unused because no other loader is delegated to.
     */
    public static class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

          @NonNull
          @Override
        public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {

              return new ByteArrayLoader<>(
                      new ByteArrayLoader.ByteArrayDecoder<ByteBuffer>() {

                          @NonNull
                          @Override
                          public Class<ByteBuffer> getDataClass() {

                              return ByteBuffer.class;
                          }

                          @NonNull
                          @Override
                          public ByteBuffer decode(@NonNull byte[] bytes) {

                              // ByteBuffer.wrap shares the caller's array instead of copying it,
                              // so later writes to the array show through the buffer.
                              return ByteBuffer.wrap(bytes);
                          }
                      });
          }
      }

    public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {

          @NonNull
          @Override
        public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {

              return new ByteArrayLoader<>(
                      new ByteArrayDecoder<InputStream>() {

                          @NonNull
                          @Override
                          public Class<InputStream> getDataClass() {

                              return InputStream.class;
                          }

                          @NonNull
                          @Override
                          public InputStream decode(@NonNull byte[] bytes) {

                              // ByteArrayInputStream reads straight from the given array without
                              // copying it.
                              return new ByteArrayInputStream(bytes);
                          }
                      });
          }
      }

    /**
     * Every fetcher this loader creates shares this decoder, which decides both the produced type
     * and the conversion.
     */
    public final ByteArrayDecoder<Data> decoder;

    /**
     *
     * An interface for converting byte arrays to internal data.
     *
     */
    public interface ByteArrayDecoder<Data> {
        Data decode(byte[] model);

        Class<Data> getDataClass();
    }

    public ByteArrayLoader(ByteArrayDecoder<Data> decoder) {

        this.decoder = decoder;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height,
                                                  @NonNull Options options) {

          // The cache key wraps the array object itself; arrays compare by identity, so two arrays
          // with equal contents still give distinct keys.
          return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, decoder));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {

          // Every byte array is accepted, including an empty one, which the decoders wrap as is.
          return true;
    }

    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final ByteArrayDecoder<Data> decoder;
        public final byte[] data;

        public ByteArrayFetcher(byte[] data, ByteArrayDecoder<Data> decoder) {

            this.data = data;
            this.decoder = decoder;
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {

            return decoder.getDataClass();
        }

        @Override
        public void cleanup() {

            // do nothing.

        }

        @Override
        public void cancel() {

            // do nothing.
        }

        @NonNull
        @Override
        public DataSource getDataSource() {

            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                                            @NonNull DataCallback<? super Data> callback) {

            // Decoding runs on the calling thread and the result is delivered before this method
            // returns; a decoder exception propagates to the caller rather than going through
            // onLoadFailed.
            callback.onDataReady(decoder.decode(data));
        }
    }
}
