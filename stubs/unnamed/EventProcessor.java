// Stand-in for the event library's processor behind DefaultEventHandler: hands each event to the
// registered listeners, in the order they registered.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class EventProcessor {
    public static final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

    public static void process(Event event) {
        for (Consumer<Event> listener : listeners) {
            listener.accept(event);
        }
    }
}
