package unnamed;

/**
 * Runnable that forwards its two values to
 * {@link TaskDispatcher#dispatch(TaskOwner, TaskArgument)}.
 */
public final class ForwardingTask implements Runnable {

    /**
     * Held until run, and dispatched on whichever thread runs this task.
     */
    public final TaskOwner owner;
    public final TaskArgument argument;

    public ForwardingTask(TaskOwner owner, TaskArgument argument) {
        this.owner = owner;
        this.argument = argument;
    }

    /** Creates a new forwarding runnable. */
    public static Runnable create(TaskOwner owner, TaskArgument argument) {
        return new ForwardingTask(owner, argument);
    }

    @Override
    public void run() {
        TaskDispatcher.dispatch(owner, argument);
    }
}
