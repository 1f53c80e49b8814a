// Stand-in for the session-recording SDK's session storage: each recorded session's visitor id.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class SessionStorage {
    public final ConcurrentHashMap<String, String> visitorIds = new ConcurrentHashMap<>();

    public String getVisitorId(String sessionName) {
        return visitorIds.get(sessionName);
    }

    public void putVisitorId(String sessionName, String visitorId) {
        visitorIds.put(sessionName, visitorId);
    }

    public void removeSession(String sessionName) {
        visitorIds.remove(sessionName);
    }
}
