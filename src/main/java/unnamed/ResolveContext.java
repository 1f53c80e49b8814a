/*
 * A public mutable list that callers append to; it starts empty and keeps insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Records the values resolved through it, in order. */
public final class ResolveContext {
    public final List<Object> resolved = new ArrayList<>();
}
