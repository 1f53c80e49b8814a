// Stand-in for the session-recording SDK's session handler: it keeps when each session started.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SessionLifecycle {
    public final Map<String, Long> started = new HashMap<>();

    public synchronized void onSessionStarted(String sessionName) {
        started.put(sessionName, System.currentTimeMillis());
    }
}
