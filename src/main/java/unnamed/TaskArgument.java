/*
 * Wraps exactly one Task2, fixed at construction, for TaskDispatcher to inspect.
 */
package unnamed;

/** The task whose outcome a {@link TaskOwner} hears of. */
public final class TaskArgument {
    public final Task2<?> task;

    public TaskArgument(Task2<?> task) {
        this.task = task;
    }
}
