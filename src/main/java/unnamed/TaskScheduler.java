/*
 * Passes each delegate to the executor given at construction; whether it runs at once, later or on
 * another thread depends on that executor.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Runs queued task runnables on its executor. */
public final class TaskScheduler {
    public final Executor executor;

    public TaskScheduler(Executor executor) {
        this.executor = executor;
    }

    public static void scheduleDelegate(TaskScheduler scheduler, TaskRunnable delegate) {
        scheduler.executor.execute(delegate);
    }
}
