/*
 * A generic value that loads with possible IOException, released explicitly, plus a typed factory.
 */
package unnamed;

import java.io.IOException;

public interface Resource<T>  {
    interface Factory<T> {
        Resource<T> create(T value);

        Class<T> getType();
    }

    T load() throws IOException;

    void release();
}
