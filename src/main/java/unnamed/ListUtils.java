/*
 * Keeps a list as a run of distinct states: one helper adds only changes, and the other starts a
 * new list from the last state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** List helpers of the session recorder's state lists. */
public final class ListUtils {
    private ListUtils() {
    }

    /** Adds the item unless it equals the list's last one, so only changes are kept. */
    public static <T> void addIfChanged(List<T> list, T item) {
        // The last item must not be null, because equals is called on it. E.g. [A, B] plus B stays
        // [A, B]; plus A it becomes [A, B, A].
        if (list.isEmpty() || !list.get(list.size() - 1).equals(item)) {
            list.add(item);
        }
    }

    /**
     * A new list holding only the latest item, the state a new record starts in. The start time
     * is the new record's; the item keeps its own.
     */
    public static <T> ArrayList<T> retainLatest(List<T> list, long start) {
        ArrayList<T> latest = new ArrayList<>();
        if (!list.isEmpty()) {
            latest.add(list.get(list.size() - 1));
        }
        return latest;
    }
}
