// Stand-in for the session-recording SDK's request handler: it keeps the check and init requests
// that sessions ask for, in order, for the uploader to send.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SessionRequests {
    public final List<String> requests = new ArrayList<>();

    public synchronized void requestCheck(boolean temporary, String sessionName) {
        requests.add("check " + sessionName);
    }

    public synchronized void requestInit(boolean temporary, String sessionName, String recordName) {
        requests.add("init " + sessionName + " " + recordName);
    }
}
