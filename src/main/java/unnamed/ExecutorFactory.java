/*
 * Supplies the asset-pack executor; each get on the returned supplier creates another
 * single-thread executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Provides the executor of asset-pack work. */
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ResultSupplier<Executor> create() {
        return () -> Executors.newSingleThreadExecutor();
    }
}
