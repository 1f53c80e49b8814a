/*
 * Collects class-keyed entries in a mutable Builder, then freezes a copy into an unmodifiable
 * registry that answers whether a given type is present.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {

    public final Map<Class<?>, Object> entries;

    public ComponentRegistry(Builder builder) {
        // Copying first means later changes to the builder's map do not reach an already built
        // registry.
        entries = Collections.unmodifiableMap(new HashMap<>(builder.entries));
    }

    public boolean containsType(Class<? extends Object> type) {
        boolean exists = entries.containsKey(type);
        return exists;
    }

    public static final class Builder {
        public final Map<Class<?>, Object> entries = new HashMap<>();

        public ComponentRegistry build() {
            return new ComponentRegistry(this);
        }
    }
}
