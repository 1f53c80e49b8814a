// Plain stand-in for the analytics and messaging SDK (not served by Maven Central) that the app and
// IdentifierEvent call: this install's device, user and session ids, the player id once the SDK has
// one, and the events tracked, kept in memory; nothing is sent.
package unnamed;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsTracker2 {
    public static final AnalyticsTracker2 INSTANCE = new AnalyticsTracker2();
    public static final List<String> trackedEvents = new CopyOnWriteArrayList<>();

    public final String deviceId = UUID.randomUUID().toString();
    public final String sessionId = UUID.randomUUID().toString();
    public volatile String userId;
    public volatile String playerId;

    public static AnalyticsTracker2 getInstance() {
        return INSTANCE;
    }

    public static void trackEvent(String event) {
        trackedEvents.add(event);
    }

    public static String getPlayerId() {
        return INSTANCE.playerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public enum LogLevel {
        NONE, ERROR, WARN, INFO, DEBUG
    }
}
