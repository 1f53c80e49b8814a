/*
 * Returns a supplier that builds a new ClockHolder each time it is asked.
 */
package unnamed;

/** Provides the asset-pack clock. */
public final class ClockFactory {
    private ClockFactory() {
    }

    public static ResultSupplier<ClockHolder> create() {
        return () -> new ClockHolder();
    }
}
