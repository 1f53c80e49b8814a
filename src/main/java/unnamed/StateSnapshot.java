/*
 * An immutable pair of a state name and a long timestamp, written out as JSON on demand.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A named state at one moment. */
public class StateSnapshot {
    public final String state;
    public final long timestamp;

    public StateSnapshot(String state, long timestamp) {
        this.state = state;
        this.timestamp = timestamp;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // With org.json, a null state removes the key, so the output then holds only timestamp.
        json.put("state", state);
        json.put("timestamp", timestamp);
        return json;
    }
}
