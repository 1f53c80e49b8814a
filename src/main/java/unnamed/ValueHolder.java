/*
 * Wraps one value, which is readable through the public final field or through get.
 */
package unnamed;

/** Holds one value. */
public class ValueHolder<T> {
    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
