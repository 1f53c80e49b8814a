/*
 * Associates each throwable with a lazily created Vector of throwables, stored in a concurrent map
 * under reference keys. Every lookup first drains the reference queue and removes each reference
 * it returns from the map. A new list is then inserted with putIfAbsent.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 *         <p>
 *         Keeps a list of throwables for each throwable, keyed by weak references.
 *
 */
public final class ThrowableSuppressionCache {

    /**
     * Initial capacity 16, load factor 0.75, and room for about 10 concurrently updating threads.
     */
    public final ConcurrentHashMap<ThrowableWeakReference, List<Throwable>> suppressedLists = new ConcurrentHashMap<>(16, 0.75f, 10);

    public final ReferenceQueue<Throwable> referenceQueue            = new ReferenceQueue<>();

    public final List<Throwable> getSuppressedList(Throwable throwable) {

        Object key;

        Reference<? extends Throwable> queueKey;

        //drop entries whose throwables have been collected
        while ((queueKey = referenceQueue.poll()) != null) {

            suppressedLists.remove(queueKey);
        }

        // This probe key is built without the queue; only the key actually stored is handed the
        // queue.
        key = new ThrowableWeakReference(throwable, null);

        List<Throwable> suppressed = suppressedLists.get(key);

        if (suppressed != null) {

            return suppressed;

        } else {

            suppressed = new Vector<>(2);

            key = new ThrowableWeakReference(throwable, referenceQueue);

            List<Throwable> replacedSuppressed = suppressedLists.putIfAbsent((ThrowableWeakReference)key,
                    suppressed);

            // If another thread inserted a list in between, putIfAbsent returns that one, and both
            // threads end up with the same list.
            return replacedSuppressed != null ? replacedSuppressed : suppressed;
        }
    }
}
