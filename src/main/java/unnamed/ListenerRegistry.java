/*
 * Keeps subscribers in two maps keyed by Glide Key, one for session-scoped subscribers and one for
 * the rest. register and unregister pick the map from the subscriber's isSessionScoped(), while
 * find takes that choice as its global flag, where true means the session map.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.util.HashMap;
import java.util.Map;

public final class ListenerRegistry {

    public final Map<Key, Subscriber<?>> defaultEntries = new HashMap<>();
    public final Map<Key, Subscriber<?>> sessionEntries = new HashMap<>();

    public Subscriber<?> find(Key key, boolean global) {
        return selectMap(global).get(key);
    }

    public final Map<Key, Subscriber<?>> selectMap(boolean global) {
        return global ? sessionEntries : defaultEntries;
    }

    public void register(Key key, Subscriber<?> subscriber) {
        selectMap(subscriber.isSessionScoped()).put(key, subscriber);
    }

    // Removes the entry only while it still belongs to this subscriber
    public void unregister(Key key, Subscriber<?> subscriber) {
        Map<Key, Subscriber<?>> map = selectMap(subscriber.isSessionScoped());
        // The equals check leaves in place a newer subscriber that was registered under the same
        // key.
        if (subscriber.equals(map.get(key))) {
            map.remove(key);
        }
    }
}
