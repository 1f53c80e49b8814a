/*
 * Extends TaskRunnable, and execute passes delegate with scheduler to
 * TaskScheduler.scheduleDelegate, so running it schedules another task rather than doing work
 * itself.
 */
package unnamed;

public final class ChainedTask extends TaskRunnable {
    public final TaskScheduler scheduler;
    public final TaskRunnable delegate;

    public ChainedTask(TaskScheduler scheduler, Task2 task, TaskRunnable delegate) {
        super(task);
        this.scheduler = scheduler;
        this.delegate = delegate;
    }

    @Override
    public final void execute() {
        TaskScheduler.scheduleDelegate(scheduler, delegate);
    }
}
