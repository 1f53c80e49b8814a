/*
 * Returns the argument itself so a check fits inline; null throws NullPointerException carrying
 * exactly the given message.
 */
package unnamed;

/** Null checks with a caller's message. */
public final class Preconditions3 {
    private Preconditions3() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
