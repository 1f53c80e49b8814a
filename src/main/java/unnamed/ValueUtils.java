/*
 * A static helper that resolves a ValueSource against a newly created ResolveContext on every
 * call, so two calls never share a context.
 */
package unnamed;

/** Reads values from their sources. */
public final class ValueUtils {
    private ValueUtils() {
    }

    /** Resolves the source in a fresh context. */
    public static Object readValue(ValueSource valueSource) {
        return valueSource.resolve(new ResolveContext());
    }
}
