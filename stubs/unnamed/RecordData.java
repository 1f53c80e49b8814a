// Stand-in for the session-recording SDK's record_data part: the recording's order and the time
// span and event count that its events payload gives.
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordData {
    public static final Companion Companion = new Companion();

    public final String order;
    public final long start;
    public final long end;
    public final int eventCount;

    public RecordData(String order, long start, long end, int eventCount) {
        this.order = order;
        this.start = start;
        this.end = end;
        this.eventCount = eventCount;
    }

    public static final class Companion {
        public RecordData fromJson(String recordingOrder, JSONObject events) {
            JSONArray list = events.optJSONArray("events");
            return new RecordData(recordingOrder, events.optLong("start"), events.optLong("end"), list == null ? 0 : list.length());
        }
    }
}
