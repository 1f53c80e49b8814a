/*
 * Holds two executor constants that callers share rather than each building their own.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Shared executor instances.
 */
public final class GlideExecutors {


    public static final Executor diskExecutor = new DirectExecutor();
    public static final Executor mainExecutor = new MainThreadExecutor();
}
