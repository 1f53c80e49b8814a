/*
 * Stateless singleton EventHandler that forwards every event to the static EventProcessor.process
 * method.
 */
package unnamed;

public final class DefaultEventHandler implements EventHandler {

    public static final DefaultEventHandler INSTANCE = new DefaultEventHandler();

    public static EventHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(Event event) {
        EventProcessor.process(event);
    }
}
