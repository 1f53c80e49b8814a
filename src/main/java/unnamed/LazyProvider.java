/*
 * An interface only; each implementation decides how it makes its value.
 */
package unnamed;

/** A value that is made on the first get and kept. */
public interface LazyProvider<T> {
    T get();
}
