package unnamed;

/**
 * Another name of {@link Logger2}; its callers reach Logger2's methods through it.
 */
public final class DebugLogger extends Logger2 {

    private DebugLogger() {
    }
}
