/*
 * A source gives its value when it is resolved against a given ResolveContext.
 */
package unnamed;

/** Gives a value, registering it with the context that asks. */
public interface ValueSource {
    Object resolve(ResolveContext context);
}
