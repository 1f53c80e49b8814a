/*
 * Collects set elements in a list, then builds an unmodifiable set from them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ImmutableSetBuilder<T> {

    public final List<T> contributions;

    public ImmutableSetBuilder(int requestedCapacityHint) {
        contributions = new ArrayList<>(requestedCapacityHint);
    }

    public static <T> ImmutableSetBuilder<T> withCapacity(int capacityHint) {
        return new ImmutableSetBuilder<>(capacityHint);
    }

    public ImmutableSetBuilder<T> addContribution(T contribution) {
        Preconditions3.checkNotNull(contribution, "Set contributions cannot be null");
        contributions.add(contribution);
        return this;
    }

    /**
     * Empty and single-element lists get compact sets, and larger lists are copied into a HashSet,
     * so duplicates collapse: a, b, a gives {a, b}. Later additions never change a set that was
     * already built.
     */
    public Set<T> build() {
        if (contributions.isEmpty()) {
            return Collections.emptySet();
        } else if (contributions.size() == 1) {
            return Collections.singleton(contributions.get(0));
        }

        return Collections.unmodifiableSet(new HashSet<>(contributions));
    }
}
