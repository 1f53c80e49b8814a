// Stand-in for the event library's event: a name and its properties.
package unnamed;

import java.util.Map;

public class Event {
    public final String name;
    public final Map<String, Object> properties;

    public Event(String name, Map<String, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
