// Stand-in for the session-recording SDK's events batch read from a batch file.
package unnamed;

import java.util.ArrayList;

public class EventsRequest {
    public final ArrayList<RecordedEvent> events;

    public EventsRequest(ArrayList<RecordedEvent> events) {
        this.events = events;
    }

    public ArrayList<RecordedEvent> getEvents() {
        return events;
    }
}
