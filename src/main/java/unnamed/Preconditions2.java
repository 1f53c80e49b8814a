/*
 * Returns the argument itself so a check fits inline; null throws NullPointerException with a
 * fixed @Provides message.
 */
package unnamed;

/** Null checks for provided values. */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
