// Stand-in for the session-recording SDK's tracked event that ScreenEvent extends: a kind, the
// properties template, and the id, name, type and times the subclass sets.
package unnamed;

import org.json.JSONObject;

public class TrackingEvent {
    public final String kind;
    public final JSONObject properties;
    public String type;
    public String id;
    public String name;
    public long relativeTime;
    public long timestamp;

    public TrackingEvent(String kind, JSONObject properties) {
        this.kind = kind;
        this.properties = properties;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelativeTime(long relativeTime) {
        this.relativeTime = relativeTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
