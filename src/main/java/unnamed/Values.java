/*
 * A static helper that adds a resolved value to the resolved collection of the context passed in.
 */
package unnamed;

/** Registers resolved values with their context. */
public final class Values {
    private Values() {
    }

    public static void register(Object value, ResolveContext context) {
        context.resolved.add(value);
    }
}
