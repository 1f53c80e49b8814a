package unnamed;

/**
 * Another name of {@link Logger2}; its callers reach Logger2's methods through it.
 */
public final class Logger extends Logger2 {

    private Logger() {
    }
}
