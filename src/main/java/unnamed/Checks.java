/*
 * Static helpers for null-safe equality and state assertions.
 */
package unnamed;

/** Equality and state checks. */
public final class Checks {
    private Checks() {
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; otherwise first.equals decides, so the argument order matters when
        // equals is not symmetric.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
