/*
 * Declares one operation that turns a ValueSource into the value it gives.
 */
package unnamed;

/** Reads the value of a {@link ValueSource}. */
public interface ValueExtractor {
    Object extract(ValueSource valueSource);
}
