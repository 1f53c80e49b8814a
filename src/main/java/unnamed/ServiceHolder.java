/*
 * Providers.lazy returns an implementation of this that builds the value on the first get.
 */
package unnamed;

/** Holds a service that is made on first use. */
public interface ServiceHolder<T> {
    T get();
}
