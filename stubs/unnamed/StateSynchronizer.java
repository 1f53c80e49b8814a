// Stand-in for the messaging SDK's state synchronizer that IdentifierEvent extends: a channel's ids
// and its sync workers; a sync collects the device info and the identifier into one JSON object.
package unnamed;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class StateSynchronizer {
    public final SynchronizerRegistry.Kind kind;
    public final Map<Integer, SyncWorker> workers = new ConcurrentHashMap<>();
    public final List<JSONObject> synced = new CopyOnWriteArrayList<>();
    public volatile JSONObject state = new JSONObject();
    public volatile String channelId;
    public volatile String registrationId;

    public StateSynchronizer(SynchronizerRegistry.Kind kind) {
        this.kind = kind;
    }

    public abstract AnalyticsTracker2.LogLevel getLogLevel();

    public abstract void scheduleSync();

    public abstract void handleIdentifier(JSONObject jsonObject);

    public abstract void putDeviceInfo(JSONObject jsonObject);

    public abstract void putIdentifier(JSONObject jsonObject);

    public String getChannelId() {
        return channelId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public SyncWorker getWorker(int id) {
        return workers.computeIfAbsent(id, SyncWorker::new);
    }

    /** One sync of the current state. */
    public void sync() {
        JSONObject body = new JSONObject();
        putDeviceInfo(body);
        putIdentifier(state);
        synced.add(body);
        handleIdentifier(state);
    }

    public class SyncWorker {
        public final int id;

        public SyncWorker(int id) {
            this.id = id;
        }

        public void schedule() {
            sync();
        }
    }
}
