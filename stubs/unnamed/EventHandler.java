// Stand-in for the event library's handler type that DefaultEventHandler implements.
package unnamed;

public interface EventHandler {
    void handle(Event event);
}
