/*
 * A generic supplier: each call to get returns one value of type T.
 */
package unnamed;

/** Supplies a value of type T. */
public interface ValueFactory<T> {
    T get();
}
