/*
 * Keeps pairs of data class and handler in registration order. A lookup scans for the first pair
 * whose class equals or is a supertype of the requested one. Both methods are synchronized on the
 * registry, so adds and lookups from different threads do not interleave.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the {@link RequestHandler} registered for each data class,
 * in order of registration.
 */

public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> void add(Class<Z> dataClass, RequestHandler<Z> encoder) {

        entries.add(new EncoderEntry<>(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <Z> RequestHandler<Z> getEncoder(Class<Z> dataClass) {

        final int size = entries.size();

        //first registered entry whose class accepts the given class wins
        for (int i = 0; i < size; i++) {

            EncoderEntry<?> entry = entries.get(i);

            // E.g. with entries for Object and then InputStream, a lookup for FileInputStream
            // returns the Object handler, so specific classes need registering first.
            if (entry.handles(dataClass)) {

                return (RequestHandler<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final RequestHandler<T> encoder;

        public EncoderEntry(@NonNull Class<T> dataClass, @NonNull RequestHandler<T> encoder) {

            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {

            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
