package unnamed;

/**
 * Supplies a value of type {@code T}.
 *
 * @param <T> The type of the supplied value.
 */
public interface ResultSupplier<T> {
    /**
     * Returns the supplied value.
     */
    T get();
}
