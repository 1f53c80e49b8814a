package unnamed;

import java.util.concurrent.Executor;

/** An {@link Executor} which runs commands immediately in the current thread. */
public final class DirectExecutor implements Executor {

    @Override
    public final void execute(Runnable command) {
        // direct execution
        command.run();
    }
}
