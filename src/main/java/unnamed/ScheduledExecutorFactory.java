/*
 * Its supplier builds a new single-thread scheduled executor on every get, so a caller that needs
 * one shared executor must cache it.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Provides the executor of scheduled asset-pack work. */
public final class ScheduledExecutorFactory {
    private ScheduledExecutorFactory() {
    }

    public static ResultSupplier<Executor> create() {
        return () -> Executors.newSingleThreadScheduledExecutor();
    }
}
