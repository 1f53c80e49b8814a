// Stand-in for the session-recording SDK's recorded event, sent in event batches.
package unnamed;

import java.util.Map;

public class RecordedEvent {
    public final String name;
    public final long time;
    public final Map<String, String> properties;

    public RecordedEvent(String name, long time, Map<String, String> properties) {
        this.name = name;
        this.time = time;
        this.properties = properties;
    }
}
