// Stand-in for the session-recording SDK's upload handler: it keeps the records that are ready to
// be uploaded, in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RecordUploads {
    public final List<String> pending = new ArrayList<>();

    public synchronized void uploadRecord(String sessionName, boolean temporary, String recordName) {
        pending.add(sessionName + "/" + recordName);
    }
}
